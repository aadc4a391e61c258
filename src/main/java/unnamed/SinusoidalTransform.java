/*
 * Applies a sine-wave displacement or rotation along one axis of a model. Time steps advance the
 * phase by frequency times elapsed, and each render computes amplitude times sin(phase). The first
 * three axis types translate the matrix and shift the matching model-bounds offset, the next three
 * rotate about the x, y or z unit axis, and any other axis does nothing. Parameters come from the
 * constructor or from a ByteReader as an axis byte followed by two floats.
 */
package unnamed;

public class SinusoidalTransform extends Effect {

	Axis	axis;
	float	amplitude;
	float	frequency;
	/**
	 * Not read from data and not reset by the readers; starts at 0 and grows with every time step.
	 */
	float	phase;

	@Override
	public void readFrame(ByteReader r) {
		// Layout is one unsigned byte for the axis, then amplitude, then frequency; every reading
		// path here uses the same order.
		axis = Axis.decodeAxis(r.readUnsignedByte((short) -4250), -1221603123);
		amplitude = r.readFloat(-808090585);
		frequency = r.readFloat(-808090585);
	}

	@Override
	public void setScaleX(float elapsed) {
		// Example: frequency 2 and elapsed 0.25 add 0.5 to phase.
		phase += frequency * elapsed;
	}

	@Override
	public void setOpacity(float elapsed, byte i) {
		try {
			phase += frequency * elapsed;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "ari.i(" + ')');
		}
	}

	SinusoidalTransform(int startTime, ByteReader r) {
		super(startTime);
		try {
			axis = Axis.decodeAxis(r.readUnsignedByte((short) -18146), 199140003);
			amplitude = r.readFloat(-808090585);
			frequency = r.readFloat(-808090585);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "ari.<init>(" + ')');
		}
	}

	@Override
	public void readParams(ByteReader r, byte i) {
		try {
			axis = Axis.decodeAxis(r.readUnsignedByte((short) -24205), -1930319233);
			amplitude = r.readFloat(-808090585);
			frequency = r.readFloat(-808090585);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "ari.j(" + ')');
		}
	}

	public SinusoidalTransform(int startTime, Axis axis, float amplitude, float freq) {
		super(startTime);
		try {
			this.axis = axis;
			this.amplitude = amplitude;
			this.frequency = freq;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "ari.<init>(" + ')');
		}
	}

	@Override
	public void render(ModelBounds modelbounds, Matrix matrix, Canvas2 canvas2, int i) {
		try {
			// With amplitude 3 and phase π/2, sin is 1 and offset is 3; at phase π the offset is
			// about 0.
			float f = (float) Math.sin(phase);
			float offset = amplitude * f;
			if (Axis.TYPE_A == axis) {
				// The bounds offset is read back, the float offset added, and the sum truncated
				// toward zero by the int cast, so small offsets can vanish: 5 + 0.9 truncates back
				// to 5.
				modelbounds.offsetX = 1135490041 * (int) (modelbounds.offsetX * -367255991 + offset);
				matrix.translate(offset, 0.0F, 0.0F);
			} else if (Axis.TYPE_B == axis) {
				modelbounds.offsetY = (int) (modelbounds.offsetY * -1847264763 + offset) * 1765589709;
				matrix.translate(0.0F, offset, 0.0F);
			} else if (axis == Axis.TYPE_C) {
				modelbounds.offsetZ = -1232200513 * (int) (modelbounds.offsetZ * -1668590785 + offset);
				matrix.translate(0.0F, 0.0F, offset);
			} else if (Axis.TYPE_D == axis) matrix.rotate(1.0F, 0.0F, 0.0F, offset);
			else if (axis == Axis.TYPE_E) matrix.rotate(0.0F, 1.0F, 0.0F, offset);
			else if (axis == Axis.TYPE_F) matrix.rotate(0.0F, 0.0F, 1.0F, offset);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "ari.t(" + ')');
		}
	}

	@Override
	public void setScaleY(float f) {
		phase += frequency * f;
	}

	@Override
	public void renderAt(ModelBounds mb, Matrix m, Canvas2 c) {
		// Same computation as render, without the exception wrapping.
		float f = (float) Math.sin(phase);
		float offset = amplitude * f;
		if (Axis.TYPE_A == axis) {
			mb.offsetX = 1135490041 * (int) (mb.offsetX * -367255991 + offset);
			m.translate(offset, 0.0F, 0.0F);
		} else if (Axis.TYPE_B == axis) {
			mb.offsetY = (int) (mb.offsetY * -1847264763 + offset) * 1765589709;
			m.translate(0.0F, offset, 0.0F);
		} else if (axis == Axis.TYPE_C) {
			mb.offsetZ = -1232200513 * (int) (mb.offsetZ * -1668590785 + offset);
			m.translate(0.0F, 0.0F, offset);
		} else if (Axis.TYPE_D == axis) m.rotate(1.0F, 0.0F, 0.0F, offset);
		else if (axis == Axis.TYPE_E) m.rotate(0.0F, 1.0F, 0.0F, offset);
		else if (axis == Axis.TYPE_F) m.rotate(0.0F, 0.0F, 1.0F, offset);
	}

	@Override
	public void readState(ByteReader r) {
		axis = Axis.decodeAxis(r.readUnsignedByte((short) -16308), -462172886);
		amplitude = r.readFloat(-808090585);
		frequency = r.readFloat(-808090585);
	}

	@Override
	public void setRotation(float f) {
		phase += frequency * f;
	}
}
