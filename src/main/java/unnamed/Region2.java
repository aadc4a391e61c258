/*
 * Holds one region's state decoded from a ByteReader. That state is a stat array sized by the
 * resource provider, a pool of keyed objects, and scalar values such as capacity, index, owner and
 * slot. Only the constructor reads the stream, in a fixed field order. The copy methods later
 * overwrite tile values, the object pool and the enabled flag from another Region2. The locations
 * pool is created lazily by the ensureLocations variants and emptied on later calls. Many
 * accessors come in several identical forms, and some of them wrap runtime failures with a tag.
 */
package unnamed;

public class Region2 {

    // bit in the flags value read by the constructor that marks the region enabled
    static final int FLAG_ENABLED = 1;
    // bit in the flags value read by the constructor that marks the region visible
    static final int FLAG_VISIBLE = 2;

    /**
     * One stat per entry of the provider's fourth table, with its length fixed at construction.
     * The copy methods read the source at the same positions, so the source must have at least as
     * many tiles.
     */
    final BoostableStat[] tiles;
    /**
     * Null until an ensureLocations method first runs; after that those methods only clear it.
     */
    PacketPool locations;
    /**
     * Filled from the stream by the constructor; the copy methods empty it and re-add the source's
     * entries.
     */
    final PacketPool objects;
    Rotation2 owner;
    // numeric fields are stored multiplied by a key; the getters multiply it back out
    final long seed;
    int slot;
    int capacity;
    int index;
    String name;
    /**
     * Set from bit 0 of the flags byte; the copy methods take it from the source region.
     */
    boolean enabled;
    /**
     * Set from bit 1 of the flags byte; the copy methods leave it unchanged.
     */
    boolean visible;

    public PacketPool getLocations() {
        return locations;
    }

    public BoostableStat getTile(int i) {
        // Only the array's own bounds check applies, and an out-of-range i throws
        // ArrayIndexOutOfBoundsException; getTileChecked differs only in wrapping the failure.
        return tiles[i];
    }

    public BoostableStat getTileChecked(int i, int dummy) {
        try {
            return tiles[i];
        } catch (RuntimeException e) {
            throw ErrorTrace.wrap(e, new StringBuilder().append("fq.y(").append(')').toString());
        }
    }

    void setIndexChecked(int i, int dummy) {
        try {
            // Stored scaled; getIndex and its variants multiply by the matching constant to return
            // i.
            index = -1261635575 * i;
        } catch (RuntimeException e) {
            throw ErrorTrace.wrap(e, new StringBuilder().append("fq.t(").append(')').toString());
        }
    }

    /**
     * getCapacity under the name the three lookup script ops (ObjectDefinition2, ClientHandle,
     * TypeHolder) push the looked-up entry's value by.
     */
    public int getValue(int dummy) {
        return getCapacity(dummy);
    }

    public int getCapacity(int dummy) {
        try {
            return capacity * 1460924245;
        } catch (RuntimeException e) {
            throw ErrorTrace.wrap(e, new StringBuilder().append("fq.j(").append(')').toString());
        }
    }

    void copyFromPrimary(Region2 region) {
        // Copies each source value into the matching tile, then resets that tile's base level to
        // its own effective level, so the base follows the new value.
        for (int i = 0; i < tiles.length; i++) {
            tiles[i].setValue(region.tiles[i].getValueChecked(-667128075), (byte) 1);
            tiles[i].setBaseLevelWithFlag(
                    tiles[i].getEffectiveLevelChecked((short) 512),
                    -1383067833
            );
        }

        // Emptied first so the result holds only the source's objects rather than a merge.
        objects.clearAll(856737263);

        for (SceneCleaner hash : (Iterable<SceneCleaner>) region.objects) {
            // The stored hash is multiplied back out to the real key before putObjectKeyed re-adds
            // the entry.
            objects.putObjectKeyed(hash.hash * 1234861813, hash.value, (byte) 32);
        }

        // Only enabled is copied across. Visible, owner, capacity, index, slot, name, seed and
        // locations keep this region's values.
        enabled = region.enabled;
    }

    /**
     * Same three steps as copyFromPrimary; only the constants passed through differ.
     */
    void copyFromSecondary(Region2 region) {
        for (int i = 0; i < tiles.length; i++) {
            tiles[i].setValue(region.tiles[i].getValueChecked(-667128075), (byte) 1);
            tiles[i].setBaseLevelWithFlag(
                    tiles[i].getEffectiveLevelChecked((short) 512),
                    -1869729741
            );
        }

        objects.clearAll(856737263);

        for (SceneCleaner hash : (Iterable<SceneCleaner>) region.objects) {
            objects.putObjectKeyed((hash.hash * 1234861813), hash.value, (byte) 87);
        }

        enabled = region.enabled;
    }

    void setVisibleChecked(boolean visible, int dummy) {
        try {
            this.visible = visible;
        } catch (RuntimeException e) {
            throw ErrorTrace.wrap(e, new StringBuilder().append("fq.w(").append(')').toString());
        }
    }

    public Rotation2 getOwner(byte dummy) {
        try {
            return owner;
        } catch (RuntimeException e) {
            throw ErrorTrace.wrap(e, new StringBuilder().append("fq.m(").append(')').toString());
        }
    }

    void setOwnerChecked(Rotation2 owner, int dummy) {
        try {
            this.owner = owner;
        } catch (RuntimeException e) {
            throw ErrorTrace.wrap(e, new StringBuilder().append("fq.x(").append(')').toString());
        }
    }

    public int getSlot(int dummy) {
        try {
            return slot * 1928244025;
        } catch (RuntimeException e) {
            throw ErrorTrace.wrap(e, new StringBuilder().append("fq.s(").append(')').toString());
        }
    }

    void setOwner(Rotation2 owner) {
        this.owner = owner;
    }

    long getSeed(int dummy) {
        try {
            return 7159274441817722393L * seed;
        } catch (RuntimeException e) {
            throw ErrorTrace.wrap(e, new StringBuilder().append("fq.c(").append(')').toString());
        }
    }

    public boolean isEnabled(byte dummy) {
        try {
            return enabled;
        } catch (RuntimeException e) {
            throw ErrorTrace.wrap(e, new StringBuilder().append("fq.o(").append(')').toString());
        }
    }

    public PacketPool getLocationsChecked(short dummy) {
        try {
            return locations;
        } catch (RuntimeException e) {
            throw ErrorTrace.wrap(e, new StringBuilder().append("fq.b(").append(')').toString());
        }
    }

    /**
     * Same steps as copyFromPrimary, with failures wrapped in a tagged exception.
     */
    void copyState(Region2 region, int dummy) {
        try {
            for (int i = 0; i < tiles.length; i++) {
                tiles[i].setValue(region.tiles[i].getValueChecked(-667128075), (byte) 1);
                tiles[i].setBaseLevelWithFlag(
                        tiles[i].getEffectiveLevelChecked((short) 512),
                        -1421912344
                );
            }

            objects.clearAll(856737263);

            for (SceneCleaner hash : (Iterable<SceneCleaner>) region.objects) {
                objects.putObjectKeyed(hash.hash * 1234861813, hash.value, (byte) 26);
            }

            enabled = region.enabled;
        } catch (RuntimeException e) {
            throw ErrorTrace.wrap(e, new StringBuilder().append("fq.r(").append(')').toString());
        }
    }

    public void ensureLocations(ResourceProvider rp, byte dummy) {
        try {
            // The first call builds the pool from the provider's object types. Later calls reuse
            // it and only clear it, so a provider passed later is not consulted.
            if (null == this.locations) {
                this.locations = new PacketPool(rp.getObjectTypes(-578088620));
            } else {
                this.locations.clearAll(856737263);
            }
        } catch (RuntimeException e) {
            throw ErrorTrace.wrap(e, new StringBuilder().append("fq.q(").append(')').toString());
        }

    }

    public int getIndex(int dummy) {
        try {
            return 1672222265 * index;
        } catch (RuntimeException e) {
            throw ErrorTrace.wrap(e, new StringBuilder().append("fq.i(").append(')').toString());
        }
    }

    public String getName() {
        return name;
    }

    public String getNameAlt() {
        return name;
    }

    public int getIndexAlt() {
        return 1672222265 * index;
    }

    public int getIndexAlt2() {
        return 1672222265 * index;
    }

    public int getCapacityAlt() {
        return 1460924245 * capacity;
    }

    public int getCapacityAlt2() {
        return 1460924245 * capacity;
    }

    public int getCapacityAlt3() {
        return 1460924245 * capacity;
    }

    void setCapacity(int i) {
        // Stored scaled; getCapacity and its variants multiply it back to i.
        capacity = -83847683 * i;
    }

    public void ensureLocationsA(ResourceProvider rp) {
        if (null == locations) {
            locations = new PacketPool(rp.getObjectTypes(1504358644));
        } else {
            locations.clearAll(856737263);
        }
    }

    public boolean isVisible() {
        return visible;
    }

    public void ensureLocationsB(ResourceProvider rp) {
        if (null == locations) {
            locations = new PacketPool(rp.getObjectTypes(770973166));
        } else {
            locations.clearAll(856737263);
        }
    }

    void setOwnerInternal(Rotation2 owner) {
        this.owner = owner;
    }

    public Rotation2 getOwnerAlt() {
        return owner;
    }

    public Rotation2 getOwnerAlt2() {
        return owner;
    }

    public Rotation2 getOwnerAlt3() {
        return owner;
    }

    void setCapacityChecked(int i, int dummy) {
        try {
            capacity = -83847683 * i;
        } catch (RuntimeException e) {
            throw ErrorTrace.wrap(e, new StringBuilder().append("fq.f(").append(')').toString());
        }
    }

    void setVisibleRaw(boolean visible) {
        this.visible = visible;
    }

    void setOwnerFast(Rotation2 owner) {
        this.owner = owner;
    }

    public int getSlotAlt() {
        return 1928244025 * slot;
    }

    public boolean isVisibleChecked(byte dummy) {
        try {
            return visible;
        } catch (RuntimeException e) {
            throw ErrorTrace.wrap(e, new StringBuilder().append("fq.g(").append(')').toString());
        }
    }

    void setSlot(int i) {
        slot = 1717359369 * i;
    }

    public boolean isVisibleAlt() {
        return visible;
    }

    long getSeedAlt() {
        return 7159274441817722393L * seed;
    }

    public void ensureLocationsC(ResourceProvider rp) {
        if (null == locations) {
            locations = new PacketPool(rp.getObjectTypes(1609761926));
        } else {
            locations.clearAll(856737263);
        }
    }

    void setSlotAlt(int i) {
        slot = 1717359369 * i;
    }

    public boolean isEnabledAlt2() {
        return enabled;
    }

    long getSeedAlt2() {
        return 7159274441817722393L * seed;
    }

    /**
     * Same steps as copyFromPrimary: tile values, then objects, then enabled.
     */
    void copyFromTertiary(Region2 region) {
        for (int i = 0; i < tiles.length; i++) {
            tiles[i].setValue(region.tiles[i].getValueChecked(-667128075), (byte) 1);
            tiles[i].setBaseLevelWithFlag(
                    tiles[i].getEffectiveLevelChecked((short) 512),
                    -1330509545
            );
        }

        objects.clearAll(856737263);

        for (SceneCleaner hash : (Iterable<SceneCleaner>) region.objects) {
            objects.putObjectKeyed(1234861813 * hash.hash, hash.value, (byte) 85);
        }

        enabled = region.enabled;
    }

    void setSlotAlt2(int i) {
        slot = 1717359369 * i;
    }

    public boolean isVisibleAlt2() {
        return visible;
    }

    public String getNameAlt2(int dummy) {
        try {
            return name;
        } catch (RuntimeException e) {
            throw ErrorTrace.wrap(e, new StringBuilder().append("fq.z(").append(')').toString());
        }
    }

    /**
     * Same steps as copyFromPrimary again, differing only in the constants passed.
     */
    void copyFromQuaternary(Region2 region) {
        for (int i = 0; i < tiles.length; i++) {
            tiles[i].setValue(region.tiles[i].getValueChecked(-667128075), (byte) 1);
            tiles[i].setBaseLevelWithFlag(
                    tiles[i].getEffectiveLevelChecked((short) 512),
                    -368284531
            );
        }

        objects.clearAll(856737263);

        for (SceneCleaner hash : (Iterable<SceneCleaner>) region.objects) {
            objects.putObjectKeyed((hash.hash * 1234861813), hash.value, (byte) 16);
        }

        enabled = region.enabled;
    }

    public void ensureLocationsD(ResourceProvider rp) {
        if (null == locations) {
            locations = new PacketPool(rp.getObjectTypes(-2106436596));
        } else {
            locations.clearAll(856737263);
        }
    }

    public boolean isEnabledAlt3() {
        return enabled;
    }

    void setSlotChecked(int i, byte dummy) {
        try {
            slot = 1717359369 * i;
        } catch (RuntimeException e) {
            throw ErrorTrace.wrap(e, new StringBuilder().append("fq.d(").append(')').toString());
        }
    }

    public void ensureLocationsE(ResourceProvider rp) {
        if (null == locations) {
            locations = new PacketPool(rp.getObjectTypes(-1249583365));
        } else {
            locations.clearAll(856737263);
        }
    }

    /**
     * The read order is fixed: optional long seed, optional name, flags byte, tile-count byte with
     * that many ints, object-count short with that many decoded objects, capacity short, then
     * index, owner and slot bytes.
     */
    Region2(ByteReader reader, boolean hasSeed, boolean hasName, ResourceProvider resourceProvider) {
        try {
            if (hasSeed) {
                // With no seed in the stream, a fixed stored value is used instead of a read one.
                this.seed = reader.getLongSwapped(2031475343) * 3911654916735856169L;
            } else {
                this.seed = -3911654916735856169L;
            }

            if (hasName) {
                // Left null when hasName is false.
                this.name = reader.getNullableString2(1239983596);
            }

            int flags = reader.readUnsignedByte((short) -4921);
            // For example, flags 3 sets both enabled and visible, while flags 2 sets only visible.
            this.enabled = 0 != (flags & 1);
            this.visible = 0 != (flags & 2);

            // The array length comes from the provider, not the stream, so it does not depend on
            // the data read.
            this.tiles = new BoostableStat[resourceProvider.getFourthByIndex(-1204822012).getEntryCount(-2072887133)];
            int tileCount = reader.readUnsignedByte((short) -24466);
            // The stream may hold fewer values than there are tiles, but never more. With 10
            // tiles, a count of 4 reads 4 ints and zeros the other 6, and a count of 12 throws.
            if (tileCount > tiles.length) {
                throw new IllegalStateException("");
            }

            for (int i = 0; i < tiles.length; i++) {
                BoostableStat tile = tiles[i] = new BoostableStat(
                        resourceProvider.getFourthByIndex(1755670707).getEntryAtPair(i, 1662513269),
                        true
                );
                if (i < tileCount) {
                    tile.setValue(reader.readInt(519361933), (byte) 1);
                } else {
                    tile.setValue(0, (byte) 1);
                }

                // The base level follows the effective level just computed, as it does in the copy
                // methods.
                tile.setBaseLevelWithFlag(
                        tile.getEffectiveLevelChecked((short) 512),
                        -1439429391
                );
            }

            int objectCount = reader.readUnsignedShort(1780791789);
            objects = new PacketPool(resourceProvider.getObjectTypes(258834439));
            for (int i = 0; i < objectCount; i++) {
                // Each entry is decoded by the provider's object types, and its stored hash is
                // multiplied back out before it is keyed into objects.
                SceneCleaner hash = resourceProvider.getObjectTypes(-489862742).decode(reader, -705979390);
                objects.putObjectKeyed(hash.hash * 1234861813, hash.value, (byte) 122);
            }

            this.capacity = reader.readUnsignedShort(1780791789) * -83847683;
            // A raw 65535 read from the stream is replaced by a fixed stored value instead of
            // being kept.
            if (65535 == capacity * 1460924245) {
                this.capacity = 83847683;
            }

            this.index = reader.readUnsignedByte((short) -11988) * -1261635575;
            // The owner is chosen by a byte key among Rotation2.valuesFor's entries through
            // Lookup.findByKey.
            this.owner = (Rotation2) Lookup.findByKey(Rotation2.valuesFor((byte) 5), reader.readUnsignedByte((short) -32337), 62099512);

            this.slot = reader.readUnsignedByte((short) -19903) * 1717359369;
        } catch (RuntimeException e) {
            throw ErrorTrace.wrap(e, new StringBuilder().append("fq.<init>(").append(')').toString());
        }
    }

    public PacketPool getLocationsAlt() {
        return locations;
    }

    long getSeedAlt3() {
        return 7159274441817722393L * seed;
    }

    static final void runRegionScript(ScriptFrame stack, int dummy) {
        try {
            // The secondary block is used when useSecondary is set; its current file and group go
            // to executeStringOp along with the frame.
            ComponentSlot block = stack.useSecondary ? stack.secondaryBlock : stack.primaryBlock;
            ArraySorter.executeStringOp(block.currentFile, block.currentGroup, stack, (byte) 1);
        } catch (RuntimeException e) {
            throw ErrorTrace.wrap(e, new StringBuilder().append("fq.ii(").append(')').toString());
        }
    }
}
