/*
 * A level setting whose choices depend on the capacity that client.getMachineInfo reports. Below
 * 245 it is forced to ValueEnum.lowest, and ValueEnum.limited with a capacity under 500 is
 * replaced by ValueEnum.fallback. validate, adjust, clampState, clampToRange and clampAndStore
 * apply the same three checks in the same order, then reset any value outside lowest..highest
 * through computeState. The is* queries report whether the capacity reaches 245. getIndex and
 * getCount return 3 for a choice the machine cannot use and 1 otherwise. Two static helpers also
 * live here: a case-insensitive ignore-list lookup and a script op that asks a font for a
 * character index.
 */
package unnamed;

/**
 * Level setting bounded by ConfigIds.lowest and ConfigIds.highest, with choices narrowed by the
 * machine capacity reported by client.getMachineInfo.
 */
public class RangeSetting extends SettingBase {

    public RangeSetting(GameSession source) {
        super(source);
    }

    public RangeSetting(int initialValue, GameSession source) {
        super(initialValue, source);
    }

    @Override
    int computeDefault() {
        // The enum's value field is read with its own factor, 1597766067, which differs from the
        // 792945643 this class uses for its own field.
        return ValueEnum.lowest.value * 1597766067;
    }

    @Override
    int computeAltState() {
        return ValueEnum.lowest.value * 1597766067;
    }

    @Override
    int defaultValue(short ignored) {
        try {
            return 1597766067 * ValueEnum.lowest.value;
        } catch (RuntimeException e) {
            throw ErrorTrace.wrap(e, new StringBuilder().append("akv.z(").append(')').toString());
        }
    }

    @Override
    void setValueWithFlag(int value, int ignored) {
        try {
            this.value = value * -1671713597;
        } catch (RuntimeException e) {
            throw ErrorTrace.wrap(e, new StringBuilder().append("akv.j(").append(')').toString());
        }
    }

    @Override
    void setValue(int value) {
        this.value = value * -1671713597;
    }

    @Override
    void setTarget(int value) {
        this.value = value * -1671713597;
    }

    @Override
    void setLimit(int value) {
        this.value = value * -1671713597;
    }

    public boolean isActive(int ignored) {
        try {
            // A capacity of 244 gives false and 245 gives true. The clamp methods use the same
            // threshold to force the lowest level.
            if (client.getMachineInfo((byte) 2).getCapacity(-1715356307) < 245) {
                return false;
            } else {
                return true;
            }
        } catch (RuntimeException e) {
            throw ErrorTrace.wrap(e, new StringBuilder().append("akv.r(").append(')').toString());
        }
    }

    public boolean isLoaded() {
        if (client.getMachineInfo((byte) 2).getCapacity(-1715356307) < 245) {
            return false;
        } else {
            return true;
        }
    }

    public boolean isReady() {
        if (client.getMachineInfo((byte) 2).getCapacity(-1715356307) < 245) {
            return false;
        } else {
            return true;
        }
    }

    public boolean isAvailable() {
        if (client.getMachineInfo((byte) 2).getCapacity(-1715356307) < 245) {
            return false;
        } else {
            return true;
        }
    }

    public boolean isVisible() {
        if (client.getMachineInfo((byte) 2).getCapacity(-1715356307) < 245) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public int getIndex(int level, int ignored) {
        try {
            int capacity = client.getMachineInfo((byte) 2).getCapacity(-1715356307);
            if (capacity < 245) {
                return 3;
            } else {
                // Example: a capacity of 300 gives 3 for any level. A capacity of 400 with the
                // level equal to limited also gives 3. With a capacity of 600, or any other level
                // when capacity is at least 245, the result is 1.
                return level == ValueEnum.limited.value * 1597766067 && capacity < 500?3:1;
            }
        } catch (RuntimeException e) {
            throw ErrorTrace.wrap(e, new StringBuilder().append("akv.i(").append(')').toString());
        }
    }

    @Override
    public int getCount(int level) {
        // Same rule as getIndex, keyed only on the level argument.
        int capacity = client.getMachineInfo((byte) 2).getCapacity(-1715356307);
        if (capacity < 245) {
            return 3;
        } else {
            return level == ValueEnum.limited.value * 1597766067 && capacity < 500?3:1;
        }
    }

    public int getValue() {
        return this.value * 792945643;
    }

    public int getState(int ignored) {
        try {
            return this.getValue();
        } catch (RuntimeException e) {
            throw ErrorTrace.wrap(e, new StringBuilder().append("akv.q(").append(')').toString());
        }
    }

    public int getLevel() {
        return this.getValue();
    }

    public void validate(int ignored) {
        try {
            int capacity = client.getMachineInfo((byte) 2).getCapacity(-1715356307);
            // Order matters. The low-capacity step runs first, the limited check then reads the
            // value that step may have changed, and the range check runs last on whatever the
            // first two left.
            if (capacity < 245) {
                this.value = ValueEnum.lowest.value * -1391167655;
            }

            // Example: a capacity of 400 with the stored level equal to limited stores fallback,
            // while a capacity of 500 leaves limited in place.
            if (ValueEnum.limited.value * 1597766067 == 792945643 * this.value && capacity < 500) {
                this.value = -1391167655 * ValueEnum.fallback.value;
            }

            // Both lowest and highest are inside the range; only a value strictly outside them is
            // replaced by computeState.
            if (this.getValue() < ValueEnum.lowest.value * 1597766067 || this.getValue() > 1597766067 * ValueEnum.highest.value) {
                this.value = computeState((short) -1541) * -1671713597;
            }
        } catch (RuntimeException e) {
            throw ErrorTrace.wrap(e, new StringBuilder().append("akv.y(").append(')').toString());
        }

    }

    /**
     * Same three steps as validate; only the short passed to computeState differs.
     */
    public void adjust() {
        int capacity = client.getMachineInfo((byte) 2).getCapacity(-1715356307);
        if (capacity < 245) {
            this.value = ValueEnum.lowest.value * -1391167655;
        }

        if (ValueEnum.limited.value * 1597766067 == 792945643 * this.value && capacity < 500) {
            this.value = -1391167655 * ValueEnum.fallback.value;
        }

        if (this.getValue() < ValueEnum.lowest.value * 1597766067 || this.getValue() > 1597766067 * ValueEnum.highest.value) {
            this.value = computeState((short) 9510) * -1671713597;
        }

    }

    /**
     * Same steps as validate, with its own computeState argument.
     */
    public void clampState() {
        int capacity = client.getMachineInfo((byte) 2).getCapacity(-1715356307);
        if (capacity < 245) {
            this.value = ValueEnum.lowest.value * -1391167655;
        }

        if (ValueEnum.limited.value * 1597766067 == 792945643 * this.value && capacity < 500) {
            this.value = ValueEnum.fallback.value * -1391167655;
        }

        if (this.getValue() < ValueEnum.lowest.value * 1597766067 || this.getValue() > ValueEnum.highest.value * 1597766067) {
            this.value = computeState((short) -7515) * -1671713597;
        }

    }

    /**
     * Same steps as validate, with its own computeState argument.
     */
    public void clampToRange() {
        int capacity = client.getMachineInfo((byte) 2).getCapacity(-1715356307);
        if (capacity < 245) {
            this.value = ValueEnum.lowest.value * -1391167655;
        }

        if (ValueEnum.limited.value * 1597766067 == 792945643 * this.value && capacity < 500) {
            this.value = ValueEnum.fallback.value * -1391167655;
        }

        if (this.getValue() < ValueEnum.lowest.value * 1597766067 || this.getValue() > ValueEnum.highest.value * 1597766067) {
            this.value = computeState((short) 642) * -1671713597;
        }

    }

    /**
     * Same steps as validate, with its own computeState argument.
     */
    public void clampAndStore() {
        int capacity = client.getMachineInfo((byte) 2).getCapacity(-1715356307);
        if (capacity < 245) {
            this.value = ValueEnum.lowest.value * -1391167655;
        }

        if (ValueEnum.limited.value * 1597766067 == 792945643 * this.value && capacity < 500) {
            this.value = ValueEnum.fallback.value * -1391167655;
        }

        if (this.getValue() < ValueEnum.lowest.value * 1597766067 || this.getValue() > ValueEnum.highest.value * 1597766067) {
            this.value = computeState((short) -11740) * -1671713597;
        }

    }

    public static boolean containsName(String name, byte ignored) {
        try {
            // A null name returns false without touching the ignore list.
            if (name == null) {
                return false;
            } else {
                // Scans only the first ignoreCount entries of client.ignores. It checks each
                // entry's current name and then its previous name, ignoring case, and the first
                // match returns true.
                for(int i = 0; i < client.ignoreCount * 1050315841; ++i) {
                    IgnoreEntry entry = client.ignores[i];
                    if (name.equalsIgnoreCase(entry.name)) {
                        return true;
                    }

                    if (name.equalsIgnoreCase(entry.previousName)) {
                        return true;
                    }
                }

                return false;
            }
        } catch (RuntimeException e) {
            throw ErrorTrace.wrap(e, new StringBuilder().append("akv.lg(").append(')').toString());
        }
    }

    static final void executeQuery(ColorTable table, ScriptFrame frame, int ignored) {
        try {
            BitmapFont store = table.getFontMetrics(GameLoader.resourceCache, client.graphicsRate, -1180276629);
            // The first pop takes the top of the stack, so the argument pushed last becomes first,
            // and it is passed to charIndexAt after second.
            int first = frame.intStack[(frame.intStackSize -= 1542421643) * -524809437];
            int second = frame.intStack[(frame.intStackSize -= 1542421643) * -524809437];
            int result = store.charIndexAt(table.text, table.width * 471256771, table.lineHeight * 1033462959, second, first, IndexedMapCache.pool, (byte)50);
            // The compound add grows the stack and the -1 points at the slot just claimed, so one
            // result replaces the two popped arguments.
            frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = result;
        } catch (RuntimeException e) {
            throw ErrorTrace.wrap(e, new StringBuilder().append("akv.rm(").append(')').toString());
        }
    }

    /** The ValueEnum value held (the map size: 104, 120, 136, 168 or 72), as the map loader reads it: getState under its name. */
    public int getValue(int ignored) {
        return this.getState(ignored);
    }
}
