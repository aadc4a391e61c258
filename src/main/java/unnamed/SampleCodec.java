package unnamed;

/**
 * Base of WavetableSynth, the procedural value generator; the tree shows only its constructor, called as super(0, true).
 */
public abstract class SampleCodec {

    /**
     * Nothing in the tree reads either argument back.
     */
    SampleCodec(int inputCount, boolean monochrome) {
    }
}
