/*
 * Drives one playback track through a MoveState lifecycle and keeps the Channel objects it opens
 * in tasks. A caller binds a Target (state SET), asks for a start with requestMove or the
 * tickDelay countdown, then calls updateMovement repeatedly. That call promotes REQUESTED to
 * QUEUED once the target reports LOADED, opens and starts a channel through the SoundPlayer
 * backend, and sweeps tasks to release finished channels and settle the state at DONE or FAILED.
 * advance, stopTasks and finish end the track, setDistance fades owned channels, and many methods
 * exist as several copies with the same body, the try/catch copies rethrowing through
 * ExceptionWrapper.wrap with a tag.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Every loop over tasks compares each channel's getOwner with this; in most of them a channel
 * owned by something else is removed from the list, so a channel handed to another owner quietly
 * leaves this track.
 */
public class MoveController {

	// Integer fields are stored scaled by fixed multipliers and unscaled on read.
	int delayCounter;
	/**
	 * Current lifecycle stage. Several checks compare state.rank against fixed stages, each side
	 * multiplied by 316138989, instead of listing states one by one.
	 */
	MoveState state;
	/**
	 * Source of channels in updateMovement; set only by the constructor and kept by every reset.
	 */
	SoundPlayer backend;
	Object payload;
	/**
	 * Handed to each channel when it starts; a later setCallback does not reach channels already
	 * started.
	 */
	MoveListener callback;
	Handler handler;
	/**
	 * Held as value times 1240516407 by setMode and read times 352689799; the reset value
	 * -1240516407 is exactly what setMode(-1) stores.
	 */
	int radius;
	float progress;
	float elapsed;
	/**
	 * Passed to channel start; the resets write 1.0 and setMaxSpeed refuses negatives.
	 */
	float speedScale;
	/**
	 * Level a started channel fades to; setDistance updates it and fades live channels, while
	 * setTarget zeroes it.
	 */
	float position;
	Object attachment;
	/**
	 * Stored times -1998283151 by setForce and read times -754228591 when passed to start.
	 */
	int timeout;
	Target target;
	boolean dirty;
	/**
	 * Fade-in time recorded by setDistance when no owned channel existed, read times 1427058597; a
	 * positive value makes the next start begin at 0.0 and fade up to position.
	 */
	int retryCount;
	/**
	 * Set by requestMove, cleared when a channel starts or advance ends the track. updateMovement
	 * opens a channel only while QUEUED and pending, so REQUESTED alone never starts playback.
	 */
	boolean pending;
	boolean forceRun;
	/**
	 * Channels this controller started; updateMovement releases and removes those that report done
	 * or stopped.
	 */
	List tasks;
	
	static Buffer buffer;
	static int totalDelay;

	public float getElapsed() {
		return elapsed;
	}
	
	/**
	 * Returns every per-track field to its starting value but keeps backend; finish replaces the
	 * IDLE it leaves with STOPPED.
	 */
	void resetFields(int dummy) {
		try {
			this.target = null;
			this.state = MoveState.IDLE;
			this.pending = false;
			// Channels are dropped from the list here without being released, so callers that own
			// live channels must release them first, as finish does.
			this.tasks.clear();
			this.payload = null;
			this.handler = null;
			this.radius = -1240516407;
			this.forceRun = false;
			this.timeout = 0;
			this.position = 0.0F;
			this.callback = null;
			this.progress = 0.0F;
			this.elapsed = 0.0F;
			this.delayCounter = 0;
			this.dirty = false;
			this.attachment = null;
			this.retryCount = 0;
			this.speedScale = 1.0F;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "qt.z(" + ')');
		}
	}
	
	/**
	 * Binds a new target, zeroes the fade level and enters SET, leaving pending, tasks and
	 * retryCount as they were.
	 */
	public void setTarget(Target target, int dummy) {
		try {
			this.target = target;
			this.position = 0.0F;
			this.state = MoveState.SET;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "qt.i(" + ')');
		}
	}
	
	/**
	 * Tears the track down for reuse: stops channels if it is still running, releases the owned
	 * ones, wipes the fields and marks it STOPPED.
	 */
	public void finish(int dummy) {
		try {
			// advance(0) stops owned channels at once instead of fading them; a track already DONE
			// or FAILED skips this.
			if (state != MoveState.DONE && state != MoveState.FAILED) {
                advance(0, 2089355650);
            }

            // Owned channels are released but left in the list; resetFields clears the list
            // afterwards, so this loop has to run before it.
            Iterator iterator = tasks.iterator();

            while (iterator.hasNext()) {
                Channel channel = (Channel) iterator.next();
                if (channel.getOwner(-1498768090) != this) {
                    iterator.remove();
                } else {
                    channel.release(1229946575);
                }
            }

            resetFields(-994957924);
            // Overrides the IDLE that resetFields writes.
            state = MoveState.STOPPED;
			
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "qt.t(" + ')');
		}
	}

	/**
	 * Moves a track that has not started, or has ended, back to REQUESTED without setting pending;
	 * nothing happens while a start is already pending.
	 */
	public void trySetIdle(int dummy) {
		try {
			if (pending) {
				return;
			}
			if (state != MoveState.PAUSED && state != MoveState.STOPPED && state != MoveState.IDLE && state != MoveState.DELAYED) {
				// Only states ranking at or below SET, or at or above DONE, are moved; those
				// ranking between keep their state.
				if (state.rank * 316138989 <= MoveState.SET.rank * 316138989 || state.rank * 316138989 >= 316138989 * MoveState.DONE.rank) {
					state = MoveState.REQUESTED;
				}
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "qt.j(" + ')');
		}
	}
	
	/**
	 * Asks for a channel to be started on the next updateMovement.
	 */
	public void requestMove(byte dummy) {
		try {
			// Paused, stopped, idle and fading tracks ignore the request.
			if (state == MoveState.PAUSED || state == MoveState.STOPPED || state == MoveState.IDLE || MoveState.DELAYED == state) {
                return;
            } else if ((state == MoveState.REQUESTED || state == MoveState.QUEUED) && !pending) {
                pending = true;
            } else {
                // Already requested or running: leave the state as it is.
                if (state.rank * 316138989 >= MoveState.REQUESTED.rank * 316138989 && state.rank * 316138989 < 316138989 * MoveState.DONE.rank) {
                	return;
                }
                // States ranking below REQUESTED or at or above DONE restart from REQUESTED with
                // pending set.
                state = MoveState.REQUESTED;
                pending = true;
            }
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "qt.f(" + ')');
		}
	}
	
	/**
	 * Ends the track at once or with a fade. Example: advance(30) on an ACTIVE track sets DELAYED
	 * and fades owned channels to 0.0 over 30; updateMovement then stops each channel that reaches
	 * volume 0 and turns DELAYED into DONE once no channel is left playing.
	 */
	public void advance(int fadeTime, int dummy) {
		try {
			// Tracks ranking at or above DONE are left alone, so repeated calls are harmless.
			if (316138989 * state.rank >= MoveState.DONE.rank * 316138989) {
                return;
            } else if (state.rank * 316138989 < 316138989 * MoveState.ACTIVE.rank) {
                state = MoveState.DONE;
                pending = false;
            } else {
                // Zero or negative fadeTime stops owned channels immediately; they stay in tasks
                // until a later sweep releases them.
                if (fadeTime <= 0) {
                    Iterator iterator = tasks.iterator();

                    while (iterator.hasNext()) {
                        Channel channel = (Channel) iterator.next();
                        if (channel.getOwner(-1356916776) != this) {
                            iterator.remove();
                        } else {
                            channel.stop((byte) 1);
                        }
                    }

                    state = MoveState.DONE;
                    pending = false;
                } else {
                    // This path leaves pending as it is and leaves the move to DONE to
                    // updateMovement.
                    state = MoveState.DELAYED;
                    Iterator iterator = tasks.iterator();

                    while (iterator.hasNext()) {
                        Channel channel = (Channel) iterator.next();
                        if (channel.getOwner(-1778367693) != this) {
                            iterator.remove();
                        } else {
                            channel.fadeTo(0.0F, fadeTime, (byte) 41);
                        }
                    }
                }
            }
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "qt.g(" + ')');
		}
	}
	
	/**
	 * Marks the track DONE and halts each owned channel; unlike advance it neither prunes foreign
	 * channels nor clears pending, and it acts even on a track already DONE or FAILED.
	 */
	public void stopTasks(int dummy) {
		try {
			Iterator iterator = this.tasks.iterator();
			// Writing DONE first means a later advance returns early.
			this.state = MoveState.DONE;

			while (iterator.hasNext()) {
				Channel channel = (Channel) iterator.next();
				if (channel.getOwner(-1402489978) == this) {
					channel.halt((byte) 79);
				}
			}

		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "qt.w(" + ')');
		}
	}
	
	public Object getPayload() {
		return this.payload;
	}
	
	public void setCallback(MoveListener callback, byte dummy) {
		try {
			this.callback = callback;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "qt.x(" + ')');
		}
	}

	
	/**
	 * Per-tick driver, meant to be called repeatedly. Promotion, start attempt and sweep run in
	 * that order within one call, so a pending track whose target is already LOADED can go from
	 * REQUESTED to ACTIVE in a single call.
	 */
	public void updateMovement(int dummy) {
		try {
			// target is read only in REQUESTED, or in QUEUED with pending set, so it must be bound
			// before a start is requested.
			if (state == MoveState.REQUESTED && this.target.getState(16777472) == CheckResult.LOADED) {
	            state = MoveState.QUEUED;
	        }

	        if (MoveState.QUEUED == state && pending) {
	            // A null channel leaves QUEUED and pending in place, so the next call tries again.
	            Channel channel = backend.openStream(this.target.getBorderStyle(1299548107), 1450013347);
	            if (null != channel) {
	                // A streamed target gets a MoveCallback and no data; otherwise the target's
	                // data is passed and the callback slot is null.
	                boolean streamed = this.target.isStreamed((byte) 11);
	                MoveCallback moveCallback = new MoveCallback(this);
	                // The start level is 0.0 when retryCount holds a fade-in time, else position;
	                // radius and timeout are unscaled on the way, and this is passed as the owner
	                // the sweeps compare against.
	                if (true == channel.start(streamed ? null : this.target.getData(0, 457926624), streamed ? moveCallback : null, radius * 352689799, retryCount * 1427058597 > 0 ? 0.0F : position, false, forceRun, -754228591 * timeout, speedScale, this, -1902545825)) {
	                    state = MoveState.ACTIVE;
	                    channel.setListener(callback, -1423915672);
	                    // Fades to position over the unscaled retryCount. Example: after
	                    // setDistance(0.8f, 50) with no channel, start begins at 0.0 and this
	                    // fades to 0.8 over 50.
	                    channel.fadeTo(position, 1427058597 * retryCount, (byte) 99);
	                    channel.play(401109082);
	                    tasks.add(channel);
	                    pending = false;
	                } else {
	                    // Only a channel reporting KIND_SEVEN_Y fails the track; any other refusal
	                    // keeps QUEUED with pending, so start is retried next call. The channel is
	                    // released either way.
	                    if (channel.getState(-2000651382) == ChannelState.KIND_SEVEN_Y) {
	                        state = MoveState.FAILED;
	                    }

	                    channel.release(1229946575);
	                }
	            }
	        }

	        // Stays true for an empty list, so an ACTIVE track with no channels is settled by the
	        // check below.
	        boolean allFinished = true;
	        Iterator iterator = tasks.iterator();

	        while (iterator.hasNext()) {
	            Channel channel = (Channel) iterator.next();
	            if (channel.getOwner(-1470491769) != this) {
	                iterator.remove();
	            } else {
	                // While fading out, a silent channel is stopped here and an audible one keeps
	                // the track open.
	                if (state == MoveState.DELAYED) {
	                    if (channel.getVolume((byte) 113) == 0.0F) {
	                        channel.stop((byte) 1);
	                    } else {
	                        allFinished = false;
	                    }
	                }

	                // Channels reporting done or stopped, including any just stopped above, are
	                // released and removed; any still running keeps the track open.
	                if (!channel.isDone((byte)-1) && !channel.isStopped(-648439396)) {
	                    allFinished = false;
	                } else {
	                    channel.release(1229946575);
	                    iterator.remove();
	                }
	            }
	        }

	        // Only states ranking from ACTIVE up to, not including, DONE are settled: a fade that
	        // ran out becomes DONE, and any other state in that range whose channels all ended
	        // becomes FAILED.
	        if (allFinished && 316138989 * state.rank >= 316138989 * MoveState.ACTIVE.rank && 316138989 * state.rank < 316138989 * MoveState.DONE.rank) {
	            if (state == MoveState.DELAYED) {
	                state = MoveState.DONE;
	            } else {
	                state = MoveState.FAILED;
	            }
	        }
			
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "qt.s(" + ')');
		}
	}
	
	public MoveState getState(int dummy) {
		try {
			return this.state;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "qt.d(" + ')');
		}
	}
	
	public void setPayload(Object payload, byte dummy) {
		try {
			this.payload = payload;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "qt.c(" + ')');
		}
	}
	
	public float getProgress() {
		return this.progress;
	}
	
	public void setAttachment(Object attachment, int dummy) {
		try {
			this.attachment = attachment;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "qt.y(" + ')');
		}
	}
	
	public Target getTarget() {
		return this.target;
	}
	
	public void setElapsed(float elapsed, int dummy) {
		try {
			this.elapsed = elapsed;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "qt.a(" + ')');
		}
	}

	public void onFlagChangedA(boolean flag) {
	}

	public void setEnabledNoop(boolean flag, byte dummy) {
		try {
			return;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "qt.e(" + ')');
		}
	}
	
	/**
	 * Returns the same Target reference that the other getters return.
	 */
	public Target getTargetCopy(int dummy) {
		try {
			return this.target;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "qt.p(" + ')');
		}
	}

	public void setHandler(Handler handler, byte dummy) {
		try {
			this.handler = handler;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "qt.v(" + ')');
		}
	}
	
	/**
	 * Pauses the entry (EffectManager.tick does so to the current music before a jingle): STOPPED,
	 * and each owned channel suspended. clearTasks / stopTasksE undo it (REQUESTED, channels
	 * resumed), which is how EffectManager.update restarts a STOPPED track.
	 */
	public void setTarget(int dummy) {
		Iterator iterator = this.tasks.iterator();
		this.state = MoveState.STOPPED;

		while (iterator.hasNext()) {
			Channel channel = (Channel) iterator.next();
			if (channel.getOwner(-1665204105) == this) {
				channel.suspend((byte) 41);
			}
		}
	}

	public void clearTasks() {
		Iterator iterator = this.tasks.iterator();
		this.state = MoveState.REQUESTED;

		while (iterator.hasNext()) {
			Channel channel = (Channel) iterator.next();
			if (channel.getOwner(-1665204105) == this) {
				channel.resume((byte) 41);
			}
		}

	}
	
	public float getProgressValue(int dummy) {
		try {
			return this.progress;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "qt.h(" + ')');
		}
	}
	
	public float getElapsedValue(int dummy) {
		try {
			return this.elapsed;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "qt.l(" + ')');
		}
	}
	
	public void setProgress(float progress, int dummy) {
		try {
			this.progress = progress;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "qt.n(" + ')');
		}
	}
	
	/**
	 * After any reset this returns what setMode(-1) would make it return.
	 */
	public int getRadius(int dummy) {
		try {
			return this.radius * 352689799;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "qt.q(" + ')');
		}
	}
	
	/**
	 * Arms the countdown tickDelay runs. With dirty true the count is frozen until consumeDelay
	 * clears the flag, though tickDelay still requests a start on each call while the count reads
	 * 0.
	 */
	public void setDelay(int delay, boolean dirty, byte dummy) {
		try {
			this.dirty = dirty;
			this.delayCounter = 1855402515 * delay;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "qt.u(" + ')');
		}
	}
	
	/**
	 * Unfreezes the countdown and reports whether it reads nonzero; a count that has run down to
	 * -1 also reports true.
	 */
	public boolean consumeDelay(int dummy) {
		try {
			this.dirty = false;
			return -1775081445 * this.delayCounter != 0;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "qt.al(" + ')');
		}
	}

	/**
	 * Sets only state, pending, retryCount, backend and tasks; the rest keep Java defaults, so
	 * radius is raw 0 and speedScale 0.0 until a reset writes setMode(-1)'s value and 1.0.
	 */
	public MoveController(SoundPlayer backend) {
		try {
			this.state = MoveState.IDLE;
			this.pending = false;
			this.retryCount = 0;
			this.backend = backend;
			this.tasks = new ArrayList();
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "qt.<init>(" + ')');
		}
	}

	/**
	 * Fades each owned channel to position over fadeTime and drops foreign ones.
	 */
	public void setDistance(float position, int fadeTime, int dummy) {
		try {
			this.position = position;
			int count = 0;
			Iterator iterator = this.tasks.iterator();

			while (iterator.hasNext()) {
				Channel channel = (Channel) iterator.next();
				if (channel.getOwner(-861672993) != this) {
					iterator.remove();
				} else {
					channel.fadeTo(this.position, fadeTime, (byte) 68);
					++count;
				}
			}

			// With no owned channel the fade is kept for the next start; when channels exist
			// retryCount keeps its old value, and a zero or negative fadeTime makes the next start
			// begin straight at position.
			if (0 == count) {
				this.retryCount = -1092607955 * fadeTime;
			}

		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "qt.az(" + ')');
		}
	}
	
	public void setAttachmentA(Object attachment) {
		this.attachment = attachment;
	}

	public void setAttachmentB(Object attachment) {
		this.attachment = attachment;
	}

	/**
	 * Same reset as resetFields without the exception wrapper; channels in tasks are dropped, not
	 * released.
	 */
	void resetAll() {
		target = null;
		state = MoveState.IDLE;
		pending = false;
		tasks.clear();
		payload = null;
		handler = null;
		radius = -1240516407;
		forceRun = false;
		timeout = 0;
		position = 0.0F;
		callback = null;
		progress = 0.0F;
		elapsed = 0.0F;
		delayCounter = 0;
		dirty = false;
		attachment = null;
		retryCount = 0;
		speedScale = 1.0F;
	}

	/**
	 * Same steps as stopTasks.
	 */
	public void stopTasksB() {
		Iterator iterator = this.tasks.iterator();
		this.state = MoveState.DONE;

		while (iterator.hasNext()) {
			Channel channel = (Channel) iterator.next();
			if (channel.getOwner(-1129675492) == this) {
				channel.halt((byte) 73);
			}
		}

	}

	/**
	 * Same steps as setTarget.
	 */
	public void setTargetB(Target target) {
		this.target = target;
		this.position = 0.0F;
		this.state = MoveState.SET;
	}

	public void setTargetC(Target target) {
		this.target = target;
		this.position = 0.0F;
		this.state = MoveState.SET;
	}

	/**
	 * Same steps as trySetIdle.
	 */
	public void trySetIdleB() {
		if (pending) {
			return;
		}
		if (state != MoveState.PAUSED && state != MoveState.STOPPED && state != MoveState.IDLE && state != MoveState.DELAYED) {
			if (state.rank * 316138989 <= MoveState.SET.rank * 316138989 || state.rank * 316138989 >= 316138989 * MoveState.DONE.rank) {
				state = MoveState.REQUESTED;
			}
		}
	}

	/**
	 * Same steps as requestMove.
	 */
	public void requestMoveB() {
		if (state == MoveState.PAUSED || state == MoveState.STOPPED || state == MoveState.IDLE || MoveState.DELAYED == state) {
            return;
        } else if ((state == MoveState.REQUESTED || state == MoveState.QUEUED) && !pending) {
            pending = true;
        } else {
            if (state.rank * 316138989 >= MoveState.REQUESTED.rank * 316138989 && state.rank * 316138989 < 316138989 * MoveState.DONE.rank) {
            	return;
            }
            state = MoveState.REQUESTED;
            pending = true;
        }
	}

	/**
	 * Same steps as requestMove.
	 */
	public void requestMoveC() {
		if (state == MoveState.PAUSED || state == MoveState.STOPPED || state == MoveState.IDLE || MoveState.DELAYED == state) {
            return;
        } else if ((state == MoveState.REQUESTED || state == MoveState.QUEUED) && !pending) {
            pending = true;
        } else {
            if (state.rank * 316138989 >= MoveState.REQUESTED.rank * 316138989 && state.rank * 316138989 < 316138989 * MoveState.DONE.rank) {
            	return;
            }
            state = MoveState.REQUESTED;
            pending = true;
        }
	}

	public float getElapsedB() {
		return this.elapsed;
	}

	/**
	 * Same steps as advance.
	 */
	public void advanceA(int fadeTime) {
		 if (316138989 * state.rank >= MoveState.DONE.rank * 316138989) {
	            return;
	        } else if (state.rank * 316138989 < 316138989 * MoveState.ACTIVE.rank) {
	            state = MoveState.DONE;
	            pending = false;
	        } else {
	            if (fadeTime <= 0) {
	                Iterator iterator = tasks.iterator();

	                while (iterator.hasNext()) {
	                    Channel channel = (Channel) iterator.next();
	                    if (channel.getOwner(-1747192238) != this) {
	                        iterator.remove();
	                    } else {
	                        channel.stop((byte) 1);
	                    }
	                }

	                state = MoveState.DONE;
	                pending  = false;
	            } else {
	                state = MoveState.DELAYED;
	                Iterator iterator = tasks.iterator();

	                while (iterator.hasNext()) {
	                    Channel channel = (Channel) iterator.next();
	                    if (channel.getOwner(-1223096136) != this) {
	                        iterator.remove();
	                    } else {
	                        channel.fadeTo(0.0F, fadeTime, (byte) 29);
	                    }
	                }
	            }
	        }
	}

	/**
	 * Same steps as advance.
	 */
	public void advanceB(int fadeTime) {
		 if (316138989 * state.rank >= MoveState.DONE.rank * 316138989) {
	            return;
	        } else if (state.rank * 316138989 < 316138989 * MoveState.ACTIVE.rank) {
	            state = MoveState.DONE;
	            pending = false;
	        } else {
	            if (fadeTime <= 0) {
	                Iterator iterator = tasks.iterator();

	                while (iterator.hasNext()) {
	                    Channel channel = (Channel) iterator.next();
	                    if (channel.getOwner(-1849592279) != this) {
	                        iterator.remove();
	                    } else {
	                        channel.stop((byte) 1);
	                    }
	                }

	                state = MoveState.DONE;
	                pending  = false;
	            } else {
	                state = MoveState.DELAYED;
	                Iterator iterator = tasks.iterator();

	                while (iterator.hasNext()) {
	                    Channel channel = (Channel) iterator.next();
	                    if (channel.getOwner(-1963770821) != this) {
	                        iterator.remove();
	                    } else {
	                        channel.fadeTo(0.0F, fadeTime, (byte) 71);
	                    }
	                }
	            }
	        }
	}
	
	/**
	 * Counts down one unit per call unless dirty, and calls requestMove whenever the count reads
	 * 0. Example: setDelay(2, false) reads 1, then 0 on the second call, which requests; the third
	 * call takes it to -1. setDelay(0, false) goes straight to -1 on the first call and never
	 * requests.
	 */
	public void tickDelay(int dummy) {
		try {
			// The greater-than -1 test holds the count at -1, so an unfrozen countdown requests
			// exactly once.
			if (this.delayCounter * -1775081445 > -1 && !this.dirty) {
				this.delayCounter -= 1855402515;
			}

			if (0 == this.delayCounter * -1775081445) {
				this.requestMove((byte) 96);
			}

		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "qt.as(" + ')');
		}
	}
	
	public void setHandlerB(Handler handler) {
		this.handler = handler;
	}

	/**
	 * Same steps as stopTasks.
	 */
	public void stopTasksC() {
		Iterator iterator = this.tasks.iterator();
		this.state = MoveState.DONE;

		while (iterator.hasNext()) {
			Channel channel = (Channel) iterator.next();
			if (channel.getOwner(-1092712286) == this) {
				channel.halt((byte) 54);
			}
		}

	}

	/**
	 * Same steps as stopTasks.
	 */
	public void stopTasksD() {
		Iterator iterator = this.tasks.iterator();
		this.state = MoveState.DONE;

		while (iterator.hasNext()) {
			Channel channel = (Channel) iterator.next();
			if (channel.getOwner(-848690775) == this) {
				channel.halt((byte) 98);
			}
		}

	}

	/**
	 * Negative values leave the previous scale; 0.0 is accepted. Only channels started afterwards
	 * see the new value.
	 */
	public void setMaxSpeed(float speedScale, int dummy) {
		try {
			if (speedScale < 0.0F) {
				return;
			}

			this.speedScale = speedScale;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "qt.aq(" + ')');
		}
	}

	public void setCallbackB(MoveListener callback) {
		this.callback = callback;
	}

	public void setCallbackC(MoveListener callback) {
		this.callback = callback;
	}

	/**
	 * Same steps as updateMovement without the exception wrapper.
	 */
	public void updateMovementB() {
		 if (state == MoveState.REQUESTED && target.getState(16777472) == CheckResult.LOADED) {
	            state = MoveState.QUEUED;
	        }

	        if (MoveState.QUEUED == state && pending) {
	            Channel channel = backend.openStream(this.target.getBorderStyle(1299548107), 1109352278);
	            if (null != channel) {
	                boolean streamed = this.target.isStreamed((byte) -7);
	                MoveCallback moveCallback = new MoveCallback(this);
	                if (true == channel.start(streamed ? null : target.getData(0, 457926624), streamed ? moveCallback : null, radius * 352689799, retryCount * 1427058597 > 0 ? 0.0F : position, false, forceRun, -754228591 * timeout, speedScale, this, -1247121264)) {
	                    state = MoveState.ACTIVE;
	                    channel.setListener(callback, -1925367971);
	                    channel.fadeTo(position, 1427058597 * retryCount, (byte) 28);
	                    channel.play(-1977341609);
	                    tasks.add(channel);
	                    pending = false;
	                } else {
	                    if (channel.getState(-2147272027) == ChannelState.KIND_SEVEN_Y) {
	                        state = MoveState.FAILED;
	                    }

	                    channel.release(1229946575);
	                }
	            }
	        }

	        boolean allFinished = true;
	        Iterator iterator = tasks.iterator();

	        while (iterator.hasNext()) {
	            Channel channel = (Channel) iterator.next();
	            if (channel.getOwner(-2100986418) != this) {
	                iterator.remove();
	            } else {
	                if (state == MoveState.DELAYED) {
	                    if (channel.getVolume((byte) 90) == 0.0F) {
	                        channel.stop((byte) 1);
	                    } else {
	                        allFinished = false;
	                    }
	                }

	                if (!channel.isDone((byte)-1) && !channel.isStopped(-648439396)) {
	                    allFinished = false;
	                } else {
	                    channel.release(1229946575);
	                    iterator.remove();
	                }
	            }
	        }

	        if (allFinished && 316138989 * state.rank >= 316138989 * MoveState.ACTIVE.rank && 316138989 * state.rank < 316138989 * MoveState.DONE.rank) {
	            if (state == MoveState.DELAYED) {
	                state = MoveState.DONE;
	            } else {
	                state = MoveState.FAILED;
	            }
	        }
	}

	/**
	 * Same steps as clearTasks, setting REQUESTED and resuming owned channels without touching
	 * pending.
	 */
	public void clearTasksB() {
		Iterator iterator = this.tasks.iterator();
		this.state = MoveState.REQUESTED;

		while (iterator.hasNext()) {
			Channel channel = (Channel) iterator.next();
			if (channel.getOwner(-1224611961) == this) {
				channel.resume((byte) -63);
			}
		}

	}

	/**
	 * Same steps as updateMovement without the exception wrapper.
	 */
	public void updateMovementC() {
		if (this.state == MoveState.REQUESTED && this.target.getState(16777472) == CheckResult.LOADED) {
            this.state = MoveState.QUEUED;
        }

        if (MoveState.QUEUED == this.state && this.pending) {
            Channel channel = this.backend.openStream(this.target.getBorderStyle(1299548107), -1851534037);
            if (null != channel) {
                boolean streamed = this.target.isStreamed((byte) -22);
                MoveCallback moveCallback = new MoveCallback(this);
                if (true == channel.start(streamed ? null : this.target.getData(0, 457926624), streamed ? moveCallback : null, this.radius * 352689799, this.retryCount * 1427058597 > 0 ? 0.0F : this.position, false, this.forceRun, this.timeout * -754228591, this.speedScale, this, -390273336)) {
                    this.state = MoveState.ACTIVE;
                    channel.setListener(this.callback, -1691409159);
                    channel.fadeTo(this.position, 1427058597 * this.retryCount, (byte) 77);
                    channel.play(1784207672);
                    this.tasks.add(channel);
                    this.pending = false;
                } else {
                    if (channel.getState(-1969697758) == ChannelState.KIND_SEVEN_Y) {
                        this.state = MoveState.FAILED;
                    }

                    channel.release(1229946575);
                }
            }
        }

        boolean allFinished = true;
        Iterator iterator = this.tasks.iterator();

        while (iterator.hasNext()) {
            Channel task = (Channel) iterator.next();
            if (task.getOwner(-1368115575) != this) {
                iterator.remove();
            } else {
                if (this.state == MoveState.DELAYED) {
                    if (task.getVolume((byte) 12) == 0.0F) {
                        task.stop((byte) 1);
                    } else {
                        allFinished = false;
                    }
                }

                if (!task.isDone((byte)-1) && !task.isStopped(-648439396)) {
                    allFinished = false;
                } else {
                    task.release(1229946575);
                    iterator.remove();
                }
            }
        }

        if (allFinished && 316138989 * this.state.rank >= 316138989 * MoveState.ACTIVE.rank && 316138989 * this.state.rank < 316138989 * MoveState.DONE.rank) {
            if (this.state == MoveState.DELAYED) {
                this.state = MoveState.DONE;
            } else {
                this.state = MoveState.FAILED;
            }
        }
	}

	public MoveState getStateB() {
		return this.state;
	}

	public void setPayloadB(Object payload) {
		this.payload = payload;
	}

	public void setAttachmentC(Object attachment) {
		this.attachment = attachment;
	}

	public Object getPayloadB() {
		return this.payload;
	}

	public void setProgressB(float progress) {
		this.progress = progress;
	}

	public Object getPayloadC(int dummy) {
		try {
			return this.payload;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "qt.o(" + ')');
		}
	}

	public Handler getHandler() {
		return this.handler;
	}

	/**
	 * Same reset as resetFields.
	 */
	void resetAllB() {
		target = null;
		state = MoveState.IDLE;
		pending = false;
		tasks.clear();
		payload = null;
		handler = null;
		radius = -1240516407;
		forceRun = false;
		timeout = 0;
		position = 0.0F;
		callback = null;
		progress = 0.0F;
		elapsed = 0.0F;
		delayCounter = 0;
		dirty = false;
		attachment = null;
		retryCount = 0;
		speedScale = 1.0F;
	}

	public void setAttachmentD(Object attachment) {
		this.attachment = attachment;
	}

	public int getRadiusB() {
		return radius * 352689799;
	}

	public int getRadiusC() {
		return radius * 352689799;
	}
	
	public int getRadiusD() {
		return radius * 352689799;
	}
	
	public void setAttachmentE(Object attachment) {
		this.attachment = attachment;
	}
	
	/**
	 * Stores radius scaled; the getRadius methods reverse it, and only the next channel start uses
	 * it.
	 */
	public void setMode(int radius) {
		this.radius = radius * 1240516407;
	}

	public void onFlagChangedB(boolean flag) {
	}
	
	public Handler getHandlerB(int dummy) {
		try {
			return this.handler;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "qt.k(" + ')');
		}
	}

	public void onFlagChangedC(boolean flag) {
	}
	
	public void onFlagChangedD(boolean flag) {
	}
	
	public Target getTargetB() {
		return this.target;
	}

	public void onFlagChangedE(boolean flag) {
	}
	
	/**
	 * Same steps as advance.
	 */
	public void advanceC(int fadeTime) {
		 if (316138989 * this.state.rank >= MoveState.DONE.rank * 316138989) {
	            return;
	        } else if (this.state.rank * 316138989 < 316138989 * MoveState.ACTIVE.rank) {
	            this.state = MoveState.DONE;
	            this.pending = false;
	        } else {
	            if (fadeTime <= 0) {
	                Iterator iterator = this.tasks.iterator();

	                while (iterator.hasNext()) {
	                    Channel channel = (Channel) iterator.next();
	                    if (channel.getOwner(-1145073315) != this) {
	                        iterator.remove();
	                    } else {
	                        channel.stop((byte) 1);
	                    }
	                }

	                this.state = MoveState.DONE;
	                this.pending = false;
	            } else {
	                this.state = MoveState.DELAYED;
	                Iterator fadeIterator = this.tasks.iterator();

	                while (fadeIterator.hasNext()) {
	                    Channel channel = (Channel) fadeIterator.next();
	                    if (channel.getOwner(-2036679224) != this) {
	                        fadeIterator.remove();
	                    } else {
	                        channel.fadeTo(0.0F, fadeTime, (byte) 87);
	                    }
	                }
	            }
	        }
	}

	public void setCallbackD(MoveListener callback) {
		this.callback = callback;
	}

	public Target getTargetC() {
		return this.target;
	}

	public int getRadiusE() {
		return this.radius * 352689799;
	}
	
	public Object getAttachment(int dummy) {
		try {
			return this.attachment;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "qt.r(" + ')');
		}
	}

	/**
	 * Same countdown as tickDelay.
	 */
	public void tickDelayB() {
		if (this.delayCounter * -1775081445 > -1 && !this.dirty) {
			this.delayCounter -= 1855402515;
		}

		if (0 == this.delayCounter * -1775081445) {
			this.requestMove((byte) 54);
		}

	}

	
	public float getElapsedC() {
		return this.elapsed;
	}

	public Target getTargetD() {
		return this.target;
	}

	/**
	 * forceRun and the scaled timeout are read only when updateMovement next starts a channel.
	 */
	public void setForce(boolean forceRun, int timeout, short dummy) {
		try {
			this.forceRun = forceRun;
			this.timeout = timeout * -1998283151;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "qt.at(" + ')');
		}
	}

	
	public float getElapsedD() {
		return this.elapsed;
	}

	
	/**
	 * Same as consumeDelay.
	 */
	public boolean consumeDelayB() {
		this.dirty = false;
		return -1775081445 * this.delayCounter != 0;
	}

	
	public float getElapsedE() {
		return this.elapsed;
	}

	
	/**
	 * Same as setMode with the exception wrapper.
	 */
	public void setModeB(int radius, byte dummy) {
		try {
			this.radius = radius * 1240516407;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "qt.b(" + ')');
		}
	}

	
	public void setProgressC(float progress) {
		this.progress = progress;
	}

	
	public void setProgressD(float progress) {
		this.progress = progress;
	}

	
	public void setDelayB(int delay, boolean dirty) {
		this.dirty = dirty;
		this.delayCounter = 1855402515 * delay;
	}

	
	/**
	 * Same steps as clearTasks, putting the track back to REQUESTED and resuming owned channels.
	 */
	public void stopTasksE(short dummy) {
		try {
			Iterator iterator = this.tasks.iterator();
			this.state = MoveState.REQUESTED;

			while (iterator.hasNext()) {
				Channel channel = (Channel) iterator.next();
				if (channel.getOwner(-1551494387) == this) {
					channel.resume((byte) -64);
				}
			}

		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "qt.m(" + ')');
		}
	}

	
	public void setDelayC(int delay, boolean dirty) {
		this.dirty = dirty;
		this.delayCounter = 1855402515 * delay;
	}

	
	/**
	 * Same countdown as tickDelay.
	 */
	public void tickDelayC() {
		if (this.delayCounter * -1775081445 > -1 && !this.dirty) {
			this.delayCounter -= 1855402515;
		}

		if (0 == this.delayCounter * -1775081445) {
			this.requestMove((byte) 118);
		}

	}

	
	public Target getTargetE() {
		return this.target;
	}

	
	public void tickDelayD() {
		if (this.delayCounter * -1775081445 > -1 && !this.dirty) {
			this.delayCounter -= 1855402515;
		}

		if (0 == this.delayCounter * -1775081445) {
			this.requestMove((byte) 68);
		}

	}

	
	public void tickDelayE() {
		if (this.delayCounter * -1775081445 > -1 && !this.dirty) {
			this.delayCounter -= 1855402515;
		}

		if (0 == this.delayCounter * -1775081445) {
			this.requestMove((byte) 89);
		}

	}

	
	public void tickDelayF() {
		if (this.delayCounter * -1775081445 > -1 && !this.dirty) {
			this.delayCounter -= 1855402515;
		}

		if (0 == this.delayCounter * -1775081445) {
			this.requestMove((byte) 38);
		}

	}

	
	public void setDelayD(int delay, boolean dirty) {
		this.dirty = dirty;
		this.delayCounter = 1855402515 * delay;
	}

	
	/**
	 * Same steps as setDistance.
	 */
	public void setDistanceB(float position, int fadeTime) {
		this.position = position;
		int count = 0;
		Iterator iterator = this.tasks.iterator();

		while (iterator.hasNext()) {
			Channel channel = (Channel) iterator.next();
			if (channel.getOwner(-1276792842) != this) {
				iterator.remove();
			} else {
				channel.fadeTo(this.position, fadeTime, (byte) 33);
				++count;
			}
		}

		if (0 == count) {
			this.retryCount = -1092607955 * fadeTime;
		}

	}

	
	public void setForceB(boolean forceRun, int timeout) {
		this.forceRun = forceRun;
		this.timeout = timeout * -1998283151;
	}

	
	/**
	 * Steps the shared StateKind.streamIndex forward and returns the new unscaled index while
	 * viewerCounts has a later entry; returns -1 without moving when the list is null or the index
	 * is already on the last entry. Example: with 3 entries, index 1 becomes 2 and 2 is returned;
	 * at 2 it returns -1.
	 */
	public static int advanceStreamIndex(int dummy) {
		try {
			if (null != AudioStreams.twitchLiveStreams && 913222587 * StateKind.streamIndex < AudioStreams.twitchLiveStreams.viewerCounts.length - 1) {
				// Adds the scaled step and unscales the updated field in one expression.
				return (StateKind.streamIndex += 1991598451) * 913222587;
			} else {
				return -1;
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "qt.i(" + ')');
		}
	}

	
	/**
	 * Pops one int from the script stack and uses it both as a definition id and, through its
	 * upper 16 bits, as the ColorTable section index; for example id 327683 gives section 5.
	 */
	static final void scriptOpA(ScriptFrame frame, int dummy) {
		try {
			// Subtracting the scaled step from intStackSize and unscaling gives the index of the
			// top value, which pops it.
			int id = frame.intStack[(frame.intStackSize -= 1542421643) * -524809437];
			Buffer.applyEntityLocation(BitMask.findCachedDefinition(id, 25058930), ColorTable.sections[id >> 16], frame, (byte) -53);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "qt.ir(" + ')');
		}
	}

	
	/**
	 * Pops an id and pushes 1 if Registry.stateHolder's entry for it reports isEnabled, else 0;
	 * the push reuses the popped slot, so stack depth is unchanged.
	 */
	static final void scriptOpB(ScriptFrame frame, int dummy) {
		try {
			int id = frame.intStack[(frame.intStackSize -= 1542421643) * -524809437];
			// Adding the step back and subtracting 1 addresses the slot just popped.
			frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = Registry.stateHolder.findEntry(id, 792945643).isEnabled((byte) 8) ? 1 : 0;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "qt.zs(" + ')');
		}
	}

	
	/**
	 * Pops an index into client.hintIcons and pushes 1 when that icon's getRotationArg returns 5,
	 * else 0; an index outside the array throws and is wrapped.
	 */
	static final void scriptOpC(ScriptFrame frame, byte dummy) {
		try {
			int index = frame.intStack[(frame.intStackSize -= 1542421643) * -524809437];
			int type = client.hintIcons[index].getRotationArg(1585496667);
			frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = 5 == type ? 1 : 0;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "qt.abq(" + ')');
		}
	}

	// Forms under which other parts' files call the track; each delegates to the member it is.

	/** Ends the track, fading its channels out over fadeTime (advance), as SceneReset calls it. */
	public void stop(int fadeTime, int dummy) { advance(fadeTime, dummy); }

	/** Ends the track, fading its channels out over fadeTime (advance), as Buffer calls it. */
	public void fade(int fadeTime, int dummy) { advance(fadeTime, dummy); }

	/** Ends the track, fading its channels out over fadeTime (advance), as Output calls it. */
	public void fadeOut(int fadeTime, int dummy) { advance(fadeTime, dummy); }

	/** Asks the track to start (requestMove), as Output calls it. */
	public void start(byte dummy) { requestMove(dummy); }

	/** Fades the volume to a level over fadeTime (setDistance), as Output calls it. */
	public void setVolume(float volume, int fadeTime, int dummy) { setDistance(volume, fadeTime, dummy); }

	/** Resets the track for a new target (setTarget), as EffectManager calls it when it reuses a free slot. */
	public void createEntry(Target target, int dummy) { setTarget(target, dummy); }

	/**
	 * Whether the track has been started and has not finished: its state ranks from REQUESTED up to (not including)
	 * DONE, the range requestMove leaves alone. EffectManager's group start skips such members.
	 */
	public boolean isStarted(int dummy) {
		return state != null && state.rank * 316138989 >= MoveState.REQUESTED.rank * 316138989 && state.rank * 316138989 < 316138989 * MoveState.DONE.rank;
	}
}
