// The off-heap memory figure of the lobby debug overlay (SessionManager): the direct and mapped buffers the runtime tracks.
package unnamed;

import java.lang.management.BufferPoolMXBean;
import java.lang.management.ManagementFactory;

public class MemoryMonitor {
	/** The one monitor, read as MemoryMonitor.heap. */
	static final MemoryMonitor heap = new MemoryMonitor();

	/** Bytes held outside the Java heap by the runtime's buffer pools (direct and mapped). */
	int usedBytes() {
		long used = 0L;
		// The loop covers every pool the runtime reports, both direct and mapped.
		for (BufferPoolMXBean pool : ManagementFactory.getPlatformMXBeans(BufferPoolMXBean.class)) {
			// A pool with no estimate reports -1, and that is counted as 0.
			used += Math.max(0L, pool.getMemoryUsed());
		}
		// The total is clamped so the cast to int cannot wrap to a negative number.
		return (int) Math.min(Integer.MAX_VALUE, used);
	}
}
