/*
 * Loads one archive's index and its blocks, and checks every block against the index's CRC,
 * optional 64-byte hash and 16-bit version before handing it out. getSlot, and getNext,
 * getPrevious and getCurrent, advance the index load one step per call. They read the disk copy
 * when an indexFile exists and fall back to the requester, and on success they size blockStatus to
 * the block count. fetchBlock and its twins pick a source by fetch mode, keep the request in
 * entryCache under the block index, verify the bytes once they arrive, write network data back to
 * dataFile, and record each block in blockStatus as 0 (not yet resolved), 1 (verified) or -1
 * (failed). refreshQueue and its twins first scan every present block from disk, then from the
 * network once enableSecondary is called, and flush finished cache entries no more than once a
 * second. seek and its twins queue single blocks for fetchRequestedBlocks, and static helpers at
 * the end run console command lines and set widget and listener state.
 */
package unnamed;

import java.util.zip.CRC32;

public class ArchiveLoader extends PageOp {
	/**
	 * Revision the parsed index must report on the CrcCheckedResource path of getSlot;
	 * matchesArchive also compares it to decide whether an open call needs a reload.
	 */
	int expectedRevision;
	/**
	 * Entry id requested under 255 for the index, and the archive id used for every block request
	 * to the requester, the remote source and the disk worker.
	 */
	int archiveId;
	/**
	 * When set, cached-mode misses and recovery refetches go here instead of the requester, and
	 * enableSecondary refuses to start the network phase.
	 */
	ResourceNetwork remoteSource;
	/**
	 * Disk worker that reads the index and blocks from the cache files and writes verified network
	 * data back; its pending count throttles the disk scan.
	 */
	TaskWorker diskStore;
	/**
	 * Earliest time of the next flush pass; it starts at zero, so the first queue call with
	 * periodicFlush set runs a flush straight away.
	 */
	long nextFlushTime;
	/**
	 * Set only by enableSecondary and never cleared in this class; isActive, isReady, isOpen,
	 * isStarted and isRunning all return it.
	 */
	boolean active;
	/**
	 * In-flight index request. The constructor opens it on the disk copy when indexFile exists,
	 * and it is cleared after a successful parse or left null when the requester is blocked.
	 */
	ByteSource pendingRequest;
	/**
	 * Key passed to the ArchiveIndex parser together with keyData, and compared by matchesArchive.
	 */
	int requestKey;
	CacheStore indexFile;
	/**
	 * Byte key for the ArchiveIndex parser. The open methods store the caller's array itself, not
	 * a copy.
	 */
	byte[] keyData;
	/**
	 * Blocks the scan tried that have not reached their target state yet. It is null without a
	 * dataFile and is dropped once neither phase is running, which stops all queue work and
	 * fetchRequestedBlocks.
	 */
	PacketSink prefetchQueue;
	static final byte STATE_IDLE = 0;
	CacheStore dataFile;
	SessionManager requester;
	/**
	 * Per-block state: 0 not yet resolved, 1 verified, -1 failed a check. It is allocated only
	 * when a dataFile exists, so it stays null without a disk file, and it is reset to all zeros
	 * each time a new index is parsed.
	 */
	byte[] blockStatus;
	static final byte STATE_LOADING = 1;
	/**
	 * Requests keyed by block index, so repeated calls for one block continue the same request
	 * instead of opening another.
	 */
	ModelFactory2 entryCache;
	/**
	 * Parsed index, null until getSlot succeeds and again after any open call with a different
	 * key.
	 */
	ArchiveIndex archiveIndex;
	static final byte STATE_ERROR = -1;
	/**
	 * Set in the constructor when a dataFile exists; the disk scan runs while it is true and
	 * clears it once no present block is still at 0.
	 */
	boolean loadingPrimary;
	/**
	 * Scan cursor into presentFlags shared by both phases; a phase resets it to 0 when it
	 * finishes, so the next phase starts from the first block.
	 */
	int scanIndex;
	/**
	 * Set by enableSecondary. The network scan runs only after loadingPrimary has cleared, because
	 * the disk branch is tested first.
	 */
	boolean loadingSecondary;
	/**
	 * Blocks asked for through seek, setSlot, skip or writeRange, with no duplicates, kept until
	 * fetchRequestedBlocks sees them verified or out of range.
	 */
	PacketSink requestedBlocks;
	boolean periodicFlush;
	/**
	 * Counts transitions of a block to status 1 and only ever grows; a block that later fails
	 * stays counted, unlike in getCompleteCount.
	 */
	int loadedCount;
	static final int MILLIS_PER_SECOND = 1000;
	/**
	 * Pending-task count of the disk worker at which the disk scan stops for this call, keeping
	 * its cursor.
	 */
	static final int MAX_IN_FLIGHT = 250;
	/**
	 * Shared by every instance and every fetch, so each check resets it before updating.
	 */
	static CRC32 crc32 = new CRC32();
	static final int FETCH_CACHED = 0;
	static final int FETCH_PREFETCH = 1;
	static final int FETCH_NETWORK = 2;
	public static Sprite settings;

	/**
	 * Returns 0 until the index is parsed, so an archive with no entries and one not yet loaded
	 * look the same to callers.
	 */
	public int getEntryCount(int i) {
		try {
			if (archiveIndex == null) {
				return 0;
			}
			return -564054031 * archiveIndex.entryCount;
		} catch (RuntimeException runtimeexception) {
			// Wrapped methods rethrow any RuntimeException through ExceptionWrapper with a fixed
			// tag string, so the trace shows which method failed.
			throw ExceptionWrapper
					.wrapException(runtimeexception, "ags.k(" + ')');
		}
	}

	/**
	 * One pass of background loading: it needs the index, then runs the disk phase or the network
	 * phase or drops the queue, and ends with an optional flush. tickQueue, updateQueue and
	 * processQueue take the same steps.
	 */
	void refreshQueue() {
		if (prefetchQueue != null) {
			// Nothing is scanned until the index is parsed, because blockStatus and presentFlags
			// come from it. This return also skips the flush below.
			if (getSlot(-1446315768) == null) {
				return;
			}
			if (loadingPrimary) {
				boolean finished = true;
				// Queued blocks are retried first. Any that have left 0, whether verified or
				// failed, are unlinked, so the remaining nodes are the ones the disk has not
				// answered yet.
				for (Node2 node = prefetchQueue.pollFirst(-1695910547); null != node; node = prefetchQueue
						.takeNext((byte) 41)) {
					int blockIndex = (int) (node.key * 2432536641669018133L);
					if (0 == blockStatus[blockIndex]) {
						fetchBlock(blockIndex, FETCH_PREFETCH, (byte) -39);
					}
					if (blockStatus[blockIndex] != 0) {
						node.unlink((byte) 8);
					} else {
						finished = false;
					}
				}
				// The cursor then walks presentFlags past absent blocks. Each present block at 0
				// gets a disk fetch, and it is queued when it is still at 0 afterwards, since a
				// disk read can finish on a later call.
				while (scanIndex * -1671082139 < archiveIndex.presentFlags.length) {
					if (0 == archiveIndex.presentFlags[scanIndex * -1671082139]) {
						scanIndex += 983714413;
					} else {
						// The scan stops once the disk worker holds MAX_IN_FLIGHT (250) or more
						// tasks, leaving the cursor on this block so the next call resumes here.
						if (1422121141 * diskStore.pendingCount >= MAX_IN_FLIGHT) {
							finished = false;
							break;
						}
						if (0 == blockStatus[-1671082139 * scanIndex]) {
							fetchBlock(scanIndex * -1671082139, FETCH_PREFETCH,
									(byte) -16);
						}
						if (0 == blockStatus[-1671082139 * scanIndex]) {
							Node2 node = new Node2();
							node.key = scanIndex * -5732721413933659119L;
							prefetchQueue.linkAtTail(node, 1563895216);
							finished = false;
						}
						scanIndex += 983714413;
					}
				}
				// The phase ends only when the scan reached the end of presentFlags and no queued
				// or scanned block stayed at 0; resetting the cursor lets the network phase start
				// from block 0.
				if (finished) {
					loadingPrimary = false;
					scanIndex = 0;
				}
			} else if (loadingSecondary) {
				boolean finished = true;
				for (Node2 node = prefetchQueue.pollFirst(-1284070642); null != node; node = prefetchQueue
						.takeNext((byte) 51)) {
					int blockIndex = (int) (node.key * 2432536641669018133L);
					// Blocks not yet verified are refetched through the requester and unlinked
					// once they reach 1; a block that fails again stays queued for the next call.
					if (1 != blockStatus[blockIndex]) {
						fetchBlock(blockIndex, FETCH_NETWORK, (byte) -54);
					}
					if (1 == blockStatus[blockIndex]) {
						node.unlink((byte) 8);
					} else {
						finished = false;
					}
				}
				while (-1671082139 * scanIndex < archiveIndex.presentFlags.length) {
					if (0 == archiveIndex.presentFlags[-1671082139 * scanIndex]) {
						scanIndex += 983714413;
					} else {
						// While the requester reports itself suspended, the scan stops on this
						// block and the phase stays unfinished.
						if (requester.isSuspended(-1384591825)) {
							finished = false;
							break;
						}
						if (1 != blockStatus[scanIndex * -1671082139]) {
							fetchBlock(-1671082139 * scanIndex, FETCH_NETWORK,
									(byte) -79);
						}
						if (1 != blockStatus[scanIndex * -1671082139]) {
							Node2 node = new Node2();
							node.key = -5732721413933659119L * scanIndex;
							prefetchQueue.linkAtTail(node, 2121261252);
							finished = false;
						}
						scanIndex += 983714413;
					}
				}
				if (finished) {
					loadingSecondary = false;
					scanIndex = 0;
				}
			} else {
				prefetchQueue = null;
			}
		}
		// Flush pass. A finished entry (ready flag clear) is marked closed on one pass and
		// released on a later pass, so it stays cached until at least the next pass.
		if (periodicFlush
				&& client.currentTime(-1196886396) >= -973995197460648789L * nextFlushTime) {
			for (ByteSource cachedEntry = (ByteSource) entryCache
					.pollFirst(1002948355); null != cachedEntry; cachedEntry = (ByteSource) entryCache
					.advanceEntry(849825104)) {
				if (!cachedEntry.ready) {
					if (cachedEntry.closed) {
						if (!cachedEntry.dirty) {
							throw new RuntimeException();
						}
						cachedEntry.release((byte) 8);
					} else {
						cachedEntry.closed = true;
					}
				}
			}
			// The next pass is due MILLIS_PER_SECOND (1000 ms) after the current time, so flushing
			// happens at most once a second however often this runs.
			nextFlushTime = (client.currentTime(-929105030) + 1000L)
					* 1234404785984155139L;
		}
	}

	/**
	 * True only when key and the revision argument equal the stored ones and the first
	 * keyData.length bytes of data equal keyData; the open methods use it to skip a reload. data
	 * must be at least as long as keyData, or the loop indexes past its end.
	 */
	boolean matchesArchive(int key, byte[] data, int crc, int version,
			int keepTime) {
		try {
			if (-391384667 * requestKey != key
					|| 808588633 * expectedRevision != crc) {
				return false;
			}
			boolean sameKey = true;
			for (int idx = 0; idx < keyData.length; idx++) {
				if (keyData[idx] != data[idx]) {
					sameKey = false;
					break;
				}
			}
			if (sameKey) {
				return true;
			}
			return false;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					"ags.q(" + ')');
		}
	}

	/**
	 * Reports 100 once the index is parsed. Before that it returns the pending request's progress
	 * value, or 0 when no request is open, for example while the requester is blocked. Each call
	 * also drives the index load through getSlot.
	 */
	public int getProgress(int i) {
		try {
			if (getSlot(-1561529779) == null) {
				if (pendingRequest == null) {
					return 0;
				}
				return pendingRequest.byteAt(645933751);
			}
			return 100;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					"ags.b(" + ')');
		}
	}

	/**
	 * Advances the index load one step per call and returns null until it is parsed, so callers
	 * poll it; getNext, getPrevious and getCurrent take the same steps.
	 */
	@Override
	ArchiveIndex getSlot(int i) {
		try {
			if (archiveIndex != null) {
				return archiveIndex;
			}
			// A request for entry archiveId under 255 is opened only when none is pending; a
			// blocked requester leaves pendingRequest null and the next call tries again.
			if (pendingRequest == null) {
				if (requester.isBlocked(958691929)) {
					return null;
				}
				pendingRequest = requester.openRequest(255,
						509753443 * archiveId, (byte) 0, true, -1921271109);
			}
			// While the request's ready flag is set, no bytes are taken and null is returned.
			if (pendingRequest.ready) {
				return null;
			}
			byte[] data = pendingRequest.encodeWith((byte) -13);
			// The CrcCheckedResource branch also requires the parsed revision to equal
			// expectedRevision. Any failure discards the index and re-requests it through the
			// requester rather than the disk.
			if (pendingRequest instanceof CrcCheckedResource) {
				try {
					if (data == null) {
						throw new RuntimeException();
					}
					// Parsing uses requestKey and keyData; a parse error throws and lands in the
					// catch below.
					archiveIndex = new ArchiveIndex(data, requestKey
							* -391384667, keyData);
					if (808588633 * expectedRevision != -2081521535
							* archiveIndex.revision) {
						throw new RuntimeException();
					}
				} catch (RuntimeException runtimeexception) {
					archiveIndex = null;
					if (requester.isBlocked(1627606187)) {
						pendingRequest = null;
					} else {
						pendingRequest = requester.openRequest(255,
								509753443 * archiveId, (byte) 0, true,
								-1706864720);
					}
					return null;
				}
			} else {
				// Other requests skip the revision check. A failure clears the requester's record
				// of this request before asking again, and success writes the raw bytes to
				// indexFile under archiveId.
				try {
					if (data == null) {
						throw new RuntimeException();
					}
					archiveIndex = new ArchiveIndex(data, requestKey
							* -391384667, keyData);
				} catch (RuntimeException runtimeexception) {
					requester.clearRequest(255, 509753443 * archiveId,
							1191776676);
					archiveIndex = null;
					if (requester.isBlocked(-1725423554)) {
						pendingRequest = null;
					} else {
						pendingRequest = requester.openRequest(255,
								509753443 * archiveId, (byte) 0, true,
								-1152822656);
					}
					return null;
				}
				if (indexFile != null) {
					diskStore.submitPutTaskChecked(509753443 * archiveId, data,
							indexFile, 96128107);
				}
			}
			// Only a successful parse reaches this point. With a dataFile, blockStatus is
			// reallocated with one zero per block, so every block has to be resolved again under
			// the new index.
			pendingRequest = null;
			if (null != dataFile) {
				blockStatus = new byte[-1643412687 * archiveIndex.blockCount];
				loadedCount = 0;
			}
			return archiveIndex;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper
					.wrapException(runtimeexception, "ags.z(" + ')');
		}
	}

	/**
	 * Cached-mode read of one block. It returns null while the request is pending or after a
	 * failed check; otherwise it returns the verified bytes and releases the cache entry, since
	 * the caller now has the data.
	 */
	@Override
	byte[] readRange(int index, int i) {
		try {
			ByteSource cachedEntry = fetchBlock(index, FETCH_CACHED, (byte) 33);
			if (null == cachedEntry) {
				return null;
			}
			byte[] data = cachedEntry.encodeWith((byte) -74);
			cachedEntry.release((byte) 8);
			return data;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper
					.wrapException(runtimeexception, "ags.i(" + ')');
		}
	}

	/**
	 * Advances one block's request a step and returns it once its bytes pass every check, or null
	 * while it is pending, when no source is available, or after a failure, so callers retry.
	 * FETCH_CACHED (0) reads disk unless the block failed before, FETCH_PREFETCH (1) reads disk
	 * only, and FETCH_NETWORK (2) refetches a failed block through the requester.
	 */
	ByteSource fetchBlock(int blockIndex, int fetchMode, byte i) {
		try {
			ByteSource request = (ByteSource) entryCache.getEntry(blockIndex);
			// In cached mode, an existing entry that is not dirty and still has its ready flag set
			// is released and replaced by a fresh request.
			if (null != request && fetchMode == FETCH_CACHED
					&& !request.dirty && request.ready) {
				request.release((byte) 8);
				request = null;
			}
			if (null == request) {
				if (FETCH_CACHED == fetchMode) {
					// Without a disk file, or after the block failed a check, cached mode goes to
					// the network: to the remote source when there is one (null if it hands back
					// nothing), otherwise to the requester unless it is blocked.
					if (dataFile == null || blockStatus[blockIndex] == -1) {
						if (null != remoteSource) {
							request = remoteSource.fetchRemote(
									509753443 * archiveId, blockIndex,
									(byte) 2, true,
									archiveIndex.crcs[blockIndex],
									archiveIndex.versions[blockIndex],
									-1691092679);
							if (null == request) {
								return null;
							}
						} else {
							if (requester.isBlocked(741304815)) {
								return null;
							}
							request = requester.openRequest(509753443
									* archiveId, blockIndex, (byte) 2, true,
									-938956486);
						}
					} else {
						// Otherwise the block is read from dataFile through the disk worker,
						// reusing a read already in progress.
						request = diskStore.lookupOrCreateRequest(blockIndex,
								dataFile, (byte) 91);
					}
				} else if (1 == fetchMode) {
					if (dataFile == null) {
						throw new RuntimeException();
					}
					request = diskStore.submitCountTask(blockIndex, dataFile,
							(byte) -15);
				} else {
					// Network mode accepts only a block already marked -1 with a disk file
					// present. It returns null while a remote source exists or the requester is
					// suspended, and it opens the request with its fourth argument false, where
					// every other requester call passes true.
					if (2 != fetchMode) {
						throw new RuntimeException();
					}
					if (null == dataFile) {
						throw new RuntimeException();
					}
					if (-1 != blockStatus[blockIndex]) {
						throw new RuntimeException();
					}
					if (null != remoteSource) {
						return null;
					}
					if (requester.isSuspended(-1409180422)) {
						return null;
					}
					request = requester.openRequest(509753443 * archiveId,
							blockIndex, (byte) 2, false, -1358430201);
				}
				// New requests are stored under the block index, so the next call continues this
				// request instead of opening another.
				entryCache.putNode(request, blockIndex);
			}
			if (request.ready) {
				return null;
			}
			byte[] data = request.encodeWith((byte) -77);
			// A CrcCheckedResource is checked, including its stored version, and has its status
			// set. Other requests are checked, stamped with the version and written to disk.
			if (request instanceof CrcCheckedResource) {
				try {
					// Two bytes or fewer cannot hold both content and the version trailer, so such
					// data counts as a failure.
					if (data == null || data.length <= 2) {
						throw new RuntimeException();
					}
					// the last two bytes hold the block version and are not part of the checksum
					crc32.reset();
					crc32.update(data, 0, data.length - 2);
					int crc = (int) crc32.getValue();
					if (archiveIndex.crcs[blockIndex] != crc) {
						throw new RuntimeException();
					}
					// The hash check runs only when the index has a hash for this block; it
					// compares 64 bytes of ParticleEmitter.digest over the same range the CRC
					// covers.
					if (null != archiveIndex.hashes
							&& null != archiveIndex.hashes[blockIndex]) {
						byte[] expected = archiveIndex.hashes[blockIndex];
						byte[] actual = ParticleEmitter.digest(data, 0,
								data.length - 2, 1078679496);
						for (int idx = 0; idx < 64; idx++) {
							if (expected[idx] != actual[idx]) {
								throw new RuntimeException();
							}
						}
					}
					// The trailer is big-endian: bytes 0x01 then 0x2C give 256 + 44 = 300. Only
					// the low 16 bits of the index version are compared, so an index version of
					// 65836 (0x1012C) matches too.
					int vb = (data[data.length - 1] & 0xff)
							+ ((data[data.length - 2] & 0xff) << 8);
					if ((archiveIndex.versions[blockIndex] & 0xffff) != vb) {
						throw new RuntimeException();
					}
					// loadedCount grows only when the block first reaches 1, so verifying it again
					// does not count twice.
					if (1 != blockStatus[blockIndex]) {
						if (0 == blockStatus[blockIndex]) {
						}
						loadedCount += 1077104819;
						blockStatus[blockIndex] = 1;
					}
					// Dirty requests stay as they are; others are released before the request is
					// returned.
					if (!request.dirty) {
						request.release((byte) 8);
					}
					return request;
				} catch (Exception exception) {
					blockStatus[blockIndex] = -1;
					request.release((byte) 8);
					if (request.dirty) {
						if (remoteSource != null) {
							if (!remoteSource.isRemoteBusy((short) 8743)) {
								ServerResource recovery = remoteSource
										.fetchRemote(509753443 * archiveId,
												blockIndex, (byte) 2, true,
												archiveIndex.crcs[blockIndex],
												archiveIndex.versions[blockIndex],
												-1691092679);
								if (null != recovery) {
									entryCache.putNode(recovery, blockIndex);
								}
							}
						} else if (!requester.isBlocked(1726318872)) {
							ByteChunkReader recovery = requester.openRequest(
									archiveId * 509753443, blockIndex,
									(byte) 2, true, -596062768);
							entryCache.putNode(recovery, blockIndex);
						}
					}
					return null;
				}
			} else {
				try {
					// With a remote source, empty data is dropped quietly and nothing is recorded;
					// without one it counts as a failure.
					if (null == data || data.length <= 2) {
						if (remoteSource != null) {
							request.release((byte) 8);
							return null;
						}
						throw new RuntimeException();
					}
					crc32.reset();
					crc32.update(data, 0, data.length - 2);
					int crc = (int) crc32.getValue();
					if (archiveIndex.crcs[blockIndex] != crc) {
						throw new RuntimeException();
					}
					if (null != archiveIndex.hashes
							&& null != archiveIndex.hashes[blockIndex]) {
						byte[] expected = archiveIndex.hashes[blockIndex];
						byte[] actual = ParticleEmitter.digest(data, 0,
								data.length - 2, 1078679496);
						for (int idx = 0; idx < 64; idx++) {
							if (expected[idx] != actual[idx]) {
								throw new RuntimeException();
							}
						}
					}
					// A verified block from a remote source resets the requester's failure and
					// retry counters to 0.
					if (null != remoteSource) {
						this.requester.failures = 0;
						this.requester.retries = 0;
					}
				} catch (RuntimeException exception) {
					this.requester.clearRequest(archiveId * 509753443,
							blockIndex, 1210478727);
					request.release((byte) 8);
					if (request.dirty) {
						if (null != remoteSource) {
							if (!remoteSource.isRemoteBusy((short) 17840)) {
								ServerResource recovery = remoteSource
										.fetchRemote(509753443 * archiveId,
												blockIndex, (byte) 2, true,
												archiveIndex.crcs[blockIndex],
												archiveIndex.versions[blockIndex],
												-1691092679);
								if (null != recovery) {
									entryCache.putNode(recovery, blockIndex);
								}
							}
						} else if (!this.requester.isBlocked(-1386355281)) {
							ByteChunkReader recovery = this.requester
									.openRequest(archiveId * 509753443,
											blockIndex, (byte) 2, true,
											-1406564597);
							entryCache.putNode(recovery, blockIndex);
						}
					}
					return null;
				}
				// stamp the expected version into the trailing two bytes before caching
				data[data.length - 2] = (byte) (this.archiveIndex.versions[blockIndex] >>> 8);
				// With a version of 300 the trailer becomes 0x01 then 0x2C, the same layout the
				// CrcCheckedResource branch reads back and compares.
				data[data.length - 1] = (byte) this.archiveIndex.versions[blockIndex];
				// The stamped bytes go to dataFile through the disk worker, and the block is
				// marked verified only when a disk file exists to hold it.
				if (null != dataFile) {
					diskStore.submitPutTaskChecked(blockIndex, data, dataFile,
							223524047);
					if (blockStatus[blockIndex] != 1) {
						loadedCount += 1077104819;
						blockStatus[blockIndex] = 1;
					}
				}
				if (!request.dirty) {
					request.release((byte) 8);
				}
				return request;
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "ags.e("
					+ ')');
		}
	}

	/**
	 * Serves blocks queued by seek and its twins, once the index is loaded. It needs
	 * prefetchQueue, so after both phases finish and the queue is dropped, requested blocks are no
	 * longer handled here.
	 */
	void fetchRequestedBlocks(int i) {
		try {
			if (null == prefetchQueue) {
				return;
			}
			if (getSlot(-2108359368) == null) {
				return;
			}
			Node2 entry = requestedBlocks.pollFirst(-1090925440);
			for (; entry != null; entry = requestedBlocks
					.takeNext((byte) 36)) {
				int blockIndex = (int) (2432536641669018133L * entry.key);
				// Indexes outside the block count, or blocks the index marks absent, are
				// discarded.
				if (blockIndex < 0
						|| blockIndex >= archiveIndex.blockCount * -1643412687
						|| archiveIndex.presentFlags[blockIndex] == 0) {
					entry.unlink((byte) 8);
				} else {
					// A block at 0 is read from disk first; if that already marked it -1, the
					// network fetch below runs in the same call.
					if (0 == blockStatus[blockIndex]) {
						fetchBlock(blockIndex, FETCH_PREFETCH, (byte) 7);
					}
					if (blockStatus[blockIndex] == -1) {
						fetchBlock(blockIndex, FETCH_NETWORK, (byte) -66);
					}
					// Nodes stay queued until the block reaches 1, so a block that keeps failing
					// is retried on every call.
					if (1 == blockStatus[blockIndex]) {
						entry.unlink((byte) 8);
					}
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "ags.p("
					+ ')');
		}
	}

	/**
	 * Same steps as fetchBlock, but without the exception wrapper, so a bad fetch mode or a broken
	 * precondition surfaces as a plain RuntimeException.
	 */
	ByteSource getBlock(int blockIndex, int fetchMode) {

		ByteSource request = (ByteSource) entryCache.getEntry(blockIndex);
		if (null != request && fetchMode == FETCH_CACHED && !request.dirty
				&& request.ready) {
			request.release((byte) 8);
			request = null;
		}
		if (null == request) {
			if (FETCH_CACHED == fetchMode) {
				if (dataFile == null || blockStatus[blockIndex] == -1) {
					if (null != remoteSource) {
						request = remoteSource.fetchRemote(
								509753443 * archiveId, blockIndex, (byte) 2,
								true, archiveIndex.crcs[blockIndex],
								archiveIndex.versions[blockIndex], -1691092679);
						if (null == request) {
							return null;
						}
					} else {
						if (requester.isBlocked(194771198)) {
							return null;
						}
						request = requester.openRequest(509753443 * archiveId,
								blockIndex, (byte) 2, true, -701701818);
					}
				} else {
					request = diskStore.lookupOrCreateRequest(blockIndex,
							dataFile, (byte) 58);
				}
			} else if (1 == fetchMode) {
				if (dataFile == null) {
					throw new RuntimeException();
				}
				request = diskStore.submitCountTask(blockIndex, dataFile,
						(byte) -66);
			} else {
				if (2 != fetchMode) {
					throw new RuntimeException();
				}
				if (null == dataFile) {
					throw new RuntimeException();
				}
				if (-1 != blockStatus[blockIndex]) {
					throw new RuntimeException();
				}
				if (null != remoteSource) {
					return null;
				}
				if (requester.isSuspended(1941606040)) {
					return null;
				}
				request = requester.openRequest(509753443 * archiveId,
						blockIndex, (byte) 2, false, -1890296211);
			}
			entryCache.putNode(request, blockIndex);
		}
		// A null here covers a pending request, a failed check and an unavailable source alike;
		// callers can only retry.
		if (request.ready) {
			return null;
		} else {
			byte[] data = request.encodeWith((byte) -35);
			if (request instanceof CrcCheckedResource) {
				try {
					if (data == null || data.length <= 2) {
						throw new RuntimeException();
					}
					crc32.reset();
					crc32.update(data, 0, data.length - 2);
					int crc = (int) crc32.getValue();

					if (archiveIndex.crcs[blockIndex] != crc) {
						throw new RuntimeException();
					}
					if (null != archiveIndex.hashes
							&& null != archiveIndex.hashes[blockIndex]) {
						byte[] expected = archiveIndex.hashes[blockIndex];
						byte[] actual = ParticleEmitter.digest(data, 0,
								data.length - 2, 1078679496);
						for (int idx = 0; idx < 64; idx++) {
							if (expected[idx] != actual[idx]) {
								throw new RuntimeException();
							}
						}
					}
					int vb = (data[data.length - 1] & 0xff)
							+ ((data[data.length - 2] & 0xff) << 8);
					if ((archiveIndex.versions[blockIndex] & 0xffff) != vb) {
						throw new RuntimeException();
					}
					if (1 != blockStatus[blockIndex]) {
						if (0 == blockStatus[blockIndex]) {
						}
						loadedCount += 1077104819;
						blockStatus[blockIndex] = 1;
					}
					if (!request.dirty) {
						request.release((byte) 8);

					}
					return request;
				} catch (Exception exception) {
					blockStatus[blockIndex] = -1;
					request.release((byte) 8);
					if (request.dirty) {
						if (remoteSource != null) {
							if (!remoteSource.isRemoteBusy((short) 17462)) {
								ServerResource recovery = remoteSource
										.fetchRemote(509753443 * archiveId,
												blockIndex, (byte) 2, true,
												archiveIndex.crcs[blockIndex],
												archiveIndex.versions[blockIndex],
												-1691092679);
								if (null != recovery) {
									entryCache.putNode(recovery, blockIndex);
								}
							}
						} else if (!requester.isBlocked(2107701065)) {
							ByteChunkReader recovery = requester.openRequest(
									archiveId * 509753443, blockIndex,
									(byte) 2, true, -931874781);
							entryCache.putNode(recovery, blockIndex);
						}
					}
					return null;
				}
			} else {

				try {
					if (null == data || data.length <= 2) {
						if (remoteSource != null) {
							request.release((byte) 8);
							return null;
						}
						throw new RuntimeException();
					}
					crc32.reset();
					crc32.update(data, 0, data.length - 2);
					int crc = (int) crc32.getValue();
					if (archiveIndex.crcs[blockIndex] != crc) {
						throw new RuntimeException();
					}
					if (null != archiveIndex.hashes
							&& null != archiveIndex.hashes[blockIndex]) {
						byte[] expected = archiveIndex.hashes[blockIndex];
						byte[] actual = ParticleEmitter.digest(data, 0,
								data.length - 2, 1078679496);
						for (int idx = 0; idx < 64; idx++) {
							if (expected[idx] != actual[idx]) {
								throw new RuntimeException();
							}
						}
					}
					if (null != remoteSource) {
						requester.failures = 0;
						requester.retries = 0;
					}
				} catch (RuntimeException exception) {
					requester.clearRequest(archiveId * 509753443, blockIndex,
							1334589984);
					request.release((byte) 8);
					if (request.dirty) {
						if (null != remoteSource) {
							if (!remoteSource.isRemoteBusy((short) 11677)) {
								ServerResource recovery = remoteSource
										.fetchRemote(509753443 * archiveId,
												blockIndex, (byte) 2, true,
												archiveIndex.crcs[blockIndex],
												archiveIndex.versions[blockIndex],
												-1691092679);
								if (null != recovery) {
									entryCache.putNode(recovery, blockIndex);
								}
							}
						} else if (!requester.isBlocked(1149980523)) {
							ByteChunkReader recovery = requester.openRequest(
									archiveId * 509753443, blockIndex,
									(byte) 2, true, -1601540875);
							entryCache.putNode(recovery, blockIndex);
						}
					}
					return null;
				}

				// Stamps the index version into the trailer before the disk write, as fetchBlock
				// does.
				data[data.length - 2] = (byte) (archiveIndex.versions[blockIndex] >>> 8);
				data[data.length - 1] = (byte) archiveIndex.versions[blockIndex];
				if (null != dataFile) {
					diskStore.submitPutTaskChecked(blockIndex, data, dataFile,
							1704632129);
					if (blockStatus[blockIndex] != 1) {
						loadedCount += 1077104819;
						blockStatus[blockIndex] = 1;
					}
				}
				if (!request.dirty) {
					request.release((byte) 8);
				}
				return request;
			}
		}
	}

	/**
	 * Returns the same count as getLoadedCountAt: transitions to status 1 since the last index
	 * parse.
	 */
	public int getNextMissingIdUnused() {
		return 263183995 * loadedCount;
	}

	public boolean isActive(int i) {
		try {
			return active;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					"ags.a(" + ')');
		}
	}

	/**
	 * Returns 0 without an index, and the entry count once the disk phase is over. During that
	 * phase it returns the block index at the head of prefetchQueue, or 0 when the queue is empty,
	 * so 0 can also mean block 0.
	 */
	public int peekMissingId(int i) {
		try {
			if (null == archiveIndex) {
				return 0;
			}
			if (!loadingPrimary) {
				return archiveIndex.entryCount * -564054031;
			}
			Node2 node = prefetchQueue.pollFirst(-924309522);
			if (node == null) {
				return 0;
			}
			return (int) (node.key * 2432536641669018133L);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					"ags.l(" + ')');
		}
	}

	/**
	 * Starts the network phase. It is refused with a remote source or without a disk file, and it
	 * recreates the queue when the disk phase already finished and dropped it. The phase still
	 * waits until loadingPrimary clears.
	 */
	public void enableSecondary(short i) {
		try {
			if (null != remoteSource) {
				return;
			}
			if (dataFile == null) {
				return;
			}
			loadingSecondary = true;
			active = true;
			if (null == prefetchQueue) {
				prefetchQueue = new PacketSink();
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					"ags.n(" + ')');
		}
	}

	/**
	 * Same result as peekMissingId, unwrapped.
	 */
	public int getNextMissingId() {
		if (null == archiveIndex) {
			return 0;
		}
		if (!loadingPrimary) {
			return archiveIndex.entryCount * -564054031;
		}
		Node2 node = prefetchQueue.pollFirst(-1427187217);
		if (node == null) {
			return 0;
		}
		return (int) (node.key * 2432536641669018133L);
	}

	/**
	 * Progress value of the block's cached request, or 0 when none is cached; readOffset, readFlag
	 * and readCount return the same value.
	 */
	@Override
	int readValue(int index, byte i) {
		try {
			ByteSource request = (ByteSource) entryCache.getEntry(index);
			if (null != request) {
				return request.byteAt(1063036974);
			}
			return 0;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper
					.wrapException(runtimeexception, "ags.j(" + ')');
		}
	}

	boolean hasRemoteSource(byte i) {
		try {
			return remoteSource != null;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					"ags.al(" + ')');
		}
	}

	/**
	 * Passes the flag to the remote source, which must exist; check hasRemoteSource first.
	 */
	void setRemoteFlag(boolean flag, byte i) {
		try {
			remoteSource.setFlag(flag, (short) -512);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					"ags.u(" + ')');
		}
	}

	public boolean isReady() {
		return active;
	}

	/** Whether the loader is active; the same as isActive (ags.a), under the name the world-percent op calls. */
	public boolean isReady(int dummy) {
		return this.isActive(dummy);
	}

	/** The index's load percent, 0..100 (= getProgress); the startup sums four of these to 400. */
	public int getCount(int dummy) {
		return this.getProgress(dummy);
	}

	/** Number of groups in the index (0 before it loads); the same as getEntryCount (ags.k). */
	public int getTotal(int dummy) {
		return this.getEntryCount(dummy);
	}

	/** Number of groups verified since the index loaded; the same as getLoadedCountAt (ags.h). */
	public int getLoaded(int dummy) {
		return this.getLoadedCountAt(dummy);
	}

	/**
	 * Number of groups whose block is present and verified (status 1) right now, counted over the
	 * status array; 0 before the index loads. SessionManager's cache debug line shows it beside getLoaded.
	 */
	public int getCompleteCount(int dummy) {
		if (blockStatus == null) {
			return 0;
		}
		// Counts status slots directly instead of using loadedCount, so a block that verified and
		// later failed is left out.
		int count = 0;
		for (int index = 0; index < blockStatus.length; index++) {
			if (blockStatus[index] == 1) {
				count++;
			}
		}
		return count;
	}

	/**
	 * Same pass as refreshQueue; the labelled block lets a missing index skip both the scan and
	 * the flush, as the early return does there.
	 */
	void tickQueue(int i) {
		try {

			tickqueue: {
				if (prefetchQueue != null) {
					if (getSlot(-1750379754) == null) {
						break tickqueue;
					}

					if (loadingPrimary) {
						boolean finished = true;
						for (Node2 entry = prefetchQueue
								.pollFirst(-1673684872); null != entry; entry = prefetchQueue
								.takeNext((byte) 88)) {
							int blockIndex = (int) (entry.key * 2432536641669018133L);

							if (0 == blockStatus[blockIndex]) {
								fetchBlock(blockIndex, FETCH_PREFETCH,
										(byte) -19);
							}
							if (blockStatus[blockIndex] != 0) {
								entry.unlink((byte) 8);
							} else {
								finished = false;
							}
						}
						while (scanIndex * -1671082139 < archiveIndex.presentFlags.length) {
							if (0 == archiveIndex.presentFlags[scanIndex * -1671082139]) {
								scanIndex += 983714413;
							} else {
								// The disk scan pauses here under the same MAX_IN_FLIGHT limit,
								// keeping its cursor for the next tick.
								if (1422121141 * diskStore.pendingCount >= MAX_IN_FLIGHT) {
									finished = false;
									break;
								}
								if (0 == blockStatus[-1671082139 * scanIndex]) {
									fetchBlock(scanIndex * -1671082139,
											FETCH_PREFETCH, (byte) 7);
								}
								if (0 == blockStatus[-1671082139 * scanIndex]) {
									Node2 node = new Node2();
									node.key = scanIndex * -5732721413933659119L;
									prefetchQueue
											.linkAtTail(node, 1500916537);
									finished = false;
								}
								scanIndex += 983714413;
							}
						}
						if (finished) {
							loadingPrimary = false;
							scanIndex = 0;
						}
					} else if (this.loadingSecondary) {
						boolean finished = true;
						for (Node2 entry = prefetchQueue
								.pollFirst(-1548420615); null != entry; entry = prefetchQueue
								.takeNext((byte) 22)) {
							int blockIndex = (int) (entry.key * 2432536641669018133L);
							if (1 != blockStatus[blockIndex]) {
								fetchBlock(blockIndex, FETCH_NETWORK,
										(byte) 73);
							}
							if (1 == blockStatus[blockIndex]) {
								entry.unlink((byte) 8);
							} else {
								finished = false;
							}
						}
						while (-1671082139 * scanIndex < archiveIndex.presentFlags.length) {
							if (0 == archiveIndex.presentFlags[-1671082139 * scanIndex]) {
								scanIndex += 983714413;
							} else {
								if (requester.isSuspended(1613479665)) {
									finished = false;
									break;
								}
								if (1 != blockStatus[scanIndex * -1671082139]) {
									fetchBlock(-1671082139 * scanIndex,
											FETCH_NETWORK, (byte) -57);
								}
								if (1 != blockStatus[scanIndex * -1671082139]) {
									Node2 node = new Node2();
									node.key = -5732721413933659119L * scanIndex;
									prefetchQueue.linkAtTail(node, 2070542397);
									finished = false;
								}
								scanIndex += 983714413;
							}
						}
						if (finished) {
							loadingSecondary = false;
							scanIndex = 0;
						}
					} else {
						prefetchQueue = null;
					}
				}
				// Same two-pass flush: mark finished entries closed, then release them on a later
				// pass.
				if (periodicFlush
						&& client.currentTime(1871162036) >= -973995197460648789L
								* nextFlushTime) {
					for (ByteSource cachedEntry = (ByteSource) entryCache
							.pollFirst(-1591443381); null != cachedEntry; cachedEntry = (ByteSource) entryCache
							.advanceEntry(849825104)) {
						if (!cachedEntry.ready) {
							if (cachedEntry.closed) {
								if (!cachedEntry.dirty) {
									throw new RuntimeException();
								}
								cachedEntry.release((byte) 8);
							} else {
								cachedEntry.closed = true;
							}
						}
					}
					nextFlushTime = (client.currentTime(-1726937880) + 1000L)
							* 1234404785984155139L;
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					"ags.v(" + ')');
		}
	}

	/**
	 * Same index-load step as getSlot, without the exception wrapper.
	 */
	@Override
	ArchiveIndex getNext() {
		if (archiveIndex != null) {
			return archiveIndex;
		}
		if (pendingRequest == null) {
			if (requester.isBlocked(1091590910)) {
				return null;
			}
			pendingRequest = requester.openRequest(255, 509753443 * archiveId,
					(byte) 0, true, -549844072);
		}
		if (pendingRequest.ready) {
			return null;
		}
		byte[] data = pendingRequest.encodeWith((byte) -9);
		if (pendingRequest instanceof CrcCheckedResource) {
			try {
				if (data == null) {
					throw new RuntimeException();
				}
				archiveIndex = new ArchiveIndex(data, requestKey
						* -391384667, keyData);
				if (808588633 * expectedRevision != -2081521535
						* archiveIndex.revision) {
					throw new RuntimeException();
				}
			} catch (RuntimeException runtimeexception) {
				archiveIndex = null;
				if (requester.isBlocked(-1758111026)) {
					pendingRequest = null;
				} else {
					pendingRequest = requester.openRequest(255,
							509753443 * archiveId, (byte) 0, true, -2032271878);
				}
				return null;
			}
		} else {
			try {
				if (data == null) {
					throw new RuntimeException();
				}
				archiveIndex = new ArchiveIndex(data, requestKey
						* -391384667, keyData);
			} catch (RuntimeException runtimeexception) {
				requester.clearRequest(255, 509753443 * archiveId, 1396008474);
				archiveIndex = null;
				if (requester.isBlocked(-1501133330)) {
					pendingRequest = null;
				} else {
					pendingRequest = requester.openRequest(255,
							509753443 * archiveId, (byte) 0, true, -2011070886);
				}
				return null;
			}
			// Only a non-CrcCheckedResource index is written back to indexFile.
			if (indexFile != null) {
				diskStore.submitPutTaskChecked(509753443 * archiveId, data,
						indexFile, -1585130997);
			}
		}
		pendingRequest = null;
		if (null != dataFile) {
			blockStatus = new byte[-1643412687 * archiveIndex.blockCount];
			loadedCount = 0;
		}
		return archiveIndex;
	}

	/**
	 * Same index-load step as getSlot, without the exception wrapper.
	 */
	@Override
	ArchiveIndex getPrevious() {
		if (archiveIndex != null) {
			return archiveIndex;
		}
		if (pendingRequest == null) {
			if (requester.isBlocked(449254061)) {
				return null;
			}

			pendingRequest = requester.openRequest(255, 509753443 * archiveId,
					(byte) 0, true, -865167760);
		}
		if (pendingRequest.ready) {
			return null;
		}

		byte[] data = pendingRequest.encodeWith((byte) -109);
		if (pendingRequest instanceof CrcCheckedResource) {
			try {
				if (data == null) {
					throw new RuntimeException();
				}
				archiveIndex = new ArchiveIndex(data, requestKey
						* -391384667, keyData);
				if (808588633 * expectedRevision != -2081521535
						* archiveIndex.revision) {
					throw new RuntimeException();
				}
			} catch (RuntimeException runtimeexception) {
				archiveIndex = null;
				if (requester.isBlocked(693208382)) {
					pendingRequest = null;
				} else {
					pendingRequest = requester.openRequest(255,
							509753443 * archiveId, (byte) 0, true, -1148562160);
				}
				return null;
			}
		} else {
			try {
				if (data == null) {
					throw new RuntimeException();
				}
				archiveIndex = new ArchiveIndex(data, requestKey
						* -391384667, keyData);
			} catch (RuntimeException runtimeexception) {
				requester.clearRequest(255, 509753443 * archiveId, 1686524160);
				archiveIndex = null;
				if (requester.isBlocked(-13558005)) {
					pendingRequest = null;
				} else {
					pendingRequest = requester.openRequest(255,
							509753443 * archiveId, (byte) 0, true, -1955031066);
				}
				return null;
			}
			if (indexFile != null) {
				diskStore.submitPutTaskChecked(509753443 * archiveId, data,
						indexFile, -1903617758);
			}
		}
		pendingRequest = null;
		if (null != dataFile) {
			blockStatus = new byte[-1643412687 * archiveIndex.blockCount];
			loadedCount = 0;
		}
		return archiveIndex;
	}

	/**
	 * Same as readRange, unwrapped: cached-mode fetch, copy out the bytes, release the entry.
	 */
	@Override
	byte[] readBytes(int index) {

		ByteSource cachedEntry = fetchBlock(index, FETCH_CACHED, (byte) -35);
		if (null == cachedEntry) {
			return null;
		}
		byte[] data = cachedEntry.encodeWith((byte) -79);
		cachedEntry.release((byte) 8);
		return data;
	}

	/**
	 * Queues a block for fetchRequestedBlocks and does nothing without a disk file. The list is
	 * searched linearly, so a block already queued is not added again; setSlot, skip and
	 * writeRange behave the same.
	 */
	@Override
	void seek(int index) {

		if (null == dataFile) {
			return;
		}
		Node2 node = requestedBlocks.pollFirst(-1857753761);
		for (; null != node; node = requestedBlocks.takeNext((byte) 9)) {
			if (index == 2432536641669018133L * node.key) {
				return;
			}
		}

		Node2 request = new Node2();
		request.key = index * -7863707598799008451L;
		requestedBlocks.linkAtTail(request, 1537024827);
	}

	/**
	 * Switches to a new key, key bytes and revision; a match with the current ones changes
	 * nothing. Otherwise the index is dropped and re-requested through the requester, not the
	 * disk, or left for getSlot to request if the requester is blocked. blockStatus keeps its old
	 * contents until the new index is parsed.
	 */
	void openArchive(int key, byte[] data, int revision, int slotId) {

		if (matchesArchive(key, data, revision, slotId, 2135459332)) {
			return;
		}
		requestKey = key * 2084146733;
		keyData = data;
		expectedRevision = revision * 1273160425;
		archiveIndex = null;
		pendingRequest = null;
		if (!this.requester.isBlocked(1826595387)) {
			this.pendingRequest = this.requester.openRequest(255,
					509753443 * archiveId, (byte) 0, true, -1832809633);
		}
	}

	@Override
	void setSlot(int index) {

		if (null == dataFile) {
			return;
		}
		Node2 node = requestedBlocks.pollFirst(-1270418915);
		for (; null != node; node = requestedBlocks.takeNext((byte) 104)) {
			if (index == 2432536641669018133L * node.key) {
				return;
			}
		}

		Node2 request = new Node2();
		request.key = index * -7863707598799008451L;
		requestedBlocks.linkAtTail(request, 1466301755);
	}

	void setRemoteEnabled(boolean flag) {

		remoteSource.setFlag(flag, (short) -30684);
	}

	@Override
	int readOffset(int index) {

		ByteSource cachedEntry = (ByteSource) entryCache.getEntry(index);
		if (null != cachedEntry) {
			return cachedEntry.byteAt(728426142);
		}
		return 0;
	}

	@Override
	int readFlag(int index) {

		ByteSource cachedEntry = (ByteSource) entryCache.getEntry(index);
		if (null != cachedEntry) {
			return cachedEntry.byteAt(1917191313);
		}
		return 0;
	}

	/**
	 * Same switch as openArchive.
	 */
	void openArchiveData(int key, byte[] data, int revision, int slotId) {

		if (matchesArchive(key, data, revision, slotId, 2132865387)) {
			return;
		}
		requestKey = key * 2084146733;
		keyData = data;
		expectedRevision = revision * 1273160425;
		archiveIndex = null;
		pendingRequest = null;
		if (!this.requester.isBlocked(2096091887)) {
			this.pendingRequest = this.requester.openRequest(255,
					509753443 * archiveId, (byte) 0, true, -1705094946);
		}
	}

	/**
	 * Same switch as openArchive.
	 */
	void openArchiveSource(int key, byte[] data, int revision, int slotId) {

		if (matchesArchive(key, data, revision, slotId, 2124585973)) {
			return;
		}
		requestKey = key * 2084146733;
		keyData = data;
		expectedRevision = revision * 1273160425;
		archiveIndex = null;
		pendingRequest = null;
		if (!this.requester.isBlocked(2110256519)) {
			this.pendingRequest = this.requester.openRequest(255,
					509753443 * archiveId, (byte) 0, true, -734823712);
		}
	}

	/**
	 * Same as enableSecondary, unwrapped.
	 */
	public void enableSecondaryPhase() {

		if (null != remoteSource) {
			return;
		}
		if (dataFile == null) {
			return;
		}
		loadingSecondary = true;
		active = true;
		if (null == prefetchQueue) {
			prefetchQueue = new PacketSink();
		}
	}

	/**
	 * Same switch as openArchive.
	 */
	void openArchiveBytes(int key, byte[] data, int revision, int slotId) {

		if (matchesArchive(key, data, revision, slotId, 2142825675)) {
			return;
		}
		requestKey = key * 2084146733;
		keyData = data;
		expectedRevision = revision * 1273160425;
		archiveIndex = null;
		pendingRequest = null;
		if (!this.requester.isBlocked(-635376275)) {
			this.pendingRequest = this.requester.openRequest(255,
					509753443 * archiveId, (byte) 0, true, -634487958);
		}
	}

	/**
	 * Same test as matchesArchive, unwrapped; data must be at least as long as keyData.
	 */
	boolean isCurrentKey(int key, byte[] data, int crc, int version) {

		if (-391384667 * requestKey != key
				|| 808588633 * expectedRevision != crc) {
			return false;
		} else {
			boolean sameKey = true;
			for (int idx = 0; idx < keyData.length; idx++) {
				if (keyData[idx] != data[idx]) {
					sameKey = false;
					break;
				}
			}
			if (sameKey) {
				return true;
			}
			return false;
		}
	}

	boolean hasSameKey(int key, byte[] data, int crc, int version) {

		if (-391384667 * requestKey != key
				|| 808588633 * expectedRevision != crc) {
			return false;
		} else {
			boolean sameKey = true;
			for (int idx = 0; idx < keyData.length; idx++) {
				if (keyData[idx] != data[idx]) {
					sameKey = false;
					break;
				}
			}
			if (sameKey) {
				return true;
			}
			return false;
		}
	}

	boolean matchesKeyBytes(int key, byte[] data, int crc, int version) {

		if (-391384667 * requestKey != key
				|| 808588633 * expectedRevision != crc) {
			return false;
		} else {
			boolean sameKey = true;
			for (int idx = 0; idx < keyData.length; idx++) {
				if (keyData[idx] != data[idx]) {
					sameKey = false;
					break;
				}
			}
			if (sameKey) {
				return true;
			}
			return false;
		}
	}

	/**
	 * Same as getProgress, unwrapped; calling it also advances the index load.
	 */
	public int getProgressPercent() {
		if (getSlot(-1823940516) == null) {
			if (pendingRequest == null) {
				return 0;
			}
			return pendingRequest.byteAt(539692812);
		}
		return 100;
	}

	boolean hasRemoteLink() {
		return remoteSource != null;
	}

	/**
	 * Same steps as fetchBlock, unwrapped.
	 */
	ByteSource loadBlock(int blockIndex, int fetchMode) {

		ByteSource request = (ByteSource) entryCache
				.getEntry(blockIndex);
		if (null != request && fetchMode == FETCH_CACHED
				&& !request.dirty && request.ready) {
			request.release((byte) 8);
			request = null;
		}
		if (null == request) {
			if (FETCH_CACHED == fetchMode) {
				if (dataFile == null || blockStatus[blockIndex] == -1) {
					if (null != remoteSource) {
						request = remoteSource.fetchRemote(
								509753443 * archiveId, blockIndex, (byte) 2,
								true, archiveIndex.crcs[blockIndex],
								archiveIndex.versions[blockIndex], -1691092679);
						if (null == request) {
							return null;
						}
					} else {
						if (requester.isBlocked(-1581123550)) {
							return null;
						}
						request = requester.openRequest(509753443 * archiveId,
								blockIndex, (byte) 2, true, -1465011286);
					}
				} else {
					request = diskStore.lookupOrCreateRequest(blockIndex,
							dataFile, (byte) 66);
				}
			} else if (1 == fetchMode) {
				if (dataFile == null) {
					throw new RuntimeException();
				}
				request = diskStore.submitCountTask(blockIndex, dataFile,
						(byte) -63);
			} else {
				if (2 != fetchMode) {
					throw new RuntimeException();
				}
				if (null == dataFile) {
					throw new RuntimeException();
				}
				if (-1 != blockStatus[blockIndex]) {
					throw new RuntimeException();
				}
				if (null != remoteSource) {
					return null;
				}
				if (requester.isSuspended(1498536083)) {
					return null;
				}
				request = requester.openRequest(509753443 * archiveId,
						blockIndex, (byte) 2, false, -2107529863);
			}
			entryCache.putNode(request, blockIndex);
		}
		if (request.ready) {
			return null;
		}
		byte[] data = request.encodeWith((byte) -115);
		if (request instanceof CrcCheckedResource) {
			try {
				if (data == null || data.length <= 2) {
					throw new RuntimeException();
				}
				crc32.reset();
				crc32.update(data, 0, data.length - 2);
				int crc = (int) crc32.getValue();
				if (archiveIndex.crcs[blockIndex] != crc) {
					throw new RuntimeException();
				}
				if (null != archiveIndex.hashes
						&& null != archiveIndex.hashes[blockIndex]) {
					byte[] expected = archiveIndex.hashes[blockIndex];
					byte[] actual = ParticleEmitter.digest(data, 0,
							data.length - 2, 1078679496);
					for (int idx = 0; idx < 64; idx++) {
						if (expected[idx] != actual[idx]) {
							throw new RuntimeException();
						}
					}
				}
				int v = (data[data.length - 1] & 0xff)
						+ ((data[data.length - 2] & 0xff) << 8);
				if ((archiveIndex.versions[blockIndex] & 0xffff) != v) {
					throw new RuntimeException();
				}
				if (1 != blockStatus[blockIndex]) {
					if (0 == blockStatus[blockIndex]) {
					}
					loadedCount += 1077104819;
					blockStatus[blockIndex] = 1;
				}
				if (!request.dirty) {
					request.release((byte) 8);
				}
				return request;
			} catch (Exception exception) {
				blockStatus[blockIndex] = -1;
				request.release((byte) 8);
				if (request.dirty) {
					if (remoteSource != null) {
						if (!remoteSource.isRemoteBusy((short) 31383)) {
							ServerResource recovery = remoteSource
									.fetchRemote(509753443 * archiveId,
											blockIndex, (byte) 2, true,
											archiveIndex.crcs[blockIndex],
											archiveIndex.versions[blockIndex],
											-1691092679);
							if (null != recovery) {
								entryCache.putNode(recovery, blockIndex);
							}
						}
					} else if (!requester.isBlocked(-639198246)) {
						ByteChunkReader recovery = requester.openRequest(
								archiveId * 509753443, blockIndex, (byte) 2,
								true, -804517948);
						entryCache.putNode(recovery, blockIndex);
					}
				}
				return null;
			}
		} else {
			try {
				if (null == data || data.length <= 2) {
					if (remoteSource != null) {
						request.release((byte) 8);
						return null;
					}
					throw new RuntimeException();
				}
				crc32.reset();
				crc32.update(data, 0, data.length - 2);
				int crc = (int) crc32.getValue();
				if (archiveIndex.crcs[blockIndex] != crc) {
					throw new RuntimeException();
				}
				if (null != archiveIndex.hashes
						&& null != archiveIndex.hashes[blockIndex]) {
					byte[] expected = archiveIndex.hashes[blockIndex];
					byte[] actual = ParticleEmitter.digest(data, 0,
							data.length - 2, 1078679496);
					for (int idx = 0; idx < 64; idx++) {
						if (expected[idx] != actual[idx]) {
							throw new RuntimeException();
						}
					}
				}
				if (null != remoteSource) {
					requester.failures = 0;
					requester.retries = 0;
				}
			} catch (RuntimeException exception) {
				requester.clearRequest(archiveId * 509753443,
						blockIndex, 825191186);
				request.release((byte) 8);
				if (request.dirty) {
					if (null != remoteSource) {
						if (!remoteSource.isRemoteBusy((short) 14693)) {
							ServerResource recovery = remoteSource
									.fetchRemote(509753443 * archiveId,
											blockIndex, (byte) 2, true,
											archiveIndex.crcs[blockIndex],
											archiveIndex.versions[blockIndex],
											-1691092679);
							if (null != recovery) {
								entryCache.putNode(recovery, blockIndex);
							}
						}
					} else if (!requester.isBlocked(-1305530934)) {
						ByteChunkReader recovery = requester.openRequest(
								archiveId * 509753443, blockIndex, (byte) 2,
								true, -1153477399);
						entryCache.putNode(recovery, blockIndex);
					}
				}
				return null;
			}
			data[data.length - 2] = (byte) (archiveIndex.versions[blockIndex] >>> 8);
			data[data.length - 1] = (byte) archiveIndex.versions[blockIndex];
			if (null != dataFile) {
				diskStore.submitPutTaskChecked(blockIndex, data, dataFile, 2131732208);
				if (blockStatus[blockIndex] != 1) {
					loadedCount += 1077104819;
					blockStatus[blockIndex] = 1;
				}
			}
			if (!request.dirty) {
				request.release((byte) 8);
			}
			return request;
		}
	}

	/**
	 * Same steps as fetchBlock, unwrapped.
	 */
	ByteSource readOrFetchBlock(int blockIndex, int fetchMode) {

		ByteSource request = (ByteSource) entryCache.getEntry(blockIndex);
		if (null != request && fetchMode == FETCH_CACHED && !request.dirty
				&& request.ready) {
			request.release((byte) 8);
			request = null;
		}
		if (null == request) {
			if (FETCH_CACHED == fetchMode) {
				if (dataFile == null || blockStatus[blockIndex] == -1) {
					if (null != remoteSource) {
						request = remoteSource.fetchRemote(
								509753443 * archiveId, blockIndex, (byte) 2,
								true, archiveIndex.crcs[blockIndex],
								archiveIndex.versions[blockIndex], -1691092679);
						if (null == request) {
							return null;
						}
					} else {
						if (requester.isBlocked(-1469076696)) {
							return null;
						}
						request = requester.openRequest(509753443 * archiveId,
								blockIndex, (byte) 2, true, -1898322381);
					}
				} else {
					request = diskStore.lookupOrCreateRequest(blockIndex,
							dataFile, (byte) 39);
				}
			} else if (1 == fetchMode) {
				if (dataFile == null) {
					throw new RuntimeException();
				}
				request = diskStore
						.submitCountTask(blockIndex, dataFile, (byte) -28);
			} else {
				if (2 != fetchMode) {
					throw new RuntimeException();
				}
				if (null == dataFile) {
					throw new RuntimeException();
				}
				if (-1 != blockStatus[blockIndex]) {
					throw new RuntimeException();
				}
				if (null != remoteSource) {
					return null;
				}
				if (requester.isSuspended(986881312)) {
					return null;
				}
				request = requester.openRequest(509753443 * archiveId,
						blockIndex, (byte) 2, false, -1678869912);
			}
			entryCache.putNode(request, blockIndex);
		}
		if (request.ready) {
			return null;
		} else {
			byte[] data = request.encodeWith((byte) -10);
			if (request instanceof CrcCheckedResource) {
				try {
					if (data == null || data.length <= 2) {
						throw new RuntimeException();
					}
					crc32.reset();
					crc32.update(data, 0, data.length - 2);
					int crc = (int) crc32.getValue();
					if (archiveIndex.crcs[blockIndex] != crc) {
						throw new RuntimeException();
					}
					if (null != archiveIndex.hashes
							&& null != archiveIndex.hashes[blockIndex]) {
						byte[] expected = archiveIndex.hashes[blockIndex];
						byte[] actual = ParticleEmitter.digest(data, 0,
								data.length - 2, 1078679496);
						for (int idx = 0; idx < 64; idx++) {
							if (expected[idx] != actual[idx]) {
								throw new RuntimeException();
							}
						}
					}
					int v = (data[data.length - 1] & 0xff)
							+ ((data[data.length - 2] & 0xff) << 8);
					if ((archiveIndex.versions[blockIndex] & 0xffff) != v) {
						throw new RuntimeException();
					}
					if (1 != blockStatus[blockIndex]) {
						if (0 == blockStatus[blockIndex]) {
						}
						loadedCount += 1077104819;
						blockStatus[blockIndex] = 1;
					}
					if (!request.dirty) {
						request.release((byte) 8);
					}
					return request;
				} catch (Exception exception) {
					blockStatus[blockIndex] = -1;
					request.release((byte) 8);
					if (request.dirty) {
						if (remoteSource != null) {
							if (!remoteSource.isRemoteBusy((short) 2943)) {
								ServerResource recovery = remoteSource
										.fetchRemote(509753443 * archiveId,
												blockIndex, (byte) 2, true,
												archiveIndex.crcs[blockIndex],
												archiveIndex.versions[blockIndex],
												-1691092679);
								if (null != recovery) {
									entryCache.putNode(recovery, blockIndex);
								}
							}
						} else if (!requester.isBlocked(-58428108)) {
							ByteChunkReader recovery = requester.openRequest(
									archiveId * 509753443, blockIndex,
									(byte) 2, true, -1631524570);
							entryCache.putNode(recovery, blockIndex);
						}
					}
					return null;
				}
			} else {

				try {
					if (null == data || data.length <= 2) {
						if (remoteSource != null) {
							request.release((byte) 8);
							return null;
						}
						throw new RuntimeException();
					}
					crc32.reset();
					crc32.update(data, 0, data.length - 2);
					int crc = (int) crc32.getValue();
					if (archiveIndex.crcs[blockIndex] != crc) {
						throw new RuntimeException();
					}
					if (null != archiveIndex.hashes
							&& null != archiveIndex.hashes[blockIndex]) {
						byte[] expected = archiveIndex.hashes[blockIndex];
						byte[] actual = ParticleEmitter.digest(data, 0,
								data.length - 2, 1078679496);
						for (int idx = 0; idx < 64; idx++) {
							if (expected[idx] != actual[idx]) {
								throw new RuntimeException();
							}
						}
					}
					if (null != remoteSource) {
						requester.failures = 0;
						requester.retries = 0;
					}
				} catch (RuntimeException exception) {
					requester.clearRequest(archiveId * 509753443,
							blockIndex, 1438309049);
					request.release((byte) 8);
					if (request.dirty) {
						if (null != remoteSource) {
							if (!remoteSource.isRemoteBusy((short) 26357)) {
								ServerResource recovery = remoteSource
										.fetchRemote(509753443 * archiveId,
												blockIndex, (byte) 2, true,
												archiveIndex.crcs[blockIndex],
												archiveIndex.versions[blockIndex],
												-1691092679);
								if (null != recovery) {
									entryCache.putNode(recovery, blockIndex);
								}
							}
						} else if (!requester.isBlocked(-1774398343)) {
							ByteChunkReader recovery = requester.openRequest(
									archiveId * 509753443, blockIndex,
									(byte) 2, true, -1754562678);
							entryCache.putNode(recovery, blockIndex);
						}
					}
					return null;
				}
				data[data.length - 2] = (byte) (archiveIndex.versions[blockIndex] >>> 8);
				data[data.length - 1] = (byte) archiveIndex.versions[blockIndex];
				if (null != dataFile) {
					diskStore.submitPutTaskChecked(blockIndex, data, dataFile,
							-945388914);
					if (blockStatus[blockIndex] != 1) {
						loadedCount += 1077104819;
						blockStatus[blockIndex] = 1;
					}
				}
				if (!request.dirty) {
					request.release((byte) 8);
				}
				return request;
			}
		}
	}

	/**
	 * Same as fetchRequestedBlocks, unwrapped; a block that fails from disk gets a network try in
	 * the same call.
	 */
	void fetchPendingBlocks() {

		if (null == prefetchQueue) {
			return;
		}
		if (getSlot(-1353471284) == null) {
			return;
		}
		Node2 entry = requestedBlocks.pollFirst(-1344215123);
		for (; entry != null; entry = requestedBlocks
				.takeNext((byte) 96)) {
			int blockIndex = (int) (2432536641669018133L * entry.key);
			if (blockIndex < 0
					|| blockIndex >= archiveIndex.blockCount * -1643412687
					|| archiveIndex.presentFlags[blockIndex] == 0) {
				entry.unlink((byte) 8);
			} else {
				if (0 == blockStatus[blockIndex]) {
					fetchBlock(blockIndex, FETCH_PREFETCH, (byte) 13);
				}
				if (blockStatus[blockIndex] == -1) {
					fetchBlock(blockIndex, FETCH_NETWORK, (byte) -13);
				}
				if (1 == blockStatus[blockIndex]) {
					entry.unlink((byte) 8);
				}
			}
		}
	}

	/**
	 * Same pass as refreshQueue.
	 */
	void updateQueue() {
		if (prefetchQueue != null) {
			if (getSlot(-2049262866) == null) {
				return;
			}
			if (loadingPrimary) {
				boolean finished = true;
				for (Node2 node = prefetchQueue.pollFirst(-1640627471); null != node; node = prefetchQueue
						.takeNext((byte) 83)) {
					int blockIndex = (int) (node.key * 2432536641669018133L);
					if (0 == blockStatus[blockIndex]) {
						fetchBlock(blockIndex, FETCH_PREFETCH, (byte) 48);
					}
					if (blockStatus[blockIndex] != 0) {
						node.unlink((byte) 8);
					} else {
						finished = false;
					}
				}
				while (scanIndex * -1671082139 < archiveIndex.presentFlags.length) {
					if (0 == archiveIndex.presentFlags[scanIndex * -1671082139]) {
						scanIndex += 983714413;
					} else {
						if (1422121141 * diskStore.pendingCount >= MAX_IN_FLIGHT) {
							finished = false;
							break;
						}
						if (0 == blockStatus[-1671082139 * scanIndex]) {
							fetchBlock(scanIndex * -1671082139, FETCH_PREFETCH,
									(byte) 52);
						}
						if (0 == blockStatus[-1671082139 * scanIndex]) {
							Node2 node = new Node2();
							node.key = scanIndex * -5732721413933659119L;
							prefetchQueue.linkAtTail(node, 1814130072);
							finished = false;
						}
						scanIndex += 983714413;
					}
				}
				if (finished) {
					loadingPrimary = false;
					scanIndex = 0;
				}
			} else if (loadingSecondary) {
				boolean finished = true;
				for (Node2 node = prefetchQueue.pollFirst(-1476520784); null != node; node = prefetchQueue
						.takeNext((byte) 80)) {
					int blockIndex = (int) (node.key * 2432536641669018133L);
					if (1 != blockStatus[blockIndex]) {
						fetchBlock(blockIndex, FETCH_NETWORK, (byte) 27);
					}
					if (1 == blockStatus[blockIndex]) {
						node.unlink((byte) 8);
					} else {
						finished = false;
					}
				}
				while (-1671082139 * scanIndex < archiveIndex.presentFlags.length) {
					if (0 == archiveIndex.presentFlags[-1671082139 * scanIndex]) {
						scanIndex += 983714413;
					} else {
						if (requester.isSuspended(1287795954)) {
							finished = false;
							break;
						}
						if (1 != blockStatus[scanIndex * -1671082139]) {
							fetchBlock(-1671082139 * scanIndex, FETCH_NETWORK,
									(byte) -34);
						}
						if (1 != blockStatus[scanIndex * -1671082139]) {
							Node2 node = new Node2();
							node.key = -5732721413933659119L * scanIndex;
							prefetchQueue.linkAtTail(node, 1634935006);
							finished = false;
						}
						scanIndex += 983714413;
					}
				}
				if (finished) {
					loadingSecondary = false;
					scanIndex = 0;
				}
			} else {
				prefetchQueue = null;
			}
		}
		if (periodicFlush
				&& client.currentTime(594121260) >= -973995197460648789L
						* nextFlushTime) {
			for (ByteSource cachedEntry = (ByteSource) entryCache
					.pollFirst(966178369); null != cachedEntry; cachedEntry = (ByteSource) entryCache
					.advanceEntry(849825104)) {
				if (!cachedEntry.ready) {
					if (cachedEntry.closed) {
						if (!cachedEntry.dirty) {
							throw new RuntimeException();
						}
						cachedEntry.release((byte) 8);
					} else {
						cachedEntry.closed = true;
					}
				}
			}
			nextFlushTime = (client.currentTime(1659687871) + 1000L)
					* 1234404785984155139L;
		}
	}

	/**
	 * Without a dataFile the disk phase never starts and no queue exists; with one it starts at
	 * once and waits only for the index. With an indexFile, the first index load reads the disk
	 * copy; without one, getSlot asks the requester on first use.
	 */
	ArchiveLoader(int archive, CacheStore dataFile, CacheStore indexFile,
			SessionManager requester, ResourceNetwork remoteSource,
			TaskWorker diskStore, int key, byte[] password, int revision,
			boolean periodicFlush, int i) {
		try {
			loadedCount = 0;
			entryCache = new ModelFactory2(16);
			scanIndex = 0;
			requestedBlocks = new PacketSink();
			nextFlushTime = 0L;
			archiveId = -1758852789 * archive;
			this.dataFile = dataFile;
			if (null == this.dataFile) {
				loadingPrimary = false;
			} else {
				loadingPrimary = true;
				prefetchQueue = new PacketSink();
			}
			this.indexFile = indexFile;
			this.requester = requester;
			this.remoteSource = remoteSource;
			this.diskStore = diskStore;
			requestKey = key * 2084146733;
			keyData = password;
			expectedRevision = revision * 1273160425;
			this.periodicFlush = periodicFlush;
			// Opening the disk request here means the first getSlot call continues a disk read
			// instead of going to the network.
			if (null != this.indexFile) {
				pendingRequest = this.diskStore.lookupOrCreateRequest(
						509753443 * archiveId, this.indexFile, (byte) 114);
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					"ags.<init>(" + ')');
		}
	}

	/**
	 * Same pass as refreshQueue, using a labelled block like tickQueue.
	 */
	void processQueue() {

		processqueue: {
			if (prefetchQueue != null) {

				if (getSlot(-2135922523) == null) {
					break processqueue;
				}
				if (loadingPrimary) {
					boolean finished = true;
					for (Node2 node = prefetchQueue.pollFirst(-1434339325); null != node; node = prefetchQueue
							.takeNext((byte) 72)) {
						int blockIndex = (int) (node.key * 2432536641669018133L);
						if (0 == blockStatus[blockIndex]) {
							fetchBlock(blockIndex, FETCH_PREFETCH, (byte) 51);
						}
						if (blockStatus[blockIndex] != 0) {
							node.unlink((byte) 8);
						} else {
							finished = false;
						}
					}
					while (scanIndex * -1671082139 < archiveIndex.presentFlags.length) {
						if (0 == archiveIndex.presentFlags[scanIndex * -1671082139]) {
							scanIndex += 983714413;
						} else {
							if (1422121141 * diskStore.pendingCount >= MAX_IN_FLIGHT) {
								finished = false;
								break;
							}
							if (0 == blockStatus[-1671082139 * scanIndex]) {
								fetchBlock(scanIndex * -1671082139,
										FETCH_PREFETCH, (byte) 70);
							}
							if (0 == blockStatus[-1671082139 * scanIndex]) {
								Node2 node = new Node2();
								node.key = scanIndex * -5732721413933659119L;
								prefetchQueue.linkAtTail(node, 1769370176);
								finished = false;
							}
							scanIndex += 983714413;
						}
					}
					if (finished) {
						loadingPrimary = false;
						scanIndex = 0;
					}
				} else if (loadingSecondary) {
					boolean finished = true;
					for (Node2 node = prefetchQueue.pollFirst(-1433141068); null != node; node = prefetchQueue
							.takeNext((byte) 23)) {
						int blockIndex = (int) (node.key * 2432536641669018133L);
						if (1 != blockStatus[blockIndex]) {
							fetchBlock(blockIndex, FETCH_NETWORK, (byte) 76);
						}
						if (1 == blockStatus[blockIndex]) {
							node.unlink((byte) 8);
						} else {
							finished = false;
						}
					}
					while (-1671082139 * scanIndex < archiveIndex.presentFlags.length) {
						if (0 == archiveIndex.presentFlags[-1671082139 * scanIndex]) {
							scanIndex += 983714413;
						} else {
							if (requester.isSuspended(-1073448921)) {
								finished = false;
								break;
							}
							if (1 != blockStatus[scanIndex * -1671082139]) {
								fetchBlock(-1671082139 * scanIndex,
										FETCH_NETWORK, (byte) 47);
							}
							if (1 != blockStatus[scanIndex * -1671082139]) {
								Node2 node = new Node2();
								node.key = -5732721413933659119L * scanIndex;
								prefetchQueue.linkAtTail(node, 1473877423);
								finished = false;
							}
							scanIndex += 983714413;
						}
					}
					if (finished) {
						loadingSecondary = false;
						scanIndex = 0;
					}
				} else {
					prefetchQueue = null;
				}
			}
			if (periodicFlush
					&& client.currentTime(-1952965885) >= -973995197460648789L
							* nextFlushTime) {
				for (ByteSource cachedEntry = (ByteSource) entryCache
						.pollFirst(-1295335409); null != cachedEntry; cachedEntry = (ByteSource) entryCache
						.advanceEntry(849825104)) {
					if (!cachedEntry.ready) {
						if (cachedEntry.closed) {
							if (!cachedEntry.dirty) {
								throw new RuntimeException();
							}
							cachedEntry.release((byte) 8);
						} else {
							cachedEntry.closed = true;
						}
					}
				}
				nextFlushTime = (client.currentTime(519826045) + 1000L)
						* 1234404785984155139L;
			}
		}
	}

	/**
	 * Same as getEntryCount, unwrapped.
	 */
	public int getFileCount() {
		if (archiveIndex == null) {
			return 0;
		}
		return -564054031 * archiveIndex.entryCount;
	}

	public boolean isOpen() {
		return active;
	}

	@Override
	void skip(int index) {

		if (null == dataFile) {
			return;
		}
		Node2 node = requestedBlocks.pollFirst(-1965085720);
		for (; null != node; node = requestedBlocks.takeNext((byte) 77)) {
			if (index == 2432536641669018133L * node.key) {
				return;
			}
		}

		Node2 request = new Node2();
		request.key = index * -7863707598799008451L;
		requestedBlocks.linkAtTail(request, 1792795418);
	}

	/**
	 * Same switch as openArchive, wrapped.
	 */
	void reopenArchive(int key, byte[] data, int revision, int slotId,
			int keepTime) {
		try {

			if (matchesArchive(key, data, revision, slotId, 2130329093)) {
				return;
			}
			requestKey = key * 2084146733;
			keyData = data;
			expectedRevision = revision * 1273160425;
			archiveIndex = null;
			pendingRequest = null;
			if (!this.requester.isBlocked(1734053508)) {
				this.pendingRequest = this.requester.openRequest(255,
						509753443 * archiveId, (byte) 0, true, -2085517386);
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "ags.r("
					+ ')');
		}
	}

	/**
	 * Same result as peekMissingId.
	 */
	public int peekNextMissingId() {
		if (null == archiveIndex) {
			return 0;
		}
		if (!loadingPrimary) {
			return archiveIndex.entryCount * -564054031;
		}
		Node2 node = prefetchQueue.pollFirst(-2057703731);
		if (node == null) {
			return 0;
		}
		return (int) (node.key * 2432536641669018133L);
	}

	@Override
	void writeRange(int index, int i) {
		try {

			if (null == dataFile) {
				return;
			}
			Node2 node = requestedBlocks.pollFirst(-1201389415);
			for (; null != node; node = requestedBlocks
					.takeNext((byte) 47)) {
				if (index == 2432536641669018133L * node.key) {
					return;
				}
			}

			Node2 request = new Node2();
			request.key = index * -7863707598799008451L;
			requestedBlocks.linkAtTail(request, 1771622243);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "ags.t("
					+ ')');
		}
	}

	public boolean isStarted() {
		return active;
	}

	boolean hasRemoteLinked() {
		return remoteSource != null;
	}

	/**
	 * Same index-load step as getSlot, without the exception wrapper.
	 */
	@Override
	ArchiveIndex getCurrent() {
		if (archiveIndex != null) {
			return archiveIndex;
		}
		if (pendingRequest == null) {
			if (requester.isBlocked(-754847895)) {
				return null;
			}
			pendingRequest = requester.openRequest(255, 509753443 * archiveId,
					(byte) 0, true, -1636499385);
		}
		if (pendingRequest.ready) {
			return null;
		}
		byte[] data = pendingRequest.encodeWith((byte) -43);
		if (pendingRequest instanceof CrcCheckedResource) {
			try {
				if (data == null) {
					throw new RuntimeException();
				}
				archiveIndex = new ArchiveIndex(data, requestKey
						* -391384667, keyData);
				if (808588633 * expectedRevision != -2081521535
						* archiveIndex.revision) {
					throw new RuntimeException();
				}
			} catch (RuntimeException runtimeexception) {
				archiveIndex = null;
				if (requester.isBlocked(1126826897)) {
					pendingRequest = null;
				} else {
					pendingRequest = requester.openRequest(255,
							509753443 * archiveId, (byte) 0, true, -2091882728);
				}
				return null;
			}
		} else {
			try {
				if (data == null) {
					throw new RuntimeException();
				}
				archiveIndex = new ArchiveIndex(data, requestKey
						* -391384667, keyData);
			} catch (RuntimeException runtimeexception) {
				requester.clearRequest(255, 509753443 * archiveId,
						1022991877);
				archiveIndex = null;
				if (requester.isBlocked(752642451)) {
					pendingRequest = null;
				} else {
					pendingRequest = requester.openRequest(255,
							509753443 * archiveId, (byte) 0, true, -2085803004);
				}
				return null;
			}
			if (indexFile != null) {
				diskStore.submitPutTaskChecked(509753443 * archiveId, data,
						indexFile, -147989604);
			}
		}
		pendingRequest = null;
		if (null != dataFile) {
			blockStatus = new byte[-1643412687 * archiveIndex.blockCount];
			loadedCount = 0;
		}
		return archiveIndex;
	}

	public boolean isRunning() {
		return active;
	}

	/**
	 * Number of transitions to status 1 since the last index parse; it is never lowered when a
	 * block later fails.
	 */
	public int getLoadedCountAt(int i) {
		try {
			return 263183995 * loadedCount;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					"ags.h(" + ')');
		}
	}

	void setRemoteState(boolean flag) {

		remoteSource.setFlag(flag, (short) -22365);
	}

	/**
	 * Same result as peekMissingId.
	 */
	public int firstMissingId() {
		if (null == archiveIndex) {
			return 0;
		}
		if (!loadingPrimary) {
			return archiveIndex.entryCount * -564054031;
		}
		Node2 node = prefetchQueue.pollFirst(-1776030181);
		if (node == null) {
			return 0;
		}
		return (int) (node.key * 2432536641669018133L);
	}

	boolean usesRemote() {
		return remoteSource != null;
	}

	@Override
	int readCount(int index) {

		ByteSource cachedEntry = (ByteSource) entryCache.getEntry(index);
		if (null != cachedEntry) {
			return cachedEntry.byteAt(1328649054);
		}
		return 0;
	}

	/**
	 * Stores the listener in the shared static Tier.cacheHolder, replacing any earlier one.
	 */
	static void setListener(EnumCode listener, int i) {
		try {
			Tier.cacheHolder = listener;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "ags.r("
					+ ')');
		}
	}

	/**
	 * Runs the lines of a script file (GameOverlay's runscript) as parseStartupArgs runs several lines;
	 * a one-line file runs as well, where one pasted line is only added to the input line.
	 */
	static void runCommands(String[] args, byte i) {
		if (args.length == 1) {
			// A single line replaces the input instead of being appended, then it is submitted at
			// once.
			RecordDef.input = args[0];
			ParamDefinition.submitInput(false, 1305634264);
			return;
		}
		parseStartupArgs(args, i);
	}

	/**
	 * Several lines are submitted one by one through RecordDef.input until a line starting with
	 * pause. A single line is only appended to the input and moves the cursor past it.
	 */
	static void parseStartupArgs(String[] args, byte i) {
		try {
			if (args.length > 1) {
				for (int idx = 0; idx < args.length; idx++) {
					// The pause line itself is not submitted. The whole array, the index after the
					// pause line and a resume time are stored, and the loop stops so the remaining
					// lines wait.
					if (args[idx].startsWith("pause")) {
						int seconds = 5;
						try {
							// The count is read from offset 6, after pause and one separator:
							// pause 3 gives 3, pause10 gives 0, and a bare pause throws here and
							// keeps the default 5.
							seconds = Integer.parseInt(args[idx].substring(6));
						} catch (Exception exception) {
						}
						RecordDef.print(
								"Pausing for " + seconds + " seconds...",
								(byte) -25);
						SessionManager.pendingNames = args;
						RecordDef.pendingCommandIndex = (1 + idx) * 542142043;
						// The resume time is the current time plus the seconds times 1000
						// milliseconds.
						StateFlag.lastUpdateTime = (client
								.currentTime(304042244) + seconds * 1000)
								* -6914612469984652053L;
						break;
					}
					RecordDef.input = args[idx];
					ParamDefinition.submitInput(false, 1305634264);
				}
			} else {
				// Only reached with one argument (no argument at all would fail on args[0]); the
				// text is appended, not submitted.
				RecordDef.input = RecordDef.input
						+ args[0];
				RecordDef.cursorPosition += (args[0].length() * 2065266075);
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "ags.w("
					+ ')');
		}
	}

	/**
	 * Points the component's model at the local player and clears contourD. When baseY reads as -1
	 * and the context is not shared, it also queues an event for the component's baseX.
	 */
	static final void updateWidgetState(ColorTable component,
			ScriptContext context, ScriptFrame state, int i) {
		try {
			component.modelType = -620235321;
			component.modelId = client.localPlayerIndex * 213474843;
			component.contourD = 0;
			if (component.baseY * 1416782733 == -1 && !context.shared) {
				Packet.queueEvent4(1191272663 * component.baseX);
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "ags.ip("
					+ ')');
		}
	}
}
