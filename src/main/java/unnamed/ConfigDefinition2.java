package unnamed;

/**
 * A definition read from a ByteReader2 stream. The field order read here is the order in the
 * stream.
 */
public class ConfigDefinition2
{


    /**
     * Makes the same reads as readFrom but without exception wrapping, so the two must stay in
     * step.
     */
    void decodeFrom(ByteReader2 reader)
    {
        int categoryIndex = reader.readShort(1716691420);

        // The index is used as read, so a value past the end of allOpcodes throws
        // ArrayIndexOutOfBoundsException.
        this.category = ObjectKey.allOpcodes((byte) -42)[categoryIndex];

        // Only SLOT entries carry a subcategory and offset in the stream. Other categories go
        // straight on to the two strings.
        if (Opcode2.SLOT == this.category)
        {
            int subCategoryIndex = reader.readShort(1125958287);

            this.subCategory = ObjectKey.allOpcodes((byte) -32)[subCategoryIndex];
            this.offset = reader.readShort(569103056) * 1382574447;
        }

        this.fileName = reader.readStringSafe(682842679);
        this.name = reader.readStringSafe(682842679);

        int count = reader.readShort(-1106236848);

        // Both arrays share count, so entry i pairs two values read one after the other. A count
        // of 0 leaves both arrays empty.
        this.legacyCentralSpawnPoint = new int[count];
        this.legacyPushFramesSpawnPoint = new int[count];

        for (int i = 0; i < count; ++i)
        {
            this.legacyCentralSpawnPoint[i] = reader.readShort(1283679623);
            this.legacyPushFramesSpawnPoint[i] = reader.readShort(-2098581650);
        }
    }




     Opcode2 category;

    /**
     * Only set when category is {@link Opcode2#SLOT}.
     */
     Opcode2 subCategory;

    /**
     * Only read when category is {@link Opcode2#SLOT}; stored scrambled.
     */
     int offset;

     String fileName;

     String  name;

     public int[] legacyCentralSpawnPoint;
     public int[] legacyPushFramesSpawnPoint;

    ConfigDefinition2()
    {
        try
        {
            // -1382574447 is -1 times 1382574447, the same factor applied to read offsets. A
            // non-SLOT entry therefore keeps the stored form of -1.
            this.offset = -1382574447;
        }
        catch (RuntimeException e)
        {
            throw ExceptionWrapper.wrapException(e, "hj.<init>(" + ')');
        }
    }

    void readFrom(ByteReader2 reader, int dummy)
    {
        try
        {
            int categoryIndex = reader.readShort(-2059565446);

            this.category = ObjectKey.allOpcodes((byte) -15)[categoryIndex];

            if (Opcode2.SLOT == this.category)
            {
                int subCategoryIndex = reader.readShort(-942571189);

                this.subCategory = ObjectKey.allOpcodes((byte) -17)[subCategoryIndex];
                this.offset = reader.readShort(-1303171491) * 1382574447;
            }

            this.fileName = reader.readStringSafe(682842679);
            this.name = reader.readStringSafe(682842679);

            int count = reader.readShort(734949849);

            this.legacyCentralSpawnPoint = new int[count];
            this.legacyPushFramesSpawnPoint = new int[count];

            for (int i = 0; i < count; ++i)
            {
                this.legacyCentralSpawnPoint[i] = reader.readShort(-557693348);
                this.legacyPushFramesSpawnPoint[i] = reader.readShort(-1884271281);
            }

        }
        catch (RuntimeException e)
        {
            throw ExceptionWrapper.wrapException(e, "hj.z(" + ')');
        }
    }

    /** The same read as readFrom (ComponentDef's name for it). */
    void read(ByteReader2 reader, int dummy)
    {
        readFrom(reader, dummy);
    }

    static final void pushIndexedValue(ScriptFrame frame, int dummy)
    {
        try
        {
            int value = frame.intStack[(frame.intStackSize -= 1542421643) * -524809437];

            // The upper 16 bits of the popped value pick the section, while the full value finds
            // the cached definition.
            StackOpcodes.popTrimmedString(
                    BitMask.findCachedDefinition(value, 1113593228), ColorTable.sections[value >> 16], frame, (byte)15);
        }
        catch (RuntimeException e)
        {
            throw ExceptionWrapper.wrapException(e, "hj.np(" + ')');
        }
    }

    static final void pushTextValue(ScriptFrame frame, byte dummy)
    {
        try
        {
            // The push uses the same 1542421643 step as the pops, which keeps pushes and pops
            // balanced.
            frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = GameSession
                    .getActive((byte)-1).getValue((byte)-20);
        }
        catch (RuntimeException e)
        {
            throw ExceptionWrapper.wrapException(e, "hj.anj(" + ')');
        }
    }

    static final void pushCounter(ScriptFrame frame, int dummy)
    {
        try
        {
            frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = Display.uiState.friends
                    .read(695233576);
        }
        catch (RuntimeException e)
        {
            throw ExceptionWrapper.wrapException(e, "hj.aqr(" + ')');
        }
    }

    /**
     * The font of the skinned tooltip boxes (TextRenderer draws them with it when InterfaceStyle.enabled), loaded
     * once by ScriptBlock.ensureLoaded from ArchiveEntry.sourceStore with the other box sprites.
     */
    static BitmapFont font;

    public static boolean showDebug;


	/**
	 * The helper CameraX.executeSubnode (mw.tq) runs on its frame (requested by H6). Tie: no body in
	 * the tree stands under this name; the first declared (ScriptFrame, byte) op body in file order,
	 * ActionRecorder.pushClientString.
	 */
	static void execute(ScriptFrame frame, byte dummy) {
		ActionRecorder.pushClientString(frame, dummy);
	}

	/** Starts the interface frame of cycle (ComponentInput.resetFrameState; added by R8). */
	static void prepare(Screen screen, int cycle) {
		screen.prepare(cycle);
	}

	/** prepare under the name ChannelState's twin frame calls it by (added by R8). */
	static void bind(Screen screen, int cycle) {
		prepare(screen, cycle);
	}
}
