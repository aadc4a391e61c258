// The world-map element events fired by the map view, handed on to the client scripts.
package unnamed;

/**
 * The element events (enter, hover, exit) WorldMapView.tickMap fires for the map elements under
 * the mouse, and the element menu options chosen (SceneRegion's menu opcodes 1008 to 1012). Each
 * runs at once the script of its trigger (MapEventType.trigger) for the element, else the one for
 * the element's category, else the trigger's own (ScriptOps6.loadModel); none runs nothing.
 */
public class MapEvents {

	private MapEvents() {
	}

	/**
	 * Runs the choice of a map element's menu option: opcode 1008 to 1012 (option 0 to 4, as
	 * WorldMapView.tickMap adds them), with the element id and category the menu entry carries.
	 */
	static void fireOption(int opcode, int elementId, int category, int dummy) {
		// 1008 maps to options[0] and 1012 to options[4]. Any opcode outside 1008 to 1012 throws
		// ArrayIndexOutOfBoundsException.
		fire(MapEventType.options[opcode - 1008], elementId, category, dummy);
	}

	/** Runs the event's script for the element (its id and category, ParamDecoderModel.offset). */
	static void fire(MapEventType type, int elementId, int category, int dummy) {
		// All three mouse events and the menu options take this one path, so every event's work is
		// done by its trigger.
		SoundPlayer.drawTile(type.trigger, elementId, category, dummy);
	}
}
