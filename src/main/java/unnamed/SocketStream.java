package unnamed;

import java.io.IOException;
import java.net.Socket;

public abstract class SocketStream
{
	public static int counter;

	public abstract void reset();

	/**
	 * openBuffered and open build the same SocketConnection with the given buffer length, so the
	 * choice between them has no effect here.
	 */
	public static SocketStream openBuffered(Socket socket, int bufferLength) throws IOException
	{
		return new SocketConnection(socket, bufferLength);
	}

	public static SocketStream open(Socket socket, int bufferLength) throws IOException
	{
		return new SocketConnection(socket, bufferLength);
	}

	public abstract boolean isReady(int length) throws IOException;

	public abstract void disconnect();

	public abstract int readAhead() throws IOException;

	public abstract boolean hasData(int length, int dummy) throws IOException;

	public abstract int read() throws IOException;

	public abstract int readBuffer(byte[] b, int off, int len) throws IOException;

	public abstract int readByte(byte dummy) throws IOException;

	/**
	 * The body only returns, so the wrapper here never triggers.
	 */
	SocketStream() {
		try {
			return;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "th.<init>(" + ')');
		}
	}

	public abstract void flushInput();

	public abstract void close(byte dummy);

	public abstract void flush(int dummy);

	public abstract int available() throws IOException;

	public abstract void writeBytes(byte[] b, int off, int len, int dummy) throws IOException;

	public abstract void flushOutput();

	public abstract int readBytes(byte[] b, int off, int len, int dummy) throws IOException;

	/** True when length bytes can be read without blocking: hasData under the name the packet readers use. */
	public boolean available(int length, int dummy) throws IOException {
		return hasData(length, dummy);
	}

	/** True when length bytes can be read without blocking: hasData under the name the login reader uses. */
	public boolean isAvailable(int length, int dummy) throws IOException {
		return hasData(length, dummy);
	}

	/** The number of bytes readable without blocking, negative at end of stream: available() with the dummy. */
	public int available(byte dummy) throws IOException {
		return available();
	}

	/** Reads len bytes into b at off: readBytes under the name the packet readers use. */
	public int read(byte[] b, int off, int len, int dummy) throws IOException {
		return readBytes(b, off, len, dummy);
	}

	/** Writes len bytes of b from off: writeBytes under the name the request senders use. */
	public void write(byte[] b, int off, int len, int dummy) throws IOException {
		writeBytes(b, off, len, dummy);
	}

	/** hasData under the name SessionManager's login step calls (waits for the one response byte). */
	public boolean isReady(int length, int dummy) throws IOException {
		return hasData(length, dummy);
	}

	/** readBytes under the name SessionManager's login step calls. */
	public int fill(byte[] b, int off, int len, int dummy) throws IOException {
		return readBytes(b, off, len, dummy);
	}
}
