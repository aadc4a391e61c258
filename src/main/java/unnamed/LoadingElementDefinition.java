// The definition of one loading-screen element (a track piece of LocationTable), decoded from its own archive entry.
package unnamed;

/**
 * LocationTable decodes one from the entry of the track archive that a piece names (group = the
 * piece's definition id, file 0), and GameLoader hands it to the loading-screen element (ViewSize)
 * built for that piece. Layout: a count byte, then that many parts, each a kind byte (the index of
 * its WidgetMode in WidgetMode.getValues(), the order the table header lists the tags in) followed
 * by the part's record in the form its kind's reader reads (see decodePart). ComponentFactory2
 * turns each part into the component that loads and draws it.
 */
public class LoadingElementDefinition implements EventListener {

	/** Whether bytes were found for this element. */
	boolean loaded;

	/** The element's parts, in draw order (empty when no bytes were found). */
	ModelSource[] parts = new ModelSource[0];

	public LoadingElementDefinition() {
	}

	@Override
	public void handleEvent(ByteReader reader, byte evtType) {
		// A null reader or null data leaves loaded false and keeps the parts of the last load,
		// which start as an empty array.
		this.loaded = reader != null && reader.data != null;
		if (this.loaded) {
			// The count is one unsigned byte, so an element has 0 to 255 parts.
			ModelSource[] parts = new ModelSource[reader.getUnsignedByte((short) 0)];
			for (int i = 0; i < parts.length; i++) {
				// Parts are read one after another from the same reader. Each reader must consume
				// exactly its own record, or the next kind byte is read from the wrong place.
				parts[i] = decodePart(reader);
			}
			this.parts = parts;
		}
	}

	/**
	 * One part: the kind byte, then its record, read by the reader of the record's class (the
	 * class ComponentFactory2 casts the kind to).
	 */
	static ModelSource decodePart(ByteReader reader) {
		// A kind byte at or past the length of WidgetMode.getValues() throws
		// ArrayIndexOutOfBoundsException.
		WidgetMode kind = WidgetMode.getValues()[reader.getUnsignedByte((short) 0)];
		if (kind == WidgetMode.DEFAULT) {
			return StackOpcodes.createFromBufferG(reader);
		} else if (kind == WidgetMode.ALPHA) {
			return SimpleNode.decode(reader);
		} else if (kind == WidgetMode.BETA) {
			return SpriteConfig.readFrom2(reader);
		} else if (kind == WidgetMode.GAMMA) {
			return PackedNode.decode(reader);
		} else if (kind == WidgetMode.DELTA) {
			return LabelConfig.decode(reader);
		} else if (kind == WidgetMode.EPSILON) {
			return MapSpawn.readFrom(reader);
		} else if (kind == WidgetMode.ZETA) {
			return ScriptOperation.readEntry(reader);
		} else if (kind == WidgetMode.ETA) {
			return RecordDef.decodeRecord(reader);
		} else if (kind == WidgetMode.THETA) {
			return IntKey.decodeShort(reader);
		} else if (kind == WidgetMode.IOTA) {
			// a GAMMA record and the fill's scroll speed (a smart)
			SceneObject2 base = SceneObject2.readFrom(reader);
			// Seven smarts follow the base record, in this order, and become the last seven
			// LayoutSettings arguments.
			int[] values = new int[7];
			for (int i = 0; i < values.length; i++) {
				values[i] = reader.readSmart((byte) 0);
			}
			return new LayoutSettings(base.shape, base.material, base.x1 * 1373047075, base.y1 * 1026796733, base.width * 985421493, base.height * -1938809757, base.layer * 1132459143, base.rotation * -899030747, base.flags * -222075505, values[0], values[1], values[2], values[3], values[4], values[5], values[6]);
		} else {
			// Every kind not matched above is read as a LabelContext record.
			return LabelContext.decode(reader);
		}
	}

	@Override
	public void onIndex(int param) {
	}

	@Override
	public void onClose() {
	}

	@Override
	public void onFrame(ByteReader reader) {
	}
}
