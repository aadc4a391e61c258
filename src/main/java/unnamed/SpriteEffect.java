/*
 * Reads three more values after the ConditionalComponent fields. On draw, update and release it
 * queues the same action on the actor of scene object bankIndex, passing configId, flags shifted
 * left 16 bits, slot, renderParam and renderMode. hashNoise is a standalone integer hash of a grid
 * point.
 */
package unnamed;

public class SpriteEffect extends ConditionalComponent {

	final int bankIndex;

	final int renderMode;

	final int renderParam;

	SpriteEffect(ByteReader reader) {
		super(reader);
		// Read order is fixed by the stream: unsigned big-endian short, unsigned byte, then
		// unsigned big-endian short.
		bankIndex = reader.getUnsignedShortBE(1780791789) * 647877007;
		renderMode = reader.getUnsignedByte((short) -25876) * -100631575;
		renderParam = reader.getUnsignedShortBE(1780791789) * -787391803;
	}

	@Override
	public void draw(byte dummy) {
		try {
			GameRegistry.sceneObjects[bankIndex * 713305455].getActor(-2106147680).queueAction(configId * 534715339, -1767455153 * flags << 16, this.slot * -1033105923, -413461491 * renderParam, false, -636089255 * renderMode, -16154722);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "anh.i(" + ')');
		}
	}

	@Override
	public void update() {
		GameRegistry.sceneObjects[bankIndex * 713305455].getActor(-2030665597).queueAction(configId * 534715339, -1767455153 * flags << 16, this.slot * -1033105923, -413461491 * renderParam, false, -636089255 * renderMode, -678423027);
	}

	@Override
	public void release() {
		GameRegistry.sceneObjects[bankIndex * 713305455].getActor(-2090797750).queueAction(configId * 534715339, -1767455153 * flags << 16, this.slot * -1033105923, -413461491 * renderParam, false, -636089255 * renderMode, -852064904);
	}

	static final int hashNoise(int x, int y, int dummy) {
		try {
			// Mixes x + 57·y with a shift-xor and a cubic polynomial under wrapping overflow,
			// masks it non-negative and keeps bits 19 to 26, giving 0 to 255. Example: (0,0)
			// leaves seed 0, so 1376312589 >> 19 = 2625, and 2625 & 255 = 65.
			int seed = x + y * 57;
			seed ^= seed << 13;
			return (seed * (seed * seed * 15731 + 789221) + 1376312589 & 2147483647) >> 19 & 255;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "anh.u(" + ')');
		}
	}
	
}
