package unnamed;

public class ScriptOps {

	/**
	 * Slot count used elsewhere; nothing in this class reads it.
	 */
	public static final int SLOT_COUNT = 5;

	ScriptOps() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, new StringBuilder().append("ha.<init>(").append(')').toString());
		}
	}

	static final void closeDialog(ScriptFrame frame, byte unused) {
		try {
			// Pops the option id from the int stack before applying it to the current display
			// mode.
			int id = frame.intStack[(frame.intStackSize -= 1542421643) * -524809437];
			Display.uiState.setOption(Display.uiState.displayMode, id, -2121439898);
			client.world.copyLocalRegion((byte) 116);
			Widget.refreshAll(-1188928664);
			// The dialog flag is cleared only after the option is set and the widgets are
			// refreshed.
			client.dialogActive = false;
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, new StringBuilder().append("ha.ano(").append(')').toString());
		}
	}

	/**
	 * Sets the walk destination (the flag marker) to local tile x, y: resetCameraPosition under the
	 * name the menu actions (SceneRegion) call after sending a walk or interaction packet.
	 */
	static final void setDestination(int x, int y, int dummy) {
		resetCameraPosition(x, y, dummy);
	}

	static final void resetCameraPosition(int x, int y, int z) {
		try {
			GameOverlay.offsetX = x * 717390433;
			GameOverlay.offsetY = y * 150893051;
			GameOverlay.useAltMarker = false;
			ItemDefinition.refresh(587375430);
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, new StringBuilder().append("ha.jg(").append(')').toString());
		}
	}

	/**
	 * The popped-component op LookupTables.applyOpcodeValue runs on the component its popped id names:
	 * DefinitionDecoder.storeArrayFromStack, the first of the component op bodies that have only a
	 * current-component caller (storeArrayFromStack, EffectManager.storeTileValue, ModelData.handleMessage,
	 * ObjectArrayIterator.pushComponentLocation, RangeSetting.executeQuery).
	 */
	static void run(ColorTable component, ScriptFrame frame, int dummy) {
		DefinitionDecoder.storeArrayFromStack(component, frame, dummy);
	}
	/**
	 * Decodes image bytes into a sprite: ResourceIndex.decodeImage (the same dummy, -69762593), under the name the
	 * image-decoder probe OverlayLabel.tryLaunch calls; a decoder failure throws.
	 */
	static Sprite execute(byte[] data, int dummy) {
		return ResourceIndex.decodeImage(data, dummy);
	}

    /**
     * The current-component op body EntityState.invokeComponentOp (wr.mi) runs (added by R8). Tie: every
     * body lacking a current-component op is taken; the third declared int-dummy body only a popped op
     * reaches, RenderUtil.executeWidgetScript (after Positionable's and SelectionScripts').
     */
    static final void runOnComponent(ColorTable component, ScriptContext context, ScriptFrame frame, int dummy) {
        RenderUtil.executeWidgetScript(component, context, frame, dummy);
    }
}
