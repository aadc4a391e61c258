/*
 * Walks the entries of an IndexedPriorityQueue in heap-array order, from slot 0 up to the queue's
 * count, returning each entry's value, and also holds static script-op handlers that read and
 * write a ScriptFrame's int and string stacks. The iterator snapshots the queue's modCount when
 * built, and each element-returning method compares against that snapshot before reading, so the
 * queue must not change during a walk. Several methods are duplicates under other names: hasNext,
 * hasMore, hasRemaining and hasMoreElements give the same answer, and next, nextElement and
 * advance return the same element.
 */
package unnamed;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

public class ChainIterator implements Iterator {

	/**
	 * The shared result buffer ItemRef.tryPass and findLocation fill: plane, x and y of the
	 * position found; the script ops read entries 1 and 2 after a successful call.
	 */
	static int[] resultCoords = new int[3];

	/**
	 * The queue being walked; its heap, count and modCount are read live on every call, so only
	 * modCount is captured up front.
	 */
	IndexedPriorityQueue owner;

	/**
	 * Index into owner.heap of the next entry to return; starts at 0 and is only moved forward, by
	 * next, nextElement and advance, with no way to step back.
	 */
	int cursor;

	ChainIterator(IndexedPriorityQueue queue) {
		try {
			cursor = 0;
			// Snapshot of the queue's modCount; any later change to queue.modCount makes next,
			// nextElement and advance throw ConcurrentModificationException.
			expectedModCount = (-1838283529 * queue.modCount);
			owner = queue;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					"mj.<init>(" + ')');
		}
	}

	@Override
	public boolean hasNext() {
		try {
			// Only bounds the cursor against owner.count and does not check modCount, so it can
			// answer true for a queue that has already changed; the following next call is the one
			// that throws. With a count of 0 it returns false at once.
			return cursor * -951032993 < -279128639 * owner.count;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					"mj.hasNext(" + ')');
		}
	}

	@Override
	public Object next() {
		try {
			// The modification check comes before the bounds check, so a changed queue reports
			// ConcurrentModificationException even when the walk had already reached the end.
			if (expectedModCount * 58934567 != owner.modCount * 1702778017)
				throw new ConcurrentModificationException();
			if (cursor * -951032993 < -279128639 * owner.count) {
				// Values come out in heap-array index order, slot 0 first; the heap slot itself is
				// neither removed nor altered.
				Object object = owner.heap[cursor * -951032993].value;
				cursor += 1780136095;
				return object;
			}
			// Reached only once the cursor has passed owner.count, as the Iterator contract
			// requires for a next call past the end.
			throw new NoSuchElementException();
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					"mj.next(" + ')');
		}
	}

	public boolean hasMore() {
		return cursor * -951032993 < owner.count * -279128639;
	}

	public Object nextElement() {
		if (expectedModCount * 58934567 != owner.modCount * 1702778017)
			throw new ConcurrentModificationException();
		if (cursor * -951032993 < -279128639 * owner.count) {
			Object object = owner.heap[cursor * -951032993].value;
			cursor += 1780136095;
			return object;
		}
		throw new NoSuchElementException();
	}

	@Override
	public void remove() {
		try {
			// The UnsupportedOperationException is a RuntimeException, so the catch below takes
			// it, and callers receive whatever ExceptionWrapper.wrapException builds from it
			// rather than the bare exception.
			throw new UnsupportedOperationException();
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					"mj.remove(" + ')');
		}
	}

	public void unsupportedOp() {
		// Unlike remove, this throws the bare UnsupportedOperationException with no wrapping.
		throw new UnsupportedOperationException();
	}

	public boolean hasRemaining() {
		return cursor * -951032993 < owner.count * -279128639;
	}

	public boolean hasMoreElements() {
		return cursor * -951032993 < owner.count * -279128639;
	}

	public Object advance() {
		if (expectedModCount * 58934567 != owner.modCount * 1702778017)
			throw new ConcurrentModificationException();
		if (cursor * -951032993 < -279128639 * owner.count) {
			Object object = owner.heap[cursor * -951032993].value;
			cursor += 1780136095;
			return object;
		}
		throw new NoSuchElementException();
	}

	static final void pushClientStrings(ScriptFrame frame, int i) {
		try {
			// Pushes textFlag as 1 or 0 on the int stack, then primaryText and secondaryText on
			// the string stack, with null replaced by an empty string so scripts never receive
			// null; secondaryText is pushed last and so sits on top.
			frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = (client.textFlag ? 1 : 0);
			frame.stringStack[(frame.objSp -= 1703722911) * 201286561 - 1] = (null == client.primaryText ? ""
					: client.primaryText);
			frame.stringStack[(frame.objSp -= 1703722911) * 201286561 - 1] = (client.secondaryText == null ? ""
					: client.secondaryText);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					"mj.xs(" + ')');
		}
	}

	static final void pushTqIfPresent(ScriptFrame frame, int i) {
		try {
			// The pushed int tells the script whether a queue was handed over: 1 with
			// frame.pendingTqueue set to CameraX.tqueue, or 0 with pendingTqueue left as it was.
			if (null != CameraX.tqueue) {
				frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = 1;
				frame.pendingTqueue = CameraX.tqueue;
			} else
				frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = 0;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					"mj.aah(" + ')');
		}
	}

	static final void pushStateCounter(ScriptFrame frame, int i) {
		try {
			frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = (client.sessionVersion * -1507480785);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					"mj.afa(" + ')');
		}
	}

	static final void applyPacked(ScriptFrame frame, int i) {
		try {
			// Pops one packed position. If findDefault returns null, nothing else happens and the
			// popped value is dropped.
			int packed = (frame.intStack[(frame.intStackSize -= 1542421643) * -524809437]);
			ItemRef ref = SwitchNodeB.findDefault(-189844288);
			// packed layout: plane in bits 28-29, x in bits 14-27, y in bits 0-13
			if (null != ref) {
				// tryPass writes into the shared resultCoords, and its boolean says whether those
				// entries are valid. The viewport offset moves to the found x and y only on
				// success; on failure it stays put.
				if ((ref.tryPass((packed >> 28 & 0x3), (packed >> 14 & 0x3fff),
						(packed & 0x3fff), resultCoords, (byte) -69))) {
					DefinitionBase.setViewportOffset(resultCoords[1],
							resultCoords[2], (byte) 108);
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					"mj.ahp(" + ')');
		}
	}

	static final void packedDistance(ScriptFrame frame, int i) {
		try {
			// The step -1210124010 equals twice the one-slot step 1542421643 taken modulo 2^32
			// (3084843286 - 4294967296), so this pops two ints at once; plane is the lower of the
			// two and coord the one above it.
			frame.intStackSize -= -1210124010;
			int plane = (frame.intStack[frame.intStackSize * -524809437]);
			int coord = (frame.intStack[frame.intStackSize * -524809437 + 1]);
			// x is taken from bits 14 to 27 of coord and y from bits 0 to 13; any bits above 27
			// are ignored.
			int marker = (CharacterTable.findClosestMarker(plane, (coord >> 14) & 0x3fff,
					(coord & 0x3fff), 1483279604));
			// Any negative result is normalised to -1, so a script sees either a marker index of 0
			// or more, or exactly -1.
			if (marker < 0)
				frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = -1;
			else
				frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = marker;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					"mj.aij(" + ')');
		}
	}

	/**
	 * Set only in the constructor and never refreshed, so one iterator cannot survive a change to
	 * its queue.
	 */
	int expectedModCount;

	static int instances;

}
