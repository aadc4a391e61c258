/*
 * Sums octave values into accum, each weighted by persistence raised to the octave's power in
 * 4096-based fixed point. At the end of a pixel the sum becomes its magnitude, is clamped to 4095,
 * and its top eight bits are stored at the next output position. beginRow and reset rewind that
 * position and clear the sum, and the three end-of-pixel methods share one body.
 */
package unnamed;

public class DecayEncoder extends SineTable {
    int outPos;
    byte[] outBuffer;

    @Override
    void addOctave(int octave, int value) {
        // Multiplication binds before the shift, so the weight is 4096-based: value 1000 with
        // weight 2048 adds 500.
        accum += value * decayTable[octave] >> 12;
    }

    @Override
    void beginRow() {
        outPos = 0;
        accum = 0;
    }

    @Override
    void accumulateOctave(int octave, int value) {
        accum += value * decayTable[octave] >> 12;
    }

    int accum;

    /**
     * Field initializers run after the superclass constructor, so octaveCount is already set when
     * this array is sized.
     */
    final int[] decayTable = new int[octaveCount];

    DecayEncoder(int seed, int octaves, int frequency, int width, int height, float persistence) {
        super(seed, octaves, frequency, width, height);
        for (int octave = 0; octave < super.octaveCount; octave++)
            decayTable[octave] = (short) (int) (Math.pow((double) persistence, (double) octave) * 4096.0);
    }

    void storeSampleA(int index, byte sample) {
        // Maps 0..255 to 127..254; for example, 255 gives 254.
        outBuffer[index] = (byte) (127 + (sample & 255) / 2);
    }

    void storeSampleB(int index, byte sample) {
        outBuffer[outPos++] = (byte) (127 + (sample & 255) / 2);
    }

    void storeSampleC(int index, byte sample) {
        outBuffer[outPos++] = (byte) (127 + (sample & 255) / 2);
    }

    @Override
    void reset() {
        outPos = 0;
        accum = 0;
    }

    @Override
    void endPixel() {
        accum = Math.abs(accum);
        if (accum >= 4096)
            accum = 4095;
        storeSampleA(outPos++, (byte) (accum >> 4));
        accum = 0;
    }

    @Override
    void flushPixel() {
        accum = Math.abs(accum);
        if (accum >= 4096)
            accum = 4095;
        storeSampleA(outPos++, (byte) (accum >> 4));
        accum = 0;
    }

    @Override
    void finishPixel() {
        accum = Math.abs(accum);
        if (accum >= 4096)
            accum = 4095;
        storeSampleA(outPos++, (byte) (accum >> 4));
        accum = 0;
    }
}
