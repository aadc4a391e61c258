/*
 * Decodes a counted list of paired frame entries from a ByteReader into seven parallel int arrays,
 * then interleaves them into a two-rows-per-entry table that is stored in client.animFrameTables
 * at a caller-chosen slot. The construction has to happen first, because the table methods only
 * read the arrays it fills. The class also carries unrelated static helpers: they drain a shared
 * recycle queue under its lock, push values onto a ScriptFrame's int or string stack, count a
 * character in a sequence and return the session status message.
 */
package unnamed;

public class AnimFrameTable {
	
	final int[] flagsB;
	final int[] valuesA;
	final int[] offsetsA;
	final int[] flags;
	final int[] keysB;
	final int[] valuesB;
	final int[] keysA;
	
	
	void storeFrames(int index) {
		// Entry i becomes two rows. Row 2i takes keysA, valuesA and offsetsA, and row 2i+1 takes
		// keysB, valuesB and flagsB. Both rows repeat flags[i] in column 3, so a count of 3 yields
		// a 6-by-4 table.
		int[][] frames = new int[this.keysA.length << 1][4];
		for(int i = 0; i < this.keysA.length; i++) {
			frames[2 * i][0] = this.keysA[i];
			frames[i * 2][1] = this.valuesA[i];
			frames[i * 2][2] = this.offsetsA[i];
			frames[2 * i][3] = this.flags[i];
			frames[i * 2 + 1][0] = this.keysB[i];
			frames[1 + 2 * i][1] = this.valuesB[i];
			frames[2 * i + 1][2] = this.flagsB[i];
			frames[i * 2 + 1][3] = this.flags[i];
		}
		// Replaces whatever table was held at this slot. An index outside client.animFrameTables
		// throws.
		client.animFrameTables[index] = frames;
	}
	
	
	
	/**
	 * Builds the same table as storeFrames, but runtime failures are rethrown through
	 * ExceptionWrapper. The byte argument is not read.
	 */
	void storeFramesSafe(int index, byte b) {
		try {
			int[][] frames = new int[this.keysA.length << 1][4];
			for(int i = 0; i < this.keysA.length; i++) {
				frames[2 * i][0] = this.keysA[i];
				frames[i * 2][1] = this.valuesA[i];
				frames[i * 2][2] = this.offsetsA[i];
				frames[2 * i][3] = this.flags[i];
				frames[i * 2 + 1][0] = this.keysB[i];
				frames[1 + 2 * i][1] = this.valuesB[i];
				frames[2 * i + 1][2] = this.flagsB[i];
				frames[i * 2 + 1][3] = this.flags[i];
			}
			client.animFrameTables[index] = frames;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "eh.z(" + ')');
		}
	}
	
	
	
	/** Stores the rows into table index of client.animFrameTables; the same as storeFramesSafe (eh.z). */
	void setFlag(int index, byte dummy) {
		this.storeFramesSafe(index, dummy);
	}

	AnimFrameTable(ByteReader buffer) {
		try {
			// A negative count makes the array allocations below throw, and that exception is then
			// wrapped. A count of zero gives empty arrays, and later an empty table.
			int count = buffer.getSmartSigned5(-1343788640);
			
			this.keysA = new int[count];
			this.valuesA = new int[count];
			this.offsetsA = new int[count];
			this.flags = new int[count];
			this.keysB = new int[count];
			this.valuesB = new int[count];
			this.flagsB = new int[count];
			for(int index = 0; index < count; index++) {
				// The per-entry wire order is keyA, offsetA, valueA, keyB, flagB, valueB, flag,
				// which is not the field order. Each unsigned short is shifted down by 5120, so
				// these fields range from -5120 to 60415.
				this.keysA[index] = buffer.getUnsignedShortBE(1780791789) - 5120;
				this.offsetsA[index] = buffer.getUnsignedShortBE(1780791789) - 5120;
				this.valuesA[index] = buffer.getShortSignedB(892091842);
				this.keysB[index] = buffer.getUnsignedShortBE(1780791789) - 5120;
				this.flagsB[index] = buffer.getUnsignedShortBE(1780791789) - 5120;
				this.valuesB[index] = buffer.getShortSignedB(892091842);
				this.flags[index] = buffer.getShortSignedB(892091842);
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "eh.<init>(" + ')');
		}
	}
	
	
	
	public static void drainPendingSprites(int unused) {
		try {
			// The queue's monitor is held for the whole drain, so no other synchronized user can
			// add or poll until it is empty.
			synchronized (UrlBuilder.pendingQueue) {
				
				for(;;) {
					// Entries are polled until poll returns null. An element that is not a
					// PooledSprite throws ClassCastException, which is then wrapped.
					PooledSprite pooled = (PooledSprite) UrlBuilder.pendingQueue.poll();
					
					if(pooled == null) {
						break;
					}
					
					pooled.recycle((byte) -23);
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "eh.g(" + ')');
		}
	}

	static final void clearStackTop(ScriptFrame stack, byte b) {
		try {
			// intStackSize holds a scaled count. Adding 1542421643 raises the decoded size by one,
			// and the new top slot (decoded size minus one) receives 0, so this is a push of zero.
			stack.intStack[(stack.intStackSize += 1542421643) * -524809437 - 1] = 0;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "eh.ajg(" + ')');
		}
	}

	static final void pushSeString(ScriptFrame stack, int unused) {
		try {
			if(client.pendingText != null) {
				// Subtracting 1703722911 from the scaled objSp advances the decoded string pointer
				// by one, so both branches push. A null pendingText pushes the empty string rather
				// than null.
				stack.stringStack[(stack.objSp -= 1703722911) * 201286561 - 1] = TextureStageTask.sanitizeText(client.pendingText, 1452704071);
			} else {
				stack.stringStack[(stack.objSp -= 1703722911) * 201286561 - 1] = "";
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "eh.yw(" + ')');
		}
	}

	static boolean hasPending(int unused) {
		try {
			// True only while the decoded menu entry count is above zero.
			return client.menuEntryCount * -1410835387 > 0;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "eh.u(" + ')');
		}
	}


	static int countChar(
			CharSequence sequence, char target, int unused) {
		try {
			
			// Scans every position once. An empty sequence gives 0, and a null sequence throws,
			// which is then wrapped.
			int count = 0;
			int length = sequence.length();
			for(int index = 0; index < length; index++) {
				if(sequence.charAt(index) == target) {
					count++;
				}
			}
	
			return count;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "eh.z(" + ')');
		}
	}


	public static String getLabel(byte dummy) {
	try {
		// The status message is returned as held, including null.
		return SessionManager.statusMessage;
	} catch (RuntimeException exception) {
		throw ExceptionWrapper.wrapException(exception, "eh.y(" + ')');
	}
	}
	
	
}
