package unnamed;

/**
 * Loading-screen progress bar built from a SceneObject2 record (ComponentFactory2 tags ALPHA, BETA and
 * GAMMA): BarFillWidget draws it with rectangles, SpriteRenderer with one revealed sprite, CacheFlusher
 * with six tiled sprites. The record gives the box: width and height, the offset x1/y1 and the
 * horizontal alignment shape. Progress is out of 10000. Each subclass draws a frame
 * (drawOuterFrame, or drawBorder) and a bar (drawInnerBar, or drawContent); the other draw names of
 * the subclasses are copies of these two and default to them.
 */
public abstract class BaseSprite implements OverlayView {

	/** Archive the subclasses load their sprites from. */
	final Buffer archive;

	/** Second archive handed over by the factory. */
	final Buffer secondary;

	/** The bar's record. */
	final SceneObject2 definition;

	BaseSprite(Buffer first, Buffer second, SceneObject2 node) {
		this.archive = first;
		this.secondary = second;
		this.definition = node;
	}

	/** Loading progress out of 10000. */
	int getProgress(byte dummy) {
		int progress = GameLoader.getProgress();
		// Clamped to 0..10000 so subclasses can scale by it directly: -5 gives 0 and 12000 gives
		// 10000.
		return progress < 0 ? 0 : (progress > 10000 ? 10000 : progress);
	}

	/** Loads what the bar draws; the base bar loads nothing itself and runs initSprite. */
	public void loadSprites(byte dummy) {
		initSprite(dummy);
	}

	/** Sprite-loading hook of SpriteRenderer; nothing for the base bar. */
	public void initSprite(byte dummy) {
	}

	/** True when everything the bar draws is loaded; the base bar needs nothing. */
	public boolean isPrepared(int dummy) {
		// Override checkVisible; isPrepared, isAvailable, isReady, isLoaded and both isVisible
		// names all end there.
		return checkVisible(dummy);
	}

	/** The readiness test under the name SpriteRenderer overrides. */
	public boolean checkVisible(int dummy) {
		return true;
	}

	/** Frame around the bar; BarFillWidget and CacheFlusher draw it here. */
	void drawOuterFrame(boolean visible, int x, int y, int dummy) {
		// drawOuterFrame falls through to drawBorder, so a subclass can override either one. If it
		// overrides both, drawBorder runs only when the override calls it.
		drawBorder(visible, x, y, dummy);
	}

	/** Frame around the bar; SpriteRenderer draws it here. */
	void drawBorder(boolean visible, int x, int y, int dummy) {
	}

	/** The filled part; BarFillWidget and CacheFlusher draw it here. */
	void drawInnerBar(boolean visible, int x, int y, int dummy) {
		// The same chain as the frame: drawInnerBar falls through to drawContent.
		drawContent(visible, x, y, dummy);
	}

	/** The filled part; SpriteRenderer draws it here. */
	void drawContent(boolean visible, int x, int y, int dummy) {
	}

	/**
	 * Every frame name passes 0 as dummy to drawOuterFrame.
	 */
	void drawFrame(boolean visible, int x, int y) {
		drawOuterFrame(visible, x, y, 0);
	}

	void renderFrame(boolean visible, int x, int y) {
		drawOuterFrame(visible, x, y, 0);
	}

	void paintFrame(boolean visible, int x, int y) {
		drawOuterFrame(visible, x, y, 0);
	}

	void drawFrameAlt(boolean visible, int x, int y) {
		drawOuterFrame(visible, x, y, 0);
	}

	void drawBorderAlt(boolean visible, int x, int y) {
		drawOuterFrame(visible, x, y, 0);
	}

	/**
	 * Every bar name goes through drawInnerBar with dummy 0.
	 */
	void drawBar(boolean visible, int x, int y) {
		drawInnerBar(visible, x, y, 0);
	}

	void paintBar(boolean visible, int x, int y) {
		drawInnerBar(visible, x, y, 0);
	}

	void renderBar(boolean visible, int x, int y) {
		drawInnerBar(visible, x, y, 0);
	}

	void drawContentAlt(boolean visible, int x, int y) {
		drawInnerBar(visible, x, y, 0);
	}

	void drawContentTwo(boolean visible, int x, int y) {
		drawInnerBar(visible, x, y, 0);
	}

	void drawContentThree(boolean visible, int x, int y) {
		drawInnerBar(visible, x, y, 0);
	}

	/**
	 * All the reload, refresh and init names run loadSprites with dummy 0.
	 */
	public void reloadSprites() {
		loadSprites((byte) 0);
	}

	public void refreshSprites() {
		loadSprites((byte) 0);
	}

	public void initSprites() {
		loadSprites((byte) 0);
	}

	public void reloadOverlay() {
		loadSprites((byte) 0);
	}

	public void reloadOverlayAlt() {
		loadSprites((byte) 0);
	}

	public void reloadOverlayDeep() {
		loadSprites((byte) 0);
	}

	public boolean isVisibleValid() {
		return isPrepared(0);
	}

	public boolean isVisibleSimple() {
		return isPrepared(0);
	}

	/**
	 * Draws the frame, then the bar, at the record's place: x from its horizontal alignment over the
	 * canvas width plus x1, y centred over the canvas height plus y1.
	 */
	void drawAt(boolean visible) {
		int width = definition.width * 985421493;
		int height = definition.height * -1938809757;
		int x = definition.shape.computeOffset(width, client.canvasWidth * 1632716343, 0) + definition.x1 * 1373047075;
		// Centres the box vertically. A canvas 600 high and a bar 34 high give (600 - 34) / 2 =
		// 283, then y1 is added; integer division drops the half pixel when the difference is odd.
		int y = (client.canvasHeight * -1802872799 - height) / 2 + definition.y1 * 1026796733;
		// The frame is drawn before the bar, so where they overlap the bar is drawn over the
		// frame.
		drawOuterFrame(visible, x, y, 0);
		drawInnerBar(visible, x, y, 0);
	}

	@Override
	public void refreshLabel(boolean visible) {
		drawAt(visible);
	}

	@Override
	public void showLabel(boolean visible) {
		drawAt(visible);
	}

	@Override
	public void drawLabelAt(boolean visible, int dummy) {
		drawAt(visible);
	}

	@Override
	public boolean isAvailable(int dummy) {
		return isPrepared(dummy);
	}

	@Override
	public boolean isReady() {
		return isPrepared(0);
	}

	@Override
	public boolean isLoaded() {
		return isVisibleValid();
	}

	@Override
	public void reloadData(byte dummy) {
		loadSprites(dummy);
	}

	@Override
	public void loadRequest() {
		reloadSprites();
	}

	@Override
	public void startLoad() {
		refreshSprites();
	}

	@Override
	public void requestLoad() {
		initSprites();
	}

	/** ZoneTable.logout under the name the logout script op calls it by. */
	static void runAction(byte dummy) {
		ZoneTable.logout(dummy);
	}
	/** The value the last applySetting / popValue script op applied; nothing in the tree reads it yet. */
	static int appliedSetting;

	/** Applies a setting value a script op hands over (ScriptedAction.handleLogout): keeps it in appliedSetting. */
	static void applySetting(int value, byte dummy) {
		appliedSetting = value;
	}

	/** applySetting under the name the pop op of SyncedListenerPair calls it by (the same (int) shape, one method). */
	static void popValue(int value, byte dummy) {
		applySetting(value, dummy);
	}
}
