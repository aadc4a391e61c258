/*
 * Holds a set of int bit masks and six shared instances told apart by an id. It also has static
 * helpers that share no state with those instances. Two helpers work on a ScriptFrame's int stack.
 * reset copies the login name and token from StreamLoader, clears loading state and then posts an
 * event. Another helper gives a fixed limit, and the last searches one scene tile for the actor
 * whose footprint reaches furthest from it. Each helper passes any RuntimeException to
 * ExceptionWrapper.wrapException with a label of its own and throws what that returns.
 */
package unnamed;

public class ClientFlags {
    /**
     * Each mask is a single power of two, and many appear twice under _1 and _2 names with equal
     * values (FLAG_BIT19_1 and FLAG_BIT19_2 are both 524288), so a bit test cannot tell the twins
     * apart.
     */
    public static final int FLAG_BIT26_1 = 67108864;
    public static final int FLAG_BIT19_1 = 524288;
    public static final int FLAG_BIT8_1 = 256;
    public static final int FLAG_BIT14_1 = 16384;
    public static final int FLAG_BIT5_1 = 32;
    public static final int FLAG_BIT6_1 = 64;
    public static final int FLAG_BIT7_1 = 128;
    public static final int FLAG_BIT2_1 = 4;
    public static final int FLAG_BIT10_1 = 1024;
    public static final int FLAG_BIT18_1 = 262144;
    public static final int FLAG_BIT19_2 = 524288;
    public static final int FLAG_BIT8_2 = 256;
    public static final int FLAG_BIT15_1 = 32768;
    public static final int FLAG_BIT27_1 = 134217728;
    public static final int FLAG_BIT3_1 = 8;
    public static final int FLAG_BIT23_1 = 8388608;
    public static final int FLAG_BIT22_1 = 4194304;
    public static final int FLAG_BIT11_1 = 2048;
    public static final int FLAG_BIT20_1 = 1048576;
    public static final int FLAG_BIT16_1 = 65536;
    public static final int FLAG_BIT9_1 = 512;
    public static final int FLAG_BIT1_1 = 2;
    public static final int FLAG_BIT18_2 = 262144;
    public static final int FLAG_BIT2_2 = 4;
    public static final int FLAG_BIT4_1 = 16;
    public static final int FLAG_BIT0_1 = 1;
    public static final int FLAG_BIT6_2 = 64;
    public static final int FLAG_BIT7_2 = 128;
    public static final int FLAG_BIT1_2 = 2;
    public static final int FLAG_BIT0_2 = 1;
    public static final int FLAG_BIT5_2 = 32;
    public static final int FLAG_BIT10_2 = 1024;
    public static final int FLAG_BIT13_1 = 8192;
    public static final int FLAG_BIT11_2 = 2048;
    public static final int FLAG_BIT17_1 = 131072;
    public static final int FLAG_BIT12_1 = 4096;
    public static final int FLAG_BIT14_2 = 16384;
    public static final int FLAG_BIT12_2 = 4096;
    public static final int FLAG_BIT21_1 = 2097152;
    public static final int FLAG_BIT23_2 = 8388608;
    public static final int FLAG_BIT17_2 = 131072;
    public static final int FLAG_BIT22_2 = 4194304;
    public static final int FLAG_BIT20_2 = 1048576;
    public static final int FLAG_BIT3_2 = 8;
    public static final int FLAG_BIT9_2 = 512;
    public static final int FLAG_BIT4_2 = 16;
    public static final int FLAG_BIT24_1 = 16777216;
    public static final int FLAG_BIT25_1 = 33554432;
    public static final int FLAG_BIT21_2 = 2097152;
    public static final int FLAG_BIT28_1 = 268435456;
    public static final int FLAG_BIT16_2 = 65536;

    /**
     * The login name saved when the client goes back to the loading screen (reset), next to the saved token
     * LocationCache.lastName; GameLoader hands both to ScreenFader.setCredentials once loading completes.
     * Its callers named it SessionCache.userName (here) and Credentials.username (GameLoader); held nowhere else.
     */
    static String savedUsername;

    /**
     * The six values Tile.directionValues lists, each with an id no sibling has (the tree holds none). client.theme
     * is one of these values.
     */
    static final ClientFlags MAIN = new ClientFlags(0);

    static final ClientFlags ALT = new ClientFlags(1);

    static final ClientFlags FIRST_FLAG = new ClientFlags(2);

    static final ClientFlags SECOND_FLAG = new ClientFlags(3);

    static final ClientFlags THIRD_FLAG = new ClientFlags(4);

    static final ClientFlags FOURTH_FLAG = new ClientFlags(5);

    /**
     * The theme WorldMapView draws differently under (client.theme): one of the six values; nothing tells which, and
     * the alternative to the main value fits a look drawn only on request.
     */
    static final ClientFlags whiteOverlay = ALT;

    /** The value's id. */
    final int id;

    /**
     * The six shared values pass ids 0 to 5 here, one each.
     */
    ClientFlags(int id) {
        this.id = id;
    }

    /**
     * Always throws, so no instance is created through it. Error is not a RuntimeException, so the catch
     * never wraps it and the Error itself reaches the caller.
     */
    ClientFlags() throws Throwable {
        try {
            throw new Error();
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "nm.<init>(" + ')');
        }
    }

    /**
     * Pushes CommandType.steps scaled by 1986699799 and pops nothing. The write goes just below
     * the index derived from the stepped intStackSize, the same pattern every push in these files
     * follows.
     */
    static final void pushFlagConstant(ScriptFrame frame, int guard) {
        try {
            frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = 1986699799 * CommandType.steps;

        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "nm.asp(" + ')');
        }
    }

    public static void reset(int guard) {
        try {
            // GameLoader.pending is raised first, so it is already set while the window mode,
            // counters and caches change and when the event is posted last.
            GameLoader.pending = true;
            savedUsername = StreamLoader.username;
            LocationCache.lastName = StreamLoader.authToken;
            RenderTargets.applyWindowMode( false, 1974017373 );
            OverlayLabel.resetCounters( (byte)0);
            // Both fields stay null until something assigns them again, so their readers must
            // allow for null after a reset.
            GameLoader.steps = null;
            ToggleSetting.overlayCache = null;
            EventDispatcher.postEvent( 2, -195844458 );

        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "nm.z(" + ')');
        }
    }

    static final void subtractTop(ScriptFrame frame, int guard) {
        try {
            // pops two values and pushes their difference
            frame.intStackSize -= -1210124010;
            // first comes from the lower slot, so the result is the earlier-pushed value minus the
            // later one: pushing 7 then 3 leaves 4. Overflow wraps as Java int subtraction does.
            int first = frame.intStack[frame.intStackSize * -524809437];
            int second = frame.intStack[frame.intStackSize * -524809437 + 1];
            frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = first - second;

        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "nm.abt(" + ')');
        }
    }

    public static int getDefaultLimit(int arg) {
        try {
            // Returns 10 for any argument; nothing in the try can throw.
            return 10;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "nm.g(" + ')');
        }
    }

    /**
     * Returns null when the scene has no tile here or when no Actor on it covers the queried tile.
     * Payloads that are not Actors are skipped.
     */
    static Actor findLargestOverlap(int level, int tileX, int tileZ, byte guard) {
        try {
            ScriptFrame2 tile = client.world.getScene((byte) -51).tiles[level][tileX][tileZ];
            if(tile == null) {
                return null;
            } else {
                Actor best = null;
                int bestArea = -1;

                for(PooledNode node = tile.payloadList; node != null; node = node.next) {
                    TileSelector entity = node.payload;
                    if(entity instanceof Actor) {
                        Actor actor = (Actor)entity;
                        // footprint radius in fine units, tiles are 512 units wide
                        int radius = (actor.getScale( (byte)15) - 1) * 256 + 252;
                        Handler position = actor.getPositionData().position;
                        // Subtraction binds tighter than >>, so this is (x - radius) >> 9, an
                        // arithmetic shift that rounds toward negative infinity. Scale 2 at x =
                        // 1024 gives a min tile of 516 >> 9 = 1 and a max of 1532 >> 9 = 2.
                        int minTileX = (int)position.x - radius >> 9;
                        int minTileZ = (int)position.z - radius >> 9;
                        int maxTileX = (int)position.x + radius >> 9;
                        int maxTileZ = (int)position.z + radius >> 9;
                        if(minTileX <= tileX && minTileZ <= tileZ && maxTileX >= tileX && maxTileZ >= tileZ) {
                            // Counts tiles from the queried tile to the footprint's max corner,
                            // not the whole footprint. In the example above, querying tile 1 on x
                            // with a one-tile z span gives (2 + 1 - 1) * 1 = 2.
                            int area = (maxTileX + 1 - tileX) * (maxTileZ + 1 - tileZ);
                            // bestArea starts at -1, so the first covering actor, whose area is at
                            // least 1, always wins. The strict > keeps the earlier node on a tie,
                            // so list order decides between equal areas.
                            if(area > bestArea) {
                                best = actor;
                                bestArea = area;
                            }
                        }
                    }
                }

                return best;
            }
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "nm.ip(" + ')');
        }
    }
}
