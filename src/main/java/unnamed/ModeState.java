/*
 * Five id-and-flag constants with three identical id lookups, a reader that builds an IntKey,
 * script handlers that push booleans onto a ScriptFrame's int stack, and a menu hit test. The hit
 * test reads shared client menu state and the mouse position. It works out which row lies under
 * the pointer for the flat list, the grouped list or an open group's sub-list, then walks the
 * matching collection to that row. Helpers wrap a RuntimeException via ExceptionWrapper.
 */
package unnamed;

public class ModeState {

	public final int id;

	final boolean flag;

	public static final ModeState NONE;

	static final ModeState DOUBLE;

	public static final ModeState SINGLE;

	static final ModeState TRIPLE;

	static final ModeState QUAD;

	static {
		// The constants are built in a static block in id order, so they exist before any lookup
		// in this class runs.
		NONE = new ModeState(0, false);
		SINGLE = new ModeState(1, false);
		DOUBLE = new ModeState(2, true);
		TRIPLE = new ModeState(3, true);
		QUAD = new ModeState(4, true);
	}

	/**
	 * byIdT, byIdF and byIdJ run the same comparisons in the same order, so they return the same
	 * constant for any value. A value matching none returns null.
	 */
	public static ModeState byIdT(int value) {
		if (NONE.id * -1742759365 == value) {
			return NONE;
		} else if (SINGLE.id * -1742759365 == value) {
			return SINGLE;
		} else if (value == -1742759365 * DOUBLE.id) {
			return DOUBLE;
		} else if (value == TRIPLE.id * -1742759365) {
			return TRIPLE;
		} else if (QUAD.id * -1742759365 == value) {
			return QUAD;
		} else {
			return null;
		}
	}

	public boolean getFlag() {
		return this.flag;
	}

	public static ModeState byIdF(int value) {
		if (NONE.id * -1742759365 == value) {
			return NONE;
		} else if (SINGLE.id * -1742759365 == value) {
			return SINGLE;
		} else if (value == -1742759365 * DOUBLE.id) {
			return DOUBLE;
		} else if (value == TRIPLE.id * -1742759365) {
			return TRIPLE;
		} else if (QUAD.id * -1742759365 == value) {
			return QUAD;
		} else {
			return null;
		}
	}

	public static ModeState byIdJ(int value) {
		if (NONE.id * -1742759365 == value) {
			return NONE;
		} else if (SINGLE.id * -1742759365 == value) {
			return SINGLE;
		} else if (value == -1742759365 * DOUBLE.id) {
			return DOUBLE;
		} else if (value == TRIPLE.id * -1742759365) {
			return TRIPLE;
		} else if (QUAD.id * -1742759365 == value) {
			return QUAD;
		} else {
			return null;
		}
	}

	public boolean isFlag() {
		return this.flag;
	}

	ModeState(int id, boolean flag) {
		try {
			this.id = -1774309645 * id;
			this.flag = flag;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ip.<init>(" + ')');
		}
	}

	/**
	 * Wraps a RuntimeException, where getFlag and isFlag return the field directly.
	 */
	public boolean testFlag(int dummy) {
		try {
			return this.flag;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ip.i(" + ')');
		}
	}

	public static IntKey readEntry(ByteReader reader, byte dummy) {
		try {
			// The value read goes into the new IntKey with no range check.
			int value = reader.getSmartOrMinusOne((byte)-74);
			return new IntKey(value);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ip.z(" + ')');
		}
	}

	static final void pushDxBoolean(ScriptFrame frame, byte dummy) {
		try {
			frame.intStackSize += 1542421643;
			// Pushes 1 only when the settings value is exactly 1; any other value, such as 2,
			// pushes 0.
			frame.intStack[frame.intStackSize * -524809437 - 1] = Display.uiState.settings.getValue(620767113) == 1 ? 1 : 0;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ip.aqe(" + ')');
		}
	}

	static final void pushClientBoolean(ScriptFrame frame, int dummy) {
		try {
			frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = client.enabledFlag ? 1 : 0;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ip.aqc(" + ')');
		}
	}

	// Returns the sequence of the entry under the mouse, or -1 if there is none.
	static int hitTestIndex(int dummy) {
		try {
			// Nothing is hit while activeConnection is set. With no menu open, the answer comes
			// from pendingQueue when the shared style is hollow and from currentTask otherwise, in
			// each case only if it is non-null.
			if (null == client.activeConnection) {
				if (!client.menuOpen) {
					if (FillBuffer.sharedStyle.hollow) {
						if (null != ColorTables.pendingQueue) {
							return ColorTables.pendingQueue.sequence * 698149025;
						}
					} else if (null != DefaultProvider.currentTask) {
						return DefaultProvider.currentTask.sequence * 698149025;
					}
				} else {
					BitmapFont font = Alignment.prepareCamera(-1703722911);
					int mouseX = client.canvasHandle.getIndex(-1578276712);
					int mouseY = client.canvasHandle.getDepth((byte)1);
					if (!client.menuCollapsed) {
						// Rows are searched only while mouseX lies strictly between the scaled
						// menuX and menuX plus the scaled frame counter.
						if (mouseX > -154229467 * client.menuX && mouseX < client.menuX * -154229467 + LoopMode.frameCounter * -640878625) {
							int hovered = -1;

							// Rows are counted from the bottom, so index 0 gets the largest top:
							// with a count of 3, index 0 is two row heights below the first row.
							// With baseline rows the first row starts at font baseY plus tally
							// plus 21; otherwise it starts at tally plus 31. A row is hit when
							// mouseY lies strictly between top minus baseY minus 1 and top plus
							// baseX. Where bands overlap, a later index replaces an earlier one.
							for (int index = 0; index < -1410835387 * client.menuEntryCount; ++index) {
								if (client.menuBaselineRows) {
									int top = 1 + (-1744737569 * font.baseY + 20 + -672217233 * Scaling.tally) + 117625805 * client.menuRowHeight * (-1410835387 * client.menuEntryCount - 1 - index);
									if (mouseY > top - -1744737569 * font.baseY - 1 && mouseY < top + font.baseX * 776576275) {
										hovered = index;
									}
								} else {
									int top = -672217233 * Scaling.tally + 31 + 117625805 * client.menuRowHeight * (-1410835387 * client.menuEntryCount - 1 - index);
									if (mouseY > top - font.baseY * -1744737569 - 1 && mouseY < top + font.baseX * 776576275) {
										hovered = index;
									}
								}
							}

							// hovered is a position, so the deque is walked from its first entry
							// and entries are counted until the position matches. If the deque is
							// shorter, the method falls through to -1.
							if (hovered != -1) {
								int position = 0;
								NodeDeque iterator = client.menuEntries;

								for (QueueEntry entry = (QueueEntry)iterator.first((byte)2); entry != null; entry = (QueueEntry)iterator.next((byte) 0)) {
									if (position++ == hovered) {
										return entry.sequence * 698149025;
									}
								}
							}
						}
					} else if (mouseX > -154229467 * client.menuX && mouseX < client.menuX * -154229467 + LoopMode.frameCounter * -640878625) {
						int hovered = -1;

						// In collapsed mode the offset grows with index, so rows run top to
						// bottom, unlike the flat list.
						for (int index = 0; index < client.menuGroupCount * -821554531; ++index) {
							if (client.menuBaselineRows) {
								int top = 1 + (-1744737569 * font.baseY + -672217233 * Scaling.tally + 20) + index * (117625805 * client.menuRowHeight);
								if (mouseY > top - font.baseY * -1744737569 - 1 && mouseY < top + font.baseX * 776576275) {
									hovered = index;
								}
							} else {
								int top = -672217233 * Scaling.tally + 31 + index * (117625805 * client.menuRowHeight);
								if (mouseY > top - font.baseY * -1744737569 - 1 && mouseY < top + font.baseX * 776576275) {
									hovered = index;
								}
							}
						}

						if (hovered != -1) {
							int position = 0;
							ListCursor iterator = new ListCursor(client.menuGroupList);

							for (RequestGroup node = (RequestGroup)iterator.start(-2144448091); null != node; node = (RequestGroup)iterator.next()) {
								if (position++ == hovered) {
									// For a group, the sequence comes from the value stored at the
									// head link of its entries.
									return ((QueueEntry)node.entries.link.value).sequence * 698149025;
								}
							}
						}
					} else if (client.menuOpenGroup != null && mouseX > -375528479 * PacketWorker.instanceCount && mouseX < -375528479 * PacketWorker.instanceCount + -577229045 * TaskWrapper.instanceCount) {
						int hovered = -1;

						for (int index = 0; index < client.menuOpenGroup.pendingCount * -430587295; ++index) {
							if (client.menuBaselineRows) {
								int top = 1 + (20 + -1223846191 * client.subMenuY + font.baseY * -1744737569) + index * (117625805 * client.menuRowHeight);
								if (mouseY > top - font.baseY * -1744737569 - 1 && mouseY < top + font.baseX * 776576275) {
									hovered = index;
								}
							} else {
								int top = -1223846191 * client.subMenuY + 31 + index * (117625805 * client.menuRowHeight);
								if (mouseY > top - font.baseY * -1744737569 - 1 && mouseY < top + font.baseX * 776576275) {
									hovered = index;
								}
							}
						}

						if (hovered != -1) {
							int position = 0;
							RequestGroup.EntryQueue iterator = client.menuOpenGroup.entries;

							for (QueueEntry entry = iterator.nextAt(-2135123050); entry != null; entry = iterator.next()) {
								if (position++ == hovered) {
									return entry.sequence * 698149025;
								}
							}
						}
					}
				}
			}

			// Also reached when the pointer is over no row or the hovered row has no matching node
			// in the list.
			return -1;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ip.ai(" + ')');
		}
	}
}
