/*
 * Runs one daemon worker thread, at minimum priority, that serves write and read requests against
 * CacheStore objects. Callers build CrcCheckedResource requests and append them through enqueue or
 * a release method. Each of these updates pendingCount and wakes the worker under the taskQueue
 * monitor. The run loop polls requests from the queue and does the store call outside the lock:
 * putData when the request's scaled type reads as 2, readChunked when it reads as 3. It then
 * clears ready. Lookup methods skip the queue, reusing the data of a queued type-2 request for the
 * same id and store, or else reading on the calling thread.
 */
package unnamed;

import java.util.Random;

public class TaskWorker implements Runnable {

	/** The shared generator nextRandomInt uses when it is given none, created lazily under randomLock. */
	static Random sharedRandom;

	/** Guards the lazy creation of sharedRandom. */
	static final Object randomLock = new Object();
	/**
	 * Started by the constructor. The stop methods join it and then set it to null.
	 */
	Thread thread;
	// Stored scaled by a multiplier; read back through 1422121141.
	int pendingCount;
	/**
	 * Checked before every poll and again inside the lock before waiting, so a stop signalled
	 * while the queue is empty ends the loop at the next wakeup.
	 */
	boolean stopRequested;
	/**
	 * Holds pending requests and is also the monitor for every pendingCount access and for the
	 * worker's wait/notify handshake.
	 */
	ModeHandlerA taskQueue;

	/**
	 * Queues a request carrying the caller's array, which is not copied here. The key is stored
	 * scaled and is scaled back by the worker. The caller keeps the returned request to watch its
	 * ready field.
	 */
	CrcCheckedResource submitPutTask(int id, byte[] data, CacheStore store) {
		CrcCheckedResource request = new CrcCheckedResource();
		request.type = -358858446;
		request.key = 8638072720721852147L * (long) id;
		request.data = data;
		request.store = store;
		request.dirty = false;
		enqueue(request, -626215211);
		return request;
	}

	/**
	 * Reads without queueing. A queued type-2 request for the same id and the same store instance
	 * (compared by reference) supplies its data array directly, so a read made before the worker
	 * has run still sees the queued bytes. The returned request has no key or store set.
	 */
	CrcCheckedResource lookupOrCreateRequest(int id, CacheStore store, byte unused) {
		try {
			CrcCheckedResource request = new CrcCheckedResource();
			request.type = 1968054425;
			synchronized (taskQueue) {
				// The walk runs under the queue lock so the worker cannot poll a request out
				// mid-scan; the first match the cursor yields wins.
				for (CrcCheckedResource candidate = (CrcCheckedResource) taskQueue.startCursor((byte) -12); candidate != null; candidate = (CrcCheckedResource) taskQueue.nextCursor(79893257)) {
					if (-4293994920786341317L * candidate.key == (long) id && candidate.store == store && -1256311895 * candidate.type == 2) {
						request.data = candidate.data;
						request.ready = false;
						return request;
					}
				}
			}
			// The fallback read runs on the caller's thread outside the lock. dirty is set only on
			// this path, never for a request taken from the queue.
			request.data = store.readChunked(id, -1199698045);
			request.ready = false;
			request.dirty = true;
			return request;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "pl.z(" + ')');
		}
	}

	/**
	 * Same as submitPutTask, with RuntimeException wrapped; tag is not read.
	 */
	CrcCheckedResource submitPutTaskChecked(int id, byte[] data, CacheStore store, int tag) {
		try {
			CrcCheckedResource request = new CrcCheckedResource();
			request.type = -358858446;
			request.key = 8638072720721852147L * (long) id;
			request.data = data;
			request.store = store;
			request.dirty = false;
			enqueue(request, 80188508);
			return request;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "pl.i(" + ')');
		}
	}

	/**
	 * Queues a request with no data. The field stays null until the worker's readChunked branch
	 * assigns it.
	 */
	CrcCheckedResource submitCountTask(int id, CacheStore store, byte unused) {
		try {
			CrcCheckedResource request = new CrcCheckedResource();
			request.type = 1609195979;
			request.key = 8638072720721852147L * (long) id;
			request.store = store;
			request.dirty = false;
			enqueue(request, -1883942962);
			return request;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "pl.t(" + ')');
		}
	}

	/**
	 * The append, the count change and notifyAll share one synchronized block. This way the
	 * worker, which waits on the same monitor, cannot miss a wakeup between its empty poll and its
	 * wait. The constant here is the negation of the one the worker applies when it polls.
	 */
	void enqueue(CrcCheckedResource request, int tag) {
		try {
			synchronized (taskQueue) {
				taskQueue.pushBack(request, 718291471);
				pendingCount -= 818915939;
				taskQueue.notifyAll();
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "pl.j(" + ')');
		}
	}

	@Override
	public void run() {
		try {
			while (!stopRequested) {
				CrcCheckedResource request;
				synchronized (taskQueue) {
					// pollFirst gives null on an empty queue. Rechecking stopRequested under the
					// lock means a stop signalled after the loop test cannot leave the thread
					// waiting. An interrupt is swallowed and the loop polls again.
					request = (CrcCheckedResource) taskQueue.pollFirst((byte) 50);
					if (request == null) {
						try {
							if (!stopRequested) {
								taskQueue.wait();
							}
						} catch (InterruptedException e) {
							/* ignore */
						}
						continue;
					}
					pendingCount -= -818915939;
				}

				try {
					// The store call runs outside the lock so requests can still be queued during
					// slow I/O. Any exception is reported and swallowed, so the thread keeps
					// running. A type that reads as neither 2 nor 3 does no I/O.
					if (2 == -1256311895 * request.type) {
						request.store.putData((int) (-4293994920786341317L * request.key), request.data, request.data.length, (byte) -54);
					} else if (3 == -1256311895 * request.type) {
						request.data = request.store.readChunked((int) (-4293994920786341317L * request.key), 852513054);
					}
				} catch (Exception e) {
					ExceptionWrapper.reportError(null, e, 314467309);
				}

				// Reached for every polled request, failed ones included, and after data has been
				// assigned.
				request.ready = false;
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "pl.run(" + ')');
		}
	}

	/** getPendingCount under the name Tile.sendMoveRequest calls (the only int-returning method with a short dummy). */
	public int acquire(short unused) {
		return getPendingCount(unused);
	}

	/**
	 * The raw field is read under the queue lock and scaled back by the read multiplier, so it
	 * matches the latest enqueue or poll.
	 */
	public int getPendingCount(short unused) {
		try {
			int count;
			synchronized (taskQueue) {
				count = 1422121141 * pendingCount;
			}
			return count;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "pl.f(" + ')');
		}
	}

	/**
	 * The flag is set before notifying so the woken worker sees it. Requests still queued when the
	 * loop exits are not processed. An interrupt during join is swallowed, and thread is nulled
	 * whether or not the join completed. tag is unused.
	 */
	public void stopThread(int tag) {
		try {
			stopRequested = true;
			synchronized (taskQueue) {
				taskQueue.notifyAll();
			}
			try {
				thread.join();
			} catch (InterruptedException e) {
				/* ignore */
			}
			thread = null;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "pl.g(" + ')');
		}
	}

	/**
	 * Same lookup as lookupOrCreateRequest, without the exception wrapping.
	 */
	CrcCheckedResource lookupCachedRequest(int id, CacheStore store) {
		CrcCheckedResource request = new CrcCheckedResource();
		request.type = 1968054425;
		synchronized (taskQueue) {
			for (CrcCheckedResource candidate = (CrcCheckedResource) taskQueue.startCursor((byte) 4); candidate != null; candidate = (CrcCheckedResource) taskQueue.nextCursor(881245916)) {
				if (-4293994920786341317L * candidate.key == (long) id && candidate.store == store && -1256311895 * candidate.type == 2) {
					request.data = candidate.data;
					request.ready = false;
					return request;
				}
			}
		}

		request.data = store.readChunked(id, -866657392);
		request.ready = false;
		request.dirty = true;
		return request;
	}

	/**
	 * Same as submitCountTask, without the exception wrapping.
	 */
	CrcCheckedResource submitReadTask(int id, CacheStore store) {
		CrcCheckedResource request = new CrcCheckedResource();
		request.type = 1609195979;
		request.key = 8638072720721852147L * (long) id;
		request.store = store;
		request.dirty = false;
		enqueue(request, -528494224);
		return request;
	}

	/**
	 * Same polling loop as run, without the wrapping. Running it on a second thread would add
	 * another consumer of the same queue and counter.
	 */
	public void processLoop() {
		while (!stopRequested) {
			CrcCheckedResource request;
			synchronized (taskQueue) {
				request = (CrcCheckedResource) taskQueue.pollFirst((byte) 59);
				if (request == null) {
					try {
						if (!stopRequested) {
							taskQueue.wait();
						}
					} catch (InterruptedException e) {
						/* ignore */
					}
					continue;
				}

				pendingCount -= -818915939;
			}

			try {
				if (2 == request.type * -1256311895) {
					request.store.putData((int) (request.key * -4293994920786341317L), request.data, request.data.length, (byte) -83);
				} else if (3 == request.type * -1256311895) {
					request.data = request.store.readChunked((int) (-4293994920786341317L * request.key), -984136095);
				}
			} catch (Exception e) {
				ExceptionWrapper.reportError(null, e, 759061823);
			}

			request.ready = false;
		}
	}

	/**
	 * Same lookup as lookupOrCreateRequest, without the exception wrapping.
	 */
	CrcCheckedResource lookupCachedRequestB(int id, CacheStore store) {
		CrcCheckedResource request = new CrcCheckedResource();
		request.type = 1968054425;
		synchronized (taskQueue) {
			for (CrcCheckedResource candidate = (CrcCheckedResource) taskQueue.startCursor((byte) -47); candidate != null; candidate = (CrcCheckedResource) taskQueue.nextCursor(1142338197)) {
				if (-4293994920786341317L * candidate.key == (long) id && candidate.store == store && -1256311895 * candidate.type == 2) {
					request.data = candidate.data;
					request.ready = false;
					return request;
				}
			}
		}

		request.data = store.readChunked(id, 113799295);
		request.ready = false;
		request.dirty = true;
		return request;
	}

	/**
	 * Same lookup as lookupOrCreateRequest, without the exception wrapping.
	 */
	CrcCheckedResource lookupCachedRequestC(int id, CacheStore store) {
		CrcCheckedResource request = new CrcCheckedResource();
		request.type = 1968054425;
		synchronized (taskQueue) {
			for (CrcCheckedResource candidate = (CrcCheckedResource) taskQueue.startCursor((byte) -5); candidate != null; candidate = (CrcCheckedResource) taskQueue.nextCursor(1235385659)) {
				if (-4293994920786341317L * candidate.key == (long) id && candidate.store == store && -1256311895 * candidate.type == 2) {
					request.data = candidate.data;
					request.ready = false;
					return request;
				}
			}
		}

		request.data = store.readChunked(id, 1336457256);
		request.ready = false;
		request.dirty = true;
		return request;
	}

	/**
	 * Same stop sequence as stopThread, without the exception wrapping.
	 */
	public void shutdown() {
		stopRequested = true;
		synchronized (taskQueue) {
			taskQueue.notifyAll();
		}

		try {
			thread.join();
		} catch (InterruptedException e) {
			/* ignore */
		}

		thread = null;
	}

	/**
	 * Identical to submitPutTask apart from the ignored tag value.
	 */
	CrcCheckedResource submitPutTaskAlt(int id, byte[] data, CacheStore store) {
		CrcCheckedResource request = new CrcCheckedResource();
		request.type = -358858446;
		request.key = 8638072720721852147L * (long) id;
		request.data = data;
		request.store = store;
		request.dirty = false;
		enqueue(request, -1528345626);
		return request;
	}

	/**
	 * Identical to submitPutTask apart from the ignored tag value.
	 */
	CrcCheckedResource submitPutTaskAlt2(int id, byte[] data, CacheStore store) {
		CrcCheckedResource request = new CrcCheckedResource();
		request.type = -358858446;
		request.key = 8638072720721852147L * (long) id;
		request.data = data;
		request.store = store;
		request.dirty = false;
		enqueue(request, 27495809);
		return request;
	}

	/**
	 * Same as submitCountTask, without the exception wrapping.
	 */
	CrcCheckedResource submitFetchTask(int id, CacheStore store) {
		CrcCheckedResource request = new CrcCheckedResource();
		request.type = 1609195979;
		request.key = 8638072720721852147L * (long) id;
		request.store = store;
		request.dirty = false;
		enqueue(request, -1068806262);
		return request;
	}

	public TaskWorker() {
		try {
			// The queue and counter are set before the thread starts, since run locks taskQueue at
			// once. setDaemon must come before start or Thread throws IllegalThreadStateException.
			// Priority can be changed after start.
			taskQueue = new ModeHandlerA();
			pendingCount = 0;
			stopRequested = false;
			thread = new Thread(this);
			thread.setDaemon(true);
			thread.start();
			thread.setPriority(1);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "pl.<init>(" + ')');
		}
	}

	public void terminate() {
		stopRequested = true;
		synchronized (taskQueue) {
			taskQueue.notifyAll();
		}

		try {
			thread.join();
		} catch (InterruptedException e) {
			/* ignore */
		}
		thread = null;
	}

	/**
	 * Appends through the same append, count and notify sequence as enqueue, so the worker
	 * processes the request again.
	 */
	void releaseRequest(CrcCheckedResource request) {
		synchronized (taskQueue) {
			taskQueue.pushBack(request, 718291471);
			pendingCount -= 818915939;
			taskQueue.notifyAll();
		}
	}

	/**
	 * Same value as getPendingCount.
	 */
	public int getActiveCount() {
		int count;
		synchronized (taskQueue) {
			count = 1422121141 * pendingCount;
		}
		return count;
	}

	/**
	 * Same value as getPendingCount.
	 */
	public int getQueuedCount() {
		int count;
		synchronized (taskQueue) {
			count = 1422121141 * pendingCount;
		}
		return count;
	}

	void releaseRequestB(CrcCheckedResource request) {
		synchronized (taskQueue) {
			taskQueue.pushBack(request, 718291471);
			pendingCount -= 818915939;
			taskQueue.notifyAll();
		}
	}

	/**
	 * Same polling loop as run, without the wrapping.
	 */
	public void processLoopB() {
		while (!stopRequested) {
			CrcCheckedResource request;
			synchronized (taskQueue) {
				request = (CrcCheckedResource) taskQueue.pollFirst((byte) 62);
				if (request == null) {
					try {
						if (!stopRequested) {
							taskQueue.wait();
						}
					} catch (InterruptedException e) {
						/* ignore */
					}
					continue;
				}

				pendingCount -= -818915939;
			}

			try {
				if (2 == -1256311895 * request.type) {
					request.store.putData((int) (-4293994920786341317L * request.key), request.data, request.data.length, (byte) -113);
				} else if (3 == -1256311895 * request.type) {
					request.data = request.store.readChunked((int) (-4293994920786341317L * request.key), -810369870);
				}
			} catch (Exception e) {
				ExceptionWrapper.reportError(null, e, 271895084);
			}

			request.ready = false;
		}
	}

	/**
	 * Same value as getPendingCount.
	 */
	public int getTaskCount() {
		int count;
		synchronized (taskQueue) {
			count = 1422121141 * pendingCount;
		}
		return count;
	}

	/**
	 * Returns an int in [0, bound). A null random falls back to sharedRandom, created once by
	 * double-checked locking: the unlocked read skips the lock once it exists, and the recheck
	 * under randomLock stops two threads from each creating one.
	 */
	public static int nextRandomInt(Random random, int bound, int tag) {
		try {
			if (random == null) {
				random = sharedRandom;
				if (null == random) {
					synchronized (randomLock) {
						if (null == sharedRandom) {
							sharedRandom = new Random();
						}

						random = sharedRandom;
					}
				}
			}

			// bound must be positive; zero or a negative value throws IllegalArgumentException.
			if (bound <= 0) {
				throw new IllegalArgumentException();
			}

			// For a power of two, the 32 random bits are read as unsigned, multiplied by bound and
			// shifted right 32, which keeps the top bits. With bound 8, 0xE0000000 gives 7.
			if (MapSpawn.isPowerOfTwo(bound, (byte) -39)) {
				return (int) ((random.nextInt() & 0xffffffffL) * bound >> 32);
			}

			// 4294967296 % bound counts the surplus values, and draws at or above threshold are
			// rejected. For bound 3 the surplus is 1, so threshold wraps to Integer.MAX_VALUE and
			// only that value is redrawn. That leaves 2^32 - 1 accepted values, a multiple of 3,
			// which are passed to ItemFactory.wrapIndex.
			final int threshold = Integer.MIN_VALUE - (int) (4294967296L % bound);

			int candidate;
			do {
				candidate = random.nextInt();
			} while (candidate >= threshold);

			return ItemFactory.wrapIndex(candidate, bound, 1846079319);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "pl.w(" + ')');
		}
	}
}
