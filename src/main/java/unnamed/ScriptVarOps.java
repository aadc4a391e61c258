/*
 * Applies markAllTerminal to a TextRenderer as a PanelAction, and hosts script ops that pop ids
 * from a ScriptFrame and push results. pushScriptValue looks up a parameter type and pushes either
 * its default or a config's value for it. The value goes onto the string or the int stack
 * according to the parameter's kind.
 */
package unnamed;

public class ScriptVarOps implements PanelAction {
   final OpSequence outer;

   @Override
   public void apply(TextRenderer renderer) {
      renderer.markAllTerminal((byte)4);
   }

   @Override
   public void applyFlagged(TextRenderer renderer, byte flag) {
      try {
         renderer.markAllTerminal((byte)4);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "fi.z(" + ')');
      }
   }

   ScriptVarOps(OpSequence sequence) {
      try {
         this.outer = sequence;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "fi.<init>(" + ')');
      }
   }

   static void pushScriptValue(ScriptFrame frame, int flag) {
      try {
         // Lowers the stack past two operands without pushing back: the lower slot holds the
         // config id and the one above it holds the parameter id.
         frame.intStackSize -= -1210124010;
         int configId = frame.intStack[frame.intStackSize * -524809437];
         int paramId = frame.intStack[1 + frame.intStackSize * -524809437];
         ParamType param = (ParamType)StreamLoader.sharedHolder.lookup(paramId, -1372788667);
         if(param.isStringValued((byte)-38)) {
            String defaultString = param.defaultString;
            // A config id of -1 pushes the parameter's default. Any other id looks up the config's
            // value, passing that default along.
            if(configId == -1) {
               frame.stringStack[(frame.objSp -= 1703722911) * 201286561 - 1] = defaultString;
            } else {
               frame.stringStack[(frame.objSp -= 1703722911) * 201286561 - 1] = ((ConfigDefinition)TextRenderer.sharedCache.lookup(configId, -372466912)).getStringParam(paramId, defaultString, 1154957350);
            }
         } else {
            int defaultInt = param.defaultValue * -86227553;
            if(configId == -1) {
               frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = defaultInt;
            } else {
               frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = ((ConfigDefinition)TextRenderer.sharedCache.lookup(configId, -585266239)).getIntParam(paramId, defaultInt, (byte)0);
            }
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "fi.a(" + ')');
      }
   }

   static final void runMenuOp(ScriptFrame frame, int flag) {
      try {
         int componentId = frame.intStack[(frame.intStackSize -= 1542421643) * -524809437];
         // The high 16 bits of the id select the section, so 0x00050003 >> 16 = 5.
         Scaling.setNameFromStack(BitMask.findCachedDefinition(componentId, 985554223), ColorTable.sections[componentId >> 16], frame, 1540047051);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "fi.jn(" + ')');
      }
   }

   static final void pushWorldId(ScriptFrame frame, int flag) {
      try {
         frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = 1018925289 * CameraX.entryList.count;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "fi.abe(" + ')');
      }
   }

   static final void pushActiveState(ScriptFrame frame, byte flag) {
      try {
         // Pushes the state read from the active-state object; nothing is popped.
         frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = ClientReset2.getActiveState(-192284826).readState((byte)-35);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "fi.anx(" + ')');
      }
   }
}
