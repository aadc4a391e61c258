/*
 * Declares four operations on an Object argument; only put also takes an int.
 */
package unnamed;

public interface Sink {
    void put(Object p0, int p1);
    
    void remove(Object p0);
    
    void replace(Object p0);
    
    void clear(Object p0);
}
