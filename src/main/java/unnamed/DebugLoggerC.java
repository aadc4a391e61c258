/*
 * Holds a ByteReader for an owning Channel and lets callers give it up: close, reset, finish and
 * release all call stream.releaseBuffer3 unless the stream is null or marked closed, and each then
 * sets startOffset and endOffset to the same pair of constants the constructor sets. The static
 * methods are script operations. They read operands from a ScriptFrame's intStack and act on
 * cached definitions, the UI settings or the current script block. Each one rethrows any
 * RuntimeException through ErrorWrapper.wrapException with a tag string.
 */
package unnamed;

public class DebugLoggerC {
   final Channel owner;
   ByteReader stream;
   int startOffset;
   int endOffset;
   /**
    * Only the constructor sets closed. When it is true, none of these methods call releaseBuffer3,
    * but the offsets are still reset.
    */
   boolean closed;

   void close() {
      if (null != stream && !closed)
         stream.releaseBuffer3((byte) 101);
      startOffset = -791570785;
      endOffset = -2086851295;
   }

   /**
    * Does the same work as close and finish, but wraps any RuntimeException from releaseBuffer3.
    * The int argument is not read.
    */
   void reset(int unused) {
      try {
         if (null != stream && !closed)
            stream.releaseBuffer3((byte) 87);
         startOffset = -791570785;
         endOffset = -2086851295;
      } catch (RuntimeException runtimeexception) {
         throw ErrorWrapper.wrapException(runtimeexception, "qg.z(" + ')');
      }
   }

   DebugLoggerC(Channel owner, ByteReader buffer, boolean closed) {
      try {
         this.owner = owner;
         this.stream = buffer;
         this.closed = closed;
         startOffset = -791570785;
         endOffset = -2086851295;
      } catch (RuntimeException runtimeexception) {
         throw ErrorWrapper.wrapException(runtimeexception, "qg.<init>(" + ')');
      }
   }

   static public CollisionGrid sharedGrid;

   /**
    * The map scene loader GameLoader builds (config records plus the sprite archive), reset with the
    * other caches: its get(id) gives the SpriteLoader entries (only its IndexedMapCache makes them)
    * that the minimap draws under a location (GameOverlay, GameUtil, CrcKey; they read it as mapScenes in the
    * first commit).
    */
   static TextureWidget textureWidget;

   /**
    * Goes through reset, so a failure comes back wrapped.
    */
   void release(int dummy) {
      reset(dummy);
   }

   void finish() {
      if (null != stream && !closed)
         stream.releaseBuffer3((byte) 93);
      startOffset = -791570785;
      endOffset = -2086851295;
   }

   public static void touch(boolean flag, byte unused) {
      try {
      } catch (RuntimeException runtimeexception) {
         throw ErrorWrapper.wrapException(runtimeexception, "qg.g(" + ')');
      }
   }

   static final void applyToggle(ScriptFrame stack, int unused) {
      try {
         // The value read is used whole as the definition key, while hash >> 16 picks the
         // ColorTable section. For example, 0x00030005 selects sections[3]. A value with its top
         // bit set gives a negative index, and that array access fails.
         int hash = stack.intStack[(stack.intStackSize -= 1542421643) * -524809437];
         ToggleOpcode.setBooleanFromStack(BitMask.findCachedDefinition(hash, -348922721), ColorTable.sections[hash >> 16], stack, 299547035);
      } catch (RuntimeException runtimeexception) {
         throw ErrorWrapper.wrapException(runtimeexception, "qg.cl(" + ')');
      }
   }

   static final void pushAmbientGreen(ScriptFrame stack, byte unused) {
      try {
         ColorTable entry = BitMask.findCachedDefinition(stack.intStack[(stack.intStackSize -= 1542421643) * -524809437], 993637074);
         stack.intStack[(stack.intStackSize += 1542421643) * -524809437 - 1] = entry.scrollHeight * 932398847;
      } catch (RuntimeException runtimeexception) {
         throw ErrorWrapper.wrapException(runtimeexception, "qg.sd(" + ')');
      }
   }

   static final void applySettingAndCleanup(ScriptFrame stack, byte unused) {
      try {
         // The setting is written and saved before settingsDirty is cleared. If saveSettings
         // throws, the flag keeps its old value.
         Display.uiState.set(Display.uiState.activeSetting, stack.intStack[(stack.intStackSize -= 1542421643) * -524809437], -1832885397);
         Widget.saveSettings(-2133283211);
         client.settingsDirty = false;
      } catch (RuntimeException runtimeexception) {
         throw ErrorWrapper.wrapException(runtimeexception, "qg.aoc(" + ')');
      }
   }

   static final void dispatchPositionable(ScriptFrame stack, int unused) {
      try {
         // useSecondary decides which of the two script blocks supplies the file and group passed
         // on.
         ComponentSlot script = stack.useSecondary ? stack.secondaryBlock : stack.primaryBlock;
         Positionable.dispatch(script.currentFile, script.currentGroup, stack, -852308469);
      } catch (RuntimeException runtimeexception) {
         throw ErrorWrapper.wrapException(runtimeexception, "qg.nf(" + ')');
      }
   }

   /** touch under the names the debug script ops (ScriptOps9, GameConfig) call for their third flag. */
   public static void applyFlag(boolean flag, byte unused) {
      touch(flag, unused);
   }

   public static void record(boolean flag, byte unused) {
      touch(flag, unused);
   }
}
