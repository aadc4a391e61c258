/*
 * Six StateKind constants whose accessors all return the same stored index. The class also holds
 * static script operations on a ScriptFrame that push a definition field, a text from the scene
 * renderer, or a registry lookup, and that set a component's model from the stack.
 * computeSkillLevel mixes three sampled layers into a value clamped to 10..60. resetTimer sets
 * streamIndex back to its starting value.
 */
package unnamed;

public class StateKind implements OrdinalProvider {

    static final StateKind NONE = new StateKind(0);

    static final StateKind FIRST = new StateKind(1);

    static final StateKind SECOND = new StateKind(2);

    static final StateKind THIRD = new StateKind(3);

    static final StateKind FOURTH = new StateKind(4);

    static final StateKind FIFTH = new StateKind(5);

    static short cachedValue;

    final int index;

    @Override
    public int getIndex() {
        return this.index * -1112011059;
    }

    @Override
    public int getValueAt(final byte opcode) {
        return this.index * -1112011059;
    }

    @Override
    public int getSlot() {
        return this.index * -1112011059;
    }

    StateKind(final int index) {
        this.index = index * -1141207547;
    }

    static final void pushCount(ScriptFrame frame, int pad) {
        try {
            int key = frame.intStack[(frame.intStackSize -= 1542421643) * -524809437];
            ColorTable def = BitMask.findCachedDefinition(key, 1385518918);
            frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = def.modelRotationX * 140551533;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("uv.su(").append(')').toString());
        }
    }

    static final void pushFromStore(ScriptFrame frame, byte pad) {
        try {
            // The text is pushed only while the renderer's state is ModeFlag.enabled; any other
            // state throws, wrapped below.
            if (ItemLookup.sceneRenderer.getState(1863096267) != ModeFlag.enabled) {
                throw new RuntimeException();
            }
            frame.stringStack[(frame.objSp -= 1703722911) * 201286561 - 1] = ItemLookup.sceneRenderer.getText(419056749);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("uv.akd(").append(')').toString());
        }
    }

    static final void pushLookup(ScriptFrame frame, int pad) {
        try {
            int key = frame.intStack[(frame.intStackSize -= 1542421643) * -524809437];
            frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = Display.uiState.registry.lookup(key, -953014431);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("uv.aul(").append(')').toString());
        }
    }

    static final void setPendingTarget(ColorTable def, ScriptContext context, ScriptFrame frame, int pad) {
        try {
            // Sets a fixed model type, drops any animation state, then takes the model id from the
            // popped int.
            def.modelType = 1469892790;
            def.animationState = null;
            def.modelId = frame.intStack[(frame.intStackSize -= 1542421643) * -524809437] * -533052249;
            // The event is queued only when baseY reads -1 and the script context is not shared.
            if (1416782733 * def.baseY == -1 && !context.shared) {
                Packet.queueEvent4(def.baseX * 1191272663);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("uv.gi(").append(')').toString());
        }
    }

    static final int computeSkillLevel(int x, int y, byte pad) {
        try {
            // Sums three samples centred on 128: scale 4 at full weight, scale 2 halved, and scale
            // 1 quartered. It scales the sum by 0.3, truncates, and adds 35. All samples at 128
            // give 35, while a first sample of 228 with the others at 128 gives 30 + 35 = 65,
            // which is clamped to 60.
            int noise = (int)(0.3 * (MapObject.bilinearInterpolate(x + 45365, y + 91923, 4, 981338589)
                    - 128
                    + (MapObject.bilinearInterpolate(10294 + x, 37821 + y, 2, 913707511) - 128 >> 1)
                    + (MapObject.bilinearInterpolate(x, y, 1, 1859834651) - 128 >> 2))) + 35;
            if (noise < 10) {
                noise = 10;
            } else if (noise > 60) {
                noise = 60;
            }
            return noise;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("uv.h(").append(')').toString());
        }
    }

    /**
     * The cursor into the current live-stream list (AudioStreams.current): -1 after resetTimer, advanced by
     * MoveController.advanceStreamIndex; read {@code streamIndex * 913222587}, written {@code * 1991598451}.
     */
    static int streamIndex;

    public static void resetTimer(int pad) {
        streamIndex = -1991598451;
    }

    static final void refreshIfOpen(ScriptFrame frame, int pad) {
        try {
            // Acts only in fullscreen with a frame present, and shows it using the configured
            // value with -1 for both sizes.
            if (client.fullscreen && null != AbstractClientWindow.frame) {
                PlayerSync.show(Display.uiState.config.getValue((byte) 72), -1, -1, false, (byte) -72);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("uv.aiy(").append(')').toString());
        }
    }
}
