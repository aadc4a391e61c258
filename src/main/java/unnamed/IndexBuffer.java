/*
 * Exposes a GlBuffer created for target 34963 through VertexBuffer2, where most interface methods
 * are aliases of a few base operations. Sizing calls multiply a count by a factor taken from
 * layout.mask. Binding and unmapping go straight to the base buffer, and the upload and map calls
 * pass offset, length and native address through, returning the base's result.
 */
package unnamed;

public class IndexBuffer extends GlBuffer
	implements VertexBuffer2 {
    /**
     * Read at every sizing call, so replacing it changes later allocation sizes; getLayout and
     * getIndexLayout both return it.
     */
    VolumeUsage layout;

    @Override
    public int getLength() {
	// The size comes straight from the base buffer, with no division by the layout factor, the
	// same as getSize and getCapacity.
	return super.getSize();
    }

    @Override
    public int getSize() {
	return super.getSize();
    }

    @Override
    public VolumeUsage getLayout() {
	return layout;
    }

    @Override
    public void resize(int count) {
	// resize, allocate, ensureCapacity and reserve all compute the same product, so any change to
	// the factor must be made in all four.
	super.allocate(count * (layout.mask * -585041629));
    }

    @Override
    public void bind() {
	super.bind();
    }

    @Override
    public boolean upload(int offset, int length, long address) {
	return super.upload(offset, length, address);
    }

    // 34963 is GL_ELEMENT_ARRAY_BUFFER
    IndexBuffer(GlFormats formats, VolumeUsage usage,
		boolean dynamic) {
	super(formats, 34963, dynamic);
	layout = usage;
    }

    @Override
    public void allocate(int count) {
	super.allocate(count * (layout.mask * -585041629));
    }

    @Override
    public void bindBuffer() {
	// bindBuffer, activate and use call super.bind directly rather than this class's bind.
	super.bind();
    }

    @Override
    public void activate() {
	super.bind();
    }

    @Override
    public void use() {
	super.bind();
    }

    @Override
    public int getCapacity() {
	return super.getSize();
    }

    @Override
    public boolean uploadData(int offset, int length, long address) {
	return super.upload(offset, length, address);
    }

    @Override
    public long mapRange(int offset, int length) {
	return super.map(offset, length);
    }

    @Override
    public long map(int offset, int length) {
	return super.map(offset, length);
    }

    @Override
    public long lock(int offset, int length) {
	return super.map(offset, length);
    }

    @Override
    public void ensureCapacity(int count) {
	super.allocate(count * (layout.mask * -585041629));
    }

    @Override
    public VolumeUsage getIndexLayout() {
	return layout;
    }

    @Override
    public void unmap() {
	super.unmap();
    }

    @Override
    public long mapBuffer(int offset, int length) {
	return super.map(offset, length);
    }

    @Override
    public void reserve(int count) {
	super.allocate(count * (layout.mask * -585041629));
    }

    @Override
    public boolean write(int offset, int length, long address) {
	return super.upload(offset, length, address);
    }

    @Override
    public boolean copyFrom(int offset, int length, long address) {
	return super.upload(offset, length, address);
    }

    @Override
    public void unlock() {
	super.unmap();
    }

    @Override
    public boolean setData(int offset, int length, long address) {
	return super.upload(offset, length, address);
    }
}
