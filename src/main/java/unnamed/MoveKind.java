/*
 * Script opcode helpers for a ScriptFrame. One pushes a friend's flag, one moves the camera target
 * to a packed tile position clamped to the world, and one forwards the frame's selected block to a
 * transfer-state reset. The three MoveKind constants keep no state of their own.
 */
package unnamed;

public class MoveKind {

    public static final MoveKind NONE_KIND = new MoveKind(0);

    public static final MoveKind FIRST_KIND = new MoveKind(1);

    public static final MoveKind SECOND_KIND = new MoveKind(2);

    MoveKind(final int kind) {
    }

    static final void isLoadedFlag(ScriptFrame frame, int pad) {
        try {
            int index = frame.intStack[(frame.intStackSize -= 1542421643) * -524809437];
            // Pushes 1 only when listState is 2, the index is below friendCount, and that friend's
            // isReferrer is set. In every other case it pushes 0.
            if (client.listState * -1951385619 == 2 && index < client.friendCount * 1066744367) {
                frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = client.friends[index].isReferrer ? 1 : 0;
            } else {
                frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = 0;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("us.zg(").append(')').toString());
        }
    }

    static final void setCameraPosition(ScriptFrame frame, byte pad) {
        try {
            int position = frame.intStack[(frame.intStackSize -= 1542421643) * -524809437];
            // The packed position holds x in bits 14 to 27 and y in bits 0 to 13, each 0 to 16383.
            int relativeX = position >> 14 & 16383;
            int relativeY = position & 16383;
            LocationInfo info = client.world.getInfo(-1383700392);
            // Local coordinates are the position minus the world's base. Values below 0 become 0,
            // and values at or past the width or height are set to that width or height.
            int localX = relativeX - info.baseX * -304916251;
            if (localX < 0) {
                localX = 0;
            } else if (localX >= client.world.getWidth(1083051966)) {
                localX = client.world.getWidth(1011338584);
            }
            int localY = relativeY - -487893351 * info.baseY;
            if (localY < 0) {
                localY = 0;
            } else if (localY >= client.world.getHeight(2142659347)) {
                localY = client.world.getHeight(2135014976);
            }
            // Worked example: a local x of 64 gives 64 * 512 + 256 = 33024, placing the target in
            // the middle of a 512-unit step.
            client.cameraTargetX = 2028277237 * (localX * 512 + 256);
            client.cameraTargetZ = localY * 512 * -377088843 + 256 * -377088843;
            LayoutConfig.updateState = -699194325;
            ScrollPosition.targetY = 230071985;
            SceneRefresher.frameCounter = 186176885;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("us.akk(").append(')').toString());
        }
    }

    static final void runCallback(ScriptFrame frame, byte pad) {
        try {
            ComponentSlot block = frame.useSecondary ? frame.secondaryBlock : frame.primaryBlock;
            ExceptionWrapper.resetTransferState(block.currentFile, block.currentGroup, frame, 1489311503);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("us.gk(").append(')').toString());
        }
    }
}
