/*
 * Sends a VARP packet holding one fixed config id over the client's outgoing connection, and
 * provides three static int-stack script operations. setVarp and sendCurrent build identical
 * packets and ignore any argument.
 */
package unnamed;

public class IntVarSender implements VarpSink {
   final int configId;

   IntVarSender(int configId) {
      try {
         // Both senders read the id as -1986649487 * configId, never the raw field.
         this.configId = 1826709137 * configId;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "tr.<init>(" + ')');
      }
   }

   @Override
   public void setVarp(int dummy) {
      try {
         PacketBuilder packet = NetTask.createCache(PacketType.VARP, client.outgoing.cipher, 2139905293);
         packet.buffer.putShortAddMixed(-1986649487 * this.configId, -36424840);
         client.outgoing.send(packet, -1797718470);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "tr.z(" + ')');
      }
   }

   @Override
   public void sendCurrent() {
      PacketBuilder packet = NetTask.createCache(PacketType.VARP, client.outgoing.cipher, 2121565344);
      packet.buffer.putShortAddMixed(-1986649487 * this.configId, -797612751);
      client.outgoing.send(packet, -1797718470);
   }

   static final void popStackFrame(ScriptFrame frame, int dummy) {
      try {
         frame.intStackSize -= 1542421643;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "tr.awf(" + ')');
      }
   }

   static final void dispatchOp(ScriptFrame frame, byte dummy) {
      try {
         int id = frame.intStack[(frame.intStackSize -= 1542421643) * -524809437];
         ColorTable definition = BitMask.findCachedDefinition(id, -191111125);
         // The popped id's high 16 bits choose the section and the full id chooses the definition,
         // so id 0x00050003 selects section 5.
         ScriptContext widget = ColorTable.sections[id >> 16];
         TimeComparator.readStringOperand(definition, widget, frame, (short) 256);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "tr.oi(" + ')');
      }
   }

   static final void pushPow(ScriptFrame frame, int dummy) {
      try {
         frame.intStackSize -= -1210124010;
         // Two values are popped, base in the lower slot and exponent above it, and one result is
         // pushed. The double is truncated, so 2 and 10 give 1024, 2 and -1 give 0, and large
         // results saturate at the int limits.
         int base = frame.intStack[-524809437 * frame.intStackSize];
         int exponent = frame.intStack[1 + -524809437 * frame.intStackSize];
         // Base 0 pushes 0 directly, so 0 to the power 0 gives 0, not Math.pow's 1.
         if (0 == base) {
            frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = 0;
         } else {
            frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = (int)Math.pow((double)base, (double)exponent);
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "tr.aci(" + ')');
      }
   }
}
