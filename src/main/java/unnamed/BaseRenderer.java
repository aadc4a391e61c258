/*
 * Base of the rendering toolkits. When a renderer is built, it claims one of eight renderer slots
 * shared by all renderers, and disposing it gives the slot back. It keeps a table of canvas views
 * keyed by AWT canvas, plus a stack of up to four offscreen layers above the active view;
 * currentLayer names whichever surface drawing goes to. Subclasses supply the drawing, state and
 * resource work as abstract methods, and most concrete methods here forward to one of them with
 * fixed arguments, often under several names or with a dummy parameter. The static factories pick
 * a subclass by type number, and the pad helpers grow an image by repeating its edges. Several int
 * fields are stored multiplied by one constant and read back through another, so a direct
 * assignment must use the same pair.
 */
package unnamed;

import java.awt.Canvas;
import java.awt.Dimension;
import java.util.Enumeration;
import java.util.Hashtable;

public abstract class BaseRenderer {
    /**
     * FLAG_A and FLAG_B, like the FLAG_ constants further down, are plain values that no method of
     * this class reads; only their numbers matter to callers.
     */
    public static final int FLAG_A = 1;
    public static final int FLAG_B = 2;
    /**
     * TYPE_0, TYPE_1, TYPE_3 and TYPE_5 are the type numbers the factory methods accept. TYPE_2 is
     * counted by isSoftwareType, isCpuType and isPureType, but every factory throws
     * IllegalArgumentException for it.
     */
    public static final int TYPE_3 = 3;
    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_5 = 5;
    public static final int TYPE_0 = 0;

    /**
     * Claim table shared by every renderer: an entry is true while some live renderer holds that
     * slot. The constructor sets the first false entry, and dispose and its copies clear the entry
     * again. Its length must match MAX_SLOTS, which bounds the claim loop.
     */
    static boolean[] slotInUse = new boolean[8];

    /**
     * Holds the claimed slot number multiplied by 880323511. Each release method reads it back as
     * slotIndex * 792928775 to find the entry of slotInUse to clear, so this field must not be
     * written any other way.
     */
    public final int slotIndex;
    // Set once a dispose-style method has released this renderer's slot and views.
    private volatile boolean disposed;
    /**
     * The four collaborators are stored exactly as the factory passes them in, and the constructor
     * does not check them. The options argument is accepted but not kept.
     */
    public final CollisionMap2 surfaceInfo;
    public final ModelLoader4 resources;
    public final ModelSource2 renderContext;
    public final SlotTable settings;

    /**
     * The surface drawing goes to. pushLayer sets it to the pushed layer, and the pop methods set
     * it back to the layer below or to activeSurface. getTarget, getTopSurface, peekSurface and
     * getCurrentSurface all return it, and updateViewport takes its width and height.
     */
    protected Surface currentLayer;
    /**
     * Maps each attached AWT Canvas to its CanvasView. Hashtable throws NullPointerException for a
     * null key or value, so every method that looks up a null canvas fails there.
     */
    protected Hashtable surfaces = new Hashtable();
    // Stored encoded; every use multiplies by -2079808331 to get the index of the top layer.
    int stackTop = 397792867;
    /**
     * The pushed-layer stack, indexed by the decoded stackTop. Index 0 is the bottom layer; a
     * negative top means no layer is pushed. The pop methods null the slot they leave, so the
     * array never keeps a reference to a popped layer.
     */
    final BaseLayer[] layers = new BaseLayer[4];
    /**
     * Must equal the length of slotInUse; the constructor's claim loop runs over this many
     * entries.
     */
    static final int MAX_SLOTS = 8;
    /**
     * viewWidth and viewHeight hold the size last given to updateViewport, stored multiplied by a
     * constant. They are read back as viewWidth * -1581650731 and viewHeight * 1089663011.
     */
    protected int viewWidth;

    protected int viewHeight;
    /**
     * After updateViewport, padding and gap hold, in encoded form, half of the view's spare width
     * and half of its spare height around the aspect-fitted content. These are the offsets that
     * centre the content.
     */
    public int padding;
    public int gap;
    /**
     * Encoded width of the aspect-fitted content, read back as contentWidth * 367276637; scale and
     * padding are both derived from it.
     */
    protected int contentWidth;

    protected static final int FLAG_J = 2;
    protected static final int FLAG_C = 32;
    static final int FLAG_D = 4;
    protected static final int FLAG_E = 4;
    protected static final int FLAG_F = 1;
    protected static final int FLAG_G = 8;
    protected static final int FLAG_H = 16;
    public static final int FLAG_I = 0;

    /**
     * The canvas view chosen by setActiveSurface or selectSurface. It stays null until one of them
     * runs, and the size getters then report 0 by 0. pushLayer needs it set when no layer is on
     * the stack, because it unbinds this view.
     */
    protected CanvasView activeSurface;
    /**
     * Ratio of the fitted content width to the width of currentLayer. It stays 0 until
     * updateViewport or computeViewport runs. Example: a layer 800 wide fitted to 1000 by 600
     * gives a scale of 1.0.
     */
    public float scale = 0.0f;

    /**
     * Encoded height of the aspect-fitted content, written by updateViewport and read back through
     * 1811918951 when gap is computed.
     */
    protected int scrollOffset = 0;

    public abstract boolean isInitialized();

    /**
     * Only stores its collaborators and claims a slot. If every slot is taken, the
     * IllegalStateException thrown below lands in this constructor's own catch and leaves wrapped
     * by ErrorReporter.wrap.
     */
    BaseRenderer(SlotTable settings, CollisionMap2 surfaceInfo, ModelLoader4 resources, ModelSource2 renderContext, TileSource options) {
        try {
            this.settings = settings;
            this.surfaceInfo = surfaceInfo;
            this.resources = resources;
            this.renderContext = renderContext;

            // -1 marks that no free slot was found; the loop overwrites it with the claimed index.
            int i = -1;

            // Claim the first free renderer slot.
            for (int slot = 0; slot < MAX_SLOTS; ++slot) {
                if (!slotInUse[slot]) {
                    slotInUse[slot] = true;
                    i = slot;
                    break;
                }
            }

            // All MAX_SLOTS entries were true, so a ninth live renderer cannot be built until
            // another one is disposed.
            if (i == -1)
                throw new IllegalStateException("");

            // The claimed index is stored encoded, as the slotIndex field requires.
            slotIndex = 880323511 * i;
            return;
        } catch (RuntimeException e) {
            // Each RuntimeException from this class's wrapped methods is rethrown through
            // ErrorReporter.wrap, with a fixed tag string naming the method. The same pattern
            // repeats throughout the class.
            throw ErrorReporter.wrap(e, new StringBuilder().append("db.<init>(").append(')').toString());
        }
    }

    public abstract RendererInfo getRendererInfo();

    public abstract void drawMaskedDashedLine(int x1, int y1, int x2, int y2, int colour, int mode, PixelMask mask,
            int maskX, int maskY, int dashLength, int gapLength, int dashOffset);

    abstract void present(int x, int y) throws RendererException;

    public abstract void resetState();

    public abstract void setDepthRange(float near, float far);

    abstract void releaseResources();

    public abstract void setProjection(Transform transform);

    public abstract void setClipOrigin(int x, int y);

    @Override
    protected void finalize() {
        try {
            // The check keeps a renderer that was already released from clearing its slot a second
            // time. Otherwise an unreleased renderer still frees its slot and canvas views when it
            // is collected.
            if (!disposed) {
                dispose((byte) 46);
            }
            return;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("db.finalize(").append(')').toString());
        }
    }

    public abstract boolean isFogSupported();

    public abstract boolean isHardwareAccelerated();

    public abstract boolean isMultisampleSupported();

    public abstract boolean isShadowSupported();

    public abstract boolean isBloomSupported();

    public abstract boolean isDepthTextureSupported();

    public abstract boolean isFloatTextureSupported();

    public abstract boolean isInstancingSupported();

    public abstract boolean isVsyncEnabled();

    public abstract Transform getTransform(int index);

    /** The minimap builders' names (RenderUtil, GameOverlay): an empty sprite (createEmptySprite), the ready test, the clip calls. */
    public Sprite createSprite(int width, int height, boolean alpha, boolean managed) {
        return createEmptySprite(width, height, alpha, managed);
    }

    public Sprite createBufferTexture(int width, int height, boolean alpha, boolean managed) {
        return createEmptySprite(width, height, alpha, managed);
    }

    /**
     * Resolves through isReady(byte) to isAvailable(byte), which answers true here unless a
     * subclass overrides it.
     */
    public boolean isEnabled(byte unused) {
        return isReady(unused);
    }

    /**
     * Reaches resetClip through clearClipStack, so a subclass that overrides either method changes
     * what this does.
     */
    public void prepareDraw() {
        clearClipStack();
    }

    /**
     * Goes through setClip(int, int, int, int) to setClipRect. Both ends are corners (x1, y1, x2,
     * y2), not a position plus a size.
     */
    public void clipRect(int x1, int y1, int x2, int y2) {
        setClip(x1, y1, x2, y2);
    }

    /**
     * Same as createSprite(int, int, boolean, boolean) with managed fixed to false; the byte is
     * ignored.
     */
    public Sprite createSprite(int width, int height, boolean alpha, byte unused) {
        try {
            return createEmptySprite(width, height, alpha, false);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("db.cl(").append(')').toString());
        }
    }

    /**
     * size must have room for at least two entries. It receives the active view's width at index 0
     * and its height at index 1, or zeros while no view is active.
     */
    public void getSurfaceSize(int[] size) {
        try {
            if (activeSurface != null) {
                size[0] = activeSurface.getWidth();
                size[1] = activeSurface.getHeight();
            } else {
                // sizeCopy is the same array as size, so both writes zero the caller's array.
                int[] sizeCopy = size;
                size[1] = 0;
                sizeCopy[0] = 0;
            }
            return;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("db.a(").append(')').toString());
        }
    }

    abstract void presentRegion(int x, int y) throws RendererException;

    /**
     * Returns the view most recently chosen by setActiveSurface or selectSurface, or null before
     * either has run; pushed layers do not change it.
     */
    public final CanvasView getActiveSurface(int unused) {
        try {
            return activeSurface;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("db.al(").append(')').toString());
        }
    }

    public abstract void setAmbientColour(int red, int green, int blue);

    /**
     * Rejects a null view before storing it. put replaces any view already stored for the canvas
     * without freeing it, which is why attachSurface checks containsKey first.
     */
    final void registerSurface(Canvas canvas, CanvasView view, int unused) {
        try {
            if (view == null) {
                throw new RuntimeException("");
            }
            surfaces.put(canvas, view);
            return;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("db.az(").append(')').toString());
        }
    }

    /**
     * Frees the canvas's view before dropping the mapping, and does nothing for a canvas that was
     * never attached. If the removed view is still activeSurface, that field keeps pointing at the
     * freed view.
     */
    public final void removeSurface(Canvas canvas, byte unused) {
        try {
            if (surfaces.containsKey(canvas)) {
                ((CanvasView) surfaces.get(canvas)).free();
                surfaces.remove(canvas);
            }
            return;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("db.at(").append(')').toString());
        }
    }

    /**
     * Switching the canvas view is allowed only while drawing goes straight to the active view. A
     * missing view, or a failed stack condition, throws a RuntimeException that the catch below
     * wraps.
     */
    public final void setActiveSurface(Canvas canvas, int unused) {
        try {
            CanvasView view = (CanvasView) surfaces.get(canvas);
            if (null == view) {
                throw new RuntimeException();
            }
            // Both conditions must hold: the decoded stack top is at most 0, and currentLayer is
            // the active view itself. Otherwise the switch is refused.
            if (stackTop * -2079808331 <= 0 && currentLayer == activeSurface) {
                if (null != currentLayer) {
                    currentLayer.unbind();
                }
                // currentLayer follows the new view only when no layer is pushed. With a layer on
                // the stack, drawing stays on that layer.
                if (stackTop * -2079808331 < 0) {
                    currentLayer = view;
                }
                activeSurface = view;
                view.bind();
                return;
            }
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("db.aq(").append(')').toString());
        }
    }

    /**
     * The canvas must already be attached; an unknown canvas throws, and the catch wraps the
     * throw. The new size goes straight to the view, and the renderer's own viewport fields are
     * left unchanged.
     */
    public final void resizeSurface(Canvas canvas, int width, int height, byte unused) {
        try {
            CanvasView view = (CanvasView) surfaces.get(canvas);
            if (null == view) {
                throw new RuntimeException("");
            }
            view.resize(width, height);
            return;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("db.ak(").append(')').toString());
        }
    }

    /**
     * Unbinds whatever was bound (the top layer, or the active view when the stack is empty),
     * stores the layer one slot higher, makes it current and binds it. With no layer pushed and no
     * active view, the unbind throws NullPointerException.
     */
    public final void pushLayer(BaseLayer layer, int unused) {
        try {
            // A decoded top of 3 means all four slots of layers are full, so a fifth push is
            // refused.
            if (stackTop * -2079808331 >= 3) {
                throw new RuntimeException();
            }
            if (-2079808331 * stackTop >= 0) {
                layers[-2079808331 * stackTop].unbind();
            } else {
                activeSurface.unbind();
            }
            // Subtracting 397792867 from the encoded top raises the decoded index by one, the
            // inverse of the pop step. The new index is the slot the layer goes into.
            layers[(stackTop -= 397792867) * -2079808331] = layer;
            this.currentLayer = layer;
            layer.bind();
            return;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("db.av(").append(')').toString());
        }
    }

    /**
     * Only the layer on top of the stack can be popped. Passing any other layer, or popping an
     * empty stack, throws, and the catch wraps the throw.
     */
    public final void popLayer(BaseLayer layer, int unused) {
        try {
            if (-2079808331 * stackTop >= 0 && layers[-2079808331 * stackTop] == layer) {
                // The encoded top moves down by one decoded step first. newTop + 1 is then the
                // slot that was just left, and it is nulled.
                layers[(stackTop -= -397792867) * -2079808331 + 1] = null;
                layer.unbind();
                // After the pop, the layer below (if any) becomes current and is bound again;
                // otherwise drawing returns to the active canvas view.
                if (stackTop * -2079808331 >= 0) {
                    currentLayer = layers[stackTop * -2079808331];
                    layers[-2079808331 * stackTop].bind();
                } else {
                    currentLayer = activeSurface;
                    activeSurface.bind();
                }
                return;
            }
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("db.aj(").append(')').toString());
        }
    }

    abstract CanvasView createSurface(Canvas canvas, int width, int height);

    public abstract BaseLayer createLayer();

    public abstract DrawBatch createBatch(int capacity, int flags, BatchSource source, BatchFormat format, int usage);

    public abstract FramebufferTarget createRenderTarget(int width, int height);

    public abstract FramebufferTarget createRenderTargetWithFormat(int width, int height, int format);

    public abstract boolean isTextureCompressionSupported();

    public abstract void flushBatches();

    public abstract BaseLayer createOffscreenLayer();

    public abstract int testClipRegion(int x1, int y1, int z1, int x2, int y2, int z2);

    public abstract boolean isCubeMapSupported();

    public abstract boolean isStencilSupported();

    /**
     * No-op in this class; a subclass may override it.
     */
    public void setDebugOutput(boolean enabled) {}

    /** presentFrame with the caller's dummy (the loading text box). */
    public void present(byte unused) throws RendererException {
        presentFrame();
    }

    /**
     * All the present helpers call present(0, 0), so a subclass controls presenting through that
     * one abstract method.
     */
    public final void presentFrame() throws RendererException {
        present(0, 0);
    }

    public abstract void setFogColour(int red, int green, int blue);

    public abstract boolean isMipmapSupported();

    public abstract void setFrameTime(long time);

    public abstract DrawBatch createStaticBatch(int capacity, int flags, BatchSource source, BatchFormat format,
            int usage);

    /**
     * Fits currentLayer's aspect ratio into a width by height view. It takes the full height when
     * the layer is narrower than the view, else the full width. It then centres the result,
     * storing the margins in padding and gap and the size ratio in scale. currentLayer must be
     * set. A layer of height 0 makes the aspect infinite, which sends control to the width-fitted
     * branch.
     */
    void updateViewport(int width, int height, int unused) {
        try {
            viewWidth = width * 1339550845;
            viewHeight = -1317716085 * height;
            // Computed in float, so an 800 by 600 layer gives 1.3333 rather than the integer 1.
            float aspect = (float) currentLayer.getWidth() / currentLayer.getHeight();
            // Example: layer 800 by 600, view 1000 by 600. 1.333 < 1.667, so the content is 600
            // high and (int) (600 * 1.333) = 800 wide. With a 800 by 800 view the else branch runs
            // instead: 800 wide and (int) (800 / 1.333) = 600 high.
            if (aspect < (float) (viewWidth * -1581650731) / (1089663011 * viewHeight)) {
                contentWidth = 1532506613 * (int) (viewHeight * 1089663011 * aspect);
                scrollOffset = viewHeight * -204587803;
            } else {
                contentWidth = viewWidth * 2105306329;
                scrollOffset = 1268804439 * (int) (viewWidth * -1581650731 / aspect);
            }
            // With an 800-wide layer fitted to 800 pixels, scale is 800 / 800 = 1.0.
            scale = (float) (contentWidth * 367276637) / currentLayer.getWidth();
            // Half the spare width, using integer division: (1000 - 800) / 2 = 100 in the first
            // example above, and 0 when the content fills the width. An odd spare of 101 gives 50.
            padding = -983752675 * ((-1581650731 * viewWidth - 367276637 * contentWidth) / 2);
            // Half the spare height in the same way: (800 - 600) / 2 = 100 for the 800 by 800
            // view, and 0 when the content fills the height.
            gap = (viewHeight * 1089663011 - scrollOffset * 1811918951) / 2 * -142007923;
            return;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("db.af(").append(')').toString());
        }
    }

    public abstract void setViewTransform(Transform transform);

    public abstract void beginFrame();

    public abstract void setClipRect(int x1, int y1, int x2, int y2);

    public abstract void getClipRect(int[] rect);

    public abstract void fillTriangle(int x1, int y1, int x2, int y2, int x3, int y3, int colour, int alpha,
            int mode);

    public abstract void endFrame();

    public abstract void setScissor(int x, int y, int width, int height);

    public abstract boolean isNpotSupported();

    /**
     * Accepts the flag and does nothing in this class; a subclass may override it.
     */
    public void setPostProcessing(boolean enabled) {
        try {
            return;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("db.bc(").append(')').toString());
        }
    }

    public abstract void clearDepth();

    /**
     * Same stack check and rebinding as popLayer, but an exception here leaves unwrapped.
     * discardLayer and popOverlay repeat the same body.
     */
    public final void removeLayer(BaseLayer layer) {
        if (-2079808331 * stackTop >= 0 && layers[-2079808331 * stackTop] == layer) {
            layers[(stackTop -= -397792867) * -2079808331 + 1] = null;
            layer.unbind();
            if (stackTop * -2079808331 >= 0) {
                currentLayer = layers[stackTop * -2079808331];
                layers[-2079808331 * stackTop].bind();
            } else {
                currentLayer = activeSurface;
                activeSurface.bind();
            }
            return;
        }
        throw new RuntimeException();
    }

    /**
     * Blend mode 1 is the fixed mode for every unmoded fill and line helper in this class.
     */
    public final void fillRectangle(int x, int y, int width, int height, int colour) {
        fillRectangleBlended(x, y, width, height, colour, 1);
    }

    public final void drawRectangle(int x, int y, int width, int height, int colour, byte unused) {
        try {
            drawRectangleBlended(x, y, width, height, colour, 1);
            return;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("db.bq(").append(')').toString());
        }
    }

    /**
     * Draws with the fixed blend mode 1; the length runs along x from (x, y).
     */
    public final void drawHorizontalLine(int x, int y, int length, int colour, byte unused) {
        try {
            drawHorizontalLineBlended(x, y, length, colour, 1);
            return;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("db.bk(").append(')').toString());
        }
    }

    /** Delegating overload for callers that pass an int dummy. */
    public final void drawHorizontalLine(int x, int y, int length, int colour, int unused) {
        drawHorizontalLine(x, y, length, colour, (byte) 0);
    }

    public abstract Rotation createTerrainMesh(int width, int length, int[][] heights, int[][] colours,
            int tileSize, int offsetX, int offsetZ);

    public abstract boolean isAnisotropicSupported();

    /**
     * Passes blend mode 1 to fillGradientBlended; the byte is ignored.
     */
    public final void fillGradient(int x, int y, int width, int height, int colour, byte unused) {
        try {
            fillGradientBlended(x, y, width, height, colour, 1);
            return;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("db.br(").append(')').toString());
        }
    }

    public abstract void fillRectangleBlended(int x, int y, int width, int height, int colour, int mode);

    public abstract void drawRectangleBlended(int x, int y, int width, int height, int colour, int mode);

    public abstract void drawGouraudTriangle(int x1, int y1, float z1, int x2, int y2, float z2, int x3, int y3,
            float z3, int colour1, int colour2, int colour3, int mode);

    abstract void drawHorizontalLineBlended(int x, int y, int length, int colour, int mode);

    abstract void drawVerticalLineBlended(int x, int y, int length, int colour, int mode);

    abstract void drawLineBlended(int x1, int y1, int x2, int y2, int mode);

    public abstract void fillGradientBlended(int x, int y, int width, int height, int colour, int mode);

    public abstract void drawMaskedLine(int x1, int y1, int x2, int y2, int colour, int mode, PixelMask mask,
            int maskX, int maskY);

    public void setWireframe(boolean enabled) {}

    public abstract void drawMaskedPatternLine(int x1, int y1, int x2, int y2, int colour, int mode, PixelMask mask,
            int maskX, int maskY, int dashLength, int gapLength, int dashOffset);

    public abstract void fillRoundedRectangle(int x, int y, int width, int height, int radius, int colour, int mode);

    public abstract int testClipArea(int x1, int y1, int z1, int x2, int y2, int z2);

    public abstract void copyArea(int srcX, int srcY, int width, int height, int dstX, int dstY);

    public abstract void drawPolygon(int count, int colour, int[] xs, int[] ys);

    public abstract Material getDefaultMaterial();

    public abstract void setDepthBounds(int x, int y, int width, int height);

    public abstract void addEffect(Effect effect);

    public abstract int getMaxTextureSize();

    public abstract Sprite createEmptySprite(int width, int height, boolean alpha, boolean managed);

    public abstract Sprite createSpriteFromPixels(int[] pixels, int offset, int stride, int width, int height,
            boolean copy);

    /**
     * Passes true for the last parameter of createSpriteFromPixels. createSpriteOpaque and
     * createSprite(int[], ...) reach the same call.
     */
    public Sprite createOpaqueSprite(int[] pixels, int offset, int stride, int width, int height, int unused) {
        try {
            return createSpriteFromPixels(pixels, offset, stride, width, height, true);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("db.cu(").append(')').toString());
        }
    }

    public abstract Sprite createSpriteFromImage(ModelKey image, boolean alpha);

    public abstract void setTextureUnit(int unit, int texture);

    /** Makes unit the active texture stage; the texture binds that follow go to it (RenderStateInit). */
    public abstract void setTextureUnit(int unit);

    /** Draws a location's bounding box into its click region (the hit shape of a model drawn with a box). */
    public abstract void drawModel(Matrix transform, ClickRegion target, BoundingBox bounds);

    /**
     * Empty in this class, as are onContextRestored and onResize; a subclass overrides them to
     * react.
     */
    public void onContextLost() {
        try {
            return;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("db.cr(").append(')').toString());
        }
    }

    public abstract void drawMaskedSegment(int x1, int y1, int x2, int y2, int colour, int mode, PixelMask mask,
            int maskX, int maskY);

    public abstract StateBlock getCurrentState();

    public abstract PixelMask createMask(int width, int height, int[] starts, int[] lengths);

    public abstract void fillMask(int colour, PixelMask mask, int x, int y);

    public abstract WidgetDrawer createModel(MeshSource source, ModelKey[] images, boolean shared);

    public abstract boolean isPointSpritesSupported();

    public abstract Material createMaterial();

    public abstract void setAntialiasing(int samples);

    /**
     * Same as removeSurface, but without wrapping its exceptions. detachSurface repeats the same
     * body.
     */
    public final void releaseSurface(Canvas canvas) {
        if (surfaces.containsKey(canvas)) {
            ((CanvasView) surfaces.get(canvas)).free();
            surfaces.remove(canvas);
        }
    }

    public abstract int getPixel(int x, int y);

    public abstract int getDepthAt(int x, int y);

    public abstract Rotation createTerrainMeshStatic(int width, int length, int[][] heights, int[][] colours,
            int tileSize, int offsetX, int offsetZ);

    public abstract void resetTransform();

    public abstract void addFrameCallback(FrameCallback callback);

    public abstract void setMaterial(Material material);

    public abstract Material getMaterial();

    public abstract void setZWrite(boolean enabled);

    public abstract void setState(StateBlock state);

    public abstract Effect getEffect(int id);

    public abstract void setGamma(float gamma);

    public void onContextRestored() {
        try {
            return;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("db.cz(").append(')').toString());
        }
    }

    public abstract void setCullMode(int mode);

    public abstract void setLightDirection(int x, int y, int z);

    public abstract int getFrameCount();

    /**
     * Builds a new Tile on every call, with the arguments in the same order. newLight, makeLight
     * and buildLight do exactly the same.
     */
    public Tile createLight(int x, int y, int z, int radius, int colour, float intensity) {
        try {
            return new Tile(x, y, z, radius, colour, intensity);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("db.dh(").append(')').toString());
        }
    }

    public abstract void setLights(int count, Tile[] lights);

    /**
     * present(0, 0) may throw RendererException, which is not a RuntimeException. It leaves this
     * method unwrapped, and only runtime failures pass through ErrorReporter.
     */
    public final void flip(byte unused) throws RendererException {
        try {
            present(0, 0);
            return;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("db.g(").append(')').toString());
        }
    }

    public abstract Transform interpolateTransforms(Transform from, Transform to, float progress, Transform result);

    public abstract void multiplyTransform(Transform transform);

    public abstract void fillTriangleFlat(int x1, int y1, int x2, int y2, int x3, int y3);

    public abstract long getTimerQuery(int x, int y);

    /**
     * True in this class; the isReady and supportsStreaming overloads all end here.
     */
    public boolean isAvailable(byte unused) {
        try {
            return true;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("db.da(").append(')').toString());
        }
    }

    public abstract void drawPolyline(int count, int colour, int[] xs, int[] ys);

    public abstract void setFogRange(int colour, int start, int end);

    public abstract int getStencilAt(int x, int y);

    public abstract int[] readPixels(int x, int y, int width, int height);

    public abstract void blendPalettes(Palette first, float firstWeight, Palette second, float secondWeight,
            Palette third, float thirdWeight);

    public abstract void setViewport(int x, int y, int width, int height);

    public abstract void flush();

    public abstract boolean isWireframe();

    /**
     * Fills the last three light parameters with the fixed values 0, 1 and 1; the int is ignored.
     */
    public void setLightColour(float red, float green, float blue, int unused) {
        try {
            setLightParameters(red, green, blue, 0.0F, 1.0F, 1.0F);
            return;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("db.ep(").append(')').toString());
        }
    }

    abstract void setLightParameters(float red, float green, float blue, float ambient, float diffuse,
            float specular);

    // Copies the source into a larger buffer, repeating the last column and last row into the padding.
    public byte[] padBytes(int srcWidth, int srcHeight, int dstWidth, int dstHeight, byte[] src, int offset,
            int stride, int channels) {
        // Holds dstWidth * dstHeight pixels of channels values each. dstWidth must be at least
        // srcWidth, or the copied rows spill into the next row or past the end. srcWidth and
        // srcHeight must each be at least 1, because the edge values are read from index srcWidth
        // - 1 and row srcHeight - 1.
        byte[] result = new byte[channels * (dstHeight * dstWidth)];
        // A stride of 0 means the source rows are packed with no gap, so each row is srcWidth *
        // channels values long. A larger stride skips the spare values at the end of each row, and
        // offset is where row 0 starts.
        if (stride == 0) {
            stride = srcWidth * channels;
        }
        for (int row = 0; row < dstHeight; row++) {
            // Rows inside the source copy their pixels and then repeat the rightmost one. Example,
            // one channel: src 2 by 2 of [1, 2, 3, 4] into 3 by 3 gives rows [1, 2, 2], [3, 4, 4],
            // [3, 4, 4].
            if (row < srcHeight) {
                int rowStart = offset + row * stride;
                for (int column = 0; column < srcWidth; column++) {
                    for (int channel = 0; channel < channels; channel++) {
                        result[dstWidth * row * channels + channels * column + channel] = src[channels * column
                                + rowStart + channel];
                    }
                }
                // The last pixel of this source row is copied once into its own array, so that
                // each channel repeats it across the padding columns.
                byte[] lastPixel = new byte[channels];
                for (int channel = 0; channel < channels; channel++) {
                    lastPixel[channel] = src[rowStart + (srcWidth - 1) * channels + channel];
                }
                for (int column = srcWidth; column < dstWidth; column++) {
                    for (int channel = 0; channel < channels; channel++) {
                        result[channel + (channels * column + row * dstWidth * channels)] = lastPixel[channel];
                    }
                }
            } else {
                // Rows below the source copy the last source row from result rather than from src,
                // so they also pick up that row's right padding. The bottom-right corner therefore
                // gets the last source pixel. The index uses dstWidth because it points into
                // result.
                int lastRowStart = channels * ((srcHeight - 1) * dstWidth);
                for (int column = 0; column < dstWidth; column++) {
                    for (int channel = 0; channel < channels; channel++) {
                        result[dstWidth * row * channels + column * channels + channel] = result[channel
                                + (column * channels + lastRowStart)];
                    }
                }
            }
        }
        return result;
    }

    public abstract boolean isDeviceLost();

    public abstract void restoreDevice();

    /**
     * Type 0 builds through ScriptStackOps.createDisplay, which is also the only branch given the
     * width and height. Types 1, 5 and 3 go to the other three factories with provider and mode,
     * and any other type throws. The method is synchronized on the class, so the factory methods
     * declared synchronized run one at a time.
     */
    static synchronized BaseRenderer newRenderer(int type, Canvas canvas, SlotTable settings,
            CollisionMap2 surfaceInfo, ModelLoader4 resources, ModelSource2 renderContext, TileSource options,
            Buffer provider, int mode, int width, int height) {
        if (type == 0) {
            return ScriptStackOps.createDisplay(canvas, settings, surfaceInfo, resources, renderContext, options, width,
                    height);
        }
        if (type == 1) {
            return GlRendererFactory.createGlRenderer(canvas, settings, surfaceInfo, resources, renderContext, options, provider, mode);
        }
        if (5 == type) {
            return AdvancedRenderer.create(canvas, settings, surfaceInfo, resources, renderContext, options,
                    provider, mode);
        }
        if (type == 3) {
            return ExtendedRenderer.create(canvas, settings, surfaceInfo, resources, renderContext, options,
                    provider, mode);
        }
        // Reached for every type other than 0, 1, 3 and 5.
        throw new IllegalArgumentException("");
    }

    public abstract void projectPoint(float x, float y, float z, float[] result);

    /**
     * Single-int-per-pixel form of the edge padding. A stride of 0 means srcWidth, and the same
     * sizes are required as for padBytes. The trailing int is ignored, and runtime failures are
     * wrapped.
     */
    public int[] padPixels(int srcWidth, int srcHeight, int dstWidth, int dstHeight, int[] src, int offset,
            int stride, int unused) {
        try {
            int[] result = new int[dstWidth * dstHeight];
            if (stride == 0) {
                stride = srcWidth;
            }
            for (int row = 0; row < dstHeight; row++) {
                if (row < srcHeight) {
                    int rowStart = offset + stride * row;
                    for (int column = 0; column < srcWidth; column++) {
                        result[row * dstWidth + column] = src[rowStart + column];
                    }
                    // Rightmost pixel of the current source row, repeated across columns srcWidth
                    // to dstWidth - 1.
                    int lastPixel = src[srcWidth - 1 + rowStart];
                    for (int column = srcWidth; column < dstWidth; column++) {
                        result[dstWidth * row + column] = lastPixel;
                    }
                } else {
                    // Start of the last source row inside result; each row below the source copies
                    // it, padding included.
                    int lastRowStart = (srcHeight - 1) * dstWidth;
                    for (int column = 0; column < dstWidth; column++) {
                        result[dstWidth * row + column] = result[column + lastRowStart];
                    }
                }
            }
            return result;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("db.eu(").append(')').toString());
        }
    }

    /**
     * Float form of the multi-channel edge padding, with runtime failures wrapped. Example with 2
     * channels: a 1 by 1 source (0.5, 1.0) into 2 by 2 gives four copies of that pair.
     */
    public float[] padFloats(int srcWidth, int srcHeight, int dstWidth, int dstHeight, float[] src, int offset,
            int stride, int channels, int unused) {
        try {
            float[] result = new float[dstWidth * dstHeight * channels];
            if (0 == stride) {
                stride = srcWidth * channels;
            }
            for (int row = 0; row < dstHeight; row++) {
                if (row < srcHeight) {
                    int rowStart = offset + row * stride;
                    for (int column = 0; column < srcWidth; column++) {
                        for (int channel = 0; channel < channels; channel++) {
                            result[column * channels + row * dstWidth * channels + channel] = src[channel
                                    + (rowStart + column * channels)];
                        }
                    }
                    float[] lastPixel = new float[channels];
                    for (int channel = 0; channel < channels; channel++) {
                        lastPixel[channel] = src[rowStart + channels * (srcWidth - 1) + channel];
                    }
                    for (int column = srcWidth; column < dstWidth; column++) {
                        for (int channel = 0; channel < channels; channel++) {
                            result[channel + (channels * (dstWidth * row) + column * channels)] = lastPixel[channel];
                        }
                    }
                } else {
                    int lastRowStart = (srcHeight - 1) * dstWidth * channels;
                    for (int column = 0; column < dstWidth; column++) {
                        for (int channel = 0; channel < channels; channel++) {
                            result[channel + (row * dstWidth * channels + channels * column)] = result[column
                                    * channels + lastRowStart + channel];
                        }
                    }
                }
            }
            return result;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("db.el(").append(')').toString());
        }
    }

    /**
     * Same copy as padBytes, with a trailing ignored int and runtime failures wrapped.
     */
    public byte[] padByteChannels(int srcWidth, int srcHeight, int dstWidth, int dstHeight, byte[] src, int offset,
            int stride, int channels, int unused) {
        try {
            byte[] result = new byte[channels * (dstHeight * dstWidth)];
            if (stride == 0) {
                stride = srcWidth * channels;
            }
            for (int row = 0; row < dstHeight; row++) {
                if (row < srcHeight) {
                    int rowStart = offset + row * stride;
                    for (int column = 0; column < srcWidth; column++) {
                        for (int channel = 0; channel < channels; channel++) {
                            result[dstWidth * row * channels + channels * column + channel] = src[channels * column
                                    + rowStart + channel];
                        }
                    }
                    byte[] lastPixel = new byte[channels];
                    for (int channel = 0; channel < channels; channel++) {
                        lastPixel[channel] = src[rowStart + (srcWidth - 1) * channels + channel];
                    }
                    for (int column = srcWidth; column < dstWidth; column++) {
                        for (int channel = 0; channel < channels; channel++) {
                            result[channel + (channels * column + row * dstWidth * channels)] = lastPixel[channel];
                        }
                    }
                } else {
                    int lastRowStart = channels * ((srcHeight - 1) * dstWidth);
                    for (int column = 0; column < dstWidth; column++) {
                        for (int channel = 0; channel < channels; channel++) {
                            result[dstWidth * row * channels + column * channels + channel] = result[channel
                                    + (column * channels + lastRowStart)];
                        }
                    }
                }
            }
            return result;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("db.ej(").append(')').toString());
        }
    }

    public abstract void setBlending(boolean enabled);

    public abstract boolean isBlendingEnabled();

    public abstract RendererInfo getDeviceInfo();

    abstract void presentScaled(int x, int y) throws RendererException;

    /**
     * Unwrapped form of resizeSurface: an unknown canvas throws a plain RuntimeException.
     * resizeCanvas and setCanvasSize repeat it.
     */
    public final void resizeCanvasSurface(Canvas canvas, int width, int height) {
        CanvasView view = (CanvasView) surfaces.get(canvas);
        if (null == view) {
            throw new RuntimeException("");
        }
        view.resize(width, height);
    }

    public abstract void beginScene();

    abstract void destroyContext();

    public abstract void setBlendMode(int mode);

    public abstract void setDepthFunction(int function);

    public abstract int getDrawCalls();

    public abstract int getTriangleCount();

    public abstract int getTextureMemory();

    /**
     * Same copy as padBytes; padByteBuffer is a third identical body.
     */
    public byte[] padByteData(int srcWidth, int srcHeight, int dstWidth, int dstHeight, byte[] src, int offset,
            int stride, int channels) {
        byte[] result = new byte[channels * (dstHeight * dstWidth)];
        if (stride == 0) {
            stride = srcWidth * channels;
        }
        for (int row = 0; row < dstHeight; row++) {
            if (row < srcHeight) {
                int rowStart = offset + row * stride;
                for (int column = 0; column < srcWidth; column++) {
                    for (int channel = 0; channel < channels; channel++) {
                        result[dstWidth * row * channels + channels * column + channel] = src[channels * column
                                + rowStart + channel];
                    }
                }
                byte[] lastPixel = new byte[channels];
                for (int channel = 0; channel < channels; channel++) {
                    lastPixel[channel] = src[rowStart + (srcWidth - 1) * channels + channel];
                }
                for (int column = srcWidth; column < dstWidth; column++) {
                    for (int channel = 0; channel < channels; channel++) {
                        result[channel + (channels * column + row * dstWidth * channels)] = lastPixel[channel];
                    }
                }
            } else {
                int lastRowStart = channels * ((srcHeight - 1) * dstWidth);
                for (int column = 0; column < dstWidth; column++) {
                    for (int channel = 0; channel < channels; channel++) {
                        result[dstWidth * row * channels + column * channels + channel] = result[channel
                                + (column * channels + lastRowStart)];
                    }
                }
            }
        }
        return result;
    }

    public abstract void clearRect(int x, int y, int width, int height);

    public void onResize() {
        try {
            return;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("db.cg(").append(')').toString());
        }
    }

    public abstract boolean isCullingEnabled();

    public abstract boolean isLightingEnabled();

    public abstract boolean isScissorEnabled();

    public abstract void endScene();

    public abstract FramebufferTarget createDepthTarget(int width, int height, int format);

    public abstract boolean isSrgbSupported();

    public abstract boolean isHdrSupported();

    public abstract boolean isPostProcessingSupported();

    public abstract int getMaxLights();

    public abstract int getMaxSamples();

    public abstract void bindSampler(int unit, Sampler sampler);

    public abstract boolean isComputeSupported();

    public abstract boolean isGeometryShaderSupported();

    public abstract boolean isTessellationSupported();

    public abstract boolean isOcclusionQuerySupported();

    public abstract boolean isTimerQuerySupported();

    public abstract void setFogDensity(float red, float green, float blue, float start, float density);

    public abstract void resetBlending();

    public abstract void setDepthTest(boolean enabled);

    public abstract void setFog(boolean enabled);

    public abstract void resetClip();

    public abstract void drawTriangleOutline(int x1, int y1, int x2, int y2, int x3, int y3);

    public abstract int[] readDepth(int x, int y, int width, int height);

    public abstract int[] readStencil(int x, int y, int width, int height);

    public abstract void pushState();

    public abstract void popState();

    abstract boolean renderMaterial(int x, int y, int width, int height, Material material, DrawParams params);

    public abstract void beginBatch();

    public abstract void endBatch();

    /**
     * Same as getSurfaceSize, without wrapping; fetchSurfaceSize repeats it. Each needs an array
     * of at least two entries.
     */
    public void readSurfaceSize(int[] size) {
        if (activeSurface != null) {
            size[0] = activeSurface.getWidth();
            size[1] = activeSurface.getHeight();
        } else {
            int[] sizeCopy = size;
            size[1] = 0;
            sizeCopy[0] = 0;
        }
    }

    public void fetchSurfaceSize(int[] size) {
        if (activeSurface != null) {
            size[0] = activeSurface.getWidth();
            size[1] = activeSurface.getHeight();
        } else {
            int[] sizeCopy = size;
            size[1] = 0;
            sizeCopy[0] = 0;
        }
    }

    public abstract VertexBuffer createVertexBuffer(VertexSource source, int offset, int count, int stride,
            int usage);

    public abstract boolean isTextureArraySupported();

    public abstract boolean is3dTextureSupported();

    abstract void drawPoint(int x, int y, int size, int colour, int mode);

    public abstract boolean isSeparateBlendSupported();

    public abstract boolean isDrawIndirectSupported();

    public abstract int getMaxAnisotropy();

    public abstract boolean isAsyncUploadSupported();

    public abstract void setSampler(int unit, Sampler sampler);

    public abstract void resetLights();

    public abstract int getViewportX();

    public abstract int getViewportY();

    public abstract int getViewportWidth();

    public abstract int getViewportHeight();

    /**
     * Goes to the five-argument drawLineBlended, which takes no colour, with blend mode 1; the int
     * is ignored.
     */
    public final void drawLine(int x1, int y1, int x2, int y2, int unused) {
        try {
            drawLineBlended(x1, y1, x2, y2, 1);
            return;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("db.bs(").append(')').toString());
        }
    }

    /**
     * Draws down from (x, y) for length pixels with blend mode 1.
     */
    public final void drawVerticalLine(int x, int y, int length, int colour, int unused) {
        try {
            drawVerticalLineBlended(x, y, length, colour, 1);
            return;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("db.bp(").append(')').toString());
        }
    }

    public abstract void resetViewport();

    public abstract long beginTimer(int x, int y);

    public abstract long endTimer(int x, int y);

    public abstract long readTimer(int x, int y);

    public abstract void setClearColour(int red, int green, int blue);

    public abstract void waitForFence(long fence);

    /**
     * Frees and unregisters the canvas's view if present, and does nothing otherwise.
     */
    public final void detachSurface(Canvas canvas) {
        if (surfaces.containsKey(canvas)) {
            ((CanvasView) surfaces.get(canvas)).free();
            surfaces.remove(canvas);
        }
    }

    public abstract void deleteFence(long fence);

    public abstract void fillPolygon(int count, int colour, int[] xs, int[] ys);

    public abstract RendererInfo getDriverInfo();

    public abstract void invalidateState();

    /**
     * Attaching a canvas that is already registered does nothing, so its existing view and size
     * are kept. To resize, use resizeSurface; to replace the view, remove the canvas first.
     * attachCanvas, bindCanvas and addCanvas repeat this body without wrapping.
     */
    public final void attachSurface(Canvas canvas, int width, int height, byte unused) {
        try {
            if (!surfaces.containsKey(canvas)) {
                // Repaint is turned off on the canvas before the subclass creates its view for it.
                // The second argument to disableRepaint is passed through as a fixed value.
                SceneVertex.disableRepaint(canvas, -798903442);
                // createSurface is the subclass hook that builds the view. registerSurface then
                // refuses a null result, throwing through the wrapped path.
                registerSurface(canvas, createSurface(canvas, width, height), -1960949676);
            }
            return;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("db.as(").append(')').toString());
        }
    }

    public abstract void releaseFence(long fence);

    public abstract void setVsync(boolean enabled);

    public abstract void finishFrame();

    /** finishFrame, as the loading text box calls it before present. */
    public void finish() {
        finishFrame();
    }

    /**
     * Same as fillRectangle: blend mode 1 through fillRectangleBlended.
     */
    public final void fillRect(int x, int y, int width, int height, int colour) {
        fillRectangleBlended(x, y, width, height, colour, 1);
    }

    public abstract void attachSampler(int unit, Sampler sampler);

    public abstract void setClipRegion(int[] region);

    public abstract void setPolygonOffset(float factor, float units);

    public abstract void setLineWidthRange(float min, float max);

    public abstract void setPointSizeRange(float min, float max);

    public abstract void setDepthBias(float constant, float slope);

    public abstract void resetDepth();

    public abstract boolean isBatching();

    public abstract void setClipBounds(int x1, int y1, int x2, int y2);

    /**
     * Same null check and put as registerSurface, but without the error wrapping.
     */
    final void putSurface(Canvas canvas, CanvasView view) {
        if (view == null) {
            throw new RuntimeException("");
        }
        surfaces.put(canvas, view);
    }

    public abstract void getViewportBounds(int[] bounds);

    public abstract void setTextureFilter(int unit, int filter);

    public abstract void drawQuadOutline(int x1, int y1, int x2, int y2, int colour, int mode);

    public abstract StateBlock createState();

    public abstract void setLineWidth(int width);

    public abstract void detachSampler(int unit, Sampler sampler);

    /**
     * Same multi-channel float padding as padFloats, without the ignored int or the wrapping;
     * padFloatChannels repeats it.
     */
    public float[] padFloatData(int srcWidth, int srcHeight, int dstWidth, int dstHeight, float[] src, int offset,
            int stride, int channels) {
        float[] result = new float[dstWidth * dstHeight * channels];
        if (0 == stride) {
            stride = srcWidth * channels;
        }
        for (int row = 0; row < dstHeight; row++) {
            if (row < srcHeight) {
                int rowStart = offset + row * stride;
                for (int column = 0; column < srcWidth; column++) {
                    for (int channel = 0; channel < channels; channel++) {
                        result[column * channels + row * dstWidth * channels + channel] = src[channel
                                + (rowStart + column * channels)];
                    }
                }
                float[] lastPixel = new float[channels];
                for (int channel = 0; channel < channels; channel++) {
                    lastPixel[channel] = src[rowStart + channels * (srcWidth - 1) + channel];
                }
                for (int column = srcWidth; column < dstWidth; column++) {
                    for (int channel = 0; channel < channels; channel++) {
                        result[channel + (channels * (dstWidth * row) + column * channels)] = lastPixel[channel];
                    }
                }
            } else {
                int lastRowStart = (srcHeight - 1) * dstWidth * channels;
                for (int column = 0; column < dstWidth; column++) {
                    for (int channel = 0; channel < channels; channel++) {
                        result[channel + (row * dstWidth * channels + channels * column)] = result[column * channels
                                + lastRowStart + channel];
                    }
                }
            }
        }
        return result;
    }

    abstract void drawDot(int x, int y, int size, int colour, int mode);

    abstract void drawSpot(int x, int y, int size, int colour, int mode);

    abstract void drawMarker(int x, int y, int size, int colour, int mode);

    abstract void drawCross(int x, int y, int size, int colour, int mode);

    public abstract boolean isBindlessSupported();

    abstract void drawTick(int x, int y, int size, int colour, int mode);

    abstract void drawStar(int x, int y, int size, int colour, int mode);

    public abstract void drawRectangleGradient(int x, int y, int width, int height, int topColour, int bottomColour);

    public abstract void renderWithMaterial(Material material, DrawContext context, DrawParams params);

    public abstract boolean isPackedDepthStencilSupported();

    public abstract void fillShadedTriangle(int x1, int y1, int x2, int y2, int x3, int y3, int colour1,
            int colour2, int colour3);

    public abstract void drawMaskedEdge(int x1, int y1, int x2, int y2, int colour, int mode, PixelMask mask,
            int maskX, int maskY);

    public abstract void drawMaskedStippledLine(int x1, int y1, int x2, int y2, int colour, int mode,
            PixelMask mask, int maskX, int maskY, int dashLength, int gapLength, int dashOffset);

    /**
     * Blend mode 1 through fillGradientBlended, like fillGradient but without the dummy byte.
     */
    public final void fillGradientRect(int x, int y, int width, int height, int colour) {
        fillGradientBlended(x, y, width, height, colour, 1);
    }

    public abstract boolean isAlphaToCoverageSupported();

    public abstract void applyState(StateBlock state);

    public abstract void drawArc(int x, int y, int width, int height, int startAngle, int arcAngle, int colour);

    public abstract int testClipBox(int x1, int y1, int z1, int x2, int y2, int z2);

    public abstract int testClipBounds(int x1, int y1, int z1, int x2, int y2, int z2);

    public abstract void drawBox(int x, int y, int width, int height, int colour, int mode);

    public abstract void unprojectPoint(float x, float y, float z, float[] result);

    public abstract void renderMaterialDirect(Material material, DrawContext context, DrawParams params);

    public abstract Effect createEffect(int id);

    public abstract Effect findEffect(int id);

    /**
     * Calls Canvas.setIgnoreRepaint(true) through reflection. Every exception from the lookup or
     * the call is caught and dropped, so on failure the canvas's repaint setting is left as it
     * was. ignoreRepaint and suppressRepaint are identical.
     */
    public static void disableRepaint(Canvas canvas) {
        try {
            Class.forName("java.awt.Canvas").getMethod("setIgnoreRepaint", boolean.class).invoke(canvas, Boolean.TRUE);
        } catch (Exception e) {}
    }

    public abstract Sprite createSpriteBuffer(int width, int height, boolean alpha, boolean managed);

    public abstract Sprite createSpriteTarget(int width, int height, boolean alpha, boolean managed);

    /**
     * Same dispatch as newRenderer, with an ignored trailing int and with runtime failures from
     * the chosen factory wrapped. createForCanvas and createRendererWithSize come through here.
     */
    static synchronized BaseRenderer createRenderer(int type, Canvas canvas, SlotTable settings,
            CollisionMap2 surfaceInfo, ModelLoader4 resources, ModelSource2 renderContext, TileSource options,
            Buffer provider, int mode, int width, int height, int unused) {
        try {
            if (type == 0) {
                return ScriptStackOps.createDisplay(canvas, settings, surfaceInfo, resources, renderContext, options, width,
                        height);
            }
            if (type == 1) {
                return GlRendererFactory.createGlRenderer(canvas, settings, surfaceInfo, resources, renderContext, options, provider, mode);
            }
            if (5 == type) {
                return AdvancedRenderer.create(canvas, settings, surfaceInfo, resources, renderContext, options,
                        provider, mode);
            }
            if (type == 3) {
                return ExtendedRenderer.create(canvas, settings, surfaceInfo, resources, renderContext, options,
                        provider, mode);
            }
            throw new IllegalArgumentException("");
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("db.i(").append(')').toString());
        }
    }

    public abstract Sprite loadSprite(ModelKey image, boolean alpha);

    public abstract void resetMaterials();

    public abstract Sprite createSubSprite(int x, int y, int width, int height, boolean alpha);

    public abstract Sprite copySprite(int x, int y, int width, int height, boolean alpha);

    public abstract PixelMask buildMask(int width, int height, int[] starts, int[] lengths);

    public abstract void applyMask(int colour, PixelMask mask, int x, int y);

    public abstract void blendMask(int colour, PixelMask mask, int x, int y);

    public abstract WidgetDrawer loadModel(MeshSource source, ModelKey[] images, boolean shared);

    public abstract int getMaxVertices();

    public abstract void setTextureQuality(int quality);

    public abstract VertexBuffer createIndexBuffer(VertexSource source, int offset, int count, int stride,
            int usage);

    public abstract VertexBuffer createDynamicBuffer(VertexSource source, int offset, int count, int stride,
            int usage);

    public abstract VertexBuffer createStreamBuffer(VertexSource source, int offset, int count, int stride,
            int usage);

    /**
     * Forwards to renderMaterial with width and height of 0; renderMaterialAtOrigin does the same
     * without the dummy.
     */
    public boolean renderMaterialAt(int x, int y, Material material, DrawParams params, int unused) {
        try {
            return renderMaterial(x, y, 0, 0, material, params);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("db.cn(").append(')').toString());
        }
    }

    public abstract String getVendor();

    public abstract Rotation createTerrainMeshDynamic(int width, int length, int[][] heights, int[][] colours,
            int tileSize, int offsetX, int offsetZ);

    public abstract boolean isDepthClampSupported();

    public abstract void setDepthClip(int x, int y, int width, int height);

    public abstract StateBlock getDefaultState();

    public abstract void setStencil(int value, int mask);

    public abstract int getMaxTextureUnits();

    public abstract StateBlock saveState();

    public abstract int getMaxRenderTargets();

    public Tile newLight(int x, int y, int z, int radius, int colour, float intensity) {
        return new Tile(x, y, z, radius, colour, intensity);
    }

    public abstract Sprite createCroppedSprite(int x, int y, int width, int height, boolean alpha);

    public Tile makeLight(int x, int y, int z, int radius, int colour, float intensity) {
        return new Tile(x, y, z, radius, colour, intensity);
    }

    public abstract void updateLights(int count, Tile[] lights);

    public abstract void removeFrameCallback(FrameCallback callback);

    public abstract void setShadowQuality(int quality);

    /**
     * Same as fillRectangle, with runtime failures wrapped.
     */
    public final void fillRectangleArea(int x, int y, int width, int height, int colour, int unused) {
        try {
            fillRectangleBlended(x, y, width, height, colour, 1);
            return;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("db.bl(").append(')').toString());
        }
    }

    public abstract void bindMaterial(Material material);

    public abstract void unbindMaterial(Material material);

    public abstract Material getOverlayMaterial();

    public abstract Material getFallbackMaterial();

    public abstract DrawBatch createDynamicBatch(int capacity, int flags, BatchSource source, BatchFormat format,
            int usage);

    public abstract void restoreState(StateBlock state);

    public abstract boolean isBufferMappingSupported();

    /**
     * Same pop as popLayer, without the wrapper.
     */
    public final void discardLayer(BaseLayer layer) {
        if (-2079808331 * stackTop >= 0 && layers[-2079808331 * stackTop] == layer) {
            layers[(stackTop -= -397792867) * -2079808331 + 1] = null;
            layer.unbind();
            if (stackTop * -2079808331 >= 0) {
                currentLayer = layers[stackTop * -2079808331];
                layers[-2079808331 * stackTop].bind();
            } else {
                currentLayer = activeSurface;
                activeSurface.bind();
            }
            return;
        }
        throw new RuntimeException();
    }

    public abstract StateBlock getBlendState();

    public abstract StateBlock getDepthState();

    public abstract void setFogStart(float start);

    public abstract void setFogEnd(float end);

    public abstract void setBrightness(float brightness);

    public abstract void setLightPosition(int light, float x, float y, float z, float w, float radius);

    public abstract void setLightIntensity(int light, float red, float green, float blue, float alpha,
            float intensity);

    public abstract void setLightAttenuation(int light, float constant, float linear, float quadratic, float cutoff,
            float range);

    public abstract void setLightRange(int light, float x, float y, float z, float near, float far);

    public abstract void setShadowMapSize(int size);

    abstract CanvasView createCanvasView(Canvas canvas, int width, int height);

    public abstract void setFogDistance(int colour, int start, int end);

    public abstract Transform blendTransforms(Transform from, Transform to, float progress, Transform result);

    public abstract void applyTransform(Transform transform);

    public abstract Transform createTransform(int index);

    public abstract boolean isLineSmoothingSupported();

    public abstract boolean isShaderSupported();

    public abstract void setScissorOrigin(int x, int y);

    public abstract void setRenderOffset(int x, int y);

    public abstract void setFrameCallback(FrameCallback callback);

    public abstract boolean isThreaded();

    public abstract void drawEllipse(int x, int y, int width, int height, int colour, int alpha, int mode);

    public abstract boolean isBusy();

    public abstract int getTextureId(int index, int layer);

    public abstract void setFogCurve(float start, float end, float density, float near, float far);

    public abstract Palette createPalette(int[] colours);

    public abstract Palette loadPalette(int[] colours);

    public abstract Palette buildPalette(int[] colours);

    public abstract boolean isPaused();

    public abstract void mixPalettes(Palette first, float firstWeight, Palette second, float secondWeight,
            Palette third, float thirdWeight);

    public abstract void interpolatePalettes(Palette first, float firstWeight, Palette second, float secondWeight,
            Palette third, float thirdWeight);

    public abstract boolean isFrameReady();

    /**
     * Marks the renderer disposed, frees its slot, frees every canvas view, then lets the subclass
     * release the rest. The views stay in the surfaces table after they are freed, so a later
     * lookup can return a freed view. destroyRenderer, releaseRenderer, closeRenderer,
     * freeRenderer, shutdownRenderer and teardownRenderer repeat this body.
     */
    public void dispose(byte unused) {
        try {
            // Set before anything can fail, so finalize will not run dispose again even if a later
            // step throws.
            disposed = true;
            // Decodes slotIndex to clear exactly the entry the constructor claimed, which lets a
            // new renderer take the slot.
            slotInUse[slotIndex * 792928775] = false;
            // Only the views are freed here; the canvas keys are just used to reach them.
            Enumeration enumeration = surfaces.keys();
            while (enumeration.hasMoreElements()) {
                Canvas canvas = (Canvas) enumeration.nextElement();
                ((CanvasView) surfaces.get(canvas)).free();
            }
            // The subclass hook runs last, after every canvas view has been freed.
            releaseResources();
            return;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("db.x(").append(')').toString());
        }
    }

    /**
     * Identical to createOpaqueSprite without the dummy int.
     */
    public Sprite createSpriteOpaque(int[] pixels, int offset, int stride, int width, int height) {
        return createSpriteFromPixels(pixels, offset, stride, width, height, true);
    }

    abstract void setLightValues(float red, float green, float blue, float ambient, float diffuse, float specular);

    public abstract void registerSampler(int unit, Sampler sampler);

    public abstract StateBlock getRasterState();

    public abstract long queryTimer(int x, int y);

    public abstract void unregisterSampler(int unit, Sampler sampler);

    public abstract void resetTextures();

    public abstract void drawShadedTriangle(int x1, int y1, float z1, int x2, int y2, float z2, int x3, int y3,
            float z3, int colour1, int colour2, int colour3, int mode);

    public abstract void drawTexturedTriangle(int x1, int y1, float z1, int x2, int y2, float z2, int x3, int y3,
            float z3, int colour1, int colour2, int colour3, int mode);

    public abstract int[] readColour(int x, int y, int width, int height);

    public abstract void transformPoint(float x, float y, float z, float[] result);

    public abstract void transformNormal(float x, float y, float z, float[] result);

    public abstract void transformDirection(float x, float y, float z, float[] result);

    public abstract boolean isAntialiased();

    public abstract void setTextureRegion(int x, int y, int width, int height);

    public abstract void setLighting(boolean enabled);

    public abstract DrawBatch createIndexedBatch(int capacity, int flags, BatchSource source, BatchFormat format,
            int usage);

    public abstract StateBlock getStencilState();

    /**
     * close, destroy and release all call dispose; the byte each passes is ignored.
     */
    void close() {
        dispose((byte) 104);
    }

    void destroy() {
        dispose((byte) 11);
    }

    void release() {
        dispose((byte) 5);
    }

    /** dispose with the caller's dummy, as the loading screen releases its temporary toolkit. */
    public void release(byte unused) {
        dispose(unused);
    }

    public abstract String getRendererName();

    abstract boolean renderMaterialRegion(int x, int y, int width, int height, Material material, DrawParams params);

    public abstract String getVersion();

    public abstract void fillTexturedTriangle(int x1, int y1, int x2, int y2, int x3, int y3, int colour1,
            int colour2, int colour3);

    public abstract boolean isStencilEnabled();

    public abstract void fillBlendedTriangle(int x1, int y1, int x2, int y2, int x3, int y3, int colour1,
            int colour2, int colour3);

    public abstract void removeEffect(Effect effect);

    public Tile buildLight(int x, int y, int z, int radius, int colour, float intensity) {
        return new Tile(x, y, z, radius, colour, intensity);
    }

    public abstract void releaseMaterial(Material material);

    public abstract int getTextureWidth(int index, int layer);

    public abstract BaseLayer createOverlayLayer();

    /**
     * True for types 1, 3 and 5, the three types the factories send to the non-display builders.
     * isHardwareType and isGpuType are the same test.
     */
    public static boolean isAcceleratedType(int type) {
        return 1 == type || type == 3 || 5 == type;
    }

    public abstract FramebufferTarget createColourTarget(int width, int height);

    /**
     * Sizes the new renderer from the canvas's current size, or 0 by 0 when the canvas is null,
     * then calls createRenderer. Only type 0 uses that size.
     */
    public static BaseRenderer createForCanvas(int type, Canvas canvas, SlotTable settings, CollisionMap2 surfaceInfo,
            ModelLoader4 resources, ModelSource2 renderContext, TileSource options, Buffer provider, int mode) {
        int width = 0;
        int height = 0;
        if (canvas != null) {
            Dimension size = canvas.getSize();
            width = size.width;
            height = size.height;
        }
        // The last argument is the ignored dummy createRenderer takes.
        return createRenderer(type, canvas, settings, surfaceInfo, resources, renderContext, options, provider, mode,
                width, height, -2049120010);
    }

    /**
     * Another copy of newRenderer's dispatch, unwrapped; instantiateRenderer and makeRenderer are
     * the same again.
     */
    static synchronized BaseRenderer buildRenderer(int type, Canvas canvas, SlotTable settings,
            CollisionMap2 surfaceInfo, ModelLoader4 resources, ModelSource2 renderContext, TileSource options,
            Buffer provider, int mode, int width, int height) {
        if (type == 0) {
            return ScriptStackOps.createDisplay(canvas, settings, surfaceInfo, resources, renderContext, options, width,
                    height);
        }
        if (type == 1) {
            return GlRendererFactory.createGlRenderer(canvas, settings, surfaceInfo, resources, renderContext, options, provider, mode);
        }
        if (5 == type) {
            return AdvancedRenderer.create(canvas, settings, surfaceInfo, resources, renderContext, options,
                    provider, mode);
        }
        if (type == 3) {
            return ExtendedRenderer.create(canvas, settings, surfaceInfo, resources, renderContext, options,
                    provider, mode);
        }
        throw new IllegalArgumentException("");
    }

    public abstract void drawRoundedRectangle(int x, int y, int width, int height, int radius, int colour, int mode);

    static synchronized BaseRenderer instantiateRenderer(int type, Canvas canvas, SlotTable settings,
            CollisionMap2 surfaceInfo, ModelLoader4 resources, ModelSource2 renderContext, TileSource options,
            Buffer provider, int mode, int width, int height) {
        if (type == 0) {
            return ScriptStackOps.createDisplay(canvas, settings, surfaceInfo, resources, renderContext, options, width,
                    height);
        }
        if (type == 1) {
            return GlRendererFactory.createGlRenderer(canvas, settings, surfaceInfo, resources, renderContext, options, provider, mode);
        }
        if (5 == type) {
            return AdvancedRenderer.create(canvas, settings, surfaceInfo, resources, renderContext, options,
                    provider, mode);
        }
        if (type == 3) {
            return ExtendedRenderer.create(canvas, settings, surfaceInfo, resources, renderContext, options,
                    provider, mode);
        }
        throw new IllegalArgumentException("");
    }

    static synchronized BaseRenderer makeRenderer(int type, Canvas canvas, SlotTable settings,
            CollisionMap2 surfaceInfo, ModelLoader4 resources, ModelSource2 renderContext, TileSource options,
            Buffer provider, int mode, int width, int height) {
        if (type == 0) {
            return ScriptStackOps.createDisplay(canvas, settings, surfaceInfo, resources, renderContext, options, width,
                    height);
        }
        if (type == 1) {
            return GlRendererFactory.createGlRenderer(canvas, settings, surfaceInfo, resources, renderContext, options, provider, mode);
        }
        if (5 == type) {
            return AdvancedRenderer.create(canvas, settings, surfaceInfo, resources, renderContext, options,
                    provider, mode);
        }
        if (type == 3) {
            return ExtendedRenderer.create(canvas, settings, surfaceInfo, resources, renderContext, options,
                    provider, mode);
        }
        throw new IllegalArgumentException("");
    }

    public abstract void clearArea(int x, int y, int width, int height);

    public static boolean isHardwareType(int type) {
        return 1 == type || type == 3 || 5 == type;
    }

    public static boolean isGpuType(int type) {
        return 1 == type || type == 3 || 5 == type;
    }

    /**
     * True for types 0 and 2; isCpuType and isPureType match it. Of these two types, only 0 can be
     * built by the factories.
     */
    public static boolean isSoftwareType(int type) {
        return type == 0 || 2 == type;
    }

    public static boolean isCpuType(int type) {
        return type == 0 || 2 == type;
    }

    public static boolean isPureType(int type) {
        return type == 0 || 2 == type;
    }

    public abstract boolean isCaptureSupported();

    /**
     * Same as presentFrame: present(0, 0). presentImmediate and presentBuffers are the same.
     */
    public final void presentNow() throws RendererException {
        present(0, 0);
    }

    public abstract boolean isFullscreen();

    public final void presentImmediate() throws RendererException {
        present(0, 0);
    }

    public void destroyRenderer() {
        disposed = true;
        slotInUse[slotIndex * 792928775] = false;
        Enumeration enumeration = surfaces.keys();
        while (enumeration.hasMoreElements()) {
            Canvas canvas = (Canvas) enumeration.nextElement();
            ((CanvasView) surfaces.get(canvas)).free();
        }
        releaseResources();
    }

    public abstract void setClipPlanes(int[] planes);

    public void releaseRenderer() {
        disposed = true;
        slotInUse[slotIndex * 792928775] = false;
        Enumeration enumeration = surfaces.keys();
        while (enumeration.hasMoreElements()) {
            Canvas canvas = (Canvas) enumeration.nextElement();
            ((CanvasView) surfaces.get(canvas)).free();
        }
        releaseResources();
    }

    public void closeRenderer() {
        disposed = true;
        slotInUse[slotIndex * 792928775] = false;
        Enumeration enumeration = surfaces.keys();
        while (enumeration.hasMoreElements()) {
            Canvas canvas = (Canvas) enumeration.nextElement();
            ((CanvasView) surfaces.get(canvas)).free();
        }
        releaseResources();
    }

    public void freeRenderer() {
        disposed = true;
        slotInUse[slotIndex * 792928775] = false;
        Enumeration enumeration = surfaces.keys();
        while (enumeration.hasMoreElements()) {
            Canvas canvas = (Canvas) enumeration.nextElement();
            ((CanvasView) surfaces.get(canvas)).free();
        }
        releaseResources();
    }

    public void shutdownRenderer() {
        disposed = true;
        slotInUse[slotIndex * 792928775] = false;
        Enumeration enumeration = surfaces.keys();
        while (enumeration.hasMoreElements()) {
            Canvas canvas = (Canvas) enumeration.nextElement();
            ((CanvasView) surfaces.get(canvas)).free();
        }
        releaseResources();
    }

    public static void ignoreRepaint(Canvas canvas) {
        try {
            Class.forName("java.awt.Canvas").getMethod("setIgnoreRepaint", boolean.class).invoke(canvas, Boolean.TRUE);
        } catch (Exception e) {}
    }

    public abstract Sprite createSpriteRegion(int x, int y, int width, int height, boolean alpha);

    public static void suppressRepaint(Canvas canvas) {
        try {
            Class.forName("java.awt.Canvas").getMethod("setIgnoreRepaint", boolean.class).invoke(canvas, Boolean.TRUE);
        } catch (Exception e) {}
    }

    public abstract void setLightSpot(int light, float x, float y, float z, float angle, float exponent);

    /**
     * Returns currentLayer, the top pushed layer or the active view, and not necessarily
     * activeSurface.
     */
    public final Surface getTopSurface() {
        return currentLayer;
    }

    public final void attachCanvas(Canvas canvas, int width, int height) {
        if (!surfaces.containsKey(canvas)) {
            SceneVertex.disableRepaint(canvas, -1567418641);
            registerSurface(canvas, createSurface(canvas, width, height), -1534544581);
        }
    }

    public final void bindCanvas(Canvas canvas, int width, int height) {
        if (!surfaces.containsKey(canvas)) {
            SceneVertex.disableRepaint(canvas, -1650615829);
            registerSurface(canvas, createSurface(canvas, width, height), -1764051542);
        }
    }

    public final void addCanvas(Canvas canvas, int width, int height) {
        if (!surfaces.containsKey(canvas)) {
            SceneVertex.disableRepaint(canvas, -145795182);
            registerSurface(canvas, createSurface(canvas, width, height), -1738521863);
        }
    }

    public final void resizeCanvas(Canvas canvas, int width, int height) {
        CanvasView view = (CanvasView) surfaces.get(canvas);
        if (null == view) {
            throw new RuntimeException("");
        }
        view.resize(width, height);
    }

    public abstract void updateEffect(Effect effect);

    public final Surface peekSurface() {
        return currentLayer;
    }

    /**
     * Same rules and steps as setActiveSurface, but a refusal throws a plain RuntimeException
     * without wrapping.
     */
    public final void selectSurface(Canvas canvas) {
        CanvasView view = (CanvasView) surfaces.get(canvas);
        if (null == view) {
            throw new RuntimeException();
        }
        if (stackTop * -2079808331 <= 0 && currentLayer == activeSurface) {
            if (null != currentLayer) {
                currentLayer.unbind();
            }
            if (stackTop * -2079808331 < 0) {
                currentLayer = view;
            }
            activeSurface = view;
            view.bind();
            return;
        }
        throw new RuntimeException();
    }

    public final void setCanvasSize(Canvas canvas, int width, int height) {
        CanvasView view = (CanvasView) surfaces.get(canvas);
        if (null == view) {
            throw new RuntimeException("");
        }
        view.resize(width, height);
    }

    public abstract void resetFog();

    public abstract Palette makePalette(int[] colours);

    /**
     * Same push as pushLayer, without wrapping: at most four layers, and the previous binding is
     * released first.
     */
    public final void pushOverlay(BaseLayer layer) {
        if (stackTop * -2079808331 >= 3) {
            throw new RuntimeException();
        }
        if (-2079808331 * stackTop >= 0) {
            layers[-2079808331 * stackTop].unbind();
        } else {
            activeSurface.unbind();
        }
        layers[(stackTop -= 397792867) * -2079808331] = layer;
        this.currentLayer = layer;
        layer.bind();
    }

    /**
     * Same pop as popLayer without wrapping: only the top layer is accepted.
     */
    public final void popOverlay(BaseLayer layer) {
        if (-2079808331 * stackTop >= 0 && layers[-2079808331 * stackTop] == layer) {
            layers[(stackTop -= -397792867) * -2079808331 + 1] = null;
            layer.unbind();
            if (stackTop * -2079808331 >= 0) {
                currentLayer = layers[stackTop * -2079808331];
                layers[-2079808331 * stackTop].bind();
            } else {
                currentLayer = activeSurface;
                activeSurface.bind();
            }
            return;
        }
        throw new RuntimeException();
    }

    public abstract Sprite createSpriteCopy(int[] pixels, int offset, int stride, int width, int height,
            boolean copy);

    /**
     * Same value as getTopSurface, with a dummy int and the error wrapper.
     */
    public final Surface getCurrentSurface(int unused) {
        try {
            return currentLayer;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("db.u(").append(')').toString());
        }
    }

    /**
     * Identical arithmetic to updateViewport, without the dummy or the wrapper. It sets the same
     * seven fields from currentLayer's size.
     */
    void computeViewport(int width, int height) {
        viewWidth = width * 1339550845;
        viewHeight = -1317716085 * height;
        float aspect = (float) currentLayer.getWidth() / currentLayer.getHeight();
        if (aspect < (float) (viewWidth * -1581650731) / (1089663011 * viewHeight)) {
            contentWidth = 1532506613 * (int) (viewHeight * 1089663011 * aspect);
            scrollOffset = viewHeight * -204587803;
        } else {
            contentWidth = viewWidth * 2105306329;
            scrollOffset = 1268804439 * (int) (viewWidth * -1581650731 / aspect);
        }
        scale = (float) (contentWidth * 367276637) / currentLayer.getWidth();
        padding = -983752675 * ((-1581650731 * viewWidth - 367276637 * contentWidth) / 2);
        gap = (viewHeight * 1089663011 - scrollOffset * 1811918951) / 2 * -142007923;
    }

    public abstract Sprite createSpriteSurface(int width, int height, boolean alpha, boolean managed);

    public abstract boolean isDebugEnabled();

    public abstract boolean isZWriteEnabled();

    public abstract boolean isClipped();

    /**
     * fillBox and fillArea both fill with blend mode 1, like fillRectangle.
     */
    public final void fillBox(int x, int y, int width, int height, int colour) {
        fillRectangleBlended(x, y, width, height, colour, 1);
    }

    public final void fillArea(int x, int y, int width, int height, int colour) {
        fillRectangleBlended(x, y, width, height, colour, 1);
    }

    /**
     * drawHorizontalSpan, drawVerticalSpan and drawVerticalStroke pass blend mode 1 to the
     * matching blended line.
     */
    public final void drawHorizontalSpan(int x, int y, int length, int colour) {
        drawHorizontalLineBlended(x, y, length, colour, 1);
    }

    public final void drawVerticalSpan(int x, int y, int length, int colour) {
        drawVerticalLineBlended(x, y, length, colour, 1);
    }

    public final void drawVerticalStroke(int x, int y, int length, int colour) {
        drawVerticalLineBlended(x, y, length, colour, 1);
    }

    /**
     * Uses the colourless five-argument drawLineBlended with mode 1.
     */
    public final void drawLineSegment(int x1, int y1, int x2, int y2) {
        drawLineBlended(x1, y1, x2, y2, 1);
    }

    public abstract int getTextureHeight(int index, int layer);

    public boolean renderMaterialAtOrigin(int x, int y, Material material, DrawParams params) {
        return renderMaterial(x, y, 0, 0, material, params);
    }

    /**
     * An unmanaged empty sprite of the given size, through createEmptySprite.
     */
    public Sprite newSprite(int width, int height, boolean alpha) {
        return createEmptySprite(width, height, alpha, false);
    }

    public final void presentBuffers() throws RendererException {
        present(0, 0);
    }

    /**
     * onFrameStart, onFrameEnd and onIdle are empty hooks a subclass may override.
     */
    public void onFrameStart() {}

    public void onFrameEnd() {}

    public void onIdle() {}

    public abstract void transformVertex(float x, float y, float z, float[] result);

    public abstract void drawBlendedTriangle(int x1, int y1, float z1, int x2, int y2, float z2, int x3, int y3,
            float z3, int colour1, int colour2, int colour3, int mode);

    /**
     * setSunLight and setAmbientLight here both pass the same fixed 0, 1, 1 as setLightColour, so
     * in this class the two give the same result.
     */
    public void setSunLight(float red, float green, float blue) {
        setLightParameters(red, green, blue, 0.0F, 1.0F, 1.0F);
    }

    public void setAmbientLight(float red, float green, float blue) {
        setLightParameters(red, green, blue, 0.0F, 1.0F, 1.0F);
    }

    /**
     * Same padding as padPixels, without the dummy or the wrapping.
     */
    public int[] padPixelData(int srcWidth, int srcHeight, int dstWidth, int dstHeight, int[] src, int offset,
            int stride) {
        int[] result = new int[dstWidth * dstHeight];
        if (stride == 0) {
            stride = srcWidth;
        }
        for (int row = 0; row < dstHeight; row++) {
            if (row < srcHeight) {
                int rowStart = offset + stride * row;
                for (int column = 0; column < srcWidth; column++) {
                    result[row * dstWidth + column] = src[rowStart + column];
                }
                int lastPixel = src[srcWidth - 1 + rowStart];
                for (int column = srcWidth; column < dstWidth; column++) {
                    result[dstWidth * row + column] = lastPixel;
                }
            } else {
                int lastRowStart = (srcHeight - 1) * dstWidth;
                for (int column = 0; column < dstWidth; column++) {
                    result[dstWidth * row + column] = result[column + lastRowStart];
                }
            }
        }
        return result;
    }

    public abstract void setRenderSize(int width, int height);

    public float[] padFloatChannels(int srcWidth, int srcHeight, int dstWidth, int dstHeight, float[] src,
            int offset, int stride, int channels) {
        float[] result = new float[dstWidth * dstHeight * channels];
        if (0 == stride) {
            stride = srcWidth * channels;
        }
        for (int row = 0; row < dstHeight; row++) {
            if (row < srcHeight) {
                int rowStart = offset + row * stride;
                for (int column = 0; column < srcWidth; column++) {
                    for (int channel = 0; channel < channels; channel++) {
                        result[column * channels + row * dstWidth * channels + channel] = src[channel
                                + (rowStart + column * channels)];
                    }
                }
                float[] lastPixel = new float[channels];
                for (int channel = 0; channel < channels; channel++) {
                    lastPixel[channel] = src[rowStart + channels * (srcWidth - 1) + channel];
                }
                for (int column = srcWidth; column < dstWidth; column++) {
                    for (int channel = 0; channel < channels; channel++) {
                        result[channel + (channels * (dstWidth * row) + column * channels)] = lastPixel[channel];
                    }
                }
            } else {
                int lastRowStart = (srcHeight - 1) * dstWidth * channels;
                for (int column = 0; column < dstWidth; column++) {
                    for (int channel = 0; channel < channels; channel++) {
                        result[channel + (row * dstWidth * channels + channels * column)] = result[column * channels
                                + lastRowStart + channel];
                    }
                }
            }
        }
        return result;
    }

    public byte[] padByteBuffer(int srcWidth, int srcHeight, int dstWidth, int dstHeight, byte[] src, int offset,
            int stride, int channels) {
        byte[] result = new byte[channels * (dstHeight * dstWidth)];
        if (stride == 0) {
            stride = srcWidth * channels;
        }
        for (int row = 0; row < dstHeight; row++) {
            if (row < srcHeight) {
                int rowStart = offset + row * stride;
                for (int column = 0; column < srcWidth; column++) {
                    for (int channel = 0; channel < channels; channel++) {
                        result[dstWidth * row * channels + channels * column + channel] = src[channels * column
                                + rowStart + channel];
                    }
                }
                byte[] lastPixel = new byte[channels];
                for (int channel = 0; channel < channels; channel++) {
                    lastPixel[channel] = src[rowStart + (srcWidth - 1) * channels + channel];
                }
                for (int column = srcWidth; column < dstWidth; column++) {
                    for (int channel = 0; channel < channels; channel++) {
                        result[channel + (channels * column + row * dstWidth * channels)] = lastPixel[channel];
                    }
                }
            } else {
                int lastRowStart = channels * ((srcHeight - 1) * dstWidth);
                for (int column = 0; column < dstWidth; column++) {
                    for (int channel = 0; channel < channels; channel++) {
                        result[dstWidth * row * channels + column * channels + channel] = result[channel
                                + (column * channels + lastRowStart)];
                    }
                }
            }
        }
        return result;
    }

    public void teardownRenderer() {
        disposed = true;
        slotInUse[slotIndex * 792928775] = false;
        Enumeration enumeration = surfaces.keys();
        while (enumeration.hasMoreElements()) {
            Canvas canvas = (Canvas) enumeration.nextElement();
            ((CanvasView) surfaces.get(canvas)).free();
        }
        releaseResources();
    }

    public abstract String getName();

    /**
     * Takes a script frame from ObjectUtil.nextScriptState, attaches the event for the length of
     * one run, then detaches it. Runtime failures are wrapped.
     */
    public static void runScript(ScriptDecoder script, int index, int length, ScriptEvent event, byte unused) {
        try {
            ScriptFrame state = ObjectUtil.nextScriptState(1080333576);
            state.event = event;
            ScriptRunner.execute(script, index, length, state, -1970240958);
            // Clearing the event after a normal run keeps the frame from holding on to it once the
            // script has finished.
            state.event = null;
            return;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("db.m(").append(')').toString());
        }
    }

    // Pops three ints from the script stack and passes them on.
    static final void handleScriptOpcode(ScriptFrame state, byte unused) {
        try {
            // Lowers the encoded int-stack size by three entries. The three values then sit at the
            // new top, at top, top + 1 and top + 2, in the order they were pushed.
            state.intStackSize -= 332297633;
            int first = state.intStack[-524809437 * state.intStackSize];
            int second = state.intStack[1 + -524809437 * state.intStackSize];
            int third = state.intStack[2 + -524809437 * state.intStackSize];
            // The three values go to StackOpcodes.fallbackProvider in push order, and nothing is
            // pushed back.
            StackOpcodes.fallbackProvider.drawPatch(first, second, third, (byte) 0);
            return;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("db.us(").append(')').toString());
        }
    }

    /** Other names of operations above, as other classes call them. */
    public Sprite loadModel(ModelKey image, boolean alpha) {
        return loadSprite(image, alpha);
    }

    /**
     * Overload choice by argument type: this form takes a decoded image, while the int forms make
     * empty or pixel-array sprites.
     */
    public Sprite createSprite(ModelKey image, boolean alpha) {
        return createSpriteFromImage(image, alpha);
    }

    /** The drawable sprite of a decoded image, as the text box skin draws it (= createSprite). */
    public Sprite prepare(ModelKey image, boolean alpha) {
        return createSprite(image, alpha);
    }

    /** A new transform for the caller to fill (entity hit tests and placement). */
    public Matrix createMatrix() {
        // Builds a new Matrix on every call, unlike getScratchMatrix, which always hands back the
        // same one.
        return new Matrix();
    }

    /** createMatrix under the name the attached-location code calls. */
    public Matrix createAttachment() {
        return createMatrix();
    }

    /** The current camera transform, saved and restored around a sky-box draw (= getCameraMatrix). */
    Matrix getTransform() {
        return getCameraMatrix();
    }

    /** Sets the camera transform (= setCamera). */
    void setTransform(Matrix transform) {
        setCamera(transform);
    }

    /** Environment (sky) back-end operations, implemented by each toolkit. */
    /** Sets the sky-box model drawn behind the scene. */
    public abstract void setModel(FrameSequence model);

    /** Makes an environment texture from a pixel array (EnvironmentManager passes only images 256 high whose getOffset(), the width, is 16); null when the toolkit can't. */
    public abstract ScriptOps3 createTexture(int[] pixels);

    /** True once the toolkit can make environment textures. */
    public abstract boolean isTextureReady();

    /** Sets the three blended environment textures and their scales. */
    public abstract void setTextures(ScriptOps3 first, float firstScale, ScriptOps3 second, float secondScale, ScriptOps3 third, float thirdScale);

    /** Sets the environment texture of a slot, its shadow value (-1 none) and mode. */
    public abstract void setTexture(int slot, int shadow, int mode);

    /** True when the toolkit draws sky-box models. */
    public abstract boolean supportsModels();

    /** Sets how the next frame clears: the mode (2 depth, 3 colour) and the clear colour. */
    public abstract void setClearMode(int mode, int colour);

    /** Fills a horizontal bar of the sky-box area with a colour. */
    public abstract void fillBar(int x, int y, int width, int height, int colour, byte dummy);

    /** Makes the light/viewport tile at x, y, z with the given radius, colour and intensity. */
    public abstract Tile newViewport(int x, int y, int z, int radius, int colour, float intensity);

    /** True when the toolkit supports every particle feature (speed and extra effects). */
    public abstract boolean hasFullSupport();

    /**
     * Forwards the ignored dummy on to createOpaqueSprite, so the result is the same opaque copy.
     */
    public Sprite createSprite(int[] pixels, int offset, int stride, int width, int height, int unused) {
        return createOpaqueSprite(pixels, offset, stride, width, height, unused);
    }

    /**
     * Goes through fillRectangleArea, so it uses blend mode 1 and ignores the caller's int.
     */
    public void fillRect(int x, int y, int width, int height, int colour, int unused) {
        fillRectangleArea(x, y, width, height, colour, unused);
    }

    /**
     * The four-int setClip sets the clip rectangle, while the two-int setClip below clears
     * buffers. The argument count decides which one runs.
     */
    public void setClip(int x1, int y1, int x2, int y2) {
        setClipRect(x1, y1, x2, y2);
    }

    /**
     * The three ints are ignored; only the depth buffer is cleared.
     */
    public void clearDepth(int a, int b, int c) {
        clearDepth();
    }

    /** Builds the drawable model of a raw mesh with the given build flags, detail and lighting. */
    public abstract FrameSequence createModel(Model mesh, int flags, int detail, int ambient, int contrast);

    /**
     * Same result as createModel with the same five values; buildFrames and the five-argument
     * createRenderTarget do the same.
     */
    public FrameSequence createFrame(Model mesh, int flags, int detail, int ambient, int contrast) {
        return createModel(mesh, flags, detail, ambient, contrast);
    }

    /** The build flags in want that a model built with have lacks (0 when it has them all). */
    public int testFlags(int have, int want) {
        // Bits set in want and clear in have. Example: have 0b0110 and want 0b0011 give 0b0001,
        // and 0 means the model already has every wanted flag.
        return want & ~have;
    }

    public int missingFlags(int have, int want) {
        return testFlags(have, want);
    }

    public int compareFlags(int have, int want) {
        return testFlags(have, want);
    }

    /** The build flags to rebuild a cached model with: the wanted ones and those it had. */
    public int clearFlags(int want, int have) {
        // The union of both sets: want 0b0011 and have 0b0110 give 0b0111. A rebuild therefore
        // keeps everything the model had and adds what is wanted.
        return want | have;
    }

    public int mergeFlags(int want, int have) {
        return clearFlags(want, have);
    }

    /** The projection in force, a new projection to fill, and the projection to draw with. */
    public abstract Canvas2 getProjection();

    public abstract Canvas2 createProjection();

    public abstract void setProjection(Canvas2 projection);

    /** The camera (world to view) transform, and the camera to draw with. */
    public abstract Matrix getCameraMatrix();

    public abstract void setCamera(Matrix camera);

    /**
     * A second name for the abstract setCamera.
     */
    public void setCameraMatrix(Matrix camera) {
        setCamera(camera);
    }

    /** The surface drawing goes to: the top pushed layer, or the active canvas surface. */
    public Surface getTarget(int unused) {
        // The dummy is ignored; this returns the same field as getTopSurface.
        return currentLayer;
    }

    /** Binds the colour target and the depth buffer the scene view draws into. */
    public abstract void setTarget(FramebufferTarget colour);

    public abstract void setBuffer(FramebufferTarget depth);

    /** The intensity of the ambient light, and the colour, intensities and direction of the sun. */
    public abstract void setAmbientLight(float level);

    /** setAmbientLight and setSunLight under the names the sky-box draw calls. */
    public void setLightScale(float level) {
        // One-float form of the ambient level, distinct from the three-float setAmbientLight,
        // which sets light colour parameters.
        setAmbientLight(level);
    }

    /**
     * Passes all six values unchanged to the abstract setSunLight; setLight does the same.
     */
    public void setSunlight(int colour, float diffuse, float specular, float x, float y, float z) {
        setSunLight(colour, diffuse, specular, x, y, z);
    }

    public abstract void setSunLight(int colour, float diffuse, float specular, float x, float y, float z);

    public abstract void setDepthMode(int mode, int unused);

    public abstract void setDepthWrite(boolean enabled);

    /** Whether toolkit settings (antialiasing, filtering) were changed and wait to be applied. */
    public abstract boolean hasPendingSettings();

    public abstract void applySettings();

    /**
     * A second name for getRendererInfo.
     */
    public RendererInfo getGpuInfo() {
        return getRendererInfo();
    }

    /** The toolkit's scratch transform, which a caller fills and hands on within one draw call. */
    final Matrix scratchMatrix = new Matrix();

    /**
     * One matrix per renderer: every caller of getScratchMatrix, obtainMatrix or getModelMatrix
     * gets the same object. Its contents last only until the next caller fills it.
     */
    public Matrix getScratchMatrix() {
        return scratchMatrix;
    }

    public Matrix obtainMatrix() {
        return getScratchMatrix();
    }

    public Matrix getModelMatrix() {
        return getScratchMatrix();
    }

    /**
     * The int coordinates are widened to float before projectPoint.
     */
    public void project(int x, int y, int z, float[] out) {
        projectPoint(x, y, z, out);
    }

    /** Projects a point to the screen without clipping it against the view frustum. */
    public abstract void projectUnclipped(int x, int y, int z, float[] out);

    /**
     * Unlike drawRectangle, this keeps the caller's blend mode; drawBorder is the same.
     */
    public void drawRect(int x, int y, int width, int height, int colour, int mode) {
        drawRectangleBlended(x, y, width, height, colour, mode);
    }

    /** The fog and light environment in force, and the ones saved by pushEnvironment. */
    int environmentHeight;
    IndexKey environment;
    /**
     * Each entry is a two-element array holding the boxed height and the environment, in the order
     * pushEnvironment saves them.
     */
    final java.util.ArrayDeque<Object[]> environmentStack = new java.util.ArrayDeque<Object[]>();

    /** Applies the fog and light environment sampled at the given height. */
    abstract void applyEnvironment(int height, IndexKey env);

    /**
     * Records the values before applying them, so that a later pushEnvironment saves exactly what
     * is in force.
     */
    public void setEnvironment(int height, IndexKey env) {
        environmentHeight = height;
        environment = env;
        applyEnvironment(height, env);
    }

    /** Saves the environment in force and draws with env until popEnvironment. */
    public void pushEnvironment(int height, IndexKey env) {
        // Saves the environment in force, then switches to the new one through setEnvironment,
        // which also applies it.
        environmentStack.push(new Object[] {environmentHeight, environment});
        setEnvironment(height, env);
    }

    public void popEnvironment() {
        // Restores and reapplies the most recently saved environment. With nothing saved,
        // ArrayDeque.pop throws NoSuchElementException, so each pop needs a matching earlier push.
        Object[] saved = environmentStack.pop();
        setEnvironment((Integer) saved[0], (IndexKey) saved[1]);
    }

    /** Other names of operations above, as more callers use them. */
    public Sprite createEntry(ModelKey image, boolean alpha) {
        return createSpriteFromImage(image, alpha);
    }

    /**
     * This five-argument overload builds a model, while the no-argument createRenderTarget below
     * returns a new layer from createLayer.
     */
    public FrameSequence createRenderTarget(Model mesh, int flags, int detail, int ambient, int contrast) {
        return createModel(mesh, flags, detail, ambient, contrast);
    }

    public FrameSequence buildFrames(Model mesh, int flags, int detail, int ambient, int contrast) {
        return createModel(mesh, flags, detail, ambient, contrast);
    }

    /** A new offscreen layer, to which a colour texture and a depth buffer are attached. */
    public BaseLayer createRenderTarget() {
        // The returned layer is drawn into by pushing it with bindRenderTarget and popping it with
        // unbindRenderTarget.
        return createLayer();
    }

    /** A depth buffer of width x height for an offscreen layer. */
    public abstract FramebufferTarget createDepthBuffer(int width, int height);

    /**
     * bindRenderTarget and unbindRenderTarget follow pushLayer and popLayer's rules: at most four
     * layers, and only the top one can be removed.
     */
    public void bindRenderTarget(BaseLayer layer, int unused) {
        pushLayer(layer, unused);
    }

    public void unbindRenderTarget(BaseLayer layer, int unused) {
        popLayer(layer, unused);
    }

    /**
     * swapBuffers and cleanup pass their byte on to flip and dispose, which ignore it.
     */
    public void swapBuffers(byte unused) throws RendererException {
        flip(unused);
    }

    public void cleanup(byte unused) {
        dispose(unused);
    }

    /**
     * All three readiness forms end in isAvailable, which answers true in this class.
     */
    public boolean isReady(byte unused) {
        return isAvailable(unused);
    }

    /** isAvailable (db.da) without the dummy, as ModelEntity and SceneLocation test it before streaming a location model. */
    public boolean isReady() {
        return isAvailable((byte) 0);
    }

    /**
     * The same answer as isReady().
     */
    public boolean supportsStreaming() {
        return isAvailable((byte) 0);
    }

    /**
     * A second name for getMaxLights.
     */
    public int getLightCapacity() {
        return getMaxLights();
    }

    /**
     * Calls the abstract setProjection(Canvas2), not the Transform overload.
     */
    public void setProjectionState(Canvas2 projection) {
        setProjection(projection);
    }

    /**
     * The single level goes to setAmbientLight(float); no fog method is called.
     */
    public void setFogDensity(float level) {
        setAmbientLight(level);
    }

    /**
     * Same six values, in the same order, as setSunlight.
     */
    public void setLight(int colour, float diffuse, float specular, float x, float y, float z) {
        setSunLight(colour, diffuse, specular, x, y, z);
    }

    /** The clip rectangle: saved into rect, cleared, and set back from its four values. */
    public void saveClip(int[] rect) {
        // rect receives the clip rectangle from getClipRect, which sets its size and layout;
        // getClipBounds and getClip are the same.
        getClipRect(rect);
    }

    /**
     * clearClipStack and resetScissor both call resetClip, which the subclass implements.
     */
    public void clearClipStack() {
        resetClip();
    }

    public void resetScissor() {
        resetClip();
    }

    /**
     * The four values are corners, passed to setClipRect as they come.
     */
    public void restoreClip(int x1, int y1, int x2, int y2) {
        setClipRect(x1, y1, x2, y2);
    }

    /**
     * Returns testClipRegion's int result unchanged.
     */
    public int occlusionTest(int x1, int y1, int z1, int x2, int y2, int z2) {
        return testClipRegion(x1, y1, z1, x2, y2, z2);
    }

    /** A line of the given colour and blend mode. */
    public abstract void drawLineBlended(int x1, int y1, int x2, int y2, int colour, int mode);

    /**
     * Uses the six-argument, coloured drawLineBlended with blend mode 1, unlike drawLine(x1, y1,
     * x2, y2, int), which has no colour.
     */
    public final void drawLine(int x1, int y1, int x2, int y2, int colour, byte unused) {
        drawLineBlended(x1, y1, x2, y2, colour, 1);
    }

    /**
     * Keeps the caller's blend mode; the drawLine below with an int mode comes through here.
     */
    public void drawLineWithWidth(int x1, int y1, int x2, int y2, int colour, int mode) {
        drawLineBlended(x1, y1, x2, y2, colour, mode);
    }

    /** A line of the given colour and blend mode, as drawRect takes it (LabelRenderer's border line). */
    public final void drawLine(int x1, int y1, int x2, int y2, int colour, int mode) {
        drawLineWithWidth(x1, y1, x2, y2, colour, mode);
    }

    /** A dashed line: dashes of dashLength pixels with gaps of gapLength, starting dashOffset into the pattern. */
    public abstract void drawDashedLine(int x1, int y1, int x2, int y2, int colour, int mode, int dashLength,
            int gapLength, int dashOffset);

    /**
     * A second name for drawMaskedDashedLine, with all twelve arguments passed through.
     */
    public void drawDashedLineClipped(int x1, int y1, int x2, int y2, int colour, int mode, PixelMask mask,
            int maskX, int maskY, int dashLength, int gapLength, int dashOffset) {
        drawMaskedDashedLine(x1, y1, x2, y2, colour, mode, mask, maskX, maskY, dashLength, gapLength, dashOffset);
    }

    /**
     * The mask's origin is maskX and maskY, passed to drawMaskedLine.
     */
    public void drawLineClipped(int x1, int y1, int x2, int y2, int colour, int mode, PixelMask mask, int maskX,
            int maskY) {
        drawMaskedLine(x1, y1, x2, y2, colour, mode, mask, maskX, maskY);
    }

    /**
     * A second name for fillMask.
     */
    public void fillClipped(int colour, PixelMask mask, int x, int y) {
        fillMask(colour, mask, x, y);
    }

    /**
     * Keeps the caller's mode, where fillRect and fillRectangle fix it to 1.
     */
    public void fillRectAlpha(int x, int y, int width, int height, int colour, int mode) {
        fillRectangleBlended(x, y, width, height, colour, mode);
    }

    /**
     * The byte is ignored, and blend mode 1 is used.
     */
    public final void fillArea(int x, int y, int width, int height, int colour, byte unused) {
        fillRectangleBlended(x, y, width, height, colour, 1);
    }

    public void drawBorder(int x, int y, int width, int height, int colour, int mode) {
        drawRectangleBlended(x, y, width, height, colour, mode);
    }

    /** A filled circle of the given radius around (x, y). */
    public abstract void fillCircleBlended(int x, int y, int radius, int colour, int mode);

    /**
     * Blend mode 1 through fillCircleBlended; the byte is ignored.
     */
    public final void fillCircle(int x, int y, int radius, int colour, byte unused) {
        fillCircleBlended(x, y, radius, colour, 1);
    }

    /** Clears the buffers named by flags (1 colour, 2 depth) to colour. */
    public abstract void clearBuffers(int flags, int colour);

    /**
     * Sets one render-state value by key; the subclass defines which keys exist.
     */
    public abstract void setRenderState(int state, int value);

    /** Hands the toolkit the drawing context of a model renderer. */
    public abstract void setContext(ScriptOps4 context);

    /** setContext under the names the entity draw code calls after its models: hands the particle system's render context to the toolkit. */
    public void submit(ScriptOps4 context) {
        // submit, addEmitter and applyEffectHeight all pass the context on to setContext.
        setContext(context);
    }

    public void addEmitter(ScriptOps4 context) {
        setContext(context);
    }

    public void applyEffectHeight(ScriptOps4 context) {
        setContext(context);
    }

    /** Whether the toolkit is running, and its exclusive (extended) display mode. */
    public abstract boolean isActive();

    /**
     * Whether the extended display mode is in use; leaveExtendedMode below leaves it.
     */
    public abstract boolean hasExtendedMode();

    public abstract void leaveExtendedMode();

    /** Whether the toolkit has the extra detail level, and its scene effects level (0 = none). */
    public abstract boolean isAdvanced();

    /**
     * 0 means no scene effects, as the comment above says; higher levels come from the subclass.
     */
    public abstract int getEffectsLevel();

    /** Whether the toolkit has finished the work handed to it (background builds wait for it). */
    public abstract boolean isIdle(byte unused);

    /**
     * A location's custom shape, drawn instead of model geometry with the given transform and light
     * slot, and the test whether the screen point (x, y) hits it.
     */
    public abstract void drawShape(Matrix transform, Object light, BoundingBox shape);

    public abstract boolean hitTestShape(int x, int y, Matrix transform, BoundingBox shape, int colour);

    /**
     * drawCustomShape, drawWithMask, drawOverlay, drawSprite, applyParticleEffect and
     * renderParticleEffect all call drawShape with the same three arguments.
     */
    public void drawCustomShape(Matrix transform, Object light, BoundingBox shape) {
        drawShape(transform, light, shape);
    }

    public void drawWithMask(Matrix transform, Object light, BoundingBox shape) {
        drawShape(transform, light, shape);
    }

    public void drawOverlay(Matrix transform, Object light, BoundingBox shape) {
        drawShape(transform, light, shape);
    }

    public void drawSprite(Matrix transform, Object light, BoundingBox shape) {
        drawShape(transform, light, shape);
    }

    public void applyParticleEffect(Matrix transform, Object light, BoundingBox shape) {
        drawShape(transform, light, shape);
    }

    public void renderParticleEffect(Matrix transform, Object light, BoundingBox shape) {
        drawShape(transform, light, shape);
    }

    /**
     * Returns hitTestShape's answer unchanged; boundingBoxContains and hitTestParticleEffect are
     * the same.
     */
    public boolean testCanvasWithFlag(int x, int y, Matrix transform, BoundingBox shape, int colour) {
        return hitTestShape(x, y, transform, shape, colour);
    }

    /**
     * Copies the scene state into a new Matrix on every call before the hit test, so the caller's
     * transform is only read.
     */
    public boolean testCanvasWithFlag(int x, int y, SceneState transform, BoundingBox shape, int colour) {
        Matrix matrix = new Matrix();
        matrix.copyFrom(transform);
        return hitTestShape(x, y, matrix, shape, colour);
    }

    public boolean boundingBoxContains(int x, int y, Matrix transform, BoundingBox shape, int colour) {
        return hitTestShape(x, y, transform, shape, colour);
    }

    public boolean hitTestParticleEffect(int x, int y, Matrix transform, BoundingBox shape, int colour) {
        return hitTestShape(x, y, transform, shape, colour);
    }

    /** The renderer factory under the name WidgetType.createView calls it by. */
    static BaseRenderer createRendererWithSize(int type, Canvas canvas, SlotTable settings, CollisionMap2 surfaceInfo,
            ModelLoader4 resources, ModelSource2 renderContext, TileSource options, Buffer provider, int mode, int width,
            int height, int unused) {
        // Passes every argument, the dummy included, to createRenderer, so it dispatches and wraps
        // the same way.
        return createRenderer(type, canvas, settings, surfaceInfo, resources, renderContext, options, provider, mode,
                width, height, unused);
    }

    /** A text drawer from a font's metrics and glyph images. */
    public WidgetDrawer createTextDrawer(BitmapFont metrics, ModelKey[] glyphs, boolean shared) {
        // The font metrics go to createModel in the mesh-source position, alongside the glyph
        // images.
        return createModel(metrics, glyphs, shared);
    }

    /** A horizontal run of length pixels, under the name the polygon filler calls it by. */
    public void fillHorizontalLine(int x, int y, int length, int colour, int mode) {
        // Keeps the caller's blend mode; the run is length pixels long starting at (x, y).
        drawHorizontalLineBlended(x, y, length, colour, mode);
    }

    /**
     * A second name for getClipRect.
     */
    public void getClipBounds(int[] rect) {
        getClipRect(rect);
    }

    /** A circle outline of the given radius around (x, y). */
    public abstract void drawCircleBlended(int x, int y, int radius, int colour, int mode);

    /**
     * Blend mode 1 through drawCircleBlended; the byte is ignored.
     */
    public final void drawCircle(int x, int y, int radius, int colour, byte unused) {
        drawCircleBlended(x, y, radius, colour, 1);
    }

    /** Starts a minimap draw in the viewport set before (WidgetSlots.drawMinimap). */
    public abstract void beginDraw();

    /** Ends the draw beginDraw started (SceneNode2 after its children). */
    public abstract void endDraw();

    /** Clears the bound surface (UiUtil.resetRegion). */
    public abstract void clearSurface();

    /** Fills the area of layout at x, y with colour (the minimap without a drawer). */
    public abstract void fillLayout(int colour, LayoutUpdater layout, int x, int y);

    /** Called before a minimap draw (WidgetSlots.drawMinimap); the toolkits that need no set-up do nothing here. */
    public abstract void onCrNoop();


    /** testFlags under the name ColorTable calls it (the build functions a cached model lacks). */
    public int missingFunctions(int have, int want) {
        // Same bit result as testFlags: the wanted bits the model lacks.
        return testFlags(have, want);
    }

    /** clearFlags under the name ColorTable calls it (the functions to rebuild a model with). */
    public int mergeFunctions(int want, int have) {
        // Same union as clearFlags.
        return clearFlags(want, have);
    }

    /** getClipRect under the name CacheFlusher calls it. */
    public void getClip(int[] rect) {
        getClipRect(rect);
    }

    /** setDepthRange under the name Cache calls it. */
    public void setRange(float near, float far) {
        setDepthRange(near, far);
    }


    /** clearBuffers under the name RenderThread calls it (setClip(1, 0): clear the colour buffer to black). */
    public void setClip(int flags, int colour) {
        // Distinguished from the four-int setClip only by argument count. This form clears buffers
        // and does not change the clip rectangle.
        clearBuffers(flags, colour);
    }

    /** createSprite under the name RenderThread calls it (the cross-fade sprite). */
    public Sprite createConfig(int width, int height, boolean alpha, byte unused) {
        // The byte goes on to createSprite, which ignores it and makes an unmanaged sprite.
        return createSprite(width, height, alpha, unused);
    }

    /** pushLayer under the name RenderThread calls it. */
    public final void bindLayer(BaseLayer layer, int unused) {
        // Same rules as pushLayer, with the same wrapping.
        pushLayer(layer, unused);
    }

    /** popLayer under the name RenderThread calls it. */
    public final void releaseLayer(BaseLayer layer, int unused) {
        // Only the top layer is accepted, as in popLayer.
        popLayer(layer, unused);
    }

    /** flip under the name RenderThread calls it (shows the frame; a render failure throws). */
    public final void pollEvents(byte unused) throws RendererException {
        // Nothing is polled here; it only presents the frame through flip.
        flip(unused);
    }


    /** resetClip under the name DrawUtils calls it before painting the letterbox bars outside the view. */
    public void clear() {
        // The same resetClip call as clearClipStack.
        resetClip();
    }


    /** isHardwareAccelerated under the name Cache calls it (display sync applies only then). */
    public boolean isAccelerated() {
        // Returns isHardwareAccelerated's answer unchanged.
        return isHardwareAccelerated();
    }

    /** createSprite(int[], ...) under the name CachedLoader calls it. */
    public Sprite createBufferView(int[] pixels, int offset, int stride, int width, int height, int unused) {
        // The dummy passes through createSprite(int[], ...) to createOpaqueSprite, which ignores
        // it.
        return createSprite(pixels, offset, stride, width, height, unused);
    }

    /** fillRect under the name CrcKey.drawBorder calls it (the body of a bordered box). */
    public void drawRegion(int x, int y, int width, int height, int colour, int unused) {
        // Reaches fillRectangleArea through fillRect, so the fill uses blend mode 1 whatever int
        // the caller passes.
        fillRect(x, y, width, height, colour, unused);
    }

    /** Toolkit set-up as Cache.createToolkit calls it: the geometry memory window, vertex limit, depth bits and start mode. */
    public abstract boolean supportsWindow();

    /**
     * Makes a window of the given size; setWindow then hands it to the toolkit.
     */
    public abstract AbstractClientWindow createWindow(int size);

    public abstract void setWindow(AbstractClientWindow window);

    public abstract void setLimit(int limit);

    public abstract void setDepth(int bits);

    public abstract void setMode(int mode, int flags);

    /** Whether the toolkit draws to a surface of its own that must be detached and reattached on a canvas resize. */
    public abstract boolean hasSurface();

    /** Frame capture (MapCache.submitFrame): whether frames are read back asynchronously, and the id of the oldest one ready (-1 for none). */
    public abstract boolean isBuffered();

    /**
     * -1 when no captured frame is ready, as stated above.
     */
    public abstract int getFrameId();

    /** Start and end of a frame read-back. */
    public abstract void onCgNoop();

    public abstract void onCzNoop();

    /** Whether the captured frame can be handed over as a native buffer without copying. */
    public abstract boolean canSubmitDirect();

    /** A native buffer of width x height holding the captured frame, its device handle, and its release. */
    public abstract long allocateBuffer(int width, int height);

    /**
     * getHandle and releaseBuffer work on the long handle from allocateBuffer, so a buffer is
     * released with the same handle.
     */
    public abstract long getHandle();

    public abstract void releaseBuffer(long handle);

    /** Reads the captured frame of width x height into pixels, with scratch as work space. */
    public abstract void prepareBuffers(int width, int height, int[] pixels, int[] scratch);

    /** Drops the frame read-backs in flight. */
    public abstract void abortFrame();

    /** Starts the asynchronous read-back of the current frame, tagged with frame. */
    public abstract void queueFrame(Object frame, int width, int height);

    /** The definitions SceneLocation2.resolveLocationId looks descriptor ids up in (one shared store). */
    final DefinitionStore definitions = DefinitionStore.shared;

    /**
     * Called once the skybox is drawn (Opcode.renderScene): clears the depth buffer so the scene
     * draws over the sky, as the branch without a skybox clears colour and depth.
     */
    public void endSkybox() {
        clearDepth();
    }

    /** Whether the world overlays wait this frame (Opcode.renderScene draws them only when false): while the device is lost. */
    public boolean isDeferred() {
        return isDeviceLost();
    }

    /**
     * The drawable model of model modelId (the environment's models, EnvironmentManager.loadModel):
     * the mesh of group modelId, file 0, of the model archive, built as the toolkit benchmark builds
     * its plain model (flags 2048, detail 64, ambient 64, contrast 768); null when the archive holds
     * no such mesh.
     */
    public FrameSequence createModel(int modelId) {
        // Loads file 0 of group modelId from the model archive; a missing mesh makes this return
        // null instead of building anything.
        Model mesh = Model.load(ModelTransform.modelArchive, modelId, 0);
        if (mesh == null) {
            return null;
        }
        return createModel(mesh, 2048, 64, 64, 768);
    }

    /**
     * The environment's three ints that follow its five fog floats (ModelContainer.decodeFog;
     * EnvironmentManager.drawOverlay): the fog colour and range, setFogRange.
     */
    public void drawPoint(int colour, int start, int end, int dummy) {
        // This four-int drawPoint sets the fog and does not draw; the five-int abstract drawPoint
        // above is a separate method. The dummy is ignored.
        setFogRange(colour, start, end);
    }

    /** The environment's five fog values (EnvironmentManager.drawFog): setFogDensity. */
    public void setFog(float a, float b, float c, float d, float e) {
        // The five floats pass to setFogDensity in the same order.
        setFogDensity(a, b, c, d, e);
    }

    /** The extra toolkit line of the debug overlay (GameOverlay): the device vendor. */
    public String getExtraInfo() {
        // Returns getVendor's string unchanged.
        return getVendor();
    }
}
