/*
 * Holds a decoded record of three strings and two optional arrays of ConfigDefinition2, filled
 * from a ByteReader2 by any of five readers that share one layout. That layout is the type, label
 * and title strings, a slot count and an extra count, then the slot entries followed by the extra
 * entries. readFieldsChecked differs only in rethrowing any RuntimeException through
 * ExceptionWrapper.wrapException. Two static helpers act on a ScriptFrame: runScriptCall takes an
 * id and passes its cached definition and section to Context2.setWidgetHidden, and pushListSize
 * pushes the size of Registry.stateHolder's entry list.
 */
package unnamed;

public class ComponentDef {
	
	public String title;
	
	public String label;
	
	/**
	 * Null rather than empty whenever the extra count read from the stream is 0, so callers must
	 * null-check before reading its length.
	 */
	public ConfigDefinition2[] extras;
	
	/**
	 * Null rather than empty whenever the slot count read from the stream is 0; the same null
	 * check applies.
	 */
	public ConfigDefinition2[] slots;
	
	public String type;
	
	static int fieldCount;

	/**
	 * All reads are sequential on one reader, so the order type, label, title, slot count, extra
	 * count, slots, extras must match the stream exactly. Swapping two reads shifts every later
	 * field. Both counts are read before either array is filled.
	 */
	void readFields(ByteReader2 reader) {
	    this.type = reader.readStringSafe(682842679);
	    this.label = reader.readStringSafe(682842679);
	    this.title = reader.readStringSafe(682842679);
	    int slotCount = reader.readShort(1932128134);
	    int extraCount = reader.readShort(2015550944);
	    // A count of 0 yields null. A negative count from readShort would make the array creation
	    // throw NegativeArraySizeException.
	    this.slots = slotCount == 0 ? null : new ConfigDefinition2[slotCount];
	    this.extras = extraCount == 0 ? null : new ConfigDefinition2[extraCount];

	    for(int index = 0; index < slotCount; ++index) {
	        // Each entry is a fresh ConfigDefinition2 that reads its own bytes from the shared
	        // reader, so the extras start where the last slot's bytes end.
	        this.slots[index] = new ConfigDefinition2();
	        this.slots[index].read(reader, -1965512536);
	    }

	    for(int index = 0; index < extraCount; ++index) {
	        this.extras[index] = new ConfigDefinition2();
	        this.extras[index].read(reader, 642330963);
	    }

	}

	/**
	 * Same layout as readFields. If a RuntimeException occurs partway, the fields assigned so far
	 * keep their new values, and the exception is rethrown wrapped with a tag.
	 */
	void readFieldsChecked(ByteReader2 reader, byte v) {
	  try {
	    this.type = reader.readStringSafe(682842679);
	    this.label = reader.readStringSafe(682842679);
	    this.title = reader.readStringSafe(682842679);
	    int slotCount = reader.readShort(1202687552);
	    int extraCount = reader.readShort(1698464402);
	    this.slots = slotCount == 0 ? null : new ConfigDefinition2[slotCount];
	    this.extras = extraCount == 0 ? null : new ConfigDefinition2[extraCount];

	    for(int index = 0; index < slotCount; ++index) {
	        this.slots[index] = new ConfigDefinition2();
	        this.slots[index].read(reader, -756860612);
	    }

	    for(int index = 0; index < extraCount; ++index) {
	        this.extras[index] = new ConfigDefinition2();
	        this.extras[index].read(reader, 2100095122);
	    }

	} catch (RuntimeException e) {
	  throw ExceptionWrapper.wrapException(e, "he.z(" + ')');
	}
	}

	/**
	 * Same layout and order as readFields; any change to the stream format has to be made in all
	 * five readers alike.
	 */
	void readFieldsAlt(ByteReader2 reader) {
	    this.type = reader.readStringSafe(682842679);
	    this.label = reader.readStringSafe(682842679);
	    this.title = reader.readStringSafe(682842679);
	    int slotCount = reader.readShort(1308073671);
	    int extraCount = reader.readShort(-1643205194);
	    this.slots = slotCount == 0 ? null : new ConfigDefinition2[slotCount];
	    this.extras = extraCount == 0 ? null : new ConfigDefinition2[extraCount];

	    for(int index = 0; index < slotCount; ++index) {
	        this.slots[index] = new ConfigDefinition2();
	        this.slots[index].read(reader, 467345372);
	    }

	    for(int index = 0; index < extraCount; ++index) {
	        this.extras[index] = new ConfigDefinition2();
	        this.extras[index].read(reader, -468252718);
	    }

	}

	ComponentDef() {
	  try {
	  } catch (RuntimeException e) {
	     throw ExceptionWrapper.wrapException(e, "he.<init>(" + ')');
	  }

	}

	/**
	 * Same layout and order as readFields, including null arrays for zero counts.
	 */
	void readFieldsB(ByteReader2 reader) {
	    this.type = reader.readStringSafe(682842679);
	    this.label = reader.readStringSafe(682842679);
	    this.title = reader.readStringSafe(682842679);
	    int slotCount = reader.readShort(887675088);
	    int extraCount = reader.readShort(-1444304450);
	    this.slots = slotCount == 0 ? null : new ConfigDefinition2[slotCount];
	    this.extras = extraCount == 0 ? null : new ConfigDefinition2[extraCount];

	    for(int index = 0; index < slotCount; ++index) {
	        this.slots[index] = new ConfigDefinition2();
	        this.slots[index].read(reader, -1300815884);
	    }

	    for(int index = 0; index < extraCount; ++index) {
	        this.extras[index] = new ConfigDefinition2();
	        this.extras[index].read(reader, 954837642);
	    }

	}

	/**
	 * Same layout and order as readFields, including null arrays for zero counts.
	 */
	void readFieldsC(ByteReader2 reader) {
	    this.type = reader.readStringSafe(682842679);
	    this.label = reader.readStringSafe(682842679);
	    this.title = reader.readStringSafe(682842679);
	    int slotCount = reader.readShort(1944126562);
	    int extraCount = reader.readShort(1013145370);
	    this.slots = slotCount == 0 ? null : new ConfigDefinition2[slotCount];
	    this.extras = extraCount == 0 ? null : new ConfigDefinition2[extraCount];

	    for(int index = 0; index < slotCount; ++index) {
	        this.slots[index] = new ConfigDefinition2();
	        this.slots[index].read(reader, -272813539);
	    }

	    for(int index = 0; index < extraCount; ++index) {
	        this.extras[index] = new ConfigDefinition2();
	        this.extras[index].read(reader, -1235242932);
	    }

	}

	static final void runScriptCall(ScriptFrame frame, int v) {
	  try {
	     // The full id is the definition key, and its high 16 bits select the section: 0x00020005
	     // gives ColorTable.sections[2].
	     int componentId = frame.intStack[(frame.intStackSize -= 1542421643) * -524809437];
	      ColorTable definition = BitMask.findCachedDefinition(componentId, 1861901784);
	     Context2.setWidgetHidden(definition, ColorTable.sections[componentId >> 16], frame, (byte) 87);
	 } catch (RuntimeException e) {
	     throw ExceptionWrapper.wrapException(e, "he.co(" + ')');
	 }
	}

	static final void pushListSize(ScriptFrame frame, int v) {
	  try {
	      // Raises intStackSize first, then stores the count at the derived new size minus one, so
	      // the write lands inside the raised bound.
	      frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = Registry.stateHolder.getEntries((byte) 33).size();
	 } catch (RuntimeException e) {
	     throw ExceptionWrapper.wrapException(e, "he.zq(" + ')');
	 }
	}
}
