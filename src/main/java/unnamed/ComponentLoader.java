/*
 * Reads one record from a ByteReader and copies its flag, count and label into the Element at its
 * index in an EntryList. The three read methods are identical: they skip an unsigned byte, read
 * index and count as unsigned big-endian shorts around a signed flag byte, skip a byte-swapped
 * long, read a null-terminated label and skip one more unsigned byte. The five apply methods are
 * identical too, and need a read to have run first.
 */
package unnamed;

public class ComponentLoader extends EntryProcessor {

	byte flag;

	String label;

	final LibraryLoader outer;

	int index;

	int count;

	@Override
	void process(EntryList component, byte i) {
		try {
			// index must address an existing element of entries, or the index exception is
			// rethrown through the wrapper.
			Element element = component.entries[index * 1113361057];
			element.flag = flag;
			element.count = 1767745685 * count;
			element.label = label;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					"apx.i(" + ')');
		}
	}

	@Override
	void applyTo(EntryList component) {
		Element element = component.entries[index * 1113361057];
		element.flag = flag;
		element.count = 1767745685 * count;
		element.label = label;
	}

	@Override
	void writeTo(EntryList component) {
		Element element = component.entries[index * 1113361057];
		element.flag = flag;
		element.count = 1767745685 * count;
		element.label = label;
	}

	@Override
	void readHeader(ByteReader buffer) {
		// The discarded reads still consume bytes; removing any of them would shift every later
		// field.
		buffer.getUnsignedByte((short) -13091);
		index = 1464719713 * buffer.getUnsignedShortBE(1780791789);
		flag = buffer.getByte((short) 256);
		count = 1480496097 * buffer.getUnsignedShortBE(1780791789);
		buffer.getLongSwapped(1707103742);
		label = buffer.getNullTerminatedString((byte) -36);
		buffer.getUnsignedByte((short) -7133);
	}

	@Override
	void readBody(ByteReader buffer) {
		buffer.getUnsignedByte((short) -30686);
		index = 1464719713 * buffer.getUnsignedShortBE(1780791789);
		flag = buffer.getByte((short) 256);
		count = 1480496097 * buffer.getUnsignedShortBE(1780791789);
		buffer.getLongSwapped(261289820);
		label = buffer.getNullTerminatedString((byte) 91);
		buffer.getUnsignedByte((short) 7798);
	}

	@Override
	void encode(EntryList component) {
		Element element = component.entries[index * 1113361057];
		element.flag = flag;
		element.count = 1767745685 * count;
		element.label = label;
	}

	ComponentLoader(LibraryLoader libraryloader) {
		try {
			outer = libraryloader;
			// Initial index, used if an apply method runs before any read.
			index = -1464719713;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					"apx.<init>(" + ')');
		}
	}

	@Override
	void readPayload(ByteReader buffer, int i) {
		try {
			buffer.getUnsignedByte((short) -17868);
			index = 1464719713 * buffer.getUnsignedShortBE(1780791789);
			flag = buffer.getByte((short) 256);
			count = 1480496097 * buffer.getUnsignedShortBE(1780791789);
			buffer.getLongSwapped(548414130);
			label = buffer.getNullTerminatedString((byte) 30);
			buffer.getUnsignedByte((short) -15454);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					"apx.z(" + ')');
		}
	}

	@Override
	void finish(EntryList component) {
		Element element = component.entries[index * 1113361057];
		element.flag = flag;
		element.count = 1767745685 * count;
		element.label = label;
	}

}
