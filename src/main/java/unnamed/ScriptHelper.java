/*
 * Holds static helpers that a script interpreter, a game-packet reader and a few utility callers
 * call into. initScriptState unpacks an event's argument array into a new ScriptFrame, replacing
 * sentinel values with event data, then runs the script through CommandType.runScriptLoop. Other
 * small helpers read or write ScriptFrame stacks and locals. processMapOpcode decodes one
 * zone-update message from client.connection.inBuffer according to a ModeType2 value. It then
 * updates tile entries, spawn lists, projectiles or sound actions. The rest are stand-alone
 * utilities: a base64-style decoder, a date formatter, a listener registrar and a cache eviction.
 */
package unnamed;

import java.util.Calendar;

/**
 * Abstract base whose accessors are all left to subclasses. Every static method except schedule
 * wraps any RuntimeException through ExceptionWrapper.wrapException with a short tag string before
 * rethrowing.
 */
public abstract class ScriptHelper {
	public abstract int getCount();

	public abstract int getIndex();

	abstract boolean isClosed();

	public abstract void reset();

	public abstract int getLength();

	abstract boolean isReady();

	abstract boolean isActive();

	public abstract int getOffset();

	abstract boolean isVisible();

	public abstract void flush();

	/**
	 * Package-private, so only subclasses in this package can be created.
	 */
	ScriptHelper() {
		try {
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "da.<init>(" + ')');
		}
	}

	public abstract int getDepth();

	public abstract int getSize();

	abstract boolean isEnabled();

	/**
	 * Nothing runs unless ObjectUtil.getModel returns a decoder for the Integer in args[0]. A
	 * non-Integer there fails the cast and surfaces as a wrapped exception. scriptArgsIndex is
	 * passed on to runScriptLoop unchanged.
	 */
	static void initScriptState(ScriptEvent scriptState, int scriptArgsIndex, int scriptIntStackIndex) {
		try {
			Object[] scriptArgs = scriptState.args;
			int localIntCount = 0;
			int localStringCount = 0;
			int localLongCount = 0;
			int _definitionId = (Integer) (scriptArgs[0]);
			ScriptDecoder decoder = ObjectUtil.getModel(_definitionId);
			if (decoder == null) {
				return;
			}

			ScriptFrame scriptStack = ObjectUtil.nextScriptState(1080333576);
			// The component the event is for is the run's current component (the component ops' primary slot).
			scriptStack.primaryBlock.currentFile = scriptState.source;
			scriptStack.primaryBlock.currentGroup = scriptState.source == null ? null : ColorTable.sections[scriptState.source.baseX * 1191272663 >>> 16];

			// The three local arrays are sized from decoder fields. An event that supplies more
			// Integer, String or Long arguments than its array holds fails with an index
			// exception.
			scriptStack.intLocals = new int[decoder.scriptId * -1746765619];
			scriptStack.objectLocals = new String[-1242372519 * decoder.localCount];
			scriptStack.longLocals = new long[-382030653 * decoder.stackSize];
			// Placeholder integers are replaced by values taken from the script state
			for (int argOffset = 1; argOffset < scriptArgs.length; argOffset++) {
				// Each argument type has its own counter, so values fill their own array in the
				// order they appear. For example, args {id, 5, "a", 7L, 9} give intLocals {5, 9},
				// objectLocals {"a"} and longLocals {7}.
				if (scriptArgs[argOffset] instanceof Integer) {
					int dx = (Integer) scriptArgs[argOffset];
					// The sentinel tests are separate ifs, not an else-if chain. Each one
					// substitutes a field of the event: mouse position, source component
					// coordinates, op index, drop target coordinates, key code or key character.
					if (-2147483647 == dx) {
						dx = 1065848923 * scriptState.mouseX;
					}

					if (-2147483646 == dx) {
						dx = scriptState.mouseY * -400422667;
					}

					if (dx == -2147483645) {
						// A missing source component yields -1 instead of a coordinate; the
						// drop-target cases below do the same.
						dx = null != scriptState.source ? 1191272663 * scriptState.source.baseX : -1;
					}

					if (-2147483644 == dx) {
						dx = -1824735317 * scriptState.opIndex;
					}

					if (-2147483643 == dx) {
						dx = null != scriptState.source ? scriptState.source.baseY * 1416782733 : -1;
					}

					if (-2147483642 == dx) {
						dx = null != scriptState.dropTarget ? scriptState.dropTarget.baseX * 1191272663 : -1;
					}

					if (-2147483641 == dx) {
						dx = null != scriptState.dropTarget ? scriptState.dropTarget.baseY * 1416782733 : -1;
					}

					if (-2147483640 == dx) {
						dx = scriptState.keyCode * -1583622193;
					}

					if (-2147483639 == dx) {
						dx = scriptState.keyChar * -975420909;
					}

					scriptStack.intLocals[localIntCount++] = dx;
				} else if (scriptArgs[argOffset] instanceof String) {
					String str = (String) scriptArgs[argOffset];
					// Only this exact marker string is swapped for the event's text; any other
					// string is stored as given.
					if (str.equals("event_opbase")) {
						str = scriptState.text;
					}

					scriptStack.objectLocals[localStringCount++] = str;
				} else if (scriptArgs[argOffset] instanceof Long) {
					long ld = (Long) scriptArgs[argOffset];
					scriptStack.longLocals[localLongCount++] = ld;
				}
			}

			// localBase is set from the event depth only for the duration of the run. It is reset
			// to 0 once runScriptLoop returns normally.
			scriptStack.localBase = scriptState.depth * -1585565879;
			CommandType.runScriptLoop(decoder, scriptArgsIndex, scriptStack, -1606582721);
			scriptStack.localBase = 0;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "da.g(" + ')');
		}
	}

	static final void copyIntField(ScriptFrame stack, int dummy) {
		try {
			// The definition index is read from the int-stack slot chosen after intStackSize is
			// adjusted. Reversing that adjustment before the write stores fadeTime in the slot
			// just below the restored size, so the stack size is unchanged overall.
			int fieldIndex = stack.intStack[(stack.intStackSize -= 1542421643) * -524809437];
			ColorTable field = BitMask.findCachedDefinition(fieldIndex, 1279654680);
			stack.intStack[(stack.intStackSize += 1542421643) * -524809437 - 1] = field.fadeTime * -634445299;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "da.sc(" + ')');
		}
	}

	static final void lowerCaseTop(ScriptFrame stack, int unused) {
		try {
			// The two adjustments to objSp cancel exactly, so the string stack keeps its size. The
			// text is read from the slot chosen after the first adjustment.
			CharSequence text = ((CharSequence) (stack.stringStack[(stack.objSp -= -1703722911) * 201286561]));
			// The stored value is the result of RecordDef.urlEncode, not a lower-cased copy, and
			// it replaces the slot just below objSp.
			stack.stringStack[(stack.objSp -= 1703722911) * 201286561 - 1] = RecordDef.urlEncode(text,
					-316354905);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "da.aim(" + ')');
		}
	}

	/**
	 * Returns the number of bytes written, starting at dstOffset. dst must have room for up to
	 * three bytes per four characters, or an index exception is wrapped and thrown.
	 */
	static int base64Decode(String src, byte[] dst, int dstOffset, int unused) {
		try {
			int dstStart = dstOffset;
			int length = src.length();

			// Every four characters carry three bytes; missing characters end the output early
			for (int p2 = 0; p2 < length; p2 += 4) {
				// Each character becomes a value through RenderableFilter.charToIndex. Positions
				// past the end of src are marked -1 so the loop can stop part-way through a group.
				int b1 = RenderableFilter.charToIndex(src.charAt(p2), 65280);
				int b2 = p2 + 1 < length ? RenderableFilter.charToIndex(src.charAt(1 + p2), 65280) : -1;
				int b3 = 2 + p2 < length ? RenderableFilter.charToIndex(src.charAt(p2 + 2), 65280) : -1;
				int b4 = p2 + 3 < length ? RenderableFilter.charToIndex(src.charAt(3 + p2), 65280) : -1;
				// Worked group: indices 16, 20, 9, 3 give bytes 16<<2|20>>>4 = 65,
				// (20&15)<<4|9>>>2 = 66 and (9&3)<<6|3 = 67.
				dst[dstOffset++] = (byte) (b1 << 2 | b2 >>> 4);
				// A group of two characters produces one byte, and a group of three produces two.
				if (b3 == -1) {
					break;
				}

				dst[dstOffset++] = (byte) ((b2 & 15) << 4 | b3 >>> 2);
				if (-1 == b4) {
					break;
				}

				dst[dstOffset++] = (byte) ((b3 & 3) << 6 | b4);
			}

			return dstOffset - dstStart;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "da.j(" + ')');
		}
	}

	/**
	 * Each branch reads its fields from inBuffer in a fixed order, acts on them, and returns. A
	 * ModeType2 value not handled below is reported as an error and triggers RenderTargets.reset.
	 */
	static final void processMapOpcode(ModeType2 mapType, int unused) {
		try {
			PacketBuffer packet = client.connection.inBuffer; // the game connection, whose packet is being decoded
			if (ModeType2.BRIEF == mapType) {
				// The high six bits of this byte index client.mapIds, and the low two bits give
				// the mode.
				int tinyOp = packet.getByteNeg128Unsigned((byte) -121);
				int index = tinyOp >> 2;
				int mode = tinyOp & 3;
				int mapIconId = client.mapIds[index];
				int diff = packet.getUnsignedByteSub128((byte) 1);
				// Tile positions are the zone origin plus 3-bit offsets packed in one byte: x in
				// bits 4-6 and y in bits 0-2. For example, byte 53 gives an x offset of 3 and a y
				// offset of 5.
				int baseX = SceneLoader.zoneOriginX * -457837533 + (diff >> 4 & 7);
				int baseY = 766789055 * SceneLoader.zoneOriginY + (diff & 7);
				int argument = packet.getIntMixed8((byte) 0);
				// When the world state reports isReady, the spawn entry is added even for
				// positions outside the world size.
				if (client.world.getState(738015643).isReady(162425168)
						|| baseX >= 0 && baseY >= 0 && baseX < client.world.getSizeX(478959946) && baseY < client.world.getSizeY(2133067641)) {
					Display.addSpawnEntry(1538347117 * SceneLoader.zonePlane, baseX, baseY, mapIconId, argument, index, mode,
							588433014);
				}

				return;
			}

			if (mapType == ModeType2.HEAVY) {
				int key = packet.getUnsignedByte((short) -22905);
				int baseX = (key >> 4 & 7) + -457837533 * SceneLoader.zoneOriginX;
				int baseY = (key & 7) + 766789055 * SceneLoader.zoneOriginY;
				int soundId = packet.getUnsignedShortBE(1780791789);
				// The value 65535 is turned into -1 before it is passed on.
				if (soundId == 65535) {
					soundId = -1;
				}

				int shapecode = packet.getUnsignedByte((short) -8601);
				// The high nibble is the distance and the low three bits are the shape; bit 3 is
				// ignored.
				int distance = shapecode >> 4 & 15;
				int shape = shapecode & 7;
				int seedcode = packet.getUnsignedByte((short) -19773);
				int audioId = packet.getUnsignedByte((short) -13013);
				int spotAnimId = packet.getUnsignedShortBE(1780791789);
				// All fields are read before this state check, so an early return still leaves
				// inBuffer past this message.
				if (client.world.getState(-1556729683) == Display.KEY_I) {
					return;
				}

				if (baseX >= 0 && baseY >= 0 && baseX < client.world.getSizeX(933207538) && baseY < client.world.getSizeY(2140689930)) {
					// The action is queued only if the first path point lies in a square of
					// half-width distance+1 around the tile. For example, distance 2 accepts
					// points from baseX-3 to baseX+3.
					int radius = 1 + distance;
					if (GameHolder.manager.pathX[0] >= baseX - radius && GameHolder.manager.pathX[0] <= baseX + radius
							&& GameHolder.manager.pathY[0] >= baseY - radius && GameHolder.manager.pathY[0] <= baseY + radius) {
						// Tile coordinates are shifted left by 9, that is, multiplied by 512.
						Handler handle = new Handler(baseX << 9, 0.0F, baseY << 9);
						int plane = 1538347117 * SceneLoader.zonePlane;
						int opcode = Opcode.NONE_TYPE.getKeyFor(-2132393943);
						StackOpcodes.fallbackProvider.queueAction(CommandType.stateSelect, soundId, shape, audioId, opcode,
								GameStateReset.STATE_DEFAULT, 0.0F, distance << 9, handle, plane, spotAnimId, seedcode,
								(byte) 1);
					}
				}

				return;
			}

			if (mapType == ModeType2.HUGE) {
				int baseXY = packet.getUnsignedByte((short) -5618);
				// Bit 7 is the bridged flag; the x offset is in bits 4-6 and the y offset in bits
				// 0-2, as in the other branches.
				boolean bridged = 0 != (baseXY & 128);
				int baseX = SceneLoader.zoneOriginX * -457837533 + (baseXY >> 4 & 7);
				int baseY = (baseXY & 7) + SceneLoader.zoneOriginY * 766789055;
				// Each second point is the base tile moved by a signed byte per axis, and must
				// also fall inside the world.
				int sourceX = baseX + packet.getByte((short) 256);
				int sourceY = baseY + packet.getByte((short) 256);
				int sourceM = packet.getShortSignedB(892091842);
				int soundId = packet.getUnsignedShortBE(1780791789);
				int mapOffX = packet.getUnsignedByte((short) -12202) * 4;
				int mapOffY = packet.getUnsignedByte((short) -19376) * 4;
				int priority = packet.getUnsignedShortBE(1780791789);
				int tallness = packet.getUnsignedShortBE(1780791789);
				int projectileType = packet.getUnsignedByte((short) -24202);
				int slope = packet.getUnsignedShortBE(1780791789);
				int altitude = packet.getShortSignedB(892091842);
				// A projectile type byte of 255 is turned into -1.
				if (projectileType == 255) {
					projectileType = -1;
				}

				if (client.world.getState(-1063296057) == Display.KEY_I) {
					return;
				}

				if (baseX >= 0 && baseY >= 0 && baseX < client.world.getSizeX(1169462326) && baseY < client.world.getSizeY(2123281480)) {
					if (sourceX >= 0 && sourceY >= 0 && sourceX < client.world.getSizeX(920197029) && sourceY < client.world.getSizeY(2117286767)) {
						// Here 65535 is not converted; it suppresses the projectile entirely.
						if (65535 != soundId) {
							// Each coordinate is scaled to tile*512 + 256; tile 4, for example,
							// gives 2304.
							int sourceHeight = baseX * 512 + 256;
							int sourceAlt = baseY * 512 + 256;
							int baseHeight = sourceX * 512 + 256;
							int baseAlt = sourceY * 512 + 256;
							// The two offset bytes were already multiplied by 4 and are shifted by
							// 2 again, so byte 3 becomes 48.
							int pitch = mapOffX << 2;
							int yaw = mapOffY << 2;
							ArtSource art = new ArtSource(client.world.getModelId((byte) 56), soundId, 1538347117 * SceneLoader.zonePlane,
									SceneLoader.zonePlane * 1538347117, sourceHeight, sourceAlt, pitch,
									client.baseOffset + priority, client.baseOffset + tallness, projectileType,
									slope << 2, 0, sourceM, yaw, bridged, -1, altitude);
							// The end point's height is the tile height at that point, taken on
							// the zone plane, minus yaw.
							art.moveTo(baseHeight, baseAlt,
									SceneLoader.getTileHeight(baseHeight, baseAlt, SceneLoader.zonePlane * 1538347117, 2117638530) - yaw, priority + client.baseOffset, (byte) -105);
							// client.baseOffset is added to both timing fields, the same way as in
							// the constructor above.
							client.projectileList.add(new ArtHolder(art), 1729051212);
						}
					}
				}

				return;
			}

			// This branch matches the HEAVY branch but reads one extra flag byte, which selects
			// the opcode passed to queueAction.
			if (ModeType2.TALL == mapType) {
				int baseXY = packet.getUnsignedByte((short) -2529);
				int baseX = SceneLoader.zoneOriginX * -457837533 + (baseXY >> 4 & 7);
				int baseY = (baseXY & 7) + 766789055 * SceneLoader.zoneOriginY;
				int soundId = packet.getUnsignedShortBE(1780791789);
				if (soundId == 65535) {
					soundId = -1;
				}

				int shapecode = packet.getUnsignedByte((short) 4318);
				int distance = shapecode >> 4 & 15;
				int shape = shapecode & 7;
				int seedcode = packet.getUnsignedByte((short) -21257);
				int audioId = packet.getUnsignedByte((short) -2658);
				int spotAnimId = packet.getUnsignedShortBE(1780791789);
				// Only the exact byte value 1 sets the flag.
				boolean gfxring = packet.getUnsignedByte((short) -21460) == 1;
				if (client.world.getState(-297113703) == Display.KEY_I) {
					return;
				}

				if (baseX >= 0 && baseY >= 0 && baseX < client.world.getSizeX(1119181982) && baseY < client.world.getSizeY(2128366630)) {
					int radius = distance + 1;
					if (GameHolder.manager.pathX[0] >= baseX - radius && GameHolder.manager.pathX[0] <= baseX + radius
							&& GameHolder.manager.pathY[0] >= baseY - radius && GameHolder.manager.pathY[0] <= baseY + radius) {
						Handler handle = new Handler(baseX << 9, 0.0F, baseY << 9);
						int plane = 1538347117 * SceneLoader.zonePlane;
						int opcode = gfxring ? Opcode.TYPE_NINE.getKeyFor(-2142390024) : Opcode.NONE_TYPE.getKeyFor(-2134541408);
						StackOpcodes.fallbackProvider.queueAction(CommandType.stateSelect, soundId, shape, audioId, opcode,
								GameStateReset.STATE_DEFAULT, 0.0F, distance << 9, handle, plane, spotAnimId, seedcode,
								(byte) 1);
					}
				}

				return;
			}

			// Same action as BRIEF, but the position byte comes first and the argument is fixed at
			// -1.
			if (ModeType2.TINY == mapType) {
				int baseXY = packet.getUnsignedByte((short) -17671);
				int baseX = -457837533 * SceneLoader.zoneOriginX + (baseXY >> 4 & 7);
				int baseY = 766789055 * SceneLoader.zoneOriginY + (baseXY & 7);
				int fillData = packet.getByteNeg128Unsigned((byte) -31);
				int index = fillData >> 2;
				int mtype = fillData & 3;
				int mapIconId = client.mapIds[index];
				if (client.world.getState(1414592753).isReady(-1028805115)
						|| baseX >= 0 && baseY >= 0 && baseX < client.world.getSizeX(1165756542) && baseY < client.world.getSizeY(2117377086)) {
					Display.addSpawnEntry(1538347117 * SceneLoader.zonePlane, baseX, baseY, mapIconId, -1, index, mtype,
							-1411076510);
				}

				return;
			}

			if (ModeType2.MEDIUM == mapType) {
				int loc_delay = packet.getShortBE2((byte) 1);
				int opInfo = packet.getShortMixed2(-1341353756);
				int baseInfo = packet.getNegUnsignedByte(-1635396012);
				LocationInfo location = client.world.getLocation(1962545842);
				int baseY = 766789055 * SceneLoader.zoneOriginY + (baseInfo & 7);
				// The target tile is the zone tile moved by the world's LocationInfo offset. The
				// bounds check below uses the unshifted tile.
				int sourceY = baseY + -487893351 * location.baseY;
				int baseX = -457837533 * SceneLoader.zoneOriginX + (baseInfo >> 4 & 7);
				int sourceX = baseX + -304916251 * location.baseX;
				// The entry is inserted whenever the tile is in bounds or the state isReady. The
				// tile decoration is refreshed only when the tile is in bounds.
				boolean ready = baseX >= 0 && baseY >= 0 && baseX < client.world.getSizeX(628927643) && baseY < client.world.getSizeY(2137213508);
				if (ready || client.world.getState(-1918613166).isReady(-1485075075)) {
					CompositeSourceLoader.insertSortedEntry(SceneLoader.zonePlane * 1538347117, sourceX, sourceY,
							new ValueHolder(opInfo, loc_delay), 1146494150);
					if (ready) {
						ObjectType.updateTileDecoration(1538347117 * SceneLoader.zonePlane, baseX, baseY, 1889307667);
					}
				}

				return;
			}

			if (ModeType2.MINOR == mapType) {
				int opcode = packet.getUnsignedByte((short) -7496);
				LocationInfo location = client.world.getLocation(-2087824743);
				int baseY = 766789055 * SceneLoader.zoneOriginY + (opcode & 7);
				int sourceY = baseY + -487893351 * location.baseY;
				int baseX = -457837533 * SceneLoader.zoneOriginX + (opcode >> 4 & 7);
				int sourceX = baseX + -304916251 * location.baseX;
				// All three shorts are read before the lookup, so inBuffer advances the same way
				// whether or not an entry is found.
				int altered = packet.getUnsignedShortBE(1780791789);
				int priority = packet.getUnsignedShortBE(1780791789);
				int newOffset = packet.getUnsignedShortBE(1780791789);
				if (null != client.tileEntries) {
					// The tile key packs the plane above bit 28, y above bit 14, and x in the low
					// bits. For example, plane 1, y 3 and x 5 give 268435456 | 49152 | 5 =
					// 268484613.
					EntryHolder entryHolder = (EntryHolder) client.tileEntries.get(1538347117 * SceneLoader.zonePlane << 28
							| sourceY << 14 | sourceX);
					if (null != entryHolder) {
						for (ValueHolder valueHolder = (ValueHolder) entryHolder.entries
								.first(-772485806); null != valueHolder; valueHolder = (ValueHolder) entryHolder.entries
										.next((byte) 65)) {
							// Only the first entry whose ident and offset both match is changed.
							if (altered == valueHolder.ident * -2110143683
									&& 1344221383 * valueHolder.offset == priority) {
								// The entry is marked dirty, given its new offset, and then
								// re-inserted through insertSortedEntry so the tile's sorted order
								// reflects the new value.
								valueHolder.markDirty((byte) 8);
								valueHolder.offset = -1647800073 * newOffset;
								CompositeSourceLoader.insertSortedEntry(1538347117 * SceneLoader.zonePlane, sourceX, sourceY,
										valueHolder, 1513456712);
								break;
							}
						}

						if (baseX >= 0 && baseY >= 0 && baseX < client.world.getSizeX(1613819786) && baseY < client.world.getSizeY(2118014774)) {
							ObjectType.updateTileDecoration(SceneLoader.zonePlane * 1538347117, baseX, baseY, 5895126);
						}

						return;
					}
				}

				return;
			}

			if (ModeType2.NARROW == mapType) {
				int effectId = packet.getIntBigEndian(1637395624);
				int value = packet.getUnsignedByte((short) -12176);
				// The definition is fetched by id from the world's object definitions, and the
				// byte value is applied to it.
				EffectDefinition def = ((EffectDefinition) client.world.getObjectDefinitions((short) -26135).lookup(effectId,
						-683567529));
				def.apply(value, (byte) -23);
				return;
			}

			if (ModeType2.STANDARD == mapType) {
				int regionResource = packet.getIntBigEndian(1017771042);
				int locData = packet.getUnsignedByte((short) -577);
				// As in BRIEF, the high six bits index mapIds and the low two bits give the
				// variant.
				int index = locData >> 2;
				int version = locData & 3;
				int mapIconId = client.mapIds[index];
				int baseInfo = packet.getNegUnsignedByte(-1635396012);
				int baseX = SceneLoader.zoneOriginX * -457837533 + (baseInfo >> 4 & 7);
				int baseY = 766789055 * SceneLoader.zoneOriginY + (baseInfo & 7);
				int newOffset = packet.getNegUnsignedByte(-1635396012);
				if (client.world.getState(-1363048410) == Display.KEY_I) {
					return;
				}

				GameMode.applyDecorations(SceneLoader.zonePlane * 1538347117, baseX, baseY, mapIconId, index, version,
						regionResource, newOffset, (byte) 14);
				return;
			}

			if (ModeType2.UNKNOWN == mapType) {
				// The first byte is read and discarded, which keeps the fields that follow
				// aligned.
				packet.getUnsignedByte((short) -15373);
				int baseInfo = packet.getUnsignedByte((short) 5074);
				int baseX = SceneLoader.zoneOriginX * -457837533 + (baseInfo >> 4 & 7);
				int baseY = 766789055 * SceneLoader.zoneOriginY + (baseInfo & 7);
				int opBase = packet.getUnsignedShortBE(1780791789);
				int circleRadius = packet.getUnsignedByte((short) -14329);
				// The colour is read as a 3-byte value through getMedium1.
				int circleColor = packet.getMedium1(1043056422);
				String opTarget = packet.getCString5((byte) 22);
				if (client.world.getState(-1622537053) == Display.KEY_I) {
					return;
				}

				ArgChecker.scheduleOp(SceneLoader.zonePlane * 1538347117, baseX, baseY, circleRadius, opBase, circleColor,
						opTarget, (byte) 19);
				return;
			}

			if (ModeType2.LARGE == mapType) {
				int baseInfo = packet.getUnsignedByte((short) -23510);
				int baseX = SceneLoader.zoneOriginX * -457837533 + (baseInfo >> 4 & 7);
				int baseY = 766789055 * SceneLoader.zoneOriginY + (baseInfo & 7);
				int soundId = packet.getUnsignedShortBE(1780791789);
				if (65535 == soundId) {
					soundId = -1;
				}

				// The height offset is subtracted from the tile height below to get the entity's
				// vertical position.
				int heightOffset = packet.getUnsignedShortBE(1780791789);
				int delay = packet.getUnsignedShortBE(1780791789);
				int power = packet.getUnsignedByte((short) -16190);
				int targetS = packet.getShortSignedB(892091842);
				if (client.world.getState(717189506) == Display.KEY_I) {
					return;
				}

				if (baseX >= 0 && baseY >= 0 && baseX < client.world.getSizeX(1737212934) && baseY < client.world.getSizeY(2145124396)) {
					// A sound id of -1 removes the entity stored for this tile instead of creating
					// one. The map key is baseX<<16 | baseY, so tile (10, 20) uses 655380.
					if (-1 == soundId) {
						StateHolder2 stateHolder2 = (StateHolder2) client.stateMap.get(baseX << 16 | baseY);
						if (stateHolder2 != null) {
							stateHolder2.entity.destroy(317717393);
							stateHolder2.markDirty((byte) 8);
						}
					} else {
						int sourceX = baseX * 512 + 256;
						int sourceY = baseY * 512 + 256;
						int plane = 1538347117 * SceneLoader.zonePlane;
						// On planes 0 to 2, a blocked tile moves the entity's plane up by one. The
						// height is still taken from the zone plane.
						if (plane < 3
								&& client.world.getCollision(-1763717644).isBlocked(baseX, baseY, (short) -11075)) {
							plane++;
						}

						int height = SceneLoader.getTileHeight(sourceX, sourceY, 1538347117 * SceneLoader.zonePlane, 642339969)
								- heightOffset;
						ModelEntity3 art = new ModelEntity3(client.world.getModelId((byte) 29), soundId, delay,
								1538347117 * SceneLoader.zonePlane, plane, sourceX, height, sourceY, baseX, baseX, baseY, baseY,
								power, false, targetS);
						// The new holder is stored under the same key that the removal path looks
						// up.
						client.stateMap.put(new StateHolder2(art), baseX << 16 | baseY);
					}
				}

				return;
			}

			if (ModeType2.SHORT == mapType) {
				// Entries are matched on ident alone; the first match is marked dirty.
				int objectUid = packet.getShortLE(-2132040427);
				int baseInfo = packet.getNegUnsignedByte(-1635396012);
				LocationInfo location = client.world.getLocation(941339632);
				int baseY = SceneLoader.zoneOriginY * 766789055 + (baseInfo & 7);
				int sourceY = baseY + -487893351 * location.baseY;
				int baseX = -457837533 * SceneLoader.zoneOriginX + (baseInfo >> 4 & 7);
				int sourceX = baseX + location.baseX * -304916251;
				EntryHolder entryHolder = (EntryHolder) client.tileEntries
						.get(SceneLoader.zonePlane * 1538347117 << 28 | sourceY << 14 | sourceX);
				if (entryHolder != null) {
					for (ValueHolder valueHolder = (ValueHolder) entryHolder.entries
							.first(-1970578434); valueHolder != null; valueHolder = (ValueHolder) entryHolder.entries
									.next((byte) 97)) {
						if (objectUid == -2110143683 * valueHolder.ident) {
							valueHolder.markDirty((byte) 8);
							break;
						}
					}

					// When the tile's entry list ends up empty, the holder itself is unlinked from
					// tileEntries.
					if (entryHolder.entries.checkEmpty((byte) 34)) {
						entryHolder.unlink((byte) 8);
					}

					if (baseX >= 0 && baseY >= 0 && baseX < client.world.getSizeX(1589329753) && baseY < client.world.getSizeY(2140004934)) {
						ObjectType.updateTileDecoration(1538347117 * SceneLoader.zonePlane, baseX, baseY, 2048064832);
					}

					return;
				}

				return;
			}

			if (ModeType2.SMALL == mapType) {
				int objectUid = packet.getShortLE(-2132040427);
				int sourceHeight = packet.getShortBE2((byte) 1);
				int loc_objectSeedHighNibble = packet.getUnsignedShortBE(1780791789);
				int baseInfo = packet.getByteNeg128Unsigned((byte) -61);
				LocationInfo location = client.world.getLocation(247202894);
				int baseY = 766789055 * SceneLoader.zoneOriginY + (baseInfo & 7);
				int sourceY = baseY + location.baseY * -487893351;
				int baseX = (baseInfo >> 4 & 7) + -457837533 * SceneLoader.zoneOriginX;
				int sourceX = baseX + -304916251 * location.baseX;
				// The entry is not inserted when this short equals the value derived from
				// client.localPlayerIndex.
				if (sourceHeight != client.localPlayerIndex * 1372726637) {
					boolean ready = baseX >= 0 && baseY >= 0 && baseX < client.world.getSizeX(1040279869) && baseY < client.world.getSizeY(2134221012);
					if (ready || client.world.getState(1441802413).isReady(719158845)) {
						CompositeSourceLoader.insertSortedEntry(1538347117 * SceneLoader.zonePlane, sourceX, sourceY,
								new ValueHolder(objectUid, loc_objectSeedHighNibble), 576275186);
						if (ready) {
							ObjectType.updateTileDecoration(SceneLoader.zonePlane * 1538347117, baseX, baseY, 1295045549);
						}
					}
				}

				return;
			}

			if (ModeType2.WIDE == mapType) {
				int baseInfo = packet.getUnsignedByte((short) -198);
				// This branch uses 4-bit offsets, other zone-origin multipliers, 256-unit scaling,
				// and bounds of twice the world size.
				int baseX = -915675066 * SceneLoader.zoneOriginX + (baseInfo >> 4 & 15);
				int baseY = (baseInfo & 15) + 1533578110 * SceneLoader.zoneOriginY;
				int mask = packet.getUnsignedByte((short) -21364);
				// Bit 0 is bridged, bit 1 says a seed follows, and the remaining bits hold the
				// seed. Mask 11, for example, gives bridged true, a seed present, and seed 2.
				boolean bridged = 0 != (mask & 1);
				boolean hasSeed = 0 != (mask & 2);
				int seed = hasSeed ? mask >> 2 : -1;
				int sourceX = baseX + packet.getByte((short) 256);
				int sourceY = baseY + packet.getByte((short) 256);
				int sourceM = packet.getShortSignedB(892091842);
				int altitude = packet.getShortSignedB(892091842);
				int priority = packet.getUnsignedShortBE(1780791789);
				int rawOffX = packet.getUnsignedByte((short) -10543);
				// With a seed present the raw byte is read as signed, so 200 becomes -56.
				// Otherwise it is multiplied by 4.
				int mapOffX = hasSeed ? (byte) rawOffX : rawOffX * 4;
				int mapOffY = packet.getUnsignedByte((short) -16318) * 4;
				int tallness = packet.getUnsignedShortBE(1780791789);
				int slope = packet.getUnsignedShortBE(1780791789);
				int projectileType = packet.getUnsignedByte((short) -30629);
				int scaleY = packet.getUnsignedShortBE(1780791789);
				if (projectileType == 255) {
					projectileType = -1;
				}

				int rotation = packet.getShortSignedB(892091842);
				if (client.world.getState(1358219773) == Display.KEY_I) {
					return;
				}

				if (baseX >= 0 && baseY >= 0 && baseX < client.world.getSizeX(486241307) * 2 && baseY < client.world.getSizeY(2117985032) * 2) {
					if (sourceX >= 0 && sourceY >= 0 && sourceX < client.world.getSizeX(1238004410) * 2 && sourceY < client.world.getSizeY(2117888838) * 2) {
						// A priority of 65535 suppresses the projectile.
						if (65535 != priority) {
							int sourceHeight = 256 * sourceX;
							int sourceAlt = sourceY * 256;
							int baseHeight = baseX * 256;
							int baseAlt = baseY * 256;
							int pitch = mapOffX << 2;
							int yaw = mapOffY << 2;
							Buffer.queueProjectile(priority, sourceM, altitude, seed, pitch, yaw, baseHeight, baseAlt,
									sourceHeight, sourceAlt, tallness, slope, projectileType, scaleY << 2, bridged,
									rotation, 1763136936);
						}
					}
				}

				return;
			}

			if (ModeType2.UNSET == mapType) {
				int baseInfo = packet.getUnsignedByte((short) -4780);
				int baseX = SceneLoader.zoneOriginX * -457837533 + (baseInfo >> 4 & 7);
				int baseY = 766789055 * SceneLoader.zoneOriginY + (baseInfo & 7);
				// The type value is shifted right by 2 and used as the mapIds index before the
				// remapping below. A remapped value only changes the type passed on, not the map
				// icon.
				int mmt_typedata = packet.getUnsignedByteSub128((byte) 1);
				mmt_typedata >>= 2;
				int mapIconId = client.mapIds[mmt_typedata];
				int opBases = packet.getIntBigEndian(678861537);
				int opFunctions = packet.getByteNeg128Unsigned((byte) 10);
				if (SlotKind.ELEVEN.code * 1048069175 == mmt_typedata) {
					mmt_typedata = SlotKind.TEN.code * 1048069175;
				}

				int[] opOffsets;
				// When bit 0 of the flags is set, no optional lists follow and the location is
				// added with null data.
				if (1 == (opFunctions & 1)) {
					SceneLocation2.addTemporaryLocation(1538347117 * SceneLoader.zonePlane, baseX, baseY, mapIconId, opBases, mmt_typedata,
							null);
				} else {
					opOffsets = null;
					// Bits 1, 2 and 3 each announce a list that is a count byte followed by that
					// many values, read in this order. For example, flags 6 read offsets and then
					// types, with no object list.
					if (2 == (opFunctions & 2)) {
						int opOffsetCount = packet.getUnsignedByte((short) -32700);
						opOffsets = new int[opOffsetCount];

						for (int offset = 0; offset < opOffsetCount; offset++) {
							opOffsets[offset] = packet.getIntBigEndian(1629183234);
						}
					}

					short[] opTypes = null;
					if (4 == (opFunctions & 4)) {
						int opTypeCount = packet.getUnsignedByte((short) -5129);
						opTypes = new short[opTypeCount];

						for (int offset = 0; offset < opTypeCount; offset++) {
							opTypes[offset] = (short) packet.getUnsignedShortBE(1780791789);
						}
					}

					short[] opTypeObjects = null;
					if ((opFunctions & 8) == 8) {
						int opObjCount = packet.getUnsignedByte((short) -4034);
						opTypeObjects = new short[opObjCount];

						for (int offset = 0; offset < opObjCount; offset++) {
							opTypeObjects[offset] = (short) packet.getUnsignedShortBE(1780791789);
						}
					}

					// Each ModelHelper is seeded from SceneLocation2.seed. The seed is then
					// advanced, so the next location gets a different value.
					SceneLocation2.addTemporaryLocation(1538347117 * SceneLoader.zonePlane, baseX, baseY, mapIconId, opBases, mmt_typedata,
							new ModelHelper(-1747206451867197223L * SceneLocation2.seed, opOffsets, opTypes, opTypeObjects));
					SceneLocation2.seed += 5314809625507209065L;
				}

				return;
			}

			// An unhandled mode is reported with its string form and followed by
			// RenderTargets.reset(false).
			ExceptionWrapper.reportError(mapType + "", new RuntimeException(), 1995001993);
			RenderTargets.reset(false, 1942581575);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "da.jr(" + ')');
		}
	}

	/** addPending under the name the recorder start-up (UrlBuilder, ComponentInput) calls. */
	public static void schedule(FrameSink listener, int dummy) {
		addPending(listener, dummy);
	}

	public static void addPending(FrameSink listener, int dummy) {
		try {
			// Registering before AccessChecker.sharedLock exists throws an IllegalStateException
			// with an empty message, which the catch below wraps.
			if (AccessChecker.sharedLock == null) {
				throw new IllegalStateException("");
			}

			AccessChecker.sharedLock.listeners.add(listener);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "da.w(" + ')');
		}
	}

	static void flushCache(int index, int dummy) {
		try {
			// Removes the entry for this index from the shared ModelCache3 cache.
			ModelCache3.cache.evictEntry(index, 734872471);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "da.j(" + ')');
		}
	}

	/**
	 * Produces "dd/MM/yy HH:mm" from the calendar chosen by useClock. Both branches first give the
	 * timestamp to ByteReader2.setClockTime.
	 */
	static String formatDateTime(long timestamp, int dummy, boolean useClock, byte dummy2) {
		try {
			Calendar calendar;
			if (useClock) {
				ByteReader2.setClockTime(timestamp);
				calendar = CalendarData.clockCalendar;
			} else {
				ByteReader2.setClockTime(timestamp);
				calendar = CalendarData.localCalendar;
			}

			int day = calendar.get(5);
			// Calendar.MONTH counts from 0, hence the +1. The other fields are day of month, year,
			// hour of day and minute.
			int month = 1 + calendar.get(2);
			int year = calendar.get(1);
			int hour = calendar.get(11);
			int minute = calendar.get(12);
			// Each field is written as its tens digit followed by its units digit, giving zero
			// padding. Day 7 becomes "07", a year ending in 05 becomes "05", and hour 9 with
			// minute 5 becomes "09:05".
			return Integer.toString(day / 10) + day % 10 + "/" + month / 10 + month % 10 + "/" + year % 100 / 10
					+ year % 10 + " " + hour / 10 + hour % 10 + ":" + minute / 10 + minute % 10;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "da.t(" + ')');
		}
	}

	static final void storeLongLocal(ScriptFrame stack, byte unused) {
		try {
			// The local slot comes from the int operand at the current pc. The value comes from
			// the long stack after altStackSize is adjusted.
			stack.longLocals[stack.intOperands[2062372493 * stack.pc]] = stack.longStack[(stack.altStackSize -= 465683917) * -83841275];
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "da.ac(" + ')');
		}
	}

	static final void popAndDispatch(ScriptFrame stack, int unused) {
		try {
			// intStackSize is adjusted first, and the value is then read from the slot it selects.
			stack.intStackSize -= 1542421643;
			int value = stack.intStack[-524809437 * stack.intStackSize];
			// The popped value is handed to StackOpcodes.fallbackProvider.handle, and nothing is
			// pushed back.
			StackOpcodes.fallbackProvider.handle(value, (byte) 113);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "da.up(" + ')');
		}
	}
}
