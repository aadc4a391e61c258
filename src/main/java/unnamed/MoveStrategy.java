package unnamed;

/**
 * A render target with a path buffer of four tiles, recomputed lazily whenever dirty is set.
 */
public abstract class MoveStrategy extends RenderTarget {

    int pathLength;
    Tile[] pathNodes;

    public short priority;


    MoveStrategy(final Context2 context, final int x, final int y, final int z, final int jitter, final int plane, final int priority) {
        super(context);

        try {
            this.pathLength = 0;
            // The buffer holds four tiles and fillPath copies from it, so pathLength must never
            // exceed four.
            this.pathNodes = new Tile[4];
            // jitter and plane keep only their low 8 bits and priority its low 16 bits, so larger
            // values wrap.
            this.jitterY = (byte) jitter;
            this.plane = (byte) plane;
            this.priority = (short) priority;
            final Handler vector3 = new Handler(x, y, z);
            this.setLocation(vector3);

            for (int i = 0; i < 4; ++i) {
                this.pathNodes[i] = null;
            }

        } catch (final RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "aqa.<init>(" + ')');
        }
    }

    /**
     * Looks up this tile in the reachable grid. Each index is the tile coordinate minus the focus
     * term plus the radius term; for example, tile 10, focus 8 and radius 5 give index 7. The tile
     * must lie within the radius of the focus, or the index falls outside the grid.
     */
    @Override
    boolean isWalkable() {
        final Handler vector3 = this.getTile().position;
        return this.context.reachable[((int) vector3.x >> context.tileBits * -1043934057) - context.focusX * -623554237 + 1051121411 * this.context.viewRadius][((int) vector3.z >> this.context.tileBits * -1043934057) - 1206708603 * this.context.focusY + 1051121411 * this.context.viewRadius];
    }


    /**
     * Same as isWalkable, with failures wrapped.
     */
    @Override
    boolean isWalkableChecked(byte dummy) {
        try {
            final Handler vector3 = this.getTile().position;
            return context.reachable[((int) vector3.x >> context.tileBits * -1043934057) - context.focusX * -623554237 + 1051121411 * this.context.viewRadius][((int) vector3.z >> this.context.tileBits * -1043934057) - 1206708603 * this.context.focusY + 1051121411 * this.context.viewRadius];
        } catch (final RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "aqa.fw(" + ')');
        }
    }

    /**
     * Asks the updater about this tile on the stored plane. renderer is not used.
     */
    @Override
    boolean isReachable(BaseRenderer renderer, int dummy) {
        try {
            final Handler vector3 = this.getTile().position;
            return this.context.updater.checkTile(this.plane, (int) vector3.x >> this.context.tileBits * -1043934057, (int) vector3.z >> -1043934057 * this.context.tileBits);
        } catch (final RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "aqa.fu(" + ')');
        }
    }

    /**
     * Same as isReachable, without exception wrapping.
     */
    @Override
    boolean isReachableFallback() {
        final Handler vector3 = this.getTile().position;
        return this.context.updater.checkTile(this.plane, (int) vector3.x >> this.context.tileBits * -1043934057, (int) vector3.z >> -1043934057 * this.context.tileBits);
    }

    /**
     * Same as isWalkable.
     */
    @Override
    boolean isWalkableAlt() {
        final Handler vector3 = this.getTile().position;
        return context.reachable[((int) vector3.x >> context.tileBits * -1043934057) - context.focusX * -623554237 + 1051121411 * this.context.viewRadius][((int) vector3.z >> this.context.tileBits * -1043934057) - 1206708603 * this.context.focusY + 1051121411 * this.context.viewRadius];
    }

    /**
     * Same as isWalkable.
     */
    @Override
    boolean isWalkableB() {
        final Handler vector3 = this.getTile().position;
        return context.reachable[((int) vector3.x >> context.tileBits * -1043934057) - context.focusX * -623554237 + 1051121411 * this.context.viewRadius][((int) vector3.z >> this.context.tileBits * -1043934057) - 1206708603 * this.context.focusY + 1051121411 * this.context.viewRadius];
    }

    /**
     * Same as isWalkable.
     */
    @Override
    boolean isWalkableC() {
        final Handler vector3 = this.getTile().position;
        return context.reachable[((int) vector3.x >> context.tileBits * -1043934057) - context.focusX * -623554237 + 1051121411 * this.context.viewRadius][((int) vector3.z >> this.context.tileBits * -1043934057) - 1206708603 * this.context.focusY + 1051121411 * this.context.viewRadius];
    }

    /**
     * Recomputes the path only when dirty, then clears the flag, so later calls reuse the cached
     * tiles. nodes must hold at least as many entries as the returned length.
     */
    @Override
    int fillPath(Tile[] nodes) {
        if (this.dirty) {
            final Handler vector3 = this.getTile().position;
            this.pathLength = 311490671 * this.findPath((int) vector3.x >> context.tileBits * -1043934057, (int) vector3.z >> context.tileBits * -1043934057, this.pathNodes, -1319886651);
            this.dirty = false;
        }

        for (int i = 0; i < -1660459377 * this.pathLength; ++i) {
            nodes[i] = this.pathNodes[i];
        }

        return -1660459377 * this.pathLength;
    }
    /**
     * Same as fillPath.
     */
    @Override
    int fillPathB(Tile[] nodes) {
        if (this.dirty) {
            final Handler vector3 = this.getTile().position;
            this.pathLength = 311490671 * this.findPath((int) vector3.x >> context.tileBits * -1043934057, (int) vector3.z >> context.tileBits * -1043934057, this.pathNodes, -2130815877);
            this.dirty = false;
        }

        for (int i = 0; i < -1660459377 * this.pathLength; ++i) {
            nodes[i] = this.pathNodes[i];
        }

        return -1660459377 * this.pathLength;
    }

    /**
     * Same as fillPath.
     */
    @Override
    int fillPathC(Tile[] nodes) {
        if (this.dirty) {
            final Handler vector3 = this.getTile().position;
            this.pathLength = 311490671 * this.findPath((int) vector3.x >> context.tileBits * -1043934057, (int) vector3.z >> context.tileBits * -1043934057, this.pathNodes, -2007233112);
            this.dirty = false;
        }

        for (int i = 0; i < -1660459377 * this.pathLength; ++i) {
            nodes[i] = this.pathNodes[i];
        }

        return -1660459377 * this.pathLength;
    }

    /**
     * Same as fillPath, with failures wrapped.
     */
    @Override
    int fillPathChecked(Tile[] nodes, byte dummy) {
        try {
            if (this.dirty) {
                final Handler vector3 = this.getTile().position;
                this.pathLength = 311490671 * this.findPath((int) vector3.x >> context.tileBits * -1043934057, (int) vector3.z >> context.tileBits * -1043934057, this.pathNodes, -1406377911);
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
     * Same as fillPath.
     */
    @Override
    int fillPathD(Tile[] nodes) {
        if (this.dirty) {
            final Handler vector3 = this.getTile().position;
            this.pathLength = 311490671 * this.findPath((int) vector3.x >> context.tileBits * -1043934057, (int) vector3.z >> context.tileBits * -1043934057, this.pathNodes, -1392802242);
            this.dirty = false;
        }

        for (int i = 0; i < -1660459377 * this.pathLength; ++i) {
            nodes[i] = this.pathNodes[i];
        }

        return -1660459377 * this.pathLength;
    }
}
