/*
 * Holds a loader that turns raw bytes into text drawers, several script-stack handlers, and static
 * helpers for linked nodes, font lookup and a pending flag. The three Loader methods decode frames
 * from the bytes with ModelKeys.decodeFrames and pass them, with the font and flag, to the shared
 * client.toolkit's createTextDrawer, so each needs the toolkit to be set first. The script
 * handlers read from and write to the ScriptFrame's string and int stacks, and the string handler
 * pushes its result onto the int stack.
 */
package unnamed;

final class Client implements Loader {
   public static int loadOffset;

   @Override
   public Object loadWithSize(byte[] data, BitmapFont font, boolean flag, int opaque) {
      try {
         // Same path as load and loadRaw; only this variant rewraps a RuntimeException through
         // ExceptionWrapper with a location tag, while the other two let it propagate unchanged.
         return client.toolkit.createTextDrawer(font, ModelKeys.decodeFrames(data), flag);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "j.z(" + ')');
      }
   }

   @Override
   public Object load(byte[] data, BitmapFont font, boolean flag) {
      Object result = client.toolkit.createTextDrawer(font, ModelKeys.decodeFrames(data), flag);
      return result;
   }

   @Override
   public Object loadRaw(byte[] data, BitmapFont font, boolean flag) {
      Object result = client.toolkit.createTextDrawer(font, ModelKeys.decodeFrames(data), flag);
      return result;
   }

   static final void opStrEqualsIgnoreCase(ScriptFrame stack, int opaque) {
      try {
         String value = (String)stack.stringStack[(stack.objSp -= -1703722911) * 201286561];
         // A null StreamLoader.defaultName counts as no match, so 0 is pushed; the comparison
         // ignores case, so "Abc" and "aBC" push 1.
         if(StreamLoader.defaultName != null && StreamLoader.defaultName.equalsIgnoreCase(value)) {
            stack.intStack[(stack.intStackSize += 1542421643) * -524809437 - 1] = 1;
         } else {
            stack.intStack[(stack.intStackSize += 1542421643) * -524809437 - 1] = 0;
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "j.xb(" + ')');
      }
   }

   static final void opThrow(ScriptFrame stack, int opaque) {
      try {
         // This handler always fails: the empty RuntimeException is caught at once and rethrown
         // wrapped with this handler's tag, so callers only ever see the wrapped form.
         throw new RuntimeException("");
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "j.agi(" + ')');
      }
   }

   static final void opPushServiceValue(ScriptFrame stack, int opaque) {
      try {
         // Nothing is popped; the value the settings store returns for the fixed argument is
         // pushed as a new int.
         stack.intStack[(stack.intStackSize += 1542421643) * -524809437 - 1] = Display.uiState.settingsStore.getSetting(1075216226);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "j.aqy(" + ')');
      }
   }

   public static void linkNode(Node2 node, Node2 anchor, int opaque) {
      try {
         // A node whose next is set is taken as already linked and is removed first, so its old
         // neighbours stay joined; a node with null next is treated as free.
         if(node.next != null) {
            node.unlink((byte)8);
         }

         // Splices node directly after anchor; anchor.next must be non-null, and the order matters
         // because the last two assignments reach the neighbours through the fields just set.
         node.next = anchor.next;
         node.prev = anchor;
         node.next.prev = node;
         node.prev.next = node;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "j.t(" + ')');
      }
   }

   static final void opPushAge(ScriptFrame stack, int opaque) {
      try {
         stack.intStack[(stack.intStackSize += 1542421643) * -524809437 - 1] = -2044293513 * OperandResolver.nextOpcode;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "j.ati(" + ')');
      }
   }

   public static void loadConfig(Buffer buffer, int opaque) {
      try {
         // Each font file index is looked up by name in the buffer and stored in FontHolder after
         // multiplying by its own constant.
         FontHolder.p11Full = buffer.findFileIndex("p11_full", -717919795) * -780727777;
         FontHolder.p12Full = buffer.findFileIndex("p12_full", -799563907) * -682255151;
         FontHolder.b12Full = buffer.findFileIndex("b12_full", -706585069) * 918028949;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "j.z(" + ')');
      }
   }

   static final void opPushWidgetValue(ScriptFrame stack, int opaque) {
      try {
         // Reads from the secondary block's current file when useSecondary is set, otherwise from
         // the primary block's.
         ColorTable target = (stack.useSecondary?stack.secondaryBlock:stack.primaryBlock).currentFile;
         stack.intStack[(stack.intStackSize += 1542421643) * -524809437 - 1] = target.color * -1813340595;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "j.qd(" + ')');
      }
   }

   public static boolean isEnabled(int opaque) {
      try {
         // Returns the shared GameLoader.pending flag; the argument plays no part.
         return GameLoader.pending;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "j.i(" + ')');
      }
   }
}
