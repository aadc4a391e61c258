/*
 * Static helpers that act on ScriptFrame stacks, plus two factories. createDisplay and newDisplay
 * both build a SoftwareRenderer from the same eight arguments. Each stack helper pops its inputs,
 * works out a value, and pushes the result. pushConfigBaseLevel instead replaces the top int in
 * place. The class cannot be instantiated: its constructor always throws an Error.
 */
package unnamed;

import java.awt.Canvas;

public class ScriptStackOps {
    static Buffer pendingOp;
    public static BaseRenderer createDisplay(Canvas canvas, SlotTable config, CollisionMap2 c, ModelLoader4 clientPreferences, ModelSource2 sceneManager, TileSource soundSystem, int parallelism, int iconPackingMode) {
        return new SoftwareRenderer(canvas, config, c, clientPreferences, sceneManager, soundSystem, parallelism, iconPackingMode);
    }

    public static BaseRenderer newDisplay(Canvas canvas, SlotTable config, CollisionMap2 c, ModelLoader4 clientPreferences, ModelSource2 sceneManager, TileSource soundSystem, int parallelism, int iconPackingMode) {
        return new SoftwareRenderer(canvas, config, c, clientPreferences, sceneManager, soundSystem, parallelism, iconPackingMode);
    }

    ScriptStackOps() throws Throwable {
        try {
            // An Error is not a RuntimeException, so the catch below never runs and the Error
            // reaches the caller.
            throw new Error();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ah.<init>(" + ')');
        }
    }

    static final void pushStringLocal(ScriptFrame script, int arg) {
        try {
            // Pushes the object local chosen by the current instruction's int operand onto the
            // string stack.
            script.stringStack[(script.objSp -= 1703722911) * 201286561 - 1] = script.objectLocals[script.intOperands[script.pc * 2062372493]];
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ah.ap(" + ')');
        }
    }

    static final void pushZero(ScriptFrame rs, int i) {
        try {
            rs.intStack[(rs.intStackSize += 1542421643) * -524809437 - 1] = 0;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ah.ags(" + ')');
        }
    }

    static final void pushLookupResult(ScriptFrame script, byte arg) {
        try {
            // Pops one packed int. For example, (1 << 28) | (100 << 14) | 50 = 270073906 gives the
            // fields 1, 100 and 50.
            int mappedValue = script.intStack[(script.intStackSize -= 1542421643) * -524809437];
            ItemRef ref = SwitchNodeB.findDefault(1302090961);
            if(ref != null) {
                // unpack the three packed fields (2, 14 and 14 bits)
                if(ref.tryPass(mappedValue >> 28 & 3, mappedValue >> 14 & 16383, mappedValue & 16383, ChainIterator.resultCoords, (byte) -36)) {
                    script.intStack[(script.intStackSize += 1542421643) * -524809437 - 1] = ChainIterator.resultCoords[1];
                    script.intStack[(script.intStackSize += 1542421643) * -524809437 - 1] = ChainIterator.resultCoords[2];
                } else {
                    script.intStack[(script.intStackSize += 1542421643) * -524809437 - 1] = -1;
                    script.intStack[(script.intStackSize += 1542421643) * -524809437 - 1] = -1;
                }
            } else {
                // With no default ref, or when tryPass fails, -1 is pushed twice, so the stack
                // always grows by exactly two values.
                script.intStack[(script.intStackSize += 1542421643) * -524809437 - 1] = -1;
                script.intStack[(script.intStackSize += 1542421643) * -524809437 - 1] = -1;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ah.aha(" + ')');
        }

    }

    static final void storeCollectionValue(ColorTable n, ScriptFrame script, int arg) {
        try {
            // The value is popped first and the index second; the index is stored minus one, so
            // script index 1 writes slot 0.
            int value = script.intStack[(script.intStackSize -= 1542421643) * -524809437];
            int index = script.intStack[(script.intStackSize -= 1542421643) * -524809437] - 1;
            // Only components whose scaled modelType is 2 are accepted; any other type throws.
            if(748170195 * n.modelType != 2) {
                throw new RuntimeException("");
            } else {
                LocDefinition loc = (LocDefinition) BitmapFont.fallbackStyle.lookup(n.modelId * -1330175209, -1434661413);
                if(n.animationState == null) {
                    // Model state is created lazily on the first write, from the loc definition.
                    n.animationState = new MapCache(loc, false);
                }

                // A new uid is assigned on every call, before the index is checked, so it changes
                // even when the call then throws.
                n.animationState.uid = RingOutputStream.nextUniqueLong((short) -1303) * -1611676259501992517L;
                // The index must lie in 0 to loc.alternateModelIds.length - 1; if it does, the
                // value is written and the component is marked visible, otherwise the call throws.
                if(index >= 0 && index < loc.alternateModelIds.length) {
                    n.animationState.modelIds[index] = value;
                    TaskWrapper.markVisible(n, (byte) 105);
                } else {
                    throw new RuntimeException("");
                }
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ah.rb(" + ')');
        }
    }

    static void pushConfigBaseLevel(ScriptFrame s, byte b) {
        try {
            // Reads the top int as a config id and overwrites it with that config's scaled
            // baseLevel; the stack size does not change.
            s.intStack[s.intStackSize * -524809437 - 1] = ((ConfigDefinition) TextRenderer.sharedCache.lookup(s.intStack[s.intStackSize * -524809437 - 1], -172464482)).baseLevel * -1185984617;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ah.t(" + ')');
        }
    }
}
