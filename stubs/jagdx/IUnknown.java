/*
 * Stand-in for the native jagdx (Direct3D 9) binding, which is not available here.
 * COM objects are plain numbered handles; nothing native stands behind them.
 */
package jagdx;

import java.util.concurrent.atomic.AtomicLong;

public class IUnknown {

    /** D3D_OK / S_OK. */
    static final int S_OK = 0;

    private static final AtomicLong NEXT_HANDLE = new AtomicLong();

    /** A fresh, nonzero handle for a newly "created" object. */
    static long newHandle() {
        return NEXT_HANDLE.incrementAndGet();
    }

    /** Drops the reference; returns the remaining reference count, always 0 here. */
    public static int Release(long object) {
        return 0;
    }
}
