/*
 * Keeps nodes in a circular doubly linked ring closed by a sentinel, so an empty list is the
 * sentinel pointing at itself and no insert or removal tests for null neighbours. Nodes go in at
 * the tail (linkAtTail, appendNodeC), at the head (appendNode, prependNode) or after any node
 * (linkAfter, insertAfter), and each insert first unlinks a node that is still in a list. Reading
 * uses one shared cursor: advanceHead or pollFirst returns the head and sets the cursor, then
 * pollCursor and the other cursor readers return nodes one by one until the sentinel ends the walk
 * and nulls the cursor. The clear methods unlink head after head and drop the cursor.
 */
package unnamed;

// Circular doubly linked list of chain nodes kept around a sentinel node.
public class NodeDeque {
   ChainNode cursor;
   ChainNode sentinel;
   public static Sprite sharedConfig;
   public static String label;

   public NodeDeque() {
      try {
         this.sentinel = new ChainNode();
         this.sentinel.next = this.sentinel;
         this.sentinel.prev = this.sentinel;
      } catch (RuntimeException e) {
         throw TracedException.wrap(e, new StringBuilder().append("yt.<init>(").append(')').toString());
      }
   }

   /**
    * True when the sentinel links to itself; isEmptyListB, isEmptyListC and isEmptyListD make the
    * same test.
    */
   public boolean isEmptyList() {
      return this.sentinel == this.sentinel.next;
   }

   public boolean isEmptyListB() {
      return this.sentinel.next == this.sentinel;
   }

   /**
    * Inserts before the sentinel, so the node becomes the new tail; a node whose prev is set is
    * unlinked first, so it is never in two lists at once.
    */
   public void appendNodeC(ChainNode node) {
      if (node.prev != null) {
         node.unlink((byte)-86);
      }

      node.prev = this.sentinel.prev;
      node.next = this.sentinel;
      // The neighbour writes must come after the node's own links, since they reach the neighbours
      // through node.prev and node.next.
      node.prev.next = node;
      node.next.prev = node;
   }

   /**
    * Unlinks the head until sentinel.next is the sentinel again, then nulls the cursor; on an
    * empty list it only nulls the cursor.
    */
   public void clearList(byte dummy) {
      try {
         while(true) {
            ChainNode first = this.sentinel.next;
            if (first == this.sentinel) {
               this.cursor = null;
               return;
            }

            first.unlink((byte)-123);
         }
      } catch (RuntimeException e) {
         throw TracedException.wrap(e, new StringBuilder().append("yt.z(").append(')').toString());
      }
   }

   /**
    * The same tail insert as appendNodeC, with failures wrapped in a TracedException.
    */
   public void linkAtTail(ChainNode node, int dummy) {
      try {
         if (node.prev != null) {
            node.unlink((byte)52);
         }

         node.prev = this.sentinel.prev;
         node.next = this.sentinel;
         node.prev.next = node;
         node.next.prev = node;
      } catch (RuntimeException e) {
         throw TracedException.wrap(e, new StringBuilder().append("yt.i(").append(')').toString());
      }
   }

   /** Appends node at the tail, as the friend-notification list is filled: linkAtTail. */
   public void add(ChainNode node, int dummy) {
      linkAtTail(node, dummy);
   }

   /**
    * Begins a forward walk: returns the head and points the cursor at the node after it, which is
    * the sentinel for a one-node list. On an empty list it returns null and nulls the cursor.
    * Nothing is removed.
    */
   public ChainNode advanceHead(int dummy) {
      try {
         ChainNode first = this.sentinel.next;
         ChainNode result;
         if (this.sentinel == first) {
            this.cursor = null;
            result = null;
         } else {
            this.cursor = first.next;
            result = first;
         }

         return result;
      } catch (RuntimeException e) {
         throw TracedException.wrap(e, new StringBuilder().append("yt.g(").append(')').toString());
      }
   }

   /**
    * The same emptying as clearList without the exception wrapping; drainAllB and clearAll do the
    * same.
    */
   public void drainAll() {
      while(true) {
         ChainNode first = this.sentinel.next;
         if (first == this.sentinel) {
            this.cursor = null;
            return;
         }

         first.unlink((byte)-46);
      }
   }

   public void drainAllB() {
      while(true) {
         ChainNode first = this.sentinel.next;
         if (first == this.sentinel) {
            this.cursor = null;
            return;
         }

         first.unlink((byte)-19);
      }
   }

   public boolean isEmptyListD() {
      return this.sentinel.next == this.sentinel;
   }

   /**
    * Unlinks and returns the head, or returns null when empty; unlike the clear methods it leaves
    * the cursor untouched.
    */
   public ChainNode removeFirst(int dummy) {
      try {
         ChainNode first = this.sentinel.next;
         if (this.sentinel == first) {
            return null;
         }

         first.unlink((byte)8);
         return first;
      } catch (RuntimeException e) {
         throw TracedException.wrap(e, new StringBuilder().append("yt.f(").append(')').toString());
      }
   }

   public void clearAll() {
      while(true) {
         ChainNode first = this.sentinel.next;
         if (first == this.sentinel) {
            this.cursor = null;
            return;
         }

         first.unlink((byte)-99);
      }
   }

   /**
    * Returns the cursor node and moves the cursor one step toward the tail. E.g. for [A,B]:
    * advanceHead gives A with the cursor on B, this gives B with the cursor on the sentinel, and
    * the next call returns null and nulls the cursor. The cursor is dereferenced, so a walk must
    * have been begun by advanceHead or pollFirst.
    */
   public ChainNode pollCursor(byte dummy) {
      try {
         ChainNode current = this.cursor;
         ChainNode result;
         if (current == this.sentinel) {
            this.cursor = null;
            result = null;
         } else {
            this.cursor = current.next;
            result = current;
         }

         return result;
      } catch (RuntimeException e) {
         throw TracedException.wrap(e, new StringBuilder().append("yt.w(").append(')').toString());
      }
   }

   /**
    * The same forward step as pollCursor, without the exception wrapping.
    */
   public ChainNode nextCursor() {
      ChainNode current = this.cursor;
      ChainNode result;
      if (this.sentinel == current) {
         this.cursor = null;
         result = null;
      } else {
         this.cursor = current.next;
         result = current;
      }

      return result;
   }

   /**
    * Moves every node of this list to the head of target, each in turn (so the last one moved, this list's tail,
    * becomes target's head), and leaves this list empty. The menu's re-sort (RenderableEntity.handleInput) splices
    * its options back so: the last-added option, then the one before, ahead of the entries it left in place (Cancel,
    * type 1000 and up), and the second list's ahead of the first's; the head is the default option.
    */
   public void spliceAllTo(NodeDeque target, int dummy) {
      // The loop re-reads sentinel.next rather than node.next, because prependNode unlinks the
      // node from this list before linking it into target, so node.next already points into
      // target.
      for (ChainNode node = this.sentinel.next; node != this.sentinel; node = this.sentinel.next) {
         target.prependNode(node);
      }
      // Ends any walk over this list, as its nodes now belong to target.
      this.cursor = null;
   }

   /**
    * Inserts right after the sentinel, making the node the new head; e.g. prepending X to [A,B]
    * gives [X,A,B].
    */
   public void prependNode(ChainNode node) {
      if (null != node.prev) {
         node.unlink((byte)27);
      }

      node.prev = this.sentinel;
      node.next = this.sentinel.next;
      node.prev.next = node;
      node.next.prev = node;
   }

   /**
    * Nothing is removed: it starts a forward walk exactly like advanceHead, as does pollFirstB.
    */
   public ChainNode pollFirst() {
      ChainNode first = this.sentinel.next;
      ChainNode result;
      if (this.sentinel == first) {
         this.cursor = null;
         result = null;
      } else {
         this.cursor = first.next;
         result = first;
      }

      return result;
   }

   /**
    * This steps forward like pollCursor, since the cursor moves to current.next; takeCursorPrevB
    * and takeCursorPrevC do the same.
    */
   public ChainNode takeCursorPrev() {
      ChainNode current = this.cursor;
      ChainNode result;
      if (this.sentinel == current) {
         this.cursor = null;
         result = null;
      } else {
         this.cursor = current.next;
         result = current;
      }

      return result;
   }

   public ChainNode takeCursorPrevB() {
      ChainNode current = this.cursor;
      ChainNode result;
      if (this.sentinel == current) {
         this.cursor = null;
         result = null;
      } else {
         this.cursor = current.next;
         result = current;
      }

      return result;
   }

   public boolean isEmptyListC(int dummy) {
      try {
         return this.sentinel.next == this.sentinel;
      } catch (RuntimeException e) {
         throw TracedException.wrap(e, new StringBuilder().append("yt.m(").append(')').toString());
      }
   }

   /**
    * This inserts at the head, like prependNode: inserting X into [A,B] gives [X,A,B], not
    * [A,B,X].
    */
   public void appendNode(ChainNode node, byte dummy) {
      try {
         if (null != node.prev) {
            node.unlink((byte)-20);
         }

         node.prev = this.sentinel;
         node.next = this.sentinel.next;
         node.prev.next = node;
         node.next.prev = node;
      } catch (RuntimeException e) {
         throw TracedException.wrap(e, new StringBuilder().append("yt.t(").append(')').toString());
      }
   }

   public ChainNode pollFirstB() {
      ChainNode first = this.sentinel.next;
      ChainNode result;
      if (this.sentinel == first) {
         this.cursor = null;
         result = null;
      } else {
         this.cursor = first.next;
         result = first;
      }

      return result;
   }

   /**
    * Links node directly after anchor, which may be the sentinel (making a new head) or any node
    * of a list; insertAfter is identical. The node is unlinked first if it is still in a list.
    */
   public static void linkAfter(ChainNode node, ChainNode anchor) {
      if (null != node.prev) {
         node.unlink((byte)-88);
      }

      node.prev = anchor;
      node.next = anchor.next;
      node.prev.next = node;
      node.next.prev = node;
   }

   public static void insertAfter(ChainNode node, ChainNode anchor) {
      if (null != node.prev) {
         node.unlink((byte)-119);
      }

      node.prev = anchor;
      node.next = anchor.next;
      node.prev.next = node;
      node.next.prev = node;
   }

   public ChainNode takeCursorPrevC() {
      ChainNode current = this.cursor;
      ChainNode result;
      if (this.sentinel == current) {
         this.cursor = null;
         result = null;
      } else {
         this.cursor = current.next;
         result = current;
      }

      return result;
   }

   /**
    * Builds a new nine-entry array on each call, in the fixed order FIRST to NINTH, so a caller
    * that changes its array does not affect other callers.
    */
   public static Category[] orderedStates(int dummy) {
      try {
         return new Category[]{Category.FIRST, Category.SECOND, Category.THIRD, Category.FOURTH, Category.FIFTH, Category.SIXTH, Category.SEVENTH, Category.EIGHTH, Category.NINTH};
      } catch (RuntimeException e) {
         throw TracedException.wrap(e, new StringBuilder().append("yt.z(").append(')').toString());
      }
   }

   /** The head, starting a forward walk (advanceHead under the name the list walkers call). */
   public ChainNode first(int dummy) {
      return this.advanceHead(dummy);
   }

   /** The next node of the forward walk (pollCursor under the name the list walkers call). */
   public ChainNode next(byte dummy) {
      return this.pollCursor(dummy);
   }

   /** Inserts the node as the new head (appendNode under the name its callers use). */
   public void addFirst(ChainNode node, byte dummy) {
      this.appendNode(node, dummy);
   }

   /** advanceHead under the name the menu drawing (FrameInterpolator) calls. */
   public ChainNode getHead(int dummy) {
      return this.advanceHead(dummy);
   }

   /** pollCursor under the name the menu drawing (FrameInterpolator) calls. */
   public ChainNode getNext(byte dummy) {
      return this.pollCursor(dummy);
   }

   /** clearList under the name the menu re-sort (RenderableEntity.handleInput) calls. */
   public void clearNodes(byte dummy) {
      this.clearList(dummy);
   }
}
