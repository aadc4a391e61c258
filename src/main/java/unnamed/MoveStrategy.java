/*
 * Places an object at a world position and answers walkability and tile queries for it. The
 * constructor stores level, plane and priority and sets the position. Each query reads the
 * position back and turns x and z into tile coordinates by shifting by the context's tile bits; y
 * is never used. It then either indexes the context's reachable grid relative to the focus tile or
 * asks the context's updater. The fillPath methods cache the tiles found at that position in
 * pathNodes and copy them out to the caller.
 */
package unnamed;

public abstract class MoveStrategy extends RenderTarget {

    /**
     * Number of valid entries in pathNodes. Every write goes through one fixed multiplier and
     * every read through another, so new accesses must use the same factors as the existing ones.
     */
    int pathLength;
    /**
     * Cache of tiles from collectTilesAt, fixed at four slots and refreshed only while dirty is
     * set.
     */
    Tile[] pathNodes;

    /**
     * Set from the constructor argument cast to short, so only its low 16 bits are kept.
     */
    public short priority;


    /**
     * jitter is stored as level and plane as plane, each cast to byte, so values outside -128..127
     * wrap. x, y and z become the starting position.
     */
    MoveStrategy(final Context2 context, final int x, final int y, final int z, final int jitter, final int plane, final int priority) {
        super(context);

        try {
            this.pathLength = 0;
            this.pathNodes = new Tile[4];
            this.level = (byte) jitter;
            this.plane = (byte) plane;
            this.priority = (short) priority;
            final Handler vector3 = new Handler(x, y, z);
            this.setPosition(vector3);

            for (int i = 0; i < 4; ++i) {
                this.pathNodes[i] = null;
            }

        } catch (final RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "aqa.<init>(" + ')');
        }
    }

    /**
     * Subtracts the focus tile from the position's tile and adds the view radius, separately for x
     * and z, to get a cell of context.reachable. For example, if the shift works out to 7, x =
     * 1280 gives tile 10; with focus 8 and radius 5 the column is 10 - 8 + 5 = 7. The position
     * must lie within the radius of the focus, or the index leaves the array and throws.
     */
    @Override
    boolean isWalkable() {
        final Handler vector3 = this.getTransform().position;
        return this.context.reachable[((int) vector3.x >> context.tileBits * -1043934057) - context.focusX * -623554237 + 1051121411 * this.context.viewRadius][((int) vector3.z >> this.context.tileBits * -1043934057) - 1206708603 * this.context.focusY + 1051121411 * this.context.viewRadius];
    }


    /**
     * Same grid lookup as isWalkable(), with failures rethrown through ExceptionWrapper.
     */
    @Override
    boolean isWalkable(byte dummy) {
        try {
            final Handler vector3 = this.getTransform().position;
            return context.reachable[((int) vector3.x >> context.tileBits * -1043934057) - context.focusX * -623554237 + 1051121411 * this.context.viewRadius][((int) vector3.z >> this.context.tileBits * -1043934057) - 1206708603 * this.context.focusY + 1051121411 * this.context.viewRadius];
        } catch (final RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "aqa.fw(" + ')');
        }
    }

    /**
     * Passes this object's plane and the tile under its position to the context updater's
     * checkTile and returns that answer.
     */
    @Override
    boolean canPlaceTile(BaseRenderer renderer, int dummy) {
        try {
            final Handler vector3 = this.getTransform().position;
            return this.context.updater.checkTile(this.plane, (int) vector3.x >> this.context.tileBits * -1043934057, (int) vector3.z >> -1043934057 * this.context.tileBits);
        } catch (final RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "aqa.fu(" + ')');
        }
    }

    /**
     * Same updater check as canPlaceTile, without the exception wrapping.
     */
    @Override
    boolean isReachableFallback() {
        final Handler vector3 = this.getTransform().position;
        return this.context.updater.checkTile(this.plane, (int) vector3.x >> this.context.tileBits * -1043934057, (int) vector3.z >> -1043934057 * this.context.tileBits);
    }

    /**
     * Same grid lookup as isWalkable().
     */
    @Override
    boolean isWalkableAlt() {
        final Handler vector3 = this.getTransform().position;
        return context.reachable[((int) vector3.x >> context.tileBits * -1043934057) - context.focusX * -623554237 + 1051121411 * this.context.viewRadius][((int) vector3.z >> this.context.tileBits * -1043934057) - 1206708603 * this.context.focusY + 1051121411 * this.context.viewRadius];
    }

    /**
     * Same grid lookup as isWalkable().
     */
    @Override
    boolean isWalkableB() {
        final Handler vector3 = this.getTransform().position;
        return context.reachable[((int) vector3.x >> context.tileBits * -1043934057) - context.focusX * -623554237 + 1051121411 * this.context.viewRadius][((int) vector3.z >> this.context.tileBits * -1043934057) - 1206708603 * this.context.focusY + 1051121411 * this.context.viewRadius];
    }

    /**
     * Same grid lookup as isWalkable().
     */
    @Override
    boolean isWalkableC() {
        final Handler vector3 = this.getTransform().position;
        return context.reachable[((int) vector3.x >> context.tileBits * -1043934057) - context.focusX * -623554237 + 1051121411 * this.context.viewRadius][((int) vector3.z >> this.context.tileBits * -1043934057) - 1206708603 * this.context.focusY + 1051121411 * this.context.viewRadius];
    }

    /**
     * While dirty is set, collectTilesAt refills pathNodes for the current tile, its count is
     * stored in pathLength, and dirty is cleared. Later calls then reuse the cache without
     * rescanning. The cached entries are copied into nodes, which must have room for the returned
     * count.
     */
    @Override
    int fillPath(Tile[] nodes) {
        if (this.dirty) {
            final Handler vector3 = this.getTransform().position;
            this.pathLength = 311490671 * this.collectTilesAt((int) vector3.x >> context.tileBits * -1043934057, (int) vector3.z >> context.tileBits * -1043934057, this.pathNodes, -1319886651);
            // Clearing the flag here is what lets later calls skip the rescan; without it every
            // call would search again.
            this.dirty = false;
        }

        // Only the first count slots of nodes are written, and any later slots keep whatever they
        // held before.
        for (int i = 0; i < -1660459377 * this.pathLength; ++i) {
            nodes[i] = this.pathNodes[i];
        }

        return -1660459377 * this.pathLength;
    }
    /**
     * Same cache refresh and copy as fillPath.
     */
    @Override
    int fillPathB(Tile[] nodes) {
        if (this.dirty) {
            final Handler vector3 = this.getTransform().position;
            this.pathLength = 311490671 * this.collectTilesAt((int) vector3.x >> context.tileBits * -1043934057, (int) vector3.z >> context.tileBits * -1043934057, this.pathNodes, -2130815877);
            this.dirty = false;
        }

        for (int i = 0; i < -1660459377 * this.pathLength; ++i) {
            nodes[i] = this.pathNodes[i];
        }

        return -1660459377 * this.pathLength;
    }

    /**
     * Same cache refresh and copy as fillPath.
     */
    @Override
    int fillPathC(Tile[] nodes) {
        if (this.dirty) {
            final Handler vector3 = this.getTransform().position;
            this.pathLength = 311490671 * this.collectTilesAt((int) vector3.x >> context.tileBits * -1043934057, (int) vector3.z >> context.tileBits * -1043934057, this.pathNodes, -2007233112);
            this.dirty = false;
        }

        for (int i = 0; i < -1660459377 * this.pathLength; ++i) {
            nodes[i] = this.pathNodes[i];
        }

        return -1660459377 * this.pathLength;
    }

    /**
     * Same cache refresh and copy as fillPath, with failures rethrown through ExceptionWrapper.
     */
    @Override
    int collectDecor(Tile[] nodes, byte dummy) {
        try {
            if (this.dirty) {
                final Handler vector3 = this.getTransform().position;
                this.pathLength = 311490671 * this.collectTilesAt((int) vector3.x >> context.tileBits * -1043934057, (int) vector3.z >> context.tileBits * -1043934057, this.pathNodes, -1406377911);
                this.dirty = false;
            }

            for (int i = 0; i < -1660459377 * this.pathLength; ++i) {
                nodes[i] = this.pathNodes[i];
            }

            return -1660459377 * this.pathLength;
        } catch (final RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "aqa.fe(" + ')');
        }
    }

    /**
     * Same cache refresh and copy as fillPath.
     */
    @Override
    int fillPathD(Tile[] nodes) {
        if (this.dirty) {
            final Handler vector3 = this.getTransform().position;
            this.pathLength = 311490671 * this.collectTilesAt((int) vector3.x >> context.tileBits * -1043934057, (int) vector3.z >> context.tileBits * -1043934057, this.pathNodes, -1392802242);
            this.dirty = false;
        }

        for (int i = 0; i < -1660459377 * this.pathLength; ++i) {
            nodes[i] = this.pathNodes[i];
        }

        return -1660459377 * this.pathLength;
    }

    // Untagged twins of the render slots that SceneObject and SceneLocation3 override under these names (requested by part 6).
    void disallowStep(int p0) {}
    /**
     * Each of these methods either does nothing or returns a fixed false, 0 or null, whatever
     * arguments it is given.
     */
    boolean isPassable(int p0) { return false; }
    Sprite2 getCachedModel(BaseRenderer p0, int p1) { return null; }
    int getFrameIndex(int p0) { return 0; }
    boolean hitTest(BaseRenderer p0, int p1, int p2, int p3) { return false; }
    boolean canCollide(int p0) { return false; }
    int getHeight() { return 0; }
    boolean isVisible(int p0) { return false; }
    int getOriginX() { return 0; }
    void tick(int p0) {}
    boolean isActive(int p0) { return false; }
    Sprite2 getSprite(BaseRenderer p0) { return null; }
    void release(BaseRenderer p0) {}
    void activate(BaseRenderer p0, byte p1) {}
    int getMinX() { return 0; }
    int getMinY() { return 0; }
    int getCellCount() { return 0; }
    int getDepthLevel(int p0) { return 0; }
    void skipFrame() {}
    int getLength() { return 0; }
    void resetPosition(BaseRenderer p0, int p1) {}
    Sprite2 getPlacement(BaseRenderer p0) { return null; }
    boolean canFall() { return false; }
    void drawSprite(BaseRenderer p0, RenderTarget p1, int p2, int p3, int p4, boolean p5) {}
    void clearFocus(BaseRenderer p0) {}
    int getDelta(byte p0) { return 0; }
    void freeze(BaseRenderer p0) {}
    int getScale(byte p0) { return 0; }
    void reset() {}
    void refreshState(BaseRenderer p0) {}
    boolean canMove() { return false; }
    void detach(BaseRenderer p0) {}
    boolean canAttack() { return false; }
    void pause() {}
    int getCellSize() { return 0; }
    Sprite2 getTargetModel(BaseRenderer p0) { return null; }
    boolean isRedrawPending() { return false; }
    public void applyEffect(BaseRenderer p0) {}
    void skipCull() {}
    Result renderFrame(BaseRenderer p0) { return null; }
    Result renderSnapshot(BaseRenderer p0) { return null; }
    void renderBase(BaseRenderer p0) {}
    boolean checkPlacement(BaseRenderer p0, int p1, int p2) { return false; }
    int getNegatedOffsetValue() { return 0; }
    void renderLater(BaseRenderer p0, RenderTarget p1, int p2, int p3, int p4, boolean p5) {}
    boolean isRedrawRequired(int p0) { return false; }
    void renderDeferred(BaseRenderer p0, RenderTarget p1, int p2, int p3, int p4, boolean p5) {}
    void renderAlways(BaseRenderer p0, RenderTarget p1, int p2, int p3, int p4, boolean p5) {}
    int getFrame() { return 0; }
    void skipUpdate() {}
    void updateVisual(BaseRenderer p0) {}
    boolean hasRedraw() { return false; }
    int getBaseHeight() { return 0; }
    void playEffect(BaseRenderer p0, int p1) {}
    boolean isAnimatedFlag(int p0) { return false; }
    void playQueuedEffect(BaseRenderer p0, byte p1) {}
    Sprite2 getRenderable(BaseRenderer p0, int p1) { return null; }
    boolean isModelIdle() { return false; }
    boolean isHighlighted(int p0) { return false; }
    void clearHighlight(int p0) {}
    int getTypeId(byte p0) { return 0; }
    int getDefaultSize(int p0) { return 0; }
    int getModelHeightOrZero() { return 0; }
    void stepModel(int p0) {}
    boolean isTouchable(int p0) { return false; }
    int getFootprint() { return 0; }
    Sprite2 getRenderModel(BaseRenderer p0) { return null; }
    void playSpawnEffect(BaseRenderer p0) {}
    int getSubId() { return 0; }
    int getDefaultWidth() { return 0; }
    int getDefaultHeight() { return 0; }
    int getHeight(byte p0) { return 0; }
    public int getWidth() { return 0; }
    boolean isBusy(int p0) { return false; }
    void copyOffsetFrom(BaseRenderer p0, RenderTarget p1, int p2, int p3, int p4, boolean p5) {}
    public void resetModel() {}
    boolean isAnimatedState() { return false; }
    boolean isAnimatedCopy() { return false; }
    boolean isAnimatedValue() { return false; }
    boolean isInteractable() { return false; }
    void playHitEffect(BaseRenderer p0) {}
    boolean hasFinishedModel() { return false; }
    void playDeathEffect(BaseRenderer p0) {}
    void playIdleEffect(BaseRenderer p0) {}
    boolean isModelDone() { return false; }
    void playAltEffect(BaseRenderer p0) {}
    void playSoundEffect(BaseRenderer p0) {}
    boolean isModelRunning() { return false; }
    Result buildShadow(BaseRenderer p0) { return null; }
    boolean isFinishing() { return false; }
    int getTypeKey() { return 0; }
    boolean hasModel(int p0) { return false; }
    int getModelHeightAlt() { return 0; }
    Sprite2 getRenderModelAlt(BaseRenderer p0) { return null; }
    void playAmbientEffect(BaseRenderer p0) {}
    Sprite2 getRenderModelB(BaseRenderer p0) { return null; }
    Result buildShadowAlt(BaseRenderer p0) { return null; }
    void onExit(BaseRenderer p0) {}
    boolean isFlagged() { return false; }
    void shiftFrom(BaseRenderer p0, RenderTarget p1, int p2, int p3, int p4, boolean p5) {}
    void linkFrom(BaseRenderer p0, RenderTarget p1, int p2, int p3, int p4, boolean p5) {}
    void copyFlagsFrom(BaseRenderer p0, RenderTarget p1, int p2, int p3, int p4, boolean p5) {}
    void resetHighlight() {}
    void clearFlag() {}
    boolean hitTestAt(BaseRenderer p0, int p1, int p2) { return false; }
    void unmark() {}
    boolean isIdleAlt() { return false; }
    void releaseModel() {}
    int getSizeFootprint() { return 0; }
}
