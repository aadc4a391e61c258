/*
 * Shows an effect at a tile given by the stream, with a label, a variant and one more value. Draw,
 * update and release each make the same TickScheduler.showEffect call for the current level and
 * the terrain height under the tile, differing only in the final byte.
 */
package unnamed;

public class EffectAction extends Component2 {
	final int variant;
	final int tileX;
	final int tileY;
	final String label;
	final int extra;

	@Override
	public void draw(byte check) {
		try {
			// The height is looked up from SceneLoader at call time for the current level, so the
			// effect follows the terrain loaded at that moment rather than when the action was
			// read.
			TickScheduler.showEffect(436150667 * Container2.spareCount, this.tileX * 831466977, this.tileY * -1855191237, SceneLoader.getTileHeight(this.tileX * 831466977, this.tileY * -1855191237, Container2.spareCount * 436150667, 1709190272), this.extra * -1190978507, this.variant * 283638753, this.label, (byte) 25);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "aeq.i(" + ')');
		}
	}

	@Override
	public void update() {
		// Same call as draw but without the exception wrapping; a change to the arguments must be
		// made in all three hooks.
		TickScheduler.showEffect(436150667 * Container2.spareCount, this.tileX * 831466977, this.tileY * -1855191237, SceneLoader.getTileHeight(this.tileX * 831466977, this.tileY * -1855191237, Container2.spareCount * 436150667, 2015482674), this.extra * -1190978507, this.variant * 283638753, this.label, (byte) -103);
	}

	@Override
	public void release() {
		TickScheduler.showEffect(436150667 * Container2.spareCount, this.tileX * 831466977, this.tileY * -1855191237, SceneLoader.getTileHeight(this.tileX * 831466977, this.tileY * -1855191237, Container2.spareCount * 436150667, 1226782591), this.extra * -1190978507, this.variant * 283638753, this.label, (byte) 24);
	}

	EffectAction(ByteReader reader) {
        super(reader);
        try {
            // The read order (two unsigned shorts, a string, a signed int, then an unsigned short)
            // differs from the field order and must match the stream.
            this.tileX = reader.readUnsignedShort(1780791789) * 1750193697;
            this.tileY = reader.readUnsignedShort(1780791789) * 1459304947;
            this.label = reader.readString((byte) 47);
            this.variant = reader.readInt(1788582040) * -446068703;
            this.extra = reader.readUnsignedShort(1780791789) * -1342417379;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "aeq.<init>(" + ')');
        }
    }
}
