/*
 * Defines a fixed set of 31 TypeCode constants, each storing an id and a code as products of its
 * constructor arguments and fixed multipliers. getAll and getAllCopy each build a new array that
 * holds every constant once. The three lookup methods scan that array and return the first
 * constant whose code, multiplied by -772766253, equals the argument, or null when none does.
 */
package unnamed;

public class TypeCode {

    /** The archive opened for variant9 at load (GameLoader); SpriteLayer reads it. */
    public static Buffer archive;
	/**
	 * The first arguments run through 0 to 30, each value used once; the second argument matches
	 * the constant's name suffix.
	 */
	static final TypeCode TYPE_0 = new TypeCode(0, 0);
	static final TypeCode TYPE_1 = new TypeCode(28, 1);
	static final TypeCode TYPE_2 = new TypeCode(17, 2);
	static final TypeCode TYPE_3 = new TypeCode(20, 3);
	static final TypeCode TYPE_10 = new TypeCode(13, 10);
	static final TypeCode TYPE_11 = new TypeCode(8, 11);
	static final TypeCode TYPE_12 = new TypeCode(22, 12);
	static final TypeCode TYPE_13 = new TypeCode(3, 13);
	static final TypeCode TYPE_14 = new TypeCode(26, 14);
	static final TypeCode TYPE_15 = new TypeCode(11, 15);
	static final TypeCode TYPE_16 = new TypeCode(10, 16);
	static final TypeCode TYPE_17 = new TypeCode(2, 17);
	static final TypeCode TYPE_20 = new TypeCode(4, 20);
	static final TypeCode TYPE_21 = new TypeCode(18, 21);
	static final TypeCode TYPE_22 = new TypeCode(6, 22);
	static final TypeCode TYPE_30 = new TypeCode(16, 30);
	static final TypeCode TYPE_31 = new TypeCode(1, 31);
	static final TypeCode TYPE_32 = new TypeCode(19, 32);
	static final TypeCode TYPE_33 = new TypeCode(15, 33);
	static final TypeCode TYPE_40 = new TypeCode(27, 40);
	static final TypeCode TYPE_41 = new TypeCode(21, 41);
	static final TypeCode TYPE_42 = new TypeCode(29, 42);
	static final TypeCode TYPE_43 = new TypeCode(25, 43);
	static final TypeCode TYPE_50 = new TypeCode(7, 50);
	static final TypeCode TYPE_51 = new TypeCode(12, 51);
	static final TypeCode TYPE_52 = new TypeCode(9, 52);
	static final TypeCode TYPE_53 = new TypeCode(24, 53);
	static final TypeCode TYPE_60 = new TypeCode(5, 60);
	static final TypeCode TYPE_61 = new TypeCode(30, 61);
	static final TypeCode TYPE_70 = new TypeCode(14, 70);
	static final TypeCode TYPE_255 = new TypeCode(23, 255);
	public final int id;
	/**
	 * Not final, and the lookups read it on every call, so changing it changes which argument
	 * finds this constant.
	 */
	int code;
	public static Buffer buffer;
	static int counter;

	public static TypeCode lookupA(int code) {
		// Each lookup allocates a fresh 31-element array through getAll; lookupA, lookupB and
		// lookupC compare in exactly the same way.
		TypeCode[] typeCodes = getAll();
		for (TypeCode typeCode : typeCodes) {
			if (-772766253 * typeCode.code == code) {
				return typeCode;
			}
		}
		return null;
	}

	public static TypeCode lookupB(int code) {
		TypeCode[] typeCodes = getAll();
		for (TypeCode typeCode : typeCodes) {
			if (-772766253 * typeCode.code == code) {
				return typeCode;
			}
		}
		return null;
	}

	static TypeCode[] getAll() {
		// This order decides which constant a lookup reaches first. Because each call returns a
		// new array, a caller may change the result without affecting later calls.
		return new TypeCode[] { TYPE_33, TYPE_31, TYPE_60, TYPE_16, TYPE_21, TYPE_13, TYPE_42, TYPE_52, TYPE_50,
				TYPE_3, TYPE_2, TYPE_30, TYPE_40, TYPE_15, TYPE_53, TYPE_10, TYPE_70, TYPE_11, TYPE_22, TYPE_61,
				TYPE_32, TYPE_43, TYPE_255, TYPE_41, TYPE_20, TYPE_17, TYPE_0, TYPE_12, TYPE_14, TYPE_51, TYPE_1 };
	}

	static TypeCode[] getAllCopy() {
		return new TypeCode[] { TYPE_33, TYPE_31, TYPE_60, TYPE_16, TYPE_21, TYPE_13, TYPE_42, TYPE_52, TYPE_50,
				TYPE_3, TYPE_2, TYPE_30, TYPE_40, TYPE_15, TYPE_53, TYPE_10, TYPE_70, TYPE_11, TYPE_22, TYPE_61,
				TYPE_32, TYPE_43, TYPE_255, TYPE_41, TYPE_20, TYPE_17, TYPE_0, TYPE_12, TYPE_14, TYPE_51, TYPE_1 };
	}

	public static TypeCode lookupC(int code) {
		TypeCode[] typeCodes = getAll();
		for (TypeCode typeCode : typeCodes) {
			if (-772766253 * typeCode.code == code) {
				return typeCode;
			}
		}
		return null;
	}

	TypeCode(int rawId, int rawCode) {
		try {
			// Both stored values are scaled, so code is compared only through the multiplier in
			// the lookups, and id is exposed already scaled.
			id = -1806458503 * rawId;
			code = rawCode * -1479337381;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, ("abu.<init>(" + ')'));
		}
	}
}
