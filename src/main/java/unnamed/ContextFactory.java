package unnamed;

/**
 * Loads the stored PageCache2 (the per-account codes the login code checks, ModelBuffer.currentContext)
 * from preferences file "3", the file PageCache2.save and savePagesToFile write. GameLoader calls it
 * once while loading.
 */
public class ContextFactory {

	/**
	 * Reads the whole file and decodes it with PageCache2(ByteReader). A file that cannot be opened,
	 * read or parsed gives the empty PageCache2, so the result is never null. As for the settings
	 * file (Mode.loadArchive), the read may fall back to the legacy file, which the writer skips.
	 */
	static PageCache2 create(int dummy) {
		BackingStore store = null;
		// Starts as the empty cache, so any failure below returns it rather than null.
		PageCache2 context = new PageCache2();

		try {
			// Opened to read (false); the writers open the same name "3" to write.
			store = ScriptSystemOps.openPreferencesFile("3", client.launchConfig.cacheName, false, (byte) 62);
			byte[] data = new byte[(int) store.length(-1067871100)];

			int read;
			// read may return fewer bytes than asked, so the loop continues until the buffer is
			// full; -1 before that means the data is short.
			for (int offset = 0; offset < data.length; offset += read) {
				read = store.read(data, offset, data.length - offset, -2004127554);
				if (-1 == read) {
					throw new java.io.IOException();
				}
			}

			// This replaces the empty cache only when the whole file was read and decoded; a
			// failure keeps the empty one.
			context = new PageCache2(new ByteReader(data));
		} catch (Exception e) {
			;
		}

		// The store is closed on every path, including after a failed read, and a failing close is
		// ignored.
		try {
			if (store != null) {
				store.close(-2138952360);
			}
		} catch (Exception e) {
			;
		}

		return context;
	}
}
