package unnamed;

/**
 * Component kind 29 of Component2.fromStreamA: the positioned effect task that EffectWidget implements (mapping by kind inferred, no caller names it).
 */
public class ImageComponent extends EffectWidget {

	ImageComponent(ByteReader buffer) {
		// All reading is done by EffectWidget's constructor; this kind adds no fields.
		super(buffer);
	}
}
