/*
 * Buffers bytes in a fixed ring and forwards them to an OutputStream on a daemon thread started by
 * the constructor. Producers copy into the ring under the object's monitor and call notifyAll. The
 * thread's run loop waits while the ring is empty, writes the pending span outside the monitor so
 * producers are not held up during I/O, and only then advances readPos. A failure or a stop
 * request is recorded in error, after which producers throw and the loop exits. Several methods
 * repeat the same enqueue, drain, stop or stream-swap logic under other names.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

public class RingOutputStream implements Runnable {
   public static Sprite sharedContext;
   OutputStream out;
   /**
    * Next index a drain loop writes out, read as readPos * -1533851479; only the drain loops move
    * it.
    */
   int readPos;
   /**
    * Next free index for producers, read as writePos * -1188347101. When it equals the read index
    * the ring is empty, which is why producers always leave one slot unused.
    */
   int writePos;
   /**
    * Array length, read as 424424103 * bufferSize. The constructor makes it one more than the
    * requested size, so exactly that size is usable.
    */
   int bufferSize;
   /**
    * Never cleared once set, so after a failure or close every write throws and every drain loop
    * returns.
    */
   IOException error;
   /**
    * Set only by the stop methods. The drain loops test it when the ring is empty and after each
    * write, so bytes pending when a write starts still go out before the close.
    */
   boolean closed;
   Thread thread;
   byte[] buffer;

   // Writer thread: drains the ring buffer into the underlying stream until closed or failed.
   @Override
   public void run() {
      try {
         while (true) {
            int pending;
            synchronized (this) {
               while (true) {
                  if (this.error != null) {
                     return;
                  }

                  // Pending count is the plain gap when the ring has not wrapped, otherwise tail
                  // plus head. With length 8, read 6 and write 2 it is 8 - 6 + 2 = 4.
                  if (this.readPos * -1533851479 <= this.writePos * -1188347101) {
                     pending = this.writePos * -1188347101 - this.readPos * -1533851479;
                  } else {
                     pending = 424424103 * this.bufferSize - this.readPos * -1533851479 + this.writePos * -1188347101;
                  }

                  if (pending > 0) {
                     break;
                  }

                  // Flushing happens only when nothing is pending.
                  try {
                     this.out.flush();
                  } catch (IOException e) {
                     this.error = e;
                     return;
                  }

                  // Checked with the monitor held before waiting again. Without it the thread
                  // woken by a stop's notifyAll would go back to waiting, and the stop's join
                  // would never return.
                  if (this.closeOutputIfRequested((short) -14306)) {
                     return;
                  }

                  // Woken by producers and by the stop methods; an interrupt is ignored and the
                  // state is simply checked again.
                  try {
                     this.wait();
                  } catch (InterruptedException e) {
                  }
               }
            }

            // Written outside the monitor so producers can keep filling the free part. Producers
            // never touch this span because it is excluded from their free count.
            try {
               if (pending + this.readPos * -1533851479 <= 424424103 * this.bufferSize) {
                  this.out.write(this.buffer, this.readPos * -1533851479, pending);
               } else {
                  // A wrapped span goes out as the tail up to the array end, then the rest from
                  // index 0; in the 8-slot example that is 2 bytes from 6, then 2 from 0.
                  int firstChunk = 424424103 * this.bufferSize - this.readPos * -1533851479;
                  this.out.write(this.buffer, this.readPos * -1533851479, firstChunk);
                  this.out.write(this.buffer, 0, pending - firstChunk);
               }
            } catch (IOException e) {
               synchronized (this) {
                  this.error = e;
               }

               return;
            }

            synchronized (this) {
               // Advanced only after the bytes are written, so producers never see unsent data as
               // free; (6 + 4) % 8 gives 2 in the example.
               this.readPos = 1273617305 * ((this.readPos * -1533851479 + pending) % (424424103 * this.bufferSize));
            }

            if (this.closeOutputIfRequested((short) 2282)) {
               return;
            }
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "to.run(" + ')');
      }
   }

   void recreateOutput() {
      // Later writes, flushes and the close go to the new UnsupportedOutputStream instead of the
      // constructor's stream.
      this.out = new UnsupportedOutputStream();
   }

   boolean closeOutputIfRequested(short dummy) {
      try {
         // On a stop request the stream is closed and an IOException is stored if none is set yet,
         // so producers fail from then on; true tells the calling loop to return.
         if (this.closed) {
            try {
               this.out.close();
               if (this.error == null) {
                  this.error = new IOException("");
               }
            } catch (IOException e) {
               if (null == this.error) {
                  this.error = new IOException(e);
               }
            }

            return true;
         }

         return false;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "to.z(" + ')');
      }
   }

   void writeBytes(byte[] data, int offset, int length) throws IOException {
      while (true) {
         // Bounds are checked before taking the monitor; a negative length or offset, or a range
         // past data's end, fails without touching the ring.
         if (length < 0 || offset < 0 || length + offset > data.length) {
            throw new IOException();
         }

         synchronized (this) {
            if (this.error != null) {
               // A stored failure or close makes every later write fail with the first error's
               // text.
               throw new IOException(this.error.toString());
            }

            int free;
            if (this.readPos * -1533851479 <= this.writePos * -1188347101) {
               // One slot is held back: length 8, read 2, write 6 gives 8 - 6 + 2 - 1 = 3 free,
               // and an empty ring of length 8 accepts at most 7 bytes.
               free = 424424103 * this.bufferSize - this.writePos * -1188347101 + this.readPos * -1533851479 - 1;
            } else {
               free = this.readPos * -1533851479 - this.writePos * -1188347101 - 1;
            }

            // Writes never block or copy partly: a request larger than the free space throws and
            // leaves the ring unchanged.
            if (free < length) {
               throw new IOException("");
            }

            if (length + this.writePos * -1188347101 <= 424424103 * this.bufferSize) {
               System.arraycopy(data, offset, this.buffer, this.writePos * -1188347101, length);
            } else {
               // Same split as the drain side: fill to the array end, then continue at index 0.
               int firstChunk = 424424103 * this.bufferSize - this.writePos * -1188347101;
               System.arraycopy(data, offset, this.buffer, this.writePos * -1188347101, firstChunk);
               System.arraycopy(data, offset + firstChunk, this.buffer, 0, length - firstChunk);
            }

            this.writePos = -1340996469 * ((this.writePos * -1188347101 + length) % (424424103 * this.bufferSize));
            // Wakes a drain loop that may be waiting on an empty ring.
            this.notifyAll();
            return;
         }
      }
   }

   /**
    * Pops one int id, resolves its definition and the section picked by its high 16 bits, and
    * passes both with the frame to runWidgetScript.
    */
   static final void dispatchOpcode(ScriptFrame frame, int dummy) {
      try {
         int id = frame.intStack[(frame.intStackSize -= 1542421643) * -524809437];
         ColorTable definition = BitMask.findCachedDefinition(id, -1830659916);
         ScriptContext widget = ColorTable.sections[id >> 16];
         WidgetContainer.runWidgetScript(definition, widget, frame, 1835597497);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "to.dq(" + ')');
      }
   }

   RingOutputStream(OutputStream out, int size) {
      try {
         this.readPos = 0;
         this.writePos = 0;
         this.out = out;
         this.bufferSize = (1 + size) * 1622824215;
         this.buffer = new byte[424424103 * this.bufferSize];
         // The thread starts only after the buffer and positions are set, since run reads them at
         // once; as a daemon it does not keep the JVM alive.
         this.thread = new Thread(this);
         this.thread.setDaemon(true);
         this.thread.start();
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "to.<init>(" + ')');
      }
   }

   /**
    * Runs the same drain loop as run, but on the calling thread; it blocks in wait while the ring
    * is empty and returns only on an error or a stop request.
    */
   public void drainBufferAgain() {
      while (true) {
         int pending;
         synchronized (this) {
            while (true) {
               if (this.error != null) {
                  return;
               }

               if (this.readPos * -1533851479 <= this.writePos * -1188347101) {
                  pending = this.writePos * -1188347101 - this.readPos * -1533851479;
               } else {
                  pending = 424424103 * this.bufferSize - this.readPos * -1533851479 + this.writePos * -1188347101;
               }

               if (pending > 0) {
                  break;
               }

               try {
                  this.out.flush();
               } catch (IOException e) {
                  this.error = e;
                  return;
               }

               if (this.closeOutputIfRequested((short) 6608)) {
                  return;
               }

               try {
                  this.wait();
               } catch (InterruptedException e) {
               }
            }
         }

         try {
            if (pending + this.readPos * -1533851479 <= 424424103 * this.bufferSize) {
               this.out.write(this.buffer, this.readPos * -1533851479, pending);
            } else {
               int firstChunk = 424424103 * this.bufferSize - this.readPos * -1533851479;
               this.out.write(this.buffer, this.readPos * -1533851479, firstChunk);
               this.out.write(this.buffer, 0, pending - firstChunk);
            }
         } catch (IOException e) {
            synchronized (this) {
               this.error = e;
            }

            return;
         }

         synchronized (this) {
            this.readPos = 1273617305 * ((this.readPos * -1533851479 + pending) % (424424103 * this.bufferSize));
         }

         if (this.closeOutputIfRequested((short) -10836)) {
            return;
         }
      }
   }

   /**
    * Same enqueue rule as writeBytes: validate, fail on a stored error or too little space, copy
    * with wrap-around, advance writePos, notify.
    */
   void enqueueBytes(byte[] data, int offset, int length, int dummy) throws IOException {
      try {
         if (length < 0 || offset < 0 || length + offset > data.length) {
            throw new IOException();
         }

         synchronized (this) {
            if (null != this.error) {
               throw new IOException(this.error.toString());
            }

            int free;
            if (this.readPos * -1533851479 <= this.writePos * -1188347101) {
               free = 424424103 * this.bufferSize - this.writePos * -1188347101 + this.readPos * -1533851479 - 1;
            } else {
               free = this.readPos * -1533851479 - this.writePos * -1188347101 - 1;
            }

            if (free < length) {
               throw new IOException("");
            }

            if (length + this.writePos * -1188347101 <= this.bufferSize * 424424103) {
               System.arraycopy(data, offset, this.buffer, this.writePos * -1188347101, length);
            } else {
               int firstChunk = 424424103 * this.bufferSize - this.writePos * -1188347101;
               System.arraycopy(data, offset, this.buffer, this.writePos * -1188347101, firstChunk);
               System.arraycopy(data, offset + firstChunk, this.buffer, 0, length - firstChunk);
            }

            this.writePos = -1340996469 * ((length + this.writePos * -1188347101) % (424424103 * this.bufferSize));
            this.notifyAll();
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "to.i(" + ')');
      }
   }

   /**
    * Sets closed and wakes the drain thread under the monitor, then joins it, which includes
    * closing the stream. An interrupt during join is swallowed, so the call can return before the
    * thread has ended.
    */
   void shutdown(int dummy) {
      try {
         synchronized (this) {
            this.closed = true;
            this.notifyAll();
         }

         try {
            this.thread.join();
         } catch (InterruptedException e) {
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "to.t(" + ')');
      }
   }

   /**
    * Same stream swap as recreateOutput, with runtime failures wrapped.
    */
   void resetOutputChecked(int dummy) {
      try {
         this.out = new UnsupportedOutputStream();
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "to.j(" + ')');
      }
   }

   /** The next value nextUniqueLong hands out, read as {@code uniqueCounter * -655729231}, stepped by {@code += 278776657} (one per call). */
   static int uniqueCounter;

   static final long nextUniqueLong(short dummy) {
      try {
         long counter = (long)((uniqueCounter += 278776657) * -655729231 - 1);
         // The counter fills the high 32 bits and the low 32 bits are all ones, so a counter of 5
         // gives 0x00000005FFFFFFFF.
         return counter << 32 | 4294967295L;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "to.ru(" + ')');
      }
   }

   static final void resetCounter(ScriptFrame frame, int dummy) {
      try {
         // The frame is not used; only the shared count is reset to 0.
         StringDecoder.sharedCount = 0;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "to.agd(" + ')');
      }
   }

   /**
    * Pumps input and clears two buffers, then sends up to four packets: queued event times, a
    * throttled angle pair, the debug flag when it changes, and a first-time init snapshot.
    */
   public static void updateClientState(int dummy) {
      try {
         InputMode.pumpEventQueue(-1925729847);
         UrlBuilder.primaryBuffer.reset(805900934);
         UrlBuilder.secondaryBuffer.reset(524448308);
         if (client.pendingEventCount * -587029069 > 0) {
            PacketBuilder packet = NetTask.createCache(PacketType.ENTITY_POSITIONS, client.outgoing.cipher, 1802669615);
            // The event count goes first as a short, followed by one record per reader: a tag byte
            // and the time delta via putMedium.
            packet.buffer.putShort(client.pendingEventCount * 1946851020, (short) -13523);

            for (int index = 0; index < client.pendingEventCount * -587029069; ++index) {
               ValueReader reader = client.pendingReaders[index];
               long delta = reader.readLong(1981040697) - -5896428644934715873L * UrlBuilder.lastSentTime;
               // Deltas are capped at 16777215, the largest 24-bit value, so a gap of 20000000 is
               // sent as 16777215.
               if (delta > 16777215L) {
                  delta = 16777215L;
               }

               // Each reader's delta is measured from the previous reader's time, so records carry
               // successive differences.
               UrlBuilder.lastSentTime = reader.readLong(1981040697) * -5004338922937154081L;
               packet.buffer.putByte(reader.readTag((byte) 53), -1874041247);
               packet.buffer.putMedium((int) delta, (byte) 105);
            }

            client.outgoing.send(packet, -1797718470);
         }

         // The cooldown counts down one step per call and gates the angle packet below.
         if (296492263 * UrlBuilder.cooldownTicks > 0) {
            UrlBuilder.cooldownTicks -= -1804781865;
         }

         int posX;
         int posY;
         if (client.needsUpdate && 296492263 * UrlBuilder.cooldownTicks <= 0) {
            // Re-arms the cooldown and clears needsUpdate, so at most one angle packet goes out
            // per cooldown, and only when needsUpdate has been set again.
            UrlBuilder.cooldownTicks = -1735898932;
            client.needsUpdate = false;
            // In this mode a SINGLE mover supplies both values from the selected unit's rotation;
            // any other mover type sends 0 and 0.
            if (3 == -1958058865 * LayoutConfig.sentCount) {
               if (ItemLookup.sceneRenderer.getMoverType(70226068) == ModeState.SINGLE) {
                  TerrainUnit selected = (TerrainUnit)ItemLookup.sceneRenderer.getSelected(-532944133);
                  posX = PageCache2.computeAngle(selected.rotation, -1951357502) >> 3;
                  int angleRange = 1024;
                  // With the Rotation2 angle shifted right by 3, posY is (3072 - angle) % 2048:
                  // angle 512 gives 512 and angle 0 gives 1024.
                  int rotated = (angleRange * 3 - (Rotation2.computeAngle(selected.rotation, -1113894078) >> 3)) % (angleRange * 2);
                  posY = rotated;
               } else {
                  posX = 0;
                  posY = 0;
               }
            } else {
               // Otherwise camera pitch and yaw are sent, each shifted right by 3.
               posX = (int)client.cameraPitch >> 3;
               posY = (int)client.cameraYaw >> 3;
            }

            PacketBuilder positionPacket = NetTask.createCache(PacketType.POSITION, client.outgoing.cipher, 2117418014);
            positionPacket.buffer.putShortLE(posY, 1338706424);
            positionPacket.buffer.putShortAddMixed(posX, -855987090);
            client.outgoing.send(positionPacket, -1797718470);
         }

         // A packet goes out only when showDebug differs from the last sent value, so repeated
         // calls do not resend it.
         if (ConfigDefinition2.showDebug != UrlBuilder.lastShowingFlag) {
            UrlBuilder.lastShowingFlag = ConfigDefinition2.showDebug;
            PacketBuilder flagPacket = NetTask.createCache(PacketType.FLAG, client.outgoing.cipher, 1750165968);
            flagPacket.buffer.putByte(ConfigDefinition2.showDebug ? 1 : 0, -1353839511);
            client.outgoing.send(flagPacket, -1797718470);
         }

         PacketBuilder initPacket;
         if (!client.sentInit) {
            initPacket = NetTask.createCache(PacketType.INIT, client.outgoing.cipher, 1948434689);
            initPacket.buffer.putByte(0, -1443205175);
            // Start is taken after the leading 0 byte, so the trailing length counts only the
            // snapshot bytes; a 40-byte snapshot writes 40 through putNegativeByte.
            int start = initPacket.buffer.position * 1035703165;
            ByteReader snapshot = Display.uiState.snapshot(115163559);
            initPacket.buffer.putBytes(snapshot.data, 0, snapshot.position * 1035703165, (byte) -43);
            initPacket.buffer.putNegativeByte(1035703165 * initPacket.buffer.position - start, 1374821802);
            client.outgoing.send(initPacket, -1797718470);
            // Set after sending, so the init packet goes out only on a call that finds sentInit
            // false.
            client.sentInit = true;
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "to.w(" + ')');
      }
   }

   /**
    * Same enqueue logic as writeBytes: same validation, same no-blocking space rule, wrapped copy
    * and notifyAll.
    */
   void writeBytesAlt(byte[] data, int offset, int length) throws IOException {
      while (true) {
         if (length < 0 || offset < 0 || length + offset > data.length) {
            throw new IOException();
         }
         
         synchronized (this) {
            if (this.error != null) {
               throw new IOException(this.error.toString());
            }

            int free;
            if (this.readPos * -1533851479 <= this.writePos * -1188347101) {
               free = 424424103 * this.bufferSize - this.writePos * -1188347101 + this.readPos * -1533851479 - 1;
            } else {
               free = this.readPos * -1533851479 - this.writePos * -1188347101 - 1;
            }

            if (free < length) {
               throw new IOException("");
            }

            if (length + this.writePos * -1188347101 <= 424424103 * this.bufferSize) {
               System.arraycopy(data, offset, this.buffer, this.writePos * -1188347101, length);
            } else {
               int firstChunk = 424424103 * this.bufferSize - this.writePos * -1188347101;
               System.arraycopy(data, offset, this.buffer, this.writePos * -1188347101, firstChunk);
               System.arraycopy(data, offset + firstChunk, this.buffer, 0, length - firstChunk);
            }

            this.writePos = -1340996469 * ((this.writePos * -1188347101 + length) % (424424103 * this.bufferSize));
            this.notifyAll();
            return;
         }
      }
   }

   /**
    * Same stream swap as recreateOutput.
    */
   void resetOutput() {
      this.out = new UnsupportedOutputStream();
   }

   /**
    * Same stop-and-join sequence as shutdown, without the runtime-exception wrapper.
    */
   void stopAndJoinAlt() {
      synchronized (this) {
         this.closed = true;
         this.notifyAll();
      }

      try {
         this.thread.join();
      } catch (InterruptedException e) {
      }
   }

   /**
    * Same sequence as stopAndJoinAlt.
    */
   void stopAndJoinSecond() {
      synchronized (this) {
         this.closed = true;
         this.notifyAll();
      }

      try {
         this.thread.join();
      } catch (InterruptedException e) {
      }
   }

   void rebindOutput() {
      this.out = new UnsupportedOutputStream();
   }

   void stopAndJoinThird() {
      synchronized (this) {
         this.closed = true;
         this.notifyAll();
      }

      try {
         this.thread.join();
      } catch (InterruptedException e) {
      }
   }

   void renewOutput() {
      this.out = new UnsupportedOutputStream();
   }

   void replaceOutput() {
      this.out = new UnsupportedOutputStream();
   }

   /**
    * Same close-on-stop rule as closeOutputIfRequested, without the wrapper.
    */
   boolean closeOutputIfRequestedAlt() {
      if (this.closed) {
         try {
            this.out.close();
            if (this.error == null) {
               this.error = new IOException("");
            }
         } catch (IOException e) {
            if (null == this.error) {
               this.error = new IOException(e);
            }
         }

         return true;
      } else {
         return false;
      }
   }

   void stopAndJoin() {
      synchronized (this) {
         this.closed = true;
         this.notifyAll();
      }

      try {
         this.thread.join();
      } catch (InterruptedException e) {
      }
   }

   /**
    * Another copy of the close-on-stop rule.
    */
   boolean closeOutputIfClosing() {
      if (this.closed) {
         try {
            this.out.close();
            if (this.error == null) {
               this.error = new IOException("");
            }
         } catch (IOException e) {
            if (null == this.error) {
               this.error = new IOException(e);
            }
         }

         return true;
      } else {
         return false;
      }
   }

   /**
    * Another copy of the drain loop, run on the caller's thread and sharing readPos and the
    * monitor with the daemon thread.
    */
   public void drainBuffer() {
      while (true) {
         int pending;
         synchronized (this) {
            while (true) {
               if (this.error != null) {
                  return;
               }

               if (this.readPos * -1533851479 <= this.writePos * -1188347101) {
                  pending = this.writePos * -1188347101 - this.readPos * -1533851479;
               } else {
                  pending = 424424103 * this.bufferSize - this.readPos * -1533851479 + this.writePos * -1188347101;
               }

               if (pending > 0) {
                  break;
               }

               try {
                  this.out.flush();
               } catch (IOException e) {
                  this.error = e;
                  return;
               }

               if (this.closeOutputIfRequested((short) -1665)) {
                  return;
               }

               try {
                  this.wait();
               } catch (InterruptedException e) {
               }
            }
         }

         try {
            if (pending + this.readPos * -1533851479 <= 424424103 * this.bufferSize) {
               this.out.write(this.buffer, this.readPos * -1533851479, pending);
            } else {
               int firstChunk = 424424103 * this.bufferSize - this.readPos * -1533851479;
               this.out.write(this.buffer, this.readPos * -1533851479, firstChunk);
               this.out.write(this.buffer, 0, pending - firstChunk);
            }
         } catch (IOException e) {
            synchronized (this) {
               this.error = e;
            }

            return;
         }

         synchronized (this) {
            this.readPos = 1273617305 * ((this.readPos * -1533851479 + pending) % (424424103 * this.bufferSize));
         }

         if (this.closeOutputIfRequested((short) 20811)) {
            return;
         }
      }
   }
}
