/*
 * Holds one decoded object definition and serves its models, its variant and its formatted name.
 * onFrame and handleEvent read an opcode stream and pass each opcode to decodeField, which fills
 * the fields until opcode 0 ends the stream. The model getters read from the cache in
 * context.entries, and on a miss they call ensureModels, which loads every missing model among the
 * four ids from context.store. resolveChild uses a value looked up through a SceneMap and a
 * LocationSource to pick a variant definition from childIds through owner. The format methods put
 * a number derived from scaleBase and displayScale into the name text, so decoding must come
 * before any other call.
 */
package unnamed;

public class ObjectDefinition implements EventListener {

    /**
     * Shared model store and cache: every getter and loader reads context.entries by model id and
     * writes loaded models back into it, so anything loaded here can be seen by other holders of
     * the same context.
     */
    final ModelCache2 context;
    public static final int KIND_NONE = 0;
    /**
     * Source of variant definitions: resolveChild passes a child id from childIds to owner.get and
     * casts the result to ObjectDefinition.
     */
    final CacheOwner owner;
    public int scale;
    public static final int KIND_SOLID = 1;
    static final int COLOR_MASK = 16777215;
    static final int DEFAULT_HEIGHT = 70;
    /**
     * Set only by opcode 2, so a reader can tell a value from the stream apart from the
     * constructor default of sizeMultiplier.
     */
    public boolean hasExtra;
    public int offsetX;
    public int ambient;
    /**
     * The four model ids are stored in encoded form and always read back by multiplying with a
     * fixed constant (modelIdC by -706965071). A negative read-back value means "no model", and
     * every getter and loader checks for that.
     */
    int modelIdC;
    int modelIdA;
    int modelIdB;
    String name;
    int modelIdD;
    public int colorIndex;
    public int sizeMultiplier;
    int displayScale;
    public int mapIcon;
    /**
     * Variant table filled by opcodes 17 and 18: slots 0 to morphCount hold child ids, with -1 for
     * none, and the last slot holds the default child. It stays null when neither opcode appears,
     * and resolveChild then returns the definition itself.
     */
    public int[] childIds;
    public int groupId;
    public int sizeX;
    public int sizeY;
    public static final int NO_VALUE = -1;
    /**
     * Lookup keys for resolveChild, stored in encoded form. varIdA is read back by multiplying
     * with -910342321 and varIdB with -1230574855, and a read-back value of -1 makes resolveChild
     * skip that key.
     */
    int varIdA;
    int varIdB;
    int scaleBase;
    public int rotation;

    /**
     * Returns the cached model for modelIdB, or null if the id is negative. On a miss it loads
     * every missing model through ensureModels and reads the cache again, so the result can still
     * be null when the store lacks that model. getSecondaryModel, getSeventhModel and
     * getTenthModel follow the same path.
     */
    public Sprite getPrimaryModel(BaseRenderer baseRenderer, int dummy) {
        try {
            if (modelIdB * -87908547 < 0) {
                return null;
            }
            // Entries are keyed by the decoded model id, and the cast assumes only Sprite values
            // were put there under that key.
            Sprite modeltype = (Sprite) context.entries.get(-87908547 * modelIdB);
            if (modeltype == null) {
                // ensureModels loads all four ids, not just modelIdB, so one miss can fill the
                // cache for the other getters too.
                ensureModels(baseRenderer, -1967221398);
                modeltype = (Sprite) context.entries.get(-87908547 * modelIdB);
            }
            return modeltype;
        } catch (RuntimeException runtimeexception) {
            // Rethrows the failure wrapped with a short tag that names this method.
            throw ExceptionWrapper.wrap(runtimeexception, "tf.x(" + ')');
        }
    }

    @Override
    public void onFrame(ByteReader reader) {
        // Reads opcodes until a 0 opcode ends the record. Each other opcode reads its own payload
        // in decodeField, and an opcode with no branch there (such as 15) reads nothing more, so
        // the next byte is taken as an opcode.
        while (true) {
            int opcode = reader.readSmall((short) 2293);
            if (0 == opcode) {
                return;
            }
            decodeField(reader, opcode, (byte) 17);
        }
    }

    /**
     * Decodes the payload of one opcode into its field. Integer values are multiplied by a fixed
     * constant before storage, and every later read undoes this by multiplying again, so a new
     * opcode must follow the same pairing. When an opcode appears twice, the later one wins, and
     * opcodes 11 and 14 both write mapIcon.
     */
    void decodeField(ByteReader reader, int opcode, byte b) {
        try {
            if (opcode == 1) {
                offsetX = reader.readUByte((byte) 47) * -969598403;
            } else if (opcode == 2) {
                // Opcode 2 reads a full int, unlike the single-byte or two-byte reads nearby, and
                // marks hasExtra.
                sizeMultiplier = reader.readInt(1589093860) * 1246273339;
                hasExtra = true;
            } else if (3 == opcode) {
                modelIdA = reader.readUByte((byte) -54) * 839845303;
            } else if (4 == opcode) {
                modelIdC = reader.readUByte((byte) 56) * -1764812975;
            } else if (opcode == 5) {
                modelIdB = reader.readUByte((byte) 107) * 2075897877;
            } else if (6 == opcode) {
                modelIdD = reader.readUByte((byte) -13) * 560502149;
            } else if (opcode == 7) {
                colorIndex = reader.readShort(892091842) * 743507483;
            } else if (8 == opcode) {
                name = reader.readString(-272311820);
            } else if (opcode == 9) {
                scale = reader.readUShort(1780791789) * -251349171;
            } else if (10 == opcode) {
                this.ambient = reader.readShort(892091842) * 142483439;
            } else if (11 == opcode) {
                // Stores a raw 0 with no multiplier, unlike the encoded value that opcode 14
                // writes to the same field.
                this.mapIcon = 0;
            } else if (opcode == 12) {
                rotation = reader.readSmall((short) -22790) * -1917250693;
            } else if (13 == opcode) {
                groupId = reader.readShort(892091842) * 499215849;
            } else if (opcode == 14) {
                this.mapIcon = reader.readUShort(1780791789) * 416503095;
            } else if (opcode == 16) {
                sizeX = reader.readShort(892091842) * -900364607;
                sizeY = reader.readShort(892091842) * -2049965883;
            } else if (17 == opcode || opcode == 18) {
                varIdA = reader.readUShort(1780791789) * -1560318033;
                // 65535 marks an absent key. The field is set back to the stored value that the
                // constructor uses, so an absent key and one never decoded look the same to
                // resolveChild.
                if (-910342321 * varIdA == 65535) {
                    varIdA = 1560318033;
                }
                varIdB = reader.readUShort(1780791789) * -794314935;
                if (65535 == -1230574855 * varIdB) {
                    varIdB = 794314935;
                }

                // Opcode 17 has no default field, so its last slot is always -1 and an
                // out-of-range index resolves to null.
                int default_morphId = -1;
                if (opcode == 18) {
                    default_morphId = reader.readUShort(1780791789);
                    if (65535 == default_morphId) {
                        default_morphId = -1;
                    }
                }

                // The loop below runs morphCount + 1 times because of its inclusive bound, and the
                // array has one more slot for the default, hence the size morphCount + 2.
                int morphCount = reader.readSmall((short) -510);
                childIds = new int[morphCount + 2];

                for (int i = 0; i <= morphCount; i++) {
                    childIds[i] = reader.readUShort(1780791789);
                    if (childIds[i] == 65535) {
                        childIds[i] = -1;
                    }
                }

                // Written after the loop so the default always sits in the final slot, which
                // resolveChild treats as the fallback.
                childIds[morphCount + 1] = default_morphId;
            } else if (opcode == 19) {
                scaleBase = reader.readUShort(1780791789) * 1027906221;
            } else if (20 == opcode) {
                this.displayScale = reader.readUShort(1780791789) * 1338702229;
            }

        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "tf.f(" + ')');
        }
    }

    /**
     * Picks the variant for the current scene state. With no variant table it returns this, and
     * with a null scene or source it returns null. It asks for an index through varIdA when that
     * is set, or else through varIdB. A key lookup that gives null leaves the index at -1. Example
     * with childIds = [10, -1, 12, -1]: index 0 gives owner.get(10), index 1 gives null, index 2
     * gives owner.get(12), and -1, 3 or 5 fall to the default slot, which is -1, so the result is
     * null.
     */
    public final ObjectDefinition resolveChild(SceneMap scene, LocationSource locationSource, int dummy) {
        try {
            int childIndex = -1;
            if (childIds == null) {
                return this;
            }
            if (scene == null || null == locationSource) {
                return null;
            }
            // varIdA takes priority: when it is set, varIdB is not consulted even if the varIdA
            // lookup finds no key.
            if (varIdA * -910342321 != -1) {
                LocationKey key = scene.getScriptCall(-910342321 * varIdA, 188168302);
                if (null != key) {
                    childIndex = locationSource.resolve(key, -1729354704);
                }
            } else if (-1 != varIdB * -1230574855) {
                ObjectKey keySet = scene.getObjectKey(Constants2.DEFAULT, varIdB * -1230574855, (byte) 8);
                if (keySet != null) {
                    childIndex = locationSource.resolveKey(keySet, -683344145);
                }
            }

            // The upper bound is length - 1, so the default slot itself can never be chosen by
            // index, only as the fallback.
            if (childIndex < 0 || childIndex >= childIds.length - 1) {
                int defaultChild = childIds[childIds.length - 1];
                if (defaultChild != -1) {
                    return (ObjectDefinition) owner.get(defaultChild, -1046172169);
                } else {
                    return null;
                }
            } else if (-1 == childIds[childIndex]) {
                return null;
            } else {
                return (ObjectDefinition) owner.get(childIds[childIndex], -1144817790);
            }
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "tf.g(" + ')');
        }
    }

    /**
     * Same lookup as getPrimaryModel for modelIdB, but any RuntimeException reaches the caller
     * without the tagged wrapper.
     */
    public Sprite getSecondaryModel(BaseRenderer baseRenderer) {
        if (modelIdB * -87908547 < 0) {
            return null;
        }
        Sprite modeltype = (Sprite) context.entries.get(-87908547 * modelIdB);
        if (modeltype == null) {
            ensureModels(baseRenderer, -859615819);
            modeltype = (Sprite) context.entries.get(-87908547 * modelIdB);
        }
        return modeltype;
    }

    /**
     * Cached model for modelIdA, the same miss path as getPrimaryModel: a negative id returns
     * null, and a miss loads through ensureModels and reads again.
     */
    public Sprite getTertiaryModel(BaseRenderer baseRenderer, int dummy) {
        try {
            if (modelIdA * 1189079047 < 0) {
                return null;
            }
            Sprite modeltype = (Sprite) context.entries.get(modelIdA * 1189079047);
            if (modeltype == null) {
                ensureModels(baseRenderer, -1804121460);
                modeltype = (Sprite) context.entries.get(modelIdA * 1189079047);
            }
            return modeltype;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "tf.m(" + ')');
        }
    }

    /**
     * Same selection rules as resolveChild, step for step, without the exception wrapper, so the
     * two must be changed together to keep resolving alike.
     */
    public final ObjectDefinition resolveChildNoCatch(SceneMap sceneMap, LocationSource locationSource) {
        int childIndex = -1;
        if (childIds == null) {
            return this;
        }
        if (sceneMap == null || null == locationSource) {
            return null;
        }
        if (varIdA * -910342321 != -1) {
            LocationKey key = sceneMap.getScriptCall(-910342321 * varIdA, 963568819);
            if (null != key) {
                childIndex = locationSource.resolve(key, -1943274826);
            }
        } else if (-1 != varIdB * -1230574855) {
            ObjectKey keySet = sceneMap.getObjectKey(Constants2.DEFAULT, varIdB * -1230574855, (byte) 95);
            if (keySet != null) {
                childIndex = locationSource.resolveKey(keySet, -1601913754);
            }
        }
        if (childIndex < 0 || childIndex >= childIds.length - 1) {
            int defaultChild = childIds[childIds.length - 1];
            if (defaultChild != -1) {
                return (ObjectDefinition) owner.get(defaultChild, -496211895);
            } else {
                return null;
            }
        } else if (-1 == childIds[childIndex]) {
            return null;
        } else {
            return (ObjectDefinition) owner.get(childIds[childIndex], -87211621);
        }
    }

    /**
     * Cached model for modelIdC, read back with -706965071. A miss triggers ensureModels and a
     * second lookup.
     */
    public Sprite getQuaternaryModel(BaseRenderer baseRenderer, int dummy) {
        try {
            if (modelIdC * -706965071 < 0) {
                return null;
            }
            Sprite modelType = (Sprite) context.entries.get(-706965071 * modelIdC);
            if (modelType == null) {
                ensureModels(baseRenderer, -1887965453);
                modelType = (Sprite) context.entries.get(-706965071 * modelIdC);
            }
            return modelType;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "tf.s(" + ')');
        }
    }

    /**
     * Cached model for modelIdD, read back with -863102131. The result is null if the id is
     * negative or still absent after loading.
     */
    public Sprite getFifthModel(BaseRenderer baseRenderer, byte dummy) {
        try {
            if (-863102131 * modelIdD < 0) {
                return null;
            }

            Sprite modelType = (Sprite) context.entries.get(-863102131 * modelIdD);
            if (modelType == null) {
                ensureModels(baseRenderer, -963868211);
                modelType = (Sprite) context.entries.get(-863102131 * modelIdD);
            }
            return modelType;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "tf.d(" + ')');
        }
    }

    /**
     * Holds the same opcode table as decodeField without the wrapper. A change to the record
     * format has to be made in decodeField and in each of decodeFieldB to decodeFieldE so that all
     * of them read the same bytes.
     */
    void decodeFieldB(ByteReader reader, int opcode) {
        if (opcode == 1) {
            offsetX = reader.readUByte((byte) -54) * -969598403;
        } else if (opcode == 2) {
            sizeMultiplier = reader.readInt(1132853339) * 1246273339;
            hasExtra = true;
        } else if (3 == opcode) {
            modelIdA = reader.readUByte((byte) -78) * 839845303;
        } else if (4 == opcode) {
            modelIdC = reader.readUByte((byte) -24) * -1764812975;
        } else if (opcode == 5) {
            modelIdB = reader.readUByte((byte) -5) * 2075897877;
        } else if (6 == opcode) {
            modelIdD = reader.readUByte((byte) 53) * 560502149;
        } else if (opcode == 7) {
            colorIndex = reader.readShort(892091842) * 743507483;
        } else if (8 == opcode) {
            name = reader.readString(-1767662325);
        } else if (opcode == 9) {
            scale = reader.readUShort(1780791789) * -251349171;
        } else if (10 == opcode) {
            this.ambient = reader.readShort(892091842) * 142483439;
        } else if (11 == opcode) {
            this.mapIcon = 0;
        } else if (opcode == 12) {
            rotation = reader.readSmall((short) -19176) * -1917250693;
        } else if (13 == opcode) {
            groupId = reader.readShort(892091842) * 499215849;
        } else if (opcode == 14) {
            this.mapIcon = reader.readUShort(1780791789) * 416503095;
        } else if (opcode == 16) {
            sizeX = reader.readShort(892091842) * -900364607;
            sizeY = reader.readShort(892091842) * -2049965883;
        } else if (17 == opcode || opcode == 18) {
            varIdA = reader.readUShort(1780791789) * -1560318033;
            if (-910342321 * varIdA == 65535) {
                varIdA = 1560318033;
            }
            varIdB = reader.readUShort(1780791789) * -794314935;
            if (65535 == -1230574855 * varIdB) {
                varIdB = 794314935;
            }

            int default_morphId = -1;
            if (opcode == 18) {
                default_morphId = reader.readUShort(1780791789);
                if (65535 == default_morphId) {
                    default_morphId = -1;
                }
            }

            int morphCount = reader.readSmall((short) -21980);
            childIds = new int[morphCount + 2];

            for (int i = 0; i <= morphCount; i++) {
                childIds[i] = reader.readUShort(1780791789);
                if (childIds[i] == 65535) {
                    childIds[i] = -1;
                }
            }

            childIds[morphCount + 1] = default_morphId;
        } else if (opcode == 19) {
            scaleBase = reader.readUShort(1780791789) * 1027906221;
        } else if (20 == opcode) {
            this.displayScale = reader.readUShort(1780791789) * 1338702229;
        }
    }

    /**
     * Listener hook that takes no action for any index.
     */
    @Override
    public void onIndex(int index) {
        try {
            return;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "tf.i(" + ')');
        }
    }

    /**
     * For each of the four model ids in turn it skips a negative id or one already cached.
     * Otherwise, only if the store reports the id exists, it builds a key, loads the model through
     * the renderer and caches it under the decoded id. An id absent from the store stays uncached
     * and is checked again on every later call. Note that put takes the value first and the key
     * second.
     */
    void loadModels(BaseRenderer baseRenderer) {
        Buffer store = context.store;
        if (1189079047 * modelIdA >= 0 && context.entries.get(1189079047 * modelIdA) == null) {

            if (store.exists(1189079047 * modelIdA, (byte) -53)) {
                ModelKey modelKey = ModelKeys.of(store, modelIdA * 1189079047);
                context.entries.put(baseRenderer.loadModel(modelKey, true), modelIdA * 1189079047);
            }
        }
        if (-87908547 * modelIdB >= 0 && context.entries.get(modelIdB * -87908547) == null) {
            if (store.exists(modelIdB * -87908547, (byte) -77)) {
                ModelKey modelKey = ModelKeys.of(store, -87908547 * modelIdB);
                context.entries.put(baseRenderer.loadModel(modelKey, true), modelIdB * -87908547);
            }
        }
        if (-706965071 * modelIdC >= 0 && context.entries.get(-706965071 * modelIdC) == null) {
            if (store.exists(modelIdC * -706965071, (byte) -21)) {
                ModelKey modelKey = ModelKeys.of(store, modelIdC * -706965071);
                context.entries.put(baseRenderer.loadModel(modelKey, true), modelIdC * -706965071);
            }
        }
        if (modelIdD * -863102131 >= 0 && context.entries.get(modelIdD * -863102131) == null) {
            if (store.exists(-863102131 * modelIdD, (byte) -71)) {
                ModelKey modelKey = ModelKeys.of(store, -863102131 * modelIdD);
                context.entries.put(baseRenderer.loadModel(modelKey, true), -863102131 * modelIdD);
            }
        }

    }

    /**
     * Listener hook with no effect.
     */
    @Override
    public void onClose() {
    }

    /**
     * Same opcode table as decodeField, and it must stay in step with it.
     */
    void decodeFieldC(ByteReader reader, int opcode) {
        if (opcode == 1) {
            offsetX = reader.readUByte((byte) 32) * -969598403;
        } else if (opcode == 2) {
            sizeMultiplier = reader.readInt(358955070) * 1246273339;
            hasExtra = true;
        } else if (3 == opcode) {
            modelIdA = reader.readUByte((byte) -46) * 839845303;
        } else if (4 == opcode) {
            modelIdC = reader.readUByte((byte) -50) * -1764812975;
        } else if (opcode == 5) {
            modelIdB = reader.readUByte((byte) 11) * 2075897877;
        } else if (6 == opcode) {
            modelIdD = reader.readUByte((byte) 13) * 560502149;
        } else if (opcode == 7) {
            colorIndex = reader.readShort(892091842) * 743507483;
        } else if (8 == opcode) {
            name = reader.readString(-626360291);
        } else if (opcode == 9) {
            scale = reader.readUShort(1780791789) * -251349171;
        } else if (10 == opcode) {
            this.ambient = reader.readShort(892091842) * 142483439;
        } else if (11 == opcode) {
            this.mapIcon = 0;
        } else if (opcode == 12) {
            rotation = reader.readSmall((short) -27) * -1917250693;
        } else if (13 == opcode) {
            groupId = reader.readShort(892091842) * 499215849;
        } else if (opcode == 14) {
            this.mapIcon = reader.readUShort(1780791789) * 416503095;
        } else if (opcode == 16) {
            sizeX = reader.readShort(892091842) * -900364607;
            sizeY = reader.readShort(892091842) * -2049965883;
        } else if (17 == opcode || opcode == 18) {
            varIdA = reader.readUShort(1780791789) * -1560318033;
            if (-910342321 * varIdA == 65535) {
                varIdA = 1560318033;
            }
            varIdB = reader.readUShort(1780791789) * -794314935;
            if (65535 == -1230574855 * varIdB) {
                varIdB = 794314935;
            }

            int default_morphId = -1;
            if (opcode == 18) {
                default_morphId = reader.readUShort(1780791789);
                if (65535 == default_morphId) {
                    default_morphId = -1;
                }
            }

            int morphCount = reader.readSmall((short) 209);
            childIds = new int[morphCount + 2];

            for (int i = 0; i <= morphCount; i++) {
                childIds[i] = reader.readUShort(1780791789);
                if (childIds[i] == 65535) {
                    childIds[i] = -1;
                }
            }

            childIds[morphCount + 1] = default_morphId;
        } else if (opcode == 19) {
            scaleBase = reader.readUShort(1780791789) * 1027906221;
        } else if (20 == opcode) {
            this.displayScale = reader.readUShort(1780791789) * 1338702229;
        }
    }

    /**
     * Same opcode table as decodeField, and it must stay in step with it.
     */
    void decodeFieldD(ByteReader reader, int opcode) {
        if (opcode == 1) {
            offsetX = reader.readUByte((byte) 93) * -969598403;
        } else if (opcode == 2) {
            sizeMultiplier = reader.readInt(-637572391) * 1246273339;
            hasExtra = true;
        } else if (3 == opcode) {
            modelIdA = reader.readUByte((byte) -60) * 839845303;
        } else if (4 == opcode) {
            modelIdC = reader.readUByte((byte) 68) * -1764812975;
        } else if (opcode == 5) {
            modelIdB = reader.readUByte((byte) 9) * 2075897877;
        } else if (6 == opcode) {
            modelIdD = reader.readUByte((byte) 106) * 560502149;
        } else if (opcode == 7) {
            colorIndex = reader.readShort(892091842) * 743507483;
        } else if (8 == opcode) {
            name = reader.readString(-1606342699);
        } else if (opcode == 9) {
            scale = reader.readUShort(1780791789) * -251349171;
        } else if (10 == opcode) {
            this.ambient = reader.readShort(892091842) * 142483439;
        } else if (11 == opcode) {
            this.mapIcon = 0;
        } else if (opcode == 12) {
            rotation = reader.readSmall((short) -21234) * -1917250693;
        } else if (13 == opcode) {
            groupId = reader.readShort(892091842) * 499215849;
        } else if (opcode == 14) {
            this.mapIcon = reader.readUShort(1780791789) * 416503095;
        } else if (opcode == 16) {
            sizeX = reader.readShort(892091842) * -900364607;
            sizeY = reader.readShort(892091842) * -2049965883;
        } else if (17 == opcode || opcode == 18) {
            varIdA = reader.readUShort(1780791789) * -1560318033;
            if (-910342321 * varIdA == 65535) {
                varIdA = 1560318033;
            }
            varIdB = reader.readUShort(1780791789) * -794314935;
            if (65535 == -1230574855 * varIdB) {
                varIdB = 794314935;
            }

            int default_morphId = -1;
            if (opcode == 18) {
                default_morphId = reader.readUShort(1780791789);
                if (65535 == default_morphId) {
                    default_morphId = -1;
                }
            }

            int morphCount = reader.readSmall((short) 3892);
            childIds = new int[morphCount + 2];

            for (int i = 0; i <= morphCount; i++) {
                childIds[i] = reader.readUShort(1780791789);
                if (childIds[i] == 65535) {
                    childIds[i] = -1;
                }
            }

            childIds[morphCount + 1] = default_morphId;
        } else if (opcode == 19) {
            scaleBase = reader.readUShort(1780791789) * 1027906221;
        } else if (20 == opcode) {
            this.displayScale = reader.readUShort(1780791789) * 1338702229;
        }
    }

    @Override
    public void handleEvent(ByteReader reader, byte b) {
        try {
            while (true) {
                int opcode = reader.readSmall((short) -13458);
                if (0 == opcode) {
                    return;
                }
                decodeField(reader, opcode, (byte) 40);
            }
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "tf.z(" + ')');
        }
    }

    /**
     * Computes value = scaleBase * amount / displayScale on the decoded fields with int
     * arithmetic. The division truncates, a large product can wrap around, and a decoded
     * displayScale of 0 throws ArithmeticException. It then replaces every "%1" in name with the
     * text of value. Example: decoded scaleBase 3, displayScale 2 and amount 5 give 15 / 2 = 7.
     * formatName, formatDesc, formatLabel and formatTitle compute the same result.
     */
    public String formatAlt(int amount) {
        String formattedString = this.name;
        // Evaluated left to right: scaleBase is decoded first and then multiplied by amount, and
        // displayScale is decoded on its own before the division.
        int value = -973219547 * scaleBase * amount / (displayScale * 100764093);
        for (; ; ) {
            // The search restarts from the beginning after each replacement, so every occurrence
            // is replaced in order. With the default empty name nothing is found and "" is
            // returned.
            int startIndexOfValue = formattedString.indexOf("%1");
            if (startIndexOfValue < 0) {
                break;
            }
            String stringAsArr = StringUtils.toRadixString(value, false);
            // Cuts out the two characters of "%1" and splices in the number text in their place.
            formattedString = formattedString.substring(0, startIndexOfValue) + stringAsArr + formattedString.substring(startIndexOfValue + 2);
        }
        return formattedString;
    }

    /**
     * Same opcode table as decodeField, and it must stay in step with it.
     */
    void decodeFieldE(ByteReader reader, int opcode) {
        if (opcode == 1) {
            offsetX = reader.readUByte((byte) -69) * -969598403;
        } else if (opcode == 2) {
            sizeMultiplier = reader.readInt(-908034609) * 1246273339;
            hasExtra = true;
        } else if (3 == opcode) {
            modelIdA = reader.readUByte((byte) -6) * 839845303;
        } else if (4 == opcode) {
            modelIdC = reader.readUByte((byte) 23) * -1764812975;
        } else if (opcode == 5) {
            modelIdB = reader.readUByte((byte) -2) * 2075897877;
        } else if (6 == opcode) {
            modelIdD = reader.readUByte((byte) 118) * 560502149;
        } else if (opcode == 7) {
            colorIndex = reader.readShort(892091842) * 743507483;
        } else if (8 == opcode) {
            name = reader.readString(-1680752284);
        } else if (opcode == 9) {
            scale = reader.readUShort(1780791789) * -251349171;
        } else if (10 == opcode) {
            this.ambient = reader.readShort(892091842) * 142483439;
        } else if (11 == opcode) {
            this.mapIcon = 0;
        } else if (opcode == 12) {
            rotation = reader.readSmall((short) -6237) * -1917250693;
        } else if (13 == opcode) {
            groupId = reader.readShort(892091842) * 499215849;
        } else if (opcode == 14) {
            this.mapIcon = reader.readUShort(1780791789) * 416503095;
        } else if (opcode == 16) {
            sizeX = reader.readShort(892091842) * -900364607;
            sizeY = reader.readShort(892091842) * -2049965883;
        } else if (17 == opcode || opcode == 18) {
            varIdA = reader.readUShort(1780791789) * -1560318033;
            if (-910342321 * varIdA == 65535) {
                varIdA = 1560318033;
            }
            varIdB = reader.readUShort(1780791789) * -794314935;
            if (65535 == -1230574855 * varIdB) {
                varIdB = 794314935;
            }

            int default_morphId = -1;
            if (opcode == 18) {
                default_morphId = reader.readUShort(1780791789);
                if (65535 == default_morphId) {
                    default_morphId = -1;
                }
            }

            int morphCount = reader.readSmall((short) 1005);
            childIds = new int[morphCount + 2];

            for (int i = 0; i <= morphCount; i++) {
                childIds[i] = reader.readUShort(1780791789);
                if (childIds[i] == 65535) {
                    childIds[i] = -1;
                }
            }

            childIds[morphCount + 1] = default_morphId;
        } else if (opcode == 19) {
            scaleBase = reader.readUShort(1780791789) * 1027906221;
        } else if (20 == opcode) {
            this.displayScale = reader.readUShort(1780791789) * 1338702229;
        }
    }

    /**
     * Same substitution as formatAlt: the computed value replaces each "%1" in name.
     */
    public String formatName(int amount) {
        String formattedString = this.name;
        int value = -973219547 * scaleBase * amount / (displayScale * 100764093);
        for (; ; ) {
            int startIndexOfValue = formattedString.indexOf("%1");
            if (startIndexOfValue < 0) {
                break;
            }
            String stringAsArr = StringUtils.toRadixString(value, false);
            formattedString = formattedString.substring(0, startIndexOfValue) + stringAsArr + formattedString.substring(startIndexOfValue + 2);
        }
        return formattedString;
    }

    /**
     * Same substitution as formatAlt, and it gives the same result for the same amount.
     */
    public String formatDesc(int amount) {
        String formattedString = this.name;
        int value = -973219547 * scaleBase * amount / (displayScale * 100764093);
        for (; ; ) {
            int startIndexOfValue = formattedString.indexOf("%1");
            if (startIndexOfValue < 0) {
                break;
            }
            String stringAsArr = StringUtils.toRadixString(value, false);
            formattedString = formattedString.substring(0, startIndexOfValue) + stringAsArr + formattedString.substring(startIndexOfValue + 2);
        }
        return formattedString;
    }

    /**
     * Same substitution as formatAlt, with failures rethrown wrapped with a tag.
     */
    public String formatLabel(int amount, int dummy) {
        try {
            String formattedString = this.name;
            int value = -973219547 * scaleBase * amount / (displayScale * 100764093);
            for (; ; ) {
                int startIndexOfValue = formattedString.indexOf("%1");
                if (startIndexOfValue < 0) {
                    break;
                }
                String stringAsArr = StringUtils.toRadixString(value, false);
                formattedString = formattedString.substring(0, startIndexOfValue) + stringAsArr + formattedString.substring(startIndexOfValue + 2);
            }
            return formattedString;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "tf.w(" + ')');
        }
    }

    /**
     * Same substitution as formatAlt.
     */
    public String formatTitle(int amount) {
        String formattedString = this.name;
        int value = -973219547 * scaleBase * amount / (displayScale * 100764093);
        for (; ; ) {
            int startIndexOfValue = formattedString.indexOf("%1");
            if (startIndexOfValue < 0) {
                break;
            }
            String stringAsArr = StringUtils.toRadixString(value, false);
            formattedString = formattedString.substring(0, startIndexOfValue) + stringAsArr + formattedString.substring(startIndexOfValue + 2);
        }
        return formattedString;
    }

    /**
     * Cached model for modelIdA, loaded through ensureModels on a miss and then looked up again.
     */
    public Sprite getSixthModel(BaseRenderer baseRenderer) {
        if (modelIdA * 1189079047 < 0) {
            return null;
        }
        Sprite modeltype = (Sprite) context.entries.get(modelIdA * 1189079047);
        if (modeltype == null) {
            ensureModels(baseRenderer, 516840352);
            modeltype = (Sprite) context.entries.get(modelIdA * 1189079047);
        }
        return modeltype;
    }

    /**
     * Cached model for modelIdB, on the same path as getPrimaryModel.
     */
    public Sprite getSeventhModel(BaseRenderer baseRenderer) {
        if (modelIdB * -87908547 < 0) {
            return null;
        }
        Sprite modeltype = (Sprite) context.entries.get(-87908547 * modelIdB);
        if (modeltype == null) {
            ensureModels(baseRenderer, -250691669);
            modeltype = (Sprite) context.entries.get(-87908547 * modelIdB);
        }
        return modeltype;
    }

    /**
     * Gives every field its default in stored form, so the read-back multipliers apply to defaults
     * too. The name starts as "" so the format methods have text to search before opcode 8 is
     * decoded. context and owner are fixed here and used by every model and child lookup.
     */
    ObjectDefinition(int id, ModelCache2 context, CacheOwner owner) {
        try {
            hasExtra = false;
            offsetX = 969598403;
            sizeMultiplier = -256417595;
            scale = -414572786;
            modelIdA = -839845303;
            modelIdB = -2075897877;
            modelIdC = 1764812975;
            modelIdD = -560502149;
            colorIndex = 0;
            ambient = 0;
            this.mapIcon = -416503095;
            name = "";
            rotation = 1917250693;
            groupId = 0;
            sizeX = 0;
            sizeY = 0;
            varIdA = 1560318033;
            varIdB = 794314935;
            scaleBase = 1027906221;
            displayScale = 1338702229;
            this.context = context;
            this.owner = owner;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "tf.<init>(" + ')');
        }
    }

    /**
     * The loader that every model getter calls on a miss. It works like loadModels: for each
     * non-negative, uncached id, it loads the model only if the store reports that it exists.
     * Failures are rethrown wrapped with a tag.
     */
    void ensureModels(BaseRenderer baseRenderer, int dummy) {
        try {
            Buffer js5 = context.store;
            if (1189079047 * modelIdA >= 0 && context.entries.get(1189079047 * modelIdA) == null) {
                if (js5.exists(1189079047 * modelIdA, (byte) -5)) {
                    ModelKey modelKey = ModelKeys.of(js5, modelIdA * 1189079047);
                    context.entries.put(baseRenderer.loadModel(modelKey, true), modelIdA * 1189079047);
                }
            }
            if (-87908547 * modelIdB >= 0 && context.entries.get(modelIdB * -87908547) == null) {
                if (js5.exists(modelIdB * -87908547, (byte) -92)) {
                    ModelKey modelKey = ModelKeys.of(js5, -87908547 * modelIdB);
                    context.entries.put(baseRenderer.loadModel(modelKey, true), modelIdB * -87908547);
                }
            }
            if (-706965071 * modelIdC >= 0 && context.entries.get(-706965071 * modelIdC) == null) {
                if (js5.exists(modelIdC * -706965071, (byte) 37)) {
                    ModelKey modelKey = ModelKeys.of(js5, modelIdC * -706965071);
                    context.entries.put(baseRenderer.loadModel(modelKey, true), modelIdC * -706965071);
                }
            }
            if (modelIdD * -863102131 >= 0 && context.entries.get(modelIdD * -863102131) == null) {
                if (js5.exists(-863102131 * modelIdD, (byte) -8)) {
                    ModelKey modelKey = ModelKeys.of(js5, -863102131 * modelIdD);
                    context.entries.put(baseRenderer.loadModel(modelKey, true), -863102131 * modelIdD);
                }
            }
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "tf.c(" + ')');
        }
    }

    /**
     * Cached model for modelIdC. A miss loads through ensureModels and looks up again.
     */
    public Sprite getEighthModel(BaseRenderer baseRenderer) {
        if (modelIdC * -706965071 < 0) {
            return null;
        }
        Sprite modeltype = (Sprite) context.entries.get(-706965071 * modelIdC);
        if (modeltype == null) {
            ensureModels(baseRenderer, -2046027360);
            modeltype = (Sprite) context.entries.get(-706965071 * modelIdC);
        }
        return modeltype;
    }

    /**
     * Cached model for modelIdD. A miss loads through ensureModels and looks up again.
     */
    public Sprite getNinthModel(BaseRenderer baseRenderer) {
        if (-863102131 * modelIdD < 0) {
            return null;
        }
        Sprite modeltype = (Sprite) context.entries.get(-863102131 * modelIdD);
        if (modeltype == null) {
            ensureModels(baseRenderer, -676989263);
            modeltype = (Sprite) context.entries.get(-863102131 * modelIdD);
        }
        return modeltype;
    }

    /**
     * Same four checks and loads as ensureModels, without the wrapper.
     */
    void ensureModelsAlt(BaseRenderer baseRenderer) {
        Buffer js5 = context.store;
        if (1189079047 * modelIdA >= 0 && context.entries.get(1189079047 * modelIdA) == null) {
            if (js5.exists(1189079047 * modelIdA, (byte) -46)) {
                ModelKey modelKey = ModelKeys.of(js5, modelIdA * 1189079047);
                context.entries.put(baseRenderer.loadModel(modelKey, true), modelIdA * 1189079047);
            }
        }
        if (-87908547 * modelIdB >= 0 && context.entries.get(modelIdB * -87908547) == null) {
            if (js5.exists(modelIdB * -87908547, (byte) -40)) {
                ModelKey modelKey = ModelKeys.of(js5, -87908547 * modelIdB);
                context.entries.put(baseRenderer.loadModel(modelKey, true), modelIdB * -87908547);
            }
        }
        if (-706965071 * modelIdC >= 0 && context.entries.get(-706965071 * modelIdC) == null) {
            if (js5.exists(modelIdC * -706965071, (byte) -105)) {
                ModelKey modelKey = ModelKeys.of(js5, modelIdC * -706965071);
                context.entries.put(baseRenderer.loadModel(modelKey, true), modelIdC * -706965071);
            }
        }
        if (modelIdD * -863102131 >= 0 && context.entries.get(modelIdD * -863102131) == null) {
            if (js5.exists(-863102131 * modelIdD, (byte) 112)) {
                ModelKey modelKey = ModelKeys.of(js5, -863102131 * modelIdD);
                context.entries.put(baseRenderer.loadModel(modelKey, true), -863102131 * modelIdD);
            }
        }
    }

    /**
     * Cached model for modelIdB, on the same path as getPrimaryModel.
     */
    public Sprite getTenthModel(BaseRenderer baseRenderer) {
        if (modelIdB * -87908547 < 0) {
            return null;
        }
        Sprite modeltype = (Sprite) context.entries.get(-87908547 * modelIdB);
        if (modeltype == null) {
            ensureModels(baseRenderer, 505680832);
            modeltype = (Sprite) context.entries.get(-87908547 * modelIdB);
        }
        return modeltype;
    }

    /**
     * Static script operation that works on its arguments and not on any definition. It takes a
     * string from the frame's string stack and asks ScriptLookup for a marker array. When markers
     * are found, it drops the last character of the string before parsing, so that character is
     * not parsed as an argument. It then stores the parsed arguments and the markers in target and
     * sets dataReady last.
     */
    static final void execStringOp(ColorTable target, ScriptContext scriptContext, ScriptFrame frame, byte dummy) {
        try {
            // objSp is updated in its stored form first, and the updated value, multiplied back
            // out, gives the index of the string taken.
            String s = ((String) frame.stringStack[(frame.objSp -= -1703722911) * 201286561]);
            int[] markers = ScriptLookup.readIntArrayIfY(s, frame, 212298313);
            if (markers != null) {
                // Runs only when markers were found, and it assumes the string has at least one
                // character to remove.
                s = s.substring(0, s.length() - 1);
            }
            target.sceneObjectsH = StringUtils.parseArguments(s, frame, (byte) -54);
            target.tintTable = markers;
            target.dataReady = true;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "tf.mo(" + ')');
        }
    }

    /**
     * Whether the models this definition names are ready in its store (a negative id names none),
     * the readiness Widget asks before it builds a placed map element and ClientStateSync asks for a
     * shape; the definition has one model set for every shape (requested by H4 and H8).
     */
    boolean matches(int shape, byte dummy) {
        Buffer js5 = context.store;
        // Each id is either negative, meaning no model to wait for, or ready in the store. &&
        // stops at the first model that is not ready, so later ids are not queried.
        return (1189079047 * modelIdA < 0 || js5.isReady(1189079047 * modelIdA, dummy))
                && (-87908547 * modelIdB < 0 || js5.isReady(-87908547 * modelIdB, dummy))
                && (-706965071 * modelIdC < 0 || js5.isReady(-706965071 * modelIdC, dummy))
                && (-863102131 * modelIdD < 0 || js5.isReady(-863102131 * modelIdD, dummy));
    }

    /** matches under the name ClientStateSync.checkWidgetFlag asks it by. */
    boolean supportsType(int shape, byte dummy) {
        return matches(shape, dummy);
    }

    /** The sequence ids that must be ready too: this definition names none. */
    int[] getConditionIds(int dummy) {
        return null;
    }
}
