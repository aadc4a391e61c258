/*
 * Reads a short, an int and two bytes, then passes them, unscrambled, to
 * GameHolder.setBitfieldIndex as red, green, blue and alpha. The read methods repeat the same
 * steps, and the apply methods differ only in their final int argument.
 */
package unnamed;

public class TupleIntPacket extends ScriptNode
{

	int green;
	int red;
	int blue;
	int alpha;
	final ScriptBlock block;


	@Override
	void applyFieldsAlt(GameHolder game)
	{
		game.setBitfieldIndex(1722914871 * this.red, 2057079155 * this.green, this.blue * 690989423, this.alpha * -1566154449, 1893600473);
	}


	@Override
	void readFields(ByteReader buffer)
	{
		// Wire order: unsigned short red, int green, then one unsigned byte each for blue and
		// alpha, each 0..255. readFields and decode must keep this order.
		this.red = buffer.getUnsignedShortBE(1780791789) * -461791865;
		this.green = buffer.getIntBigEndian(657956343) * -671628357;
		this.blue = buffer.getUnsignedByte((short) 6660) * -158739057;
		this.alpha = buffer.getUnsignedByte((short) -28870) * -1037662769;
	}


	@Override
	void apply(GameHolder game, int dummy)
	{
		try
		{
			game.setBitfieldIndex(1722914871 * this.red, 2057079155 * this.green, this.blue * 690989423, -1566154449 * this.alpha, 1984462655);
		}
		catch (RuntimeException runtimeexception)
		{
			throw ExceptionWrapper.wrapException(runtimeexception, "aox.i(" + ')');
		}
	}


	TupleIntPacket(ScriptBlock parent)
	{
		super();
		try
		{
			this.block = parent;
			// Only red gets a scrambled preset. The other fields stay 0 until read.
			this.red = 461791865;
		}
		catch (RuntimeException runtimeexception)
		{
			throw ExceptionWrapper.wrapException(runtimeexception, "aox.<init>(" + ')');
		}
	}


	@Override
	void applyFields(GameHolder game)
	{
		game.setBitfieldIndex(1722914871 * this.red, 2057079155 * this.green, this.blue * 690989423, this.alpha * -1566154449, 1511882209);
	}


	@Override
	void decode(ByteReader reader, int dummy)
	{
		try
		{
			this.red = reader.getUnsignedShortBE(1780791789) * -461791865;
			this.green = reader.getIntBigEndian(1355219128) * -671628357;
			this.blue = reader.getUnsignedByte((short) 337) * -158739057;
			this.alpha = reader.getUnsignedByte((short) 773) * -1037662769;
		}
		catch (RuntimeException runtimeexception)
		{
			throw ExceptionWrapper.wrapException(runtimeexception, "aox.z(" + ')');
		}
	}
}
