// The HTTP archive source: fetches archive groups and the index of archives from the archive host the start is given.
package unnamed;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Downloads archive data over HTTP from host:port (the archive host and port client.main is
 * given; nothing else is ever called). A group is GET /ARCHIVE/GROUP?crc=CRC&version=VERSION, the
 * index of archives GET /255/255. Each download runs on a worker thread (PageFetcher, then
 * StreamLoader reads the response) and completes its ServerResource. While MAX_IN_FLIGHT
 * downloads run, for FAILURE_BACKOFF ms after a failed connect, or while the flag setFlag sets is
 * off, the source reports itself busy and ArchiveLoader does not ask it again for a failed group.
 */
public class ResourceNetwork {

	/** Downloads at once before isRemoteBusy reports busy. */
	static final int MAX_IN_FLIGHT = 32;

	/** Milliseconds after a failed connect during which isRemoteBusy reports busy. */
	static final long FAILURE_BACKOFF = 5000L;

	final String host;
	final int port;

	/** When the last connect failed (client.currentTime), written by PageFetcher; read * -1505999960214798505L. */
	long failureTime;

	/** Downloads started and not yet read to the end. */
	int inFlight;

	/** Whether this source may be asked again (ArchiveLoader.setRemoteFlag: the source's index matches). */
	volatile boolean enabled = true;

	/**
	 * At most four downloads run at once and the rest wait in the queue. Daemon threads do not
	 * keep the JVM alive at exit.
	 */
	final ExecutorService workers = Executors.newFixedThreadPool(4, new ThreadFactory() {
		@Override
		public Thread newThread(Runnable task) {
			Thread thread = new Thread(task, "archive download");
			thread.setDaemon(true);
			return thread;
		}
	});

	public ResourceNetwork(String host, int port) {
		this.host = host;
		this.port = port;
	}

	/**
	 * Starts the download of one group of an archive (its crc and version name the wanted copy);
	 * null when the address cannot be formed. The priority and urgency do not change the order.
	 */
	ServerResource fetchRemote(int archive, int group, byte priority, boolean urgent, int crc, int version, int unused) {
		// The crc and version go as query parameters: archive 5, group 12, crc 77, version 3 gives
		// /5/12?crc=77&version=3.
		return this.download("/" + archive + "/" + group + "?crc=" + crc + "&version=" + version, 2);
	}

	/** Starts the download of the index of archives (FileGroupLoader's second index). */
	ServerResource requestIndex(int unused) {
		return this.download("/255/255", 0);
	}

	/** Whether the source should not be asked now (see the class comment). */
	boolean isRemoteBusy(short unused) {
		// The lock guards only inFlight. The enabled flag is volatile and is read without it.
		synchronized (this) {
			if (this.inFlight >= MAX_IN_FLIGHT) {
				return true;
			}
		}
		long failed = this.failureTime * -1505999960214798505L;
		// A zero failure time means no connect has failed. A failure at 10000 ms keeps the source
		// busy until 15000 ms.
		return !this.enabled || failed != 0L && client.currentTime(0) - failed < FAILURE_BACKOFF;
	}

	/** Switches the source on or off for further requests (see isRemoteBusy). */
	void setFlag(boolean flag, short unused) {
		this.enabled = flag;
	}

	/** Called by StreamLoader when a download has been read to the end. */
	synchronized void onLoaded(short unused) {
		this.inFlight--;
	}

	private ServerResource download(String path, int padding) {
		final URL url;
		try {
			url = new URL("http", this.host, this.port, path);
		} catch (MalformedURLException e) {
			// A malformed address returns null before inFlight is raised, so nothing needs to be
			// uncounted.
			return null;
		}
		final RecoveryResource state = new RecoveryResource(padding);
		final ServerResource resource = new ServerResource(state);
		synchronized (this) {
			// The download is counted before it is submitted, so isRemoteBusy sees it even while
			// it waits in the queue.
			this.inFlight++;
		}
		final ResourceNetwork network = this;
		this.workers.submit(new Callable<Object>() {
			@Override
			public Object call() {
				byte[] data = null;
				try {
					StreamLoader loader = (StreamLoader) new PageFetcher(network, url, state).call();
					data = loader.getData((byte) 0);
				} catch (Exception e) {
					// Only a download still marked loading is uncounted here. The flag is cleared
					// first, so this path lowers the count once.
					if (state.loading) {
						state.loading = false;
						network.onLoaded((short) 0);
					}
				}
				// The resource is completed on every path. Data stays null when the fetch or the
				// read threw.
				resource.complete(data);
				return null;
			}
		});
		return resource;
	}
}
