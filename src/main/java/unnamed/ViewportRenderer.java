/*
 * Models a levelled value backed by a shared table of cumulative thresholds. levelForXp counts how
 * many thresholds a value reaches, xpForLevel reads the threshold for a level, and the scaled
 * variants work in units ten times finer. Each instance holds a maximum level and an enabled flag,
 * and the constructor computes a target threshold from a given level when the flag is set. The
 * static methods are script stack operations and a camera placement that turns two angles and a
 * distance into a camera position.
 */
package unnamed;

public class ViewportRenderer {

	int getBaseIndex(byte var1) {
		try {
			return baseIndex * -987938487;
		} catch (RuntimeException var2) {
			throw ErrorHandler.wrap(var2, new StringBuilder().append("vy.z(").append(')').toString());
		}
	}

	final int baseIndex;

	public int getTargetIndex(int var1) {
		try {
			return targetIndex * 1986299829;
		} catch (RuntimeException var2) {
			throw ErrorHandler.wrap(var2, new StringBuilder().append("vy.t(").append(')').toString());
		}
	}

	ViewportRenderer(int var1, int var2, boolean var3, boolean var4, int var5) {
		try {
			this.baseIndex = var1 * -575700743;
			// maxLevel must be assigned before the call below, because xpForLevelScaled clamps the
			// level against it.
			this.maxLevel = var2 * -1538306437;
			this.enabled = var3;
			if(this.enabled) {
				// When enabled, the target is the scaled threshold for level var5 and auxIndex
				// keeps var5 itself; disabled instances get fixed constants instead.
				this.targetIndex = xpForLevelScaled(var5, (byte)94) * -1920635235;
				this.auxIndex = var5 * 1294215009;
			} else {
				this.targetIndex = 1920635235;
				this.auxIndex = -1294215009;
			}
		} catch (RuntimeException var6) {
			throw ErrorHandler.wrap(var6, new StringBuilder().append("vy.<init>(").append(')').toString());
		}
	}

	public int levelForXpIndex(int var1) {
		// Scans the thresholds in order and stops at the first one the value has not reached; the
		// result is two more than the last index reached, or 1 if none is reached. At most
		// maxLevel-1 entries are scanned, so the result never exceeds maxLevel. Example:
		// xpTable[0] is 83 and xpTable[1] is 174, so a value of 100 gives 2.
		int var2 = 1;
		int var3 = maxLevel * -1040555853 - 1;

		for(int var4 = 0; var4 < var3 && var1 >= xpTable[var4]; var4++) {
			var2 = var4 + 2;
		}

		return var2;
	}

	public boolean isActive() {
		return this.enabled;
	}

	public boolean hasTarget() {
		// Compares the stored target against -1; isTargetSet, hasAuxTarget and isTargeted make the
		// same test.
		return this.targetIndex * 1986299829 != -1;
	}

	public boolean isTargetSet(int var1) {
		try {
			return this.targetIndex * 1986299829 != -1;
		} catch (RuntimeException var2) {
			throw ErrorHandler.wrap(var2, new StringBuilder().append("vy.f(").append(')').toString());
		}
	}

	public int levelForXp(int var1, byte var2) {
		try {
			int var3 = 1;
			int var4 = maxLevel * -1040555853 - 1;

			for(int var5 = 0; var5 < var4 && var1 >= xpTable[var5]; var5++) {
				var3 = var5 + 2;
			}

			return var3;
		} catch (RuntimeException var6) {
			throw ErrorHandler.wrap(var6, new StringBuilder().append("vy.g(").append(')').toString());
		}
	}

	public int levelForScaledXp(int var1, byte var2) {
		try {
			// Divides by 10 with truncation before the lookup, so the input is in tenths; e.g. 839
			// becomes 83, which reaches xpTable[0] and gives level 2.
			return levelForXp(var1 / 10, (byte)-110);
		} catch (RuntimeException var3) {
			throw ErrorHandler.wrap(var3, new StringBuilder().append("vy.w(").append(')').toString());
		}
	}

	public boolean isReady() {
		return this.enabled;
	}

	public boolean isOpen() {
		return this.enabled;
	}

	public int getSecondaryValue() {
		return this.auxIndex * 643349665;
	}

	final int maxLevel;

	public int levelForXpLookup(int var1) {
		int var2 = 1;
		int var3 = maxLevel * -1040555853 - 1;

		for(int var4 = 0; var4 < var3 && var1 >= xpTable[var4]; var4++) {
			var2 = var4 + 2;
		}

		return var2;
	}

	public int levelForXpFast(int var1) {
		int var2 = 1;
		int var3 = maxLevel * -1040555853 - 1;

		for(int var4 = 0; var4 < var3 && var1 >= xpTable[var4]; var4++) {
			var2 = var4 + 2;
		}

		return var2;
	}

	public int levelForXpTable(int var1) {
		int var2 = 1;
		int var3 = maxLevel * -1040555853 - 1;

		for(int var4 = 0; var4 < var3 && var1 >= xpTable[var4]; var4++) {
			var2 = var4 + 2;
		}

		return var2;
	}

	public int getAuxValue() {
		return this.auxIndex * 643349665;
	}

	public int levelForScaled(int var1) {
		return levelForXp(var1 / 10, (byte)-120);
	}

	public boolean hasAuxTarget() {
		return this.targetIndex * 1986299829 != -1;
	}

	public int levelForXpSlow(int var1) {
		int var2 = 1;
		int var3 = maxLevel * -1040555853 - 1;

		for(int var4 = 0; var4 < var3 && var1 >= xpTable[var4]; var4++) {
			var2 = var4 + 2;
		}

		return var2;
	}

	public int peekTargetIndex() {
		return this.targetIndex * 1986299829;
	}

	public int levelForScaledTwo(int var1) {
		return levelForXp(var1 / 10, (byte)-48);
	}

	int getBaseValue() {
		return this.baseIndex * -987938487;
	}

	int xpForLevelAlt(int var1) {
		return xpForLevel(var1, (byte)120) * 10;
	}

	int xpForLevel(int var1, byte var2) {
		try {
			// Clamps the level to 0..maxLevel. Levels 0 and 1 need no threshold and return 0, and
			// any other level L reads xpTable[L-2], e.g. level 3 returns 174.
			if (var1 < 0) {
				var1 = 0;
			}

			if (var1 > maxLevel * -1040555853) {
				var1 = maxLevel * -1040555853;
			}

			if (var1 < 2) {
				return 0;
			} else {
				return xpTable[var1 - 2];
			}
		} catch (RuntimeException var3) {
			throw ErrorHandler.wrap(var3, new StringBuilder().append("vy.m(").append(')').toString());
		}
	}

	public boolean isEnabled(byte var1) {
		try {
			return this.enabled;
		} catch (RuntimeException var2) {
			throw ErrorHandler.wrap(var2, new StringBuilder().append("vy.i(").append(')').toString());
		}
	}

	final int auxIndex;

	public boolean isTargeted() {
		return this.targetIndex * 1986299829 != -1;
	}

	boolean enabled;

	// Cumulative experience thresholds, one per level.
	static final int[] xpTable = new int[120];
	final int targetIndex;
	static {
		int var0 = 0;

		// Each step adds the truncated n + 300 * 2^(n/7) for n = index + 1 to a running total and
		// stores a quarter of that total, truncated; e.g. n=1 adds 332, giving 83, and n=2 adds
		// 367, bringing the total to 699 and giving 174.
		for(int var1 = 0; var1 < 120; var1++) {
			int var2 = var1 + 1;
			int var3 = (int)((double)var2 + 300.0D * Math.pow(2.0D, (double)var2 / 7.0D));
			var0 += var3;
			xpTable[var1] = var0 / 4;
		}

	}
	static final void drawLayer(ScriptFrame var0, byte var1) {
		try {
			// Chooses the secondary or primary slot as useSecondary says, then runs the script for
			// its current file and group with this frame.
			ComponentSlot var2 = var0.useSecondary ? var0.secondaryBlock : var0.primaryBlock;
			WidgetScripts.runComponentScript(var2.currentFile, var2.currentGroup, var0, 1092449273);
		} catch (RuntimeException var3) {
			throw ErrorHandler.wrap(var3, new StringBuilder().append("vy.dv(").append(')').toString());
		}
	}

	public int getTargetValue() {
		return this.targetIndex * 1986299829;
	}

	public int getAuxIndex(int var1) {
		try {
			return this.auxIndex * 643349665;
		} catch (RuntimeException var2) {
			throw ErrorHandler.wrap(var2, new StringBuilder().append("vy.j(").append(')').toString());
		}
	}

	public int getTargetCopy() {
		return this.targetIndex * 1986299829;
	}

	static final void pushTimerValues(ScriptFrame var0, int var1) {
		try {
			// Pushes client.fps twice and then the constant 1, growing the stack by three.
			var0.intStack[(var0.intStackSize += 1542421643) * -524809437 - 1] = client.fps * -1432210525;
			var0.intStack[(var0.intStackSize += 1542421643) * -524809437 - 1] = client.fps * -1432210525;
			var0.intStack[(var0.intStackSize += 1542421643) * -524809437 - 1] = 1;
		} catch (RuntimeException var2) {
			throw ErrorHandler.wrap(var2, new StringBuilder().append("vy.awp(").append(')').toString());
		}
	}

	static final void applyCameraShake(int var0, int var1, int var2, int var3, int var4, int var5, int var6, byte var7) {
		try {
			// The last int argument less 334 is clamped to 0..100 and used as a percentage between
			// client.lowBound and client.highBound; e.g. 384 gives 50, a value halfway between
			// them.
			int var8 = var6 - 334;
			if (var8 < 0) {
				var8 = 0;
			} else if (var8 > 100) {
				var8 = 100;
			}

			// The interpolated value is scaled by var5 and divided by 256 through the shift,
			// giving the distance back from the focus point.
			int var9 = (client.lowBound + (client.highBound - client.lowBound) * var8 / 100) * var5 >> 8;
			// Angles use a 16384-step circle; 16384 minus the angle, masked with 16383, negates
			// it, and an angle of 0 stays 0 so that rotation is skipped.
			int var10 = 16384 - var3 & 16383;
			int var11 = 16384 - var4 & 16383;
			int var12 = 0;
			int var13 = 0;
			int var14 = var9;
			int var15;
			int var16;
			// The first rotation splits the distance into an offset var13 and a remaining depth
			// var14, using the sine and cosine tables with 14-bit fractions, hence the shift by
			// 14.
			if (0 != var10) {
				var15 = AngleTable.sinTable[var10];
				var16 = AngleTable.cosTable[var10];
				var13 = -var14 * var15 >> 14;
				var14 = var14 * var16 >> 14;
			}

			// The second rotation splits the remaining depth again into var12 and a new var14, so
			// the order of the two rotations changes the result.
			if (var11 != 0) {
				var15 = AngleTable.sinTable[var11];
				var16 = AngleTable.cosTable[var11];
				var12 = var14 * var15 >> 14;
				var14 = var14 * var16 >> 14;
			}

			// The camera position is the focus point minus the three offsets; the two angles are
			// stored as given and roll is zeroed.
			CameraX.keyNumber = 864942207 * (var0 - var12);
			CameraY.counter = (var1 - var13) * -556727553;
			PlayerSync.playerTotal = 1321234157 * (var2 - var14);
			client.viewPitch = 257196659 * var3;
			client.viewYaw = -233500105 * var4;
			client.viewRoll = 0;
		} catch (RuntimeException var17) {
			throw ErrorHandler.wrap(var17, new StringBuilder().append("vy.jh(").append(')').toString());
		}
	}

	int xpForLevelRaw(int var1) {
		if (var1 < 0) {
			var1 = 0;
		}

		if (var1 > maxLevel * -1040555853) {
			var1 = maxLevel * -1040555853;
		}

		if (var1 < 2) {
			return 0;
		} else {
			return xpTable[var1 - 2];
		}
	}

	int xpForLevelScaled(int var1, byte var2) {
		try {
			// Multiplies by 10 to match the tenths used by levelForScaledXp; e.g. level 2 gives
			// 830.
			return xpForLevel(var1, (byte)14) * 10;
		} catch (RuntimeException var3) {
			throw ErrorHandler.wrap(var3, new StringBuilder().append("vy.x(").append(')').toString());
		}
	}

	public int levelForXpRaw(int var1) {
		int var2 = 1;
		int var3 = maxLevel * -1040555853 - 1;

		for(int var4 = 0; var4 < var3 && var1 >= xpTable[var4]; var4++) {
			var2 = var4 + 2;
		}

		return var2;
	}

	int xpForLevelCopy(int var1) {
		if (var1 < 0) {
			var1 = 0;
		}

		if (var1 > maxLevel * -1040555853) {
			var1 = maxLevel * -1040555853;
		}

		if (var1 < 2) {
			return 0;
		} else {
			return xpTable[var1 - 2];
		}
	}

	/** The stat's cap accessors and level lookups, under the names BoostableStat calls them by. */
	public boolean isAvailable(byte var1) {
		return isEnabled(var1);
	}

	public boolean isCapped(int var1) {
		return isTargetSet(var1);
	}

	public int getValueCap(int var1) {
		return getTargetIndex(var1);
	}

	public int getLevelCap(int var1) {
		return getAuxIndex(var1);
	}

	public int levelForPreciseValue(int var1, byte var2) {
		// Goes through the tenths-based lookup, so the value is divided by 10 before the table
		// scan.
		return levelForScaledXp(var1, var2);
	}

	public int levelForValue(int var1, byte var2) {
		return levelForXp(var1, var2);
	}
}
