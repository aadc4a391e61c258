/*
 * Builds and draws the minimap, and handles several client-side inputs that share its static
 * state. buildMinimap renders the scene into minimapSprite at 4 pixels a tile, then refills
 * spawnX, spawnY and spawnIds through a markBlockedTiles pass and queueSpawnEntry, and fills
 * markerQueue with area-table entries on or overlapping the scene. The refresh methods call it
 * whenever the local player's plane differs from the one recorded in lastPlane. drawMinimapTile
 * then turns and zooms that sprite into a component and layers areas, icons, ground item piles,
 * NPC and player dots, hint arrows and the offset marker on top, all placed through the sin/cos
 * transform that minimapTile inverts for mouse picking. regionFlags must be sized by one of the
 * init methods before a build runs while a local player exists; the remaining methods handle
 * console commands, a few script stack operations and the menu entries for whatever lies under the
 * mouse in the 3D view.
 */
package unnamed;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.List;

/**
 * Holds only static members; the constructor below always throws, so the class is never
 * instantiated.
 */
public class GameOverlay {
    /**
     * Nodes whose value indexes the keys and values of client.world.getAreaTable(); buildMinimap
     * clears and refills it, and drawMinimapTile draws one area per node.
     */
    static PacketSink markerQueue = new PacketSink();
    /**
     * spawnX, spawnY and spawnIds are parallel: entry i holds the local tile x, tile z and base
     * object definition id of the i-th queued map icon, all written together by queueSpawnEntry.
     * The shortest of the three, 1001 entries, sets how many icons fit.
     */
    static int[] spawnX = new int[1001];
    static int[] spawnY = new int[1010];
    static int[] spawnIds = new int[1009];
    /**
     * Number of valid entries in the spawn arrays, read and stepped through the multipliers used
     * at each access; every markBlockedTiles pass and every successful buildMinimap set it to 0
     * before refilling.
     */
    static int spawnCount = 0;
    /**
     * offsetX and offsetY give the tile of the marker drawn with BufferedFile.entries in
     * drawMinimapTile; that marker is skipped while offsetX reads as -1. The reset methods put
     * both back to these initial values.
     */
    public static int offsetX = -717390433;
    public static int offsetY = -150893051;
    /**
     * While this reads as 2 or 5, drawMinimapTile draws no map: it only fills a masked component
     * with a solid colour, or draws nothing without a mask.
     */
    static int mode = 0;
    /**
     * Records the plane the current minimapSprite was built for. The refresh methods compare the
     * local player's plane with it and rebuild only on a difference; a successful build stores the
     * new plane, and the clear and reset methods put this initial value back.
     */
    static int lastPlane = -392198203;
    /**
     * Scratch space for the renderer's clip rectangle: saveClip writes four values here and
     * restoreClip reads them back. buildMinimap and drawMinimapTile both use it, so one must not
     * run between the other's save and restore.
     */
    static int[] viewport = new int[4];
    /**
     * Width of the empty margin on each side of the minimap sprite.
     */
    static final int BORDER_PAD = 48;
    /**
     * Scale at which drawAlignedSprite draws a sprite at its natural size, since it multiplies the
     * size by scale / 100; a scale of 50 would halve it.
     */
    static final double FULL_SCALE = 100.0;
    /**
     * When true, buildMinimap renders straight into minimapSprite through a render target, as one
     * chunk covering the whole scene; when false it draws chunks into the frame and copies each
     * into an opaque sprite.
     */
    static boolean useTempBuffer = false;
    /**
     * While false, a successful buildMinimap also queues the map icons and area markers for the
     * new plane; once true, the lists it clears stay empty.
     */
    static boolean initialized = false;
    /**
     * Selects BufferedFile.entries[1] when true, otherwise entries[0], as the sprite of the offset
     * marker.
     */
    static boolean useAltMarker = true;
    /**
     * Makes buildMinimap reset the clip instead of clipping each chunk, and after each chunk (or
     * once at the end, with the temp buffer) draw the sprite at (256, 0), swap buffers and sleep
     * 2000 ms.
     */
    static boolean flushEachTile = false;

    /** The rendered minimap of the current scene (4 pixels per tile); null until drawn, dropped on a reset. */
    static Sprite minimapSprite;

    /** The minimap dot sprites ("mapdots"): 0 ground item, 1 npc, 2 player, 3 friend, 4 team, 5 clan, 6 friend chat, 7 own team, 8 ignored. */
    static Sprite[] mapMarkers;

    /** Per 8x8 region of the scene: true where the minimap shows the levels below the player's plane too (sized to the scene on each build). */
    static boolean[][] regionFlags;

    /**
     * Drops the built minimap and puts lastPlane back to its initial value. Until a build succeeds
     * again, drawMinimapTile takes its no-map branch, because it needs a non-null minimapSprite.
     * clearSnapshot and clearSnapshotB do exactly the same.
     */
    public static void clearSnapshotCache() {
        minimapSprite = null;
        lastPlane = -392198203;
    }

    /**
     * Rebuilds the minimap when the local player's plane differs from the one in lastPlane.
     * GameHolder.manager must be set, since its plane is read unguarded. With no scene loaded it
     * returns at once; lastPlane changes only when buildMinimap returns true, so a build refused
     * because the renderer or some tile is not ready is simply tried again on the next call.
     */
    static void refreshTileSnapshotC(BaseRenderer renderer) {
        if (GameHolder.manager.plane == lastPlane * 827039987) {
            return;
        }
        if (null == client.world.getScene((byte) -69)) {
            return;
        }
        client.currentTime(671743410);
        if (buildMinimap(renderer, GameHolder.manager.plane)) {
            lastPlane = GameHolder.manager.plane * 392198203;
        }
    }

    /**
     * Draws the minimap into a component whose top-left corner is at (x, y). A component of type 5
     * must supply a sprite mask of exactly its own size, which then clips the map and markers;
     * without that mask nothing is drawn, and a size mismatch throws IllegalStateException. The
     * map itself is drawn only when a sprite is built and mode reads as neither 2 nor 5, and every
     * marker is placed in minimap pixels relative to the map centre.
     */
    static void drawMinimapTile(BaseRenderer renderer, ColorTable component, int x, int y) {
        // Without a local player there is nothing to centre on, so nothing is drawn and the clip
        // is left as it was.
        if (null == GameHolder.manager) {
            return;
        }
        renderer.flush();
        SpriteMask range = null;
        PixelMask clip = null;
        // Only components of type 5 carry a sprite mask; other types draw under a plain rectangle
        // clip and clip stays null.
        if (1150035485 * component.type == 5) {
            range = component.getSpriteMask(renderer, (byte) -63);
            if (null == range) {
                return;
            }
            clip = range.mask;
            // The mask and component sizes must match exactly; any difference throws before
            // anything is drawn.
            if (range.width * 1281870453 != 471256771 * component.width || range.height * 689038681 != -1015179909 * component.height) {
                throw new IllegalStateException("");
            }
        }
        // Everything below, including the solid fill of the no-map branch, is clipped to the
        // component's rectangle.
        renderer.setClip(x, y, x + 471256771 * component.width, y + -1015179909 * component.height);
        if (2 != -1065734645 * mode && mode * -1065734645 != 5 && null != minimapSprite) {
            // The caller's clip is saved into viewport and the clip stack cleared before drawing;
            // the same four values are restored after the last marker.
            renderer.saveClip(viewport);
            renderer.clearClipStack();
            LocationInfo base = client.world.getBase(499664592);
            int centerX;
            int centerZ;
            int angle;
            int zoom;
            // Camera mode 5 centres the map on the free camera's target, turns it by the camera
            // yaw alone and uses the fixed zoom 4096. Other modes centre on the local player; mode
            // 3 takes the yaw from the scene renderer, scaled into the 0 to 16383 angle range, and
            // the rest from client.cameraYaw, both plus the minimap rotation, with the zoom
            // lowered by minimapZoom.
            if (LayoutConfig.sentCount * -1958058865 == 5) {
                centerX = client.cameraTargetX * -1827703203;
                centerZ = client.cameraTargetZ * 807745949;
                // The sprite is turned by the negated angle; the marker functions below compute
                // and use the unnegated one.
                angle = (int) -client.cameraYaw & 0x3fff;
                zoom = 4096;
            } else {
                Handler position = GameHolder.manager.getTransform().position;
                centerX = (int) position.x;
                centerZ = (int) position.z;
                if (3 == -1958058865 * LayoutConfig.sentCount) {
                    angle = (int) -(ItemLookup.sceneRenderer.getYaw(1794278075) * 2607.5945876176133) + client.minimapRotation * 268286383 & 0x3fff;
                } else {
                    angle = client.minimapRotation * 268286383 + (int) -client.cameraYaw & 0x3fff;
                }
                zoom = 4096 - client.minimapZoom * -1996325552;
            }
            // Centre point inside minimapSprite: world units divided by 128 give minimap pixels (a
            // 512-unit tile is 4 pixels), plus the 48-pixel margin. Rows run from the far z edge
            // down, so y is flipped: in a 104-tile scene with the player at tile (52, 52), world
            // (26624, 26624), spriteX and spriteY both come to 256.
            int spriteX = centerX / 128 + BORDER_PAD;
            int spriteY = BORDER_PAD + client.world.getLength(2119553939) * 4 - centerZ / 128;
            // A mask, when present, limits the turned sprite to the masked pixels.
            if (null != clip) {
                minimapSprite.drawRotatedClipped(471256771 * component.width / 2.0F + x, y + -1015179909 * component.height / 2.0F, spriteX, spriteY, zoom, angle << 2, clip, x, y);
            } else {
                minimapSprite.drawRotated(471256771 * component.width / 2.0F + x, y + -1015179909 * component.height / 2.0F, spriteX, spriteY, zoom, angle << 2, 1, -1, 1);
            }
            // Area markers: each node indexes the area table, whose key packs tile x in bits 14 to
            // 27 and tile z in bits 0 to 13; subtracting the scene base gives local tiles. A local
            // tile maps to 4 * tile + 2 pixels, its centre, minus the centre in pixels: local tile
            // (50, 53) with the centre at pixel (208, 208) gives offset (-6, 6).
            ChunkLoader areas = client.world.getAreaTable(-1310153098);
            for (IntNode marker = (IntNode) markerQueue.head(-1443095083); null != marker; marker = (IntNode) markerQueue.next((byte) 67)) {
                int index = marker.value * 1021883663;
                int areaX = (areas.keys[index] >> 14 & 0x3fff) - base.baseX * -304916251;
                int areaZ = (areas.keys[index] & 0x3fff) - base.baseY * -487893351;
                drawArea(renderer, clip, component, x, y, 2 + 4 * areaX - centerX / 128, 2 + areaZ * 4 - centerZ / 128, areas.values[index], 13360172);
            }
            // Queued icons: spawnIds holds the base definition, so a definition with variants is
            // resolved again here against the shared variable state, and the icon is skipped when
            // no variant applies or it has no icon (-1).
            for (int i = 0; i < -34641561 * spawnCount; i++) {
                int iconX = spawnX[i] * 4 + 2 - centerX / 128;
                int iconY = 4 * spawnY[i] + 2 - centerZ / 128;
                EffectDefinition definition = (EffectDefinition) client.world.getObjectDefinitions((short) -961).get(spawnIds[i], -661908818);
                if (definition.multiVariantIds != null) {
                    definition = definition.transform(PacketSink.shared, PacketSink.shared, (byte) 1);
                    if (null == definition || -1 == definition.mapIconId * -830789127) {
                        continue;
                    }
                }
                drawArea(renderer, clip, component, x, y, iconX, iconY, definition.mapIconId * -830789127, 13360172);
            }
            // Ground item piles on the plane the minimap was built for. The pile key follows the
            // layout addSceneMenuOptions uses for lookups, plane << 28 | z << 14 | x, so x and z
            // sit in the opposite bit ranges from the area keys above. Each pile gets the item
            // dot, mapMarkers[0].
            for (EntryHolder pile = (EntryHolder) client.tileEntries.first(-1843589874); null != pile; pile = (EntryHolder) client.tileEntries.next(849825104)) {
                if ((int) (2432536641669018133L * pile.key >> 28 & 3L) == 827039987 * lastPlane) {
                    int pileX = (int) (2432536641669018133L * pile.key & 0x3fffL) - base.baseX * -304916251;
                    int pileZ = (int) (2432536641669018133L * pile.key >> 14 & 0x3fffL) - -487893351 * base.baseY;
                    drawMapDot(component, clip, x, y, 4 * pileX + 2 - centerX / 128, 2 + pileZ * 4 - centerZ / 128, mapMarkers[0], (byte) 1);
                }
            }
            // Actors and hint arrows are drawn after the areas, icons and item dots, so they land
            // on top of them.
            drawNpcDots(renderer, centerX, centerZ, component, clip, x, y);
            drawPlayerDots(centerX, centerZ, component, clip, x, y);
            drawHintArrows(centerX, centerZ, component, range, x, y);
            // Outside camera mode 5 the offset marker and the local player's own mark are drawn.
            // The marker is shifted by (size - 1) * 2 pixels on each axis, size being the local
            // player's: size 2 moves it 2 pixels.
            if (-1958058865 * LayoutConfig.sentCount != 5) {
                if (-1 != offsetX * 1624088993) {
                    drawMapDot(component, clip, x, y, 2 + offsetX * -2093578620 - centerX / 128 + (GameHolder.manager.size((byte) 89) - 1) * 2, 2 + offsetY * -1717844788 - centerZ / 128 + (GameHolder.manager.size((byte) 44) - 1) * 2, BufferedFile.entries[useAltMarker ? 1 : 0], (byte) 1);
                }
                // Unless the local player is hidden, a 3 by 3 square of colour -1 is drawn one
                // pixel up and left of the component centre, so its middle pixel sits on the
                // centre.
                if (!GameHolder.manager.hidden) {
                    renderer.fillRect(x + 471256771 * component.width / 2 - 1, component.height * -1015179909 / 2 + y - 1, 3, 3, -1, (byte) -67);
                }
            }
            // Restores the clip saved at the start of this branch.
            renderer.restoreClip(viewport[0], viewport[1], viewport[2], viewport[3]);
        } else {
            // No map to draw: a masked component is filled through its mask with a solid colour;
            // an unmasked one is left as it is.
            if (clip == null) {
                return;
            }
            renderer.fillClipped(-16777216, clip, x, y);
        }
    }

    /**
     * The scene tile (local x, y) under the point (mouseX, mouseY) of the minimap component drawn at (x, y): the
     * point's offset from the component's centre turned and scaled back the way drawAlignedSprite places a map point
     * (the minimap's angle and zoom), in minimap pixels (4 a tile, 128 world units a pixel) from the map's centre (the
     * local player, or the free camera's focus in camera mode 5); null without a local player.
     */
    static int[] minimapTile(ColorTable component, int x, int y, int mouseX, int mouseY) {
        if (null == GameHolder.manager) {
            return null;
        }
        // This local mode is the camera mode from LayoutConfig.sentCount, not the field mode,
        // which it shadows.
        int mode = LayoutConfig.sentCount * -1958058865;
        int centerX;
        int centerZ;
        int angle;
        if (mode == 5) {
            centerX = client.cameraTargetX * -1827703203;
            centerZ = client.cameraTargetZ * 807745949;
            // Same angle and zoom choice that drawAlignedSprite uses for markers, so a click maps
            // back to the tile a marker would be drawn on.
            angle = (int) client.cameraYaw & 0x3fff;
        } else {
            Handler position = GameHolder.manager.getTransform().position;
            centerX = (int) position.x;
            centerZ = (int) position.z;
            angle = (mode == 3 ? (int) (ItemLookup.sceneRenderer.getYaw(1794278075) * 2607.5945876176133) : (int) client.cameraYaw) + 268286383 * client.minimapRotation & 0x3fff;
        }
        int sin = AngleTable.sinTable[angle];
        int cos = AngleTable.cosTable[angle];
        if (mode != 5) {
            sin = 256 * sin / (client.minimapZoom * 680536021 + 256);
            cos = 256 * cos / (client.minimapZoom * 680536021 + 256);
        }
        // A map offset (dx, dz) is drawn at (cos * dx + sin * dz, -(cos * dz - sin * dx)) >> 14 from the centre; the
        // inverse turns the other way and divides by the scale (cos * cos + sin * sin is the squared scale << 28).
        int screenX = mouseX - (x + 471256771 * component.width / 2);
        int screenZ = y + -1015179909 * component.height / 2 - mouseY;
        // Worked case: angle 0 at a zoom reading 0 gives cos 16384 and sin 0 (1 << 14, as the
        // forward shift implies), so norm is 1 << 28, and a click 10 pixels right of and 5 above
        // the centre yields dx 10 and dz 5. Math.max keeps the division defined when zooming
        // shrinks both factors to 0.
        long norm = Math.max(1L, (long) sin * sin + (long) cos * cos);
        int dx = (int) (((long) cos * screenX - (long) sin * screenZ) * 16384L / norm);
        int dz = (int) (((long) sin * screenX + (long) cos * screenZ) * 16384L / norm);
        // Adding the offset to the centre pixel and shifting right by 2 turns minimap pixels into
        // a tile, flooring negatives too; with the centre at pixel 208, the click above lands on
        // tile ((208 + 10) >> 2, (208 + 5) >> 2) = (54, 53).
        return new int[] {centerX / 128 + dx >> 2, centerZ / 128 + dz >> 2};
    }

    /**
     * Sizes regionFlags to one flag per 8 by 8 region of the scene, all false; a 104 by 104 scene
     * gets 13 by 13. This must run before buildMinimap or a markBlockedTiles pass while a local
     * player exists, since they index regionFlags. initMapFlags and initRegionFlags do the same.
     */
    public static void initMapGrid() {
        regionFlags = new boolean[client.world.getWidth(1565971892) >> 3][client.world.getLength(2137172393) >> 3];
    }

    /** drawAlignedSprite in the form the area icons call it, with the dummy last parameter. */
    static void drawAlignedSprite(ColorTable component, PixelMask clip, int x, int y, int dx, int dz, Sprite sprite, double scale, Tier horizontal, FlagCheckA vertical, short dummy) {
        drawAlignedSprite(component, clip, x, y, dx, dz, sprite, scale, horizontal, vertical);
    }

    /**
     * Places a marker sprite for a map offset (dx, dz) in minimap pixels from the centre. Offsets
     * outside a circle of half the component's larger side plus 10 pixels are culled before
     * turning: on a 150 by 150 component the radius is 85, so (60, 60) with 7200 <= 7225 is drawn
     * and (61, 60) with 7321 is not. The offset is then turned and zoomed, aligned by horizontal
     * and vertical, and drawn at scale / 100 of natural size.
     */
    static void drawAlignedSprite(ColorTable component, PixelMask clip, int x, int y, int dx, int dz, Sprite sprite, double scale, Tier horizontal, FlagCheckA vertical) {
        if (null == sprite) {
            return;
        }
        // Angle choice: mode 3 takes the scene renderer's yaw plus the minimap rotation, mode 5
        // the camera yaw alone, other modes the camera yaw plus the rotation; each is masked to 0
        // to 16383 to index AngleTable.
        int angle;
        if (3 == LayoutConfig.sentCount * -1958058865) {
            angle = (int) (ItemLookup.sceneRenderer.getYaw(1794278075) * 2607.5945876176133) + 268286383 * client.minimapRotation & 0x3fff;
        } else if (-1958058865 * LayoutConfig.sentCount == 5) {
            angle = (int) client.cameraYaw & 0x3fff;
        } else {
            angle = 268286383 * client.minimapRotation + (int) client.cameraYaw & 0x3fff;
        }
        int radius = Math.max(471256771 * component.width / 2, component.height * -1015179909 / 2) + 10;
        if (dz * dz + dx * dx > radius * radius) {
            return;
        }
        int sin = AngleTable.sinTable[angle];
        int cos = AngleTable.cosTable[angle];
        // Outside mode 5 the zoom shrinks both factors by 256 / (zoom + 256): a zoom value reading
        // 256 halves every offset, and one reading 0 leaves it unchanged.
        if (LayoutConfig.sentCount * -1958058865 != 5) {
            sin = 256 * sin / (client.minimapZoom * 680536021 + 256);
            cos = 256 * cos / (256 + client.minimapZoom * 680536021);
        }
        // Screen y grows downward, so rotatedZ is subtracted when y is placed below.
        int rotatedX = cos * dx + sin * dz >> 14;
        int rotatedZ = cos * dz - dx * sin >> 14;
        double factor = scale / 100.0;
        // Horizontal alignment: group 0 puts the sprite's left edge on the point, 1 centres it, 2
        // puts its right edge there; any other value leaves x at the component's left edge.
        switch (horizontal.group * -1233797731) {
            case 0:
                x = rotatedX + (x + component.width * 471256771 / 2);
                break;
            case 1:
                x = x + 471256771 * component.width / 2 + rotatedX - (int) (sprite.getWidth() / 2 * factor);
                break;
            case 2:
                x = component.width * 471256771 / 2 + x + rotatedX - (int) (sprite.getWidth() * factor);
                break;
            default:
                break;
        }
        // Vertical alignment: 0 puts the sprite's bottom on the point, 1 centres it, 2 puts its
        // top there; other values leave y at the component's top.
        switch (-1293369487 * vertical.value) {
            case 0:
                y = component.height * -1015179909 / 2 + y - rotatedZ - (int) (sprite.getHeight() * factor);
                break;
            case 1:
                y = -1015179909 * component.height / 2 + y - rotatedZ - (int) (sprite.getHeight() / 2 * factor);
                break;
            case 2:
                y = y + component.height * -1015179909 / 2 - rotatedZ;
                break;
            default:
                break;
        }
        // Natural-size sprites under a mask go through drawClipped; a scaled one is drawn with
        // drawScaled at the rounded-down scaled size.
        if (null != clip) {
            if (1.0 == factor) {
                sprite.drawClipped(x, y, clip, x, y);
            } else {
                sprite.drawScaled(x, y, (int) (sprite.getWidth() * factor), (int) (sprite.getHeight() * factor));
            }
        } else {
            if (factor == 1.0) {
                sprite.draw(x, y);
            }
            sprite.drawScaled(x, y, (int) (sprite.getWidth() * factor), (int) (sprite.getHeight() * factor));
        }
    }

    /**
     * Same effect as clearSnapshotCache.
     */
    public static void clearSnapshot() {
        minimapSprite = null;
        lastPlane = -392198203;
    }

    /**
     * Same steps as refreshTileSnapshotC.
     */
    static void refreshTileSnapshotA(BaseRenderer renderer) {
        if (GameHolder.manager.plane == lastPlane * 827039987) {
            return;
        }
        if (null == client.world.getScene((byte) -1)) {
            return;
        }
        client.currentTime(2091255659);
        if (buildMinimap(renderer, GameHolder.manager.plane)) {
            lastPlane = GameHolder.manager.plane * 392198203;
        }
    }

    /**
     * Draws the minimap marks of one tile's wall, scenery object and ground decoration into the 4
     * by 4 pixel cell whose top-left is (drawX, drawY). Any of the three with a map scene is drawn
     * as that sprite; otherwise walls become edge lines and diagonal objects a diagonal, while a
     * ground decoration without one draws nothing. drawTileObjectsB repeats this exactly.
     */
    static void drawTileObjects(BaseRenderer renderer, int plane, int tileX, int tileZ, int drawX, int drawY, int color, int interactiveColor) {
        Context2 scene = client.world.getScene((byte) 56);
        Interactable wall = (Interactable) scene.getWall(plane, tileX, tileZ, -1542990547);
        if (null != wall) {
            EffectDefinition definition = (EffectDefinition) client.world.getObjectDefinitions((short) 11976).get(wall.getId((byte) 0), -795830988);
            // Only the low two bits of the rotation count, giving 0 to 3.
            int rotation = wall.getRotation((byte) 14) & 3;
            int shape = wall.getShape(-642750689);
            if (definition.mapSceneId * 675568841 != -1) {
                GameUtil.drawMapScene(renderer, definition, rotation, drawX, drawY, 1917471409);
            } else {
                // Walls whose interactType is positive use interactiveColor instead of color.
                int lineColor = color;
                if (definition.interactType * 1596086597 > 0) {
                    lineColor = interactiveColor;
                }
                // Straight walls (ZERO) and the first side of corners (ONE) draw a 4-pixel edge:
                // rotation 0 the left column, 1 the top row, 2 the right column at x + 3, 3 the
                // bottom row at y + 3.
                if (shape == 1048069175 * SlotKind.ZERO.code || SlotKind.ONE.code * 1048069175 == shape) {
                    if (0 == rotation) {
                        renderer.drawVerticalLine(drawX, drawY, 4, lineColor, 2036407839);
                    } else if (1 == rotation) {
                        renderer.drawHorizontalLine(drawX, drawY, 4, lineColor, -1728233826);
                    } else if (2 == rotation) {
                        renderer.drawVerticalLine(3 + drawX, drawY, 4, lineColor, 2119372271);
                    } else if (3 == rotation) {
                        renderer.drawHorizontalLine(drawX, drawY + 3, 4, lineColor, -1949272287);
                    }
                }
                // Shape TWO marks a single corner pixel: rotation 0 top-left, 1 top-right, 2
                // bottom-right, 3 bottom-left.
                if (SlotKind.TWO.code * 1048069175 == shape) {
                    if (0 == rotation) {
                        renderer.fillRect(drawX, drawY, 1, 1, lineColor, (byte) -94);
                    } else if (1 == rotation) {
                        renderer.fillRect(3 + drawX, drawY, 1, 1, lineColor, (byte) -2);
                    } else if (rotation == 2) {
                        renderer.fillRect(3 + drawX, 3 + drawY, 1, 1, lineColor, (byte) -36);
                    } else if (3 == rotation) {
                        renderer.fillRect(drawX, drawY + 3, 1, 1, lineColor, (byte) -119);
                    }
                }
                // Shape ONE adds the edge one step further round: 0 top, 1 right, 2 bottom, 3
                // left, so together with the edge drawn above it forms an L; rotation 0 gives left
                // plus top.
                if (1048069175 * SlotKind.ONE.code == shape) {
                    if (rotation == 0) {
                        renderer.drawHorizontalLine(drawX, drawY, 4, lineColor, -807421341);
                    } else if (1 == rotation) {
                        renderer.drawVerticalLine(3 + drawX, drawY, 4, lineColor, 2132950794);
                    } else if (rotation == 2) {
                        renderer.drawHorizontalLine(drawX, drawY + 3, 4, lineColor, 475868353);
                    } else if (3 == rotation) {
                        renderer.drawVerticalLine(drawX, drawY, 4, lineColor, 1980652087);
                    }
                }
            }
        }
        Interactable gameObject = (Interactable) scene.getGameObject(plane, tileX, tileZ, client.decorType, -2044325111);
        if (null != gameObject) {
            EffectDefinition definition = (EffectDefinition) client.world.getObjectDefinitions((short) 5963).get(gameObject.getId((byte) 0), -982519045);
            int rotation = gameObject.getRotation((byte) -56) & 3;
            int shape = gameObject.getShape(-642750689);
            if (-1 != definition.mapSceneId * 675568841) {
                GameUtil.drawMapScene(renderer, definition, rotation, drawX, drawY, 2142259223);
            } else if (shape == 1048069175 * SlotKind.SEVEN.code) {
                int lineColor = -1118482;
                if (definition.interactType * 1596086597 > 0) {
                    lineColor = -1179648;
                }
                if (rotation != 0 && rotation != 2) {
                    renderer.drawLine(drawX, drawY, drawX + 3, 3 + drawY, lineColor, (byte) 9);
                } else {
                    renderer.drawLine(drawX, 3 + drawY, 3 + drawX, drawY, lineColor, (byte) -50);
                }
            }
        }
        // Ground decorations show only through a map scene sprite.
        Interactable decoration = (Interactable) scene.getGroundDecoration(plane, tileX, tileZ, 980622493);
        if (null != decoration) {
            EffectDefinition definition = (EffectDefinition) client.world.getObjectDefinitions((short) -9213).get(decoration.getId((byte) 0), -871144101);
            int rotation = decoration.getRotation((byte) 69) & 3;
            if (definition.mapSceneId * 675568841 != -1) {
                GameUtil.drawMapScene(renderer, definition, rotation, drawX, drawY, 2070600104);
            }
        }
    }

    /**
     * Runs a console command. A first group (help, cls, displayfps, renderer, heap, getcamerapos
     * and the camera-shake tests) works for everyone; any exception there prints the localized
     * error and ends the call. Further commands need Mode.current other than GameMode.ground or
     * accountRights reading at least 2, and among them anything not handled locally is sent to the
     * server in game states 3 and 19. Matching ignores case except for renderer, heap, closeoutput
     * and the startsWith prefixes.
     */
    public static void handleConsoleCommand(String command, boolean scripted, boolean silent, int reserved) {
        try {
            try {
                if (command.equalsIgnoreCase("commands") || command.equalsIgnoreCase("help")) {
                    RecordDef.print("commands - This command", (byte) -97);
                    RecordDef.print("cls - Clear console", (byte) -8);
                    RecordDef.print("displayfps - Toggle FPS and other information", (byte) -121);
                    RecordDef.print("renderer - Print graphics renderer information", (byte) -39);
                    RecordDef.print("heap - Print java memory information", (byte) -64);
                    RecordDef.print("getcamerapos - Print location and direction of camera for use in bug reports", (byte) -32);
                    return;
                }
                // Empties the console by zeroing its line count and scroll offset.
                if (command.equalsIgnoreCase("cls")) {
                    RecordDef.lineCount = 0;
                    RecordDef.scrollOffset = 0;
                    return;
                }
                // Each call flips the flag and prints the new state.
                if (command.equalsIgnoreCase("displayfps")) {
                    client.showFps = client.displayFps = !client.displayFps; // showFps: the name the FPS overlays read
                    if (client.displayFps) {
                        RecordDef.print("FPS on", (byte) -42);
                        return;
                    }
                    RecordDef.print("FPS off", (byte) -22);
                    return;
                }
                if (command.equals("renderer")) {
                    // Prints the toolkit id and device details; the extra info line is printed
                    // only when it is not empty.
                    RendererInfo device = client.toolkit.getDeviceInfo();
                    RecordDef.print("Toolkit ID: " + Display.uiState.activeToolkit.getValue(1536506319), (byte) 5);
                    RecordDef.print("Vendor: " + device.vendorId * -1390909085, (byte) -54);
                    RecordDef.print("Name: " + device.name, (byte) -12);
                    RecordDef.print("Version: " + device.version * -1376329141, (byte) -72);
                    RecordDef.print("Device: " + device.device, (byte) -68);
                    RecordDef.print("Driver Version: " + device.driverVersion * -6522163323405361867L, (byte) 6);
                    String extra = client.toolkit.getExtraInfo();
                    if (extra.length() > 0) {
                        RecordDef.print(extra, (byte) -123);
                    }
                    return;
                }
                if (command.equals("heap")) {
                    RecordDef.print("Heap: " + -2030025095 * client.maxMemory + "MB", (byte) -7);
                    return;
                }
                // In camera mode 3 the scene renderer's position and look-at point, in world
                // units, are printed as tiles (>> 9) with a height: the ground height at the
                // point, relative to the scene base, plus the point's own y. Otherwise the camera
                // and look-at positions are printed as plane, region x, region z and tile within
                // the region, where region is world tile >> 6 and the rest is & 0x3f: world tile
                // 3222 gives region 50 and offset 22.
                if (command.equalsIgnoreCase("getcamerapos")) {
                    LocationInfo base = client.world.getBase(962537875);
                    if (-1958058865 * LayoutConfig.sentCount == 3) {
                        Handler position = ItemLookup.sceneRenderer.getPosition(1718089948);
                        Handler lookAt = ItemLookup.sceneRenderer.getLookAt(-3355444);
                        RecordDef.print("Pos: " + new LocationInfo(GameHolder.manager.plane, (int) position.x >> 9, (int) position.z >> 9).toString()
                                + " Height: " + (SceneLoader.getTileHeight((int) position.x - (base.baseX * -304916251 << 9),
                                (int) position.z - (base.baseY * -487893351 << 9), GameHolder.manager.plane, -941194650) + (int) position.y),
                                (byte) -72);
                        RecordDef.print("Look: " + new LocationInfo(GameHolder.manager.plane, (int) lookAt.x >> 9, (int) lookAt.z >> 9).toString()
                                + " Height: " + (SceneLoader.getTileHeight((int) lookAt.x - (base.baseX * -304916251 << 9),
                                (int) lookAt.z - (-487893351 * base.baseY << 9), GameHolder.manager.plane, 1696338174) + (int) lookAt.y),
                                (byte) -56);
                        return;
                    }
                    RecordDef.print("Pos: " + GameHolder.manager.plane + "," + ((874104703 * CameraX.keyNumber >> 9) + -304916251 * base.baseX >> 6) + ","
                            + (-487893351 * base.baseY + (-1414455579 * PlayerSync.playerTotal >> 9) >> 6) + ","
                            + ((874104703 * CameraX.keyNumber >> 9) + -304916251 * base.baseX & 0x3f) + ","
                            + ((PlayerSync.playerTotal * -1414455579 >> 9) + -487893351 * base.baseY & 0x3f) + " Height: " + (SceneLoader.getTileHeight(CameraX.keyNumber
                            * 874104703, -1414455579 * PlayerSync.playerTotal, GameHolder.manager.plane, 575217839) - 539360511 * CameraY.counter),
                            (byte) -69);
                    RecordDef.print("Look: " + GameHolder.manager.plane + "," + (base.baseX * -304916251 + LayoutConfig.lookX * 700305395 >> 6) + ","
                            + (-487893351 * base.baseY + 378830303 * LayoutConfig.lookZ >> 6) + ","
                            + (LayoutConfig.lookX * 700305395 + -304916251 * base.baseX & 0x3f) + ","
                            + (378830303 * LayoutConfig.lookZ + -487893351 * base.baseY & 0x3f) + " Height: " + (SceneLoader.getTileHeight(700305395 * LayoutConfig.lookX,
                            LayoutConfig.lookZ * 378830303, GameHolder.manager.plane, 2106199395) - LayoutConfig.targetHeight * 1860155855), (byte) -122);
                    return;
                }
                // cam_shake_test adds a sinusoidal transform as a child of the scene renderer;
                // cam_shake_reset removes it by clearing all of the renderer's children.
                if (command.equalsIgnoreCase("cam_shake_test")) {
                    SinusoidalTransform shake = new SinusoidalTransform(0, Axis.TYPE_D, AngleTable.lookup(125), 2.0F);
                    ItemLookup.sceneRenderer.addChild(shake, (byte) -40);
                    return;
                }
                if (command.equalsIgnoreCase("cam_shake_reset")) {
                    ItemLookup.sceneRenderer.clearAllChildren((byte) -47);
                    return;
                }
            } catch (Exception e) {
                RecordDef.print(FontHolder.commandError.get(client.language, 969743400), (byte) 2);
                return;
            }
            // Privileged section, entered only outside GameMode.ground or with accountRights
            // reading 2 or more. Unprivileged users go straight to the unknown-command check, so
            // in game states 3 and 19 their unmatched commands are dropped without a message.
            if (Mode.current != GameMode.ground || -31537879 * client.accountRights >= 2) {
                try {
                    // wm1, wm2 and wm3 request window mode 1, 2 or 3 through
                    // PlayerSync.resetConnection and report Success only if
                    // AbstractCache.getDetailLevel then returns that same number.
                    if (command.equalsIgnoreCase("wm1")) {
                        PlayerSync.resetConnection(1, -1, -1, false, (byte) -100);
                        if (AbstractCache.getDetailLevel(766093642) == 1) {
                            RecordDef.print("Success", (byte) -25);
                            return;
                        }
                        RecordDef.print("Failure", (byte) -112);
                        return;
                    }
                    if (command.equalsIgnoreCase("wm2")) {
                        PlayerSync.resetConnection(2, -1, -1, false, (byte) -37);
                        if (AbstractCache.getDetailLevel(1627323259) == 2) {
                            RecordDef.print("Success", (byte) -17);
                            return;
                        }
                        RecordDef.print("Failure", (byte) -110);
                        return;
                    }
                    // wm3 also needs client.fullscreen and asks for 1024 by 768; without
                    // fullscreen it matches nothing here and falls through to forwarding or the
                    // unknown-command message.
                    if (client.fullscreen && command.equalsIgnoreCase("wm3")) {
                        PlayerSync.resetConnection(3, 1024, 768, false, (byte) -19);
                        if (AbstractCache.getDetailLevel(2092685663) == 3) {
                            RecordDef.print("Success", (byte) -120);
                            return;
                        }
                        RecordDef.print("Failure", (byte) -12);
                        return;
                    }
                    // setlobby <port> <name>, accepted only in game state 16. The port is the text
                    // before the first space after the 9-character prefix; a missing space, an
                    // unparsable number or a port of -1 reports Failure. The host is the trimmed
                    // rest plus a fixed domain suffix: "setlobby 5000 w2" gives port 5000 and host
                    // w2 plus that suffix.
                    if (command.startsWith("setlobby ")) {
                        if (-1805158297 * client.gameState != 16) {
                            RecordDef.print("Failure", (byte) -105);
                            return;
                        }
                        int port = -1;
                        String arguments = command.substring(9);
                        int space = arguments.indexOf(32);
                        if (space == -1) {
                            RecordDef.print("Failure", (byte) -36);
                            return;
                        }
                        try {
                            port = Integer.parseInt(arguments.substring(0, space));
                        } catch (NumberFormatException e) {
                            // port stays -1 and is reported below
                        }
                        if (port == -1) {
                            RecordDef.print("Failure", (byte) -93);
                            return;
                        }
                        SlotAccessor.configureHost(arguments.substring(space + 1).trim() + ".server.example", port, -2089577481);
                        RecordDef.print("Success", (byte) -11);
                        return;
                    }
                    // setmediastream <port> <name>: parsed like setlobby after its 15-character
                    // prefix and given to MediaServer.setAddress; the media stream then connects
                    // to the host and port held by GameProperties.config, and the media client is
                    // reset.
                    if (command.startsWith("setmediastream ")) {
                        if (-1805158297 * client.gameState != 16) {
                            RecordDef.print("Failure", (byte) -126);
                            return;
                        }
                        int port = -1;
                        String arguments = command.substring(15);
                        int space = arguments.indexOf(32);
                        if (-1 == space) {
                            RecordDef.print("Failure", (byte) -62);
                            return;
                        }
                        try {
                            port = Integer.parseInt(arguments.substring(0, space));
                        } catch (NumberFormatException e) {
                            // port stays -1 and is reported below
                        }
                        if (-1 == port) {
                            RecordDef.print("Failure", (byte) -72);
                            return;
                        }
                        MediaServer.setAddress(arguments.substring(space + 1).trim() + ".server.example", port, -1236211605);
                        SpawnQueue.mediaStream.connect(GameProperties.config.host, GameProperties.config.getPort(885421042), -2122110015);
                        ModeSelector.mediaClient.reset(1632723983);
                        RecordDef.print("Success", (byte) -88);
                        return;
                    }
                    // tk0, tk1, tk3 and tk5 switch to toolkit 0, 1, 3 or 5. Only if the active
                    // toolkit then reads as that id is it stored as the selected toolkit, the
                    // settings saved and toolkitPending cleared; otherwise Failure is printed and
                    // the stored selection is left alone.
                    if (command.equalsIgnoreCase("tk0")) {
                        CounterStateTriple.switchToolkit(0, false, 1879063021);
                        if (Display.uiState.activeToolkit.getValue(-175810715) == 0) {
                            RecordDef.print("Success", (byte) -28);
                            Display.uiState.set(Display.uiState.selectedToolkit, 0, -1894122183);
                            Widget.saveSettings(-1810661622);
                            client.toolkitPending = false;
                            return;
                        }
                        RecordDef.print("Failure", (byte) -85);
                        return;
                    }
                    if (command.equalsIgnoreCase("tk1")) {
                        CounterStateTriple.switchToolkit(1, false, 2104840849);
                        if (Display.uiState.activeToolkit.getValue(-1126355969) == 1) {
                            RecordDef.print("Success", (byte) -120);
                            Display.uiState.set(Display.uiState.selectedToolkit, 1, -2131658793);
                            Widget.saveSettings(794272834);
                            client.toolkitPending = false;
                            return;
                        }
                        RecordDef.print("Failure", (byte) -37);
                        return;
                    }
                    if (command.equalsIgnoreCase("tk3")) {
                        CounterStateTriple.switchToolkit(3, false, 1132062966);
                        if (Display.uiState.activeToolkit.getValue(-257040287) == 3) {
                            RecordDef.print("Success", (byte) -98);
                            Display.uiState.set(Display.uiState.selectedToolkit, 3, -2120659832);
                            Widget.saveSettings(-1467172333);
                            client.toolkitPending = false;
                            return;
                        }
                        RecordDef.print("Failure", (byte) -2);
                        return;
                    }
                    if (command.equalsIgnoreCase("tk5")) {
                        CounterStateTriple.switchToolkit(5, false, 1212867494);
                        if (Display.uiState.activeToolkit.getValue(-637108925) == 5) {
                            RecordDef.print("Success", (byte) -34);
                            Display.uiState.set(Display.uiState.selectedToolkit, 5, -1682262014);
                            Widget.saveSettings(-1895013975);
                            client.toolkitPending = false;
                            return;
                        }
                        RecordDef.print("Failure", (byte) -54);
                        return;
                    }
                    // In game state 3 this calls LoadingTask.checkClientState; in state 5 it sets
                    // LobbyState.dropRequested; in any other state it does nothing.
                    if (command.equalsIgnoreCase("clientdrop")) {
                        if (-1805158297 * client.gameState == 3) {
                            LoadingTask.checkClientState(-1698935421);
                            return;
                        }
                        if (-1805158297 * client.gameState == 5) {
                            LobbyState.dropRequested = true;
                        }
                        return;
                    }
                    // Flushes the socket of every connection that has one, then the js5 session's
                    // stream.
                    if (command.equalsIgnoreCase("breakcon")) {
                        ClientHandle[] connections = client.connections;
                        for (int i = 0; i < connections.length; i++) {
                            ClientHandle connection = connections[i];
                            if (connection.getSocket(318401113) != null) {
                                connection.getSocket(1517299529).flush(661131635);
                            }
                        }
                        client.js5Session.flushStream(35211306);
                        return;
                    }
                    // Tested before getclientvarp, which is a prefix of this command and would
                    // otherwise catch it. The id follows the 17-character "getclientvarpbit "
                    // prefix; a missing or non-numeric id throws, and the handler below prints the
                    // error message.
                    if (command.startsWith("getclientvarpbit")) {
                        int id = Integer.parseInt(command.substring(17));
                        RecordDef.print("varpbit=" + PacketSink.shared.getVarbitValue(PacketSink.shared.getVarbit(id, 701067856), -2066209216), (byte) -50);
                        return;
                    }
                    // Prints the value of the varp whose id follows "getclientvarp ", read through
                    // PacketSink.shared with Constants2.DEFAULT.
                    if (command.startsWith("getclientvarp")) {
                        int id = Integer.parseInt(command.substring(14));
                        RecordDef.print("varp=" + PacketSink.shared.getVarpValue(PacketSink.shared.getVarp(Constants2.DEFAULT, id, (byte) 121), 551050960), (byte) -99);
                        return;
                    }
                    // Needs two or three space-separated parts after the prefix, or it returns
                    // without a message. A logged-in session is logged out first;
                    // ScreenFader.login then gets the first two parts and the third, or the empty
                    // string when absent.
                    if (command.startsWith("directlogin")) {
                        String[] parts = StringUtils.split(command.substring(12), ' ');
                        if (2 != parts.length && parts.length != 3) {
                            return;
                        }
                        if (OpSequence.isLoggedIn(2120997802)) {
                            ZoneTable.logout((byte) 81);
                        }
                        ScreenFader.login(parts[0], parts[1], parts.length > 2 ? parts[2] : "", true, 88800637);
                        return;
                    }
                    // snlogin <number> [text]: the number must parse or the error message is
                    // printed; the text defaults to the empty string.
                    if (command.startsWith("snlogin ")) {
                        String[] parts = StringUtils.split(command.substring(8), ' ');
                        RangeTable.setLoginState(Integer.parseInt(parts[0]), parts.length > 1 ? parts[1] : "", true, -723889920);
                        return;
                    }
                    // Redirects log output to the named file. If that file exists, the name gets
                    // "." plus the current time plus ".log" appended; if that exists as well
                    // nothing changes. Any open log stream is closed before the new one is opened,
                    // so a failed open leaves no stream at all.
                    if (command.startsWith("setoutput ")) {
                        File file = new File(command.substring(10));
                        if (file.exists()) {
                            file = new File(command.substring(10) + "." + client.currentTime(156920573) + ".log");
                            if (file.exists()) {
                                RecordDef.print("file already exists!", (byte) -43);
                                return;
                            }
                        }
                        if (null != LogWriterBuffer.logStream) {
                            LogWriterBuffer.logStream.close();
                            LogWriterBuffer.logStream = null;
                        }
                        try {
                            LogWriterBuffer.logStream = new FileOutputStream(file);
                            return;
                        } catch (FileNotFoundException e) {
                            RecordDef.print("Could not create " + file.getName(), (byte) -94);
                            return;
                        } catch (SecurityException e) {
                            RecordDef.print("Cannot write to " + file.getName(), (byte) -77);
                            return;
                        }
                    }
                    // Matched exactly; closes and forgets the log stream and does nothing harmful
                    // when none is open.
                    if (command.equals("closeoutput")) {
                        if (null != LogWriterBuffer.logStream) {
                            LogWriterBuffer.logStream.close();
                        }
                        LogWriterBuffer.logStream = null;
                        return;
                    }
                    // Reads the file, decodes it with PlayerSpawnState.decodeString, drops every
                    // carriage return and runs each newline-separated line as a command through
                    // ArchiveLoader.runCommands.
                    if (command.startsWith("runscript ")) {
                        File file = new File(command.substring(10));
                        if (!file.exists()) {
                            RecordDef.print("No such file", (byte) -72);
                            return;
                        }
                        byte[] data = CanvasScaler.readFileBytes(file, -474343795);
                        if (null == data) {
                            RecordDef.print("Failed to read file", (byte) -112);
                            return;
                        }
                        String text = PlayerSpawnState.decodeString(data, (byte) 94);
                        String withoutReturns = StringUtils.replace(text, '\r', "", (byte) -2);
                        String[] lines = StringUtils.split(withoutReturns, '\n');
                        ArchiveLoader.runCommands(lines, (byte) -1);
                    }
                    // Commands still unmatched are forwarded in game states 3 and 19 as a
                    // consoleCommand packet: a byte holding the command length plus 3, the
                    // scripted and silent flags as 0 or 1 bytes, then the command text.
                    if (3 == -1805158297 * client.gameState || 19 == client.gameState * -1805158297) {
                        ClientHandle connection = PacketPool.getConnection(106434362);
                        PacketBuilder packet = PacketBuilder.createCache(PacketType.consoleCommand, connection.cipher, 1874712108);
                        packet.buffer.writeByte(command.length() + 3, -1638842709);
                        packet.buffer.writeByte(scripted ? 1 : 0, -1714156617);
                        packet.buffer.writeByte(silent ? 1 : 0, -1994387939);
                        packet.buffer.writeString(command, -1078406326);
                        connection.send(packet, -1797718470);
                    }
                } catch (Exception e) {
                    // Failures in the privileged commands, such as a bad number or an IO error
                    // while closing a log, print the localized error instead of propagating.
                    RecordDef.print(FontHolder.commandError.get(client.language, 1796723500), (byte) -66);
                    return;
                }
            }
            // Reached only when nothing returned earlier; outside game states 3 and 19 the
            // unknown-command message is printed followed by the command text.
            if (3 != client.gameState * -1805158297 && 19 != -1805158297 * client.gameState) {
                RecordDef.print(FontHolder.unknownCommand.get(client.language, -358157724) + command, (byte) -104);
            }
            return;
        } catch (RuntimeException e) {
            // Runtime failures outside the inner handlers are wrapped with a location tag and
            // rethrown.
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("aq.q(").append(')').toString());
        }
    }

    /** queueSpawnEntry as the scene passes call it; the last argument is unused. */
    static boolean queueIcon(Interactable location, ModeWidget definitions, int tileX, int tileZ, short dummy) {
        return queueSpawnEntry(location, definitions, tileX, tileZ);
    }

    /**
     * Queues one map icon for the object at local tile (tileX, tileZ) and returns whether it did,
     * which lets the markBlockedTiles chains stop at the first object with an icon. Members-only
     * objects are skipped on non-member worlds. The base icon is replaced by each variant in turn
     * whose icon is at least 0, so the last such variant wins: base -1 with variants {-1, 12, 40}
     * whose icons are 5 and -1 gives 5. The base id is stored; drawMinimapTile resolves the
     * current variant when drawing. queueSpawnEntryB and queueSpawnEntryC do the same.
     */
    static boolean queueSpawnEntry(Interactable location, ModeWidget definitions, int tileX, int tileZ) {
        if (null == location) {
            return false;
        }
        EffectDefinition definition = (EffectDefinition) definitions.get(location.getId((byte) 0), 305307936);
        if (definition.membersOnly && !client.membersWorld) {
            return false;
        }
        int iconId = definition.mapIconId * -830789127;
        if (definition.multiVariantIds != null) {
            for (int i = 0; i < definition.multiVariantIds.length; i++) {
                if (-1 != definition.multiVariantIds[i]) {
                    EffectDefinition transformed = (EffectDefinition) definitions.get(definition.multiVariantIds[i], -212109625);
                    if (-830789127 * transformed.mapIconId >= 0) {
                        iconId = transformed.mapIconId * -830789127;
                    }
                }
            }
        }
        if (iconId < 0) {
            return false;
        }
        spawnIds[-34641561 * spawnCount] = -781329823 * definition.id;
        spawnX[-34641561 * spawnCount] = tileX;
        spawnY[spawnCount * -34641561] = tileZ;
        spawnCount += 798007895;
        return true;
    }

    /**
     * Restores mode, offsetX and offsetY to their initial values; resetModeOffsets does the same.
     */
    static void resetModeOffsetsB() {
        mode = 0;
        offsetX = -717390433;
        offsetY = -150893051;
    }

    /**
     * Rebuilds the icon list for a plane: spawnCount is zeroed, then every tile is visited on each
     * level from startLevel up to plane + 1, capped at 3. On a level at or above the plane that
     * collision says is not visible, the chain stops at once; otherwise ground decoration, scenery
     * object, wall and wall decoration are tried in that order, so each tile gets at most one icon
     * per level.
     */
    static void markBlockedTilesC(int plane) {
        spawnCount = 0;
        int width = client.world.getWidth(645732322);
        int length = client.world.getLength(2117814726);
        CollisionMap collision = client.world.getCollision(-584276111);
        Context2 scene = client.world.getScene((byte) -4);
        ModeWidget definitions = client.world.getObjectDefinitions((short) 15521);
        int startLevel = plane;
        if (null != GameHolder.manager) {
            // startLevel drops to 0 when the local player's 8 by 8 region is flagged in
            // regionFlags: a player at local tile (53, 20) is in region (6, 2). An out-of-range
            // region keeps startLevel at the plane.
            int regionX = GameHolder.manager.pathX[0] >> 3;
            int regionZ = GameHolder.manager.pathY[0] >> 3;
            if (regionX >= 0 && regionX < regionFlags.length && regionZ >= 0 && regionZ < regionFlags[regionX].length && regionFlags[regionX][regionZ]) {
                startLevel = 0;
            }
        }
        for (int tileX = 0; tileX < width; tileX++) {
            for (int tileZ = 0; tileZ < length; tileZ++) {
                for (int level = startLevel; level <= plane + 1 && level <= 3; level++) {
                    // Evaluated for its side effect: queues the first object on the tile that has a map icon.
                    if (level >= plane && !collision.isVisible(plane, level, tileX, tileZ, -1003695728)
                            || queueIcon((Interactable) scene.getGroundDecoration(level, tileX, tileZ, 289792140), definitions, tileX, tileZ, (short) 11617)
                            || queueIcon((Interactable) scene.getGameObject(level, tileX, tileZ, client.decorType, -1761659117), definitions, tileX, tileZ, (short) 16176)
                            || queueIcon((Interactable) scene.getWall(level, tileX, tileZ, -366903224), definitions, tileX, tileZ, (short) 21121)
                            || queueIcon((Interactable) scene.getWallDecoration(level, tileX, tileZ, 25268954), definitions, tileX, tileZ, (short) -1291)) {
                    }
                }
            }
        }
    }

    /**
     * Same drawing as drawTileObjects.
     */
    static void drawTileObjectsB(BaseRenderer renderer, int plane, int tileX, int tileZ, int drawX, int drawY, int color, int interactiveColor) {
        Context2 scene = client.world.getScene((byte) 73);
        Interactable wall = (Interactable) scene.getWall(plane, tileX, tileZ, 1420325564);
        if (null != wall) {
            EffectDefinition definition = (EffectDefinition) client.world.getObjectDefinitions((short) -25159).get(wall.getId((byte) 0), -762835060);
            int rotation = wall.getRotation((byte) 4) & 3;
            int shape = wall.getShape(-642750689);
            if (definition.mapSceneId * 675568841 != -1) {
                GameUtil.drawMapScene(renderer, definition, rotation, drawX, drawY, 1855265244);
            } else {
                int lineColor = color;
                if (definition.interactType * 1596086597 > 0) {
                    lineColor = interactiveColor;
                }
                if (shape == 1048069175 * SlotKind.ZERO.code || SlotKind.ONE.code * 1048069175 == shape) {
                    if (0 == rotation) {
                        renderer.drawVerticalLine(drawX, drawY, 4, lineColor, 2023346200);
                    } else if (1 == rotation) {
                        renderer.drawHorizontalLine(drawX, drawY, 4, lineColor, -1315763616);
                    } else if (2 == rotation) {
                        renderer.drawVerticalLine(3 + drawX, drawY, 4, lineColor, 2127835313);
                    } else if (3 == rotation) {
                        renderer.drawHorizontalLine(drawX, drawY + 3, 4, lineColor, -1028314621);
                    }
                }
                if (SlotKind.TWO.code * 1048069175 == shape) {
                    if (0 == rotation) {
                        renderer.fillRect(drawX, drawY, 1, 1, lineColor, (byte) -14);
                    } else if (1 == rotation) {
                        renderer.fillRect(3 + drawX, drawY, 1, 1, lineColor, (byte) -125);
                    } else if (rotation == 2) {
                        renderer.fillRect(3 + drawX, 3 + drawY, 1, 1, lineColor, (byte) -109);
                    } else if (3 == rotation) {
                        renderer.fillRect(drawX, drawY + 3, 1, 1, lineColor, (byte) -93);
                    }
                }
                if (1048069175 * SlotKind.ONE.code == shape) {
                    if (rotation == 0) {
                        renderer.drawHorizontalLine(drawX, drawY, 4, lineColor, 123508873);
                    } else if (1 == rotation) {
                        renderer.drawVerticalLine(3 + drawX, drawY, 4, lineColor, 2014110113);
                    } else if (rotation == 2) {
                        renderer.drawHorizontalLine(drawX, drawY + 3, 4, lineColor, -409624516);
                    } else if (3 == rotation) {
                        renderer.drawVerticalLine(drawX, drawY, 4, lineColor, 1970295609);
                    }
                }
            }
        }
        Interactable gameObject = (Interactable) scene.getGameObject(plane, tileX, tileZ, client.decorType, -1596758897);
        if (null != gameObject) {
            EffectDefinition definition = (EffectDefinition) client.world.getObjectDefinitions((short) -2593).get(gameObject.getId((byte) 0), -1842008489);
            int rotation = gameObject.getRotation((byte) -5) & 3;
            int shape = gameObject.getShape(-642750689);
            if (-1 != definition.mapSceneId * 675568841) {
                GameUtil.drawMapScene(renderer, definition, rotation, drawX, drawY, 2023654658);
            } else if (shape == 1048069175 * SlotKind.SEVEN.code) {
                int lineColor = -1118482;
                if (definition.interactType * 1596086597 > 0) {
                    lineColor = -1179648;
                }
                if (rotation != 0 && rotation != 2) {
                    renderer.drawLine(drawX, drawY, drawX + 3, 3 + drawY, lineColor, (byte) -20);
                } else {
                    renderer.drawLine(drawX, 3 + drawY, 3 + drawX, drawY, lineColor, (byte) 51);
                }
            }
        }
        Interactable decoration = (Interactable) scene.getGroundDecoration(plane, tileX, tileZ, 1315791343);
        if (null != decoration) {
            EffectDefinition definition = (EffectDefinition) client.world.getObjectDefinitions((short) -806).get(decoration.getId((byte) 0), -1415649474);
            int rotation = decoration.getRotation((byte) -16) & 3;
            if (definition.mapSceneId * 675568841 != -1) {
                GameUtil.drawMapScene(renderer, definition, rotation, drawX, drawY, 1873900598);
            }
        }
    }

    /**
     * Script operation: pops a component id, looks up its cached definition and the section at
     * index id >> 16, the id's upper bits, and passes both with the frame to
     * ComponentFactory.clearSelection; id 0x00050003 uses section 5.
     */
    static final void executeCallOp(ScriptFrame stack, int reserved) {
        try {
            int componentId = stack.intStack[(stack.intStackSize -= 1542421643) * -524809437];
            ComponentFactory.clearSelection(BitMask.findCachedDefinition(componentId, -1825202670), ColorTable.sections[componentId >> 16], stack, -583704945);
            return;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("aq.jm(").append(')').toString());
        }
    }

    /**
     * Same as drawLabelText.
     */
    static void drawLabelTextB(ColorTable component, PixelMask clip, int x, int y, int dx, int dz, int offset, String text, WidgetDrawer font, BitmapFont metrics, int color) {
        int angle;
        if (3 == LayoutConfig.sentCount * -1958058865) {
            angle = (int) (ItemLookup.sceneRenderer.getYaw(1794278075) * 2607.5945876176133) + client.minimapRotation * 268286383 & 0x3fff;
        } else if (5 == -1958058865 * LayoutConfig.sentCount) {
            angle = (int) client.cameraYaw & 0x3fff;
        } else {
            angle = (int) client.cameraYaw + 268286383 * client.minimapRotation & 0x3fff;
        }
        int radius = Math.max(component.width * 471256771 / 2, component.height * -1015179909 / 2) + 10;
        if (dx * dx + dz * dz > radius * radius) {
            return;
        }
        int sin = AngleTable.sinTable[angle];
        int cos = AngleTable.cosTable[angle];
        if (5 != LayoutConfig.sentCount * -1958058865) {
            sin = 256 * sin / (680536021 * client.minimapZoom + 256);
            cos = 256 * cos / (256 + client.minimapZoom * 680536021);
        }
        int rotatedX = dx * cos + sin * dz >> 14;
        int rotatedZ = cos * dz - dx * sin >> 14;
        int textWidth = metrics.getWidth(text, 100, null, 1615793281);
        int textHeight = metrics.getHeight(text, 100, 0, null, -16711936);
        int left = rotatedX - textWidth / 2;
        if (left < -(component.width * 471256771) || left > 471256771 * component.width || rotatedZ < -(-1015179909 * component.height) || rotatedZ > component.height * -1015179909) {
            return;
        }
        font.drawText(text, left + x + 471256771 * component.width / 2, y + -1015179909 * component.height / 2 - rotatedZ - offset - textHeight, textWidth, 50, color, 0, 1, 0, 0, null, null, clip, x, y, (byte) 38);
    }

    /**
     * Same as initMapGrid.
     */
    public static void initMapFlags() {
        regionFlags = new boolean[client.world.getWidth(1858763329) >> 3][client.world.getLength(2121485950) >> 3];
    }

    /**
     * Same pass as markBlockedTilesC.
     */
    static void markBlockedTilesB(int plane) {
        spawnCount = 0;
        int width = client.world.getWidth(981261430);
        int length = client.world.getLength(2119601278);
        CollisionMap collision = client.world.getCollision(-1657414809);
        Context2 scene = client.world.getScene((byte) -41);
        ModeWidget definitions = client.world.getObjectDefinitions((short) 31289);
        int startLevel = plane;
        if (null != GameHolder.manager) {
            int regionX = GameHolder.manager.pathX[0] >> 3;
            int regionZ = GameHolder.manager.pathY[0] >> 3;
            if (regionX >= 0 && regionX < regionFlags.length && regionZ >= 0 && regionZ < regionFlags[regionX].length && regionFlags[regionX][regionZ]) {
                startLevel = 0;
            }
        }
        for (int tileX = 0; tileX < width; tileX++) {
            for (int tileZ = 0; tileZ < length; tileZ++) {
                for (int level = startLevel; level <= plane + 1 && level <= 3; level++) {
                    // Evaluated for its side effect: queues the first object on the tile that has a map icon.
                    if (level >= plane && !collision.isVisible(plane, level, tileX, tileZ, -1813500481)
                            || queueIcon((Interactable) scene.getGroundDecoration(level, tileX, tileZ, 250299915), definitions, tileX, tileZ, (short) 4200)
                            || queueIcon((Interactable) scene.getGameObject(level, tileX, tileZ, client.decorType, -1583023547), definitions, tileX, tileZ, (short) -1481)
                            || queueIcon((Interactable) scene.getWall(level, tileX, tileZ, 176806324), definitions, tileX, tileZ, (short) -22896)
                            || queueIcon((Interactable) scene.getWallDecoration(level, tileX, tileZ, 25268954), definitions, tileX, tileZ, (short) 12733)) {
                    }
                }
            }
        }
    }

    /**
     * Returns true when every wall, scenery object and ground decoration on the tile passes
     * ModelSetEntity.isMapSceneReady, and true for an empty tile. The &= form keeps querying the
     * others after one has failed. buildMinimap refuses to build until this holds for every tile
     * it needs.
     */
    static boolean isTileClear(int plane, int tileX, int tileZ) {
        Context2 scene = client.world.getScene((byte) -65);
        boolean ready = true;
        Interactable wall = (Interactable) scene.getWall(plane, tileX, tileZ, 1650845386);
        if (null != wall) {
            ready &= ModelSetEntity.isMapSceneReady(wall, (byte) -22);
        }
        Interactable gameObject = (Interactable) scene.getGameObject(plane, tileX, tileZ, client.decorType, -1257051663);
        if (null != gameObject) {
            ready &= ModelSetEntity.isMapSceneReady(gameObject, (byte) -93);
        }
        Interactable decoration = (Interactable) scene.getGroundDecoration(plane, tileX, tileZ, 302637344);
        if (null != decoration) {
            ready &= ModelSetEntity.isMapSceneReady(decoration, (byte) -26);
        }
        return ready;
    }

    /**
     * Script operation: pops a text entry id and pushes that entry's text from
     * ConfigRegistry.textEntries onto the string stack.
     */
    static final void executeLoadOp(ScriptFrame stack, byte reserved) {
        try {
            int id = stack.intStack[(stack.intStackSize -= 1542421643) * -524809437];
            stack.stringStack[(stack.objSp -= 1703722911) * 201286561 - 1] = ConfigRegistry.textEntries.get(id, -267486831).text;
            return;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("aq.aft(").append(')').toString());
        }
    }

    /**
     * Script operation: pops a value, stores it as the scriptedOption in Display.uiState and saves
     * the settings at once.
     */
    static final void executeFlagOp(ScriptFrame stack, byte reserved) {
        try {
            Display.uiState.set(Display.uiState.scriptedOption, stack.intStack[(stack.intStackSize -= 1542421643) * -524809437], -1898459659);
            Widget.saveSettings(-39980939);
            return;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("aq.aog(").append(')').toString());
        }
    }

    /**
     * Script operation: pushes -1 while client.listState reads 0, otherwise client.ignoreCount
     * read through its multiplier.
     */
    static final void executePushOp(ScriptFrame stack, int reserved) {
        try {
            if (-1951385619 * client.listState == 0) {
                stack.intStack[(stack.intStackSize += 1542421643) * -524809437 - 1] = -1;
            } else {
                stack.intStack[(stack.intStackSize += 1542421643) * -524809437 - 1] = client.ignoreCount * 1050315841;
            }
            return;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("aq.yc(").append(')').toString());
        }
    }

    /**
     * Same as resetModeOffsetsB.
     */
    static void resetModeOffsets() {
        mode = 0;
        offsetX = -717390433;
        offsetY = -150893051;
    }

    /**
     * Same as queueSpawnEntry.
     */
    static boolean queueSpawnEntryB(Interactable location, ModeWidget definitions, int tileX, int tileZ) {
        if (null == location) {
            return false;
        }
        EffectDefinition definition = (EffectDefinition) definitions.get(location.getId((byte) 0), -1979657179);
        if (definition.membersOnly && !client.membersWorld) {
            return false;
        }
        int iconId = definition.mapIconId * -830789127;
        if (definition.multiVariantIds != null) {
            for (int i = 0; i < definition.multiVariantIds.length; i++) {
                if (-1 != definition.multiVariantIds[i]) {
                    EffectDefinition transformed = (EffectDefinition) definitions.get(definition.multiVariantIds[i], -314678526);
                    if (-830789127 * transformed.mapIconId >= 0) {
                        iconId = transformed.mapIconId * -830789127;
                    }
                }
            }
        }
        if (iconId < 0) {
            return false;
        }
        spawnIds[-34641561 * spawnCount] = -781329823 * definition.id;
        spawnX[-34641561 * spawnCount] = tileX;
        spawnY[spawnCount * -34641561] = tileZ;
        spawnCount += 798007895;
        return true;
    }

    /**
     * Draws an object's map scene sprite with its bottom-left tile cell at (x, y). Nothing is
     * drawn when the map scene entry's id reads -1 or no sprite is returned. Rotatable objects use
     * (rotation + rotationOffset) & 3 as orientation, others 0; an odd orientation swaps the
     * footprint's sides.
     */
    static void drawItemSprite(BaseRenderer renderer, EffectDefinition definition, int rotation, int x, int y) {
        SpriteLoader mapScene = (SpriteLoader) DebugLoggerC.textureWidget.get(definition.mapSceneId * 675568841, -1584411872);
        if (-1 == mapScene.id * 830950981) {
            return;
        }
        int orientation;
        if (definition.rotated) {
            orientation = rotation + definition.rotationOffset * -903843133 & 3;
        } else {
            orientation = 0;
        }
        Sprite sprite = mapScene.getSprite(renderer, orientation, definition.mirrored, (byte) 75);
        if (null == sprite) {
            return;
        }
        int sizeX = -682397399 * definition.sizeX;
        int sizeY = definition.sizeY * -1613778849;
        if ((orientation & 1) == 1) {
            sizeX = definition.sizeY * -1613778849;
            sizeY = definition.sizeX * -682397399;
        }
        int width = sprite.getWidth();
        int height = sprite.getHeight();
        // Flagged map scenes are stretched to the footprint at 4 pixels a tile, so a 2 by 3 object
        // becomes 8 by 12; others keep the sprite's own size.
        if (mapScene.flagged) {
            width = sizeX * 4;
            height = 4 * sizeY;
        }
        // The sprite is drawn 4 * (sizeY - 1) pixels higher so a taller footprint grows upward
        // from the base row: sizeY 3 lifts it by 8. A non-zero tint is drawn with its alpha bits
        // forced fully on.
        if (-2093455163 * mapScene.tint != 0) {
            sprite.drawTinted(x, y - 4 * (sizeY - 1), width, height, 0, 0xff000000 | mapScene.tint * -2093455163, 1);
        } else {
            sprite.drawScaled(x, y - (sizeY - 1) * 4, width, height);
        }
    }

    /**
     * Same effect as clearSnapshotCache.
     */
    public static void clearSnapshotB() {
        minimapSprite = null;
        lastPlane = -392198203;
    }

    /**
     * Restores mode, lastPlane, offsetX and offsetY to their initial values; resetMinimapStateB
     * and resetMinimapStateC are identical.
     */
    static void resetMinimapState() {
        mode = 0;
        lastPlane = -392198203;
        offsetX = -717390433;
        offsetY = -150893051;
    }

    static void resetMinimapStateB() {
        mode = 0;
        lastPlane = -392198203;
        offsetX = -717390433;
        offsetY = -150893051;
    }

    static void resetMinimapStateC() {
        mode = 0;
        lastPlane = -392198203;
        offsetX = -717390433;
        offsetY = -150893051;
    }

    /**
     * Same as initMapGrid.
     */
    public static void initRegionFlags() {
        regionFlags = new boolean[client.world.getWidth(391185163) >> 3][client.world.getLength(2124240268) >> 3];
    }

    /**
     * Draws a dot or an area for each NPC slot in npcIndices, up to npcCount, that exists, passes
     * isValid and is on the local player's plane. A definition with variants is resolved against
     * the shared variable state first, and only definitions still present with occluded and
     * pickable set are shown. Positions are divided by 128 before the centre is subtracted, so
     * dots snap to whole pixels: world x 26700 against centre 26624 gives 208 - 208 = 0.
     */
    static void drawNpcDots(BaseRenderer renderer, int centerX, int centerZ, ColorTable component, PixelMask clip, int x, int y) {
        for (int i = 0; i < client.npcCount * 1361151531; i++) {
            CacheEntry3 node = (CacheEntry3) client.npcTable.get(client.npcIndices[i]);
            if (null != node) {
                NpcEntity npc = (NpcEntity) node.value;
                if (npc.isValid((byte) 3) && npc.plane == GameHolder.manager.plane) {
                    LocDefinition definition = npc.definition;
                    if (null != definition && null != definition.multiVariantIds) {
                        definition = definition.findVariant(PacketSink.shared, PacketSink.shared, -1739096280);
                    }
                    if (definition != null && definition.occluded && definition.pickable) {
                        Handler position = npc.getTransform().position;
                        int dotX = (int) position.x / 128 - centerX / 128;
                        int dotZ = (int) position.z / 128 - centerZ / 128;
                        // When ambientLightLevel2 reads other than -1, it is drawn as an area id
                        // through drawArea in place of the NPC dot.
                        if (definition.ambientLightLevel2 * -268036895 != -1) {
                            drawArea(renderer, clip, component, x, y, dotX, dotZ, definition.ambientLightLevel2 * -268036895, 13360172);
                        } else {
                            drawMapDot(component, clip, x, y, dotX, dotZ, mapMarkers[1], (byte) 1);
                        }
                    }
                }
            }
        }
    }

    /**
     * Same as drawNpcDots.
     */
    static void drawNpcDotsB(BaseRenderer renderer, int centerX, int centerZ, ColorTable component, PixelMask clip, int x, int y) {
        for (int i = 0; i < client.npcCount * 1361151531; i++) {
            CacheEntry3 node = (CacheEntry3) client.npcTable.get(client.npcIndices[i]);
            if (null != node) {
                NpcEntity npc = (NpcEntity) node.value;
                if (npc.isValid((byte) 3) && npc.plane == GameHolder.manager.plane) {
                    LocDefinition definition = npc.definition;
                    if (null != definition && null != definition.multiVariantIds) {
                        definition = definition.findVariant(PacketSink.shared, PacketSink.shared, -1112771388);
                    }
                    if (definition != null && definition.occluded && definition.pickable) {
                        Handler position = npc.getTransform().position;
                        int dotX = (int) position.x / 128 - centerX / 128;
                        int dotZ = (int) position.z / 128 - centerZ / 128;
                        if (definition.ambientLightLevel2 * -268036895 != -1) {
                            drawArea(renderer, clip, component, x, y, dotX, dotZ, definition.ambientLightLevel2 * -268036895, 13360172);
                        } else {
                            drawMapDot(component, clip, x, y, dotX, dotZ, mapMarkers[1], (byte) 1);
                        }
                    }
                }
            }
        }
    }

    /**
     * Same as drawNpcDots.
     */
    static void drawNpcDotsC(BaseRenderer renderer, int centerX, int centerZ, ColorTable component, PixelMask clip, int x, int y) {
        for (int i = 0; i < client.npcCount * 1361151531; i++) {
            CacheEntry3 node = (CacheEntry3) client.npcTable.get(client.npcIndices[i]);
            if (null != node) {
                NpcEntity npc = (NpcEntity) node.value;
                if (npc.isValid((byte) 3) && npc.plane == GameHolder.manager.plane) {
                    LocDefinition definition = npc.definition;
                    if (null != definition && null != definition.multiVariantIds) {
                        definition = definition.findVariant(PacketSink.shared, PacketSink.shared, -505863827);
                    }
                    if (definition != null && definition.occluded && definition.pickable) {
                        Handler position = npc.getTransform().position;
                        int dotX = (int) position.x / 128 - centerX / 128;
                        int dotZ = (int) position.z / 128 - centerZ / 128;
                        if (definition.ambientLightLevel2 * -268036895 != -1) {
                            drawArea(renderer, clip, component, x, y, dotX, dotZ, definition.ambientLightLevel2 * -268036895, 13360172);
                        } else {
                            drawMapDot(component, clip, x, y, dotX, dotZ, mapMarkers[1], (byte) 1);
                        }
                    }
                }
            }
        }
    }

    /**
     * Same as drawAlignedSprite.
     */
    static void drawAlignedSpriteB(ColorTable component, PixelMask clip, int x, int y, int dx, int dz, Sprite sprite, double scale, Tier horizontal, FlagCheckA vertical) {
        if (null == sprite) {
            return;
        }
        int angle;
        if (3 == LayoutConfig.sentCount * -1958058865) {
            angle = (int) (ItemLookup.sceneRenderer.getYaw(1794278075) * 2607.5945876176133) + 268286383 * client.minimapRotation & 0x3fff;
        } else if (-1958058865 * LayoutConfig.sentCount == 5) {
            angle = (int) client.cameraYaw & 0x3fff;
        } else {
            angle = 268286383 * client.minimapRotation + (int) client.cameraYaw & 0x3fff;
        }
        int radius = Math.max(471256771 * component.width / 2, component.height * -1015179909 / 2) + 10;
        if (dz * dz + dx * dx > radius * radius) {
            return;
        }
        int sin = AngleTable.sinTable[angle];
        int cos = AngleTable.cosTable[angle];
        if (LayoutConfig.sentCount * -1958058865 != 5) {
            sin = 256 * sin / (client.minimapZoom * 680536021 + 256);
            cos = 256 * cos / (256 + client.minimapZoom * 680536021);
        }
        int rotatedX = cos * dx + sin * dz >> 14;
        int rotatedZ = cos * dz - dx * sin >> 14;
        double factor = scale / 100.0;
        switch (horizontal.group * -1233797731) {
            case 0:
                x = rotatedX + (x + component.width * 471256771 / 2);
                break;
            case 1:
                x = x + 471256771 * component.width / 2 + rotatedX - (int) (sprite.getWidth() / 2 * factor);
                break;
            case 2:
                x = component.width * 471256771 / 2 + x + rotatedX - (int) (sprite.getWidth() * factor);
                break;
            default:
                break;
        }
        switch (-1293369487 * vertical.value) {
            case 0:
                y = component.height * -1015179909 / 2 + y - rotatedZ - (int) (sprite.getHeight() * factor);
                break;
            case 1:
                y = -1015179909 * component.height / 2 + y - rotatedZ - (int) (sprite.getHeight() / 2 * factor);
                break;
            case 2:
                y = y + component.height * -1015179909 / 2 - rotatedZ;
                break;
            default:
                break;
        }
        if (clip != null) {
            if (1.0 == factor) {
                sprite.drawClipped(x, y, clip, x, y);
            } else {
                sprite.drawScaled(x, y, (int) (sprite.getWidth() * factor), (int) (sprite.getHeight() * factor));
            }
        } else {
            if (factor == 1.0) {
                sprite.draw(x, y);
            }
            sprite.drawScaled(x, y, (int) (sprite.getWidth() * factor), (int) (sprite.getHeight() * factor));
        }
    }

    /**
     * Same steps as refreshTileSnapshotC.
     */
    static void refreshTileSnapshotB(BaseRenderer renderer) {
        if (GameHolder.manager.plane == lastPlane * 827039987) {
            return;
        }
        if (client.world.getScene((byte) 15) == null) {
            return;
        }
        client.currentTime(1590497345);
        if (buildMinimap(renderer, GameHolder.manager.plane)) {
            lastPlane = GameHolder.manager.plane * 392198203;
        }
    }

    /**
     * Same steps as refreshTileSnapshotC.
     */
    static void refreshTileSnapshotD(BaseRenderer renderer) {
        if (GameHolder.manager.plane == lastPlane * 827039987) {
            return;
        }
        if (client.world.getScene((byte) 42) == null) {
            return;
        }
        client.currentTime(1671568665);
        if (buildMinimap(renderer, GameHolder.manager.plane)) {
            lastPlane = GameHolder.manager.plane * 392198203;
        }
    }

    /**
     * Renders the current scene into minimapSprite at 4 pixels per tile. Returns false,
     * and leaves the sprite untouched, while the renderer is not ready or any needed tile has not
     * loaded. On success it also resets the spawn and marker lists for this plane.
     */
    static boolean buildMinimap(BaseRenderer renderer, int plane) {
        renderer.flush();
        client.currentTime(-1544851613);
        if (!renderer.isReady((byte) -5)) {
            return false;
        }
        int width = client.world.getWidth(963254361);
        int length = client.world.getLength(2142765017);
        CollisionMap collision = client.world.getCollision(-830774747);
        Context2 scene = client.world.getScene((byte) 77);
        // startLevel follows the same regionFlags rule as the markBlockedTiles passes.
        int startLevel = plane;
        if (null != GameHolder.manager) {
            int regionX = GameHolder.manager.pathX[0] >> 3;
            int regionZ = GameHolder.manager.pathY[0] >> 3;
            if (regionX >= 0 && regionX < regionFlags.length && regionZ >= 0 && regionZ < regionFlags[regionX].length && regionFlags[regionX][regionZ]) {
                startLevel = 0;
            }
        }
        // Without the temp buffer the scene is drawn in square chunks of half the width, copied
        // out of the frame one at a time: a 104 by 104 scene gives four 52-tile chunks of 208
        // pixels. The temp buffer path resets this to one chunk of the full width.
        int chunkSize = width / 2;
        int originX = 0;
        int originZ = 0;
        boolean loaded = true;
        // Readiness pass: every tile on levels startLevel to 3 that is below the plane or visible
        // from it must pass isTileClear. Tiles flagged by isBridge are checked one level lower,
        // and a resulting level -1 is skipped. A single unready tile makes the build return false
        // before any sprite is created.
        for (int tileX = originX; tileX < width + originX; tileX++) {
            for (int tileZ = originZ; tileZ < originZ + length; tileZ++) {
                for (int level = startLevel; level <= 3; level++) {
                    if (level < plane || collision.isVisible(plane, level, tileX, tileZ, -964823967)) {
                        int renderLevel = level;
                        if (collision.isBridge(tileX, tileZ, (short) -21124)) {
                            renderLevel--;
                        }
                        if (renderLevel >= 0) {
                            loaded &= isTileClear(renderLevel, tileX, tileZ);
                        }
                    }
                }
            }
        }
        if (!loaded) {
            return false;
        }
        // Square sprite side: scene width at 4 pixels a tile plus the 48-pixel margin on each
        // side; 104 tiles give 48 + 416 + 48 = 512.
        int size = BORDER_PAD + width * 4 + BORDER_PAD;
        int[] pixels = new int[size * size];
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = 0;
        }
        BaseLayer target = null;
        int drawX = 0;
        int drawY = 0;
        // Render-target path: the sprite's texture becomes the colour attachment with a matching
        // depth buffer, and drawing starts at the 48-pixel margin so the scene lands inside it.
        if (useTempBuffer) {
            minimapSprite = renderer.createSprite(size, size, false, true);
            target = renderer.createRenderTarget();
            target.attachColor(0, minimapSprite.getTexture());
            target.attachDepth(renderer.createDepthBuffer(size, size));
            renderer.bindRenderTarget(target, 1492536666);
            chunkSize = width;
            drawX = BORDER_PAD;
            drawY = BORDER_PAD;
            renderer.setRenderState(1, 0);
        } else {
            // Frame-copy path: an opaque sprite built from the zeroed pixels receives each chunk
            // later through copyFromFrame.
            minimapSprite = renderer.createOpaqueSprite(pixels, 0, size, size, size, -1337414110);
        }
        // The world loader's drawSky runs once per build, before any chunk is drawn.
        client.world.getLoader(-2108663319).drawSky(2091902511);
        // Slightly randomised wall and door colours and a faint noise overlay.
        int wallColor = 0xff000000 | (238 + (int) (Math.random() * 20.0) - 10 << 16)
                + (238 + (int) (Math.random() * 20.0) - 10 << 8) + (238 + (int) (Math.random() * 20.0) - 10);
        // Each wall channel is 238 + r - 10 with r in 0 to 19, so 228 to 247; the door colour
        // varies only bits 16 to 23 the same way. Each noise channel takes 0 to 7.
        int doorColor = 0xff000000 | 238 + (int) (Math.random() * 20.0) - 10 << 16;
        int noise = (int) (Math.random() * 8.0) << 16 | (int) (Math.random() * 8.0) << 8 | (int) (Math.random() * 8.0);
        // Per-chunk visibility grid, refilled for each level; it has room for chunkSize + 3
        // entries a side, of which 0 to last are written.
        boolean[][] visible = new boolean[1 + chunkSize + 2][1 + chunkSize + 2];
        // The current clip is saved here and restored once every chunk is done.
        renderer.saveClip(viewport);
        renderer.clearClipStack();
        for (int chunkX = originX; chunkX < width + originX; chunkX += chunkSize) {
            for (int chunkZ = originZ; chunkZ < length + originZ; chunkZ += chunkSize) {
                int targetX = drawX;
                int targetY = drawY;
                // Each chunk's source range grows by one tile on every side that has neighbours,
                // so tiles just across the chunk edge are drawn too. A tile added on the low x
                // side shifts the target 4 pixels right; one added on the high z side shifts it 4
                // pixels down, because z runs upward in the image. Example: 52-tile chunks of a
                // 104-tile scene at chunkX 52 read from tile 51 and draw 4 pixels further right.
                int fromX = chunkX;
                if (fromX > 0) {
                    fromX--;
                    targetX += 4;
                }
                int fromZ = chunkZ;
                if (fromZ > 0) {
                    fromZ--;
                }
                int toX = chunkX + chunkSize;
                if (toX < width) {
                    toX++;
                }
                int toZ = chunkSize + chunkZ;
                if (toZ < length) {
                    toZ++;
                    targetY += 4;
                }
                // Clip to the chunk's pixels plus its target offset, or reset the clip entirely in
                // preview mode.
                if (flushEachTile) {
                    renderer.resetClip();
                } else {
                    renderer.setClip(0, 0, targetX + chunkSize * 4, targetY + 4 * chunkSize);
                }
                renderer.setRenderState(3, -16777216);
                // last caps the visibility rows and columns at width - 1, so fromX + dx stays
                // inside the scene even for a full-width chunk.
                int last = chunkSize;
                if (last > width - 1) {
                    last = width - 1;
                }
                // Levels are drawn in ascending order, so higher levels paint over lower ones; a
                // level below the plane is always visible, others only where collision says so.
                for (int level = startLevel; level <= 3; level++) {
                    for (int dx = 0; dx <= last; dx++) {
                        for (int dz = 0; dz <= last; dz++) {
                            visible[dx][dz] = level < plane || collision.isVisible(plane, level, fromX + dx, fromZ + dz, -1372122832);
                        }
                    }
                    // The ground of this level is drawn for tiles fromX to toX and fromZ to toZ
                    // using the visibility grid, at (drawX, drawY) rather than the shifted target.
                    scene.layers[level].drawMinimap(drawX, drawY, 1024, fromX, fromZ, toX, toZ, visible);
                    // Location decorations start 4 tiles before the chunk's low edges; negative
                    // tile coordinates are skipped by the test below.
                    for (int dx = -4; dx < chunkSize; dx++) {
                        for (int dz = -4; dz < chunkSize; dz++) {
                            int tileX = dx + chunkX;
                            int tileZ = chunkZ + dz;
                            if (tileX >= originX && tileZ >= originZ && (level < plane || collision.isVisible(plane, level, tileX, tileZ, -1521786177))) {
                                int renderLevel = level;
                                if (collision.isBridge(tileX, tileZ, (short) -11603)) {
                                    renderLevel--;
                                }
                                if (renderLevel >= 0) {
                                    // Cell position: 4 pixels per tile right of targetX, with z
                                    // counted down from the chunk's far edge; with chunkSize 52,
                                    // dz 0 lands at targetY + 204, the bottom cell, and dz 51 at
                                    // targetY.
                                    ScriptContext.drawLocDecorations(renderer, renderLevel, tileX, tileZ, dx * 4 + targetX, (chunkSize - dz) * 4 + targetY - 4, wallColor, doorColor,
                                            (byte) 114);
                                }
                            }
                        }
                    }
                }
                // The noise colour is laid over the whole chunk with fillRectAlpha before the
                // chunk is flushed.
                renderer.fillRectAlpha(targetX, targetY, 4 * chunkSize, chunkSize * 4, noise, 2);
                renderer.flush();
                if (!useTempBuffer) {
                    // Copies the chunk from the frame into the sprite, flipping chunk order on z:
                    // for a 104-tile scene with 52-tile chunks, chunkZ 0 goes to rows starting at
                    // 48 + 416 - 208 = 256 and chunkZ 52 to rows starting at 48.
                    minimapSprite.copyFromFrame(4 * (chunkX - originX) + BORDER_PAD, BORDER_PAD + length * 4 - 4 * (chunkZ - originZ) - 4 * chunkSize, chunkSize * 4, chunkSize * 4, targetX, targetY);
                    // Preview mode shows the partly built sprite after each chunk and pauses 2
                    // seconds; exceptions there are ignored.
                    if (flushEachTile) {
                        minimapSprite.drawAt(256, 0);
                        try {
                            renderer.swapBuffers((byte) -111);
                            client.sleep(2000L);
                        } catch (Exception e) {
                            // debug preview only
                        }
                    }
                }
            }
        }
        if (useTempBuffer) {
            // Drawing returns from the sprite's render target before the clip and render state are
            // restored.
            renderer.unbindRenderTarget(target, -834847556);
            if (flushEachTile) {
                minimapSprite.drawAt(256, 0);
                try {
                    renderer.swapBuffers((byte) -124);
                    client.sleep(2000L);
                } catch (Exception e) {
                    // debug preview only
                }
            }
        }
        renderer.resetClip();
        renderer.restoreClip(viewport[0], viewport[1], viewport[2], viewport[3]);
        renderer.setRenderState(1, 1);
        MapRefresher.refresh((byte) -20);
        // Icon and marker lists are emptied on every successful build and refilled only while
        // initialized is false.
        spawnCount = 0;
        markerQueue.clear((byte) 110);
        if (!initialized) {
            // Queues the map icons for this plane.
            markBlockedTilesA(plane);
            ChunkLoader areas = client.world.getAreaTable(-1476862124);
            if (areas != null) {
                WorldMapView.clientInstance.resetBuffer(1024, 64, (byte) 47);
                LocationInfo base = client.world.getBase(-1479551070);
                for (int i = 0; i < -276103455 * areas.size; i++) {
                    int packed = areas.keys[i];
                    // Area keys hold the plane from bit 28 up, tile x in bits 14 to 27 and tile z
                    // in bits 0 to 13; the plane compared is the local player's, not the plane
                    // parameter. An area whose tile lies inside the scene is queued; one outside
                    // is queued only when its bounds reach into the scene, as local x -3 with maxX
                    // reading 5 reaches tile 2.
                    if (packed >> 28 == GameHolder.manager.plane) {
                        int areaX = (packed >> 14 & 0x3fff) - -304916251 * base.baseX;
                        int areaZ = (packed & 0x3fff) - -487893351 * base.baseY;
                        if (areaX >= 0 && areaX < width && areaZ >= 0 && areaZ < length) {
                            markerQueue.add(new IntNode(i), 2098469108);
                        } else {
                            ParamDecoderModel area = (ParamDecoderModel) WorldMapView.clientInstance.get(areas.values[i], -1063672535);
                            if (area.boundsRanges != null && areaX + area.maxX * -1476619655 >= 0 && 473508793 * area.minX + areaX < width
                                    && 1268236775 * area.maxY + areaZ >= 0 && areaZ + area.minY * -1047210459 < length) {
                                markerQueue.add(new IntNode(i), 1845762293);
                            }
                        }
                    }
                }
                WorldMapView.clientInstance.resetBuffer(128, 64, (byte) -28);
            }
        }
        return true;
    }

    /**
     * Same pass as markBlockedTilesC; this is the one buildMinimap calls.
     */
    static void markBlockedTilesA(int plane) {
        spawnCount = 0;
        int width = client.world.getWidth(528140790);
        int length = client.world.getLength(2131880498);
        CollisionMap collision = client.world.getCollision(-1353809173);
        Context2 scene = client.world.getScene((byte) 28);
        ModeWidget definitions = client.world.getObjectDefinitions((short) 4721);
        int startLevel = plane;
        if (GameHolder.manager != null) {
            int regionX = GameHolder.manager.pathX[0] >> 3;
            int regionZ = GameHolder.manager.pathY[0] >> 3;
            if (regionX >= 0 && regionX < regionFlags.length && regionZ >= 0 && regionZ < regionFlags[regionX].length && regionFlags[regionX][regionZ]) {
                startLevel = 0;
            }
        }
        for (int tileX = 0; tileX < width; tileX++) {
            for (int tileZ = 0; tileZ < length; tileZ++) {
                for (int level = startLevel; level <= plane + 1 && level <= 3; level++) {
                    // Evaluated for its side effect: queues the first object on the tile that has a map icon.
                    if (level >= plane && !collision.isVisible(plane, level, tileX, tileZ, -1799231593)
                            || queueIcon((Interactable) scene.getGroundDecoration(level, tileX, tileZ, -1128934100), definitions, tileX, tileZ, (short) 912)
                            || queueIcon((Interactable) scene.getGameObject(level, tileX, tileZ, client.decorType, -1665827165), definitions, tileX, tileZ, (short) 7618)
                            || queueIcon((Interactable) scene.getWall(level, tileX, tileZ, -291127751), definitions, tileX, tileZ, (short) -27851)
                            || queueIcon((Interactable) scene.getWallDecoration(level, tileX, tileZ, 25268954), definitions, tileX, tileZ, (short) 23229)) {
                    }
                }
            }
        }
    }

    /**
     * Same as queueSpawnEntry, with the icon test inverted around the queueing step.
     */
    static boolean queueSpawnEntryC(Interactable location, ModeWidget definitions, int tileX, int tileZ) {
        if (null == location) {
            return false;
        }
        EffectDefinition definition = (EffectDefinition) definitions.get(location.getId((byte) 0), -882955796);
        if (definition.membersOnly && !client.membersWorld) {
            return false;
        }
        int iconId = definition.mapIconId * -830789127;
        if (definition.multiVariantIds != null) {
            for (int i = 0; i < definition.multiVariantIds.length; i++) {
                if (-1 != definition.multiVariantIds[i]) {
                    EffectDefinition transformed = (EffectDefinition) definitions.get(definition.multiVariantIds[i], -889679378);
                    if (-830789127 * transformed.mapIconId >= 0) {
                        iconId = transformed.mapIconId * -830789127;
                    }
                }
            }
        }
        if (iconId >= 0) {
            spawnIds[-34641561 * spawnCount] = -781329823 * definition.id;
            spawnX[-34641561 * spawnCount] = tileX;
            spawnY[spawnCount * -34641561] = tileZ;
            spawnCount += 798007895;
            return true;
        }
        return false;
    }

    /**
     * Draws the hint arrows on the minimap, blinking: an arrow shows only while client.cycle % 20
     * < 10, ten cycles in every twenty. Type 1 targets an NPC by index and type 10 a player by
     * index inside the players array, both with a fixed squared distance; type 2 targets a world
     * point and passes its radius shifted left by 7 and squared. Offsets are in minimap pixels
     * like the dots.
     */
    static void drawHintArrows(int centerX, int centerZ, ColorTable component, SpriteMask range, int x, int y) {
        HintArrow[] arrows = client.hintArrows;
        for (int i = 0; i < arrows.length; i++) {
            HintArrow arrow = arrows[i];
            if (arrow != null && -313138325 * arrow.type != 0 && client.cycle % 20 < 10) {
                if (arrow.type * -313138325 == 1) {
                    CacheEntry3 node = (CacheEntry3) client.npcTable.get(arrow.targetIndex * 1040847139);
                    if (null != node) {
                        Handler position = ((NpcEntity) node.value).getTransform().position;
                        HintArrowRenderer.drawArrow(component, range, x, y, (int) position.x / 128 - centerX / 128, (int) position.z / 128 - centerZ / 128,
                                arrow.iconIndex * 470361235, 360000L);
                    }
                }
                if (2 == arrow.type * -313138325) {
                    int dx = arrow.targetX * 1152489987 / 128 - centerX / 128;
                    int dz = 1033671211 * arrow.targetZ / 128 - centerZ / 128;
                    long radius = arrow.radius * -1186145203 << 7;
                    HintArrowRenderer.drawArrow(component, range, x, y, dx, dz, arrow.iconIndex * 470361235, radius * radius);
                }
                if (10 == -313138325 * arrow.type && arrow.targetIndex * 1040847139 >= 0 && 1040847139 * arrow.targetIndex < client.players.length) {
                    PlayerInfo player = client.players[arrow.targetIndex * 1040847139];
                    if (null != player) {
                        Handler position = player.getTransform().position;
                        HintArrowRenderer.drawArrow(component, range, x, y, (int) position.x / 128 - centerX / 128, (int) position.z / 128 - centerZ / 128,
                                470361235 * arrow.iconIndex, 360000L);
                    }
                }
            }
        }
    }

    /**
     * Only lastPlane is reset; the current sprite is kept.
     */
    public static void resetPlane() {
        lastPlane = -392198203;
    }

    /**
     * True when the object has no map scene, when its map scene entry's id reads -1, or when that
     * entry has loaded. isMapSceneReadyB and isMapSceneReadyC are identical.
     */
    static boolean isMapSceneReady(Interactable location) {
        EffectDefinition definition = (EffectDefinition) client.world.getObjectDefinitions((short) 2376).get(location.getId((byte) 0), 327662336);
        if (-1 == 675568841 * definition.mapSceneId) {
            return true;
        }
        SpriteLoader mapScene = (SpriteLoader) DebugLoggerC.textureWidget.get(definition.mapSceneId * 675568841, -1183474995);
        if (830950981 * mapScene.id == -1) {
            return true;
        }
        return mapScene.isLoaded(643063183);
    }

    static boolean isMapSceneReadyB(Interactable location) {
        EffectDefinition definition = (EffectDefinition) client.world.getObjectDefinitions((short) -3844).get(location.getId((byte) 0), -1044966693);
        if (-1 == 675568841 * definition.mapSceneId) {
            return true;
        }
        SpriteLoader mapScene = (SpriteLoader) DebugLoggerC.textureWidget.get(definition.mapSceneId * 675568841, -514507078);
        if (830950981 * mapScene.id == -1) {
            return true;
        }
        return mapScene.isLoaded(766271211);
    }

    static boolean isMapSceneReadyC(Interactable location) {
        EffectDefinition definition = (EffectDefinition) client.world.getObjectDefinitions((short) -21163).get(location.getId((byte) 0), -881301333);
        if (-1 == 675568841 * definition.mapSceneId) {
            return true;
        }
        SpriteLoader mapScene = (SpriteLoader) DebugLoggerC.textureWidget.get(definition.mapSceneId * 675568841, -758359291);
        if (830950981 * mapScene.id == -1) {
            return true;
        }
        return mapScene.isLoaded(304043392);
    }

    /**
     * Draws one world map area on the minimap at offset (dx, dz) pixels: an optional polygon, an
     * optional icon and an optional label. If the area has a mapping and passes checkVisibility,
     * it is replaced by the result of resolveChildChecked, and nothing is drawn when that is null.
     * The area finally drawn must itself be marked visible and pass checkVisibility.
     */
    static void drawArea(BaseRenderer renderer, PixelMask clip, ColorTable component, int x, int y, int dx, int dz, int areaId) {
        ParamDecoderModel area = (ParamDecoderModel) WorldMapView.clientInstance.get(areaId, -1971047439);
        if (null != area && area.mapping != null && area.checkVisibility(PacketSink.shared, PacketSink.shared, 1836416097)) {
            area = area.resolveChildChecked(PacketSink.shared, PacketSink.shared, (byte) 30);
        }
        if (area != null && area.visible && area.checkVisibility(PacketSink.shared, PacketSink.shared, 1836416097)) {
            if (area.boundsRanges != null) {
                // Vertices come as (x, z) pairs of tile offsets, 4 pixels a tile added to (dx, dz)
                // and turned the way drawAlignedSprite turns markers. At angle 0 with cos 16384
                // and sin 0, vertex (2, -1) with dx 10 and dz 0 lands 18 pixels right of the
                // centre and 4 below it.
                int[] points = new int[area.boundsRanges.length];
                for (int i = 0; i < points.length / 2; i++) {
                    int angle;
                    if (LayoutConfig.sentCount * -1958058865 == 3) {
                        angle = (int) (ItemLookup.sceneRenderer.getYaw(1794278075) * 2607.5945876176133) + 268286383 * client.minimapRotation & 0x3fff;
                    } else if (5 == -1958058865 * LayoutConfig.sentCount) {
                        angle = (int) client.cameraYaw & 0x3fff;
                    } else {
                        angle = (int) client.cameraYaw + client.minimapRotation * 268286383 & 0x3fff;
                    }
                    int sin = AngleTable.sinTable[angle];
                    int cos = AngleTable.cosTable[angle];
                    if (-1958058865 * LayoutConfig.sentCount != 5) {
                        sin = 256 * sin / (client.minimapZoom * 680536021 + 256);
                        cos = cos * 256 / (256 + 680536021 * client.minimapZoom);
                    }
                    points[2 * i] = ((area.boundsRanges[2 * i + 1] * 4 + dz) * sin + cos * (dx + 4 * area.boundsRanges[i * 2]) >> 14)
                            + (x + component.width * 471256771 / 2);
                    points[2 * i + 1] = y + -1015179909 * component.height / 2
                            - ((4 * area.boundsRanges[1 + 2 * i] + dz) * cos - (4 * area.boundsRanges[2 * i] + dx) * sin >> 14);
                }
                // The polygon is filled only when the component has a sprite mask, bounded by the
                // mask's rows.
                SpriteMask range = component.getSpriteMask(renderer, (byte) -128);
                if (null != range) {
                    SampleMixer.playBounded(renderer, points, area.vertexCount * 686797405, range.rowStarts, range.rowWidths);
                }
                // With scaleX positive the outline is dashed, passing scaleX, scaleY and scaleZ as
                // the dash arguments. Each edge's endpoints are ordered left to right, or top to
                // bottom when vertical, before drawing; edge i uses colour area.indices[colors[i]
                // & 0xff], and the closing edge from the last vertex back to the first uses the
                // last colour entry.
                if (1875429113 * area.scaleX > 0) {
                    for (int i = 0; i < points.length / 2 - 1; i++) {
                        int x1 = points[2 * i];
                        int y1 = points[i * 2 + 1];
                        int x2 = points[(1 + i) * 2];
                        int y2 = points[1 + (i + 1) * 2];
                        if (x2 < x1) {
                            int swapX = x1;
                            int swapY = y1;
                            x1 = x2;
                            y1 = y2;
                            x2 = swapX;
                            y2 = swapY;
                        } else if (x1 == x2 && y2 < y1) {
                            int swapY = y1;
                            y1 = y2;
                            y2 = swapY;
                        }
                        if (null != clip) {
                            renderer.drawDashedLineClipped(x1, y1, x2, y2, area.indices[area.colors[i] & 0xff], 1, clip, x, y, area.scaleX * 1875429113,
                                    area.scaleY * -2015818439, area.scaleZ * -165983687);
                        } else {
                            renderer.drawDashedLine(x1, y1, x2, y2, area.indices[area.colors[i] & 0xff], 1, area.scaleX * 1875429113,
                                    -2015818439 * area.scaleY, -165983687 * area.scaleZ);
                        }
                    }
                    int x1 = points[points.length - 2];
                    int y1 = points[points.length - 1];
                    int x2 = points[0];
                    int y2 = points[1];
                    if (x2 < x1) {
                        int swapX = x1;
                        int swapY = y1;
                        x1 = x2;
                        y1 = y2;
                        x2 = swapX;
                        y2 = swapY;
                    } else if (x2 == x1 && y2 < y1) {
                        int swapY = y1;
                        y1 = y2;
                        y2 = swapY;
                    }
                    if (clip != null) {
                        renderer.drawDashedLineClipped(x1, y1, x2, y2, area.indices[area.colors[area.colors.length - 1] & 0xff], 1, clip, x, y,
                                area.scaleX * 1875429113, -2015818439 * area.scaleY, area.scaleZ * -165983687);
                    } else {
                        renderer.drawDashedLine(x1, y1, x2, y2, area.indices[area.colors[area.colors.length - 1] & 0xff], 1, area.scaleX * 1875429113,
                                area.scaleY * -2015818439, area.scaleZ * -165983687);
                    }
                } else if (null != clip) {
                    // Solid outlines: clipped through the mask when there is one, otherwise drawn
                    // one pixel wide, again closing with the last colour entry.
                    for (int i = 0; i < points.length / 2 - 1; i++) {
                        renderer.drawLineClipped(points[2 * i], points[1 + 2 * i], points[2 * (1 + i)], points[(i + 1) * 2 + 1],
                                area.indices[area.colors[i] & 0xff], 1, clip, x, y);
                    }
                    renderer.drawLineClipped(points[points.length - 2], points[points.length - 1], points[0], points[1], area.indices[area.colors[area.colors.length - 1] & 0xff],
                            1, clip, x, y);
                } else {
                    for (int i = 0; i < points.length / 2 - 1; i++) {
                        renderer.drawLineWithWidth(points[i * 2], points[1 + 2 * i], points[2 * (1 + i)], points[(1 + i) * 2 + 1],
                                area.indices[area.colors[i] & 0xff], 1);
                    }
                    renderer.drawLineWithWidth(points[points.length - 2], points[points.length - 1], points[0], points[1], area.indices[area.colors[area.colors.length - 1] & 0xff],
                            1);
                }
            }
            // An icon is drawn when primaryId is set and a sprite loads; its scale is flagCountA
            // when positive, else the ambience setting, with shapeType and sceneType as the
            // alignment.
            Sprite sprite = null;
            if (-1 != 1524951889 * area.primaryId) {
                sprite = area.loadModelVariant(renderer, false, -524809437);
                if (sprite != null) {
                    drawAlignedSprite(component, clip, x, y, dx, dz, sprite,
                            623374103 * area.flagCountA > 0 ? 623374103 * area.flagCountA : 1782104071 * Actor.settings.ambience, area.shapeType, area.sceneType,
                            (short) -7526);
                }
            }
            // The label sits above the icon by the sprite's label offset, 0 without an icon.
            // rotation picks the font: 1 the p12 font, 2 Node.textRenderer, any other value the
            // default; area.width is passed as the colour.
            if (area.label != null) {
                int labelOffset = 0;
                if (sprite != null) {
                    labelOffset = sprite.getLabelOffset();
                }
                WidgetDrawer font = ResourceSource.sharedLoader;
                BitmapFont metrics = SceneEntity.p11Metrics;
                if (-1482995909 * area.rotation == 1) {
                    font = SceneEntity.p12Font;
                    metrics = SceneEntity.p12Metrics;
                }
                if (area.rotation * -1482995909 == 2) {
                    font = Node.textRenderer;
                    metrics = CacheValueAccessor.defaultHandler;
                }
                drawLabelText(component, clip, x, y, dx, dz, labelOffset, area.label, font, metrics, 1889771237 * area.width);
            }
        }
    }

    /**
     * Same as drawArea.
     */
    static void drawAreaB(BaseRenderer renderer, PixelMask clip, ColorTable component, int x, int y, int dx, int dz, int areaId) {
        ParamDecoderModel area = (ParamDecoderModel) WorldMapView.clientInstance.get(areaId, -778958180);
        if (null != area && area.mapping != null && area.checkVisibility(PacketSink.shared, PacketSink.shared, 1836416097)) {
            area = area.resolveChildChecked(PacketSink.shared, PacketSink.shared, (byte) 84);
        }
        if (area != null && area.visible && area.checkVisibility(PacketSink.shared, PacketSink.shared, 1836416097)) {
            if (area.boundsRanges != null) {
                int[] points = new int[area.boundsRanges.length];
                for (int i = 0; i < points.length / 2; i++) {
                    int angle;
                    if (LayoutConfig.sentCount * -1958058865 == 3) {
                        angle = (int) (ItemLookup.sceneRenderer.getYaw(1794278075) * 2607.5945876176133) + 268286383 * client.minimapRotation & 0x3fff;
                    } else if (5 == -1958058865 * LayoutConfig.sentCount) {
                        angle = (int) client.cameraYaw & 0x3fff;
                    } else {
                        angle = (int) client.cameraYaw + client.minimapRotation * 268286383 & 0x3fff;
                    }
                    int sin = AngleTable.sinTable[angle];
                    int cos = AngleTable.cosTable[angle];
                    if (-1958058865 * LayoutConfig.sentCount != 5) {
                        sin = 256 * sin / (client.minimapZoom * 680536021 + 256);
                        cos = cos * 256 / (256 + 680536021 * client.minimapZoom);
                    }
                    points[2 * i] = ((area.boundsRanges[2 * i + 1] * 4 + dz) * sin + cos * (dx + 4 * area.boundsRanges[i * 2]) >> 14)
                            + (x + component.width * 471256771 / 2);
                    points[2 * i + 1] = y + -1015179909 * component.height / 2
                            - ((4 * area.boundsRanges[1 + 2 * i] + dz) * cos - (4 * area.boundsRanges[2 * i] + dx) * sin >> 14);
                }
                SpriteMask range = component.getSpriteMask(renderer, (byte) -5);
                if (null != range) {
                    SampleMixer.playBounded(renderer, points, area.vertexCount * 686797405, range.rowStarts, range.rowWidths);
                }
                if (1875429113 * area.scaleX > 0) {
                    for (int i = 0; i < points.length / 2 - 1; i++) {
                        int x1 = points[2 * i];
                        int y1 = points[i * 2 + 1];
                        int x2 = points[(1 + i) * 2];
                        int y2 = points[1 + (i + 1) * 2];
                        if (x2 < x1) {
                            int swapX = x1;
                            int swapY = y1;
                            x1 = x2;
                            y1 = y2;
                            x2 = swapX;
                            y2 = swapY;
                        } else if (x1 == x2 && y2 < y1) {
                            int swapY = y1;
                            y1 = y2;
                            y2 = swapY;
                        }
                        if (null != clip) {
                            renderer.drawDashedLineClipped(x1, y1, x2, y2, area.indices[area.colors[i] & 0xff], 1, clip, x, y, area.scaleX * 1875429113,
                                    area.scaleY * -2015818439, area.scaleZ * -165983687);
                        } else {
                            renderer.drawDashedLine(x1, y1, x2, y2, area.indices[area.colors[i] & 0xff], 1, area.scaleX * 1875429113,
                                    -2015818439 * area.scaleY, -165983687 * area.scaleZ);
                        }
                    }
                    int x1 = points[points.length - 2];
                    int y1 = points[points.length - 1];
                    int x2 = points[0];
                    int y2 = points[1];
                    if (x2 < x1) {
                        int swapX = x1;
                        int swapY = y1;
                        x1 = x2;
                        y1 = y2;
                        x2 = swapX;
                        y2 = swapY;
                    } else if (x2 == x1 && y2 < y1) {
                        int swapY = y1;
                        y1 = y2;
                        y2 = swapY;
                    }
                    if (clip != null) {
                        renderer.drawDashedLineClipped(x1, y1, x2, y2, area.indices[area.colors[area.colors.length - 1] & 0xff], 1, clip, x, y,
                                area.scaleX * 1875429113, -2015818439 * area.scaleY, area.scaleZ * -165983687);
                    } else {
                        renderer.drawDashedLine(x1, y1, x2, y2, area.indices[area.colors[area.colors.length - 1] & 0xff], 1, area.scaleX * 1875429113,
                                area.scaleY * -2015818439, area.scaleZ * -165983687);
                    }
                } else if (null != clip) {
                    for (int i = 0; i < points.length / 2 - 1; i++) {
                        renderer.drawLineClipped(points[2 * i], points[1 + 2 * i], points[2 * (1 + i)], points[(i + 1) * 2 + 1],
                                area.indices[area.colors[i] & 0xff], 1, clip, x, y);
                    }
                    renderer.drawLineClipped(points[points.length - 2], points[points.length - 1], points[0], points[1], area.indices[area.colors[area.colors.length - 1] & 0xff],
                            1, clip, x, y);
                } else {
                    for (int i = 0; i < points.length / 2 - 1; i++) {
                        renderer.drawLineWithWidth(points[i * 2], points[1 + 2 * i], points[2 * (1 + i)], points[(1 + i) * 2 + 1],
                                area.indices[area.colors[i] & 0xff], 1);
                    }
                    renderer.drawLineWithWidth(points[points.length - 2], points[points.length - 1], points[0], points[1], area.indices[area.colors[area.colors.length - 1] & 0xff],
                            1);
                }
            }
            Sprite sprite = null;
            if (-1 != 1524951889 * area.primaryId) {
                sprite = area.loadModelVariant(renderer, false, -524809437);
                if (sprite != null) {
                    drawAlignedSprite(component, clip, x, y, dx, dz, sprite,
                            623374103 * area.flagCountA > 0 ? 623374103 * area.flagCountA : 1782104071 * Actor.settings.ambience, area.shapeType, area.sceneType,
                            (short) -32083);
                }
            }
            if (area.label != null) {
                int labelOffset = 0;
                if (sprite != null) {
                    labelOffset = sprite.getLabelOffset();
                }
                WidgetDrawer font = ResourceSource.sharedLoader;
                BitmapFont metrics = SceneEntity.p11Metrics;
                if (-1482995909 * area.rotation == 1) {
                    font = SceneEntity.p12Font;
                    metrics = SceneEntity.p12Metrics;
                }
                if (area.rotation * -1482995909 == 2) {
                    font = Node.textRenderer;
                    metrics = CacheValueAccessor.defaultHandler;
                }
                drawLabelText(component, clip, x, y, dx, dz, labelOffset, area.label, font, metrics, 1889771237 * area.width);
            }
        }
    }

    /**
     * Draws a text label for a map offset. It is culled by the same radius test as
     * drawAlignedSprite, then turned and zoomed the same way; the text is centred on the point,
     * and a second test drops it when its left edge lies more than a full component width, or the
     * point more than a full height, from the centre. The text is placed offset plus its own
     * height above the point.
     */
    static void drawLabelText(ColorTable component, PixelMask clip, int x, int y, int dx, int dz, int offset, String text, WidgetDrawer font, BitmapFont metrics, int color) {
        int angle;
        if (3 == LayoutConfig.sentCount * -1958058865) {
            angle = (int) (ItemLookup.sceneRenderer.getYaw(1794278075) * 2607.5945876176133) + client.minimapRotation * 268286383 & 0x3fff;
        } else if (5 == -1958058865 * LayoutConfig.sentCount) {
            angle = (int) client.cameraYaw & 0x3fff;
        } else {
            angle = (int) client.cameraYaw + 268286383 * client.minimapRotation & 0x3fff;
        }
        int radius = Math.max(component.width * 471256771 / 2, component.height * -1015179909 / 2) + 10;
        if (dx * dx + dz * dz > radius * radius) {
            return;
        }
        int sin = AngleTable.sinTable[angle];
        int cos = AngleTable.cosTable[angle];
        if (5 != LayoutConfig.sentCount * -1958058865) {
            sin = 256 * sin / (680536021 * client.minimapZoom + 256);
            cos = 256 * cos / (256 + client.minimapZoom * 680536021);
        }
        int rotatedX = dx * cos + sin * dz >> 14;
        int rotatedZ = cos * dz - dx * sin >> 14;
        int textWidth = metrics.getWidth(text, 100, null, 1615793281);
        int textHeight = metrics.getHeight(text, 100, 0, null, -16711936);
        int left = rotatedX - textWidth / 2;
        if (left < -(component.width * 471256771) || left > 471256771 * component.width || rotatedZ < -(-1015179909 * component.height) || rotatedZ > component.height * -1015179909) {
            return;
        }
        font.drawText(text, left + x + 471256771 * component.width / 2, y + -1015179909 * component.height / 2 - rotatedZ - offset - textHeight, textWidth, 50, color, 0, 1, 0, 0, null, null, clip, x, y, (byte) 57);
    }

    /**
     * Draws a dot for each active player other than the local one who is visible, not hidden and
     * on the local player's plane. The first match picks the dot: an NPC look whose definition has
     * dynamicLight uses the NPC dot; otherwise faceDirection HIGH uses 8, LOW 6, then same team 4,
     * friend 3, clan member 5, and anyone else 2.
     */
    static void drawPlayerDots(int centerX, int centerZ, ColorTable component, PixelMask clip, int x, int y) {
        int count = PlayerSync.activeCount * -2014028745;
        int[] indices = PlayerSync.activeIndices;
        for (int i = 0; i < count; i++) {
            PlayerInfo player = client.players[indices[i]];
            if (player != null && player.isVisible(256725813) && !player.hidden && GameHolder.manager != player && player.plane == GameHolder.manager.plane) {
                Handler position = player.getTransform().position;
                int dotX = (int) position.x / 128 - centerX / 128;
                int dotZ = (int) position.z / 128 - centerZ / 128;
                int friend = 0;
                // A friend is a name in the friend list whose world reads non-zero; a clan member
                // is a name among the first BaseActor.timeoutValue entries of playerListData.
                for (int f = 0; f < 1066744367 * client.friendCount; f++) {
                    FriendEntry entry = client.friends[f];
                    if (player.name.equals(entry.name) && -1732930163 * entry.world != 0) {
                        friend = 1;
                        break;
                    }
                }
                int clanMember = 0;
                for (int c = 0; c < BaseActor.timeoutValue * -895814337; c++) {
                    if (player.name.equals(client.playerListData[c].name)) {
                        clanMember = 1;
                        break;
                    }
                }
                int sameTeam = 0;
                // Same team needs both players' combatLevel2 to read non-zero and equal, so a
                // value reading 0 on either side never matches.
                if (0 != GameHolder.manager.combatLevel2 * 969510149 && player.combatLevel2 * 969510149 != 0 && GameHolder.manager.combatLevel2 * 969510149 == 969510149 * player.combatLevel2) {
                    sameTeam = 1;
                }
                if (player.model != null && player.model.npcTransformId * -818608611 != -1
                        && ((LocDefinition) BitmapFont.fallbackStyle.get(player.model.npcTransformId * -818608611, 229178186)).dynamicLight) {
                    drawMapDot(component, clip, x, y, dotX, dotZ, mapMarkers[1], (byte) 1);
                } else {
                    if (player.faceDirection == Mode2.HIGH) {
                        drawMapDot(component, clip, x, y, dotX, dotZ, mapMarkers[8], (byte) 1);
                        continue;
                    }
                    if (player.faceDirection == Mode2.LOW) {
                        drawMapDot(component, clip, x, y, dotX, dotZ, mapMarkers[6], (byte) 1);
                        continue;
                    }
                    if (sameTeam != 0) {
                        drawMapDot(component, clip, x, y, dotX, dotZ, mapMarkers[4], (byte) 1);
                        continue;
                    }
                    if (player.hidden) {
                        drawMapDot(component, clip, x, y, dotX, dotZ, mapMarkers[7], (byte) 1);
                        continue;
                    }
                    if (friend != 0) {
                        drawMapDot(component, clip, x, y, dotX, dotZ, mapMarkers[3], (byte) 1);
                        continue;
                    }
                    if (clanMember != 0) {
                        drawMapDot(component, clip, x, y, dotX, dotZ, mapMarkers[5], (byte) 1);
                        continue;
                    }
                    drawMapDot(component, clip, x, y, dotX, dotZ, mapMarkers[2], (byte) 1);
                }
            }
        }
    }

    /**
     * Same as drawPlayerDots.
     */
    static void drawPlayerDotsB(int centerX, int centerZ, ColorTable component, PixelMask clip, int x, int y) {
        int count = PlayerSync.activeCount * -2014028745;
        int[] indices = PlayerSync.activeIndices;
        for (int i = 0; i < count; i++) {
            PlayerInfo player = client.players[indices[i]];
            if (player != null && player.isVisible(347470785) && !player.hidden && GameHolder.manager != player && player.plane == GameHolder.manager.plane) {
                Handler position = player.getTransform().position;
                int dotX = (int) position.x / 128 - centerX / 128;
                int dotZ = (int) position.z / 128 - centerZ / 128;
                int friend = 0;
                for (int f = 0; f < 1066744367 * client.friendCount; f++) {
                    FriendEntry entry = client.friends[f];
                    if (player.name.equals(entry.name) && -1732930163 * entry.world != 0) {
                        friend = 1;
                        break;
                    }
                }
                int clanMember = 0;
                for (int c = 0; c < BaseActor.timeoutValue * -895814337; c++) {
                    if (player.name.equals(client.playerListData[c].name)) {
                        clanMember = 1;
                        break;
                    }
                }
                int sameTeam = 0;
                if (0 != GameHolder.manager.combatLevel2 * 969510149 && player.combatLevel2 * 969510149 != 0 && GameHolder.manager.combatLevel2 * 969510149 == 969510149 * player.combatLevel2) {
                    sameTeam = 1;
                }
                if (player.model != null && player.model.npcTransformId * -818608611 != -1
                        && ((LocDefinition) BitmapFont.fallbackStyle.get(player.model.npcTransformId * -818608611, -63992838)).dynamicLight) {
                    drawMapDot(component, clip, x, y, dotX, dotZ, mapMarkers[1], (byte) 1);
                } else {
                    if (player.faceDirection == Mode2.HIGH) {
                        drawMapDot(component, clip, x, y, dotX, dotZ, mapMarkers[8], (byte) 1);
                        continue;
                    }
                    if (player.faceDirection == Mode2.LOW) {
                        drawMapDot(component, clip, x, y, dotX, dotZ, mapMarkers[6], (byte) 1);
                        continue;
                    }
                    if (sameTeam != 0) {
                        drawMapDot(component, clip, x, y, dotX, dotZ, mapMarkers[4], (byte) 1);
                        continue;
                    }
                    if (player.hidden) {
                        drawMapDot(component, clip, x, y, dotX, dotZ, mapMarkers[7], (byte) 1);
                        continue;
                    }
                    if (friend != 0) {
                        drawMapDot(component, clip, x, y, dotX, dotZ, mapMarkers[3], (byte) 1);
                        continue;
                    }
                    if (clanMember != 0) {
                        drawMapDot(component, clip, x, y, dotX, dotZ, mapMarkers[5], (byte) 1);
                        continue;
                    }
                    drawMapDot(component, clip, x, y, dotX, dotZ, mapMarkers[2], (byte) 1);
                }
            }
        }
    }

    /**
     * Sets the flag of 8 by 8 region (regionX, regionZ); regionFlags must already be sized by an
     * init method and both indexes must lie inside it. A set flag makes buildMinimap and the icon
     * passes start from level 0 while the player stands in that region.
     */
    static void setRegionFlag(int regionX, int regionZ, boolean value) {
        regionFlags[regionX][regionZ] = value;
    }

    /**
     * Adds menu entries for what lies under the mouse in the 3D view. A ray through the mouse
     * point is intersected with the ground to give a tile entry, then each entity in the scene's
     * pick list that is hit at the mouse adds its own entries. Actors standing together are
     * gathered so that each NPC and player is added at most once per cycle, tracked through
     * lastMenuCycle. Nothing happens for negative mouse coordinates or without a view matrix.
     */
    static void addSceneMenuOptions(BaseRenderer renderer, int mouseX, int mouseY, int reserved) {
        try {
            if (mouseX >= 0 && mouseY >= 0 && null != GameMode.viewMatrix) {
                LocationInfo base = client.world.getBase(-468866430);
                Projection projection = new Projection();
                GameMode.restoreViewport(renderer, 771877538);
                projection.setProjectionMatrix(GameMode.projectionMatrix);
                projection.setViewMatrix(GameMode.viewMatrix);
                projection.update();
                int localX = mouseX - GameMode.viewportX * 770776839;
                int localY = mouseY - GameMode.viewportY * -108323033;
                // Entries that depend on the scene are added only once a scene is loaded.
                if (client.world.getScene((byte) -17) != null) {
                    if (!client.targetModeActive || 0 != (-2106941375 * client.targetFlags & 0x40)) {
                        int tileX = -1;
                        int tileZ = -1;
                        // Mouse to normalised device coordinates: the left edge maps to -1 and the
                        // full width to 1, so x 200 in a 400-wide viewport gives 0. The point is
                        // unprojected at depths -1 and 1 and each result divided by w, giving the
                        // near and far ends of the ray.
                        float ndcX = 2.0F * localX / (-706349177 * GameMode.viewportWidth) - 1.0F;
                        float ndcY = localY * 2.0F / (GameMode.viewportHeight * 1699842903) - 1.0F;
                        projection.unproject(ndcX, ndcY, -1.0F, GameMode.unprojected);
                        float nearX = GameMode.unprojected[0] / GameMode.unprojected[3];
                        float nearY = GameMode.unprojected[1] / GameMode.unprojected[3];
                        float nearZ = GameMode.unprojected[2] / GameMode.unprojected[3];
                        projection.unproject(ndcX, ndcY, 1.0F, GameMode.unprojected);
                        float farX = GameMode.unprojected[0] / GameMode.unprojected[3];
                        float farY = GameMode.unprojected[1] / GameMode.unprojected[3];
                        float farZ = GameMode.unprojected[2] / GameMode.unprojected[3];
                        float hit = ZoneTable.intersectGround(nearX, nearY, nearZ, farX, farY, farZ, 4, 883921474);
                        // A positive fraction along the ray gives the ground point in world units.
                        // The local player's size enters as (size - 1) * 256 before dividing by
                        // 512: size 1 maps world x 1300 to tile 2, size 2 maps it to (1300 + 256)
                        // >> 9 = 3.
                        if (hit > 0.0F) {
                            float deltaX = farX - nearX;
                            float deltaZ = farZ - nearZ;
                            int worldX = (int) (deltaX * hit + nearX);
                            int worldZ = (int) (hit * deltaZ + nearZ);
                            tileX = worldX + (GameHolder.manager.size((byte) 122) - 1 << 8) >> 9;
                            tileZ = worldZ + (GameHolder.manager.size((byte) 58) - 1 << 8) >> 9;
                            int level = GameHolder.manager.plane;
                            if (level < 3 && (client.world.getCollision(1618688982).flags[1][worldX >> 9][worldZ >> 9] & 2) != 0) {
                                level++;
                            }
                        }
                        if (-1 != tileX && tileZ != -1) {
                            // When targeting with bit 0x40 set, the tile gets the use entry
                            // (opcode 59) only while the target widget child exists; otherwise the
                            // pending selection is finished. Without targeting, the optional face
                            // entry (opcode 60) and the label entry (opcode 23) are added.
                            if (client.targetModeActive && (client.targetFlags * -2106941375 & 0x40) != 0) {
                                if (WidgetHandle.getChildWidget(854296403 * client.targetWidget, 426755909 * client.selectedItem, 746597250) != null) {
                                    BaseRegistry.queueRequest(client.targetVerb, " " + TextTags.arrowSeparator + " ", -258903393 * ModeSelector2.pendingX, 59, -1, 0L, tileX, tileZ, true,
                                            false, tileX << 32 | tileZ, true, 142139813);
                                } else {
                                    LoopMode.finishPendingSelection(-1044638416);
                                }
                            } else {
                                if (DebugFlags.faceOptionEnabled) {
                                    BaseRegistry.queueRequest(FontHolder.faceHere.get(client.language, 827685885), "", -1, 60, -1, 0L, tileX, tileZ, true, false,
                                            tileX << 32 | tileZ, true, 142139813);
                                }
                                BaseRegistry.queueRequest(ScriptHelpers.cachedLabel, "", 1450465609 * client.loadingIconId, 23, -1, 0L, tileX, tileZ, true, false, tileX << 32 | tileZ,
                                        true, 142139813);
                            }
                        }
                    }
                    // Entities are skipped when on another plane, unless client.ignorePlanes is
                    // set, or when findHit misses the mouse point. Their tile comes from
                    // AbstractTile offsets or from the position >> 9.
                    SpawnQueue pickList = client.world.getScene((byte) 43).pendingSpawns;
                    int pickX = mouseX;
                    int pickY = mouseY;
                    for (Result entry : (List<Result>) pickList.entries) {
                        if (!client.ignorePlanes && GameHolder.manager.plane != entry.layout.plane || !entry.findHit(renderer, pickX, pickY, 32176851)) {
                            continue;
                        }
                        int tileX;
                        int tileZ;
                        if (entry.layout instanceof AbstractTile) {
                            tileX = ((AbstractTile) entry.layout).offsetX;
                            tileZ = ((AbstractTile) entry.layout).offsetY;
                        } else {
                            Handler position = entry.layout.getTransform().position;
                            tileX = (int) position.x >> 9;
                            tileZ = (int) position.z >> 9;
                        }
                        if (entry.layout instanceof PlayerInfo) {
                            PlayerInfo player = (PlayerInfo) entry.layout;
                            int size = player.size((byte) 124);
                            Handler position = player.getTransform().position;
                            // Only a player standing exactly on its tile grid gathers others: an
                            // even size needs both coordinates to be multiples of 512, an odd size
                            // needs both at 256 within the tile. Any NPC or other player whose
                            // footprint fits wholly inside the player's is added once for this
                            // cycle. Example: a size-2 player at 2048 covers from 1792; a size-1
                            // NPC at 2304 is 1 tile in and fits, as 1 <= 2 - 1.
                            if ((size & 1) == 0 && 0 == ((int) position.x & 0x1ff) && ((int) position.z & 0x1ff) == 0
                                    || 1 == (size & 1) && 256 == ((int) position.x & 0x1ff) && 256 == ((int) position.z & 0x1ff)) {
                                int minX = (int) position.x - (player.size((byte) 93) - 1 << 8);
                                int minZ = (int) position.z - (player.size((byte) 59) - 1 << 8);
                                for (int i = 0; i < client.npcCount * 1361151531; i++) {
                                    CacheEntry3 node = (CacheEntry3) client.npcTable.get(client.npcIndices[i]);
                                    if (null != node) {
                                        NpcEntity npc = (NpcEntity) node.value;
                                        // The NPC must be active and not yet listed in this cycle,
                                        // so one already added is never listed twice.
                                        if (client.cycle != npc.lastMenuCycle * 1032500793 && npc.active) {
                                            Handler npcPosition = npc.getTransform().position;
                                            int npcX = (int) npcPosition.x - (993199317 * npc.definition.size - 1 << 8);
                                            int npcZ = (int) npcPosition.z - (993199317 * npc.definition.size - 1 << 8);
                                            if (npcX >= minX && npc.definition.size * 993199317 <= player.size((byte) 29) - (npcX - minX >> 9)
                                                    && npcZ >= minZ
                                                    && npc.definition.size * 993199317 <= player.size((byte) 10) - (npcZ - minZ >> 9)) {
                                                Result.addMenuEntries(npc, entry.layout.plane != GameHolder.manager.plane, 2111134014);
                                                npc.lastMenuCycle = 56383497 * client.cycle;
                                            }
                                        }
                                    }
                                }
                                int count = -2014028745 * PlayerSync.activeCount;
                                int[] indices = PlayerSync.activeIndices;
                                for (int i = 0; i < count; i++) {
                                    PlayerInfo other = client.players[indices[i]];
                                    if (other != null && 1032500793 * other.lastMenuCycle != client.cycle && player != other && other.active) {
                                        Handler otherPosition = other.getTransform().position;
                                        int otherX = (int) otherPosition.x - (other.size((byte) 126) - 1 << 8);
                                        int otherZ = (int) otherPosition.z - (other.size((byte) 58) - 1 << 8);
                                        if (otherX >= minX && other.size((byte) 16) <= player.size((byte) 18) - (otherX - minX >> 9)
                                                && otherZ >= minZ
                                                && other.size((byte) 82) <= player.size((byte) 100) - (otherZ - minZ >> 9)) {
                                            TextureFormat.drawActorMenu(other, GameHolder.manager.plane != entry.layout.plane, (byte) -79);
                                            other.lastMenuCycle = client.cycle * 56383497;
                                        }
                                    }
                                }
                            }
                            // The player itself is added unless something already added it this
                            // cycle.
                            if (client.cycle == player.lastMenuCycle * 1032500793) {
                                continue;
                            }
                            TextureFormat.drawActorMenu(player, GameHolder.manager.plane != entry.layout.plane, (byte) 10);
                            player.lastMenuCycle = 56383497 * client.cycle;
                        }
                        // NPC targets gather others the same way, sized by their definition, then
                        // add themselves unless already added this cycle.
                        if (entry.layout instanceof NpcEntity) {
                            NpcEntity target = (NpcEntity) entry.layout;
                            if (null != target.definition) {
                                Handler position = target.getTransform().position;
                                if (0 == (993199317 * target.definition.size & 1) && 0 == ((int) position.x & 0x1ff)
                                        && ((int) position.z & 0x1ff) == 0 || 1 == (993199317 * target.definition.size & 1)
                                        && 256 == ((int) position.x & 0x1ff) && 256 == ((int) position.z & 0x1ff)) {
                                    int minX = (int) position.x - (target.definition.size * 993199317 - 1 << 8);
                                    int minZ = (int) position.z - (target.definition.size * 993199317 - 1 << 8);
                                    for (int i = 0; i < 1361151531 * client.npcCount; i++) {
                                        CacheEntry3 node = (CacheEntry3) client.npcTable.get(client.npcIndices[i]);
                                        if (node != null) {
                                            NpcEntity npc = (NpcEntity) node.value;
                                            if (client.cycle != 1032500793 * npc.lastMenuCycle && npc != target && npc.active) {
                                                Handler npcPosition = npc.getTransform().position;
                                                int npcX = (int) npcPosition.x - (993199317 * npc.definition.size - 1 << 8);
                                                int npcZ = (int) npcPosition.z - (993199317 * npc.definition.size - 1 << 8);
                                                if (npcX >= minX
                                                        && 993199317 * npc.definition.size <= target.definition.size * 993199317 - (npcX - minX >> 9)
                                                        && npcZ >= minZ
                                                        && npc.definition.size * 993199317 <= 993199317 * target.definition.size - (npcZ - minZ >> 9)) {
                                                    Result.addMenuEntries(npc, GameHolder.manager.plane != entry.layout.plane, 2128463794);
                                                    npc.lastMenuCycle = 56383497 * client.cycle;
                                                }
                                            }
                                        }
                                    }
                                    int count = PlayerSync.activeCount * -2014028745;
                                    int[] indices = PlayerSync.activeIndices;
                                    for (int i = 0; i < count; i++) {
                                        PlayerInfo other = client.players[indices[i]];
                                        if (null != other && client.cycle != 1032500793 * other.lastMenuCycle && other.active) {
                                            Handler otherPosition = other.getTransform().position;
                                            int otherX = (int) otherPosition.x - (other.size((byte) 97) - 1 << 8);
                                            int otherZ = (int) otherPosition.z - (other.size((byte) 85) - 1 << 8);
                                            if (otherX >= minX
                                                    && other.size((byte) 100) <= target.definition.size * 993199317 - (otherX - minX >> 9)
                                                    && otherZ >= minZ
                                                    && other.size((byte) 119) <= target.definition.size * 993199317 - (otherZ - minZ >> 9)) {
                                                TextureFormat.drawActorMenu(other, entry.layout.plane != GameHolder.manager.plane, (byte) -2);
                                                other.lastMenuCycle = client.cycle * 56383497;
                                            }
                                        }
                                    }
                                }
                                if (client.cycle == 1032500793 * target.lastMenuCycle) {
                                    continue;
                                }
                                Result.addMenuEntries(target, GameHolder.manager.plane != entry.layout.plane, 2144116094);
                                target.lastMenuCycle = 56383497 * client.cycle;
                            }
                        }
                        // Ground items: the pile is looked up by plane << 28 | world z << 14 |
                        // world x, world tile being the scene base plus the local tile. Items are
                        // walked in list order, and slot counts their position, passed along with
                        // each entry.
                        if (entry.layout instanceof ModelSetEntity) {
                            int worldTileX = base.baseX * -304916251 + tileX;
                            int worldTileZ = tileZ + -487893351 * base.baseY;
                            EntryHolder pile = (EntryHolder) client.tileEntries.get(entry.layout.plane << 28 | worldTileZ << 14 | worldTileX);
                            if (pile != null) {
                                int slot = 0;
                                ValueHolder item = (ValueHolder) pile.entries.first(-1282562082);
                                while (null != item) {
                                    ObjectDefinition2 type = (ObjectDefinition2) BoostableStat.definitionCache.get(item.ident * -2110143683, -1885772736);
                                    int color;
                                    // Name colour: the type's own colour when hasBlend is set,
                                    // else the shared style's widthScale when hasInteraction is
                                    // set, else its heightScale.
                                    if (type.hasBlend) {
                                        color = type.containingColor * -1464957227;
                                    } else if (type.hasInteraction) {
                                        color = 365677833 * FillBuffer.sharedStyle.widthScale;
                                    } else {
                                        color = FillBuffer.sharedStyle.heightScale * 1171842307;
                                    }
                                    // In target mode on the player's plane, the use entry (opcode
                                    // 17) needs targetFlags bit 1 and, when Widget.pressedState
                                    // names a param, an item value for it that differs from that
                                    // param's default.
                                    if (client.targetModeActive && GameHolder.manager.plane == entry.layout.plane) {
                                        ParamType param = (ParamType) (-1 != Widget.pressedState * -381576811
                                                ? StreamLoader.sharedHolder.lookup(Widget.pressedState * -381576811, -2005794893) : null);
                                        if (0 != (client.targetFlags * -2106941375 & 1) && (param == null || type.getIntParam(Widget.pressedState * -381576811,
                                                param.defaultValue * -86227553, 1702639896) != -86227553 * param.defaultValue)) {
                                            BaseRegistry.queueRequest(client.targetVerb, client.targetName + " " + TextTags.arrowSeparator + " " + TextColorTag.colorTag(color, 271462955) + type.name,
                                                    ModeSelector2.pendingX * -258903393, 17, -1, -2110143683 * item.ident, tileX, tileZ, true, false,
                                                    slot, false, 142139813);
                                        }
                                    }
                                    if (entry.layout.plane == GameHolder.manager.plane) {
                                        String[] actions = type.actions;
                                        // Actions are queued from the highest index down; options
                                        // 0 to 4 map to opcodes 18 to 22 and option 5 to 1004, any
                                        // higher option keeps opcode 0, and a per-action cursor
                                        // other than -1 replaces the default cursor.
                                        for (int option = actions.length - 1; option >= 0; option--) {
                                            if (actions[option] != null) {
                                                int opcode = 0;
                                                int cursor = -1152806283 * client.defaultCursor;
                                                if (option == 0) {
                                                    opcode = 18;
                                                }
                                                if (1 == option) {
                                                    opcode = 19;
                                                }
                                                if (2 == option) {
                                                    opcode = 20;
                                                }
                                                if (option == 3) {
                                                    opcode = 21;
                                                }
                                                if (4 == option) {
                                                    opcode = 22;
                                                }
                                                if (option == 5) {
                                                    opcode = 1004;
                                                }
                                                int actionCursor = type.getGroundActionCursor(option, -925841732);
                                                if (-1 != actionCursor) {
                                                    cursor = actionCursor;
                                                }
                                                BaseRegistry.queueRequest(actions[option], TextColorTag.colorTag(color, 1201684239) + type.name, cursor, opcode, -1,
                                                        -2110143683 * item.ident, tileX, tileZ, true, false, slot, false, 142139813);
                                            }
                                        }
                                    }
                                    item = (ValueHolder) pile.entries.next(-1497497246);
                                    slot++;
                                }
                            }
                        }
                        // Locations: a variant definition replaces the base one, and a null result
                        // adds nothing for this entity. Target entries need targetFlags bit 4 and
                        // the same param rule as items; actions map options 0 to 3 to opcodes 3 to
                        // 6, option 4 to 1001 and option 5 to 1002.
                        if (entry.layout instanceof Interactable) {
                            Interactable location = (Interactable) entry.layout;
                            EffectDefinition definition = (EffectDefinition) client.world.getObjectDefinitions((short) 9950).get(location.getId((byte) 0), -947318403);
                            if (null != definition.multiVariantIds) {
                                definition = definition.transform(PacketSink.shared, PacketSink.shared, (byte) 1);
                            }
                            if (definition == null) {
                                continue;
                            }
                            if (client.targetModeActive && entry.layout.plane == GameHolder.manager.plane) {
                                ParamType param = (ParamType) (-1 != -381576811 * Widget.pressedState ? StreamLoader.sharedHolder.lookup(-381576811 * Widget.pressedState, -1937990653)
                                        : null);
                                if (0 != (client.targetFlags * -2106941375 & 4) && (null == param || definition.getIntParam(-381576811 * Widget.pressedState,
                                        param.defaultValue * -86227553, 1794154782) != -86227553 * param.defaultValue)) {
                                    BaseRegistry.queueRequest(client.targetVerb, client.targetName + " " + TextTags.arrowSeparator + " " + TextColorTag.colorTag(65535, 815545666) + definition.name,
                                            -258903393 * ModeSelector2.pendingX, 2, -1, LabelStrings.buildSpriteKey(location, tileX, tileZ, -1796833881), tileX, tileZ, true, false,
                                            location.hashCode(), false, 142139813);
                                }
                            }
                            if (entry.layout.plane == GameHolder.manager.plane) {
                                String[] actions = definition.actions;
                                if (null != actions) {
                                    for (int option = actions.length - 1; option >= 0; option--) {
                                        if (actions[option] != null) {
                                            int opcode = 0;
                                            int cursor = client.defaultCursor * -1152806283;
                                            if (0 == option) {
                                                opcode = 3;
                                            }
                                            if (option == 1) {
                                                opcode = 4;
                                            }
                                            if (2 == option) {
                                                opcode = 5;
                                            }
                                            if (option == 3) {
                                                opcode = 6;
                                            }
                                            if (option == 4) {
                                                opcode = 1001;
                                            }
                                            if (5 == option) {
                                                opcode = 1002;
                                            }
                                            int actionCursor = definition.getActionCursor(option, -813452071);
                                            if (actionCursor != -1) {
                                                cursor = actionCursor;
                                            }
                                            BaseRegistry.queueRequest(actions[option], TextColorTag.colorTag(65535, 1353469944) + definition.name, cursor, opcode, -1,
                                                    LabelStrings.buildSpriteKey(location, tileX, tileZ, -1788430431), tileX, tileZ, true, false, location.hashCode(),
                                                    false, 142139813);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                return;
            }
            return;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("aq.k(").append(')').toString());
        }
    }

    /**
     * Always throws, so no instance can be created; the Error passes the RuntimeException handler
     * untouched.
     */
    GameOverlay() throws Throwable {
        try {
            throw new Error();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("aq.<init>(").append(')').toString());
        }
    }

    /** drawArea with the dummy last argument, as the minimap code calls it. */
    static void drawArea(BaseRenderer renderer, PixelMask clip, ColorTable component, int x, int y, int dx, int dz, int areaId, int dummy) {
        drawArea(renderer, clip, component, x, y, dx, dz, areaId);
    }

    /** A minimap dot: the sprite centred on the rotated offset, at natural size, culled like drawAlignedSprite. */
    static void drawMapDot(ColorTable component, PixelMask clip, int x, int y, int dx, int dz, Sprite sprite, byte dummy) {
        drawAlignedSprite(component, clip, x, y, dx, dz, sprite, 100.0, Tier.LEVEL_ONE, FlagCheckA.CENTRE);
    }
}
