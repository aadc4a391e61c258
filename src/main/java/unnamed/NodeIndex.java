/*
 * Keeps named PendingSlots entries reachable two ways: by integer index through the slots array,
 * and by name through a ModelFactory2 table keyed on the hasher's hash of the name. put is the
 * only method here that adds entries. It rejects a name already held at another index, releases
 * whatever occupies the target index, and grows the array by doubling when needed. It then records
 * the index and name on the entry before linking it into both structures. getAt, peek and getSlot
 * return null past the array end. removeAt, clearAt, releaseAt and discardAt each release the
 * entry at an index and null its slot.
 */
package unnamed;

public class NodeIndex {
	
	/**
	 * Its length is always a power of two, because the constructor rounds up to one and put only
	 * ever doubles it.
	 */
	PendingSlots[] slots;
	
	final HashedNameLookup hasher;
	
	ModelFactory2 table;
	
	static Sprite[] cache;
	
	/**
	 * The loop doubles size from 1 until it reaches capacity: 5 gives 8, 8 stays 8, and 0 or a
	 * negative capacity gives 1. The table and the slots array get that same size.
	 */
	public NodeIndex(int capacity, HashedNameLookup hasher) {
	  try {
	     int size;
	     // round the capacity up to a power of two
	     for(size = 1; size < capacity; size += size) {
	     }
	 
	     this.table = new ModelFactory2(size);
	     this.slots = new PendingSlots[size];
	     this.hasher = hasher;
	 } catch (RuntimeException e) {
	     throw ExceptionWrapper.wrapException(e, "hf.<init>(" + ')');
	 }
	}
	
	/**
	 * An index at or past the array end gives null instead of throwing. A negative index still
	 * reaches the array access, and its ArrayIndexOutOfBoundsException is wrapped by the catch.
	 */
	public PendingSlots getAt(int index, int v) {
	  try {
	      PendingSlots slot= this.slots.length <= index ? null : this.slots[index];
	      return slot;
	  } catch (RuntimeException e) {
	      throw ExceptionWrapper.wrapException(e, "hf.z(" + ')');
	  }
	}

	public PendingSlots findByName(String name, byte v) {
	  try {
	      // The hash only picks the table chain; a hit is confirmed with String.equals, so two
	      // names sharing a hash never match each other. The walk stops at the first equal name or
	      // when the table returns null.
	      long hash = this.hasher.hashNameWithSeed(name, -527091487);

	      for(PendingSlots entry = (PendingSlots)this.table.lookupKeyChecked(hash); entry != null; entry = (PendingSlots)this.table.pollMatchingFromBucket((byte) 10)) {
	          if(entry.pendingName.equals(name)) {
	              return entry;
	          }
	      }

	      return null;
	 } catch (RuntimeException e) {
	      throw ExceptionWrapper.wrapException(e, "hf.i(" + ')');
	  }
	}
	
	void removeAt(int index, int v) {
	    try {
	        // The cleared slot comes from the entry's pendingCount times -341363521, the field put
	        // stores as index times -1177666753, not directly from the argument. release runs
	        // before the slot is nulled.
	        PendingSlots entry = this.getAt(index, 1323377955);
	        if(null != entry) {
	            entry.release((byte) 8);
	            this.slots[-341363521 * entry.pendingCount] = null;
	        }

	    } catch (RuntimeException e) {
	        throw ExceptionWrapper.wrapException(e,
	                "hf.t(" + ')');
	    }
	}

	public void put(int index, String name, PendingSlots entry, int v) {
	    try {
	        // A name already held at this same index is allowed and is replaced below. A name held
	        // at a different index throws IllegalArgumentException carrying the name, with nothing
	        // changed.
	        PendingSlots existing = this.findByName(name, (byte) -22);
	        if(null != existing && index != -341363521 * existing.pendingCount) {
	            throw new IllegalArgumentException(name);
	        } else {
	            // Releases the current occupant of index before any growth or insertion. An index
	            // past the end finds nothing here, because getAt returns null there.
	            this.removeAt(index, -1569000334);
	            if(index >= this.slots.length) {
	                int newLength;
	                // Doubles from the current length until the index fits: length 8 and index 20
	                // go to 16, then to 32.
	                for(newLength = this.slots.length; index >= newLength; newLength += newLength) {
	                }

	                // A fresh table of the new length is filled from every non-null slot, keyed by
	                // 2432536641669018133L times that entry's key field, and the old table is
	                // dropped.
	                this.table = new ModelFactory2(newLength);

	                for(int k = 0; k < this.slots.length; ++k) {
	                    PendingSlots pending = this.slots[k];
	                    if(pending != null) {
	                        this.table.putNode(pending, 2432536641669018133L * pending.key);
	                    }
	                }

	                PendingSlots[] grown = new PendingSlots[newLength];

	                // Each entry keeps its old index in the copy, and the added tail stays null.
	                for(int k = 0; k < this.slots.length; ++k) {
	                    grown[k] = this.slots[k];
	                }

	                this.slots = grown;
	            }

	            // pendingCount and pendingName are set before the entry is linked, so later
	            // lookups by name and removals by index see this entry's values.
	            entry.pendingCount = index * -1177666753;
	            entry.pendingName = name;
	            this.table.putNode(entry, this.hasher.hashNameWithSeed(name, -527091487));
	            this.slots[index] = entry;
	        }
	    } catch (RuntimeException e) {
	        throw ExceptionWrapper.wrapException(e, "hf.j(" + ')');
	    }
	}

	/**
	 * Same bounds rule as getAt, without the wrapping catch.
	 */
	public PendingSlots peek(int index) {
	      return this.slots.length <= index ? null : this.slots[index];
	}
	
	/**
	 * Same steps as removeAt, without the wrapping catch.
	 */
	void clearAt(int index) {
	    PendingSlots entry = this.getAt(index, 1323377955);
	    if(null != entry) {
	        entry.release((byte) 8);
	        this.slots[-341363521 * entry.pendingCount] = null;
	    }

	}
	
	/**
	 * Same chain walk and equals check as findByName, without the wrapping catch.
	 */
	public PendingSlots findByNameFirst(String name) {
        long hash = this.hasher.hashNameWithSeed(name, -527091487);

        for(PendingSlots entry = (PendingSlots)this.table.lookupKeyChecked(hash); entry != null; entry = (PendingSlots)this.table.pollMatchingFromBucket((byte) 105)) {
        	if(entry.pendingName.equals(name)) {
        		return entry;
        	}
        }

        return null;
	}
	
	/**
	 * Same chain walk and equals check as findByName, so it also returns the first equal name it
	 * reaches.
	 */
	public PendingSlots findByNameLast(String name) {
        long hash = this.hasher.hashNameWithSeed(name, -527091487);

        for(PendingSlots entry = (PendingSlots)this.table.lookupKeyChecked(hash); entry != null; entry = (PendingSlots)this.table.pollMatchingFromBucket((byte) 73)) {
        	if(entry.pendingName.equals(name)) {
        		return entry;
        	}
        }

        return null;
	}
	
	/**
	 * Same steps as removeAt, without the wrapping catch.
	 */
	void releaseAt(int index) {
		PendingSlots entry = this.getAt(index, 1323377955);
		if(null != entry) {
			entry.release((byte) 8);
			this.slots[-341363521 * entry.pendingCount] = null;
		}
	}
	
	/**
	 * Same steps as removeAt, without the wrapping catch.
	 */
	void discardAt(int index) {
		PendingSlots entry = this.getAt(index, 1323377955);
		if(null != entry) {
			entry.release((byte) 8);
			this.slots[-341363521 * entry.pendingCount] = null;
		}
	}

	
	/**
	 * Same bounds rule as getAt: null at or past the end of the array.
	 */
	public PendingSlots getSlot(int index) {
		return this.slots.length <= index ? null : this.slots[index];
	}
	
	static final void pushShiftedTimestamp(ScriptFrame frame, int v) {
	  try {
	     // The cast binds tighter than the shift, so the int value of client.cameraPitch is
	     // shifted right by 3, dividing by 8 and rounding down: 1024 gives 128 and -9 gives -2.
	     frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = (int) client.cameraPitch >> 3;
	 } catch (RuntimeException e) {
	     throw ExceptionWrapper.wrapException(e, "hf.ajl(" + ')');
	 }
	}
	
	static final void resetClientState(ScriptFrame frame, byte v) {
	  try {
	     // The four calls run in this order, and client.ready is set false only after all of them
	     // return; an exception from any of them leaves ready unchanged.
	     LocationTable.applyGraphicsSettings(-433243420);
	     LevelKind2.flushPending(-1895645695);
	     client.world.copyLocalRegion((byte) 43);
	     Widget.reset(1376017807);
	     client.ready = false;
	 } catch (RuntimeException e) {
	     throw ExceptionWrapper.wrapException(e, "hf.atx(" + ')');
	 }
	}
	
	static final void pushFlaggedResult(ScriptFrame frame, int v) {
	  try {
	     // The flag is read before the number, each after intStackSize is lowered, so swapping
	     // these two reads swaps which stack value is taken as the flag. Any nonzero flag counts
	     // as true.
	     boolean useGrouping = frame.intStack[(frame.intStackSize -= 1542421643) * -524809437] != 0;
	      int number = frame.intStack[(frame.intStackSize -= 1542421643) * -524809437];
	      // The string from Utf8.formatNumber, given the number, 0, the flag and client.language,
	      // is stored in stringStack at the index derived from objSp after it is lowered.
	      frame.stringStack[(frame.objSp -= 1703722911) * 201286561 - 1] = Utf8.formatNumber(number, 0, useGrouping, client.language, -1018341110);
	 } catch (RuntimeException e) {
	     throw ExceptionWrapper.wrapException(e, "hf.adj(" + ')');
	 }
	}
}
