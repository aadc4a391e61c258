/*
 * Runs a buffered byte stream over a TCP socket: reads go through a BufferedInputPump and writes
 * through a RingOutputStream, both wrapped around the socket's own streams with the same buffer
 * size. Most overrides only delegate, several as duplicates: the count and single-byte reads go to
 * availableChecked, the readiness checks to awaitAvailable, block reads to readBlock and writes to
 * enqueueBytes. close and disconnect tear down in a fixed order, output, then socket, then input,
 * and the flush and reset variants each call initSource on the input before resetOutputChecked on
 * the output.
 */
package unnamed;

import java.io.IOException;
import java.net.Socket;

public class SocketConnection extends SocketStream {
	BufferedInputPump input;
	Socket socket;
	RingOutputStream output;

	@Override
	public int readByte(byte unused) throws IOException {
		try {
			// Despite its name, this returns the input's availableChecked result, like available,
			// read and readAhead.
			return this.input.availableChecked((byte)-91);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "aja.t(" + ')');
		}
	}

	@Override
	public boolean hasData(int length, int unused) throws IOException {
		try {
			// Waits on the input pump for length bytes; isReady makes the same call.
			return this.input.awaitAvailable(length, -882736701);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "aja.i(" + ')');
		}
	}

	void closeQuietly() {
		this.close((byte)7);
	}

	@Override
	public int readBytes(byte[] buffer, int offset, int length, int unused) throws IOException {
		try {
			return this.input.readBlock(buffer, offset, length, 837626705);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "aja.j(" + ')');
		}
	}

	@Override
	public void writeBytes(byte[] buffer, int offset, int length, int unused) throws IOException {
		try {
			this.output.enqueueBytes(buffer, offset, length, 1449797863);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "aja.f(" + ')');
		}
	}

	@Override
	public void close(byte unused) {
		try {
			// Output is shut down before the socket closes, and an IOException from the socket
			// close is swallowed so the input still gets closed.
			this.output.shutdown(303296054);

			try {
				this.socket.close();
			} catch (IOException ignored) {
				// failures on close are ignored
			}

			// Closing a Socket also closes its streams, so the input pump is closed after its
			// source is already gone.
			this.input.closeWith(-1156524985);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "aja.g(" + ')');
		}
	}

	@Override
	public void flush(int unused) {
		try {
			// Input is reset before output; flushOutput, flushInput and reset repeat these same
			// two calls.
			this.input.initSource(-759752025);
			this.output.resetOutputChecked(-2128701978);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "aja.w(" + ')');
		}
	}

	@Override
	protected void finalize() {
		try {
			// close runs again when the object is finalized, whether or not it was closed before.
			this.close((byte)20);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "aja.finalize(" + ')');
		}
	}

	void closeNow() {
		this.close((byte)-83);
	}

	@Override
	public int available() throws IOException {
		return this.input.availableChecked((byte)-29);
	}

	void shutdown() {
		this.close((byte)-86);
	}

	@Override
	public boolean isReady(int length) throws IOException {
		return this.input.awaitAvailable(length, 296249349);
	}

	@Override
	public int readBuffer(byte[] buffer, int offset, int length) throws IOException {
		return this.input.readBlock(buffer, offset, length, 943112218);
	}

	SocketConnection(Socket socket, int bufferSize) throws IOException {
		try {
			this.socket = socket;
			// Blocking reads on the socket's input stream give up after 30000 ms with a
			// SocketTimeoutException.
			this.socket.setSoTimeout(30000);
			// Disables Nagle's algorithm so small writes are sent without waiting to be combined
			// into larger segments.
			this.socket.setTcpNoDelay(true);
			// Options are set before the streams are wrapped, and both wrappers get the same
			// bufferSize.
			this.input = new BufferedInputPump(this.socket.getInputStream(), bufferSize);
			this.output = new RingOutputStream(this.socket.getOutputStream(), bufferSize);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "aja.<init>(" + ')');
		}
	}

	@Override
	public void flushOutput() {
		this.input.initSource(90759312);
		this.output.resetOutputChecked(-2116061097);
	}

	@Override
	public void flushInput() {
		this.input.initSource(-1026734123);
		this.output.resetOutputChecked(-2125696964);
	}

	@Override
	public void reset() {
		this.input.initSource(-147327093);
		this.output.resetOutputChecked(-2115262062);
	}

	@Override
	public int read() throws IOException {
		return this.input.availableChecked((byte)-27);
	}

	@Override
	public int readAhead() throws IOException {
		return this.input.availableChecked((byte)-73);
	}

	@Override
	public void disconnect() {
		// Same teardown as close, without the exception wrapping.
		this.output.shutdown(-1803847281);

		try {
			this.socket.close();
		} catch (IOException ignored) {
			// failures on close are ignored
		}

		this.input.closeWith(15265737);
	}

	public static void initTables(int unused) {
		try {
			// Both arrays get one slot per interface archive group, so a group id indexes them
			// directly; any earlier contents are replaced.
			ColorTable.sections = new ScriptContext[ColorTable.interfaceArchive.getGroupCount(-363524505)];
			RangeTable.visited = new boolean[ColorTable.interfaceArchive.getGroupCount(-92518274)];
			SpriteMask.loadedGroups = RangeTable.visited; // one table of the loaded interface groups under both names (tryLoadGroup's, loadInterface's)
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "aja.h(" + ')');
		}
	}

	static final void pushOp(ScriptFrame frame, byte unused) {
		try {
			int id = frame.intStack[(frame.intStackSize -= 1542421643) * -524809437];
			// As in fetchValue, the high 16 bits of id select the section and the full id finds
			// the definition.
			Scaling.setFlagFromStack(BitMask.findCachedDefinition(id, -66298552), ColorTable.sections[id >> 16], frame, 776589660);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "aja.fb(" + ')');
		}
	}
}
