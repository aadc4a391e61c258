package unnamed;

/**
 * Fixed-point sine and cosine of the 16384 steps of a full turn, scaled by 16384, and the
 * conversion from angle steps to radians.
 */
public final class AngleTable {
    /** sin(i * 2pi / 16384) * 16384. */
    public static final int[] sinTable = new int[16384];
    /** cos(i * 2pi / 16384) * 16384. */
    public static final int[] cosTable = new int[16384];
    /** The same table as sinTable. */
    public static final int[] sine = sinTable;
    /** The same table as cosTable. */
    public static final int[] cosine = cosTable;
    /** The same table as sinTable (ModelData's light angle reads it under this name). */
    public static final int[] values = sinTable;

    static {
        double step = Math.PI * 2.0 / 16384.0;
        for (int i = 0; i < 16384; i++) {
            // The int cast truncates toward zero, so entries are never above the exact product;
            // sinTable[4096] and cosTable[0] are 16384.
            sinTable[i] = (int) (16384.0 * Math.sin(i * step));
            cosTable[i] = (int) (16384.0 * Math.cos(i * step));
        }
    }

    /** An angle in steps of 1/16384 turn, as radians. */
    public static float lookup(int angle) {
        // Angles are not wrapped: values outside 0-16383 give radians beyond one turn, and 8192
        // gives pi.
        return (float) (angle * Math.PI * 2.0 / 16384.0);
    }

    /** The same as lookup. */
    public static float toRadians(int angle) {
        return lookup(angle);
    }

    AngleTable() {
    }
}
