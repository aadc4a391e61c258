/*
 * Exception type that keeps a DefinitionArchive, plus two static helpers. One reports whether
 * Constants2.submitter exists and says it is streaming. The other pops two ints from a script
 * frame and sends them as player action 9 with an empty string.
 */
package unnamed;

public class Permissions extends Exception {

   final DefinitionArchive archive;

   Permissions(DefinitionArchive archive, int value, int dummy) {
      // The message is always empty; the archive is the only state kept.
      super("");
      this.archive = archive;
   }

   public static boolean isStreaming(byte dummy) {
      try {
         // The null test runs first, so a missing submitter gives false rather than a
         // NullPointerException.
         return null != Constants2.submitter && Constants2.submitter.IsStreaming();
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, new StringBuilder().append("amg.as(").append(')').toString());
      }
   }

   static final void sendMessage(ScriptFrame stack, int dummy) {
      try {
         stack.intStackSize -= -1210124010;
         // Both operands are read after the size has been lowered: one at the new index, the other
         // in the slot after it.
         int first = stack.intStack[stack.intStackSize * -524809437];
         int second = stack.intStack[stack.intStackSize * -524809437 + 1];
         ValueCounter.sendPlayerAction(9, first, second, "", -279719411);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, new StringBuilder().append("amg.asr(").append(')').toString());
      }
   }

	/** isStreaming under the name OpcodeType calls it by. */
	public static boolean isAllowed(byte dummy) {
		return isStreaming(dummy);
	}
}
