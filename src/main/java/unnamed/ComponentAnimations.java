// Restarts the animations of every loaded interface component (SceneLoader's RESET_COMPONENT_ANIMS); written from its caller.
package unnamed;

public class ComponentAnimations {

	/**
	 * Drops each loaded component's animation state, as CameraX does when a component's model
	 * changes, so every animation starts again from its first frame; the component is redrawn.
	 */
	static void reset(byte dummy) {
		ScriptContext[] sections = ColorTable.sections;
		// Before any interface is loaded there is nothing to reset.
		if (sections == null) {
			return;
		}
		for (ScriptContext section : sections) {
			// Empty interface slots and interfaces without components are skipped, not treated as
			// errors.
			if (section == null || section.slots == null) {
				continue;
			}
			for (ColorTable component : section.slots) {
				// Components with no animation state are left alone and not marked for redraw.
				if (component != null && component.animationState != null) {
					component.animationState = null;
					TaskWrapper.markVisible(component, (byte) 0);
				}
			}
		}
	}

	ComponentAnimations() {
	}
}
