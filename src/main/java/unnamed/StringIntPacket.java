/*
 * Reads a big-endian int and a string, then passes them, unscrambled count first, to
 * GameHolder.setStringValue. readFields and decode parse the same layout, and all three apply
 * methods make the same call.
 */
package unnamed;

public class StringIntPacket extends ScriptNode
{

    String text;
    final ScriptBlock block;
    int count;


    @Override
    void decode(ByteReader reader, int dummy)
    {
        try
        {
            // The int comes before the string. The string is read with getCString5, the same
            // reader LabeledSlotPacket uses.
            this.count = reader.getIntBigEndian(1951672511) * 1534630095;
            this.text = reader.getCString5((byte) 15);
        }
        catch (RuntimeException runtimeexception)
        {
            throw ExceptionWrapper.wrapException(runtimeexception, "aok.z(" + ')');
        }
    }


    StringIntPacket(ScriptBlock parent)
    {
        super();
        try
        {
            this.block = parent;
        }
        catch (RuntimeException runtimeexception)
        {
            throw ExceptionWrapper.wrapException(runtimeexception, "aok.<init>(" + ')');
        }
    }


    @Override
    void apply(GameHolder game, int dummy)
    {
        try
        {
            // Before any read, count is 0 and text is null, so the call receives 0 and null.
            game.setStringValue(this.count * 542993967, this.text, (short) 1050);
        }
        catch (RuntimeException runtimeexception)
        {
            throw ExceptionWrapper.wrapException(runtimeexception, "aok.i(" + ')');
        }
    }


    @Override
    void readFields(ByteReader buffer)
    {
        this.count = buffer.getIntBigEndian(1625137481) * 1534630095;
        this.text = buffer.getCString5((byte) 58);
    }


    @Override
    void applyFieldsAlt(GameHolder game)
    {
        game.setStringValue(this.count * 542993967, this.text, (short) 1050);
    }


    @Override
    void applyFields(GameHolder game)
    {
        game.setStringValue(this.count * 542993967, this.text, (short) 1050);
    }
}
