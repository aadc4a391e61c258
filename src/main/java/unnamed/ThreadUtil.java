package unnamed;

import java.util.HashSet;
import java.util.Set;

/**
 * A tagged group of movement controllers kept by an EffectManager.
 */
public class ThreadUtil {

	final EffectManager manager;
	/**
	 * Membership goes by equals and hashCode. Adding a controller twice keeps one entry, and
	 * removing an absent one does nothing.
	 */
	final Set members = new HashSet();

	ThreadUtil(EffectManager manager) {
		this.manager = manager;
	}

	Set getMembers(int dummy) {
		// Returns the live set, not a copy, so changes through it change the group.
		return this.members;
	}

	boolean contains(MoveController entry, byte dummy) {
		return this.members.contains(entry);
	}

	void add(MoveController entry, int dummy) {
		this.members.add(entry);
	}

	void remove(MoveController entry, int dummy) {
		this.members.remove(entry);
	}

	/** Sleeps the calling thread, under the name the sound and timing code calls it by. */
	static void sleep(long millis) {
		client.sleep(millis);
	}

	/**
	 * The op body PlaybackTask's current-component op calls runHandler: ObjectDefinition.execStringOp
	 * (tf.mo), a byte-dummy op body that only a popped-component op (ConfigDefinition) calls.
	 */
	static final void runHandler(ColorTable component, ScriptContext context, ScriptFrame frame, byte dummy) {
		// Forwards with the same arguments; the dummy byte goes on unchanged.
		ObjectDefinition.execStringOp(component, context, frame, dummy);
	}

	/**
	 * The menu state ShapeTransforms.positionTooltip tests before it opens the options menu: while
	 * not active, a menu of one entry (or the debug menu's two) is not opened. Nothing in the tree
	 * sets it, so it stays inactive.
	 */
	static final TooltipState tooltipState = new TooltipState();

	/** Whether the menu opens whatever its entries. */
	static final class TooltipState {
		/**
		 * Starts false, and nothing shown sets it.
		 */
		boolean active;
	}
}
