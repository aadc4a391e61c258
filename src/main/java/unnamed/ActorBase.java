/*
 * Holds the settings and per-frame driving of an actor built from two swappable parts. One part is
 * an ActorBehavior, chosen by createController from a ModeFlag2, which supplies a target position.
 * The other is a BaseActor controller, chosen by createMover from a ModeState, which supplies the
 * eye position, bounds and colors. Setters are gated by isValidState, which pairs the fixed
 * ownerType with currentState; the vector setters are also gated by moveType.visible, which
 * decides whether the four offset vectors (NONE and VISIBLE integrators) or the two
 * normal-and-rate pairs (HIDDEN integrator) may change. Each frame the parts and child effects are
 * ticked, the draw methods step a position toward a target, and the render methods, once both
 * parts are ready, draw them and set a projection before the children. reset, run by the
 * constructor, restores defaults and drops both parts.
 */
package unnamed;

public abstract class ActorBase {

	/**
	 * Second vector of the alternate pair: the draw methods pass it in place of rightOffset when
	 * alternate is true. reset seeds it to (100, 100, 100).
	 */
	final Handler frontOffset;

	/**
	 * Read with ownerType by isValidState to unlock the setters, and by the create methods, which
	 * refuse to build a part while it is disabled unless forced.
	 */
	ModeFlag currentState;

	/**
	 * Kind of the behavior last built by createController; null after reset. It is stored even
	 * when no branch matches and behavior stays unchanged.
	 */
	ModeFlag2 currentMode;
	/**
	 * Used only on the orthographic path of the render methods, multiplied by a constant before it
	 * reaches setOrthographic; reset assigns its start value.
	 */
	int renderIndex;

	/**
	 * Part built by createController. It is ticked first in each update, and when it reports ready
	 * its getPosition is the target that the heading and pitch methods aim at.
	 */
	ActorBehavior behavior;
	/**
	 * reset sets it to NONE, which makes the render methods choose setPerspective; any other value
	 * makes them choose setOrthographic.
	 */
	ScriptExecutor motionMode;

	/**
	 * Written only by the throttle setters, multiplied by a constant, and multiplied by another
	 * constant in the draw methods before it reaches the NONE and VISIBLE integrators; reset sets
	 * it to 0.
	 */
	int throttleTicks;
	/**
	 * Set once by the constructor and only handed back by getOwner and getOwnerFirst.
	 */
	final LocationLookup owner;
	/**
	 * Chooses the integrator in the draw methods. Its visible flag also decides which setters are
	 * allowed: offset setters need it true, normal-and-rate setters need it false. reset sets
	 * VISIBLE.
	 */
	LayerKind moveType;

	final float baseMass;
	/**
	 * Set to 0.05 by reset and written by setRotationSpeed and setScale, both gated by
	 * isValidState.
	 */
	float rotationSpeed;

	/**
	 * First vector of the normal pair, passed to the NONE and VISIBLE integrators when alternate
	 * is false. reset fills it with positive infinity.
	 */
	final Handler rearOffset;
	/**
	 * Second vector of the normal pair, used when alternate is false; reset seeds it to (100, 100,
	 * 100).
	 */
	final Handler rightOffset;
	/**
	 * 1.0f / 0.0f evaluates to positive infinity under IEEE float rules, the same value reset
	 * writes into rearOffset and leftOffset.
	 */
	public static final float maxSpeedConstant = 1.0f / 0.0f;

	/**
	 * Set only through the flag setters and read by isVisible, isActive and their variants; it has
	 * no link to moveType.visible.
	 */
	boolean visible;
	/**
	 * First vector of the alternate pair, used when alternate is true; reset fills it with
	 * positive infinity.
	 */
	final Handler leftOffset;

	/**
	 * Last float passed to the NONE and VISIBLE integrators. The constructor and resetDefaults set
	 * it to 10; reset leaves it as it is.
	 */
	float dampingAngular;
	final float minLimit2;
	final float baseScale;
	/**
	 * Passed to all three integrators. The constructor and resetDefaults set it to 5120; reset
	 * does not touch it.
	 */
	float damping;
	/**
	 * Direction the HIDDEN integrator uses with turnRate when alternate is false; reset sets it to
	 * (1, 1, 1).
	 */
	final Handler frontNormal;
	/**
	 * Passed only to the HIDDEN integrator. The constructor and resetDefaults set it to 1.
	 */
	float dampingZ;
	boolean enabled;
	/**
	 * Direction the HIDDEN integrator uses with turnRateSecond when alternate is true.
	 */
	final Handler rightNormal;
	/**
	 * Rate paired with frontNormal; reset sets it to 1.1, as it does turnRateSecond.
	 */
	float turnRate;
	float turnRateSecond;
	/**
	 * Kind of the controller last built by createMover; null after reset.
	 */
	ModeState mover;
	/**
	 * Upper bound passed to both projection calls. setLimits keeps it strictly above minLimit;
	 * reset sets it to 10000.
	 */
	float maxLimit;
	/**
	 * The default that setLimits and reset apply as the literal 50 rather than by reading this
	 * constant.
	 */
	static final int DEFAULT_MIN_LIMIT = 50;
	/**
	 * The default that setLimits and reset apply as the literal 10000.
	 */
	static final int DEFAULT_MAX_LIMIT = 10000;
	/**
	 * Third argument of setPerspective. reset sets it to 1.5707964, the float nearest π/2, and
	 * setVelocity and its variants overwrite it.
	 */
	float velocityX;
	/**
	 * Fourth argument of setPerspective; reset gives it the same start value as velocityX.
	 */
	float velocityY;

	/**
	 * Part built by createMover. When it reports ready it supplies the eye position (getPlane),
	 * bounds and colors; it is also ticked with terrain heights and the collision map.
	 */
	BaseActor controller;
	/**
	 * Lower bound passed to both projection calls; reset sets it to 50.
	 */
	float minLimit;

	/**
	 * Fixed at construction. IDLE owners are valid only while disabled, ACTIVE owners only while
	 * enabled, and reset forces IDLE owners to disabled.
	 */
	final StateSwitch ownerType;
	/**
	 * Scale passed with throttleTicks to the NONE and VISIBLE integrators; reset sets it to 1.
	 */
	float throttle;
	/**
	 * Keyed collection of child Effect objects, ticked after both parts each update, rendered
	 * after the projection is set, and cleared by every reset.
	 */
	ModelFactory2 children;
	public static int instanceCount;

	/** Zeroed with the other per-session counters on a client reset (ClientReset2); nothing else in the tree reads it. */
	static int counter;

	/**
	 * Returns the behavior, or null before createController or after reset. Like every try block
	 * here, it rethrows any RuntimeException through ErrorWrapper.wrapException with a short tag;
	 * the int argument is not read.
	 */
	public ActorBehavior getAnimationDirector(int unused) {
		try {
			return this.behavior;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "ix.ak(" + ')');
		}
	}

	/**
	 * Sets the normal-and-rate pair the HIDDEN integrator uses when alternate is false, after
	 * copying the given vector into frontNormal.
	 */
	public void applyForwardThrust(Handler normal, float rate, int unused) throws LoadException {
		try {
			// Throws LoadException when the owner and state do not match, or when moveType is a
			// visible kind, for which only the offset setters apply.
			if (!this.isValidState(-2054366039) || this.moveType.visible) throw new LoadException();
			this.frontNormal.copyFrom(normal);
			this.turnRate = rate;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "ix.e(" + ')');
		}
	}

	/**
	 * Builds the controller for the given kind and returns it. A disabled state blocks the call
	 * unless force is true. mover is updated before the branch, so a kind matching none of the
	 * five (null included) records that kind but returns the previous controller unchanged.
	 */
	public BaseActor createMover(ModeState type, boolean force) throws LoadException {
		if(ModeFlag.disabled == this.currentState && !force) throw new LoadException();
		this.mover = type;
		// Each controller is built with this actor, which it can read back through the forwarding
		// getters below.
		if(type == ModeState.SINGLE) {
			this.controller = new TerrainUnit(this);
		} else if(type == ModeState.NONE) {
			this.controller = new PathingActor(this);
		} else if(ModeState.DOUBLE == type) {
			this.controller = new DragHandler(this);
		} else if(ModeState.TRIPLE == type) {
			this.controller = new TripleController(this);
		} else if(ModeState.QUAD == type) {
			this.controller = new FrameInterpolator(this);
		}
		return this.controller;
	}

	/**
	 * Advances one integration step, writing into result. alternate swaps in the alternate vector
	 * pair or normal pair. Example: alternate false with moveType VISIBLE calls applyPhysicsDrag
	 * with rearOffset, rightOffset, damping and dampingAngular; HIDDEN uses frontNormal and
	 * turnRate instead. Any other moveType writes nothing.
	 */
	public void drawLayer(boolean alternate, float delta, Handler position, Quaternion rotation, Handler current, Handler result, byte unused) {
		try {
			if (this.moveType == LayerKind.NONE) {
				// NONE goes through applyOffsets, which drops the rotation argument and integrates
				// with a fresh Quaternion.
				applyOffsets(delta, position, current, result, alternate ? this.leftOffset : this.rearOffset, alternate ? this.frontOffset : this.rightOffset, this.throttleTicks * -705828637, this.throttle, this.damping, this.dampingAngular, -2121158286);
			} else if(LayerKind.VISIBLE == this.moveType) {
				UiHelper.applyPhysicsDrag(delta, position, rotation, current, result, alternate ? this.leftOffset : this.rearOffset, alternate ? this.frontOffset : this.rightOffset, this.throttleTicks * -705828637, this.throttle, this.damping, this.dampingAngular, 1080518057);
			} else if(this.moveType == LayerKind.HIDDEN) {
				// The HIDDEN path reads damping and dampingZ but ignores dampingAngular, throttle
				// and throttleTicks.
				ShapeTransforms.emitTransformed(delta, position, rotation, current, result, alternate ? this.rightNormal : this.frontNormal, alternate ? this.turnRateSecond : this.turnRate, this.damping, this.dampingZ);
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "ix.t(" + ')');
		}
	}

	/**
	 * The Handlers, children and final floats are assigned before reset because reset writes into
	 * the Handlers and clears children; calling it earlier would throw NullPointerException.
	 */
	ActorBase(StateSwitch type, LocationLookup owner) {
		try {
			this.rightOffset = new Handler();
			this.frontOffset = new Handler();
			this.rearOffset = new Handler();
			this.leftOffset = new Handler();
			// baseMass and damping start at 5120, and minLimit2 and dampingAngular at 10. Only
			// damping, dampingAngular and dampingZ can change later.
			this.baseMass = 5120.0f;
			this.minLimit2 = 10.0f;
			this.baseScale = 1.0f;
			this.damping = 5120.0f;
			this.dampingAngular = 10.0f;
			this.dampingZ = 1.0f;
			this.frontNormal = new Handler();
			this.rightNormal = new Handler();
			this.throttleTicks = 0;
			this.throttle = 1.0f;
			this.children = new ModelFactory2(8);
			this.ownerType = type;
			this.owner = owner;
			// active is true here, so an ACTIVE owner starts enabled and an IDLE owner starts
			// disabled; either way isValidState holds right after construction.
			this.reset(true, (byte) -97);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "ix.<init>(" + ')');
		}
	}

	/**
	 * One frame of ticking, done in a fixed order: behavior, then the controller with the terrain
	 * heights and collision map at (x, y), then each child effect. A missing part is skipped.
	 */
	public void updateAnimation(float delta, int[][][] heights, CollisionMap collisionMap, int x, int y, int unused) {
		try {
			if(null != this.behavior) {
				this.behavior.update(delta, 97170981);
			}

			if(this.controller != null) {
				this.controller.fillAmbient(delta, heights, collisionMap, x, y, 1983097394);
			}

			// The cast assumes the children collection is iterable over Effect; a child of another
			// type fails with ClassCastException here.
			for(Effect child : (Iterable<Effect>) this.children) {
				child.setOpacity(delta, (byte) -102);
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "ix.i(" + ')');
		}
	}

	/**
	 * Same rules as createMover, with RuntimeExceptions from the constructors wrapped.
	 */
	public BaseActor createMoverWithFlag(ModeState type, boolean force, int unused) throws LoadException {
		try {
			if (ModeFlag.disabled == this.currentState && !force) throw new LoadException();
			this.mover = type;
			if(type == ModeState.SINGLE) {
				this.controller = new TerrainUnit(this);
			} else if(type == ModeState.NONE) {
				this.controller = new PathingActor(this);
			} else if(ModeState.DOUBLE == type) {
				this.controller = new DragHandler(this);
			} else if(ModeState.TRIPLE == type) {
				this.controller = new TripleController(this);
			} else if(ModeState.QUAD == type) {
				this.controller = new FrameInterpolator(this);
			}
			return this.controller;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "ix.g(" + ')');
		}
	}

	/**
	 * True only for IDLE with disabled, or ACTIVE with enabled. Example: an ACTIVE owner reset
	 * with active false is disabled, so this returns false and every gated setter throws until
	 * setState(enabled). Any other ownerType always gives false.
	 */
	boolean isValidState(int unused) {
		try {
			if(StateSwitch.IDLE == this.ownerType && ModeFlag.disabled == this.currentState) return true;
			if(StateSwitch.ACTIVE == this.ownerType && this.currentState == ModeFlag.enabled) return true;
			return false;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "ix.w(" + ')');
		}
	}

	/**
	 * Only checks isValidState; value is neither stored nor read.
	 */
	public void checkMotion(float value, int unused) throws LoadException {
		try {
			if (!this.isValidState(-1523495122)) throw new LoadException();
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "ix.m(" + ')');
		}
	}

	public float getRotationSpeed(int unused) {
		try {
			return this.rotationSpeed;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "ix.ah(" + ')');
		}
	}

	/**
	 * Throws LoadException when isValidState fails; otherwise stores speed unchanged, with no
	 * range check.
	 */
	public void setRotationSpeed(float speed, int unused) throws LoadException {
		try {
			if (!this.isValidState(-1969941380)) throw new LoadException();
			this.rotationSpeed = speed;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "ix.x(" + ')');
		}
	}

	/**
	 * Despite the name, writes rearOffset, the first vector of the normal pair; it needs
	 * moveType.visible to be true.
	 */
	public void applyRightThrust(Handler offset, byte unused) throws LoadException {
		try {
			if (!this.isValidState(-642391921) || !this.moveType.visible) throw new LoadException();
			this.rearOffset.copyFrom(offset);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "ix.d(" + ')');
		}
	}

	/**
	 * Writes leftOffset, the first vector of the alternate pair, under the same two checks.
	 */
	public void applyLeftThrust(Handler offset, byte unused) throws LoadException {
		try {
			if (!this.isValidState(-1638350967) || !this.moveType.visible) throw new LoadException();
			this.leftOffset.copyFrom(offset);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "ix.c(" + ')');
		}
	}

	/**
	 * Replaces all three damping values at once, with no range checks, when isValidState holds.
	 */
	public void setDamping(float damping, float dampingAngular, float dampingZ, int unused) throws LoadException {
		try {
			if (!this.isValidState(-1921274072)) throw new LoadException();
			this.damping = damping;
			this.dampingAngular = dampingAngular;
			this.dampingZ = dampingZ;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "ix.o(" + ')');
		}
	}

	/**
	 * Eye position from the controller, or null when the controller is missing or not ready. The
	 * angle methods call release2 on what this returns.
	 */
	public Handler getForwardVector(int unused) {
		try {
			if (this.controller != null && this.controller.isReady((byte) 0)) return this.controller.getPlane((byte) -127);
			return null;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "ix.aa(" + ')');
		}
	}

	/**
	 * Writes rightOffset, the second vector of the normal pair.
	 */
	public void applyRearThrust(Handler offset, byte unused) throws LoadException {
		try {
			if (!this.isValidState(-1156336694) || !this.moveType.visible) throw new LoadException();
			this.rightOffset.copyFrom(offset);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "ix.r(" + ')');
		}
	}

	/**
	 * Writes frontOffset, the second vector of the alternate pair.
	 */
	public void applyFrontThrust(Handler offset, int unused) throws LoadException {
		try {
			if (!this.isValidState(-1883443556) || !this.moveType.visible) throw new LoadException();
			this.frontOffset.copyFrom(offset);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "ix.q(" + ')');
		}
	}

	/**
	 * Sets both normal-and-rate pairs to the same values, so the HIDDEN integrator acts alike
	 * whether alternate is true or false.
	 */
	public void applyTurnThrust(Handler normal, float rate, int unused) throws LoadException {
		try {
			if (!this.isValidState(-1155634591) || this.moveType.visible) throw new LoadException();
			this.frontNormal.copyFrom(normal);
			this.rightNormal.copyFrom(normal);
			this.turnRate = rate;
			this.turnRateSecond = rate;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "ix.b(" + ')');
		}
	}

	public float getMass() {
		return this.velocityX;
	}

	/**
	 * Draws only when isReadyChecked holds, so a missing or unready part skips the frame silently.
	 * The behavior renders with the controller's scale, then the controller draws its tile, then
	 * the projection is set so the children render with it.
	 */
	public void renderWithOverlay(ModelBounds sender, Matrix attachment, Canvas2 matrix, int x, int y) {
		if (this.isReadyChecked(-1792473217)) {
			this.behavior.render(sender, attachment, x, y, this.controller.getScale(-682999169), 16711935);
			this.controller.drawTile(sender, x, y, 1350895572);
			if(ScriptExecutor.NONE == this.motionMode) {
				matrix.setPerspective(this.minLimit, this.maxLimit, this.velocityX, this.velocityY);
			} else {
				matrix.setOrthographic(this.minLimit, this.maxLimit, 1959159133 * this.renderIndex);
			}

			for(Effect child : (Iterable<Effect>) this.children) {
				child.render(sender, attachment, matrix, 1461682529);
			}
		}
	}

	/**
	 * Arguments below 1 are replaced by the defaults before the order check. Example: (0, 0) gives
	 * (50, 10000); (200, 0.5) gives (200, 10000); (20000, 0) gives (20000, 10000) and throws
	 * because min >= max. Both fields stay unchanged when it throws.
	 */
	public void setLimits(float min, float max, byte unused) throws LoadException {
		try {
			if (!this.isValidState(-1081618376)) throw new LoadException();
			if (min < 1.0f) min = 50.0f;
			if (max < 1.0f) max = 10000.0f;
			if (min >= max) throw new LoadException();
			this.minLimit = min;
			this.maxLimit = max;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "ix.v(" + ')');
		}
	}

	float getZeroValue() {
		return 0.0F;
	}

	/**
	 * Sets the two flags together under isValidState; neither is range-checked against the other.
	 */
	public void setFlags(boolean visible, boolean enabled, int unused) throws LoadException {
		try {
			if (!this.isValidState(-1473315064)) throw new LoadException();
			this.visible = visible;
			this.enabled = enabled;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "ix.h(" + ')');
		}
	}

	/**
	 * Needs a visible moveType. ticks is stored scaled, so set throttleTicks only through this or
	 * its variants to keep the scaling the draw methods expect.
	 */
	public void setThrottle(int ticks, float throttle, byte unused) throws LoadException {
		try {
			if (!this.isValidState(-2065736597) || !this.moveType.visible) throw new LoadException();
			this.throttleTicks = ticks * 356162763;
			this.throttle = throttle;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "ix.l(" + ')');
		}
	}

	/**
	 * Puts child under a key computed from child.size times a constant, so the key is fixed when
	 * the child is added.
	 */
	public void addChild(Effect child, byte unused) {
		try {
			this.children.putNode(child, 1507357835 * child.size);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "ix.n(" + ')');
		}
	}

	public boolean isVisible() {
		return this.visible;
	}

	/**
	 * Looks the key up in children and casts the result; removeChild treats a null result as
	 * absent.
	 */
	public Effect getChild(int key, int unused) {
		try {
			return (Effect) this.children.lookupKeyChecked(key);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "ix.u(" + ')');
		}
	}

	public BaseActor getController() {
		return this.controller;
	}

	public boolean isEnabled() {
		return this.enabled;
	}

	/**
	 * Same draw sequence as renderWithOverlay, with RuntimeExceptions wrapped.
	 */
	public void renderWithOverlayAndTick(ModelBounds sender, Matrix attachment, Canvas2 matrix, int x, int y, int unused) {
		try {
			if (this.isReadyChecked(-229983437)) {
				this.behavior.render(sender, attachment, x, y, this.controller.getScale(-1921345290), 16711935);
				this.controller.drawTile(sender, x, y, 1785494886);
				if(ScriptExecutor.NONE == this.motionMode) {
					matrix.setPerspective(this.minLimit, this.maxLimit, this.velocityX, this.velocityY);
				} else {
					matrix.setOrthographic(this.minLimit, this.maxLimit, 1959159133 * this.renderIndex);
				}

				for(Effect child : (Iterable<Effect>) this.children) {
					child.render(sender, attachment, matrix, 1758539997);
				}
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "ix.az(" + ')');
		}
	}

	/**
	 * Restores the constructor's damping values, which reset itself does not touch.
	 */
	public void resetDefaults(int unused) throws LoadException {
		try {
			if (!this.isValidState(-1546916872)) throw new LoadException();
			this.damping = 5120.0f;
			this.dampingAngular = 10.0f;
			this.dampingZ = 1.0f;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "ix.y(" + ')');
		}
	}

	public BaseActor getActiveController(int unused) {
		try {
			return this.controller;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "ix.aq(" + ')');
		}
	}

	public ModeFlag getState(int unused) {
		try {
			return this.currentState;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "ix.at(" + ')');
		}
	}

	/**
	 * Sets the state with no validation; this is how an ACTIVE owner left disabled becomes
	 * configurable again.
	 */
	public void setState(ModeFlag stateToSet, int unused) {
		try {
			this.currentState = stateToSet;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "ix.j(" + ')');
		}
	}

	public ModeFlag2 getMode(byte unused) {
		try {
			return this.currentMode;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "ix.aj(" + ')');
		}
	}

	/**
	 * Pitch from the eye toward the target: delta = target − eye, then atan2(−dy, horizontal
	 * length). Example: eye (0,0,0), target (3,−5,4) gives horizontal 5 and atan2(5,5) ≈ 0.785.
	 * With either point missing it returns 0 and releases nothing.
	 */
	public float computePitch() {
		Handler forward = this.getForwardVector(1357801225);
		Handler target = this.getTargetFromController(-3355444);
		float pitch = 0.0f;
		if (null != forward && target != null) {
			Handler delta = Handler.difference(target, forward);
			float horizontal = (float)Math.sqrt((double)(delta.x * delta.x + delta.z * delta.z));
			pitch = (float)Math.atan2((double)(- delta.y), (double)horizontal);
			// Both points are released only after delta has been built from them.
			forward.release2();
			target.release2();
		}

		return pitch;
	}

	/**
	 * Same as setFlags without the unused argument.
	 */
	public void setActiveFlags(boolean visible, boolean enabled) throws LoadException {
		if (!this.isValidState(-1568580152)) throw new LoadException();
		this.visible = visible;
		this.enabled = enabled;
	}

	/**
	 * Colors array from the controller, or null when it is missing or not ready.
	 */
	public double[] getPositionArray(byte unused) {
		try {
			if(null != this.controller && this.controller.isReady((byte) 0)) {
				return this.controller.getColors(2040734492);
			}
			return null;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "ix.aw(" + ')');
		}
	}

	/**
	 * Target position from the behavior, or null when it is missing or not ready.
	 */
	public Handler getTargetVector() {
		return this.behavior != null && this.behavior.isReady(-471170327)?this.behavior.getPosition(1975299011):null;
	}

	/**
	 * Controller bounds, or null when the controller is missing or not ready.
	 */
	public Location getBounds(int unused) {
		try {
			if(this.controller != null && this.controller.isReady((byte) 0)) {
				return this.controller.getBoundsAt((byte) 1);
			}
			return null;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "ix.ag(" + ')');
		}
	}

	/**
	 * Writes frontOffset, like applyFrontThrust.
	 */
	public void applyOffsetLeft(Handler offset) throws LoadException {
		if (!this.isValidState(-1768677849) || !this.moveType.visible) throw new LoadException();
		this.frontOffset.copyFrom(offset);
	}

	/**
	 * Heading around the vertical axis: delta = eye − target with y zeroed, angle = atan2(dx, dz),
	 * result π − angle, in [0, 2π]. Example: eye at the origin, target (0,0,10) gives atan2(0,−10)
	 * = π and returns 0; target (10,0,0) returns about 4.712. With no points it returns π.
	 */
	public float computeHeading(int unused) {
		try {
			Handler forward = this.getForwardVector(-1394781823);
			Handler target = this.getTargetFromController(-3355444);
			float angle = 0.0f;
			if (null != forward && target != null) {
				Handler delta = Handler.difference(forward, target);
				delta.y = 0.0f;
				angle = (float)Math.atan2((double)delta.x, (double)delta.z);
				forward.release2();
				target.release2();
			}

			return (float) (3.141592653589793D - (double)angle);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "ix.ad(" + ')');
		}
	}

	/**
	 * Sets only the alternate normal-and-rate pair, and needs a non-visible moveType.
	 */
	public void applyTurnRate(Handler normal, float rate, byte unused) throws LoadException {
		try {
			if (!this.isValidState(-921828334) || this.moveType.visible) throw new LoadException();
			this.rightNormal.copyFrom(normal);
			this.turnRateSecond = rate;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "ix.p(" + ')');
		}
	}

	/**
	 * Takes a Quaternion from Quaternion.obtain and fills it from heading, pitch and a zero third
	 * angle; the caller receives that instance.
	 */
	public Quaternion getOrientation(byte unused) {
		try {
			Quaternion orientation = Quaternion.obtain();

			orientation.setFromEuler(this.computeHeading(1794278075), this.computeRollChecked((byte)2),this.getZeroFloat((byte)-72));
			return orientation;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "ix.am(" + ')');
		}
	}

	public float getMaxSpeed() {
		return velocityX;
	}

	/**
	 * Returns the leftOffset object itself, so writes through it change what the integrators read.
	 */
	public Handler getRightVector(int unused) {
		try {
			return this.leftOffset;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "ix.ar(" + ')');
		}
	}

	/**
	 * Same as setThrottle without the unused argument.
	 */
	public void setAcceleration(int ticks, float throttle) throws LoadException {
		if (!this.isValidState(-1185446673) || !this.moveType.visible) throw new LoadException();
		this.throttleTicks = ticks * 356162763;
		this.throttle = throttle;
	}

	/**
	 * Returns the live rightOffset object.
	 */
	public Handler getRearVector(byte unused) {
		try {
			return this.rightOffset;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "ix.ae(" + ')');
		}
	}

	/**
	 * Returns the live frontOffset object.
	 */
	public Handler getFrontVector(byte unused) {
		try {
			return this.frontOffset;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "ix.au(" + ')');
		}
	}

	public float getMinLimit(int unused) {
		try {
			return this.minLimit;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "ix.ay(" + ')');
		}
	}

	public float getMaxLimit(int unused) {
		try {
			return this.maxLimit;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "ix.ao(" + ')');
		}
	}

	public float getSpeed(int unused) {
		try {
			return this.velocityX;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "ix.ac(" + ')');
		}
	}

	/**
	 * Reports the visible flag; PathingActor reads it through canClampToTerrain.
	 */
	public boolean isActive(byte unused) {
		try {
			return this.visible;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "ix.af(" + ')');
		}
	}

	/**
	 * Same draw sequence as renderWithOverlay.
	 */
	public void renderOverlay(ModelBounds sender, Matrix attachment, Canvas2 matrix, int x, int y) {
		if(this.isReadyChecked(-1751262676)) {
			this.behavior.render(sender, attachment, x, y, this.controller.getScale(-1631527245), 16711935);
			this.controller.drawTile(sender, x, y, -90979916);
			if(ScriptExecutor.NONE == this.motionMode) {
				matrix.setPerspective(this.minLimit, this.maxLimit, this.velocityX, this.velocityY);
			} else {
				matrix.setOrthographic(this.minLimit, this.maxLimit, 1959159133 * this.renderIndex);
			}

			for(Effect child : (Iterable<Effect>) this.children) {
				child.render(sender, attachment, matrix, 1835668788);
			}
		}
	}

	/**
	 * Same defaults as reset, without the error wrapper.
	 */
	public void resetState(boolean active) {
		this.motionMode = ScriptExecutor.NONE;
		this.currentMode = null;
		this.behavior = null;
		this.mover = null;
		this.controller = null;
		if(this.ownerType == StateSwitch.IDLE || !active) {
			this.currentState = ModeFlag.disabled;
		} else {
			this.currentState = ModeFlag.enabled;
		}

		this.moveType = LayerKind.VISIBLE;
		this.rightOffset.set(1.0E2F, 1.0E2F, 1.0E2F);
		this.frontOffset.set(1.0E2F, 1.0E2F, 1.0E2F);
		rotationSpeed = 0.05F;
		this.rearOffset.set(1.0f / 0.0f, 1.0f / 0.0f, 1.0f / 0.0f);
		this.leftOffset.set(1.0f / 0.0f, 1.0f / 0.0f, 1.0f / 0.0f);
		this.frontNormal.set(1.0F, 1.0F, 1.0F);
		this.rightNormal.set(1.0F, 1.0F, 1.0F);
		this.turnRate = 1.1F;
		this.turnRateSecond = 1.1F;
		this.minLimit = 50.0F;
		this.maxLimit = 10000.0F;
		this.velocityY = 1.5707964F;
		velocityX = 1.5707964F;
		this.renderIndex = 1929605833;
		this.visible = true;
		this.enabled = true;
		this.throttleTicks = 0;
		this.throttle = 1.0F;
		this.children.clearWithHandler((byte) 28);
	}

	public void resetStateAlt(boolean active) {
		this.motionMode = ScriptExecutor.NONE;
		this.currentMode = null;
		this.behavior = null;
		this.mover = null;
		this.controller = null;
		if(this.ownerType == StateSwitch.IDLE || !active) {
			this.currentState = ModeFlag.disabled;
		} else {
			this.currentState = ModeFlag.enabled;
		}

		this.moveType = LayerKind.VISIBLE;
		this.rightOffset.set(1.0E2F, 1.0E2F, 1.0E2F);
		this.frontOffset.set(1.0E2F, 1.0E2F, 1.0E2F);
		rotationSpeed = 0.05F;
		this.rearOffset.set(1.0f / 0.0f, 1.0f / 0.0f, 1.0f / 0.0f);
		this.leftOffset.set(1.0f / 0.0f, 1.0f / 0.0f, 1.0f / 0.0f);
		this.frontNormal.set(1.0F, 1.0F, 1.0F);
		this.rightNormal.set(1.0F, 1.0F, 1.0F);
		this.turnRate = 1.1F;
		this.turnRateSecond = 1.1F;
		this.minLimit = 50.0F;
		this.maxLimit = 10000.0F;
		this.velocityY = 1.5707964F;
		velocityX = 1.5707964F;
		this.renderIndex = 1929605833;
		this.visible = true;
		this.enabled = true;
		this.throttleTicks = 0;
		this.throttle = 1.0F;
		this.children.clearWithHandler((byte) -71);
	}

	/**
	 * Builds the behavior for one of seven ModeFlag2 kinds and returns it. A disabled state blocks
	 * the call unless force is true. An unmatched kind, null included, is still stored in
	 * currentMode while the previous behavior is returned.
	 */
	public ActorBehavior createController(ModeFlag2 mode, boolean force, byte unused) throws LoadException {
		try {
			if (this.currentState == ModeFlag.disabled && !force) throw new LoadException();
			this.currentMode = mode;
			if(ModeFlag2.NONE == mode) {
				// Each behavior receives this actor, matching how the controllers are built in
				// createMover.
				this.behavior = new ModelPart(this);
			} else if(ModeFlag2.ALPHA == mode) {
				this.behavior = new CameraController(this);
			} else if(mode == ModeFlag2.ZERO) {
				this.behavior = new LineEntity(this);
			} else if(mode == ModeFlag2.BETA) {
				this.behavior = new BetaBehavior(this);
			} else if(ModeFlag2.GAMMA == mode) {
				this.behavior = new GammaBehavior(this);
			} else if(ModeFlag2.DELTA == mode) {
				this.behavior = new CurveEnvelope(this);
			} else if(mode == ModeFlag2.EPSILON) {
				this.behavior = new ModelEntity4(this);
			}
			return this.behavior;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "ix.f(" + ')');
		}
	}

	/**
	 * Same defaults as reset, without the error wrapper.
	 */
	public void resetStateSecond(boolean active) {
		this.motionMode = ScriptExecutor.NONE;
		this.currentMode = null;
		this.behavior = null;
		this.mover = null;
		this.controller = null;
		if(this.ownerType == StateSwitch.IDLE || !active) {
			this.currentState = ModeFlag.disabled;
		} else {
			this.currentState = ModeFlag.enabled;
		}

		this.moveType = LayerKind.VISIBLE;
		this.rightOffset.set(1.0E2F, 1.0E2F, 1.0E2F);
		this.frontOffset.set(1.0E2F, 1.0E2F, 1.0E2F);
		rotationSpeed = 0.05F;
		this.rearOffset.set(1.0f / 0.0f, 1.0f / 0.0f, 1.0f / 0.0f);
		this.leftOffset.set(1.0f / 0.0f, 1.0f / 0.0f, 1.0f / 0.0f);
		this.frontNormal.set(1.0F, 1.0F, 1.0F);
		this.rightNormal.set(1.0F, 1.0F, 1.0F);
		this.turnRate = 1.1F;
		this.turnRateSecond = 1.1F;
		this.minLimit = 50.0F;
		this.maxLimit = 10000.0F;
		this.velocityY = 1.5707964F;
		velocityX = 1.5707964F;
		this.renderIndex = 1929605833;
		this.visible = true;
		this.enabled = true;
		this.throttleTicks = 0;
		this.throttle = 1.0F;
		this.children.clearWithHandler((byte) -47);
	}

	/**
	 * Same tick order as updateAnimation, without the error wrapper.
	 */
	public void tickAnimation(float delta, int[][][] heights, CollisionMap collisionMap, int x, int y) {
		if(null != this.behavior) {
			this.behavior.update(delta, -2167217);
		}

		if(this.controller != null) {
			this.controller.fillAmbient(delta, heights, collisionMap, x, y, 1746132660);
		}

		for(Effect child : (Iterable<Effect>) this.children) {
			child.setOpacity(delta, (byte) -90);
		}
	}

	/**
	 * Stores the two values setPerspective receives, when isValidState holds.
	 */
	public void setVelocity(float velocityX, float velocityY, byte unused) throws LoadException {
		try {
			if (!this.isValidState(-1290823644)) throw new LoadException();
			this.velocityX = velocityX;
			this.velocityY = velocityY;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "ix.k(" + ')');
		}
	}

	/**
	 * Same computation as computePitch.
	 */
	public float computeRoll() {
		Handler forward = this.getForwardVector(1582849411);
		Handler target = this.getTargetFromController(-3355444);
		float roll = 0.0f;
		if (null != forward && target != null) {
			Handler delta = Handler.difference(target, forward);
			float horizontal = (float)Math.sqrt((double)(delta.x * delta.x + delta.z * delta.z));
			roll = (float)Math.atan2((double)(-delta.y), (double)horizontal);
			forward.release2();
			target.release2();
		}

		return roll;
	}

	/**
	 * Same computation as computeHeading.
	 */
	public float computeYaw() {
		Handler forward = this.getForwardVector(629781130);
		Handler target = this.getTargetFromController(-3355444);
		float angle = 0.0f;
		if(null != forward && target != null) {
			Handler delta = Handler.difference(forward, target);
			delta.y = 0.0f;
			angle = (float) Math.atan2(delta.x, delta.z);
			forward.release2();
			target.release2();
		}

		return (float) (3.141592653589793D - (double) angle);
	}

	public Handler getFrontOffset() {
		return this.frontOffset;
	}

	/**
	 * Same as createController without the error wrapper.
	 */
	public ActorBehavior createControllerChecked(ModeFlag2 mode, boolean force) throws LoadException {
		if (this.currentState == ModeFlag.disabled && !force) throw new LoadException();
		this.currentMode = mode;
		if(ModeFlag2.NONE == mode) {
			this.behavior = new ModelPart(this);
		} else if(ModeFlag2.ALPHA == mode) {
			this.behavior = new CameraController(this);
		} else if(mode == ModeFlag2.ZERO) {
			this.behavior = new LineEntity(this);
		} else if(mode == ModeFlag2.BETA) {
			this.behavior = new BetaBehavior(this);
		} else if(ModeFlag2.GAMMA == mode) {
			this.behavior = new GammaBehavior(this);
		} else if(ModeFlag2.DELTA == mode) {
			this.behavior = new CurveEnvelope(this);
		} else if(mode == ModeFlag2.EPSILON) {
			this.behavior = new ModelEntity4(this);
		}

		return this.behavior;
	}

	/**
	 * Same dispatch as drawLayer without the error wrapper.
	 */
	public void drawMain(boolean alternate, float delta, Handler position, Quaternion rotation, Handler current, Handler result) {
		if(this.moveType == LayerKind.NONE) {
			applyOffsets(delta, position, current, result, alternate?this.leftOffset:this.rearOffset, alternate?this.frontOffset:this.rightOffset, this.throttleTicks * -705828637, this.throttle, this.damping, this.dampingAngular, -2008480787);
		} else if(LayerKind.VISIBLE == this.moveType) {
			UiHelper.applyPhysicsDrag(delta, position, rotation, current, result, alternate?this.leftOffset:this.rearOffset, alternate?this.frontOffset:this.rightOffset, this.throttleTicks * -705828637, this.throttle, this.damping, this.dampingAngular, 1011550348);
		} else if(this.moveType == LayerKind.HIDDEN) {
			ShapeTransforms.emitTransformed(delta, position, rotation, current, result, alternate?this.rightNormal:this.frontNormal, alternate?this.turnRateSecond:this.turnRate, this.damping, this.dampingZ);
		}
	}

	/**
	 * Same truth table as isValidState.
	 */
	boolean hasDefaultState() {
		if(StateSwitch.IDLE == this.ownerType && ModeFlag.disabled == this.currentState)
			return true;
		if(StateSwitch.ACTIVE == this.ownerType && this.currentState == ModeFlag.enabled)
			return true;
		return false;
	}

	boolean hasDefaultStateAlt() {
		if(StateSwitch.IDLE == this.ownerType && ModeFlag.disabled == this.currentState)
			return true;
		if(StateSwitch.ACTIVE == this.ownerType && this.currentState == ModeFlag.enabled) {
			return true;
		} else {
			return false;
		}
	}

	public BaseActor getMover() {
		return this.controller;
	}

	/**
	 * Writes rotationSpeed, the field getScale returns.
	 */
	public void setScale(float scale) throws LoadException {
		if (!this.isValidState(-1609212236)) throw new LoadException();
		this.rotationSpeed = scale;
	}

	/**
	 * Writes rearOffset, like applyRightThrust.
	 */
	public void applyRightOffset(Handler offset) throws LoadException {
		if (!this.isValidState(-1148470160) || !this.moveType.visible) throw new LoadException();
		this.rearOffset.copyFrom(offset);
	}

	/**
	 * Writes rearOffset, like applyRightThrust.
	 */
	public void applyRightImpulse(Handler offset) throws LoadException {
		if (!this.isValidState(-942450305) || !this.moveType.visible) throw new LoadException();
		this.rearOffset.copyFrom(offset);
	}

	public void setDamp(float damping, float dampingAngular, float dampingZ) throws LoadException {
		if (!this.isValidState(-1521460944)) throw new LoadException();
		this.damping = damping;
		this.dampingAngular = dampingAngular;
		this.dampingZ = dampingZ;
	}

	/**
	 * Same as resetDefaults without the error wrapper.
	 */
	public void resetDamping() throws LoadException {
		if (!this.isValidState(-1569400264)) throw new LoadException();
		this.damping = 5120.0F;
		this.dampingAngular = 10.0F;
		this.dampingZ = 1.0F;
	}

	/**
	 * Writes rightOffset, like applyRearThrust.
	 */
	public void applyRearOffset(Handler offset) throws LoadException {
		if (!this.isValidState(-800081521) || !this.moveType.visible) throw new LoadException();
		this.rightOffset.copyFrom(offset);
	}

	/**
	 * Unlinks the child stored under key; an absent key does nothing.
	 */
	public void removeChild(int key, int unused) {
		try {
			Effect child = (Effect)this.children.lookupKeyChecked(key);
			if(null != child) {
				child.unlink((byte) 8);
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "ix.a(" + ')');
		}
	}

	/**
	 * Writes frontOffset.
	 */
	public void applyFrontOffset(Handler offset) throws LoadException {
		if (!this.isValidState(-1123858044) || !this.moveType.visible) throw new LoadException();
		this.frontOffset.copyFrom(offset);
	}

	public void applyFrontImpulse(Handler offset) throws LoadException {
		if (!this.isValidState(-640680788) || !this.moveType.visible) throw new LoadException();
		this.frontOffset.copyFrom(offset);
	}

	/**
	 * Same as getForwardVector apart from the argument passed to getPlane.
	 */
	public Handler getTargetPoint() {
		return this.controller != null && this.controller.isReady((byte) 0)?this.controller.getPlane((byte) -107):null;
	}

	/**
	 * Sets the normal pair used when alternate is false; it needs a non-visible moveType.
	 */
	public void applyLeftTurn(Handler normal, float rate) throws LoadException {
		if (!this.isValidState(-954227752) || this.moveType.visible) throw new LoadException();
		this.frontNormal.copyFrom(normal);
		this.turnRate = rate;
	}

	/**
	 * Sets the alternate normal pair, like applyTurnRate.
	 */
	public void applyRightTurn(Handler normal, float rate) throws LoadException {
		if (!this.isValidState(-1535525505) || this.moveType.visible) throw new LoadException();
		this.rightNormal.copyFrom(normal);
		this.turnRateSecond = rate;
	}

	public void applyRightTurnAlt(Handler normal, float rate) throws LoadException {
		if (!this.isValidState(-1617081209) || this.moveType.visible) throw new LoadException();
		this.rightNormal.copyFrom(normal);
		this.turnRateSecond = rate;
	}

	public void applyRightTurnSecond(Handler normal, float rate) throws LoadException {
		if (!this.isValidState(-663328797) || this.moveType.visible) throw new LoadException();
		this.rightNormal.copyFrom(normal);
		this.turnRateSecond = rate;
	}

	/**
	 * Returns every field except the damping values to its start value. It drops behavior and
	 * controller, so isReady stays false until both are rebuilt, and sets moveType to VISIBLE, so
	 * normal-and-rate setters throw until setMode picks a non-visible kind. Child effects are
	 * cleared last.
	 */
	public void reset(boolean active, byte unused) {
		try {
			this.motionMode = ScriptExecutor.NONE;
			this.currentMode = null;
			this.behavior = null;
			this.mover = null;
			this.controller = null;
			// Example: an IDLE owner always ends disabled and stays configurable. An ACTIVE owner
			// ends enabled with active true and disabled with active false; in the second case the
			// setters throw until setState(enabled).
			if (this.ownerType == StateSwitch.IDLE || !active) {
				this.currentState = ModeFlag.disabled;
			} else {
				this.currentState = ModeFlag.enabled;
			}

			this.moveType = LayerKind.VISIBLE;
			this.rightOffset.set(100.0F, 100.0F, 100.0F);
			this.frontOffset.set(100.0F, 100.0F, 100.0F);
			this.rotationSpeed = 0.05F;
			// Positive infinity in both components of the first vector of each pair, while the
			// second vectors get 100.
			this.rearOffset.set(1.0f / 0.0f, 1.0f / 0.0f, 1.0f / 0.0f);
			this.leftOffset.set(1.0f / 0.0f, 1.0f / 0.0f, 1.0f / 0.0f);
			this.frontNormal.set(1.0F, 1.0F, 1.0F);
			this.rightNormal.set(1.0F, 1.0F, 1.0F);
			this.turnRate = 1.1F;
			this.turnRateSecond = 1.1F;
			this.minLimit = 50.0F;
			this.maxLimit = 10000.0F;
			this.velocityY = 1.5707964F;
			this.velocityX = 1.5707964F;
			this.renderIndex = 1929605833;
			this.visible = true;
			this.enabled = true;
			this.throttleTicks = 0;
			this.throttle = 1.0F;
			this.children.clearWithHandler((byte) -81);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "ix.z(" + ')');
		}
	}

	/**
	 * Controller eye position with a different getPlane argument; null when the controller is
	 * missing or not ready.
	 */
	public Handler getLastTarget() {
		return this.controller != null && this.controller.isReady((byte) 0)?this.controller.getPlane((byte) 0):null;
	}

	/**
	 * Same dispatch as drawLayer.
	 */
	public void drawSecondary(boolean alternate, float delta, Handler position, Quaternion rotation, Handler current, Handler result) {
		if (this.moveType == LayerKind.NONE) {
			applyOffsets(delta, position, current, result, alternate ? this.leftOffset : this.rearOffset, alternate ? this.frontOffset : this.rightOffset, this.throttleTicks * -705828637, this.throttle, this.damping, this.dampingAngular, -2036100655);
		} else if(LayerKind.VISIBLE == this.moveType) {
			UiHelper.applyPhysicsDrag(delta, position, rotation, current, result, alternate ? this.leftOffset : this.rearOffset, alternate ? this.frontOffset : this.rightOffset, this.throttleTicks * -705828637, this.throttle, this.damping, this.dampingAngular, 841693605);
		} else if(this.moveType == LayerKind.HIDDEN) {
			ShapeTransforms.emitTransformed(delta, position, rotation, current, result, alternate ? this.rightNormal : this.frontNormal, alternate ? this.turnRateSecond : this.turnRate, this.damping, this.dampingZ);
		}
	}

	/**
	 * Same as setFlags without the unused argument.
	 */
	public void setFlagsChecked(boolean visible, boolean enabled) throws LoadException {
		if (!this.isValidState(-2010398747)) throw new LoadException();
		this.visible = visible;
		this.enabled = enabled;
	}

	/**
	 * Same dispatch as drawLayer.
	 */
	public void drawTertiary(boolean alternate, float delta, Handler position, Quaternion rotation, Handler current, Handler result) {
		if (this.moveType == LayerKind.NONE) {
			applyOffsets(delta, position, current, result, alternate ? this.leftOffset : this.rearOffset, alternate ? this.frontOffset : this.rightOffset, this.throttleTicks * -705828637, this.throttle, this.damping, this.dampingAngular, -2077688745);
		} else if(LayerKind.VISIBLE == this.moveType) {
			UiHelper.applyPhysicsDrag(delta, position, rotation, current, result, alternate ? this.leftOffset : this.rearOffset, alternate ? this.frontOffset : this.rightOffset, this.throttleTicks * -705828637, this.throttle, this.damping, this.dampingAngular, 1358228466);
		} else if(this.moveType == LayerKind.HIDDEN) {
			ShapeTransforms.emitTransformed(delta, position, rotation, current, result, alternate ? this.rightNormal : this.frontNormal, alternate ? this.turnRateSecond : this.turnRate, this.damping, this.dampingZ);
		}
	}

	/**
	 * Same as setThrottle without the unused argument.
	 */
	public void setThrottleChecked(int ticks, float throttle) throws LoadException {
		if (!this.isValidState(-1534928216) || !this.moveType.visible) throw new LoadException();
		this.throttleTicks = ticks * 356162763;
		this.throttle = throttle;
	}

	/**
	 * Same keying as addChild.
	 */
	public void addChildChecked(Effect child) {
		this.children.putNode(child, 1507357835 * child.size);
	}

	public void addChildSecond(Effect child) {
		this.children.putNode(child, 1507357835 * child.size);
	}

	/**
	 * Same as removeChild; an absent key does nothing.
	 */
	public void removeChildAt(int index) {
		Effect child = (Effect) this.children.lookupKeyChecked(index);
		if(null != child)
			child.unlink((byte) 8);
	}

	/**
	 * Clears every child effect; reset does the same.
	 */
	public void clearChildren() {
		this.children.clearWithHandler((byte) 9);
	}

	public void clearChildrenAlt() {
		this.children.clearWithHandler((byte) -100);
	}

	/**
	 * True only when both parts exist and both report ready; the render methods draw nothing
	 * otherwise.
	 */
	public boolean isReady() {
		return null != this.behavior && this.controller != null?(!this.behavior.isReady(-886424726)?false:(!this.controller.isReady((byte) 0)?false:true)):false;
	}

	/**
	 * Writes rightOffset, like applyRearThrust.
	 */
	public void applyLeftOffset(Handler offset) throws LoadException {
		if (!this.isValidState(-1332440044) || !this.moveType.visible) throw new LoadException();
		this.rightOffset.copyFrom(offset);
	}

	/**
	 * Same as setVelocity without the unused argument.
	 */
	public void setVelocityChecked(float velocityX, float velocityY) throws LoadException {
		if (!this.isValidState(-669433928)) throw new LoadException();
		this.velocityX = velocityX;
		this.velocityY = velocityY;
	}

	public ModeFlag getStateFirst() {
		return this.currentState;
	}

	public ModeFlag getStateSecond() {
		return this.currentState;
	}

	public ModeFlag getStateThird() {
		return this.currentState;
	}

	public boolean isEnabledFlag(int unused) {
		try {
			return this.enabled;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "ix.be(" + ')');
		}
	}

	public ActorBehavior getControllerFirst() {
		return this.behavior;
	}

	public ActorBehavior getControllerSecond() {
		return this.behavior;
	}

	/**
	 * Target position used by all angle methods; null when the behavior is missing or not ready,
	 * which makes those methods fall back to their no-point results.
	 */
	public Handler getTargetFromController(int unused) {
		try {
			return this.behavior != null && this.behavior.isReady(-569650750)?this.behavior.getPosition(1904224951):null;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "ix.ap(" + ')');
		}
	}

	/**
	 * Returns the live rearOffset object.
	 */
	public Handler getRightOffset() {
		return this.rearOffset;
	}

	public ModeFlag2 getModeFirst() {
		return this.currentMode;
	}

	public ModeFlag2 getModeSecond() {
		return this.currentMode;
	}

	/**
	 * Sets the state with no validation, like setState.
	 */
	public void setStateChecked(ModeFlag stateToSet) {
		this.currentState = stateToSet;
	}

	public Handler getRightOffsetChecked(int unused) {
		try {
			return this.rearOffset;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "ix.an(" + ')');
		}
	}

	/**
	 * Same as getPositionArray.
	 */
	public double[] getPositionArrayFirst() {
		return this.controller != null && this.controller.isReady((byte) 0)?this.controller.getColors(1833508060):null;
	}

	public double[] getPositionArraySecond() {
		return this.controller != null && this.controller.isReady((byte) 0)?this.controller.getColors(1843462838):null;
	}

	/**
	 * Same as getTargetVector.
	 */
	public Handler getTargetVectorFirst() {
		return this.behavior != null && this.behavior.isReady(-1452714583)?this.behavior.getPosition(2108168169):null;
	}

	public Handler getTargetVectorSecond() {
		return this.behavior != null && this.behavior.isReady(1818544485)?this.behavior.getPosition(1863615816):null;
	}

	public LocationLookup getOwner(int unused) {
		try {
			return this.owner;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "ix.av(" + ')');
		}
	}

	/**
	 * Same as getBounds.
	 */
	public Location getBoundsFirst() {
		return this.controller != null && this.controller.isReady((byte) 0)?this.controller.getBoundsAt((byte) 1):null;
	}

	/**
	 * Only checks isValidState; scale is not stored.
	 */
	public void checkScale(float scale) throws LoadException {
		if (!this.isValidState(-1019013016)) throw new LoadException();
	}

	/**
	 * Same defaults as reset, without the error wrapper.
	 */
	public void resetStateThird(boolean active) {
		this.motionMode = ScriptExecutor.NONE;
		this.currentMode = null;
		this.behavior = null;
		this.mover = null;
		this.controller = null;
		if(this.ownerType == StateSwitch.IDLE || !active) {
			this.currentState = ModeFlag.disabled;
		} else {
			this.currentState = ModeFlag.enabled;
		}

		this.moveType = LayerKind.VISIBLE;
		this.rightOffset.set(1.0E2F, 1.0E2F, 1.0E2F);
		this.frontOffset.set(1.0E2F, 1.0E2F, 1.0E2F);
		rotationSpeed = 0.05F;
		this.rearOffset.set(1.0f / 0.0f, 1.0f / 0.0f, 1.0f / 0.0f);
		this.leftOffset.set(1.0f / 0.0f, 1.0f / 0.0f, 1.0f / 0.0f);
		this.frontNormal.set(1.0F, 1.0F, 1.0F);
		this.rightNormal.set(1.0F, 1.0F, 1.0F);
		this.turnRate = 1.1F;
		this.turnRateSecond = 1.1F;
		this.minLimit = 50.0F;
		this.maxLimit = 10000.0F;
		this.velocityY = 1.5707964F;
		velocityX = 1.5707964F;
		this.renderIndex = 1929605833;
		this.visible = true;
		this.enabled = true;
		this.throttleTicks = 0;
		this.throttle = 1.0F;
		this.children.clearWithHandler((byte) 74);
	}

	public float getSpeedFirst() {
		return this.velocityX;
	}

	public void clearAllChildren(byte unused) {
		try {
			this.children.clearWithHandler((byte) -23);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "ix.al(" + ')');
		}
	}

	/**
	 * Same computation as computeHeading.
	 */
	public float computeHeadingFirst() {
		Handler forward = this.getForwardVector(593467925);
		Handler target = this.getTargetFromController(-3355444);
		float angle = 0.0f;
		if (null != forward && target != null) {
			Handler delta = Handler.difference(forward, target);
			delta.y = 0.0f;
			angle = (float)Math.atan2((double)delta.x, (double)delta.z);
			forward.release2();
			target.release2();
		}

		return (float) (3.141592653589793D - (double)angle);
	}

	/**
	 * Same pitch computation as computePitch, with RuntimeExceptions wrapped; getOrientation uses
	 * it as the second angle.
	 */
	public float computeRollChecked(byte unused) {
		try {
			Handler forward = this.getForwardVector(695775427);
			Handler target = this.getTargetFromController(-3355444);
			float roll = 0.0f;
			if (null != forward && target != null) {
				Handler delta = Handler.difference(target, forward);
				float horizontal = (float) Math.sqrt((double)(delta.x * delta.x + delta.z * delta.z));
				roll = (float) Math.atan2((double) (-delta.y), (double) horizontal);
				forward.release2();
				target.release2();
			}
			return roll;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "ix.ax(" + ')');
		}
	}

	/**
	 * Same as getOrientation; the caller receives the obtained Quaternion.
	 */
	public Quaternion getOrientationFirst() {
		Quaternion orientation = Quaternion.obtain();
		orientation.setFromEuler(this.computeHeading(1794278075), this.computeRollChecked((byte) 2), this.getZeroFloat((byte) -118));
		return orientation;
	}

	/**
	 * Any kind may be set while isValidState holds. This switches the integrator the draw methods
	 * use and which vector setters are allowed.
	 */
	public void setMode(LayerKind type, int unused) throws LoadException {
		try {
			if (!this.isValidState(-1657373159)) throw new LoadException();
			this.moveType = type;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "ix.s(" + ')');
		}
	}

	public Handler getLeftOffset() {
		return this.leftOffset;
	}

	public Handler getLeftOffsetFirst() {
		return this.leftOffset;
	}

	public Handler getLeftOffsetSecond() {
		return this.leftOffset;
	}

	public float getScale() {
		return rotationSpeed;
	}

	public float getScaleFirst() {
		return rotationSpeed;
	}

	public Handler getRearOffset() {
		return this.rightOffset;
	}

	public Handler getRearOffsetFirst() {
		return this.rightOffset;
	}

	public Handler getRearOffsetSecond() {
		return this.rightOffset;
	}

	public Handler getFrontOffsetFirst() {
		return this.frontOffset;
	}

	public Handler getFrontOffsetSecond() {
		return this.frontOffset;
	}

	public ModeState getMoverType(int unused) {
		try {
			return this.mover;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "ix.ai(" + ')');
		}
	}

	public float getMaxLimitFirst() {
		return this.maxLimit;
	}

	public float getMaxLimitSecond() {
		return this.maxLimit;
	}

	public float getMinLimitFirst() {
		return this.minLimit;
	}

	public LocationLookup getOwnerFirst() {
		return this.owner;
	}

	float getZeroFloat(byte unused) {
		try {
			return 0.0F;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "ix.ab(" + ')');
		}
	}

	/**
	 * Same test as isReady, with RuntimeExceptions wrapped.
	 */
	public boolean isReadyChecked(int unused) {
		try {
			return null != this.behavior && this.controller != null?(!this.behavior.isReady(720139230)?false:(!this.controller.isReady((byte) 0)?false:true)):false;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "ix.as(" + ')');
		}
	}

	public void setVelocityAlt(float velocityX, float velocityY) throws LoadException {
		if (!this.isValidState(-1149518626)) throw new LoadException();
		this.velocityX = velocityX;
		this.velocityY = velocityY;
	}

	public boolean isVisibleFirst() {
		return this.visible;
	}

	public boolean isEnabledSecond() {
		return this.enabled;
	}

	/**
	 * Same computation as computeHeading.
	 */
	public float computeYawFirst() {
		Handler forward = this.getForwardVector(-2134460086);
		Handler target = this.getTargetFromController(-3355444);
		float angle = 0.0f;

		if (null != forward && target != null) {
			Handler delta = Handler.difference(forward, target);
			delta.y = 0.0F;
			angle = (float) Math.atan2(delta.x, delta.z);
			forward.release2();
			target.release2();
		}

		return (float) (3.141592653589793D - (double) angle);
	}

	static void clearStatic(int unused) {
		try {
			// The softly held entries are dropped while holding the cache's own lock, so threads
			// synchronizing on it (every ModelCache.cache user does) never see a partial purge.
			synchronized(ModelCache.cache) {
				ModelCache.cache.purgeAvailable(16711935);
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "ix.g(" + ')');
		}
	}

	/**
	 * Script op that pops an int key, looks up a ConfigDefinition in TextRenderer.sharedCache and
	 * pushes the length of its statIds, or 0 when statIds is null. The stack size ends where it
	 * started.
	 */
	static void pushArrayLength(ScriptFrame stack, int unused) {
		try {
			ConfigDefinition statistic = (ConfigDefinition) TextRenderer.sharedCache.get(stack.intStack[(stack.intStackSize -= 1542421643) * -524809437], -1558334285);
			// The increment matches the decrement above, so one value is pushed for the one
			// popped.
			stack.intStack[(stack.intStackSize += 1542421643) * -524809437 - 1] = null == statistic.statIds?0:statistic.statIds.length;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "ix.p(" + ')');
		}
	}

	/**
	 * Script op that pops one int, passes it to WorldState.stopDevice and pushes the int it
	 * returns.
	 */
	static void pushArrayItem(ScriptFrame stack, int unused) {
		try {
			int value = WorldState.stopDevice(stack.intStack[(stack.intStackSize -= 1542421643) * -524809437], -983266162);
			stack.intStack[(stack.intStackSize += 1542421643) * -524809437 - 1] = value;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "ix.n(" + ')');
		}
	}

	/**
	 * Picks the secondary or primary block by the frame's useSecondary flag and hands that block's
	 * currentFile and currentGroup, with the frame, to OpcodeHandler.prepareEntity.
	 */
	static final void dispatchEvent(ScriptFrame stack, int unused) {
		try {
			ComponentSlot block = stack.useSecondary?stack.secondaryBlock:stack.primaryBlock;
			OpcodeHandler.prepareEntity(block.currentFile, block.currentGroup, stack, 484784507);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "ix.fu(" + ')');
		}
	}

	/**
	 * The integrator of LayerKind.NONE: the same steering toward target as UiHelper.applyPhysicsDrag, done in the world
	 * frame (no rotation).
	 */
	static void applyOffsets(float delta, Handler position, Handler target, Handler velocity, Handler acceleration, Handler maxSpeed, int accelerationTicks, float accelerationScale, float maxDistance, float minDistance, int unused) {
		// A new Quaternion is built on each call and passed in place of a rotation.
		UiHelper.applyPhysicsDrag(delta, position, new Quaternion(), target, velocity, acceleration, maxSpeed, accelerationTicks, accelerationScale, maxDistance, minDistance, unused);
	}

	// Forms under which other parts' files call the camera (ItemLookup.sceneRenderer, an ActorUpdate) and under which
	// the position controllers call their owner; each delegates to the member it is.

	/** The heading in radians (computeHeading), as AccessChecker and GameOverlay call it. */
	public float getYaw(int unused) { return computeHeading(unused); }

	/** The heading in radians (computeHeading), as SpatialAudioEffect calls it. */
	public float getSceneAngle(int unused) { return computeHeading(unused); }

	/** The heading in radians (computeHeading), as WidgetSlots calls it. */
	public float getRotation(int unused) { return computeHeading(unused); }

	/** The heading in radians (computeHeading), as ScriptOps4 calls it. */
	public float getAngle(int unused) { return computeHeading(unused); }

	/** The heading in radians (computeHeading), as ModeFlag calls it. */
	public float getYawRadians(int unused) { return computeHeading(unused); }

	/** The pitch in radians (computeRollChecked, the pitch of getOrientation), as LocationDecoder and Opcode call it. */
	public float getPitch(byte unused) { return computeRollChecked(unused); }

	/** The eye position from the position controller (getForwardVector), as GameOverlay calls it. */
	public Handler getPosition(int unused) { return getForwardVector(unused); }

	/** The eye position from the position controller (getForwardVector), as LocationDecoder calls it. */
	public Handler getCameraPosition(int unused) { return getForwardVector(unused); }

	/** The look-at point from the behavior (getTargetFromController), as GameOverlay calls it. */
	public Handler getLookAt(int unused) { return getTargetFromController(unused); }

	/** The position controller (getActiveController), as MapTile and ResourceCache call it. */
	public BaseActor getSource(int unused) { return getActiveController(unused); }

	/** The position controller (getActiveController), as RingOutputStream calls it. */
	public BaseActor getSelected(int unused) { return getActiveController(unused); }

	/** setFlags under the name the two-flag camera script op (EntryList.readFlagsPair) calls: the only (boolean, boolean, int) setter. */
	public void setOptions(boolean visible, boolean enabled, int unused) throws LoadException { setFlags(visible, enabled, unused); }

	/** reset under the name RegionMatcher calls right after the scene is cleared: the only (boolean, byte) member. */
	public void setActive(boolean active, byte unused) { reset(active, unused); }

	/**
	 * setRotationSpeed under the names the two one-float camera ops call (LabelStrings jf.amy "setVolume",
	 * ProgressState ub.amm "setLevel"): the popped value in thousandths / 1000, so 50 gives the 0.05 default of
	 * rotationSpeed, the per-frame slerp factor. ActorBase's only (float, int) setters are this one and
	 * checkMotion, which keeps nothing and takes the durations in seconds of the limit-vector ops (ly.akn,
	 * ys.aly, ej.alz, pointed at it by their owners).
	 */
	public void setVolume(float speed, int unused) throws LoadException { setRotationSpeed(speed, unused); }

	/** setRotationSpeed under the name ProgressState ub.amm calls (see setVolume(float, int)). */
	public void setLevel(float speed, int unused) throws LoadException { setRotationSpeed(speed, unused); }

	/** setThrottle under the name ScriptOpcodes calls (an int, then a value in thousandths / 1000): the only (int, float, byte) setter. */
	public void setVolume(int ticks, float throttle, byte unused) throws LoadException { setThrottle(ticks, throttle, unused); }

	/**
	 * applyRearThrust (ix.r, writes rightOffset) under the name InfoPanelAction's three-int camera op calls. The four
	 * offset vectors come in a normal pair (rearOffset, rightOffset) and an alternate pair (leftOffset, frontOffset);
	 * the same three-int op for the alternate 100-seeded vector calls applyFrontThrust (ServiceLoop.pushVector3),
	 * and the ops that turn -1 into +infinity set the infinity-seeded pair, so this byte-dummy op is the normal one.
	 */
	public void submit(Handler offset, byte unused) throws LoadException { applyRearThrust(offset, unused); }

	/**
	 * The two three-int limit-vector ops that turn -1 into +infinity and then take a duration
	 * (Bzip2State's apply, ConfigDecoder's applyLimits) set the infinity-seeded vectors: one the
	 * normal rearOffset (applyRightThrust, which RenderUtil's one-value op also sets), the other the
	 * alternate leftOffset (applyLeftThrust), as each 100-seeded vector has its own three-int op.
	 * Which op is which is not shown; apply takes the first declared setter (H4's tie).
	 */
	public void apply(Handler limits, byte unused) throws LoadException { applyRightThrust(limits, unused); }

	/** applyLeftThrust (leftOffset) under the name ConfigDecoder's limit op calls (see apply). */
	public void applyLimits(Handler limits, byte unused) throws LoadException { applyLeftThrust(limits, unused); }

	/** The position controller (getActiveController), as CharValidator calls it. */
	public BaseActor getActiveTerrain(int unused) { return getActiveController(unused); }

	/** The position controller (getActiveController), as ScriptOps3 calls it. */
	public BaseActor getActor(int unused) { return getActiveController(unused); }

	/** The look-at behavior (getAnimationDirector), as MapTile, ResourceCache and UrlBuilder call it. */
	public ActorBehavior getTarget(int unused) { return getAnimationDirector(unused); }

	/** The look-at behavior (getAnimationDirector), as ResourceIndex calls it. */
	public ActorBehavior getCurrent(int unused) { return getAnimationDirector(unused); }

	/** The look-at behavior (getAnimationDirector), as CharValidator calls it. */
	public ActorBehavior getModelPart(int unused) { return getAnimationDirector(unused); }

	/** The look-at behavior (getAnimationDirector), as CameraY calls it. */
	public ActorBehavior getActive(int unused) { return getAnimationDirector(unused); }

	/** The behavior's mode (getMode), as MapTile calls it. */
	public ModeFlag2 getTargetKind(byte unused) { return getMode(unused); }

	/** The behavior's mode (getMode), as ResourceCache calls it. */
	public ModeFlag2 getTargetMode(byte unused) { return getMode(unused); }

	/** The behavior's mode (getMode), as ModelCache4 calls it. */
	public ModeFlag2 currentMode(byte unused) { return getMode(unused); }

	/** The behavior's mode (getMode), as CharValidator calls it. */
	public ModeFlag2 getLocalMode(byte unused) { return getMode(unused); }

	/** The behavior's mode (getMode), as SpriteBlock calls it. */
	public ModeFlag2 getModeFlag(byte unused) { return getMode(unused); }

	/** The position controller's kind (getMoverType), as MapTile calls it. */
	public ModeState getSourceKind(int unused) { return getMoverType(unused); }

	/** The position controller's kind (getMoverType), as ObjectSpawn2 calls it. */
	public ModeState getCameraMode(int unused) { return getMoverType(unused); }

	/** A child effect by key (getChild), as StringReader calls it. */
	public Effect getEffect(int key, int unused) { return getChild(key, unused); }

	/** One integration step toward a target (drawLayer), as the position controllers (PathingActor) call it. */
	public void stepTowards(boolean alternate, float delta, Handler position, Quaternion rotation, Handler current, Handler result, byte unused) { drawLayer(alternate, delta, position, rotation, current, result, unused); }

	/** The orientation the controllers integrate with (getOrientation), as PathingActor calls it. */
	public Quaternion getMoveSettings(byte unused) { return getOrientation(unused); }

	/** The visible flag (isActive), as PathingActor tests it before clamping to the terrain. */
	public boolean canClampToTerrain(byte unused) { return isActive(unused); }

	/** The enabled flag (isEnabledFlag), as PathingActor tests it before clamping to the terrain. */
	public boolean isTerrainReady(int unused) { return isEnabledFlag(unused); }
	/**
	 * The benchmark fallback (EntryProcessor.createBufferConfig, ClientSettingsManager.buildSystemInfoBuffer): when no
	 * toolkit 1/3 score was measured, the default toolkit 0 is chosen with the lowest preset (a score of 0).
	 */
	static void applyFallback(ConfigPacketWriter config, int dummy) {
		// Passes the config and dummy through to ValueType.applyTimer with both other values set
		// to 0.
		ValueType.applyTimer(config, 0, 0, dummy);
	}

	/** applyFallback under the name ClientSettingsManager calls. */
	static void applyDefaults(ConfigPacketWriter config, int dummy) {
		applyFallback(config, dummy);
	}
}
