/*
 * Keeps an LRU cache of textures keyed by the definition's `widthScale` product. `loadModel`
 * returns a cached texture if there is one; otherwise it asks `isModelReady` whether the renderer
 * can supply the data. When the data is ready, it builds either a float-data texture
 * (shadow-casting definitions while `context.isReady2()` holds) or an int-colour texture, sets its
 * tiling and caches it. The `get*` methods and the trim/flush methods are thin forwards to
 * `loadModel` and to the cache.
 */
package unnamed;

/**
 * Cache of textures built from definitions.
 *
 * <p>Cache key: definition {@code widthScale * -1673934685}.
 */
public class ModelLoader2 {
	final CollisionMap2 renderer;
	final GlRenderer context;
	final LruCache modelCache = new LruCache(10485760, 256);


	void trimOldModels() {
		// `trimOldModels`, `trimSoftCache` and `trimHardCache` make the same `expireOlder(5, ...)`
		// call and differ only in the trailing int.
		modelCache.expireOlder(5, -298208431);
	}

	Texture getModel(ItemDefinition2 itemDefinition) {
		// Passing the definition's own size gives the same texture as `loadModel(def, -1)`,
		// because both `loadModel` and `isModelReady` resolve -1 to this same value.
		return this.loadModel(itemDefinition, itemDefinition.ambientColour * 197768459);
	}

	void trimSoftCache() {
		modelCache.expireOlder(5, 593193388);
	}

	/**
	 * Checks whether the data for the definition's texture is ready; a size
	 * of -1 selects the definition's own size.
	 */
	boolean isModelReady(ItemDefinition2 definition, int lightmapSize) {
		if (lightmapSize == -1) {
			lightmapSize = definition.ambientColour * 197768459;
		}
		// The branch order must match `loadModel`'s: the shadow test comes first, so a
		// shadow-casting definition with shapeType NONE is checked as SECOND_KIND. If the orders
		// differ, readiness is tested for a different kind of data than the one built.
		if (definition.castsShadow && this.context.isReady2()) {
			return this.renderer.canMoveDiagonal(definition.widthScale * -1673934685, MoveKind.SECOND_KIND, 0.7f, lightmapSize, lightmapSize, false, (byte)-101);
		}
		if (definition.shapeType == ProgressState.NONE && PacketSender2.isAllowedType(definition.lightX, (byte)37)) {
			// The true flag here pairs with the true passed to `computeRoute` in `loadModel`'s
			// NONE branch.
			return this.renderer.canMoveDiagonal(definition.widthScale * -1673934685, MoveKind.NONE_KIND, 0.7f, lightmapSize, lightmapSize, true, (byte)-106);
		}
		return this.renderer.canMoveDiagonal(definition.widthScale * -1673934685, MoveKind.FIRST_KIND, 0.7f, lightmapSize, lightmapSize, false, (byte)-69);
	}

	void trimHardCache() {
		modelCache.expireOlder(5, 72895086);
	}

	void flushCache() {
		modelCache.resetSize(-122109040);
	}

	Texture getModelCached(ItemDefinition2 itemDefinition) {
		return this.loadModel(itemDefinition, itemDefinition.ambientColour * 197768459);
	}

	ModelLoader2(GlRenderer ctx, CollisionMap2 collisionMap) {
		this.context = ctx;
		this.renderer = collisionMap;
	}

	Texture getModelFast(ItemDefinition2 itemDefinition) {
		return this.loadModel(itemDefinition, itemDefinition.ambientColour * 197768459);
	}

	/**
	 * Same decision as `isModelReady`; only the trailing byte arguments differ.
	 */
	boolean isModelLoaded(ItemDefinition2 definition, int lightmapSize) {
		if (lightmapSize == -1) {
			lightmapSize = definition.ambientColour * 197768459;
		}
		if (definition.castsShadow && this.context.isReady2()) {
			return this.renderer.canMoveDiagonal(definition.widthScale * -1673934685, MoveKind.SECOND_KIND, 0.7f, lightmapSize, lightmapSize, false, (byte)-94);
		}
		if (definition.shapeType == ProgressState.NONE && PacketSender2.isAllowedType(definition.lightX, (byte)-21)) {
			return this.renderer.canMoveDiagonal(definition.widthScale * -1673934685, MoveKind.NONE_KIND, 0.7f, lightmapSize, lightmapSize, true, (byte)-107);
		}
		return this.renderer.canMoveDiagonal(definition.widthScale * -1673934685, MoveKind.FIRST_KIND, 0.7f, lightmapSize, lightmapSize, false, (byte)-76);
	}

	Texture getModelAlt(ItemDefinition2 itemDefinition) {
		return this.loadModel(itemDefinition, itemDefinition.ambientColour * 197768459);
	}

	void clearCacheSlow() {
		modelCache.resetSize(-200044629);
	}

	void clearCacheAll() {
		modelCache.resetSize(-977475566);
	}

	/**
	 * Returns the cached texture, or builds and caches it; null while its
	 * data is not ready.
	 */
	Texture loadModel(ItemDefinition2 itemDefinition, int lightmapSize) {
		// The cache lookup runs before the readiness check, so a cached texture is returned
		// whatever the renderer's state.
		Texture cachedModel = (Texture)modelCache.takeObject(itemDefinition.widthScale * -1673934685);
		if (cachedModel != null) {
			return cachedModel;
		}
		// On null nothing is cached, so callers must handle null and ask again later.
		if (!this.isModelReady(itemDefinition, lightmapSize)) {
			return null;
		}
		// `isModelReady` resolved its own copy of -1; this value is resolved again for the size
		// used below.
		if (lightmapSize == -1) {
			lightmapSize = itemDefinition.ambientColour * 197768459;
		}

		if (itemDefinition.castsShadow && this.context.isReady2()) {
			float[] costs = this.renderer.computeCosts(itemDefinition.widthScale * -1673934685, 0.7f, lightmapSize, lightmapSize, false, -666029813);
			cachedModel = new Texture(this.context, 3553, TextureFormat.MODE_I_TWO, VolumeUsage.BRIDGE, lightmapSize, lightmapSize, itemDefinition.lightSpread != 0, costs, TextureFormat.MODE_I_TWO);
		} else {
			int[] colorData;
			if (itemDefinition.shapeType == ProgressState.NONE && PacketSender2.isAllowedType(itemDefinition.lightX, (byte)-9)) {
				colorData = this.renderer.computeRoute(itemDefinition.widthScale * -1673934685, 0.7f, lightmapSize, lightmapSize, true, 1270195497);
			} else {
				colorData = this.renderer.computeRouteRaw(itemDefinition.widthScale * -1673934685, 0.7f, lightmapSize, lightmapSize, false, 791977697);
			}
			cachedModel = new Texture(this.context, 3553, lightmapSize, lightmapSize, itemDefinition.lightSpread != 0, colorData, 0, 0, false);
		}

		cachedModel.setTiling(itemDefinition.sizeX == 1, itemDefinition.sizeY == 1);
		// Weight is the texel count, e.g. size 128 gives 16384, so larger textures push out more
		// entries.
		modelCache.putSized(cachedModel, itemDefinition.widthScale * -1673934685, lightmapSize * lightmapSize, 751691816);
		return cachedModel;
	}
}
