package unnamed;

/**
 * A GPU texture that can be bound into a RenderState2 as an input or output (Texture3D2, VolumeTexture implement it);
 * no caller uses it as a type.
 */
public interface Drawable {
}
