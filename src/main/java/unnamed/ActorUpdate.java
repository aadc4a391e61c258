/*
 * Decodes length-checked update blocks from a ByteReader into the actor state inherited from
 * ActorBase, and steps a wrapping counter. A flags short read first decides which sections follow:
 * the actor's state, a new controller or mover when a different mode id arrives, a masked block of
 * offsets, limits, velocities, effects and rates, and then data passed to the existing behavior
 * and controller. Because the stream is sequential, every section must be read in the order
 * written, and each decoder ends by checking that the bytes consumed equal the length the caller
 * expected. The five readUpdateMask variants read the same layout, and only readUpdateMaskChecked
 * wraps failures through ExceptionWrapper. Four counter methods share cycleIndex, and a static
 * script op pushes a UI flag onto a frame's int stack as 0 or 1.
 */
package unnamed;

/**
 * Adds update decoding and a counter to ActorBase; the offsets, limits, children, behavior,
 * controller and the createController, createMoverWithFlag, addChild and removeChild helpers used
 * below all come from that base.
 */
public class ActorUpdate extends ActorBase {
    /**
     * Kept in scaled form: every reader multiplies it by -1158932767 before comparing or returning
     * it, and writers add a fixed step rather than storing plain values.
     */
    int cycleIndex;

    /**
     * Reads one update block from the reader's current position and applies each section present;
     * expectedLength is the byte count the caller says the block occupies, and a mismatch ends the
     * call with a RuntimeException after all fields have already been applied.
     */
    public void readUpdateMask(ByteReader reader, int expectedLength) {
        // Captured before the flags short is read, so the flags count toward the length checked at
        // the end.
        int startPos = reader.position * 1035703165;
        // Worked example: flags = 0x89 sets bits 0, 3 and 7, so the state comes from id 1, a mode
        // id follows, and the masked block is read, while bits 4, 5 and 6 are clear and their
        // sections are skipped.
        int flags = reader.readShort((short) -23698);
        // Only bit 0 picks the state, so the state lookup is always given 0 or 1 whatever the
        // other bits hold.
        setState(ModeFlag.findById(flags & 1), 1806019578);
        // Bit 3 means a mode id follows; it is read even when it matches the current mode, so the
        // stream stays aligned.
        if (0 != (flags & 8)) {
            ModeFlag2 node = ModeFlag2.byId(reader.readShort((short) -11085));
            // The controller is rebuilt only when the decoded mode differs by reference from
            // currentMode; a repeated id leaves the existing controller and its state alone.
            if (node != currentMode) {
                try {
                    // A LoadException is printed and decoding carries on, since the id bytes are
                    // already consumed and the rest of the block can still be read in order.
                    createController(node, true, (byte) 43);
                } catch (LoadException e) {
                    e.printStackTrace();
                }
            }
        }
        // Bit 4 works like bit 3 but for the mover: a mode id is read, and a new mover is built
        // only when the decoded value differs from the current one.
        if (0 != (flags & 0x10)) {
            ModeState model = ModeState.byIdT(reader.readShort((short) -9725));
            if (model != mover) {
                try {
                    createMoverWithFlag(model, true, 1799719408);
                } catch (LoadException e) {
                    e.printStackTrace();
                }
            }
        }
        // Bit 7 guards the masked block; when it is clear, none of the mask fields below are read
        // and their fields keep their earlier values.
        if ((flags >> 7 & 1) == 1) {
            // The mask holds one bit per optional field; each test below shifts it by the field's
            // rescaled bit index and checks the low bit.
            int mask = reader.readMask(1780791789);
            // These tests run in a fixed order that must match the order the fields were written,
            // since each one advances the reader; reordering them would misread every later field.
            if ((mask >> UpdateFlags.APPEARANCE.bit * -390764717 & 1) == 1) {
                rearOffset.readFromBuffer(reader);
            }
            if ((mask >> UpdateFlags.MOVEMENT.bit * -390764717 & 1) == 1) {
                rightOffset.readFromBuffer(reader);
            }
            if (1 == (mask >> -390764717 * UpdateFlags.CHAT.bit & 1)) {
                leftOffset.readFromBuffer(reader);
            }
            if (1 == (mask >> UpdateFlags.FACE.bit * -390764717 & 1)) {
                frontOffset.readFromBuffer(reader);
            }
            if (1 == (mask >> UpdateFlags.CAMERA.bit * -390764717 & 1)) {
                // Two floats in a row, the first to minLimit and the second to maxLimit; nothing
                // here checks that min is below max.
                minLimit = reader.getFloat(-808090585);
                this.maxLimit = reader.getFloat(-808090585);
            }
            if (1 == (mask >> -390764717 * UpdateFlags.CONFIG.bit & 1)) {
                velocityX = reader.getFloat(-808090585);
                velocityY = reader.getFloat(-808090585);
            }
            if ((mask >> -390764717 * UpdateFlags.RESOURCES.bit & 1) == 1) {
                // The kind id is looked up through LayerKind; what an unknown id yields depends on
                // findById.
                moveType = LayerKind.findById(reader.readShort((short) -21787));
            }
            if (1 == (mask >> -390764717 * UpdateFlags.CYCLE.bit & 1)) {
                // The int is stored scaled, and the short after it is read only to move past it:
                // skipping that read would shift every later field by its width.
                renderIndex = reader.readInt(334901696) * 2103908085;
                reader.readShort((short) -491);
            }
            if ((mask >> UpdateFlags.FLAGS.bit * -390764717 & 1) == 1) {
                // Despite its name this is a bit set: 3 makes the actor both visible and enabled,
                // 2 makes it enabled but not visible, and 0 clears both.
                int count = reader.readShort((short) -8367);
                visible = (count & 1) == 1;
                enabled = (count & 2) == 2;
            }
            if (1 == (mask >> UpdateFlags.EFFECTS.bit * -390764717 & 1)) {
                // Number of effect entries that follow; zero or less reads nothing more for this
                // section.
                int count = reader.readShort((short) -18903);
                for (int i = 0; i < count; i++) {
                    int kind = reader.readShort((short) -1591);
                    int id = reader.readShort((short) -21871);
                    // A kind of 0 removes the effect; otherwise an existing effect is updated or a new one added
                    if (kind != 0) {
                        // The decoder id is read for every non-zero kind, even when an existing
                        // effect is then updated and the decoder goes unused, because its bytes
                        // are part of each entry.
                        RenderMode2 decoder = RenderMode2.forId(reader.readShort((short) -18368));
                        int notFound = 1;
                        // Linear search over the children, matching the entry id against each
                        // effect's rescaled size; only the first match is updated.
                        for (Effect effect : (Iterable<Effect>) children) {
                            if (id == 1507357835 * effect.size) {
                                effect.readParams(reader, (byte) -39);
                                notFound = 0;
                                break;
                            }
                        }
                        if (notFound != 0) {
                            // Effect.create reads the new effect's parameters from the same
                            // reader, so a created effect and an updated one consume the entry's
                            // remaining bytes in its place.
                            addChild(Effect.create(id, decoder, reader), (byte) -11);
                        }
                    } else {
                        // Removal reads nothing beyond kind and id, so removal entries are shorter
                        // than add or update entries.
                        removeChild(id, 1890510370);
                    }
                }
            }
            if ((mask >> -390764717 * UpdateFlags.TIMER.bit & 1) == 1) {
                // The tick count is read with readMask, the same reader used for the mask, and
                // stored scaled; the throttle float follows it.
                throttleTicks = reader.readMask(1780791789) * 356162763;
                throttle = reader.getFloat(-808090585);
            }
            if (1 == (mask >> -390764717 * UpdateFlags.NAME.bit & 1)) {
                // The id read here is turned into the motion mode through ScriptExecutor.byId.
                motionMode = ScriptExecutor.byId(reader.readShort((short) -5958));
            }
            if ((mask >> UpdateFlags.LABELS.bit * -390764717 & 1) == 1) {
                // Two vectors and then two floats, always read together when this bit is set.
                frontNormal.readFromBuffer(reader);
                rightNormal.readFromBuffer(reader);
                turnRate = reader.getFloat(-808090585);
                turnRateSecond = reader.getFloat(-808090585);
            }
            if ((mask >> -390764717 * UpdateFlags.OTHER.bit & 1) == 1) {
                // The float is consumed and dropped so the fields after it stay aligned.
                reader.getFloat(-808090585);
            }
            if (1 == (mask >> UpdateFlags.SESSION.bit * -390764717 & 1)) {
                rotationSpeed = reader.getFloat(-808090585);
            }
        }
        // Bit 5 data is handed to the existing behavior, which reads its own bytes; if the bit is
        // set while behavior is null, those bytes stay unread and the length check below throws.
        if (null != behavior && 1 == (flags >> 5 & 1)) {
            behavior.read(reader, 16777215);
        }
        // Bit 6 works the same way for the controller, which may be the one just built by bit 3
        // earlier in this call.
        if (null != controller && (flags >> 6 & 1) == 1) {
            controller.setTarget(reader, -698572864);
        }
        // The block must consume exactly the expected number of bytes
        if (expectedLength != 1035703165 * reader.position - startPos) {
            // Message is the consumed count, a comma, then the expected count: with a scaled start
            // of 100 and an end of 112, an expectedLength of 10 gives "12,10", while 12 passes.
            throw new RuntimeException(1035703165 * reader.position - startPos + "," + expectedLength);
        }
    }

    /**
     * Advances the shared counter and returns its rescaled value; arg1 is not read.
     */
    public int nextCycle(int arg1) {
        try {
            // Adds a fixed step to the scaled field; the result is only meaningful after
            // multiplying by -1158932767.
            cycleIndex += 511421729;
            // Once the rescaled value reaches exactly 126 the field resets, so this call returns 0
            // instead of 126.
            if (-1158932767 * cycleIndex == 126) {
                cycleIndex = 0;
            }
            return -1158932767 * cycleIndex;
        } catch (RuntimeException runtimeexception) {
            // Any RuntimeException is rethrown through ExceptionWrapper with a fixed label naming
            // this method.
            throw ExceptionWrapper.wrap(runtimeexception, new StringBuilder().append("aec.ej(").append(')').toString());
        }
    }

    /**
     * Same layout and length rule as readUpdateMask, with every RuntimeException, including the
     * length mismatch, rethrown through ExceptionWrapper with a fixed label; flag is not read.
     */
    public void readUpdateMaskChecked(ByteReader reader, int expectedLength, byte flag) {
        try {
            int startPos = 1035703165 * reader.position;
            int flags = reader.readShort((short) -28434);
            // As in the other variants, only bit 0 of flags selects the state.
            setState(ModeFlag.findById(flags & 1), 450320710);
            if (0 != (flags & 8)) {
                ModeFlag2 node = ModeFlag2.byId(reader.readShort((short) -24714));
                if (node != currentMode) {
                    try {
                        createController(node, true, (byte) 103);
                    } catch (LoadException e) {
                        e.printStackTrace();
                    }
                }
            }
            if (0 != (flags & 0x10)) {
                ModeState model = ModeState.byIdT(reader.readShort((short) -27303));
                // A mover is built only when the decoded mode differs from the current mover.
                if (model != mover) {
                    try {
                        createMoverWithFlag(model, true, 1856621628);
                    } catch (LoadException e) {
                        e.printStackTrace();
                    }
                }
            }
            if ((flags >> 7 & 1) == 1) {
                int mask = reader.readMask(1780791789);
                if ((mask >> UpdateFlags.APPEARANCE.bit * -390764717 & 1) == 1) {
                    rearOffset.readFromBuffer(reader);
                }
                if ((mask >> UpdateFlags.MOVEMENT.bit * -390764717 & 1) == 1) {
                    rightOffset.readFromBuffer(reader);
                }
                if (1 == (mask >> -390764717 * UpdateFlags.CHAT.bit & 1)) {
                    leftOffset.readFromBuffer(reader);
                }
                if (1 == (mask >> UpdateFlags.FACE.bit * -390764717 & 1)) {
                    frontOffset.readFromBuffer(reader);
                }
                if (1 == (mask >> UpdateFlags.CAMERA.bit * -390764717 & 1)) {
                    minLimit = reader.getFloat(-808090585);
                    this.maxLimit = reader.getFloat(-808090585);
                }
                if (1 == (mask >> -390764717 * UpdateFlags.CONFIG.bit & 1)) {
                    velocityX = reader.getFloat(-808090585);
                    velocityY = reader.getFloat(-808090585);
                }
                if ((mask >> -390764717 * UpdateFlags.RESOURCES.bit & 1) == 1) {
                    moveType = LayerKind.findById(reader.readShort((short) -25535));
                }
                if (1 == (mask >> -390764717 * UpdateFlags.CYCLE.bit & 1)) {
                    renderIndex = reader.readInt(746268313) * 2103908085;
                    // The short after the int is consumed only to keep later fields aligned.
                    reader.readShort((short) -26);
                }
                if ((mask >> UpdateFlags.FLAGS.bit * -390764717 & 1) == 1) {
                    int count = reader.readShort((short) -3962);
                    visible = (count & 1) == 1;
                    enabled = (count & 2) == 2;
                }
                if (1 == (mask >> UpdateFlags.EFFECTS.bit * -390764717 & 1)) {
                    int count = reader.readShort((short) 5188);
                    for (int i = 0; i < count; i++) {
                        int kind = reader.readShort((short) 4992);
                        int id = reader.readShort((short) -32);
                        if (kind != 0) {
                            RenderMode2 decoder = RenderMode2.forId(reader.readShort((short) 2453));
                            int notFound = 1;
                            // Updates the first child whose rescaled size equals the entry id;
                            // otherwise a new effect is created below.
                            for (Effect effect : (Iterable<Effect>) children) {
                                if (id == 1507357835 * effect.size) {
                                    effect.readParams(reader, (byte) -4);
                                    notFound = 0;
                                    break;
                                }
                            }
                            if (notFound != 0) {
                                addChild(Effect.create(id, decoder, reader), (byte) -75);
                            }
                        } else {
                            removeChild(id, -1014353072);
                        }
                    }
                }
                if ((mask >> -390764717 * UpdateFlags.TIMER.bit & 1) == 1) {
                    throttleTicks = reader.readMask(1780791789) * 356162763;
                    throttle = reader.getFloat(-808090585);
                }
                if (1 == (mask >> -390764717 * UpdateFlags.NAME.bit & 1)) {
                    motionMode = ScriptExecutor.byId(reader.readShort((short) -22393));
                }
                if ((mask >> UpdateFlags.LABELS.bit * -390764717 & 1) == 1) {
                    frontNormal.readFromBuffer(reader);
                    rightNormal.readFromBuffer(reader);
                    turnRate = reader.getFloat(-808090585);
                    turnRateSecond = reader.getFloat(-808090585);
                }
                if ((mask >> -390764717 * UpdateFlags.OTHER.bit & 1) == 1) {
                    reader.getFloat(-808090585);
                }
                if (1 == (mask >> UpdateFlags.SESSION.bit * -390764717 & 1)) {
                    rotationSpeed = reader.getFloat(-808090585);
                }
            }
            if (null != behavior && 1 == (flags >> 5 & 1)) {
                behavior.read(reader, 16777215);
            }
            if (null != controller && (flags >> 6 & 1) == 1) {
                controller.setTarget(reader, -478155834);
            }
            // The mismatch throw here is caught by the handler below and wrapped, so callers see
            // the ExceptionWrapper result, not this exception.
            if (expectedLength != 1035703165 * reader.position - startPos) {
                throw new RuntimeException(1035703165 * reader.position - startPos + "," + expectedLength);
            }
        } catch (RuntimeException runtimeexception) {
            // Wrapping adds a label naming this method to whatever RuntimeException escaped,
            // including errors raised by the reader or by setState.
            throw ExceptionWrapper.wrap(runtimeexception, new StringBuilder().append("aec.ec(").append(')').toString());
        }
    }

    /**
     * Same stepping as nextCycle with no parameter and no exception wrapping; every counter method
     * shares cycleIndex, so calls to any of them advance one sequence.
     */
    public int advanceCycle() {
        cycleIndex += 511421729;
        // Reset check: when the rescaled value reaches 126 the field is zeroed and 0 is returned.
        if (-1158932767 * cycleIndex == 126) {
            cycleIndex = 0;
        }
        return -1158932767 * cycleIndex;
    }

    /**
     * Reads the same block layout as readUpdateMask, with the same length check and no wrapping.
     */
    public void readUpdateMaskB(ByteReader reader, int expectedLength) {
        int startPos = reader.position * 1035703165;
        int flags = reader.readShort((short) 2393);
        setState(ModeFlag.findById(flags & 1), 1273996077);
        // Bit 3: a mode id is read even if no controller is built, keeping later fields aligned.
        if (0 != (flags & 8)) {
            ModeFlag2 node = ModeFlag2.byId(reader.readShort((short) 892));
            if (node != currentMode) {
                try {
                    createController(node, true, (byte) 25);
                } catch (LoadException e) {
                    e.printStackTrace();
                }
            }
        }
        if (0 != (flags & 0x10)) {
            ModeState model = ModeState.byIdT(reader.readShort((short) -27795));
            if (model != mover) {
                try {
                    createMoverWithFlag(model, true, -806400167);
                } catch (LoadException e) {
                    e.printStackTrace();
                }
            }
        }
        // When bit 7 is clear the masked section is skipped and the next read is the behavior
        // data.
        if ((flags >> 7 & 1) == 1) {
            int mask = reader.readMask(1780791789);
            if ((mask >> UpdateFlags.APPEARANCE.bit * -390764717 & 1) == 1) {
                rearOffset.readFromBuffer(reader);
            }
            if ((mask >> UpdateFlags.MOVEMENT.bit * -390764717 & 1) == 1) {
                rightOffset.readFromBuffer(reader);
            }
            if (1 == (mask >> -390764717 * UpdateFlags.CHAT.bit & 1)) {
                leftOffset.readFromBuffer(reader);
            }
            if (1 == (mask >> UpdateFlags.FACE.bit * -390764717 & 1)) {
                frontOffset.readFromBuffer(reader);
            }
            if (1 == (mask >> UpdateFlags.CAMERA.bit * -390764717 & 1)) {
                minLimit = reader.getFloat(-808090585);
                this.maxLimit = reader.getFloat(-808090585);
            }
            if (1 == (mask >> -390764717 * UpdateFlags.CONFIG.bit & 1)) {
                velocityX = reader.getFloat(-808090585);
                velocityY = reader.getFloat(-808090585);
            }
            if ((mask >> -390764717 * UpdateFlags.RESOURCES.bit & 1) == 1) {
                moveType = LayerKind.findById(reader.readShort((short) -22474));
            }
            if (1 == (mask >> -390764717 * UpdateFlags.CYCLE.bit & 1)) {
                renderIndex = reader.readInt(-597749547) * 2103908085;
                reader.readShort((short) -3746);
            }
            if ((mask >> UpdateFlags.FLAGS.bit * -390764717 & 1) == 1) {
                int count = reader.readShort((short) -25448);
                visible = (count & 1) == 1;
                enabled = (count & 2) == 2;
            }
            if (1 == (mask >> UpdateFlags.EFFECTS.bit * -390764717 & 1)) {
                // Each non-zero entry is kind, id, decoder id and effect data; a zero-kind entry
                // is just kind and id.
                int count = reader.readShort((short) -30911);
                for (int i = 0; i < count; i++) {
                    int kind = reader.readShort((short) -4179);
                    int id = reader.readShort((short) -11172);
                    if (kind != 0) {
                        RenderMode2 decoder = RenderMode2.forId(reader.readShort((short) -21614));
                        int notFound = 1;
                        for (Effect effect : (Iterable<Effect>) children) {
                            if (id == 1507357835 * effect.size) {
                                effect.readParams(reader, (byte) 17);
                                notFound = 0;
                                break;
                            }
                        }
                        if (notFound != 0) {
                            addChild(Effect.create(id, decoder, reader), (byte) -32);
                        }
                    } else {
                        removeChild(id, 504895789);
                    }
                }
            }
            if ((mask >> -390764717 * UpdateFlags.TIMER.bit & 1) == 1) {
                throttleTicks = reader.readMask(1780791789) * 356162763;
                throttle = reader.getFloat(-808090585);
            }
            if (1 == (mask >> -390764717 * UpdateFlags.NAME.bit & 1)) {
                motionMode = ScriptExecutor.byId(reader.readShort((short) -18610));
            }
            if ((mask >> UpdateFlags.LABELS.bit * -390764717 & 1) == 1) {
                frontNormal.readFromBuffer(reader);
                rightNormal.readFromBuffer(reader);
                turnRate = reader.getFloat(-808090585);
                turnRateSecond = reader.getFloat(-808090585);
            }
            if ((mask >> -390764717 * UpdateFlags.OTHER.bit & 1) == 1) {
                reader.getFloat(-808090585);
            }
            if (1 == (mask >> UpdateFlags.SESSION.bit * -390764717 & 1)) {
                rotationSpeed = reader.getFloat(-808090585);
            }
        }
        // Behavior and controller data come after the masked block, so they must stay last before
        // the length check.
        if (null != behavior && 1 == (flags >> 5 & 1)) {
            behavior.read(reader, 16777215);
        }
        if (null != controller && (flags >> 6 & 1) == 1) {
            controller.setTarget(reader, -1471410441);
        }
        if (expectedLength != 1035703165 * reader.position - startPos) {
            throw new RuntimeException(1035703165 * reader.position - startPos + "," + expectedLength);
        }
    }

    /**
     * Same counter step and reset at 126 as advanceCycle, sharing cycleIndex.
     */
    public int stepCycle() {
        cycleIndex += 511421729;
        if (-1158932767 * cycleIndex == 126) {
            cycleIndex = 0;
        }
        return -1158932767 * cycleIndex;
    }

    /**
     * Builds the base with StateSwitch.ACTIVE and the given world lookup; the update decoders
     * later overwrite the state through setState.
     */
    public ActorUpdate(LocationLookup world) {
        super(StateSwitch.ACTIVE, world);
        // Starts the counter at zero, so the first step returns the rescaled value of a single
        // step.
        cycleIndex = 0;
    }

    /**
     * Reads the same layout as readUpdateMask with the same length rule and no wrapping.
     */
    public void readUpdateMaskC(ByteReader reader, int expectedLength) {
        int startPos = reader.position * 1035703165;
        int flags = reader.readShort((short) -32037);
        setState(ModeFlag.findById(flags & 1), 459165803);
        if (0 != (flags & 8)) {
            ModeFlag2 node = ModeFlag2.byId(reader.readShort((short) 4236));
            if (node != currentMode) {
                try {
                    createController(node, true, (byte) 117);
                } catch (LoadException e) {
                    e.printStackTrace();
                }
            }
        }
        if (0 != (flags & 0x10)) {
            ModeState model = ModeState.byIdT(reader.readShort((short) -6815));
            // Mover replacement happens mid-block, before the mask fields, so those fields are
            // applied with the new mover in place.
            if (model != mover) {
                try {
                    createMoverWithFlag(model, true, 81227265);
                } catch (LoadException e) {
                    e.printStackTrace();
                }
            }
        }
        if ((flags >> 7 & 1) == 1) {
            int mask = reader.readMask(1780791789);
            if ((mask >> UpdateFlags.APPEARANCE.bit * -390764717 & 1) == 1) {
                rearOffset.readFromBuffer(reader);
            }
            if ((mask >> UpdateFlags.MOVEMENT.bit * -390764717 & 1) == 1) {
                rightOffset.readFromBuffer(reader);
            }
            if (1 == (mask >> -390764717 * UpdateFlags.CHAT.bit & 1)) {
                leftOffset.readFromBuffer(reader);
            }
            if (1 == (mask >> UpdateFlags.FACE.bit * -390764717 & 1)) {
                frontOffset.readFromBuffer(reader);
            }
            if (1 == (mask >> UpdateFlags.CAMERA.bit * -390764717 & 1)) {
                minLimit = reader.getFloat(-808090585);
                this.maxLimit = reader.getFloat(-808090585);
            }
            if (1 == (mask >> -390764717 * UpdateFlags.CONFIG.bit & 1)) {
                velocityX = reader.getFloat(-808090585);
                velocityY = reader.getFloat(-808090585);
            }
            if ((mask >> -390764717 * UpdateFlags.RESOURCES.bit & 1) == 1) {
                moveType = LayerKind.findById(reader.readShort((short) -24938));
            }
            if (1 == (mask >> -390764717 * UpdateFlags.CYCLE.bit & 1)) {
                renderIndex = reader.readInt(-644940428) * 2103908085;
                reader.readShort((short) -18764);
            }
            if ((mask >> UpdateFlags.FLAGS.bit * -390764717 & 1) == 1) {
                int count = reader.readShort((short) -2195);
                visible = (count & 1) == 1;
                enabled = (count & 2) == 2;
            }
            if (1 == (mask >> UpdateFlags.EFFECTS.bit * -390764717 & 1)) {
                int count = reader.readShort((short) -15771);
                for (int i = 0; i < count; i++) {
                    int kind = reader.readShort((short) -23520);
                    int id = reader.readShort((short) 2968);
                    if (kind != 0) {
                        RenderMode2 decoder = RenderMode2.forId(reader.readShort((short) -3971));
                        int notFound = 1;
                        // An id match updates that child in place, so repeated ids in one block
                        // update the same effect again instead of adding a second.
                        for (Effect effect : (Iterable<Effect>) children) {
                            if (id == 1507357835 * effect.size) {
                                effect.readParams(reader, (byte) -11);
                                notFound = 0;
                                break;
                            }
                        }
                        if (notFound != 0) {
                            addChild(Effect.create(id, decoder, reader), (byte) -103);
                        }
                    } else {
                        removeChild(id, 1115467366);
                    }
                }
            }
            if ((mask >> -390764717 * UpdateFlags.TIMER.bit & 1) == 1) {
                throttleTicks = reader.readMask(1780791789) * 356162763;
                throttle = reader.getFloat(-808090585);
            }
            if (1 == (mask >> -390764717 * UpdateFlags.NAME.bit & 1)) {
                motionMode = ScriptExecutor.byId(reader.readShort((short) -15203));
            }
            if ((mask >> UpdateFlags.LABELS.bit * -390764717 & 1) == 1) {
                frontNormal.readFromBuffer(reader);
                rightNormal.readFromBuffer(reader);
                turnRate = reader.getFloat(-808090585);
                turnRateSecond = reader.getFloat(-808090585);
            }
            if ((mask >> -390764717 * UpdateFlags.OTHER.bit & 1) == 1) {
                reader.getFloat(-808090585);
            }
            if (1 == (mask >> UpdateFlags.SESSION.bit * -390764717 & 1)) {
                rotationSpeed = reader.getFloat(-808090585);
            }
        }
        if (null != behavior && 1 == (flags >> 5 & 1)) {
            behavior.read(reader, 16777215);
        }
        if (null != controller && (flags >> 6 & 1) == 1) {
            controller.setTarget(reader, -765737293);
        }
        // The difference is taken on rescaled positions, so the values compared are byte counts.
        if (expectedLength != 1035703165 * reader.position - startPos) {
            throw new RuntimeException(1035703165 * reader.position - startPos + "," + expectedLength);
        }
    }

    /**
     * Reads the same layout as readUpdateMask with the same length rule and no wrapping.
     */
    public void readUpdateMaskD(ByteReader reader, int expectedLength) {
        int startPos = reader.position * 1035703165;
        int flags = reader.readShort((short) -21539);
        setState(ModeFlag.findById(flags & 1), 580727058);
        if (0 != (flags & 8)) {
            ModeFlag2 node = ModeFlag2.byId(reader.readShort((short) -18927));
            if (node != currentMode) {
                try {
                    createController(node, true, (byte) 29);
                } catch (LoadException e) {
                    e.printStackTrace();
                }
            }
        }
        if (0 != (flags & 0x10)) {
            ModeState model = ModeState.byIdT(reader.readShort((short) -5982));
            if (model != mover) {
                try {
                    // A failed load is printed and skipped; the previous mover remains.
                    createMoverWithFlag(model, true, -772505527);
                } catch (LoadException e) {
                    e.printStackTrace();
                }
            }
        }
        if ((flags >> 7 & 1) == 1) {
            int mask = reader.readMask(1780791789);
            if ((mask >> UpdateFlags.APPEARANCE.bit * -390764717 & 1) == 1) {
                rearOffset.readFromBuffer(reader);
            }
            if ((mask >> UpdateFlags.MOVEMENT.bit * -390764717 & 1) == 1) {
                rightOffset.readFromBuffer(reader);
            }
            if (1 == (mask >> -390764717 * UpdateFlags.CHAT.bit & 1)) {
                leftOffset.readFromBuffer(reader);
            }
            if (1 == (mask >> UpdateFlags.FACE.bit * -390764717 & 1)) {
                frontOffset.readFromBuffer(reader);
            }
            if (1 == (mask >> UpdateFlags.CAMERA.bit * -390764717 & 1)) {
                minLimit = reader.getFloat(-808090585);
                this.maxLimit = reader.getFloat(-808090585);
            }
            if (1 == (mask >> -390764717 * UpdateFlags.CONFIG.bit & 1)) {
                velocityX = reader.getFloat(-808090585);
                velocityY = reader.getFloat(-808090585);
            }
            if ((mask >> -390764717 * UpdateFlags.RESOURCES.bit & 1) == 1) {
                moveType = LayerKind.findById(reader.readShort((short) -639));
            }
            if (1 == (mask >> -390764717 * UpdateFlags.CYCLE.bit & 1)) {
                renderIndex = reader.readInt(672038075) * 2103908085;
                reader.readShort((short) -30732);
            }
            if ((mask >> UpdateFlags.FLAGS.bit * -390764717 & 1) == 1) {
                int count = reader.readShort((short) -9873);
                visible = (count & 1) == 1;
                enabled = (count & 2) == 2;
            }
            if (1 == (mask >> UpdateFlags.EFFECTS.bit * -390764717 & 1)) {
                int count = reader.readShort((short) -31615);
                for (int i = 0; i < count; i++) {
                    int kind = reader.readShort((short) -23872);
                    int id = reader.readShort((short) -7425);
                    if (kind != 0) {
                        RenderMode2 decoder = RenderMode2.forId(reader.readShort((short) 1565));
                        int notFound = 1;
                        // The search stops at the first child whose rescaled size equals id.
                        for (Effect effect : (Iterable<Effect>) children) {
                            if (id == 1507357835 * effect.size) {
                                effect.readParams(reader, (byte) 76);
                                notFound = 0;
                                break;
                            }
                        }
                        if (notFound != 0) {
                            addChild(Effect.create(id, decoder, reader), (byte) -7);
                        }
                    } else {
                        removeChild(id, -1321726355);
                    }
                }
            }
            if ((mask >> -390764717 * UpdateFlags.TIMER.bit & 1) == 1) {
                throttleTicks = reader.readMask(1780791789) * 356162763;
                throttle = reader.getFloat(-808090585);
            }
            if (1 == (mask >> -390764717 * UpdateFlags.NAME.bit & 1)) {
                motionMode = ScriptExecutor.byId(reader.readShort((short) 4411));
            }
            if ((mask >> UpdateFlags.LABELS.bit * -390764717 & 1) == 1) {
                frontNormal.readFromBuffer(reader);
                rightNormal.readFromBuffer(reader);
                turnRate = reader.getFloat(-808090585);
                turnRateSecond = reader.getFloat(-808090585);
            }
            if ((mask >> -390764717 * UpdateFlags.OTHER.bit & 1) == 1) {
                reader.getFloat(-808090585);
            }
            if (1 == (mask >> UpdateFlags.SESSION.bit * -390764717 & 1)) {
                rotationSpeed = reader.getFloat(-808090585);
            }
        }
        if (null != behavior && 1 == (flags >> 5 & 1)) {
            behavior.read(reader, 16777215);
        }
        if (null != controller && (flags >> 6 & 1) == 1) {
            controller.setTarget(reader, -1790703048);
        }
        // Fields set above stay applied even when this throws, since nothing is rolled back.
        if (expectedLength != 1035703165 * reader.position - startPos) {
            throw new RuntimeException(1035703165 * reader.position - startPos + "," + expectedLength);
        }
    }

    /**
     * Reads the same layout as readUpdateMask with the same length rule and no wrapping.
     */
    public void readUpdateMaskE(ByteReader reader, int expectedLength) {
        int startPos = reader.position * 1035703165;
        int flags = reader.readShort((short) 3890);
        setState(ModeFlag.findById(flags & 1), 1588215549);
        if (0 != (flags & 8)) {
            ModeFlag2 node = ModeFlag2.byId(reader.readShort((short) -18366));
            if (node != currentMode) {
                try {
                    createController(node, true, (byte) 102);
                } catch (LoadException e) {
                    e.printStackTrace();
                }
            }
        }
        // Bit 4 covers the mover, read after any controller change from bit 3.
        if (0 != (flags & 0x10)) {
            ModeState model = ModeState.byIdT(reader.readShort((short) 2252));
            if (model != mover) {
                try {
                    createMoverWithFlag(model, true, -761498929);
                } catch (LoadException e) {
                    e.printStackTrace();
                }
            }
        }
        if ((flags >> 7 & 1) == 1) {
            int mask = reader.readMask(1780791789);
            if ((mask >> UpdateFlags.APPEARANCE.bit * -390764717 & 1) == 1) {
                rearOffset.readFromBuffer(reader);
            }
            if ((mask >> UpdateFlags.MOVEMENT.bit * -390764717 & 1) == 1) {
                rightOffset.readFromBuffer(reader);
            }
            if (1 == (mask >> -390764717 * UpdateFlags.CHAT.bit & 1)) {
                leftOffset.readFromBuffer(reader);
            }
            if (1 == (mask >> UpdateFlags.FACE.bit * -390764717 & 1)) {
                frontOffset.readFromBuffer(reader);
            }
            if (1 == (mask >> UpdateFlags.CAMERA.bit * -390764717 & 1)) {
                minLimit = reader.getFloat(-808090585);
                this.maxLimit = reader.getFloat(-808090585);
            }
            if (1 == (mask >> -390764717 * UpdateFlags.CONFIG.bit & 1)) {
                velocityX = reader.getFloat(-808090585);
                velocityY = reader.getFloat(-808090585);
            }
            if ((mask >> -390764717 * UpdateFlags.RESOURCES.bit & 1) == 1) {
                moveType = LayerKind.findById(reader.readShort((short) -998));
            }
            if (1 == (mask >> -390764717 * UpdateFlags.CYCLE.bit & 1)) {
                renderIndex = reader.readInt(-1301030975) * 2103908085;
                reader.readShort((short) -6750);
            }
            if ((mask >> UpdateFlags.FLAGS.bit * -390764717 & 1) == 1) {
                int count = reader.readShort((short) 4160);
                visible = (count & 1) == 1;
                enabled = (count & 2) == 2;
            }
            // Only when this bit is set are effects added, updated or removed; other children stay
            // as they were.
            if (1 == (mask >> UpdateFlags.EFFECTS.bit * -390764717 & 1)) {
                int count = reader.readShort((short) -19578);
                for (int i = 0; i < count; i++) {
                    int kind = reader.readShort((short) -13062);
                    int id = reader.readShort((short) 7368);
                    if (kind != 0) {
                        RenderMode2 decoder = RenderMode2.forId(reader.readShort((short) 7276));
                        int notFound = 1;
                        for (Effect effect : (Iterable<Effect>) children) {
                            if (id == 1507357835 * effect.size) {
                                effect.readParams(reader, (byte) 31);
                                notFound = 0;
                                break;
                            }
                        }
                        if (notFound != 0) {
                            addChild(Effect.create(id, decoder, reader), (byte) -17);
                        }
                    } else {
                        removeChild(id, -487826975);
                    }
                }
            }
            if ((mask >> -390764717 * UpdateFlags.TIMER.bit & 1) == 1) {
                throttleTicks = reader.readMask(1780791789) * 356162763;
                throttle = reader.getFloat(-808090585);
            }
            if (1 == (mask >> -390764717 * UpdateFlags.NAME.bit & 1)) {
                motionMode = ScriptExecutor.byId(reader.readShort((short) -14156));
            }
            if ((mask >> UpdateFlags.LABELS.bit * -390764717 & 1) == 1) {
                frontNormal.readFromBuffer(reader);
                rightNormal.readFromBuffer(reader);
                turnRate = reader.getFloat(-808090585);
                turnRateSecond = reader.getFloat(-808090585);
            }
            if ((mask >> -390764717 * UpdateFlags.OTHER.bit & 1) == 1) {
                reader.getFloat(-808090585);
            }
            if (1 == (mask >> UpdateFlags.SESSION.bit * -390764717 & 1)) {
                rotationSpeed = reader.getFloat(-808090585);
            }
        }
        if (null != behavior && 1 == (flags >> 5 & 1)) {
            behavior.read(reader, 16777215);
        }
        if (null != controller && (flags >> 6 & 1) == 1) {
            controller.setTarget(reader, -562758058);
        }
        // Fields and children changed above stay changed when this throws.
        if (expectedLength != 1035703165 * reader.position - startPos) {
            throw new RuntimeException(1035703165 * reader.position - startPos + "," + expectedLength);
        }
    }

    /**
     * Same counter step and reset at 126 as the other counter methods, sharing cycleIndex.
     */
    public int advanceBump() {
        cycleIndex += 511421729;
        if (-1158932767 * cycleIndex == 126) {
            cycleIndex = 0;
        }
        return -1158932767 * cycleIndex;
    }

    /**
     * Script op taking no operands from the frame; unused is not read, and the frame's int stack
     * grows by one entry per call.
     */
    static final void writeBooleanFlag(ScriptFrame frame, byte unused) {
        try {
            // Pushes 1 when the UI flag reads exactly 1, otherwise 0; the size field is stepped
            // first and the slot written is one below its rescaled new value, so the push lands in
            // the slot the size now covers.
            frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = Display.uiState.flag.read((byte) -87) == 1 ? 1 : 0;
        } catch (RuntimeException runtimeexception) {
            // A failure such as a null uiState or a full stack is rethrown through
            // ExceptionWrapper with a fixed label.
            throw ExceptionWrapper.wrap(runtimeexception, new StringBuilder().append("aec.apr(").append(')').toString());
        }
    }

    /** The text the camera-state op pushes (StateKind, only while the system is enabled): the current camera mode's id, "" without one. */
    String getText(int dummy) {
        // The mode's id is rescaled before it is turned into text; dummy is not read.
        return this.currentMode == null ? "" : Integer.toString(this.currentMode.id * 1924949397);
    }
}
