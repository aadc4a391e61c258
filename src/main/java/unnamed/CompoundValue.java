package unnamed;

/**
 * Value class of the OTHER value kind (ValueType.OTHER); its instances also serve as that kind's codec marker, like
 * LocationCodec and StringCodec for their kinds.
 */
final class CompoundValue implements ScriptOpsInterface {
}
