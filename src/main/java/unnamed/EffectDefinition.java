package unnamed;

/**
 * A location (scenery object) type: its footprint, interaction and occlusion settings, wall decoration offset, map icon, animation, ambient sounds and variants.
 */
public class EffectDefinition {

	int id;

	int sizeX;

	int sizeY;

	int interactType;

	int clipMode;

	int baseSize;

	int kind;

	int quantity;

	int overlayMode;

	boolean alwaysShown;

	int occlusionType;

	int occluderHeight;

	int occluderOffset;

	int decorationOffset;

	boolean castsShadow;

	boolean smoothShading;

	boolean alwaysDynamic;

	boolean forceAnimate;

	boolean animationOptional;

	boolean optional;

	OpcodeMode opcodeMode;

	BoundingBox customShape;

	int mapIconId;

	/**
	 * The map-scene sprite id (read {@code mapSceneId * 675568841}, -1 for none), the index into
	 * DebugLoggerC.mapScenes that the minimap draws under the location. A value apart from
	 * mapIconId, the map function icon, which is read {@code * -830789127}.
	 */
	int mapSceneId;

	int sequenceId;

	int[] soundIds;

	int soundDelayMin;

	int soundDelayMax;

	int rangeSize;

	int innerRange;

	int maxSizeValue;

	int fogEnd;

	int timeLeftDef;

	int[] multiVariantIds;

	/**
	 * Switches the entity constructors test before building an animated (streamed) or lit model;
	 * each is combined with a client setting and with the location not being mirrored.
	 * supportsStreaming is one flag under the names the four location constructors used
	 * (SceneLocation, SceneLocation3, SceneLocation4, ModelEntity test it the same way).
	 */
	boolean supportsStreaming;

	boolean lighting;

	/**
	 * Set when the model is recoloured or retextured, so the entity keeps its own model copy.
	 */
	boolean tinted;

	/**
	 * The shared 256-entry recolour palette, set at client reset to the same array as
	 * LocDefinition.paletteTable and ObjectDefinition2.shadowPalette (ClientReset2).
	 */
	static short[] recolorTable;

	/** Members-only location: hidden from the map and menus on free worlds (GameOverlay). */
	boolean membersOnly;

	/** Whether the map-scene sprite turns with the location; also read as {@code rotates} by GameUtil. */
	boolean rotated;

	/** Orientation added to the location's own before its map-scene sprite is picked; read as {@code rotationOffset * -903843133}. */
	int rotationOffset;

	/** Whether the map-scene sprite is drawn mirrored (GameOverlay passes it to SpriteLoader.getSprite). */
	boolean mirrored;

	/** Display name in menus and examine text. */
	String name;

	/** The five right-click options, null entries absent. */
	String[] actions;

	/** Mouse cursor id per option, or null when the location sets none. */
	int[] actionCursors;

	/**
	 * The cursor for the given menu option, or -1 when the location sets none for it (GameOverlay then keeps the default).
	 */
	int getActionCursor(int option, int dummy) {
		if (actionCursors == null || option < 0 || option >= actionCursors.length) {
			return -1;
		}
		return actionCursors[option];
	}
	/**
	 * Whether the location plays an ambient sound: a sound id (sequenceId, read
	 * {@code sequenceId * 1408042081}, -1 for none) or a set of alternative ids. These are the two
	 * values MapFrame.addEffect copies into the sound source it registers.
	 */
	boolean hasAmbientSound(short dummy) {
		return sequenceId * 1408042081 != -1 || soundIds != null;
	}
}
