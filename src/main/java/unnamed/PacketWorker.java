/*
 * Runs a work queue that feeds requests to a MapRegion. Producers call enqueue or one of the queue
 * methods. Each adds to the pending LinkedList under its monitor and calls notify. The run loops
 * repeatedly call processNext, which waits if the list is empty, takes the first request, sets
 * busy and hands the request to processItem. processItem sends either a signal or the request,
 * spins until loadRegion returns true, and then calls finishRequest on the connection and on
 * client.world. The volatile busy flag lets other threads poll progress through isRunning and its
 * aliases.
 */
package unnamed;

import java.io.IOException;
import java.net.Socket;
import java.util.Calendar;
import java.util.LinkedList;

public class PacketWorker implements Runnable {
   /**
    * The region every request goes to. It starts as a new MapRegion(true), and setConnection or
    * assignConnection can replace it.
    */
   MapRegion connection;
   /**
    * This list is also the wait/notify monitor, and every read or write of it holds that lock.
    */
   LinkedList pending;
   static int instanceCount;
   /**
    * True only while processItem runs. It is cleared in finally, so a failing request still resets
    * it.
    */
   volatile boolean busy = false;

   void dispatch(PendingRequest request) {
      // Requests of type Display.KEY_M only send a signal, and their buffer is not sent.
      if(Display.KEY_M == request.type) {
         this.connection.sendSignal((byte)31);
      } else {
         this.connection.sendRequest(request, -1833510416);
      }

      // spin until the region reports it is loaded
      for(boolean loaded = this.connection.loadRegion(-178070811); !loaded; loaded = this.connection.loadRegion(-178070811)) {
         ;
      }

      // Both finishRequest calls run only after loadRegion has returned true, the connection first
      // and then client.world.
      this.connection.finishRequest(125435432);
      client.world.finishRequest(125435432);
   }

   public void submit(ModeWidget widget, int unused) {
      try {
         this.connection.setTextures(widget, (byte)-75);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "qi.z(" + ')');
      }
   }

   public void enqueue(PendingRequest request, int unused) {
      try {
         synchronized(this.pending) {
            this.pending.add(request);
            // The wake is lost if no worker is waiting at that moment. processNext checks the
            // list before waiting, so the item is still taken on its next pass.
            this.pending.notify();
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "qi.i(" + ')');
      }
   }

   public boolean isRunning(int unused) {
      try {
         return this.busy;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "qi.t(" + ')');
      }
   }

   void setConnection(MapRegion conn) {
      this.connection = conn;
   }

   void assignConnection(MapRegion conn, int unused) {
      try {
         this.connection = conn;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "qi.f(" + ')');
      }
   }

   /**
    * Same steps as dispatch.
    */
   void deliver(PendingRequest request) {
      if(Display.KEY_M == request.type) {
         this.connection.sendSignal((byte)90);
      } else {
         this.connection.sendRequest(request, -1285123670);
      }

      for(boolean loaded = this.connection.loadRegion(-178070811); !loaded; loaded = this.connection.loadRegion(-178070811)) {
         ;
      }

      this.connection.finishRequest(125435432);
      client.world.finishRequest(125435432);
   }

   /**
    * Never returns normally. Only a RuntimeException escaping processNext ends the loop, after it
    * is wrapped.
    */
   public void run() {
      try {
         while(true) {
            this.processNext((byte)96);
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "qi.run(" + ')');
      }
   }

   void processItem(PendingRequest request, int unused) {
      try {
         // Same branching as dispatch: a KEY_M request sends only a signal, anything else sends
         // the request itself.
         if(Display.KEY_M == request.type) {
            this.connection.sendSignal((byte)38);
         } else {
            this.connection.sendRequest(request, -1688565470);
         }

         // Blocks this thread until loadRegion returns true; there is no sleep, timeout or retry
         // limit.
         for(boolean loaded = this.connection.loadRegion(-178070811); !loaded; loaded = this.connection.loadRegion(-178070811)) {
            ;
         }

         // The connection is finished before client.world, as in the other dispatch copies.
         this.connection.finishRequest(125435432);
         client.world.finishRequest(125435432);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "qi.w(" + ')');
      }
   }

   public void runLoop() {
      while(true) {
         this.processNext((byte)16);
      }
   }

   /**
    * Same as processNext except that an exception from processItem is dropped without a report.
    */
   void waitAndProcess() {
      PendingRequest req = null;
      synchronized(this.pending) {
         try {
            if(this.pending.isEmpty()) {
               this.pending.wait();
            }
         } catch (InterruptedException e) {
            ;
         }

         // pollFirst returns null on an empty list, for example after an interrupt, and a null
         // request is skipped below.
         req = (PendingRequest)this.pending.pollFirst();
      }

      try {
         if(null != req) {
            this.busy = true;
            this.processItem(req, -1753909669);
         }
      } catch (Exception e) {
         return;
      } finally {
         this.busy = false;
      }

   }

   public void sendAlt(ModeWidget widget) {
      this.connection.setTextures(widget, (byte)-26);
   }

   public void sendAltDirect(ModeWidget widget) {
      this.connection.setTextures(widget, (byte)-32);
   }

   /**
    * Same as enqueue without the wrapper. queueMessage, queueTask, queueEvent and queueAction
    * repeat it exactly.
    */
   public void queueRequest(PendingRequest request) {
      synchronized(this.pending) {
         this.pending.add(request);
         this.pending.notify();
      }
   }

   public MapRegion getConnection() {
      return this.connection;
   }

   public void queueMessage(PendingRequest request) {
      synchronized(this.pending) {
         this.pending.add(request);
         this.pending.notify();
      }
   }

   public void queueTask(PendingRequest request) {
      synchronized(this.pending) {
         this.pending.add(request);
         this.pending.notify();
      }
   }

   public void queueEvent(PendingRequest request) {
      synchronized(this.pending) {
         this.pending.add(request);
         this.pending.notify();
      }
   }

   /**
    * isBusy, isActive, isWorking and isRunning all read the same flag.
    */
   public boolean isBusy() {
      return this.busy;
   }

   public boolean isActive() {
      return this.busy;
   }

   /**
    * The list must exist before any producer or the loop touches it, so both fields are set here.
    */
   public PacketWorker() {
      this.pending = new LinkedList();
      this.connection = new MapRegion(true);
   }

   public MapRegion getSession(int unused) {
      try {
         return this.connection;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "qi.j(" + ')');
      }
   }

   public void queueAction(PendingRequest request) {
      synchronized(this.pending) {
         this.pending.add(request);
         this.pending.notify();
      }
   }

   void processNext(byte unused) {
      try {
         PendingRequest request = null;
         synchronized(this.pending) {
            try {
               // The wait happens only when the list is empty, and there is no condition loop
               // around it. A spurious wakeup or an interrupt
               // falls through to the poll. The interrupt is swallowed, so interrupting the thread
               // does not stop the worker.
               if(this.pending.isEmpty()) {
                  this.pending.wait();
               }
            } catch (InterruptedException e) {
               ;
            }

            // A null result from pollFirst leaves busy false and does nothing.
            request = (PendingRequest)this.pending.pollFirst();
         }

         try {
            if(null != request) {
               this.busy = true;
               this.processItem(request, -1624495997);
            }
         } catch (Exception e) {
            // A failure is reported under "region build" and the loop moves on to the next
            // request. The failed request is not retried.
            ExceptionWrapper.reportError("region build", e, 0);
            return;
         } finally {
            this.busy = false;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "qi.g(" + ')');
      }
   }

   public void pollLoop() {
      while(true) {
         this.processNext((byte)-58);
      }
   }

   void dispatchPriority(PendingRequest request) {
      if(Display.KEY_M == request.type) {
         this.connection.sendSignal((byte)21);
      } else {
         this.connection.sendRequest(request, -1587391141);
      }

      for(boolean loaded = this.connection.loadRegion(-178070811); !loaded; loaded = this.connection.loadRegion(-178070811)) {
         ;
      }

      this.connection.finishRequest(125435432);
      client.world.finishRequest(125435432);
   }

   void dispatchNormal(PendingRequest request) {
      if(Display.KEY_M == request.type) {
         this.connection.sendSignal((byte)12);
      } else {
         this.connection.sendRequest(request, -1050294978);
      }

      for(boolean loaded = this.connection.loadRegion(-178070811); !loaded; loaded = this.connection.loadRegion(-178070811)) {
         ;
      }

      this.connection.finishRequest(125435432);
      client.world.finishRequest(125435432);
   }

   public boolean isWorking() {
      return this.busy;
   }

   static final void opConcatStrings(ScriptFrame ctx, int unused) {
      try {
         ctx.objSp -= 887521474;
         // Two strings are read from consecutive slots at the adjusted index and passed in order
         // to TextTable.sendNamedRequest. Nothing is stored back.
         String str1 = (String)ctx.stringStack[ctx.objSp * 201286561];
         String str2 = (String)ctx.stringStack[1 + ctx.objSp * 201286561];
         TextTable.sendNamedRequest(str1, str2, -1545126494);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "qi.xt(" + ')');
      }
   }

   public static String lookupName(ByteReader buf, byte unused) {
      try {
         // Reads a string from buf, capped at 32767.
         return StringReader.readCappedString(buf, 32767, (byte)-3);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "qi.t(" + ')');
      }
   }

   public static String formatTimestamp(long millis, int style, boolean utc, int unused) {
      try {
         Calendar calendar;
         if(utc) {
            // Both branches set the same clock time. utc only chooses which shared Calendar is
            // read afterward.
            ByteReader2.setClockTime(millis);
            calendar = CalendarData.clockCalendar;
         } else {
            ByteReader2.setClockTime(millis);
            calendar = CalendarData.localCalendar;
         }

         // Calendar field numbers: 5 is day of month, 2 is zero-based month, 1 is year, 11 is hour
         // of day and 12 is minute.
         int day = calendar.get(5);
         int month = calendar.get(2);
         int year = calendar.get(1);
         int hour = calendar.get(11);
         int minute = calendar.get(12);
         // Style 3 goes to ScriptHelper.formatDateTime. Any other style is used as a row of
         // monthNames, so it must be a valid row index.
         if(3 == style) {
            return ScriptHelper.formatDateTime(millis, style, utc, (byte)79);
         } else {
            StringBuilder builder = new StringBuilder();
            // Day, hour and minute are padded to two digits by appending tens and then units. For
            // example, day 7 at hour 9 and minute 5 gives "07-<month>-<year> 09:05".
            builder.append(Integer.toString(day / 10)).append(day % 10).append("-");
            String[] names = CalendarData.monthNames[style];
            builder.append(names[month]).append("-").append(year).append(" ");
            return builder.append(hour / 10).append(hour % 10).append(":").append(minute / 10).append(minute % 10).toString();
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "qi.i(" + ')');
      }
   }

   public static SocketStream createConnection(Socket sock, int timeout, int unused) throws IOException {
      try {
         // Wraps the given socket and timeout in a new SocketConnection.
         return new SocketConnection(sock, timeout);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "qi.z(" + ')');
      }
   }

   static Lock[] getPriorities(byte unused) {
      try {
         // Each call returns a new array, ordered from lowest to highest.
         return new Lock[]{Lock.LOWEST, Lock.LOW, Lock.NORMAL, Lock.HIGH, Lock.HIGHEST};
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "qi.z(" + ')');
      }
   }
}
