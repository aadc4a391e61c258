/*
 * Node2 entry that owns its own PacketSink, made at construction.
 */
package unnamed;

public class EntryHolder
	extends Node2 {

	public PacketSink entries = new PacketSink();

	EntryHolder() {
	}

}
