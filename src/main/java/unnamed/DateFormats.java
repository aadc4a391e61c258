/*
 * Formats dates in the Europe/London zone using pooled SimpleDateFormat objects, and caches
 * TimeZone lookups by ID. Every formatting path ends in formatDate. It takes a formatter from a
 * per-Archive queue, sets its pattern and zone, formats, then returns it to the queue. Zone
 * lookups go through one synchronized map shared by all callers. The script helpers at the end
 * read or write a ScriptFrame's int stack.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class DateFormats {

	/**
	 * Maps a zone ID to its TimeZone; every read and write here happens while holding this map's
	 * lock.
	 */
	static final HashMap timeZones = new HashMap();

	public static final long MILLIS_PER_MINUTE = 60000L;

	public static final long MILLIS_PER_SECOND = 1000L;

	/**
	 * Built on first use by formatDate, with one empty queue per Archive value; null until then.
	 */
	static Map formatCache;

	static {
		// The Calendar is discarded; the effect of this call is that the London zone is already in
		// timeZones once the class has loaded.
		Calendar.getInstance(getTimeZoneCached("Europe/London", (byte)26));
	}

	static TimeZone getLondonZone(int unused) {
		try {
			return getTimeZoneCached("Europe/London", (byte)34);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "gs.t(" + ')');
		}
	}

	public static String formatLondon(Date date, String s, byte unused) {
		try {
			return formatDate(date, s, getLondonZone(1248247323), Archive.DEFAULT, -951378040);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "gs.z(" + ')');
		}
	}

	static String formatDate(Date date, String s, TimeZone timezone, Archive dateFormat, int unused) {
		try {
			// Una cola de formatos reutilizables por cada valor de Archive
			if (null == formatCache) {
				formatCache = new HashMap(7);
				Archive[] values = Archive.getAllValues(2128978021);

				for (int i = 0; i < values.length; ++i) {
					Archive value = values[i];
					formatCache.put(value, new ConcurrentLinkedQueue());
				}
			}

			ConcurrentLinkedQueue queue = (ConcurrentLinkedQueue)formatCache.get(dateFormat);
			// Polling removes the formatter from the queue, so no other caller can get it until it
			// is added back below. SimpleDateFormat holds mutable state and must not be shared
			// while formatting.
			SimpleDateFormat format = (SimpleDateFormat)queue.poll();
			if (null == format) {
				// A new formatter takes the locale of the requested Archive; a reused one only
				// needs its pattern replaced.
				format = new SimpleDateFormat(s, dateFormat.getLocale((byte) 13));
			} else {
				format.applyPattern(s);
			}

			// The zone is set on every call because a pooled formatter keeps whatever zone its
			// last user gave it.
			format.setTimeZone(timezone);
			String result = format.format(date);
			queue.add(format);
			return result;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "gs.i(" + ')');
		}
	}

	DateFormats() throws Throwable {
		try {
			// Throwing Error makes the constructor unusable. Error is not a RuntimeException, so
			// the catch below does not wrap it.
			throw new Error();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "gs.<init>(" + ')');
		}
	}

	static TimeZone getTimeZoneCached(String zoneId, byte unused) {
		try {
			Object result;
			synchronized (timeZones) {
				TimeZone zone = (TimeZone) timeZones.get(zoneId);
				if (null == zone) {
					// TimeZone.getTimeZone returns GMT for an unrecognised ID, and that GMT zone
					// is then cached under the unrecognised ID.
					zone = TimeZone.getTimeZone(zoneId);
					timeZones.put(zoneId, zone);
				}
				result = zone;
			}
			return (TimeZone)result;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "gs.j(" + ')');
		}
	}

	static TimeZone getLondonZoneDefault(){
		return getTimeZoneCached("Europe/London", (byte)74);
	}

	public static String formatDateLondon(Date date, String pattern) {
		return formatDate(date, pattern, getLondonZone(-1180109106), Archive.DEFAULT, 1409015748);
	}

	public static String formatDateLondonAlt(Date date, String pattern) {
		return formatDate(date, pattern, getLondonZone(-772234416), Archive.DEFAULT, 1437598544);
	}

	static TimeZone lookupTimeZone(String zoneId) {
		synchronized (timeZones) {
			TimeZone zone = (TimeZone) timeZones.get(zoneId);
			if (null == zone) {
				zone = TimeZone.getTimeZone(zoneId);
				timeZones.put(zoneId, zone);
			}

			return zone;
		}
	}

	static final void execSetHeight(ColorTable colorTable, ScriptContext scriptContext, ScriptFrame scriptFrame, short unused) {
		try {
			int value = scriptFrame.intStack[(scriptFrame.intStackSize -= 1542421643) * -524809437];
			colorTable.mapColorCAlt = -1465784683 * value;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "gs.ku(" + ')');
		}
	}

	static final void execCloseInterface(ScriptFrame scriptFrame, byte unused) {
		try {
			scriptFrame.intStackSize -= 1542421643;
            int id = scriptFrame.intStack[-524809437 * scriptFrame.intStackSize];
            SubInterface task = (SubInterface)client.taskTable.get(id);
            // The task is closed only when it exists and its state reads as 3; otherwise the id
            // taken from the stack is dropped.
            if(task != null && 3 == task.state * -209898879) {
                StreamLoader.closeSub(task, true, true, (byte)100);
            }
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "gs.tg(" + ')');
		}
	}

	static final void execPushSharedValue(ScriptFrame scriptFrame, byte unused) {
		try {
			scriptFrame.intStack[(scriptFrame.intStackSize += 1542421643) * -524809437 - 1] = ModeKind.sharedValue;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "gs.yn(" + ')');
		}
	}
}
