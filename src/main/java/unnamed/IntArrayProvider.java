package unnamed;

/**
 * The native full-screen display helper: lists the display modes as a flat int array (width,
 * height, refresh rate, bit depth per mode) and is closed when the full-screen frame goes.
 */
public interface IntArrayProvider {

    /** The display modes, four ints per mode: width, height, refresh rate, bit depth. */
    int[] getValues(int dummy);

    /** Enters full-screen mode on the frame with the chosen display mode. */
    void configure(java.awt.Frame frame, int width, int height, int refreshRate, int bits, int dummy);

    /** Leaves full-screen mode and releases the helper. */
    void close(int dummy);
}
