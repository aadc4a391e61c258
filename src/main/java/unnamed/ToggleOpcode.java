/*
 * Reads a slot number and skips the rest of its record, then asks an EntryList to removeRange from
 * that slot. readHeader, readPayload and readBody share one layout. The five write methods make
 * the same call with different trailing ints. setBooleanFromStack is a separate static helper for
 * the script stack.
 */
package unnamed;

public class ToggleOpcode extends EntryProcessor
{

	int slot;
	final LibraryLoader loader;


	@Override
	void readHeader(ByteReader buffer)
	{
		this.slot = buffer.getUnsignedShortBE(1780791789) * -1659849839;
		// After the short slot comes one byte that is read and dropped, then an optional long,
		// signalled as in LongStringPacket. A byte of 255 means the long is absent, and any other
		// byte is its first byte.
		buffer.getUnsignedByte((short) -31355);
		if (buffer.getUnsignedByte((short) -7190) != 255)
		{
			// step back over the marker byte; the position is stored scrambled
			buffer.position -= -1691894315;
			buffer.getLongSwapped(1901394288);
		}
	}


	@Override
	void readPayload(ByteReader reader, int dummy)
	{
		try
		{
			this.slot = reader.getUnsignedShortBE(1780791789) * -1659849839;
			reader.getUnsignedByte((short) -20015);
			if (reader.getUnsignedByte((short) -6832) != 255)
			{
				reader.position -= -1691894315;
				reader.getLongSwapped(1695294798);
			}
		}
		catch (RuntimeException runtimeexception)
		{
			throw ExceptionWrapper.wrapException(runtimeexception, "aoo.z(" + ')');
		}
	}


	@Override
	void process(EntryList entries, byte dummy)
	{
		try
		{
			entries.removeRange(-294883983 * this.slot, -884468041);
		}
		catch (RuntimeException runtimeexception)
		{
			throw ExceptionWrapper.wrapException(runtimeexception, "aoo.i(" + ')');
		}
	}


	@Override
	void writeTo(EntryList entries)
	{
		entries.removeRange(-294883983 * this.slot, 5345709);
	}


	@Override
	void readBody(ByteReader buffer)
	{
		this.slot = buffer.getUnsignedShortBE(1780791789) * -1659849839;
		buffer.getUnsignedByte((short) -20344);
		if (buffer.getUnsignedByte((short) 4608) != 255)
		{
			buffer.position -= -1691894315;
			buffer.getLongSwapped(643265512);
		}
	}


	@Override
	void applyTo(EntryList entries)
	{
		entries.removeRange(-294883983 * this.slot, 1428333308);
	}


	@Override
	void encode(EntryList entries)
	{
		entries.removeRange(-294883983 * this.slot, 370156806);
	}


	@Override
	void finish(EntryList entries)
	{
		entries.removeRange(-294883983 * this.slot, 1299146698);
	}


	ToggleOpcode(LibraryLoader loader)
	{
		super();
		try
		{
			this.loader = loader;
			this.slot = 1659849839;
		}
		catch (RuntimeException runtimeexception)
		{
			throw ExceptionWrapper.wrapException(runtimeexception, "aoo.<init>(" + ')');
		}
	}


	static final void setBooleanFromStack(ColorTable colorTable, ScriptContext scriptContext, ScriptFrame stack, int dummy)
	{
		try
		{
			// Pops one int and sets textShadowed to true only when it equals 1. A value of 0, 2 or
			// any other gives false.
			colorTable.textShadowed = stack.intStack[(stack.intStackSize -= 1542421643) * -524809437] == 1;
		}
		catch (RuntimeException runtimeexception)
		{
			throw ExceptionWrapper.wrapException(runtimeexception, "aoo.cc(" + ')');
		}
	}
}
