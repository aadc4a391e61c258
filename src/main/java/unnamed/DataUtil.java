package unnamed;

import java.util.Calendar;

/**
 * Date helpers of the script date ops. getDateParts is the inverse of the op CachedLoader.pushYearValue
 * (zz.arh), which pops a day of the month, a month (0-based, as java.util.Calendar counts them) and a year,
 * builds noon of that date on the GMT clock calendar and pushes its day number (TimeUtil2.toDayNumber: whole
 * days since the epoch, less 11745).
 */
public class DataUtil {

	/**
	 * The date of a day number as {day of the month, month (0-based), year}, the order in which
	 * pushYearValue pops them; ModelCache4.copyBytes (mq.arw) copies the three onto the int stack. The
	 * day starts at MapTile.daysToMillis(dayNumber), read on the GMT clock calendar.
	 */
	static int[] getDateParts(int dayNumber, int unused) {
		Calendar calendar = CalendarData.clockCalendar;
		// The calendar is shared, so setTime and the three reads must happen under one lock, or
		// another thread could reset it in between.
		synchronized (calendar) {
			calendar.setTime(new java.util.Date(MapTile.daysToMillis(dayNumber, (byte) 0)));
			// MONTH is 0-based, so a day in January gives {day, 0, year}, which pushYearValue
			// takes back unchanged.
			return new int[] {calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.MONTH), calendar.get(Calendar.YEAR)};
		}
	}

	/**
	 * The reply to the oldest queued reflection check (ReflectionCache.cache; Mode2 writes one reply while
	 * LibraryLoader.isAvailable sees a check, so the check is taken off the queue here). Layout (R8's, from
	 * the request StringDecoder.readReflectionCache decodes): the check's id (int), then for each entry one
	 * status byte - the entry's decode error (offsets: -1 class, -2 security, -3 null, -4 other, -5 throwable)
	 * if it failed, else 0 followed by the answer: kind 0 the static int field's value (int), kind 1 sets
	 * the field to the given value (nothing follows), kind 2 the field's modifiers (int), kind 4 the
	 * method's modifiers (int); kind 3 (a call with serialized arguments) is answered -6, not run, since its
	 * arguments would have to be deserialized from the network; a failure while answering gives -7.
	 * Added by R8 (Mode2's reply writer was absent).
	 */
	static void writeReflectedState(PacketBuffer buffer, int dummy) {
		// Only the oldest check is answered per call; an empty queue writes nothing.
		ReflectionCache check = (ReflectionCache) ReflectionCache.cache.peekFirst((byte) 0);
		if (check == null) {
			return;
		}
		// The check is unlinked before its reply is written, so a failure below can never answer
		// it twice.
		check.unlink((byte) 0);
		buffer.writeInt(check.version * 1861326443, (byte) 121);
		int count = check.count * -1216743827;
		for (int index = 0; index < count; index++) {
			// A nonzero offset is the decode error stored for this entry, and it is sent as the
			// status byte in place of an answer.
			if (check.offsets[index] != 0) {
				buffer.writeByte(check.offsets[index], (byte) 0);
				continue;
			}
			try {
				int kind = check.sizes[index];
				if (kind == 0) {
					int value = check.fields[index].getInt(null);
					buffer.writeByte(0, (byte) 0);
					buffer.writeInt(value, (byte) 121);
				} else if (kind == 1) {
					check.fields[index].setInt(null, check.slots[index]);
					buffer.writeByte(0, (byte) 0);
				} else if (kind == 2) {
					int modifiers = check.fields[index].getModifiers();
					buffer.writeByte(0, (byte) 0);
					buffer.writeInt(modifiers, (byte) 121);
				} else if (kind == 4 && check.methods[index] != null) {
					int modifiers = check.methods[index].getModifiers();
					buffer.writeByte(0, (byte) 0);
					buffer.writeInt(modifiers, (byte) 121);
				} else if (kind == 3) {
					buffer.writeByte(-6, (byte) 0);
				} else {
					buffer.writeByte(-7, (byte) 0);
				}
			} catch (Exception failure) {
				// Every entry writes exactly one status byte whatever happens, so the reply stays
				// aligned with the request's entries.
				buffer.writeByte(-7, (byte) 0);
			}
		}
	}
}
