/*
 * Answers two kinds of query. Slot queries read one BoostableStat from a fixed array. Var queries
 * turn an id into a LocationKey or ObjectKey through itemSource or owner, then read or write its
 * value through the ExpiringIntStore tracker. Several public methods make the same call under
 * different names. Boosted and limited readings pass SessionHolder.alternate when
 * client.useAlternate is set and SessionHolder.standard otherwise. The static helpers work on a
 * ScriptFrame's stacks, adjust a rotation by type, or decode image bytes into a Sprite through
 * AWT.
 */
package unnamed;

public class ResourceIndex implements LocationSource, SceneMap, IntPairMapper {

	final MappedStore itemSource;

	/**
	 * The slot must lie in 0..slots.length-1, or an ArrayIndexOutOfBoundsException comes back
	 * wrapped. getSlotMode and getSlotRange make the same boosted read, differing only in the
	 * trailing int.
	 */
	public int getSlotValue(int slot, byte dummy) {
		try {
			return this.slots[slot].getBoostedValueChecked(client.useAlternate ? SessionHolder.alternate : SessionHolder.standard, -1335615357);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "al.z(" + ')');
		}
	}

	/**
	 * Reads the stat's base level. getSlotTotal makes the same call without the exception
	 * wrapping.
	 */
	public int getSlotFlags(int slot, byte dummy) {
		try {
			return this.slots[slot].getBaseLevelChecked(2138447614);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "al.i(" + ')');
		}
	}

	/**
	 * Reads the limited effective value under the session chosen by client.useAlternate.
	 * transformValue and inverseValue make the identical call.
	 */
	@Override
	public int combinePair(int slot, int dummy) {
		try {
			return this.slots[slot].getLimitedEffective(client.useAlternate ? SessionHolder.alternate : SessionHolder.standard, -406898266);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "al.t(" + ')');
		}
	}

	/**
	 * getSlotSize and getSlotAmount make this exact call, with the same argument.
	 */
	public int getSlotCount(int slot, int dummy) {
		try {
			return this.slots[slot].getValueChecked(-667128075);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "al.j(" + ')');
		}
	}

	/**
	 * getSlotHeight and getSlotBase make this same effective-level read.
	 */
	public int getSlotIndex(int slot, int dummy) {
		try {
			return this.slots[slot].getEffectiveLevelChecked((short) 512);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "al.f(" + ')');
		}
	}

	@Override
	public LocationKey getScaledSprite(int id, int dummy) {
		try {
			// The id is looked up in itemSource. The key is returned only when its target's source
			// is Constants2.DEFAULT; any other source gives null. getTexture and getSprite apply
			// the same rule.
			LocationKey location = (LocationKey) this.itemSource.lookup(id, -1308853418);
			return location.target.source != Constants2.DEFAULT ? null : location;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "al.w(" + ')');
		}
	}

	public int getSlotSize(int slot) {
		return this.slots[slot].getValueChecked(-667128075);
	}

	@Override
	public int readIntFromBuffer(LocationKey key, int dummy) {
		try {
			// readAltValue, readUnsignedValue and readSignedValue all read through
			// tracker.readIntFromBuffer too, differing only in the trailing int.
			return this.tracker.readIntFromBuffer(key, -2145667254);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "al.x(" + ')');
		}
	}

	@Override
	public int readAltValue(LocationKey key) {
		return this.tracker.readIntFromBuffer(key, -1991737038);
	}

	public int getSlotMode(int slot) {
		return this.slots[slot].getBoostedValueChecked(client.useAlternate ? SessionHolder.alternate : SessionHolder.standard, -1372754934);
	}

	public int getSlotTotal(int slot) {
		return this.slots[slot].getBaseLevelChecked(1663446939);
	}

	/**
	 * The array is sized once by the constructor and its reference is final. Every slot getter
	 * indexes straight into it.
	 */
	final BoostableStat[] slots;

	public int getSlotHeight(int slot) {
		return this.slots[slot].getEffectiveLevelChecked((short) 512);
	}

	@Override
	public int transformValue(int slot) {
		return this.slots[slot].getLimitedEffective(client.useAlternate ? SessionHolder.alternate : SessionHolder.standard, -406898266);
	}

	@Override
	public int readUnsignedValue(LocationKey key) {
		return this.tracker.readIntFromBuffer(key, -2094586490);
	}

	@Override
	public int inverseValue(int slot) {
		return this.slots[slot].getLimitedEffective(client.useAlternate ? SessionHolder.alternate : SessionHolder.standard, -406898266);
	}

	public int getSlotBase(int slot) {
		return this.slots[slot].getEffectiveLevelChecked((short) 512);
	}

	public ResourceIndex(EntryCache owner, MappedStore itemSource, int slotCount) {
		// A negative slotCount throws NegativeArraySizeException, which is rethrown wrapped. A
		// zero slotCount leaves an empty array, so every slot getter then throws. The slot number
		// doubles as the first coordinate passed to getEntryAtPair.
		try {
			// Array length is fixed at slotCount: one stat a stat type.
			this.slots = new BoostableStat[slotCount];
			for (int slot = 0; slot < slotCount; slot++) { // each stat type's stat (ItemFactory.sharedPool), as Region2 makes its own
				this.slots[slot] = new BoostableStat(ItemFactory.sharedPool.getEntryAtPair(slot, 0), false);
			}
			this.tracker = new ExpiringIntStore();
			this.owner = owner;
			this.itemSource = itemSource;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "al.<init>(" + ')');
		}
	}

	@Override
	public LocationKey getTexture(int id) {
		LocationKey location = (LocationKey) this.itemSource.lookup(id, -601247233);
		return location.target.source != Constants2.DEFAULT ? null : location;
	}

	@Override
	public int readIntFromStream(ObjectKey key, int dummy) {
		try {
			// getRecordLength and getRecordCount make the same tracker.readIntFromStream call.
			return this.tracker.readIntFromStream(key, -1400390925);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "al.m(" + ')');
		}
	}

	@Override
	public ObjectKey getLitModel(Constants2 kind, int id) {
		// Only the DEFAULT kind reaches owner.lookup; every other kind returns null. getModel and
		// getModelWithFlags follow the same rule.
		return kind != Constants2.DEFAULT ? null : (ObjectKey) this.owner.lookup(id, -1837151758);
	}

	@Override
	public ObjectKey getModel(Constants2 kind, int id) {
		return kind != Constants2.DEFAULT ? null : (ObjectKey) this.owner.lookup(id, -715647622);
	}

	public int getSlotRange(int slot) {
		return this.slots[slot].getBoostedValueChecked(client.useAlternate ? SessionHolder.alternate : SessionHolder.standard, -1327375214);
	}

	public int getSlotAmount(int slot) {
		return this.slots[slot].getValueChecked(-667128075);
	}

	@Override
	public int getRecordLength(ObjectKey key) {
		return this.tracker.readIntFromStream(key, 1722178375);
	}

	@Override
	public LocationKey getSprite(int id) {
		LocationKey location = (LocationKey) this.itemSource.lookup(id, -611609416);
		return location.target.source != Constants2.DEFAULT ? null : location;
	}

	@Override
	public int readSignedValue(LocationKey key) {
		return this.tracker.readIntFromBuffer(key, -1899892237);
	}

	@Override
	public int getRecordCount(ObjectKey key) {
		return this.tracker.readIntFromStream(key, 554048890);
	}

	@Override
	public ObjectKey getModelWithFlags(Constants2 kind, int id, byte dummy) {
		try {
			return kind != Constants2.DEFAULT ? null : (ObjectKey) this.owner.lookup(id, -1097753008);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "al.g(" + ')');
		}
	}

	/**
	 * The server's varbit write (VARBIT_SMALL / VARBIT_LARGE): the bits go into the var's current value, as
	 * tracker.setIntPair does for a whole varp; a value too wide for the bit range (Settings) is dropped, as in
	 * the tracker's other varbit writes.
	 */
	public void setVarbit(LocationKey varbit, int value, byte dummy) {
		try {
			// Only a Settings exception is swallowed. Any other exception reaches the caller
			// unwrapped, unlike most methods here.
			this.tracker.writeIntPair(varbit, value, 1421420271);
		} catch (Settings overflow) {
			/* empty */
		}
	}

	// The var names the debug console uses (GameOverlay "getclientvarp" / "getclientvarpbit").

	/** The varp of this domain with that id (getModelWithFlags). */
	public ObjectKey getVarp(Constants2 domain, int id, byte dummy) {
		return getModelWithFlags(domain, id, dummy);
	}

	/** A varp's current value (readIntFromStream). */
	public int getVarpValue(ObjectKey varp, int dummy) {
		return readIntFromStream(varp, dummy);
	}

	/** The varbit with that id (getScaledSprite). */
	public LocationKey getVarbit(int id, int dummy) {
		return getScaledSprite(id, dummy);
	}

	/** A varbit's current value (readIntFromBuffer). */
	public int getVarbitValue(LocationKey varbit, int dummy) {
		return readIntFromBuffer(varbit, dummy);
	}

	/**
	 * Holds the var values that the readInt methods read and setVarbit writes.
	 */
	public final ExpiringIntStore tracker;

	/**
	 * Resolves ObjectKey ids for getModel, getLitModel and getModelWithFlags. LocationKey ids come
	 * from itemSource instead.
	 */
	final EntryCache owner;

	/**
	 * Addition binds tighter than &, so type 9 gives (rotation + 1) & 3 and types 10 and 11 give
	 * (rotation + 3) & 3, one step back. For example, type 9 turns 3 into 0, and type 10 turns 0
	 * into 3. Other types return rotation unchanged and unmasked.
	 */
	static int rotateSlot(int rotation, int type, short dummy) {
		try {
			if (9 == type) {
				rotation = rotation + 1 & 3;
			}

			if (10 == type) {
				rotation = 3 + rotation & 3;
			}

			if (11 == type) {
				rotation = 3 + rotation & 3;
			}

			return rotation;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "al.z(" + ')');
		}
	}

	static final void setFontName(ColorTable table, ScriptContext context, ScriptFrame frame, int dummy) {
		try {
			// Pops one string off the frame's string stack.
			String text = (String) frame.stringStack[(frame.objSp -= -1703722911) * 201286561];
			// When ScriptLookup.readIntArrayIfY returns non-null, the final character is dropped
			// before parsing.
			if (ScriptLookup.readIntArrayIfY(text, frame, 212298313) != null) {
				text = text.substring(0, text.length() - 1);
			}

			table.sceneExtraC = StringUtils.parseArguments(text, frame, (byte) -106);
			// dataReady is set only after sceneExtraC holds the parsed arguments.
			table.dataReady = true;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "al.pj(" + ')');
		}
	}

	static final void pushValue(ScriptFrame frame, int dummy) {
		try {
			// Reads from secondaryBlock when useSecondary is set and from primaryBlock otherwise.
			// It pushes that block's current file's parentId onto the int stack.
			ColorTable table = (frame.useSecondary ? frame.secondaryBlock : frame.primaryBlock).currentFile;
			frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = table.parentId * -1299563319;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "al.pz(" + ')');
		}
	}

	static final void popAndNotify(ScriptFrame frame, Actor actor, byte dummy) {
		try {
			// pops four ints off the script stack
			frame.intStackSize -= 1874719276;
			int first = frame.intStack[frame.intStackSize * -524809437];
			int second = frame.intStack[-524809437 * frame.intStackSize + 1];
			int third = frame.intStack[2 + -524809437 * frame.intStackSize];
			// The fourth value counts as enabled only when it equals exactly 1; 0, 2 or -1 all
			// give false.
			boolean enabled = frame.intStack[3 + frame.intStackSize * -524809437] == 1;
			// Any mode other than ModeFlag2.NONE throws, and the throw comes back wrapped. In that
			// case nothing is bound and no redraw is requested.
			if (ItemLookup.sceneRenderer.getMode((byte) 10) != ModeFlag2.NONE) {
				throw new RuntimeException();
			} else {
				ModelPart part = (ModelPart) ItemLookup.sceneRenderer.getCurrent(248529807);
				// With a null actor the binding is skipped, but a redraw is still requested.
				if (null != actor) {
					part.bind(actor, new Handler(first, second, third), enabled);
				}

				client.redrawRequested = true;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "al.akx(" + ')');
		}
	}

	static Sprite decodeImage(byte[] data, int dummy) {
		try {
			// Null data fails at once, wrapped with the tag.
			if (data == null) {
				throw new RuntimeException("");
			} else {
				// retries until loading is not interrupted
				while (true) {
					try {
						// The image is recreated on every pass, so an interrupted wait starts the
						// whole decode over.
						java.awt.Image image = java.awt.Toolkit.getDefaultToolkit().createImage(data);
						java.awt.MediaTracker tracker = new java.awt.MediaTracker(SimpleSetting.gameApplet);
						tracker.addImage(image, 0);
						tracker.waitForAll();
						int width = image.getWidth(SimpleSetting.gameApplet);
						int height = image.getHeight(SimpleSetting.gameApplet);
						// A load error or a negative width or height fails instead of building a
						// sprite.
						if (tracker.isErrorAny() || width < 0 || height < 0) {
							throw new RuntimeException("");
						}

						int[] pixels = new int[width * height];
						// Offset 0 and scan width equal to width store the pixels row by row. In a
						// 4 by 3 image the array has 12 entries, and pixel (x, y) sits at y * 4 +
						// x.
						java.awt.image.PixelGrabber grabber = new java.awt.image.PixelGrabber(image, 0, 0, width, height, pixels, 0, width);
						grabber.grabPixels();
						return client.toolkit.createSprite(pixels, 0, width, width, height, -1253686453);
					} catch (InterruptedException ignored) {
						;
					}
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "al.f(" + ')');
		}
	}

	static final void runScript(ScriptFrame frame, int dummy) {
		try {
			// Uses the same primary or secondary choice as pushValue, then hands that block's
			// current file and group to OverlayRenderer.invokeHandler.
			ComponentSlot context = frame.useSecondary ? frame.secondaryBlock : frame.primaryBlock;
			OverlayRenderer.invokeHandler(context.currentFile, context.currentGroup, frame, 502812040);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "al.jx(" + ')');
		}
	}

	/** setFontName under the name LibraryLoader's active-component op calls (the only op of this form here). */
	static final void pushLayoutArgs(ColorTable table, ScriptContext context, ScriptFrame frame, int dummy) {
		setFontName(table, context, frame, dummy);
	}

	/** getSlotCount under the name ExceptionWrapper2 calls (requested by H8: tie among the uncalled stat getters of its shape, first declared). */
	public int lookupValue(int slot, int dummy) {
		return getSlotCount(slot, dummy);
	}

	/** getSlotValue under the name BoundedCache calls (requested by H4: tie getSlotValue/getSlotFlags, first declared). */
	public int lookup(int slot, byte dummy) {
		return getSlotValue(slot, dummy);
	}
}
