package unnamed;

/**
 * Holds a reference to a {@link ModelEntity3} instance.
 *
 * @see ModelEntity3
 * @see BaseNode
 */
public class StateHolder2 extends BaseNode {
	/** The referenced entity. */
	ModelEntity3 entity;

	/**
	 * Creates a {@link StateHolder2} for a {@link ModelEntity3} instance.
	 *
	 * @param entity the entity to reference
	 */
	public StateHolder2(ModelEntity3 entity) {
		try {
			// Any runtime failure is rethrown through ErrorWrapper with this constructor's tag.
			this.entity = entity;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("apf.<init>(").append(')').toString());
		}
	}

	/** Takes the holder out of its table (Node2.unlink), as ScriptHelper drops the sound at a tile whose id becomes -1. */
	void markDirty(byte dummy) {
		this.unlink(dummy);
	}
}
