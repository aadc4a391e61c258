/*
 * Holds a rectangle's four edges, each stored multiplied by its own fixed constant. It also
 * carries two static script handlers that take an int from a ScriptFrame's int stack. The
 * constructor and both setters use the same multiplier for each edge, so an edge written through
 * any of them is stored in the same scaled form.
 */
package unnamed;

public class Bounds
    	extends ChainNode {
    	
    	public int left;
    	public int top;
    	public int right;
    	public int bottom;
    	
         /**
          * Overwrites all four edges with no range check, since Java int multiplication wraps for
          * any input.
          */
         void setBounds(int left, int top, int right, int bottom) {
            this.left = left * -634737791;
            this.top = 1659740959 * top;
            this.right = 1595059669 * right;
            this.bottom = -1660944955 * bottom;



         }
         
         /**
          * Does the same stores as setBounds, but rethrows any RuntimeException through
          * ExceptionWrapper.wrap with a fixed tag.
          */
         void setBoundsChecked(int left, int top, int right, int bottom, byte guard) {
            try {
               this.left = left * -634737791;
               this.top = 1659740959 * top;
               this.right = 1595059669 * right;
               this.bottom = -1660944955 * bottom;
            } catch (RuntimeException exception) {
               throw ExceptionWrapper.wrap(exception, new StringBuilder().append("ahp.j(").append(')').toString());
            }
         }         
         
         Bounds(int left, int top, int right, int bottom) {
            this.left = -634737791 * left;
            this.top = 1659740959 * top;
            this.right = right * 1595059669;
            this.bottom = -1660944955 * bottom;
         }
         
         static final void setVarpBoolean(ColorTable component, ScriptContext context, ScriptFrame frame, byte guard) {
            try {
               // intStackSize is moved before it is scaled and used as the index. enabled is true
               // only for exactly 1, so 0, 2 or -1 all clear it; invalidate then runs on the
               // component.
               component.enabled = frame.intStack[(frame.intStackSize -= 1542421643) * -524809437] == 1;
               TaskWrapper.invalidate(component, (byte)31);
            } catch (RuntimeException exception) {
               throw ExceptionWrapper.wrap(exception, new StringBuilder().append("ahp.ej(").append(')').toString());
            }
         }
         
         static final void handleVarpOp(ScriptFrame frame, int guard) {
            try {
               // The popped value is used whole to find the cached definition and shifted right by
               // 16 to index ColorTable.sections. For example, 0x00030005 selects sections[3].
               int value = frame.intStack[(frame.intStackSize -= 1542421643) * -524809437];
               // the upper 16 bits select the component group
               FrameInterpolator.applyText(BitMask.findCachedDefinition(value, -958214608), ColorTable.sections[value >> 16], frame, InputMode.MODE_FIVE, (byte)61);
            } catch (RuntimeException exception) {
               throw ExceptionWrapper.wrap(exception, new StringBuilder().append("ahp.hp(").append(')').toString());
            }
         }         
         
               
    }
