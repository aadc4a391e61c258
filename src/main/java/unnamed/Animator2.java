package unnamed;

/**
 * Base of the wall entities a scene tile holds in its two wall slots (ScriptFrame2.primaryMaterial and secondaryMaterial).
 */
public abstract class Animator2 extends RenderTarget {

	/**
	 * Direction/size bits of the wall, from SpriteBlock.selectTable.
	 */
	public short typeMask;

	Animator2(Context2 context, int x, int y, int z, int level, int plane, int typeMask) {
		super(context);
		this.level = (byte) level;
		this.plane = (byte) plane;
		this.typeMask = (short) typeMask;
	}
}
