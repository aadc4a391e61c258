package unnamed;

/**
 * A 3D noise source that fills a slice of a width x height x depth volume into out, starting at offset.
 */
public abstract class NoiseGenerator {

    /**
     * All three variants share one contract: fill one slice of the volume into out, starting at
     * offset. The caller must size out for that slice.
     */
    abstract void fillNoise(int slice, int width, int height, int depth, float xScale, float yScale, float zScale, float amplitude, float[] out, int offset);

    abstract void fillNoiseB(int slice, int width, int height, int depth, float xScale, float yScale, float zScale, float amplitude, float[] out, int offset);

    abstract void fillNoiseC(int slice, int width, int height, int depth, float xScale, float yScale, float zScale, float amplitude, float[] out, int offset);
}
