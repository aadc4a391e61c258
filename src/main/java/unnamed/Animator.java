/*
 * Tracks playback of one animation sequence for a model: which frame is showing, how many ticks
 * into it, which frame follows, any start delay, and how many times the loop tail has repeated.
 * setSequence starts a sequence by looking its id up in the shared sequenceRegistry. The advance
 * methods then move the position by a tick count, and the draw and flag methods ask the primary
 * slot, plus the optional secondary slot, to prepare the current and next frames before handing
 * them to a FrameSequence. Frame changes made by setSequence, restart and the advance methods go
 * on to fireFrameChanged, which invalidates the slots. Most public methods are thin delegates to
 * these few, and three static helpers (a client-state reset, a parallel-array quicksort and a
 * script opcode) share the class.
 */
package unnamed;

public class Animator {
   /**
    * The sequence definition being played, or null for none. setSequence fetches it from
    * sequenceRegistry, and the copy methods share the same reference between animators.
    */
   CameraY sequence;
   public static final int MODE_FORWARD = 1;
   public static final int MODE_REVERSE = 2;
   /**
    * Loop passes counted so far. The advance methods finish playback once it reaches the
    * sequence's offsetX, and they change it only while loopMode reads 0.
    */
   int cycleCount;
   public static final int STATE_IDLE = 0;
   /**
    * Slot that prepares and holds the frame data taken from the sequence's modelIds. The
    * constructor always creates it, so it is never null.
    */
   final FrameSlot primary;
   /**
    * Slot for frames taken from the sequence's textureIds. It exists only when the constructor got
    * hasSecondary true, and each use in this class is guarded by hasSecondary.
    */
   final FrameSlot secondary;
   boolean hasSecondary;
   /**
    * Index into modelIds and modelTypeIds of the frame now showing. Like the other int fields, it
    * is written through one constant multiplier and read through its partner (here -741246011 on
    * read), so keep any new read or write in those same pairs.
    */
   int frameIndex;
   /**
    * Read through -1646808511. Value 0 makes the advance methods count loop passes, and value 2
    * stops them from jumping back into the loop tail at the end, so playback finishes there. It is
    * set from setSequence's loopType.
    */
   int loopMode;
   /**
    * Ticks still to wait before the frames start moving. The advance methods spend incoming ticks
    * on it first and call onFrameEvent for the current frame when it reaches zero.
    */
   int remainingDelay;
   /**
    * Ticks already spent inside the current frame. The advance methods compare it with that
    * frame's length in modelTypeIds, and the draw calls receive it together with that length.
    */
   int subFrame;
   /**
    * Index of the frame that the prepare and draw calls pair with the current one. It is the
    * following frame, wrapped into the loop tail when past the end, or the value restart stores
    * for a single-frame sequence when nothing fits.
    */
   int nextIndex;
   /**
    * Only consulted when the sequence's sizeX reads -1. It lets the next-frame lookup wrap to
    * frame 0 instead of running off the end.
    */
   boolean looping;
   /**
    * Static, so a single registry serves every Animator. It supplies sequence definitions by id
    * and is passed to every FrameSlot.prepare call.
    */
   static SpriteLayer sequenceRegistry;
   /**
    * Set by the advance methods when the index leaves the sequence or the pass count reaches its
    * limit. It is cleared by setSequence and by the restart and initialize methods.
    */
   boolean finished;

   /**
    * Runs after the sequence or frame position is replaced. It invalidates the primary slot and,
    * when this animator was built with one, the secondary slot.
    */
   final void fireFrameChanged(int unused) {
      try {
         this.primary.invalidate(811316202);
         if(this.hasSecondary) {
            this.secondary.invalidate(811316202);
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "yf.as(" + ')');
      }
   }

   /**
    * Rewinds to frame 0 with no start delay through restart.
    */
   public final void resetPlayback() {
      this.restart(0, 1614311091);
   }

   /**
    * Takes over other's sequence reference and playback position, then invalidates this animator's
    * slots. loopMode and looping are not copied, so this animator keeps its own loop settings
    * while continuing from the copied position.
    */
   public final void copyStateFrom(Animator other, int unused) {
      try {
         this.sequence = other.sequence;
         this.finished = other.finished;
         this.hasSecondary = other.hasSecondary;
         // Multiplying by 1 keeps the stored scaled value as it is, so each scaled field copies
         // across without rescaling.
         this.remainingDelay = 1 * other.remainingDelay;
         this.cycleCount = other.cycleCount * 1;
         this.frameIndex = 1 * other.frameIndex;
         this.nextIndex = other.nextIndex * 1;
         this.subFrame = 1 * other.subFrame;
         this.fireFrameChanged(-2085834867);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "yf.i(" + ')');
      }
   }

   /**
    * Returns 0 unless checkFrame reports the primary frames ready. Otherwise it ORs the primary
    * slot's flags with, when hasSecondary is set and the sequence has textureIds, the secondary
    * slot's flags. checkFrame runs twice, so the slots are prepared again on the inner call.
    * Unlike draw, the secondary flags are included even when that slot does not report loaded.
    */
   public final int collectFlags() {
      if(this.checkFrame(-822973715)) {
         int flags = 0;
         if(this.checkFrame(-822973715)) {
            flags |= this.primary.flags * -607976253;
            if(this.hasSecondary && null != this.sequence.textureIds) {
               flags |= this.secondary.flags * -607976253;
            }
         }

         return flags;
      } else {
         return 0;
      }
   }

   /**
    * Does nothing when no sequence is set, the sequence has no modelIds, or the primary frames are
    * not ready. Otherwise it applies the primary slot's current and next frames. It then applies
    * the secondary slot the same way, but only when that slot exists, the sequence has textureIds
    * and the slot reports loaded.
    */
   public final void draw(FrameSequence frameSequence, int mode, int unused) {
      try {
         if(this.sequence == null) {
            return;
         }

         if(null != this.sequence.modelIds && this.checkFrame(-822973715)) {
            // Both subFrame and the full length of the current frame from modelTypeIds are passed,
            // so the receiver gets the position within the frame. For example, 3 ticks spent in a
            // frame 6 ticks long sends 3 and 6.
            frameSequence.applyFrame(this.primary.frames, this.primary.frameId * 1035672975, this.primary.nextFrames, 1374960975 * this.primary.nextFrameId, 221497175 * this.subFrame, this.sequence.modelTypeIds[-741246011 * this.frameIndex], mode, this.sequence.blocksWalk);
            if(this.hasSecondary && this.sequence.textureIds != null && this.secondary.loaded) {
               frameSequence.applyFrame(this.secondary.frames, 1035672975 * this.secondary.frameId, this.secondary.nextFrames, 1374960975 * this.secondary.nextFrameId, 221497175 * this.subFrame, this.sequence.modelTypeIds[-741246011 * this.frameIndex], mode, this.sequence.blocksWalk);
            }
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "yf.q(" + ')');
      }
   }

   /**
    * Returns the current sequence's definitionId, or -1 when none is set. setSequence compares
    * against this to skip a request for the sequence already playing.
    */
   public final int getSequenceId(int unused) {
      try {
         return null != this.sequence?-1608808023 * this.sequence.definitionId:-1;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "yf.f(" + ')');
      }
   }

   /**
    * Central start and stop routine. An id equal to the current one does nothing and does not even
    * restart. Id -1 clears the sequence and invalidates the slots. Any other id is looked up: an
    * unknown id, or a definition without modelIds, leaves no sequence and returns without
    * invalidating. On success the position is reset or randomized, delay, loopMode and looping are
    * taken from the arguments, and finished is cleared.
    */
   final void setSequence(int id, int delay, int loopType, boolean randomStart, boolean loop, byte unused) {
      try {
         // With nothing playing the current id is -1, so a request for -1 in that state falls
         // straight through untouched.
         if(id != this.getSequenceId(1499490497)) {
            if(id != -1) {
               if(null != this.sequence && this.sequence.definitionId * -1608808023 == id) {
                  if(this.sequence.mapIcon * -1230851005 == 0) {
                     return;
                  }
               } else {
                  // The registry lookup result is cast to CameraY, and a null result is handled on
                  // the next line.
                  this.sequence = (CameraY)sequenceRegistry.lookup(id, -1446518668);
                  // Both failure cases clear the field, so a definition without modelIds is not
                  // kept as the playing sequence.
                  if(this.sequence == null || null == this.sequence.modelIds) {
                     this.sequence = null;
                     return;
                  }
               }

               this.cycleCount = 0;
               this.remainingDelay = 515741733 * delay;
               this.loopMode = -1704895039 * loopType;
               this.looping = loop;
               if(randomStart) {
                  // Random start picks a frame uniformly from modelIds, then a tick offset below
                  // that frame's length. Because Math.random() is below 1, 4 frames and a chosen
                  // frame of length 6 give frameIndex 0 to 3 and subFrame 0 to 5.
                  this.frameIndex = (int)(Math.random() * (double)this.sequence.modelIds.length) * -229487859;
                  this.subFrame = (int)(Math.random() * (double)this.sequence.modelTypeIds[-741246011 * this.frameIndex]) * 422057063;
               } else {
                  this.frameIndex = 0;
                  this.subFrame = 0;
               }

               // The next frame is the one after frameIndex. If that falls outside modelIds, it
               // becomes the same value restart stores for a single-frame sequence.
               this.nextIndex = -1563192131 * this.frameIndex - 1881412455;
               if(1323411369 * this.nextIndex < 0 || 1323411369 * this.nextIndex >= this.sequence.modelIds.length) {
                  this.nextIndex = 1881412455;
               }

               // With no start delay the first frame's event fires now. With a delay, the advance
               // methods fire it once the delay is used up.
               if(this.remainingDelay * -733166675 == 0) {
                  this.onFrameEvent(this.sequence, this.frameIndex * -741246011, -1265281501);
               }

               this.finished = false;
            } else {
               this.sequence = null;
            }

            // Reached both after clearing with -1 and after a successful start, so both cases
            // invalidate the slots.
            this.fireFrameChanged(-2129753377);
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "yf.d(" + ')');
      }
   }

   /**
    * Starts id with no delay and loop type 0, with looping and random start as given.
    */
   public final void setSequenceSimple(int id, boolean randomStart, boolean loop) {
      this.setSequence(id, 0, 0, randomStart, loop, (byte)0);
   }

   /**
    * Starts id with no delay, loop type 0 and looping off, going through setSequenceWithDelay.
    */
   public final void setSequenceDelayed(int id, boolean randomStart, int unused) {
      try {
         this.setSequenceWithDelay(id, 0, 0, randomStart, (byte)63);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "yf.m(" + ')');
      }
   }

   /**
    * Same arguments as setSequenceSimple, with exceptions wrapped.
    */
   public final void setSequenceShort(int id, boolean randomStart, boolean loop, short unused) {
      try {
         this.setSequence(id, 0, 0, randomStart, loop, (byte)0);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "yf.x(" + ')');
      }
   }

   /**
    * Always passes looping as false. Sequences started this way therefore never wrap to frame 0 by
    * the looping rule when sizeX reads -1.
    */
   public final void setSequenceWithDelay(int id, int delay, int loopType, boolean randomStart, byte unused) {
      try {
         this.setSequence(id, delay, loopType, randomStart, false, (byte)0);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "yf.s(" + ')');
      }
   }

   /**
    * Same result as getSequenceId: the definitionId, or -1 when no sequence is set.
    */
   public final int sequenceId() {
      return null != this.sequence?-1608808023 * this.sequence.definitionId:-1;
   }

   /**
    * True while the start delay is not zero. A negative delay stored through setDelay also counts,
    * and the advance methods never use it up, because they only spend a positive delay.
    */
   public final boolean hasRemainingDelay(int unused) {
      try {
         return 0 != -733166675 * this.remainingDelay;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "yf.c(" + ')');
      }
   }

   /**
    * Returns the start delay still to wait, read back through its paired multiplier.
    */
   public final int getDelay(int unused) {
      try {
         return -733166675 * this.remainingDelay;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "yf.o(" + ')');
      }
   }

   /**
    * The argument named next is passed on as setSequence's random-start flag.
    */
   public final void setSequenceAlt(int id, boolean next, boolean loop) {
      this.setSequence(id, 0, 0, next, loop, (byte) 0);
   }

   /**
    * Same steps as collectFlags, with exceptions wrapped.
    */
   public final int collectFlagsChecked(byte unused) {
      try {
         if(this.checkFrame(-822973715)) {
            int flags = 0;
            if(this.checkFrame(-822973715)) {
               flags |= this.primary.flags * -607976253;
               if(this.hasSecondary && null != this.sequence.textureIds) {
                  flags |= this.secondary.flags * -607976253;
               }
            }

            return flags;
         } else {
            return 0;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "yf.r(" + ')');
      }
   }

   /**
    * Replaces the pending delay without touching the position or invalidating the slots. A value
    * of 0 lets the next advance move frames at once.
    */
   public final void setDelay(int delay, int unused) {
      try {
         this.remainingDelay = 515741733 * delay;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "yf.y(" + ')');
      }
   }

   /**
    * Like draw, but goes through applyFrameAt with two extra values and a trailing null. It has no
    * early return for a missing sequence.
    */
   public final void drawScaled(FrameSequence frameSequence, int first, int second, int unused) {
      try {
         if(this.sequence.modelIds != null && this.checkFrame(-822973715)) {
            frameSequence.applyFrameAt(this.primary.frames, this.primary.frameId * 1035672975, this.primary.nextFrames, 1374960975 * this.primary.nextFrameId, this.subFrame * 221497175, this.sequence.modelTypeIds[this.frameIndex * -741246011], first, second, this.sequence.blocksWalk, null);
            if(this.hasSecondary && null != this.sequence.textureIds && this.secondary.loaded) {
               frameSequence.applyFrameAt(this.secondary.frames, this.secondary.frameId * 1035672975, this.secondary.nextFrames, this.secondary.nextFrameId * 1374960975, this.subFrame * 221497175, this.sequence.modelTypeIds[this.frameIndex * -741246011], first, second, this.sequence.blocksWalk, null);
            }
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "yf.b(" + ')');
      }
   }

   /**
    * Passes only each slot's current frame to applyBaseFrame. No next frame, tick offset or frame
    * length is sent.
    */
   public final void drawShadow(FrameSequence frameSequence, int unused) {
      try {
         if(this.sequence.modelIds != null && this.checkFrame(-822973715)) {
            frameSequence.applyBaseFrame(this.primary.frames, this.primary.frameId * 1035672975);
            if(this.hasSecondary && this.sequence.textureIds != null && this.secondary.loaded) {
               frameSequence.applyBaseFrame(this.secondary.frames, 1035672975 * this.secondary.frameId);
            }
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "yf.e(" + ')');
      }
   }

   /**
    * Reports the finished flag that the advance methods set.
    */
   public final boolean isStopped(byte unused) {
      try {
         return this.finished;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "yf.v(" + ')');
      }
   }

   public final boolean isEnded() {
      return this.finished;
   }

   /**
    * Rewinds to frame 0 with no start delay, with exceptions wrapped.
    */
   public final void restartWithTag(int unused) {
      try {
         this.restart(0, 704647501);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "yf.h(" + ')');
      }
   }

   /**
    * Rewinds to frame 0 with the given delay and clears the pass count and finished. The next
    * frame becomes 1 when the sequence has more than one frame, otherwise the single-frame value.
    * The caller must have a sequence set, because modelIds.length is read in the opening lines.
    */
   public final void restart(int delay, int unused) {
      try {
         this.frameIndex = 0;
         this.nextIndex = (this.sequence.modelIds.length > 1?1:-1) * -1881412455;
         this.subFrame = 0;
         this.finished = false;
         this.remainingDelay = 515741733 * delay;
         this.cycleCount = 0;
         if((null != this.sequence) & (null != this.sequence.modelIds)) {
            // The first frame's event fires here even when a delay is pending, unlike setSequence,
            // which defers it.
            this.onFrameEvent(this.sequence, -741246011 * this.frameIndex, -1818132622);
            this.fireFrameChanged(-2144586312);
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "yf.l(" + ')');
      }
   }

   public final void restartPlayback() {
      this.restart(0, 1569388314);
   }

   void onSequenceChanged(CameraY sequence, int unused) {
   }

   /**
    * Called with the sequence and the index of the frame just entered, from setSequence, the
    * restart methods and the advance methods. Its body does nothing here.
    */
   void onFrameEvent(CameraY sequence, int frame, int unused) {
      try {
         ;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "yf.u(" + ')');
      }
   }

   /**
    * Moves playback forward by ticks and returns whether the frame changed or the sequence forces
    * a redraw. With no sequence or zero ticks it returns false. Ticks go first to the start delay,
    * then are added to subFrame and spent frame by frame. A large jump into a looping tail is
    * shortened first. Whatever is left becomes the new subFrame.
    */
   public final boolean advance(int ticks) {
      if(null != this.sequence && 0 != ticks) {
         // Delay 5 with 3 ticks leaves a delay of 2 and returns false. Delay 5 with 8 ticks clears
         // the delay and carries 3 ticks on. Delay 5 with exactly 5 ticks carries 0.
         if(this.remainingDelay * -733166675 > 0) {
            if(-733166675 * this.remainingDelay > ticks) {
               this.remainingDelay -= ticks * 515741733;
               return false;
            }

            ticks -= -733166675 * this.remainingDelay;
            this.remainingDelay = 0;
            this.onFrameEvent(this.sequence, this.frameIndex * -741246011, 1898415758);
         }

         // Ticks already spent in the frame are counted again here, so all comparisons below are
         // against whole frame lengths.
         int elapsed = ticks + this.subFrame * 221497175;
         // Starts out true for interactable sequences, or whenever CameraY.debugEnabled is set, so
         // those invalidate their slots after every call that gets past the delay.
         boolean changed = this.sequence.interactable | CameraY.debugEnabled;
         // Shortcut for jumps of more than 100 ticks in sequences with a loop tail (sizeX above
         // 0). Whole passes are removed by division instead of being walked frame by frame.
         if(elapsed > 100 && this.sequence.sizeX * -1557262141 > 0) {
            // First index of the last sizeX frames, which form the loop tail. For example, 6
            // frames with sizeX 2 give loopStart 4.
            int loopStart = this.sequence.modelIds.length - this.sequence.sizeX * -1557262141;

            // Walks through the frames before the tail, taking each one's length out of elapsed,
            // and stops early if the ticks run out there.
            while(-741246011 * this.frameIndex < loopStart && elapsed > this.sequence.modelTypeIds[-741246011 * this.frameIndex]) {
               elapsed -= this.sequence.modelTypeIds[this.frameIndex * -741246011];
               this.frameIndex -= 229487859;
            }

            // Once inside the tail, whole passes are removed. Tail frames of 4 and 6 ticks give
            // loopLength 10, so elapsed 135 counts 13 passes (only when loopMode reads 0) and
            // leaves 5. The remainder is measured from the current frame, which may already lie
            // past loopStart.
            if(-741246011 * this.frameIndex >= loopStart) {
               int loopLength = 0;

               for(int index = loopStart; index < this.sequence.modelIds.length; ++index) {
                  loopLength += this.sequence.modelTypeIds[index];
               }

               if(-1646808511 * this.loopMode == 0) {
                  this.cycleCount += elapsed / loopLength * -587524569;
               }

               elapsed %= loopLength;
            }

            // Recomputes the following frame after the shortcut moved frameIndex.
            this.nextIndex = -1881412455 + -1563192131 * this.frameIndex;
            if(this.nextIndex * 1323411369 >= this.sequence.modelIds.length) {
               // With sizeX at -1 and looping on, the next frame wraps to 0. Otherwise it steps
               // back sizeX frames into the tail: 6 frames with sizeX 2 turn 6 into 4.
               if(-1 == -1557262141 * this.sequence.sizeX && this.looping) {
                  this.nextIndex = 0;
               } else {
                  this.nextIndex -= this.sequence.sizeX * 1103939723;
               }

               // If the next frame is still outside modelIds, the single-frame value from restart
               // is used.
               if(this.nextIndex * 1323411369 < 0 || this.nextIndex * 1323411369 >= this.sequence.modelIds.length) {
                  this.nextIndex = 1881412455;
               }
            }

            changed = true;
         }

         // Leaves a frame only while the ticks exceed its whole length, so elapsed equal to the
         // length stays in the current frame.
         while(elapsed > this.sequence.modelTypeIds[this.frameIndex * -741246011]) {
            changed = true;
            // The compound assignment moves frameIndex forward before indexing, so the -1 reads
            // the length of the frame being left. With lengths {5, 5, 5}, frame 0 and elapsed 7,
            // the frame becomes 1 and elapsed becomes 2.
            elapsed -= this.sequence.modelTypeIds[(this.frameIndex -= 229487859) * -741246011 - 1];
            // The index has run past the last frame.
            if(-741246011 * this.frameIndex >= this.sequence.modelIds.length) {
               // With a loop tail (sizeX not -1) and loopMode not 2, jumps back sizeX frames to
               // the tail's start, and counts the pass when loopMode reads 0.
               if(this.sequence.sizeX * -1557262141 != -1 && this.loopMode * -1646808511 != 2) {
                  this.frameIndex -= this.sequence.sizeX * 2092301031;
                  if(-1646808511 * this.loopMode == 0) {
                     this.cycleCount -= 587524569;
                  }
               }

               // Playback ends when the passes reach the sequence's offsetX or the index is still
               // outside modelIds. With sizeX -1 or loopMode 2 the index stays past the end, so
               // those cases always end here. break skips the frame event and the next-frame
               // update.
               if(941029783 * this.cycleCount >= this.sequence.offsetX * -2040127811 || this.frameIndex * -741246011 < 0 || -741246011 * this.frameIndex >= this.sequence.modelIds.length) {
                  this.finished = true;
                  break;
               }
            }

            // Fires for every frame entered, including frames passed through within a single call.
            this.onFrameEvent(this.sequence, -741246011 * this.frameIndex, 1334744268);
            // Same next-frame rule as after the shortcut, applied to each newly entered frame.
            this.nextIndex = -1563192131 * this.frameIndex - 1881412455;
            if(1323411369 * this.nextIndex >= this.sequence.modelIds.length) {
               if(-1 == -1557262141 * this.sequence.sizeX && this.looping) {
                  this.nextIndex = 0;
               } else {
                  this.nextIndex -= 1103939723 * this.sequence.sizeX;
               }

               if(1323411369 * this.nextIndex < 0 || 1323411369 * this.nextIndex >= this.sequence.modelIds.length) {
                  this.nextIndex = 1881412455;
               }
            }
         }

         // Leftover ticks become the time spent in the frame now showing.
         this.subFrame = elapsed * 422057063;
         if(changed) {
            this.fireFrameChanged(-2114687244);
         }

         // Callers can use this to decide whether to redraw.
         return changed;
      } else {
         return false;
      }
   }

   /**
    * Resets the loop-pass count without touching the position.
    */
   public final void clearCycles() {
      this.cycleCount = 0;
   }

   /**
    * Same copy as copyStateFrom: loopMode and looping stay as they are, and the slots are
    * invalidated afterwards.
    */
   public final void assignFrom(Animator other) {
      this.sequence = other.sequence;
      this.finished = other.finished;
      this.hasSecondary = other.hasSecondary;
      this.remainingDelay = 1 * other.remainingDelay;
      this.cycleCount = other.cycleCount * 1;
      this.frameIndex = 1 * other.frameIndex;
      this.nextIndex = other.nextIndex * 1;
      this.subFrame = 1 * other.subFrame;
      this.fireFrameChanged(-2088379772);
   }

   /**
    * A further copy with the same fields and the same invalidation as copyStateFrom.
    */
   public final void cloneStateFrom(Animator other) {
      this.sequence = other.sequence;
      this.finished = other.finished;
      this.hasSecondary = other.hasSecondary;
      this.remainingDelay = 1 * other.remainingDelay;
      this.cycleCount = other.cycleCount * 1;
      this.frameIndex = 1 * other.frameIndex;
      this.nextIndex = other.nextIndex * 1;
      this.subFrame = 1 * other.subFrame;
      this.fireFrameChanged(-2144249003);
   }

   /**
    * True when any sequence is set, whether or not its frames are ready.
    */
   public final boolean hasSequence() {
      return null != this.sequence;
   }

   public final CameraY getSequence() {
      return this.sequence;
   }

   public final CameraY getSequenceRef() {
      return this.sequence;
   }

   /**
    * Returns false with no sequence. Otherwise the primary slot prepares the current and next
    * frames from modelIds. The secondary slot prepares from textureIds only after the primary
    * succeeds, and its outcome does not affect the result.
    */
   final boolean checkFrame(int unused) {
      try {
         if(null != this.sequence) {
            boolean ready = this.primary.prepare(sequenceRegistry, this.sequence, this.frameIndex * -741246011, this.nextIndex * 1323411369, this.sequence.modelIds, (byte)3);
            if(ready && this.hasSecondary && this.sequence.textureIds != null) {
               this.secondary.prepare(sequenceRegistry, this.sequence, -741246011 * this.frameIndex, 1323411369 * this.nextIndex, this.sequence.textureIds, (byte)45);
            }

            return ready;
         } else {
            return false;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "yf.al(" + ')');
      }
   }

   /**
    * Starts id at frame 0 with no delay, loop type 0, no random start and looping off.
    */
   public final void playSequence(int id) {
      this.setSequenceWithDelay(id, 0, 0, false, (byte)99);
   }

   public final void playSequenceSilent(int id) {
      this.setSequenceWithDelay(id, 0, 0, false, (byte)83);
   }

   /**
    * Starts id at frame 0 after delay ticks, with loop type 0 and looping off. The next four
    * methods take the same path.
    */
   public final void playSequenceAt(int id, int delay) {
      this.setSequenceWithDelay(id, delay, 0, false, (byte)37);
   }

   public final void playSequenceOffset(int id, int delay) {
      this.setSequenceWithDelay(id, delay, 0, false, (byte)75);
   }

   public final void playSequenceFrom(int id, int delay) {
      this.setSequenceWithDelay(id, delay, 0, false, (byte)21);
   }

   /**
    * Same steps as checkFrame, without the exception wrapping.
    */
   final boolean checkFrameChanged() {
      if(null != this.sequence) {
         boolean ready = this.primary.prepare(sequenceRegistry, this.sequence, this.frameIndex * -741246011, this.nextIndex * 1323411369, this.sequence.modelIds, (byte)96);
         if(ready && this.hasSecondary && this.sequence.textureIds != null) {
            this.secondary.prepare(sequenceRegistry, this.sequence, -741246011 * this.frameIndex, 1323411369 * this.nextIndex, this.sequence.textureIds, (byte)103);
         }

         return ready;
      } else {
         return false;
      }
   }

   /**
    * randomStart picks the starting frame. Looping is always passed as off through
    * setSequenceWithDelay.
    */
   public final void playSequenceLooped(int id, boolean randomStart) {
      this.setSequenceWithDelay(id, 0, 0, randomStart, (byte)78);
   }

   /**
    * Same steps as draw, without the exception wrapping.
    */
   public final void drawSimple(FrameSequence frameSequence, int mode) {
      if(this.sequence == null) {
         return;
      }

      if(null != this.sequence.modelIds && this.checkFrame(-822973715)) {
         frameSequence.applyFrame(this.primary.frames, this.primary.frameId * 1035672975, this.primary.nextFrames, 1374960975 * this.primary.nextFrameId, 221497175 * this.subFrame, this.sequence.modelTypeIds[-741246011 * this.frameIndex], mode, this.sequence.blocksWalk);
         if(this.hasSecondary && this.sequence.textureIds != null && this.secondary.loaded) {
            frameSequence.applyFrame(this.secondary.frames, 1035672975 * this.secondary.frameId, this.secondary.nextFrames, 1374960975 * this.secondary.nextFrameId, 221497175 * this.subFrame, this.sequence.modelTypeIds[-741246011 * this.frameIndex], mode, this.sequence.blocksWalk);
         }
      }
   }

   /**
    * Starts id with no delay, loop type 0 and looping off, with randomStart as given.
    */
   public final void playSequenceFlag(int id, boolean randomStart) {
      this.setSequenceWithDelay(id, 0, 0, randomStart, (byte)57);
   }

   /**
    * Replaces the start delay only. No invalidation happens.
    */
   public final void setDelayTicks(int delay) {
      this.remainingDelay = 515741733 * delay;
   }

   public final void playSequenceDelayed(int id, int delay) {
      this.setSequenceWithDelay(id, delay, 0, false, (byte)73);
   }

   /**
    * Passes loop type and random start through, with looping forced off.
    */
   public final void playSequenceFull(int id, int delay, int loopType, boolean randomStart) {
      this.setSequence(id, delay, loopType, randomStart, false, (byte)0);
   }

   /**
    * Identical arguments to playSequenceFull.
    */
   public final void playSequenceChained(int id, int delay, int loopType, boolean randomStart) {
      this.setSequence(id, delay, loopType, randomStart, false, (byte)0);
   }

   /**
    * True while the stored start delay reads non-zero.
    */
   public final boolean hasDelayPending() {
      return 0 != this.remainingDelay * -733166675;
   }

   public final boolean hasDelayRemaining() {
      return 0 != this.remainingDelay * -733166675;
   }

   /**
    * The start delay still to wait.
    */
   public final int remainingDelay() {
      return -733166675 * this.remainingDelay;
   }

   public final int delayLeft() {
      return -733166675 * this.remainingDelay;
   }

   /**
    * The current sequence, or null when none is set.
    */
   public final CameraY getSequenceOrNull(byte unused) {
      try {
         return this.sequence;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "yf.j(" + ')');
      }
   }

   /**
    * Same steps as checkFrame. The prepare calls differ only in their trailing byte.
    */
   final boolean checkFrameAdvanced() {
      if(null != this.sequence) {
         boolean ready = this.primary.prepare(sequenceRegistry, this.sequence, this.frameIndex * -741246011, this.nextIndex * 1323411369, this.sequence.modelIds, (byte)11);
         if(ready && this.hasSecondary && this.sequence.textureIds != null) {
            this.secondary.prepare(sequenceRegistry, this.sequence, -741246011 * this.frameIndex, 1323411369 * this.nextIndex, this.sequence.textureIds, (byte)123);
         }

         return ready;
      } else {
         return false;
      }
   }

   /**
    * Replaces the start delay without any invalidation.
    */
   public final void setDelayCount(int delay) {
      this.remainingDelay = 515741733 * delay;
   }

   /**
    * Same algorithm as advance, step for step. advance, advanceFrames, advanceSteps and
    * advanceTimed are kept as separate copies, so a change to one must be repeated in the others
    * to keep them agreeing.
    */
   public final boolean advanceFrames(int ticks) {
      if(null != this.sequence && 0 != ticks) {
         if(this.remainingDelay * -733166675 > 0) {
            if(-733166675 * this.remainingDelay > ticks) {
               this.remainingDelay -= ticks * 515741733;
               return false;
            }

            ticks -= -733166675 * this.remainingDelay;
            this.remainingDelay = 0;
            this.onFrameEvent(this.sequence, this.frameIndex * -741246011, 1097185728);
         }

         int elapsed = ticks + this.subFrame * 221497175;
         boolean changed = this.sequence.interactable | CameraY.debugEnabled;
         // Same shortcut as advance. With 8 frames and sizeX 3, the tail starts at index 5.
         if(elapsed > 100 && this.sequence.sizeX * -1557262141 > 0) {
            int loopStart = this.sequence.modelIds.length - this.sequence.sizeX * -1557262141;

            while(-741246011 * this.frameIndex < loopStart && elapsed > this.sequence.modelTypeIds[-741246011 * this.frameIndex]) {
               elapsed -= this.sequence.modelTypeIds[this.frameIndex * -741246011];
               this.frameIndex -= 229487859;
            }

            if(-741246011 * this.frameIndex >= loopStart) {
               int loopLength = 0;

               for(int index = loopStart; index < this.sequence.modelIds.length; ++index) {
                  loopLength += this.sequence.modelTypeIds[index];
               }

               if(-1646808511 * this.loopMode == 0) {
                  this.cycleCount += elapsed / loopLength * -587524569;
               }

               elapsed %= loopLength;
            }

            this.nextIndex = -1881412455 + -1563192131 * this.frameIndex;
            if(this.nextIndex * 1323411369 >= this.sequence.modelIds.length) {
               if(-1 == -1557262141 * this.sequence.sizeX && this.looping) {
                  this.nextIndex = 0;
               } else {
                  this.nextIndex -= this.sequence.sizeX * 1103939723;
               }

               if(this.nextIndex * 1323411369 < 0 || this.nextIndex * 1323411369 >= this.sequence.modelIds.length) {
                  this.nextIndex = 1881412455;
               }
            }

            changed = true;
         }

         // Same frame-by-frame walk as advance.
         while(elapsed > this.sequence.modelTypeIds[this.frameIndex * -741246011]) {
            changed = true;
            elapsed -= this.sequence.modelTypeIds[(this.frameIndex -= 229487859) * -741246011 - 1];
            if(-741246011 * this.frameIndex >= this.sequence.modelIds.length) {
               // A sequence with sizeX -1, or loopMode 2, is never rewound here, so passing the
               // end finishes it below.
               if(this.sequence.sizeX * -1557262141 != -1 && this.loopMode * -1646808511 != 2) {
                  this.frameIndex -= this.sequence.sizeX * 2092301031;
                  if(-1646808511 * this.loopMode == 0) {
                     this.cycleCount -= 587524569;
                  }
               }

               if(941029783 * this.cycleCount >= this.sequence.offsetX * -2040127811 || this.frameIndex * -741246011 < 0 || -741246011 * this.frameIndex >= this.sequence.modelIds.length) {
                  this.finished = true;
                  break;
               }
            }

            this.onFrameEvent(this.sequence, -741246011 * this.frameIndex, 547293420);
            this.nextIndex = -1563192131 * this.frameIndex - 1881412455;
            if(1323411369 * this.nextIndex >= this.sequence.modelIds.length) {
               if(-1 == -1557262141 * this.sequence.sizeX && this.looping) {
                  this.nextIndex = 0;
               } else {
                  this.nextIndex -= 1103939723 * this.sequence.sizeX;
               }

               if(1323411369 * this.nextIndex < 0 || 1323411369 * this.nextIndex >= this.sequence.modelIds.length) {
                  this.nextIndex = 1881412455;
               }
            }
         }

         // Stores the leftover ticks as subFrame.
         this.subFrame = elapsed * 422057063;
         if(changed) {
            this.fireFrameChanged(-2038039971);
         }

         return changed;
      } else {
         return false;
      }
   }

   /**
    * Same flag collection as collectFlags.
    */
   public final int collectFlagsAlt() {
      if(this.checkFrame(-822973715)) {
         int flags = 0;
         if(this.checkFrame(-822973715)) {
            flags |= this.primary.flags * -607976253;
            if(this.hasSecondary && null != this.sequence.textureIds) {
               flags |= this.secondary.flags * -607976253;
            }
         }

         return flags;
      } else {
         return 0;
      }
   }

   /**
    * Resets the loop-pass count, with exceptions wrapped.
    */
   public final void clearCycleCount(byte unused) {
      try {
         this.cycleCount = 0;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "yf.k(" + ')');
      }
   }

   /**
    * Same as drawScaled, without the exception wrapping.
    */
   public final void drawFull(FrameSequence frameSequence, int first, int second) {
      if(this.sequence.modelIds != null && this.checkFrame(-822973715)) {
         frameSequence.applyFrameAt(this.primary.frames, this.primary.frameId * 1035672975, this.primary.nextFrames, 1374960975 * this.primary.nextFrameId, this.subFrame * 221497175, this.sequence.modelTypeIds[this.frameIndex * -741246011], first, second, this.sequence.blocksWalk, null);
         if(this.hasSecondary && null != this.sequence.textureIds && this.secondary.loaded) {
            frameSequence.applyFrameAt(this.secondary.frames, this.secondary.frameId * 1035672975, this.secondary.nextFrames, this.secondary.nextFrameId * 1374960975, this.subFrame * 221497175, this.sequence.modelTypeIds[this.frameIndex * -741246011], first, second, this.sequence.blocksWalk, null);
         }
      }
   }

   /**
    * A further copy of drawFull.
    */
   public final void drawFullAlt(FrameSequence frameSequence, int first, int second) {
      if(this.sequence.modelIds != null && this.checkFrame(-822973715)) {
         frameSequence.applyFrameAt(this.primary.frames, this.primary.frameId * 1035672975, this.primary.nextFrames, 1374960975 * this.primary.nextFrameId, this.subFrame * 221497175, this.sequence.modelTypeIds[this.frameIndex * -741246011], first, second, this.sequence.blocksWalk, null);
         if(this.hasSecondary && null != this.sequence.textureIds && this.secondary.loaded) {
            frameSequence.applyFrameAt(this.secondary.frames, this.secondary.frameId * 1035672975, this.secondary.nextFrames, this.secondary.nextFrameId * 1374960975, this.subFrame * 221497175, this.sequence.modelTypeIds[this.frameIndex * -741246011], first, second, this.sequence.blocksWalk, null);
         }
      }
   }

   /**
    * The start delay still to wait.
    */
   public final int delayTicks() {
      return -733166675 * this.remainingDelay;
   }

   /**
    * hasSecondary decides here, once, whether the secondary slot is created, because secondary is
    * final. Without it, secondary stays null for this animator's lifetime.
    */
   Animator(boolean hasSecondary) {
      try {
         this.finished = false;
         this.hasSecondary = false;
         this.loopMode = 0;
         this.looping = false;
         this.hasSecondary = hasSecondary;
         this.primary = new FrameSlot();
         if(this.hasSecondary) {
            this.secondary = new FrameSlot();
         } else {
            this.secondary = null;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "yf.<init>(" + ')');
      }
   }

   /**
    * Prepares both animators (the second only if the first is ready) and hands blendFrames each
    * one's primary current and next frames, its subFrame and its current frame length. The first
    * sequence's templateDef flags are passed, or null when it has none, along with the two
    * blocksWalk values ORed. Secondary slots take no part in this.
    */
   public static final void blendPair(FrameSequence frameSequence, Animator first, Animator second) {
      if(first.checkFrame(-822973715) && second.checkFrame(-822973715)) {
         CameraY firstSequence = first.sequence;
         CameraY secondSequence = second.sequence;
         frameSequence.blendFrames(first.primary.frames, first.primary.frameId * 1035672975, first.primary.nextFrames, 1374960975 * first.primary.nextFrameId, first.subFrame * 221497175, firstSequence.modelTypeIds[-741246011 * first.frameIndex], second.primary.frames, 1035672975 * second.primary.frameId, second.primary.nextFrames, 1374960975 * second.primary.nextFrameId, second.subFrame * 221497175, secondSequence.modelTypeIds[-741246011 * second.frameIndex], null != firstSequence.templateDef?firstSequence.templateDef.flags:null, firstSequence.blocksWalk | secondSequence.blocksWalk);
      }
   }

   /**
    * Reports the finished flag.
    */
   public final boolean hasEnded() {
      return this.finished;
   }

   /**
    * Starts id at frame 0 with no delay and looping off, with exceptions wrapped.
    */
   public final void playSequenceCount(int id, int unused) {
      try {
         this.setSequenceWithDelay(id, 0, 0, false, (byte)56);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "yf.g(" + ')');
      }
   }

   /**
    * Same invalidation as fireFrameChanged, without the exception wrapping.
    */
   final void syncFrames() {
      this.primary.invalidate(811316202);
      if(this.hasSecondary) {
         this.secondary.invalidate(811316202);
      }

   }

   /**
    * True when any sequence is set.
    */
   public final boolean hasSequenceCheck(byte unused) {
      try {
         return null != this.sequence;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "yf.t(" + ')');
      }
   }

   public final boolean isDone() {
      return this.finished;
   }

   /**
    * Rewinds to frame 0 with no start delay.
    */
   public final void restartNow() {
      this.restart(0, 1158652537);
   }

   /**
    * Same flag collection as collectFlags.
    */
   public final int collectFlagsAlt2() {
      if(this.checkFrame(-822973715)) {
         int flags = 0;
         if(this.checkFrame(-822973715)) {
            flags |= this.primary.flags * -607976253;
            if(this.hasSecondary && null != this.sequence.textureIds) {
               flags |= this.secondary.flags * -607976253;
            }
         }

         return flags;
      } else {
         return 0;
      }
   }

   public final void restartAll() {
      this.restart(0, 933515266);
   }

   /**
    * Same blend as blendPair.
    */
   public static final void blendPairAlt(FrameSequence frameSequence, Animator first, Animator second) {
      if(first.checkFrame(-822973715) && second.checkFrame(-822973715)) {
         CameraY firstSequence = first.sequence;
         CameraY secondSequence = second.sequence;
         frameSequence.blendFrames(first.primary.frames, first.primary.frameId * 1035672975, first.primary.nextFrames, 1374960975 * first.primary.nextFrameId, first.subFrame * 221497175, firstSequence.modelTypeIds[-741246011 * first.frameIndex], second.primary.frames, 1035672975 * second.primary.frameId, second.primary.nextFrames, 1374960975 * second.primary.nextFrameId, second.subFrame * 221497175, secondSequence.modelTypeIds[-741246011 * second.frameIndex], null != firstSequence.templateDef?firstSequence.templateDef.flags:null, firstSequence.blocksWalk | secondSequence.blocksWalk);
      }
   }

   /**
    * Same steps as restart, including the need for a sequence to be set before the call.
    */
   public final void initialize(int delay) {
      this.frameIndex = 0;
      this.nextIndex = (this.sequence.modelIds.length > 1?1:-1) * -1881412455;
      this.subFrame = 0;
      this.finished = false;
      this.remainingDelay = delay * 515741733;
      this.cycleCount = 0;
      if((null != this.sequence) & (null != this.sequence.modelIds)) {
         this.onFrameEvent(this.sequence, -741246011 * this.frameIndex, -1701418837);
         this.fireFrameChanged(-2027199716);
      }

   }

   /**
    * Predicts, without changing state, whether advancing by ticks would move to another frame. It
    * is false with no sequence or when ticks do not exceed the delay. Otherwise it is true for
    * interactable sequences, or when the ticks left plus subFrame exceed the current frame's
    * length. For example, delay 2, ticks 5, subFrame 3 and length 6 give 3 + 3 = 6, which is not
    * greater, so the result is false. Unlike the advance methods, it ignores CameraY.debugEnabled.
    */
   public final boolean canAdvanceToTick(int ticks, int unused) {
      try {
         int remaining;
         return (null == this.sequence | (remaining = ticks - this.remainingDelay * -733166675) <= 0)?false:this.sequence.interactable | remaining + this.subFrame * 221497175 > this.sequence.modelTypeIds[this.frameIndex * -741246011];
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "yf.a(" + ')');
      }
   }

   /**
    * Another copy of the advance algorithm.
    */
   public final boolean advanceSteps(int ticks) {
      if(null != this.sequence && 0 != ticks) {
         if(this.remainingDelay * -733166675 > 0) {
            if(-733166675 * this.remainingDelay > ticks) {
               this.remainingDelay -= ticks * 515741733;
               return false;
            }

            ticks -= -733166675 * this.remainingDelay;
            this.remainingDelay = 0;
            this.onFrameEvent(this.sequence, this.frameIndex * -741246011, -1217622814);
         }

         int elapsed = ticks + this.subFrame * 221497175;
         boolean changed = this.sequence.interactable | CameraY.debugEnabled;
         // Shortcut for jumps of more than 100 ticks into a loop tail, as in advance.
         if(elapsed > 100 && this.sequence.sizeX * -1557262141 > 0) {
            int loopStart = this.sequence.modelIds.length - this.sequence.sizeX * -1557262141;

            while(-741246011 * this.frameIndex < loopStart && elapsed > this.sequence.modelTypeIds[-741246011 * this.frameIndex]) {
               elapsed -= this.sequence.modelTypeIds[this.frameIndex * -741246011];
               this.frameIndex -= 229487859;
            }

            if(-741246011 * this.frameIndex >= loopStart) {
               int loopLength = 0;

               for(int index = loopStart; index < this.sequence.modelIds.length; ++index) {
                  loopLength += this.sequence.modelTypeIds[index];
               }

               if(-1646808511 * this.loopMode == 0) {
                  this.cycleCount += elapsed / loopLength * -587524569;
               }

               elapsed %= loopLength;
            }

            this.nextIndex = -1881412455 + -1563192131 * this.frameIndex;
            if(this.nextIndex * 1323411369 >= this.sequence.modelIds.length) {
               if(-1 == -1557262141 * this.sequence.sizeX && this.looping) {
                  this.nextIndex = 0;
               } else {
                  this.nextIndex -= this.sequence.sizeX * 1103939723;
               }

               if(this.nextIndex * 1323411369 < 0 || this.nextIndex * 1323411369 >= this.sequence.modelIds.length) {
                  this.nextIndex = 1881412455;
               }
            }

            changed = true;
         }

         // Walks frame by frame and finishes on the same conditions as advance.
         while(elapsed > this.sequence.modelTypeIds[this.frameIndex * -741246011]) {
            changed = true;
            elapsed -= this.sequence.modelTypeIds[(this.frameIndex -= 229487859) * -741246011 - 1];
            if(-741246011 * this.frameIndex >= this.sequence.modelIds.length) {
               if(this.sequence.sizeX * -1557262141 != -1 && this.loopMode * -1646808511 != 2) {
                  this.frameIndex -= this.sequence.sizeX * 2092301031;
                  if(-1646808511 * this.loopMode == 0) {
                     this.cycleCount -= 587524569;
                  }
               }

               if(941029783 * this.cycleCount >= this.sequence.offsetX * -2040127811 || this.frameIndex * -741246011 < 0 || -741246011 * this.frameIndex >= this.sequence.modelIds.length) {
                  this.finished = true;
                  break;
               }
            }

            this.onFrameEvent(this.sequence, -741246011 * this.frameIndex, -569998484);
            this.nextIndex = -1563192131 * this.frameIndex - 1881412455;
            if(1323411369 * this.nextIndex >= this.sequence.modelIds.length) {
               if(-1 == -1557262141 * this.sequence.sizeX && this.looping) {
                  this.nextIndex = 0;
               } else {
                  this.nextIndex -= 1103939723 * this.sequence.sizeX;
               }

               if(1323411369 * this.nextIndex < 0 || 1323411369 * this.nextIndex >= this.sequence.modelIds.length) {
                  this.nextIndex = 1881412455;
               }
            }
         }

         this.subFrame = elapsed * 422057063;
         if(changed) {
            this.fireFrameChanged(-2050721729);
         }

         return changed;
      } else {
         return false;
      }
   }

   /**
    * Another copy of the advance algorithm, with exceptions wrapped.
    */
   public final boolean advanceTimed(int ticks, int unused) {
      try {
         if(null != this.sequence && 0 != ticks) {
            if(this.remainingDelay * -733166675 > 0) {
               if(-733166675 * this.remainingDelay > ticks) {
                  this.remainingDelay -= ticks * 515741733;
                  return false;
               }

               ticks -= -733166675 * this.remainingDelay;
               this.remainingDelay = 0;
               this.onFrameEvent(this.sequence, this.frameIndex * -741246011, 2088336414);
            }

            int elapsed = ticks + this.subFrame * 221497175;
            boolean changed = this.sequence.interactable | CameraY.debugEnabled;
            if(elapsed > 100 && this.sequence.sizeX * -1557262141 > 0) {
               int loopStart = this.sequence.modelIds.length - this.sequence.sizeX * -1557262141;

               while(-741246011 * this.frameIndex < loopStart && elapsed > this.sequence.modelTypeIds[-741246011 * this.frameIndex]) {
                  elapsed -= this.sequence.modelTypeIds[this.frameIndex * -741246011];
                  this.frameIndex -= 229487859;
               }

               if(-741246011 * this.frameIndex >= loopStart) {
                  int loopLength = 0;

                  for(int index = loopStart; index < this.sequence.modelIds.length; ++index) {
                     loopLength += this.sequence.modelTypeIds[index];
                  }

                  if(-1646808511 * this.loopMode == 0) {
                     this.cycleCount += elapsed / loopLength * -587524569;
                  }

                  elapsed %= loopLength;
               }

               this.nextIndex = -1881412455 + -1563192131 * this.frameIndex;
               if(this.nextIndex * 1323411369 >= this.sequence.modelIds.length) {
                  if(-1 == -1557262141 * this.sequence.sizeX && this.looping) {
                     this.nextIndex = 0;
                  } else {
                     this.nextIndex -= this.sequence.sizeX * 1103939723;
                  }

                  if(this.nextIndex * 1323411369 < 0 || this.nextIndex * 1323411369 >= this.sequence.modelIds.length) {
                     this.nextIndex = 1881412455;
                  }
               }

               changed = true;
            }

            while(elapsed > this.sequence.modelTypeIds[this.frameIndex * -741246011]) {
               changed = true;
               elapsed -= this.sequence.modelTypeIds[(this.frameIndex -= 229487859) * -741246011 - 1];
               if(-741246011 * this.frameIndex >= this.sequence.modelIds.length) {
                  if(this.sequence.sizeX * -1557262141 != -1 && this.loopMode * -1646808511 != 2) {
                     this.frameIndex -= this.sequence.sizeX * 2092301031;
                     if(-1646808511 * this.loopMode == 0) {
                        this.cycleCount -= 587524569;
                     }
                  }

                  if(941029783 * this.cycleCount >= this.sequence.offsetX * -2040127811 || this.frameIndex * -741246011 < 0 || -741246011 * this.frameIndex >= this.sequence.modelIds.length) {
                     this.finished = true;
                     break;
                  }
               }

               this.onFrameEvent(this.sequence, -741246011 * this.frameIndex, 1017895804);
               this.nextIndex = -1563192131 * this.frameIndex - 1881412455;
               if(1323411369 * this.nextIndex >= this.sequence.modelIds.length) {
                  if(-1 == -1557262141 * this.sequence.sizeX && this.looping) {
                     this.nextIndex = 0;
                  } else {
                     this.nextIndex -= 1103939723 * this.sequence.sizeX;
                  }

                  if(1323411369 * this.nextIndex < 0 || 1323411369 * this.nextIndex >= this.sequence.modelIds.length) {
                     this.nextIndex = 1881412455;
                  }
               }
            }

            this.subFrame = elapsed * 422057063;
            if(changed) {
               this.fireFrameChanged(-2046912830);
            }

            return changed;
         } else {
            return false;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "yf.n(" + ')');
      }
   }

   /**
    * Same prediction as canAdvanceToTick.
    */
   public final boolean canAdvanceTo(int ticks) {
      int remaining;
      return (null == this.sequence | (remaining = ticks - this.remainingDelay * -733166675) <= 0)?false:this.sequence.interactable | remaining + this.subFrame * 221497175 > this.sequence.modelTypeIds[this.frameIndex * -741246011];
   }

   /**
    * Same prediction again.
    */
   public final boolean canAdvanceWithin(int ticks) {
      int remaining;
      return (null == this.sequence | (remaining = ticks - this.remainingDelay * -733166675) <= 0)?false:this.sequence.interactable | remaining + this.subFrame * 221497175 > this.sequence.modelTypeIds[this.frameIndex * -741246011];
   }

   /**
    * Starts id with no delay and looping off, with randomStart as given.
    */
   public final void playSequenceTimed(int id, boolean randomStart) {
      this.setSequenceWithDelay(id, 0, 0, randomStart, (byte)42);
   }

   /**
    * Same steps as checkFrame.
    */
   final boolean checkFrameSecond() {
      if(null != this.sequence) {
         boolean ready = this.primary.prepare(sequenceRegistry, this.sequence, this.frameIndex * -741246011, this.nextIndex * 1323411369, this.sequence.modelIds, (byte)102);
         if(ready && this.hasSecondary && this.sequence.textureIds != null) {
            this.secondary.prepare(sequenceRegistry, this.sequence, -741246011 * this.frameIndex, 1323411369 * this.nextIndex, this.sequence.textureIds, (byte)73);
         }

         return ready;
      } else {
         return false;
      }
   }

   /**
    * Same steps as restart.
    */
   public final void initializeAlt(int delay) {
      this.frameIndex = 0;
      this.nextIndex = (this.sequence.modelIds.length > 1?1:-1) * -1881412455;
      this.subFrame = 0;
      this.finished = false;
      this.remainingDelay = delay * 515741733;
      this.cycleCount = 0;
      if((null != this.sequence) & (null != this.sequence.modelIds)) {
         this.onFrameEvent(this.sequence, -741246011 * this.frameIndex, 1071416545);
         this.fireFrameChanged(-2078363988);
      }

   }

   /**
    * Same invalidation as fireFrameChanged.
    */
   final void syncFramesNow() {
      this.primary.invalidate(811316202);
      if(this.hasSecondary) {
         this.secondary.invalidate(811316202);
      }

   }

   final void syncFramesLater() {
      this.primary.invalidate(811316202);
      if(this.hasSecondary) {
         this.secondary.invalidate(811316202);
      }

   }

   /**
    * Starts id after delay ticks with loop type 0 and looping off, with exceptions wrapped.
    */
   public final void playSequenceWithOffset(int id, int delay, int unused) {
      try {
         this.setSequenceWithDelay(id, delay, 0, false, (byte)12);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "yf.w(" + ')');
      }
   }

   final void syncFramesAll() {
      this.primary.invalidate(811316202);
      if(this.hasSecondary) {
         this.secondary.invalidate(811316202);
      }

   }

   /**
    * Resets client state and tells the server. It does nothing while loadState reads 1 or 2. When
    * reset is false it first ticks each registered listener and restores any saved display mode.
    * Then it clears the selection and pending interaction, handles a saved timer, calls
    * ClientReset.resetState and sends a STATE_RESET packet.
    */
   public static void resetClientState(boolean reset, int unused) {
      try {
         // Both comparisons are evaluated, because the non-short-circuit & is used here.
         if((2 != client.loadState * -491296363) & -491296363 * client.loadState != 1) {
            if(!reset) {
               if(null != GameRegistry.listeners) {
                  // Iterates over a local reference to the listener array.
                  Component2[] listeners = GameRegistry.listeners;

                  for(int index = 0; index < listeners.length; ++index) {
                     Component2 listener = listeners[index];
                     listener.onTick((byte)127);
                  }
               }

               // A saved display mode reading -1 means none is restored.
               if(GameRegistry.savedDisplayMode * -357806383 != -1) {
                  StackOpcodes.fallbackProvider.restoreMode(-357806383 * GameRegistry.savedDisplayMode, 255, -2130696081);
               }
            }

            client.loadState = 580072314;
            ColorSlot.selected = null;
            client.interactionPending = false;
            // Only a positive saved timer leads to the drawTile call.
            if(1885220867 * GameRegistry.savedTimer > 0) {
               SoundPlayer.drawTile(WidgetType.TYPE_SHIELD, 1885220867 * GameRegistry.savedTimer, -1, -1789761190);
            }

            ClientReset.resetState((byte)-32);
            // The packet carries one byte, 1 when reset is true and 0 otherwise, and is built with
            // the connection's cipher.
            PacketBuilder packet = PacketBuilder.createCache(PacketType.STATE_RESET, client.connection.cipher, 1669221669);
            packet.buffer.writeByte(reset?1:0, -1919310745);
            client.connection.send(packet, -1797718470);
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "yf.f(" + ')');
      }
   }

   /**
    * Sorts names[low..high] in place by quicksort, moving values in step so each name keeps its
    * value. Both bounds are inclusive, and low >= high returns at once. Recursion depth grows with
    * how unbalanced the partitions are.
    */
   static void quickSortNames(String[] names, short[] values, int low, int high, int unused) {
      try {
         if(low < high) {
            // The middle element becomes the pivot and is parked at high during partitioning.
            int middle = (high + low) / 2;
            int store = low;
            String pivot = names[middle];
            names[middle] = names[high];
            names[high] = pivot;
            short pivotValue = values[middle];
            values[middle] = values[high];
            values[high] = pivotValue;

            for(int index = low; index < high; ++index) {
               // A null pivot sends every element left. Otherwise null names stay right. A name
               // equal to the pivot gives compareTo 0, which goes left at an odd index (0 < 1) and
               // stays right at an even one (0 < 0 is false), spreading runs of equal names across
               // both sides.
               if(null == pivot || null != names[index] && names[index].compareTo(pivot) < (index & 1)) {
                  String swapName = names[index];
                  names[index] = names[store];
                  names[store] = swapName;
                  short swapValue = values[index];
                  values[index] = values[store];
                  values[store++] = swapValue;
               }
            }

            // Places the pivot at store, between the smaller and the larger names.
            names[high] = names[store];
            names[store] = pivot;
            values[high] = values[store];
            values[store] = pivotValue;
            // Sorts each side of the pivot.
            quickSortNames(names, values, low, store - 1, -245004696);
            quickSortNames(names, values, store + 1, high, -948724111);
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "yf.i(" + ')');
      }
   }

   static final void processQueued(ScriptFrame frame, byte unused) {
      try {
         // Decrements the int stack size before reading, so the top entry is popped. Any non-zero
         // value sets the UI state's active flag to 1, and zero sets it to 0.
         Display.uiState.setFlag(Display.uiState.activeFlag, frame.intStack[(frame.intStackSize -= 1542421643) * -524809437] != 0?1:0, -1817194763);
         // Runs a Widget.drawStep after the flag changes.
         Widget.drawStep(-1698465795);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "yf.aor(" + ')');
      }
   }

   /** Same as collectFlagsChecked. */
   public final int getFlags(byte dummy) { return collectFlagsChecked(dummy); }

   /**
    * Same as draw.
    */
   public final void apply(FrameSequence model, int mode, int dummy) { draw(model, mode, dummy); }

   /** Same as drawScaled. */
   public final void applyMasked(FrameSequence model, int first, int second, int dummy) { drawScaled(model, first, second, dummy); }

   /**
    * Same as blendPair.
    */
   public static final void blend(FrameSequence model, Animator first, Animator second, int dummy) { blendPair(model, first, second); }

   /** Same as hasSequenceCheck: whether a sequence is set. */
   public final boolean isActive(byte dummy) { return hasSequenceCheck(dummy); }

   /** Same as hasRemainingDelay. */
   public final boolean isDelayed(int dummy) { return hasRemainingDelay(dummy); }

   /** Same as hasRemainingDelay. */
   public final boolean isFlagged(int dummy) { return hasRemainingDelay(dummy); }

   /** Same as isStopped. */
   public final boolean isFinished(int dummy) { return isStopped((byte) 0); }

   /** Same as getSequenceOrNull. */
   public final CameraY getSequence(byte dummy) { return getSequenceOrNull(dummy); }

   /** Same as getSequenceOrNull. */
   public final CameraY getCurrentSequence(byte dummy) { return getSequenceOrNull(dummy); }

   /** Same as setSequenceWithDelay. */
   public final void set(int id, int delay, int loopType, boolean randomStart, byte dummy) { setSequenceWithDelay(id, delay, loopType, randomStart, dummy); }

   /** Same as playSequenceCount: plays id from its start, with no delay. */
   public final void setSequence(int id, int dummy) { playSequenceCount(id, dummy); }

   /** Same as restartWithTag. */
   public final void restart(byte dummy) { restartWithTag(dummy); }

   // Forms under which other parts' files call the animator; each delegates to the member it is.

   /** Whether a sequence is set and its frames are ready (hasSequenceCheck), as RenderableEntity calls it. */
   public final boolean hasFrames(byte dummy) { return hasSequenceCheck(dummy); }

   /** Whether a sequence is set and its frames are ready (hasSequenceCheck), as BitMask calls it. */
   public final boolean isRunning(byte dummy) { return hasSequenceCheck(dummy); }

   /** The current sequence or null (getSequenceOrNull), as BitMask calls it. */
   public final CameraY current(byte dummy) { return getSequenceOrNull(dummy); }

   /** Whether playback has finished (isStopped), as ZoneUpdate asks after advancing. */
   public final boolean isComplete(byte dummy) { return isStopped(dummy); }
   /** isComplete with an int dummy (BitMask tests a spot-animation slot with it). */
   public final boolean isComplete(int dummy) { return isStopped((byte) 0); }

   /** Whether playback has finished (isDone), as RenderableEntity calls it. */
   public final boolean isDone(byte dummy) { return isStopped(dummy); }

   /** Plays a sequence id, -1 clearing it (setSequence), as RenderableEntity and SceneLoader call it with -1. */
   public final void stop(int id, int dummy) { setSequence(id, dummy); }

   /** Plays a sequence id, -1 clearing it (setSequence), as ScriptOps2 calls it with -1. */
   public final void setAnimState(int id, int dummy) { setSequence(id, dummy); }

   /** Plays a sequence with a start delay and loop type (setSequenceWithDelay), as RenderableEntity and ModelEntity3 call it. */
   public final void start(int id, int delay, int loopType, boolean randomStart, byte dummy) { setSequenceWithDelay(id, delay, loopType, randomStart, dummy); }

   /** Plays a sequence after the current one (setSequenceDelayed), as RenderableEntity calls it. */
   public final void setPending(int id, boolean randomStart, int dummy) { setSequenceDelayed(id, randomStart, dummy); }

   /** The flags the current frames need (collectFlagsChecked), as ColorTable calls it. */
   public final int getRequiredFunctions(byte dummy) { return collectFlagsChecked(dummy); }

   /** Moves playback forward by ticks (advanceTimed), as ModelEntity3 calls it. */
   public final boolean seek(int ticks, int dummy) { return advanceTimed(ticks, dummy); }

   /** Moves playback forward by ticks (advanceTimed), as ZoneUpdate calls it. */
   public final boolean advance(int ticks, int dummy) { return advanceTimed(ticks, dummy); }

   /** The id of the sequence playing, -1 for none (getSequenceId), as RenderableEntity calls it. */
   public final int getFrameOf(int dummy) { return getSequenceId(dummy); }

   /** The id of the sequence playing, -1 for none (getSequenceId), as PendingRequest calls it. */
   public final int getAnimationId(int dummy) { return getSequenceId(dummy); }

   /** The start delay still to wait (getDelay), as PendingRequest and OpcodeReader call it. */
   public final int getFrame(int dummy) { return getDelay(dummy); }

   /** Replaces the pending delay (setDelay): 1 holds the frame for a tick, 0 lets it advance; as ZoneUpdate calls it. */
   public final void setMode(int delay, int dummy) { setDelay(delay, dummy); }

   /**
    * Plays a sequence with a start delay (setSequenceWithDelay, loop type 0, no random start), as PendingRequest calls
    * it to switch an actor's animation while keeping the delay it has left (getFrame).
    */
   public final void setAnimation(int id, int delay, int dummy) { setSequenceWithDelay(id, delay, 0, false, (byte) 0); }

   /** Plays a sequence id, -1 clearing it (setSequence), as ScriptOps2 calls it on a spot-animation slot's animator. */
   public final void setTarget(int id, int dummy) { setSequence(id, dummy); }
}
