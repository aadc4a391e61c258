package unnamed;

import jaggl.OpenGL;

/**
 * A block of consecutive OpenGL display lists: beginList(i) records list i until endList, and
 * callList(i) replays it.
 */
public class DisplayList {

	/** The name of list 0; list i is base + i. */
	final int base;

	/** The number of lists in the block. */
	final int count;

	DisplayList(GlRenderer renderer, int count) {
		this.count = count;
		// glGenLists hands back count consecutive names starting at base.
		this.base = OpenGL.glGenLists(count);
	}

	void beginList(int index) {
		// 4864 is GL_COMPILE, which records the list without running it.
		OpenGL.glNewList(this.base + index, 4864);
	}

	void endList() {
		OpenGL.glEndList();
	}

	/**
	 * The char widens to int; index must stay below count.
	 */
	void callList(char index) {
		OpenGL.glCallList(this.base + index);
	}
}
