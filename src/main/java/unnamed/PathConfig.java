package unnamed;

/**
 * The directory the current preferences file lives in (ScriptSystemOps.openPreferencesFile opens
 * "preferences" + prefix + ".dat" there before falling back to the legacy file under
 * Display.cachedName).
 */
public class PathConfig {

	/** The preferences directory; like Display.cachedName, nothing in this tree sets it. */
	static String preferencesDirectory;

	/** The input mode ScriptCallOps.handleInterfaceAction keeps (MODE_THREE) for a run started in it, as NewsLoader does with LabelContext.kind: MODE_THREE. */
	static InputMode primaryMode = InputMode.MODE_THREE;
}
