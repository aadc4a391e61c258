/*
 * Reads an index, a flag byte, a level and a label, then writes the flag, level and label into the
 * Element at that index of an EntryList. readPayload, readBody and readHeader share one wire
 * layout, and the five write methods share one update, so a read must come first. The index and
 * level stay scrambled in the fields and are multiplied out only when used.
 */
package unnamed;

public class LabeledSlotPacket extends EntryProcessor
{

	final LibraryLoader loader;
	String label;
	int level;
	int index;
	byte flag;


	@Override
	void writeTo(EntryList entries)
	{
		// The index is unscrambled for the lookup. An index past the array end throws, and a null
		// slot fails on the first field write.
		Element element = entries.entries[this.index * 143736145];
		element.flag = this.flag;
		element.level = this.level * 1988235705;
		element.label = this.label;
	}


	@Override
	void readPayload(ByteReader reader, int dummy)
	{
		try
		{
			// Wire order: unsigned short index, byte flag, unsigned short level, a long read only
			// to move past it, then the label string. Dropping the long read would shift the
			// label.
			this.index = reader.getUnsignedShortBE(1780791789) * -1748489295;
			this.flag = reader.getByte((short) 256);
			this.level = reader.getUnsignedShortBE(1780791789) * 1484421149;
			reader.getLongSwapped(937905111);
			this.label = reader.getCString5((byte) 48);
		}
		catch (RuntimeException runtimeexception)
		{
			throw ExceptionWrapper.wrapException(runtimeexception, "aos.z(" + ')');
		}
	}


	@Override
	void process(EntryList entries, byte dummy)
	{
		try
		{
			Element element = entries.entries[this.index * 143736145];
			element.flag = this.flag;
			element.level = this.level * 1988235705;
			element.label = this.label;
		}
		catch (RuntimeException runtimeexception)
		{
			throw ExceptionWrapper.wrapException(runtimeexception, "aos.i(" + ')');
		}
	}


	LabeledSlotPacket(LibraryLoader loader)
	{
		super();
		try
		{
			this.loader = loader;
			// Scrambled preset index, replaced by any read.
			this.index = 1748489295;
		}
		catch (RuntimeException runtimeexception)
		{
			throw ExceptionWrapper.wrapException(runtimeexception, "aos.<init>(" + ')');
		}
	}


	@Override
	void readBody(ByteReader buffer)
	{
		this.index = buffer.getUnsignedShortBE(1780791789) * -1748489295;
		this.flag = buffer.getByte((short) 256);
		this.level = buffer.getUnsignedShortBE(1780791789) * 1484421149;
		buffer.getLongSwapped(856527447);
		this.label = buffer.getCString5((byte) 41);
	}


	@Override
	void readHeader(ByteReader buffer)
	{
		this.index = buffer.getUnsignedShortBE(1780791789) * -1748489295;
		this.flag = buffer.getByte((short) 256);
		this.level = buffer.getUnsignedShortBE(1780791789) * 1484421149;
		buffer.getLongSwapped(664813621);
		this.label = buffer.getCString5((byte) -4);
	}


	@Override
	void encode(EntryList entries)
	{
		Element element = entries.entries[this.index * 143736145];
		element.flag = this.flag;
		element.level = this.level * 1988235705;
		element.label = this.label;
	}


	@Override
	void finish(EntryList entries)
	{
		Element element = entries.entries[this.index * 143736145];
		element.flag = this.flag;
		element.level = this.level * 1988235705;
		element.label = this.label;
	}


	@Override
	void applyTo(EntryList entries)
	{
		Element element = entries.entries[this.index * 143736145];
		element.flag = this.flag;
		element.level = this.level * 1988235705;
		element.label = this.label;
	}
}
