package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Context2 {
    /**
     * One flag per registered sprite slot. addSprite clears the slot's flag and buildSpriteMasks
     * sets it after building that sprite's mask, so a mask is built at most once per registration.
     * Allocated only when the constructor is asked for sprites.
     */
    boolean[] visited;
    /**
     * Shift between tile coordinates and world units, set once in the constructor. Shifting a tile
     * coordinate left by it gives world units, and shifting a world position right by it gives the
     * tile, as canRender and addToRender do.
     */
    public final int tileBits;
    final int tileSize;
    /**
     * Scratch array of eight Tile slots handed to collectDecor in addToRender. The count it
     * returns tells setLights how many slots are valid, and the same array is reused for every
     * target.
     */
    final Tile[] models;
    /**
     * Cell window around the focus tile, 1 + 2R on each side, where R is the viewRadius product
     * used throughout. renderView sets a cell false when all four of its corner occlusion results
     * share a set bit, and renderLayers only lets reachable cells become visible.
     */
    boolean[][] reachable;
    /**
     * Drawing backend used for projection, occlusion tests, lights and environments; it is also
     * passed to the updater and to every target's addWallDecor and prepareRender call.
     */
    final BaseRenderer renderer;
    /**
     * Targets drawn after the ground planes in renderLayers: accepted fast-list targets and
     * accepted flagged slow and pending ones, sorted into descending key order by quickSortB. Its
     * 5055 slots are fixed at construction.
     */
    final RenderTarget[] drawListB;
    /**
     * True when the renderer reports at least one light. It turns on light collection in
     * addToRender, the sprite refresh in renderView, and the light reset between renderLayers' two
     * draw phases.
     */
    final boolean animated;
    /**
     * Copied from renderView's cull argument each frame. While it is false, canRender accepts
     * every target and the visibility masks stay all true.
     */
    boolean cullEnabled;
    /**
     * Occlusion state for the scene. renderView enables it, hands it the per-tile arrays and runs
     * update, and renderLayers asks isOccluded for each tile; occluders and regions below refer to
     * this same object.
     */
    public final SceneUpdater updater;

    /** The same occlusion pass, under the name the scene builders register occluders through. */
    public final SceneUpdater occluders;

    /** The same pass, under the name the multi-tile entities ask it by (regions.check). */
    public final SceneUpdater regions;
    /**
     * Set by swapTiles from the plane dimension of the selected tile array, so it gives one plane
     * for the overlay grid. It bounds every plane loop and marks the plane past the top for
     * getTileOrCreate and drawSpriteLayer.
     */
    public int planeCount;
    /**
     * Grid width. The product read from it is the second dimension of every tile and per-tile
     * array, and the clamps use that product minus one as the last column.
     */
    public final int sizeX;
    /**
     * Grid length, the third dimension of the tile arrays; the clamps use it minus one as the last
     * row.
     */
    public final int sizeY;
    /**
     * The grid selected by swapTiles, either baseTiles or overlayTiles, indexed [plane][x][y]. A
     * null entry is a tile nothing has been placed on: getters return null there and placements
     * create it.
     */
    public ScriptFrame2[][][] tiles;
    /**
     * Height layers of the selected grid, swapped together with tiles. Placement methods compare
     * it with overlayLayers to choose render-list head 1 (overlay) or head 0 (base).
     */
    public Rotation[] layers;
    final int regionSize;
    /**
     * Number of sprites registered so far. addSprite writes the new sprite at the slot it reads
     * before advancing the count, and every sprite loop runs up to it.
     */
    int spriteCount;
    /**
     * Single-plane grid drawn in its own pass before the base grid. It is null unless the
     * constructor's withOverlay is set, and renderView skips the overlay pass while it is null.
     */
    public ScriptFrame2[][][] overlayTiles;
    public Rotation[] overlayLayers;
    /**
     * Exclusive clip end on x, clamped to the grid width by renderView; canRender treats tiles at
     * or past it as outside the window.
     */
    int clipEndX;
    /**
     * Per-tile id, written by setTileData as a short and read back unsigned by getSortKey, so
     * values up to 65535 survive; e.g. 40000 is stored as -25536 and reads back as 40000.
     */
    short[][] tileIds;
    /**
     * Maps a sprite seed to a list of every sprite registered with that seed, in registration
     * order. buildModelMap takes the model of each list's first entry, and setGroupTiming walks
     * the whole list.
     */
    HashMap spritesByKey;
    /**
     * Per-tile light byte, read back unsigned by getLevelAt; allocated only with the overlay grid.
     */
    byte[][] lightLevels;
    /**
     * While true, buildSpriteMasks passes each finished mask to its plane's readChunk. It starts
     * true and is static, so it applies to every scene at once.
     */
    public static boolean debugEnabled = true;
    /**
     * Per-tile colour whose top byte setTileData forces to 0xFF. addLocation treats a nonzero top
     * byte as meaning the tile has a colour, and the getters mask that byte off to return 24 bits.
     */
    int[][] tileColors;
    /**
     * Three-float buffer that renderer.project fills; only the third component is kept, as the
     * target's sort key.
     */
    final float[] tmpVec;
    final int maxDeferredA;
    /**
     * Tile column holding the camera, set by renderView. It is the centre of the clip window, a
     * value markBlocked receives, and the centre of the 16-tile box in which canRender refreshes
     * bounds.
     */
    int focusX;
    /**
     * Base grid allocated in the constructor with one plane per level; swapTiles(false) points
     * tiles at it.
     */
    public ScriptFrame2[][][] baseTiles;
    /**
     * Per-tile overlay byte, read back unsigned by getOverlayFlags and getSecondaryFlags;
     * allocated only with the overlay grid.
     */
    byte[][] tileOverlay;
    /**
     * Heads of the fast render list, index 0 for the base grid and 1 for the overlay grid.
     * Placements push at the head through nextInList, so the newest target comes first, and
     * renderLayers sends every accepted fast target to drawListB.
     */
    final RenderTarget[] headsFast;
    /**
     * Heads of the slow list, which takes targets without a stage. renderLayers sends each
     * accepted one to drawListB or to deferredA depending on isFlagged.
     */
    final RenderTarget[] headsSlow;
    final int maxVisible;
    /**
     * Camera x as passed to renderView, before the tile shift. rawY and rawPlane keep camera z and
     * the height in the same way.
     */
    int rawX;
    byte[][] tileFlagsA;
    /**
     * Targets drawn before the ground planes: accepted main-list targets and accepted unflagged
     * slow and pending ones, sorted ascending by quickSortA. Its 10030 slots are fixed at
     * construction.
     */
    final RenderTarget[] deferredA;
    /**
     * Locations added with pending set. They stay off the render lists; renderLayers visits them
     * directly on the base pass, and clearPendingLocations unlinks them and empties the array.
     */
    final TileSelector[] pendingLocs;
    /**
     * Number of targets in drawListB, reset at the start of each renderLayers pass.
     */
    int deferredBCount;
    /**
     * Tile row holding the camera, the z counterpart of focusX.
     */
    int focusY;
    CacheUtil cacheUtil;
    int rawY;
    int rawPlane;
    /**
     * Stepped once at the start of each renderLayers pass.
     */
    int animTimer;
    /**
     * View radius from the constructor. It sets the window size R used by reachable, visibleMask,
     * rowCache and fullVisible, and how far the clip window reaches on each side of the focus.
     */
    int viewRadius;
    /**
     * Number of window rows cut off because the window started before column 0. Visibility loops
     * start at this row, so window row r maps to tile clipStart + r - offset; e.g. focus 10 with
     * radius 25 starts at -15, which becomes 0 with offset 15, and row 15 is then tile 0.
     */
    int clipOffX;
    /**
     * The same cut for the y edge, counted in window columns.
     */
    int clipOffY;
    /**
     * Height layers of the base grid, one per plane. The cull pass uses its top and bottom layers,
     * and object placement and addToRender always read it, whichever grid is selected.
     */
    public Rotation[] baseLayers;
    /**
     * Heads of the main list, which takes staged targets that are not flagged; renderLayers sends
     * each accepted one to deferredA.
     */
    final RenderTarget[] headsMain;
    /**
     * Clip start on y, clamped to 0 by renderView.
     */
    int clipStartY;
    int clipEndY;
    final int maxOverlays;
    /**
     * Number of entries in pendingLocs.
     */
    int pendingLocCount;
    final int maxSprites;
    static final int MAX_DEPTH = 4;
    int deferredACount;
    /**
     * For each plane and tile, up to four sprite references packed as 16-bit fields of one long,
     * lowest field first. addSprite fills the first field that is zero, so zero marks an empty
     * field.
     */
    long[][][] tileSpriteKeys;
    /**
     * Registered sprites by slot, up to 65333; null unless the constructor is asked for sprites.
     */
    TileType[] sprites;
    /**
     * Per-tile shape byte, read back unsigned by getHeightAt; allocated only with the overlay
     * grid.
     */
    byte[][] tileShapes;
    /**
     * Half of tileSize in world units. placeMarker uses it to centre an object on a tile, and the
     * pairing code uses it for footprint offsets.
     */
    final int halfTile;
    /**
     * Maps a sprite seed to the shared model whose current pair and timing new sprites of that
     * seed copy in addSprite. buildModelMap refills it, and the assign methods replace it with the
     * caller's map.
     */
    HashMap modelsByKey;
    /**
     * Render results that prepareRender marked selected, inserted in order by insertSortedChecked.
     * renderView drains and recycles them at the start of each frame unless dedupeOwners is set.
     */
    public SpawnQueue pendingSpawns;
    /**
     * Window of corner points with side 2R + 2, one larger than reachable. renderView writes raw
     * occlusion visibility into it, and renderLayers overwrites it for each plane before
     * markBlocked.
     */
    boolean[][] visibleMask;
    /**
     * Occlusion results of the previous window row, one per corner-point column. renderView writes
     * the current row into it two columns behind the cell it is on, so the two entries above that
     * cell still hold the previous row when the corners are combined.
     */
    final int[] rowCache;
    int clipStartX;
    /**
     * All-true mask built on the first unculled frame and reused afterwards; during such frames it
     * stands in for both reachable and visibleMask.
     */
    boolean[][] fullVisible;
    public static DefinitionCache debugLog;

    /**
     * Reads the MoveStrategy kept in the tile's animation field, the slot that placeWall fills and
     * takeWall clears; null when the tile or the slot is empty.
     */
    public MoveStrategy getWallAt(int plane, int x, int y) {
        ScriptFrame2 tile = tiles[plane][x][y];
        if (tile != null && tile.animation != null)
            return tile.animation;
        return null;
    }

    public void resetRegion(int x, int y) {
        try {
            return;
        } catch (RuntimeException e) {
            // Any runtime exception is rethrown wrapped by ClientError with a short tag for this
            // method; the same wrapper appears in most methods of the class.
            throw ClientError.wrap(e, new StringBuilder().append("sg.z(").append(')').toString());
        }
    }

    public void setListener(WidgetDrawer listener, int plane) {
        try {
            return;
        } catch (RuntimeException e) {
            throw ClientError.wrap(e, new StringBuilder().append("sg.i(").append(')').toString());
        }
    }

    /**
     * Selects the grid that every tile method works on, base or overlay, together with its height
     * layers. Placements read the choice back by comparing layers with overlayLayers, so the grid
     * selected when they run decides which render-list head they push onto.
     */
    public void swapTiles(boolean useOverlay, byte b) {
        try {
            if (useOverlay) {
                tiles = overlayTiles;
                layers = overlayLayers;
            } else {
                tiles = baseTiles;
                layers = baseLayers;
            }
            // planeCount follows the chosen array: one plane with the overlay grid, one per level
            // with the base grid.
            planeCount = tiles.length * -2033567449;
        } catch (RuntimeException e) {
            throw ClientError.wrap(e, new StringBuilder().append("sg.t(").append(')').toString());
        }
    }

    /**
     * Finds the first selector in the tile's payload list that the filter accepts (a null filter
     * accepts all) and whose minimum corner is this tile, so a multi-tile location is found only
     * from its anchor tile. That selector is unlinked from every tile it covers and from the
     * render lists, then returned; the result is null when nothing matches.
     */
    public TileSelector removeLocationAt(int plane, int x, int y, ActionFilter filter) {
        ScriptFrame2 tile = tiles[plane][x][y];
        if (null == tile)
            return null;
        for (PooledNode node = tile.payloadList; null != node; node = node.next) {
            TileSelector sel = node.payload;
            if ((filter == null || filter.isValidFor(sel, -1203681)) && sel.minX == x && sel.minY == y) {
                unlinkLocationA(sel, false, -689238803);
                return sel;
            }
        }
        return null;
    }

    /**
     * Moves the tile stack at (x, y) down one plane, as markBridge asks: planes 1 to 3 become
     * planes 0 to 2, plane 3 is emptied, and the old ground tile hangs under the new plane 0
     * through next. The shift assumes the grid has at least four planes.
     */
    public void shiftTileStack(int x, int y, int c) {
        try {
            // Kept so it can be linked below the new plane 0 after the move.
            ScriptFrame2 tile = tiles[0][x][y];
            for (int lvl = 0; lvl < 3; lvl++) {
                // Each slot takes the tile from the plane above, which may be null.
                ScriptFrame2 tile2 = tiles[lvl][x][y] = tiles[1 + lvl][x][y];
                if (null != tile2) {
                    for (PooledNode node = tile2.payloadList; null != node; node = node.next) {
                        TileSelector sel = node.payload;
                        // Only selectors anchored at this tile are lowered. A multi-tile selector
                        // sits in the list of every tile it covers, and lowering it from each of
                        // them would move it down several planes.
                        if (sel.minX == x && y == sel.minY)
                            sel.plane--;
                    }
                    // Every single-tile slot moves down together with its tile.
                    if (tile2.animation != null)
                        tile2.animation.plane--;
                    if (tile2.primaryMaterial != null)
                        tile2.primaryMaterial.plane--;
                    if (tile2.secondaryMaterial != null)
                        tile2.secondaryMaterial.plane--;
                    if (null != tile2.primaryModel)
                        tile2.primaryModel.plane--;
                    if (tile2.secondaryModel != null)
                        tile2.secondaryModel.plane--;
                }
            }
            // When nothing came down from plane 1, an empty ground tile is made to carry the link.
            // Its layer of 1 lets renderLayers' downward scan match it for plane 1.
            if (null == tiles[0][x][y]) {
                tiles[0][x][y] = new ScriptFrame2(0);
                tiles[0][x][y].layer = 1;
            }
            // The old ground tile is now reachable only through next. getTileOrCreate and
            // ensureTileStack test this link to know that the stack was shifted.
            tiles[0][x][y].next = tile;
            // Its content now lives one plane lower.
            tiles[3][x][y] = null;
        } catch (RuntimeException e) {
            throw ClientError.wrap(e, new StringBuilder().append("sg.f(").append(')').toString());
        }
    }

    /**
     * Returns the tile at (lvl, x, y), first creating it and every missing tile below it. On a
     * shifted stack (the ground tile has next), a missing tile at the top plane or above is
     * refused with null because the shift emptied that plane, and every placement then skips its
     * work. E.g. with four planes on a shifted stack, lvl 3 gives null, while lvl 2 creates the
     * missing tiles from plane 2 down to plane 0.
     */
    ScriptFrame2 getTileOrCreate(int lvl, int x, int y, short s) {
        try {
            if (null == tiles[lvl][x][y]) {
                if ((null != tiles[0][x][y] && tiles[0][x][y].next != null) && lvl >= -726686057 * planeCount - 1)
                    return null;
                ensureTileStack(lvl, x, y, 768338343);
            }
            return tiles[lvl][x][y];
        } catch (RuntimeException e) {
            throw ClientError.wrap(e, new StringBuilder().append("sg.g(").append(')').toString());
        }
    }

    /**
     * Overlay byte of the tile as unsigned 0 to 255, or 0 when there is no overlay data.
     */
    public int getOverlayFlags(int x, int y) {
        return (tileOverlay != null ? tileOverlay[x][y] & 255 : 0);
    }

    /**
     * Creates every missing tile from lvl down to plane 0, so a created tile never sits over a
     * gap; existing tiles are left alone. On a shifted stack each created tile's layer is
     * incremented once, to match the tiles that were moved down.
     */
    public void ensureTileStack(int lvl, int x, int y, int flags) {
        try {
            boolean hasNext = (tiles[0][x][y] != null && null != tiles[0][x][y].next);
            for (int p = lvl; p >= 0; p--) {
                if (null == tiles[p][x][y]) {
                    ScriptFrame2 tile = tiles[p][x][y] = new ScriptFrame2(p);
                    if (hasNext)
                        tile.layer++;
                }
            }
        } catch (RuntimeException e) {
            throw ClientError.wrap(e, new StringBuilder().append("sg.m(").append(')').toString());
        }
    }

    /**
     * Replaces the seed-to-model map that addSprite reads. The caller's map object itself is kept,
     * so later changes made to it are seen here.
     */
    public void setCacheMap(HashMap map) {
        modelsByKey = map;
    }

    /**
     * Drops the top byte that setTileData forces to 0xFF and returns the 24 low bits; e.g. a
     * stored 0xFF336699 reads as 0x336699. Returns 0 when there is no overlay data.
     */
    public int getColorAt(int x, int y) {
        return ((null != tileColors ? tileColors[x][y] & 16777215 : 0));
    }

    /**
     * Same read as getColorAt, wrapped for error reporting; addToRender uses it for the
     * environment key.
     */
    public int getColorAtByte(int x, int y, byte b) {
        try {
            return ((null != tileColors ? tileColors[x][y] & 16777215 : 0));
        } catch (RuntimeException e) {
            throw ClientError.wrap(e, new StringBuilder().append("sg.d(").append(')').toString());
        }
    }

    /**
     * Sorts arr[lo..hi] in place by ascending sort key. The middle element is swapped to hi as the
     * pivot, smaller keys are moved to the front, the pivot is placed between the two parts, and
     * both parts recurse. E.g. for keys 4, 9, 2 the pivot 9 goes last, 4 and 2 stay to its left,
     * and sorting those two gives 2, 4, 9.
     */
    void quickSortA(RenderTarget[] arr, int lo, int hi) {
        if (lo < hi) {
            int mid = (hi + lo) / 2;
            int store = lo;
            RenderTarget pivot = arr[mid];
            arr[mid] = arr[hi];
            arr[hi] = pivot;
            int pivotKey = pivot.sortKey * 1041366489;
            for (int k = lo; k < hi; k++) {
                // Adding k & 1 to the pivot key sends an equal key left at odd positions and right
                // at even ones, which splits runs of equal keys between the two sides.
                if (arr[k].sortKey * 1041366489 < (k & 1) + pivotKey) {
                    RenderTarget tmp = arr[k];
                    arr[k] = arr[store];
                    arr[store++] = tmp;
                }
            }
            arr[hi] = arr[store];
            arr[store] = pivot;
            quickSortA(arr, lo, store - 1);
            quickSortA(arr, store + 1, hi);
        }
    }

    /**
     * Light level of the tile as unsigned 0 to 255, or 0 without overlay data; e.g. 200, stored as
     * the byte -56, reads back as 200.
     */
    public int getLevelAt(int x, int y, int c) {
        try {
            return (lightLevels != null ? lightLevels[x][y] & 255 : 0);
        } catch (RuntimeException e) {
            throw ClientError.wrap(e, new StringBuilder().append("sg.o(").append(')').toString());
        }
    }

    /**
     * Removes a selector from every tile of its footprint: each tile's payload list is searched,
     * and the matching node is spliced out and released. Unless keep is set, the selector is then
     * also taken off the render lists.
     */
    void unlinkLocation(TileSelector sel, boolean keep) {
        // The footprint is clamped to the grid, so a selector that reaches past the edge is
        // searched for only in tiles that exist.
        int minX = Math.min(-864485111 * sizeX - 1, Math.max(0, sel.minX));
        int maxX = Math.min(sizeX * -864485111 - 1, Math.max(0, sel.maxX));
        int minY = Math.min(1261297955 * sizeY - 1, Math.max(0, sel.minY));
        int maxY = Math.min(sizeY * 1261297955 - 1, Math.max(0, sel.maxY));
        for (int x = minX; x <= maxX; x++) {
            for (int y = minY; y <= maxY; y++) {
                ScriptFrame2 tile = tiles[sel.plane][x][y];
                if (tile != null) {
                    PooledNode node = tile.payloadList;
                    PooledNode prev = null;
                    for (; null != node; node = node.next) {
                        // At most the first matching node in each tile is removed.
                        if (sel == node.payload) {
                            // When the match is the first node, the tile's payloadList itself has
                            // to be rewritten.
                            if (prev != null)
                                prev.next = node.next;
                            else
                                tile.payloadList = node.next;
                            // The node goes back through releaseChecked, the counterpart of
                            // PooledNode.obtain in addLocation, and is not touched after this.
                            node.releaseChecked((byte) -115);
                            break;
                        }
                        prev = node;
                    }
                }
            }
        }
        // keep is set for pending locations, which are never linked into a render list.
        if (!keep)
            removeFromList(sel, -809263831);
    }

    public void registerListener(WidgetDrawer listener) {
    }

    /**
     * Writes one tile's overlay data, writing each array only if it exists. The colour gets a 0xFF
     * top byte, which addLocation reads as "coloured" and the getters mask off; the other values
     * are truncated to a short or a byte and read back unsigned, so bytes hold 0 to 255 and the id
     * holds 0 to 65535.
     */
    public void setTileData(int x, int y, int color, int id, int shape, int light, int overlay, int flags, byte b) {
        try {
            if (tileColors != null)
                tileColors[x][y] = 0xFF000000 | color;
            if (tileIds != null)
                tileIds[x][y] = (short) id;
            if (null != tileShapes)
                tileShapes[x][y] = (byte) shape;
            if (null != lightLevels)
                lightLevels[x][y] = (byte) light;
            if (null != tileOverlay)
                tileOverlay[x][y] = (byte) overlay;
            if (tileFlagsA != null)
                tileFlagsA[x][y] = (byte) flags;
        } catch (RuntimeException e) {
            throw ClientError.wrap(e, new StringBuilder().append("sg.q(").append(')').toString());
        }
    }

    /**
     * Draws one frame of the scene around the camera. It derives the focus tile and the clip
     * window, builds the reachable and visible masks from occlusion tests (or uses all-true masks
     * without culling), prepares the updater, clears last frame's render results and refreshes
     * sprites. It then calls renderLayers for the overlay grid and for the base grid, in that
     * order, and restores the caller's masks at the end when culling was off.
     */
    public void renderView(int plane, int cameraX, int cameraY, int cameraZ, byte[][][] planeMarks,
            int[] colors, int[] ids, int[] shapes, int[] lights,
            int[] overlays, int cutoffPlane, byte hiddenMark,
            int extra, int extraFlags, boolean force, boolean cull, int drawFlags, boolean useUpdater) {
        // The updater starts each frame enabled and is switched off below unless culling is on and
        // useUpdater is set.
        updater.enabled = true;
        cullEnabled = cull;
        // Focus tile from camera x and z shifted down by the tile shift; cameraY is the height and
        // is only kept raw.
        focusX = (cameraX >> tileBits * -1043934057) * -1866742933;
        focusY = 1849724339 * (cameraZ >> tileBits * -1043934057);
        rawX = -705709681 * cameraX;
        rawY = cameraZ * -1480146851;
        rawPlane = cameraY * -643269921;
        // The window reaches R tiles on each side of the focus. Where it starts before 0, the
        // start is clamped and the amount cut is kept in clipOff; e.g. focus 10 with radius 25
        // starts at -15, which becomes 0 with an offset of 15.
        clipStartX = focusX * -131033855 - 868023361 * viewRadius;
        if (clipStartX * 577000003 < 0) {
            clipOffX = -(clipStartX * 819052547);
            clipStartX = 0;
        } else
            clipOffX = 0;
        clipStartY = 1384187761 * focusY - -1433413623 * viewRadius;
        if (clipStartY * -1974632021 < 0) {
            clipOffY = -(clipStartY * -1390700247);
            clipStartY = 0;
        } else
            clipOffY = 0;
        // The end edges are exclusive and clamped to the grid size; e.g. focus 120 with radius 25
        // on a 128-wide grid ends at 128, not 145.
        clipEndX = focusX * -1922273149 + -1782020541 * viewRadius;
        if (560218177 * clipEndX > -864485111 * sizeX)
            clipEndX = sizeX * -109113655;
        clipEndY = -81584109 * viewRadius + focusY * -210076405;
        if (-351294639 * clipEndY > 1261297955 * sizeY)
            clipEndY = sizeY * -2064465869;
        // Saved because the unculled branch puts fullVisible in place of both, and the originals
        // have to be restored after drawing.
        boolean[][] savedReachable = reachable;
        boolean[][] savedVisible = visibleMask;
        if (cullEnabled) {
            // Walks the window of corner points, 2R + 2 on each side, whose tile coordinates start
            // at focus - R.
            for (int row = 0; row < viewRadius * 1051121411 + 1051121411 * viewRadius + 2; row++) {
                int prev = 0;
                int cur = 0;
                for (int col = 0; col < 1051121411 * viewRadius + viewRadius * 1051121411 + 2; col++) {
                    // The row cache is written two columns behind, so rowCache[col - 1] and
                    // rowCache[col] still hold the previous row when this cell's corners are
                    // combined below.
                    if (col > 1)
                        rowCache[col - 2] = prev;
                    prev = cur;
                    // The window row gives tile x and the column gives tile y.
                    int tileX = row + (-623554237 * focusX - 1051121411 * viewRadius);
                    int tileY = focusY * 1206708603 - viewRadius * 1051121411 + col;
                    if (tileX >= 0 && tileY >= 0 && tileX < sizeX * -864485111 && tileY < sizeY * 1261297955) {
                        int worldX = tileX << -1043934057 * tileBits;
                        int worldZ = tileY << -1043934057 * tileBits;
                        // The tested span runs from the highest layer's height minus a margin to
                        // the lowest layer's height plus one tile and the same margin. The margin
                        // is 1000 shifted by the tile shift minus 7, e.g. 1000 at shift 7 and 4000
                        // at shift 9.
                        int top = (baseLayers[baseLayers.length - 1].getCell(tileX, tileY, 1765837925) - (1000 << -1043934057 * tileBits - 7));
                        // With an overlay grid, its single layer gives the bottom of the span
                        // instead of base plane 0.
                        int bottom = (null != overlayLayers ? overlayLayers[0].getCell(tileX, tileY, 1822429396) + 887285053 * tileSize :
                                baseLayers[0].getCell(tileX, tileY, 1806288496) + 887285053 * tileSize) + (1000 << -1043934057 * tileBits - 7);
                        // A result of 0 counts the point as visible.
                        cur = renderer.occlusionTest(worldX, top, worldZ, worldX, bottom, worldZ);
                        visibleMask[row][col] = cur == 0;
                    } else {
                        // Points outside the grid get -1, every bit set, so they never keep a cell
                        // reachable on their own.
                        cur = -1;
                        visibleMask[row][col] = false;
                    }
                    // Cell (row - 1, col - 1) is dropped only when its four corner results share a
                    // set bit. E.g. 0b0110, 0b0100, 0b1100 and 0b0101 AND to 0b0100, so that cell
                    // is dropped, while any corner result of 0 keeps the cell.
                    if (row > 0 && col > 0) {
                        int corners = rowCache[col - 1] & rowCache[col] & prev & cur;
                        reachable[row - 1][col - 1] = (corners == 0);
                    }
                }
                // The row's last two results are stored here because the trailing write never
                // reaches them.
                rowCache[1051121411 * viewRadius + viewRadius * 1051121411] = prev;
                rowCache[1051121411 * viewRadius + 1051121411 * viewRadius + 1] = cur;
            }
            // With useUpdater, the updater takes this frame's per-tile arrays and is run against
            // the renderer before drawing; otherwise it is disabled for the frame.
            if (!useUpdater)
                updater.enabled = false;
            else {
                updater.tileColors = colors;
                updater.tileIds = ids;
                updater.tileShapes = shapes;
                updater.lightLevels = lights;
                updater.tileOverlay = overlays;
                updater.update(renderer, cutoffPlane);
            }
        } else {
            // Built once with side 2R + 2 and reused; it is refilled with true every unculled
            // frame.
            if (null == fullVisible)
                fullVisible = new boolean[2 + (1051121411 * viewRadius + viewRadius * 1051121411)][1051121411 * viewRadius + 1051121411 * viewRadius + 2];
            for (int row = 0; row < fullVisible.length; row++) {
                for (int col = 0; col < fullVisible[0].length; col++)
                    fullVisible[row][col] = true;
            }
            // Both masks point at the same all-true array and the clip window becomes the whole
            // grid, so every cell is reachable and visible and canRender accepts every target.
            visibleMask = fullVisible;
            reachable = fullVisible;
            clipStartX = 0;
            clipStartY = 0;
            clipEndX = -109113655 * sizeX;
            clipEndY = -2064465869 * sizeY;
            updater.enabled = false;
        }
        // Scene hooks run after the masks are ready and before anything is drawn.
        LocDefinition.notifyHooks(this, renderer, (byte) 30);
        // Render results left from the previous frame are dropped and their buffers recycled,
        // unless the queue was created with dedupeOwners.
        if (!pendingSpawns.dedupeOwners) {
            Iterator iterator = pendingSpawns.entries.iterator();
            while (iterator.hasNext()) {
                Result result = (Result) iterator.next();
                iterator.remove();
                SyncedListenerPair.recycleBuffer(result, (byte) -75);
            }
        }
        // Sprite models are refreshed for the requested plane only when lighting is active.
        if (animated) {
            for (int i = 0; i < 1737478667 * spriteCount; i++)
                sprites[i].refresh(plane, force, 1280176692);
        }
        // The overlay grid is drawn first, under its own pushed environment. Swapping back to the
        // base grid afterwards matters because later placements and the base pass both follow the
        // selected grid.
        if (overlayTiles != null) {
            swapTiles(true, (byte) -78);
            renderer.pushEnvironment(-1, new IndexKey(1583160, 40, 127, 63, 0, 0, 0));
            renderLayers(true, planeMarks, cutoffPlane, hiddenMark, drawFlags);
            renderer.popEnvironment();
            swapTiles(false, (byte) -3);
        }
        renderLayers(false, planeMarks, cutoffPlane, hiddenMark, drawFlags);
        // Puts the caller's arrays back after the unculled branch replaced them.
        if (!cullEnabled) {
            reachable = savedReachable;
            visibleMask = savedVisible;
        }
    }

    /**
     * Builds, once per registered sprite, a square mask over the tiles its model reaches and,
     * while debugEnabled is set, passes it to the sprite's plane layer through readChunk. Each
     * covered tile gets 1, or a value from 2 to 5 when the tile holds an anchored location with a
     * nonzero mode and the sprite's run continues on only one side of it. Rows and columns off the
     * grid are skipped, and the mask index is moved past them.
     */
    public void buildSpriteMasks(byte b) {
        try {
            for (int i = 0; i < spriteCount * 1737478667; i++) {
                if (!visited[i]) {
                    TileType spr = sprites[i];
                    Tile model = spr.model;
                    // The sprite's plane, used both for the location lookups and for choosing the
                    // layer that receives the mask.
                    int base = spr.flags * -946804547;
                    // span is the model's reach minus half a tile, and size is the number of tiles
                    // across; e.g. span 384 at shift 7 gives 768 >> 7 = 6, plus 1 = 7.
                    int span = model.getCapacity(-443563189) - halfTile * 992252811;
                    int size = (2 * span >> tileBits * -1043934057) + 1;
                    int idx = 0;
                    int[] mask = new int[size * size];
                    // First column of the footprint (from the model's x), then the first and last
                    // rows (from its z), all in tiles.
                    int minY = model.getX((byte) -9) - span >> tileBits * -1043934057;
                    int lo = model.getZ(2097749810) - span >> -1043934057 * tileBits;
                    int hi = model.getZ(2056451154) + span >> -1043934057 * tileBits;
                    // Rows before 0 are skipped, and idx moves ahead by the same number of rows so
                    // that segments and mask rows stay aligned.
                    if (lo < 0) {
                        idx -= lo;
                        lo = 0;
                    }
                    if (hi >= sizeY * 1261297955)
                        hi = 1261297955 * sizeY - 1;
                    // One segment per row: the bits above the low byte give the run's start column
                    // within the footprint, and the low byte gives its length; e.g. 0x0203 covers
                    // columns +2 to +4.
                    for (int gx = lo; gx <= hi; gx++) {
                        short seg = spr.segments[idx];
                        // Mask index of the run's first cell: row idx times size, plus the run's
                        // start column.
                        int mi = (seg >>> 8) + size * idx;
                        int start = (seg >>> 8) + minY;
                        int end = start + (seg & 255) - 1;
                        // Columns before 0 are skipped by moving the mask index ahead.
                        if (start < 0) {
                            mi -= start;
                            start = 0;
                        }
                        if (end >= -864485111 * sizeX)
                            end = -864485111 * sizeX - 1;
                        for (int gy = start; gy <= end; gy++) {
                            int val = 1;
                            // The lookup's x is the column (gy) and its y is the row (gx).
                            TileSelector sel = getLocationAt(base, gy, gx, null, -1697742875);
                            // With no location, or with mode 0, the cell stays 1.
                            if (sel != null && 0 != sel.mode) {
                                if (sel.mode == 1) {
                                    // For mode 1, left means the run continues toward lower
                                    // columns and right toward higher ones. At the ends of the
                                    // run, the next row's segment is checked for the lower side
                                    // and the previous row's segment for the higher side, using a
                                    // strict inside test.
                                    boolean left = gy - 1 >= start;
                                    boolean right = gy + 1 <= end;
                                    if (!left && 1 + gx <= hi) {
                                        short neighbour = spr.segments[idx + 1];
                                        int off = (neighbour >>> 8) + minY;
                                        left = (gy > off && gy < off + (neighbour & 255));
                                    }
                                    if (!right && gx - 1 >= lo) {
                                        short neighbour = spr.segments[idx - 1];
                                        int off = (neighbour >>> 8) + minY;
                                        right = (gy > off && gy < off + (neighbour & 255));
                                    }
                                    // A run continued only on the lower side gives 4 and only on
                                    // the higher side gives 2; both sides or neither leaves 1.
                                    if (left && !right)
                                        val = 4;
                                    else if (right && !left)
                                        val = 2;
                                } else {
                                    // Other modes check the rows the other way round: the previous
                                    // row for the lower side and the next row for the higher side.
                                    boolean left = gy - 1 >= start;
                                    boolean right = 1 + gy <= end;
                                    if (!left && gx - 1 >= lo) {
                                        short neighbour = spr.segments[idx - 1];
                                        int off = minY + (neighbour >>> 8);
                                        left = (gy > off && gy < off + (neighbour & 255));
                                    }
                                    if (!right && gx + 1 <= hi) {
                                        short neighbour = spr.segments[1 + idx];
                                        int off = minY + (neighbour >>> 8);
                                        right = (gy > off && gy < off + (neighbour & 255));
                                    }
                                    // Lower side only gives 3, higher side only gives 5.
                                    if (left && !right)
                                        val = 3;
                                    else if (right && !left)
                                        val = 5;
                                }
                            }
                            mask[mi++] = val;
                        }
                        idx++;
                    }
                    // Set whether or not the mask is passed on, so the sprite is never scanned
                    // again.
                    visited[i] = true;
                    if (debugEnabled)
                        layers[base].readChunk(model, mask);
                }
            }
        } catch (RuntimeException e) {
            throw ClientError.wrap(e, new StringBuilder().append("sg.bt(").append(')').toString());
        }
    }

    /**
     * Stores a and b as the tile's primary and secondary entity, creating the tile and the planes
     * below it if needed. Each is pushed onto a render list of the selected grid: staged and
     * flagged targets go to the fast list, other staged ones to the main list, and unstaged ones
     * to the slow list. a must be non-null and b may be null; nothing happens when getTileOrCreate
     * refuses the top plane of a shifted stack.
     */
    public void placeEntityPair(int plane, int x, int y, Animator2 a, Animator2 b, byte c) {
        try {
            ScriptFrame2 tile = getTileOrCreate(plane, x, y, (short) 255);
            if (tile != null) {
                tile.primaryMaterial = a;
                tile.secondaryMaterial = b;
                // List head 1 while the overlay grid is selected, 0 otherwise; removeFromList
                // searches both.
                int idx = layers == overlayLayers ? 1 : 0;
                if (a.hasStage(-1762318647)) {
                    if (a.isFlagged(569832331)) {
                        // Pushed at the head, so the newest target is visited first.
                        a.nextInList = headsFast[idx];
                        headsFast[idx] = a;
                    } else {
                        a.nextInList = headsMain[idx];
                        headsMain[idx] = a;
                    }
                } else {
                    a.nextInList = headsSlow[idx];
                    headsSlow[idx] = a;
                }
                if (null != b) {
                    if (b.hasStage(-1917126051)) {
                        if (b.isFlagged(-994256492)) {
                            b.nextInList = headsFast[idx];
                            headsFast[idx] = b;
                        } else {
                            b.nextInList = headsMain[idx];
                            headsMain[idx] = b;
                        }
                    } else {
                        b.nextInList = headsSlow[idx];
                        headsSlow[idx] = b;
                    }
                }
            }
        } catch (RuntimeException e) {
            throw ClientError.wrap(e, new StringBuilder().append("sg.p(").append(')').toString());
        }
    }

    /**
     * Same placement rule as placeEntityPair, applied to the tile's primary and secondary model
     * slots; a must be non-null and b may be null.
     */
    public void placeObjectPair(int plane, int x, int y, AbstractTile a, AbstractTile b, int c) {
        try {
            ScriptFrame2 tile = getTileOrCreate(plane, x, y, (short) 255);
            if (null != tile) {
                tile.primaryModel = a;
                tile.secondaryModel = b;
                int idx = overlayLayers == layers ? 1 : 0;
                if (a.hasStage(-971011077)) {
                    if (a.isFlagged(1129558421)) {
                        a.nextInList = headsFast[idx];
                        headsFast[idx] = a;
                    } else {
                        a.nextInList = headsMain[idx];
                        headsMain[idx] = a;
                    }
                } else {
                    a.nextInList = headsSlow[idx];
                    headsSlow[idx] = a;
                }
                if (b != null) {
                    if (b.hasStage(1959397451)) {
                        if (b.isFlagged(946605203)) {
                            b.nextInList = headsFast[idx];
                            headsFast[idx] = b;
                        } else {
                            b.nextInList = headsMain[idx];
                            headsMain[idx] = b;
                        }
                    } else {
                        b.nextInList = headsSlow[idx];
                        headsSlow[idx] = b;
                    }
                }
            }
        } catch (RuntimeException e) {
            throw ClientError.wrap(e, new StringBuilder().append("sg.v(").append(')').toString());
        }
    }

    /**
     * Reads the secondary entity slot without changing it; null for a missing tile.
     */
    public Animator2 getEntityB(int plane, int x, int y) {
        ScriptFrame2 tile = tiles[plane][x][y];
        if (null == tile)
            return null;
        return tile.secondaryMaterial;
    }

    /**
     * Scales the offsets of both models on the tile by factor / (16 << (shift - 7)) in integer
     * arithmetic and truncates the result to a short. E.g. at shift 7 the divisor is 16, so factor
     * 8 turns an offset of 32 into 16. Missing models are skipped.
     */
    public void scaleObjectSize(int plane, int x, int y, int factor, int c) {
        try {
            ScriptFrame2 tile = tiles[plane][x][y];
            if (null == tile)
                return;
            AbstractTile primary = tile.primaryModel;
            AbstractTile secondary = tile.secondaryModel;
            if (primary != null) {
                primary.offsetX = (short) (factor * primary.offsetX / (16 << tileBits * -1043934057 - 7));
                primary.offsetY = (short) (primary.offsetY * factor / (16 << tileBits * -1043934057 - 7));
            }
            if (null != secondary) {
                secondary.offsetX = (short) (secondary.offsetX * factor / (16 << tileBits * -1043934057 - 7));
                secondary.offsetY = (short) (secondary.offsetY * factor / (16 << tileBits * -1043934057 - 7));
            }
        } catch (RuntimeException e) {
            throw ClientError.wrap(e, new StringBuilder().append("sg.h(").append(')').toString());
        }
    }

    /**
     * Rebuilds modelsByKey from the sprite groups, mapping each seed to the model of the first
     * sprite registered with it. The map returned is this scene's own field, cleared first, so its
     * earlier contents are lost. Each group list is non-empty because addSprite adds a sprite to a
     * list as soon as it creates it.
     */
    public HashMap buildModelMap() {
        modelsByKey.clear();
        for (Map.Entry entry : (Set<Map.Entry>) spritesByKey.entrySet())
            modelsByKey.put(entry.getKey(), ((TileType) ((List) entry.getValue()).get(0)).model);
        return modelsByKey;
    }

    /**
     * Same as placeObjectPair, without the error wrapper.
     */
    public void placeObjectPairA(int plane, int x, int y, AbstractTile a, AbstractTile b) {
        ScriptFrame2 tile = getTileOrCreate(plane, x, y, (short) 255);
        if (null != tile) {
            tile.primaryModel = a;
            tile.secondaryModel = b;
            int idx = overlayLayers == layers ? 1 : 0;
            if (a.hasStage(-1697845055)) {
                if (a.isFlagged(1640698604)) {
                    a.nextInList = headsFast[idx];
                    headsFast[idx] = a;
                } else {
                    a.nextInList = headsMain[idx];
                    headsMain[idx] = a;
                }
            } else {
                a.nextInList = headsSlow[idx];
                headsSlow[idx] = a;
            }
            if (b != null) {
                if (b.hasStage(1624810902)) {
                    if (b.isFlagged(1106397035)) {
                        b.nextInList = headsFast[idx];
                        headsFast[idx] = b;
                    } else {
                        b.nextInList = headsMain[idx];
                        headsMain[idx] = b;
                    }
                } else {
                    b.nextInList = headsSlow[idx];
                    headsSlow[idx] = b;
                }
            }
        }
    }

    /**
     * Unlinks the tile's secondary entity from the render lists, clears the slot and returns the
     * entity. removeFromList ignores null, so an empty slot simply gives null.
     */
    public Animator2 takeEntityA(int plane, int x, int y, byte b) {
        try {
            ScriptFrame2 tile = tiles[plane][x][y];
            if (null != tile) {
                removeFromList(tile.secondaryMaterial, -809263831);
                if (null != tile.secondaryMaterial) {
                    Animator2 result = tile.secondaryMaterial;
                    tile.secondaryMaterial = null;
                    return result;
                }
            }
            return null;
        } catch (RuntimeException e) {
            throw ClientError.wrap(e, new StringBuilder().append("sg.a(").append(')').toString());
        }
    }

    /**
     * Takes the primary model in the same way: unlinked from the lists, slot cleared, model
     * returned.
     */
    public AbstractTile takeObjectF(int plane, int x, int y, byte b) {
        try {
            ScriptFrame2 tile = tiles[plane][x][y];
            if (null != tile) {
                removeFromList(tile.primaryModel, -809263831);
                if (tile.primaryModel != null) {
                    AbstractTile result = tile.primaryModel;
                    tile.primaryModel = null;
                    return result;
                }
            }
            return null;
        } catch (RuntimeException e) {
            throw ClientError.wrap(e, new StringBuilder().append("sg.u(").append(')').toString());
        }
    }

    /**
     * Takes the primary entity: unlinked, slot cleared, entity returned; null when the tile or the
     * slot is empty.
     */
    public Animator2 takeEntityT(int plane, int x, int y) {
        ScriptFrame2 tile = tiles[plane][x][y];
        if (tile != null) {
            removeFromList(tile.primaryMaterial, -809263831);
            if (null != tile.primaryMaterial) {
                Animator2 result = tile.primaryMaterial;
                tile.primaryMaterial = null;
                return result;
            }
        }
        return null;
    }

    /**
     * Takes the tile's MoveStrategy out of its animation slot after unlinking it from the render
     * lists.
     */
    public MoveStrategy takeWall(int plane, int x, int y, int c) {
        try {
            ScriptFrame2 tile = tiles[plane][x][y];
            if (tile == null)
                return null;
            removeFromList(tile.animation, -809263831);
            if (null != tile.animation) {
                MoveStrategy result = tile.animation;
                tile.animation = null;
                return result;
            }
            return null;
        } catch (RuntimeException e) {
            throw ClientError.wrap(e, new StringBuilder().append("sg.as(").append(')').toString());
        }
    }

    /**
     * Takes the tile's transform slot, the one placeMarker fills. Unlike the other take methods it
     * clears the slot before unlinking, and it may return null.
     */
    public AbstractOverlayTile takeObjectM(int plane, int x, int y, int c) {
        try {
            ScriptFrame2 tile = tiles[plane][x][y];
            if (null == tile)
                return null;
            AbstractOverlayTile result = tile.transform;
            tile.transform = null;
            removeFromList(result, -809263831);
            return result;
        } catch (RuntimeException e) {
            throw ClientError.wrap(e, new StringBuilder().append("sg.az(").append(')').toString());
        }
    }

    /**
     * Wrapped form of removeLocationAt: the first selector anchored at this tile and accepted by
     * the filter is unlinked from its footprint and the render lists, then returned.
     */
    public TileSelector takeLocation(int plane, int x, int y, ActionFilter filter, byte b) {
        try {
            ScriptFrame2 tile = tiles[plane][x][y];
            if (null == tile)
                return null;
            for (PooledNode node = tile.payloadList; null != node; node = node.next) {
                TileSelector sel = node.payload;
                if ((filter == null || filter.isValidFor(sel, -857660502)) && sel.minX == x && sel.minY == y) {
                    unlinkLocationA(sel, false, -689238803);
                    return sel;
                }
            }
            return null;
        } catch (RuntimeException e) {
            throw ClientError.wrap(e, new StringBuilder().append("sg.at(").append(')').toString());
        }
    }

    /**
     * Wrapped form of unlinkLocation; the take methods and clearPendingLocations call this one.
     */
    void unlinkLocationA(TileSelector sel, boolean keep, int c) {
        try {
            int minX = Math.min(-864485111 * sizeX - 1, Math.max(0, sel.minX));
            int maxX = Math.min(sizeX * -864485111 - 1, Math.max(0, sel.maxX));
            int minY = Math.min(1261297955 * sizeY - 1, Math.max(0, sel.minY));
            int maxY = Math.min(sizeY * 1261297955 - 1, Math.max(0, sel.maxY));
            for (int x = minX; x <= maxX; x++) {
                for (int y = minY; y <= maxY; y++) {
                    ScriptFrame2 tile = tiles[sel.plane][x][y];
                    if (tile != null) {
                        PooledNode node = tile.payloadList;
                        PooledNode prev = null;
                        for (; null != node; node = node.next) {
                            if (sel == node.payload) {
                                if (prev != null)
                                    prev.next = node.next;
                                else
                                    tile.payloadList = node.next;
                                node.releaseChecked((byte) -119);
                                break;
                            }
                            prev = node;
                        }
                    }
                }
            }
            if (!keep)
                removeFromList(sel, -809263831);
        } catch (RuntimeException e) {
            throw ClientError.wrap(e, new StringBuilder().append("sg.aq(").append(')').toString());
        }
    }

    /**
     * Takes a target off the render lists. Its own links are cleared first, then the main, fast
     * and slow lists are searched under head 0 and then head 1, and the first match is spliced
     * out. A target on no list is only cleared, and null is ignored.
     */
    void removeFromList(RenderTarget target, int c) {
        try {
            if (null == target)
                return;
            target.clearLinks();
            for (int list = 0; list < 2; list++) {
                RenderTarget prev = null;
                for (RenderTarget cur = headsMain[list]; cur != null; cur = cur.nextInList) {
                    if (cur == target) {
                        // Unlinking the first entry of a list moves the head itself.
                        if (prev != null) {
                            prev.nextInList = cur.nextInList;
                        } else {
                            headsMain[list] = cur.nextInList;
                        }
                        // Returns at the first match without searching the remaining lists.
                        return;
                    }
                    prev = cur;
                }
                RenderTarget prev2 = null;
                for (RenderTarget cur = headsFast[list]; null != cur; cur = cur.nextInList) {
                    if (cur == target) {
                        if (prev2 != null) {
                            prev2.nextInList = cur.nextInList;
                        } else {
                            headsFast[list] = cur.nextInList;
                        }
                        return;
                    }
                    prev2 = cur;
                }
                RenderTarget prev3 = null;
                for (RenderTarget cur = headsSlow[list]; null != cur; cur = cur.nextInList) {
                    if (cur == target) {
                        if (null != prev3) {
                            prev3.nextInList = cur.nextInList;
                        } else {
                            headsSlow[list] = cur.nextInList;
                        }
                        return;
                    }
                    prev3 = cur;
                }
            }
        } catch (RuntimeException e) {
            throw ClientError.wrap(e, new StringBuilder().append("sg.ak(").append(')').toString());
        }
    }

    /**
     * Reads the primary entity slot; layer 0 of getLocation reaches it through getWall.
     */
    public Animator2 getEntityT(int plane, int x, int y, int c) {
        try {
            ScriptFrame2 tile = tiles[plane][x][y];
            if (tile == null)
                return null;
            return tile.primaryMaterial;
        } catch (RuntimeException e) {
            throw ClientError.wrap(e, new StringBuilder().append("sg.av(").append(')').toString());
        }
    }

    /**
     * Tile id read unsigned as 0 to 65535, or 0 without overlay data; addToRender uses it for the
     * environment key.
     */
    public int getSortKey(int x, int y, byte b) {
        try {
            return (tileIds != null ? tileIds[x][y] & '\uffff' : 0);
        } catch (RuntimeException e) {
            throw ClientError.wrap(e, new StringBuilder().append("sg.s(").append(')').toString());
        }
    }

    /**
     * Reads the primary model slot; layer 1 of getLocation reaches it through getWallDecoration.
     */
    public AbstractTile getObjectF(int plane, int x, int y, int c) {
        try {
            ScriptFrame2 tile = tiles[plane][x][y];
            if (tile == null)
                return null;
            return tile.primaryModel;
        } catch (RuntimeException e) {
            throw ClientError.wrap(e, new StringBuilder().append("sg.ai(").append(')').toString());
        }
    }

    /**
     * Same 24-bit colour read as getColorAt.
     */
    public int getColorB(int x, int y) {
        return ((null != tileColors ? tileColors[x][y] & 16777215 : 0));
    }

    /**
     * Same match rule as removeLocationAt, but leaves the selector in place: the first payload
     * entry accepted by the filter and anchored at this tile. Selectors that only cover the tile
     * are skipped, so a multi-tile location is found only from its anchor tile.
     */
    public TileSelector getLocationAt(int plane, int x, int y, ActionFilter filter, int c) {
        try {
            ScriptFrame2 tile = tiles[plane][x][y];
            if (tile == null) {
                return null;
            }
            for (PooledNode node = tile.payloadList; node != null; node = node.next) {
                TileSelector sel = node.payload;
                if ((null == filter || filter.isValidFor(sel, -1165654889)) && x == sel.minX && y == sel.minY)
                    return sel;
            }
            return null;
        } catch (RuntimeException e) {
            throw ClientError.wrap(e, new StringBuilder().append("sg.aw(").append(')').toString());
        }
    }

    /**
     * Head of the tile's payload list, for callers that walk every location touching the tile,
     * including multi-tile ones anchored elsewhere.
     */
    public PooledNode getLinkAt(int plane, int x, int y, int c) {
        try {
            ScriptFrame2 tile = tiles[plane][x][y];
            if (tile == null)
                return null;
            return tile.payloadList;
        } catch (RuntimeException e) {
            throw ClientError.wrap(e, new StringBuilder().append("sg.ap(").append(')').toString());
        }
    }

    /**
     * Wrapped form of getWallAt; getGroundDecoration delegates here.
     */
    public MoveStrategy getWallAtB(int plane, int x, int y, int c) {
        try {
            ScriptFrame2 tile = tiles[plane][x][y];
            if (tile != null && tile.animation != null)
                return tile.animation;
            return null;
        } catch (RuntimeException e) {
            throw ClientError.wrap(e, new StringBuilder().append("sg.ag(").append(')').toString());
        }
    }

    /**
     * Pairs every blocked object of the selected grid with its neighbours. On each tile, a blocked
     * primary entity is paired through drawSpriteLayerA as a 1x1 target; a blocked secondary
     * entity is paired as well and is also joined to its own primary at zero offset. Selectors are
     * paired using their whole footprint, walls are paired through drawWallEdges, and
     * validateRange is called on each target after its pairing.
     */
    public void updateAll() {
        for (int plane = 0; plane < planeCount * -726686057; plane++) {
            for (int x = 0; x < -864485111 * sizeX; x++) {
                for (int y = 0; y < sizeY * 1261297955; y++) {
                    ScriptFrame2 tile = tiles[plane][x][y];
                    if (null != tile) {
                        Animator2 primary = tile.primaryMaterial;
                        Animator2 secondary = tile.secondaryMaterial;
                        if (null != primary && primary.isBlocked(781223991)) {
                            drawSpriteLayerA(primary, plane, x, y, 1, 1);
                            if (null != secondary && secondary.isBlocked(781223991)) {
                                drawSpriteLayerA(secondary, plane, x, y, 1, 1);
                                secondary.addWallDecor(renderer, primary, 0, 0, 0, false, -1413898999);
                                secondary.validateRange(-123549624);
                            }
                            primary.validateRange(-753222141);
                        }
                        for (PooledNode node = tile.payloadList; null != node; node = node.next) {
                            TileSelector sel = node.payload;
                            if (null != sel && sel.isBlocked(781223991)) {
                                drawSpriteLayerA(sel, plane, x, y, 1 + (sel.maxX - sel.minX), sel.maxY - sel.minY + 1);
                                sel.validateRange(-890630108);
                            }
                        }
                        MoveStrategy wall = tile.animation;
                        if (null != wall && wall.isBlocked(781223991)) {
                            drawWallEdges(wall, plane, x, y, 1411707900);
                            wall.validateRange(-892562571);
                        }
                    }
                }
            }
        }
    }

    /**
     * Unwrapped form of removeLocationAt.
     */
    public TileSelector takeLocationB(int plane, int x, int y, ActionFilter filter) {
        ScriptFrame2 tile = tiles[plane][x][y];
        if (null == tile)
            return null;
        for (PooledNode node = tile.payloadList; null != node; node = node.next) {
            TileSelector sel = node.payload;
            if ((filter == null || filter.isValidFor(sel, -1930289956)) && sel.minX == x && sel.minY == y) {
                unlinkLocationA(sel, false, -689238803);
                return sel;
            }
        }
        return null;
    }

    /**
     * Joins a target standing at (x, y), with a footprint of dx by dy tiles, to the blocked
     * objects on nearby tiles of its own plane and of the plane above. For each such neighbour it
     * calls target.addWallDecor with the neighbour, its offset from the target and the height
     * difference between the two tiles. The range is x to x + dx and y - 1 to y + dy; the upper
     * plane's range reaches one column further on the low side and is walked in full.
     */
    void drawSpriteLayer(RenderTarget target, int plane, int x, int y, int dx, int dy) {
        boolean first = true;
        int minX = x;
        int maxX = x + dx;
        int minY = y - 1;
        int maxY = y + dy;
        // The plane above is skipped when it is past the top of the grid.
        for (int p = plane; p <= 1 + plane; p++) {
            if (planeCount * -726686057 != p) {
                for (int tx = minX; tx <= maxX; tx++) {
                    if (tx >= 0 && tx < sizeX * -864485111) {
                        for (int ty = minY; ty <= maxY; ty++) {
                            // On the target's own plane only the far column, the far row and the
                            // row below (outside column x) are visited, so each pair of neighbours
                            // on that plane is joined from one side only.
                            if (ty >= 0 && ty < sizeY * 1261297955 && (!first || tx >= maxX || ty >= maxY || (ty < y && x != tx))) {
                                ScriptFrame2 tile = tiles[p][tx][ty];
                                if (tile != null) {
                                    // shade is the neighbour tile's mean corner height minus this
                                    // tile's; e.g. corners 80, 80, 96 and 64 against four 64s give
                                    // 80 - 64 = 16.
                                    int shade = (layers[p].getCell(tx, ty, 1948420525) + layers[p].getCell(tx + 1, ty, 1933527505) + layers[p].getCell(tx, ty + 1, 1881196718) +
                                            layers[p].getCell(1 + tx, ty + 1, 1773697848)) / 4 - (layers[plane].getCell(x, y, 1932214034) +
                                            layers[plane].getCell(x + 1, y, 1827706618) +
                                            layers[plane].getCell(x, y + 1, 1973000910) +
                                            layers[plane].getCell(x + 1, 1 + y, 1950267859)) / 4;
                                    Animator2 primary = tile.primaryMaterial;
                                    Animator2 secondary = tile.secondaryMaterial;
                                    // Offsets from the target's centre in world units are (1 - dx)
                                    // half tiles for the target's own extent plus the tile
                                    // distance; e.g. a 1x1 target and the tile at x + 1 give
                                    // tileSize and 0.
                                    if (primary != null && primary.isBlocked(781223991))
                                        target.addWallDecor(renderer, primary, (992252811 * halfTile) * (1 - dx) + ((tx - x) * (887285053 * tileSize)), shade,
                                                ((1 - dy) * (992252811 * halfTile) + ((ty - y) * (887285053 * tileSize))), first, -1413898999);
                                    if (secondary != null && secondary.isBlocked(781223991))
                                        target.addWallDecor(renderer, secondary, (1 - dx) * (992252811 * halfTile) + ((tx - x) * (887285053 * tileSize)), shade,
                                                ((ty - y) * (887285053 * tileSize) + (1 - dy) * (992252811 * halfTile)), first, -1413898999);
                                    for (PooledNode node = tile.payloadList; null != node; node = node.next) {
                                        TileSelector sel = node.payload;
                                        if (null != sel && sel.isBlocked(781223991)) {
                                            // A selector is joined only from its anchor tile or
                                            // from the range's first column and row, so one
                                            // covering several tiles is joined once per plane.
                                            if (sel.minX == tx || minX == tx) {
                                                if (sel.minY == ty || minY == ty) {
                                                    int sw = sel.maxX - sel.minX + 1;
                                                    int sh = 1 + (sel.maxY - sel.minY);
                                                    // The selector's offset compares its own footprint
                                                    // with the target's, in half tiles, and adds the
                                                    // distance to its anchor.
                                                    target.addWallDecor(renderer, sel, (887285053 * tileSize) * (sel.minX - x) + ((halfTile * 992252811) * (sw - dx)), shade, ((halfTile * 992252811) * (sh - dy) + (sel.minY - y) * (tileSize * 887285053)), first, -1413898999);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // The upper plane's range starts one column further back, and clearing first turns
                // off the edge filter there.
                minX--;
                first = false;
            }
        }
    }

    /** renderView under the name the frame's scene draw (Opcode) calls, with the same eighteen arguments. */
    public void draw(int plane, int cameraX, int cameraY, int cameraZ, byte[][][] planeMarks,
            int[] colors, int[] ids, int[] shapes, int[] lights,
            int[] overlays, int cutoffPlane, byte hiddenMark,
            int extra, int extraFlags, boolean force, boolean cull, int drawFlags, boolean useUpdater) {
        renderView(plane, cameraX, cameraY, cameraZ, planeMarks, colors, ids, shapes, lights, overlays, cutoffPlane, hiddenMark,
                extra, extraFlags, force, cull, drawFlags, useUpdater);
    }

    /**
     * Repeats renderView's steps with different constant arguments to the calls it makes; draw
     * goes to renderView, not to this method.
     */
    public void renderViewAlt(int plane, int cameraX, int cameraY, int cameraZ, byte[][][] planeMarks,
            int[] colors, int[] ids, int[] shapes, int[] lights,
            int[] overlays, int cutoffPlane, byte hiddenMark,
            int extra, int extraFlags, boolean force, boolean cull, int drawFlags, boolean useUpdater) {
        updater.enabled = true;
        cullEnabled = cull;
        focusX = (cameraX >> tileBits * -1043934057) * -1866742933;
        focusY = 1849724339 * (cameraZ >> tileBits * -1043934057);
        rawX = -705709681 * cameraX;
        rawY = cameraZ * -1480146851;
        rawPlane = cameraY * -643269921;
        clipStartX = focusX * -131033855 - 868023361 * viewRadius;
        if (clipStartX * 577000003 < 0) {
            clipOffX = -(clipStartX * 819052547);
            clipStartX = 0;
        } else
            clipOffX = 0;
        clipStartY = 1384187761 * focusY - -1433413623 * viewRadius;
        if (clipStartY * -1974632021 < 0) {
            clipOffY = -(clipStartY * -1390700247);
            clipStartY = 0;
        } else
            clipOffY = 0;
        clipEndX = focusX * -1922273149 + -1782020541 * viewRadius;
        if (560218177 * clipEndX > -864485111 * sizeX)
            clipEndX = sizeX * -109113655;
        clipEndY = -81584109 * viewRadius + focusY * -210076405;
        if (-351294639 * clipEndY > 1261297955 * sizeY)
            clipEndY = sizeY * -2064465869;
        boolean[][] savedReachable = reachable;
        boolean[][] savedVisible = visibleMask;
        if (cullEnabled) {
            for (int row = 0; row < viewRadius * 1051121411 + 1051121411 * viewRadius + 2; row++) {
                int prev = 0;
                int cur = 0;
                for (int col = 0; col < 1051121411 * viewRadius + viewRadius * 1051121411 + 2; col++) {
                    if (col > 1)
                        rowCache[col - 2] = prev;
                    prev = cur;
                    int tileX = row + (-623554237 * focusX - 1051121411 * viewRadius);
                    int tileY = focusY * 1206708603 - viewRadius * 1051121411 + col;
                    if (tileX >= 0 && tileY >= 0 && tileX < sizeX * -864485111 && tileY < sizeY * 1261297955) {
                        int worldX = tileX << -1043934057 * tileBits;
                        int worldZ = tileY << -1043934057 * tileBits;
                        int top = (baseLayers[baseLayers.length - 1].getCell(tileX, tileY, 1986174367) - (1000 << -1043934057 * tileBits - 7));
                        int bottom = (null != overlayLayers ? overlayLayers[0].getCell(tileX, tileY, 1858413081) + 887285053 * tileSize :
                                baseLayers[0].getCell(tileX, tileY, 1708791210) + 887285053 * tileSize) + (1000 << -1043934057 * tileBits - 7);
                        cur = renderer.occlusionTest(worldX, top, worldZ, worldX, bottom, worldZ);
                        visibleMask[row][col] = cur == 0;
                    } else {
                        cur = -1;
                        visibleMask[row][col] = false;
                    }
                    if (row > 0 && col > 0) {
                        int corners = rowCache[col - 1] & rowCache[col] & prev & cur;
                        reachable[row - 1][col - 1] = (corners == 0);
                    }
                }
                rowCache[1051121411 * viewRadius + viewRadius * 1051121411] = prev;
                rowCache[1051121411 * viewRadius + 1051121411 * viewRadius + 1] = cur;
            }
            if (!useUpdater)
                updater.enabled = false;
            else {
                updater.tileColors = colors;
                updater.tileIds = ids;
                updater.tileShapes = shapes;
                updater.lightLevels = lights;
                updater.tileOverlay = overlays;
                updater.update(renderer, cutoffPlane);
            }
        } else {
            if (null == fullVisible)
                fullVisible = new boolean[2 + (1051121411 * viewRadius + viewRadius * 1051121411)][1051121411 * viewRadius + 1051121411 * viewRadius + 2];
            for (int row = 0; row < fullVisible.length; row++) {
                for (int col = 0; col < fullVisible[0].length; col++)
                    fullVisible[row][col] = true;
            }
            visibleMask = fullVisible;
            reachable = fullVisible;
            clipStartX = 0;
            clipStartY = 0;
            clipEndX = -109113655 * sizeX;
            clipEndY = -2064465869 * sizeY;
            updater.enabled = false;
        }
        LocDefinition.notifyHooks(this, renderer, (byte) 77);
        if (!pendingSpawns.dedupeOwners) {
            Iterator iterator = pendingSpawns.entries.iterator();
            while (iterator.hasNext()) {
                Result result = (Result) iterator.next();
                iterator.remove();
                SyncedListenerPair.recycleBuffer(result, (byte) -2);
            }
        }
        if (animated) {
            for (int i = 0; i < 1737478667 * spriteCount; i++)
                sprites[i].refresh(plane, force, -333592606);
        }
        if (overlayTiles != null) {
            swapTiles(true, (byte) -94);
            renderer.pushEnvironment(-1, new IndexKey(1583160, 40, 127, 63, 0, 0, 0));
            renderLayers(true, planeMarks, cutoffPlane, hiddenMark, drawFlags);
            renderer.popEnvironment();
            swapTiles(false, (byte) -52);
        }
        renderLayers(false, planeMarks, cutoffPlane, hiddenMark, drawFlags);
        if (!cullEnabled) {
            reachable = savedReachable;
            visibleMask = savedVisible;
        }
    }

    /**
     * Draws one grid's targets and ground for the frame. Every listed target is projected for its
     * sort key and culled with canRender, and the accepted ones are collected into a before-ground
     * array (deferredA) and an after-ground array (drawListB). The first array is drawn in
     * ascending key order, each plane's visible ground is marked through markBlocked, and then the
     * second array is drawn in descending order. overlay picks list head 1 and leaves out pending
     * locations.
     */
    void renderLayers(boolean overlay, byte[][][] planeMarks, int cutoffPlane, byte hiddenMark, int drawFlags) {
        // The same 0 or 1 choice that the placements made when they pushed targets onto the lists.
        int listIndex = overlay ? 1 : 0;
        deferredACount = 0;
        deferredBCount = 0;
        animTimer -= 1249684037;
        // drawFlags bit 2 skips the main list and the ground marking; bit 1 skips the fast, slow
        // and pending entries.
        if (0 == (drawFlags & 2)) {
            for (RenderTarget target = headsMain[listIndex]; null != target; target = target.nextInList) {
                // The key is refreshed before the cull test, so the sort below uses this frame's
                // projection.
                updateBounds(target, (byte) 88);
                // A projected key of -1 leaves the target out this frame.
                if (1041366489 * target.sortKey != -1) {
                    // Only targets for which canRender returns false are queued; true means the
                    // target is hidden or outside the window.
                    if (!canRender(target, overlay, planeMarks, cutoffPlane, hiddenMark)) {
                        // The index comes from the advanced counter minus one, so the counter
                        // equals the number of slots filled.
                        deferredA[(deferredACount += 1156693245) * -2055126955 - 1] = target;
                    }
                }
            }
        }
        if (0 == (drawFlags & 1)) {
            for (RenderTarget target = headsFast[listIndex]; null != target; target = target.nextInList) {
                updateBounds(target, (byte) 13);
                if (1041366489 * target.sortKey != -1) {
                    if (!canRender(target, overlay, planeMarks, cutoffPlane, hiddenMark)) {
                        drawListB[(deferredBCount -= 594234295) * -223511047 - 1] = target;
                    }
                }
            }
            // Slow-list targets go to the after-ground array when flagged and to the before-ground
            // array otherwise; pending locations below follow the same rule.
            for (RenderTarget target = headsSlow[listIndex]; null != target; target = target.nextInList) {
                updateBounds(target, (byte) 53);
                if (-1 != 1041366489 * target.sortKey) {
                    if (!canRender(target, overlay, planeMarks, cutoffPlane, hiddenMark)) {
                        if (target.isFlagged(-553507937)) {
                            drawListB[(deferredBCount -= 594234295) * -223511047 - 1] = target;
                        } else
                            deferredA[(deferredACount += 1156693245) * -2055126955 - 1] = target;
                    }
                }
            }
            // Pending locations belong to the base grid only.
            if (!overlay) {
                for (int i = 0; i < 1490186811 * pendingLocCount; i++) {
                    updateBounds(pendingLocs[i], (byte) 81);
                    if (-1 != pendingLocs[i].sortKey * 1041366489) {
                        if (!canRender(pendingLocs[i], overlay, planeMarks, cutoffPlane, hiddenMark)) {
                            if (pendingLocs[i].isFlagged(-919508361)) {
                                drawListB[(deferredBCount -= 594234295) * -223511047 - 1] = pendingLocs[i];
                            } else
                                deferredA[(deferredACount += 1156693245) * -2055126955 - 1] = pendingLocs[i];
                        }
                    }
                }
            }
        }
        // Drawn in ascending key order before the ground planes.
        if (deferredACount * -2055126955 > 0) {
            quickSortA(deferredA, 0, deferredACount * -2055126955 - 1);
            for (int i = 0; i < deferredACount * -2055126955; i++)
                addToRender(deferredA[i], models);
        }
        // Lights are cleared between the two phases, so the ground is not lit with the last
        // target's decor.
        if (animated)
            renderer.setLights(0, null);
        if ((drawFlags & 2) == 0) {
            for (int plane = 0; plane < -726686057 * planeCount; plane++) {
                // For planes at or above cutoffPlane when marks are given, a cell becomes visible
                // only if it is reachable and the first tile found scanning down from this plane
                // whose layer equals the plane passes two tests. That tile must not carry
                // hiddenMark (checked only at or above cutoffPlane), and the updater must not
                // report it occluded.
                if (plane >= cutoffPlane && planeMarks != null) {
                    // Rows and columns are trimmed where the window runs past the grid; e.g. a
                    // 51-row window starting at column 100 on a 128-wide grid keeps 28 rows.
                    int rows = reachable.length;
                    if (clipStartX * 577000003 + reachable.length > sizeX * -864485111)
                        rows -= 577000003 * clipStartX + reachable.length - sizeX * -864485111;
                    int cols = reachable[0].length;
                    if (reachable[0].length + clipStartY * -1974632021 > sizeY * 1261297955)
                        cols -= clipStartY * -1974632021 + reachable[0].length - 1261297955 * sizeY;
                    boolean[][] vis = visibleMask;
                    if (cullEnabled) {
                        // Starting at clipOff maps the first valid window row to the clip start
                        // column.
                        for (int row = clipOffX * -2146029375; row < rows; row++) {
                            int tileX = row + 577000003 * clipStartX - clipOffX * -2146029375;
                            for (int col = clipOffY * -83797325; col < cols; col++) {
                                // Cleared first, so a cell with no matching tile stays hidden.
                                vis[row][col] = false;
                                if (reachable[row][col]) {
                                    int tileY = (col + clipStartY * -1974632021 - -83797325 * clipOffY);
                                    // The first tile whose layer matches decides; this is how
                                    // tiles moved down by shiftTileStack are still found for their
                                    // original plane.
                                    for (int level = plane; level >= 0; level--) {
                                        if (tiles[level][tileX][tileY] != null &&
                                                plane == tiles[level][tileX][tileY].layer) {
                                            if ((level >= cutoffPlane && planeMarks[level][tileX][tileY] == hiddenMark) || updater.isOccluded(plane, tileX, tileY)) {
                                                vis[row][col] = false;
                                                break;
                                            }
                                            vis[row][col] = true;
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // The boolean passed is false on this branch and true on the other.
                    layers[plane].markBlocked(focusX * -623554237, focusY * 1206708603, 1051121411 * viewRadius, visibleMask, false, drawFlags);
                } else {
                    // For lower planes, or when no marks are given, a cell is visible when it is
                    // reachable and not occluded. Without culling, the all-true mask is passed on
                    // unchanged.
                    int rows = reachable.length;
                    if (577000003 * clipStartX + reachable.length > -864485111 * sizeX)
                        rows -= reachable.length + clipStartX * 577000003 - sizeX * -864485111;
                    int cols = reachable[0].length;
                    if (clipStartY * -1974632021 + reachable[0].length > 1261297955 * sizeY)
                        cols -= reachable[0].length + clipStartY * -1974632021 - sizeY * 1261297955;
                    boolean[][] vis = visibleMask;
                    if (cullEnabled)
                        for (int row = -2146029375 * clipOffX; row < rows; row++) {
                            int tileX = row + clipStartX * 577000003 - -2146029375 * clipOffX;
                            for (int col = -83797325 * clipOffY; col < cols; col++) {
                                if (reachable[row][col] &&
                                        !updater.isOccluded(plane, tileX, clipStartY * -1974632021 + col - -83797325 * clipOffY))
                                    vis[row][col] = true;
                                else
                                    vis[row][col] = false;
                            }
                        }
                    layers[plane].markBlocked(focusX * -623554237, 1206708603 * focusY, 1051121411 * viewRadius, visibleMask, true, drawFlags);
                }
            }
        }
        // Drawn in descending key order after the ground planes.
        if (deferredBCount * -223511047 > 0) {
            quickSortB(drawListB, 0, -223511047 * deferredBCount - 1);
            for (int i = 0; i < deferredBCount * -223511047; i++)
                addToRender(drawListB[i], models);
        }
    }

    /**
     * Projects a point raised by half the target's height offset above its position and keeps the
     * truncated third component as the sort key that both quicksorts compare; a key of -1 makes
     * renderLayers skip the target.
     */
    void updateBounds(RenderTarget target, byte b) {
        try {
            Handler pos = target.getTransform().position;
            renderer.project((int) pos.x, (int) pos.y + (target.getHeightOffset(1735645841) >> 1), (int) pos.z, tmpVec);
            target.sortKey = 810463849 * (int) tmpVec[2];
        } catch (RuntimeException e) {
            throw ClientError.wrap(e, new StringBuilder().append("sg.ar(").append(')').toString());
        }
    }

    /**
     * Mirror of quickSortA with the comparison reversed, so larger keys move to the front and the
     * result is descending; the k & 1 term splits equal keys in the same way.
     */
    void quickSortB(RenderTarget[] arr, int lo, int hi) {
        if (lo < hi) {
            int mid = (hi + lo) / 2;
            int store = lo;
            RenderTarget pivot = arr[mid];
            arr[mid] = arr[hi];
            arr[hi] = pivot;
            int pivotKey = pivot.sortKey * 1041366489;
            for (int k = lo; k < hi; k++) {
                if (arr[k].sortKey * 1041366489 > (k & 1) + pivotKey) {
                    RenderTarget tmp = arr[k];
                    arr[k] = arr[store];
                    arr[store++] = tmp;
                }
            }
            arr[hi] = arr[store];
            arr[store] = pivot;
            quickSortB(arr, lo, store - 1);
            quickSortB(arr, store + 1, hi);
        }
    }

    /**
     * Unwrapped form of updateBounds.
     */
    void updateBoundsB(RenderTarget target) {
        Handler pos = target.getTransform().position;
        renderer.project((int) pos.x, (int) pos.y + (target.getHeightOffset(1494261063) >> 1), (int) pos.z, tmpVec);
        target.sortKey = 810463849 * (int) tmpVec[2];
    }

    /**
     * Cull test whose true result means the target is skipped this frame; with culling off it
     * never rejects. Otherwise the target's tile must lie inside the clip window with planeLimit
     * below the planeCount bound. There the target is rejected when its plane is at or above
     * cutoffPlane and marked with hiddenMark, when isWalkable is false, or when canPlaceTile
     * reports true; any other in-window target is accepted, and targets outside the window are
     * rejected.
     */
    boolean canRender(RenderTarget target, boolean overlay, byte[][][] planeMarks, int cutoffPlane, byte hiddenMark) {
        if (!cullEnabled)
            return false;
        // A selector is judged by the first tile of its footprint that lies inside the window; if
        // no tile does, the selector is rejected.
        if (target instanceof TileSelector) {
            short maxX = ((TileSelector) target).maxX;
            short maxY = ((TileSelector) target).maxY;
            short minX = ((TileSelector) target).minX;
            short minY = ((TileSelector) target).minY;
            for (int x = minX; x <= maxX; x++) {
                for (int y = minY; y <= maxY; y++) {
                    if (target.planeLimit < planeCount * -726686057 && x >= clipStartX * 577000003 && x < clipEndX * 560218177 && y >= -1974632021 * clipStartY && y < -351294639 * clipEndY) {
                        // The three reasons are alternatives, and any one of them rejects the
                        // target.
                        if ((planeMarks != null && target.plane >= cutoffPlane && hiddenMark == planeMarks[target.plane][x][y]) || !target.isWalkable((byte) 60) || target.canPlaceTile(renderer, 1332918086)) {
                            // On the base pass, a rejected target within 16 tiles of the focus on
                            // both axes gets refreshBounds first.
                            if (!overlay && x >= -623554237 * focusX - 16 && x <= 16 + -623554237 * focusX && y >= 1206708603 * focusY - 16 && y <= 16 + 1206708603 * focusY)
                                target.refreshBounds(renderer, (byte) -20);
                            return true;
                        }
                        return false;
                    }
                }
            }
            return true;
        }
        // Other targets are judged by the tile under their position.
        Handler pos = target.getTransform().position;
        int x = (int) pos.x >> -1043934057 * tileBits;
        int y = (int) pos.z >> -1043934057 * tileBits;
        if (target.planeLimit < planeCount * -726686057 && x >= 577000003 * clipStartX && x < 560218177 * clipEndX && y >= -1974632021 * clipStartY && y < -351294639 * clipEndY) {
            if ((planeMarks != null && target.plane >= cutoffPlane && hiddenMark == planeMarks[target.plane][x][y]) || !target.isWalkable((byte) 69) || target.canPlaceTile(renderer, -715269748)) {
                if (!overlay && x >= -623554237 * focusX - 16 && x <= focusX * -623554237 + 16 && y >= focusY * 1206708603 - 16 && y <= focusY * 1206708603 + 16)
                    target.refreshBounds(renderer, (byte) -39);
                return true;
            }
            return false;
        }
        return true;
    }

    /**
     * Sends one accepted target to the renderer. With lights, the target's decor models fill the
     * scratch array and become the light set. On the overlay pass, the environment is set from the
     * tile's colour, id, shape, light, overlay and flag bytes plus the base ground height under
     * the target. A render result, if there is one, is queued in pendingSpawns with the target
     * attached when selected, and recycled otherwise.
     */
    void addToRender(RenderTarget target, Tile[] models) {
        if (animated) {
            int count = target.collectDecor(models, (byte) 31);
            renderer.setLights(count, models);
        }
        // Only the overlay grid gets a per-target environment.
        if (overlayLayers == layers) {
            int minX2 = 0;
            int minY2 = 0;
            Handler pos = target.getTransform().position;
            int tileX;
            int tileY;
            // Selectors use their anchor tile; other targets use the tile under their position.
            if (target instanceof TileSelector) {
                tileX = ((TileSelector) target).minX;
                tileY = ((TileSelector) target).minY;
            } else {
                tileX = (int) pos.x >> tileBits * -1043934057;
                tileY = (int) pos.z >> tileBits * -1043934057;
            }
            // Clamped, so a target standing past the edge reads the nearest tile.
            int clampedX = Math.min(sizeX * -864485111 - 1, Math.max(0, tileX));
            int clampedY = Math.min(sizeY * 1261297955 - 1, Math.max(0, tileY));
            IndexKey key = new IndexKey();
            key.plane = getColorAtByte(clampedX, clampedY, (byte) -26) * 260401429;
            key.x = getSortKey(clampedX, clampedY, (byte) 104) * 1450467333;
            key.y = getHeightAt(clampedX, clampedY, (byte) 79) * 278267717;
            key.width = getLevelAt(clampedX, clampedY, -999861604) * 871715911;
            key.height = getSecondaryFlags(clampedX, clampedY, 773988320) * 1456457165;
            key.colour = getShadowAt(clampedX, clampedY, -1018986132) * 1924962659;
            // The height always comes from base plane 0 at the world position, whichever grid is
            // being drawn.
            renderer.setEnvironment(baseLayers[0].getHeight((int) pos.x, (int) pos.z, 411941255), key);
        }
        Result res = target.prepareRender(renderer, (byte) -8);
        if (null != res) {
            if (res.selected) {
                // The result keeps a reference to its target when it is queued.
                res.layout = target;
                pendingSpawns.insertSortedChecked(res, 8030191);
            } else
                SyncedListenerPair.recycleBuffer(res, (byte) 32);
        }
    }

    /**
     * Places object on every base layer from plane 0 up to plane. On each level it sits at the
     * height of plane's layer at (x, z) measured from that level's own height; e.g. a base height
     * of 200 over a plane-0 height of 80 gives an offset of 120 there. With placed given, each
     * level's canPlaceObject answer is recorded and refused levels are skipped. Works only while
     * the base grid is selected, and returns whether any level took the object.
     */
    public boolean placeObjectOnLayers(AbstractMarker object, int plane, int x, int z, boolean[] placed, byte b) {
        try {
            boolean result = false;
            if (layers != overlayLayers) {
                int baseHeight = baseLayers[plane].getHeight(x, z, 534974663);
                for (int level = 0; level <= plane; level++) {
                    Rotation layer = baseLayers[level];
                    if (layer != null) {
                        int offset = baseHeight - layer.getHeight(x, z, 1018447729);
                        if (placed != null) {
                            // The recorded flags let removeObjectFromLayers undo exactly the
                            // levels that took the object.
                            placed[level] = layer.canPlaceObject(object, x, offset, z, 0, false);
                            if (!placed[level])
                                continue;
                        }
                        layer.placeObject(object, x, offset, z, 0, false);
                        result = true;
                    }
                }
            }
            return result;
        } catch (RuntimeException e) {
            throw ClientError.wrap(e, new StringBuilder().append("sg.ao(").append(')').toString());
        }
    }

    /**
     * Reads the primary model slot, unwrapped.
     */
    public AbstractTile getObjectAt2(int plane, int x, int y) {
        ScriptFrame2 tile = tiles[plane][x][y];
        if (tile == null) {
            return null;
        }
        return tile.primaryModel;
    }

    /**
     * For every cell of base levels from to to - 1 that holds an object, places that object on
     * every lower level at the mean height difference between the two levels at the cell's four
     * corners. E.g. corner differences of 40, 40, 48 and 32 give 160 / 4 = 40.
     */
    void buildObjectsAt(int from, int to, int c) {
        try {
            AbstractMarker object = null;
            for (int level = from; level < to; level++) {
                Rotation layer = baseLayers[level];
                if (null != layer) {
                    for (int y = 0; y < 1261297955 * sizeY; y++) {
                        for (int x = 0; x < sizeX * -864485111; x++) {
                            // The previous object is passed back in, and the result replaces it.
                            object = layer.getObjectAt(x, y, object);
                            if (null != object) {
                                // World position of the cell's corner.
                                int px = x << tileBits * -1043934057;
                                int py = y << tileBits * -1043934057;
                                for (int lower = level - 1; lower >= 0; lower--) {
                                    Rotation lowerLayer = baseLayers[lower];
                                    if (lowerLayer != null) {
                                        int diffA = layer.getCell(x, y, 2018070136) - lowerLayer.getCell(x, y, 1939090728);
                                        int diffB = layer.getCell(1 + x, y, 2042635754) - lowerLayer.getCell(x + 1, y, 1837096686);
                                        lowerLayer.placeObject(object, px,
                                                (layer.getCell(1 + x, y + 1, 1937057823) -
                                                        lowerLayer.getCell(1 + x, 1 + y, 1877925288) + (diffA + diffB) +
                                                        (layer.getCell(x, 1 + y, 1924969264) - lowerLayer.getCell(x, 1 + y, 1801463349))) / 4, py, 0, false);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (RuntimeException e) {
            throw ClientError.wrap(e, new StringBuilder().append("sg.af(").append(')').toString());
        }
    }

    /**
     * Projects the objects of base levels from 1 up to the planeCount bound onto the levels below,
     * through buildObjectsAt.
     */
    public void drawAll(int plane) {
        try {
            buildObjectsAt(1, planeCount * -726686057, -2071007321);
        } catch (RuntimeException e) {
            throw ClientError.wrap(e, new StringBuilder().append("sg.be(").append(')').toString());
        }
    }

    /**
     * Registers a sprite and indexes it on the tiles it reaches. The sprite takes the next slot
     * with its visited flag cleared. For each plane it covers, every row of its footprint is
     * walked using one segment per row, and each tile's packed key long receives a reference to
     * it. A sprite with a seed joins that seed's group and, when a shared model exists, copies
     * that model's current pair and timing.
     */
    public void addSprite(TileType sprite, int i) {
        try {
            // Sprites beyond the 65333 capacity are dropped without notice.
            if (spriteCount * 1737478667 >= 65333)
                return;
            Tile model = sprite.model;
            sprites[spriteCount * 1737478667] = sprite;
            visited[1737478667 * spriteCount] = false;
            // The count is advanced before the keys are written, so the value packed is the count
            // after this sprite, not the slot just filled.
            spriteCount += 1473030563;
            // Planes covered: from the sprite's own plane, extended down to 0 with flagInverted
            // and up to the top plane with flagEnabled; e.g. plane 2 with only flagInverted covers
            // planes 0 to 2.
            int from = sprite.flags * -946804547;
            if (sprite.flagInverted)
                from = 0;
            int to = sprite.flags * -946804547;
            if (sprite.flagEnabled)
                to = -726686057 * planeCount - 1;
            for (int p = from; p <= to; p++) {
                int segIndex = 0;
                // Rows come from the model's z reach, shortened by half a tile on each side; rows
                // before 0 skip the same number of segments.
                int startRow = model.getZ(1954679580) - model.getCapacity(-443563189) + 992252811 * halfTile >> -1043934057 * tileBits;
                if (startRow < 0) {
                    segIndex -= startRow;
                    startRow = 0;
                }
                int endRow = model.getZ(1931643740) + model.getCapacity(-443563189) - 992252811 * halfTile >> tileBits * -1043934057;
                if (endRow >= 1261297955 * sizeY)
                    endRow = 1261297955 * sizeY - 1;
                for (int x = startRow; x <= endRow; x++) {
                    short s = sprite.segments[segIndex++];
                    // The start column is the footprint's first column plus the segment's upper
                    // bits; the low byte gives the run length.
                    int startCol = (model.getX((byte) -85) - model.getCapacity(-443563189) + halfTile * 992252811 >> tileBits * -1043934057) + (s >>> 8);
                    int endCol = startCol + (s & 255) - 1;
                    if (startCol < 0)
                        startCol = 0;
                    if (endCol >= sizeX * -864485111)
                        endCol = -864485111 * sizeX - 1;
                    for (int y = startCol; y <= endCol; y++) {
                        long keys = tileSpriteKeys[p][y][x];
                        // The lowest empty 16-bit field is taken: bits 0-15, then 16-31 (mask
                        // 0xFFFF0000), then 32-47 (0xFFFF00000000), then 48-63. When all four are
                        // in use the reference is not recorded.
                        if (0L == (keys & 65535L)) {
                            tileSpriteKeys[p][y][x] = keys | 1737478667 * spriteCount;
                        } else if ((keys & 4294901760L) == 0L) {
                            tileSpriteKeys[p][y][x] = keys | (long) (spriteCount * 1737478667) << 16;
                        } else if (0L == (keys & 281470681743360L)) {
                            tileSpriteKeys[p][y][x] = keys | (long) (1737478667 * spriteCount) << 32;
                        } else if (0L == (keys & ~0xFFFFFFFFFFFFL)) {
                            tileSpriteKeys[p][y][x] = keys | (long) (spriteCount * 1737478667) << 48;
                        }
                    }
                }
            }
            // A seed of -1 means the sprite belongs to no group.
            if (sprite.seed * 1448870935 != -1) {
                List list = (List) spritesByKey.get(1448870935 * sprite.seed);
                if (null == list) {
                    list = new ArrayList<>();
                    spritesByKey.put(sprite.seed * 1448870935, list);
                }
                list.add(sprite);
                // A new member copies the shared model's current pair and timing, so it runs in
                // step with the group.
                Tile shared = (Tile) modelsByKey.get(sprite.seed * 1448870935);
                if (null != shared) {
                    sprite.model.setCurrentPair(shared.getCurrent((byte) 1), -51572442);
                    sprite.model.setTiming(shared.getStartValue((short) 16714), shared.getVelocity((byte) -68), -1671082139);
                }
            }
        } catch (RuntimeException e) {
            throw ClientError.wrap(e, new StringBuilder().append("sg.bb(").append(')').toString());
        }
    }

    /**
     * Partitions in descending order like quickSortB and recurses through quickSortB.
     */
    void quickSortC(RenderTarget[] arr, int lo, int hi) {
        if (lo < hi) {
            int mid = (hi + lo) / 2;
            int store = lo;
            RenderTarget pivot = arr[mid];
            arr[mid] = arr[hi];
            arr[hi] = pivot;
            int pivotKey = pivot.sortKey * 1041366489;
            for (int k = lo; k < hi; k++) {
                if (arr[k].sortKey * 1041366489 > (k & 1) + pivotKey) {
                    RenderTarget tmp = arr[k];
                    arr[k] = arr[store];
                    arr[store++] = tmp;
                }
            }
            arr[hi] = arr[store];
            arr[store] = pivot;
            quickSortB(arr, lo, store - 1);
            quickSortB(arr, store + 1, hi);
        }
    }

    /**
     * Same 24-bit colour read as getColorAt.
     */
    public int getColorC(int x, int y) {
        return ((null != tileColors ? tileColors[x][y] & 16777215 : 0));
    }

    /**
     * Wrapped form of buildModelMap; takeCache returns its result.
     */
    public HashMap buildModelMapB(byte b) {
        try {
            modelsByKey.clear();
            for (Map.Entry entry : (Set<Map.Entry>) spritesByKey.entrySet())
                modelsByKey.put(entry.getKey(), ((TileType) ((List) entry.getValue()).get(0)).model);
            return modelsByKey;
        } catch (RuntimeException e) {
            throw ClientError.wrap(e, new StringBuilder().append("sg.bv(").append(')').toString());
        }
    }

    /**
     * Wrapped form of setCacheMap; restoreCache delegates here.
     */
    public void assignCacheMapB(HashMap map, byte b) {
        try {
            modelsByKey = map;
        } catch (RuntimeException e) {
            throw ClientError.wrap(e, new StringBuilder().append("sg.ba(").append(')').toString());
        }
    }

    /**
     * Unwrapped copy of unlinkLocation.
     */
    void unlinkLocationB(TileSelector sel, boolean keep) {
        int minX = Math.min(-864485111 * sizeX - 1, Math.max(0, sel.minX));
        int maxX = Math.min(sizeX * -864485111 - 1, Math.max(0, sel.maxX));
        int minY = Math.min(1261297955 * sizeY - 1, Math.max(0, sel.minY));
        int maxY = Math.min(sizeY * 1261297955 - 1, Math.max(0, sel.maxY));
        for (int x = minX; x <= maxX; x++) {
            for (int y = minY; y <= maxY; y++) {
                ScriptFrame2 tile = tiles[sel.plane][x][y];
                if (tile != null) {
                    PooledNode node = tile.payloadList;
                    PooledNode prev = null;
                    for (; null != node; node = node.next) {
                        if (sel == node.payload) {
                            if (prev != null)
                                prev.next = node.next;
                            else
                                tile.payloadList = node.next;
                            node.releaseChecked((byte) -63);
                            break;
                        }
                        prev = node;
                    }
                }
            }
        }
        if (!keep)
            removeFromList(sel, -809263831);
    }

    /**
     * Same overlay byte read as getOverlayFlags; addToRender uses it for the environment key.
     */
    public int getSecondaryFlags(int x, int y, int c) {
        try {
            return (tileOverlay != null ? tileOverlay[x][y] & 255 : 0);
        } catch (RuntimeException e) {
            throw ClientError.wrap(e, new StringBuilder().append("sg.y(").append(')').toString());
        }
    }

    /**
     * Another copy of updateBounds' projection.
     */
    void updateBoundsC(RenderTarget target) {
        Handler pos = target.getTransform().position;
        renderer.project((int) pos.x, (int) pos.y + (target.getHeightOffset(1724763633) >> 1), (int) pos.z, tmpVec);
        target.sortKey = 810463849 * (int) tmpVec[2];
    }

    /**
     * Same as setCacheMap.
     */
    public void assignCacheMap(HashMap map) {
        modelsByKey = map;
    }

    public void addListener(WidgetDrawer listener) {
    }

    /**
     * Same 24-bit colour read as getColorAt.
     */
    public int getColorD(int x, int y) {
        return ((null != tileColors ? tileColors[x][y] & 16777215 : 0));
    }

    /**
     * Takes the primary entity like takeEntityT, wrapped; removeWall delegates here.
     */
    public Animator2 takeEntityN(int plane, int x, int y, int c) {
        try {
            ScriptFrame2 tile = tiles[plane][x][y];
            if (tile != null) {
                removeFromList(tile.primaryMaterial, -809263831);
                if (null != tile.primaryMaterial) {
                    Animator2 result = tile.primaryMaterial;
                    tile.primaryMaterial = null;
                    return result;
                }
            }
            return null;
        } catch (RuntimeException e) {
            throw ClientError.wrap(e, new StringBuilder().append("sg.n(").append(')').toString());
        }
    }

    /**
     * Creates an empty plane-0 tile wherever none exists in the selected grid. Existing tiles and
     * the upper planes are untouched, and the new tiles join no list.
     */
    public void fillGroundTiles() {
        for (int x = 0; x < sizeX * -864485111; x++) {
            for (int y = 0; y < 1261297955 * sizeY; y++) {
                if (null == tiles[0][x][y])
                    tiles[0][x][y] = new ScriptFrame2(0);
            }
        }
    }

    /**
     * Same fill as fillGroundTiles.
     */
    public void fillGroundTilesB() {
        for (int x = 0; x < sizeX * -864485111; x++) {
            for (int y = 0; y < 1261297955 * sizeY; y++) {
                if (null == tiles[0][x][y])
                    tiles[0][x][y] = new ScriptFrame2(0);
            }
        }
    }

    /**
     * Unwrapped copy of shiftTileStack, with the same four-plane assumption.
     */
    public void shiftPlaneA(int x, int y) {
        ScriptFrame2 tile = tiles[0][x][y];
        for (int lvl = 0; lvl < 3; lvl++) {
            ScriptFrame2 tile2 = tiles[lvl][x][y] = tiles[1 + lvl][x][y];
            if (null != tile2) {
                for (PooledNode node = tile2.payloadList; null != node; node = node.next) {
                    TileSelector sel = node.payload;
                    if (sel.minX == x && y == sel.minY)
                        sel.plane--;
                }
                if (tile2.animation != null)
                    tile2.animation.plane--;
                if (tile2.primaryMaterial != null)
                    tile2.primaryMaterial.plane--;
                if (tile2.secondaryMaterial != null)
                    tile2.secondaryMaterial.plane--;
                if (null != tile2.primaryModel)
                    tile2.primaryModel.plane--;
                if (tile2.secondaryModel != null)
                    tile2.secondaryModel.plane--;
            }
        }
        if (null == tiles[0][x][y]) {
            tiles[0][x][y] = new ScriptFrame2(0);
            tiles[0][x][y].layer = 1;
        }
        tiles[0][x][y].next = tile;
        tiles[3][x][y] = null;
    }

    /**
     * Another copy of shiftTileStack.
     */
    public void shiftPlaneB(int x, int y) {
        ScriptFrame2 tile = tiles[0][x][y];
        for (int lvl = 0; lvl < 3; lvl++) {
            ScriptFrame2 tile2 = tiles[lvl][x][y] = tiles[1 + lvl][x][y];
            if (null != tile2) {
                for (PooledNode node = tile2.payloadList; null != node; node = node.next) {
                    TileSelector sel = node.payload;
                    if (sel.minX == x && y == sel.minY)
                        sel.plane--;
                }
                if (tile2.animation != null)
                    tile2.animation.plane--;
                if (tile2.primaryMaterial != null)
                    tile2.primaryMaterial.plane--;
                if (tile2.secondaryMaterial != null)
                    tile2.secondaryMaterial.plane--;
                if (null != tile2.primaryModel)
                    tile2.primaryModel.plane--;
                if (tile2.secondaryModel != null)
                    tile2.secondaryModel.plane--;
            }
        }
        if (null == tiles[0][x][y]) {
            tiles[0][x][y] = new ScriptFrame2(0);
            tiles[0][x][y].layer = 1;
        }
        tiles[0][x][y].next = tile;
        tiles[3][x][y] = null;
    }

    /**
     * Clamps x and y into the grid before getTileOrCreate, so out-of-range coordinates land on the
     * edge tile; e.g. x = -3 becomes 0.
     */
    ScriptFrame2 getTileClamped(int lvl, int x, int y) {
        return getTileOrCreate(lvl, Math.min(-864485111 * sizeX - 1, Math.max(0, x)), Math.min(1261297955 * sizeY - 1, Math.max(0, y)), (short) 255);
    }

    /**
     * Same clamp as getTileClamped.
     */
    ScriptFrame2 getTileClampedB(int lvl, int x, int y) {
        return getTileOrCreate(lvl, Math.min(-864485111 * sizeX - 1, Math.max(0, x)), Math.min(1261297955 * sizeY - 1, Math.max(0, y)), (short) 255);
    }

    /**
     * Builds the scene for a renderer, a tile shift, a plane count, a grid size and a view radius.
     * withOverlay adds the single-plane overlay grid with its per-tile arrays, and withSprites
     * adds the sprite tables. The fixed-size target arrays and view windows are allocated, and the
     * base grid is selected at the end.
     */
    public Context2(BaseRenderer renderer, int tileBits, int levels, int width, int length, int viewRadius, boolean withOverlay, boolean withSprites) {
        try {
            regionSize = 16;
            pendingLocCount = 0;
            maxDeferredA = 10030;
            maxOverlays = 5055;
            maxVisible = 5063;
            tmpVec = new float[3];
            models = new Tile[8];
            maxSprites = 65333;
            spritesByKey = new HashMap<>();
            modelsByKey = new HashMap<>();
            this.renderer = renderer;
            // Lighting work is done only if the renderer supports at least one light.
            animated = this.renderer.getMaxLights() > 0;
            this.tileBits = tileBits * -1379275993;
            // tileSize is one shifted left by the tile shift and halfTile is half of that, e.g.
            // 512 and 256 for a shift of 9.
            tileSize = -1237902827 * (1 << this.tileBits * -1043934057);
            halfTile = -961938397 * (tileSize * 887285053 >> 1);
            planeCount = levels * -2033567449;
            sizeX = width * -161817287;
            sizeY = -108570997 * length;
            this.viewRadius = -1929000021 * viewRadius;
            cacheUtil = new CacheUtil();
            // One updater serves under all three names.
            updater = new SceneUpdater(this);
            occluders = updater;
            regions = updater;
            // Base grid with one plane per level; its tiles start null and are created on demand.
            baseTiles = new ScriptFrame2[levels][sizeX * -864485111][sizeY * 1261297955];
            baseLayers = new Rotation[levels];
            // groundLevels refers to the same array as baseLayers.
            groundLevels = baseLayers;
            // The overlay grid has one plane and brings the per-tile arrays that the getters read;
            // without it those arrays stay null and the getters return 0.
            if (withOverlay) {
                tileColors = new int[sizeX * -864485111][sizeY * 1261297955];
                tileShapes = new byte[sizeX * -864485111][1261297955 * sizeY];
                tileIds = new short[sizeX * -864485111][1261297955 * sizeY];
                lightLevels = new byte[-864485111 * sizeX][sizeY * 1261297955];
                tileOverlay = new byte[-864485111 * sizeX][sizeY * 1261297955];
                tileFlagsA = new byte[-864485111 * sizeX][1261297955 * sizeY];
                overlayTiles = new ScriptFrame2[1][sizeX * -864485111][1261297955 * sizeY];
                overlayLayers = new Rotation[1];
            }
            if (withSprites) {
                // Sized by the raw width and length arguments.
                tileSpriteKeys = new long[levels][width][length];
                sprites = new TileType[65333];
                visited = new boolean[65333];
                spriteCount = 0;
            }
            // Selecting the base grid also sets tiles, layers and planeCount.
            swapTiles(false, (byte) -91);
            // Two heads per list: index 0 for the base grid and 1 for the overlay grid.
            headsMain = new RenderTarget[2];
            headsFast = new RenderTarget[2];
            headsSlow = new RenderTarget[2];
            deferredA = new RenderTarget[10030];
            deferredACount = 0;
            drawListB = new RenderTarget[5055];
            deferredBCount = 0;
            pendingLocs = new TileSelector[5063];
            pendingLocCount = 0;
            // reachable is 2R + 1 on each side, while visibleMask and rowCache take 2R + 2, one
            // corner point more than there are cells.
            reachable = new boolean[1 + (1051121411 * this.viewRadius + this.viewRadius * 1051121411)][1 + (this.viewRadius * 1051121411 + this.viewRadius * 1051121411)];
            visibleMask = new boolean[1051121411 * this.viewRadius + 1051121411 * this.viewRadius + 2][1051121411 * this.viewRadius + 1051121411 * this.viewRadius + 2];
            rowCache = new int[2 + (1051121411 * this.viewRadius + this.viewRadius * 1051121411)];
            // Created with dedupeOwners false, so renderView drains it every frame.
            pendingSpawns = new SpawnQueue(false);
        } catch (RuntimeException e) {
            throw ClientError.wrap(e, new StringBuilder().append("sg.<init>(").append(')').toString());
        }
    }

    /**
     * Shape byte of the tile as stored by setTileData, read unsigned; 0 without overlay data.
     * addToRender uses it for the environment key.
     */
    public int getHeightAt(int x, int y, byte b) {
        try {
            return (tileShapes != null ? tileShapes[x][y] & 255 : 0);
        } catch (RuntimeException e) {
            throw ClientError.wrap(e, new StringBuilder().append("sg.c(").append(')').toString());
        }
    }

    /**
     * Stores into the selected layers array, so swapTiles decides whether a base layer or the
     * overlay layer is set.
     */
    public void setLayer(int i, Rotation layer) {
        layers[i] = layer;
    }

    /**
     * Same store as setLayer.
     */
    public void setLayerB(int i, Rotation layer) {
        layers[i] = layer;
    }

    /**
     * Same store as setLayer.
     */
    public void setLayerC(int i, Rotation layer) {
        layers[i] = layer;
    }

    /**
     * Same unsigned id read as getSortKey.
     */
    public int getSortKeyB(int x, int y) {
        return tileIds != null ? tileIds[x][y] & '\uffff' : 0;
    }

    /**
     * Same unsigned id read as getSortKey.
     */
    public int getSortKeyC(int x, int y) {
        return tileIds != null ? tileIds[x][y] & '\uffff' : 0;
    }

    /**
     * Wrapped form of setLayer.
     */
    public void setLayerD(int i, Rotation layer, byte b) {
        try {
            layers[i] = layer;
        } catch (RuntimeException e) {
            throw ClientError.wrap(e, new StringBuilder().append("sg.x(").append(')').toString());
        }
    }

    /**
     * Same 24-bit colour read as getColorAt.
     */
    public int getColorE(int x, int y) {
        return ((null != tileColors ? tileColors[x][y] & 16777215 : 0));
    }

    /**
     * Reads the tile's transform slot; getEntity delegates here for ground-item piles.
     */
    public AbstractOverlayTile getObjectM(int plane, int x, int y, byte b) {
        try {
            ScriptFrame2 tile = tiles[plane][x][y];
            if (null == tile)
                return null;
            return tile.transform;
        } catch (RuntimeException e) {
            throw ClientError.wrap(e, new StringBuilder().append("sg.aa(").append(')').toString());
        }
    }

    /**
     * Flag byte of the tile from tileFlagsA, read unsigned, or 0 without overlay data; addToRender
     * puts it into the environment key's colour field.
     */
    public int getShadowAt(int x, int y, int c) {
        try {
            return null != tileFlagsA ? tileFlagsA[x][y] & 255 : 0;
        } catch (RuntimeException e) {
            throw ClientError.wrap(e, new StringBuilder().append("sg.r(").append(')').toString());
        }
    }

    /**
     * Stores w in the tile's animation slot and pushes it onto a render list by the same stage and
     * flag rule as the pair placements; nothing happens when the tile is refused.
     */
    public void placeWall(int plane, int x, int y, MoveStrategy w, int c) {
        try {
            ScriptFrame2 tile = getTileOrCreate(plane, x, y, (short) 255);
            if (tile != null) {
                tile.animation = w;
                int idx = layers == overlayLayers ? 1 : 0;
                if (w.hasStage(-1810663435)) {
                    if (w.isFlagged(-817864600)) {
                        w.nextInList = headsFast[idx];
                        headsFast[idx] = w;
                    } else {
                        w.nextInList = headsMain[idx];
                        headsMain[idx] = w;
                    }
                } else {
                    w.nextInList = headsSlow[idx];
                    headsSlow[idx] = w;
                }
            }
        } catch (RuntimeException e) {
            throw ClientError.wrap(e, new StringBuilder().append("sg.b(").append(')').toString());
        }
    }

    /**
     * Same shape read as getHeightAt.
     */
    public int getHeightB(int x, int y) {
        return tileShapes != null ? tileShapes[x][y] & 255 : 0;
    }

    /**
     * Same shape read as getHeightAt.
     */
    public int getHeightC(int x, int y) {
        return tileShapes != null ? tileShapes[x][y] & 255 : 0;
    }

    /**
     * Same light read as getLevelAt.
     */
    public int getLevelB(int x, int y) {
        return lightLevels != null ? lightLevels[x][y] & 255 : 0;
    }

    /**
     * Unwrapped copy of addSprite, with the same capacity, key packing and group handling.
     */
    public void addSpriteB(TileType sprite) {
        if (spriteCount * 1737478667 >= 65333)
            return;
        Tile model = sprite.model;
        sprites[spriteCount * 1737478667] = sprite;
        visited[1737478667 * spriteCount] = false;
        spriteCount += 1473030563;
        int from = sprite.flags * -946804547;
        if (sprite.flagInverted)
            from = 0;
        int to = sprite.flags * -946804547;
        if (sprite.flagEnabled)
            to = -726686057 * planeCount - 1;
        for (int p = from; p <= to; p++) {
            int segIndex = 0;
            int startRow = model.getZ(1963402522) - model.getCapacity(-443563189) + 992252811 * halfTile >> -1043934057 * tileBits;
            if (startRow < 0) {
                segIndex -= startRow;
                startRow = 0;
            }
            int endRow = model.getZ(2091116378) + model.getCapacity(-443563189) - 992252811 * halfTile >> tileBits * -1043934057;
            if (endRow >= 1261297955 * sizeY)
                endRow = 1261297955 * sizeY - 1;
            for (int x = startRow; x <= endRow; x++) {
                short s = sprite.segments[segIndex++];
                int startCol = (model.getX((byte) 40) - model.getCapacity(-443563189) + halfTile * 992252811 >> tileBits * -1043934057) + (s >>> 8);
                int endCol = startCol + (s & 255) - 1;
                if (startCol < 0)
                    startCol = 0;
                if (endCol >= sizeX * -864485111)
                    endCol = -864485111 * sizeX - 1;
                for (int y = startCol; y <= endCol; y++) {
                    long keys = tileSpriteKeys[p][y][x];
                    if (0L == (keys & 65535L)) {
                        tileSpriteKeys[p][y][x] = keys | 1737478667 * spriteCount;
                    } else if ((keys & 4294901760L) == 0L) {
                        tileSpriteKeys[p][y][x] = keys | (long) (spriteCount * 1737478667) << 16;
                    } else if (0L == (keys & 281470681743360L)) {
                        tileSpriteKeys[p][y][x] = keys | (long) (1737478667 * spriteCount) << 32;
                    } else if (0L == (keys & ~0xFFFFFFFFFFFFL)) {
                        tileSpriteKeys[p][y][x] = keys | (long) (spriteCount * 1737478667) << 48;
                    }
                }
            }
        }
        if (sprite.seed * 1448870935 != -1) {
            List list = (List) spritesByKey.get(1448870935 * sprite.seed);
            if (null == list) {
                list = new ArrayList<>();
                spritesByKey.put(sprite.seed * 1448870935, list);
            }
            list.add(sprite);
            Tile shared = (Tile) modelsByKey.get(sprite.seed * 1448870935);
            if (null != shared) {
                sprite.model.setCurrentPair(shared.getCurrent((byte) 1), -796695320);
                sprite.model.setTiming(shared.getStartValue((short) 1554), shared.getVelocity((byte) -25), -1671082139);
            }
        }
    }

    /**
     * Same as placeObjectPair, unwrapped.
     */
    public void placeObjectPairB(int plane, int x, int y, AbstractTile a, AbstractTile b) {
        ScriptFrame2 tile = getTileOrCreate(plane, x, y, (short) 255);
        if (null != tile) {
            tile.primaryModel = a;
            tile.secondaryModel = b;
            int idx = layers == overlayLayers ? 1 : 0;
            if (a.hasStage(1005175435)) {
                if (a.isFlagged(-1281198014)) {
                    a.nextInList = headsFast[idx];
                    headsFast[idx] = a;
                } else {
                    a.nextInList = headsMain[idx];
                    headsMain[idx] = a;
                }
            } else {
                a.nextInList = headsSlow[idx];
                headsSlow[idx] = a;
            }
            if (b != null) {
                if (b.hasStage(494039554)) {
                    if (b.isFlagged(-987060534)) {
                        b.nextInList = headsFast[idx];
                        headsFast[idx] = b;
                    } else {
                        b.nextInList = headsMain[idx];
                        headsMain[idx] = b;
                    }
                } else {
                    b.nextInList = headsSlow[idx];
                    headsSlow[idx] = b;
                }
            }
        }
    }

    /**
     * Same as takeEntityT.
     */
    public Animator2 takeEntityD(int plane, int x, int y) {
        ScriptFrame2 tile = tiles[plane][x][y];
        if (tile != null) {
            removeFromList(tile.primaryMaterial, -809263831);
            if (null != tile.primaryMaterial) {
                Animator2 result = tile.primaryMaterial;
                tile.primaryMaterial = null;
                return result;
            }
        }
        return null;
    }

    /**
     * Same flag read as getShadowAt.
     */
    public int getShadowB(int x, int y) {
        return null != tileFlagsA ? tileFlagsA[x][y] & 255 : 0;
    }

    /**
     * Centres m on the tile at height z: world x and z are the tile coordinate shifted left plus
     * half a tile, e.g. tile 3 at shift 7 gives 3 * 128 + 64 = 448. It then fills the tile's
     * transform slot and joins a render list like the other placements.
     */
    public void placeMarker(int plane, int x, int y, int z, AbstractOverlayTile m, int c) {
        try {
            ScriptFrame2 tile = getTileOrCreate(plane, x, y, (short) 255);
            if (tile != null) {
                m.setPosition(new Handler(halfTile * 992252811 + (x << -1043934057 * tileBits), z,
                        halfTile * 992252811 + (y << -1043934057 * tileBits)));
                tile.transform = m;
                int idx = layers == overlayLayers ? 1 : 0;
                if (m.hasStage(-95698739)) {
                    if (m.isFlagged(1025750185)) {
                        m.nextInList = headsFast[idx];
                        headsFast[idx] = m;
                    } else {
                        m.nextInList = headsMain[idx];
                        headsMain[idx] = m;
                    }
                } else {
                    m.nextInList = headsSlow[idx];
                    headsSlow[idx] = m;
                }
            }
        } catch (RuntimeException e) {
            throw ClientError.wrap(e, new StringBuilder().append("sg.e(").append(')').toString());
        }
    }

    /**
     * Unwrapped copy of setTileData.
     */
    public void setTileDataB(int x, int y, int color, int id, int shape, int light, int overlay, int flags) {
        if (tileColors != null)
            tileColors[x][y] = 0xFF000000 | color;
        if (tileIds != null)
            tileIds[x][y] = (short) id;
        if (null != tileShapes)
            tileShapes[x][y] = (byte) shape;
        if (null != lightLevels)
            lightLevels[x][y] = (byte) light;
        if (null != tileOverlay)
            tileOverlay[x][y] = (byte) overlay;
        if (tileFlagsA != null)
            tileFlagsA[x][y] = (byte) flags;
    }

    /**
     * Another unwrapped copy of setTileData.
     */
    public void setTileDataC(int x, int y, int color, int id, int shape, int light, int overlay, int flags) {
        if (tileColors != null)
            tileColors[x][y] = 0xFF000000 | color;
        if (tileIds != null)
            tileIds[x][y] = (short) id;
        if (null != tileShapes)
            tileShapes[x][y] = (byte) shape;
        if (null != lightLevels)
            lightLevels[x][y] = (byte) light;
        if (null != tileOverlay)
            tileOverlay[x][y] = (byte) overlay;
        if (tileFlagsA != null)
            tileFlagsA[x][y] = (byte) flags;
    }

    /**
     * Unwrapped copy of placeWall.
     */
    public void placeWallB(int plane, int x, int y, MoveStrategy w) {
        ScriptFrame2 tile = getTileOrCreate(plane, x, y, (short) 255);
        if (tile != null) {
            tile.animation = w;
            int idx = layers == overlayLayers ? 1 : 0;
            if (w.hasStage(2031691538)) {
                if (w.isFlagged(688095538)) {
                    w.nextInList = headsFast[idx];
                    headsFast[idx] = w;
                } else {
                    w.nextInList = headsMain[idx];
                    headsMain[idx] = w;
                }
            } else {
                w.nextInList = headsSlow[idx];
                headsSlow[idx] = w;
            }
        }
    }

    /**
     * Copy of drawSpriteLayer; updateAll and its copies call this one.
     */
    void drawSpriteLayerA(RenderTarget target, int plane, int x, int y, int dx, int dy) {
        boolean first = true;
        int minX = x;
        int maxX = x + dx;
        int minY = y - 1;
        int maxY = y + dy;
        for (int p = plane; p <= 1 + plane; p++) {
            if (planeCount * -726686057 != p) {
                for (int tx = minX; tx <= maxX; tx++) {
                    if (tx >= 0 && tx < sizeX * -864485111) {
                        for (int ty = minY; ty <= maxY; ty++) {
                            if (ty >= 0 && ty < sizeY * 1261297955 && (!first || tx >= maxX || ty >= maxY || (ty < y && x != tx))) {
                                ScriptFrame2 tile = tiles[p][tx][ty];
                                if (tile != null) {
                                    int shade = (layers[p].getCell(tx, ty, 1961133108) + layers[p].getCell(tx + 1, ty, 1699816118) + layers[p].getCell(tx, ty + 1, 1829223692) +
                                            layers[p].getCell(1 + tx, ty + 1, 1707310507)) / 4 - (layers[plane].getCell(x, y, 1995598798) +
                                            layers[plane].getCell(x + 1, y, 1966604044) +
                                            layers[plane].getCell(x, y + 1, 2118167796) +
                                            layers[plane].getCell(x + 1, 1 + y, 2106886732)) / 4;
                                    Animator2 primary = tile.primaryMaterial;
                                    Animator2 secondary = tile.secondaryMaterial;
                                    if (primary != null && primary.isBlocked(781223991))
                                        target.addWallDecor(renderer, primary, (992252811 * halfTile) * (1 - dx) + ((tx - x) * (887285053 * tileSize)), shade,
                                                ((1 - dy) * (992252811 * halfTile) + ((ty - y) * (887285053 * tileSize))), first, -1413898999);
                                    if (secondary != null && secondary.isBlocked(781223991))
                                        target.addWallDecor(renderer, secondary, (1 - dx) * (992252811 * halfTile) + ((tx - x) * (887285053 * tileSize)), shade,
                                                ((ty - y) * (887285053 * tileSize) + (1 - dy) * (992252811 * halfTile)), first, -1413898999);
                                    for (PooledNode node = tile.payloadList; null != node; node = node.next) {
                                        TileSelector sel = node.payload;
                                        if (null != sel && sel.isBlocked(781223991)) {
                                            if (sel.minX == tx || minX == tx) {
                                                if (sel.minY == ty || minY == ty) {
                                                    int sw = sel.maxX - sel.minX + 1;
                                                    int sh = 1 + (sel.maxY - sel.minY);
                                                    target.addWallDecor(renderer, sel, (887285053 * tileSize) * (sel.minX - x) + ((halfTile * 992252811) * (sw - dx)), shade, ((halfTile * 992252811) * (sh - dy) + (sel.minY - y) * (tileSize * 887285053)), first, -1413898999);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                minX--;
                first = false;
            }
        }
    }

    /**
     * Joins the wall at (x, y) with the walls of the tiles at x + 1, at y + 1, at both, and at x +
     * 1 with y - 1 on the same plane. Each is joined only when that tile is inside the grid, holds
     * a wall and is blocked. Each pairing passes a one-tile offset in the matching direction, a
     * height difference between the tiles, and true as the flag.
     */
    void drawWallEdges(RenderTarget target, int plane, int x, int y, int c) {
        try {
            // A tile at x + 1 exists only before the last column.
            if (x < sizeX * -864485111 - 1) {
                ScriptFrame2 tile = tiles[plane][x + 1][y];
                if (tile != null && tile.animation != null && tile.animation.isBlocked(781223991)) {
                    int shade = (layers[plane].getCell(x + 1, y, 1806288075) + layers[plane].getCell(1 + (x + 1), y, 2068478260)
                            + layers[plane].getCell(1 + x, 1 + y, 1997379193) + layers[plane].getCell(1 + x + 1, 1 + y, 1888220271)) / 4
                            - (layers[plane].getCell(x, y, 2127643817) + layers[plane].getCell(x + 1, y, 2125533216)
                            + layers[plane].getCell(x, y + 1, 1756855840) + layers[plane].getCell(1 + x, y + 1, 1970078657)) / 4;
                    // Offset of one tile along x.
                    target.addWallDecor(renderer, tile.animation, tileSize * 887285053, shade, 0, true, -1413898999);
                }
            }
            if (y < sizeY * 1261297955 - 1) {
                ScriptFrame2 tile = tiles[plane][x][y + 1];
                if (tile != null && tile.animation != null && tile.animation.isBlocked(781223991)) {
                    int shade = (layers[plane].getCell(x, y, 2120923367) + layers[plane].getCell(x + 1, 1 + y, 1743927372)
                            + layers[plane].getCell(x, 1 + (1 + y), 1873692852) + layers[plane].getCell(1 + x, 1 + y + 1, 1962501826)) / 4
                            - (layers[plane].getCell(x, y, 2101269889) + layers[plane].getCell(x + 1, y, 1848220046)
                            + layers[plane].getCell(x, 1 + y, 1933251165) + layers[plane].getCell(1 + x, 1 + y, 1785332120)) / 4;
                    // Offset of one tile along y.
                    target.addWallDecor(renderer, tile.animation, 0, shade, tileSize * 887285053, true, -1413898999);
                }
            }
            if (x < sizeX * -864485111 - 1 && y < 1261297955 * sizeY - 1) {
                ScriptFrame2 tile = tiles[plane][x + 1][1 + y];
                if (tile != null && null != tile.animation && tile.animation.isBlocked(781223991)) {
                    int shade = (layers[plane].getCell(x + 1, y + 1, 1778615208) + layers[plane].getCell(1 + (x + 1), y + 1, 1828959420)
                            + layers[plane].getCell(1 + x, 1 + (y + 1), 1779026302) + layers[plane].getCell(1 + (1 + x), 1 + y + 1, 1742638515)) / 4
                            - (layers[plane].getCell(x, y, 2141880023) + layers[plane].getCell(1 + x, y, 2090969598)
                            + layers[plane].getCell(x, 1 + y, 1950839516) + layers[plane].getCell(1 + x, 1 + y, 2129314786)) / 4;
                    // Offset of one tile along both axes.
                    target.addWallDecor(renderer, tile.animation, tileSize * 887285053, shade, 887285053 * tileSize, true, -1413898999);
                }
            }
            if (x < -864485111 * sizeX - 1 && y > 0) {
                ScriptFrame2 tile = tiles[plane][x + 1][y - 1];
                if (tile != null && null != tile.animation && tile.animation.isBlocked(781223991)) {
                    int shade = (layers[plane].getCell(x + 1, y - 1, 1784131610) + layers[plane].getCell(1 + x + 1, y - 1, 1790107397)
                            + layers[plane].getCell(1 + x, y + 1 - 1, 1715586934) + layers[plane].getCell(1 + x + 1, y + 1 - 1, 2099835418)) / 4
                            - (layers[plane].getCell(x, y, 1789026003) + layers[plane].getCell(1 + x, y, 1768879667)
                            + layers[plane].getCell(x, y + 1, 2113045672) + layers[plane].getCell(x + 1, 1 + y, 1835514104)) / 4;
                    // Offset of one tile along x and back one tile along y.
                    target.addWallDecor(renderer, tile.animation, tileSize * 887285053, shade, -(tileSize * 887285053), true, -1413898999);
                }
            }
        } catch (RuntimeException e) {
            throw ClientError.wrap(e, new StringBuilder().append("sg.ad(").append(')').toString());
        }
    }

    /**
     * Unwrapped copy of takeObjectM.
     */
    public AbstractOverlayTile takeObjectMB(int plane, int x, int y) {
        ScriptFrame2 tile = tiles[plane][x][y];
        if (null == tile)
            return null;
        AbstractOverlayTile result = tile.transform;
        tile.transform = null;
        removeFromList(result, -809263831);
        return result;
    }

    /**
     * Unwrapped copy of placeMarker.
     */
    public void placeMarkerB(int plane, int x, int y, int z, AbstractOverlayTile m) {
        ScriptFrame2 tile = getTileOrCreate(plane, x, y, (short) 255);
        if (tile != null) {
            m.setPosition(new Handler((halfTile * 992252811 + (x << -1043934057 * tileBits)), z, halfTile * 992252811 + (y << -1043934057 * tileBits)));
            tile.transform = m;
            int idx = layers == overlayLayers ? 1 : 0;
            if (m.hasStage(1953394508)) {
                if (m.isFlagged(-933715015)) {
                    m.nextInList = headsFast[idx];
                    headsFast[idx] = m;
                } else {
                    m.nextInList = headsMain[idx];
                    headsMain[idx] = m;
                }
            } else {
                m.nextInList = headsSlow[idx];
                headsSlow[idx] = m;
            }
        }
    }

    /**
     * Wrapped copy of fillGroundTiles.
     */
    public void fillGroundTilesC(int c) {
        try {
            for (int x = 0; x < sizeX * -864485111; x++) {
                for (int y = 0; y < 1261297955 * sizeY; y++) {
                    if (null == tiles[0][x][y])
                        tiles[0][x][y] = new ScriptFrame2(0);
                }
            }
        } catch (RuntimeException e) {
            throw ClientError.wrap(e, new StringBuilder().append("sg.j(").append(')').toString());
        }
    }

    /**
     * Another copy of takeObjectM.
     */
    public AbstractOverlayTile takeObjectMC(int plane, int x, int y) {
        ScriptFrame2 tile = tiles[plane][x][y];
        if (null == tile)
            return null;
        AbstractOverlayTile result = tile.transform;
        tile.transform = null;
        removeFromList(result, -809263831);
        return result;
    }

    public void prepare(int c) {
    }

    /**
     * Same as placeObjectPair, unwrapped.
     */
    public void placeObjectPairC(int plane, int x, int y, AbstractTile a, AbstractTile b) {
        ScriptFrame2 tile = getTileOrCreate(plane, x, y, (short) 255);
        if (null != tile) {
            tile.primaryModel = a;
            tile.secondaryModel = b;
            int idx = layers == overlayLayers ? 1 : 0;
            if (a.hasStage(1338742709)) {
                if (a.isFlagged(-515790031)) {
                    a.nextInList = headsFast[idx];
                    headsFast[idx] = a;
                } else {
                    a.nextInList = headsMain[idx];
                    headsMain[idx] = a;
                }
            } else {
                a.nextInList = headsSlow[idx];
                headsSlow[idx] = a;
            }
            if (b != null) {
                if (b.hasStage(2059645326)) {
                    if (b.isFlagged(63943585)) {
                        b.nextInList = headsFast[idx];
                        headsFast[idx] = b;
                    } else {
                        b.nextInList = headsMain[idx];
                        headsMain[idx] = b;
                    }
                } else {
                    b.nextInList = headsSlow[idx];
                    headsSlow[idx] = b;
                }
            }
        }
    }

    /**
     * Same as placeObjectPair, unwrapped.
     */
    public void placeObjectPairD(int plane, int x, int y, AbstractTile a, AbstractTile b) {
        ScriptFrame2 tile = getTileOrCreate(plane, x, y, (short) 255);
        if (null != tile) {
            tile.primaryModel = a;
            tile.secondaryModel = b;
            int idx = layers == overlayLayers ? 1 : 0;
            if (a.hasStage(1743865596)) {
                if (a.isFlagged(-780462673)) {
                    a.nextInList = headsFast[idx];
                    headsFast[idx] = a;
                } else {
                    a.nextInList = headsMain[idx];
                    headsMain[idx] = a;
                }
            } else {
                a.nextInList = headsSlow[idx];
                headsSlow[idx] = a;
            }
            if (b != null) {
                if (b.hasStage(1397486700)) {
                    if (b.isFlagged(-66550351)) {
                        b.nextInList = headsFast[idx];
                        headsFast[idx] = b;
                    } else {
                        b.nextInList = headsMain[idx];
                        headsMain[idx] = b;
                    }
                } else {
                    b.nextInList = headsSlow[idx];
                    headsSlow[idx] = b;
                }
            }
        }
    }

    /**
     * Same as placeObjectPair, unwrapped.
     */
    public void placeObjectPairE(int plane, int x, int y, AbstractTile a, AbstractTile b) {
        ScriptFrame2 tile = getTileOrCreate(plane, x, y, (short) 255);
        if (null != tile) {
            tile.primaryModel = a;
            tile.secondaryModel = b;
            int idx = layers == overlayLayers ? 1 : 0;
            if (a.hasStage(1683286410)) {
                if (a.isFlagged(-253034355)) {
                    a.nextInList = headsFast[idx];
                    headsFast[idx] = a;
                } else {
                    a.nextInList = headsMain[idx];
                    headsMain[idx] = a;
                }
            } else {
                a.nextInList = headsSlow[idx];
                headsSlow[idx] = a;
            }
            if (b != null) {
                if (b.hasStage(1041310176)) {
                    if (b.isFlagged(-1814227525)) {
                        b.nextInList = headsFast[idx];
                        headsFast[idx] = b;
                    } else {
                        b.nextInList = headsMain[idx];
                        headsMain[idx] = b;
                    }
                } else {
                    b.nextInList = headsSlow[idx];
                    headsSlow[idx] = b;
                }
            }
        }
    }

    /**
     * Same as placeObjectPair, unwrapped.
     */
    public void placeObjectPairF(int plane, int x, int y, AbstractTile a, AbstractTile b) {
        ScriptFrame2 tile = getTileOrCreate(plane, x, y, (short) 255);
        if (null != tile) {
            tile.primaryModel = a;
            tile.secondaryModel = b;
            int idx = layers == overlayLayers ? 1 : 0;
            if (a.hasStage(1372649600)) {
                if (a.isFlagged(-1533802495)) {
                    a.nextInList = headsFast[idx];
                    headsFast[idx] = a;
                } else {
                    a.nextInList = headsMain[idx];
                    headsMain[idx] = a;
                }
            } else {
                a.nextInList = headsSlow[idx];
                headsSlow[idx] = a;
            }
            if (b != null) {
                if (b.hasStage(255866957)) {
                    if (b.isFlagged(-1376801644)) {
                        b.nextInList = headsFast[idx];
                        headsFast[idx] = b;
                    } else {
                        b.nextInList = headsMain[idx];
                        headsMain[idx] = b;
                    }
                } else {
                    b.nextInList = headsSlow[idx];
                    headsSlow[idx] = b;
                }
            }
        }
    }

    /**
     * Same as takeEntityT.
     */
    public Animator2 takeEntityE(int plane, int x, int y) {
        ScriptFrame2 tile = tiles[plane][x][y];
        if (tile != null) {
            removeFromList(tile.primaryMaterial, -809263831);
            if (null != tile.primaryMaterial) {
                Animator2 result = tile.primaryMaterial;
                tile.primaryMaterial = null;
                return result;
            }
        }
        return null;
    }

    /**
     * Reads the primary entity slot; null for a missing tile.
     */
    public Animator2 getEntityE(int plane, int x, int y) {
        ScriptFrame2 tile = tiles[plane][x][y];
        if (tile == null)
            return null;
        return tile.primaryMaterial;
    }

    /**
     * Same as takeEntityT.
     */
    public Animator2 takeEntityF(int plane, int x, int y) {
        ScriptFrame2 tile = tiles[plane][x][y];
        if (tile != null) {
            removeFromList(tile.primaryMaterial, -809263831);
            if (null != tile.primaryMaterial) {
                Animator2 result = tile.primaryMaterial;
                tile.primaryMaterial = null;
                return result;
            }
        }
        return null;
    }

    /**
     * Same flag read as getShadowAt.
     */
    public int getShadowC(int x, int y) {
        return null != tileFlagsA ? tileFlagsA[x][y] & 255 : 0;
    }

    /**
     * Takes the secondary entity like takeEntityA, unwrapped.
     */
    public Animator2 takeEntityG(int plane, int x, int y) {
        ScriptFrame2 tile = tiles[plane][x][y];
        if (null != tile) {
            removeFromList(tile.secondaryMaterial, -809263831);
            if (null != tile.secondaryMaterial) {
                Animator2 result = tile.secondaryMaterial;
                tile.secondaryMaterial = null;
                return result;
            }
        }
        return null;
    }

    /**
     * Takes the secondary model like takeObjectSecondary, unwrapped.
     */
    public AbstractTile takeObjectSecondaryB(int plane, int x, int y) {
        ScriptFrame2 tile = tiles[plane][x][y];
        if (tile != null) {
            removeFromList(tile.secondaryModel, -809263831);
            if (tile.secondaryModel != null) {
                AbstractTile result = tile.secondaryModel;
                tile.secondaryModel = null;
                return result;
            }
        }
        return null;
    }

    /**
     * Applies the same start and velocity to every sprite model registered under key; an unknown
     * key does nothing.
     */
    public void setGroupTiming(int key, int start, int velocity, int c) {
        try {
            List list = (List) spritesByKey.get(key);
            if (list == null)
                return;
            for (TileType sprite : (List<TileType>) list)
                sprite.model.setTiming(start, velocity, -1671082139);
        } catch (RuntimeException e) {
            throw ClientError.wrap(e, new StringBuilder().append("sg.bh(").append(')').toString());
        }
    }

    /**
     * Reverses placeObjectOnLayers: removes object from base levels 0 to plane at the same
     * relative heights. It does so only on the levels flagged in placed (or on all levels when
     * placed is null), and only while the base grid is selected.
     */
    public void removeObjectFromLayers(AbstractMarker object, int plane, int x, int z, boolean[] placed, int c) {
        try {
            if (layers != overlayLayers) {
                int baseHeight = baseLayers[plane].getHeight(x, z, 131415757);
                for (int level = 0; level <= plane; level++) {
                    if (placed == null || placed[level]) {
                        Rotation layer = baseLayers[level];
                        if (null != layer)
                            layer.removeObject(object, x, baseHeight - layer.getHeight(x, z, 1906239055), z, 0, false);
                    }
                }
            }
        } catch (RuntimeException e) {
            throw ClientError.wrap(e, new StringBuilder().append("sg.ac(").append(')').toString());
        }
    }

    /**
     * Same overlay byte read as getOverlayFlags.
     */
    public int getOverlayFlagsB(int x, int y) {
        return tileOverlay != null ? tileOverlay[x][y] & 255 : 0;
    }

    /**
     * Another copy of takeObjectM.
     */
    public AbstractOverlayTile takeObjectMD(int plane, int x, int y) {
        ScriptFrame2 tile = tiles[plane][x][y];
        if (null == tile)
            return null;
        AbstractOverlayTile result = tile.transform;
        tile.transform = null;
        removeFromList(result, -809263831);
        return result;
    }

    /**
     * Unlinks every pending location from the tiles of its footprint, leaving the render lists
     * untouched since pending locations are never on them, then clears each slot and resets the
     * count.
     */
    public void clearPendingLocations(byte b) {
        try {
            for (int i = 0; i < pendingLocCount * 1490186811; i++) {
                unlinkLocationA(pendingLocs[i], true, -689238803);
                pendingLocs[i] = null;
            }
            pendingLocCount = 0;
        } catch (RuntimeException e) {
            throw ClientError.wrap(e, new StringBuilder().append("sg.l(").append(')').toString());
        }
    }

    /**
     * Partitions in ascending order like quickSortA and recurses through quickSortA.
     */
    void quickSortD(RenderTarget[] arr, int lo, int hi) {
        if (lo < hi) {
            int mid = (hi + lo) / 2;
            int store = lo;
            RenderTarget pivot = arr[mid];
            arr[mid] = arr[hi];
            arr[hi] = pivot;
            int pivotKey = pivot.sortKey * 1041366489;
            for (int k = lo; k < hi; k++) {
                if (arr[k].sortKey * 1041366489 < (k & 1) + pivotKey) {
                    RenderTarget tmp = arr[k];
                    arr[k] = arr[store];
                    arr[store++] = tmp;
                }
            }
            arr[hi] = arr[store];
            arr[store] = pivot;
            quickSortA(arr, lo, store - 1);
            quickSortA(arr, store + 1, hi);
        }
    }

    /**
     * Takes the secondary model: unlinked, slot cleared, model returned; clearWallDecoration
     * delegates here.
     */
    public AbstractTile takeObjectSecondary(int plane, int x, int y, byte b) {
        try {
            ScriptFrame2 tile = tiles[plane][x][y];
            if (tile != null) {
                removeFromList(tile.secondaryModel, -809263831);
                if (tile.secondaryModel != null) {
                    AbstractTile result = tile.secondaryModel;
                    tile.secondaryModel = null;
                    return result;
                }
            }
            return null;
        } catch (RuntimeException e) {
            throw ClientError.wrap(e, new StringBuilder().append("sg.al(").append(')').toString());
        }
    }

    /**
     * Unwrapped copy of placeEntityPair.
     */
    public void placeEntityPairB(int plane, int x, int y, Animator2 a, Animator2 b) {
        ScriptFrame2 tile = getTileOrCreate(plane, x, y, (short) 255);
        if (tile != null) {
            tile.primaryMaterial = a;
            tile.secondaryMaterial = b;
            int idx = layers == overlayLayers ? 1 : 0;
            if (a.hasStage(1676945774)) {
                if (a.isFlagged(1941283970)) {
                    a.nextInList = headsFast[idx];
                    headsFast[idx] = a;
                } else {
                    a.nextInList = headsMain[idx];
                    headsMain[idx] = a;
                }
            } else {
                a.nextInList = headsSlow[idx];
                headsSlow[idx] = a;
            }
            if (null != b) {
                if (b.hasStage(1252078617)) {
                    if (b.isFlagged(2064171189)) {
                        b.nextInList = headsFast[idx];
                        headsFast[idx] = b;
                    } else {
                        b.nextInList = headsMain[idx];
                        headsMain[idx] = b;
                    }
                } else {
                    b.nextInList = headsSlow[idx];
                    headsSlow[idx] = b;
                }
            }
        }
    }

    /**
     * Wrapped clamp-and-create; addLocation calls it for each footprint tile.
     */
    ScriptFrame2 getTileClampedC(int lvl, int x, int y, byte b) {
        try {
            return getTileOrCreate(lvl, Math.min(-864485111 * sizeX - 1, Math.max(0, x)), Math.min(1261297955 * sizeY - 1, Math.max(0, y)), (short) 255);
        } catch (RuntimeException e) {
            throw ClientError.wrap(e, new StringBuilder().append("sg.w(").append(')').toString());
        }
    }

    /**
     * Copy of unlinkLocation.
     */
    void unlinkLocationC(TileSelector sel, boolean keep) {
        int minX = Math.min(-864485111 * sizeX - 1, Math.max(0, sel.minX));
        int maxX = Math.min(sizeX * -864485111 - 1, Math.max(0, sel.maxX));
        int minY = Math.min(1261297955 * sizeY - 1, Math.max(0, sel.minY));
        int maxY = Math.min(sizeY * 1261297955 - 1, Math.max(0, sel.maxY));
        for (int x = minX; x <= maxX; x++) {
            for (int y = minY; y <= maxY; y++) {
                ScriptFrame2 tile = tiles[sel.plane][x][y];
                if (tile != null) {
                    PooledNode node = tile.payloadList;
                    PooledNode prev = null;
                    for (; null != node; node = node.next) {
                        if (sel == node.payload) {
                            if (prev != null)
                                prev.next = node.next;
                            else
                                tile.payloadList = node.next;
                            node.releaseChecked((byte) -21);
                            break;
                        }
                        prev = node;
                    }
                }
            }
        }
        if (!keep)
            removeFromList(sel, -809263831);
    }

    /**
     * Copy of placeWall.
     */
    public void placeWallC(int plane, int x, int y, MoveStrategy w) {
        ScriptFrame2 tile = getTileOrCreate(plane, x, y, (short) 255);
        if (tile != null) {
            tile.animation = w;
            int idx = layers == overlayLayers ? 1 : 0;
            if (w.hasStage(-1101740594)) {
                if (w.isFlagged(170965846)) {
                    w.nextInList = headsFast[idx];
                    headsFast[idx] = w;
                } else {
                    w.nextInList = headsMain[idx];
                    headsMain[idx] = w;
                }
            } else {
                w.nextInList = headsSlow[idx];
                headsSlow[idx] = w;
            }
        }
    }

    /**
     * Copy of unlinkLocation.
     */
    void unlinkLocationD(TileSelector sel, boolean keep) {
        int minX = Math.min(-864485111 * sizeX - 1, Math.max(0, sel.minX));
        int maxX = Math.min(sizeX * -864485111 - 1, Math.max(0, sel.maxX));
        int minY = Math.min(1261297955 * sizeY - 1, Math.max(0, sel.minY));
        int maxY = Math.min(sizeY * 1261297955 - 1, Math.max(0, sel.maxY));
        for (int x = minX; x <= maxX; x++) {
            for (int y = minY; y <= maxY; y++) {
                ScriptFrame2 tile = tiles[sel.plane][x][y];
                if (tile != null) {
                    PooledNode node = tile.payloadList;
                    PooledNode prev = null;
                    for (; null != node; node = node.next) {
                        if (sel == node.payload) {
                            if (prev != null)
                                prev.next = node.next;
                            else
                                tile.payloadList = node.next;
                            node.releaseChecked((byte) -82);
                            break;
                        }
                        prev = node;
                    }
                }
            }
        }
        if (!keep)
            removeFromList(sel, -809263831);
    }

    /**
     * Unwrapped copy of removeFromList.
     */
    void removeFromListB(RenderTarget target) {
        if (null == target)
            return;
        target.clearLinks();
        for (int list = 0; list < 2; list++) {
            RenderTarget prev = null;
            for (RenderTarget cur = headsMain[list]; cur != null; cur = cur.nextInList) {
                if (cur == target) {
                    if (prev != null) {
                        prev.nextInList = cur.nextInList;
                    } else {
                        headsMain[list] = cur.nextInList;
                    }
                    return;
                }
                prev = cur;
            }
            RenderTarget prev2 = null;
            for (RenderTarget cur = headsFast[list]; null != cur; cur = cur.nextInList) {
                if (cur == target) {
                    if (prev2 != null) {
                        prev2.nextInList = cur.nextInList;
                    } else {
                        headsFast[list] = cur.nextInList;
                    }
                    return;
                }
                prev2 = cur;
            }
            RenderTarget prev3 = null;
            for (RenderTarget cur = headsSlow[list]; null != cur; cur = cur.nextInList) {
                if (cur == target) {
                    if (null != prev3) {
                        prev3.nextInList = cur.nextInList;
                    } else {
                        headsSlow[list] = cur.nextInList;
                    }
                    return;
                }
                prev3 = cur;
            }
        }
    }

    /**
     * Reads the primary entity slot.
     */
    public Animator2 getEntityH(int plane, int x, int y) {
        ScriptFrame2 tile = tiles[plane][x][y];
        if (tile == null)
            return null;
        return tile.primaryMaterial;
    }

    public void removeListener(WidgetDrawer listener) {
    }

    /**
     * Reads the primary entity slot.
     */
    public Animator2 getEntityI(int plane, int x, int y) {
        ScriptFrame2 tile = tiles[plane][x][y];
        if (tile == null)
            return null;
        return tile.primaryMaterial;
    }

    /**
     * Reads the secondary entity slot.
     */
    public Animator2 getSecondaryEntityA(int plane, int x, int y) {
        ScriptFrame2 tile = tiles[plane][x][y];
        if (null == tile)
            return null;
        return tile.secondaryMaterial;
    }

    /**
     * Reads the secondary entity slot.
     */
    public Animator2 getSecondaryEntityB(int plane, int x, int y) {
        ScriptFrame2 tile = tiles[plane][x][y];
        if (null == tile)
            return null;
        return tile.secondaryMaterial;
    }

    /**
     * Links a selector into every tile of its clamped footprint, creating tiles as needed, and
     * then registers it for drawing. A pending selector goes into pendingLocs with this scene as
     * owner; any other is pushed onto a render list by stage and flag. On the overlay grid,
     * uncoloured footprint tiles inherit the colour, id and shape of a coloured one. Returns true.
     */
    public boolean addLocation(TileSelector sel, boolean pending, byte b) {
        try {
            // Overlay detection used by the colour fill below.
            int onOverlay = layers == overlayLayers ? 1 : 0;
            int color = 0;
            short id = 0;
            byte shape = 0;
            // beginPlacement runs before any tile is touched.
            sel.beginPlacement(-1718591799);
            short elevation = 0;
            // Clamped footprint, so no tile outside the grid is linked.
            int minX = Math.min(-864485111 * sizeX - 1, Math.max(0, sel.minX));
            int maxX = Math.min(sizeX * -864485111 - 1, Math.max(0, sel.maxX));
            int minY = Math.min(1261297955 * sizeY - 1, Math.max(0, sel.minY));
            int maxY = Math.min(1261297955 * sizeY - 1, Math.max(0, sel.maxY));
            for (int x = minX; x <= maxX; x++) {
                for (int y = minY; y <= maxY; y++) {
                    // Null on the refused top plane of a shifted stack, and that tile is then
                    // skipped.
                    ScriptFrame2 tile = getTileClampedC(sel.plane, x, y, (byte) 60);
                    if (tile != null) {
                        // A pooled node wraps the selector; unlinkLocation hands it back.
                        PooledNode link = PooledNode.obtain(sel);
                        PooledNode node = tile.payloadList;
                        // An empty list starts with this node.
                        if (null == node)
                            tile.payloadList = link;
                        else {
                            // walk to the tail of the tile's list
                            for (; null != node.next; node = node.next) {
                            }
                            // Appended at the tail, so earlier locations keep their order in
                            // lookups.
                            node.next = link;
                        }
                        // On the overlay grid, the last coloured tile in the footprint supplies
                        // the colour, id and shape used by the fill below.
                        if (onOverlay != 0 && (tileColors[x][y] & ~0xffffff) != 0) {
                            color = tileColors[x][y];
                            id = tileIds[x][y];
                            shape = tileShapes[x][y];
                        }
                        // For non-pending selectors, the highest priority among the ground
                        // decorations under the footprint is tracked as elevation.
                        if (!pending && tile.animation != null && tile.animation.priority > elevation)
                            elevation = tile.animation.priority;
                    }
                }
            }
            // When a coloured tile was found, every uncoloured footprint tile takes its colour, id
            // and shape.
            if (onOverlay != 0 && (color & ~0xffffff) != 0) {
                for (int x = minX; x <= maxX; x++) {
                    for (int y = minY; y <= maxY; y++) {
                        if ((tileColors[x][y] & ~0xffffff) == 0) {
                            tileColors[x][y] = color;
                            tileIds[x][y] = id;
                            tileShapes[x][y] = shape;
                        }
                    }
                }
            }
            // Pending locations are kept in pendingLocs instead of a render list; renderLayers
            // visits them on the base pass only.
            if (pending) {
                pendingLocs[(pendingLocCount -= 1476552973) * 1490186811 - 1] = sel;
                sel.owner = this;
            } else {
                // Same stage and flag rule as the other placements.
                int idx = layers == overlayLayers ? 1 : 0;
                if (sel.hasStage(788534571)) {
                    if (sel.isFlagged(1255758326)) {
                        sel.nextInList = headsFast[idx];
                        headsFast[idx] = sel;
                    } else {
                        sel.nextInList = headsMain[idx];
                        headsMain[idx] = sel;
                    }
                } else {
                    sel.nextInList = headsSlow[idx];
                    headsSlow[idx] = sel;
                }
            }
            if (pending) {
                Handler pos = Handler.copy(sel.getTransform().position);
                pos.y -= (float) elevation;
                sel.setPosition(pos);
                pos.release();
            }
            // Reports true on every completed call.
            return true;
        } catch (RuntimeException e) {
            throw ClientError.wrap(e, new StringBuilder().append("sg.k(").append(')').toString());
        }
    }

    /**
     * Same flag read as getShadowAt.
     */
    public int getShadowD(int x, int y) {
        return null != tileFlagsA ? tileFlagsA[x][y] & 255 : 0;
    }

    /**
     * Reads the primary model slot.
     */
    public AbstractTile getObjectFB(int plane, int x, int y) {
        ScriptFrame2 tile = tiles[plane][x][y];
        if (tile == null)
            return null;
        return tile.primaryModel;
    }

    /**
     * Reads the secondary entity slot.
     */
    public Animator2 getSecondaryEntityC(int plane, int x, int y) {
        ScriptFrame2 tile = tiles[plane][x][y];
        if (null == tile)
            return null;
        return tile.secondaryMaterial;
    }

    /**
     * Reads the primary model slot.
     */
    public AbstractTile getObjectFC(int plane, int x, int y) {
        ScriptFrame2 tile = tiles[plane][x][y];
        if (tile == null)
            return null;
        return tile.primaryModel;
    }

    /**
     * Reads the tile's transform slot.
     */
    public AbstractOverlayTile getObjectMB(int plane, int x, int y) {
        ScriptFrame2 tile = tiles[plane][x][y];
        if (null == tile)
            return null;
        return tile.transform;
    }

    /**
     * Reads the tile's transform slot.
     */
    public AbstractOverlayTile getObjectMC(int plane, int x, int y) {
        ScriptFrame2 tile = tiles[plane][x][y];
        if (null == tile)
            return null;
        return tile.transform;
    }

    /**
     * Unwrapped copy of getLocationAt.
     */
    public TileSelector getLocationAtB(int plane, int x, int y, ActionFilter filter) {
        ScriptFrame2 tile = tiles[plane][x][y];
        if (tile == null)
            return null;
        for (PooledNode node = tile.payloadList; node != null; node = node.next) {
            TileSelector sel = node.payload;
            if ((null == filter || filter.isValidFor(sel, -1516844898)) && x == sel.minX && y == sel.minY)
                return sel;
        }
        return null;
    }

    /**
     * Head of the tile's payload list, as in getLinkAt.
     */
    public PooledNode getLinkAtB(int plane, int x, int y) {
        ScriptFrame2 tile = tiles[plane][x][y];
        if (tile == null)
            return null;
        return tile.payloadList;
    }

    /**
     * Head of the tile's payload list, as in getLinkAt.
     */
    public PooledNode getLinkAtC(int plane, int x, int y) {
        ScriptFrame2 tile = tiles[plane][x][y];
        if (tile == null)
            return null;
        return tile.payloadList;
    }

    /**
     * Same read as getWallAt.
     */
    public MoveStrategy getWallAtC(int plane, int x, int y) {
        ScriptFrame2 tile = tiles[plane][x][y];
        if (tile != null && tile.animation != null)
            return tile.animation;
        return null;
    }

    /**
     * Unwrapped copy of ensureTileStack.
     */
    public void ensureTileStackB(int lvl, int x, int y) {
        boolean hasNext = (tiles[0][x][y] != null && null != tiles[0][x][y].next);
        for (int p = lvl; p >= 0; p--) {
            if (null == tiles[p][x][y]) {
                ScriptFrame2 tile = tiles[p][x][y] = new ScriptFrame2(p);
                if (hasNext)
                    tile.layer++;
            }
        }
    }

    /**
     * Same read as getWallAt.
     */
    public MoveStrategy getWallAtD(int plane, int x, int y) {
        ScriptFrame2 tile = tiles[plane][x][y];
        if (tile != null && tile.animation != null)
            return tile.animation;
        return null;
    }

    /**
     * Copy of updateAll.
     */
    public void updateAllB() {
        for (int plane = 0; plane < planeCount * -726686057; plane++) {
            for (int x = 0; x < -864485111 * sizeX; x++) {
                for (int y = 0; y < sizeY * 1261297955; y++) {
                    ScriptFrame2 tile = tiles[plane][x][y];
                    if (null != tile) {
                        Animator2 primary = tile.primaryMaterial;
                        Animator2 secondary = tile.secondaryMaterial;
                        if (null != primary && primary.isBlocked(781223991)) {
                            drawSpriteLayerA(primary, plane, x, y, 1, 1);
                            if (null != secondary && secondary.isBlocked(781223991)) {
                                drawSpriteLayerA(secondary, plane, x, y, 1, 1);
                                secondary.addWallDecor(renderer, primary, 0, 0, 0, false, -1413898999);
                                secondary.validateRange(-1060143303);
                            }
                            primary.validateRange(-930224675);
                        }
                        for (PooledNode node = tile.payloadList; null != node; node = node.next) {
                            TileSelector sel = node.payload;
                            if (null != sel && sel.isBlocked(781223991)) {
                                drawSpriteLayerA(sel, plane, x, y, 1 + (sel.maxX - sel.minX), sel.maxY - sel.minY + 1);
                                sel.validateRange(-1571562019);
                            }
                        }
                        MoveStrategy wall = tile.animation;
                        if (null != wall && wall.isBlocked(781223991)) {
                            drawWallEdges(wall, plane, x, y, 1356593551);
                            wall.validateRange(-1691328286);
                        }
                    }
                }
            }
        }
    }

    /**
     * Copy of updateAll.
     */
    public void updateAllC() {
        for (int plane = 0; plane < planeCount * -726686057; plane++) {
            for (int x = 0; x < -864485111 * sizeX; x++) {
                for (int y = 0; y < sizeY * 1261297955; y++) {
                    ScriptFrame2 tile = tiles[plane][x][y];
                    if (null != tile) {
                        Animator2 primary = tile.primaryMaterial;
                        Animator2 secondary = tile.secondaryMaterial;
                        if (null != primary && primary.isBlocked(781223991)) {
                            drawSpriteLayerA(primary, plane, x, y, 1, 1);
                            if (null != secondary && secondary.isBlocked(781223991)) {
                                drawSpriteLayerA(secondary, plane, x, y, 1, 1);
                                secondary.addWallDecor(renderer, primary, 0, 0, 0, false, -1413898999);
                                secondary.validateRange(-1159907927);
                            }
                            primary.validateRange(-1181807507);
                        }
                        for (PooledNode node = tile.payloadList; null != node; node = node.next) {
                            TileSelector sel = node.payload;
                            if (null != sel && sel.isBlocked(781223991)) {
                                drawSpriteLayerA(sel, plane, x, y, 1 + (sel.maxX - sel.minX), sel.maxY - sel.minY + 1);
                                sel.validateRange(-1731011085);
                            }
                        }
                        MoveStrategy wall = tile.animation;
                        if (null != wall && wall.isBlocked(781223991)) {
                            drawWallEdges(wall, plane, x, y, 215839704);
                            wall.validateRange(-295129222);
                        }
                    }
                }
            }
        }
    }

    /**
     * Copy of updateAll.
     */
    public void updateAllD() {
        for (int plane = 0; plane < planeCount * -726686057; plane++) {
            for (int x = 0; x < -864485111 * sizeX; x++) {
                for (int y = 0; y < sizeY * 1261297955; y++) {
                    ScriptFrame2 tile = tiles[plane][x][y];
                    if (null != tile) {
                        Animator2 primary = tile.primaryMaterial;
                        Animator2 secondary = tile.secondaryMaterial;
                        if (null != primary && primary.isBlocked(781223991)) {
                            drawSpriteLayerA(primary, plane, x, y, 1, 1);
                            if (null != secondary && secondary.isBlocked(781223991)) {
                                drawSpriteLayerA(secondary, plane, x, y, 1, 1);
                                secondary.addWallDecor(renderer, primary, 0, 0, 0, false, -1413898999);
                                secondary.validateRange(-1058127072);
                            }
                            primary.validateRange(-387989407);
                        }
                        for (PooledNode node = tile.payloadList; null != node; node = node.next) {
                            TileSelector sel = node.payload;
                            if (null != sel && sel.isBlocked(781223991)) {
                                drawSpriteLayerA(sel, plane, x, y, 1 + (sel.maxX - sel.minX), sel.maxY - sel.minY + 1);
                                sel.validateRange(-1607593198);
                            }
                        }
                        MoveStrategy wall = tile.animation;
                        if (null != wall && wall.isBlocked(781223991)) {
                            drawWallEdges(wall, plane, x, y, 1708283311);
                            wall.validateRange(-106185487);
                        }
                    }
                }
            }
        }
    }

    /**
     * Copy of drawSpriteLayer.
     */
    void drawSpriteLayerB(RenderTarget target, int plane, int x, int y, int dx, int dy) {
        boolean first = true;
        int minX = x;
        int maxX = x + dx;
        int minY = y - 1;
        int maxY = y + dy;
        for (int p = plane; p <= 1 + plane; p++) {
            if (planeCount * -726686057 != p) {
                for (int tx = minX; tx <= maxX; tx++) {
                    if (tx >= 0 && tx < sizeX * -864485111) {
                        for (int ty = minY; ty <= maxY; ty++) {
                            if (ty >= 0 && ty < sizeY * 1261297955 && (!first || tx >= maxX || ty >= maxY || (ty < y && x != tx))) {
                                ScriptFrame2 tile = tiles[p][tx][ty];
                                if (tile != null) {
                                    int shade = (layers[p].getCell(tx, ty, 1980084467) + layers[p].getCell(tx + 1, ty, 1794225438) + layers[p].getCell(tx, ty + 1, 1839758372) +
                                            layers[p].getCell(1 + tx, ty + 1, 1978683519)) / 4 - (layers[plane].getCell(x, y, 1881323789) +
                                            layers[plane].getCell(x + 1, y, 1747084558) +
                                            layers[plane].getCell(x, y + 1, 2012299199) +
                                            layers[plane].getCell(x + 1, 1 + y, 1842475081)) / 4;
                                    Animator2 primary = tile.primaryMaterial;
                                    Animator2 secondary = tile.secondaryMaterial;
                                    if (primary != null && primary.isBlocked(781223991))
                                        target.addWallDecor(renderer, primary, (992252811 * halfTile) * (1 - dx) + ((tx - x) * (887285053 * tileSize)), shade,
                                                ((1 - dy) * (992252811 * halfTile) + ((ty - y) * (887285053 * tileSize))), first, -1413898999);
                                    if (secondary != null && secondary.isBlocked(781223991))
                                        target.addWallDecor(renderer, secondary, (1 - dx) * (992252811 * halfTile) + ((tx - x) * (887285053 * tileSize)), shade,
                                                ((ty - y) * (887285053 * tileSize) + (1 - dy) * (992252811 * halfTile)), first, -1413898999);
                                    for (PooledNode node = tile.payloadList; null != node; node = node.next) {
                                        TileSelector sel = node.payload;
                                        if (null != sel && sel.isBlocked(781223991)) {
                                            if (sel.minX == tx || minX == tx) {
                                                if (sel.minY == ty || minY == ty) {
                                                    int sw = sel.maxX - sel.minX + 1;
                                                    int sh = 1 + (sel.maxY - sel.minY);
                                                    target.addWallDecor(renderer, sel, (887285053 * tileSize) * (sel.minX - x) + ((halfTile * 992252811) * (sw - dx)), shade, ((halfTile * 992252811) * (sh - dy) + (sel.minY - y) * (tileSize * 887285053)), first, -1413898999);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                minX--;
                first = false;
            }
        }
    }

    /**
     * Copy of drawSpriteLayer.
     */
    void drawSpriteLayerC(RenderTarget target, int plane, int x, int y, int dx, int dy) {
        boolean first = true;
        int minX = x;
        int maxX = x + dx;
        int minY = y - 1;
        int maxY = y + dy;
        for (int p = plane; p <= 1 + plane; p++) {
            if (planeCount * -726686057 != p) {
                for (int tx = minX; tx <= maxX; tx++) {
                    if (tx >= 0 && tx < sizeX * -864485111) {
                        for (int ty = minY; ty <= maxY; ty++) {
                            if (ty >= 0 && ty < sizeY * 1261297955 && (!first || tx >= maxX || ty >= maxY || (ty < y && x != tx))) {
                                ScriptFrame2 tile = tiles[p][tx][ty];
                                if (tile != null) {
                                    int shade = (layers[p].getCell(tx, ty, 1796131708) + layers[p].getCell(tx + 1, ty, 1907080045) + layers[p].getCell(tx, ty + 1, 1745647999) +
                                            layers[p].getCell(1 + tx, ty + 1, 1840511965)) / 4 - (layers[plane].getCell(x, y, 1892848376) +
                                            layers[plane].getCell(x + 1, y, 2070536428) +
                                            layers[plane].getCell(x, y + 1, 2032557479) +
                                            layers[plane].getCell(x + 1, 1 + y, 2077277863)) / 4;
                                    Animator2 primary = tile.primaryMaterial;
                                    Animator2 secondary = tile.secondaryMaterial;
                                    if (primary != null && primary.isBlocked(781223991))
                                        target.addWallDecor(renderer, primary, (992252811 * halfTile) * (1 - dx) + ((tx - x) * (887285053 * tileSize)), shade,
                                                ((1 - dy) * (992252811 * halfTile) + ((ty - y) * (887285053 * tileSize))), first, -1413898999);
                                    if (secondary != null && secondary.isBlocked(781223991))
                                        target.addWallDecor(renderer, secondary, (1 - dx) * (992252811 * halfTile) + ((tx - x) * (887285053 * tileSize)), shade,
                                                ((ty - y) * (887285053 * tileSize) + (1 - dy) * (992252811 * halfTile)), first, -1413898999);
                                    for (PooledNode node = tile.payloadList; null != node; node = node.next) {
                                        TileSelector sel = node.payload;
                                        if (null != sel && sel.isBlocked(781223991)) {
                                            if (sel.minX == tx || minX == tx) {
                                                if (sel.minY == ty || minY == ty) {
                                                    int sw = sel.maxX - sel.minX + 1;
                                                    int sh = 1 + (sel.maxY - sel.minY);
                                                    target.addWallDecor(renderer, sel, (887285053 * tileSize) * (sel.minX - x) + ((halfTile * 992252811) * (sw - dx)), shade, ((halfTile * 992252811) * (sh - dy) + (sel.minY - y) * (tileSize * 887285053)), first, -1413898999);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                minX--;
                first = false;
            }
        }
    }

    /**
     * Unwrapped copy of placeMarker.
     */
    public void placeMarkerC(int plane, int x, int y, int z, AbstractOverlayTile m) {
        ScriptFrame2 tile = getTileOrCreate(plane, x, y, (short) 255);
        if (tile != null) {
            m.setPosition(new Handler((halfTile * 992252811 + (x << -1043934057 * tileBits)), z, halfTile * 992252811 + (y << -1043934057 * tileBits)));
            tile.transform = m;
            int idx = layers == overlayLayers ? 1 : 0;
            if (m.hasStage(-248703498)) {
                if (m.isFlagged(-283494642)) {
                    m.nextInList = headsFast[idx];
                    headsFast[idx] = m;
                } else {
                    m.nextInList = headsMain[idx];
                    headsMain[idx] = m;
                }
            } else {
                m.nextInList = headsSlow[idx];
                headsSlow[idx] = m;
            }
        }
    }

    /**
     * Same store as setLayer.
     */
    public void setLayerE(int i, Rotation layer) {
        layers[i] = layer;
    }

    /**
     * Copy of renderLayers with different constant arguments to the calls.
     */
    void renderLayersB(boolean overlay, byte[][][] planeMarks, int cutoffPlane, byte hiddenMark, int drawFlags) {
        int listIndex = overlay ? 1 : 0;
        deferredACount = 0;
        deferredBCount = 0;
        animTimer -= 1249684037;
        if (0 == (drawFlags & 2)) {
            for (RenderTarget target = headsMain[listIndex]; null != target; target = target.nextInList) {
                updateBounds(target, (byte) 110);
                if (1041366489 * target.sortKey != -1) {
                    if (!canRender(target, overlay, planeMarks, cutoffPlane, hiddenMark)) {
                        deferredA[(deferredACount += 1156693245) * -2055126955 - 1] = target;
                    }
                }
            }
        }
        if (0 == (drawFlags & 1)) {
            for (RenderTarget target = headsFast[listIndex]; null != target; target = target.nextInList) {
                updateBounds(target, (byte) 39);
                if (1041366489 * target.sortKey != -1) {
                    if (!canRender(target, overlay, planeMarks, cutoffPlane, hiddenMark)) {
                        drawListB[(deferredBCount -= 594234295) * -223511047 - 1] = target;
                    }
                }
            }
            for (RenderTarget target = headsSlow[listIndex]; null != target; target = target.nextInList) {
                updateBounds(target, (byte) 25);
                if (-1 != 1041366489 * target.sortKey) {
                    if (!canRender(target, overlay, planeMarks, cutoffPlane, hiddenMark)) {
                        if (target.isFlagged(-1477060351)) {
                            drawListB[(deferredBCount -= 594234295) * -223511047 - 1] = target;
                        } else
                            deferredA[(deferredACount += 1156693245) * -2055126955 - 1] = target;
                    }
                }
            }
            if (!overlay) {
                for (int i = 0; i < 1490186811 * pendingLocCount; i++) {
                    updateBounds(pendingLocs[i], (byte) 67);
                    if (-1 != pendingLocs[i].sortKey * 1041366489) {
                        if (!canRender(pendingLocs[i], overlay, planeMarks, cutoffPlane, hiddenMark)) {
                            if (pendingLocs[i].isFlagged(1274180531)) {
                                drawListB[(deferredBCount -= 594234295) * -223511047 - 1] = pendingLocs[i];
                            } else
                                deferredA[(deferredACount += 1156693245) * -2055126955 - 1] = pendingLocs[i];
                        }
                    }
                }
            }
        }
        if (deferredACount * -2055126955 > 0) {
            quickSortA(deferredA, 0, deferredACount * -2055126955 - 1);
            for (int i = 0; i < deferredACount * -2055126955; i++)
                addToRender(deferredA[i], models);
        }
        if (animated)
            renderer.setLights(0, null);
        if ((drawFlags & 2) == 0) {
            for (int plane = 0; plane < -726686057 * planeCount; plane++) {
                if (plane >= cutoffPlane && planeMarks != null) {
                    int rows = reachable.length;
                    if (clipStartX * 577000003 + reachable.length > sizeX * -864485111)
                        rows -= 577000003 * clipStartX + reachable.length - sizeX * -864485111;
                    int cols = reachable[0].length;
                    if (reachable[0].length + clipStartY * -1974632021 > sizeY * 1261297955)
                        cols -= clipStartY * -1974632021 + reachable[0].length - 1261297955 * sizeY;
                    boolean[][] vis = visibleMask;
                    if (cullEnabled) {
                        for (int row = clipOffX * -2146029375; row < rows; row++) {
                            int tileX = row + 577000003 * clipStartX - clipOffX * -2146029375;
                            for (int col = clipOffY * -83797325; col < cols; col++) {
                                vis[row][col] = false;
                                if (reachable[row][col]) {
                                    int tileY = (col + clipStartY * -1974632021 - -83797325 * clipOffY);
                                    for (int level = plane; level >= 0; level--) {
                                        if (tiles[level][tileX][tileY] != null &&
                                                plane == tiles[level][tileX][tileY].layer) {
                                            if ((level >= cutoffPlane && planeMarks[level][tileX][tileY] == hiddenMark) || updater.isOccluded(plane, tileX, tileY)) {
                                                vis[row][col] = false;
                                                break;
                                            }
                                            vis[row][col] = true;
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    layers[plane].markBlocked(focusX * -623554237, focusY * 1206708603, 1051121411 * viewRadius, visibleMask, false, drawFlags);
                } else {
                    int rows = reachable.length;
                    if (577000003 * clipStartX + reachable.length > -864485111 * sizeX)
                        rows -= reachable.length + clipStartX * 577000003 - sizeX * -864485111;
                    int cols = reachable[0].length;
                    if (clipStartY * -1974632021 + reachable[0].length > 1261297955 * sizeY)
                        cols -= reachable[0].length + clipStartY * -1974632021 - sizeY * 1261297955;
                    boolean[][] vis = visibleMask;
                    if (cullEnabled)
                        for (int row = -2146029375 * clipOffX; row < rows; row++) {
                            int tileX = row + clipStartX * 577000003 - -2146029375 * clipOffX;
                            for (int col = -83797325 * clipOffY; col < cols; col++) {
                                if (reachable[row][col] &&
                                        !updater.isOccluded(plane, tileX, clipStartY * -1974632021 + col - -83797325 * clipOffY))
                                    vis[row][col] = true;
                                else
                                    vis[row][col] = false;
                            }
                        }
                    layers[plane].markBlocked(focusX * -623554237, 1206708603 * focusY, 1051121411 * viewRadius, visibleMask, true, drawFlags);
                }
            }
        }
        if (deferredBCount * -223511047 > 0) {
            quickSortB(drawListB, 0, -223511047 * deferredBCount - 1);
            for (int i = 0; i < deferredBCount * -223511047; i++)
                addToRender(drawListB[i], models);
        }
    }

    /**
     * Copy of renderLayers.
     */
    void renderLayersC(boolean overlay, byte[][][] planeMarks, int cutoffPlane, byte hiddenMark, int drawFlags) {
        int listIndex = overlay ? 1 : 0;
        deferredACount = 0;
        deferredBCount = 0;
        animTimer -= 1249684037;
        if (0 == (drawFlags & 2)) {
            for (RenderTarget target = headsMain[listIndex]; null != target; target = target.nextInList) {
                updateBounds(target, (byte) 10);
                if (1041366489 * target.sortKey != -1) {
                    if (!canRender(target, overlay, planeMarks, cutoffPlane, hiddenMark)) {
                        deferredA[(deferredACount += 1156693245) * -2055126955 - 1] = target;
                    }
                }
            }
        }
        if (0 == (drawFlags & 1)) {
            for (RenderTarget target = headsFast[listIndex]; null != target; target = target.nextInList) {
                updateBounds(target, (byte) 45);
                if (1041366489 * target.sortKey != -1) {
                    if (!canRender(target, overlay, planeMarks, cutoffPlane, hiddenMark)) {
                        drawListB[(deferredBCount -= 594234295) * -223511047 - 1] = target;
                    }
                }
            }
            for (RenderTarget target = headsSlow[listIndex]; null != target; target = target.nextInList) {
                updateBounds(target, (byte) 82);
                if (-1 != 1041366489 * target.sortKey) {
                    if (!canRender(target, overlay, planeMarks, cutoffPlane, hiddenMark)) {
                        if (target.isFlagged(-1846144229)) {
                            drawListB[(deferredBCount -= 594234295) * -223511047 - 1] = target;
                        } else
                            deferredA[(deferredACount += 1156693245) * -2055126955 - 1] = target;
                    }
                }
            }
            if (!overlay) {
                for (int i = 0; i < 1490186811 * pendingLocCount; i++) {
                    updateBounds(pendingLocs[i], (byte) 15);
                    if (-1 != pendingLocs[i].sortKey * 1041366489) {
                        if (!canRender(pendingLocs[i], overlay, planeMarks, cutoffPlane, hiddenMark)) {
                            if (pendingLocs[i].isFlagged(90266500)) {
                                drawListB[(deferredBCount -= 594234295) * -223511047 - 1] = pendingLocs[i];
                            } else
                                deferredA[(deferredACount += 1156693245) * -2055126955 - 1] = pendingLocs[i];
                        }
                    }
                }
            }
        }
        if (deferredACount * -2055126955 > 0) {
            quickSortA(deferredA, 0, deferredACount * -2055126955 - 1);
            for (int i = 0; i < deferredACount * -2055126955; i++)
                addToRender(deferredA[i], models);
        }
        if (animated)
            renderer.setLights(0, null);
        if ((drawFlags & 2) == 0) {
            for (int plane = 0; plane < -726686057 * planeCount; plane++) {
                if (plane >= cutoffPlane && planeMarks != null) {
                    int rows = reachable.length;
                    if (clipStartX * 577000003 + reachable.length > sizeX * -864485111)
                        rows -= 577000003 * clipStartX + reachable.length - sizeX * -864485111;
                    int cols = reachable[0].length;
                    if (reachable[0].length + clipStartY * -1974632021 > sizeY * 1261297955)
                        cols -= clipStartY * -1974632021 + reachable[0].length - 1261297955 * sizeY;
                    boolean[][] vis = visibleMask;
                    if (cullEnabled) {
                        for (int row = clipOffX * -2146029375; row < rows; row++) {
                            int tileX = row + 577000003 * clipStartX - clipOffX * -2146029375;
                            for (int col = clipOffY * -83797325; col < cols; col++) {
                                vis[row][col] = false;
                                if (reachable[row][col]) {
                                    int tileY = (col + clipStartY * -1974632021 - -83797325 * clipOffY);
                                    for (int level = plane; level >= 0; level--) {
                                        if (tiles[level][tileX][tileY] != null &&
                                                plane == tiles[level][tileX][tileY].layer) {
                                            if ((level >= cutoffPlane && planeMarks[level][tileX][tileY] == hiddenMark) || updater.isOccluded(plane, tileX, tileY)) {
                                                vis[row][col] = false;
                                                break;
                                            }
                                            vis[row][col] = true;
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    layers[plane].markBlocked(focusX * -623554237, focusY * 1206708603, 1051121411 * viewRadius, visibleMask, false, drawFlags);
                } else {
                    int rows = reachable.length;
                    if (577000003 * clipStartX + reachable.length > -864485111 * sizeX)
                        rows -= reachable.length + clipStartX * 577000003 - sizeX * -864485111;
                    int cols = reachable[0].length;
                    if (clipStartY * -1974632021 + reachable[0].length > 1261297955 * sizeY)
                        cols -= reachable[0].length + clipStartY * -1974632021 - sizeY * 1261297955;
                    boolean[][] vis = visibleMask;
                    if (cullEnabled)
                        for (int row = -2146029375 * clipOffX; row < rows; row++) {
                            int tileX = row + clipStartX * 577000003 - -2146029375 * clipOffX;
                            for (int col = -83797325 * clipOffY; col < cols; col++) {
                                if (reachable[row][col] &&
                                        !updater.isOccluded(plane, tileX, clipStartY * -1974632021 + col - -83797325 * clipOffY))
                                    vis[row][col] = true;
                                else
                                    vis[row][col] = false;
                            }
                        }
                    layers[plane].markBlocked(focusX * -623554237, 1206708603 * focusY, 1051121411 * viewRadius, visibleMask, true, drawFlags);
                }
            }
        }
        if (deferredBCount * -223511047 > 0) {
            quickSortB(drawListB, 0, -223511047 * deferredBCount - 1);
            for (int i = 0; i < deferredBCount * -223511047; i++)
                addToRender(drawListB[i], models);
        }
    }

    /**
     * Takes the secondary model, unwrapped.
     */
    public AbstractTile takeObjectSecondaryC(int plane, int x, int y) {
        ScriptFrame2 tile = tiles[plane][x][y];
        if (tile != null) {
            removeFromList(tile.secondaryModel, -809263831);
            if (tile.secondaryModel != null) {
                AbstractTile result = tile.secondaryModel;
                tile.secondaryModel = null;
                return result;
            }
        }
        return null;
    }

    /**
     * Unwrapped copy of takeWall.
     */
    public MoveStrategy takeWallB(int plane, int x, int y) {
        ScriptFrame2 tile = tiles[plane][x][y];
        if (tile == null)
            return null;
        removeFromList(tile.animation, -809263831);
        if (null != tile.animation) {
            MoveStrategy result = tile.animation;
            tile.animation = null;
            return result;
        }
        return null;
    }

    /**
     * Another copy of updateBounds' projection.
     */
    void updateBoundsD(RenderTarget target) {
        Handler pos = target.getTransform().position;
        renderer.project((int) pos.x, (int) pos.y + (target.getHeightOffset(1871049571) >> 1), (int) pos.z, tmpVec);
        target.sortKey = 810463849 * (int) tmpVec[2];
    }

    /**
     * Partitions in descending order and recurses through quickSortB.
     */
    void quickSortE(RenderTarget[] arr, int lo, int hi) {
        if (lo < hi) {
            int mid = (hi + lo) / 2;
            int store = lo;
            RenderTarget pivot = arr[mid];
            arr[mid] = arr[hi];
            arr[hi] = pivot;
            int pivotKey = pivot.sortKey * 1041366489;
            for (int k = lo; k < hi; k++) {
                if (arr[k].sortKey * 1041366489 > (k & 1) + pivotKey) {
                    RenderTarget tmp = arr[k];
                    arr[k] = arr[store];
                    arr[store++] = tmp;
                }
            }
            arr[hi] = arr[store];
            arr[store] = pivot;
            quickSortB(arr, lo, store - 1);
            quickSortB(arr, store + 1, hi);
        }
    }

    /**
     * Partitions in descending order and recurses through quickSortB.
     */
    void quickSortF(RenderTarget[] arr, int lo, int hi) {
        if (lo < hi) {
            int mid = (hi + lo) / 2;
            int store = lo;
            RenderTarget pivot = arr[mid];
            arr[mid] = arr[hi];
            arr[hi] = pivot;
            int pivotKey = pivot.sortKey * 1041366489;
            for (int k = lo; k < hi; k++) {
                if (arr[k].sortKey * 1041366489 > (k & 1) + pivotKey) {
                    RenderTarget tmp = arr[k];
                    arr[k] = arr[store];
                    arr[store++] = tmp;
                }
            }
            arr[hi] = arr[store];
            arr[store] = pivot;
            quickSortB(arr, lo, store - 1);
            quickSortB(arr, store + 1, hi);
        }
    }

    /**
     * Copy of placeWall.
     */
    public void placeWallD(int plane, int x, int y, MoveStrategy w) {
        ScriptFrame2 tile = getTileOrCreate(plane, x, y, (short) 255);
        if (tile != null) {
            tile.animation = w;
            int idx = layers == overlayLayers ? 1 : 0;
            if (w.hasStage(-65904781)) {
                if (w.isFlagged(-779678778)) {
                    w.nextInList = headsFast[idx];
                    headsFast[idx] = w;
                } else {
                    w.nextInList = headsMain[idx];
                    headsMain[idx] = w;
                }
            } else {
                w.nextInList = headsSlow[idx];
                headsSlow[idx] = w;
            }
        }
    }

    /**
     * Partitions in ascending order and recurses through quickSortA.
     */
    void quickSortG(RenderTarget[] arr, int lo, int hi) {
        if (lo < hi) {
            int mid = (hi + lo) / 2;
            int store = lo;
            RenderTarget pivot = arr[mid];
            arr[mid] = arr[hi];
            arr[hi] = pivot;
            int pivotKey = pivot.sortKey * 1041366489;
            for (int k = lo; k < hi; k++) {
                if (arr[k].sortKey * 1041366489 < (k & 1) + pivotKey) {
                    RenderTarget tmp = arr[k];
                    arr[k] = arr[store];
                    arr[store++] = tmp;
                }
            }
            arr[hi] = arr[store];
            arr[store] = pivot;
            quickSortA(arr, lo, store - 1);
            quickSortA(arr, store + 1, hi);
        }
    }

    /**
     * Unwrapped copy of takeWall.
     */
    public MoveStrategy takeWallC(int plane, int x, int y) {
        ScriptFrame2 tile = tiles[plane][x][y];
        if (tile == null)
            return null;
        removeFromList(tile.animation, -809263831);
        if (null != tile.animation) {
            MoveStrategy result = tile.animation;
            tile.animation = null;
            return result;
        }
        return null;
    }

    /**
     * Copy of canRender with the same rejection rules.
     */
    boolean canRenderB(RenderTarget target, boolean overlay, byte[][][] planeMarks, int cutoffPlane, byte hiddenMark) {
        if (!cullEnabled)
            return false;
        if (target instanceof TileSelector) {
            short maxX = ((TileSelector) target).maxX;
            short maxY = ((TileSelector) target).maxY;
            short minX = ((TileSelector) target).minX;
            short minY = ((TileSelector) target).minY;
            for (int x = minX; x <= maxX; x++) {
                for (int y = minY; y <= maxY; y++) {
                    if (target.planeLimit < planeCount * -726686057 && x >= clipStartX * 577000003 && x < clipEndX * 560218177 && y >= -1974632021 * clipStartY && y < -351294639 * clipEndY) {
                        if ((planeMarks != null && target.plane >= cutoffPlane && hiddenMark == planeMarks[target.plane][x][y]) || !target.isWalkable((byte) 107) || target.canPlaceTile(renderer, -986281784)) {
                            if (!overlay && x >= -623554237 * focusX - 16 && x <= 16 + -623554237 * focusX && y >= 1206708603 * focusY - 16 && y <= 16 + 1206708603 * focusY)
                                target.refreshBounds(renderer, (byte) -39);
                            return true;
                        }
                        return false;
                    }
                }
            }
            return true;
        }
        Handler pos = target.getTransform().position;
        int x = (int) pos.x >> -1043934057 * tileBits;
        int y = (int) pos.z >> -1043934057 * tileBits;
        if (target.planeLimit < planeCount * -726686057 && x >= 577000003 * clipStartX && x < 560218177 * clipEndX && y >= -1974632021 * clipStartY && y < -351294639 * clipEndY) {
            if ((planeMarks != null && target.plane >= cutoffPlane && hiddenMark == planeMarks[target.plane][x][y]) || !target.isWalkable((byte) 76) || target.canPlaceTile(renderer, -150132562)) {
                if (!overlay && x >= -623554237 * focusX - 16 && x <= focusX * -623554237 + 16 && y >= focusY * 1206708603 - 16 && y <= focusY * 1206708603 + 16)
                    target.refreshBounds(renderer, (byte) -128);
                return true;
            }
            return false;
        }
        return true;
    }

    /**
     * Copy of canRender with the same rejection rules.
     */
    boolean canRenderC(RenderTarget target, boolean overlay, byte[][][] planeMarks, int cutoffPlane, byte hiddenMark) {
        if (!cullEnabled)
            return false;
        if (target instanceof TileSelector) {
            short maxX = ((TileSelector) target).maxX;
            short maxY = ((TileSelector) target).maxY;
            short minX = ((TileSelector) target).minX;
            short minY = ((TileSelector) target).minY;
            for (int x = minX; x <= maxX; x++) {
                for (int y = minY; y <= maxY; y++) {
                    if (target.planeLimit < planeCount * -726686057 && x >= clipStartX * 577000003 && x < clipEndX * 560218177 && y >= -1974632021 * clipStartY && y < -351294639 * clipEndY) {
                        if ((planeMarks != null && target.plane >= cutoffPlane && hiddenMark == planeMarks[target.plane][x][y]) || !target.isWalkable((byte) 99) || target.canPlaceTile(renderer, 2041074004)) {
                            if (!overlay && x >= -623554237 * focusX - 16 && x <= 16 + -623554237 * focusX && y >= 1206708603 * focusY - 16 && y <= 16 + 1206708603 * focusY)
                                target.refreshBounds(renderer, (byte) -7);
                            return true;
                        }
                        return false;
                    }
                }
            }
            return true;
        }
        Handler pos = target.getTransform().position;
        int x = (int) pos.x >> -1043934057 * tileBits;
        int y = (int) pos.z >> -1043934057 * tileBits;
        if (target.planeLimit < planeCount * -726686057 && x >= 577000003 * clipStartX && x < 560218177 * clipEndX && y >= -1974632021 * clipStartY && y < -351294639 * clipEndY) {
            if ((planeMarks != null && target.plane >= cutoffPlane && hiddenMark == planeMarks[target.plane][x][y]) || !target.isWalkable((byte) 2) || target.canPlaceTile(renderer, 1923352650)) {
                if (!overlay && x >= -623554237 * focusX - 16 && x <= focusX * -623554237 + 16 && y >= focusY * 1206708603 - 16 && y <= focusY * 1206708603 + 16)
                    target.refreshBounds(renderer, (byte) -68);
                return true;
            }
            return false;
        }
        return true;
    }

    /**
     * Copy of renderLayers.
     */
    void renderLayersD(boolean overlay, byte[][][] planeMarks, int cutoffPlane, byte hiddenMark, int drawFlags) {
        int listIndex = overlay ? 1 : 0;
        deferredACount = 0;
        deferredBCount = 0;
        animTimer -= 1249684037;
        if (0 == (drawFlags & 2)) {
            for (RenderTarget target = headsMain[listIndex]; null != target; target = target.nextInList) {
                updateBounds(target, (byte) 66);
                if (1041366489 * target.sortKey != -1) {
                    if (!canRender(target, overlay, planeMarks, cutoffPlane, hiddenMark)) {
                        deferredA[(deferredACount += 1156693245) * -2055126955 - 1] = target;
                    }
                }
            }
        }
        if (0 == (drawFlags & 1)) {
            for (RenderTarget target = headsFast[listIndex]; null != target; target = target.nextInList) {
                updateBounds(target, (byte) 64);
                if (1041366489 * target.sortKey != -1) {
                    if (!canRender(target, overlay, planeMarks, cutoffPlane, hiddenMark)) {
                        drawListB[(deferredBCount -= 594234295) * -223511047 - 1] = target;
                    }
                }
            }
            for (RenderTarget target = headsSlow[listIndex]; null != target; target = target.nextInList) {
                updateBounds(target, (byte) 66);
                if (-1 != 1041366489 * target.sortKey) {
                    if (!canRender(target, overlay, planeMarks, cutoffPlane, hiddenMark)) {
                        if (target.isFlagged(-297514689)) {
                            drawListB[(deferredBCount -= 594234295) * -223511047 - 1] = target;
                        } else
                            deferredA[(deferredACount += 1156693245) * -2055126955 - 1] = target;
                    }
                }
            }
            if (!overlay) {
                for (int i = 0; i < 1490186811 * pendingLocCount; i++) {
                    updateBounds(pendingLocs[i], (byte) 28);
                    if (-1 != pendingLocs[i].sortKey * 1041366489) {
                        if (!canRender(pendingLocs[i], overlay, planeMarks, cutoffPlane, hiddenMark)) {
                            if (pendingLocs[i].isFlagged(-524012752)) {
                                drawListB[(deferredBCount -= 594234295) * -223511047 - 1] = pendingLocs[i];
                            } else
                                deferredA[(deferredACount += 1156693245) * -2055126955 - 1] = pendingLocs[i];
                        }
                    }
                }
            }
        }
        if (deferredACount * -2055126955 > 0) {
            quickSortA(deferredA, 0, deferredACount * -2055126955 - 1);
            for (int i = 0; i < deferredACount * -2055126955; i++)
                addToRender(deferredA[i], models);
        }
        if (animated)
            renderer.setLights(0, null);
        if ((drawFlags & 2) == 0) {
            for (int plane = 0; plane < -726686057 * planeCount; plane++) {
                if (plane >= cutoffPlane && planeMarks != null) {
                    int rows = reachable.length;
                    if (clipStartX * 577000003 + reachable.length > sizeX * -864485111)
                        rows -= 577000003 * clipStartX + reachable.length - sizeX * -864485111;
                    int cols = reachable[0].length;
                    if (reachable[0].length + clipStartY * -1974632021 > sizeY * 1261297955)
                        cols -= clipStartY * -1974632021 + reachable[0].length - 1261297955 * sizeY;
                    boolean[][] vis = visibleMask;
                    if (cullEnabled) {
                        for (int row = clipOffX * -2146029375; row < rows; row++) {
                            int tileX = row + 577000003 * clipStartX - clipOffX * -2146029375;
                            for (int col = clipOffY * -83797325; col < cols; col++) {
                                vis[row][col] = false;
                                if (reachable[row][col]) {
                                    int tileY = (col + clipStartY * -1974632021 - -83797325 * clipOffY);
                                    for (int level = plane; level >= 0; level--) {
                                        if (tiles[level][tileX][tileY] != null &&
                                                plane == tiles[level][tileX][tileY].layer) {
                                            if ((level >= cutoffPlane && planeMarks[level][tileX][tileY] == hiddenMark) || updater.isOccluded(plane, tileX, tileY)) {
                                                vis[row][col] = false;
                                                break;
                                            }
                                            vis[row][col] = true;
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    layers[plane].markBlocked(focusX * -623554237, focusY * 1206708603, 1051121411 * viewRadius, visibleMask, false, drawFlags);
                } else {
                    int rows = reachable.length;
                    if (577000003 * clipStartX + reachable.length > -864485111 * sizeX)
                        rows -= reachable.length + clipStartX * 577000003 - sizeX * -864485111;
                    int cols = reachable[0].length;
                    if (clipStartY * -1974632021 + reachable[0].length > 1261297955 * sizeY)
                        cols -= reachable[0].length + clipStartY * -1974632021 - sizeY * 1261297955;
                    boolean[][] vis = visibleMask;
                    if (cullEnabled)
                        for (int row = -2146029375 * clipOffX; row < rows; row++) {
                            int tileX = row + clipStartX * 577000003 - -2146029375 * clipOffX;
                            for (int col = -83797325 * clipOffY; col < cols; col++) {
                                if (reachable[row][col] &&
                                        !updater.isOccluded(plane, tileX, clipStartY * -1974632021 + col - -83797325 * clipOffY))
                                    vis[row][col] = true;
                                else
                                    vis[row][col] = false;
                            }
                        }
                    layers[plane].markBlocked(focusX * -623554237, 1206708603 * focusY, 1051121411 * viewRadius, visibleMask, true, drawFlags);
                }
            }
        }
        if (deferredBCount * -223511047 > 0) {
            quickSortB(drawListB, 0, -223511047 * deferredBCount - 1);
            for (int i = 0; i < deferredBCount * -223511047; i++)
                addToRender(drawListB[i], models);
        }
    }

    /**
     * Copy of addToRender.
     */
    void addToRenderB(RenderTarget target, Tile[] models) {
        if (animated) {
            int count = target.collectDecor(models, (byte) 33);
            renderer.setLights(count, models);
        }
        if (overlayLayers == layers) {
            int minX2 = 0;
            int minY2 = 0;
            Handler pos = target.getTransform().position;
            int tileX;
            int tileY;
            if (target instanceof TileSelector) {
                tileX = ((TileSelector) target).minX;
                tileY = ((TileSelector) target).minY;
            } else {
                tileX = (int) pos.x >> tileBits * -1043934057;
                tileY = (int) pos.z >> tileBits * -1043934057;
            }
            int clampedX = Math.min(sizeX * -864485111 - 1, Math.max(0, tileX));
            int clampedY = Math.min(sizeY * 1261297955 - 1, Math.max(0, tileY));
            IndexKey key = new IndexKey();
            key.plane = getColorAtByte(clampedX, clampedY, (byte) -7) * 260401429;
            key.x = getSortKey(clampedX, clampedY, (byte) 89) * 1450467333;
            key.y = getHeightAt(clampedX, clampedY, (byte) 54) * 278267717;
            key.width = getLevelAt(clampedX, clampedY, -999861604) * 871715911;
            key.height = getSecondaryFlags(clampedX, clampedY, 435255988) * 1456457165;
            key.colour = getShadowAt(clampedX, clampedY, 378459730) * 1924962659;
            renderer.setEnvironment(baseLayers[0].getHeight((int) pos.x, (int) pos.z, 1290909780), key);
        }
        Result res = target.prepareRender(renderer, (byte) 80);
        if (null != res) {
            if (res.selected) {
                res.layout = target;
                pendingSpawns.insertSortedChecked(res, -1023603977);
            } else
                SyncedListenerPair.recycleBuffer(res, (byte) -16);
        }
    }

    /**
     * Copy of addToRender.
     */
    void addToRenderC(RenderTarget target, Tile[] models) {
        if (animated) {
            int count = target.collectDecor(models, (byte) 51);
            renderer.setLights(count, models);
        }
        if (overlayLayers == layers) {
            int minX2 = 0;
            int minY2 = 0;
            Handler pos = target.getTransform().position;
            int tileX;
            int tileY;
            if (target instanceof TileSelector) {
                tileX = ((TileSelector) target).minX;
                tileY = ((TileSelector) target).minY;
            } else {
                tileX = (int) pos.x >> tileBits * -1043934057;
                tileY = (int) pos.z >> tileBits * -1043934057;
            }
            int clampedX = Math.min(sizeX * -864485111 - 1, Math.max(0, tileX));
            int clampedY = Math.min(sizeY * 1261297955 - 1, Math.max(0, tileY));
            IndexKey key = new IndexKey();
            key.plane = getColorAtByte(clampedX, clampedY, (byte) -83) * 260401429;
            key.x = getSortKey(clampedX, clampedY, (byte) 31) * 1450467333;
            key.y = getHeightAt(clampedX, clampedY, (byte) 65) * 278267717;
            key.width = getLevelAt(clampedX, clampedY, -999861604) * 871715911;
            key.height = getSecondaryFlags(clampedX, clampedY, 1327848176) * 1456457165;
            key.colour = getShadowAt(clampedX, clampedY, -283806739) * 1924962659;
            renderer.setEnvironment(baseLayers[0].getHeight((int) pos.x, (int) pos.z, 159328302), key);
        }
        Result res = target.prepareRender(renderer, (byte) 4);
        if (null != res) {
            if (res.selected) {
                res.layout = target;
                pendingSpawns.insertSortedChecked(res, 757858964);
            } else
                SyncedListenerPair.recycleBuffer(res, (byte) 41);
        }
    }

    /**
     * Unwrapped copy of placeObjectOnLayers.
     */
    public boolean placeObjectOnLayersB(AbstractMarker object, int plane, int x, int z, boolean[] placed) {
        boolean result = false;
        if (layers != overlayLayers) {
            int baseHeight = baseLayers[plane].getHeight(x, z, 2146315143);
            for (int level = 0; level <= plane; level++) {
                Rotation layer = baseLayers[level];
                if (layer != null) {
                    int offset = baseHeight - layer.getHeight(x, z, 223714883);
                    if (placed != null) {
                        placed[level] = layer.canPlaceObject(object, x, offset, z, 0, false);
                        if (!placed[level])
                            continue;
                    }
                    layer.placeObject(object, x, offset, z, 0, false);
                    result = true;
                }
            }
        }
        return result;
    }

    /**
     * Unwrapped copy of removeObjectFromLayers.
     */
    public void removeObjectFromLayersB(AbstractMarker object, int plane, int x, int z, boolean[] placed) {
        if (layers != overlayLayers) {
            int baseHeight = baseLayers[plane].getHeight(x, z, 672787349);
            for (int level = 0; level <= plane; level++) {
                if (placed == null || placed[level]) {
                    Rotation layer = baseLayers[level];
                    if (null != layer)
                        layer.removeObject(object, x, baseHeight - layer.getHeight(x, z, 619055463), z, 0, false);
                }
            }
        }
    }

    /**
     * Same projection of upper base levels as drawAll.
     */
    public void drawAllB() {
        buildObjectsAt(1, planeCount * -726686057, -717155267);
    }

    /**
     * Copy of addSprite.
     */
    public void addSpriteC(TileType sprite) {
        if (spriteCount * 1737478667 >= 65333)
            return;
        Tile model = sprite.model;
        sprites[spriteCount * 1737478667] = sprite;
        visited[1737478667 * spriteCount] = false;
        spriteCount += 1473030563;
        int from = sprite.flags * -946804547;
        if (sprite.flagInverted)
            from = 0;
        int to = sprite.flags * -946804547;
        if (sprite.flagEnabled)
            to = -726686057 * planeCount - 1;
        for (int p = from; p <= to; p++) {
            int segIndex = 0;
            int startRow = model.getZ(2009692863) - model.getCapacity(-443563189) + 992252811 * halfTile >> -1043934057 * tileBits;
            if (startRow < 0) {
                segIndex -= startRow;
                startRow = 0;
            }
            int endRow = model.getZ(2016118955) + model.getCapacity(-443563189) - 992252811 * halfTile >> tileBits * -1043934057;
            if (endRow >= 1261297955 * sizeY)
                endRow = 1261297955 * sizeY - 1;
            for (int x = startRow; x <= endRow; x++) {
                short s = sprite.segments[segIndex++];
                int startCol = (model.getX((byte) 109) - model.getCapacity(-443563189) + halfTile * 992252811 >> tileBits * -1043934057) + (s >>> 8);
                int endCol = startCol + (s & 255) - 1;
                if (startCol < 0)
                    startCol = 0;
                if (endCol >= sizeX * -864485111)
                    endCol = -864485111 * sizeX - 1;
                for (int y = startCol; y <= endCol; y++) {
                    long keys = tileSpriteKeys[p][y][x];
                    if (0L == (keys & 65535L)) {
                        tileSpriteKeys[p][y][x] = keys | 1737478667 * spriteCount;
                    } else if ((keys & 4294901760L) == 0L) {
                        tileSpriteKeys[p][y][x] = keys | (long) (spriteCount * 1737478667) << 16;
                    } else if (0L == (keys & 281470681743360L)) {
                        tileSpriteKeys[p][y][x] = keys | (long) (1737478667 * spriteCount) << 32;
                    } else if (0L == (keys & ~0xFFFFFFFFFFFFL)) {
                        tileSpriteKeys[p][y][x] = keys | (long) (spriteCount * 1737478667) << 48;
                    }
                }
            }
        }
        if (sprite.seed * 1448870935 != -1) {
            List list = (List) spritesByKey.get(1448870935 * sprite.seed);
            if (null == list) {
                list = new ArrayList<>();
                spritesByKey.put(sprite.seed * 1448870935, list);
            }
            list.add(sprite);
            Tile shared = (Tile) modelsByKey.get(sprite.seed * 1448870935);
            if (null != shared) {
                sprite.model.setCurrentPair(shared.getCurrent((byte) 1), 1446624966);
                sprite.model.setTiming(shared.getStartValue((short) -1801), shared.getVelocity((byte) -95), -1671082139);
            }
        }
    }

    /**
     * Copy of canRender with the same rejection rules.
     */
    boolean canRenderD(RenderTarget target, boolean overlay, byte[][][] planeMarks, int cutoffPlane, byte hiddenMark) {
        if (!cullEnabled)
            return false;
        if (target instanceof TileSelector) {
            short maxX = ((TileSelector) target).maxX;
            short maxY = ((TileSelector) target).maxY;
            short minX = ((TileSelector) target).minX;
            short minY = ((TileSelector) target).minY;
            for (int x = minX; x <= maxX; x++) {
                for (int y = minY; y <= maxY; y++) {
                    if (target.planeLimit < planeCount * -726686057 && x >= clipStartX * 577000003 && x < clipEndX * 560218177 && y >= -1974632021 * clipStartY && y < -351294639 * clipEndY) {
                        if ((planeMarks != null && target.plane >= cutoffPlane && hiddenMark == planeMarks[target.plane][x][y]) || !target.isWalkable((byte) 106) || target.canPlaceTile(renderer, 355137281)) {
                            if (!overlay && x >= -623554237 * focusX - 16 && x <= 16 + -623554237 * focusX && y >= 1206708603 * focusY - 16 && y <= 16 + 1206708603 * focusY)
                                target.refreshBounds(renderer, (byte) -10);
                            return true;
                        }
                        return false;
                    }
                }
            }
            return true;
        }
        Handler pos = target.getTransform().position;
        int x = (int) pos.x >> -1043934057 * tileBits;
        int y = (int) pos.z >> -1043934057 * tileBits;
        if (target.planeLimit < planeCount * -726686057 && x >= 577000003 * clipStartX && x < 560218177 * clipEndX && y >= -1974632021 * clipStartY && y < -351294639 * clipEndY) {
            if ((planeMarks != null && target.plane >= cutoffPlane && hiddenMark == planeMarks[target.plane][x][y]) || !target.isWalkable((byte) 72) || target.canPlaceTile(renderer, -247607125)) {
                if (!overlay && x >= -623554237 * focusX - 16 && x <= focusX * -623554237 + 16 && y >= focusY * 1206708603 - 16 && y <= focusY * 1206708603 + 16)
                    target.refreshBounds(renderer, (byte) -31);
                return true;
            }
            return false;
        }
        return true;
    }

    /**
     * Wrapped read of the secondary entity slot; getWallSecondary delegates here.
     */
    public Animator2 getSecondaryEntityD(int plane, int x, int y, byte b) {
        try {
            ScriptFrame2 tile = tiles[plane][x][y];
            if (null == tile)
                return null;
            return tile.secondaryMaterial;
        } catch (RuntimeException e) {
            throw ClientError.wrap(e, new StringBuilder().append("sg.aj(").append(')').toString());
        }
    }

    /**
     * Same as setCacheMap.
     */
    public void assignCacheMapC(HashMap map) {
        modelsByKey = map;
    }

    /**
     * Same as setCacheMap.
     */
    public void assignCacheMapD(HashMap map) {
        modelsByKey = map;
    }

    /**
     * Unwrapped copy of swapTiles.
     */
    public void swapTilesB(boolean useOverlay) {
        if (useOverlay) {
            tiles = overlayTiles;
            layers = overlayLayers;
        } else {
            tiles = baseTiles;
            layers = baseLayers;
        }
        planeCount = tiles.length * -2033567449;
    }

    public void finish(int c) {
    }

    /**
     * Takes the top int off the script stack: 1 hides the component and any other value shows it.
     * The component is invalidated only when the flag actually changes, so repeating the same
     * value causes no redraw. When baseY reads -1 and the invocation is not shared, a command
     * keyed by baseX is sent as well.
     */
    static final void setWidgetHidden(ColorTable component, ScriptContext invocation, ScriptFrame state, byte b) {
        try {
            boolean hidden = state.intStack[(state.intStackSize -= 1542421643) * -524809437] == 1;
            if (component.hidden != hidden) {
                component.hidden = hidden;
                TaskWrapper.invalidate(component, (byte) 120);
            }
            if (1416782733 * component.baseY == -1 && !invocation.shared) {
                MouseInput.sendCommand(component.baseX * 1191272663, -1269473672);
            }
        } catch (RuntimeException e) {
            throw ClientError.wrap(e, new StringBuilder().append("sg.cd(").append(')').toString());
        }
    }

    /**
     * Pushes the setting's value shifted right by 3, dropping its low three bits; e.g. 45 pushes
     * 5.
     */
    static final void pushOptionValue(ScriptFrame state, int c) {
        try {
            state.intStack[(state.intStackSize += 1542421643) * -524809437 - 1] = Display.uiState.setting.getValue((byte) -94) >> 3;
        } catch (RuntimeException e) {
            throw ClientError.wrap(e, new StringBuilder().append("sg.wg(").append(')').toString());
        }
    }

    /**
     * Appends data to a shared reader buffer. When reload is set, it validates the buffered
     * header, collects the descriptors found over an index range into ConfigHolder.entries, marks
     * the config not loaded, stamps the load time and drops the buffer.
     */
    public static void loadSceneData(boolean reload, byte[] data, byte b) {
        try {
            // The buffer is created on first use with room for 20000 bytes and keeps growing
            // across calls until a reload.
            if (ConfigHolder.buffer == null)
                ConfigHolder.buffer = new ByteReader(20000);
            ConfigHolder.buffer.putBytes(data, 0, data.length, (byte) 62);
            if (reload) {
                UiHelper.validateHeader(ConfigHolder.buffer.data, (byte) -19);
                ConfigHolder.entries = new Descriptor[-626941969 * Header.counter];
                // Descriptors are packed from slot 0 in index order; an index with no page leaves
                // no gap.
                int count = 0;
                for (int index = 1842227637 * Settings.instanceCount; index <= SpriteMatch.maxIndex * 1811835281; index++) {
                    Descriptor descriptor = PageCache.findSharedPage(index, (byte) -116);
                    if (null != descriptor)
                        ConfigHolder.entries[count++] = descriptor;
                }
                ConfigHolder.loaded = false;
                CanvasScaler.lastLoadTime = client.currentTime(591321802) * -7191973182099213737L;
                // Released after the reload, so the next call starts a fresh buffer.
                ConfigHolder.buffer = null;
            }
        } catch (RuntimeException e) {
            throw ClientError.wrap(e, new StringBuilder().append("sg.g(").append(')').toString());
        }
    }

    // Thin delegates under the names the scene builders (SceneRegion, MapRegion, PathRoute) and
    // the animation code (GameMode) call.

    public void addWall(int plane, int x, int y, Animator2 a, Animator2 b, byte d) {
        // A wall is stored as the tile's primary and secondary entity pair.
        placeEntityPair(plane, x, y, a, b, d);
    }

    public void addWallDecoration(int plane, int x, int y, AbstractTile a, AbstractTile b, int d) {
        // Wall decorations use the primary and secondary model slots.
        placeObjectPair(plane, x, y, a, b, d);
    }

    public boolean addInteractive(TileSelector sel, boolean pending, byte d) {
        // All three names add through addLocation with the same arguments.
        return addLocation(sel, pending, d);
    }

    public boolean refreshEntity(TileSelector sel, boolean pending, byte d) {
        return addLocation(sel, pending, d);
    }

    public boolean placeLocation(TileSelector sel, boolean pending, byte d) {
        return addLocation(sel, pending, d);
    }

    public void addGroundDecoration(int plane, int x, int y, MoveStrategy w, int d) {
        // A ground decoration lives in the tile's animation slot.
        placeWall(plane, x, y, w, d);
    }

    public void addTileEffect(TileType sprite, int d) {
        addSprite(sprite, d);
    }

    public void setDecorationOffset(int plane, int x, int y, int offset, int d) {
        // offset is the factor that scaleObjectSize applies to both models' offsets.
        scaleObjectSize(plane, x, y, offset, d);
    }

    public Animator2 getWall(int plane, int x, int y, int d) {
        // Reads the primary entity slot.
        return getEntityT(plane, x, y, d);
    }

    public Animator2 getWallSecondary(int plane, int x, int y, byte d) {
        // Reads the secondary entity slot.
        return getSecondaryEntityD(plane, x, y, d);
    }

    public AbstractTile getWallDecoration(int plane, int x, int y, int d) {
        // Reads the primary model slot.
        return getObjectF(plane, x, y, d);
    }

    public MoveStrategy getGroundDecoration(int plane, int x, int y, int d) {
        // Reads the animation slot.
        return getWallAtB(plane, x, y, d);
    }

    public TileSelector getInteractive(int plane, int x, int y, Object filter, int d) {
        // The filter is cast to ActionFilter; null accepts any anchored selector.
        return getLocationAt(plane, x, y, (ActionFilter) filter, d);
    }

    public TileSelector getGameObject(int plane, int x, int y, Object filter, int d) {
        return getLocationAt(plane, x, y, (ActionFilter) filter, d);
    }

    public Animator2 removeWall(int plane, int x, int y, int d) {
        // removeWall takes the primary entity, and clearWall below takes the secondary one.
        return takeEntityN(plane, x, y, d);
    }

    public Animator2 clearWall(int plane, int x, int y, byte d) {
        return takeEntityA(plane, x, y, d);
    }

    public AbstractTile removeWallDecoration(int plane, int x, int y, byte d) {
        // removeWallDecoration takes the primary model, and clearWallDecoration below takes the
        // secondary one.
        return takeObjectF(plane, x, y, d);
    }

    public AbstractTile clearWallDecoration(int plane, int x, int y, byte d) {
        return takeObjectSecondary(plane, x, y, d);
    }

    public TileSelector removeInteractive(int plane, int x, int y, Object filter, byte d) {
        // Takes the first anchored selector the filter accepts, unlinking it from its footprint
        // and the render lists.
        return takeLocation(plane, x, y, (ActionFilter) filter, d);
    }

    public MoveStrategy removeGroundDecoration(int plane, int x, int y, int d) {
        // Takes the animation slot.
        return takeWall(plane, x, y, d);
    }

    public void setOverlayActive(boolean useOverlay, byte d) {
        // Selecting the overlay grid changes where later placements go and which layers setLayer
        // writes.
        swapTiles(useOverlay, d);
    }

    public void restoreCache(HashMap map, byte d) {
        assignCacheMapB(map, d);
    }

    public HashMap takeCache(byte d) {
        // The map returned is the scene's own modelsByKey, rebuilt from the sprite groups.
        return buildModelMapB(d);
    }

    /** The ground height layers by plane (baseLayers), under the name the region builders read. */
    Rotation[] groundLevels;

    /**
     * The scene's debug toggle the console's command 9 flips (ToggleSetting.enabled, SlotTable);
     * a setting of no session, off at the start. Nothing in the tree reads it.
     */
    final ToggleSetting setting = new ToggleSetting(null);

    /** Detail level and light preset the region builder set (MapRegion). */
    int detailLevel;

    Object lightPreset;

    /** Marks a bridge tile: the tile stack at (x, y) moves down one plane (shiftTileStack). */
    public void markBridge(int x, int y, int d) {
        // Only the stack at (x, y) moves; the plane indices of its anchored contents drop by one.
        shiftTileStack(x, y, d);
    }

    /** Starts registering the occluders of a region build. */
    public void startBuild() {
        // Clears the shared updater, which renderView and renderLayers also consult.
        occluders.clear();
    }

    /** Ends a region build. */
    public void completeBuild(int d) {
        occluders.finish();
    }

    public void setDetail(int level, int d) {
        this.detailLevel = level;
    }

    public void setLightPreset(Object preset, int d) {
        this.lightPreset = preset;
    }

    /**
     * The occlusion queries of an entity (RenderTarget.canPlaceTile): true when something of that
     * height standing on the tile, or the tile itself, is hidden by this frame's occluders.
     */
    public boolean testFlag(int plane, int tileX, int tileZ, int height) {
        // Both queries go to the same updater as renderLayers' per-cell tests.
        return updater.isOccluded(plane, tileX, tileZ);
    }

    public boolean getFlag(int plane, int tileX, int tileZ) {
        return updater.isOccluded(plane, tileX, tileZ);
    }

    public Animator2 getWallObject(int plane, int x, int y, int d) {
        // Same as getWall.
        return getWall(plane, x, y, d);
    }

    /** The location of one layer at a tile: 0 wall, 1 wall decoration, 2 interactive object, 3 ground decoration. */
    public Interactable getLocation(int plane, int layer, int x, int y, short d) {
        // Layers 0 and 1 read the primary entity and primary model slots, layer 2 the first
        // anchored selector with no filter, and layer 3 the animation slot; each result is cast to
        // Interactable.
        switch (layer) {
        case 0:
            return (Interactable) getWall(plane, x, y, 0);
        case 1:
            return (Interactable) getWallDecoration(plane, x, y, 0);
        case 2:
            return (Interactable) getInteractive(plane, x, y, null, 0);
        case 3:
            return (Interactable) getGroundDecoration(plane, x, y, 0);
        default:
            return null;
        }
    }

    /** Removes the location of one layer at a tile (the layers of getLocation); filter picks the interactive one. */
    public void removeLocation(Object filter, int plane, int layer, int x, int y, int d) {
        // Takes instead of reads for the same four layers as getLocation; only layer 2 uses the
        // filter, and unknown layers do nothing.
        switch (layer) {
        case 0:
            removeWall(plane, x, y, 0);
            break;
        case 1:
            removeWallDecoration(plane, x, y, (byte) 0);
            break;
        case 2:
            removeInteractive(plane, x, y, filter, (byte) 0);
            break;
        case 3:
            removeGroundDecoration(plane, x, y, 0);
            break;
        default:
            break;
        }
    }

    /** The location of one layer at a tile, under the name the decoration script ops (ModelDef) call: getLocation. */
    public Interactable getEntityAt(int plane, int layer, int x, int y, short d) {
        // Same result as getLocation.
        return getLocation(plane, layer, x, y, d);
    }

    /** The ground-item pile entity of a tile (the tile's transform slot), as the pile lookups (ObjectLocator) read it. */
    public AbstractOverlayTile getEntity(int plane, int x, int y, byte d) {
        // Reads the transform slot that addGroundItems fills.
        return getObjectM(plane, x, y, d);
    }

    /** Takes the ground-item pile entity off a tile (ObjectType, when the pile is gone or empty). */
    public AbstractOverlayTile removeGroundItems(int plane, int x, int y, int d) {
        // Clears the transform slot and unlinks the pile from the render lists.
        return takeObjectM(plane, x, y, d);
    }

    /** Places a ground-item pile entity at the tile centre, at height z (ObjectType). */
    public void addGroundItems(int plane, int x, int y, int z, ModelSetEntity pile, int d) {
        // The pile is centred on the tile and pushed onto a render list of the selected grid.
        placeMarker(plane, x, y, z, pile, d);
    }
}
