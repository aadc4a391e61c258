/*
 * Records which Direct3D surfaces make up a render-target set, up to four colour slots and one
 * depth-stencil surface, and pushes them to the device through jagdx. Every attach path checks the
 * new surface against the shared boundWidth and boundHeight: it adopts the surface's size when
 * nothing is bound and throws when the sizes differ. It then sets or clears a bit in boundFlags
 * and resets the size to zero once the last bit clears. While active is false, changes are only
 * recorded; the rebinding methods push every recorded surface and set active, and the unbinding
 * methods detach slots 1 to 3 and depth and clear it.
 */
package unnamed;

import jagdx.IDirect3DDevice;
import jagdx.IUnknown;

public class RenderTargetState extends VisibilityToggleHandler {

	final Lifecycle2[] colorTargets;

	// bits 0-3 mark bound color slots, 0x10 marks a bound depth surface
	int boundFlags;

	/**
	 * Shared size of everything bound: zero when boundFlags is zero, otherwise the size of the
	 * first surface attached.
	 */
	int boundWidth;

	int boundHeight;

	final RenderDevice device;

	/**
	 * When true, attach and detach calls go straight to the device; when false they are only
	 * recorded and take effect at the next rebind.
	 */
	boolean active;

	RenderTargetHandle depthTarget = null;

	static final int MAX_TARGETS = 16;

	@Override
	public int getBoundHeight() {
		return boundHeight;
	}

	boolean setColorTarget(int index, long surface) {
		// Returns whatever jagdx.z.i gives for SetRenderTarget's result on this slot.
		// bindColorTarget, setRenderTargetSlot and bindRenderSlot make the same call.
		return jagdx.z.i(IDirect3DDevice.SetRenderTarget(device.device, index, surface));
	}

	@Override
	public int getSurfaceHeight() {
		return boundHeight;
	}

	/**
	 * The depth surface is released before the colour targets are paused, and the slot references
	 * stay in place afterwards. releaseTargets and clearTargets do the same, in the same order.
	 */
	void releaseAll() {
		if (depthTarget != null)
			depthTarget.release();
		for (int index = 0; index < colorTargets.length; ++index)
			if (colorTargets[index] != null)
				colorTargets[index].pause();
	}

	@Override
	public void applyDepthState(EventSource region) {
		// A non-null region that is not a RenderTargetHandle throws ClassCastException.
		// applyDepthSnapshot, applyStencilState and applyCachedState share this exact body.
		RenderTargetHandle tdepth = (RenderTargetHandle) region;
		if (region != null) {
			if (boundFlags != 0) {
				// Example: with a 640x480 colour slot bound, a 640x480 depth surface is accepted.
				// A 1024x768 one throws RuntimeException before any field changes.
				if (boundWidth != tdepth.getWidth() || boundHeight != tdepth.getHeight())
					throw new RuntimeException();
			} else {
				// Only the first attachment adopts a size, and then it calls refreshIfPrimary.
				boundHeight = tdepth.getHeight();
				boundWidth = tdepth.getWidth();
				refreshIfPrimary();
			}
			boundFlags |= 0x10;
			depthTarget = tdepth;
			if (active)
				setDepthTarget(tdepth.getHandle());
		} else {
			boundFlags &= ~0x10;
			depthTarget = null;
			if (active)
				setDepthTarget(0L);
			// Once the depth surface is the last thing detached, the shared size resets, so the
			// next attachment of any size is accepted.
			if (boundFlags == 0) {
				boundHeight = 0;
				boundWidth = 0;
			}
		}
	}

	boolean bindColorTarget(int index, long surface) {
		return jagdx.z.i(IDirect3DDevice.SetRenderTarget(device.device, index, surface));
	}

	@Override
	public int getTargetHeight() {
		return boundHeight;
	}
	
	

	@Override
	public boolean hasPrimaryTarget() {
		return colorTargets[0] != null;
	}

	@Override
	public void applyDepthSnapshot(EventSource region) {
		RenderTargetHandle tdepth = (RenderTargetHandle) region;
		if (region != null) {
			if (boundFlags != 0) {
				if (boundWidth != tdepth.getWidth() || boundHeight != tdepth.getHeight())
					throw new RuntimeException();
			} else {
				boundHeight = tdepth.getHeight();
				boundWidth = tdepth.getWidth();
				refreshIfPrimary();
			}
			boundFlags |= 0x10;
			depthTarget = tdepth;
			if (active)
				setDepthTarget(tdepth.getHandle());
		} else {
			boundFlags &= ~0x10;
			depthTarget = null;
			if (active)
				setDepthTarget(0L);
			if (boundFlags == 0) {
				boundHeight = 0;
				boundWidth = 0;
			}
		}
	}

	@Override
	boolean unbindAll() {
		// Slot 0 stays bound on the device; only slots 1 to 3 holding a recorded target, and the
		// depth surface, are cleared. The records are kept, so a later rebind restores them.
		// unbindActive has the same body.
		for (int i = 1; i < 4; i++) {
			if (this.colorTargets[i] != null)
				bindColorTarget(i, 0L);
		}
		if (this.depthTarget != null)
			setDepthTarget(0L);
		this.active = false;
		return true;
	}

	@Override
	public void stretchToTarget(int surface, int rdepthSurface, int x0, int y0, int dx, int dy, boolean flip, boolean sync) {
		if (flip) {
			// Copies from colour slot 0 into the device's current target 0. GetRenderTarget hands
			// back a surface reference that must be given up with IUnknown.Release after the copy.
			// colorTargets[0] must be set whenever flip is true, or this throws
			// NullPointerException.
			long rsurface = IDirect3DDevice.GetRenderTarget(device.device, 0);
			IDirect3DDevice.StretchRect(this.device.device, this.colorTargets[0].getTickCount(), surface, rdepthSurface, x0, y0, rsurface, dx, dy, x0, y0, 0);
			IUnknown.Release(rsurface);
		}
	}

	@Override
	public void flushSurfaces() {
		if (this.depthTarget != null)
			this.depthTarget.flush();
		for (int i = 0; i < this.colorTargets.length; i++)
			if (this.colorTargets[i] != null)
				this.colorTargets[i].onInit();
	}

	void releaseTargets() {
		if (this.depthTarget != null)
			this.depthTarget.release();
		for (int i = 0; i < this.colorTargets.length; i++)
			if (this.colorTargets[i] != null)
				this.colorTargets[i].pause();
	}

	@Override
	protected void finalize() throws Throwable {
		releaseTargets();
		super.finalize();
	}

	@Override
	boolean onHoverEnd() {
		// Pushes slots 0 to 3 and then depth, skipping empty ones, and marks the state active so
		// later attach calls go straight to the device. onFocusLost and onDragEnd do the same, and
		// all three return super.onHoverEnd's result.
		for (int index = 0; index < 4; ++index) {
			Lifecycle2 colorTarget = this.colorTargets[index];
			if (colorTarget != null)
				bindColorTarget(index, colorTarget.getTickCount());
		}
		if (this.depthTarget != null)
			setDepthTarget(this.depthTarget.getHandle());
		this.active = true;
		return super.onHoverEnd();
	}

	@Override
	boolean onFocusLost() {
		for (int index = 0; index < 4; ++index) {
			Lifecycle2 colorTarget = this.colorTargets[index];
			if (colorTarget != null)
				bindColorTarget(index, colorTarget.getTickCount());
		}
		if (this.depthTarget != null)
			setDepthTarget(this.depthTarget.getHandle());
		this.active = true;
		return super.onHoverEnd();
	}

	@Override
	public void setColorSlot(int slot, TextureRange region) {
		// slot must lie in 0..3, the length of colorTargets. Its bit, 1 << slot, is what
		// boundFlags tracks; for example, slot 2 sets 0x4. setTargetSlot has the same body.
		int bit = 1 << slot;
		Lifecycle2 lifecycle = (Lifecycle2) region;
		if (region != null) {
			if (boundFlags != 0) {
				if (boundWidth != lifecycle.getWidth() || boundHeight != lifecycle.getHeight())
					throw new RuntimeException();
			} else {
				boundHeight = lifecycle.getHeight();
				boundWidth = lifecycle.getWidth();
				refreshIfPrimary();
			}
			boundFlags |= bit;
			this.colorTargets[slot] = lifecycle;
			if (this.active)
				bindColorTarget(slot, lifecycle.getTickCount());
		} else {
			boundFlags &= ~bit;
			this.colorTargets[slot] = null;
			if (this.active)
				bindColorTarget(slot, 0L);
			if (boundFlags == 0) {
				boundHeight = 0;
				boundWidth = 0;
			}
		}
	}

	@Override
	public int getBoundWidth() {
		return boundWidth;
	}

	@Override
	public void applyStencilState(EventSource region) {
		RenderTargetHandle tdepth = (RenderTargetHandle) region;
		if (region != null) {
			if (boundFlags != 0) {
				if (boundWidth != tdepth.getWidth() || boundHeight != tdepth.getHeight())
					throw new RuntimeException();
			} else {
				boundHeight = tdepth.getHeight();
				boundWidth = tdepth.getWidth();
				refreshIfPrimary();
			}
			boundFlags |= 0x10;
			depthTarget = tdepth;
			if (active)
				setDepthTarget(tdepth.getHandle());
		} else {
			boundFlags &= ~0x10;
			depthTarget = null;
			if (active)
				setDepthTarget(0L);
			if (boundFlags == 0) {
				boundHeight = 0;
				boundWidth = 0;
			}
		}
	}

	@Override
	public void applyCachedState(EventSource region) {
		RenderTargetHandle tdepth = (RenderTargetHandle) region;
		if (region != null) {
			if (boundFlags != 0) {
				if (boundWidth != tdepth.getWidth() || boundHeight != tdepth.getHeight())
					throw new RuntimeException();
			} else {
				boundHeight = tdepth.getHeight();
				boundWidth = tdepth.getWidth();
				refreshIfPrimary();
			}
			boundFlags |= 0x10;
			depthTarget = tdepth;
			if (active)
				setDepthTarget(tdepth.getHandle());
		} else {
			boundFlags &= ~0x10;
			depthTarget = null;
			if (active)
				setDepthTarget(0L);
			if (boundFlags == 0) {
				boundHeight = 0;
				boundWidth = 0;
			}
		}
	}

	@Override
	public boolean hasPrimarySurface() {
		return colorTargets[0] != null;
	}

	@Override
	boolean unbindActive() {
		for (int i = 1; i < 4; i++) {
			if (this.colorTargets[i] != null)
				bindColorTarget(i, 0L);
		}
		if (this.depthTarget != null)
			setDepthTarget(0L);
		this.active = false;
		return true;
	}

	@Override
	public void stretchTargetRect(int x0, int y0, int x1, int y1, int x2, int y2, boolean enabled, boolean sync) {
		if (enabled) {
			long surface = IDirect3DDevice.GetRenderTarget(this.device.device, 0);
			IDirect3DDevice.StretchRect(this.device.device, this.colorTargets[0].getTickCount(), x0, y0, x1, y1, surface, x2, y2, x1, y1, 0);
			IUnknown.Release(surface);
		}
	}

	@Override
	public void blitRect(int x0, int y0, int x1, int y1, int x2, int y2, boolean detail, boolean flip) {
		if (detail) {
			long surface = IDirect3DDevice.GetRenderTarget(this.device.device, 0);
			IDirect3DDevice.StretchRect(this.device.device, this.colorTargets[0].getTickCount(), x0, y0, x1, y1, surface, x2, y2, x1, y1, 0);
			IUnknown.Release(surface);
		}
	}

	@Override
	public void flushTargets() {
		if (this.depthTarget != null)
			this.depthTarget.flush();
		for (int i = 0; i < this.colorTargets.length; i++)
			if (this.colorTargets[i] != null)
				this.colorTargets[i].onInit();
	}

	@Override
	public int getSurfaceWidth() {
		return boundWidth;
	}

	@Override
	public int getTargetWidth() {
		return boundWidth;
	}

	@Override
	boolean onDragEnd() {
		for (int index = 0; index < 4; ++index) {
			Lifecycle2 colorTarget = this.colorTargets[index];
			if (colorTarget != null)
				bindColorTarget(index, colorTarget.getTickCount());
		}
		if (this.depthTarget != null)
			setDepthTarget(this.depthTarget.getHandle());
		this.active = true;
		return super.onHoverEnd();
	}

	@Override
	public void setTargetSlot(int index, TextureRange target) {
		int bit = 1 << index;
		Lifecycle2 rtarget = (Lifecycle2) target;
		if (target != null) {
			if (boundFlags != 0) {
				if (boundWidth != rtarget.getWidth() || boundHeight != rtarget.getHeight())
					throw new RuntimeException();
			} else {
				boundHeight = rtarget.getHeight();
				boundWidth = rtarget.getWidth();
				refreshIfPrimary();
			}
			boundFlags |= bit;
			this.colorTargets[index] = rtarget;
			if (this.active)
				bindColorTarget(index, rtarget.getTickCount());
		} else {
			boundFlags &= ~bit;
			this.colorTargets[index] = null;
			if (this.active)
				bindColorTarget(index, 0L);
			if (boundFlags == 0) {
				boundHeight = 0;
				boundWidth = 0;
			}
		}
	}

	RenderTargetState(RenderDevice device) {
		super(device);
		// Always four colour slots, matching the 0..3 range that the bind loops walk.
		this.colorTargets = new Lifecycle2[4];
		this.device = device;
	}

	void disposeTargets() throws Throwable {
		releaseTargets();
		super.finalize();
	}

	void disposeSurfaces() throws Throwable {
		releaseTargets();
		super.finalize();
	}

	boolean setDepthTarget(long depth) {
		// Same jagdx.z.i wrapping, for SetDepthStencilSurface. Passing 0 detaches the depth
		// surface, as the detach paths do.
		return jagdx.z.i(IDirect3DDevice.SetDepthStencilSurface(device.device, depth));
	}

	boolean setRenderTargetSlot(int slot, long target) {
		return jagdx.z.i(IDirect3DDevice.SetRenderTarget(device.device, slot, target));
	}

	boolean bindRenderSlot(int renderPass, long depth) {
		return jagdx.z.i(IDirect3DDevice.SetRenderTarget(device.device, renderPass, depth));
	}

	boolean bindDepthTarget(long surface) {
		return jagdx.z.i(IDirect3DDevice.SetDepthStencilSurface(device.device, surface));
	}

	boolean bindDepthSurface(long surface) {
		return jagdx.z.i(IDirect3DDevice.SetDepthStencilSurface(device.device, surface));
	}

	void clearTargets() {
		if (this.depthTarget != null)
			this.depthTarget.release();
		for (int index = 0; index < this.colorTargets.length; ++index)
			if (this.colorTargets[index] != null)
				this.colorTargets[index].pause();
	}

	void disposeBindings() throws Throwable {
		releaseTargets();
		super.finalize();
	}

	/** The three layer slots, served by this target's own methods. */
	@Override
	public void renderLayer(int srcX, int srcY, int copyWidth, int rows, int dstX, int dstY, boolean copyColors, boolean copyDepths) {
		// copyColors becomes blitRect's detail flag, which decides whether colour slot 0 is copied
		// at all.
		blitRect(srcX, srcY, copyWidth, rows, dstX, dstY, copyColors, copyDepths);
	}

	@Override
	public boolean isReady() {
		return hasPrimaryTarget();
	}

	@Override
	public void reset() {
		flushTargets();
	}

	@Override
	public void attachDepth(EventSource target) {
		applyDepthState(target);
	}

	/** The colour targets of a Direct3D layer are Direct3D targets, which are texture ranges too. */
	@Override
	public void attachColor(int index, Lifecycle target) {
		setColorSlot(index, (TextureRange) target);
	}

	@Override
	public int getWidth() {
		return getBoundWidth();
	}

	@Override
	public int getHeight() {
		return getBoundHeight();
	}

	/** Binding rebinds every recorded colour slot and the depth surface and marks the state active. */
	@Override
	boolean bind() {
		return onFocusLost();
	}
}
