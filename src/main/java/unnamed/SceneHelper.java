/*
 * Works on the scene's three-level tile grid and on the in-game console's drawing and script
 * operations. resetTiles and resetTileRefs walk every tile and call reset on each of its objects
 * that implements Interactable. ensureLoaded runs a one-time preload guarded by the initialized
 * flag. renderOverlay paints the console panel over the top 350 pixels of the screen: a tinted
 * background, a scrollbar, columned lines, a prompt line and an optional blinking cursor. The
 * remaining static methods are script operations working on a ScriptFrame's stacks, plus a
 * key-code test.
 */
package unnamed;

public class SceneHelper {

    static boolean initialized = false;
    /**
     * Walks planes, then rows, then columns; each level uses its own array length, so ragged
     * arrays are handled, but a null plane or row would throw.
     */
    static void resetTiles(ScriptFrame2[][][] tiles) {
        for (int plane = 0; plane < tiles.length; plane++) {
            ScriptFrame2[][] planeTiles = tiles[plane];
            for (int row = 0; row < planeTiles.length; row++) {
                for (int col = 0; col < planeTiles[row].length; col++) {
                    ScriptFrame2 tile = planeTiles[row][col];
                    if (tile != null) {
                        // Each of the tile's five object slots is reset only if it implements
                        // Interactable; a null slot fails instanceof and is skipped.
                        if (tile.animation instanceof Interactable) {
                            ((Interactable) tile.animation).reset(923923413);
                        }
                        if (tile.primaryModel instanceof Interactable) {
                            ((Interactable) tile.primaryModel).reset(547552246);
                        }
                        if (tile.secondaryModel instanceof Interactable) {
                            ((Interactable) tile.secondaryModel).reset(1726583694);
                        }
                        if (tile.primaryMaterial instanceof Interactable) {
                            ((Interactable) tile.primaryMaterial).reset(1729077172);
                        }
                        if (tile.secondaryMaterial instanceof Interactable) {
                            ((Interactable) tile.secondaryMaterial).reset(1420598745);
                        }
                        // The payload list is followed through next until null, and each payload
                        // is tested the same way.
                        for (PooledNode node = tile.payloadList; node != null; node = node.next) {
                            TileSelector selector = node.payload;
                            if (selector instanceof Interactable) {
                                ((Interactable) selector).reset(1992991499);
                            }
                        }
                    }
                }
            }
        }
    }

    public static void ensureLoaded() {
        if (initialized) {
            return;
        }
        // The same preload as CacheValueAccessor.initOnce (the twin that sets this flag too): the
        // primary and secondary entries of the current settings.
        CacheValueAccessor.initOnce(0);
        // The flag is set only after initOnce returns, so a preload that throws is tried again on
        // the next call.
        initialized = true;
    }

    SceneHelper() throws Throwable {
        try  {
            // Construction always throws an Error, so the class is used only through its static
            // members.
            throw new Error();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ak.<init>(" + ')');
        }
    }
    /**
     * Performs the same walk and resets as resetTiles, with different reset arguments.
     */
    static void resetTileRefs(ScriptFrame2[][][] tiles) {
        for (int plane = 0; plane < tiles.length; plane++) {
            ScriptFrame2[][] planeTiles = tiles[plane];
            for (int row = 0; row < planeTiles.length; row++) {
                for (int col = 0; col < planeTiles[row].length; col++) {
                    ScriptFrame2 tile = planeTiles[row][col];
                    if (tile != null) {
                        if (tile.animation instanceof Interactable) {
                            ((Interactable) tile.animation).reset(984960699);
                        }
                        if (tile.primaryModel instanceof Interactable) {
                            ((Interactable) tile.primaryModel).reset(542405324);
                        }
                        if (tile.secondaryModel instanceof Interactable) {
                            ((Interactable) tile.secondaryModel).reset(1129517925);
                        }
                        if (tile.primaryMaterial instanceof Interactable) {
                            ((Interactable) tile.primaryMaterial).reset(1813524124);
                        }
                        if (tile.secondaryMaterial instanceof Interactable) {
                            ((Interactable) tile.secondaryMaterial).reset(1133466561);
                        }
                        for (PooledNode node = tile.payloadList; node != null; node = node.next) {
                            TileSelector selector = node.payload;
                            if (selector instanceof Interactable) {
                                ((Interactable) selector).reset(806509082);
                            }
                        }
                    }
                }
            }
        }
    }
    /**
     * Draws from RecordDef's lines, input, scroll offset and cursor, using
     * ScreenSettings.pingStatus * 893721729 as the panel width and 350 as its height.
     */
    static void renderOverlay(BaseRenderer renderer, short flags) {
        try  {
            if (Permissions.isStreaming((byte) 1) && CameraPitch.isEnabled((byte) 8)) {
                Opcode.queueRect(0, 0, 893721729 * ScreenSettings.pingStatus, 350, 1871471651);
            }
            renderer.setClip(0, 0, ScreenSettings.pingStatus * 893721729, 350);
            // The openAmount value becomes the alpha byte over the fixed colour 0x332277, so the
            // panel fades with it.
            renderer.fillRectangleBlended(0, 0, ScreenSettings.pingStatus * 893721729, 350, 1095130743 * RecordDef.openAmount << 24 | 0x332277, 1);
            // This is the number of whole rows that fit in 350 pixels; lineHeight must not read as
            // 0.
            int lineCount = ( 350 / ( RecordDef.lineHeight * 570993591));
            if (1738208327 * RecordDef.lineCount > 0) {
                // Scrollbar thumb sized and placed by the visible share of the lines.
                int available = 346 - RecordDef.lineHeight * 570993591 - 4;
                // For example, with lineHeight 14 there are 25 visible rows and available is 328;
                // with 100 lines, boxHeight = 25 * 328 / 124 = 66.
                int boxHeight = (lineCount * available) / (RecordDef.lineCount * 1738208327 + lineCount - 1);
                int boxTop = 4;
                if (RecordDef.lineCount * 1738208327 > 1) {
                    // A scroll offset of 0 puts the thumb at the bottom: 4 + 99 * 262 / 99 = 266,
                    // ending at 332. The offset counts back from the newest line, and with exactly
                    // one line the division is skipped.
                    boxTop += ((RecordDef.lineCount * 1738208327 - 1 - 1063954787 * RecordDef.scrollOffset) * (available - boxHeight)) / (RecordDef.lineCount * 1738208327 - 1);
                }
                renderer.fillRectangleBlended( 893721729 * ScreenSettings.pingStatus - 16, boxTop, 12, boxHeight, 1095130743 * RecordDef.openAmount << 24 | 0x332277, 2);
                // Draws at most one screen of rows starting at the scroll offset; row index
                // scrollOffset sits just above the input area, and later rows go up by lineHeight
                // each.
                for (int index = 1063954787 * RecordDef.scrollOffset; index < lineCount + RecordDef.scrollOffset * 1063954787 && index < 1738208327 * RecordDef.lineCount; index++) {
                    String[] parts = GraphicSpawn.splitString(RecordDef.lines[index], '\b', (byte) 111);
                    // A line split on '\b' gets equal columns across the width minus 24 pixels of
                    // margin.
                    int partWidth = (893721729 * ScreenSettings.pingStatus - 8 - 16) / parts.length;
                    for (int partIndex = 0; partIndex < parts.length; partIndex++) {
                        int partX = 8 + partWidth * partIndex;
                        // The clip ends 8 pixels before the next column, so long text does not run
                        // into its neighbour.
                        renderer.setClip(partX, 0, partX + partWidth - 8, 350);
                        Node.textRenderer.drawText(PacketType.escapeAngleBrackets(parts[partIndex], (byte) 22), partX, (350 - RecordDef.inputHeight * -165505571 - 2 - 776576275 * CacheValueAccessor.defaultHandler.baseX) - (index - RecordDef.scrollOffset * 1063954787) * ( 570993591 * RecordDef.lineHeight), -1, -16777216, -1660038817);
                    }
                }
            }
            ResourceSource.sharedLoader.drawRightAligned("838 1", 893721729 * ScreenSettings.pingStatus - 25, 330, -1, -16777216, 1800247916);
            renderer.setClip(0, 0, ScreenSettings.pingStatus * 893721729, 350);
            // This separator sits inputHeight pixels above the panel's bottom edge.
            renderer.drawHorizontalLine(0, 350 - RecordDef.inputHeight * -165505571, ScreenSettings.pingStatus * 893721729, -1, -1180096564);
            Node.textRenderer.drawText("--> " + PacketType.escapeAngleBrackets(RecordDef.input, (byte) 107), 10, 350 - 776576275 * CacheValueAccessor.defaultHandler.baseX - 1, -1, -16777216, -1659059902);
            if (ConfigDefinition2.showDebug) {
                int color = -1;
                // The cursor colour is -1 for 16 of every 30 ticks and white (16777215) for the
                // other 14, which makes it blink.
                if (client.tick % 30 > 15) {
                    color = 16777215;
                }
                // The cursor's x is 10 plus the width of the prompt and the escaped input up to
                // cursorPosition, so it sits after the last character typed before the caret.
                renderer.drawVerticalLine(10 + CacheValueAccessor.defaultHandler.stringWidth("--> " + PacketType.escapeAngleBrackets(RecordDef.input, (byte) 108).substring(0, RecordDef.cursorPosition * 1152903315), 225554723), 350 - 776576275 * CacheValueAccessor.defaultHandler.baseX - 11, 12, color, 1990535692);
            }
            renderer.resetClip();
            // The clip is cleared before the flags are enabled, so later drawing is not limited to
            // the console area.
            DefaultProvider.enableAllFlags((byte) -34);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ak.o(" + ')');
        }
    }
    static boolean isSpecialKey(int key, int modifiers) {
        try  {
            // Returns true only for the seven key codes tested here and false for every other key;
            // modifiers is not read.
            if (key == 18 || key == 19 || 20 == key || 21 == key || key == 22 || 1004 == key) {
                return true;
            }
            if (17 == key) {
                return true;
            } else {
                return false;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ak.bc(" + ')');
        }
    }
    static void pushBoolean(ScriptFrame frame, int arg) {
        try  {
            // Pushes 1 or 0 for FeatureCheck.isActive onto the int stack, growing intStackSize
            // first as the other push operations do.
            frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = FeatureCheck.isActive(1706584451) ? 1 : 0;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ak.at(" + ')');
        }
    }
    static final void executeIf(ScriptFrame frame, int arg) {
        try  {
            // useSecondary picks the block, and its current file and group are passed on together.
            ComponentSlot block = frame.useSecondary ? frame.secondaryBlock : frame.primaryBlock;
            ArchiveLoader.updateWidgetState(block.currentFile, block.currentGroup, frame, -1046244522);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ak.if(" + ')');
        }
    }

    static final void executeSetText(ColorTable colorTable, ScriptContext context, ScriptFrame frame, byte flag) {
        try  {
            // Pops one string by shrinking objSp before indexing, so the string read is the old
            // top.
            String text = (String) frame.stringStack[(frame.objSp -= -1703722911) * 201286561];
            // When this lookup finds something, the text's last character is dropped before
            // parsing.
            if (ScriptLookup.readIntArrayIfY(text, frame, 212298313) != null) {
                text = text.substring(0, text.length() - 1);
            }
            // The parsed handler is stored as onMouseLeave, and dataReady is set after it so the
            // table is flagged only once the handler is in place.
            colorTable.onMouseLeave = StringUtils.parseArguments(text, frame, (byte) -102);
            colorTable.dataReady = true;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ak.lo(" + ')');
        }
    }
}
