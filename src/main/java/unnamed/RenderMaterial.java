package unnamed;

/**
 * A material a GL render context draws with: bound and unbound around draws, told of frame and attach events, and freed with the context.
 */
public abstract class RenderMaterial {

    /**
     * A material is tied to the one context it was made with for its whole life.
     */
    final RenderContext renderContext;

    RenderMaterial(RenderContext renderContext) {
        this.renderContext = renderContext;
    }

    abstract void reset();

    abstract void releaseResources();

    abstract void bindProgram();

    abstract void unbindProgram();

    abstract void onFrameEnd();

    abstract void releaseResourcesLocal();

    abstract void bindAndReset();

    abstract void onPause();

    abstract void releaseProgram();

    abstract void freeResources();

    abstract void uploadDefaultTransform();

    abstract void resetModelTransform();

    abstract void clearModelTransform();

    abstract void onStart();

    abstract void onAttach();

    abstract void onDetach();
}
