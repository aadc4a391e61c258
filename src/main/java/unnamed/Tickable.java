/*
 * Factory contract for the entries a CacheOwner table holds. The create methods build an entry for
 * an index, and the getType methods give the entry class used to allocate the table's array. The
 * default methods only forward to the abstract ones, so an implementer supplies just the eight
 * abstract methods.
 */
package unnamed;

public interface Tickable {

    EventListener createEntry(int index, CacheOwner owner);

    /**
     * StringDecoder passes this class to Array.newInstance and casts the result to
     * EventListener[], so it must be EventListener or a subtype of it.
     */
    Class getType(byte flag);

    EventListener createEntryAlt(int index, CacheOwner owner);

    Class getTypeClass();

    EventListener createEntryFlagged(int index, CacheOwner owner, byte flag);

    EventListener createEntryOther(int index, CacheOwner owner);

    Class getTypeClassAlt();

    EventListener createEntryB(int index, CacheOwner owner);

    /** The same factory methods under the names other factories (TileFactory, BufferFactory) and WorldState use. */
    default EventListener newEntry(int index, CacheOwner owner, byte flag) {
        return createEntryFlagged(index, owner, flag);
    }

    default EventListener createHandler(int index, CacheOwner owner, byte flag) {
        return createEntryFlagged(index, owner, flag);
    }

    default EventListener createLink(int index, CacheOwner owner) {
        return createEntry(index, owner);
    }

    default EventListener createCursor(int index, CacheOwner owner) {
        return createEntryAlt(index, owner);
    }

    default EventListener createSlot(int index, CacheOwner owner) {
        return createEntryOther(index, owner);
    }

    default EventListener createOverlay(int index, CacheOwner owner) {
        return createEntryB(index, owner);
    }

    default Class getHandlerClass(byte flag) {
        return getType(flag);
    }

    default Class getCursorClass() {
        return getTypeClass();
    }

    default Class getSlotClass() {
        return getTypeClassAlt();
    }
}
