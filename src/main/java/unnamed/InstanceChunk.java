package unnamed;

/**
 * One copied map chunk of an instanced region: where it is taken from, where it goes, its size and rotation.
 */
public class InstanceChunk extends Node2 {

	/** The chunks of the current instanced region, walked when the region is built and drawn; held nowhere else. */
	static PacketSink list = new PacketSink();

	/**
	 * Plain copy parameters of one chunk; nothing here sets or checks them.
	 */
	int rotation;

	int sourceX;

	int sourceY;

	int destX;

	int destY;

	int sourceLevel;

	int destLevel;

	int width;

	int length;
}
