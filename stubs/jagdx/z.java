/*
 * Stand-in for the native jagdx (Direct3D 9) binding, which is not available here.
 * HRESULT tests: negative codes are failures, zero and positive codes are successes.
 */
package jagdx;

public final class z {

    private z() {
    }

    /** True when hr is a success code (SUCCEEDED). */
    public static boolean i(int hr) {
        return hr >= 0;
    }

    /** True when hr is a failure code (FAILED). */
    public static boolean z(int hr) {
        return hr < 0;
    }
}
