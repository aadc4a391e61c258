package unnamed;

/**
 * The component a script runs on, paired with the interface that holds it.
 */
public class ComponentSlot {
	ColorTable component;
	ScriptContext context;
}
