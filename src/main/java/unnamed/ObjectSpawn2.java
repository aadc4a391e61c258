/*
 * Holds one cutscene actor slot decoded from a ByteReader. The sign of the decoded typeId picks
 * the kind: zero or above means an NpcEntity built from a LocDefinition, below zero means a
 * PlayerInfo whose appearance comes from CutsceneData.buffer. No actor exists until the first
 * placement call (applyTarget or setTarget), which builds it and then positions it. setDestination
 * and moveTo only reposition an existing actor, and the reset methods drop it so the next
 * placement rebuilds it. A readiness check confirms the definition and its dependency sequences
 * are loaded before use. Several methods appear twice, once with exception wrapping and once
 * without, and the class also carries unrelated static script operations and a character-to-byte
 * encoder.
 */
package unnamed;

public final class ObjectSpawn2 {
	
	
	/**
	 * Stored scaled, and read back through multiplication by -1024655335. A negative decoded value
	 * marks a player slot.
	 */
	public final int typeId;
	static final int DEFAULT_SIZE = 25;
	/**
	 * Stored scaled. Its decoded value becomes the plane byte of a newly built actor.
	 */
	final int anchor;
	/**
	 * Set by the first placement call and cleared by every reset method.
	 */
	public boolean initialized;
	NpcEntity pendingSprite;
	PlayerInfo simpleSprite;
	/**
	 * Cached by the first readiness check. The reset methods leave it in place.
	 */
	int[] requiredIds;
	
	
	boolean hasRequirements(int i) {
		try {
			// Player slots (negative decoded typeId) skip all checks and count as ready.
			if(-1024655335 * this.typeId >= 0) {
				LocDefinition object = (LocDefinition) BitmapFont.fallbackStyle.getDefinition(-1024655335 * this.typeId, -1342752324);
				boolean result = object.isReady(-1430166367);
				if(this.requiredIds == null) {
					// The dependency id list comes from the model definition selected by the
					// object's decoded animationId, and it is fetched only once.
					this.requiredIds = ((ModelDefinition) SlotInfo.defaultSlot.getDefinition(object.animationId * -200722291, -715409933)).getDependencyIds(-1905429472);
				}
				for(int index = 0; index < this.requiredIds.length; index++) {
					int req = this.requiredIds[index];
					// &= keeps the result false once any sequence is missing, yet every listed id
					// is still checked.
					result &= ((CameraY) Animator.sequenceRegistry.getDefinition(
							req, -1000342280)).isLoaded(506022353);
				}
				return result;
			} else {
				return true;
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "ei.f(" + ')');
		}
	}
	
	
	void applyTarget(int targetX, int targetY,
			int newPlane, int level, int unused) {
		try {
			// Only the first call builds an actor. Every call, including the first, goes on to
			// position it.
			if(!this.initialized) {
				this.initialized = true;
				if(this.typeId * -1024655335 >= 0) {
					this.pendingSprite = new NpcEntity(client.world.getActiveScene((byte) 82), DEFAULT_SIZE);
					this.pendingSprite.plane = (byte) (this.anchor * -1152237767);
					// The heading is seeded from the current client cycle.
					this.pendingSprite.targetHeading = 627038771 * client.cycle;
					this.pendingSprite.applyDefinition((LocDefinition) BitmapFont.fallbackStyle.getDefinition(
							this.typeId * -1024655335, -878968711), -1604200760);
					// The actor's scale comes from the definition's decoded size.
					this.pendingSprite.setScale(
							993199317 * (this.pendingSprite.definition.size), (byte) -42);
					// The shift by 3 multiplies the decoded ambientSoundDistance by 8, so 4 gives
					// 32, and that result is then stored scaled.
					this.pendingSprite.moveDuration = 1700070401 * (this.pendingSprite.definition.ambientSoundDistance * -1484849599 << 3);
					// Each actor creation advances the shared counter GameRegistry.savedMode and
					// stores a count taken from it, so the order of creations affects these
					// values.
					this.pendingSprite.pendingCount = ((GameRegistry.savedMode
							+= 1734088591) * -615176337 - 1) * -2128062149;
				} else {
					this.simpleSprite = new PlayerInfo(client.world.getActiveScene((byte) -25), DEFAULT_SIZE);
					// A cutscene player takes its appearance from the data block the CUTSCENE packet sent.
					this.simpleSprite.applyPrimaryBlock(CutsceneData.buffer, (byte) 30);
					this.simpleSprite.plane = (byte) (this.anchor * -1152237767);
					this.simpleSprite.targetHeading = 627038771 * client.cycle;
					this.simpleSprite.pendingCount = ((GameRegistry.savedMode
							+= 1734088591) * -615176337 - 1) * -2128062149;
				}
			}
			// NPC actors teleport at their current scale and then move toward level.
			if(this.typeId * -1024655335 >= 0) {
				this.pendingSprite.teleportToFull(
						newPlane, targetX, targetY, true,
						this.pendingSprite.getScale((byte) 81),
						287106638);
				this.pendingSprite.moveToward(
						level, true, (byte) 55);
			} else {
				// Plane and level are both set from newPlane through a byte cast, so values above
				// 127 wrap negative.
				this.simpleSprite.plane = this.simpleSprite.level
						= (byte) newPlane;
				this.simpleSprite.setMapPosition(
						targetX, targetY, (byte) 46);
				this.simpleSprite.moveToward(
						level, true, (byte) 90);
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "ei.z(" + ')');
		}
	}
	
	
	/**
	 * Dropping both actors and clearing initialized makes the next placement rebuild from the
	 * current definitions.
	 */
	void resetSprite(int unused) {
		try {
			this.pendingSprite = null;
			this.simpleSprite = null;
			this.initialized = false;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "ei.i(" + ')');
		}
	}
	
	
	void setDestination(int newPlane, int targetX, int targetY, byte b) {
		try {
			// Before the first placement both actors are null, so this call needs a prior
			// placement or it throws. Unlike the placement calls, it does not call moveToward.
			if(null != this.pendingSprite) {
				this.pendingSprite.teleportToFull(
						newPlane, targetX, targetY, true,
						this.pendingSprite.getScale((byte) 54),
						-65673673);
			} else {
				this.simpleSprite.plane
						= this.simpleSprite.level = (byte) newPlane;
				this.simpleSprite.setMapPosition(targetX, targetY, (byte) 7);
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "ei.t(" + ')');
		}
	}
	
	/**
	 * Same effect as resetSprite, without the exception wrapping.
	 */
	void resetState() {
	this.pendingSprite = null;
	this.simpleSprite = null;
	this.initialized = false;
	}
	
	/**
	 * Same steps as applyTarget, without the exception wrapping.
	 */
	void setTarget(int targetX, int targetY, int plane, int level) {
	if (!this.initialized) {
		this.initialized = true;
		if (this.typeId * -1024655335 >= 0) {
		this.pendingSprite = new NpcEntity(client.world.getActiveScene((byte) -8),
						DEFAULT_SIZE);
		this.pendingSprite.plane = (byte) (this.anchor * -1152237767);
		this.pendingSprite.targetHeading = 627038771 * client.cycle;
		this.pendingSprite.applyDefinition(
				(LocDefinition) BitmapFont.fallbackStyle
									.getDefinition(this.typeId * -1024655335, -1841827843),
				224939311);
		this.pendingSprite
				.setScale(993199317 * (this.pendingSprite.definition.size),
							 (byte) -74);
		this.pendingSprite.moveDuration = 1700070401 * (this.pendingSprite.definition.ambientSoundDistance * -1484849599 << 3);
		this.pendingSprite.pendingCount = ((GameRegistry.savedMode
											+= 1734088591)
									* -615176337
									- 1)
									* -2128062149;
		} else {
		this.simpleSprite = new PlayerInfo(client.world.getActiveScene((byte) 17),
							DEFAULT_SIZE);
		// A cutscene player takes its appearance from the data block the CUTSCENE packet sent.
		this.simpleSprite.applyPrimaryBlock(CutsceneData.buffer, (byte) 54);
		this.simpleSprite.plane = (byte) (this.anchor * -1152237767);
		this.simpleSprite.targetHeading = 627038771 * client.cycle;
		this.simpleSprite.pendingCount = ((GameRegistry.savedMode
											+= 1734088591)
									* -615176337
									- 1)
									* -2128062149;
		}
	}

	if (this.typeId * -1024655335 >= 0) {
		this.pendingSprite.teleportToFull(
			plane, targetX,
				targetY, true,
				this.pendingSprite
						.getScale((byte) 109),
				-293885439);

		this.pendingSprite.moveToward(level, true,
							(byte) 110);
	} else {
		this.simpleSprite.plane = this.simpleSprite.level = (byte) plane;

		this.simpleSprite.setMapPosition(targetX, targetY,
							(byte) 67);

		this.simpleSprite.moveToward(level, true, (byte) 38);
	}
	}

	/**
	 * Same check as hasRequirements, without the exception wrapping.
	 */
	boolean meetsRequirements() {
		if (-1024655335 * this.typeId >= 0) {
			LocDefinition object = (LocDefinition) BitmapFont.fallbackStyle
											.getDefinition(-1024655335
														* this.typeId,
													-713039969);

			boolean result = object.isReady(-853092564);
			if (this.requiredIds == null)
			this.requiredIds = ((ModelDefinition) SlotInfo.defaultSlot.getDefinition(
					-200722291 * object.animationId, -617445428))
							.getDependencyIds(-1649839968);

			for (int index = 0; index < this.requiredIds.length; ++index) {
		int req = this.requiredIds[index];
		result &= ((CameraY) Animator.sequenceRegistry.getDefinition(
							req, -877338487))
							.isLoaded(1028919844);
			}
			return result;
		} else
			return true;
	}

	void resetSprites() {
		this.pendingSprite = null;
		this.simpleSprite = null;
		this.initialized = false;
	}
	
	
	ObjectSpawn2(ByteReader buffer, int newAnchor) {
		try {
			this.initialized = false;
			this.pendingSprite = null;
			this.simpleSprite = null;
			this.anchor = newAnchor * 798376629;
			// Kind byte 0 reads a 24-bit smart id, so an id of 42 is stored as 42 × -1269670871
			// and decodes back to 42. Any other kind stores 1269670871, whose decoded value is -1
			// because 1269670871 × -1024655335 ≡ -1 mod 2^32, and that makes it a player slot.
			switch (buffer.getUnsignedByte((short) 2474)) {
				case 0:
					this.typeId = buffer.getSmart24B() * -1269670871;
					break;
				case 1:
					this.typeId = 1269670871;
					break;
				default:
					this.typeId = 1269670871;
					break;
			}
			// A trailing unsigned byte is read and discarded to keep the reader aligned with the
			// next record.
			buffer.getUnsignedByteA((byte) -65);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "ei.<init>(" + ')');
		}
	}
	
	
	/**
	 * Same as setDestination without wrapping, and it likewise needs an actor to exist.
	 */
	void moveTo(int targetPlane, int targetX, int targetY) {
		if(null != this.pendingSprite) {
			this.pendingSprite.teleportToFull(
					targetPlane, targetX, targetY, true,
					this.pendingSprite.getScale((byte) 89),
					-512537368);
		} else {
			this.simpleSprite.plane = this.simpleSprite.level
					= (byte) targetPlane;
			this.simpleSprite.setMapPosition(targetX, targetY, (byte) 19);
		}
	}
	
	
	public Actor getSprite() {
		// The NPC actor is preferred. The result is null before the first placement.
		if(null != this.pendingSprite) {
			return this.pendingSprite;
		}
		return this.simpleSprite;
	}




	public Actor getDisplaySprite() {
	if (null != this.pendingSprite) {
		return this.pendingSprite;
	}
	return this.simpleSprite;
	}





	public Actor getActiveSprite(int unused) {
		try {
			if(null != this.pendingSprite) {
				return this.pendingSprite;
			}
			return this.simpleSprite;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "ei.j(" + ')');
		}
	}
	
	
	/** The cutscene actor of this slot (thin alias of getActiveSprite, as the cutscene actions call it). */
	public Actor getActor(int dummy) {
		return getActiveSprite(dummy);
	}

	/** Drops the actor so the next placement builds it again (thin alias of resetSprite). */
	void refresh(int dummy) {
		resetSprite(dummy);
	}

	static final void runCommand(ScriptFrame stack, int unused) {
		try {
			// The current file and group of the active block are handed to setWidgetText along
			// with the stack.
			ComponentSlot block = stack.useSecondary ? stack.secondaryBlock : stack.primaryBlock;
			AnimationFrameSet.setWidgetText(
					block.currentFile, block.currentGroup, stack, (short) 28408);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "ei.ei(" + ')');
		}
	}

	static final void stringWidthOp(ScriptFrame stack, int unused) {
		try {
			// Pops one id and pushes the looked-up value back into the same slot, leaving the
			// stack depth unchanged.
			int v = stack.intStack[(stack.intStackSize -= 1542421643) * -524809437];
			stack.intStack[(stack.intStackSize += 1542421643) * -524809437 - 1] = Registry.stateHolder.findEntry(
			v, 792945643).getOwner((byte) -43).getValueAt((byte) -46);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "ei.zb(" + ')');
		}
	}

	static final void opMin(ScriptFrame stack, byte unused) {
		try {
		// -1210124010 is twice 1542421643 modulo 2^32 (as a signed int), so this pops two ints and
		// then pushes the smaller, for example 7 and 3 give 3.
		stack.intStackSize -= -1210124010;
		int i = stack.intStack[stack.intStackSize * -524809437];
		int j = stack.intStack[stack.intStackSize * -524809437 + 1];
		stack.intStack[(stack.intStackSize += 1542421643) * -524809437 - 1] = i < j ? i : j;
	
		} catch (RuntimeException runtimeexception) {
		throw ExceptionWrapper.wrapException(runtimeexception, "ei.or(" + ')');
		}
	}




	public static byte toCp1252Byte(char ch, byte i) {
		try {
	
		byte b;
		// Chars 1-127 and 160-255 pass through as the same byte. The listed chars map to bytes
		// -128..-97, which are 0x80-0x9F unsigned. Everything else, including char 0 and chars
		// 128-159, becomes 63.
		if(ch > 0 && ch < 128 || ch >= 160 && ch <= 255) {
			b = (byte) ch;
		} else if(8364 == ch) {
			b = -128;
		} else if(8218 == ch) {
			b = -126;
		} else if(ch == 402) {
			b = -125;
		} else if(8222 == ch) {
			b = -124;
		} else if(ch == 8230) {
			b = -123;
		} else if(ch == 8224) {
			b = -122;
		} else if(8225 == ch) {
			b = -121;
		} else if(710 == ch) {
			b = -120;
		} else if(8240 == ch) {
			b = -119;
		} else if(352 == ch) {
			b = -118;
		} else if(ch == 8249) {
			b = -117;
		} else if(338 == ch) {
			b = -116;
		} else if(381 == ch) {
			b = -114;
		} else if(8216 == ch) {
			b = -111;
		} else if(ch == 8217) {
			b = -110;
		} else if(8220 == ch) {
			b = -109;
		} else if(8221 == ch) {
			b = -108;
		} else if(ch == 8226) {
			b = -107;
		} else if(8211 == ch) {
			b = -106;
		} else if(ch == 8212) {
			b = -105;
		} else if(732 == ch) {
			b = -104;
		} else if(8482 == ch) {
			b = -103;
		} else if(ch == 353) {
			b = -102;
		} else if(8250 == ch) {
			b = -101;
		} else if(339 == ch) {
			b = -100;
		} else if(ch == 382) {
			b = -98;
		} else if(376 == ch) {
			b = -97;
		} else {
			b = 63;
		}
	
		return b;
		} catch (RuntimeException runtimeexception) {
		throw ExceptionWrapper.wrapException(runtimeexception, "ei.z(" + ')');
		}
	}




	static final void pushAffPosition(ScriptFrame stack, int unused) {
		try {
		// Outside SINGLE camera mode the call throws, and that exception is then wrapped.
		if (ItemLookup.sceneRenderer.getCameraMode(-406080455) != ModeState.SINGLE) {
			throw new RuntimeException();
		}
	
		TerrainUnit camera = (TerrainUnit) ItemLookup.sceneRenderer.getActiveController(-1860480257);
			// The factor equals 16384/(2π), so an input of π/2 gives 4096. The mask then wraps the
			// result into 0..16383. The pitch is pushed first and ends up below the offset.
			stack.intStack[(stack.intStackSize += 1542421643) * -524809437 - 1] = (int) (camera.getPitch(
			1122057893) * 2607.5945876176133) & 0x3fff;
	
			// The local offset gets the same conversion and becomes the new top of the stack.
			stack.intStack[(stack.intStackSize += 1542421643) * -524809437 - 1] = (int) (camera.getLocalOffsetAt(
			-742433640) * 2607.5945876176133) & 0x3fff;
	
		} catch (RuntimeException runtimeexception) {
		throw ExceptionWrapper.wrapException(runtimeexception, "ei.ali(" + ')');
		}
	}

	static final String[] prefixIndexed(String[] arr, byte unused) {
		try {
		// Always returns five entries, each prefixed with its index and a space. A non-null arr
		// with fewer than five elements throws, and {"a", null, ...} yields "0 a", "1 ", and so
		// on.
		String[] result = new String[5];
		for (int index = 0; index < 5; index++) {
			result[index] = "" + index + " ";
			if (arr != null && arr[index] != null)
				result[index] = result[index] + arr[index];
		}
		return result;	
		} catch (RuntimeException runtimeexception) {
		throw ExceptionWrapper.wrapException(runtimeexception, "ei.kh(" + ')');
		}
	}

	static final void runOnOp(ScriptFrame stack, byte unused) {
		try {
	
		// Pops the component id. Its high 16 bits select the section, so 0x00050003 picks
		// ColorTable.sections[5].
		int componentId = stack.intStack[(stack.intStackSize -= 1542421643) * -524809437];
	
		// The popped-id form of MapRotationHelper.redrawWidget (same dummy): sets the component's string handler.
		MapRegion.setComponentHandler(
				BitMask.findCachedDefinition(componentId, -1550726108),
		ColorTable.sections[componentId >> 16], stack, -1651655653);
	
		} catch (RuntimeException runtimeexception) {
		throw ExceptionWrapper.wrapException(runtimeexception, "ei.on(" + ')');
		}
	}

	/** The NPC actor of this slot, or null when the slot holds a player or nothing yet. */
	public NpcEntity getEntity(int dummy) {
		// Null for player slots and before the first placement.
		return this.pendingSprite;
	}
}
