/*
 * Launches a projectile from a source to a target each time a hook runs: the source and target are
 * each either a tile from the stream or an actor in GameRegistry.sceneObjects. Draw, update and
 * release resolve both positions, build an ArtSource, set its target and append it wrapped in an
 * ArtHolder to client.projectileList. The three readiness checks share one test: the model
 * definition must be ready and its sequence available. The constructor's sourceMode and targetMode
 * choose which stream fields exist. A static splitString helper sits alongside.
 */
package unnamed;

public class GraphicSpawn extends Component2 {
	final int rotation;
	static final int MODE_SET = 1;
	/**
	 * Read from the stream only when both source and target are packed tiles; otherwise the
	 * constructor sets a fixed constant.
	 */
	final int height;
	final int sourceIndex;
	final int sizeY;
	final int sourceTileY;
	final int targetTileY;
	final int width;
	final int targetTileX;
	final int targetIndex;
	static final int MODE_CLEAR = 0;
	final int objectId;
	final int offsetY;
	final int speed;
	final int sourceTileX;

	@Override
	boolean isVisible() {
		ModelDef nodeDef = (ModelDef) Registry2.modelDefs.get(this.objectId * 305024103, 404768990);
		// The non-short-circuit & still queries the sequence registry when the model is not ready.
		// isInteractive and isActive repeat this exact test, so a change here belongs in all
		// three.
		return nodeDef.isModelReadyChecked((byte) 39) & ((CameraY) Animator.sequenceRegistry.get(nodeDef.sequenceId * 67067601, -2111663097)).isAvailable(1152360408);
	}

	@Override
	public void draw(byte check) {
		try {
			int zoneZ;
			int zoneY;
			int zoneX;
			// A negative decoded sourceTileX marks the source as an entity; otherwise it is a tile
			// position converted to fine units plus 256 to the tile center.
			if (-722455195 * this.sourceTileX >= 0) {
				zoneX = 256 + -529872384 * this.sourceTileX;
				zoneY = 256 + this.sourceTileY * -137659904;
				zoneZ = this.height * -385161859;
			} else {
				// The source entity index comes from sourceIndex, which the constructor reads only in
				// the non-packed mode.
				Actor actor = GameRegistry.sceneObjects[885874215 * this.sourceIndex].getActor(-2110389544);
				Handler handler = actor.getTransform().position;
				zoneX = (int) handler.x;
				zoneY = (int) handler.y;
				zoneZ = (int) handler.z;
			}

			int targetY;
			int targetX;
			// This tests the target sentinel targetIndex, which decodes to -1 only for a tile
			// target.
			if (this.targetIndex * -368937773 < 0) {
				targetX = 256 + 745915904 * this.targetTileX;
				targetY = 256 + this.targetTileY * -45203968;
			} else {
				Actor spriteType = GameRegistry.sceneObjects[this.targetIndex * -368937773].getActor(-2055105609);
				Handler handler = spriteType.getTransform().position;
				targetX = (int) handler.x;
				targetY = (int) handler.y;
				// A negative source height is replaced by the target actor's plane; with a tile
				// target no such fallback happens and the height is used as is.
				if (zoneZ < 0) {
					zoneZ = spriteType.plane;
				}
			}

			// The left shift multiplies by 4, so a rotation byte of 10 gives 40; width and sizeY
			// get the same treatment below.
			int rotAngle = this.rotation * -1415807959 << 2;
			// The same zoneZ fills both height arguments. The projectile starts at client.cycle
			// and is due at client.cycle plus offsetY, and both entity indices are passed plus
			// one.
			ArtSource spell = new ArtSource(client.world.getHeightLayers((byte) 15), this.objectId * 305024103, zoneZ, zoneZ, zoneX, zoneY, this.width * -980222825 << 2, client.cycle, this.offsetY * 9476331 + client.cycle, this.speed * 996840231, rotAngle, 885874215 * this.sourceIndex + 1, this.targetIndex * -368937773 + 1, this.sizeY * 1305190259 << 2, false, 0, 0);
			// setTarget receives the same quadrupled sizeY and arrival cycle as the constructor,
			// so the two calls must change together.
			spell.setTarget(targetX, targetY, this.sizeY * 1305190259 << 2, this.offsetY * 9476331 + client.cycle, (byte) -118);
			// Each call appends a new projectile; nothing in this class removes earlier ones.
			client.projectileList.add(new ArtHolder(spell), 1454303191);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "aep.i(" + ')');
		}
	}

	@Override
	boolean isInteractive(int check) {
		try {
			ModelDef nodeDef = (ModelDef) Registry2.modelDefs.get(this.objectId * 305024103, 144260731);
			return nodeDef.isModelReadyChecked((byte) -30) & ((CameraY) Animator.sequenceRegistry.get(nodeDef.sequenceId * 67067601, -1859942445)).isAvailable(603150484);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "aep.j(" + ')');
		}
	}

	@Override
	public void update() {
		// Repeats draw's steps without the exception wrapping; changes to how source, target or
		// projectile are built must be copied to draw and release.
		int zoneZ;
		int zoneY;
		int zoneX;
		if (-722455195 * this.sourceTileX >= 0) {
			zoneX = 256 + -529872384 * this.sourceTileX;
			zoneY = 256 + this.sourceTileY * -137659904;
			zoneZ = this.height * -385161859;
		} else {
			Actor actor = GameRegistry.sceneObjects[885874215 * this.sourceIndex].getActor(-2116455054);
			Handler handler = actor.getTransform().position;
			zoneX = (int) handler.x;
			zoneY = (int) handler.y;
			zoneZ = (int) handler.z;
		}

		int targetY;
		int targetX;
		if (this.targetIndex * -368937773 < 0) {
			targetX = 256 + 745915904 * this.targetTileX;
			targetY = 256 + this.targetTileY * -45203968;
		} else {
			Actor spell = GameRegistry.sceneObjects[this.targetIndex * -368937773].getActor(-2123650807);
			Handler handler = spell.getTransform().position;
			targetX = (int) handler.x;
			targetY = (int) handler.y;
			if (zoneZ < 0) {
				zoneZ = spell.plane;
			}
		}

		int rotAngle = this.rotation * -1415807959 << 2;
		ArtSource spell = new ArtSource(client.world.getHeightLayers((byte) -10), this.objectId * 305024103, zoneZ, zoneZ, zoneX, zoneY, this.width * -980222825 << 2, client.cycle, this.offsetY * 9476331 + client.cycle, this.speed * 996840231, rotAngle, 885874215 * this.sourceIndex + 1, this.targetIndex * -368937773 + 1, this.sizeY * 1305190259 << 2, false, 0, 0);
		spell.setTarget(targetX, targetY, this.sizeY * 1305190259 << 2, this.offsetY * 9476331 + client.cycle, (byte) -80);
		client.projectileList.add(new ArtHolder(spell), 1869505395);
	}

	@Override
	public void release() {
		// Same construction as draw and update, appending one more projectile per call.
		int zoneZ;
		int zoneY;
		int zoneX;
		if (-722455195 * this.sourceTileX >= 0) {
			zoneX = 256 + -529872384 * this.sourceTileX;
			zoneY = 256 + this.sourceTileY * -137659904;
			zoneZ = this.height * -385161859;
		} else {
			Actor actor = GameRegistry.sceneObjects[885874215 * this.sourceIndex].getActor(-2087355928);
			Handler handler = actor.getTransform().position;
			zoneX = (int) handler.x;
			zoneY = (int) handler.y;
			zoneZ = (int) handler.z;
		}

		int targetY;
		int targetX;
		if (this.targetIndex * -368937773 < 0) {
			targetX = 256 + 745915904 * this.targetTileX;
			targetY = 256 + this.targetTileY * -45203968;
		} else {
			Actor spell = GameRegistry.sceneObjects[this.targetIndex * -368937773].getActor(-2052858018);
			Handler handler = spell.getTransform().position;
			targetX = (int) handler.x;
			targetY = (int) handler.y;
			if (zoneZ < 0) {
				zoneZ = spell.plane;
			}
		}

		int rotAngle = this.rotation * -1415807959 << 2;
		ArtSource spell = new ArtSource(client.world.getHeightLayers((byte) 51), this.objectId * 305024103, zoneZ, zoneZ, zoneX, zoneY, this.width * -980222825 << 2, client.cycle, this.offsetY * 9476331 + client.cycle, this.speed * 996840231, rotAngle, 885874215 * this.sourceIndex + 1, this.targetIndex * -368937773 + 1, this.sizeY * 1305190259 << 2, false, 0, 0);
		spell.setTarget(targetX, targetY, this.sizeY * 1305190259 << 2, this.offsetY * 9476331 + client.cycle, (byte) 2);
		client.projectileList.add(new ArtHolder(spell), 2144992992);
	}

	GraphicSpawn(ByteReader reader, int sourceMode, int targetMode) {
        super(reader);
        try {
            if (0 == sourceMode) {
                // packed tile coordinates: high 16 bits and low 16 bits
                int packed = reader.readInt(1003037294);
                // For a packed value of 0x00C80064 the source tile is X 200, Y 100; the unsigned
                // shift keeps X non-negative even when bit 31 is set.
                this.sourceTileX = 414315629 * (packed >>> 16);
                this.sourceTileY = (packed & '\uffff') * -59867755;
                // With a tile source no entity index is read; a fixed constant fills it.
                this.sourceIndex = 731369065;
            } else {
                this.sourceTileX = -414315629;
                this.sourceTileY = 59867755;
                // An entity source consumes an unsigned short index and no packed int, and the
                // tile fields get fixed constants instead of stream data.
                this.sourceIndex = reader.readUnsignedShort(1780791789) * -731369065;
            }

            // The target follows the same layout as the source: a packed int for mode 0, otherwise
            // an unsigned short index.
            if (0 == targetMode) {
                int packed = reader.readInt(1344730317);
                this.targetTileX = (packed >>> 16) * -310453557;
                this.targetTileY = -853404449 * (packed & '\uffff');
                this.targetIndex = 34208933;
            } else {
                this.targetTileX = 310453557;
                this.targetTileY = 853404449;
                this.targetIndex = reader.readUnsignedShort(1780791789) * -34208933;
            }

            // The height byte is present in the stream only when both ends are packed tiles.
            if (0 == sourceMode && targetMode == 0) {
                this.height = reader.readUnsignedByte((short) 7804) * 337411029;
            } else {
                this.height = -337411029;
            }

            // The remaining six fields follow in fixed stream order: unsigned short, byte, byte,
            // signed short, unsigned short, byte.
            this.objectId = reader.readUnsignedShort(1780791789) * 1202065239;
            this.width = reader.readUnsignedByte((short) -4652) * 1434469159;
            this.sizeY = reader.readUnsignedByte((short) -17068) * 1449369019;
            this.offsetY = reader.readSignedShort(1673100623) * -1656664125;
            this.speed = reader.readUnsignedShort(1780791789) * 62106775;
            this.rotation = reader.readUnsignedByte((short) -27158) * 1794433049;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "aep.<init>(" + ')');
        }
    }

	@Override
	boolean isActive() {
		ModelDef nodeDef = (ModelDef) Registry2.modelDefs.get(this.objectId * 305024103, -853866301);
		return nodeDef.isModelReadyChecked((byte) -3) & ((CameraY) Animator.sequenceRegistry.get(nodeDef.sequenceId * 67067601, -1876779511)).isAvailable(976551687);
	}

	public static String[] splitString(String text, char separator, byte check) {
		try {
			int count = StringUtils.countChar(text, separator);
			// One more part than separators, since the text after the last separator is always a
			// part.
			String[] parts = new String[count + 1];
			int partIndex = 0;
			int start = 0;

			int n;
			// Each pass scans from start to the next separator and resumes one past it. The loop
			// relies on count matching the separators in text; an extra pass would run charAt past
			// the end.
			for (n = 0; n < count; ++n) {
				int end;
				for (end = start; text.charAt(end) != separator; ++end) {
					;
				}

				parts[partIndex++] = text.substring(start, end);
				start = 1 + end;
			}

			// For "a,,b" split on ',' this gives "a", "" and "b"; a trailing separator yields a
			// trailing empty string.
			parts[count] = text.substring(start);
			return parts;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "aep.e(" + ')');
		}
	}
}
