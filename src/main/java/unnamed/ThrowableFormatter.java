package unnamed;

/**
 * Loading-screen sprite that turns (ComponentFactory2 tag ZETA): a WidgetLayout whose ScriptOperation
 * record adds a signed speed, count, read as {@code count * 786768095}: the angle (16384 to a full
 * turn) advances by it every 20 ms of wall-clock time.
 */
public class ThrowableFormatter extends WidgetLayout {

	final ScriptOperation operation;

	ThrowableFormatter(Buffer archive, ScriptOperation operation) {
		super(archive, operation);
		this.operation = operation;
	}

	@Override
	void draw(boolean visible) {
		if (visible) {
			// Integer division comes first, so the angle steps once per 20 ms. The & 0x3fff wraps
			// any speed, negative included, into 0 to 16383. At speed 64, a quarter turn (4096)
			// takes 1.28 s.
			int angle = (int) (System.currentTimeMillis() / 20L * (operation.count * 786768095)) & 0x3fff;
			sprite.drawAt(drawX() + sprite.getWidth() / 2.0F, drawY() + sprite.getHeight() / 2.0F, 4096, angle);
		}
	}
}
