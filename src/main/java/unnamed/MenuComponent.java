package unnamed;

/**
 * Component kind 10 of Component2.fromStreamA. Its payload after the tag is not known from the tree: it reads nothing more and each step does
 * nothing.
 */
public class MenuComponent extends Component2 {

	/**
	 * Nothing is read beyond what Component2 reads, so the stream stays right after the tag.
	 */
	MenuComponent(ByteReader buffer) {
		super(buffer);
	}

	@Override
	public void update() {
	}

	@Override
	public void draw(byte dummy) {
	}

	@Override
	public void release() {
	}
}
