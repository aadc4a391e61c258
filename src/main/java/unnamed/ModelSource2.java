package unnamed;

/**
 * Loaders that return a DefinitionDecoder for an integer id.
 */
public interface ModelSource2 {

	DefinitionDecoder loadAnimation(int i);

	DefinitionDecoder loadSkeleton(int i);

	DefinitionDecoder loadTexture(int i);

	DefinitionDecoder getModel(int i, int unused);

	/** The definition for an emitter id, as ModelFace and ParticleEmitter name getModel. */
	default DefinitionDecoder lookup(int i, int unused) {
		return getModel(i, unused);
	}

	default DefinitionDecoder getDefinition(int i, int unused) {
		return getModel(i, unused);
	}

}
