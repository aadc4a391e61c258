// The overlay definition loader: the tile overlay definitions of config group BitLayout.Type2, which GameLoader builds and SceneRegion hands RegionBase.
package unnamed;

/**
 * The overlay definitions, kept 64 at a time. RegionBase holds the loader (overlayDefinitions)
 * and nothing in the tree reads a definition's values yet, so a record (LevelDefinition.Record)
 * keeps only whether the archive held bytes for its id.
 */
public class GameCanvas extends WorldState {

	public GameCanvas(Context3 context, Archive archive, Buffer buffer) {
		super(context, archive, buffer, BitLayout.Type2, 64, new TypeHolder(LevelDefinition.Record.class));
	}
}
