/*
 * Keeps a binary min-heap of WidgetHandle nodes in an array, plus a HashMap from each element to
 * its node so contains and removal of an arbitrary element need no scan. Insertion appends at the
 * first free slot and sifts up, head removal moves the last node to the root and sifts down, and
 * arbitrary removal fills the hole with the last node and sifts it whichever way restores order.
 * Ordering uses the comparator when one is given, otherwise the elements' natural order. The
 * element count and each node's index field are kept scaled, and every read converts them back.
 * Many public methods repeat the same steps under other names; the overridden Queue methods
 * rethrow RuntimeExceptions through ExceptionWrapper, the rest let them propagate.
 */
package unnamed;

import java.util.AbstractQueue;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class IndexedPriorityQueue extends AbstractQueue {

    // Element count, stored scaled; multiply by -279128639 to read it.
    int count;
    /**
     * Maps each element to its heap node; keys go by equals and hashCode, so two equal elements
     * can never be queued together.
     */
    Map indexMap;
    /**
     * Null means natural ordering, in which case every element must implement Comparable or the
     * sift steps throw ClassCastException.
     */
    final Comparator comparator;
    /**
     * Slots 0 to size minus one hold nodes with parent-not-greater-than-child order; slots past
     * the end are nulled on removal.
     */
    WidgetHandle[] heap;
    /**
     * Changed on every insertion and removal; lookups, peeks and size queries leave it alone.
     */
    int modCount;

    /**
     * Same decoded count as size().
     */
    public int currentSize() {
        return this.count * -279128639;
    }

    /**
     * capacity is only the starting array length; zero is accepted because grow turns length 0
     * into 1, while a negative value fails in the array allocation.
     */
    public IndexedPriorityQueue(int capacity, Comparator comparator) {
        super();

        try {
            this.modCount = 0;
            this.heap = new WidgetHandle[capacity];
            this.indexMap = new HashMap();
            this.comparator = comparator;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "aqf.<init>(" + ')');
        }
    }

    /**
     * Moves the node at index toward the leaves until neither child is smaller, keeping a
     * hole-based walk: children shift up and the moving node is written once at the end.
     */
    void siftDown(int index, int marker) {
        try {
            WidgetHandle moving = this.heap[index];
            // Slots below half have at least a left child; with 5 elements half is 2, so slots 0
            // and 1 are inner nodes and 2 to 4 are leaves.
            int half = this.count * -279128639 >>> 1;
            int child;

            for (; index < half; index = child) {
                int left = (index << 1) + 1;
                WidgetHandle leftNode = this.heap[left];
                int right = (index << 1) + 2;
                WidgetHandle rightNode = this.heap[right];
                if (this.comparator != null) {
                    // The right child counts only if it lies inside the heap; on a tie the left
                    // child is chosen.
                    if (right < this.count * -279128639 && this.comparator.compare(leftNode.value, rightNode.value) > 0) {
                        child = right;
                    } else {
                        child = left;
                    }
                } else if (right < this.count * -279128639 && ((Comparable) leftNode.value).compareTo(rightNode.value) > 0) {
                    child = right;
                } else {
                    child = left;
                }

                if (null != this.comparator) {
                    // Stops when the moving node is not greater than the smaller child, so equal
                    // values are not pushed further down.
                    if (this.comparator.compare(moving.value, this.heap[child].value) <= 0) {
                        break;
                    }
                } else if (((Comparable) moving.value).compareTo(this.heap[child].value) <= 0) {
                    break;
                }

                // The child's node moves up into the hole and its index field is rewritten to
                // match its new slot.
                this.heap[index] = this.heap[child];
                this.heap[index].index = index * -912674419;
            }

            // Places the moving node in the final hole, also covering the case where the loop
            // never ran.
            this.heap[index] = moving;
            this.heap[index].index = index * -912674419;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "aqf.t(" + ')');
        }
    }

    @Override
    public int size() {
        try {
            return this.count * -279128639;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "aqf.size(" + ')');
        }
    }

    @Override
    public Object[] toArray() {
        try {
            Object[] elements = super.toArray();
            if (null != this.comparator) {
                Arrays.sort(elements, this.comparator);
            } else {
                Arrays.sort(elements);
            }

            return elements;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "aqf.toArray(" + ')');
        }
    }

    /**
     * Same steps as toArray without the exception wrapping.
     */
    public Object[] toSortedArray() {
        Object[] elements = super.toArray();
        if (null != this.comparator) {
            Arrays.sort(elements, this.comparator);
        } else {
            Arrays.sort(elements);
        }

        return elements;
    }

    @Override
    public Object poll() {
        try {
            if (0 == this.count * -279128639) {
                return null;
            } else {
                this.modCount -= 1872982175;
                Object head = this.heap[0].value;
                // The map entry goes first so the element is no longer reported by contains.
                this.indexMap.remove(head);
                this.count -= 1895840321;
                // After the decrement the count is also the index of the last used slot; when it
                // reaches 0 the single root slot is simply cleared.
                if (this.count * -279128639 == 0) {
                    this.heap[this.count * -279128639] = null;
                } else {
                    // Example: heap [1,3,2] loses 1; node 2 moves to the root, slot 2 is nulled,
                    // and siftDown with half 1 compares 2 with 3 and stops, leaving [2,3].
                    this.heap[0] = this.heap[this.count * -279128639];
                    this.heap[0].index = 0;
                    this.heap[this.count * -279128639] = null;
                    this.siftDown(0, 2065112145);
                }

                return head;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "aqf.poll(" + ')');
        }
    }

    @Override
    public boolean remove(Object element) {
        try {
            WidgetHandle removed = (WidgetHandle) this.indexMap.remove(element);
            if (removed == null) {
                return false;
            } else {
                this.modCount -= 1872982175;
                this.count -= 1895840321;
                // If the removed node sat in the last slot, dropping that slot leaves the heap
                // ordered.
                if (removed.index * -1398408891 == this.count * -279128639) {
                    this.heap[this.count * -279128639] = null;
                    return true;
                } else {
                    // Example: heap [1,5,2,6,7,3] loses 6 at slot 3; node 3 moves into slot 3,
                    // cannot sink because 3 is not below half 2, so it stays and then rises past
                    // 5, giving [1,3,2,5,7].
                    WidgetHandle last = this.heap[this.count * -279128639];
                    this.heap[this.count * -279128639] = null;
                    this.heap[removed.index * -1398408891] = last;
                    // Copies the removed node's stored index field directly, so the moved node
                    // gets the already-scaled value for its new slot.
                    this.heap[-1398408891 * removed.index].index = removed.index * 1;
                    this.siftDown(-1398408891 * removed.index, 1467527398);
                    // siftUp runs only if siftDown left the node in place, since a node that sank
                    // is already no smaller than its new parent.
                    if (last == this.heap[removed.index * -1398408891]) {
                        this.siftUp(removed.index * -1398408891, -413364268);
                    }

                    return true;
                }
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "aqf.remove(" + ')');
        }
    }

    /**
     * Moves the node at index toward the root while it is smaller than its parent, shifting each
     * parent down into the hole.
     */
    void siftUp(int index, int marker) {
        try {
            WidgetHandle moving = this.heap[index];
            int parent;

            for (; index > 0; index = parent) {
                // Parent of slot i is (i - 1) / 2: slots 3 and 4 both map to 1, slots 1 and 2 to
                // 0.
                parent = index - 1 >>> 1;
                WidgetHandle parentNode = this.heap[parent];
                if (null != this.comparator) {
                    // An equal parent stops the climb, so a new element never passes an equal one
                    // already queued.
                    if (this.comparator.compare(moving.value, parentNode.value) >= 0) {
                        break;
                    }
                } else if (((Comparable) moving.value).compareTo(parentNode.value) >= 0) {
                    break;
                }

                this.heap[index] = parentNode;
                this.heap[index].index = index * -912674419;
            }

            this.heap[index] = moving;
            this.heap[index].index = index * -912674419;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "aqf.i(" + ')');
        }
    }

    @Override
    public boolean contains(Object element) {
        try {
            return this.indexMap.containsKey(element);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "aqf.contains(" + ')');
        }
    }

    /**
     * Uses natural ordering, so offered elements must be Comparable.
     */
    public IndexedPriorityQueue(int capacity) {
        this(capacity, (Comparator) null);
    }

    /**
     * Same walk as siftUp without the exception wrapping.
     */
    void bubbleUp(int index) {
        WidgetHandle moving = this.heap[index];
        int parent;

        for (; index > 0; index = parent) {
            parent = index - 1 >>> 1;
            WidgetHandle parentNode = this.heap[parent];
            if (null != this.comparator) {
                if (this.comparator.compare(moving.value, parentNode.value) >= 0) {
                    break;
                }
            } else if (((Comparable) moving.value).compareTo(parentNode.value) >= 0) {
                break;
            }

            this.heap[index] = parentNode;
            this.heap[index].index = index * -912674419;
        }

        this.heap[index] = moving;
        this.heap[index].index = index * -912674419;
    }

    @Override
    public Iterator iterator() {
        try {
            return new ChainIterator(this);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "aqf.iterator(" + ')');
        }
    }

    /**
     * Same growth as grow: doubles the length and adds one.
     */
    void expand() {
        int newLength = 1 + (this.heap.length << 1);
        this.heap = Arrays.copyOf(this.heap, newLength);
    }

    /**
     * Same growth as grow: doubles the length and adds one.
     */
    void enlarge() {
        int newLength = 1 + (this.heap.length << 1);
        this.heap = Arrays.copyOf(this.heap, newLength);
    }

    /**
     * Same decoded count as size().
     */
    public int elementCount() {
        return this.count * -279128639;
    }

    @Override
    public boolean offer(Object element) {
        try {
            if (this.indexMap.containsKey(element)) {
                throw new IllegalArgumentException("");
            } else {
                this.modCount -= 1872982175;
                // The current count is the first free slot, since slots 0 to count minus one are
                // filled.
                int slot = this.count * -279128639;
                // Grows only when that slot is past the array end, so a full array of 4 becomes 9
                // before the write.
                if (slot >= this.heap.length) {
                    this.grow((byte) 57);
                }

                this.count += 1895840321;
                // The first element needs no sift since it has no parent.
                if (slot == 0) {
                    this.heap[0] = new WidgetHandle(element, 0);
                    this.indexMap.put(element, this.heap[0]);
                } else {
                    // The map entry and heap slot share the same node, which is what lets remove
                    // find the slot later.
                    this.heap[slot] = new WidgetHandle(element, slot);
                    this.indexMap.put(element, this.heap[slot]);
                    this.siftUp(slot, -17444165);
                }

                return true;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "aqf.offer(" + ')');
        }
    }

    /**
     * Same walk as siftDown without the exception wrapping.
     */
    void bubbleDown(int index) {
        WidgetHandle moving = this.heap[index];
        int half = this.count * -279128639 >>> 1;
        int child;

        for (; index < half; index = child) {
            int left = (index << 1) + 1;
            WidgetHandle leftNode = this.heap[left];
            int right = (index << 1) + 2;
            WidgetHandle rightNode = this.heap[right];
            if (this.comparator != null) {
                if (right < this.count * -279128639 && this.comparator.compare(leftNode.value, rightNode.value) > 0) {
                    child = right;
                } else {
                    child = left;
                }
            } else if (right < this.count * -279128639 && ((Comparable) leftNode.value).compareTo(rightNode.value) > 0) {
                child = right;
            } else {
                child = left;
            }

            if (null != this.comparator) {
                if (this.comparator.compare(moving.value, this.heap[child].value) <= 0) {
                    break;
                }
            } else if (((Comparable) moving.value).compareTo(this.heap[child].value) <= 0) {
                break;
            }

            this.heap[index] = this.heap[child];
            this.heap[index].index = index * -912674419;
        }

        this.heap[index] = moving;
        this.heap[index].index = index * -912674419;
    }

    /**
     * Same steps as offer, but a RuntimeException propagates unwrapped.
     */
    public boolean insert(Object element) {
        if (this.indexMap.containsKey(element)) {
            throw new IllegalArgumentException("");
        } else {
            this.modCount -= 1872982175;
            int slot = this.count * -279128639;
            if (slot >= this.heap.length) {
                this.grow((byte) -78);
            }

            this.count += 1895840321;
            if (slot == 0) {
                this.heap[0] = new WidgetHandle(element, 0);
                this.indexMap.put(element, this.heap[0]);
            } else {
                this.heap[slot] = new WidgetHandle(element, slot);
                this.indexMap.put(element, this.heap[slot]);
                this.siftUp(slot, -1279293736);
            }

            return true;
        }
    }

    /**
     * Same steps as remove, unwrapped.
     */
    public boolean delete(Object element) {
        WidgetHandle removed = (WidgetHandle) this.indexMap.remove(element);
        if (removed == null) {
            return false;
        } else {
            this.modCount -= 1872982175;
            this.count -= 1895840321;
            if (removed.index * -1398408891 == this.count * -279128639) {
                this.heap[this.count * -279128639] = null;
                return true;
            } else {
                WidgetHandle last = this.heap[this.count * -279128639];
                this.heap[this.count * -279128639] = null;
                this.heap[removed.index * -1398408891] = last;
                this.heap[-1398408891 * removed.index].index = removed.index * 1;
                this.siftDown(-1398408891 * removed.index, -507685998);
                if (last == this.heap[removed.index * -1398408891]) {
                    this.siftUp(removed.index * -1398408891, -1924642902);
                }

                return true;
            }
        }
    }

    /**
     * Same steps as offer, unwrapped.
     */
    public boolean push(Object element) {
        if (this.indexMap.containsKey(element)) {
            throw new IllegalArgumentException("");
        } else {
            this.modCount -= 1872982175;
            int slot = this.count * -279128639;
            if (slot >= this.heap.length) {
                this.grow((byte) 68);
            }

            this.count += 1895840321;
            if (slot == 0) {
                this.heap[0] = new WidgetHandle(element, 0);
                this.indexMap.put(element, this.heap[0]);
            } else {
                this.heap[slot] = new WidgetHandle(element, slot);
                this.indexMap.put(element, this.heap[slot]);
                this.siftUp(slot, -2008272602);
            }

            return true;
        }
    }

    /**
     * Same as peek without the wrapping: null when empty, otherwise the root's value, left in
     * place.
     */
    public Object first() {
        if (0 == this.count * -279128639) {
            return null;
        } else {
            return this.heap[0].value;
        }
    }

    /**
     * Same as peek without the wrapping.
     */
    public Object head() {
        if (0 == this.count * -279128639) {
            return null;
        } else {
            return this.heap[0].value;
        }
    }

    /**
     * Same steps as poll, unwrapped.
     */
    public Object pop() {
        if (0 == this.count * -279128639) {
            return null;
        } else {
            this.modCount -= 1872982175;
            Object head = this.heap[0].value;
            this.indexMap.remove(head);
            this.count -= 1895840321;
            if (this.count * -279128639 == 0) {
                this.heap[this.count * -279128639] = null;
            } else {
                this.heap[0] = this.heap[this.count * -279128639];
                this.heap[0].index = 0;
                this.heap[this.count * -279128639] = null;
                this.siftDown(0, 116066229);
            }

            return head;
        }
    }

    /**
     * Same steps as poll, unwrapped.
     */
    public Object take() {
        if (0 == this.count * -279128639) {
            return null;
        } else {
            this.modCount -= 1872982175;
            Object head = this.heap[0].value;
            this.indexMap.remove(head);
            this.count -= 1895840321;
            if (this.count * -279128639 == 0) {
                this.heap[this.count * -279128639] = null;
            } else {
                this.heap[0] = this.heap[this.count * -279128639];
                this.heap[0].index = 0;
                this.heap[this.count * -279128639] = null;
                this.siftDown(0, 617454693);
            }

            return head;
        }
    }

    /**
     * Same steps as poll, unwrapped.
     */
    public Object dequeue() {
        if (0 == this.count * -279128639) {
            return null;
        } else {
            this.modCount -= 1872982175;
            Object head = this.heap[0].value;
            this.indexMap.remove(head);
            this.count -= 1895840321;
            if (this.count * -279128639 == 0) {
                this.heap[this.count * -279128639] = null;
            } else {
                this.heap[0] = this.heap[this.count * -279128639];
                this.heap[0].index = 0;
                this.heap[this.count * -279128639] = null;
                this.siftDown(0, 492575962);
            }

            return head;
        }
    }

    @Override
    public Object peek() {
        try {
            if (0 == this.count * -279128639) {
                return null;
            } else {
                return this.heap[0].value;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "aqf.peek(" + ')');
        }
    }

    /**
     * New length is twice the old plus one, so 0 becomes 1 and 4 becomes 9; Arrays.copyOf keeps
     * existing nodes in their slots and pads with null.
     */
    void grow(byte marker) {
        try {
            int newLength = 1 + (this.heap.length << 1);
            this.heap = Arrays.copyOf(this.heap, newLength);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "aqf.z(" + ')');
        }
    }

    /**
     * Same steps as remove, unwrapped.
     */
    public boolean erase(Object element) {
        WidgetHandle removed = (WidgetHandle) this.indexMap.remove(element);
        if (removed == null) {
            return false;
        } else {
            this.modCount -= 1872982175;
            this.count -= 1895840321;
            if (removed.index * -1398408891 == this.count * -279128639) {
                this.heap[this.count * -279128639] = null;
                return true;
            } else {
                WidgetHandle last = this.heap[this.count * -279128639];
                this.heap[this.count * -279128639] = null;
                this.heap[removed.index * -1398408891] = last;
                this.heap[-1398408891 * removed.index].index = removed.index * 1;
                this.siftDown(-1398408891 * removed.index, 1945900294);
                if (last == this.heap[removed.index * -1398408891]) {
                    this.siftUp(removed.index * -1398408891, -229794880);
                }

                return true;
            }
        }
    }

    /**
     * Same steps as remove, unwrapped.
     */
    public boolean removeElement(Object element) {
        WidgetHandle removed = (WidgetHandle) this.indexMap.remove(element);
        if (removed == null) {
            return false;
        } else {
            this.modCount -= 1872982175;
            this.count -= 1895840321;
            if (removed.index * -1398408891 == this.count * -279128639) {
                this.heap[this.count * -279128639] = null;
                return true;
            } else {
                WidgetHandle last = this.heap[this.count * -279128639];
                this.heap[this.count * -279128639] = null;
                this.heap[removed.index * -1398408891] = last;
                this.heap[-1398408891 * removed.index].index = removed.index * 1;
                this.siftDown(-1398408891 * removed.index, 35172575);
                if (last == this.heap[removed.index * -1398408891]) {
                    this.siftUp(removed.index * -1398408891, -1665706928);
                }

                return true;
            }
        }
    }

    /**
     * Same steps as remove, unwrapped.
     */
    public boolean discard(Object element) {
        WidgetHandle removed = (WidgetHandle) this.indexMap.remove(element);
        if (removed == null) {
            return false;
        } else {
            this.modCount -= 1872982175;
            this.count -= 1895840321;
            if (removed.index * -1398408891 == this.count * -279128639) {
                this.heap[this.count * -279128639] = null;
                return true;
            } else {
                WidgetHandle last = this.heap[this.count * -279128639];
                this.heap[this.count * -279128639] = null;
                this.heap[removed.index * -1398408891] = last;
                this.heap[-1398408891 * removed.index].index = removed.index * 1;
                this.siftDown(-1398408891 * removed.index, 2078558447);
                if (last == this.heap[removed.index * -1398408891]) {
                    this.siftUp(removed.index * -1398408891, -1859681292);
                }

                return true;
            }
        }
    }

    /**
     * Same walk as siftDown without the exception wrapping.
     */
    void sinkDown(int index) {
        WidgetHandle moving = this.heap[index];
        int half = this.count * -279128639 >>> 1;
        int child;

        for (; index < half; index = child) {
            int left = (index << 1) + 1;
            WidgetHandle leftNode = this.heap[left];
            int right = (index << 1) + 2;
            WidgetHandle rightNode = this.heap[right];
            if (this.comparator != null) {
                if (right < this.count * -279128639 && this.comparator.compare(leftNode.value, rightNode.value) > 0) {
                    child = right;
                } else {
                    child = left;
                }
            } else if (right < this.count * -279128639 && ((Comparable) leftNode.value).compareTo(rightNode.value) > 0) {
                child = right;
            } else {
                child = left;
            }

            if (null != this.comparator) {
                if (this.comparator.compare(moving.value, this.heap[child].value) <= 0) {
                    break;
                }
            } else if (((Comparable) moving.value).compareTo(this.heap[child].value) <= 0) {
                break;
            }

            this.heap[index] = this.heap[child];
            this.heap[index].index = index * -912674419;
        }

        this.heap[index] = moving;
        this.heap[index].index = index * -912674419;
    }

    /**
     * Same map lookup as contains, unwrapped.
     */
    public boolean containsElement(Object element) {
        return this.indexMap.containsKey(element);
    }

    /**
     * Same walk as siftUp without the exception wrapping.
     */
    void swimUp(int index) {
        WidgetHandle moving = this.heap[index];
        int parent;

        for (; index > 0; index = parent) {
            parent = index - 1 >>> 1;
            WidgetHandle parentNode = this.heap[parent];
            if (null != this.comparator) {
                if (this.comparator.compare(moving.value, parentNode.value) >= 0) {
                    break;
                }
            } else if (((Comparable) moving.value).compareTo(parentNode.value) >= 0) {
                break;
            }

            this.heap[index] = parentNode;
            this.heap[index].index = index * -912674419;
        }

        this.heap[index] = moving;
        this.heap[index].index = index * -912674419;
    }

    /**
     * Same walk as siftDown without the exception wrapping.
     */
    void percolateDown(int index) {
        WidgetHandle moving = this.heap[index];
        int half = this.count * -279128639 >>> 1;
        int child;

        for (; index < half; index = child) {
            int left = (index << 1) + 1;
            WidgetHandle leftNode = this.heap[left];
            int right = (index << 1) + 2;
            WidgetHandle rightNode = this.heap[right];
            if (this.comparator != null) {
                if (right < this.count * -279128639 && this.comparator.compare(leftNode.value, rightNode.value) > 0) {
                    child = right;
                } else {
                    child = left;
                }
            } else if (right < this.count * -279128639 && ((Comparable) leftNode.value).compareTo(rightNode.value) > 0) {
                child = right;
            } else {
                child = left;
            }

            if (null != this.comparator) {
                if (this.comparator.compare(moving.value, this.heap[child].value) <= 0) {
                    break;
                }
            } else if (((Comparable) moving.value).compareTo(this.heap[child].value) <= 0) {
                break;
            }

            this.heap[index] = this.heap[child];
            this.heap[index].index = index * -912674419;
        }

        this.heap[index] = moving;
        this.heap[index].index = index * -912674419;
    }

    /**
     * Same walk as siftDown without the exception wrapping.
     */
    void moveDown(int index) {
        WidgetHandle moving = this.heap[index];
        int half = this.count * -279128639 >>> 1;
        int child;

        for (; index < half; index = child) {
            int left = (index << 1) + 1;
            WidgetHandle leftNode = this.heap[left];
            int right = (index << 1) + 2;
            WidgetHandle rightNode = this.heap[right];
            if (this.comparator != null) {
                if (right < this.count * -279128639 && this.comparator.compare(leftNode.value, rightNode.value) > 0) {
                    child = right;
                } else {
                    child = left;
                }
            } else if (right < this.count * -279128639 && ((Comparable) leftNode.value).compareTo(rightNode.value) > 0) {
                child = right;
            } else {
                child = left;
            }

            if (null != this.comparator) {
                if (this.comparator.compare(moving.value, this.heap[child].value) <= 0) {
                    break;
                }
            } else if (((Comparable) moving.value).compareTo(this.heap[child].value) <= 0) {
                break;
            }

            this.heap[index] = this.heap[child];
            this.heap[index].index = index * -912674419;
        }

        this.heap[index] = moving;
        this.heap[index].index = index * -912674419;
    }

    /**
     * Same walk as siftUp without the exception wrapping.
     */
    void percolateUp(int index) {
        WidgetHandle moving = this.heap[index];
        int parent;

        for (; index > 0; index = parent) {
            parent = index - 1 >>> 1;
            WidgetHandle parentNode = this.heap[parent];
            if (null != this.comparator) {
                if (this.comparator.compare(moving.value, parentNode.value) >= 0) {
                    break;
                }
            } else if (((Comparable) moving.value).compareTo(parentNode.value) >= 0) {
                break;
            }

            this.heap[index] = parentNode;
            this.heap[index].index = index * -912674419;
        }

        this.heap[index] = moving;
        this.heap[index].index = index * -912674419;
    }

    /**
     * Same steps as poll, unwrapped.
     */
    public Object extractMin() {
        if (0 == this.count * -279128639) {
            return null;
        } else {
            this.modCount -= 1872982175;
            Object head = this.heap[0].value;
            this.indexMap.remove(head);
            this.count -= 1895840321;
            if (this.count * -279128639 == 0) {
                this.heap[this.count * -279128639] = null;
            } else {
                this.heap[0] = this.heap[this.count * -279128639];
                this.heap[0].index = 0;
                this.heap[this.count * -279128639] = null;
                this.siftDown(0, 1948530439);
            }

            return head;
        }
    }

    /**
     * Same decoded count as size().
     */
    public int queueSize() {
        return this.count * -279128639;
    }

    /**
     * Same steps as offer, unwrapped.
     */
    public boolean enqueue(Object element) {
        if (this.indexMap.containsKey(element)) {
            throw new IllegalArgumentException("");
        } else {
            this.modCount -= 1872982175;
            int slot = this.count * -279128639;
            if (slot >= this.heap.length) {
                this.grow((byte) -56);
            }

            this.count += 1895840321;
            if (slot == 0) {
                this.heap[0] = new WidgetHandle(element, 0);
                this.indexMap.put(element, this.heap[0]);
            } else {
                this.heap[slot] = new WidgetHandle(element, slot);
                this.indexMap.put(element, this.heap[slot]);
                this.siftUp(slot, -2137977070);
            }

            return true;
        }
    }

    /**
     * Same sorted copy as toArray, unwrapped.
     */
    public Object[] sortedArray() {
        Object[] elements = super.toArray();
        if (null != this.comparator) {
            Arrays.sort(elements, this.comparator);
        } else {
            Arrays.sort(elements);
        }

        return elements;
    }

    /**
     * Same sorted copy as toArray, unwrapped.
     */
    public Object[] sortedElements() {
        Object[] elements = super.toArray();
        if (null != this.comparator) {
            Arrays.sort(elements, this.comparator);
        } else {
            Arrays.sort(elements);
        }

        return elements;
    }

    /**
     * Same sorted copy as toArray, unwrapped.
     */
    public Object[] sortedSnapshot() {
        Object[] elements = super.toArray();
        if (null != this.comparator) {
            Arrays.sort(elements, this.comparator);
        } else {
            Arrays.sort(elements);
        }

        return elements;
    }

    /**
     * Same sorted copy as toArray, unwrapped.
     */
    public Object[] orderedArray() {
        Object[] elements = super.toArray();
        if (null != this.comparator) {
            Arrays.sort(elements, this.comparator);
        } else {
            Arrays.sort(elements);
        }

        return elements;
    }

    /**
     * Same ChainIterator as iterator(), unwrapped.
     */
    public Iterator elementIterator() {
        return new ChainIterator(this);
    }
}
