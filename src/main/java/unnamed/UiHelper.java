/*
 * Static helpers shared by a script interpreter and a world-map renderer. The script-facing
 * methods take a ScriptFrame: some pop a widget id and index ColorTable.sections by its upper 16
 * bits, others push a result onto the frame's int stack. drawWidgetTooltip merges an element's
 * area, icon and label boxes in screen space, draws only if that box meets the visible map
 * rectangle, and records the boxes it drew into ClientStateSync.sharedSyncState. validateHeader
 * parses a byte buffer in a fixed order, and applyPhysicsDrag steers a position toward a target
 * one axis at a time.
 */
package unnamed;

public class UiHelper {
	public static final int VALUE_ONE = 1;
	public static final int VALUE_838 = 838;
	static TileSource sessionState;

	UiHelper() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "mp.<init>(" + ')');
		}
	}

	/**
	 * Parses the buffer strictly in order from one ByteReader. A first byte other than 2 returns
	 * false before anything else is read. The second byte turns on the table block only when it is
	 * exactly 1, so 0 or any other value skips it. Record weights are read last in every accepted
	 * case. Malformed data that throws inside these reads is not turned into false: the catch
	 * below rethrows it wrapped, so callers see false only from the first-byte check.
	 */
	public static boolean validateHeader(byte[] data, byte unused) {
		try {
			ByteReader reader = new ByteReader(data);
			if (reader.getUnsignedByte((short) 1200) != 2) {
				return false;
			} else {
				boolean hasTables = reader.getUnsignedByte((short) -8031) == 1;
				if (hasTables) {
					BufferedFile.readTables(reader, 1660626261);
				}

				SpriteMatch.applyRecordWeights(reader);
				return true;
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "mp.i(" + ')');
		}
	}

	/**
	 * Pushes exactly one int on every normal path. It pushes 0 when a load request has been sent,
	 * either now or earlier, and 1 when the game-state test fails or too little time has passed.
	 * Example with the lastLoadTime expression at 5000: if currentTime returns 5800, the test 5000
	 * <= 4800 fails and 1 is pushed. At 6000, the test 5000 <= 5000 passes, so the request goes
	 * out and 0 is pushed.
	 */
	static final void checkRateLimit(ScriptFrame frame, int unused) {
		try {
			if ((19 == client.gameState * -1805158297 || 3 == client.gameState * -1805158297) && !OpSequence.isNotPlayerState(1783171849)) {
				if (ConfigHolder.loaded) {
					frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = 0;
				} else if (CanvasScaler.lastLoadTime * -5711633230799971993L <= client.currentTime(170965041) - 1000L) {
					// The flag is set before the packet is built and sent, so each later call
					// takes the branch above and pushes 0 without sending again. This method never
					// clears the flag or updates lastLoadTime.
					ConfigHolder.loaded = true;
					ClientHandle handle = PacketPool.selectActiveSlot(1099345416);
					PacketBuilder packet = PacketBuilder.createCache(PacketType.loadRequest, handle.cipher, 2089986019);
					// The request carries SpriteMatch.seedValue, scaled by a constant, as the
					// single value written here.
					packet.buffer.writeValue(-75172907 * SpriteMatch.seedValue, (byte) 121);
					handle.send(packet, -1797718470);
					frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = 0;
				} else {
					frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = 1;
				}

			} else {
				frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = 1;
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "mp.arj(" + ')');
		}
	}

	/**
	 * Records count in the given slot and keeps hasKeyModifiers equal to whether any slot has
	 * either a keyModifiers entry or a positive count. The five per-slot arrays, 11 entries each,
	 * are created together only when a positive count arrives for a widget that lacks them. A zero
	 * or negative count on such a widget returns with nothing allocated. Once the arrays exist,
	 * slot must be 0 to 10, or the array store throws and is rethrown wrapped.
	 */
	static final void setSubWidgetCount(ColorTable widget, int slot, int count, ScriptFrame frame, int unused) {
		try {
			if (widget.textureSlots == null) {
				if (count <= 0) {
					return;
				}

				// Only textureSlots is null-checked, so the other four arrays are expected to
				// exist whenever it does; allocating all five here keeps that true.
				widget.keyModifiers = new byte[11][];
				widget.textureFaces = new byte[11][];
				widget.keyCodes = new int[11];
				widget.textureOffsets = new int[11];
				widget.textureSlots = new int[11];
			}

			widget.textureSlots[slot] = count;
			// A positive count settles the flag at once. A zero or negative one needs a full scan,
			// since another slot may still hold data. Example: with only slot 3 at 2 and no
			// keyModifiers entries, setting slot 3 to 0 makes the scan find nothing and clears the
			// flag.
			if (count <= 0) {
				widget.hasKeyModifiers = false;

				// The loop bound comes from keyModifiers but also indexes textureSlots, relying on
				// both having the same length, as the allocation above gives.
				for (int index = 0; index < widget.keyModifiers.length; index++) {
					if (null != widget.keyModifiers[index] || widget.textureSlots[index] > 0) {
						widget.hasKeyModifiers = true;
						break;
					}
				}
			} else {
				widget.hasKeyModifiers = true;
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "mp.jz(" + ')');
		}
	}

	/**
	 * Chooses the secondary block when frame.useSecondary is set, else the primary one. It hands
	 * that block's currentFile and currentGroup, together with the frame, to
	 * SelectionScripts.pushSelection.
	 */
	static final void drawSelectedWidget(ScriptFrame frame, byte unused) {
		try {
			ComponentSlot selection = frame.useSecondary ? frame.secondaryBlock : frame.primaryBlock;
			SelectionScripts.pushSelection(selection.currentFile, selection.currentGroup, frame, 263257294);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "mp.dt(" + ')');
		}
	}

	static final void executeStringOp(ScriptFrame frame, byte unused) {
		try {
			// Pops the widget id. The full id drives the definition lookup, while its upper 16
			// bits pick the section passed along, so id 0x00050003 uses ColorTable.sections[5].
			int widgetId = frame.intStack[(frame.intStackSize -= 1542421643) * -524809437];
			ColorTable widget = BitMask.findCachedDefinition(widgetId, -2123778665);
			Display.setBoolFromStack(widget, ColorTable.sections[widgetId >> 16], frame, (byte) -11);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "mp.eg(" + ')');
		}
	}

	/**
	 * Returns true only when the element's merged screen box misses the visible map rectangle, in
	 * which case nothing is drawn. It returns false in three other cases: the area restriction
	 * applies and isBlocked reports false for the element's position, the definition's mapping
	 * resolves to no child, or drawing has finished. labelOffsetX and labelOffsetY shift the
	 * label's box for the bounds and clip region only, not where the label is drawn.
	 */
	static boolean drawWidgetTooltip(BaseRenderer renderer, Dimensions element, ParamDecoderModel definition, int labelOffsetX, int labelOffsetY, int unused) {
		try {
			if (WorldMapView.restrictToArea && !client.unrestrictedMap && !WorldMapView.isBlocked(element.height * 676524587, element.depth * -1189619127)) {
				return false;
			} else {
				if (null != definition.mapping) {
					// A mapped definition is replaced by the child picked from WorldMapView's
					// mapping source and state, and everything below uses that child's fields.
					definition = definition.resolveChildChecked(WorldMapView.mappingSource, WorldMapView.mappingState, (byte) 47);
					if (definition == null) {
						return false;
					}
				}

				// Bounds start inverted so the first box merged wins every comparison. If no part
				// contributes, maxX stays at Integer.MIN_VALUE and the method returns true without
				// drawing. That happens when boundsRanges is null, no icon loads and no label is
				// measured, and the visibility test below then fails for any screenMinX above
				// Integer.MIN_VALUE.
				int minX = Integer.MAX_VALUE;
				int maxX = Integer.MIN_VALUE;
				int minY = Integer.MAX_VALUE;
				int maxY = Integer.MIN_VALUE;
				// map the element's world bounds into screen space (screen y grows downwards)
				if (null != definition.boundsRanges) {
					// Each x edge is screenMin + (worldCoord - worldMin) * screenSpan / worldSpan,
					// multiplying before dividing to keep integer precision. Example: world x 0 to
					// 100 is shown over screen x 0 to 500, so a world x of 20 maps to 0 + 20 * 500
					// / 100 = 100.
					minX = WorldMapView.screenMinX + (definition.minX * 473508793 + element.height * 676524587 - WorldMapView.worldMinX) * (WorldMapView.screenMaxX - WorldMapView.screenMinX) / (WorldMapView.worldMaxX - WorldMapView.worldMinX);
					maxX = WorldMapView.screenMinX + (-1476619655 * definition.maxX + element.height * 676524587 - WorldMapView.worldMinX) * (WorldMapView.screenMaxX - WorldMapView.screenMinX) / (WorldMapView.worldMaxX - WorldMapView.worldMinX);
					// The y axis is flipped: the definition's world minY gives the screen maxY,
					// and its world maxY gives the screen minY. Example: world y 0 to 100 is shown
					// over screen y 0 to 400, so world y 25 maps to 400 - 400 * 25 / 100 = 300.
					maxY = WorldMapView.screenMaxY - (WorldMapView.screenMaxY - WorldMapView.screenMinY) * (-1047210459 * definition.minY + element.depth * -1189619127 - WorldMapView.worldMinY) / (WorldMapView.worldMaxY - WorldMapView.worldMinY);
					minY = WorldMapView.screenMaxY - (1268236775 * definition.maxY + -1189619127 * element.depth - WorldMapView.worldMinY) * (WorldMapView.screenMaxY - WorldMapView.screenMinY) / (WorldMapView.worldMaxY - WorldMapView.worldMinY);
				}

				Sprite icon = null;
				int iconLeft = 0;
				int iconRight = 0;
				int iconTop = 0;
				int iconBottom = 0;
				if (1524951889 * definition.primaryId != -1) {
					// A dirty element whose definition has a secondary id asks loadModelVariant
					// for the alternate sprite via the true flag; all others get the default one.
					if (element.dirty && -1 != -1301271383 * definition.secondaryId) {
						icon = definition.loadModelVariant(renderer, true, -524809437);
					} else {
						icon = definition.loadModelVariant(renderer, false, -524809437);
					}

					if (null != icon) {
						// Sets the icon's horizontal placement against the element's x: group 0
						// places it to the right, 1 centres it and 2 places it to the left.
						// Centring rounds the half-width up with (w + 1) >> 1, so a 15-pixel icon
						// spans 8 on each side, 16 in all. Any other group leaves iconLeft and
						// iconRight at 0.
						switch (-1233797731 * definition.shapeType.group) {
						case 0:
							iconLeft = 639948579 * element.width;
							iconRight = 639948579 * element.width + icon.getWidth();
							break;
						case 1:
							iconLeft = 639948579 * element.width - (icon.getWidth() + 1 >> 1);
							iconRight = 639948579 * element.width + (icon.getWidth() + 1 >> 1);
							break;
						case 2:
							iconLeft = 639948579 * element.width - icon.getWidth();
							iconRight = 639948579 * element.width;
						}

						// Sets vertical placement against the element's y: value 0 puts the icon
						// above it, 1 centres it with the same rounding, and 2 puts it below.
						// Other values leave iconTop and iconBottom at 0.
						switch (-1293369487 * definition.sceneType.value) {
						case 0:
							iconTop = element.limit * -808090585 - icon.getHeight();
							iconBottom = -808090585 * element.limit;
							break;
						case 1:
							iconTop = element.limit * -808090585 - (icon.getHeight() + 1 >> 1);
							iconBottom = element.limit * -808090585 + (icon.getHeight() + 1 >> 1);
							break;
						case 2:
							iconTop = element.limit * -808090585;
							iconBottom = element.limit * -808090585 + icon.getHeight();
						}

						// Merges the icon box into the running bounds.
						if (iconLeft < minX) {
							minX = iconLeft;
						}

						if (iconRight > maxX) {
							maxX = iconRight;
						}

						if (iconTop < minY) {
							minY = iconTop;
						}

						if (iconBottom > maxY) {
							maxY = iconBottom;
						}
					}
				}

				Sprite glowSprite = null;
				// The glow sprite is loaded only for a definition with a texture id. That makes
				// the flash rings and the glow mutually exclusive below: the rings need the
				// texture id to be -1, and the glow needs this sprite.
				if (-1 != definition.textureId * 1260172107) {
					glowSprite = definition.loadModelPrimary(renderer, -1497530700);
				}

				int labelWidth = 0;
				int labelY = 0;
				int labelHeight = 0;
				int labelX = 0;
				int labelAnchorY = 0;
				int labelLeft = 0;
				int labelRight = 0;
				int labelTop = 0;
				int labelBottom = 0;
				// Label values stay 0 unless there is both a name and a label font; in that case
				// the label box joins the bounds the same way as the icon box.
				if (definition.name != null) {
					BaseActor.selectDisplayProfile(definition.rotation * -1482995909, 866102624);
					if (WorldMapView.labelFont != null) {
						labelHeight = WorldMapView.labelMetrics.lastLineY(definition.name, 893721729 * ScreenSettings.pingStatus, 0, null, -16711936);
						labelWidth = WorldMapView.labelMetrics.maxLineWidth(definition.name, ScreenSettings.pingStatus * 893721729, null, 1615793281);
						// labelX is the sizeX offset converted from world to screen units, plus
						// the element's x, minus half the label width so the label is centred
						// there. Example: with no offset, x 100 and width 40 give labelX 80.
						labelX = 167486677 * definition.sizeX * (WorldMapView.screenMaxX - WorldMapView.screenMinX) / (WorldMapView.worldMaxX - WorldMapView.worldMinX) + (639948579 * element.width - labelWidth / 2);
						// The scaled sizeY offset is subtracted because screen y grows downwards,
						// so a positive world offset moves the label up.
						labelAnchorY = -808090585 * element.limit - (WorldMapView.screenMaxY - WorldMapView.screenMinY) * (-754297735 * definition.sizeY) / (WorldMapView.worldMaxY - WorldMapView.worldMinY);
						// With no icon, the label is centred on the anchor; with one, the label
						// sits above the icon's upper half. Example: anchor 200, icon height 20
						// and label height 12 give labelY 200 - (10 + 12) = 178, so the label's
						// bottom lands at 190.
						if (null == icon) {
							labelY = labelAnchorY - labelHeight / 2;
						} else {
							labelY = labelAnchorY - ((icon.getHeight() >> 1) + labelHeight);
						}

						// These offset edges feed only the bounds and the clip region below;
						// drawIconBadge still gets the unshifted labelX and labelY.
						labelLeft = labelX + labelOffsetX;
						if (labelLeft < minX) {
							minX = labelLeft;
						}

						labelRight = labelX + labelWidth + labelOffsetX;
						if (labelRight > maxX) {
							maxX = labelRight;
						}

						labelTop = labelY + labelOffsetY;
						if (labelTop < minY) {
							minY = labelTop;
						}

						labelBottom = labelY + labelHeight + labelOffsetY;
						if (labelBottom > maxY) {
							maxY = labelBottom;
						}
					}
				}

				// Inclusive overlap test between the merged box and the visible screen rectangle;
				// touching an edge counts as visible.
				if (maxX >= WorldMapView.screenMinX && minX <= WorldMapView.screenMaxX && maxY >= WorldMapView.screenMinY && minY <= WorldMapView.screenMaxY) {
					// The outline is drawn before the flash, icon, glow and label, so those later
					// draws are painted over it.
					WorldMapView.drawOutline(renderer, element, definition);
					if (icon != null) {
						int ringOffsetX = 0;
						int circleOffsetX = 0;
						int iconOffsetX = 0;
						int ringOffsetY = 0;
						int circleOffsetY = 0;
						int iconOffsetY = 0;
						// Offsets for the flash shapes, chosen to follow where the icon was
						// placed. ringOffset moves each square's top-left corner, circleOffset
						// moves the circles' position, and iconOffset moves the icon's own draw
						// corner. For group 0 the icon lies right of x, so the circles are pushed
						// right by (size + 1) / 2 through a negative offset.
						switch (-1233797731 * definition.shapeType.group) {
						case 0:
							circleOffsetX = -(icon.getSize() + 1) / 2;
							break;
						case 1:
							ringOffsetX = icon.getSize() / 2;
							iconOffsetX = icon.getWidth() >> 1;
							break;
						case 2:
							ringOffsetX = icon.getSize();
							circleOffsetX = (icon.getSize() + 1) / 2;
							iconOffsetX = icon.getWidth();
						}

						switch (definition.sceneType.value * -1293369487) {
						case 0:
							ringOffsetY = icon.getSize();
							circleOffsetY = (icon.getSize() + 1) / 2;
							iconOffsetY = icon.getHeight();
							break;
						case 1:
							ringOffsetY = icon.getSize() / 2;
							iconOffsetY = icon.getHeight() >> 1;
							break;
						case 2:
							circleOffsetY = -(icon.getSize() + 1) / 2;
						}

						// The flash entry is looked up by the element's capacity in
						// primaryLabelCache, falling back to the definition's offset in
						// minimapLabelCache. With neither entry, no flash rings or glow are drawn.
						ConfigUpdate flash = (ConfigUpdate) WorldMapView.primaryLabelCache.get(element.capacity * -933042801);
						if (flash == null) {
							flash = (ConfigUpdate) WorldMapView.minimapLabelCache.get(1128428577 * definition.offset);
						}

						if (null != flash && definition.textureId * 1260172107 == -1) {
							// alpha fades in during the first half of the flash cycle and out during the second
							int flashAlpha;
							if (1916765841 * flash.scratchValue > WorldMapView.labelFadeTicks * 1534838451 / 2) {
								flashAlpha = (WorldMapView.labelFadeTicks * 541781069 - flash.scratchValue * -850982289) / (WorldMapView.labelFadeTicks * 1534838451);
							} else {
								flashAlpha = -850982289 * flash.scratchValue / (1534838451 * WorldMapView.labelFadeTicks);
							}

							// Alpha goes into the top byte, above a fixed RGB colour that the glow
							// below also uses.
							int flashColor = flashAlpha << 24 | 16776960;
							// RenderContext renderers get five squares and all others get five
							// circles. The shapes step out by 2 pixels per side from the icon size
							// up to 7 beyond it, all in the same colour.
							if (renderer instanceof RenderContext) {
								renderer.drawRect(element.width * 639948579 - ringOffsetX - 7, -808090585 * element.limit - ringOffsetY - 7, icon.getSize() + 14, icon.getSize() + 14, flashColor, (byte) -111);
								renderer.drawRect(element.width * 639948579 - ringOffsetX - 5, -808090585 * element.limit - ringOffsetY - 5, icon.getSize() + 10, icon.getSize() + 10, flashColor, (byte) -93);
								renderer.drawRect(639948579 * element.width - ringOffsetX - 3, -808090585 * element.limit - ringOffsetY - 3, icon.getSize() + 6, icon.getSize() + 6, flashColor, (byte) -120);
								renderer.drawRect(639948579 * element.width - ringOffsetX - 1, -808090585 * element.limit - ringOffsetY - 1, icon.getSize() + 2, icon.getSize() + 2, flashColor, (byte) -17);
								renderer.drawRect(639948579 * element.width - ringOffsetX, element.limit * -808090585 - ringOffsetY, icon.getSize(), icon.getSize(), flashColor, (byte) -24);
							} else {
								renderer.drawCircle(639948579 * element.width - circleOffsetX, -808090585 * element.limit - circleOffsetY, icon.getSize() / 2 + 7, flashColor, (byte) 53);
								renderer.drawCircle(element.width * 639948579 - circleOffsetX, -808090585 * element.limit - circleOffsetY, icon.getSize() / 2 + 5, flashColor, (byte) -84);
								renderer.drawCircle(element.width * 639948579 - circleOffsetX, -808090585 * element.limit - circleOffsetY, icon.getSize() / 2 + 3, flashColor, (byte) -42);
								renderer.drawCircle(element.width * 639948579 - circleOffsetX, -808090585 * element.limit - circleOffsetY, icon.getSize() / 2 + 1, flashColor, (byte) -14);
								renderer.drawCircle(639948579 * element.width - circleOffsetX, -808090585 * element.limit - circleOffsetY, icon.getSize() / 2, flashColor, (byte) 57);
							}
						}

						// The icon is drawn after the rings, so it appears on top of them.
						icon.drawAt(639948579 * element.width - iconOffsetX, element.limit * -808090585 - iconOffsetY);
						int glowOffsetX = 0;
						int glowOffsetY = 0;
						// The glow is shifted left by its full width for group 0 or by half its
						// width for group 1. It is shifted up by the mean of the glow and icon
						// heights for value 0, or by the mean of half the glow height and the icon
						// height for value 1. Other cases use no shift.
						if (null != flash && null != glowSprite) {
							switch (-1233797731 * definition.shapeType.group) {
							case 0:
								glowOffsetX = glowSprite.getWidth();
								break;
							case 1:
								glowOffsetX = glowSprite.getWidth() >> 1;
							}

							switch (definition.sceneType.value * -1293369487) {
							case 0:
								glowOffsetY = (glowSprite.getHeight() + icon.getHeight()) / 2;
								break;
							case 1:
								glowOffsetY = (glowSprite.getHeight() / 2 + icon.getHeight()) / 2;
							}

							// Uses the same half-cycle split as the flash alpha above, so the glow
							// fades the way the rings do.
							if (flash.scratchValue * 1916765841 > WorldMapView.labelFadeTicks * 1534838451 / 2) {
								int glowAlpha = (541781069 * WorldMapView.labelFadeTicks - -850982289 * flash.scratchValue) / (WorldMapView.labelFadeTicks * 1534838451);
								glowSprite.drawTinted(element.width * 639948579 - glowOffsetX, element.limit * -808090585 - glowOffsetY, 0, 16776960 | glowAlpha << 24, 1);
							} else {
								int glowAlpha = -850982289 * flash.scratchValue / (1534838451 * WorldMapView.labelFadeTicks);
								glowSprite.drawTinted(element.width * 639948579 - glowOffsetX, element.limit * -808090585 - glowOffsetY, 0, 16776960 | glowAlpha << 24, 1);
							}
						}
					}

					// Uses the same condition as the label measurement above, so the badge is
					// drawn only when labelX, labelY and the label sizes were computed.
					if (definition.name != null && null != WorldMapView.labelFont) {
						WorldMapView.drawIconBadge(renderer, element, definition, labelX, labelY, labelHeight, labelWidth);
					}

					// Elements with an icon id or a name record their icon and label boxes into
					// ClientStateSync.sharedSyncState. A box that was never computed, such as the
					// icon's when its sprite failed to load, is stored as zeros. Each edge is
					// multiplied by a constant before being stored in the ClipRegion fields, with
					// the label box held in minPlane, maxPlane, minY2 and maxY2.
					if (definition.primaryId * 1524951889 != -1 || null != definition.name) {
						ClipRegion clip = new ClipRegion(element);
						clip.minX = 141074735 * iconLeft;
						clip.maxX = iconRight * -1578515475;
						clip.minY = iconTop * 526999997;
						clip.maxY = 1822575131 * iconBottom;
						clip.minPlane = 1514357169 * labelLeft;
						clip.maxPlane = 1031812941 * labelRight;
						clip.minY2 = labelTop * 1498279489;
						clip.maxY2 = labelBottom * 243218441;
						ClientStateSync.sharedSyncState.add(clip, 1520775050);
					}

					return false;
				} else {
					return true;
				}
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "mp.ex(" + ')');
		}
	}

	/**
	 * Moves position toward target for one step of length delta, handling each axis of the rotated
	 * frame separately. An axis brakes when its stopping distance exceeds the remaining distance;
	 * otherwise it speeds up toward the target while under maxSpeed. Outside the allowed distance
	 * range, or with an infinite acceleration or a NaN position, it instead snaps position to
	 * target and zeroes velocity.
	 */
	public static void applyPhysicsDrag(float delta, Handler position, Quaternion rotation, Handler target, Handler velocity, Handler acceleration, Handler maxSpeed, float accelerationDistance, float accelerationScale, float maxDistance, float minDistance, int unused) {
		try {
			// Already at the target: returns at once with velocity left as it was.
			if (target.equalsVector(position)) {
				return;
			}
			Handler origin = Handler.obtain(0.0F, 0.0F, 0.0F);
			Handler offset = Handler.obtainCopyPooled(Handler.difference(target, position));
			offset.rotateCopy(rotation);
			offset = Handler.difference(offset, origin);
			float distance = offset.length();
			// With accelerationDistance set, acceleration grows with the remaining distance.
			// Example: distance 10, accelerationDistance 5 and accelerationScale 2 scale it by 10
			// / 5 * 2 = 4. The scaling acts on the vector returned by obtainCopyPooled, not on the
			// acceleration argument itself.
			if (accelerationDistance > 0.0F) {
				acceleration = Handler.obtainCopyPooled(acceleration);
				acceleration.scaleBy(distance / accelerationDistance * accelerationScale);
			}

			if (acceleration.x != Float.POSITIVE_INFINITY && !Float.isNaN(position.x) && !(distance > maxDistance) && !(distance < minDistance)) {
				// Negating the imaginary parts gives the quaternion's conjugate. Rotating the unit
				// axes by it yields the basis onto which velocity is projected here, and from
				// which world velocity is rebuilt at the end.
				rotation.negateImag();
				Handler axisX = Handler.obtain(1.0F, 0.0F, 0.0F);
				Handler axisY = Handler.obtain(0.0F, 1.0F, 0.0F);
				Handler axisZ = Handler.obtain(0.0F, 0.0F, 1.0F);
				axisX.rotateCopy(rotation);
				axisY.rotateCopy(rotation);
				axisZ.rotateCopy(rotation);
				Handler localVelocity = Handler.obtain(Handler.dotStatic(axisX, velocity), Handler.dotStatic(axisY, velocity), Handler.dotStatic(axisZ, velocity));
				Handler speed = Handler.obtainCopyPooled(localVelocity);
				speed.absolute();
				// distance needed to come to rest at the current speed: v^2 / (2a)
				Handler stoppingDistance = Handler.quotient(Handler.product(speed, speed), Handler.scaledCopy(acceleration, 2.0F));
				Handler absOffset = Handler.obtainCopyPooled(offset);
				absOffset.absolute();
				Handler newVelocity = Handler.obtainCopyPooled(localVelocity);
				// Braking uses the offset's sign, not the velocity's. With the target on the
				// negative side the component is raised toward 0, otherwise it is lowered toward
				// 0, and it is clamped at 0 so braking never reverses it. Example: speed 4 and
				// acceleration 2 give a stopping distance of 16 / 4 = 4; with 3 left to go the
				// axis brakes, and delta 0.5 takes 4 down to 3.
				if (stoppingDistance.x > absOffset.x) {
					if (offset.x < 0.0F) {
						newVelocity.x += acceleration.x * delta;
						if (newVelocity.x > 0.0F) {
							newVelocity.x = 0.0F;
						}
					} else {
						newVelocity.x -= delta * acceleration.x;
						if (newVelocity.x < 0.0F) {
							newVelocity.x = 0.0F;
						}
					}
				} else if (speed.x < maxSpeed.x) {
					if (offset.x < 0.0F) {
						newVelocity.x -= acceleration.x * delta;
						if (newVelocity.x < -maxSpeed.x) {
							newVelocity.x = -maxSpeed.x;
						}
					} else {
						newVelocity.x += delta * acceleration.x;
						if (newVelocity.x > maxSpeed.x) {
							newVelocity.x = maxSpeed.x;
						}
					}
				}

				// The y and z axes follow the same rule as x.
				if (stoppingDistance.y > absOffset.y) {
					if (offset.y < 0.0F) {
						newVelocity.y += acceleration.y * delta;
						if (newVelocity.y > 0.0F) {
							newVelocity.y = 0.0F;
						}
					} else {
						newVelocity.y -= delta * acceleration.y;
						if (newVelocity.y < 0.0F) {
							newVelocity.y = 0.0F;
						}
					}
				} else if (speed.y < maxSpeed.y) {
					if (offset.y < 0.0F) {
						newVelocity.y -= acceleration.y * delta;
						if (newVelocity.y < -maxSpeed.y) {
							newVelocity.y = -maxSpeed.y;
						}
					} else {
						newVelocity.y += delta * acceleration.y;
						if (newVelocity.y > maxSpeed.y) {
							newVelocity.y = maxSpeed.y;
						}
					}
				}

				if (stoppingDistance.z > absOffset.z) {
					if (offset.z < 0.0F) {
						newVelocity.z += acceleration.z * delta;
						if (newVelocity.z > 0.0F) {
							newVelocity.z = 0.0F;
						}
					} else {
						newVelocity.z -= acceleration.z * delta;
						if (newVelocity.z < 0.0F) {
							newVelocity.z = 0.0F;
						}
					}
				} else if (speed.z < maxSpeed.z) {
					if (offset.z < 0.0F) {
						newVelocity.z -= delta * acceleration.z;
						if (newVelocity.z < -maxSpeed.z) {
							newVelocity.z = -maxSpeed.z;
						}
					} else {
						newVelocity.z += delta * acceleration.z;
						if (newVelocity.z > maxSpeed.z) {
							newVelocity.z = maxSpeed.z;
						}
					}
				}

				// Rebuilds a world-space velocity from the three axes scaled by the new local
				// components.
				Handler worldVelocity = Handler.scaledCopy(axisX, newVelocity.x);
				worldVelocity.addScaled(axisY, newVelocity.y);
				worldVelocity.addScaled(axisZ, newVelocity.z);
				// Velocity is blended toward the new value with factor 0.8 rather than replaced,
				// and position then advances by the blended velocity times delta.
				velocity.lerp(worldVelocity, 0.8F);
				position.add(Handler.scaledCopy(velocity, delta));
				// These three pooled vectors are released only after their last use above.
				speed.release2();
				newVelocity.release2();
				absOffset.release2();
			} else {
				// Snap case: position jumps to the target and velocity is zeroed.
				position.copyFrom(target);
				velocity.zero();
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "mp.z(" + ')');
		}
	}
}
