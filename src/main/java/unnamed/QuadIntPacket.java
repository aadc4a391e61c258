/*
 * Reads two big-endian ints and two unsigned bytes, then passes all four, unscrambled, to
 * GameHolder.setBitfield in the order y2, x1, y1, x2. readFields and decode parse the same layout.
 * The three apply methods differ only in their final int argument.
 */
package unnamed;

public class QuadIntPacket extends ScriptNode
{

	int x2;
	int y1;
	int x1;
	int y2;
	final ScriptBlock block;


	@Override
	void apply(GameHolder game, int dummy)
	{
		try
		{
			game.setBitfield(-1628656717 * this.y2, 1651262007 * this.x1, 198025635 * this.y1, -1848533301 * this.x2, -1444222761);
		}
		catch (RuntimeException runtimeexception)
		{
			throw ExceptionWrapper.wrapException(runtimeexception, "aow.i(" + ')');
		}
	}


	QuadIntPacket(ScriptBlock parent)
	{
		super();
		try
		{
			this.block = parent;
		}
		catch (RuntimeException runtimeexception)
		{
			throw ExceptionWrapper.wrapException(runtimeexception, "aow.<init>(" + ')');
		}
	}


	@Override
	void decode(ByteReader reader, int dummy)
	{
		try
		{
			// Wire order: int y2, int x1, then y1 and x2 as one byte each in 0..255. The field
			// names do not follow this order.
			this.y2 = reader.getIntBigEndian(1899194768) * 1271659387;
			this.x1 = reader.getIntBigEndian(2055707157) * 1551438727;
			this.y1 = reader.getUnsignedByte((short) -18851) * -465921525;
			this.x2 = reader.getUnsignedByte((short) -29849) * -698853661;
		}
		catch (RuntimeException runtimeexception)
		{
			throw ExceptionWrapper.wrapException(runtimeexception, "aow.z(" + ')');
		}
	}


	@Override
	void readFields(ByteReader buffer)
	{
		this.y2 = buffer.getIntBigEndian(1613630936) * 1271659387;
		this.x1 = buffer.getIntBigEndian(1284913648) * 1551438727;
		this.y1 = buffer.getUnsignedByte((short) -11471) * -465921525;
		this.x2 = buffer.getUnsignedByte((short) -3887) * -698853661;
	}


	@Override
	void applyFields(GameHolder game)
	{
		game.setBitfield(-1628656717 * this.y2, 1651262007 * this.x1, this.y1 * 198025635, -1848533301 * this.x2, -59650580);
	}


	@Override
	void applyFieldsAlt(GameHolder game)
	{
		game.setBitfield(-1628656717 * this.y2, 1651262007 * this.x1, this.y1 * 198025635, this.x2 * -1848533301, -484856799);
	}
}
