package unnamed;

/**
 * The frame timer used when SmoothTimer cannot be built: the same stepping rules on the wall clock
 * (System.currentTimeMillis, kept in nanoseconds), without averaging the intervals.
 */
public class FallbackTimer extends TimeSource {

	/** The clock as last read, in nanoseconds. */
	long elapsed;

	/** When the next frame is due, in nanoseconds. */
	long deadline;

	FallbackTimer() {
		// Milliseconds times 1000000 give nanoseconds, so the resolution stays whole milliseconds.
		// The deadline starts at now, so the first advance returns 1 through the loop.
		elapsed = System.currentTimeMillis() * 1000000L;
		deadline = elapsed;
	}

	/** Reads the clock and returns the whole milliseconds left before the deadline, or 0. */
	long sync() {
		long now = System.currentTimeMillis() * 1000000L;
		// The stored clock never moves backwards, even if the wall clock is set back.
		if (now > elapsed) {
			elapsed = now;
		}
		// For example, a deadline 25400000 ns ahead gives 25. The part millisecond is dropped.
		return deadline > elapsed ? (deadline - elapsed) / 1000000L : 0L;
	}

	/**
	 * Ahead of schedule, the clock jumps to the deadline and one frame is due; behind, the deadline
	 * moves one period per frame for at most 10 frames, then resets to now.
	 */
	int advance(long period) {
		if (deadline > elapsed) {
			elapsed = deadline;
			deadline += period;
			return 1;
		}
		int iterations = 0;
		do {
			iterations++;
			deadline += period;
		} while (iterations < 10 && deadline < elapsed);
		if (deadline < elapsed) {
			deadline = elapsed;
		}
		return iterations;
	}

	@Override
	int advanceFrames(long n) {
		return advance(n);
	}

	@Override
	int stepFrames(long n) {
		return advance(n);
	}

	@Override
	int skipFrames(long n) {
		return advance(n);
	}

	@Override
	long syncAndGetDeficit(int check) {
		return sync();
	}

	@Override
	long syncAndGetLag() {
		return sync();
	}

	@Override
	long syncAndGetMillisLeft() {
		return sync();
	}

	@Override
	long syncAndGetDelay() {
		return sync();
	}

	@Override
	long snapshotTicks(byte check) {
		return elapsed;
	}

	@Override
	long ticksNow() {
		return elapsed;
	}

	@Override
	long currentTicks() {
		return elapsed;
	}

	/** A pending wait does not carry over: the clock catches up to a future deadline. */
	@Override
	void reset(int value) {
		// The value is ignored.
		if (deadline > elapsed) {
			elapsed = deadline;
		}
	}

	@Override
	void resetTiming() {
		if (deadline > elapsed) {
			elapsed = deadline;
		}
	}
}
