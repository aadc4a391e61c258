/*
 * Keeps two int arrays, current and pending, with one slot for each entry of
 * BitmapFont.defaultStyle, plus a table of timed entries keyed by slot index. Each write to
 * current restamps that slot's entry to expire 500 time units after now. Each write to pending
 * marks the entry with FLAG_HIT. findExpired and pollExpired walk the table and drop the entries
 * whose time has passed. A flagged entry also has its pending value copied into current, and its
 * slot index is returned. Because the walk can continue from where the last call stopped, callers
 * drain expired slots by calling repeatedly until -1 comes back.
 */
package unnamed;

public final class ExpiringIntStore implements PropertyAccessor {
	/**
	 * Maps a slot index to its LongValue timer entry; it is rebuilt empty by clearAll, which drops
	 * every timer at once.
	 */
	ModelFactory2 table;
	/**
	 * Values written but not yet visible; they reach current only when a flagged entry expires
	 * during a poll.
	 */
	int[] pending;
	/**
	 * Marker bit in a decoded stamp; when it is set, an expired entry copies its pending value
	 * into current before it is dropped.
	 */
	static final long FLAG_HIT = 4611686018427387904L;
	int[] current;
	static final long TTL = 500L;
	static final long UNIT = 1L;
	/**
	 * Masks a decoded stamp down to its time part, which is what gets compared with the current
	 * time.
	 */
	static final long MASK_TIME = 4611686018427387903L;
	public static int counter;


	/**
	 * Applies a LocationKey field write to the slot's pending value and stores the result through
	 * markPending. If writeField throws Settings, the exception is swallowed and neither the array
	 * nor the timer changes.
	 */
	public void applyPending(LocationKey locationKey, int value) {
		try {
			int result = locationKey.writeField(pending[366288371 * locationKey.target.index], value, (short) 255);
			markPending(locationKey.target, result, (byte) 93);
		} catch (Settings settings) {
			/* empty */
		}
	}

	/**
	 * With primary set, the scan restarts at the first table entry; otherwise it resumes where the
	 * table's iterator stopped. Unexpired entries are skipped and left in place. Expired unflagged
	 * entries are unlinked and the scan goes on. The first expired flagged entry commits pending
	 * into current and ends the call with its index. Example: if the entries for slots 3 and 7
	 * have both expired and only slot 7 is flagged, slot 3 is removed and 7 is returned.
	 */
	public int findExpired(boolean primary, byte flag) {
		try {
			long now = client.currentTime(-1017681879);
			LongValue entry = (LongValue) (primary ? table.firstEntryReset(157815969) : table.advanceEntry(849825104));
			while (null != entry) {
				// The stamp is stored multiplied by one constant and read back through this paired
				// multiplier before masking.
				if ((MASK_TIME & -8857771182199007693L * entry.stamp) < now) {
					if (0L != (FLAG_HIT & -8857771182199007693L * entry.stamp)) {
						// The entry's key is decoded the same way to recover the slot index that
						// the setters used when inserting it.
						int index = (int) (2432536641669018133L * entry.key);
						current[index] = pending[index];
						entry.unlink((byte) 8);
						return index;
					}
					entry.unlink((byte) 8);
				}
				entry = (LongValue) table.advanceEntry(849825104);
			}
			return -1;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "uq.k(" + ')');
		}
	}

	/**
	 * Zeroes both arrays only at slots where defaultStyle currently holds an entry, so the other
	 * slots keep their values, and then replaces the table, discarding all pending flags.
	 */
	public void clearAll(int value) {
		try {
			for (int slot = 0; slot < BitmapFont.defaultStyle.size(318362454); slot++) {
				if (null != (PageEntry) BitmapFont.defaultStyle.get(slot, 107100250)) {
					pending[slot] = 0;
					current[slot] = 0;
				}
			}
			table = new ModelFactory2(128);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "uq.h(" + ')');
		}
	}

	@Override
	public int getRecordCount(ObjectKey objectKey) {
		// Returns the visible value of the slot, ignoring any pending value not yet committed.
		return current[366288371 * objectKey.index];
	}

	@Override
	public void setIntPair(ObjectKey objectKey, int value, int other) {
		try {
			current[objectKey.index * 366288371] = value;
			LongValue entry = (LongValue) table.lookupKeyChecked(objectKey.index * 366288371);
			if (null != entry)
				entry.stamp = (client.currentTime(2051597186) + 500L) * -6347855971574688517L;
			else {
				entry = new LongValue(client.currentTime(-878525606) + 500L);
				table.putNode(entry, objectKey.index * 366288371);
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "uq.z(" + ')');
		}
	}

	/**
	 * Stores into pending and arms the slot's timer with FLAG_HIT. A slot with no entry gets one
	 * created with a fixed stamp. An existing entry whose decoded stamp already equals that fixed
	 * value keeps it; any other entry is restamped to now plus 500 with the flag set.
	 */
	public void markPending(ObjectKey objectKey, int value, byte flag) {
		try {
			pending[objectKey.index * 366288371] = value;
			LongValue entry = (LongValue) table.lookupKeyChecked(366288371 * objectKey.index);
			if (null != entry) {
				if (4611686018427387905L != entry.stamp * -8857771182199007693L) {
					entry.stamp = (4611686018427387904L | client.currentTime(1613862944) + 500L) * -6347855971574688517L;
				}
			} else {
				entry = new LongValue(4611686018427387905L);
				table.putNode(entry, objectKey.index * 366288371);
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "uq.as(" + ')');
		}
	}

	@Override
	public void writeSingle(LocationKey locationKey, int value) throws Settings {
		int result = locationKey.writeField(current[locationKey.target.index * 366288371], value, (short) 255);
		setIntPair(locationKey.target, result, -1212859427);
	}

	@Override
	public void setIntValue(ObjectKey objectKey, int value) {
		current[objectKey.index * 366288371] = value;
		LongValue entry = (LongValue) table.lookupKeyChecked(objectKey.index * 366288371);
		if (null != entry)
			entry.stamp = (client.currentTime(1497762937) + 500L) * -6347855971574688517L;
		else {
			entry = new LongValue(client.currentTime(1143849465) + 500L);
			table.putNode(entry, objectKey.index * 366288371);
		}
	}

	/**
	 * Same steps as markPending without the exception wrapping.
	 */
	public void setPending(ObjectKey objectKey, int value) {
		pending[objectKey.index * 366288371] = value;
		LongValue entry = (LongValue) table.lookupKeyChecked(366288371 * objectKey.index);
		if (null != entry) {
			if (4611686018427387905L != entry.stamp * -8857771182199007693L) {
				entry.stamp = (4611686018427387904L | client.currentTime(1465540070) + 500L) * -6347855971574688517L;
			}
		} else {
			entry = new LongValue(4611686018427387905L);
			table.putNode(entry, objectKey.index * 366288371);
		}
	}

	@Override
	public long getLongAt(ObjectKey objectKey, int value) {
		try {
			throw new UnsupportedOperationException();
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "uq.i(" + ')');
		}
	}

	@Override
	public void setLong(ObjectKey objectKey, long value) {
		try {
			throw new UnsupportedOperationException();
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "uq.t(" + ')');
		}
	}

	@Override
	public int readIntFromStream(ObjectKey objectKey, int value) {
		try {
			return current[366288371 * objectKey.index];
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "uq.m(" + ')');
		}
	}

	@Override
	public void setObjectWithFlag(ObjectKey objectKey, Object object, byte flag) {
		try {
			throw new UnsupportedOperationException();
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "uq.f(" + ')');
		}
	}

	@Override
	public int getRecordLength(ObjectKey objectKey) {
		return current[366288371 * objectKey.index];
	}

	@Override
	public void setFlag(ObjectKey objectKey, int value) {
		current[objectKey.index * 366288371] = value;
		LongValue entry = (LongValue) table.lookupKeyChecked(objectKey.index * 366288371);
		if (null != entry)
			entry.stamp = (client.currentTime(887114444) + 500L) * -6347855971574688517L;
		else {
			entry = new LongValue(client.currentTime(306450203) + 500L);
			table.putNode(entry, objectKey.index * 366288371);
		}
	}

	@Override
	public void writeIntPair(LocationKey locationKey, int value, int other) throws Settings {
		try {
			int result = locationKey.writeField(current[locationKey.target.index * 366288371], value, (short) 255);
			setIntPair(locationKey.target, result, 1421420271);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "uq.g(" + ')');
		}
	}

	@Override
	public int readUnsignedValue(LocationKey locationKey) {
		// Extracts the LocationKey's field from the slot's current value; pending values are never
		// read here.
		return locationKey.readFieldAt(current[locationKey.target.index * 366288371], -2130500423);
	}

	@Override
	public int readAltValue(LocationKey locationKey) {
		return locationKey.readFieldAt(current[locationKey.target.index * 366288371], -1117378583);
	}

	@Override
	public void setInt(ObjectKey objectKey, int value) {
		current[objectKey.index * 366288371] = value;
		LongValue entry = (LongValue) table.lookupKeyChecked(objectKey.index * 366288371);
		if (null != entry)
			entry.stamp = (client.currentTime(-700915527) + 500L) * -6347855971574688517L;
		else {
			entry = new LongValue(client.currentTime(926558558) + 500L);
			table.putNode(entry, objectKey.index * 366288371);
		}
	}

	/**
	 * Same pending field write as applyPending, but a RuntimeException from the write is wrapped
	 * before rethrowing, while Settings is still swallowed.
	 */
	public void applyStep(LocationKey locationKey, int value, int other) {
		try {
			try {
				int result = locationKey.writeField(pending[366288371 * locationKey.target.index], value, (short) 255);
				markPending(locationKey.target, result, (byte) 70);
			} catch (Settings settings) {
				/* empty */
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "uq.az(" + ')');
		}
	}

	@Override
	public int readIntFromBuffer(LocationKey locationKey, int value) {
		try {
			return locationKey.readFieldAt(current[locationKey.target.index * 366288371], -1889141568);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "uq.x(" + ')');
		}
	}

	@Override
	public long getLong(ObjectKey objectKey) {
		throw new UnsupportedOperationException();
	}

	@Override
	public Object getObjectValue(ObjectKey objectKey) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void setLongField(ObjectKey objectKey, long value) {
		throw new UnsupportedOperationException();
	}

	@Override
	public Object getObject(ObjectKey objectKey, int value) {
		try {
			throw new UnsupportedOperationException();
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "uq.j(" + ')');
		}
	}

	@Override
	public Object getObjectAt(ObjectKey objectKey) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void setObject(ObjectKey objectKey, Object object) {
		throw new UnsupportedOperationException();
	}

	@Override
	public int readSignedValue(LocationKey locationKey) {
		return locationKey.readFieldAt(current[locationKey.target.index * 366288371], -457480645);
	}

	@Override
	public void writeByteValue(LocationKey locationKey, int value) throws Settings {
		int result = locationKey.writeField(current[locationKey.target.index * 366288371], value, (short) 255);
		setIntPair(locationKey.target, result, -325944979);
	}

	@Override
	public void writeInt(LocationKey locationKey, int value) throws Settings {
		int result = locationKey.writeField(current[locationKey.target.index * 366288371], value, (short) 255);
		setIntPair(locationKey.target, result, -1075138496);
	}

	/**
	 * Unwrapped twin of findExpired with the same scan, commit and return rules.
	 */
	public int pollExpired(boolean primary) {
		long now = client.currentTime(605501171);
		LongValue entry = (LongValue) (primary ? table.firstEntryReset(1005263052) : table.advanceEntry(849825104));
		while (null != entry) {
			if ((MASK_TIME & -8857771182199007693L * entry.stamp) < now) {
				if (0L != (FLAG_HIT & -8857771182199007693L * entry.stamp)) {
					int index = (int) (2432536641669018133L * entry.key);
					current[index] = pending[index];
					entry.unlink((byte) 8);
					return index;
				}
				entry.unlink((byte) 8);
			}
			entry = (LongValue) table.advanceEntry(849825104);
		}
		return -1;
	}

	/**
	 * Both arrays are sized once from defaultStyle's size, so slot indices at or past that size
	 * are out of bounds even if defaultStyle grows later.
	 */
	public ExpiringIntStore() {
		try {
			table = new ModelFactory2(128);
			pending = new int[BitmapFont.defaultStyle.size(-1866928843)];
			current = new int[BitmapFont.defaultStyle.size(-342776767)];
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "uq.<init>(" + ')');
		}
	}

	/**
	 * Third copy of the pending-write rules in markPending.
	 */
	public void storePending(ObjectKey objectKey, int value) {
		pending[objectKey.index * 366288371] = value;
		LongValue entry = (LongValue) table.lookupKeyChecked(366288371 * objectKey.index);
		if (null != entry) {
			if (4611686018427387905L != entry.stamp * -8857771182199007693L) {
				entry.stamp = (4611686018427387904L | client.currentTime(-376913068) + 500L) * -6347855971574688517L;
			}
		} else {
			entry = new LongValue(4611686018427387905L);
			table.putNode(entry, objectKey.index * 366288371);
		}
	}

	/**
	 * Pending write that, on Settings, leaves the slot and its timer untouched.
	 */
	public void writePending(LocationKey locationKey, int value) {
		try {
			int result = locationKey.writeField(pending[366288371 * locationKey.target.index], value, (short) 255);
			markPending(locationKey.target, result, (byte) 115);
		} catch (Settings settings) {
			/* empty */
		}
	}

	@Override
	public void setLongValue(ObjectKey objectKey, long value) {
		throw new UnsupportedOperationException();
	}

	/**
	 * Calls, in a fixed sequence, record, reset or clear operations with argument 5 on a long list
	 * of shared caches and registries, and 50 for the SettingsHolder and resourceCache steps, then
	 * sets the five client caches to 5.
	 */
	final static void initCaches(byte flag) {
		try {
			ModelDrawTask.defaultCache.getModelPriority(5, -1330837059);
			ParamType.canvas.putRecord(5, 846748702);
			// UrlIterator.defaultIterator is GameLoader.textureLayer (the kit definitions, built between canvas and
			// the loc loader, config group Type3 before the loc loader's Type6, over the model archive like the
			// other loaders of this first run).
			GameLoader.textureLayer.putRecord(5, 1210945223);
			client.world.getTextures((short) -2045).putRecord(5, -1453620127);
			BitmapFont.fallbackStyle.putRecord(5, -635513686);
			BoostableStat.definitionCache.putRecord(5, -465553878);
			Animator.sequenceRegistry.putRecord(5, -2079728156);
			Registry2.modelDefs.putRecord(5, -2069401017);
			WidgetRegistry.widgetHandles.reset(5, 531884442);
			BitmapFont.defaultStyle.clear(5, (byte) 0);
			LoopMode.cachedWidget.clear(5, (byte) 0);
			ResourceSource.sharedCache.clear(5, (byte) 0);
			GameLoader.quinaryCache.clear(5, (byte) 0);
			Category.senaryCache.clear(5, (byte) 0);
			SlotInfo.defaultSlot.putRecord(5, 1562003582);
			WorldMapView.clientInstance.putRecord(5, -354112159);
			DebugLoggerC.textureWidget.putRecord(5, -532753642);
			StreamLoader.sharedHolder.putRecord(5, -1463933999);
			LocationDecoder.entityCache.putRecord(5, 1330467929);
			ScriptUtil3.sharedHandler.putRecord(5, 28670245);
			ComponentRegistry.musicPlayer.putRecord(5, -1723039325);
			ScriptedAction.pendingRequest.reset(5, 632008298);
			ObjectType.renderQueue.putRecord(5, -1726663146);
			client.actorRefs.putRecord(5, -1855356934);
			LayoutConfig.resetStores(5, 28574231);
			SettingsHolder.resetCaches(50, -1940326861);
			GameLoader.resourceCache.writeFlag(50, -2143554717);
			ScriptHelper.flushCache(5, 261017367);
			ModeSlotE.queueUpdate(5, 216031260);
			client.xCache.setValue(5, -285136026);
			client.yCache.setValue(5, -772530903);
			client.tickCache.setValue(5, 170836388);
			client.nameCache.setValue(5, -542830370);
			client.viewCache.setValue(5, -339925446);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "uq.fz(" + ')');
		}
	}

	/**
	 * Pushes the state holder's value onto the script int stack; the size is grown first, so the
	 * value lands in the new top slot at size minus one.
	 */
	final static void copyTimestamp(ScriptFrame frame, byte flag) {
		try {
			frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = Registry.stateHolder.getValue(941857982);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "uq.aat(" + ')');
		}
	}

	/**
	 * Looks up cached entry 9 for the given code and flushes it.
	 */
	public static void createStore(int code, int value) {
		try {
			CacheFlusher.getCachedEntry(9, code).flush((byte) -8);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "uq.o(" + ')');
		}
	}
}
