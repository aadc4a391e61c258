/*
 * Static script operations that pop values from a ScriptFrame's int stack and pass them to other
 * subsystems, plus a colour-tag formatter and a cache-entry setter. Each pop subtracts one
 * constant from intStackSize and multiplies by another to index the stack. Each push adds the same
 * constant and indexes one below. New operations must keep that pairing to stay in step with the
 * operations here and in Stream. The constructor throws, so the class is never instantiated.
 */
package unnamed;

public class ScriptUtil3 {

	static final int FLAG_2 = 0x2;
	static final int FLAG_1 = 0x1;
	static final int FLAG_8 = 0x8;
	static final int FLAG_16 = 0x10;
	static final int MASK_ALL = 0x3F;
	static final int MASK_HIGH = 0x3E;

	public static EntityCache sharedHandler;

	ScriptUtil3() throws Throwable {
		throw new Error();
	}

	/**
	 * Pops an int and writes it through the accessor for the current instruction's key.
	 */
	static final void runComponentScript(ScriptFrame frame, byte dummy) throws Settings {
		try {
			LocationKey key = (LocationKey) frame.script.values[2062372493 * frame.pc];
			PropertyAccessor accessor;
			// A zero operand for this instruction selects the frame's properties map, and any
			// other value selects playerProps. Both maps are looked up by the key's target source.
			if (0 == frame.intOperands[2062372493 * frame.pc]) {
				accessor = (PropertyAccessor) frame.properties.get(key.target.source);
			} else {
				accessor = (PropertyAccessor) frame.playerProps.get(key.target.source);
			}

			Constants3.changed |= Constants2.KEY_MODEL == key.target.source; // a saved domain's value: written on the next tick
			try {
				// The value is popped while the arguments are evaluated, so the stack shrinks even
				// when writeIntPair then fails. A Settings error is logged under the VO tag only
				// when the accessor is an ExpiringIntStore; for any other accessor it is rethrown.
				accessor.writeIntPair(key, frame.intStack[(frame.intStackSize -= 1542421643) * -524809437], 45707197);
			} catch (Settings error) {
				if (!(accessor instanceof ExpiringIntStore)) {
					throw error;
				}

				MoveCallback.logScriptError(frame, OperandType.VALUE_OP, error, "VO", -715014932);
			}

		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "so.av(" + ')');
		}
	}

	static final void runIntCommand(ScriptFrame frame, int dummy) {
		try {
			int id = frame.intStack[(frame.intStackSize -= 1542421643) * -524809437];
			// The high 16 bits of the popped id select the section, while the full id goes to
			// findCachedDefinition, so id 0x00050003 picks section 5.
			HostResolver.setFlagAndCheck(BitMask.findCachedDefinition(id, 1139606855), ColorTable.sections[id >> 16], frame, 1473151383);

		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "so.gh(" + ')');
		}
	}

	static String toColorTag(int color, short dummy) {
		try {
			// toHexString gives lower-case digits with no leading zeros, so 0xFF0000 becomes
			// <col=ff0000> and 0x00FF00 becomes <col=ff00>.
			return "<col=" + Integer.toHexString(color) + ">";
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "so.b(" + ')');
		}
	}

	/**
	 * Pushes the length of the popped section's values, or 0 if the section is absent.
	 */
	static final void pushArrayLength(ScriptFrame frame, short dummy) {
		try {
			int index = frame.intStack[(frame.intStackSize -= 1542421643) * -524809437];
			if (ColorTable.sections[index] == null) {
				// The pushed result takes the slot of the popped index, so the stack depth ends
				// unchanged. An index outside the sections array throws and is wrapped.
				frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = 0;
			} else {
				frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = ColorTable.sections[index].slots.length;
			}

		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "so.asw(" + ')');
		}
	}

	static void processEntityList(BaseRenderer renderer, PacketSink list, int x, int y, byte dummy) {
		try {
			// The shared sync state is cleared before the hideEntities check, so it is emptied
			// even when nothing is drawn.
			ClientStateSync.sharedSyncState.clear((byte) 96);
			if (WorldMapView.hideEntities) {
				return;
			}

			for (Dimensions entry = (Dimensions) list.pollFirst(-1442843413); null != entry; entry = (Dimensions) list.takeNext((byte) 123)) {
				ParamDecoderModel model = (ParamDecoderModel) WorldMapView.clientInstance.get(entry.capacity * -933042801, -1411813811);
				if (WorldMapView.isIconVisible(model)) {
					boolean drawn = UiHelper.drawWidgetTooltip(renderer, entry, model, x, y, -1489199648);
					if (drawn) {
						ConfigDefinition.drawTooltipIcon(renderer, entry, model, 443252642);
					}
				}
			}

		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "so.dm(" + ')');
		}
	}

	/**
	 * Stores a string value in the type 3 entry for the given id.
	 */
	static void applyStringValue(int id, String text, int dummy) {
		try {
			Packet entry = CacheFlusher.getCachedEntry(3, id);
			entry.touch(1977666272);
			entry.text = text;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "so.ai(" + ')');
		}
	}
}
