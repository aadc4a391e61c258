package unnamed;

/**
 * One fixed-function pass of the OpenGL renderer's material setup: sets and clears the texture
 * environment, the reflection texgen and the texture unit bindings around a draw.
 */
public abstract class RenderPass {

	/** The renderer whose GL state the pass sets. */
	final GlRenderer renderer;

	/**
	 * A pass is bound for life to the renderer whose GL state it changes.
	 */
	RenderPass(GlRenderer renderer) {
		this.renderer = renderer;
	}

	abstract boolean isEnabled();

	abstract boolean usesReflection();

	abstract boolean requiresTextureUnit();

	/** Sets the pass state; enabled says whether the reflection map applies. */
	abstract void startReflection(boolean enabled);

	/**
	 * These variants share startReflection's flag: true when the reflection map applies.
	 */
	abstract void enableReflection(boolean enabled);

	abstract void beginReflection(boolean enabled);

	/** Clears what startReflection set. */
	abstract void endReflection();

	abstract void finishPass();

	abstract void cleanupPass();

	abstract void resetPass();

	/** Restores the default texture combine of the pass. */
	abstract void restoreTexEnv(boolean enabled);

	abstract void restoreTexEnvAlt(boolean enabled);

	abstract void restoreTexEnvBase(boolean enabled);

	/** Binds texture to the pass's unit with the given environment mode. */
	abstract void bindTextureUnit(TextureBase texture, int envMode);

	/**
	 * Takes the same arguments as bindTextureUnit; envMode is the texture environment mode to set.
	 */
	abstract void bindTextureState(TextureBase texture, int envMode);

	/**
	 * The size and position hooks receive the new values in pixels.
	 */
	abstract void onResize(int width, int height);

	abstract void onScroll(int x, int y);

	abstract void onViewChanged(int x, int y);
}
