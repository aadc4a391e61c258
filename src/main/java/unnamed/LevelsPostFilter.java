/*
 * Runs a full-screen post-processing pass through the FilterLevels effect, driven by a gamma value
 * and black and white input and output points. A load method (isEnabled, isValid, isOpen or
 * isPlaying) must succeed first. It fetches the effect, looks up the named parameters and the
 * techAdjust technique, and sets ready. A draw method (configure, attach or bind) then builds a
 * covering triangle, writes the current levels into those parameters and renders the view
 * rectangle. The levels are static fields, so every instance draws with the same values. Several
 * boolean queries report whether all of them sit at their identity defaults.
 */
package unnamed;

public class LevelsPostFilter extends AbstractSoundChannel {

	/**
	 * These five settings are static and shared by every instance. Their initial values
	 * (inputBlack 0, inputWhite 1, gamma 1, outputBlack 0, outputWhite 1) are exactly what
	 * isPaused and its copies compare against.
	 */
	public static float outputWhite = 1.0F;

	public static float inputWhite = 1.0F;

	public static float inputBlack = 0.0F;

	public static float gammaValue = 1.0F;

	public static float outputBlack = 0.0F;

	/**
	 * The loaded effect. It is null until a load method runs, and the draw methods and setters use
	 * it without a null check.
	 */
	WidgetContainer filterLevelsTech;

	AbstractMenuItem posAndTexCoordsParam;

	AbstractMenuItem pixelOffsetParam;

	AbstractMenuItem rangesParam;

	/**
	 * Only a successful load sets this to true; no method in the class sets it back to false.
	 */
	boolean ready;

	AbstractMenuItem gammaParam;

	GraphicsBase techniqueAdjust;

	AbstractMenuItem sceneTexParam;

	/**
	 * Loads the effect and binds its parameters. It returns false if effects are off or
	 * unsupported, the effect is missing, a lookup throws ConfigException2 or ViewException, or
	 * techAdjust is not valid. Fields assigned before a failure keep their new values, and ready
	 * is left as it was.
	 */
	@Override
	boolean isEnabled() {
		if (isSupported()) {
			filterLevelsTech = context.loadEffect("FilterLevels");
			if (filterLevelsTech == null)
				return false;
			try {
				sceneTexParam = filterLevelsTech.requireNamedAoi("sceneTex", 136057833);
				gammaParam = filterLevelsTech.requireNamedAoi("paramsGamma", 2022263157);
				rangesParam = filterLevelsTech.requireNamedAoi("paramsRanges", 307334773);
				pixelOffsetParam = filterLevelsTech.requireNamedAoi("pixelOffset", 1761390785);
				posAndTexCoordsParam = filterLevelsTech.requireNamedAoi("PosAndTexCoords", 1544374816);
				techniqueAdjust = filterLevelsTech.findWidgetByName("techAdjust", (byte) -65);
			} catch (ConfigException2 configException) {
				return false;
			} catch (ViewException viewException) {
				return false;
			}
			// A technique that reports invalid makes the load fail even though every parameter was
			// found.
			if (!techniqueAdjust.isValid())
				return false;
			ready = true;
			return true;
		}
		return false;
	}

	/**
	 * Both the context flag and the capability check must hold. Each load method calls this first,
	 * and isQueued, isFinished, isBuffered and isIdle repeat the same test.
	 */
	@Override
	boolean isSupported() {
		return context.effectsEnabled && context.isEffectSupported();
	}

	/**
	 * Same loading steps and failure cases as isEnabled.
	 */
	@Override
	boolean isValid() {
		if (isSupported()) {
			filterLevelsTech = context.loadEffect("FilterLevels");
			if (filterLevelsTech == null)
				return false;
			try {
				sceneTexParam = filterLevelsTech.requireNamedAoi("sceneTex", 1298196043);
				gammaParam = filterLevelsTech.requireNamedAoi("paramsGamma", -1010945123);
				rangesParam = filterLevelsTech.requireNamedAoi("paramsRanges", -518832100);
				pixelOffsetParam = filterLevelsTech.requireNamedAoi("pixelOffset", -1688096885);
				posAndTexCoordsParam = filterLevelsTech.requireNamedAoi("PosAndTexCoords", -392032709);
				techniqueAdjust = filterLevelsTech.findWidgetByName("techAdjust", (byte) -70);
			} catch (ConfigException2 configException) {
				return false;
			} catch (ViewException viewException) {
				return false;
			}
			if (!techniqueAdjust.isValid())
				return false;
			ready = true;
			return true;
		}
		return false;
	}

	/**
	 * Draws the filter in one pass. The pixel offset is converted to clip-space units, where the
	 * view spans 2. Width 800 and offset 0.5 give scaleX = 0.00125. scaleY has the opposite sign,
	 * so the triangle shifts down as it shifts right.
	 */
	@Override
	void configure(int pass, BaseLayer layer, Stream2 stream, EventSource source, Stream2 altStream,
			boolean useOverride) {
		float scale = context.getPixelOffset();
		float width = layer.getWidth();
		float height = layer.getHeight();
		float scaleX = scale * 2.0F / width;
		float scaleY = -scale * 2.0F / height;
		// full-screen triangle, four floats (x, y, u, v) per vertex
		float[] quad = { -1.0F + scaleX, 1.0F + scaleY, 0.0F, 0.0F, -1.0F + scaleX, -3.0F + scaleY, 0.0F, 2.0F,
				3.0F + scaleX, 1.0F + scaleY, 2.0F, 0.0F };
		// Truncated view size. A width of 800.5 becomes 800, which makes ratioX 800 / 800.5. That
		// pulls the far vertex in so the covered area matches the whole-pixel size.
		int viewWidth = (int) width;
		int viewHeight = (int) height;
		// With useOverride, the texture coordinates are scaled by the render target's size over
		// the layer's size. Otherwise these ratios differ from 1 only by the truncation above.
		int drawWidth = useOverride ? context.getRenderTarget(-1272073706).getWidth() : viewWidth;
		int drawHeight = useOverride ? context.getRenderTarget(606636884).getHeight() : viewHeight;
		filterLevelsTech.containsWidget(techniqueAdjust);
		filterLevelsTech.resetState();
		float ratioX = viewWidth / width;
		float ratioY = viewHeight / height;
		float drawRatioX = drawWidth / width;
		float drawRatioY = drawHeight / height;
		// quad[8] is the third vertex's x and quad[5] is the second vertex's y. Each is scaled
		// about the opposite edge (-1 for x, +1 for y), so that edge stays where it is.
		quad[8] = (quad[8] + 1.0F) * ratioX - 1.0F;
		quad[5] = (quad[5] - 1.0F) * ratioY + 1.0F;
		// quad[10] and quad[7] are the texture coordinates that start at 2. A target 1024 wide
		// over a layer 800 wide turns the third vertex's u into 2.56.
		quad[10] *= drawRatioX;
		quad[7] *= drawRatioY;
		filterLevelsTech.drawAoiFloatsAtCursor2(posAndTexCoordsParam, quad, (byte) 105);
		filterLevelsTech.drawAoiWithLd(sceneTexParam, 0, stream, (byte) 67);
		filterLevelsTech.setAoiAlphaAtCursor(gammaParam, gammaValue, -781522230);
		filterLevelsTech.drawAoiRect(rangesParam, inputBlack, inputWhite, outputBlack, outputWhite, (byte) -15);
		// pixelOffset gets all zeros, while the offset is already built into the vertex positions
		// above.
		filterLevelsTech.drawAoiRect(pixelOffsetParam, 0.0F, 0.0F, 0.0F, 0.0F, (byte) -4);
		// Renders the view rectangle at its truncated, whole-pixel size.
		context.renderQuad(0, 0, viewWidth, viewHeight);
	}

	@Override
	boolean isReady() {
		return ready;
	}

	@Override
	void pause() {
	}

	/**
	 * Constant 1; getPan and getRate return the same.
	 */
	@Override
	int getVolume() {
		return 1;
	}

	/**
	 * Same drawing as configure.
	 */
	@Override
	void attach(int pass, BaseLayer layer, Stream2 stream, EventSource source, Stream2 altStream,
			boolean useOverride) {
		float scale = context.getPixelOffset();
		float width = layer.getWidth();
		float height = layer.getHeight();
		float scaleX = scale * 2.0F / width;
		float scaleY = -scale * 2.0F / height;
		float[] quad = { -1.0F + scaleX, 1.0F + scaleY, 0.0F, 0.0F, -1.0F + scaleX, -3.0F + scaleY, 0.0F, 2.0F,
				3.0F + scaleX, 1.0F + scaleY, 2.0F, 0.0F };
		int viewWidth = (int) width;
		int viewHeight = (int) height;
		int drawWidth = useOverride ? context.getRenderTarget(71448423).getWidth() : viewWidth;
		int drawHeight = useOverride ? context.getRenderTarget(492283008).getHeight() : viewHeight;
		filterLevelsTech.containsWidget(techniqueAdjust);
		filterLevelsTech.resetState();
		float ratioX = viewWidth / width;
		float ratioY = viewHeight / height;
		float drawRatioX = drawWidth / width;
		float drawRatioY = drawHeight / height;
		quad[8] = (quad[8] + 1.0F) * ratioX - 1.0F;
		quad[5] = (quad[5] - 1.0F) * ratioY + 1.0F;
		quad[10] *= drawRatioX;
		quad[7] *= drawRatioY;
		filterLevelsTech.drawAoiFloatsAtCursor2(posAndTexCoordsParam, quad, (byte) 80);
		filterLevelsTech.drawAoiWithLd(sceneTexParam, 0, stream, (byte) 44);
		filterLevelsTech.setAoiAlphaAtCursor(gammaParam, gammaValue, -1826733131);
		filterLevelsTech.drawAoiRect(rangesParam, inputBlack, inputWhite, outputBlack, outputWhite, (byte) -49);
		filterLevelsTech.drawAoiRect(pixelOffsetParam, 0.0F, 0.0F, 0.0F, 0.0F, (byte) -58);
		context.renderQuad(0, 0, viewWidth, viewHeight);
	}

	/**
	 * Calls isActive on the effect and discards the result, so a successful load must come first.
	 * setPitch, setDelay, setPriority and setLoops behave the same way.
	 */
	@Override
	void setRate(int index) {
		filterLevelsTech.isActive();
	}

	@Override
	int getPan() {
		return 1;
	}

	/**
	 * True only when every setting is exactly at its default. The comparisons are exact, so a
	 * gamma of 1.0000001 counts as changed. isLooping, isMuted and isStreaming run the same test.
	 */
	@Override
	boolean isPaused() {
		return gammaValue == 1.0F && inputBlack == 0.0F && inputWhite == 1.0F && outputBlack == 0.0F
				&& outputWhite == 1.0F;
	}

	@Override
	boolean isLooping() {
		return gammaValue == 1.0F && inputBlack == 0.0F && inputWhite == 1.0F && outputBlack == 0.0F
				&& outputWhite == 1.0F;
	}

	@Override
	boolean isQueued() {
		return context.effectsEnabled && context.isEffectSupported();
	}

	@Override
	boolean isFinished() {
		return context.effectsEnabled && context.isEffectSupported();
	}

	@Override
	boolean isBuffered() {
		return context.effectsEnabled && context.isEffectSupported();
	}

	@Override
	void setVolume(int index, int index2) {
	}

	/**
	 * Returns the same flag as isReady.
	 */
	@Override
	boolean isStereo() {
		return ready;
	}

	/**
	 * Same loading steps and failure cases as isEnabled.
	 */
	@Override
	boolean isOpen() {
		if (isSupported()) {
			filterLevelsTech = context.loadEffect("FilterLevels");
			if (filterLevelsTech == null)
				return false;
			try {
				sceneTexParam = filterLevelsTech.requireNamedAoi("sceneTex", 1883824895);
				gammaParam = filterLevelsTech.requireNamedAoi("paramsGamma", -799437108);
				rangesParam = filterLevelsTech.requireNamedAoi("paramsRanges", 392310253);
				pixelOffsetParam = filterLevelsTech.requireNamedAoi("pixelOffset", 504475302);
				posAndTexCoordsParam = filterLevelsTech.requireNamedAoi("PosAndTexCoords", 1665211101);
				techniqueAdjust = filterLevelsTech.findWidgetByName("techAdjust", (byte) -1);
			} catch (ConfigException2 configException) {
				return false;
			} catch (ViewException viewException) {
				return false;
			}
			if (!techniqueAdjust.isValid())
				return false;
			ready = true;
			return true;
		}
		return false;
	}

	@Override
	void setPan(int index, int index2) {
	}

	@Override
	void setPitch(int index) {
		filterLevelsTech.isActive();
	}

	@Override
	void play() {
	}

	@Override
	void resume() {
	}

	@Override
	void stop() {
	}

	@Override
	boolean isMuted() {
		return gammaValue == 1.0F && inputBlack == 0.0F && inputWhite == 1.0F && outputBlack == 0.0F
				&& outputWhite == 1.0F;
	}

	@Override
	void setDelay(int index) {
		filterLevelsTech.isActive();
	}

	@Override
	int getRate() {
		return 1;
	}

	@Override
	boolean isIdle() {
		return context.effectsEnabled && context.isEffectSupported();
	}

	@Override
	void setRange(int index, int index2) {
	}

	@Override
	void setPosition(int index, int index2) {
	}

	/**
	 * Same drawing as configure.
	 */
	@Override
	void bind(int pass, BaseLayer layer, Stream2 stream, EventSource source, Stream2 altStream,
			boolean useOverride) {
		float scale = context.getPixelOffset();
		float width = layer.getWidth();
		float height = layer.getHeight();
		float scaleX = scale * 2.0F / width;
		float scaleY = -scale * 2.0F / height;
		float[] quad = { -1.0F + scaleX, 1.0F + scaleY, 0.0F, 0.0F, -1.0F + scaleX, -3.0F + scaleY, 0.0F, 2.0F,
				3.0F + scaleX, 1.0F + scaleY, 2.0F, 0.0F };
		int viewWidth = (int) width;
		int viewHeight = (int) height;
		int drawWidth = useOverride ? context.getRenderTarget(171396123).getWidth() : viewWidth;
		int drawHeight = useOverride ? context.getRenderTarget(1562575267).getHeight() : viewHeight;
		filterLevelsTech.containsWidget(techniqueAdjust);
		filterLevelsTech.resetState();
		float ratioX = viewWidth / width;
		float ratioY = viewHeight / height;
		float drawRatioX = drawWidth / width;
		float drawRatioY = drawHeight / height;
		quad[8] = (quad[8] + 1.0F) * ratioX - 1.0F;
		quad[5] = (quad[5] - 1.0F) * ratioY + 1.0F;
		quad[10] *= drawRatioX;
		quad[7] *= drawRatioY;
		filterLevelsTech.drawAoiFloatsAtCursor2(posAndTexCoordsParam, quad, (byte) 117);
		filterLevelsTech.drawAoiWithLd(sceneTexParam, 0, stream, (byte) 22);
		filterLevelsTech.setAoiAlphaAtCursor(gammaParam, gammaValue, -1058354204);
		filterLevelsTech.drawAoiRect(rangesParam, inputBlack, inputWhite, outputBlack, outputWhite, (byte) 49);
		filterLevelsTech.drawAoiRect(pixelOffsetParam, 0.0F, 0.0F, 0.0F, 0.0F, (byte) 40);
		context.renderQuad(0, 0, viewWidth, viewHeight);
	}

	@Override
	void setPriority(int index) {
		filterLevelsTech.isActive();
	}

	@Override
	void setLoops(int index) {
		filterLevelsTech.isActive();
	}

	/**
	 * Nothing is loaded here. The effect and its parameters stay null until a load method
	 * succeeds.
	 */
	public LevelsPostFilter(RenderContext renderContext) {
		super(renderContext);
	}

	@Override
	boolean isStreaming() {
		return gammaValue == 1.0F && inputBlack == 0.0F && inputWhite == 1.0F && outputBlack == 0.0F
				&& outputWhite == 1.0F;
	}

	/**
	 * Same loading steps and failure cases as isEnabled.
	 */
	@Override
	boolean isPlaying() {
		if (isSupported()) {
			filterLevelsTech = context.loadEffect("FilterLevels");
			if (filterLevelsTech == null)
				return false;
			try {
				sceneTexParam = filterLevelsTech.requireNamedAoi("sceneTex", 402734588);
				gammaParam = filterLevelsTech.requireNamedAoi("paramsGamma", -1478593783);
				rangesParam = filterLevelsTech.requireNamedAoi("paramsRanges", -194185208);
				pixelOffsetParam = filterLevelsTech.requireNamedAoi("pixelOffset", -28755748);
				posAndTexCoordsParam = filterLevelsTech.requireNamedAoi("PosAndTexCoords", 1439899836);
				techniqueAdjust = filterLevelsTech.findWidgetByName("techAdjust", (byte) -50);
			} catch (ConfigException2 configException) {
				return false;
			} catch (ViewException viewException) {
				return false;
			}
			if (!techniqueAdjust.isValid())
				return false;
			ready = true;
			return true;
		}
		return false;
	}

}
