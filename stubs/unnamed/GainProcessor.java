// Stand-in for the native sound engine's per-channel sample processor (decoder and gain stage), which the tree does not hold.
package unnamed;

/**
 * Stand-in, not the real sample processor: the native sound engine's per-channel processor (its
 * decoder and gain stage) is not in the tree. It keeps the gain it is built with and the format,
 * loop mode and channel count it is configured with (drawImage and its twins), reports no decoded
 * data (ClientState.NONE, no blocks), and plays nothing.
 */
public class GainProcessor implements SampleProcessor {

	/** The gain the mixer builds it with (2.0 or SoundMixer.BASE_GAIN). */
	final float gain;
	SampleFormat format = SampleFormat.SIGNED_16;
	LoopMode mode = LoopMode.ONCE;
	int channels = 2;

	public GainProcessor(float gain) {
		this.gain = gain;
	}

	@Override
	public void setTarget(ByteReader target) {
	}

	@Override
	public void setBrush(ByteReader brush) {
	}

	@Override
	public void setEnabled(boolean enabled) {
	}

	@Override
	public void setVisible(boolean visible) {
	}

	@Override
	public void tick() {
	}

	@Override
	public ByteReader getBrushAt(int index) {
		return null;
	}

	@Override
	public ByteReader getColorAt(int index) {
		return null;
	}

	@Override
	public LoopMode getBounds() {
		return this.mode;
	}

	@Override
	public int getOpacity() {
		return 0;
	}

	@Override
	public void applyEffect(LifecycleListener listener) {
	}

	@Override
	public void attachEffect(LifecycleListener listener) {
	}

	@Override
	public void drawTile(int index, SampleFormat format, LoopMode mode, int value) {
		this.format = format;
		this.mode = mode;
		this.channels = value;
	}

	@Override
	public void close() {
	}

	@Override
	public void clearBuffer() {
	}

	@Override
	public int getCount() {
		return this.channels;
	}

	@Override
	public ClientState getSurface() {
		return ClientState.NONE;
	}

	@Override
	public int getLayer() {
		return 0;
	}

	@Override
	public void setFont(ByteReader font) {
	}

	@Override
	public void setFlipped(boolean flipped) {
	}

	@Override
	public void drawImage(int index, SampleFormat format, LoopMode mode, int value) {
		this.format = format;
		this.mode = mode;
		this.channels = value;
	}

	@Override
	public void reset() {
	}

	@Override
	public ClientState getPanel() {
		return ClientState.NONE;
	}

	@Override
	public SampleFormat getCursor() {
		return this.format;
	}

	@Override
	public int getScale(int index) {
		return 0;
	}

	@Override
	public void beginFrame() {
	}

	@Override
	public void setStroke(ByteReader stroke) {
	}

	@Override
	public int getEdge(int index) {
		return 0;
	}

	@Override
	public void drawImageClipped(int index, SampleFormat format, LoopMode mode, int value) {
		this.format = format;
		this.mode = mode;
		this.channels = value;
	}

	@Override
	public void setColor(ByteReader color) {
	}

	@Override
	public int getEmbed(int index) {
		return 0;
	}

	@Override
	public SampleFormat getSlot() {
		return this.format;
	}

	@Override
	public ClientState getPalette() {
		return ClientState.NONE;
	}

	@Override
	public int getEnvelope(int index) {
		return 0;
	}

	@Override
	public int getWidth() {
		return 0;
	}

	@Override
	public void drawRegion(boolean enabled, int first, int second, int third) {
	}

	@Override
	public void fillRegion(boolean enabled, int first, int second, int third) {
	}

	@Override
	public int getHeight() {
		return 0;
	}

	@Override
	public int getSkillLevel(int index) {
		return 0;
	}

	@Override
	public ClientState getBuffer() {
		return ClientState.NONE;
	}

	@Override
	public int getOffset(int index) {
		return 0;
	}

	@Override
	public void detachEffect(LifecycleListener listener) {
	}

	@Override
	public boolean isReady() {
		return false;
	}

	@Override
	public void flush() {
	}

	@Override
	public SampleFormat getRegion() {
		return this.format;
	}

	@Override
	public boolean isAnimating() {
		return false;
	}

	@Override
	public void setDirty(boolean dirty) {
	}

	@Override
	public LoopMode getAnchor() {
		return this.mode;
	}
}
