/*
 * Loads ModelData entries by index from archive group 1 and caches up to 64 of them in an
 * LruCache. model, modelAt, peekModel and loadModel all follow the same path: they return a cached
 * entry if present; otherwise they read the bytes, decode them, run computeDerived and cache the
 * result. clearModels, resetModels and reset all empty the cache through resetSize.
 */
package unnamed;

public class ModelLoader3 implements TileSource {

	/**
	 * On a cache miss this builds a new ModelData even when the archive has no bytes for the
	 * index. That default instance still goes through computeDerived and is cached, so later
	 * lookups of a missing index hit the cache.
	 */
	@Override
	public ModelData model(int index) {
		ModelData model = (ModelData) this.modelCache.takeObject(index);
		if (model != null) {
			return model;
		}

		byte[] bytes = this.archive.readEntryDirect(1, index, (byte) 55);
		model = new ModelData();
		// The index is stored scaled, matching how other code reads ModelData.index back.
		model.index = index * 1326900955;
		if (null != bytes) {
			model.decodeOpcodesSafe(new ByteReader(bytes), (byte) 6);
		}

		// computeDerived must follow decoding because it reads the decoded fields. Running it
		// before decoding would derive values from the defaults.
		model.computeDerived(1694175517);

		this.modelCache.put(model, index);
		return model;
	}

	LruCache modelCache;

	@Override
	public ModelData modelAt(int index, int flag) {
		try {
			ModelData model = (ModelData) this.modelCache.takeObject(index);
			if (model != null) {
				return model;
			}

			byte[] bytes = this.archive.readEntryDirect(1, index, (byte) 113);
			model = new ModelData();
			model.index = index * 1326900955;
			if (null != bytes) {
				model.decodeOpcodesSafe(new ByteReader(bytes), (byte) 6);
			}

			model.computeDerived(2029337909);

			this.modelCache.put(model, index);
			return model;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "me.z(" + ')');
		}
	}

	@Override
	public ModelData peekModel(int index) {
		ModelData model = (ModelData) this.modelCache.takeObject(index);
		if (model != null) {
			return model;
		}

		byte[] bytes = this.archive.readEntryDirect(1, index, (byte) 41);

		model = new ModelData();
		model.index = index * 1326900955;

		if (null != bytes) {
			model.decodeOpcodesSafe(new ByteReader(bytes), (byte) 6);
		}

		model.computeDerived(-392995132);

		this.modelCache.put(model, index);
		return model;
	}

	public void clearModels() {
		this.modelCache.resetSize(351863529);
	}

	Buffer archive;

	@Override
	public ModelData loadModel(int index) {
		ModelData model = (ModelData) this.modelCache.takeObject(index);
		if (model != null) {
			return model;
		}

		byte[] bytes = this.archive.readEntryDirect(1, index, (byte) 113);
		model = new ModelData();
		model.index = index * 1326900955;
		if (null != bytes) {
			model.decodeOpcodesSafe(new ByteReader(bytes), (byte) 6);
		}

		model.computeDerived(1519446729);
		this.modelCache.put(model, index);

		return model;
	}

	public void resetModels(int garbage) {
		try {
			this.modelCache.resetSize(1223649522);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "me.i(" + ')');
		}
	}

	public ModelLoader3(Buffer archive) {
		try {
			// The cache is created here, before any lookup can use it.
			this.modelCache = new LruCache(64);
			this.archive = archive;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "me.<init>(" + ')');
		}
	}

	static final void setScriptFlagEquals(ScriptFrame frame, byte garbage) {
		try {
			// Pops one int and sets the toggle option to 1 only when it is exactly 1, and to 0 for
			// any other value. The change is then sent and client.optionsApplied is cleared.
			Display.uiState.setOption(Display.uiState.toggleOption, frame.intStack[(frame.intStackSize -= 1542421643) * -524809437] == 1 ? 1 : 0,
					-1652539720);
			Widget.sendSession(-229056070);
			client.optionsApplied = false;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "me.aoq(" + ')');
		}
	}
	

	/** resetModels under the name the cache reset (Axis) calls. */
	public void reset(int dummy) {
		resetModels(dummy);
	}
}
