package unnamed;

/**
 * The list of param types (config group 11), decoded on demand into ParamType entries and kept
 * 64 at a time; StreamLoader.sharedHolder and ModelWidgetHolder.widget hold it.
 */
public class ModelWidget extends WorldState {

	public ModelWidget(Context3 context, Archive archive, Buffer buffer) {
		// TypeHolder builds each entry as a ParamType, and 64 are cached.
		super(context, archive, buffer, BitLayout.Type11, 64, new TypeHolder(ParamType.class));
	}
}
