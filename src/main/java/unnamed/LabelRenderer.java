/*
 * Draws a three-part text label, found by entry id in a NewsLoader, at a position anchored within
 * the canvas, with an optional border and divider line. The three drawing methods share one
 * layout: key text, an 8-pixel gap, the divider, value text, a 5-pixel gap, then hint text. Each
 * block moves down by twelve times the value drawText returns. Every readiness query returns
 * provider.startLoading. Static helpers for script opcodes, hover labels, a kind lookup, forced
 * movement and component layout also live here.
 */
package unnamed;

public class LabelRenderer implements OverlayView {

	/**
	 * With the factory in this document, every renderer it builds holds the same NewsLoader.
	 */
	final NewsLoader provider;
	final LabelConfig config;

	@Override
	public void refreshLabel(boolean unused) {
		// When findEntry returns null, nothing is drawn, not even the border.
		LabelStrings ls = this.provider.findEntry(this.config.entryId * -1575044661, 1445150694);
		if (null != ls) {
			// Each anchor resolves the label's size against the canvas size, and the configured
			// offset is then added on that axis.
			int x = this.config.horizontalAnchor.resolve(this.config.width * 1615618591, 1632716343 * client.canvasWidth, -1301132170) + this.config.offsetX * 123617473;
			int y = this.config.verticalAnchor.resolve(202111899 * this.config.height, -1802872799 * client.canvasHeight, -1704695017) + this.config.offsetY * 1679401659;
			if (this.config.drawBorder) {
				client.toolkit.drawRect(x, y, 1615618591 * this.config.width, this.config.height * 202111899, 914967725 * this.config.borderColor, 0);
			}

			// Worked example: with top y 100 and a key drawText result of 2, lineY is 124. Adding
			// 8 puts the divider at 132, and the value text starts at 133.
			int lineY = y + drawText(Node.textRenderer, ls.keyText, x, y, 5, -1486184451) * 12;
			lineY += 8;
			// The divider spans x to x + width - 1, matching the border rectangle's width.
			if (this.config.drawBorder) {
				client.toolkit.drawLine(x, lineY, x + this.config.width * 1615618591 - 1, lineY, this.config.borderColor * 914967725, 0);
			}

			// The one-pixel step starts the value text just below the divider.
			lineY += 1;
			lineY += drawText(Node.textRenderer, ls.valueText, x, lineY, 5, -886402183) * 12;
			lineY += 5;
			lineY += drawText(Node.textRenderer, ls.hintText, x, lineY, 5, -2112836669) * 12;
		}
	}

	/**
	 * Calls provider.startLoading on every query. isLoaded and isReady do exactly the same.
	 */
	@Override
	public boolean isAvailable(int unused) {
		try {
			return this.provider.startLoading((byte) 0);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "jc.t(" + ')');
		}
	}

	@Override
	public void reloadData(byte unused) {
		try {
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "jc.z(" + ')');
		}
	}

	/**
	 * Same layout as refreshLabel, except that runtime failures are rewrapped with a tag.
	 */
	@Override
	public void drawLabelAt(boolean unused, int unusedValue) {
		try {
			LabelStrings ls = this.provider.findEntry(this.config.entryId * -1575044661, 1445150694);
			if (null != ls) {
				int x = this.config.horizontalAnchor.resolve(this.config.width * 1615618591, 1632716343 * client.canvasWidth, -1601814120) + this.config.offsetX * 123617473;
				int y = this.config.verticalAnchor.resolve(202111899 * this.config.height, -1802872799 * client.canvasHeight, -2068588749) + this.config.offsetY * 1679401659;
				if (this.config.drawBorder) {
					client.toolkit.drawRect(x, y, 1615618591 * this.config.width, this.config.height * 202111899, 914967725 * this.config.borderColor, 0);
				}

				int lineY = y + drawText(Node.textRenderer, ls.keyText, x, y, 5, 484853593) * 12;
				lineY += 8;
				if (this.config.drawBorder) {
					client.toolkit.drawLine(x, lineY, x + this.config.width * 1615618591 - 1, lineY, this.config.borderColor * 914967725, 0);
				}

				lineY += 1;
				lineY += drawText(Node.textRenderer, ls.valueText, x, lineY, 5, -997842369) * 12;
				lineY += 5;
				lineY += drawText(Node.textRenderer, ls.hintText, x, lineY, 5, 716483985) * 12;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "jc.i(" + ')');
		}
	}

	/**
	 * Draws inside the config box, inset by padding on every side: the origin shifts by padding
	 * and the width and height shrink by twice padding. With padding 5 and width 200, the text
	 * area is 190 wide and starts at x + 5. Callers multiply the returned value by 12 to advance
	 * lineY.
	 */
	int drawText(WidgetDrawer font, String text, int x, int y, int padding, int unused) {
		try {
			return font.drawWrappedText(text, padding + x, padding + y, 1615618591 * this.config.width - padding * 2, 202111899 * this.config.height - padding * 2, 1677294681 * this.config.horizontalAlignment, -1857786571 * this.config.verticalAlignment, 0, 0, 0, null, null,
					null, 0, 0, (byte) 55);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "jc.d(" + ')');
		}
	}

	@Override
	public boolean isLoaded() {
		return provider.startLoading((byte) 0);
	}

	@Override
	public void loadRequest() {
	}

	/**
	 * Both fields are final and set only here.
	 */
	LabelRenderer(NewsLoader provider, LabelConfig config) {
		try {
			this.config = config;
			this.provider = provider;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "jc.<init>(" + ')');
		}
	}

	@Override
	public void startLoad() {
	}

	@Override
	public void requestLoad() {
	}

	/**
	 * A third copy of the same layout, with no wrapper.
	 */
	@Override
	public void showLabel(boolean unused) {
		LabelStrings ls = this.provider.findEntry(this.config.entryId * -1575044661, 1445150694);
		if (null != ls) {
			int x = this.config.horizontalAnchor.resolve(this.config.width * 1615618591, 1632716343 * client.canvasWidth, -1105030304) + this.config.offsetX * 123617473;
			int y = this.config.verticalAnchor.resolve(202111899 * this.config.height, -1802872799 * client.canvasHeight, -787201920) + this.config.offsetY * 1679401659;
			if (this.config.drawBorder) {
				client.toolkit.drawRect(x, y, 1615618591 * this.config.width, this.config.height * 202111899, 914967725 * this.config.borderColor, 0);
			}

			int lineY = y + drawText(Node.textRenderer, ls.keyText, x, y, 5, -211709314) * 12;
			lineY += 8;
			if (this.config.drawBorder) {
				client.toolkit.drawLine(x, lineY, x + this.config.width * 1615618591 - 1, lineY, this.config.borderColor * 914967725, 0);
			}

			lineY += 1;
			lineY += drawText(Node.textRenderer, ls.valueText, x, lineY, 5, 1571273501) * 12;
			lineY += 5;
			lineY += drawText(Node.textRenderer, ls.hintText, x, lineY, 5, 369547458) * 12;
		}
	}

	@Override
	public boolean isReady() {
		return provider.startLoading((byte) 0);
	}

	/**
	 * Switches to hoverColor only when player.active and the mouse lies strictly inside the box
	 * horizontally and within the font's vertical band around y. For x 10 and width 100, mouseX
	 * values 11 through 109 count, while 10 and 110 do not.
	 */
	static void drawHoverLabel(int mouseX, int mouseY, int x, int top, int width, int height, int y, QueueEntry player, WidgetDrawer font, BitmapFont metrics, int color, int hoverColor, short unused) {
		try {
			if (mouseX > x && mouseX < x + width && mouseY > y - -1744737569 * metrics.baseY - 1 && mouseY < 776576275 * metrics.baseX + y && player.active) {
				color = hoverColor;
			}

			// A null icon array leaves the display name as it is; otherwise the joined ids are
			// appended after it.
			int[] iconIds = IconLookup.getIconIds(player, (byte) 107);
			String label = ObjectDefinitionBase.buildDisplayName(player, (byte) -126);
			if (iconIds != null) {
				label = label + TextTags.joinInts(iconIds, -248047685);
			}

			font.drawString(label, x + 3, y, color, 0, client.labelFlags, LevelKind.clientGeneration, NodeIndex.cache, client.drawMode, -1028338897);
			if (player.persistent) {
				// The status icon sits at x + 5 plus the measured label width. Because the text
				// starts at x + 3, the icon lands 2 pixels after the end of the text.
				FrameProfiler.statusIcon.draw(x + 5 + metrics.getWidth(label, 1093127152), y - -1744737569 * metrics.baseY);
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "jc.ay(" + ')');
		}
	}

	/**
	 * Scans the kinds returned by ScriptOps7.valuesOfTypes in order and returns the first one
	 * whose index matches id, or null when none matches.
	 */
	public static TextKind findById(int id, byte unused) {
		try {
			TextKind[] kinds = ScriptOps7.valuesOfTypes(-1468535280);

			for (int index = 0; index < kinds.length; index++) {
				if (id == -1401201571 * kinds[index].index) {
					return kinds[index];
				}
			}

			return null;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "jc.i(" + ')');
		}
	}

	/**
	 * Reads group and file ids from two int stack slots and writes back 1 or 0. useSecondary
	 * decides which ComponentSlot is asked.
	 */
	static final void opRangeCheck(ScriptFrame stack, int unused) {
		try {
			stack.intStackSize -= -1210124010;
			int groupId = stack.intStack[-524809437 * stack.intStackSize];
			int fileId = stack.intStack[stack.intStackSize * -524809437 + 1];
			ComponentSlot block;
			if (stack.useSecondary) {
				block = stack.secondaryBlock;
			} else {
				block = stack.primaryBlock;
			}

			// Because && short-circuits, a fileId of -1 gives 0 without calling tryLoadGroup at
			// all.
			stack.intStack[(stack.intStackSize += 1542421643) * -524809437 - 1] = -1 != fileId && block.tryLoadGroup(groupId, fileId, -1951620866) ? 1 : 0;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "jc.bj(" + ')');
		}
	}

	/**
	 * Writes the friend's platform value only when listState is 2 and the index is within 0 to
	 * friendCount - 1; otherwise it writes 0. With friendCount 3, index 3 gives 0.
	 */
	static final void opGetItemCount(ScriptFrame stack, int unused) {
		try {
			int index = stack.intStack[(stack.intStackSize -= 1542421643) * -524809437];
			if (-1951385619 * client.listState == 2 && index >= 0 && index < 1066744367 * client.friendCount) {
				stack.intStack[(stack.intStackSize += 1542421643) * -524809437 - 1] = client.friends[index].platform * -404521419;
			} else {
				stack.intStack[(stack.intStackSize += 1542421643) * -524809437 - 1] = 0;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "jc.yx(" + ')');
		}
	}

	/**
	 * Script opcode that writes Config2.currentValue to the int stack.
	 */
	static final void opPushConstant(ScriptFrame stack, int unused) {
		try {
			stack.intStack[(stack.intStackSize += 1542421643) * -524809437 - 1] = Config2.currentValue * -1478175723;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "jc.amv(" + ')');
		}
	}

	/**
	 * Looks up a definition by the id read from the int stack and writes its spriteAngle back.
	 */
	static final void opGetVarbit(ScriptFrame stack, short unused) {
		try {
			ColorTable table = BitMask.findCachedDefinition(stack.intStack[(stack.intStackSize -= 1542421643) * -524809437], 1968363063);
			stack.intStack[(stack.intStackSize += 1542421643) * -524809437 - 1] = 949747803 * table.spriteAngle;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "jc.sq(" + ')');
		}
	}

	/**
	 * When the cycle equals the end cycle, or the animator has no sequence, or it can advance, the
	 * actor is moved by linear interpolation and keeps its current y. In every case, walkSpeed is
	 * then zeroed and the actor turns toward forceMoveDirection.
	 */
	static final void opMoveCamera(Actor npc, int unused) {
		try {
			Animator animator = npc.animator;
			if (client.cycle == -953220383 * npc.forceMoveEndCycle || !animator.hasSequenceCheck((byte) 12) || animator.canAdvanceToTick(1, -1768083838)) {
				// Worked example: duration 10, elapsed 4, startX 1000 and endX 2000 give (2000*4 +
				// 1000*6) / 10 = 1400.
				int duration = -953220383 * npc.forceMoveEndCycle - -1057977751 * npc.forceMoveStartCycle;
				int elapsed = client.cycle - -1057977751 * npc.forceMoveStartCycle;
				// Each start and end coordinate adds getScale times 256 to the stored value.
				int startX = -321889792 * npc.forceMoveStartX + npc.getScale((byte) 98) * 256;
				int startZ = npc.forceMoveStartY * -72100352 + npc.getScale((byte) 58) * 256;
				int endX = 558703104 * npc.forceMoveEndX + npc.getScale((byte) 83) * 256;
				int endZ = 2075628032 * npc.forceMoveEndY + npc.getScale((byte) 70) * 256;
				Handler position = npc.getTransform().translation;
				npc.setPosition((endX * elapsed + startX * (duration - elapsed)) / duration, (int) position.y, (endZ * elapsed + (duration - elapsed) * startZ) / duration);
			}

			npc.walkSpeed = 0;
			npc.moveToward(380868067 * npc.forceMoveDirection, false, (byte) 124);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "jc.gt(" + ')');
		}
	}

	/**
	 * Sets the horizontal offset from rotation and the vertical one from surfaceType, and both
	 * axes use the same six modes. Mode 0 uses the position as is, 1 centers then adds it, 2
	 * aligns to the far edge then subtracts it, and 3 treats it as a fraction over 16384 of the
	 * parent size. Mode 4 centers then adds that fraction, and any other value aligns to the far
	 * edge then subtracts it. In mode 3, parentWidth 800 with position 8192 gives 400.
	 */
	static void computeLayout(ColorTable table, int parentWidth, int parentHeight, byte unused) {
		try {
			if (table.rotation == 0) {
				table.offsetH = table.positionX * -1070454981;
			} else if (1 == table.rotation) {
				table.offsetH = (table.positionX * -393863821 + (parentWidth - 471256771 * table.width) / 2) * -765469415;
			} else if (2 == table.rotation) {
				table.offsetH = (parentWidth - 471256771 * table.width - table.positionX * -393863821) * -765469415;
			} else if (table.rotation == 3) {
				table.offsetH = -765469415 * (parentWidth * (table.positionX * -393863821) >> 14);
			} else if (table.rotation == 4) {
				table.offsetH = -765469415 * ((parentWidth - 471256771 * table.width) / 2 + (-393863821 * table.positionX * parentWidth >> 14));
			} else {
				table.offsetH = (parentWidth - 471256771 * table.width - (parentWidth * (-393863821 * table.positionX) >> 14)) * -765469415;
			}

			if (table.surfaceType == 0) {
				table.sizeScale = table.positionY * 1468991145;
			} else if (table.surfaceType == 1) {
				table.sizeScale = 234710383 * ((parentHeight - -1015179909 * table.height) / 2 + table.positionY * -1315784345);
			} else if (2 == table.surfaceType) {
				table.sizeScale = (parentHeight - -1015179909 * table.height - table.positionY * -1315784345) * 234710383;
			} else if (table.surfaceType == 3) {
				table.sizeScale = (table.positionY * -1315784345 * parentHeight >> 14) * 234710383;
			} else if (table.surfaceType == 4) {
				table.sizeScale = ((parentHeight - -1015179909 * table.height) / 2 + (parentHeight * (-1315784345 * table.positionY) >> 14)) * 234710383;
			} else {
				table.sizeScale = 234710383 * (parentHeight - -1015179909 * table.height - (parentHeight * (-1315784345 * table.positionY) >> 14));
			}

			// keep the component inside its parent when clamping applies
			if (client.clampEnabled && (client.getComponentSettings(table).settings * -1950262447 != 0 || 1150035485 * table.type == 0)) {
				// The near edge is pinned at 0 first, and the far edge is pulled back only when
				// the near edge is not negative. With parent 100, width 150 and offset 10, the
				// offset becomes -50.
				if (-1858195671 * table.offsetH < 0) {
					table.offsetH = 0;
				} else if (-1858195671 * table.offsetH + table.width * 471256771 > parentWidth) {
					table.offsetH = (parentWidth - 471256771 * table.width) * -765469415;
				}

				if (1459329423 * table.sizeScale < 0) {
					table.sizeScale = 0;
				} else if (-1015179909 * table.height + 1459329423 * table.sizeScale > parentHeight) {
					table.sizeScale = 234710383 * (parentHeight - table.height * -1015179909);
				}
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "jc.kl(" + ')');
		}
	}
}
