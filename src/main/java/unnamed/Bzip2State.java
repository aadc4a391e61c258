/*
 * Holds the fixed sizes and preallocated tables of a coding state, plus one static script command.
 * The constructor sets the final sizes and then sizes the arrays from them: 256 history slots,
 * code lengths and use flags, 257 counts, a 4096-byte move buffer, 16 range flags and sizes, 18002
 * selector and map slots, and 6 tables of 258 entries each. inputBuf, tempBuf and the plain
 * counters keep their Java defaults of null or zero. applyStateCommand is independent of the
 * instance fields and drives the shared scene renderer from four script ints.
 */
package unnamed;

public final class Bzip2State {
   final int maxBlock;
   final int rangeCount;
   int pendingBits;
   final int tableCount;
   final int groupSize;
   int lengthCount;
   byte[] inputBuf;
   byte[] codeLengths;
   int outCount;
   byte[] tempBuf;
   int depth;
   int count;
   final int maxMatch;
   byte flag;
   int runLength;
   int quota;
   int base;
   int end;
   byte[] byteMap;
   int value;
   int kind;
   int[] history;
   int index;
   int[] counts;
   int used;
   boolean[] inUse;
   int[] sizes;
   int[] limits;
   byte[] mtfBuffer;
   boolean[] groupUsed;
   byte[] selectors;
   final int bufferSize;
   byte[][] lengths;
   int[][] codes;
   int[][] perms;
   int[][] bases;
   int position;
   int bitCount;
   public static String defaultName;


	/**
	 * Reads the four ints just below the new stack top, in order, as three handler arguments and a
	 * duration in milliseconds. The handler is applied to the scene renderer, motion is checked
	 * with the duration, and the handler is then released, so it must not be touched after this
	 * call.
	 */
	static final void applyStateCommand(ScriptFrame frame, byte dummy) throws LoadException {
		try {
			// Pops four ints; the stack size is kept scaled by a multiplier.
			frame.intStackSize -= 1874719276;
			int first = frame.intStack[frame.intStackSize * -524809437];
			int second = frame.intStack[1 + frame.intStackSize * -524809437];
			int third = frame.intStack[2 + frame.intStackSize * -524809437];
			int durationMillis = frame.intStack[3 + frame.intStackSize * -524809437];
			Handler handler = Handler.create(first, second, third);
			// A limit of -1 means unlimited.
			if (handler.x == -1.0F) {
				handler.x = Float.POSITIVE_INFINITY;
			}

			if (-1.0F == handler.y) {
				handler.y = Float.POSITIVE_INFINITY;
			}

			if (-1.0F == handler.z) {
				handler.z = Float.POSITIVE_INFINITY;
			}

			ItemLookup.sceneRenderer.apply(handler, (byte)1);
			// Integer milliseconds become float seconds, e.g. 1500 becomes 1.5F.
			ItemLookup.sceneRenderer.checkMotion((float) durationMillis / 1000.0F, -352405161);
			handler.release();
		} catch (RuntimeException e) {
			throw TracedException.wrap(e, new StringBuilder().append("ys.aly(").append(')').toString());
		}
	}

   /**
    * Each size is set before the allocations that read it, e.g. rangeCount before groupUsed and
    * sizes, and tableCount and maxMatch before the two-level tables.
    */
   Bzip2State() {
      try {
         this.bufferSize = 4096;
         this.rangeCount = 16;
         this.maxMatch = 258;
         this.tableCount = 6;
         this.groupSize = 50;
         this.maxBlock = 18002;
         this.position = 0;
         this.depth = 0;
         this.history = new int[256];
         this.counts = new int[257];
         this.inUse = new boolean[256];
         this.groupUsed = new boolean[this.rangeCount];
         this.codeLengths = new byte[256];
         this.mtfBuffer = new byte[this.bufferSize];
         this.sizes = new int[this.rangeCount];
         this.selectors = new byte[this.maxBlock];
         this.byteMap = new byte[this.maxBlock];
         // Six tables of 258 entries each; codes, perms and bases share this shape, while limits
         // holds one int per table.
         this.lengths = new byte[this.tableCount][this.maxMatch];
         this.codes = new int[this.tableCount][this.maxMatch];
         this.perms = new int[this.tableCount][this.maxMatch];
         this.bases = new int[this.tableCount][this.maxMatch];
         this.limits = new int[this.tableCount];
      } catch (RuntimeException e) {
         throw TracedException.wrap(e, new StringBuilder().append("ys.<init>(").append(')').toString());
      }
   }
}
