/*
 * Stand-in for the native jaclib memory library, which is not available here.
 * Only the float bit conversion is used; Java computes it directly.
 */
package jaclib.memory;

public class Stream {

    /** IEEE 754 bit pattern of f, NaN payloads kept (as Float.floatToRawIntBits). */
    public static int floatToRawIntBits(float f) {
        return Float.floatToRawIntBits(f);
    }
}
