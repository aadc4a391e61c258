/*
 * Holds one record of values filled from a ByteReader and read back through getters, plus static
 * helpers that work on a ScriptFrame's int stack and component slots. Each of the four readers
 * first takes a bit mask, then reads only the fields whose BitFlag bit is set, in one fixed order,
 * and always ends with the token; a zero mask reads the token alone and returns false. The three
 * reset methods put every field back to its reset value, and the constructor runs one of them
 * after allocating the two three-slot arrays. Int fields are kept in a scaled form, multiplied by
 * one constant when read from the buffer and by another in each getter, while floats, ids, weights
 * and the target are stored as read.
 */
package unnamed;

public class EntityState {
    /**
     * One weight per id slot, paired with ids by index: each reader fills an id and its weight
     * together, and a reset sets every weight to 0.0F.
     */
    float[] weights;
    /**
     * Three slots, allocated in the constructor; -1 marks a slot left at its reset value, and the
     * readers store ids as read, with no scaling.
     */
    int[] ids;

    /**
     * These int fields hold a scaled value, not the raw one: readers multiply what they read by
     * one constant and getters multiply by another, so read them through the getters. The reset
     * constants are in the same stored form, so a new default must be written in that form too.
     */
    int privateDecl;
    int interfaceDecl;
    int count;
    int duration;
    int color;
    int delay;
    int priority;
    int mode;
    int layer;
    /**
     * Float fields are stored exactly as read and returned unchanged by their getters; a reset
     * sets each to -1.0F.
     */
    float startX;
    float endX;
    float startY;
    float scale;
    float alpha;
    float speed;
    /**
     * Written last by every reader, including the zero-mask path, so it is refreshed on every read
     * even when no other field changes.
     */
    int token;

    /**
     * Null after a reset; replaced only when the TARGET bit is set, by whatever
     * Handler.obtainFromBuffer returns.
     */
    Handler target;

    /**
     * Sets every field to its reset value. The arrays must already exist, because the loop runs
     * over ids.length, and weights must be at least as long as ids, since the same index is used
     * for both.
     */
    void resetDefaults() {
        privateDecl = -1146452711;
        startX = -1.0F;
        endX = -1.0F;
        startY = -1.0F;
        target = null;
        interfaceDecl = 426785283;
        count = 291580411;
        scale = -1.0F;
        alpha = -1.0F;
        speed = -1.0F;
        duration = 892622307;
        color = -1827607693;
        delay = -509641613;
        priority = 1571133979;
        mode = 569291031;
        layer = 1862923801;

        // Clears each id slot to -1 and its weight to 0.0F, so a slot never keeps an id from an
        // earlier read after a reset.
        for (int i = 0; i < this.ids.length; ++i) {
            this.ids[i] = -1;
            this.weights[i] = 0.0F;
        }

        token = -297991048;
    }

    /**
     * Makes the same assignments in the same order as resetDefaults, but any RuntimeException,
     * such as a null array in the loop, is passed to ExceptionWrapper.wrapException with the label
     * "wr.z()" and the result is thrown.
     */
    void resetState(int dummy) {
        try {
            privateDecl = -1146452711;
            startX = -1.0F;
            endX = -1.0F;
            startY = -1.0F;
            target = null;
            interfaceDecl = 426785283;
            count = 291580411;
            scale = -1.0F;
            alpha = -1.0F;
            speed = -1.0F;
            duration = 892622307;
            color = -1827607693;
            delay = -509641613;
            priority = 1571133979;
            mode = 569291031;
            layer = 1862923801;

            for (int i = 0; i < this.ids.length; ++i) {
                this.ids[i] = -1;
                this.weights[i] = 0.0F;
            }

            token = -297991048;
        } catch (RuntimeException e) {
            // The value returned by wrapException is what gets thrown, so callers see that object
            // rather than e itself.
            throw ExceptionWrapper.wrapException(e, "wr.z(" + ')');
        }
    }

    // A leading mask tells which of the following fields are present; zero means only the token follows.
    public boolean readFieldsWithSize(ByteReader buffer, byte dummy) {
        try {
            // A field whose bit is clear keeps the value it already had, so a caller that wants no
            // carry-over from an earlier read must reset first. The method returns true whenever
            // the mask is non-zero.
            int flags = buffer.getUnsignedShortBE(1780791789);
            if(flags == 0) {
                // Zero mask: only the token is read and the method returns false, leaving every
                // other field untouched.
                this.token = buffer.getUnsignedShortBE(1780791789) * -1320332545;
                return false;
            } else {
                // Every test scales the BitFlag mask by the same constant before the AND. That
                // constant appears in every test of all four readers, so a change to it has to be
                // made in all of them.
                if((flags & BitFlag.PRIVATE_DECL.mask * -2095917885) != 0) {
                    privateDecl = buffer.getIntBigEndian(340017264) * 1146452711;
                }

                if((flags & BitFlag.START_X.mask * -2095917885) != 0) {
                    startX = buffer.getFloat(-808090585);
                }

                if(0 != (flags & BitFlag.END_X.mask * -2095917885)) {
                    endX = buffer.getFloat(-808090585);
                }

                if(0 != (flags & BitFlag.START_Y.mask * -2095917885)) {
                    startY = buffer.getFloat(-808090585);
                }

                // Handler.obtainFromBuffer takes its data from the same buffer, so every field
                // after this one is read from wherever that call leaves the buffer; the order of
                // these blocks must match the writer's order.
                if(0 != (flags & BitFlag.TARGET.mask * -2095917885)) {
                    target = Handler.obtainFromBuffer(buffer);
                }

                if(0 != (flags & BitFlag.INTERFACE_DECL.mask * -2095917885)) {
                    interfaceDecl = buffer.getIntBigEndian(622816098) * -426785283;
                }

                if(0 != (flags & BitFlag.COUNT.mask * -2095917885)) {
                    count = buffer.getUnsignedShortBE(1780791789) * -291580411;
                }

                if(0 != (flags & BitFlag.DURATION.mask * -2095917885)) {
                    duration = buffer.getUnsignedShortBE(1780791789) * -892622307;
                }

                if((flags & BitFlag.SCALE.mask * -2095917885) != 0) {
                    scale = buffer.getFloat(-808090585);
                }

                if((flags & BitFlag.ALPHA.mask * -2095917885) != 0) {
                    alpha = buffer.getFloat(-808090585);
                }

                if((flags & BitFlag.SPEED.mask * -2095917885) != 0) {
                    speed = buffer.getFloat(-808090585);
                }

                // One bit gates five reads: color and layer through getUnsignedShortBE, and delay,
                // priority and mode through getShortSignedB. They are all present or all absent
                // together.
                if(0 != (flags & BitFlag.COLOR.mask * -2095917885)) {
                    color = buffer.getUnsignedShortBE(1780791789) * 1827607693;
                    delay = buffer.getShortSignedB(892091842) * 509641613;
                    priority = buffer.getShortSignedB(892091842) * -1571133979;
                    mode = buffer.getShortSignedB(892091842) * -569291031;
                    layer = buffer.getUnsignedShortBE(1780791789) * -1862923801;
                }

                // Each id bit reads an id and then its weight. Slots 0, 1 and 2 are fixed here,
                // which matches the three-slot arrays from the constructor.
                if(0 != (flags & BitFlag.ID_0.mask * -2095917885)) {
                    this.ids[0] = buffer.getUnsignedShortBE(1780791789);
                    this.weights[0] = buffer.getFloat(-808090585);
                }

                if(0 != (flags & BitFlag.ID_1.mask * -2095917885)) {
                    this.ids[1] = buffer.getUnsignedShortBE(1780791789);
                    this.weights[1] = buffer.getFloat(-808090585);
                }

                if(0 != (flags & BitFlag.ID_2.mask * -2095917885)) {
                    this.ids[2] = buffer.getUnsignedShortBE(1780791789);
                    this.weights[2] = buffer.getFloat(-808090585);
                }

                // Example: a mask with only START_X and ID_1 set reads the mask, one float into
                // startX, an id and a float into slot 1, then the token, and returns true; all
                // other fields keep their earlier values.
                this.token = buffer.getUnsignedShortBE(1780791789) * -1320332545;
                return true;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "wr.i(" + ')');
        }
    }

    /**
     * Returns privateDecl multiplied by the getter constant, turning the stored form back into the
     * value the readers took from the buffer.
     */
    public int getAnimation(int dummy) {
        try {
            return this.privateDecl * 451606743;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "wr.t(" + ')');
        }
    }

    /**
     * Returns startX as stored.
     */
    public float getLength(byte dummy) {
        try {
            return this.startX;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "wr.j(" + ')');
        }
    }

    public float getAlpha() {
        return this.alpha;
    }

    /**
     * The index must be 0, 1 or 2; any other index throws ArrayIndexOutOfBoundsException, which
     * reaches the caller without being wrapped.
     */
    public float getWeight(int index) {
        return this.weights[index];
    }

    public Handler getTarget(int dummy) {
        try {
            return this.target;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "wr.w(" + ')');
        }
    }

    /**
     * Returns interfaceDecl through its getter constant; the value came from getIntBigEndian in
     * the readers.
     */
    public int getInterfaceDecl(int dummy) {
        try {
            return this.interfaceDecl * 1943158613;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "wr.m(" + ')');
        }
    }

    /**
     * Returns mode through its getter constant; mode is read with getShortSignedB, so a negative
     * value from the buffer stays negative.
     */
    public int getMode(int dummy) {
        try {
            return -420583079 * mode;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "wr.b(" + ')');
        }
    }

    public float getScale(byte dummy) {
        try {
            return this.scale;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "wr.s(" + ')');
        }
    }

    public float getAlpha(int dummy) {
        try {
            return this.alpha;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "wr.d(" + ')');
        }
    }

    public float getSpeed(byte dummy) {
        try {
            return this.speed;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "wr.c(" + ')');
        }
    }

    /**
     * Returns duration through its getter constant; getDuration2, getDuration3, getDuration,
     * getDuration1 and getDuration4 use the same constant, so they all give the same result.
     */
    public int getDuration(int dummy) {
        try {
            return 880961589 * this.duration;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "wr.o(" + ')');
        }
    }

    public int getColor(int dummy) {
        try {
            return 1520356933 * this.color;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "wr.y(" + ')');
        }
    }

    public int getDelay(int dummy) {
        try {
            return -307333307 * this.delay;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "wr.r(" + ')');
        }
    }

    /**
     * Makes the same assignments in the same order as resetDefaults and resetState, with no
     * exception wrapping.
     */
    void clearDefaults() {
        privateDecl = -1146452711;
        startX = -1.0F;
        endX = -1.0F;
        startY = -1.0F;
        target = null;
        interfaceDecl = 426785283;
        count = 291580411;
        scale = -1.0F;
        alpha = -1.0F;
        speed = -1.0F;
        duration = 892622307;
        color = -1827607693;
        delay = -509641613;
        priority = 1571133979;
        mode = 569291031;
        layer = 1862923801;

        for (int i = 0; i < this.ids.length; ++i) {
            this.ids[i] = -1;
            this.weights[i] = 0.0F;
        }

        token = -297991048;
    }

    public int getDuration2() {
        return 880961589 * duration;
    }

    /**
     * Returns layer multiplied by its getter constant; layer is set only inside the COLOR block of
     * the readers or by a reset.
     */
    public int getPerpendicular(int dummy) {
        try {
            return this.layer * -521864745;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "wr.e(" + ')');
        }
    }

    /**
     * An index outside 0..2 throws inside the try, so the error is wrapped with the label
     * "wr.p()".
     */
    public int getId(int index, int dummy) {
        try {
            return this.ids[index];
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "wr.p(" + ')');
        }
    }

    /**
     * Returns token through its getter constant; the value is the last one read by any reader or
     * the reset constant.
     */
    public int getToken() {
        return -1161188097 * this.token;
    }

    public int getToken(int dummy) {
        try {
            return -1161188097 * this.token;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "wr.k(" + ')');
        }
    }

    public float getAlpha1() {
        return this.alpha;
    }

    public int getPriority(byte dummy) {
        try {
            return this.priority * 730222573;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "wr.q(" + ')');
        }
    }

    public int getColor() {
        return 1520356933 * color;
    }

    /**
     * Reads the same fields, under the same mask tests and in the same order, as
     * readFieldsWithSize, but without the try block, so exceptions from the buffer or Handler
     * reach the caller as thrown.
     */
    public boolean readSnapshot(ByteReader buffer) {
        int flags = buffer.getUnsignedShortBE(1780791789);
        if(flags == 0) {
            this.token = buffer.getUnsignedShortBE(1780791789) * -1320332545;
            return false;
        } else {
            if((flags & BitFlag.PRIVATE_DECL.mask * -2095917885) != 0) {
                privateDecl = buffer.getIntBigEndian(384810648) * 1146452711;
            }

            if((flags & BitFlag.START_X.mask * -2095917885) != 0) {
                startX = buffer.getFloat(-808090585);
            }

            if(0 != (flags & BitFlag.END_X.mask * -2095917885)) {
                endX = buffer.getFloat(-808090585);
            }

            if(0 != (flags & BitFlag.START_Y.mask * -2095917885)) {
                startY = buffer.getFloat(-808090585);
            }

            if(0 != (flags & BitFlag.TARGET.mask * -2095917885)) {
                target = Handler.obtainFromBuffer(buffer);
            }

            if(0 != (flags & BitFlag.INTERFACE_DECL.mask * -2095917885)) {
                interfaceDecl = buffer.getIntBigEndian(667133174) * -426785283;
            }

            if(0 != (flags & BitFlag.COUNT.mask * -2095917885)) {
                count = buffer.getUnsignedShortBE(1780791789) * -291580411;
            }

            if(0 != (flags & BitFlag.DURATION.mask * -2095917885)) {
                this.duration = buffer.getUnsignedShortBE(1780791789) * -892622307;
            }

            if((flags & BitFlag.SCALE.mask * -2095917885) != 0) {
                this.scale = buffer.getFloat(-808090585);
            }

            if((flags & BitFlag.ALPHA.mask * -2095917885) != 0) {
                this.alpha = buffer.getFloat(-808090585);
            }

            if((flags & BitFlag.SPEED.mask * -2095917885) != 0) {
                this.speed = buffer.getFloat(-808090585);
            }

            if(0 != (flags & BitFlag.COLOR.mask * -2095917885)) {
                this.color = buffer.getUnsignedShortBE(1780791789) * 1827607693;
                this.delay = buffer.getShortSignedB(892091842) * 509641613;
                this.priority = buffer.getShortSignedB(892091842) * -1571133979;
                this.mode = buffer.getShortSignedB(892091842) * -569291031;
                this.layer = buffer.getUnsignedShortBE(1780791789) * -1862923801;
            }

            if(0 != (flags & BitFlag.ID_0.mask * -2095917885)) {
                this.ids[0] = buffer.getUnsignedShortBE(1780791789);
                this.weights[0] = buffer.getFloat(-808090585);
            }

            if(0 != (flags & BitFlag.ID_1.mask * -2095917885)) {
                this.ids[1] = buffer.getUnsignedShortBE(1780791789);
                this.weights[1] = buffer.getFloat(-808090585);
            }

            if(0 != (flags & BitFlag.ID_2.mask * -2095917885)) {
                this.ids[2] = buffer.getUnsignedShortBE(1780791789);
                this.weights[2] = buffer.getFloat(-808090585);
            }

            this.token = buffer.getUnsignedShortBE(1780791789) * -1320332545;
            return true;
        }
    }

    /**
     * Reads the same layout with the same mask tests as readSnapshot; the fields are written
     * through this-qualified names, which changes nothing.
     */
    public boolean readFieldsWithSize1(ByteReader buffer) {
        int flags = buffer.getUnsignedShortBE(1780791789);
        if(flags == 0) {
            this.token = buffer.getUnsignedShortBE(1780791789) * -1320332545;
            return false;
        } else {
            if((flags & BitFlag.PRIVATE_DECL.mask * -2095917885) != 0) {
                this.privateDecl = buffer.getIntBigEndian(1177642516) * 1146452711;
            }

            if((flags & BitFlag.START_X.mask * -2095917885) != 0) {
                this.startX = buffer.getFloat(-808090585);
            }

            if(0 != (flags & BitFlag.END_X.mask * -2095917885)) {
                this.endX = buffer.getFloat(-808090585);
            }

            if(0 != (flags & BitFlag.START_Y.mask * -2095917885)) {
                this.startY = buffer.getFloat(-808090585);
            }

            if(0 != (flags & BitFlag.TARGET.mask * -2095917885)) {
                this.target = Handler.obtainFromBuffer(buffer);
            }

            if(0 != (flags & BitFlag.INTERFACE_DECL.mask * -2095917885)) {
                this.interfaceDecl = buffer.getIntBigEndian(809265866) * -426785283;
            }

            if(0 != (flags & BitFlag.COUNT.mask * -2095917885)) {
                this.count = buffer.getUnsignedShortBE(1780791789) * -291580411;
            }

            if(0 != (flags & BitFlag.DURATION.mask * -2095917885)) {
                this.duration = buffer.getUnsignedShortBE(1780791789) * -892622307;
            }

            if((flags & BitFlag.SCALE.mask * -2095917885) != 0) {
                this.scale = buffer.getFloat(-808090585);
            }

            if((flags & BitFlag.ALPHA.mask * -2095917885) != 0) {
                this.alpha = buffer.getFloat(-808090585);
            }

            if((flags & BitFlag.SPEED.mask * -2095917885) != 0) {
                this.speed = buffer.getFloat(-808090585);
            }

            if(0 != (flags & BitFlag.COLOR.mask * -2095917885)) {
                this.color = buffer.getUnsignedShortBE(1780791789) * 1827607693;
                this.delay = buffer.getShortSignedB(892091842) * 509641613;
                this.priority = buffer.getShortSignedB(892091842) * -1571133979;
                this.mode = buffer.getShortSignedB(892091842) * -569291031;
                this.layer = buffer.getUnsignedShortBE(1780791789) * -1862923801;
            }

            if(0 != (flags & BitFlag.ID_0.mask * -2095917885)) {
                this.ids[0] = buffer.getUnsignedShortBE(1780791789);
                this.weights[0] = buffer.getFloat(-808090585);
            }

            if(0 != (flags & BitFlag.ID_1.mask * -2095917885)) {
                this.ids[1] = buffer.getUnsignedShortBE(1780791789);
                this.weights[1] = buffer.getFloat(-808090585);
            }

            if(0 != (flags & BitFlag.ID_2.mask * -2095917885)) {
                this.ids[2] = buffer.getUnsignedShortBE(1780791789);
                this.weights[2] = buffer.getFloat(-808090585);
            }

            // Even when every bit is set, the token read comes after the third id slot, so it is
            // the final value taken from the buffer.
            this.token = buffer.getUnsignedShortBE(1780791789) * -1320332545;
            return true;
        }
    }

    public int getDuration3() {
        return 880961589 * duration;
    }

    public float getLength1() {
        return this.startX;
    }

    public float getEndX() {
        return this.endX;
    }

    public float getEndX1() {
        return this.endX;
    }

    public int getMode1() {
        return -420583079 * mode;
    }

    public Handler getTarget() {
        return this.target;
    }

    public Handler getTarget1() {
        return this.target;
    }

    /**
     * Same lookup as getWeight(int), but an out-of-range index is wrapped with the label "wr.v()".
     */
    public float getWeight(int index, int dummy) {
        try {
            return this.weights[index];
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "wr.v(" + ')');
        }
    }

    public int getInterfaceDecl() {
        return this.interfaceDecl * 1943158613;
    }

    public int getInterfaceDecl2() {
        return this.interfaceDecl * 1943158613;
    }

    /**
     * Arrays are created before the reset, because the reset's loop reads ids.length and writes
     * both arrays; reversing the two steps would throw inside resetState.
     */
    public EntityState() {
        try {
            this.ids = new int[3];
            this.weights = new float[3];
            // Gives every field its reset value, so a new object reads as a reset one until a
            // reader fills it.
            resetState(-1447188541);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "wr.<init>(" + ')');
        }
    }

    /**
     * Returns count through its getter constant; count is read with getUnsignedShortBE when the
     * COUNT bit is set.
     */
    public int getCount() {
        return count * -567769395;
    }

    public float getStartYPos(byte dummy) {
        try {
            return this.startY;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "wr.g(" + ')');
        }
    }

    public float getScale() {
        return this.scale;
    }

    /**
     * Same layout and return rule as the other readers. Because clear bits leave fields alone,
     * calling this on an object that already holds values updates only the fields named in the
     * mask.
     */
    public boolean readDelta(ByteReader buffer) {
        int flags = buffer.getUnsignedShortBE(1780791789);
        if(flags == 0) {
            this.token = buffer.getUnsignedShortBE(1780791789) * -1320332545;
            return false;
        } else {
            if((flags & BitFlag.PRIVATE_DECL.mask * -2095917885) != 0) {
                this.privateDecl = buffer.getIntBigEndian(799591464) * 1146452711;
            }

            if((flags & BitFlag.START_X.mask * -2095917885) != 0) {
                this.startX = buffer.getFloat(-808090585);
            }

            if(0 != (flags & BitFlag.END_X.mask * -2095917885)) {
                this.endX = buffer.getFloat(-808090585);
            }

            if(0 != (flags & BitFlag.START_Y.mask * -2095917885)) {
                this.startY = buffer.getFloat(-808090585);
            }

            if(0 != (flags & BitFlag.TARGET.mask * -2095917885)) {
                this.target = Handler.obtainFromBuffer(buffer);
            }

            if(0 != (flags & BitFlag.INTERFACE_DECL.mask * -2095917885)) {
                this.interfaceDecl = buffer.getIntBigEndian(632472728) * -426785283;
            }

            if(0 != (flags & BitFlag.COUNT.mask * -2095917885)) {
                this.count = buffer.getUnsignedShortBE(1780791789) * -291580411;
            }

            if(0 != (flags & BitFlag.DURATION.mask * -2095917885)) {
                this.duration = buffer.getUnsignedShortBE(1780791789) * -892622307;
            }

            if((flags & BitFlag.SCALE.mask * -2095917885) != 0) {
                this.scale = buffer.getFloat(-808090585);
            }

            if((flags & BitFlag.ALPHA.mask * -2095917885) != 0) {
                this.alpha = buffer.getFloat(-808090585);
            }

            if((flags & BitFlag.SPEED.mask * -2095917885) != 0) {
                this.speed = buffer.getFloat(-808090585);
            }

            if(0 != (flags & BitFlag.COLOR.mask * -2095917885)) {
                this.color = buffer.getUnsignedShortBE(1780791789) * 1827607693;
                this.delay = buffer.getShortSignedB(892091842) * 509641613;
                this.priority = buffer.getShortSignedB(892091842) * -1571133979;
                this.mode = buffer.getShortSignedB(892091842) * -569291031;
                this.layer = buffer.getUnsignedShortBE(1780791789) * -1862923801;
            }

            if(0 != (flags & BitFlag.ID_0.mask * -2095917885)) {
                this.ids[0] = buffer.getUnsignedShortBE(1780791789);
                this.weights[0] = buffer.getFloat(-808090585);
            }

            if(0 != (flags & BitFlag.ID_1.mask * -2095917885)) {
                this.ids[1] = buffer.getUnsignedShortBE(1780791789);
                this.weights[1] = buffer.getFloat(-808090585);
            }

            if(0 != (flags & BitFlag.ID_2.mask * -2095917885)) {
                this.ids[2] = buffer.getUnsignedShortBE(1780791789);
                this.weights[2] = buffer.getFloat(-808090585);
            }

            this.token = buffer.getUnsignedShortBE(1780791789) * -1320332545;
            return true;
        }
    }

    public float getSpeed() {
        return this.speed;
    }

    /**
     * Same result as getCount(), with a RuntimeException wrapped under the label "wr.x()".
     */
    public int getCount(int dummy) {
        try {
            return count * -567769395;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "wr.x(" + ')');
        }
    }

    public float getAlpha2() {
        return this.alpha;
    }

    public float getStartYPos() {
        return this.startY;
    }

    public float getSpeed1() {
        return this.speed;
    }

    public float getScale1() {
        return this.scale;
    }

    public float getEndX(int dummy) {
        try {
            return this.endX;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "wr.f(" + ')');
        }
    }

    public int getDuration() {
        return 880961589 * duration;
    }

    public float getScale2() {
        return this.scale;
    }

    public int getDuration1() {
        return 880961589 * duration;
    }

    public int getColor1() {
        return 1520356933 * color;
    }

    public int getColor2() {
        return 1520356933 * color;
    }

    /**
     * Gives the same result as getAnimation, with no wrapping.
     */
    public int getAnimationIndex() {
        return privateDecl * 451606743;
    }

    public int getDelay() {
        return -307333307 * delay;
    }

    public int getInterfaceDecl1() {
        return this.interfaceDecl * 1943158613;
    }

    public int getMode2() {
        return -420583079 * mode;
    }

    public int getMode3() {
        return -420583079 * mode;
    }

    public int getMode4() {
        return -420583079 * mode;
    }

    /**
     * Returns the stored id for slot 0, 1 or 2; -1 means the slot has not been filled since the
     * last reset.
     */
    public int getId(int index) {
        return this.ids[index];
    }

    public int getInterfaceDecl3() {
        return this.interfaceDecl * 1943158613;
    }

    public int getDuration4() {
        return 880961589 * duration;
    }

    public float getWeight1(int index) {
        return this.weights[index];
    }

    public float getWeight2(int index) {
        return this.weights[index];
    }

    public int getId1(int index) {
        return this.ids[index];
    }

    /**
     * Runs ScriptOps.runOnComponent on the file and group held by whichever component slot the
     * frame currently uses.
     */
    static final void invokeComponentOp(ScriptFrame state, int dummy) {
        try {
            // useSecondary picks secondaryBlock over primaryBlock; the same choice is made in
            // pushChildId.
            ComponentSlot slot = state.useSecondary ? state.secondaryBlock : state.primaryBlock;
            ScriptOps.runOnComponent(slot.currentFile, slot.currentGroup, state, -1303800153);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "wr.mi(" + ')');
        }
    }

    /**
     * Pushes one int onto the frame's int stack: -1 when the lookup finds nothing, otherwise the
     * found component's baseX multiplied by a constant.
     */
    static final void pushChildId(ScriptFrame state, int dummy) {
        try {
            ComponentSlot slot = state.useSecondary ? state.secondaryBlock : state.primaryBlock;
            ColorTable component = slot.currentFile;
            // ComponentLookup.getParent may return null here; that case is handled on the next
            // line instead of being dereferenced.
            ColorTable child = ComponentLookup.getParent(slot.currentGroup, component, (byte) 107);
            // The size field is raised first, and the slot index is worked out from the new size,
            // so the write goes at the index derived from the updated size.
            state.intStack[(state.intStackSize += 1542421643) * -524809437 - 1] = null == child ? -1 : 1191272663 * child.baseX;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "wr.py(" + ')');
        }
    }

    /**
     * Changes the stored stack size by a fixed step without reading or writing any stack entry.
     */
    static final void adjustStackPointer(ScriptFrame state, int dummy) {
        try {
            state.intStackSize -= -877826377;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "wr.ui(" + ')');
        }
    }

    /**
     * Replaces a stack entry with the type of the component it names: the size field is lowered
     * and then raised by the same amount, so it ends where it began.
     */
    static final void pushComponentType(ScriptFrame state, int dummy) {
        try {
            // The entry read is at the index given by the lowered size; if findCachedDefinition
            // returns null, the next line throws NullPointerException, which is wrapped as
            // "wr.sr()".
            ColorTable component = BitMask.findCachedDefinition(state.intStack[(state.intStackSize -= 1542421643) * -524809437], -228193455);
            // The component's type is multiplied by a constant before it is stored, and it is
            // written at the index taken from the raised size.
            state.intStack[(state.intStackSize += 1542421643) * -524809437 - 1] = -256041071 * component.type;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "wr.sr(" + ')');
        }
    }

    /**
     * Replaces the static webcam list with a new query result on each call.
     */
    static void refreshWebcamDevices(int dummy) {
        try {
            // The old list is dropped, not merged; any exception from GetWebcamDevices is wrapped
            // with the label "wr.aa()".
            ModelDefinition.webcams = Constants2.submitter.GetWebcamDevices();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "wr.aa(" + ')');
        }
    }
}
