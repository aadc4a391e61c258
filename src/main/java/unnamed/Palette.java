package unnamed;

/**
 * A colour palette a back end builds from RGB values, for paletted sprites and colour blending.
 */
public abstract class Palette {
}
