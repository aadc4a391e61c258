/*
 * Stores a player slot index multiplied by -1606277003 and reads it back by multiplying by
 * 850159581. execute runs Stream.executeWithView with WidgetType.TYPE_SKIRT for the player in that
 * slot.
 */
package unnamed;

public class PendingNpcUpdate extends SubInterface {
   final int slotIndex;

   @Override
   public boolean execute() {
      Actor player = client.players[850159581 * this.slotIndex];
      if(player != null) {
         Stream.executeWithView(WidgetType.TYPE_SKIRT, this.id * -2031022099, -1, player, 850159581 * this.slotIndex, 917226557);
         return true;
      } else {
         return false;
      }
   }

   @Override
   public boolean execute(int var1) {
      try {
         Actor player = client.players[850159581 * this.slotIndex];
         if(player != null) {
            Stream.executeWithView(WidgetType.TYPE_SKIRT, this.id * -2031022099, -1, player, 850159581 * this.slotIndex, 950383645);
            return true;
         } else {
            return false;
         }
      } catch (RuntimeException var5) {
         throw ExceptionWrapper.wrapException(var5, "apl.z(" + ')');
      }
   }

   public PendingNpcUpdate(int var1, int var2, int var3) {
      super(var1, var2);
      try {
         this.slotIndex = -1606277003 * var3;
      } catch (RuntimeException var5) {
         throw ExceptionWrapper.wrapException(var5, "apl.<init>(" + ')');
      }
   }
}
