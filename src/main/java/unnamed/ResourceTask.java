package unnamed;

/**
 * The string replace that SwitchNodeA.printError runs over an error message before printing it
 * (there it turns each URL-encoded newline "%0a" back into '\n'). Nothing else of this class is in
 * the tree.
 */
public class ResourceTask {

	/**
	 * Returns text with every occurrence of target replaced by replacement, scanning left to right
	 * without overlaps (the replacement is not scanned again). The dummy argument is not read.
	 */
	static String replaceAll(String text, String target, String replacement, byte dummy) {
		// String.replace matches the target literally, not as a regular expression, so its
		// characters need no escaping.
		return text.replace(target, replacement);
	}
}
