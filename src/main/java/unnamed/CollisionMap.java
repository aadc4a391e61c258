/*
 * Holds a byte flag grid indexed [plane][x][y] and answers bit tests on it. There are
 * bounds-checked tests of bit 0x2 on plane 1 or plane 3, level checks that combine plane 0, a
 * caller-chosen plane and getAdjustedLevel, and whole-grid clearing. Many methods repeat the same
 * test, some inside a try block that rethrows RuntimeException wrapped with a method tag. Static
 * helpers also pop or push values on a ScriptFrame's int stack and rescale a packed colour value.
 */
package unnamed;

public class CollisionMap {
	/**
	 * The constructor makes this grid rectangular, so clearing can take every plane's sizes from
	 * plane 0. The plane-3 tests need at least four planes and the plane-1 tests at least two, or
	 * their length lookups throw.
	 */
	public byte[][][] flags;

	/**
	 * Several masks share one value: FLAG_BRIDGE, FLAG_BLOCKED_TOP and FLAG_WALKABLE are all 0x2,
	 * so a test through any of them reads the same bit.
	 */
	static final int FLAG_BRIDGE = 0x2;
	static final int FLAG_BLOCKED_TOP = 0x2;
	static final int FLAG_BLOCKED_EDGE = 0x10;
	public static final int FLAG_WALKABLE = 0x2;
	public static final int FLAG_OCCUPIED = 0x8;
	public static final int FLAG_SOLID_TOP = 0x4;

	/**
	 * Coordinates outside plane 1's x or y range return false instead of throwing. Inside it, the
	 * result is whether bit 0x2 is set: a byte of 0x0A gives true and 0x08 gives false.
	 */
	public boolean isWalkable(int x, int y) {
		if (x < 0 || y < 0 || x >= this.flags[1].length || y >= this.flags[1][x].length)
			return false;

		if (0 != (this.flags[1][x][y] & FLAG_WALKABLE))
			return true;
		else
			return false;
	}

	/**
	 * Uses the same bounds rule as isWalkable, but tests bit 0x2 on plane 3.
	 */
	public boolean isBridgeTile(int x, int y) {
		if (x < 0 || y < 0 || x >= this.flags[3].length || y >= this.flags[3][x].length)
			return false;

		return 0 != (this.flags[3][x][y] & FLAG_BRIDGE);
	}

	public boolean isBridgeTileChecked(int x, int y, int guard) {
		try {
			if (x < 0 || y < 0 || x >= this.flags[3].length || y >= this.flags[3][x].length) {
				return false;
			} else {
				return 0 != (this.flags[3][x][y] & FLAG_BRIDGE);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "px.i(" + ')');
		}
	}

	public boolean isWalkableChecked(int x, int y, short guard) {
		try {
			if (x < 0 || y < 0 || x >= this.flags[1].length || y >= this.flags[1][x].length) {
				return false;
			} else {
				if (0 != (this.flags[1][x][y] & FLAG_WALKABLE)) {
					return true;
				} else {
					return false;
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "px.t(" + ')');
		}
	}

	/**
	 * The checks run in a fixed order. Bit 0x2 on plane 0 passes outright, then bit 0x10 on
	 * targetZ blocks, then the tile passes only if getAdjustedLevel for targetZ equals sourceZ.
	 * Nothing here bounds-checks x, y or the planes, so bad indices throw and come back wrapped.
	 * Example: flags[0] and flags[2] are clear, flags[1] has 0x2, targetZ is 2 and sourceZ is 1;
	 * the adjusted level is 1, so the result is true.
	 */
	public boolean isReachable(int sourceZ, int targetZ, int x, int y, int guard) {
		try {
			if ((this.flags[0][x][y] & FLAG_WALKABLE) != 0)
				return true;
			if ((this.flags[targetZ][x][y] & FLAG_BLOCKED_EDGE) != 0)
				return false;
			if (getAdjustedLevel(targetZ, x, y, 40570902) == sourceZ)
				return true;
			return false;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "px.j(" + ')');
		}
	}

    /**
     * The first argument is used as x and the second as y on plane 1; out-of-range values return
     * false.
     */
    public boolean isPassable(int sourceZ, int targetZ) {
        if (sourceZ < 0 || targetZ < 0 || sourceZ >= this.flags[1].length || targetZ >= this.flags[1][sourceZ].length)
            return false;

        if (0 != (this.flags[1][sourceZ][targetZ] & FLAG_WALKABLE))
            return true;
        else
			return false;
    }

	/**
	 * Zeroes every byte in place; the array objects stay the same, so any reference to the grid
	 * sees it cleared.
	 */
	public void clearFlags() {
        for (int plane = 0; plane < this.flags.length; ++plane) {
            for (int x = 0; x < this.flags[0].length; ++x) {
                for (int y = 0; y < this.flags[0][0].length; ++y) {
                    this.flags[plane][x][y] = 0;
				}
			}
		}
	}

	/**
	 * Allocates planes × width × height bytes, all starting at zero.
	 */
	public CollisionMap(int planes, int width, int height) {
		try {
			this.flags = new byte[planes][width][height];
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "px.<init>(" + ')');
		}
	}

	/**
	 * Runs the same checks in the same order as isReachable; here the plane is named sourceZ and
	 * the level it must match is named targetZ.
	 */
	public boolean isReachableFrom(int targetZ, int sourceZ, int sourceX, int sourceY) {
		if ((this.flags[0][sourceX][sourceY] & FLAG_WALKABLE) != 0) {
			return true;
		} else if ((this.flags[sourceZ][sourceX][sourceY] & FLAG_BLOCKED_EDGE) != 0) {
			return false;
		} else if (this.getAdjustedLevel(sourceZ, sourceX, sourceY, -1218745541) == targetZ) {
			return true;
		} else {
			return false;
		}
	}

	public void clearAllFlags(byte guard) {
		try {
			for (int plane = 0; plane < this.flags.length; ++plane) {
				for (int x = 0; x < this.flags[0].length; ++x) {
					for (int y = 0; y < this.flags[0][0].length; ++y) {
						this.flags[plane][x][y] = 0;
					}
				}
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "px.z(" + ')');
		}
	}

    public boolean isWalkableSimple(int sourceZ, int targetZ) {
        if (sourceZ < 0 || targetZ < 0 || sourceZ >= this.flags[1].length || targetZ >= this.flags[1][sourceZ].length)
            return false;

        if (0 != (this.flags[1][sourceZ][targetZ] & FLAG_WALKABLE))
            return true;
        else
			return false;
    }

    public boolean isReachableY(int sourceZ, int targetZ, int x, int y) {
        if ((this.flags[0][x][y] & FLAG_WALKABLE) != 0) {
            return true;
        } else if ((this.flags[targetZ][x][y] & FLAG_BLOCKED_EDGE) != 0) {
            return false;
        } else if (this.getAdjustedLevel(targetZ, x, y, 1701682580) == sourceZ) {
            return true;
        } else {
            return false;
		}
	}

	public boolean canStep(int level, int plane, int x, int y) {
		if ((this.flags[0][x][y] & FLAG_WALKABLE) != 0)
			return true;
		else if ((this.flags[plane][x][y] & FLAG_BLOCKED_EDGE) != 0)
			return false;
		else if (this.getAdjustedLevel(plane, x, y, -808096168) == level)
			return true;
		else
			return false;
	}

	public boolean isWalkableAt(int x, int y) {
		if (x < 0 || y < 0 || x >= this.flags[1].length
				|| y >= this.flags[1][x].length)
			return false;

		if (0 != (this.flags[1][x][y] & FLAG_WALKABLE))
			return true;
		else
			return false;
	}

	/**
	 * Bit 0x8 on the given plane forces level 0 before anything else; otherwise bit 0x2 on plane 1
	 * lowers any plane above 0 by one. Example: plane 2 with flags[2] = 0 and flags[1] = 0x2 gives
	 * 1, while plane 0 with the same plane-1 bit stays 0 because of the sourceZ > 0 guard.
	 */
	int getAdjustedLevel(int sourceZ, int x, int y, int guard) {
		try {
			if ((this.flags[sourceZ][x][y] & FLAG_OCCUPIED) != 0)
				return 0;
			else if (sourceZ > 0 && (this.flags[1][x][y] & FLAG_WALKABLE) != 0)
				return sourceZ - 1;
			else
				return sourceZ;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "px.f(" + ')');
		}
	}

	public boolean canMoveTo(int level, int plane, int x, int y) {
		if ((this.flags[0][x][y] & FLAG_WALKABLE) != 0)
			return true;
		else if ((this.flags[plane][x][y] & FLAG_BLOCKED_EDGE) != 0)
			return false;
		else if (this.getAdjustedLevel(plane, x, y, 1312664753) == level)
			return true;
		else
			return false;
	}

	public boolean isBridgeSimple(int x, int y) {
		if (x < 0 || y < 0 || x >= this.flags[3].length || y >= this.flags[3][x].length)
			return false;

        return 0 != (this.flags[3][x][y] & FLAG_BRIDGE);
    }

    /**
     * Applies the same rule as getAdjustedLevel without the exception wrapper.
     */
    int resolvePlaneA(int plane, int x, int y) {
        if ((this.flags[plane][x][y] & FLAG_OCCUPIED) != 0)
            return 0;
        else if (plane > 0 && (this.flags[1][x][y] & FLAG_WALKABLE) != 0)
            return plane - 1;
        else
			return plane;
    }

	int resolvePlaneB(int plane, int x, int y) {
		if ((this.flags[plane][x][y] & FLAG_OCCUPIED) != 0)
			return 0;
        else if (plane > 0 && (this.flags[1][x][y] & FLAG_WALKABLE) != 0)
			return plane - 1;
        else
			return plane;
	}

    int resolvePlaneC(int plane, int x, int y) {
        if ((this.flags[plane][x][y] & FLAG_OCCUPIED) != 0)
            return 0;
        else if (plane > 0 && (this.flags[1][x][y] & FLAG_WALKABLE) != 0)
            return plane - 1;
        else
			return plane;
    }

	static final void dispatchInstruction(ColorTable component, ScriptFrame frame, int guard) {
		try {
			// Pops one int, and the stored value minus one must fall in 0..9. So 1 becomes index 0
			// and 10 becomes 9, while 0 or 11 throws a bare RuntimeException that the catch wraps.
			frame.intStackSize -= 1542421643;
			int index = frame.intStack[-524809437 * frame.intStackSize] - 1;

			if (index >= 0 && index <= 9) {
				Mode2.resetTimer(component, index, frame, (byte) 1);
			} else {
				throw new RuntimeException();
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "px.kg(" + ')');
		}
	}

	public static int adjustBrightness(int hsl, int brightness, byte guard) {
		try {
			// Scales the low seven bits by brightness/128 through the right shift, so 128 keeps
			// them and 64 halves them, then clamps the result to 2..126. Example: hsl 0x1234 has
			// low bits 52, brightness 64 gives 26, and the result is 0x1200 + 26 = 4634.
			int mulValue = (hsl & 127) * brightness >> 7;
			if (mulValue < 2) {
				mulValue = 2;
			} else if (mulValue > 126) {
				mulValue = 126;
			}

			// The mask 65408 keeps only bits 7 to 15, so anything above bit 15 in hsl is dropped.
			return (hsl & 65408) + mulValue;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "px.g(" + ')');
		}
	}

	/**
	 * Returns a new three-element array on each call, so a caller may change it without affecting
	 * others.
	 */
	static BlendMode[] createBlendModes(int guard) {
		try {
			return new BlendMode[] { BlendMode.PRIMARY, BlendMode.SECONDARY, BlendMode.TERTIARY };
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "px.z(" + ')');
		}
	}

	static final void handleStackCopy(ScriptFrame frame, byte guard) {
		try {
			// -1210124010 equals twice 1542421643 modulo 2^32, so this pops two ints at once. The
			// slot at the new size and the slot after it become the first two arguments.
			frame.intStackSize -= -1210124010;
			Calendar.update(frame.intStack[frame.intStackSize * -524809437], frame.intStack[-524809437 * frame.intStackSize + 1], 0, (byte) -96);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "px.aje(" + ')');
		}
	}

	static final void pushBooleanFlag(ScriptFrame frame, int guard) {
		try {
			// Grows the stack first and then writes the slot just below the new size. That pushes
			// 1 when the selected setting is enabled and 0 otherwise.
			int index = (frame.intStackSize += 1542421643) * -524809437;
			Widget setting = ClientState.settings.selectedSetting;
			boolean enabled = setting.isEnabled(1700758767);
			frame.intStack[index - 1] = enabled ? 1 : 0;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "px.auc(" + ')');
		}
	}

	/** Whether the tile carries the plane-1 flag (a bridge above raises what stands on it); the same test as isWalkableChecked. */
	public boolean isRaised(int x, int y, short guard) {
		return this.isWalkableChecked(x, y, guard);
	}

	/** The plane-1 bridge flag test under the name the scene code uses; the same test as isWalkableChecked. */
	public boolean isBridge(int x, int y, short guard) {
		return this.isWalkableChecked(x, y, guard);
	}

	/** The plane-1 bridge flag test as ScriptHelper calls it (a flagged tile is sampled one plane up); the same test as isWalkableChecked. */
	public boolean isBlocked(int x, int y, short guard) {
		return this.isWalkableChecked(x, y, guard);
	}

	/** The plane-1 bridge flag test as CameraAction calls it; the same test as isWalkableChecked. */
	public boolean hasBridge(int x, int y, short guard) {
		return this.isWalkableChecked(x, y, guard);
	}

	/** Whether a tile of level targetZ shows from plane sourceZ; the same test as isReachable. */
	public boolean isVisible(int sourceZ, int targetZ, int x, int y, int guard) {
		return this.isReachable(sourceZ, targetZ, x, y, guard);
	}
}
