package unnamed;

/**
 * Component kind 15 of Component2.fromStreamA: the client-state reset step that PlayerTask implements (mapping by kind inferred, no caller names it).
 */
public class ScriptComponent extends PlayerTask {

	ScriptComponent(ByteReader buffer) {
		// All of the component's fields are read by PlayerTask's constructor from buffer.
		super(buffer);
	}
}
