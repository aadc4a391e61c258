package unnamed;

/**
 * The client's build type, which ScriptSystemOps.openPreferencesFile reads to name the legacy
 * preferences file: 33 adds the suffix "_rc", 34 adds "_wip", anything else none.
 */
public class BuildInfo {

	/** The build type, read as {@code buildType * 844815321}; nothing in this tree writes it, so it reads 0. */
	static int buildType;
}
