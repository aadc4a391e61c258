/*
 * Implemented by IntVarSender, whose two methods each send one VARP packet.
 */
package unnamed;

public interface VarpSink {
   void sendCurrent();

   void setVarp(int dummy);
}
