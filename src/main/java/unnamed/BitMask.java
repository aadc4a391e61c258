/*
 * Holds the walk step that moves an actor toward its queued waypoints, several small script
 * operations that read or write a ScriptFrame's int stack, and a component lookup. Script ops pop
 * arguments by lowering intStackSize and push results by raising it and writing the slot just
 * below the new top. walkEntity runs once per actor per call and leaves the movement kind in
 * ParticleEmitter.counter and the direction bits in directionFlags for code that reads them
 * afterwards. findCachedDefinition splits a packed id into a section of ColorTable.sections and a
 * slot in it, loading the section on demand, and five aliases forward to it.
 */
package unnamed;

public class BitMask {
    int sequence;
    String name;

    static ObjectPostLoader[] cachedSlots;

    /** The local player's pressed walk directions (bits 1, 2, 4, 8), read as {@code directionFlags * 1163851963}; 0 while it stands. */
    static int directionFlags;

    BitMask() {
        try {
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "vj.<init>(" + ')');
        }

    }

    /**
     * Resolves a player from the default renderer entry and makes it the frame's active object,
     * pushing 1. When the region flag is not 7, the index is out of range or the players slot is
     * empty, it pushes 0 and leaves activeObject as it was.
     */
    static final void pushPlayerByIndex(ScriptFrame frame, int unused) {
        try {
            QueueEntry entry = Transform.getDefaultRenderer(1294358070);
            int regionFlag = PageCache2.getRegionFlag(entry, -1938796118);
            PlayerInfo player;
            if (regionFlag == 7) {
                int index = (int) entry.getExpiry((byte) 36);
                // The index addresses client.players directly; a negative value or one above the
                // active count falls through to push 0.
                if (index >= 0 && index <= PlayerSync.activeCount * -2014028745) {
                    player = client.players[index];
                    if (null != player) {
                        frame.activeObject = player;
                        // Returning here skips the trailing push, so exactly one value is pushed
                        // on either path.
                        frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = 1;
                        return;
                    }
                }
            }

            frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = 0;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "vj.wy(" + ')');
        }
    }

    static final void pushMembershipFlag(ScriptFrame frame, byte unused) {
        try {
            // Pushes 1 only when the extraUpdate setting reads exactly 1; any other value, larger
            // ones included, pushes 0.
            frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = 1 == Display.uiState.extraUpdate.getValue((byte) -42) ? 1 : 0;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "vj.aps(" + ')');
        }
    }

    static final void setLevelValue(ScriptFrame frame, int unused) {
        try {
            // Pops one int and stores it, rescaled, as client.menuCollapseThreshold; nothing is
            // pushed back.
            client.menuCollapseThreshold = 1916315849 * frame.intStack[(frame.intStackSize -= 1542421643) * -524809437];
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "vj.ajv(" + ')');
        }
    }

    static boolean isEnabledFlag(byte unused) {
        try {
            // Reports RecordDef.enabled as it stands at the call; the byte argument plays no part.
            return RecordDef.enabled;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "vj.g(" + ')');
        }
    }

    /**
     * Moves the actor one tick toward its current waypoint, the last of the animCounter queued
     * entries. It sets the movement kind in ParticleEmitter.counter and the direction bits in
     * directionFlags.
     */
    static final void walkEntity(Actor actor, boolean walkOnly, byte unused) {
        try {
            // Fetched up front because the smoothing branch further down reads its timeMax; the
            // idle and stall paths never use it.
            ModelDefinition definition = actor.getActiveDefinition((short) 615);
            // An empty waypoint queue means the actor stands still, and walkSpeed is reset so no
            // catch-up steps carry over into the next walk.
            if (0 == actor.animCounter * -679258231) {
                actor.walkSpeed = 0;
                ParticleEmitter.counter = ModeSelector2.MODE_A.value * -447023023;
                directionFlags = 0;
            } else {
                CameraY sequence;
                // While a running, non-delayed animation forbids movement, the actor stalls this
                // tick. Each stalled tick adds to walkSpeed, which later lets it move at step 32
                // to catch up.
                if (actor.animator.isRunning((byte) 12) && !actor.animator.isDelayed(-1459629192)) {
                    sequence = actor.animator.current((byte) -1);
                    // With moves still pending (moveCounter above 0), an animation whose ambient
                    // is 0 blocks walking; with none pending, one whose animationId is 0 does.
                    if (1950822291 * actor.moveCounter > 0 && sequence.ambient * 1132070079 == 0) {
                        actor.walkSpeed += 1594601305;
                        ParticleEmitter.counter = -447023023 * ModeSelector2.MODE_A.value;
                        directionFlags = 0;
                        return;
                    }

                    if (1950822291 * actor.moveCounter <= 0 && 0 == -1290259965 * sequence.animationId) {
                        actor.walkSpeed += 1594601305;
                        ParticleEmitter.counter = -447023023 * ModeSelector2.MODE_A.value;
                        directionFlags = 0;
                        return;
                    }
                }

                // Repeats the same two stall tests for each slot holding a model with an
                // unfinished animation. It uses the sequence its ModelDef names when that def is
                // hidden and has one, and the first match stalls and returns.
                for (int slot = 0; slot < actor.slots.length; ++slot) {
                    if (actor.slots[slot].modelId * -1096543707 != -1 && !actor.slots[slot].animation.isComplete(354096092)) {
                        ModelDef modelDef = (ModelDef) Registry2.modelDefs.lookup(-1096543707 * actor.slots[slot].modelId, -173059605);
                        if (modelDef.hidden && -1 != 67067601 * modelDef.sequenceId) {
                            sequence = (CameraY) Animator.sequenceRegistry.lookup(67067601 * modelDef.sequenceId, -1415832803);
                            if (1950822291 * actor.moveCounter > 0 && 0 == sequence.ambient * 1132070079) {
                                actor.walkSpeed += 1594601305;
                                ParticleEmitter.counter = -447023023 * ModeSelector2.MODE_A.value;
                                directionFlags = 0;
                                return;
                            }

                            if (actor.moveCounter * 1950822291 <= 0 && 0 == -1290259965 * sequence.animationId) {
                                actor.walkSpeed += 1594601305;
                                ParticleEmitter.counter = -447023023 * ModeSelector2.MODE_A.value;
                                directionFlags = 0;
                                return;
                            }
                        }
                    }
                }

                // Both the teleport and walk branches below end with release2. The new position
                // only takes effect through applyPosition or teleportTo.
                Handler position = Handler.obtain(actor.getTransform().translation);
                int currentX = (int) position.x;
                int currentZ = (int) position.z;
                // The waypoint is the last queued entry. Tile coordinates become world units at
                // 512 per tile plus 256 per unit of getScale, e.g. tile 10 with scale 1 gives 5120
                // + 256 = 5376.
                int targetX = 512 * actor.pathX[-679258231 * actor.animCounter - 1] + actor.getScale((byte) 60) * 256;
                int targetZ = 512 * actor.pathY[-679258231 * actor.animCounter - 1] + actor.getScale((byte) 69) * 256;
                // Picks one of eight headings, in steps of 2048, from the signs of the x and z
                // differences. Due +z is 8192, due -z is 0, +x alone is 12288 and -x alone is
                // 4096; when both axes already match, no heading is set.
                if (currentX < targetX) {
                    if (currentZ < targetZ) {
                        actor.faceAngle(10240, (short) 10833);
                    } else if (currentZ > targetZ) {
                        actor.faceAngle(14336, (short) 11274);
                    } else {
                        actor.faceAngle(12288, (short) 20040);
                    }
                } else if (currentX > targetX) {
                    if (currentZ < targetZ) {
                        actor.faceAngle(6144, (short) 2375);
                    } else if (currentZ > targetZ) {
                        actor.faceAngle(2048, (short) 17237);
                    } else {
                        actor.faceAngle(4096, (short) 20807);
                    }
                } else if (currentZ < targetZ) {
                    actor.faceAngle(8192, (short) 3876);
                } else if (currentZ > targetZ) {
                    actor.faceAngle(0, (short) 21052);
                }

                // The movement type stored with this waypoint; it is compared with ModeSelector2
                // values to double or halve the step.
                byte moveType = actor.partTypes[-679258231 * actor.animCounter - 1];
                // Jump straight to the target when it is more than two tiles away
                if (!walkOnly && (targetX - currentX > 1024 || targetX - currentX < -1024 || targetZ - currentZ > 1024 || targetZ - currentZ < -1024)) {
                    // Teleporting keeps the current height (position.y). It then consumes the
                    // waypoint just as arriving does, including one pending move from moveCounter.
                    actor.teleportTo(targetX, position.y, targetZ);
                    actor.moveToward(-1245796833 * actor.targetAngle, false, (byte) 126);
                    actor.animCounter -= -1382396231;
                    if (1950822291 * actor.moveCounter > 0) {
                        actor.moveCounter -= -586398053;
                    }

                    ParticleEmitter.counter = ModeSelector2.MODE_A.value * -447023023;
                    directionFlags = 0;
                    position.release2();
                } else {
                    // The base step is 16 units per tick. With default speeds a turning actor
                    // (targetAngle differs from turnState.position, spawnCycle is -1 and
                    // moveDuration is nonzero) slows to 8, and a backlog of more than 2 or 3
                    // waypoints raises the step to 24 or 32. NPCs whose definition.shadowed is
                    // false reach those speeds one waypoint sooner, and walkOnly suppresses the
                    // backlog speed-ups.
                    int step = 16;
                    boolean defaultSpeeds = true;
                    if (actor instanceof NpcEntity) {
                        defaultSpeeds = ((NpcEntity) actor).definition.shadowed;
                    }

                    if (defaultSpeeds) {
                        if (actor.targetAngle * -1245796833 - 921502307 * actor.turnState.position != 0 && actor.spawnCycle * -1301423873 == -1 && 0 != actor.moveDuration * 45808641) {
                            step = 8;
                        }

                        if (!walkOnly && -679258231 * actor.animCounter > 2) {
                            step = 24;
                        }

                        if (!walkOnly && -679258231 * actor.animCounter > 3) {
                            step = 32;
                        }
                    } else {
                        if (!walkOnly && -679258231 * actor.animCounter > 1) {
                            step = 24;
                        }

                        if (!walkOnly && -679258231 * actor.animCounter > 2) {
                            step = 32;
                        }
                    }

                    // Ticks spent stalled are paid back here: with at least two waypoints queued,
                    // each tick moves 32 and uses up one unit of walkSpeed.
                    if (-2025608983 * actor.walkSpeed > 0 && -679258231 * actor.animCounter > 1) {
                        step = 32;
                        actor.walkSpeed -= 1594601305;
                    }

                    // Applied after every other choice, so a MODE_D waypoint at 24 becomes 48 and
                    // a MODE_B one at 16 becomes 8.
                    if (moveType == ModeSelector2.MODE_D.value) {
                        step <<= 1;
                    } else if (ModeSelector2.MODE_B.value == moveType) {
                        step >>= 1;
                    }

                    int scaled;
                    // When the definition has a timeMax, speed is smoothed. hitCounter holds the
                    // current speed shifted left 9 bits, and scaled is the step chosen above in
                    // the same units, acting as the ceiling.
                    if (definition.timeMax * -1145461377 != -1) {
                        scaled = step << 9;
                        // On the final waypoint it brakes against the Chebyshev distance left, the
                        // larger of the x and z gaps, also shifted 9 bits. A squared speed above
                        // the timeMax-scaled threshold halves the speed, and half the squared
                        // speed above the distance subtracts one timeMax rate step, not going
                        // below 0. Otherwise it accelerates toward the ceiling.
                        if (1 == -679258231 * actor.animCounter) {
                            int speedSquared = -621144149 * actor.hitCounter * (-621144149 * actor.hitCounter);
                            int dx = ((int) position.x > targetX ? (int) position.x - targetX : targetX - (int) position.x) << 9;
                            int dz = ((int) position.z > targetZ ? (int) position.z - targetZ : targetZ - (int) position.z) << 9;
                            int distance;
                            if (dx > dz) {
                                distance = dx;
                            } else {
                                distance = dz;
                            }

                            if (speedSquared > definition.timeMax * 2004044542 * distance) {
                                actor.hitCounter = -621144149 * actor.hitCounter / 2 * 1330129667;
                            } else if (speedSquared / 2 > distance) {
                                actor.hitCounter -= 514934141 * definition.timeMax;
                                if (actor.hitCounter * -621144149 < 0) {
                                    actor.hitCounter = 0;
                                }
                            } else if (-621144149 * actor.hitCounter < scaled) {
                                actor.hitCounter += definition.timeMax * 514934141;
                                if (actor.hitCounter * -621144149 > scaled) {
                                    actor.hitCounter = scaled * 1330129667;
                                }
                            }
                        } else if (-621144149 * actor.hitCounter < scaled) {
                            actor.hitCounter += 514934141 * definition.timeMax;
                            if (actor.hitCounter * -621144149 > scaled) {
                                actor.hitCounter = scaled * 1330129667;
                            }
                        } else if (-621144149 * actor.hitCounter > 0) {
                            actor.hitCounter -= definition.timeMax * 514934141;
                            if (-621144149 * actor.hitCounter < 0) {
                                actor.hitCounter = 0;
                            }
                        }

                        // Converts back to whole units. The floor of 1 keeps a fully braked actor
                        // creeping rather than stopping short of the target.
                        scaled = -621144149 * actor.hitCounter >> 9;
                        step = scaled;
                        if (scaled < 1) {
                            step = 1;
                        }
                    }

                    // Direction bits are 4 for +x, 8 for -x, 1 for +z and 2 for -z, so a diagonal
                    // step sets two bits: +x with -z gives 6. Each axis is clamped so a large step
                    // lands exactly on the target rather than past it.
                    directionFlags = 0;
                    // If the actor already stands on the target, the movement kind is idle and no
                    // position is written, but the waypoint is still consumed below.
                    if (targetX == currentX && currentZ == targetZ) {
                        ParticleEmitter.counter = ModeSelector2.MODE_A.value * -447023023;
                    } else {
                        if (currentX < targetX) {
                            position.x += (float) step;
                            directionFlags = (directionFlags * 1163851963 | 4) * 904957043;
                            if (position.x > targetX) {
                                position.x = targetX;
                            }
                        } else if (currentX > targetX) {
                            position.x -= (float) step;
                            directionFlags = (directionFlags * 1163851963 | 8) * 904957043;
                            if (position.x < targetX) {
                                position.x = targetX;
                            }
                        }

                        if (currentZ < targetZ) {
                            position.z += (float) step;
                            directionFlags = (1163851963 * directionFlags | 1) * 904957043;
                            if (position.z > targetZ) {
                                position.z = targetZ;
                            }
                        } else if (currentZ > targetZ) {
                            position.z -= (float) step;
                            directionFlags = 904957043 * (directionFlags * 1163851963 | 2);
                            if (position.z < targetZ) {
                                position.z = targetZ;
                            }
                        }

                        actor.applyPosition(position);
                        // Steps of 32 or more report MODE_D as the movement kind whatever the
                        // waypoint's own type; smaller steps report that type.
                        if (step >= 32) {
                            ParticleEmitter.counter = -447023023 * ModeSelector2.MODE_D.value;
                        } else {
                            ParticleEmitter.counter = moveType * -447023023;
                        }
                    }

                    // Arrival is tested on the truncated position, so the waypoint is popped only
                    // once both axes equal the target. The clamping above ensures this on the
                    // final partial step.
                    if ((int) position.x == targetX && targetZ == (int) position.z) {
                        actor.animCounter -= -1382396231;
                        if (1950822291 * actor.moveCounter > 0) {
                            actor.moveCounter -= -586398053;
                        }
                    }

                    position.release2();
                }
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "vj.he(" + ')');
        }
    }

    public static Descriptor loadCurrentRecord(int unused) {
        try {
            // Reads ConfigHolder.currentEntry directly, so that entry must be set before the call;
            // the page comes from the entry's world index.
            return PageCache.findSharedPage(623455701 * ConfigHolder.currentEntry.worldIndex, (byte) -14);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "vj.x(" + ')');
        }
    }

    public static ColorTable findCachedDefinition(int id, int unused) {
        try {
            // The high 16 bits of the id pick the section and the full id picks the slot, e.g. (5
            // << 16) | 3 looks in section 5. A loaded section holding the slot answers directly.
            // Otherwise loadInterface is tried: a true return reads the slot again, which may
            // still be null, and a false return gives null.
            int group = id >> 16;
            return ColorTable.sections[group] != null && ColorTable.sections[group].getSlotChecked(id, -634177043) != null || ColorTable.loadInterface(group, null) ? ColorTable.sections[group].getSlotChecked(id, -61052583) : null;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "vj.i(" + ')');
        }
    }

    /** findCachedDefinition under the names the script ops call it (SlotTable, EffectManager, HostResolver, RenderableEntity). */
    public static ColorTable getComponent(int id, int unused) {
        return findCachedDefinition(id, unused);
    }

    public static ColorTable lookup(int id, int unused) {
        return findCachedDefinition(id, unused);
    }

    public static ColorTable forId(int id, int unused) {
        return findCachedDefinition(id, unused);
    }

    public static ColorTable mask(int id, int unused) {
        return findCachedDefinition(id, unused);
    }

    /** findCachedDefinition under the name the packed-id script op (LookupTables.applyOpcodeValue) decodes its component by. */
    public static ColorTable decode(int id, int unused) {
        return findCachedDefinition(id, unused);
    }
}
