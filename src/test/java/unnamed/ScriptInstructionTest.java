package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class ScriptInstructionTest {

    /** Op code of the int add (TextKind.addStackValues) and of the current-component set-text op (ObjectSpawn2.runCommand). */
    static final int ADD = 890, STRING_PLUS_INT = 454, SET_TEXT = 521;

    /** A script in ScriptDecoder's layout: name, ops (code, then a 4-byte int for wide kinds, a marker and a C string for a string push, else a byte), trailer with no switch tables. */
    static byte[] script(int intLocals, int intArgs, Object... ops) {
        return InMemoryArchive.bytes(out -> {
            out.writeBytes("t\0");
            for (int i = 0; i < ops.length; i += 2) {
                int code = (Integer) ops[i];
                out.writeShort(code);
                // The String check comes before the KINDS lookup, so a string push is always
                // written as marker 2 and a C string, whatever the width of its code.
                if (ops[i + 1] instanceof String) {
                    out.writeByte(2);
                    out.writeBytes(ops[i + 1] + "\0");
                } else if (InstructionTable.KINDS[code].wide) {
                    out.writeInt((Integer) ops[i + 1]);
                } else {
                    out.writeByte((Integer) ops[i + 1]);
                }
            }
            // ops alternates code and operand, so the op count is half its length. An odd length
            // makes ops[i + 1] throw.
            out.writeInt(ops.length / 2);
            // Trailer: int locals, two zeros, int args, two zeros.
            for (int value : new int[] {intLocals, 0, 0, intArgs, 0, 0}) {
                out.writeShort(value);
            }
            out.writeByte(0);
            // With no switch tables, the block is 1 byte long: the table count alone.
            out.writeShort(1);
        });
    }

    /**
     * Script 2 adds 3 to its int arg; script 1 calls it with 4, keeps the 7 in a local, branches on 7 > 5 past the
     * "small" text, appends the local to "big" and sets it as the current component's text.
     */
    @Test
    void aScriptBranchesCallsAddsAndSetsComponentText() {
        // Script 2 is cached under key 2 so that CALL 2 finds it. It pushes its arg and 3 and adds
        // them: 4 + 3 = 7.
        ObjectUtil.modelCache.storeAndRefresh(ObjectUtil.decodeModel(script(1, 1,
                InstructionTable.PUSH_INT_LOCAL, 0, 1, 3, ADD, 0, 0, 0), 0), 2L);
        // BRANCH_GREATER 2 skips the push of "small" and the JUMP when 7 > 5. On the other path,
        // JUMP 1 skips the push of "big".
        ScriptDecoder main = ObjectUtil.decodeModel(script(1, 0,
                1, 4, InstructionTable.CALL, 2, InstructionTable.POP_INT_LOCAL, 0,
                InstructionTable.PUSH_INT_LOCAL, 0, 1, 5, InstructionTable.BRANCH_GREATER, 2,
                3, "small", InstructionTable.JUMP, 1, 3, "big",
                InstructionTable.PUSH_INT_LOCAL, 0, STRING_PLUS_INT, 0, SET_TEXT, 0, 0, 0), 0);
        ResourceIndex previousValues = PacketSink.shared;
        EntryCache previousVarps = BitmapFont.defaultStyle;
        BitmapFont.defaultStyle = new EntryCache(Context3.PRIMARY, null, null, null);
        PacketSink.shared = new ResourceIndex(null, null, 0);
        ColorTable component = new ColorTable();
        component.seedB = 1;
        ScriptFrame frame = ObjectUtil.nextScriptState(0);
        frame.primaryBlock.currentFile = component;
        // The frame's current component is the one SET_TEXT writes to.
        frame.primaryBlock.currentGroup = new ScriptContext(false, new ColorTable[] {component});
        try {
            ScriptRunner.execute(main, 1000, 0, frame, 0);
            assertEquals("big7", component.text);
            // An empty int stack shows that the string-plus-int op consumed the local.
            assertEquals(0, frame.intStackSize * -524809437);
        } finally {
            // The cache is cleared so that script 2 does not stay registered for other tests.
            ObjectUtil.modelCache.clearWithCapacity(0);
            PacketSink.shared = previousValues;
            BitmapFont.defaultStyle = previousVarps;
        }
    }

    /** Op 944 (ValueComparator.pushRandomPower) takes two ints; with one over 700 it pushes 256 alone. */
    @Test
    void aRandomPowerOverItsLimitPushesOnlyTwoHundredFiftySix() {
        ResourceIndex previousValues = PacketSink.shared;
        EntryCache previousVarps = BitmapFont.defaultStyle;
        try {
            BitmapFont.defaultStyle = new EntryCache(Context3.PRIMARY, null, null, null);
            PacketSink.shared = new ResourceIndex(null, null, 0);
            ScriptFrame frame = ObjectUtil.nextScriptState(0);
            // Push 800, push 100, op 944, return. The 800 is over the 700 limit, so only 256 is
            // left on the stack.
            ScriptRunner.execute(ObjectUtil.decodeModel(script(0, 0, 1, 800, 1, 100, 944, 0, 0, 0), 0), 100, 0, frame, 0);
            assertEquals(1, frame.intStackSize * -524809437);
            assertEquals(256, frame.intStack[0]);
        } finally {
            PacketSink.shared = previousValues;
            BitmapFont.defaultStyle = previousVarps;
        }
    }
}
