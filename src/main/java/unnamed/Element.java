package unnamed;

/**
 * One entry of an EntryList: a name (also read as text and label), a rank byte (type, flag) and
 * scaled int values written by the list decoder and the entry update records.
 */
public class Element {
	String name;
	String text;
	String label;
	/**
	 * type and flag are signed bytes, so a rank above 127 reads as negative.
	 */
	byte type;
	byte flag;
	int id;
	int count;
	int value;
	int level;
}
