package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Holds parallel arrays. The constructor sets nothing, so every array starts null and every count
 * starts at zero.
 */
public class ReflectionCache extends Node2 {

    int[] slots;
    int count;
    int[] offsets;
    int[] sizes;
    Field[] fields;
    int version;
    Method[] methods;
    byte[][][] codeBlocks;

    /** The reflection checks the server asked for, waiting to be run and answered in order. */
    static PacketSink cache;
    ReflectionCache() {
        try  {
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ajz.<init>(" + ')');
        }
    }
}
