/*
 * Runs a mixer's playback loop until the mixer asks it to stop, and also holds static helpers that
 * work on script frames, chat text and snapshots. Each pass calls updateAvailable on every Output
 * in the mixer's outputs list. It then streams one chunk from every Channel in each channel-map
 * group whose BorderStyle key has hasBorder false, flushes every output, and sleeps 6 ms. run,
 * runLoop and runLoopFallback share that loop body and differ only in the constants they pass and
 * in run's extra wrapping. The static helpers take operands from a ScriptFrame's stacks or from
 * client state and pass the work to other classes, such as building a public chat packet and
 * sending it through the active ClientHandle.
 */
package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

class PlaybackTask implements Runnable {

   /**
    * The loop reads this mixer's stopRequested flag, outputs list and channel map on every pass,
    * so setting stopRequested is what ends the loop.
    */
   final SoundMixer mixer;


   /**
    * Only stores the mixer; no loop starts until run, runLoop or runLoopFallback is called.
    */
   PlaybackTask(SoundMixer mixer) {
      this.mixer = mixer;
   }

   /**
    * Loops until stopRequested is set. Any Exception from a pass ends the loop: it is reported
    * through ExceptionWrapper.reportError, printed, and run then returns normally instead of
    * starting again. The outer catch only sees RuntimeExceptions thrown by that reporting step,
    * and it rethrows them wrapped with the tag sb.run().
    */
   @Override
   public void run() {
      try {
         try {
            // The flag is tested once before each pass, so a stop set mid-pass takes effect only
            // after that pass and its sleep are done.
            while(!this.mixer.stopRequested) {
               // Step one of a pass: every output refreshes its available state before any channel
               // streams in this pass.
               Iterator e = this.mixer.outputs.iterator();

               while(e.hasNext()) {
                  Output channelMap = (Output)e.next();
                  channelMap.updateAvailable(1569448577);
               }

               // The map is asked for again on every pass rather than kept between passes; each
               // key maps to an array of channels.
               HashMap map = this.mixer.getChannelMap((short)22159);
               Iterator iterator = map.keySet().iterator();

               while(iterator.hasNext()) {
                  BorderStyle borderStyle = (BorderStyle)iterator.next();
                  // Groups whose key has hasBorder set are skipped for this pass only; every
                  // channel of each other group streams one chunk, in array order.
                  if(!borderStyle.hasBorder) {
                     Channel[] channels = (Channel[])map.get(borderStyle);
                     for(int i = 0; i < channels.length; ++i) {
                        channels[i].streamChunk(1779020645);
                     }
                  }
               }

               // Flushing happens only after every unskipped channel has streamed its chunk for
               // this pass.
               for(Output output : (List<Output>) this.mixer.outputs) {
                  output.flushChecked(1813707877);
               }

               // A fixed 6 ms pause that does not count the time the pass took, so one period is 6
               // ms plus the pass's own work.
               ThreadUtil.sleep(6L);
            }
         } catch (Exception ex) {
            // Reported with a null message and then printed; after this the loop is over and the
            // method falls through to return.
            ExceptionWrapper.reportError((String)null, ex, 734329319);
            ex.printStackTrace();
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "sb.run(" + ')');
      }
   }

   /**
    * The same loop as run, with its own constants and without the outer RuntimeException wrap. An
    * Exception ends the loop, is reported and printed, and the method then returns.
    */
   public void runLoop() {
      try {
         while(!this.mixer.stopRequested) {
            Iterator e = this.mixer.outputs.iterator();

            while(e.hasNext()) {
               Output channelMap = (Output)e.next();
               channelMap.updateAvailable(523619796);
            }

            HashMap map = this.mixer.getChannelMap((short)4431);
            Iterator iterator = map.keySet().iterator();

            while(iterator.hasNext()) {
               BorderStyle channels = (BorderStyle)iterator.next();
               if(!channels.hasBorder) {
                  Channel[] group = (Channel[])map.get(channels);
                  for(int i = 0; i < group.length; ++i) {
                     group[i].streamChunk(1154938841);
                  }
               }
            }

            for(Output output : (List<Output>) this.mixer.outputs) {
               output.flushChecked(1813707877);
            }

            ThreadUtil.sleep(6L);
         }
      } catch (Exception ex) {
         ExceptionWrapper.reportError((String)null, ex, 136720965);
         ex.printStackTrace();
      }

   }

   /**
    * A third copy of the loop body; it behaves as runLoop does apart from the constants it passes
    * to each call.
    */
   public void runLoopFallback() {
      try {
         while(!this.mixer.stopRequested) {
            Iterator e = this.mixer.outputs.iterator();

            while(e.hasNext()) {
               Output channelMap = (Output)e.next();
               channelMap.updateAvailable(1807351261);
            }

            HashMap map = this.mixer.getChannelMap((short)17554);
            Iterator iterator = map.keySet().iterator();

            while(iterator.hasNext()) {
               BorderStyle channels = (BorderStyle)iterator.next();
               if(!channels.hasBorder) {
                  Channel[] group = (Channel[])map.get(channels);
                  for(int i = 0; i < group.length; ++i) {
                     group[i].streamChunk(914230957);
                  }
               }
            }

            for(Output output : (List<Output>) this.mixer.outputs) {
               output.flushChecked(1813707877);
            }

            ThreadUtil.sleep(6L);
         }
      } catch (Exception ex) {
         ExceptionWrapper.reportError((String)null, ex, 2122146016);
         ex.printStackTrace();
      }

   }

   /**
    * Uses secondaryBlock when the frame's useSecondary flag is true and primaryBlock otherwise. It
    * then gives that block's currentFile and currentGroup, together with the frame, to
    * ThreadUtil.runHandler. Any RuntimeException comes back wrapped with the tag sb.ch().
    */
   static final void fireListener(ScriptFrame frame, int i) {
      try {
         ComponentSlot block = frame.useSecondary?frame.secondaryBlock:frame.primaryBlock;
         ThreadUtil.runHandler(block.currentFile, block.currentGroup, frame, (byte)106);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "sb.ch(" + ')');
      }
   }

   /**
    * Makes the same change to intStackSize that dispatchIntOp makes before it reads its operand,
    * but reads no stack entry.
    */
   static final void popIntStack(ScriptFrame frame, int i) {
      try {
         frame.intStackSize -= 1542421643;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "sb.apo(" + ')');
      }
   }

   /**
    * Takes the top string of the frame's string stack and strips at most one style prefix, then at
    * most one effect prefix, from its front. What remains is sent as a public chat packet together
    * with the two chosen codes.
    */
   static final void handleCommandPrefix(ScriptFrame frame, int i) {
      try {
         // objSp is changed first, and the scaled new value is the index read, so the frame's
         // string pointer moves even when the method returns early below.
         String text = (String)frame.stringStack[(frame.objSp -= -1703722911) * 201286561];
         // Stops before any parsing when the accountRights product is zero and chat is either
         // restricted without the restriction lifted, or blocked; a nonzero product skips this
         // test entirely.
         if(0 == -31537879 * client.accountRights && (client.chatRestricted && !client.restrictionLifted || client.chatBlocked)) {
            return;
         }

         // Strip a leading style prefix, then an effect prefix
         String lower = text.toLowerCase();
         // kind stays 0 when no style prefix matches, which is the same code a stylePrefix0 match
         // gives, so unprefixed text and text with that prefix send the same kind.
         int kind = 0;
         // The test is case-insensitive because lower is checked, but the cut is made on text, so
         // the rest keeps its own case. For example, if stylePrefix3 is k characters long, text
         // loses its first k characters and kind becomes 3. Tests run in order and the first match
         // wins.
         if(lower.startsWith(FontHolder.stylePrefix0.get(Archive.DEFAULT, 1721483516))) {
            kind = 0;
            text = text.substring(FontHolder.stylePrefix0.get(Archive.DEFAULT, 1074725923).length());
         } else if(lower.startsWith(FontHolder.stylePrefix1.get(Archive.DEFAULT, 1164666304))) {
            kind = 1;
            text = text.substring(FontHolder.stylePrefix1.get(Archive.DEFAULT, 1552711322).length());
         } else if(lower.startsWith(FontHolder.stylePrefix2.get(Archive.DEFAULT, 1066908661))) {
            kind = 2;
            text = text.substring(FontHolder.stylePrefix2.get(Archive.DEFAULT, 363773306).length());
         } else if(lower.startsWith(FontHolder.stylePrefix3.get(Archive.DEFAULT, 1444493287))) {
            kind = 3;
            text = text.substring(FontHolder.stylePrefix3.get(Archive.DEFAULT, -163803734).length());
         } else if(lower.startsWith(FontHolder.stylePrefix4.get(Archive.DEFAULT, 472600725))) {
            kind = 4;
            text = text.substring(FontHolder.stylePrefix4.get(Archive.DEFAULT, -1431436840).length());
         } else if(lower.startsWith(FontHolder.stylePrefix5.get(Archive.DEFAULT, 1603331473))) {
            kind = 5;
            text = text.substring(FontHolder.stylePrefix5.get(Archive.DEFAULT, -338766986).length());
         } else if(lower.startsWith(FontHolder.stylePrefix6.get(Archive.DEFAULT, 413102261))) {
            kind = 6;
            text = text.substring(FontHolder.stylePrefix6.get(Archive.DEFAULT, 1435137406).length());
         } else if(lower.startsWith(FontHolder.stylePrefix7.get(Archive.DEFAULT, 1748445845))) {
            kind = 7;
            text = text.substring(FontHolder.stylePrefix7.get(Archive.DEFAULT, -1538000698).length());
         } else if(lower.startsWith(FontHolder.stylePrefix8.get(Archive.DEFAULT, -102374048))) {
            kind = 8;
            text = text.substring(FontHolder.stylePrefix8.get(Archive.DEFAULT, -527315130).length());
         } else if(lower.startsWith(FontHolder.stylePrefix9.get(Archive.DEFAULT, -739685101))) {
            kind = 9;
            text = text.substring(FontHolder.stylePrefix9.get(Archive.DEFAULT, 307055939).length());
         } else if(lower.startsWith(FontHolder.stylePrefix10.get(Archive.DEFAULT, 1614859784))) {
            kind = 10;
            text = text.substring(FontHolder.stylePrefix10.get(Archive.DEFAULT, -1294130026).length());
         } else if(lower.startsWith(FontHolder.stylePrefix11.get(Archive.DEFAULT, 1070213316))) {
            kind = 11;
            text = text.substring(FontHolder.stylePrefix11.get(Archive.DEFAULT, 1789482482).length());
         } else if(client.language != Archive.DEFAULT) {
            if(lower.startsWith(FontHolder.stylePrefix0.get(client.language, -1711748889))) {
               kind = 0;
               text = text.substring(FontHolder.stylePrefix0.get(client.language, 634338010).length());
            } else if(lower.startsWith(FontHolder.stylePrefix1.get(client.language, 690541325))) {
               kind = 1;
               text = text.substring(FontHolder.stylePrefix1.get(client.language, -1500601313).length());
            } else if(lower.startsWith(FontHolder.stylePrefix2.get(client.language, 2022074153))) {
               kind = 2;
               text = text.substring(FontHolder.stylePrefix2.get(client.language, 982670547).length());
            } else if(lower.startsWith(FontHolder.stylePrefix3.get(client.language, 732736890))) {
               kind = 3;
               text = text.substring(FontHolder.stylePrefix3.get(client.language, 705323465).length());
            } else if(lower.startsWith(FontHolder.stylePrefix4.get(client.language, 2047493837))) {
               kind = 4;
               text = text.substring(FontHolder.stylePrefix4.get(client.language, -744291726).length());
            } else if(lower.startsWith(FontHolder.stylePrefix5.get(client.language, 402172058))) {
               kind = 5;
               text = text.substring(FontHolder.stylePrefix5.get(client.language, -1478890548).length());
            } else if(lower.startsWith(FontHolder.stylePrefix6.get(client.language, -659481704))) {
               kind = 6;
               text = text.substring(FontHolder.stylePrefix6.get(client.language, 730454875).length());
            } else if(lower.startsWith(FontHolder.stylePrefix7.get(client.language, -141705159))) {
               kind = 7;
               text = text.substring(FontHolder.stylePrefix7.get(client.language, 898201547).length());
            } else if(lower.startsWith(FontHolder.stylePrefix8.get(client.language, 1038074027))) {
               kind = 8;
               text = text.substring(FontHolder.stylePrefix8.get(client.language, -1223628554).length());
            } else if(lower.startsWith(FontHolder.stylePrefix9.get(client.language, 1743371390))) {
               kind = 9;
               text = text.substring(FontHolder.stylePrefix9.get(client.language, 1132374755).length());
            } else if(lower.startsWith(FontHolder.stylePrefix10.get(client.language, 364802066))) {
               kind = 10;
               text = text.substring(FontHolder.stylePrefix10.get(client.language, -1158883719).length());
            } else if(lower.startsWith(FontHolder.stylePrefix11.get(client.language, -1581992327))) {
               kind = 11;
               text = text.substring(FontHolder.stylePrefix11.get(client.language, 1129222693).length());
            }
         }

         // Effect prefixes are tested on what is left after the style cut, so they are only found
         // when they come after any style prefix; effect stays 0 when none of the five matches.
         String lowerRest = text.toLowerCase();
         int effect = 0;
         if(lowerRest.startsWith(FontHolder.effectPrefix1.get(Archive.DEFAULT, 1834887981))) {
            effect = 1;
            text = text.substring(FontHolder.effectPrefix1.get(Archive.DEFAULT, -1622554721).length());
         } else if(lowerRest.startsWith(FontHolder.effectPrefix2.get(Archive.DEFAULT, 2057600634))) {
            effect = 2;
            text = text.substring(FontHolder.effectPrefix2.get(Archive.DEFAULT, -26170512).length());
         } else if(lowerRest.startsWith(FontHolder.effectPrefix3.get(Archive.DEFAULT, -944087427))) {
            effect = 3;
            text = text.substring(FontHolder.effectPrefix3.get(Archive.DEFAULT, 2036624747).length());
         } else if(lowerRest.startsWith(FontHolder.effectPrefix4.get(Archive.DEFAULT, 518867474))) {
            effect = 4;
            text = text.substring(FontHolder.effectPrefix4.get(Archive.DEFAULT, 1909559413).length());
         } else if(lowerRest.startsWith(FontHolder.effectPrefix5.get(Archive.DEFAULT, -1622535451))) {
            effect = 5;
            text = text.substring(FontHolder.effectPrefix5.get(Archive.DEFAULT, -1196230225).length());
         } else if(client.language != Archive.DEFAULT) {
            if(lowerRest.startsWith(FontHolder.effectPrefix1.get(client.language, 681399037))) {
               effect = 1;
               text = text.substring(FontHolder.effectPrefix1.get(client.language, -1274078826).length());
            } else if(lowerRest.startsWith(FontHolder.effectPrefix2.get(client.language, -1668844077))) {
               effect = 2;
               text = text.substring(FontHolder.effectPrefix2.get(client.language, -1125279903).length());
            } else if(lowerRest.startsWith(FontHolder.effectPrefix3.get(client.language, -766170437))) {
               effect = 3;
               text = text.substring(FontHolder.effectPrefix3.get(client.language, -1687668415).length());
            } else if(lowerRest.startsWith(FontHolder.effectPrefix4.get(client.language, 1528821011))) {
               effect = 4;
               text = text.substring(FontHolder.effectPrefix4.get(client.language, -143417718).length());
            } else if(lowerRest.startsWith(FontHolder.effectPrefix5.get(client.language, -87004830))) {
               effect = 5;
               text = text.substring(FontHolder.effectPrefix5.get(client.language, -650197306).length());
            }
         }

         // The packet goes out on whichever slot PacketPool marks active, using that handle's
         // cipher.
         ClientHandle handle = PacketPool.selectActiveSlot(463815678);
         PacketBuilder packet = PacketBuilder.createCache(PacketType.publicChat, handle.cipher, 2083632160);
         // A 0 byte is written before start is taken. writeLengthByte later gets the difference of
         // the two scaled positions, which covers only kind, effect and the string: if writeString
         // puts n bytes, it gets n + 2.
         packet.buffer.writeByte(0, -1657798363);
         int start = 1035703165 * packet.buffer.position;
         packet.buffer.writeByte(kind, -1443298154);
         packet.buffer.writeByte(effect, -1925064912);
         AccessChecker.writeString(packet.buffer, text, -1965991870);
         packet.buffer.writeLengthByte(packet.buffer.position * 1035703165 - start, 2044768993);
         handle.send(packet, -1797718470);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "sb.afr(" + ')');
      }
   }

   /**
    * Returns null for a null frame; otherwise builds a Sprite2 from id, x, y and the frame's x, y,
    * z, pitch, yaw, roll and scale as they read at this call.
    */
   static Sprite2 createSnapshot(int id, int x, int y, FrameSequence frame, int i) {
      try {
         if(frame == null) {
            return null;
         }

         return new Sprite2(id, x, y, frame.getX(), frame.getY(), frame.getZ(), frame.getPitch(), frame.getYaw(), frame.getRoll(), frame.getScale());
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "sb.fj(" + ')');
      }
   }

   /**
    * Builds a new three-element array on every call, in the order idle, pressed, held, so a caller
    * may change its copy without affecting others.
    */
   public static InputState[] defaultModes(int i) {
      try {
         return new InputState[]{InputState.idle, InputState.pressed, InputState.held};
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "sb.z(" + ')');
      }
   }

   /**
    * Takes one int operand from the frame's int stack and uses it twice: whole as the key for
    * BitMask.findCachedDefinition, and value >> 16 as the index into ColorTable.sections. For
    * example, 0x00030005 selects section 3. A negative value gives a negative index, and the
    * out-of-bounds error comes back wrapped as sb.lq().
    */
   static final void dispatchIntOp(ScriptFrame frame, int i) {
      try {
         int value = frame.intStack[(frame.intStackSize -= 1542421643) * -524809437];
         RankKind.applyTextValue(BitMask.findCachedDefinition(value, -1275329571), ColorTable.sections[value >> 16], frame, 2146315839);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "sb.lq(" + ')');
      }
   }

	/** createSnapshot under the names ModelEntity, SceneLocation and ModelEntity2 call it by. */
	static Sprite2 createSprite(int id, int x, int y, FrameSequence frame, int i) {
		return createSnapshot(id, x, y, frame, i);
	}

	/**
	 * A second alias; it takes the same arguments and gives the same result as createSnapshot.
	 */
	static Sprite2 createModel(int id, int x, int y, FrameSequence frame, int i) {
		return createSnapshot(id, x, y, frame, i);
	}
}
