/*
 * Scene entity that draws a PathRoute's loaded model at its own transform, shifted by the
 * animation priority of the tile it stands on. Its size queries return 0 and its draw paths do
 * nothing while the model is not loaded. Most other overrides are fixed answers or empty bodies.
 * It reports itself static, visible, solid, flat and stationary. It never reports a hit, a block,
 * or being hidden, dynamic or transparent, and it returns no sprites.
 */
package unnamed;

public class PlacedEntity extends TileSelector {

	/**
	 * Only its loaded field is read here; null means the model is not yet available.
	 */
	PathRoute entityModel;

	/**
	 * Size of the loaded model, or 0 before it loads; getHeightOffset and modelSize return the
	 * same value.
	 */
	@Override
	public int getModelSize() {
		return entityModel.loaded == null ? 0 : entityModel.loaded.getSize();
	}

	@Override
	boolean acceptsHit(BaseRenderer renderer, int x, int y, int z) {
		try {
			return false;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "arn.fl(" + ')');
		}
	}

	@Override
	boolean isBlocked(int unused) {
		try {
			return false;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "arn.fc(" + ')');
		}
	}

	@Override
	boolean isStatic() {
		return true;
	}

	@Override
	boolean hasStage(int unused) {
		try {
			return false;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "arn.bs(" + ')');
		}
	}

	@Override
	void addWallDecor(BaseRenderer renderer, RenderTarget target, int x, int y, int z, boolean flag, int unused) {
		try {

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "arn.fb(" + ')');
		}
	}

	@Override
	public Sprite2 getIcon(BaseRenderer renderer) {
		return null;
	}

	@Override
	void validateRange(int unused) {
		try {

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "arn.fr(" + ')');
		}
	}

	/**
	 * Draws the model at the entity transform and returns null in every case; renderModel and
	 * paintModel repeat these steps exactly.
	 */
	@Override
	Result prepareRender(BaseRenderer renderer, byte unused) {
		try {
			if (entityModel.loaded == null) {
				return null;
			} else {
				Matrix matrix = renderer.getScratchMatrix();
				SceneState transform = getTransform();
				SceneState location = getTransform();
				matrix.copyFrom(transform);
				// World x and z are cast to int and shifted right by 9 to index the inherited
				// context's tile grid on this plane, so x = 1300.7 becomes 1300 >> 9 = 2.
				ScriptFrame2 tile = this.context.tiles[plane][((int) location.position.x) >> 9][((int) location.position.z) >> 9];
				// An empty tile, or one without animation, leaves the model at its transform;
				// otherwise the model is translated by the negated priority on y.
				if (null != tile && tile.animation != null) {
					matrix.translate(0.0F, -tile.animation.priority, 0.0F);
				}

				entityModel.loaded.draw(matrix, null, 0);
				return null;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "arn.er(" + ')');
		}
	}

	@Override
	void refreshBounds(BaseRenderer renderer, byte unused) {
		try {

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "arn.eg(" + ')');
		}
	}

	@Override
	public Sprite2 getShadow(BaseRenderer renderer) {
		return null;
	}

	@Override
	public Sprite2 getOverlay(BaseRenderer renderer) {
		return null;
	}

	@Override
	void update(BaseRenderer renderer) {
	}

	@Override
	boolean contains(BaseRenderer renderer, int x, int y) {
		return false;
	}

	@Override
	void clear() {
	}

	@Override
	void unlinkTarget(BaseRenderer renderer, RenderTarget target, int x, int y, int z, boolean flag) {
	}

	@Override
	public Sprite2 getSprite(BaseRenderer renderer, int unused) {
		try {
			return null;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "arn.eq(" + ')');
		}
	}

	@Override
	void releaseTarget(BaseRenderer renderer, RenderTarget target, int x, int y, int z, boolean flag) {
	}

	@Override
	void linkTarget(BaseRenderer renderer, RenderTarget target, int x, int y, int z, boolean flag) {
	}

	@Override
	void bindTarget(BaseRenderer renderer, RenderTarget target, int x, int y, int z, boolean flag) {
	}

	/**
	 * Same value as getModelSize.
	 */
	@Override
	public int getHeightOffset(int unused) {
		try {
			return entityModel.loaded == null ? 0 : entityModel.loaded.getSize();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "arn.bk(" + ')');
		}
	}

	/**
	 * Identical to prepareRender, without the exception wrapping.
	 */
	@Override
	Result renderModel(BaseRenderer renderer) {
		if (entityModel.loaded == null) {
			return null;
		} else {
			Matrix matrix = renderer.getScratchMatrix();
			SceneState transform = getTransform();
			SceneState location = getTransform();
			matrix.copyFrom(transform);
			ScriptFrame2 tile = this.context.tiles[plane][((int) location.position.x) >> 9][((int) location.position.z) >> 9];
			if (null != tile && tile.animation != null) {
				matrix.translate(0.0F, -tile.animation.priority, 0.0F);
			}

			entityModel.loaded.draw(matrix, null, 0);
			return null;
		}
	}

	@Override
	Result paintModel(BaseRenderer renderer) {
		if (entityModel.loaded == null) {
			return null;
		} else {
			Matrix matrix = renderer.getScratchMatrix();
			SceneState transform = getTransform();
			SceneState location = getTransform();
			matrix.copyFrom(transform);
			ScriptFrame2 tile = this.context.tiles[plane][((int) location.position.x) >> 9][((int) location.position.z) >> 9];
			if (null != tile && tile.animation != null) {
				matrix.translate(0.0F, -tile.animation.priority, 0.0F);
			}

			entityModel.loaded.draw(matrix, null, 0);
			return null;
		}
	}

	@Override
	boolean isVisible() {
		return true;
	}

	@Override
	boolean isFlagged(int unused) {
		try {
			return true;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "arn.bp(" + ')');
		}
	}

	@Override
	boolean isHidden() {
		return false;
	}

	@Override
	boolean isStationary() {
		return true;
	}

	@Override
	void onAdded() {
	}

	@Override
	void onRemoved() {
	}

	@Override
	boolean isDynamic() {
		return false;
	}

	@Override
	public int modelSize() {
		return entityModel.loaded == null ? 0 : entityModel.loaded.getSize();
	}

	@Override
	boolean isSolid() {
		return true;
	}

	@Override
	boolean isTransparent() {
		return false;
	}

	@Override
	boolean isFlat() {
		return true;
	}

	/**
	 * Passes x >> 9 twice and z >> 9 twice to the superclass, converting world units to tile
	 * indices the same way the draw paths do: x = 1030, z = 520 gives 2 and 1.
	 */
	PlacedEntity(Context2 context, PathRoute model, int level, int renderLevel, int x, int height, int z) {
		super(context, level, renderLevel, x, height, z, x >> 9, x >> 9, z >> 9, z >> 9, false, (byte) 0);

		try {
			entityModel = model;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "arn.<init>(" + ')');
		}
	}

}
