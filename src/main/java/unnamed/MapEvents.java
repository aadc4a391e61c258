// The world-map element events fired by the map view, kept in order until they are taken.
package unnamed;

import java.util.ArrayDeque;

/**
 * The element events (enter, hover, exit) WorldMapView.tickMap fires for the map elements under
 * the mouse, and the element menu options chosen (SceneRegion's menu opcodes 1008 to 1012). The
 * table that picks a script for an event is not in this tree, so fire keeps each event, in order,
 * in queue for whatever runs them to take.
 */
public class MapEvents {

	/** One fired event: its kind, the element id and the element's category. */
	static final class Event {
		final MapEventType type;
		final int elementId;
		final int category;

		Event(MapEventType type, int elementId, int category) {
			this.type = type;
			this.elementId = elementId;
			this.category = category;
		}
	}

	/** The fired events not taken yet, oldest first. */
	static final ArrayDeque<Event> queue = new ArrayDeque<Event>();

	private MapEvents() {
	}

	/**
	 * Records the choice of a map element's menu option: opcode 1008 to 1012 (option 0 to 4, as
	 * WorldMapView.tickMap adds them), with the element id and category the menu entry carries.
	 */
	static void fireOption(int opcode, int elementId, int category, int dummy) {
		fire(MapEventType.options[opcode - 1008], elementId, category, dummy);
	}

	/** Records an event of the element (its id and category, ParamDecoderModel.offset). */
	static void fire(MapEventType type, int elementId, int category, int dummy) {
		queue.add(new Event(type, elementId, category));
	}
}
