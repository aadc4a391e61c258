/*
 * Effect whose single float, length, is passed by render and renderAt as the last argument of
 * matrix.rotate(0, 0, 1, length). The value comes from a ByteReader float in the stream
 * constructor, readFrame, readParams and readState. It can also come from the float constructor or
 * from six setters that just assign it. setOpacity, setRotation, setScaleX and setScaleY leave it
 * unchanged.
 */
package unnamed;

public class ScaleBar extends Effect {

	float length;

	public void setLength(float value) {
		length = value;
	}

	ScaleBar(int id, ByteReader reader) {
		super(id);

		try {
			length = 0.0F;
			length = reader.getFloat(-808090585);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "arm.<init>(" + ')');
		}
	}

	public void assignLength(float value, int unused) {
		try {
			length = value;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "arm.c(" + ')');
		}
	}

	@Override
	public void setOpacity(float value, byte unused) {
		try {

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "arm.i(" + ')');
		}
	}

	/**
	 * Ignores bounds and canvas; only the matrix is changed.
	 */
	@Override
	public void render(ModelBounds bounds, Matrix matrix, Canvas2 canvas, int unused) {
		try {
			matrix.rotate(0.0F, 0.0F, 1.0F, this.length);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "arm.t(" + ')');
		}
	}

	public void setScale(float value) {
		length = value;
	}

	@Override
	public void renderAt(ModelBounds bounds, Matrix matrix, Canvas2 canvas) {
		matrix.rotate(0.0F, 0.0F, 1.0F, this.length);
	}

	public void setDepth(float value) {
		length = value;
	}

	public void setReach(float value) {
		length = value;
	}

	public void setSpan(float value) {
		length = value;
	}

	/**
	 * readFrame, readParams and readState each read the same single float.
	 */
	@Override
	public void readFrame(ByteReader reader) {
		length = reader.getFloat(-808090585);
	}

	@Override
	public void setScaleY(float value) {
	}

	public ScaleBar(int id, float length) {
		super(id);

		try {
			this.length = 0.0F;
			this.length = length;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "arm.<init>(" + ')');
		}
	}

	@Override
	public void setRotation(float value) {
	}

	@Override
	public void readParams(ByteReader reader, byte unused) {
		try {
			length = reader.getFloat(-808090585);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "arm.j(" + ')');
		}
	}

	@Override
	public void readState(ByteReader reader) {
		length = reader.getFloat(-808090585);
	}

	@Override
	public void setScaleX(float value) {
	}

}
