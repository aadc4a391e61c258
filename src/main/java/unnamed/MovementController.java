/*
 * Keeps a two-state session setting (0 or 1) in the inherited value field, writing it through
 * -1671713597 and reading it through 792945643, a pairing every new access must keep. refresh,
 * tick and advance pin the value to STATE_ON outside the Context3.PRIMARY context, then pass
 * anything else outside 0 and 1 through SettingBase.limit. resolve and resolveSimple answer 1, 2
 * or 3 from the same context check. The static helpers share no state with the setting.
 */
package unnamed;

public class MovementController extends SettingBase {

	public static final int STATE_ON = 1;
	
	public static final int STATE_OFF = 0;
	
	/**
	 * Builds a fresh array on each call, in the order LOW, MEDIUM, HIGH.
	 */
	public static Mode2[] getValues(byte dummy) {
		try {
			return new Mode2[] { Mode2.LOW, Mode2.MEDIUM, Mode2.HIGH };
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "ajl.z(" + ')');
		}
	}

	/**
	 * The packet carries other first, as a short via writeShortAdd, then primary as a
	 * little-endian int; swapping the two writes changes the wire layout.
	 */
	public static void sendPacket(int primary, int other, byte pad) {
		try {
			final PacketBuilder packet = PacketBuilder.createCache(PacketType.PAIR_UPDATE, client.connection.cipher, 1710449760);
			packet.buffer.writeShortAdd(other, -540852481);
			packet.buffer.writeIntLE(primary, -1572096378);
			client.connection.send(packet, -1797718470);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "ajl.jt(" + ')');
		}
	}
	
	public void refresh() {
		// Outside PRIMARY the stored value is replaced by STATE_ON, so the range check below then
		// keeps it; a stored 2 inside PRIMARY is instead replaced by limit's result.
		if (this.source.getContextByIndex(1931558432) != Context3.PRIMARY) {
			value = STATE_ON * -1671713597;
		}
		if (0 != value * 792945643 && 1 != value * 792945643) {
			value = limit((short) 11431) * -1671713597;
		}
	}
	
	public void tick() {
		if (this.source.getContextByIndex(1678101226) != Context3.PRIMARY) {
			value = STATE_ON * -1671713597;
		}
		if (0 != value * 792945643 && 1 != value * 792945643) {
			value = limit((short) -6477) * -1671713597;
		}
	}
	
	public void advance(int pad) {
		try {
			if (this.source.getContextByIndex(1597880588) != Context3.PRIMARY) {
				value = STATE_ON * -1671713597;
			}
			if (0 != value * 792945643 && 1 != value * 792945643) {
				value = limit((short) 5914) * -1671713597;
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "ajl.y(" + ')');
		}
	}
	
	@Override
	int getMin() {
		return 1;
	}

	@Override
	int getMax() {
		return 1;
	}
	
	public MovementController(int pad, GameSession source) {
		super(pad, source);
	}

	public MovementController(GameSession source) {
		super(source);
	}
	
	public int getMode() {
		return value * 792945643;
	}
	
	public int getLevel(int pad) {
		try {
			return value * 792945643;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "ajl.q(" + ')');
		}
	}
	
	public boolean isActive(int pad) {
		try {
			return this.source.getContextByIndex(2047048510) == Context3.PRIMARY;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "ajl.r(" + ')');
		}
	}
	
	@Override
	void setValue(int val) {
		value = val * -1671713597;
	}

	@Override
	void forceValue(int val) {
		value = val * -1671713597;
	}
	
	@Override
	void applyValue(int val) {
		value = val * -1671713597;
	}

	@Override
	void assignValue(int val, int pad) {
		try {
			value = val * -1671713597;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "ajl.j(" + ')');
		}
	}
	
	@Override
	int defaultValue(short pad) {
		try {
			return 1;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "ajl.z(" + ')');
		}
	}
	
	@Override
	public int resolve(int p1, int pad) {
		try {
			// Example: in PRIMARY with p1 = 1 and itemList.currentValue giving 0, the answer is 2;
			// with p1 = 0 it is 1 whatever the item list holds; outside PRIMARY it is 3 without
			// reading p1.
			if (this.source.getContextByIndex(1961863952) == Context3.PRIMARY) {
				if (0 != p1 && this.source.itemList.currentValue(-1331914535) != 1) {
					return 2;
				}
				return 1;
			}
			return 3;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "ajl.i(" + ')');
		}
	}
	
	@Override
	public int resolveSimple(int p1) {
		if (this.source.getContextByIndex(2132034423) == Context3.PRIMARY) {
			if (0 != p1 && this.source.itemList.currentValue(-749734373) != 1) {
				return 2;
			}
			return 1;
		}
		return 3;
	}
	
	static final void pushIsMac(final ScriptFrame stack, final byte pad) {
		try {
			// Grows the int stack by one slot and stores the flag there; startsWith is
			// case-sensitive, so an OS name beginning with uppercase M pushes 0.
			stack.intStack[(stack.intStackSize += 1542421643) * -524809437 - 1] = client.osName.startsWith("mac") ? 1 : 0;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "ajl.awz(" + ')');
		}
	}
	
	static final void executeOp(final ScriptFrame stack, final int pad) {
		try {
			// Pops the id and pushes the record's getValue into the same slot, leaving the depth
			// unchanged; a null definition throws, and the catch wraps it with the ajl.xk tag.
			final int id = stack.intStack[(stack.intStackSize -= 1542421643) * -524809437];
			final RecordOp definition = (RecordOp) ComponentRegistry.musicPlayer.get(id, -189262443);
			stack.intStack[(stack.intStackSize += 1542421643) * -524809437 - 1] = definition.getValue(-1357949769);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "ajl.xk(" + ')');
		}
	}

    /** The may-set check (tag .i) under SettingBase's name, so the may-set script ops ask this setting (H1's request). */
    @Override
    int getIndex(int value, int dummy) {
        return resolve(value, dummy);
    }
}
