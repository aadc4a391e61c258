/*
 * Reads two big-endian ints and hands them, unscrambled, to GameHolder.putIntValue, with first
 * before second. readFields and decode parse the same layout. The three apply methods differ only
 * in the last int they pass.
 */
package unnamed;

public class PairIntPacket extends ScriptNode
{

    final ScriptBlock block;
    int second;
    int first;


    @Override
    void readFields(ByteReader buffer)
    {
        // first is read before second. Each is stored scrambled with its own constant, so any new
        // reader or writer must use the same pair.
        this.first = buffer.getIntBigEndian(879786794) * -1690190111;
        this.second = buffer.getIntBigEndian(1577033745) * -1562278619;
    }


    @Override
    void decode(ByteReader reader, int dummy)
    {
        try
        {
            this.first = reader.getIntBigEndian(2092258259) * -1690190111;
            this.second = reader.getIntBigEndian(565502442) * -1562278619;
        }
        catch (RuntimeException runtimeexception)
        {
            throw ExceptionWrapper.wrapException(runtimeexception, "aom.z(" + ')');
        }
    }


    @Override
    void apply(GameHolder game, int dummy)
    {
        try
        {
            // If no read has happened, both fields are still 0 and the call receives 0 and 0.
            game.putIntValue(this.first * 692847905, 1555893933 * this.second, 13464180);
        }
        catch (RuntimeException runtimeexception)
        {
            throw ExceptionWrapper.wrapException(runtimeexception, "aom.i(" + ')');
        }
    }


    PairIntPacket(ScriptBlock parent)
    {
        super();
        try
        {
            this.block = parent;
        }
        catch (RuntimeException runtimeexception)
        {
            throw ExceptionWrapper.wrapException(runtimeexception, "aom.<init>(" + ')');
        }
    }


    @Override
    void applyFields(GameHolder game)
    {
        game.putIntValue(this.first * 692847905, 1555893933 * this.second, 170593548);
    }


    @Override
    void applyFieldsAlt(GameHolder game)
    {
        game.putIntValue(this.first * 692847905, 1555893933 * this.second, 224905606);
    }
}
