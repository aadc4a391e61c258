/*
 * Holds entries in a circular doubly linked ring closed by a sentinel and exposes them through
 * java.util.Collection and Iterable as well as through cursor walks. The ring is empty when the
 * sentinel's next is itself; adds go before the sentinel, to the tail, and a node still linked
 * elsewhere is unlinked first. One cursor field serves two walk directions: stepForward, pollFirst
 * and takeNext go head to tail, while stepBackward, stepFirst, pollCursor and the takeCursorPrev
 * methods go tail to head, so a walk must go on with the reader of its own direction. Splicing
 * moves a run of nodes to another list's end by relinking only its ends. contains, remove, addAll,
 * containsAll, removeAll and retainAll always throw.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;

// Circular doubly linked list of entries kept around a sentinel node.
public class PacketSink implements Iterable, Collection {
   /**
    * Position of the current walk: the next node to return, the sentinel once the walk has passed
    * its last node, or null when no walk is active.
    */
   Node2 cursor;
   /**
    * The ring's closing node, never returned as an entry; read directly by the iterator and by
    * spliceRange on a target list.
    */
   public Node2 sentinel;
   public static ResourceIndex shared;

   public PacketSink() {
      try {
         this.sentinel = new Node2();
         this.sentinel.next = this.sentinel;
         this.sentinel.prev = this.sentinel;
      } catch (RuntimeException e) {
         throw TracedException.wrap(e, new StringBuilder().append("yr.<init>(").append(')').toString());
      }
   }

   /**
    * Each call makes a new iterator starting at the current head; it neither reads nor changes the
    * shared cursor.
    */
   public Iterator iterator() {
      try {
         return new NodeListIterator(this);
      } catch (RuntimeException e) {
         throw TracedException.wrap(e, new StringBuilder().append("yr.iterator(").append(')').toString());
      }
   }

   public Iterator newIterator() {
      return new NodeListIterator(this);
   }

   /**
    * Collection's emptiness test, answered by the sentinel test in checkEmpty without walking the
    * ring.
    */
   public boolean isEmpty() {
      try {
         return this.checkEmpty((byte)35);
      } catch (RuntimeException e) {
         throw TracedException.wrap(e, new StringBuilder().append("yr.isEmpty(").append(')').toString());
      }
   }

   /**
    * Starts a backward walk by returning the tail, as peekNextFirst and stepFirst also do.
    */
   public Node2 peekNextFirstB() {
      return this.stepBackward((Node2)null, 1310716315);
   }

   /**
    * Links node just before anchor; with the sentinel as anchor this appends at the tail.
    * linkBefore is identical.
    */
   public static void linkBeforeStatic(Node2 node, Node2 anchor) {
      if (node.prev != null) {
         node.unlink((byte)8);
      }

      node.prev = anchor.prev;
      node.next = anchor;
      node.prev.next = node;
      node.next.prev = node;
   }

   public static void linkBefore(Node2 node, Node2 anchor) {
      if (node.prev != null) {
         node.unlink((byte)8);
      }

      node.prev = anchor.prev;
      node.next = anchor;
      node.prev.next = node;
      node.next.prev = node;
   }

   public Node2 advanceFirst() {
      return this.stepForward((Node2)null, -1438022341);
   }

   public Object[] copyNodesA() {
      return this.toNodeArray(-1305083098);
   }

   /**
    * Writes the nodes, head first, into the given array from index 0 and returns that same array.
    * It never allocates, so the array needs at least size() slots or the write past its end fails,
    * and slots after the last node keep what they held.
    */
   public Object[] toArray(Object[] array) {
      try {
         int index = 0;
         Node2 node = this.sentinel.next;

         while(this.sentinel != node) {
            array[index++] = node;
            node = node.next;
         }

         return array;
      } catch (RuntimeException e) {
         throw TracedException.wrap(e, new StringBuilder().append("yr.toArray(").append(')').toString());
      }
   }

   /**
    * Always throws; entries are added one at a time through add.
    */
   public boolean addAll(Collection collection) {
      try {
         throw new RuntimeException();
      } catch (RuntimeException e) {
         throw TracedException.wrap(e, new StringBuilder().append("yr.addAll(").append(')').toString());
      }
   }

   /**
    * Each of the rejectBulk and rejectItem methods throws on any call.
    */
   public boolean rejectBulkD(Collection collection) {
      throw new RuntimeException();
   }

   public boolean rejectBulkS(Collection collection) {
      throw new RuntimeException();
   }

   public boolean rejectBulkR(Collection collection) {
      throw new RuntimeException();
   }

   public boolean rejectBulkP(Collection collection) {
      throw new RuntimeException();
   }

   public boolean rejectBulkQ(Collection collection) {
      throw new RuntimeException();
   }

   public boolean rejectBulkL(Collection collection) {
      throw new RuntimeException();
   }

   public boolean rejectBulkI(Collection collection) {
      throw new RuntimeException();
   }

   public boolean rejectBulkK(Collection collection) {
      throw new RuntimeException();
   }

   public boolean rejectBulkF(Collection collection) {
      throw new RuntimeException();
   }

   public boolean rejectBulkX(Collection collection) {
      throw new RuntimeException();
   }

   /**
    * Unlinks the head until the sentinel links to itself; the cursor is not reset. clear,
    * clearAll, clearAllB, clearQuick and clearQuickB empty the list the same way.
    */
   public void clearNodes(byte dummy) {
      try {
         while(this.sentinel.next != this.sentinel) {
            this.sentinel.next.unlink((byte)8);
         }
      } catch (RuntimeException e) {
         throw TracedException.wrap(e, new StringBuilder().append("yr.z(").append(')').toString());
      }
   }

   public boolean containsAll(Collection collection) {
      try {
         throw new RuntimeException();
      } catch (RuntimeException e) {
         throw TracedException.wrap(e, new StringBuilder().append("yr.containsAll(").append(')').toString());
      }
   }

   /**
    * Inserts before the sentinel, so the node becomes the new tail. A node with a non-null prev is
    * unlinked first, so adding a node already here moves it to the end: adding A to [A,B] gives
    * [B,A].
    */
   public void linkAtTail(Node2 node, int dummy) {
      try {
         if (node.prev != null) {
            node.unlink((byte)8);
         }

         node.prev = this.sentinel.prev;
         node.next = this.sentinel;
         node.prev.next = node;
         node.next.prev = node;
      } catch (RuntimeException e) {
         throw TracedException.wrap(e, new StringBuilder().append("yr.i(").append(')').toString());
      }
   }

   /**
    * Counts by walking the whole ring, so each call costs time in proportion to the number of
    * entries; countEntries, elementCount and sizeOfList do the same.
    */
   public int size() {
      try {
         return this.countNodes((byte)-17);
      } catch (RuntimeException e) {
         throw TracedException.wrap(e, new StringBuilder().append("yr.size(").append(')').toString());
      }
   }

   /**
    * Returns a new Node2 array sized to the current count, head first, as the copyNodes methods
    * also do.
    */
   public Object[] toArray() {
      try {
         return this.toNodeArray(-1305083098);
      } catch (RuntimeException e) {
         throw TracedException.wrap(e, new StringBuilder().append("yr.toArray(").append(')').toString());
      }
   }

   public boolean retainAll(Collection collection) {
      try {
         throw new RuntimeException();
      } catch (RuntimeException e) {
         throw TracedException.wrap(e, new StringBuilder().append("yr.retainAll(").append(')').toString());
      }
   }

   public boolean removeAll(Collection collection) {
      try {
         throw new RuntimeException();
      } catch (RuntimeException e) {
         throw TracedException.wrap(e, new StringBuilder().append("yr.removeAll(").append(')').toString());
      }
   }

   public boolean contains(Object item) {
      try {
         throw new RuntimeException();
      } catch (RuntimeException e) {
         throw TracedException.wrap(e, new StringBuilder().append("yr.contains(").append(')').toString());
      }
   }

   public boolean remove(Object item) {
      try {
         throw new RuntimeException();
      } catch (RuntimeException e) {
         throw TracedException.wrap(e, new StringBuilder().append("yr.remove(").append(')').toString());
      }
   }

   public void clear() {
      try {
         this.clearNodes((byte)103);
      } catch (RuntimeException e) {
         throw TracedException.wrap(e, new StringBuilder().append("yr.clear(").append(')').toString());
      }
   }

   public void clearAll() {
      this.clearNodes((byte)57);
   }

   public void clearAllB() {
      this.clearNodes((byte)9);
   }

   /**
    * This starts a backward walk: it returns the tail and points the cursor at the node before it.
    */
   public Node2 stepFirst(int dummy) {
      try {
         return this.stepBackward((Node2)null, 1310716315);
      } catch (RuntimeException e) {
         throw TracedException.wrap(e, new StringBuilder().append("yr.x(").append(')').toString());
      }
   }

   /**
    * Returns start, or the tail when start is null, and moves the cursor one step toward the head.
    * E.g. for [A,B,C] with null it returns C and leaves the cursor on B. An empty list, or the
    * sentinel as start, returns null and nulls the cursor. stepBackwardB and stepBackwardC are
    * identical.
    */
   Node2 stepBackward(Node2 start, int dummy) {
      try {
         Node2 node;
         if (start == null) {
            node = this.sentinel.prev;
         } else {
            node = start;
         }

         if (node == this.sentinel) {
            this.cursor = null;
            return null;
         } else {
            this.cursor = node.prev;
            return node;
         }
      } catch (RuntimeException e) {
         throw TracedException.wrap(e, new StringBuilder().append("yr.s(").append(')').toString());
      }
   }

   Node2 stepBackwardB(Node2 start) {
      Node2 node;
      if (start == null) {
         node = this.sentinel.prev;
      } else {
         node = start;
      }

      if (node == this.sentinel) {
         this.cursor = null;
         return null;
      } else {
         this.cursor = node.prev;
         return node;
      }
   }

   Node2 stepBackwardC(Node2 start) {
      Node2 node;
      if (start == null) {
         node = this.sentinel.prev;
      } else {
         node = start;
      }

      if (node == this.sentinel) {
         this.cursor = null;
         return null;
      } else {
         this.cursor = node.prev;
         return node;
      }
   }

   /**
    * Moves every entry to the end of target in its order and leaves this list empty, e.g. [A,B]
    * into [X] gives [X,A,B]. An empty list is skipped. moveAllToB and moveAllToC do the same.
    */
   public void moveAllTo(PacketSink target) {
      if (this.sentinel.next != this.sentinel) {
         this.spliceRange(target, this.sentinel.next, (byte)24);
      }

   }

   public void moveAllToB(PacketSink target) {
      if (this.sentinel.next != this.sentinel) {
         this.spliceRange(target, this.sentinel.next, (byte)111);
      }

   }

   public void moveAllToC(PacketSink target, int dummy) {
      try {
         if (this.sentinel.next != this.sentinel) {
            this.spliceRange(target, this.sentinel.next, (byte)37);
         }
      } catch (RuntimeException e) {
         throw TracedException.wrap(e, new StringBuilder().append("yr.g(").append(')').toString());
      }
   }

   // Moves the nodes from start up to this list's tail onto the end of target.
   void spliceRange(PacketSink target, Node2 start, byte dummy) {
      try {
         Node2 tail = this.sentinel.prev;
         // This list is cut first, so it now ends at the node before start; the moved run keeps
         // its inner links.
         this.sentinel.prev = start.prev;
         start.prev.next = this.sentinel;
         if (start != this.sentinel) {
            // The run is hooked after target's old tail, and its last node is then closed onto
            // target's sentinel.
            start.prev = target.sentinel.prev;
            start.prev.next = start;
            tail.next = target.sentinel;
            target.sentinel.prev = tail;
         }
      } catch (RuntimeException e) {
         throw TracedException.wrap(e, new StringBuilder().append("yr.f(").append(')').toString());
      }
   }

   /**
    * Returns the cursor node and moves the cursor one step toward the head, going on with a walk
    * begun by stepBackward or stepFirst. Past the head it returns null and nulls the cursor; the
    * cursor is dereferenced, so a walk must be active.
    */
   public Node2 pollCursor() {
      Node2 current = this.cursor;
      Node2 result;
      if (this.sentinel == current) {
         this.cursor = null;
         result = null;
      } else {
         this.cursor = current.prev;
         result = current;
      }

      return result;
   }

   public int countEntries() {
      return this.countNodes((byte)-18);
   }

   public int elementCount() {
      return this.countNodes((byte)-13);
   }

   public boolean rejectItem(Object item) {
      throw new RuntimeException();
   }

   public boolean rejectItemB(Object item) {
      throw new RuntimeException();
   }

   public boolean rejectItemC(Object item) {
      throw new RuntimeException();
   }

   public boolean rejectItemD(Object item) {
      throw new RuntimeException();
   }

   public boolean rejectN(Object item) {
      throw new RuntimeException();
   }

   public int sizeOfList() {
      return this.countNodes((byte)83);
   }

   /**
    * True when the sentinel links to itself; checkEmptyB and isEmptyQuick use this test.
    */
   public boolean checkEmpty(byte dummy) {
      try {
         return this.sentinel == this.sentinel.next;
      } catch (RuntimeException e) {
         throw TracedException.wrap(e, new StringBuilder().append("yr.r(").append(')').toString());
      }
   }

   public boolean checkEmptyB() {
      return this.checkEmpty((byte)75);
   }

   public Object[] copyNodesB() {
      return this.toNodeArray(-1305083098);
   }

   public void clearQuick() {
      while(this.sentinel.next != this.sentinel) {
         this.sentinel.next.unlink((byte)8);
      }

   }

   public void clearQuickB() {
      while(this.sentinel.next != this.sentinel) {
         this.sentinel.next.unlink((byte)8);
      }

   }

   public boolean isEmptyQuick() {
      return this.checkEmpty((byte)19);
   }

   public int identityHash() {
      return super.hashCode();
   }

   /**
    * Equality and hashCode stay Object identity, so two lists holding the same entries are not
    * equal; the identityHash and equalsIdentity methods give the same answers.
    */
   public boolean equals(Object other) {
      try {
         return super.equals(other);
      } catch (RuntimeException e) {
         throw TracedException.wrap(e, new StringBuilder().append("yr.equals(").append(')').toString());
      }
   }

   public int hashCode() {
      try {
         return super.hashCode();
      } catch (RuntimeException e) {
         throw TracedException.wrap(e, new StringBuilder().append("yr.hashCode(").append(')').toString());
      }
   }

   /**
    * Counts the same way as countNodes, without the exception wrapping; countPlainB is identical.
    */
   public int countPlain() {
      int count = 0;
      Node2 node = this.sentinel.next;

      while(node != this.sentinel) {
         ++count;
         node = node.next;
      }

      return count;
   }

   public int countPlainB() {
      int count = 0;
      Node2 node = this.sentinel.next;

      while(node != this.sentinel) {
         ++count;
         node = node.next;
      }

      return count;
   }

   public void linkAtTailC(Node2 node) {
      if (node.prev != null) {
         node.unlink((byte)8);
      }

      node.prev = this.sentinel.prev;
      node.next = this.sentinel;
      node.prev.next = node;
      node.next.prev = node;
   }

   public Object[] copyNodesD() {
      return this.toNodeArray(-1305083098);
   }

   public Node2 peekNextFirst() {
      return this.stepBackward((Node2)null, 1310716315);
   }

   /**
    * Fills an array sized by a first count, head first, like toNodeArray; nodeArrayPlainB is
    * identical.
    */
   Node2[] nodeArrayPlain() {
      Node2[] nodes = new Node2[this.countNodes((byte)16)];
      int index = 0;

      for(Node2 node = this.sentinel.next; node != this.sentinel; node = node.next) {
         nodes[index++] = node;
      }

      return nodes;
   }

   Node2[] nodeArrayPlainB() {
      Node2[] nodes = new Node2[this.countNodes((byte)30)];
      int index = 0;

      for(Node2 node = this.sentinel.next; node != this.sentinel; node = node.next) {
         nodes[index++] = node;
      }

      return nodes;
   }

   void spliceNodeTo(PacketSink target, Node2 start) {
      Node2 tail = this.sentinel.prev;
      this.sentinel.prev = start.prev;
      start.prev.next = this.sentinel;
      if (start != this.sentinel) {
         start.prev = target.sentinel.prev;
         start.prev.next = start;
         tail.next = target.sentinel;
         target.sentinel.prev = tail;
      }

   }

   /**
    * Always returns true, which Collection.add takes to mean the list changed; addNodeB and
    * addNodeC append the same way.
    */
   boolean addNode(Node2 node, byte dummy) {
      try {
         this.linkAtTail(node, 1511233959);
         return true;
      } catch (RuntimeException e) {
         throw TracedException.wrap(e, new StringBuilder().append("yr.b(").append(')').toString());
      }
   }

   /**
    * Returns start, or the head when start is null, and points the cursor at the node after it;
    * e.g. for [A,B,C] with null it returns A and leaves the cursor on B. Reaching the sentinel
    * returns null and nulls the cursor. stepForwardB is identical.
    */
   Node2 stepForward(Node2 start, int dummy) {
      try {
         Node2 node;
         if (start == null) {
            node = this.sentinel.next;
         } else {
            node = start;
         }

         if (node == this.sentinel) {
            this.cursor = null;
            return null;
         } else {
            this.cursor = node.next;
            return node;
         }
      } catch (RuntimeException e) {
         throw TracedException.wrap(e, new StringBuilder().append("yr.m(").append(')').toString());
      }
   }

   Node2 stepForwardB(Node2 start) {
      Node2 node;
      if (start == null) {
         node = this.sentinel.next;
      } else {
         node = start;
      }

      if (node == this.sentinel) {
         this.cursor = null;
         return null;
      } else {
         this.cursor = node.next;
         return node;
      }
   }

   /**
    * The item is cast to Node2, so any other type fails with a ClassCastException, wrapped like
    * the other failures here; addObject and addObjectB do the same.
    */
   public boolean add(Object item) {
      try {
         return this.addNode((Node2)item, (byte)-30);
      } catch (RuntimeException e) {
         throw TracedException.wrap(e, new StringBuilder().append("yr.add(").append(')').toString());
      }
   }

   public boolean addObject(Object item) {
      return this.addNode((Node2)item, (byte)-87);
   }

   public boolean addObjectB(Object item) {
      return this.addNode((Node2)item, (byte)-77);
   }

   /**
    * Returns the cursor node and moves the cursor toward the tail, going on with a walk begun by
    * stepForward or pollFirst. After the last entry it returns null and nulls the cursor, so a
    * later call needs a new walk. takeNextB is identical.
    */
   public Node2 takeNext(byte dummy) {
      try {
         Node2 current = this.cursor;
         Node2 result;
         if (current == this.sentinel) {
            this.cursor = null;
            result = null;
         } else {
            this.cursor = current.next;
            result = current;
         }

         return result;
      } catch (RuntimeException e) {
         throw TracedException.wrap(e, new StringBuilder().append("yr.d(").append(')').toString());
      }
   }

   public Node2 takeNextB() {
      Node2 current = this.cursor;
      Node2 result;
      if (current == this.sentinel) {
         this.cursor = null;
         result = null;
      } else {
         this.cursor = current.next;
         result = current;
      }

      return result;
   }

   /**
    * Counts first and then fills an array of exactly that size, head first; an empty list gives a
    * zero-length array.
    */
   Node2[] toNodeArray(int dummy) {
      try {
         Node2[] nodes = new Node2[this.countNodes((byte)59)];
         int index = 0;

         for(Node2 node = this.sentinel.next; node != this.sentinel; node = node.next) {
            nodes[index++] = node;
         }

         return nodes;
      } catch (RuntimeException e) {
         throw TracedException.wrap(e, new StringBuilder().append("yr.q(").append(')').toString());
      }
   }

   public Object[] copyNodesC() {
      return this.toNodeArray(-1305083098);
   }

   public Object[] copyNodesE() {
      return this.toNodeArray(-1305083098);
   }

   void spliceNode(PacketSink target, Node2 start) {
      Node2 tail = this.sentinel.prev;
      this.sentinel.prev = start.prev;
      start.prev.next = this.sentinel;
      if (start != this.sentinel) {
         start.prev = target.sentinel.prev;
         start.prev.next = start;
         tail.next = target.sentinel;
         target.sentinel.prev = tail;
      }

   }

   /**
    * Walks from the head until the ring closes at the sentinel; an empty list gives 0.
    */
   public int countNodes(byte dummy) {
      try {
         int count = 0;
         Node2 node = this.sentinel.next;

         while(node != this.sentinel) {
            ++count;
            node = node.next;
         }

         return count;
      } catch (RuntimeException e) {
         throw TracedException.wrap(e, new StringBuilder().append("yr.y(").append(')').toString());
      }
   }

   boolean addNodeB(Node2 node) {
      this.linkAtTail(node, 1469286187);
      return true;
   }

   boolean addNodeC(Node2 node) {
      this.linkAtTail(node, 2129114996);
      return true;
   }

   public int identityHashAlt() {
      return super.hashCode();
   }

   public void linkAtTailB(Node2 node) {
      if (node.prev != null) {
         node.unlink((byte)8);
      }

      node.prev = this.sentinel.prev;
      node.next = this.sentinel;
      node.prev.next = node;
      node.next.prev = node;
   }

   /**
    * The same backward step as pollCursor; takeCursorPrevC, takeCursorPrev and takeCursorPrevD are
    * identical.
    */
   public Node2 takeCursorPrevB() {
      Node2 current = this.cursor;
      Node2 result;
      if (this.sentinel == current) {
         this.cursor = null;
         result = null;
      } else {
         this.cursor = current.prev;
         result = current;
      }

      return result;
   }

   public Node2 takeCursorPrevC() {
      Node2 current = this.cursor;
      Node2 result;
      if (this.sentinel == current) {
         this.cursor = null;
         result = null;
      } else {
         this.cursor = current.prev;
         result = current;
      }

      return result;
   }

   public Node2 takeCursorPrev(int dummy) {
      try {
         Node2 current = this.cursor;
         Node2 result;
         if (this.sentinel == current) {
            this.cursor = null;
            result = null;
         } else {
            this.cursor = current.prev;
            result = current;
         }

         return result;
      } catch (RuntimeException e) {
         throw TracedException.wrap(e, new StringBuilder().append("yr.o(").append(')').toString());
      }
   }

   /**
    * Unlinks and returns the head, or returns null for an empty list; the cursor is left as it is.
    * pollFirstNodeB and removeFirst do the same.
    */
   public Node2 pollFirstNode() {
      Node2 first = this.sentinel.next;
      Node2 result;
      if (first == this.sentinel) {
         result = null;
      } else {
         first.unlink((byte)8);
         result = first;
      }

      return result;
   }

   public Node2 pollFirstNodeB() {
      Node2 first = this.sentinel.next;
      Node2 result;
      if (first == this.sentinel) {
         result = null;
      } else {
         first.unlink((byte)8);
         result = first;
      }

      return result;
   }

   public Node2 removeFirst(byte dummy) {
      try {
         Node2 first = this.sentinel.next;
         Node2 result;
         if (first == this.sentinel) {
            result = null;
         } else {
            first.unlink((byte)8);
            result = first;
         }

         return result;
      } catch (RuntimeException e) {
         throw TracedException.wrap(e, new StringBuilder().append("yr.j(").append(')').toString());
      }
   }

   /**
    * Nothing is removed: it starts a forward walk, returning the head and pointing the cursor past
    * it.
    */
   public Node2 pollFirst(int dummy) {
      try {
         return this.stepForward((Node2)null, 157809015);
      } catch (RuntimeException e) {
         throw TracedException.wrap(e, new StringBuilder().append("yr.w(").append(')').toString());
      }
   }

   public boolean equalsIdentity(Object other) {
      return super.equals(other);
   }

   public boolean equalsIdentityC(Object other) {
      return super.equals(other);
   }

   public boolean equalsIdentityB(Object other) {
      return super.equals(other);
   }

   public boolean equalsIdentityD(Object other) {
      return super.equals(other);
   }

   public boolean equalsIdentityE(Object other) {
      return super.equals(other);
   }

   public Node2 takeCursorPrevD() {
      Node2 current = this.cursor;
      Node2 result;
      if (this.sentinel == current) {
         this.cursor = null;
         result = null;
      } else {
         this.cursor = current.prev;
         result = current;
      }

      return result;
   }

   /**
    * The same fill as toArray(Object[]): it needs room for every entry and leaves later slots
    * alone; copyIntoB is identical.
    */
   public Object[] copyIntoA(Object[] array) {
      int index = 0;
      Node2 node = this.sentinel.next;

      while(this.sentinel != node) {
         array[index++] = node;
         node = node.next;
      }

      return array;
   }

   public Object[] copyIntoB(Object[] array) {
      int index = 0;
      Node2 node = this.sentinel.next;

      while(this.sentinel != node) {
         array[index++] = node;
         node = node.next;
      }

      return array;
   }

   /**
    * Takes the string on top of the frame's object stack, drops its last character when
    * ScriptLookup.readIntArrayIfY returns non-null for it (e.g. "abc" becomes "ab"), and stores
    * the parsed arguments in the table.
    */
   static final void applyParsedKey(ColorTable table, ScriptContext context, ScriptFrame frame, int dummy) {
      try {
         // Pops the top string off the frame's object stack; the stack size is kept scaled by a multiplier.
         String text = (String)frame.stringStack[(frame.objSp -= -1703722911) * 201286561];
         if (ScriptLookup.readIntArrayIfY(text, frame, 212298313) != null) {
            text = text.substring(0, text.length() - 1);
         }

         table.resolvedValue = StringUtils.parseArguments(text, frame, (byte)-8);
         // Set only after resolvedValue is stored, so a parse that throws leaves the flag as it
         // was.
         table.dataReady = true;
      } catch (RuntimeException e) {
         throw TracedException.wrap(e, new StringBuilder().append("yr.pv(").append(')').toString());
      }
   }
   /** Starts a forward walk at the head and returns the head, or null for an empty list: pollFirst under the name most callers use. */
   public Node2 first(int dummy) {
      return pollFirst(dummy);
   }

   /** The next entry of the forward walk started by first, or null at the end: takeNext under the name most callers use. */
   public Node2 next(byte dummy) {
      return takeNext(dummy);
   }

   /** next under the int-dummy form some walkers call (GameOverlay's pile walk). */
   public Node2 next(int dummy) {
      // The int is narrowed to byte; takeNext's result does not depend on it.
      return takeNext((byte) dummy);
   }
   /** Walks the entries of a list from head to tail; remove unlinks the entry last returned. */
   static final class NodeListIterator implements Iterator {
      final PacketSink list;
      /**
       * The node the next call to next returns, or the sentinel once the walk is done.
       */
      Node2 nextEntry;
      Node2 lastReturned;

      NodeListIterator(PacketSink list) {
         this.list = list;
         // The head is captured here; since hasNext compares against the sentinel, entries
         // appended at the tail before the walk ends are still reached.
         this.nextEntry = list.sentinel.next;
      }

      public boolean hasNext() {
         return this.nextEntry != this.list.sentinel;
      }

      public Object next() {
         Node2 current = this.nextEntry;
         if (current == this.list.sentinel) {
            throw new java.util.NoSuchElementException();
         }
         // nextEntry advances before returning, so unlinking the returned node through remove does
         // not break the walk.
         this.nextEntry = current.next;
         this.lastReturned = current;
         return current;
      }

      public void remove() {
         // remove before any next, or twice after one next, throws.
         if (this.lastReturned == null) {
            throw new IllegalStateException();
         }
         this.lastReturned.unlink((byte) 0);
         // Cleared so a second remove without a new next is refused.
         this.lastReturned = null;
      }
   }

   /** Appends the node at the tail: linkAtTail under the name the request queues use. */
   public void addLast(Node2 node, int dummy) {
      linkAtTail(node, dummy);
   }

   /** Starts a forward walk and returns the head: pollFirst under the name the request queues use. */
   public Node2 peekFirst(byte dummy) {
      return pollFirst(0);
   }

   /** The next entry of the forward walk: takeNext under the name the request queues use. */
   public Node2 peekNext(int dummy) {
      return takeNext((byte) 0);
   }

   /** Starts a forward walk and returns the head: pollFirst under the name the menu lists' walkers (FrameInterpolator, MapRotationHelper) use. */
   public Node2 getFirst(byte dummy) {
      return pollFirst(0);
   }

   public Node2 getFirst(int dummy) {
      return pollFirst(0);
   }

   /** The next entry of the forward walk: takeNext under the name the menu lists' walkers use. */
   public Node2 getNext(int dummy) {
      return takeNext((byte) 0);
   }

   public Node2 getNext(byte dummy) {
      return takeNext((byte) 0);
   }

   /** Starts a forward walk and returns the head: pollFirst under the name GameOverlay's marker queue uses. */
   public Node2 head(int dummy) {
      return pollFirst(dummy);
   }

   /** Empties the list: clearNodes (the byte-dummy clear). */
   public void clear(byte dummy) {
      clearNodes(dummy);
   }

   /** Appends the node at the tail: linkAtTail (the int-dummy add). */
   public void add(Node2 node, int dummy) {
      linkAtTail(node, dummy);
   }

   /** Removes and returns the head (the oldest entry): removeFirst under the name MouseInput calls. */
   public Node2 pollHead(byte dummy) {
      return removeFirst(dummy);
   }

   /** Removes and returns the head: removeFirst under the name Mode2's script event queues are drained with. */
   public Node2 poll(byte dummy) {
      return removeFirst(dummy);
   }

   /** Appends the node at the tail: linkAtTail under the name ZoneUpdate queues a script event with. */
   public void enqueue(Node2 node, int dummy) {
      linkAtTail(node, dummy);
   }
}
