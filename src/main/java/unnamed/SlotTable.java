/*
 * Builds an array of ItemDefinition2 entries from the archive's files under index 0, one file per
 * array index, and hands them out by id; an index whose file has no data or fails to decode stays
 * null. Three static handlers sit alongside. runCommand and drawWidget read values from a
 * ScriptFrame and pass them on to other classes. dispatchCommand maps small integer codes to debug
 * actions and prints results through RecordDef.print. Apart from getSlot and getSlotUnchecked,
 * each method rethrows a RuntimeException through ExceptionWrapper.wrap with a fixed label.
 */
package unnamed;

/**
 * Table of slot definitions decoded from an archive, plus a few static
 * script and debug command handlers.
 */
public class SlotTable {
  int slotCount;
  ItemDefinition2[] slots;

  /**
   * Returns null for a slot whose file was empty or failed to decode; an id outside [0,
   * slots.length) throws ArrayIndexOutOfBoundsException.
   */
  public ItemDefinition2 getSlot(int slotId) {
    return slots[slotId];
  }

  /**
   * Same lookup as getSlot, but any RuntimeException, such as one from an out-of-range id, is
   * rethrown through ExceptionWrapper.wrap.
   */
  public ItemDefinition2 getSlotChecked(int slotId, int unused) {
    try {
      return slots[slotId];
    } catch (RuntimeException e) {
      throw ExceptionWrapper.wrap(e, "dt.z(" + ')');
    }
  }

  /**
   * Same lookup as getSlot, with no wrapping.
   */
  public ItemDefinition2 getSlotUnchecked(int slotId) {
    return slots[slotId];
  }

  public SlotTable(Buffer archive) {
    try {
      slotCount = -331408143 * archive.getFileCount(0, -514151628);
      // The array length and the loop bound are the same product of slotCount and one constant, so
      // the loop visits every array index once.
      slots = new ItemDefinition2[slotCount * 2135970833];

      for (int index = 0; index < 2135970833 * slotCount; ++index) {
        ByteReader reader = new ByteReader(archive.getFile(0, index, (byte) 122));
        // A file with no data leaves its slot null instead of failing the whole table.
        if (reader.data == null) {
          slots[index] = null;
        } else {
          try {
            ItemDefinition2 slot = new ItemDefinition2();
            slot.decode(index, reader, -2064328880);
            slots[index] = slot;
          } catch (Exception e) {
            // A slot that fails to decode is left empty.
            slots[index] = null;
          }
        }
      }

    } catch (RuntimeException e) {
      throw ExceptionWrapper.wrap(e, "dt.<init>(" + ')');
    }
  }

  /**
   * Reads one int from the frame's int stack after adjusting intStackSize and treats it as a
   * component id. Its upper 16 bits select the ColorTable section, which is passed with the
   * component and the frame to updateScrollbars.
   */
  static final void runCommand(ScriptFrame frame, int unused) {
    try {
      int componentId = frame.intStack[(frame.intStackSize -= 1542421643) * -524809437];
      MutableIndex.updateScrollbars(BitMask.getComponent(componentId, -2096912945), ColorTable.sections[componentId >> 16], frame, 192539169);
    } catch (RuntimeException e) {
      throw ExceptionWrapper.wrap(e, "dt.cu(" + ')');
    }
  }

  /**
   * Chooses the frame's secondary block when useSecondary is set and the primary block otherwise,
   * then hands its current file and group, with the frame, to NetTask.execute.
   */
  static final void drawWidget(ScriptFrame frame, byte unused) {
    try {
      ComponentSlot target = frame.useSecondary ? frame.secondaryBlock : frame.primaryBlock;
      NetTask.execute(target.currentFile, target.currentGroup, frame, 16777215);
    } catch (RuntimeException e) {
      throw ExceptionWrapper.wrap(e, "dt.pt(" + ')');
    }
  }

  /**
   * Runs one numbered debug action; a code with no branch does nothing.
   */
  static void dispatchCommand(int command, int unused) {
    try {
      // Codes 11 and 25 throw outside the inner try. Errors are neither Exceptions nor
      // RuntimeExceptions, so neither handler below catches them, and they reach the caller
      // unwrapped.
      if (command == 11) {
        throw new Error();
      } else if (25 == command) {
        throw new OutOfMemoryError();
      } else {
        try {
          if (2 == command) {
            DebugActions.run(-1958692081);
          } else if (command == 28) {
            RecordDef.print("" + -1432210525 * client.fps, (byte) -34);
          } else if (9 == command) {
            ToggleSetting setting = client.world.getScene((byte) 19).setting;
            setting.enabled = !setting.enabled;
          } else if (15 == command) {
            client.debugEnabled = true;
          } else if (command == 21) {
            client.debugEnabled = false;
          } else if (command == 17) {
            client.eventQueue.clear((byte) -37);
          } else if (command == 10) {
            MemoryUtil.releaseCaches(-896811506);

            for (int pass = 0; pass < 10; ++pass) {
              System.gc();
            }

            Runtime runtime = Runtime.getRuntime();
            int usedKb = (int) ((runtime.totalMemory() - runtime.freeMemory()) / 1024L);
            RecordDef.print("" + usedKb, (byte) -113);
          } else if (4 == command) {
            // Code 4 prints used memory twice, before and after clearAll and a second cache
            // release, so the two figures can be compared.
            MemoryUtil.releaseCaches(1942963964);

            for (int pass = 0; pass < 10; ++pass) {
              System.gc();
            }

            Runtime runtime = Runtime.getRuntime();
            // Used memory is total minus free heap, divided by 1024 to give kilobytes; the
            // System.gc calls before it are only requests to the JVM.
            int usedKb = (int) ((runtime.totalMemory() - runtime.freeMemory()) / 1024L);
            RecordDef.print("" + usedKb, (byte) -48);
            CacheCleaner.clearAll(261808788);
            MemoryUtil.releaseCaches(596011349);

            for (int pass = 0; pass < 10; ++pass) {
              System.gc();
            }

            int usedKbAfter = (int) ((runtime.totalMemory() - runtime.freeMemory()) / 1024L);
            RecordDef.print("" + usedKbAfter, (byte) -99);
          } else if (command == 22) {
            RecordDef.print(TextResolver.cachedScene.tryRun((byte) 0) ? "Success" : "Failure", (byte) -121);
          } else if (command == 29) {
            ConfigHolder.config.apply(421433842);
          } else if (19 == command) {
            client.js5Session.sendIdlePing(255224537);
          } else if (23 == command) {
            client.js5Session.sendSignalPacket((byte) -125);
          } else if (26 == command) {
            GameShell.canvas.setLocation(50, 50);
          } else if (command == 24) {
            // Code 26 moves the canvas to (50, 50), and code 24 moves it back to the client's
            // stored position.
            GameShell.canvas.setLocation(-1722937665 * client.clientX, -1326030265 * client.clientY);
          } else if (command == 27) {
            ValueSetting.showLoginScreen(-598939886);
          } else if (command == 20) {
            // Code 20 stores a new start time and sets statsPending before showing the login
            // screen, while code 27 only shows the screen.
            client.world.startTime = client.currentTime(-1417501321) * -6943892659287076459L;
            client.world.statsPending = true;
            ValueSetting.showLoginScreen(-1479048791);
          } else if (command == 13) {
            Handler position = GameHolder.manager.getTransform().position;
            // Shifting right by 9 divides the x and z coordinates by 512 before printing.
            RecordDef.print(((int) position.x >> 9) + " " + ((int) position.z >> 9), (byte) -45);
          } else if (1 == command) {
            Handler position = GameHolder.manager.getTransform().position;
            // Looks up the height on the current plane's base layer at the same shifted
            // coordinates that code 13 prints.
            RecordDef.print("" + client.world.getScene((byte) -78).baseLayers[GameHolder.manager.plane].getHeight((int) position.x >> 9, (int) position.z >> 9, 2019928678), (byte) -49);
          } else if (command == 14) {
            RecordDef.print(ColorTable.primary.getCurrent(1970815692) + " " + ColorTable.primary.getMaximum(-203689408), (byte) -90);
            RecordDef.print(ColorTable.secondary.getCurrent(-985503065) + " " + ColorTable.secondary.getMaximum(-1045511876), (byte) -18);
          } else if (command == 7) {
            Axis.applyPanelReset(false, (byte) 75);
          } else if (6 == command) {
            client.altMode = !client.altMode;
            ClientState.toolkit.setFlag(client.altMode);
            PressHandler.notifyChange((byte) 41);
          } else if (5 == command) {
            // Codes 5, 8 and 16 each store a different detailLevel value and then call
            // copyLocalRegion.
            client.detailLevel = 0;
            client.world.copyLocalRegion((byte) 117);
          } else if (command == 8) {
            client.detailLevel = -943003321;
            client.world.copyLocalRegion((byte) 85);
          } else if (16 == command) {
            client.detailLevel = -1886006642;
            client.world.copyLocalRegion((byte) 23);
          }
        } catch (Exception e) {
          // Any Exception thrown by an action is reported by printing a message translated for
          // client.language instead of being rethrown.
          RecordDef.print(FontHolder.language.translate(client.language, -1343421415), (byte) -41);
        }

      }
    } catch (RuntimeException e) {
      throw ExceptionWrapper.wrap(e, "dt.b(" + ')');
    }
  }
}
