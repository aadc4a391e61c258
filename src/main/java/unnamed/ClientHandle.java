/*
 * Queues outgoing packets and writes them to a socket in batches, and keeps per-connection byte
 * counters for traffic statistics. A queue method appends a PacketBuilder to the sink and adds its
 * length to pendingBytes. A flush method later drains the sink from the head into the shared
 * 1700-byte buffer and sends the staged bytes in one socket write. Attaching a socket passes its
 * address to the background worker started in the constructor, and dropping it passes null. A few
 * static script ops that pop operands from a ScriptFrame also live here.
 */
package unnamed;

import java.io.IOException;

public class ClientHandle {
   public int state;
   SocketStream socket;
   /**
    * Capacity in bytes of the incoming PacketBuffer created by the constructor.
    */
   static final int PACKET_BUFFER_SIZE = 15000;
   /**
    * Total length of queued packets not yet copied out; each queue call adds to it, each drained
    * packet subtracts, and the clear methods zero it, and flushes do nothing while it is not
    * positive.
    */
   public int pendingBytes;
   /**
    * Staging area for one write: flush resets its position to 0, copies whole packets in, and
    * writes bytes 0 up to position.
    */
   ByteReader buffer;
   public KeyStream cipher;
   PacketBuffer inBuffer;
   KeyStream keyBuffer;
   ServerOpcode opcode;
   boolean awaitingOpcode;
   int lastTickBytes;
   int retries;
   int frameBytes;
   int packetCounter;
   int lastFrameBytes;
   int idleCycles;
   ServerOpcode secondLastOpcode;
   PacketSink sink;
   ServerOpcode lastOpcode;
   public boolean active;
   ScreenSettings worker;
   ServerOpcode thirdLastOpcode;
   public static int instanceCount;

   /**
    * The pending task of the social-login exchange. SessionManager clears it once the one-byte
    * reply has arrived, after both the SUCCESS and the failure branch; the reply itself is decoded
    * into a NetTask (StateFlag.sharedLoader). Nothing in the tree sets or reads it.
    */
   NetTask pendingTask;

   /**
    * Closes and drops the socket if there is one; the worker gets a null address even when no
    * socket was attached.
    */
   void disconnect() {
      if(this.socket != null) {
         this.socket.close((byte) 70);
         this.socket = null;
      }

      this.worker.configure(null, 321080761);
   }

   /**
    * Copies queued packets in queue order into the buffer until the sink is empty or the next
    * packet does not fit, then writes once, e.g. packets of 1000 and 900 bytes: the first fills
    * 1000 of 1700, 900 exceeds the 700 left, so 1000 bytes are written and the call returns.
    */
   public final void flushBuffer() throws IOException {
      if(this.socket != null && 869339077 * this.pendingBytes > 0) {
         this.buffer.position = 0;

         while(true) {
            PacketBuilder packet = (PacketBuilder)this.sink.pollFirst(-1631846338);
            // Stops when nothing is left or the packet is larger than the space remaining after
            // the bytes already staged.
            if(packet == null || -1658608995 * packet.length > this.buffer.data.length - 1035703165 * this.buffer.position) {
               // frameBytes and state are updated only on this path, after the single write for
               // the batch.
               this.socket.write(this.buffer.data, 0, 1035703165 * this.buffer.position, -1677399899);
               this.frameBytes += 635241261 * this.buffer.position;
               this.state = 0;
               return;
            }

            this.buffer.putBytes(packet.buffer.data, 0, packet.length * -1658608995, (byte) -14);
            this.pendingBytes -= packet.length * -1104749319;
            // Once copied, the packet is released and recycled here, so a caller must not reuse a
            // builder after queueing it.
            packet.release((byte) 8);
            packet.buffer.releaseBuffer3((byte) 85);
            packet.recycle(1049964600);
         }
      }
   }

   /**
    * The length is taken from the builder's write position before that position is reset to 0, so
    * flush copies the packet from offset 0; swapping the two steps would queue a zero length.
    */
   public final void queuePacket(PacketBuilder packet) {
      this.sink.linkAtTail(packet, 1861421611);
      packet.length = packet.buffer.position * -1708003743;
      packet.buffer.position = 0;
      this.pendingBytes += packet.length * -1104749319;
   }

   /**
    * Same queueing steps as queuePacket, with any RuntimeException wrapped under this method's
    * tag.
    */
   public final void queuePacketChecked(PacketBuilder packet, int unused) {
      try {
         this.sink.linkAtTail(packet, 1908239004);
         packet.length = packet.buffer.position * -1708003743;
         packet.buffer.position = 0;
         this.pendingBytes += packet.length * -1104749319;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ap.t(" + ')');
      }
   }

   /**
    * On every 50th frame (frameCounter divisible by 50) the running frameBytes and packetCounter
    * are copied into lastFrameBytes and lastTickBytes and zeroed. Called at frame 100, the last*
    * fields then hold the totals gathered since frame 50.
    */
   void updateStats(int unused) {
      try {
         if(client.frameCounter % 50 == 0) {
            this.lastFrameBytes = -1043473007 * this.frameBytes;
            this.frameBytes = 0;
            this.lastTickBytes = -1449932013 * this.packetCounter;
            this.packetCounter = 0;
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ap.j(" + ')');
      }
   }

   /**
    * Stores the socket and hands the address to the worker; a socket that was already attached is
    * replaced without being closed.
    */
   void connect(SocketStream socket, String address, int unused) {
      try {
         this.socket = socket;
         this.worker.configure(address, 321080761);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ap.f(" + ')');
      }
   }

   /**
    * Same steps as disconnect, with errors wrapped.
    */
   void closeConnection(int unused) {
      try {
         if(this.socket != null) {
            this.socket.close((byte) 1);
            this.socket = null;
         }

         this.worker.configure(null, 321080761);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ap.g(" + ')');
      }
   }

   /**
    * The buffer sizes set here bound a single write (1700 bytes) and the incoming data
    * (PACKET_BUFFER_SIZE).
    */
   ClientHandle() {
      try {
         this.sink = new PacketSink();
         this.pendingBytes = 0;
         this.buffer = new ByteReader(1700);
         this.inBuffer = new PacketBuffer(PACKET_BUFFER_SIZE);
         this.opcode = null;
         this.retries = 0;
         this.awaitingOpcode = true;
         this.idleCycles = 0;
         this.state = 0;
         this.active = false;
         this.worker = new ScreenSettings();
         // Each handle starts its own worker thread; being a daemon it does not keep the JVM
         // alive, and priority 1 is the lowest Java allows.
         Thread thread = new Thread(this.worker);
         thread.setDaemon(true);
         thread.setPriority(1);
         thread.start();
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ap.<init>(" + ')');
      }
   }

   public SocketStream getSocket(int unused) {
      try {
         return this.socket;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ap.m(" + ')');
      }
   }

   /**
    * Drops every queued packet and zeroes pendingBytes, so the next flush returns without writing.
    */
   final void clearPackets(int unused) {
      try {
         this.sink.clearNodes((byte) 86);
         this.pendingBytes = 0;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ap.z(" + ')');
      }
   }

   /**
    * Same queueing steps as queuePacket.
    */
   public final void queuePacketB(PacketBuilder packet) {
      this.sink.linkAtTail(packet, 2054510946);
      packet.length = packet.buffer.position * -1708003743;
      packet.buffer.position = 0;
      this.pendingBytes += packet.length * -1104749319;
   }

   /**
    * Same as clearPackets.
    */
   final void clearPacketsB() {
      this.sink.clearNodes((byte) 97);
      this.pendingBytes = 0;
   }

   final void clearPacketsC() {
      this.sink.clearNodes((byte) 80);
      this.pendingBytes = 0;
   }

   /**
    * Same batching loop as flushBuffer.
    */
   public final void flushBufferB() throws IOException {
      if(this.socket != null && 869339077 * this.pendingBytes > 0) {
         this.buffer.position = 0;

         while(true) {
            PacketBuilder packet = (PacketBuilder)this.sink.pollFirst(-974726140);
            if(packet == null || -1658608995 * packet.length > this.buffer.data.length - 1035703165 * this.buffer.position) {
               this.socket.write(this.buffer.data, 0, 1035703165 * this.buffer.position, -1677399899);
               this.frameBytes += 635241261 * this.buffer.position;
               this.state = 0;
               return;
            }

            this.buffer.putBytes(packet.buffer.data, 0, packet.length * -1658608995, (byte) -31);
            this.pendingBytes -= packet.length * -1104749319;
            packet.release((byte) 8);
            packet.buffer.releaseBuffer3((byte) 109);
            packet.recycle(406176428);
         }
      }
   }

   /**
    * Same batching loop as flushBuffer.
    */
   public final void flushBufferC() throws IOException {
      if(this.socket != null && 869339077 * this.pendingBytes > 0) {
         this.buffer.position = 0;

         while(true) {
            PacketBuilder packet = (PacketBuilder)this.sink.pollFirst(-1633857716);
            if(packet == null || -1658608995 * packet.length > this.buffer.data.length - 1035703165 * this.buffer.position) {
               this.socket.write(this.buffer.data, 0, 1035703165 * this.buffer.position, -1677399899);
               this.frameBytes += 635241261 * this.buffer.position;
               this.state = 0;
               return;
            }

            this.buffer.putBytes(packet.buffer.data, 0, packet.length * -1658608995, (byte) 0);
            this.pendingBytes -= packet.length * -1104749319;
            packet.release((byte) 8);
            packet.buffer.releaseBuffer3((byte) 121);
            packet.recycle(-641038518);
         }
      }
   }

   /**
    * Same queueing steps as queuePacket.
    */
   public final void queuePacketC(PacketBuilder packet) {
      this.sink.linkAtTail(packet, 1927991923);
      packet.length = packet.buffer.position * -1708003743;
      packet.buffer.position = 0;
      this.pendingBytes += packet.length * -1104749319;
   }

   /**
    * Same snapshot as updateStats, without the error wrapping.
    */
   void updateStatsB() {
      if(client.frameCounter % 50 == 0) {
         this.lastFrameBytes = -1043473007 * this.frameBytes;
         this.frameBytes = 0;
         this.lastTickBytes = -1449932013 * this.packetCounter;
         this.packetCounter = 0;
      }

   }

   /**
    * Forgets the socket without closing it and gives the worker a null address.
    */
   void resetSocket(byte unused) {
      try {
         this.socket = null;
         this.worker.configure(null, 321080761);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ap.w(" + ')');
      }
   }

   /**
    * Same as clearPackets.
    */
   final void clearPacketsD() {
      this.sink.clearNodes((byte) 99);
      this.pendingBytes = 0;
   }

   /**
    * Same as connect, without the error wrapping.
    */
   void attach(SocketStream socket, String address) {
      this.socket = socket;
      this.worker.configure(address, 321080761);
   }

   void disconnectB() {
      if(this.socket != null) {
         this.socket.close((byte) 21);
         this.socket = null;
      }

      this.worker.configure(null, 321080761);
   }

   /**
    * flushBuffer's loop with any RuntimeException wrapped; an IOException from the write still
    * passes through unchanged.
    */
   public final void flushChecked(int unused) throws IOException {
      try {
         if(this.socket != null && 869339077 * this.pendingBytes > 0) {
            this.buffer.position = 0;

            while(true) {
               PacketBuilder packet = (PacketBuilder)this.sink.pollFirst(-1897025515);
               if(packet == null || -1658608995 * packet.length > this.buffer.data.length - 1035703165 * this.buffer.position) {
                  this.socket.write(this.buffer.data, 0, 1035703165 * this.buffer.position, -1677399899);
                  this.frameBytes += 635241261 * this.buffer.position;
                  this.state = 0;
                  return;
               }

               this.buffer.putBytes(packet.buffer.data, 0, packet.length * -1658608995, (byte) 15);
               this.pendingBytes -= packet.length * -1104749319;
               packet.release((byte) 8);
               packet.buffer.releaseBuffer3((byte) 116);
               packet.recycle(-1210609361);
            }
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ap.i(" + ')');
      }
   }

   void disconnectC() {
      if(this.socket != null) {
         this.socket.close((byte) -52);
         this.socket = null;
      }

      this.worker.configure(null, 321080761);
   }

   void disconnectD() {
      if(this.socket != null) {
         this.socket.close((byte) 8);
         this.socket = null;
      }

      this.worker.configure(null, 321080761);
   }

   /**
    * Same as resetSocket: the socket is not closed.
    */
   void resetNoClose() {
      this.socket = null;
      this.worker.configure(null, 321080761);
   }

   public SocketStream getSocketAlt() {
      return this.socket;
   }

   /**
    * Pops an int id. Its bits above 16 pick the ColorTable section, e.g. id 0x00050003 uses
    * sections[5], and the same id finds the cached definition.
    */
   static final void opApplyStackValue(ScriptFrame stack, int unused) {
      try {
         int id = stack.intStack[(stack.intStackSize -= 1542421643) * -524809437];
         SimpleSetting.applyStackValue(BitMask.findCachedDefinition(id, -2081383621), ColorTable.sections[id >> 16], stack, -525252423);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ap.ci(" + ')');
      }
   }

   /**
    * Pops one string and passes it, with the flag true, to addFriendChecked.
    */
   static final void opAddFriend(ScriptFrame stack, byte unused) {
      try {
         String name = (String)stack.stringStack[(stack.objSp -= -1703722911) * 201286561];
         ComponentFactory.addFriendChecked(name, true, (byte) -46);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ap.zf(" + ')');
      }
   }

   /**
    * The chosen block's current file and group go to the drag update together with the frame.
    */
   static final void opUpdateMouseDrag(ScriptFrame context, byte unused) {
      try {
         // useSecondary decides which block supplies the id and position.
         ComponentSlot block = context.useSecondary?context.secondaryBlock:context.primaryBlock;
         SceneLocation4.updateMouseDragState(block.currentFile, block.currentGroup, context, -1962345592);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ap.hn(" + ')');
      }
   }

   /**
    * Pops an id and pushes the value of its state entry into the same slot, so the stack depth is
    * unchanged.
    */
   static final void opLookupState(ScriptFrame stack, int unused) {
      try {
         int id = stack.intStack[(stack.intStackSize -= 1542421643) * -524809437];
         stack.intStack[(stack.intStackSize += 1542421643) * -524809437 - 1] = Registry.stateHolder.findEntry(id, 792945643).getValue(1278261473);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ap.zp(" + ')');
      }
   }

   /**
    * True exactly while SessionManager.loginStep is non-null.
    */
   static boolean hasSession(int unused) {
      try {
         return SessionManager.loginStep != null;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ap.t(" + ')');
      }
   }

   /** Size of the packet being read: read as {@code packetSize * 1056870187} (-1 and -2 before the size bytes arrive). */
   int packetSize;

   /** The socket, under the names the login code and the packet decoder use. */
   public SocketStream getConnection(int dummy) {
      return getSocket(dummy);
   }

   public SocketStream getStream(int dummy) {
      return getSocket(dummy);
   }

   /** closeConnection under the name the login code uses. */
   void close(int dummy) {
      closeConnection(dummy);
   }

   /** Writes the queued packets out (flushBuffer); a write restarts the keep-alive's idle count. */
   public final void flush(int dummy) throws IOException {
      // idleTicks is zeroed only when flushBuffer will actually write, that is when a socket is
      // attached and bytes are pending.
      if (this.socket != null && 869339077 * this.pendingBytes > 0) {
         this.idleTicks = 0;
      }
      flushBuffer();
   }

   /** Restarts the byte and idle counters after a login step. */
   void reset(int dummy) {
      // Only packetCounter and idleCycles are zeroed; frameBytes and the last* snapshots keep
      // their values.
      this.packetCounter = 0;
      this.idleCycles = 0;
   }

   /** Queues an outgoing packet at the tail, the same steps as queuePacketChecked. */
   public final void send(PacketBuilder packet, int dummy) {
      this.sink.linkAtTail(packet, 1908239004);
      packet.length = packet.buffer.position * -1708003743;
      packet.buffer.position = 0;
      this.pendingBytes += packet.length * -1104749319;
   }

   /** The menu title edge sprite id, read as {@code handleState * -319220841}. */
   public static int handleState;

   /** Write-idle counter of the keep-alive, read as {@code idleTicks * 30021937} and counted down by -= 1289969711. */
   int idleTicks;

   /** Set when a flush failed and the handle was given up. */
   boolean closed;

   /** The socket, under the name the keep-alive poll uses. */
   public SocketStream getOutput(int dummy) {
      return getSocket(dummy);
   }

   /**
    * Delegates to send.
    */
   public final void sendPacket(PacketBuilder packet, int dummy) {
      send(packet, dummy);
   }

   /** The socket, under the name the login steps read the reply byte from. */
   public SocketStream getSlot(int dummy) {
      return getSocket(dummy);
   }

   /** send / queuePacketChecked in the dummy-taking form the packet senders call. */
   public final void queuePacket(PacketBuilder packet, int dummy) {
      send(packet, dummy);
   }

   /** queuePacket under the name the cache code (LruCache) calls. */
   public final void queue(PacketBuilder packet, int dummy) {
      queuePacket(packet, dummy);
   }

   /**
    * hasSession (ap.t, the only static boolean test of this class) under the names the state-16 checks call it
    * (AccessChecker.canUseFeature, SessionManager.reportIfNotReady, TimeUtil2.checkConnectionState).
    */
   static boolean isBlocked(int unused) {
      return hasSession(unused);
   }

   /**
    * Delegates to hasSession.
    */
   static boolean isReady(int unused) {
      return hasSession(unused);
   }

   /**
    * Delegates to hasSession.
    */
   static boolean isActive(int unused) {
      return hasSession(unused);
   }
}
