/*
 * Reports loading progress for one id in a Buffer as a LimitProvider: the four int accessors
 * return 100 once store.isComplete holds for the id and store.getProgress otherwise, and the
 * LoadState accessors return LoadState.DEFAULT. The static members are separate helpers. They
 * cover a script op that indexes a config value array and sending a component option as a packet.
 * They also flag a pending interface update, find the window container, parse a number in a radix
 * and choose the stream backend.
 */
package unnamed;

import java.awt.Container;

public class ValueCounter implements LimitProvider {

	@Override
	public int last()
	{
		// Completion is checked before progress, so a finished id reads as 100 whatever
		// getProgress would return; indexOf, capacity and size follow the same rule.
		if (this.store.isComplete(this.id * 1237953239, (byte) 66)) {
			return 100;
		} else {
			return this.store.getProgress(1237953239 * this.id, 376599960);
		}
	}

	@Override
	public int indexOf(int dummy) {
		try {
			if (this.store.isComplete(this.id * 1237953239, (byte) -43)) {
				return 100;
			} else {
				return this.store.getProgress(1237953239 * this.id, 1087996144);
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "oa.z(" + ')');
		}
	}

	final Buffer store;
	final int id;

	ValueCounter(Buffer store, int id) {
		try {
			this.store = store;
			// The id is stored multiplied by a constant, and each read multiplies it by another
			// before passing it to store.
			this.id = id * -420681497;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "oa.<init>(" + ')');
		}
	}

	@Override
	public LoadState get(int dummy) {
		try {
			return LoadState.DEFAULT;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "oa.i(" + ')');
		}
	}

	@Override
	public int capacity() {
		if (this.store.isComplete(this.id * 1237953239, (byte) 12)) {
			return 100;
		} else {
			return this.store.getProgress(1237953239 * this.id, 661921695);
		}
	}

	@Override
	public int size() {
		if (this.store.isComplete(this.id * 1237953239, (byte) -14)) {
			return 100;
		} else {
			return this.store.getProgress(1237953239 * this.id, 1117633114);
		}
	}

	@Override
	public LoadState current() {
		return LoadState.DEFAULT;
	}

	@Override
	public LoadState first() {
		return LoadState.DEFAULT;
	}

	static int[] tempBuffer;

	@Override
	public LoadState previous() {
		return LoadState.DEFAULT;
	}

	@Override
	public LoadState next() {
		return LoadState.DEFAULT;
	}

	static final void executeArrayLookup(ScriptFrame frame, int dummy) {
		try {
			// Replaces the top of the int stack in place with the entry it indexes in
			// ConfigDecoder's value array, leaving the stack size unchanged; an index out of range
			// throws and is wrapped.
			frame.intStack[-524809437 * frame.intStackSize - 1] = ConfigDecoder.lookup.getValues(-1196363400)[frame.intStack[-524809437 * frame.intStackSize - 1]];
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "oa.abx(" + ')');
		}
	}

	public static void sendPlayerAction(int anchor, int group, int childId, String option, int dummy) {
		try {
			ColorTable ds = WidgetHandle.getChildWidget(group, childId, 746597250);
			// A missing child widget ends the action without doing anything.
			if (ds == null)
				return;

			// The component's onOp script runs before the option check, so it fires even for an
			// option the settings disable.
			if (null != ds.onOp) {
				ScriptEvent event = new ScriptEvent();
				event.component = ds;
				event.opIndex = anchor * -2141175037;
				event.text = option;
				event.args = ds.onOp;
				ScriptRunner.run(event, 336580855);
			}

			// Options arrive numbered from 1, while the settings test them from 0.
			if (!client.getComponentSettings(ds).isOptionEnabled(anchor - 1, 1447025018)) {
				return;
			}

			ClientHandle packetHandle = PacketPool.selectActiveSlot(-859530292);
			// Only game states 19, 3 and 14 send anything, although packetHandle is already
			// selected.
			if (19 != client.gameState * -1805158297 && 3 != -1805158297 * client.gameState && client.gameState * -1805158297 != 14) {
				return;
			}

			// A component with both a spellName and an actionTarget sends a componentAction packet
			// with the size byte, anchor, group, name, target id and childId little-endian; any
			// other component goes through SpatialAudioEffect.applySprite.
			if (null != ds.spellName && ds.actionTarget != null) {
				PacketBuilder packet = PacketBuilder.createCache(PacketType.componentAction, packetHandle.cipher, 2097764261);
				PacketBuffer data = packet.buffer;
				int length = BitmapFont.terminatedLength(ds.spellName, (byte) 1);
				// length already counts the string's trailing terminator byte; the ten extra bytes
				// are two shorts, one int and the little-endian short.
				data.putByte(10 + length, -1474963003);
				packet.buffer.writeShort(anchor, 170709001);
				packet.buffer.writeInt(group, (byte) 104);
				packet.buffer.writeString(ds.spellName, -256077246);
				packet.buffer.writeShort(ds.actionTarget.getId((byte) -74), 170709001);
				packet.buffer.writeShortLE(childId, (byte) -24);
				packetHandle.send(packet, -1797718470);
			} else {
				SpatialAudioEffect.applySprite(packetHandle, ds, anchor, group, childId, 1556441197);
			}

		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "oa.jz(" + ')');
		}
	}

	/**
	 * Same as setReady (the interface packet handlers call it under this name before each change).
	 */
	static void prepareComponentUpdate(int dummy) {
		setReady(dummy);
	}

	static boolean setReady(int dummy) {
		try {
			// Bumps client.cacheA and raises pendingUpdate; true is the only value returned.
			client.cacheA += 1182544693;
			client.pendingUpdate = true;
			return true;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "oa.mt(" + ')');
		}
	}

	static Container getActiveContainer(int dummy) {
		try {
			// Prefers the AbstractClientWindow frame, then the FrameHolder window, and falls back
			// to the applet.
			if (null != AbstractClientWindow.frame) {
				return AbstractClientWindow.frame;
			} else if (null != FrameHolder.window) {
				return FrameHolder.window;
			} else {
				Container con = SimpleSetting.gameApplet;
				return con;
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "oa.y(" + ')');
		}
	}

	public static int indexOfChar(CharSequence sequence, int radix, byte dummy) {
		try {
			// Delegates to OpcodeMode.parseRadixInt with its flag set to true.
			return OpcodeMode.parseRadixInt(sequence, radix, true, 487387275);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "oa.g(" + ')');
		}
	}

	public static void setStreamMode(ResourceSource mode, byte dummy) {
		try {
			// The owner is compared by identity: the mixer owner installs a SoundMixer and the
			// threaded owner a ThreadedResourceLoader, while any other owner throws and leaves
			// Lookup.backend unchanged.
			if (ResourceLoader.mixer == mode.owner) {
				Lookup.backend = new SoundMixer(mode);
			} else if (ResourceLoader.threaded == mode.owner) {
				Lookup.backend = new ThreadedResourceLoader(mode);
			} else {
				throw new RuntimeException();
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "oa.z(" + ')');
		}
	}

	/** sendPlayerAction under the name SceneLoader calls it by. */
	public static void record(int anchor, int group, int childId, String option, int dummy) {
		sendPlayerAction(anchor, group, childId, option, dummy);
	}
}
