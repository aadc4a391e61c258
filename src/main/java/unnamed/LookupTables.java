/*
 * Static helpers shared by script handlers and rendering: two fraction tables rebuilt only when
 * their requested sizes change, a per-seed cache of shuffled 512-byte arrays, a cosine-eased
 * integer blend, and a painter for the menu status line. The table builders compare each requested
 * size with the one recorded at the last build, and let the secondary table share the primary
 * array when both sizes match. Script handlers take a ScriptFrame and push or pop its int stack in
 * place. Runtime failures are rethrown through ExceptionWrapper with a short tag.
 */
package unnamed;

import java.util.Random;

public class LookupTables {

	/**
	 * Keyed by the Integer seed; getSeededBytes and getSeededBytesFixed both read and fill it.
	 */
	static ObjectCache seedCache = new ObjectCache(16, Counters.defaultMode);
	/**
	 * May be the very same array as primaryTable when both sizes were equal at the last rebuild,
	 * in which case writing into one changes both.
	 */
	public static int[] secondaryTable;
	static int secondaryTableSize;
	/**
	 * Entry i holds (i << 12) / size, the fraction i/size scaled by 4096; e.g. size 8 gives entry
	 * 3 = 12288 / 8 = 1536.
	 */
	public static int[] primaryTable;
	static final int shiftBits = 12;
	public static int primaryTableSize;

	static final void pushMembershipCheck(ScriptFrame frame, int unused) {
		try {
			// Pushes 1 when the sounds state queried with 4 equals 2, else 0.
			frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = Display.uiState.sounds
				.getState((byte) 4) == 2 ? 1 : 0;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("aav.ape(")
				.append(')').toString());
		}
	}

	public static void setTableSizes(int primary, int secondary, byte unused) {
		try {
			// Rebuilds only on a size change; a size of 0 yields an empty table with no division,
			// while a negative size throws and is rethrown wrapped.
			if (primaryTableSize * -428327311 != primary) {
				primaryTable = new int[primary];
				for (int i = 0; i < primary; i++) primaryTable[i] = (i << 12)
					/ primary;
				primaryTableSize = primary * 1866711697;
			}
			if (1511386863 * secondaryTableSize != secondary) {
				// Equal sizes reuse the primary array instead of computing identical entries
				// again.
				if (secondary != -428327311 * primaryTableSize) {
					secondaryTable = new int[secondary];
					for (int i = 0; i < secondary; i++) secondaryTable[i] = (i << 12)
						/ secondary;
				} else secondaryTable = primaryTable;
				secondaryTableSize = -759627761 * secondary;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("aav.z(")
				.append(')').toString());
		}
	}

	// Shuffled byte permutation, cached per seed
	public static byte[] getSeededBytes(int seed, int unused) {
		try {
			byte[] result = (byte[]) seedCache.get(
				Integer.valueOf(seed), -1896726360);
			// On a miss the array is built once and stored; a hit returns the cached instance,
			// shared with every earlier caller for that seed.
			if (null == result) {
				result = new byte[512];
				// Seeding java.util.Random makes the generator deterministic, so equal seeds give
				// equal draws.
				Random random = new Random(seed);
				for (int i = 0; i < 255; i++) result[i] = (byte) i;
				for (int i = 0; i < 255; i++) {
					int next = 255 - i;
					int index = TaskWorker.nextRandomInt(random, next, -115982547);
					byte tmp = result[index];
					result[index] = result[next];
					// Swaps the drawn slot with slot next, and writes the value placed at next
					// also at 511 - i, which is next + 256, so the upper half mirrors the lower
					// half as it stood when each slot was written.
					result[511 - i] = result[next] = tmp;
				}
				seedCache.put(seed, result, (short) -24747);
			}
			return result;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("aav.i(")
				.append(')').toString());
		}
	}

	/**
	 * Same rebuild as setTableSizes, but a negative size throws unwrapped.
	 */
	public static void updateTables(int primary, int secondary) {
		if (primaryTableSize * -428327311 != primary) {
			primaryTable = new int[primary];
			for (int i = 0; i < primary; i++) primaryTable[i] = (i << 12)
				/ primary;
			primaryTableSize = primary * 1866711697;
		}
		if (1511386863 * secondaryTableSize != secondary) {
			if (secondary != -428327311 * primaryTableSize) {
				secondaryTable = new int[secondary];
				for (int i = 0; i < secondary; i++) secondaryTable[i] = (i << 12)
					/ secondary;
			} else secondaryTable = primaryTable;
			secondaryTableSize = -759627761 * secondary;
		}
	}

	/**
	 * Identical to updateTables.
	 */
	public static void rebuildTables(int primary, int secondary) {
		if (primaryTableSize * -428327311 != primary) {
			primaryTable = new int[primary];
			for (int i = 0; i < primary; i++) primaryTable[i] = (i << 12)
				/ primary;
			primaryTableSize = primary * 1866711697;
		}
		if (1511386863 * secondaryTableSize != secondary) {
			if (secondary != -428327311 * primaryTableSize) {
				secondaryTable = new int[secondary];
				for (int i = 0; i < secondary; i++) secondaryTable[i] = (i << 12)
					/ secondary;
			} else secondaryTable = primaryTable;
			secondaryTableSize = -759627761 * secondary;
		}
	}

	/**
	 * Same build and cache as getSeededBytes, without exception wrapping.
	 */
	public static byte[] getSeededBytesFixed(int seed) {
		byte[] result = (byte[]) seedCache.get(Integer.valueOf(seed), -1004005749);
		if (null == result) {
			result = new byte[512];
			Random random = new Random(seed);
			for (int i = 0; i < 255; i++) result[i] = (byte) i;
			for (int i = 0; i < 255; i++) {
				int next = 255 - i;
				int index = TaskWorker.nextRandomInt(random, next, -155638189);
				byte tmp = result[index];
				result[index] = result[next];
				result[511 - i] = result[next] = tmp;
			}
			seedCache.put(seed, result, (short) -19626);
		}
		return result;
	}

	static void drawStatusMessage(BaseRenderer renderer, int unused) {
		try {
			// No status text when there are fewer than two entries outside target mode, or while a
			// menu is open.
			if (client.menuEntryCount * -1410835387 < 2 && !client.targetMode
				|| client.openMenu != null) return;
			String message;
			if (client.targetMode && client.menuEntryCount * -1410835387 < 2)
				message = client.targetVerb
					+ FontHolder.targetPrompt.get(client.language, -589521137)
					+ client.targetName + " " + TextTags.arrowSeparator;
			else if (ShapeGroup.isFlagEnabled(496754865)
				&& client.menuEntryCount * -1410835387 > 2)
				message = ObjectDefinitionBase.buildDisplayName(DefaultProvider.currentTask, (byte) -102);
			else {
				QueueEntry entry = DefaultProvider.currentTask;
				// Without a current task there is nothing to describe, so nothing is drawn.
				if (entry == null) return;
				message = ObjectDefinitionBase.buildDisplayName(entry, (byte) -83);
				int[] loc = MenuEntryInfo.getLocation(entry, (byte) 5);
				// Location numbers are appended only when getLocation returns an array.
				if (null != loc) message += TextTags.joinInts(loc, -731414954);
			}
			// Beyond two entries a count of the rest is appended: five entries give " / 3"
			// followed by the more-options text.
			if (client.menuEntryCount * -1410835387 > 2) {
				int subNameCount = client.menuEntryCount * -1410835387 - 2;
				message += TextColorTag.colorTag(16777215, 536847085) + " / "
					+ subNameCount
					+ FontHolder.moreOptions.get(client.language, 901288097);
			}
			if (ModeFlag.statusBar != null) {
				WidgetDrawer font = ModeFlag.statusBar.getFont(GameLoader.resourceCache,
					client.fontCache, (byte) 45);
				// Falls back to the shared text renderer when getFont returns null.
				if (null == font) font = Node.textRenderer;
				font.drawText(message, -786972269 * ModeFlag.statusX,
					ModeFlag.statusY * 651178531,
					471256771 * ModeFlag.statusBar.width,
					ModeFlag.statusBar.height * -1015179909,
					ModeFlag.statusBar.color * -1813340595,
					ModeFlag.statusBar.shadowColor * -1845337289,
					ModeFlag.statusBar.actionTime * 75253165,
					ModeFlag.statusBar.verticalAlign * -968899863, client.textIcons,
					LevelKind.clientGeneration, client.textBounds, TextLayout.lineOffsets,
					client.textEffects, (byte) 1);
				// Marks dirty the rectangle held in textBounds, the array drawText was also given.
				DirtyRegions.invalidate(client.textBounds[0], client.textBounds[1], client.textBounds[2],
					client.textBounds[3], 1789932735);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("aav.ah(")
				.append(')').toString());
		}
	}

	static final void pushObjectCount(ScriptFrame frame, int unused) {
		try {
			// The block is chosen by useSecondary, and its currentFile's scrollHeight is pushed.
			ColorTable colors = (frame.useSecondary ? frame.secondaryBlock : frame.primaryBlock).currentFile;
			frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = colors.scrollHeight
				* 932398847;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("aav.qo(")
				.append(')').toString());
		}
	}

	static final void applyOpcodeValue(ScriptFrame frame, int unused) {
		try {
			// Pops the raw value, decodes it with BitMask.decode and hands the result and the
			// frame to ScriptOps.run.
			int raw = frame.intStack[(frame.intStackSize -= 1542421643) * -524809437];
			ScriptOps.run(BitMask.decode(raw, -1930519587), frame, -1523886518);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("aav.rr(")
				.append(')').toString());
		}
	}

	LookupTables() throws Throwable {
		try {
			// Error is not a RuntimeException, so it escapes the handler unwrapped and no instance
			// can be made.
			throw new Error();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("aav.<init>(")
				.append(')').toString());
		}
	}

	public static ModeKind findByCode(int code, int unused) {
		try {
			ModeKind[] defs = ModeKind.values();
			for (int i = 0; i < defs.length; i++) {
				ModeKind def = defs[i];
				// The first match in declaration order wins; no match returns null.
				if (code == 145070283 * def.id) return def;
			}
			return null;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("aav.i(")
				.append(')').toString());
		}
	}

	// Cosine-eased blend between a and b
	static final int interpolate(int a, int b, int pos, int len, int unused) {
		try {
			// Weight t is half of 65536 minus the cosine entry at 8192 * pos / len; an entry of 0
			// gives t = 32768, so a = 100, b = 300 yield 50 + 150 = 200. A len of 0 throws, and
			// 8192 * pos overflows once pos exceeds 262143.
			int t = (65536 - AngleTable.cosine[(8192 * pos / len)]) >> 1;
			return ((65536 - t) * a >> 16) + (t * b >> 16);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("aav.n(")
				.append(')').toString());
		}
	}
}
