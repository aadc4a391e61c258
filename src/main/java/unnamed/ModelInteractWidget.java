// The cursor definition loader: the WidgetCursor records of config group BitLayout.Type33, whose sprites load from the sprite archive.
package unnamed;

/**
 * The cursor definitions (WidgetCursor), kept 64 at a time; Widget looks a cursor up by id to
 * show its sprite as the mouse cursor. Each record is handed the sprite archive it reads its
 * sprite from.
 */
public class ModelInteractWidget extends WorldState {

	public ModelInteractWidget(Context3 context, Archive archive, Buffer buffer, Buffer spriteArchive) {
		// At most 64 records are kept at a time. The factory hands every record the sprite
		// archive, which a cursor needs to load its sprite.
		super(context, archive, buffer, BitLayout.Type33, 64, new CursorFactory(spriteArchive));
	}

	/** Drops the cached records as the other definition loaders' putRecord does (ExpiringIntStore.initCaches). */
	public void reset(int id, int extra) {
		// Both arguments go straight to putRecord, as in the other definition loaders.
		this.putRecord(id, extra);
	}

	/** Builds the WidgetCursor records, each with the sprite archive. */
	static final class CursorFactory implements Tickable {

		final Buffer spriteArchive;

		CursorFactory(Buffer spriteArchive) {
			this.spriteArchive = spriteArchive;
		}

		/**
		 * Every create variant ends here, so each record shares one archive reference; index,
		 * owner and flag are ignored.
		 */
		private EventListener create() {
			WidgetCursor cursor = new WidgetCursor();
			cursor.spriteArchive = this.spriteArchive;
			return cursor;
		}

		@Override
		public EventListener createEntry(int index, CacheOwner owner) {
			return this.create();
		}

		@Override
		public Class getType(byte flag) {
			// Every type query answers WidgetCursor, the class all the create methods build.
			return WidgetCursor.class;
		}

		@Override
		public EventListener createEntryAlt(int index, CacheOwner owner) {
			return this.create();
		}

		@Override
		public Class getTypeClass() {
			return WidgetCursor.class;
		}

		@Override
		public EventListener createEntryFlagged(int index, CacheOwner owner, byte flag) {
			return this.create();
		}

		@Override
		public EventListener createEntryOther(int index, CacheOwner owner) {
			return this.create();
		}

		@Override
		public Class getTypeClassAlt() {
			return WidgetCursor.class;
		}

		@Override
		public EventListener createEntryB(int index, CacheOwner owner) {
			return this.create();
		}
	}
}
