/*
 * Supplies ParamDecoderModel entries to ArchiveLoader2: each entry hook builds a new one from the
 * id, owner and this loader, and each type hook reports ParamDecoderModel.class. Static helpers
 * build or clear the three region tables together, map a point within a width and height budget
 * onto the world map region while keeping its aspect ratio, and forward a resize request to
 * RenderMode.
 */
package unnamed;

public class LandscapeFactory extends ArchiveLoader2 {

	/** The landscape region tables set by initLandscapeArrays: region ids, per-region offsets and per-region buffers (all three null together). */
	static int[] regionIds;
	static int[] regionOffsets;
	static byte[][][] regionBuffers;
	@Override
	public Class getTypeClassAlt() {
		return ParamDecoderModel.class;
	}

	@Override
	public EventListener createEntryFlagged(int id, CacheOwner owner, byte check) {
		try {
			return new ParamDecoderModel(id, owner, this);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "aem.o(" + ')');
		}
	}

	@Override
	public Class getType(byte check) {
		try {
			return ParamDecoderModel.class;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "aem.y(" + ')');
		}
	}

	@Override
	public EventListener createEntry(int id, CacheOwner owner) {
		return new ParamDecoderModel(id, owner, this);
	}

	LandscapeFactory(Buffer buffer, int id) {
		super(buffer, id);
		try {
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "aem.<init>(" + ')');
		}
	}

	@Override
	public EventListener createEntryAlt(int id, CacheOwner owner) {
		return new ParamDecoderModel(id, owner, this);
	}

	@Override
	public Class getTypeClass() {
		return ParamDecoderModel.class;
	}

	@Override
	public EventListener createEntryOther(int id, CacheOwner owner) {
		return new ParamDecoderModel(id, owner, this);
	}

	@Override
	public EventListener createEntryB(int id, CacheOwner owner) {
		return new ParamDecoderModel(id, owner, this);
	}

	// maps a point inside a letterboxed area of the given size onto canvas coordinates
	static void fitViewport(int resolutionX, int resolutionY, int widthBudget, int heightBudget, byte check) {
		try {
			// The ratio is a float. For a region 200 wide and 100 high it is 0.5, so the
			// width-limited branch runs and an 800 by 800 budget gives an 800 by 400 viewport.
			float viewportAspect = (float) WorldMapView.regionHeight / WorldMapView.regionWidth;
			int viewportWidth = widthBudget;
			int viewportHeight = heightBudget;
			if (viewportAspect < 1.0F) {
				viewportHeight = (int) ((float) widthBudget * viewportAspect);
			} else {
				viewportWidth = (int) ((float) heightBudget / viewportAspect);
			}

			// Subtracting half the unused space centres the viewport; in that example a point at
			// (400, 400) becomes (400, 200).
			int xOffset = resolutionX - (widthBudget - viewportWidth) / 2;
			int yOffset = resolutionY - (heightBudget - viewportHeight) / 2;
			// Multiplication runs before division, so x 400 gives 200*400/800 = 100 before
			// scaling. A zero-sized viewport makes this division throw ArithmeticException, which
			// is wrapped below.
			LinkedNode.chainCount = WorldMapView.regionWidth * xOffset / viewportWidth * 262349895;
			// The y axis is flipped: y 200 gives 100 - 100*200/400 = 50, the middle row.
			WorldMapView.spareCounter = (WorldMapView.regionHeight - WorldMapView.regionHeight * yOffset / viewportHeight) * 174537003;
			WorldMapView.targetCameraX = -1464093809;
			WorldMapView.targetCameraY = 243937063;
			// Clamping runs only after the new values are stored, so it sees them.
			ClientState.clampScrollValues(-1173152037);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "aem.ev(" + ')');
		}
	}

	static final void sendRegionRequest(boolean flag, int check) {
		try {
			// Passes the pending region, ping status, client height and flag straight through;
			// this method adds no checks.
			RenderMode.resizeInterface(client.pendingRegion * 1163530439, 893721729 * ScreenSettings.pingStatus, client.clientHeight * 599347441, flag, (byte) 106);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "aem.kf(" + ')');
		}
	}

	public static void initLandscapeArrays(int[] ids, int[] sizes, int check) {
		try {
			// Both arrays must be non-null to build the tables; if either is null, all three
			// tables are cleared.
			if (ids != null && null != sizes) {
				// ids is stored by reference, so later changes to the caller's array show through
				// regionIds.
				regionIds = ids;
				regionOffsets = new int[ids.length];
				regionBuffers = new byte[ids.length][][];

				for (int index = 0; index < regionIds.length; ++index) {
					// sizes must be at least as long as ids. Each region gets an outer array of
					// sizes[index] null slots, and regionOffsets starts at all zeros.
					regionBuffers[index] = new byte[sizes[index]][];
				}
			} else {
				regionIds = null;
				regionOffsets = null;
				regionBuffers = (byte[][][]) null;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "aem.z(" + ')');
		}
	}
}
