package unnamed;

/**
 * Gain listener of the effect manager for positioned sounds heard the same in both ears: full gain
 * within the inner range of the controller, falling off linearly to nothing at the outer range.
 */
class WheelListener implements MoveListener {
	final EffectManager manager;

	WheelListener(EffectManager manager) {
		this.manager = manager;
	}

	@Override
	public void writeVertices(Object listener, float[] out, Object[] params) {
		MoveController controller = (MoveController) listener;
		Handler origin = controller.getHandlerB(1432257807);
		float inner = controller.getProgressValue(-1931497474);
		float outer = controller.getElapsedValue(-1337909084);
		float distance = Handler.difference(origin, manager.getAnchor(1433264190)).length();
		float gain;
		// Checked first, so if outer is not above inner, a distance in that overlap gets no gain.
		if (distance >= outer) {
			gain = 0.0F;
		} else if (distance <= inner) {
			gain = 1.0F;
		} else {
			// Linear fall-off: with inner 10, outer 30 and distance 20 the gain is 0.5. The clamp
			// only guards the float result.
			gain = Math.min(Math.max(1.0F - (distance - inner) / (outer - inner), 0.0F), 1.0F);
		}
		out[0] = gain;
		// The same gain goes to both ears.
		out[1] = gain;
	}

	@Override
	public void writeVerticesIndexed(Object listener, float[] out, Object[] params, int index) {
		writeVertices(listener, out, params);
	}
}
