/*
 * Defines four fixed Rotation2 constants, each built from an ordinal and a count, and exposes that
 * count through three OrdinalProvider methods. The static helpers are script handlers that push to
 * or pop from a ScriptFrame. Two maths helpers turn a quaternion into a 14-bit heading and pick an
 * index for a quarter-turn.
 */
package unnamed;

import java.awt.datatransfer.Clipboard;

public class Rotation2 implements OrdinalProvider {
	static final Rotation2 FIRST = new Rotation2(0, 0);
	final int count;
	static final Rotation2 SECOND;
	final int index;
	static final Rotation2 THIRD;
	static final Rotation2 FOURTH;
	public static Clipboard clipboard;

	/**
	 * Each call builds a new array, so callers may change it freely.
	 */
	static Rotation2[] values() {
		return (new Rotation2[]{Rotation2.FIRST, Rotation2.SECOND, Rotation2.THIRD, Rotation2.FOURTH});
	}

	static Rotation2[] copyValues() {
		return (new Rotation2[]{Rotation2.FIRST, Rotation2.SECOND, Rotation2.THIRD, Rotation2.FOURTH});
	}

	static {
		// Static initialisers run in textual order, so FIRST exists before this block sets the
		// other three. The counts are not in ordinal order: SECOND 2, THIRD 3, FOURTH 1.
		FOURTH = new Rotation2(3, 1);
		SECOND = new Rotation2(1, 2);
		THIRD = new Rotation2(2, 3);
	}

	Rotation2(int ordinal, int count) {
		try {
			this.index = 1745083513 * ordinal;
			this.count = count * 648948927;
		}
		catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "gj.<init>(" + ')');
		}
	}

	@Override
	public int getSize() {
		// getSize, getCount and getValueAt all compute the same value from count.
		return this.count * -53263553;
	}

	static Rotation2[] valuesFor(byte i) {
		try {
			return (new Rotation2[]{Rotation2.FIRST, Rotation2.SECOND, Rotation2.THIRD, Rotation2.FOURTH});
		}
		catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "gj.z(" + ')');
		}
	}

	@Override
	public int getCount() {
		return this.count * -53263553;
	}

	@Override
	public int getValueAt(byte i) {
		try {
			return this.count * -53263553;
		}
		catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "gj.i(" + ')');
		}
	}

	static final void pushConstant(ScriptFrame frame, int i) {
		try {
			frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = ConfigHolder.currentEntry.worldIndex * 623455701;
		}
		catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "gj.vl(" + ')');
		}
	}

	static final void appendChar(ScriptFrame frame, short i) {
		try {
			String text = (String) frame.stringStack[(frame.objSp -= -1703722911) * 201286561];
			int character = frame.intStack[(frame.intStackSize -= 1542421643) * -524809437];
			// -1 is rejected with an exception, which is then wrapped. Any other int is cast to
			// char, keeping only its low 16 bits.
			if (character == -1) {
				throw new RuntimeException("");
			} else {
				frame.stringStack[(frame.objSp -= 1703722911) * 201286561 - 1] = text + (char) character;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "gj.adf(" + ')');
		}
	}

	static final void dispatchFrame(ScriptFrame frame, int i) {
		try {
			// Like executeFrame, but only the chosen block's current file is passed on.
			ComponentSlot target = frame.useSecondary ? frame.secondaryBlock : frame.primaryBlock;
			RangeSetting.executeQuery(target.currentFile, frame, -1379562527);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "gj.ra(" + ')');
		}
	}

	public static int computeAngle(Quaternion rotation, int i) {
		try {
			Handler vector = Handler.obtain(0.0F, 0.0F, 1.0F);
			vector.rotateCopy(rotation);
			// Rotating the unit z vector and taking atan2(x, z) gives the heading in -π to π
			// around the vertical axis.
			double angle = Math.atan2(vector.x, vector.z);
			vector.release2();
			if (angle < 0.0D) {
				// Negative angles are shifted up by 2π, so -π/2 becomes 3π/2.
				angle = 3.141592653589793D + angle + 3.141592653589793D;
			}

			// One full turn maps to 16384 units, masked to 0 to 16383. π/2 gives 4096 and 3π/2
			// gives 12288.
			return (int) (angle / 6.283185307179586D * 16384.0D) & 16383;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "gj.f(" + ')');
		}
	}

	public static int rotateIndex(int index2, int index3, int index4, int index5) {
		try {
			// Quarter-turns 0 and 1 return index2 and index3. Turns 2 and 3 mirror them as 7 minus
			// the value: index2 2 at turn 2 gives 5.
			int rightAngle = index4 & 3;
			if (rightAngle == 0) {
				return index2;
			} else if (rightAngle == 1) {
				return index3;
			} else {
				return rightAngle == 2 ? 7 - index2 : 7 - index3;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "gj.z(" + ')');
		}
	}

}
