package unnamed;

/**
 * Several Actor hooks are overridden here to throw IllegalStateException or to return a fixed
 * value (null sprites, -1 indices, LevelKind2.NONE), so calling one of those on a player either
 * throws or yields that value.
 */
public class PlayerInfo extends Actor {
    /** The byte buffer ModelDefinition's op reads from (nothing fills it in this tree: null until then). */
    ReadBuffer buffer;
    /** The route mover of this player: the player itself (WidgetContainer.pathTo moves it). */
    final PlayerInfo movement = this;
    /** The actor this player targets; ModeFlag3's op tests it for null and active. */
    Actor target;
    /** The player-design editor ModelEntity2's op assigns slots in; null while no editor is open. */
    AppearanceEditor controller;
    /** The panel script op ahb.bf enables; null while there is none. */
    PlayerPanel panel;
    /** Set while a shadow was drawn for this player in the current frame. */
    boolean translucent;
    /** Draws the player even when it is outside the view. */
    boolean alwaysDraw;
    /** Actor.lastRotation under another name: the draws write the tick of the last draw there. */
    int lastRenderCycle;
    /** Height of the last built model, written as {@code height * -1134096005}. */
    int modelHeight;
    /** Radius of the last built model, written as {@code radius * 822773185}. */
    int modelRadius;
    /** Progress along the current path step; cleared when the path is reset. */
    int pathProgress;
    /** Ticks spent on the current path step; cleared when the path is reset. */
    int pathTimer;

    @Override
    public LevelKind2 getItem(byte dummy) {
        // Each try/catch in this class follows one pattern: any RuntimeException goes to
        // ExceptionReporter.wrapException with a short tag string, and the exception it returns is
        // thrown, so callers see the wrapped form and never the bare one.
        try {
            return LevelKind2.NONE;
        } catch (RuntimeException exception) {
            throw ExceptionReporter.wrapException(exception, "anu.z(" + ')');
        }
    }

    /**
     * Read as one byte in each full update and kept scaled; when flag bit 2 (pathing time) is set,
     * skullIcon is derived from this value instead of being read from the stream.
     */
    public int gender;
    /**
     * Text placed before the name by getSpokenName and its twins; an update sets it only when bit
     * 6 of the flag byte is set and clears it to null otherwise.
     */
    String prefix;
    /**
     * Read as a byte only when the pathing-time bit is clear, else copied from gender through the
     * multipliers; starts at 0.
     */
    public int skullIcon;
    /**
     * Set to the same string as displayName on every full update; getBubbleA checks this one
     * against the friend list under chat filter mode 1.
     */
    public String name;
    /**
     * Bit 0 of the update's flag byte; readAppearance stores it and passes updateFlag == 1 to
     * PlayerAppearance.update, so the flag must be stored before that call.
     */
    public byte updateFlag;
    /**
     * Eight animation slots, filled by readAnimationSlots from a bit mask; -1 marks an empty slot,
     * and both constructors start every slot at -1 through resetAnimations.
     */
    public int[] animationIds;
    /**
     * Byte from the update, kept scaled; zero drops the worn-item block through
     * GameLoader.releaseEntry, and a non-zero value means four unsigned shorts and one more byte
     * follow in the stream.
     */
    public int hitCount;
    /**
     * Paired index for index with animationIds: the unsigned short read after each animation id,
     * or -1 for an empty slot.
     */
    public int[] animationDelays;
    /**
     * Last byte of the worn-item block; a change in it, as in hitCount or any of the four
     * worn-item values, triggers PlayerSpawnState.refreshEffect.
     */
    public int spawnState;
    /**
     * With wornItemB, C and D, one of the four unsigned shorts of the worn-item block, read in the
     * order D, C, A, B; each is kept scaled and compared with its previous value on every update
     * that carries the block.
     */
    public int wornItemA;
    public int wornItemC;
    public int wornItemB;
    /**
     * Read with readName in each full update; for the local player (GameHolder.manager) it is also
     * copied to StreamLoader.defaultName.
     */
    public String displayName;
    public int wornItemD;
    public boolean hidden;
    /**
     * Read as a byte when the pathing-time bit is clear; a read of 255, or the bit being set,
     * resets it to the same stored value both constructors use.
     */
    public int headIcon;
    /**
     * Unsigned short read right after the ten colours; getSequenceId and getModelType return it,
     * and readAppearance hands getSequenceId() to PlayerAppearance.update, so this value is stored
     * before that call.
     */
    int idleAnimation;
    /**
     * Text appended after the name by getSpokenName and its twins; set only when bit 7 of the flag
     * byte is set, null otherwise.
     */
    String suffix;
    /**
     * While set, the model build leaves the movement controller out and skips updateEffects; the
     * constructors start it false.
     */
    public boolean locked;
    /**
     * Orientation sent by the update block (mask 0x20) while the player still walks a path, -1 when none; read as
     * {@code pendingOrientation * 1613789097}. Every move request clears it (the "idle timer" reset of moveTo).
     */
    public int pendingOrientation;
    /**
     * True when the update's byte equals 1, but forced false in GameMode.ground when the account
     * rights reading is 2 or more.
     */
    public boolean flagged;
    /**
     * Created on the first appearance read and kept afterwards; null means no appearance has
     * arrived, which is exactly what the hasModel variants test.
     */
    public PlayerAppearance model;
    /**
     * Unsigned short read only when flag bit 2 is set, with a read of 65535 replaced by a fixed
     * stored value; 0 when the bit is clear.
     */
    public int pathingTime;
    /**
     * Cleared at the start of each appearance read, then set from the transform's extra byte or
     * from a worn item's non-zero stackCount; with several such items the last one in slot order
     * wins.
     */
    public int combatLevel2;
    public Mode2 faceDirection;

    /**
     * Builds a player for the given context and index with the default values below; names,
     * prefix, suffix and model stay null until the first update arrives.
     */
    public PlayerInfo(Context2 context, int index) {
        super(context, index, BitmapFont.defaultStyle);
        try {
            this.updateFlag = 0;
            this.animationIds = new int[8];
            this.animationDelays = new int[8];
            this.gender = 0;
            this.skullIcon = 0;
            this.headIcon = 216117533;
            this.pathingTime = 0;
            this.pendingOrientation = 1247667047;
            this.locked = false;
            this.combatLevel2 = 0;
            this.wornItemD = -292954125;
            this.wornItemC = 859755163;
            this.wornItemA = 1639284895;
            this.wornItemB = 1206758441;
            this.hitCount = 0;
            this.spawnState = -1584654575;
            this.faceDirection = Mode2.MEDIUM;
            this.flagged = false;
            this.hidden = false;
            // Runs last so the animation arrays allocated above exist before they are filled with
            // -1.
            this.resetAnimations(-2079982735);
        } catch (RuntimeException exception) {
            throw ExceptionReporter.wrapException(exception, "anu.<init>(" + ')');
        }
    }

    /**
     * Decodes the appearance block at the buffer's current position, in this order: body slots,
     * the customisation mask and entries (only without a transform), ten colours and the idle
     * animation, then pushes all of it into model. Every read moves the buffer forward, so each
     * branch must consume exactly the bytes the sender wrote or the later fields go out of step.
     */
    public void readAppearance(PacketBuffer buffer, byte flag, int dummy) {
        try {
            this.updateFlag = flag;
            int transformId = -1;
            this.combatLevel2 = 0;
            // One entry per body slot of EntityCategory.bodyLayout; slots whose type is 1 are
            // never read and stay 0 or null.
            int[] parts = new int[EntityCategory.bodyLayout.slotTypes.length];
            ModelTransform[] customizations = new ModelTransform[EntityCategory.bodyLayout.slotTypes.length];
            ObjectDefinition2[] items = new ObjectDefinition2[EntityCategory.bodyLayout.slotTypes.length];

            for (int slot = 0; slot < EntityCategory.bodyLayout.slotTypes.length; ++slot) {
                // A slot of type 1 takes no bytes in the stream, so skipping it keeps the reader
                // aligned with the data.
                if (1 != EntityCategory.bodyLayout.slotTypes[slot]) {
                    int high = buffer.readUnsignedByte((short) -27783);
                    // A zero first byte marks an empty slot and is the whole entry: one byte
                    // instead of two.
                    if (high == 0) {
                        parts[slot] = 0;
                    } else {
                        // The two bytes form a big-endian value: bytes 0x40 and 0x05 give 16389,
                        // bytes 0x01 and 0x20 give 288.
                        int value = buffer.readUnsignedByte((short) 2971) + (high << 8);
                        // Only slot 0 may carry 65535: it switches the player to a transform,
                        // reads a signed short id and one more byte into combatLevel2, and leaves
                        // the slot loop, so every later slot stays empty.
                        if (slot == 0 && value == 65535) {
                            transformId = buffer.readShort((byte) 73);
                            this.combatLevel2 = buffer.readUnsignedByte((short) -22013) * 2088122317;
                            break;
                        }

                        // Values of 16384 and up are item ids plus 16384, tagged with bit 30:
                        // 16389 becomes item 5; the looked-up definition's non-zero stackCount
                        // replaces combatLevel2.
                        if (value >= 16384) {
                            value -= 16384;
                            parts[slot] = value | 1073741824;
                            items[slot] = (ObjectDefinition2) BoostableStat.definitionCache.get(value, -375196379);
                            int renderId = items[slot].stackCount * -917078061;
                            if (0 != renderId) {
                                this.combatLevel2 = renderId * 2088122317;
                            }
                        } else {
                            // Values below 16384 have 256 taken off and bit 31 set: 288 becomes 32
                            // with the sign bit on, which keeps these entries apart from item
                            // entries.
                            parts[slot] = value - 256 | -2147483648;
                        }
                    }
                }
            }

            // Customisations exist only for a normal appearance; after a transform no mask is read
            // at all.
            if (-1 == transformId) {
                int mask = buffer.readUnsignedShort(1780791789);
                int bit = 0;

                // bit counts only slots of type 0, so mask bit n belongs to the n-th type-0 slot,
                // not to slot n: with slot types {0, 1, 0}, bit 1 covers slot 2.
                for (int slot = 0; slot < EntityCategory.bodyLayout.slotTypes.length; ++slot) {
                    if (0 == EntityCategory.bodyLayout.slotTypes[slot]) {
                        if ((mask & 1 << bit) != 0) {
                            // Cache.createResult reads that slot's customisation bytes from the
                            // same buffer, using the item found above for the slot, if any.
                            customizations[slot] = Cache.createResult(items[slot], buffer, -1527825737);
                        }

                        ++bit;
                    }
                }
            }

            int[] colors = new int[10];

            // Ten colour bytes are always read; a value outside the length of
            // collisionGrid[index][0], or any value when the grid is empty, is stored as 0. With a
            // row of length 6, a read of 9 becomes 0 and a read of 5 stays 5.
            for (int index = 0; index < 10; ++index) {
                int color = buffer.readUnsignedByte((short) -29579);
                if (ComponentUpdateTask.collisionGrid.length < 1 || color < 0 || color >= ComponentUpdateTask.collisionGrid[index][0].length) {
                    color = 0;
                }

                colors[index] = color;
            }

            // Stored before update because update receives getSequenceId(), which returns this
            // value.
            this.idleAnimation = buffer.readUnsignedShort(1780791789) * 1056800715;
            if (null == this.model) {
                this.model = new PlayerAppearance();
            }

            // The old transform id and colours are taken before update overwrites them in model,
            // for the two comparisons below.
            int previousTransformId = this.model.npcTransformId * -818608611;
            int[] previousColors = this.model.colors;
            this.model.update(this.getSequenceId(1458282210), parts, customizations, colors, 1 == this.updateFlag, transformId, -789072446);
            // A changed transform can change the size getScale returns, so the position is
            // recentred on the path head: tile (10, 4) at size 2 gives x = 5120 + 512 = 5632 and z
            // = 2048 + 512 = 2560.
            if (previousTransformId != transformId) {
                Handler position = Handler.obtainCopy(this.getLocation().position);
                position.x = (this.pathX[0] << 9) + (this.getScale((byte) 110) << 8);
                position.z = (this.pathY[0] << 9) + (this.getScale((byte) 29) << 8);
                this.setPosition(position);
                position.release();
            }

            // Only for the local player: any colour that differs from the previous one clears the
            // definition cache's model cache once; on the first appearance the previous colours
            // are null and nothing is compared.
            if (client.localPlayerIndex * 1372726637 == -482583675 * this.index && previousColors != null) {
                for (int index = 0; index < colors.length; ++index) {
                    if (colors[index] != previousColors[index]) {
                        BoostableStat.definitionCache.clearModelCache(-1143563564);
                        break;
                    }
                }
            }

            // A redraw is requested on every appearance read, whether or not anything changed.
            if (this.modelCache != null) {
                this.modelCache.requestRedraw();
            }

            // A movement-controller sequence that overrides movement is stopped, and its override
            // cleared, once the active definition no longer contains that sequence.
            if (this.movementController.isActive((byte) 12) && this.movementController.overridesMovement && !this.getActiveDefinition((short) 615).containsId(this.movementController.getSequenceId(119165547), -1632613451)) {
                this.movementController.setSequence(-1, 1695869272);
                this.movementController.overridesMovement = false;
            }

        } catch (RuntimeException exception) {
            throw ExceptionReporter.wrapException(exception, "anu.gv(" + ')');
        }
    }

    /**
     * Throws on every call; drawSkipped, drawSkippedAlt, validateRange, addWallDecor and the
     * drawOverlay and drawUnusedAlt variants do the same.
     */
    @Override
    final void drawUnsupported() {
        throw new IllegalStateException();
    }

    /**
     * The index read through its multiplier; getCount and getAnimVersion return the same value.
     */
    @Override
    public int getIndex() {
        return -482583675 * this.index;
    }

    /**
     * Marks every animation slot and delay empty (-1); clearAnimations, clearAnimationSlots,
     * clearAnimationQueue, clearAnimationBuffer and clearAnimationState do the same without
     * exception wrapping.
     */
    void resetAnimations(int dummy) {
        try {
            int index;
            for (index = 0; index < this.animationIds.length; ++index) {
                this.animationIds[index] = -1;
            }

            for (index = 0; index < this.animationDelays.length; ++index) {
                this.animationDelays[index] = -1;
            }

        } catch (RuntimeException exception) {
            throw ExceptionReporter.wrapException(exception, "anu.gq(" + ')');
        }
    }

    @Override
    public int getCount(int dummy) {
        try {
            return -482583675 * this.index;
        } catch (RuntimeException exception) {
            throw ExceptionReporter.wrapException(exception, "anu.i(" + ')');
        }
    }

    @Override
    Result prepareRender(BaseRenderer db, byte dummy) {
        try {
            if (null == this.model) {
                return null;
            } else if (this.isInView(db, 2048, -1536350073)) {
                Matrix matrixLocation = db.getScratchMatrix();
                SceneState matrixOffset = this.getTransform();
                SceneState location = this.getLocation();
                int yaw = turnState.getPositionSafe((byte) -48);
                // The tile under the player is position >> 9, as a tile spans 512 units: x 5400
                // lies on tile 10.
                ScriptFrame2 tile = this.context.tiles[this.level][(int) location.position.x >> 9][(int) location.position.z >> 9];
                int difference;
                // heightOffset moves a tenth of the way toward the tile animation's priority each
                // frame: offset 50 with priority 0 gives difference 50 and a new offset of 45;
                // with no tile animation it decays toward 0 in the same steps.
                if (null != tile && tile.animation != null) {
                    difference = this.heightOffset * 1486534889 - tile.animation.priority;
                    this.heightOffset = -1806327975 * (int) (1486534889 * this.heightOffset - difference / 10.0F);
                } else {
                    this.heightOffset = (int) (this.heightOffset * 1486534889 - 1486534889 * this.heightOffset / 10.0F) * -1806327975;
                }

                matrixLocation.copyFrom(matrixOffset);
                // The shadow matrix is shifted on y by -20 minus the height offset, while the body
                // below uses -5, so the two stay 15 units apart.
                matrixLocation.translate(0.0F, -20 - this.heightOffset * 1486534889, 0.0F);
                Result result = null;
                this.translucent = false;
                // A shadow is drawn only when the ground-shadow option reads 1, the active
                // definition's visibleFlag is set, and there is either no transform or the
                // transform's definition is marked shadowed.
                if (Display.uiState.groundShadows.getValue((byte) -70) == 1 && this.getActiveDefinition((short) 615).visibleFlag && (-1 == this.model.npcTransformId * -818608611 || ((LocDefinition) BitmapFont.fallbackStyle.get(this.model.npcTransformId * -818608611, -146801946)).shadowed)) {
                    FrameSequence shadow;
                    // Here the animator counts only while it is delayed, unlike the model build,
                    // and the controller is chosen unless it overrides movement while an animator
                    // is in use.
                    Animator activeAnimator = this.animator.isActive((byte) 12) && this.animator.isDelayed(-1966316840) ? this.animator : null;
                    GuardedSceneHandler activeController = this.movementController.isActive((byte) 12) && (!this.movementController.overridesMovement || null == activeAnimator) ? this.movementController : null;
                    short shadowColor = Actor.settings.defaultTile;
                    byte shadowAlpha = Actor.settings.defaultFlag;
                    // A transform supplies its own shadow intensity and alpha in place of the
                    // Actor.settings defaults.
                    if (-818608611 * this.model.npcTransformId != -1) {
                        shadowColor = ((LocDefinition) BitmapFont.fallbackStyle.get(-818608611 * this.model.npcTransformId, 141309123)).shadowIntensity;
                        shadowAlpha = ((LocDefinition) BitmapFont.fallbackStyle.get(this.model.npcTransformId * -818608611, -1972299630)).shadowAlpha;
                    }

                    // A shadow colour above -1 with task level 1 selects the terrain-following
                    // shadow; otherwise SceneLoader builds a shaded model with the fixed arguments
                    // given here.
                    if (shadowColor > -1 && Display.uiState.tasks.getLevel(1177495854) == 1) {
                        shadow = NpcUpdater.buildTerrainModel(db, yaw, 2005764829 * this.slopeYaw, this.slopePitch * 1429816817, this.sceneHeight * 662067239, this.modelParts[0], shadowColor, shadowAlpha, null != activeController ? activeController : activeAnimator, (byte) 100);
                    } else {
                        shadow = SceneLoader.buildShadedModel(db, yaw, this.slopeYaw * 2005764829, this.slopePitch * 1429816817, this.sceneHeight * 662067239, 1, this.modelParts[0], 0, 0, 160, 240, null != activeController ? activeController : activeAnimator, -836694511);
                    }

                    if (shadow != null) {
                        // The shadow goes into the buffer one past the last model part, so
                        // modelBuffers needs modelParts.length + 1 entries when a shadow exists.
                        if (null == this.modelBuffers || this.modelBuffers.length < 1 + this.modelParts.length) {
                            this.ensureModels(this.modelParts.length + 1, 1782068236);
                        }

                        result = Result.acquire(true, (byte) -35);
                        this.translucent = true;
                        // Depth writes are off only while the shadow is drawn, so it does not
                        // occlude the body drawn afterwards, and are switched back on straight
                        // after.
                        db.setDepthWrite(false);
                        shadow.render(matrixLocation, this.modelBuffers[this.modelParts.length], 0);
                        db.setDepthWrite(true);
                    }
                }

                // Hint arrows are drawn only around the local player (GameHolder.manager), walking
                // client.hintArrows from the last entry down to 0.
                if (this == GameHolder.manager) {
                    int arrowIndex = client.hintArrows.length - 1;

                    while (true) {
                        if (arrowIndex < 0) {
                            break;
                        }

                        HintArrow arrow = client.hintArrows[arrowIndex];
                        if (null != arrow && -1 != arrow.modelId * -1732521993) {
                            // Type 1 targets an NPC in client.npcs; its arrow shows between 512
                            // and 9600 units away, since 92160000 is 9600 squared.
                            if (1 == -313138325 * arrow.type) {
                                CacheEntry3 node = (CacheEntry3) client.npcs.get(arrow.targetIndex * 1040847139);
                                if (null != node) {
                                    Handler offset = Handler.difference(((NpcEntity) node.value).getLocation().position, GameHolder.manager.getLocation().position);
                                    int offsetX = (int) offset.x;
                                    int offsetZ = (int) offset.z;
                                    this.drawProjectile(db, matrixLocation, this.modelParts[0], offsetX, offsetZ, arrow.modelId * -1732521993, 92160000L);
                                }
                            }

                            // Type 2 targets fixed coordinates; its limit is the radius in tiles
                            // times 512, squared: radius 10 gives 5120 units and a limit of
                            // 26214400.
                            if (2 == arrow.type * -313138325) {
                                Handler playerPosition = GameHolder.manager.getLocation().position;
                                long deltaX = arrow.targetX * 1152489987 - (int) playerPosition.x;
                                long deltaZ = arrow.targetZ * 1033671211 - (int) playerPosition.z;
                                long range = -1186145203 * arrow.radius << 9;
                                this.drawProjectile(db, matrixLocation, this.modelParts[0], deltaX, deltaZ, arrow.modelId * -1732521993, range * range);
                            }

                            // Type 10 targets another player by index, checked against the bounds
                            // of client.players before the lookup.
                            if (-313138325 * arrow.type == 10 && 1040847139 * arrow.targetIndex >= 0 && arrow.targetIndex * 1040847139 < client.players.length) {
                                PlayerInfo player = client.players[arrow.targetIndex * 1040847139];
                                if (null != player) {
                                    Handler offset = Handler.difference(player.getLocation().position, GameHolder.manager.getLocation().position);
                                    int offsetX = (int) offset.x;
                                    int offsetZ = (int) offset.z;
                                    this.drawProjectile(db, matrixLocation, this.modelParts[0], offsetX, offsetZ, arrow.modelId * -1732521993, 92160000L);
                                }
                            }
                        }

                        --arrowIndex;
                    }
                }

                matrixLocation.copyFrom(matrixOffset);
                // The body is drawn from a fresh copy of the transform, 5 units up plus the height
                // offset.
                matrixLocation.translate(0.0F, -5 - this.heightOffset * 1486534889, 0.0F);
                // Without a shadow only modelParts.length buffers are needed.
                if (null == this.modelBuffers || this.modelBuffers.length < this.modelParts.length) {
                    this.ensureModels(this.modelParts.length, 602984965);
                }

                if (null == result) {
                    result = Result.acquire(true, (byte) -119);
                }

                // refreshModel gets false for the always-draw argument here, where refreshBounds
                // passes the alwaysDraw field.
                this.refreshModel(db, this.modelParts, matrixLocation, false, (byte) -31);

                int part;
                for (part = 0; part < this.modelParts.length; ++part) {
                    if (this.modelParts[part] != null) {
                        // The local player's parts get 1 as the last render argument and all
                        // others 0; a missing part only disables its buffer for this draw.
                        this.modelParts[part].render(matrixLocation, this.modelBuffers[part], this == GameHolder.manager ? 1 : 0);
                    } else {
                        this.modelBuffers[part].enabled = false;
                    }
                }

                if (null != this.modelCache) {
                    db.addEmitter(this.modelCache.getContext());
                }

                // translucent ends true if a shadow was drawn or any part reports translucency;
                // nulling every part makes the next build start from an empty array.
                for (part = 0; part < this.modelParts.length; ++part) {
                    if (this.modelParts[part] != null) {
                        this.translucent |= this.modelParts[part].hasTranslucency();
                    }

                    this.modelParts[part] = null;
                }

                this.lastRotation = client.tickCount * -1092843723;
                return result;
            } else {
                return null;
            }
        } catch (RuntimeException exception) {
            throw ExceptionReporter.wrapException(exception, "anu.er(" + ')');
        }
    }

    @Override
    void refreshBounds(BaseRenderer db, byte dummy) {
        try {
            if (null == this.model) {
                return;
            }

            // With alwaysDraw set, the view test and its model build are skipped and refreshModel
            // works on the parts array as it stands.
            if (!this.alwaysDraw && !this.isInView(db, 0, -48767402)) {
                return;
            }

            Matrix matrix = db.getScratchMatrix();
            matrix.setTransform(this.getLocation());
            matrix.translate(0.0F, -5.0F, 0.0F);
            this.refreshModel(db, this.modelParts, matrix, this.alwaysDraw, (byte) -82);

            for (int part = 0; part < this.modelParts.length; ++part) {
                this.modelParts[part] = null;
            }

        } catch (RuntimeException exception) {
            throw ExceptionReporter.wrapException(exception, "anu.eg(" + ')');
        }
    }

    @Override
    public SlotInfo getBubbleA(int dummy) {
        try {
            return null == this.overheadBubble ? null : (null == this.overheadBubble.name ? null : (0 != 960195467 * client.chatFilterMode && 3 != 960195467 * client.chatFilterMode ? (1 == client.chatFilterMode * 960195467 && isFriend(this.name, 1965185798) ? this.overheadBubble : null) : this.overheadBubble));
        } catch (RuntimeException exception) {
            throw ExceptionReporter.wrapException(exception, "anu.bn(" + ')');
        }
    }

    /**
     * Builds this frame's model into modelParts[0] and returns false only when buildModel yields
     * null. Along the way it records the model's size and bounds, sets the slope values, applies
     * tint, updates effects and adjusts the reserved memory blocks, so each call has side effects
     * beyond the test.
     */
    boolean isInView(BaseRenderer db, int flags, int dummy) {
        try {
            // The flags as passed are kept for updateEffects, before the footprint and tint bits
            // below are added.
            int requestedFlags = flags;
            ModelDefinition state = this.getActiveDefinition((short) 615);
            // The animator counts only while active and not delayed; the movement controller is
            // left out while locked, and also when it overrides movement while an animator is in
            // use.
            Animator activeAnimator = this.animator.isActive((byte) 12) && !this.animator.isDelayed(-1996562291) ? this.animator : null;
            GuardedSceneHandler activeController = this.movementController.isActive((byte) 12) && !this.locked && (!this.movementController.overridesMovement || null == activeAnimator) ? this.movementController : null;
            int footprintWidth = state.posX * -916670409;
            int footprintLength = state.posY * 567261397;
            // A definition with a footprint, or with non-zero rangeA or pivotZ, adds bits 0 to 2
            // (7) to the build flags.
            if (0 != footprintWidth || footprintLength != 0 || 0 != state.rangeA * -1221328635 || 0 != state.pivotZ * 545249987) {
                flags |= 7;
            }

            int yaw = turnState.getPositionSafe((byte) -93);
            byte tinted = 0;
            // Tint applies while loopCycle lies in [tintStart, tintEnd) and tintAmount is
            // non-zero: with start 100 and end 150, cycles 100 to 149 are tinted, and the build
            // gets bit 19 (524288) as well.
            if (0 != this.tintAmount && client.loopCycle >= tintStart * -696811009 && client.loopCycle < 1786755445 * tintEnd) {
                tinted = 1;
            }

            if (tinted != 0) {
                flags |= 524288;
            }

            FrameSequence builtModel = this.modelParts[0] = this.model.buildModel(db, flags, GameLoader.textureLayer, SlotInfo.defaultSlot, BitmapFont.fallbackStyle, BoostableStat.definitionCache, PacketSink.shared, PacketSink.shared, activeAnimator, activeController, this.bonusEffects, this.slotTargets, yaw, true, EntityCategory.bodyLayout, (short) -15511);
            // Memory is read after the build, as the percentage of the maximum heap still free.
            int availableMemory = getAvailableMemory(1048715228);
            // With a max-memory reading below 96 and more than half the heap free,
            // QualityControl.adjust is called.
            if (client.maxMemory * -2030025095 < 96 && availableMemory > 50) {
                QualityControl.adjust(254061177);
            }

            // Keeps (50 - reading) blocks of 100 KB reserved while the reading is below 50
            if (Mode.current != GameMode.ground && availableMemory < 50) {
                // A reading of 42 wants 8 blocks: the first loop allocates at the current count
                // and grows it until 8, the second shrinks the count before nulling, since the
                // count points one past the last filled block.
                int wantedBlocks = 50 - availableMemory;
                while (wantedBlocks > -1792355941 * client.reservedBlockCount) {
                    PacketPool.byteBlocks[-1792355941 * client.reservedBlockCount] = new byte[102400];
                    client.reservedBlockCount -= 254202733;
                }

                while (wantedBlocks < client.reservedBlockCount * -1792355941) {
                    client.reservedBlockCount -= -254202733;
                    PacketPool.byteBlocks[-1792355941 * client.reservedBlockCount] = null;
                }
            } else if (Mode.current != GameMode.ground) {
                PacketPool.byteBlocks = new byte[50][];
                client.reservedBlockCount = 0;
            }

            if (builtModel == null) {
                return false;
            } else {
                this.modelHeight = builtModel.getHeight() * -1134096005;
                this.modelRadius = builtModel.getRadius() * 822773185;
                builtModel.computeBounds();
                this.recordModel(builtModel, (byte) 6);
                // Without a footprint the slope uses a square of size × 512 per side (size 2 gives
                // 1024) and nothing is applied to the model here; with one, the definition's size
                // and origin are used and any non-zero yaw, pitch or height is applied to the
                // model.
                if (0 == footprintWidth && 0 == footprintLength) {
                    this.computeSlope(yaw, this.getScale((byte) 53) << 9, this.getScale((byte) 19) << 9, 0, 0, 189672606);
                } else {
                    this.computeSlope(yaw, footprintWidth, footprintLength, -1160928949 * state.originX, state.originY * -433658791, -64407449);
                    if (this.slopeYaw * 2005764829 != 0) {
                        builtModel.applyYaw(2005764829 * this.slopeYaw);
                    }

                    if (this.slopePitch * 1429816817 != 0) {
                        builtModel.applyPitch(1429816817 * this.slopePitch);
                    }

                    if (this.sceneHeight * 662067239 != 0) {
                        builtModel.translate(0, 662067239 * this.sceneHeight, 0);
                    }
                }

                // Only the low 8 bits of tintAmount are passed: 0x1F0 gives 240.
                if (tinted != 0) {
                    builtModel.applyTint(this.tintHue, this.tintSaturation, this.tintLightness, this.tintAmount & 255);
                }

                // updateEffects receives the flags as passed in, without the bits added above, and
                // is skipped while locked.
                if (!this.locked) {
                    this.updateEffects(db, state, requestedFlags, footprintWidth, footprintLength, yaw, (byte) 122);
                }

                return true;
            }
        } catch (RuntimeException exception) {
            throw ExceptionReporter.wrapException(exception, "anu.gl(" + ')');
        }
    }

    /**
     * The same decoding as readAppearance, step for step, without exception wrapping; the same
     * byte layout and call order apply.
     */
    public void readPathUpdateB(PacketBuffer buffer, byte flag) {
        this.updateFlag = flag;
        int transformId = -1;
        this.combatLevel2 = 0;
        int[] parts = new int[EntityCategory.bodyLayout.slotTypes.length];
        ModelTransform[] customizations = new ModelTransform[EntityCategory.bodyLayout.slotTypes.length];
        ObjectDefinition2[] items = new ObjectDefinition2[EntityCategory.bodyLayout.slotTypes.length];

        for (int slot = 0; slot < EntityCategory.bodyLayout.slotTypes.length; ++slot) {
            if (1 != EntityCategory.bodyLayout.slotTypes[slot]) {
                int high = buffer.readUnsignedByte((short) -22193);
                if (high == 0) {
                    parts[slot] = 0;
                } else {
                    int value = buffer.readUnsignedByte((short) -28030) + (high << 8);
                    // As in readAppearance, 65535 in slot 0 ends the slot loop and makes the
                    // customisation mask below unread.
                    if (slot == 0 && value == 65535) {
                        transformId = buffer.readShort((byte) -41);
                        this.combatLevel2 = buffer.readUnsignedByte((short) -14182) * 2088122317;
                        break;
                    }

                    if (value >= 16384) {
                        value -= 16384;
                        parts[slot] = value | 1073741824;
                        items[slot] = (ObjectDefinition2) BoostableStat.definitionCache.get(value, 292525605);
                        int renderId = items[slot].stackCount * -917078061;
                        if (0 != renderId) {
                            this.combatLevel2 = renderId * 2088122317;
                        }
                    } else {
                        parts[slot] = value - 256 | -2147483648;
                    }
                }
            }
        }

        // transformId still -1 means no transform came, so the two-byte mask and its entries are
        // present.
        if (-1 == transformId) {
            int mask = buffer.readUnsignedShort(1780791789);
            int bit = 0;

            for (int slot = 0; slot < EntityCategory.bodyLayout.slotTypes.length; ++slot) {
                if (0 == EntityCategory.bodyLayout.slotTypes[slot]) {
                    if ((mask & 1 << bit) != 0) {
                        customizations[slot] = Cache.createResult(items[slot], buffer, -1527825737);
                    }

                    ++bit;
                }
            }
        }

        int[] colors = new int[10];

        for (int index = 0; index < 10; ++index) {
            int color = buffer.readUnsignedByte((short) -15488);
            // Each of the ten bytes is checked against its own row, collisionGrid[index][0].
            if (ComponentUpdateTask.collisionGrid.length < 1 || color < 0 || color >= ComponentUpdateTask.collisionGrid[index][0].length) {
                color = 0;
            }

            colors[index] = color;
        }

        this.idleAnimation = buffer.readUnsignedShort(1780791789) * 1056800715;
        if (null == this.model) {
            this.model = new PlayerAppearance();
        }

        int previousTransformId = this.model.npcTransformId * -818608611;
        int[] previousColors = this.model.colors;
        // getSequenceId returns the idle animation read on the line above.
        this.model.update(this.getSequenceId(1725054686), parts, customizations, colors, 1 == this.updateFlag, transformId, -1924344258);
        if (previousTransformId != transformId) {
            Handler position = Handler.obtainCopy(this.getLocation().position);
            position.x = (this.pathX[0] << 9) + (this.getScale((byte) 47) << 8);
            position.z = (this.pathY[0] << 9) + (this.getScale((byte) 77) << 8);
            this.setPosition(position);
            position.release();
        }

        if (client.localPlayerIndex * 1372726637 == -482583675 * this.index && previousColors != null) {
            for (int index = 0; index < colors.length; ++index) {
                if (colors[index] != previousColors[index]) {
                    BoostableStat.definitionCache.clearModelCache(311500767);
                    break;
                }
            }
        }

        if (this.modelCache != null) {
            this.modelCache.requestRedraw();
        }

        if (this.movementController.isActive((byte) 12) && this.movementController.overridesMovement && !this.getActiveDefinition((short) 615).containsId(this.movementController.getSequenceId(1996279636), -654988735)) {
            this.movementController.setSequence(-1, 1148429772);
            this.movementController.overridesMovement = false;
        }

    }

    /**
     * Returns displayName or name; after a full update both hold the same string.
     */
    public String getDisplayName(boolean useDisplayName, int dummy) {
        try {
            if (useDisplayName) {
                return this.displayName;
            } else {
                return this.name;
            }
        } catch (RuntimeException exception) {
            throw ExceptionReporter.wrapException(exception, "anu.he(" + ')');
        }
    }

    /**
     * Applies one full player update block: flag byte, optional prefix and suffix, flagged byte,
     * appearance, name, gender, icons or pathing time, then the worn-item block. The fields are
     * read in a fixed order, so each conditional read must match the flag bits the sender set.
     */
    public final void readUpdateFull(PacketBuffer buffer, byte dummy) {
        try {
            // Rewinds to 0, so the buffer must hold the block from its first byte.
            buffer.position = 0;
            // Flag byte: bit 0 appearance flag, bit 2 pathing time, bits 3 to 5 size minus one,
            // bit 6 prefix, bit 7 suffix. For example 0x49 gives flag 1, no pathing time, size 2
            // and a prefix without a suffix.
            int flags = buffer.readUnsignedByte((short) -16933);
            byte appearanceFlag = (byte) (flags & 1);
            boolean hasPathingTime = 0 != (flags & 4);
            // The old size comes from super.getScale, which ignores a transform's size.
            int previousScale = super.getScale((byte) 121);
            this.setScale((flags >> 3 & 7) + 1, (byte) -104);
            boolean hasPrefix = (flags & 64) != 0;
            boolean hasSuffix = 0 != (flags & 128);
            Handler position = Handler.obtainCopy(this.getLocation().position);
            // The position moves by (new − old) × 256 on each axis, which keeps the same corner
            // tile: size 1 to 3 adds 512 to x and to z.
            position.x += (float) (this.getScale((byte) 42) - previousScale << 8);
            position.z += (float) (this.getScale((byte) 17) - previousScale << 8);
            this.setPosition(position);
            position.release();
            if (hasPrefix) {
                this.prefix = buffer.readString(-1319946541);
            } else {
                this.prefix = null;
            }

            if (hasSuffix) {
                this.suffix = buffer.readString(-492954184);
            } else {
                this.suffix = null;
            }

            this.flagged = buffer.readByte((short) 256) == 1;
            // In ground mode an account rights reading of 2 or more clears the flag whatever byte
            // was read.
            if (GameMode.ground == Mode.current && client.accountRights * -31537879 >= 2) {
                this.flagged = false;
            }

            // The appearance block sits between the flagged byte and the name, so it has to be
            // read here to keep the later fields aligned.
            this.readAppearance(buffer, appearanceFlag, 1319624701);
            this.displayName = buffer.readName((byte) 19);
            this.name = this.displayName;
            // The local player's name is also published to StreamLoader.defaultName.
            if (GameHolder.manager == this) {
                StreamLoader.defaultName = this.displayName;
            }

            // gender is read before the branch because the pathing-time case derives skullIcon
            // from it.
            this.gender = buffer.readUnsignedByte((short) -26603) * -621203549;
            // With pathing time present, no icon bytes are in the stream: skullIcon comes from
            // gender and headIcon is reset.
            if (hasPathingTime) {
                this.pathingTime = buffer.readUnsignedShort(1780791789) * 201795709;
                // A read of 65535 is replaced with a fixed stored value.
                if (-1939238699 * this.pathingTime == 65535) {
                    this.pathingTime = -201795709;
                }

                this.skullIcon = 1152493547 * this.gender;
                this.headIcon = 216117533;
            } else {
                // Without pathing time, two icon bytes follow, and a head icon of 255 is reset to
                // the default.
                this.pathingTime = 0;
                this.skullIcon = buffer.readUnsignedByte((short) 7012) * -863694943;
                this.headIcon = buffer.readUnsignedByte((short) -23199) * -216117533;
                if (-1012701493 * this.headIcon == 255) {
                    this.headIcon = 216117533;
                }
            }

            // The old count is kept so a change in it alone also triggers refreshEffect.
            int previousHitCount = this.hitCount * 163147629;
            this.hitCount = buffer.readUnsignedByte((short) -3207) * -1387597211;
            // Only a non-zero count carries the worn-item block; the previous values are captured
            // first for the comparison.
            if (0 != 163147629 * this.hitCount) {
                int previousItemD = this.wornItemD * 317927109;
                int previousItemC = -890487699 * this.wornItemC;
                int previousItemA = this.wornItemA * 1206150305;
                int previousItemB = this.wornItemB * -96383001;
                int previousSpawnState = this.spawnState * -294242545;
                this.wornItemD = buffer.readUnsignedShort(1780791789) * 292954125;
                this.wornItemC = buffer.readUnsignedShort(1780791789) * -859755163;
                this.wornItemA = buffer.readUnsignedShort(1780791789) * -1639284895;
                this.wornItemB = buffer.readUnsignedShort(1780791789) * -1206758441;
                this.spawnState = buffer.readUnsignedByte((short) -4627) * -1437870097;
                // Any difference among the six values triggers refreshEffect once; an identical
                // block changes nothing beyond the stored fields.
                if (163147629 * this.hitCount != previousHitCount || this.wornItemD * 317927109 != previousItemD || -890487699 * this.wornItemC != previousItemC || this.wornItemA * 1206150305 != previousItemA || previousItemB != -96383001 * this.wornItemB || this.spawnState * -294242545 != previousSpawnState) {
                    PlayerSpawnState.refreshEffect(this, -427422223);
                }
            } else {
                // A zero count releases the player's entry through GameLoader.releaseEntry and
                // reads nothing more.
                GameLoader.releaseEntry(this, -1585965699);
            }

        } catch (RuntimeException exception) {
            throw ExceptionReporter.wrapException(exception, "anu.gk(" + ')');
        }
    }

    /**
     * Places the player directly on a tile and discards the queued path, then centres the position
     * on that tile for its size.
     */
    public void setMapPosition(int x, int z, byte dummy) {
        try {
            // Zeroing animCounter empties the path queue, and the step progress and timer start
            // over.
            this.animCounter = 0;
            this.pathProgress = 0;
            this.pathTimer = 0;
            this.pathX[0] = x;
            this.pathY[0] = z;
            int scale = this.getScale((byte) 109);
            Handler position = Handler.obtainCopy(this.getLocation().position);
            // Tile (12, 7) at size 1 gives x = 6144 + 256 = 6400 and z = 3584 + 256 = 3840.
            position.x = 256 * scale + this.pathX[0] * 512;
            position.z = 256 * scale + this.pathY[0] * 512;
            this.setPosition(position);
            position.release();
            // For the local player the minimap is asked to snap to the new position.
            if (this == GameHolder.manager) {
                client.world.getMinimap(-2108663319).requestSnap(-387479072);
            }

            // The model cache, when present, is asked to redraw at the new place.
            if (this.modelCache != null) {
                this.modelCache.requestRedraw();
            }

        } catch (RuntimeException exception) {
            throw ExceptionReporter.wrapException(exception, "anu.hb(" + ')');
        }
    }

    /**
     * −index − 1: index 0 gives −1 and index 5 gives −6; getAnimSequence, getEmoteId and
     * getBaseScale return the same value.
     */
    @Override
    public int getNextAnimId() {
        return -(-482583675 * this.index) - 1;
    }

    /**
     * True once an appearance has been read; hasModel, hasAppearance and hasModelAlt test the same
     * field.
     */
    public final boolean hasModelCheck() {
        if (null == this.model) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * A transform's size comes from its LocDefinition, otherwise Actor's own size; getSizeOverride
     * and getFootprintSize compute the same.
     */
    @Override
    public int getScale(byte dummy) {
        try {
            return null != this.model && -818608611 * this.model.npcTransformId != -1 ? ((LocDefinition) BitmapFont.fallbackStyle.get(this.model.npcTransformId * -818608611, -780951832)).size * 993199317 : super.getScale((byte) 109);
        } catch (RuntimeException exception) {
            throw ExceptionReporter.wrapException(exception, "anu.al(" + ')');
        }
    }

    /**
     * Reads Actor.settings.isLocked, accessed statically and so the same for every player;
     * checkBusy returns the same value.
     */
    @Override
    public boolean isBusy(byte dummy) {
        try {
            return Actor.settings.isLocked;
        } catch (RuntimeException exception) {
            throw ExceptionReporter.wrapException(exception, "anu.bz(" + ')');
        }
    }

    /**
     * Handles a move request to tile (x, z): cancels certain animations, clears
     * pendingOrientation, then queues the tile or places the player on it.
     */
    public final void moveTo(int x, int z, byte speed, int dummy) {
        try {
            // An animator sequence whose animationId reads 1 is cancelled, and partStates dropped,
            // before the move.
            if (this.animator.isActive((byte) 12) && this.animator.getSequence((byte) -1).animationId * -1290259965 == 1) {
                this.partStates = null;
                this.animator.setSequence(-1, 1149784942);
            }

            // Slot effects whose model definition is hidden and whose sequence's animationId reads
            // 1 are cancelled the same way, and their modelId is reset.
            for (int index = 0; index < this.slots.length; ++index) {
                if (-1 != this.slots[index].modelId * -1096543707) {
                    ModelDef definition = (ModelDef) Registry2.modelDefs.get(this.slots[index].modelId * -1096543707, -579468672);
                    if (definition.hidden && 67067601 * definition.sequenceId != -1 && ((CameraY) Animator.sequenceRegistry.get(67067601 * definition.sequenceId, -1011483095)).animationId * -1290259965 == 1) {
                        this.slots[index].animation.setSequence(-1, -908157750);
                        this.slots[index].modelId = -1057470893;
                    }
                }
            }

            // Each move request clears the pending orientation.
            this.pendingOrientation = 1247667047;
            // A queued step needs both the target and the current path head inside the world grid;
            // otherwise the player is placed directly, so a target of (−1, 5) or a head at (−1, 0)
            // both lead to setMapPosition.
            if (x >= 0 && x < client.world.getWidth(2117625651) && z >= 0 && z < client.world.getLength(2126062645)) {
                if (this.pathX[0] >= 0 && this.pathX[0] < client.world.getWidth(867314625) && this.pathY[0] >= 0 && this.pathY[0] < client.world.getLength(2132350669)) {
                    this.pushWaypoint(x, z, speed, (short) 1081);
                } else {
                    this.setMapPosition(x, z, (byte) 96);
                }
            } else {
                this.setMapPosition(x, z, (byte) 6);
            }

        } catch (RuntimeException exception) {
            throw ExceptionReporter.wrapException(exception, "anu.hy(" + ')');
        }
    }

    @Override
    boolean acceptsHit(BaseRenderer db, int x, int y, int dummy) {
        try {
            if (null != this.model && this.isInView(db, 262144 >> 1, -2059201171)) {
                Matrix transform = this.getMatrix();
                boolean hit = false;

                for (int part = 0; part < this.modelParts.length; ++part) {
                    if (null != this.modelParts[part] && this.modelParts[part].pickable && this.modelParts[part].intersects(x, y, transform, true, 0)) {
                        hit = true;
                        break;
                    }
                }

                // Clearing the parts stops a later draw from reusing a model built for picking.
                for (int part = 0; part < this.modelParts.length; ++part) {
                    this.modelParts[part] = null;
                }

                return hit;
            } else {
                return false;
            }
        } catch (RuntimeException exception) {
            throw ExceptionReporter.wrapException(exception, "anu.fl(" + ')');
        }
    }

    /**
     * Players never report as blocked; the method always returns false.
     */
    @Override
    final boolean isBlocked(int dummy) {
        try {
            return false;
        } catch (RuntimeException exception) {
            throw ExceptionReporter.wrapException(exception, "anu.fc(" + ')');
        }
    }

    @Override
    final void addWallDecor(BaseRenderer db, RenderTarget actor, int x, int y, int z, boolean flag, int dummy) {
        try {
            throw new IllegalStateException();
        } catch (RuntimeException exception) {
            throw ExceptionReporter.wrapException(exception, "anu.fb(" + ')');
        }
    }

    /**
     * Concatenates prefix, name and suffix, leaving out a null prefix or suffix; getFullName and
     * getPrefixedName build the same string.
     */
    public String getSpokenName(boolean useDisplayName, int dummy) {
        try {
            // With prefix "[a] ", display name "Name" and no suffix, the result is "[a] Name".
            String result = "";
            if (this.prefix != null) {
                result = this.prefix;
            }

            if (useDisplayName) {
                result += this.displayName;
            } else {
                result += this.name;
            }

            if (null != this.suffix) {
                result += this.suffix;
            }

            return result;
        } catch (RuntimeException exception) {
            throw ExceptionReporter.wrapException(exception, "anu.gt(" + ')');
        }
    }

    @Override
    final void validateRange(int dummy) {
        try {
            throw new IllegalStateException();
        } catch (RuntimeException exception) {
            throw ExceptionReporter.wrapException(exception, "anu.fr(" + ')');
        }
    }

    /**
     * Returns Handler.obtainDefault(), as getSlot does.
     */
    @Override
    public Handler getOrigin() {
        return Handler.obtainDefault();
    }

    /**
     * Shows overhead text for SpawnQueue.computeInterval() times the settings' tint value;
     * sendChat and sendOverhead make the same call.
     */
    public void sendMessage(String text, int color, int effect, int dummy) {
        try {
            this.showOverheadText(text, color, effect, SpawnQueue.computeInterval((short) -428) * (-735531071 * Actor.settings.tint), -316965461);
        } catch (RuntimeException exception) {
            throw ExceptionReporter.wrapException(exception, "anu.hd(" + ')');
        }
    }

    /**
     * The same concatenation as getSpokenName, without exception wrapping.
     */
    public String getFullName(boolean useDisplayName) {
        String result = "";
        if (this.prefix != null) {
            result = this.prefix;
        }

        if (useDisplayName) {
            result += this.displayName;
        } else {
            result += this.name;
        }

        if (null != this.suffix) {
            result += this.suffix;
        }

        return result;
    }

    /**
     * Players report no category; getItem and getKind also return LevelKind2.NONE.
     */
    @Override
    public LevelKind2 getCategory() {
        return LevelKind2.NONE;
    }

    /**
     * World location: position x and z plus the world origin's offsets, y negated, on this
     * player's level; getTransformSelf, getBoundsCenter and getBoundsDepth compute the same.
     */
    @Override
    public Location getRecord(int dummy) {
        try {
            LocationInfo origin = client.world.getOrigin(-1806312327);
            // The x and z offsets come from origin.baseX and origin.baseZ through their
            // multipliers; position y is negated and passed as the height.
            return SlotAccessor.toLocation(this.level, (int) this.getLocation().position.x + -1498297856 * origin.baseX, -((int) this.getLocation().position.y), (int) this.getLocation().position.z + origin.baseZ * -693292544, (byte) 1);
        } catch (RuntimeException exception) {
            throw ExceptionReporter.wrapException(exception, "anu.t(" + ')');
        }
    }

    /**
     * Players report no attached index; getLinkedIndex also returns −1.
     */
    @Override
    public int getAttachedIndex() {
        return -1;
    }

    @Override
    final void drawSkipped() {
        throw new IllegalStateException();
    }

    @Override
    public int getAnimSequence(byte dummy) {
        try {
            return -(-482583675 * this.index) - 1;
        } catch (RuntimeException exception) {
            throw ExceptionReporter.wrapException(exception, "anu.co(" + ')');
        }
    }

    @Override
    public LevelKind2 getKind() {
        return LevelKind2.NONE;
    }

    /**
     * The same decoding as readAppearance, without exception wrapping; the byte layout and call
     * order are the same.
     */
    public void readPathUpdate(PacketBuffer buffer, byte flag) {
        this.updateFlag = flag;
        int transformId = -1;
        this.combatLevel2 = 0;
        int[] parts = new int[EntityCategory.bodyLayout.slotTypes.length];
        ModelTransform[] customizations = new ModelTransform[EntityCategory.bodyLayout.slotTypes.length];
        ObjectDefinition2[] items = new ObjectDefinition2[EntityCategory.bodyLayout.slotTypes.length];

        for (int slot = 0; slot < EntityCategory.bodyLayout.slotTypes.length; ++slot) {
            if (1 != EntityCategory.bodyLayout.slotTypes[slot]) {
                int high = buffer.readUnsignedByte((short) -3351);
                if (high == 0) {
                    parts[slot] = 0;
                } else {
                    int value = buffer.readUnsignedByte((short) 3617) + (high << 8);
                    // The transform escape, as in readAppearance, ends the slot loop early.
                    if (slot == 0 && value == 65535) {
                        transformId = buffer.readShort((byte) -12);
                        this.combatLevel2 = buffer.readUnsignedByte((short) -27073) * 2088122317;
                        break;
                    }

                    if (value >= 16384) {
                        value -= 16384;
                        parts[slot] = value | 1073741824;
                        items[slot] = (ObjectDefinition2) BoostableStat.definitionCache.get(value, -1381585176);
                        int renderId = items[slot].stackCount * -917078061;
                        if (0 != renderId) {
                            this.combatLevel2 = renderId * 2088122317;
                        }
                    } else {
                        parts[slot] = value - 256 | -2147483648;
                    }
                }
            }
        }

        // With a transform, no mask is read.
        if (-1 == transformId) {
            int mask = buffer.readUnsignedShort(1780791789);
            int bit = 0;

            for (int slot = 0; slot < EntityCategory.bodyLayout.slotTypes.length; ++slot) {
                if (0 == EntityCategory.bodyLayout.slotTypes[slot]) {
                    if ((mask & 1 << bit) != 0) {
                        customizations[slot] = Cache.createResult(items[slot], buffer, -1527825737);
                    }

                    ++bit;
                }
            }
        }

        int[] colors = new int[10];

        // Ten colour bytes, each clamped to 0 when outside its row of collisionGrid.
        for (int index = 0; index < 10; ++index) {
            int color = buffer.readUnsignedByte((short) -17821);
            if (ComponentUpdateTask.collisionGrid.length < 1 || color < 0 || color >= ComponentUpdateTask.collisionGrid[index][0].length) {
                color = 0;
            }

            colors[index] = color;
        }

        this.idleAnimation = buffer.readUnsignedShort(1780791789) * 1056800715;
        if (null == this.model) {
            this.model = new PlayerAppearance();
        }

        int previousTransformId = this.model.npcTransformId * -818608611;
        int[] previousColors = this.model.colors;
        this.model.update(this.getSequenceId(2139388926), parts, customizations, colors, 1 == this.updateFlag, transformId, 16231219);
        if (previousTransformId != transformId) {
            Handler position = Handler.obtainCopy(this.getLocation().position);
            position.x = (this.pathX[0] << 9) + (this.getScale((byte) 105) << 8);
            position.z = (this.pathY[0] << 9) + (this.getScale((byte) 72) << 8);
            this.setPosition(position);
            position.release();
        }

        // Only the local player's colour changes clear the model cache.
        if (client.localPlayerIndex * 1372726637 == -482583675 * this.index && previousColors != null) {
            for (int index = 0; index < colors.length; ++index) {
                if (colors[index] != previousColors[index]) {
                    BoostableStat.definitionCache.clearModelCache(-616976395);
                    break;
                }
            }
        }

        if (this.modelCache != null) {
            this.modelCache.requestRedraw();
        }

        // Stops a movement-controller sequence the active definition no longer contains.
        if (this.movementController.isActive((byte) 12) && this.movementController.overridesMovement && !this.getActiveDefinition((short) 615).containsId(this.movementController.getSequenceId(-2113923287), 1199786768)) {
            this.movementController.setSequence(-1, 1391501580);
            this.movementController.overridesMovement = false;
        }

    }

    /**
     * Same value as getNextAnimId.
     */
    @Override
    public int getEmoteId() {
        return -(-482583675 * this.index) - 1;
    }

    @Override
    public int getAnimVersion() {
        return -482583675 * this.index;
    }

    /**
     * Same world location as getRecord, unwrapped.
     */
    @Override
    public Location getTransformSelf() {
        LocationInfo origin = client.world.getOrigin(1411913018);
        return SlotAccessor.toLocation(this.level, (int) this.getLocation().position.x + -1498297856 * origin.baseX, -((int) this.getLocation().position.y), (int) this.getLocation().position.z + origin.baseZ * -693292544, (byte) 1);
    }

    /**
     * Same steps as readUpdateFull without exception wrapping, down to the field order.
     */
    public final void readUpdateLite(PacketBuffer buffer) {
        buffer.position = 0;
        int flags = buffer.readUnsignedByte((short) 3960);
        byte appearanceFlag = (byte) (flags & 1);
        boolean hasPathingTime = 0 != (flags & 4);
        // The old size is taken before setScale so the position shift below has both values.
        int previousScale = super.getScale((byte) 44);
        this.setScale((flags >> 3 & 7) + 1, (byte) -121);
        boolean hasPrefix = (flags & 64) != 0;
        boolean hasSuffix = 0 != (flags & 128);
        Handler position = Handler.obtainCopy(this.getLocation().position);
        position.x += (float) (this.getScale((byte) 70) - previousScale << 8);
        position.z += (float) (this.getScale((byte) 7) - previousScale << 8);
        this.setPosition(position);
        position.release();
        if (hasPrefix) {
            this.prefix = buffer.readString(-1887949874);
        } else {
            this.prefix = null;
        }

        if (hasSuffix) {
            this.suffix = buffer.readString(-886086176);
        } else {
            this.suffix = null;
        }

        // Same flagged rule as readUpdateFull, including the ground-mode rights override.
        this.flagged = buffer.readByte((short) 256) == 1;
        if (GameMode.ground == Mode.current && client.accountRights * -31537879 >= 2) {
            this.flagged = false;
        }

        this.readAppearance(buffer, appearanceFlag, 1550019297);
        this.displayName = buffer.readName((byte) -68);
        this.name = this.displayName;
        if (GameHolder.manager == this) {
            StreamLoader.defaultName = this.displayName;
        }

        this.gender = buffer.readUnsignedByte((short) -2828) * -621203549;
        // Pathing time present means no icon bytes follow.
        if (hasPathingTime) {
            this.pathingTime = buffer.readUnsignedShort(1780791789) * 201795709;
            if (-1939238699 * this.pathingTime == 65535) {
                this.pathingTime = -201795709;
            }

            this.skullIcon = 1152493547 * this.gender;
            this.headIcon = 216117533;
        } else {
            this.pathingTime = 0;
            this.skullIcon = buffer.readUnsignedByte((short) -5518) * -863694943;
            this.headIcon = buffer.readUnsignedByte((short) -18648) * -216117533;
            if (-1012701493 * this.headIcon == 255) {
                this.headIcon = 216117533;
            }
        }

        int previousHitCount = this.hitCount * 163147629;
        this.hitCount = buffer.readUnsignedByte((short) -28681) * -1387597211;
        // Zero count releases the entry; non-zero reads four shorts and a byte.
        if (0 != 163147629 * this.hitCount) {
            int previousItemD = this.wornItemD * 317927109;
            int previousItemC = -890487699 * this.wornItemC;
            int previousItemA = this.wornItemA * 1206150305;
            int previousItemB = this.wornItemB * -96383001;
            int previousSpawnState = this.spawnState * -294242545;
            this.wornItemD = buffer.readUnsignedShort(1780791789) * 292954125;
            this.wornItemC = buffer.readUnsignedShort(1780791789) * -859755163;
            this.wornItemA = buffer.readUnsignedShort(1780791789) * -1639284895;
            this.wornItemB = buffer.readUnsignedShort(1780791789) * -1206758441;
            this.spawnState = buffer.readUnsignedByte((short) -13962) * -1437870097;
            if (163147629 * this.hitCount != previousHitCount || this.wornItemD * 317927109 != previousItemD || -890487699 * this.wornItemC != previousItemC || this.wornItemA * 1206150305 != previousItemA || previousItemB != -96383001 * this.wornItemB || this.spawnState * -294242545 != previousSpawnState) {
                PlayerSpawnState.refreshEffect(this, -1199792928);
            }
        } else {
            GameLoader.releaseEntry(this, -1585965699);
        }

    }

    /**
     * Same world location as getRecord.
     */
    @Override
    public Location getBoundsCenter() {
        LocationInfo origin = client.world.getOrigin(1721525145);
        return SlotAccessor.toLocation(this.level, (int) this.getLocation().position.x + -1498297856 * origin.baseX, -((int) this.getLocation().position.y), (int) this.getLocation().position.z + origin.baseZ * -693292544, (byte) 1);
    }

    /**
     * These sprite hooks (glow, highlight, slot A and getSprite) return null for players.
     */
    @Override
    public Sprite2 getGlowEffect(BaseRenderer db) {
        return null;
    }

    @Override
    public Sprite2 getHighlightEffect(BaseRenderer db) {
        return null;
    }

    @Override
    public Sprite2 getSlotA(BaseRenderer db) {
        return null;
    }

    /**
     * The same drawing sequence as prepareRender without exception wrapping; renderBottom repeats
     * it as well.
     */
    @Override
    Result renderTop(BaseRenderer db) {
        if (null == this.model) {
            return null;
        }
        if (!isInView(db, 2048, -2025524261)) {
            return null;
        }

        Matrix matrixLocation = db.getScratchMatrix();
        SceneState matrixOffset = this.getTransform();
        SceneState location = this.getLocation();
        int yaw = turnState.getPositionSafe((byte) -33);
        // Tile indices from position >> 9, on the player's level.
        ScriptFrame2 tile = this.context.tiles[this.level][(int) location.position.x >> 9][(int) location.position.z >> 9];
        int difference;
        // The same tenth-of-the-way easing of heightOffset as in prepareRender.
        if (null != tile && tile.animation != null) {
            difference = this.heightOffset * 1486534889 - tile.animation.priority;
            this.heightOffset = -1806327975 * (int) (1486534889 * this.heightOffset - difference / 10.0F);
        } else {
            this.heightOffset = (int) (this.heightOffset * 1486534889 - 1486534889 * this.heightOffset / 10.0F) * -1806327975;
        }

        matrixLocation.copyFrom(matrixOffset);
        matrixLocation.translate(0.0F, -20 - this.heightOffset * 1486534889, 0.0F);
        Result result = null;
        this.translucent = false;
        // Shadow conditions: ground shadows on, visibleFlag set, and no transform or a shadowed
        // transform.
        if (Display.uiState.groundShadows.getValue((byte) -113) == 1 && this.getActiveDefinition((short) 615).visibleFlag && (-1 == this.model.npcTransformId * -818608611 || ((LocDefinition) BitmapFont.fallbackStyle.get(this.model.npcTransformId * -818608611, -1115744306)).shadowed)) {
            FrameSequence shadow;
            Animator activeAnimator = this.animator.isActive((byte) 12) && this.animator.isDelayed(982980884) ? this.animator : null;
            GuardedSceneHandler activeController = this.movementController.isActive((byte) 12) && (!this.movementController.overridesMovement || null == activeAnimator) ? this.movementController : null;
            short shadowColor = Actor.settings.defaultTile;
            byte shadowAlpha = Actor.settings.defaultFlag;
            if (-818608611 * this.model.npcTransformId != -1) {
                shadowColor = ((LocDefinition) BitmapFont.fallbackStyle.get(-818608611 * this.model.npcTransformId, -624461920)).shadowIntensity;
                shadowAlpha = ((LocDefinition) BitmapFont.fallbackStyle.get(this.model.npcTransformId * -818608611, -1371513780)).shadowAlpha;
            }

            // Terrain-following shadow when shadowColor > −1 and the task level reads 1.
            if (shadowColor > -1 && Display.uiState.tasks.getLevel(1177495854) == 1) {
                shadow = NpcUpdater.buildTerrainModel(db, yaw, 2005764829 * this.slopeYaw, this.slopePitch * 1429816817, this.sceneHeight * 662067239, this.modelParts[0], shadowColor, shadowAlpha, null != activeController ? activeController : activeAnimator, (byte) 100);
            } else {
                shadow = SceneLoader.buildShadedModel(db, yaw, this.slopeYaw * 2005764829, this.slopePitch * 1429816817, this.sceneHeight * 662067239, 1, this.modelParts[0], 0, 0, 160, 240, null != activeController ? activeController : activeAnimator, 2030182124);
            }

            if (shadow != null) {
                if (this.modelBuffers == null || this.modelBuffers.length < 1 + this.modelParts.length) {
                    this.ensureModels(this.modelParts.length + 1, 280563774);
                }

                result = Result.acquire(true, (byte) -84);
                this.translucent = true;
                db.setDepthWrite(false);
                shadow.render(matrixLocation, this.modelBuffers[this.modelParts.length], 0);
                db.setDepthWrite(true);
            }
        }

        // Arrows only for the local player.
        if (this == GameHolder.manager) {
            int arrowIndex = client.hintArrows.length - 1;

            while (true) {
                if (arrowIndex < 0) {
                    break;
                }

                HintArrow arrow = client.hintArrows[arrowIndex];
                if (null != arrow && -1 != arrow.modelId * -1732521993) {
                    if (1 == -313138325 * arrow.type) {
                        CacheEntry3 node = (CacheEntry3) client.npcs.get(arrow.targetIndex * 1040847139);
                        if (null != node) {
                            Handler offset = Handler.difference(((NpcEntity) node.value).getLocation().position, GameHolder.manager.getLocation().position);
                            int offsetX = (int) offset.x;
                            int offsetZ = (int) offset.z;
                            this.drawProjectile(db, matrixLocation, this.modelParts[0], offsetX, offsetZ, arrow.modelId * -1732521993, 92160000L);
                        }
                    }

                    if (2 == arrow.type * -313138325) {
                        Handler playerPosition = GameHolder.manager.getLocation().position;
                        // Offsets are in world units, target minus the player's position.
                        long deltaX = arrow.targetX * 1152489987 - (int) playerPosition.x;
                        long deltaZ = arrow.targetZ * 1033671211 - (int) playerPosition.z;
                        long range = -1186145203 * arrow.radius << 9;
                        this.drawProjectile(db, matrixLocation, this.modelParts[0], deltaX, deltaZ, arrow.modelId * -1732521993, range * range);
                    }

                    if (-313138325 * arrow.type == 10 && 1040847139 * arrow.targetIndex >= 0 && arrow.targetIndex * 1040847139 < client.players.length) {
                        PlayerInfo player = client.players[arrow.targetIndex * 1040847139];
                        if (null != player) {
                            Handler offset = Handler.difference(player.getLocation().position, GameHolder.manager.getLocation().position);
                            int offsetX = (int) offset.x;
                            int offsetZ = (int) offset.z;
                            this.drawProjectile(db, matrixLocation, this.modelParts[0], offsetX, offsetZ, arrow.modelId * -1732521993, 92160000L);
                        }
                    }
                }

                --arrowIndex;
            }
        }

        // The body goes 5 units up, from a fresh copy of the transform.
        matrixLocation.copyFrom(matrixOffset);
        matrixLocation.translate(0.0F, -5 - this.heightOffset * 1486534889, 0.0F);
        if (null == this.modelBuffers || this.modelBuffers.length < this.modelParts.length) {
            this.ensureModels(this.modelParts.length, -1455006112);
        }

        if (null == result) {
            result = Result.acquire(true, (byte) -46);
        }

        this.refreshModel(db, this.modelParts, matrixLocation, false, (byte) -34);

        int part;
        for (part = 0; part < this.modelParts.length; ++part) {
            if (this.modelParts[part] != null) {
                this.modelParts[part].render(matrixLocation, this.modelBuffers[part], this == GameHolder.manager ? 1 : 0);
            } else {
                this.modelBuffers[part].enabled = false;
            }
        }

        if (null != this.modelCache) {
            db.addEmitter(this.modelCache.getContext());
        }

        // Parts are nulled after their translucency is collected.
        for (part = 0; part < this.modelParts.length; ++part) {
            if (this.modelParts[part] != null) {
                this.translucent |= this.modelParts[part].hasTranslucency();
            }

            this.modelParts[part] = null;
        }

        this.lastRotation = client.tickCount * -1092843723;
        return result;
    }

    /**
     * The same drawing sequence as prepareRender, unwrapped.
     */
    @Override
    Result renderBottom(BaseRenderer db) {
        if (null == this.model) {
            return null;
        }
        if (!isInView(db, 2048, -456537853)) {
            return null;
        }

        Matrix matrixLocation = db.getScratchMatrix();
        SceneState matrixOffset = this.getTransform();
        SceneState location = this.getLocation();
        int yaw = turnState.getPositionSafe((byte) -22);
        // Tile lookup from position >> 9.
        ScriptFrame2 tile = this.context.tiles[this.level][(int) location.position.x >> 9][(int) location.position.z >> 9];
        int difference;
        if (null != tile && tile.animation != null) {
            difference = this.heightOffset * 1486534889 - tile.animation.priority;
            this.heightOffset = -1806327975 * (int) (1486534889 * this.heightOffset - difference / 10.0F);
        } else {
            this.heightOffset = (int) (this.heightOffset * 1486534889 - 1486534889 * this.heightOffset / 10.0F) * -1806327975;
        }

        matrixLocation.copyFrom(matrixOffset);
        matrixLocation.translate(0.0F, -20 - this.heightOffset * 1486534889, 0.0F);
        Result result = null;
        this.translucent = false;
        if (Display.uiState.groundShadows.getValue((byte) -93) == 1 && this.getActiveDefinition((short) 615).visibleFlag && (-1 == this.model.npcTransformId * -818608611 || ((LocDefinition) BitmapFont.fallbackStyle.get(this.model.npcTransformId * -818608611, -1293660305)).shadowed)) {
            FrameSequence shadow;
            // The animator counts for the shadow only while delayed.
            Animator activeAnimator = this.animator.isActive((byte) 12) && this.animator.isDelayed(1207790472) ? this.animator : null;
            GuardedSceneHandler activeController = this.movementController.isActive((byte) 12) && (!this.movementController.overridesMovement || null == activeAnimator) ? this.movementController : null;
            short shadowColor = Actor.settings.defaultTile;
            byte shadowAlpha = Actor.settings.defaultFlag;
            if (-818608611 * this.model.npcTransformId != -1) {
                shadowColor = ((LocDefinition) BitmapFont.fallbackStyle.get(-818608611 * this.model.npcTransformId, 59761245)).shadowIntensity;
                shadowAlpha = ((LocDefinition) BitmapFont.fallbackStyle.get(this.model.npcTransformId * -818608611, -1479310085)).shadowAlpha;
            }

            if (shadowColor > -1 && Display.uiState.tasks.getLevel(1177495854) == 1) {
                shadow = NpcUpdater.buildTerrainModel(db, yaw, 2005764829 * this.slopeYaw, this.slopePitch * 1429816817, this.sceneHeight * 662067239, this.modelParts[0], shadowColor, shadowAlpha, null != activeController ? activeController : activeAnimator, (byte) 100);
            } else {
                shadow = SceneLoader.buildShadedModel(db, yaw, this.slopeYaw * 2005764829, this.slopePitch * 1429816817, this.sceneHeight * 662067239, 1, this.modelParts[0], 0, 0, 160, 240, null != activeController ? activeController : activeAnimator, 790165395);
            }

            // The shadow uses the extra buffer after the parts.
            if (shadow != null) {
                if (this.modelBuffers == null || this.modelBuffers.length < 1 + this.modelParts.length) {
                    this.ensureModels(this.modelParts.length + 1, -1743952923);
                }

                result = Result.acquire(true, (byte) -61);
                this.translucent = true;
                db.setDepthWrite(false);
                shadow.render(matrixLocation, this.modelBuffers[this.modelParts.length], 0);
                db.setDepthWrite(true);
            }
        }

        if (this == GameHolder.manager) {
            int arrowIndex = client.hintArrows.length - 1;

            while (true) {
                if (arrowIndex < 0) {
                    break;
                }

                HintArrow arrow = client.hintArrows[arrowIndex];
                if (null != arrow && -1 != arrow.modelId * -1732521993) {
                    if (1 == -313138325 * arrow.type) {
                        CacheEntry3 node = (CacheEntry3) client.npcs.get(arrow.targetIndex * 1040847139);
                        if (null != node) {
                            Handler offset = Handler.difference(((NpcEntity) node.value).getLocation().position, GameHolder.manager.getLocation().position);
                            int offsetX = (int) offset.x;
                            int offsetZ = (int) offset.z;
                            this.drawProjectile(db, matrixLocation, this.modelParts[0], offsetX, offsetZ, arrow.modelId * -1732521993, 92160000L);
                        }
                    }

                    // Type 2 limit is (radius × 512) squared.
                    if (2 == arrow.type * -313138325) {
                        Handler playerPosition = GameHolder.manager.getLocation().position;
                        long deltaX = arrow.targetX * 1152489987 - (int) playerPosition.x;
                        long deltaZ = arrow.targetZ * 1033671211 - (int) playerPosition.z;
                        long range = -1186145203 * arrow.radius << 9;
                        this.drawProjectile(db, matrixLocation, this.modelParts[0], deltaX, deltaZ, arrow.modelId * -1732521993, range * range);
                    }

                    if (-313138325 * arrow.type == 10 && 1040847139 * arrow.targetIndex >= 0 && arrow.targetIndex * 1040847139 < client.players.length) {
                        PlayerInfo player = client.players[arrow.targetIndex * 1040847139];
                        if (null != player) {
                            Handler offset = Handler.difference(player.getLocation().position, GameHolder.manager.getLocation().position);
                            int offsetX = (int) offset.x;
                            int offsetZ = (int) offset.z;
                            this.drawProjectile(db, matrixLocation, this.modelParts[0], offsetX, offsetZ, arrow.modelId * -1732521993, 92160000L);
                        }
                    }
                }

                --arrowIndex;
            }
        }

        matrixLocation.copyFrom(matrixOffset);
        matrixLocation.translate(0.0F, -5 - this.heightOffset * 1486534889, 0.0F);
        if (null == this.modelBuffers || this.modelBuffers.length < this.modelParts.length) {
            this.ensureModels(this.modelParts.length, 433658496);
        }

        if (null == result) {
            result = Result.acquire(true, (byte) -72);
        }

        // refreshModel runs before the parts are drawn.
        this.refreshModel(db, this.modelParts, matrixLocation, false, (byte) -16);

        int part;
        for (part = 0; part < this.modelParts.length; ++part) {
            if (this.modelParts[part] != null) {
                this.modelParts[part].render(matrixLocation, this.modelBuffers[part], this == GameHolder.manager ? 1 : 0);
            } else {
                this.modelBuffers[part].enabled = false;
            }
        }

        if (null != this.modelCache) {
            db.addEmitter(this.modelCache.getContext());
        }

        for (part = 0; part < this.modelParts.length; ++part) {
            if (this.modelParts[part] != null) {
                this.translucent |= this.modelParts[part].hasTranslucency();
            }

            this.modelParts[part] = null;
        }

        // The tick of this draw goes into lastRotation.
        this.lastRotation = client.tickCount * -1092843723;
        return result;
    }

    /**
     * Same defaults as the other constructor, without an index argument.
     */
    public PlayerInfo(Context2 context) {
        super(context, BitmapFont.defaultStyle);
        try {
            this.updateFlag = 0;
            this.animationIds = new int[8];
            this.animationDelays = new int[8];
            this.gender = 0;
            this.skullIcon = 0;
            this.headIcon = 216117533;
            this.pathingTime = 0;
            this.pendingOrientation = 1247667047;
            this.locked = false;
            this.combatLevel2 = 0;
            this.wornItemD = -292954125;
            this.wornItemC = 859755163;
            this.wornItemA = 1639284895;
            this.wornItemB = 1206758441;
            this.hitCount = 0;
            this.spawnState = -1584654575;
            this.faceDirection = Mode2.MEDIUM;
            this.flagged = false;
            this.hidden = false;
            this.resetAnimations(231426067);
        } catch (RuntimeException exception) {
            throw ExceptionReporter.wrapException(exception, "anu.<init>(" + ')');
        }
    }

    /**
     * The same test as acceptsHit without exception wrapping.
     */
    @Override
    boolean hitTestSimple(BaseRenderer db, int x, int y) {
        if (null == this.model) {
            return false;
        }
        if (!isInView(db, 262144 >> 1, -1333267977)) {
            return false;
        }

        // Parts are tested under getMatrix(), the player's transform.
        Matrix transform = this.getMatrix();
        boolean hit = false;

        int part;
        for (part = 0; part < this.modelParts.length; ++part) {
            if (null != this.modelParts[part] && this.modelParts[part].pickable && this.modelParts[part].intersects(x, y, transform, true, 0)) {
                hit = true;
                break;
            }
        }

        // Every part is nulled whether or not a hit was found.
        for (part = 0; part < this.modelParts.length; ++part) {
            this.modelParts[part] = null;
        }

        return hit;
    }

    /**
     * Always false for players.
     */
    @Override
    final boolean isHiddenAlt() {
        return false;
    }

    @Override
    final void drawUnusedAlt(BaseRenderer db, Actor actor, int x, int y, int z, boolean flag) {
        throw new IllegalStateException();
    }

    /**
     * The same queue step as pushWaypoint, unwrapped; addWaypointFinal repeats it.
     */
    final void pushWaypointRaw(int x, int z, byte speed) {
        // The count grows only while below pathX.length − 1, so a full queue keeps its length and
        // drops its oldest entry.
        if (this.animCounter * -679258231 < this.pathX.length - 1) {
            this.animCounter -= 1382396231;
        }

        // Entries shift up one place from the end so index 0 is free for the new tile.
        for (int index = this.animCounter * -679258231; index > 0; --index) {
            this.pathX[index] = this.pathX[index - 1];
            this.pathY[index] = this.pathY[index - 1];
            this.partTypes[index] = this.partTypes[index - 1];
        }

        this.pathX[0] = x;
        this.pathY[0] = z;
        this.partTypes[0] = speed;
    }

    @Override
    final void drawOverlayB(BaseRenderer db, Actor actor, int x, int y, int z, boolean flag) {
        throw new IllegalStateException();
    }

    @Override
    final void drawOverlayC(BaseRenderer db, Actor actor, int x, int y, int z, boolean flag) {
        throw new IllegalStateException();
    }

    /**
     * Draws a hint-arrow model turned toward a target offset from the player, only when the
     * squared distance lies between 262144 (512 units) and the given limit; the base model
     * argument is not used.
     */
    void drawProjectile(BaseRenderer db, Matrix matrixLocation, FrameSequence baseModel, long deltaX, long deltaZ, int modelId, long maxDistanceSquared) {
        try {
            // Distances are compared squared, so no square root is needed: an offset of (300, 400)
            // gives 250000, just under 262144, and is not drawn.
            long distanceSquared = deltaZ * deltaZ + deltaX * deltaX;
            if (distanceSquared >= 262144L && distanceSquared <= maxDistanceSquared) {
                // atan2 in radians is scaled to 16384 units per turn (16384 / 2π), the turn
                // state's yaw is taken off, and & 16383 wraps: offset (1024, 0) gives 4096, minus
                // yaw 1000 gives 3096; −100 wraps to 16284.
                FrameSequence arrowModel = ModelCache3.loadModel(db, (int) (Math.atan2(deltaX, deltaZ) * 2607.5945876176133 - turnState.getPositionSafe((byte) -8)) & 16383, this.slopeYaw * 2005764829, this.slopePitch * 1429816817, this.sceneHeight * 662067239, modelId);
                if (null != arrowModel) {
                    // Depth writes are off while the arrow is drawn and on again straight after.
                    db.setDepthWrite(false);
                    arrowModel.render(matrixLocation, null, 0);
                    db.setDepthWrite(true);
                }

            }
        } catch (RuntimeException exception) {
            throw ExceptionReporter.wrapException(exception, "anu.gp(" + ')');
        }
    }

    public final boolean hasModel() {
        if (null == this.model) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    final void drawSkippedAlt() {
        throw new IllegalStateException();
    }

    /**
     * Returns the idle animation through its multiplier, as getSequenceId does.
     */
    @Override
    int getModelType() {
        return this.idleAnimation * -1222431261;
    }

    void clearAnimations() {
        int index;
        for (index = 0; index < this.animationIds.length; ++index) {
            this.animationIds[index] = -1;
        }

        for (index = 0; index < this.animationDelays.length; ++index) {
            this.animationDelays[index] = -1;
        }

    }

    /**
     * Same chat filter rule as getBubbleA(int); getBubbleB and getBubbleC repeat it.
     */
    @Override
    public SlotInfo getBubbleA() {
        return null == this.overheadBubble ? null : (null == this.overheadBubble.name ? null : (0 != 960195467 * client.chatFilterMode && 3 != 960195467 * client.chatFilterMode ? (1 == client.chatFilterMode * 960195467 && isFriend(this.name, 1897516359) ? this.overheadBubble : null) : this.overheadBubble));
    }

    @Override
    public SlotInfo getBubbleB() {
        return null == this.overheadBubble ? null : (null == this.overheadBubble.name ? null : (0 != 960195467 * client.chatFilterMode && 3 != 960195467 * client.chatFilterMode ? (1 == client.chatFilterMode * 960195467 && isFriend(this.name, 2108334234) ? this.overheadBubble : null) : this.overheadBubble));
    }

    @Override
    public SlotInfo getBubbleC() {
        return null == this.overheadBubble ? null : (null == this.overheadBubble.name ? null : (0 != 960195467 * client.chatFilterMode && 3 != 960195467 * client.chatFilterMode ? (1 == client.chatFilterMode * 960195467 && isFriend(this.name, 1998314381) ? this.overheadBubble : null) : this.overheadBubble));
    }

    /**
     * Always null for players.
     */
    @Override
    public Sprite2 getSprite(BaseRenderer db, int dummy) {
        try {
            return null;
        } catch (RuntimeException exception) {
            throw ExceptionReporter.wrapException(exception, "anu.eq(" + ')');
        }
    }

    /**
     * The value readAppearance hands to PlayerAppearance.update.
     */
    @Override
    int getSequenceId(int dummy) {
        try {
            return this.idleAnimation * -1222431261;
        } catch (RuntimeException exception) {
            throw ExceptionReporter.wrapException(exception, "anu.bx(" + ')');
        }
    }

    /**
     * Same value as getNextAnimId.
     */
    @Override
    public int getBaseScale() {
        return -(-482583675 * this.index) - 1;
    }

    /**
     * Reads the animation slots block: rewinds to 0, reads a one-byte mask, then for each set bit
     * an id byte and an unsigned short delay; unset slots become −1.
     */
    public void readAnimations(PacketBuffer buffer) {
        buffer.position = 0;
        int mask = buffer.readUnsignedByte((short) 2967);

        // Mask 0x05 reads slots 0 and 2, three bytes each, and clears the other six.
        for (int index = 0; index < this.animationIds.length; ++index) {
            if (0 != (mask & 1 << index)) {
                int animationId = buffer.readUnsignedByte((short) 7071);
                int delay = buffer.readUnsignedShort(1780791789);
                this.animationIds[index] = animationId;
                this.animationDelays[index] = delay;
            } else {
                this.animationIds[index] = -1;
                this.animationDelays[index] = -1;
            }
        }

    }

    /**
     * Same as resetAnimations without exception wrapping.
     */
    void clearAnimationSlots() {
        int index;
        for (index = 0; index < this.animationIds.length; ++index) {
            this.animationIds[index] = -1;
        }

        for (index = 0; index < this.animationDelays.length; ++index) {
            this.animationDelays[index] = -1;
        }

    }

    /**
     * A rotation built from the turn state's position on the first Euler angle, the other two 0;
     * getRotationQuaternion builds the same.
     */
    @Override
    public Quaternion getLayout(int dummy) {
        try {
            Quaternion rotation = Quaternion.create();
            // The turn position is read through its multiplier and converted to radians by
            // AngleTable.toRadians.
            rotation.setFromEuler(AngleTable.toRadians(turnState.position * 921502307), 0.0F, 0.0F);
            return rotation;
        } catch (RuntimeException exception) {
            throw ExceptionReporter.wrapException(exception, "anu.j(" + ')');
        }
    }

    /**
     * Same steps as readUpdateFull without exception wrapping.
     */
    public final void readUpdateDelta(PacketBuffer buffer) {
        buffer.position = 0;
        int flags = buffer.readUnsignedByte((short) -14229);
        byte appearanceFlag = (byte) (flags & 1);
        boolean hasPathingTime = 0 != (flags & 4);
        // super.getScale gives the size before this update, ignoring a transform.
        int previousScale = super.getScale((byte) 83);
        this.setScale((flags >> 3 & 7) + 1, (byte) -72);
        boolean hasPrefix = (flags & 64) != 0;
        boolean hasSuffix = 0 != (flags & 128);
        Handler position = Handler.obtainCopy(this.getLocation().position);
        position.x += (float) (this.getScale((byte) 76) - previousScale << 8);
        position.z += (float) (this.getScale((byte) 18) - previousScale << 8);
        this.setPosition(position);
        position.release();
        if (hasPrefix) {
            this.prefix = buffer.readString(-2052725011);
        } else {
            this.prefix = null;
        }

        if (hasSuffix) {
            this.suffix = buffer.readString(-1458065260);
        } else {
            this.suffix = null;
        }

        // Same flagged byte and ground-mode override as readUpdateFull.
        this.flagged = buffer.readByte((short) 256) == 1;
        if (GameMode.ground == Mode.current && client.accountRights * -31537879 >= 2) {
            this.flagged = false;
        }

        this.readAppearance(buffer, appearanceFlag, 1134266138);
        this.displayName = buffer.readName((byte) 31);
        this.name = this.displayName;
        if (GameHolder.manager == this) {
            StreamLoader.defaultName = this.displayName;
        }

        this.gender = buffer.readUnsignedByte((short) 7344) * -621203549;
        // Pathing time present: skull derived from gender and head reset.
        if (hasPathingTime) {
            this.pathingTime = buffer.readUnsignedShort(1780791789) * 201795709;
            if (-1939238699 * this.pathingTime == 65535) {
                this.pathingTime = -201795709;
            }

            this.skullIcon = 1152493547 * this.gender;
            this.headIcon = 216117533;
        } else {
            this.pathingTime = 0;
            this.skullIcon = buffer.readUnsignedByte((short) -16892) * -863694943;
            this.headIcon = buffer.readUnsignedByte((short) -6133) * -216117533;
            if (-1012701493 * this.headIcon == 255) {
                this.headIcon = 216117533;
            }
        }

        int previousHitCount = this.hitCount * 163147629;
        this.hitCount = buffer.readUnsignedByte((short) -4473) * -1387597211;
        // Non-zero count carries the worn-item block.
        if (0 != 163147629 * this.hitCount) {
            int previousItemD = this.wornItemD * 317927109;
            int previousItemC = -890487699 * this.wornItemC;
            int previousItemA = this.wornItemA * 1206150305;
            int previousItemB = this.wornItemB * -96383001;
            int previousSpawnState = this.spawnState * -294242545;
            this.wornItemD = buffer.readUnsignedShort(1780791789) * 292954125;
            this.wornItemC = buffer.readUnsignedShort(1780791789) * -859755163;
            this.wornItemA = buffer.readUnsignedShort(1780791789) * -1639284895;
            this.wornItemB = buffer.readUnsignedShort(1780791789) * -1206758441;
            this.spawnState = buffer.readUnsignedByte((short) -16856) * -1437870097;
            if (163147629 * this.hitCount != previousHitCount || this.wornItemD * 317927109 != previousItemD || -890487699 * this.wornItemC != previousItemC || this.wornItemA * 1206150305 != previousItemA || previousItemB != -96383001 * this.wornItemB || this.spawnState * -294242545 != previousSpawnState) {
                PlayerSpawnState.refreshEffect(this, -13184208);
            }
        } else {
            GameLoader.releaseEntry(this, -1585965699);
        }

    }

    /**
     * Same shared lock reading as isBusy.
     */
    @Override
    public boolean checkBusy() {
        return Actor.settings.isLocked;
    }

    /**
     * Same as resetAnimations without exception wrapping.
     */
    void clearAnimationQueue() {
        int index;
        for (index = 0; index < this.animationIds.length; ++index) {
            this.animationIds[index] = -1;
        }

        for (index = 0; index < this.animationDelays.length; ++index) {
            this.animationDelays[index] = -1;
        }

    }

    /**
     * The wrapped form of readAnimations, with the same mask layout.
     */
    public void readAnimationSlots(PacketBuffer buffer, int dummy) {
        try {
            // Rewinds so the mask is the block's first byte.
            buffer.position = 0;
            int mask = buffer.readUnsignedByte((short) -21464);

            for (int index = 0; index < this.animationIds.length; ++index) {
                if (0 != (mask & 1 << index)) {
                    int animationId = buffer.readUnsignedByte((short) -4267);
                    int delay = buffer.readUnsignedShort(1780791789);
                    this.animationIds[index] = animationId;
                    this.animationDelays[index] = delay;
                } else {
                    this.animationIds[index] = -1;
                    this.animationDelays[index] = -1;
                }
            }

        } catch (RuntimeException exception) {
            throw ExceptionReporter.wrapException(exception, "anu.gd(" + ')');
        }
    }

    /**
     * Same as resetAnimations without exception wrapping.
     */
    void clearAnimationBuffer() {
        int index;
        for (index = 0; index < this.animationIds.length; ++index) {
            this.animationIds[index] = -1;
        }

        for (index = 0; index < this.animationDelays.length; ++index) {
            this.animationDelays[index] = -1;
        }

    }

    /**
     * Same as resetAnimations without exception wrapping.
     */
    void clearAnimationState() {
        int index;
        for (index = 0; index < this.animationIds.length; ++index) {
            this.animationIds[index] = -1;
        }

        for (index = 0; index < this.animationDelays.length; ++index) {
            this.animationDelays[index] = -1;
        }

    }

    /**
     * Always −1 for players.
     */
    @Override
    public int getTurnRate(int dummy) {
        try {
            return -1;
        } catch (RuntimeException exception) {
            throw ExceptionReporter.wrapException(exception, "anu.bm(" + ')');
        }
    }

    /**
     * The same arrow drawing as drawProjectile without exception wrapping.
     */
    void drawProjectileLite(BaseRenderer db, Matrix matrixLocation, FrameSequence baseModel, long deltaX, long deltaZ, int modelId, long maxDistanceSquared) {
        long distanceSquared = deltaZ * deltaZ + deltaX * deltaX;
        // Between 262144 (512 units squared) and the given limit, both ends included.
        if (distanceSquared >= 262144L && distanceSquared <= maxDistanceSquared) {
            FrameSequence arrowModel = ModelCache3.loadModel(db, (int) (Math.atan2(deltaX, deltaZ) * 2607.5945876176133 - turnState.getPositionSafe((byte) -76)) & 16383, this.slopeYaw * 2005764829, this.slopePitch * 1429816817, this.sceneHeight * 662067239, modelId);
            if (arrowModel != null) {
                db.setDepthWrite(false);
                arrowModel.render(matrixLocation, null, 0);
                db.setDepthWrite(true);
            }

        }
    }

    /**
     * Same world location as getRecord.
     */
    @Override
    public Location getBoundsDepth() {
        LocationInfo origin = client.world.getOrigin(1415248000);
        return SlotAccessor.toLocation(this.level, (int) this.getLocation().position.x + -1498297856 * origin.baseX, -((int) this.getLocation().position.y), (int) this.getLocation().position.z + origin.baseZ * -693292544, (byte) 1);
    }

    /**
     * The same model build as isInView without exception wrapping, with the same side effects on
     * slope, bounds and reserved memory blocks; renderModel repeats it again.
     */
    boolean tryMove(BaseRenderer db, int flags) {
        int requestedFlags = flags;
        ModelDefinition state = this.getActiveDefinition((short) 615);
        Animator activeAnimator = this.animator.isActive((byte) 12) && !this.animator.isDelayed(-247994777) ? this.animator : null;
        GuardedSceneHandler activeController = this.movementController.isActive((byte) 12) && !this.locked && (!this.movementController.overridesMovement || null == activeAnimator) ? this.movementController : null;
        int footprintWidth = state.posX * -916670409;
        int footprintLength = state.posY * 567261397;
        if (0 != footprintWidth || footprintLength != 0 || 0 != state.rangeA * -1221328635 || 0 != state.pivotZ * 545249987) {
            flags |= 7;
        }

        int yaw = turnState.getPositionSafe((byte) -59);
        byte tinted = 0;
        // Tinted while loopCycle lies in [tintStart, tintEnd) with a non-zero amount.
        if (0 != this.tintAmount && client.loopCycle >= tintStart * -696811009 && client.loopCycle < 1786755445 * tintEnd) {
            tinted = 1;
        }

        if (tinted != 0) {
            flags |= 524288;
        }

        // The built model is stored in modelParts[0] and kept in builtModel for the steps below.
        FrameSequence builtModel = this.modelParts[0] = this.model.buildModel(db, flags, GameLoader.textureLayer, SlotInfo.defaultSlot, BitmapFont.fallbackStyle, BoostableStat.definitionCache, PacketSink.shared, PacketSink.shared, activeAnimator, activeController, this.bonusEffects, this.slotTargets, yaw, true, EntityCategory.bodyLayout, (short) -23166);
        int availableMemory = getAvailableMemory(1048715228);
        if (client.maxMemory * -2030025095 < 96 && availableMemory > 50) {
            QualityControl.adjust(-1541036888);
        }

        // Same reserve of 102400-byte blocks, sized 50 minus the free percentage.
        if (Mode.current != GameMode.ground && availableMemory < 50) {
            int wantedBlocks = 50 - availableMemory;
            while (wantedBlocks > -1792355941 * client.reservedBlockCount) {
                PacketPool.byteBlocks[-1792355941 * client.reservedBlockCount] = new byte[102400];
                client.reservedBlockCount -= 254202733;
            }

            while (wantedBlocks < client.reservedBlockCount * -1792355941) {
                client.reservedBlockCount -= -254202733;
                PacketPool.byteBlocks[-1792355941 * client.reservedBlockCount] = null;
            }
        } else if (Mode.current != GameMode.ground) {
            PacketPool.byteBlocks = new byte[50][];
            client.reservedBlockCount = 0;
        }

        if (builtModel == null) {
            return false;
        } else {
            this.modelHeight = builtModel.getHeight() * -1134096005;
            this.modelRadius = builtModel.getRadius() * 822773185;
            builtModel.computeBounds();
            this.recordModel(builtModel, (byte) 72);
            // No footprint: the slope is computed over size × 512 and not applied to the model.
            if (0 == footprintWidth && 0 == footprintLength) {
                this.computeSlope(yaw, this.getScale((byte) 114) << 9, this.getScale((byte) 11) << 9, 0, 0, -46240963);
            } else {
                this.computeSlope(yaw, footprintWidth, footprintLength, -1160928949 * state.originX, state.originY * -433658791, -1267847854);
                if (this.slopeYaw * 2005764829 != 0) {
                    builtModel.applyYaw(2005764829 * this.slopeYaw);
                }

                if (this.slopePitch * 1429816817 != 0) {
                    builtModel.applyPitch(1429816817 * this.slopePitch);
                }

                if (this.sceneHeight * 662067239 != 0) {
                    builtModel.translate(0, 662067239 * this.sceneHeight, 0);
                }
            }

            if (tinted != 0) {
                builtModel.applyTint(this.tintHue, this.tintSaturation, this.tintLightness, this.tintAmount & 255);
            }

            // Effects are skipped while locked.
            if (!this.locked) {
                this.updateEffects(db, state, requestedFlags, footprintWidth, footprintLength, yaw, (byte) 67);
            }

            return true;
        }
    }

    /**
     * Throws on every call.
     */
    @Override
    final void drawOverlay(BaseRenderer db, Actor actor, int x, int y, int z, boolean flag) {
        throw new IllegalStateException();
    }

    /**
     * Same concatenation as getSpokenName, unwrapped.
     */
    public String getPrefixedName(boolean useDisplayName) {
        String result = "";
        if (this.prefix != null) {
            result = this.prefix;
        }

        if (useDisplayName) {
            result += this.displayName;
        } else {
            result += this.name;
        }

        if (null != this.suffix) {
            result += this.suffix;
        }

        return result;
    }

    /**
     * getRawName, getPlainName, getSimpleName and getShownName all pick displayName or name
     * without prefix or suffix.
     */
    public String getRawName(boolean useDisplayName) {
        return useDisplayName ? this.displayName : this.name;
    }

    public String getPlainName(boolean useDisplayName) {
        return useDisplayName ? this.displayName : this.name;
    }

    public String getSimpleName(boolean useDisplayName) {
        return useDisplayName ? this.displayName : this.name;
    }

    public String getShownName(boolean useDisplayName) {
        return useDisplayName ? this.displayName : this.name;
    }

    /**
     * The same move request as moveTo without exception wrapping; moveToPosition, moveToQueued and
     * moveToDirect repeat it.
     */
    public final void moveToTile(int x, int z, byte speed) {
        if (this.animator.isActive((byte) 12) && this.animator.getSequence((byte) -1).animationId * -1290259965 == 1) {
            this.partStates = null;
            this.animator.setSequence(-1, -1266057552);
        }

        for (int index = 0; index < this.slots.length; ++index) {
            if (-1 != this.slots[index].modelId * -1096543707) {
                ModelDef definition = (ModelDef) Registry2.modelDefs.get(this.slots[index].modelId * -1096543707, 420376958);
                if (definition.hidden && 67067601 * definition.sequenceId != -1 && ((CameraY) Animator.sequenceRegistry.get(67067601 * definition.sequenceId, 402524541)).animationId * -1290259965 == 1) {
                    this.slots[index].animation.setSequence(-1, 1673342629);
                    this.slots[index].modelId = -1057470893;
                }
            }
        }

        // The pending orientation is cleared on this move request as well.
        this.pendingOrientation = 1247667047;
        if (x >= 0 && x < client.world.getWidth(1423231644) && z >= 0 && z < client.world.getLength(2130680749)) {
            if (this.pathX[0] >= 0 && this.pathX[0] < client.world.getWidth(1167849550) && this.pathY[0] >= 0 && this.pathY[0] < client.world.getLength(2146104928)) {
                this.pushWaypoint(x, z, speed, (short) -8080);
            } else {
                this.setMapPosition(x, z, (byte) 63);
            }
        } else {
            this.setMapPosition(x, z, (byte) 89);
        }

    }

    /**
     * Same as moveTo, unwrapped.
     */
    public final void moveToPosition(int x, int z, byte speed) {
        if (this.animator.isActive((byte) 12) && this.animator.getSequence((byte) -1).animationId * -1290259965 == 1) {
            this.partStates = null;
            this.animator.setSequence(-1, -1225305108);
        }

        for (int index = 0; index < this.slots.length; ++index) {
            if (-1 != this.slots[index].modelId * -1096543707) {
                ModelDef definition = (ModelDef) Registry2.modelDefs.get(this.slots[index].modelId * -1096543707, -422340565);
                if (definition.hidden && 67067601 * definition.sequenceId != -1 && ((CameraY) Animator.sequenceRegistry.get(67067601 * definition.sequenceId, -506100107)).animationId * -1290259965 == 1) {
                    this.slots[index].animation.setSequence(-1, -884275644);
                    this.slots[index].modelId = -1057470893;
                }
            }
        }

        this.pendingOrientation = 1247667047;
        if (x >= 0 && x < client.world.getWidth(738158168) && z >= 0 && z < client.world.getLength(2135377336)) {
            if (this.pathX[0] >= 0 && this.pathX[0] < client.world.getWidth(1439052078) && this.pathY[0] >= 0 && this.pathY[0] < client.world.getLength(2119073278)) {
                this.pushWaypoint(x, z, speed, (short) 11653);
            } else {
                this.setMapPosition(x, z, (byte) 7);
            }
        } else {
            this.setMapPosition(x, z, (byte) 49);
        }

    }

    /**
     * Same as moveTo, unwrapped.
     */
    public final void moveToQueued(int x, int z, byte speed) {
        if (this.animator.isActive((byte) 12) && this.animator.getSequence((byte) -1).animationId * -1290259965 == 1) {
            this.partStates = null;
            this.animator.setSequence(-1, 439973590);
        }

        for (int index = 0; index < this.slots.length; ++index) {
            if (-1 != this.slots[index].modelId * -1096543707) {
                ModelDef definition = (ModelDef) Registry2.modelDefs.get(this.slots[index].modelId * -1096543707, -566732319);
                if (definition.hidden && 67067601 * definition.sequenceId != -1 && ((CameraY) Animator.sequenceRegistry.get(67067601 * definition.sequenceId, -1705235995)).animationId * -1290259965 == 1) {
                    this.slots[index].animation.setSequence(-1, -80108106);
                    this.slots[index].modelId = -1057470893;
                }
            }
        }

        this.pendingOrientation = 1247667047;
        if (x >= 0 && x < client.world.getWidth(528502865) && z >= 0 && z < client.world.getLength(2128399618)) {
            if (this.pathX[0] >= 0 && this.pathX[0] < client.world.getWidth(512915414) && this.pathY[0] >= 0 && this.pathY[0] < client.world.getLength(2140267106)) {
                this.pushWaypoint(x, z, speed, (short) 2365);
            } else {
                this.setMapPosition(x, z, (byte) 50);
            }
        } else {
            this.setMapPosition(x, z, (byte) 78);
        }

    }

    /**
     * Same as moveTo, unwrapped.
     */
    public final void moveToDirect(int x, int z, byte speed) {
        if (this.animator.isActive((byte) 12) && this.animator.getSequence((byte) -1).animationId * -1290259965 == 1) {
            this.partStates = null;
            this.animator.setSequence(-1, 791009523);
        }

        for (int index = 0; index < this.slots.length; ++index) {
            if (-1 != this.slots[index].modelId * -1096543707) {
                ModelDef definition = (ModelDef) Registry2.modelDefs.get(this.slots[index].modelId * -1096543707, -1151818395);
                if (definition.hidden && 67067601 * definition.sequenceId != -1 && ((CameraY) Animator.sequenceRegistry.get(67067601 * definition.sequenceId, -1048098194)).animationId * -1290259965 == 1) {
                    this.slots[index].animation.setSequence(-1, -446854064);
                    this.slots[index].modelId = -1057470893;
                }
            }
        }

        this.pendingOrientation = 1247667047;
        if (x >= 0 && x < client.world.getWidth(681961956) && z >= 0 && z < client.world.getLength(2131375466)) {
            if (this.pathX[0] >= 0 && this.pathX[0] < client.world.getWidth(982606342) && this.pathY[0] >= 0 && this.pathY[0] < client.world.getLength(2141310928)) {
                this.pushWaypoint(x, z, speed, (short) -1024);
            } else {
                this.setMapPosition(x, z, (byte) 24);
            }
        } else {
            this.setMapPosition(x, z, (byte) 15);
        }

    }

    /**
     * Same as setMapPosition without exception wrapping; teleportDirect repeats it.
     */
    public void teleportTo(int x, int z) {
        this.animCounter = 0;
        this.pathProgress = 0;
        this.pathTimer = 0;
        this.pathX[0] = x;
        this.pathY[0] = z;
        int scale = this.getScale((byte) 56);
        Handler position = Handler.obtainCopy(this.getLocation().position);
        position.x = 256 * scale + this.pathX[0] * 512;
        position.z = 256 * scale + this.pathY[0] * 512;
        this.setPosition(position);
        position.release();
        // Minimap snap only for the local player.
        if (this == GameHolder.manager) {
            client.world.getMinimap(-2108663319).requestSnap(-683583772);
        }

        if (this.modelCache != null) {
            this.modelCache.requestRedraw();
        }

    }

    /**
     * Same as setMapPosition, unwrapped.
     */
    public void teleportDirect(int x, int z) {
        this.animCounter = 0;
        this.pathProgress = 0;
        this.pathTimer = 0;
        this.pathX[0] = x;
        this.pathY[0] = z;
        int scale = this.getScale((byte) 66);
        Handler position = Handler.obtainCopy(this.getLocation().position);
        position.x = 256 * scale + this.pathX[0] * 512;
        position.z = 256 * scale + this.pathY[0] * 512;
        this.setPosition(position);
        position.release();
        if (this == GameHolder.manager) {
            client.world.getMinimap(-2108663319).requestSnap(-1593821331);
        }

        if (this.modelCache != null) {
            this.modelCache.requestRedraw();
        }

    }

    /**
     * The same queue step as pushWaypoint, unwrapped.
     */
    final void addWaypointFinal(int x, int z, byte speed) {
        if (this.animCounter * -679258231 < this.pathX.length - 1) {
            this.animCounter -= 1382396231;
        }

        for (int index = this.animCounter * -679258231; index > 0; --index) {
            this.pathX[index] = this.pathX[index - 1];
            this.pathY[index] = this.pathY[index - 1];
            this.partTypes[index] = this.partTypes[index - 1];
        }

        this.pathX[0] = x;
        this.pathY[0] = z;
        this.partTypes[0] = speed;
    }

    /**
     * Returns Handler.obtainDefault(), as getOrigin does.
     */
    @Override
    public Handler getSlot(int dummy) {
        try {
            return Handler.obtainDefault();
        } catch (RuntimeException exception) {
            throw ExceptionReporter.wrapException(exception, "anu.f(" + ')');
        }
    }

    /**
     * The same model build as isInView, unwrapped.
     */
    boolean renderModel(BaseRenderer db, int flags) {
        int requestedFlags = flags;
        ModelDefinition state = this.getActiveDefinition((short) 615);
        Animator activeAnimator = this.animator.isActive((byte) 12) && !this.animator.isDelayed(1128177898) ? this.animator : null;
        GuardedSceneHandler activeController = this.movementController.isActive((byte) 12) && !this.locked && (!this.movementController.overridesMovement || null == activeAnimator) ? this.movementController : null;
        int footprintWidth = state.posX * -916670409;
        int footprintLength = state.posY * 567261397;
        if (0 != footprintWidth || footprintLength != 0 || 0 != state.rangeA * -1221328635 || 0 != state.pivotZ * 545249987) {
            flags |= 7;
        }

        int yaw = turnState.getPositionSafe((byte) -43);
        byte tinted = 0;
        if (0 != this.tintAmount && client.loopCycle >= tintStart * -696811009 && client.loopCycle < 1786755445 * tintEnd) {
            tinted = 1;
        }

        if (tinted != 0) {
            flags |= 524288;
        }

        // The build result lands in modelParts[0].
        FrameSequence builtModel = this.modelParts[0] = this.model.buildModel(db, flags, GameLoader.textureLayer, SlotInfo.defaultSlot, BitmapFont.fallbackStyle, BoostableStat.definitionCache, PacketSink.shared, PacketSink.shared, activeAnimator, activeController, this.bonusEffects, this.slotTargets, yaw, true, EntityCategory.bodyLayout, (short) 1717);
        int availableMemory = getAvailableMemory(1048715228);
        if (client.maxMemory * -2030025095 < 96 && availableMemory > 50) {
            QualityControl.adjust(-273294921);
        }

        if (Mode.current != GameMode.ground && availableMemory < 50) {
            int wantedBlocks = 50 - availableMemory;
            while (wantedBlocks > -1792355941 * client.reservedBlockCount) {
                PacketPool.byteBlocks[-1792355941 * client.reservedBlockCount] = new byte[102400];
                client.reservedBlockCount -= 254202733;
            }

            // The count shrinks before its slot is nulled, since it points one past the last
            // filled block.
            while (wantedBlocks < client.reservedBlockCount * -1792355941) {
                client.reservedBlockCount -= -254202733;
                PacketPool.byteBlocks[-1792355941 * client.reservedBlockCount] = null;
            }
        } else if (Mode.current != GameMode.ground) {
            PacketPool.byteBlocks = new byte[50][];
            client.reservedBlockCount = 0;
        }

        if (builtModel == null) {
            return false;
        } else {
            this.modelHeight = builtModel.getHeight() * -1134096005;
            this.modelRadius = builtModel.getRadius() * 822773185;
            builtModel.computeBounds();
            this.recordModel(builtModel, (byte) 23);
            if (0 == footprintWidth && 0 == footprintLength) {
                this.computeSlope(yaw, this.getScale((byte) 52) << 9, this.getScale((byte) 91) << 9, 0, 0, -188050380);
            } else {
                this.computeSlope(yaw, footprintWidth, footprintLength, -1160928949 * state.originX, state.originY * -433658791, 2127712807);
                if (this.slopeYaw * 2005764829 != 0) {
                    builtModel.applyYaw(2005764829 * this.slopeYaw);
                }

                if (this.slopePitch * 1429816817 != 0) {
                    builtModel.applyPitch(1429816817 * this.slopePitch);
                }

                if (this.sceneHeight * 662067239 != 0) {
                    builtModel.translate(0, 662067239 * this.sceneHeight, 0);
                }
            }

            if (tinted != 0) {
                builtModel.applyTint(this.tintHue, this.tintSaturation, this.tintLightness, this.tintAmount & 255);
            }

            if (!this.locked) {
                this.updateEffects(db, state, requestedFlags, footprintWidth, footprintLength, yaw, (byte) 32);
            }

            return true;
        }
    }

    /**
     * Same as refreshBounds without exception wrapping.
     */
    @Override
    void renderPlain(BaseRenderer db) {
        if (null == this.model) {
            return;
        }

        // alwaysDraw skips the view test and its model build.
        if (!this.alwaysDraw && !this.isInView(db, 0, -748330981)) {
            return;
        }

        Matrix matrix = db.getScratchMatrix();
        matrix.setTransform(this.getLocation());
        matrix.translate(0.0F, -5.0F, 0.0F);
        this.refreshModel(db, this.modelParts, matrix, this.alwaysDraw, (byte) 9);

        for (int part = 0; part < this.modelParts.length; ++part) {
            this.modelParts[part] = null;
        }

    }

    /**
     * True once an appearance has been read.
     */
    public final boolean hasAppearance() {
        if (null == this.model) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Transform size or Actor's size, as getScale computes it.
     */
    @Override
    public int getSizeOverride() {
        return null != this.model && -818608611 * this.model.npcTransformId != -1 ? ((LocDefinition) BitmapFont.fallbackStyle.get(this.model.npcTransformId * -818608611, 218168069)).size * 993199317 : super.getScale((byte) 6);
    }

    @Override
    public int getFootprintSize() {
        return null != this.model && -818608611 * this.model.npcTransformId != -1 ? ((LocDefinition) BitmapFont.fallbackStyle.get(this.model.npcTransformId * -818608611, -459895381)).size * 993199317 : super.getScale((byte) 78);
    }

    /**
     * Queues tile (x, z) with its speed at the head of the path, shifting older entries back. With
     * pathX of length 10 and a count of 9, the count stays 9, index 9 takes index 8's tile and the
     * old index 9 is lost.
     */
    final void pushWaypoint(int x, int z, byte speed, short dummy) {
        try {
            // The count never exceeds pathX.length − 1.
            if (this.animCounter * -679258231 < this.pathX.length - 1) {
                this.animCounter -= 1382396231;
            }

            // Shifting from the top down keeps each entry from being overwritten before it is
            // copied.
            for (int index = this.animCounter * -679258231; index > 0; --index) {
                this.pathX[index] = this.pathX[index - 1];
                this.pathY[index] = this.pathY[index - 1];
                this.partTypes[index] = this.partTypes[index - 1];
            }

            // Index 0 is the path head that move requests test and setMapPosition replaces.
            this.pathX[0] = x;
            this.pathY[0] = z;
            this.partTypes[0] = speed;
        } catch (RuntimeException exception) {
            throw ExceptionReporter.wrapException(exception, "anu.hh(" + ')');
        }
    }

    /**
     * Always −1 for players.
     */
    @Override
    public int getLinkedIndex() {
        return -1;
    }

    /**
     * Same overhead text call as sendMessage.
     */
    public void sendChat(String text, int color, int effect) {
        this.showOverheadText(text, color, effect, SpawnQueue.computeInterval((short) -9014) * (-735531071 * Actor.settings.tint), 360791771);
    }

    /**
     * Same overhead text call as sendMessage.
     */
    public void sendOverhead(String text, int color, int effect) {
        this.showOverheadText(text, color, effect, SpawnQueue.computeInterval((short) -25019) * (-735531071 * Actor.settings.tint), 1227949288);
    }

    /**
     * Same rotation as getLayout, unwrapped.
     */
    @Override
    public Quaternion getRotationQuaternion() {
        Quaternion rotation = Quaternion.create();
        rotation.setFromEuler(AngleTable.toRadians(turnState.position * 921502307), 0.0F, 0.0F);
        return rotation;
    }

    /**
     * Wrapped form of the model-null test.
     */
    public final boolean hasModelAlt(int dummy) {
        try {
            if (null == this.model) {
                return false;
            } else {
                return true;
            }
        } catch (RuntimeException exception) {
            throw ExceptionReporter.wrapException(exception, "anu.hw(" + ')');
        }
    }

    /** The memory reading the model builders test: the free part of the VM's maximum heap, in percent. */
    static int getAvailableMemory(int dummy) {
        // maxMemory is the VM's heap limit; used is the allocated heap minus its free part.
        Runtime runtime = Runtime.getRuntime();
        long max = runtime.maxMemory();
        long used = runtime.totalMemory() - runtime.freeMemory();
        // With a max of 1024 MB, 600 MB allocated and 100 MB free, used is 500 and the result is
        // 524 × 100 / 1024 = 51.
        return (int) ((max - used) * 100L / max);
    }

    /** Whether the name is on the friend list (the "friends" public-chat filter shows only their overhead text). */
    static boolean isFriend(String name, int dummy) {
        // indexOfName returns −1 when the name is not found, so any other value counts as a
        // friend.
        return BufferedInputPump.indexOfName(name, dummy) != -1;
    }

    /**
     * Advances GameLoader.loadingStep to the next entry of GameLoader.steps unless it is the last,
     * and returns 100 in every case.
     */
    static int getCycle(short dummy) {
        try {
            int current = -4105817 * GameLoader.loadingStep.id;
            // With five steps, id 3 moves to steps[4]; id 4 stays where it is.
            if (current < GameLoader.steps.length - 1) {
                GameLoader.loadingStep = GameLoader.steps[1 + current];
            }

            // The result does not depend on the step reached.
            return 100;
        } catch (RuntimeException exception) {
            throw ExceptionReporter.wrapException(exception, "anu.m(" + ')');
        }
    }

    /**
     * Replaces the object on a tile: removes what lies at (level, layer, tileX, tileZ) and, when
     * objectId is 0 or more, adds the new object, then refreshes the minimap for the local
     * player's level.
     */
    static final void addSound(int level, int layer, int tileX, int tileZ, int objectId, int objectShape, int objectRotation, int objectTimer, int objectVariant, byte dummy) {
        try {
            // Only tiles from 1 to size − 2 on each axis are touched: with a width of 104, tileX
            // may run from 1 to 102.
            if (tileX >= 1 && tileZ >= 1 && tileX <= client.world.getWidth(1248397309) - 2 && tileZ <= client.world.getLength(2116295435) - 2) {
                int targetLevel = level;
                // On a bridge tile below level 3 the new object goes one level up, while the
                // removal still uses the given level.
                if (level < 3 && client.world.getTileFlags(-566111247).isBridge(tileX, tileZ, (short) -8202)) {
                    targetLevel = level + 1;
                }

                // Without a loaded region nothing is removed or added.
                if (client.world.getRegion((byte) 38) == null) {
                    return;
                }

                // The removal happens even when no new object follows, so a negative objectId only
                // clears the tile.
                client.world.getRegion((byte) -47).removeLocation(client.toolkit, level, layer, tileX, tileZ, -490884781);
                if (objectId >= 0) {
                    // The task detail level is forced to 1 around the add and restored afterwards,
                    // so the add runs at that setting whatever the current one is.
                    int previousDetail = Display.uiState.tasks.getLevel((byte) 14);
                    Display.uiState.setValue(Display.uiState.tasks, 1, -1720548660);
                    client.world.getRegion((byte) -41).addLocationRotated(client.toolkit, targetLevel, level, tileX, tileZ, objectId, objectShape, objectRotation, objectTimer, objectVariant, -1007661098);
                    Display.uiState.setValue(Display.uiState.tasks, previousDetail, -2044540701);
                }

                // The minimap is refreshed for the local player's level, not for the tile's.
                MinimapRefresher.refresh(GameHolder.manager.level, 1622703741);
            }

        } catch (RuntimeException exception) {
            throw ExceptionReporter.wrapException(exception, "anu.w(" + ')');
        }
    }

    // Forms under which the player update decoders (PlayerSync, ByteReader2, NpcUpdater) and the chat code call
    // PlayerInfo's members; each delegates to the member it is.

    /** Name with prefix and suffix (getSpokenName), as PlayerSync passes it to the chat box. */
    public String getChatPrefix(boolean useDisplayName, int dummy) { return getSpokenName(useDisplayName, dummy); }

    /** Name with prefix and suffix (getSpokenName), as ByteReader2 and PriorityLevel call it. */
    public String getName(boolean useDisplayName, int dummy) { return getSpokenName(useDisplayName, dummy); }

    /** The display name with no prefix or suffix (getDisplayName(true)), as the script op BaseActor.opPushStaticValue pushes it. */
    public String getLabel(int dummy) { return getDisplayName(true, dummy); }

    /** Name with prefix and suffix (getSpokenName), as SceneLoader's public chat calls it. */
    public String getTitledName(boolean useDisplayName, int dummy) { return getSpokenName(useDisplayName, dummy); }

    /** The bare name (getDisplayName), as PlayerSync passes it to the chat box. */
    public String getChatName(boolean useDisplayName, int dummy) { return getDisplayName(useDisplayName, dummy); }

    /** The bare name (getDisplayName), as SceneLoader's public chat calls it. */
    public String getFormattedName(boolean useDisplayName, int dummy) { return getDisplayName(useDisplayName, dummy); }

    /** Overhead text for the default duration (sendMessage), as PlayerSync and ByteReader2 call it. */
    public void setOverheadText(String text, int color, int effect, int dummy) { sendMessage(text, color, effect, dummy); }

    /** Overhead text for the default duration (sendMessage), as SceneLoader's public chat calls it. */
    public void setOverheadChat(String text, int color, int effect, int dummy) { sendMessage(text, color, effect, dummy); }

    /** The appearance block (readAppearance), as SceneLoader calls it. */
    public void updateAppearance(PacketBuffer buffer, byte flag, int dummy) { readAppearance(buffer, flag, dummy); }

    /** Places the player on a tile and drops its path (setMapPosition), as MapRegion calls it. */
    public void placeAt(int x, int z, byte dummy) { setMapPosition(x, z, dummy); }

    /** Places the player on a tile (setMapPosition), as the player update's spawn (NpcUpdater) calls it: a byte last. */
    public void setPosition(int x, int z, byte dummy) { setMapPosition(x, z, dummy); }

    /**
     * A cached update block as the full-update reader sees it: a PacketBuffer over a copy of the block's bytes, read
     * from position 0 (both readers rewind).
     */
    static PacketBuffer asPacketBuffer(ByteReader block) {
        // The copy has the block's length, so the readers move only the copy's position and leave
        // the cached block untouched.
        PacketBuffer buffer = new PacketBuffer(block.data.length);
        // All bytes of block.data are copied, from index 0.
        System.arraycopy(block.data, 0, buffer.data, 0, block.data.length);
        buffer.position = 0;
        return buffer;
    }

    /** Applies the cached primary block (the full record of readUpdateFull), as PlayerSync calls it. */
    public void applyPrimaryBlock(ByteReader block, byte dummy) { readUpdateFull(asPacketBuffer(block), dummy); }

    /** The same as applyPrimaryBlock, as ByteReader2 calls it. */
    public void decodeAppearance(ByteReader block, byte dummy) { readUpdateFull(asPacketBuffer(block), dummy); }

    /** The same as applyPrimaryBlock, as NpcUpdater calls it on a spawn. */
    public void loadPrimary(ByteReader block, byte dummy) { readUpdateFull(asPacketBuffer(block), dummy); }

    /** Applies the cached secondary block (the animation slots of readAnimationSlots), as PlayerSync calls it. */
    public void applySecondaryBlock(ByteReader block, int dummy) { readAnimationSlots(asPacketBuffer(block), dummy); }

    /** The same as applySecondaryBlock, as ByteReader2 calls it. */
    public void decodeExtraData(ByteReader block, int dummy) { readAnimationSlots(asPacketBuffer(block), dummy); }

    /** The same as applySecondaryBlock, as NpcUpdater calls it on a spawn. */
    public void loadSecondary(ByteReader block, int dummy) { readAnimationSlots(asPacketBuffer(block), dummy); }

    /** The index form with the dummy argument (getIndex()), as WidgetSlots calls it. */
    public int getIndex(int dummy) { return getIndex(); }

    /** prefix + name + suffix (getSpokenName; dummy 65280 is its own), as ScriptHandlerFactory pushes it for a script. */
    public String getValue(boolean useDisplayName, int dummy) { return getSpokenName(useDisplayName, dummy); }

    /** The bare name (getDisplayName), as ScriptOps3 pushes the local player's name. */
    public String getLocalName(boolean useDisplayName, int dummy) { return getDisplayName(useDisplayName, dummy); }

    /** Whether the appearance is loaded (hasModelAlt), as ScriptContext tests a player before marking it. */
    public final boolean hasModelFlag(int dummy) { return hasModelAlt(dummy); }

    /** hasModelAlt (the player has an appearance to draw) under the name GameOverlay's minimap dots call it. */
    public final boolean isVisible(int dummy) { return hasModelAlt(dummy); }
}
