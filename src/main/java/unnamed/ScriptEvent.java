package unnamed;

/**
 * A client script invocation request: the handler's argument list (script id first) with the component, mouse
 * position, drop target, op index and text it is run for; run at once (ScriptRunner.run) or queued
 * (client.scriptEventQueue) with its nesting depth.
 */
public class ScriptEvent extends Node2 {

	/** The handler's arguments (ColorTable listener arrays such as onDrag), script id first. */
	Object[] args;

	/** The component the event comes from. */
	ColorTable source;

	/** The component an op or key event is for. */
	ColorTable component;

	/** The component a dragged component was dropped on. */
	ColorTable dropTarget;

	/** Mouse x, written as {@code x * 615194579}. */
	int mouseX;

	/** Mouse y, written as {@code y * 1308386141}. */
	int mouseY;

	/** The op (menu option) index, written as {@code index * -2141175037}. */
	int opIndex;

	/** The op text. */
	String text;

	/** Nesting depth of a queued event, written scaled by 705295097. */
	int depth;

	/** The key code of a key event, read as {@code keyCode * -1583622193}. */
	int keyCode;

	/** The typed character of a key event, read as {@code keyChar * -975420909}. */
	int keyChar;
}
