/*
 * Builds an ordered list of panel operations from a byte stream and later replays them onto a
 * TextRenderer. The constructor reads a seed and a stamp. It then reads one-byte type ids until it
 * hits a zero id. Each id is mapped through a Setting lookup to a handler, which may read its own
 * bytes from the same reader. dispatch runs the stored ops in read order, but only when the
 * target's seed and pending value match this sequence's own. The static members are script-stack
 * helpers, a flag test and a builder for an RSA-encrypted credential buffer.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedList;

public class OpSequence {
	final long seed;
	final ResourceProvider context;
	LinkedList ops;
	int stamp;

	public OpSequence(ByteReader reader, ResourceProvider provider) {
		try {
			this.stamp = 475555429;
			this.ops = new LinkedList();
			this.context = provider;
			this.seed = reader.getLongSwapped(1694727728) * 6570105035168985503L;
			this.stamp = reader.getIntBigEndian(1788431949) * -475555429;

			// one handler per op type id, until a zero id ends the list
			for(int typeId = reader.getUnsignedByte((short) -24130); typeId != 0; typeId = reader.getUnsignedByte((short) -12388)) {
				Object op;
				// The id is resolved to a Setting, and that Setting's rawId picks the case. Any
				// rawId outside 0 to 13 throws, which aborts the whole sequence.
				switch(-68173229 * ((Setting) Lookup.findByKey(Setting.values((byte) -40), typeId, 1332423839)).rawId) {
					case 0:
						// Cases 0 and 4 get no reader, so those ops carry no bytes after their id,
						// and the next byte read is already the next type id.
						op = new ModeHandler(this);
						break;
					case 1:
						op = new SlotOpHandler(this, reader);
						break;
					case 2:
						op = new FrameFinisher(this, reader);
						break;
					case 3:
						op = new ActionSender(this, reader);
						break;
					case 4:
						op = new ScriptVarOps(this);
						break;
					case 5:
						op = new ClientInfo(this, reader);
						break;
					case 6:
						op = new EntryRemover(this, reader);
						break;
					case 7:
						op = new Header(this, reader);
						break;
					case 8:
						op = new ClientLock(this, reader);
						break;
					case 9:
						op = new ZoneUpdate(this, reader);
						break;
					case 10:
						op = new PacketSender2(this, reader);
						break;
					case 11:
						op = new TimerOpHandler(this, reader);
						break;
					case 12:
						op = new ItemSlotUpdater(this, reader);
						break;
					case 13:
						op = new InfoPanelAction(this, reader);
						break;
					default:
						throw new IllegalStateException("");
				}

				// Ops keep their read order, and dispatch later casts each one to PanelAction.
				// Every handler built here must therefore implement it.
				this.ops.add(op);
			}

		} catch (RuntimeException e) {
			// Each method rethrows runtime failures through ExceptionWrapper with a label naming
			// the method.
			throw ExceptionWrapper.wrapException(e, "fe.<init>(" + ')');
		}
	}

	public void dispatch(TextRenderer target, int dummy) {
		try {
			// Both the seed and the target's pending value must match. Otherwise no op runs and
			// the exception below is thrown.
			if (this.seed * 7236134214945876575L == target.seed * -1538685364120554791L && target.getPendingAt(2060580996) == -896850797 * this.stamp) {
				Iterator iterator = this.ops.iterator();

				while (iterator.hasNext()) {
					PanelAction action = (PanelAction) iterator.next();
					action.applyFlagged(target, (byte) 0);
				}

				// The pending value is decremented only after every op has been applied.
				target.decrementPending(-1791018115);
				return;
			}
			throw new IllegalStateException("");
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "fe.z(" + ')');
		}
	}

	static final void callScriptOp(ScriptFrame stack, int dummy) {
		try {
			// The stored size shrinks first and the slot at the new size is read, so this pops the
			// former top.
			int id = stack.intStack[(stack.intStackSize -= 1542421643) * -524809437];
			ColorTable frame = BitMask.findCachedDefinition(id, 101358367);
			// The upper 16 bits of the id select the section. For example, id 0x00030005 uses
			// sections[3].
			SessionManager.updateEntityState(frame, ColorTable.sections[id >> 16], stack, (byte) -77);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "fe.fk(" + ')');
		}
	}

	static final void pushConfigValue(ScriptFrame stack, int dummy) {
		try {
			// The file comes from the secondary block when useSecondary is set, and from the
			// primary block otherwise.
			ColorTable table = (stack.useSecondary ? stack.secondaryBlock : stack.primaryBlock).currentFile;
			stack.intStack[(stack.intStackSize += 1542421643) * -524809437 - 1] = -256041071 * table.modelRotationZ;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "fe.qa(" + ')');
		}
	}

	static final void pushPlayerId(ScriptFrame stack, byte dummy) {
		try {
			// The value pushed is the machine-info memory field.
			stack.intStack[(stack.intStackSize += 1542421643) * -524809437 - 1] = client.machineInfo.memory * 1246478535;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "fe.awq(" + ')');
		}
	}

	// pushes 1 when the widget with the popped id is cached, else 0
	static final void pushIsLoaded(ScriptFrame stack, int dummy) {
		try {
			int widgetId = stack.intStack[(stack.intStackSize -= 1542421643) * -524809437];
			if (null != (SubInterface) client.widgetCache.get(widgetId)) stack.intStack[(stack.intStackSize += 1542421643) * -524809437 - 1] = 1;
			else
				stack.intStack[(stack.intStackSize += 1542421643) * -524809437 - 1] = 0;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "fe.to(" + ')');
		}
	}

	static boolean isSpecialOp(int op, int dummy) {
		try {
			// True only for ops 17 and 19.
			return 19 == op || 17 == op;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "fe.ec(" + ')');
		}
	}

	static ByteReader createSaveBuffer(byte dummy) {
		try {
			ByteReader buffer = Registry2.createSeededBuffer((byte) 16);
			long key;
			// The key prefers userHash when it is not -1. Otherwise it uses a hash of the username
			// if sessionId is -1, and sessionId itself if not.
			if (1559793849 * StreamLoader.userHash != -1) key = 1559793849 * StreamLoader.userHash;
			else if (-6151375669838894381L * StreamLoader.sessionId == -1L) key = SampleFormat.hash(StreamLoader.username, -2136621999);
			else
				key = -6151375669838894381L * StreamLoader.sessionId;

			StreamLoader.lastTimestamp = key * 5140942364880868959L;
			ModeSelector2.encodeNameOrLong(buffer, key);
			buffer.putCStringUnchecked(StreamLoader.authToken, -432016180);
			buffer.putLong8Bytes(StreamLoader.secondaryToken * 1126025755929881279L);
			buffer.putLong8Bytes(-5139728450573378931L * client.clientSeed);
			// Encryption runs last, after the key, auth token, secondary token and client seed
			// have all been written.
			buffer.encryptRsa(client.rsaExponent, client.rsaModulus, -754340027);
			return buffer;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "fe.u(" + ')');
		}
	}

	public static final boolean isNotPlayerState(int dummy) {
		try {
			// False only when the state equals 8.
			return 1981040697 * StreamLoader.state != 8;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "fe.g(" + ')');
		}
	}

	/**
	 * isNotPlayerState (fe.g, the only static boolean(int) of this class) under the names ModeFlag3's
	 * friend check and GameOverlay's directlogin command call it.
	 */
	static boolean isBusy(int dummy) {
		return isNotPlayerState(dummy);
	}

	/**
	 * Forwards to isNotPlayerState, the same as isBusy.
	 */
	static boolean isLoggedIn(int dummy) {
		return isNotPlayerState(dummy);
	}
}
