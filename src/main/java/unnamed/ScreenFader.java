/*
 * Acts as a colour source in which red, green, blue and alpha all return the same value, the
 * current UI fade level divided by 255. A level of 255 therefore gives 1.0 on every channel and 0
 * gives 0.0. The same class holds unrelated static helpers: one measures a queue entry's label
 * width, one sets up a cache slot mode, one pushes a component flag onto a script stack, one draws
 * scene overlays for a region, and one stores login credentials before switching game state.
 */
package unnamed;

class ScreenFader implements ColorSource {
	
	final EffectManager effects;
	
	
	@Override
	public float getRed() {
		// For example, a fade level of 128 gives about 0.502.
		return (float) Display.uiState.fadeLevel.getValue(885557536) / 255.0F;
	}
	
	
	@Override
	public float getGreen() {
		return (float) Display.uiState.fadeLevel.getValue(1842571969) / 255.0F;
	}

	
	ScreenFader(EffectManager newEffects) {
		this.effects = newEffects;
	}
	

	@Override
	public float getAlpha(short dummy) {
		try {
			return (float) Display.uiState.fadeLevel.getValue(1832844512) / 255.0F;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "ek.z(" + ')');
		}
	}

	
	@Override
	public float getBlue() {
		return (float) Display.uiState.fadeLevel.getValue(332383842) / 255.0F;
	}

	
	/**
	 * The result is a pixel width rather than a hash. It is the font-measured width of the display
	 * name plus any joined icon tags, with the status icon's width and 4 extra pixels added for
	 * persistent entries.
	 */
	static int computeNameHash(QueueEntry entry, BitmapFont font, int dummy) {
		try {
			String label = ObjectDefinitionBase.buildDisplayName(entry, (byte) -56);
			int[] imageTags = EntryIcons.getIconIds(entry, (byte) 127);
			if(null != imageTags) {
				label += TextTags.joinInts(imageTags, 1638156414);
			}
	
			int hash = font.measureWidth(label, NodeIndex.cache, -98915065);
	
			if(entry.persistent) {
				hash += FrameProfiler.statusIcon.getWidth() + 4;
			}
	
			return hash;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "ek.ba(" + ')');
		}
	}

	public static void initMode(int mode, byte dummy) {
		try {
		// Only modes 0, 1 and 2 are accepted, and anything else falls back to 0.
		if(mode < 0 || mode > 2) {
			mode = 0;
		}
		ViewManager.currentSlot = mode * 1252188639;
		// The cache array is sized one past the mask for the chosen slot, and both counters
		// restart at zero so that the new array starts empty.
		BitMask.cachedSlots = new ObjectPostLoader[
									BitConstants
			.lowMasks[
					-1150674401 * ViewManager.currentSlot] + 1];
		ViewManager.nextIndex = 0;
		ViewManager.nextCount = 0;
		} catch (RuntimeException runtimeexception) {
		throw ExceptionWrapper.wrapException(runtimeexception, "ek.g(" + ')');
		}
	}

	static final void pushBoolFlag(ScriptFrame stack, short unused) {
		try {
	
	// Pops a component id and pushes 1 or 0 for its filled flag, leaving the stack depth
	// unchanged.
	int i = stack.intStack[(stack.intStackSize -= 1542421643) * -524809437];
	ColorTable component = BitMask.findCachedDefinition(i, -1466619651);
	stack.intStack[(stack.intStackSize += 1542421643) * -524809437 - 1]
						= component.filled ? 1 : 0;
		} catch (RuntimeException runtimeexception) {
		throw ExceptionWrapper.wrapException(runtimeexception, "ek.sx(" + ')');
		}
	}

	static final void refreshRegion(int x, int y, int width, int height, byte b) {
		try {
		GameMode.drawOverlay(client.overlayCanvas, 771877538);
		// The overlay canvas is drawn first. The same region and the fixed 256, 256 pair are then
		// passed to three of the drawing calls.
		ObjectLocator.renderSpotAnims(x, y, width, height, 256, 256, -1411372560);
		NodeIterator.drawEntityLabels(x, y, width, height, 256, 256, -2146345789);
		ListItemRemover.drawMarkers(x, y, width, height, 256, 256, 1485672068);
		WidgetOpcodes.drawClickMarker(x, y, width, height, -2044268228);
		} catch (RuntimeException runtimeexception) {
		throw ExceptionWrapper.wrapException(runtimeexception, "ek.in(" + ')');
		}
	}

	public static void setCredentials(String username,
			String authToken,
			String inputCode,
			boolean broadcast,
			int dummy) {
		try {
	
		// A username longer than 320 chars, or a feature check that fails, returns without
		// changing any state.
		if(username.length() > 320) {
			return;
		}
		if(!AccessChecker.canUseFeature((byte) -17)) {
			return;
		}
	
		// Updater state is reset before the new credentials are stored, and only then does the
		// game state switch to 10.
		ClientUpdater.resetState(958307602);
		StreamLoader.username = username;
		StreamLoader.authToken = authToken;
		StreamLoader.inputCode = inputCode;
		StreamLoader.broadcast = broadcast;
	
		client.setGameState(10, -2062696251);
		} catch (RuntimeException runtimeexception) {
		throw ExceptionWrapper.wrapException(runtimeexception, "ek.m(" + ')');
		}
	}

	/** Draws the overlays over the scene region (thin alias of refreshRegion, as Opcode calls it). */
	static final void drawFade(int x, int y, int width, int height, byte b) {
		refreshRegion(x, y, width, height, b);
	}

	/** setCredentials under the name GameOverlay's login command calls it by. */
	public static void login(String username, String authToken, String inputCode, boolean broadcast, int dummy) {
		setCredentials(username, authToken, inputCode, broadcast, dummy);
	}
}
