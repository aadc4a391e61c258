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
		synchronized (calendar) {
			calendar.setTime(new java.util.Date(MapTile.daysToMillis(dayNumber, (byte) 0)));
			return new int[] {calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.MONTH), calendar.get(Calendar.YEAR)};
		}
	}
}
