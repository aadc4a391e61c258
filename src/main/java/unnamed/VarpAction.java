/*
 * Holds a varp id and value read from the stream. The readiness checks isInteractive, isVisible
 * and isActive each write that value into the varp through ClientSession.varManager and return
 * true, while update, draw and release reset the varp. Static script helpers replace a popped id
 * on the int stack with a looked-up value, and send a one-value interaction packet when the game
 * state is 14.
 */
package unnamed;

public class VarpAction extends Component2 {
  final int varpId;
  
  final int varpValue;
  
  protected static int lastVarp;
  
  @Override
  public void update() {
    ClientSession.varManager.resetVarp(-754308835 * this.varpId, 1552342032);
  }
  
  @Override
  public void draw(byte check) {
    try {
      ClientSession.varManager.resetVarp(-754308835 * this.varpId, 477149848);
    } catch (RuntimeException e) {
      throw ExceptionWrapper.wrap(e, "aer.i(" + ')');
    } 
  }
  
  VarpAction(ByteReader reader) {
    super(reader);
    try {
      // Stream order is an unsigned short id then an unsigned byte value, so the value stays
      // within 0 to 255.
      this.varpId = reader.readUnsignedShort(1780791789) * 1801445685;
      this.varpValue = reader.readUnsignedByte((short)-32463) * 1611943293;
    } catch (RuntimeException e) {
      throw ExceptionWrapper.wrap(e, "aer.<init>(" + ')');
    } 
  }
  
  @Override
  boolean isInteractive(int check) {
    try {
      // The write is a side effect of the check and is repeated on every call; the returned result
      // does not depend on it.
      ClientSession.varManager.setVarp(-754308835 * this.varpId, 850154453 * this.varpValue, 300976236);
      return true;
    } catch (RuntimeException e) {
      throw ExceptionWrapper.wrap(e, "aer.j(" + ')');
    } 
  }
  
  @Override
  public void release() {
    ClientSession.varManager.resetVarp(-754308835 * this.varpId, 429648611);
  }
  
  @Override
  boolean isVisible() {
    ClientSession.varManager.setVarp(-754308835 * this.varpId, 850154453 * this.varpValue, -970027112);
    return true;
  }
  
  @Override
  boolean isActive() {
    ClientSession.varManager.setVarp(-754308835 * this.varpId, 850154453 * this.varpValue, -1612598326);
    return true;
  }
  
  static final void copyItemCount(ScriptFrame frame, byte check) {
    try {
      // replaces the popped id with the area's packed origin tile (rotation), or 0 when not found
      Entity item = ItemTable.lookup(frame.intStack[(frame.intStackSize -= 1542421643) * -524809437]);
      if (item == null) {
        // Writing into the slot just popped leaves the stack size as it was, with 0 for an id that
        // has no entry.
        frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = 0;
      } else {
        frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = item.rotation * -1702385967;
      } 
    } catch (RuntimeException e) {
      throw ExceptionWrapper.wrap(e, "aer.ahb(" + ')');
    } 
  }
  
  /**
   * sendInteraction (the only static (int, int) of this class) under the name MapRegion's script op
   * calls with the popped value.
   */
  static void apply(int value, int check) {
    // Forwards unchanged, so the game state check in sendInteraction applies here too.
    sendInteraction(value, check);
  }

  public static void sendInteraction(int value, int check) {
    try {
      // In any other game state the value is dropped without building a packet.
      if (client.gameState * -1805158297 != 14) {
        return;
      }
      // The packet is created with the connection's cipher, takes the value, and is then handed to
      // the same connection to send.
      PacketBuilder packet = NetTask.create(PacketType.interaction, client.connection.cipher, 2053763990);
      packet.buffer.writeValue(value, -1344853611);
      client.connection.send(packet, -1797718470);
    } catch (RuntimeException e) {
      throw ExceptionWrapper.wrap(e, "aer.m(" + ')');
    } 
  }
}
