/*
 * Groups static client helpers. pumpEvents waits on and pokes the AWT event queue, several short
 * operations push a value onto a ScriptFrame's intStack or store a parsed string on a ColorTable,
 * syncState refreshes client state when two counters disagree, and walkActor advances one actor's
 * movement. walkActor chooses a movement step from the actor's force-move cycles and snaps any
 * actor too near the map edge back to its first path tile. It then runs distance, position, frame,
 * slot, spawn-queue and orientation updates in a fixed order. Three ScriptOps2 instances are
 * created when the class loads.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.lang.management.GarbageCollectorMXBean;

public class ScriptOps2 {

    /**
     * second and first are assigned in the static block at the end of the class; instance is built
     * by its own initializer.
     */
    static final ScriptOps2 second;
    static final ScriptOps2 first;

    static GarbageCollectorMXBean gcBean;

    public static final ScriptOps2 instance = new ScriptOps2();

    static void pumpEvents(Object target, int mask) {
        try {
            // Without an event queue there is nothing to wait on or post to, so the method returns
            // at once.
            if (null == CallbackPump.eventQueue) {
                return;
            }

            int tries = 0;

            // Waits while an event is pending, sleeping 1 between checks, for at most 50 checks.
            // For example, a queue that stays busy ends the loop after 50 sleeps, and the post
            // below still happens.
            while (tries < 50) {
                if (CallbackPump.eventQueue.peekEvent() == null) {
                    break;
                }

                client.sleep(1L);
                ++tries;
            }

            try {
                // A null target skips the post. The posted event is an ACTION_PERFORMED (1001)
                // ActionEvent with the target as its source, and any Exception from building or
                // posting it is caught and dropped.
                if (target != null) {
                    CallbackPump.eventQueue.postEvent(new ActionEvent(target, 1001, "dummy"));
                }
            } catch (Exception ignored) {
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "rz.p(" + ')');
        }
    }

    static void pushSetting(ScriptFrame scriptstack, int unused) {
        try {
            int setting = SpatialAudioEffect.initTwitch(491236798);
            // Pushes the value: intStackSize is raised first and the value is written one below
            // the new size, the same push form used by the other int-pushing operations here.
            scriptstack.intStack[(scriptstack.intStackSize += 1542421643) * -524809437 - 1] = setting;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "rz.s(" + ')');
        }
    }

    ScriptOps2() {
        try {
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "rz.<init>(" + ')');
        }
    }


    static final void pushScratchByte(ScriptFrame scriptstack, int unused) {
        try {
            int value = ValueHolder.scratchByte;
            scriptstack.intStack[(scriptstack.intStackSize += 1542421643) * -524809437 - 1] = value;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "rz.yr(" + ')');
        }
    }

    static final void applyRect(ScriptFrame scriptstack, byte unused) {
        try {
            // Uses secondaryBlock when useSecondary is set, otherwise primaryBlock.
            ComponentSlot block = scriptstack.useSecondary ? scriptstack.secondaryBlock : scriptstack.primaryBlock;
            Cache.storeColorIfMatch(block.currentFile, block.currentGroup, scriptstack, (byte) -70);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "rz.kj(" + ')');
        }
    }

    static final void syncState(short unused) {
        try {
            ConditionSpec.syncSelectedIndex(client.mainSlot, -2087801320);
            // updateClientState runs only when the transformed spareCount and sessionMode differ;
            // when they match, only the selected-index sync happens.
            if (Container2.spareCount * 436150667 != 527132203 * client.sessionMode) {
                ObjectDefinition2.updateClientState((byte) -35);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "rz.ge(" + ')');
        }
    }
    static final void walkActor(Actor actor, boolean flag, byte unused) {
        try {
            // MODE_A.value and 0 are the defaults passed to the frame and slot updates below; only
            // the plain-walk branch replaces them with the particle counter and the direction
            // flags.
            int modeValue = ModeSelector2.MODE_A.value;
            int viewValue = 0;
            // Branch order matters. A start cycle beyond client.viewDistance relocates the actor;
            // otherwise an end cycle at or beyond it moves the actor through opMoveCamera; only
            // when neither holds does a normal walk step run.
            if (actor.forceMoveStartCycle * -1057977751 > client.viewDistance) {
                BaseLayer.relocate(actor, (byte) 78);
            } else if (-953220383 * actor.forceMoveEndCycle >= client.viewDistance) {
                LabelRenderer.opMoveCamera(actor, 225685935);
            } else {
                BitMask.walkEntity(actor, flag, (byte) 76);
                modeValue = 1194414257 * ParticleEmitter.counter;
                viewValue = BitMask.directionFlags * 1163851963;
            }

            Handler position = actor.getPlacement().position;
            // Actor left the map: drop its movement and put it back on its first tile
            if ((int) position.x < 512 || (int) position.z < 512 || (int) position.x >= 512 * (client.world.getWidth(1105728057) - 1) || (int) position.z >= 512 * (client.world.getHeight(2118428454) - 1)) {
                actor.animator.setAnimState(-1, 215510327);

                for (int slot = 0; slot < actor.slots.length; ++slot) {
                    actor.slots[slot].modelId  = -1057470893;
                    actor.slots[slot].animation.setTarget(-1, 381893119);
                }

                actor.partStates= null;
                actor.forceMoveStartCycle = 0;
                actor.forceMoveEndCycle= 0;
                modeValue = ModeSelector2.MODE_A.value;
                viewValue = 0;
                // The snapped position uses 512 world units per path tile plus 256 per scale unit.
                // For example, pathX[0] = 10 with scale 1 gives x = 5120 + 256 = 5376, and y is
                // kept.
                actor.setWorldPosition(512 * actor.pathX[0] + actor.getScale((byte) 14) * 256, position.y, 512 * actor.pathY[0] + actor.getScale((byte) 73) * 256);
                actor.resetCountersD((byte) 16);
            }
            // The local actor gets the same reset with a wider margin to the map edge
            if (GameHolder.manager == actor && ((int) position.x < 6144 || (int) position.z < 6144 || (int) position.x >= (client.world.getWidth(2077964078) - 12) * 512 || (int) position.z >= (client.world.getHeight(2139112556) - 12) * 512)) {
                actor.animator.setAnimState(-1, 603978904);

                for (int slot = 0; slot < actor.slots.length; ++slot) {
                    actor.slots[slot].modelId = -1057470893;
                    actor.slots[slot].animation.setTarget(-1, -866525334);
                }

                actor.partStates = null;
                actor.forceMoveStartCycle = 0;
                actor.forceMoveEndCycle = 0;
                modeValue = ModeSelector2.MODE_A.value;
                viewValue = 0;
                actor.setWorldPosition(actor.pathX[0] * 512 + 256 * actor.getScale((byte) 33), position.y, 256 * actor.getScale((byte) 86) + actor.pathY[0] * 512);
                actor.resetCountersD((byte) 16);
            }

            // These updates run after any edge reset, so they receive the reset modeValue and
            // viewValue whenever a reset happened.
            int distance = SceneLinker.computeDistance(actor, -2139138089);
            ResultFactory.syncPosition(actor, -1349907561);
            FrameSync.applyFrameState(actor, modeValue, viewValue, distance, 1668051082);
            PendingRequest.updateSlotIndex(actor, modeValue, (short) 17513);
            ZoneUpdate.updateSpawnQueues(actor, 925152475);
            // The quaternion is taken with Quaternion.obtain and handed back with release right
            // after applyOrientation. The Euler angles are turn, roll and pitch in that order,
            // each converted by AngleTable.toRadians.
            Quaternion rotation = Quaternion.obtain();
            rotation.setFromEuler(AngleTable.toRadians(actor.turnState.current((byte) -90)), AngleTable.toRadians(actor.rollState.current((byte) -51)), AngleTable.toRadians(actor.pitchState.current((byte) -71)));
            actor.applyOrientation(rotation);
            rotation.release();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "rz.gp(" + ')');
        }
    }
    static final void storeExtraString(ColorTable table, ScriptContext context, ScriptFrame stack, int unused) {
        try {
            String string = (String) stack.stringStack[(stack.objSp -= -1703722911) * 201286561];
            // A non-null readIntArrayIfY result cuts the last character before the arguments are
            // parsed into extraData, and dataReady is set either way.
            if (ScriptLookup.readIntArrayIfY(string, stack, 212298313) != null) {
                string = string.substring(0, string.length() - 1);
            }

            table.extraData = StringUtils.parseArguments(string, stack, (byte) -95);
            table.dataReady = true;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "rz.mt(" + ')');
        }
    }

    static {
        second = new ScriptOps2();
        first = new ScriptOps2();
    }


    /**
     * The script reset of GameStateReset.clearGameState (added by R8): the script events queued for the
     * old state (client.scriptEventQueue, deferredEvents, lateEvents) are dropped, not run in the new one.
     */
    static void resetAll(int dummy) {
        client.scriptEventQueue.clear();
        client.deferredEvents.clear();
        client.lateEvents.clear();
    }
}
