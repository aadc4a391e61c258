/*
 * Walks a ModeHandlerA list, a circular chain closed by list.sentinel, keeping nextEntry as the
 * node next() will hand out and lastReturned as the one remove() may unlink. At the end, next()
 * returns null instead of throwing and sets nextEntry to null, so a rewind is needed before reuse.
 * The advance, rewind and has-more methods come in several copies that behave the same way.
 */
package unnamed;

import java.util.Iterator;

public class NodeIterator2 implements Iterator {

	ModeHandlerA list;

	BaseNode lastReturned = null;

	BaseNode nextEntry;

	static PlayerInfo sharedPool;

	public Object advance() {
		BaseNode current = nextEntry;
		// Reaching the sentinel ends the walk: the caller gets null, and lastReturned is cleared
		// too.
		if (list.sentinel == current) {
			current = null;
			nextEntry = null;
		} else
			nextEntry = current.next;
		lastReturned = current;
		return current;
	}

	public BaseNode nextItem() {
		this.rewindIterator((byte) -34);
		return (BaseNode) this.next();
	}

	void resetToHead() {
		nextEntry = list.sentinel.next;
		lastReturned = null;
	}

	@Override
	public Object next() {
		try {
			BaseNode current = nextEntry;
			if (list.sentinel == current) {
				current = null;
				nextEntry = null;
			} else
				nextEntry = current.next;
			lastReturned = current;
			return current;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "yi.next(" + ')');
		}
	}

	@Override
	public boolean hasNext() {
		try {
			return nextEntry != list.sentinel;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "yi.hasNext(" + ')');
		}
	}

	@Override
	public void remove() {
		try {
			// Unless next() has returned a node since the last removal, this throws
			// IllegalStateException, passed through ExceptionWrapper.wrapException like other
			// failures; nextEntry was saved beforehand, so the walk continues after an unlink.
			if (null == lastReturned)
				throw new IllegalStateException();
			lastReturned.unlinkDual((byte) 12);
			lastReturned = null;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "yi.remove(" + ')');
		}
	}

	void rewindIterator(byte flag) {
		try {
			nextEntry = list.sentinel.next;
			lastReturned = null;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "yi.w(" + ')');
		}
	}

	public Object advanceNode() {
		BaseNode node = nextEntry;
		if (list.sentinel == node) {
			node = null;
			nextEntry = null;
		} else
			nextEntry = node.next;
		lastReturned = node;
		return node;
	}

	public void removeLast() {
		if (null == lastReturned)
			throw new IllegalStateException();
		lastReturned.unlinkDual((byte) 28);
		lastReturned = null;
	}

	public BaseNode nextItemAlt() {
		this.rewindIterator((byte) -54);
		return (BaseNode) this.next();
	}

	public boolean hasMore() {
		return nextEntry != list.sentinel;
	}

	public boolean isNotAtEnd() {
		return nextEntry != list.sentinel;
	}

	void rewindToHead() {
		nextEntry = list.sentinel.next;
		lastReturned = null;
	}

	void restart() {
		nextEntry = list.sentinel.next;
		lastReturned = null;
	}

	public boolean hasRemaining() {
		return nextEntry != list.sentinel;
	}

	public NodeIterator2(ModeHandlerA linkedList) {
		try {
			lastReturned = null;
			list = linkedList;
			// Starts at the first real node; on an empty list that is the sentinel, so hasNext is
			// false at once.
			nextEntry = list.sentinel.next;
			lastReturned = null;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "yi.<init>(" + ')');
		}
	}

	public BaseNode nextAt(int index) {
		try {
			// Rewinds first, so any index yields the list's first node, or null when the list is
			// empty.
			this.rewindIterator((byte) -31);
			return (BaseNode) this.next();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "yi.m(" + ')');
		}
	}

	/** Rewinds and returns the first node (nextItem under the name the list walkers call). */
	public BaseNode first(byte dummy) {
		return this.nextItem();
	}
}
