/*
 * Defines a fixed set of GameMode instances, each holding an integer id and a set of SceneReset
 * flags that callers query with checkFlag, isFlagSet or hasFlag. The class also holds static
 * scene-view state: updateMatrices records the camera, projection and size of the view, and
 * restoreViewport later reapplies the stored target, buffer, clip and viewport to a renderer. The
 * remaining static methods serve other callers: a script op that pops an int and resets the
 * connection, a timer factory with a fallback, and applyDecorations, which animates the wall,
 * decoration, object or ground element on a tile.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;

public class GameMode implements OrdinalProvider {

    /**
     * Holds the id times 1989144419, with int overflow wrapping. The readers multiply by
     * -32961973, and the two constants multiply to 1 modulo 2^32, so the readers get the plain id
     * back; roof, for example, reads back 8.
     */
    final int hash;
    /** Render target and depth buffer of the last scene view; restoreViewport puts them back. */
    static FramebufferTarget viewportTarget;

    static FramebufferTarget viewportBuffer;

    /** Origin and size of the last scene view, read as {@code viewportX * 770776839}, {@code viewportY * -108323033},
     * {@code viewportWidth * -706349177} and {@code viewportHeight * 1699842903}. */
    static int viewportX;

    static int viewportY;

    static int viewportWidth;

    static int viewportHeight;

    /** View and projection matrices of the last scene view, used to pick what lies under the mouse. */
    static Canvas2 viewMatrix;

    static Canvas2 projectionMatrix;

    /** Scratch point of the picking ray, homogeneous (x, y, z, w). */
    static final float[] unprojected = new float[4];
    public static final GameMode groundDecor;
    static final GameMode roof;
    public static final GameMode decor;
    public static final GameMode ground;
    public static final GameMode wall;
    static final GameMode floor;
    /**
     * The SceneReset values given at construction, kept in a HashSet, so a value listed twice is
     * stored once; the id-only constructor leaves it empty.
     */
    final Set flags;
    public static final GameMode stairsUp;

    public static final GameMode none;
    static final GameMode stairsDown;
    public static final GameMode wallDecor;
    static final GameMode roofEdge;

    /**
     * The demo deployment (UrlBuilder's "-demo" host suffix): roofEdge (id 6), the one mode besides
     * ground (the live deployment, no host suffix) with live's flag set alone (FALLBACK); the other
     * modes no name took (floor, groundDecor, roof, stairsDown) carry DEFAULT like the test hosts.
     */
    static final GameMode demo;

    /**
     * Builds a mode from its id and flag list; the name argument is not stored. A null resets
     * array makes the loop throw, and the exception comes out wrapped by ExceptionWrapper.
     */
    GameMode(final String name, final int id, final SceneReset[] resets) {
        try {
            this.flags = new HashSet();
            this.hash = id * 1989144419;
            final SceneReset[] resetList = resets;

            for(int index = 0; index < resetList.length; ++index) {
                SceneReset reset = resetList[index];
                this.flags.add(reset);
            }

        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "xo.<init>(" + ')');
        }
    }

    static {
        none = new GameMode("", 4);
        decor = new GameMode("", 3, new SceneReset[]{SceneReset.DEFAULT});
        floor = new GameMode("", 11, new SceneReset[]{SceneReset.DEFAULT});
        wallDecor =
                new GameMode("", 5, new SceneReset[]{SceneReset.DEFAULT, SceneReset.FALLBACK});
        roof = new GameMode("", 8, new SceneReset[]{SceneReset.DEFAULT, SceneReset.FALLBACK});
        stairsUp =
                new GameMode("", 2, new SceneReset[]{SceneReset.DEFAULT, SceneReset.EMPTY});
        stairsDown =
                new GameMode("", 9, new SceneReset[]{SceneReset.DEFAULT, SceneReset.EMPTY});
        wall =
                new GameMode("", 1, new SceneReset[]{SceneReset.DEFAULT, SceneReset.FALLBACK});
        roofEdge = new GameMode("", 6, new SceneReset[]{SceneReset.FALLBACK});
        // Must follow the roofEdge assignment: static initializers run in text order, so moving
        // this line earlier would leave demo null.
        demo = roofEdge;
        ground = new GameMode("", 0, new SceneReset[]{SceneReset.FALLBACK});
        groundDecor = new GameMode("", 10, new SceneReset[]{SceneReset.DEFAULT});
        values(-82022128);
    }

    /**
     * Returns a new array of the eleven modes on each call, so a caller may change it freely. The
     * order is fixed but is not id order: ground is 0, floor 11, groundDecor 10. allModes, modes
     * and list return the same order.
     */
    public static GameMode[] values(int dummy) {
        try {
            return new GameMode[]{ground, floor, groundDecor, stairsUp, roof, roofEdge, wall, decor, none, wallDecor, stairsDown};
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "xo.z(" + ')');
        }
    }

    /**
     * Id-only form, used by none: flags stays empty, so every flag query on that mode answers
     * false.
     */
    GameMode(final String name, final int id) {
        try {
            this.flags = new HashSet();
            this.hash = 1989144419 * id;

        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "xo.<init>(" + ')');
        }
    }

    public static GameMode[] allModes() {
        return new GameMode[]{ground, floor, groundDecor, stairsUp, roof, roofEdge, wall, decor, none, wallDecor, stairsDown};
    }

    public static GameMode[] modes() {
        return new GameMode[]{ground, floor, groundDecor, stairsUp, roof, roofEdge, wall, decor, none, wallDecor, stairsDown};
    }

    public static GameMode[] list() {
        return new GameMode[]{ground, floor, groundDecor, stairsUp, roof, roofEdge, wall, decor, none, wallDecor, stairsDown};
    }

    static final void resetConnectionFromScript(ScriptFrame frame, byte dummy) {
        try {
            // Pops the top int of the script stack; the scaled counter is lowered by one step
            // before it is read as the index.
            int mode = frame.intStack[(frame.intStackSize -= 1542421643) * -524809437];
            // Only 1 and 2 reach resetConnection; any other value is popped and dropped.
            if (mode >= 1 && mode <= 2) {
                PlayerSync.resetConnection(mode, -1, -1, false, (byte) -122);
            }

        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "xo.aic(" + ')');
        }
    }

    @Override
    public int getSize() {
        // Unscales hash back to the id given to the constructor; getCount and getValueAt return
        // the same value.
        return (-32961973 * this.hash);
    }

    @Override
    public int getCount() {
        return (-32961973 * this.hash);
    }

    @Override
    public int getValueAt(byte dummy) {
        try {
            return this.hash * -32961973;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "xo.i(" + ')');
        }
    }

    /**
     * Membership test on flags; isFlagSet and hasFlag make the same test without the dummy
     * argument or the exception wrapper.
     */
    public boolean checkFlag(SceneReset reset, int dummy) {
        try {
            return this.flags.contains(reset);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "xo.t(" + ')');
        }
    }

    public boolean isFlagSet(SceneReset reset) {
        return this.flags.contains(reset);
    }

    public boolean hasFlag(SceneReset reset) {
        return this.flags.contains(reset);
    }

    static void restoreViewport(BaseRenderer renderer, int dummy) {
        try {
            // Nothing is restored until a target has been stored; viewportBuffer and the rectangle
            // are not checked.
            if(null == GameMode.viewportTarget) {
                return;
            }

            renderer.setTarget(GameMode.viewportTarget);
            renderer.setBuffer(GameMode.viewportBuffer);
            // setClip takes corner coordinates while setViewport takes a size. With x 10, y 20,
            // width 100 and height 50, the clip is (10, 20, 110, 70) and the viewport (10, 20,
            // 100, 50).
            renderer.setClip(770776839 * GameMode.viewportX, GameMode.viewportY * -108323033, GameMode.viewportX * 770776839 + -706349177 * GameMode.viewportWidth,
                    GameMode.viewportY * -108323033 + 1699842903 * GameMode.viewportHeight);
            renderer.setViewport(770776839 * GameMode.viewportX, GameMode.viewportY * -108323033, -706349177 * GameMode.viewportWidth, GameMode.viewportHeight * 1699842903);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "xo.v(" + ')');
        }
    }

    /**
     * Keeps the view and projection of the scene view just set up (Opcode's scene draw calls it
     * right after the camera and projection go to the toolkit), for the mouse picking of
     * GameOverlay.addSceneMenuOptions. The width and height are stored scaled (the inverses of
     * the reads -706349177 and 1699842903).
     */
    static void updateMatrices(Matrix camera, Canvas2 projection, int width, int height, int dummy) {
        // Both matrices are created on the first call and the same objects are reused by every
        // later call.
        if (viewMatrix == null) {
            viewMatrix = new Canvas2();
        }
        viewMatrix.setFrom(camera);
        if (projectionMatrix == null) {
            projectionMatrix = new Canvas2();
        }
        projectionMatrix.copyFrom(projection);
        // Only width and height are written here; viewportX, viewportY and the two framebuffer
        // fields keep whatever was last stored in them.
        viewportWidth = width * -600170953;
        viewportHeight = height * -1095724953;
    }

    /** The form ScreenFader.refreshRegion calls: restoreViewport (same holder, BaseRenderer and dummy 771877538). */
    static void drawOverlay(BaseRenderer renderer, int dummy) {
        restoreViewport(renderer, dummy);
    }

    public static TimeSource createSurface(byte dummy) {

        try
        {
            // Use the fallback when the preferred timer cannot be created
            try
            {
                // Catching Throwable rather than Exception means an Error raised while SmoothTimer
                // is built also falls back. The outer RuntimeException handler is therefore
                // reached only if FallbackTimer's constructor fails.
                return new SmoothTimer();
            }
            catch (Throwable e)
            {
                return new FallbackTimer();
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "xo.z(" + ')');
        }
    }

    /**
     * Applies an animation to one element on tile (plane, x, y), chosen by type: 0 walls, 1 wall
     * decorations, 2 game objects and 3 ground decorations, while any other type does nothing. An
     * element of the matching entity class is updated in place; any other is passed to
     * PlayerInfo.addSound with its id.
     */
    public static void applyDecorations(int plane, int x, int y, int type, int shape,
                                        int rotation, int animationId, int animationFrame, byte dummy) {
        try {

            // The upper bounds exclude the last column and row: with a size of 104, x runs from 0
            // to 102.
            if(x >= 0 && y >= 0 && x < client.world.getSizeX(1193728265) - 1
                    && y < client.world.getSizeY(2132687113) - 1) {
                if(client.world.getScene((byte) -71) == null) {
                    return;
                }

                if(type == 0) {
                    Interactable primary = (Interactable) client.world.getScene((byte)83).getWall(plane, x, y, -1106253724);
                    Interactable secondary = (Interactable) client.world.getScene((byte) -85).getWallSecondary(plane, x, y, (byte) -21);
                    // Shape 2 skips the primary wall only; the secondary wall below is handled
                    // whatever the shape.
                    if(primary != null && 2 != shape) {
                        if(primary instanceof SceneLoc) {
                            ((SceneLoc)primary).renderState.update(animationId, animationFrame, -1893512136);
                        } else {
                            PlayerInfo.addSound(plane, type, x, y, primary.getId((byte) 0), rotation, shape, animationId, animationFrame, (byte) 0);
                        }
                    }

                    if(secondary != null) {
                        if(secondary instanceof SceneLoc) {
                            ((SceneLoc)secondary).renderState.update(animationId, animationFrame, 1120493584);
                        } else {
                            PlayerInfo.addSound(plane, type, x, y, secondary.getId((byte) 0), rotation, shape, animationId, animationFrame, (byte) 0);
                        }
                    }
                } else if(type == 1) {
                    Interactable decoration = (Interactable) client.world.getScene((byte)89).getWallDecoration(plane, x, y, 25268954);
                    if(null != decoration) {
                        if(decoration instanceof ModelEntity2) {
                            ((ModelEntity2)decoration).context.update(animationId, animationFrame, 1976748431);
                        } else {
                            int objectId = decoration.getId((byte)0);
                            // Wall decoration shapes are sent as shape 4 with an adjusted
                            // rotation. Shapes 4 and 5 keep the rotation, 6 adds 4, and 7 turns it
                            // by two quarters and adds 4, so rotation 3 gives (5 & 3) + 4 = 5.
                            // Shape 8 sends both the 6 and 7 forms, and other shapes send nothing.
                            if(4 == shape || shape == 5) {
                                PlayerInfo.addSound(plane, type, x, y, objectId, rotation, 4, animationId, animationFrame, (byte) 0);
                            } else if(6 == shape) {
                                PlayerInfo.addSound(plane, type, x, y, objectId, 4 + rotation, 4, animationId, animationFrame, (byte) 0);
                            } else if(7 == shape) {
                                PlayerInfo.addSound(plane, type, x, y, objectId, (2 + rotation & 3) + 4, 4, animationId, animationFrame, (byte) 0);
                            } else if(8 == shape) {
                                PlayerInfo.addSound(plane, type, x, y, objectId, 4 + rotation, 4, animationId, animationFrame, (byte) 0);
                                PlayerInfo.addSound(plane, type, x, y, objectId, (2 + rotation & 3) + 4, 4, animationId, animationFrame, (byte) 0);
                            }
                        }
                    }
                } else if(type == 2) {
                    Interactable gameObject = (Interactable) client.world.getScene((byte) -21).getGameObject(plane, x, y, client.objectFilter, -1974492230);
                    if(null != gameObject) {
                        // Shape 11 is sent as 10; the change stays local to this call.
                        if(11 == shape) {
                            shape = 10;
                        }

                        if(gameObject instanceof SceneEntity) {
                            ((SceneEntity)gameObject).model.update(animationId, animationFrame, 1103965367);
                        } else {
                            PlayerInfo.addSound(plane, type, x, y, gameObject.getId((byte) 0), rotation, shape, animationId, animationFrame, (byte) 0);
                        }
                    }
                } else if(3 == type) {
                    Interactable groundDecoration = (Interactable) client.world.getScene((byte)71).getGroundDecoration(plane, x, y, -2106480585);
                    if(null != groundDecoration) {
                        if(groundDecoration instanceof SceneObject) {
                            ((SceneObject)groundDecoration).renderState.update(animationId, animationFrame, -519080235);
                        } else {
                            PlayerInfo.addSound(plane, type, x, y, groundDecoration.getId((byte) 0), rotation, shape, animationId, animationFrame, (byte) 0);
                        }
                    }
                }
            }

        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "xo.jv(" + ')');
        }
    }
}
