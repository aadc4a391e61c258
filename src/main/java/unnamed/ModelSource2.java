package unnamed;

/**
 * Loaders that return a DefinitionDecoder for an integer id.
 */
public interface ModelSource2 {

	DefinitionDecoder loadAnimation(int i);

	DefinitionDecoder loadSkeleton(int i);

	DefinitionDecoder loadTexture(int i);

	DefinitionDecoder getModel(int i, int unused);

}
