/*
 * Runs a client's side of a socket protocol that requests data chunks by key and receives them as
 * XOR-masked, length-prefixed bodies split into 512-byte blocks. Requests waiting in pendingQueue
 * and lowQueue are written out and recorded in playerList and PlayerSpawnState. process or
 * processQueue then reads incoming 5-byte headers, matches each one to a recorded chunk, and fills
 * that chunk's ByteReader until it is complete. The many small send methods each write one
 * fixed-form packet to the shared stream. Every write or read failure closes the stream, sets it
 * to null and updates retryCounter and nextState; attachStream or setStream installs a new stream
 * and re-sends all in-flight requests.
 */
package unnamed;

import java.io.IOException;
import java.util.Iterator;

public class ServerConnection extends SessionManager {
	/**
	 * Current connection, where null means none. Each sender returns early when it is null, and
	 * every failure path sets it back to null.
	 */
	SocketStream stream;

	/** A new archive request queue without a stream (attachStream gives it one). */
	ServerConnection() {
		super(true);
	}

	/**
	 * Writes a packet made of byte 6, a 3-byte value and a 2-byte value. The whole packet.data
	 * array is sent, not only the bytes written here.
	 */
	void flushOutbound() {
		if (stream == null) {
			return;
		}
		try {
			packet.position = 0;
			packet.putByte(6, -1545515911);
			packet.putMedium(3, (byte) -1);
			packet.putShort(0, (short) -3561);
			stream.write(packet.data, 0, packet.data.length, -1677399899);
		} catch (IOException ex) {
			// This is the failure handling used throughout the class: close quietly, drop the
			// stream, then update retryCounter and nextState.
			try {
				stream.close((byte) -76);
			} catch (Exception ex2) {
			}
			stream = null;
			retryCounter -= 1495410973;
			nextState = 1549553894;
		}
	}

	/**
	 * Drops the stream and prepares a new session. It closes the stream even when it is null,
	 * because the NullPointerException is swallowed by the inner catch. It then sets a different
	 * nextState than the I/O failure paths, picks a fresh xorKey, and records value and index in
	 * seedValue and seedB.
	 */
	@Override
	void resetSession(int value, int index, int extra) {
		try {
			try {
				stream.close((byte) -30);
			} catch (Exception ex2) {
			}
			stream = null;
			retryCounter -= 1495410973;
			nextState = 774776947;
			// Math.random() lies in [0,1), so the product plus one lies in [1,256) and the int is
			// 1 to 255. The byte cast turns 128..255 negative but never yields 0, so the incoming
			// mask is always active after a reset. Example: 0.999 gives 255.745, then 255, then
			// byte -1.
			xorKey = (byte) (int) (Math.random() * 255.0 + 1.0);
			seedValue = 2024140281 * value;
			seedB = 503458729 * index;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, new StringBuilder().append("aga.g(").append(')').toString());
		}
	}

	/**
	 * Same shape as flushOutbound: byte 6 followed by different trailing values.
	 */
	void flushStatus() {
		if (stream == null) {
			return;
		}
		try {
			packet.position = 0;
			packet.putByte(6, -1035284675);
			packet.putMedium(3, (byte) 18);
			packet.putShort(0, (short) 13414);
			stream.write(packet.data, 0, packet.data.length, -1677399899);
		} catch (IOException ex) {
			try {
				stream.close((byte) -31);
			} catch (Exception ex2) {
			}
			stream = null;
			retryCounter -= 1495410973;
			nextState = 1549553894;
		}
	}

	/**
	 * Opcode-6 packet like flushOutbound, but runtime failures are rethrown through ErrorWrapper
	 * with a method tag. attachStream and setStream send it first on a new stream.
	 */
	void sendIdlePing(int dummy) {
		try {
			if (stream == null) {
				return;
			}
			try {
				packet.position = 0;
				packet.putByte(6, -1966667604);
				packet.putMedium(3, (byte) 39);
				packet.putShort(0, (short) -16327);
				stream.write(packet.data, 0, packet.data.length, -1677399899);
			} catch (IOException ex) {
				try {
					stream.close((byte) 38);
				} catch (Exception ex2) {
				}
				stream = null;
				retryCounter -= 1495410973;
				nextState = 1549553894;
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, new StringBuilder().append("aga.ai(").append(')').toString());
		}
	}

	/**
	 * Sends byte 7 followed by a zero long. sendSignalPacket and sendSignalMessage write the same
	 * form.
	 */
	@Override
	public void sendSignal() {
		if (null == stream) {
			return;
		}
		try {
			packet.position = 0;
			packet.putByte(7, -1300278656);
			packet.putLong(0L);
			stream.write(packet.data, 0, packet.data.length, -1677399899);
		} catch (IOException ioexception) {
			try {
				stream.close((byte) 12);
			} catch (Exception exception) {
			}
			stream = null;
			retryCounter -= 1495410973;
			nextState = 1549553894;
		}
	}

	/**
	 * The byte-7 signal packet inside the ErrorWrapper guard.
	 */
	@Override
	public void sendSignalPacket(byte dummy) {
		try {
			if (null == stream) {
				return;
			}
			try {
				packet.position = 0;
				packet.putByte(7, -1333738548);
				packet.putLong(0L);
				stream.write(packet.data, 0, packet.data.length, -1677399899);
			} catch (IOException ioexception) {
				try {
					stream.close((byte) -4);
				} catch (Exception exception) {
				}
				stream = null;
				retryCounter -= 1495410973;
				nextState = 1549553894;
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, new StringBuilder().append("aga.s(").append(')').toString());
		}
	}

	/**
	 * Closes the stream but keeps the reference, unlike the failure paths, which set it to null.
	 * close, shutdown and disconnect behave the same way.
	 */
	@Override
	public void closeStream(int dummy) {
		try {
			if (null != stream) {
				stream.close((byte) -52);
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, new StringBuilder().append("aga.d(").append(')').toString());
		}
	}

	/**
	 * Pushes buffered output when a stream exists. flush is the unguarded form.
	 */
	@Override
	public void flushStream(int dummy) {
		try {
			if (stream != null) {
				stream.flush(661131635);
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, new StringBuilder().append("aga.c(").append(')').toString());
		}
	}

	/**
	 * The same reset as resetSession, without the RuntimeException wrapper; a null stream is again
	 * absorbed by the catch.
	 */
	@Override
	void restartSession(int value, int index) {
		try {
			stream.close((byte) 29);
		} catch (Exception ex2) {
		}
		stream = null;
		retryCounter -= 1495410973;
		nextState = 774776947;
		xorKey = (byte) (int) (Math.random() * 255.0 + 1.0);
		seedValue = 2024140281 * value;
		seedB = 503458729 * index;
	}

	/**
	 * Identical session reset to restartSession, with a new random xorKey and new seeds.
	 */
	@Override
	void reopenSession(int value, int index) {
		try {
			stream.close((byte) -15);
		} catch (Exception ex2) {
		}
		stream = null;
		retryCounter -= 1495410973;
		nextState = 774776947;
		xorKey = (byte) (int) (Math.random() * 255.0 + 1.0);
		seedValue = 2024140281 * value;
		seedB = 503458729 * index;
	}

	/**
	 * Identical session reset to restartSession.
	 */
	@Override
	void renewSession(int value, int index) {
		try {
			stream.close((byte) -4);
		} catch (Exception ex2) {
		}
		stream = null;
		retryCounter -= 1495410973;
		nextState = 774776947;
		xorKey = (byte) (int) (Math.random() * 255.0 + 1.0);
		seedValue = 2024140281 * value;
		seedB = 503458729 * index;
	}

	/**
	 * Drives the connection once per call: it updates the idle timer, sends every queued request,
	 * then reads up to 100 steps of incoming data. It returns true when the available bytes run
	 * out, when the step limit is reached, or when there is no stream and both pendingCount and
	 * queuedCount are zero. It returns false only when there is no stream but requests remain.
	 */
	@Override
	public boolean process() {
		if (this.stream != null) {
			long now = client.currentTime(-1621319156);
			// elapsed is the time since the previous call and is capped at 200, so a 5000 ms gap
			// between calls counts only 200 toward the idle total.
			int elapsed = (int) (now - 2025962538283313775L * lastTime);
			lastTime = now * 7010083541661938831L;
			if (elapsed > 200) {
				elapsed = 200;
			}
			idleTicks += -955626569 * elapsed;

			// drop the stream after 30 seconds without incoming data
			if (idleTicks * 1474527751 > 30000) {
				try {
					this.stream.close((byte) 9);
				} catch (Exception exception) {
				}
				this.stream = null;
			}
		}

		// With no stream, the return value only reports whether any request is still outstanding.
		if (null == this.stream) {
			if (pendingCount(-1899627367) == 0 && queuedCount((byte) -114) == 0) {
				return true;
			}
			return false;
		}

		try {
			// Each pendingQueue entry is sent as byte 1 plus its 8-byte key, then recorded in
			// playerList. Incoming headers without the top flag bit search that list.
			ByteChunkReader chunk = (ByteChunkReader) pendingQueue.peekFirst((byte) 29);
			while (null != chunk) {
				packet.position = 0;
				packet.putByte(1, -2065645734);
				packet.putLong(chunk.key * -4293994920786341317L);
				this.stream.write(packet.data, 0, packet.data.length, -1677399899);
				this.playerList.addLast(chunk, 718291471);
				chunk = (ByteChunkReader) pendingQueue.peekNext(549589862);
			}

			// lowQueue entries go out with byte 0 and are recorded in PlayerSpawnState, which
			// headers with the top bit set search.
			chunk = (ByteChunkReader) lowQueue.peekFirst((byte) 50);
			while (null != chunk) {
				packet.position = 0;
				packet.putByte(0, -1369473903);
				packet.putLong(-4293994920786341317L * chunk.key);
				this.stream.write(packet.data, 0, packet.data.length, -1677399899);
				this.PlayerSpawnState.addLast(chunk, 718291471);
				chunk = (ByteChunkReader) lowQueue.peekNext(-1068412636);
			}

			// At most 100 read steps run per call, so a busy stream cannot hold the caller here
			// without limit. Each step reads a header, a body prefix or body bytes, depending on
			// activeChunk and its source.
			for (int loop = 0; loop < 100; loop++) {
				int available = this.stream.available((byte) 51);
				// A negative available count is treated as a broken stream by sending it down the
				// IOException path.
				if (available < 0) {
					throw new IOException();
				}
				if (available == 0) {
					return true;
				}

				// Any incoming byte restarts the idle timeout.
				this.idleTicks = 0;
				if (activeChunk == null) {
					// read the 5-byte header that selects the chunk being received
					int headerLen = 5 - headerBuf.position * 1035703165;
					// Headers may arrive split. With 3 of 5 header bytes already buffered and 10
					// available, only 2 are read, and the rest stays in the stream for the next
					// step.
					if (headerLen > available) {
						headerLen = available;
					}

					this.stream.read(headerBuf.data, 1035703165 * headerBuf.position, headerLen, 1910053897);
					// Incoming bytes are unmasked in place right after reading; xorKey 0 means no
					// mask.
					if (0 != xorKey) {
						for (int i = 0; i < headerLen; i++) {
							headerBuf.data[i + headerBuf.position * 1035703165] ^= xorKey;
						}
					}

					headerBuf.position += headerLen * -1691894315;
					if (1035703165 * headerBuf.position >= 5) {
						headerBuf.position = 0;
						int hiPart = headerBuf.readUnsignedByte((short) -31481);
						int loPart = headerBuf.readInt(1845505214);
						// The header is one unsigned byte and a 4-byte int. The int's top bit
						// picks which in-flight list to search, and the remaining 31 bits plus the
						// byte times 2^32 form the key. Example: hi 2 and lo 0x80000010 select
						// PlayerSpawnState with key 8589934608.
						boolean isSession = (loPart & 0x80000000) != 0;
						long key = (loPart & 2147483647) + (long) hiPart * 4294967296L;

						label0: {
							if (isSession) {
								Iterator<ByteChunkReader> iterator = this.PlayerSpawnState.iterator();

								ByteChunkReader match;
								do {
									if (!iterator.hasNext()) {
										break label0;
									}

									match = iterator.next();
								} while (key != -4293994920786341317L * match.key);

								activeChunk = match;
							} else {
								Iterator<ByteChunkReader> iterator = this.playerList.iterator();

								while (iterator.hasNext()) {
									ByteChunkReader match = iterator.next();
									if (match.key * -4293994920786341317L == key) {
										activeChunk = match;
										break;
									}
								}
							}
						}

						// A key that matches no in-flight request is handled like a read failure,
						// so the stream is dropped.
						if (null == activeChunk) {
							throw new IOException();
						}

						// A new block begins for this chunk. Both small buffers restart so the
						// next bytes land at their start.
						chunkProgress = 1803368341;
						headerBuf.position = 0;
						bodyBuf.position = 0;
					}
				} else {
					ByteReader source = activeChunk.source;
					// When there is no source yet, the next 5 bytes are the body prefix: a type
					// byte and a length int. They are buffered in bodyBuf with the same tolerance
					// for split reads.
					if (null == source) {
						int headerLen = 5 - 1035703165 * bodyBuf.position;
						if (headerLen > available) {
							headerLen = available;
						}

						this.stream.read(bodyBuf.data, bodyBuf.position * 1035703165, headerLen, 1811051672);
						if (xorKey != 0) {
							for (int i = 0; i < headerLen; i++) {
								bodyBuf.data[1035703165 * bodyBuf.position + i] ^= xorKey;
							}
						}

						bodyBuf.position += -1691894315 * headerLen;
						if (1035703165 * bodyBuf.position >= 5) {
							bodyBuf.position = 0;
							int hiPart = bodyBuf.readUnsignedByte((short) -10585);
							int loPart = bodyBuf.readInt(1910419553);

							int headerSize = 5;
							// A type byte other than FeatureFlags.NONE's id adds 4 more prefix
							// bytes, making 9 instead of 5.
							if (hiPart != FeatureFlags.NONE.getId((byte) -25)) {
								headerSize = 9;
							}

							// Rejects negative lengths and sizes that would overflow int. With a
							// 9-byte prefix and 4 spare bytes, any length above Integer.MAX_VALUE
							// - 13 is refused before allocation.
							if (loPart < 0 || loPart > Integer.MAX_VALUE - headerSize - activeChunk.headerSize) {
								throw new IOException();
							}

							// The buffer holds activeChunk.headerSize spare bytes past the data;
							// copying stops at length minus padding, so they stay unfilled here.
							source = activeChunk.source = new ByteReader(activeChunk.headerSize + (headerSize + loPart));
							// The prefix is written back into source, so source begins with the
							// same 5 bytes that were received, and body bytes are copied in after
							// them.
							source.putByte(hiPart, -1309381826);
							source.putIntBE2(loPart, (byte) 121);
							chunkProgress += 1803368341;
						}
					} else {
						// copy at most up to the next 512-byte block boundary
						int chunkLen = source.data.length - activeChunk.headerSize;
						// copyLen is the smallest of the room left in the block, the bytes the
						// chunk still needs, and the bytes available. Example: with 500 bytes of
						// the block used, 100 still needed and 50 available, copyLen is 12.
						int copyLen = 512 - 1443744433 * chunkProgress;
						if (copyLen > chunkLen - 1035703165 * source.position) {
							copyLen = chunkLen - 1035703165 * source.position;
						}

						if (copyLen > available) {
							copyLen = available;
						}

						this.stream.read(source.data, source.position * 1035703165, copyLen, 1908606120);
						if (0 != xorKey) {
							for (int i = 0; i < copyLen; i++) {
								source.data[source.position * 1035703165 + i] ^= xorKey;
							}
						}

						source.position += -1691894315 * copyLen;
						chunkProgress += -498319791 * copyLen;
						// When the body is complete, the chunk is unlinked and activeChunk
						// cleared. A chunk cut off at a block boundary keeps its source, so its
						// next header resumes filling at source.position.
						if (source.position * 1035703165 == chunkLen) {
							activeChunk.unlinkDual((byte) 40); // out of the in-flight queue; it stays in its loader's table
							activeChunk.ready = false;
							activeChunk = null;
						} else if (1443744433 * chunkProgress == 512) {
							chunkProgress = 0;
							activeChunk = null;
						}
					}
				}
			}

			return true;
		} catch (IOException ioexception) {
			try {
				this.stream.close((byte) -35);
			} catch (Exception exception) {
			}
			this.stream = null;
			retryCounter -= 1495410973;
			nextState = 1549553894;
			if (pendingCount(-803975349) == 0 && queuedCount((byte) -19) == 0) {
				return true;
			}
			return false;
		}
	}

	/**
	 * Swaps in a new stream. It closes any old one quietly, sends the opcode-6 ping and the status
	 * flag, and clears both small buffers and activeChunk so partial bytes from the old stream are
	 * not mixed into the new one.
	 */
	@Override
	public void attachStream(Object streamObject, boolean flag) {
		if (null != stream) {
			try {
				stream.close((byte) -10);
			} catch (Exception exception) {
			}
			stream = null;
		}

		stream = (SocketStream) streamObject;
		sendIdlePing(-1252727237);
		sendStatusFlag(flag, 181898778);
		headerBuf.position = 0;
		bodyBuf.position = 0;
		activeChunk = null;

		// requeue everything that was in flight on the previous stream
		for (ByteChunkReader chunk = (ByteChunkReader) playerList.removeFirst((byte) 48); null != chunk; chunk = (ByteChunkReader) playerList.removeFirst((byte) 48)) {
			chunk.source = null;
			pendingQueue.addLast(chunk, 718291471);
		}

		for (ByteChunkReader chunk = (ByteChunkReader) PlayerSpawnState.removeFirst((byte) 70); chunk != null; chunk = (ByteChunkReader) PlayerSpawnState.removeFirst((byte) 70)) {
			chunk.source = null;
			lowQueue.addLast(chunk, 718291471);
		}

		// When masking is active, the key is announced in a packet of byte 4, the key byte and a
		// zero int. Outgoing packets are never masked in this class.
		if (xorKey != 0) {
			try {
				this.packet.position = 0;
				this.packet.putByte(4, -1101574629);
				this.packet.putByte(xorKey, -1669626911);
				this.packet.putIntBE2(0, (byte) 121);
				stream.write(this.packet.data, 0, this.packet.data.length, -1677399899);
			} catch (IOException ioexception) {
				try {
					stream.close((byte) 87);
				} catch (Exception exception) {
				}
				stream = null;
				retryCounter -= 1495410973;
				nextState = 1549553894;
			}
		}

		// Restarting the timer makes the first process call after attaching measure from now
		// rather than from the old stream's last read.
		idleTicks = 0;
		lastTime = client.currentTime(-24922470) * 7010083541661938831L;
	}

	/**
	 * Performs the same step as process, inside a guard that rethrows runtime exceptions through
	 * ErrorWrapper with a method tag.
	 */
	@Override
	public boolean processQueue(int dummy) {
		try {
			if (this.stream != null) {
				long now = client.currentTime(-1072814867);
				int elapsed = (int) (now - 2025962538283313775L * lastTime);
				lastTime = now * 7010083541661938831L;
				if (elapsed > 200) {
					elapsed = 200;
				}
				idleTicks += -955626569 * elapsed;

				// drop the stream after 30 seconds without incoming data
				if (idleTicks * 1474527751 > 30000) {
					try {
						this.stream.close((byte) -84);
					} catch (Exception exception) {
					}
					this.stream = null;
				}
			}

			if (null == this.stream) {
				if (pendingCount(-1238220899) == 0 && queuedCount((byte) -64) == 0) {
					return true;
				}
				return false;
			}

			try {
				ByteChunkReader chunk = (ByteChunkReader) pendingQueue.peekFirst((byte) 52);
				while (null != chunk) {
					packet.position = 0;
					packet.putByte(1, -1040119662);
					packet.putLong(chunk.key * -4293994920786341317L);
					this.stream.write(packet.data, 0, packet.data.length, -1677399899);
					this.playerList.addLast(chunk, 718291471);
					chunk = (ByteChunkReader) pendingQueue.peekNext(1142060442);
				}

				chunk = (ByteChunkReader) lowQueue.peekFirst((byte) 30);
				while (null != chunk) {
					packet.position = 0;
					packet.putByte(0, -1379034603);
					packet.putLong(-4293994920786341317L * chunk.key);
					this.stream.write(packet.data, 0, packet.data.length, -1677399899);
					this.PlayerSpawnState.addLast(chunk, 718291471);
					chunk = (ByteChunkReader) lowQueue.peekNext(676375816);
				}

				for (int loop = 0; loop < 100; loop++) {
					int available = this.stream.available((byte) 108);
					if (available < 0) {
						throw new IOException();
					}
					if (available == 0) {
						return true;
					}

					this.idleTicks = 0;
					if (activeChunk == null) {
						// read the 5-byte header that selects the chunk being received
						int headerLen = 5 - headerBuf.position * 1035703165;
						if (headerLen > available) {
							headerLen = available;
						}

						this.stream.read(headerBuf.data, 1035703165 * headerBuf.position, headerLen, 2020438930);
						if (0 != xorKey) {
							for (int i = 0; i < headerLen; i++) {
								headerBuf.data[i + headerBuf.position * 1035703165] ^= xorKey;
							}
						}

						headerBuf.position += headerLen * -1691894315;
						if (1035703165 * headerBuf.position >= 5) {
							headerBuf.position = 0;
							int hiPart = headerBuf.readUnsignedByte((short) -9765);
							int loPart = headerBuf.readInt(372968655);
							boolean isSession = (loPart & 0x80000000) != 0;
							// Example: hi 0 and lo 0x00000007 have the top bit clear, so
							// playerList is searched for key 7.
							long uid = (loPart & 2147483647) + (long) hiPart * 4294967296L;

							label0: {
								if (isSession) {
									Iterator<ByteChunkReader> iterator = this.PlayerSpawnState.iterator();

									ByteChunkReader match;
									do {
										if (!iterator.hasNext()) {
											break label0;
										}
										match = iterator.next();
									} while (uid != -4293994920786341317L * match.key);

									activeChunk = match;
								} else {
									Iterator<ByteChunkReader> iterator = this.playerList.iterator();

									while (iterator.hasNext()) {
										ByteChunkReader match = iterator.next();
										if (match.key * -4293994920786341317L == uid) {
											activeChunk = match;
											break;
										}
									}
								}
							}

							if (null == activeChunk) {
								throw new IOException();
							}

							chunkProgress = 1803368341;
							headerBuf.position = 0;
							bodyBuf.position = 0;
						}
					} else {
						ByteReader source = activeChunk.source;
						if (null == source) {
							int headerLen = 5 - 1035703165 * bodyBuf.position;
							if (headerLen > available) {
								headerLen = available;
							}

							this.stream.read(bodyBuf.data, bodyBuf.position * 1035703165, headerLen, 1801742513);
							if (xorKey != 0) {
								for (int i = 0; i < headerLen; i++) {
									bodyBuf.data[1035703165 * bodyBuf.position + i] ^= xorKey;
								}
							}

							bodyBuf.position += -1691894315 * headerLen;
							if (1035703165 * bodyBuf.position >= 5) {
								bodyBuf.position = 0;
								int hiPart = bodyBuf.readUnsignedByte((short) -14976);
								int loPart = bodyBuf.readInt(1806216043);

								int payloadLen = 5;
								if (hiPart != FeatureFlags.NONE.getId((byte) 2)) {
									payloadLen = 9;
								}

								// With a 5-byte prefix and no spare bytes, a length of
								// Integer.MAX_VALUE - 5 passes, but Integer.MAX_VALUE - 4 is
								// refused.
								if (loPart < 0 || loPart > Integer.MAX_VALUE - payloadLen - activeChunk.headerSize) {
									throw new IOException();
								}

								source = activeChunk.source = new ByteReader(activeChunk.headerSize + (payloadLen + loPart));
								source.putByte(hiPart, -1918513074);
								source.putIntBE2(loPart, (byte) 121);
								chunkProgress += 1803368341;
							}
						} else {
							// copy at most up to the next 512-byte block boundary
							int chunkLen = source.data.length - activeChunk.headerSize;
							int copyLen = 512 - 1443744433 * chunkProgress;
							if (copyLen > chunkLen - 1035703165 * source.position) {
								copyLen = chunkLen - 1035703165 * source.position;
							}

							if (copyLen > available) {
								copyLen = available;
							}

							this.stream.read(source.data, source.position * 1035703165, copyLen, 1928965063);
							if (0 != xorKey) {
								for (int i = 0; i < copyLen; i++) {
									source.data[source.position * 1035703165 + i] ^= xorKey;
								}
							}

							source.position += -1691894315 * copyLen;
							chunkProgress += -498319791 * copyLen;
							// Completion is measured against chunkLen, which excludes the spare
							// bytes, so the loop never writes into that padding.
							if (source.position * 1035703165 == chunkLen) {
								activeChunk.unlinkDual((byte) 45); // out of the in-flight queue; it stays in its loader's table
								activeChunk.ready = false;
								activeChunk = null;
							} else if (1443744433 * chunkProgress == 512) {
								chunkProgress = 0;
								activeChunk = null;
							}
						}
					}
				}

				return true;
			} catch (IOException ioexception) {
				try {
					this.stream.close((byte) -35);
				} catch (Exception exception) {
				}
				this.stream = null;
				retryCounter -= 1495410973;
				nextState = 1549553894;
				if (pendingCount(-998025452) == 0 && queuedCount((byte) -44) == 0) {
					return true;
				}
				return false;
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, new StringBuilder().append("aga.w(").append(')').toString());
		}
	}

	/**
	 * Sends byte 2 when flag is true and byte 3 when false, then a zero long. sendStatusChange,
	 * sendStatusToggle and sendStatusNotice write the same packet.
	 */
	@Override
	public void sendStatusUpdate(boolean flag) {
		if (null == stream) {
			return;
		}
		try {
			packet.position = 0;
			packet.putByte(flag ? 2 : 3, -1041717386);
			packet.putLong(0L);
			stream.write(packet.data, 0, packet.data.length, -1677399899);
		} catch (IOException ioexception) {
			try {
				stream.close((byte) -10);
			} catch (Exception exception) {
			}
			stream = null;
			retryCounter -= 1495410973;
			nextState = 1549553894;
		}
	}

	/**
	 * Closes without clearing the reference, as closeStream does.
	 */
	@Override
	public void close() {
		if (null != stream) {
			stream.close((byte) -14);
		}
	}

	@Override
	public void sendStatusChange(boolean flag) {
		if (null == stream) {
			return;
		}
		try {
			packet.position = 0;
			packet.putByte(flag ? 2 : 3, -1311745365);
			packet.putLong(0L);
			stream.write(packet.data, 0, packet.data.length, -1677399899);
		} catch (IOException ioexception) {
			try {
				stream.close((byte) 38);
			} catch (Exception exception) {
			}
			stream = null;
			retryCounter -= 1495410973;
			nextState = 1549553894;
		}
	}

	@Override
	public void sendSignalMessage() {
		if (null == stream) {
			return;
		}
		try {
			packet.position = 0;
			packet.putByte(7, -1458878953);
			packet.putLong(0L);
			stream.write(packet.data, 0, packet.data.length, -1677399899);
		} catch (IOException ioexception) {
			try {
				stream.close((byte) 33);
			} catch (Exception exception) {
			}
			stream = null;
			retryCounter -= 1495410973;
			nextState = 1549553894;
		}
	}

	@Override
	public void sendStatusToggle(boolean flag) {
		if (null == stream) {
			return;
		}
		try {
			packet.position = 0;
			packet.putByte(flag ? 2 : 3, -1847659141);
			packet.putLong(0L);
			stream.write(packet.data, 0, packet.data.length, -1677399899);
		} catch (IOException ioexception) {
			try {
				stream.close((byte) -110);
			} catch (Exception exception) {
			}
			stream = null;
			retryCounter -= 1495410973;
			nextState = 1549553894;
		}
	}

	@Override
	public void shutdown() {
		if (null != stream) {
			stream.close((byte) -27);
		}
	}

	@Override
	public void disconnect() {
		if (null != stream) {
			stream.close((byte) -96);
		}
	}

	/**
	 * Guarded form of the status packet. attachStream and setStream send it right after the ping,
	 * before the requeued requests go out.
	 */
	@Override
	public void sendStatusFlag(boolean flag, int dummy) {
		try {
			if (null == stream) {
				return;
			}
			try {
				packet.position = 0;
				packet.putByte(flag ? 2 : 3, -1643233693);
				packet.putLong(0L);
				stream.write(packet.data, 0, packet.data.length, -1677399899);
			} catch (IOException ioexception) {
				try {
					stream.close((byte) 100);
				} catch (Exception exception) {
				}
				stream = null;
				retryCounter -= 1495410973;
				nextState = 1549553894;
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, new StringBuilder().append("aga.x(").append(')').toString());
		}
	}

	@Override
	public void flush() {
		if (stream != null) {
			stream.flush(661131635);
		}
	}

	@Override
	public void sendStatusNotice(boolean flag) {
		if (null == stream) {
			return;
		}
		try {
			packet.position = 0;
			packet.putByte(flag ? 2 : 3, -1696151650);
			packet.putLong(0L);
			stream.write(packet.data, 0, packet.data.length, -1677399899);
		} catch (IOException ioexception) {
			try {
				stream.close((byte) 30);
			} catch (Exception exception) {
			}
			stream = null;
			retryCounter -= 1495410973;
			nextState = 1549553894;
		}
	}

	/**
	 * Another opcode-6 packet, differing from flushOutbound only in its trailing values.
	 */
	void sendStatusProbe() {
		if (stream == null) {
			return;
		}
		try {
			packet.position = 0;
			packet.putByte(6, -2104782199);
			packet.putMedium(3, (byte) 63);
			packet.putShort(0, (short) 9044);
			stream.write(packet.data, 0, packet.data.length, -1677399899);
		} catch (IOException ex) {
			try {
				stream.close((byte) -45);
			} catch (Exception ex2) {
			}
			stream = null;
			retryCounter -= 1495410973;
			nextState = 1549553894;
		}
	}

	/**
	 * Same stream swap as attachStream, wrapped so runtime failures are rethrown through
	 * ErrorWrapper.
	 */
	@Override
	public void setStream(Object streamObject, boolean flag, short dummy) {
		try {
			if (null != stream) {
				try {
					stream.close((byte) -18);
				} catch (Exception exception) {
				}
				stream = null;
			}

			stream = (SocketStream) streamObject;
			sendIdlePing(-1252727237);
			sendStatusFlag(flag, -1000401476);
			headerBuf.position = 0;
			bodyBuf.position = 0;
			activeChunk = null;

			// requeue everything that was in flight on the previous stream
			for (ByteChunkReader chunk = (ByteChunkReader) playerList.removeFirst((byte) 108); null != chunk; chunk = (ByteChunkReader) playerList.removeFirst((byte) 108)) {
				chunk.source = null;
				pendingQueue.addLast(chunk, 718291471);
			}

			for (ByteChunkReader chunk = (ByteChunkReader) PlayerSpawnState.removeFirst((byte) 35); chunk != null; chunk = (ByteChunkReader) PlayerSpawnState.removeFirst((byte) 35)) {
				chunk.source = null;
				lowQueue.addLast(chunk, 718291471);
			}

			if (xorKey != 0) {
				try {
					this.packet.position = 0;
					this.packet.putByte(4, -1019003540);
					this.packet.putByte(xorKey, -1575304252);
					this.packet.putIntBE2(0, (byte) 121);
					stream.write(this.packet.data, 0, this.packet.data.length, -1677399899);
				} catch (IOException ioexception) {
					try {
						stream.close((byte) -101);
					} catch (Exception exception) {
					}
					stream = null;
					retryCounter -= 1495410973;
					nextState = 1549553894;
				}
			}

			idleTicks = 0;
			lastTime = client.currentTime(-1836287925) * 7010083541661938831L;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, new StringBuilder().append("aga.m(").append(')').toString());
		}
	}

	/**
	 * Pops one int off the frame's int stack and looks up a cached definition for it. It passes
	 * that definition and the ColorTable section chosen by the value's upper 16 bits to
	 * ParamDefinition.clearNodeRefs. Example: value 0x00030005 selects sections[3]; a negative
	 * value gives a negative index and fails.
	 */
	static final void dispatchFromBuffer(ScriptFrame scriptStack, int dummy) {
		try {
			int value = scriptStack.intStack[(scriptStack.intStackSize -= 1542421643) * -524809437];
			ParamDefinition.clearNodeRefs(BitMask.findCachedDefinition(value, 637117957), ColorTable.sections[value >> 16], scriptStack, (byte) -5);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, new StringBuilder().append("aga.ic(").append(')').toString());
		}
	}

	/**
	 * Removes the first friend whose name matches target, comparing raw and sanitized forms
	 * through ModelFace.nameMatches, then tells the server. A null target, a name that sanitizes
	 * to null, or no match leaves the list unchanged and sends nothing.
	 */
	public static final void removeFriend(String target, int dummy) {
		try {
			if (target == null) {
				return;
			}
			String sanitized = PlayerTask.sanitizeName(target, client.nameFormat, (short) 27556);
			if (sanitized == null) {
				return;
			}

			for (int i = 0; i < client.friendCount * 1066744367; i++) {
				String entryName = client.friends[i].name;
				if (ModelFace.nameMatches(target, sanitized, entryName, PlayerTask.sanitizeName(entryName, client.nameFormat, (short) 27207), 1157571749)) {
					// The count is updated before the shift, so the loop bound uses the new count
					// while each later entry moves down one slot over the match.
					client.friendCount += 739226417;
					for (int j = i; j < client.friendCount * 1066744367; j++) {
						client.friends[j] = client.friends[1 + j];
					}

					// Records the cycle on which the friend list changed.
					client.friendListUpdateCycle = client.cycle * 2078273831;
					ClientHandle clientHandle = PacketPool.selectActiveSlot(1192885311);
					// The packet carries a length byte from BitmapFont.terminatedLength followed
					// by target itself, not the sanitized name.
					PacketBuilder removePacket = PacketBuilder.createCache(PacketType.REMOVE_FRIEND, clientHandle.cipher, 1726820874);
					removePacket.buffer.putByte(BitmapFont.terminatedLength(target, (byte) 1), -1264071375);
					removePacket.buffer.putCStringUnchecked(target, -633593923);
					clientHandle.send(removePacket, -1797718470);
					// Only one entry is removed per call, even if more would match.
					break;
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, new StringBuilder().append("aga.lm(").append(')').toString());
		}
	}
}
