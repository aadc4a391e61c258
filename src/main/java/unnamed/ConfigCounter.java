/*
 * Provides ten numbered shared instances whose value and id hold the same scaled form of their
 * number, plus three script ops that pass frame data on to other classes. One hands the active
 * block's file and group to the scrollbar update. Another resolves a popped component id and
 * passes it with its section to DefinitionDecoder, and the last pushes the display name of the
 * frame's active NPC.
 */
package unnamed;

public class ConfigCounter {
    public static final ConfigCounter KIND_ONE = new ConfigCounter(1);
    static final ConfigCounter KIND_TWO = new ConfigCounter(2);
    static final ConfigCounter KIND_THREE = new ConfigCounter(3);
    public static final ConfigCounter KIND_FOUR = new ConfigCounter(4);
    static final ConfigCounter KIND_FIVE = new ConfigCounter(5);
    static final ConfigCounter KIND_SIX = new ConfigCounter(6);
    static final ConfigCounter KIND_SEVEN = new ConfigCounter(7);
    static final ConfigCounter KIND_EIGHT = new ConfigCounter(8);
    static final ConfigCounter KIND_NINE = new ConfigCounter(9);
    static final ConfigCounter KIND_TEN = new ConfigCounter(10);
    public final int value;
    /** The same scaled id as value, under the name ParamDefinition and ResourceLoader read it (ConfigType.PARAM.id, ConfigFiles.settings.id). */
    public final int id;
    public static int lastOffset;
    static int pendingCount;

    ConfigCounter(int id) {
        try {
            // value and id come from the same product, so readers of either field see identical
            // numbers.
            this.value = id * -484766665;
            this.id = this.value;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "vg.<init>(" + ')');
        }

    }

    /**
     * Acts on the file and group of whichever block the frame is running, the alternate one when
     * useSecondary is set.
     */
    static final void dispatchEvent(ScriptFrame frame, byte unused) {
        try {
            ComponentSlot block = frame.useSecondary ? frame.secondaryBlock : frame.primaryBlock;
            MutableIndex.updateScrollbars(block.currentFile, block.currentGroup, frame, 192539169);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "vg.ca(" + ')');
        }
    }

    static final void runScriptLookup(ScriptFrame frame, byte unused) {
        try {
            // The component is resolved before the section array is read. Because
            // findCachedDefinition may load the section, this argument order lets the second
            // argument see a freshly loaded section; componentId >> 16 is the same section index
            // that method uses.
            int componentId = frame.intStack[(frame.intStackSize -= 1542421643) * -524809437];
            DefinitionDecoder.setFlagFromStack(BitMask.findCachedDefinition(componentId, -1711565770), ColorTable.sections[componentId >> 16], frame, 8857903);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "vg.ct(" + ')');
        }
    }

    static final void pushTargetName(ScriptFrame frame, byte unused) {
        try {
            // activeObject must be an NpcEntity here; any other type throws ClassCastException,
            // which is rethrown wrapped.
            NpcEntity npc = (NpcEntity) frame.activeObject;
            String name = npc.displayName;
            LocDefinition definition = npc.definition;
            // Definitions with variants are resolved through PacketSink.shared. When no variant
            // matches, the name is empty rather than the base name.
            if (definition.multiVariantIds != null) {
                definition = definition.findVariant(PacketSink.shared, PacketSink.shared, -1810382862);
                if (definition == null) {
                    name = "";
                } else {
                    name = definition.name;
                }
            }

            // A missing name is pushed as an empty string, so this op never places null on the
            // string stack.
            if (null == name) {
                name = "";
            }

            frame.stringStack[(frame.objSp -= 1703722911) * 201286561 - 1] = name;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "vg.avs(" + ')');
        }
    }
}
