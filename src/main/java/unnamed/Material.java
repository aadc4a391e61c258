package unnamed;

/**
 * A toolkit material handle: created, set, bound and released through BaseRenderer, whose
 * implementations keep their own material state in subclasses.
 */
public abstract class Material {
}
