/*
 * Turns each octave's value into a ridge, (sustain minus magnitude) squared in 12-bit fixed point,
 * and sums the ridges into accum for each pixel. Octave 0 seeds the sum. Each later octave is
 * scaled by a gain, taken from the previous octave's ridge times attackRate, and by decayState,
 * which shrinks by decay each octave. At the end of a pixel the sum is shifted down 4 bits,
 * clamped to a byte and written at the next position, and decayState is reset.
 */
package unnamed;

public class EnvelopeFilter extends SineTable {
    final int decay;
    int decayState;
    int gain;
    byte[] outBuffer;
    int input;
    int accum;
    final int attackRate;
    int outPos;
    final int sustainLevel;

    void writeByte(int index, byte value) {
        outBuffer[index] = value;
    }

    @Override
    void beginRow() {
        outPos = 0;
        accum = 0;
    }

    @Override
    void accumulateOctave(int octave, int value) {
        if (octave != 0) {
            // Uses input as left by the previous octave, so this must run before input is
            // overwritten below.
            gain = input * attackRate >> 12;
            if (gain < 0)
                gain = 0;
            else if (gain > 4096)
                gain = 4096;
            // Example with sustainLevel 4096 and value -1024: 3072, then 3072*3072>>12 = 2304.
            input = (sustainLevel - (value < 0 ? -value : value));
            input = input * input >> 12;
            input = input * gain >> 12;
            accum += input * decayState >> 12;
            // Octave k is thus weighted by decay^k: with decay 2048, octave 1 gets 2048 and octave
            // 2 gets 1024.
            decayState = decayState * decay >> 12;
        } else {
            input = (sustainLevel - (value < 0 ? -value : value));
            input = input * input >> 12;
            gain = 4096;
            accum = input;
        }
    }

    @Override
    void finishPixel() {
        // Restoring decayState here makes the next pixel's octave 1 start at weight decay again.
        decayState = decay;
        accum >>= 4;
        if (accum < 0)
            accum = 0;
        else if (accum > 255)
            accum = 255;
        writeByte(outPos++, (byte) accum);
        accum = 0;
    }

    @Override
    void reset() {
        outPos = 0;
        accum = 0;
    }

    void writeCopy(int index, byte value) {
        outBuffer[index] = value;
    }

    void writeSample(int index, byte value) {
        outBuffer[index] = value;
    }

    @Override
    void endPixel() {
        decayState = decay;
        accum >>= 4;
        if (accum < 0)
            accum = 0;
        else if (accum > 255)
            accum = 255;
        writeByte(outPos++, (byte) accum);
        accum = 0;
    }

    @Override
    void addOctave(int octave, int value) {
        if (octave != 0) {
            gain = input * attackRate >> 12;
            if (gain < 0)
                gain = 0;
            else if (gain > 4096)
                gain = 4096;
            input = (sustainLevel - (value < 0 ? -value : value));
            input = input * input >> 12;
            input = input * gain >> 12;
            accum += input * decayState >> 12;
            decayState = decayState * decay >> 12;
        } else {
            input = (sustainLevel - (value < 0 ? -value : value));
            input = input * input >> 12;
            gain = 4096;
            accum = input;
        }
    }

    @Override
    void flushPixel() {
        decayState = decay;
        accum >>= 4;
        if (accum < 0)
            accum = 0;
        else if (accum > 255)
            accum = 255;
        writeByte(outPos++, (byte) accum);
        accum = 0;
    }

    EnvelopeFilter(int seed, int octaves, int frequency, int width, int height,
                   float exponent, float sustain, float attack) {
        super(seed, octaves, frequency, width, height);
        attackRate = (int) (attack * 4096.0F);
        sustainLevel = (int) (sustain * 4096.0F);
        // 0.5 to the power -exponent is 2^exponent, so exponent -1 gives 2048, one half in this
        // scale.
        decayState = decay
                = (int) (Math.pow(0.5, (double) (-exponent)) * 4096.0);
    }
}
