/*
 * Stand-in for the native jaclib memory library, which is not available here.
 * A block of (stand-in) native memory that can report its start address.
 */
package jaclib.memory;

public interface Buffer {

    /** Start address of the block. */
    long i();
}
