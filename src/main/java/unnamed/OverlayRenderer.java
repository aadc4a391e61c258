// The camera of camera mode 6 (Opcode.renderScene) and the component op body ResourceIndex.runScript runs.
package unnamed;

/**
 * Camera mode 6: the orbit camera of mode 2 (around UiUtil.focusX/focusZ at the focus height,
 * client.cameraPitch raised to the distance floor, client.cameraYaw) without mode 2's yaw offset
 * and pitch shake, placed through ViewportRenderer.applyCameraShake as modes 2 and 5 are.
 */
final class OverlayRenderer {

	static void updateCamera(int viewHeight, byte dummy) {
		int pitch = (int) client.cameraPitch;
		// Pitch is raised to at least cameraDistance, read through its factor and shifted right by
		// 8.
		if (client.cameraDistance * -1774080819 >> 8 > pitch) {
			pitch = client.cameraDistance * -1774080819 >> 8;
		}
		// Yaw is kept to 14 bits, 0 to 16383.
		int yaw = (int) client.cameraYaw & 0x3FFF;
		int focusX = UiUtil.focusX * -1611418265;
		int focusZ = UiUtil.focusZ * -1228668781;
		// The ground height at the focus tile, less the focus height.
		int height = SceneLoader.getTileHeight(focusX, focusZ, Container2.spareCount * 436150667, 561765355) - client.focusHeight * -215212571;
		// Distance grows with pitch: ((pitch >> 3) * 3 + 600) << 2. For example, pitch 512 gives
		// (64 * 3 + 600) * 4 = 3168.
		ViewportRenderer.applyCameraShake(focusX, height, focusZ, pitch, yaw, (pitch >> 3) * 3 + 600 << 2, viewHeight, dummy);
	}

	/**
	 * The component op body ResourceIndex.runScript (a current-component op) runs. Every op body in
	 * the tree already has a current-component and a popped-component op, so none is left over;
	 * tie: the first declared body with an int dummy (file order), ArchiveEntry.setEditFlag.
	 */
	static void invokeHandler(ColorTable component, ScriptContext context, ScriptFrame frame, int dummy) {
		// Arguments pass through unchanged to ArchiveEntry.setEditFlag.
		ArchiveEntry.setEditFlag(component, context, frame, dummy);
	}

	private OverlayRenderer() {
	}
}
