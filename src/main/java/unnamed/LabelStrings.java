/*
 * Holds the three strings a label draws, namely key, value and hint, all fixed at construction.
 * The file also has static helpers: two script opcodes, a one-time frame rate adjustment, and a
 * packer that builds a long key for a scene object.
 */
package unnamed;

public class LabelStrings {

	final String keyText;
	final String valueText;
	final String hintText;

	LabelStrings(String keyText, String valueText, String hintText) {
		try {
			this.keyText = keyText;
			this.valueText = valueText;
			this.hintText = hintText;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "jf.<init>(" + ')');
		}
	}

	/**
	 * Moves intStackSize by the same step other opcodes use when reading one int, so the value is
	 * dropped without being read.
	 */
	static final void opDiscardInt(ScriptFrame stack, int unused) {
		try {
			stack.intStackSize -= 1542421643;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "jf.ad(" + ')');
		}
	}

	/**
	 * Does nothing once frameRateLocked is set. Otherwise it moves frameRate halfway toward 24, so
	 * 60 becomes 42, and sets both flags.
	 */
	public static final void updateFrameRate(int unused) {
		try {
			if (client.frameRateLocked) {
				return;
			}

			client.frameRate += (24.0F - client.frameRate) / 2.0F;
			client.frameRateChanged = true;
			client.frameRateLocked = true;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "jf.gn(" + ')');
		}
	}

	/**
	 * The script value is divided by 1000 before being passed on, so 500 becomes 0.5.
	 */
	static final void opSetVolume(ScriptFrame stack, byte unused) throws LoadException {
		try {
			ItemLookup.sceneRenderer.setVolume(stack.intStack[(stack.intStackSize -= 1542421643) * -524809437] / 1000.0F, -1155613495);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "jf.amy(" + ')');
		}
	}

	// packs x, y, type and orientation, with the object id in the upper 32 bits
	static long buildSpriteKey(Interactable object, int x, int y, int unused) {
		try {
			long bit22 = 4194304L;
			long signBit = Long.MIN_VALUE;
			EffectDefinition definition = (EffectDefinition) client.world.getObjectDefinitions((short) 1568).get(object.getId((byte) 0), -1044539431);
			// x takes bits 0 to 6, y starts at bit 7, type at bit 14 and orientation at bit 20,
			// and bit 30 is always set. The fields stay separate only while each fits below the
			// next one's start. For example, x 5 and y 3 give 389 in the low bits.
			long key = x | y << 7 | object.getType(-642750689) << 14 | object.getOrientation((byte) 32) << 20 | 0x40000000;
			// An interactType of 0 sets the sign bit, which makes the key negative.
			if (0 == definition.interactType * 1596086597) {
				key |= signBit;
			}

			if (1288735311 * definition.clipMode == 1) {
				key |= bit22;
			}

			// The id is widened to long before the shift, so it fills the upper 32 bits without
			// disturbing the fields below.
			return key | (long) object.getId((byte) 0) << 32;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "jf.h(" + ')');
		}
	}
}
