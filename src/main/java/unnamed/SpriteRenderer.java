/*
 * Draws a bar made of a frame of two filled rectangles, the outer in the configured colour and the
 * inner in colour 0, then draws the configured sprite clipped to a width proportional to progress.
 * initSprite and the reloadOverlay variants load that sprite from the archive after the base class
 * initialises. checkVisible and its twins report visible only when the base does and the sprite's
 * archive group is ready. Each drawContent variant saves the toolkit clip, narrows it, draws and
 * restores it.
 */
package unnamed;

/** Progress bar that draws a coloured frame and reveals its sprite in proportion to the current progress. */
public class SpriteRenderer extends BaseSprite {

	/**
	 * Sprite revealed by the progress; null until initSprite or a reloadOverlay variant runs.
	 */
	Sprite overlay;

	SpriteRenderer(Buffer buffer1, Buffer buffer2, SpriteConfig spriteConfig) {
		super(buffer1, buffer2, spriteConfig);
	}

	@Override
	void drawFrame(boolean isHovered, int x, int y) {
		// The outer fill starts two pixels left of x and is four wider and two taller than the
		// configured size; the inner fill, inset by one, leaves a one-pixel border in the
		// configured colour.
		client.toolkit.fillRect(x - 2, y, 4 + 985421493 * definition.width, 2 + definition.height * -1938809757, -1908784805 * ((SpriteConfig) definition).color, 0);
		client.toolkit.fillRect(x - 1, 1 + y, 2 + definition.width * 985421493, definition.height * -1938809757, 0, 0);
	}

	@Override
	public void initSprite(byte unused) {
		try {
			super.initSprite((byte) -35);
			overlay = ComponentFactory.getCachedModel(archive, 1281740113 * ((SpriteConfig) definition).spriteId, 1035703165);
		} catch (RuntimeException e) {
			throw ErrorTrace.wrap(e, new StringBuilder().append("afi.z(").append(')').toString());
		}
	}

	@Override
	void drawContent(boolean isDisabled, int x, int y, int contentLength) {
		try {
			// Progress is on a 0 to 10000 scale: progress 2500 on a 200-pixel bar gives an extent
			// of 50, so only the left quarter of the sprite shows.
			int extent = getProgress((byte) 8) * (985421493 * definition.width) / 10000;
			int[] saved = new int[4];
			// The current clip is saved here and put back after drawing, so later draws are not
			// cut to the bar.
			client.toolkit.getClip(saved);
			client.toolkit.setClip(x, y + 2, extent + x, y + definition.height * -1938809757);
			// The sprite is drawn at full size every time; the clip alone decides how much of it
			// appears.
			overlay.draw(x, 2 + y, definition.width * 985421493, definition.height * -1938809757);
			client.toolkit.setClip(saved[0], saved[1], saved[2], saved[3]);
		} catch (RuntimeException e) {
			throw ErrorTrace.wrap(e, new StringBuilder().append("afi.c(").append(')').toString());
		}
	}

	@Override
	void drawBorder(boolean isChecked, int x, int y, int contentLength) {
		try {
			client.toolkit.fillRect(x - 2, y, 4 + 985421493 * definition.width, 2 + definition.height * -1938809757, -1908784805 * ((SpriteConfig) definition).color, 0);
			client.toolkit.fillRect(x - 1, 1 + y, 2 + definition.width * 985421493, definition.height * -1938809757, 0, 0);
		} catch (RuntimeException e) {
			throw ErrorTrace.wrap(e, new StringBuilder().append("afi.d(").append(')').toString());
		}
	}

	@Override
	public void reloadOverlay() {
		super.initSprite((byte) -27);
		overlay = ComponentFactory.getCachedModel(archive, 1281740113 * ((SpriteConfig) definition).spriteId, 1035703165);
	}

	@Override
	public void reloadOverlayAlt() {
		super.initSprite((byte) 53);
		overlay = ComponentFactory.getCachedModel(archive, 1281740113 * ((SpriteConfig) definition).spriteId, 1035703165);
	}

	@Override
	public void reloadOverlayDeep() {
		super.initSprite((byte) 50);
		overlay = ComponentFactory.getCachedModel(archive, 1281740113 * ((SpriteConfig) definition).spriteId, 1035703165);
	}

	@Override
	public boolean isVisibleValid() {
		// Needs both the base check and a ready archive group for the sprite id, so the bar is not
		// shown before its sprite data has loaded.
		if (!super.checkVisible(-1702711687)) {
			return false;
		}
		return archive.isGroupReady(((SpriteConfig) definition).spriteId * 1281740113, (byte) 27);
	}

	@Override
	void drawFrameAlt(boolean isHovered, int x, int y) {
		client.toolkit.fillRect(x - 2, y, 4 + 985421493 * definition.width, 2 + definition.height * -1938809757, -1908784805 * ((SpriteConfig) definition).color, 0);
		client.toolkit.fillRect(x - 1, 1 + y, 2 + definition.width * 985421493, definition.height * -1938809757, 0, 0);
	}

	@Override
	void drawContentAlt(boolean isDisabled, int x, int y) {
		int extent = getProgress((byte) 8) * (985421493 * definition.width) / 10000;
		int[] saved = new int[4];
		client.toolkit.getClip(saved);
		client.toolkit.setClip(x, y + 2, extent + x, y + definition.height * -1938809757);
		overlay.draw(x, 2 + y, definition.width * 985421493, definition.height * -1938809757);
		client.toolkit.setClip(saved[0], saved[1], saved[2], saved[3]);
	}

	@Override
	public boolean checkVisible(int unused) {
		try {
			if (!super.checkVisible(-208025124)) {
				return false;
			}
			return archive.isGroupReady(((SpriteConfig) definition).spriteId * 1281740113, (byte) -31);
		} catch (RuntimeException e) {
			throw ErrorTrace.wrap(e, new StringBuilder().append("afi.t(").append(')').toString());
		}
	}

	@Override
	void drawContentTwo(boolean isDisabled, int x, int y) {
		int extent = getProgress((byte) 8) * (985421493 * definition.width) / 10000;
		int[] saved = new int[4];
		client.toolkit.getClip(saved);
		client.toolkit.setClip(x, y + 2, extent + x, y + definition.height * -1938809757);
		overlay.draw(x, 2 + y, definition.width * 985421493, definition.height * -1938809757);
		client.toolkit.setClip(saved[0], saved[1], saved[2], saved[3]);
	}

	@Override
	void drawContentThree(boolean isDisabled, int x, int y) {
		int extent = getProgress((byte) 8) * (985421493 * definition.width) / 10000;
		int[] saved = new int[4];
		client.toolkit.getClip(saved);
		client.toolkit.setClip(x, y + 2, extent + x, y + definition.height * -1938809757);
		overlay.draw(x, 2 + y, definition.width * 985421493, definition.height * -1938809757);
		client.toolkit.setClip(saved[0], saved[1], saved[2], saved[3]);
	}

	@Override
	public boolean isVisibleSimple() {
		if (!super.checkVisible(323840993)) {
			return false;
		}
		return archive.isGroupReady(((SpriteConfig) definition).spriteId * 1281740113, (byte) 40);
	}

	@Override
	void drawBorderAlt(boolean isChecked, int x, int y) {
		client.toolkit.fillRect(x - 2, y, 4 + 985421493 * definition.width, 2 + definition.height * -1938809757, -1908784805 * ((SpriteConfig) definition).color, 0);
		client.toolkit.fillRect(x - 1, 1 + y, 2 + definition.width * 985421493, definition.height * -1938809757, 0, 0);
	}

	static final void printFrameString(ScriptFrame frame, int unused) {
		try {
			// Pops the top entry of the frame's string stack and prints it to standard output.
			System.out.println(frame.stringStack[(frame.objSp -= -1703722911) * 201286561]);
		} catch (RuntimeException e) {
			throw ErrorTrace.wrap(e, new StringBuilder().append("afi.ajp(").append(')').toString());
		}
	}
}
