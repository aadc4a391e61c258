/*
 * Reads an optional long, a nullable string and an unsigned short count, and passes all three,
 * unscrambled, to GameHolder.appendEntryRaw. The long is present only when the first byte is not
 * 255; otherwise the constructor's preset stays. readFields and decode parse the same layout, and
 * all three apply methods make the same call.
 */
package unnamed;

public class LongStringPacket extends ScriptNode
{

	String text;
	final ScriptBlock block;
	int count;
	long timestamp;


	@Override
	void apply(GameHolder game, int dummy)
	{
		try
		{
			game.appendEntryRaw(-7666880050953967595L * this.timestamp, this.text, -1898187147 * this.count, (byte) 0);
		}
		catch (RuntimeException runtimeexception)
		{
			throw ExceptionWrapper.wrapException(runtimeexception, "aou.i(" + ')');
		}
	}


	LongStringPacket(ScriptBlock parent)
	{
		super();
		try
		{
			// This scrambled default survives when the marker byte is 255 and no long follows. The
			// text starts null and the count starts at 0.
			this.timestamp = -6053142577115457341L;
			this.block = parent;
			this.text = null;
			this.count = 0;
		}
		catch (RuntimeException runtimeexception)
		{
			throw ExceptionWrapper.wrapException(runtimeexception, "aou.<init>(" + ')');
		}
	}


	@Override
	void readFields(ByteReader buffer)
	{
		// A first byte of 255 is the only sign of an absent long. Any other byte is the long's
		// first byte, so the reader steps back to it and reads the whole long from there.
		if (buffer.getUnsignedByte((short) -3163) != 255)
		{
			// step back over the marker byte; the position is stored scrambled
			buffer.position -= -1691894315;
			this.timestamp = buffer.getLongSwapped(-21853644) * 6053142577115457341L;
		}

		this.text = buffer.getNullableString2(1239983596);
		this.count = buffer.getUnsignedShortBE(1780791789) * -1985631779;
	}


	@Override
	void applyFields(GameHolder game)
	{
		game.appendEntryRaw(-7666880050953967595L * this.timestamp, this.text, -1898187147 * this.count, (byte) 0);
	}


	@Override
	void decode(ByteReader reader, int dummy)
	{
		try
		{
			if (reader.getUnsignedByte((short) -26346) != 255)
			{
				reader.position -= -1691894315;
				this.timestamp = reader.getLongSwapped(251539919) * 6053142577115457341L;
			}

			this.text = reader.getNullableString2(1239983596);
			this.count = reader.getUnsignedShortBE(1780791789) * -1985631779;
		}
		catch (RuntimeException runtimeexception)
		{
			throw ExceptionWrapper.wrapException(runtimeexception, "aou.z(" + ')');
		}
	}


	@Override
	void applyFieldsAlt(GameHolder game)
	{
		game.appendEntryRaw(-7666880050953967595L * this.timestamp, this.text, -1898187147 * this.count, (byte) 0);
	}


	static final void transformStack(ScriptFrame stack, byte dummy)
	{
		try
		{
			// Pops one int and pushes the sound setting for it. The size drops by the scrambled
			// step and rises by the same step, so the result overwrites the popped slot.
			int value = stack.intStack[(stack.intStackSize -= 1542421643) * -524809437];
			stack.intStack[(stack.intStackSize += 1542421643) * -524809437 - 1] = Display.uiState.sounds.getSetting(value, -953014431);
		}
		catch (RuntimeException runtimeexception)
		{
			throw ExceptionWrapper.wrapException(runtimeexception, "aou.auy(" + ')');
		}
	}
}
