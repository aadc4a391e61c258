/*
 * Runs a frame loop on its own thread that redraws the current Toggleable layer about every 20 ms
 * until stopped, cross-fading from the previous layer after a swap, and exposes progress details
 * that other threads set. swapTrack moves current into prev and stamps startTime; while prev's
 * fade length has not elapsed, each frame renders both layers into an offscreen sprite and draws
 * them with opposing alpha; after that, prev is passed to setLevel and dropped. markDirty forces a
 * full redraw on the next frame. The frame body and the setters, swap and dirty methods lock on
 * this object, while the stop methods only write the volatile stopped flag.
 */
package unnamed;

public class RenderThread implements Runnable {
    String url;
    Toggleable prev;
    Toggleable current;
    /**
     * Forces a full redraw when set; it is cleared only at the end of a frame that ran without an
     * exception.
     */
    boolean dirty;
    /**
     * Stored multiplied by one constant when set and compared with the clock only after being
     * multiplied by another.
     */
    long startTime;
    /**
     * Changed by a fixed step at the start of every frame iteration, before any drawing.
     */
    int counter;
    long duration;
    /**
     * Checked before each frame; volatile lets the stop methods set it without taking the lock.
     */
    volatile boolean stopped;
    String title;
    int position;
    /**
     * Read by the progress getters and by the canvas-resize check in the frame loop.
     */
    ObjectType meta;


    /**
     * Synchronized, so the flag lands between frames rather than during one; the next frame then
     * redraws fully.
     */
    synchronized void markDirty(int opaque) {
        try {
            this.dirty = true;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "iz.i(" + ')');
        }
    }

    public String getTitle() {
        return this.title;
    }

    /**
     * Not synchronized: the loop sees the flag at its next check, after any frame in progress has
     * finished.
     */
    void stop() {
        this.stopped = true;
    }

    synchronized void markDirtySync() {
        this.dirty = true;
    }

    public int getPosition() {
        return this.position * 796101597;
    }

    /**
     * Returns counter multiplied by the same read factor that getCounterAlt and getCounterAt use.
     */
    int getCounter() {
        return this.counter * -12299331;
    }

    public int getPositionAt(int opaque) {
        try {
            return this.position * 796101597;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "iz.w(" + ')');
        }
    }

    public String getUrl() {
        return this.url;
    }

    public String getTitleAt(int opaque) {
        try {
            return this.title;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "iz.m(" + ')');
        }
    }

    public String getUrlAt(short opaque) {
        try {
            return this.url;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "iz.d(" + ')');
        }
    }

    /**
     * Returns duration multiplied by a read factor; the setters store it multiplied by a different
     * constant.
     */
    public long getDuration(int opaque) {
        try {
            return this.duration * 8252059826027174801L;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "iz.c(" + ')');
        }
    }

    public ObjectType getMeta(int opaque) {
        try {
            return this.meta;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "iz.o(" + ')');
        }
    }

    void stopQuietly(byte opaque) {
        try {
            this.stopped = true;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "iz.y(" + ')');
        }
    }

    @Override
    public void run() {
        try {
            // The loop exits only through stopped or through a RuntimeException escaping the
            // per-frame catch, which is rewrapped below.
            while(!this.stopped) {
                // Start time of the frame, used after the locked section to pad the frame to about
                // 20 ms.
                long frameStart = client.currentTime(411189031);
                // The whole frame runs under the lock, so swapTrack, the setters and markDirty
                // cannot change prev, current, meta or dirty part of the way through.
                synchronized(this) {
                    try {
                        this.counter -= 918880363;
                        // A Container2 layer only receives the dirty flag and skips fading, event
                        // polling and canvas resizing.
                        if (this.current instanceof Container2) {
                            this.current.setFlagB(this.dirty, -957560881);
                        } else {
                            long now = client.currentTime(-144016189);
                            // cross-fade: draw the previous layer fading out and the current one fading in
                            if (client.toolkit != null && this.prev != null && this.prev.readByteValue((byte)33) != 0 && 1707142366624206445L * this.startTime >= now - this.prev.readByteValue((byte)-100)) {
                                // Alpha rises linearly across the fade: with a length of 500 and
                                // 200 elapsed, fadeIn is 255*200/500 = 102 and fadeOut 153.
                                int fadeIn = (int)(255L * (now - this.startTime * 1707142366624206445L) / this.prev.readByteValue((byte)111));
                                int fadeOut = 255 - fadeIn;
                                // Both colours keep a white RGB part and carry the fade value in
                                // the top byte, so only alpha differs between the two draws.
                                int currentColor = fadeIn << 24 | 16777215;
                                int previousColor = fadeOut << 24 | 16777215;
                                LayoutUpdater.drawLetterbox(1626214440);
                                client.toolkit.setClip(1, 0);
                                // An offscreen sprite, sized from ScreenSettings.pingStatus and
                                // client.clientHeight, receives each layer through a layer bound
                                // to its texture.
                                Sprite config = client.toolkit.createConfig(ScreenSettings.pingStatus * 893721729, 599347441 * client.clientHeight, true, (byte)-11);
                                BaseLayer layer = client.toolkit.createLayer();
                                layer.attachColor(0, config.getTexture());
                                client.toolkit.bindLayer(layer, 1472483102);
                                // The previous layer is rendered into the bound layer, which is
                                // released before the sprite is drawn with the fading-out colour;
                                // the current layer then repeats this with the fading-in colour,
                                // so the newer layer is drawn last.
                                this.prev.setFlagB(true, -1117119872);
                                client.toolkit.releaseLayer(layer, -834847556);
                                config.draw(0, 0, 0, previousColor, 1);
                                client.toolkit.bindLayer(layer, -19043490);
                                client.toolkit.setClip(1, 0);
                                this.current.setFlagB(true, -1961016968);
                                client.toolkit.releaseLayer(layer, -834847556);
                                config.draw(0, 0, 0, currentColor, 1);
                            } else {
                                // Once the fade is over or cannot run, the old layer is passed to
                                // setLevel once, dropped, and a full redraw is forced for this
                                // frame.
                                if (null != this.prev) {
                                    this.dirty = true;
                                    this.prev.setLevel(-955295922);
                                    this.prev = null;
                                }

                                // Dirty frames draw the letterbox and reset the clip before the
                                // layer draws.
                                if (this.dirty) {
                                    LayoutUpdater.drawLetterbox(2023219425);
                                    if (null != client.toolkit) {
                                        client.toolkit.setClip(1, 0);
                                    }
                                }

                                // The current layer is told to redraw fully when the frame is
                                // dirty or the toolkit reports itself active.
                                this.current.setFlagB(this.dirty || client.toolkit != null && client.toolkit.isActive(), -1607265548);
                            }

                            try {
                                // A RendererException from polling is reported with the lock
                                // object's description and followed by
                                // CounterStateTriple.playSound; it does not end the frame or the
                                // loop.
                                if (client.toolkit != null && !(this.current instanceof Container2)) {
                                    client.toolkit.pollEvents((byte)-18);
                                }
                            } catch (RendererException renderError) {
                                ExceptionWrapper.reportError(renderError.getMessage() + ClientLock.lockObject.describe((byte)0), renderError, 2079068210);
                                CounterStateTriple.playSound(0, true, 1812421402);
                            }
                        }

                        // Skipped when an exception occurs earlier in the frame, so dirty stays
                        // set and the next frame redraws fully.
                        this.dirty = false;
                        // Resizes only when meta's id is lower than ObjectType.WALL_PILLAR's; meta
                        // is dereferenced here whenever a toolkit is set and current is not a
                        // Container2, and a null meta throws into the catch below.
                        if (null != client.toolkit && !(this.current instanceof Container2) && -4105817 * this.meta.id < ObjectType.WALL_PILLAR.id * -4105817) {
                            TextResolver.resizeCanvas(-2020271780);
                        }
                    } catch (Exception e) {
                        // Any exception abandons the frame and starts the next one at once, which
                        // also skips the 20 ms padding below.
                        continue;
                    }
                }

                // Pads each frame to 20 ms: a frame that took 7 ms sleeps 13, and one that took 20
                // or more does not sleep.
                int sleepMs = (int)(20L - (client.currentTime(-1337103931) - frameStart));
                if (sleepMs > 0) {
                    client.sleep(sleepMs);
                }
            }

        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "iz.run(" + ')');
        }
    }

    /**
     * Same frame loop as run, but without the outer rewrap, so a RuntimeException outside the
     * per-frame catch propagates unchanged.
     */
    public void runLoop() {
        while(!this.stopped) {
            long frameStart = client.currentTime(-1160488616);
            synchronized(this) {
                try {
                    this.counter -= 918880363;
                    if (this.current instanceof Container2) {
                        this.current.setFlagB(this.dirty, -1372958286);
                    } else {
                        long now = client.currentTime(241950462);
                        // cross-fade: draw the previous layer fading out and the current one fading in
                        if (client.toolkit != null && this.prev != null && this.prev.readByteValue((byte)-22) != 0 && 1707142366624206445L * this.startTime >= now - this.prev.readByteValue((byte)40)) {
                            int fadeIn = (int)(255L * (now - this.startTime * 1707142366624206445L) / this.prev.readByteValue((byte)-66));
                            int fadeOut = 255 - fadeIn;
                            int currentColor = fadeIn << 24 | 16777215;
                            int previousColor = fadeOut << 24 | 16777215;
                            LayoutUpdater.drawLetterbox(1022686940);
                            client.toolkit.setClip(1, 0);
                            Sprite config = client.toolkit.createConfig(ScreenSettings.pingStatus * 893721729, 599347441 * client.clientHeight, true, (byte)-115);
                            BaseLayer layer = client.toolkit.createLayer();
                            layer.attachColor(0, config.getTexture());
                            client.toolkit.bindLayer(layer, 710006741);
                            this.prev.setFlagB(true, -1527403392);
                            client.toolkit.releaseLayer(layer, -834847556);
                            config.draw(0, 0, 0, previousColor, 1);
                            client.toolkit.bindLayer(layer, 355895532);
                            client.toolkit.setClip(1, 0);
                            this.current.setFlagB(true, 1485861605);
                            client.toolkit.releaseLayer(layer, -834847556);
                            config.draw(0, 0, 0, currentColor, 1);
                        } else {
                            if (null != this.prev) {
                                this.dirty = true;
                                this.prev.setLevel(-955295922);
                                this.prev = null;
                            }

                            if (this.dirty) {
                                LayoutUpdater.drawLetterbox(1453097520);
                                if (null != client.toolkit) {
                                    client.toolkit.setClip(1, 0);
                                }
                            }

                            this.current.setFlagB(this.dirty || client.toolkit != null && client.toolkit.isActive(), -1880773210);
                        }

                        try {
                            if (client.toolkit != null && !(this.current instanceof Container2)) {
                                client.toolkit.pollEvents((byte)-37);
                            }
                        } catch (RendererException renderError) {
                            ExceptionWrapper.reportError(renderError.getMessage() + ClientLock.lockObject.describe((byte)0), renderError, -376423897);
                            CounterStateTriple.playSound(0, true, 1701525902);
                        }
                    }

                    this.dirty = false;
                    if (null != client.toolkit && !(this.current instanceof Container2) && -4105817 * this.meta.id < ObjectType.WALL_PILLAR.id * -4105817) {
                        TextResolver.resizeCanvas(-1868511547);
                    }
                } catch (Exception e) {
                    continue;
                }
            }

            int sleepMs = (int)(20L - (client.currentTime(1057963653) - frameStart));
            if (sleepMs > 0) {
                client.sleep(sleepMs);
            }
        }

    }

    /**
     * Same frame loop again, written as nested loops; the outer loop returns as soon as the inner
     * one sees stopped.
     */
    public void runLoopAlt() {
        while(true) {
            while(!this.stopped) {
                long frameStart = client.currentTime(1594434251);
                synchronized(this) {
                    try {
                        this.counter -= 918880363;
                        if (this.current instanceof Container2) {
                            this.current.setFlagB(this.dirty, 327226574);
                        } else {
                            long now = client.currentTime(-1752038692);
                            // cross-fade: draw the previous layer fading out and the current one fading in
                            if (client.toolkit != null && this.prev != null && this.prev.readByteValue((byte)-108) != 0 && 1707142366624206445L * this.startTime >= now - this.prev.readByteValue((byte)87)) {
                                int fadeIn = (int)(255L * (now - this.startTime * 1707142366624206445L) / this.prev.readByteValue((byte)-68));
                                int fadeOut = 255 - fadeIn;
                                int currentColor = fadeIn << 24 | 16777215;
                                int previousColor = fadeOut << 24 | 16777215;
                                LayoutUpdater.drawLetterbox(1375961885);
                                client.toolkit.setClip(1, 0);
                                Sprite config = client.toolkit.createConfig(ScreenSettings.pingStatus * 893721729, 599347441 * client.clientHeight, true, (byte)-106);
                                BaseLayer layer = client.toolkit.createLayer();
                                layer.attachColor(0, config.getTexture());
                                client.toolkit.bindLayer(layer, -213624710);
                                this.prev.setFlagB(true, 1719807842);
                                client.toolkit.releaseLayer(layer, -834847556);
                                config.draw(0, 0, 0, previousColor, 1);
                                client.toolkit.bindLayer(layer, 706408005);
                                client.toolkit.setClip(1, 0);
                                this.current.setFlagB(true, -1795206601);
                                client.toolkit.releaseLayer(layer, -834847556);
                                config.draw(0, 0, 0, currentColor, 1);
                            } else {
                                if (null != this.prev) {
                                    this.dirty = true;
                                    this.prev.setLevel(-955295922);
                                    this.prev = null;
                                }

                                if (this.dirty) {
                                    LayoutUpdater.drawLetterbox(1801109196);
                                    if (null != client.toolkit) {
                                        client.toolkit.setClip(1, 0);
                                    }
                                }

                                this.current.setFlagB(this.dirty || client.toolkit != null && client.toolkit.isActive(), 846547862);
                            }

                            try {
                                if (client.toolkit != null && !(this.current instanceof Container2)) {
                                    client.toolkit.pollEvents((byte)-114);
                                }
                            } catch (RendererException renderError) {
                                ExceptionWrapper.reportError(renderError.getMessage() + ClientLock.lockObject.describe((byte)0), renderError, 1080344016);
                                CounterStateTriple.playSound(0, true, 1632364001);
                            }
                        }

                        this.dirty = false;
                        if (null != client.toolkit && !(this.current instanceof Container2) && -4105817 * this.meta.id < ObjectType.WALL_PILLAR.id * -4105817) {
                            TextResolver.resizeCanvas(511231704);
                        }
                    } catch (Exception e) {
                        continue;
                    }
                }

                int sleepMs = (int)(20L - (client.currentTime(548075036) - frameStart));
                if (sleepMs > 0) {
                    client.sleep(sleepMs);
                }
                continue;
            }

            return;
        }
    }

    int getCounterAlt() {
        return this.counter * -12299331;
    }

    int getCounterAt(int opaque) {
        try {
            return this.counter * -12299331;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "iz.z(" + ')');
        }
    }

    public String getTitleAlt() {
        return this.title;
    }

    public int getProgress() {
        // Without meta the result is 0. When meta.castsShadow is set and position is below
        // meta.width, the result is position + 1: position 3 and width 10 give 4.
        if (null == this.meta) {
            return 0;
        } else {
            int typeId = this.meta.id * -4105817;
            if (this.meta.castsShadow && this.position * 796101597 < this.meta.width * 721689667) {
                return 796101597 * this.position + 1;
            } else {
                // Otherwise an id from 0 up to the second-to-last index of GameLoader.steps gives
                // meta.width when position equals meta.height, and meta.height when it does not;
                // with 5 steps, ids 4 and -1 give 100.
                return typeId >= 0 && typeId < GameLoader.steps.length - 1 ? (this.position * 796101597 == 1870304957 * this.meta.height ? this.meta.width * 721689667 : this.meta.height * 1870304957) : 100;
            }
        }
    }

    synchronized boolean isReady() {
        // Locked, so current and startTime come from the same swap when passed to testLong.
        return this.current.testLong(1707142366624206445L * this.startTime);
    }

    synchronized void swapTrack(Toggleable next) {
        // Restarts the fade from the current time; whatever prev held before is replaced without
        // being passed to setLevel.
        this.prev = this.current;
        this.current = next;
        this.startTime = 109532893949487973L * client.currentTime(379074833);
    }

    synchronized void setInfo(long duration, String url, String title, int position, ObjectType meta) {
        // Each numeric value is multiplied by a constant on the way in; the getters apply their
        // own factors when reading.
        this.duration = duration * 4846278599336723825L;
        this.url = url;
        this.title = title;
        this.position = 1698571381 * position;
        this.meta = meta;
    }

    synchronized void applyInfo(long duration, String url, String title, int position, ObjectType meta) {
        // Same assignments as setInfo, under the same lock.
        this.duration = duration * 4846278599336723825L;
        this.url = url;
        this.title = title;
        this.position = 1698571381 * position;
        this.meta = meta;
    }

    public int getPositionB() {
        return this.position * 796101597;
    }

    /**
     * Same computation as getProgress.
     */
    public int getProgressValue() {
        if (null == this.meta) {
            return 0;
        } else {
            int typeId = this.meta.id * -4105817;
            if (this.meta.castsShadow && this.position * 796101597 < this.meta.width * 721689667) {
                return 796101597 * this.position + 1;
            } else {
                return typeId >= 0 && typeId < GameLoader.steps.length - 1 ? (this.position * 796101597 == 1870304957 * this.meta.height ? this.meta.width * 721689667 : this.meta.height * 1870304957) : 100;
            }
        }
    }

    /**
     * Same computation as getProgress.
     */
    public int getProgressAlt() {
        if (null == this.meta) {
            return 0;
        } else {
            int typeId = this.meta.id * -4105817;
            if (this.meta.castsShadow && this.position * 796101597 < this.meta.width * 721689667) {
                return 796101597 * this.position + 1;
            } else {
                return typeId >= 0 && typeId < GameLoader.steps.length - 1 ? (this.position * 796101597 == 1870304957 * this.meta.height ? this.meta.width * 721689667 : this.meta.height * 1870304957) : 100;
            }
        }
    }

    /**
     * Same swap as swapTrack; only this variant rewraps a RuntimeException with a location tag.
     */
    synchronized void swapTrackAt(Toggleable next, int opaque) {
        try {
            this.prev = this.current;
            this.current = next;
            this.startTime = 109532893949487973L * client.currentTime(1293844035);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "iz.j(" + ')');
        }
    }

    public ObjectType getMetaAlt() {
        return this.meta;
    }

    public int getPositionC() {
        return this.position * 796101597;
    }

    public String getTitleB() {
        return this.title;
    }

    synchronized boolean canAdvance(int opaque) {
        try {
            return this.current.testLong(1707142366624206445L * this.startTime);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "iz.t(" + ')');
        }
    }

    /**
     * Same assignments as setInfo, with a RuntimeException rewrapped.
     */
    synchronized void setInfoAt(long duration, String url, String title, int position, ObjectType meta, int opaque) {
        try {
            this.duration = duration * 4846278599336723825L;
            this.url = url;
            this.title = title;
            this.position = 1698571381 * position;
            this.meta = meta;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "iz.f(" + ')');
        }
    }

    void stopAlt() {
        this.stopped = true;
    }

    public long getDurationAlt() {
        return this.duration * 8252059826027174801L;
    }

    RenderThread() {
        try {
            // A Container2 start layer only receives the dirty flag in the loop, so meta need not
            // be set before the thread starts, and with prev null no fade runs.
            this.current = new Container2();
            this.prev = null;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "iz.<init>(" + ')');
        }
    }

    public ObjectType getMetaB() {
        return this.meta;
    }

    public ObjectType getMetaC() {
        return this.meta;
    }

    public ObjectType getMetaD() {
        return this.meta;
    }

    /** getProgressAt and getTitleAt as the loading screen (Container2) calls them. */
    public int getPercent(int opaque) {
        // Delegates directly; the argument goes to getProgressAt, whose computation does not use
        // it.
        return getProgressAt(opaque);
    }

    public String getMessage(int opaque) {
        // Delegates directly to getTitleAt, which returns title unchanged.
        return getTitleAt(opaque);
    }

    /**
     * Same computation as getProgress, with a RuntimeException rewrapped.
     */
    public int getProgressAt(int opaque) {
        try {
            if (null == this.meta) {
                return 0;
            } else {
                int typeId = this.meta.id * -4105817;
                if (this.meta.castsShadow && this.position * 796101597 < this.meta.width * 721689667) {
                    return 796101597 * this.position + 1;
                } else {
                    return typeId >= 0 && typeId < GameLoader.steps.length - 1 ? (this.position * 796101597 == 1870304957 * this.meta.height ? this.meta.width * 721689667 : this.meta.height * 1870304957) : 100;
                }
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "iz.g(" + ')');
        }
    }

    synchronized void markDirtyAlt() {
        this.dirty = true;
    }

    static final void opSetBool(ColorTable widget, ScriptContext context, ScriptFrame stack, int opaque) {
        try {
            // Pops one int and sets spriteAlpha only when it is exactly 1; any other value, such
            // as 2 or -1, gives false, and the widget is then passed to TaskWrapper.markVisible.
            widget.spriteAlpha = 1 == stack.intStack[(stack.intStackSize -= 1542421643) * -524809437];
            TaskWrapper.markVisible(widget, (byte)102);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "iz.fo(" + ')');
        }
    }

    static final void opCompare(ScriptFrame stack, short opaque) {
        try {
            ColorTable target = (stack.useSecondary ? stack.secondaryBlock : stack.primaryBlock).currentFile;
            // Pops two ints at once: the lower slot is the param key and the slot above it is the
            // value.
            stack.intStackSize -= -1210124010;
            int key = stack.intStack[stack.intStackSize * -524809437];
            int value = stack.intStack[1 + stack.intStackSize * -524809437];
            // A value equal to the param type's default is not stored, and the param is removed
            // instead, so the widget keeps only non-default values; with a default of 0, setting a
            // key to 0 removes it.
            if (value != ((ParamType)StreamLoader.sharedHolder.getEntry(key, -971709468)).defaultValue * -86227553) {
                target.storeIntParam(key, value, 1476355659);
            } else {
                target.removeParam(key, (byte)6);
            }

        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "iz.gf(" + ')');
        }
    }

    static final void opInvoke(ScriptFrame stack, int opaque) {
        try {
            // Pops two ints and passes them, in push order, to fallbackProvider.invokePair.
            stack.intStackSize -= -1210124010;
            int first = stack.intStack[stack.intStackSize * -524809437];
            int second = stack.intStack[stack.intStackSize * -524809437 + 1];
            StackOpcodes.fallbackProvider.invokePair(first, second, 575233486);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "iz.ub(" + ')');
        }
    }

    static final void opPushField(ScriptFrame stack, int opaque) {
        try {
            // Pushes the pc of stack.callSite without popping anything.
            stack.intStack[(stack.intStackSize += 1542421643) * -524809437 - 1] = stack.callSite.pc;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "iz.aac(" + ')');
        }
    }

    static final void opPushClock(ScriptFrame stack, byte opaque) {
        try {
            // Pushes focusHeight minus baseValue, each read through its own factor.
            stack.intStack[(stack.intStackSize += 1542421643) * -524809437 - 1] = -215212571 * client.focusHeight - -756811283 * client.baseValue;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "iz.akr(" + ')');
        }
    }

    public static void setConfig(String host, int world, int opaque) {
        try {
            // The shared HostEndpoint is created on first use and reused afterwards, and every
            // call overwrites its fields.
            if (null == ConfigHolder.pendingEntry) {
                ConfigHolder.pendingEntry = new HostEndpoint(true);
            }

            ConfigHolder.pendingEntry.host = host;
            // worldIndex comes from world offset by 1099, and both ports are fixed linear
            // functions of worldIndex, so all three change whenever world does.
            ConfigHolder.pendingEntry.worldIndex = 1423876989 * (world + 1099);
            ConfigHolder.pendingEntry.port = 1764917361 * ConfigHolder.pendingEntry.worldIndex + 1264449344;
            ConfigHolder.pendingEntry.altPort = -616701941 * ConfigHolder.pendingEntry.worldIndex + 1665817264;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "iz.t(" + ')');
        }
    }

    static final void opPushPid(ScriptFrame stack, int opaque) {
        try {
            // Pushes the run energy (client.runEnergy, set by the run-energy packet).
            stack.intStack[(stack.intStackSize += 1542421643) * -524809437 - 1] = client.runEnergy * -217332137;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "iz.vp(" + ')');
        }
    }
}
