package unnamed;

/**
 * Entry that owns its own circular list.
 */
public class EntryHolder
	extends Entry {

	public CircularList entries = new CircularList();

	EntryHolder() {
	}

}
