/*
 * Reads an InputStream to its end into a byte array and tells a ResourceNetwork when it is done.
 * The class also holds static client routines that share the static fields above: two script ops,
 * the opening and closing of sub-interfaces, and the login state machine processConnectionState.
 * swapWidget calls closeSub on the sub-interface it replaces. processConnectionState is called
 * again on each client tick. It works through the steps of a login on the shared connection, using
 * the key in PoolException.scratch, and records what the server sends in the StreamLoader statics
 * and in client fields.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class StreamLoader {

	/**
	 * The ResourceNetwork told through onLoaded once the constructor reaches its end, whether or
	 * not a stream was given.
	 */
	final ResourceNetwork network;

	/**
	 * The bytes read from the stream plus the zero padding. It stays null when the constructor
	 * gets a null stream, and getData hands out this same array.
	 */
	byte[] data;

	static SlotTable loader;

	public static ModelWidget sharedHolder;

	/*
	 * Login state: the statics of the login state machine processConnectionState (written
	 * StreamLoader.x by its callers). Int and long fields are stored scaled like every field.
	 */

	/** The connection the login runs on (client.transport, or client.gameConnection on reconnect). */
	static ClientHandle connection;

	/** The login step, read as {@code state * 1981040697}. */
	static int state;

	/** Read as {@code step * 795888967}; nothing writes it: the writes of its constant in verifyState and matchNames were serverType's lobby value 153. */
	static int step;

	/** The account setting word of the login response, replaced by SETTING_CHANGED, pushed by a script op (stored times -403880315, read back times 1186841165). */
	static int watchedSetting;

	/** The display name sent in the login response. */
	static String defaultName;

	/** An int of the game login response (stored times 1915355231, read back times 188242847) that seeds the HostResolver started at login; held nowhere else. */
	static int spawnCount;

	/** A byte of the game login response (stored times -2135178361); held nowhere else. */
	static int lastValue;

	/** A short of the game login response (stored times -2071495139); held nowhere else. */
	static int instanceCount;

	/** The server time from the login response (written {@code * 429032477733910397L}, read {@code * 226361350517815765L}). */
	static long serverTime;

	/** The server time less the local clock at login (written {@code * -8196689092489975833L}). */
	static long sessionTime;

	/** The login type (lobby, game, reconnect...), read as {@code serverType * 1511927663}. */
	static int serverType;

	/** Set while the login reconnects a dropped game session. */
	static boolean reconnecting;

	/** Set when a dropped session may be reconnected. */
	static boolean canReconnect;

	/** Set when the login must start over. */
	static boolean restartPending;

	/** The server session id, read as {@code sessionId * -6151375669838894381L}; -1 for none. */
	static long sessionId;

	/** The second session token sent back on login, read as {@code secondaryToken * 1126025755929881279L}. */
	static long secondaryToken;

	/** Attempts made so far, read as {@code retryCount * 259816427}. */
	static int retryCount;

	/** Ticks spent in the current step, read as {@code elapsedTicks * -1457013369}. */
	static int elapsedTicks;

	/** Length of the pending login message, read as {@code messageLength * 2036897083}. */
	static int messageLength;

	/** The account hash, read as {@code userHash * 1559793849}. */
	static int userHash;

	/** The account hash of the last login. */
	static long lastUserHash;

	/** The last login response, read as {@code lastResponse * -690124003}. */
	static int lastResponse;

	/** The last error code, read as {@code lastErrorCode * -1654626127}. */
	static int lastErrorCode;

	/** The login name. */
	static String username;

	/** The first response byte of the current step. */
	static int statusByte;

	/** The short value of a response. */
	static int responseShort;

	/** The int value of a response. */
	static int responseInt;

	/** The detail byte of an error response. */
	static int errorDetail;

	/** The extra value of an error response. */
	static int errorExtra;

	/** The login response code of the current step, read as {@code responseCode * -36421197}. */
	static int responseCode;

	/** Length of the login response payload still to read, read as {@code payloadLength * 1526559657}. */
	static int payloadLength;

	/** The authentication token sent with the login name. */
	static String authToken;

	/** The input code of the login (RangeTable.setLoginState). */
	static String inputCode;

	/** Set when the login asks for the broadcast session (RangeTable.setLoginState). */
	static boolean broadcast;

	/** The account key of the last login block (OpSequence.createSaveBuffer), written {@code key * 5140942364880868959L}, read {@code * 8690272826544539039L} (BaseRecord.readSettings). */
	static long lastTimestamp;

	/** Set by the login reply when the account is a member (prepareLogin clears it). */
	static boolean members;

	/** Whether the login may follow a redirect to another server (prepareLogin). */
	static boolean allowRedirect;

	/** The status code of the login reply. */
	static int statusCode;

	/** The account type of the login reply, stored scaled (prepareLogin resets it). */
	static int accountType;

	/** An extra value of the login reply, read as {@code extraValue * 143299659}; -1 at login start. */
	static int extraValue;

	/**
	 * Reads the whole stream inside the constructor, so creating the object blocks until the
	 * stream ends or fails. In every case that ends without a RuntimeException, the resource's
	 * loading flag is cleared and the network is notified.
	 */
	StreamLoader(ResourceNetwork network, InputStream stream, RecoveryResource resource, URL url) {
		try {
			this.network = network;
			this.data = null;
			if (stream != null) {
				// Starts with a growable 10240-byte buffer; chunks of up to 1024 bytes are read
				// into a pooled array and appended to it.
				ByteReader buffer = new ByteReader(10240, true);
				int read = 0;
				byte[] chunk = ByteReader.takeBufferChecked(1024, (byte) -70);

				// Loops until read turns negative, either at end of stream or when an IOException
				// is mapped to -1 below. A read of 0 appends nothing and simply reads again.
				while (read >= 0) {
					try {
						read = stream.read(chunk);
					} catch (IOException ex) {
						ex.printStackTrace();
						// A failed read ends the loop like end of stream does, so the bytes that
						// arrived before the error are still kept as the data.
						read = -1;
					}

					if (read > 0) {
						// grow the buffer before it overflows
						if ((buffer.position * 1035703165) + read >= buffer.data.length) {
							// The check uses >=, so the buffer also grows when a chunk would
							// exactly fill it. Example: at position 9800 with a 1024-byte chunk,
							// 10824 >= 10240, so a 20480-byte array receives the 9800 bytes
							// already written and the old array goes back to the pool. One growth
							// step of 10240 covers any chunk of up to 1024 bytes.
							byte[] grown = ByteReader.borrowBuffer((buffer.data.length) + 10240, true, -1960505914);
							System.arraycopy(buffer.data, 0, grown, 0, buffer.position * 1035703165);
							ByteReader.releaseBuffer(buffer.data, -869124464);
							buffer.data = grown;
						}

						buffer.putBytes(chunk, 0, read, (byte) -107);
					}
				}

				// pad the loaded data with zero bytes
				for (int pad = 0; pad < ((resource.count * 404691963)); ++pad) {
					// Appends as many zero bytes as the resource's count reads through its
					// multiplier, so the result is that much longer than the stream; a count of
					// zero adds nothing.
					buffer.putByte(0, -1533753642);
				}

				// Copies out exactly the written length, since the working buffer is usually
				// larger. The working buffer and the chunk are then returned to their pools and
				// must not be used afterwards.
				byte[] result = new byte[1035703165 * (buffer.position)];
				System.arraycopy((buffer.data), 0, result, 0, (buffer.position) * 1035703165);
				buffer.release((byte) 104);
				ByteReader.releaseBuffer(chunk, 598834983);
				this.data = result;

				try {
					// Errors on close are only printed; the data already copied stays set.
					stream.close();
				} catch (IOException ex) {
					ex.printStackTrace();
				}
			}

			// Cleared ahead of onLoaded, also when the stream was null and nothing was read.
			resource.loading = false;
			this.network.onLoaded((short) -4222);
		} catch (RuntimeException ex) {
			// Wraps any runtime failure with a short tag naming this constructor before rethrowing
			// it.
			throw ExceptionWrapper.wrapException(ex, "om.<init>(" + ')');
		}
	}

	/**
	 * Returns the array filled by the constructor, not a copy, so a caller's changes show in later
	 * calls; the result is null when there was no stream. The byte argument is not read.
	 */
	byte[] getData(byte ignored) {
		try {
			return this.data;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "om.z(" + ')');
		}
	}

	/**
	 * Script op that stores the text of the frame's current file on the string stack.
	 */
	static final void pushScriptVar(ScriptFrame frame, int ignored) {
		try {
			// Takes the current file from the secondary block when useSecondary is set, and from
			// the primary block otherwise.
			ColorTable table = (frame.useSecondary ? frame.secondaryBlock : frame.primaryBlock).currentFile;
			// Moves objSp by its fixed step first, then stores the text in the slot just below the
			// new objSp value.
			frame.stringStack[(frame.objSp -= 1703722911) * 201286561 - 1] = table.text;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "om.ql(" + ')');
		}
	}

	/**
	 * Script op that takes two ints off the int stack and puts back 1 or 0, depending on whether a
	 * node list holds an entry with the wanted index.
	 */
	static final void pushContainsCheck(ScriptFrame frame, byte ignored) {
		try {
			// Lowers intStackSize first, so the two arguments are read at the new top index and at
			// the one after it. The first argument is the packed list key and the second is the
			// wanted index.
			frame.intStackSize -= -1210124010;
			int packed = frame.intStack[frame.intStackSize * -524809437];
			int wanted = frame.intStack[1 + -524809437 * frame.intStackSize];
			// Splits the packed key into two 14-bit fields, bits 14 to 27 and bits 0 to 13.
			// Example: packed 81927, which is 5 << 14 plus 7, asks for getNodeList(5, 7).
			ModeHandlerA list = ItemTable.getNodeList((packed >> 14) & 16383, packed & 16383);
			boolean found = false;

			// Walks the list through its cursor and stops at the first entry whose index, read
			// through its multiplier, equals wanted. An empty list leaves found false.
			for (Entity ref = ((Entity) list.startCursor((byte) -29)); ref != null; ref = ((Entity) list.nextCursor(-894747442))) {
				if (wanted == (10944403 * (ref.index))) {
					found = true;
					break;
				}
			}

			if (found) {
				// Raises intStackSize and writes just below it, so one result takes the place of
				// the two arguments.
				frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = 1;
			} else {
				frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = 0;
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "om.ahx(" + ')');
		}
	}

	/**
	 * Opens task as the sub-interface of the parent component slot and returns task. Whatever
	 * sub-interface already sat in that slot is closed first.
	 */
	public static final SubInterface swapWidget(int slot, SubInterface task, int[] args, boolean quiet, int ignored) {
		try {
			SubInterface previous = (SubInterface) client.widgetCache.get(slot);
			if (null != previous) {
				// The old group is unloaded only when the new interface has a different id.
				// Reopening the same id keeps its group loaded, while the old node is still
				// unlinked.
				closeSub(previous, (((previous.id * -2031022099) != (task.id * -2031022099))), quiet, (byte) 26);
			}

			// Stored with the slot as its node key, which closeSub later reads back as the parent
			// component.
			client.widgetCache.put(task, slot);
			// Loads the new interface group with the given args before the parent is marked and
			// laid out.
			CacheValueAccessor.tryLoadGroup((task.id * -2031022099), args, (byte) -26);
			// The parent component of the slot; when it is not cached, marking it and laying it
			// out are both skipped.
			ColorTable definition = BitMask.findCachedDefinition(slot, -1225320721);
			if (null != definition) {
				TaskWrapper.markVisible(definition, (byte) 19);
			}

			// A pending table left by earlier code is marked for redraw once here and then
			// dropped.
			if (null != client.pendingTable) {
				TaskWrapper.markVisible(client.pendingTable, (byte) 85);
				client.pendingTable = null;
			}

			if (null != definition) {
				// Lays the parent out again, using the section picked by the high 16 bits of its
				// baseX; the script flag passed is the inverse of quiet.
				SpriteMatch.invokeAction(ColorTable.sections[(definition.baseX * 1191272663) >>> 16], definition, !quiet, -1079414289);
			}

			// A quiet open skips both the open scripts and the pending region step.
			if (!quiet) {
				CallbackPump.dispatchSlot((task.id * -2031022099), args, -166709720);
			}

			// pendingRegion reads -1 when nothing is pending.
			if (!quiet && (-1 != (1163530439 * client.pendingRegion))) {
				PageFetcher.processGroup((client.pendingRegion * 1163530439), 1, 192088768);
			}

			return task;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "om.lk(" + ')');
		}
	}

	/**
	 * Closes an open sub-interface, the inverse of swapWidget (which closes the one it replaces
	 * with this): the sub-interface leaves client.widgetCache (its node key is the parent component
	 * id), its interface group is unloaded when unload is set (Setting.releaseFlag, as
	 * ModeHandler.reloadScene unloads the old root; swapWidget passes false when the same interface
	 * is opened again), the parent component is marked for redraw and laid out again, and unless
	 * quiet the root interface's group scripts run again, as after an open. Other parts call it
	 * SubInterfaces.close / BitConstants.refreshNearby / PlayerRemover.remove.
	 */
	public static final void closeSub(SubInterface sub, boolean unload, boolean quiet, byte ignored) {
		// The node key, read through its multiplier, is the parent slot that swapWidget stored the
		// sub-interface under.
		int slot = (int) (sub.key * 2432536641669018133L);
		int id = sub.id * -2031022099;
		sub.unlink(ignored);
		if (unload) {
			Setting.releaseFlag(id, 2016566908);
		}

		// Performs the same parent lookup, redraw and layout that swapWidget does, and skips them
		// when the parent is not cached.
		ColorTable parent = BitMask.findCachedDefinition(slot, -1225320721);
		if (null != parent) {
			TaskWrapper.markVisible(parent, (byte) 19);
			SpriteMatch.invokeAction(ColorTable.sections[(parent.baseX * 1191272663) >>> 16], parent, !quiet, -1079414289);
		}

		// As in swapWidget, a pending region is processed only when the close is not quiet.
		if (!quiet && (-1 != (1163530439 * client.pendingRegion))) {
			PageFetcher.processGroup((client.pendingRegion * 1163530439), 1, 192088768);
		}
	}

	/**
	 * Advances the login by as many steps as the bytes already on the connection allow. Each step
	 * block checks the step value, returns to wait when fewer bytes are available than it needs,
	 * and otherwise reads, updates the statics and writes the next step value. A block that does
	 * not return falls through to the blocks below it, so a login can go on in the same call when
	 * its new value matches a later block. Failures write the one step value shared by every
	 * failure path and pass a code to HashTable.applyStaticConfig.
	 */
	static final void processConnectionState(byte ignored) {
		try {
			// Steps 8 and 102 are not handled here, so a call in either of them does nothing.
			if (8 != (1981040697 * StreamLoader.state) && (StreamLoader.state * 1981040697) != 102) {
				try {
					boolean timedOut = false;
					int timeout;
					// Picks the limit that elapsedTicks is compared with. Example: a first attempt
					// (retryCount reads 0) in step 33 gets 500, while a later attempt or any step
					// from 90 up gets 2000. A reconnect in a step from 60 up gets 6000, whichever
					// value was picked before.
					if (0 == (259816427 * StreamLoader.retryCount) && ((StreamLoader.state * 1981040697) < 90)) {
						timeout = 500;
					} else {
						timeout = 2000;
					}

					if (StreamLoader.reconnecting && ((StreamLoader.state * 1981040697) >= 60)) {
						timeout = 6000;
					}

					// elapsedTicks advances only in two cases: for login type 238, except in step
					// 212 or after error 42, and for type 153 unless the last response was 49 or
					// 52. Otherwise this call does not advance it.
					if ((((238 == (StreamLoader.serverType * 1511927663)) && (212 != (StreamLoader.state * 1981040697))) && (StreamLoader.lastErrorCode * -1654626127) != 42) || ((1511927663 * StreamLoader.serverType) == 153 && (49 != (-690124003 * StreamLoader.lastResponse)) && (52 != (-690124003 * StreamLoader.lastResponse)))) {
						StreamLoader.elapsedTicks += 724138039;
					}

					// Closing the connection here ends the current attempt, and timedOut starts
					// the retry handling below.
					if ((StreamLoader.elapsedTicks * -1457013369) > timeout) {
						StreamLoader.connection.close(-1423285749);
						timedOut = true;
					}

					if (timedOut) {
						// After three attempts the login stops retrying and fails with code -5.
						if ((StreamLoader.retryCount * 259816427) >= 3) {
							StreamLoader.state = -2000080824;
							HashTable.applyStaticConfig(-5, -1168081140);
							IntKey.updateStatus((short) -29892);
							return;
						}

						// Type 238 calls cycleMode on currentEntry and the other types on
						// selectedEntry. The same split picks the server entry in step 10 and in
						// the IOException handler.
						if ((238 == (StreamLoader.serverType * 1511927663))) {
							ConfigHolder.currentEntry.cycleMode(1471235352);
						} else {
							ConfigHolder.selectedEntry.cycleMode(2088373980);
						}

						// Resets the step clock, changes retryCount (the counter compared with 3),
						// and writes the restart step value. Response 23, the reconnect switch and
						// the IOException handler write this same value.
						StreamLoader.elapsedTicks = 0;
						StreamLoader.retryCount -= 269626173;
						StreamLoader.state = -1426359206;
					}

					PacketBuilder packet;
					PacketBuffer buffer;
					ByteReader block;
					// Step 10 opens the socket to the chosen entry and sends the opening packet.
					if ((10 == (StreamLoader.state * 1981040697))) {
						if ((238 == (StreamLoader.serverType * 1511927663))) {
							StreamLoader.connection.connect(
									PacketWorker.createConnection(ConfigHolder.currentEntry.openSocketWith(-1071256797), 15000, -1322477946),
									ConfigHolder.currentEntry.host,
									-399048395
							);
						} else {
							StreamLoader.connection.connect(PacketWorker.createConnection(ConfigHolder.selectedEntry.openSocketWith(-1071256797), 15000, 1407893310),
								ConfigHolder.selectedEntry.host,
									-611812773
							);
						}

						StreamLoader.connection.flush(1922154939);
						packet = PacketBuilder.newPacket(-1942641378);
						buffer = packet.buffer;
						if (StreamLoader.reconnecting) {
							buffer.putByte((ActionType.TYPE_29.id * -427236901), -1535340602);
							// A zero short is written as a length placeholder. sizeStart marks
							// where the counted body starts.
							buffer.putShortBigEndian(0, ((short) 587));
							int sizeStart = (buffer.position * 1035703165);
							buffer.putIntBE2(838, ((byte) (121)));
							buffer.putIntBE2(1, ((byte) (121)));
							if ((238 == (1511927663 * StreamLoader.serverType))) {
								buffer.putByte(((-1805158297 * client.gameState) == 7 ? 1 : 0), -1066605336);
							}

							// The RSA block carries the account hash, the machine code, the client
							// build, five random ints, the client seed, the game type and a random
							// byte. lastUserHash keeps the hash that was sent, in its own stored
							// form.
							block = Registry2.createSeededBuffer((byte) 16);
							ModeSelector2.encodeNameOrLong(block, (StreamLoader.userHash * 1559793849));
							StreamLoader.lastUserHash = (StreamLoader.userHash * 4638564475846302375L);
							block.putByte((StreamLoader.userHash * 1559793849), -1593384188);
							block.putByte(client.machineInfo.getCode((byte) -8), -1425595306);
							block.putIntBE2(-1766548097 * client.clientBuild, ((byte) (121)));

							for (int i = 0; i < 5; ++i) {
								block.putIntBE2(((int) (Math.random() * 9.9999999E7D)), (byte) 121);
							}

							block.putLong8Bytes(client.clientSeed * -5139728450573378931L);
							block.putByte((712514973 * client.gameType.id), -1169039100);
							block.putByte(((int) (Math.random() * 9.9999999E7D)), -1678595214);
							// Encrypted in place with the client's exponent and modulus before its
							// bytes are copied into the packet, so the copied length is the
							// position after encryption.
							block.encryptRsa(client.rsaExponent, client.rsaModulus, -754340027);
							buffer.putBytes((block.data), 0, (block.position * 1035703165), (byte) -38);
							// Fills the placeholder with the body size. Example: with sizeStart 3
							// and the body ending at position 140, the short becomes 137.
							buffer.patchShort((buffer.position * 1035703165) - sizeStart, (byte) -33);
						} else {
							// A fresh login sends only the one type byte here; the account data
							// goes out later, in step 84.
							buffer.putByte(((-427236901 * ActionType.TYPE_15.id)), -2068849495);
						}

						StreamLoader.connection.send(packet, -1797718470);
						StreamLoader.connection.reset(-291685189);
						StreamLoader.state = 876472105;
					}

					if (((1981040697 * StreamLoader.state) == 33)) {
						// Step 33 waits for one status byte. Any nonzero value fails the login,
						// and that same value is reported as the code.
						if (!StreamLoader.connection.getStream(-161694815).available(1, 1283763819)) {
							return;
						}

						StreamLoader.connection.getStream(249760395).read((StreamLoader.connection.inBuffer.data), 0, 1, 1868688364);
						StreamLoader.connection.inBuffer.position = 0;
						int response = StreamLoader.connection.inBuffer.getUnsignedByte((short) -188);
						if (response != 0) {
							StreamLoader.state = -2000080824;
							ModelDef.ignoreEvent(response, 2061706301);
							HashTable.applyStaticConfig(response, -567383761);
							StreamLoader.connection.close(-1632542614);
							IntKey.updateStatus((short) -150);
							return;
						}

						StreamLoader.connection.inBuffer.position = 0;
						// On zero, a fresh login takes the step value that step 78 also writes
						// when it is done, while a reconnect takes its own value.
						if (StreamLoader.reconnecting) {
							StreamLoader.state = 884416944;
						} else {
							StreamLoader.state = -1673495820;
						}
					}

					// Step 48 reads a two-byte big-endian length and stores it in
					// inBuffer.position, through the position multiplier. Step 52 then reads it
					// back as the byte count to wait for.
					if ((1981040697 * StreamLoader.state) == 48) {
						if (!StreamLoader.connection.getStream(1098380164).available(2, -1940452996)) {
							return;
						}

						StreamLoader.connection.getStream(931301686).read((StreamLoader.connection.inBuffer.data), 0, 2, 1958983034);
						StreamLoader.connection.inBuffer.position = 0;
						StreamLoader.connection.inBuffer.position = (StreamLoader.connection.inBuffer.getUnsignedShortBE(1780791789)) * -1691894315;
						StreamLoader.state = 2031860180;
					}

					if ((StreamLoader.state * 1981040697) == 52) {
						if (!StreamLoader.connection.getStream(-1339812337).available((1035703165 * (StreamLoader.connection.inBuffer.position)),
								-1458162682
						)) {
							return;
						}

						StreamLoader.connection.getStream(930239852).read(
								(StreamLoader.connection.inBuffer.data),
								0,
								((1035703165 * (StreamLoader.connection.inBuffer.position))),
								1634739328
						);
						// Decrypts the received bytes with the XTEA key in PoolException.scratch,
						// reads a C string from the start, and passes it to Helper.openUrl
						// together with the popup setting.
						StreamLoader.connection.inBuffer.decryptXteaRange(PoolException.scratch, -1550318730);
						StreamLoader.connection.inBuffer.position = 0;
						String url = StreamLoader.connection.inBuffer.getCString(-1520378313);
						StreamLoader.connection.inBuffer.position = 0;
						Helper.openUrl(url,
								true,
								(ServiceCall.kind2.suffixedName((byte) 1)),
								client.allowPopups,
								(byte) 36
						);
						StreamLoader.state = 31779356;
					}

					// Step 60 consumes one byte per call and moves on only when that byte equals
					// 1. Any other byte is dropped and the step waits for the next one.
					if ((StreamLoader.state * 1981040697) == 60) {
						if (!StreamLoader.connection.getStream(-764059071).available(1, 357503257)) {
							return;
						}

						StreamLoader.connection.getStream(-1338421133).read(
								(StreamLoader.connection.inBuffer.data),
								0,
								1,
								1773274065
						);
						if ((1 == ((StreamLoader.connection.inBuffer.data[0]) & 255))) {
							StreamLoader.state = 900306622;
						}
					}

					if (78 == (StreamLoader.state * 1981040697)) {
						if (!StreamLoader.connection.getStream(1167035502).available(16, 557385558)) {
							return;
						}

						StreamLoader.connection.getStream(384800013).read(
								(StreamLoader.connection.inBuffer.data),
								0,
								16,
								1779837045
						);
						// The position is set before decryptXteaRange and reset to 0 after it, so
						// the two longs, sessionId and secondaryToken, are read from the start of
						// the 16 decrypted bytes.
						StreamLoader.connection.inBuffer.position = -1300505264;
						StreamLoader.connection.inBuffer.decryptXteaRange(PoolException.scratch, -145120945);
						StreamLoader.connection.inBuffer.position = 0;
						StreamLoader.sessionId = (StreamLoader.connection.inBuffer.getLongSwapped(2104838404) * -8904372590687535781L);
						StreamLoader.secondaryToken = (StreamLoader.connection.inBuffer.getLongSwapped(605611773) * 7665643525419844927L);
						StreamLoader.state = -1673495820;
					}

					// Step 84 builds the main login packet. Its type depends on the login type and
					// on reconnecting: type 238 uses TYPE_16 or TYPE_30, and the other types use
					// TYPE_19 or TYPE_30.
					if (((StreamLoader.state * 1981040697) == 84)) {
						StreamLoader.connection.inBuffer.position = 0;
						StreamLoader.connection.flush(1280375069);
						packet = PacketBuilder.newPacket(-1924853547);
						buffer = packet.buffer;
						ActionType type;
						if ((238 == (StreamLoader.serverType * 1511927663))) {
							if (StreamLoader.reconnecting) {
								type = ActionType.TYPE_30;
							} else {
								type = ActionType.TYPE_16;
							}

							buffer.putByte((type.id * -427236901), -1797538806);
							buffer.putShortBigEndian(0, ((short) -5435));
							int sizeStart = (buffer.position * 1035703165);
							// encryptStart begins equal to sizeStart. For a fresh login it moves
							// past the header ints and the save block, so those stay plain and
							// everything after them is TEA-encrypted with the scratch key.
							int encryptStart = (buffer.position * 1035703165);
							if (!StreamLoader.reconnecting) {
								buffer.putIntBE2(838, ((byte) 121));
								buffer.putIntBE2(1, ((byte) 121));
								buffer.putByte(((7 == (-1805158297 * client.gameState)) ? 1 : 0), -1876158668);
								int headerEnd = (buffer.position * 1035703165);
								block = OpSequence.createSaveBuffer((byte) 89);
								buffer.putBytes((block.data), 0, (block.position * 1035703165), (byte) -94);
								encryptStart = (1035703165 * (buffer.position));
								// A flag byte tells which form follows: 1 and the username when
								// sessionId reads -1, otherwise 0 and the 8-byte session id.
								buffer.putByte(((-6151375669838894381L * StreamLoader.sessionId) == -1L ? 1 : 0), -1625627368);
								if ((-6151375669838894381L * StreamLoader.sessionId) == -1L) {
									buffer.putCStringUnchecked(StreamLoader.username, -1172550796);
								} else {
									buffer.putLong8Bytes(-6151375669838894381L * StreamLoader.sessionId);
								}
							}

							// The fields from here on are sent for both fresh and reconnect
							// logins. They carry the detail level, display values, entropy, host
							// name, build, UI state, loader cache data, cache values, base URL and
							// world entries.
							buffer.putByte((AbstractCache.getDetailLevel(1057246942)), -1976775697);
							buffer.putShortBigEndian((ScreenSettings.pingStatus * 893721729), ((short) 15582));
							buffer.putShortBigEndian((599347441 * client.clientHeight), ((short) -9967));
							buffer.putByte((Display.uiState.antiAliasing.getCount(1291091705)), -1087813423);
							LimitNode.fillEntropy(buffer, (byte) 7);
							buffer.putCStringUnchecked(client.hostName, -32242559);
							buffer.putIntBE2(-1766548097 * client.clientBuild, ((byte) 121));
							block = Display.uiState.encode(1658985246);
							// The encoded UI state goes out after a one-byte copy of its length.
							buffer.putByte((1035703165 * (block.position)), -1682086889);
							buffer.putBytes((block.data), 0, (block.position * 1035703165), (byte) -48);
							client.preferencesSent = true;
							block = new ByteReader(OpcodeReader.loaderCache.capacityFor(1343675654));
							OpcodeReader.loaderCache.fillInto(block, 1541400189);
							buffer.putBytes((block.data), 0, (block.data.length), (byte) -42);
							buffer.putIntBE2(((2074134301 * client.cacheA)), ((byte) 121));
							buffer.putIntBE2(((2002588449 * client.cacheB)), ((byte) 121));
							buffer.putIntBE2(((1660217765 * client.clientRevision)), ((byte) 121));
							buffer.putCStringUnchecked(SyncedListenerPair.baseUrl, -917210077);
							// The optional string is sent as a presence byte, followed by the
							// string only when it is present.
							buffer.putByte(((null == client.optionalString) ? 0 : 1), -1371188671);
							if (null != client.optionalString) {
								buffer.putCStringUnchecked(client.optionalString, -2337396);
							}

							buffer.putByte((client.lowDetail ? 1 : 0), -1268810137);
							buffer.putByte((client.fullscreen ? 1 : 0), -1479784605);
							buffer.putByte((844507495 * TimeConstants.sessionCounter & 1), -1183312564);
							buffer.putIntBE2((-695202233 * client.mapTicks), ((byte) 121));
							buffer.putCStringUnchecked(client.referrer, -2033319161);
							// Sends 0 when a last world entry exists and its world index matches
							// the current entry's index, and 1 otherwise.
							buffer.putByte(((null != ConfigHolder.lastEntry) && ((623455701 * ConfigHolder.lastEntry.worldIndex) == (623455701 * ConfigHolder.currentEntry.worldIndex)) ? 0 : 1), -1137133848);
							buffer.putShortBigEndian((ConfigHolder.selectedEntry.worldIndex * 623455701), ((short) -3223));
							buffer.putShortBigEndian((ConfigHolder.pendingEntry.worldIndex * 623455701), ((short) 5464));
							ResourceLoader.writeSettingsB(buffer, (byte) 111);
							// Encrypts from encryptStart to the current end, then patches the
							// size, which lies before the encrypted range.
							buffer.encryptTea(PoolException.scratch, encryptStart, (buffer.position * 1035703165), 339395553);
							buffer.patchShort((1035703165 * (buffer.position)) - sizeStart, (byte) 8);
						} else {
							// The other login types use a different field order: game type and
							// machine code come first, no build follows the host name, and cache
							// value, build and map ticks come later.
							if (StreamLoader.reconnecting) {
								type = ActionType.TYPE_30;
							} else {
								type = ActionType.TYPE_19;
							}

							buffer.putByte(((type.id * -427236901)), -1998611850);
							buffer.putShortBigEndian(0, ((short) -20583));
							int sizeStart = (buffer.position * 1035703165);
							int encryptStart = (1035703165 * (buffer.position));
							if (!StreamLoader.reconnecting) {
								buffer.putIntBE2(838, ((byte) 121));
								buffer.putIntBE2(1, ((byte) 121));
								block = OpSequence.createSaveBuffer((byte) 13);
								buffer.putBytes((block.data), 0, (block.position * 1035703165), (byte) 56);
								encryptStart = (1035703165 * (buffer.position));
								buffer.putByte(((-6151375669838894381L * StreamLoader.sessionId) == -1L ? 1 : 0), -1575359500);
								if ((-6151375669838894381L * StreamLoader.sessionId) == -1L) {
									buffer.putCStringUnchecked(StreamLoader.username, -1256140238);
								} else {
									buffer.putLong8Bytes(-6151375669838894381L * StreamLoader.sessionId);
								}
							}

							buffer.putByte(((client.gameType.id * 712514973)), -1063001126);
							buffer.putByte(client.machineInfo.getCode((byte) -28), -1172437837);
							buffer.putByte((AbstractCache.getDetailLevel(1890248469)), -1832598423);
							buffer.putShortBigEndian((ScreenSettings.pingStatus * 893721729), ((short) -1520));
							buffer.putShortBigEndian((599347441 * client.clientHeight), ((short) 23826));
							buffer.putByte((Display.uiState.antiAliasing.getCount(1291091705)), -1305265721);
							LimitNode.fillEntropy(buffer, (byte) 7);
							buffer.putCStringUnchecked(client.hostName, -725788467);
							block = Display.uiState.encode(-932672166);
							buffer.putByte((1035703165 * (block.position)), -2015758846);
							buffer.putBytes((block.data), 0, (block.position * 1035703165), (byte) 29);
							block = new ByteReader(OpcodeReader.loaderCache.capacityFor(1323684848));
							OpcodeReader.loaderCache.fillInto(block, 785866751);
							buffer.putBytes((block.data), 0, (block.data.length), (byte) -81);
							buffer.putIntBE2(((client.cacheA * 2074134301)), ((byte) 121));
							buffer.putCStringUnchecked(SyncedListenerPair.baseUrl, 12123777);
							buffer.putIntBE2(((client.clientBuild * -1766548097)), ((byte) 121));
							buffer.putIntBE2(((client.mapTicks * -695202233)), ((byte) 121));
							buffer.putCStringUnchecked(client.referrer, -970065101);
							buffer.putByte((TimeConstants.sessionCounter * 844507495 & 1), -1275846124);
							ResourceLoader.writeSettingsB(buffer, (byte) 118);
							buffer.encryptTea(PoolException.scratch, encryptStart, buffer.position * 1035703165, 339395553);
							buffer.patchShort((buffer.position * 1035703165) - sizeStart, (byte) 45);
						}

						StreamLoader.connection.send(packet, -1797718470);
						StreamLoader.connection.reset(-1408423248);
						// Outgoing traffic is ciphered from the scratch key as it was sent. The
						// inbound key uses the same four ints each raised by 50 and is set on
						// inBuffer.
						StreamLoader.connection.cipher = new KeyStream(PoolException.scratch);

						for (int i = 0; i < 4; ++i) {
							PoolException.scratch[i] = ((PoolException.scratch[i]) + 50);
						}

						StreamLoader.connection.keyBuffer = new KeyStream(PoolException.scratch);
						new KeyStream(PoolException.scratch);
						StreamLoader.connection.inBuffer.setCipher((StreamLoader.connection.keyBuffer), -2039495135);
						// scratch is cleared once both streams exist, so it must be set again
						// before steps 52, 78 or 84 run on a later attempt.
						PoolException.scratch = null;
						// Step 212 writes this same value, and so does step 238 for a type-153
						// login outside game state 4.
						StreamLoader.state = 47669034;
					}

					// Step 90 reads the login response byte and branches on it; the byte is
					// consumed whatever its value.
					if ((1981040697 * StreamLoader.state) == 90) {
						if (!StreamLoader.connection.getStream(-584595137).available(1, 1090870521)) {
							return;
						}

						StreamLoader.connection.getStream(-1498637915).read(
								(StreamLoader.connection.inBuffer.data),
								0,
								1,
								1963854300
						);
						int response = StreamLoader.connection.inBuffer.getUnsignedByte((short) -29218);
						StreamLoader.connection.inBuffer.position = 0;
						// Each accepted response writes its own next step value. Responses 1 and
						// 42 report their code and return with the connection left open.
						if(21 == response) {
							StreamLoader.state = 350419521;
						} else {
							if((response == 1)) {
								StreamLoader.state = -804968554;
								HashTable.applyStaticConfig(response, -49208525);
								return;
							}

							if((52 == response)) {
								StreamLoader.responseCode = response * 133977467;
								StreamLoader.state = -454549033;
							} else if(response == 2) {
								// Response 2 with restartPending set clears the flag and starts
								// over at the restart step.
								if((StreamLoader.restartPending)) {
									StreamLoader.restartPending = false;
									StreamLoader.state = -1426359206;
									return;
								}

								// For type 238, response 2 flushes the script queue and takes the
								// value that step 265 writes when no more entries are asked for.
								// The other types take the value that step 131 writes for code 2.
								if((238 == (StreamLoader.serverType * 1511927663))) {
									ModelDecoder.scriptQueue.flush(2145983284);
									StreamLoader.state = 135062263;
								} else {
									StreamLoader.state = 1792668405;
								}
							} else if((15 == response)) {
								// Response 15 also sets packetSize before moving to its step.
								StreamLoader.connection.packetSize = 1889571066;
								StreamLoader.state = -749354681;
							} else {
								// Response 23 retries without reporting while fewer than three
								// attempts were made. After that it falls through to the general
								// failure below.
								if((((response == 23) && (StreamLoader.retryCount * 259816427) < 3))) {
									StreamLoader.elapsedTicks = 0;
									StreamLoader.retryCount -= 269626173;
									StreamLoader.state = -1426359206;
									StreamLoader.connection.close(-458397152);
									return;
								}

								if((42 == response)) {
									StreamLoader.state = 684949364;
									HashTable.applyStaticConfig(response, 409291242);
									return;
								}

								// For type 153 outside game state 4, response 49 is reported
								// unless the last response was 52. The step is left unchanged, so
								// the next call reads another byte.
								if((((153 == (1511927663 * StreamLoader.serverType)) && (response == 49))) && ((client.gameState * -1805158297) != 4)) {
									if((-690124003 * StreamLoader.lastResponse) != 52) {
										HashTable.applyStaticConfig(response, 209916991);
									}

									return;
								}

								// Response 35 switches to a reconnect when reconnecting is
								// allowed, not already under way, and a user hash is known (not
								// -1). The connection is closed and the login restarts.
								if(((StreamLoader.canReconnect && !StreamLoader.reconnecting) && ((StreamLoader.userHash * 1559793849) != -1))
										&& (response == 35)) {
									StreamLoader.reconnecting = true;
									StreamLoader.elapsedTicks = 0;
									StreamLoader.state = -1426359206;
									StreamLoader.connection.close(344949463);
									return;
								}

								// Any other code except 53 ends the login and reports that code as
								// the failure.
								if(response != 53) {
									StreamLoader.state = -2000080824;
									HashTable.applyStaticConfig(response, -524286141);
									StreamLoader.connection.close(-9623443);
									IntKey.updateStatus((short) -10330);
									return;
								}

								StreamLoader.state = 413978233;
							}
						}
					}

					// Step 121 keeps the byte in statusByte and then fails with code 21.
					if((StreamLoader.state * 1981040697) == 121) {
						if(!StreamLoader.connection.getStream(334181793).available(1, 1853088820)) {
							return;
						}

						StreamLoader.connection.getStream(-1540682425).read(
								(StreamLoader.connection.inBuffer.data),
								0,
								1,
								2121440194
						);
						StreamLoader.statusByte = ((((StreamLoader.connection.inBuffer.data[0]) & 255)) * -1339174422);
						StreamLoader.state = -2000080824;
						HashTable.applyStaticConfig(21, -1113977391);
						StreamLoader.connection.close(-1014233427);
						IntKey.updateStatus((short) -13584);
						return;
					}

					if((212 == (1981040697 * StreamLoader.state))) {
						if(!StreamLoader.connection.getStream(847283705).available(2, -461797224)) {
							return;
						}

						StreamLoader.connection.getStream(-427439239).read((StreamLoader.connection.inBuffer.data), 0, 2, 1878948570);
						// Big-endian short, so the bytes 0x01 and 0x2C give 300.
						StreamLoader.responseShort = 485250765
								* (((StreamLoader.connection.inBuffer.data[1]) & 255) + (((StreamLoader.connection.inBuffer.data[0]) & 255) << 8));
						StreamLoader.state = 47669034;
						return;
					}

					// Step 241 reads a four-byte int into responseInt and then fails with code 53.
					if((241 == (1981040697 * StreamLoader.state))) {
						if(!StreamLoader.connection.getStream(2058279443).available(4, -1333375203)) {
							return;
						}

						StreamLoader.connection.getStream(1043994797).read((StreamLoader.connection.inBuffer.data), 0, 4, 1744759759);
						StreamLoader.responseInt = ((StreamLoader.connection.inBuffer.getIntBigEndian(1486280289)) * 1061150935);
						StreamLoader.connection.inBuffer.position = 0;
						StreamLoader.state = -2000080824;
						HashTable.applyStaticConfig(53, 1430312577);
						StreamLoader.connection.close(-169796333);
						IntKey.updateStatus((short) -27989);
						return;
					}

					// Step 193 reads the error details for responseCode 29 (one byte) or 45 (one
					// byte and a big-endian short). Any other code that reaches this step throws
					// IllegalStateException.
					if(((1981040697 * StreamLoader.state) == 193)) {
						if((29 == (-36421197 * StreamLoader.responseCode))) {
							if(!StreamLoader.connection.getStream(1823461326).available(1, 1781252982)) {
								return;
							}

							StreamLoader.connection.getStream(723828299).read((StreamLoader.connection.inBuffer.data), 0, 1, 1674497055);
							StreamLoader.errorDetail = ((((StreamLoader.connection.inBuffer.data[0]) & 255)) * 963050607);
						} else {
							if((45 != (-36421197 * StreamLoader.responseCode))) {
								throw(new IllegalStateException());
							}

							if(!StreamLoader.connection.getStream(1829188280).available(3, 907337279)) {
								return;
							}

							StreamLoader.connection.getStream(1094030776).read((StreamLoader.connection.inBuffer.data), 0, 3, 2044888198);
							StreamLoader.errorDetail = ((((StreamLoader.connection.inBuffer.data[0]) & 255)) * 963050607);
							StreamLoader.errorExtra = 1957401955
									* (((StreamLoader.connection.inBuffer.data[2]) & 255) + (((StreamLoader.connection.inBuffer.data[1]) & 255) << 8));
						}

						StreamLoader.state = -2000080824;
						// Reports responseCode as the failure. When the game state passes
						// isSpecialType, the render flag is set and lastErrorCode keeps the code,
						// which the timeout check tests against 42.
						HashTable.applyStaticConfig(((StreamLoader.responseCode * -36421197)), 218671992);
						StreamLoader.connection.close(-73986156);
						IntKey.updateStatus((short) -13551);
						if(MapTile.isSpecialType(client.gameState * -1805158297, 1537948165)) {
							RenderTargets.setFlag(true, 2027847288);
							StreamLoader.lastErrorCode = (-1496225373 * StreamLoader.responseCode);
						}

						return;
					}

					// Step 223 reads the two-byte length of a message that step 238 then reads in
					// full.
					if((223 == (1981040697 * StreamLoader.state))) {
						if(!StreamLoader.connection.getStream(284718323).available(2, -2120128335)) {
							return;
						}

						StreamLoader.connection.getStream(-551750877).read((StreamLoader.connection.inBuffer.data), 0, 2, 2051922729);
						StreamLoader.connection.inBuffer.position = 0;
						StreamLoader.messageLength = ((StreamLoader.connection.inBuffer.getUnsignedShortBE(1780791789)) * -911901709);
						StreamLoader.connection.inBuffer.position = 0;
						StreamLoader.state = -446604194;
						return;
					}

					if(((238 == (StreamLoader.state * 1981040697)))) {
						if(!StreamLoader.connection.getStream(623604428).available((StreamLoader.messageLength * 2036897083), -1107885178)) {
							return;
						}

						StreamLoader.connection.getStream(179182304).read((StreamLoader.connection.inBuffer.data), 0, (2036897083 * (StreamLoader.messageLength)),
								1653395896
						);
						StreamLoader.connection.inBuffer.position = 0;
						// One byte longer than the message, so the decoded string is followed by a
						// zero byte from the array's default fill.
						byte[] message = new byte[2036897083 * (StreamLoader.messageLength) + 1];
						StreamLoader.connection.inBuffer.readKeyedBytesInto(message, 0, 2036897083 * (StreamLoader.messageLength), (byte) -10);
						StreamLoader.connection.inBuffer.position = 0;
						ResourceLoader2.deliver(new ByteReader(message).getCString5((byte) -20),
								true,
								(client.allowPopups),
								1926783492
						);
						HashTable.applyStaticConfig(-36421197 * StreamLoader.responseCode, 1793274050);
						// A type-153 login outside game state 4 survives the message and waits
						// again. Otherwise the login fails after reporting responseCode.
						if(((StreamLoader.serverType * 1511927663) == 153) && ((client.gameState * -1805158297) != 4)) {
							StreamLoader.state = 47669034;
							return;
						}

						StreamLoader.state = -2000080824;
						StreamLoader.connection.close(260335737);
						IntKey.updateStatus((short) -358);
						return;
					}

					// Step 255 reads the two-byte size of the entry list read by step 265.
					if(255 == (1981040697 * StreamLoader.state)) {
						if(!StreamLoader.connection.getStream(-1275449790).available(2, -130973812)) {
							return;
						}

						StreamLoader.connection.getStream(1529109046).read((StreamLoader.connection.inBuffer.data), 0, 2, 2144310036);
						StreamLoader.connection.inBuffer.position = 0;
						StreamLoader.connection.packetSize = ((StreamLoader.connection.inBuffer.getUnsignedShortBE(1780791789)) * 1202698115);
						StreamLoader.state = -1291296943;
					}

					if((1981040697 * StreamLoader.state) == 265) {
						if(!StreamLoader.connection.getStream(1495942301).available((StreamLoader.connection.packetSize * 1056870187), -702715982)) {
							return;
						}

						StreamLoader.connection.getStream(-1019210635).read((StreamLoader.connection.inBuffer.data), 0, (StreamLoader.connection.packetSize * 1056870187),
								1984067774
						);
						StreamLoader.connection.inBuffer.position = 0;
						// The first byte says whether more entries follow. decodeEntry is then
						// called until the position reaches packetSize, and each entry is pushed
						// by hash and value into the script queue sink.
						boolean requestMore = StreamLoader.connection.inBuffer.getUnsignedByte((short) -7770) == 1;
						while((((1035703165 * (StreamLoader.connection.inBuffer.position))
								< ((1056870187 * (StreamLoader.connection.packetSize)))))) {
							SceneCleaner entry = ScriptDispatcher2.entryDecoder.decodeEntry(StreamLoader.connection.inBuffer, -1196324577);
							ModelDecoder.scriptQueue.sink.push((1234861813 * (entry.hash)), entry.value, (byte) 104);
						}

						// When more entries are flagged, a single TYPE_26 byte is sent and the
						// login moves to its own step.
						if(requestMore) {
							packet = PacketBuilder.newPacket(-2125928141);
							packet.buffer.putByte((ActionType.TYPE_26.id * -427236901), -1019090656);
							StreamLoader.connection.send(packet, -1797718470);
							StreamLoader.connection.reset(2096437535);
							StreamLoader.state = -1075939685;
						} else {
							StreamLoader.state = 135062263;
						}
					}

					// Step 131 reads a code: 2 continues, 29 and 45 store responseCode and go on
					// to read their details, and any other code fails the login as in step 90.
					if(((StreamLoader.state * 1981040697) == 131)) {
						if(!StreamLoader.connection.getStream(-59952978).available(1, 185513221)) {
							return;
						}

						StreamLoader.connection.getStream(1471514326).read((StreamLoader.connection.inBuffer.data), 0, 1, 2043704007);
						int code = (StreamLoader.connection.inBuffer.data[0]) & 255;
						if(2 != code) {
							if(code != 29 && code != 45) {
								StreamLoader.state = -2000080824;
								HashTable.applyStaticConfig(code, -440084792);
								StreamLoader.connection.close(-269363218);
								IntKey.updateStatus((short) -16956);
								if(MapTile.isSpecialType(client.gameState * -1805158297, 1688358973)) {
									RenderTargets.setFlag(true, 1635357537);
									StreamLoader.lastErrorCode = (code * 539287633);
								}

								return;
							}

							StreamLoader.responseCode = (code * 133977467);
							StreamLoader.state = -470438711;
							return;
						}

						StreamLoader.state = 1792668405;
					}

					if((StreamLoader.state * 1981040697) == 141) {
						if(!StreamLoader.connection.getStream(-1203695408).available(1, -1150753181)) {
							return;
						}

						StreamLoader.connection.getStream(576414238).read(
								(StreamLoader.connection.inBuffer.data),
								0,
								1,
								2103595125
						);
						// A single unsigned byte, so the payload that step 156 reads is 0 to 255
						// bytes long.
						StreamLoader.payloadLength = (((((StreamLoader.connection.inBuffer.data[0]) & 255)) * -1576869735));
						StreamLoader.state = 1800613244;
					}

					// Step 156 parses the login payload. The two login types read different field
					// sets in a fixed order, so the reads must stay in step with what the server
					// sends.
					if(((StreamLoader.state * 1981040697) == 156)) {
						PacketBuffer input = StreamLoader.connection.inBuffer;
						if((238 == (StreamLoader.serverType * 1511927663))) {
							if(!StreamLoader.connection.getStream(-1342390230).available((StreamLoader.payloadLength * 1526559657), 1649237603)) {
								return;
							}

							StreamLoader.connection.getStream(-858870611).read((input.data), 0, (StreamLoader.payloadLength * 1526559657),
									1814296764
							);
							input.position = 0;
							BaseRecord.readSettings(input, 866882989);
							client.accountRights = ((input.getUnsignedByte((short) -9216)) * 209299225);
							client.nodeIndex = ((input.getUnsignedByte((short) 1730)) * 1811304501);
							client.nodeUpdate = (((input.getUnsignedByte((short) -32672)) == 1));
							client.nodeKey = (((input.getUnsignedByte((short) -29146)) == 1));
							client.nodeGrouped = (((input.getUnsignedByte((short) -25763)) == 1));
							client.nodeYes = (((input.getUnsignedByte((short) -3680)) == 1));
							client.localPlayerIndex = ((((input.getUnsignedShortBE(1780791789)) * -713380763)));
							client.nodeLock = (((input.getUnsignedByte((short) -26191)) == 1));
							BitLayout.benchSampleCount = ((((input.getSigned24(-471794640)) * 796358545)));
							client.nodeEnabled = (((input.getUnsignedByte((short) -17151)) == 1));
							StreamLoader.defaultName = ((input.getCString5((byte) -84)));
							// sessionTime keeps the server time minus the local clock.
							StreamLoader.sessionTime = (((input.getLongMixed(1538347117) - client.currentTime(
									-1575846208
							)) * -8196689092489975833L));
							// The nodeEnabled flag is passed on to the world textures, the shared
							// worker's textures, the definition cache loader and the fallback font
							// style.
							client.world.getTextures((short) -18830).setPausedFlagged((client.nodeEnabled), 1858661499);
							LocationCache.sharedWorker.getSession(1168495377).getTextures((short) -212).setPausedFlagged((client.nodeEnabled), 2057006607);
							((CachedLoader) BoostableStat.definitionCache.loader).setVisible((client.nodeEnabled), 1349870248);
							BitmapFont.fallbackStyle.setEnabledDeferred((client.nodeEnabled), 512578649);
						} else {
							if(!StreamLoader.connection.getStream(-303009481).available((1526559657 * StreamLoader.payloadLength), -1053082838)) {
								return;
							}

							StreamLoader.connection.getStream(964014785).read((input.data), 0, (1526559657 * StreamLoader.payloadLength),
									1773864977
							);
							input.position = 0;
							BaseRecord.readSettings(input, 1234184139);
							client.accountRights = ((input.getUnsignedByte((short) 3940)) * 209299225);
							client.nodeIndex = ((input.getUnsignedByte((short) 5845)) * 1811304501);
							client.nodeUpdate = (((input.getUnsignedByte((short) -6274)) == 1));
							BitLayout.benchSampleCount = ((((input.getSigned24(-471794640)) * 796358545)));
							GameHolder.manager.updateFlag = ((byte) ((input.getUnsignedByte((short) 6373))));
							client.nodeKey = (((input.getUnsignedByte((short) -32395)) == 1));
							client.nodeGrouped = (((input.getUnsignedByte((short) -9768)) == 1));
							StreamLoader.serverTime = (((input.getLongSwapped(313171520) * 429032477733910397L)));
							// The difference also subtracts a second long read from the payload.
							StreamLoader.sessionTime = (((226361350517815765L * (StreamLoader.serverTime) - client.currentTime(
									-847865050
							)) - (input.getLongAlt((short) 10032))) * -8196689092489975833L);
							// A flag byte: bit 0 sets nodeLock and bit 1 sets Category.enabled, so
							// a value of 3 sets both.
							int flags = input.getUnsignedByte((short) -10159);
							client.nodeLock = (0 != (flags & 1));
							Category.enabled = (0 != (flags & 2));
							ModelCache.timeOffset = ((((input.getIntBigEndian(2107235657)) * -228952029)));
							StreamLoader.watchedSetting = (((input.getIntBigEndian(1551557260) * -403880315)));
							PacketPool.staticCounter = ((((input.getUnsignedShortBE(1780791789)) * -1114244945)));
							ConfigCounter.lastOffset = ((((input.getUnsignedShortBE(1780791789)) * 2099130979)));
							Client.loadOffset = ((((input.getUnsignedShortBE(1780791789)) * -1279868867)));
							StreamLoader.spawnCount = ((((input.getIntBigEndian(1319570585)) * 1915355231)));
							// Starts a HostResolver, seeded with spawnCount, on its own thread.
							Node.resolver = new HostResolver((StreamLoader.spawnCount * 188242847));
							new Thread(Node.resolver).start();
							StreamLoader.lastValue = ((((input.getUnsignedByte((short) 2253)) * -2135178361)));
							OperandResolver.nextOpcode = ((((input.getUnsignedShortBE(1780791789)) * -2025608377)));
							StreamLoader.instanceCount = ((((input.getUnsignedShortBE(1780791789)) * -2071495139)));
							client.enabledFlag = (((input.getUnsignedByte((short) -15668)) == 1));
							PlayerInfo player = GameHolder.manager;
							String name;
							// The name that is read sets defaultName and both name fields of the
							// player manager.
							name = ((input.getCString(-454386326)));
							StreamLoader.defaultName = name;
							player.displayName = (name);
							GameHolder.manager.name = name;
							ScriptedAction.sequenceCounter = ((((input.getUnsignedByte((short) -29145)) * -1748166463)));
							CameraState.pendingCount = ((((input.getIntBigEndian(1133380373)) * -809559053)));
							ConfigHolder.lastEntry = new HostEndpoint(false);
							ConfigHolder.lastEntry.worldIndex = ((((input.getUnsignedShortBE(1780791789)) * 1423876989)));
							// A world index that reads back as 65535 is replaced by a fixed stored
							// value.
							if ((623455701 * ConfigHolder.lastEntry.worldIndex) == 65535) {
								ConfigHolder.lastEntry.worldIndex = -1423876989;
							}

							ConfigHolder.lastEntry.host = ((input.getCString(-1504377921)));
							// Ports are derived from the world index, except in ground mode.
							if (Mode.current != GameMode.ground) {
								ConfigHolder.lastEntry.port = 1764917361 * (ConfigHolder.lastEntry.worldIndex) + 1264449344;
								ConfigHolder.lastEntry.altPort = -616701941 * (ConfigHolder.lastEntry.worldIndex) + 1665817264;
							}

							// Widgets are flushed only when a mode is set, the mode is not
							// stairsUp or the account rights read below 2, and the current entry
							// matches nextEntry.
							if(GameMode.none != Mode.current) {
								if((GameMode.stairsUp != Mode.current)
										|| ((-31537879 * client.accountRights) < 2)) {
									if (ConfigHolder.currentEntry.matches(ConfigHolder.nextEntry, -906745802)) {
										WidgetTask.flushWidgets((byte) -89);
									}
								}
							}
						}

						// Calls the page script "zap" when nodeUpdate is set without nodeGrouped,
						// or when nodeLock is set, and "unzap" otherwise. Script failures are
						// swallowed; with debugDocument set, a failed zap also tries to show a
						// document.
						if(client.nodeUpdate && !client.nodeGrouped || client.nodeLock) {
							try {
								ScriptRunner2.invokeScript(SimpleSetting.gameApplet, "zap", (byte) -49);
							} catch (Throwable ex) {
								if(client.debugDocument) {
									try {
										SimpleSetting.gameApplet.getAppletContext()
												.showDocument(new URL(SimpleSetting.gameApplet.getCodeBase(), "blank.ws"), "tbi");
									} catch (Exception inner) {
									}
								}
							}
						} else {
							try {
								ScriptRunner2.invokeScript(SimpleSetting.gameApplet, "unzap", (byte) -56);
							} catch (Throwable ex) {
							}
						}

						if((GameMode.ground == Mode.current)) {
							ServiceCall.kind5.invokeQuietly(385856024);
						}

						// For types other than 238 the login finishes here. Code 2 is reported,
						// the session is prepared, game state 19 is set and the opcode is cleared.
						if((238 != (1511927663 * StreamLoader.serverType))) {
							StreamLoader.state = -2000080824;
							HashTable.applyStaticConfig(2, 1705613200);
							SessionSetup.prepare((byte) -24);
							client.setGameState(19, 708561734);
							StreamLoader.connection.opcode = null;
							return;
						}

						// Type 238 logins go on to a further step instead of finishing here.
						StreamLoader.state = -765244359;
					}

					// Step 177 reads the three-byte head of the first game packet.
					if(((1981040697 * StreamLoader.state) == 177)) {
						if(!StreamLoader.connection.getStream(695327589).available(3, 1476203717)) {
							return;
						}

						StreamLoader.connection.getStream(-941483167).read((StreamLoader.connection.inBuffer.data), 0, 3, 1854843438);
						StreamLoader.state = 95338068;
					}

					if(((1981040697 * StreamLoader.state) == 180)) {
						PacketBuffer input = StreamLoader.connection.inBuffer;
						input.position = 0;
						// When isLargeNext reports so, one more byte is read into index 3, after
						// the three already held. The opcode is then read as a smart value and the
						// size as a short.
						if(input.isLargeNext(-1489200038)) {
							if(!StreamLoader.connection.getStream(1118388466).available(1, 285962139)) {
								return;
							}

							StreamLoader.connection.getStream(-473077501).read(input.data, 3, 1, 1883763271);
						}

						StreamLoader.connection.opcode = ServerOpcode.opcodeTable((byte) -47)[input.readSmartChecked(-123021636)];
						StreamLoader.connection.packetSize = ((input.getUnsignedShortBE(1780791789)) * 1202698115);
						StreamLoader.state = -1346910816;
					}

					// Step 160 reads the whole packet, resets the client and reads the local
					// player. It then hands the rest to the shared worker: as a KEY_REGION request
					// for REBUILD_NORMAL, and as a KEY_I request otherwise.
					if(((StreamLoader.state * 1981040697) == 160)) {
						if(!StreamLoader.connection.getStream(555592434).available((StreamLoader.connection.packetSize * 1056870187),
								-564758093
						)) {
							return;
						}

						StreamLoader.connection.getStream(2046545452).read(
								(StreamLoader.connection.inBuffer.data),
								0,
								(1056870187 * (StreamLoader.connection.packetSize)),
								2105869844
						);
						StreamLoader.connection.inBuffer.position = 0;
						int length = (1056870187 * (StreamLoader.connection.packetSize));
						StreamLoader.state = -2000080824;
						HashTable.applyStaticConfig(2, -564459933);
						ClientReset2.resetClientState(1432054153);
						PlayerSync.readLocalPlayer(StreamLoader.connection.inBuffer);
						// remaining is everything after the player data. Example: with length 500
						// and the player data ending at 120, 380 bytes are copied and the position
						// advances to 500.
						int remaining = (length - (StreamLoader.connection.inBuffer.position * 1035703165));
						PacketBuffer payload = new PacketBuffer(remaining);
						System.arraycopy(StreamLoader.connection.inBuffer.data,
								StreamLoader.connection.inBuffer.position * 1035703165, payload.data, 0, remaining
						);
						StreamLoader.connection.inBuffer.position += remaining * -1691894315;
						if(StreamLoader.connection.opcode == ServerOpcode.REBUILD_NORMAL) {
							LocationCache.sharedWorker.enqueue(new PendingRequest(Display.KEY_REGION, payload), -805970740);
						} else {
							LocationCache.sharedWorker.enqueue(new PendingRequest(Display.KEY_I, payload), -1565527369);
						}

						// The packet must be used exactly; any other end position throws with the
						// position and the length.
						if(length != StreamLoader.connection.inBuffer.position * 1035703165) {
							throw(new RuntimeException((StreamLoader.connection.inBuffer.position * 1035703165) + " " + length));
						}

						StreamLoader.connection.opcode = null;
						return;
					}

					// Any step value not matched above returns here, so only step 207 goes on.
					if(207 != (StreamLoader.state * 1981040697)) {
						return;
					}

					// A size that reads -2 means a two-byte size follows.
					if(-2 == (1056870187 * (StreamLoader.connection.packetSize))) {
						if(!StreamLoader.connection.getStream(2063590282).available(2, -757523883)) {
							return;
						}

						StreamLoader.connection.getStream(-424310143).read((StreamLoader.connection.inBuffer.data), 0, 2, 2112922725);
						StreamLoader.connection.inBuffer.position = 0;
						StreamLoader.connection.packetSize = ((StreamLoader.connection.inBuffer.getUnsignedShortBE(1780791789))
								* 1202698115);
					}

					if(!StreamLoader.connection.getStream(378026836).available((StreamLoader.connection.packetSize * 1056870187),
							2104931503
					)) {
						return;
					}

					StreamLoader.connection.getStream(-288640106).read(
							(StreamLoader.connection.inBuffer.data),
							0,
							(1056870187 * (StreamLoader.connection.packetSize)),
							1748757357
					);
					StreamLoader.connection.inBuffer.position = 0;
					int length = (1056870187 * (StreamLoader.connection.packetSize));
					// Reports code 15, resets the world and reads the local player from the
					// packet, which must be used to its end.
					StreamLoader.state = -2000080824;
					HashTable.applyStaticConfig(15, -1506209171);
					MapSpawn.resetWorld(-1287228074);
					PlayerSync.readLocalPlayer(StreamLoader.connection.inBuffer);
					if(length != StreamLoader.connection.inBuffer.position * 1035703165) {
						throw(new RuntimeException((StreamLoader.connection.inBuffer.position * 1035703165) + " " + length));
					}

					StreamLoader.connection.opcode = null;
				} catch (IOException ex) {
					// An IOException in any step closes the connection. While fewer than three
					// attempts were made it retries as a timeout does; otherwise the login fails
					// with code -4.
					StreamLoader.connection.close(-891411739);
					if(259816427 * StreamLoader.retryCount < 3) {
						if(238 == (1511927663 * StreamLoader.serverType)) {
							ConfigHolder.currentEntry.cycleMode(111833806);
						} else {
							ConfigHolder.selectedEntry.cycleMode(1561815132);
						}

						StreamLoader.elapsedTicks = 0;
						StreamLoader.retryCount -= 269626173;
						StreamLoader.state = -1426359206;
					} else {
						StreamLoader.state = -2000080824;
						HashTable.applyStaticConfig(-4, -157524467);
						IntKey.updateStatus((short) -15232);
					}
				}
			}
		} catch (RuntimeException ex) {
			// Wraps any runtime failure from the state machine with this method's tag before
			// rethrowing it.
			throw ExceptionWrapper.wrapException(ex, "om.k(" + ')');
		}
	}

	/**
	 * Returns a new array on each call, holding the five constants in order from VALUE_0 to
	 * VALUE_4, so a caller may change it freely.
	 */
	static ValueEnum[] getTypes(int ignored) {
		try {
			return new ValueEnum[]{ValueEnum.VALUE_0, ValueEnum.VALUE_1, ValueEnum.VALUE_2, ValueEnum.VALUE_3, ValueEnum.VALUE_4};
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "om.z(" + ')');
		}
	}
}
