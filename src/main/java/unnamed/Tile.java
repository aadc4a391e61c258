/*
 * Holds a positioned effect whose colour tweens over time: body keeps the x, y and z position, and
 * currentValue moves toward startValue. setTiming records a tween, taking limitValue from the
 * present colour, startValue from its start argument (or baseValue when that is -1), and both
 * targetValue and velocity from target, the duration in client.currentTime units. Each later call
 * to an advanceTween method takes the elapsed time off velocity and blends limitValue toward
 * startValue by the share of the duration used. A tween stops once velocity reaches zero or
 * currentValue equals startValue. The rest read or set position, colour, scale and capacity, plus
 * static helpers for script operations, library names and a region-load report.
 */
package unnamed;

public class Tile extends Node2 {
    int baseValue;
    int limitValue;
    int startValue;
    int targetValue;
    float scale;
    int currentValue;
    public Handler body;
    long timestamp;
    int velocity;
    int capacity;

    // -------------------------------------------------------------------------
    // Constructor
    // -------------------------------------------------------------------------

    Tile(int x, int y, int z, int capacity, int baseValue, float scale) {
        // currentValue and startValue are both set from baseValue, the same value setTiming falls
        // back to; capacity and scale are kept as given.
        try {
            body = new Handler();
            body.set(x, y, z);
            this.capacity = -1793490089 * capacity;
            this.baseValue = 661235983 * baseValue;
            currentValue = -1201738085 * this.baseValue;
            startValue = this.baseValue * -923058297;
            this.scale = scale;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("ahu.<init>(").append(')').toString());
        }
    }

    /**
     * The tweened light colour: from blended toward to by alpha on the 0 to 255 scale (255 is all
     * to), channel by channel as MoveCallback.blendColors does.
     */
    static int scaleValue(int from, int to, float alpha, int dummy) {
        return MoveCallback.blendColors(from, to, (int) alpha, (byte) 0);
    }

    // -------------------------------------------------------------------------
    // Body accessors
    // -------------------------------------------------------------------------

    public final int getX(byte b) {
        try {
            // The position getters cast body's coordinate to int; getX, getBodyX, getOriginX and
            // getPositionX all return body.x.
            return (int) body.x;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("ahu.z(").append(')').toString());
        }
    }

    public final int getY(int i) {
        try {
            return (int) body.y;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("ahu.i(").append(')').toString());
        }
    }

    /**
     * getZ, getBodyZ, getOriginZ, getPositionZ and getHeight all read body.z.
     */
    public final int getZ(int i) {
        try {
            return (int) body.z;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("ahu.t(").append(')').toString());
        }
    }

    public final int getBodyX() {
        return (int) body.x;
    }

    public final int getOriginX() {
        return (int) body.x;
    }

    public final int getBodyY() {
        return (int) body.y;
    }

    public final int getPositionX() {
        return (int) body.x;
    }

    public final int getBodyZ() {
        return (int) body.z;
    }

    public final int getOriginZ() {
        return (int) body.z;
    }

    public final int getPositionZ() {
        return (int) body.z;
    }

    /**
     * setBodyTarget, moveBodyBy and setBodyPosition all pass their values to body.set unchanged;
     * moveBodyBy does no addition of its own.
     */
    public void setBodyTarget(int x, int y, int z, int i) {
        try {
            body.set(x, y, z);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("ahu.m(").append(')').toString());
        }
    }

    public void moveBodyBy(int x, int y, int z) {
        body.set(x, y, z);
    }

    public void setBodyPosition(int x, int y, int z) {
        body.set(x, y, z);
    }

    // -------------------------------------------------------------------------
    // Tweening
    // -------------------------------------------------------------------------

    public void setTiming(int start, int target, int startTime) {
        try {
            // start is the colour the tween ends on, the value the getStart methods return.
            startValue = 1124587497 * start;
            // limitValue takes the present colour, so a tween set mid-way starts from wherever the
            // last one had reached.
            limitValue = -471717963 * currentValue;
            targetValue = target * -1228440705;
            // A start of -1 means no explicit end colour, and baseValue is used instead.
            if (-1 == -1823444903 * startValue) {
                startValue = baseValue * -923058297;
            }
            // velocity holds the time left and starts equal to target, while targetValue keeps the
            // full duration for the progress ratio.
            velocity = 1976058935 * target;
            // timestamp marks now, so the first advance measures time from this call.
            timestamp = client.currentTime(-1971357007) * 7262379582440725609L;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("ahu.c(").append(')').toString());
        }
    }

    public void advanceTween(byte lateFlag) {
        try {
            // Nothing to do once the colour has reached startValue; timestamp is left as is, and
            // setTiming sets it anew.
            if (-521727683 * currentValue == startValue * -1823444903) {
                return;
            }
            long now = client.currentTime(1701690989);
            // delta is the time since the last advance or setTiming, and it comes off velocity,
            // the time left.
            long delta = now - timestamp * -8028115522403601447L;
            velocity = (int) (velocity - delta * 1976058935L);
            if (velocity * 748073351 > 0) {
                // progress is the share of the duration used: with targetValue 1000 and 250 left
                // it is 0.75, so alpha 191.25 becomes 191 in scaleValue and the colour sits about
                // three quarters of the way from limitValue to startValue.
                float progress = (float) (targetValue * -1211874177 - 748073351 * velocity) / (-1211874177 * targetValue);
                currentValue = scaleValue(612280425 * limitValue, -1823444903 * startValue, 255.0F * progress, 1528429176) * -207139307;
            } else {
                // With no time left the colour snaps to startValue, which also makes later calls
                // return at once.
                currentValue = startValue * 1558402381;
            }
            // Saving now makes the next call subtract only the time since this one.
            timestamp = now * 7262379582440725609L;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("ahu.o(").append(')').toString());
        }
    }

    /**
     * Same steps as advanceTween without the exception wrapping; advanceTweenLater below is
     * identical as well.
     */
    public void advanceTweenNow() {
        if (-521727683 * currentValue == startValue * -1823444903) {
            return;
        }
        long now = client.currentTime(1785270411);
        long delta = now - timestamp * -8028115522403601447L;
        velocity = (int) (velocity - delta * 1976058935L);
        if (velocity * 748073351 > 0) {
            float progress = (float) (targetValue * -1211874177 - 748073351 * velocity) / (-1211874177 * targetValue);
            currentValue = scaleValue(612280425 * limitValue, -1823444903 * startValue, 255.0F * progress, 1366654897) * -207139307;
        } else {
            currentValue = startValue * 1558402381;
        }
        timestamp = now * 7262379582440725609L;
    }

    public void advanceTweenLater() {
        if (-521727683 * currentValue == startValue * -1823444903) {
            return;
        }
        long now = client.currentTime(112872655);
        long delta = now - timestamp * -8028115522403601447L;
        velocity = (int) (velocity - delta * 1976058935L);
        if (velocity * 748073351 > 0) {
            float progress = (float) (targetValue * -1211874177 - 748073351 * velocity) / (-1211874177 * targetValue);
            currentValue = scaleValue(612280425 * limitValue, -1823444903 * startValue, 255.0F * progress, 1819397855) * -207139307;
        } else {
            currentValue = startValue * 1558402381;
        }
        timestamp = now * 7262379582440725609L;
    }

    public final int getCurrent(byte b) {
        try {
            return -521727683 * currentValue;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("ahu.f(").append(')').toString());
        }
    }

    public void setCurrentPair(int value, int i) {
        try {
            // setCurrentPair and setCurrentA to setCurrentD all overwrite the colour directly; a
            // value equal to startValue makes the next advance return at once.
            currentValue = value * -207139307;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("ahu.d(").append(')').toString());
        }
    }

    public void setCurrentA(int value) {
        currentValue = value * -207139307;
    }

    public void setCurrentB(int value) {
        currentValue = value * -207139307;
    }

    public void setCurrentC(int value) {
        currentValue = value * -207139307;
    }

    public void setCurrentD(int value) {
        currentValue = value * -207139307;
    }

    // -------------------------------------------------------------------------
    // Scale
    // -------------------------------------------------------------------------

    public void setScale(float scale, int i) {
        try {
            // setScale and setScaleValue store the float as given, and getScale returns it
            // unchanged.
            this.scale = scale;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("ahu.w(").append(')').toString());
        }
    }

    public void setScaleValue(float scale) {
        this.scale = scale;
    }

    public final float getScale(int i) {
        try {
            return scale;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("ahu.g(").append(')').toString());
        }
    }

    public int getStartTime() {
        // getStartTime, getStartPosition, getStartOffset and getStartValue all return startValue,
        // the tween's end colour.
        return -1823444903 * startValue;
    }

    public int getVelocityValue() {
        // getVelocityValue and getVelocity both return the time left in the current tween, which
        // is zero or below once it has run out.
        return velocity * 748073351;
    }

    public int getStartPosition() {
        return -1823444903 * startValue;
    }

    public int getVelocity(byte b) {
        try {
            return velocity * 748073351;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("ahu.s(").append(')').toString());
        }
    }

    public final int getCapacity(int i) {
        try {
            // getCapacity and getMaxCapacity both return the capacity given to the constructor.
            return capacity * -579594137;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("ahu.j(").append(')').toString());
        }
    }

    final public int getMaxCapacity() {
        return capacity * -579594137;
    }

    public int getStartOffset() {
        return -1823444903 * startValue;
    }

    public int getStartValue(short sh) {
        try {
            return -1823444903 * startValue;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("ahu.x(").append(')').toString());
        }
    }

    // -------------------------------------------------------------------------
    // Static utility
    // -------------------------------------------------------------------------

    static final void runOpAndClose(ScriptFrame frame, int i) {
        try {
            // A value comes off the int stack and is applied to the UI state's current entry;
            // Widget.cleanup runs before actionLocked is cleared, so if apply or cleanup throws,
            // the lock stays as it was.
            int value = frame.intStack[(frame.intStackSize -= 1542421643) * -524809437];
            Display.uiState.apply(Display.uiState.current, value, -1853982851);
            Widget.cleanup(-1586349042);
            client.actionLocked = false;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("ahu.aou(").append(')').toString());
        }
    }

    // Platform-specific native library file name, or null on an unknown OS.
    static String libraryFileName(String name, int ignored) {
        try {
            // Matches case-sensitive prefixes of client.osName: for name "sound", "win" gives
            // "sound.dll", "linux" gives "libsound.so", "mac" gives "libsound.dylib", and any
            // other gives null.
            return client.osName.startsWith("win")
                    ? name + ".dll"
                    : (client.osName.startsWith("linux")
                    ? "lib" + name + ".so"
                    : (client.osName.startsWith("mac") ? "lib" + name + ".dylib" :
                    null));
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("ahu.c(").append(')').toString());
        }
    }

    /**
     * Queues a report of a stalled region load (MapRegion calls it once, 1000 cycles after the
     * count of missing locations last changed): the tile of the last missing location, that count,
     * the world and the archive session's retry counter and state.
     */
    public static void sendMoveRequest(int z, int x, int y, int padding) {
        try {
            // Besides the listed fields the request carries the session's next token and key and a
            // buffer acquired from LookupTable.sharedPool; padding does not reach it.
            ObjectUtil.queueRequest(new PacketCodec(z, x, y, client.worldId * 1137414931,
                    -503832885 * client.js5Session.retryCounter,
                    client.js5Session.nextState * 971195205,
                    SessionHolder.session.getNextToken(-1466390629),
                    SessionHolder.session.getNextKey(-1970359904),
                    LookupTable.sharedPool.acquire((short) 30781)), -14001159);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("ahu.j(").append(')').toString());
        }
    }

    static ClientFlags[] directionValues(byte b) {
        try {
            // A new array is built on each call, so a caller may change it without affecting
            // others; the order is MAIN, ALT, then the four flags.
            return new ClientFlags[]{ClientFlags.MAIN, ClientFlags.ALT, ClientFlags.FIRST_FLAG, ClientFlags.SECOND_FLAG, ClientFlags.THIRD_FLAG, ClientFlags.FOURTH_FLAG};
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("ahu.z(").append(')').toString());
        }
    }

    /**
     * The third body coordinate under the name SceneRegion reads it with when it lifts a chunk
     * effect onto the ground: setPosition(x, groundHeight - getHeight, z).
     */
    public final int getHeight(int i) {
        return getZ(i);
    }

    /** setBodyTarget (x, height, z), as the scene code places an effect model on its tile. */
    public void setPosition(int x, int y, int z, int i) {
        setBodyTarget(x, y, z, i);
    }
}
