package unnamed;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * The shared calendars of the date formatters: the clock calendar (GMT), which ByteReader2.setClockTime sets
 * before the fields are read, the calendar of the local time zone, and the month names the day-month-year
 * formats use, one row per format.
 */
public final class CalendarData {

	/** Set to a time by ByteReader2.setClockTime; the formatters then read its day, month and year. */
	static final Calendar clockCalendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"));

	/** The calendar of the machine's time zone. */
	static final Calendar localCalendar = Calendar.getInstance();

	/**
	 * Month names by format (format 3 is formatted elsewhere). The localized rows are not in the tree: each
	 * format gets the English three-letter names.
	 */
	static final String[][] monthNames = new String[3][];

	static {
		// Rows exist for formats 0 to 2 only; indexing format 3 throws.
		for (int format = 0; format < monthNames.length; format++) {
			// Each row gets its own array, so changing one format's names leaves the others alone.
			// Index 0 is January.
			monthNames[format] = new String[] {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};
		}
	}

	private CalendarData() {
	}
}
