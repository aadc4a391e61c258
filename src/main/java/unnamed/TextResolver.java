/*
 * Resolves display strings for TextProvider and carries several static client helpers. Each of the
 * four format methods applies the same rule. PLAIN and the three FORMATTED kinds fetch a RecordOp
 * by ids[0] from ComponentRegistry.musicPlayer and read the string for key. The two LINKED kinds
 * return the name of the ObjectDefinition2 stored under key, and any other kind gives null.
 * resizeCanvas recomputes the canvas size and position from the active container and passes the
 * new size on to the toolkit surface and the layout.
 */
package unnamed;

import java.awt.Container;
import java.awt.Insets;

public class TextResolver implements TextProvider {

   public static SharedContext cachedScene;

   /**
    * The lock resizeCanvas holds while it changes the size fields and the canvas bounds together
    * (the render thread and the client thread both call it); nothing else in the tree locks it.
    */
   static final Object resizeLock = new Object();

   @Override
   public String formatCompact(TextKind kind, int[] ids, long key) {
      try {
         // Only ids[0] is read, so an empty ids array throws; of the four format methods, only
         // this one wraps that exception with its tag.
         if(kind == TextKind.PLAIN) {
            RecordOp table = (RecordOp)ComponentRegistry.musicPlayer.get(ids[0], -99268200);
            // The long key is cast to int, which keeps its low 32 bits, so a key of 4294967301
            // (2^32 + 5) reads entry 5.
            return table.getString((int)key, (byte) 69);
         } else if(kind == TextKind.LINKED || kind == TextKind.LINKED_ALT) {
            ObjectDefinition2 entry = (ObjectDefinition2)BoostableStat.definitionCache.get((int)key, -151567106);
            return entry.name;
         } else if(kind == TextKind.FORMATTED || TextKind.FORMATTED_ALT == kind || kind == TextKind.FORMATTED_OTHER) {
            RecordOp table = (RecordOp)ComponentRegistry.musicPlayer.get(ids[0], -531785604);
            return table.getString((int)key, (byte) 57);
         } else {
            return null;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "mx.z(" + ')');
      }
   }

   @Override
   public String formatLong(TextKind kind, int[] ids, long key) {
      if(kind == TextKind.PLAIN) {
         RecordOp table = (RecordOp)ComponentRegistry.musicPlayer.get(ids[0], -527433008);
         return table.getString((int)key, (byte) 51);
      } else if(kind == TextKind.LINKED || kind == TextKind.LINKED_ALT) {
         ObjectDefinition2 entry = (ObjectDefinition2)BoostableStat.definitionCache.get((int)key, -1695787330);
         return entry.name;
      } else if(kind == TextKind.FORMATTED || TextKind.FORMATTED_ALT == kind || kind == TextKind.FORMATTED_OTHER) {
         RecordOp table = (RecordOp)ComponentRegistry.musicPlayer.get(ids[0], -458973193);
         return table.getString((int)key, (byte) 20);
      } else {
         return null;
      }
   }

   @Override
   public String formatShort(TextKind kind, int[] ids, long key) {
      if(kind == TextKind.PLAIN) {
         RecordOp table = (RecordOp)ComponentRegistry.musicPlayer.get(ids[0], -515046072);
         return table.getString((int)key, (byte) 70);
      } else if(kind == TextKind.LINKED || kind == TextKind.LINKED_ALT) {
         ObjectDefinition2 entry = (ObjectDefinition2)BoostableStat.definitionCache.get((int)key, -1235972512);
         return entry.name;
      } else if(kind == TextKind.FORMATTED || TextKind.FORMATTED_ALT == kind || kind == TextKind.FORMATTED_OTHER) {
         RecordOp table = (RecordOp)ComponentRegistry.musicPlayer.get(ids[0], -525653975);
         return table.getString((int)key, (byte) 76);
      } else {
         return null;
      }
   }

   @Override
   public String formatFull(TextKind kind, int[] ids, long key) {
      if(kind == TextKind.PLAIN) {
         RecordOp table = (RecordOp)ComponentRegistry.musicPlayer.get(ids[0], 221664060);
         return table.getString((int)key, (byte) 48);
      } else if(kind == TextKind.LINKED || kind == TextKind.LINKED_ALT) {
         ObjectDefinition2 entry = (ObjectDefinition2)BoostableStat.definitionCache.get((int)key, -935582963);
         return entry.name;
      } else if(kind == TextKind.FORMATTED || TextKind.FORMATTED_ALT == kind || kind == TextKind.FORMATTED_OTHER) {
         RecordOp table = (RecordOp)ComponentRegistry.musicPlayer.get(ids[0], -1034065071);
         return table.getString((int)key, (byte) 63);
      } else {
         return null;
      }
   }

   static final void discardTop(ScriptFrame frame, int unused) {
      try {
         frame.intStackSize -= 1542421643;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "mx.apw(" + ')');
      }
   }

   public static boolean isAlphanumeric(char c, int unused) {
      try {
         // Only ASCII digits and letters match, so '_' and accented letters such as 'é' return
         // false.
         return c >= '0' && c <= '9'?true:(c >= 'A' && c <= 'Z'?true:c >= 'a' && c <= 'z');
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "mx.q(" + ')');
      }
   }

   static final void setClientOffsets(ScriptFrame frame, int unused) {
      try {
         // Consumes two ints: the lower one becomes client.hoverMode and the one above it becomes
         // client.defaultCursor.
         frame.intStackSize -= -1210124010;
         client.hoverMode = frame.intStack[frame.intStackSize * -524809437] * 1035220765;
         client.defaultCursor = frame.intStack[frame.intStackSize * -524809437 + 1] * -1543098915;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "mx.ajw(" + ')');
      }
   }

   public static void resizeCanvas(int unused) {
      try {
         synchronized(resizeLock) {
            // Nothing is done while the full-screen frame (AbstractClientWindow.frame) is set.
            if(null != AbstractClientWindow.frame) {
               return;
            }

            Container container = ValueCounter.getActiveContainer(-1309742683);
            if(null == container) {
               return;
            }

            // The size starts from the container's full size, and for the window its insets are
            // taken off. An 800 by 600 window with 8-pixel sides, a 30-pixel top and an 8-pixel
            // bottom leaves 784 by 562.
            VarpAction.lastVarp = container.getSize().width * 1180022791;
            LayoutUpdater.height = container.getSize().height * 1693306609;
            if(container == FrameHolder.window) {
               Insets insets = FrameHolder.window.getInsets();
               VarpAction.lastVarp -= (insets.right + insets.left) * 1180022791;
               LayoutUpdater.height -= (insets.top + insets.bottom) * 1693306609;
            }

            // A non-positive result is reset to the stored form of 1 (the write multiplier times
            // 1), so neither dimension stays zero or negative.
            if(VarpAction.lastVarp * -1855965769 <= 0) {
               VarpAction.lastVarp = 1180022791;
            }

            if(LayoutUpdater.height * 1288528401 <= 0) {
               LayoutUpdater.height = 1693306609;
            }

            // At any detail level other than 1, Huffman.resetLayout sets the layout. At level 1
            // the canvas takes client.canvasWidth and canvasHeight; its X offset is half the
            // difference between the measured width and client.canvasWidth, rounded toward zero,
            // and its Y offset is 0.
            if(AbstractCache.getDetailLevel(1742462839) != 1) {
               Huffman.resetLayout((byte) 1);
            } else {
               ScreenSettings.pingStatus = -2041649481 * client.canvasWidth;
               client.clientX = (VarpAction.lastVarp * -1855965769 - 1632716343 * client.canvasWidth) / 2 * -1899208385;
               client.clientHeight = -1519420879 * client.canvasHeight;
               client.clientY = 0;
            }

            if(Mode.current != GameMode.ground && 893721729 * ScreenSettings.pingStatus < 1024 && 599347441 * client.clientHeight < 768) {
            }

            // The AWT canvas is sized first, and then the toolkit surface is resized to the same
            // dimensions.
            client.canvas.setSize(ScreenSettings.pingStatus * 893721729, client.clientHeight * 599347441);
            if(client.toolkit != null) {
               client.toolkit.resizeSurface(client.canvas, ScreenSettings.pingStatus * 893721729, 599347441 * client.clientHeight, (byte) 27);
               // The resized surface drops the queued frame captures and restarts the capture clock now.
               UiUtil.resetRegion(client.toolkit, client.currentTime(1386336945));
            }

            // Inside the window, the canvas position is shifted by the left and top insets,
            // matching the inset subtraction above; any other container uses the offsets as they
            // are.
            if(container == FrameHolder.window) {
               Insets insets = FrameHolder.window.getInsets();
               client.canvas.setLocation(-1722937665 * client.clientX + insets.left, client.clientY * -1326030265 + insets.top);
            } else {
               client.canvas.setLocation(-1722937665 * client.clientX, client.clientY * -1326030265);
            }

            SlotType.logDebugState((byte) 10);
            // A region request is sent only when pendingRegion does not read -1.
            if(-1 != client.pendingRegion * 1163530439) {
               LandscapeFactory.sendRegionRequest(true, 1962053608);
            }

            // The layout refresh runs last, after the canvas has its new size and position.
            LayoutUpdater.refreshLayout(1930496375);
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "mx.fp(" + ')');
      }
   }
}
