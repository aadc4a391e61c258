/*
 * Script and setup helpers. Most methods push client values onto a ScriptFrame's int and string
 * stacks: a setting value, a setting flag as 1 or 0, a player count, a computed position, or
 * webcam details. One method reads a one-byte screen-mode tag and builds the matching Condition
 * from the rest of the same reader. Another opens the preferences file as a BackingStore, falling
 * back through a legacy file name. Every method rewraps RuntimeException through ExceptionWrapper
 * with a short tag.
 */
package unnamed;

import com.jagex.twitchtv.TwitchWebcamDevice;

import java.io.File;
import java.io.IOException;

final class ScriptSystemOps implements ScriptOpsInterface {

   public static int webcamIndex;

   public static Condition createByType(ByteReader byteReader, int unused) {
      try {
         ScreenMode screenMode = Axis.findScreenMode(byteReader.getUnsignedByte((short)-25509), 234769078);
         // The tag byte has already been consumed, so each reader starts at the bytes after it. A
         // mode other than the three checked returns null.
         return screenMode == ScreenMode.DEFAULT?Mode.readPalette(byteReader, 1178830726):(ScreenMode.FIRST == screenMode?Config2.readIntPair(byteReader, 463485138):(screenMode == ScreenMode.SECOND?RegionMatcher.fromStream(byteReader):null));
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "po.z(" + ')');
      }
   }

   static final void pushSettingValue(ScriptFrame scriptStack, int unused) {
      try {
         // The size counter is updated before the scaled index is computed, and the value is
         // written one slot below the new scaled size.
         scriptStack.intStack[(scriptStack.intStackSize += 1542421643) * -524809437 - 1] = Display.uiState.valueSetting.getValue((byte)101);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "po.aif(" + ')');
      }
   }

   static final void pushSettingFlag(ScriptFrame scriptStack, int unused) {
      try {
         // The int stack holds no booleans, so the flag is stored as 1 when enabled and 0
         // otherwise.
         scriptStack.intStack[(scriptStack.intStackSize += 1542421643) * -524809437 - 1] = Display.uiState.flagSetting.isEnabled(-1420914291)?1:0;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "po.aum(" + ')');
      }
   }

   static final void pushCameraPosition(ScriptFrame scriptStack, int unused) {
      try {
         // The popped int goes to StoreAdapter.invokeIdUpdate with the frame's active object
         // before client.computedPosition is read. The three components are then pushed in index
         // order 0, 1, 2, each cast to int.
         StoreAdapter.invokeIdUpdate(scriptStack.activeObject, scriptStack.intStack[(scriptStack.intStackSize -= 1542421643) * -524809437], true, 1507612788);
         scriptStack.intStack[(scriptStack.intStackSize += 1542421643) * -524809437 - 1] = (int)client.computedPosition[0];
         scriptStack.intStack[(scriptStack.intStackSize += 1542421643) * -524809437 - 1] = (int)client.computedPosition[1];
         scriptStack.intStack[(scriptStack.intStackSize += 1542421643) * -524809437 - 1] = (int)client.computedPosition[2];
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "po.avy(" + ')');
      }
   }

   public static BackingStore openPreferencesFile(String prefix, String name, boolean skipLegacy, byte unused) {
      try {
         // The first choice is preferences<prefix>.dat in PathConfig.preferencesDirectory. An
         // IOException on opening it is ignored so the legacy lookup can still be tried.
         File file = new File(PathConfig.preferencesDirectory, "preferences" + prefix + ".dat");
         if(file.exists()) {
            try {
               return new BackingStore(file, "rw", 10000L);
            } catch (IOException e) {
               ;
            }
         }

         String suffix = "";
         // The legacy name gains _rc or _wip only for the two build types checked here; any other
         // build type keeps the empty suffix.
         if(844815321 * BuildInfo.buildType == 33) {
            suffix = "_rc";
         } else if(34 == BuildInfo.buildType * 844815321) {
            suffix = "_wip";
         }

         // For example, name "game", prefix "2" and the _rc build give
         // jagex_game_preferences2_rc.dat in Display.cachedName. skipLegacy bypasses this file
         // even when it exists.
         File legacyFile = new File(Display.cachedName, "jagex_" + name + "_preferences" + prefix + suffix + ".dat");
         if(!skipLegacy && legacyFile.exists()) {
            try {
               return new BackingStore(legacyFile, "rw", 10000L);
            } catch (IOException e) {
               ;
            }
         }

         try {
            // As a last resort the primary path is opened again. A failure here becomes a bare
            // RuntimeException, which the outer catch wraps with the po.g tag.
            return new BackingStore(file, "rw", 10000L);
         } catch (IOException e) {
            throw new RuntimeException();
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "po.g(" + ')');
      }
   }

   static void pushPlayerValue(ScriptFrame scriptStack, byte unused) {
      try {
         scriptStack.intStack[(scriptStack.intStackSize += 1542421643) * -524809437 - 1] = OpcodeType.getPlayerCount(-972766740);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "po.c(" + ')');
      }
   }

   static void pushWebcamInfo(ScriptFrame scriptStack, int unused) {
      try {
         // The webcam name is popped from the string stack and passed to
         // ModelDefinition.findWebcamByName.
         TwitchWebcamDevice device = ModelDefinition.findWebcamByName((String) scriptStack.stringStack[(scriptStack.objSp -= -1703722911) * 201286561], (byte)0);
         // Both branches push one int and two strings, so the script sees the same stack shape
         // either way. With no matching device the values are -1 and two empty strings.
         if(device == null) {
            scriptStack.intStack[(scriptStack.intStackSize += 1542421643) * -524809437 - 1] = -1;
            scriptStack.stringStack[(scriptStack.objSp -= 1703722911) * 201286561 - 1] = "";
            scriptStack.stringStack[(scriptStack.objSp -= 1703722911) * 201286561 - 1] = "";
         } else {
            // For a match, the device's t field is scaled by its multiplier and pushed, followed
            // by z and then i on the string stack.
            scriptStack.intStack[(scriptStack.intStackSize += 1542421643) * -524809437 - 1] = 580452263 * device.t;
            scriptStack.stringStack[(scriptStack.objSp -= 1703722911) * 201286561 - 1] = device.z;
            scriptStack.stringStack[(scriptStack.objSp -= 1703722911) * 201286561 - 1] = device.i;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "po.p(" + ')');
      }
   }
}
