/*
 * Builds a table of ShapeGroups from entry 0 of an archive buffer and hands out their piece lists
 * by group index. Each group is a list of Pieces with a flag saying whether their order may be
 * shuffled. The header is used only when its version byte is at least 4 and its tag list equals
 * WidgetMode.getValues() in order; otherwise the table is empty. When the decoded id is not -1,
 * every group begins with a Piece built from that id and the header's origin, and ids without a
 * record get that piece alone. The same archive also supplies LoadingElementDefinitions by entry
 * id, and static helpers interpolate on a script stack and apply a fixed set of graphics options.
 */
package unnamed;

import java.util.Random;

public class LocationTable {

    /**
     * Kept multiplied by a constant; every use reads it as encodedId * 846918431, and a decoded -1
     * means groups carry no origin piece. isEncoded, isLoaded, isReady and isPresent all report
     * whether that decoded value differs from -1.
     */
    final int encodedId;
    static final int origin = 0;

    final ShapeGroup[] shapeGroups;
    final Buffer archive;

    public LocationTable(Context3 flags, Archive loader, Buffer archive) {
        try {
            this.archive = archive;

            ByteReader header = new ByteReader(this.archive.readEntryDirect(0, 0, (byte) 84));

            // Missing or empty entry data yields -1, which falls into the below-4 branch and
            // leaves an empty table.
            int encodingVersion = header.data != null && header.data.length >= 1 ? header.getUnsignedByte((short) -29696) : -1;

            if (encodingVersion < 4) {
                shapeGroups = new ShapeGroup[0];
                encodedId = -239782111;
            } else {
                // the stored tag list must match the known modes exactly, otherwise the table is ignored
                int tagCount = header.getUnsignedByte((short) -8721);
                WidgetMode[] tags = WidgetMode.getValues();
                boolean match = true;

                if (tagCount != tags.length) {
                    match = false;
                } else {
                    for (int i = 0; i < tags.length; i++) {
                        // Each stored byte must equal the matching tag's value times a fixed
                        // constant, in the same order. Reading stops at the first mismatch, which
                        // leaves the rest unread; the table is then discarded anyway.
                        if (header.getUnsignedByte((short) -15370) != -342788715 * tags[i].value) {
                            match = false;
                            break;
                        }
                    }
                }

                if (match) {
                    // locationCount records follow, but the array gets 1 + locationIdCount slots,
                    // so ids 0 through locationIdCount are valid. With a locationIdCount of 3
                    // there are four slots.
                    int locationCount = header.getUnsignedByte((short) -20149);
                    int locationIdCount = header.getUnsignedByte((short) -27768);
                    int originX;
                    int originY;

                    if (encodingVersion > 2) {
                        // The signed short is stored multiplied by 239782111. The origin comes
                        // from a getMedium1 value and an unsigned short.
                        encodedId = header.getShortSignedB(892091842) * 239782111;
                        originX = header.getMedium1(-769820794);
                        originY = header.getUnsignedShortBE(1780791789);
                    } else {
                        encodedId = -239782111;
                        originX = 0;
                        originY = 0;
                    }

                    shapeGroups = new ShapeGroup[1 + locationIdCount];

                    // Each record is an id byte, then a byte where only the value 1 sets the
                    // shuffle flag, then a piece count short. Each piece follows as an unsigned
                    // short, a getMedium1 value and another unsigned short.
                    for (int i = 0; i < locationCount; i++) {
                        int locationId = header.getUnsignedByte((short) -20999);
                        boolean moving = header.getUnsignedByte((short) -13259) == 1;
                        int pieceCount = header.getUnsignedShortBE(1780791789);
                        Piece[] pieces;

                        // With a decoded id, slot 0 holds the origin piece and the pieces read
                        // from the record shift up by one, so a count of 2 gives an array of 3.
                        if (-1 != encodedId * 846918431) {
                            pieces = new Piece[1 + pieceCount];
                            pieces[0] = new Piece(encodedId * 846918431, originX, originY);

                            for (int p = 0; p < pieceCount; p++) {
                                int x = header.getUnsignedShortBE(1780791789);
                                int y = header.getMedium1(1851314420);
                                int z = header.getUnsignedShortBE(1780791789);
                                pieces[p + 1] = new Piece(x, y, z);
                            }
                        } else {
                            pieces = new Piece[pieceCount];

                            for (int p = 0; p < pieceCount; p++) {
                                int x = header.getUnsignedShortBE(1780791789);
                                int y = header.getMedium1(-1539216);
                                int z = header.getUnsignedShortBE(1780791789);
                                pieces[p] = new Piece(x, y, z);
                            }

                            shapeGroups[locationId] = new ShapeGroup(moving, pieces);
                        }

                        // A later record with the same id replaces the earlier group.
                        shapeGroups[locationId] = new ShapeGroup(moving, pieces);
                    }

                    // Slots without a record get makeGroup at the header origin. That is just the
                    // origin piece, or an empty non-shuffleable group when the decoded id is -1.
                    for (int i = 0; i < 1 + locationIdCount; i++) {
                        if (null == shapeGroups[i]) {
                            shapeGroups[i] = this.makeGroup(originX, originY, (byte) 0);
                        }
                    }

                } else {
                    shapeGroups = new ShapeGroup[0];
                    encodedId = -239782111;
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "abh.<init>(" + ')');
        }
    }

    /**
     * Builds the same group as makeGroup for the given coordinates; makeEmptyGroup below is
     * identical.
     */
    ShapeGroup makePlaceholderGroup(int x, int y) {
        if (-1 == encodedId * 846918431) {
            return new ShapeGroup(false, new Piece[0]);
        } else {
            Piece piece = new Piece(encodedId * 846918431, x, y);
            return new ShapeGroup(false, new Piece[] {piece});
        }
    }

    ShapeGroup makeEmptyGroup(int x, int y) {
        if (-1 == encodedId * 846918431) {
            return new ShapeGroup(false, new Piece[0]);
        } else {
            Piece piece = new Piece(encodedId * 846918431, x, y);
            return new ShapeGroup(false, new Piece[] {piece});
        }
    }

    /**
     * Reads entry (archiveId, 0) from the same archive and lets a new LoadingElementDefinition
     * parse it through handleEvent. loadDefinition does the same with error wrapping.
     */
    public LoadingElementDefinition loadArchiveEntry(int archiveId) {
        byte[] raw = this.archive.readEntryDirect(archiveId, 0, (byte) 39);
        LoadingElementDefinition def = new LoadingElementDefinition();
        ByteReader reader = new ByteReader(raw);
        def.handleEvent(reader, (byte) -10);
        return def;
    }

    public LoadingElementDefinition loadDefinition(int id, int opcode) {
        try {
            byte[] raw = this.archive.readEntryDirect(id, 0, (byte) 14);
            LoadingElementDefinition def = new LoadingElementDefinition();
            ByteReader reader = new ByteReader(raw);
            def.handleEvent(reader, (byte) -43);
            return def;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "abh.i(" + ')');
        }
    }

    public boolean isEncoded(byte useful) {
        try {
            return 846918431 * this.encodedId != -1;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "abh.j(" + ')');
        }
    }

    ShapeGroup makeGroup(int originX, int originY, byte emphasize) {
        try {
            if (encodedId * 846918431 == -1) {
                return new ShapeGroup(false, new Piece[0]);
            } else {
                Piece piece = new Piece(encodedId * 846918431, originX, originY);
                return new ShapeGroup(false, new Piece[]{piece});
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "abh.z(" + ')');
        }
    }

    public boolean isLoaded() {
        return 846918431 * this.encodedId != -1;
    }

    public boolean isReady() {
        return 846918431 * this.encodedId != -1;
    }

    public boolean isPresent() {
        return 846918431 * this.encodedId != -1;
    }

    /**
     * An index outside the table gives the pieces of makeGroup(0, 0): a single origin piece at 0,
     * 0 or an empty array. Unshuffleable groups, and groups of at most one piece, return the
     * stored array itself rather than a copy, so changing it changes the table.
     */
    public Piece[] getRandomPieces(int groupIndex, int seed) {
        try {
            if (groupIndex >= 0 && groupIndex < this.shapeGroups.length) {
                ShapeGroup group = this.shapeGroups[groupIndex];
                if (!group.shuffleable || group.pieces.length <= 1) {
                    return group.pieces;
                } else {
                    // the origin piece, when present, keeps its first position
                    int offset = -1 == 846918431 * this.encodedId ? 0 : 1;
                    Random random = new Random();
                    Piece[] shuffled = new Piece[group.pieces.length];
                    System.arraycopy(group.pieces, 0, shuffled, 0, shuffled.length);

                    // Each position from offset onward is swapped with one drawn by nextRandomInt,
                    // using a bound of length minus offset and shifting the draw up by offset. For
                    // four pieces with an origin, the bound is 3 and the draw is shifted by 1. A
                    // new Random is made on every call, so the order is not tied to the arguments.
                    for (int i = offset; i < shuffled.length; i++) {
                        int pos = TaskWorker.nextRandomInt(random, shuffled.length - offset, 1799484812) + offset;
                        Piece tmp = shuffled[i];
                        shuffled[i] = shuffled[pos];
                        shuffled[pos] = tmp;
                    }

                    return shuffled;
                }
            } else {
                return this.makeGroup(0, 0, (byte) 0).pieces;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "abh.t(" + ')');
        }
    }

    /**
     * Gives the same result as getRandomPieces, without the error wrapping.
     */
    public Piece[] getShuffledPieces(int groupIndex) {
        if (groupIndex >= 0 && groupIndex < this.shapeGroups.length) {
            ShapeGroup group = this.shapeGroups[groupIndex];
            if (!group.shuffleable || group.pieces.length <= 1) {
                return group.pieces;
            } else {
                // the origin piece, when present, keeps its first position
                int offset = -1 == 846918431 * this.encodedId ? 0 : 1;
                Random random = new Random();
                Piece[] shuffled = new Piece[group.pieces.length];
                System.arraycopy(group.pieces, 0, shuffled, 0, shuffled.length);

                for (int i = offset; i < shuffled.length; i++) {
                    int pos = TaskWorker.nextRandomInt(random, shuffled.length - offset, -2072521393) + offset;
                    Piece tmp = shuffled[i];
                    shuffled[i] = shuffled[pos];
                    shuffled[pos] = tmp;
                }

                return shuffled;
            }
        } else {
            return this.makeGroup(0, 0, (byte) 0).pieces;
        }
    }

    /**
     * Lowers intStackSize, then reads five consecutive ints from the new top as a, b, min, range
     * and value. It writes (b - a) * (value - min) / (range - min) + a into the slot just below
     * the raised size. For a = 0, b = 100, min = 0, range = 10 and value = 5, the result is 100 *
     * 5 / 10 = 50. The division is integer and truncates toward zero; range equal to min throws
     * ArithmeticException, which gets wrapped.
     */
    static final void lerpOnStack(ScriptFrame stack, byte emphasize) {
        try {
            stack.intStackSize -= -877826377;
            int a = stack.intStack[stack.intStackSize * -524809437];
            int b = stack.intStack[1 + stack.intStackSize * -524809437];
            int min = stack.intStack[2 + stack.intStackSize * -524809437];
            int range = stack.intStack[3 + stack.intStackSize * -524809437];
            int value = stack.intStack[4 + stack.intStackSize * -524809437];
            int result = (b - a) * (value - min) / (range - min) + a;
            stack.intStack[(stack.intStackSize += 1542421643) * -524809437 - 1] = result;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "abh.acp(" + ')');
        }
    }

    public static void applyGraphicsSettings(int preset) {
        try {
            // Sets shadow quality, sounds, ground blending and ground decoration to 1 and the
            // listed detail options to 0; cpuUsage and graphicsPreset are set to 2 further down.
            Display.uiState.setOption(Display.uiState.shadowQuality, 1, -2083524198);
            Display.uiState.setOption(Display.uiState.sounds, 1, -1867004980);
            Display.uiState.setOption(Display.uiState.groundBlending, 1, -2052398604);
            Display.uiState.setOption(Display.uiState.groundDecoration, 1, -2090762062);
            Display.uiState.setOption(Display.uiState.textureDetail, 0, -2089284782);
            Display.uiState.setOption(Display.uiState.flickeringEffects, 0, -1885765115);
            Display.uiState.setOption(Display.uiState.particles, 0, -1943485217);
            Display.uiState.setOption(Display.uiState.antiAliasing, 0, -1863430993);
            Display.uiState.setOption(Display.uiState.fog, 0, -1772144350);
            Display.uiState.setOption(Display.uiState.bloom, 0, -1818056187);
            Display.uiState.setOption(Display.uiState.ambientOcclusion, 0, -2077251340);
            Display.uiState.setOption(Display.uiState.lightingDetail, 0, -1738731055);
            Display.uiState.setOption(Display.uiState.depthOfField, 0, -1938677298);
            Display.uiState.setOption(Display.uiState.volumetricLighting, 0, -2132882887);
            Display.uiState.setOption(Display.uiState.anisotropicFiltering, 0, -2010265377);
            // quests takes the current ValueEnum value times a fixed constant rather than a
            // literal.
            Display.uiState.setOption(Display.uiState.quests, 1597766067 * ValueEnum.current.value, -2025680088);
            Display.uiState.setOption(Display.uiState.customCursors, 0, -1702079788);
            // Extended mode is left only when a toolkit exists, is active and is in extended mode,
            // and this happens before the display mode is refreshed.
            if(null != client.toolkit && client.toolkit.isActive() && client.toolkit.hasExtendedMode()) {
                client.toolkit.leaveExtendedMode();
            }

            Display.uiState.setOption(Display.uiState.characterShadows, 0, -1787092288);
            Display.uiState.setOption(Display.uiState.dynamicLighting, 0, -2012825775);
            // After the options are set, the display mode and display flags are reapplied, the
            // world environment is refreshed and graphicsSettingsChanged is raised.
            OpcodeType.refreshDisplayMode(1372786192);
            Display.uiState.setOption(Display.uiState.cpuUsage, 2, -1811861445);
            Display.uiState.setOption(Display.uiState.graphicsPreset, 2, -1832956050);
            PriorityLevel.applyDisplayFlags(2063635056);
            client.world.getEnvironment(-2108663319).refresh(-116975366);
            client.graphicsSettingsChanged = true;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "abh.x(" + ')');
        }
    }
}
