/*
 * Holds a tile position as plane, x and y, with equality checks that compare all three
 * coordinates. It also carries static helpers. Two are script operations that read from and push
 * onto a ScriptFrame's int stack. The others convert a day count to milliseconds, test a type id,
 * select a world map zoom and build a noise grid through a WavetableSynth.
 */
package unnamed;

public class MapTile {

	MapTile() throws RuntimeException {
		try {
		}
		catch (final RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "vq.<init>(" + ')');
		}
	}

	/**
	 * Compares x, y and plane. A null other throws NullPointerException.
	 */
	boolean isSameTile(final MapTile other) {
		return other.tileX * -1006418407 == this.tileX * -1006418407 && other.tileY * 1137047025 == this.tileY * 1137047025 && other.plane * 901127789 == this.plane * 901127789;
	}

	boolean isSameTileChecked(final MapTile other, final int arg1) throws RuntimeException {
		try {
			return other.tileX * -1006418407 == this.tileX * -1006418407 && other.tileY * 1137047025 == this.tileY * 1137047025 && other.plane * 901127789 == this.plane * 901127789;
		}
		catch (final RuntimeException ee) {
			throw ExceptionWrapper.wrap(ee, "vq.z(" + ')');
		}
	}

	boolean matchesTile(final MapTile other) {
		return other.tileX * -1006418407 == this.tileX * -1006418407 && other.tileY * 1137047025 == this.tileY * 1137047025 && other.plane * 901127789 == this.plane * 901127789;
	}

	/**
	 * Reads the two top entries, with the dividend below the divisor, and writes the quotient back
	 * onto the stack. Division truncates toward zero, so -7 and 2 give -3. A zero divisor throws
	 * ArithmeticException, which the catch wraps.
	 */
	static final void opDivide(final ScriptFrame s, final int dummy) throws RuntimeException {
		try {
			s.intStackSize -= -1210124010;
			final int dividend = s.intStack[-524809437 * s.intStackSize];
			final int divisor = s.intStack[1 + -524809437 * s.intStackSize];
			s.intStack[-1 + (s.intStackSize += 1542421643) * -524809437] = dividend / divisor;
		}
		catch (final RuntimeException where) {
			throw ExceptionWrapper.wrap(where, "vq.abm(" + ')');
		}
	}

	static final void pushMinimapAngle(final ScriptFrame s, final int dummy) throws RuntimeException {
		try {
			// Valid only when neither source nor target has a kind set; otherwise it throws
			// instead of pushing an angle.
			if (!(ItemLookup.sceneRenderer.getSourceKind(-1217424360) == ModeState.NONE && ItemLookup.sceneRenderer.getTargetKind((byte)(21)) == ModeFlag2.NONE)) {
				throw new RuntimeException();
			}
			final Handler sourcePosition = ItemLookup.sceneRenderer.getSource(303142035).getPlane((byte) 0);
			final Handler targetPosition = ItemLookup.sceneRenderer.getTarget(1467187065).getPosition(-2058224817);
            final Handler delta = Handler.copyOf(sourcePosition);
            delta.subtract(targetPosition);
            float angle = (float) Math.atan2(delta.x, delta.z);
            // radians to 14-bit angle units (16384 / 2pi)
            s.intStack[(s.intStackSize += 1542421643) * -524809437 - 1] = (int)(angle * 2607.5945876176133) & 16383;
		}
		catch (final RuntimeException r) {
			throw ExceptionWrapper.wrap(r, "vq.alp(" + ')');
		}
	}
	
	/**
	 * Offsets the day count by 11745 before scaling. With 0 days the result is 11745 × 86,400,000
	 * = 1,014,768,000,000 ms. The sum is int arithmetic and only the product is long.
	 */
	public static long daysToMillis(int daysSinceEpoch, byte argh) {
		try{
			long millisecondsPerDay = 86400000L;
			return millisecondsPerDay * (11745 + daysSinceEpoch);
		}catch (RuntimeException r) {
			throw ExceptionWrapper.wrap(r, "vq.s(" + ')');
		}

	}

	public static boolean isSpecialType(int type, int dummy) {
		try{
			// True only for 13, 17, 18 and 19.
			return 19 == type || type == 18 || 17 == type || 13 == type;
		}catch(RuntimeException r){
			throw ExceptionWrapper.wrap(r, "vq.ej(" + ')');
		}
	}

	/**
	 * Only 25, 37, 50, 75, 100 and 200 change targetZoom, to 2, 3, 4, 6, 8 and 16. Any other level
	 * keeps the old zoom but still sets targetCameraY.
	 */
	public static void setZoomByLevel(int level, int dummy) {
		try{
			if(level == 25){
				WorldMapView.targetZoom = 2;
			}else if( level == 37){
				WorldMapView.targetZoom = 3;
			}else if( level == 50){
				WorldMapView.targetZoom = 4;
			}else if( 75 == level){
				WorldMapView.targetZoom = 6;
			}else if( level == 100){
				WorldMapView.targetZoom = 8;
			}else if( level == 200){
				WorldMapView.targetZoom = 16;
			}
			WorldMapView.targetCameraY = 243937063;
			WorldMapView.targetCameraY = 243937063;
		}catch(RuntimeException r){
			throw ExceptionWrapper.wrap(r, "vq.ec(" + ')');
		}
	}

	/**
	 * Rows follow height and columns follow width, so result[row] has width entries. borderOffset
	 * becomes fixed point through ×4096, so 0.5 gives 2048. The generator is configured, then init
	 * runs, then table sizes are set, then each row is rendered into its own array. Keep that
	 * order when adding settings.
	 */
	public static int[][] buildGrid(int width, int height, int dummy, int seed, int density, int size,
					float borderOffset, boolean flag, byte dummyb) {
		try{
			int[][] result = new int[height][width];
			WavetableSynth generator = new WavetableSynth();
			generator.interpolate = flag;
			generator.cutoff = 1503556629 * seed;
			generator.rate = density * -525460379;
			generator.stageCount = size * -1138368571;
			generator.decay = 2128365547 * (int)(borderOffset * 4096.0F);
			generator.init(1460100093);
			LookupTables.setTableSizes(width, height, (byte)28);
			for (int row = 0; row < height; row++) {
				generator.renderInto(row, result[row], (byte)(-101));
			}
			return result;
		}catch (RuntimeException r) {
			throw ExceptionWrapper.wrap(r, "vq.g(" + ')');
		}
	}

	int plane;
	int tileX;
	int tileY;

	int tileCheckT;
	int tileCheckZ;
	int tileCheckX;
	int tileCheckI;
	int tileCheckF;
	int tileCheckG;
	int tileCheckW;
	int tileCheckM;
	int tileCheckJ;

	/** isSameTileChecked (same tile x, y and plane), as the particle emitter calls it. */
	boolean sameAs(MapTile other, int arg1) {
		return isSameTileChecked(other, arg1);
	}
}
