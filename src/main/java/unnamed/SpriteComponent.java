package unnamed;

/**
 * Component kind 2 of Component2.fromStreamA: the scene-object render step that SpriteEffect implements (mapping by kind inferred, no caller names it).
 */
public class SpriteComponent extends SpriteEffect {

	SpriteComponent(ByteReader buffer) {
		// Reads nothing itself; all of its payload is read by SpriteEffect's constructor.
		super(buffer);
	}
}
