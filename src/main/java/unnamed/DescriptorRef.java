package unnamed;

/**
 * A value given either directly (fixedValue), through a definition looked up by definitionId, or
 * by a default (SceneLocation2.resolveLocationId); -1 marks a part as unset.
 */
public class DescriptorRef {

	/** The value itself, or -1; read as {@code fixedValue * 1311260471}. */
	int fixedValue;

	/** The definition that supplies the value when fixedValue is unset, or -1; read as {@code definitionId * 578610845}. */
	int definitionId;

	/** The fallback value; read as {@code defaultValue * -389311945}. */
	int defaultValue;
}
