// The kinds of world-map element events: the mouse entering, resting over and leaving an element, and its menu options.
package unnamed;

/**
 * The three events WorldMapView.tickMap fires for a map element's hit region through MapEvents.fire,
 * and the option events of its menu (MapEvents.fireOption).
 */
public class MapEventType {

	/** The mouse came over the element this tick. */
	static final MapEventType enter = new MapEventType(0);

	/** The mouse is over the element (every tick it stays, the entering one included). */
	static final MapEventType hover = new MapEventType(1);

	/** The mouse left the element. */
	static final MapEventType exit = new MapEventType(2);

	/** The five menu options of an element (menu opcodes 1008 to 1012), chosen from its menu. */
	static final MapEventType[] options = { new MapEventType(3), new MapEventType(4), new MapEventType(5), new MapEventType(6),
			new MapEventType(7) };

	/** The event's number, in the order above. */
	final int id;

	private MapEventType(int id) {
		this.id = id;
	}
}
