// Stand-in for a toolkit's model (no toolkit's renderer is in the tree): keeps its flags and its mesh's box, draws nothing.
package unnamed;

/**
 * Stand-in, not a real model: what the toolkit stand-ins' createModel answers for a mesh, so the
 * model builders (location, npc, player, item and component models) have an object to recolour, light,
 * copy and animate. It keeps its flags (getFlags, setFlags, updateFlags, copies) and the box of the mesh
 * it was made from: drawn with a click region (draw, render) it projects that box, placed by the draw's
 * matrix, through the last drawn scene view (GameMode's view, projection and viewport, which the ground
 * picking reads too) into the region, and hitTest answers whether a point lies in that projection, so
 * the scene's menu can pick it. Every other operation does nothing and every query answers 0,
 * false, or nothing (empty face and vertex lists).
 */
public class ModelStandIn extends FrameSequence {

   int flags;

   /** The extent of the mesh's vertices (ToolkitStandIn.createModel); null for a mesh without vertices. */
   BoundingBox box;

   ModelStandIn(int flags, BoundingBox box) {
      this.flags = flags;
      this.box = box;
   }

   /** Projects the box, placed by matrix, through the last drawn scene view into a click region; nothing without either. */
   void pick(Matrix matrix, Object bounds) {
      if (!(bounds instanceof ClickRegion) || box == null || GameMode.viewMatrix == null) {
         return;
      }
      Canvas2 placed = new Canvas2();
      placed.setFrom(matrix);
      Canvas2 viewed = new Canvas2();
      viewed.multiply(placed, GameMode.viewMatrix);
      Canvas2 clip = new Canvas2();
      clip.multiply(viewed, GameMode.projectionMatrix);
      Canvas2 axes = new Canvas2(); // the same without its translation: projectBounds offsets the region's radius along it
      axes.copyFrom(clip);
      axes.values[12] = axes.values[13] = axes.values[14] = axes.values[15] = 0.0F;
      float halfWidth = GameMode.viewportWidth * -706349177 / 2.0F;
      float halfHeight = GameMode.viewportHeight * 1699842903 / 2.0F;
      ((ClickRegion) bounds).projectBounds(box, axes, clip, GameMode.viewportX * 770776839 + halfWidth, GameMode.viewportY * -108323033 + halfHeight,
            halfWidth, halfHeight);
   }


   @Override
   public FrameSequence copy(byte mode, int flags, boolean shareData) {
      return new ModelStandIn(flags, box);
   }

   @Override
   public FrameSequence copyWith(byte mode, int flags, boolean shareData) {
      return new ModelStandIn(flags, box);
   }

   @Override
   public FrameSequence copyWithFlags(byte mode, int flags, boolean shareData) {
      return new ModelStandIn(flags, box);
   }

   @Override
   public FrameSequence derive(byte mode, int flags, boolean shareData) {
      return new ModelStandIn(flags, box);
   }

   @Override
   public int getFlags() {
      return flags;
   }

   @Override
   public void setFlags(int flags) {
      this.flags = flags;
   }

   @Override
   public void updateFlags(int flags) {
      this.flags |= flags;
   }

   @Override
   public void finalizeModel() {
   }

   @Override
   public void release() {
   }

   @Override
   public void reset() {
   }

   @Override
   public void resetState() {
   }

   @Override
   public void refresh() {
   }

   @Override
   public void computeBounds() {
   }

   @Override
   public void translate(int x, int y, int z) {
   }

   @Override
   public void offset(int x, int y, int z) {
   }

   @Override
   public void setOffset(int x, int y, int z, int w) {
   }

   @Override
   public void scale(int factor) {
   }

   @Override
   public void scale(int x, int y, int z) {
   }

   @Override
   public void rotate(int angle) {
   }

   @Override
   public void rotateX(int angle) {
   }

   @Override
   public void rotateY(int angle) {
   }

   @Override
   public void rotateZ(int angle) {
   }

   @Override
   public void applyRotation(int x, int y, int z) {
   }

   @Override
   public void applyTransform(Matrix matrix) {
   }

   @Override
   public void applyTransform(Matrix matrix, int mask, boolean skin) {
   }

   @Override
   public void applyMatrix(Matrix matrix) {
   }

   @Override
   public void transform(Matrix matrix) {
   }

   @Override
   public void applyEffect(byte mode, int shadowOpacity, Rotation lower, Rotation upper, int x, int y, int z) {
   }

   @Override
   public void recolor(short from, short to) {
   }

   @Override
   public void applyRecolor(short from, short to) {
   }

   @Override
   public void retexture(short from, short to) {
   }

   @Override
   public void applyRetexture(short from, short to) {
   }

   @Override
   public void setFrameValue(short from, short to) {
   }

   @Override
   public void tint(int hue, int saturation, int lightness, int amount) {
   }

   @Override
   public void applyTint(int tint) {
   }

   @Override
   public void applyTint(int x, int y, int z, int angle) {
   }

   @Override
   public void applyShade(int shade) {
   }

   @Override
   public void applyAlpha(int alpha) {
   }

   @Override
   public byte[] getAlphas() {
      return null;
   }

   @Override
   public void setAlpha(byte alpha, byte[] alphas) {
   }

   @Override
   public void setTransparency(byte alpha, byte[] alphas) {
   }

   @Override
   public void setLight(byte x, byte y, byte z, int falloff) {
   }

   @Override
   public void setLightOffset(int x, int y, int z) {
   }

   @Override
   public void setLightX(int x) {
   }

   @Override
   public void setLightY(int y) {
   }

   @Override
   public void applyFrame(Object frames, int frameId, Object nextFrames, int nextFrameId, int subFrame, int frameLength, int mode, boolean skipLabels) {
   }

   @Override
   public void applyFrameAt(Object frames, int frameId, Object nextFrames, int nextFrameId, int subFrame, int frameLength, int first, int second, boolean skipLabels, Object mask) {
   }

   @Override
   public void applyBaseFrame(Object frames, int frameId) {
   }

   @Override
   public void blendFrames(Object frames, int frameId, Object nextFrames, int nextFrameId, int subFrame, int frameLength, Object otherFrames, int otherFrameId, Object otherNextFrames, int otherNextFrameId, int otherSubFrame, int otherFrameLength, Object mask, boolean skipLabels) {
   }

   @Override
   public void linkTo(FrameSequence other, int x, int y, int z, boolean translucent) {
   }

   @Override
   public void mergeWith(FrameSequence other, int x, int y, int z, boolean translucent) {
   }

   @Override
   public void attach(Matrix attachment) {
   }

   @Override
   public AbstractMarker snapshot(AbstractMarker previous) {
      return previous;
   }

   @Override
   public void draw(Matrix matrix, Object bounds, int mode) {
      pick(matrix, bounds);
   }

   @Override
   public void render(Matrix matrix, Object bounds, int mode) {
      pick(matrix, bounds);
   }

   @Override
   public void submit(Matrix matrix, Object bounds, int mode) {
   }

   @Override
   public void attachModel(Matrix matrix, Object bounds, int mode) {
   }

   @Override
   public void setTransform(Matrix matrix, Object bounds, int mode) {
   }

   @Override
   public boolean hitTest(int x, int y, Matrix matrix, boolean exact, int mode) {
      ClickRegion region = new ClickRegion();
      pick(matrix, region);
      return region.contains(x, y);
   }

   @Override
   public boolean contains(int x, int y, Matrix matrix, boolean exact, int mode) {
      return false;
   }

   @Override
   public boolean containsPoint(int x, int y, Matrix matrix, boolean exact, int mode) {
      return false;
   }

   @Override
   public boolean intersects(int x, int y, Matrix matrix, boolean exact, int mode) {
      return false;
   }

   @Override
   public ModelFace[] getFaces() {
      return new ModelFace[0];
   }

   @Override
   public SceneVertex[] getVertices() {
      return new SceneVertex[0];
   }

   @Override
   public ModelFace[] getPartsA() {
      return new ModelFace[0];
   }

   @Override
   public SceneVertex[] getPartsB() {
      return new SceneVertex[0];
   }

   @Override
   public int getHeight() {
      return 0;
   }

   @Override
   public int getRadius() {
      return 0;
   }

   @Override
   public int getSize() {
      return 0;
   }

   @Override
   public int getMinX() {
      return 0;
   }

   @Override
   public int getMaxX() {
      return 0;
   }

   @Override
   public int getMinZ() {
      return 0;
   }

   @Override
   public int getMaxZ() {
      return 0;
   }

   @Override
   public int getX() {
      return 0;
   }

   @Override
   public int getY() {
      return 0;
   }

   @Override
   public int getZ() {
      return 0;
   }

   @Override
   public int getPitch() {
      return 0;
   }

   @Override
   public int getYaw() {
      return 0;
   }

   @Override
   public int getRoll() {
      return 0;
   }

   @Override
   public int getScale() {
      return 0;
   }

   @Override
   public int getFrame() {
      return 0;
   }

   @Override
   public int getFrameIndex() {
      return 0;
   }

   @Override
   public int getFrameCount() {
      return 0;
   }

   @Override
   public int getDuration() {
      return 0;
   }

   @Override
   public int getLength() {
      return 0;
   }

   @Override
   public boolean hasLoaded() {
      return false;
   }

   @Override
   public boolean hasTransparency() {
      return false;
   }

   @Override
   public boolean hasActiveEffects() {
      return false;
   }

   @Override
   public boolean hasPendingWork() {
      return false;
   }

   @Override
   public boolean isAnimating() {
      return false;
   }

   @Override
   public boolean isComplete() {
      return false;
   }

   @Override
   public boolean isDone() {
      return false;
   }

   @Override
   public boolean isDynamic() {
      return false;
   }

   @Override
   public boolean isReady() {
      return false;
   }

   @Override
   public boolean isRunning() {
      return false;
   }

   @Override
   public boolean isTranslucent() {
      return false;
   }
}
