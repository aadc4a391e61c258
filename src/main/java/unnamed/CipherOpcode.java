/*
 * Record store over WorldState for LookupTable records, plus a static script operation. The
 * operation pops three ints: two are narrowed to one-byte arrays and the third is an id. It looks
 * up a ColorTable definition for that id and passes all of these, with the frame, to
 * ScriptFrame2.dispatchScriptOp.
 */
package unnamed;

public class CipherOpcode extends WorldState {

   public CipherOpcode(Context3 context, Archive archive, Buffer buffer) {
      // Uses BitLayout.Type52 and size 64, with a TypeHolder that names LookupTable.
      super(context, archive, buffer, BitLayout.Type52, 64, new TypeHolder(LookupTable.class));
   }

   static final void processKeyOp(ScriptFrame stack, int dummy) {
      try {
         // The size is lowered before anything is read. The three operands then sit at the new
         // size times the multiplier and in the next two slots.
         stack.intStackSize -= 332297633;
         // The byte cast keeps only the low 8 bits, so 300 becomes 44.
         byte[] first = new byte[] { (byte) stack.intStack[-524809437 * stack.intStackSize] };
         byte[] second = new byte[] { (byte) stack.intStack[stack.intStackSize * -524809437 + 1] };
         int id = stack.intStack[2 + stack.intStackSize * -524809437];
         ColorTable definition = BitMask.findCachedDefinition(id, -492328537);
         ScriptFrame2.dispatchScriptOp(definition, first, second, stack, 1703582406);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, new StringBuilder().append("ame.kf(").append(')').toString());
      }
   }

   /** The LookupTable record with this id: get under the name ClientUpdater calls. */
   public EventListener getLookup(int id, int dummy) {
      return get(id, dummy);
   }
}
