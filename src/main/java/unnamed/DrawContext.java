package unnamed;

/**
 * The surface and transform state a material draw uses (renderWithMaterial and renderMaterialDirect).
 */
public abstract class DrawContext {
}
