/*
 * Two flag instances, enabled and disabled, with an int lookup, sit beside static script handlers
 * that read operands from a ScriptFrame's int and string stacks and write results back. A frame
 * counter times -524809437 (ints) or 201286561 (strings) gives the slot index used. A setter
 * records the status-bar component, and drawLabel rotates and zooms a world offset into a
 * component's space, drawing text only where it lands inside.
 */
package unnamed;

public class ModeFlag {
   public static final ModeFlag enabled = new ModeFlag(1);
   static final ModeFlag disabled = new ModeFlag(0);
   public int id;
   /** The component the mouse-over status text is drawn in and its position, set by setViewport, read by LookupTables (x * -786972269, y * 651178531). */
   static ColorTable statusBar;
   static int statusX;
   static int statusY;

   ModeFlag(int value) {
      try {
         this.id = value * -2037906361;
      } catch (RuntimeException ex) {
         throw ExceptionReporter.wrapException(ex, "if.<init>(" + ')');
      }
   }

   static ModeFlag fromId(int value) {
      // disabled is tested first, against its stored id times 54158711. Any value that matches
      // neither instance gives null.
      if(disabled.id * 54158711 == value) {
         return disabled;
      } else {
         return value == enabled.id * 54158711?enabled:null;
      }
   }

   static ModeFlag findById(int value) {
      if(disabled.id * 54158711 == value) {
         return disabled;
      } else {
         return value == enabled.id * 54158711?enabled:null;
      }
   }

   static final void pushStringArrayLength(ScriptFrame frame, int unused) {
      try {
         int tableId = frame.intStack[(frame.intStackSize -= 1542421643) * -524809437];
         String key = (String) frame.stringStack[(frame.objSp -= -1703722911) * 201286561];
         // A table id of -1 is refused with a RuntimeException, which the catch below wraps, so
         // the script gets an error rather than a count.
         if(-1 == tableId) {
            throw new RuntimeException();
         }

         RecordOp table = (RecordOp)ComponentRegistry.musicPlayer.get(tableId, -1431096906);
         if(RecordField.STRING != table.keyType) {
            throw new RuntimeException();
         }

         int[] values = table.findValues(key, (byte)110);
         // A key with no entry (a null array) pushes 0, the same as an empty array. A key mapping
         // to three values pushes 3.
         int length = 0;
         if(values != null) {
            length = values.length;
         }

         frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = length;
      } catch (RuntimeException ex) {
         throw ExceptionReporter.wrapException(ex, "if.xr(" + ')');
      }
   }

   static final void invokeAction(ScriptFrame frame, int unused) {
      try {
         frame.intStackSize -= -1210124010;
         int accessorId = frame.intStack[-524809437 * frame.intStackSize];
         int fieldId = frame.intStack[-524809437 * frame.intStackSize + 1];
         ParamType field = (ParamType)StreamLoader.sharedHolder.get(fieldId, -258685287);
         // The field's type picks the stack. A string field pushes the accessor's string value,
         // given the field's defaultString; any other field pushes an int, given defaultValue
         // times -86227553.
         if(field.isString((byte)45)) {
            frame.stringStack[(frame.objSp -= 1703722911) * 201286561 - 1] = ((Accessor)SceneModel.accessors.get(accessorId, 59766254)).getString(fieldId, field.defaultString, -883075866);
         } else {
            frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = ((Accessor)SceneModel.accessors.get(accessorId, 353066971)).getInt(fieldId, -86227553 * field.defaultValue, 566346606);
         }
      } catch (RuntimeException ex) {
         throw ExceptionReporter.wrapException(ex, "if.aev(" + ')');
      }
   }

   static final void setModeFlags(ScriptFrame frame, byte unused) {
      try {
         // Only states 1 and 3 (currentState times 1798090227) change anything, and each only sets
         // its flag to true. The frame is not read.
         if(1 == ClientSettingsManager.currentState * 1798090227) {
            ClientSettingsManager.forceSoftwareRendering = true;
         } else if(3 == ClientSettingsManager.currentState * 1798090227) {
            ClientSettingsManager.lowMemoryMode = true;
         }
      } catch (RuntimeException ex) {
         throw ExceptionReporter.wrapException(ex, "if.atu(" + ')');
      }
   }

   static void setViewport(ColorTable table, int x, int y, byte unused) {
      try {
         statusBar = table;
         statusX = -1229290341 * x;
         statusY = y * 1812139403;
      } catch (RuntimeException ex) {
         throw ExceptionReporter.wrapException(ex, "if.aj(" + ')');
      }
   }

   static void drawLabel(ColorTable table, PixelMask clip, int paneX, int paneY,
                         int dx, int dy, int offsetY, String text, WidgetDrawer runner,
                         BitmapFont font, int colour, byte unused) {
      try {
         int angle;
         // The mode value picks the angle source: 3 uses the renderer's yaw, 5 uses the camera yaw
         // alone, and any other value adds minimapRotation to the camera yaw. The & 16383 wraps
         // each result into 0..16383, so 16400 becomes 16.
         if(3 == LayoutConfig.sentCount * -1958058865) {
            // radians scaled to the 16384-step angle table
            angle = ((int)(ItemLookup.sceneRenderer.getYawRadians(1794278075) * 2607.5945876176133) +
                     client.minimapRotation * 268286383 & 16383);
         } else if(5 == -1958058865 * LayoutConfig.sentCount) {
            angle = (int)client.cameraYaw & 16383;
         } else {
            angle = (int)client.cameraYaw + 268286383 * client.minimapRotation & 16383;
         }

         // Labels farther away than half the larger component side plus 10 are dropped before any
         // trigonometry. With a scaled width of 200 and height of 160 the limit is 110, so an
         // offset of (80, 80), with a squared length of 12800 against 12100, is skipped.
         int maxDistance = Math.max(table.width * 471256771 / 2,
                 table.height * -1015179909 / 2) + 10;
         if (dx * dx + dy * dy > maxDistance * maxDistance) {
            return;
         }

         int sin = AngleTable.sine[angle];
         int cos = AngleTable.cosine[angle];

         // In every mode except 5, sine and cosine are divided by (zoom + 256) / 256, where zoom
         // is minimapZoom times 680536021. A zoom of 256 halves them, so 16384 becomes 8192.
         if (5 != LayoutConfig.sentCount * -1958058865) {
            sin = sin * 256 / (680536021 * client.minimapZoom + 256);
            cos = 256 * cos / (256 + client.minimapZoom * 680536021);
         }

         int sx = dx * cos + sin * dy >> 14;
         int sy = cos * dy - dx * sin >> 14;

         int textWidth = font.maxLineWidth(text, 100, null, 1615793281);
         int lineY = font.lastLineY(text, 100, 0, null, -16711936);
         int localX = sx - textWidth / 2;

         if (localX < -(table.width * 471256771)
                 || localX > table.width * 471256771
                 || sy < -(-1015179909 * table.height)
                 || sy > table.height * -1015179909) {
            return;
         }

         int drawX = paneX + localX + table.width * 471256771 / 2;
         int drawY = paneY + table.height * -1015179909 / 2 - sy - offsetY - lineY;
         runner.drawText(text, drawX, drawY, textWidth, 50, colour, 0, 1, 0, 0, null, null,
                 clip, paneX, paneY, (byte)-21);

      } catch (RuntimeException ex) {
         throw ExceptionReporter.wrapException(ex, "if.h(" + ')');
      }
   }
}
