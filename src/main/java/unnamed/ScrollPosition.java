/*
 * Moves a position towards a target with bounded acceleration and an optional speed cap, and reads
 * it back wrapped to 0..16383. It also holds static camera and script helpers. Position and
 * velocity are kept in scaled form: every read multiplies position by 921502307 and velocity by
 * -901760347, and every write uses -1303802037 and -1409475283, so new code must use the same
 * factors. Callers set a start with resetTo or setPosition, call scrollTowards once per step, and
 * read the wrapped value through getPosition or one of its same-bodied twins. updateCamera and
 * setCameraTarget share the static camera fields with other classes.
 */
package unnamed;

public class ScrollPosition {

	/** The mouse position at the last free-camera update (updateCamera), read as {@code lastPointerX * -2089261467} and {@code lastPointerY * 465670135}: a drag turns the camera by the movement since then. */
	static int lastPointerX;
	static int lastPointerY;

	/** The camera look-at target's second scene coordinate (tile centre << 9 + 256, or -1 when unset), partner of SceneRefresher.frameCounter; read as {@code targetY * 313857455}, written * -230071985. */
	static int targetY;
	/**
	 * Scaled position. scrollTowards does not wrap it, so the raw value can leave 0..16383 until
	 * wrapPosition runs; the masked getters wrap only what they return.
	 */
	public int	position;
	/**
	 * Scaled, signed velocity: positive moves towards larger positions. Velocity zero with
	 * position equal to target means at rest.
	 */
	int			velocity;
	static int sequence;

	public void wrapPosition() {
		// Keeps only the low 14 bits of the stored position, so 16500 becomes 116.
		this.position = -1303802037 * (this.position * 921502307 & 16383);
	}

	/**
	 * Jumps to value and zeroes velocity, so the next scrollTowards starts from rest.
	 */
	public void resetTo(int value, byte dummy) {
		try {
			this.position = value * -1303802037;
			this.velocity = 0;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "d.i(" + ')');
		}
	}

	public int getPositionSafe(byte dummy) {
		try {
			return 921502307 * this.position & 16383;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "d.t(" + ')');
		}
	}

	/**
	 * Advances one step and returns whether this step accelerated. At rest it snaps to a target
	 * within one acceleration step. While moving towards the target, it keeps accelerating only
	 * while the stopping distance v*v/(2*acceleration) falls short of the target. Otherwise,
	 * including when moving away, it brakes towards zero. A maxSpeed of 0 means no cap.
	 * Acceleration must be non-zero once velocity is non-zero, since the stop point divides by it.
	 */
	public boolean scrollTowards(int target, int acceleration, int maxSpeed) {
		// Kept so the step can average old and new velocity, and so a speed-up that would
		// overshoot can be undone.
		int previousVelocity = this.velocity * -901760347;
		if (target == 921502307 * this.position && 0 == this.velocity * -901760347) {
			return false;
		} else {
			boolean accelerate;
			if (0 == this.velocity * -901760347) {
				// True only when the target is more than acceleration away on either side. With
				// position 0 and acceleration 10, target 100 accelerates, while target 7 snaps to
				// 7 and returns false.
				if ((target <= this.position * 921502307 || target > this.position * 921502307 + acceleration) && (target >= this.position * 921502307 || target < this.position * 921502307 - acceleration)) {
					accelerate = true;
				} else {
					this.position = target * -1303802037;
					return false;
				}
			} else if (this.velocity * -901760347 <= 0 || target <= this.position * 921502307) {
				// Only negative velocity with the target below position can keep accelerating
				// here; every other case reaching this point brakes.
				if (-901760347 * this.velocity >= 0 || target >= this.position * 921502307) {
					accelerate = false;
				} else {
					int stopPoint = this.position * 921502307 - this.velocity * -901760347 * (this.velocity * -901760347) / (2 * acceleration);
					// The stopPoint <= position test holds unless v*v overflows or acceleration is
					// negative, and such a value is treated as no room, so the step brakes.
					if (stopPoint > target && stopPoint <= this.position * 921502307) {
						accelerate = true;
					} else {
						accelerate = false;
					}
				}
			} else {
				// Moving up towards a larger target: position 0, velocity 20 and acceleration 10
				// give stopPoint 20, so target 100 keeps accelerating while target 15 starts
				// braking.
				int stopPoint = this.position * 921502307 + this.velocity * -901760347 * (this.velocity * -901760347) / (2 * acceleration);
				if (stopPoint < target && stopPoint >= this.position * 921502307) {
					accelerate = true;
				} else {
					accelerate = false;
				}
			}

			if (accelerate) {
				if (target > this.position * 921502307) {
					this.velocity += acceleration * -1409475283;
					if (0 != maxSpeed && this.velocity * -901760347 > maxSpeed) {
						this.velocity = maxSpeed * -1409475283;
					}
				} else {
					this.velocity -= acceleration * -1409475283;
					if (maxSpeed != 0 && this.velocity * -901760347 < -maxSpeed) {
						this.velocity = -1409475283 * -maxSpeed;
					}
				}

				// If the faster speed could no longer stop before the target, the increase is
				// taken back and the step coasts at the old speed. With position 0, previous 10,
				// new 20, acceleration 10 and target 15, braking distance 20 overshoots, so
				// velocity returns to 10.
				if (this.velocity * -901760347 != previousVelocity) {
					int brakingDistance = this.velocity * -901760347 * (this.velocity * -901760347) / (2 * acceleration);
					if (target > this.position * 921502307) {
						if (this.position * 921502307 + brakingDistance > target) {
							this.velocity = previousVelocity * -1409475283;
						}
					} else if (target < this.position * 921502307 && this.position * 921502307 - brakingDistance < target) {
						this.velocity = previousVelocity * -1409475283;
					}
				}
			} else if (this.velocity * -901760347 > 0) {
				this.velocity -= acceleration * -1409475283;
				if (this.velocity * -901760347 < 0) {
					this.velocity = 0;
				}
			} else {
				this.velocity += acceleration * -1409475283;
				if (this.velocity * -901760347 > 0) {
					this.velocity = 0;
				}
			}

			// Moves by the average of old and new velocity, rounded down by the shift: old 0 and
			// new 10 move the position by 5.
			this.position += (this.velocity * -901760347 + previousVelocity >> 1) * -1303802037;
			return accelerate;
		}
	}

	/**
	 * Same steps as scrollTowards, but runtime failures are rethrown with a location tag, so the
	 * two bodies must be changed together.
	 */
	public boolean scrollTowardsChecked(int target, int acceleration, int maxSpeed, int dummy) {
		try {
			int previousVelocity = this.velocity * -901760347;
			if (target == 921502307 * this.position && 0 == this.velocity * -901760347) {
				return false;
			} else {
				boolean accelerate;
				if (0 == this.velocity * -901760347) {
					if ((target <= this.position * 921502307 || target > this.position * 921502307 + acceleration) && (target >= this.position * 921502307 || target < this.position * 921502307 - acceleration)) {
						accelerate = true;
					} else {
						this.position = target * -1303802037;
						return false;
					}
				} else if (this.velocity * -901760347 <= 0 || target <= this.position * 921502307) {
					if (-901760347 * this.velocity >= 0 || target >= this.position * 921502307) {
						accelerate = false;
					} else {
						int stopPoint = this.position * 921502307 - this.velocity * -901760347 * (this.velocity * -901760347) / (2 * acceleration);
						if (stopPoint > target && stopPoint <= this.position * 921502307) {
							accelerate = true;
						} else {
							accelerate = false;
						}
					}
				} else {
					int stopPoint = this.position * 921502307 + this.velocity * -901760347 * (this.velocity * -901760347) / (2 * acceleration);
					if (stopPoint < target && stopPoint >= this.position * 921502307) {
						accelerate = true;
					} else {
						accelerate = false;
					}
				}

				if (accelerate) {
					if (target > this.position * 921502307) {
						this.velocity += acceleration * -1409475283;
						if (0 != maxSpeed && this.velocity * -901760347 > maxSpeed) {
							this.velocity = maxSpeed * -1409475283;
						}
					} else {
						this.velocity -= acceleration * -1409475283;
						if (maxSpeed != 0 && this.velocity * -901760347 < -maxSpeed) {
							this.velocity = -1409475283 * -maxSpeed;
						}
					}

					if (this.velocity * -901760347 != previousVelocity) {
						int brakingDistance = this.velocity * -901760347 * (this.velocity * -901760347) / (2 * acceleration);
						if (target > this.position * 921502307) {
							if (this.position * 921502307 + brakingDistance > target) {
								this.velocity = previousVelocity * -1409475283;
							}
						} else if (target < this.position * 921502307 && this.position * 921502307 - brakingDistance < target) {
							this.velocity = previousVelocity * -1409475283;
						}
					}
				} else if (this.velocity * -901760347 > 0) {
					this.velocity -= acceleration * -1409475283;
					if (this.velocity * -901760347 < 0) {
						this.velocity = 0;
					}
				} else {
					this.velocity += acceleration * -1409475283;
					if (this.velocity * -901760347 > 0) {
						this.velocity = 0;
					}
				}

				this.position += (this.velocity * -901760347 + previousVelocity >> 1) * -1303802037;
				return accelerate;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "d.z(" + ')');
		}
	}

	/**
	 * Same effect as resetTo, without the exception wrapping.
	 */
	public void setPosition(int value) {
		this.position = value * -1303802037;
		this.velocity = 0;
	}

	public void wrapPositionChecked(byte dummy) {
		try {
			this.position = -1303802037 * (this.position * 921502307 & 16383);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "d.j(" + ')');
		}
	}

	public int getPosition() {
		// Returns the wrapped value without storing it; getPositionSafe, getPositionMasked and
		// getPositionRaw return the same result.
		return 921502307 * this.position & 16383;
	}

	public int getPositionMasked() {
		return 921502307 * this.position & 16383;
	}

	public void normalizePosition() {
		this.position = -1303802037 * (this.position * 921502307 & 16383);
	}

	public int getPositionRaw() {
		return 921502307 * this.position & 16383;
	}

	public void clampPosition() {
		this.position = -1303802037 * (this.position * 921502307 & 16383);
	}

	/** Other names of the methods above, as Actor and the script ops call them. */
	public void set(int value, byte dummy) {
		resetTo(value, dummy);
	}

	public boolean update(int target, int acceleration, int maxSpeed, int dummy) {
		return scrollTowardsChecked(target, acceleration, maxSpeed, dummy);
	}

	public int getAngle(byte dummy) {
		return getPositionSafe(dummy);
	}

	public int getTurnAngle(byte dummy) {
		return getPositionSafe(dummy);
	}

	public int current(byte dummy) {
		return getPositionSafe(dummy);
	}

	public void normalize(byte dummy) {
		wrapPositionChecked(dummy);
	}

	/**
	 * Runs one free-camera step. It sets the view angles from the viewport size, turns the
	 * orientation by pointer movement while the canvas reports a channel, and moves the actor by
	 * held keys. It then advances the scene renderer. Each angle is 2*atan(size/2/1000), so a
	 * width of 2000 gives 2*atan(1), a quarter turn.
	 */
	static void updateCamera(int dummy) {
		try {
			PathingActor actor = (PathingActor) ItemLookup.sceneRenderer.getActor(-1869839957);
			CameraController controller = (CameraController) ItemLookup.sceneRenderer.getAnimationDirector(-111987034);
			Handler position = actor.getTarget((byte) -7);
			Quaternion orientation = controller.getOrientation((short) 12654);
			if (null != client.viewportWidget) {
				int width = client.viewportWidget.width * 471256771;
				int height = client.viewportWidget.height * -1015179909;
				float distance = 1000.0F;
				float fovX = (float) (2.0D * Math.atan(width / 2.0F / distance));
				float fovY = (float) (2.0D * Math.atan(height / 2.0F / distance));

				try {
					ItemLookup.sceneRenderer.setVelocity(fovX, fovY, (byte) -15);
				} catch (LoadException ignored) {
					;
				}
			}

			if (client.canvasHandle.hasChannel(-2045172835)) {
				Quaternion pitch = Quaternion.create();
				// Pitch turns about the x axis by the vertical pointer movement since the last
				// step, at 200 units of movement per radian.
				pitch.fromAxisAngle(1.0F, 0.0F, 0.0F, (client.canvasHandle.getDepth((byte) 1) - lastPointerY * 465670135) / 200.0F);
				orientation.multiply(pitch);
				// Yaw turns about the up axis after it is rotated into the pitched orientation, so
				// the turn follows the current frame.
				Handler axis = Handler.create(0.0F, 1.0F, 0.0F);
				axis.rotate(orientation);
				Quaternion yaw = Quaternion.create();
				yaw.fromAxisVector(axis, (lastPointerX * -2089261467 - client.canvasHandle.getIndex(1224069925)) / 200.0F);
				orientation.multiply(yaw);
				controller.setOrientation(orientation, 1736788199);
			}

			// Saved after turning, so the next step measures only new pointer movement.
			lastPointerX = client.canvasHandle.getIndex(888045384) * 1767168877;
			lastPointerY = client.canvasHandle.getDepth((byte) 1) * -1127751225;
			orientation.normalize();
			if (InputState.keyboard.isPressed(98, 2072025255)) {
				Handler forward = Handler.create(0.0F, 0.0F, 25.0F);
				forward.rotate(orientation);
				// Each key moves 25 units along its rotated axis, with the y component negated
				// before it is added to the position.
				forward.y *= -1.0F;
				position.add(forward);
			}

			if (InputState.keyboard.isPressed(99, 2072025255)) {
				Handler backward = Handler.create(0.0F, 0.0F, -25.0F);
				backward.rotate(orientation);
				backward.y *= -1.0F;
				position.add(backward);
			}

			if (InputState.keyboard.isPressed(96, 2072025255)) {
				Handler left = Handler.create(-25.0F, 0.0F, 0.0F);
				left.rotate(orientation);
				left.y *= -1.0F;
				position.add(left);
			}

			if (InputState.keyboard.isPressed(97, 2072025255)) {
				Handler right = Handler.create(25.0F, 0.0F, 0.0F);
				right.rotate(orientation);
				right.y *= -1.0F;
				position.add(right);
			}

			// The float position is truncated to ints for the actor's location.
			actor.applyLocationTimed(new Location(0, (int) position.x, (int) position.y, (int) position.z), -1626733300);
			LocationInfo base = client.world.getBase(-2125787263);
			// Base tiles are shifted left by 9 into scene units, so base tile 3200 gives 1638400.
			int baseX = base.baseX * -304916251 << 9;
			int baseY = -487893351 * base.baseY << 9;
			ItemLookup.sceneRenderer.updateAnimation(0.02F, client.world.getRenderer((byte) -24).tileHeights, client.world.getTileSettings(-510503344), baseX, baseY, 124762897);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "d.j(" + ')');
		}
	}

	/**
	 * Pops one packed tile from the script int stack: bits 14 to 27 hold x, bits 0 to 13 hold y,
	 * and -1 clears the target. Each axis is made relative to the scene base, set to 0 below it
	 * and to the scene size at or above the size, then stored as the tile centre (local << 9) +
	 * 256. For example, x 3210 with base 3200 gives local 10 and scene value 5376.
	 */
	static final void setCameraTarget(ScriptFrame frame, byte dummy) {
		try {
			int packed = frame.intStack[(frame.intStackSize -= 1542421643) * -524809437];
			int tileX;
			if (-1 != packed) {
				tileX = packed >> 14 & 16383;
				int tileY = packed & 16383;
				LocationInfo base = client.world.getBase(2031686694);
				int localX = tileX - base.baseX * -304916251;
				if (localX < 0) {
					localX = 0;
				} else if (localX >= client.world.getSizeX(1488944230)) {
					localX = client.world.getSizeX(1037853448);
				}

				int localY = tileY - -487893351 * base.baseY;
				if (localY < 0) {
					localY = 0;
				} else if (localY >= client.world.getSizeY(2121436628)) {
					localY = client.world.getSizeY(2131441300);
				}

				SceneRefresher.frameCounter = -186176885 * (256 + (localX << 9));
				ScrollPosition.targetY = -230071985 * ((localY << 9) + 256);
			} else {
				// These store -1 in the fields' scaled form (-1 times each write factor).
				SceneRefresher.frameCounter = 186176885;
				ScrollPosition.targetY = 230071985;
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "d.aks(" + ')');
		}
	}

	/**
	 * Takes the entry at index mode in LocationCache.entries as a Mode and returns its findApp
	 * result for id. A non-Mode entry throws ClassCastException, which is wrapped like any other
	 * failure.
	 */
	public static RecordNode loadApp(int mode, int id, int dummy) {
		try {
			return ((Mode) LocationCache.entries.get(mode)).findApp(id, (byte) 0);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "d.g(" + ')');
		}
	}
}
