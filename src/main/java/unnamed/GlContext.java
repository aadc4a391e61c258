package unnamed;

/**
 * The programmable OpenGL back end: a hardware render context that also tracks the bound GLSL program.
 */
public abstract class GlContext extends RenderContext {
    /** The program currently in use, or null. */
    GlProgram boundProgram;

    GlContext(SlotTable settings, CollisionMap2 surfaceInfo, ModelLoader4 resources, ModelSource2 renderContext, TileSource options) {
        // boundProgram starts null; constructing the context binds no program.
        super(settings, surfaceInfo, resources, renderContext, options);
    }
}
