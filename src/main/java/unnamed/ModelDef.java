/*
 * Holds one model definition decoded from an opcode stream and turns it into FrameSequence
 * instances. handleEvent and onFrame read opcodes until a zero byte and hand each one to
 * readOpcode. readOpcode fills the model id, shading values, orientation, offsets, lighting mode,
 * recolor and retexture pairs and two bit-mask index maps. The build methods derive a flag set and
 * look up a per-renderer entry in the shared context.modelCache under its lock. When that entry is
 * missing or its flags don't fit, they rebuild and store it. They then animate, scale, rotate and
 * light the copy they return. The static helpers at the end act on world, map view and cache
 * state, not on a definition.
 */
package unnamed;

/**
 * Numeric fields are stored as products: every read multiplies by a fixed factor, so any new
 * reader or writer of a field must use the factors its existing sites use.
 */
public class ModelDef implements EventListener {
	/**
	 * Paired with recolorTo by index. Opcode 40 allocates both with the same length. They stay
	 * null when that opcode never appears, which is the test the build methods make.
	 */
	short[] recolorFrom;
	/**
	 * Set once from the constructor id and combined with the renderer slot to form this
	 * definition's cache key.
	 */
	final int definitionHash;
	/**
	 * Read back through the factor 907197893. A read value of -1 makes the isModelReady checks
	 * report ready without asking the archive.
	 */
	int modelId;
	int ambientLight;
	short[] retextureFrom;
	short[] recolorTo;
	int sizeOffset;
	short[] retextureTo;
	/**
	 * Filled by opcode 44 with one entry per bit up to the highest set bit of the mask: a running
	 * index for set bits and -1 for clear ones. It stays null until that opcode arrives.
	 */
	byte[] groupMap;
	byte[] subgroupMap;
	final CacheContext2 context;
	int contrast;
	int orientation;
	int shadowOpacity;
	int mapOffset;
	public boolean hidden;
	/**
	 * This class only ever sets it to 0 (constructor) or 3 (opcodes 9, 15, 16). Non-zero lets
	 * buildModel light the copy when the caller asks. Exactly 3 makes the lit getters pass their
	 * light arguments on.
	 */
	byte hasLighting;

	static final int RENDER_MASK = 8224;
	public int sequenceId;

	/**
	 * Gives every field its starting stored value before any opcode is decoded. The id only feeds
	 * definitionHash. The context supplies the model archive, cache and detail level that the
	 * build methods use.
	 */
	ModelDef(int id, CacheContext2 cacheContext) {
		try {
			sequenceId = 901006799;
			ambientLight = 1668104576;
			contrast = 1944304256;
			orientation = 0;
			sizeOffset = 0;
			mapOffset = 0;
			hidden = false;
			hasLighting = 0;
			shadowOpacity = 293794229;
			definitionHash = id * 1445750791;
			context = cacheContext;
		} catch (RuntimeException e) {
			// Rethrows any RuntimeException through ExceptionWrapper.wrapException with a tag
			// string, as the other wrapped methods below do with their own tags.
			throw ExceptionWrapper.wrapException(e, "xz.<init>()");
		}
	}

	@Override
	public void handleEvent(ByteReader buffer, byte unused) {
		try {
			// Reads opcode bytes until a zero ends the definition. An opcode that readOpcode does
			// not know reads no payload, so the next byte is taken as the next opcode.
			while (true) {
				int opcode = buffer.getUnsignedByte((short) -4984);
				if (0 == opcode) {
					break;
				}
				this.readOpcode(buffer, opcode, -533603998);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "xz.z()");
		}
	}

	/**
	 * Decodes one opcode's payload into fields. A repeated opcode overwrites the earlier value or
	 * replaces the earlier arrays, and opcodes outside the listed ones change nothing.
	 */
	void readOpcode(ByteReader buffer, int opcode, int unused) {
		try {
			if (1 == opcode) {
				// modelId and sequenceId use the same reader. The ready checks compare the
				// read-back modelId with -1.
				modelId = buffer.getSmartOrMinusOne((byte) 13) * -1646937843;
			} else if (2 == opcode) {
				sequenceId = buffer.getSmartOrMinusOne((byte) 34) * -901006799;
			} else if (4 == opcode) {
				ambientLight = buffer.getUnsignedShortBE(1780791789) * 482794115;
			} else if (opcode == 5) {
				contrast = buffer.getUnsignedShortBE(1780791789) * -756562059;
			} else if (opcode == 6) {
				orientation = buffer.getUnsignedShortBE(1780791789) * -424804327;
			} else if (opcode == 7) {
				sizeOffset = buffer.getUnsignedByte((short) -22688) * 2111231417;
			} else if (8 == opcode) {
				mapOffset = buffer.getUnsignedByte((short) -19065) * 1370909855;
			} else if (opcode == 10) {
				hidden = true;
			} else if (opcode == 9) {
				// Opcode 9 reads no payload and sets a fixed stored shadow value, while 15 and 16
				// read it as an unsigned short or a 4-byte int. All three set hasLighting to 3.
				hasLighting = 3;
				shadowOpacity = 1902848352;
			} else if (opcode == 15) {
				hasLighting = 3;
				shadowOpacity = buffer.getUnsignedShortBE(1780791789) * -293794229;
			} else if (16 == opcode) {
				hasLighting = 3;
				shadowOpacity = buffer.getIntBigEndian(1294911557) * -293794229;
			} else if (opcode == 40) {
				// The count is one unsigned byte, so 0 to 255 pairs. A count of 0 leaves empty but
				// non-null arrays, which still adds the recolor bit during the build. Each value
				// is an unsigned short cast to short, so 32768 and up turn negative.
				int count = buffer.getUnsignedByte((short) 2885);
				recolorFrom = new short[count];
				recolorTo = new short[count];
				for (int i = 0; i < count; ++i) {
					recolorFrom[i] = (short) buffer.getUnsignedShortBE(1780791789);
					recolorTo[i] = (short) buffer.getUnsignedShortBE(1780791789);
				}
			} else if (opcode == 41) {
				// Same layout as opcode 40, for texture pairs.
				int count = buffer.getUnsignedByte((short) -822);
				retextureFrom = new short[count];
				retextureTo = new short[count];
				for (int i = 0; i < count; ++i) {
					retextureFrom[i] = (short) buffer.getUnsignedShortBE(1780791789);
					retextureTo[i] = (short) buffer.getUnsignedShortBE(1780791789);
				}
			} else if (44 == opcode) {
				int mask = buffer.getUnsignedShortBE(1780791789);
				int bitCount = 0;

				// Counts bits up to the highest set one. Mask 11 (binary 1011) shifts to 5, 2, 1,
				// 0, giving 4. Mask 0 gives an empty array.
				for (int idx = mask; idx > 0; idx >>= 1) {
					bitCount++;
				}

				// each set bit gets the next running index, unset bits map to -1
				groupMap = new byte[bitCount];
				byte index = 0;

				// Continuing mask 11: bits 0, 1 and 3 are set, so groupMap becomes [0, 1, -1, 2].
				// A 16-bit mask has at most 16 set bits, so the byte index stays small.
				for (int i = 0; i < bitCount; ++i) {
					if (0 < (mask & 1 << i)) {
						groupMap[i] = index;
						index++;
					} else {
						groupMap[i] = -1;
					}
				}
			} else if (opcode == 45) {
				int mask = buffer.getUnsignedShortBE(1780791789);
				int bitCount = 0;

				for (int idx = mask; idx > 0; idx >>= 1) {
					bitCount++;
				}

				subgroupMap = new byte[bitCount];
				byte index = 0;

				// Same mapping as groupMap, for the opcode 45 mask.
				for (int i = 0; i < bitCount; ++i) {
					if ((mask & 1 << i) > 0) {
						subgroupMap[i] = index;
						index++;
					} else {
						subgroupMap[i] = -1;
					}
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "xz.f()");
		}
	}

	@Override
	public void onIndex(int unused) {
		try {
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "xz.i()");
		}
	}

	@Override
	public void onClose() {
	}

	@Override
	public void onFrame(ByteReader buffer) {
		// Same zero-terminated loop as handleEvent, without the exception wrapping.
		while (true) {
			int opcode = buffer.getUnsignedByte((short) -14183);
			if (0 == opcode) {
				break;
			}
			this.readOpcode(buffer, opcode, -339084302);
		}
	}

	/**
	 * Unlit build with no orientation offset and no light overrides.
	 */
	public final FrameSequence getModel(BaseRenderer renderer, int flags, Animator animator, byte direction, int unused) {
		try {
			return buildModel(renderer, flags, false, null, null, 0, 0, 0, 0, 0, 0, 0, animator, direction, 1904740475);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "xz.g()");
		}
	}

	public final FrameSequence getModel(BaseRenderer renderer, int flags, int orientationOffset, int lightX, int lightY, int intensityMask, Animator animator, byte direction, int unused) {
		try {
			// Only hasLighting 3 passes the caller's light values and asks for lighting. Any other
			// value gets the unlit build with just the orientation offset.
			if (hasLighting != 3) {
				return buildModel(renderer, flags, false, null, null, 0, 0, 0, orientationOffset, 0, 0, 0, animator, direction, 1904740475);
			} else {
				return buildModel(renderer, flags, true, null, null, 0, 0, 0, orientationOffset, lightX, lightY, intensityMask, animator, direction, 1904740475);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "xz.w()");
		}
	}

	/**
	 * The model of an attached slot: the same unlit build without orientation offset as getModel.
	 */
	public final FrameSequence getAttachedModel(BaseRenderer renderer, int flags, Animator animator, byte direction, int unused) {
		return getModel(renderer, flags, animator, direction, unused);
	}

	/**
	 * Same lit-or-unlit choice as the nine-argument getModel, without wrapping; getModelOriented
	 * and getModelScaled make the identical choice.
	 */
	public final FrameSequence getModelUnlit(BaseRenderer renderer, int flags, int orientationOffset, int lightX, int lightY, int intensityMask, Animator animator, byte direction) {
		if (hasLighting != 3) {
			return buildModel(renderer, flags, false, null, null, 0, 0, 0, orientationOffset, 0, 0, 0, animator, direction, 1904740475);
		} else {
			return buildModel(renderer, flags, true, null, null, 0, 0, 0, orientationOffset, lightX, lightY, intensityMask, animator, direction, 1904740475);
		}
	}

	/**
	 * Shared by the FrameSequence getters. It computes the flags, then reuses or rebuilds the
	 * cached renderer model. It shapes the returned copy in a fixed order: animation, scale,
	 * rotation, lighting. Returns null when the model cannot be loaded.
	 */
	final FrameSequence buildModel(BaseRenderer renderer, int flags, boolean invertLight, Rotation rotationA, Rotation rotationB, int lightingX, int lightingY, int lightingZ, int orientationOffset, int overrideLightX, int overrideLightY, int overrideLightZ, Animator animator, byte direction, int unused) {
		try {
			int finalFlags = flags;
			// Parsed as invertLight & (hasLighting != 0), so lighting needs both the caller's
			// request and a lighting opcode. The non-short-circuit & evaluates both sides.
			boolean applyLighting = invertLight & this.hasLighting != 0;

			// The animator's flags join first, so a cached model built without them fails the flag
			// check below.
			if (animator != null) {
				finalFlags |= animator.collectFlagsChecked((byte) -38);
			}

			// Bits are added for the later steps: 2 when contrast is not 128, 5 when ambient light
			// is not 128 or an orientation or offset is set, and 7 when lighting applies.
			if (128 != contrast * 1190891741) {
				finalFlags |= 2;
			}

			if (2045756459 * ambientLight != 128 || 1979800617 * orientation != 0 || orientationOffset != 0) {
				finalFlags |= 5;
			}

			if (applyLighting) {
				finalFlags |= 7;
			}

			// cache key combines this definition with the renderer id in the upper bits
			FrameSequence cached;
			// The lock covers only the lookup, so the build below runs unlocked and the put takes
			// the lock again. Java evaluates the key as definition product OR (slot product <<
			// 29), so only the low three bits of the slot product land in bits 29 to 31.
			synchronized (this.context.modelCache) {
				cached = (FrameSequence) this.context.modelCache.get(definitionHash * 1083868599 | renderer.slotIndex * 792928775 << 29);
			}

			// The cached entry is reused only when compareFlags returns 0 for its flags against
			// the needed ones. Otherwise mergeFlags combines the needed flags with the cached
			// entry's before the rebuild.
			if (cached == null || renderer.compareFlags(cached.getFlags(), finalFlags) != 0) {
				if (cached != null) {
					finalFlags = renderer.mergeFlags(finalFlags, cached.getFlags());
				}

				int adjustedFlags = finalFlags;

				// 16384 and 32768 go only to createModel, when recolor or retexture arrays exist.
				// finalFlags, which the entry stores and the copy receives, does not carry them.
				if (null != recolorFrom) {
					adjustedFlags = finalFlags | 16384;
				}

				if (retextureFrom != null) {
					adjustedFlags |= 32768;
				}

				Model model = Model.load(context.modelArchive, 907197893 * modelId, 0);
				// Nothing is cached on this path, so a later call tries the load again.
				// isModelReady can be checked first.
				if (model == null) {
					return null;
				}

				// Models below version 13 go through upgrade before the renderer sees them.
				if (model.version < 13) {
					model.upgrade(2);
				}

				// sizeOffset and mapOffset are added to bases 64 and 850. A definition without
				// opcodes 7 or 8 keeps them at 0 and gets exactly 64 and 850.
				cached = renderer.createModel(model, adjustedFlags, 2019974645 * context.detailLevel, 64 + 806658185 * sizeOffset, 850 + 1322495839 * mapOffset);

				// Recolor and retexture run on the cached entry before it is stored, so they
				// happen once per rebuild rather than once per call.
				if (recolorFrom != null) {
					for (int i = 0; i < recolorFrom.length; ++i) {
						cached.recolor(recolorFrom[i], recolorTo[i]);
					}
				}

				if (retextureFrom != null) {
					for (int i = 0; i < retextureFrom.length; ++i) {
						cached.retexture(retextureFrom[i], retextureTo[i]);
					}
				}

				cached.updateFlags(finalFlags);

				synchronized (context.modelCache) {
					context.modelCache.put(cached, definitionHash * 1083868599 | 792928775 * renderer.slotIndex << 29);
				}
			}

			// Every later step works on what copy returns, while the cache keeps the entry itself.
			// The copy takes finalFlags, which may include merged bits.
			FrameSequence result = cached.copy(direction, finalFlags, true);

			if (animator != null) {
				animator.draw(result, 0, 475142565);
			}

			// scale receives ambient light, contrast and ambient light again, read through their
			// factors. It is skipped only when both read 128.
			if (128 != ambientLight * 2045756459 || 128 != contrast * 1190891741) {
				result.scale(ambientLight * 2045756459, contrast * 1190891741, 2045756459 * ambientLight);
			}

			// Each quarter turn adds 4096, and the mask below wraps the sum modulo 16384.
			// Orientations other than 0, 90, 180 or 270 add nothing. Example: orientation 270 with
			// offset 8192 gives 20480, and 20480 & 16383 rotates by 4096.
			if (orientation * 1979800617 != 0) {
				if (90 == orientation * 1979800617) {
					orientationOffset += 4096;
				}

				if (180 == orientation * 1979800617) {
					orientationOffset += 8192;
				}

				if (270 == orientation * 1979800617) {
					orientationOffset += 12288;
				}
			}

			// Only a non-zero sum rotates. A sum of exactly 16384 still calls rotate, with 0.
			if (0 != orientationOffset) {
				result.rotate(orientationOffset & 16383);
			}

			if (applyLighting) {
				// A non-null rotationA selects applyEffect with the lighting mode and shadow
				// value. Otherwise each override setter is called only when its value is non-zero,
				// and the Z value goes to the middle argument of setLightOffset.
				if (rotationA != null) {
					result.applyEffect(hasLighting, shadowOpacity * -383071389, rotationA, rotationB, lightingX, lightingY, lightingZ);
				} else {
					if (0 != overrideLightX) {
						result.setLightX(overrideLightX);
					}

					if (overrideLightY != 0) {
						result.setLightY(overrideLightY);
					}

					if (0 != overrideLightZ) {
						result.setLightOffset(0, overrideLightZ, 0);
					}
				}
			}

			// The copy ends with the caller's original flags, not finalFlags with the added bits.
			result.updateFlags(flags);

			return result;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "xz.x()");
		}
	}

	public final FrameSequence getModelOriented(BaseRenderer renderer, int flags, int orientationOffset, int lightX, int lightY, int intensityMask, Animator animator, byte direction) {
		if (hasLighting != 3) {
			return buildModel(renderer, flags, false, null, null, 0, 0, 0, orientationOffset, 0, 0, 0, animator, direction, 1904740475);
		} else {
			return buildModel(renderer, flags, true, null, null, 0, 0, 0, orientationOffset, lightX, lightY, intensityMask, animator, direction, 1904740475);
		}
	}

	/**
	 * Always asks for lighting, so the copy reaches applyEffect when hasLighting is non-zero and
	 * rotationA is non-null. The light overrides stay zero.
	 */
	public final FrameSequence getModelWithLight(BaseRenderer renderer, int flags, int orientationOffset, Rotation rotationA, Rotation rotationB, int lightingX, int lightingY, int lightingZ, Animator animator, byte direction, int unused) {
		try {
			return buildModel(renderer, flags, true, rotationA, rotationB, lightingX, lightingY, lightingZ, orientationOffset, 0, 0, 0, animator, direction, 1904740475);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "xz.m()");
		}
	}

	/**
	 * The name ModelEntity3 calls getModelWithLight by.
	 */
	public final FrameSequence build(BaseRenderer renderer, int flags, int orientationOffset, Rotation rotationA, Rotation rotationB, int lightingX, int lightingY, int lightingZ, Animator animator, byte direction, int unused) {
		return getModelWithLight(renderer, flags, orientationOffset, rotationA, rotationB, lightingX, lightingY, lightingZ, animator, direction, unused);
	}

	/**
	 * Same unlit build as the five-argument getModel, without the exception wrapping.
	 */
	public final FrameSequence getModelSimple(BaseRenderer renderer, int flags, Animator animator, byte direction) {
		return buildModel(renderer, flags, false, null, null, 0, 0, 0, 0, 0, 0, 0, animator, direction, 1904740475);
	}

	/**
	 * A read-back id of -1 counts as ready. Otherwise it asks the archive about that id with 0,
	 * the same pair Model.load uses. isModelReadyChecked, isModelReadyAlt and isModelReadyAlt2
	 * give the same answer.
	 */
	public final boolean isModelReady() {
		if (-1 == modelId * 907197893) {
			return true;
		}

		return context.modelArchive.isFileReady(modelId * 907197893, 0, 2131692705);
	}

	public final boolean isModelReadyChecked(byte unused) {
		try {
			if (-1 == modelId * 907197893) {
				return true;
			}

			return context.modelArchive.isFileReady(modelId * 907197893, 0, 2131692705);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "xz.s()");
		}
	}

	/**
	 * Same build as getModelWithLight, without the exception wrapping.
	 */
	public final FrameSequence getModelWithLights(BaseRenderer renderer, int flags, int orientationOffset, Rotation rotationA, Rotation rotationB, int lightingX, int lightingY, int lightingZ, Animator animator, byte direction) {
		return buildModel(renderer, flags, true, rotationA, rotationB, lightingX, lightingY, lightingZ, orientationOffset, 0, 0, 0, animator, direction, 1904740475);
	}

	/**
	 * Repeats buildModel step for step without wrapping; only the animator call constants differ.
	 * Edits to the build steps have to reach this method, buildModelCopy and buildModelShadowed
	 * for all of them to give equal results.
	 */
	final FrameSequence buildModelInternal(BaseRenderer renderer, int flags, boolean invertLight, Rotation rotationA, Rotation rotationB, int lightingX, int lightingY, int lightingZ, int orientationOffset, int overrideLightX, int overrideLightY, int overrideLightZ, Animator animator, byte direction) {
		int finalFlags = flags;
		boolean applyLighting = invertLight & this.hasLighting != 0;

		if (animator != null) {
			finalFlags |= animator.collectFlagsChecked((byte) -55);
		}

		if (128 != contrast * 1190891741) {
			finalFlags |= 2;
		}

		if (2045756459 * ambientLight != 128 || 1979800617 * orientation != 0 || orientationOffset != 0) {
			finalFlags |= 5;
		}

		if (applyLighting) {
			finalFlags |= 7;
		}

		FrameSequence cached;
		synchronized (this.context.modelCache) {
			cached = (FrameSequence) this.context.modelCache.get(definitionHash * 1083868599 | renderer.slotIndex * 792928775 << 29);
		}

		if (cached == null || renderer.compareFlags(cached.getFlags(), finalFlags) != 0) {
			if (cached != null) {
				finalFlags = renderer.mergeFlags(finalFlags, cached.getFlags());
			}

			int adjustedFlags = finalFlags;

			if (null != recolorFrom) {
				adjustedFlags = finalFlags | 16384;
			}

			if (retextureFrom != null) {
				adjustedFlags |= 32768;
			}

			Model model = Model.load(context.modelArchive, 907197893 * modelId, 0);
			if (model == null) {
				return null;
			}

			if (model.version < 13) {
				model.upgrade(2);
			}

			cached = renderer.createModel(model, adjustedFlags, 2019974645 * context.detailLevel, 64 + 806658185 * sizeOffset, 850 + 1322495839 * mapOffset);

			if (recolorFrom != null) {
				for (int i = 0; i < recolorFrom.length; ++i) {
					cached.recolor(recolorFrom[i], recolorTo[i]);
				}
			}

			if (retextureFrom != null) {
				for (int i = 0; i < retextureFrom.length; ++i) {
					cached.retexture(retextureFrom[i], retextureTo[i]);
				}
			}

			cached.updateFlags(finalFlags);

			synchronized (context.modelCache) {
				context.modelCache.put(cached, definitionHash * 1083868599 | 792928775 * renderer.slotIndex << 29);
			}
		}

		FrameSequence result = cached.copy(direction, finalFlags, true);

		if (animator != null) {
			animator.draw(result, 0, 1100770448);
		}

		if (128 != ambientLight * 2045756459 || 128 != contrast * 1190891741) {
			result.scale(ambientLight * 2045756459, contrast * 1190891741, 2045756459 * ambientLight);
		}

		if (orientation * 1979800617 != 0) {
			if (90 == orientation * 1979800617) {
				orientationOffset += 4096;
			}

			if (180 == orientation * 1979800617) {
				orientationOffset += 8192;
			}

			if (270 == orientation * 1979800617) {
				orientationOffset += 12288;
			}
		}

		if (0 != orientationOffset) {
			result.rotate(orientationOffset & 16383);
		}

		if (applyLighting) {
			if (rotationA != null) {
				result.applyEffect(hasLighting, shadowOpacity * -383071389, rotationA, rotationB, lightingX, lightingY, lightingZ);
			} else {
				if (0 != overrideLightX) {
					result.setLightX(overrideLightX);
				}

				if (overrideLightY != 0) {
					result.setLightY(overrideLightY);
				}

				if (0 != overrideLightZ) {
					result.setLightOffset(0, overrideLightZ, 0);
				}
			}
		}

		result.updateFlags(flags);

		return result;
	}

	/**
	 * Another step-for-step copy of buildModel; see buildModelInternal.
	 */
	final FrameSequence buildModelCopy(BaseRenderer renderer, int flags, boolean invertLight, Rotation rotationA, Rotation rotationB, int lightingX, int lightingY, int lightingZ, int orientationOffset, int overrideLightX, int overrideLightY, int overrideLightZ, Animator animator, byte direction) {
		int finalFlags = flags;
		boolean applyLighting = invertLight & this.hasLighting != 0;

		if (animator != null) {
			finalFlags |= animator.collectFlagsChecked((byte) -46);
		}

		if (128 != contrast * 1190891741) {
			finalFlags |= 2;
		}

		if (2045756459 * ambientLight != 128 || 1979800617 * orientation != 0 || orientationOffset != 0) {
			finalFlags |= 5;
		}

		if (applyLighting) {
			finalFlags |= 7;
		}

		FrameSequence cached;
		synchronized (this.context.modelCache) {
			cached = (FrameSequence) this.context.modelCache.get(definitionHash * 1083868599 | renderer.slotIndex * 792928775 << 29);
		}

		if (cached == null || renderer.compareFlags(cached.getFlags(), finalFlags) != 0) {
			if (cached != null) {
				finalFlags = renderer.mergeFlags(finalFlags, cached.getFlags());
			}

			int adjustedFlags = finalFlags;

			if (null != recolorFrom) {
				adjustedFlags = finalFlags | 16384;
			}

			if (retextureFrom != null) {
				adjustedFlags |= 32768;
			}

			Model model = Model.load(context.modelArchive, 907197893 * modelId, 0);
			if (model == null) {
				return null;
			}

			if (model.version < 13) {
				model.upgrade(2);
			}

			cached = renderer.createModel(model, adjustedFlags, 2019974645 * context.detailLevel, 64 + 806658185 * sizeOffset, 850 + 1322495839 * mapOffset);

			if (recolorFrom != null) {
				for (int i = 0; i < recolorFrom.length; ++i) {
					cached.recolor(recolorFrom[i], recolorTo[i]);
				}
			}

			if (retextureFrom != null) {
				for (int i = 0; i < retextureFrom.length; ++i) {
					cached.retexture(retextureFrom[i], retextureTo[i]);
				}
			}

			cached.updateFlags(finalFlags);

			synchronized (context.modelCache) {
				context.modelCache.put(cached, definitionHash * 1083868599 | renderer.slotIndex * 792928775 << 29);
			}
		}

		FrameSequence result = cached.copy(direction, finalFlags, true);

		if (animator != null) {
			animator.draw(result, 0, 603235846);
		}

		if (128 != ambientLight * 2045756459 || 128 != contrast * 1190891741) {
			result.scale(ambientLight * 2045756459, contrast * 1190891741, 2045756459 * ambientLight);
		}

		if (orientation * 1979800617 != 0) {
			if (90 == orientation * 1979800617) {
				orientationOffset += 4096;
			}

			if (180 == orientation * 1979800617) {
				orientationOffset += 8192;
			}

			if (270 == orientation * 1979800617) {
				orientationOffset += 12288;
			}
		}

		if (0 != orientationOffset) {
			result.rotate(orientationOffset & 16383);
		}

		if (applyLighting) {
			if (rotationA != null) {
				result.applyEffect(hasLighting, shadowOpacity * -383071389, rotationA, rotationB, lightingX, lightingY, lightingZ);
			} else {
				if (0 != overrideLightX) {
					result.setLightX(overrideLightX);
				}

				if (overrideLightY != 0) {
					result.setLightY(overrideLightY);
				}

				if (0 != overrideLightZ) {
					result.setLightOffset(0, overrideLightZ, 0);
				}
			}
		}

		result.updateFlags(flags);

		return result;
	}

	public final FrameSequence getModelScaled(BaseRenderer renderer, int flags, int orientationOffset, int lightX, int lightY, int intensityMask, Animator animator, byte direction) {
		if (hasLighting != 3) {
			return buildModel(renderer, flags, false, null, null, 0, 0, 0, orientationOffset, 0, 0, 0, animator, direction, 1904740475);
		} else {
			return buildModel(renderer, flags, true, null, null, 0, 0, 0, orientationOffset, lightX, lightY, intensityMask, animator, direction, 1904740475);
		}
	}

	public final boolean isModelReadyAlt() {
		if (-1 == modelId * 907197893) {
			return true;
		}

		return context.modelArchive.isFileReady(modelId * 907197893, 0, 2131692705);
	}

	public final boolean isModelReadyAlt2() {
		if (-1 == modelId * 907197893) {
			return true;
		}

		return context.modelArchive.isFileReady(modelId * 907197893, 0, 2131692705);
	}

	/**
	 * A further copy of buildModel with the same flag, cache and shaping steps.
	 */
	final FrameSequence buildModelShadowed(BaseRenderer renderer, int flags, boolean invertLight, Rotation rotationA, Rotation rotationB, int lightingX, int lightingY, int lightingZ, int orientationOffset, int overrideLightX, int overrideLightY, int overrideLightZ, Animator animator, byte direction) {
		int finalFlags = flags;
		boolean applyLighting = invertLight & this.hasLighting != 0;

		if (animator != null) {
			finalFlags |= animator.collectFlagsChecked((byte) -119);
		}

		if (128 != contrast * 1190891741) {
			finalFlags |= 2;
		}

		if (2045756459 * ambientLight != 128 || 1979800617 * orientation != 0 || orientationOffset != 0) {
			finalFlags |= 5;
		}

		if (applyLighting) {
			finalFlags |= 7;
		}

		FrameSequence cached;
		synchronized (this.context.modelCache) {
			cached = (FrameSequence) this.context.modelCache.get(definitionHash * 1083868599 | renderer.slotIndex * 792928775 << 29);
		}

		if (cached == null || renderer.compareFlags(cached.getFlags(), finalFlags) != 0) {
			if (cached != null) {
				finalFlags = renderer.mergeFlags(finalFlags, cached.getFlags());
			}

			int adjustedFlags = finalFlags;

			if (null != recolorFrom) {
				adjustedFlags = finalFlags | 16384;
			}

			if (retextureFrom != null) {
				adjustedFlags |= 32768;
			}

			Model model = Model.load(context.modelArchive, 907197893 * modelId, 0);
			if (model == null) {
				return null;
			}

			if (model.version < 13) {
				model.upgrade(2);
			}

			cached = renderer.createModel(model, adjustedFlags, 2019974645 * context.detailLevel, 64 + 806658185 * sizeOffset, 850 + 1322495839 * mapOffset);

			if (recolorFrom != null) {
				for (int i = 0; i < recolorFrom.length; ++i) {
					cached.recolor(recolorFrom[i], recolorTo[i]);
				}
			}

			if (retextureFrom != null) {
				for (int i = 0; i < retextureFrom.length; ++i) {
					cached.retexture(retextureFrom[i], retextureTo[i]);
				}
			}

			cached.updateFlags(finalFlags);

			synchronized (context.modelCache) {
				context.modelCache.put(cached, definitionHash * 1083868599 | renderer.slotIndex * 792928775 << 29);
			}
		}

		FrameSequence result = cached.copy(direction, finalFlags, true);

		if (animator != null) {
			animator.draw(result, 0, 1250910585);
		}

		if (128 != ambientLight * 2045756459 || 128 != contrast * 1190891741) {
			result.scale(ambientLight * 2045756459, contrast * 1190891741, 2045756459 * ambientLight);
		}

		if (orientation * 1979800617 != 0) {
			if (90 == orientation * 1979800617) {
				orientationOffset += 4096;
			}

			if (180 == orientation * 1979800617) {
				orientationOffset += 8192;
			}

			if (270 == orientation * 1979800617) {
				orientationOffset += 12288;
			}
		}

		if (0 != orientationOffset) {
			result.rotate(orientationOffset & 16383);
		}

		if (applyLighting) {
			if (rotationA != null) {
				result.applyEffect(hasLighting, shadowOpacity * -383071389, rotationA, rotationB, lightingX, lightingY, lightingZ);
			} else {
				if (0 != overrideLightX) {
					result.setLightX(overrideLightX);
				}

				if (overrideLightY != 0) {
					result.setLightY(overrideLightY);
				}

				if (0 != overrideLightZ) {
					result.setLightOffset(0, overrideLightZ, 0);
				}
			}
		}

		result.updateFlags(flags);

		return result;
	}

	static void ignoreEvent(int unused, int unusedAlt) {
		try {
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "xz.l()");
		}
	}

	/**
	 * Stores the target camera position relative to WorldMapView.regionX and regionY as they are
	 * at call time, each axis through its own factor.
	 */
	public static void setViewOffset(int targetX, int targetY, int unused) {
		try {
			WorldMapView.targetCameraX = 1464093809 * (targetX - WorldMapView.regionX);
			WorldMapView.targetCameraY = -243937063 * (targetY - WorldMapView.regionY);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "xz.eg()");
		}
	}

	static final void applyDecorationAt(int plane, int worldX, int worldY, int localX, ModelHelper command, int unused) {
		try {
			// Acts only inside a one-tile border: worldY from 1 to getSizeX() - 2 and localX from
			// 1 to getSizeY() - 2. For a size of 104 that is 1 to 102.
			if (worldY >= 1 && localX >= 1 && worldY <= client.world.getSizeX(482094864) - 2 && localX <= client.world.getSizeY(2142671215) - 2) {
				// Without world data there is no scene lookup, so it returns early.
				if (client.world.getData((byte) 20) == null) {
					return;
				}

				// Looks up by plane, worldX, worldY and localX. The first matching instanceof
				// decides which method receives command, and an interactable of any other type is
				// ignored.
				Interactable interactable = client.world.getScene((byte) -119).getEntityAt(plane, worldX, worldY, localX, (short) 18156);
				if (null != interactable) {
					if (interactable instanceof SceneEntity) {
						((SceneEntity) interactable).applyUpdateA(command, -1234321530);
					} else if (interactable instanceof SceneObject) {
						((SceneObject) interactable).dispatchEvent(command, -847682547);
					} else if (interactable instanceof SceneLoc) {
						((SceneLoc) interactable).renderOverlay(command, (byte) 47);
					} else if (interactable instanceof ModelEntity2) {
						((ModelEntity2) interactable).performAction(command, 238845889);
					}
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "xz.m()");
		}
	}

	static void createEffect(int key, int x, int y, int z, int unused) {
		try {
			// Takes the entry for 4 and key from CacheFlusher, touches it, then writes x, y and z
			// through their factors into value, extraA and extraB. A null entry fails on touch and
			// reaches the wrapper.
			Packet obj = CacheFlusher.getCachedEntry(4, key);
			obj.touch(2079312845);
			obj.value = -1160527675 * x;
			obj.extraA = -746695815 * y;
			obj.extraB = z * 153536719;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "xz.aw()");
		}
	}
}
