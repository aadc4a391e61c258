/*
 * Represents one placed scene object whose look comes from an EffectDefinition looked up by locId.
 * The constructor builds a flag set and calls loadRenderData. That method picks a primary and a
 * secondary terrain layer from the plane and mirrored state, and returns a Pair of a FrameSequence
 * (kept as renderable) and an AbstractMarker (kept as pendingSequence). The render, hit-test,
 * merge and redraw methods all work on that shared renderable and return defaults while it is
 * null. The applySequence methods use pendingSequence once, or reload it when streamable, to place
 * it on or remove it from the context layers.
 */
package unnamed;

public class SceneLocation extends Animator2 implements Interactable {

	public SceneLocation(Context2 data, BaseRenderer renderer, CacheOwner definitions, EffectDefinition definition, int tileX, int tileZ, int plane, int coordX, int coordZ, boolean isMirrored, int sizeX, int sizeY, boolean isDirty) {
		// The base class gets a table chosen from the unnarrowed sizeX and sizeY before they are
		// cast to bytes below.
		super(data, plane, coordX, coordZ, tileX, tileZ, SpriteBlock.selectTable(sizeX, sizeY, (byte) 0));

		try {
			this.definitionCache = definitions;
			// The stored value is the definition id times a constant; the getters and every
			// definitionCache lookup multiply by a second constant to get the id back.
			this.locId = definition.id * 2009541577;
			this.mirrored = isMirrored;
			// The byte cast wraps values above 127, so a sizeX of 200 is stored as -56, and
			// getSizeX and its variants return -56.
			this.sizeX = (byte)sizeX;
			this.sizeY = (byte)sizeY;
			// animated needs a nonzero scaled interactType and an unmirrored placement; it is the
			// value passed to Result.acquire by the three render-preparation methods.
			this.animated = definition.interactType * 1596086597 != 0 && !isMirrored;
			this.dirty = isDirty;
			// All four conditions must hold, including a nonzero animation level in
			// Display.uiState. When streamable is false, the applySequence methods can only use
			// the marker left in pendingSequence and never reload one.
			this.streamable = renderer.supportsStreaming() && definition.supportsStreaming && !this.mirrored && Display.uiState.animationLevel.getValue(427523218) != 0;
			// The bits are combined by OR. For example, a dirty, tinted object gets 2048 | 65536 |
			// 524288 = 591872, a clean untinted one gets 2048, and the same value is reused for
			// the copy below.
			int flags = 2048;
			if(this.dirty) {
				flags |= 65536;
			}

			if(definition.tinted) {
				flags |= 524288;
			}

			// A null Pair leaves renderable and pendingSequence null; later render calls then
			// return null, hit tests fall back to loading on demand, and the ready checks report
			// true.
			Pair entry = this.loadRenderData(renderer, flags, this.streamable, (byte)-72);
			if(entry != null) {
				this.renderable = (FrameSequence)entry.first;
				this.pendingSequence = (AbstractMarker)entry.second;
				// For a dirty or tinted definition, renderable is replaced with the result of copy
				// using the same flags, and the tint is applied to that result.
				if(this.dirty || definition.tinted) {
					this.renderable = this.renderable.copy((byte)0, flags, false);
					if(definition.tinted) {
						// The four tint values come from the world's flag data, each scaled by its
						// own constant before it is passed to tint.
						ComponentFactory tint = client.world.getFlagData(388620265);
						this.renderable.tint(tint.seedA * 909152789, tint.seedB * -1553961671, tint.seedC * 1423804361, tint.seedD * 675835911);
					}
				}
			}

			// This runs whether or not loading succeeded, and only after renderable and
			// pendingSequence have been assigned.
			this.ensureModels(1, -1309335588);
		} catch (RuntimeException e) {
			// Any RuntimeException from the steps above is rethrown through ExceptionWrapper.wrap
			// with a short tag string.
			throw ExceptionWrapper.wrap(e, "ahg.<init>(" + ')');
		}
	}

	@Override
	boolean isBusyAlt() {
		// Returns true when there is no renderable or when it is not ready; isNotBusy, isIdle,
		// isBusyCheck, isBusyOther and isBusyLast compute the same expression.
		return null != this.renderable?!this.renderable.isReady():true;
	}

	/**
	 * The four selectFlag variants give the same answer: a type equal to neither scaled SlotKind
	 * code (NONE or TWO) uses smallFlagBits, and a type equal to one of them uses largeFlagBits,
	 * indexed by orientation & 3.
	 */
	static int selectFlagLast(int type, int orientation) {
		// For example, orientation 5 gives index 1, so the result is 2 for an ordinary type and 32
		// for NONE or TWO; negative orientations also land in 0..3 because of the mask.
		return type != SlotKind.NONE.code * 1048069175 && type != 1048069175 * SlotKind.TWO.code?smallFlagBits[orientation & 3]:largeFlagBits[orientation & 3];
	}

	@Override
	public void refreshRenderable() {
		if(this.renderable != null) {
			this.renderable.refresh();
		}

	}

	@Override
	boolean isNotBusy() {
		return null != this.renderable?!this.renderable.isReady():true;
	}

	@Override
	public Sprite2 getModelBase(BaseRenderer renderer) {
		// The position is read on every call, but the sprite is built only the first time and
		// cached in model, so later changes to the position or the renderable do not reach it.
		Handler position = this.getTransform().position;
		if(null == this.model) {
			// The renderable is requested with flags 0; if none exists and loading fails,
			// createSprite receives null.
			this.model = PlaybackTask.createSprite((int)position.x, (int)position.y, (int)position.z, this.getRenderable(renderer, 0, 1196022106), -1999271145);
		}

		return this.model;
	}

	@Override
	public Sprite2 getModelSprite(BaseRenderer renderer, int dummy) {
		try {
			Handler position = this.getTransform().position;
			if(null == this.model) {
				this.model = PlaybackTask.createSprite((int)position.x, (int)position.y, (int)position.z, this.getRenderable(renderer, 0, 1214413942), -1390147489);
			}

			return this.model;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ahg.eq(" + ')');
		}
	}

	@Override
	boolean containsPoint(BaseRenderer renderer, int x, int y, int dummy) {
		// An object whose definition has a customShape is hit-tested against that shape with the
		// current matrix; otherwise the test runs on a renderable that has flag 131072, and a
		// failed load counts as a miss.
		BoundingBox box = ((EffectDefinition)this.definitionCache.get(-812624423 * this.locId, -1206586042)).customShape;
		if(box != null) {
			return renderer.boundingBoxContains(x, y, this.getMatrix(), box, 16777215);
		} else {
			FrameSequence frames = this.getRenderable(renderer, 131072, 1471791195);
			return null != frames?frames.contains(x, y, this.getMatrix(), false, 0):false;
		}
	}

	@Override
	public void applySequence(BaseRenderer renderer) {
		// When nothing is pending and the object is streamable, a fresh Pair is loaded with flag
		// 262144 and only its marker is used. Otherwise the pending marker is taken and cleared,
		// so it is handed out once. applySequence, Step, Now, Frame and Soon place the marker on
		// the layers, while Init, Reset, Delayed and Late remove it.
		AbstractMarker ignored = null;
		AbstractMarker sequence;
		if(this.pendingSequence == null && this.streamable) {
			Pair entry = this.loadRenderData(renderer, 262144, true, (byte)11);
			sequence = (AbstractMarker)(null != entry?entry.second:null);
		} else {
			sequence = this.pendingSequence;
			this.pendingSequence = null;
		}

		Handler position = this.getTransform().position;
		if(sequence != null) {
			// The float x and z of the position are truncated to ints for the layer call; y is not
			// used.
			context.placeObjectOnLayers(sequence, this.plane, (int)position.x, (int)position.z, null, (byte)-68);
		}
	}

	/**
	 * One bit from 16 to 128 per orientation, returned for the NONE and TWO slot kinds.
	 */
	static final int[] largeFlagBits = new int[]{16, 32, 64, 128};
	/**
	 * Set by the constructor and cleared by the first applySequence-style call that finds it
	 * non-null.
	 */
	AbstractMarker pendingSequence;
	/**
	 * Null when loading failed; every reader of this field checks for null first.
	 */
	FrameSequence renderable;
	final byte sizeY;
	/**
	 * The definition is fetched from this cache on each use instead of being held, so every lookup
	 * relies on locId.
	 */
	CacheOwner definitionCache;
	// kept encoded; reads multiply by -812624423
	final int locId;
	final byte sizeX;
	/**
	 * A mirrored object takes its layers from overlayLayers and baseLayers[0], is never animated
	 * and never streamable.
	 */
	final boolean mirrored;
	boolean animated;
	/**
	 * One bit from 1 to 8 per orientation, returned for every slot kind other than NONE and TWO.
	 */
	static final int[] smallFlagBits = new int[]{1, 2, 4, 8};
	/**
	 * Set at construction and adds bit 65536 to the load flags; only the resetRedraw methods clear
	 * it, together with that bit on the renderable.
	 */
	boolean dirty;
	boolean streamable;
	/**
	 * Built lazily by getModel, getModelBase, getModelAlt and getModelSprite, then shared by all
	 * four.
	 */
	Sprite2 model;

	@Override
	void refreshBounds(BaseRenderer renderer, byte dummy) {
		try {
			;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ahg.eg(" + ')');
		}
	}

	@Override
	boolean needsRedraw(int dummy) {
		try {
			// The redraw state is reported as it stands until a resetRedraw variant clears it.
			return this.dirty;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ahg.fc(" + ')');
		}
	}

	static int selectFlag(int type, int orientation) {
		return type != SlotKind.NONE.code * 1048069175 && type != 1048069175 * SlotKind.TWO.code?smallFlagBits[orientation & 3]:largeFlagBits[orientation & 3];
	}

	@Override
	public void applySequenceInit(BaseRenderer renderer, byte dummy) {
		try {
			Object ignored = null;
			AbstractMarker sequence;
			if(null == this.pendingSequence && this.streamable) {
				Pair entry = this.loadRenderData(renderer, 262144, true, (byte)3);
				sequence = (AbstractMarker)(entry != null?entry.second:null);
			} else {
				sequence = this.pendingSequence;
				this.pendingSequence = null;
			}

			Handler position = this.getTransform().position;
			if(null != sequence) {
				context.removeObjectFromLayers(sequence, this.plane, (int)position.x, (int)position.z, null, -2058880322);
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ahg.m(" + ')');
		}
	}

	@Override
	public void refreshRenderableAlt() {
		if(this.renderable != null) {
			this.renderable.refresh();
		}

	}

	@Override
	Result prepareAnimationTail(BaseRenderer renderer) {
		if(this.renderable == null) {
			return null;
		} else {
			Matrix matrix = this.getMatrix();
			// A Result is acquired even when no shape is drawn; it carries the animated state
			// fixed at construction.
			Result result = Result.acquire(this.animated, (byte)-107);
			BoundingBox box = ((EffectDefinition)this.definitionCache.get(this.locId * -812624423, -762288278)).customShape;
			// With a custom shape, the renderable is rendered without a buffer, and
			// modelBuffers[0] goes to drawShape together with the shape. Without one, the
			// renderable renders straight into modelBuffers[0]. prepareRender and
			// prepareAnimationFrame follow the same steps.
			if(box != null) {
				this.renderable.render(matrix, null, 0);
				renderer.drawShape(matrix, this.modelBuffers[0], box);
			} else {
				this.renderable.render(matrix, this.modelBuffers[0], 0);
			}

			return result;
		}
	}

	@Override
	public void applySequenceReset(BaseRenderer renderer) {
		AbstractMarker ignored = null;
		AbstractMarker sequence;
		if(null == this.pendingSequence && this.streamable) {
			Pair entry = this.loadRenderData(renderer, 262144, true, (byte)-8);
			sequence = (AbstractMarker)(entry != null?entry.second:null);
		} else {
			sequence = this.pendingSequence;
			this.pendingSequence = null;
		}

		Handler position = this.getTransform().position;
		if(null != sequence) {
			context.removeObjectFromLayers(sequence, this.plane, (int)position.x, (int)position.z, null, -2055781489);
		}

	}

	@Override
	boolean isActiveAlt() {
		// Reports no pending work when there is no renderable; hasPendingWork and isActive behave
		// the same way.
		return this.renderable != null?this.renderable.hasPendingWork():false;
	}

	@Override
	Result prepareRender(BaseRenderer renderer, byte dummy) {
		try {
			if(this.renderable == null) {
				return null;
			} else {
				Matrix matrix = this.getMatrix();
				Result result = Result.acquire(this.animated, (byte)-40);
				BoundingBox box = ((EffectDefinition)this.definitionCache.get(this.locId * -812624423, -1813048643)).customShape;
				if(box != null) {
					this.renderable.render(matrix, null, 0);
					renderer.drawShape(matrix, this.modelBuffers[0], box);
				} else {
					this.renderable.render(matrix, this.modelBuffers[0], 0);
				}

				return result;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ahg.er(" + ')');
		}
	}

	@Override
	public void applySequenceDelayed(BaseRenderer renderer) {
		AbstractMarker ignored = null;
		AbstractMarker sequence;
		if(null == this.pendingSequence && this.streamable) {
			Pair entry = this.loadRenderData(renderer, 262144, true, (byte)14);
			sequence = (AbstractMarker)(entry != null?entry.second:null);
		} else {
			sequence = this.pendingSequence;
			this.pendingSequence = null;
		}

		Handler position = this.getTransform().position;
		if(sequence != null) {
			context.removeObjectFromLayers(sequence, this.plane, (int)position.x, (int)position.z, null, -1780950592);
		}

	}

	static int selectFlagOther(int type, int orientation) {
		return type != SlotKind.NONE.code * 1048069175 && 1048069175 * SlotKind.TWO.code != type?smallFlagBits[orientation & 3]:largeFlagBits[orientation & 3];
	}

	static int selectFlagAlt(int type, int orientation) {
		return type != SlotKind.NONE.code * 1048069175 && 1048069175 * SlotKind.TWO.code != type?smallFlagBits[orientation & 3]:largeFlagBits[orientation & 3];
	}

	@Override
	boolean isIdle(int dummy) {
		try {
			return null != this.renderable?!this.renderable.isReady():true;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ahg.bp(" + ')');
		}
	}

	@Override
	void attachChild(BaseRenderer renderer, RenderTarget target, int offsetX, int offsetY, int offsetZ, boolean smooth) {
		// An adjacent SceneLocation's renderable, or a ModelEntity's model, is merged into this
		// renderable with the given offsets. Other target types, or a null on either side, leave
		// it unchanged; attachChildAlt, attachChildOther, attachChildFinal and addWallDecor do the
		// same.
		if(target instanceof SceneLocation) {
			SceneLocation other = (SceneLocation)target;
			if(this.renderable != null && other.renderable != null) {
				this.renderable.mergeWith(other.renderable, offsetX, offsetY, offsetZ, smooth);
			}
		} else if(target instanceof ModelEntity) {
			ModelEntity entity = (ModelEntity)target;
			if(null != this.renderable && null != entity.model) {
				this.renderable.mergeWith(entity.model, offsetX, offsetY, offsetZ, smooth);
			}
		}

	}

	@Override
	public boolean isInteractable() {
		return true;
	}

	@Override
	public int getSizeYAlt() {
		return this.sizeY;
	}

	@Override
	public int getSizeYOther() {
		return this.sizeY;
	}

	@Override
	void onLoad(BaseRenderer renderer) {
	}

	@Override
	public int getFrameIndexAlt() {
		// Returns frame 0 when there is no renderable; getFrameIndex and getHeightOffset return
		// the same value.
		return this.renderable != null?this.renderable.getFrameIndex():0;
	}

	@Override
	Result prepareAnimationFrame(BaseRenderer renderer) {
		if(this.renderable == null) {
			return null;
		} else {
			Matrix matrix = this.getMatrix();
			Result result = Result.acquire(this.animated, (byte)-13);
			BoundingBox box = ((EffectDefinition)this.definitionCache.get(this.locId * -812624423, -1946914704)).customShape;
			if(box != null) {
				this.renderable.render(matrix, null, 0);
				renderer.drawShape(matrix, this.modelBuffers[0], box);
			} else {
				this.renderable.render(matrix, this.modelBuffers[0], 0);
			}

			return result;
		}
	}

	Pair loadRenderDataAlt(BaseRenderer renderer, int flags, boolean streaming) {
		// Layer choice: a mirrored object pairs overlayLayers[plane] with baseLayers[0]. An
		// unmirrored one pairs baseLayers[plane] with the layer above it, for example plane 1
		// gives baseLayers[1] and baseLayers[2], while plane 3 has nothing above and passes null.
		// plane must be a valid index into these arrays.
		EffectDefinition definition = (EffectDefinition)this.definitionCache.get(this.locId * -812624423, -752444605);
		Rotation primary;
		Rotation secondary;
		if(this.mirrored) {
			primary = context.overlayLayers[this.plane];
			secondary = context.baseLayers[0];
		} else {
			primary = context.baseLayers[this.plane];
			if(this.plane < 3) {
				secondary = context.baseLayers[1 + this.plane];
			} else {
				secondary = null;
			}
		}

		Handler position = this.getTransform().position;
		// The definition receives the stored sizes and the truncated x, y and z of the position,
		// along with the chosen layers and the streaming choice.
		return definition.loadModel(renderer, flags, this.sizeX, this.sizeY, primary, secondary, (int)position.x, (int)position.y, (int)position.z, streaming, null, 72407777);
	}

	@Override
	public void applySequenceStep(BaseRenderer renderer) {
		AbstractMarker ignored = null;
		AbstractMarker sequence;
		if(this.pendingSequence == null && this.streamable) {
			Pair entry = this.loadRenderData(renderer, 262144, true, (byte)34);
			sequence = (AbstractMarker)(null != entry?entry.second:null);
		} else {
			sequence = this.pendingSequence;
			this.pendingSequence = null;
		}

		Handler position = this.getTransform().position;
		if(sequence != null) {
			context.placeObjectOnLayers(sequence, this.plane, (int)position.x, (int)position.z, null, (byte)-72);
		}
	}

	@Override
	void resetRedrawNow() {
		// -65537 is every bit except bit 16, so only the dirty bit is cleared. For example, flags
		// 67584 (2048 | 65536) become 2048. resetRedraw, resetRedrawLater and resetRedrawAll do
		// the same.
		this.dirty = false;
		if(null != this.renderable) {
			this.renderable.setFlags(this.renderable.getFlags() & -65537);
		}

	}

	@Override
	void resetRedraw(int dummy) {
		try {
			this.dirty = false;
			if(null != this.renderable) {
				this.renderable.setFlags(this.renderable.getFlags() & -65537);
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ahg.fr(" + ')');
		}
	}

	@Override
	void attachChildAlt(BaseRenderer renderer, RenderTarget target, int offsetX, int offsetY, int offsetZ, boolean smooth) {
		if(target instanceof SceneLocation) {
			SceneLocation other = (SceneLocation)target;
			if(this.renderable != null && other.renderable != null) {
				this.renderable.mergeWith(other.renderable, offsetX, offsetY, offsetZ, smooth);
			}
		} else if(target instanceof ModelEntity) {
			ModelEntity entity = (ModelEntity)target;
			if(null != this.renderable && null != entity.model) {
				this.renderable.mergeWith(entity.model, offsetX, offsetY, offsetZ, smooth);
			}
		}

	}

	@Override
	public int getHeightOffset(int dummy) {
		try {
			return this.renderable != null?this.renderable.getFrameIndex():0;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ahg.bk(" + ')');
		}
	}

	@Override
	boolean isBusyCheck() {
		return null != this.renderable?!this.renderable.isReady():true;
	}

	@Override
	public void applySequenceNow(BaseRenderer renderer) {
		AbstractMarker ignored = null;
		AbstractMarker sequence;
		if(this.pendingSequence == null && this.streamable) {
			Pair entry = this.loadRenderData(renderer, 262144, true, (byte)33);
			sequence = (AbstractMarker)(null != entry?entry.second:null);
		} else {
			sequence = this.pendingSequence;
			this.pendingSequence = null;
		}

		Handler position = this.getTransform().position;
		if(sequence != null) {
			context.placeObjectOnLayers(sequence, this.plane, (int)position.x, (int)position.z, null, (byte)-98);
		}

	}

	Pair loadRenderDataOther(BaseRenderer renderer, int flags, boolean streaming) {
		EffectDefinition definition = (EffectDefinition)this.definitionCache.get(this.locId * -812624423, -786227690);
		Rotation primary;
		Rotation secondary;
		if(this.mirrored) {
			primary = context.overlayLayers[this.plane];
			secondary = context.baseLayers[0];
		} else {
			primary = context.baseLayers[this.plane];
			if(this.plane < 3) {
				secondary = context.baseLayers[1 + this.plane];
			} else {
				secondary = null;
			}
		}

		Handler position = this.getTransform().position;
		return definition.loadModel(renderer, flags, this.sizeX, this.sizeY, primary, secondary, (int)position.x, (int)position.y, (int)position.z, streaming, null, 463318697);
	}

	@Override
	public boolean isStreamable() {
		return this.streamable;
	}

	@Override
	public int getSizeXFor(int dummy) {
		try {
			return this.sizeX;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ahg.i(" + ')');
		}
	}

	@Override
	void addWallDecor(BaseRenderer renderer, RenderTarget target, int offsetX, int offsetY, int offsetZ, boolean smooth, int dummy) {
		try {
			if(target instanceof SceneLocation) {
				SceneLocation other = (SceneLocation)target;
				if(this.renderable != null && other.renderable != null) {
					this.renderable.mergeWith(other.renderable, offsetX, offsetY, offsetZ, smooth);
				}
			} else if(target instanceof ModelEntity) {
				ModelEntity entity = (ModelEntity)target;
				if(null != this.renderable && null != entity.model) {
					this.renderable.mergeWith(entity.model, offsetX, offsetY, offsetZ, smooth);
				}
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ahg.fb(" + ')');
		}
	}

	@Override
	void resetRedrawLater() {
		this.dirty = false;
		if(null != this.renderable) {
			this.renderable.setFlags(this.renderable.getFlags() & -65537);
		}

	}

	@Override
	public boolean canStream(int dummy) {
		try {
			return true;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ahg.g(" + ')');
		}
	}

	@Override
	public boolean isStreamableAtAlt() {
		return this.streamable;
	}

	@Override
	public int getSizeXAlt() {
		return this.sizeX;
	}

	@Override
	boolean isBusyOther() {
		return null != this.renderable?!this.renderable.isReady():true;
	}

	@Override
	public void refresh(int dummy) {
		try {
			if(this.renderable != null) {
				this.renderable.refresh();
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ahg.j(" + ')');
		}
	}

	@Override
	boolean isBusyLast() {
		return null != this.renderable?!this.renderable.isReady():true;
	}

	@Override
	public void applySequenceLate(BaseRenderer renderer) {
		AbstractMarker ignored = null;
		AbstractMarker sequence;
		if(null == this.pendingSequence && this.streamable) {
			Pair entry = this.loadRenderData(renderer, 262144, true, (byte)-23);
			sequence = (AbstractMarker)(entry != null?entry.second:null);
		} else {
			sequence = this.pendingSequence;
			this.pendingSequence = null;
		}

		Handler position = this.getTransform().position;
		if(null != sequence) {
			context.removeObjectFromLayers(sequence, this.plane, (int)position.x, (int)position.z, null, -1869144116);
		}

	}

	@Override
	void resetRedrawAll() {
		this.dirty = false;
		if(null != this.renderable) {
			this.renderable.setFlags(this.renderable.getFlags() & -65537);
		}

	}

	FrameSequence getRenderable(BaseRenderer renderer, int flags, int dummy) {
		try {
			// The cached renderable is reused when missingFlags reports nothing missing for the
			// requested flags. Otherwise a non-streaming Pair is loaded and its FrameSequence is
			// returned without being stored, so each such call loads again, and a failed load
			// returns null.
			if(null != this.renderable && renderer.missingFlags(this.renderable.getFlags(), flags) == 0) {
				return this.renderable;
			} else {
				Pair entry = this.loadRenderData(renderer, flags, false, (byte)-73);
				return null != entry?(FrameSequence)entry.first:null;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ahg.bd(" + ')');
		}
	}

	@Override
	public int getLocId() {
		return -812624423 * this.locId;
	}

	@Override
	public int getLocIdFrom(byte dummy) {
		try {
			return -812624423 * this.locId;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ahg.z(" + ')');
		}
	}

	@Override
	public int getLocIdAlt() {
		return -812624423 * this.locId;
	}

	Pair loadRenderData(BaseRenderer renderer, int flags, boolean streaming, byte dummy) {
		try {
			// This is the loader used by the constructor, getRenderable and the applySequence
			// methods; it chooses layers by the same rules as loadRenderDataAlt.
			EffectDefinition definition = (EffectDefinition)this.definitionCache.get(this.locId * -812624423, -1790800280);
			Rotation primary;
			Rotation secondary;
			if(this.mirrored) {
				primary = context.overlayLayers[this.plane];
				secondary = context.baseLayers[0];
			} else {
				primary = context.baseLayers[this.plane];
				if(this.plane < 3) {
					secondary = context.baseLayers[1 + this.plane];
				} else {
					secondary = null;
				}
			}

			Handler position = this.getTransform().position;
			return definition.loadModel(renderer, flags, this.sizeX, this.sizeY, primary, secondary, (int)position.x, (int)position.y, (int)position.z, streaming, null, 1988235144);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ahg.bf(" + ')');
		}
	}

	@Override
	public boolean hasStreamable() {
		return this.streamable;
	}

	@Override
	public Sprite2 getModel(BaseRenderer renderer) {
		Handler position = this.getTransform().position;
		if(null == this.model) {
			this.model = PlaybackTask.createSprite((int)position.x, (int)position.y, (int)position.z, this.getRenderable(renderer, 0, 1540469232), 1043289049);
		}

		return this.model;
	}

	@Override
	public boolean isOccluder() {
		// Every SceneLocation reports itself as an occluder and as interactable, whatever its
		// definition.
		return true;
	}

	@Override
	boolean hasPendingWork(int dummy) {
		try {
			return this.renderable != null?this.renderable.hasPendingWork():false;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ahg.bs(" + ')');
		}
	}

	@Override
	boolean needsRedrawNow() {
		return this.dirty;
	}

	@Override
	public int getFrameIndex() {
		return this.renderable != null?this.renderable.getFrameIndex():0;
	}

	@Override
	boolean containsPointAlt(BaseRenderer renderer, int x, int y) {
		BoundingBox box = ((EffectDefinition)this.definitionCache.get(-812624423 * this.locId, -1828471956)).customShape;
		if(box != null) {
			return renderer.boundingBoxContains(x, y, this.getMatrix(), box, 16777215);
		} else {
			FrameSequence frames = this.getRenderable(renderer, 131072, 212055245);
			return null != frames?frames.contains(x, y, this.getMatrix(), false, 0):false;
		}
	}

	@Override
	public int getSizeYFrom(byte dummy) {
		try {
			return this.sizeY;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ahg.t(" + ')');
		}
	}

	@Override
	public Sprite2 getModelAlt(BaseRenderer renderer) {
		Handler position = this.getTransform().position;
		if(null == this.model) {
			this.model = PlaybackTask.createSprite((int)position.x, (int)position.y, (int)position.z, this.getRenderable(renderer, 0, 2029647530), -27191816);
		}

		return this.model;
	}

	@Override
	void attachChildOther(BaseRenderer renderer, RenderTarget target, int offsetX, int offsetY, int offsetZ, boolean smooth) {
		if(target instanceof SceneLocation) {
			SceneLocation other = (SceneLocation)target;
			if(this.renderable != null && other.renderable != null) {
				this.renderable.mergeWith(other.renderable, offsetX, offsetY, offsetZ, smooth);
			}
		} else if(target instanceof ModelEntity) {
			ModelEntity entity = (ModelEntity)target;
			if(null != this.renderable && null != entity.model) {
				this.renderable.mergeWith(entity.model, offsetX, offsetY, offsetZ, smooth);
			}
		}

	}

	@Override
	void attachChildFinal(BaseRenderer renderer, RenderTarget target, int offsetX, int offsetY, int offsetZ, boolean smooth) {
		if(target instanceof SceneLocation) {
			SceneLocation other = (SceneLocation)target;
			if(this.renderable != null && other.renderable != null) {
				this.renderable.mergeWith(other.renderable, offsetX, offsetY, offsetZ, smooth);
			}
		} else if(target instanceof ModelEntity) {
			ModelEntity entity = (ModelEntity)target;
			if(null != this.renderable && null != entity.model) {
				this.renderable.mergeWith(entity.model, offsetX, offsetY, offsetZ, smooth);
			}
		}

	}

	@Override
	boolean isActive() {
		return this.renderable != null?this.renderable.hasPendingWork():false;
	}

	@Override
	public boolean isStreamableAt(int dummy) {
		try {
			return this.streamable;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ahg.f(" + ')');
		}
	}

	@Override
	public void applySequenceFrame(BaseRenderer renderer, int dummy) {
		try {
			Object ignored = null;
			AbstractMarker sequence;
			if(this.pendingSequence == null && this.streamable) {
				Pair entry = this.loadRenderData(renderer, 262144, true, (byte)-29);
				sequence = (AbstractMarker)(null != entry?entry.second:null);
			} else {
				sequence = this.pendingSequence;
				this.pendingSequence = null;
			}

			Handler position = this.getTransform().position;
			if(sequence != null) {
				context.placeObjectOnLayers(sequence, this.plane, (int)position.x, (int)position.z, null, (byte)-46);
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ahg.w(" + ')');
		}
	}

	@Override
	public void applySequenceSoon(BaseRenderer renderer) {
		AbstractMarker ignored = null;
		AbstractMarker sequence;
		if(this.pendingSequence == null && this.streamable) {
			Pair entry = this.loadRenderData(renderer, 262144, true, (byte)-8);
			sequence = (AbstractMarker)(null != entry?entry.second:null);
		} else {
			sequence = this.pendingSequence;
			this.pendingSequence = null;
		}

		Handler position = this.getTransform().position;
		if(sequence != null) {
			context.placeObjectOnLayers(sequence, this.plane, (int)position.x, (int)position.z, null, (byte)-93);
		}

	}

	@Override
	public int getSizeY() {
		return this.sizeY;
	}

	@Override
	public int getSizeX() {
		return this.sizeX;
	}

	// RenderTarget slots (bp/bs/br/eq/fc/fl/fr), served by this class's own methods of the same tags.
	@Override
	boolean isFlagged(int unused) { return isIdle(unused); }

	@Override
	boolean hasStage(int unused) { return hasPendingWork(unused); }

	@Override
	Sprite2 getSprite(BaseRenderer renderer, int unused) { return getModelSprite(renderer, unused); }

	@Override
	boolean isBlocked(int unused) { return needsRedraw(unused); }

	@Override
	boolean acceptsHit(BaseRenderer renderer, int x, int y, int unused) { return containsPoint(renderer, x, y, unused); }

	@Override
	void validateRange(int unused) { resetRedraw(unused); }

	// Interactable slots (z/i/t/f/g/j/w/m), served by this class's own methods of the same tags.
	@Override
	public int getId(byte unused) { return getLocIdFrom(unused); }

	@Override
	public int getShape(int unused) { return getSizeXFor(unused); }

	@Override
	public int getRotation(byte unused) { return getSizeYFrom(unused); }

	@Override
	public boolean hasParticles(int unused) { return isStreamableAt(unused); }

	/**
	 * This slot always answers true because canStream does, while hasParticles above follows the
	 * streamable field.
	 */
	@Override
	public boolean isRenderable(int unused) { return canStream(unused); }

	@Override
	public void reset(int unused) { refresh(unused); }

	/**
	 * The particle slots map to marker placement: addParticles places the marker through
	 * applySequenceFrame, and removeParticles removes it through applySequenceInit.
	 */
	@Override
	public void addParticles(BaseRenderer renderer, int unused) { applySequenceFrame(renderer, unused); }

	@Override
	public void removeParticles(BaseRenderer renderer, byte unused) { applySequenceInit(renderer, unused); }

	/** The world matrix of this entity (SceneNode3.getShade, rebuilt from the world transform when it moved). */
	Matrix getMatrix() {
		return getShade();
	}
}
