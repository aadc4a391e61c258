/*
 * Keeps a fixed pool of Channel objects per BorderStyle, sized from the Integer counts in
 * config.delays, and starts two worker threads that run UpdateTask and StateFlag built over this
 * object. openStream, openWriter and openReader claim the first channel in KIND_ONE_Y while
 * holding the channels lock. reset, flush, close and clear run one identical maintenance pass that
 * pauses, re-sorts and restarts channels, and update() runs that pass itself when the update
 * thread is not running. setCapacity, sync and rewind share one shutdown sequence that drives
 * every channel back to KIND_ONE_Y, sets stopped and joins both threads. Most buffer and read or
 * write overrides do nothing, while four methods report a rate from the time since the previous
 * call.
 */
package unnamed;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;

public class ThreadedResourceLoader extends SoundPlayer {

	/**
	 * Equals the gain that each channel's GainProcessor is built with in the constructor.
	 */
	static final float DEFAULT_GAIN = 2.0F;
	/**
	 * Maps each BorderStyle to its fixed Channel[] pool; the same map is the monitor for claiming
	 * channels, sorting pools and the shutdown scans.
	 */
	HashMap channels;
	Thread stateThread;
	/**
	 * Set to true by setCapacity, sync and rewind just before the worker threads are joined, after
	 * which update() runs the pass itself.
	 */
	volatile boolean stopped;
	Runnable updateTask;
	Thread updateThread;
	/**
	 * Timestamp of the last rate query, shared by all four rate methods; it is only ever written
	 * in scaled form and rescaled on each read.
	 */
	long lastTime;
	Runnable stateTask;
	MixListener mixListener;

	/**
	 * getChannelTable, getChannelPools, getChannelsByStyle and getChannelMap all return the live
	 * map that also serves as the lock, not a copy.
	 */
	HashMap getChannelTable() {
		return this.channels;
	}

	public ThreadedResourceLoader(ResourceSource config) {
		try {
			this.stopped = false;
			// Seeds the baseline so that the first rate query measures from construction.
			this.lastTime = client.currentTime(-1974059908) * -5873215041937195399L;
			this.updateTask = new UpdateTask(this);
			this.stateTask = new StateFlag(this);
			this.mixListener = new MixListener(this);
			this.channels = new HashMap();
			// Creates one pool per style, sized by the Integer stored for that style in
			// config.delays.
			Iterator styles = config.delays.keySet().iterator();

			while (styles.hasNext()) {
				BorderStyle style = (BorderStyle) styles.next();
				// The stored value must be a non-null Integer; a negative count throws
				// NegativeArraySizeException, and zero gives an empty pool for which the claim
				// methods return null.
				Channel[] pool = new Channel[((Integer) config.delays.get(style)).intValue()];
				this.channels.put(style, pool);
			}

			// Second pass: fills every slot of every pool, giving each channel its own
			// GainProcessor instead of one shared processor.
			styles = this.channels.keySet().iterator();

			while (styles.hasNext()) {
				BorderStyle style = (BorderStyle) styles.next();
				Channel[] pool = (Channel[]) this.channels.get(style);

				for (int index = 0; index < pool.length; ++index) {
					SampleProcessor processor = new GainProcessor(2.0F);
					processor.drawImage(0, SampleFormat.SIGNED_16, LoopMode.ONCE, 2);
					pool[index] = new Channel(style, 32768, 3, processor, this);
				}
			}

			this.stateThread = new Thread(this.stateTask);
			this.updateThread = new Thread(this.updateTask);
			// Priority 1 is Thread.MIN_PRIORITY; both threads are started only after every pool
			// has been filled.
			this.stateThread.setPriority(1);
			this.updateThread.setPriority(1);
			this.stateThread.start();
			this.updateThread.start();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "agl.<init>(" + ')');
		}
	}

	/**
	 * One maintenance pass over every pool. Pausing and both scans run without the channels lock,
	 * which is held only around the sort; for a style without a border, every channel is paused,
	 * and if any reports a gain change the pool is re-sorted with ValueComparator.
	 */
	@Override
	public void reset(short ignored) {
		try {
			Channel[] pool;
			if (this.mixListener != null) {
				this.mixListener.notifyListener(381813690);
			}

			Iterator styles = this.channels.keySet().iterator();

			while (true) {
				while (styles.hasNext()) {
					BorderStyle style = (BorderStyle) styles.next();
					pool = (Channel[]) this.channels.get(style);
					if (!style.hasBorder) {
						boolean changed = false;

						for (int index = 0; index < pool.length; ++index) {
							pool[index].pause(-674256553);
							changed |= pool[index].hasGainChanged(1504926566);
						}

						if (changed) {
							synchronized (this.channels) {
								Arrays.sort(pool, new ValueComparator(this));
							}
						}
					}

					byte tail = 3;
					// An empty pool does no work in either scan.
					boolean done = pool.length == 0;
					int slot = pool.length - 1;

					// Walks down from the last slot while gains are negative, restarting channels
					// in state FIVE, THREE or FOUR; the first slot with a gain of 0 or more ends
					// the walk, yet slot is still decremented past it.
					while (!done) {
						float gain = pool[slot].getGain((byte) -40);
						ChannelState state = pool[slot].getState(-2032163047);
						if (gain < 0.0F) {
							if (ChannelState.KIND_FIVE_Y == state || ChannelState.KIND_THREE_Y == state || state == ChannelState.KIND_FOUR_Y) {
								pool[slot].startPlayback((byte) 1);
							}
						} else {
							done = true;
						}

						--slot;
						if (slot < 0) {
							done = true;
						}
					}

					// The tail pass runs from the current slot down to index length - 3,
					// restarting KIND_FIVE_Y channels. Example: with length 5, gain -1 at slot 4
					// and 0.5 at slot 3, the walk ends with slot 2, so only slot 2 is checked; if
					// every gain is negative, slot ends at -1 and nothing is checked.
					if (slot >= pool.length - tail) {
						while (slot >= pool.length - tail && slot >= 0) {
							if (pool[slot].getState(-2017179081) == ChannelState.KIND_FIVE_Y) {
								pool[slot].startPlayback((byte) 1);
							}

							--slot;
						}
					}
				}

				return;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "agl.z(" + ')');
		}
	}

	/**
	 * Returns a new empty Object and uses none of its arguments, as do createBuffer, createSurface
	 * and allocate.
	 */
	@Override
	public Object createBackup(int start, int length, SampleFormat format, LoopMode loopMode, int count, float gain) {
		return new Object();
	}

	@Override
	public Object createBuffer(int start, int length, SampleFormat format, LoopMode loopMode, int count, float gain, short unused) {
		try {
			return new Object();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "agl.i(" + ')');
		}
	}

	/**
	 * Does nothing; release, setPosition, writeBytes and readBytes are empty too, and the block
	 * read methods return null.
	 */
	@Override
	public void remove(Object ignored) {
	}

	/**
	 * getCurrentBlock, getBlock and getNextBlock all return the one MixListener made in the
	 * constructor.
	 */
	@Override
	public MixListener getCurrentBlock() {
		return this.mixListener;
	}

	/**
	 * The pool lookup, the state scan and claim all run under the channels lock. Returns null
	 * for a style with no pool or when no channel is in KIND_ONE_Y; otherwise it returns the first
	 * such channel.
	 */
	@Override
	public Channel openStream(BorderStyle style, int unused) {
		try {
			synchronized (this.channels) {
				Channel[] pool = (Channel[]) this.channels.get(style);
				if (null == pool) {
					return null;
				}

				for (int index = 0; index < pool.length; ++index) {
					Channel channel = pool[index];
					if (channel.getState(-2127109822) == ChannelState.KIND_ONE_Y) {
						channel.claim((byte) -18);
						return channel;
					}
				}

				return null;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "agl.g(" + ')');
		}
	}

	@Override
	Object readSlot(Block block, int unused) {
		try {
			return null;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "agl.w(" + ')');
		}
	}

	@Override
	public MixListener getBlock(int unused) {
		try {
			return this.mixListener;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "agl.m(" + ')');
		}
	}

	/**
	 * Shutdown: under the lock, each channel not in KIND_ONE_Y is restarted and released; the
	 * method then polls until all are in KIND_ONE_Y, sets stopped and joins both worker threads.
	 */
	@Override
	public void setCapacity(int unused) {
		try {
			HashMap table = this.getChannelMap(-11863510);
			boolean idle;

			synchronized (table) {
				Iterator styles = table.keySet().iterator();

				while (styles.hasNext()) {
					BorderStyle style = (BorderStyle) styles.next();
					Channel[] pool = (Channel[]) table.get(style);

					for (int index = 0; index < pool.length; ++index) {
						if (pool[index].getState(-2039109386) != ChannelState.KIND_ONE_Y) {
							pool[index].startPlayback((byte) 1);
							pool[index].release(1229946575);
						}
					}
				}

				idle = false;
			}

			// Wait until every channel is back in its idle state.
			while (!idle) {
				// Each round retakes the lock, pauses any channel still out of KIND_ONE_Y and then
				// sleeps 10 ms, even on the round that finds all idle; the wait has no time limit.
				idle = true;

				synchronized (table) {
					Iterator styles = table.keySet().iterator();

					while (styles.hasNext()) {
						BorderStyle style = (BorderStyle) styles.next();
						Channel[] pool = (Channel[]) table.get(style);

						for (int index = 0; index < pool.length; ++index) {
							if (pool[index].getState(-2004118944) != ChannelState.KIND_ONE_Y) {
								pool[index].pause(1340697855);
								idle = false;
							}
						}
					}
				}

				ThreadUtil.sleep(10L);
			}

			// stopped is set only after the channels are idle, so both workers keep running during
			// the wait.
			this.stopped = true;

			try {
				// An interrupt while joining one thread is printed, and the next join still runs.
				this.stateThread.join();
			} catch (InterruptedException interrupted) {
				interrupted.printStackTrace();
			}

			try {
				this.updateThread.join();
			} catch (InterruptedException interrupted) {
				interrupted.printStackTrace();
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "agl.x(" + ')');
		}
	}

	@Override
	Object readRaw(Block block) {
		return null;
	}

	HashMap getChannelPools() {
		return this.channels;
	}

	/**
	 * Same claim as openStream, without the ExceptionWrapper rethrow.
	 */
	@Override
	public Channel openWriter(BorderStyle style) {
		synchronized (this.channels) {
			Channel[] pool = (Channel[]) this.channels.get(style);
			if (null == pool) {
				return null;
			}

			for (int index = 0; index < pool.length; ++index) {
				Channel channel = pool[index];
				if (channel.getState(-2030469217) == ChannelState.KIND_ONE_Y) {
					channel.claim((byte) -18);
					return channel;
				}
			}

			return null;
		}
	}

	/**
	 * Same pass as reset, down to every Channel call; only their int arguments differ.
	 */
	@Override
	public void flush() {
		Channel[] pool;
		if (this.mixListener != null) {
			this.mixListener.notifyListener(1759968644);
		}

		Iterator styles = this.channels.keySet().iterator();

		while (true) {
			while (styles.hasNext()) {
				BorderStyle style = (BorderStyle) styles.next();
				pool = (Channel[]) this.channels.get(style);
				if (!style.hasBorder) {
					boolean changed = false;

					for (int index = 0; index < pool.length; ++index) {
						pool[index].pause(1748838710);
						changed |= pool[index].hasGainChanged(1504926566);
					}

					if (changed) {
						synchronized (this.channels) {
							Arrays.sort(pool, new ValueComparator(this));
						}
					}
				}

				byte tail = 3;
				boolean done = pool.length == 0;
				int slot = pool.length - 1;

				while (!done) {
					float gain = pool[slot].getGain((byte) -125);
					ChannelState state = pool[slot].getState(-2133722056);
					if (gain < 0.0F) {
						if (ChannelState.KIND_FIVE_Y == state || ChannelState.KIND_THREE_Y == state || state == ChannelState.KIND_FOUR_Y) {
							pool[slot].startPlayback((byte) 1);
						}
					} else {
						done = true;
					}

					--slot;
					if (slot < 0) {
						done = true;
					}
				}

				if (slot >= pool.length - tail) {
					while (slot >= pool.length - tail && slot >= 0) {
						if (pool[slot].getState(-2067607452) == ChannelState.KIND_FIVE_Y) {
							pool[slot].startPlayback((byte) 1);
						}

						--slot;
					}
				}
			}

			return;
		}
	}

	@Override
	public void setPosition(Object ignored, int unused) {
		try {

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "agl.t(" + ')');
		}
	}

	/**
	 * Same pass as reset and flush.
	 */
	@Override
	public void close() {
		Channel[] pool;
		if (this.mixListener != null) {
			this.mixListener.notifyListener(955099231);
		}

		Iterator styles = this.channels.keySet().iterator();

		while (true) {
			while (styles.hasNext()) {
				BorderStyle style = (BorderStyle) styles.next();
				pool = (Channel[]) this.channels.get(style);
				if (!style.hasBorder) {
					boolean changed = false;

					for (int index = 0; index < pool.length; ++index) {
						pool[index].pause(-637337103);
						changed |= pool[index].hasGainChanged(1504926566);
					}

					if (changed) {
						synchronized (this.channels) {
							Arrays.sort(pool, new ValueComparator(this));
						}
					}
				}

				byte tail = 3;
				boolean done = pool.length == 0;
				int slot = pool.length - 1;

				while (!done) {
					float gain = pool[slot].getGain((byte) -16);
					ChannelState state = pool[slot].getState(-1983971992);
					if (gain < 0.0F) {
						if (ChannelState.KIND_FIVE_Y == state || ChannelState.KIND_THREE_Y == state || state == ChannelState.KIND_FOUR_Y) {
							pool[slot].startPlayback((byte) 1);
						}
					} else {
						done = true;
					}

					--slot;
					if (slot < 0) {
						done = true;
					}
				}

				if (slot >= pool.length - tail) {
					while (slot >= pool.length - tail && slot >= 0) {
						if (pool[slot].getState(-1984286818) == ChannelState.KIND_FIVE_Y) {
							pool[slot].startPlayback((byte) 1);
						}

						--slot;
					}
				}
			}

			return;
		}
	}

	@Override
	public void release(Object ignored) {

	}

	/**
	 * Returns 180000 divided by the seconds since the last rate query, then makes now the new
	 * baseline. Example: 1000 ms elapsed gives 180000 and 2000 ms gives 90000; a zero gap divides
	 * by 0.0F and the cast yields Integer.MAX_VALUE, and a clock step backwards gives a negative
	 * rate.
	 */
	@Override
	public int getFlags(Object ignored) {
		long now = client.currentTime(-915627714);
		int rate = (int) (180000.0F / ((float) (now - this.lastTime * 7730297946485541833L) / 1000.0F));
		this.lastTime = now * -5873215041937195399L;
		return rate;
	}

	/**
	 * Same computation as getFlags; because all four rate methods share lastTime, each call
	 * shortens the interval the next one sees.
	 */
	@Override
	public int getLength(Object ignored) {
		long now = client.currentTime(-84301405);
		int rate = (int) (180000.0F / ((float) (now - this.lastTime * 7730297946485541833L) / 1000.0F));
		this.lastTime = now * -5873215041937195399L;
		return rate;
	}

	@Override
	public Object createSurface(int start, int length, SampleFormat format, LoopMode loopMode, int count, float gain) {
		return new Object();
	}

	@Override
	public Object allocate(int start, int length, SampleFormat format, LoopMode loopMode, int count, float gain) {
		return new Object();
	}

	/**
	 * Same pass as reset, flush and close.
	 */
	public void clear() {
		Channel[] pool;
		if (this.mixListener != null) {
			this.mixListener.notifyListener(2036192146);
		}

		Iterator styles = this.channels.keySet().iterator();

		while (true) {
			while (styles.hasNext()) {
				BorderStyle style = (BorderStyle) styles.next();
				pool = (Channel[]) this.channels.get(style);
				if (!style.hasBorder) {
					boolean changed = false;

					for (int index = 0; index < pool.length; ++index) {
						pool[index].pause(-206162517);
						changed |= pool[index].hasGainChanged(1504926566);
					}

					if (changed) {
						synchronized (this.channels) {
							Arrays.sort(pool, new ValueComparator(this));
						}
					}
				}

				byte tail = 3;
				boolean done = pool.length == 0;
				int slot = pool.length - 1;

				while (!done) {
					float gain = pool[slot].getGain((byte) -108);
					ChannelState state = pool[slot].getState(-2115551935);
					if (gain < 0.0F) {
						if (ChannelState.KIND_FIVE_Y == state || ChannelState.KIND_THREE_Y == state || state == ChannelState.KIND_FOUR_Y) {
							pool[slot].startPlayback((byte) 1);
						}
					} else {
						done = true;
					}

					--slot;
					if (slot < 0) {
						done = true;
					}
				}

				if (slot >= pool.length - tail) {
					while (slot >= pool.length - tail && slot >= 0) {
						if (pool[slot].getState(-2005936396) == ChannelState.KIND_FIVE_Y) {
							pool[slot].startPlayback((byte) 1);
						}

						--slot;
					}
				}
			}

			return;
		}
	}

	@Override
	public int getCount(Object ignored, int unused) {
		try {
			long now = client.currentTime(-1336019264);
			int rate = (int) (180000.0F / ((float) (now - this.lastTime * 7730297946485541833L) / 1000.0F));
			this.lastTime = now * -5873215041937195399L;
			return rate;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "agl.f(" + ')');
		}
	}

	@Override
	public void writeBytes(Object ignored, byte[] data, int offset, int length, byte unused) {
		try {

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "agl.j(" + ')');
		}
	}

	@Override
	public void readBytes(Object ignored, byte[] data, int offset, int length) {
	}

	/**
	 * Same claim as openWriter; only the argument passed to claim differs.
	 */
	@Override
	public Channel openReader(BorderStyle style) {
		synchronized (this.channels) {
			Channel[] pool = (Channel[]) this.channels.get(style);
			if (null == pool) {
				return null;
			}

			for (int index = 0; index < pool.length; ++index) {
				Channel channel = pool[index];
				if (channel.getState(-2018235959) == ChannelState.KIND_ONE_Y) {
					channel.claim((byte) -16);
					return channel;
				}
			}

			return null;
		}
	}

	@Override
	public int size(Object ignored) {
		long now = client.currentTime(863790750);
		int rate = (int) (180000.0F / ((float) (now - this.lastTime * 7730297946485541833L) / 1000.0F));
		this.lastTime = now * -5873215041937195399L;
		return rate;
	}

	/**
	 * The per-tick pump the client loop calls on every sound player. Here the update thread runs the
	 * update pass (reset) every 50 ms, so the loop runs it itself only while that thread is not
	 * running: before start, after stop, or when it died.
	 */
	@Override
	public void update() {
		if (this.stopped || this.updateThread == null || !this.updateThread.isAlive()) {
			this.reset((short) 0);
		}
	}

	HashMap getChannelsByStyle() {
		return this.channels;
	}

	@Override
	Object readHeader(Block block) {
		return null;
	}

	@Override
	Object readBody(Block block) {
		return null;
	}

	HashMap getChannelMap(int unused) {
		try {
			return this.channels;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "agl.aq(" + ')');
		}
	}

	@Override
	public MixListener getNextBlock() {
		return this.mixListener;
	}

	/**
	 * Same shutdown as setCapacity, without the ExceptionWrapper rethrow.
	 */
	@Override
	public void sync() {
		HashMap table = this.getChannelMap(-2001244727);
		boolean idle;

		synchronized (table) {
			Iterator styles = table.keySet().iterator();

			while (styles.hasNext()) {
				BorderStyle style = (BorderStyle) styles.next();
				Channel[] pool = (Channel[]) table.get(style);

				for (int index = 0; index < pool.length; ++index) {
					if (pool[index].getState(-2063416868) != ChannelState.KIND_ONE_Y) {
						pool[index].startPlayback((byte) 1);
						pool[index].release(1229946575);
					}
				}
			}

			idle = false;
		}

		// Wait until every channel is back in its idle state.
		while (!idle) {
			idle = true;

			synchronized (table) {
				Iterator styles = table.keySet().iterator();

				while (styles.hasNext()) {
					BorderStyle style = (BorderStyle) styles.next();
					Channel[] pool = (Channel[]) table.get(style);

					for (int index = 0; index < pool.length; ++index) {
						if (pool[index].getState(-2106944685) != ChannelState.KIND_ONE_Y) {
							pool[index].pause(1965285124);
							idle = false;
						}
					}
				}
			}

			ThreadUtil.sleep(10L);
		}

		this.stopped = true;

		try {
			this.stateThread.join();
		} catch (InterruptedException interrupted) {
			interrupted.printStackTrace();
		}

		try {
			this.updateThread.join();
		} catch (InterruptedException interrupted) {
			interrupted.printStackTrace();
		}
	}

	/**
	 * Same shutdown as sync.
	 */
	@Override
	public void rewind() {
		HashMap table = this.getChannelMap(499195408);
		boolean idle;

		synchronized (table) {
			Iterator styles = table.keySet().iterator();

			while (styles.hasNext()) {
				BorderStyle style = (BorderStyle) styles.next();
				Channel[] pool = (Channel[]) table.get(style);

				for (int index = 0; index < pool.length; ++index) {
					if (pool[index].getState(-1973919365) != ChannelState.KIND_ONE_Y) {
						pool[index].startPlayback((byte) 1);
						pool[index].release(1229946575);
					}
				}
			}

			idle = false;
		}

		// Wait until every channel is back in its idle state.
		while (!idle) {
			idle = true;

			synchronized (table) {
				Iterator styles = table.keySet().iterator();

				while (styles.hasNext()) {
					BorderStyle style = (BorderStyle) styles.next();
					Channel[] pool = (Channel[]) table.get(style);

					for (int index = 0; index < pool.length; ++index) {
						if (pool[index].getState(-2025332019) != ChannelState.KIND_ONE_Y) {
							pool[index].pause(1862969858);
							idle = false;
						}
					}
				}
			}

			ThreadUtil.sleep(10L);
		}

		this.stopped = true;

		try {
			this.stateThread.join();
		} catch (InterruptedException interrupted) {
			interrupted.printStackTrace();
		}

		try {
			this.updateThread.join();
		} catch (InterruptedException interrupted) {
			interrupted.printStackTrace();
		}
	}

	/**
	 * Checks keyCode against three scaled codes in the order B, A, C and returns the matching flag
	 * as 1 or 0, or -1 when none match; if two codes are equal, the earlier check wins.
	 */
	public static int getBooleanSetting(int keyCode, byte unused) {
		try {
			if (keyCode == WorldMapView.keyCodeB * 822541677) {
				return WorldMapView.keyFlagB ? 1 : 0;
			} else if (WorldMapView.keyCodeA * -1750042161 == keyCode) {
				return WorldMapView.keyFlagA ? 1 : 0;
			} else {
				return keyCode == WorldMapView.keyCodeC * -869857361 ? WorldMapView.keyFlagC ? 1 : 0 : -1;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "agl.fb(" + ')');
		}
	}
}
