/*
 * Loads OpcodeReader objects by integer id from a Buffer through a per-instance LruCache, and also
 * holds static script and message handlers that act on a ScriptFrame or on global client state.
 * Both loaders check the cache first. On a miss they read entry 0/id from the loader, decode the
 * bytes into a fresh reader and cache the result. Several handlers pick the frame's secondary or
 * primary ComponentSlot and pass its currentFile and currentGroup to another class.
 * processMessages drains two queues of pending updates on each call and writes their values into
 * widget definitions; several update types call TaskWrapper.markVisible only when a value actually
 * differs.
 */
package unnamed;

public class CameraX implements ModelLoader4 {

	/** An archive LibraryLoader hands to sorterO through a ProbeSource. */
	public static Buffer archive;

	/**
	 * Cached readers keyed by the id given to loadModel or loadModelAt; both methods share this
	 * one cache.
	 */
	LruCache cache;

	/**
	 * Source of raw entry bytes, read with group 0 and the requested id on every cache miss.
	 */
	Buffer loader;

	/**
	 * The second argument is ignored. A missing entry (null bytes) still yields an empty
	 * OpcodeReader, and that reader is cached, so later calls return it without reading the buffer
	 * again. Any RuntimeException is rethrown wrapped by ExceptionWrapper.
	 */
	@Override
	public OpcodeReader loadModelAt(int i, int unused) {
		try {
			OpcodeReader reader = (OpcodeReader) cache.takeObject(i);
			if (reader != null) {
				return reader;
			}
			byte[] data = loader.readEntryDirect(0, i, (byte) 55);
			reader = new OpcodeReader();
			if (null != data) {
				reader.readAll(new ByteReader(data), i, -2091109728);
			}
			cache.put(reader, i);
			return reader;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "mw.z(" + ')');
		}
	}

	static Thread clientThread;

	public static Buffer sharedLoader;

	/**
	 * Same lookup as loadModelAt, except that exceptions propagate unwrapped and the decoder gets
	 * a different constant argument.
	 */
	@Override
	public OpcodeReader loadModel(int i) {
		OpcodeReader reader = (OpcodeReader) cache.takeObject(i);
		if (reader != null) {
			return reader;
		}
		byte[] data = loader.readEntryDirect(0, i, (byte) 60);
		reader = new OpcodeReader();
		if (null != data) {
			reader.readAll(new ByteReader(data), i, -1848897424);
		}
		cache.put(reader, i);
		return reader;
	}

	public CameraX(Buffer source) {
		try {
			// The cache is built with 64. The buffer is kept as given and is read only when a
			// lookup misses.
			cache = new LruCache(64);
			loader = source;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "mw.<init>(" + ')');
		}
	}

	static CacheStore sharedStore;

	/** The pending trigger-queue block of the running script (read by ChainIterator, cleared by Lookup). */
	static ComponentSlot tqueue;

	/**
	 * Acts only when the table's component settings pass isEligible and no widget is pending, so a
	 * second call while client.pendingWidget is set does nothing. Otherwise it sends a packet with
	 * the table's base coordinates, stores the child widget at those same coordinates as pending
	 * and marks it visible. frame and b are not read.
	 */
	static final void openDialog(ColorTable table, ScriptFrame frame, byte b) {
		try {
			if (client.getComponentSettings(table).isEligible(93836001) && null == client.pendingWidget) {
				MovementController.sendPacket(1191272663 * table.baseX, table.baseY * 1416782733, (byte) 115);
				client.pendingWidget = WidgetHandle.getChildWidget(table.baseX * 1191272663, 1416782733 * table.baseY, 746597250);
				TaskWrapper.markVisible(client.pendingWidget, (byte) 55);
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "mw.br(" + ')');
		}
	}

	/**
	 * Picks secondaryBlock when useSecondary is set, otherwise primaryBlock, and hands its
	 * currentFile and currentGroup to TileAttrs.process. The local tqueue shadows the static field
	 * of the same name, so that field is neither read nor changed here.
	 */
	static final void dispatchProcess(ScriptFrame frame, byte i) {
		try {
			ComponentSlot tqueue = frame.useSecondary ? frame.secondaryBlock : frame.primaryBlock;
			TileAttrs.process(tqueue.currentFile, tqueue.currentGroup, frame, (byte) 7);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "mw.nz(" + ')');
		}
	}

	/**
	 * Advances intStackSize and stores a value in the slot just below the new top: 1 when
	 * WorldMapView.loadProgress reads 100, otherwise 0.
	 */
	static final void pushCheck(ScriptFrame frame, int i) {
		try {
			frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = 100 == WorldMapView.loadProgress * -477658231 ? 1 : 0;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "mw.ahv(" + ')');
		}
	}

	/**
	 * Same slot choice as dispatchProcess, delegating to Rect.apply instead.
	 */
	static final void dispatchApply(ScriptFrame frame, int i) {
		try {
			ComponentSlot tqueue = frame.useSecondary ? frame.secondaryBlock : frame.primaryBlock;
			Rect.apply(tqueue.currentFile, tqueue.currentGroup, frame, 826652623);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "mw.cm(" + ')');
		}
	}

	/**
	 * Compares code with DEFAULT's code first, then with ALTERNATE's. Any other code returns null,
	 * which callers must handle. i is unused.
	 */
	public static RenderMode2 lookupRenderMode(int code, int i) {
		try {
			if (RenderMode2.DEFAULT.code * 1780457839 == code) {
				return RenderMode2.DEFAULT;
			}
			return RenderMode2.ALTERNATE.code * 1780457839 == code ? RenderMode2.ALTERNATE : null;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "mw.z(" + ')');
		}
	}

	static final void processMessages(byte unused) {
		try {
			// First drains the tracker's expired keys. The first findExpired call passes true,
			// later calls pass false, and -1 ends the loop. Each key updates the client counters
			// and is stored in keyQueue.
			for (int key = PacketSink.shared.tracker.findExpired(true, (byte) 0); key != -1; key = PacketSink.shared.tracker.findExpired(false, (byte) 0)) {
				ScriptOps5.updateClientCounters(key, 469969722);
				// The & 63 keeps the index inside the 64-slot ring whatever the head becomes; for
				// example 64 maps to 0 and -1 maps to 63.
				client.keyQueue[(client.keyQueueHead -= 1653894919) * 1798582601 - 1 & 63] = key;
			}
			// Then polls PoolWidget until it returns null. Each packet's tag selects a branch
			// below and its low 56 bits give the target id; tags matched by no branch are skipped.
			for (Packet packet = PoolWidget.pollAvailableEntry(-843329288); packet != null; packet = PoolWidget.pollAvailableEntry(-1426688255)) {
				int type = packet.keyTag(-956814858);
				long id = packet.keyLow56(-929311193);
				// Tags 1 and 2 write a value or a text into the record queue for the ObjectKey
				// under id, then log the id in a separate 64-slot ring.
				if (1 == type) {
					ObjectKey objectKey = (ObjectKey) BitmapFont.defaultStyle.get((int) id, -1236256095);
					ModelDecoder.recordQueue.setValue(objectKey, -95830515 * packet.value, -1071013452);
					client.hitQueue[(client.hitQueueHead -= 1609674891) * -16070435 - 1 & 63] = (int) id;
				} else if (type == 2) {
					ObjectKey objectKey = (ObjectKey) BitmapFont.defaultStyle.get((int) id, -1502581952);
					ModelDecoder.recordQueue.setText(objectKey, packet.text, (byte) 21);
					client.msgQueue[(client.msgQueueHead += 1756290033) * -486361839 - 1 & 63] = (int) id;
				} else if (3 == type) {
					ColorTable table = BitMask.findCachedDefinition((int) id, -478753980);
					// The text is replaced and the widget marked only when it differs, so
					// resending the same text changes nothing.
					if (!packet.text.equals(table.text)) {
						table.text = packet.text;
						TaskWrapper.markVisible(table, (byte) 127);
					}
				} else if (23 == type) {
					ColorTable table = BitMask.findCachedDefinition((int) id, 1519357739);
					// A packet value of 1 means hidden and any other value means shown; the widget
					// is marked only on a change.
					if (1 == -95830515 * packet.value != table.hidden) {
						table.hidden = -95830515 * packet.value == 1;
						TaskWrapper.markVisible(table, (byte) 91);
					}
				} else if (type == 4) {
					ColorTable table = BitMask.findCachedDefinition((int) id, -1284165530);
					int newModelType = packet.value * -95830515;
					int newModelId = 691054281 * packet.extraA;
					int newContour = packet.extraB * -795787729;
					// If any of the three fields differs, all three are replaced and
					// animationState is discarded along with the old model.
					if (table.modelType * 748170195 != newModelType || table.modelId * -1330175209 != newModelId || newContour != table.headParam * -86120707) {
						table.modelType = 734946395 * newModelType;
						table.modelId = -533052249 * newModelId;
						table.headParam = 862447189 * newContour;
						table.animationState = null;
						TaskWrapper.markVisible(table, (byte) 25);
					}
				} else if (type == 5) {
					ColorTable table = BitMask.findCachedDefinition((int) id, 1910096707);
					if (packet.value * -95830515 != table.colorTint * 323997195) {
						// A value of -1 removes paletteRef. Any other value reuses the existing
						// SpriteState or creates one, then sets its sequence.
						if (-1 != -95830515 * packet.value) {
							if (table.paletteRef == null) {
								table.paletteRef = new SpriteState();
							}
							table.paletteRef.setSequence(-95830515 * packet.value, -539595682);
						} else {
							table.paletteRef = null;
						}
						table.colorTint = -2034537657 * packet.value;
						TaskWrapper.markVisible(table, (byte) 119);
					}
				} else if (type == 6) {
					int packed = packet.value * -95830515;
					// expand a 15-bit colour into 24-bit RGB
					int rgb = ((packed >> 5 & 31) << 11) + ((packed >> 10 & 31) << 19) + ((packed & 31) << 3);
					ColorTable table = BitMask.findCachedDefinition((int) id, -123054943);
					if (rgb != table.color * -1813340595) {
						table.color = rgb * 1988086405;
						TaskWrapper.markVisible(table, (byte) 19);
					}
				} else if (7 == type) {
					ColorTable table = BitMask.findCachedDefinition((int) id, -1897940696);
					boolean flag = 1 == packet.value * -95830515;
					if (table.filled != flag) {
						table.filled = flag;
						TaskWrapper.markVisible(table, (byte) 118);
					}
				} else if (8 == type) {
					ColorTable table = BitMask.findCachedDefinition((int) id, -458532784);
					// Rotation and zoom are replaced together when any one differs. When fadeTime
					// is not -1, the sent zoom is rescaled by dividing by modelWidthOverride if
					// that is positive, else by boxWidth if that is positive; if neither is
					// positive the zoom stays as sent.
					if (table.modelRotationX * 140551533 != -95830515 * packet.value || -2128889283 * table.modelRotationY != 691054281 * packet.extraA || table.modelZoom * 1511407831 != -795787729 * packet.extraB) {
						table.modelRotationX = packet.value * 1060255521;
						table.modelRotationY = -925367427 * packet.extraA;
						table.modelZoom = packet.extraB * 1165929;
						if (-1 != table.fadeTime * -634445299) {
							if (table.modelWidthOverride * -797324697 > 0) {
								table.modelZoom = 1120410336 * table.modelZoom / (table.modelWidthOverride * -797324697) * -1323650329;
							} else if (table.boxWidth * 309823919 > 0) {
								table.modelZoom = table.modelZoom * 1120410336 / (309823919 * table.boxWidth) * -1323650329;
							}
						}
						TaskWrapper.markVisible(table, (byte) 80);
					}
				} else if (type == 9) {
					ColorTable table = BitMask.findCachedDefinition((int) id, -1682624511);
					// fadeTime and fadeStep are replaced together when either one differs.
					if (packet.value * -95830515 != -634445299 * table.fadeTime || table.fadeStep * -1764309305 != 691054281 * packet.extraA) {
						table.fadeTime = packet.value * 1846152193;
						table.fadeStep = 48977391 * packet.extraA;
						TaskWrapper.markVisible(table, (byte) 19);
					}
				} else if (10 == type) {
					ColorTable table = BitMask.findCachedDefinition((int) id, -1088475573);
					// Both offsets and modelRotationZ are replaced together when any one differs.
					if (table.offsetX * -1385394567 != -95830515 * packet.value || 691054281 * packet.extraA != table.offsetY * -779913151 || packet.extraB * -795787729 != -256041071 * table.modelRotationZ) {
						table.offsetX = 63338293 * packet.value;
						table.offsetY = packet.extraA * -1448981367;
						table.modelRotationZ = packet.extraB * -1013636673;
						TaskWrapper.markVisible(table, (byte) 71);
					}
				} else if (11 == type) {
					ColorTable table = BitMask.findCachedDefinition((int) id, -430553119);
					// Unlike the branches above, this one marks the widget on every packet without
					// comparing. It zeroes rotation and surfaceType and derives offsetH and
					// sizeScale from the new positions.
					table.rotation = 0;
					table.offsetH = (table.positionX = packet.value * -1752050049) * -1070454981;
					table.surfaceType = 0;
					table.sizeScale = (table.positionY = packet.extraA * 1496649807) * 1468991145;
					TaskWrapper.markVisible(table, (byte) 8);
				} else if (12 == type) {
					ColorTable table = BitMask.findCachedDefinition((int) id, 153461502);
					int value = -95830515 * packet.value;
					// Only a non-null table of type 0 is scrolled. The value is clamped to
					// 0..scrollHeight minus height, upper bound first, so the result is 0 when
					// scrollHeight is below height. Example: scrollHeight 300 and height 100 allow
					// 0..200, so 250 becomes 200 and -5 becomes 0.
					if (table != null && 1150035485 * table.type == 0) {
						if (value > 932398847 * table.scrollHeight - -1015179909 * table.height) {
							value = table.scrollHeight * 932398847 - -1015179909 * table.height;
						}
						if (value < 0) {
							value = 0;
						}
						if (value != -944058937 * table.scrollPosY) {
							table.scrollPosY = -682302473 * value;
							TaskWrapper.markVisible(table, (byte) 70);
						}
					}
				} else if (type == 13) {
					ColorTable table = BitMask.findCachedDefinition((int) id, -1842346162);
					// Tags 13, 15, 21 and 22 each set a single field and do not mark the widget.
					table.spriteId = packet.value * -1385800505;
				} else if (14 == type) {
					// Tag 14 ignores the id and sets global overlay offsets instead.
					GameOverlay.useAltMarker = true;
					GameOverlay.offsetX = 1884134637 * packet.value;
					GameOverlay.offsetY = packet.extraA * -1614790637;
				} else if (15 == type) {
					ColorTable table = BitMask.findCachedDefinition((int) id, -1181891467);
					table.fontId = packet.value * 1693596305;
				} else if (type == 21) {
					ColorTable table = BitMask.findCachedDefinition((int) id, -1333679651);
					table.spriteTiled = 1 == packet.value * -95830515;
				} else if (22 == type) {
					ColorTable table = BitMask.findCachedDefinition((int) id, -1076839572);
					table.flipVertical = 1 == packet.value * -95830515;
				} else if (type == 17) {
					ColorTable table = BitMask.findCachedDefinition((int) id, 1807370168);
					// Tags 17 and 20 pass bits 32 and up of the id as the first argument and cut
					// value and extraA to shorts, so values outside -32768..32767 wrap.
					table.setVertexOffsetsB((int) (id >> 32), (short) (packet.value * -95830515), (short) (691054281 * packet.extraA), -960960026);
				} else if (type == 20) {
					ColorTable table = BitMask.findCachedDefinition((int) id, -1945688734);
					table.setVertexOffsets((int) (id >> 32), (short) (-95830515 * packet.value), (short) (691054281 * packet.extraA), (byte) -77);
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "mw.ga(" + ')');
		}
	}

	/**
	 * Delegates to ConfigDefinition2.execute; i is unused.
	 */
	static final void executeSubnode(ScriptFrame frame, int i) {
		try {
			ConfigDefinition2.execute(frame, (byte) 94);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "mw.tq(" + ')');
		}
	}

	public static EntryList entryList;

	public static int keyNumber;

}
