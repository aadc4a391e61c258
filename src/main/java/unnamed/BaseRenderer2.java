/*
 * Abstract base for renderers bound to a RenderContext. It stores the owner in screen and creates
 * its own layout, matrix and Handler objects at construction. Matrix callbacks and flag setters
 * are left to subclasses.
 */
package unnamed;

public abstract class BaseRenderer2 {

	public final LayoutData layout = new LayoutData();
	public Stream2 handler;
	public final Matrix buffer = new Matrix();
	public int index;
	protected RenderContext screen;
	public final Handler state = new Handler();
	public float progress = 0.0F;

	BaseRenderer2(RenderContext owner) {
		this.screen = owner;
	}

	public abstract void onRefresh(Matrix matrix);

	public abstract void attachBuffer(Matrix matrix);

	public abstract void onAttach(Matrix matrix);

	public abstract void onDetach(Matrix matrix);

	public abstract void setEnabled(int value, boolean flag);

	public abstract void setVisible(boolean flag);

	public abstract void setSelected(int value, boolean flag);

	public abstract void setFocused(boolean flag);

	public abstract void setIndex(int value, boolean flag);
}
