/*
 * Keeps a deque of Bounds spans keyed by their left value, adding spans under a size limit taken
 * from Actor.settings.waterLevel and consuming old ones as a position moves forward. insertSpan
 * overwrites the span with a matching left, or links a new one next to the last span starting at
 * or before it and drops the head once the limit is hit. spanAt, spanAfter and spanCovering walk
 * from the head, release spans the position has passed, and return the survivor only while its end
 * lies beyond the position.
 */
package unnamed;

public class SpanTracker extends LinkedNode {

    NodeDeque spans;

    public DataDecoder ref;

    public SpanTracker(DataDecoder config) {
        try {
            this.spans = new NodeDeque();
            this.ref = config;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("aht.<init>(").append(')').toString());
        }
    }

    /** Same as insertSpan (the name Actor's hit bar code calls it by). */
    public void update(int left, int top, int right, int bottom, int dummy) {
        insertSpan(left, top, right, bottom, dummy);
    }

    /** Takes the tracker out of its actor's list (LinkedNode.unlink). */
    public void remove(byte dummy) {
        unlink(dummy);
    }

    public void insertSpan(int left, int top, int right, int bottom, int i) {
        try {
            Bounds previous = null;
            int count = 0;
            // Every span is visited; count is the size before insertion and is what the limit is
            // checked against.
            for (Bounds node = (Bounds)this.spans.advanceHead(1048069175); null != node; node = (Bounds)this.spans.pollCursor((byte) -83)) {
                ++count;
                // A span with the same left is overwritten in place through setBoundsChecked, so a
                // duplicate left never adds a second span here.
                if (left == node.left * -2049338239) {
                    node.setBoundsChecked(left, top, right, bottom, (byte) -16);
                    return;
                }
                if (node.left * -2049338239 <= left) {
                    previous = node;
                }
            }
            // No span starts at or before left, or the list is empty: the new span is appended
            // only while count is below the limit, otherwise it is dropped.
            if (null == previous) {
                if (count < 356115433 * Actor.settings.waterLevel) {
                    this.spans.appendNode(new Bounds(left, top, right, bottom), (byte) 100);
                }
                return;
            }
            // The new span is linked next to previous, the last visited span whose left is at or
            // below it; example: with a limit of 4 and 4 spans present, count is 4, so the head is
            // released and 4 spans remain.
            ColorTable.linkNode(new Bounds(left, top, right, bottom), previous, -1440160918);
            // Drop the oldest span once the limit is reached
            if (count >= Actor.settings.waterLevel * 356115433) {
                this.spans.advanceHead(1048069175).release((byte) 76);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("aht.j(").append(')').toString());
        }
    }

    public Bounds spanAt(int position) {
        // Returns null at once when the list is empty or its first span starts after position.
        Bounds first = (Bounds)this.spans.advanceHead(1048069175);
        if (null != first && first.left * -2049338239 <= position) {
            Bounds next;
            // Each span followed by another that also starts at or before position is released;
            // example: lefts 0, 5 and 12 with position 7 release 0 and stop at 5.
            for (next = (Bounds)this.spans.pollCursor((byte) -18); null != next && next.left * -2049338239 <= position; next = (Bounds)this.spans.pollCursor((byte) -19)) {
                first.release((byte) -13);
                first = next;
            }
            // The kept span counts only while left plus bottom plus ref.slotIndex exceeds
            // position: left 5, bottom 3 and slotIndex 0 give 8, past 7, so it is returned; at
            // position 8 it would be released and null returned.
            if (first.left * -2049338239 + 112621837 * first.bottom + this.ref.slotIndex * -1590452387 > position) {
                return first;
            } else {
                first.release((byte) 42);
                return null;
            }
        } else {
            return null;
        }
    }

    public boolean hasSpans() {
        // Returns spans.isEmptyListC as is; isBusy and hasAnySpan do the same, so all three answer
        // alike.
        return this.spans.isEmptyListC(562360973);
    }

    public Bounds spanAfter(int position) {
        // Same walk, releases and result as spanAt.
        Bounds first = (Bounds)this.spans.advanceHead(1048069175);
        if (null != first && first.left * -2049338239 <= position) {
            Bounds next;
            for (next = (Bounds)this.spans.pollCursor((byte) -41); null != next && next.left * -2049338239 <= position; next = (Bounds)this.spans.pollCursor((byte) -18)) {
                first.release((byte) 84);
                first = next;
            }
            if (first.left * -2049338239 + 112621837 * first.bottom + this.ref.slotIndex * -1590452387 > position) {
                return first;
            } else {
                first.release((byte) -107);
                return null;
            }
        } else {
            return null;
        }
    }

    public boolean isBusy(int i) {
        try {
            return this.spans.isEmptyListC(562360973);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("aht.g(").append(')').toString());
        }
    }

    public boolean hasAnySpan() {
        return this.spans.isEmptyListC(562360973);
    }

    public Bounds spanCovering(int position, int i) {
        try {
            // Same walk as spanAt; here a RuntimeException is also wrapped.
            Bounds first = (Bounds)this.spans.advanceHead(1048069175);
            if (null != first && first.left * -2049338239 <= position) {
                Bounds next;
                for (next = (Bounds)this.spans.pollCursor((byte) -112); null != next && next.left * -2049338239 <= position; next = (Bounds)this.spans.pollCursor((byte) -79)) {
                    first.release((byte) 67);
                    first = next;
                }
                if (first.left * -2049338239 + 112621837 * first.bottom + this.ref.slotIndex * -1590452387 > position) {
                    return first;
                } else {
                    first.release((byte) 86);
                    return null;
                }
            } else {
                return null;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("aht.f(").append(')').toString());
        }
    }

    static final void updateSpanBinding(ColorTable table, ScriptContext context, ScriptFrame frame, int i) {
        try {
            // The new sprite id comes off the int stack and nothing is written back, so the stack
            // is left one read shorter.
            int value = frame.intStack[(frame.intStackSize -= 1542421643) * -524809437];
            // hoverTime is reset on every call, whether or not the sprite changes.
            table.hoverTime = 712049467;
            // markVisible runs only when the id differs, so repeating the same id does not call it
            // again.
            if (table.spriteId * -30035317 != value) {
                table.spriteId = 1130341667 * value;
                TaskWrapper.markVisible(table, (byte) 83);
            }
            // A packet with baseX goes out only when baseY reads -1 and the context is not shared.
            if (table.baseY * 1416782733 == -1 && !context.shared) {
                ClientActions.sendPacket(1191272663 * table.baseX, (byte) 49);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("aht.cp(").append(')').toString());
        }
    }
}
