// Stand-in for the software toolkit's renderer (its drawing operations are not in the tree): draws nothing.
package unnamed;

import java.awt.Canvas;

/**
 * Stand-in, not the real renderer: the software toolkit (toolkit type 0) as the toolkit factory
 * builds it. The software toolkit's drawing operations are not in the tree, so this class draws
 * nothing. It only lets the project's code run on top of it (the do-nothing bodies and the false, 0
 * and null answers are ToolkitStandIn's, shared with the OpenGL stand-in; the rest stand here):
 * <ul>
 * <li>drawing, state and resource-release methods do nothing;</li>
 * <li>capability and status queries answer false (not supported, nothing done, nothing pending);
 * isIdle answers true, as nothing is ever queued;</li>
 * <li>numeric queries answer 0, except the viewport, which is held as set (the canvas size until
 * then);</li>
 * <li>canvas surfaces and layers are the tree's own software classes (RasterBuffer,
 * LayerComponent); sprites are blank sprites of the requested size; text drawers draw nothing; terrain meshes keep their
 * grid and heights and hold nothing else; lights are plain Tiles; read-backs are zero-filled
 * arrays; projection and camera are held as set; device info is a blank RendererInfo; other
 * objects (batches, buffers, materials, models, targets, masks, textures...) are null.</li>
 * </ul>
 */
public class SoftwareRenderer extends LayerOwner {

	/** The projection last set (identity until then); getProjection hands out copies. */
	private final Canvas2 projection = new Canvas2();

	/** The camera matrix last set (identity until then); getCameraMatrix hands out copies. */
	private final Matrix camera = new Matrix();

	/** The viewport last set by setViewport, the whole canvas until then. */
	private int viewportX;
	private int viewportY;
	private int viewportWidth;
	private int viewportHeight;

	SoftwareRenderer(Canvas canvas, SlotTable settings, CollisionMap2 surfaceInfo, ModelLoader4 resources, ModelSource2 renderContext,
			TileSource options, int parallelism, int iconPackingMode) {
		super(canvas, settings, surfaceInfo, resources, renderContext, options, parallelism, iconPackingMode);
		this.viewportWidth = canvas == null ? 0 : canvas.getWidth();
		this.viewportHeight = canvas == null ? 0 : canvas.getHeight();
		// A toolkit is built on its canvas: the canvas is its first surface, as resizeSurface and
		// removeSurface expect it (TextResolver.resizeCanvas, Cache.resizeView).
		if (canvas != null) {
			attachSurface(canvas, viewportWidth, viewportHeight, (byte) 0);
		}
	}

	/** A zero-filled width x height array: the read-back of a frame nothing was drawn into. */
	private static int[] blankArea(int width, int height) {
		return new int[Math.max(0, width) * Math.max(0, height)];
	}

	/**
	 * A sprite of a given size with no pixels: it reports its size and draws nothing. It has no
	 * trimmed margins (measure writes zero offsets) and no texture.
	 */
	static class BlankSprite extends Sprite {

		private final int width;

		private final int height;

		BlankSprite(int width, int height) {
			this.width = width;
			this.height = height;
		}

		@Override
		public int getWidth() {
			return width;
		}

		@Override
		public int getHeight() {
			return height;
		}

		@Override
		public int getSize() {
			return width;
		}

		@Override
		public int getLabelOffset() {
			return height;
		}

		@Override
		public int getType() {
			return 0;
		}

		@Override
		public void measure(int[] size) {
			for (int i = 0; i < size.length && i < 4; i++) {
				size[i] = 0;
			}
		}

		@Override
		public void draw(int x, int y) {
		}

		@Override
		public void draw(int x, int y, int width, int height) {
		}

		@Override
		public void draw(int x, int y, int flags, int colour, int mode) {
		}

		@Override
		public void draw(int x, int y, int width, int height, int flags, int colour, int mode) {
		}

		@Override
		public void drawSimple(int x, int y) {
		}

		@Override
		public void drawAt(int x, int y) {
		}

		@Override
		public void drawAt(float x, float y, int scale, int angle) {
		}

		@Override
		public void drawClipped(int x, int y, PixelMask clip, int clipX, int clipY) {
		}

		@Override
		public void drawScaled(int x, int y, int width, int height) {
		}

		@Override
		public void drawTiled(int x, int y, int width, int height) {
		}

		@Override
		public void drawTinted(int x, int y, int flags, int colour, int mode) {
		}

		@Override
		public void drawTinted(int x, int y, int width, int height, int flags, int colour, int mode) {
		}

		@Override
		public void drawRotatedClipped(float centerX, float centerY, int anchorX, int anchorY, int zoom, int angle, PixelMask clip, int clipX, int clipY) {
		}

		@Override
		public void drawRotated(float centerX, float centerY, int anchorX, int anchorY, int zoom, int angle, int flags, int colour, int mode) {
		}

		@Override
		public Lifecycle getTexture() {
			return null;
		}

		@Override
		public void copyFromFrame(int x, int y, int width, int height, int destX, int destY) {
		}

		@Override
		public void copyPixels(int x, int y, int width, int height, int[] pixels, int offset, int stride) {
		}
	}

	/**
	 * A terrain mesh that keeps its grid size and heights (so Rotation's height sampling answers
	 * from them) and holds nothing else: placement and mask methods do nothing, queries answer
	 * false or null, and it draws nothing.
	 */
	static class BlankTerrain extends Rotation {

		BlankTerrain(int width, int length, int tileSize, int[][] heights) {
			super(width, length, tileSize, heights);
		}

		@Override
		public boolean testPlacement(AbstractMarker marker, int col, int row, int layer, int kind, boolean canOverlap) {
			return false;
		}

		@Override
		public boolean hasObject(AbstractMarker marker, int col, int row, int layer, int kind, boolean canOverlap) {
			return false;
		}

		@Override
		public AbstractMarker getObjectAt(int col, int row, AbstractMarker def) {
			return null;
		}

		@Override
		public void addDecor(AbstractMarker marker, int col, int row, int layer, int kind, boolean canOverlap) {
		}

		@Override
		public void placeObject(AbstractMarker marker, int col, int row, int layer, int kind, boolean canOverlap) {
		}

		@Override
		public void insertObject(AbstractMarker marker, int col, int row, int layer, int kind, boolean canOverlap) {
		}

		@Override
		public void addObject(AbstractMarker marker, int col, int row, int layer, int kind, boolean canOverlap) {
		}

		@Override
		public boolean removeObjectCheck(AbstractMarker marker, int col, int row, int layer, int kind, boolean canOverlap) {
			return false;
		}

		@Override
		public boolean checkPlacement(AbstractMarker marker, int col, int row, int layer, int kind, boolean canOverlap) {
			return false;
		}

		@Override
		public AbstractMarker getObjectOr(int col, int row, AbstractMarker marker) {
			return null;
		}

		@Override
		public AbstractMarker getObjectAlt(int col, int row, AbstractMarker marker) {
			return null;
		}

		@Override
		public AbstractMarker getObjectAtSlot(int col, int row, AbstractMarker marker) {
			return null;
		}

		@Override
		public AbstractMarker getObjectSlot(int col, int row, AbstractMarker marker) {
			return null;
		}

		@Override
		public void addWall(AbstractMarker marker, int col, int row, int layer, int kind, boolean canOverlap) {
		}

		@Override
		public void saveChunk(Tile tile, int[] data) {
		}

		@Override
		public void loadChunk(Tile tile, int[] data) {
		}

		@Override
		public void readChunk(Tile tile, int[] data) {
		}

		@Override
		public void reset() {
		}

		@Override
		public void markBlocked(int col, int row, int layer, boolean[][] mask, boolean canOverlap, int bogus) {
		}

		@Override
		public void markRegion(int col, int row, int layer, boolean[][] mask, boolean canOverlap, int bogus) {
		}

		@Override
		public void markWalls(int col, int row, int layer, boolean[][] mask, boolean canOverlap, int bogus) {
		}

		@Override
		public void markRoof(int col, int row, int layer, boolean[][] mask, boolean canOverlap, int bogus) {
		}

		@Override
		public void clearAll() {
		}

		@Override
		public void markFloor(int col, int row, int layer, boolean[][] mask, boolean canOverlap, int bogus) {
		}

		@Override
		public void markDecor(int col, int row, int layer, boolean[][] mask, boolean canOverlap, int bogus) {
		}

		@Override
		public void markTiles(int col, int row, int layer, boolean[][] mask, boolean canOverlap, int bogus) {
		}

		@Override
		public void applyFloorMask(int col, int row, int layer, int isWall, int kind, int level, int bogus, boolean[][] mask) {
		}

		@Override
		public void applyWallMask(int col, int row, int layer, int isWall, int kind, int level, int bogus, boolean[][] mask) {
		}

		@Override
		public void applyRoofMask(int col, int row, int layer, int isWall, int kind, int level, int bogus, boolean[][] mask) {
		}

		@Override
		public void applyDecorMask(int col, int row, int layer, int isWall, int kind, int level, int bogus, boolean[][] mask) {
		}

		@Override
		public void applyRegionMask(int col, int row, int layer, int isWall, int kind, int level, int bogus, boolean[][] mask) {
		}

		@Override
		public void setLevel(int col, int row, int flags) {
		}

		@Override
		public void setSubTile(int col, int row, int flags) {
		}

		@Override
		public void setFlag(int col, int row, int flags) {
		}

		@Override
		public void setOverlay(int col, int row, int flags) {
		}

		@Override
		public void setShade(int col, int row, int flags) {
		}

		@Override
		public void renderWithLights(int zoom, int yaw, int[] dstColor, int[] dstR, int[] dstG, int[] dstB, int[] srcX, int[] srcY, int[] srcZ, int[] brightness, int[] level, int[] biome, int[] level2, IndexKey palette, boolean forceGroup5) {
		}

		@Override
		public void renderShadow(int zoom, int yaw, int[] dstColor, int[] dstR, int[] dstG, int[] dstB, int[] srcX, int[] srcY, int[] srcZ, int[] brightness, IndexKey palette, boolean hasOverlay) {
		}

		@Override
		public void renderPass(int zoom, int yaw, int[] dstColor, int[] dstR, int[] dstG, int[] dstB, int[] srcX, int[] srcY, int[] srcZ, int[] brightness, IndexKey palette, boolean hasOverlay) {
		}

		@Override
		public void renderTiles(int zoom, int yaw, int[] dstColor, int[] dstR, int[] dstG, int[] dstB, int[] srcX, int[] srcY, int[] srcZ, int[] brightness, int[] level, int[] biome, int[] level2, IndexKey palette, boolean hasOverlay) {
		}

		@Override
		public void renderOverlay(int zoom, int yaw, int[] dstColor, int[] dstR, int[] dstG, int[] dstB, int[] srcX, int[] srcY, int[] srcZ, int[] brightness, IndexKey palette, boolean hasOverlay) {
		}

		@Override
		public void flush() {
		}
	}

	@Override
	public RendererInfo getRendererInfo() {
		return new RendererInfo();
	}

	@Override
	CanvasView createSurface(Canvas canvas, int width, int height) {
		return RasterBuffer.newRasterBuffer(this, canvas, width, height);
	}

	@Override
	public BaseLayer createLayer() {
		return new LayerComponent(this);
	}

	@Override
	public BaseLayer createOffscreenLayer() {
		return new LayerComponent(this);
	}

	@Override
	public Rotation createTerrainMesh(int width, int length, int[][] heights, int[][] colours, int tileSize, int offsetX, int offsetZ) {
		return new BlankTerrain(width, length, tileSize, heights);
	}

	@Override
	public Sprite createEmptySprite(int width, int height, boolean alpha, boolean managed) {
		return new BlankSprite(width, height);
	}

	@Override
	public Sprite createSpriteFromPixels(int[] pixels, int offset, int stride, int width, int height, boolean copy) {
		return new BlankSprite(width, height);
	}

	@Override
	public Sprite createSpriteFromImage(ModelKey image, boolean alpha) {
		return new BlankSprite(image.getWidth(), image.getHeight());
	}

	@Override
	public WidgetDrawer createModel(MeshSource source, ModelKey[] images, boolean shared) {
		return new BlankTextDrawer();
	}

	/** A text drawer that draws nothing (the loading message, Cache.loadScene's text box); a paragraph draws no lines. */
	static class BlankTextDrawer extends WidgetDrawer {

		@Override
		void drawText(String text, int x, int y, int color, int shadow, int unused) {
		}

		@Override
		void drawText(String text, int x, int y, int width, int height, int color, int shadow, int hAlign, int vAlign, int lineHeight, Sprite[] icons, int[] iconOffsets, PixelMask clip, int clipX, int clipY, byte unused) {
		}

		@Override
		int drawWrappedText(String text, int x, int y, int width, int height, int color, int shadow, int hAlign, int vAlign, int lineHeight, Sprite[] icons, int[] iconOffsets, PixelMask clip, int clipX, int clipY, byte unused) {
			return 0;
		}

		@Override
		void drawRightAligned(String text, int x, int y, int color, int shadow, int unused) {
		}

		@Override
		void drawStringCentered(String text, int x, int y, int color, int shadow, int tick, int unused) {
		}

		@Override
		void drawStringRight(String text, int x, int y, int color, int shadow, int tick, int unused) {
		}

		@Override
		void drawStringWrapped(String text, int x, int y, int color, int shadow, int tick, int progress, int unused) {
		}
	}

	@Override
	public Rotation createTerrainMeshStatic(int width, int length, int[][] heights, int[][] colours, int tileSize, int offsetX, int offsetZ) {
		return new BlankTerrain(width, length, tileSize, heights);
	}

	@Override
	public Transform interpolateTransforms(Transform from, Transform to, float progress, Transform result) {
		return result;
	}

	@Override
	public int[] readPixels(int x, int y, int width, int height) {
		return blankArea(width, height);
	}

	@Override
	public void setViewport(int x, int y, int width, int height) {
		viewportX = x;
		viewportY = y;
		viewportWidth = width;
		viewportHeight = height;
	}

	@Override
	public RendererInfo getDeviceInfo() {
		return new RendererInfo();
	}

	@Override
	public int[] readDepth(int x, int y, int width, int height) {
		return blankArea(width, height);
	}

	@Override
	public int[] readStencil(int x, int y, int width, int height) {
		return blankArea(width, height);
	}

	@Override
	public int getViewportX() {
		return viewportX;
	}

	@Override
	public int getViewportY() {
		return viewportY;
	}

	@Override
	public int getViewportWidth() {
		return viewportWidth;
	}

	@Override
	public int getViewportHeight() {
		return viewportHeight;
	}

	@Override
	public void resetViewport() {
		viewportX = 0;
		viewportY = 0;
		viewportWidth = canvas.getWidth();
		viewportHeight = canvas.getHeight();
	}

	@Override
	public RendererInfo getDriverInfo() {
		return new RendererInfo();
	}

	@Override
	public Sprite createSpriteBuffer(int width, int height, boolean alpha, boolean managed) {
		return new BlankSprite(width, height);
	}

	@Override
	public Sprite createSpriteTarget(int width, int height, boolean alpha, boolean managed) {
		return new BlankSprite(width, height);
	}

	@Override
	public Sprite loadSprite(ModelKey image, boolean alpha) {
		return new BlankSprite(image.getWidth(), image.getHeight());
	}

	@Override
	public Sprite createSubSprite(int x, int y, int width, int height, boolean alpha) {
		return new BlankSprite(width, height);
	}

	@Override
	public Sprite copySprite(int x, int y, int width, int height, boolean alpha) {
		return new BlankSprite(width, height);
	}

	@Override
	public String getVendor() {
		return "";
	}

	@Override
	public Rotation createTerrainMeshDynamic(int width, int length, int[][] heights, int[][] colours, int tileSize, int offsetX, int offsetZ) {
		return new BlankTerrain(width, length, tileSize, heights);
	}

	@Override
	public Sprite createCroppedSprite(int x, int y, int width, int height, boolean alpha) {
		return new BlankSprite(width, height);
	}

	@Override
	CanvasView createCanvasView(Canvas canvas, int width, int height) {
		return RasterBuffer.newRasterBuffer(this, canvas, width, height);
	}

	@Override
	public Transform blendTransforms(Transform from, Transform to, float progress, Transform result) {
		return result;
	}

	@Override
	public int[] readColour(int x, int y, int width, int height) {
		return blankArea(width, height);
	}

	@Override
	public String getRendererName() {
		return "";
	}

	@Override
	public String getVersion() {
		return "";
	}

	@Override
	public BaseLayer createOverlayLayer() {
		return new LayerComponent(this);
	}

	@Override
	public Sprite createSpriteRegion(int x, int y, int width, int height, boolean alpha) {
		return new BlankSprite(width, height);
	}

	@Override
	public Sprite createSpriteCopy(int[] pixels, int offset, int stride, int width, int height, boolean copy) {
		return new BlankSprite(width, height);
	}

	@Override
	public Sprite createSpriteSurface(int width, int height, boolean alpha, boolean managed) {
		return new BlankSprite(width, height);
	}

	@Override
	public String getName() {
		return "";
	}

	@Override
	public Tile newViewport(int x, int y, int z, int radius, int colour, float intensity) {
		return new Tile(x, y, z, radius, colour, intensity);
	}

	@Override
	public Canvas2 getProjection() {
		Canvas2 copy = new Canvas2();
		copy.copyFrom(projection);
		return copy;
	}

	@Override
	public Canvas2 createProjection() {
		return new Canvas2();
	}

	@Override
	public void setProjection(Canvas2 projection) {
		if (projection != null) {
			this.projection.copyFrom(projection);
		}
	}

	@Override
	public Matrix getCameraMatrix() {
		Matrix copy = new Matrix();
		copy.copyFrom(camera);
		return copy;
	}

	@Override
	public void setCamera(Matrix camera) {
		if (camera != null) {
			this.camera.copyFrom(camera);
		}
	}

	@Override
	public boolean isIdle(byte unused) {
		return true;
	}

}
