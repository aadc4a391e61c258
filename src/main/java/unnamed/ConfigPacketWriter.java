package unnamed;

/**
 * The outcome of the toolkit benchmark (EntryProcessor.createBufferConfig, ClientSettingsManager.buildSystemInfoBuffer):
 * flag bits for forced modes, failed and confirmed toolkits, the measured score per toolkit, the toolkit chosen and
 * the graphics preset level applied for it.
 */
public class ConfigPacketWriter {

	/** Flag bits (16 forced software, 32 low memory, 16384 no vsync, 4/8192/2 toolkit confirmed, ...). */
	int modeMask;

	/** Benchmark score per toolkit id (1, 3, 5 are measured), -1 when not measured. */
	final int[] scores = new int[] { -1, -1, -1, -1, -1, -1 };

	/** The toolkit the benchmark chose, -1 until chosen. */
	int toolkit = -1;

	/** The graphics preset level (1..4) applied for the chosen toolkit, 0 until applied. */
	int level;

	ConfigPacketWriter() {
	}

	/** Sets the given flag bits. */
	void setModeMask(int bits, int dummy) {
		// Bits are OR'd and never cleared, so a flag set once stays set.
		this.modeMask |= bits;
	}

	/** Records the score measured for a toolkit. */
	void setFieldChecked(int toolkitId, int score, int dummy) {
		// toolkitId must be 0..5; other ids throw ArrayIndexOutOfBoundsException.
		this.scores[toolkitId] = score;
	}

	/** Records the toolkit chosen. */
	void begin(int toolkitId, int dummy) {
		// A later call replaces the earlier choice.
		this.toolkit = toolkitId;
	}

	/** Same as begin (ClientSettingsManager's name for it). */
	void setRotationTimed(int toolkitId, int dummy) {
		begin(toolkitId, dummy);
	}

	/** Records the preset level applied for the chosen toolkit. */
	void finish(int presetLevel, int dummy) {
		// The last call wins; nothing checks the 1..4 range.
		this.level = presetLevel;
	}

	/** Same as finish (ClientSettingsManager's name for it). */
	void setSpeedTimed(int presetLevel, int dummy) {
		finish(presetLevel, dummy);
	}

	/** The preset level the benchmark led to. */
	int getResult(int dummy) {
		// 0 until finish or setSpeedTimed runs.
		return this.level;
	}
}
