/*
 * Asks its ObjectLocator for a ModelSetEntity. When one comes back, it runs
 * OpcodeMode.runWithHandler on it with WidgetType.TYPE_FRONT, this task's id and -1, and returns
 * true. When the lookup yields null it does nothing and returns false. Both execute overloads
 * behave alike; the int one only adds the exception wrapper.
 */
package unnamed;

public class ComponentUpdateTask extends SubInterface {

	final ObjectLocator source;

	public static short[][][] collisionGrid;

	/** The colours the recolour tables replace, per body part: sourceColors[part][j] becomes collisionGrid[part][j][choice]. */
	public static short[][] sourceColors;

	@Override
	public boolean execute() {
		// A null result is the only case that skips the handler.
		ModelSetEntity modelsetentity = source.resolveAtPositionOffset(
				2084947003);
		if (null != modelsetentity) {
			OpcodeMode.runWithHandler(WidgetType.TYPE_FRONT,
					-2031022099 * id, -1, source, modelsetentity,
					-1582977639);
			return true;
		}
		return false;
	}

	public ComponentUpdateTask(int id, int value, ObjectLocator objectlocator) {
		super(id, value);
		try {
			source = objectlocator;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					"apu.<init>(" + ')');
		}
	}

	@Override
	public boolean execute(int i) {
		try {
			ModelSetEntity modelsetentity;
			modelsetentity = source.resolveAtPositionOffset(-58649235);
			if (null != modelsetentity) {
				OpcodeMode.runWithHandler(WidgetType.TYPE_FRONT,
						-2031022099 * id, -1, source, modelsetentity,
						-681509380);
				return true;
			}
			return false;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					"apu.z(" + ')');
		}
	}

}
