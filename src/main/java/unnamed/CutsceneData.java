package unnamed;

/**
 * Holder of the data block that the server's CUTSCENE packet (SceneLoader) sends after the cutscene id
 * and the instance chunk count: the packet copies its dataLength bytes here. No reader of the block is
 * in the tree.
 */
public class CutsceneData {

	/** The data block of the last CUTSCENE packet, null before the first one. */
	static ByteReader buffer;
}
