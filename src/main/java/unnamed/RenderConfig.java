/*
 * Holds public render settings on a LinkedNode, alongside the constants 8191 and 12. The empty
 * constructor leaves every field at its Java default.
 */
package unnamed;

public class RenderConfig extends LinkedNode
{

	public boolean enabled;
	public int colorDepth;
	public int width;
	public int height;
	public int originX;
	public int scale;
	public static final int MAX_INDEX = 8191;
	public static final int DEFAULT_SIZE = 12;
	public short shortValue;
	public int depth;


	RenderConfig()
	{
	}
}
