/*
 * Moves the scripted camera one step toward its goals on each call, and records presses for three
 * configurable keys. updateCamera first eases the camera position (CameraX.keyNumber,
 * CameraY.counter, PlayerSync.playerTotal) toward a target taken from StateHolder.tickCount,
 * ActorBase.instanceCount and the terrain height. It then turns client.viewPitch and
 * client.viewYaw toward the focus point from LayoutConfig, at a rate set by moveSpeed and
 * acceleration. Each stored field is read and written through its own multiplier pair, so every
 * update multiplies by the write factor. setFlagFor maps a key code to one of three WorldMapView
 * flags, and the instance overrides are empty hooks.
 */
package unnamed;

public class CameraState extends ObjectKey {
    /**
     * The scripted camera look-at: the base turn step (read * 801861997, written * -834322331) and
     * the acceleration in per mille of the remaining angle (read * -510766523, written * 1867313293);
     * MapRegion.moveCameraTo sets both, 100 or more turns at once.
     */
    static int moveSpeed;
    static int acceleration;

    /** The pending count the script opcode pushes (read * -398985925). */
    static int pendingCount;



    @Override
    public void onClose() {
    }

    /**
     * Consumes no bytes for any opcode, so the caller's reader position is left unchanged.
     */
    @Override
    void handleUnknown(ByteReader reader, int opcode, int bogus) {
        try {
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "aca.f(" + ')');
        }
    }

    @Override
    public void onIndex(int bogus) {
        try {
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "aca.i(" + ')');
        }
    }

    @Override
    void handleOther(ByteReader reader, int opcode) {
    }

    /**
     * Passes provider and id up to ObjectKey; this class sets no instance fields of its own.
     */
    CameraState(Constants2 provider, int id) {
        super(provider, id);
        try {
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "aca.<init>(" + ')');
        }
    }

    // moves the camera position and angles a step towards their targets
    static final void updateCamera(byte bogus) {
        try {
            // The target position adds 256 to the scaled tickCount and instanceCount values. Its
            // height is the terrain height on plane Container2.spareCount minus
            // RecordDef.taCounter.
            int cameraX = 256 + -714323456 * StateHolder.tickCount;
            int cameraZ = 256 + ActorBase.instanceCount * -1307019776;
            int cameraHeight = SceneLoader.getTileHeight(cameraX, cameraZ, 436150667 * Container2.spareCount, -1092194550)
                    - RecordDef.taCounter * 1717328989;
            // With a per-mille rate (trackCount) of 100 or more, the position is set directly from
            // the same sources instead of easing toward the target.
            if (1694107441 * VolumeUsage.trackCount >= 100) {
                CameraX.keyNumber = StateHolder.tickCount * -1972849152 - 1913094400;
                PlayerSync.playerTotal = ActorBase.instanceCount * -480690688 - 1066472192;
                CameraY.counter = (SceneLoader.getTileHeight(874104703 * CameraX.keyNumber, -1414455579 * PlayerSync.playerTotal, 436150667 * Container2.spareCount, -752125678)
                        - 1717328989 * RecordDef.taCounter) * -556727553;
            } else {
                int step;
                if (CameraX.keyNumber * 874104703 < cameraX) {
                    // Each axis moves by Widget.tabIndex plus trackCount per mille of the
                    // remaining distance, then clamps so it never passes the target. With 1000
                    // units left, trackCount 50 and tabIndex 4, the step is 50+4=54.
                    step = (cameraX - CameraX.keyNumber * 874104703) * (VolumeUsage.trackCount * 1694107441) / 1000;
                    CameraX.keyNumber += (Widget.tabIndex * 1878214681 + step) * 864942207;
                    if (CameraX.keyNumber * 874104703 > cameraX) {
                        CameraX.keyNumber = cameraX * 864942207;
                    }
                }

                // Runs after the upward branch. A value just clamped to the target fails this
                // test, so an axis moves in at most one direction per call.
                if (CameraX.keyNumber * 874104703 > cameraX) {
                    step = (CameraX.keyNumber * 874104703 - cameraX) * (1694107441 * VolumeUsage.trackCount) / 1000;
                    CameraX.keyNumber -= (1878214681 * Widget.tabIndex + step) * 864942207;
                    if (CameraX.keyNumber * 874104703 < cameraX) {
                        CameraX.keyNumber = cameraX * 864942207;
                    }
                }

                // Height and Z use the same ease-and-clamp pattern as X.
                if (539360511 * CameraY.counter < cameraHeight) {
                    step = (cameraHeight - 539360511 * CameraY.counter) * (1694107441 * VolumeUsage.trackCount) / 1000;
                    CameraY.counter += (1878214681 * Widget.tabIndex + step) * -556727553;
                    if (539360511 * CameraY.counter > cameraHeight) {
                        CameraY.counter = -556727553 * cameraHeight;
                    }
                }

                if (CameraY.counter * 539360511 > cameraHeight) {
                    step = (539360511 * CameraY.counter - cameraHeight) * (VolumeUsage.trackCount * 1694107441) / 1000;
                    CameraY.counter -= (Widget.tabIndex * 1878214681 + step) * -556727553;
                    if (539360511 * CameraY.counter < cameraHeight) {
                        CameraY.counter = -556727553 * cameraHeight;
                    }
                }

                if (PlayerSync.playerTotal * -1414455579 < cameraZ) {
                    step = (cameraZ - -1414455579 * PlayerSync.playerTotal) * (VolumeUsage.trackCount * 1694107441) / 1000;
                    PlayerSync.playerTotal += (step + 1878214681 * Widget.tabIndex) * 1321234157;
                    if (-1414455579 * PlayerSync.playerTotal > cameraZ) {
                        PlayerSync.playerTotal = cameraZ * 1321234157;
                    }
                }

                if (PlayerSync.playerTotal * -1414455579 > cameraZ) {
                    step = (PlayerSync.playerTotal * -1414455579 - cameraZ) * (1694107441 * VolumeUsage.trackCount) / 1000;
                    PlayerSync.playerTotal -= (step + Widget.tabIndex * 1878214681) * 1321234157;
                    if (PlayerSync.playerTotal * -1414455579 < cameraZ) {
                        PlayerSync.playerTotal = 1321234157 * cameraZ;
                    }
                }
            }

            // The focus point comes from LayoutConfig.lookX and lookZ, with its height taken from
            // the terrain minus LayoutConfig.targetHeight.
            int focusX = 256 + LayoutConfig.lookX * 2074076672;
            int focusZ = 256 + 687586816 * LayoutConfig.lookZ;
            int focusHeight = SceneLoader.getTileHeight(focusX, focusZ, 436150667 * Container2.spareCount, -910350583)
                    - LayoutConfig.targetHeight * 1860155855;
            int deltaX = focusX - 874104703 * CameraX.keyNumber;
            int deltaHeight = focusHeight - 539360511 * CameraY.counter;
            int deltaZ = focusZ - -1414455579 * PlayerSync.playerTotal;
            // Pitch uses the height difference against this ground-plane distance only.
            int horizontalDistance = (int) Math
                    .sqrt((double) (deltaZ * deltaZ + (deltaX * deltaX + 0)));
            // The factor turns radians into the 16384-unit circle that the 0x3fff mask wraps. Yaw
            // uses the negated factor, so it runs opposite to atan2's sense.
            int targetPitch = (int) (Math.atan2(deltaHeight, horizontalDistance) * 2607.5945876176133) & 0x3fff;
            int targetYaw = (int) (Math.atan2(deltaX, deltaZ) * -2607.5945876176133) & 0x3fff;
            // Pitch is held to the range 1024..3072; a level focus gives 0, which is raised to
            // 1024.
            if (targetPitch < 1024) {
                targetPitch = 1024;
            }

            if (targetPitch > 3072) {
                targetPitch = 3072;
            }

            int delta;
            if (client.viewPitch * -1925385541 < targetPitch) {
                // The turn is computed in eighths: (moveSpeed + (gap>>3)*acceleration/1000)<<3. A
                // gap of 800 with moveSpeed 2 and acceleration 100 gives (2+10)*8=96, and the
                // result then clamps at the target.
                delta = (801861997 * CameraState.moveSpeed + (targetPitch - client.viewPitch * -1925385541 >> 3)
                        * (-510766523 * CameraState.acceleration) / 1000) << 3;
                client.viewPitch += delta * 257196659;
                if (-1925385541 * client.viewPitch > targetPitch) {
                    client.viewPitch = targetPitch * 257196659;
                }
            }

            if (-1925385541 * client.viewPitch > targetPitch) {
                delta = (801861997 * CameraState.moveSpeed + (client.viewPitch * -1925385541 - targetPitch >> 3)
                        * (-510766523 * CameraState.acceleration) / 1000) << 3;
                client.viewPitch -= delta * 257196659;
                if (client.viewPitch * -1925385541 < targetPitch) {
                    client.viewPitch = targetPitch * 257196659;
                }
            }

            // yaw difference wrapped into the shortest turn
            delta = targetYaw - client.viewYaw * 1918452615;
            // Example: target 100 with current yaw 16300 gives -16200; adding 16384 gives 184, so
            // the camera turns forward through zero.
            if (delta > 8192) {
                delta -= 16384;
            }

            if (delta < -8192) {
                delta += 16384;
            }

            // Shifting puts the gap in eighths. A positive gap below 8 becomes 0 and leaves the
            // yaw unchanged on this call.
            delta >>= 3;
            int change;
            if (delta > 0) {
                change = (801861997 * CameraState.moveSpeed
                        + delta * (-510766523 * CameraState.acceleration) / 1000) << 3;
                client.viewYaw += change * -233500105;
                // The mask keeps yaw in 0..16383 after it crosses zero.
                client.viewYaw = (client.viewYaw * 1918452615 & 0x3fff) * -233500105;
            }

            if (delta < 0) {
                change = (801861997 * CameraState.moveSpeed
                        + -delta * (-510766523 * CameraState.acceleration) / 1000) << 3;
                client.viewYaw -= change * -233500105;
                client.viewYaw = (client.viewYaw * 1918452615 & 0x3fff) * -233500105;
            }

            // Recomputes the wrapped gap after the turn, so that a sign change against delta shows
            // an overshoot.
            change = targetYaw - client.viewYaw * 1918452615;
            if (change > 8192) {
                change -= 16384;
            }

            if (change < -8192) {
                change += 16384;
            }

            // snap to the target when the step overshot it
            if (change < 0 && delta > 0 || change > 0 && delta < 0) {
                client.viewYaw = targetYaw * -233500105;
            }

            // Roll is reset to zero on every call.
            client.viewRoll = 0;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "aca.gm(" + ')');
        }
    }

    /**
     * Checks keyCodeB, then keyCodeA, then keyCodeC, and sets the matching flag to pressed; if
     * codes coincide, the first match wins. It returns true when a flag was set, and false when no
     * code matched and nothing changed.
     */
    public static boolean setFlagFor(int keyCode, boolean pressed, byte bogus) {
        try {
            if (WorldMapView.keyCodeB * 822541677 == keyCode) {
                WorldMapView.keyFlagB = pressed;
            } else if (keyCode == WorldMapView.keyCodeA * -1750042161) {
                WorldMapView.keyFlagA = pressed;
            } else {
                if (WorldMapView.keyCodeC * -869857361 != keyCode) {
                    return false;
                }

                WorldMapView.keyFlagC = pressed;
            }

            return true;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "aca.fc(" + ')');
        }
    }
}
