/*
 * Buffers an InputStream through a circular byte array that a daemon worker thread, started by the
 * constructor, keeps filling. The worker (run, or the same loop in pumpLoop and pumpBuffer) waits
 * on this object while the array has no free room, reads from source outside the lock, then
 * advances the write position under the lock. The read methods copy out whatever is buffered,
 * advance the read position and call notifyAll so a waiting worker resumes; they never wait for
 * data themselves. The error field is the shared stop signal: a failed read or end of stream
 * stores it, closeWith and closeAndJoin plant one, the read methods raise it only once no bytes
 * remain, and available raises it at once. The static helpers at the end share no state with the
 * buffer.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

public class BufferedInputPump implements Runnable {

	/**
	 * Copies min(length, buffered bytes) and returns that count, which is 0 when nothing is
	 * buffered and no error is set; bad offset or length throws before locking. Example: with an
	 * array length of 8, read position 6 and write position 2, 8 - 6 + 2 = 4 bytes are buffered; a
	 * request for 5 copies positions 6-7 and then 0-1, and moves the read position to (6 + 4) % 8
	 * = 2.
	 */
	int readBytes(byte[] destination, int offset, int length) throws IOException {
		if (length >= 0 && offset >= 0 && offset + length <= destination.length) {
			synchronized (this) {
				int chunk;
				// Read position at or before the write position means the data is one unbroken
				// run; otherwise it wraps past the array end.
				if (this.readOffset * 1027912413 <= this.writeOffset * -2102179367) {
					chunk = this.writeOffset * -2102179367 - this.readOffset * 1027912413;
				} else {
					chunk = this.capacity * 2132406021 - this.readOffset * 1027912413 + this.writeOffset * -2102179367;
				}

				if (length > chunk) {
					length = chunk;
				}

				// An error is raised only when nothing can be handed out, so bytes buffered before
				// a failure or close are still delivered first; a zero-length request also throws
				// once an error is set.
				if (0 == length && this.error != null) {
					throw new IOException(this.error.toString());
				} else {
					if (this.readOffset * 1027912413 + length <= this.capacity * 2132406021) {
						System.arraycopy(this.buffer, this.readOffset * 1027912413, destination, offset, length);
					} else {
						int firstChunk = this.capacity * 2132406021 - this.readOffset * 1027912413;
						System.arraycopy(this.buffer, this.readOffset * 1027912413, destination, offset, firstChunk);
						System.arraycopy(this.buffer, 0, destination, offset + firstChunk, length - firstChunk);
					}

					// The modulo sends the read position back to 0 when the copy ends exactly at
					// the array end.
					this.readOffset = 1433711989 * ((this.readOffset * 1027912413 + length) % (this.capacity * 2132406021));
					// Wakes the worker if it was waiting for free room.
					this.notifyAll();
					return length;
				}
			}
		} else {
			throw new IOException();
		}
	}

	/**
	 * Read position, always used as readOffset * 1027912413; outside the constructor it changes
	 * only while this object's monitor is held.
	 */
	int readOffset;
	InputStream source;
	int capacity;

	/**
	 * Worker loop; it returns as soon as error is set, after which nothing refills the buffer, and
	 * any RuntimeException is wrapped and rethrown, ending the thread.
	 */
	@Override
	public void run() {
		try {
			while (true) {
				while (true) {
					int writableBytes;
					synchronized (this) {
						while (true) {
							// Checked on every wake-up so a close can stop a worker that was
							// waiting for room.
							if (null != this.error) {
								return;
							}

							// one byte stays free so that a full buffer differs from an empty one
							if (0 == this.readOffset * 1027912413) {
								// Read position 0: filling to the array end would make write equal
								// read, so one byte less is allowed.
								writableBytes = this.capacity * 2132406021 - this.writeOffset * -2102179367 - 1;
							} else if (this.readOffset * 1027912413 <= this.writeOffset * -2102179367) {
								// Read at or before write and not 0: fill to the array end, and
								// the wrap to 0 happens on the next pass; with length 8, read 3
								// and write 6 this gives 2.
								writableBytes = this.capacity * 2132406021 - this.writeOffset * -2102179367;
							} else {
								// Write trails read, so fill up to one byte before it: read 3 and
								// write 0 give 2, while read 3 and write 2 give 0 and the worker
								// waits.
								writableBytes = this.readOffset * 1027912413 - this.writeOffset * -2102179367 - 1;
							}

							if (writableBytes > 0) {
								break;
							}

							try {
								// Woken by notifyAll from a read, an availability check or a
								// close; an interrupt only re-runs the checks.
								this.wait();
							} catch (InterruptedException interrupted) {
							}
						}
					}

					int bytesRead;
					try {
						// Called outside the lock so a blocking read does not stop readers from
						// draining; writableBytes stays valid meanwhile because readers can only
						// free space.
						bytesRead = this.source.read(this.buffer, this.writeOffset * -2102179367, writableBytes);
						if (bytesRead == -1) {
							// End of stream is stored as an EOFException, so readers get an
							// IOException once the buffer has drained.
							throw new EOFException();
						}
					} catch (IOException readError) {
						synchronized (this) {
							this.error = readError;
						}

						return;
					}

					synchronized (this) {
						// Set under the lock so readers see the new bytes; the modulo returns the
						// write position to 0 at the array end.
						this.writeOffset = 649373289 * ((this.writeOffset * -2102179367 + bytesRead) % (this.capacity * 2132406021));
					}
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "sh.run(" + ')');
		}
	}

	/**
	 * Same filling loop as run, executed on the calling thread and without the RuntimeException
	 * wrapping.
	 */
	public void pumpLoop() {
		while (true) {
			int writableBytes;
			synchronized (this) {
				while (true) {
					if (null != this.error) {
						return;
					}

					if (0 == this.readOffset * 1027912413) {
						writableBytes = this.capacity * 2132406021 - this.writeOffset * -2102179367 - 1;
					} else if (this.readOffset * 1027912413 <= this.writeOffset * -2102179367) {
						writableBytes = this.capacity * 2132406021 - this.writeOffset * -2102179367;
					} else {
						writableBytes = this.readOffset * 1027912413 - this.writeOffset * -2102179367 - 1;
					}

					if (writableBytes > 0) {
						break;
					}

					try {
						this.wait();
					} catch (InterruptedException interrupted) {
					}
				}
			}

			int bytesRead;
			try {
				bytesRead = this.source.read(this.buffer, this.writeOffset * -2102179367, writableBytes);
				if (bytesRead == -1) {
					throw new EOFException();
				}
			} catch (IOException readError) {
				synchronized (this) {
					this.error = readError;
				}

				return;
			}

			synchronized (this) {
				this.writeOffset = 649373289 * ((this.writeOffset * -2102179367 + bytesRead) % (this.capacity * 2132406021));
			}
		}
	}

	/**
	 * Checks without waiting whether at least bytesNeeded bytes are buffered. The count must be
	 * positive and below the array length, since one byte is always kept free and a larger request
	 * could never be met; anything else throws. On a shortfall it throws if an error is set,
	 * otherwise it notifies the worker and returns false, so callers poll again.
	 */
	boolean hasAvailable(int bytesNeeded) throws IOException {
		if (bytesNeeded > 0 && bytesNeeded < this.capacity * 2132406021) {
			synchronized (this) {
				int availableBytes;
				if (this.readOffset * 1027912413 <= this.writeOffset * -2102179367) {
					availableBytes = this.writeOffset * -2102179367 - this.readOffset * 1027912413;
				} else {
					availableBytes = this.capacity * 2132406021 - this.readOffset * 1027912413 + this.writeOffset * -2102179367;
				}

				if (availableBytes < bytesNeeded) {
					if (null != this.error) {
						throw new IOException(this.error.toString());
					} else {
						this.notifyAll();
						return false;
					}
				} else {
					return true;
				}
			}
		} else {
			throw new IOException();
		}
	}

	/**
	 * Same contract as hasAvailable.
	 */
	boolean ensureAvailable(int desiredAvailableBytes) throws IOException {
		if (desiredAvailableBytes > 0 && desiredAvailableBytes < this.capacity * 2132406021) {
			synchronized (this) {
				int availableBytes;
				if (this.readOffset * 1027912413 <= this.writeOffset * -2102179367) {
					availableBytes = this.writeOffset * -2102179367 - this.readOffset * 1027912413;
				} else {
					availableBytes = this.capacity * 2132406021 - this.readOffset * 1027912413 + this.writeOffset * -2102179367;
				}

				if (availableBytes < desiredAvailableBytes) {
					if (null != this.error) {
						throw new IOException(this.error.toString());
					}

					this.notifyAll();
					return false;
				}

				return true;
			}
		} else {
			throw new IOException();
		}
	}

	/**
	 * Same filling loop as pumpLoop.
	 */
	public void pumpBuffer() {
		while (true) {
			int writableBytes;
			synchronized (this) {
				while (true) {
					if (null != this.error) {
						return;
					}

					if (0 == this.readOffset * 1027912413) {
						writableBytes = this.capacity * 2132406021 - this.writeOffset * -2102179367 - 1;
					} else if (this.readOffset * 1027912413 <= this.writeOffset * -2102179367) {
						writableBytes = this.capacity * 2132406021 - this.writeOffset * -2102179367;
					} else {
						writableBytes = this.readOffset * 1027912413 - this.writeOffset * -2102179367 - 1;
					}

					if (writableBytes > 0) {
						break;
					}

					try {
						this.wait();
					} catch (InterruptedException interrupted) {
					}
				}
			}

			int bytesRead;
			try {
				bytesRead = this.source.read(this.buffer, this.writeOffset * -2102179367, writableBytes);
				if (bytesRead == -1) {
					throw new EOFException();
				}
			} catch (IOException readError) {
				synchronized (this) {
					this.error = readError;
				}

				return;
			}

			synchronized (this) {
				this.writeOffset = 649373289 * ((this.writeOffset * -2102179367 + bytesRead) % (this.capacity * 2132406021));
			}
		}
	}

	/**
	 * Same as available, with RuntimeExceptions wrapped.
	 */
	int availableChecked(byte check) throws IOException {
		try {
			synchronized (this) {
				int availableBytes;
				if (this.readOffset * 1027912413 <= this.writeOffset * -2102179367) {
					availableBytes = this.writeOffset * -2102179367 - this.readOffset * 1027912413;
				} else {
					availableBytes = this.capacity * 2132406021 - this.readOffset * 1027912413 + this.writeOffset * -2102179367;
				}

				if (this.error != null) {
					throw new IOException(this.error.toString());
				} else {
					this.notifyAll();
					return availableBytes;
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "sh.i(" + ')');
		}
	}

	/**
	 * Same steps as readBytes, with RuntimeExceptions wrapped.
	 */
	int readBlock(byte[] destination, int offset, int length, int check) throws IOException {
		try {
			if (length >= 0 && offset >= 0 && offset + length <= destination.length) {
				synchronized (this) {
					int available;
					if (this.readOffset * 1027912413 <= this.writeOffset * -2102179367) {
						available = this.writeOffset * -2102179367 - this.readOffset * 1027912413;
					} else {
						available = this.capacity * 2132406021 - this.readOffset * 1027912413 + this.writeOffset * -2102179367;
					}

					if (length > available) {
						length = available;
					}

					if (0 == length && this.error != null) {
						throw new IOException(this.error.toString());
					} else {
						if (this.readOffset * 1027912413 + length <= this.capacity * 2132406021) {
							System.arraycopy(this.buffer, this.readOffset * 1027912413, destination, offset, length);
						} else {
							int firstChunk = this.capacity * 2132406021 - this.readOffset * 1027912413;
							System.arraycopy(this.buffer, this.readOffset * 1027912413, destination, offset, firstChunk);
							System.arraycopy(this.buffer, 0, destination, offset + firstChunk, length - firstChunk);
						}

						this.readOffset = 1433711989 * ((this.readOffset * 1027912413 + length) % (this.capacity * 2132406021));
						this.notifyAll();
						return length;
					}
				}
			} else {
				throw new IOException();
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "sh.t(" + ')');
		}
	}

	public static void noop(boolean flag, byte check) {
		try {
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "sh.f(" + ')');
		}
	}

	/**
	 * Replaces the stream; the worker uses the new one on its next read call.
	 */
	void initSource(int check) {
		try {
			this.source = new SleepingInputStream();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "sh.f(" + ')');
		}
	}

	/**
	 * Returns the buffered byte count, but unlike the read methods it throws as soon as an error
	 * is set, even while bytes remain; notifyAll nudges a worker waiting for room.
	 */
	int available() throws IOException {
		synchronized (this) {
			int availableBytes;
			if (this.readOffset * 1027912413 <= this.writeOffset * -2102179367) {
				availableBytes = this.writeOffset * -2102179367 - this.readOffset * 1027912413;
			} else {
				availableBytes = this.capacity * 2132406021 - this.readOffset * 1027912413 + this.writeOffset * -2102179367;
			}

			if (this.error != null) {
				throw new IOException(this.error.toString());
			}

			this.notifyAll();
			return availableBytes;
		}
	}

	/**
	 * Does not wait: same contract as hasAvailable, with RuntimeExceptions wrapped.
	 */
	boolean awaitAvailable(int bytesNeeded, int check) throws IOException {
		try {
			if (bytesNeeded > 0 && bytesNeeded < this.capacity * 2132406021) {
				synchronized (this) {
					int availableBytes;
					if (this.readOffset * 1027912413 <= this.writeOffset * -2102179367) {
						availableBytes = this.writeOffset * -2102179367 - this.readOffset * 1027912413;
					} else {
						availableBytes = this.capacity * 2132406021 - this.readOffset * 1027912413 + this.writeOffset * -2102179367;
					}

					if (availableBytes < bytesNeeded) {
						if (null != this.error) {
							throw new IOException(this.error.toString());
						} else {
							this.notifyAll();
							return false;
						}
					} else {
						return true;
					}
				}
			} else {
				throw new IOException();
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "sh.z(" + ')');
		}
	}

	/**
	 * Circular storage whose length, capacity * 2132406021, is fixed in the constructor.
	 */
	byte[] buffer;
	Thread worker;

	/**
	 * Every field is assigned before the worker starts, and Thread.start makes those writes
	 * visible to it; the daemon flag lets the JVM exit while the worker is still blocked in a
	 * read.
	 */
	BufferedInputPump(InputStream source, int bufferSize) {
		try {
			this.readOffset = 0;
			this.writeOffset = 0;
			this.source = source;
			this.capacity = 1144423885 * (1 + bufferSize);
			this.buffer = new byte[this.capacity * 2132406021];
			this.worker = new Thread(this);
			this.worker.setDaemon(true);
			this.worker.start();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "sh.<init>(" + ')');
		}
	}

	/**
	 * Same steps as readBytes.
	 */
	int readRange(byte[] destination, int offset, int length) throws IOException {
		if (length >= 0 && offset >= 0 && offset + length <= destination.length) {
			synchronized (this) {
				int chunk;
				if (this.readOffset * 1027912413 <= this.writeOffset * -2102179367) {
					chunk = this.writeOffset * -2102179367 - this.readOffset * 1027912413;
				} else {
					chunk = this.capacity * 2132406021 - this.readOffset * 1027912413 + this.writeOffset * -2102179367;
				}

				if (length > chunk) {
					length = chunk;
				}

				if (0 == length && this.error != null) {
					throw new IOException(this.error.toString());
				} else {
					if (this.readOffset * 1027912413 + length <= this.capacity * 2132406021) {
						System.arraycopy(this.buffer, this.readOffset * 1027912413, destination, offset, length);
					} else {
						int firstChunk = this.capacity * 2132406021 - this.readOffset * 1027912413;
						System.arraycopy(this.buffer, this.readOffset * 1027912413, destination, offset, firstChunk);
						System.arraycopy(this.buffer, 0, destination, offset + firstChunk, length - firstChunk);
					}

					this.readOffset = 1433711989 * ((this.readOffset * 1027912413 + length) % (this.capacity * 2132406021));
					this.notifyAll();
					return length;
				}
			}
		} else {
			throw new IOException();
		}
	}

	/**
	 * Write position, always used as writeOffset * -2102179367; after construction only the worker
	 * loops advance it, under the lock.
	 */
	int writeOffset;
	/**
	 * Non-null once a read failed, the stream ended or a close ran; it is never cleared, so it
	 * ends the worker and, after the buffer drains, every read.
	 */
	IOException error;

	/**
	 * Plants an error only if none is stored, keeping the real cause for readers; notifyAll wakes
	 * a waiting worker so it sees the error and returns, and join then waits for it, which lasts
	 * until any source.read in progress returns.
	 */
	void closeWith(int check) {
		try {
			synchronized (this) {
				if (this.error == null) {
					this.error = new IOException("");
				}

				this.notifyAll();
			}

			try {
				this.worker.join();
			} catch (InterruptedException interrupted) {
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "sh.j(" + ')');
		}
	}

	/**
	 * Same steps as readBytes.
	 */
	int readChunk(byte[] destination, int offset, int length) throws IOException {
		if (length >= 0 && offset >= 0 && offset + length <= destination.length) {
			synchronized (this) {
				int available;
				if (this.readOffset * 1027912413 <= this.writeOffset * -2102179367) {
					available = this.writeOffset * -2102179367 - this.readOffset * 1027912413;
				} else {
					available = this.capacity * 2132406021 - this.readOffset * 1027912413 + this.writeOffset * -2102179367;
				}

				if (length > available) {
					length = available;
				}

				if (0 == length && this.error != null) {
					throw new IOException(this.error.toString());
				} else {
					if (this.readOffset * 1027912413 + length <= this.capacity * 2132406021) {
						System.arraycopy(this.buffer, this.readOffset * 1027912413, destination, offset, length);
					} else {
						int firstChunk = this.capacity * 2132406021 - this.readOffset * 1027912413;
						System.arraycopy(this.buffer, this.readOffset * 1027912413, destination, offset, firstChunk);
						System.arraycopy(this.buffer, 0, destination, offset + firstChunk, length - firstChunk);
					}

					this.readOffset = 1433711989 * ((this.readOffset * 1027912413 + length) % (this.capacity * 2132406021));
					this.notifyAll();
					return length;
				}
			}
		} else {
			throw new IOException();
		}
	}

	/**
	 * Same steps as readBytes.
	 */
	int readSegment(byte[] destination, int offset, int length) throws IOException {
		if (length >= 0 && offset >= 0 && offset + length <= destination.length) {
			synchronized (this) {
				int available;
				if (this.readOffset * 1027912413 <= this.writeOffset * -2102179367) {
					available = this.writeOffset * -2102179367 - this.readOffset * 1027912413;
				} else {
					available = this.capacity * 2132406021 - this.readOffset * 1027912413 + this.writeOffset * -2102179367;
				}

				if (length > available) {
					length = available;
				}

				if (0 == length && this.error != null) {
					throw new IOException(this.error.toString());
				} else {
					if (this.readOffset * 1027912413 + length <= this.capacity * 2132406021) {
						System.arraycopy(this.buffer, this.readOffset * 1027912413, destination, offset, length);
					} else {
						int firstChunk = this.capacity * 2132406021 - this.readOffset * 1027912413;
						System.arraycopy(this.buffer, this.readOffset * 1027912413, destination, offset, firstChunk);
						System.arraycopy(this.buffer, 0, destination, offset + firstChunk, length - firstChunk);
					}

					this.readOffset = 1433711989 * ((this.readOffset * 1027912413 + length) % (this.capacity * 2132406021));
					this.notifyAll();
					return length;
				}
			}
		} else {
			throw new IOException();
		}
	}

	/**
	 * Same steps as closeWith, without the wrapping.
	 */
	void closeAndJoin() {
		synchronized (this) {
			if (this.error == null) {
				this.error = new IOException("");
			}

			this.notifyAll();
		}

		try {
			this.worker.join();
		} catch (InterruptedException interrupted) {
		}
	}

	/**
	 * Replaces the stream; the worker uses the new one on its next read call.
	 */
	void resetSource() {
		this.source = new SleepingInputStream();
	}

	/**
	 * Multiply-by-31 hash, since (hash << 5) - hash is 31 * hash: byte values b0 and b1 give 31 *
	 * b0 + b1. Sums wrap on int overflow, and an empty sequence gives 0.
	 */
	public static int hashSequence(CharSequence charSequence, byte check) {
		try {
			int hash = 0;
			int length = charSequence.length();

			for (int i = 0; i < length; i++) {
				hash = ObjectSpawn2.toCp1252Byte(charSequence.charAt(i), (byte) -110) + (hash << 5) - hash;
			}

			return hash;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "sh.s(" + ')');
		}
	}

	/**
	 * Case-insensitive linear search over the first 1050315841 * client.ignoreCount entries of
	 * client.ignores, returning the first matching index or -1; null and empty names give -1
	 * without scanning.
	 */
	public static final int indexOfName(String name, int check) {
		try {
			if (name != null && 0 != name.length()) {
				for (int i = 0; i < 1050315841 * client.ignoreCount; i++) {
					if (name.equalsIgnoreCase(client.ignores[i].name)) {
						return i;
					}
				}

				return -1;
			} else {
				return -1;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "sh.ln(" + ')');
		}
	}

	public static String getHostPrefix(byte check) {
		try {
			return UrlBuilder.build("www", false, 1891807365);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "sh.mq(" + ')');
		}
	}

	/**
	 * Returns 0 when no updater is found for id; otherwise it adds ClientUpdater.getCount for each
	 * slot whose id is non-negative and whose cached definition has zoom * -298389653 equal to
	 * category.
	 */
	public static int countMatching(int id, int category, boolean flag, int check) {
		try {
			int count = 0;
			ClientUpdater updater = ClientUpdater.findUpdater(id, flag, 2060639349);
			if (null == updater) {
				return 0;
			} else {
				for (int i = 0; i < updater.ids.length; i++) {
					if (updater.ids[i] >= 0) {
						ObjectDefinition2 entry = (ObjectDefinition2) BoostableStat.definitionCache.get(updater.ids[i], -1809721030);
						if (entry.zoom * -298389653 == category) {
							count += ClientUpdater.getCount(id, i, flag);
						}
					}
				}

				return count;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "sh.j(" + ')');
		}
	}

}
