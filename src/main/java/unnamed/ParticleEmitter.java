/*
 * Spawns, updates and draws particles that leave the surface of one triangular face. The
 * constructor resolves a particle definition and snapshots the face's three vertices from config
 * into state. Each frame one of the three advance variants ticks live particles, decides whether
 * new ones may spawn, recomputes the face normal and emission cone when the face centroid moves,
 * and spawns a rate-driven number of particles at random points on the triangle. It then swaps the
 * state/lastState snapshots. Spawning shares ViewManager's particle ring and freeCount with other
 * code, and the render methods draw the live particles afterwards.
 */
package unnamed;

public class ParticleEmitter {

	/**
	 * Width of the random yaw window; set only when the definition enables a cone (scaleY or
	 * scaleW positive).
	 */
	int range;
	DefinitionDecoder definition;
	final ObjectPostLoader environment;
	/**
	 * Y component of the face normal after it is divided by its length; used as the spawn velocity
	 * when no cone is configured.
	 */
	int dirY;
	/**
	 * Live particles of this emitter; every advance variant ticks them in order and both render
	 * methods draw them in the same order.
	 */
	NodeDeque particles;
	/**
	 * Fixed-point spawn accumulator with 6 fractional bits: every 64 units yield one particle and
	 * the remainder below 64 carries into the next frame.
	 */
	int pendingTicks;
	/**
	 * Creation time; the spawn-window check measures elapsed time from it.
	 */
	long startTime;
	/**
	 * When true, no advance variant spawns new particles, though existing ones keep ticking.
	 */
	boolean finished;
	/**
	 * Current vertex snapshot of the face plus the cached centroid (tileX, tileY, plane) used to
	 * detect movement.
	 */
	MapTile state;
	/**
	 * Previous snapshot; compared against state at the end of each advance and swapped with it
	 * when they differ, so no new MapTile is allocated per frame.
	 */
	MapTile lastState;
	/**
	 * X component of the normalised face normal.
	 */
	int dirX;
	final ModelFace config;
	int dirZ;
	/**
	 * Start of the yaw window: facing yaw plus scaleX minus half of range, so random offsets in
	 * [0, range) centre on the normal.
	 */
	int phaseA;
	/**
	 * Particles touched this frame, both existing ones ticked and new ones spawned; added to
	 * ViewManager.freeCount at the end of advance.
	 */
	int spawnCount;
	/**
	 * Start of the pitch window, built from pitch, scaleZ and half of spread in the same way as
	 * phaseA.
	 */
	int phaseB;
	/**
	 * Width of the random pitch window (scaleW minus scaleZ).
	 */
	int spread;
	/**
	 * True while all three vertices coincide; a point-sized face spawns nothing.
	 */
	boolean settled;
	/**
	 * False until the normal and cone have been computed once, which forces that computation on
	 * the first visible frame even if the centroid happens to match the default.
	 */
	boolean primed;
	static int counter;

	/**
	 * Resolves the definition through config, falls back to another definition on renderers
	 * without full support, and seeds both snapshots with the same vertices.
	 */
	ParticleEmitter(BaseRenderer renderer, ModelFace config, ObjectPostLoader environment, long time) {
		try {
			this.pendingTicks = 0;
			this.finished = false;
			this.state = new MapTile();
			this.lastState = new MapTile();
			this.settled = false;
			this.primed = false;
			this.config = config;
			this.environment = environment;
			// The spawn window in advance takes time minus this value as the emitter's age.
			this.startTime = -4756565640660108217L * time;
			this.definition = this.config.loadModel(renderer.renderContext, 264608051);
			// With a partial renderer, a definition whose speedBase is not -1 is swapped for the
			// definition that speedBase names; -1 keeps the first one.
			if (!renderer.hasFullSupport() && -1 != 1082606107 * this.definition.speedBase) {
				this.definition = renderer.renderContext.getDefinition(this.definition.speedBase * 1082606107, -784147061);
			}
			this.particles = new NodeDeque();
			// Starts the accumulator at a random value from 0 to 63, which staggers the first
			// spawn between emitters created together.
			this.pendingTicks = (int) (1140920221 * this.pendingTicks + Math.random() * 64.0) * -1829966155;
			// refreshState must run before the copies below, because they mirror the vertices it
			// has just loaded so that state and lastState start equal.
			this.refreshState(715593121);
			this.lastState.tileCheckZ = 1 * this.state.tileCheckZ;
			this.lastState.tileCheckI = 1 * this.state.tileCheckI;
			this.lastState.tileCheckT = this.state.tileCheckT * 1;
			this.lastState.tileCheckJ = 1 * this.state.tileCheckJ;
			this.lastState.tileCheckF = this.state.tileCheckF * 1;
			this.lastState.tileCheckG = this.state.tileCheckG * 1;
			this.lastState.tileCheckW = this.state.tileCheckW * 1;
			this.lastState.tileCheckM = this.state.tileCheckM * 1;
			this.lastState.tileCheckX = this.state.tileCheckX * 1;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("vu.<init>(").append(')').toString());
		}
	}

	/**
	 * Reloads the nine vertex coordinates from config into state and flags the face as settled
	 * when it has collapsed to a point.
	 */
	void refreshState(int seed) {
		try {
			this.state.tileCheckZ = -382076073 * this.config.x1;
			this.state.tileCheckI = 742484793 * this.config.y1;
			this.state.tileCheckT = this.config.z1 * 1882433123;
			this.state.tileCheckJ = this.config.x2 * 1429019491;
			this.state.tileCheckF = this.config.y2 * 1560562133;
			this.state.tileCheckG = -195325399 * this.config.z2;
			this.state.tileCheckW = this.config.x3 * 1715868327;
			this.state.tileCheckM = -2092891753 * this.config.y3;
			this.state.tileCheckX = this.config.z3 * -84841733;
			// all three vertices coincide: the face is degenerate
			if (-724230363 * this.state.tileCheckZ == 489549195 * this.state.tileCheckJ && 489549195 * this.state.tileCheckJ == this.state.tileCheckW * -335861977
					&& this.state.tileCheckI * -2020747259 == this.state.tileCheckF * 96924511 && 96924511 * this.state.tileCheckF == -94679553 * this.state.tileCheckM
					&& 935626397 * this.state.tileCheckT == this.state.tileCheckG * -1664853023 && this.state.tileCheckX * -1719614515 == this.state.tileCheckG * -1664853023) {
				// Collapse needs all x equal, all y equal and both z comparisons against the
				// second vertex to hold; one differing coordinate leaves the face live.
				this.settled = true;
			} else if (this.settled) {
				// Leaving the settled case brings lastState level with the new vertices, so the
				// end-of-frame comparison does not see the old collapsed coordinates.
				this.settled = false;
				this.lastState.tileCheckZ = 1 * this.state.tileCheckZ;
				this.lastState.tileCheckI = this.state.tileCheckI * 1;
				this.lastState.tileCheckT = this.state.tileCheckT * 1;
				this.lastState.tileCheckJ = 1 * this.state.tileCheckJ;
				this.lastState.tileCheckF = this.state.tileCheckF * 1;
				this.lastState.tileCheckG = 1 * this.state.tileCheckG;
				this.lastState.tileCheckW = 1 * this.state.tileCheckW;
				this.lastState.tileCheckM = 1 * this.state.tileCheckM;
				this.lastState.tileCheckX = 1 * this.state.tileCheckX;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("vu.z(").append(')').toString());
		}
	}

	/**
	 * Per-frame update; the visible argument is overridden to false by any failing gate below, and
	 * existing particles tick whether or not spawning happens.
	 */
	void advance(BaseRenderer renderer, long time, int delta, boolean visible) {
		if (this.finished) {
			visible = false;
		} else if (ViewManager.currentSlot * -1150674401 < -1665861071 * this.definition.footprint) {
			visible = false;
		} else if (ViewManager.slotCount * 340023189 > BitConstants.highMasks[-1150674401 * ViewManager.currentSlot]) {
			visible = false;
		} else if (this.settled) {
			visible = false;
		} else if (this.definition.specialValueB * -506530077 != -1) {
			int elapsed = (int) (time - 1440295401398250871L * this.startTime);
			// Without specialFlag the window runs once: past one period spawning stops for good.
			// With it, the age wraps, e.g. period 1000 and age 2350 give 350.
			if (!this.definition.specialFlag && elapsed > this.definition.specialValueB * -506530077) {
				visible = false;
			} else {
				elapsed %= this.definition.specialValueB * -506530077;
			}
			// Without hasSpecial, specialValueA is a start delay (age 350 with A 200 spawns); with
			// hasSpecial it is the active span, so the same age is blocked.
			if (!this.definition.hasSpecial && elapsed < this.definition.specialValueA * 217575309) {
				visible = false;
			}
			if (this.definition.hasSpecial && elapsed >= 217575309 * this.definition.specialValueA) {
				visible = false;
			}
		}
		this.spawnCount = 0;
		// Ticks every live particle by delta and counts it into spawnCount before any new particle
		// is made.
		for (Particle particle = (Particle) this.particles.advanceHead(1048069175); null != particle; particle = (Particle) this.particles.pollCursor((byte) -96)) {
			particle.tick(time, delta);
			this.spawnCount += 148835679;
		}
		if (visible) {
			// Integer centroid of the three vertices; division by 3 truncates toward zero, e.g. x
			// values 1, 2, 2 give 1.
			int avgX = (this.state.tileCheckJ * 489549195 + -724230363 * this.state.tileCheckZ + -335861977 * this.state.tileCheckW) / 3;
			int avgY = (this.state.tileCheckF * 96924511 + -2020747259 * this.state.tileCheckI + -94679553 * this.state.tileCheckM) / 3;
			int avgZ = (-1719614515 * this.state.tileCheckX + (-1664853023 * this.state.tileCheckG + 935626397 * this.state.tileCheckT)) / 3;
			// The costly normal and cone recomputation runs only when the centroid differs from
			// the cached one or the emitter is not yet primed.
			if (this.state.tileX * -1006418407 != avgX || avgY != 1137047025 * this.state.tileY || avgZ != this.state.plane * 901127789 || !this.primed) {
				this.state.tileX = 289715753 * avgX;
				this.state.tileY = 1380866833 * avgY;
				this.state.plane = 1499634533 * avgZ;
				// d1 runs from vertex 1 to vertex 2 and d2 from vertex 1 to vertex 3; their cross
				// product d1×d2 is the face normal.
				int d1x = this.state.tileCheckJ * 489549195 - -724230363 * this.state.tileCheckZ;
				int d1y = this.state.tileCheckF * 96924511 - -2020747259 * this.state.tileCheckI;
				int d1z = this.state.tileCheckG * -1664853023 - 935626397 * this.state.tileCheckT;
				int d2x = -335861977 * this.state.tileCheckW - -724230363 * this.state.tileCheckZ;
				int d2y = this.state.tileCheckM * -94679553 - this.state.tileCheckI * -2020747259;
				int d2z = -1719614515 * this.state.tileCheckX - this.state.tileCheckT * 935626397;
				// Example: v1 (0,0,0), v2 (10,0,0), v3 (0,0,10) give d1 (10,0,0), d2 (0,0,10),
				// hence dirX 0, dirY -100, dirZ 0.
				this.dirX = (d2z * d1y - d1z * d2y) * -698938507;
				this.dirY = 558413783 * (d2x * d1z - d1x * d2z);
				this.dirZ = (d1x * d2y - d2x * d1y) * 1384778729;
				// Halving all three components together keeps the direction while bringing each
				// within ±32767 before squaring.
				while (-940102435 * this.dirX > 32767 || 1600596967 * this.dirY > 32767 || this.dirZ * -1858765735 > 32767
						|| this.dirX * -940102435 < -32767 || 1600596967 * this.dirY < -32767 || -1858765735 * this.dirZ < -32767) {
					this.dirX = (this.dirX * -940102435 >> 1) * -698938507;
					this.dirY = 558413783 * (this.dirY * 1600596967 >> 1);
					this.dirZ = 1384778729 * (this.dirZ * -1858765735 >> 1);
				}
				int length = (int) Math
						.sqrt(-1858765735 * this.dirZ * (-1858765735 * this.dirZ) + (this.dirX * -940102435 * (-940102435 * this.dirX)
								+ 1600596967 * this.dirY * (1600596967 * this.dirY)));
				// A zero normal (collinear vertices) has length 0; forcing 1 avoids a division by
				// zero and leaves the direction at zero.
				if (length <= 0) {
					length = 1;
				}
				// Dividing by the length makes the stored direction depend only on the face's
				// orientation, not on its size.
				this.dirX = -698938507 * (this.dirX * -831040733 / length);
				this.dirY = 558413783 * (915166233 * this.dirY / length);
				this.dirZ = 1384778729 * (this.dirZ * 754385831 / length);
				if (this.definition.scaleY > 0 || this.definition.scaleW > 0) {
					// Yaw comes from the normal's x/z heading and pitch from its y against the
					// horizontal length, both scaled into the angle units that index AngleTable.
					int yaw = (int) (Math.atan2(-1858765735 * this.dirZ, this.dirX * -940102435) * 2607.5945876176133);
					int pitch = (int) (Math.atan2(this.dirY * 1600596967,
							Math.sqrt(-1858765735 * this.dirZ * (this.dirZ * -1858765735) + -940102435 * this.dirX * (this.dirX * -940102435))) * 2607.5945876176133);
					this.range = (this.definition.scaleY - this.definition.scaleX) * 732828737;
					// Example: scaleX 0, scaleY 200 give range 200 and phaseA yaw minus 100, so
					// spawned yaws fall in [yaw-100, yaw+100).
					this.phaseA = -642925211 * (yaw + this.definition.scaleX - (-836240447 * this.range >> 1));
					this.spread = 1514804543 * (this.definition.scaleW - this.definition.scaleZ);
					this.phaseB = 1180968787 * (this.definition.scaleZ + pitch - (this.spread * 238967487 >> 1));
				}
				this.primed = true;
			}
			// Adds delta times a rate drawn uniformly between speedScale and altCount; e.g. 30
			// pending plus 150 added gives 180.
			this.pendingTicks += (int) (delta * (this.definition.speedScale * 2135127025
					+ Math.random() * (1010677089 * this.definition.altCount - 2135127025 * this.definition.speedScale))) * -1829966155;
			if (this.pendingTicks * 1140920221 > 63) {
				// Whole particles to spawn now; 180 gives 2 spawns and keeps 52. steps is at least
				// 1 here because the total exceeds 63, so the division below is safe.
				int steps = this.pendingTicks * 1140920221 >> 6;
				this.pendingTicks = -1829966155 * (this.pendingTicks * 1140920221 & 63);
				// Spreads the spawns over this frame's delta in 8-bit fixed point; delta 10 and 4
				// steps give 640 per step.
				int stepX = (delta << 8) / steps;
				int accum = 0;
				int index = 0;
				while (index < steps) {
					int vx;
					int vy;
					int vz;
					// With no cone configured every particle moves along the face normal.
					if (this.definition.scaleY <= 0 && this.definition.scaleW <= 0) {
						vx = -940102435 * this.dirX;
						vy = 1600596967 * this.dirY;
						vz = -1858765735 * this.dirZ;
					} else {
						// Random yaw within the window, wrapped into 0..16383 by the mask before
						// looking up the cosine and sine tables.
						int idxYaw = 1669672045 * this.phaseA + (int) (-836240447 * this.range * Math.random()) & 16383;
						int cosYaw = AngleTable.cosTable[idxYaw];
						int sinYaw = AngleTable.sinTable[idxYaw];
						// The pitch index wraps with the smaller 8191 mask, so it covers half as
						// many table entries as yaw.
						int idxPitch = this.phaseB * 925152475 + (int) (this.spread * 238967487 * Math.random()) & 8191;
						int cosPitch = AngleTable.cosTable[idxPitch];
						int sinPitch = AngleTable.sinTable[idxPitch];
						int shift = 13;
						// Horizontal components scale by the pitch cosine and shift right 13 to
						// undo the table's fixed-point scale; vertical speed is twice the negated
						// pitch sine.
						vx = cosPitch * sinYaw >> shift;
						vy = (sinPitch << 1) * -1;
						vz = cosPitch * cosYaw >> shift;
					}
					// random point inside the triangle
					float weightA = (float) Math.random();
					// Two uniform weights whose sum exceeds 1 are reflected (0.7 and 0.6 become
					// 0.3 and 0.4), keeping the point inside the triangle and evenly spread over
					// it.
					float weightB = (float) Math.random();
					if (weightA + weightB > 1.0F) {
						weightA = 1.0F - weightA;
						weightB = 1.0F - weightB;
					}
					// weightA belongs to vertex 1, weightB to vertex 2 and weightC to vertex 3;
					// the three always sum to 1.
					float weightC = 1.0F - (weightB + weightA);
					int px = (int) (weightB * (this.state.tileCheckJ * 489549195) + weightA * (this.state.tileCheckZ * -724230363)
							+ weightC * (this.state.tileCheckW * -335861977));
					int py = (int) (-94679553 * this.state.tileCheckM * weightC
							+ (weightA * (this.state.tileCheckI * -2020747259) + 96924511 * this.state.tileCheckF * weightB));
					int pz = (int) (weightA * (this.state.tileCheckT * 935626397) + weightB * (-1664853023 * this.state.tileCheckG)
							+ weightC * (-1719614515 * this.state.tileCheckX));
					// Each of these three values is drawn between a pair of definition fields; the
					// int cast truncates, so the upper bound itself is not reached when it exceeds
					// the lower one.
					int minA = 962479537 * this.definition.minValue
							+ (int) (Math.random() * (1061550651 * this.definition.targetY - 962479537 * this.definition.minValue));
					int minB = 1699268551 * this.definition.offsetX
							+ (int) (Math.random() * (1526761513 * this.definition.baseValue - 1699268551 * this.definition.offsetX));
					int minC = this.definition.rangeEndY * -1245739517
							+ (int) (Math.random() * (this.definition.yawStart * 504531307 - this.definition.rangeEndY * -1245739517));
					// auxCountB plus a random extra; with auxFlagC 0 the extra is any integer from
					// 0 to auxDiffA inclusive.
					int rateBase = this.definition.auxCountB * -638991949;
					if (0 != 1613192555 * this.definition.auxDiffA) {
						if (0 == this.definition.auxFlagC * 1833603267) {
							rateBase += (int) (Math.random() * (1 + this.definition.auxDiffA * 1613192555));
						} else {
							// Otherwise the extra is quantised: auxDiffA 100 with auxFlagC 4 gives
							// steps of 25, so 0, 25, 50, 75 or 100.
							rateBase += (int) (Math.random() * (this.definition.auxFlagC * 1833603267 + 1))
									* (this.definition.auxDiffA * 1613192555 / (this.definition.auxFlagC * 1833603267));
						}
					}
					// altStart plus a random integer from 0 to altDiff inclusive when altDiff is
					// non-zero.
					int altBase = this.definition.altStart * 659262883;
					if (this.definition.altDiff * -1210626817 != 0) {
						altBase += (int) (Math.random() * (1 + this.definition.altDiff * -1210626817));
					}
					int colour;
					// When the definition's visible flag is set, one random value drives the three
					// low byte lanes, so they vary together between two endpoints; the top lane
					// always uses its own random value.
					if (this.definition.visible) {
						double rnd = Math.random();
						colour = (int) (this.definition.hashLow * -418692671
								+ this.definition.hashDelta * 496771505 * rnd) << 16 | (int) (579588597 * this.definition.hashStepB * rnd
								+ -1054212019 * this.definition.hashMid) << 8 | (int) (this.definition.hashLowB * -1255230161
								+ rnd * (this.definition.hashMixA * 852422859)) | (int) (2051575289 * this.definition.hashTopA
								+ Math.random() * (this.definition.hashMixB * -1099312469)) << 24;
					} else {
						// Without the flag each lane gets an independent random value, so the
						// lanes vary separately.
						colour = (int) (this.definition.hashLow * -418692671
								+ Math.random() * (496771505 * this.definition.hashDelta)) << 16 | (int) (this.definition.hashMid * -1054212019
								+ Math.random() * (579588597 * this.definition.hashStepB)) << 8 | (int) (this.definition.hashLowB * -1255230161
								+ Math.random() * (this.definition.hashMixA * 852422859)) | (int) (this.definition.hashTopA * 2051575289
								+ Math.random() * (-1099312469 * this.definition.hashMixB)) << 24;
					}
					// On a renderer without full support, a definition without hasExtra gets -1
					// here instead of initialLimit.
					int limit = 1660380737 * this.definition.initialLimit;
					if (!renderer.hasFullSupport() && !this.definition.hasExtra) {
						limit = -1;
					}
					Particle particle;
					// reuse a pooled particle when one is available
					if (ViewManager.poolTail * -2064481489 != ViewManager.pendingCount * 1533320337) {
						// ViewManager.slotArray acts as a 1024-entry ring: pendingCount is the
						// read position and poolTail the other end; equal positions mean the pool
						// is empty.
						particle = ViewManager.slotArray[1533320337 * ViewManager.pendingCount];
						// Advances the read position modulo 1024, so 1023 wraps to 0.
						ViewManager.pendingCount = (1 + 1533320337 * ViewManager.pendingCount & 1023) * 2091558001;
						particle.init(this, px, py, pz, vx, vy, vz, minA, minB, colour, minC, rateBase, altBase,
								limit, this.definition.interactable, this.definition.defaultVisible);
					} else {
						particle = new Particle(this, px, py, pz, vx, vy, vz, minA, minB, colour, minC, rateBase, altBase,
								limit, this.definition.interactable, this.definition.defaultVisible);
					}
					// Later spawns in the loop are pre-advanced by their fixed-point offset: with
					// 640 per step the ticks are 0 (skipped, not above 256), 2, 5 and 7.
					if (accum > 256) {
						particle.tick(time, accum >> 8);
					}
					this.spawnCount += 148835679;
					index++;
					accum += stepX;
				}
			}
		}
		// When the snapshot changed, the old lastState object is reused as the new state and
		// refilled from config, avoiding an allocation each frame.
		if (!this.state.sameAs(this.lastState, 1547958031)) {
			MapTile swap = this.lastState;
			this.lastState = this.state;
			this.state = swap;
			this.state.tileCheckZ = this.config.x1 * -382076073;
			this.state.tileCheckI = this.config.y1 * 742484793;
			this.state.tileCheckT = 1882433123 * this.config.z1;
			this.state.tileCheckJ = this.config.x2 * 1429019491;
			this.state.tileCheckF = this.config.y2 * 1560562133;
			this.state.tileCheckG = -195325399 * this.config.z2;
			this.state.tileCheckW = this.config.x3 * 1715868327;
			this.state.tileCheckM = this.config.y3 * -2092891753;
			this.state.tileCheckX = this.config.z3 * -84841733;
			// Carrying the centroid over keeps the next frame's movement test comparing against
			// the value just computed rather than the stale one in the reused object.
			this.state.tileX = this.lastState.tileX * 1;
			this.state.tileY = this.lastState.tileY * 1;
			this.state.plane = 1 * this.lastState.plane;
		}
		// Adds this frame's total of ticked and spawned particles to the shared ViewManager
		// counter.
		ViewManager.freeCount += this.spawnCount * 765778007;
	}

	/**
	 * Same per-frame steps as advance, but any RuntimeException is rethrown wrapped by
	 * ExceptionWrapper with a tag for this method.
	 */
	void advanceGuarded(BaseRenderer renderer, long time, int delta, boolean visible, byte mode) {
		try {
			if (this.finished) {
				visible = false;
			} else if (ViewManager.currentSlot * -1150674401 < -1665861071 * this.definition.footprint) {
				visible = false;
			} else if (ViewManager.slotCount * 340023189 > BitConstants.highMasks[-1150674401 * ViewManager.currentSlot]) {
				visible = false;
			} else if (this.settled) {
				visible = false;
			} else if (this.definition.specialValueB * -506530077 != -1) {
				// Age is truncated to int, so an emitter far older than the int range would see a
				// wrapped value.
				int elapsed = (int) (time - 1440295401398250871L * this.startTime);
				if (!this.definition.specialFlag && elapsed > this.definition.specialValueB * -506530077) {
					visible = false;
				} else {
					elapsed %= this.definition.specialValueB * -506530077;
				}
				if (!this.definition.hasSpecial && elapsed < this.definition.specialValueA * 217575309) {
					visible = false;
				}
				if (this.definition.hasSpecial && elapsed >= 217575309 * this.definition.specialValueA) {
					visible = false;
				}
			}
			// Existing particles are counted here, before the centroid check, so spawnCount covers
			// both old and new particles.
			this.spawnCount = 0;
			for (Particle particle = (Particle) this.particles.advanceHead(1048069175); null != particle; particle = (Particle) this.particles.pollCursor((byte) -40)) {
				particle.tick(time, delta);
				this.spawnCount += 148835679;
			}
			if (visible) {
				int avgX = (this.state.tileCheckJ * 489549195 + -724230363 * this.state.tileCheckZ + -335861977 * this.state.tileCheckW) / 3;
				int avgY = (this.state.tileCheckF * 96924511 + -2020747259 * this.state.tileCheckI + -94679553 * this.state.tileCheckM) / 3;
				int avgZ = (-1719614515 * this.state.tileCheckX + (-1664853023 * this.state.tileCheckG + 935626397 * this.state.tileCheckT)) / 3;
				if (this.state.tileX * -1006418407 != avgX || avgY != 1137047025 * this.state.tileY || avgZ != this.state.plane * 901127789
						|| !this.primed) {
					this.state.tileX = 289715753 * avgX;
					this.state.tileY = 1380866833 * avgY;
					this.state.plane = 1499634533 * avgZ;
					int d1x = this.state.tileCheckJ * 489549195 - -724230363 * this.state.tileCheckZ;
					int d1y = this.state.tileCheckF * 96924511 - -2020747259 * this.state.tileCheckI;
					int d1z = this.state.tileCheckG * -1664853023 - 935626397 * this.state.tileCheckT;
					int d2x = -335861977 * this.state.tileCheckW - -724230363 * this.state.tileCheckZ;
					int d2y = this.state.tileCheckM * -94679553 - this.state.tileCheckI * -2020747259;
					int d2z = -1719614515 * this.state.tileCheckX - this.state.tileCheckT * 935626397;
					// Normal is the cross product d1×d2, so swapping two vertices reverses its
					// direction.
					this.dirX = (d2z * d1y - d1z * d2y) * -698938507;
					this.dirY = 558413783 * (d2x * d1z - d1x * d2z);
					this.dirZ = (d1x * d2y - d2x * d1y) * 1384778729;
					while (-940102435 * this.dirX > 32767 || 1600596967 * this.dirY > 32767 || this.dirZ * -1858765735 > 32767
							|| this.dirX * -940102435 < -32767 || 1600596967 * this.dirY < -32767 || -1858765735 * this.dirZ < -32767) {
						this.dirX = (this.dirX * -940102435 >> 1) * -698938507;
						this.dirY = 558413783 * (this.dirY * 1600596967 >> 1);
						this.dirZ = 1384778729 * (this.dirZ * -1858765735 >> 1);
					}
					int length = (int) Math
							.sqrt(-1858765735 * this.dirZ * (-1858765735 * this.dirZ) + (this.dirX * -940102435 * (-940102435 * this.dirX)
									+ 1600596967 * this.dirY * (1600596967 * this.dirY)));
					// Guards the divisions below when all three vertices lie on one line.
					if (length <= 0) {
						length = 1;
					}
					this.dirX = -698938507 * (this.dirX * -831040733 / length);
					this.dirY = 558413783 * (915166233 * this.dirY / length);
					this.dirZ = 1384778729 * (this.dirZ * 754385831 / length);
					if (this.definition.scaleY > 0 || this.definition.scaleW > 0) {
						int yaw = (int) (Math.atan2(-1858765735 * this.dirZ, this.dirX * -940102435) * 2607.5945876176133);
						int pitch = (int) (Math.atan2(this.dirY * 1600596967,
								Math.sqrt(-1858765735 * this.dirZ * (this.dirZ * -1858765735) + -940102435 * this.dirX * (this.dirX * -940102435))) * 2607.5945876176133);
						this.range = (this.definition.scaleY - this.definition.scaleX) * 732828737;
						this.phaseA = -642925211 * (yaw + this.definition.scaleX - (-836240447 * this.range >> 1));
						this.spread = 1514804543 * (this.definition.scaleW - this.definition.scaleZ);
						this.phaseB = 1180968787 * (this.definition.scaleZ + pitch - (this.spread * 238967487 >> 1));
					}
					this.primed = true;
				}
				// The rate random is drawn once per frame, not per particle.
				this.pendingTicks += (int) (delta * (this.definition.speedScale * 2135127025
						+ Math.random() * (1010677089 * this.definition.altCount - 2135127025 * this.definition.speedScale))) * -1829966155;
				if (this.pendingTicks * 1140920221 > 63) {
					int steps = this.pendingTicks * 1140920221 >> 6;
					this.pendingTicks = -1829966155 * (this.pendingTicks * 1140920221 & 63);
					// steps cannot be zero here, because the accumulator read above 63 and was
					// shifted right by 6.
					int stepX = (delta << 8) / steps;
					int accum = 0;
					int index = 0;
					while (index < steps) {
						int vx;
						int vy;
						int vz;
						if (this.definition.scaleY <= 0 && this.definition.scaleW <= 0) {
							vx = -940102435 * this.dirX;
							vy = 1600596967 * this.dirY;
							vz = -1858765735 * this.dirZ;
						} else {
							int idxYaw = 1669672045 * this.phaseA + (int) (-836240447 * this.range * Math.random()) & 16383;
							int cosYaw = AngleTable.cosTable[idxYaw];
							int sinYaw = AngleTable.sinTable[idxYaw];
							// Pitch window sampling mirrors the yaw sampling above, using phaseB
							// and spread.
							int idxPitch = this.phaseB * 925152475 + (int) (this.spread * 238967487 * Math.random()) & 8191;
							int cosPitch = AngleTable.cosTable[idxPitch];
							int sinPitch = AngleTable.sinTable[idxPitch];
							int shift = 13;
							vx = cosPitch * sinYaw >> shift;
							vy = (sinPitch << 1) * -1;
							vz = cosPitch * cosYaw >> shift;
						}
						// random point inside the triangle
						float weightA = (float) Math.random();
						float weightB = (float) Math.random();
						// Without the reflection, points would spread over a parallelogram twice
						// the face's area.
						if (weightA + weightB > 1.0F) {
							weightA = 1.0F - weightA;
							weightB = 1.0F - weightB;
						}
						float weightC = 1.0F - (weightB + weightA);
						int px = (int) (weightB * (this.state.tileCheckJ * 489549195) + weightA * (this.state.tileCheckZ * -724230363)
								+ weightC * (this.state.tileCheckW * -335861977));
						int py = (int) (-94679553 * this.state.tileCheckM * weightC
								+ (weightA * (this.state.tileCheckI * -2020747259) + 96924511 * this.state.tileCheckF * weightB));
						int pz = (int) (weightA * (this.state.tileCheckT * 935626397) + weightB * (-1664853023 * this.state.tileCheckG)
								+ weightC * (-1719614515 * this.state.tileCheckX));
						int minA = 962479537 * this.definition.minValue
								+ (int) (Math.random() * (1061550651 * this.definition.targetY - 962479537 * this.definition.minValue));
						int minB = 1699268551 * this.definition.offsetX
								+ (int) (Math.random() * (1526761513 * this.definition.baseValue - 1699268551 * this.definition.offsetX));
						int minC = this.definition.rangeEndY * -1245739517
								+ (int) (Math.random() * (this.definition.yawStart * 504531307 - this.definition.rangeEndY * -1245739517));
						int rateBase = this.definition.auxCountB * -638991949;
						if (0 != 1613192555 * this.definition.auxDiffA) {
							if (0 == this.definition.auxFlagC * 1833603267) {
								rateBase += (int) (Math.random() * (1 + this.definition.auxDiffA * 1613192555));
							} else {
								// Integer division of auxDiffA by auxFlagC truncates, so the
								// largest value can fall short of auxDiffA, e.g. 10 and 3 give
								// steps of 3 up to 9.
								rateBase += (int) (Math.random() * (this.definition.auxFlagC * 1833603267 + 1))
										* (this.definition.auxDiffA * 1613192555 / (this.definition.auxFlagC * 1833603267));
							}
						}
						int altBase = this.definition.altStart * 659262883;
						if (this.definition.altDiff * -1210626817 != 0) {
							altBase += (int) (Math.random() * (1 + this.definition.altDiff * -1210626817));
						}
						int colour;
						// Only the three low lanes share rnd; the top lane draws its own value in
						// both branches.
						if (this.definition.visible) {
							double rnd = Math.random();
							colour = (int) (this.definition.hashLow * -418692671
									+ this.definition.hashDelta * 496771505 * rnd) << 16 | (int) (579588597 * this.definition.hashStepB * rnd
									+ -1054212019 * this.definition.hashMid) << 8 | (int) (this.definition.hashLowB * -1255230161
									+ rnd * (this.definition.hashMixA * 852422859)) | (int) (2051575289 * this.definition.hashTopA
									+ Math.random() * (this.definition.hashMixB * -1099312469)) << 24;
						} else {
							colour = (int) (this.definition.hashLow * -418692671
									+ Math.random() * (496771505 * this.definition.hashDelta)) << 16 | (int) (this.definition.hashMid * -1054212019
									+ Math.random() * (579588597 * this.definition.hashStepB)) << 8 | (int) (this.definition.hashLowB * -1255230161
									+ Math.random() * (this.definition.hashMixA * 852422859)) | (int) (this.definition.hashTopA * 2051575289
									+ Math.random() * (-1099312469 * this.definition.hashMixB)) << 24;
						}
						int limit = 1660380737 * this.definition.initialLimit;
						// This -1 replaces initialLimit for every particle spawned this frame
						// under the same conditions.
						if (!renderer.hasFullSupport() && !this.definition.hasExtra) {
							limit = -1;
						}
						Particle particle;
						// reuse a pooled particle when one is available
						if (ViewManager.poolTail * -2064481489 != ViewManager.pendingCount * 1533320337) {
							// A pooled particle is reinitialised with the same arguments the
							// constructor receives below, so both paths give equivalent particles.
							particle = ViewManager.slotArray[1533320337 * ViewManager.pendingCount];
							ViewManager.pendingCount = (1 + 1533320337 * ViewManager.pendingCount & 1023) * 2091558001;
							particle.init(this, px, py, pz, vx, vy, vz, minA, minB, colour, minC, rateBase,
									altBase, limit, this.definition.interactable, this.definition.defaultVisible);
						} else {
							particle = new Particle(this, px, py, pz, vx, vy, vz, minA, minB, colour, minC, rateBase, altBase,
									limit, this.definition.interactable, this.definition.defaultVisible);
						}
						// The first particle of each batch never gets the extra tick, because its
						// offset is 0.
						if (accum > 256) {
							particle.tick(time, accum >> 8);
						}
						this.spawnCount += 148835679;
						index++;
						accum += stepX;
					}
				}
			}
			// sameAs decides whether the snapshots swap; with no change both objects stay as they
			// are.
			if (!this.state.sameAs(this.lastState, 357731748)) {
				MapTile swap = this.lastState;
				this.lastState = this.state;
				this.state = swap;
				this.state.tileCheckZ = this.config.x1 * -382076073;
				this.state.tileCheckI = this.config.y1 * 742484793;
				this.state.tileCheckT = 1882433123 * this.config.z1;
				this.state.tileCheckJ = this.config.x2 * 1429019491;
				this.state.tileCheckF = this.config.y2 * 1560562133;
				this.state.tileCheckG = -195325399 * this.config.z2;
				this.state.tileCheckW = this.config.x3 * 1715868327;
				this.state.tileCheckM = this.config.y3 * -2092891753;
				this.state.tileCheckX = this.config.z3 * -84841733;
				// The new state gets the centroid from the snapshot just retired, keeping the
				// cache consistent across the swap.
				this.state.tileX = this.lastState.tileX * 1;
				this.state.tileY = this.lastState.tileY * 1;
				this.state.plane = 1 * this.lastState.plane;
			}
			ViewManager.freeCount += this.spawnCount * 765778007;
		} catch (RuntimeException e) {
			// Wraps any failure with this method's tag and rethrows it.
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("vu.i(").append(')').toString());
		}
	}

	/**
	 * Unwrapped twin of advance; exceptions propagate as thrown.
	 */
	void advanceLite(BaseRenderer renderer, long time, int delta, boolean visible) {
		if (this.finished) {
			visible = false;
		} else if (ViewManager.currentSlot * -1150674401 < -1665861071 * this.definition.footprint) {
			visible = false;
		} else if (ViewManager.slotCount * 340023189 > BitConstants.highMasks[-1150674401 * ViewManager.currentSlot]) {
			visible = false;
		} else if (this.settled) {
			visible = false;
		} else if (this.definition.specialValueB * -506530077 != -1) {
			// Elapsed time is measured from startTime set in the constructor.
			int elapsed = (int) (time - 1440295401398250871L * this.startTime);
			if (!this.definition.specialFlag && elapsed > this.definition.specialValueB * -506530077) {
				visible = false;
			} else {
				elapsed %= this.definition.specialValueB * -506530077;
			}
			if (!this.definition.hasSpecial && elapsed < this.definition.specialValueA * 217575309) {
				visible = false;
			}
			if (this.definition.hasSpecial && elapsed >= 217575309 * this.definition.specialValueA) {
				visible = false;
			}
		}
		this.spawnCount = 0;
		// Live particles tick before the spawn decision, so hidden emitters still animate what
		// they already emitted.
		for (Particle particle = (Particle) this.particles.advanceHead(1048069175); null != particle; particle = (Particle) this.particles.pollCursor((byte) -98)) {
			particle.tick(time, delta);
			this.spawnCount += 148835679;
		}
		if (visible) {
			int avgX = (this.state.tileCheckJ * 489549195 + -724230363 * this.state.tileCheckZ + -335861977 * this.state.tileCheckW) / 3;
			int avgY = (this.state.tileCheckF * 96924511 + -2020747259 * this.state.tileCheckI + -94679553 * this.state.tileCheckM) / 3;
			int avgZ = (-1719614515 * this.state.tileCheckX + (-1664853023 * this.state.tileCheckG + 935626397 * this.state.tileCheckT)) / 3;
			// A static face with an unchanged centroid reuses the normal, cone and primed state
			// from earlier frames.
			if (this.state.tileX * -1006418407 != avgX || avgY != 1137047025 * this.state.tileY || avgZ != this.state.plane * 901127789 || !this.primed) {
				this.state.tileX = 289715753 * avgX;
				this.state.tileY = 1380866833 * avgY;
				this.state.plane = 1499634533 * avgZ;
				int d1x = this.state.tileCheckJ * 489549195 - -724230363 * this.state.tileCheckZ;
				int d1y = this.state.tileCheckF * 96924511 - -2020747259 * this.state.tileCheckI;
				int d1z = this.state.tileCheckG * -1664853023 - 935626397 * this.state.tileCheckT;
				int d2x = -335861977 * this.state.tileCheckW - -724230363 * this.state.tileCheckZ;
				int d2y = this.state.tileCheckM * -94679553 - this.state.tileCheckI * -2020747259;
				int d2z = -1719614515 * this.state.tileCheckX - this.state.tileCheckT * 935626397;
				this.dirX = (d2z * d1y - d1z * d2y) * -698938507;
				this.dirY = 558413783 * (d2x * d1z - d1x * d2z);
				this.dirZ = (d1x * d2y - d2x * d1y) * 1384778729;
				while (-940102435 * this.dirX > 32767 || 1600596967 * this.dirY > 32767 || this.dirZ * -1858765735 > 32767 || this.dirX * -940102435 < -32767
						|| 1600596967 * this.dirY < -32767 || -1858765735 * this.dirZ < -32767) {
					this.dirX = (this.dirX * -940102435 >> 1) * -698938507;
					this.dirY = 558413783 * (this.dirY * 1600596967 >> 1);
					this.dirZ = 1384778729 * (this.dirZ * -1858765735 >> 1);
				}
				// Length of the halved normal; only its ratio to the components matters for the
				// result.
				int length = (int) Math
						.sqrt(-1858765735 * this.dirZ * (-1858765735 * this.dirZ) + (this.dirX * -940102435 * (-940102435 * this.dirX)
								+ 1600596967 * this.dirY * (1600596967 * this.dirY)));
				if (length <= 0) {
					length = 1;
				}
				this.dirX = -698938507 * (this.dirX * -831040733 / length);
				this.dirY = 558413783 * (915166233 * this.dirY / length);
				this.dirZ = 1384778729 * (this.dirZ * 754385831 / length);
				if (this.definition.scaleY > 0 || this.definition.scaleW > 0) {
					int yaw = (int) (Math.atan2(-1858765735 * this.dirZ, this.dirX * -940102435) * 2607.5945876176133);
					int pitch = (int) (Math.atan2(this.dirY * 1600596967,
							Math.sqrt(-1858765735 * this.dirZ * (this.dirZ * -1858765735) + -940102435 * this.dirX * (this.dirX * -940102435))) * 2607.5945876176133);
					this.range = (this.definition.scaleY - this.definition.scaleX) * 732828737;
					// Centring the yaw window on the normal's heading means a symmetric
					// scaleX/scaleY pair spreads evenly around it.
					this.phaseA = -642925211 * (yaw + this.definition.scaleX - (-836240447 * this.range >> 1));
					this.spread = 1514804543 * (this.definition.scaleW - this.definition.scaleZ);
					this.phaseB = 1180968787 * (this.definition.scaleZ + pitch - (this.spread * 238967487 >> 1));
				}
				this.primed = true;
			}
			this.pendingTicks += (int) (delta * (this.definition.speedScale * 2135127025
					+ Math.random() * (1010677089 * this.definition.altCount - 2135127025 * this.definition.speedScale))) * -1829966155;
			if (this.pendingTicks * 1140920221 > 63) {
				int steps = this.pendingTicks * 1140920221 >> 6;
				this.pendingTicks = -1829966155 * (this.pendingTicks * 1140920221 & 63);
				// Fixed-point step per spawn; e.g. delta 3 with 2 steps gives 384, so the second
				// particle gets one extra tick.
				int stepX = (delta << 8) / steps;
				int accum = 0;
				int index = 0;
				while (index < steps) {
					int vx;
					int vy;
					int vz;
					if (this.definition.scaleY <= 0 && this.definition.scaleW <= 0) {
						vx = -940102435 * this.dirX;
						vy = 1600596967 * this.dirY;
						vz = -1858765735 * this.dirZ;
					} else {
						// Masking after adding the random offset keeps the table index valid even
						// when the window crosses the wrap point.
						int idxYaw = 1669672045 * this.phaseA + (int) (-836240447 * this.range * Math.random()) & 16383;
						int cosYaw = AngleTable.cosTable[idxYaw];
						int sinYaw = AngleTable.sinTable[idxYaw];
						int idxPitch = this.phaseB * 925152475 + (int) (this.spread * 238967487 * Math.random()) & 8191;
						int cosPitch = AngleTable.cosTable[idxPitch];
						int sinPitch = AngleTable.sinTable[idxPitch];
						int shift = 13;
						vx = cosPitch * sinYaw >> shift;
						vy = (sinPitch << 1) * -1;
						vz = cosPitch * cosYaw >> shift;
					}
					// random point inside the triangle
					float weightA = (float) Math.random();
					float weightB = (float) Math.random();
					// Reflection keeps weightC from going negative.
					if (weightA + weightB > 1.0F) {
						weightA = 1.0F - weightA;
						weightB = 1.0F - weightB;
					}
					float weightC = 1.0F - (weightB + weightA);
					int px = (int) (weightB * (this.state.tileCheckJ * 489549195) + weightA * (this.state.tileCheckZ * -724230363)
							+ weightC * (this.state.tileCheckW * -335861977));
					int py = (int) (-94679553 * this.state.tileCheckM * weightC
							+ (weightA * (this.state.tileCheckI * -2020747259) + 96924511 * this.state.tileCheckF * weightB));
					int pz = (int) (weightA * (this.state.tileCheckT * 935626397) + weightB * (-1664853023 * this.state.tileCheckG)
							+ weightC * (-1719614515 * this.state.tileCheckX));
					int minA = 962479537 * this.definition.minValue
							+ (int) (Math.random() * (1061550651 * this.definition.targetY - 962479537 * this.definition.minValue));
					int minB = 1699268551 * this.definition.offsetX
							+ (int) (Math.random() * (1526761513 * this.definition.baseValue - 1699268551 * this.definition.offsetX));
					int minC = this.definition.rangeEndY * -1245739517
							+ (int) (Math.random() * (this.definition.yawStart * 504531307 - this.definition.rangeEndY * -1245739517));
					int rateBase = this.definition.auxCountB * -638991949;
					if (0 != 1613192555 * this.definition.auxDiffA) {
						if (0 == this.definition.auxFlagC * 1833603267) {
							rateBase += (int) (Math.random() * (1 + this.definition.auxDiffA * 1613192555));
						} else {
							// Each quantised step is auxDiffA divided by auxFlagC, multiplied by a
							// random count from 0 to auxFlagC.
							rateBase += (int) (Math.random() * (this.definition.auxFlagC * 1833603267 + 1))
									* (this.definition.auxDiffA * 1613192555 / (this.definition.auxFlagC * 1833603267));
						}
					}
					int altBase = this.definition.altStart * 659262883;
					if (this.definition.altDiff * -1210626817 != 0) {
						altBase += (int) (Math.random() * (1 + this.definition.altDiff * -1210626817));
					}
					int colour;
					// Lanes are combined with OR after shifting by 16, 8, 0 and 24.
					if (this.definition.visible) {
						double rnd = Math.random();
						colour = (int) (this.definition.hashLow * -418692671 + this.definition.hashDelta * 496771505 * rnd) << 16
								| (int) (579588597 * this.definition.hashStepB * rnd + -1054212019 * this.definition.hashMid) << 8
								| (int) (this.definition.hashLowB * -1255230161 + rnd * (this.definition.hashMixA * 852422859))
								| (int) (2051575289 * this.definition.hashTopA + Math.random() * (this.definition.hashMixB * -1099312469)) << 24;
					} else {
						colour = (int) (this.definition.hashLow * -418692671 + Math.random() * (496771505 * this.definition.hashDelta)) << 16
								| (int) (this.definition.hashMid * -1054212019 + Math.random() * (579588597 * this.definition.hashStepB)) << 8
								| (int) (this.definition.hashLowB * -1255230161 + Math.random() * (this.definition.hashMixA * 852422859))
								| (int) (this.definition.hashTopA * 2051575289 + Math.random() * (-1099312469 * this.definition.hashMixB)) << 24;
					}
					int limit = 1660380737 * this.definition.initialLimit;
					// Same fallback as in the other variants: no hasExtra on a partial renderer
					// means -1.
					if (!renderer.hasFullSupport() && !this.definition.hasExtra) {
						limit = -1;
					}
					Particle particle;
					// reuse a pooled particle when one is available
					if (ViewManager.poolTail * -2064481489 != ViewManager.pendingCount * 1533320337) {
						particle = ViewManager.slotArray[1533320337 * ViewManager.pendingCount];
						// Taking a particle from the ring consumes that slot; the ring holds 1024
						// positions.
						ViewManager.pendingCount = (1 + 1533320337 * ViewManager.pendingCount & 1023) * 2091558001;
						particle.init(this, px, py, pz, vx, vy, vz, minA, minB, colour, minC, rateBase,
								altBase, limit, this.definition.interactable, this.definition.defaultVisible);
					} else {
						particle = new Particle(this, px, py, pz, vx, vy, vz, minA, minB, colour, minC, rateBase, altBase,
								limit, this.definition.interactable, this.definition.defaultVisible);
					}
					if (accum > 256) {
						particle.tick(time, accum >> 8);
					}
					this.spawnCount += 148835679;
					index++;
					accum += stepX;
				}
			}
		}
		// The vertices reloaded here come straight from config, so they pick up any change to the
		// face made since the last frame.
		if (!this.state.sameAs(this.lastState, 1290918603)) {
			MapTile swap = this.lastState;
			this.lastState = this.state;
			this.state = swap;
			this.state.tileCheckZ = this.config.x1 * -382076073;
			this.state.tileCheckI = this.config.y1 * 742484793;
			this.state.tileCheckT = 1882433123 * this.config.z1;
			this.state.tileCheckJ = this.config.x2 * 1429019491;
			this.state.tileCheckF = this.config.y2 * 1560562133;
			this.state.tileCheckG = -195325399 * this.config.z2;
			this.state.tileCheckW = this.config.x3 * 1715868327;
			this.state.tileCheckM = this.config.y3 * -2092891753;
			this.state.tileCheckX = this.config.z3 * -84841733;
			this.state.tileX = this.lastState.tileX * 1;
			this.state.tileY = this.lastState.tileY * 1;
			this.state.plane = 1 * this.lastState.plane;
		}
		// freeCount grows by every particle this emitter handled, whether it ticked or spawned.
		ViewManager.freeCount += this.spawnCount * 765778007;
	}

	/**
	 * Draws each live particle with the given context and renderer, wrapping any RuntimeException
	 * with this method's tag.
	 */
	void render(Context2 context, BaseRenderer renderer, long time) {
		try {
			// Iterates the deque from its head through its cursor, the same traversal the advance
			// variants use.
			for (Particle particle = (Particle) this.particles.advanceHead(1048069175); null != particle; particle = (Particle) this.particles.pollCursor((byte) -57)) {
				particle.draw(context, renderer, time);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("vu.t(").append(')').toString());
		}
	}

	/**
	 * Same drawing loop as render, without exception wrapping.
	 */
	void renderUnguarded(Context2 context, BaseRenderer renderer, long time) {
		for (Particle particle = (Particle) this.particles.advanceHead(1048069175); null != particle; particle = (Particle) this.particles.pollCursor((byte) -33)) {
			particle.draw(context, renderer, time);
		}
	}

	/**
	 * Never returns normally: it always throws a RuntimeException wrapped by ExceptionWrapper with
	 * this method's tag.
	 */
	static final void reportError(ScriptFrame frame, byte mode) {
		try {
			throw new RuntimeException("");
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("vu.aga(").append(')').toString());
		}
	}

	/**
	 * Hashes length bytes of data starting at offset with Digest512 and returns a fresh 64-byte
	 * result.
	 */
	public static byte[] digest(byte[] data, int offset, int length, int flags) {
		try {
			byte[] copy;
			// A positive offset copies the requested bytes into a new array so the hasher reads
			// from index 0.
			if (offset > 0) {
				copy = new byte[length];
				for (int index = 0; index < length; index++) {
					copy[index] = data[offset + index];
				}
			} else {
				// With an offset of zero or less the array goes in as is, so hashing starts at
				// index 0.
				copy = data;
			}
			Digest512 hasher = new Digest512();
			hasher.reset(1890070923);
			// The length is passed in bits, eight per byte.
			hasher.update(copy, 8 * length);
			byte[] result = new byte[64];
			// The digest is written into result starting at index 0.
			hasher.finish(result, 0, 1656940422);
			return result;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("vu.f(").append(')').toString());
		}
	}

	/**
	 * Pushes the current detail level onto the script frame's int stack.
	 */
	static final void storeValue(ScriptFrame frame, byte mode) {
		try {
			// Increases the stack size first, then writes to the new top slot, i.e. the new size
			// minus one.
			frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = AbstractCache.getDetailLevel(947317347);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("vu.aiq(").append(')').toString());
		}
	}
}
