package unnamed;

/**
 * The script op bodies of the chat, friend and lobby requests whose senders the tree holds and
 * no op reached: each pops its string and hands it to its sender, which checks and writes the
 * packet (InstructionTable numbers them; see the README's table of script op codes).
 */
final class ChatOps {

   private ChatOps() {
   }

   static String popString(ScriptFrame frame) {
      // Pops one string: the counter is updated first, and the slot is read with the new value.
      return (String) frame.stringStack[(frame.objSp -= -1703722911) * 201286561];
   }

   /** Adds a friend by name (addFriend). */
   static final void opFriendAdd(ScriptFrame frame, int unused) {
      // Each of these ops pops exactly one string and passes 0 as the check argument.
      ServiceCall.addFriend(popString(frame), 0);
   }

   /** Removes a friend by name (REMOVE_FRIEND). */
   static final void opFriendRemove(ScriptFrame frame, int unused) {
      ServerConnection.removeFriend(popString(frame), 0);
   }

   /** Sends a message to the clan channel (CHAT_MESSAGE); an empty one sends nothing. */
   static final void opChatMessage(ScriptFrame frame, int unused) {
      AccessChecker.sendChatMessage(popString(frame), 0);
   }

   /** The lobby session's name-change request (NAME_CHANGE_REQUEST). */
   static final void opNameChangeRequest(ScriptFrame frame, int unused) {
      SessionManager.sendNameChangeRequest(popString(frame));
   }

   /** The lobby session's friend request (FRIEND_REQUEST). */
   static final void opFriendRequest(ScriptFrame frame, int unused) {
      SessionManager.sendFriendRequest(popString(frame));
   }

   /** The lobby session's ignore request (IGNORE_REQUEST). */
   static final void opIgnoreRequest(ScriptFrame frame, int unused) {
      SessionManager.sendIgnoreRequest(popString(frame));
   }

   /** The lobby session's chat request (chatMessage). */
   static final void opChatRequest(ScriptFrame frame, int unused) {
      SessionManager.sendChatRequest(popString(frame));
   }

   /** The chat history's length for a message type (PageCache2.getTypeValue, p.m): pops the type, pushes the count. */
   static final void opHistoryLength(ScriptFrame frame, int unused) {
      int type = frame.intStack[(frame.intStackSize -= 1542421643) * -524809437];
      // Pushes into the slot just popped, so the stack ends with the count where the type was.
      frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = PageCache2.getTypeValue(type, 0);
   }

   /** The chat history's next message (ModelDrawTask.getModelPriority, adz.d): pops a uid, pushes the next uid (-1 at the end). */
   static final void opHistoryNext(ScriptFrame frame, int unused) {
      int uid = frame.intStack[(frame.intStackSize -= 1542421643) * -524809437];
      frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = ModelDrawTask.getModelPriority(uid, 0);
   }

   /** The two-string request (ParamDefinition.sendTwoStrings, TWO_STRINGS): pops a name and an action, then an id. */
   static final void opTwoStrings(ScriptFrame frame, int unused) {
      // Strings come off in reverse push order: the action was pushed last, so it pops first.
      String action = popString(frame);
      String name = popString(frame);
      // The id comes from the int stack, which is separate from the string stack, so its order
      // against the strings does not matter.
      int id = frame.intStack[(frame.intStackSize -= 1542421643) * -524809437];
      ParamDefinition.sendTwoStrings(id, name, action, 0);
   }
}
