/*
 * Holds a layer byte, two materials, two models, an animation, a payload list and three offsets,
 * and links to another instance through next. Its two static helpers are separate from that state,
 * and both rethrow a RuntimeException through ExceptionWrapper with a short tag.
 */
package unnamed;

public class ScriptFrame2 {
	public Animator2 primaryMaterial;
	short opacity;
	public byte layer;
	public Animator2 secondaryMaterial;
	public AbstractTile primaryModel;
	public MoveStrategy animation;
	public AbstractTile secondaryModel;
	AbstractOverlayTile transform;
	public PooledNode payloadList;
	short offsetX;
	short offsetY;
	short offsetZ;
	public ScriptFrame2 next;

	public ScriptFrame2(int layer) {
		try {
			// The cast keeps only the low 8 bits, so a layer of 300 is stored as 44.
			this.layer = (byte) layer;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("st.<init>(").append(')').toString());
		}
	}

	static final void dispatchScriptOp(ColorTable table, byte[] firstData, byte[] secondData, ScriptFrame frame, int unused) {
		try {
			// Script values 1 to 10 become indices 0 to 9; anything else, 0 included, throws and
			// is rewrapped below.
			int index = frame.intStack[(frame.intStackSize -= 1542421643) * -524809437] - 1;
			if (index >= 0 && index <= 9) {
				PlayerSync.setCacheData(table, index, firstData, secondData, frame, 1816253574);
			} else {
				throw new RuntimeException();
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("st.kw(").append(')').toString());
		}
	}

	/**
	 * Copies a width by height rectangle between row-major arrays that may have different strides;
	 * a null srcIndices copies only values, a null srcValues copies only indices, otherwise both
	 * move together.
	 */
	static void copyBlock(int srcStride, int dstStride, int[] srcIndices, int[] dstIndices, float[] srcValues, float[] dstValues, int srcX,
			int srcY, int dstX, int dstY, int width, int height, int unused) {
		try {
		int srcPos = srcY * srcStride + srcX;
		int dstPos = dstY * dstStride + dstX;
		// With srcStride 8, srcX 2, srcY 1 and width 3, a row copies positions 10 to 12 and the
		// skip of 5 moves 13 on to 18, the same column one row down.
		int srcSkip = srcStride - width;
		int dstSkip = dstStride - width;
		if (null == srcIndices) {
		    for (int row = 0; row < height; ++row) {
		        int rowEnd = width + srcPos;

		        while (srcPos < rowEnd) {
		            dstValues[dstPos++] = srcValues[srcPos++];
		        }

		        srcPos += srcSkip;
		        dstPos += dstSkip;
		    }
		} else if (srcValues == null) {
		    for (int row = 0; row < height; ++row) {
		        int rowEnd = width + srcPos;

		        while (srcPos < rowEnd) {
		            dstIndices[dstPos++] = srcIndices[srcPos++];
		        }

		        srcPos += srcSkip;
		        dstPos += dstSkip;
		    }
		} else {
		    for (int row = 0; row < height; ++row) {
		        int rowEnd = srcPos + width;

		        while (srcPos < rowEnd) {
		            dstIndices[dstPos] = srcIndices[srcPos];
		            dstValues[dstPos++] = srcValues[srcPos++];
		        }

		        srcPos += srcSkip;
		        dstPos += dstSkip;
		    }
		}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("st.a(").append(')').toString());
		}
	}
}
