package unnamed;

public interface Tickable {

    EventListener createEntry(int index, CacheOwner owner);

    Class getType(byte flag);

    EventListener createEntryAlt(int index, CacheOwner owner);

    Class getTypeClass();

    EventListener createEntryFlagged(int index, CacheOwner owner, byte flag);

    EventListener createEntryOther(int index, CacheOwner owner);

    Class getTypeClassAlt();

    EventListener createEntryB(int index, CacheOwner owner);

}
