package unnamed;

/**
 * A renderer's render layer (framebuffer): colour and depth attachments, its size, and bind/unbind as BaseRenderer
 * pushes and pops it on its layer stack.
 */
public abstract class BaseLayer extends Surface {

	/** Makes this layer the render destination; called when it is pushed. */
	abstract boolean bind();

	/** Restores the default destination; called when it is popped. */
	abstract boolean unbind();

	/** Width in pixels. */
	public abstract int getWidth();

	/** Height in pixels. */
	public abstract int getHeight();

	/** Attaches a colour target at the given attachment index. */
	public abstract void attachColor(int index, Lifecycle target);

	/** Attaches the depth target. */
	public abstract void attachDepth(EventSource target);

	/** attachColor for a colour target given as a texture range, as the Direct3D layers (RenderTargetState) take it. */
	public void setColorSlot(int slot, TextureRange target) {
		// The cast needs every TextureRange given here to also be a Lifecycle; any other throws
		// ClassCastException.
		attachColor(slot, (Lifecycle) target);
	}

	/** setColorSlot under its other name. */
	public void setTargetSlot(int slot, TextureRange target) {
		setColorSlot(slot, target);
	}

	/** Other names of bind, unbind, getWidth and getHeight, as the layers override them. */
	boolean uploadAndFlag() {
		// uploadAndFlag and flushPixels push the layer through bind, and resetDirty pops it
		// through unbind. Overriding only one of these names changes that name alone and leaves
		// bind and the other names as they were.
		return bind();
	}

	boolean flushPixels() {
		return bind();
	}

	boolean resetDirty() {
		return unbind();
	}

	public int readWidth() {
		return getWidth();
	}

	public int queryWidth() {
		return getWidth();
	}

	public int readHeight() {
		return getHeight();
	}

	public int queryHeight() {
		return getHeight();
	}

	/** Copies a region of this layer to the bound target (colours, depths or both). */
	public abstract void renderLayer(int srcX, int srcY, int copyWidth, int rows, int dstX, int dstY, boolean copyColors, boolean copyDepths);

	/** Whether the layer is complete and can be drawn into. */
	public abstract boolean isReady();

	/** Releases what the layer holds. */
	public abstract void reset();

	/** More names of the members above, as the layers of each toolkit override them. */
	boolean flushLayer() {
		// Whatever their names, flushLayer, commitLayer, bindA and bindB all bind.
		return bind();
	}

	boolean commitLayer() {
		return bind();
	}

	boolean bindA() {
		return bind();
	}

	boolean bindB() {
		return bind();
	}

	/**
	 * canFlush, onDragEnd, both restoreDepthStencil names, onHoverEnd, onFocusLost, unbindA,
	 * unbindAll and unbindActive all unbind, so each of them pops the layer.
	 */
	boolean canFlush() {
		return unbind();
	}

	boolean onDragEnd() {
		return unbind();
	}
	boolean restoreDepthStencil() {
		return unbind();
	}
	boolean restoreDepthStencilNow() {
		return unbind();
	}

	boolean onHoverEnd() {
		return unbind();
	}

	boolean onFocusLost() {
		return unbind();
	}

	boolean unbindA() {
		return unbind();
	}

	boolean unbindAll() {
		return unbind();
	}

	boolean unbindActive() {
		return unbind();
	}

	/**
	 * clear, dispose, releaseFramebuffer, flushSurfaces and flushTargets all release the layer
	 * through reset.
	 */
	public void clear() {
		reset();
	}

	public void dispose() {
		reset();
	}

	public void releaseFramebuffer() {
		reset();
	}

	public void flushSurfaces() {
		reset();
	}

	public void flushTargets() {
		reset();
	}

	/**
	 * All five readiness names report isReady, so a layer that is not complete is also reported as
	 * not visible.
	 */
	public boolean isVisible() {
		return isReady();
	}

	public boolean isComplete() {
		return isReady();
	}

	public boolean isCompleteA() {
		return isReady();
	}

	public boolean hasPrimaryTarget() {
		return isReady();
	}

	public boolean hasPrimarySurface() {
		return isReady();
	}

	/**
	 * The copy names pass their arguments through unchanged and in order. The stretch names take
	 * no destination size either, so they copy copyWidth by rows like the rest.
	 */
	public void drawLayer(int srcX, int srcY, int copyWidth, int rows, int dstX, int dstY, boolean copyColors, boolean copyDepths) {
		renderLayer(srcX, srcY, copyWidth, rows, dstX, dstY, copyColors, copyDepths);
	}

	public void paintLayer(int srcX, int srcY, int copyWidth, int rows, int dstX, int dstY, boolean copyColors, boolean copyDepths) {
		renderLayer(srcX, srcY, copyWidth, rows, dstX, dstY, copyColors, copyDepths);
	}

	public void blitRegion(int srcX, int srcY, int copyWidth, int rows, int dstX, int dstY, boolean copyColors, boolean copyDepths) {
		renderLayer(srcX, srcY, copyWidth, rows, dstX, dstY, copyColors, copyDepths);
	}

	public void blitRegionA(int srcX, int srcY, int copyWidth, int rows, int dstX, int dstY, boolean copyColors, boolean copyDepths) {
		renderLayer(srcX, srcY, copyWidth, rows, dstX, dstY, copyColors, copyDepths);
	}

	public void blitRegionB(int srcX, int srcY, int copyWidth, int rows, int dstX, int dstY, boolean copyColors, boolean copyDepths) {
		renderLayer(srcX, srcY, copyWidth, rows, dstX, dstY, copyColors, copyDepths);
	}

	public void stretchTargetRect(int srcX, int srcY, int copyWidth, int rows, int dstX, int dstY, boolean copyColors, boolean copyDepths) {
		renderLayer(srcX, srcY, copyWidth, rows, dstX, dstY, copyColors, copyDepths);
	}

	public void stretchToTarget(int srcX, int srcY, int copyWidth, int rows, int dstX, int dstY, boolean copyColors, boolean copyDepths) {
		renderLayer(srcX, srcY, copyWidth, rows, dstX, dstY, copyColors, copyDepths);
	}

	public void blitRect(int srcX, int srcY, int copyWidth, int rows, int dstX, int dstY, boolean copyColors, boolean copyDepths) {
		renderLayer(srcX, srcY, copyWidth, rows, dstX, dstY, copyColors, copyDepths);
	}

	/**
	 * Every depth, stencil, snapshot, cached-state and model-buffer name here attaches the target
	 * as the depth target through attachDepth.
	 */
	public void setModelBuffer(EventSource target) {
		attachDepth(target);
	}

	public void applyModelBuffer(EventSource target) {
		attachDepth(target);
	}

	public void attachModelBuffer(EventSource target) {
		attachDepth(target);
	}

	public void setDepthAttachment(EventSource target) {
		attachDepth(target);
	}

	public void setDepthAttachmentA(EventSource target) {
		attachDepth(target);
	}

	public void setDepthAttachmentB(EventSource target) {
		attachDepth(target);
	}

	public void setDepthAttachmentC(EventSource target) {
		attachDepth(target);
	}

	public void applyDepthState(EventSource target) {
		attachDepth(target);
	}

	public void applyDepthSnapshot(EventSource target) {
		attachDepth(target);
	}

	public void applyStencilState(EventSource target) {
		attachDepth(target);
	}

	public void applyCachedState(EventSource target) {
		attachDepth(target);
	}

	/**
	 * assignItem and both colour names attach the target at the given index.
	 */
	public void assignItem(int index, Lifecycle target) {
		attachColor(index, target);
	}

	public void setColorAttachment(int index, Lifecycle target) {
		attachColor(index, target);
	}

	public void setColorTarget(int index, Lifecycle target) {
		attachColor(index, target);
	}

	/**
	 * The offset names return the plain height, not an offset.
	 */
	public int getHeightOffset() {
		return getHeight();
	}

	public int getCurrentHeight() {
		return getHeight();
	}

	public int getHeightA() {
		return getHeight();
	}

	public int getHeightB() {
		return getHeight();
	}

	public int getBoundHeight() {
		return getHeight();
	}

	public int getSurfaceHeight() {
		return getHeight();
	}

	public int getTargetHeight() {
		return getHeight();
	}

	/**
	 * The width names, including getWidthOffset, return the plain width.
	 */
	public int getWidthOffset() {
		return getWidth();
	}

	public int getWidthA() {
		return getWidth();
	}

	public int getWidthB() {
		return getWidth();
	}

	public int getBoundWidth() {
		return getWidth();
	}

	public int getSurfaceWidth() {
		return getWidth();
	}

	public int getTargetWidth() {
		return getWidth();
	}

	/**
	 * The step of an actor whose forced move has not started yet (ScriptOps2.walkActor, before
	 * opMoveCamera's interpolation takes over): the actor closes in on the move's start point in
	 * equal parts over the cycles left until the move starts (the caller's clock, which it tested to
	 * be before the start), stops walking and turns to the move's direction, as opMoveCamera does.
	 */
	static final void relocate(Actor actor, byte dummy) {
		// The cycles left before the forced move starts. The caller has already tested the clock
		// to be before the start, so this is at least 1 and the divisions below cannot be by zero.
		int remaining = -1057977751 * actor.forceMoveStartCycle - client.viewDistance;
		// The start point in transform units, with the actor's scale times 256 added on each axis.
		int startX = -321889792 * actor.forceMoveStartX + actor.getScale((byte) 98) * 256;
		int startZ = actor.forceMoveStartY * -72100352 + actor.getScale((byte) 58) * 256;
		Handler position = actor.getTransform().translation;
		int x = (int) position.x;
		int z = (int) position.z;
		// The actor covers an equal part each cycle. For example, 600 units away with 3 cycles
		// left moves 200 now, then 200 of the remaining 400 over 2 cycles, and it arrives as the
		// move starts. Integer division truncates, and later cycles pick up the remainder.
		actor.setPosition(x + (startX - x) / remaining, (int) position.y, z + (startZ - z) / remaining);
		// Zeroing walkSpeed stops any walk, so only this step moves the actor.
		actor.walkSpeed = 0;
		actor.moveToward(380868067 * actor.forceMoveDirection, false, (byte) 124);
	}
}
