/*
 * Fixed set of fourteen kinds with values 0 to 13, exposed through OrdinalProvider; PRIMARY and
 * SECONDARY are further names for the value-1 and value-3 instances, not separate objects. Every
 * getter returns the same product of the stored field, and the class also carries two
 * script-facing helpers: one reporting display metrics, one printing a popped string.
 */
package unnamed;

public class SlotType implements OrdinalProvider {

	public static final SlotType kindThree;
	static final SlotType kindOne;
	/** The kinds the failed toolkit modes 1 and 3 report (Cache): the kinds whose value is the mode (requested by H4). */
	static final SlotType PRIMARY;
	static final SlotType SECONDARY;
	public static final SlotType kindFour;
	public static final SlotType kindEight;
	static final SlotType kindTwo;
	static final SlotType kindFive;
	static final SlotType kindSix;
	static final SlotType kindSeven;
	/**
	 * Created by its field initializer, which runs before the static block because it comes first
	 * in the source.
	 */
	static final SlotType kindZero = new SlotType(0);
	public static final SlotType kindNine;
	public static final SlotType kindTen;
	static final SlotType kindEleven;
	public static final SlotType kindTwelve;
	public static final SlotType kindThirteen;
	final int value;

	static {
		kindOne = new SlotType(1);
		kindTwo = new SlotType(2);
		kindThree = new SlotType(3);
		kindFour = new SlotType(4);
		kindFive = new SlotType(5);
		kindSix = new SlotType(6);
		kindSeven = new SlotType(7);
		kindEight = new SlotType(8);
		kindNine = new SlotType(9);
		kindTen = new SlotType(10);
		kindEleven = new SlotType(11);
		kindTwelve = new SlotType(12);
		kindThirteen = new SlotType(13);
		// These are aliases, so PRIMARY == kindOne and SECONDARY == kindThree hold by identity.
		PRIMARY = kindOne;
		SECONDARY = kindThree;
	}

	@Override
	public int getValue() {
		return 1694008923 * value;
	}

	@Override
	public int getValueAt(byte unused) {
		try {
			return 1694008923 * value;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("aay.i(")
				.append(')').toString());
		}
	}

	SlotType(int value) {
		try {
			// Stored scaled by a constant; every getter reads it through the same other constant,
			// so getValue, getValueAt and getIndex return the same number.
			this.value = 1575827923 * value;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("aay.<init>(")
				.append(')').toString());
		}
	}

	@Override
	public int getIndex() {
		return 1694008923 * value;
	}

	static void logDebugState(byte unused) {
		try {
			// The first two report entries are the smaller of each pair of values.
			int width = Math.min(893721729 * ScreenSettings.pingStatus,
				-1855965769 * VarpAction.lastVarp);
			int height = Math.min(client.clientHeight * 599347441,
				LayoutUpdater.height * 1288528401);
			// Any Throwable from building or sending the report is swallowed so reporting cannot
			// disturb the caller; the metric reads above are outside this guard.
			try {
				if (Display.uiState != null)
					Logger.reporter
						.report(
							new Object[] {Integer.valueOf(width),
								Integer.valueOf(height),
								Integer
									.valueOf(AbstractCache.getDetailLevel(-80063047)),
								Integer
									.valueOf(Display.uiState.detailOption.getValue(-2070333312))},
							(byte) -23);
			} catch (Throwable e) {
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("aay.fg(")
				.append(')').toString());
		}
	}

	static final void printString(ScriptFrame frame, short unused) {
		try {
			// Pops the top string and passes it to RecordDef.print.
			String message = (String) frame.stringStack[(frame.objSp -= -1703722911)
				* 201286561];
			RecordDef.print(message, (byte) 569760415);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("aay.yk(")
				.append(')').toString());
		}
	}
}
