/*
 * Keeps a map of delays keyed by BorderStyle, together with the ResourceLoader that owns it, plus
 * static script handlers. The handlers set or clear a widget int parameter, move the view to a
 * point decoded from a packed int, set a widget's outline thickness, and run a string operation
 * for the active block. updateActors walks the projectile list once per cycle: it drops expired
 * entries, retargets active ones at their NPC or player, advances them by the pending delta and
 * adds them to the scene.
 */
package unnamed;

import java.util.HashMap;

public class ResourceSource {

    public HashMap delays;

    ResourceLoader owner;

    public static PageCache sharedCache;

    public static WidgetDrawer sharedLoader;

    public ResourceSource(ResourceLoader owner) {
        try {
            // initDelays does not read owner, so filling the map before assigning owner is
            // harmless.
            this.initDelays(1853092189);
            this.owner = owner;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "wz.<init>(" + ')');
        }
    }

    /**
     * Replaces the map, dropping any earlier entries, so only SMALL maps to 50 and NONE (the
     * streamed songs and jingles, Cache) to 8 afterwards.
     */
    void initDelays(int dummy) {
        try {
            this.delays = new HashMap();
            this.delays.put(BorderStyle.SMALL, 50);
            this.delays.put(BorderStyle.NONE, 8);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "wz.z(" + ')');
        }
    }

    /**
     * Does the same work as initDelays but without the exception wrapping, and likewise discards
     * any earlier entries.
     */
    void resetDelays() {
        this.delays = new HashMap();
        this.delays.put(BorderStyle.SMALL, 50);
        this.delays.put(BorderStyle.NONE, 8);
    }

    static final void handleTimerOp(ColorTable widget, ScriptContext loader, ScriptFrame stack, int dummy) {
        try {
            // Pops two ints: the parameter id is the lower one and its value the one above it.
            stack.intStackSize -= -1210124010;
            int paramId = stack.intStack[stack.intStackSize * -524809437];
            int paramValue = stack.intStack[1 + stack.intStackSize * -524809437];
            // A value equal to the parameter's default is removed rather than stored, so the
            // widget keeps only values that differ from the default. An unknown id gives null
            // here, and the resulting exception is wrapped.
            if (-86227553 * ((ParamType) StreamLoader.sharedHolder.get(paramId, -1677815680)).defaultValue != paramValue) {
                widget.storeIntParam(paramId, paramValue, 1621153608);
            } else {
                widget.removeParam(paramId, (byte) 6);
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "wz.fw(" + ')');
        }
    }

    static final void handleMapFlag(ScriptFrame stack, int dummy) {
        try {
            int mapValue = stack.intStack[(stack.intStackSize -= 1542421643) * -524809437];
            ItemRef worldMap = SwitchNodeB.findDefault(929371533);
            // Unpacks a 2-bit field from bit 28 and two 14-bit fields from bits 14 and 0. For
            // example (1 << 28) | (100 << 14) | 50 yields 1, 100 and 50.
            if (null != worldMap && worldMap.tryPass(mapValue >> 28 & 3, mapValue >> 14 & 16383, mapValue & 16383, ChainIterator.resultCoords, (byte) -69)) {
                // Runs only when a default map exists and tryPass returns true. It uses entries 1
                // and 2 of the shared resultCoords array that was handed to tryPass.
                ModelDef.setViewOffset(ChainIterator.resultCoords[1], ChainIterator.resultCoords[2], 956558024);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "wz.aht(" + ')');
        }
    }

    static final void updateActors(int dummy) {
        try {
            for (ArtHolder holder = (ArtHolder) client.projectileList.first(-1653148538); holder != null; holder = (ArtHolder) client.projectileList.next((byte) 6)) {
                ArtSource various = holder.art;
                // An entry past its duration is unlinked and its model released. An entry whose
                // start cycle has not arrived is skipped entirely: it is neither prepared,
                // advanced nor added to the scene.
                if (client.currentCycle > various.duration * -957386523) {
                    holder.unlink((byte) 8);
                    various.releaseModel((byte) 23);
                } else if (client.currentCycle >= various.startCycle * -562613129) {
                    various.prepare(-1304514419);

                    Handler entityPosition;
                    // positive target index: an NPC
                    if (-372431585 * various.targetEntity > 0) {
                        if (3 == client.loadState * -491296363) {
                            NpcEntity npcType = GameRegistry.sceneObjects[-372431585 * various.targetEntity - 1].getEntity(-2138344291);
                            if (npcType != null) {
                                entityPosition = npcType.getWorldTransform().translation;
                                // The target is used only while it lies inside the world, which
                                // spans width*512 by length*512. A world 104 tiles wide accepts x
                                // from 0 to 53247.
                                if ((int) entityPosition.x >= 0 && (int) entityPosition.x < client.world.getWidth(1111953091) * 512 && (int) entityPosition.z >= 0 && (int) entityPosition.z < client.world.getLength(2138249740) * 512) {
                                    // The target height is the tile height at the NPC's position,
                                    // on the NPC's own plane, minus the scaled height offset.
                                    various.setTarget((int) entityPosition.x, (int) entityPosition.z, -various.targetHeightOffset * -1907813431 + SceneLoader.getTileHeight((int) entityPosition.x, (int) entityPosition.z, npcType.plane, 1712718793), client.currentCycle, (byte) 6);
                                }
                            }
                        } else {
                            CacheEntry3 playerIndex = (CacheEntry3) client.npcTable.get(-372431585 * various.targetEntity - 1);
                            if (null != playerIndex) {
                                Handler pos = ((NpcEntity) playerIndex.value).getWorldTransform().translation;
                                if ((int) pos.x >= 0 && (int) pos.x < client.world.getWidth(575410049) * 512 && (int) pos.z >= 0 && (int) pos.z < client.world.getLength(2130268302) * 512) {
                                    // This branch takes the tile height on the projectile's own
                                    // plane rather than the NPC's.
                                    various.setTarget((int) pos.x, (int) pos.z, SceneLoader.getTileHeight((int) pos.x, (int) pos.z, various.plane, -235138881) - -1907813431 * various.targetHeightOffset, client.currentCycle, (byte) -124);
                                }
                            }
                        }
                    }

                    // negative target index: a player
                    PlayerInfo player;
                    if (various.targetEntity * -372431585 < 0) {
                        // A negative target -n maps to player index n-1, so -1 gives 0 and -5
                        // gives 4. The local player is read from GameHolder.manager instead of the
                        // players array.
                        int playerIndex = -(-372431585 * various.targetEntity) - 1;
                        if (playerIndex == 1372726637 * client.localPlayerIndex) {
                            player = GameHolder.manager;
                        } else {
                            player = client.players[playerIndex];
                        }

                        if (null != player) {
                            Handler pos = player.getWorldTransform().translation;
                            if ((int) pos.x >= 0 && (int) pos.x < client.world.getWidth(1284986726) * 512 && (int) pos.z >= 0 && (int) pos.z < client.world.getLength(2140718303) * 512) {
                                various.setTarget((int) pos.x, (int) pos.z, -various.targetHeightOffset * -1907813431 + SceneLoader.getTileHeight((int) pos.x, (int) pos.z, various.plane, -1174516577), client.currentCycle, (byte) -81);
                            }
                        }
                    }

                    // Every active entry is advanced and added to the scene, whether or not a
                    // target was found above.
                    various.advance(-1534125827 * client.pendingDelta, 1570651353);

                    client.world.getScene((byte) -22).addLocation(various, true, (byte) 70);
                }
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "wz.if(" + ')');
        }
    }

    static final void runAction(ScriptFrame stack, byte dummy) {
        try {
            // The secondary block is used only when useSecondary is set.
            ComponentSlot block = stack.useSecondary ? stack.secondaryBlock : stack.primaryBlock;
            ModelCache.handleStringOp(block.currentFile, block.currentGroup, stack, (byte) 87);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "wz.pp(" + ')');
        }
    }

    static final void setPlayerBit(ColorTable widget, ScriptContext loader, ScriptFrame stack, int dummy) {
        try {
            // Pops one int, stores it scaled as the outline thickness, then refreshes the widget's
            // visibility.
            widget.outlineThickness = stack.intStack[(stack.intStackSize -= 1542421643) * -524809437] * 1153012995;
            TaskWrapper.markVisible(widget, (byte) 44);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "wz.ew(" + ')');
        }
    }

}
