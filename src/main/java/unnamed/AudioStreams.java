/*
 * Decodes a record from a ByteReader as a run of one-byte field opcodes, each followed by its
 * operands, stopping at opcode 0. handleEvent and onFrame both drive that loop and hand each
 * opcode to readFieldByIdChecked, which reads the operands and writes the matching public fields.
 * readFieldById, readFieldByIdAlt, readFieldByIdAltTwo and readFieldByIdAltThree decode the same
 * seven opcodes in the same byte order and differ only in the constant arguments they pass to the
 * reader. Most numeric fields hold the read value multiplied by a fixed int constant rather than
 * the raw value, and the other listener callbacks do nothing.
 */
package unnamed;

import com.jagex.twitchtv.TwitchEventLiveStreams;

public class AudioStreams implements EventListener, Notifier {

    public int offsetZ;
    public int shortValue;
    public int offsetX;
    public int offsetY;
    public int byteValue;
    public boolean flag;
    public int smartValue;
    public int secondOffsetX;
    public int mediumValue;
    public int secondOffsetY;
    public int secondOffsetZ;
    public static TwitchEventLiveStreams twitchLiveStreams;

    /**
     * Starts shortValue and mediumValue at values already in the multiplied form the readers
     * store. A stream that never carries opcode 1 or 6 leaves these starting values in place,
     * while every other field starts at 0 or false.
     */
    AudioStreams() {
        try {
            shortValue = 841526104;
            mediumValue = -129144231;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, "ie.<init>(" + ')');
        }
    }

    /**
     * Reads the operands for one opcode and stores them. An opcode outside 1 to 7 matches no
     * branch, reads no bytes and changes nothing, so the caller's next read takes the following
     * byte as the next opcode.
     */
    void readFieldById(ByteReader driver, int field) {
        if (1 == field) {
            // Opcode 1 reads one unsigned big-endian short and multiplies it by the constant, with
            // ordinary 32-bit wraparound, before storing it.
            shortValue = driver.getUnsignedShortBE(1780791789) * -431680149;
        } else if (2 == field) {
            // Opcode 2 has no operand bytes; its presence alone sets flag, and no reader clears it
            // again.
            flag = true;
        } else if (field == 3) {
            // Opcode 3 reads three signed shorts in the fixed order X, Y, Z. Reordering these
            // reads would misplace every later byte of the record.
            offsetX = driver.getShortSignedB(892091842) * 1236636727;
            offsetY = driver.getShortSignedB(892091842) * -63883675;
            offsetZ = driver.getShortSignedB(892091842) * 1597743111;
        } else if (4 == field) {
            byteValue = driver.getUnsignedByte((short) -31429) * -238532219;
        } else if (5 == field) {
            smartValue = driver.getSmartOrMinusOne((byte) -4) * -798912195;
        } else if (field == 6) {
            mediumValue = driver.getMedium1(1979285717) * -1364027993;
        } else if (field == 7) {
            // Opcode 7 reads a second triple of signed shorts, in the same X, Y, Z order as opcode
            // 3, into separate fields.
            secondOffsetX = driver.getShortSignedB(892091842) * -92845685;
            secondOffsetY = driver.getShortSignedB(892091842) * 192921741;
            secondOffsetZ = driver.getShortSignedB(892091842) * 2036359631;
        }
    }

    /**
     * This is the reader both loops use. It decodes exactly like readFieldById, but it rethrows
     * any RuntimeException through ExceptionWrapper with this method's tag.
     */
    void readFieldByIdChecked(ByteReader driver, int field, int dummy) {
        try {
            if (1 == field) {
                shortValue = driver.getUnsignedShortBE(1780791789) * -431680149;
            } else if (2 == field) {
                flag = true;
            } else if (field == 3) {
                offsetX = driver.getShortSignedB(892091842) * 1236636727;
                offsetY = driver.getShortSignedB(892091842) * -63883675;
                offsetZ = driver.getShortSignedB(892091842) * 1597743111;
            } else if (4 == field) {
                byteValue = driver.getUnsignedByte((short) 458) * -238532219;
            } else if (5 == field) {
                smartValue = driver.getSmartOrMinusOne((byte) -27) * -798912195;
            } else if (field == 6) {
                mediumValue = driver.getMedium1(1803172906) * -1364027993;
            } else if (field == 7) {
                secondOffsetX = driver.getShortSignedB(892091842) * -92845685;
                secondOffsetY = driver.getShortSignedB(892091842) * 192921741;
                secondOffsetZ = driver.getShortSignedB(892091842) * 2036359631;
            }
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, "ie.f(" + ')');
        }
    }

    /**
     * The try block is empty, so this event changes none of the decoded fields.
     */
    @Override
    public void onEvent(int volume, byte dummy) {
        try {
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, "ie.g(" + ')');
        }
    }

    @Override
    public void onIndex(int index) {
        try {
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, "ie.i(" + ')');
        }
    }

    /**
     * Nothing is reset before the loop, so decoding into an instance that was already filled keeps
     * the old value of any field whose opcode the new stream omits.
     */
    @Override
    public void handleEvent(ByteReader audioStream, byte dummy) {
        try {
            // Field opcodes follow until a terminating 0.
            for (;;) {
                // Each opcode is one unsigned byte (0 to 255), but only 1 to 7 carry data.
                int eventId = audioStream.getUnsignedByte((short) -14527);

                if (0 == eventId)
                    break;

                // For example, the bytes 3, then six operand bytes, then 0: opcode 3 consumes
                // three shorts, the next read sees 0, and the loop ends after eight bytes.
                readFieldByIdChecked(audioStream, eventId, -1604286093);
            }
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, "ie.z(" + ')');
        }
    }

    /**
     * This callback and the three after it have empty bodies and change no state.
     */
    @Override
    public void onRemove(int dummy) {
    }

    @Override
    public void onClose() {
    }

    @Override
    public void onUpdate(int dummy) {
    }

    @Override
    public void onClose(int index) {
    }

    /**
     * Uses the same opcode table and byte order as readFieldById. A change to the record layout
     * has to be made alike in all five readers.
     */
    void readFieldByIdAlt(ByteReader stream, int field) {
        if (1 == field) {
            shortValue = stream.getUnsignedShortBE(1780791789) * -431680149;
        } else if (2 == field) {
            flag = true;
        } else if (field == 3) {
            offsetX = stream.getShortSignedB(892091842) * 1236636727;
            offsetY = stream.getShortSignedB(892091842) * -63883675;
            offsetZ = stream.getShortSignedB(892091842) * 1597743111;
        } else if (4 == field) {
            byteValue = stream.getUnsignedByte((short) -13169) * -238532219;
        } else if (5 == field) {
            smartValue = stream.getSmartOrMinusOne((byte) -50) * -798912195;
        } else if (field == 6) {
            mediumValue = stream.getMedium1(966930770) * -1364027993;
        } else if (field == 7) {
            secondOffsetX = stream.getShortSignedB(892091842) * -92845685;
            secondOffsetY = stream.getShortSignedB(892091842) * 192921741;
            secondOffsetZ = stream.getShortSignedB(892091842) * 2036359631;
        }
    }

    /**
     * Decodes like readFieldById, differing only in the constant reader arguments.
     */
    void readFieldByIdAltTwo(ByteReader stream, int field) {
        if (1 == field) {
            shortValue = stream.getUnsignedShortBE(1780791789) * -431680149;
        } else if (2 == field) {
            flag = true;
        } else if (field == 3) {
            offsetX = stream.getShortSignedB(892091842) * 1236636727;
            offsetY = stream.getShortSignedB(892091842) * -63883675;
            offsetZ = stream.getShortSignedB(892091842) * 1597743111;
        } else if (4 == field) {
            byteValue = stream.getUnsignedByte((short) -13725) * -238532219;
        } else if (5 == field) {
            smartValue = stream.getSmartOrMinusOne((byte) -54) * -798912195;
        } else if (field == 6) {
            mediumValue = stream.getMedium1(1027186231) * -1364027993;
        } else if (field == 7) {
            secondOffsetX = stream.getShortSignedB(892091842) * -92845685;
            secondOffsetY = stream.getShortSignedB(892091842) * 192921741;
            secondOffsetZ = stream.getShortSignedB(892091842) * 2036359631;
        }
    }

    /**
     * Decodes like readFieldById, differing only in the constant reader arguments.
     */
    void readFieldByIdAltThree(ByteReader stream, int field) {
        if (1 == field) {
            shortValue = stream.getUnsignedShortBE(1780791789) * -431680149;
        } else if (2 == field) {
            flag = true;
        } else if (field == 3) {
            offsetX = stream.getShortSignedB(892091842) * 1236636727;
            offsetY = stream.getShortSignedB(892091842) * -63883675;
            offsetZ = stream.getShortSignedB(892091842) * 1597743111;
        } else if (4 == field) {
            byteValue = stream.getUnsignedByte((short) -2479) * -238532219;
        } else if (5 == field) {
            smartValue = stream.getSmartOrMinusOne((byte) -58) * -798912195;
        } else if (field == 6) {
            mediumValue = stream.getMedium1(1849984458) * -1364027993;
        } else if (field == 7) {
            secondOffsetX = stream.getShortSignedB(892091842) * -92845685;
            secondOffsetY = stream.getShortSignedB(892091842) * 192921741;
            secondOffsetZ = stream.getShortSignedB(892091842) * 2036359631;
        }
    }

    /**
     * Runs the same loop as handleEvent without its try block. An exception from reading the
     * opcode byte reaches the caller unwrapped, while one raised inside readFieldByIdChecked is
     * still wrapped there.
     */
    @Override
    public void onFrame(ByteReader audioStream) {
        for (;;) {
            int fieldId = audioStream.getUnsignedByte((short) -19400);

            if (0 == fieldId)
                break;

            readFieldByIdChecked(audioStream, fieldId, -1518363230);
        }
    }
}
