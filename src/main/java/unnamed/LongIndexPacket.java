/*
 * Reads a big-endian int index and a long, and on apply hands both, unscrambled, to
 * GameHolder.setLongValue. All three apply methods make the same call. dispatchEvent is a separate
 * static helper that fetches a cached Packet and dispatches it.
 */
package unnamed;

public class LongIndexPacket extends ScriptNode
{

	long timestamp;
	final ScriptBlock block;
	int index;


	@Override
	void decode(ByteReader reader, int dummy)
	{
		try
		{
			this.index = reader.getIntBigEndian(778656228) * 288964065;
			// The long is read after the index and kept scrambled with long constants. Swapping
			// the two reads would mix up their bytes.
			this.timestamp = reader.getLongSwapped(1349972486) * -2216122006238355113L;
		}
		catch (RuntimeException runtimeexception)
		{
			throw ExceptionWrapper.wrapException(runtimeexception, "aov.z(" + ')');
		}
	}


	@Override
	void applyFieldsAlt(GameHolder game)
	{
		game.setLongValue(-1943812575 * this.index, this.timestamp * -6570242238480000409L);
	}


	@Override
	void apply(GameHolder game, int dummy)
	{
		try
		{
			game.setLongValue(-1943812575 * this.index, this.timestamp * -6570242238480000409L);
		}
		catch (RuntimeException runtimeexception)
		{
			throw ExceptionWrapper.wrapException(runtimeexception, "aov.i(" + ')');
		}
	}


	LongIndexPacket(ScriptBlock parent)
	{
		super();
		try
		{
			this.block = parent;
		}
		catch (RuntimeException runtimeexception)
		{
			throw ExceptionWrapper.wrapException(runtimeexception, "aov.<init>(" + ')');
		}
	}


	@Override
	void applyFields(GameHolder game)
	{
		game.setLongValue(-1943812575 * this.index, this.timestamp * -6570242238480000409L);
	}


	@Override
	void readFields(ByteReader buffer)
	{
		this.index = buffer.getIntBigEndian(811953179) * 288964065;
		this.timestamp = buffer.getLongSwapped(199645004) * -2216122006238355113L;
	}


	public static void dispatchEvent(int eventId, int dummy)
	{
		try
		{
			// Fetches the entry for eventId from CacheFlusher, passing 7 as the first argument,
			// and dispatches it. If the lookup yields null, the call ends in a wrapped exception.
			Packet event = CacheFlusher.getCachedEntry(7, eventId);
			event.dispatch((byte) -4);
		}
		catch (RuntimeException runtimeexception)
		{
			throw ExceptionWrapper.wrapException(runtimeexception, "aov.d(" + ')');
		}
	}
}
