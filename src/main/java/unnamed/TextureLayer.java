/*
 * Configures a WorldState with BitLayout.Type3, 64 and a TaskFactory built from indexBuffer, and
 * adds nothing else.
 */
package unnamed;

public class TextureLayer extends WorldState {

	public TextureLayer(Context3 context, Archive archive, Buffer dataBuffer, Buffer indexBuffer) {
		super(context, archive, dataBuffer, BitLayout.Type3, 64, new TaskFactory(indexBuffer));
	}
}
