/*
 * Keeps a list of GlProgram children, built by three factory hooks, and tracks which child is
 * current along with its GL handle. The program actually in use is recorded in the shared
 * GlContext.boundProgram. Six query methods report whether that field equals this container's
 * current program. The two bind methods call glUseProgram only when it does not, and throw
 * MessageException when no program is current. containsWidget and isWidgetAtCursor switch the
 * current program to a compiled child, rebinding only if this container was bound beforehand.
 * Teardown disposes every child before handing on to the superclass.
 */
package unnamed;

import jaggl.OpenGL;

public class GlShaderProgram extends WidgetContainer {
	final GlContext context;
	GlProgram currentProgram;
	int programHandle;

	@Override
	public void updateWidgets() {
	}

	@Override
	public void layoutWidgets() {
	}

	@Override
	GraphicsBase createWidget(RenderContext rendercontext, ComponentDef params) {
		return new GlProgram((GlContext) rendercontext, this, params);
	}

	@Override
	AbstractMenuItem createAoiFromKey(ConfigDefinition2 key) {
		return new UniformCache(this, key);
	}

	@Override
	public void resetState() {
		// Skipping the call when the context already points at this program avoids a redundant
		// glUseProgram. boundProgram is shared by every container on the context, so it is updated
		// right after each bind, or later checks would go stale.
		if (context.boundProgram == currentProgram)
			return;
		// This throw can only be reached when currentProgram is null and the context has some
		// other program bound. If both are null, the check above has already returned.
		if (null == currentProgram)
			throw new MessageException();
		OpenGL.glUseProgram(programHandle);
		context.boundProgram = currentProgram;
	}

	GlShaderProgram(GlContext context, DefinitionArchive params) {
		super(context, params);
		this.context = context;
	}

	@Override
	public boolean isAudible() {
		return context.boundProgram == currentProgram;
	}

	@Override
	void noopLayout() {
		// Disposes each child program before the superclass cleanup runs, so the children are
		// released while the list still holds them.
		for (int i = 0; i < getWidgetCount(-1879125573); i++)
			((GlProgram) getWidgetAt(i, 1264986316)).dispose();
		super.noopLayout();
	}

	@Override
	protected void finalize() throws Throwable {
		// When the object is collected, the same child disposal runs as an explicit teardown.
		noopLayout();
		super.finalize();
	}

	@Override
	public void isActive() {
	}

	void releaseProgram() throws Throwable {
		noopLayout();
		super.finalize();
	}

	void releaseProgramBuffers() throws Throwable {
		noopLayout();
		super.finalize();
	}

	@Override
	public void refreshWidgets() {
		if (context.boundProgram == currentProgram)
			return;
		if (null == currentProgram)
			throw new MessageException();
		OpenGL.glUseProgram(programHandle);
		context.boundProgram = currentProgram;
	}

	@Override
	GraphicsBase createWidgetB(RenderContext rendercontext, ComponentDef params) {
		return new GlProgram((GlContext) rendercontext, this, params);
	}

	@Override
	public boolean isVisible() {
		return context.boundProgram == currentProgram;
	}

	@Override
	public boolean isWidgetReady() {
		return context.boundProgram == currentProgram;
	}

	@Override
	public boolean isLocked() {
		return context.boundProgram == currentProgram;
	}

	@Override
	public boolean isHoverable() {
		return context.boundProgram == currentProgram;
	}

	@Override
	public boolean isScrollable() {
		return context.boundProgram == currentProgram;
	}

	@Override
	public boolean containsWidget(GraphicsBase widget) {
		// Passing the already current child returns true and changes nothing. An uncompiled child
		// is refused with false, leaving the current program as it was.
		if (currentProgram == widget)
			return true;
		if (!widget.isCompiled())
			return false;
		// Whether this container is bound is captured before currentProgram changes, because
		// isVisible compares against currentProgram. Read afterwards, it would test the new child
		// instead.
		boolean bound = isVisible();
		currentProgram = (GlProgram) widget;
		// The cursor takes the child's index. When it reads back as -1, the widget is not one of
		// the children and is rejected.
		cursor = 395646329 * indexOfWidget(widget, (byte) 8);
		if (cursor * 447628489 == -1)
			throw new IllegalArgumentException();
		// The handle is copied so that the later bind methods can call glUseProgram without going
		// through currentProgram.
		programHandle = currentProgram.handle;
		if (bound) {
			OpenGL.glUseProgram(programHandle);
			context.boundProgram = currentProgram;
		}
		return true;
	}

	@Override
	public boolean isWidgetAtCursor(GraphicsBase widget) {
		if (currentProgram == widget)
			return true;
		if (!widget.isCompiled())
			return false;
		boolean bound = isVisible();
		currentProgram = (GlProgram) widget;
		cursor = 395646329 * indexOfWidget(widget, (byte) -80);
		if (cursor * 447628489 == -1)
			throw new IllegalArgumentException();
		programHandle = currentProgram.handle;
		if (bound) {
			OpenGL.glUseProgram(programHandle);
			context.boundProgram = currentProgram;
		}
		return true;
	}

	@Override
	AbstractMenuItem createAoi(ConfigDefinition2 key) {
		return new UniformCache(this, key);
	}

	@Override
	void noopReset() {
		// Disposes every child, then runs the superclass noopLayout step.
		for (int i = 0; i < getWidgetCount(-1330139259); i++)
			((GlProgram) getWidgetAt(i, 1405010305)).dispose();
		super.noopLayout();
	}

	@Override
	GraphicsBase createWidgetA(RenderContext rendercontext, ComponentDef params) {
		return new GlProgram((GlContext) rendercontext, this, params);
	}

	void releaseProgramResources() throws Throwable {
		noopLayout();
		super.finalize();
	}
}
