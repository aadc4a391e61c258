// The kinds of world-map element events: the mouse entering, resting over and leaving an element, and its menu options.
package unnamed;

/**
 * The three events WorldMapView.tickMap fires for a map element's hit region through MapEvents.fire,
 * and the option events of its menu (MapEvents.fireOption).
 */
public class MapEventType {

	/** The mouse came over the element this tick. */
	static final MapEventType enter = new MapEventType(0, WidgetType.TYPE_LEGS);

	/** The mouse is over the element (every tick it stays, the entering one included). */
	static final MapEventType hover = new MapEventType(1, WidgetType.TYPE_BOOTS);

	/** The mouse left the element. */
	static final MapEventType exit = new MapEventType(2, WidgetType.TYPE_GLOVES);

	/** The five menu options of an element (menu opcodes 1008 to 1012), chosen from its menu. */
	static final MapEventType[] options = { new MapEventType(3, WidgetType.TYPE_NONE), new MapEventType(4, WidgetType.TYPE_ARMOUR),
			new MapEventType(5, WidgetType.TYPE_WEAPON), new MapEventType(6, WidgetType.TYPE_SPECIAL), new MapEventType(7, WidgetType.TYPE_AMULET) };

	/** The event's number, in the order above. */
	final int id;

	/**
	 * The script trigger the event runs (MapEvents.fire). Tie: the world-map triggers are not named in the
	 * tree; the menu options take the five WidgetType triggers of ids 10 to 14 (one entity argument: the
	 * element), the mouse events the three of ids 15 to 17 (an entity and two ints), none of them fired
	 * elsewhere.
	 */
	final WidgetType trigger;

	/**
	 * id and trigger are fixed at creation, and only the constants above exist.
	 */
	private MapEventType(int id, WidgetType trigger) {
		this.id = id;
		this.trigger = trigger;
	}
}
