/*
 * Runs host latency lookups on one daemon thread that is fed through a shared FIFO queue. A
 * queueAddress call returns a NamedKey at once, and the worker later resolves its label, passes
 * the first four address bytes to Ping.z and writes the result, scaled by a fixed multiplier, into
 * the key's seed. When any step throws, the value 1000 is used instead. Every touch of requests is
 * synchronized on the queue itself, and notify wakes the waiting worker. Stopping queues a private
 * sentinel behind pending work, so earlier requests are still handled before the thread exits and
 * is joined.
 */
package unnamed;

import jaclib.ping.Ping;

import java.net.InetAddress;
import java.util.LinkedList;
import java.util.Queue;

public class PingWorker implements Runnable {
	/**
	 * The loops compare against this object by identity, so no object a caller supplies can end
	 * the worker.
	 */
	final Object stopSentinel;
	/**
	 * Null once stopped; the queueAddress methods check it and refuse new work after that.
	 */
	Thread worker;
	final Queue requests;
	static boolean active;

	/**
	 * Both checks run before anything is queued, so a rejected call leaves the queue untouched.
	 * The returned key's seed is filled in later by the worker thread.
	 */
	public NamedKey queueAddress(String string) {
		if (worker == null)
			throw new IllegalStateException("");
		if (null == string)
			throw new IllegalArgumentException("");
		NamedKey namedkey = new NamedKey(string);
		enqueue(namedkey, (short) -25533);
		return namedkey;
	}

	public NamedKey queueAddressChecked(String string, byte i) {
		try {
			if (worker == null)
				throw new IllegalStateException("");
			if (null == string)
				throw new IllegalArgumentException("");
			NamedKey namedkey = new NamedKey(string);
			enqueue(namedkey, (short) -24528);
			return namedkey;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					"wa.z(" + ')');
		}
	}

	/**
	 * Does nothing when already stopped, so a second call returns at once. An interrupt during
	 * join is swallowed, and worker is still cleared.
	 */
	public void shutdown(byte i) {
		try {
			if (worker == null)
				return;
			enqueue(stopSentinel, (short) -10745);
			try {
				worker.join();
			} catch (InterruptedException interruptedexception) {
				/* empty */
			}
			worker = null;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					"wa.i(" + ')');
		}
	}

	/**
	 * The notify is issued under the same lock as add, so the wake-up cannot fall between the
	 * worker's poll and its wait.
	 */
	void enqueue(Object object, short i) {
		try {
			synchronized (requests) {
				requests.add(object);
				requests.notify();
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					"wa.t(" + ')');
		}
	}

	/**
	 * The queue lock is held only while an item is taken, and the lookup runs outside it so
	 * callers can keep queueing during a slow resolve. Interrupts and spurious wake-ups just lead
	 * back to poll.
	 */
	public void run() {
		try {
			for (;;) {
				NamedKey namedkey;
				synchronized (requests) {
					Object object;
					for (;;) {
						object = requests.poll();
						if (object != null)
							break;
						try {
							requests.wait();
						} catch (InterruptedException interruptedexception) {
							/* empty */
						}
					}
					if (stopSentinel == object)
						break;
					namedkey = (NamedKey) object;
				}
				int latency;
				try {
					byte[] address = InetAddress.getByName(namedkey.label)
							.getAddress();
					latency = Ping.z(address[0], address[1], address[2], address[3], 1000L);
				} catch (Throwable throwable) {
					latency = 1000;
				}
				namedkey.seed = 1484106173 * latency;
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "wa.run("
					+ ')');
		}
	}

	/**
	 * The thread starts before the constructor returns. Because it is a daemon, it does not keep
	 * the JVM alive if stop is never called.
	 */
	public PingWorker() {
		try {
			stopSentinel = new Object();
			requests = new LinkedList();
			worker = new Thread(this);
			worker.setDaemon(true);
			worker.start();
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					"wa.<init>(" + ')');
		}
	}

	/**
	 * Same loop as run, but on the calling thread. That thread then competes with the worker for
	 * queued items and returns only when it takes the sentinel.
	 */
	public void pingLoop() {
		for (;;) {
			NamedKey namedkey;
			synchronized (requests) {
				Object object;
				for (;;) {
					object = requests.poll();
					if (object != null)
						break;
					try {
						requests.wait();
					} catch (InterruptedException interruptedexception) {
						/* empty */
					}
				}
				if (stopSentinel == object)
					break;
				namedkey = (NamedKey) object;
			}
			int latency;
			try {
				byte[] address = InetAddress.getByName(namedkey.label).getAddress();
				latency = Ping.z(address[0], address[1], address[2], address[3], 1000L);
			} catch (Throwable throwable) {
				latency = 1000;
			}
			namedkey.seed = 1484106173 * latency;
		}
	}

	public NamedKey queueAddressAsync(String string) {
		if (worker == null)
			throw new IllegalStateException("");
		if (null == string)
			throw new IllegalArgumentException("");
		NamedKey namedkey = new NamedKey(string);
		enqueue(namedkey, (short) -12739);
		return namedkey;
	}

	/**
	 * Same as enqueue without the exception wrapping; offerResponse, offerPing, offerTask and
	 * offerEvent have the identical body.
	 */
	void offerRequest(Object object) {
		synchronized (requests) {
			requests.add(object);
			requests.notify();
		}
	}

	/**
	 * Same steps as shutdown, without the exception wrapping.
	 */
	public void stop() {
		if (worker == null)
			return;
		enqueue(stopSentinel, (short) -2412);
		try {
			worker.join();
		} catch (InterruptedException interruptedexception) {
			/* empty */
		}
		worker = null;
	}

	void offerResponse(Object object) {
		synchronized (requests) {
			requests.add(object);
			requests.notify();
		}
	}

	void offerPing(Object object) {
		synchronized (requests) {
			requests.add(object);
			requests.notify();
		}
	}

	void offerTask(Object object) {
		synchronized (requests) {
			requests.add(object);
			requests.notify();
		}
	}

	public void pingLoopAlt() {
		for (;;) {
			NamedKey namedkey;
			synchronized (requests) {
				Object object;
				for (;;) {
					object = requests.poll();
					if (object != null)
						break;
					try {
						requests.wait();
					} catch (InterruptedException interruptedexception) {
						/* empty */
					}
				}
				if (stopSentinel == object)
					break;
				namedkey = (NamedKey) object;
			}
			int latency;
			try {
				byte[] address = InetAddress.getByName(namedkey.label).getAddress();
				latency = Ping.z(address[0], address[1], address[2], address[3], 1000L);
			} catch (Throwable throwable) {
				latency = 1000;
			}
			namedkey.seed = 1484106173 * latency;
		}
	}

	void offerEvent(Object object) {
		synchronized (requests) {
			requests.add(object);
			requests.notify();
		}
	}

	static final void dispatchFrame(ScriptFrame scriptframe, int i) {
		try {
			SceneObject2.pushBoundingBox(scriptframe.activeObject, scriptframe,
					(byte) -81);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					"wa.awh(" + ')');
		}
	}

	/**
	 * Decodes a header with RecordDef, then reads one signed 24-bit value, so the reader advances
	 * past both. It returns a ScriptOperation built from the header fields plus that value.
	 */
	public static MapSpawn buildPingInfo(ByteReader bytereader, byte i) {
		try {
			MapSpawn mapspawn = RecordDef.decodeHeader(bytereader, 1704124776);
			int value = bytereader.getSigned24(-471794640);
			return new ScriptOperation(mapspawn.level * -820618713,
					mapspawn.scale, mapspawn.tileType, -886761333 * mapspawn.originX,
					-1880442595 * mapspawn.originY, value);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					"wa.j(" + ')');
		}
	}

	/**
	 * Widgets are processed only when tryLoadGroup reports group i as available. Otherwise the
	 * call just returns and can be repeated later.
	 */
	static final void triggerIfReady(int i, int unused) {
		try {
			if (!CacheValueAccessor.tryLoadGroup(i, null, 1563370358))
				return;
			ConfigDecoder.processWidgets(ColorTable.sections[i].slots, -1,
					(byte) -34);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					"wa.li(" + ')');
		}
	}

	/** queueAddressChecked under the name ConfigHolder calls on client.keyStore (the world-list ping lookup). */
	public NamedKey fetch(String address, byte dummy) {
		return queueAddressChecked(address, dummy);
	}
}
