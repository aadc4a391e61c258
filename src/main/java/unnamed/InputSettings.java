// The client's input settings (client.settingsManager): the input conditions in force, FillBuffer.sharedStyle.
package unnamed;

/**
 * Hands out the current input conditions (a Checksum: the primary and secondary press, the
 * modifier and key conditions) that GameLoader decodes into FillBuffer.sharedStyle;
 * CacheValueAccessor.initOnce preloads the primary and secondary press from it.
 */
public class InputSettings {

	/** The input conditions in force (null until GameLoader decodes them). */
	Checksum getCurrent(byte dummy) {
		// Returns the shared conditions object itself, so it is null until GameLoader has decoded
		// them.
		return FillBuffer.sharedStyle;
	}
}
