package unnamed;

public class MapFrame extends Node2
{

	/**
	 * Backing NPC. The creation methods set exactly one of definition, npc or location, taking the
	 * first non-null argument in that order, and the refresh methods branch on the same order.
	 */
	NpcEntity npc;
	static final int NONE = 0;
	/**
	 * Holds only NPC-backed effects. The tick loops dereference effect.npc for every entry without
	 * a null check, so an entry without an npc would throw there.
	 */
	static PacketSink globalEffects;

	/**
	 * The skybox draw distance, read {@code skyboxDistance * 461360733} (the scene draw passes it,
	 * times 8, to the skybox's draw). Nothing in the tree writes it (no writer uses the inverse
	 * -823429643), so it reads 0 until its source is supplied.
	 */
	static int skyboxDistance;
	/**
	 * Lower bound of the random size given to each new sound. When maxSize and minSize both read
	 * as 256, updateEffect uses 256 and skips the random pick.
	 */
	int minSize;
	/**
	 * Plane the effect sits on. It is written as plane * 1294118971 and read back as * 310683891,
	 * and updateEffect only plays an effect whose read plane equals the caller's plane.
	 */
	int plane;
	/**
	 * Near corner of the effect's rectangle. For static effects this is the tile x shifted left by
	 * 9; for NPC and player effects the tick loops overwrite it with the entity's live x position.
	 */
	int originX;
	int soundDelayMax;
	/**
	 * Far corner of the rectangle, paired with originX. updateEffect places both handles at the
	 * midpoint of originX and baseX.
	 */
	int baseX;
	int baseY;
	/**
	 * Reused position object passed to createEntity for the animation. Only x and z are ever
	 * written; y keeps the 0 given in the constructor.
	 */
	Handler basePos;
	Handler soundPos;
	/**
	 * Range value passed to both createEntity calls. For a sound it is also added to topOffset to
	 * form the second range argument.
	 */
	int innerRange;
	/**
	 * Handle of the looping animation, or null when none is playing. Setting this to null is what
	 * lets updateEffect create a fresh handle on its next call.
	 */
	MoveController animation;
	/**
	 * Read through 1842831173, this is the volume given to createEntity and to setDistance. The
	 * tick loops also use it as a countdown: each retry lowers it by one step, and the old
	 * animation is dropped once it reaches 0 or less.
	 */
	int timeLeft;
	/**
	 * Holds only definition-backed effects. The removeEffect family compares effect.definition.id
	 * for each entry, which relies on every entry here having a definition.
	 */
	static PacketSink localEffects = new PacketSink();
	PlayerInfo location;
	/**
	 * Positions use 512 fine units per tile. The code applies this scale as a shift left by 9
	 * rather than through this constant.
	 */
	static final int TILE_SIZE = 512;
	int maxSize;
	/**
	 * Player-backed effects, keyed by the player's index so that refreshEffectsForPlayer can find
	 * one directly. A second put with the same index is handled by ModelFactory2's rules.
	 */
	static ModelFactory2 effectsByKey;
	/**
	 * The movement classes computed in the tick loops take the values 0 to 3, the same values as
	 * NONE and the MODE constants, although the loops write them as literals.
	 */
	static final int MODE_TWO = 2;
	static final int MODE_THREE = 3;
	/**
	 * Movement class last accepted for an NPC or player effect, stored as class * 575857675 and
	 * read as * -398096477. The tick loops only do slot work when the fresh class differs from
	 * this value.
	 */
	int state;
	static final int MODE_ONE = 1;
	/**
	 * Candidate sound ids; updateEffect picks one at random each time it plays a sound. A null
	 * array means the effect never plays sounds, and only definition-backed effects ever set it.
	 */
	int[] soundIds;
	int originY;
	/**
	 * Animation id. updateEffect creates an animation only when the read value is 0 or more, and
	 * skips the effect entirely when the value reads -1 and soundIds is null.
	 */
	int sequence;
	/**
	 * Set only when the backing definition has multiVariantIds. The refresh loops re-read only
	 * effects with this flag set, because only variant definitions can resolve to different values
	 * later.
	 */
	boolean active;
	/**
	 * Handle of the sound currently playing, or null. updateEffect releases it once its state is
	 * DONE or FAILED, and then the soundTimer countdown starts the next sound.
	 */
	MoveController sound;
	/**
	 * With soundDelayMax, this bounds the random wait before the next sound. The wait is drawn
	 * from min up to, but not including, max.
	 */
	int soundDelayMin;
	EffectDefinition definition;
	/**
	 * Range passed to createEntity. A read value of 0 makes updateEffect treat the effect as out
	 * of play and release its animation.
	 */
	int topOffset;
	/**
	 * Countdown to the next sound. Each updateEffect call lowers it by the elapsed time while no
	 * sound is playing, and a new sound starts once it reaches 0 or less.
	 */
	int soundTimer;
	static int pendingCount;
	public static int moveCount;
	/**
	 * Creates the shared collections once, when the class loads. localEffects is created in its
	 * own field initializer.
	 */
	static
	{
		globalEffects = new PacketSink();
	    effectsByKey = new ModelFactory2(16);
	}

	/**
	 * Both position holders start at the origin and the movement class starts at 0. Every other
	 * field keeps its Java default until a creation method fills it.
	 */
	MapFrame()
	{
		try
		{
			this.basePos = new Handler(0.0F, 0.0F, 0.0F);
			this.soundPos = new Handler(0.0F, 0.0F, 0.0F);
			this.state = 0;
		} catch (RuntimeException err) {
			// Rewraps the failure with a tag for this constructor, so the stack trace shows where
			// it started.
			throw ExceptionWrapper.wrapException(err, "aii.<init>(" + ')');
		}
	}

	/**
	 * Re-reads the playback values from whichever source backs the effect. A definition is
	 * resolved afresh each time, an NPC is re-read only when its resolved slot changes, and a
	 * player is always re-read. If the sequence ends up different from the one read at entry, the
	 * running animation is released so that the next updateEffect starts the new one. The argument
	 * is not read.
	 */
	void updatePos(int unused) {
		try {
			// Captures the sequence as it stood on entry. The final check and the NPC branch
			// compare against this copy.
			int previousSequence = this.sequence * 1696772307;
			if (this.definition != null) {
				// The second source argument becomes GameRegistry.nullSink while client.loadState
				// reads 3, and PacketSink.shared otherwise.
				EffectDefinition resolved = this.definition.resolveDefinition(PacketSink.shared, 3 == client.loadState * -491296363 ? GameRegistry.nullSink : PacketSink.shared, (byte) 1);
				if (resolved != null) {
					this.sequence = resolved.sequenceId * 314856827;
					// The range in tiles becomes fine units through the shift left by 9. For
					// example, a rangeSize of 3 gives 3 << 9 = 1536.
					this.topOffset = 756403267 * (1743243079 * resolved.rangeSize << 9);
					this.timeLeft = resolved.timeLeftDef * -905216377;
					this.soundDelayMin = resolved.soundDelayMin * 567582683;
					this.soundDelayMax = resolved.soundDelayMax * 1702176901;
					// The array reference is shared with the resolved definition, not copied.
					this.soundIds = resolved.soundIds;
					this.maxSize = -1920417725 * resolved.maxSizeValue;
					this.minSize = resolved.fogEnd * 1991388899;
				} else {
					this.sequence = -276375387;
					this.topOffset = 0;
					this.timeLeft = 0;
					this.soundDelayMin = 0;
					this.soundDelayMax = 0;
					this.soundIds = null;
					this.maxSize = 362438912;
					this.minSize = 705073920;
					this.innerRange = 0;
				}
			} else if (this.npc != null) {
				// The NPC values are only rewritten when the slot changes, so calling this again
				// with an unchanged slot leaves the timeLeft countdown alone.
				int newSequence = ModelTransform.resolveSlot(this.npc, 1048069175);
				if (newSequence != previousSequence) {
					this.sequence = 276375387 * newSequence;
					LocDefinition npcDefinition = this.npc.definition;
					if (null != npcDefinition.multiVariantIds) {
						// findVariant can return null. The else branch below then zeroes the
						// ranges but keeps the new sequence.
						npcDefinition = npcDefinition.findVariant(PacketSink.shared, PacketSink.shared, -1501185940);
					}
					if (null != npcDefinition) {
						this.topOffset = (-1915634397 * npcDefinition.contrastLevel << 9) * 756403267;
						this.innerRange = (npcDefinition.animationSpeed * -1827067293 << 9) * 518841609;
						this.timeLeft = 649665349 * npcDefinition.mapIconSize;
						this.maxSize = npcDefinition.fogEnd * -1743125181;
						this.minSize = 606190783 * npcDefinition.fogStart;
					} else {
						this.innerRange = 0;
						this.topOffset = 0;
						this.timeLeft = 0;
						this.maxSize = 362438912;
						this.minSize = 705073920;
					}
				}
			} else if (this.location != null) {
				// The player branch has no change check. Every call overwrites the sequence and
				// the ranges from the player's current state.
				this.sequence = MapFrame.getActiveSlot(this.location, 1353948296) * 276375387;
				this.topOffset = (163147629 * this.location.hitCount << 9) * 756403267;
				this.innerRange = 0;
				this.timeLeft = -1980258237 * this.location.spawnState;
				this.maxSize = 362438912;
				this.minSize = 705073920;
			}
			// The animation is only released when the sequence changed, so an unchanged effect
			// keeps playing without a restart.
			if (1696772307 * this.sequence != previousSequence && this.animation != null && this.animation != null) {
				// Every release in this class advances the handle first: by 100 on refresh and
				// single removals, and by 150 in the bulk clears.
				this.animation.advance(100, 2089355650);
				StackOpcodes.fallbackProvider.releaseAnimation(this.animation, (byte)-23);
				this.animation = null;
			}
		} catch (RuntimeException err) {
			throw ExceptionWrapper.wrapException(err, "aii.t(" + ')');
		}
	}

	/**
	 * Performs the same re-read as updatePos, with the same three branches and the same release on
	 * a sequence change, but does not rewrap runtime exceptions.
	 */
	void updatePosition() {
		int cached = this.sequence * 1696772307;
		if (this.definition != null)
		{
			EffectDefinition def = this.definition.resolveDefinition(PacketSink.shared, 3 == client.loadState * -491296363 ? GameRegistry.nullSink : PacketSink.shared, (byte) 1);
			if (def != null)
			{
				this.sequence = def.sequenceId * 314856827;
				this.topOffset = 756403267 * (1743243079 * def.rangeSize << 9);
				this.timeLeft = def.timeLeftDef * -905216377;
				this.soundDelayMin = def.soundDelayMin * 567582683;
				this.soundDelayMax = def.soundDelayMax * 1702176901;
				this.soundIds = def.soundIds;
				this.maxSize = -1920417725 * def.maxSizeValue;
				this.minSize = def.fogEnd * 1991388899;
			}
			else
			{
				this.sequence = -276375387;
				this.topOffset = 0;
				this.timeLeft = 0;
				this.soundDelayMin = 0;
				this.soundDelayMax = 0;
				this.soundIds = null;
				this.maxSize = 362438912;
				this.minSize = 705073920;
				this.innerRange = 0;
			}
		}
		else if (this.npc != null)
		{
			// The slot is recomputed from the NPC and compared with the sequence read at entry.
			// Only a difference triggers re-reading the definition.
			int slot = ModelTransform.resolveSlot(this.npc, 1048069175);
			if (slot != cached)
			{
				this.sequence = 276375387 * slot;
				LocDefinition npcDefinition = this.npc.definition;
				if (null != npcDefinition.multiVariantIds)
				{
					npcDefinition = npcDefinition.findVariant(PacketSink.shared, PacketSink.shared, -1069848742);
				}

				if (null != npcDefinition)
				{
					this.topOffset = (-1915634397 * npcDefinition.contrastLevel << 9) * 756403267;
					this.innerRange = (npcDefinition.animationSpeed * -1827067293 << 9) * 518841609;
					this.timeLeft = 649665349 * npcDefinition.mapIconSize;
					this.maxSize = npcDefinition.fogEnd * -1743125181;
					this.minSize = 606190783 * npcDefinition.fogStart;
				}
				else
				{
					this.innerRange = 0;
					this.topOffset = 0;
					this.timeLeft = 0;
					this.maxSize = 362438912;
					this.minSize = 705073920;
				}
			}
		}
		else if (this.location != null)
		{
			this.sequence = MapFrame.getActiveSlot(this.location, 1178455866) * 276375387;
			this.topOffset = (163147629 * this.location.hitCount << 9) * 756403267;
			this.innerRange = 0;
			this.timeLeft = -1980258237 * this.location.spawnState;
			this.maxSize = 362438912;
			this.minSize = 705073920;
		}
		// The condition matches updatePos: a live animation is released only when the sequence
		// read back differs from the cached one.
		if (1696772307 * this.sequence != cached && this.animation != null && this.animation != null)
		{
			this.animation.advance(100, 2089355650);
			StackOpcodes.fallbackProvider.releaseAnimation(this.animation, (byte)-72);
			this.animation = null;
		}

	}

	/**
	 * Releases the handles of every definition-backed effect, both animation and sound, and
	 * unlinks it. NPC and player effects are cleared only when includeEntities is true. For those,
	 * only the animation is released, because the shown code never gives them soundIds and so
	 * never starts a sound for them.
	 */
	public static void clearAll(boolean includeEntities) {
		for (MapFrame effect = (MapFrame) localEffects.first(-1016183144); effect != null; effect = (MapFrame) localEffects.next((byte) 67)) {
			if (effect.animation != null) {
				effect.animation.advance(150, 2089355650);
				StackOpcodes.fallbackProvider.releaseAnimation(effect.animation, (byte)-55);
				effect.animation = null;
			}
			if (null != effect.sound) {
				effect.sound.advance(150, 2089355650);
				StackOpcodes.fallbackProvider.releaseAnimation(effect.sound, (byte)13);
				effect.sound = null;
			}
			effect.unlink((byte) 8);
		}
		// With includeEntities false, NPC and player effects stay linked with their animations
		// running.
		if (includeEntities) {
			for (MapFrame effect = (MapFrame) globalEffects.first(-1206276506); null != effect; effect = (MapFrame) globalEffects.next((byte) 71)) {
				if (effect.animation != null) {
					effect.animation.advance(150, 2089355650);
					StackOpcodes.fallbackProvider.releaseAnimation(effect.animation, (byte)47);
					effect.animation = null;
				}
				effect.unlink((byte) 8);
			}
			for (MapFrame effect = (MapFrame) effectsByKey.first(-1654048130); null != effect; effect = (MapFrame) effectsByKey.next(849825104)) {
				if (null != effect.animation) {
					effect.animation.advance(150, 2089355650);
					StackOpcodes.fallbackProvider.releaseAnimation(effect.animation, (byte)-68);
					effect.animation = null;
				}
				effect.unlink((byte) 8);
			}
		}
	}

	/**
	 * Re-reads every active definition-backed and NPC-backed effect through updatePos. Player
	 * effects are not visited here.
	 */
	public static void refreshActive() {
		for (MapFrame effect = (MapFrame) localEffects.first(-1860115636); null != effect; effect = (MapFrame) localEffects.next((byte) 99)) {
			if (effect.active) {
				effect.updatePos(-408941261);
			}
		}
		for (MapFrame effect = (MapFrame) globalEffects.first(-2045681037); effect != null; effect = (MapFrame) globalEffects.next((byte) 58)) {
			if (effect.active) {
				effect.updatePos(-963861560);
			}
		}
	}

	/**
	 * Removes the first definition-backed effect on the given plane whose near corner is at tile
	 * (x, y) and whose definition id matches def. For example, x = 10 matches an originX that
	 * reads 10 << 9 = 5120. It returns after the first match, so a second identical effect would
	 * stay.
	 */
	public static void removeEffect(int plane, int x, int y, EffectDefinition def) {
		for (MapFrame effect = (MapFrame) localEffects.first(-809759927); effect != null; effect = (MapFrame) localEffects.next((byte) 65)) {
			// The tile coordinates are shifted into fine units before comparing, because originX
			// and originY hold fine units.
			if (310683891 * effect.plane == plane && effect.originX * 1323173269 == x << 9 && 2033590029 * effect.originY == y << 9
					&& -781329823 * def.id == -781329823 * effect.definition.id) {
				if (effect.animation != null) {
					effect.animation.advance(100, 2089355650);
					StackOpcodes.fallbackProvider.releaseAnimation(effect.animation, (byte)-54);
					effect.animation = null;
				}
				if (null != effect.sound) {
					effect.sound.advance(100, 2089355650);
					StackOpcodes.fallbackProvider.releaseAnimation(effect.sound, (byte)-54);
					effect.sound = null;
				}
				effect.unlink((byte) 8);
				return;
			}
		}
	}

	/**
	 * Performs the same pass as refreshActive: local, then NPC effects, active ones only.
	 */
	public static void updateActive() {
		for (MapFrame effect = (MapFrame) localEffects.first(-1360448964); null != effect; effect = (MapFrame) localEffects.next((byte) 80)) {
			if (effect.active) {
				effect.updatePos(-1691424635);
			}
		}
		for (MapFrame effect = (MapFrame) globalEffects.first(-2109425333); effect != null; effect = (MapFrame) globalEffects.next((byte) 77)) {
			if (effect.active) {
				effect.updatePos(-435717173);
			}
		}
	}

	/**
	 * Same teardown as clearAll. Local effects always lose both handles; NPC and player effects
	 * are removed only when includeEntities is true.
	 */
	public static void resetAll(boolean includeEntities) {
		for (MapFrame effect = (MapFrame) localEffects.first(-1366743890); effect != null; effect = (MapFrame) localEffects.next((byte) 60)) {
			if (effect.animation != null) {
				effect.animation.advance(150, 2089355650);
				StackOpcodes.fallbackProvider.releaseAnimation(effect.animation, (byte)-116);
				effect.animation = null;
			}
			if (null != effect.sound) {
				effect.sound.advance(150, 2089355650);
				StackOpcodes.fallbackProvider.releaseAnimation(effect.sound, (byte)31);
				effect.sound = null;
			}
			effect.unlink((byte) 8);
		}
		if (includeEntities) {
			for (MapFrame effect = (MapFrame) globalEffects.first(-1172330696); null != effect; effect = (MapFrame) globalEffects.next((byte) 107)) {
				if (effect.animation != null) {
					effect.animation.advance(150, 2089355650);
					StackOpcodes.fallbackProvider.releaseAnimation(effect.animation, (byte)-112);
					effect.animation = null;
				}
				effect.unlink((byte) 8);
			}
			for (MapFrame effect = (MapFrame) effectsByKey.first(891566059); null != effect; effect = (MapFrame) effectsByKey.next(849825104)) {
				if (null != effect.animation) {
					effect.animation.advance(150, 2089355650);
					StackOpcodes.fallbackProvider.releaseAnimation(effect.animation, (byte)20);
					effect.animation = null;
				}
				effect.unlink((byte) 8);
			}
		}
	}

	/**
	 * A third copy of the updatePos re-read, without the exception wrapper. The same rules apply:
	 * NPC values change only on a new slot, and the animation is released only when the sequence
	 * changes.
	 */
	void refreshDefinition() {
		int previousSequence = this.sequence * 1696772307;
		if (this.definition != null) {
			EffectDefinition resolved = this.definition.resolveDefinition(PacketSink.shared, 3 == client.loadState * -491296363 ? GameRegistry.nullSink : PacketSink.shared, (byte) 1);
			if (resolved != null) {
				this.sequence = resolved.sequenceId * 314856827;
				this.topOffset = 756403267 * (1743243079 * resolved.rangeSize << 9);
				this.timeLeft = resolved.timeLeftDef * -905216377;
				this.soundDelayMin = resolved.soundDelayMin * 567582683;
				this.soundDelayMax = resolved.soundDelayMax * 1702176901;
				this.soundIds = resolved.soundIds;
				this.maxSize = -1920417725 * resolved.maxSizeValue;
				this.minSize = resolved.fogEnd * 1991388899;
			} else {
				this.sequence = -276375387;
				this.topOffset = 0;
				this.timeLeft = 0;
				this.soundDelayMin = 0;
				this.soundDelayMax = 0;
				this.soundIds = null;
				this.maxSize = 362438912;
				this.minSize = 705073920;
				this.innerRange = 0;
			}
		} else if (this.npc != null) {
			int newSequence = ModelTransform.resolveSlot(this.npc, 1048069175);
			if (newSequence != previousSequence) {
				this.sequence = 276375387 * newSequence;
				LocDefinition npcDefinition = this.npc.definition;
				if (null != npcDefinition.multiVariantIds) {
					npcDefinition = npcDefinition.findVariant(PacketSink.shared, PacketSink.shared, -888698759);
				}
				if (null != npcDefinition) {
					this.topOffset = (-1915634397 * npcDefinition.contrastLevel << 9) * 756403267;
					this.innerRange = (npcDefinition.animationSpeed * -1827067293 << 9) * 518841609;
					this.timeLeft = 649665349 * npcDefinition.mapIconSize;
					this.maxSize = npcDefinition.fogEnd * -1743125181;
					this.minSize = 606190783 * npcDefinition.fogStart;
				} else {
					this.innerRange = 0;
					this.topOffset = 0;
					this.timeLeft = 0;
					this.maxSize = 362438912;
					this.minSize = 705073920;
				}
			}
		} else if (this.location != null) {
			this.sequence = MapFrame.getActiveSlot(this.location, 101166113) * 276375387;
			this.topOffset = (163147629 * this.location.hitCount << 9) * 756403267;
			this.innerRange = 0;
			this.timeLeft = -1980258237 * this.location.spawnState;
			this.maxSize = 362438912;
			this.minSize = 705073920;
		}
		if (1696772307 * this.sequence != previousSequence && this.animation != null && this.animation != null) {
			this.animation.advance(100, 2089355650);
			StackOpcodes.fallbackProvider.releaseAnimation(this.animation, (byte)19);
			this.animation = null;
		}
	}

	/**
	 * Same pass as refreshActive, through the class-qualified localEffects.
	 */
	public static void refreshPositions() {
		for (MapFrame effect = (MapFrame) MapFrame.localEffects.first(-1025030625); null != effect; effect = (MapFrame) MapFrame.localEffects.next((byte) 66)) {
			if (effect.active) {
				effect.updatePos(665297154);
			}
		}

		for (MapFrame effect = (MapFrame) globalEffects.first(-1847050939); effect != null; effect = (MapFrame) globalEffects.next((byte) 54)) {
			if (effect.active) {
				effect.updatePos(1796539380);
			}
		}

	}

	/**
	 * Builds an effect from the first non-null source (definition, then npc, then location), fills
	 * its rectangle and playback values, and stores it. If all three are null, the new object is
	 * stored nowhere.
	 */
	public static void addEffect(int plane, int x, int y, int rotation, EffectDefinition definition, NpcEntity npc, PlayerInfo location) {
		MapFrame effect = new MapFrame();
		effect.plane = plane * 1294118971;
		// The near corner is the tile shifted into fine units. For example, x = 10 gives 5120.
		effect.originX = -593224259 * (x << 9);
		effect.originY = 1850984389 * (y << 9);
		if (definition != null) {
			effect.definition = definition;
			// Footprint in tiles. For a quarter or three-quarter turn the sizes swap: sizeX 2,
			// sizeY 1 with rotation 1 gives width 1 and length 2.
			int width = -682397399 * definition.sizeX;
			int length = -1613778849 * definition.sizeY;
			// rotated by 90 or 270 degrees: swap the footprint
			if (1 == rotation || 3 == rotation) {
				width = -1613778849 * definition.sizeY;
				length = definition.sizeX * -682397399;
			}
			// The far corner lies one footprint away. Continuing the example with x = 10 and y =
			// 20, baseX reads (10 + 1) << 9 = 5632 and baseY reads (2 + 20) << 9 = 11264.
			effect.baseX = 1336067779 * (x + width << 9);
			effect.baseY = (length + y << 9) * 1580791661;
			effect.sequence = 314856827 * definition.sequenceId;
			effect.topOffset = (1743243079 * definition.rangeSize << 9) * 756403267;
			effect.timeLeft = -905216377 * definition.timeLeftDef;
			effect.soundDelayMin = definition.soundDelayMin * 567582683;
			effect.soundDelayMax = 1702176901 * definition.soundDelayMax;
			effect.soundIds = definition.soundIds;
			effect.maxSize = -1920417725 * definition.maxSizeValue;
			effect.minSize = definition.fogEnd * 1991388899;
			effect.innerRange = 518841609 * (-1075247721 * definition.innerRange << 9);
			// A variant definition is flagged active and re-read at once. The resolved variant
			// overwrites the values just copied, except innerRange, which updatePos only resets
			// when nothing resolves.
			if (definition.multiVariantIds != null) {
				effect.active = true;
				effect.updatePos(-330260638);
			}
			// The first sound waits a random time in [min, max), because Math.random is below 1.
			// With min 100 and max 300 the wait is 100 to 299.
			if (null != effect.soundIds) {
				effect.soundTimer = (660971489 * effect.soundDelayMin + (int) (Math.random() * (367455623 * effect.soundDelayMax - effect.soundDelayMin * 660971489)))
						* 1783233805;
			}
			localEffects.add(effect, 2059373806);
			// Preloads the sequence as read back, which may differ from definition.sequenceId
			// after the variant re-read; soundIds may be null here.
			StackOpcodes.fallbackProvider.preload(effect.sequence * 1696772307, -60654675);
			StackOpcodes.fallbackProvider.preloadAll(effect.soundIds, (byte) 59);
		} else if (npc != null) {
			effect.npc = npc;
			LocDefinition npcDefinition = npc.definition;
			if (npcDefinition.multiVariantIds != null) {
				effect.active = true;
				// If findVariant returns null, the effect is still added to globalEffects, but its
				// rectangle and values keep their zero defaults.
				npcDefinition = npcDefinition.findVariant(PacketSink.shared, PacketSink.shared, -1819191834);
			}
			if (null != npcDefinition) {
				// The rectangle spans the NPC's size in tiles. Size 2 at x = 10 gives a far corner
				// of 12 << 9 = 6144.
				effect.baseX = 1336067779 * (x + npcDefinition.size * 993199317 << 9);
				effect.baseY = 1580791661 * (y + 993199317 * npcDefinition.size << 9);
				effect.sequence = ModelTransform.resolveSlot(npc, 1048069175) * 276375387;
				effect.topOffset = (npcDefinition.contrastLevel * -1915634397 << 9) * 756403267;
				effect.timeLeft = 649665349 * npcDefinition.mapIconSize;
				effect.maxSize = npcDefinition.fogEnd * -1743125181;
				effect.minSize = npcDefinition.fogStart * 606190783;
				effect.innerRange = (-1827067293 * npcDefinition.animationSpeed << 9) * 518841609;
				// All four ambient ids of the definition are preloaded, whichever one the current
				// slot selects.
				StackOpcodes.fallbackProvider.preload(-454222377 * npcDefinition.ambientColor1, -60654675);
				StackOpcodes.fallbackProvider.preload(npcDefinition.ambientColor2 * 415870593, -60654675);
				StackOpcodes.fallbackProvider.preload(-602839189 * npcDefinition.ambientColor3, -60654675);
				StackOpcodes.fallbackProvider.preload(-196876889 * npcDefinition.ambientColor4, -60654675);
			}
			globalEffects.add(effect, 1993302318);
		} else if (location != null) {
			effect.location = location;
			// The far corner extends by the player's scale in tiles; the tick loops later
			// recompute it from the live position.
			effect.baseX = (x + location.getScale((byte) 42) << 9) * 1336067779;
			effect.baseY = (y + location.getScale((byte) 69) << 9) * 1580791661;
			effect.sequence = MapFrame.getActiveSlot(location, 923214553) * 276375387;
			effect.topOffset = (163147629 * location.hitCount << 9) * 756403267;
			effect.timeLeft = location.spawnState * -1980258237;
			effect.maxSize = 362438912;
			effect.minSize = 705073920;
			effect.innerRange = 0;
			// Keyed by player index so that refreshEffectsForPlayer can find this effect without
			// scanning.
			effectsByKey.put(effect, location.index * -482583675);
			// Preloads all four worn-item ids, because resolveEquipment may return any of them as
			// movement changes.
			StackOpcodes.fallbackProvider.preload(location.wornItemD * 317927109, -60654675);
			StackOpcodes.fallbackProvider.preload(-890487699 * location.wornItemC, -60654675);
			StackOpcodes.fallbackProvider.preload(location.wornItemA * 1206150305, -60654675);
			StackOpcodes.fallbackProvider.preload(-96383001 * location.wornItemB, -60654675);
		}
	}

	/**
	 * Builds and stores an effect exactly as addEffect does, with the same source order,
	 * rectangle, random first sound delay and preloads.
	 */
	public static void createEffect(int plane, int x, int y, int rotation, EffectDefinition definition, NpcEntity npc, PlayerInfo location) {
		MapFrame effect = new MapFrame();
		effect.plane = plane * 1294118971;
		effect.originX = -593224259 * (x << 9);
		effect.originY = 1850984389 * (y << 9);
		if (definition != null) {
			effect.definition = definition;
			int width = -682397399 * definition.sizeX;
			int length = -1613778849 * definition.sizeY;
			// A rotation of 1 or 3 swaps the footprint, as in addEffect.
			if (1 == rotation || 3 == rotation) {
				width = -1613778849 * definition.sizeY;
				length = definition.sizeX * -682397399;
			}
			effect.baseX = 1336067779 * (x + width << 9);
			effect.baseY = (length + y << 9) * 1580791661;
			effect.sequence = 314856827 * definition.sequenceId;
			effect.topOffset = (1743243079 * definition.rangeSize << 9) * 756403267;
			effect.timeLeft = -905216377 * definition.timeLeftDef;
			effect.soundDelayMin = definition.soundDelayMin * 567582683;
			effect.soundDelayMax = 1702176901 * definition.soundDelayMax;
			effect.soundIds = definition.soundIds;
			effect.maxSize = -1920417725 * definition.maxSizeValue;
			effect.minSize = definition.fogEnd * 1991388899;
			effect.innerRange = 518841609 * (-1075247721 * definition.innerRange << 9);
			if (definition.multiVariantIds != null) {
				effect.active = true;
				effect.updatePos(1347957603);
			}
			if (null != effect.soundIds) {
				effect.soundTimer = (660971489 * effect.soundDelayMin + (int) (Math.random() * (367455623 * effect.soundDelayMax - effect.soundDelayMin * 660971489)))
						* 1783233805;
			}
			localEffects.add(effect, 1571981743);
			StackOpcodes.fallbackProvider.preload(effect.sequence * 1696772307, -60654675);
			StackOpcodes.fallbackProvider.preloadAll(effect.soundIds, (byte) 36);
		} else if (npc != null) {
			effect.npc = npc;
			LocDefinition npcDefinition = npc.definition;
			if (npcDefinition.multiVariantIds != null) {
				effect.active = true;
				npcDefinition = npcDefinition.findVariant(PacketSink.shared, PacketSink.shared, -1231937546);
			}
			if (null != npcDefinition) {
				effect.baseX = 1336067779 * (x + npcDefinition.size * 993199317 << 9);
				effect.baseY = 1580791661 * (y + 993199317 * npcDefinition.size << 9);
				effect.sequence = ModelTransform.resolveSlot(npc, 1048069175) * 276375387;
				effect.topOffset = (npcDefinition.contrastLevel * -1915634397 << 9) * 756403267;
				effect.timeLeft = 649665349 * npcDefinition.mapIconSize;
				effect.maxSize = npcDefinition.fogEnd * -1743125181;
				effect.minSize = npcDefinition.fogStart * 606190783;
				effect.innerRange = (-1827067293 * npcDefinition.animationSpeed << 9) * 518841609;
				StackOpcodes.fallbackProvider.preload(-454222377 * npcDefinition.ambientColor1, -60654675);
				StackOpcodes.fallbackProvider.preload(npcDefinition.ambientColor2 * 415870593, -60654675);
				StackOpcodes.fallbackProvider.preload(-602839189 * npcDefinition.ambientColor3, -60654675);
				StackOpcodes.fallbackProvider.preload(-196876889 * npcDefinition.ambientColor4, -60654675);
			}
			globalEffects.add(effect, 1801293335);
		} else if (location != null) {
			effect.location = location;
			effect.baseX = (x + location.getScale((byte) 49) << 9) * 1336067779;
			effect.baseY = (y + location.getScale((byte) 47) << 9) * 1580791661;
			effect.sequence = MapFrame.getActiveSlot(location, 1614502484) * 276375387;
			effect.topOffset = (163147629 * location.hitCount << 9) * 756403267;
			effect.timeLeft = location.spawnState * -1980258237;
			effect.maxSize = 362438912;
			effect.minSize = 705073920;
			effect.innerRange = 0;
			effectsByKey.put(effect, location.index * -482583675);
			StackOpcodes.fallbackProvider.preload(location.wornItemD * 317927109, -60654675);
			StackOpcodes.fallbackProvider.preload(-890487699 * location.wornItemC, -60654675);
			StackOpcodes.fallbackProvider.preload(location.wornItemA * 1206150305, -60654675);
			StackOpcodes.fallbackProvider.preload(-96383001 * location.wornItemB, -60654675);
		}
	}

	/**
	 * Another builder with the same steps as addEffect. Any change to the creation rules must be
	 * made in all four builders to keep them in step.
	 */
	public static void spawnEffect(int plane, int x, int y, int rotation, EffectDefinition definition, NpcEntity npc, PlayerInfo location) {
		MapFrame effect = new MapFrame();
		effect.plane = plane * 1294118971;
		effect.originX = -593224259 * (x << 9);
		effect.originY = 1850984389 * (y << 9);
		if (definition != null) {
			effect.definition = definition;
			int width = -682397399 * definition.sizeX;
			int length = -1613778849 * definition.sizeY;
			if (1 == rotation || 3 == rotation) {
				width = -1613778849 * definition.sizeY;
				length = definition.sizeX * -682397399;
			}
			effect.baseX = 1336067779 * (x + width << 9);
			effect.baseY = (length + y << 9) * 1580791661;
			effect.sequence = 314856827 * definition.sequenceId;
			effect.topOffset = (1743243079 * definition.rangeSize << 9) * 756403267;
			effect.timeLeft = -905216377 * definition.timeLeftDef;
			effect.soundDelayMin = definition.soundDelayMin * 567582683;
			effect.soundDelayMax = 1702176901 * definition.soundDelayMax;
			effect.soundIds = definition.soundIds;
			effect.maxSize = -1920417725 * definition.maxSizeValue;
			effect.minSize = definition.fogEnd * 1991388899;
			effect.innerRange = 518841609 * (-1075247721 * definition.innerRange << 9);
			if (definition.multiVariantIds != null) {
				effect.active = true;
				effect.updatePos(-163642218);
			}
			// As in addEffect, the first wait is drawn from [soundDelayMin, soundDelayMax).
			if (null != effect.soundIds) {
				effect.soundTimer = (660971489 * effect.soundDelayMin + (int) (Math.random() * (367455623 * effect.soundDelayMax - effect.soundDelayMin * 660971489)))
						* 1783233805;
			}
			localEffects.add(effect, 1478505972);
			StackOpcodes.fallbackProvider.preload(effect.sequence * 1696772307, -60654675);
			StackOpcodes.fallbackProvider.preloadAll(effect.soundIds, (byte) 24);
		} else if (npc != null) {
			effect.npc = npc;
			LocDefinition npcDefinition = npc.definition;
			if (npcDefinition.multiVariantIds != null) {
				effect.active = true;
				npcDefinition = npcDefinition.findVariant(PacketSink.shared, PacketSink.shared, -1147621246);
			}
			if (null != npcDefinition) {
				effect.baseX = 1336067779 * (x + npcDefinition.size * 993199317 << 9);
				effect.baseY = 1580791661 * (y + 993199317 * npcDefinition.size << 9);
				effect.sequence = ModelTransform.resolveSlot(npc, 1048069175) * 276375387;
				effect.topOffset = (npcDefinition.contrastLevel * -1915634397 << 9) * 756403267;
				effect.timeLeft = 649665349 * npcDefinition.mapIconSize;
				effect.maxSize = npcDefinition.fogEnd * -1743125181;
				effect.minSize = npcDefinition.fogStart * 606190783;
				effect.innerRange = (-1827067293 * npcDefinition.animationSpeed << 9) * 518841609;
				StackOpcodes.fallbackProvider.preload(-454222377 * npcDefinition.ambientColor1, -60654675);
				StackOpcodes.fallbackProvider.preload(npcDefinition.ambientColor2 * 415870593, -60654675);
				StackOpcodes.fallbackProvider.preload(-602839189 * npcDefinition.ambientColor3, -60654675);
				StackOpcodes.fallbackProvider.preload(-196876889 * npcDefinition.ambientColor4, -60654675);
			}
			globalEffects.add(effect, 1891744990);
		} else if (location != null) {
			effect.location = location;
			effect.baseX = (x + location.getScale((byte) 5) << 9) * 1336067779;
			effect.baseY = (y + location.getScale((byte) 104) << 9) * 1580791661;
			effect.sequence = MapFrame.getActiveSlot(location, 1988263759) * 276375387;
			effect.topOffset = (163147629 * location.hitCount << 9) * 756403267;
			effect.timeLeft = location.spawnState * -1980258237;
			effect.maxSize = 362438912;
			effect.minSize = 705073920;
			effect.innerRange = 0;
			effectsByKey.put(effect, location.index * -482583675);
			StackOpcodes.fallbackProvider.preload(location.wornItemD * 317927109, -60654675);
			StackOpcodes.fallbackProvider.preload(-890487699 * location.wornItemC, -60654675);
			StackOpcodes.fallbackProvider.preload(location.wornItemA * 1206150305, -60654675);
			StackOpcodes.fallbackProvider.preload(-96383001 * location.wornItemB, -60654675);
		}
	}

	/**
	 * Same effect construction as addEffect: definition first, then NPC, then player, each stored
	 * in its own collection.
	 */
	public static void registerEffect(int plane, int x, int y, int rotation, EffectDefinition definition, NpcEntity npc, PlayerInfo location) {
		MapFrame effect = new MapFrame();
		effect.plane = plane * 1294118971;
		effect.originX = -593224259 * (x << 9);
		effect.originY = 1850984389 * (y << 9);
		if (definition != null) {
			effect.definition = definition;
			int width = -682397399 * definition.sizeX;
			int length = -1613778849 * definition.sizeY;
			if (1 == rotation || 3 == rotation) {
				width = -1613778849 * definition.sizeY;
				length = definition.sizeX * -682397399;
			}
			effect.baseX = 1336067779 * (x + width << 9);
			effect.baseY = (length + y << 9) * 1580791661;
			effect.sequence = 314856827 * definition.sequenceId;
			effect.topOffset = (1743243079 * definition.rangeSize << 9) * 756403267;
			effect.timeLeft = -905216377 * definition.timeLeftDef;
			effect.soundDelayMin = definition.soundDelayMin * 567582683;
			effect.soundDelayMax = 1702176901 * definition.soundDelayMax;
			effect.soundIds = definition.soundIds;
			effect.maxSize = -1920417725 * definition.maxSizeValue;
			effect.minSize = definition.fogEnd * 1991388899;
			effect.innerRange = 518841609 * (-1075247721 * definition.innerRange << 9);
			if (definition.multiVariantIds != null) {
				effect.active = true;
				effect.updatePos(-1666062382);
			}
			if (null != effect.soundIds) {
				effect.soundTimer = (660971489 * effect.soundDelayMin + (int) (Math.random() * (367455623 * effect.soundDelayMax - effect.soundDelayMin * 660971489)))
						* 1783233805;
			}
			localEffects.add(effect, 1847535176);
			StackOpcodes.fallbackProvider.preload(effect.sequence * 1696772307, -60654675);
			StackOpcodes.fallbackProvider.preloadAll(effect.soundIds, (byte) 52);
		} else if (npc != null) {
			effect.npc = npc;
			LocDefinition npcDefinition = npc.definition;
			if (npcDefinition.multiVariantIds != null) {
				effect.active = true;
				npcDefinition = npcDefinition.findVariant(PacketSink.shared, PacketSink.shared, -236564520);
			}
			if (null != npcDefinition) {
				effect.baseX = 1336067779 * (x + npcDefinition.size * 993199317 << 9);
				effect.baseY = 1580791661 * (y + 993199317 * npcDefinition.size << 9);
				effect.sequence = ModelTransform.resolveSlot(npc, 1048069175) * 276375387;
				effect.topOffset = (npcDefinition.contrastLevel * -1915634397 << 9) * 756403267;
				effect.timeLeft = 649665349 * npcDefinition.mapIconSize;
				effect.maxSize = npcDefinition.fogEnd * -1743125181;
				effect.minSize = npcDefinition.fogStart * 606190783;
				effect.innerRange = (-1827067293 * npcDefinition.animationSpeed << 9) * 518841609;
				StackOpcodes.fallbackProvider.preload(-454222377 * npcDefinition.ambientColor1, -60654675);
				StackOpcodes.fallbackProvider.preload(npcDefinition.ambientColor2 * 415870593, -60654675);
				StackOpcodes.fallbackProvider.preload(-602839189 * npcDefinition.ambientColor3, -60654675);
				StackOpcodes.fallbackProvider.preload(-196876889 * npcDefinition.ambientColor4, -60654675);
			}
			globalEffects.add(effect, 1896324512);
		} else if (location != null) {
			effect.location = location;
			effect.baseX = (x + location.getScale((byte) 41) << 9) * 1336067779;
			effect.baseY = (y + location.getScale((byte) 41) << 9) * 1580791661;
			effect.sequence = MapFrame.getActiveSlot(location, -2002888324) * 276375387;
			effect.topOffset = (163147629 * location.hitCount << 9) * 756403267;
			effect.timeLeft = location.spawnState * -1980258237;
			effect.maxSize = 362438912;
			effect.minSize = 705073920;
			effect.innerRange = 0;
			// Player effects use the index key, so putting in a second effect for the same player
			// is governed by ModelFactory2's rules for a repeated key.
			effectsByKey.put(effect, location.index * -482583675);
			StackOpcodes.fallbackProvider.preload(location.wornItemD * 317927109, -60654675);
			StackOpcodes.fallbackProvider.preload(-890487699 * location.wornItemC, -60654675);
			StackOpcodes.fallbackProvider.preload(location.wornItemA * 1206150305, -60654675);
			StackOpcodes.fallbackProvider.preload(-96383001 * location.wornItemB, -60654675);
		}
	}

	/**
	 * Same matching and removal as removeEffect: plane, tile corner and definition id, first match
	 * only.
	 */
	public static void removeEffectAt(int plane, int x, int y, EffectDefinition def) {
		for (MapFrame effect = (MapFrame) localEffects.first(-1716300318); effect != null; effect = (MapFrame) localEffects.next((byte) 76)) {
			if (310683891 * effect.plane == plane && effect.originX * 1323173269 == x << 9 && 2033590029 * effect.originY == y << 9
					&& -781329823 * def.id == -781329823 * effect.definition.id) {
				if (effect.animation != null) {
					effect.animation.advance(100, 2089355650);
					StackOpcodes.fallbackProvider.releaseAnimation(effect.animation, (byte)112);
					effect.animation = null;
				}
				if (null != effect.sound) {
					effect.sound.advance(100, 2089355650);
					StackOpcodes.fallbackProvider.releaseAnimation(effect.sound, (byte)112);
					effect.sound = null;
				}
				effect.unlink((byte) 8);
				return;
			}
		}
	}

	/**
	 * Same as removeEffect. It releases both handles of the first matching definition-backed
	 * effect and unlinks it.
	 */
	public static void deleteEffect(int plane, int x, int y, EffectDefinition def) {
		for (MapFrame effect = (MapFrame) localEffects.first(-863434891); effect != null; effect = (MapFrame) localEffects.next((byte) 78)) {
			if (310683891 * effect.plane == plane && effect.originX * 1323173269 == x << 9 && 2033590029 * effect.originY == y << 9
					&& -781329823 * def.id == -781329823 * effect.definition.id) {
				if (effect.animation != null) {
					effect.animation.advance(100, 2089355650);
					StackOpcodes.fallbackProvider.releaseAnimation(effect.animation, (byte)43);
					effect.animation = null;
				}
				if (null != effect.sound) {
					effect.sound.advance(100, 2089355650);
					StackOpcodes.fallbackProvider.releaseAnimation(effect.sound, (byte)43);
					effect.sound = null;
				}
				effect.unlink((byte) 8);
				return;
			}
		}
	}

	/**
	 * Removes the first NPC effect whose npc is the same object as the argument, compared by
	 * reference. Only the animation is released, since NPC effects never have soundIds in the
	 * shown code.
	 */
	public static void removeNpcEffect(NpcEntity npc) {
		for (MapFrame effect = (MapFrame) globalEffects.first(-1279578574); null != effect; effect = (MapFrame) globalEffects.next((byte) 44)) {
			if (npc == effect.npc) {
				if (effect.animation != null) {
					effect.animation.advance(100, 2089355650);
					StackOpcodes.fallbackProvider.releaseAnimation(effect.animation, (byte)-54);
					effect.animation = null;
				}
				effect.unlink((byte) 8);
				return;
			}
		}
	}

	/**
	 * Same removal as removeNpcEffect: identity match, advance and release the animation, unlink,
	 * then stop.
	 */
	public static void clearNpcEffect(NpcEntity npc) {
		for (MapFrame effect = (MapFrame) globalEffects.first(-1934507390); null != effect; effect = (MapFrame) globalEffects.next((byte) 125)) {
			if (npc == effect.npc) {
				if (effect.animation != null) {
					effect.animation.advance(100, 2089355650);
					StackOpcodes.fallbackProvider.releaseAnimation(effect.animation, (byte)-50);
					effect.animation = null;
				}
				effect.unlink((byte) 8);
				return;
			}
		}
	}

	/**
	 * Per-tick pass. Definition effects go straight to Output.updateSoundEffect, while NPC and
	 * player effects first update their sequence and their rectangle from the entity's current
	 * state.
	 */
	public static void updateAllEntityEffects(int plane, int x, int y, int elapsed) {
		for (MapFrame effect = (MapFrame) MapFrame.localEffects.first(-1000723922); null != effect; effect = (MapFrame) MapFrame.localEffects.next((byte) 102)) {
			Output.updateSoundEffect(effect, plane, x, y, elapsed, -119542619);
		}

		for (MapFrame effect = (MapFrame) globalEffects.first(-1506766614); effect != null; effect = (MapFrame) globalEffects.next((byte) 34)) {
			// classify the entity's current movement animation
			int newState = 1;
			// Movement class: 0 when there is no path state or movement is overridden; 2 when the
			// path state equals the model's scaleX, scaleZ, timeSpan or flagO; 3 when it equals
			// colorR, colorG, scaleY or colorB; and 1 otherwise.
			ModelDefinition model = effect.npc.getActiveDefinition((short) 615);
			int pathState = effect.npc.movementController.getPathState(-778564663);
			if (-1 != pathState && !effect.npc.movementController.overridesMovement) {
				if (pathState != -1840692379 * model.scaleX && model.scaleZ * 1366807521 != pathState && 1595082315 * model.timeSpan != pathState
						&& 1555485827 * model.flagO != pathState) {
					if (pathState == model.colorR * 704320299 || model.colorG * -1013046909 == pathState || model.scaleY * 1646803841 == pathState
							|| pathState == 327222069 * model.colorB) {
						newState = 3;
					}
				} else {
					newState = 2;
				}
			} else {
				newState = 0;
			}

			// Slot work happens only on a class change. Because the stored class is not updated
			// until a switch succeeds, a blocked switch is retried on every following tick.
			if (-398096477 * effect.state != newState) {
				int slot = ModelTransform.resolveSlot(effect.npc, 1048069175);
				LocDefinition npcDefinition = effect.npc.definition;
				if (null != npcDefinition.multiVariantIds) {
					npcDefinition = npcDefinition.findVariant(PacketSink.shared, PacketSink.shared, -1157149239);
				}

				// A missing definition or a slot of -1 clears the sequence but still records the
				// new class, so the check does not fire again on the next tick.
				if (null != npcDefinition && slot != -1) {
					if (slot != 1696772307 * effect.sequence) {
						boolean replace = false;
						if (null != effect.animation) {
							// With an animation already playing, the switch is delayed: each retry
							// lowers timeLeft by one step, and only when it reads 0 or less is the
							// old animation dropped and the new slot taken.
							effect.timeLeft -= 1320622592;
							if (1842831173 * effect.timeLeft <= 0) {
								effect.animation.advance(100, 2089355650);
								StackOpcodes.fallbackProvider.releaseAnimation(effect.animation, (byte)-1);
								effect.animation = null;
								replace = true;
							}
						} else {
							replace = true;
						}

						if (replace) {
							effect.timeLeft = 649665349 * npcDefinition.mapIconSize;
							effect.sequence = slot * 276375387;
							effect.state = newState * 575857675;
						}
					} else {
						// Same slot under a new class: the class is accepted and the countdown
						// refilled without touching the running animation.
						effect.state = newState * 575857675;
						effect.timeLeft = npcDefinition.mapIconSize * 649665349;
					}
				} else {
					effect.sequence = -276375387;
					effect.state = 575857675 * newState;
				}
			}

			// The rectangle follows the entity. The near corner is its position, and the far
			// corner adds the scale shifted by 8, so the midpoint used by updateEffect is position
			// + scale * 128. For example, x 3000 and scale 2 give a far corner of 3512 and a
			// center of 3256.
			Handler position = effect.npc.getPathData().position;
			effect.originX = -593224259 * (int) position.x;
			effect.baseX = ((int) position.x + (effect.npc.getScale((byte) 108) << 8)) * 1336067779;
			effect.originY = 1850984389 * (int) position.z;
			effect.baseY = ((int) position.z + (effect.npc.getScale((byte) 51) << 8)) * 1580791661;
			// Copies the entity's plane so that the plane check in updateEffect follows floor
			// changes.
			effect.plane = 1294118971 * effect.npc.plane;
			Output.updateSoundEffect(effect, plane, x, y, elapsed, 1337508984);
		}

		for (MapFrame effect = (MapFrame) effectsByKey.first(-589375049); null != effect; effect = (MapFrame) effectsByKey.next(849825104)) {
			int newState = 1;
			// Same movement classification as for NPCs, applied to the player.
			ModelDefinition model = effect.location.getActiveDefinition((short) 615);
			int pathState = effect.location.movementController.getPathState(1276212593);
			if (pathState != -1 && !effect.location.movementController.overridesMovement) {
				if (pathState != -1840692379 * model.scaleX && 1366807521 * model.scaleZ != pathState && pathState != 1595082315 * model.timeSpan
						&& 1555485827 * model.flagO != pathState) {
					if (704320299 * model.colorR == pathState || pathState == -1013046909 * model.colorG || pathState == 1646803841 * model.scaleY
							|| pathState == 327222069 * model.colorB) {
						newState = 3;
					}
				} else {
					newState = 2;
				}
			} else {
				newState = 0;
			}

			if (newState != -398096477 * effect.state) {
				// Player slots come from the worn-item choice. Unlike the NPC branch, there is no
				// check for -1 or for a missing definition.
				int slot = MapFrame.getActiveSlot(effect.location, -101051633);
				if (slot != effect.sequence * 1696772307) {
					boolean replace = false;
					if (effect.animation != null) {
						// Same delayed switch: timeLeft counts down across retries before a
						// running animation is replaced.
						effect.timeLeft -= 1320622592;
						if (1842831173 * effect.timeLeft <= 0) {
							effect.animation.advance(100, 2089355650);
							StackOpcodes.fallbackProvider.releaseAnimation(effect.animation, (byte)-64);
							effect.animation = null;
							replace = true;
						}
					} else {
						replace = true;
					}

					if (replace) {
						effect.timeLeft = -1980258237 * effect.location.spawnState;
						effect.sequence = slot * 276375387;
						effect.state = newState * 575857675;
					}
				} else {
					effect.timeLeft = effect.location.spawnState * -1980258237;
					effect.state = newState * 575857675;
				}
			}

			// Follows the player's live position and plane as the NPC loop does, with the far
			// corner offset by the scale shifted by 8.
			Handler position = effect.location.getPathData().position;
			effect.originX = -593224259 * (int) position.x;
			effect.baseX = ((int) position.x + (effect.location.getScale((byte) 82) << 8)) * 1336067779;
			effect.originY = 1850984389 * (int) position.z;
			effect.baseY = ((int) position.z + (effect.location.getScale((byte) 89) << 8)) * 1580791661;
			effect.plane = effect.location.plane * 1294118971;
			Output.updateSoundEffect(effect, plane, x, y, elapsed, 491040986);
		}

	}

	/**
	 * Picks one of the player's four worn-item ids from movement state: wornItemD with no path
	 * state or with overridden movement; wornItemB when the path state matches scaleX, scaleZ,
	 * timeSpan or flagO; wornItemC when it matches colorR, colorG, scaleY or colorB; and wornItemA
	 * otherwise.
	 */
	static int resolveEquipment(PlayerInfo player) {
		int soundId = 1206150305 * player.wornItemA;
		ModelDefinition model = player.getActiveDefinition((short) 615);
		int pathState = player.movementController.getPathState(183763588);
		// A path state of -1 or an override skips both model comparisons and gives wornItemD.
		if (pathState != -1 && !player.movementController.overridesMovement) {
			if (model.scaleX * -1840692379 != pathState && pathState != 1366807521 * model.scaleZ && pathState != model.timeSpan * 1595082315
					&& model.flagO * 1555485827 != pathState) {
				if (pathState == 704320299 * model.colorR || model.colorG * -1013046909 == pathState || 1646803841 * model.scaleY == pathState
						|| 327222069 * model.colorB == pathState) {
					soundId = player.wornItemC * -890487699;
				}
			} else {
				soundId = -96383001 * player.wornItemB;
			}
		} else {
			soundId = player.wornItemD * 317927109;
		}

		return soundId;
	}

	/** The sound id of the player's current movement (resolveEquipment), as the refresh paths call it. */
	static int getActiveSlot(PlayerInfo player, int dummy) {
		return resolveEquipment(player);
	}

	/**
	 * Performs the same selection as resolveEquipment over the four worn-item ids, with the same
	 * movement tests.
	 */
	static int getItemModelIdForState(PlayerInfo player) {
		int soundId = 1206150305 * player.wornItemA;
		ModelDefinition model = player.getActiveDefinition((short) 615);
		int pathState = player.movementController.getPathState(141491904);
		if (pathState != -1 && !player.movementController.overridesMovement) {
			if (model.scaleX * -1840692379 != pathState && pathState != 1366807521 * model.scaleZ && pathState != model.timeSpan * 1595082315
					&& model.flagO * 1555485827 != pathState) {
				if (pathState == 704320299 * model.colorR || model.colorG * -1013046909 == pathState || 1646803841 * model.scaleY == pathState
						|| 327222069 * model.colorB == pathState) {
					soundId = player.wornItemC * -890487699;
				}
			} else {
				soundId = -96383001 * player.wornItemB;
			}
		} else {
			soundId = player.wornItemD * 317927109;
		}

		return soundId;
	}

	/**
	 * Same per-tick pass as updateAllEntityEffects: definition effects are passed on as they are,
	 * while NPC and player effects are reclassified, re-slotted and moved before being passed on.
	 */
	public static void updateEntityEffect(int plane, int x, int y, int elapsed) {
		for (MapFrame effect = (MapFrame) MapFrame.localEffects.first(-1598269683); null != effect; effect = (MapFrame) MapFrame.localEffects.next((byte) 66)) {
			Output.updateSoundEffect(effect, plane, x, y, elapsed, 352647824);
		}

		for (MapFrame effect = (MapFrame) globalEffects.first(-1182200309); effect != null; effect = (MapFrame) globalEffects.next((byte) 123)) {
			// Starts as class 1; the tests below lower it to 0 or raise it to 2 or 3.
			int newState = 1;
			ModelDefinition model = effect.npc.getActiveDefinition((short) 615);
			int pathState = effect.npc.movementController.getPathState(1406165104);
			if (-1 != pathState && !effect.npc.movementController.overridesMovement) {
				if (pathState != -1840692379 * model.scaleX && model.scaleZ * 1366807521 != pathState && 1595082315 * model.timeSpan != pathState
						&& 1555485827 * model.flagO != pathState) {
					if (pathState == model.colorR * 704320299 || model.colorG * -1013046909 == pathState || model.scaleY * 1646803841 == pathState
							|| pathState == 327222069 * model.colorB) {
						newState = 3;
					}
				} else {
					newState = 2;
				}
			} else {
				newState = 0;
			}

			if (-398096477 * effect.state != newState) {
				int slot = ModelTransform.resolveSlot(effect.npc, 1048069175);
				LocDefinition npcDefinition = effect.npc.definition;
				if (null != npcDefinition.multiVariantIds) {
					npcDefinition = npcDefinition.findVariant(PacketSink.shared, PacketSink.shared, -1658266827);
				}

				// Only a resolved definition with a real slot can start a switch; otherwise the
				// sequence is cleared.
				if (null != npcDefinition && slot != -1) {
					if (slot != 1696772307 * effect.sequence) {
						boolean replace = false;
						if (null != effect.animation) {
							// Lowers the countdown by one step per retry, and replaces the
							// animation only once the countdown reads 0 or less.
							effect.timeLeft -= 1320622592;
							if (1842831173 * effect.timeLeft <= 0) {
								effect.animation.advance(100, 2089355650);
								StackOpcodes.fallbackProvider.releaseAnimation(effect.animation, (byte)32);
								effect.animation = null;
								replace = true;
							}
						} else {
							replace = true;
						}

						if (replace) {
							effect.timeLeft = 649665349 * npcDefinition.mapIconSize;
							effect.sequence = slot * 276375387;
							effect.state = newState * 575857675;
						}
					} else {
						effect.state = newState * 575857675;
						effect.timeLeft = npcDefinition.mapIconSize * 649665349;
					}
				} else {
					effect.sequence = -276375387;
					effect.state = 575857675 * newState;
				}
			}

			// Moves the rectangle onto the NPC and copies its plane before handing the effect on.
			Handler position = effect.npc.getPathData().position;
			effect.originX = -593224259 * (int) position.x;
			effect.baseX = ((int) position.x + (effect.npc.getScale((byte) 26) << 8)) * 1336067779;
			effect.originY = 1850984389 * (int) position.z;
			effect.baseY = ((int) position.z + (effect.npc.getScale((byte) 43) << 8)) * 1580791661;
			effect.plane = 1294118971 * effect.npc.plane;
			Output.updateSoundEffect(effect, plane, x, y, elapsed, 292604999);
		}

		for (MapFrame effect = (MapFrame) effectsByKey.first(456223461); null != effect; effect = (MapFrame) effectsByKey.next(849825104)) {
			int newState = 1;
			ModelDefinition model = effect.location.getActiveDefinition((short) 615);
			int pathState = effect.location.movementController.getPathState(47599312);
			if (pathState != -1 && !effect.location.movementController.overridesMovement) {
				if (pathState != -1840692379 * model.scaleX && 1366807521 * model.scaleZ != pathState && pathState != 1595082315 * model.timeSpan
						&& 1555485827 * model.flagO != pathState) {
					if (704320299 * model.colorR == pathState || pathState == -1013046909 * model.colorG || pathState == 1646803841 * model.scaleY
							|| pathState == 327222069 * model.colorB) {
						newState = 3;
					}
				} else {
					newState = 2;
				}
			} else {
				newState = 0;
			}

			if (newState != -398096477 * effect.state) {
				// The player's slot is recomputed only when the movement class changed since the
				// last accepted switch.
				int slot = MapFrame.getActiveSlot(effect.location, 1725917683);
				if (slot != effect.sequence * 1696772307) {
					boolean replace = false;
					if (effect.animation != null) {
						effect.timeLeft -= 1320622592;
						if (1842831173 * effect.timeLeft <= 0) {
							effect.animation.advance(100, 2089355650);
							StackOpcodes.fallbackProvider.releaseAnimation(effect.animation, (byte)-73);
							effect.animation = null;
							replace = true;
						}
					} else {
						replace = true;
					}

					if (replace) {
						effect.timeLeft = -1980258237 * effect.location.spawnState;
						effect.sequence = slot * 276375387;
						effect.state = newState * 575857675;
					}
				} else {
					effect.timeLeft = effect.location.spawnState * -1980258237;
					effect.state = newState * 575857675;
				}
			}

			// The player's live position becomes the near corner, and the scale shifted by 8 sets
			// the far corner.
			Handler position = effect.location.getPathData().position;
			effect.originX = -593224259 * (int) position.x;
			effect.baseX = ((int) position.x + (effect.location.getScale((byte) 46) << 8)) * 1336067779;
			effect.originY = 1850984389 * (int) position.z;
			effect.baseY = ((int) position.z + (effect.location.getScale((byte) 62) << 8)) * 1580791661;
			effect.plane = effect.location.plane * 1294118971;
			Output.updateSoundEffect(effect, plane, x, y, elapsed, 1995887463);
		}

	}

	/**
	 * Runs one effect for one tick. When the effect is in play it keeps an animation running at
	 * the rectangle's center and fires sounds on a random timer; otherwise it releases the
	 * animation. An effect with no sequence and no soundIds is skipped at once.
	 */
	static void updateEffect(MapFrame effect, int plane, int x, int y, int elapsed) {
		if (-1 == effect.sequence * 1696772307 && null == effect.soundIds) {
			return;
		}

		// timeLeft doubles as the volume for both handles.
		int volume = effect.timeLeft * 1842831173;
		// In play only when topOffset is non-zero, the render state value is non-zero and the
		// caller's plane matches the effect's plane.
		if (-1205608341 * effect.topOffset != 0 && Display.uiState.renderState.getValue(418869120) != 0 && plane == 310683891 * effect.plane) {
			// A handle that finished or failed is released first, so that the null check below can
			// start a new one in the same call.
			if (effect.animation != null && (effect.animation.getState(986711275) == MoveState.DONE || effect.animation.getState(986711275) == MoveState.FAILED)) {
				StackOpcodes.fallbackProvider.releaseAnimation(effect.animation, (byte)-22);
				effect.animation = null;
			}

			if (effect.animation == null) {
				if (1696772307 * effect.sequence >= 0) {
					int size = 256;
					// Center is the midpoint of the near and far corners. For example, corners
					// 5120 and 5632 give 5376.
					int centerX = (int) (1323173269 * effect.originX + (effect.baseX * 226728427 - effect.originX * 1323173269) * 0.5F);
					int centerY = (int) (effect.originY * 2033590029 + 0.5F * (effect.baseY * -518477211 - 2033590029 * effect.originY));
					effect.basePos.x = centerX;
					effect.basePos.z = centerY;
					effect.animation = StackOpcodes.fallbackProvider.createEntity(CommandType.stateIdle, effect, 1696772307 * effect.sequence, -1, 0, Opcode.TYPE_FIVE.getKeyFor(-2065821261), GameStateReset.STATE_DEFAULT,
							-1364051655 * effect.innerRange, -1205608341 * effect.topOffset, effect.basePos, 0, size, false, -1830189668);
					if (effect.animation != null) {
						// Volume is scaled to a 0–1 fraction: a volume of 255 gives 1.0 and 0
						// gives 0.
						effect.animation.setDistance(volume / 255.0F, 150, 2140627769);
						effect.animation.requestMove((byte) 124);
					}
				}
			} else {
				// While the animation lives, only its position is updated, so it tracks moving NPC
				// and player rectangles.
				int centerX = (int) (1323173269 * effect.originX + (effect.baseX * 226728427 - 1323173269 * effect.originX) * 0.5F);
				int centerY = (int) (0.5F * (-518477211 * effect.baseY - effect.originY * 2033590029) + effect.originY * 2033590029);
				effect.basePos.x = centerX;
				effect.basePos.z = centerY;
			}

			if (effect.sound == null) {
				// The timer is only lowered while soundIds is non-null, because the decrement sits
				// on the right of the && and short-circuits otherwise.
				if (effect.soundIds != null && (effect.soundTimer -= elapsed * 1783233805) * 910301637 <= 0) {
					// Size is 256 when both bounds read 256; otherwise it is drawn from [minSize,
					// maxSize).
					int size = effect.maxSize * 1196198305 == 256 && -685766757 * effect.minSize == 256 ? 256
							: (int) (Math.random() * (1196198305 * effect.maxSize - effect.minSize * -685766757))
							+ effect.minSize * -685766757;
					// Uniform pick: Math.random() below 1 times the length always gives a valid
					// index.
					int soundIndex = (int) (Math.random() * effect.soundIds.length);
					int centerX = (int) ((226728427 * effect.baseX - 1323173269 * effect.originX) * 0.5F + 1323173269 * effect.originX);
					int centerY = (int) (2033590029 * effect.originY + 0.5F * (-518477211 * effect.baseY - 2033590029 * effect.originY));
					effect.soundPos.x = centerX;
					effect.soundPos.z = centerY;
					// The second range argument adds innerRange to topOffset, giving the sound a
					// wider reach than the animation's topOffset.
					effect.sound = StackOpcodes.fallbackProvider.createEntity(CommandType.stateTurn, effect, effect.soundIds[soundIndex], 0, volume, Opcode.TYPE_ONE.getKeyFor(-1982025805), GameStateReset.STATE_DEFAULT, effect.innerRange * -1364051655,
							effect.topOffset * -1205608341 + -1364051655 * effect.innerRange, effect.soundPos, 0, size, false, -1997931318);
					if (effect.sound != null) {
						effect.sound.requestMove((byte) 22);
					}

					// The next wait is drawn as soon as a sound is requested, even when
					// createEntity returned null.
					effect.soundTimer = (effect.soundDelayMin * 660971489 + (int) (Math.random() * (effect.soundDelayMax * 367455623 - 660971489 * effect.soundDelayMin)))
							* 1783233805;
				}
			} else {
				int centerX = (int) (effect.originX * 1323173269 + (226728427 * effect.baseX - effect.originX * 1323173269) * 0.5F);
				int centerY = (int) (effect.originY * 2033590029 + (-518477211 * effect.baseY - 2033590029 * effect.originY) * 0.5F);
				effect.soundPos.x = centerX;
				effect.soundPos.z = centerY;
				// Once the sound reports DONE or FAILED it is released, and the timer, already
				// reset, decides when the next one starts.
				if (effect.sound.getState(986711275) == MoveState.DONE || effect.sound.getState(986711275) == MoveState.FAILED) {
					StackOpcodes.fallbackProvider.releaseAnimation(effect.sound, (byte)109);
					effect.sound = null;
				}
			}

			return;
		}

		// Out of play: only the animation is stopped. A playing sound is left to finish, and the
		// early return above keeps it moving while the effect stays in play.
		if (null != effect.animation) {
			effect.animation.advance(100, 2089355650);
			StackOpcodes.fallbackProvider.releaseAnimation(effect.animation, (byte)18);
			effect.animation = null;
		}
	}

	/**
	 * Looks up the player's effect by index and, if there is one, releases its animation and
	 * unlinks it from effectsByKey.
	 */
	public static void refreshEffectsForPlayer(PlayerInfo player) {
		MapFrame effect = (MapFrame) effectsByKey.get(-482583675 * player.index);
		if (effect != null) {
			if (null != effect.animation) {
				effect.animation.advance(100, 2089355650);
				StackOpcodes.fallbackProvider.releaseAnimation(effect.animation, (byte)-82);
				effect.animation = null;
			}

			effect.unlink((byte) 8);
		}

	}

	/**
	 * Script operation that takes three ints from the script's int stack, read at the lowered
	 * stack size and the next two slots, and adds a child widget with them.
	 */
	static final void runScriptOp(ScriptFrame frame, int unused) {
		try {
			frame.intStackSize -= 332297633;
			// The top 16 bits of widgetId select the entry in ColorTable.sections and the low 16
			// bits give the child index. For example, 0x00050003 means section 5, child 3.
			int widgetId = frame.intStack[frame.intStackSize * -524809437];
			int firstArg = frame.intStack[1 + frame.intStackSize * -524809437];
			int secondArg = frame.intStack[-524809437 * frame.intStackSize + 2];
			// Called with the widget id before the child is added; its return value is not kept.
			BitMask.findCachedDefinition(widgetId, 1941353699);
			AnimationFrameSet.addChildWidget(ColorTable.sections[widgetId >>> 16], widgetId & 0xffff, firstArg, secondArg, frame.useSecondary, frame, 1079487056);
		} catch (RuntimeException err) {
			// Rewraps runtime errors with this operation's tag before they reach the caller.
			throw ExceptionWrapper.wrapException(err, "aii.bu(" + ')');
		}
	}

	/** Re-reads the effect's values from its source, under the name PlayerSpawnState calls it by. */
	void resetStateFrom(int unused) {
		updatePos(unused);
	}
}
