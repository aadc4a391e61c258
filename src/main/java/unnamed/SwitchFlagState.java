/*
 * Holds a two-state setting in the inherited value field. Writes store the level times
 * -1671713597, and every read and comparison uses value times 792945643, so any new write or read
 * must keep these same two multipliers. The setters store a level without checking it. snapLevel
 * and the normalize methods reset any read value other than 0 or 1 to defaultLevel. resolveMode,
 * modeFor and getIndex all answer 1, and minLevel, maxLevel and defaultValue all return STATE_ON.
 */
package unnamed;

public class SwitchFlagState extends SettingBase
{
    public static final int STATE_ON = 1;
    public static final int STATE_OFF = 0;

    public SwitchFlagState(int level, GameSession session)
    {
        super(level, session);
    }
    public void snapLevel(int level)
    {
        try
        {
            // The empty statement is the keep branch: 0 and 1 stay, and anything else, for example
            // a read value of 7 or -1, is replaced by defaultLevel in stored form.
            if(1 == 792945643 * value || 0 == 792945643 * value);
            else {
                value = defaultLevel((short) 22816) * -1671713597;
            }
        }
        catch(RuntimeException e)
        {
            throw ExceptionWrapper.wrap(e, "aje.y(" + ')');
        }
    }
    @Override
    int resolveMode(int flag, int seed)
    {
        try
        {
            return 1;
        }
        catch(RuntimeException e)
        {
            throw ExceptionWrapper.wrap(e, "aje.i(" + ')');
        }
    }
    public SwitchFlagState(GameSession session)
    {
        super(session);
    }

    @Override
    int modeFor(int flag)
    {
        return 1;
    }

    @Override
    void assignLevel(int flag, int other)
    {
        try
        {
            // Stores the level without a range check; only a later snap or normalize call pulls an
            // out-of-range value back to the default.
            value = flag * -1671713597;
        }
        catch(RuntimeException e)
        {
            throw ExceptionWrapper.wrap(e, "aje.j(" + ')');
        }
    }

    public int getLevelScaled(int flag)
    {
        try
        {
            // Returns the read form, the same number the normalize checks compare against 0 and 1.
            return 792945643 * value;
        }
        catch(RuntimeException e)
        {
            throw ExceptionWrapper.wrap(e, "aje.r(" + ')');
        }
    }
    @Override
    int maxLevel()
    {
        return STATE_ON;
    }
    @Override
    int defaultValue(short code)
    {
        try
        {
            return STATE_ON;
        }
        catch(RuntimeException e)
        {
            throw ExceptionWrapper.wrap(e, "aje.z(" + ')');
        }
    }

    public void normalizeFlag()
    {
        if(1 == 792945643 * value || 0 == 792945643 * value);
        else
        {
            // Same 0-or-1 check as snapLevel; normalizeFlagNow, normalizeFlagAgain and
            // normalizeFlagLater repeat it, and only the short argument differs.
            value = defaultLevel((short) -27228) * -1671713597;
        }
    }

    @Override
    void setLevel(int flag)
    {
        value = flag * -1671713597;
    }

    @Override
    void applyLevel(int flag)
    {
        value = flag * -1671713597;
    }

    @Override
    void storeLevel(int flag)
    {
        value = flag * -1671713597;
    }
    public void normalizeFlagNow()
    {
        if(1 == 792945643 * value || 0 == 792945643 * value);
        else
        {
            value = defaultLevel((short) 1588) * -1671713597;
        }
    }

    @Override
    int minLevel()
    {
        return STATE_ON;
    }
    public void normalizeFlagAgain()
    {
        if(1 == 792945643 * value || 0 == 792945643 * value);
        else
        {
            value = defaultLevel((short) -11844) * -1671713597;
        }
    }

    public void normalizeFlagLater()
    {
        if(1 == 792945643 * value || 0 == 792945643 * value);
        else
        {
            value = defaultLevel((short) -7764) * -1671713597;
        }
    }
    public int getFlagValue()
    {
        return 792945643 * value;
    }

    public static Descriptor nextBuffer(short unused) {
        try {
            if (1407740823 * ConfigHolder.entryIndex < ConfigHolder.entries.length) {
                // Increments the multiplied index first and reads the entry just before it, so
                // each call hands out the next entry in order; once the index reaches the array
                // length, the method returns null and stops advancing.
                return ConfigHolder.entries[(ConfigHolder.entryIndex += 1804125223) * 1407740823 - 1];
            } else {
                return null;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "aje.m(" + ')');
        }
    }

    static final void handleOpcode(ScriptFrame frame, int opcode)
    {
        try
        {
            // Pops one packed id; the full id goes to findCachedDefinition, while its high half
            // picks the ColorTable section, so for example 0x00030005 picks section 3.
            int packedId = frame.intStack[(frame.intStackSize -= 1542421643) * -524809437];
            // the upper 16 bits select the section
            Cache.storeColorIfMatch(BitMask.findCachedDefinition(packedId, 1200077954), ColorTable.sections[packedId >> 16], frame, (byte) -99);
        }
        catch(RuntimeException e)
        {
            throw ExceptionWrapper.wrap(e, "aje.ki(" + ')');
        }
    }

    /** Under the name the GameSession setting is read by (H1's pointing). */
    public int getValue(byte dummy) {
        return getLevelScaled(dummy);
    }

    /** Under the name the GameSession setting is read by (H1's pointing). */
    public int getValue(int dummy) {
        return getLevelScaled(dummy);
    }

    /** The may-set check (tag .i) under SettingBase's name, so the may-set script ops ask this setting (H1's request). */
    @Override
    int getIndex(int value, int dummy) {
        return resolveMode(value, dummy);
    }
}
