/*
 * Holds the state every drawn character shares and turns it into models each frame. Turn calls
 * (faceAngle, moveToward, snapTo) set targetAngle, and the per-tick stepPath family eases
 * turnState toward it while pitchState and rollState follow the turn. At draw time computeSlope
 * samples the ground, buildPartModels builds the five effect slots into modelParts using the slope
 * it left, applyRotation tilts a model, and refreshModel merges all parts into one cached renderer
 * object. Update decoders reach queueAction, placeSlot, queueHitsplat and setPartColors through
 * the thin forms near the end of the class. Actions that need a loaded controller pass isReady
 * first, which may load it, and three unrelated static helpers handle an item name search, a login
 * request and a script stack step.
 */
package unnamed;

/**
 * Subclasses supply getSequenceId, getAnimSequence, getTurnRate, isBusy and getBubbleA, which
 * every delegating form below ends in. The static settings must be loaded before the first
 * constructor runs, because the time-keyed slot table is sized from settings.stageCount.
 */
public abstract class Actor extends TileSelector implements PageSource {
    /** The actor's index in the server's NPC or player list, read as {@code index * -482583675}. */
    /**
     * The hitsplat settings every actor follows (how many hitsplat slots an actor shows, how many may queue); loaded
     * with the game's defaults.
     */
    static AreaDefinition settings;
    int index;
    /** Index of the entity this actor faces or interacts with, read as {@code targetIndex * -1025009473}. */
    int targetIndex;
    /** The drawing priority height, eased a tenth of the way toward the tile's priority on each draw; read as {@code heightOffset * 1486534889}. */
    int heightOffset;
    /** First tick of the colour tint, read as {@code tintStart * -696811009}. */
    int tintStart;
    /** Tick the colour tint ends, read as {@code tintEnd * 1786755445}. */
    int tintEnd;
    /**
     * Stepped by a fixed amount on every tick the heading changes in stepPath, moveAlongPath and
     * stepPathDefault, and set back to 0 on the first tick it does not.
     */
    public int idleTicks;
    static final int SKIP_THRESHOLD = 5;
    public int targetHeading;
    /**
     * Footprint in tiles, set through setScale and read through getScale; init, onEnter and onExit
     * widen the actor's tile bounds by 256 world units for each tile beyond the first.
     */
    int size;
    /**
     * slotModelIds, slotPriorities, slotFlags, slotSubs and slotExpiry are parallel tables of
     * settings.stageCount entries written only by placeSlot and placeSlotAt; an entry counts as
     * free once its expiry is not after the cycle passed in.
     */
    public int[] slotModelIds;
    int baseHitpoints;
    int combatLevel;
    static final int MAX_TURN_STEP = 20;
    public GuardedSceneHandler movementController;
    public int lastMenuCycle;
    public int pendingCount;
    /**
     * Ground tilt along the footprint's length, left in 0..16383 by computeSlope and passed to
     * every ground-built slot model, so a stale value tilts effects the old way until computeSlope
     * runs again.
     */
    int slopeYaw;
    /**
     * Ground tilt across the footprint's width, produced and consumed the same way as slopeYaw.
     */
    int slopePitch;
    /**
     * The actor's current heading. stepPath eases it toward targetAngle each tick, while
     * moveToward and snapTo set it straight to a new angle with no easing.
     */
    public ScrollPosition turnState;
    public int animCounter;
    /**
     * Overhead text, created on the first setOverheadText and then reused; its name is set to null
     * when the sizeX countdown run by tickOverhead reads 0.
     */
    SlotInfo overheadBubble;
    /**
     * Round-robin cursor into the placeSlot table, the first entry tried when a free one is
     * sought; it is reset to 0 when every entry has expired.
     */
    byte slotIndex;
    /**
     * Renderer-side holder of the merged geometry. refreshModel acquires it on demand and replaces
     * it when it is null or disposed; the release methods and finalize only reset it and keep the
     * reference.
     */
    ObjectPostLoader modelCache;
    public int[] slotPriorities;
    public int[] slotExpiry;
    public int[] slotFlags;
    public int[] slotSubs;
    /**
     * Reported by hasStage, isFrozen and isHidden; within this class it is only cleared, in the
     * constructor.
     */
    boolean dead;
    public int spawnCycle;
    /**
     * Per-part recolour values with -1 where no recolour applies; null when the last setPartColors
     * call passed no recolours.
     */
    public int[] modelColors;
    public int[] pathY;
    public Animator animator;
    public int walkSpeed;
    public byte tintHue;
    public int forceMoveStartX;
    public int forceMoveEndX;
    public int forceMoveStartCycle;
    public int forceMoveEndY;
    public int heightLevel;
    public int forceMoveEndCycle;
    /**
     * Bar list kept in width order and capped at settings.maxEntries; queueHitsplat and its twins
     * add or refresh entries, removeHitsplat drops them.
     */
    public NodeDeque hitsplats;
    public int stepTimer;
    public int moveCycle;
    public byte tintLightness;
    /**
     * Roll, eased toward the definition's pivotZ while the heading turns and back to 0 when it
     * stops; applyRotation rotates the model about Z by it.
     */
    public ScrollPosition rollState;
    public byte tintSaturation;
    public byte tintAmount;
    int frameDelay;
    int pathStep;
    public SlotAccessor movementHandler;
    public final ChildFrame[] bonusEffects;
    public int[] partStates;
    public int forceMoveDirection;
    public int moveDuration;
    /**
     * Heading that turnState eases toward. After faceAngle it may lie outside 0..16383, which is
     * how the shorter way round the wrap is chosen.
     */
    public int targetAngle;
    /**
     * Five effect slots; slot i is built into modelParts[i + 1], so index 0 of modelParts never
     * comes from a slot.
     */
    public SlotState[] slots;
    /**
     * Pitch, eased toward plus or minus the definition's rangeA while turning, the sign following
     * the turn direction, and back to 0 afterwards; applyRotation rotates the model about X by it.
     */
    public ScrollPosition pitchState;
    public int lastRotation;
    /**
     * Ground height under the footprint relative to the actor's own y, set by computeSlope and
     * passed to ground-built slot models.
     */
    int sceneHeight;
    public int[] pathX;
    /**
     * Per-part heading overrides in 0..16383, -1 where the part follows the actor's heading; the
     * whole array is null while no part is overridden.
     */
    public int[] slotTargets;
    public byte[] partTypes;
    public int hoverOffset;
    public int moveCounter;
    public int hitCounter;
    int rotationMode;
    /**
     * Set once refreshModel has synced geometry into the cache; nothing in this class clears it
     * after the constructor.
     */
    boolean modelsLoaded;
    public int forceMoveStartY;
    /**
     * Six part models: entry 0 is left to the subclass, entries 1 to 5 are rebuilt from slots on
     * every buildPartModels call.
     */
    public FrameSequence[] modelParts;
    public final PacketPool varStore;
    /**
     * Controller loaded by applyTarget for queuedTarget; the send and dispatch methods read its
     * slots only after isReady succeeds.
     */
    ScriptContext animationController;
    /**
     * Id of the controller currently loaded, so applyTarget can confirm the same id again without
     * reloading.
     */
    int lastRoutineId;
    /**
     * Id that isReady and the applyQueued methods pass to applyTarget; a read value of -1 means
     * there is none and they return false.
     */
    int queuedTarget;
    public boolean active;

    // Builds the models attached to the five effect slots; entry 0 of modelParts is left to the caller.
    void buildPartModels(BaseRenderer r, ModelDefinition def, int f1, int f2, int heading, int faceAngle) {
        // A slot with a model and an animation that is not finished gets a fresh model in
        // modelParts[part + 1]; any other slot's entry is set to null, so a finished effect stops
        // drawing on the next build.
        for (int part = 0; part < slots.length; part++) {
            // The slot index is mapped to a fixed part type code handed to the model builder:
            // slots 0 to 4 give 2, 5, 1, 7 and 8.
            int partType = 0;
            if (0 == part) {
                partType = 2;
            } else if (1 == part) {
                partType = 5;
            } else if (part == 2) {
                partType = 1;
            } else if (part == 3) {
                partType = 7;
            } else if (part == 4) {
                partType = 8;
            }

            SlotState slot = slots[part];
            if (-1096543707 * slot.modelId != -1 && !slot.animation.isFinished(961715706)) {
                ModelDef d = (ModelDef) Registry2.modelDefs.get(slot.modelId * -1096543707, -2093252970);
                // Model flags start from f1 and gain further bits when the slot has a rotation, a
                // height, or a non-negative attach point; the combined mask goes to whichever
                // builder is used below.
                int modelFlags = f1;
                if (0 != slot.rotation * 730446991) {
                    modelFlags = f1 | 5;
                }

                if (slot.height * -163995671 != 0) {
                    modelFlags = modelFlags | 2;
                }

                if (slot.attachPoint * 722448357 >= 0) {
                    modelFlags = modelFlags | 7;
                }

                // The attached path needs both a non-negative attach point and a transform matrix
                // for it in the definition; a slot failing either test is built ground-relative
                // instead, even when it names an attach point.
                if (slot.attachPoint * 722448357 >= 0 && null != def.transformMatrices && def.transformMatrices[slot.attachPoint * 722448357] != null) {
                    this.modelParts[part + 1] = d.getAttachedModel(r, modelFlags, slot.animation, (byte) partType, -728311793);
                    FrameSequence model = this.modelParts[part + 1];
                    if (null != model) {
                        // The attach offset is the sum of the definition's transform entry and
                        // bone entry for the point, x, y and z in entries 0 to 2; a missing bone
                        // entry adds nothing.
                        int offsetX = 0;
                        int offsetY = 0;
                        int offsetZ = 0;

                        if (def.transformMatrices != null && null != def.transformMatrices[slot.attachPoint * 722448357]) {
                            offsetX += def.transformMatrices[slot.attachPoint * 722448357][0];
                            offsetY += def.transformMatrices[slot.attachPoint * 722448357][1];
                            offsetZ += def.transformMatrices[slot.attachPoint * 722448357][2];
                        }

                        if (def.boneTransforms != null && null != def.boneTransforms[slot.attachPoint * 722448357]) {
                            offsetX += def.boneTransforms[slot.attachPoint * 722448357][0];
                            offsetY += def.boneTransforms[slot.attachPoint * 722448357][1];
                            offsetZ += def.boneTransforms[slot.attachPoint * 722448357][2];
                        }

                        // Only a non-zero horizontal offset triggers the turn; with x and z both 0
                        // the model keeps the rotation it was built with and no rotateY is
                        // applied, even for a rotated slot.
                        if (0 != offsetZ || 0 != offsetX) {
                            // A part heading stored in slotTargets replaces faceAngle, so a part
                            // turned by rotateSlotTowards carries its attached effect round with
                            // it.
                            int angle = faceAngle;
                            if (slotTargets != null && slotTargets[slot.attachPoint * 722448357] != -1) {
                                angle = slotTargets[slot.attachPoint * 722448357];
                            }

                            // The turn is relative to faceAngle and masked into 0..16383: angle
                            // 200 with faceAngle 16000 and no slot rotation gives (200 - 16000) &
                            // 16383 = 584, a short forward turn rather than one of -15800.
                            int turn = (angle + slot.rotation * 1306818560 - faceAngle) & 0x3fff;

                            if (0 != turn) {
                                model.rotateY(turn);
                            }

                            int sin = AngleTable.sine[turn];
                            int cos = AngleTable.cosine[turn];

                            // The offset vector is rotated by the same turn as the model, using
                            // the sine and cosine tables with 14 fractional bits, so the products
                            // are shifted right by 14 to get back to world units.
                            int rotatedX = (cos * offsetX + offsetZ * sin) >> 14;
                            int rotatedZ = (cos * offsetZ - sin * offsetX) >> 14;

                            offsetX = rotatedX;
                            offsetZ = rotatedZ;
                        }

                        // The offset is applied first, then the slot height lifts the model: with
                        // height 5, from delay 0x00050010 in queueAction, -(5) << 2 gives a move
                        // of -20 on y.
                        model.translate(offsetX, offsetY, offsetZ);
                        if (0 != -163995671 * slot.height) {
                            model.translate(0, -(slot.height * -163995671) << 2, 0);
                        }

                        model.reusable = false;
                    }
                } else {
                    // The ground path passes the slot rotation together with slopeYaw, slopePitch
                    // and sceneHeight, so computeSlope must run earlier in the same draw for the
                    // effect to match the current ground.
                    this.modelParts[part + 1] = d.getModel(r, modelFlags, slot.rotation * 1306818560 , 2005764829 * slopeYaw,slopePitch * 1429816817,sceneHeight * 662067239, slot.animation, (byte)partType, 173906378);
                    FrameSequence model = this.modelParts[part + 1];

                    if (null != model) {
                        if (-163995671 * slot.height != 0) {
                            model.translate(0, -(slot.height * -163995671) << 2, 0);
                        }

                        model.reusable = false;
                    }
                }
            } else {
                this.modelParts[part + 1] = null;
            }
        }
    }

    // Tilts the actor to follow the ground under its four corners.
    void computeSlope(int angle, int width, int length, int maxYaw, int maxPitch) {
        // The four corners are (-width/2, -length/2), (+width/2, -length/2), (-width/2, +length/2)
        // and (+width/2, +length/2), each rotated by angle and added to the actor's position
        // before its ground height is read.
        Handler position = this.getSceneState().position;

        // The midpoint of the actor's tile bounds goes to every height lookup with the plane,
        // while the sampled points themselves are in world units.
        int centerX = (maxX + minX) >> 1;
        int centerY = (maxY + minY) >> 1;
        int sin = AngleTable.sine[angle];
        int cos = AngleTable.cosine[angle];

        // Integer division rounds toward zero, so an odd width stays symmetric: width 5 puts the
        // corners at -2 and 2.
        int cornerX1 = (-width) / 2;
        int cornerZ1 = -length / 2;
        // A 2-D rotation of the corner offset by angle with the fixed-point tables, shifted back
        // by 14 as in buildPartModels.
        int offsetX1 = (cos * cornerX1 + cornerZ1 * sin) >> 14;
        int offsetZ1 = (cornerZ1 * cos - cornerX1 * sin) >> 14;
        int worldX1 = (int) position.x + offsetX1;
        int worldZ1 = (int) position.z + offsetZ1;

        int height1 = SceneLoader.getTileHeight(worldX1, worldZ1, centerX, centerY, plane, -1898314986);

        int cornerX2 = width / 2;
        int cornerZ2 = -length / 2;
        int offsetX2 = (cos * cornerX2 + cornerZ2 * sin) >> 14;
        int offsetZ2 = (cornerZ2 * cos - cornerX2 * sin) >> 14;
        int worldX2 = (int) position.x + offsetX2;
        int worldZ2 = (int) position.z + offsetZ2;

        int height2 = SceneLoader.getTileHeight(worldX2, worldZ2, centerX, centerY, plane, -1513294074);

        int cornerX3 = (-width) / 2;
        int cornerZ3 = length / 2;
        int offsetX3 = (cos * cornerX3 + cornerZ3 * sin) >> 14;
        int offsetZ3 = (cornerZ3 * cos - cornerX3 * sin) >> 14;
        int worldX3 = (int) position.x + offsetX3;
        int worldZ3 = (int) position.z + offsetZ3;

        int height3 = SceneLoader.getTileHeight(worldX3, worldZ3, centerX, centerY, plane, -406302998);

        int cornerX4 = width / 2;
        int cornerZ4 = length / 2;
        int offsetX4 = (cos * cornerX4 + cornerZ4 * sin) >> 14;
        int offsetZ4 = (cornerZ4 * cos - cornerX4 * sin) >> 14;
        int worldX4 = (int) position.x + offsetX4;
        int worldZ4 = (int) position.z + offsetZ4;

        int height4 = SceneLoader.getTileHeight(worldX4, worldZ4, centerX, centerY, plane, -1120503559);

        // Each side takes its lower corner, so one raised corner alone leaves that side's height
        // unchanged and does not tilt the model.
        int minFront = height1 < height2 ? height1 : height2;
        int minBack = height3 < height4 ? height3 : height4;
        int minRight = height2 < height4 ? height2 : height4;
        int minLeft = height1 < height3 ? height1 : height3;
        // The rise from front to back over length, and from left to right over width, become
        // angles via atan2, scaled and masked into 0..16383; a level footprint gives 0 for both, a
        // falling one gives values just under 16384.
        this.slopeYaw = (((int)(Math.atan2(minFront - minBack, length) * 2607.5945876176133) & 16383)) * 1163828597;
        this.slopePitch = (((int)(Math.atan2(minLeft - minRight, width) * 2607.5945876176133) & 16383)) * 255920913;

        // Clamping runs only when both the tilt and its limit are non-zero. Values above 8192 are
        // negative tilts in wrapped form and are raised to at least 16384 - maxYaw; the rest are
        // capped at maxYaw. With maxYaw 1000, 15000 becomes 15384 and 1500 becomes 1000.
        if (0 != this.slopeYaw * 2005764829 && maxYaw != 0) {
            int limit = 16384 - maxYaw;
            if (this.slopeYaw * 2005764829 > 8192) {
                if (this.slopeYaw * 2005764829 < limit) {
                    this.slopeYaw = limit * 1163828597;
                }
            } else if (this.slopeYaw * 2005764829 > maxYaw) {
                this.slopeYaw = maxYaw * 1163828597;
            }
        }

        // The same clamp for pitch, with maxPitch as the limit; a maxPitch of 0 leaves the raw
        // pitch in place.
        if (0 != this.slopePitch * 1429816817 && 0 != maxPitch) {
            int limit = 16384 - maxPitch;
            if (this.slopePitch * 1429816817 > 8192) {
                if (this.slopePitch * 1429816817 < limit) {
                    this.slopePitch = limit * 255920913;
                }
            } else if (this.slopePitch * 1429816817 > maxPitch) {
                this.slopePitch = maxPitch * 255920913;
            }
        }

        // sceneHeight is the lower of the two diagonal sums, halved, minus the actor's own y:
        // corner heights 100, 120, 110 and 90 give sums 190 and 230, so the result is 95 - y.
        this.sceneHeight = -803891305 * (height4 + height1);

        if (height2 + height3 < 662067239 * this.sceneHeight) {
            this.sceneHeight = -803891305 * (height2 + height3);
        }

        this.sceneHeight = (((662067239 * this.sceneHeight) >> 1) - (int) position.y) * -803891305;
    }

    @Override
    public int getHeightOffset(int ignored) {
        try {
            // A read value of -32768 is reported as 0; getMaxHealth and getCurrentHealth apply the
            // same rule to the same field.
            if (baseHitpoints * 179840435 == -32768) {
                return 0;
            } else {
                return 179840435 * baseHitpoints;
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("aef.bk(").append(')').toString());
        }
    }

    @Override
    boolean isFlagged(int ignored) {
        try {
            return false;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("aef.bp(").append(')').toString());
        }
    }

    @Override
    boolean hasStage(int ignored) {
        try {
            // Reports dead, the same flag isFrozen and isHidden return.
            return dead;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("aef.bs(").append(')').toString());
        }
    }

    public void faceAngle(int targetAngle, short ignored) {
        try {
            // The turn needs a rate: when neither the definition's sizeLimit nor moveDuration is
            // set, the call is ignored and the current target stays.
            ModelDefinition mdata = this.getActiveDefinition((short) 615);

            if (0 == mdata.sizeLimit * 1701777597 && 0 == this.moveDuration * 45808641) {
                return;
            }

            // turnState is normalised before its position is read, because the new target below is
            // built by adding a signed turn to that position.
            this.turnState.normalize((byte) 79);
            // diff becomes the signed shortest turn in -8191..8192. From position 16000 to target
            // 100: (100 - 16000) & 16383 = 484, so targetAngle becomes 16484, beyond the wrap, and
            // the turn goes forward 484 instead of back 15900.
            int diff = (targetAngle - this.turnState.position * 921502307) & 16383;

            if (diff > 8192) {
                diff -= 16384;
            }

            this.targetAngle = (-1818536481 * (diff + this.turnState.position * 921502307));
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("aef.r(").append(')').toString());
        }
    }

    public void moveToward(int target, boolean urgent, byte ignored) {
        try {
            ModelDefinition mdata = this.getActiveDefinition((short) 615);

            // Unlike faceAngle, urgent forces the change even with no turn rate. The target is
            // masked into 0..16383 and turnState is set straight to it, so no eased turn follows.
            if (urgent || 0 != mdata.sizeLimit * 1701777597 || 0 != this.moveDuration * 45808641) {
                target &= 16383;
                this.targetAngle = target * -1818536481;
                this.turnState.set(targetAngle * -1245796833, (byte) -67);
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("aef.q(").append(')').toString());
        }
    }

    /**
     * One turning tick: eases turnState toward targetAngle, drives pitch and roll from whether the
     * heading is still turning, and returns how far the heading moved; moveAlongPath and
     * stepPathDefault do the same.
     */
    public int stepPath() {
        ModelDefinition mdata = this.getActiveDefinition((short) 615);

        int prevAngle = this.turnState.position * 921502307;
        boolean turning;

        // The definition's sizeLimit with speedA drives the turn when sizeLimit is set; otherwise
        // moveDuration is passed as both values. The boolean returned by update chooses between
        // the turning and settling branches below.
        if (0 != mdata.sizeLimit * 1701777597) {
            turning = this.turnState.update(this.targetAngle * -1245796833, 1701777597 * mdata.sizeLimit, mdata.speedA * 754050773, 1755683923);
        } else {
            turning = this.turnState.update(this.targetAngle * -1245796833, this.moveDuration * 45808641, this.moveDuration * 45808641, 1861074898);
        }

        // The change in heading this tick is both the return value and the sign that picks which
        // way pitch eases.
        int angleDelta = this.turnState.position * 921502307 - prevAngle;

        // While the heading moves idleTicks is stepped; once it stops, idleTicks is zeroed and
        // turnState is set exactly to targetAngle so no remainder is left.
        if (0 != angleDelta) {
            this.idleTicks -= 648162295;
        } else {
            this.idleTicks = 0;
            this.turnState.set(-1245796833 * this.targetAngle, (byte)-27);
        }

        // While turning, pitch eases toward +rangeA for a positive change and -rangeA otherwise,
        // and roll toward pivotZ; a definition whose rate is 0 leaves that state where it was.
        if (turning) {
            if (mdata.widthMin * 2037329047 != 0) {
                if (angleDelta > 0) {
                    this.pitchState.update(mdata.rangeA * -1221328635, 2037329047 * mdata.widthMin, mdata.speedB * -998284001, 2087131569);
                } else {
                    this.pitchState.update(-(-1221328635 * mdata.rangeA), mdata.widthMin * 2037329047, mdata.speedB * -998284001, 2018337697);
                }
            }

            if (0 != 442693299 * mdata.sortIndex) {
                this.rollState.update(545249987 * mdata.pivotZ, 442693299 * mdata.sortIndex, 1285380987 * mdata.speedC, 1995340754);
            }
        } else {
            // Not turning: both states ease back to 0 at their rates, or are set to 0 at once when
            // the rate is 0, so the model straightens after every turn.
            if (2037329047 * mdata.widthMin != 0) {
                this.pitchState.update(0, mdata.widthMin * 2037329047, mdata.speedB * -998284001, 1824181294);
            } else {
                this.pitchState.set(0, (byte)-41);
            }

            if (mdata.sortIndex * 442693299 != 0) {
                this.rollState.update(0, 442693299 * mdata.sortIndex, 1285380987 * mdata.speedC, 1752182706);
            } else {
                this.rollState.set(0, (byte)30);
            }
        }

        return angleDelta;
    }

    public void setPartColors(int[] recolors, int[] bitFlags, int ignored) {
        try {
            // The array is allocated only when recolours arrive and none exist yet; an existing
            // array is reused. A null recolors sets it to null and returns before the loops run.
            if (this.modelColors == null && recolors != null) {
                this.modelColors = new int[EntityCategory.bodyLayout.slotTypes.length];
            } else if (recolors == null){
                this.modelColors = null;
                return;
            }

            // Every part is reset to -1 first, so a part that no entry's mask covers loses an
            // earlier recolour.
            for (int part = 0; part < this.modelColors.length; part++) {
                this.modelColors[part] = -1;
            }

            // Bit i of bitFlags[entry] gives part i the value recolors[entry], and a later entry
            // overrides an earlier one. Mask 5 (binary 101) with recolour 7 sets parts 0 and 2 to
            // 7. bitFlags must be at least as long as recolors.
            for (int entry = 0; entry < recolors.length; entry++) {
                int bitFlag = bitFlags[entry];
                int part = 0;

                while (part < this.modelColors.length) {
                    if (0 != (bitFlag & 1)) {
                        this.modelColors[part] = recolors[entry];
                    }

                    part++;
                    bitFlag >>= 1;
                }
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("aef.e(").append(')').toString());
        }
    }

    boolean applyQueued() {
        // With a queued id, applyTarget either confirms the loaded controller or loads a new one;
        // applyQueuedPath, applyQueuedMove and isReady run this same check.
        if (-1 == queuedTarget * -1011125779) {
            return false;
        } else {
            return this.applyTarget(queuedTarget * -1011125779, (byte)15);
        }
    }

    public int moveAlongPath(int ignored) {
        try {
            // The same turning tick as stepPath, with failures passed through the error reporter.
            ModelDefinition mdata = this.getActiveDefinition((short) 615);

            int prevAngle = 921502307 * this.turnState.position;
            boolean turning;

            if (0 != mdata.sizeLimit * 1701777597) {
                turning = this.turnState.update(-1245796833 * this.targetAngle, mdata.sizeLimit * 1701777597, 754050773 * mdata.speedA, 1818297654);
            } else {
                turning = this.turnState.update(-1245796833 * this.targetAngle, this.moveDuration * 45808641, 45808641 * this.moveDuration, 1870190672);
            }

            int angleDelta = this.turnState.position * 921502307 - prevAngle;
            if (0 != angleDelta) {
                this.idleTicks -= 648162295;
            } else {
                this.idleTicks = 0;
                this.turnState.set(-1245796833 * this.targetAngle, (byte)-9);
            }

            if (turning) {
                if (mdata.widthMin * 2037329047 != 0) {
                    if (angleDelta > 0) {
                        this.pitchState.update(mdata.rangeA * -1221328635, 2037329047 * mdata.widthMin, -998284001 * mdata.speedB, 2030597902);
                    } else {
                        this.pitchState.update(-(-1221328635 * mdata.rangeA), mdata.widthMin * 2037329047, -998284001 * mdata.speedB, 2140836870);
                    }
                }

                if (0 != 442693299 * mdata.sortIndex) {
                    this.rollState.update(mdata.pivotZ * 545249987, 442693299 * mdata.sortIndex, mdata.speedC * 1285380987, 1949677543);
                }
            } else {
                if (2037329047 * mdata.widthMin != 0) {
                    this.pitchState.update(0, mdata.widthMin * 2037329047, mdata.speedB * -998284001, 2056981672);
                } else {
                    this.pitchState.set(0, (byte)-18);
                }

                if (mdata.sortIndex * 442693299 != 0) {
                    this.rollState.update(0, 442693299 * mdata.sortIndex, 1285380987 * mdata.speedC, 2016941414);
                } else {
                    this.rollState.set(0, (byte)18);
                }
            }

            return angleDelta;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("aef.b(").append(')').toString());
        }
    }

    /**
     * Starts, keeps or restarts the effect in one of the five slots. newSeq -1 clears the slot;
     * the high 16 bits of delay become the slot height and the low 16 bits the animation's start
     * delay; index becomes the rotation and priority the attach point.
     */
    public final void queueAction(int newSeq, int delay, int index, int priority, boolean interruptible, int slot, int duration) {
        try {
            SlotState slotState = this.slots[slot];

            int currentModel = -1096543707 * slotState.modelId;

            // The rules below run only when both the new and the current effect exist; a clearing
            // call or an empty slot falls straight through to the write.
            if (-1 != newSeq && currentModel != -1) {
                // The same effect again: for one flagged hidden with a sequence, the sequence's
                // mapIcon value decides; 0 keeps the running animation, 2 restarts it in place,
                // and any other value falls through and resets the slot.
                if (newSeq == currentModel) {
                    ModelDef newDef = (ModelDef) Registry2.modelDefs.get(newSeq, 354951191);
                    if (newDef.hidden && newDef.sequenceId * 67067601 != -1) {
                        int restartMode = -1230851005 * ((CameraY) Animator.sequenceRegistry.get(newDef.sequenceId * 67067601, -759114064)).mapIcon;
                        if (0 == restartMode) {
                            return;
                        }

                        if (restartMode == 2) {
                            slotState.animation.restart((byte)55);
                            return;
                        }
                    }
                } else {
                    // A different effect: when both have sequences, the new one needs at least the
                    // current one's contrast or the current effect stays; equal contrast replaces
                    // it.
                    ModelDef newDef = (ModelDef) Registry2.modelDefs.get(newSeq, -870686226);
                    ModelDef currentDef = (ModelDef) Registry2.modelDefs.get(currentModel, 102012777);

                    if (newDef.sequenceId * 67067601 != -1 && currentDef.sequenceId * 67067601 != -1) {
                        CameraY newSpec = (CameraY) Animator.sequenceRegistry.get(newDef.sequenceId * 67067601, -1650759372);
                        CameraY currentSpec = (CameraY) Animator.sequenceRegistry.get(67067601 * currentDef.sequenceId, -1073988344);

                        if (369911867 * newSpec.contrast < currentSpec.contrast * 369911867) {
                            return;
                        }
                    }
                }
            }

            // Animation mode is 0 for a hidden-flagged effect, 2 otherwise, and 1 whenever
            // interruptible is set, which overrides both.
            int animMode = 0;

            if (-1 != newSeq) {
                ModelDef def = (ModelDef) Registry2.modelDefs.get(newSeq, -1303502874);

                if (!def.hidden) {
                    animMode = 2;
                }

                if (interruptible) {
                    animMode = 1;
                }
            }

            // Example: delay 0x00050010 stores height 5 and gives the animation a start delay of
            // 16.
            slotState.modelId = 1057470893 * newSeq;
            slotState.attachPoint = 1213527533 * priority;
            slotState.height = (delay >> 16) * 1396910169;
            slotState.rotation  = index * -157293969;
            // The animation gets the effect's sequence id, or -1 when clearing; buildPartModels
            // tests this animation's isFinished before building the slot.
            slotState.animation.set(-1 != newSeq ? ((ModelDef) Registry2.modelDefs.get(newSeq, -565667010)).sequenceId * 67067601 : -1, delay & '\uFFFF', animMode, false, (byte)98);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("aef.k(").append(')').toString());
        }
    }

    /**
     * Turns one part's heading in slotTargets by at most one step per call, toward targetAngle, or
     * back to the actor's heading when targetAngle is -1; returns true once settled and false
     * while still turning.
     */
    public boolean rotateSlotTowards(int slot, int targetAngle, int speed) {
        try {
            // The array is created on demand with every entry -1, but a release request with no
            // array returns true at once, as no part is turned.
            if (null == this.slotTargets) {
                if (targetAngle == -1) {
                    return true;
                }

                this.slotTargets = new int[EntityCategory.bodyLayout.slotTypes.length];

                for (int part = 0; part < EntityCategory.bodyLayout.slotTypes.length; part++) {
                    this.slotTargets[part] = -1;
                }
            }

            ModelDefinition mdata = this.getActiveDefinition((short) 615);

            // Step per call is 256 unless the definition gives a positive extraIds entry for this
            // part.
            int step = 256;

            if (null != mdata.extraIds && mdata.extraIds[slot] > 0) {
                step = mdata.extraIds[slot];
            }

            int current;
            // Release: once the part is within one step of the actor's heading its entry goes back
            // to -1, and when every entry is -1 the array is dropped to null so buildPartModels
            // stops checking it.
            if (targetAngle == -1) {
                if (-1 == this.slotTargets[slot]) {
                    return true;
                }

                int heading = this.turnState.getAngle((byte)-25);
                current = this.slotTargets[slot];
                int diff = heading - current;

                if (diff >= -step && diff <= step) {
                    this.slotTargets[slot] = -1;

                    for (int part = 0; part < EntityCategory.bodyLayout.slotTypes.length; part++) {
                        if (-1 != this.slotTargets[part]) {
                            return true;
                        }
                    }

                    this.slotTargets = null;
                    return true;
                } else {
                    // Direction comes from the raw difference, up for 0 < diff <= 8192 or diff <=
                    // -8192 and down otherwise, which takes the shorter way across the wrap; the
                    // result is masked back into 0..16383.
                    if (diff > 0 && diff <= 8192 || diff <= -8192) {
                        this.slotTargets[slot] = (current + step & 16383);
                    } else {
                        this.slotTargets[slot] = (current - step & 16383);
                    }

                    return false;
                }
            } else {
                // A part not yet overridden starts from the actor's heading, so its first step is
                // measured from where it currently faces.
                if (-1 == this.slotTargets[slot]) {
                    this.slotTargets[slot] = this.turnState.getAngle((byte)-10);
                }

                current = this.slotTargets[slot];
                int diff = targetAngle - current;

                if (diff >= -step && diff <= step) {
                    this.slotTargets[slot] = targetAngle;
                } else {
                    // From 16300 toward 100 with step 256: diff is -16200, so 16300 + 256 wraps to
                    // 172 and false is returned; on the next call diff is -72, inside the step, so
                    // the part lands on 100 and true is returned.
                    if (diff > 0 && diff <= 8192 || diff <= -8192) {
                        this.slotTargets[slot] = (current + step & 16383);
                    } else {
                        this.slotTargets[slot] = (current - step & 16383);
                    }

                    return false;
                }

                return true;
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("aef.p(").append(')').toString());
        }
    }

    /**
     * Writes one entry of the time-keyed slot table. slot is the cycle entries are compared with,
     * newSeq picks the definition that gives the replace mode and extra delay, delay is stored as
     * the entry's priority value, and the entry expires at extraDelay + slot + duration.
     */
    public final void placeSlot(int newSeq, int delay, int index, int priority, int slot, int duration, int ignored) {
        try {
            boolean allExpired = true;
            boolean allActive = true;

            int target;
            // One pass classifies the table: an entry is busy while its expiry is after slot, free
            // otherwise.
            for (target = 0; target < settings.stageCount * -221546077; target++) {
                if (this.slotExpiry[target] > slot) {
                    allExpired = false;
                } else {
                    allActive = false;
                }
            }

            target = -1;
            int mode = -1;
            int extraDelay = 0;

            // A negative newSeq has no definition, so mode stays -1 and extraDelay 0.
            if (newSeq >= 0) {
                ObjectDefinition def = (ObjectDefinition) ObjectType.renderQueue.get(newSeq, -77781385);
                mode = def.rotation * -1630809165;
                extraDelay = def.scale * 2090817925;
            }

            // With any free entry, the search starts at the cursor and takes the first free one,
            // moving the cursor past it. Example with four entries, expiries 10, 3, 12 and 5,
            // cycle 8 and cursor 2: entry 2 is busy, entry 3 is taken and the cursor wraps to 0.
            if (allActive == false) {
                if (allExpired != false) {
                    this.slotIndex = 0;
                }

                for (int attempt = 0; attempt < settings.stageCount * -221546077; attempt++) {
                    int candidate = this.slotIndex;
                    this.slotIndex = (byte)((this.slotIndex + 1) % (settings.stageCount * -221546077));

                    if (this.slotExpiry[candidate] <= slot) {
                        target = candidate;
                        break;
                    }
                }
            } else {
                // Every entry busy: mode -1 drops the new entry. Mode 0 replaces the entry that
                // expires first, mode 1 the one with the lowest priority value and only if that
                // value is below delay; any other mode overwrites entry 0.
                if (-1 == mode) {
                    return;
                }

                target = 0;
                int lowest = 0;

                if (0 == mode) {
                    lowest = this.slotExpiry[0];
                } else if (mode == 1) {
                    lowest = this.slotPriorities[0];
                }

                for (int other = 1; other < -221546077 * settings.stageCount; other++) {
                    if (0 == mode) {
                        if (this.slotExpiry[other] < lowest) {
                            target = other;
                            lowest = this.slotExpiry[other];
                        }
                    } else if (1 == mode) {
                        if (this.slotPriorities[other] < lowest) {
                            target = other;
                            lowest = this.slotPriorities[other];
                        }
                    }
                }

                if (mode == 1) {
                    if (lowest >= delay) {
                        return;
                    }
                }
            }

            // Guards the write against a scan that found no free entry.
            if (target < 0) {
                return;
            }

            this.slotModelIds[target] = newSeq;
            this.slotPriorities[target] = delay;
            this.slotFlags[target] = index;
            this.slotSubs[target] = priority;
            // Expiry includes the definition's extra delay: cycle 100, duration 30 and extraDelay
            // 10 give 140.
            this.slotExpiry[target] = extraDelay + slot + duration;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("aef.l(").append(')').toString());
        }
    }

    /**
     * Adds or refreshes the bar for the reference segment resolves to. An existing bar for it is
     * updated in place; otherwise a new bar is inserted in width order, and when the list is full
     * the entry with the highest limitA above the new one's is evicted, or the new bar is dropped.
     */
    public final void queueHitsplat(int segment, int priorityA, int priorityB, int value, int tagData, int delay, int sourceTick) {
        try {
            DataDecoder ref = (DataDecoder)client.actorRefs.get(segment, -1920522370);
            SpanTracker previous = null;
            SpanTracker evict = null;
            // The eviction candidate must exceed the new reference's limitA, so a full list
            // holding only equal or lower entries refuses the new bar.
            int highestPriority = ref.limitA * -1348967421;
            int count = 0;

            // count is the number of entries scanned; a match ends the scan early, so count equals
            // the list size only when no bar matches.
            for (SpanTracker entry = (SpanTracker)this.hitsplats.first(1048069175); null != entry; entry = (SpanTracker)this.hitsplats.next((byte)-83)) {
                ++count;
                if (entry.ref == ref) {
                    entry.update(priorityA + value, tagData, delay, priorityB, -2052066956);
                    return;
                }
                // previous ends as the last entry met whose width is not above the new one, and
                // the new bar goes after it, or first when there is none; a list already in width
                // order stays so, with equal widths in arrival order.
                if (entry.ref.width * -2115591357 <= ref.width * -2115591357) {
                    previous = entry;
                }
                if (entry.ref.limitA * -1348967421 > highestPriority) {
                    evict = entry;
                    highestPriority = entry.ref.limitA * -1348967421;
                }
            }

            // Insertion happens when there is room or something to evict. The new bar is linked
            // before the evicted one is removed, so the list holds one entry over the limit
            // between the two steps.
            if (null != evict || count < 1021048555 * settings.maxEntries) {
                SpanTracker created = new SpanTracker(ref);
                if (null == previous) {
                    this.hitsplats.addFirst(created, (byte)112);
                } else {
                    ColorTable.insertAfter(created, previous, -1440160918);
                }

                created.update(value + priorityA, tagData, delay, priorityB, -1708271960);
                if (count >= 1021048555 * settings.maxEntries) {
                    evict.remove((byte)-1);
                }

            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("aef.n(").append(')').toString());
        }
    }

    /**
     * The same turning tick as stepPath.
     */
    public int stepPathDefault() {
        ModelDefinition mdata = this.getActiveDefinition((short) 615);

        int prevAngle = this.turnState.position * 921502307;
        boolean turning;

        if (0 != mdata.sizeLimit * 1701777597) {
            turning = this.turnState.update(this.targetAngle * -1245796833, 1701777597 * mdata.sizeLimit, 754050773 * mdata.speedA, 1838829060);
        } else {
            turning = this.turnState.update(-1245796833 * this.targetAngle, 45808641 * this.moveDuration, 45808641 * this.moveDuration, 1683301281);
        }

        int angleDelta = this.turnState.position * 921502307 - prevAngle;

        if (0 != angleDelta) {
            this.idleTicks -= 648162295;
        } else {
            this.idleTicks = 0;
            this.turnState.set(-1245796833 * this.targetAngle, (byte)-51);
        }

        if (turning) {
            if (2037329047 * mdata.widthMin != 0) {
                if (angleDelta > 0) {
                    this.pitchState.update(-1221328635 * mdata.rangeA, 2037329047 * mdata.widthMin, -998284001 * mdata.speedB, 2098125086);
                } else {
                    this.pitchState.update(-(-1221328635 * mdata.rangeA), 2037329047 * mdata.widthMin, mdata.speedB * -998284001, 2068728443);
                }
            }

            if (0 != 442693299 * mdata.sortIndex) {
                this.rollState.update(mdata.pivotZ * 545249987, 442693299 * mdata.sortIndex, 1285380987 * mdata.speedC, 1867301977);
            }
        } else {
            if (2037329047 * mdata.widthMin != 0) {
                this.pitchState.update(0, 2037329047 * mdata.widthMin, mdata.speedB * -998284001, 1759386110);
            } else {
                this.pitchState.set(0, (byte)-50);
            }

            if (442693299 * mdata.sortIndex != 0) {
                this.rollState.update(0, 442693299 * mdata.sortIndex, mdata.speedC * 1285380987, 2116756496);
            } else {
                this.rollState.set(0, (byte)12);
            }
        }

        return angleDelta;
    }

    /**
     * Height drawn above the actor: the definition's durationSec when it is not -1, else 200 when
     * combatLevel reads -32768, else the negated combatLevel; then the animation priority of the
     * tile underneath is added.
     */
    @Override
    public int getShift(int totalAdj) {
        try {
            ModelDefinition md = this.getActiveDefinition((short) 615);

            int height;
            if (-1 != md.durationSec * -2084619681) {
                height = md.durationSec * -2084619681;
            } else if (-32768 == this.combatLevel * 851085889) {
                height = 200;
            } else {
                height = -(this.combatLevel * 851085889);
            }

            SceneState state = this.getSceneState();
            // Positions are in world units, and >> 9 gives the tile at 512 units per tile.
            int tileX = (int)state.position.x >> 9;
            int tileZ = (int)state.position.z >> 9;

            // Border tiles are excluded, so only tiles 1 to size - 1 of the world are read; on the
            // border or with no context the bare height is returned.
            if (null != this.context && tileX >= 1 && tileZ >= 1 && tileX <= client.world.getWidth(1025592079) - 1 && tileZ <= client.world.getLength(2132522747) - 1) {
                ScriptFrame2 tile = this.context.tiles[this.plane][tileX][tileZ];

                if (null != tile && null != tile.animation) {
                    return height + tile.animation.priority;
                }
            }

            return height;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("aef.br(").append(')').toString());
        }
    }

    public void setScale(int scale, byte ignored) {
        try {
            this.size = scale * 229377971;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("aef.u(").append(')').toString());
        }
    }

    public int getScale(byte ignored) {
        try {
            return 1277165435 * this.size;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("aef.al(").append(')').toString());
        }
    }

    /**
     * settings and EntityCategory.bodyLayout must be loaded before any actor is created, as the
     * slot table is sized from settings.stageCount and bonusEffects from the body layout.
     */
    Actor(Context2 context, int partCount, AbstractCache cache) {
        super(context, 0, 0, 0, 0, 0, 0, 0, 0, 0, false, (byte)0);
        try {
            // Fields are stored through the same multipliers their readers use, so the constants
            // here are stored forms rather than the values read back.
            this.heightLevel = -668558669;
            this.size = 229377971;
            this.baseHitpoints = 2000846848;
            this.combatLevel = -1122009088;
            this.active = true;
            this.hoverOffset = 0;
            this.lastMenuCycle = -56383497;
            this.pendingCount = 0;
            this.rotationMode = 0;
            this.slotIndex = 0;
            this.slotModelIds = new int[settings.stageCount * -221546077];
            this.slotPriorities = new int[-221546077 * settings.stageCount];
            this.slotExpiry = new int[-221546077 * settings.stageCount];
            this.slotFlags = new int[settings.stageCount * -221546077];
            this.slotSubs = new int[settings.stageCount * -221546077];
            this.hitsplats = new NodeDeque();
            this.spawnCycle = 2103367937;
            this.partStates = null;
            this.movementController = new GuardedSceneHandler(this, false);
            this.animator = new AnimationController(this, false);
            this.stepTimer = -59014655;
            this.moveCycle = 2119790883;
            this.tintAmount = 0;
            this.frameDelay = 1940388235;
            this.pathStep = 0;
            this.targetHeading = 0;
            this.idleTicks = 0;
            this.moveDuration = 1426325760;
            this.turnState = new ScrollPosition();
            this.pitchState = new ScrollPosition();
            this.rollState = new ScrollPosition();
            this.animCounter = 0;
            this.walkSpeed = 0;
            this.moveCounter = 0;
            this.hitCounter = 0;
            this.modelsLoaded = false;
            this.dead = false;
            this.lastRoutineId = -871991997;
            this.queuedTarget = 1517775899;
            this.movementHandler = new SlotAccessor(this);
            // Path buffers are partCount long; the two-argument constructor passes 10.
            this.pathX = new int[partCount];
            this.pathY = new int[partCount];
            this.partTypes = new byte[partCount];
            // Six model entries, index 0 plus one per slot, matching the part + 1 indexing in
            // buildPartModels.
            this.modelParts = new FrameSequence[6];
            this.slots = new SlotState[5];
            for (int slot = 0; slot < 5; slot++) {
                this.slots[slot] = new SlotState(this);
            }
            this.bonusEffects = new ChildFrame[EntityCategory.bodyLayout.slotTypes.length];
            this.varStore = new PacketPool(cache);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("aef.<init>(").append(')').toString());
        }
    }

    @Override
    boolean isFrozen() {
        return this.dead;
    }

    /**
     * The same steps as buildPartModels, with failures passed through the error reporter;
     * updateEffects calls it.
     */
    void buildPartModelsC(BaseRenderer r, ModelDefinition mdata, int flags1, int flags2, int heading, int faceAngle, byte ignored) {
        try {
            for (int part = 0; part < this.slots.length; part++) {
                int partType = 0;

                if (0 == part) {
                    partType = 2;
                } else if (1 == part) {
                    partType = 5;
                } else if (part == 2) {
                    partType = 1;
                } else if (part == 3) {
                    partType = 7;
                } else if (part == 4) {
                    partType = 8;
                }

                SlotState slot = this.slots[part];
                if (-1096543707 * slot.modelId != -1 && !slot.animation.isFinished(-824568830)) {
                    ModelDef modelDef = (ModelDef) Registry2.modelDefs.get(-1096543707 * slot.modelId, -1359339370);
                    int modelFlags = flags1;

                    if (0 != 730446991 * slot.rotation) {
                        modelFlags = flags1 | 5;
                    }

                    if (slot.height * -163995671 != 0) {
                        modelFlags = modelFlags | 2;
                    }

                    if (slot.attachPoint * 722448357 >= 0) {
                        modelFlags = modelFlags | 7;
                    }

                    if (slot.attachPoint * 722448357 >= 0 && null != mdata.transformMatrices && mdata.transformMatrices[slot.attachPoint * 722448357] != null) {
                        this.modelParts[part + 1] = modelDef.getAttachedModel(r, modelFlags, slot.animation, (byte) partType, -717771453);
                        FrameSequence model = this.modelParts[part + 1];
                        if (null != model) {
                            int offsetX = 0;
                            int offsetY = 0;
                            int offsetZ = 0;

                            if (null != mdata.transformMatrices && null != mdata.transformMatrices[slot.attachPoint * 722448357]) {
                                offsetX += mdata.transformMatrices[722448357 * slot.attachPoint][0];
                                offsetY += mdata.transformMatrices[slot.attachPoint * 722448357][1];
                                offsetZ += mdata.transformMatrices[slot.attachPoint * 722448357][2];
                            }

                            if (null != mdata.boneTransforms && null != mdata.boneTransforms[slot.attachPoint * 722448357]) {
                                offsetX += mdata.boneTransforms[slot.attachPoint * 722448357][0];
                                offsetY += mdata.boneTransforms[slot.attachPoint * 722448357][1];
                                offsetZ += mdata.boneTransforms[slot.attachPoint * 722448357][2];
                            }

                            if (0 != offsetZ || 0 != offsetX) {
                                int angle = faceAngle;

                                if (null != this.slotTargets && this.slotTargets[slot.attachPoint * 722448357] != -1) {
                                    angle = this.slotTargets[slot.attachPoint * 722448357];
                                }

                                int turn = (angle + slot.rotation * 1306818560 - faceAngle) & 0x3fff;
                                if (0 != turn) {
                                    model.rotateY(turn);
                                }

                                int sin = AngleTable.sine[turn];
                                int cos = AngleTable.cosine[turn];

                                int rotatedX = (cos * offsetX + offsetZ * sin) >> 14;
                                int rotatedZ = (cos * offsetZ - sin * offsetX) >> 14;

                                offsetX = rotatedX;
                                offsetZ = rotatedZ;
                            }

                            model.translate(offsetX, offsetY, offsetZ);
                            if (0 != -163995671 * slot.height) {
                                model.translate(0, -(slot.height * -163995671) << 2, 0);
                            }

                            model.reusable = false;
                        }
                    } else {
                        this.modelParts[part + 1] = modelDef.getModel(r, modelFlags, slot.rotation * 1306818560 , 2005764829 * this.slopeYaw, this.slopePitch * 1429816817, this.sceneHeight * 662067239, slot.animation, (byte) partType, 173906378);
                        FrameSequence model = this.modelParts[part + 1];
                        if (null != model) {
                            if (-163995671 * slot.height != 0) {
                                model.translate(0, -(slot.height * -163995671) << 2, 0);
                            }

                            model.reusable = false;
                        }
                    }
                } else {
                    this.modelParts[part + 1] = null;
                }
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("aef.az(").append(')').toString());
        }
    }

    /**
     * The same corner sampling, clamping and sceneHeight as computeSlope, with failures passed
     * through the error reporter.
     */
    void computeSlopeB(int angle, int width, int length, int maxYaw, int maxPitch, int ignored) {
        try {
            Handler position = this.getSceneState().position;

            int centerX = (this.maxX + this.minX) >> 1;
            int centerY = (this.maxY + this.minY) >> 1;
            int sin = AngleTable.sine[angle];
            int cos = AngleTable.cosine[angle];

            int cornerX1 = (-width) / 2;
            int cornerZ1 = -length / 2;
            int offsetX1 = (cos * cornerX1 + cornerZ1 * sin) >> 14;
            int offsetZ1 = (cornerZ1 * cos - cornerX1 * sin) >> 14;
            int worldX1 = (int) position.x + offsetX1;
            int worldZ1 = (int) position.z + offsetZ1;

            int height1 = SceneLoader.getTileHeight(worldX1, worldZ1, centerX, centerY, this.plane, 187845140);

            int cornerX2 = width / 2;
            int cornerZ2 = -length / 2;
            int offsetX2 = (cos * cornerX2 + cornerZ2 * sin) >> 14;
            int offsetZ2 = (cornerZ2 * cos - cornerX2 * sin) >> 14;
            int worldX2 = (int) position.x + offsetX2;
            int worldZ2 = (int) position.z + offsetZ2;

            int height2 = SceneLoader.getTileHeight(worldX2, worldZ2, centerX, centerY, this.plane, -632927497);

            int cornerX3 = (-width) / 2;
            int cornerZ3 = length / 2;
            int offsetX3 = (cos * cornerX3 + cornerZ3 * sin) >> 14;
            int offsetZ3 = (cornerZ3 * cos - cornerX3 * sin) >> 14;
            int worldX3 = (int) position.x + offsetX3;
            int worldZ3 = (int) position.z + offsetZ3;

            int height3 = SceneLoader.getTileHeight(worldX3, worldZ3, centerX, centerY, this.plane, -1084781783);

            int cornerX4 = width / 2;
            int cornerZ4 = length / 2;
            int offsetX4 = (cos * cornerX4 + cornerZ4 * sin) >> 14;
            int offsetZ4 = (cornerZ4 * cos - cornerX4 * sin) >> 14;
            int worldX4 = (int) position.x + offsetX4;
            int worldZ4 = (int) position.z + offsetZ4;

            int height4 = SceneLoader.getTileHeight(worldX4, worldZ4, centerX, centerY, this.plane, -666830638);

            int minFront = height1 < height2 ? height1 : height2;
            int minBack = height3 < height4 ? height3 : height4;
            int minRight = height2 < height4 ? height2 : height4;
            int minLeft = height1 < height3 ? height1 : height3;
            this.slopeYaw = (((int)(Math.atan2(minFront - minBack, length) * 2607.5945876176133) & 16383)) * 1163828597;
            this.slopePitch = (((int)(Math.atan2(minLeft - minRight, width) * 2607.5945876176133) & 16383)) * 255920913;

            if (0 != this.slopeYaw * 2005764829 && maxYaw != 0) {
                int limit = 16384 - maxYaw;
                if (this.slopeYaw * 2005764829 > 8192) {
                    if (this.slopeYaw * 2005764829 < limit) {
                        this.slopeYaw = limit * 1163828597;
                    }
                } else if (this.slopeYaw * 2005764829 > maxYaw) {
                    this.slopeYaw = maxYaw * 1163828597;
                }
            }

            if (0 != this.slopePitch * 1429816817 && 0 != maxPitch) {
                int limit = 16384 - maxPitch;
                if (this.slopePitch * 1429816817 > 8192) {
                    if (this.slopePitch * 1429816817 < limit) {
                        this.slopePitch = limit * 255920913;
                    }
                } else if (this.slopePitch * 1429816817 > maxPitch) {
                    this.slopePitch = maxPitch * 255920913;
                }
            }

            this.sceneHeight = -803891305 * (height4 + height1);

            if (height2 + height3 < 662067239 * this.sceneHeight) {
                this.sceneHeight = -803891305 * (height2 + height3);
            }

            this.sceneHeight = (((662067239 * this.sceneHeight) >> 1) - (int) position.y) * -803891305;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("aef.bd(").append(')').toString());
        }
    }

    /**
     * Subclass hook; getEmoteId, getNextAnimId, getAnimVersion and the no-argument getAnimSequence
     * all return it.
     */
    public abstract int getAnimSequence(byte ignored);

    /**
     * Subclass hook that picks the definition id; -1 makes getActiveDefinition fall back to the
     * default entry.
     */
    abstract int getSequenceId(int ignored);

    /**
     * World position: the scene position plus the region base read from client.world, with y taken
     * as it is; getWorldPositionAt and getSceneLocationB compute the same.
     */
    public Location getSceneLocation() {
        Handler position = this.getSceneState().position;
        LocationInfo base = client.world.getBase(612872728);
        int worldX = (int)position.x + base.baseX * -1498297856;
        int worldY = (int)position.y;
        int worldZ = (int)position.z + base.baseZ * -693292544;

        return new Location(this.plane, worldX, worldY, worldZ);
    }

    /**
     * Each call subtracts a fixed step from the sizeX countdown and drops the text when the read
     * value is 0; decayOverhead, decayOverheadB and decayOverheadC do the same.
     */
    public void tickOverhead(byte ignored) {
        try {
            if (this.overheadBubble != null && this.overheadBubble.name != null) {
                this.overheadBubble.sizeX -= 1668656757;

                if (1349792221 * this.overheadBubble.sizeX == 0) {
                    this.overheadBubble.name = null;
                }
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("aef.bw(").append(')').toString());
        }
    }

    /**
     * Keeps the reference after the reset; refreshModel replaces the cache only when it is null or
     * reports disposed.
     */
    void releaseModelCache() {
        if (this.modelCache != null) {
            this.modelCache.reset();
        }
    }

    boolean applyQueuedPath() {
        if (-1 == queuedTarget * -1011125779) {
            return false;
        } else {
            return this.applyTarget(queuedTarget * -1011125779, (byte)47);
        }
    }

    /**
     * The bubble is created once and reused; wrapWidth is stored in offsetY and also seeds the
     * sizeX countdown that tickOverhead runs down, so each new text restarts the countdown.
     */
    public void setOverheadText(String text, int color, int length, int wrapWidth, int cycle) {
        try {
            if (this.overheadBubble == null) {
                this.overheadBubble = new SlotInfo();
            }

            this.overheadBubble.name = text;
            this.overheadBubble.offsetX = -57658657 * color;
            this.overheadBubble.sizeY = 620468969 * length;
            this.overheadBubble.offsetY = wrapWidth * -325759639;
            this.overheadBubble.sizeX = -754640083 * this.overheadBubble.offsetY;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("aef.bg(").append(')').toString());
        }
    }


    /**
     * Without a controller the request is recorded as a dirty flag instead, at index delay or at
     * all 112 indices when delay is -1; with one, the arguments go to WidgetContainer.dispatch
     * with delay last. queueSkipAction2 and queueSkipAction3 are the same.
     */
    public void queueSkipAction(int delay, int index, int duration, int priority, int newSeq, int slot, int endTick) {
        // isReady loads the controller for queuedTarget when it is not the loaded one, so this
        // test can change animationController.
        if (!this.isReady(1111110973)) {
            if (delay != -1) {
                client.dirtyFlags[delay] = true;
            } else {
                for (int flag = 0; flag < 112; flag++) {
                    client.dirtyFlags[flag] = true;
                }
            }
        } else {
            ColorTable[] scriptId = this.animationController.getSlots(-1715905916);
            WidgetContainer.dispatch(scriptId, -1, index, duration, priority, newSeq, slot, endTick, delay, false, 1445255778);
        }
    }

    /**
     * Pitch and roll are applied about the model's mid-height: lowered by half its height, rotated
     * about X and then Z, and raised back, so it tilts about its middle rather than its base.
     * Nothing is done when both are 0.
     */
    void applyRotation(FrameSequence fs) {
        int pitch = this.pitchState.position * 921502307;
        int roll = 921502307 * this.rollState.position;

        if (0 != pitch || 0 != roll) {
            // Integer halving rounds toward zero, so for an odd height the pivot sits half a unit
            // below the exact middle.
            int halfHeight = fs.getHeight() / 2;
            fs.translate(0, -halfHeight, 0);
            fs.rotateX(pitch & 16383);
            fs.rotateZ(roll & 16383);
            fs.translate(0, halfHeight, 0);
        }

    }

    /**
     * The request is dropped when no controller can be had; otherwise the controller and its slots
     * go to client.sendAction with the other arguments.
     */
    public void sendLocationAction(int param, int mask, int delay, int index, int priority, int slot, int lowest, int duration, int opcode) {
        try {
            if (!this.isReady(529168659)) {
                return;
            }

            ColorTable[] scriptId = this.animationController.getSlots(831682473);

            client.sendAction(this.animationController, scriptId, -1, param, mask, delay, index, priority, slot, lowest, duration);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("aef.cy(").append(')').toString());
        }
    }

    /**
     * As queueSkipAction, but newSeq is the flag index and the arguments reach dispatch in a
     * different order.
     */
    public void queueActionSkip(int newSeq, int delay, int index, int priority, int slot, int endTick, int extra, int newSeq2) {
        try {
            if (!this.isReady(-551179447)) {
                if (newSeq != -1) {
                    client.dirtyFlags[newSeq] = true;
                } else {
                    for (int flag = 0; flag < 112; flag++) {
                        client.dirtyFlags[flag] = true;
                    }
                }
            } else {
                ColorTable[] scriptId = this.animationController.getSlots(-1168987172);
                WidgetContainer.dispatch(scriptId, -1, delay, index, priority, slot, endTick, extra, newSeq, false, 1330724682);
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("aef.cn(").append(')').toString());
        }
    }

    /**
     * Needs a controller; then its slots go to SessionManager.updateEntitiesByIndex with param,
     * mask and the flag.
     */
    public void sendCombatAction(int param, int mask, boolean delay, byte slot) {
        try {
            if (!this.isReady(-512717201)) {
                return;
            }

            SessionManager.updateEntitiesByIndex(this.animationController.slots, -1, param, mask, delay, (byte)30);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("aef.cj(").append(')').toString());
        }
    }

    /**
     * getScale, getRawScale and getBaseScale read size the same way.
     */
    public int getRawScale() {
        return 1277165435 * this.size;
    }

    /**
     * Removes only the first bar whose reference is the one segment resolves to; nothing changes
     * when none matches.
     */
    public final void removeHitsplat(int segment, int ignored) {
        try {
            DataDecoder ref = (DataDecoder) client.actorRefs.get(segment, 162524291);

            for (SpanTracker entry = (SpanTracker) this.hitsplats.first(1048069175); null != entry; entry = (SpanTracker) this.hitsplats.next((byte)-52)) {
                if (ref == entry.ref) {
                    entry.remove((byte)-77);
                    break;
                }
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("aef.a(").append(')').toString());
        }
    }

    public Location getWorldPositionAt(int ignored) {
        try {
            Handler handler = this.getSceneState().position;
            LocationInfo scenePos = client.world.getBase(1632486689);

            int worldX = scenePos.baseX * -1498297856 + (int)handler.x;
            int worldY = (int)handler.y;
            int worldZ = (int)handler.z + scenePos.baseZ * -693292544;

            return new Location(this.plane, worldX, worldY, worldZ);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("aef.cc(").append(')').toString());
        }
    }

    /**
     * A cache never released explicitly is still reset when the actor is collected.
     */
    @Override
    protected void finalize() {
        try {
            if (this.modelCache != null) {
                this.modelCache.reset();
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("aef.finalize(").append(')').toString());
        }
    }

    // Merges the faces and vertices of all parts into the shared renderer, or only refreshes it.
    void refreshModel(BaseRenderer r, FrameSequence[] parts, Matrix matrix, boolean freeOnly, byte ignored) {
        try {
            // freeOnly skips the merge and only stamps the cache with client.cycle; the priority
            // update at the end runs on both paths.
            if (!freeOnly) {
                int faceTotal = 0;
                int facePartCount = 0;
                int vertexTotal = 0;
                int vertexPartCount = 0;
                int lastFacePart = -1;
                int lastVertexPart = -1;
                ModelFace[][] tris = new ModelFace[parts.length][];
                SceneVertex[][] verts = new SceneVertex[parts.length][];

                // Each part is transformed by matrix in place before its geometry is read, so the
                // caller's parts are changed by this call.
                for (int part = 0; part < parts.length; part++) {
                    if (parts[part] != null) {
                        parts[part].transform(matrix);
                        tris[part] = parts[part].getFaces();
                        verts[part] = parts[part].getVertices();

                        if (null != tris[part]) {
                            lastFacePart = part;
                            facePartCount++;
                            faceTotal += tris[part].length;
                        }

                        if (null != verts[part]) {
                            lastVertexPart = part;
                            vertexPartCount++;
                            vertexTotal += verts[part].length;
                        }
                    }
                }

                // A cache is acquired only when some part has geometry; with none and no cache,
                // nothing is synced and the actor keeps no cache.
                if (null == this.modelCache || this.modelCache.disposed) {
                    if (facePartCount > 0 || vertexPartCount > 0) {
                        this.modelCache = ObjectPostLoader.acquire(client.cycle, true);
                    }
                }

                if (this.modelCache != null) {
                    Object faceHolder = null;
                    ModelFace[] faces;
                    // A single contributing part's array is passed as it is, saving a copy;
                    // otherwise the arrays are joined in part order, and with no contributors an
                    // empty array results.
                    if (facePartCount == 1) {
                        faces = tris[lastFacePart];
                    } else {
                        faces = new ModelFace[faceTotal];
                        int offset = 0;

                        for (int part = 0; part < parts.length; part++) {
                            if (null != tris[part]) {
                                System.arraycopy(tris[part], 0, faces, offset, tris[part].length);
                                offset += tris[part].length;
                            }
                        }
                    }

                    Object vertexHolder = null;
                    SceneVertex[] vertices;
                    if (vertexPartCount == 1) {
                        vertices = verts[lastVertexPart];
                    } else {
                        vertices = new SceneVertex[vertexTotal];
                        int offset = 0;

                        for (int part = 0; part < parts.length; part++) {
                            if (null != verts[part]) {
                                System.arraycopy(verts[part], 0, vertices, offset, verts[part].length);
                                offset += verts[part].length;
                            }
                        }
                    }

                    // Syncing uses the current cycle, and modelsLoaded then records that geometry
                    // has been supplied.
                    this.modelCache.syncAll(r, client.cycle, faces, vertices, false);
                    this.modelsLoaded = true;
                }
            } else if (null != this.modelCache) {
                this.modelCache.setTime(client.cycle);
            }

            // Priority uses the plane and the tile bounds set by init, onEnter or onExit.
            if (null != this.modelCache) {
                this.modelCache.setPriority(this.plane, this.minX, this.maxX, this.minY, this.maxY);
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("aef.v(").append(')').toString());
        }
    }

    void clearModelCache() {
        if (this.modelCache != null) {
            this.modelCache.reset();
        }
    }

    void resetModelCache() {
        if (this.modelCache != null) {
            this.modelCache.reset();
        }
    }

    @Override
    boolean isMoving() {
        return false;
    }

    @Override
    boolean isDying() {
        return false;
    }

    @Override
    boolean isInteracting() {
        return false;
    }

    public int getStanceB() { return getTurnRate(0); }

    @Override
    boolean isAttackable() {
        return false;
    }

    @Override
    public int getMaxHealth() {
        if (baseHitpoints * 179840435 == -32768) {
            return 0;
        } else {
            return 179840435 * baseHitpoints;
        }
    }

    @Override
    public int getCurrentHealth() {
        if (baseHitpoints * 179840435 == -32768) {
            return 0;
        }
        return baseHitpoints * 179840435;
    }

    public LocationInfo getTileLocationAt(int ignored) {
        try {
            Handler handler = this.getSceneState().position;
            LocationInfo scenePos = client.world.getBase(1161520635);

            // Tile coordinates are the position shifted by 9 plus the region base in tiles: x 6656
            // is local tile 13. getTileLocation computes the same.
            int tileX = (int)handler.x >> 9;
            int tileZ = (int)handler.z >> 9;
            tileX += scenePos.baseX * -304916251;
            tileZ += scenePos.baseY * -487893351;

            return new LocationInfo(this.plane, tileX, tileZ);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("aef.ch(").append(')').toString());
        }
    }

    /**
     * Every turning and height method in this class reads this definition; getDefinition and
     * getDefinitionB resolve it the same way.
     */
    public ModelDefinition getActiveDefinition(short ignored) {
        try {
            int sequenceId = getSequenceId(1376022379);

            if (sequenceId == -1) {
                return ClientBufferCache.defaultEntry;
            } else {
                return (ModelDefinition)SlotInfo.defaultSlot.get(sequenceId, 148069283);
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("aef.bf(").append(')').toString());
        }
    }

    @Override
    boolean isHidden() {
        return this.dead;
    }

    /**
     * The same shortest-turn target as faceAngle; turnToAlt is the same again.
     */
    public void turnTo(int target) {
        ModelDefinition mdata = this.getActiveDefinition((short) 615);

        if (0 == mdata.sizeLimit * 1701777597 && 0 == this.moveDuration * 45808641) {
            return;
        }

        this.turnState.normalize((byte)3);
        int diff = (target - this.turnState.position * 921502307) & 16383;

        if (diff > 8192) {
            diff -= 16384;
        }

        this.targetAngle = (-1818536481 * (diff + this.turnState.position * 921502307));
    }

    public void turnToAlt(int target) {
        ModelDefinition mdata = this.getActiveDefinition((short) 615);

        if (0 == mdata.sizeLimit * 1701777597 && 0 == this.moveDuration * 45808641) {
            return;
        }

        this.turnState.normalize((byte)8);
        int diff = (target - this.turnState.position * 921502307) & 16383;

        if (diff > 8192) {
            diff -= 16384;
        }

        this.targetAngle = (-1818536481 * (diff + this.turnState.position * 921502307));
    }

    /**
     * Like moveToward, with force in place of urgent: the masked angle is set on turnState at
     * once.
     */
    public void snapTo(int target, boolean force) {
        ModelDefinition mdata = this.getActiveDefinition((short) 615);

        if (!force) {
            if (0 == mdata.sizeLimit * 1701777597) {
                if (this.moveDuration * 45808641 == 0) {
                    return;
                }
            }
        }

        target &= 16383;
        this.targetAngle = target * -1818536481;
        this.turnState.set(-1245796833 * this.targetAngle, (byte)-104);
    }

    public void decayOverhead() {
        if (this.overheadBubble != null && this.overheadBubble.name != null) {
            this.overheadBubble.sizeX -= 1668656757;

            if (1349792221 * this.overheadBubble.sizeX == 0) {
                this.overheadBubble.name = null;
            }
        }

    }

    /**
     * The same height as getShift, with the tile priority added rather than returned early.
     */
    @Override
    public int getHeightWithOffset() {
        ModelDefinition mdata = this.getActiveDefinition((short) 615);

        int height;
        if (-1 != mdata.durationSec * -2084619681) {
            height = mdata.durationSec * -2084619681;
        } else if (-32768 == this.combatLevel * 851085889) {
            height = 200;
        } else {
            height = -(this.combatLevel * 851085889);
        }

        SceneState state = this.getSceneState();
        int tileX = (int) state.position.x >> 9;
        int tileZ = (int) state.position.z >> 9;

        if (null != this.context && tileX >= 1 && tileZ >= 1 && tileX <= client.world.getWidth(1762483790) - 1 && tileZ <= client.world.getLength(2141936056) - 1) {
            ScriptFrame2 tile = this.context.tiles[this.plane][tileX][tileZ];

            if (null != tile && null != tile.animation) {
                height += tile.animation.priority;
            }
        }

        return height;
    }

    /**
     * The same as rotateSlotTowards, seq being the part and duration the target angle.
     */
    public boolean rotateSlotAlt(int seq, int duration) {
        if (null == this.slotTargets) {
            if (duration == -1) {
                return true;
            }

            this.slotTargets = new int[EntityCategory.bodyLayout.slotTypes.length];

            for (int part = 0; part < EntityCategory.bodyLayout.slotTypes.length; part++) {
                this.slotTargets[part] = -1;
            }
        }

        ModelDefinition mdata = this.getActiveDefinition((short) 615);

        int step = 256;

        if (null != mdata.extraIds && mdata.extraIds[seq] > 0) {
            step = mdata.extraIds[seq];
        }

        int current;
        if (duration == -1) {
            if (this.slotTargets[seq] == -1) {
                return true;
            }

            int heading = this.turnState.getAngle((byte)-79);
            current = this.slotTargets[seq];
            int diff = heading - current;

            if (diff >= -step && diff <= step) {
                this.slotTargets[seq] = -1;

                for (int part = 0; part < EntityCategory.bodyLayout.slotTypes.length; part++) {
                    if (-1 != this.slotTargets[part]) {
                        return true;
                    }
                }

                this.slotTargets = null;
                return true;
            } else {
                if (diff > 0 && diff <= 8192 || diff <= -8192) {
                    this.slotTargets[seq] = (current + step & 16383);
                } else {
                    this.slotTargets[seq] = (current - step & 16383);
                }

                return false;
            }
        } else {
            if (-1 == this.slotTargets[seq]) {
                this.slotTargets[seq] = this.turnState.getAngle((byte)-19);
            }

            current = this.slotTargets[seq];
            int diff = duration - current;

            if (diff >= -step && diff <= step) {
                this.slotTargets[seq] = duration;
            } else {
                if (diff > 0 && diff <= 8192 || diff <= -8192) {
                    this.slotTargets[seq] = (current + step & 16383);
                } else {
                    this.slotTargets[seq] = (current - step & 16383);
                }

                return false;
            }

            return true;
        }
    }

    /**
     * The same merge and cache handling as refreshModel.
     */
    void refreshModelAlt(BaseRenderer r, FrameSequence[] parts, Matrix matrix, boolean freeOnly) {
        if (!freeOnly) {
            int faceTotal = 0;
            int facePartCount = 0;
            int vertexTotal = 0;
            int vertexPartCount = 0;
            int lastFacePart = -1;
            int lastVertexPart = -1;
            ModelFace[][] tris = new ModelFace[parts.length][];
            SceneVertex[][] verts = new SceneVertex[parts.length][];

            for (int part = 0; part < parts.length; part++) {
                if (parts[part] != null) {
                    parts[part].transform(matrix);
                    tris[part] = parts[part].getFaces();
                    verts[part] = parts[part].getVertices();

                    if (null != tris[part]) {
                        lastFacePart = part;
                        facePartCount++;
                        faceTotal += tris[part].length;
                    }

                    if (null != verts[part]) {
                        lastVertexPart = part;
                        vertexPartCount++;
                        vertexTotal += verts[part].length;
                    }
                }
            }

            if (null == this.modelCache || this.modelCache.disposed) {
                if (facePartCount > 0 || vertexPartCount > 0) {
                    this.modelCache = ObjectPostLoader.acquire(client.cycle, true);
                }
            }

            if (this.modelCache != null) {
                Object faceHolder = null;
                ModelFace[] faces;
                if (facePartCount == 1) {
                    faces = tris[lastFacePart];
                } else {
                    faces = new ModelFace[faceTotal];
                    int offset = 0;

                    for (int part = 0; part < parts.length; part++) {
                        if (null != tris[part]) {
                            System.arraycopy(tris[part], 0, faces, offset, tris[part].length);
                            offset += tris[part].length;
                        }
                    }
                }

                Object vertexHolder = null;
                SceneVertex[] vertices;
                if (vertexPartCount == 1) {
                    vertices = verts[lastVertexPart];
                } else {
                    vertices = new SceneVertex[vertexTotal];
                    int offset = 0;

                    for (int part = 0; part < parts.length; part++) {
                        if (null != verts[part]) {
                            System.arraycopy(verts[part], 0, vertices, offset, verts[part].length);
                            offset += verts[part].length;
                        }
                    }
                }

                this.modelCache.syncAll(r, client.cycle, faces, vertices, false);
                this.modelsLoaded = true;
            }
        } else if (null != this.modelCache) {
            this.modelCache.setTime(client.cycle);
        }

        if (null != this.modelCache) {
            this.modelCache.setPriority(this.plane, this.minX, this.maxX, this.minY, this.maxY);
        }

    }

    /**
     * The same keep, restart and replace rules as queueAction; setSlotTargetD is the same again.
     */
    public final void setSlotTargetC(int newSeq, int delay, int index, int priority, boolean interruptible, int slot) {
        SlotState slotState = this.slots[slot];

        int currentModel = -1096543707 * slotState.modelId;

        if (-1 != newSeq && currentModel != -1) {
            if (newSeq == currentModel) {
                ModelDef newDef = (ModelDef) Registry2.modelDefs.get(newSeq, -1234725745);
                if (newDef.hidden && newDef.sequenceId * 67067601 != -1) {
                    int restartMode = -1230851005 * ((CameraY) Animator.sequenceRegistry.get(newDef.sequenceId * 67067601, -99378200)).mapIcon;
                    if (0 == restartMode) {
                        return;
                    }

                    if (restartMode == 2) {
                        slotState.animation.restart((byte)111);
                        return;
                    }
                }
            } else {
                ModelDef newDef = (ModelDef) Registry2.modelDefs.get(newSeq, -862970994);
                ModelDef currentDef = (ModelDef) Registry2.modelDefs.get(currentModel, -375044316);

                if (newDef.sequenceId * 67067601 != -1 && currentDef.sequenceId * 67067601 != -1) {
                    CameraY newSpec = (CameraY) Animator.sequenceRegistry.get(newDef.sequenceId * 67067601, -1992318207);
                    CameraY currentSpec = (CameraY) Animator.sequenceRegistry.get(67067601 * currentDef.sequenceId, -112699623);

                    if (369911867 * newSpec.contrast < currentSpec.contrast * 369911867) {
                        return;
                    }
                }
            }
        }

        int animMode = 0;

        if (-1 != newSeq) {
            ModelDef def = (ModelDef) Registry2.modelDefs.get(newSeq, -875190149);

            if (!def.hidden) {
                animMode = 2;
            }

            if (interruptible) {
                animMode = 1;
            }
        }

        slotState.modelId = 1057470893 * newSeq;
        slotState.attachPoint = 1213527533 * priority;
        slotState.height = (delay >> 16) * 1396910169;
        slotState.rotation = -157293969 * index;
        slotState.animation.set(-1 != newSeq ? ((ModelDef) Registry2.modelDefs.get(newSeq, -152232347)).sequenceId * 67067601 : -1, delay & '\uFFFF', animMode, false, (byte)8);
    }


    public final void setSlotTargetD(int newSeq, int delay, int index, int priority, boolean interruptible, int slot) {
        SlotState slotState = this.slots[slot];

        int currentModel = -1096543707 * slotState.modelId;

        if (-1 != newSeq && currentModel != -1) {
            if (newSeq == currentModel) {
                ModelDef newDef = (ModelDef) Registry2.modelDefs.get(newSeq, -565190123);
                if (newDef.hidden && newDef.sequenceId * 67067601 != -1) {
                    int restartMode = -1230851005 * ((CameraY) Animator.sequenceRegistry.get(newDef.sequenceId * 67067601, 24807819)).mapIcon;
                    if (0 == restartMode) {
                        return;
                    }

                    if (restartMode == 2) {
                        slotState.animation.restart((byte)112);
                        return;
                    }
                }
            } else {
                ModelDef newDef = (ModelDef) Registry2.modelDefs.get(newSeq, -321398406);
                ModelDef currentDef = (ModelDef) Registry2.modelDefs.get(currentModel, -237178225);

                if (newDef.sequenceId * 67067601 != -1 && currentDef.sequenceId * 67067601 != -1) {
                    CameraY newSpec = (CameraY) Animator.sequenceRegistry.get(newDef.sequenceId * 67067601, 133675765);
                    CameraY currentSpec = (CameraY) Animator.sequenceRegistry.get(67067601 * currentDef.sequenceId, -1386538778);

                    if (369911867 * newSpec.contrast < currentSpec.contrast * 369911867) {
                        return;
                    }
                }
            }
        }

        int animMode = 0;

        if (-1 != newSeq) {
            ModelDef def = (ModelDef) Registry2.modelDefs.get(newSeq, 214969070);

            if (!def.hidden) {
                animMode = 2;
            }

            if (interruptible) {
                animMode = 1;
            }
        }

        slotState.modelId = 1057470893 * newSeq;
        slotState.attachPoint = 1213527533 * priority;
        slotState.height = (delay >> 16) * 1396910169;
        slotState.rotation = -157293969 * index;
        slotState.animation.set(-1 != newSeq ? ((ModelDef) Registry2.modelDefs.get(newSeq, -28561932)).sequenceId * 67067601 : -1, delay & '\uFFFF', animMode, false, (byte)55);
    }

    /**
     * animCounter and moveCounter are always zeroed together; resetCountersB, resetCountersC and
     * resetCountersD do the same.
     */
    public final void resetCounters() {
        this.animCounter = 0;
        this.moveCounter = 0;
    }

    public final void resetCountersB() {
        this.animCounter = 0;
        this.moveCounter = 0;
    }

    /**
     * Tile bounds of the actor, shared by init, onEnter and onExit.
     */
    @Override
    public void init(int ignored) {
        try {
            // extent is 240 units plus 256 per tile of size beyond one, since the shift binds
            // looser than the subtraction. Size 1 at x 6400 gives tiles 6160 >> 9 = 12 to 6640 >>
            // 9 = 12; size 2 at x 6656 gives 12 to 7152 >> 9 = 13.
            int extent = (this.size * 1277165435 - 1 << 8) + 240;
            Handler position = this.getSceneState().position;

            this.minX = (short)((int)position.x - extent >> 9);
            this.minY = (short)((int)position.z - extent >> 9);
            this.maxX = (short)(extent + (int)position.x >> 9);
            this.maxY = (short)(extent + (int)position.z >> 9);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("aef.bi(").append(')').toString());
        }
    }

    /**
     * The same table rules as placeSlot.
     */
    public final void placeSlotAt(int newSeq, int delay, int index, int priority, int slot, int duration) {
        boolean allExpired = true;
        boolean allActive = true;

        int target;
        for (target = 0; target < settings.stageCount * -221546077; target++) {
            if (this.slotExpiry[target] > slot) {
                allExpired = false;
            } else {
                allActive = false;
            }
        }

        target = -1;
        int mode = -1;
        int extraDelay = 0;

        if (newSeq >= 0) {
            ObjectDefinition def = (ObjectDefinition) ObjectType.renderQueue.get(newSeq, -1403493276);
            mode = def.rotation * -1630809165;
            extraDelay = def.scale * 2090817925;
        }

        if (allActive == false) {
            if (allExpired != false) {
                this.slotIndex = 0;
            }

            for (int attempt = 0; attempt < settings.stageCount * -221546077; attempt++) {
                int candidate = this.slotIndex;
                this.slotIndex = (byte)((this.slotIndex + 1) % (settings.stageCount * -221546077));

                if (this.slotExpiry[candidate] <= slot) {
                    target = candidate;
                    break;
                }
            }
        } else {
            if (-1 == mode) {
                return;
            }

            target = 0;
            int lowest = 0;

            if (0 == mode) {
                lowest = this.slotExpiry[0];
            } else if (mode == 1) {
                lowest = this.slotPriorities[0];
            }

            for (int other = 1; other < -221546077 * settings.stageCount; other++) {
                if (0 == mode) {
                    if (this.slotExpiry[other] < lowest) {
                        target = other;
                        lowest = this.slotExpiry[other];
                    }
                } else if (1 == mode) {
                    if (this.slotPriorities[other] < lowest) {
                        target = other;
                        lowest = this.slotPriorities[other];
                    }
                }
            }

            if (mode == 1) {
                if (lowest >= delay) {
                    return;
                }
            }
        }

        if (target < 0) {
            return;
        }

        this.slotModelIds[target] = newSeq;
        this.slotPriorities[target] = delay;
        this.slotFlags[target] = index;
        this.slotSubs[target] = priority;
        this.slotExpiry[target] = extraDelay + slot + duration;
    }

    /**
     * The same as queueHitsplat with the room test written as an early return; queueHitsplatB is
     * the same again.
     */
    public final void queueHitsplatA(int segment, int priorityA, int priorityB, int value, int tagData, int delay) {
        DataDecoder ref = (DataDecoder) client.actorRefs.get(segment, -2015851353);
        SpanTracker previous = null;
        SpanTracker evict = null;
        int highestPriority = ref.limitA * -1348967421;
        int count = 0;

        for (SpanTracker entry = (SpanTracker)this.hitsplats.first(1048069175); null != entry; entry = (SpanTracker)this.hitsplats.next((byte)-115)) {
            ++count;
            if (entry.ref == ref) {
                entry.update(priorityA + value, tagData, delay, priorityB, -2094039032);
                return;
            }
            if (entry.ref.width * -2115591357 <= ref.width * -2115591357) {
                previous = entry;
            }
            if (entry.ref.limitA * -1348967421 > highestPriority) {
                evict = entry;
                highestPriority = entry.ref.limitA * -1348967421;
            }
        }

        // Returns when the list is full and no entry ranks above the new reference's limitA.
        if (null == evict && count >= 1021048555 * settings.maxEntries) {
            return;
        }

        SpanTracker created = new SpanTracker(ref);
        if (null == previous) {
            this.hitsplats.addFirst(created, (byte)104);
        } else {
           ColorTable.insertAfter(created, previous, -1440160918);
        }

        created.update(value + priorityA, tagData, delay, priorityB, -2133725729);
        if (count >= 1021048555 * settings.maxEntries) {
            evict.remove((byte)9);
        }

    }

    public final void queueHitsplatB(int segment, int priorityA, int priorityB, int value, int tagData, int delay) {
        DataDecoder ref = (DataDecoder) client.actorRefs.get(segment, -812294850);
        SpanTracker previous = null;
        SpanTracker evict = null;
        int highestPriority = ref.limitA * -1348967421;
        int count = 0;

        for (SpanTracker entry = (SpanTracker)this.hitsplats.first(1048069175); null != entry; entry = (SpanTracker)this.hitsplats.next((byte)-75)) {
            ++count;
            if (entry.ref == ref) {
                entry.update(priorityA + value, tagData, delay, priorityB, -2098936335);
                return;
            }
            if (entry.ref.width * -2115591357 <= ref.width * -2115591357) {
                previous = entry;
            }
            if (entry.ref.limitA * -1348967421 > highestPriority) {
                evict = entry;
                highestPriority = entry.ref.limitA * -1348967421;
            }
        }

        if (null == evict && count >= 1021048555 * settings.maxEntries) {
            return;
        }

        SpanTracker created = new SpanTracker(ref);
        if (null == previous) {
            this.hitsplats.addFirst(created, (byte)51);
        } else {
            ColorTable.insertAfter(created, previous, -1440160918);
        }

        created.update(value + priorityA, tagData, delay, priorityB, -1833497383);
        if (count >= 1021048555 * settings.maxEntries) {
            evict.remove((byte)-53);
        }

    }

    /**
     * The same mid-height pitch and roll as applyRotation.
     */
    void applyRotationB(FrameSequence fs) {
        int pitch = this.pitchState.position * 921502307;
        int roll = 921502307 * this.rollState.position;

        if (0 != pitch || 0 != roll) {
            int halfHeight = fs.getHeight() / 2;
            fs.translate(0, -halfHeight, 0);
            fs.rotateX(pitch & 16383);
            fs.rotateZ(roll & 16383);
            fs.translate(0, halfHeight, 0);
        }
    }

    @Override
    public void onEnter() {
        int extent = (this.size * 1277165435 - 1 << 8) + 240;
        Handler position = this.getSceneState().position;

        this.minX = (short)((int)position.x - extent >> 9);
        this.minY = (short)((int)position.z - extent >> 9);
        this.maxX = (short)(extent + (int)position.x >> 9);
        this.maxY = (short)(extent + (int)position.z >> 9);
    }

    /**
     * The same as setOverheadText; setOverheadB is the same again.
     */
    public void setOverheadA(String text, int color, int length, int wrapWidth) {
        if (this.overheadBubble == null) {
            this.overheadBubble = new SlotInfo();
        }

        this.overheadBubble.name = text;
        this.overheadBubble.offsetX = -57658657 * color;
        this.overheadBubble.sizeY = 620468969 * length;
        this.overheadBubble.offsetY = -325759639 * wrapWidth;
        this.overheadBubble.sizeX = -754640083 * this.overheadBubble.offsetY;
    }

    /**
     * Uses 10 as the path capacity.
     */
    Actor(Context2 context, AbstractCache cache) {
        this(context, 10, cache);
    }

    /**
     * Subclass hook for the overhead bubble; getBubbleB, getBubbleC, getBubbleD and the
     * no-argument forms all return it.
     */
    public abstract SlotInfo getBubbleA(int ignored);

    public boolean isInvisible() { return isBusy((byte) 0); }

    /**
     * The same steps as buildPartModels.
     */
    void buildPartModelsB(BaseRenderer r, ModelDefinition mdata, int flags1, int flags2, int heading, int faceAngle) {
        for (int part = 0; part < this.slots.length; part++) {
            int partType = 0;

            if (0 == part) {
                partType = 2;
            } else if (1 == part) {
                partType = 5;
            } else if (part == 2) {
                partType = 1;
            } else if (part == 3) {
                partType = 7;
            } else if (part == 4) {
                partType = 8;
            }

            SlotState slot = this.slots[part];
            if (-1096543707 * slot.modelId != -1 && !slot.animation.isFinished(490739964)) {
                ModelDef d = (ModelDef) Registry2.modelDefs.get(slot.modelId * -1096543707, -541472745);
                int modelFlags = flags1;

                if (0 != slot.rotation * 730446991) {
                    modelFlags = flags1 | 5;
                }

                if (slot.height * -163995671 != 0) {
                    modelFlags = modelFlags | 2;
                }

                if (slot.attachPoint * 722448357 >= 0) {
                    modelFlags = modelFlags | 7;
                }

                if (slot.attachPoint * 722448357 >= 0 && null != mdata.transformMatrices && mdata.transformMatrices[slot.attachPoint * 722448357] != null) {
                    this.modelParts[part + 1] = d.getAttachedModel(r, modelFlags, slot.animation, (byte) partType, 170323794);
                    FrameSequence model = this.modelParts[part + 1];
                    if (null != model) {
                        int offsetX = 0;
                        int offsetY = 0;
                        int offsetZ = 0;

                        if (mdata.transformMatrices != null && null != mdata.transformMatrices[slot.attachPoint * 722448357]) {
                            offsetX += mdata.transformMatrices[slot.attachPoint * 722448357][0];
                            offsetY += mdata.transformMatrices[slot.attachPoint * 722448357][1];
                            offsetZ += mdata.transformMatrices[slot.attachPoint * 722448357][2];
                        }

                        if (mdata.boneTransforms != null && null != mdata.boneTransforms[slot.attachPoint * 722448357]) {
                            offsetX += mdata.boneTransforms[slot.attachPoint * 722448357][0];
                            offsetY += mdata.boneTransforms[slot.attachPoint * 722448357][1];
                            offsetZ += mdata.boneTransforms[slot.attachPoint * 722448357][2];
                        }

                        if (0 != offsetZ || 0 != offsetX) {
                            int angle = faceAngle;
                            if (slotTargets != null && slotTargets[slot.attachPoint * 722448357] != -1) {
                                angle = slotTargets[slot.attachPoint * 722448357];
                            }

                            int turn = (angle + slot.rotation * 1306818560 - faceAngle) & 0x3fff;

                            if (0 != turn) {
                                model.rotateY(turn);
                            }

                            int sin = AngleTable.sine[turn];
                            int cos = AngleTable.cosine[turn];

                            int rotatedX = (cos * offsetX + offsetZ * sin) >> 14;
                            int rotatedZ = (cos * offsetZ - sin * offsetX) >> 14;

                            offsetX = rotatedX;
                            offsetZ = rotatedZ;
                        }

                        model.translate(offsetX, offsetY, offsetZ);
                        if (0 != -163995671 * slot.height) {
                            model.translate(0, -(slot.height * -163995671) << 2, 0);
                        }

                        model.reusable = false;
                    }
                } else {
                    this.modelParts[part + 1] = d.getModel(r, modelFlags, slot.rotation * 1306818560 , 2005764829 * slopeYaw, slopePitch * 1429816817, sceneHeight * 662067239, slot.animation, (byte)partType, 173906378);
                    FrameSequence model = this.modelParts[part + 1];

                    if (null != model) {
                        if (-163995671 * slot.height != 0) {
                            model.translate(0, -(slot.height * -163995671) << 2, 0);
                        }

                        model.reusable = false;
                    }
                }
            } else {
                this.modelParts[part + 1] = null;
            }
        }
    }

    /**
     * The same as removeHitsplat.
     */
    public final void removeHitsplatById(int params) {
        DataDecoder ref = (DataDecoder) client.actorRefs.get(params, -356333980);

        for (SpanTracker entry = (SpanTracker) hitsplats.first(1048069175); null != entry; entry = (SpanTracker) hitsplats.next((byte)-100)) {
            if (ref == entry.ref) {
                entry.remove((byte)-79);
                break;
            }
        }
    }

    /**
     * The same as applyRotation; recordModel and applyRotationD reach it.
     */
    void applyRotationC(FrameSequence fs, byte ignored) {
        try {
            int pitch = this.pitchState.position * 921502307;
            int roll = 921502307 * this.rollState.position;

            if (0 != pitch || 0 != roll) {
                int halfHeight = fs.getHeight() / 2;
                fs.translate(0, -halfHeight, 0);
                fs.rotateX(pitch & 16383);
                fs.rotateZ(roll & 16383);
                fs.translate(0, halfHeight, 0);
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("aef.as(").append(')').toString());
        }
    }

    public ModelDefinition getDefinition() {
        int seqId = this.getSequenceId(1674782167);

        if (seqId == -1) {
            return ClientBufferCache.defaultEntry;
        } else {
            return (ModelDefinition) SlotInfo.defaultSlot.get(seqId, -302173965);
        }
    }

    public ModelDefinition getDefinitionB() {
        int seqId = this.getSequenceId(1628030869);

        if (seqId == -1) {
            return ClientBufferCache.defaultEntry;
        } else {
            return (ModelDefinition) SlotInfo.defaultSlot.get(seqId, -1813441752);
        }
    }

    int getModelType() { return getSequenceId(0); }

    /**
     * sendSpellAction, sendItemAction, sendObjectAction and sendNpcAction all do the same as
     * sendLocationAction.
     */
    public void sendSpellAction(int param, int mask, int delay, int index, int priority, int slot, int lowest, int duration) {
        if (!this.isReady(1498838851)) {
            return;
        }

        ColorTable[] scriptId = this.animationController.getSlots(-1946758358);

        client.sendAction(this.animationController, scriptId, -1, param, mask, delay, index, priority, slot, lowest, duration);
    }

    public void decayOverheadB() {
        if (this.overheadBubble != null && this.overheadBubble.name != null) {
            this.overheadBubble.sizeX -= 1668656757;

            if (1349792221 * this.overheadBubble.sizeX == 0) {
                this.overheadBubble.name = null;
            }
        }

    }

    @Override
    public void onExit() {
        int extent = (this.size * 1277165435 - 1 << 8) + 240;
        Handler position = this.getSceneState().position;

        this.minX = (short)((int)position.x - extent >> 9);
        this.minY = (short)((int)position.z - extent >> 9);
        this.maxX = (short)(extent + (int)position.x >> 9);
        this.maxY = (short)(extent + (int)position.z >> 9);
    }

    public void sendItemAction(int param, int mask, int delay, int index, int priority, int slot, int lowest, int duration) {
        if (!this.isReady(716284602)) {
            return;
        }

        ColorTable[] scriptId = this.animationController.getSlots(543941926);

        client.sendAction(this.animationController, scriptId, -1, param, mask, delay, index, priority, slot, lowest, duration);
    }

    public SlotInfo getBubbleB() { return getBubbleA(0); }

    public SlotInfo getBubbleC() { return getBubbleA(0); }

    public SlotInfo getBubbleD() { return getBubbleA(0); }

    public void setOverheadB(String text, int color, int length, int wrapWidth) {
        if (this.overheadBubble == null) {
            this.overheadBubble = new SlotInfo();
        }

        this.overheadBubble.name = text;
        this.overheadBubble.offsetX = -57658657 * color;
        this.overheadBubble.sizeY = 620468969 * length;
        this.overheadBubble.offsetY = -325759639 * wrapWidth;
        this.overheadBubble.sizeX = -754640083 * this.overheadBubble.offsetY;
    }

    @Override
    boolean isSpawned() {
        return false;
    }

    public void decayOverheadC() {
        if (this.overheadBubble != null && this.overheadBubble.name != null) {
            this.overheadBubble.sizeX -= 1668656757;

            if (1349792221 * this.overheadBubble.sizeX == 0) {
                this.overheadBubble.name = null;
            }
        }

    }

    boolean applyQueuedMove() {
        if (-1 == queuedTarget * -1011125779) {
            return false;
        } else {
            return this.applyTarget(queuedTarget * -1011125779, (byte)42);
        }
    }

    public final void resetCountersC() {
        this.animCounter = 0;
        this.moveCounter = 0;
    }

    /**
     * Ready means a queued id exists and its controller is loaded or can be loaded. A failed load
     * leaves animationController null and lastRoutineId unchanged, so the next call tries the load
     * again.
     */
    boolean isReady(int ignored) {
        try {
            if (-1 == queuedTarget * -1011125779) {
                return false;
            } else {
                return this.applyTarget(queuedTarget * -1011125779, (byte)-50);
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("aef.ck(").append(')').toString());
        }
    }

    public final void resetCountersD(byte ignored) {
        try {
            this.animCounter = 0;
            this.moveCounter = 0;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("aef.h(").append(')').toString());
        }
    }

    public void sendObjectAction(int param, int mask, int delay, int index, int priority, int slot, int lowest, int duration) {
        if (!this.isReady(1884927178)) {
            return;
        }

        ColorTable[] scriptId = this.animationController.getSlots(1868735079);

        client.sendAction(this.animationController, scriptId, -1, param, mask, delay, index, priority, slot, lowest, duration);
    }

    public void sendNpcAction(int param, int mask, int delay, int index, int priority, int slot, int lowest, int duration) {
        if (!this.isReady(915455748)) {
            return;
        }

        ColorTable[] scriptId = this.animationController.getSlots(1838562308);

        client.sendAction(this.animationController, scriptId, -1, param, mask, delay, index, priority, slot, lowest, duration);
    }

    public void queueSkipAction3(int delay, int index, int duration, int priority, int newSeq, int slot, int endTick) {
        if (!this.isReady(1193609941)) {
            if (delay != -1) {
                client.dirtyFlags[delay] = true;
            } else {
                for (int flag = 0; flag < 112; flag++) {
                    client.dirtyFlags[flag] = true;
                }
            }
        } else {
            ColorTable[] scriptId = this.animationController.getSlots(-1841195173);
            WidgetContainer.dispatch(scriptId, -1, index, duration, priority, newSeq, slot, endTick, delay, false, 1914761840);
        }
    }


    public void queueSkipAction2(int delay, int index, int duration, int priority, int newSeq, int slot, int endTick) {
        if (!this.isReady(493232050)) {
            if (delay != -1) {
                client.dirtyFlags[delay] = true;
            } else {
                for (int flag = 0; flag < 112; flag++) {
                    client.dirtyFlags[flag] = true;
                }
            }
        } else {
            ColorTable[] scriptId = this.animationController.getSlots(1410815562);
            WidgetContainer.dispatch(scriptId, -1, index, duration, priority, newSeq, slot, endTick, delay, false, 1388893859);
        }
    }

    /**
     * Subclass hook; isInvisible and checkBusy return it.
     */
    public abstract boolean isBusy(byte ignored);

    /**
     * The same as sendCombatAction.
     */
    public void sendPlayerAction(int param, int mask, boolean delay) {
        if (!isReady(359449739)) {
            return;
        }

        SessionManager.updateEntitiesByIndex(this.animationController.slots, -1, param, mask, delay, (byte)-50);
    }

    public int getNextAnimId() { return getAnimSequence((byte) 0); }

    public int getAnimVersion() { return getAnimSequence((byte) 0); }

    void applyRotationC2(FrameSequence fs) {
        int pitch = this.pitchState.position * 921502307;
        int roll = 921502307 * this.rollState.position;

        if (0 != pitch || 0 != roll) {
            int halfHeight = fs.getHeight() / 2;
            fs.translate(0, -halfHeight, 0);
            fs.rotateX(pitch & 16383);
            fs.rotateZ(roll & 16383);
            fs.translate(0, halfHeight, 0);
        }
    }

    public LocationInfo getTileLocation() {
        Handler handler = this.getSceneState().position;
        LocationInfo scenePos = client.world.getBase(-546882302);

        int tileX = (int)handler.x >> 9;
        int tileZ = (int)handler.z >> 9;
        tileX += scenePos.baseX * -304916251;
        tileZ += scenePos.baseY * -487893351;

        return new LocationInfo(this.plane, tileX, tileZ);
    }

    public Location getSceneLocationB() {
        Handler position = this.getSceneState().position;
        LocationInfo base = client.world.getBase(444917990);
        int worldX = (int)position.x + base.baseX * -1498297856;
        int worldY = (int)position.y;
        int worldZ = (int)position.z + base.baseZ * -693292544;

        return new Location(this.plane, worldX, worldY, worldZ);
    }

    /**
     * The same id as the loaded one returns true with no reload. A new id loads through
     * InterfaceLoader; on success the id is recorded and spawn requests are queued for the
     * controller's slots.
     */
    boolean applyTarget(int seqId, byte ignored) {
        try {
            if (lastRoutineId * -334544747 == seqId) {
                return true;
            } else {
                this.animationController = InterfaceLoader.load(seqId, null, null, true, -1569614724);

                if (null == this.animationController) {
                    return false;
                } else {
                    this.lastRoutineId = 871991997 * seqId;
                    ModelBounds.queueSpawnRequests(this.animationController.slots, -293129969);
                    return true;
                }
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("aef.cd(").append(')').toString());
        }
    }

    public int getBaseScale() {
        return this.size * 1277165435;
    }

    /**
     * Subclass hook; getStance, getStanceB, getEmoteIdAlt, getAttachedIndex and getLinkedIndex all
     * return it.
     */
    public abstract int getTurnRate(int ignored);

    public int getStance() { return getTurnRate(0); }

    public int getEmoteId() { return getAnimSequence((byte) 0); }

    /**
     * The read position in the last item-name search result (PacketPool.shortValues, ScriptSystemOps.webcamIndex entries),
     * reset to 0 by filterNames; its reader is not in the tree. The caller named it SearchPanel.scrollOffset, held nowhere.
     */
    static int searchCursor;

    // Searches item names for the query; more than 50 matches clears the result list.
    public static void filterNames(String editText, boolean alternate, int ignored) {
        try {
            // Lowercasing both query and names makes the match case-insensitive; the cursor resets
            // on every call, even when the earlier result is kept.
            String query = editText.toLowerCase();
            searchCursor = 0;

            // The search reruns only when the item version, the alternate flag or the query
            // differs from the last search; otherwise the earlier result stays.
            if (1091837407 * client.itemVersion != -25668901 * client.searchedVersion || alternate != client.searchedAlternate || !query.equals(client.searchedQuery)) {
                // The key is recorded before scanning, so an overflow that clears the result is
                // remembered too and the same query does not scan again.
                client.searchedQuery = query;
                client.searchedVersion = 839595597 * client.itemVersion;
                client.searchedAlternate = alternate;
                short[] matches = new short[16];
                int matchCount = 0;
                // The alternate range starts at 32768 and spans primaryCount ids; the normal one
                // starts at 0 and spans fallbackCount.
                int start = alternate ? 32768 : 0;
                int end = start + (alternate ? Context2.debugLog.primaryCount * 319387301 : Context2.debugLog.fallbackCount * -189060091);

                for (int id = start; id < end; id++) {
                    HashTable item = Context2.debugLog.getEntryWithFlags(id, -358408173);
                    // Only enabled items are tested, and a match needs the query anywhere inside
                    // the formatted name.
                    if (item.enabled && item.formatDotted(1208649539).toLowerCase().indexOf(query) != -1) {
                        // The 51st match clears the result: webcamIndex gets a fixed value,
                        // shortValues becomes null, and the method returns before any sorting.
                        if (matchCount >= 50) {
                            ScriptSystemOps.webcamIndex = -964965627;
                            PacketPool.shortValues = null;
                            return;
                        }

                        // The id buffer starts at 16 entries and doubles when full, growing to 32
                        // on the 17th match.
                        if (matchCount >= matches.length) {
                            short[] grown = new short[matches.length * 2];

                            for (int i = 0; i < matchCount; i++) {
                                grown[i] = matches[i];
                            }

                            matches = grown;
                        }

                        matches[matchCount++] = (short)id;
                    }
                }

                // shortValues may be longer than the match count; webcamIndex holds the count and
                // bounds the reads below.
                PacketPool.shortValues = matches;
                ScriptSystemOps.webcamIndex = 964965627 * matchCount;
                // Names are read back in match order and sorted together with shortValues, so each
                // id stays paired with its name.
                String[] names = new String[1624094259 * ScriptSystemOps.webcamIndex];

                for (int i = 0; i < ScriptSystemOps.webcamIndex  * 1624094259; i++) {
                    names[i] = Context2.debugLog.getEntryWithFlags(matches[i], -990308152).formatDotted(1208649539);
                }

                ActionRecorder.sortStrings(names, PacketPool.shortValues, (byte)-41);
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("aef.mr(").append(')').toString());
        }
    }

    /**
     * Returns 12 when the flag tested first is off and 42 when the login state differs from
     * client.expectedState; otherwise the submitter's own result is returned.
     */
    public static int requestLogin(String username, String password, int ignored) {
        try {
            if (!ModelData.twitchActive) {
                return 12;
            }

            if (ScriptOps6.getLoginState(1752187932) != client.expectedState) {
                return 42;
            }

            return Constants2.submitter.Login(username, password);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("aef.d(").append(')').toString());
        }
    }

    static final void pushStackValue(ScriptFrame frame, int ignored) {
        try {
            // Pops the top int, the size being lowered before indexing, looks up the cached
            // definition for it, and pushes its offsetH into the same position, so the stack size
            // ends unchanged.
            ColorTable table = BitMask.findCachedDefinition(frame.intStack[(frame.intStackSize -= 1542421643) * -524809437], 217391360);
            frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = table.offsetH * -1858195671;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("aef.rc(").append(')').toString());
        }
    }

    // PageSource, the camera/sound target interface (tags z, t, i, j, f): the subclasses implement getItem, getRecord,
    // getCount, getLayout and getSlot; the forms without the dummy argument delegate to them.

    public LevelKind2 getPrimary() { return getItem((byte) 0); }

    /**
     * getSecondary through getKind return the same getItem result as getPrimary.
     */
    public LevelKind2 getSecondary() { return getItem((byte) 0); }

    public LevelKind2 getStateIndex() { return getItem((byte) 0); }

    public LevelKind2 getStateIndexB() { return getItem((byte) 0); }

    public LevelKind2 getCategory() { return getItem((byte) 0); }

    public LevelKind2 getKind() { return getItem((byte) 0); }

    /**
     * All nine Location forms return the same getRecord result.
     */
    public Location getDefault() { return getRecord(0); }

    public Location getHeader() { return getRecord(0); }

    public Location getFooter() { return getRecord(0); }

    public Location getTargetPosition() { return getRecord(0); }

    public Location getCenterPosition() { return getRecord(0); }

    public Location getAnchorPosition() { return getRecord(0); }

    public Location getTransformSelf() { return getRecord(0); }

    public Location getBoundsCenter() { return getRecord(0); }

    public Location getBoundsDepth() { return getRecord(0); }

    /**
     * getTotal, getIndex, getStartTick and getEndTick return the same getCount result.
     */
    public int getTotal() { return getCount(0); }

    public int getIndex() { return getCount(0); }

    public int getStartTick() { return getCount(0); }

    public int getEndTick() { return getCount(0); }

    public Quaternion getState() { return getLayout(0); }

    public Quaternion getRotationQuaternion() { return getLayout(0); }

    public Handler getBody() { return getSlot(0); }

    public Handler getPathState() { return getSlot(0); }

    public Handler getOrigin() { return getSlot(0); }

    // Forms without the dummy argument of Actor's own slots, under the names NpcEntity and PlayerInfo override.

    public int getAnimSequence() { return getAnimSequence((byte) 0); }

    public int getEmoteIdAlt() { return getTurnRate(0); }

    public int getAttachedIndex() { return getTurnRate(0); }

    public int getLinkedIndex() { return getTurnRate(0); }

    public SlotInfo getBubbleA() { return getBubbleA(0); }

    public SlotInfo getBubbleBAlt() { return getBubbleA(0); }

    public boolean checkBusy() { return isBusy((byte) 0); }

    public int getSizeOverride() { return getScale((byte) 0); }

    public int getFootprintSize() { return getScale((byte) 0); }

    // Forms without the dummy argument of RenderTarget's slots, under the names NpcEntity and PlayerInfo override.

    void drawShadow(BaseRenderer renderer) { refreshBounds(renderer, (byte) 0); }

    void renderPlain(BaseRenderer renderer) { refreshBounds(renderer, (byte) 0); }

    Result drawEntity(BaseRenderer renderer) { return prepareRender(renderer, (byte) 0); }

    Result paintEntity(BaseRenderer renderer) { return prepareRender(renderer, (byte) 0); }

    Result renderTop(BaseRenderer renderer) { return prepareRender(renderer, (byte) 0); }

    Result renderBottom(BaseRenderer renderer) { return prepareRender(renderer, (byte) 0); }

    void unsupportedCull(BaseRenderer renderer, RenderTarget target, int x, int y, int z, boolean flag) { addWallDecor(renderer, target, x, y, z, flag, 0); }

    void unsupportedBlend(BaseRenderer renderer, RenderTarget target, int x, int y, int z, boolean flag) { addWallDecor(renderer, target, x, y, z, flag, 0); }

    void unsupportedLight(BaseRenderer renderer, RenderTarget target, int x, int y, int z, boolean flag) { addWallDecor(renderer, target, x, y, z, flag, 0); }

    void unsupportedShade(BaseRenderer renderer, RenderTarget target, int x, int y, int z, boolean flag) { addWallDecor(renderer, target, x, y, z, flag, 0); }

    void drawOverlay(BaseRenderer renderer, Actor target, int x, int y, int z, boolean flag) { addWallDecor(renderer, target, x, y, z, flag, 0); }

    void drawOverlayB(BaseRenderer renderer, Actor target, int x, int y, int z, boolean flag) { addWallDecor(renderer, target, x, y, z, flag, 0); }

    void drawOverlayC(BaseRenderer renderer, Actor target, int x, int y, int z, boolean flag) { addWallDecor(renderer, target, x, y, z, flag, 0); }

    void drawUnusedAlt(BaseRenderer renderer, Actor target, int x, int y, int z, boolean flag) { addWallDecor(renderer, target, x, y, z, flag, 0); }

    void unsupportedUpdate() { addWallDecor(null, null, 0, 0, 0, false, 0); }

    void unsupportedReset() { addWallDecor(null, null, 0, 0, 0, false, 0); }

    void unsupportedTick() { addWallDecor(null, null, 0, 0, 0, false, 0); }

    void drawUnsupported() { addWallDecor(null, null, 0, 0, 0, false, 0); }

    void drawSkipped() { addWallDecor(null, null, 0, 0, 0, false, 0); }

    void drawSkippedAlt() { addWallDecor(null, null, 0, 0, 0, false, 0); }

    /**
     * Makes modelBuffers (RenderTarget's picking bounds, one per drawn part) exactly count long: entries already there
     * are kept, new ones are created. A custom shape draws with one, the parts with one each, and the shadow with one more.
     */
    void ensureModels(int count, int dummy) {
        // A smaller count truncates and drops the trailing entries, and count 0 gives an empty
        // array; kept entries are copied by reference, so they keep their state.
        ClickRegion[] buffers = new ClickRegion[count];
        int kept = 0;
        if (this.modelBuffers != null) {
            kept = Math.min(count, this.modelBuffers.length);
            System.arraycopy(this.modelBuffers, 0, buffers, 0, kept);
        }
        for (int i = kept; i < count; i++) {
            buffers[i] = new ClickRegion();
        }
        this.modelBuffers = buffers;
    }

    /** The entity's transform, as the subclasses call it. */
    SceneState getLocation() { return getTransform(); }

    /** The entity's transform, as this class calls it. */
    SceneState getSceneState() { return getTransform(); }

    // Further forms without the dummy argument, of RenderTarget's slots (isBlocked, getSprite, acceptsHit) and of the
    // NPC slots fi and fz, under the names NpcEntity and PlayerInfo override.

    boolean isSelectable() { return isBlocked(0); }

    boolean isHiddenAlt() { return isBlocked(0); }

    public Sprite2 getAltModelA(BaseRenderer renderer) { return getSprite(renderer, 0); }

    public Sprite2 getAltModelB(BaseRenderer renderer) { return getSprite(renderer, 0); }

    public Sprite2 getSecondaryModel(BaseRenderer renderer) { return getSprite(renderer, 0); }

    public Sprite2 getGlowEffect(BaseRenderer renderer) { return getSprite(renderer, 0); }

    public Sprite2 getHighlightEffect(BaseRenderer renderer) { return getSprite(renderer, 0); }

    public Sprite2 getSlotA(BaseRenderer renderer) { return getSprite(renderer, 0); }

    boolean pickEntity(BaseRenderer renderer, int x, int y) { return acceptsHit(renderer, x, y, 0); }

    boolean hitTestSimple(BaseRenderer renderer, int x, int y) { return acceptsHit(renderer, x, y, 0); }

    /** [fi] Whether the actor's path may be followed; an NPC whose variant resolves to nothing may not. */
    public boolean isPathable(int dummy) { return true; }

    public boolean isReachable() { return isPathable(0); }

    /** [fz] The height of the actor's bounds, 0 when it has none of its own. */
    int getBoundsHeight(int dummy) { return 0; }

    int getSizeOffset() { return getBoundsHeight(0); }

    /** The actor's size in tiles; the same as getScale. */
    public int size(byte dummy) { return getScale(dummy); }

    // Forms under which the update-block decoders (PlayerSync, ByteReader2, GameUtil) and the scene code call Actor's
    // members. Each delegates to the member it is; the dummy last argument is passed on or dropped.

    /** The five-slot effect start (queueAction), as PlayerSync's decoders call it. */
    public final void addEffect(int id, int delay, int index, int priority, boolean interruptible, int slot, int dummy) { queueAction(id, delay, index, priority, interruptible, slot, dummy); }

    /** The five-slot effect start (queueAction), as ByteReader2 calls it. */
    public final void setSpotAnimation(int id, int delay, int index, int priority, boolean interruptible, int slot, int dummy) { queueAction(id, delay, index, priority, interruptible, slot, dummy); }

    /** The five-slot effect start (queueAction), as GameUtil's NPC decoder calls it. */
    public final void setGraphic(int id, int delay, int index, int priority, boolean interruptible, int slot, int dummy) { queueAction(id, delay, index, priority, interruptible, slot, dummy); }

    /** A hit entry in the time-keyed slot table (placeSlot): type, value, the two extra values, current cycle, delay. */
    public final void addHitsplat(int type, int value, int extraA, int extraB, int cycle, int delay, int dummy) { placeSlot(type, value, extraA, extraB, cycle, delay, dummy); }

    /** The same as addHitsplat, as GameUtil calls it. */
    public final void addHitSplat(int type, int value, int extraA, int extraB, int cycle, int delay, int dummy) { placeSlot(type, value, extraA, extraB, cycle, delay, dummy); }

    /** The same as addHitsplat, as ByteReader2 calls it. */
    public final void addHit(int type, int value, int extraA, int extraB, int cycle, int delay, int dummy) { placeSlot(type, value, extraA, extraB, cycle, delay, dummy); }

    /** Adds or refreshes a bar of the SpanTracker list (queueHitsplat): id, cycle, duration, elapsed, start and end values. */
    public final void updateHealthBar(int id, int cycle, int duration, int elapsed, int start, int end, int dummy) { queueHitsplat(id, cycle, duration, elapsed, start, end, dummy); }

    /** The same as updateHealthBar, as GameUtil calls it. */
    public final void addBar(int id, int cycle, int duration, int elapsed, int start, int end, int dummy) { queueHitsplat(id, cycle, duration, elapsed, start, end, dummy); }

    /** Drops the bar of that id (removeHitsplat). */
    public final void removeHealthBar(int id, int dummy) { removeHitsplat(id, dummy); }

    /** The same as removeHealthBar, as GameUtil calls it. */
    public final void removeBar(int id, int dummy) { removeHitsplat(id, dummy); }

    /** Recolour entries and the part masks they apply to (setPartColors), as PlayerSync calls it. */
    public void setIdValues(int[] recolors, int[] partMasks, int dummy) { setPartColors(recolors, partMasks, dummy); }

    /** The same as setIdValues, as ByteReader2 calls it. */
    public void setVariables(int[] recolors, int[] partMasks, int dummy) { setPartColors(recolors, partMasks, dummy); }

    /** The same as setIdValues, as GameUtil calls it. */
    public void setOverrides(int[] recolors, int[] partMasks, int dummy) { setPartColors(recolors, partMasks, dummy); }

    /** Turns toward an angle (faceAngle), as PlayerSync calls it for the pending orientation. */
    public void setOrientation(int angle, short dummy) { faceAngle(angle, dummy); }

    /** The same as setOrientation, as ByteReader2 calls it. */
    public void setFacing(int angle, short dummy) { faceAngle(angle, dummy); }

    /** Snaps the heading (moveToward), as PlayerSync calls it on a spawn. */
    public void initOrientation(int angle, boolean urgent, byte dummy) { moveToward(angle, urgent, dummy); }

    /** The same as initOrientation, as NpcUpdater calls it. */
    public void setRotation(int angle, boolean urgent, byte dummy) { moveToward(angle, urgent, dummy); }

    /** The same as initOrientation, as MapRegion calls it for an NPC's stance direction. */
    public void setDirection(int angle, boolean urgent, byte dummy) { moveToward(angle, urgent, dummy); }

    /** The size in tiles (setScale), as GameUtil, Header and MapRegion call it. */
    public void setSize(int size, byte dummy) { setScale(size, dummy); }

    /** The size in tiles (getScale), as MapRegion calls it. */
    public int getSizeCode(byte dummy) { return getScale(dummy); }

    /** The size in tiles (getScale), as WidgetSlots calls it. */
    public int getSizeFor(byte dummy) { return getScale(dummy); }

    /** The active model definition (getActiveDefinition), as Buffer calls it. */
    public ModelDefinition getProfile(short dummy) { return getActiveDefinition(dummy); }

    /** The active model definition (getActiveDefinition), as ModelTransform calls it. */
    public ModelDefinition getModelDefinition(short dummy) { return getActiveDefinition(dummy); }

    /** The overhead text bubble (getBubbleA), as NodeIterator calls it. */
    public SlotInfo getOverheadInfo(int dummy) { return getBubbleA(dummy); }

    /** Shows overhead text for a given duration (setOverheadText), as PlayerInfo's senders call it. */
    public void showOverheadText(String text, int color, int effect, int duration, int dummy) { setOverheadText(text, color, effect, duration, dummy); }

    /** The entity's transform, as ScriptOps2 and MapRegion call it. */
    public SceneState getPlacement() { return getTransform(); }

    /** The entity's transform, as ClientFlags calls it. */
    public SceneState getPositionData() { return getTransform(); }

    /** The entity's transform, as TextTable calls it. */
    public SceneState getRenderInfo() { return getTransform(); }

    /** The entity's transform, as WidgetSlots and EffectManager call it. */
    public SceneState getPosition() { return getTransform(); }

    /** The entity's transform, as MapFrame calls it. */
    public SceneState getPathData() { return getTransform(); }

    /** The entity's transform, as Setting calls it. */
    public SceneState getMovement() { return getTransform(); }

    /** The entity's transform, as ChannelState calls it. */
    public SceneState getCameraState() { return getTransform(); }

    /** The entity's transform, as Registry calls it. */
    public SceneState currentPosition() { return getTransform(); }

    /** The entity's transform, as ModeHandlerA calls it. */
    public SceneState getPlayer() { return getTransform(); }

    /** The entity's world position (the translation of its transform), as ScrollPosition calls it. */
    public Handler getPosition(byte dummy) { return getTransform().translation; }

    /** Places the entity at a world position, as LabelRenderer calls it. */
    public void setPosition(int x, int y, int z) { translate((float) x, (float) y, (float) z); }

    /** Places the entity at a world position, as BitMask calls it when the target is more than two tiles away. */
    public void teleportTo(int x, float y, int z) { translate((float) x, y, (float) z); }

    /** teleportTo under the name RegionMatcher.logoutToLobby calls (int, float, int). */
    public void setPosition(int x, float y, int z) { translate((float) x, y, (float) z); }

    /** Places the entity at a world position (setPosition), as BitMask calls it after a walk step. */
    public void applyPosition(Handler position) { setPosition(position); }

    /** Sets the rotation of the entity's transform (applyTransform), as ScriptOps2 calls it. */
    public void applyOrientation(Quaternion rotation) { applyTransform(rotation); }

    /** The size in tiles (getScale), as PlayerSync calls it. */
    public int getSize(byte dummy) { return getScale(dummy); }

    /**
     * The footprint in tiles (getScale), as ChannelState calls it: shifted left by 8 it is half the footprint in world
     * units, the offset from the south-west tile corner to the actor's centre (PlayerSync places players the same way).
     */
    public int getPlaneIndex(byte dummy) { return getScale(dummy); }

    /** Places the entity at a world position, as PlayerSync calls it when a player enters the local area. */
    public void setWorldPosition(int x, float y, int z) { translate((float) x, y, (float) z); }
    /** computeSlopeB under the name PlayerInfo's model builders call it (with the dummy). */
    void computeSlope(int angle, int width, int length, int maxYaw, int maxPitch, int dummy) {
        computeSlopeB(angle, width, length, maxYaw, maxPitch, dummy);
    }

    /** applyRotationC (pitch and roll about mid-height) under the name PlayerInfo's model builders call it. */
    void recordModel(FrameSequence fs, byte dummy) {
        applyRotationC(fs, dummy);
    }

    /** applyRotationC under the name NpcEntity's model builders call it. */
    void applyRotationD(FrameSequence fs, byte dummy) {
        applyRotationC(fs, dummy);
    }

    /** buildPartModelsC (the effect and slot part models) under the name PlayerInfo's model builders call it. */
    void updateEffects(BaseRenderer r, ModelDefinition mdata, int flags1, int flags2, int heading, int faceAngle, byte dummy) {
        buildPartModelsC(r, mdata, flags1, flags2, heading, faceAngle, dummy);
    }
}
