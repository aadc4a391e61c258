/*
 * Decodes a block of typed script nodes from a byte stream and later applies them to a GameHolder.
 * Each decode reads a long id and an int position, then reads kind bytes until a zero. Each kind
 * picks a node class, the node reads its own payload, and the node is appended to the shared nodes
 * list in stream order. Execution first checks the id and position against the holder's sequence
 * and version, then applies the nodes first to last and advances the holder's version. The static
 * helpers are script operations on a ScriptFrame's int and string stacks, plus a flag setter, a
 * cache update and a resource-readiness check.
 */
package unnamed;

public class ScriptBlock {

	/**
	 * The KIND_ constants are the kind-byte values the decode loops map to node classes. Kind 3
	 * has no named constant; the loops compare the literal 3.
	 */
	static final int KIND_FOUR = 4;
	static final int KIND_NINE = 9;
	/**
	 * Nodes in the order they were decoded. The decode methods append with linkAtTail, and execute
	 * and run walk it from pollFirst through takeNext.
	 */
	PacketSink nodes;
	static final int KIND_TWO = 2;
	/**
	 * Stored from the header. The constructor sets it before decoding, and a successful decode
	 * overwrites it. execute and run compare it against holder.version.
	 */
	int position;
	static final int KIND_THREE = 3;
	static final int KIND_ONE = 1;
	static final int KIND_FIVE = 5;
	static final int KIND_SIX = 6;
	static final int KIND_SEVEN = 7;
	static final int KIND_EIGHT = 8;
	static final int KIND_TWELVE = 12;
	static final int KIND_TEN = 10;
	static final int KIND_ELEVEN = 11;
	/**
	 * Read from the header and compared against holder.sequence before any node is applied.
	 */
	long id;
	static final int KIND_THIRTEEN = 13;
	static final int KIND_FOURTEEN = 14;
	
	/**
	 * Reads the header, then one node per nonzero kind byte. For example, the bytes "kind 5, its
	 * payload, 0" add one SingleIntPacket and stop.
	 */
	void readNodes(ByteReader reader) {
		this.id = reader.getLongSwapped(111094216) * -8799775170656231721L;
		this.position = reader.getIntBigEndian(401170607) * -1499540671;
		// If the first kind byte is 0, the block has no nodes and the list is left unchanged.
		int kind = reader.getUnsignedByte((short) -23359);

		// Each node starts with a kind byte; a zero kind ends the list
		while (kind != 0) {
			ScriptNode node;
			if (3 == kind) {
				node = new ScriptNodeKindThree(this);
			} else if (KIND_ONE == kind) {
				node = new TextEntry(this);
			} else if (kind == KIND_THIRTEEN) {
				node = new LongStringPacket(this);
			} else if (KIND_FOUR == kind) {
				node = new FlagsBytesValue(this);
			} else if (KIND_SIX == kind) {
				node = new IntPacket(this);
			} else if (kind == KIND_FIVE) {
				node = new SingleIntPacket(this);
			} else if (KIND_TWO == kind) {
				node = new ByteIntValue(this);
			} else if (kind == KIND_SEVEN) {
				node = new TupleIntPacket(this);
			} else if (kind == KIND_FOURTEEN) {
				node = new FlagIntValue(this);
			} else if (kind == KIND_EIGHT) {
				node = new PairIntPacket(this);
			} else if (kind == KIND_NINE) {
				node = new LongIndexPacket(this);
			} else if (kind == KIND_TEN) {
				node = new StringIntPacket(this);
			} else if (KIND_ELEVEN == kind) {
				node = new QuadIntPacket(this);
			} else {
				// Kind 12 is the last recognized value. Any other kind, such as 15, throws an
				// exception with an empty message, and nodes already appended stay in the list.
				if (KIND_TWELVE != kind) {
					throw new RuntimeException("");
				}
				node = new StringValue(this);
			}

			// The node consumes its payload before the next kind byte is read, so every payload
			// must sit directly after its kind byte. A node that reads too few or too many bytes
			// would make the loop misread the following kind.
			node.decode(reader, 1491657100);
			this.nodes.linkAtTail(node, 1826993774);
			kind = reader.getUnsignedByte((short) -18812);
		}

	}

	/**
	 * Uses the same format and dispatch as readNodes but wraps any RuntimeException with its own
	 * tag. The constructor calls this one.
	 */
	void decodeNodes(ByteReader reader, byte dummy) {
		try {
			this.id = reader.getLongSwapped(2063268475) * -8799775170656231721L;
			this.position = reader.getIntBigEndian(1672458078) * -1499540671;
			int kind = reader.getUnsignedByte((short) -20349);

			while (kind != 0) {
				ScriptNode node;
				if (3 == kind) {
					node = new ScriptNodeKindThree(this);
				} else if (KIND_ONE == kind) {
					node = new TextEntry(this);
				} else if (kind == KIND_THIRTEEN) {
					node = new LongStringPacket(this);
				} else if (KIND_FOUR == kind) {
					node = new FlagsBytesValue(this);
				} else if (KIND_SIX == kind) {
					node = new IntPacket(this);
				} else if (kind == KIND_FIVE) {
					node = new SingleIntPacket(this);
				} else if (KIND_TWO == kind) {
					node = new ByteIntValue(this);
				} else if (kind == KIND_SEVEN) {
					node = new TupleIntPacket(this);
				} else if (kind == KIND_FOURTEEN) {
					node = new FlagIntValue(this);
				} else if (kind == KIND_EIGHT) {
					node = new PairIntPacket(this);
				} else if (kind == KIND_NINE) {
					node = new LongIndexPacket(this);
				} else if (kind == KIND_TEN) {
					node = new StringIntPacket(this);
				} else if (KIND_ELEVEN == kind) {
					node = new QuadIntPacket(this);
				} else {
					if (KIND_TWELVE != kind) {
						throw new RuntimeException("");
					}
					node = new StringValue(this);
				}

				node.decode(reader, 919859182);
				this.nodes.linkAtTail(node, 2086758167);
				kind = reader.getUnsignedByte((short) -5116);
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ja.z(" + ')');
		}
	}

	/**
	 * Applies the nodes only when both header checks match. On a mismatch it throws before
	 * applying anything and leaves the version unchanged, and the failure is wrapped with a method
	 * tag.
	 */
	public void execute(GameHolder holder, int dummy) {
		try {
			// Only runs when the holder's sequence and version match this block
			if (holder.sequence * 4436320082091468257L == this.id * -5077484983970417433L && -631259967 * this.position == -452880795 * holder.version) {
				ScriptNode node = (ScriptNode) this.nodes.pollFirst(-2007780712);

				while (null != node) {
					// Nodes run in stream order, and each one can change the holder before the
					// next node runs.
					node.apply(holder, 431892346);
					node = (ScriptNode) this.nodes.takeNext((byte) 51);
				}

				// The version advances only after every node has applied. If a node throws, the
				// loop exits early and the version is not advanced.
				holder.version += 1758473069;
			} else {
				throw new RuntimeException("");
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ja.i(" + ')');
		}
	}

	/**
	 * Uses the same header, kind dispatch and zero terminator as readNodes. Failures propagate
	 * unwrapped.
	 */
	void parseNodes(ByteReader reader) {
		this.id = reader.getLongSwapped(347237761) * -8799775170656231721L;
		this.position = reader.getIntBigEndian(512232053) * -1499540671;
		int kind = reader.getUnsignedByte((short) 4798);

		while (kind != 0) {
			ScriptNode node;
			if (3 == kind) {
				node = new ScriptNodeKindThree(this);
			} else if (KIND_ONE == kind) {
				node = new TextEntry(this);
			} else if (kind == KIND_THIRTEEN) {
				node = new LongStringPacket(this);
			} else if (KIND_FOUR == kind) {
				node = new FlagsBytesValue(this);
			} else if (KIND_SIX == kind) {
				node = new IntPacket(this);
			} else if (kind == KIND_FIVE) {
				node = new SingleIntPacket(this);
			} else if (KIND_TWO == kind) {
				node = new ByteIntValue(this);
			} else if (kind == KIND_SEVEN) {
				node = new TupleIntPacket(this);
			} else if (kind == KIND_FOURTEEN) {
				node = new FlagIntValue(this);
			} else if (kind == KIND_EIGHT) {
				node = new PairIntPacket(this);
			} else if (kind ==KIND_NINE) {
				node = new LongIndexPacket(this);
			} else if (kind == KIND_TEN) {
				node = new StringIntPacket(this);
			} else if (KIND_ELEVEN == kind) {
				node = new QuadIntPacket(this);
			} else {
				if (KIND_TWELVE != kind) {
					throw new RuntimeException("");
				}
				node = new StringValue(this);
			}

			node.decode(reader, 1768885417);
			this.nodes.linkAtTail(node, 1896642743);
			kind = reader.getUnsignedByte((short) -6329);
		}

	}

	/**
	 * Uses the same decode loop as readNodes, appending to the same list without clearing it
	 * first.
	 */
	void loadNodes(ByteReader reader) {
		this.id = reader.getLongSwapped(1821853459) * -8799775170656231721L;
		this.position = reader.getIntBigEndian(1205760704) * -1499540671;
		int kind = reader.getUnsignedByte((short) -30151);

		while (kind != 0) {
			ScriptNode node;
			if (3 == kind) {
				node = new ScriptNodeKindThree(this);
			} else if (KIND_ONE == kind) {
				node = new TextEntry(this);
			} else if (kind == KIND_THIRTEEN) {
				node = new LongStringPacket(this);
			} else if (KIND_FOUR == kind) {
				node = new FlagsBytesValue(this);
			} else if (KIND_SIX == kind) {
				node = new IntPacket(this);
			} else if (kind == KIND_FIVE) {
				node = new SingleIntPacket(this);
			} else if (KIND_TWO == kind) {
				node = new ByteIntValue(this);
			} else if (kind == KIND_SEVEN) {
				node = new TupleIntPacket(this);
			} else if (kind == KIND_FOURTEEN) {
				node = new FlagIntValue(this);
			} else if (kind == KIND_EIGHT) {
				node = new PairIntPacket(this);
			} else if (kind == KIND_NINE) {
				node = new LongIndexPacket(this);
			} else if (kind == KIND_TEN) {
				node = new StringIntPacket(this);
			} else if (KIND_ELEVEN == kind) {
				node = new QuadIntPacket(this);
			} else {
				if (KIND_TWELVE != kind) {
					throw new RuntimeException("");
				}
				node = new StringValue(this);
			}

			node.decode(reader, 841467872);
			this.nodes.linkAtTail(node, 1682774452);
			kind = reader.getUnsignedByte((short) -23673);
		}

	}

	/**
	 * Uses the same decode loop as readNodes. An unknown kind throws partway through and keeps the
	 * nodes read so far.
	 */
	void fetchNodes(ByteReader reader) {
		this.id = reader.getLongSwapped(694650594) * -8799775170656231721L;
		this.position = reader.getIntBigEndian(1350267905) * -1499540671;
		int kind = reader.getUnsignedByte((short) -26168);

		while (kind != 0) {
			ScriptNode node;
			if (3 == kind) {
				node = new ScriptNodeKindThree(this);
			} else if (KIND_ONE == kind) {
				node = new TextEntry(this);
			} else if (kind == KIND_THIRTEEN) {
				node = new LongStringPacket(this);
			} else if (KIND_FOUR == kind) {
				node = new FlagsBytesValue(this);
			} else if (KIND_SIX == kind) {
				node = new IntPacket(this);
			} else if (kind == KIND_FIVE) {
				node = new SingleIntPacket(this);
			} else if (KIND_TWO == kind) {
				node = new ByteIntValue(this);
			} else if (kind == KIND_SEVEN) {
				node = new TupleIntPacket(this);
			} else if (kind == KIND_FOURTEEN) {
				node = new FlagIntValue(this);
			} else if (kind == KIND_EIGHT) {
				node = new PairIntPacket(this);
			} else if (kind == KIND_NINE) {
				node = new LongIndexPacket(this);
			} else if (kind == KIND_TEN) {
				node = new StringIntPacket(this);
			} else if (KIND_ELEVEN == kind) {
				node = new QuadIntPacket(this);
			} else {
				if (KIND_TWELVE != kind) {
					throw new RuntimeException("");
				}
				node = new StringValue(this);
			}

			node.decode(reader, 1409406835);
			this.nodes.linkAtTail(node, 2091961822);
			kind = reader.getUnsignedByte((short) -14154);
		}

	}

	/**
	 * Performs the same guarded apply-then-advance as execute, without wrapping exceptions.
	 */
	public void run(GameHolder holder) {
		if (holder.sequence * 4436320082091468257L == this.id * -5077484983970417433L && -631259967 * this.position == -452880795 * holder.version) {
			ScriptNode node = (ScriptNode) this.nodes.pollFirst(-1574475788);

			while (null != node) {
				node.apply(holder, -931172196);
				node = (ScriptNode) this.nodes.takeNext((byte) 83);
			}

			holder.version += 1758473069;
		} else {
			throw new RuntimeException("");
		}
	}

	public ScriptBlock(ByteReader reader) {
		try {
			this.position = 1499540671;
			// The list must exist before decoding, because every decoded node is linked onto it.
			this.nodes = new PacketSink();
			this.decodeNodes(reader, (byte) -83);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ja.<init>(" + ')');
		}
	}

	/**
	 * Writes both flags into Timing's static fields. Each call overwrites the previous pair.
	 */
	public static void setFlags(boolean primary, boolean secondary, int dummy) {
		try {
			Timing.primaryFlag = primary;
			Timing.secondaryFlag = secondary;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ja.ax(" + ')');
		}
	}

	/**
	 * Reads a value and a bit index from adjacent int-stack slots and writes the value with that
	 * bit set back onto the stack. For example, value 5 with bit 1 gives 5 | 2 = 7. Java masks the
	 * shift count to its low five bits, so bit 33 behaves like bit 1.
	 */
	static final void pushSetBit(ScriptFrame frame, byte dummy) {
		try {
			frame.intStackSize -= -1210124010;
			int value = frame.intStack[frame.intStackSize * -524809437];
			int bit = frame.intStack[-524809437 * frame.intStackSize + 1];
			frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = value | 1 << bit;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ja.acu(" + ')');
		}
	}

	/**
	 * Pops an int and stores 1 if it is nonzero, otherwise 0, under the UI state's active key. The
	 * value is set before the widget refresh and region copy, so those steps run after the change.
	 */
	static final void toggleFlag(ScriptFrame frame, int dummy) {
		try {
			Display.uiState.setValue(Display.uiState.activeKey, frame.intStack[(frame.intStackSize -= 1542421643) * -524809437] != 0 ? 1 : 0, -1958916960);
			Widget.refreshAll(-230750644);
			client.world.copyLocalRegion((byte) 33);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ja.aos(" + ')');
		}
	}

	/**
	 * Updates the cached entry for the key, or creates one if the cache has none. It copies the
	 * current zoom level and fade ticks into it, and the put stores new entries and re-stores
	 * existing ones.
	 */
	public static void storeEntry(int key, byte dummy) {
		try {
			ConfigUpdate entry = (ConfigUpdate) WorldMapView.minimapLabelCache.get(key);
			if (entry == null) {
				entry = new ConfigUpdate();
			}

			entry.scratchIndex = WorldMapView.zoomLevel * 1650933699;
			entry.scratchValue = WorldMapView.labelFadeTicks * 2136048387;
			WorldMapView.minimapLabelCache.put(key, entry);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ja.es(" + ')');
		}
	}

	/**
	 * Tries to fill each of five static resources that is still null, but only from a source whose
	 * isReady check passes. It does not stop at the first miss, so one call starts every load that
	 * is ready. It returns true only if no resource was left null during this call; resources
	 * loaded earlier count as done.
	 */
	static boolean ensureLoaded(byte dummy) {
		try {
			boolean loaded = true;
			if (null == ReadException.cache) {
				if (RangeTable.pendingOp.isReady(1651338959 * ControllerFactory.groupId, (byte) -18)) {
					ReadException.cache = ModelKeys.loadFirstFrameById(RangeTable.pendingOp, 1651338959 * ControllerFactory.groupId);
				} else {
					loaded = false;
				}
			}

			if (null == TextRenderer.edge) {
				if (RangeTable.pendingOp.isReady(194853595 * ClientBufferCache.instanceCount2, (byte) -58)) {
					TextRenderer.edge = ModelKeys.loadFirstFrameById(RangeTable.pendingOp, 194853595 * ClientBufferCache.instanceCount2);
				} else {
					loaded = false;
				}
			}

			if (null == LruCache.cacheConstants) {
				if (RangeTable.pendingOp.isReady(SpriteIds.selectedObject * -1637480111, (byte) 74)) {
					LruCache.cacheConstants = ModelKeys.loadFirstFrameById(RangeTable.pendingOp, SpriteIds.selectedObject * -1637480111);
				} else {
					loaded = false;
				}
			}

			if (null == ConfigDefinition2.font) {
				if (ArchiveEntry.sourceStore.isReady(ModelFactory2.sharedCount * -1129929241, (byte) -92)) {
					ConfigDefinition2.font = ModelFactory2.loadArchive(ArchiveEntry.sourceStore, ModelFactory2.sharedCount * -1129929241, 666975692);
				} else {
					loaded = false;
				}
			}

			// This uses the same group id as the font load but a different store and loader, so
			// either one can be ready without the other.
			if (null == LoadingTask.cachedEntries) {
				if (RangeTable.pendingOp.isReady(-1129929241 * ModelFactory2.sharedCount, (byte) 33)) {
					LoadingTask.cachedEntries = ModelKeys.loadFramesByIndex(RangeTable.pendingOp, ModelFactory2.sharedCount * -1129929241);
				} else {
					loaded = false;
				}
			}

			return loaded;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ja.i(" + ')');
		}
	}

	/**
	 * Replaces two adjacent int-stack operands with their bitwise AND. For example, 12 & 10 gives
	 * 8.
	 */
	static final void pushAnd(ScriptFrame frame, int dummy) {
		try {
			frame.intStackSize -= -1210124010;
			int left = frame.intStack[-524809437 * frame.intStackSize];
			int right = frame.intStack[frame.intStackSize * -524809437 + 1];
			frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = left & right;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ja.ach(" + ')');
		}
	}

	/**
	 * Takes a table index and a character code. A character of -1 pushes -1 without touching the
	 * lookup table. Otherwise it pushes the position reported by indexOf on that table entry; for
	 * example, a table entry "abc" with 'c' pushes that entry's indexOf result for 'c'.
	 */
	static final void pushCharLookup(ScriptFrame frame, int dummy) {
		try {
			frame.intStackSize -= -1210124010;
			int tableIndex = frame.intStack[frame.intStackSize * -524809437];
			int character = frame.intStack[-524809437 * frame.intStackSize + 1];
			if (-1 == character) {
				frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = -1;
			} else {
				frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = SlotKind.lookupTable.getEntry(tableIndex, -1752148680).indexOf((char) character, -1280572201);
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ja.agj(" + ')');
		}
	}

	/**
	 * Takes a string and a start and end index, and writes text.substring(start, end) back to the
	 * string stack. For example, "script" with 1 and 4 gives "cri". A start below 0, an end beyond
	 * the length, or a start after the end makes substring throw, and that exception is wrapped.
	 */
	static final void pushSubstring(ScriptFrame frame, int dummy) {
		try {
			String text = (String) frame.stringStack[(frame.objSp -= -1703722911) * 201286561];
			frame.intStackSize -= -1210124010;
			int start = frame.intStack[frame.intStackSize * -524809437];
			int end = frame.intStack[-524809437 * frame.intStackSize + 1];
			frame.stringStack[(frame.objSp -= 1703722911) * 201286561 - 1] = text.substring(start, end);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ja.adu(" + ')');
		}
	}
}
