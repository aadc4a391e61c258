/*
 * Reads two unsigned shorts into a panel action that writes to a renderer entry, and holds static
 * script handlers that work on a ScriptFrame. apply and applyFlagged make the same two renderer
 * calls, keyed by slot and group. The handlers pop arguments from the frame's int, long and string
 * stacks and then push a result or send a packet over client.connection. Because they share those
 * stacks and size counters, each handler must pop exactly what it reads and push one value where
 * it returns something.
 */
package unnamed;

public class ActionSender implements PanelAction {
	final OpSequence owner;
	final int groupId;
	final int slotId;

	@Override
	public void apply(TextRenderer renderer) {
		// Writes the group into the slot's entry, then looks up that same slot's entry and calls
		// getSeed on it, so the lookup sees the updated entry.
		renderer.updateEntry(1758635485 * this.slotId, 1154412235 * this.groupId, -1535322195);
		renderer.findEntry(this.slotId * 1758635485, 792945643).getSeed(1969993474);
	}

	@Override
	public void applyFlagged(TextRenderer renderer, byte unused) {
		// Does the same as apply, but rethrows any RuntimeException through ExceptionWrapper.wrap
		// with a location tag.
		try {
			renderer.updateEntry(this.slotId * 1758635485, this.groupId * 1154412235, -1797081364);
			renderer.findEntry(this.slotId * 1758635485, 792945643).getSeed(1969993474);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ga.z(" + ')');
		}
	}

	ActionSender(OpSequence owner, ByteReader reader) {
		try {
			this.owner = owner;
			// The slot is read before the group, so the input must carry the slot's short first.
			this.slotId = reader.getUnsignedShortBE(1780791789) * -22226315;
			this.groupId = reader.getUnsignedShortBE(1780791789) * 772572899;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ga.<init>(" + ')');
		}
	}

	public static void sendStringAction(String text, int unused) {
		try {
			// Sends nothing unless gameState equals 14.
			if (14 == client.gameState * -1805158297) {
				PacketBuilder packet = PacketBuilder.createCache(PacketType.STRING_ACTION, client.connection.cipher, 1742544122);
				// Writes a leading short of 0 and then records where the string begins, so the
				// spans below run from that point.
				packet.buffer.writeShort(0, (short) -5447);
				int start = packet.buffer.position * 1035703165;
				packet.buffer.writeString(text, -1610102089);
				packet.buffer.position += 1041641683;
				// Passes SessionManager.seedKeys and the span from start to the current position
				// to writeLengthAt, after the string and the position step are written.
				packet.buffer.writeLengthAt(SessionManager.seedKeys, start, 1035703165 * packet.buffer.position, 339395553);
				// The value given is the number of bytes written since start.
				packet.buffer.writeLength(1035703165 * packet.buffer.position - start, (byte) 36);
				client.connection.send(packet, -1797718470);
				// Once the packet is sent, the session's map definition goes back to
				// MapDefinition.initialState.
				SessionManager.mapDefinition = MapDefinition.initialState;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ga.j(" + ')');
		}
	}

	   static final void lookupMappedValue(ScriptFrame frame, short ignored) {
	      try {
	         // Pops two ints: the lower one picks the LookupTable and the upper one is the key.
	         frame.intStackSize -= -1210124010;
	         LookupTable lookupTable = (LookupTable)MiscUtil.gameType.lookup(frame.intStack[frame.intStackSize * -524809437], -856451078);
	         int key = frame.intStack[frame.intStackSize * -524809437 + 1];
	         int result = -1;

	         // Linear search for the first match in firstTable, returning the value at the same
	         // index in secondTable; with firstTable {5,9}, secondTable {20,30} and key 9 the
	         // result is 30, and with no match it stays -1.
	         for(int i = 0; i < 32739327 * lookupTable.entryCount; ++i) {
	            if (lookupTable.firstTable[i] == key) {
	               result = lookupTable.secondTable[i];
	               break;
	            }
	         }

	         frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = result;
	      } catch (RuntimeException e) {
	         throw ExceptionWrapper.wrap(e, "ga.uh(" + ')');
	      }
	   }

	static final void sendStringWithFlags(ScriptFrame frame, int ignored) {
		try {
			// Pops one string and three ints; each int counts as true only when it equals 1.
			frame.objSp -= -1703722911;
			frame.intStackSize -= 332297633;
			String text = (String) frame.stringStack[frame.objSp * 201286561];
			boolean firstFlag = 1 == frame.intStack[-524809437 * frame.intStackSize];
			boolean secondFlag = 1 == frame.intStack[1 + -524809437 * frame.intStackSize];
			boolean thirdFlag = 1 == frame.intStack[-524809437 * frame.intStackSize + 2];
			PacketBuilder packet = PacketBuilder.createCache(PacketType.STRING_FLAGS, client.connection.cipher, 1877391956);
			// The short written before the text is terminatedLength of the text plus 1.
			packet.buffer.writeShort(BitmapFont.terminatedLength(text, (byte) 1) + 1, (short) -23038);
			packet.buffer.writeString(text, -207793440);
			// Packs the flags as bits 1, 2 and 4; first and third true gives 5. Unlike
			// sendStringAction, this sends whatever gameState is.
			int flags = 0;
			if (firstFlag) {
				flags |= 1;
			}

			if (secondFlag) {
				flags |= 2;
			}

			if (thirdFlag) {
				flags |= 4;
			}

			packet.buffer.writeInt(flags, -1477208270);
			client.connection.send(packet, -1797718470);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ga.xj(" + ')');
		}
	}

	   static final void pushVarValue(ScriptFrame frame, int ignored) {
		      try {
		         // Pops three ints: component id, a flag that is true only when it equals 1, and
		         // entry id.
		         frame.intStackSize -= 332297633;
		         int componentId = frame.intStack[-524809437 * frame.intStackSize];
		         boolean isVarbit = frame.intStack[1 + frame.intStackSize * -524809437] == 1;
		         int entryId = frame.intStack[-524809437 * frame.intStackSize + 2];
		         Region2 widget = Registry.stateHolder.findEntry(componentId, 792945643);
		         // Makes sure the widget's locations are loaded before any of the reads below.
		         if (widget.getLocationsChecked((short)-10223) == null) {
		            widget.ensureLocations(client.definitions, (byte)96);
		         }

		         if (isVarbit) {
		            ObjectKey entry = (ObjectKey)BitmapFont.defaultStyle.get(entryId, 275789383);
		            // Base type 3 pushes an int, 4 pushes a long onto the long stack, and any
		            // other type pushes onto the string stack.
		            switch(1445354455 * entry.target.baseType.id) {
		            case 3:
		               frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = widget.getLocationsChecked((short)-9155).getInt(366288371 * entry.index, -1185390691);
		               break;
		            case 4:
		               frame.longStack[(frame.altStackSize += 465683917) * -83841275 - 1] = widget.getLocationsChecked((short)24893).getLong(entry.index * 366288371, '\uff00');
		               break;
		            default:
		               frame.stringStack[(frame.objSp -= 1703722911) * 201286561 - 1] = widget.getLocationsChecked((short)-5092).getObjectKeyed(entry.index * 366288371, (byte)0);
		            }
		         } else {
		            LocationKey call = (LocationKey)DefaultProvider.mappedStore.get(entryId, -1906907962);
		            // Reads the int at the target's index and pushes it after passing it through
		            // readFieldAt.
		            frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = call.readFieldAt(widget.getLocationsChecked((short)-11848).getInt(call.target.index * 366288371, 1047091849), -1239166405);
		         }
		      } catch (RuntimeException e) {
		         throw ExceptionWrapper.wrap(e, "ga.zr(" + ')');
		      }
		   }

	static final void pushIsWindows(ScriptFrame frame, int ignored) {
		try {
			// The match is case-sensitive and needs a lowercase "win" prefix; pushes 1 or 0.
			frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = client.osName.startsWith("win") ? 1 : 0;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ga.aww(" + ')');
		}
	}

	   static final void runInterfaceScript(ScriptFrame stack, short ignored) {
	      try {
	         // Uses secondaryBlock when useSecondary is set, otherwise primaryBlock, and passes
	         // that block's current file and group on.
	         ComponentSlot mScriptBlock = stack.useSecondary ? stack.secondaryBlock : stack.primaryBlock;
	         SceneLocation3.opSetText(mScriptBlock.currentFile, mScriptBlock.currentGroup, stack, (short)16383);
	      } catch (RuntimeException e) {
	         throw ExceptionWrapper.wrap(e, "ga.nj(" + ')');
	      }
	   }

	   static final void resetUiState(ScriptFrame frame, int ignored) {
		      try {
		         // Pops one int and stores it as a boolean (true only when it equals 1) in the
		         // option at uiState.index. The display flags, map refresh and session send then
		         // run in that order, and client.dirty is cleared last.
		         Display.uiState.setOption(Display.uiState.index, frame.intStack[(frame.intStackSize -= 1542421643) * -524809437] == 1, -1969864975);
		         PriorityLevel.applyDisplayFlags(84134576);
		         client.world.getMapView(-2108663319).refresh(64414524);
		         Widget.sendSession(993614787);
		         client.dirty = false;
		      } catch (RuntimeException e) {
		         throw ExceptionWrapper.wrap(e, "ga.aoi(" + ')');
		      }
		   }
}
