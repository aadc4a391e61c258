/*
 * Reads one unsigned big-endian short and passes it, unscrambled, to GameHolder.removeEntry. The
 * read methods repeat the same steps, and the apply methods differ only in the last argument they
 * pass.
 */
package unnamed;

public class SingleIntPacket extends ScriptNode
{

	final ScriptBlock block;
	int amount;


	@Override
	void applyFieldsAlt(GameHolder game)
	{
		game.removeEntry(this.amount * -1095079889, 253822280);
	}


	@Override
	void decode(ByteReader reader, int dummy)
	{
		try
		{
			// The short is 0..65535 before scrambling, and readFields must match this read.
			this.amount = reader.getUnsignedShortBE(1780791789) * 631496399;
		}
		catch (RuntimeException runtimeexception)
		{
			throw ExceptionWrapper.wrapException(runtimeexception, "aot.z(" + ')');
		}
	}


	SingleIntPacket(ScriptBlock parent)
	{
		super();
		try
		{
			this.block = parent;
			// Scrambled preset, used if an apply method runs before any read.
			this.amount = -631496399;
		}
		catch (RuntimeException runtimeexception)
		{
			throw ExceptionWrapper.wrapException(runtimeexception, "aot.<init>(" + ')');
		}
	}


	@Override
	void applyFields(GameHolder game)
	{
		game.removeEntry(this.amount * -1095079889, 750140728);
	}


	@Override
	void apply(GameHolder game, int dummy)
	{
		try
		{
			game.removeEntry(this.amount * -1095079889, 48640533);
		}
		catch (RuntimeException runtimeexception)
		{
			throw ExceptionWrapper.wrapException(runtimeexception, "aot.i(" + ')');
		}
	}


	@Override
	void readFields(ByteReader buffer)
	{
		this.amount = buffer.getUnsignedShortBE(1780791789) * 631496399;
	}
}
