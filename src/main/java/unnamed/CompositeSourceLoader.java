/*
 * Loads data from two buffer sources. Every readiness check returns true only when the secondary
 * source's entry is ready and, if the primary source holds the entry, that entry is ready too.
 * Each byte fetch reads from one source only and returns null when that source lacks the id:
 * fetchBytes and fetchTextureBytes read the secondary source, and the other fetches read the
 * primary. Two static helpers sit alongside: one keeps a per-tile entry list ordered by value, and
 * one flushes the block that a script frame currently selects.
 */
package unnamed;

public class CompositeSourceLoader extends SpriteLoader2 {

	Buffer primarySource;
	
	Buffer secondarySource;


	@Override
	public boolean canStepSouth(int id, MoveKind kind, float amount, int first, int second, boolean flag) {
		// The primary source is optional: when it has no entry for the id, ready stays true and
		// the secondary source alone decides.
		boolean ready = true;
		if (this.primarySource.hasFile(id, (byte) 114)) {
			ready = this.primarySource.isFileReady(id, (byte) -11);
		}
		// The non-short-circuit & means the secondary source's isFileReady is called even when the
		// primary check already failed.
		return ready & this.secondarySource.isFileReady(id, (byte) 2);
	}

	@Override
	public boolean canMoveDiagonal(int id, MoveKind kind, float amount, int first, int second, boolean flag, byte check) {
		try {
			boolean ready = true;
			if (this.primarySource.hasFile(id, (byte) 2)) {
				ready = this.primarySource.isFileReady(id, (byte) 18);
			}

			return ready & this.secondarySource.isFileReady(id, (byte) 31);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "adm.t(" + ')');
		}
	}

	@Override
	byte[] fetchBytes(int id, int check) {
		try {
			return this.secondarySource.hasFile(id, (byte) 93) ? this.secondarySource.readGroup(id, (byte) 3) : null;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "adm.z(" + ')');
		}
	}

	@Override
	public boolean canStepEast(int id, MoveKind kind, float amount, int first, int second, boolean flag) {
		boolean ready = true;
		if (this.primarySource.hasFile(id, (byte) 25)) {
			ready = this.primarySource.isFileReady(id, (byte) -60);
		}

		return ready & this.secondarySource.isFileReady(id, (byte) -45);
	}

	@Override
	public boolean canStepNorth(int id, MoveKind kind, float amount, int first, int second, boolean flag) {
		boolean ready = true;
		if (this.primarySource.hasFile(id, (byte) 15)) {
			ready = this.primarySource.isFileReady(id, (byte) -6);
		}

		return ready & this.secondarySource.isFileReady(id, (byte) 65);
	}

	/**
	 * The constructor takes the secondary source first and the primary second, so swapping the
	 * arguments swaps which fetches read which buffer.
	 */
	public CompositeSourceLoader(Buffer secondary, Buffer primary) {
		super();
		try {
			this.secondarySource = secondary;
			this.primarySource = primary;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "adm.<init>(" + ')');
		}
	}

	@Override
	byte[] fetchTextureBytes(int id) {
		return this.secondarySource.hasFile(id, (byte) 101) ? this.secondarySource.readGroup(id, (byte) -23) : null;
	}

	@Override
	public boolean canStepWest(int id, MoveKind kind, float amount, int first, int second, boolean flag) {
		boolean ready = true;
		if (this.primarySource.hasFile(id, (byte) 120)) {
			ready = this.primarySource.isFileReady(id, (byte) 9);
		}

		return ready & this.secondarySource.isFileReady(id, (byte) -77);
	}

	@Override
	byte[] fetchRawBytes(int id) {
		return this.primarySource.hasFile(id, (byte) 81) ? this.primarySource.readGroup(id, (byte) -62) : null;
	}

	@Override
	byte[] fetchMaskBytes(int id, byte check) {
		try {
			return this.primarySource.hasFile(id, (byte) 30) ? this.primarySource.readGroup(id, (byte) -9) : null;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "adm.i(" + ')');
		}
	}

	@Override
	byte[] fetchSpriteBytes(int id) {
		return this.primarySource.hasFile(id, (byte) 93) ? this.primarySource.readGroup(id, (byte) -61) : null;
	}

	static void insertSortedEntry(int plane, int x, int y, ValueHolder entry, int check) {
		try {
			// Packs plane above bit 28, y into bits 14 to 27 and x into the low 14 bits, so x and
			// y must stay below 16384 or the fields overlap; for example, plane 1, y 2, x 3 gives
			// 268435456 + 32768 + 3 = 268468227.
			long key = plane << 28 | y << 14 | x;
			EntryHolder holder = (EntryHolder) client.tileEntries.get(key);
			// The first entry on a tile gets a new holder and needs no ordering.
			if (holder == null) {
				holder = new EntryHolder();
				client.tileEntries.put(holder, key);
				holder.entries.addLast(entry, 1540333702);
			} else {
				ObjectDefinition2 definition = (ObjectDefinition2) BoostableStat.definitionCache.get(entry.ident * -2110143683, -1830032302);
				// The entry's value is its definition's price, scaled by one plus the entry's
				// offset when mode is 1; for example, price 50 with offset 3 gives 200.
				int value = definition.price * -1937631845;
				if (287656071 * definition.mode == 1) {
					value *= 1344221383 * entry.offset + 1;
				}

				// Entries stay ordered by value, highest first: insert before the first cheaper one.
				ValueHolder other;
				for (other = (ValueHolder) holder.entries.first(-1536653389); null != other; other = (ValueHolder) holder.entries.next((byte) 120)) {
					ObjectDefinition2 otherDefinition = (ObjectDefinition2) BoostableStat.definitionCache.get(other.ident * -2110143683, -457961925);
					int otherValue = -1937631845 * otherDefinition.price;
					if (1 == 287656071 * otherDefinition.mode) {
						otherValue *= 1 + other.offset * 1344221383;
					}

					// The comparison is strict, so an entry that ties with existing ones goes
					// after them.
					if (value > otherValue) {
						Client.linkNode(entry, other, 1829683391);
						return;
					}
				}

				// No entry ranks lower, so the new entry goes at the tail.
				holder.entries.addLast(entry, 1770911598);
			}

		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "adm.jj(" + ')');
		}
	}

	static final void dispatchSelected(ScriptFrame stack, int check) {
		try {
			// useSecondary picks which of the frame's two blocks supplies the file and group to
			// flush.
			ComponentSlot block = stack.useSecondary ? stack.secondaryBlock : stack.primaryBlock;
			GameStateReset.flushFrame(block.currentFile, block.currentGroup, stack, 1895389494);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "adm.li(" + ')');
		}
	}

}
