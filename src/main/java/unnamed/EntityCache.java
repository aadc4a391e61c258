/*
 * Configures a WorldState that holds AudioStreams entries, using BitLayout.Type30 and a size
 * argument of 16.
 */
package unnamed;

public class EntityCache extends WorldState {

	public EntityCache(Context3 flags, Archive references, Buffer buffer) {
		super(flags, references, buffer, BitLayout.Type30, 16, new TypeHolder(AudioStreams.class));
		try {
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "alp.<init>(" + ')');
		}
	}
}
