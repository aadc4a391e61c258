/*
 * Defines a fixed set of shared instances, each pairing a layer with a priority, alongside static
 * helpers for scripts and menus. The script ops pop their arguments from a ScriptFrame int stack
 * and push results back. drawActorMenu builds one player's menu entries into the client menu,
 * decodeLocation reads a record from a buffer, and drawMinimap paints one block of palette
 * colours. The constructor and every helper rethrow runtime failures through ExceptionWrapper with
 * a tag naming the method.
 */
package unnamed;

public class TextureFormat {
	/**
	 * Ten instances cover layers 0 to 9 once each. The aliases below point at existing instances,
	 * so identity comparison stays valid across them.
	 */
	public static final TextureFormat	selectedObject		= new TextureFormat(3, 1);
	public static final TextureFormat	MODE_I				= new TextureFormat(5, 4);
	public static final TextureFormat	MODE_Z				= new TextureFormat(6, 3);
	public static final TextureFormat	MODE_S				= new TextureFormat(7, 1);
	public static final TextureFormat	MODE_J				= new TextureFormat(8, 1);
	public static final TextureFormat	MODE_T				= new TextureFormat(9, 1);
	public final int					layer;
	public final int					priority;

	static int	pendingTicks;
	static final TextureFormat	MODE_W		= new TextureFormat(0, 3);
	static final TextureFormat	MODE_M		= new TextureFormat(2, 4);
	public static final TextureFormat	MODE_G		= new TextureFormat(1, 1);
	public static final TextureFormat	MODE_F		= new TextureFormat(4, 2);

	/** Four components (red, green, blue, alpha). */
	public static final TextureFormat	RGBA		= MODE_M;
	/** The format of a copy of the screen. */
	public static final TextureFormat	SCREEN_COPY	= MODE_W;
	/** The same format as MODE_I. */
	public static final TextureFormat	MODE_I_TWO	= MODE_I;

	/**
	 * Package-private; both values are stored multiplied by fixed factors, so readers must apply
	 * the matching read factor.
	 */
	TextureFormat(int layer, int priority) {
		try {
			this.layer = layer * -1623101;
			this.priority = priority * -1892684441;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "cx.<init>(" + ')');
		}
	}

	static final void runScript(ScriptFrame frame, int dummy) {
		try {
			// useSecondary picks which of the frame's two component slots supplies the file and
			// group.
			ComponentSlot target = frame.useSecondary ? frame.secondaryBlock : frame.primaryBlock;
			ObjectKey.setLabelFromStack(target.currentFile, target.currentGroup, frame, -287185163);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "cx.ok(" + ')');
		}
	}

	/**
	 * Pops an id and a 1-based index, looks up the definition by id, and pushes its extra value at
	 * index - 1. A stack ending 42, 3 reads extra value 2 of definition 42, so a script must push
	 * the id first.
	 */
	static final void applyStackOperation(ScriptFrame frame, byte dummy) {
		try {
			frame.intStackSize -= -1210124010;
			int id = frame.intStack[frame.intStackSize * -524809437];
			int index = frame.intStack[frame.intStackSize * -524809437 + 1] - 1;
			ObjectDefinition2 entry = (ObjectDefinition2) BoostableStat.definitionCache.lookup(id, 139062099);
			frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = entry.getExtraValue(index, (byte) 1);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "cx.aet(" + ')');
		}
	}

	/**
	 * Bundles the arguments into a LayoutConfig and hands it to ObjectUtil's queue rather than
	 * handling the error here.
	 */
	public static void reportError(ErrorSource source, String message, int code, Throwable cause, byte dummy) {
		try {
			ObjectUtil.queueRequest(new LayoutConfig(source, message, code, cause), -923980424);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "cx.f(" + ')');
		}
	}

	/**
	 * Adds one player's menu entries and does nothing once 403 entries exist. For the local player
	 * it only offers a targeted action on self. For others it builds a label from the name and
	 * level, may swap in a transformed definition's name, then adds a targeted entry and the
	 * player options, or in chat mode a single grey entry.
	 */
	static void drawActorMenu(PlayerInfo player, boolean chatMode, byte dummy) {
		try {
			if (client.menuEntryCount * -1410835387 >= 403) {
				return;
			}
			if (GameHolder.manager == player) {
				if (client.targetMode && (client.targetFlags * -2106941375 & 16) != 0) {
					BaseRegistry.queueRequest(client.targetVerb, client.targetName + " " + TextTags.arrowSeparator + " " + TextColorTag.colorTag(16777215, 1828286931)
							+ FontHolder.selfOption.translate(client.language, -786644200), -258903393 * ModeSelector2.pendingX, 16, -1, 0L, 0, 0, true, false, -482583675 * player.index, false, 142139813);
				}
				return;
			}
			String label;
			if (0 == -1939238699 * player.pathingTime) {
				int inRange = 1;
				// When both players have a headIcon, they count as out of range if their gender
				// values differ by more than the smaller headIcon. Out of range shows white
				// instead of a colour from the difference: headIcons 10 and 15 with values 40 and
				// 52 differ by 12, which exceeds 10.
				if (GameHolder.manager.headIcon * -1012701493 != -1 && -1 != -1012701493 * player.headIcon) {
					int range = GameHolder.manager.headIcon * -1012701493 < -1012701493 * player.headIcon ? GameHolder.manager.headIcon * -1012701493 : player.headIcon * -1012701493;
					int difference = -295142389 * GameHolder.manager.gender - player.gender * -295142389;
					if (difference < 0) {
						difference = -difference;
					}
					if (difference > range) {
						inRange = 0;
					}
				}
				String prefix = client.gameType == Context3.PRIMARY ? FontHolder.levelLabel.translate(client.language, 892992786) : FontHolder.altLevelLabel.translate(client.language, -434121103);
				// A skullIcon above gender appends the gap after a plus sign: gender 50 with
				// skullIcon 60 shows 50+10.
				if (-295142389 * player.gender >= 957125729 * player.skullIcon) {
					label = player.getSpokenName(true, 65280) + (0 != inRange ? ClientReset.colourForDelta(-295142389 * player.gender, -295142389 * GameHolder.manager.gender, (short) 204) : TextColorTag.colorTag(16777215, 22716355))
							+ TextTags.openParen + prefix + -295142389 * player.gender + TextTags.closeParen;
				} else {
					label = player.getSpokenName(true, 65280) + (0 != inRange ? ClientReset.colourForDelta(-295142389 * player.gender, -295142389 * GameHolder.manager.gender, (short) 204) : TextColorTag.colorTag(16777215, 880508755))
							+ TextTags.openParen + prefix + -295142389 * player.gender + "+" + (957125729 * player.skullIcon - -295142389 * player.gender) + TextTags.closeParen;
				}
			} else if (player.pathingTime * -1939238699 == -1) {
				label = player.getSpokenName(true, 65280);
			} else {
				label = player.getSpokenName(true, 65280) + TextTags.openParen + FontHolder.skillPrefix.translate(client.language, 1473126280) + -1939238699 * player.pathingTime + TextTags.closeParen;
			}

			boolean overridden = false;
			// A transform id whose definition has dynamicLight replaces the label with that
			// definition's name and marks it overridden. This turns the options yellow and skips
			// both the chat entry and the title update below.
			if (player.model != null && -1 != player.model.npcTransformId * -818608611) {
				LocDefinition definition = (LocDefinition) BitmapFont.fallbackStyle.lookup(-818608611 * player.model.npcTransformId, -2101069378);
				if (definition.dynamicLight) {
					overridden = true;
					label = ((LocDefinition) BitmapFont.fallbackStyle.lookup(player.model.npcTransformId * -818608611, 258275917)).name;
					if (0 != definition.ambientLightLevel * -2057816939) {
						String prefix = client.gameType == Context3.PRIMARY ? FontHolder.levelLabel.translate(client.language, 1944463216) : FontHolder.altLevelLabel.translate(client.language, 1173365804);
						label += ClientReset.colourForDelta(definition.ambientLightLevel * -2057816939, -295142389 * GameHolder.manager.gender, (short) 204) + TextTags.openParen + prefix + definition.ambientLightLevel * -2057816939
								+ TextTags.closeParen;
					}
				}
			}

			// Bit 8 of the target flags gates this targeted entry for other players, as bit 16
			// does for the local player; chat mode never adds it.
			if (client.targetMode && !chatMode && (-2106941375 * client.targetFlags & 8) != 0) {
				BaseRegistry.queueRequest(client.targetVerb, client.targetName + " " + TextTags.arrowSeparator + " " + TextColorTag.colorTag(16777215, 1005757426) + label, -258903393 * ModeSelector2.pendingX, 15, -1,
						player.index * -482583675, 0, 0, true, false, -482583675 * player.index, false, 142139813);
			}

			if (!chatMode) {
				// Options are added from slot 7 down to 0, skipping empty slots.
				for (int option = 7; option >= 0; --option) {
					if (null != client.playerOptions[option]) {
						int priorityOffset = 0;
						// In SECONDARY games the specialAction option first gets 2000 added when
						// deprioritizeHigher is set and the player's gender value is higher. If
						// both players have a non-zero combatLevel2, that result is replaced by
						// 2000 for equal values and 0 otherwise. If either is zero, a hidden
						// player also gets 2000.
						if (client.gameType == Context3.SECONDARY && client.playerOptions[option].equalsIgnoreCase(FontHolder.specialAction.translate(client.language, -1368843024))) {
							if (client.deprioritizeHigher && player.gender * -295142389 > -295142389 * GameHolder.manager.gender) {
								priorityOffset = 2000;
							}

							if (0 != 969510149 * GameHolder.manager.combatLevel2 && 969510149 * player.combatLevel2 != 0) {
								if (player.combatLevel2 * 969510149 == GameHolder.manager.combatLevel2 * 969510149) {
									priorityOffset = 2000;
								} else {
									priorityOffset = 0;
								}
							} else if (player.hidden) {
								priorityOffset = 2000;
							}
						} else if (client.playerOptionLowPriority[option]) {
							priorityOffset = 2000;
						}

						short type = (short) (client.playerOptionTypes[option] + priorityOffset);
						// A cursor of -1 in the option table falls back to the client's default
						// cursor.
						int cursor = client.playerOptionCursors[option] != -1 ? client.playerOptionCursors[option] : -1152806283 * client.defaultCursor;
						int colour = overridden ? 16776960 : 16777215;

						BaseRegistry.queueRequest(client.playerOptions[option], TextColorTag.colorTag(colour, 620960180) + label, cursor, type, -1, player.index * -482583675, 0, 0, true, false, -482583675 * player.index, false, 142139813);
					}
				}
			} else if (!overridden) {
				BaseRegistry.queueRequest(TextColorTag.colorTag(13421772, 1935133921) + label, "", -1, -1, 0, 0L, 0, 0, false, true,
						-482583675 * player.index, false, 142139813);
			}

			if (!chatMode && !overridden) {
				// Retitles only the first entry whose slot is 23.
				for (QueueEntry entry = (QueueEntry) client.menuEntries.first(-1395839260); null != entry; entry = (QueueEntry) client.menuEntries.next((byte) 121)) {
					if (23 == -341418693 * entry.slot) {
						entry.title = TextColorTag.colorTag(16777215, 1853534448) + label;
						break;
					}
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "cx.bk(" + ')');
		}
	}

	public static SceneObject2 decodeLocation(ByteReader buffer, int dummy) {
		try {
			SceneObject2 base = SceneObject2.readFrom(buffer);
			// After the base record, the reads must stay in this order: two big-endian ints, then
			// a smart value that may be -1.
			int primaryValue = buffer.getIntBigEndian(1680367222);
			int secondaryValue = buffer.getIntBigEndian(1324624913);
			int smartValue = buffer.getSmartOrMinusOne((byte) -57);
			// Base fields are read back with their read factors before being passed on with the
			// three new values.
			return new SpriteConfig(base.shape, base.material, base.x1 * 1373047075, 1026796733 * base.y1, 985421493 * base.width, -1938809757 * base.height, base.layer * 1132459143, -899030747 * base.rotation,
					-222075505 * base.flags, primaryValue, secondaryValue, smartValue);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "cx.j(" + ')');
		}
	}

	static void drawMinimap(BaseRenderer renderer, int x, int y, ColorTable table, int block, byte dummy) {
		try {
			// Covers 8 rows of 128 columns, 1024 consecutive palette entries for one block; block
			// 2, row 3, column 5 reads index 2437.
			for (int row = 7; row >= 0; --row) {
				for (int column = 127; column >= 0; --column) {
					// 6-bit block, 3-bit row and 7-bit column form the colour table index
					int colorIndex = ((block & 63) << 10) + ((row & 7) << 7) + (column & 127);
					ClientReset2.acquireTables(false, true, -1174663542);
					int color = ClientReset2.palette[colorIndex];
					ClientReset2.tickTimers(false, true, 1272592789);
					// Each cell is width/128 by height/8 plus one, so neighbouring cells overlap
					// instead of leaving gaps when the division rounds down. Row 7 lands at the
					// top because y uses 7 - row, and the OR sets the colour's top byte to 0xFF.
					renderer.fillRect(x + (column * (471256771 * table.width) >> 7), ((7 - row) * (-1015179909 * table.height) >> 3) + y, 1 + (table.width * 471256771 >> 7), 1 + (-1015179909 * table.height >> 3),
							-16777216 | color, 0);
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "cx.i(" + ')');
		}
	}
}
