package unnamed;

public class RenderUtil {
    
    public static final RenderUtil sharedInstance;
    public static final RenderUtil defaultInstance;
    
    static {
        sharedInstance = new RenderUtil();
        defaultInstance = new RenderUtil();
    }
    
    RenderUtil() {
    }

    
    
    /**
     * Renders the minimap tiles with an extra margin around them.
     * @param minz Plane from which a tile is only drawn when the collision map allows it
     * @return false when a tile check fails and nothing is drawn
     */
    static boolean renderMinimapTiles(BaseRenderer controller, int minz, short direction) {
        try {
            controller.onCrNoop();
            client.currentTime(-1724757769);
            if (!controller.isEnabled((byte)38)) {
                return false;
            }

            int width = client.world.getWidth(1656079603);
            int height = client.world.getHeight(2116748925);
            CollisionMap cm = client.world.getCollisionMap(1685571347);
            Context2 sr = client.world.getRenderContext((byte)36);
            int rz = minz;
            if (null != GameHolder.manager) {
                int sx = GameHolder.manager.pathX[0] >> 3;
                int sy = GameHolder.manager.pathY[0] >> 3;
                if (sx >= 0 && sx < ModeSlotF.blockedTiles.length && sy >= 0 && sy < ModeSlotF.blockedTiles[sx].length) {
                    if (ModeSlotF.blockedTiles[sx][sy]) {
                        rz = 0;
                    }
                }
            }

            int MAX_TILE_SIZE = width / 2;
            int dx = 0;
            int dy = 0;
            boolean loaded = true;

            for (int x = dx; x < width + dx; ++x) {
                for (int y = dy; y < dy + height; ++y) {
                    for (int l = rz; l <= 3; ++l) {
                        if (l < minz || cm.isReachable(minz, l, x, y, -2033005321)) {
                            int l2 = l;
                            if (cm.isWalkableChecked(x, y, (short)-9960)) {
                                l2--;
                            }

                            if (l2 >= 0) {
                                loaded = loaded & RotatingSprite.isAreaClear(l2, x, y, -1170464445);
                            }
                        }
                    }
                }
            }

            if (!loaded) {
                return false;
            }
            else {
                int padding = 48;
                int imageSize = padding + (width * 4) + padding;
                int[] blackImage = new int[imageSize * imageSize];

                for (int i = 0; i < blackImage.length; i++) {
                    blackImage[i] = 0;
                }
                BaseLayer layer = null;
                int border = 0;
                int offset = 0;
                if (GameOverlay.useTempBuffer) {
                    GameOverlay.minimapSprite = controller.createBufferTexture(imageSize, imageSize, false, true);
                    layer = controller.createLayer();
                    layer.attachColor(0, GameOverlay.minimapSprite.getTexture());
                    layer.attachDepth(controller.createDepthBuffer(imageSize, imageSize));
                    controller.pushLayer(layer, 286941795);
                    MAX_TILE_SIZE = width;
                    border = padding;
                    offset = padding;
                    controller.setRenderState(1, 0);
                }
                else {
                    GameOverlay.minimapSprite = controller.createBufferView(blackImage, 0, imageSize, imageSize, imageSize, -282260913);
                }
                EnvironmentManager bp = client.world.getLoader(-2108663319);
                bp.drawSky(1940143264);

                int wallColor = 0xff000000 | (238 + (int) (Math.random() * 20.0) - 10 << 16)
                        + (238 + (int) (Math.random() * 20.0) - 10 << 8) + (238 + (int) (Math.random() * 20.0) - 10);
                int decorationColor = 0xff000000 | 238 + (int) (Math.random() * 20.0) - 10 << 16;

                int r = (int) (Math.random() * 8.0);
                int g = (int) (Math.random() * 8.0);
                int b = (int) (Math.random() * 8.0);
                int floorColor = r << 16 | g << 8 | b;

                boolean[][] active = new boolean[MAX_TILE_SIZE + 1 + 2][MAX_TILE_SIZE + 1 + 2];
                controller.saveClip(GameOverlay.viewport);
                controller.prepareDraw();
                for (int x = dx; x < width + dx; x += MAX_TILE_SIZE) {
                    for (int y = dy; y < height + dy; y += MAX_TILE_SIZE) {
                        int tmpBorder = border;
                        int tmpOffset = offset;

                        int sx = x;
                        if (sx > 0) {
                            sx--;
                            tmpBorder += 4;
                        }

                        int sy = y;
                        if (sy > 0) {
                            sy--;
                        }

                        int ex = x + MAX_TILE_SIZE;
                        if (ex < width) {
                            ex++;
                        }

                        int ey = MAX_TILE_SIZE + y;
                        if (ey < height) {
                            ey++;
                            tmpOffset += 4;
                        }
                        if (GameOverlay.flushEachTile) {
                            controller.resetClip();
                        }
                        else {
                            controller.clipRect(0, 0, tmpBorder + MAX_TILE_SIZE * 4, tmpOffset + 4 * MAX_TILE_SIZE);
                        }
                        controller.setRenderState(3, -16777216);
                        int DRAW_TILE_SIZE = MAX_TILE_SIZE;
                        if (DRAW_TILE_SIZE > width - 1) {
                            DRAW_TILE_SIZE = width - 1;
                        }

                        for (int l = rz; l <= 3; ++l) {
                            for (int x_ = 0; x_ <= DRAW_TILE_SIZE; ++x_) {
                                for (int y_ = 0; y_ <= DRAW_TILE_SIZE; ++y_) {
                                    active[x_][y_] = l < minz || cm.isReachable(minz, l, sx + x_, sy + y_, -1517217797);
                                }
                            }

                            sr.baseLayers[l].drawTiles(border, offset, 1024, sx, sy, ex, ey, active);

                            for (int x_ = -4; x_ < MAX_TILE_SIZE; ++x_) {
                                for (int y_ = -4; y_ < MAX_TILE_SIZE; ++y_) {
                                    int x2 = x_ + x;
                                    int y2 = y + y_;
                                    if (x2 >= dx && y2 >= dy && (l < minz || cm.isReachable(minz, l, x2, y2, -1884126430))) {
                                        int l2 = l;
                                        if (cm.isWalkableChecked(x2, y2, (short)-10079)) {
                                            l2--;
                                        }

                                        if (l2 >= 0) {
                                            ScriptContext.drawLocDecorations(controller, l2, x2, y2, x_ * 4 + tmpBorder, (MAX_TILE_SIZE - y_) * 4 + tmpOffset - 4, wallColor, decorationColor, (byte)100);
                                        }
                                    }
                                }
                            }
                        }
                        controller.fillRect(tmpBorder, tmpOffset, 4 * MAX_TILE_SIZE, MAX_TILE_SIZE * 4, floorColor, 2);
                        controller.onCrNoop();
                        if (!GameOverlay.useTempBuffer) {
                            GameOverlay.minimapSprite.copyFromFrame(4 * (x - dx) + 48, 48 + (height * 4) - 4 * (y - dy) - 4 * MAX_TILE_SIZE, MAX_TILE_SIZE * 4, MAX_TILE_SIZE * 4, tmpBorder, tmpOffset);
                            if (GameOverlay.flushEachTile) {
                                GameOverlay.minimapSprite.drawAt(256, 0);
                                try {
                                    controller.swapBuffers((byte)-65);
                                    ThreadUtil.sleep(2000L);
                                }
                                catch (Exception ex2) {
                                }
                            }
                        }
                    }
                }

                if (GameOverlay.useTempBuffer) {
                    controller.popLayer(layer, -834847556);
                    if (GameOverlay.flushEachTile) {
                        GameOverlay.minimapSprite.drawAt(256, 0);
                        try {
                            controller.swapBuffers((byte)-117);
                            ThreadUtil.sleep(2000L);
                        }
                        catch (Exception ex3) {
                        }
                    }
                }
                controller.resetClip();
                controller.setClip(GameOverlay.viewport[0], GameOverlay.viewport[1], GameOverlay.viewport[2], GameOverlay.viewport[3]);
                controller.setRenderState(1, 1);
                DefaultProvider.enableAllFlags((byte)-78);
                GameOverlay.spawnCount = 0;
                GameOverlay.markerQueue.clear((byte)117);
                if (!GameOverlay.initialized) {
                    ModeSlotF.checkRegionPaths(minz, 176710948);
                    ChunkLoader table = client.world.getIndexTable(-1136520049);

                    if (table != null) {
                        WorldMapView.clientInstance.resetBuffer(1024, 64, (byte)-77);
                        LocationInfo location = client.world.getLocationInfo(-826983589);

                        for (int i = 0; i < -276103455 * table.size; ++i) {
                            int pos = table.keys[i];
                            if (pos >> 28 == GameHolder.manager.plane) {
                                int x = (pos >> 14 & 16383) - -304916251 * location.baseX;
                                int y = (pos & 16383) - -487893351 * location.baseY;
                                if (x >= 0 && x < width && y >= 0 && y < height) {
                                    GameOverlay.markerQueue.add(new IntNode(i), 1572236166);
                                }
                                else {
                                    ParamDecoderModel definition = (ParamDecoderModel)WorldMapView.clientInstance.get(table.values[i], -244978547);
                                    if (definition.boundsRanges != null && x + definition.maxX * -1476619655 >= 0 && (473508793 * definition.minX) + x < width && ((1268236775 * definition.maxY) + y) >= 0 && y + (definition.minY * -1047210459) < height) {
                                        GameOverlay.markerQueue.add(new IntNode(i), 1808223504);
                                    }
                                }
                            }
                        }

                        WorldMapView.clientInstance.resetBuffer(128, 64, (byte)53);
                    }
                }
                return true;
            }
        } catch (RuntimeException e) {
            throw ExceptionTracer.wrap(e, "ly.w()");
        }
    }

    
    /**
     * Encodes the specified text into UTF-8 bytes in the buffer, starting at the given offset.
     * @param buffer The byte array used to store the encoded bytes.
     * @param offset The offset in the buffer at which the encoded bytes are saved.
     * @param input The text to be encoded
     * @return The number of bytes used.
     */
    public static int encodeUtf8(byte[] buffer, int offset, CharSequence input, int j) {
        try {
            int utfLength = input.length();
            int charCounter = offset;
            for (int k = 0; k < utfLength; ++k) {
                char c = input.charAt(k);
                if (c <= '\u007f')
                    buffer[charCounter++] = (byte)c;
                else if (c <= '\u07ff') {
                    buffer[charCounter++] = (byte)(192 | c >> 6);
                    buffer[charCounter++] = (byte)(128 | c & '?');
                }
                else {
                    buffer[charCounter++] = (byte)(224 | c >> '\u000c');
                    buffer[charCounter++] = (byte)(128 | c >> '\u0006' & 63);
                    buffer[charCounter++] = (byte)(128 | c & '?');
                }
            }

            return charCounter - offset;
        } catch (RuntimeException e) {
            throw ExceptionTracer.wrap(e, "ly.i()");
        }
    }

    
    static final void runScriptTick(ScriptFrame frame, int unused) {
        try {
            ComponentSlot block = frame.useSecondary ? frame.secondaryBlock : frame.primaryBlock;
            executeWidgetScript(block.currentFile, block.currentGroup, frame, -1502425161);
        } catch (RuntimeException e) {
            throw ExceptionTracer.wrap(e, "ly.fd()");
        }
    }

    
    static final void decrementStackPointer(ScriptFrame script, int iterations) {
        try {
            script.intStackSize -= 1542421643;
        } catch (RuntimeException e) {
            throw ExceptionTracer.wrap(e, "ly.vw()");
        }
    }

    
    static RankKind lookupByValue(int value, byte _bool) {
        try {
            return value == RankKind.NONE.id * -596950899 ? RankKind.NONE: (value == RankKind.ACTIVE.id * -596950899 ? RankKind.ACTIVE: (value == RankKind.UNKNOWN.id * -596950899 ? RankKind.UNKNOWN: null));
        } catch (RuntimeException e) {
            throw ExceptionTracer.wrap(e, "ly.z()");
        }
    }

    
    static void pushStreamInfo(ScriptFrame frame, byte unused) {
        try {
            int index = MoveController.advanceStreamIndex(1169327206);
            if (index < 0) {
                frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = -1;
                frame.stringStack[(frame.objSp -= 1703722911) * 201286561 - 1] = "";
                frame.stringStack[(frame.objSp -= 1703722911) * 201286561 - 1] = "";
                frame.stringStack[(frame.objSp -= 1703722911) * 201286561 - 1] = "";
                frame.stringStack[(frame.objSp -= 1703722911) * 201286561 - 1] = "";
            }
            else {
                frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = AudioStreams.twitchLiveStreams.viewerCounts[index];
                frame.stringStack[(frame.objSp -= 1703722911) * 201286561 - 1] = AudioStreams.twitchLiveStreams.channelUrls[index];
                frame.stringStack[(frame.objSp -= 1703722911) * 201286561 - 1] = AudioStreams.twitchLiveStreams.previewUrlTemplates[index];
                frame.stringStack[(frame.objSp -= 1703722911) * 201286561 - 1] = AudioStreams.twitchLiveStreams.streamTitles[index];
                frame.stringStack[(frame.objSp -= 1703722911) * 201286561 - 1] = AudioStreams.twitchLiveStreams.channelDisplayNames[index];
            }
        } catch (RuntimeException e) {
            throw ExceptionTracer.wrap(e, "ly.as()");
        }
    }

    
    static final void executeSetColor(ScriptFrame script, int iterations) throws LoadException {
        try {
            script.intStackSize -= -1210124010;
            int r = script.intStack[-524809437 * script.intStackSize];
            int t = script.intStack[1 + script.intStackSize * -524809437];
            Handler vec4 = Handler.obtain(r, r, r);
            if (vec4.x == -1.0F) {
                vec4.x = 1.0f / 0.0f;
            }

            if (vec4.y == -1.0F) {
                vec4.y = 1.0f / 0.0f;
            }

            if (vec4.z == -1.0F) {
                vec4.z = 1.0f / 0.0f;
            }

            ItemLookup.sceneRenderer.applyRightThrust(vec4, (byte)-67);
            ItemLookup.sceneRenderer.checkMotion((float)t / 1000.0F, 1899578797);
            vec4.release2();
        } catch (RuntimeException e) {
            throw ExceptionTracer.wrap(e, "ly.akn()");
        }
    }

    
    static final void executeWidgetScript(ColorTable widget, ScriptContext context, ScriptFrame script, int iterations) {
        try {
            widget.modelZoom = -1323650329 * script.intStack[(script.intStackSize -= 1542421643) * -524809437];
            TaskWrapper.markVisible(widget, (byte)39);
            if (-1 == widget.baseY * 1416782733 && !context.shared) {
                ClientActions.sendPacket(widget.baseX * 1191272663, -410302778);
            }
        } catch (RuntimeException e) {
            throw ExceptionTracer.wrap(e, "ly.fg()");
        }
    }

    
    static void sendParamUpdate(int paramId, int value, int iterations) {
        try {
            Packet packet = CacheFlusher.getCachedEntry(12, paramId);
            packet.touch(2001124643);
            packet.value = value * -1160527675;
        } catch (RuntimeException e) {
            throw ExceptionTracer.wrap(e, "ly.ar()");
        }
    }
}
