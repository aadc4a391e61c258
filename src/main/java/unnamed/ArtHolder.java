package unnamed;

/**
 * Holds a reference to an {@link ArtSource}.
 *
 * @see ArtSource
 * @see BaseNode
 */
public class ArtHolder extends BaseNode {
	/** The referenced art source. */
	ArtSource art;

	/**
	 * Creates an {@link ArtHolder} for an {@link ArtSource} instance.
	 *
	 * @param src the art source to reference
	 */
	public ArtHolder(ArtSource src) {
		try {
			// Any runtime failure is rethrown through ErrorWrapper with this constructor's tag.
			this.art = src;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("apc.<init>(").append(')').toString());
		}
	}
}
