/*
 * Holds eight parallel id/value slots, either copied from a LocDefinition's group ids and weights
 * with unused slots set to -1, or wrapping caller arrays as given. drawMinimap draws the minimap
 * into a ColorTable's rectangle. It picks a camera position, angle and zoom and draws the rotated
 * minimap sprite, masked when the table has a range table. Over that it lays area icons from the
 * marker queue, spawn icons, tile-entry dots, player, NPC and other markers, an offset marker and
 * a centre dot, and then restores the viewport clip. allTypes returns the ExceptionWrapper2
 * entries in a fresh array.
 */
package unnamed;

public class WidgetSlots {

    public int[] ids;
    public short[] values;

    /**
     * Fixed at eight slots: more than eight group ids, or fewer weights than ids, makes
     * System.arraycopy throw IndexOutOfBoundsException, which is rethrown wrapped. Nothing is
     * copied unless both source arrays are present.
     */
    public WidgetSlots(LocDefinition definition) {
        try {
            this.ids = new int[8];
            this.values = new short[8];
            int count = 0;
            if(definition.groupIds != null && definition.groupWeights != null) {
                count = definition.groupIds.length;
                System.arraycopy(definition.groupIds, 0, this.ids, 0, count);
                System.arraycopy(definition.groupWeights, 0, this.values, 0, count);
            }

            // unused slots are marked with -1
            for(int slot = count; slot < 8; ++slot) {
                this.ids[slot] = -1;
                this.values[slot] = -1;
            }

        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ij.<init>(" + ')');
        }
    }

    /**
     * Keeps the caller's arrays by reference and does not check their length, unlike the
     * eight-slot constructor.
     */
    public WidgetSlots(int[] ids, short[] values) {
        try {
            this.ids = ids;
            this.values = values;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ij.<init>(" + ')');
        }
    }

    static void drawMinimap(BaseRenderer renderer, ColorTable table, int x, int y, int unused) {
        try {
            // Nothing at all is drawn while GameHolder.manager is null.
            if(GameHolder.manager != null) {
                renderer.onCrNoop();
                SpriteMask range = null;
                PixelMask layout;
                // Only type 5 tables use a range table's mask. If that range table is not yet
                // available the draw is skipped, and a mask whose size differs from the table's
                // throws IllegalStateException.
                if(1150035485 * table.type != 5) {
                    layout = null;
                } else {
                    range = table.getRangeTable(renderer, (byte)-74);
                    if(null == range) {
                        return;
                    }

                    layout = range.mask;
                    if(range.width * 1281870453 != 471256771 * table.width || range.height * 689038681 != -1015179909 * table.height) {
                        throw new IllegalStateException("");
                    }
                }

                renderer.setClip(x, y, 471256771 * table.width + x, y + -1015179909 * table.height);
                // Modes 2 and 5, or a missing minimap sprite, take the else branch. That branch
                // only fills the masked area and draws nothing for an unmasked table.
                if(2 != -1065734645 * GameOverlay.mode && GameOverlay.mode * -1065734645 != 5 && null != GameOverlay.minimapSprite) {
                    // The current clip is saved into GameOverlay.viewport before drawing and is
                    // restored from that array at the end.
                    renderer.saveClip(GameOverlay.viewport);
                    renderer.beginDraw();
                    LocationInfo location = client.world.getBase(-839221305);
                    int cameraX;
                    int cameraY;
                    int angle;
                    int zoom;
                    // With sentCount 5 the camera target and yaw give the view at a fixed zoom of
                    // 4096. Otherwise the manager's position is used, minimapRotation is added to
                    // the angle and the zoom is reduced by minimapZoom; every angle is masked into
                    // 0-16383.
                    if(LayoutConfig.sentCount * -1958058865 == 5) {
                        cameraX = client.cameraTargetX * -1827703203;
                        cameraY = client.cameraTargetZ * 807745949;
                        angle = (int)(-client.cameraYaw) & 16383;
                        zoom = 4096;
                    } else {
                        Handler position = GameHolder.manager.getPosition().position;
                        cameraX = (int)position.x;
                        cameraY = (int)position.z;
                        int rotation;
                        if(3 == -1958058865 * LayoutConfig.sentCount) {
                            // The factor 2607.59... equals 16384 divided by 2π, which scales the
                            // scene renderer's rotation onto the 14-bit angle range before
                            // minimapRotation is added.
                            rotation = (int)(-(2607.5945876176133D * (double)ItemLookup.sceneRenderer.getRotation(1794278075))) + client.minimapRotation * 268286383 & 16383;
                        } else {
                            rotation = client.minimapRotation * 268286383 + (int)(-client.cameraYaw) & 16383;
                        }

                        angle = rotation;
                        zoom = 4096 - client.minimapZoom * -1996325552;
                    }

                    // World units are divided by 128 and offset by 48, and Y is measured down from
                    // getLength*4+48. For example, cameraX 6400 gives centerX 98, and cameraY 1280
                    // with length 104 gives centerY 48+416-10 = 454.
                    int centerX = cameraX / 128 + 48;
                    int centerY = 48 + client.world.getLength(2133520647) * 4 - cameraY / 128;
                    if(layout != null) {
                        // The angle is quadrupled for the sprite call, so 16383 becomes 65532; the
                        // masked variant also clips to the range table's layout.
                        GameOverlay.minimapSprite.drawRotatedClipped((float)x + (float)(471256771 * table.width) / 2.0F, (float)y + (float)(table.height * -1015179909) / 2.0F, centerX, centerY, zoom, angle << 2, layout, x, y);
                    } else {
                        GameOverlay.minimapSprite.drawRotated((float)x + (float)(471256771 * table.width) / 2.0F, (float)y + (float)(-1015179909 * table.height) / 2.0F, centerX, centerY, zoom, angle << 2, 1, -1, 1);
                    }

                    ChunkLoader functionTable = client.world.getAreaTable(1049487920);

                    int value;
                    int offset;
                    // Each queued marker value indexes the area table, whose key packs one
                    // coordinate in bits 14-27 and the other in bits 0-13. Each is made local by
                    // subtracting the location base, then scaled by 4, offset by 2 and taken
                    // relative to the camera's /128 position.
                    for(IntNode marker = (IntNode)GameOverlay.markerQueue.pollFirst(-2074497673); null != marker; marker = (IntNode)GameOverlay.markerQueue.takeNext((byte)112)) {
                        value = marker.value * 1021883663;
                        offset = (functionTable.keys[value] >> 14 & 16383) - location.baseX * -304916251;
                        int localY = (functionTable.keys[value] & 16383) - location.baseY * -487893351;
                        GameOverlay.drawArea(renderer, layout, table, x, y, 2 + 4 * offset - cameraX / 128, 2 + localY * 4 - cameraY / 128, functionTable.values[value], 13360172);
                    }

                    // Spawn icons: a definition with variants is first transformed to its current
                    // variant and skipped when that yields null or a map icon id of -1. A
                    // definition without variants is drawn with whatever icon id it has.
                    for(value = 0; value < -34641561 * GameOverlay.spawnCount; ++value) {
                        offset = 4 * GameOverlay.spawnX[value] + 2 - cameraX / 128;
                        int mapY = 4 * GameOverlay.spawnY[value] + 2 - cameraY / 128;
                        EffectDefinition effect = (EffectDefinition)client.world.getObjectDefinitions((short)-4872).get(GameOverlay.spawnIds[value], -1263812597);
                        if(effect.multiVariantIds != null) {
                            effect = effect.transform(PacketSink.shared, PacketSink.shared, (byte)1);
                            if(null == effect || -1 == effect.mapIconId * -830789127) {
                                continue;
                            }
                        }

                        GameOverlay.drawArea(renderer, layout, table, x, y, offset, mapY, effect.mapIconId * -830789127, 13360172);
                    }

                    for(EntryHolder node = (EntryHolder)client.tileEntries.first(-25165121); node != null; node = (EntryHolder)client.tileEntries.next(849825104)) {
                        // packed position: plane in bits 28-29, x in bits 0-13, y in bits 14-27
                        if((int)(2432536641669018133L * node.key >> 28 & 3L) == 827039987 * GameOverlay.lastPlane) {
                            value = (int)(2432536641669018133L * node.key & 16383L) - location.baseX * -304916251;
                            offset = (int)(2432536641669018133L * node.key >> 14 & 16383L) - -487893351 * location.baseY;
                            GameOverlay.drawMapDot(table, layout, x, y, 4 * value + 2 - cameraX / 128, 2 + offset * 4 - cameraY / 128, GameOverlay.mapMarkers[0], (byte)1);
                        }
                    }

                    // Player, NPC and other minimap markers are drawn after the area, spawn and
                    // tile layers, so they land on top of them.
                    ClientUpdater.drawPlayerMarkers(renderer, cameraX, cameraY, table, layout, x, y, (byte)1);
                    ScriptContext.drawNpcMarkers(cameraX, cameraY, table, layout, x, y, 1959755901);
                    Setting.drawMinimapMarkers(cameraX, cameraY, table, range, x, y, 1087679979);
                    // Outside sentCount 5, the offset marker is drawn when offsetX is not -1. It
                    // is centred for the manager's size by adding (size-1)*2, so size 1 adds 0 and
                    // size 3 adds 4.
                    if(-1958058865 * LayoutConfig.sentCount != 5) {
                        if(-1 != GameOverlay.offsetX * 1624088993) {
                            GameOverlay.drawMapDot(table, layout, x, y, 2 + GameOverlay.offsetX * -2093578620 - cameraX / 128 + (GameHolder.manager.getSizeFor((byte)57) - 1) * 2, 2 + GameOverlay.offsetY * -1717844788 - cameraY / 128 + (GameHolder.manager.getSizeFor((byte)91) - 1) * 2, BufferedFile.entries[GameOverlay.useAltMarker?1:0], (byte)1);
                        }

                        // A 3x3 dot at the table's centre is drawn unless the manager is hidden;
                        // it starts one pixel up and left so that it straddles the centre.
                        if(!GameHolder.manager.hidden) {
                            renderer.fillRect(x + 471256771 * table.width / 2 - 1, y + table.height * -1015179909 / 2 - 1, 3, 3, -1, (byte)-102);
                        }
                    }

                    // Restores the saved viewport clip so that later drawing is not confined to
                    // the minimap rectangle.
                    renderer.setClipRect(GameOverlay.viewport[0], GameOverlay.viewport[1], GameOverlay.viewport[2], GameOverlay.viewport[3]);
                } else {
                    if(layout == null) {
                        return;
                    }

                    // Fills the masked area with a single colour through renderer.fillClipped
                    // instead of drawing the map.
                    renderer.fillClipped(-16777216, layout, x, y);
                }
            }

        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ij.y(" + ')');
        }
    }

    public static ExceptionWrapper2[] allTypes(byte unused) {
        try {
            // A new array is built on each call, so changes to it do not reach other callers; it
            // holds 180 entries in entry-number order from 0 to 179.
            return new ExceptionWrapper2[]{ExceptionWrapper2.ENTRY_0, ExceptionWrapper2.ENTRY_1, ExceptionWrapper2.ENTRY_2, ExceptionWrapper2.ENTRY_3, ExceptionWrapper2.ENTRY_4, ExceptionWrapper2.ENTRY_5, ExceptionWrapper2.ENTRY_6, ExceptionWrapper2.ENTRY_7, ExceptionWrapper2.ENTRY_8, ExceptionWrapper2.ENTRY_9, ExceptionWrapper2.ENTRY_10, ExceptionWrapper2.ENTRY_11, ExceptionWrapper2.ENTRY_12, ExceptionWrapper2.ENTRY_13, ExceptionWrapper2.ENTRY_14, ExceptionWrapper2.ENTRY_15, ExceptionWrapper2.ENTRY_16, ExceptionWrapper2.ENTRY_17, ExceptionWrapper2.ENTRY_18, ExceptionWrapper2.ENTRY_19, ExceptionWrapper2.ENTRY_20, ExceptionWrapper2.ENTRY_21, ExceptionWrapper2.ENTRY_22, ExceptionWrapper2.ENTRY_23, ExceptionWrapper2.ENTRY_24, ExceptionWrapper2.ENTRY_25, ExceptionWrapper2.ENTRY_26, ExceptionWrapper2.ENTRY_27, ExceptionWrapper2.ENTRY_28, ExceptionWrapper2.ENTRY_29, ExceptionWrapper2.ENTRY_30, ExceptionWrapper2.ENTRY_31, ExceptionWrapper2.ENTRY_32, ExceptionWrapper2.ENTRY_33, ExceptionWrapper2.ENTRY_34, ExceptionWrapper2.ENTRY_35, ExceptionWrapper2.ENTRY_36, ExceptionWrapper2.ENTRY_37, ExceptionWrapper2.ENTRY_38, ExceptionWrapper2.ENTRY_39, ExceptionWrapper2.ENTRY_40, ExceptionWrapper2.ENTRY_41, ExceptionWrapper2.ENTRY_42, ExceptionWrapper2.ENTRY_43, ExceptionWrapper2.ENTRY_44, ExceptionWrapper2.ENTRY_45, ExceptionWrapper2.ENTRY_46, ExceptionWrapper2.ENTRY_47, ExceptionWrapper2.ENTRY_48, ExceptionWrapper2.ENTRY_49, ExceptionWrapper2.ENTRY_50, ExceptionWrapper2.ENTRY_51, ExceptionWrapper2.ENTRY_52, ExceptionWrapper2.ENTRY_53, ExceptionWrapper2.ENTRY_54, ExceptionWrapper2.ENTRY_55, ExceptionWrapper2.ENTRY_56, ExceptionWrapper2.ENTRY_57, ExceptionWrapper2.ENTRY_58, ExceptionWrapper2.ENTRY_59, ExceptionWrapper2.ENTRY_60, ExceptionWrapper2.ENTRY_61, ExceptionWrapper2.ENTRY_62, ExceptionWrapper2.ENTRY_63, ExceptionWrapper2.ENTRY_64, ExceptionWrapper2.ENTRY_65, ExceptionWrapper2.ENTRY_66, ExceptionWrapper2.ENTRY_67, ExceptionWrapper2.ENTRY_68, ExceptionWrapper2.ENTRY_69, ExceptionWrapper2.ENTRY_70, ExceptionWrapper2.ENTRY_71, ExceptionWrapper2.ENTRY_72, ExceptionWrapper2.ENTRY_73, ExceptionWrapper2.ENTRY_74, ExceptionWrapper2.ENTRY_75, ExceptionWrapper2.ENTRY_76, ExceptionWrapper2.ENTRY_77, ExceptionWrapper2.ENTRY_78, ExceptionWrapper2.ENTRY_79, ExceptionWrapper2.ENTRY_80, ExceptionWrapper2.ENTRY_81, ExceptionWrapper2.ENTRY_82, ExceptionWrapper2.ENTRY_83, ExceptionWrapper2.ENTRY_84, ExceptionWrapper2.ENTRY_85, ExceptionWrapper2.ENTRY_86, ExceptionWrapper2.ENTRY_87, ExceptionWrapper2.ENTRY_88, ExceptionWrapper2.ENTRY_89, ExceptionWrapper2.ENTRY_90, ExceptionWrapper2.ENTRY_91, ExceptionWrapper2.ENTRY_92, ExceptionWrapper2.ENTRY_93, ExceptionWrapper2.ENTRY_94, ExceptionWrapper2.ENTRY_95, ExceptionWrapper2.ENTRY_96, ExceptionWrapper2.ENTRY_97, ExceptionWrapper2.ENTRY_98, ExceptionWrapper2.ENTRY_99, ExceptionWrapper2.ENTRY_100, ExceptionWrapper2.ENTRY_101, ExceptionWrapper2.ENTRY_102, ExceptionWrapper2.ENTRY_103, ExceptionWrapper2.ENTRY_104, ExceptionWrapper2.ENTRY_105, ExceptionWrapper2.ENTRY_106, ExceptionWrapper2.ENTRY_107, ExceptionWrapper2.ENTRY_108, ExceptionWrapper2.ENTRY_109, ExceptionWrapper2.ENTRY_110, ExceptionWrapper2.ENTRY_111, ExceptionWrapper2.ENTRY_112, ExceptionWrapper2.ENTRY_113, ExceptionWrapper2.ENTRY_114, ExceptionWrapper2.ENTRY_115, ExceptionWrapper2.ENTRY_116, ExceptionWrapper2.ENTRY_117, ExceptionWrapper2.ENTRY_118, ExceptionWrapper2.ENTRY_119, ExceptionWrapper2.ENTRY_120, ExceptionWrapper2.ENTRY_121, ExceptionWrapper2.ENTRY_122, ExceptionWrapper2.ENTRY_123, ExceptionWrapper2.ENTRY_124, ExceptionWrapper2.ENTRY_125, ExceptionWrapper2.ENTRY_126, ExceptionWrapper2.ENTRY_127, ExceptionWrapper2.ENTRY_128, ExceptionWrapper2.ENTRY_129, ExceptionWrapper2.ENTRY_130, ExceptionWrapper2.ENTRY_131, ExceptionWrapper2.ENTRY_132, ExceptionWrapper2.ENTRY_133, ExceptionWrapper2.ENTRY_134, ExceptionWrapper2.ENTRY_135, ExceptionWrapper2.ENTRY_136, ExceptionWrapper2.ENTRY_137, ExceptionWrapper2.ENTRY_138, ExceptionWrapper2.ENTRY_139, ExceptionWrapper2.ENTRY_140, ExceptionWrapper2.ENTRY_141, ExceptionWrapper2.ENTRY_142, ExceptionWrapper2.ENTRY_143, ExceptionWrapper2.ENTRY_144, ExceptionWrapper2.ENTRY_145, ExceptionWrapper2.ENTRY_146, ExceptionWrapper2.ENTRY_147, ExceptionWrapper2.ENTRY_148, ExceptionWrapper2.ENTRY_149, ExceptionWrapper2.ENTRY_150, ExceptionWrapper2.ENTRY_151, ExceptionWrapper2.ENTRY_152, ExceptionWrapper2.ENTRY_153, ExceptionWrapper2.ENTRY_154, ExceptionWrapper2.ENTRY_155, ExceptionWrapper2.ENTRY_156, ExceptionWrapper2.ENTRY_157, ExceptionWrapper2.ENTRY_158, ExceptionWrapper2.ENTRY_159, ExceptionWrapper2.ENTRY_160, ExceptionWrapper2.ENTRY_161, ExceptionWrapper2.ENTRY_162, ExceptionWrapper2.ENTRY_163, ExceptionWrapper2.ENTRY_164, ExceptionWrapper2.ENTRY_165, ExceptionWrapper2.ENTRY_166, ExceptionWrapper2.ENTRY_167, ExceptionWrapper2.ENTRY_168, ExceptionWrapper2.ENTRY_169, ExceptionWrapper2.ENTRY_170, ExceptionWrapper2.ENTRY_171, ExceptionWrapper2.ENTRY_172, ExceptionWrapper2.ENTRY_173, ExceptionWrapper2.ENTRY_174, ExceptionWrapper2.ENTRY_175, ExceptionWrapper2.ENTRY_176, ExceptionWrapper2.ENTRY_177, ExceptionWrapper2.ENTRY_178, ExceptionWrapper2.ENTRY_179};
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ij.z(" + ')');
        }
    }
}
