/*
 * Decodes a definition from an opcode stream into a few int settings and two flags. It also
 * carries two static helpers that fill camera and option data on ColorTable widgets. readAll reads
 * unsigned bytes until it meets 0 and hands each other opcode to readOpcode. decodeOpcode,
 * parseOpcode and handleOpcode apply the same opcode table without the exception wrapper, except
 * that for opcode 3 decodeOpcode reads a byte where the others call skip. The int fields are
 * stored multiplied by constants, so any new write or comparison must use the same multipliers
 * seen here.
 */
package unnamed;

public class OpcodeReader {
    public int maxX;
    public int startX;
    public boolean enabled;
    public boolean looping;
    public int speed;
    public int volume;
    static final int ZERO = 0;
    public int startY;
    public static SystemInfo loaderCache;

    void readAll(ByteReader buffer, int id, int unused) {
        try {
            int opcode;
            // an opcode of 0 ends the definition
            while ((opcode = buffer.readUByte((short) -400)) != ZERO) {
                // An opcode outside 1 to 7 reads no payload, so any bytes that belong to it would
                // be taken as the next opcodes.
                this.readOpcode(buffer, opcode, id, (byte) 0);
            }

        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "mz.z(" + ')');
        }
    }

    void decodeOpcode(ByteReader buffer, int opcode, int unused) {
        if (1 == opcode) {
            this.startX = buffer.readUShort(1780791789) * 1584775329;
            if (65535 == this.startX * 1150034785) {
                this.startX = -1584775329;
            }
        } else if (opcode == 2) {
            this.startY = (buffer.readUShort(1780791789) + 1) * -660103433;
            this.maxX = (buffer.readUShort(1780791789) + 1) * -762385657;
        } else if (3 == opcode) {
            // Opcode 3 carries one byte that is read and dropped ((short) 256 is getByte's dummy).
            buffer.readByte((short) 256);
        } else if (4 == opcode) {
            this.speed = buffer.readUByte((short) 3423) * 552494643;
        } else if (5 == opcode) {
            this.volume = buffer.readUByte((short) -31127) * 1154824775;
        } else if (opcode == 6) {
            this.looping = true;
        } else if (7 == opcode) {
            this.enabled = true;
        }

    }

    void readOpcode(ByteReader buffer, int opcode, int id, byte unused) {
        try {
            if (1 == opcode) {
                // Opcode 1 reads an unsigned short. The value 65535 is replaced by the same stored
                // value the constructor assigns, so it leaves startX at its default.
                this.startX = buffer.readUShort(1780791789) * 1584775329;
                if (65535 == this.startX * 1150034785) {
                    this.startX = -1584775329;
                }
            } else if (opcode == 2) {
                // Opcode 2 reads two unsigned shorts and adds 1 to each, so 0 is stored as 1 and
                // 65535 as 65536.
                this.startY = (buffer.readUShort(1780791789) + 1) * -660103433;
                this.maxX = (buffer.readUShort(1780791789) + 1) * -762385657;
            } else if (3 == opcode) {
                buffer.skip((short) 256);
            } else if (4 == opcode) {
                this.speed = buffer.readUByte((short) -22889) * 552494643;
            } else if (5 == opcode) {
                this.volume = buffer.readUByte((short) -11540) * 1154824775;
            } else if (opcode == 6) {
                // Opcodes 6 and 7 carry no payload. Reading one turns its flag on, and nothing in
                // the table turns a flag off again.
                this.looping = true;
            } else if (7 == opcode) {
                this.enabled = true;
            }

        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "mz.i(" + ')');
        }
    }

    void parseOpcode(ByteReader buffer, int opcode, int unused) {
        if (1 == opcode) {
            this.startX = buffer.readUShort(1780791789) * 1584775329;
            if (65535 == this.startX * 1150034785) {
                this.startX = -1584775329;
            }
        } else if (opcode == 2) {
            this.startY = (buffer.readUShort(1780791789) + 1) * -660103433;
            this.maxX = (buffer.readUShort(1780791789) + 1) * -762385657;
        } else if (3 == opcode) {
            buffer.skip((short) 256);
        } else if (4 == opcode) {
            this.speed = buffer.readUByte((short) -4687) * 552494643;
        } else if (5 == opcode) {
            this.volume = buffer.readUByte((short) -23324) * 1154824775;
        } else if (opcode == 6) {
            this.looping = true;
        } else if (7 == opcode) {
            this.enabled = true;
        }
    }

    OpcodeReader() {
        try {
            // These defaults hold for every setting that the stream leaves out, and both flags
            // start false.
            this.startX = -1584775329;
            this.startY = 703053248;
            this.maxX = -1548041792;
            this.speed = 1104989286;
            this.volume = 1154824775;
            this.looping = false;
            this.enabled = false;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "mz.<init>(" + ')');
        }
    }

    void handleOpcode(ByteReader buffer, int opcode, int unused) {
        if (1 == opcode) {
            this.startX = buffer.readUShort(1780791789) * 1584775329;
            if (65535 == this.startX * 1150034785) {
                this.startX = -1584775329;
            }
        } else if (opcode == 2) {
            this.startY = (buffer.readUShort(1780791789) + 1) * -660103433;
            this.maxX = (buffer.readUShort(1780791789) + 1) * -762385657;
        } else if (3 == opcode) {
            buffer.skip((short) 256);
        } else if (4 == opcode) {
            this.speed = buffer.readUByte((short) -2979) * 552494643;
        } else if (5 == opcode) {
            this.volume = buffer.readUByte((short) -31385) * 1154824775;
        } else if (opcode == 6) {
            this.looping = true;
        } else if (7 == opcode) {
            this.enabled = true;
        }
    }

    static final void updateCameraFields(ColorTable widget, byte unused) {
        try {
            // Only widgets whose kind equals Widget.KIND_CAMERA are touched; any other widget is
            // left unchanged.
            if (widget.kind * 1740125803 == Widget.KIND_CAMERA * 1140366233) {
                // With no model, the method returns after clearing two fields and leaves the
                // rotation and palette fields as they were.
                if (GameHolder.manager.model == null) {
                    // By the scaling constants these two fields are modelId (below: the local player
                    // index, written * 213474843) and headParam (written * 862447189).
                    widget.modelId = 0;
                    widget.headParam = 0;
                    return;
                }

                widget.modelRotationX = 708444974;

                // The Y rotation swings with client.cycle. sin(cycle / 40) times 256 is masked
                // into 0 to 2047, so a sine of -1 gives -256, which the mask turns into 1792. One
                // full swing takes about 251 cycles (2π × 40).
                widget.modelRotationY = ((int) (Math.sin((double) client.cycle / 40.0D) * 256.0D) & 2047) * -1245631211;
                widget.modelType = -620235321;
                widget.modelId = client.localPlayerIndex * 213474843;
                widget.headParam = Helper.measure(GameHolder.manager.model, -1238366821) * 862447189;
                Animator animator = GameHolder.manager.animator;
                // With an animator, the palette state is created once and then refreshed from it
                // on each call; without one, it is cleared to null.
                if (null != animator) {
                    if (widget.paletteRef == null) {
                        widget.paletteRef = new SpriteState();
                    }

                    widget.colorTint = animator.getFrame(-1660027626) * 1077136803;
                    widget.paletteRef.copyStateFrom(animator, -1060665135);
                } else {
                    widget.paletteRef = null;
                }
            }

        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "mz.lz(" + ')');
        }
    }

    static String getOptionName(ColorTable widget, int index, byte unused) {
        try {
            // Returns null when the option at index is disabled and the widget has no onOp
            // handler; otherwise a non-blank stringParamsAlt entry wins.
            if (!client.getComponentSettings(widget).isOptionEnabled(index, 783354698) && null == widget.onOp) {
                return null;
            } else if (widget.stringParamsAlt != null && widget.stringParamsAlt.length > index && null != widget.stringParamsAlt[index] && widget.stringParamsAlt[index].trim().length() != 0) {
                return widget.stringParamsAlt[index];
            } else {
                // An index past the array, a null entry or a whitespace-only entry falls through
                // to here. For example, index 2 gives "Hidden-2" when showHidden is on, and null
                // otherwise.
                return client.showHidden ? "Hidden-" + index : null;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "mz.bp(" + ')');
        }
    }
}
