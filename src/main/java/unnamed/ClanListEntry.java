package unnamed;

/**
 * One member row of the clan channel list: names, sort key, world and rank.
 */
public class ClanListEntry {

	String name;

	String displayName;

	String sortKey;

	int world;

	/**
	 * A signed byte: values above 127 read back negative.
	 */
	byte rank;

	String worldName;
}
