/*
 * Holds script-opcode helpers that read and write a ScriptFrame's stacks, plus standalone
 * utilities. One computes the exact output size for base64 decoding before the decoding itself is
 * handed to ScriptHelper. Another opens a buffer with four SecureRandom values and also keeps them
 * in PoolException.scratch. PacketBuilder objects come from a pool when one is available, and
 * stack sizes and the program counter are held in multiplied form.
 */
package unnamed;

import java.security.SecureRandom;

public class Registry2 {

	public static ButtonWidget modelDefs;

	/**
	 * Error escapes the RuntimeException catch, so construction always fails.
	 */
	Registry2() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "nw.<init>(" + ')');
		}
	}

	/**
	 * Passes the selected block's current file and group, together with the frame, to
	 * ScriptOps2.storeExtraString.
	 */
	static final void runActionScript(ScriptFrame frame, int i) {
		try {
			ComponentSlot target = frame.useSecondary ? frame.secondaryBlock : frame.primaryBlock;
			ScriptOps2.storeExtraString(target.currentFile, target.currentGroup, frame, 580492833);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "nw.mz(" + ')');
		}
	}

	static final int CODE_2 = 2;

	static final void checkAudioState(ScriptFrame frame, int i) {
		try {
			if (!OpSequence.isNotPlayerState(1685476013)) {
				ListItemRemover.resetTimers(1812515103);
			}

		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "nw.amg(" + ')');
		}
	}

	static final int CODE_7 = 7;

	public static byte[] decodeBase64(String input, int i) {
		try {
			int length = input.length();
			// Empty input returns a new zero-length array without calling the decoder.
			if (0 == length) {
				return new byte[0];
			} else {
				// The length is rounded up to a multiple of 4 at 3 bytes per group, and the result
				// is reduced for a short final group. Length 6 gives a padded length of 8 and 6
				// bytes, but position 6 is past the end, so 2 are removed for a total of 4. Length
				// 7 with a valid character at position 6 loses only 1, giving 5.
				int paddedLength = length + 3 & -4;
				int outputLength = 3 * (paddedLength / 4);
				// trailing padding or missing characters shorten the output
				if (paddedLength - 2 < length
						&& -1 != RenderableFilter.charToIndex(
								input.charAt(paddedLength - 2), 65280)) {
					if (paddedLength - 1 >= length || -1 == RenderableFilter.charToIndex(
							input.charAt(paddedLength - 1), 65280
					)) {
						--outputLength;
					}
				} else {
					outputLength -= 2;
				}

				byte[] output = new byte[outputLength];
				ScriptHelper.base64Decode(input, output, 0, -186214310);
				return output;
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "nw.f(" + ')');
		}
	}

	static final void branchEqual(ScriptFrame frame, int i) {
		try {
			// The stack shrinks by two entries, and the compared values are the new top slot and
			// the one above it. On a match, pc moves by the current instruction's operand.
			frame.intStackSize -= -1210124010;
			if (frame.intStack[1 + -524809437 * frame.intStackSize] == frame.intStack[
					frame.intStackSize * -524809437]) {
				frame.pc += -227138491 * frame.intOperands[2062372493 * frame.pc];
			}

		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "nw.as(" + ')');
		}
	}

	static final int CODE_4 = 4;

	/**
	 * Takes the last pooled object by shrinking poolSize first, so its new value is the index that
	 * is read; the slot itself stays filled in the array. An empty pool yields a new
	 * PacketBuilder.
	 */
	static PacketBuilder getPooledObject(int i) {
		try {
			if (1557197231 * PacketBuilder.poolSize == 0) {
				return new PacketBuilder();
			} else {
				return PacketBuilder.pool[1557197231 * (
						PacketBuilder.poolSize -= -633141937
				)];
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "nw.z(" + ')');
		}
	}

	static final int CODE_6 = 6;
	static final int CODE_12 = 12;

	static final void sendStatsRequest(ScriptFrame frame, int i) {
		try {
			// Pops one int into the selectedToolkit setting, then passes the stored value to
			// playSound and calls Widget.refreshAll.
			Display.uiState.setValue(Display.uiState.selectedToolkit, frame.intStack[(
					frame.intStackSize -= 1542421643
			) * -524809437], -2110960712);
			CounterStateTriple.playSound(
					Display.uiState.selectedToolkit.getValue(1466912808), false, 1564950647
			);
			Widget.refreshAll(1814895809);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "nw.aob(" + ')');
		}
	}

	static final int CODE_1 = 1;

	static ByteReader createSeededBuffer(byte i) {
		try {
			SecureRandom random = new SecureRandom();
			ByteReader buffer = new ByteReader(518);
			PoolException.scratch = new int[4];
			// nextDouble is below 1, so each value lies in 0..99999998.
			PoolException.scratch[0] = (int) (random.nextDouble() * 9.9999999E7D);
			PoolException.scratch[1] = (int) (random.nextDouble() * 9.9999999E7D);
			PoolException.scratch[2] = (int) (random.nextDouble() * 9.9999999E7D);
			PoolException.scratch[3] = (int) (random.nextDouble() * 9.9999999E7D);
			// The buffer holds one byte of 10, followed by the four ints in scratch order.
			buffer.putByte(10, -1567242425);
			buffer.putInt(PoolException.scratch[0], (byte) 121);
			buffer.putInt(PoolException.scratch[1], (byte) 121);
			buffer.putInt(PoolException.scratch[2], (byte) 121);
			buffer.putInt(PoolException.scratch[3], (byte) 121);
			return buffer;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "nw.n(" + ')');
		}
	}

	static final int CODE_11 = 11;

	static final void executeMessageScript(ScriptFrame frame, int i) {
		try {
			ComponentSlot target = frame.useSecondary ? frame.secondaryBlock : frame.primaryBlock;
			ModelData.handleMessage(target.currentFile, frame, (byte) 102);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "nw.kn(" + ')');
		}
	}

	static final int CODE_3 = 3;
	static final int CODE_9 = 9;
	static final int CODE_5 = 5;
	static final int CODE_13 = 13;
	static final int CODE_8 = 8;
	static final int CODE_10 = 10;

}
