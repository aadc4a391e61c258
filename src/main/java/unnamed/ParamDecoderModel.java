/*
 * Decodes one definition record from an opcode stream and answers queries against it. handleEvent
 * and onFrame read opcode bytes until a 0 and pass each one to decodeField, which fills the
 * fields. onIndex and onClose then fold boundsRanges into the min/max bounds, so they must run
 * after decoding. After that, checkVisibility and resolveChild test live values read through a
 * SceneMap and LocationSource against level ranges and mapping, the load methods fetch renderer
 * sprites through the keyed buffer in resources, and the param getters read the table built by
 * opcode 249. Most int fields are held scaled, so every read and write of a field must use the
 * same multiplier its existing accesses use; the static methods at the end are separate script and
 * record helpers.
 */
package unnamed;

public class ParamDecoderModel implements EventListener {
	
	/**
	 * Model id from opcode 18, used to build the keys in loadModelAlt and loadAltModel.
	 */
	int auxId;

	/**
	 * Set by opcodes 9, 26 and 27. When set, checkVisibility prefers it over spriteAId, while
	 * resolveChild tries spriteAId first.
	 */
	int spriteBId;

	/**
	 * A raw 65535 in the stream resets this to the same value the constructor assigns, the state
	 * that the -1 checks in checkVisibility and resolveChild treat as unset.
	 */
	int spriteAId;
	
	/**
	 * Read by opcode 5 with getMedium1.
	 */
	public int height;
	
	/**
	 * Read by opcode 4 with getMedium1.
	 */
	public int width;
	
	/**
	 * Read by opcode 6 as one unsigned byte.
	 */
	public int rotation;
	
	/**
	 * Starts true; opcode 7 clears it when bit 0 of its flag byte is 0, and nothing in this code
	 * sets it back.
	 */
	public boolean flagA;
	
	/**
	 * Starts false; opcode 7 sets it when bit 1 of its flag byte is set.
	 */
	public boolean flagB;
	
	/**
	 * Defaults to Tier.LEVEL_ONE; opcode 29 replaces it with the tier found by a byte key.
	 */
	public Tier shapeType;
	
	/**
	 * Defaults to FlagCheckA.CENTRE; opcode 30 replaces it with a keyed lookup among
	 * FlagCheckA.values().
	 */
	public FlagCheckA sceneType;
	
	public int flagCountA;
	
	/**
	 * Stays true unless the record contains opcode 16.
	 */
	public boolean visible;
	
	public int offset;
	
	public String label;
	
	/**
	 * Built by opcode 26 or 27: count + 1 ids, then a default id in the last slot, with 65535
	 * turned into -1. resolveChild reads its length directly, so it is only usable once one of
	 * those opcodes has been decoded.
	 */
	public int[] mapping;
	
	/**
	 * Filled by opcodes 10 to 14; any slot whose opcode is absent stays null.
	 */
	public String[] options;
	
	/**
	 * Set by opcode 25; it is the archive id loadModelPrimary and loadPrimaryModel fetch.
	 */
	public int textureId;
	
	public int sizeY;
	
	public int vertexCount;
	
	/**
	 * One byte per bound pair, read at the end of opcode 15.
	 */
	public byte[] colors;
	
	/**
	 * Opcode 1 value; loadModelVariant loads it when alt is false.
	 */
	public int primaryId;
	
	/**
	 * Lower bound for checkVisibility's first value; it is tested only when mapping is null or the
	 * value falls outside mapping.
	 */
	int minLevel;
	
	/**
	 * Upper bound paired with minLevel; both ends are inclusive.
	 */
	int maxLevel;
	
	public int scaleX;
	
	public int scaleY;
	
	public int scaleZ;
	
	public int maxY;
	
	public int minY;
	
	/**
	 * Opcode 2 value; loadModelVariant loads it when alt is true.
	 */
	public int secondaryId;
	
	public int minX;
	
	public int maxX;
	
	/**
	 * Fixed at construction from the key; no opcode changes it.
	 */
	public final int hashKey;
	
	/**
	 * Opcode 15 ints; the length comes from its own byte and does not depend on the bound count.
	 */
	public int[] indices;

	public int priority;

	/**
	 * Fallback source for checkVisibility's second test, used only when altIdB is unset.
	 */
	int altIdA;
	
	/**
	 * Preferred source for checkVisibility's second test.
	 */
	int altIdB;
	
	/**
	 * Inclusive lower end of the range the second value must fall in; opcode 20 sets it together
	 * with rangeMax.
	 */
	int rangeMin;
	
	int rangeMax;
	
	public int weight;
	
	/**
	 * Provides the buffer and archive that every load method reads from and fills.
	 */
	final ArchiveLoader2 resources;
	
	public int sizeX;
	
	public String name;
	
	/**
	 * Pairs of signed shorts from opcode 15, x at even and y at odd indices, which onIndex and
	 * onClose fold into minX, maxX, minY and maxY.
	 */
	public int[] boundsRanges;
	
	public static final int KIND_NONE = 0;
	
	public static final int KIND_ONE = 1;
	
	public static final int KIND_TWO = 2;

	/**
	 * Resolves the ids stored in mapping to other records of this type in resolveChild.
	 */
	final CacheOwner objectTable;
	
	/**
	 * Null until the first opcode 249, then keeps string and int params by key; while null, every
	 * getter returns its fallback.
	 */
	ModelFactory2 params;
	
	/**
	 * Sets the values that stand for a field a record leaves out; decoded opcodes then overwrite
	 * them. Any RuntimeException is rewrapped with a tag by ExceptionWrapper, as in the other
	 * wrapped methods.
	 */
	ParamDecoderModel(int key, CacheOwner cache, ArchiveLoader2 resources) {
		try {height = 1715066567;
		rotation = 0;
		primaryId = -1769422257;
		minLevel = 432182351;
		maxLevel = -140177535;
		secondaryId = -194328473;
		sceneType = FlagCheckA.CENTRE;
		shapeType = Tier.LEVEL_ONE;
		visible = true;
		altIdA = 1773522293;
		spriteAId = 1230627247;
		altIdB = -157882015;
		auxId = -1160236529;
		spriteBId = -940101555;
		flagB = false;
		// Exactly five slots, one for each of opcodes 10 to 14.
		options = new String[5];
		offset = 460714015;
		textureId = 1705001373;
		mapping = null;
		flagA = true;
		// Integer.MIN_VALUE is unchanged by any odd multiplier, so reads of maxX and maxY see it
		// as is and the first short bound in onIndex always replaces it.
		maxX = Integer.MIN_VALUE;
		maxY = Integer.MIN_VALUE;
		minX = -204827273;
		minY = -1656575405;
		scaleX = 895804599;
		scaleY = -892064009;
		scaleZ = -284001289;
		flagCountA = 1505085273;
		hashKey = key * -625089557;
		objectTable = cache;
		this.resources = resources;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "gd.<init>(" + ')');
		}
	}
	
	/**
	 * Returns def when no param table exists or the key is absent, otherwise the stored int read
	 * through its multiplier. The entry under key must be an int entry, since a string entry fails
	 * the cast.
	 */
	public int getIntParamChecked(int key, int def, int dummy) {
		try {if (null == params) {
			return (def);
		} else {
			IntNode entry = (IntNode)params.lookupKeyChecked(key);
			if (entry == null) {
				return def;
			} else {
				return 1021883663 * entry.value;
			}
		}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "gd.s(" + ')');
		}
	}
	
	/**
	 * Same lookup as getIntParamChecked, without the exception wrapping.
	 */
	public int getIntParamUnwrapped(int key, int def) {
		if (null == params) {
			return (def);
		} else {
			IntNode entry = (IntNode)params.lookupKeyChecked(key);
			if (entry == null) {
				return def;
			} else {
				return 1021883663 * entry.value;
			}
		}
	}
	
	/**
	 * Same lookup again, also unwrapped.
	 */
	public int getIntParam(int key, int def) {
		if (null == params) {
			return (def);
		} else {
			IntNode entry = (IntNode)params.lookupKeyChecked(key);
			if (entry == null) {
				return def;
			} else {
				return 1021883663 * entry.value;
			}
		}
	}
	
	// Reads opcodes until the 0 terminator.
	@Override
	public void handleEvent(ByteReader br, byte dummy) {
		try {while (true) {
			int opcode = br.getUnsignedByte((short) -20537);
			if (0 == opcode) {
				break;
			}
			// decodeField consumes each opcode's payload before the next opcode byte is read. An
			// opcode it does not recognise reads nothing, so any payload it had would be taken as
			// the next opcode.
			this.decodeField(br, opcode, (byte) -12);
		}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "gd.z(" + ')');
		}
	}
	
	/**
	 * Applies one opcode to the fields. A repeated opcode overwrites the earlier value, except
	 * 249, which adds entries to the existing param table.
	 */
	void decodeField(ByteReader br, int opcode, byte dummy) {
		try {if (1 == opcode) {
			primaryId = br.getSmartOrMinusOne((byte) 84) * 1769422257;
		} else if (opcode == 2) {
			secondaryId = br.getSmartOrMinusOne((byte) 13) * 194328473;
		} else if (opcode == 3) {
			name = br.getCString5((byte) 24);
		} else if (opcode == 4) {
			width = br.getMedium1(1568988558) * -439750931;
		} else if (5 == opcode) {
			height = br.getMedium1(-178698714) * -1715066567;
		} else if (6 == opcode) {
			rotation = br.getUnsignedByte((short) 2472) * -1228277261;
		} else if (7 == opcode) {
			// With flags 2, bit 0 is clear and bit 1 is set, so flagA becomes false and flagB
			// true; with flags 1 neither changes.
			int flags = br.getUnsignedByte((short) -9863);
			if ((flags & 1) == 0) {
				flagA = false;
			}
			if (2 == (flags & 2)) {
				flagB = true;
			}
		} else if (8 == opcode) {
			// Opcode 8 carries one byte that is read and dropped, which keeps the stream aligned.
			br.getUnsignedByte((short) -30849);
		} else if (9 == opcode) {
			spriteAId = br.getUnsignedShortBE(1780791789) * -1230627247;
			// 65535 in the stream means none and is mapped to the constructor's value for this
			// field; spriteBId below gets the same treatment.
			if (65535 == spriteAId * -239080783) {
				spriteAId = 1230627247;
			}
			spriteBId = br.getUnsignedShortBE(1780791789) * 940101555;
			if (65535 == spriteBId * -1142392965) {
				spriteBId = -940101555;
			}
			minLevel = br.getIntBigEndian(1787461743) * -432182351;
			maxLevel = br.getIntBigEndian(1308878547) * 140177535;
		} else if (opcode >= 10 && opcode <= 14) {
			// Opcode 12, for example, fills options[2].
			options[opcode - 10] = br.getCString5((byte) -98);
		} else if (opcode == 15) {
			int count = br.getUnsignedByte((short) -12839);
			// Layout is count pairs of signed shorts, an int, a byte-counted list of ints, then
			// count color bytes. For count 3, that is 6 shorts followed later by 3 bytes.
			boundsRanges = new int[count * 2];
			for (int index = 0; index < count * 2; index++) {
				boundsRanges[index] = br.getShortSignedB(892091842);
			}
			vertexCount = br.getIntBigEndian(667158849) * 82358773;
			indices = new int[br.getUnsignedByte((short) -5216)];
			for (int index = 0; index < indices.length; index++) {
				indices[index] = br.getIntBigEndian(446384538);
			}
			colors = new byte[count];
			for (int index = 0; index < count; index++) {
				colors[index] = br.getByte((short) 256);
			}
		} else if (16 == opcode) {
			visible = false;
		} else if (opcode == 17) {
			label = br.getCString5((byte) -44);
		} else if (opcode == 18) {
			auxId = br.getSmartOrMinusOne((byte) -21) * 1160236529;
		} else if (opcode == 19) {
			offset = br.getUnsignedShortBE(1780791789) * -460714015;
		} else if (20 == opcode) {
			altIdA = br.getUnsignedShortBE(1780791789) * -1773522293;
			if (65535 == altIdA * -498653917) {
				altIdA = 1773522293;
			}
			altIdB = br.getUnsignedShortBE(1780791789) * 157882015;
			if (65535 == altIdB * -826243745) {
				altIdB = -157882015;
			}
			rangeMin = br.getIntBigEndian(1452889655) * 1807399835;
			rangeMax = br.getIntBigEndian(784818935) * 356803805;
		} else if (21 == opcode) {
			weight = br.getIntBigEndian(855304646) * -1658030333;
		} else if (opcode == 22) {
			priority = br.getIntBigEndian(2118215708) * 307020675;
		} else if (opcode == 23) {
			scaleX = br.getUnsignedByte((short) -9374) * -895804599;
			scaleY = br.getUnsignedByte((short) -6780) * 892064009;
			scaleZ = br.getUnsignedByte((short) 7399) * 284001289;
		} else if (opcode == 24) {
			sizeX = br.getShortSignedB(892091842) * 732984445;
			sizeY = br.getShortSignedB(892091842) * -994847287;
		} else if (25 == opcode) {
			textureId = br.getSmartOrMinusOne((byte) 6) * -1705001373;
		} else if (26 == opcode || 27 == opcode) {
			spriteAId = br.getUnsignedShortBE(1780791789) * -1230627247;
			if (65535 == -239080783 * spriteAId) {
				spriteAId = 1230627247;
			}
			spriteBId = br.getUnsignedShortBE(1780791789) * 940101555;
			if (-1142392965 * spriteBId == 65535) {
				spriteBId = -940101555;
			}
			// With opcode 26 the last mapping slot stays -1, so resolveChild has no default to
			// fall back on.
			int defaultId = -1;
			if (opcode == 27) {
				defaultId = br.getUnsignedShortBE(1780791789);
				if (65535 == defaultId) {
					defaultId = -1;
				}
			}
			int count = br.getUnsignedByte((short) 1709);
			// count + 2 slots: the loop fills indices 0 through count inclusive, and the last slot
			// takes defaultId. For count 2, slots 0 to 2 come from the stream and slot 3 holds the
			// default.
			mapping = new int[2 + count];
			for (int index = 0; index <= count; index++) {
				mapping[index] = br.getUnsignedShortBE(1780791789);
				if (65535 == mapping[index]) {
					mapping[index] = -1;
				}
			}
			mapping[count + 1] = defaultId;
		} else if (28 == opcode) {
			flagCountA = br.getUnsignedByte((short) -26607) * -1505085273;
		} else if (opcode == 29) {
			// The byte is matched as a key by Lookup.findByKey, not used as an array index.
			shapeType = ((Tier)Lookup.findByKey(PageCache.getTiers(-790909159), br.getUnsignedByte((short) -12155), 541956498));
		} else if (30 == opcode) {
			sceneType = ((FlagCheckA)Lookup.findByKey(FlagCheckA.values(), br.getUnsignedByte((short) -25521), 614661601));
		} else if (249 == opcode) {
			// Each entry is a flag byte (1 for a string value, anything else for an int), a key
			// read with getMedium1, then the value.
			int count = br.getUnsignedByte((short) -31305);
			if (params == null) {
				// Capacity comes only from the first 249's count; later 249 records add to the
				// same table.
				int capacity = Category.roundUpPow2(count, (short) 25062);
				params = new ModelFactory2(capacity);
			}
			for (int index = 0; index < count; index++) {
				boolean flag = br.getUnsignedByte((short) -23647) == 1;
				int paramKey = br.getMedium1(1013740074);
				Node2 node;
				if (flag) {
					node = new CacheEntry3(br.getCString5((byte) 57));
				} else {
					node = new IntNode(br.getIntBigEndian(1361017503));
				}
				params.putNode(node, paramKey);
			}
		}} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "gd.f(" + ')');
		}
	}
	
	/**
	 * Decodes the same opcodes with the same layouts as decodeField, without the wrapping; a
	 * change to one opcode's layout has to be made in both.
	 */
	void decodeFieldUnchecked(ByteReader br, int opcode) {
		if (1 == opcode) {
			primaryId = br.getSmartOrMinusOne((byte) -28) * 1769422257;
		} else if (opcode == 2) {
			secondaryId = br.getSmartOrMinusOne((byte) -29) * 194328473;
		} else if (opcode == 3) {
			name = br.getCString5((byte) 88);
		} else if (opcode == 4) {
			width = br.getMedium1(2110926895) * -439750931;
		} else if (5 == opcode) {
			height = br.getMedium1(-1297055126) * -1715066567;
		} else if (6 == opcode) {
			rotation = br.getUnsignedByte((short) -12380) * -1228277261;
		} else if (7 == opcode) {
			int flags = br.getUnsignedByte((short) 2021);
			if ((flags & 1) == 0) {
				flagA = false;
			}
			if (2 == (flags & 2)) {
				flagB = true;
			}
		} else if (8 == opcode) {
			br.getUnsignedByte((short) -23208);
		} else if (9 == opcode) {
			spriteAId = br.getUnsignedShortBE(1780791789) * -1230627247;
			if (65535 == spriteAId * -239080783) {
				spriteAId = 1230627247;
			}
			spriteBId = br.getUnsignedShortBE(1780791789) * 940101555;
			if (65535 == spriteBId * -1142392965) {
				spriteBId = -940101555;
			}
			minLevel = br.getIntBigEndian(2104874457) * -432182351;
			maxLevel = br.getIntBigEndian(1807826030) * 140177535;
		} else if (opcode >= 10 && opcode <= 14) {
			options[opcode - 10] = br.getCString5((byte) -46);
		} else if (opcode == 15) {
			int count = br.getUnsignedByte((short) -8919);
			boundsRanges = new int[count * 2];
			for (int index = 0; index < count * 2; index++) {
				boundsRanges[index] = br.getShortSignedB(892091842);
			}
			vertexCount = br.getIntBigEndian(1031728587) * 82358773;
			indices = new int[br.getUnsignedByte((short) -5704)];
			for (int index = 0; index < indices.length; index++) {
				indices[index] = br.getIntBigEndian(1630498504);
			}
			colors = new byte[count];
			for (int index = 0; index < count; index++) {
				colors[index] = br.getByte((short) 256);
			}
		} else if (16 == opcode) {
			visible = false;
		} else if (opcode == 17) {
			label = br.getCString5((byte) 47);
		} else if (opcode == 18) {
			auxId = br.getSmartOrMinusOne((byte) 78) * 1160236529;
		} else if (opcode == 19) {
			offset = br.getUnsignedShortBE(1780791789) * -460714015;
		} else if (20 == opcode) {
			altIdA = br.getUnsignedShortBE(1780791789) * -1773522293;
			if (65535 == altIdA * -498653917) {
				altIdA = 1773522293;
			}
			altIdB = br.getUnsignedShortBE(1780791789) * 157882015;
			if (65535 == altIdB * -826243745) {
				altIdB = -157882015;
			}
			rangeMin = br.getIntBigEndian(1290269713) * 1807399835;
			rangeMax = br.getIntBigEndian(1885939055) * 356803805;
		} else if (21 == opcode) {
			weight = br.getIntBigEndian(731625533) * -1658030333;
		} else if (opcode == 22) {
			priority = br.getIntBigEndian(1399595984) * 307020675;
		} else if (opcode == 23) {
			scaleX = br.getUnsignedByte((short) 7791) * -895804599;
			scaleY = br.getUnsignedByte((short) -20625) * 892064009;
			scaleZ = br.getUnsignedByte((short) -22917) * 284001289;
		} else if (opcode == 24) {
			sizeX = br.getShortSignedB(892091842) * 732984445;
			sizeY = br.getShortSignedB(892091842) * -994847287;
		} else if (25 == opcode) {
			textureId = br.getSmartOrMinusOne((byte) -21) * -1705001373;
		} else if (26 == opcode || 27 == opcode) {
			spriteAId = br.getUnsignedShortBE(1780791789) * -1230627247;
			if (65535 == -239080783 * spriteAId) {
				spriteAId = 1230627247;
			}
			spriteBId = br.getUnsignedShortBE(1780791789) * 940101555;
			if (-1142392965 * spriteBId == 65535) {
				spriteBId = -940101555;
			}
			int defaultId = -1;
			if (opcode == 27) {
				defaultId = br.getUnsignedShortBE(1780791789);
				if (65535 == defaultId) {
					defaultId = -1;
				}
			}
			int count = br.getUnsignedByte((short) -3049);
			mapping = new int[2 + count];
			for (int index = 0; index <= count; index++) {
				mapping[index] = br.getUnsignedShortBE(1780791789);
				if (65535 == mapping[index]) {
					mapping[index] = -1;
				}
			}
			mapping[count + 1] = defaultId;
		} else if (28 == opcode) {
			flagCountA = br.getUnsignedByte((short) -19850) * -1505085273;
		} else if (opcode == 29) {
			shapeType = ((Tier)Lookup.findByKey(PageCache.getTiers(-739719599), br.getUnsignedByte((short) -5634), -1570495581));
		} else if (30 == opcode) {
			sceneType = ((FlagCheckA)Lookup.findByKey(FlagCheckA.values(), br.getUnsignedByte((short) 4509), -1232364666));
		} else if (249 == opcode) {
			int count = br.getUnsignedByte((short) 5205);
			if (params == null) {
				int capacity = Category.roundUpPow2(count, (short) 25183);
				params = new ModelFactory2(capacity);
			}
			for (int index = 0; index < count; index++) {
				boolean flag = br.getUnsignedByte((short) 5922) == 1;
				int paramKey = br.getMedium1(941067015);
				Node2 node;
				if (flag) {
					node = new CacheEntry3(br.getCString5((byte) 67));
				} else {
					node = new IntNode(br.getIntBigEndian(693976919));
				}
				params.putNode(node, paramKey);
			}
		}
	}
	
	/**
	 * Runs two tests on live values. The value from spriteBId, or else spriteAId, must lie within
	 * minLevel to maxLevel when there is no mapping, or must map to an entry other than -1. The
	 * value from altIdB, or else altIdA, must then lie within rangeMin to rangeMax. If both ids of
	 * a pair are unset, the method returns true at that point and skips every later test.
	 */
	public boolean checkVisibility(SceneMap sceneType, LocationSource locationSource, int offsetY) {
		try {int unusedIndex = -1;
		int value;
		if (-1 != spriteBId * -1142392965) {
			value = locationSource.readIntFromStream(sceneType.getModelWithFlags(Constants2.DEFAULT, spriteBId * -1142392965, (byte) 29), -928648355);
		} else {
			if (-1 == -239080783 * spriteAId) {
				return true;
			}
			value = locationSource.readIntFromBuffer(sceneType.getScaledSprite(-239080783 * spriteAId, 431441243), -1941755901);
		}
		if (mapping == null) {
			if (value < 85196113 * minLevel || value > maxLevel * 932499327) {
				return false;
			}
		} else {
			// A value outside the listed slots, including a negative one, falls back to the
			// default slot. The result is false if that slot is -1, or if both level bounds are
			// set and the value lies outside them. For mapping length 4 and value 5, value becomes
			// 3 and the default is accepted.
			if (value < 0 || value >= mapping.length - 1) {
				if (mapping[mapping.length - 1] == -1) {
					return false;
				}
				if (-1 != minLevel * 85196113 && maxLevel * 932499327 != -1 && (value < minLevel * 85196113 || value > maxLevel * 932499327)) {
					return false;
				}
				value = mapping.length - 1;
			}
			if (mapping[value] == -1) {
				return false;
			}
		}
		int unusedValue = 0;
		int altValue;
		// The second test prefers the stream source over the buffer source, as the first one does.
		if (-1 != altIdB * -826243745) {
			altValue = locationSource.readIntFromStream(sceneType.getModelWithFlags(Constants2.DEFAULT, altIdB * -826243745, (byte) 111), 1025685732);
		} else {
			if (-1 == altIdA * -498653917) {
				return true;
			}
			altValue = locationSource.readIntFromBuffer(sceneType.getScaledSprite(-498653917 * altIdA, 1857699105), -1745811707);
		}
		// Both ends are inclusive: a value equal to rangeMin or to rangeMax passes.
		if (altValue >= -393858413 * rangeMin && altValue <= -26242187 * rangeMax) {
			return true;
		} else {
			return false;
		}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "gd.g(" + ')');
		}
	}
	
	/**
	 * Reads an index from spriteAId's sprite, or else from spriteBId's model, and returns the
	 * record mapping gives for it. With mapping {7, -1, 9, 4}: index 0 gives record 7, index 1
	 * gives null, and index 5, or -1 when nothing resolves, uses the default 4. mapping must not
	 * be null.
	 */
	public final ParamDecoderModel resolveChild(SceneMap sceneType, LocationSource locationSource) {
		int index = -1;
		if (-1 != -239080783 * spriteAId) {
			LocationKey locationKey = sceneType.getScaledSprite(spriteAId * -239080783, 1837478037);
			if (locationKey != null) {
				index = locationSource.readIntFromBuffer(locationKey, -1634601928);
			}
		} else if (-1 != spriteBId * -1142392965) {
			ObjectKey modelAlt = sceneType.getModelWithFlags(Constants2.DEFAULT, -1142392965 * spriteBId, (byte) 48);
			if (null != modelAlt) {
				index = locationSource.readIntFromStream(modelAlt, 1487720148);
			}
		}
		if (index >= 0 && index < mapping.length - 1) {
			if (-1 == mapping[index]) {
				return null;
			}
			return ((ParamDecoderModel)objectTable.lookup(mapping[index], -639941009));
		}
		// The last slot is the default id, used whenever the index lies outside 0 to length - 2.
		int defaultId = mapping[mapping.length - 1];
		if (-1 != defaultId) {
			return ((ParamDecoderModel)objectTable.lookup(defaultId, -130200863));
		}
		return null;
	}
	
	/**
	 * Returns fallback when there is no param table or no entry. An entry under configHash must be
	 * a string entry, or the cast fails.
	 */
	public String getStringParam(int configHash, String fallback) {
		if (null == params) {
			return (fallback);
		} else {
			CacheEntry3 cacheEntry = (CacheEntry3)params.lookupKeyChecked(configHash);
			if (cacheEntry == null) {
				return (fallback);
			} else {
				return (String)cacheEntry.value;
			}
		}
	}
	
	/**
	 * Same lookup as getStringParam, with exception wrapping.
	 */
	public String getStringParamChecked(int configHash, String fallback, byte dummy) {
		try {if (null == params) {
			return (fallback);
		} else {
			CacheEntry3 cacheEntry = (CacheEntry3)params.lookupKeyChecked(configHash);
			if (cacheEntry == null) {
				return (fallback);
			} else {
				return (String)cacheEntry.value;
			}
		}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "gd.d(" + ')');
		}
	}
	
	/**
	 * Builds a new 15-element array on each call, in this fixed order, so a caller that edits it
	 * does not affect other callers.
	 */
	public static ModeType2[] getDefaultModes(byte dummy) {
		try {return new ModeType2[] {ModeType2.STANDARD, ModeType2.WIDE, ModeType2.NARROW, ModeType2.TALL, ModeType2.SHORT, ModeType2.MEDIUM, ModeType2.HEAVY, ModeType2.LARGE, ModeType2.SMALL, ModeType2.UNSET, ModeType2.HUGE, ModeType2.MINOR, ModeType2.UNKNOWN, ModeType2.TINY, ModeType2.BRIEF};
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "gd.z(" + ')');
		}
	}
	
	public static boolean isWithinLimits(int value, int limit) {
		// True only when value lies between the codes of SlotKind.TWELVE and SlotKind.SEVENTEEN,
		// both ends included.
		try {return value >= 1048069175 * SlotKind.TWELVE.code && value <= SlotKind.SEVENTEEN.code * 1048069175;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "gd.f(" + ')');
		}
	}
	
	@Override
	public void onFrame(ByteReader br) {
		// Same opcode loop as handleEvent, without the exception wrapping.
		while (true) {
			int opcode = br.getUnsignedByte((short) -1734);
			if (0 == opcode) {
				break;
			}
			this.decodeField(br, opcode, (byte) -73);
		}
	}
	
	// The cache key puts the renderer slot in the top bits above the model id.
	public Sprite loadModelPrimary(BaseRenderer slot, int dummy) {
		// << binds tighter than |, so the slot value is shifted before it is combined with the id;
		// a slot value of 1 adds 1 << 29. Ids missing from the archive give null and nothing is
		// cached, and a load with no ref also caches nothing, so a later call tries again.
		try {int key = 1260172107 * textureId | 792928775 * slot.slotIndex << 29;
		Sprite model = ((Sprite)resources.buffer.get(key));
		if (model != null) {
			return model;
		} else if (!resources.archive.contains(1260172107 * textureId, (byte) 85)) {
			return null;
		} else {
			ModelKey ref = ModelKeys.loadFirstFrameRange(resources.archive, 1260172107 * textureId, 0);
			if (ref != null) {
				model = slot.createEntry(ref, true);
				resources.buffer.put(model, key);
			}
			return model;
		}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "gd.m(" + ')');
		}
	}
	
	public Sprite loadModelAlt(BaseRenderer cacheEntry, int dummy) {
		// Same key form as loadModelPrimary, but keyed by auxId with bit 17 (0x20000) set, so for
		// ids below 0x20000 its entries never share a key with textureId models. Unlike
		// loadModelPrimary, an id absent from the archive does not cause an early null return.
		try {Sprite model = ((Sprite)resources.buffer.get(auxId * 344556305 | 0x20000 | 792928775 * cacheEntry.slotIndex << 29));
		if (null != model) {
			return model;
		} else {
			resources.archive.contains(344556305 * auxId, (byte) 6);
			ModelKey ref = ModelKeys.loadFirstFrameRange(resources.archive, auxId * 344556305, 0);
			if (ref != null) {
				model = cacheEntry.createEntry(ref, true);
				resources.buffer.put(model, 344556305 * auxId | 0x20000 | 792928775 * cacheEntry.slotIndex << 29);
			}
			return model;
		}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "gd.x(" + ')');
		}
	}
	
	public Sprite loadModelVariant(BaseRenderer slot, boolean alt, int dummy) {
		// Picks secondaryId when alt is true, otherwise primaryId. The id goes into the key
		// without a marker bit, so it shares cache entries with a textureId of the same value.
		try {int desc = alt ? -1301271383 * secondaryId : 1524951889 * primaryId;
		int key = desc | 792928775 * slot.slotIndex << 29;
		Sprite model = ((Sprite)resources.buffer.get(key));
		if (model != null) {
			return model;
		} else if (!resources.archive.contains(desc, (byte) -61)) {
			return null;
		} else {
			ModelKey ref = ModelKeys.loadFirstFrameRange(resources.archive, desc, 0);
			if (ref != null) {
				model = slot.createEntry(ref, true);
				resources.buffer.put(model, key);
			}
			return model;
		}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "gd.w(" + ')');
		}
	}
	
	/**
	 * Reads and fills the buffer exactly as loadModelVariant does, without the exception wrapping.
	 */
	public Sprite loadModelVariantNoCache(BaseRenderer slot, boolean alt) {
		int desc = alt ? -1301271383 * secondaryId : 1524951889 * primaryId;
		int key = desc | 792928775 * slot.slotIndex << 29;
		Sprite model = ((Sprite)resources.buffer.get(key));
		if (model != null) {
			return model;
		} else if (!resources.archive.contains(desc, (byte) -19)) {
			return null;
		} else {
			ModelKey ref = ModelKeys.loadFirstFrameRange(resources.archive, desc, 0);
			if (ref != null) {
				model = slot.createEntry(ref, true);
				resources.buffer.put(model, key);
			}
			return model;
		}
	}
	
	/**
	 * Same steps as loadModelVariantNoCache.
	 */
	public Sprite loadModelVariantAlt(BaseRenderer slot, boolean alt) {
		int desc = alt ? -1301271383 * secondaryId : 1524951889 * primaryId;
		int key = desc | 792928775 * slot.slotIndex << 29;
		Sprite model = ((Sprite)resources.buffer.get(key));
		if (model != null) {
			return model;
		} else if (!resources.archive.contains(desc, (byte) -35)) {
			return null;
		} else {
			ModelKey ref = ModelKeys.loadFirstFrameRange(resources.archive, desc, 0);
			if (ref != null) {
				model = slot.createEntry(ref, true);
				resources.buffer.put(model, key);
			}
			return model;
		}
	}
	
	public Sprite loadAltModel(BaseRenderer cacheEntry) {
		// Same lookup and fill as loadModelAlt, without the exception wrapping.
		Sprite model = ((Sprite)resources.buffer.get(auxId * 344556305 | 0x20000 | 792928775 * cacheEntry.slotIndex << 29));
		if (null != model) {
			return model;
		} else {
			resources.archive.contains(344556305 * auxId, (byte) -10);
			ModelKey ref = ModelKeys.loadFirstFrameRange(resources.archive, auxId * 344556305, 0);
			if (ref != null) {
				model = cacheEntry.createEntry(ref, true);
				resources.buffer.put(model, 344556305 * auxId | 0x20000 | 792928775 * cacheEntry.slotIndex << 29);
			}
			return model;
		}
	}
	
	public Sprite loadPrimaryModel(BaseRenderer slot) {
		// Same lookup and fill as loadModelPrimary, without the exception wrapping.
		int key = 1260172107 * textureId | 792928775 * slot.slotIndex << 29;
		Sprite model = ((Sprite)resources.buffer.get(key));
		if (model != null) {
			return model;
		} else if (!resources.archive.contains(1260172107 * textureId, (byte) 12)) {
			return null;
		} else {
			ModelKey ref = ModelKeys.loadFirstFrameRange(resources.archive, 1260172107 * textureId, 0);
			if (ref != null) {
				model = slot.createEntry(ref, true);
				resources.buffer.put(model, key);
			}
			return model;
		}
	}
	
	public final ParamDecoderModel resolveChildChecked(SceneMap sceneType, LocationSource locationSource, byte dummy) {
		// Same selection as resolveChild, including the default slot and the need for a non-null
		// mapping, with exception wrapping.
		try {int index = -1;
		if (-1 != -239080783 * spriteAId) {
			LocationKey locationKey = sceneType.getScaledSprite(spriteAId * -239080783, 104049364);
			if (locationKey != null) {
				index = locationSource.readIntFromBuffer(locationKey, -1970719078);
			}
		} else if (-1 != spriteBId * -1142392965) {
			ObjectKey modelAlt = sceneType.getModelWithFlags(Constants2.DEFAULT, -1142392965 * spriteBId, (byte) 19);
			if (null != modelAlt) {
				index = locationSource.readIntFromStream(modelAlt, -185504180);
			}
		}
		if (index >= 0 && index < mapping.length - 1) {
			if (-1 == mapping[index]) {
				return null;
			}
			return ((ParamDecoderModel)objectTable.lookup(mapping[index], -1156673717));
		}
		int defaultId = mapping[mapping.length - 1];
		if (-1 != defaultId) {
			return ((ParamDecoderModel)objectTable.lookup(defaultId, -627868254));
		}
		return null;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "gd.c(" + ')');
		}
	}
	
	@Override
	public void onIndex(int dummy) {
		// Bounds only widen: a current value is replaced only by an entry beyond it, so calling
		// this twice gives the same result. With boundsRanges {-5, 3, 10, -2}, maxX ends at 10 and
		// maxY at 3, since both start at Integer.MIN_VALUE. Without opcode 15 nothing changes.
		try {if (boundsRanges != null) {
			for (int index = 0; index < boundsRanges.length; index += 2) {
				if (boundsRanges[index] < 473508793 * minX) {
					minX = -1942656375 * boundsRanges[index];
				}
				if (boundsRanges[index] > -1476619655 * maxX) {
					maxX = 985741257 * boundsRanges[index];
				}
				if (boundsRanges[index + 1] < -1047210459 * minY) {
					minY = boundsRanges[index + 1] * -490908243;
				}
				if (boundsRanges[index + 1] > 1268236775 * maxY) {
					maxY = boundsRanges[index + 1] * 1092338135;
				}
			}
		}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "gd.i(" + ')');
		}
	}
	
	@Override
	public void onClose() {
		// Same bounds folding as onIndex, without the exception wrapping.
		if (boundsRanges != null) {
			for (int index = 0; index < boundsRanges.length; index += 2) {
				if (boundsRanges[index] < 473508793 * minX) {
					minX = -1942656375 * boundsRanges[index];
				}
				if (boundsRanges[index] > -1476619655 * maxX) {
					maxX = 985741257 * boundsRanges[index];
				}
				if (boundsRanges[index + 1] < -1047210459 * minY) {
					minY = boundsRanges[index + 1] * -490908243;
				}
				if (boundsRanges[index + 1] > 1268236775 * maxY) {
					maxY = boundsRanges[index + 1] * 1092338135;
				}
			}
		}
	}
	
	static final void resetClientState(ScriptFrame scriptContext, int dummy) {
		// Pops one int; only a value of 1 counts as true. The scene refresh and widget reset follow,
		// and busy is cleared last.
		try {Display.uiState.setValue(Display.uiState.value, (scriptContext.intStack[(scriptContext.intStackSize -= 1542421643) * -524809437] == 1 ? 1 : 0), -1969531350);
		client.world.copyLocalRegion((byte) 107);
		Widget.resetState(-918169383);
		client.busy = false;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "gd.aoy(" + ')');
		}
	}
	
	static final void executeScriptOp(ScriptFrame frame, byte dummy) {
		// Pops the widget id from the int stack; its upper 16 bits pick the section, so id
		// 0x00A30005 selects ColorTable.sections[0xA3].
		try {int widgetId = frame.intStack[(frame.intStackSize -= 1542421643) * -524809437];
		ColorTable widget = BitMask.findCachedDefinition(widgetId, 1982067344);
		ScriptContext section = ColorTable.sections[widgetId >> 16];
		WidgetType.pushStringArg(widget, section, frame, -1876678599);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "gd.pk(" + ')');
		}
	}
	
	public static RecordDef decodeRecord(ByteReader byteReader, int dummy) {
		// Fields are read in this fixed order. The two enum bytes index the values() arrays
		// directly, so a byte past an array's end throws, and the exception is rewrapped.
		try {String unionName = byteReader.getCString5((byte) -29);
		Scaling loadMode = (Scaling.values()[byteReader.getUnsignedByte((short) 2392)]);
		LevelKind mergeMode = (LevelKind.allValues()[byteReader.getUnsignedByte((short) -30438)]);
		int firstShort = byteReader.getShortSignedB(892091842);
		int secondShort = byteReader.getShortSignedB(892091842);
		int firstByte = byteReader.getUnsignedByte((short) -5219);
		int secondByte = byteReader.getUnsignedByte((short) -29230);
		int thirdByte = byteReader.getUnsignedByte((short) -2725);
		int sourceColorA = byteReader.getUnsignedShortBE(1780791789);
		int sourceColorB = byteReader.getUnsignedShortBE(1780791789);
		int recordObject = byteReader.getSmartOrMinusOne((byte) -5);
		int firstInt = byteReader.getIntBigEndian(809660480);
		int secondInt = byteReader.getIntBigEndian(777513015);
		return new RecordDef(unionName, loadMode, mergeMode, firstShort, secondShort, firstByte, secondByte, thirdByte, sourceColorA, sourceColorB, recordObject, firstInt, secondInt);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "gd.z(" + ')');
		}
	}
	
	static void pushBooleanOp(ScriptFrame frame, int dummy) {
		// Grows the stack size first, then writes at the new size minus one, the top slot: 1 if
		// ScriptOps7.isWindows reports true, else 0.
		try {frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = ScriptOps7.isWindows((byte) 7) ? 1 : 0;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "gd.q(" + ')');
		}
	}

	/** loadModelPrimary under the name the world map calls. */
	public Sprite loadIcon(BaseRenderer slot, int dummy) {
		return loadModelPrimary(slot, dummy);
	}
}
