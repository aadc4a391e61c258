/*
 * Script operations plus one viewport helper, all working on shared client state. The stack
 * operations read operands from intStack or longStack and look up a definition, table or entity.
 * They then write a result back to a stack, move pc, or update a global table or flag. fitViewport
 * turns a requested screen rectangle into a zoom and a possibly letterboxed viewport, and stores
 * both in client fields. Every method rethrows any RuntimeException through
 * ErrorWrapper.wrapException with a tag string.
 */
package unnamed;

final class DrawUtils implements ScriptOpsInterface {
    static int counter;

    static final void pickWeightedId(ScriptFrame stack, byte unused) {
        try {
            int id = stack.intStack[(stack.intStackSize -= 1542421643) * -524809437];
            ModelDefinition definition = (ModelDefinition) SlotInfo.defaultSlot.get(id, -1956961752);
            if (null != definition.ids && definition.ids.length > 0) {
                int bestIndex = 0;
                int bestWeight = definition.weightTable[0];
                // With no ids the result falls back to primaryId. Otherwise weightTable needs at
                // least as many entries as ids. Strict > keeps the first of equal weights: weights
                // {3, 7, 7} give index 1, and that entry of ids becomes the result.
                for (int index = 1; index < definition.ids.length; index++) {
                    if (definition.weightTable[index] > bestWeight) {
                        bestIndex = index;
                        bestWeight = definition.weightTable[index];
                    }
                }
                stack.intStack[(stack.intStackSize += 1542421643) * -524809437 - 1] = definition.ids[bestIndex];
            } else
                stack.intStack[(stack.intStackSize += 1542421643) * -524809437 - 1] = -486004345 * definition.primaryId;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapException(runtimeexception, "qd.aef(" + ')');
        }
    }

    static final void updateIconEntry(ScriptFrame stack, byte unused) {
        try {
            stack.intStackSize -= -1210124010;
            // Two consecutive int slots are read: the key first, then a flag in the next slot. The
            // flag counts as true only when it equals 1.
            int i = stack.intStack[stack.intStackSize * -524809437];
            boolean flag = 1 == stack.intStack[-524809437 * stack.intStackSize + 1];
            if (WorldMapView.primaryIconTable != null) {
                Node2 entry = WorldMapView.primaryIconTable.get(i);
                // Only a change of state does anything. An existing entry with a false flag is
                // unlinked, and a missing entry with a true flag is added as a fresh Node2 under
                // key i. In every other case, and whenever primaryIconTable is null, nothing
                // changes.
                if (null != entry && ! flag)
                    entry.unlink((byte) 8);
                else if (entry == null && flag) {
                    Node2 newEntry = new Node2();
                    WorldMapView.primaryIconTable.put(newEntry, i);
                }
            }
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapException(runtimeexception, "qd.aih(" + ')');
        }
    }

    static final void activateSceneCurve(ScriptFrame stack, byte unused) {
        try {
            ModeFlag2 layer = ItemLookup.sceneRenderer.getMode((byte) 58);
            // If the mode's flag test fails, the operation aborts with a RuntimeException, which
            // the catch below wraps. The curve and sceneChanged are left untouched.
            if (!layer.testFlag((byte) 0))
                throw new RuntimeException();
            Curve cutscene = (Curve) ItemLookup.sceneRenderer.getCurrent(951681857);
            cutscene.addTimedSegment(SceneLocation3.sharedCache, -1, 0.0F, 41807906);
            client.sceneChanged = true;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapException(runtimeexception, "qd.alk(" + ')');
        }
    }

    static final void longBranchGreater(ScriptFrame stack, int unused) {
        try {
            stack.altStackSize -= 931367834;
            // pc moves only when the lower slot is strictly greater than the one above
            // it. Equal values leave it unchanged.
            if (stack.longStack[-83841275 * stack.altStackSize] > stack.longStack[stack.altStackSize * -83841275 + 1])
                stack.pc += -227138491 * stack.intOperands[stack.pc * 2062372493];
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapException(runtimeexception, "qd.bt(" + ')');
        }
    }

    public static final void fitViewport(int x, int y, int width, int height, boolean drawBars, byte unused) {
        try {
            // Width and height are raised to at least 1, so the divisions by width * 334 and
            // height * 512 below cannot divide by zero.
            if (width < 1)
                width = 1;
            if (height < 1)
                height = 1;
            // zoomStep is height minus 334, clamped to 0..100, and it interpolates between zoomMin
            // and zoomMax. With zoomMin 200 and zoomMax 400, a height of 384 gives step 50 and
            // zoom 300. Any height up to 334 gives 200, and any height from 434 up gives 400.
            int zoomStep = height - 334;
            if (zoomStep < 0)
                zoomStep = 0;
            else if (zoomStep > 100)
                zoomStep = 100;
            int zoom = (client.zoomMax - client.zoomMin) * zoomStep / 100 + client.zoomMin;

            int ratio = height * zoom * 512 / (width * 334);
            // When the ratio is below minRatioA, zoom is recomputed to meet it. If that zoom
            // exceeds maxRatioA, it is capped, and the narrower content is centred with equal bars
            // left and right. Bars are painted only when drawBars is set, but x and width are
            // narrowed either way.
            if (ratio < client.minRatioA) {
                int minRatio = client.minRatioA;
                zoom = width * minRatio * 334 / (height * 512);
                if (zoom > client.maxRatioA) {
                    zoom = client.maxRatioA;
                    // Worked example: with width 1000 and content width height * zoom * 512 /
                    // (minRatio * 334) of 800, each bar is 100. x moves right by 100 and width
                    // becomes 800.
                    int barWidth = (width - height * zoom * 512 / (minRatio * 334)) / 2;
                    if (drawBars) {
                        client.toolkit.clear();
                        client.toolkit.fillRect(x, y, barWidth, height, -16777216, (byte) -121);
                        client.toolkit.fillRect(width + x - barWidth, y, barWidth, height, -16777216, (byte) -46);
                    }
                    x += barWidth;
                    width -= 2 * barWidth;
                }
            } else if (ratio > client.maxRatioB) {
                int maxRatio = client.maxRatioB;
                zoom = 334 * (maxRatio * width) / (512 * height);
                if (zoom < client.minRatioB) {
                    zoom = client.minRatioB;
                    int barHeight = (height - 334 * (width * maxRatio) / (zoom * 512)) / 2;
                    if (drawBars) {
                        client.toolkit.clear();
                        client.toolkit.fillRect(x, y, width, barHeight, -16777216, (byte) -95);
                        client.toolkit.fillRect(x, y + height - barHeight, width, barHeight, -16777216, (byte) -96);
                    }
                    y += barHeight;
                    height -= 2 * barHeight;
                }
            }

            // zoom is scaled by the final height over 334 using integer division. The viewport
            // fields get the possibly shifted and shrunk rectangle.
            client.zoom = height * zoom / 334 * -869563597;
            client.viewportOffsetX = x * -1947552953;
            client.viewportOffsetY = -1290615439 * y;
            // width and height are cast to short first, so values above 32767 wrap.
            client.viewportWidth = (short) width * -193266657;
            client.viewportHeight = (short) height * 1177982575;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapException(runtimeexception, "qd.hl(" + ')');
        }
    }

    static final void applyIntIndexed(ScriptFrame stack, int unused) {
        try {
            int hash = stack.intStack[(stack.intStackSize -= 1542421643) * -524809437];
            ServiceCall.copyStackToState(BitMask.findCachedDefinition(hash, 1647955597), ColorTable.sections[hash >> 16], stack, 674078156);
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapException(runtimeexception, "qd.dj(" + ')');
        }
    }

    static final void popScriptBlock(ScriptFrame stack, byte unused) {
        try {
            ComponentSlot script = stack.useSecondary ? stack.secondaryBlock : stack.primaryBlock;
            RangeTable.popFieldValue(script.currentFile, script.currentGroup, stack, -1116823602);
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapException(runtimeexception, "qd.eq(" + ')');
        }
    }

    static final void getItemNameOrEmpty(ScriptFrame stack, int unused) {
        try {
            Entity entity = CacheRegistry.lookup(stack.intStack[(stack.intStackSize -= 1542421643) * -524809437]);
            // An empty string is used when no entity is found or it has no description, so a
            // string slot is always written.
            if (entity != null && entity.description != null)
                stack.stringStack[(stack.objSp -= 1703722911) * 201286561 - 1] = entity.description;
            else
                stack.stringStack[(stack.objSp -= 1703722911) * 201286561 - 1] = "";
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrapException(runtimeexception, "qd.ahg(" + ')');
        }
    }
}
