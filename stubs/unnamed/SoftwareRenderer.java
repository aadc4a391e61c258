// Stand-in for the software toolkit's renderer (its drawing operations are not in the tree): draws nothing.
package unnamed;

import java.awt.Canvas;

/**
 * Stand-in, not the real renderer: the software toolkit (toolkit type 0) as the toolkit factory
 * builds it. The software toolkit's drawing operations are not in the tree, so this class draws
 * nothing. It only lets the project's code run on top of it:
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
	public boolean isInitialized() {
		return false;
	}

	@Override
	public RendererInfo getRendererInfo() {
		return new RendererInfo();
	}

	@Override
	public void drawMaskedDashedLine(int x1, int y1, int x2, int y2, int colour, int mode, PixelMask mask, int maskX, int maskY, int dashLength, int gapLength, int dashOffset) {
	}

	@Override
	void present(int x, int y) throws RendererException {
	}

	@Override
	public void resetState() {
	}

	@Override
	public void setDepthRange(float near, float far) {
	}

	@Override
	void releaseResources() {
	}

	@Override
	public void setProjection(Transform transform) {
	}

	@Override
	public void setClipOrigin(int x, int y) {
	}

	@Override
	public boolean isFogSupported() {
		return false;
	}

	@Override
	public boolean isHardwareAccelerated() {
		return false;
	}

	@Override
	public boolean isMultisampleSupported() {
		return false;
	}

	@Override
	public boolean isShadowSupported() {
		return false;
	}

	@Override
	public boolean isBloomSupported() {
		return false;
	}

	@Override
	public boolean isDepthTextureSupported() {
		return false;
	}

	@Override
	public boolean isFloatTextureSupported() {
		return false;
	}

	@Override
	public boolean isInstancingSupported() {
		return false;
	}

	@Override
	public boolean isVsyncEnabled() {
		return false;
	}

	@Override
	public Transform getTransform(int index) {
		return null;
	}

	@Override
	void presentRegion(int x, int y) throws RendererException {
	}

	@Override
	public void setAmbientColour(int red, int green, int blue) {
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
	public DrawBatch createBatch(int capacity, int flags, BatchSource source, BatchFormat format, int usage) {
		return null;
	}

	@Override
	public FramebufferTarget createRenderTarget(int width, int height) {
		return null;
	}

	@Override
	public FramebufferTarget createRenderTargetWithFormat(int width, int height, int format) {
		return null;
	}

	@Override
	public boolean isTextureCompressionSupported() {
		return false;
	}

	@Override
	public void flushBatches() {
	}

	@Override
	public BaseLayer createOffscreenLayer() {
		return new LayerComponent(this);
	}

	@Override
	public int testClipRegion(int x1, int y1, int z1, int x2, int y2, int z2) {
		return 0;
	}

	@Override
	public boolean isCubeMapSupported() {
		return false;
	}

	@Override
	public boolean isStencilSupported() {
		return false;
	}

	@Override
	public void setFogColour(int red, int green, int blue) {
	}

	@Override
	public boolean isMipmapSupported() {
		return false;
	}

	@Override
	public void setFrameTime(long time) {
	}

	@Override
	public DrawBatch createStaticBatch(int capacity, int flags, BatchSource source, BatchFormat format, int usage) {
		return null;
	}

	@Override
	public void setViewTransform(Transform transform) {
	}

	@Override
	public void beginFrame() {
	}

	@Override
	public void setClipRect(int x1, int y1, int x2, int y2) {
	}

	@Override
	public void getClipRect(int[] rect) {
	}

	@Override
	public void fillTriangle(int x1, int y1, int x2, int y2, int x3, int y3, int colour, int alpha, int mode) {
	}

	@Override
	public void endFrame() {
	}

	@Override
	public void setScissor(int x, int y, int width, int height) {
	}

	@Override
	public boolean isNpotSupported() {
		return false;
	}

	@Override
	public void clearDepth() {
	}

	@Override
	public Rotation createTerrainMesh(int width, int length, int[][] heights, int[][] colours, int tileSize, int offsetX, int offsetZ) {
		return new BlankTerrain(width, length, tileSize, heights);
	}

	@Override
	public boolean isAnisotropicSupported() {
		return false;
	}

	@Override
	public void fillRectangleBlended(int x, int y, int width, int height, int colour, int mode) {
	}

	@Override
	public void drawRectangleBlended(int x, int y, int width, int height, int colour, int mode) {
	}

	@Override
	public void drawGouraudTriangle(int x1, int y1, float z1, int x2, int y2, float z2, int x3, int y3, float z3, int colour1, int colour2, int colour3, int mode) {
	}

	@Override
	void drawHorizontalLineBlended(int x, int y, int length, int colour, int mode) {
	}

	@Override
	void drawVerticalLineBlended(int x, int y, int length, int colour, int mode) {
	}

	@Override
	void drawLineBlended(int x1, int y1, int x2, int y2, int mode) {
	}

	@Override
	public void fillGradientBlended(int x, int y, int width, int height, int colour, int mode) {
	}

	@Override
	public void drawMaskedLine(int x1, int y1, int x2, int y2, int colour, int mode, PixelMask mask, int maskX, int maskY) {
	}

	@Override
	public void drawMaskedPatternLine(int x1, int y1, int x2, int y2, int colour, int mode, PixelMask mask, int maskX, int maskY, int dashLength, int gapLength, int dashOffset) {
	}

	@Override
	public void fillRoundedRectangle(int x, int y, int width, int height, int radius, int colour, int mode) {
	}

	@Override
	public int testClipArea(int x1, int y1, int z1, int x2, int y2, int z2) {
		return 0;
	}

	@Override
	public void copyArea(int srcX, int srcY, int width, int height, int dstX, int dstY) {
	}

	@Override
	public void drawPolygon(int count, int colour, int[] xs, int[] ys) {
	}

	@Override
	public Material getDefaultMaterial() {
		return null;
	}

	@Override
	public void setDepthBounds(int x, int y, int width, int height) {
	}

	@Override
	public void addEffect(Effect effect) {
	}

	@Override
	public int getMaxTextureSize() {
		return 0;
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
	public void setTextureUnit(int unit, int texture) {
	}

	@Override
	public void setTextureUnit(int unit) {
	}

	@Override
	public void drawModel(Matrix transform, ClickRegion target, BoundingBox bounds) {
	}

	@Override
	public void drawMaskedSegment(int x1, int y1, int x2, int y2, int colour, int mode, PixelMask mask, int maskX, int maskY) {
	}

	@Override
	public StateBlock getCurrentState() {
		return null;
	}

	@Override
	public PixelMask createMask(int width, int height, int[] starts, int[] lengths) {
		return null;
	}

	@Override
	public void fillMask(int colour, PixelMask mask, int x, int y) {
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
	public boolean isPointSpritesSupported() {
		return false;
	}

	@Override
	public Material createMaterial() {
		return null;
	}

	@Override
	public void setAntialiasing(int samples) {
	}

	@Override
	public int getPixel(int x, int y) {
		return 0;
	}

	@Override
	public int getDepthAt(int x, int y) {
		return 0;
	}

	@Override
	public Rotation createTerrainMeshStatic(int width, int length, int[][] heights, int[][] colours, int tileSize, int offsetX, int offsetZ) {
		return new BlankTerrain(width, length, tileSize, heights);
	}

	@Override
	public void resetTransform() {
	}

	@Override
	public void addFrameCallback(FrameCallback callback) {
	}

	@Override
	public void setMaterial(Material material) {
	}

	@Override
	public Material getMaterial() {
		return null;
	}

	@Override
	public void setZWrite(boolean enabled) {
	}

	@Override
	public void setState(StateBlock state) {
	}

	@Override
	public Effect getEffect(int id) {
		return null;
	}

	@Override
	public void setGamma(float gamma) {
	}

	@Override
	public void setCullMode(int mode) {
	}

	@Override
	public void setLightDirection(int x, int y, int z) {
	}

	@Override
	public int getFrameCount() {
		return 0;
	}

	@Override
	public void setLights(int count, Tile[] lights) {
	}

	@Override
	public Transform interpolateTransforms(Transform from, Transform to, float progress, Transform result) {
		return result;
	}

	@Override
	public void multiplyTransform(Transform transform) {
	}

	@Override
	public void fillTriangleFlat(int x1, int y1, int x2, int y2, int x3, int y3) {
	}

	@Override
	public long getTimerQuery(int x, int y) {
		return 0;
	}

	@Override
	public void drawPolyline(int count, int colour, int[] xs, int[] ys) {
	}

	@Override
	public void setFogRange(int colour, int start, int end) {
	}

	@Override
	public int getStencilAt(int x, int y) {
		return 0;
	}

	@Override
	public int[] readPixels(int x, int y, int width, int height) {
		return blankArea(width, height);
	}

	@Override
	public void blendPalettes(Palette first, float firstWeight, Palette second, float secondWeight, Palette third, float thirdWeight) {
	}

	@Override
	public void setViewport(int x, int y, int width, int height) {
		viewportX = x;
		viewportY = y;
		viewportWidth = width;
		viewportHeight = height;
	}

	@Override
	public void flush() {
	}

	@Override
	public boolean isWireframe() {
		return false;
	}

	@Override
	void setLightParameters(float red, float green, float blue, float ambient, float diffuse, float specular) {
	}

	@Override
	public boolean isDeviceLost() {
		return false;
	}

	@Override
	public void restoreDevice() {
	}

	@Override
	public void projectPoint(float x, float y, float z, float[] result) {
	}

	@Override
	public void setBlending(boolean enabled) {
	}

	@Override
	public boolean isBlendingEnabled() {
		return false;
	}

	@Override
	public RendererInfo getDeviceInfo() {
		return new RendererInfo();
	}

	@Override
	void presentScaled(int x, int y) throws RendererException {
	}

	@Override
	public void beginScene() {
	}

	@Override
	void destroyContext() {
	}

	@Override
	public void setBlendMode(int mode) {
	}

	@Override
	public void setDepthFunction(int function) {
	}

	@Override
	public int getDrawCalls() {
		return 0;
	}

	@Override
	public int getTriangleCount() {
		return 0;
	}

	@Override
	public int getTextureMemory() {
		return 0;
	}

	@Override
	public void clearRect(int x, int y, int width, int height) {
	}

	@Override
	public boolean isCullingEnabled() {
		return false;
	}

	@Override
	public boolean isLightingEnabled() {
		return false;
	}

	@Override
	public boolean isScissorEnabled() {
		return false;
	}

	@Override
	public void endScene() {
	}

	@Override
	public FramebufferTarget createDepthTarget(int width, int height, int format) {
		return null;
	}

	@Override
	public boolean isSrgbSupported() {
		return false;
	}

	@Override
	public boolean isHdrSupported() {
		return false;
	}

	@Override
	public boolean isPostProcessingSupported() {
		return false;
	}

	@Override
	public int getMaxLights() {
		return 0;
	}

	@Override
	public int getMaxSamples() {
		return 0;
	}

	@Override
	public void bindSampler(int unit, Sampler sampler) {
	}

	@Override
	public boolean isComputeSupported() {
		return false;
	}

	@Override
	public boolean isGeometryShaderSupported() {
		return false;
	}

	@Override
	public boolean isTessellationSupported() {
		return false;
	}

	@Override
	public boolean isOcclusionQuerySupported() {
		return false;
	}

	@Override
	public boolean isTimerQuerySupported() {
		return false;
	}

	@Override
	public void setFogDensity(float red, float green, float blue, float start, float density) {
	}

	@Override
	public void resetBlending() {
	}

	@Override
	public void setDepthTest(boolean enabled) {
	}

	@Override
	public void setFog(boolean enabled) {
	}

	@Override
	public void resetClip() {
	}

	@Override
	public void drawTriangleOutline(int x1, int y1, int x2, int y2, int x3, int y3) {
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
	public void pushState() {
	}

	@Override
	public void popState() {
	}

	@Override
	boolean renderMaterial(int x, int y, int width, int height, Material material, DrawParams params) {
		return false;
	}

	@Override
	public void beginBatch() {
	}

	@Override
	public void endBatch() {
	}

	@Override
	public VertexBuffer createVertexBuffer(VertexSource source, int offset, int count, int stride, int usage) {
		return null;
	}

	@Override
	public boolean isTextureArraySupported() {
		return false;
	}

	@Override
	public boolean is3dTextureSupported() {
		return false;
	}

	@Override
	void drawPoint(int x, int y, int size, int colour, int mode) {
	}

	@Override
	public boolean isSeparateBlendSupported() {
		return false;
	}

	@Override
	public boolean isDrawIndirectSupported() {
		return false;
	}

	@Override
	public int getMaxAnisotropy() {
		return 0;
	}

	@Override
	public boolean isAsyncUploadSupported() {
		return false;
	}

	@Override
	public void setSampler(int unit, Sampler sampler) {
	}

	@Override
	public void resetLights() {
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
	public long beginTimer(int x, int y) {
		return 0;
	}

	@Override
	public long endTimer(int x, int y) {
		return 0;
	}

	@Override
	public long readTimer(int x, int y) {
		return 0;
	}

	@Override
	public void setClearColour(int red, int green, int blue) {
	}

	@Override
	public void waitForFence(long fence) {
	}

	@Override
	public void deleteFence(long fence) {
	}

	@Override
	public void fillPolygon(int count, int colour, int[] xs, int[] ys) {
	}

	@Override
	public RendererInfo getDriverInfo() {
		return new RendererInfo();
	}

	@Override
	public void invalidateState() {
	}

	@Override
	public void releaseFence(long fence) {
	}

	@Override
	public void setVsync(boolean enabled) {
	}

	@Override
	public void finishFrame() {
	}

	@Override
	public void attachSampler(int unit, Sampler sampler) {
	}

	@Override
	public void setClipRegion(int[] region) {
	}

	@Override
	public void setPolygonOffset(float factor, float units) {
	}

	@Override
	public void setLineWidthRange(float min, float max) {
	}

	@Override
	public void setPointSizeRange(float min, float max) {
	}

	@Override
	public void setDepthBias(float constant, float slope) {
	}

	@Override
	public void resetDepth() {
	}

	@Override
	public boolean isBatching() {
		return false;
	}

	@Override
	public void setClipBounds(int x1, int y1, int x2, int y2) {
	}

	@Override
	public void getViewportBounds(int[] bounds) {
	}

	@Override
	public void setTextureFilter(int unit, int filter) {
	}

	@Override
	public void drawQuadOutline(int x1, int y1, int x2, int y2, int colour, int mode) {
	}

	@Override
	public StateBlock createState() {
		return null;
	}

	@Override
	public void setLineWidth(int width) {
	}

	@Override
	public void detachSampler(int unit, Sampler sampler) {
	}

	@Override
	void drawDot(int x, int y, int size, int colour, int mode) {
	}

	@Override
	void drawSpot(int x, int y, int size, int colour, int mode) {
	}

	@Override
	void drawMarker(int x, int y, int size, int colour, int mode) {
	}

	@Override
	void drawCross(int x, int y, int size, int colour, int mode) {
	}

	@Override
	public boolean isBindlessSupported() {
		return false;
	}

	@Override
	void drawTick(int x, int y, int size, int colour, int mode) {
	}

	@Override
	void drawStar(int x, int y, int size, int colour, int mode) {
	}

	@Override
	public void drawRectangleGradient(int x, int y, int width, int height, int topColour, int bottomColour) {
	}

	@Override
	public void renderWithMaterial(Material material, DrawContext context, DrawParams params) {
	}

	@Override
	public boolean isPackedDepthStencilSupported() {
		return false;
	}

	@Override
	public void fillShadedTriangle(int x1, int y1, int x2, int y2, int x3, int y3, int colour1, int colour2, int colour3) {
	}

	@Override
	public void drawMaskedEdge(int x1, int y1, int x2, int y2, int colour, int mode, PixelMask mask, int maskX, int maskY) {
	}

	@Override
	public void drawMaskedStippledLine(int x1, int y1, int x2, int y2, int colour, int mode, PixelMask mask, int maskX, int maskY, int dashLength, int gapLength, int dashOffset) {
	}

	@Override
	public boolean isAlphaToCoverageSupported() {
		return false;
	}

	@Override
	public void applyState(StateBlock state) {
	}

	@Override
	public void drawArc(int x, int y, int width, int height, int startAngle, int arcAngle, int colour) {
	}

	@Override
	public int testClipBox(int x1, int y1, int z1, int x2, int y2, int z2) {
		return 0;
	}

	@Override
	public int testClipBounds(int x1, int y1, int z1, int x2, int y2, int z2) {
		return 0;
	}

	@Override
	public void drawBox(int x, int y, int width, int height, int colour, int mode) {
	}

	@Override
	public void unprojectPoint(float x, float y, float z, float[] result) {
	}

	@Override
	public void renderMaterialDirect(Material material, DrawContext context, DrawParams params) {
	}

	@Override
	public Effect createEffect(int id) {
		return null;
	}

	@Override
	public Effect findEffect(int id) {
		return null;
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
	public void resetMaterials() {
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
	public PixelMask buildMask(int width, int height, int[] starts, int[] lengths) {
		return null;
	}

	@Override
	public void applyMask(int colour, PixelMask mask, int x, int y) {
	}

	@Override
	public void blendMask(int colour, PixelMask mask, int x, int y) {
	}

	@Override
	public WidgetDrawer loadModel(MeshSource source, ModelKey[] images, boolean shared) {
		return null;
	}

	@Override
	public int getMaxVertices() {
		return 0;
	}

	@Override
	public void setTextureQuality(int quality) {
	}

	@Override
	public VertexBuffer createIndexBuffer(VertexSource source, int offset, int count, int stride, int usage) {
		return null;
	}

	@Override
	public VertexBuffer createDynamicBuffer(VertexSource source, int offset, int count, int stride, int usage) {
		return null;
	}

	@Override
	public VertexBuffer createStreamBuffer(VertexSource source, int offset, int count, int stride, int usage) {
		return null;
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
	public boolean isDepthClampSupported() {
		return false;
	}

	@Override
	public void setDepthClip(int x, int y, int width, int height) {
	}

	@Override
	public StateBlock getDefaultState() {
		return null;
	}

	@Override
	public void setStencil(int value, int mask) {
	}

	@Override
	public int getMaxTextureUnits() {
		return 0;
	}

	@Override
	public StateBlock saveState() {
		return null;
	}

	@Override
	public int getMaxRenderTargets() {
		return 0;
	}

	@Override
	public Sprite createCroppedSprite(int x, int y, int width, int height, boolean alpha) {
		return new BlankSprite(width, height);
	}

	@Override
	public void updateLights(int count, Tile[] lights) {
	}

	@Override
	public void removeFrameCallback(FrameCallback callback) {
	}

	@Override
	public void setShadowQuality(int quality) {
	}

	@Override
	public void bindMaterial(Material material) {
	}

	@Override
	public void unbindMaterial(Material material) {
	}

	@Override
	public Material getOverlayMaterial() {
		return null;
	}

	@Override
	public Material getFallbackMaterial() {
		return null;
	}

	@Override
	public DrawBatch createDynamicBatch(int capacity, int flags, BatchSource source, BatchFormat format, int usage) {
		return null;
	}

	@Override
	public void restoreState(StateBlock state) {
	}

	@Override
	public boolean isBufferMappingSupported() {
		return false;
	}

	@Override
	public StateBlock getBlendState() {
		return null;
	}

	@Override
	public StateBlock getDepthState() {
		return null;
	}

	@Override
	public void setFogStart(float start) {
	}

	@Override
	public void setFogEnd(float end) {
	}

	@Override
	public void setBrightness(float brightness) {
	}

	@Override
	public void setLightPosition(int light, float x, float y, float z, float w, float radius) {
	}

	@Override
	public void setLightIntensity(int light, float red, float green, float blue, float alpha, float intensity) {
	}

	@Override
	public void setLightAttenuation(int light, float constant, float linear, float quadratic, float cutoff, float range) {
	}

	@Override
	public void setLightRange(int light, float x, float y, float z, float near, float far) {
	}

	@Override
	public void setShadowMapSize(int size) {
	}

	@Override
	CanvasView createCanvasView(Canvas canvas, int width, int height) {
		return RasterBuffer.newRasterBuffer(this, canvas, width, height);
	}

	@Override
	public void setFogDistance(int colour, int start, int end) {
	}

	@Override
	public Transform blendTransforms(Transform from, Transform to, float progress, Transform result) {
		return result;
	}

	@Override
	public void applyTransform(Transform transform) {
	}

	@Override
	public Transform createTransform(int index) {
		return null;
	}

	@Override
	public boolean isLineSmoothingSupported() {
		return false;
	}

	@Override
	public boolean isShaderSupported() {
		return false;
	}

	@Override
	public void setScissorOrigin(int x, int y) {
	}

	@Override
	public void setRenderOffset(int x, int y) {
	}

	@Override
	public void setFrameCallback(FrameCallback callback) {
	}

	@Override
	public boolean isThreaded() {
		return false;
	}

	@Override
	public void drawEllipse(int x, int y, int width, int height, int colour, int alpha, int mode) {
	}

	@Override
	public boolean isBusy() {
		return false;
	}

	@Override
	public int getTextureId(int index, int layer) {
		return 0;
	}

	@Override
	public void setFogCurve(float start, float end, float density, float near, float far) {
	}

	@Override
	public Palette createPalette(int[] colours) {
		return null;
	}

	@Override
	public Palette loadPalette(int[] colours) {
		return null;
	}

	@Override
	public Palette buildPalette(int[] colours) {
		return null;
	}

	@Override
	public boolean isPaused() {
		return false;
	}

	@Override
	public void mixPalettes(Palette first, float firstWeight, Palette second, float secondWeight, Palette third, float thirdWeight) {
	}

	@Override
	public void interpolatePalettes(Palette first, float firstWeight, Palette second, float secondWeight, Palette third, float thirdWeight) {
	}

	@Override
	public boolean isFrameReady() {
		return false;
	}

	@Override
	void setLightValues(float red, float green, float blue, float ambient, float diffuse, float specular) {
	}

	@Override
	public void registerSampler(int unit, Sampler sampler) {
	}

	@Override
	public StateBlock getRasterState() {
		return null;
	}

	@Override
	public long queryTimer(int x, int y) {
		return 0;
	}

	@Override
	public void unregisterSampler(int unit, Sampler sampler) {
	}

	@Override
	public void resetTextures() {
	}

	@Override
	public void drawShadedTriangle(int x1, int y1, float z1, int x2, int y2, float z2, int x3, int y3, float z3, int colour1, int colour2, int colour3, int mode) {
	}

	@Override
	public void drawTexturedTriangle(int x1, int y1, float z1, int x2, int y2, float z2, int x3, int y3, float z3, int colour1, int colour2, int colour3, int mode) {
	}

	@Override
	public int[] readColour(int x, int y, int width, int height) {
		return blankArea(width, height);
	}

	@Override
	public void transformPoint(float x, float y, float z, float[] result) {
	}

	@Override
	public void transformNormal(float x, float y, float z, float[] result) {
	}

	@Override
	public void transformDirection(float x, float y, float z, float[] result) {
	}

	@Override
	public boolean isAntialiased() {
		return false;
	}

	@Override
	public void setTextureRegion(int x, int y, int width, int height) {
	}

	@Override
	public void setLighting(boolean enabled) {
	}

	@Override
	public DrawBatch createIndexedBatch(int capacity, int flags, BatchSource source, BatchFormat format, int usage) {
		return null;
	}

	@Override
	public StateBlock getStencilState() {
		return null;
	}

	@Override
	public String getRendererName() {
		return "";
	}

	@Override
	boolean renderMaterialRegion(int x, int y, int width, int height, Material material, DrawParams params) {
		return false;
	}

	@Override
	public String getVersion() {
		return "";
	}

	@Override
	public void fillTexturedTriangle(int x1, int y1, int x2, int y2, int x3, int y3, int colour1, int colour2, int colour3) {
	}

	@Override
	public boolean isStencilEnabled() {
		return false;
	}

	@Override
	public void fillBlendedTriangle(int x1, int y1, int x2, int y2, int x3, int y3, int colour1, int colour2, int colour3) {
	}

	@Override
	public void removeEffect(Effect effect) {
	}

	@Override
	public void releaseMaterial(Material material) {
	}

	@Override
	public int getTextureWidth(int index, int layer) {
		return 0;
	}

	@Override
	public BaseLayer createOverlayLayer() {
		return new LayerComponent(this);
	}

	@Override
	public FramebufferTarget createColourTarget(int width, int height) {
		return null;
	}

	@Override
	public void drawRoundedRectangle(int x, int y, int width, int height, int radius, int colour, int mode) {
	}

	@Override
	public void clearArea(int x, int y, int width, int height) {
	}

	@Override
	public boolean isCaptureSupported() {
		return false;
	}

	@Override
	public boolean isFullscreen() {
		return false;
	}

	@Override
	public void setClipPlanes(int[] planes) {
	}

	@Override
	public Sprite createSpriteRegion(int x, int y, int width, int height, boolean alpha) {
		return new BlankSprite(width, height);
	}

	@Override
	public void setLightSpot(int light, float x, float y, float z, float angle, float exponent) {
	}

	@Override
	public void updateEffect(Effect effect) {
	}

	@Override
	public void resetFog() {
	}

	@Override
	public Palette makePalette(int[] colours) {
		return null;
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
	public boolean isDebugEnabled() {
		return false;
	}

	@Override
	public boolean isZWriteEnabled() {
		return false;
	}

	@Override
	public boolean isClipped() {
		return false;
	}

	@Override
	public int getTextureHeight(int index, int layer) {
		return 0;
	}

	@Override
	public void transformVertex(float x, float y, float z, float[] result) {
	}

	@Override
	public void drawBlendedTriangle(int x1, int y1, float z1, int x2, int y2, float z2, int x3, int y3, float z3, int colour1, int colour2, int colour3, int mode) {
	}

	@Override
	public void setRenderSize(int width, int height) {
	}

	@Override
	public String getName() {
		return "";
	}

	@Override
	public void setModel(FrameSequence model) {
	}

	@Override
	public ScriptOps3 createTexture(int[] pixels) {
		return null;
	}

	@Override
	public boolean isTextureReady() {
		return false;
	}

	@Override
	public void setTextures(ScriptOps3 first, float firstScale, ScriptOps3 second, float secondScale, ScriptOps3 third, float thirdScale) {
	}

	@Override
	public void setTexture(int slot, int shadow, int mode) {
	}

	@Override
	public boolean supportsModels() {
		return false;
	}

	@Override
	public void setClearMode(int mode, int colour) {
	}

	@Override
	public void fillBar(int x, int y, int width, int height, int colour, byte dummy) {
	}

	@Override
	public Tile newViewport(int x, int y, int z, int radius, int colour, float intensity) {
		return new Tile(x, y, z, radius, colour, intensity);
	}

	@Override
	public boolean hasFullSupport() {
		return false;
	}

	@Override
	public FrameSequence createModel(Model mesh, int flags, int detail, int ambient, int contrast) {
		return null;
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
	public void setTarget(FramebufferTarget colour) {
	}

	@Override
	public void setBuffer(FramebufferTarget depth) {
	}

	@Override
	public void setAmbientLight(float level) {
	}

	@Override
	public void setSunLight(int colour, float diffuse, float specular, float x, float y, float z) {
	}

	@Override
	public void setDepthMode(int mode, int unused) {
	}

	@Override
	public void setDepthWrite(boolean enabled) {
	}

	@Override
	public boolean hasPendingSettings() {
		return false;
	}

	@Override
	public void applySettings() {
	}

	@Override
	public void projectUnclipped(int x, int y, int z, float[] out) {
	}

	@Override
	void applyEnvironment(int height, IndexKey env) {
	}

	@Override
	public FramebufferTarget createDepthBuffer(int width, int height) {
		return null;
	}

	@Override
	public void drawLineBlended(int x1, int y1, int x2, int y2, int colour, int mode) {
	}

	@Override
	public void drawDashedLine(int x1, int y1, int x2, int y2, int colour, int mode, int dashLength, int gapLength, int dashOffset) {
	}

	@Override
	public void fillCircleBlended(int x, int y, int radius, int colour, int mode) {
	}

	@Override
	public void clearBuffers(int flags, int colour) {
	}

	@Override
	public void setRenderState(int state, int value) {
	}

	@Override
	public void setContext(ScriptOps4 context) {
	}

	@Override
	public boolean isActive() {
		return false;
	}

	@Override
	public boolean hasExtendedMode() {
		return false;
	}

	@Override
	public void leaveExtendedMode() {
	}

	@Override
	public boolean isAdvanced() {
		return false;
	}

	@Override
	public int getEffectsLevel() {
		return 0;
	}

	@Override
	public boolean isIdle(byte unused) {
		return true;
	}

	@Override
	public void drawShape(Matrix transform, Object light, BoundingBox shape) {
	}

	@Override
	public boolean hitTestShape(int x, int y, Matrix transform, BoundingBox shape, int colour) {
		return false;
	}

	@Override
	public void drawCircleBlended(int x, int y, int radius, int colour, int mode) {
	}

	@Override
	public void beginDraw() {
	}

	@Override
	public void endDraw() {
	}

	@Override
	public void clearSurface() {
	}

	@Override
	public void fillLayout(int colour, LayoutUpdater layout, int x, int y) {
	}

	@Override
	public void onCrNoop() {
	}

	@Override
	public boolean supportsWindow() {
		return false;
	}

	@Override
	public AbstractClientWindow createWindow(int size) {
		return null;
	}

	@Override
	public void setWindow(AbstractClientWindow window) {
	}

	@Override
	public void setLimit(int limit) {
	}

	@Override
	public void setDepth(int bits) {
	}

	@Override
	public void setMode(int mode, int flags) {
	}

	@Override
	public boolean hasSurface() {
		return false;
	}

	@Override
	public boolean isBuffered() {
		return false;
	}

	@Override
	public int getFrameId() {
		return 0;
	}

	@Override
	public void onCgNoop() {
	}

	@Override
	public void onCzNoop() {
	}

	@Override
	public boolean canSubmitDirect() {
		return false;
	}

	@Override
	public long allocateBuffer(int width, int height) {
		return 0;
	}

	@Override
	public long getHandle() {
		return 0;
	}

	@Override
	public void releaseBuffer(long handle) {
	}

	@Override
	public void prepareBuffers(int width, int height, int[] pixels, int[] scratch) {
	}

	@Override
	public void abortFrame() {
	}

	@Override
	public void queueFrame(Object frame, int width, int height) {
	}
}
