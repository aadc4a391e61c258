/*
 * Exception type that also holds the static cache buffer, an instance counter and a script
 * operation. computeOp pops two ints, passes them to TerrainUnit.sumSpriteValues with both flags
 * false, and pushes the result.
 */
package unnamed;

public final class Settings extends Exception {

	/** The archive opened for variant27 at load (GameLoader); ModelLoader3 and ModelCache4 read it. */
	public static Buffer cache;

   Settings(String text, int value, int dummy) {
      // The message is always empty; neither text nor value is stored.
      super("");
   }

   public static int instanceCount = 0;

   static final void computeOp(ScriptFrame stack, int dummy) {
      try {
         stack.intStackSize -= -1210124010;
         int first = stack.intStack[stack.intStackSize * -524809437];
         int second = stack.intStack[stack.intStackSize * -524809437 + 1];
         int result = TerrainUnit.sumSpriteValues(first, second, false, false, -1750042161);
         // The size is raised before the index is computed, so the write goes one slot below the
         // new top.
         stack.intStack[(stack.intStackSize += 1542421643) * -524809437 - 1] = result;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, new StringBuilder().append("amf.wz(").append(')').toString());
      }
   }
}
