/*
 * Runs a polling loop over a SoundMixer and holds two static script helpers. run walks the mixer's
 * channel map until stopRequested is set, processing each Channel under keys whose hasBorder is
 * false and sleeping 10 ms between passes; runUpdates and runRefresh repeat that loop.
 * dispatchSlot and sendPacket stand apart from it.
 */
package unnamed;

import java.awt.EventQueue;
import java.util.HashMap;
import java.util.Set;

class CallbackPump implements Runnable {

	public static void dispatchSlot(int slot, int[] ids, int check) {
		try {
			if (-1 == slot) {
				return;
			}

			// Nothing is applied until the slot is loaded: InterfaceInput.process dispatches it again each tick until then.
			if (!ColorTable.loadInterface(slot, ids)) {
				InterfaceInput.awaitLoad(slot, ids);
				return;
			}

			ScriptContext entry = ColorTable.sections[slot];
			ModelBounds.queueSpawnRequests(entry.slots, 1973157904);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "sd.j(" + ')');
		}
	}

	/**
	 * Any exception ends the loop after it is reported and printed, so the thread stops rather
	 * than retrying; the outer catch only wraps what the reporting itself throws.
	 */
	@Override
	public void run() {
		try {
			try {
				while (!this.mixer.stopRequested) {
					HashMap map = this.mixer.getChannelMap((short) 24296);

					for (BorderStyle wrapper : (Set<BorderStyle>) map.keySet()) {
						if (wrapper.hasBorder) {
							continue;
						}

						Channel[] channels = (Channel[]) map.get(wrapper);

						for (int i = 0; i < channels.length; i++) {
							channels[i].process(35648836);
						}
					}

					// The pause keeps the poll from spinning.
					client.sleep(10L);
				}
			} catch (Exception exception) {
				ExceptionWrapper.reportError((String) null, exception, 1090104101);
				exception.printStackTrace();
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "sd.run(" + ')');
		}
	}

	/**
	 * Source of the channel map and of the stop flag every loop checks.
	 */
	final SoundMixer mixer;
	static EventQueue eventQueue;

	/**
	 * Takes one int from the frame's int stack, lowering intStackSize, and sends a DEFAULT packet
	 * built with the connection's cipher that carries it.
	 */
	static final void sendPacket(ScriptFrame frame, int check) {
		try {
			int packetId = frame.intStack[(frame.intStackSize -= 1542421643) * -524809437];
			PacketBuilder builder = NetTask.create(PacketType.DEFAULT, client.connection.cipher, 1804885036);
			builder.buffer.writeValue(packetId, (short) -17378);
			client.connection.send(builder, -1797718470);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "sd.tp(" + ')');
		}
	}

	/**
	 * Same loop as run, without the outer wrapping.
	 */
	public void runUpdates() {
		try {
			while (!this.mixer.stopRequested) {
				HashMap map = this.mixer.getChannelMap((short) 29202);

				for (BorderStyle wrapper : (Set<BorderStyle>) map.keySet()) {
					if (wrapper.hasBorder) {
						continue;
					}

					Channel[] channels = (Channel[]) map.get(wrapper);

					for (int i = 0; i < channels.length; i++) {
						channels[i].process(10609272);
					}
				}

				client.sleep(10L);
			}
		} catch (Exception exception) {
			ExceptionWrapper.reportError((String) null, exception, 739936222);
			exception.printStackTrace();
		}
	}

	CallbackPump(SoundMixer mixer) {
		this.mixer = mixer;
	}

	/**
	 * Same loop as run, without the outer wrapping.
	 */
	public void runRefresh() {
		try {
			while (!this.mixer.stopRequested) {
				HashMap map = this.mixer.getChannelMap((short) 7268);

				for (BorderStyle wrapper : (Set<BorderStyle>) map.keySet()) {
					if (wrapper.hasBorder) {
						continue;
					}

					Channel[] channels = (Channel[]) map.get(wrapper);

					for (int i = 0; i < channels.length; i++) {
						channels[i].process(619799125);
					}
				}

				client.sleep(10L);
			}
		} catch (Exception exception) {
			ExceptionWrapper.reportError((String) null, exception, -163738330);
			exception.printStackTrace();
		}
	}
}
