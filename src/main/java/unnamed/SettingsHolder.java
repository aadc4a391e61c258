package unnamed;

/**
 * Five encoded int values plus a flag, stored as given at construction.
 */
public class SettingsHolder
	extends Node2 {

	int seedA;
	int seedB;
	int seedC;
	int seedD;
	int seedE;
	/** The queued scene's soundLoop flag (as ObjectType and SceneManager build it); the deferred draw then passes the local player's resource. */
	boolean soundLoop;

	SettingsHolder(int seedA, int seedB, int seedC, int seedD, int seedE, boolean flag) {
		this.seedA = -127213845 * seedA;
		this.seedB = seedB * -524693825;
		this.seedC = seedC * 513871931;
		this.seedD = seedD * 2032177441;
		this.seedE = seedE * -972886581;
		this.soundLoop = flag;
	}
    
    /**
     * Prunes the four shared caches with the same size argument.
     */
    public static void resetCaches(int size, int guard) {
        try {
           ColorTable.lruModels.prune(size, -693173581);
           ColorTable.lruTextures.prune(size, -546562928);
           ColorTable.lruGraphics.prune(size, 242891208);
           ColorTable.lruShapes.prune(size, -1451935576);
        } catch (RuntimeException exception) {
           throw ExceptionWrapper.wrap(exception, new StringBuilder().append("ahk.v(").append(')').toString());
        }
     }      
    
}
