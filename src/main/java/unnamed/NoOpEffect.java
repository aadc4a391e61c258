/*
 * Implements VertexBuffer's finish, reset, start and stop as empty bodies and passes the element
 * sets to the superclass.
 */
package unnamed;

public class NoOpEffect extends VertexBuffer {

	@Override
	public void finish() {
	}

	@Override
	public void reset() {
	}

	@Override
	public void start() {
	}

	@Override
	public void stop() {
	}

	NoOpEffect(VertexElementSet[] elements) {
		super(elements);
	}

}
