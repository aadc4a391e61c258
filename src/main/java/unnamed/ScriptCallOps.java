/*
 * Two script operations on a ScriptFrame. One passes the active component block's file and group
 * to FrameInterpolator.applyText. The other reads string and int operands and hands them to
 * ConditionalComponent.sendMessage. Each rethrows any RuntimeException wrapped with a short tag.
 */
package unnamed;

final class ScriptCallOps implements ScriptOpsInterface {

   static int scriptDepth;

   static final void handleInterfaceAction(ScriptFrame scriptStack, short unused) {
      try {
         // useSecondary chooses which of the frame's two component blocks supplies the file and
         // group.
         ComponentSlot script = scriptStack.useSecondary?scriptStack.secondaryBlock:scriptStack.primaryBlock;
         // The input mode passed on is MODE_THREE when the frame's mode equals
         // PathConfig.primaryMode, and MODE_FOUR otherwise.
         FrameInterpolator.applyText(script.currentFile, script.currentGroup, scriptStack, PathConfig.primaryMode == scriptStack.mode?InputMode.MODE_THREE:InputMode.MODE_FOUR, (byte)61);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "pn.ie(" + ')');
      }
   }

   static final void invokeTwoStringCall(ScriptFrame scriptStack, int unused) {
      try {
         scriptStack.objSp -= -816201437;
         scriptStack.intStackSize -= -1210124010;
         // Both pointers are adjusted first, and the operands are then read at the new scaled
         // positions and the slots above them: three strings and two ints. The second int becomes
         // a boolean by comparison with 1.
         ConditionalComponent.sendMessage((String) scriptStack.stringStack[scriptStack.objSp * 201286561], (String) scriptStack.stringStack[1 + scriptStack.objSp * 201286561], scriptStack.intStack[scriptStack.intStackSize * -524809437], 1 == scriptStack.intStack[1 + scriptStack.intStackSize * -524809437], (String) scriptStack.stringStack[2 + scriptStack.objSp * 201286561], 1229206327);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "pn.ams(" + ')');
      }
   }
}
