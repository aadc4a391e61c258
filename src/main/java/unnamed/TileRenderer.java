/*
 * Draws textured quads through a shared screen object by setting up two texture stages before each
 * draw. prepareFrame sets stage 0 to take colour and alpha from the bound texture, using this
 * renderer's transform and front facing. The focus and visibility overrides then disable stage 1
 * and end the batch. The index overrides instead set stage 1 to modulate and draw y quads from the
 * indexed buffer. Every canvas callback draws the given matrix at the screen's current canvas
 * position.
 */
package unnamed;

public final class TileRenderer extends BaseRenderer2 {
	@Override
	public void setVisible(boolean invert) {
		// The stored state is applied first so the stage settings that follow take effect over it
		// before endBatch.
		this.screen.applyState(this.state);
		this.screen.setColorOperation(1, BlendMode.DISABLED);
		this.screen.setAlphaOperation(1, BlendMode.DISABLED);
		this.prepareFrame();
		this.screen.endBatch();
	}

	@Override
	public void onRefresh(Matrix canvas) {
		// The position comes from the screen's canvas offset, not from the matrix.
		screen.drawCanvas(canvas, screen.canvasX, screen.canvasY);
	}

	public TileRenderer(RenderContext context)
	{
		super(context);
	}

	@Override
	public void attachBuffer(Matrix canvas) {
		screen.drawCanvas(canvas, screen.canvasX, screen.canvasY);
	}

	@Override
	public void setFocused(boolean invert) {
		this.screen.applyState(this.state);
		this.screen.setColorOperation(1, BlendMode.DISABLED);
		this.screen.setAlphaOperation(1, BlendMode.DISABLED);
		this.prepareFrame();
		this.screen.endBatch();
	}

	@Override
	public void onAttach(Matrix canvas) {
		screen.drawCanvas(canvas, screen.canvasX, screen.canvasY);
	}

	@Override
	public void onDetach(Matrix canvas) {
		screen.drawCanvas(canvas, screen.canvasX, screen.canvasY);
	}
	
	@Override
	public void setEnabled(int y, boolean reference) {
		// Stage-1 settings are addressed by index, so they hold even though prepareFrame then
		// makes stage 0 active.
		this.screen.setColorOperation(1, BlendMode.MODULATE);
		this.screen.setAlphaOperation(1, BlendMode.MODULATE);
		this.prepareFrame();
		// each quad uses 4 vertices and 2 triangles
		this.screen.drawIndexed(DrawMode.TRIANGLES, 0, 4 * y, 0, 2 * y);
	}

	@Override
	public void setSelected(int y, boolean reference) {
		this.screen.setColorOperation(1, BlendMode.MODULATE);
		this.screen.setAlphaOperation(1, BlendMode.MODULATE);
		this.prepareFrame();
		// For example, y = 3 draws 12 vertices from vertex 0 as 6 triangles from index 0.
		this.screen.drawIndexed(DrawMode.TRIANGLES, 0, 4 * y, 0, 2 * y);
	}
	void prepareFrame() {
		// Stage 0 is left as the active stage once this method returns.
		screen.setActiveStage(0);
		screen.bindTexture(this.handler);
		screen.setColorOperation(0, BlendMode.REPLACE);
		screen.setAlphaOperation(0, BlendMode.REPLACE);
		screen.setSamplerModes(TextureFormat2.DEFAULT, TextureFormat2.DEFAULT);
		// Loads this renderer's buffer into the screen's transform.
		screen.getTransform().set(this.buffer);
		screen.setFacing(Facing.FRONT);
	}
	/**
	 * Sets the same stage-0 state, in the same order, as prepareFrame.
	 */
	void prepareBackdrop() {
		screen.setActiveStage(0);
		screen.bindTexture(this.handler);
		screen.setColorOperation(0, BlendMode.REPLACE);
		screen.setAlphaOperation(0, BlendMode.REPLACE);
		screen.setSamplerModes(TextureFormat2.DEFAULT, TextureFormat2.DEFAULT);
		screen.getTransform().set(this.buffer);
		screen.setFacing(Facing.FRONT);
	}
	@Override
	public void setIndex(int y, boolean reference) {
		this.screen.setColorOperation(1, BlendMode.MODULATE);
		this.screen.setAlphaOperation(1, BlendMode.MODULATE);
		this.prepareFrame();
		// Identical to setSelected and setEnabled: y quads give 4 * y vertices and 2 * y
		// triangles.
		this.screen.drawIndexed(DrawMode.TRIANGLES, 0, 4 * y, 0, 2 * y);
	}
	
}
