/*
 * Represents named calls into the game applet: each constant holds a distinct index from 1 to 15,
 * and a method name is built from "_" and that index. The invoke methods pass the name, with or
 * without arguments, to ScriptRunner2 against SimpleSetting.gameApplet. Some rethrow failures,
 * while the quiet variants drop every Throwable. The class also carries static helpers: script
 * operations that pop from or push to a ScriptFrame's int stack and update ColorTable state, and
 * addFriend, which checks a name against the friend and ignore lists before sending an add-friend
 * packet.
 */
package unnamed;

public class ServiceCall {

	public static final ServiceCall kind6;
	public static final ServiceCall kind5;
	public static final ServiceCall kind11;
	public static final ServiceCall kind1;
	public static final ServiceCall kind12;
	public static final ServiceCall kind4;
	public static final ServiceCall kind3;
	public static final ServiceCall kind9;
	public static final ServiceCall kind2;
	public static final ServiceCall kind13;
	public static final ServiceCall kind7;
	static final ServiceCall kind10;
	static final ServiceCall kind8;
	/**
	 * The page functions LevelKind2 and BitmapFont call (instance) and ItemKind2's flush op calls (defaultCall). The
	 * tree does not show which numbers they are; each takes a number no other kind has, 14 and 15.
	 */
	static final ServiceCall instance;
	static final ServiceCall defaultCall;
	/**
	 * Stored multiplied by a constant in the constructor, and read back through another multiplier
	 * wherever a name is built.
	 */
	final int index;

	/**
	 * Any Throwable from the no-argument call, errors included, is swallowed, so this method never
	 * reports a failure.
	 */
	public void invokeQuietly(int dummy) {
		try {
			try {
				this.invokeNoArgs(-715217687);
			} catch (Throwable ignored) {
				;
			}

		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "no.f(" + ')');
		}
	}

	public String suffixedName(byte dummy) {
		try {
			// getKey, getName and getLabel return the same string, and every invoke method uses it
			// as the name of the method to call.
			return "_" + 100381669 * this.index;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "no.z(" + ')');
		}
	}

	public Object invokeStatic(Object[] args) throws Throwable {
		// Failures reach the caller unchanged; invokeAlt, invokeDirect and invokeCached take the
		// same path and differ only in the constant extra arguments.
		return ScriptRunner2.invokeMethod(SimpleSetting.gameApplet, this.suffixedName((byte) -118), args, -666497084);
	}

	public Object invokeWithFlag(Object[] args, byte dummy) throws Throwable {
		try {
			// Unlike invokeStatic, a RuntimeException here is wrapped with context before being
			// rethrown, while other Throwables pass through as they are.
			return ScriptRunner2.invokeMethod(SimpleSetting.gameApplet, this.suffixedName((byte) -11), args, -79723130);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "no.i(" + ')');
		}
	}

	ServiceCall(int index) {
		try {
			this.index = index * 920867309;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "no.<init>(" + ')');
		}
	}

	public Object invokeNoArgs(int dummy) throws Throwable {
		try {
			// Calls the named method with no arguments through ScriptRunner2.invokeDefault;
			// invokeDefault and invokeOther do the same without the wrapping.
			return ScriptRunner2.invokeDefault(SimpleSetting.gameApplet, this.suffixedName((byte) 2), (byte) -69);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "no.t(" + ')');
		}
	}

	public String getKey() {
		return "_" + 100381669 * this.index;
	}

	public String getName() {
		return "_" + 100381669 * this.index;
	}

	public String getLabel() {
		return "_" + 100381669 * this.index;
	}

	public Object invokeAlt(Object[] args) throws Throwable {
		return ScriptRunner2.invokeMethod(SimpleSetting.gameApplet, this.suffixedName((byte) -78), args, -417882410);
	}

	public void invokeVoid(Object[] args, byte dummy) {
		try {
			try {
				// Both the result and any Throwable are discarded; invokeDiscard behaves the same
				// way.
				this.invokeWithFlag(args, (byte) -101);
			} catch (Throwable ignored) {
				;
			}

		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "no.j(" + ')');
		}
	}

	public Object invokeDirect(Object[] args) throws Throwable {
		return ScriptRunner2.invokeMethod(SimpleSetting.gameApplet, this.suffixedName((byte) -27), args, -2052438245);
	}

	public Object invokeCached(Object[] args) throws Throwable {
		return ScriptRunner2.invokeMethod(SimpleSetting.gameApplet, this.suffixedName((byte) -83), args, -1142379770);
	}

	public Object invokeDefault() throws Throwable {
		return ScriptRunner2.invokeDefault(SimpleSetting.gameApplet, this.suffixedName((byte) -19), (byte) -93);
	}

	public Object invokeOther() throws Throwable {
		return ScriptRunner2.invokeDefault(SimpleSetting.gameApplet, this.suffixedName((byte) -21), (byte) -33);
	}

	public void invokeDiscard(Object[] args) {
		try {
			this.invokeWithFlag(args, (byte) -79);
		} catch (Throwable ignored) {
			;
		}

	}

	static final void clearSlotEntry(ScriptFrame frame, int dummy) {
		try {
			ComponentSlot block = frame.useSecondary ? frame.secondaryBlock : frame.primaryBlock;
			// A baseY reading -1 is rejected with the same exception for either block, and that
			// exception is wrapped before it leaves.
			if (block.currentFile.baseY * 1416782733 == -1) {
				if (frame.useSecondary) {
					throw new RuntimeException("");
				}

				throw new RuntimeException("");
			}

			ColorTable table = block.getFileAt(-19517918);
			// Clears the child section at baseY, then passes the table to markVisible; an index
			// outside childSections throws and is wrapped.
			table.childSections[1416782733 * block.currentFile.baseY] = null;
			TaskWrapper.markVisible(table, (byte) 43);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "no.bc(" + ')');
		}
	}

	static final void copyStackToState(ColorTable table, ScriptContext context, ScriptFrame frame, int dummy) {
		try {
			// Pops four values in one step, because 4 × 1542421643 wraps to 1874719276 in int
			// arithmetic. The reads at offsets 0 to 3 from the new size give stateA to stateD in
			// push order.
			frame.intStackSize -= 1874719276;
			table.stateA = frame.intStack[frame.intStackSize * -524809437] * -1468536271;
			table.stateB = -1396504303 * frame.intStack[frame.intStackSize * -524809437 + 1];
			table.stateC = -1659463635 * frame.intStack[2 + -524809437 * frame.intStackSize];
			table.stateD = frame.intStack[-524809437 * frame.intStackSize + 3] * 10808671;
			TaskWrapper.markVisible(table, (byte) 47);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "no.dl(" + ')');
		}
	}

	static final void pushSetting(ScriptFrame frame, int dummy) {
		try {
			// Pushes the context object's extraCount, read through its multiplier.
			frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = frame.contextObject.extraCount * 1822636865;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "no.aav(" + ')');
		}
	}

	static final void pushPowerResult(ScriptFrame frame, int dummy) {
		try {
			// Pops two values at once: 2 × 1542421643 wraps to -1210124010, so subtracting it
			// shrinks the size by two pushes. This leaves base below and root above it.
			frame.intStackSize -= -1210124010;
			int base = frame.intStack[-524809437 * frame.intStackSize];
			int root = frame.intStack[frame.intStackSize * -524809437 + 1];
			// Result is the integer part of the root-th root of base: base 0 gives 0, root 0 gives
			// Integer.MAX_VALUE, and otherwise Math.pow is used, so base 16 and root 2 give 4. A
			// NaN result, such as an even root of a negative base, casts to 0.
			if (0 == base) {
				frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = 0;
			} else if (root == 0) {
				frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = Integer.MAX_VALUE;
			} else {
				frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = (int) Math.pow(base, 1.0 / root);
			}

		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "no.acg(" + ')');
		}
	}

	static final void pushClientVersions(ScriptFrame frame, byte dummy) {
		try {
			// Pushes clientVersionA then clientVersionB, so B ends on top and is popped first.
			frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = client.clientVersionA;
			frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = client.clientVersionB;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "no.ari(" + ')');
		}
	}

	public static final void addFriend(String name, int dummy) {
		try {
			// The friend limit is 400 with largeFriendList and 200 otherwise; a null name returns
			// without a message.
			int limit = client.largeFriendList ? 400 : 200;
			if (name == null) {
				return;
			}

			if (client.friendCount * 1066744367 >= limit) {
				// A full list shows message type 4, using the members-specific text when the large
				// limit applies.
				ModelCache2.showMessage(4, client.largeFriendList ? FontHolder.friendListFullMembers.convert(client.language, 1066675896) : FontHolder.friendListFull.convert(client.language, 157571396), -1775485122);
				return;
			}

			// Names are compared only in sanitized form under client.nameFormat, and a name that
			// sanitizes to null is dropped without a message.
			String cleanName = PlayerTask.sanitizeName(name, client.nameFormat, (short) 24065);
			if (cleanName == null) {
				return;
			}

			int index;
			FriendEntry friend;
			// Both the current and the previous name of each friend are checked, so a renamed
			// friend still counts as already present.
			for (index = 0; index < client.friendCount * 1066744367; ++index) {
				friend = client.friends[index];
				String other = PlayerTask.sanitizeName(friend.name, client.nameFormat, (short) 31744);
				if (other != null && other.equals(cleanName)) {
					ModelCache2.showMessage(4, name + FontHolder.alreadyOnFriendList.convert(client.language, -1460350170), -1043770249);
					return;
				}

				if (friend.previousName != null) {
					other = PlayerTask.sanitizeName(friend.previousName, client.nameFormat, (short) 30969);
					if (null != other && other.equals(cleanName)) {
						ModelCache2.showMessage(4, name + FontHolder.alreadyOnFriendList.convert(client.language, -359626113), -1448990934);
						return;
					}
				}
			}

			// A match on the ignore list, by current or previous name, shows the
			// remove-from-ignore message around the name as typed and stops.
			for (index = 0; index < 1050315841 * client.ignoreCount; ++index) {
				IgnoreEntry ignored = client.ignores[index];
				String ignoredName = PlayerTask.sanitizeName(ignored.name, client.nameFormat, (short) 14045);
				if (ignoredName != null && ignoredName.equals(cleanName)) {
					ModelCache2.showMessage(4, FontHolder.removeFromIgnorePrefix.convert(client.language, -536622143) + name + FontHolder.removeFromIgnoreSuffix.convert(client.language, 1381036624), -671994656);
					return;
				}

				if (null != ignored.previousName) {
					String ignoredHint = PlayerTask.sanitizeName(ignored.previousName, client.nameFormat, (short) 5954);
					if (null != ignoredHint && ignoredHint.equals(cleanName)) {
						ModelCache2.showMessage(4, FontHolder.removeFromIgnorePrefix.convert(client.language, 1794762149) + name + FontHolder.removeFromIgnoreSuffix.convert(client.language, -1637128960), -1469975071);
						return;
					}
				}
			}

			// The player's own display name, once sanitized, cannot be added.
			if (PlayerTask.sanitizeName(GameHolder.manager.displayName, client.nameFormat, (short) 7116).equals(cleanName)) {
				ModelCache2.showMessage(4, FontHolder.cannotAddSelf.convert(client.language, -568890364), -1074176598);
				return;
			}

			ClientHandle handle = PacketPool.selectActiveSlot(1373093654);
			// The packet carries the name as typed, not the sanitized form: first an int from
			// BitmapFont.terminatedLength, then the string, sent through the cipher of the active
			// client slot.
			PacketBuilder packet = PacketBuilder.createCache(PacketType.addFriend, handle.cipher, 1956019280);
			packet.buffer.writeInt(BitmapFont.terminatedLength(name, (byte) 1), -2120508703);
			packet.buffer.writeString(name, -1242321145);
			handle.send(packet, -1797718470);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "no.lw(" + ')');
		}
	}

	public static ChatPriority[] allFlagValues(int flags) {
		try {
			// Returns a new six-element array in this fixed order on every call.
			return new ChatPriority[] { ChatPriority.HIGH, ChatPriority.LOW, ChatPriority.NONE, ChatPriority.MAX, ChatPriority.MEDIUM, ChatPriority.CRITICAL };
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "no.z(" + ')');
		}
	}

	static {
		// Indices 1 to 15 are each used once here, so every constant yields a different name.
		kind7 = new ServiceCall(7);
		kind5 = new ServiceCall(5);
		kind1 = new ServiceCall(1);
		kind6 = new ServiceCall(6);
		kind12 = new ServiceCall(12);
		kind4 = new ServiceCall(4);
		kind11 = new ServiceCall(11);
		kind3 = new ServiceCall(3);
		kind9 = new ServiceCall(9);
		kind2 = new ServiceCall(2);
		kind13 = new ServiceCall(13);
		kind8 = new ServiceCall(8);
		kind10 = new ServiceCall(10);
		instance = new ServiceCall(14);
		defaultCall = new ServiceCall(15);
	}
}
