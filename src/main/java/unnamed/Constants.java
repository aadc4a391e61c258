/*
 * Static helpers that paint palette samples and serve script frames. The strip and grid painters
 * read colours from ClientReset2.palette through an index packed as layer (6 bits), row (3 bits)
 * and column (7 bits), and fill rectangles on a BaseRenderer. Each painter calls
 * ClientReset2.acquireTables before every palette read and tickTimers after it. The remaining
 * methods reset GameOverlay fields or pop and push values on a ScriptFrame's stacks, rethrowing
 * runtime failures through ExceptionWrapper.
 */
package unnamed;

public class Constants {
	
	/**
	 * Fixed column that the strip painters sample: 127, the highest 7-bit value.
	 */
	static final int MASK_X = 127;
	/**
	 * Fixed row that the strip painters sample: 7, the highest 3-bit value.
	 */
	static final int MASK_Z = 7;

	/**
	 * Construction always ends in the thrown Error, because the RuntimeException handler does not
	 * catch an Error.
	 */
	Constants() throws Throwable {
		try {
			throw new Error();
		} catch (final RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "c.<init>(" + ')');
		}
	}

	/**
	 * Paints 64 horizontal bands, one per layer z, each coloured by the palette entry at column
	 * MASK_X and row MASK_Z of that layer; z = 63 lands at the top. renderStripB, C and D repeat
	 * this body and differ only in the last tickTimers argument.
	 */
	static void renderStripA(final BaseRenderer baseRenderer, final int x, final int y, final ColorTable colorTable) {
		for (int z = 63; z >= 0; --z) {
			// Example: z = 63 gives 64512 + 896 + 127 = 65535, and z = 0 gives 1023.
			final int index = (z & 63) << 10 | (Constants.MASK_Z & 7) << 7 | Constants.MASK_X & 127;
			ClientReset2.acquireTables(false, true, -1174663542);
			final int color = ClientReset2.palette[index];
			ClientReset2.tickTimers(false, true, 486582054);
			// With H the product of colorTable.height and the constant factor, band (63 - z)
			// starts H*(63 - z)/64 below y; for H = 128, z = 60 starts at y + 6.
			int rectY = y + (-1015179909 * colorTable.height * (63 - z) >> 6);
			// Each band is H/64 rounded down plus one pixel, so neighbouring bands overlap instead
			// of leaving rounding gaps; H = 100 gives 2.
			int rectHeight = 1 + (colorTable.height * -1015179909 >> 6);
			// OR-ing 0xff000000 over the palette value forces the colour opaque.
			baseRenderer.fillRect(x, rectY, 471256771 * colorTable.width, rectHeight, 0xff000000 | color, 0);
		}
	}

	static void renderStripB(final BaseRenderer baseRenderer, final int x, final int y, final ColorTable colorTable) {
		for (int z = 63; z >= 0; --z) {
			final int index = (z & 63) << 10 | (Constants.MASK_Z & 7) << 7 | Constants.MASK_X & 127;
			ClientReset2.acquireTables(false, true, -1174663542);
			final int color = ClientReset2.palette[index];
			ClientReset2.tickTimers(false, true, 1471579360);
			int rectY = y + (-1015179909 * colorTable.height * (63 - z) >> 6);
			int rectHeight = 1 + (colorTable.height * -1015179909 >> 6);
			baseRenderer.fillRect(x, rectY, 471256771 * colorTable.width, rectHeight, 0xff000000 | color, 0);
		}

	}

	static void renderStripC(final BaseRenderer baseRenderer, final int x, final int y, final ColorTable colorTable) {
		for (int z = 63; z >= 0; --z) {
			final int index = (z & 63) << 10 | (Constants.MASK_Z & 7) << 7 | Constants.MASK_X & 127;
			ClientReset2.acquireTables(false, true, -1174663542);
			final int color = ClientReset2.palette[index];
			ClientReset2.tickTimers(false, true, 1752864238);
			int rectY = y + (-1015179909 * colorTable.height * (63 - z) >> 6);
			int rectHeight = 1 + (colorTable.height * -1015179909 >> 6);
			baseRenderer.fillRect(x, rectY, 471256771 * colorTable.width, rectHeight, 0xff000000 | color, 0);
		}

	}

	static void renderStripD(final BaseRenderer baseRenderer, final int x, final int y, final ColorTable colorTable) {
		for (int z = 63; z >= 0; --z) {
			final int index = (z & 63) << 10 | (Constants.MASK_Z & 7) << 7 | Constants.MASK_X & 127;
			ClientReset2.acquireTables(false, true, -1174663542);
			final int color = ClientReset2.palette[index];
			ClientReset2.tickTimers(false, true, -1194150503);
			int rectY = y + (-1015179909 * colorTable.height * (63 - z) >> 6);
			int rectHeight = 1 + (colorTable.height * -1015179909 >> 6);
			baseRenderer.fillRect(x, rectY, 471256771 * colorTable.width, rectHeight, 0xff000000 | color, 0);
		}

	}

	/**
	 * Paints one layer as an 8 by 128 grid of cells, one per palette entry of that layer, with row
	 * 7 at the top and column 0 at the left, so the strip painters' sample is this grid's
	 * top-right cell. renderGridB, C and D repeat this body with different tickTimers arguments.
	 */
	static void renderGridA(final BaseRenderer baseRenderer, final int x, final int y, final ColorTable colorTable, final int layer) {
		for (int originY = 7; originY >= 0; --originY) {
			for (int originX = 127; originX >= 0; --originX) {
				// Only the low 6 bits of layer are used: layer 2, row 3, column 5 gives 2048 + 384
				// + 5 = 2437, and layer 66 maps to the same cells as layer 2.
				final int index = (layer & 63) << 10 | (originY & 7) << 7 | originX & 127;
				ClientReset2.acquireTables(false, true, -1174663542);
				final int color = ClientReset2.palette[index];
				ClientReset2.tickTimers(false, true, -1802871271);
				// With W the product of colorTable.width and its constant factor, column c starts
				// c*W/128 right of x; W = 256 puts column 64 at x + 128.
				int rectX = x + (originX * (471256771 * colorTable.width) >> 7);
				// Rows are eighths of the scaled height: row 7 sits at y and row 0 at y + 7H/8.
				int rectY = y + ((7 - originY) * (-1015179909 * colorTable.height) >> 3);
				// Cell width and height are rounded down and padded by one pixel, so neighbouring
				// cells overlap instead of leaving gaps.
				int rectWidth = 1 + (colorTable.width * 471256771 >> 7);
				baseRenderer.fillRect(rectX, rectY, rectWidth, 1 + (-1015179909 * colorTable.height >> 3), 0xff000000 | color, 0);
			}
		}

	}

	static void renderGridB(final BaseRenderer baseRenderer, final int x, final int y, final ColorTable colorTable, final int layer) {
		for (int originY = 7; originY >= 0; --originY) {
			for (int originX = 127; originX >= 0; --originX) {
				final int index = (layer & 63) << 10 | (originY & 7) << 7 | originX & 127;
				ClientReset2.acquireTables(false, true, -1174663542);
				final int color = ClientReset2.palette[index];
				ClientReset2.tickTimers(false, true, -807167505);
				int rectX = x + (originX * (471256771 * colorTable.width) >> 7);
				int rectY = y + ((7 - originY) * (-1015179909 * colorTable.height) >> 3);
				int rectWidth = 1 + (colorTable.width * 471256771 >> 7);
				baseRenderer.fillRect(rectX, rectY, rectWidth, 1 + (-1015179909 * colorTable.height >> 3), 0xff000000 | color, 0);
			}
		}

	}

	static void renderGridC(final BaseRenderer baseRenderer, final int x, final int y, final ColorTable colorTable, final int layer) {
		for (int originY = 7; originY >= 0; --originY) {
			for (int originX = 127; originX >= 0; --originX) {
				final int index = (layer & 63) << 10 | (originY & 7) << 7 | originX & 127;
				ClientReset2.acquireTables(false, true, -1174663542);
				final int color = ClientReset2.palette[index];
				ClientReset2.tickTimers(false, true, 1126869720);
				
				int rectX = x + (originX * (471256771 * colorTable.width) >> 7);
				int rectY = y + ((7 - originY) * (-1015179909 * colorTable.height) >> 3);
				int rectWidth = 1 + (colorTable.width * 471256771 >> 7);
				baseRenderer.fillRect(rectX, rectY, rectWidth, 1 + (-1015179909 * colorTable.height >> 3), 0xff000000 | color, 0);
			}
		}

	}

	static void renderGridD(final BaseRenderer baseRenderer, final int x, final int y, final ColorTable colorTable, final int layer) {
		for (int originY = 7; originY >= 0; --originY) {
			for (int originX = 127; originX >= 0; --originX) {
				final int index = (layer & 63) << 10 | (originY & 7) << 7 | originX & 127;
				ClientReset2.acquireTables(false, true, -1174663542);
				final int color = ClientReset2.palette[index];
				ClientReset2.tickTimers(false, true, 2105750280);
				
				int rectX = x + (originX * (471256771 * colorTable.width) >> 7);
				int rectY = y + ((7 - originY) * (-1015179909 * colorTable.height) >> 3);
				int rectWidth = 1 + (colorTable.width * 471256771 >> 7);
				baseRenderer.fillRect(rectX, rectY, rectWidth, 1 + (-1015179909 * colorTable.height >> 3), 0xff000000 | color, 0);
			}
		}

	}

	/**
	 * Clears GameOverlay.mode and reloads both offsets with their fixed start values; the argument
	 * is ignored.
	 */
	static void resetCounters(int unused) {
		try {
			GameOverlay.mode = 0;
			GameOverlay.offsetX = -717390433;
			GameOverlay.offsetY = -150893051;
		} catch (final RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "c.i(" + ')');
		}
	}

	/**
	 * Script handler that pops one int as a player list index. It pushes that entry's displayName,
	 * or an empty string when there is no session or the index is at or past the limit derived
	 * from BaseActor.timeoutValue.
	 */
	static final void pushObjectName(ScriptFrame frame, int unused) {
		try {
			// intStackSize is adjusted first, and the read uses the adjusted value.
			int index = frame.intStack[(frame.intStackSize -= 1542421643) * -524809437];
			// A negative index passes this check but fails on the array access, which surfaces as
			// the wrapped exception below.
			if(null != client.sessionState && index < BaseActor.timeoutValue * -895814337) {
				frame.stringStack[(frame.objSp -= 1703722911) * 201286561 - 1] = client.playerListData[index].displayName;
			} else {
				frame.stringStack[(frame.objSp -= 1703722911) * 201286561 - 1] = "";
			}
		} catch (final RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "c.yu(" + ')');
		}
	}

	/**
	 * Pushes the int from activeObject.getHeightOffset onto the int stack; no string is involved.
	 */
	static final void pushHolderText(ScriptFrame frame, byte unused) {
		try {
			// The value is stored one slot below the updated stack size, which is the new top.
			frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = frame.activeObject.getHeightOffset(1969011958);
		} catch (final RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "c.avb(" + ')');
		}
	}

}
