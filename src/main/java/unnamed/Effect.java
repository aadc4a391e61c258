package unnamed;

/**
 * Abstract base class for effects read from a buffer.
 *
 * <p>{@link #create(int, RenderMode2, ByteReader)} picks the subclass from
 * the render mode.</p>
 *
 * @see SinusoidalTransform
 * @see ScaleBar
 */
public abstract class Effect extends Node2 {

	/** Value given to the constructor, stored encoded. */
	public final int size;

	/**
	 * Factory method for creating effects.
	 *
	 * @param opcode value passed to the created effect
	 * @param renderData selects the effect class
	 * @param buffer data stream
	 * @return effect instance, or null for other render modes
	 */
	public static Effect create(int opcode, RenderMode2 renderData, ByteReader buffer) {
		// Only SINUSOIDAL and SCALE_BAR produce an effect; any other mode, including null, gives
		// null, so callers must check the result.
		if (renderData == RenderMode2.DEFAULT) {
			return new SinusoidalTransform(opcode, buffer);
		} else {
			return renderData == RenderMode2.ALTERNATE ? new ScaleBar(opcode, buffer) : null;
		}
	}

	abstract public void setOpacity(float opacity, byte pad);

	abstract public void render(ModelBounds facing, Matrix shadow, Canvas2 canvas, int lighting);

	Effect(int size) {
		try {
			// The field keeps the argument multiplied by a constant, not the argument itself.
			this.size = 1572688675 * size;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("apd.<init>(").append(')').toString());
		}
	}

	abstract public void setScaleX(float scale);

	abstract public void setScaleY(float scale);

	abstract public void setRotation(float radians);

	abstract public void renderAt(ModelBounds position, Matrix rotation, Canvas2 canvas);

	abstract public void readParams(ByteReader buffer, byte priority);

	abstract public void readFrame(ByteReader buffer);

	abstract public void readState(ByteReader buffer);
}
