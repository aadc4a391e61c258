/*
 * Holds two stack operations on a ScriptFrame and a date formatter. The constructor always throws
 * an Error, which its RuntimeException catch does not intercept.
 */
package unnamed;

public class DateUtil {

    public static Buffer objectCache;

    DateUtil() throws Throwable {
        try {
            throw new Error();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "n.<init>(" + ')');
        }
    }

    static void noop() {
    }

    static final void pushLongElement(ScriptFrame frame, int unused) {
        try {
            frame.longStack[(frame.altStackSize += 465683917) * -83841275 - 1] = (Long) frame.script.values[2062372493 * frame.pc];
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "n.au(" + ')');
        }
    }

    static final void applyOffsets(ScriptFrame frame, byte unused) {
        try {
            // Takes the Location from the object stack and consumes four ints. It adds them to
            // level, coordX, coordY and coordZ in that order, then stores the location back on the
            // stack.
            Location location = ObjectUtil.castLocation((Location) frame.stringStack[(frame.objSp -= -1703722911) * 201286561], (byte) -69);
            frame.intStackSize -= 1874719276;
            location.level += frame.intStack[frame.intStackSize * -524809437] * 494451747;
            location.coordX += frame.intStack[frame.intStackSize * -524809437 + 1] * 315195985;
            location.coordY += frame.intStack[frame.intStackSize * -524809437 + 2] * 853709763;
            location.coordZ += frame.intStack[frame.intStackSize * -524809437 + 3] * -980695015;
            frame.stringStack[(frame.objSp -= 1703722911) * 201286561 - 1] = location;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "n.vk(" + ')');
        }
    }

    public static String formatDate(long time, int format, short unused) {
        try {
            ByteReader2.setClockTime(time);
            int day = CalendarData.clockCalendar.get(5);
            int month = CalendarData.clockCalendar.get(2);
            int year = CalendarData.clockCalendar.get(1);
            // Format 3 is handed to ScriptHelper.formatDateTime. Any other value picks the row of
            // CalendarData.monthNames, and the day is always written as two digits, so day 7
            // becomes "07" and the result reads "07-" + month name + "-" + year.
            return 3 == format ?
                    ScriptHelper.formatDateTime(time, format, true, (byte) 0) :
                    Integer.toString(day / 10) + day % 10 + "-" + CalendarData.monthNames[format][month] + "-" + year;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "n.z(" + ')');
        }
    }
}
