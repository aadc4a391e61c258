// The underlay definition loader: the ground definitions of config group BitLayout.Type1, which GameLoader builds and SceneRegion hands RegionBase.
package unnamed;

/**
 * The underlay (ground) definitions, kept 64 at a time. RegionBase holds the loader
 * (underlayDefinitions) and colours its tiles with a record's rgb (opcode 1, three bytes; 0 ends
 * the record); the record also keeps whether the archive held bytes for its id.
 */
public class LevelDefinition extends WorldState {

	public LevelDefinition(Context3 context, Archive archive, Buffer buffer) {
		// BitLayout.Type1 picks the config group, 64 is how many records are kept, and the
		// TypeHolder makes a Record per id.
		super(context, archive, buffer, BitLayout.Type1, 64, new TypeHolder(Record.class));
	}

	/** Drops the cached records as the other definition loaders' putRecord does (ExpiringIntStore.initCaches). */
	public void getModelPriority(int id, int extra) {
		this.putRecord(id, extra);
	}

	/** One level definition record: whether bytes were found for its id. */
	public static class Record implements EventListener, Notifier {

		/** Whether the archive held bytes for this record. */
		boolean loaded;

		/** The ground colour (RGB) its tiles take (RegionBase.tileColours); opcode 1, three bytes. */
		int rgb;

		public Record() {
		}

		@Override
		public void handleEvent(ByteReader reader, byte evtType) {
			// Set before anything is read, so a record holding only the 0 terminator still counts
			// as loaded.
			this.loaded = true;
			// Opcode 0 ends the record. Any opcode other than 1 reads no operand here.
			for (int opcode = reader.getUnsignedByte((short) 0); opcode != 0; opcode = reader.getUnsignedByte((short) 0)) {
				if (opcode == 1) {
					// When opcode 1 appears twice, the later colour wins.
					this.rgb = reader.readMedium(0);
				}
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

		@Override
		public void onUpdate(int id) {
		}

		@Override
		public void onRemove(int id) {
		}

		@Override
		public void onEvent(int id, byte extra) {
		}

		@Override
		public void onClose(int id) {
		}
	}
}
