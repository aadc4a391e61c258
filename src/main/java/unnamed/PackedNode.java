/*
 * Holds a scene object with six extra int fields read after the shared SceneObject2 block, and
 * also hosts a script branch on two stacked longs and a converter to byte arrays. decode reads the
 * base with SceneObject2.readFrom, then six smart values, and passes each base field times a fixed
 * constant to the constructor, which scales the six extras by their own constants before storing
 * them. Both model getters return WidgetMode.GAMMA.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.util.Arrays;

public class PackedNode extends SceneObject2 {

	public final int layer2;
	public final int sizeY;
	public final int sizeX;
	public final int flags2;
	public final int offsetX;
	public final int offsetY;

	@Override
	public WidgetMode getDefaultModel() {
		return WidgetMode.GAMMA;
	}

	PackedNode(Scaling scaling, LevelKind cacheHolder, int x1, int y1, int x2, int y2, int layer, int rotation, int flags, int first, int second, int third, int fourth, int fifth, int sixth) {
		super(scaling, cacheHolder, x1, y1, x2, y2, layer, rotation, flags);

		try {
			// The first argument goes to sizeX and the second to sizeY; each field keeps its
			// argument times a fixed int constant, wrapping on overflow.
			this.sizeX = first * -544705083;
			this.sizeY = second * 255128217;
			this.layer2 = third * -1772186185;
			this.flags2 = fourth * -927584551;
			this.offsetX = fifth * -694963317;
			this.offsetY = sixth * 2020422991;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "agk.<init>(" + ')');
		}
	}

	@Override
	public WidgetMode getModel(int unused) {
		try {
			return WidgetMode.GAMMA;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "agk.i(" + ')');
		}
	}

	public static SceneObject2 decode(ByteReader reader) {
		SceneObject2 base = SceneObject2.readFrom(reader);
		int first = reader.readSmart((byte) 36);
		int second = reader.readSmart((byte) 21);
		int third = reader.readSmart((byte) -25);
		int fourth = reader.readSmart((byte) -47);
		int fifth = reader.readSmart((byte) 70);
		int sixth = reader.readSmart((byte) -21);
		// base.width and base.height fill the x2 and y2 parameters of the constructor.
		return new PackedNode(base.shape, base.material, base.x1 * 1373047075, base.y1 * 1026796733, base.width * 985421493, base.height * -1938809757, base.layer * 1132459143, base.rotation * -899030747, base.flags * -222075505, first, second, third, fourth, fifth, sixth);
	}

	// Pops two values and jumps by the inline offset when the first is not less than the second.
	static final void branchIfGreaterOrEqual(ScriptFrame frame, int unused) {
		try {
			frame.altStackSize -= 931367834;
			// Compares the long at the new scaled stack index with the long in the slot right
			// after it.
			if (frame.longStack[frame.altStackSize * -83841275] >= frame.longStack[frame.altStackSize * -83841275 + 1]) {
				frame.pc += frame.intOperands[frame.pc * 2062372493] * -227138491;
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "agk.bv(" + ')');
		}
	}

	public static byte[] toByteArray(Object data, boolean copy, int unused) {
		try {
			if (data == null) {
				return null;
			} else if (data instanceof byte[]) {
				byte[] bytes = (byte[]) data;
				return copy ? Arrays.copyOf(bytes, bytes.length) : bytes;
			} else if (data instanceof ByteBuffer) {
				ByteBuffer buffer = (ByteBuffer) data;
				// The array spans the buffer's whole capacity and is filled from position 0, so
				// the limit must equal the capacity or get throws BufferUnderflowException; the
				// position is left at the end, and copy has no effect here since a new array is
				// always made.
				byte[] bytes = new byte[buffer.capacity()];
				buffer.position(0);
				buffer.get(bytes);
				return bytes;
			} else {
				throw new IllegalArgumentException();
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "agk.i(" + ')');
		}
	}
}
