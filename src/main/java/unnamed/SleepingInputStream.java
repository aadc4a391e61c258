/*
 * InputStream that never delivers data: each read variant sleeps 30 seconds through client.sleep
 * and then returns -1, the end-of-stream value.
 */
package unnamed;

import java.io.InputStream;

public class SleepingInputStream extends InputStream {

   SleepingInputStream() {
   }

   @Override
   public int read() {
      try {
         // The sleep comes before the -1, so every read call holds its caller for that delay.
         client.sleep(30000L);
         return -1;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, new StringBuilder().append("amb.read(").append(')').toString());
      }
   }

   public int readEnd() {
      client.sleep(30000L);
      return -1;
   }

   public int readBlocked() {
      client.sleep(30000L);
      return -1;
   }
}
