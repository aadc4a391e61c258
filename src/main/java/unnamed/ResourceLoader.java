/*
 * Holds a settings Archive parsed from the settings entry of a Buffer: the data is a list of
 * opcodes ended by 0, where opcode 1 carries an archive. Two static instances stand for the sound
 * backend kinds, and defaultLoader picks one of them by whether the audio system supports a
 * SourceDataLine. The class also holds static helpers: combineModels blends the current frames of
 * two animators into one FrameSequence, writeAll writes the archive checksum list to a
 * PacketBuffer, and getChatState reads the chat state from Constants2.submitter.
 */
package unnamed;

import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Line;
import javax.sound.sampled.SourceDataLine;

public class ResourceLoader {

    /**
     * Stays null when the settings entry is absent or contains no opcode 1; when opcode 1 appears
     * more than once, the last archive parsed replaces the earlier ones.
     */
    public Archive data;

    /** The sound backend kind whose ResourceSource makes a SoundMixer. */
    static final ResourceLoader mixer = new ResourceLoader();

    /** The sound backend kind whose ResourceSource makes a ThreadedResourceLoader. */
    static final ResourceLoader threaded = new ResourceLoader();

    /**
     * The backend kind the client starts its sound with: the mixer when the sound system has an
     * output line to play through, else the threaded backend, which plays to no device (a mixer
     * without a line never drains its streams, so no channel that played goes idle again).
     */
    static ResourceLoader defaultLoader = AudioSystem.isLineSupported(new Line.Info(SourceDataLine.class)) ? mixer : threaded;

    /** A backend kind: a loader with no settings archive. */
    private ResourceLoader() {
    }

    /**
     * Loops until it reads a 0 opcode. Opcode 1 parses an archive from the same reader; any other
     * value reads no payload, so the next byte is taken as the next opcode.
     */
    void readEntries(ByteReader reader) {
        while (true) {
            int type = reader.readUnsignedByte((short) -14720);
            if (0 == type) {
                return;
            }

            if (type == 1) {
                this.data = ArchiveParser.parse(reader, 1288813303);
            }
        }
    }

    public ResourceLoader(Buffer buffer) {
        try {
            // The key is the settings config id multiplied by -1474926201; if the buffer returns
            // null, data stays null and nothing is parsed.
            byte[] bytes = buffer.read(-1474926201 * ConfigFiles.settings.id, (byte) -26);
            if (bytes != null) {
                this.readEntriesFrom(new ByteReader(bytes), (byte) 1);
            }
        } catch(RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "vb.<init>(" + ')');
        }
    }

    /**
     * Same opcode loop as readEntries, with a different readUnsignedByte argument.
     */
    void readEntriesFromStream(ByteReader reader) {
        while (true) {
            int type = reader.readUnsignedByte((short) -30227);
            if (0 == type) {
                return;
            }

            if (type == 1) {
                this.data = ArchiveParser.parse(reader, 511812070);
            }
        }
    }

    /**
     * @param buffer Buffer to read.
     * @param unused Unused, this parameter does nothing.
     */
    void readEntriesFrom(ByteReader buffer, byte unused) {
        try {
            while (true) {
                // Same loop again, with its runtime failures wrapped under this method's tag.
                int type = buffer.readUnsignedByte((short) -31373);
                if (0 == type) {
                    return;
                }
                if (type == 1) {
                    this.data = ArchiveParser.parse(buffer, 972948337);
                }
            }
        } catch(RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "vb.z(" + ')');
        }
    }

    public static final void combineModels(FrameSequence model, Animator first, Animator second, int unused) {
        try {
            // Blending happens only when both animators pass checkFrame; otherwise model is left
            // as it was.
            if (first.checkFrame(-822973715) && second.checkFrame(-822973715)) {
                CameraY slot1 = first.sequence;
                CameraY slot2 = second.sequence;
                // For each animator this passes its current and next frames with their ids, its
                // subframe, and the model type id at its frameIndex. The flags come from the first
                // animator's templateDef, or null if it has none, and the walk-blocking flags of
                // both sequences are ORed.
                model.blendFrames(
                        first.primary.frames, first.primary.frameId * 1035672975, first.primary.nextFrames, first.primary.nextFrameId * 1374960975,
                        221497175 * first.subFrame, slot1.modelTypeIds[-741246011 * first.frameIndex],
                        second.primary.frames, 1035672975 * second.primary.frameId, second.primary.nextFrames, 1374960975 * second.primary.nextFrameId,
                        221497175 * second.subFrame, slot2.modelTypeIds[-741246011 * second.frameIndex],
                        slot1.templateDef != null ? slot1.templateDef.flags : null, slot1.blocksWalk | slot2.blocksWalk
                );
            }
        } catch(RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "vb.p(" + ')');
        }
    }

    static void writeAll(PacketBuffer builder, byte unused) {
        try {
            // The order and count of these writes define the block's layout: a reader takes each
            // checksum by position, so inserting, removing or reordering a line changes what every
            // later position holds.
            builder.writeInt(TypeCode.archive.getChecksum(903640143), (byte) 121);
            builder.writeInt(Output.archive.getChecksum(-78062528), (byte) 121);
            builder.writeInt(GameLoader.configArchive.getChecksum(1611671458), (byte) 121);
            builder.writeInt(PacketCodec.fontHandle.getChecksum(582813067), (byte) 121);
            builder.writeInt(OpcodeMode.pendingOp.getChecksum(-1563660834), (byte) 121);
            builder.writeInt(CameraX.sharedLoader.getChecksum(1309851358), (byte) 121);
            builder.writeInt(RangeTable.pendingOp.getChecksum(1316881060), (byte) 121);
            builder.writeInt(ColorTable.interfaceArchive.getChecksum(110225141), (byte) 121);
            builder.writeInt(Tier.archive.getChecksum(1316758884), (byte) 121);
            builder.writeInt(ModelDefinition.archive.getChecksum(446016517), (byte) 121);
            builder.writeInt(ArchiveEntry.sourceStore.getChecksum(663423287), (byte) 121);
            // While NpcUpdater.initialized is true, this checksum and the one written by
            // RenderableEntity.archive are left out, so the block is two ints shorter.
            if (!NpcUpdater.initialized) {
                builder.writeInt(GameLoader.optionalArchive.getChecksum(-1430066748), (byte) 121);
            }

            builder.writeInt(ClientReset.archive.getChecksum(1828378957), (byte) 121);
            builder.writeInt(ModelTransform.modelArchive.getChecksum(71945132), (byte) 121);
            builder.writeInt(TextTags.archive.getChecksum(528332749), (byte) 121);
            builder.writeInt(UiState.loader.getChecksum(1491877291), (byte) 121);
            builder.writeInt(GameLoader.compositeArchive.getChecksum(-839364423), (byte) 121);
            builder.writeInt(SpriteLoader2.spriteCache.getChecksum(1144110977), (byte) 121);
            builder.writeInt(Registry.archive.getChecksum(-204307740), (byte) 121);
            builder.writeInt(RenderLevel.archive.getChecksum(1437805731), (byte) 121);
            builder.writeInt(PacketType.packetStore.getChecksum(1915338671), (byte) 121);
            builder.writeInt(StringDecoder.archive.getChecksum(1879606618), (byte) 121);
            builder.writeInt(GameLoader.viewStore.getChecksum(-943929686), (byte) 121);
            builder.writeInt(ItemKind.archive.getChecksum(-1338961044), (byte) 121);
            builder.writeInt(ComponentType.componentTextLookup.getChecksum(-1109103230), (byte) 121);
            builder.writeInt(GameLoader.slotTableArchive.getChecksum(1665987645), (byte) 121);
            builder.writeInt(Settings.cache.getChecksum(1957938071), (byte) 121);
            builder.writeInt(LoadingTask.sharedSink.getChecksum(1213335604), (byte) 121);
            builder.writeInt(LibraryData.checksum((byte) -28), (byte) 121);
            builder.writeInt(PacketType.checksum(1901370361), (byte) 121);
            builder.writeInt(ModeHandler.stateStore.getChecksum(-1162395202), (byte) 121);
            builder.writeInt(DateUtil.objectCache.getChecksum(615779806), (byte) 121);
            if (!NpcUpdater.initialized) {
                builder.writeInt(RenderableEntity.archive.getChecksum(-1378584449), (byte) 121);
            }

            builder.writeInt(GameLoader.statusStore.getChecksum(857399896), (byte) 121);
            // A trailing 0 int is always written after the checksums.
            builder.writeInt(0, (byte) 121);
        } catch(RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "vb.az(" + ')');
        }
    }

    /** The archive checksum list as the login block (StreamLoader) writes it: writeAll. */
    static void writeSettingsB(PacketBuffer builder, byte unused) {
        writeAll(builder, unused);
    }

    public static int getChatState(byte index) {
        try {
            // Returns the chat state from Constants2.submitter as it is; the index argument is not
            // used.
            return Constants2.submitter.GetChatState();
        } catch(RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "vb.k(" + ')');
        }
    }

    /**
     * getChatState under the name the Twitch state op (ScriptOps9.pushLoaderState) calls: the only
     * static (byte) int of this class, read by the same op group as the viewer count and webcam state.
     */
    public static int getState(byte index) {
        return getChatState(index);
    }


    /** The condition Mode2's tick tests (resetting the client state when it holds); see ConditionHandler. */
    final ConditionHandler handler = new ConditionHandler();
}
