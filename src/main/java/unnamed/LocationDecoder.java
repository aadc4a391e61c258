/*
 * Decodes location definitions from an opcode stream and turns a decoded definition into a scene
 * node; it also holds script handlers and a camera sync helper. onFrame and handleEvent read
 * opcodes one byte at a time until a zero byte and pass each one to readFieldOpcode, which fills
 * count, values, defaultValue, type and flags. A field that no opcode sets keeps its constructor
 * default. buildLocation looks up a definition by id and makes one SceneChild per value through
 * the items store, and rotateCoordinate maps a coordinate within a 0 to 7 span for one of four
 * rotations.
 */
package unnamed;

public class LocationDecoder implements EventListener, Notifier {
	/**
	 * The store of these definitions (ClassKeyedStore: TypeHolder(LocationDecoder.class)), built by GameLoader;
	 * buildLocation takes it as its locations. Held nowhere before: its callers named it Constants3.entityCache /
	 * hashLookup / constantCache / constantsHolder.
	 */
	public static ClassKeyedStore entityCache;

	/**
	 * Part ids, read by opcode 2 as a count byte followed by that many unsigned shorts. The field
	 * stays null when opcode 2 never appears.
	 */
	int[] values;

	/**
	 * Set by opcode 3 from a single unsigned byte.
	 */
	int defaultValue;

	/**
	 * Set by opcode 1 from an unsigned big-endian short.
	 */
	int count;

	/**
	 * Set by opcode 4 through a byte key looked up among LocationTypes.
	 */
	LocationType type;

	/**
	 * Set by opcode 5 from a smart value, which may be -1.
	 */
	int flags;

	/**
	 * Handles one opcode: 1 through 5 each set one field, and 6 reads a smart value and drops it
	 * so the stream stays aligned. Any other opcode reads nothing, so its data bytes would be read
	 * as the next opcodes.
	 */
	void readField(ByteReader buffer, int operand) {
		if (operand == 1)
			this.count = buffer.getUnsignedShortBE(1780791789) * 952526601;
		else if (operand == 2) {
			// A count byte of 0 gives an empty array rather than null, and buildLocation then
			// builds an empty parts array.
			this.values = new int[buffer.getUnsignedByte((short) -6355)];
			for (int i = 0; i < this.values.length; i++) {
				this.values[i] = buffer.getUnsignedShortBE(1780791789);
			}
		} else {
			if (3 == operand)
				this.defaultValue = buffer.getUnsignedByte((short) -24152) * -1990862775;
			else if (operand == 4)
				this.type = (LocationType) Lookup.findByKey(LocationTypes.getAll(2138379434), buffer.getUnsignedByte((short) -3105), 102374855);
			else if (operand == 5)
				this.flags = buffer.getSmartOrMinusOne((byte) 27) * -988911239;
			else if (operand == 6)
				buffer.getSmartOrMinusOne((byte) 37);
		}
	}

	/**
	 * Decodes the same way as readField. This is the variant that onFrame and handleEvent call.
	 */
	void readFieldOpcode(ByteReader buffer, int operand, byte var) {
		if (operand == 1)
			this.count = buffer.getUnsignedShortBE(1780791789) * 952526601;
		else if (operand == 2) {
			this.values = new int[buffer.getUnsignedByte((short) -23208)];
			for (int i = 0; i < this.values.length; i++) {
				this.values[i] = buffer.getUnsignedShortBE(1780791789);
			}
		} else {
			if (3 == operand)
				this.defaultValue = buffer.getUnsignedByte((short) -6853) * -1990862775;
			else if (operand == 4)
				this.type = (LocationType) Lookup.findByKey(LocationTypes.getAll(2136156844), buffer.getUnsignedByte((short) -1117), 1909278473);
			else if (operand == 5)
				this.flags = buffer.getSmartOrMinusOne((byte) -24) * -988911239;
			else if (operand == 6)
				buffer.getSmartOrMinusOne((byte) -86);
		}
	}

	@Override
	public void onClose() {
	}

	@Override
	public void onRemove(int index) {
	}

	@Override
	public void onFrame(ByteReader buffer) {
		while (true) {
			// The first zero byte ends the definition, so a zero is never passed on as an opcode.
			int mask = buffer.getUnsignedByte((short) -28680);
			if (mask == 0) {
				break;
			}

			readFieldOpcode(buffer, mask, (byte) 8);
		}
	}

	@Override
	public void onEvent(int i, byte b) {
	}

	@Override
	public void onIndex(int i) {
	}

	@Override
	public void onUpdate(int index) {
	}

	@Override
	public void handleEvent(ByteReader buffer, byte b) {
		while (true) {
			int mask = buffer.getUnsignedByte((short) -5427);
			if (mask == 0) {
				break;
			}

			readFieldOpcode(buffer, mask, (byte) 8);
		}
	}

	/**
	 * Defaults that hold until the matching opcode is read. The values field stays null.
	 */
	LocationDecoder() {
		this.count = -952526601;
		this.defaultValue = 1990862775;
		this.type = LocationType.DEFAULT;
		this.flags = 988911239;
	}

	/**
	 * Decodes exactly the same way as readField and readFieldOpcode.
	 */
	void readFieldLegacy(ByteReader buffer, int operand) {
		if (operand == 1)
			this.count = buffer.getUnsignedShortBE(1780791789) * 952526601;
		else if (operand == 2) {
			this.values = new int[buffer.getUnsignedByte((short) -16904)];
			for (int i = 0; i < this.values.length; i++) {
				this.values[i] = buffer.getUnsignedShortBE(1780791789);
			}
		} else {
			if (3 == operand)
				this.defaultValue = buffer.getUnsignedByte((short) -26096) * -1990862775;
			else if (operand == 4)
				this.type = (LocationType) Lookup.findByKey(LocationTypes.getAll(2140685644), buffer.getUnsignedByte((short) 2012), -168594990);
			else if (operand == 5)
				this.flags = buffer.getSmartOrMinusOne((byte) 54) * -988911239;
			else if (operand == 6)
				buffer.getSmartOrMinusOne((byte) -65);
		}
	}

	@Override
	public void onClose(int i) {
	}

	static final void pushItemValue(ScriptFrame instruction, int var) {
		// Pops an index and pushes back that hint icon's priority, so the stack size is unchanged.
		// An index outside client.hintIcons throws.
		int gameItemId = instruction.intStack[(instruction.intStackSize -= 1542421643) * -524809437];
		instruction.intStack[(instruction.intStackSize += 1542421643) * -524809437 - 1] = 1602717183 * client.hintIcons[gameItemId].priority;
	}

	static final void pushAppearance(ScriptFrame instruction, byte var) {
		// Pops an id and pushes five ints and five strings in a fixed order whichever branch runs,
		// so a script can always read the same layout. A null string becomes empty and a missing
		// owner becomes -1.
		RecordNode appEntry = BoundedCache.getAppById(instruction.intStack[(instruction.intStackSize -= 1542421643) * -524809437], (byte) -21);
		if (null != appEntry) {
			instruction.intStack[(instruction.intStackSize += 1542421643) * -524809437 - 1] = appEntry.slot * -513400185;
			instruction.intStack[(instruction.intStackSize += 1542421643) * -524809437 - 1] = 1646279143 * appEntry.sessionId;
			instruction.intStack[(instruction.intStackSize += 1542421643) * -524809437 - 1] = appEntry.size * -223506679;
			instruction.stringStack[(instruction.objSp -= 1703722911) * 201286561 - 1] = appEntry.name != null ? appEntry.name : "";
			instruction.stringStack[(instruction.objSp -= 1703722911) * 201286561 - 1] = null != appEntry.label ? appEntry.label : "";
			instruction.stringStack[(instruction.objSp -= 1703722911) * 201286561 - 1] = null != appEntry.host ? appEntry.host : "";
			instruction.stringStack[(instruction.objSp -= 1703722911) * 201286561 - 1] = appEntry.address != null ? appEntry.address : "";
			instruction.intStack[(instruction.intStackSize += 1542421643) * -524809437 - 1] = appEntry.port * 516157135;
			instruction.stringStack[(instruction.objSp -= 1703722911) * 201286561 - 1] = null != appEntry.token ? appEntry.token : "";
			instruction.intStack[(instruction.intStackSize += 1542421643) * -524809437 - 1] = null != appEntry.owner ? appEntry.owner.getKey((byte) -92) : -1;
		} else {
			// If no entry is found, the slot and owner are pushed as -1 and every other value as 0
			// or an empty string.
			instruction.intStack[(instruction.intStackSize += 1542421643) * -524809437 - 1] = -1;
			instruction.intStack[(instruction.intStackSize += 1542421643) * -524809437 - 1] = 0;
			instruction.intStack[(instruction.intStackSize += 1542421643) * -524809437 - 1] = 0;
			instruction.stringStack[(instruction.objSp -= 1703722911) * 201286561 - 1] = "";
			instruction.stringStack[(instruction.objSp -= 1703722911) * 201286561 - 1] = "";
			instruction.stringStack[(instruction.objSp -= 1703722911) * 201286561 - 1] = "";
			instruction.stringStack[(instruction.objSp -= 1703722911) * 201286561 - 1] = "";
			instruction.intStack[(instruction.intStackSize += 1542421643) * -524809437 - 1] = 0;
			instruction.stringStack[(instruction.objSp -= 1703722911) * 201286561 - 1] = "";
			instruction.intStack[(instruction.intStackSize += 1542421643) * -524809437 - 1] = -1;
		}
	}

	/** The same as updateCameraOffset (MapRegion calls it with the same argument LoadingTask passes). */
	static final void resetCamera(int var) {
		updateCameraOffset(var);
	}

	static final void updateCameraOffset(int var) {
		// Copies the renderer's camera into client globals. For x and z the world base is shifted
		// left by 9, i.e. multiplied by 512, and subtracted: camera x 66048 with base x 128 gives
		// 66048 - 65536 = 512.
		LocationInfo locationInfo = client.world.getBase(2014391732);
		Handler cameraOffset = ItemLookup.sceneRenderer.getCameraPosition(-2003525961);
		CameraX.keyNumber = ((int) cameraOffset.x - (locationInfo.baseX * -304916251 << 9)) * 864942207;
		// The y value is negated, and no base is subtracted.
		CameraY.counter = -556727553 * -(int) cameraOffset.y;
		PlayerSync.playerTotal = ((int) cameraOffset.z - (locationInfo.baseY * -487893351 << 9)) * 1321234157;
		// The angle is scaled and masked with 16383, so it wraps into 0 to 16383; for example
		// 16385 after scaling becomes 1. Roll is always set to 0.
		client.viewPitch = ((int) (ItemLookup.sceneRenderer.getPitch((byte) 2) * 2607.5945876176133) & 16383) * 257196659;
		client.viewYaw = ((int) (ItemLookup.sceneRenderer.getYaw(1794278075) * 2607.5945876176133) & 16383) * -233500105;
		client.viewRoll = 0;
	}

	public static SceneNode2 buildLocation(int id, int plane, int x, int y, CacheOwner locations, CacheOwner items) {
		SceneChild[] parts = null;
		LocationDecoder def = (LocationDecoder) locations.lookup(id, -749681651);
		// With no values list, parts stays null and the node gets no children.
		if (null != def.values) {
			parts = new SceneChild[def.values.length];
			for (int index = 0; index < parts.length; index++) {
				// Each value is an id into items, and the parts keep the order of values.
				AudioStreams item = (AudioStreams) items.lookup(def.values[index], 139711168);
				parts[index] = new SceneChild(541476685 * item.byteValue, 195087893 * item.smartValue, item.offsetX * -1382391417, 1187482477 * item.offsetY, item.offsetZ * -1808937545, 2103865155 * item.shortValue, 1821688343 * item.mediumValue, item.flag, item.secondOffsetX * -637725149, 1733296709 * item.secondOffsetY, item.secondOffsetZ * 646645039);
			}
		}
		// plane, x and y go straight through, and count, defaultValue, type and flags come from
		// the definition.
		return new SceneNode2(def.count * -2062067911, parts, -447374855 * def.defaultValue, plane, x, y, def.type, -108220215 * def.flags);
	}

	/**
	 * If bit 0 of flags is set, width and height are swapped first. Rotation 0 returns x, 1
	 * returns y, 2 mirrors x and 3 mirrors y within 0 to 7. For example, x 2, width 2 and rotation
	 * 2 give 7 - 2 - 1 = 4.
	 */
	public static int rotateCoordinate(int x, int y, int rotation, int width, int height, int flags, int axis) {
		if (1 == (flags & 1)) {
			int temp = width;
			width = height;
			height = temp;
		}
		// Only the low two bits count, so 4 acts as 0 and -1 acts as 3.
		rotation &= 3;
		if (0 == rotation)
			return x;
		if (rotation == 1)
			return y;
		if (rotation == 2)
			return 7 - x - (width - 1);
		return 7 - y - (height - 1);
	}
}
