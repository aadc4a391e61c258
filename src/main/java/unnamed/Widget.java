/*
 * Holds one placed slot: a definition id and an owner read from a ByteReader, plus a position and
 * a slot set later through setBounds. setBounds passes the coordinates to Display.setRegion along
 * with the owner's group and code and the definition id, then stores them multiplied by constants.
 * The draw, outline, focus and hover methods replay the stored values through Display.setRegion
 * with -1 in place of the definition id. hasValidModels checks the definition and each condition
 * it lists. The static part holds script-frame operations, cursor switching, effect creation and a
 * preferences save that is reached under many alias names.
 */
package unnamed;

import java.awt.Point;

public class Widget {
   /**
    * slot, offsetY, offsetX and posX hold multiplied values written by setBounds. They stay 0
    * until setBounds runs.
    */
   int slot;
   final SlotKind owner;
   int offsetY;
   /**
    * Read once in the constructor. A negative decoded value makes hasValidModels return true
    * without any lookup.
    */
   final int definitionId;
   int offsetX;
   int posX;
   static int pressedState = 0;
   static int tabIndex = 0;

   /**
    * The content type (ColorTable.kind) of the camera widget OpcodeReader.updateCameraFields fills
    * with the local player's model, stored scaled (read as KIND_CAMERA * 1140366233). The tree does
    * not hold the id; it is chosen as 1, the first content type after 0 (none).
    */
   static final int KIND_CAMERA = 1 * 586713257;

   /**
    * The content types (ColorTable.kind, as read) of the map views client.drawInterface draws where
    * components are drawn (WorldMapView.drawContent): the minimap (GameOverlay.drawMinimapTile), the
    * world map's view (ConditionSpec.drawOverlay) and its overview panel (WorldMapView.drawMinimapPanel).
    * The tree does not hold the ids; they are the next after the camera's.
    */
   static final int KIND_MINIMAP = 2;

   static final int KIND_WORLD_MAP = 3;

   static final int KIND_WORLD_MAP_PANEL = 4;

   void setBounds(int posX, int offsetY, int offsetX, int slot) {
      // setRegion is called before the fields are stored, so if it throws, the widget keeps its
      // previous bounds.
      Display.setRegion(posX, offsetY, offsetX, -1546199785 * this.owner.group, this.definitionId * 1929158991, this.owner.code * 1048069175, slot, 985262747);
      this.posX = posX * -112117397;
      this.offsetY = offsetY * -223364665;
      this.offsetX = offsetX * -946329577;
      this.slot = slot * -1222663679;
   }

   void setBoundsChecked(int posX, int offsetY, int offsetX, int slot, int dummy) {
      try {
         Display.setRegion(posX, offsetY, offsetX, -1546199785 * this.owner.group, this.definitionId * 1929158991, this.owner.code * 1048069175, slot, -497428415);
         this.posX = posX * -112117397;
         this.offsetY = offsetY * -223364665;
         this.offsetX = offsetX * -946329577;
         this.slot = slot * -1222663679;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "ep.z(" + ')');
      }
   }

   void drawStep(byte dummy) {
      try {
         // Uses -1 instead of the definition id. drawNoChecks, drawOutline, drawFocus and
         // drawHover make the same call and differ only in the final argument.
         Display.setRegion(this.posX * 1250634563, this.offsetY * 1546008567, this.offsetX * -1408266329, -1546199785 * this.owner.group, -1, this.owner.code * 1048069175, 1667522049 * this.slot, 348014297);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "ep.i(" + ')');
      }
   }

   void drawNoChecks() {
      Display.setRegion(this.posX * 1250634563, this.offsetY * 1546008567, this.offsetX * -1408266329, -1546199785 * this.owner.group, -1, this.owner.code * 1048069175, 1667522049 * this.slot, -267893413);
   }

   boolean hasValidModels() {
      // A negative decoded definition id leaves nothing to check, so the widget counts as valid.
      if(this.definitionId * 1929158991 >= 0) {
         ObjectDefinition definition = (ObjectDefinition)ObjectType.renderQueue.get(1929158991 * this.definitionId, 184587344);
         boolean valid = definition.matches(this.owner.code * 1048069175, (byte)-63);
         int[] conditionIds = definition.getConditionIds(2142525276);
         if(conditionIds != null) {
            int[] ids = conditionIds;

            for(int index = 0; index < ids.length; ++index) {
               int conditionId = ids[index];
               CameraY condition = (CameraY)Animator.sequenceRegistry.get(conditionId, -1754869016);
               // &= keeps evaluating every condition even after one has failed. For example,
               // matches true with conditions answering true then false leaves valid false, and
               // both checks still run.
               valid &= condition.check(2022903645);
            }
         }

         return valid;
      } else {
         return true;
      }
   }

   boolean hasValidModelsChecked(int dummy) {
      // The same logic as hasValidModels, except that failures are rethrown through
      // ExceptionWrapper.
      try {
         if(this.definitionId * 1929158991 >= 0) {
            ObjectDefinition definition = (ObjectDefinition)ObjectType.renderQueue.get(1929158991 * this.definitionId, -893210626);
            boolean valid = definition.matches(this.owner.code * 1048069175, (byte)7);
            int[] conditionIds = definition.getConditionIds(205183756);
            if(conditionIds != null) {
               int[] ids = conditionIds;

               for(int index = 0; index < ids.length; ++index) {
                  int conditionId = ids[index];
                  CameraY condition = (CameraY)Animator.sequenceRegistry.get(conditionId, -831344729);
                  valid &= condition.check(1685700433);
               }
            }

            return valid;
         } else {
            return true;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "ep.t(" + ')');
      }
   }

   void drawOutline() {
      Display.setRegion(this.posX * 1250634563, this.offsetY * 1546008567, this.offsetX * -1408266329, -1546199785 * this.owner.group, -1, this.owner.code * 1048069175, 1667522049 * this.slot, -2067603913);
   }

   void drawFocus() {
      Display.setRegion(this.posX * 1250634563, this.offsetY * 1546008567, this.offsetX * -1408266329, -1546199785 * this.owner.group, -1, this.owner.code * 1048069175, 1667522049 * this.slot, -437407136);
   }

   Widget(ByteReader buffer) {
      try {
         // The definition id comes first in the stream and the owner's short key second. Swapping
         // the reads would misparse both values.
         this.definitionId = buffer.readUShort((byte)-25) * 263837103;
         // The owner is found by key among the ScriptRunner.getComponents result and cast to
         // SlotKind.
         this.owner = (SlotKind)Lookup.findByKey(ScriptRunner.getComponents((byte)7), buffer.readShort((short)2391), 143869563);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "ep.<init>(" + ')');
      }
   }

   void drawHover() {
      Display.setRegion(this.posX * 1250634563, this.offsetY * 1546008567, this.offsetX * -1408266329, -1546199785 * this.owner.group, -1, this.owner.code * 1048069175, 1667522049 * this.slot, -1172966675);
   }

   static final void pushCachedValue(ScriptFrame frame, int dummy) {
      try {
         // Pushes the packed form of the tile location that GameHolder.manager reports.
         frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = GameHolder.manager.getTileLocationAt(745870288).toPacked(811573925);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "ep.vm(" + ')');
      }
   }

   static final void sendAction(ScriptFrame frame, int dummy) {
      try {
         // Pops an object from the object stack and casts it to Location. Any other type fails
         // with ClassCastException, which the catch wraps.
         Location location = (Location)frame.stringStack[(frame.objSp -= -1703722911) * 201286561];
         if(ItemLookup.sceneRenderer.getState((byte)-42) != ModeFlag.enabled) {
            // If the renderer is not in the enabled state, a bare RuntimeException is thrown, the
            // catch below rewraps it with this method's tag, and client.pending is left untouched.
            throw new RuntimeException();
         } else {
            ((PathingActor)ItemLookup.sceneRenderer.getActiveController(-72379030)).applyLocationTimed(location, -1879289023);
            // client.pending is raised only after the location has been applied to the active
            // controller.
            client.pending = true;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "ep.akl(" + ')');
      }
   }

   static final void popToField(ScriptFrame frame, int dummy) {
      try {
         // Pops one int and hands it to removeChild.
         int value = frame.intStack[(frame.intStackSize -= 1542421643) * -524809437];
         ItemLookup.sceneRenderer.removeChild(value, 677855998);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "ep.alc(" + ')');
      }
   }

   static void testFlag(ScriptFrame frame, int dummy) {
      try {
         // Reads and overwrites the top int in place, so the stack depth does not change. The top
         // value is the cache key, and it is replaced by 1 when the definition is enabled and 0
         // otherwise.
         frame.intStack[-524809437 * frame.intStackSize - 1] = ((ConfigDefinition)TextRenderer.sharedCache.get(frame.intStack[frame.intStackSize * -524809437 - 1], -736152684)).isEnabled(PacketSink.shared, (byte)48)?1:0;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "ep.n(" + ')');
      }
   }

   public static void sendSession(int dummy) {
      try {
         BackingStore file = null;

         try {
            // Any Exception while opening, encoding or writing is swallowed, so the caller never
            // learns that a save failed.
            file = ScriptSystemOps.openPreferencesFile("", client.gameType.cacheName, true, (byte)50);
            ByteReader buffer = Display.uiState.encode(1130129421);
            // Writes only the bytes up to the buffer's position, not the whole backing array.
            file.write(buffer.data, 0, 1035703165 * buffer.position, -603335825);
         } catch (Exception e) {
            ;
         }

         try {
            // The close runs even when the write failed. It is skipped only when opening never
            // produced a file.
            if(file != null) {
               file.close(34653025);
            }
         } catch (Exception e) {
            ;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "ep.i(" + ')');
      }
   }

   /**
    * Same as sendSession (writes the preferences file): the names the option setters call it by
    * after changing a setting.
    */
   public static void refreshAll(int dummy) {
      sendSession(dummy);
   }

   public static void refresh(int dummy) {
      // Delegates straight to sendSession, like every other alias here, so each alias writes the
      // whole preferences file.
      sendSession(dummy);
   }

   /** The static drawStep: the settings save after a script op changed an option (ItemKind2, ChannelState, Animator), like saveSettings. */
   public static void drawStep(int dummy) {
      sendSession(dummy);
   }

   public static void saveSettings(int dummy) {
      sendSession(dummy);
   }

   public static void reset(int dummy) {
      sendSession(dummy);
   }

   public static void resetState(int dummy) {
      sendSession(dummy);
   }

   public static void applySettings(int dummy) {
      sendSession(dummy);
   }

   static boolean isCursorType(int type, byte dummy) {
      try {
         // True only for 2, 9 and 11.
         return type == 2 || type == 11 || 9 == type;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "ep.eo(" + ')');
      }
   }

   // Switches to the given cursor, or back to the default one when it is -1, disabled or has no image
   static void applyCursor(int cursor, int dummy) {
      try {
         // When the custom-cursor option reads 0, any request falls back to the default cursor.
         if(Display.uiState.customCursors.channel(916651569) == 0) {
            cursor = -1;
         }

         // Returns early when the requested cursor is already the recorded one, so repeated calls
         // do not reinstall the image.
         if(cursor == -755297631 * client.cursorId) {
            return;
         }

         if(cursor != -1) {
            WidgetCursor widgetCursor = (WidgetCursor)ScriptedAction.pendingRequest.get(cursor, -710509411);
            ModelKey image = widgetCursor.getSprite(12686825);
            if(null != image) {
               // The hotspot comes from the WidgetCursor. client.cursorId is updated only after
               // the cursor has been installed.
               CanvasWidget.cursorHost.setcustomcursor(client.canvas, image.toPixels(true), image.getWidth(), image.getHeight(), new Point(widgetCursor.hotspotX * -1126346359, widgetCursor.hotspotY * -1513104199));
               client.cursorId = cursor * -1537650335;
            } else {
               // A cursor without an image is treated as a request for the default.
               cursor = -1;
            }
         }

         // The default is restored only if a custom cursor is currently recorded, so asking for -1
         // when none is active does nothing.
         if(-1 == cursor && -755297631 * client.cursorId != -1) {
            // Null pixels and -1 sizes remove the custom cursor, and client.cursorId is then
            // overwritten.
            CanvasWidget.cursorHost.setcustomcursor(client.canvas, null, -1, -1, new Point());
            client.cursorId = 1537650335;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "ep.ff(" + ')');
      }
   }

   static final void setPerspective(ScriptFrame frame, byte dummy) throws LoadException {
      try {
         frame.intStackSize -= 332297633;
         // The three values come from consecutive slots starting at the lowered stack index:
         // width, then height, then depth.
         int width = frame.intStack[frame.intStackSize * -524809437];
         int height = frame.intStack[1 + frame.intStackSize * -524809437];
         int depth = frame.intStack[2 + frame.intStackSize * -524809437];
         // Each angle is 2·atan(half the extent / depth), so width 2 at depth 1 gives 2·atan(1) ≈
         // 1.571 radians. The division is done in float, so depth 0 gives an infinite ratio and an
         // angle of about π rather than an exception, and 0/0 gives NaN.
         float horizontal = (float)(2.0D * Math.atan(width / 2.0F / depth));
         float vertical = (float)(2.0D * Math.atan(height / 2.0F / depth));
         ItemLookup.sceneRenderer.setVelocity(horizontal, vertical, (byte)-123);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "ep.alv(" + ')');
      }
   }

   public static Effect createEffect(int id, RenderMode2 kind, ByteReader buffer, int dummy) {
      try {
         // DEFAULT builds a SinusoidalTransform and ALTERNATE builds a ScaleBar. Any other kind,
         // including null, returns null, because only reference comparison is used.
         if(kind == RenderMode2.DEFAULT) {
            return new SinusoidalTransform(id, buffer);
         } else {
            return kind == RenderMode2.ALTERNATE?new ScaleBar(id, buffer):null;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "ep.z(" + ')');
      }
   }

	/** setBoundsChecked under the name ParticleTask calls it by. */
	void setBounds(int posX, int offsetY, int offsetX, int slot, int dummy) {
		setBoundsChecked(posX, offsetY, offsetX, slot, dummy);
	}

	/** The preferences save after a uiState option is set (thin alias of sendSession, as Tile calls it). */
	public static void cleanup(int dummy) {
		sendSession(dummy);
	}

	/** The preferences save after a uiState option is set (thin alias of sendSession, as ScriptOpcodes calls it). */
	public static void resetWidgets(int dummy) {
		sendSession(dummy);
	}

   /** The flag CollisionMap's op pushes for the selected element: its models are ready (hasValidModelsChecked). */
   boolean isEnabled(int dummy) {
      return hasValidModelsChecked(dummy);
   }
}
