/*
 * Plays mixed PCM audio through a javax.sound SourceDataLine, and also holds static helpers for
 * script and map sound state. The constructor opens a signed little-endian line and allocates a
 * ring buffer the size of the line buffer. Streams are kept in a shared list; an available-bytes
 * refresh records how much the line can take, and a flush runs one mixing pass that adds each
 * ready stream's samples into the ring buffer, then writes that span to the line and zeroes it.
 * Mixing passes lock on this instance and advance each stream's read position and consumed count.
 * The static helpers return a fixed Registry list, pop script-stack values into a ColorTable, and
 * start, move and release sounds for a MapFrame.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.SourceDataLine;

public class Output {

	/** The archive GameLoader opens for this holder (SessionHolder.openStore); read by the loaders. */
	public static Buffer archive;
	/**
	 * Set only at the end of a successful constructor; stays false if the line cannot be obtained
	 * or opened, and then the available-bytes refreshes do nothing.
	 */
	boolean ready;
	/**
	 * Bits per output sample, read through its key; the constructor rejects values above 16, and
	 * divided by 8 it sizes scratchBuffer and gives the step between output samples.
	 */
	int sampleSizeBits;
	/**
	 * Holds the bytes of one output sample while the mixer reads what is already in the ring
	 * buffer at the current index.
	 */
	byte[] scratchBuffer;
	/**
	 * Ring buffer of mixed bytes, sized to the line buffer; samples are summed into it during a
	 * mix and zeroed once written, so each pass adds onto silence.
	 */
	byte[] outputBuffer;
	/**
	 * Bytes the line can accept now, captured by the available-bytes refreshes; it caps how much
	 * one mixing pass produces, so while it is zero, as before the first refresh, a flush mixes
	 * and writes nothing.
	 */
	int availableBytes;
	/**
	 * Bytes mixed by the last pass and not yet written; a flush counts it down to zero.
	 */
	int pendingBytes;
	SourceDataLine line;
	/**
	 * Rate of the opened line; a stream whose scale differs from it is resampled by linear
	 * interpolation.
	 */
	float sampleRate;
	/**
	 * Byte offset in outputBuffer where each mixing pass starts and where the next write to the
	 * line begins; wraps modulo the buffer length.
	 */
	int writePosition;
	/**
	 * Channel count of the line format, read through its key; multiplied by bytes per sample it
	 * gives bytes_per_frame in the mixer.
	 */
	int channels;
	/**
	 * Streams mixed on each pass; as an ArrayList it accepts duplicates, so a stream added twice
	 * is visited twice per pass, and remove takes out only the first occurrence.
	 */
	List sources;
	final SoundMixer mixer;

	/**
	 * Builds the line format from rate, the sample size and channel count with signed
	 * little-endian samples, and asks for a line whose buffer is size bytes. If no matching line
	 * exists or it cannot be opened, the constructor returns early with ready false and no buffers
	 * allocated.
	 */
	Output(SoundMixer mixer, float rate, int size) {
		try {
			this.mixer = mixer;
			// int fields hold encoded values; every read multiplies by a fixed key
			sampleSizeBits = -1964966736;
			channels = 1929255890;
			sources = new ArrayList();
			if (ready)
				return;
			sampleRate = rate;
			// Sizes above 16 bits are refused, since the mixer writes each output sample as two
			// bytes and clamps to the signed 16-bit range.
			if (sampleSizeBits * -371581469 > 16)
				throw new RuntimeException("");
			try {
				AudioFormat format = new AudioFormat(sampleRate,
						sampleSizeBits * -371581469, -1727620519 * channels,
						true, false);
				try {
					line = (SourceDataLine) AudioSystem
							.getLine(new DataLine.Info(SourceDataLine.class,
									format, size));
				} catch (IllegalArgumentException e) {
					// AudioSystem.getLine throws IllegalArgumentException when no installed line
					// supports the format; that case leaves the object unready instead of failing.
					return;
				}
				// Opened with the same buffer size requested in the Info, then started so bytes
				// written later begin playing.
				line.open(format, size);
				line.start();
			} catch (LineUnavailableException e) {
				return;
			}
			outputBuffer = new byte[size];
			// One output sample's worth of bytes, e.g. 16 bits gives 2.
			scratchBuffer = new byte[sampleSizeBits * -371581469 / 8];
			writePosition = 0;
			// Marked ready only after the line is started and both buffers exist.
			ready = true;
		} catch (RuntimeException e) {
			// Any RuntimeException, including the sample-size check, is rethrown wrapped with a
			// tag naming this constructor.
			throw ExceptionWrapper.wrapException(e, "sn.<init>(" + ')');
		}
	}

	/**
	 * Builds a new array of Registry constants in a fixed order on each call, so a caller may
	 * change its copy without affecting other callers.
	 */
	public static Registry[] getAllModes(int i) {
		try {
			return new Registry[] { Registry.code3, Registry.code12,
					Registry.code24, Registry.code5, Registry.code43,
					Registry.code26, Registry.code23, Registry.code22,
					Registry.code37, Registry.code29, Registry.code39,
					Registry.code6, Registry.code42, Registry.code14,
					Registry.code9, Registry.code21, Registry.code32,
					Registry.code38, Registry.code36, Registry.code1,
					Registry.code8, Registry.code15, Registry.code27,
					Registry.code33, Registry.code17, Registry.code41,
					Registry.code20, Registry.code40, Registry.code31,
					Registry.code11, Registry.code4, Registry.code34,
					Registry.code18, Registry.code16, Registry.code2,
					Registry.code7, Registry.code13, Registry.code10,
					Registry.code28, Registry.code25, Registry.code35,
					Registry.code30 };
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e,
					"sn.z(" + ')');
		}
	}

	/**
	 * Delegates to DebugFlags.update with a fixed argument; a RuntimeException from it is rethrown
	 * through ExceptionWrapper tagged with this method.
	 */
	final static void processCommand(ScriptFrame frame, int i) {
		try {
			DebugFlags.update(-1575218040);
		} catch (RuntimeException re) {
			throw ExceptionWrapper.wrapException(re, "sn.akw(" + ')');
		}
	}

	/**
	 * Pops a block of ints off the frame's int stack into the table, some clamped and some raw,
	 * then hands the table to TaskWrapper.markVisible.
	 */
	final static void readFrameSettings(ColorTable table, ScriptContext context,
			ScriptFrame frame, byte b) {
		try {
			// The stack size is lowered first, so the block is read upward from the new top index;
			// the first entry read is the lowest one pushed.
			frame.intStackSize -= -1755652754;
			table.lockState = true;
			// The first three entries are clamped to 0..2816 before being stored through each
			// field's key; for example 3000 becomes 2816 and -5 becomes 0.
			table.contourB = 559342781 * Math.max(
					Math.min(frame.intStack[-524809437 * frame.intStackSize], 2816), 0);
			table.contourC = 953582693 * Math.max(
					Math.min(frame.intStack[1 + -524809437 * frame.intStackSize], 2816), 0);
			table.contourD = 1683843749 * Math.max(
					Math.min(frame.intStack[2 + -524809437 * frame.intStackSize],
							new Integer(2816).intValue()), 0);
			// Entries three to five are each clamped to 0..255 and packed high byte to low into
			// one int; for example 255, 128 and 0 give 0xFF8000.
			table.contourA = 902134067 * (Math
					.max(Math.min(frame.intStack[3 + frame.intStackSize * -524809437], 255), 0) << 16
					| Math.max(Math.min(frame.intStack[4 + frame.intStackSize * -524809437], 255),
							0) << 8 | Math
					.max(Math.min(frame.intStack[5 + -524809437 * frame.intStackSize], 255), 0));
			// Entries six to nine are stored without any clamping.
			table.extentX = -1704776577 * frame.intStack[6 + -524809437 * frame.intStackSize];
			table.contourE = -1639026419 * frame.intStack[7 + -524809437 * frame.intStackSize];
			table.animId = frame.intStack[-524809437 * frame.intStackSize + 8] * 1848015517;
			table.contourO = -519341833 * frame.intStack[9 + frame.intStackSize * -524809437];
			// Called last so it sees every field already updated and lockState set.
			TaskWrapper.markVisible(table, (byte) 50);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					"sn.dk(" + ')');
		}
	}

	/**
	 * Copies line.available() into availableBytes once the line is ready; refreshAvailable and
	 * syncAvailable do the same without the exception wrapper.
	 */
	void updateAvailable(int i) {
		try {
			if (!ready)
				return;
			if (null != line)
				availableBytes = new Integer(line.available())
						.intValue() * -753587637;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "sn.z(" + ')');
		}
	}

	/**
	 * Same refresh as updateAvailable without the wrapper; call before a flush so the mix has room
	 * to fill.
	 */
	void refreshAvailable() {
		if (!ready)
			return;
		if (null != line)
			availableBytes = new Integer(line.available()).intValue()
					* -753587637;
	}

	/**
	 * Keeps a frame's looping animation sound and its random one-shot sound in step with the
	 * frame. Nothing happens when the frame has no sequence and no sound ids. Sounds run only
	 * while topOffset is nonzero, the sound settings level is nonzero and level equals the frame's
	 * plane; otherwise the animation sound fades out and is released.
	 */
	static void updateSoundEffect(MapFrame frame, int level, int volume,
			int x, int elapsed, int mapX) {
		try {
			if (-1 == frame.sequence * 1696772307 && null == frame.soundIds)
				return;
			// Volume source for both sounds: the animation sound gets it divided by 255, so 255
			// becomes 1.0, and the one-shot passes it straight to play.
			int baseVolume = frame.timeLeft * 1842831173;
			if (-1205608341 * frame.topOffset != 0
					&& 0 != Display.uiState.soundSettings
							.getLevel(1577380608)
					&& level == 310683891 * frame.plane) {
				// A stopped or paused animation sound is released and cleared so the branch below
				// can start a fresh one in the same call.
				if (null != frame.animation
						&& (frame.animation.getState(986711275) == MoveState.STOPPED || frame.animation
								.getState(986711275) == MoveState.PAUSED)) {
					StackOpcodes.fallbackProvider.release(frame.animation,
							(byte) -61);
					frame.animation = null;
				}
				if (null == frame.animation) {
					// Started only when the frame has a sequence; its position is the midpoint of
					// the origin and base corners, e.g. originX 10 and baseX 20 give 15.
					if (1696772307 * frame.sequence >= 0x0) {
						int volume2 = 256;
						int x2 = (int) (frame.originX * 1323173269 + (new Float(((float) (frame.baseX * 226728427 - 1323173269 * frame.originX))).floatValue())
								* 0.5F);
						int y2 = (int) (frame.originY * 2033590029 + 0.5F
								* (frame.baseY * -518477211 - 2033590029
										* frame.originY));
						frame.basePos.x = x2;
						frame.basePos.z = y2;
						frame.animation = StackOpcodes.fallbackProvider
								.play(CommandType.stateIdle,
										frame,
										1696772307 * frame.sequence,
										-1,
										0,
										Opcode.TYPE_FIVE.getKeyFor(-2036839423),
										GameStateReset.STATE_DEFAULT,
										-1364051655 * frame.innerRange,
										frame.topOffset * -1205608341,
										frame.basePos,
										0,
										volume2, false, -1809572577);
						// play may return null, so volume and start are applied only to a returned
						// sound.
						if (frame.animation != null) {
							frame.animation
									.setVolume(baseVolume
											/ new Float(
													(float) new Integer(
															new Integer(255)
																	.intValue())
															.intValue())
													.floatValue(), 150,
											2007057295);
							frame.animation.start((byte) 124);
						}
					}
				} else {
					// An animation sound that is still playing just has its position moved to the
					// current midpoint.
					int centerX = (int) (frame.originX * 1323173269 + 0.5F
							* (new Float(
									new Float(
											((float) (frame.baseX * 226728427 - frame.originX
													* 1323173269))).floatValue())
									.floatValue()));
					int centerY = (int) (0.5F * (new Float(
							((float) (frame.baseY * -518477211 - frame.originY
									* 2033590029))).floatValue()) + frame.originY
							* 2033590029);
					frame.basePos.x = centerX;
					frame.basePos.z = centerY;
				}
				// The one-shot sound is handled independently of the animation sound above.
				if (null == frame.sound) {
					// The countdown drops by elapsed on every call; a new one-shot plays only once
					// it reaches zero or below.
					if (null != frame.soundIds
							&& (frame.soundTimer -= elapsed * 1783233805) * 910301637 <= 0) {
						// Volume is 256 when both bounds are 256, otherwise a random value from
						// minSize up to but not including maxSize; e.g. 100 and 200 give 100..199.
						int randomVolume = frame.maxSize * 1196198305 == 256
								&& -685766757 * frame.minSize == 256 ? 256
								: (int) (Math.random() * (1196198305 * frame.maxSize - frame.minSize * -685766757))
										+ frame.minSize * -685766757;
						// Chooses one sound id uniformly at random from soundIds.
						int soundIndex = (int) (Math.random() * frame.soundIds.length);
						int soundX = (int) (((new Float(
								((float) (frame.baseX * 226728427 - frame.originX
										* 1323173269))).floatValue()) * 0.5F + frame.originX * 1323173269));
						int soundY = (int) (frame.originY * 2033590029 + (new Float(
								((float) (frame.baseY * -518477211 - 2033590029
										* frame.originY))).floatValue())
								* 0.5F);
						frame.soundPos.x = soundX;
						frame.soundPos.y = soundY;
						// The range passed here is topOffset plus innerRange, while the animation
						// sound passes the two separately.
						frame.sound = StackOpcodes.fallbackProvider
								.play(CommandType.stateTurn,
										frame,
										frame.soundIds[soundIndex],
										0,
										baseVolume,
										Opcode.TYPE_ONE
												.getKeyFor(-2085317709),
										GameStateReset.STATE_DEFAULT,
										-1364051655 * frame.innerRange,
										-1205608341 * frame.topOffset
												+ new Integer(
														frame.innerRange)
														.intValue()
												* -1364051655, frame.soundPos,
										0, randomVolume, false, -1308920669);
						if (frame.sound != null)
							frame.sound.start((byte) 97);
						// Resets the countdown to a random delay from soundDelayMin up to but not
						// including soundDelayMax.
						frame.soundTimer = (((int) (Math.random() * ((new Integer(
								frame.soundDelayMax).intValue() * 367455623) - (frame.soundDelayMin * 660971489)))
								+ frame.soundDelayMin * 660971489) * 1783233805);
					}
				} else {
					// While the one-shot plays its position tracks the midpoint; once stopped or
					// paused it is released so the countdown can start another.
					int soundX = (int) ((new Float(
							((float) (frame.baseX * 226728427 - frame.originX
									* 1323173269))).floatValue())
							* 0.5F + frame.originX * 1323173269);
					int soundY = (int) (frame.originY * 2033590029 + 0.5F
							* (frame.baseY * -518477211 - 2033590029
									* frame.originY));
					frame.soundPos.x = soundX;
					frame.soundPos.y = soundY;
					if (frame.sound.getState(986711275) == MoveState.STOPPED
							|| frame.sound.getState(986711275) == MoveState.PAUSED) {
						StackOpcodes.fallbackProvider.release(frame.sound,
								(byte) 19);
						frame.sound = null;
					}
				}
			} else {
				// Leaving the playable state fades the animation sound out before release; the
				// one-shot sound is left untouched.
				if (null != frame.animation) {
					frame.animation.fadeOut(100, 2089355650);
					StackOpcodes.fallbackProvider.release(frame.animation,
							(byte) 73);
					frame.animation = null;
				}
				return;
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception,
					"sn.c(" + ')');
		}
	}

	// Mixes every source that still has data into the output ring buffer,
	// resampling sources whose rate differs from the line's rate.
	void mixSources(int i) {
		try {
			synchronized (this) {
				// Ends as the smallest positive byte count any stream can still supply, then
				// capped by availableBytes, so each stream mixed has data for the whole pass.
				int samplesToMix = Integer.MAX_VALUE;
				// Channels times bytes per sample, e.g. 2 channels of 16 bits give 4.
				double bytes_per_frame = (channels * -1727620519 * (sampleSizeBits
						* -371581469 / 8));
				boolean active_source = false;
				Iterator iterator = sources.iterator();
				while (iterator.hasNext()) {
					Stream stream = (Stream) iterator.next();
					// Bytes left in the stream: data length minus the bytes already consumed,
					// which remaining holds through its key.
					int max_sample = stream.data.length - (stream.remaining * -2045172835);
					// For a different rate the count becomes output bytes, rounded up to whole
					// frames: 1000 bytes from 22050 into 44100 give 2000, and with 4-byte frames
					// ceil(500) times 4 stays 2000.
					if (stream.scale != sampleRate)
						max_sample = (int) (bytes_per_frame * Math
								.ceil((int) (max_sample * (sampleRate / stream.scale)) / bytes_per_frame));
					// mark keeps each stream's output-byte budget for the second loop.
					stream.mark = -1429999333 * max_sample;
					if (max_sample > 0 && max_sample < samplesToMix) {
						active_source = true;
						samplesToMix = max_sample;
					}
				}
				if (samplesToMix > (572182371 * availableBytes))
					samplesToMix = new Integer(availableBytes).intValue()
							* 572182371;
				// Nothing is mixed when the line has no room or no stream has data; pendingBytes
				// keeps what the caller set, which the flush methods reset to zero first.
				if (samplesToMix == 0 || !active_source)
					return;
				// The step in bytes between output samples in the ring buffer.
				int bufferIndex = new Integer(
						sampleSizeBits).intValue() * -371581469 / 8;
				iterator = sources.iterator();
				while (iterator.hasNext()) {
					Stream stream = (Stream) iterator.next();
					// Streams whose budget is below the pass length sit out this pass.
					if (!(((stream.mark * 718012691) >= samplesToMix)))
						continue;
					// Every stream starts at the same writePosition, so their samples are summed
					// into the same bytes.
					int outIndex = 1009978167 * writePosition;
					// Bytes per sample of this stream; the loop covers samplesToMix bytes in steps
					// of this size.
					int bps = ((422587697 * stream.sizeInBits / 8));
					double interpSrcIndex = 0.0;
					int channelIndex = 0;
					double outputRate = sampleRate;
					double streamRate = stream.scale;
					// Read position at the pass start; the resampling branch indexes from it and
					// moves counter only after the loop.
					int startOffset = stream.counter * -1422654275;
					for (int mixed = 0; (stream.mark * 718012691) > 0
							&& mixed < samplesToMix; mixed += bps) {
						short existingSampleBits = 0;
						short newSampleBits = 0;
						byte[] scratch = scratchBuffer;
						// Reads the sample already in the ring buffer, low byte first.
						for (int k = 0; k < scratch.length; k++) {
							scratch[k] = outputBuffer[outIndex + k];
							existingSampleBits |= (scratch[k] & 0xff) << k * 8;
						}
						if (sampleRate != stream.scale) {
							byte[] bitmap = stream.bitmap;
							// Source position for this output frame, e.g. output 44100, stream
							// 22050 and interpSrcIndex 3 give 1.5, read between source frames 1
							// and 2.
							float interpPos = (float) (interpSrcIndex / outputRate * streamRate);
							float interpFloor = (float) Math.floor(interpPos);
							short previousSample = 0;
							short nextSample = 0;
							int previousSampleIndex = (int) Math.floor(interpPos);
							int nextSampleIndex = (int) Math.ceil(interpPos);
							// Byte index is the channel offset plus frame offset, a frame being
							// bitmap.length bytes times stream.version channels, added to
							// startOffset and wrapped by the data length; e.g. 2-byte samples, 2
							// channels, frame 1, channel 1 give 2 + 4 = 6.
							int previousSampleFrameIndex = channelIndex * bitmap.length
									+ stream.version * -561966199 * bitmap.length * previousSampleIndex;
							int nextSampleFrameIndex = bitmap.length * (-561966199 * stream.version)
									* nextSampleIndex + bitmap.length * channelIndex;
							previousSampleFrameIndex += startOffset;
							nextSampleFrameIndex += startOffset;
							previousSampleFrameIndex %= stream.data.length;
							nextSampleFrameIndex %= stream.data.length;
							for (int k = 0; k < bitmap.length; k++) {
								bitmap[k] = stream.data[previousSampleFrameIndex + k];
								previousSample |= (bitmap[k] & 0xff) << k * 8;
							}
							for (int k = 0; k < bitmap.length; k++) {
								bitmap[k] = stream.data[k + nextSampleFrameIndex];
								nextSample |= (bitmap[k] & 0xff) << 8 * k;
							}
							// Weight of the next sample, e.g. 0.5 between 100 and 200 gives 150.
							float fraction = interpPos - interpFloor;
							if (fraction < 0.0F || fraction > 1.0F)
								throw new RuntimeException("");
							newSampleBits = (short) (int) (fraction * (nextSample - previousSample) + previousSample);
							// Cycles through the stream's channels; the source position moves one
							// frame only after the last channel.
							channelIndex++;
							channelIndex %= stream.version * -561966199;
							if (channelIndex == 0)
								interpSrcIndex += 1.0;
						} else {
							// Same-rate streams are copied sample by sample, moving counter by
							// bps, wrapped to the data length, and adding bps to the consumed
							// count.
							byte[] bitmap = stream.bitmap;
							for (int k = 0; k < bitmap.length; k++) {
								bitmap[k] = stream.data[-1422654275 * stream.counter + k];
								newSampleBits |= (bitmap[k] & 0xff) << k * 8;
							}
							stream.counter += -1356523883 * bps;
							stream.counter = (stream.counter * -1422654275
									% stream.data.length * -1356523883);
							stream.remaining += -1594525003 * bps;
						}
						// The new and existing samples are summed and clamped to the signed 16-bit
						// range, e.g. 30000 plus 10000 gives 32767.
						int blendedBits = newSampleBits + existingSampleBits;
						if (blendedBits > 32767)
							blendedBits = 32767;
						if (blendedBits < -32768)
							blendedBits = -32768;
						// Written back low byte first, matching the line's little-endian format.
						outputBuffer[outIndex] = (byte) blendedBits;
						outputBuffer[outIndex + 1] = (byte) (blendedBits >> 8);
						// The output index wraps at the ring buffer end.
						outIndex = (outIndex + bufferIndex) % outputBuffer.length;
					}
					// A resampled stream moves its read position once by the source bytes this
					// pass covered, rounded up to whole frames; 2000 output bytes from 22050 into
					// 44100 with 4-byte frames advance 1000.
					if ((stream.scale) != sampleRate) {
						int advance = (int) (bytes_per_frame * Math
								.ceil(streamRate / outputRate * samplesToMix / bytes_per_frame));
						stream.counter += -1356523883 * advance;
						stream.counter = ((-1422654275 * stream.counter % stream.data.length) * -1356523883);
						stream.remaining += -1594525003 * advance;
					}
				}
				// Tells the flush loop how many bytes to write to the line.
				pendingBytes = 783950165 * samplesToMix;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e,
					"sn.t(" + ')');
		}
	}

	/**
	 * Appends stream to the mix list, tagging any RuntimeException with this method.
	 */
	void addSourceIndexed(Stream stream, int i) {
		try {
			sources.add(stream);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e,
					"sn.j(" + ')');
		}
	}

	/**
	 * Same mixing pass as mixSources without the exception wrapper; the flush methods here call
	 * only mixSources.
	 */
	void mixSourcesLocked() {
		synchronized (this) {
			int samplesToMix = Integer.MAX_VALUE;
			double bytes_per_frame = (channels * -1727620519 * (sampleSizeBits
					* -371581469 / 8));
			boolean active_source = false;
			Iterator iterator = sources.iterator();
			while (iterator.hasNext()) {
				Stream stream = (Stream) iterator.next();
				int max_sample = stream.data.length - (stream.remaining * -2045172835);
				if (stream.scale != sampleRate)
					max_sample = (int) (bytes_per_frame * Math
							.ceil((int) (max_sample * (sampleRate / stream.scale)) / bytes_per_frame));
				stream.mark = -1429999333 * max_sample;
				if (max_sample > 0 && max_sample < samplesToMix) {
					active_source = true;
					samplesToMix = max_sample;
				}
			}
			// As in mixSources, a zero availableBytes ends the pass here with nothing mixed.
			if (samplesToMix > (572182371 * availableBytes))
				samplesToMix = new Integer(availableBytes).intValue()
						* 572182371;
			if (samplesToMix == 0 || !active_source)
				return;
			int bufferIndex = new Integer(
					sampleSizeBits).intValue() * -371581469 / 8;
			iterator = sources.iterator();
			while (iterator.hasNext()) {
				Stream stream = (Stream) iterator.next();
				if (!(((stream.mark * 718012691) >= samplesToMix)))
					continue;
				int outIndex = 1009978167 * writePosition;
				int bps = ((422587697 * stream.sizeInBits / 8));
				double interpSrcIndex = 0.0;
				int channelIndex = 0;
				double outputRate = sampleRate;
				double streamRate = stream.scale;
				int startOffset = stream.counter * -1422654275;
				for (int mixed = 0; (stream.mark * 718012691) > 0
						&& mixed < samplesToMix; mixed += bps) {
					short existingSampleBits = 0;
					short newSampleBits = 0;
					byte[] scratch = scratchBuffer;
					for (int k = 0; k < scratch.length; k++) {
						scratch[k] = outputBuffer[outIndex + k];
						existingSampleBits |= (scratch[k] & 0xff) << k * 8;
					}
					if (sampleRate != stream.scale) {
						byte[] bitmap = stream.bitmap;
						float interpPos = (float) (interpSrcIndex / outputRate * streamRate);
						float interpFloor = (float) Math.floor(interpPos);
						short previousSample = 0;
						short nextSample = 0;
						int previousSampleIndex = (int) Math.floor(interpPos);
						int nextSampleIndex = (int) Math.ceil(interpPos);
						int previousSampleFrameIndex = channelIndex * bitmap.length
								+ stream.version * -561966199 * bitmap.length * previousSampleIndex;
						int nextSampleFrameIndex = bitmap.length * (-561966199 * stream.version)
								* nextSampleIndex + bitmap.length * channelIndex;
						previousSampleFrameIndex += startOffset;
						nextSampleFrameIndex += startOffset;
						previousSampleFrameIndex %= stream.data.length;
						nextSampleFrameIndex %= stream.data.length;
						for (int k = 0; k < bitmap.length; k++) {
							bitmap[k] = stream.data[previousSampleFrameIndex + k];
							previousSample |= (bitmap[k] & 0xff) << k * 8;
						}
						for (int k = 0; k < bitmap.length; k++) {
							bitmap[k] = stream.data[k + nextSampleFrameIndex];
							nextSample |= (bitmap[k] & 0xff) << 8 * k;
						}
						float fraction = interpPos - interpFloor;
						if (fraction < 0.0F || fraction > 1.0F)
							throw new RuntimeException("");
						newSampleBits = (short) (int) (fraction * (nextSample - previousSample) + previousSample);
						channelIndex++;
						channelIndex %= stream.version * -561966199;
						if (channelIndex == 0)
							interpSrcIndex += 1.0;
					} else {
						byte[] bitmap = stream.bitmap;
						for (int k = 0; k < bitmap.length; k++) {
							bitmap[k] = stream.data[-1422654275 * stream.counter + k];
							newSampleBits |= (bitmap[k] & 0xff) << k * 8;
						}
						stream.counter += -1356523883 * bps;
						stream.counter = (stream.counter * -1422654275
								% stream.data.length * -1356523883);
						stream.remaining += -1594525003 * bps;
					}
					int blendedBits = newSampleBits + existingSampleBits;
					if (blendedBits > 32767)
						blendedBits = 32767;
					if (blendedBits < -32768)
						blendedBits = -32768;
					outputBuffer[outIndex] = (byte) blendedBits;
					outputBuffer[outIndex + 1] = (byte) (blendedBits >> 8);
					outIndex = (outIndex + bufferIndex) % outputBuffer.length;
				}
				// Resampled streams advance once per pass here, not inside the sample loop.
				if ((stream.scale) != sampleRate) {
					int advance = (int) (bytes_per_frame * Math
							.ceil(streamRate / outputRate * samplesToMix / bytes_per_frame));
					stream.counter += -1356523883 * advance;
					stream.counter = ((-1422654275 * stream.counter % stream.data.length) * -1356523883);
					stream.remaining += -1594525003 * advance;
				}
			}
			pendingBytes = 783950165 * samplesToMix;
		}
	}

	/**
	 * Removes the first occurrence of stream; a stream not in the list leaves it unchanged.
	 */
	void removeSourceIndexed(Stream stream, int i) {
		try {
			sources.remove(stream);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e,
					"sn.f(" + ')');
		}
	}

	void syncAvailable() {
		if (!ready)
			return;
		if (null != line)
			availableBytes = new Integer(line.available()).intValue()
					* -753587637;
	}

	// Mixes pending audio and writes it to the line, clearing the written part of the ring buffer.
	void flush() {
		// Reset first so a pass that mixes nothing leaves nothing to write.
		pendingBytes = new Integer(0).intValue() * 783950165;
		mixSources(1926110837);
		while (pendingBytes * 1447351293 > 0) {
			int n = (pendingBytes * 1447351293);
			// Writes only up to the ring buffer end and finishes from index zero on the next turn;
			// buffer 4096, writePosition 4000 and 300 pending write 96, wrap to 0, then write 204.
			if (n + writePosition * 1009978167 >= outputBuffer.length)
				n = (outputBuffer.length - writePosition * 1009978167);
			// SourceDataLine.write blocks until all n bytes are accepted.
			line.write(outputBuffer, 1009978167 * writePosition, n);
			// Zeroed after writing so the next pass sums onto silence.
			for (int i = 0; i < n; i++)
				outputBuffer[i + (writePosition * 1009978167)] = (byte) 0;
			writePosition += -1118135673 * n;
			writePosition = 1009978167 * writePosition % outputBuffer.length * -1118135673;
			pendingBytes -= 783950165 * n;
		}
	}

	/**
	 * Same mix-and-write sequence as flush.
	 */
	void flushAll() {
		pendingBytes = new Integer(0).intValue() * 783950165;
		mixSources(2106801034);
		while (pendingBytes * 1447351293 > 0) {
			int n = (pendingBytes * 1447351293);
			if (n + writePosition * 1009978167 >= outputBuffer.length)
				n = (outputBuffer.length - writePosition * 1009978167);
			line.write(outputBuffer, 1009978167 * writePosition, n);
			for (int i = 0; i < n; i++)
				outputBuffer[i + (writePosition * 1009978167)] = (byte) 0;
			writePosition += -1118135673 * n;
			writePosition = 1009978167 * writePosition % outputBuffer.length * -1118135673;
			pendingBytes -= 783950165 * n;
		}
	}

	/**
	 * Same sequence as flush, with RuntimeExceptions wrapped and tagged.
	 */
	void flushChecked(int i) {
		try {
			pendingBytes = new Integer(0).intValue() * 783950165;
			mixSources(1719548664);
			while (pendingBytes * 1447351293 > new Integer(0).intValue()) {
				int n = (pendingBytes * 1447351293);
				if (n + writePosition * 1009978167 >= outputBuffer.length)
					n = (outputBuffer.length - writePosition * 1009978167);
				line.write(outputBuffer, 1009978167 * writePosition, n);
				for (int index = new Integer(0).intValue(); index < n; index++)
					outputBuffer[index + (writePosition * 1009978167)] = (byte) 0;
				writePosition += -1118135673 * n;
				writePosition = 1009978167 * writePosition % outputBuffer.length * -1118135673;
				pendingBytes -= 783950165 * n;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e,
					"sn.i(" + ')');
		}
	}

	/**
	 * Same mixing pass as mixSources without the wrapper.
	 */
	void mixSourcesOnce() {
		synchronized (this) {
			int samplesToMix = Integer.MAX_VALUE;
			double bytes_per_frame = (channels * -1727620519 * (sampleSizeBits
					* -371581469 / 8));
			boolean active_source = false;
			Iterator iterator = sources.iterator();
			while (iterator.hasNext()) {
				Stream stream = (Stream) iterator.next();
				int max_sample = stream.data.length - (stream.remaining * -2045172835);
				if (stream.scale != sampleRate)
					max_sample = (int) (bytes_per_frame * Math
							.ceil((int) (max_sample * (sampleRate / stream.scale)) / bytes_per_frame));
				stream.mark = -1429999333 * max_sample;
				if (max_sample > 0 && max_sample < samplesToMix) {
					active_source = true;
					samplesToMix = max_sample;
				}
			}
			if (samplesToMix > (572182371 * availableBytes))
				samplesToMix = new Integer(availableBytes).intValue()
						* 572182371;
			if (samplesToMix == 0 || !active_source)
				return;
			int bufferIndex = new Integer(
					sampleSizeBits).intValue() * -371581469 / 8;
			iterator = sources.iterator();
			while (iterator.hasNext()) {
				Stream stream = (Stream) iterator.next();
				if (!(((stream.mark * 718012691) >= samplesToMix)))
					continue;
				int outIndex = 1009978167 * writePosition;
				int bps = ((422587697 * stream.sizeInBits / 8));
				double interpSrcIndex = 0.0;
				int channelIndex = 0;
				double outputRate = sampleRate;
				double streamRate = stream.scale;
				int startOffset = stream.counter * -1422654275;
				for (int mixed = 0; (stream.mark * 718012691) > 0
						&& mixed < samplesToMix; mixed += bps) {
					short existingSampleBits = 0;
					short newSampleBits = 0;
					byte[] scratch = scratchBuffer;
					for (int k = 0; k < scratch.length; k++) {
						scratch[k] = outputBuffer[outIndex + k];
						existingSampleBits |= (scratch[k] & 0xff) << k * 8;
					}
					if (sampleRate != stream.scale) {
						byte[] bitmap = stream.bitmap;
						float interpPos = (float) (interpSrcIndex / outputRate * streamRate);
						float interpFloor = (float) Math.floor(interpPos);
						short previousSample = 0;
						short nextSample = 0;
						int previousSampleIndex = (int) Math.floor(interpPos);
						int nextSampleIndex = (int) Math.ceil(interpPos);
						int previousSampleFrameIndex = channelIndex * bitmap.length
								+ stream.version * -561966199 * bitmap.length * previousSampleIndex;
						int nextSampleFrameIndex = bitmap.length * (-561966199 * stream.version)
								* nextSampleIndex + bitmap.length * channelIndex;
						previousSampleFrameIndex += startOffset;
						nextSampleFrameIndex += startOffset;
						previousSampleFrameIndex %= stream.data.length;
						nextSampleFrameIndex %= stream.data.length;
						for (int k = 0; k < bitmap.length; k++) {
							bitmap[k] = stream.data[previousSampleFrameIndex + k];
							previousSample |= (bitmap[k] & 0xff) << k * 8;
						}
						for (int k = 0; k < bitmap.length; k++) {
							bitmap[k] = stream.data[k + nextSampleFrameIndex];
							nextSample |= (bitmap[k] & 0xff) << 8 * k;
						}
						float fraction = interpPos - interpFloor;
						if (fraction < 0.0F || fraction > 1.0F)
							throw new RuntimeException("");
						newSampleBits = (short) (int) (fraction * (nextSample - previousSample) + previousSample);
						channelIndex++;
						channelIndex %= stream.version * -561966199;
						if (channelIndex == 0)
							interpSrcIndex += 1.0;
					} else {
						byte[] bitmap = stream.bitmap;
						for (int k = 0; k < bitmap.length; k++) {
							bitmap[k] = stream.data[-1422654275 * stream.counter + k];
							newSampleBits |= (bitmap[k] & 0xff) << k * 8;
						}
						stream.counter += -1356523883 * bps;
						stream.counter = (stream.counter * -1422654275
								% stream.data.length * -1356523883);
						stream.remaining += -1594525003 * bps;
					}
					int blendedBits = newSampleBits + existingSampleBits;
					if (blendedBits > 32767)
						blendedBits = 32767;
					if (blendedBits < -32768)
						blendedBits = -32768;
					outputBuffer[outIndex] = (byte) blendedBits;
					outputBuffer[outIndex + 1] = (byte) (blendedBits >> 8);
					outIndex = (outIndex + bufferIndex) % outputBuffer.length;
				}
				if ((stream.scale) != sampleRate) {
					int advance = (int) (bytes_per_frame * Math
							.ceil(streamRate / outputRate * samplesToMix / bytes_per_frame));
					stream.counter += -1356523883 * advance;
					stream.counter = ((-1422654275 * stream.counter % stream.data.length) * -1356523883);
					stream.remaining += -1594525003 * advance;
				}
			}
			pendingBytes = 783950165 * samplesToMix;
		}
	}

	/**
	 * Same mixing pass as mixSources without the wrapper.
	 */
	void mixSourcesAgain() {
		synchronized (this) {
			int samplesToMix = Integer.MAX_VALUE;
			double bytes_per_frame = (channels * -1727620519 * (sampleSizeBits
					* -371581469 / 8));
			boolean active_source = false;
			Iterator iterator = sources.iterator();
			while (iterator.hasNext()) {
				Stream stream = (Stream) iterator.next();
				int max_sample = stream.data.length - (stream.remaining * -2045172835);
				if (stream.scale != sampleRate)
					max_sample = (int) (bytes_per_frame * Math
							.ceil((int) (max_sample * (sampleRate / stream.scale)) / bytes_per_frame));
				stream.mark = -1429999333 * max_sample;
				if (max_sample > 0 && max_sample < samplesToMix) {
					active_source = true;
					samplesToMix = max_sample;
				}
			}
			if (samplesToMix > (572182371 * availableBytes))
				samplesToMix = new Integer(availableBytes).intValue()
						* 572182371;
			if (samplesToMix == 0 || !active_source)
				return;
			int bufferIndex = new Integer(
					sampleSizeBits).intValue() * -371581469 / 8;
			iterator = sources.iterator();
			while (iterator.hasNext()) {
				Stream stream = (Stream) iterator.next();
				if (!(((stream.mark * 718012691) >= samplesToMix)))
					continue;
				int outIndex = 1009978167 * writePosition;
				int bps = ((422587697 * stream.sizeInBits / 8));
				double interpSrcIndex = 0.0;
				int channelIndex = 0;
				double outputRate = sampleRate;
				double streamRate = stream.scale;
				int startOffset = stream.counter * -1422654275;
				for (int mixed = 0; (stream.mark * 718012691) > 0
						&& mixed < samplesToMix; mixed += bps) {
					short existingSampleBits = 0;
					short newSampleBits = 0;
					byte[] scratch = scratchBuffer;
					for (int k = 0; k < scratch.length; k++) {
						scratch[k] = outputBuffer[outIndex + k];
						existingSampleBits |= (scratch[k] & 0xff) << k * 8;
					}
					if (sampleRate != stream.scale) {
						byte[] bitmap = stream.bitmap;
						float interpPos = (float) (interpSrcIndex / outputRate * streamRate);
						float interpFloor = (float) Math.floor(interpPos);
						short previousSample = 0;
						short nextSample = 0;
						int previousSampleIndex = (int) Math.floor(interpPos);
						int nextSampleIndex = (int) Math.ceil(interpPos);
						int previousSampleFrameIndex = channelIndex * bitmap.length
								+ stream.version * -561966199 * bitmap.length * previousSampleIndex;
						int nextSampleFrameIndex = bitmap.length * (-561966199 * stream.version)
								* nextSampleIndex + bitmap.length * channelIndex;
						previousSampleFrameIndex += startOffset;
						nextSampleFrameIndex += startOffset;
						previousSampleFrameIndex %= stream.data.length;
						nextSampleFrameIndex %= stream.data.length;
						for (int k = 0; k < bitmap.length; k++) {
							bitmap[k] = stream.data[previousSampleFrameIndex + k];
							previousSample |= (bitmap[k] & 0xff) << k * 8;
						}
						for (int k = 0; k < bitmap.length; k++) {
							bitmap[k] = stream.data[k + nextSampleFrameIndex];
							nextSample |= (bitmap[k] & 0xff) << 8 * k;
						}
						float fraction = interpPos - interpFloor;
						if (fraction < 0.0F || fraction > 1.0F)
							throw new RuntimeException("");
						newSampleBits = (short) (int) (fraction * (nextSample - previousSample) + previousSample);
						channelIndex++;
						channelIndex %= stream.version * -561966199;
						if (channelIndex == 0)
							interpSrcIndex += 1.0;
					} else {
						byte[] bitmap = stream.bitmap;
						for (int k = 0; k < bitmap.length; k++) {
							bitmap[k] = stream.data[-1422654275 * stream.counter + k];
							newSampleBits |= (bitmap[k] & 0xff) << k * 8;
						}
						stream.counter += -1356523883 * bps;
						stream.counter = (stream.counter * -1422654275
								% stream.data.length * -1356523883);
						stream.remaining += -1594525003 * bps;
					}
					int blendedBits = newSampleBits + existingSampleBits;
					if (blendedBits > 32767)
						blendedBits = 32767;
					if (blendedBits < -32768)
						blendedBits = -32768;
					outputBuffer[outIndex] = (byte) blendedBits;
					outputBuffer[outIndex + 1] = (byte) (blendedBits >> 8);
					outIndex = (outIndex + bufferIndex) % outputBuffer.length;
				}
				if ((stream.scale) != sampleRate) {
					int advance = (int) (bytes_per_frame * Math
							.ceil(streamRate / outputRate * samplesToMix / bytes_per_frame));
					stream.counter += -1356523883 * advance;
					stream.counter = ((-1422654275 * stream.counter % stream.data.length) * -1356523883);
					stream.remaining += -1594525003 * advance;
				}
			}
			pendingBytes = 783950165 * samplesToMix;
		}
	}

	/**
	 * Appends stream; it joins the mix from the next pass on.
	 */
	void addSource(Stream stream) {
		sources.add(stream);
	}

	/**
	 * Same mixing pass as mixSources without the wrapper.
	 */
	void mixSourcesNow() {
		synchronized (this) {
			int samplesToMix = Integer.MAX_VALUE;
			double bytes_per_frame = (channels * -1727620519 * (sampleSizeBits
					* -371581469 / 8));
			boolean active_source = false;
			Iterator iterator = sources.iterator();
			while (iterator.hasNext()) {
				Stream stream = (Stream) iterator.next();
				int max_sample = stream.data.length - (stream.remaining * -2045172835);
				if (stream.scale != sampleRate)
					max_sample = (int) (bytes_per_frame * Math
							.ceil((int) (max_sample * (sampleRate / stream.scale)) / bytes_per_frame));
				stream.mark = -1429999333 * max_sample;
				if (max_sample > 0 && max_sample < samplesToMix) {
					active_source = true;
					samplesToMix = max_sample;
				}
			}
			if (samplesToMix > (572182371 * availableBytes))
				samplesToMix = new Integer(availableBytes).intValue()
						* 572182371;
			if (samplesToMix == 0 || !active_source)
				return;
			int bufferIndex = new Integer(
					sampleSizeBits).intValue() * -371581469 / 8;
			iterator = sources.iterator();
			while (iterator.hasNext()) {
				Stream stream = (Stream) iterator.next();
				if (!(((stream.mark * 718012691) >= samplesToMix)))
					continue;
				int outIndex = 1009978167 * writePosition;
				int bps = ((422587697 * stream.sizeInBits / 8));
				double interpSrcIndex = 0.0;
				int channelIndex = 0;
				double outputRate = sampleRate;
				double streamRate = stream.scale;
				int startOffset = stream.counter * -1422654275;
				for (int mixed = 0; (stream.mark * 718012691) > 0
						&& mixed < samplesToMix; mixed += bps) {
					short existingSampleBits = 0;
					short newSampleBits = 0;
					byte[] scratch = scratchBuffer;
					for (int k = 0; k < scratch.length; k++) {
						scratch[k] = outputBuffer[outIndex + k];
						existingSampleBits |= (scratch[k] & 0xff) << k * 8;
					}
					if (sampleRate != stream.scale) {
						byte[] bitmap = stream.bitmap;
						float interpPos = (float) (interpSrcIndex / outputRate * streamRate);
						float interpFloor = (float) Math.floor(interpPos);
						short previousSample = 0;
						short nextSample = 0;
						int previousSampleIndex = (int) Math.floor(interpPos);
						int nextSampleIndex = (int) Math.ceil(interpPos);
						int previousSampleFrameIndex = channelIndex * bitmap.length
								+ stream.version * -561966199 * bitmap.length * previousSampleIndex;
						int nextSampleFrameIndex = bitmap.length * (-561966199 * stream.version)
								* nextSampleIndex + bitmap.length * channelIndex;
						previousSampleFrameIndex += startOffset;
						nextSampleFrameIndex += startOffset;
						previousSampleFrameIndex %= stream.data.length;
						nextSampleFrameIndex %= stream.data.length;
						for (int k = 0; k < bitmap.length; k++) {
							bitmap[k] = stream.data[previousSampleFrameIndex + k];
							previousSample |= (bitmap[k] & 0xff) << k * 8;
						}
						for (int k = 0; k < bitmap.length; k++) {
							bitmap[k] = stream.data[k + nextSampleFrameIndex];
							nextSample |= (bitmap[k] & 0xff) << 8 * k;
						}
						float fraction = interpPos - interpFloor;
						if (fraction < 0.0F || fraction > 1.0F)
							throw new RuntimeException("");
						newSampleBits = (short) (int) (fraction * (nextSample - previousSample) + previousSample);
						channelIndex++;
						channelIndex %= stream.version * -561966199;
						if (channelIndex == 0)
							interpSrcIndex += 1.0;
					} else {
						byte[] bitmap = stream.bitmap;
						for (int k = 0; k < bitmap.length; k++) {
							bitmap[k] = stream.data[-1422654275 * stream.counter + k];
							newSampleBits |= (bitmap[k] & 0xff) << k * 8;
						}
						stream.counter += -1356523883 * bps;
						stream.counter = (stream.counter * -1422654275
								% stream.data.length * -1356523883);
						stream.remaining += -1594525003 * bps;
					}
					int blendedBits = newSampleBits + existingSampleBits;
					if (blendedBits > 32767)
						blendedBits = 32767;
					if (blendedBits < -32768)
						blendedBits = -32768;
					outputBuffer[outIndex] = (byte) blendedBits;
					outputBuffer[outIndex + 1] = (byte) (blendedBits >> 8);
					outIndex = (outIndex + bufferIndex) % outputBuffer.length;
				}
				// Resampled streams advance here by the whole pass, rounded up to frames.
				if ((stream.scale) != sampleRate) {
					int advance = (int) (bytes_per_frame * Math
							.ceil(streamRate / outputRate * samplesToMix / bytes_per_frame));
					stream.counter += -1356523883 * advance;
					stream.counter = ((-1422654275 * stream.counter % stream.data.length) * -1356523883);
					stream.remaining += -1594525003 * advance;
				}
			}
			pendingBytes = 783950165 * samplesToMix;
		}
	}

	/**
	 * Removes the first occurrence of stream from the mix list.
	 */
	void removeSource(Stream stream) {
		sources.remove(stream);
	}

	void queueSource(Stream stream) {
		sources.add(stream);
	}

	void attachSource(Stream stream) {
		sources.add(stream);
	}

	void registerSource(Stream stream) {
		sources.add(stream);
	}

	void detachSource(Stream stream) {
		sources.remove(stream);
	}

	/**
	 * Same mix-and-write sequence as flush.
	 */
	void flushPending() {
		pendingBytes = new Integer(0).intValue() * 783950165;
		mixSources(new Integer(2074076649).intValue());
		while (pendingBytes * 1447351293 > 0) {
			int n = (pendingBytes * 1447351293);
			if (n + writePosition * 1009978167 >= outputBuffer.length)
				n = (outputBuffer.length - writePosition * 1009978167);
			line.write(outputBuffer, 1009978167 * writePosition, n);
			for (int i = 0; i < n; i++)
				outputBuffer[i + (writePosition * 1009978167)] = (byte) 0;
			writePosition += -1118135673 * n;
			writePosition = 1009978167 * writePosition % outputBuffer.length * -1118135673;
			pendingBytes -= 783950165 * n;
		}
	}

	/**
	 * Removes the first occurrence of stream from the mix list.
	 */
	void unregisterSource(Stream stream) {
		sources.remove(stream);
	}
	public static Buffer sharedInstance;
}
