package unnamed;

/**
 * Loading-screen element that draws one sprite (ComponentFactory2 tag EPSILON). The MapSpawn record
 * gives the sprite id (level), the horizontal alignment (scale) and the offset (originX, originY);
 * the sprite is aligned over the canvas width and centred over its height. Any load hook sets sprite,
 * and it must be set before a draw call with the flag true.
 */
public class WidgetLayout implements OverlayView {

	final Buffer archive;

	final MapSpawn spawn;

	Sprite sprite;

	WidgetLayout(Buffer archive, MapSpawn spawn) {
		this.archive = archive;
		this.spawn = spawn;
	}

	int spriteId() {
		// The sprite id is spawn.level read scaled, so load and ready always refer to the same
		// file.
		return spawn.level * -820618713;
	}

	void load() {
		sprite = ComponentFactory.getCachedModel(archive, spriteId(), 1035703165);
	}

	boolean ready() {
		// Only checks that the archive holds the file. It does not load the sprite; one of the
		// load hooks must still run before a visible draw.
		return archive.isFileReady(spriteId(), (byte) 0);
	}

	int drawX() {
		// Needs sprite set by load first; a null sprite throws here. Horizontal alignment is left
		// to spawn.scale over the canvas width read scaled.
		return spawn.scale.computeOffset(sprite.getWidth(), client.canvasWidth * 1632716343, 0) + spawn.originX * -886761333;
	}

	int drawY() {
		// Centred vertically with integer division. Example: canvas 503 high, sprite 100 high,
		// originY 0 gives (503 - 100) / 2 = 201. An odd leftover pixel falls below the sprite.
		return (client.canvasHeight * -1802872799 - sprite.getHeight()) / 2 + spawn.originY * -1880442595;
	}

	/** Draws the sprite at its place; ThrowableFormatter turns it. */
	void draw(boolean visible) {
		// With false nothing is drawn and sprite is not touched, so a hidden call is safe before
		// loading.
		if (visible) {
			sprite.draw(drawX(), drawY());
		}
	}

	@Override
	public void refreshLabel(boolean visible) {
		draw(visible);
	}

	@Override
	public boolean isAvailable(int dummy) {
		return ready();
	}

	@Override
	public boolean isReady() {
		return ready();
	}

	@Override
	public void showLabel(boolean visible) {
		draw(visible);
	}

	@Override
	public void reloadData(byte dummy) {
		load();
	}

	@Override
	public void loadRequest() {
		load();
	}

	@Override
	public void startLoad() {
		load();
	}

	@Override
	public void requestLoad() {
		load();
	}

	@Override
	public boolean isLoaded() {
		return ready();
	}

	@Override
	public void drawLabelAt(boolean visible, int dummy) {
		draw(visible);
	}
}
