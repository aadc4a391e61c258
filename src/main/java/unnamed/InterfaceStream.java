/*
 * Provides a few script-stack handlers and two client helpers. Each handler first advances a
 * ScriptFrame's scaled intStackSize and then writes one int into the top slot of intStack.
 * sendComponentToggle writes one COMPONENT_TOGGLE packet for an entry of CameraX.entryList, and
 * closeStreamHandle closes and clears LogWriterBuffer.logStream. Every method, the constructor
 * included, rethrows a RuntimeException through ExceptionWrapper.emit with its own fixed tag
 * string.
 */
package unnamed;

import java.io.IOException;

public class InterfaceStream {

	int[] intBuffer;
	long[] longBuffer;
	Object[] objectStack;
	ScriptDecoder bufferRef;

	public static CameraX sharedState;
	/**
	 * Set to a fixed value by the constructor; nothing in this class reads it.
	 */
	int stateFlag;

	InterfaceStream() {
		try {
			stateFlag = -1123924685;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.emit(e, "wf.<init>(" + ')');
		}
	}

	/**
	 * Pushes 1 when the UI options report enabled and 0 otherwise. The slot index is the scaled
	 * size minus one, so it lands in the slot just opened by the increment above it.
	 */
	static final void pushOnlineFlag(ScriptFrame frame, byte dummy) {
		try {
			frame.intStackSize += 1542421643;
			frame.intStack[frame.intStackSize * -524809437 - 1] = Display.uiState.options.isEnabled(1378626716)?1:0;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.emit(e, "wf.auw(" + ')');
		}
	}

	/**
	 * Same push pattern as pushOnlineFlag, always pushing the constant 0.
	 */
	static final void pushZero(ScriptFrame frame, int dummy) {
		try {
			frame.intStackSize += 1542421643;
			frame.intStack[frame.intStackSize * -524809437 - 1] = 0;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.emit(e, "wf.aqn(" + ')');
		}
	}

	/**
	 * Returns without sending when the entry list is null or the index falls outside its scaled
	 * count, so no packet is built for a bad index.
	 */
	public static final void sendComponentToggle(int index, boolean enabled, int dummy) {
		try {
			if (null == CameraX.entryList) {
				return;
			}

			if (index >= 0 && index < 1018925289 * CameraX.entryList.count) {
				Element element = CameraX.entryList.entries[index];
				ClientHandle handle = PacketPool.selectActiveSlot(1270837709);
				PacketBuilder packet = PacketBuilder.createCache(PacketType.COMPONENT_TOGGLE, handle.cipher, 1971264332);
				// The length byte counts everything after it: 3 for the two-byte index and the
				// flag byte, plus the terminated length of the element text.
				packet.buffer.putByte(3 + BitmapFont.terminatedLength(element.text, (byte)1), -1487066881);
				packet.buffer.putShortBigEndian(index, (short)73);
				packet.buffer.putByte(enabled?1:0, -1384773458);
				packet.buffer.putCStringChecked(element.text, -85567066);
				handle.send(packet, -1797718470);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.emit(e, "wf.lq(" + ')');
		}
	}

	/**
	 * An IOException from close is swallowed, and the field is nulled either way, so a second call
	 * finds null and does nothing.
	 */
	static void closeStreamHandle(int dummy) {
		try {
			if (null != LogWriterBuffer.logStream) {
				try {
					LogWriterBuffer.logStream.close();
				} catch (IOException ignored) {
					;
				}
			}

			LogWriterBuffer.logStream = null;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.emit(e, "wf.f(" + ')');
		}
	}

	static final void pushPendingId(ScriptFrame frame, int dummy) {
		try {
			frame.intStackSize += 1542421643;
			// Pushes -1 when no component is being dragged; otherwise pushes the dragged
			// component's scaled baseX.
			frame.intStack[frame.intStackSize * -524809437 - 1] = null == client.draggedComponent ? -1 : 1191272663 * client.draggedComponent.baseX;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.emit(e, "wf.ava(" + ')');
		}
	}
}
