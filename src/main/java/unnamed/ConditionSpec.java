/*
 * Checks a state record against a condition read from a byte stream: an expected id, a minimum
 * level, and a list of ids that a ComponentInput must each match. readSpec and readSpecAlt build
 * instances from the stream, and the three matchesState variants apply the same tests. The checked
 * variant only adds exception wrapping. The class also holds static script helpers that push
 * values onto a ScriptFrame's int stack, and a minimap rebuild that runs when the plane changes.
 * It also holds the world map overlay draw, with its loading bar and optional frame rate and
 * memory text.
 */
package unnamed;

public class ConditionSpec implements Condition {

    /**
     * Held in multiplied form from the constructor; each match method multiplies it by -1766274969
     * before comparing it with a record's id.
     */
    final int expectedId;
    final int minLevel;
    /**
     * Holds the array passed to the constructor; matching succeeds only if the ComponentInput
     * matches every entry, so an empty array adds no requirement.
     */
    final int[] requiredIds;

    @Override
    public boolean matchesState(StateValues values, TileNode[] properties, int propCount, ComponentInput variables) {
        // With no record, the condition holds only when the expected id reads back as -1.
        if (null == values) {
            if (-1 != this.expectedId * -1766274969) {
                return false;
            }
        } else {
            if (-1766274969 * this.expectedId != values.getId((byte) 85)) {
                return false;
            }
            // The record's level must be at least minLevel; an equal level passes.
            if (1176756201 * this.minLevel > values.getLevel(1014613098)) {
                return false;
            }
            int[] ids = this.requiredIds;
            // Stops at the first id the ComponentInput does not match, so later ids are not
            // queried.
            for (int index = 0; index < ids.length; index++) {
                if (!variables.matches(ids[index], 2072025255)) {
                    return false;
                }
            }
        }
        return true;
    }

    ConditionSpec(final int expectedId, final int minLevel, final int[] requiredIds) {
        this.expectedId = expectedId * 1029821271;
        this.minLevel = -1606621095 * minLevel;
        this.requiredIds = requiredIds;
    }

    @Override
    public boolean matchesStateChecked(StateValues values, TileNode[] properties, int propCount, ComponentInput variables, int pad) {
        try {
            if (null == values) {
                if (-1 != this.expectedId * -1766274969) {
                    return false;
                }
            } else {
                if (-1766274969 * this.expectedId != values.getId((byte) 55)) {
                    return false;
                }
                if (1176756201 * this.minLevel > values.getLevel(1470670745)) {
                    return false;
                }
                int[] ids = this.requiredIds;
                for (int index = 0; index < ids.length; index++) {
                    if (!variables.matches(ids[index], 2072025255)) {
                        return false;
                    }
                }
            }
            return true;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("ut.z(").append(')').toString());
        }
    }

    @Override
    public boolean matchesStateSimple(StateValues record, TileNode[] stamina, int value, ComponentInput render) {
        if (null == record) {
            if (-1 != this.expectedId * -1766274969) {
                return false;
            }
        } else {
            if (-1766274969 * this.expectedId != record.getId((byte) (-44))) {
                return false;
            }
            if (1176756201 * this.minLevel > record.getLevel(1940749742)) {
                return false;
            }
            int[] ids = this.requiredIds;
            for (int index = 0; index < ids.length; index++) {
                if (!render.matches(ids[index], 2072025255)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Reads, in order, the expected id, the minimum level and a count, then that many ids. A count
     * of 0 gives an empty list, and a negative count makes the array allocation throw.
     */
    static ConditionSpec readSpec(ByteReader buffer) {
        int expectedId = buffer.readInt((short) -25160);
        int minLevel = buffer.readInt((short) 3985);
        int count = buffer.readInt((short) -16776);
        int[] requiredIds = new int[count];
        for (int index = 0; index < count; index++) {
            requiredIds[index] = buffer.readInt((short) 6921);
        }
        return new ConditionSpec(expectedId, minLevel, requiredIds);
    }

    static ConditionSpec readSpecAlt(ByteReader buffer) {
        int expectedId = buffer.readInt((short) -2792);
        int minLevel = buffer.readInt((short) -25879);
        int count = buffer.readInt((short) -1497);
        int[] requiredIds = new int[count];
        for (int index = 0; index < count; index++) {
            requiredIds[index] = buffer.readInt((short) -20931);
        }
        return new ConditionSpec(expectedId, minLevel, requiredIds);
    }

    /**
     * Uses the secondary block when frame.useSecondary is set and the primary block otherwise,
     * then pushes its current file's offsetX.
     */
    static final void pushCycle(ScriptFrame frame, int pad) {
        try {
            ComponentSlot block = frame.useSecondary ? frame.secondaryBlock : frame.primaryBlock;
            ColorTable def = block.currentFile;
            frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = def.offsetX * -1385394567;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("ut.qv(").append(')').toString());
        }
    }

    static void syncSelectedIndex(final BaseRenderer canvas, int pad) {
        try {
            // Does nothing while the plane still equals the one recorded last time, or while the
            // world has no scene.
            if (GameHolder.manager.plane == GameOverlay.lastPlane * 827039987) {
                return;
            }
            if (client.world.getScene((byte) -59) == null) {
                return;
            }
            client.currentTime(958660666);
            if (GameOverlay.buildMinimap(canvas, GameHolder.manager.plane)) {
                // The plane is recorded only when buildMinimap reports success, so a failed build
                // is tried again on the next call.
                GameOverlay.lastPlane = GameHolder.manager.plane * 392198203;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("ut.g(").append(')').toString());
        }
    }

    static void drawOverlay(final BaseRenderer canvas, int x, int y, int width, int height, int pad) {
        try {
            // The clip rectangle is given as corners, x..x+width by y..y+height, not as a size.
            canvas.setClip(x, y, x + width, height + y);
            if (WorldMapView.loadProgress * -477658231 < 100) {
                int textOffset = 20;
                int centerX = x + width / 2;
                // Worked example: with y 0 and height 334, barY is 0 - 18 - 20 + 167 = 129. The
                // text baseline then sits at barY + 20 = 149.
                int barY = y - 18 - textOffset + height / 2;
                canvas.fillRect(x, y, width, height, -16777216, 0);
                // The 304-pixel border starts 152 left of centre. The fill starts 2 pixels inside
                // it, at centerX - 150 and barY + 2, with a width taken from loadProgress and a
                // height of 30.
                canvas.drawRect(centerX - 152, barY, 304, 34, client.loadingBorderColors[1619842089 * client.loadingColorIndex].getRGB(), 0);
                canvas.fillRect(centerX - 150, 2 + barY, WorldMapView.loadProgress * -1432974693, 30, client.loadingFillColors[client.loadingColorIndex * 1619842089].getRGB(), 0);
                Node.textRenderer.draw(FontHolder.db.get(client.language, -1667185598), centerX, barY + textOffset, client.loadingTextColors[client.loadingColorIndex * 1619842089].getRGB(), -1, (short) 255);
            } else {
                // The map rectangle reaches width/zoomX and height/zoomX on each side of the
                // centre point. For example, width 400 at zoomX 2 gives 200 either way, a 400-unit
                // span that matches the width*2/zoomX stored below.
                int minX = LinkedNode.chainCount * 184894839 - (int)(width / WorldMapView.zoomX);
                int maxY = (int)(height / WorldMapView.zoomX) + WorldMapView.spareCounter * 963362179;
                int maxX = (int)(width / WorldMapView.zoomX) + LinkedNode.chainCount * 184894839;
                int minY = WorldMapView.spareCounter * 963362179 - (int)(height / WorldMapView.zoomX);
                WidgetOpcodes.callCounter = (184894839 * LinkedNode.chainCount - (int)(width / WorldMapView.zoomX)) * 718291471;
                WorldMapView.panelBottom = (WorldMapView.spareCounter * 963362179 - (int)(height / WorldMapView.zoomX)) * 168121169;
                ExpiringIntStore.counter = (int)(width * 2 / WorldMapView.zoomX) * -1326117691;
                ModelBuffer.instanceCount = (int)(height * 2 / WorldMapView.zoomX) * -1210484911;
                WorldMapView.activeCache = WorldMapView.smallCache;
                // The map rectangle is shifted by the region origin before being mapped onto the
                // screen area. The screen rectangle's bottom is one pixel past y + height.
                WorldMapView.setViewport(minX + WorldMapView.regionX, maxY + WorldMapView.regionY, maxX + WorldMapView.regionX, minY + WorldMapView.regionY, x, y, width + x, 1 + height + y);
                WorldMapView.drawMap(canvas, true ^ WorldMapView.keyFlagA, true ^ WorldMapView.keyFlagC, client.unrestrictedMap, false);
                ScriptUtil3.processEntityList(canvas, WorldMapView.getVisibleElements(canvas), 0, 0, (byte) -68);
                int usedKb;
                if (client.showFps) {
                    int textX = x + width - 5;
                    int textY = y + height - 8;
                    // The text is right-aligned 5 pixels in from the right edge and 8 up from the
                    // bottom. Each further line goes 15 pixels higher.
                    SceneEntity.p12Font.drawTextRight("Fps: " + client.fps * -1432210525 + " (" + client.frameTime * -1157664111 + " ms)", textX, textY, 16776960, -1, 1459849538);
                    textY -= 15;
                    Runtime runtime = Runtime.getRuntime();
                    usedKb = (int)((runtime.totalMemory() - runtime.freeMemory()) / 1024L);
                    int memColor = 16776960;
                    // Above 65536 KB of used heap, the memory line is drawn in a different colour.
                    if (usedKb > 65536) {
                        memColor = 16711680;
                    }
                    SceneEntity.p12Font.drawTextRight("Mem:" + usedKb + "k", textX, textY, memColor, -1, -52549951);
                    textY -= 15;
                }
                // The small cache is pruned after every completed map draw, but not while the
                // loading bar is shown.
                WorldMapView.smallCache.prune(5, -133323168);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("ut.dk(").append(')').toString());
        }
    }

    static final void pushPosition(ScriptFrame frame, int index) {
        try {
            // Pops one int for invokeIdUpdate before pushing anything, so the position values
            // replace it on the stack.
            StoreAdapter.invokeIdUpdate(frame.activeObject, frame.intStack[(frame.intStackSize -= 1542421643) * -524809437], true, 1804736939);
            // The three position components are cast to int and pushed in order 0, 1, 2, leaving
            // component 2 on top.
            frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = (int)client.positionBuffer[0];
            frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = (int)client.positionBuffer[1];
            frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = (int)client.positionBuffer[2];
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("ut.avt(").append(')').toString());
        }
    }
}
