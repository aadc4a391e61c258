/*
 * Builds one model from six parts described by an item definition found by fileId, and caches it
 * in model. Each load method fetches the definition from the engine's settings and copies six ids
 * into the shared static modelIds. It checks each id with canMoveDiagonal on the surface info,
 * then fetches six int arrays into modelParts and passes them to engine.createModel together with
 * the decoded side length. Any missing or rejected piece returns null without caching. The three
 * load methods differ only in the constant passed to getSlotChecked.
 */
package unnamed;

public class ModelLoader extends ModelLoaderBase {
	final RenderContext engine;
	Model2 model;
	final int fileId;
	/**
	 * These scratch arrays are shared by every instance and every load method. Each uncached load
	 * overwrites their contents, and the contents hold only until the next load.
	 */
	static final int[] modelIds = new int[6];
	static final int[][] modelParts = new int[6][];

	@Override
	Model2 loadDetailModel() {
		// All three load methods test and fill this same field, so whichever one succeeds first
		// supplies the result for all of them. A null result is not cached, so the next call
		// repeats the whole load.
		if (this.model == null) {
			CollisionMap2 world = this.engine.surfaceInfo;
			ItemDefinition2 data = this.engine.settings.getSlotChecked(this.fileId, 704004228);

			if (data == null) {
				return null;
			}

			if (data.textureIds == null) {
				return null;
			}

			// textureIds must hold at least six entries, or this copy throws
			// ArrayIndexOutOfBoundsException. Entries past index 5 are ignored.
			ModelLoader.modelIds[0] = data.textureIds[0];
			ModelLoader.modelIds[1] = data.textureIds[1];
			ModelLoader.modelIds[2] = data.textureIds[2];
			ModelLoader.modelIds[3] = data.textureIds[3];
			ModelLoader.modelIds[4] = data.textureIds[4];
			ModelLoader.modelIds[5] = data.textureIds[5];

			// All six ids are checked before any part is fetched. A negative id or a failed
			// canMoveDiagonal check on any one of them returns null before computeRoute runs.
			for (int i = 0; i < 6; ++i) {
				if (ModelLoader.modelIds[i] < 0) {
					return null;
				}

				if (!world.canMoveDiagonal(ModelLoader.modelIds[i], MoveKind.NONE_KIND, 1.0F, data.ambientColour * 197768459, data.ambientColour * 197768459, false, (byte) -62)) {
					return null;
				}
			}

			// every part must be a square of side ambientColour
			for (int i = 0; i < 6; ++i) {
				ModelLoader.modelParts[i] = world.computeRoute(ModelLoader.modelIds[i], 1.0F, data.ambientColour * 197768459, data.ambientColour * 197768459, false, 568329191);

				if (ModelLoader.modelParts[i] == null) {
					return null;
				}

				// The part length must equal the decoded side squared. A decoded side of 4 needs
				// exactly 16 entries, so an array of 15 or 17 rejects the whole model.
				if (ModelLoader.modelParts[i].length != (data.ambientColour * 197768459 * (data.ambientColour * 197768459))) {
					return null;
				}
			}

			// createModel receives the shared static modelParts array itself. Any non-zero
			// lightSpread counts as true.
			this.model = this.engine.createModel(data.ambientColour * 197768459, data.lightSpread != 0, ModelLoader.modelParts);
		}

		return this.model;
	}

	@Override
	Model2 loadBaseModel() {
		if (this.model == null) {
			CollisionMap2 world = this.engine.surfaceInfo;
			// The steps match loadDetailModel; only the constant passed to getSlotChecked differs.
			ItemDefinition2 data = this.engine.settings.getSlotChecked(this.fileId, 941394558);

			if (data == null) {
				return null;
			}

			if (data.textureIds == null) {
				return null;
			}

			ModelLoader.modelIds[0] = data.textureIds[0];
			ModelLoader.modelIds[1] = data.textureIds[1];
			ModelLoader.modelIds[2] = data.textureIds[2];
			ModelLoader.modelIds[3] = data.textureIds[3];
			ModelLoader.modelIds[4] = data.textureIds[4];
			ModelLoader.modelIds[5] = data.textureIds[5];

			for (int i = 0; i < 6; ++i) {
				if (ModelLoader.modelIds[i] < 0) {
					return null;
				}

				if (!world.canMoveDiagonal(ModelLoader.modelIds[i], MoveKind.NONE_KIND, 1.0F, data.ambientColour * 197768459, data.ambientColour * 197768459, false, (byte) 1)) {
					return null;
				}
			}

			for (int i = 0; i < 6; ++i) {
				ModelLoader.modelParts[i] = world.computeRoute(ModelLoader.modelIds[i], 1.0F, data.ambientColour * 197768459, data.ambientColour * 197768459, false, 590719497);

				if (ModelLoader.modelParts[i] == null) {
					return null;
				}

				if (ModelLoader.modelParts[i].length != (data.ambientColour * 197768459 * (data.ambientColour * 197768459))) {
					return null;
				}
			}

			this.model = this.engine.createModel(data.ambientColour * 197768459, data.lightSpread != 0, ModelLoader.modelParts);
		}

		return this.model;
	}

	@Override
	Model2 loadLodModel() {
		if (this.model == null) {
			CollisionMap2 collision = this.engine.surfaceInfo;
			// The steps again match loadDetailModel, with another getSlotChecked constant.
			ItemDefinition2 itemDef = this.engine.settings.getSlotChecked(this.fileId, 2034232057);

			if (itemDef == null) {
				return null;
			}

			if (itemDef.textureIds == null) {
				return null;
			}

			ModelLoader.modelIds[0] = itemDef.textureIds[0];
			ModelLoader.modelIds[1] = itemDef.textureIds[1];
			ModelLoader.modelIds[2] = itemDef.textureIds[2];
			ModelLoader.modelIds[3] = itemDef.textureIds[3];
			ModelLoader.modelIds[4] = itemDef.textureIds[4];
			ModelLoader.modelIds[5] = itemDef.textureIds[5];

			for (int i = 0; i < 6; ++i) {
				if (ModelLoader.modelIds[i] < 0) {
					return null;
				}

				if (!collision.canMoveDiagonal(ModelLoader.modelIds[i], MoveKind.NONE_KIND, 1.0F, itemDef.ambientColour * 197768459, itemDef.ambientColour * 197768459, false, (byte) -82)) {
					return null;
				}
			}

			for (int i = 0; i < 6; ++i) {
				ModelLoader.modelParts[i] = collision.computeRoute(ModelLoader.modelIds[i], 1.0F, itemDef.ambientColour * 197768459, itemDef.ambientColour * 197768459, false, -389245754);

				if (ModelLoader.modelParts[i] == null) {
					return null;
				}

				if (ModelLoader.modelParts[i].length != itemDef.ambientColour * 197768459 * (itemDef.ambientColour * 197768459)) {
					return null;
				}
			}

			this.model = this.engine.createModel(itemDef.ambientColour * 197768459, itemDef.lightSpread != 0, ModelLoader.modelParts);
		}

		return this.model;
	}

	/**
	 * Stores only the engine and definition id; nothing is loaded until a load method is first
	 * called.
	 */
	ModelLoader(RenderContext engine, int fileId) {
		super();
		this.engine = engine;
		this.fileId = fileId;
	}
}
