package unnamed;

import java.awt.Point;

/**
 * A pooled record of a position, a message code, an extra value and a
 * creation time.
 *
 * <p>The pool is set up with {@link #initPool(int)}; instances are taken
 * with {@link #obtain(int, int, int, int)} and given back with
 * {@link #flush()}.</p>
 *
 * @see RenderLevel
 */
public class PooledSprite extends RenderLevel {
	/**
	 * The message codes the switches below test: 160 to 174 are the WM_NC codes, 512 to 525 the
	 * client-area codes, and 672 and 674 further WM_NC codes.
	 */
	static final int WM_NCMOUSEMOVE = 160;
	static final int WM_NCLBUTTONDOWN = 161;
	static final int WM_NCLBUTTONUP = 162;
	static final int WM_NCLBUTTONDBLCLK = 163;
	static final int WM_NCRBUTTONDOWN = 164;
	static final int WM_NCRBUTTONUP = 165;
	static final int WM_NCRBUTTONDBLCLK = 166;
	static final int WM_NCMBUTTONDOWN = 167;
	static final int WM_NCMBUTTONUP = 168;
	static final int WM_NCMBUTTONDBLCLK = 169;
	static final int WM_NCMOUSEWHEEL = 170;
	static final int WM_NCXBUTTONDOWN = 171;
	static final int WM_NCXBUTTONUP = 172;
	static final int WM_NCXBUTTONDBLCLK = 173;
	static final int WM_NCMOUSEHWHEEL = 174;
	static final int WM_MOUSEMOVE = 512;
	static final int WM_LBUTTONDOWN = 513;
	static final int WM_LBUTTONUP = 514;
	static final int WM_LBUTTONDBLCLK = 515;
	static final int WM_RBUTTONDOWN = 516;
	static final int WM_RBUTTONUP = 517;
	static final int WM_RBUTTONDBLCLK = 518;
	static final int WM_MBUTTONDOWN = 519;
	static final int WM_MBUTTONUP = 520;
	static final int WM_MBUTTONDBLCLK = 521;
	static final int WM_MOUSEWHEEL = 522;
	static final int WM_XBUTTONDBLCLK = 525;
	static final int WM_NCMOUSEHOVER = 672;
	static final int WM_NCMOUSELEAVE = 674;

	/** Position (X coordinate). */
	int posX;

	/** Position (Y coordinate). */
	int posY;

	/** Message code. */
	int opcode;

	/** Creation time. */
	long timestamp;

	/** Extra value given to {@link #obtain(int, int, int, int)}. */
	int anchor;

	/**
	 * Returns the Y position.
	 * @param pad unused
	 * @return Y position
	 */
	@Override
	public int getPitch(int pad) {
		try {
			// The field holds the value times a constant; this multiplier turns it back into the Y
			// position given to obtain.
			return 1691803929 * posY;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ape.t(").append(')').toString());
		}
	}

	/**
	 * Returns this instance to the pool if the pool has room.
	 * @param volume unused
	 */
	@Override
	public void setVolume(byte volume) {
		try {
			synchronized (pool) {
				// A full pool drops the instance instead of storing it. With the initial zero
				// capacity this test is never true, so nothing is stored until initPool sets a
				// capacity.
				if (poolCount * 195368617 < poolCapacity * -1101997599 - 1) {
					// flush and obtain step the count by the same amount in opposite directions;
					// this writes the slot just below the new count.
					pool[(poolCount -= 1989939815) * 195368617 - 1] = this;
				}

			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ape.w(").append(')').toString());
		}
	}

	/**
	 * Returns 0 for the move codes, 2 for the double-click codes and 1
	 * otherwise.
	 * @param padding unused
	 * @return 0, 1 or 2
	 */
	@Override
	public int getOffset(int padding) {
		try {
			// Only 160 and 512 count as move codes; 173 and 525 count as double-clicks alongside
			// the left, right and middle ones.
			switch (opcode * 59421545) {
				case WM_NCMOUSEMOVE:
				case WM_MOUSEMOVE:
					return 0;

				case WM_NCLBUTTONDBLCLK:
				case WM_NCRBUTTONDBLCLK:
				case WM_NCMBUTTONDBLCLK:
				case WM_NCXBUTTONDBLCLK:
				case WM_LBUTTONDBLCLK:
				case WM_RBUTTONDBLCLK:
				case WM_MBUTTONDBLCLK:
				case WM_XBUTTONDBLCLK:
					return 2;

				default:
					return 1;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ape.j(").append(')').toString());
		}
	}

	/**
	 * Gets the message code.
	 * @param padding unused
	 * @return message code
	 */
	public int getCode(int padding) {
		try {
			return 59421545 * opcode;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ape.a(").append(')').toString());
		}
	}

	/**
	 * Checks if the code is one of 160-174, 672 or 674.
	 * @param padding unused
	 * @return true for those codes
	 */
	public boolean isStackOp(int padding) {
		try {
			// Only WM_NC codes return true; every client-area code from 512 up returns false.
			switch (opcode * 59421545) {
				case WM_NCMOUSEMOVE:
				case WM_NCLBUTTONDOWN:
				case WM_NCLBUTTONUP:
				case WM_NCLBUTTONDBLCLK:
				case WM_NCRBUTTONDOWN:
				case WM_NCRBUTTONUP:
				case WM_NCRBUTTONDBLCLK:
				case WM_NCMBUTTONDOWN:
				case WM_NCMBUTTONUP:
				case WM_NCMBUTTONDBLCLK:
				case WM_NCMOUSEWHEEL:
				case WM_NCXBUTTONDOWN:
				case WM_NCXBUTTONUP:
				case WM_NCXBUTTONDBLCLK:
				case WM_NCMOUSEHWHEEL:
				case WM_NCMOUSEHOVER:
				case WM_NCMOUSELEAVE:
					return true;

				default:
					return false;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ape.u(").append(')').toString());
		}
	}

	/**
	 * Pool of PooledSprite instances for reuse.
	 */
	static PooledSprite[] pool = new PooledSprite[0];

	/** Number of instances in the pool, stored encoded. */
	static int poolCount;

	/** Pool capacity, stored encoded. */
	static int poolCapacity;

	/**
	 * Returns this instance to the pool if the pool has room.
	 */
	@Override
	public void flush() {
		synchronized (pool) {
			if (poolCount * 195368617 < poolCapacity * -1101997599 - 1) {
				pool[(poolCount -= 1989939815) * 195368617 - 1] = this;
			}
		}
	}

	/**
	 * Maps the code to a value from -1 to 6, or -2 for other codes.
	 * @param bits unused
	 * @return mapped value
	 */
	@Override
	public int getVolume(byte bits) {
		try {
			// Down and double-click share one value per button (161 and 163 both give 0), while up
			// codes get their own. Codes 171 to 174, 525, 672 and 674 fall to -2.
			switch (opcode * 59421545) {
				case WM_NCMOUSEMOVE:
				case WM_MOUSEMOVE:
					return -1;

				case WM_NCLBUTTONDOWN:
				case WM_NCLBUTTONDBLCLK:
				case WM_LBUTTONDOWN:
				case WM_LBUTTONDBLCLK:
					return 0;

				case WM_NCLBUTTONUP:
				case WM_LBUTTONUP:
					return 3;

				case WM_NCRBUTTONDOWN:
				case WM_NCRBUTTONDBLCLK:
				case WM_RBUTTONDOWN:
				case WM_RBUTTONDBLCLK:
					return 2;

				case WM_NCRBUTTONUP:
				case WM_RBUTTONUP:
					return 5;

				case WM_NCMBUTTONDOWN:
				case WM_NCMBUTTONDBLCLK:
				case WM_MBUTTONDOWN:
				case WM_MBUTTONDBLCLK:
					return 1;

				case WM_NCMBUTTONUP:
				case WM_MBUTTONUP:
					return 4;

				case WM_NCMOUSEWHEEL:
				case WM_MOUSEWHEEL:
					return 6;

				default:
					return -2;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ape.z(").append(')').toString());
		}
	}

	/**
	 * Returns 0 for the move codes, 2 for the double-click codes and 1
	 * otherwise.
	 * @return 0, 1 or 2
	 */
	@Override
	public int getFlags() {
		switch (opcode * 59421545) {
			case WM_NCMOUSEMOVE:
			case WM_MOUSEMOVE:
				return 0;

			case WM_NCLBUTTONDBLCLK:
			case WM_NCRBUTTONDBLCLK:
			case WM_NCMBUTTONDBLCLK:
			case WM_NCXBUTTONDBLCLK:
			case WM_LBUTTONDBLCLK:
			case WM_RBUTTONDBLCLK:
			case WM_MBUTTONDBLCLK:
			case WM_XBUTTONDBLCLK:
				return 2;

			default:
				return 1;
		}
	}

	/**
	 * Returns the Y position.
	 * @return Y position
	 */
	@Override
	public int getLimit() {
		return 1691803929 * posY;
	}

	/**
	 * Returns the X position.
	 * @param padding unused
	 * @return X position
	 */
	@Override
	public int getRate(int padding) {
		try {
			return posX * 785032825;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ape.i(").append(')').toString());
		}
	}

	/**
	 * Maps the code to a value from -1 to 6, or -2 for other codes.
	 * @return mapped value
	 */
	@Override
	public int getSize() {
		switch (opcode * 59421545) {
			case WM_NCMOUSEMOVE:
			case WM_MOUSEMOVE:
				return -1;

			case WM_NCLBUTTONDOWN:
			case WM_NCLBUTTONDBLCLK:
			case WM_LBUTTONDOWN:
			case WM_LBUTTONDBLCLK:
				return 0;

			case WM_NCLBUTTONUP:
			case WM_LBUTTONUP:
				return 3;

			case WM_NCRBUTTONDOWN:
			case WM_NCRBUTTONDBLCLK:
			case WM_RBUTTONDOWN:
			case WM_RBUTTONDBLCLK:
				return 2;

			case WM_NCRBUTTONUP:
			case WM_RBUTTONUP:
				return 5;

			case WM_NCMBUTTONDOWN:
			case WM_NCMBUTTONDBLCLK:
			case WM_MBUTTONDOWN:
			case WM_MBUTTONDBLCLK:
				return 1;

			case WM_NCMBUTTONUP:
			case WM_MBUTTONUP:
				return 4;

			case WM_NCMOUSEWHEEL:
			case WM_MOUSEWHEEL:
				return 6;

			default:
				return -2;
		}
	}

	/**
	 * Checks if the code is one of 160-174, 672 or 674.
	 * @return true for those codes
	 */
	public boolean isSimpleOpcode() {
		switch (opcode * 59421545) {
			case WM_NCMOUSEMOVE:
			case WM_NCLBUTTONDOWN:
			case WM_NCLBUTTONUP:
			case WM_NCLBUTTONDBLCLK:
			case WM_NCRBUTTONDOWN:
			case WM_NCRBUTTONUP:
			case WM_NCRBUTTONDBLCLK:
			case WM_NCMBUTTONDOWN:
			case WM_NCMBUTTONUP:
			case WM_NCMBUTTONDBLCLK:
			case WM_NCMOUSEWHEEL:
			case WM_NCXBUTTONDOWN:
			case WM_NCXBUTTONUP:
			case WM_NCXBUTTONDBLCLK:
			case WM_NCMOUSEHWHEEL:
			case WM_NCMOUSEHOVER:
			case WM_NCMOUSELEAVE:
				return true;

			default:
				return false;
		}
	}

	/**
	 * Constructor for pooled instances.
	 */
	PooledSprite() {
		try {
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ape.<init>(").append(')').toString());
		}
	}

	/**
	 * Returns the Y position.
	 * @return Y position
	 */
	@Override
	public int getCount() {
		return 1691803929 * posY;
	}

	/**
	 * Returns the creation time.
	 * @param pad unused
	 * @return creation time
	 */
	@Override
	public long getLength(int pad) {
		try {
			// The stored time is multiplied back to the value taken from Strings.currentTime in
			// obtain.
			return timestamp * 6595706026980083519L;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ape.f(").append(')').toString());
		}
	}

	/**
	 * Returns the creation time.
	 * @return creation time
	 */
	@Override
	public long getDuration() {
		return timestamp * 6595706026980083519L;
	}

	/**
	 * Returns the creation time.
	 * @return creation time
	 */
	@Override
	public long getTimestamp() {
		return timestamp * 6595706026980083519L;
	}

	/**
	 * Returns the creation time.
	 * @return creation time
	 */
	@Override
	public long getDelay() {
		return timestamp * 6595706026980083519L;
	}

	/**
	 * Returns the current position (X coordinate).
	 * @return position value
	 */
	@Override
	public int getPosition() {
		return posX * 785032825;
	}

	/**
	 * Returns the extra value.
	 * @return extra value
	 */
	public int getAnchorY() {
		return -23097139 * anchor;
	}

	/**
	 * Subtracts the point from the position.
	 * @param delta X and Y offset
	 * @param scale unused
	 */
	public void shiftPosition(Point delta, int scale) {
		try {
			// Subtracting the encoded delta from the encoded field gives the encoded difference,
			// since int multiplication distributes over subtraction modulo 2^32; overflow wraps
			// silently.
			posX -= 569828297 * delta.x;
			posY -= delta.y * 2064968489;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ape.al(").append(')').toString());
		}
	}

	/**
	 * Replaces the pool with an empty one of the given capacity.
	 * @param capacity pool size
	 */
	public static void initPool(int capacity) {
		// Any instances pooled before are discarded with the old array.
		poolCapacity = capacity * -1602934239;
		pool = new PooledSprite[capacity];
		poolCount = 0;
	}

	/**
	 * Obtains an instance from the pool or creates a new one.
	 * @param posX X position
	 * @param posY Y position
	 * @param opcode message code
	 * @param anchor extra value
	 * @return pooled instance
	 */
	public static PooledSprite obtain(int posX, int posY, int opcode, int anchor) {
		synchronized (pool) {
			PooledSprite obj;
			// An empty pool falls back to a new instance, so obtain never returns null.
			if (poolCount * 195368617 == 0) {
				obj = new PooledSprite();
			} else {
				// Steps the count opposite to flush and reads the slot at the new count.
				obj = pool[(poolCount -= -1989939815) * 195368617];
			}

			// All five fields are overwritten, so a reused instance keeps nothing from its earlier
			// use.
			obj.posX = posX * 569828297;
			obj.posY = posY * 2064968489;
			obj.opcode = opcode * -415429415;
			obj.anchor = anchor * 2017123333;
			obj.timestamp = client.currentTime(1235754543) * 7153539991638534335L;
			return obj;
		}
	}

	/**
	 * Returns the extra value.
	 * @return extra value
	 */
	public int getAnchorX() {
		return -23097139 * anchor;
	}

	/**
	 * Returns the extra value.
	 * @param pad unused
	 * @return extra value
	 */
	public int getSpan(int pad) {
		try {
			return -23097139 * anchor;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ape.n(").append(')').toString());
		}
	}

	/**
	 * Returns the message code.
	 * @return message code
	 */
	public int getOpcode() {
		return 59421545 * opcode;
	}

	/**
	 * Returns the X position.
	 * @return X position
	 */
	@Override
	public int getState() {
		return posX * 785032825;
	}

	/**
	 * Checks if the code is one of 160-174, 672 or 674.
	 * @return true for those codes
	 */
	public boolean isStackOpcode() {
		switch (opcode * 59421545) {
			case WM_NCMOUSEMOVE:
			case WM_NCLBUTTONDOWN:
			case WM_NCLBUTTONUP:
			case WM_NCLBUTTONDBLCLK:
			case WM_NCRBUTTONDOWN:
			case WM_NCRBUTTONUP:
			case WM_NCRBUTTONDBLCLK:
			case WM_NCMBUTTONDOWN:
			case WM_NCMBUTTONUP:
			case WM_NCMBUTTONDBLCLK:
			case WM_NCMOUSEWHEEL:
			case WM_NCXBUTTONDOWN:
			case WM_NCXBUTTONUP:
			case WM_NCXBUTTONDBLCLK:
			case WM_NCMOUSEHWHEEL:
			case WM_NCMOUSEHOVER:
			case WM_NCMOUSELEAVE:
				return true;

			default:
				return false;
		}
	}

	/**
	 * Subtracts the point from the position.
	 * @param delta X and Y offset
	 */
	public void moveBy(Point delta) {
		posX -= 569828297 * delta.x;
		posY -= delta.y * 2064968489;
	}

	/**
	 * Subtracts the point from the position.
	 * @param delta X and Y offset
	 */
	public void translate(Point delta) {
		posX -= 569828297 * delta.x;
		posY -= delta.y * 2064968489;
	}

	/**
	 * Subtracts the point from the position.
	 * @param delta X and Y offset
	 */
	public void nudge(Point delta) {
		posX -= 569828297 * delta.x;
		posY -= delta.y * 2064968489;
	}

	/**
	 * Subtracts the point from the position.
	 * @param delta X and Y offset
	 */
	public void offsetBy(Point delta) {
		posX -= 569828297 * delta.x;
		posY -= delta.y * 2064968489;
	}

	/** getRate (the X position) under the name the input code calls. */
	public int getX(int pad) {
		return getRate(pad);
	}

	/** getPitch (the Y position) under the name the input code calls. */
	public int getY(int pad) {
		return getPitch(pad);
	}

	/** getVolume (the button of the code) under the name the input code calls. */
	public int getSlot(byte bits) {
		return getVolume(bits);
	}

	/** setVolume (back to the pool) under the name the input code calls. */
	public void recycle(byte dummy) {
		setVolume(dummy);
	}
}
