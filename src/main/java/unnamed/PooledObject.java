/*
 * A reusable object with four int slots and an Actor reference, pooled in a shared static
 * NodeDeque. acquire and acquireCopy each take the first pooled object or build a new one.
 * poolSize is lowered only when an object actually comes out of the pool.
 */
package unnamed;

public class PooledObject
    	extends ChainNode {
    	
        int slotA;
        int slotB;
        int slotC;
        int slotD;
        
        Actor scriptRef;
        
        static NodeDeque pool = new NodeDeque();
    	static int poolSize = 0;

        PooledObject() {
        }
    	
    	static PooledObject acquire() {
            PooledObject pooled = (PooledObject)pool.removeFirst(-462415190);
            if(null != pooled){
                // A reused object keeps the slot values and scriptRef it held before, because
                // nothing is reset here. Callers must set every field they later read.
                poolSize -= 186845433;
                return pooled;
            } else{
               return new PooledObject();
            }   
         }
    	
        static PooledObject acquireCopy() {
           PooledObject pooled = (PooledObject)pool.removeFirst(1261673908);
           if(null != pooled){
               poolSize -= 186845433;
               return pooled;
           } else{
              return new PooledObject();
           }
        }
        
        static final void runPopAsIntOp(ScriptFrame frame, int guard) {
           try {
              // Takes an int from the frame's stack, resolves it through
              // BitMask.findCachedDefinition and passes the result to
              // CollisionMap.dispatchInstruction.
              CollisionMap.dispatchInstruction(BitMask.findCachedDefinition(frame.intStack[(frame.intStackSize -= 1542421643) * -524809437], -1181353018), frame, 1104265978);
           } catch (RuntimeException exception) {
              throw ExceptionWrapper.wrap(exception, new StringBuilder().append("ahq.ka(").append(')').toString());
           }
        }

}
