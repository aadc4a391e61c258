package unnamed;

/**
 * Holder of the kind a variable definition (ObjectKey.state) has before its opcode stream gives one. The kinds are
 * the Mode2 constants that ObjectKey looks up by id in MovementController.getValues (the first commit's
 * MovementController.getTable, the only constant table of that class; its element type stood there as StateKind2
 * and as SettingLevel).
 */
public class StateKind2 {

	/** The default kind; which of LOW, MEDIUM and HIGH it is is not known from the callers, so it reads null. */
	static Mode2 DEFAULT;
}
