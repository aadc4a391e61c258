/*
 * A doubly linked node that can take itself out of its list. unlink, removeFromList and detach
 * perform the same splice, and only unlink wraps a failure through ExceptionWrapper with a fixed
 * tag.
 */
package unnamed;

public class LinkedNode
    	extends ChainNode {
    	
    	public LinkedNode prev;
    	public LinkedNode next;
    	public static int chainCount;

        public LinkedNode(){
            
        }
        
        public void unlink(int guard) {
            try {
               // A null next means the node is not linked, so a second call does nothing. When
               // next is set, prev must be set too or the splice throws.
               if (null == this.next) {
                  return;
               }
  
               // The neighbours are joined to each other before this node's links are cleared;
               // clearing first would lose them.
               this.next.prev = this.prev;
               this.prev.next = this.next;
               this.prev = null;
               this.next = null;
            } catch (RuntimeException exception) {
               throw ExceptionWrapper.wrap(exception, new StringBuilder().append("ahm.j(").append(')').toString());
            }
         }

         public void removeFromList() {
            if (null == this.next) {
               return;
            }
  
            this.next.prev = this.prev;
            this.prev.next = this.next;
            this.prev = null;
            this.next = null;
         }

         
         public void detach() {
            if (null == this.next) {
               return;
            }
  
            this.next.prev = this.prev;
            this.prev.next = this.next;
            this.prev = null;
            this.next = null;
         }

         // 0xFF00FF marks a transparent colour
         static int convertTransparentColour(int colour, int guard) {
            try {
               // Only this exact value returns -1. Any other input, including 0, is converted by
               // WidgetType.packHsl.
               if (colour == 16711935) {
                  return -1;
               } else {
                  return WidgetType.packHsl(colour, (short) 17213);
               }
            } catch (RuntimeException exception) {
               throw ExceptionWrapper.wrap(exception, "ahm.s(" + ')');
            }
         }    
    

}
