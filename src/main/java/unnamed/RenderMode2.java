/*
 * Two fixed render modes keyed by a stored id code, with three lookups that give the same result.
 * Static helpers sit beside them: one pops a script value into a UI flag and saves settings, one
 * turns bytes into text, and one renders a wavetable synth into an int array.
 */
package unnamed;

public class RenderMode2 {
   static final RenderMode2 DEFAULT=new RenderMode2(0);
   static final RenderMode2 ALTERNATE=new RenderMode2(1);

   /**
    * Looks up a render mode by its id.
    *
    * @param id The id to look up.
    * @return {@code DEFAULT} for id 0, {@code ALTERNATE} for id 1, otherwise {@code null}.
    */
   public static RenderMode2 forId(int id) {
      if (DEFAULT.code * 1780457839 == id) {
         return DEFAULT;
      }
      if (ALTERNATE.code * 1780457839 == id) {
         return ALTERNATE;
      }
      return null;
   }

   /**
    * Stored scrambled; multiply by 1780457839 to get the id.
    */
   final int code;

   RenderMode2(int id) {
      try {
         this.code=id * 1233706383;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e,"hi.<init>(" + ')');
      }
   }

   /**
    * Matches forId and forIdSecondary case for case: DEFAULT is tested first, and any unmatched id
    * gives null.
    */
   public static RenderMode2 forIdChecked(int id) {
      if (DEFAULT.code * 1780457839 == id) {
         return DEFAULT;
      } else {
         return ALTERNATE.code * 1780457839 == id?ALTERNATE:null;
      }
   }

   public static RenderMode2 forIdSecondary(int id) {
      if (DEFAULT.code * 1780457839 == id) {
         return DEFAULT;
      } else {
         return ALTERNATE.code * 1780457839 == id?ALTERNATE:null;
      }
   }

   static final void resetDrawFlag(ScriptFrame frame, short dummy) {
      try {
         // Pops one value and stores 1 only when it is exactly 1, so 2 or -1 store 0; settings are
         // then saved and needsRedraw cleared.
         Display.uiState
               .setValue(
                     Display.uiState.flagKey, frame.intStack[(frame.intStackSize -= 1542421643) * -524809437] == 1?1:0, -2088063022);
         Widget.saveSettings(958824680);
         client.needsRedraw = false;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e,"hi.aof(" + ')');
      }
   }

   public static String decodeText(byte[] bytes, int dummy) {
      try {
         // Passes the full range from 0 to bytes.length; a null array throws on bytes.length and
         // is wrapped.
         return CharacterTable.encodeBase64Range(bytes, 0, bytes.length, (byte)124);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e,"hi.i(" + ')');
      }
   }

   public static int[] createPixelBuffer(
         int length, int waveformLength, int cyclePosition, int transposeSpeed, int amplitudeDecay, float amplitude, boolean wrapMode, int dummy) {
      try {
         int[] pixels = new int[length];
         WavetableSynth synth = new WavetableSynth();
         synth.dataLength = 593763539 * waveformLength;
         synth.interpolate = wrapMode;
         synth.cutoff = 1503556629 * cyclePosition;
         synth.rate = -525460379 * transposeSpeed;
         synth.stageCount = amplitudeDecay * -1138368571;
         // The amplitude becomes a fixed-point count of 4096ths before the multiplier is applied,
         // so 0.5F gives 2048 and 1.25F gives 5120.
         synth.decay = 2128365547 * (int)(4096.0F * amplitude);
         synth.init(1460100093);
         // Table sizes are set to length before renderInto writes pixels from index 0.
         LookupTables.setTableSizes(length, 1, (byte)113);
         synth.renderInto(0, pixels, (byte)-26);
         return pixels;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e,"hi.f(" + ')');
      }
   }
}
