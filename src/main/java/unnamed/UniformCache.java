/*
 * Caches the OpenGL location of one named uniform across the programs held in programs, one entry
 * per program index. The four lookup overrides each fetch the GlProgram at an index and query
 * glGetUniformLocation with the name from getLabelAt. They store the result and report whether the
 * uniform exists. The getters then just read stored entries, either at a given index or at the
 * slot chosen by programs.getUniformSlot.
 */
package unnamed;

import jaggl.OpenGL;

public class UniformCache extends AbstractMenuItem {

	GlShaderProgram programs;

	/**
	 * Sized lazily to the widget count of programs on the first lookup. Entries never looked up
	 * hold 0, and any getter called before the first lookup throws NullPointerException.
	 */
	int[] uniformLocations = null;

	final int getViewUniform() {
		return uniformLocations[programs.getUniformSlot((byte) -70)];
	}

	final int getProjUniform() {
		return uniformLocations[programs.getUniformSlot((byte) -49)];
	}

	UniformCache(GlShaderProgram programs, ConfigDefinition2 title) {
		super(title);
		this.programs = programs;
	}

	@Override
	public final int getWeight(int index) {
		return uniformLocations[index];
	}

	@Override
	public boolean isSelectable(int index) {
		if (uniformLocations == null)
			uniformLocations = new int[programs.getWidgetCount(-1935473259)];
		GlProgram entry = (GlProgram) programs.getWidgetAt(index, 2084886939);
		uniformLocations[index] = OpenGL.glGetUniformLocation(entry.programId, getLabelAt(-2102833164));
		// OpenGL returns -1 when the program has no active uniform of that name, so false means
		// the uniform is absent.
		return uniformLocations[index] != -1;
	}

	@Override
	public boolean isHighlighted(int mode) {
		if (uniformLocations == null)
			uniformLocations = new int[programs.getWidgetCount(-242021316)];
		GlProgram entry = (GlProgram) programs.getWidgetAt(mode, 1731174293);
		uniformLocations[mode] = OpenGL.glGetUniformLocation(entry.programId, getLabelAt(2027006644));
		return uniformLocations[mode] != -1;
	}

	@Override
	public boolean isAccessible(int index) {
		if (uniformLocations == null)
			uniformLocations = new int[programs.getWidgetCount(-564520676)];
		GlProgram entry = (GlProgram) programs.getWidgetAt(index, 1608612792);
		uniformLocations[index] = OpenGL.glGetUniformLocation(entry.programId, getLabelAt(1672602677));
		return uniformLocations[index] != -1;
	}

	@Override
	public boolean isVisible(int index) {
		if (uniformLocations == null)
			uniformLocations = new int[programs.getWidgetCount(-1060920543)];
		GlProgram entry = (GlProgram) programs.getWidgetAt(index, 2100095089);
		uniformLocations[index] = OpenGL.glGetUniformLocation(entry.programId, getLabelAt(-2066650502));
		return uniformLocations[index] != -1;
	}

	final int getLightUniform() {
		return uniformLocations[programs.getUniformSlot((byte) -6)];
	}

	@Override
	public final int getValue(int index) {
		return uniformLocations[index];
	}

	@Override
	public final int getPriority(int index) {
		return uniformLocations[index];
	}

	@Override
	public final int getDepth(int index) {
		return uniformLocations[index];
	}

	final int getSkyUniform() {
		return uniformLocations[programs.getUniformSlot((byte) -105)];
	}

	final int getAmbientUniform() {
		return uniformLocations[programs.getUniformSlot((byte) -29)];
	}

}
