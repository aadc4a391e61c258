// The overlay definition loader: the tile overlay definitions of config group BitLayout.Type2, which GameLoader builds and SceneRegion hands RegionBase.
package unnamed;

/**
 * The overlay definitions, kept 64 at a time. RegionBase holds the loader (overlayDefinitions)
 * and colours its overlaid tiles with a record's rgb (LevelDefinition.Record, the same layout as
 * the underlays').
 */
public class GameCanvas extends WorldState {

	/**
	 * Records are built as LevelDefinition.Record, the same record type the underlays use, so both
	 * decode through one layout.
	 */
	public GameCanvas(Context3 context, Archive archive, Buffer buffer) {
		super(context, archive, buffer, BitLayout.Type2, 64, new TypeHolder(LevelDefinition.Record.class));
	}
}
