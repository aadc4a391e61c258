/*
 * Record store over WorldState for RecordOp records, using BitLayout.Type8 and size 128.
 */
package unnamed;

public class ListingWidget extends WorldState {

   public ListingWidget(Context3 context, Archive archive, Buffer buffer) {
      super(context, archive, buffer, BitLayout.Type8, 128, new TypeHolder(RecordOp.class));
   }
}
