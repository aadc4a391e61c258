package unnamed;

/**
 * Component kind 0 of Component2.fromStreamA. Its payload after the tag is not known from the tree: it reads nothing more and each step does
 * nothing.
 */
public class TextComponent extends Component2 {

	TextComponent(ByteReader buffer) {
		// Only the base constructor reads; this kind consumes no further bytes.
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
