/*
 * Turns a packed IPv4 int into an InetAddress, and when run on some thread, fills hostName with
 * the reverse-resolved name for other threads to read. The getters only return that field. Two
 * static handlers pop values from a ScriptFrame, and a helper chooses how to read bytes from a
 * Buffer.
 */
package unnamed;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class HostResolver implements Runnable {
	/**
	 * Volatile so that a reader on another thread sees the name run writes; it is null until a
	 * resolve finishes.
	 */
	volatile String hostName;

	InetAddress address;

	HostResolver(int ip) throws UnknownHostException {
		try {
			// Splits ip into four bytes, most significant first, so 0x7F000001 becomes 127.0.0.1.
			// getByAddress with a raw byte array does no name lookup.
			this.address = InetAddress.getByAddress(new byte[] { (byte) (ip >> 24 & 255), (byte) (ip >> 16 & 255), (byte) (ip >> 8 & 255), (byte) (ip & 255) });
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "q.<init>(" + ')');
		}
	}

	public String getCachedHost(int guard) {
		try {
			return this.hostName;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "q.z(" + ')');
		}
	}

	@Override
	public void run() {
		try {
			// getHostName may block while it does a reverse lookup, and it yields the textual
			// address when no name is found.
			this.hostName = this.address.getHostName();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "q.run(" + ')');
		}
	}

	public String getHost(){
		return this.hostName;
	}
	public String getHostAlt(){
		return this.hostName;
	}
	public String getResolvedHost(){
		return this.hostName;
	}
	public String getLastHost(){
		return this.hostName;
	}

	public void resolveHostName(){
		this.hostName = this.address.getHostName();
	}

	public void resolveHost(){
		this.hostName = this.address.getHostName();
	}

	static final void dispatchHostLookup(ScriptFrame frame, byte guard) {
		try {
			int id = frame.intStack[(frame.intStackSize -= 1542421643) * -524809437];
			// The high 16 bits of the popped id pick the entry in ColorTable.sections, and the
			// full id goes to BitMask.forId.
			StateKind.setPendingTarget(BitMask.forId(id, -6507275), ColorTable.sections[id >> 16], frame, 846735058);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "q.gy(" + ')');
		}
	}

	static final void setFlagAndCheck(ColorTable component, ScriptContext context, ScriptFrame frame, int guard) {
		try {
			component.filled = frame.intStack[(frame.intStackSize -= 1542421643) * -524809437] == 1;
			TaskWrapper.refresh(component, (byte) 79);
			if (component.baseY * 1416782733 == -1 && !context.shared) {
				LongIndexPacket.dispatchEvent(component.baseX * 1191272663, -746711966);
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "q.gn(" + ')');
		}
	}

	static byte[] readFromBuffer(Buffer buffer, BitLayout table, int file, int guard) {
		try {
			// When bitMask reports more than 1, file is split by shiftValue and maskValue into the
			// two read arguments. Otherwise the table's code, read through its factor, is the
			// first argument and file is passed as it is.
			return table.bitMask(-1534776028) > 1 ? buffer.read(table.shiftValue(file, 312082109), table.maskValue(file, 36064), (byte) 68) : buffer.read(1754257613 * table.code, file, (byte) 36);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "q.i(" + ')');
		}
	}
}
