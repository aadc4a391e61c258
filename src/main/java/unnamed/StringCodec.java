package unnamed;

/**
 * Value codec of the STRING value kind (ValueType.STRING, values of class String); like the other codec classes it
 * only marks the kind.
 */
final class StringCodec implements ScriptOpsInterface {
}
