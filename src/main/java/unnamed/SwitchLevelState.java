/*
 * Holds an on/off setting that may stay on only while the session's other settings permit it, with
 * its level stored and read through the same two multipliers as SwitchFlagState. For a nonzero
 * level, modeFor and resolveMode return 3 when fullMode reports 2, and 2 when itemList is not 1;
 * otherwise they return 1. clampLevelTo and the normalize methods zero a nonzero level under those
 * same conditions, then fall back to defaultLevel if the read value lies outside 0..1.
 */
package unnamed;

public class SwitchLevelState extends SettingBase
{
    public static final int  STATE_OFF = 0;
    public static final int  STATE_ON = 1;

    @Override
    void setLevel(int level)
    {
        value = level * -1671713597;
    }

    public SwitchLevelState(GameSession session)
    {
        super(session);
    }

    /**
     * Reports true whatever the current level is.
     */
    public boolean isEnabled(byte flag)
    {
        try
        {
            return true;
        }
        catch(RuntimeException e)
        {
            throw ExceptionWrapper.wrap(e, "ajd.r(" + ')');
        }
    }

    @Override
    int defaultLevel(short code)
    {
        try
        {
            return STATE_ON;
        }
        catch(RuntimeException e)
        {
            throw ExceptionWrapper.wrap(e, "ajd.z(" + ')');
        }
    }

    public int currentLevel()
    {
        return 792945643 * value;
    }

    @Override
    public int resolveMode(int level, int other) {
        try {
            // fullMode is tested first, so when both conditions hold the answer is 3, not 2; a
            // level of 0 always yields 1.
            if (STATE_OFF != level && this.source.fullMode.getMode((byte) 51) == 2) {
                return 3;
            } else if (level != STATE_OFF && this.source.itemList.currentValue(217878385) != 1) {
                return 2;
            }
            return 1;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ajd.i(" + ')');
        }
    }

    public void clampLevelTo(int level)
    {
        try
        {
            // A nonzero level is zeroed when itemList is not 1 or fullMode is 2; the range check
            // then sees the possibly zeroed value, so a read value of 5 with both settings
            // permitting is replaced by defaultLevel, which is STATE_ON.
            if(0 != 792945643 * value && this.source.itemList.currentValue(1742820362) != 1)
            {
                // Assigning 0 directly is the stored form of level 0, because 0 times any
                // multiplier is 0.
                value = 0;
            }
            if(0 != 792945643 * value && this.source.fullMode.getMode((byte) 69) == 2)
            {
                value = 0;
            }
            if(792945643 * value < 0 || 792945643 * value > 1)
            {
                // defaultLevel in this class returns STATE_ON, so an out-of-range value becomes 1
                // in stored form.
                value = defaultLevel((short) -16221) * -1671713597;
            }
        }
        catch(RuntimeException e)
        {
            throw ExceptionWrapper.wrap(e, "ajd.y(" + ')');
        }
    }

    /** The current level (levelOrdinal), under the name the setting readers (ModeHandler) call it by. */
    public int getLevel(int dummy)
    {
        return levelOrdinal((byte) dummy);
    }

    public int levelOrdinal(byte flag)
    {
        try
        {
            return value * 792945643;
        }
        catch(RuntimeException e)
        {
            throw ExceptionWrapper.wrap(e, "ajd.q(" + ')');
        }
    }

    @Override
    int minLevel()
    {
        return STATE_ON;
    }

    @Override
    int maxLevel()
    {
        return STATE_ON;
    }

    @Override
    public int modeFor(int level) {
        if (STATE_OFF != level && this.source.fullMode.getMode((byte) 102) == 2) {
            return 3;
        } else if (level != STATE_OFF && this.source.itemList.currentValue(-844698499) != 1) {
            return 2;
        }
        return 1;
    }

    public SwitchLevelState(int level, GameSession session)
    {
        super(level, session);
    }

    @Override
    void applyLevel(int level)
    {
        value = level * -1671713597;
    }

    @Override
    void storeLevel(int level)
    {
        value = level * -1671713597;
    }

    @Override
    void assignLevel(int level, int other)
    {
        try
        {
            value = level * -1671713597;
        }
        catch(RuntimeException e)
        {
            throw ExceptionWrapper.wrap(e, "ajd.j(" + ')');
        }
    }

    // switches the level off when the current modes don't allow it, then falls back to the default if out of range
    public void normalizeLevel()
    {
        if(0 != 792945643 * value && this.source.itemList.currentValue(-1488920373) != 1)
        {
            value = 0;
        }
        if(0 != 792945643 * value && this.source.fullMode.getMode((byte) 11) == 2)
        {
            value = 0;
        }
        if(792945643 * value < 0 || 792945643 * value > 1)
        {
            value = defaultLevel((short) -878) * -1671713597;
        }
    }

    /**
     * levelIndex, levelCode, currentLevel and levelOrdinal all return the same read form of value.
     */
    public int levelIndex()
    {
        return value * 792945643;
    }

    public void normalizeLevelAgain()
    {
        // Identical to normalizeLevel and clampLevelTo apart from the arguments passed to the mode
        // queries.
        if(0 != 792945643 * value && this.source.itemList.currentValue(-1986624424) != 1)
        {
            value = 0;
        }
        if(0 != 792945643 * value && this.source.fullMode.getMode((byte) 70) == 2)
        {
            value = 0;
        }
        if(792945643 * value < 0 || 792945643 * value > 1)
        {
            value = defaultLevel((short) 26920) * -1671713597;
        }
    }

    public int levelCode()
    {
        return value * 792945643;
    }

    static void queueUpdate(int slot, int value, int extra, int unused)
    {
        try
        {
            // Fetches the cached packet of type 9 at the given slot and calls touch on it, then
            // stores value and extra in their multiplied forms.
            Packet packet = CacheFlusher.getCachedEntry(9, slot);
            packet.touch(2110203802);
            packet.value = -1160527675 * value;
            packet.extraA = -746695815 * extra;
        }
        catch(RuntimeException e)
        {
            throw ExceptionWrapper.wrap(e, "ajd.ab(" + ')');
        }
    }

    /** [z] The default of the setting: this class's defaultLevel. */
    @Override
    int defaultValue(short dummy) {
        return defaultLevel(dummy);
    }

    /** The may-set check (tag .i) under SettingBase's name, so the may-set script ops ask this setting (H1's request; added by R8). */
    @Override
    int getIndex(int value, int dummy) {
        return resolveMode(value, dummy);
    }
}
