/*
 * Groups static helpers for ScriptFrame int-stack ops, packet writing, login state and model
 * loading; the constructor always throws Error, so the class is reached only through its statics.
 * The largest, loadModel, tries up to three archive keys per widget and caches each decoded model
 * under its key shifted left 16. The stack ops each pop their arguments, read or change client or
 * UI state, and push results back.
 */
package unnamed;

public class ScriptOps6 {
   public static final int LOGGED_OUT_FLAG=1;
   public static final int LOGGED_IN=2;
   public static final int LOGIN_PENDING=3;
   public static final int LOGIN_ERROR=4;

   ScriptOps6() throws Throwable {
      try {
         throw new Error();
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e,"hk.<init>(" + ')');
      }
   }

   public static int getLoginState(int dummy) {
      try {
         return Constants2.submitter.GetLoginState();
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e,"hk.c(" + ')');
      }
   }

   static ScriptDecoder loadModel(WidgetType widget, int primaryId, int secondaryId, int dummy) {
      try {
         // The first key is the widget id times -1629956283 ORed with primaryId shifted left 10,
         // so primaryId 3 adds 3072.
         int key=-1629956283 * widget.id | primaryId << 10;
         ScriptDecoder model = (ScriptDecoder)ObjectUtil.modelCache.get((long)key << 16);
         if(model != null) {
            return model;
         } else {
            byte[] data = ModelTransform.modelArchive.read(ModelTransform.modelArchive.findGroup(key, 471256771),(byte)50);
            if(null != data) {
               // Data of one byte or less returns null without trying the later keys; only a null
               // read falls through to the next key.
               if(data.length <= 1) {
                  return null;
               } else {
                  try {
                     model = ObjectUtil.decodeModel(data,  - 716234149);
                  } catch (Exception e) {
                     // A decode failure is rethrown with the key appended to its message, then
                     // wrapped by the outer catch.
                     throw new RuntimeException(e.getMessage() + " " + key);
                  }

                  // The decoded model is tied to its widget and cached under key << 16, so the
                  // next call with the same key returns it without reading the archive.
                  model.handler = widget;
                  ObjectUtil.modelCache.put(model, (long)key << 16);
                  return model;
               }
            } else {
               // The second key shifts the sum secondaryId plus 65536 left 10 as one value, so
               // secondaryId 0 gives 65536 << 10 = 67108864, ORed with the widget part.
               key=-1629956283 * widget.id | secondaryId + 65536 << 10;
               model = (ScriptDecoder)ObjectUtil.modelCache.get((long)key << 16);
               if(model != null) {
                  return model;
               } else {
                  data = ModelTransform.modelArchive
                        .read(ModelTransform.modelArchive.findGroup(key, 471256771), (byte)-62);
                  if(null != data) {
                     if(data.length <= 1) {
                        return null;
                     } else {
                        ScriptDecoder decoded;
                        try {
                           decoded = ObjectUtil.decodeModel(data,  - 716234149);
                        } catch (Exception e) {
                           throw new RuntimeException(e.getMessage() + " " + key);
                        }

                        decoded.handler = widget;
                        ObjectUtil.modelCache.put(decoded, (long)key << 16);
                        return decoded;
                     }
                  } else {
                     // The last key ORs a fixed constant with the widget part; a miss here returns
                     // null.
                     key=-1629956283 * widget.id | 67107840;
                     model = (ScriptDecoder)ObjectUtil.modelCache.get((long)key << 16);
                     if(model != null) {
                        return model;
                     } else {
                        data = ModelTransform.modelArchive.read(ModelTransform.modelArchive.findGroup(key, 471256771), (byte)3);
                        if(null != data) {
                           if(data.length <= 1) {
                              return null;
                           } else {
                              ScriptDecoder decoded;
                              try {
                                 decoded = ObjectUtil.decodeModel(data,  - 716234149);
                              } catch (Exception e) {
                                 throw new RuntimeException(e.getMessage() + " " + key);
                              }

                              decoded.handler = widget;
                              ObjectUtil.modelCache.put(decoded, (long)key << 16);
                              return decoded;
                           }
                        } else {
                           return null;
                        }
                     }
                  }
               }
            }
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e,"hk.t(" + ')');
      }
   }

   static final void invokeWidget(ScriptFrame frame, int dummy) {
      try {
         MutableIndex.pushScriptResults(PlayerEquipment.getSharedStore((byte)-37), frame,  - 1133246532);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e,"hk.wa(" + ')');
      }
   }

   static final void isOpen(ScriptFrame frame, int dummy) {
      try {
         int id = frame.intStack[(frame.intStackSize -= 1542421643) * -524809437];
         ObjectDefinition2 definition = (ObjectDefinition2)BoostableStat.definitionCache.get(
               id, -1018953424);
         // The multiply binds before ==, so 1 is pushed only when the scaled mode equals 2.
         frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = 287656071
               * definition.mode == 2?1:0;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e,"hk.aem(" + ')');
      }
   }

   static final void setRegionData(ScriptFrame frame, byte dummy) {
      try {
         // Lowers the size once, then reads seven consecutive values upward from the new top.
         frame.intStackSize -= -2087950387;

         int route=frame.intStack[-524809437 * frame.intStackSize];
         // The point argument is doubled, so each call fills an adjacent pair: point 3 writes
         // slots 6 and 7.
         int point=frame.intStack[frame.intStackSize*-524809437+1]<<1;
         int startCoord=frame.intStack[frame.intStackSize*-524809437+2];
         int startHeight=frame.intStack[frame.intStackSize*-524809437+3];
         int endCoord=frame.intStack[frame.intStackSize*-524809437+4];
         int endHeight=frame.intStack[frame.intStackSize*-524809437+5];
         int flags=frame.intStack[frame.intStackSize*-524809437+6];

         // Only routes 0 and 1 with an existing array and an in-range point are written; any other
         // input is ignored.
         if (route >= 0 && route < 2){
            if (client.routePoints[route] != null && point >= 0){
               if (point < client.routePoints[route].length) {
                  // Each coordinate splits into two 14-bit fields, each shifted left 9, and the
                  // height is shifted left 2. For example, startCoord (5 << 14) | 7 gives entries
                  // 2560, startHeight*4, 3584, then flags; the end point has no flags entry.
                  client.routePoints[route][point] = new int[] {
                          ((startCoord>>14)&0x3fff) << 9, startHeight << 2, (startCoord&0x3fff) << 9,
                          flags
                  };

                  client.routePoints[route][point + 1] = new int[] {
                          ((endCoord>>14)&0x3fff) << 9, endHeight << 2,(endCoord&0x3fff) << 9
                  };
               }
            }
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e,"hk.aiu(" + ')');
      }
   }

   static final void closeAll(ScriptFrame frame, byte dummy) {
      try {
         CameraOffsets.clearPendingFlag((byte)8);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e,"hk.amz(" + ')');
      }
   }

   public static ModeOption findById(int id, byte dummy) {
      try {
         ModeOption[] modes = PathRoute.getModes(1827941303);

         // Returns the first mode whose scaled id equals the argument, or null.
         for (int i = 0; i < modes.length; ++i) {
            ModeOption mode = modes[i];
            if(id == 690264083 * mode.id) {
               return mode;
            }
         }

         return null;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e,"hk.i(" + ')');
      }
   }

   static void configureBuffer(PacketBuilder packet, int intValue, int mixedShort, int bigEndianShort, int dummy) {
      try {
         // The write order is mixedShort, bigEndianShort, intValue, which differs from the
         // parameter order; the reading side must expect this sequence.
         packet.buffer.putShortMixed(mixedShort,(byte)-46);
         packet.buffer.putShortBigEndian(bigEndianShort, (short)-4538);
         packet.buffer.putIntMixed(intValue, -1104213606);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e,"hk.ju(" + ')');
      }
   }

   static final void updateState(ScriptFrame frame, int dummy) {
      try {
         int value = frame.intStack[(frame.intStackSize -= 1542421643) * -524809437];
         // The setting is changed and saved only when the popped value differs from the current
         // one, so repeating a value costs no save.
         if(Display.uiState.stateValue.read(1000975760) != value) {
            Display.uiState.setValue(Display.uiState.stateValue, value, -1850382110);
            Widget.saveSettings(1914732846);
            client.needsRedraw = false;
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e,"hk.aot(" + ')');
      }
   }


}
