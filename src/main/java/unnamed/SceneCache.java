// Holder of a component script op body under the names its two op wrappers call it by; written from its callers.
package unnamed;

/**
 * The op body that the current-component op (AnimationFrameSet, et.es) calls as dispatchScript and
 * the popped-component op (ToggleSetting) calls as apply. Neither name has a body in the tree; the
 * body they share is SpatialAudioEffect.setModel (es.ht), the one component op body no op calls.
 */
public class SceneCache {

    static final void apply(ColorTable component, ScriptContext context, ScriptFrame frame, byte dummy) {
        SpatialAudioEffect.setModel(component, context, frame, dummy);
    }

    /**
     * The cache flush MapRegion makes before it drops the scene (after keeping the scene's object
     * cache): the purge of the model, texture, shape and graphic caches, ColorTable.flushCaches.
     */
    static void flush(int dummy) {
        ColorTable.flushCaches();
    }

    /**
     * Same body as apply. The two names differ only in the op that calls them.
     */
    static final void dispatchScript(ColorTable component, ScriptContext context, ScriptFrame frame, byte dummy) {
        SpatialAudioEffect.setModel(component, context, frame, dummy);
    }

    /**
     * The popped-component op of Rotation.setScrollSize (its current-component twin is
     * NetTask.execute): ScriptContext.popIntToScript runs it on the component whose id it pops.
     */
    static final void applyComponent(ColorTable component, ScriptContext context, ScriptFrame frame, byte dummy) {
        Rotation.setScrollSize(component, context, frame, dummy);
    }

    /**
     * One step of the script interpreter (CommandType.runScriptLoop, with frame.pc on the op): runs
     * the op of the given kind. What each kind's operand holds is what ScriptDecoder stores for it:
     * a RETURN reaching here is a nested one and resumes the calling script
     * (StringReader.restoreFrame); INTEGER pushes its int operand; LONG and DYNAMIC push their
     * long or string operand (DateUtil.pushLongElement, NameEncoder.pushLocal). MODEL and
     * MODEL_VARIANT carry a var definition (SceneMap.getModelWithFlags) and a flag choosing the
     * value map: MODEL pushes the var's value, MODEL_VARIANT pops a value into it
     * (CachedResource.opBranch). SPRITE and SPRITE_VARIANT carry a varbit (SceneMap.getScaledSprite):
     * SPRITE pushes its value, SPRITE_VARIANT pops one into it (ScriptUtil3.runComponentScript, which
     * reports its failures as VALUE_OP, so VALUE_OP runs it too). Every other kind is run by its code
     * (InstructionTable.run).
     */
    static final void execute(OperandType type, ScriptFrame frame, byte dummy) throws Exception {
        if (OperandType.RETURN == type) {
            StringReader.restoreFrame(frame, dummy);
        } else if (OperandType.INTEGER == type) {
            // The size is raised before the write, so the operand at the current pc lands in the
            // new top slot.
            frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = frame.intOperands[frame.pc * 2062372493];
        } else if (OperandType.LONG == type) {
            DateUtil.pushLongElement(frame, dummy);
        } else if (OperandType.DYNAMIC == type) {
            NameEncoder.pushLocal(frame, dummy);
        } else if (OperandType.MODEL == type) {
            pushVar(frame, dummy);
        } else if (OperandType.MODEL_VARIANT == type) {
            CachedResource.opBranch(frame, dummy);
        } else if (OperandType.SPRITE == type) {
            LocationKey key = (LocationKey) frame.script.values[frame.pc * 2062372493];
            // An operand of 0 selects frame.properties and any other value selects
            // frame.playerProps. Both maps are keyed by the varbit target's source.
            PropertyAccessor values = (PropertyAccessor) (frame.intOperands[frame.pc * 2062372493] == 0 ? frame.properties.get(key.target.source) : frame.playerProps.get(key.target.source));
            frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = values.readIntFromBuffer(key, dummy);
        } else if (OperandType.SPRITE_VARIANT == type || OperandType.VALUE_OP == type) {
            ScriptUtil3.runComponentScript(frame, dummy);
        } else {
            // Every kind not matched above, including any kind added later, falls through to the
            // instruction table.
            InstructionTable.run(type, frame);
        }
    }

    /**
     * Pushes the value of the op's var (the read twin of CachedResource.opBranch): from the value
     * map the op's flag chooses, onto the stack of the var's value type.
     */
    static final void pushVar(ScriptFrame frame, byte dummy) {
        ObjectKey key = (ObjectKey) frame.script.values[frame.pc * 2062372493];
        // Same map choice as the SPRITE branch, but this map is keyed by the var key's own source.
        PropertyAccessor values = (PropertyAccessor) (frame.intOperands[frame.pc * 2062372493] == 0 ? frame.properties.get(key.source) : frame.playerProps.get(key.source));
        // The var's value type decides which of the three stacks receives the value.
        ValueType valueType = key.target.getDefinition((byte) -6);
        if (ValueType.INTEGER == valueType) {
            frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = values.readIntFromStream(key, dummy);
        } else if (ValueType.LONG == valueType) {
            frame.longStack[(frame.altStackSize += 465683917) * -83841275 - 1] = values.getLong(key);
        } else if (ValueType.STRING == valueType) {
            frame.stringStack[(frame.objSp -= 1703722911) * 201286561 - 1] = values.getObject(key, dummy);
        } else {
            // A var of any other value type pushes nothing, and the exception ends the op.
            throw new RuntimeException();
        }
    }
}
