package unnamed;

/**
 * A loadable data source (a stored archive or a cached resource) that movement controllers are created for and read from.
 * Each operation stands under its tagged name (with the dummy last parameter) and the plain names the
 * implementers give it.
 */
public interface Target {
    /**
     * Every abstract name here is separate, and none defaults to another, so an implementer
     * defines each one.
     */
    CheckResult getState(int dummy);

    CheckResult getStateAlt();

    CheckResult getStateCurrent();

    void writePacket(ByteReader packet, int dummy);

    void append(ByteReader packet);

    int getDataLength(int dummy);

    int dataLength();

    int size();

    BorderStyle getBorderStyle(int dummy);

    BorderStyle borderStyle();

    BorderStyle getBorderStyle();

    BorderStyle getStyle();

    BorderStyle currentStyle();

    BorderStyle defaultStyle();

    byte[] getData(int index, int dummy);

    byte[] getData(int index);

    byte[] getBytes(int index);

    byte[] fetchBytes(int index);

    byte[] rawData(int index);

    boolean hasEntry(int index, byte dummy);

    boolean containsEntry(int index);

    boolean isEntryPresent(int index);

    boolean hasEntryAt(int index);

    boolean isPersistent(int dummy);

    boolean isCacheable();

    boolean usesCache();

    boolean isCacheEnabled();

    boolean isPending(int dummy);

    boolean checkPending();

    boolean hasPendingData();

    int entryCount(byte dummy);

    int getKey(int dummy);

    int key();

    int resourceKey();

    int getId();

    /** getId as EffectManager calls it, with the dummy argument. */
    default int getId(int dummy) {
        // Drops the dummy and answers with getId().
        return getId();
    }

    void setMode(boolean pending, int dummy);

    void setPending(boolean pending);

    void load(int dummy);

    void loadData();

    void fetchData();

    void loadBytes();

    boolean isStreamed(byte dummy);

    boolean canEvict();

    ByteReader readPacket(int index, int dummy);

    ByteReader entryAt(int index);

    MoveController createController(int dummy);

    MoveController createRequest();

    /** The data of an entry, under the name MoveCallback calls it by. */
    default byte[] fetch(int index, int dummy) {
        // These defaults send EffectManager's and MoveCallback's names to the tagged forms. To
        // change their behaviour, change the tagged method, not the default.
        return getData(index, dummy);
    }

    /** Other names the sound manager (EffectManager) calls: the per-frame load step, */
    default void refresh(int dummy) {
        // The dummy is passed on unchanged to load.
        load(dummy);
    }

    /** which of its two maps the resource sits in (isStreamed), */
    default boolean isExpired(byte dummy) {
        return isStreamed(dummy);
    }

    /** and a new track controller bound to this resource. */
    default MoveController createEntry(int dummy) {
        // Each call makes a new controller; nothing here keeps or reuses it.
        return createController(dummy);
    }
}
