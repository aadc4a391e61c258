/*
 * A setting whose value is valid in 0..5 except 2, with a default of 3 or 1 picked by checkVisible
 * on environment 2 of the source session. Two flags ride along with the value. pending becomes
 * true whenever defaultValue or a bound is computed, and each setter clears it, so it marks a
 * value that has not been written by a setter since the last default or bound query. active starts
 * true and changes only through the boolean setters. resolveState and resolveMode share one rule:
 * 3 for mode 3 when the shared state does not match the name "jagdx", 2 otherwise.
 */
package unnamed;

public class FlagNode extends SettingBase {

   /**
    * True after defaultValue, getLowerBound or getUpperBound runs, false after any setter; it
    * starts false.
    */
   public boolean pending;
   /**
    * Starts true in both constructors; read by getActive, hasActive and isAvailable.
    */
   boolean active;

   @Override
   void setForced(int newValue) {
      this.pending = false;
      this.value = newValue * -1671713597;
   }

   public FlagNode(int initialValue, GameSession session) {
      super(initialValue, session);
      this.active = true;
      this.pending = false;
   }

   @Override
   int getLowerBound() {
      this.pending = true;
      // Computed the same way as defaultValue: 3 when the environment check passes, else 1. Both
      // bounds therefore match the default.
      return this.source.getEnvironment((byte) 2).checkVisible((byte)-21)?3:1;
   }

   @Override
   int defaultValue(short guard) {
      try {
         this.pending = true;
         return this.source.getEnvironment((byte) 2).checkVisible((byte)-104)?3:1;
      } catch (RuntimeException e) {
         throw ErrorTrace.wrap(e, new StringBuilder().append("akf.z(").append(')').toString());
      }
   }

   @Override
   int getUpperBound() {
      this.pending = true;
      return this.source.getEnvironment((byte) 2).checkVisible((byte)-92)?3:1;
   }

   public boolean isPresent() {
      return true;
   }

   @Override
   void assign(int newValue, int guard) {
      this.pending = false;
      this.value = newValue * -1671713597;
   }

   public int getIndex(int guard) {
      return this.value * 792945643;
   }

   boolean hasActive(int guard) {
      return this.active;
   }

   public void assignActive(boolean active, int guard) {
      this.active = active;
   }

   @Override
   public int resolveMode(int mode) {
      // Example: mode 3 with no "jagdx" match gives 3; mode 3 with a match, or any other mode,
      // gives 2.
      return 3 == mode && !ModelTransform.sharedState((byte)48).matchesName("jagdx", 1565437460)?3:2;
   }

   public FlagNode(GameSession session) {
      super(session);
      this.active = true;
      this.pending = false;
   }

   boolean getActive() {
      return this.active;
   }

   @Override
   void setRaw(int newValue) {
      this.pending = false;
      this.value = newValue * -1671713597;
   }

   /** The GameSession name of enforceBounds: resets a value outside 0..5, or 2, to the default. */
   public void clampState(int guard) {
      this.enforceBounds(guard);
   }

   public void enforceBounds(int guard) {
      try {
         // Example: read values -1, 2 and 6 are reset to the default, while 0, 1, 3, 4 and 5 are
         // kept. Because defaultValue runs on a reset, a reset also sets pending to true.
         if(792945643 * this.value < 0 || 792945643 * this.value > 5 || 2 == this.value * 792945643) {
            this.value = this.defaultValue((short)11359) * -1671713597;
         }
      } catch (RuntimeException e) {
         throw ErrorTrace.wrap(e, new StringBuilder().append("akf.y(").append(')').toString());
      }

   }

   @Override
   void setDirect(int newValue) {
      this.pending = false;
      this.value = newValue * -1671713597;
   }

   public void repairState() {
      // Same test and reset as enforceBounds, without the RuntimeException rewrap.
      if(792945643 * this.value < 0 || 792945643 * this.value > 5 || 2 == this.value * 792945643) {
         this.value = -1671713597 * this.defaultValue((short)-4143);
      }

   }

   public boolean isValid(int guard) {
      return true;
   }

   public int getStatus() {
      return this.value * 792945643;
   }

   public int getMode() {
      return this.value * 792945643;
   }

   @Override
   public int resolveState(int mode, int extra) {
      try {
         // Same rule as resolveMode, but a RuntimeException is rethrown wrapped with the tag
         // akf.i.
         return 3 == mode && !ModelTransform.sharedState((byte)-61).matchesName("jagdx", -117384975)?3:2;
      } catch (RuntimeException e) {
         throw ErrorTrace.wrap(e, new StringBuilder().append("akf.i(").append(')').toString());
      }
   }

   public int getCount() {
      return this.value * 792945643;
   }

	/**
	 * These four setters all write the one active field.
	 */
	public void setActive(boolean active) {
		this.active = active;
	}

	public void setEnabledFlag(boolean active) {
		this.active = active;
	}

	public void setReady(boolean active) {
		this.active = active;
	}

	public void setVisible(boolean active) {
		this.active = active;
	}

	/** The toolkit id this setting holds (0, 1, 3, 4 or 5), as the callers read it. */
	public int getValue(int guard) {
		return this.value * 792945643;
	}

	public int getMode(int guard) {
		return this.value * 792945643;
	}

	/** Whether the toolkit is usable (the active flag, hasActive), as ToggleSetting and StateSetting test client.device. */
	boolean isAvailable(int guard) {
		return hasActive(guard);
	}

	/** The toolkit id (getValue), as the toolkit-dependent settings test it with the toolkit-id checks. */
	int getType(int guard) {
		return getValue(guard);
	}
	/** The may-set check (tag akf.i) under SettingBase's name: resolveState (H1 request, H1.txt:52). */
	@Override
	int getIndex(int value, int dummy) {
		return resolveState(value, dummy);
	}
}
