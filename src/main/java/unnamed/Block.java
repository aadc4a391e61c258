package unnamed;

/**
 * A block of sample data handed to the sound backend's read methods (readSlot, readRaw,
 * getSlotValue, readBody); the threaded backend reads nothing from it.
 */
public class Block {
}
