package unnamed;

/**
 * One entry of the world list: world number, flags and activity read from the list, host to connect to, and the measured ping and player count.
 */
public class Descriptor {

	int sequence;

	int typeCode;

	int kind;

	int cachedId;

	String cachedName;

	String title;

	String category;

	int priority;

	int rank;
}
