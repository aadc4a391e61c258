/*
 * Builds renderable models by file id, caches the builds and hands out adjusted variants,
 * alongside a few script-stack handlers. loadModel, loadSprite, loadTexture and loadMap run
 * identical steps: look the id up in the shared LruCache, and on a miss load the model from
 * ColorTable.modelArchive, upgrade older versions, build it with the current counter and store the
 * build; then return derive's result with each nonzero tint, shade, alpha or rotation applied.
 * Since counter is baked in at build time, setCounter and setDefault call resetSize on the cache
 * right after changing it. evict, remove, resetCache and clearAllCache pass straight through to
 * the cache's expiry calls.
 */
package unnamed;

public class ModelCache3 {
   int slotA;
   public int slotB;
   public int slotC;
   int slotD;
   public int slotE;
   int slotF;
   int slotG;
   public int slotH;
   public int slotI;
   public int slotJ;
   static LruCache cache = new LruCache(4);

   /** The detail value baked into every cached model (written by setCounter as {@code value * -1522633837}, read {@code counter * -606100837}). */
   static int counter;

	// Cached by file id; returns a derived copy with the given adjustments applied
	public static FrameSequence loadModel(BaseRenderer renderer, int tint, int shade, int alpha, int rotation, int fileId) {
		// The key is the file id widened to long; neither counter nor flags is part of it.
		FrameSequence AnimationSequence = (FrameSequence)cache.takeObject((long)fileId);
		int flags = 2055;
		if(null == AnimationSequence) {
			Model model = Model.load(ColorTable.modelArchive, fileId, 0);
			// A missing model returns null before anything is cached, so the next call tries the
			// archive again.
			if(null == model) {
				return null;
			}

			// Only models below version 13 are upgraded, and only on a miss, so the cached build
			// already holds the upgraded form.
			if(model.version < 13) {
				model.upgrade(2);
			}

			// This build is the step the cache saves; it reads counter as it stands now, so a
			// later counter change reaches only builds made afterwards.
			AnimationSequence = renderer.createModel(model, flags, counter * -606100837, 64, 768);
			cache.put(AnimationSequence, (long)fileId);
		}

		// Every call, hit or miss, goes through derive with the same 2055 flags used for the
		// build, and the adjustments below act on what derive returns.
		AnimationSequence = AnimationSequence.derive((byte)6, flags, true);
		// Each adjustment is skipped at zero, so a call with all four set to zero returns the
		// plain derived model.
		if(0 != tint) {
			AnimationSequence.applyTint(tint);
		}

		if(0 != shade) {
			AnimationSequence.applyShade(shade);
		}

		if(0 != alpha) {
			AnimationSequence.applyAlpha(alpha);
		}

		if(0 != rotation) {
			// Rotation is passed as the middle of three angles, with the other two fixed at 0.
			AnimationSequence.applyRotation(0, rotation, 0);
		}

		return AnimationSequence;
	}

	static void setCounter(int value) {
		// The cache is reset straight after the change because its entries were built with the
		// previous counter and are keyed by file id alone.
		counter = value * -1522633837;
		cache.resetSize(1350892640);
	}

	public static FrameSequence loadSprite(BaseRenderer renderer, int tint, int shade, int alpha, int rotation, int fileId) {
		// Same steps as loadModel over the same cache, so one file id yields the same cached build
		// whichever of the four loaders is called.
		FrameSequence AnimationSequence = (FrameSequence)cache.takeObject((long)fileId);
		int flags = 2055;
		if(null == AnimationSequence) {
			Model model = Model.load(ColorTable.modelArchive, fileId, 0);
			if(null == model) {
				return null;
			}

			if(model.version < 13) {
				model.upgrade(2);
			}

			AnimationSequence = renderer.createModel(model, flags, counter * -606100837, 64, 768);
			cache.put(AnimationSequence, (long)fileId);
		}

		AnimationSequence = AnimationSequence.derive((byte)6, flags, true);
		if(0 != tint) {
			AnimationSequence.applyTint(tint);
		}

		if(0 != shade) {
			AnimationSequence.applyShade(shade);
		}

		if(0 != alpha) {
			AnimationSequence.applyAlpha(alpha);
		}

		if(0 != rotation) {
			AnimationSequence.applyRotation(0, rotation, 0);
		}

		return AnimationSequence;
	}

	public static FrameSequence loadTexture(BaseRenderer renderer, int tint, int shade, int alpha, int rotation, int fileId) {
		FrameSequence AnimationSequence = (FrameSequence)cache.takeObject((long)fileId);
		int flags = 2055;
		if(null == AnimationSequence) {
			Model model = Model.load(ColorTable.modelArchive, fileId, 0);
			if(null == model) {
				return null;
			}

			if(model.version < 13) {
				model.upgrade(2);
			}

			AnimationSequence = renderer.createModel(model, flags, counter * -606100837, 64, 768);
			cache.put(AnimationSequence, (long)fileId);
		}

		AnimationSequence = AnimationSequence.derive((byte)6, flags, true);
		if(0 != tint) {
			AnimationSequence.applyTint(tint);
		}

		if(0 != shade) {
			AnimationSequence.applyShade(shade);
		}

		if(0 != alpha) {
			AnimationSequence.applyAlpha(alpha);
		}

		if(0 != rotation) {
			AnimationSequence.applyRotation(0, rotation, 0);
		}

		return AnimationSequence;
	}

	static void evict(int age) {
		// Passes age straight to the cache's expireOlder; remove does the same with a different
		// unused argument.
		cache.expireOlder(age, -720659434);
	}

	public static FrameSequence loadMap(BaseRenderer renderer, int tint, int shade, int alpha, int rotation, int fileId) {
		FrameSequence AnimationSequence = (FrameSequence)cache.takeObject((long)fileId);
		int flags = 2055;
		if(null == AnimationSequence) {
			Model model = Model.load(ColorTable.modelArchive, fileId, 0);
			if(null == model) {
				return null;
			}

			if(model.version < 13) {
				model.upgrade(2);
			}

			AnimationSequence = renderer.createModel(model, flags, counter * -606100837, 64, 768);
			cache.put(AnimationSequence, (long)fileId);
		}

		AnimationSequence = AnimationSequence.derive((byte)6, flags, true);
		if(0 != tint) {
			AnimationSequence.applyTint(tint);
		}

		if(0 != shade) {
			AnimationSequence.applyShade(shade);
		}

		if(0 != alpha) {
			AnimationSequence.applyAlpha(alpha);
		}

		if(0 != rotation) {
			AnimationSequence.applyRotation(0, rotation, 0);
		}

		return AnimationSequence;
	}

	static void setDefault(int value) {
		// Identical in effect to setCounter.
		counter = value * -1522633837;
		cache.resetSize(-632732946);
	}

	static void clearCache() {
		cache.resetSize(1931417093);
	}

	static void flushCache() {
		cache.resetSize(1976701618);
	}

	static void remove(int age) {
		cache.expireOlder(age, -194210443);
	}

	ModelCache3() {
		try {
			this.slotH = 641621561;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "aj.<init>(" + ')');
		}
	}

	static void resetCache() {
		// Same call as clearAllCache.
		cache.expireIdle(16711935);
	}

	static void clearAllCache() {
		cache.expireIdle(16711935);
	}

	static final void drawScene(ScriptFrame frame, int unused) {
		try {
			// useSecondary chooses which block's current file and group are passed to
			// applyScriptState.
			ComponentSlot script = frame.useSecondary?frame.secondaryBlock:frame.primaryBlock;
			ZoneUpdate.applyScriptState(script.currentFile, script.currentGroup, frame, -2090971170);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "aj.du(" + ')');
		}
	}

	static final void parseString(ColorTable table, ScriptContext context, ScriptFrame frame, byte unused) {
		try {
			// Pops the top string: objSp steps down first and the slot it then names is read, the
			// mirror of the push in getTitle.
			String text = (String)frame.stringStack[(frame.objSp -= -1703722911) * 201286561];
			// When readIntArrayIfY returns non-null, the last character is dropped before parsing,
			// so a 6-character text is parsed as its first 5.
			if(ScriptLookup.readIntArrayIfY(text, frame, 212298313) != null) {
				text = text.substring(0, text.length() - 1);
			}

			table.sceneExtraH = StringUtils.parseArguments(text, frame, (byte)-109);
			// dataReady is set only after sceneExtraH is assigned, so a parse that throws leaves
			// the flag as it was.
			table.dataReady = true;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "aj.pl(" + ')');
		}
	}

	static final void getTitle(ScriptFrame frame, byte unused) {
		try {
			int id = frame.intStack[(frame.intStackSize -= 1542421643) * -524809437];
			ColorTable table = BitMask.findCachedDefinition(id, -451962803);
			// A null defaultName becomes an empty string, so exactly one string is pushed for
			// every id popped.
			if(null == table.defaultName) {
				frame.stringStack[(frame.objSp -= 1703722911) * 201286561 - 1] = "";
			} else {
				frame.stringStack[(frame.objSp -= 1703722911) * 201286561 - 1] = table.defaultName;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "aj.tj(" + ')');
		}
	}

	static final void fetchValue(ScriptFrame frame, int unused) {
		try {
			int id = frame.intStack[(frame.intStackSize -= 1542421643) * -524809437];
			// id >> 16 picks the section while the full id finds the definition: id 327683 (5 <<
			// 16 | 3) selects sections[5].
			ItemKind2.pushSpawnState(BitMask.findCachedDefinition(id, -1360378868), ColorTable.sections[id >> 16], frame, -1866453668);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "aj.fv(" + ')');
		}
	}
}
