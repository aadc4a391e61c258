package unnamed;

/**
 * A GPU texture that can be bound into a RenderState2 as an input or output (Texture3D2,
 * VolumeTexture and CubeTexture implement it). Each back end names the binding calls its own way;
 * a texture overrides the ones it needs and the rest do nothing.
 */
public interface Drawable {

    /**
     * Every method here defaults to doing nothing, so a texture overrides only the calls its own
     * back end makes. Calling one it leaves alone has no effect.
     */
    default void bindDefault() {
    }

    default void attachTo(RenderState2 state) {
    }

    default void activate() {
    }

    default void select() {
    }

    default void attachAsInput(RenderState2 state) {
    }

    default void deactivate() {
    }

    default void detach() {
    }

    default void attachAsOutput(RenderState2 state) {
    }

    default void use(RenderState2 state) {
    }

    default void applyTo(RenderState2 state) {
    }

    /**
     * The freeing calls (dispose, release, unload, close, destroy and the on* hooks) free nothing
     * unless the texture overrides them.
     */
    default void dispose() {
    }

    /**
     * The RenderState2 argument is ignored unless the method is overridden.
     */
    default void bind(RenderState2 state) {
    }

    default void release() {
    }

    default void unload() {
    }

    default void close() {
    }

    default void destroy() {
    }

    default void reset() {
    }

    default void refresh() {
    }

    default void bindStage(RenderState2 state) {
    }

    default void bindSampler(RenderState2 state) {
    }

    default void bindVertex(RenderState2 state) {
    }

    default void bindPixel(RenderState2 state) {
    }

    default void bindLayer(RenderState2 state) {
    }

    default void restoreState(RenderState2 state) {
    }

    default void onUnload() {
    }

    default void onRecycle() {
    }

    default void onReload() {
    }

    default void onRelease() {
    }

    default void bindState(RenderState2 state) {
    }

    default void applyState(RenderState2 state) {
    }

    default void onDiscard() {
    }

    default void syncState(RenderState2 state) {
    }

    default void onCleanup() {
    }

    default void flushState(RenderState2 state) {
    }

    default void resetState(RenderState2 state) {
    }

    default void onDispose() {
    }
}
