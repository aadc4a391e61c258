/*
 * Wraps one OpenGL renderbuffer object. Each constructor generates and binds it and allocates
 * storage, plain or multisampled, sized by width and height with an internal format chosen from
 * format and context. The attach methods bind the same handle to a given attachment point of a
 * framebuffer. stop, finish, start and reset delete the GL object, while releaseStorage and its
 * copies instead report the handle and a size to the owning GlFormats; finalize also calls
 * releaseStorage. A handle of 0 means nothing is held, so any of these calls does nothing after
 * the first.
 */
package unnamed;

import jaggl.OpenGL;

public class GlRenderbuffer implements Lifecycle, EventSource, FramebufferTarget {

	final VolumeUsage context;

	final TextureFormat format;

	/**
	 * Set to 0 once deleted or released. Every delete and release checks it first, so a repeated
	 * call does nothing.
	 */
	int handle;

	final int height;

	final GlFormats owner;

	final int width;

	void finalizeRenderbuffer() throws Throwable {
		this.releaseStorage();
		super.finalize();
	}

	@Override
	public void attachColor(int attachment) {
		OpenGL.glFramebufferRenderbufferEXT(36160, attachment, 36161, this.handle);
	}

	@Override
	public void stop() {
		// stop, finish, start and reset have identical bodies. They delete the GL renderbuffer and
		// zero the handle without notifying owner, unlike releaseStorage.
		if (this.handle != 0) {
			int[] ids = new int[1];
			ids[0] = this.handle;
			OpenGL.glDeleteRenderbuffersEXT(1, ids, 0);
			this.handle = 0;
		}
	}

	@Override
	public int getWidth() {
		return this.width;
	}

	@Override
	public void attachAux(int attachment) {
		OpenGL.glFramebufferRenderbufferEXT(36160, attachment, 36161, this.handle);
	}

	GlRenderbuffer(GlFormats owner, TextureFormat format, VolumeUsage context, int width, int height) {
		this.format = format;
		this.context = context;
		this.width = width;
		this.height = height;
		this.owner = owner;
		int[] ids = new int[1];
		OpenGL.glGenRenderbuffersEXT(1, ids, 0);
		this.handle = ids[0];
		// The renderbuffer must be bound before the storage call, because that call acts on the
		// currently bound renderbuffer.
		OpenGL.glBindRenderbufferEXT(36161, this.handle);
		OpenGL.glRenderbufferStorageEXT(36161, GlFormats.internalFormat(this.format, this.context), width, height);
	}

	void releaseStorage() {
		if (this.handle != 0) {
			// The reported size is width times height times the scaled context mask and format
			// priority. For example, 256 by 128 with factors 4 and 1 gives 131072.
			this.owner.freeStorage(this.handle, this.width * this.height * (this.context.mask * -585041629) * (this.format.priority * 85057111));
			this.handle = 0;
		}
	}

	void finalizeRenderbufferThird() throws Throwable {
		this.releaseStorage();
		super.finalize();
	}

	@Override
	public int getY() {
		// getX and getY return width, while getDepth, getZone, getTag and getHeight return height.
		return this.width;
	}

	@Override
	protected void finalize() throws Throwable {
		this.releaseStorage();
		super.finalize();
	}

	@Override
	public int getDepth() {
		return this.height;
	}

	@Override
	public int getZone() {
		return this.height;
	}

	@Override
	public int getTag() {
		return this.height;
	}

	@Override
	public void finish() {
		if (this.handle != 0) {
			int[] ids = new int[1];
			ids[0] = this.handle;
			OpenGL.glDeleteRenderbuffersEXT(1, ids, 0);
			this.handle = 0;
		}
	}

	@Override
	public void start() {
		if (this.handle != 0) {
			int[] ids = new int[1];
			ids[0] = this.handle;
			OpenGL.glDeleteRenderbuffersEXT(1, ids, 0);
			this.handle = 0;
		}
	}

	GlRenderbuffer(GlFormats owner, TextureFormat format, VolumeUsage context, int width, int height, int samples) {
		this.format = format;
		this.context = context;
		this.width = width;
		this.height = height;
		this.owner = owner;
		int[] ids = new int[1];
		OpenGL.glGenRenderbuffersEXT(1, ids, 0);
		this.handle = ids[0];
		OpenGL.glBindRenderbufferEXT(36161, this.handle);
		// samples sets the multisample count; apart from that, this matches the plain constructor.
		OpenGL.glRenderbufferStorageMultisampleEXT(36161, samples, GlFormats.internalFormat(this.format, this.context), width, height);
	}

	@Override
	public int getX() {
		return this.width;
	}

	@Override
	public int getHeight() {
		return this.height;
	}

	void finalizeRenderbufferAlt() throws Throwable {
		this.releaseStorage();
		super.finalize();
	}

	@Override
	public void attachStencil(int attachment) {
		OpenGL.glFramebufferRenderbufferEXT(36160, attachment, 36161, this.handle);
	}

	@Override
	public void reset() {
		if (this.handle != 0) {
			int[] ids = new int[1];
			ids[0] = this.handle;
			OpenGL.glDeleteRenderbuffersEXT(1, ids, 0);
			this.handle = 0;
		}
	}

	@Override
	public void attachDepth(int attachment) {
		OpenGL.glFramebufferRenderbufferEXT(36160, attachment, 36161, this.handle);
	}

	void releaseWithStorage() {
		if (this.handle != 0) {
			this.owner.freeStorage(this.handle, this.width * this.height * (this.context.mask * -585041629) * (this.format.priority * 85057111));
			this.handle = 0;
		}
	}

	void releaseWithStorageAlt() {
		if (this.handle != 0) {
			this.owner.freeStorage(this.handle, this.width * this.height * (this.context.mask * -585041629) * (this.format.priority * 85057111));
			this.handle = 0;
		}
	}

	/** Gives the renderbuffer storage back: releaseStorage. */
	void release() {
		this.releaseStorage();
	}
}
