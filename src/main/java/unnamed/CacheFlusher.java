/*
 * Draws a skinned progress bar from six archive sprites: left and right caps, top and bottom
 * edges, a fill sprite and a track sprite. The sprite ids come from fields of the PackedNode
 * definition. The readiness checks confirm each archive file in turn, and the load methods then
 * fetch the sprites into fields, which every draw method dereferences, so a load must run first.
 * Frame methods draw the caps and tiled edges under temporary clips. Bar methods split the space
 * inside them at the progress point, tiling fill to the left and track to the right. Static
 * helpers refresh animating entities and find or create cached Packet entries.
 */
package unnamed;

public class CacheFlusher extends BaseSprite {

	/**
	 * Fetched from the id in node.offsetX; its height sets both the top strip of the frame and the
	 * top of the bar interior.
	 */
	Sprite topEdge;

	/**
	 * Fetched from node.sizeY; tiled over the unfilled part of the bar.
	 */
	Sprite trackBar;

	/**
	 * Fetched from node.layer2; its width sets where the edges and the bar interior begin on the
	 * left.
	 */
	Sprite leftCap;

	/**
	 * Fetched from node.sizeX; tiled over the filled part by drawHandle, drawFill and drawFillAt.
	 */
	Sprite fillBar;

	/**
	 * Fetched from node.flags2; its width sets where the edges and the bar interior end on the
	 * right.
	 */
	Sprite rightCap;

	/**
	 * Fetched from node.offsetY; its height sets the bottom strip of the frame and the bottom of
	 * the bar interior.
	 */
	Sprite bottomEdge;

	@Override
	void drawFrame(boolean visible, int x, int y) {

		// Nothing is drawn when visible is false, whereas the bar methods ignore the flag.
		if (visible) {

			// The current clip is saved here and restored at the end, because each step below
			// narrows it.
			int[] clip = new int[4];

			client.toolkit.getClip(clip);

			// setClip takes right and bottom coordinates rather than sizes; this first clip is the
			// whole widget box, so caps larger than the box are cut at its border.
			client.toolkit.setClip(x, y, (985421493 * definition.width) + x, (-1938809757 * definition.height) + y);

			int leftWidth = leftCap.getWidth();

			int leftHeight = leftCap.getHeight();

			int rightWidth = rightCap.getWidth();

			int rightHeight = rightCap.getHeight();

			// Caps are centred vertically with integer division. For example, a height of 30 and a
			// 20-pixel cap put the cap at y + 5.
			leftCap.draw(x, ((-1938809757 * definition.height) - leftHeight) / 2 + y);

			rightCap.draw((985421493 * definition.width) + x - rightWidth, ((definition.height * -1938809757) - rightHeight) / 2 + y);

			// The top edge is tiled over the full height but clipped to a strip as tall as its own
			// sprite, so only one row of tiles shows.
			client.toolkit.setClip(x, y, (985421493 * definition.width) + x, y + topEdge.getHeight());

			topEdge.drawTiled(x + leftWidth, y, (definition.width * 985421493) - leftWidth - rightWidth, -1938809757 * definition.height);

			int bottomHeight = bottomEdge.getHeight();

			// Clips to a strip one bottomEdge height tall that ends at the widget's bottom.
			client.toolkit.setClip(x, (y + (-1938809757 * definition.height)) - bottomHeight, x + (definition.width * 985421493), y + (definition.height * -1938809757));

			// Tiling starts at the strip's top, so the edge sits flush with the widget's bottom;
			// the width leaves room for both caps.
			bottomEdge.drawTiled(x + leftWidth, ((-1938809757 * definition.height) + y) - bottomHeight, (985421493 * definition.width) - leftWidth - rightWidth, definition.height * -1938809757);

			// Restores the clip saved at the start, so later drawing is not limited to the bottom
			// strip.
			client.toolkit.setClip(clip[0], clip[1], clip[2], clip[3]);

		}

	}

	@Override
	public void loadSprites(byte ignored) {
		try {
			// Base sprites load before the six pieces. The id fields are read in the same order
			// the readiness checks test them.
			super.loadSprites((byte) 1);

			// The cast needs the definition to be a PackedNode, which is the type the constructor
			// receives.
			PackedNode node = (PackedNode) this.definition;

			this.fillBar = ComponentFactory.getCachedModel(archive, node.sizeX * -315670259, 1035703165);

			this.trackBar = ComponentFactory.getCachedModel(archive, -1561640535 * node.sizeY, 1035703165);

			this.leftCap = ComponentFactory.getCachedModel(archive, 665147399 * node.layer2, 1035703165);

			this.rightCap = ComponentFactory.getCachedModel(archive, node.flags2 * -641633943, 1035703165);

			this.topEdge = ComponentFactory.getCachedModel(archive, node.offsetX * 921295907, 1035703165);

			this.bottomEdge = ComponentFactory.getCachedModel(archive, node.offsetY * 1800978863, 1035703165);

		} catch (RuntimeException e) {

			throw ExceptionWrapper.wrapException(e, "afp.z(" + ')');

		}
	}

	/**
	 * Tiles without touching the clip, so the caller must set the clip to limit what shows.
	 */
	void drawFill(int x, int y, int width, int height) {

		this.fillBar.drawTiled(x, y, width, height);

	}

	@Override
	public boolean isReady() {

		// Base sprites are checked first, then each of the six files. It stops at the first file
		// that isn't ready, so true means all of them are.
		if (!super.isPrepared(-1271771510)) {

			return false;

		} else {

			PackedNode node = (PackedNode) this.definition;

			if (!archive.isFileReady(node.sizeX * -315670259, (byte) -12)) {

				return false;

			} else if (!archive.isFileReady(-1561640535 * node.sizeY, (byte) 91)) {

				return false;

			} else if (!archive.isFileReady(node.layer2 * 665147399, (byte) -36)) {

				return false;

			} else if (!archive.isFileReady(node.flags2 * -641633943, (byte) -31)) {

				return false;

			} else if (!archive.isFileReady(921295907 * node.offsetX, (byte) 85)) {

				return false;

			} else if (!archive.isFileReady(1800978863 * node.offsetY, (byte) 78)) {

				return false;

			} else {

				return true;

			}

		}

	}

	CacheFlusher(Buffer first, Buffer second, PackedNode node) {

		super(first, second, node);

	}

	/**
	 * Each bar method calls this after clipping to the filled span, so the full interior is tiled
	 * but only that span shows.
	 */
	void drawHandle(int x, int y, int width, int height, int ignored) {
		try {
			this.fillBar.drawTiled(x, y, width, height);

		} catch (RuntimeException e) {

			throw ExceptionWrapper.wrapException(e, "afp.k(" + ')');

		}
	}

	@Override
	void drawOuterFrame(boolean visible, int x, int y, int ignored) {
		try {
			// Same drawing as drawFrame; any RuntimeException is rethrown through ExceptionWrapper
			// with this method's tag.
			if (visible) {

				int[] clip = new int[4];

				client.toolkit.getClip(clip);

				client.toolkit.setClip(x, y, (985421493 * definition.width) + x, (-1938809757 * definition.height) + y);

				int leftWidth = leftCap.getWidth();

				int leftHeight = leftCap.getHeight();

				int rightWidth = rightCap.getWidth();

				int rightHeight = rightCap.getHeight();

				leftCap.draw(x, ((-1938809757 * definition.height) - leftHeight) / 2 + y);

				rightCap.draw((985421493 * definition.width) + x - rightWidth, ((definition.height * -1938809757) - rightHeight) / 2 + y);

				client.toolkit.setClip(x, y, (985421493 * definition.width) + x, y + topEdge.getHeight());

				topEdge.drawTiled(x + leftWidth, y, (definition.width * 985421493) - leftWidth - rightWidth, -1938809757 * definition.height);

				int bottomHeight = bottomEdge.getHeight();

				client.toolkit.setClip(x, (y + (-1938809757 * definition.height)) - bottomHeight, x + (definition.width * 985421493), y + (definition.height * -1938809757));

				bottomEdge.drawTiled(x + leftWidth, ((-1938809757 * definition.height) + y) - bottomHeight, (985421493 * definition.width) - leftWidth - rightWidth, definition.height * -1938809757);

				client.toolkit.setClip(clip[0], clip[1], clip[2], clip[3]);

			}

		} catch (RuntimeException e) {

			throw ExceptionWrapper.wrapException(e, "afp.d(" + ')');

		}
	}

	@Override
	public void reloadSprites() {

		// Same sequence as loadSprites without the exception wrapper; each call re-fetches all six
		// sprites and replaces the fields.
		super.loadSprites((byte) -5);

		PackedNode node = (PackedNode) this.definition;

		this.fillBar = ComponentFactory.getCachedModel(archive, node.sizeX * -315670259, 1035703165);

		this.trackBar = ComponentFactory.getCachedModel(archive, -1561640535 * node.sizeY, 1035703165);

		this.leftCap = ComponentFactory.getCachedModel(archive, 665147399 * node.layer2, 1035703165);

		this.rightCap = ComponentFactory.getCachedModel(archive, node.flags2 * -641633943, 1035703165);

		this.topEdge = ComponentFactory.getCachedModel(archive, node.offsetX * 921295907, 1035703165);

		this.bottomEdge = ComponentFactory.getCachedModel(archive, node.offsetY * 1800978863, 1035703165);

	}

	@Override
	public void refreshSprites() {

		super.loadSprites((byte) -84);

		PackedNode node = (PackedNode) this.definition;

		this.fillBar = ComponentFactory.getCachedModel(archive, node.sizeX * -315670259, 1035703165);

		this.trackBar = ComponentFactory.getCachedModel(archive, -1561640535 * node.sizeY, 1035703165);

		this.leftCap = ComponentFactory.getCachedModel(archive, 665147399 * node.layer2, 1035703165);

		this.rightCap = ComponentFactory.getCachedModel(archive, node.flags2 * -641633943, 1035703165);

		this.topEdge = ComponentFactory.getCachedModel(archive, node.offsetX * 921295907, 1035703165);

		this.bottomEdge = ComponentFactory.getCachedModel(archive, node.offsetY * 1800978863, 1035703165);

	}

	@Override
	public boolean isLoaded() {

		// Same checks and order as isReady.
		if (!super.isPrepared(-1944735852)) {

			return false;

		} else {

			PackedNode node = (PackedNode) this.definition;

			if (!archive.isFileReady(node.sizeX * -315670259, (byte) 95)) {

				return false;

			} else if (!archive.isFileReady(-1561640535 * node.sizeY, (byte) 108)) {

				return false;

			} else if (!archive.isFileReady(node.layer2 * 665147399, (byte) -7)) {

				return false;

			} else if (!archive.isFileReady(node.flags2 * -641633943, (byte) -22)) {

				return false;

			} else if (!archive.isFileReady(921295907 * node.offsetX, (byte) 32)) {

				return false;

			} else if (!archive.isFileReady(1800978863 * node.offsetY, (byte) -40)) {

				return false;

			} else {

				return true;

			}

		}

	}

	@Override
	public boolean isPrepared(int ignored) {
		try {
			// Same checks as isReady, with failures rethrown through ExceptionWrapper.
			if (!super.isPrepared(-1846155861)) {

				return false;

			} else {

				PackedNode node = (PackedNode) this.definition;

				if (!archive.isFileReady(node.sizeX * -315670259, (byte) -17)) {

					return false;

				} else if (!archive.isFileReady(-1561640535 * node.sizeY, (byte) -62)) {

					return false;

				} else if (!archive.isFileReady(node.layer2 * 665147399, (byte) 87)) {

					return false;

				} else if (!archive.isFileReady(node.flags2 * -641633943, (byte) 15)) {

					return false;

				} else if (!archive.isFileReady(921295907 * node.offsetX, (byte) -59)) {

					return false;

				} else if (!archive.isFileReady(1800978863 * node.offsetY, (byte) 70)) {

					return false;

				} else {

					return true;

				}

			}

		} catch (RuntimeException e) {

			throw ExceptionWrapper.wrapException(e, "afp.t(" + ')');

		}
	}

	@Override
	void drawBar(boolean visible, int x, int y) {

		// The interior runs from the inner edge of the left cap to that of the right cap, and from
		// below the top edge to above the bottom edge.
		int left = x + leftCap.getWidth();

		int right = x + (definition.width * 985421493) - rightCap.getWidth();

		int top = y + topEdge.getHeight();

		int bottom = ((-1938809757 * definition.height) + y) - bottomEdge.getHeight();

		// Example: x = 10, width 200 and 8-pixel caps give left = 18, right = 202 and innerWidth =
		// 184; progress 5000 then fills 92 pixels.
		int innerWidth = right - left;

		int innerHeight = bottom - top;

		// progress is given out of 10000
		int filled = getProgress((byte) 8) * innerWidth / 10000;

		int[] clip = new int[4];

		client.toolkit.getClip(clip);

		// Fill shows only in columns left to left + filled, which is 18 to 110 in the example;
		// progress 0 gives an empty span, so only the track shows.
		client.toolkit.setClip(left, top, left + filled, bottom);

		this.drawHandle(left, top, innerWidth, innerHeight, -802239851);

		// The track covers the remaining columns up to right, 110 to 202 in the example, so the
		// two never overlap.
		client.toolkit.setClip(filled + left, top, right, bottom);

		this.trackBar.drawTiled(left, top, innerWidth, innerHeight);

		client.toolkit.setClip(clip[0], clip[1], clip[2], clip[3]);

	}

	@Override
	void renderBar(boolean visible, int x, int y) {

		// Same layout and clipping as drawBar.
		int left = x + leftCap.getWidth();

		int right = x + (definition.width * 985421493) - rightCap.getWidth();

		int top = y + topEdge.getHeight();

		int bottom = ((-1938809757 * definition.height) + y) - bottomEdge.getHeight();

		int innerWidth = right - left;

		int innerHeight = bottom - top;

		int filled = getProgress((byte) 8) * innerWidth / 10000;

		int[] clip = new int[4];

		client.toolkit.getClip(clip);

		client.toolkit.setClip(left, top, left + filled, bottom);

		this.drawHandle(left, top, innerWidth, innerHeight, 783391858);

		client.toolkit.setClip(filled + left, top, right, bottom);

		this.trackBar.drawTiled(left, top, innerWidth, innerHeight);

		client.toolkit.setClip(clip[0], clip[1], clip[2], clip[3]);

	}

	@Override
	void paintBar(boolean visible, int x, int y) {

		// Same layout and clipping as drawBar.
		int left = x + leftCap.getWidth();

		int right = x + (definition.width * 985421493) - rightCap.getWidth();

		int top = y + topEdge.getHeight();

		int bottom = ((-1938809757 * definition.height) + y) - bottomEdge.getHeight();

		int innerWidth = right - left;

		int innerHeight = bottom - top;

		int filled = getProgress((byte) 8) * innerWidth / 10000;

		int[] clip = new int[4];

		client.toolkit.getClip(clip);

		client.toolkit.setClip(left, top, left + filled, bottom);

		this.drawHandle(left, top, innerWidth, innerHeight, -647978055);

		client.toolkit.setClip(filled + left, top, right, bottom);

		this.trackBar.drawTiled(left, top, innerWidth, innerHeight);

		client.toolkit.setClip(clip[0], clip[1], clip[2], clip[3]);

	}

	@Override
	void renderFrame(boolean visible, int x, int y) {

		// Same drawing as drawFrame, also skipped when visible is false.
		if (visible) {

			int[] clip = new int[4];

			client.toolkit.getClip(clip);

			client.toolkit.setClip(x, y, (985421493 * definition.width) + x, (-1938809757 * definition.height) + y);

			int leftWidth = leftCap.getWidth();

			int leftHeight = leftCap.getHeight();

			int rightWidth = rightCap.getWidth();

			int rightHeight = rightCap.getHeight();

			leftCap.draw(x, ((-1938809757 * definition.height) - leftHeight) / 2 + y);

			rightCap.draw((985421493 * definition.width) + x - rightWidth, ((definition.height * -1938809757) - rightHeight) / 2 + y);

			client.toolkit.setClip(x, y, (985421493 * definition.width) + x, y + topEdge.getHeight());

			topEdge.drawTiled(x + leftWidth, y, (definition.width * 985421493) - leftWidth - rightWidth, -1938809757 * definition.height);

			int bottomHeight = bottomEdge.getHeight();

			client.toolkit.setClip(x, (y + (-1938809757 * definition.height)) - bottomHeight, x + (definition.width * 985421493), y + (definition.height * -1938809757));

			bottomEdge.drawTiled(x + leftWidth, ((-1938809757 * definition.height) + y) - bottomHeight, (985421493 * definition.width) - leftWidth - rightWidth, definition.height * -1938809757);

			client.toolkit.setClip(clip[0], clip[1], clip[2], clip[3]);

		}

	}

	@Override
	void drawInnerBar(boolean visible, int x, int y, int ignored) {
		try {
			// Same layout and clipping as drawBar, with failures rethrown through
			// ExceptionWrapper.
			int left = x + leftCap.getWidth();

			int right = x + (definition.width * 985421493) - rightCap.getWidth();

			int top = y + topEdge.getHeight();

			int bottom = ((-1938809757 * definition.height) + y) - bottomEdge.getHeight();

			int innerWidth = right - left;

			int innerHeight = bottom - top;

			int filled = getProgress((byte) 8) * innerWidth / 10000;

			int[] clip = new int[4];

			client.toolkit.getClip(clip);

			client.toolkit.setClip(left, top, left + filled, bottom);

			this.drawHandle(left, top, innerWidth, innerHeight, -1789721620);

			client.toolkit.setClip(filled + left, top, right, bottom);

			this.trackBar.drawTiled(left, top, innerWidth, innerHeight);

			client.toolkit.setClip(clip[0], clip[1], clip[2], clip[3]);

		} catch (RuntimeException e) {

			throw ExceptionWrapper.wrapException(e, "afp.c(" + ')');

		}
	}

	@Override
	void paintFrame(boolean visible, int x, int y) {

		// Same drawing as drawFrame.
		if (visible) {

			int[] clip = new int[4];

			client.toolkit.getClip(clip);

			client.toolkit.setClip(x, y, (985421493 * definition.width) + x, (-1938809757 * definition.height) + y);

			int leftWidth = leftCap.getWidth();

			int leftHeight = leftCap.getHeight();

			int rightWidth = rightCap.getWidth();

			int rightHeight = rightCap.getHeight();

			leftCap.draw(x, ((-1938809757 * definition.height) - leftHeight) / 2 + y);

			rightCap.draw((985421493 * definition.width) + x - rightWidth, ((definition.height * -1938809757) - rightHeight) / 2 + y);

			client.toolkit.setClip(x, y, (985421493 * definition.width) + x, y + topEdge.getHeight());

			topEdge.drawTiled(x + leftWidth, y, (definition.width * 985421493) - leftWidth - rightWidth, -1938809757 * definition.height);

			int bottomHeight = bottomEdge.getHeight();

			client.toolkit.setClip(x, (y + (-1938809757 * definition.height)) - bottomHeight, x + (definition.width * 985421493), y + (definition.height * -1938809757));

			bottomEdge.drawTiled(x + leftWidth, ((-1938809757 * definition.height) + y) - bottomHeight, (985421493 * definition.width) - leftWidth - rightWidth, definition.height * -1938809757);

			client.toolkit.setClip(clip[0], clip[1], clip[2], clip[3]);

		}

	}

	@Override
	public void initSprites() {

		// Same fetch sequence as reloadSprites.
		super.loadSprites((byte) 82);

		PackedNode node = (PackedNode) this.definition;

		this.fillBar = ComponentFactory.getCachedModel(archive, node.sizeX * -315670259, 1035703165);

		this.trackBar = ComponentFactory.getCachedModel(archive, -1561640535 * node.sizeY, 1035703165);

		this.leftCap = ComponentFactory.getCachedModel(archive, 665147399 * node.layer2, 1035703165);

		this.rightCap = ComponentFactory.getCachedModel(archive, node.flags2 * -641633943, 1035703165);

		this.topEdge = ComponentFactory.getCachedModel(archive, node.offsetX * 921295907, 1035703165);

		this.bottomEdge = ComponentFactory.getCachedModel(archive, node.offsetY * 1800978863, 1035703165);

	}

	void drawFillAt(int x, int y, int width, int height) {

		this.fillBar.drawTiled(x, y, width, height);

	}

	/** The same as redrawPendingWidgets, the class's only static void(int): Opcode's scene step calls it by this name. */
	static final void flush(int ignored) {
		redrawPendingWidgets(ignored);
	}

	static final void redrawPendingWidgets(int ignored) {

		try {

			// Walks every holder in client.entityList. Only entities whose isAnimatingAt check
			// passes are refreshed in the scene.
			for (StateHolder2 holder : (Iterable<StateHolder2>) client.entityList) {

				ModelEntity3 entity = holder.entity;

				// The scene is fetched again for the refresh after the null test, and a world with
				// no scene skips every entity.
				if (client.world.getScene((byte) -42) != null && entity.isAnimatingAt((byte) 8)) {

					client.world.getScene((byte) -82).refreshEntity(entity, true, (byte) 124);

				}

			}

		} catch (RuntimeException e) {

			throw ExceptionWrapper.wrapException(e, "afp.ih(" + ')');

		}

	}

	static Packet getCachedEntry(int kind, long id) {
		try {
			// fromCache is cleared on each call and set only when a new Packet is made. After the
			// call it tells whether the entry was created rather than found.
			Packet.fromCache = false;

			// the kind occupies the top byte of the lookup key
			Packet entry = (Packet) Packet.cacheMap.get((long) kind << 56 | id);

			// For kind 3 and id 5 the lookup key is 3 << 56 | 5. On a miss the entry is built from
			// the same kind and id and stored in cacheMap under its node key.
			if (null == entry) {

				entry = new Packet(kind, id);

				Packet.cacheMap.put(entry, ((Node2) entry).key * 2432536641669018133L);

				Packet.fromCache = true;

			}

			return entry;

		} catch (RuntimeException e) {

			throw ExceptionWrapper.wrapException(e, "afp.z(" + ')');

		}
	}

}
