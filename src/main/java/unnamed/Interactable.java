package unnamed;

/**
 * A location placed in the scene (wall, wall decoration, ground decoration or object) that can be picked and queried for its definition.
 */
public interface Interactable {

	int getId(byte unused);

	int getDefinitionId(byte unused);

	int getShape(int unused);

	int getType(int unused);

	int getRotation(byte unused);

	int getMaterial(byte unused);

	int getFlags(byte unused);

	boolean hasParticles(int unused);

	void addParticles(BaseRenderer renderer, int unused);

	void removeParticles(BaseRenderer renderer, byte unused);

	void reset(int unused);

	boolean isRenderable(int unused);
}
