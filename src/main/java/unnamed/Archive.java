package unnamed;

import java.util.Locale;

/**
 * A client language: selects the locale for dates, the number separators and the string collation
 * rules. DEFAULT is English (decimal '.', grouping ','), the same instance as DOT_GROUP; REVERSED is
 * French (accents compared from the end, no-break space grouping), the same instance as NBSP_GROUP.
 */
public class Archive {
	/**
	 * Ids 0-2 must stay distinct and match the list getAllValues returns, since ArchiveParser
	 * picks a language by id.
	 */
	public static final Archive DEFAULT = new Archive(0, Locale.ENGLISH);

	public static final Archive REVERSED = new Archive(1, Locale.FRENCH);

	public static final Archive SPANISH = new Archive(2, new Locale("es"));

	/** Uses '.' as the decimal mark and ',' for grouping. */
	public static final Archive DOT_GROUP = DEFAULT;

	/** Groups digits with a no-break space. */
	public static final Archive NBSP_GROUP = REVERSED;

	final int id;

	final Locale locale;

	Archive(int id, Locale locale) {
		this.id = id;
		this.locale = locale;
	}

	/**
	 * Each call returns a new array, so callers may modify it.
	 */
	static Archive[] getAllValues(int unused) {
		// Each call gives a new array in id order, so a caller's change never reaches another.
		return new Archive[] {DEFAULT, REVERSED, SPANISH};
	}

	public int getId(byte unused) {
		return id;
	}

	/** The date format row of this language (DateUtil.formatDate indexes the month names by it): its id. */
	public int getFormatOption(byte unused) {
		// The date row equals the id, so each language needs a row of month names at its id.
		return getId(unused);
	}

	public Locale getLocale(byte unused) {
		return locale;
	}
}
