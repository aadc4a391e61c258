package unnamed;

/**
 * Value codec of the CUSTOM value kind (ValueType.CUSTOM, values of class Location); like the other codec classes it
 * only marks the kind.
 */
final class LocationCodec implements ScriptOpsInterface {
}
