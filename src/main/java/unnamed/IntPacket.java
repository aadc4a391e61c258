/*
 * Reads one unsigned big-endian short into a scrambled amount, then passes the unscrambled value
 * to GameHolder.removeExtraEntry. readFields and decode read in the same way, and apply,
 * applyFields and applyFieldsAlt make the same call, so the node must be read before it is
 * applied.
 */
package unnamed;

public class IntPacket extends ScriptNode
{

    int amount;
    final ScriptBlock block;


    @Override
    void readFields(ByteReader buffer)
    {
        // The short is 0..65535 before scrambling, and decode must stay in step with this read.
        this.amount = buffer.getUnsignedShortBE(1780791789) * 348455377;
    }


    @Override
    void decode(ByteReader reader, int dummy)
    {
        try
        {
            this.amount = reader.getUnsignedShortBE(1780791789) * 348455377;
        }
        catch (RuntimeException runtimeexception)
        {
            throw ExceptionWrapper.wrapException(runtimeexception, "aor.z(" + ')');
        }
    }


    @Override
    void apply(GameHolder game, int dummy)
    {
        try
        {
            game.removeExtraEntry(1634400049 * this.amount, (byte) 1);
        }
        catch (RuntimeException runtimeexception)
        {
            throw ExceptionWrapper.wrapException(runtimeexception, "aor.i(" + ')');
        }
    }


    IntPacket(ScriptBlock parent)
    {
        super();
        try
        {
            this.block = parent;
            // Scrambled preset, used if an apply method runs before any read.
            this.amount = -348455377;
        }
        catch (RuntimeException runtimeexception)
        {
            throw ExceptionWrapper.wrapException(runtimeexception, "aor.<init>(" + ')');
        }
    }


    @Override
    void applyFields(GameHolder game)
    {
        game.removeExtraEntry(1634400049 * this.amount, (byte) 1);
    }


    @Override
    void applyFieldsAlt(GameHolder game)
    {
        game.removeExtraEntry(1634400049 * this.amount, (byte) 1);
    }
}
