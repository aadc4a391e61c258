/*
 * Abstract base that stores its RenderContext owner and leaves refresh, start and stop to
 * subclasses.
 */
package unnamed;

public abstract class ComponentBase {

	public Stream2 handler;
	protected RenderContext owner;

	ComponentBase(RenderContext owner) {
		this.owner = owner;
	}

	public abstract void onRefresh();

	public abstract void onStart();

	public abstract void onStop();
}
