/*
 * OutputStream that rejects every write: write and the three extra methods each throw an
 * IOException with no message.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

public class UnsupportedOutputStream extends OutputStream {

   UnsupportedOutputStream() {
   }

   public void writeLongUnsupported(int value) throws IOException {
      throw new IOException();
   }
   public void writeByteUnsupported(int value) throws IOException {
      throw new IOException();
   }

   public void writeShortUnsupported(int value) throws IOException {
      throw new IOException();
   }
   @Override
   public void write(int value) throws IOException {
      try {
         // IOException is not a RuntimeException, so it passes this catch unwrapped and reaches
         // the caller as declared. The inherited array writes in OutputStream go through
         // write(int) by default, so they fail too.
         throw new IOException();
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, new StringBuilder().append("ama.write(").append(')').toString());
      }
   }
}
