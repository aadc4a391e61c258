/*
 * Frame timer over QueryPerformanceCounter nanoseconds. Each clock read records the interval since
 * the previous read into a ten-slot ring and averages the most recent sampleCount entries; the
 * sync methods add that average to elapsed and report how many milliseconds remain before
 * deadline. The step methods move deadline forward by one period when it is still ahead, or by up
 * to ten periods when it has fallen behind. All six fields are shared by these paths, and the
 * constructor must seed elapsed and deadline from the clock before any other call.
 */
package unnamed;

import jaclib.nanotime.QueryPerformanceCounter;

public class SmoothTimer extends TimeSource {
	// Stored values are scaled by constant multipliers; the products below recover the real values.
	long[] samples;
	/**
	 * Ring slot that receives the next sample; after decoding it cycles 0..9 through the modulo
	 * 10.
	 */
	int sampleIndex;
	/**
	 * Previous clock reading. When it is zero, the next interval equals the raw clock value, which
	 * the five-second filter drops unless that reading is itself under five seconds.
	 */
	long lastNanos;
	long elapsed;
	long deadline;
	/**
	 * Number of recent samples averaged; it is also the divisor of that average.
	 */
	int sampleCount;

	@Override
	long currentTicks() {
		return 7796327961916781139L * elapsed;
	}

	@Override
	void reset(int i) {
		try {
			lastNanos = 0L;
			if (deadline * 5388972443737061379L > 7796327961916781139L * elapsed)
				elapsed += deadline * -3257663564218282607L - 1L
						* elapsed;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder()
					.append("agc.t(").append(')').toString());
		}
	}

	SmoothTimer() {
		try {
			elapsed = 0L;
			deadline = 0L;
			lastNanos = 0L;
			samples = new long[10];
			sampleIndex = 0;
			sampleCount = 678224043;
			// Elapsed and deadline are both seeded from one clock reading.
			deadline = (elapsed = QueryPerformanceCounter.nanoTime() * 8820531284289020379L) * 2237844770673333105L;
			// A zero reading counts as a failed clock, and the catch below wraps the exception.
			if (0L == elapsed * 7796327961916781139L)
				throw new RuntimeException();
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder()
					.append("agc.<init>(").append(')').toString());
		}
	}

	/**
	 * Advances elapsed by the smoothed interval, then returns the time left until the deadline in
	 * milliseconds, or 0 when the deadline has passed; e.g. 20,000,000 ns remaining returns 20.
	 * The other three sync methods use the same logic.
	 */
	@Override
	long syncAndGetMillisLeft() {
		elapsed += smoothedInterval(1974128579) * 8820531284289020379L;
		if (deadline * 5388972443737061379L > 7796327961916781139L * elapsed)
			return (deadline * 5388972443737061379L - 7796327961916781139L
					* elapsed) / 1000000L;
		return 0L;
	}

	@Override
	long snapshotTicks(byte i) {
		try {
			return 7796327961916781139L * elapsed;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder()
					.append("agc.g(").append(')').toString());
		}
	}

	/**
	 * An interval is recorded only when it lies strictly between -5 s and +5 s, but lastNanos is
	 * updated either way. A rejected read therefore still returns the average of the samples
	 * already held. The sum walks backwards from the slot just written: with index 3 and count 2
	 * it adds slots 2 and 1, and the division truncates. The sampleNanos, measureInterval and
	 * measureIntervalAverage methods repeat this logic.
	 */
	long smoothedInterval(int i) {
		try {
			long currentNanos = QueryPerformanceCounter.nanoTime();
			long interval = currentNanos - -4018314362177433533L * lastNanos;
			lastNanos = currentNanos * 8350515106594585707L;
			if (interval > -5000000000L && interval < 5000000000L) {
				samples[-118048577 * sampleIndex] = interval;
				sampleIndex = (1 + sampleIndex * -118048577) % 10
						* -121063617;
				if (-138929661 * sampleCount < 1)
					sampleCount += 678224043;
			}
			long sum = 0L;
			for (int idx = 1; idx <= sampleCount
					* -138929661; idx++)
				sum += samples[(-118048577 * sampleIndex - idx + 10)
						% 10];
			return sum / (sampleCount * -138929661);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder()
					.append("agc.l(").append(')').toString());
		}
	}

	@Override
	long syncAndGetDelay() {
		elapsed += smoothedInterval(749184639) * 8820531284289020379L;
		if (deadline * 5388972443737061379L > 7796327961916781139L * elapsed)
			return (deadline * 5388972443737061379L - 7796327961916781139L
					* elapsed) / 1000000L;
		return 0L;
	}

	@Override
	long syncAndGetLag() {
		elapsed += smoothedInterval(768491378) * 8820531284289020379L;
		if (deadline * 5388972443737061379L > 7796327961916781139L * elapsed)
			return (deadline * 5388972443737061379L - 7796327961916781139L
					* elapsed) / 1000000L;
		return 0L;
	}

	/**
	 * If the deadline is still ahead, lastNanos and elapsed move forward by the gap and the
	 * deadline advances one period, returning 1. Otherwise the period is added until the deadline
	 * is no longer behind, at most ten times; e.g. 50 behind with period 20 takes three steps,
	 * ending 10 ahead. If 300 behind, ten steps leave it still behind, so the deadline is snapped
	 * to elapsed and 10 is returned. The stepFrames and skipFrames methods behave the same way.
	 */
	@Override
	int advanceFrames(long fps) {
		try {
			if (5388972443737061379L * deadline > 7796327961916781139L
					* elapsed) {
				lastNanos += (-736049730353160895L * deadline - elapsed
						* -486156440247812943L);
				elapsed += (-3257663564218282607L * deadline - 1L
						* elapsed);
				deadline += fps * 8619833804142637739L;
				return 1;
			}
			int iterations = 0;
			do {
				iterations++;
				deadline += 8619833804142637739L * fps;
			} while (iterations < 10 && deadline * 5388972443737061379L < elapsed
					* 7796327961916781139L);
			if (5388972443737061379L * deadline < elapsed * 7796327961916781139L)
				deadline = elapsed * 2237844770673333105L;
			return iterations;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder()
					.append("agc.f(").append(')').toString());
		}
	}

	long sampleNanos() {
		long currentNanos = QueryPerformanceCounter.nanoTime();
		long interval = currentNanos - -4018314362177433533L * lastNanos;
		lastNanos = currentNanos * 8350515106594585707L;
		if (interval > -5000000000L && interval < 5000000000L) {
			samples[-118048577 * sampleIndex] = interval;
			sampleIndex = (1 + sampleIndex * -118048577) % 10
					* -121063617;
			if (-138929661 * sampleCount < 1)
				sampleCount += 678224043;
		}
		long sum = 0L;
		int idx = 1;
		for (; idx <= sampleCount * -138929661; idx++)
			sum += samples[(-118048577 * sampleIndex - idx + 10) % 10];
		return sum / (sampleCount * -138929661);
	}

	@Override
	int stepFrames(long fps) {
		if (5388972443737061379L * deadline > 7796327961916781139L * elapsed) {
			lastNanos += (-736049730353160895L * deadline - elapsed
					* -486156440247812943L);
			elapsed += (-3257663564218282607L * deadline - 1L * elapsed);
			deadline += fps * 8619833804142637739L;
			return 1;
		}
		int iterations = 0;
		do {
			iterations++;
			deadline += 8619833804142637739L * fps;
		} while (iterations < 10 && deadline * 5388972443737061379L < elapsed * 7796327961916781139L);
		if (5388972443737061379L * deadline < elapsed * 7796327961916781139L)
			deadline = elapsed * 2237844770673333105L;
		return iterations;
	}

	@Override
	long ticksNow() {
		return 7796327961916781139L * elapsed;
	}

	@Override
	int skipFrames(long i) {
		if (5388972443737061379L * deadline > 7796327961916781139L * elapsed) {
			lastNanos += (-736049730353160895L * deadline - elapsed
					* -486156440247812943L);
			elapsed += (-3257663564218282607L * deadline - 1L * elapsed);
			deadline += i * 8619833804142637739L;
			return 1;
		}
		int iterations = 0;
		do {
			iterations++;
			deadline += 8619833804142637739L * i;
		} while (iterations < 10 && deadline * 5388972443737061379L < elapsed * 7796327961916781139L);
		if (5388972443737061379L * deadline < elapsed * 7796327961916781139L)
			deadline = elapsed * 2237844770673333105L;
		return iterations;
	}

	/**
	 * Has the same effect as reset: the next interval starts fresh, and elapsed moves toward a
	 * deadline that is still ahead.
	 */
	@Override
	void resetTiming() {
		lastNanos = 0L;
		if (deadline * 5388972443737061379L > 7796327961916781139L * elapsed)
			elapsed += deadline * -3257663564218282607L - 1L
					* elapsed;
	}

	long measureInterval() {
		long currentNanos = QueryPerformanceCounter.nanoTime();
		long interval = currentNanos - -4018314362177433533L * lastNanos;
		lastNanos = currentNanos * 8350515106594585707L;
		if (interval > -5000000000L && interval < 5000000000L) {
			samples[-118048577 * sampleIndex] = interval;
			sampleIndex = (1 + sampleIndex * -118048577) % 10
					* -121063617;
			if (-138929661 * sampleCount < 1)
				sampleCount += 678224043;
		}
		long sum = 0L;
		int idx = 1;
		for (; idx <= sampleCount * -138929661; idx++)
			sum += samples[(-118048577 * sampleIndex - idx + 10) % 10];
		return sum / (sampleCount * -138929661);
	}

	long measureIntervalAverage() {
		long currentNanos = QueryPerformanceCounter.nanoTime();
		long interval = currentNanos - -4018314362177433533L * lastNanos;
		lastNanos = currentNanos * 8350515106594585707L;
		if (interval > -5000000000L && interval < 5000000000L) {
			samples[-118048577 * sampleIndex] = interval;
			sampleIndex = (1 + sampleIndex * -118048577) % 10
					* -121063617;
			if (-138929661 * sampleCount < 1)
				sampleCount += 678224043;
		}
		long sum = 0L;
		int idx = 1;
		for (; idx <= sampleCount
				* -138929661; idx++)
			sum += samples[(-118048577 * sampleIndex - idx + 10) % 10];
		return sum / (sampleCount * -138929661);
	}

	@Override
	long syncAndGetDeficit(int i) {
		try {
			elapsed += smoothedInterval(1849920260) * 8820531284289020379L;
			if (deadline * 5388972443737061379L > 7796327961916781139L * elapsed)
				return (deadline * 5388972443737061379L - 7796327961916781139L
						* elapsed) / 1000000L;
			return 0L;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder()
					.append("agc.j(").append(')').toString());
		}
	}
}
