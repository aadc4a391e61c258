/*
 * Defines a timer whose timing hooks subclasses supply. The create factories build a SmoothTimer
 * and fall back to a FallbackTimer if that construction throws anything. The step methods sleep
 * for the value syncAndGetDeficit returns when it is positive, then let the subclass advance
 * frames and return its count. The class also carries script operations that push values onto a
 * ScriptFrame or store parsed strings on a ColorTable, plus resetGlobals, which restores a set of
 * client globals; the documented wrappers at the end forward to these.
 */
package unnamed;

public abstract class TimeSource {

   // The time-related routines:

   public static TimeSource create() {
      // Catching Throwable rather than only Exception means errors, such as a failed class load,
      // also switch to FallbackTimer; create, createSecond and createThird are identical.
      try {
         return new SmoothTimer();
      } catch (Throwable throwable) {
         return new FallbackTimer();
      }
   }

   final int step(long n) {
      try {
         // A zero or negative value skips the sleep; for example, 5 sleeps for 5 via
         // ThreadUtil.sleep before advanceFrames(n) runs. stepA to stepE repeat this without the
         // exception wrapping.
         long l = this.syncAndGetDeficit(8684728);
         if (l > 0L) {
            ThreadUtil.sleep(l);
         }

         return this.advanceFrames(n);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "ru.i(" + ')');
      }
   }

   /**
    * Called by every step variant after the optional sleep; its result is what they return.
    */
   abstract int advanceFrames(long n);

   abstract long syncAndGetDeficit(int check);

   abstract long syncAndGetLag();

   abstract long snapshotTicks(byte check);

   abstract long syncAndGetMillisLeft();

   abstract long ticksNow();

   abstract long syncAndGetDelay();

   public static TimeSource createSecond() {
      try {
         return new SmoothTimer();
      } catch (Throwable throwable) {
         return new FallbackTimer();
      }
   }

   abstract int stepFrames(long n);

   abstract void reset(int value);

   abstract long currentTicks();

   abstract void resetTiming();

   TimeSource() {
      try {
      } catch (RuntimeException e) {
              throw ExceptionWrapper.wrapException(e, "ru.<init>(" + ')');      }
   }
   public static TimeSource createThird() {
      try {
         return new SmoothTimer();
      } catch (Throwable throwable) {
         return new FallbackTimer();
      }
   }

   abstract int skipFrames(long n);

   final int stepA(long n) {
      long l = this.syncAndGetDeficit(-578782387);
      if (l > 0L) {
         ThreadUtil.sleep(l);
      }
      return this.advanceFrames(n);
   }

   final int stepB(long n) {
      long l = this.syncAndGetDeficit(-75866431);
      if (l > 0L) {
         ThreadUtil.sleep(l);
      }

      return this.advanceFrames(n);
   }

   final int stepC(long n) {
      long l = this.syncAndGetDeficit(-580944077);
      if (l > 0L) {
         ThreadUtil.sleep(l);
      }

      return this.advanceFrames(n);
   }

   final int stepD(long n) {
      long l = this.syncAndGetDeficit(-116515221);
      if (l > 0L) {
         ThreadUtil.sleep(l);
      }

      return this.advanceFrames(n);
   }

   final int stepE(long n) {
      long l = this.syncAndGetDeficit(894865121);
      if (l > 0L) {
         ThreadUtil.sleep(l);
      }

      return this.advanceFrames(n);
   }

   static void pushFlag(ScriptFrame scriptstack, int i) {
      try {
         // Pushes GameRegistry.getWebcamState's result with the raise-then-write-below form.
         scriptstack.intStack[(scriptstack.intStackSize += 1542421643) * -524809437 - 1] = GameRegistry.getWebcamState((byte) -29);
      } catch (RuntimeException e) {
              throw ExceptionWrapper.wrapException(e, "ru.g(" + ')');      }
   }

   static final void storeString(ColorTable table, ScriptContext context, ScriptFrame scriptstack, byte unused) {
      try {
         String string = (String) scriptstack.stringStack[(scriptstack.objSp -= -1703722911) * 201286561];
         // A non-null readIntArrayIfY result drops the final character before the arguments are
         // parsed into sceneObjectsQ; dataReady is set in both cases.
         if (ScriptLookup.readIntArrayIfY(string, scriptstack, 212298313) != null) {
            string = string.substring(0, string.length() - 1);
         }

         table.sceneObjectsQ = StringUtils.parseArguments(string, scriptstack, (byte) -49);
         table.dataReady = true;
      } catch (RuntimeException e) {
              throw ExceptionWrapper.wrapException(e, "ru.no(" + ')');      }
   }

   static final void applyTrimmed(ScriptFrame scriptstack, int i) {
      try {
         ComponentSlot block = scriptstack.useSecondary ? scriptstack.secondaryBlock : scriptstack.primaryBlock;
         SampleFormat.setTrimmedText(block.currentFile, block.currentGroup, scriptstack, 748595601);
      } catch (RuntimeException e) {
              throw ExceptionWrapper.wrapException(e, "ru.og(" + ')');      }
   }

   static final void pushMapFlags(ScriptFrame scriptstack, byte unused) {
      try {
         ColorTable table = BitMask.findCachedDefinition(scriptstack.intStack[(scriptstack.intStackSize -= 1542421643) * -524809437], 481282827);
         // intStackSize is lowered and then raised by the same constant, so it ends where it
         // started, and the definition's transformed parentId overwrites the id that was read.
         scriptstack.intStack[(scriptstack.intStackSize += 1542421643) * -524809437 - 1] = table.parentId * -1299563319;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "ru.sz(" + ')');
      }
   }
   public static final void resetGlobals(int count, int unused) {
      try {
         // Only indices 0 to 4 are cleared, whatever the array's length; an array shorter than 5
         // throws here and the error is rethrown wrapped.
         for (int index = 0; index < 5; ++index) {
            client.resetFlags[index] = false;
         }

         client.positionPath = -1384585581;
         client.targetPath = 60082559;
         StringUtil.textState = 0;
         SyncedListenerPair.resourceState = 0;
         ScrollPosition.targetY = 230071985;
         SceneRefresher.frameCounter = 186176885;
         // sentCount is rebuilt from count on each call and then decides whether lastFrameTime is
         // cleared: it is zeroed only when the transformed value is not 3.
         LayoutConfig.sentCount = -139838865 * count;
         if ((3 != LayoutConfig.sentCount * -1958058865)) {
            Mode2.lastFrameTime = 0L;
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "ru.gu(" + ')');
      }
   }

	/** storeString under the name ComponentFactory calls it by. */
	static final void handleTarget(ColorTable table, ScriptContext context, ScriptFrame scriptstack, byte unused) {
		storeString(table, context, scriptstack, unused);
	}

	/** resetGlobals under the name Category calls it by (the camera mode). */
	public static final void setMode(int count, int unused) {
		resetGlobals(count, unused);
	}

	/**
	 * resetGlobals under the name Lookup.resetClientState calls it by, with the same camera-mode
	 * argument and dummy as the setMode callers (UiState, MapSpawn, SceneLoader).
	 */
	public static final void sync(int count, int unused) {
		resetGlobals(count, unused);
	}

	/** resetGlobals under the name MapRegion calls it by (same argument and dummy as setMode). */
	public static final void update(int count, int unused) {
		resetGlobals(count, unused);
	}
}
