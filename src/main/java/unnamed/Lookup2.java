package unnamed;

/**
 * A variable list (AbstractCache): besides the variable definitions it hands out the value of a
 * variable by its hash, or null when the hash is unbound. getValueByKey is the lookup proper;
 * getObjectValue, getBoxedValue and getOptionalValue are the same lookup without the check argument.
 */
public interface Lookup2 extends CacheOwner {
    Object getValueByKey(int hash, int dummy);

    Object getObjectValue(int hash);

    Object getBoxedValue(int hash);

    Object getOptionalValue(int hash);

    /** The same lookup as getValueByKey, under the name PacketPool calls when it falls back to its list. */
    default Object getDefaultValue(int hash, int dummy) {
        // Implementations only need getValueByKey. An unbound hash gives null here too.
        return getValueByKey(hash, dummy);
    }
}
