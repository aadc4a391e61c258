// Stand-in for the toolkits' drawing operations (no toolkit's renderer is in the tree): does nothing.
package unnamed;

import java.awt.Canvas;

/**
 * Stand-in, not a real renderer: the one set of do-nothing bodies for BaseRenderer's abstract
 * operations, shared by the software toolkit (SoftwareRenderer, through LayerOwner) and the OpenGL
 * toolkit (GlToolkitStandIn, through GlRenderer):
 * <ul>
 * <li>drawing, state and resource-release operations do nothing;</li>
 * <li>queries answer false, 0 or null (no capability, nothing pending, no object made).</li>
 * <li>createModel answers a ModelStandIn (a model keeping its flags and its mesh's box, drawing nothing).</li>
 * </ul>
 * A toolkit stand-in overrides the operations whose answers it holds (SoftwareRenderer: its
 * surfaces, layers, sprites, terrain, lights, read-backs, viewport, projection, camera, transforms,
 * device info and names, and isIdle).
 */
public abstract class ToolkitStandIn extends BaseRenderer {

   ToolkitStandIn(SlotTable settings, CollisionMap2 surfaceInfo, ModelLoader4 resources, ModelSource2 renderContext,
         TileSource options) {
      super(settings, surfaceInfo, resources, renderContext, options);
   }

   @Override
   public boolean isInitialized() {
      return false;
   }

   @Override
   public RendererInfo getRendererInfo() {
      return null;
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
      return null;
   }

   @Override
   public BaseLayer createLayer() {
      return null;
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
      return null;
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
      return null;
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
      return null;
   }

   @Override
   public Sprite createSpriteFromPixels(int[] pixels, int offset, int stride, int width, int height, boolean copy) {
      return null;
   }

   @Override
   public Sprite createSpriteFromImage(ModelKey image, boolean alpha) {
      return null;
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
      return null;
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
      return null;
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
      return null;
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
      return null;
   }

   @Override
   public void blendPalettes(Palette first, float firstWeight, Palette second, float secondWeight, Palette third, float thirdWeight) {
   }

   @Override
   public void setViewport(int x, int y, int width, int height) {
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
      return null;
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
      return null;
   }

   @Override
   public int[] readStencil(int x, int y, int width, int height) {
      return null;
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
      return 0;
   }

   @Override
   public int getViewportY() {
      return 0;
   }

   @Override
   public int getViewportWidth() {
      return 0;
   }

   @Override
   public int getViewportHeight() {
      return 0;
   }

   @Override
   public void resetViewport() {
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
      return null;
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
      return null;
   }

   @Override
   public Sprite createSpriteTarget(int width, int height, boolean alpha, boolean managed) {
      return null;
   }

   @Override
   public Sprite loadSprite(ModelKey image, boolean alpha) {
      return null;
   }

   @Override
   public void resetMaterials() {
   }

   @Override
   public Sprite createSubSprite(int x, int y, int width, int height, boolean alpha) {
      return null;
   }

   @Override
   public Sprite copySprite(int x, int y, int width, int height, boolean alpha) {
      return null;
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
      return null;
   }

   @Override
   public Rotation createTerrainMeshDynamic(int width, int length, int[][] heights, int[][] colours, int tileSize, int offsetX, int offsetZ) {
      return null;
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
      return null;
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
      return null;
   }

   @Override
   public void setFogDistance(int colour, int start, int end) {
   }

   @Override
   public Transform blendTransforms(Transform from, Transform to, float progress, Transform result) {
      return null;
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
      return null;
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
      return null;
   }

   @Override
   boolean renderMaterialRegion(int x, int y, int width, int height, Material material, DrawParams params) {
      return false;
   }

   @Override
   public String getVersion() {
      return null;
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
      return null;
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
      return null;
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
      return null;
   }

   @Override
   public Sprite createSpriteSurface(int width, int height, boolean alpha, boolean managed) {
      return null;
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
      return null;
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
      return null;
   }

   @Override
   public boolean hasFullSupport() {
      return false;
   }

   @Override
   public FrameSequence createModel(Model mesh, int flags, int detail, int ambient, int contrast) {
      // A model that draws nothing, so the model builders have one to work on; it keeps the extent of the mesh's vertices for picking.
      BoundingBox box = null;
      for (int i = 0; mesh != null && i < mesh.vertexCount; i++) {
         if (box == null) {
            box = new BoundingBox();
            box.minX = box.maxX = mesh.vertexX[i];
            box.minY = box.maxY = mesh.vertexY[i];
            box.minZ = box.maxZ = mesh.vertexZ[i];
         }
         box.minX = Math.min(box.minX, mesh.vertexX[i]);
         box.maxX = Math.max(box.maxX, mesh.vertexX[i]);
         box.minY = Math.min(box.minY, mesh.vertexY[i]);
         box.maxY = Math.max(box.maxY, mesh.vertexY[i]);
         box.minZ = Math.min(box.minZ, mesh.vertexZ[i]);
         box.maxZ = Math.max(box.maxZ, mesh.vertexZ[i]);
      }
      return new ModelStandIn(flags, box);
   }

   @Override
   public Canvas2 getProjection() {
      return null;
   }

   @Override
   public Canvas2 createProjection() {
      return null;
   }

   @Override
   public void setProjection(Canvas2 projection) {
   }

   @Override
   public Matrix getCameraMatrix() {
      return null;
   }

   @Override
   public void setCamera(Matrix camera) {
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
      return false;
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
