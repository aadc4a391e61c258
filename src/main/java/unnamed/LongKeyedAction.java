/*
 * Stores an int value in WorldState.keyedCache under a long key built from a stream id. Update,
 * release and draw each perform the same upsert, overwriting an existing IntNode's value or
 * inserting a new node, so repeated calls leave one entry per key. The static isValidType accepts
 * only 0 and 2.
 */
package unnamed;

public class LongKeyedAction extends Component2 {
	final int value;
	final long key;

	@Override
	public void update() {
		IntNode cached = (IntNode) WorldState.keyedCache.get(this.key * -6012874930884601733L);
		// An existing node is updated in place; only a missing key adds a node.
		if (cached != null) {
			cached.value = this.value * 1647463111;
		} else {
			WorldState.keyedCache.put(new IntNode(-1205267287 * this.value), -6012874930884601733L * this.key);
		}

	}

	LongKeyedAction(ByteReader reader, boolean extended) {
        super(reader);
        try {
            int id = reader.readUnsignedShort(1780791789);
            if (extended) {
                // The extended flag sets bit 32 (4294967296), so id 5 gives a base of 4294967301.
                // Extended keys never collide with plain ones, whose base stays below 65536.
                this.key = 6887792456347322035L * (4294967296L | (long) id);
            } else {
                this.key = 6887792456347322035L * (long) id;
            }

            // Read after the id as a full signed int.
            this.value = reader.readInt(546735404) * 1921961881;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "aes.<init>(" + ')');
        }
    }

	@Override
	public void release() {
		IntNode cached = (IntNode) WorldState.keyedCache.get(this.key * -6012874930884601733L);
		if (cached != null) {
			cached.value = this.value * 1647463111;
		} else {
			WorldState.keyedCache.put(new IntNode(-1205267287 * this.value), -6012874930884601733L * this.key);
		}
	}

	@Override
	public void draw(byte check) {
        try {
            IntNode cached = (IntNode) WorldState.keyedCache.get(this.key * -6012874930884601733L);
            if (cached != null) {
                cached.value = this.value * 1647463111;
            } else {
                WorldState.keyedCache.put(new IntNode(-1205267287 * this.value), -6012874930884601733L * this.key);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "aes.i(" + ')');
        }
    }

	public static boolean isValidType(int type, byte check) {
		try {
			return type == 0 || 2 == type;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "aes.j(" + ')');
		}
	}
}
