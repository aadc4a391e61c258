/*
 * Keeps one placed scene object's animated model in step with its definition and with the client
 * tick. updateTarget and updateTargetAt choose an animation from the object's definition,
 * switching to an impostor when the definition lists variant ids. updateMovement and its two
 * copies advance pendingAnim and activeAnim by the ticks elapsed since lastTick. buildModel and
 * buildModelFull run these steps, then build or reuse a model and, when committing, swap the
 * object's snapshot data on the scene layers; cachedModel, cachedData, slotFlags, dirty, height
 * and lastSeq carry state between calls. The static methods pop script operands or route mouse
 * input to menu rows.
 */
package unnamed;

class RenderableEntity {

	/** The archive GameLoader opens for index variant40. */
	public static Buffer archive;

	/**
	 * Build input passed to buildModelDef and buildCached; every setter clears cachedModel so the
	 * next build uses the new helper.
	 */
	ModelHelper viewport;
	int offset;
	/**
	 * Model kept from the non-animated path; it is reused only while its flags cover the requested
	 * bits and the definition id still matches lastSeq.
	 */
	FrameSequence cachedModel;
	/**
	 * Stored as client.tick times 1137653387 and read back as -1510014685 times the field, so
	 * client.tick minus that product gives the ticks elapsed since the last update.
	 */
	int lastTick;
	int sizeIndex;
	/**
	 * Snapshot currently placed on the scene layers for this slot; it must be removed before a new
	 * one is placed, and null means nothing is placed.
	 */
	AbstractMarker cachedData;
	/**
	 * Scaled id of the definition last built; compared as lastSeq * 1106989961 against id *
	 * -781329823, and reset to 1405545799 when no definition resolves.
	 */
	int lastSeq;
	/**
	 * Scaled model size from the last build, set to 0 when the build yields no model;
	 * getLastHeight multiplies it back.
	 */
	int height;
	/**
	 * While true, a change of definition id does not restart the animation in the build methods;
	 * set when a sequence is started explicitly or pendingAnim takes over.
	 */
	boolean needsRefresh;
	RenderTarget world;
	ObjectPostLoader effect;
	byte slot;
	/**
	 * Four flags passed to place and remove calls; allocated only on the animated path and nulled
	 * whenever the static path or a release runs.
	 */
	boolean[] slotFlags;
	/**
	 * Fixed in the constructor; commits happen only when it is true.
	 */
	boolean renderable;
	/**
	 * True after a snapshot was placed; while true a commit request is dropped, unless the detail
	 * level 2 branch of updateMovement clears it.
	 */
	boolean dirty;
	Animator activeAnim;
	/**
	 * When true the secondary layer is overlay layer 0 instead of the next base layer, and the
	 * constructor makes renderable false.
	 */
	boolean useSecondary;
	/**
	 * Definition id stored scaled; objectCache.load receives it multiplied by 1832964949.
	 */
	int configKey;
	/**
	 * Animation started by startMove with a positive length; it replaces activeAnim as long as it
	 * has frames and is not finished.
	 */
	Animator pendingAnim;
	CacheOwner objectCache;
	public static GlobalHandle globalHandle;

	boolean isVisible() {
		return this.renderable;
	}

	boolean isEnabled() {
		return this.renderable;
	}

	int getLastHeight(byte spare) {
		try {
			// Multiplies the scaled value back; a height of 0 returns 0.
			return this.height * -1199065071;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "ry.i(" + ')');
		}
	}

	/**
	 * Picks and starts an animation. A target other than -1 is started as given; -1 resolves one
	 * from the loaded definition (or its impostor) and can return without changing anything.
	 */
	void updateTarget(boolean force, int target, int flag, int startFrame, int spare) {
		try {
			int frame = target;
			boolean reverse = false;
			if(frame == -1) {
				// Loads the definition by scaled key on each call rather than caching it.
				EffectDefinition def = (EffectDefinition)this.objectCache.load(this.configKey * 1832964949, -810095664);
				EffectDefinition origDef = def;
				if(null != def.multiVariantIds) {
					// The sink handed to getImpostor is GameRegistry.nullSink when the scaled
					// loadState equals 3 and PacketSink.shared otherwise; a null impostor ends the
					// call.
					def = def.getImpostor(PacketSink.shared, 3 == client.loadState * -491296363?GameRegistry.nullSink:PacketSink.shared, (byte)1);
				}

				if(def == null) {
					return;
				}

				// When no impostor replaced the definition, origDef is cleared so the fallback
				// branch below cannot consult the same definition a second time.
				if(def == origDef) {
					origDef = null;
				}

				// If the resolved definition is not loaded yet, the original one is used as a
				// fallback when it is loaded, with the same checks.
				if(def.isLoaded(1666395837)) {
					// An optional animation is used only when the animations setting reports level
					// 1.
					if(!def.animationOptional || Display.uiState.animations.getLevel((byte)14) == 1) {
						// With force set, a running animation whose current frame the definition
						// hides is left alone instead of being restarted.
						if(force && this.activeAnim.hasFrames((byte)12) && def.isHiddenFor(this.activeAnim.getFrameOf(1904573427), -1965278205)) {
							return;
						}

						// The definition's reverse setting is taken only when its id differs from
						// the one last built, so rebuilding the same definition starts forward.
						if(def.id * -781329823 != 1106989961 * this.lastSeq) {
							reverse = def.needsRedraw;
						}

						// A swapped definition starts with flag 0, otherwise 1; flag is
						// overwritten, so the caller's value only matters for an explicit target.
						frame = def.resolveSlot(-62195712);
						if(def.isSwapped(-1671454685)) {
							flag = 0;
						} else {
							flag = 1;
						}
					}
				} else if(origDef != null && origDef.isLoaded(1641630961) && (!origDef.animationOptional || Display.uiState.animations.getLevel((byte)52) == 1)) {
					if(force && this.activeAnim.hasFrames((byte)12) && origDef.isHiddenFor(this.activeAnim.getFrameOf(2031017400), -1993434767)) {
						return;
					}

					if(-781329823 * def.id != this.lastSeq * 1106989961) {
						reverse = origDef.needsRedraw;
					}

					frame = origDef.resolveSlot(-1084043621);
					if(origDef.isSwapped(-1809714177)) {
						flag = 0;
					} else {
						flag = 1;
					}
				}
			}

			// -1 here means nothing was resolved, and the active animation is cleared through
			// setPending.
			if(-1 == frame) {
				this.activeAnim.setPending(-1, false, -1818886002);
			} else {
				this.activeAnim.start(frame, startFrame, flag, reverse, (byte)118);
				// Resetting lastTick stops the next advance from counting ticks that passed before
				// the restart; clearing cachedModel forces a fresh build.
				this.lastTick = client.tick * 1137653387;
				this.dirty = false;
				this.cachedModel = null;
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "ry.c(" + ')');
		}
	}

	boolean isAvailable() {
		return this.renderable;
	}

	EffectDefinition getConfig(byte spare) {
		try {
			return (EffectDefinition)this.objectCache.load(this.configKey * 1832964949, -127595053);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "ry.f(" + ')');
		}
	}

	// Resolves the definition (following impostors), advances the animation and returns the model to draw, or null.
	final FrameSequence buildModel(BaseRenderer atmosphere, int offset, boolean forceBuild, boolean commit, int spare) {
		EffectDefinition obj;
		try {
			// The step order matters: resolve definition, restart on id change, advance animation,
			// then build.
			EffectDefinition loaded = (EffectDefinition)this.objectCache.load(1832964949 * this.configKey, 304963550);
			obj = loaded;
			if(null != loaded.multiVariantIds) {
				obj = loaded.getImpostor(PacketSink.shared, 3 == client.loadState * -491296363?GameRegistry.nullSink:PacketSink.shared, (byte)1);
			}

			FrameSequence sequence;
			if(null == obj) {
				// No definition: the placed snapshot is removed and lastSeq goes back to the
				// constructor's value, so a later definition always counts as changed.
				this.releaseModel(atmosphere, 1185794303);
				this.lastSeq = 1405545799;
				sequence = null;
				return sequence;
			}

			// A new definition id restarts the animation with force set, unless a requested
			// sequence holds needsRefresh.
			if(!this.needsRefresh && obj.id * -781329823 != this.lastSeq * 1106989961) {
				this.updateTarget(true, -1, 0, 0, -1909100642);
				this.dirty = false;
				this.cachedModel = null;
			}

			// Advancing before the commit check matters because it can clear dirty and replace
			// activeAnim.
			this.updateMovement(this.world, (byte)115);
			if(commit) {
				// commit survives only if the entity is renderable, nothing is still marked
				// placed, and the detail setting is not 0.
				commit &= this.renderable & !this.dirty & Display.uiState.detail.getLevel(1264659296) != 0;
			}

			// When the caller asked for a forced commit that was vetoed, only the id is recorded
			// and no model is built.
			if(forceBuild && !commit) {
				this.lastSeq = obj.id * -581524967;
				sequence = null;
				return sequence;
			}

			Handler pos = this.world.getTransform().position;
			Context2 loc = client.world.getScene((byte)22);
			if(commit) {
				// The old snapshot is removed at the current x/z before any new one is placed, and
				// dirty is cleared until the placement succeeds.
				loc.removeObjectFromLayers(this.cachedData, this.slot, (int)pos.x, (int)pos.z, this.slotFlags, -1734284925);
				this.dirty = false;
			}

			// Slot picks the base layer; for slots below 3 the secondary is the next base layer,
			// for higher slots it is null.
			Rotation primary = loc.baseLayers[this.slot];
			Rotation secondary;
			if(this.useSecondary) {
				secondary = loc.overlayLayers[0];
			} else {
				secondary = this.slot < 3?loc.baseLayers[1 + this.slot]:null;
			}

			FrameSequence model = null;
			// With frames, the model is built fresh every call and never cached; otherwise the
			// cache path below runs.
			if(this.activeAnim.hasFrames((byte)12)) {
				if(commit) {
					// Committing adds bit 0x40000 to the requested flags; the rebuild callers
					// already pass 262144, which is the same bit.
					offset |= 0x40000;
				}

				// A decoded sizeIndex of 11 is passed as 10 with 4 added to the decoded offset:
				// sizeIndex 11 and offset 2 pass 10 and 6, while sizeIndex 5 and offset 2 pass 5
				// and 2.
				model = obj.buildModelDef(atmosphere, offset, this.sizeIndex * 1699221677 != 11?this.sizeIndex * 1699221677:10, this.sizeIndex * 1699221677 == 11?4 + -127454561 * this.offset:-127454561 * this.offset, primary, secondary, (int)pos.x, primary.rotationAt((int)pos.x, (int)pos.z, 1686059947), (int)pos.z, this.activeAnim, this.viewport, 1158651152);
				if(null != model) {
					if(commit) {
						if(null == this.slotFlags) {
							this.slotFlags = new boolean[4];
						}

						// snapshot receives the previous cachedData, then the result is placed
						// with slotFlags filled by the layer call.
						this.cachedData = model.snapshot(this.cachedData);
						loc.placeObjectOnLayers(this.cachedData, this.slot, (int)pos.x, (int)pos.z, this.slotFlags, (byte) - 76);
						this.dirty = true;
					}

					// The size is read and scaled before the model is released.
					this.height = model.getSize() * 1350056177;
					model.release();
				} else {
					// A failed animated build leaves nothing placed and zero height.
					this.cachedData = null;
					this.slotFlags = null;
					this.height = 0;
				}

				// The animated path never keeps a model in the cache.
				this.cachedModel = null;
			} else if(null != this.cachedModel && (this.cachedModel.getFlags() & offset) == offset && obj.id * -781329823 == this.lastSeq * 1106989961) {
				// Cache hit example: cached flags 0x40003 and requested 0x40001 give 0x40001 after
				// masking, equal to the request, so the cached model is returned.
				model = this.cachedModel;
			} else {
				if(this.cachedModel != null) {
					// On a miss the old model's flags are merged in, so the rebuilt model keeps
					// every capability the old one had.
					offset |= this.cachedModel.getFlags();
				}

				// buildCached returns a pair whose first element is the model and whose second is
				// the snapshot data to place when committing.
				Pair entry = obj.buildCached(atmosphere, offset, this.sizeIndex * 1699221677 != 11?this.sizeIndex * 1699221677:10, this.sizeIndex * 1699221677 == 11?4 + -127454561 * this.offset:-127454561 * this.offset, primary, secondary, (int)pos.x, primary.rotationAt((int)pos.x, (int)pos.z, 1498106873), (int)pos.z, commit, this.viewport, 1361480153);
				if(entry != null) {
					model = (FrameSequence)entry.first;
					this.cachedModel = model;
					if(commit) {
						this.cachedData = (AbstractMarker)entry.second;
						// Placement on this path passes null flags, and slotFlags is nulled to
						// match for the later removal.
						this.slotFlags = null;
						loc.placeObjectOnLayers(this.cachedData, this.slot, (int)pos.x, (int)pos.z, (boolean[])null, (byte) - 97);
						this.dirty = true;
					}

					this.height = model.getSize() * 1350056177;
					model.release();
				} else {
					// A null pair clears the cache, the placement record and the height.
					this.cachedModel = null;
					this.cachedData = null;
					this.slotFlags = null;
					this.height = 0;
				}
			}

			// Recorded on every successful path so the next call can detect a change of
			// definition.
			this.lastSeq = obj.id * -581524967;
			sequence = model;
			return sequence;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "ry.g(" + ')');
		}
	}

	int getNegatedHeight() {
		return -this.getLastHeight((byte)0);
	}

	/**
	 * Same resolution and start logic as updateTarget, without the exception wrapping.
	 */
	void updateTargetAt(boolean force, int target, int flag, int startFrame) {
		int resolved = target;
		boolean reverse = false;
		if(resolved == -1) {
			EffectDefinition def = (EffectDefinition)this.objectCache.load(this.configKey * 1832964949, -1641621652);
			EffectDefinition impostor = def;
			if(null != def.multiVariantIds) {
				def = def.getImpostor(PacketSink.shared, 3 == client.loadState * -491296363?GameRegistry.nullSink:PacketSink.shared, (byte)1);
			}

			if(def == null) {
				return;
			}

			if(def == impostor) {
				impostor = null;
			}

			if(def.isLoaded(1313285417)) {
				if(!def.animationOptional || Display.uiState.animations.getLevel((byte)55) == 1) {
					if(force && this.activeAnim.hasFrames((byte)12) && def.isHiddenFor(this.activeAnim.getFrameOf(233700615), -2059033813)) {
						return;
					}

					if(def.id * -781329823 != 1106989961 * this.lastSeq) {
						reverse = def.needsRedraw;
					}

					resolved = def.resolveSlot(936658076);
					if(def.isSwapped(-1383464406)) {
						flag = 0;
					} else {
						flag = 1;
					}
				}
			} else if(impostor != null && impostor.isLoaded(1755482923) && (!impostor.animationOptional || Display.uiState.animations.getLevel((byte)38) == 1)) {
				if(force && this.activeAnim.hasFrames((byte)12) && impostor.isHiddenFor(this.activeAnim.getFrameOf(14613028), -2076492461)) {
					return;
				}

				if(def.id * -781329823 != 1106989961 * this.lastSeq) {
					reverse = impostor.needsRedraw;
				}

				resolved = impostor.resolveSlot(-1417128424);
				if(impostor.isSwapped(-1728585424)) {
					flag = 0;
				} else {
					flag = 1;
				}
			}
		}

		if(-1 == resolved) {
			this.activeAnim.setPending(-1, false, -1818886002);
		} else {
			this.activeAnim.start(resolved, startFrame, flag, reverse, (byte)48);
			this.lastTick = client.tick * 1137653387;
			this.dirty = false;
			this.cachedModel = null;
		}
	}

	void rebuild(BaseRenderer atmosphere, byte spare) {
		try {
			// Requests a forced commit with flag 262144; the returned model is discarded.
			this.buildModel(atmosphere, 262144, true, true, -1665456862);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "ry.x(" + ')');
		}
	}

	void releaseModel(BaseRenderer atmosphere, int spare) {
		try {
			// Nothing is removed when nothing is placed; removal uses the slot and the x/z from
			// the world transform at call time, then forgets the snapshot and flags.
			if(this.cachedData != null) {
				Handler save = this.world.getTransform().position;
				client.world.getScene((byte)44).removeObjectFromLayers(this.cachedData, this.slot, (int)save.x, (int)save.z, this.slotFlags, -2076060360);
				this.slotFlags = null;
				this.cachedData = null;
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "ry.s(" + ')');
		}
	}

	/**
	 * The target argument is unused; the entity's own world and the current tick drive the update.
	 */
	void updateMovement(RenderTarget target, byte spare) {
		try {
			// A pending animation is advanced first; while it is unfinished it becomes the active
			// one, holds off definition changes and ends this update early.
			if (this.pendingAnim != null && this.pendingAnim.hasFrames((byte) 12)) {
				this.pendingAnim.advance(client.tick - -1510014685 * this.lastTick, -429566003);
				if (!this.pendingAnim.isFinished(-1033359948)) {
					this.activeAnim = this.pendingAnim;
					this.needsRefresh = true;
					this.lastTick = client.tick * 1137653387;
					return;
				}

			}

			if (this.activeAnim.hasFrames((byte) 12)) {
				// The remaining steps run only when advance returns true for the elapsed ticks.
				if (this.activeAnim.advance(client.tick - -1510014685 * this.lastTick, -429566003)) {
					// At detail level 2 dirty is cleared, so the next commit places a new snapshot
					// for the new frame.
					if (Display.uiState.detail.getLevel(-782808672) == 2) {
						this.dirty = false;
					}

					// A finished animation is stopped, the hold is released and a definition
					// animation is chosen in its place.
					if (this.activeAnim.isDone((byte) 0)) {
						this.activeAnim.stop(-1, 2051222501);
						this.needsRefresh = false;
						this.updateTarget(false, -1, 0, 0, -1586992512);
					}
				}

			} else {
				// With no frames, a definition animation is looked for on every update until one
				// starts.
				this.updateTarget(false, -1, 0, 0, -1953419824);
			}

			// Stored so the next update counts only the ticks after this one.
			this.lastTick = 1137653387 * client.tick;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "ry.d(" + ')');
		}
	}

	/**
	 * Negated decoded height, for example -40 for a decoded height of 40.
	 */
	int getNegatedHeightChecked(byte spare) {
		try {
			return -this.getLastHeight((byte)0);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "ry.j(" + ')');
		}
	}

	/**
	 * A positive length defers the start to a new pendingAnim, passing length as the start frame
	 * argument; zero or less starts the sequence at once and sets needsRefresh so definition
	 * changes do not override it.
	 */
	public void startMove(int start, int length) {
		this.pendingAnim = null;
		if (length > 0) {
			this.pendingAnim = new AnimationController(this.world, false);
			this.pendingAnim.start(start, length, 1, false, (byte) 30);
		} else {
			this.needsRefresh = true;
			this.updateTarget(false, start, 1, 0, -1671361254);
		}

	}

	/**
	 * Same decoded value as getLastHeight and getBaseHeight.
	 */
	int getHeight() {
		return this.height * -1199065071;
	}

	int getBaseHeight() {
		return this.height * -1199065071;
	}

	/**
	 * Lazily creates the effect when there is none or it was disposed and the model has faces or
	 * vertices; the definition is only checked for null.
	 */
	void drawModel(BaseRenderer renderer, FrameSequence model, Matrix attachment, int x, int y, int z, int angle, boolean animate, int spare) {
		try {
			ModelFace[] faces = model.getFaces();
			SceneVertex[] vertices = model.getVertices();
			if ((this.effect == null || this.effect.disposed) && (null != faces || null != vertices)) {
				EffectDefinition def = (EffectDefinition) this.objectCache.load(1832964949 * this.configKey, -562767029);
				if (null != def.multiVariantIds) {
					def = def.getImpostor(PacketSink.shared, -491296363 * client.loadState == 3 ? GameRegistry.nullSink : PacketSink.shared, (byte) 1);
				}

				if (null != def) {
					this.effect = ObjectPostLoader.create(client.tick, true);
				}
			}

			if (this.effect != null) {
				// The matrix is attached before the effect renders or skips, so it uses this
				// call's transform.
				model.attach(attachment);
				// When not animating, skip keeps the effect's clock at the current tick without
				// rendering faces.
				if (animate) {
					this.effect.renderFaces(renderer, client.tick, faces, vertices, false);
				} else {
					this.effect.skip(client.tick);
				}

				// Position and angle are updated on every call, with the slot passed along.
				this.effect.setPosition(this.slot, x, y, z, angle);
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "ry.w(" + ')');
		}
	}

	/**
	 * Clearing the cache makes the next build use the new helper.
	 */
	void setViewport(ModelHelper helper) {
		this.viewport = helper;
		this.cachedModel = null;
	}

	void setViewportChecked(ModelHelper helper, int spare) {
		try {
			this.viewport = helper;
			this.cachedModel = null;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "ry.t(" + ')');
		}
	}

	int getNegatedOffset() {
		return -this.getLastHeight((byte) 0);
	}

	/**
	 * Same removal as releaseModel, without the renderer being used.
	 */
	void clearCachedModel(BaseRenderer atmosphere) {
		if (this.cachedData != null) {
			Handler pos = this.world.getTransform().position;
			client.world.getScene((byte) 28).removeObjectFromLayers(this.cachedData, this.slot, (int) pos.x, (int) pos.z, this.slotFlags, -1978111352);
			this.slotFlags = null;
			this.cachedData = null;
		}

	}

	/**
	 * Same sequence as buildModel, with width as the requested flag set and zoomUpdated in the
	 * role of forceBuild.
	 */
	final FrameSequence buildModelFull(BaseRenderer renderer, int width, boolean zoomUpdated, boolean commit) {
		EffectDefinition def = (EffectDefinition) this.objectCache.load(this.configKey * 1832964949, -1853931512);
		if (null != def.multiVariantIds) {
			def = def.getImpostor(PacketSink.shared, 3 == client.loadState * -491296363 ? GameRegistry.nullSink : PacketSink.shared, (byte) 1);
		}

		// No definition: the placed snapshot is released and null returned.
		if (null == def) {
			this.releaseModel(renderer, -874072470);
			this.lastSeq = 1405545799;
			return null;
		} else {
			// Restarts the animation on a definition change unless needsRefresh holds the current
			// one.
			if (!this.needsRefresh && def.id * -781329823 != this.lastSeq * 1106989961) {
				this.updateTarget(true, -1, 0, 0, -1928110259);
				this.dirty = false;
				this.cachedModel = null;
			}

			this.updateMovement(this.world, (byte) 22);
			if (commit) {
				commit &= this.renderable & !this.dirty & Display.uiState.detail.getLevel(567805158) != 0;
			}

			// A vetoed forced commit records the id and returns without building.
			if (zoomUpdated && !commit) {
				this.lastSeq = def.id * -581524967;
				return null;
			} else {
				Handler pos = this.world.getTransform().position;
				Context2 loc = client.world.getScene((byte) -74);
				if (commit) {
					loc.removeObjectFromLayers(this.cachedData, this.slot, (int) pos.x, (int) pos.z, this.slotFlags, -1595612886);
					this.dirty = false;
				}

				Rotation primary = loc.baseLayers[this.slot];
				Rotation secondary;
				if (this.useSecondary) {
					secondary = loc.overlayLayers[0];
				} else {
					secondary = this.slot < 3 ? loc.baseLayers[1 + this.slot] : null;
				}

				FrameSequence model = null;
				// Animated models are rebuilt each call with 0x40000 added when committing; static
				// ones come from or refill cachedModel.
				if (this.activeAnim.hasFrames((byte) 12)) {
					if (commit) {
						width |= 0x40000;
					}

					model = def.buildModelDef(renderer, width, this.sizeIndex * 1699221677 != 11 ? this.sizeIndex * 1699221677 : 10, this.sizeIndex * 1699221677 == 11 ? 4 + -127454561 * this.offset : -127454561 * this.offset, primary, secondary, (int) pos.x, primary.rotationAt((int) pos.x, (int) pos.z, 1541876915), (int) pos.z, this.activeAnim, this.viewport, 1920628454);
					if (null != model) {
						if (commit) {
							if (null == this.slotFlags) {
								this.slotFlags = new boolean[4];
							}

							this.cachedData = model.snapshot(this.cachedData);
							loc.placeObjectOnLayers(this.cachedData, this.slot, (int) pos.x, (int) pos.z, this.slotFlags, (byte) -8);
							this.dirty = true;
						}

						this.height = model.getSize() * 1350056177;
						model.release();
					} else {
						this.cachedData = null;
						this.slotFlags = null;
						this.height = 0;
					}

					this.cachedModel = null;
				} else if (null != this.cachedModel && (this.cachedModel.getFlags() & width) == width && def.id * -781329823 == this.lastSeq * 1106989961) {
					// Reused only when cached flags include every requested bit and the id is
					// unchanged.
					model = this.cachedModel;
				} else {
					if (this.cachedModel != null) {
						width |= this.cachedModel.getFlags();
					}

					Pair pt = def.buildCached(renderer, width, this.sizeIndex * 1699221677 != 11 ? this.sizeIndex * 1699221677 : 10, this.sizeIndex * 1699221677 == 11 ? 4 + -127454561 * this.offset : -127454561 * this.offset, primary, secondary, (int) pos.x, primary.rotationAt((int) pos.x, (int) pos.z, 738974392), (int) pos.z, commit, this.viewport, 57084380);
					if (pt != null) {
						model = (FrameSequence) pt.first;
						this.cachedModel = model;
						if (commit) {
							this.cachedData = (AbstractMarker) pt.second;
							this.slotFlags = null;
							loc.placeObjectOnLayers(this.cachedData, this.slot, (int) pos.x, (int) pos.z, (boolean[]) null, (byte) - 58);
							this.dirty = true;
						}

						this.height = model.getSize() * 1350056177;
						model.release();
					} else {
						this.cachedModel = null;
						this.cachedData = null;
						this.slotFlags = null;
						this.height = 0;
					}
				}

				this.lastSeq = def.id * -581524967;
				return model;
			}
		}
	}

	/**
	 * Copy of drawModel's creation, attach, render or skip, and position steps.
	 */
	void drawModelSimple(BaseRenderer renderer, FrameSequence model, Matrix attachment, int x, int y, int z, int angle, boolean animate) {
		ModelFace[] faces = model.getFaces();
		SceneVertex[] vertices = model.getVertices();
		if ((this.effect == null || this.effect.disposed) && (null != faces || null != vertices)) {
			EffectDefinition def = (EffectDefinition) this.objectCache.load(1832964949 * this.configKey, -1258882278);
			if (null != def.multiVariantIds) {
				def = def.getImpostor(PacketSink.shared, -491296363 * client.loadState == 3 ? GameRegistry.nullSink : PacketSink.shared, (byte) 1);
			}

			if (null != def) {
				this.effect = ObjectPostLoader.create(client.tick, true);
			}
		}

		if (this.effect != null) {
			model.attach(attachment);
			if (animate) {
				this.effect.renderFaces(renderer, client.tick, faces, vertices, false);
			} else {
				this.effect.skip(client.tick);
			}

			this.effect.setPosition(this.slot, x, y, z, angle);
		}

	}

	/**
	 * Another copy of drawModel's steps.
	 */
	void drawModelAlt(BaseRenderer renderer, FrameSequence model, Matrix attachment, int x, int y, int z, int angle, boolean animate) {
		ModelFace[] faces = model.getFaces();
		SceneVertex[] vertices = model.getVertices();
		if ((this.effect == null || this.effect.disposed) && (null != faces || null != vertices)) {
			EffectDefinition def = (EffectDefinition) this.objectCache.load(1832964949 * this.configKey, 227871696);
			if (null != def.multiVariantIds) {
				def = def.getImpostor(PacketSink.shared, -491296363 * client.loadState == 3 ? GameRegistry.nullSink : PacketSink.shared, (byte) 1);
			}

			if (null != def) {
				this.effect = ObjectPostLoader.create(client.tick, true);
			}
		}

		if (this.effect != null) {
			model.attach(attachment);
			if (animate) {
				this.effect.renderFaces(renderer, client.tick, faces, vertices, false);
			} else {
				this.effect.skip(client.tick);
			}

			this.effect.setPosition(this.slot, x, y, z, angle);
		}

	}

	void setViewportAlt(ModelHelper helper) {
		this.viewport = helper;
		this.cachedModel = null;
	}

	void setViewportLast(ModelHelper helper) {
		this.viewport = helper;
		this.cachedModel = null;
	}

	boolean isVisibleChecked(int spare) {
		try {
			return this.renderable;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "ry.m(" + ')');
		}
	}

	void rebuildDefault(BaseRenderer renderer) {
		this.buildModel(renderer, 262144, true, true, -1097811457);
	}

	void rebuildAlt(BaseRenderer renderer) {
		this.buildModel(renderer, 262144, true, true, -1277096278);
	}

	/**
	 * Keys, size and offset are stored scaled; the initial animation is chosen at the end.
	 */
	RenderableEntity(BaseRenderer atmosphere, CacheOwner objectCache, EffectDefinition objectDef, int sizeIndexIn, int offsetIn, int slotIn, RenderTarget worldIn, boolean flagIn, int sequence, int animTime) {
		try {
			this.useSecondary = false;
			this.lastSeq = 1405545799;
			this.height = 0;
			this.needsRefresh = false;
			this.dirty = false;
			this.objectCache = objectCache;
			// Each scaled store is read back with its own multiplier, for example configKey with
			// 1832964949.
			this.configKey = objectDef.id * 286114525;
			this.sizeIndex = -502017243 * sizeIndexIn;
			this.offset = -1787860641 * offsetIn;
			this.world = worldIn;
			// An explicit sequence holds off definition-driven restarts from the start.
			this.needsRefresh = sequence != -1;
			this.slot = (byte) slotIn;
			this.useSecondary = flagIn;
			// Renderable needs a ready renderer, a definition that casts a shadow, and no
			// secondary overlay.
			this.renderable = atmosphere.isReady() && objectDef.castsShadow && !this.useSecondary;
			this.activeAnim = new AnimationController(worldIn, false);
			// Sequence -1 resolves an animation from the definition starting at frame 0; any other
			// sequence starts at animTime.
			this.updateTarget(false, sequence, 1, this.needsRefresh ? animTime : 0, -1466220988);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "ry.<init>(" + ')');
		}
	}

	void clearCachedModelAt(BaseRenderer atmosphere) {
		if (this.cachedData != null) {
			Handler pos = this.world.getTransform().position;
			client.world.getScene((byte) -25).removeObjectFromLayers(this.cachedData, this.slot, (int) pos.x, (int) pos.z, this.slotFlags, -1817197487);
			this.slotFlags = null;
			this.cachedData = null;
		}

	}

	/**
	 * Duplicate of updateMovement without exception wrapping; target is unused.
	 */
	void updateDestination(RenderTarget target) {
		if (this.pendingAnim != null && this.pendingAnim.hasFrames((byte) 12)) {
			this.pendingAnim.advance(client.tick - -1510014685 * this.lastTick, -429566003);
			if (!this.pendingAnim.isFinished(913158955)) {
				this.activeAnim = this.pendingAnim;
				this.needsRefresh = true;
				this.lastTick = client.tick * 1137653387;
				return;
			}

		}

		if (this.activeAnim.hasFrames((byte) 12)) {
			if (this.activeAnim.advance(client.tick - -1510014685 * this.lastTick, -429566003)) {
				if (Display.uiState.detail.getLevel(1551963832) == 2) {
					this.dirty = false;
				}

				if (this.activeAnim.isDone((byte) 0)) {
					this.activeAnim.stop(-1, 1319083690);
					this.needsRefresh = false;
					this.updateTarget(false, -1, 0, 0, -2072404923);
				}
			}

		} else {
			this.updateTarget(false, -1, 0, 0, -1811409201);
		}

		this.lastTick = 1137653387 * client.tick;
	}

	/**
	 * Another duplicate of updateMovement.
	 */
	void updateDestinationAlt(RenderTarget target) {
		if (this.pendingAnim != null && this.pendingAnim.hasFrames((byte) 12)) {
			this.pendingAnim.advance(client.tick - -1510014685 * this.lastTick, -429566003);
			if (!this.pendingAnim.isFinished(1372812268)) {
				this.activeAnim = this.pendingAnim;
				this.needsRefresh = true;
				this.lastTick = client.tick * 1137653387;
				return;
			}

		}

		if (this.activeAnim.hasFrames((byte) 12)) {
			if (this.activeAnim.advance(client.tick - -1510014685 * this.lastTick, -429566003)) {
				if (Display.uiState.detail.getLevel(-1321885159) == 2) {
					this.dirty = false;
				}

				if (this.activeAnim.isDone((byte) 0)) {
					this.activeAnim.stop(-1, 1568113239);
					this.needsRefresh = false;
					this.updateTarget(false, -1, 0, 0, -1927297796);
				}
			}

		} else {
			this.updateTarget(false, -1, 0, 0, -2074957295);
		}

		this.lastTick = 1137653387 * client.tick;
	}

	/**
	 * Same as startMove, wrapped so runtime failures are reported with this method's tag.
	 */
	public void startMoveAt(int start, int length, int spare) {
		try {
			this.pendingAnim = null;
			if(length > 0) {
				this.pendingAnim = new AnimationController(this.world, false);
				this.pendingAnim.start(start, length, 1, false, (byte)19);
			} else {
				this.needsRefresh = true;
				this.updateTarget(false, start, 1, 0, -1794966358);
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "ry.z(" + ')');
		}
	}

	/**
	 * Pops one int operand from the script frame.
	 */
	static final void executeOpNr(ScriptFrame frame, byte spare) {
		try {
			// The scaled stack size is moved down first, then the slot at the new top is read.
			int arg = frame.intStack[(frame.intStackSize -= 1542421643) * -524809437];
			// The high 16 bits pick the section: an argument of 0x00030005 selects
			// ColorTable.sections[3], and the whole argument is also given to BitMask.mask.
			ModeSwitch.dispatch(BitMask.mask(arg, 2013123190), ColorTable.sections[arg >> 16], frame, (byte)93);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "ry.nr(" + ')');
		}
	}

	static final void executeOpAoz(ScriptFrame frame, int spare) {
		try {
			// The popped int becomes the option value for the UI state's last action, then widget
			// state is reset.
			Display.uiState.setOption(Display.uiState.lastAction, frame.intStack[(frame.intStackSize -= 1542421643) * -524809437], -1908127026);
			Widget.resetState(1757612666);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "ry.aoz(" + ')');
		}
	}

	static final void executeOpAsc(ScriptFrame frame, int spare) {
		try {
			// Two operands are removed at once and read as the two slots at the new top, in stack
			// order.
			frame.intStackSize -= -1210124010;
			ValueCounter.sendPlayerAction(6, frame.intStack[-524809437 * frame.intStackSize], frame.intStack[-524809437 * frame.intStackSize + 1], "", 1244217657);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "ry.asc(" + ')');
		}
	}

	// Sorts the pending menu entries and dispatches clicks/keys on the open menu panels.
	static void handleInput(int spare) {
		try {
			// Input is ignored while the scaled rebuild timer is zero or more.
			if(1332056797 * client.rebuildTimer >= 0) {
				return;
			}

			// Its baseline offsets size the rows in baseline mode.
			BitmapFont placeholder = Alignment.prepareCamera(-1703722911);
			if(!client.menuOpen) {
				// Collapse is decided only while the menu is closed: 10 entries of height 15 need
				// 150 + 22 = 172 pixels, so a client height of 160 collapses the menu.
				client.menuCollapsed = -1774456455 * client.menuCollapseThreshold != -1 && -1410835387 * client.menuEntryCount >= -1774456455 * client.menuCollapseThreshold || -1410835387 * client.menuEntryCount * (117625805 * client.menuRowHeight) + (client.menuBaselineRows?26:22) > client.clientHeight * 599347441;
			}

			// Both holding lists start empty, so the splices below move only this tick's entries.
			client.menuLeftList.clearNodes((byte)16);
			client.menuRightList.clearNodes((byte)104);

			// An open menu keeps the order its opening tick sorted it in (nothing is added while it is open, and each splice
			// puts its list back last-added first, so sorting it again every tick turned its rows over every tick).
			for(QueueEntry cursor = client.menuOpen ? null : (QueueEntry)client.menuEntries.advanceHead(-1896727182); cursor != null; cursor = (QueueEntry)client.menuEntries.pollCursor((byte)109)) {
				// Entries whose slot value is 1000 or more are not moved into a holding list.
				int extracted = cursor.slot * -341418693;
				if(extracted < 1000) {
					cursor.update((byte)8);
					// These seven slot values are placed in the right list and every other value
					// below 1000 in the left.
					if(extracted == 59 || extracted == 2 || 8 == extracted || extracted == 17 || extracted == 15 || 16 == extracted || extracted == 58) {
						client.menuRightList.linkAtTail(cursor, 1693769708);
					} else {
						client.menuLeftList.linkAtTail(cursor, 2097006751);
					}
				}
			}

			// The left list is spliced before the right, which sets the order the head-based picks
			// below see.
			client.menuLeftList.spliceAllTo(client.menuEntries, 1840867195);
			client.menuRightList.spliceAllTo(client.menuEntries, 1640268628);
			// With two or more entries, the first node is the default action, or the second when
			// the flag is on and more than two exist.
			if(client.menuEntryCount * -1410835387 > 1) {
				if(ShapeGroup.isFlagEnabled(779013935) && -1410835387 * client.menuEntryCount > 2) {
					DefaultProvider.currentTask = (QueueEntry)client.menuEntries.sentinel.next.next;
				} else {
					DefaultProvider.currentTask = (QueueEntry)client.menuEntries.sentinel.next;
				}

				// pendingQueue is the first node, and menuFirstEntry the second node when there
				// are at least three entries.
				ColorTables.pendingQueue = (QueueEntry)client.menuEntries.sentinel.next;
				if(client.menuEntryCount * -1410835387 > 2) {
					client.menuFirstEntry = (QueueEntry)ColorTables.pendingQueue.next;
				} else {
					client.menuFirstEntry = null;
				}
			} else {
				DefaultProvider.currentTask = null;
				ColorTables.pendingQueue = null;
				client.menuFirstEntry = null;
			}

			// The pointer event's position is used when there is one, otherwise the canvas's
			// current position.
			RenderLevel pointer = client.canvasHandle.current(-2052278689);
			int mouseX;
			int mouseY;
			if(null != pointer) {
				mouseX = pointer.getX(-123894762);
				mouseY = pointer.getY(-1745964254);
			} else {
				mouseX = client.canvasHandle.getIndex(-1654604748);
				mouseY = client.canvasHandle.getDepth((byte)1);
			}

			if(client.menuOpen) {
				// With the menu open, a press of the modifier button selects a row; any other
				// state only tracks hovering.
				if(ExceptionWrapper2.isVisible(FillBuffer.sharedStyle.modifier, pointer, -721045892)) {
					// Inside the open submenu box, rows are tested top down.
					if(client.menuOpenGroup != null && mouseX >= -375528479 * PacketWorker.instanceCount && mouseX <= -375528479 * PacketWorker.instanceCount + -577229045 * TaskWrapper.instanceCount && mouseY >= client.subMenuY * -1223846191 && mouseY <= -229924375 * SlotInfo.instanceCount + client.subMenuY * -1223846191) {
						int hit = -1;

						// There is no break, so when bands overlap the last matching row wins.
						for(int row = 0; row < -430587295 * client.menuOpenGroup.pendingCount; ++row) {
							if(client.menuBaselineRows) {
								int rowY = row * (client.menuRowHeight * 117625805) + (20 + client.subMenuY * -1223846191 + -1744737569 * placeholder.baseY + 1);
								if(mouseY > rowY - placeholder.baseY * -1744737569 - 1 && mouseY < rowY + placeholder.baseX * 776576275) {
									hit = row;
								}
							} else {
								// Non-baseline rows hit between rowY - 13 and rowY + 3: with
								// subMenuY 100, row height 15 and row 2, rowY is 161 and mouseY
								// 149 to 163 hits.
								int rowY = -1223846191 * client.subMenuY + 31 + client.menuRowHeight * 117625805 * row;
								if(mouseY > rowY - 13 && mouseY < rowY + 3) {
									hit = row;
								}
							}
						}

						// The hit row index is matched to the entry at the same position in the
						// group's list.
						if(-1 != hit) {
							int index = 0;

							for(QueueEntry node = client.menuOpenGroup.entries.first(-2104256305); null != node; node = client.menuOpenGroup.entries.next(0)) {
								if(index == hit) {
									SceneRegion.handleMenuAction(node, mouseX, mouseY, true, (byte)0);
									break;
								}

								++index;
							}
						}

						// The menu state is reset after any press inside the submenu, whether or
						// not a row was hit.
						RsaArchive.resetClientState(-1794446588);
					} else if(mouseX >= client.menuX * -154229467 && mouseX <= LoopMode.frameCounter * -640878625 + -154229467 * client.menuX && mouseY >= Scaling.tally * -672217233 && mouseY <= -672217233 * Scaling.tally + 506128673 * client.menuHeight) {
						// Inside the main menu, collapsed rows are groups drawn top down, and the
						// first matching row is taken.
						if(client.menuCollapsed) {
							int hit = -1;

							for(int row = 0; row < -821554531 * client.menuGroupCount; ++row) {
								if(client.menuBaselineRows) {
									int rowY = 1 + (-1744737569 * placeholder.baseY + (-672217233 * Scaling.tally + 20)) + row * (client.menuRowHeight * 117625805);
									if(mouseY > rowY - placeholder.baseY * -1744737569 - 1 && mouseY < rowY + placeholder.baseX * 776576275) {
										hit = row;
										break;
									}
								} else {
									int rowY = -672217233 * Scaling.tally + 31 + 117625805 * client.menuRowHeight * row;
									if(mouseY > rowY - 13 && mouseY < 3 + rowY) {
										hit = row;
										break;
									}
								}
							}

							if(-1 != hit) {
								int index = 0;
								ListCursor it = new ListCursor(client.menuGroupList);

								for(RequestGroup entry = (RequestGroup)it.start(-2129690191); null != entry; entry = (RequestGroup)it.next()) {
									if(hit == index) {
										// A group row runs the entry at the group's first link and
										// returns right after the reset.
										SceneRegion.handleMenuAction((QueueEntry) entry.entries.link.value, mouseX, mouseY, true, (byte)0);
										RsaArchive.resetClientState(-1548418666);
										return;
									}

									++index;
								}
							}
						} else {
							int hit = -1;

							// Expanded rows are drawn bottom up: with 4 entries, row 0 is placed 3
							// row heights down, so hit indexes entries from the head.
							for(int row = 0; row < client.menuEntryCount * -1410835387; ++row) {
								if(client.menuBaselineRows) {
									int rowY = 1 + (-1744737569 * placeholder.baseY + (Scaling.tally * -672217233 + 20)) + (-1410835387 * client.menuEntryCount - 1 - row) * (117625805 * client.menuRowHeight);
									if(mouseY > rowY - placeholder.baseY * -1744737569 - 1 && mouseY < placeholder.baseX * 776576275 + rowY) {
										hit = row;
									}
								} else {
									int rowY = -672217233 * Scaling.tally + 31 + (-1410835387 * client.menuEntryCount - 1 - row) * (client.menuRowHeight * 117625805);
									if(mouseY > rowY - 13 && mouseY < 3 + rowY) {
										hit = row;
									}
								}
							}

							if(hit != -1) {
								int index = 0;

								// Walks from the list head to the hit index and runs that entry.
								for(QueueEntry node = (QueueEntry)client.menuEntries.advanceHead(2); null != node; node = (QueueEntry)client.menuEntries.pollCursor((byte)2)) {
									if(hit == index) {
										SceneRegion.handleMenuAction(node, mouseX, mouseY, true, (byte)0);
										break;
									}

									++index;
								}
							}

							RsaArchive.resetClientState(-831903851);
						}
					}
				} else {
					// Hover tracking uses a 10 pixel margin around the submenu and main menu
					// boxes.
					int overOpenList = 0;
					if(client.menuOpenGroup != null) {
						if(mouseX >= -375528479 * PacketWorker.instanceCount - 10 && mouseX <= 10 + (-375528479 * PacketWorker.instanceCount + TaskWrapper.instanceCount * -577229045) && mouseY >= -1223846191 * client.subMenuY - 10 && mouseY <= SlotInfo.instanceCount * -229924375 + client.subMenuY * -1223846191 + 10) {
							overOpenList = 1;
						} else {
							// Leaving the submenu box clears its pending state and allows the main
							// menu check.
							TileProbe.clearPendingState(-555263157);
						}
					}

					if(overOpenList == 0) {
						// Hovering a collapsed group row with more than one entry opens its
						// submenu at that row's top.
						if(mouseX >= client.menuX * -154229467 - 10 && mouseX <= -640878625 * LoopMode.frameCounter + -154229467 * client.menuX + 10 && mouseY >= Scaling.tally * -672217233 - 10 && mouseY <= client.menuHeight * 506128673 + Scaling.tally * -672217233 + 10) {
							if(client.menuCollapsed) {
								int hit = -1;
								int rowTop = -1;

								for(int row = 0; row < -821554531 * client.menuGroupCount; ++row) {
									if(client.menuBaselineRows) {
										int rowY = 117625805 * client.menuRowHeight * row + (1 + (placeholder.baseY * -1744737569 + (20 + Scaling.tally * -672217233)));
										if(mouseY > rowY - placeholder.baseY * -1744737569 - 1 && mouseY < rowY + 776576275 * placeholder.baseX) {
											hit = row;
											rowTop = rowY - -1744737569 * placeholder.baseY - 1;
											break;
										}
									} else {
										int rowY = 31 + -672217233 * Scaling.tally + row * (117625805 * client.menuRowHeight);
										if(mouseY > rowY - 13 && mouseY < 3 + rowY) {
											hit = row;
											rowTop = rowY - 13;
											break;
										}
									}
								}

								if(-1 != hit) {
									int index = 0;
									ListCursor it = new ListCursor(client.menuGroupList);

									for(RequestGroup entry = (RequestGroup)it.start(-2114249852); null != entry; entry = (RequestGroup)it.next()) {
										if(index == hit) {
											if(-430587295 * entry.pendingCount > 1) {
												OptionMenu.open(entry, rowTop, -1943130038);
											}

											return;
										}

										++index;
									}
								}
							}
						} else {
							// Moving outside the main menu plus its margin closes the menu.
							RsaArchive.resetClientState(-917734974);
						}
					}
				}
			} else {
				// With the menu closed, the three button states are read from the same pointer
				// event.
				boolean primaryPressed = ExceptionWrapper2.isVisible(FillBuffer.sharedStyle.primary, pointer, -721045892);
				boolean secondaryPressed = ExceptionWrapper2.isVisible(FillBuffer.sharedStyle.secondary, pointer, -721045892);
				boolean tertiaryPressed = ExceptionWrapper2.isVisible(FillBuffer.sharedStyle.tertiary, pointer, -721045892);
				// Primary or secondary presses count as tertiary when the scaled tab counter is 1
				// with more than two entries, or while a login is pending.
				if((primaryPressed || secondaryPressed) && (1447327889 * client.tabFiveCounter == 1 && client.menuEntryCount * -1410835387 > 2 || TextSendTask.isLoginPending(-584530450))) {
					tertiaryPressed = true;
				}

				// The tertiary path opens at the mouse only with no pending selection; otherwise
				// it just sets a pending click value.
				if(tertiaryPressed && client.menuEntryCount * -1410835387 > 0) {
					if(null == client.pendingSelection && -1576859745 * client.selectionCount == 0) {
						ShapeTransforms.positionTooltip(mouseX, mouseY, (byte)33);
					} else {
						client.menuPendingClickAt = 834133182;
					}
				} else if(secondaryPressed) {
					// Secondary runs the second entry when there is one.
					if(client.menuFirstEntry != null) {
						SceneRegion.handleMenuAction(client.menuFirstEntry, mouseX, mouseY, false, (byte)0);
					}
				} else if(primaryPressed) {
					// Primary runs the default entry, or stores it as the pending target while a
					// selection is active.
					if(null != DefaultProvider.currentTask) {
						boolean busy = null != client.pendingSelection || client.selectionCount * -1576859745 > 0;
						if(busy) {
							client.menuPendingClickAt = 417066591;
							client.menuPendingTarget = DefaultProvider.currentTask;
						} else {
							SceneRegion.handleMenuAction(DefaultProvider.currentTask, mouseX, mouseY, false, (byte)0);
						}
					} else if(client.pendingGroup) {
						// With no default entry but a pending group, the menu is opened instead.
						LoopMode.openMenu(-1351368672);
					}
				}

				// With no selection active, any deferred click and target are dropped.
				if(null == client.pendingSelection && client.selectionCount * -1576859745 == 0) {
					client.menuPendingClickAt = 0;
					client.menuPendingTarget = null;
				}
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "ry.w(" + ')');
		}
	}

	/** Starts the animation after the given delay, as GameMode's loc animation updates call it: startMoveAt. */
	public void update(int animationId, int delay, int dummy) {
		this.startMoveAt(animationId, delay, dummy);
	}
}
