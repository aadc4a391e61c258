/*
 * Generates grids of 12-bit fixed-point noise built from several stages at doubling scales, summed
 * with falling weights. Each static entry point makes a synth, stores its parameters multiplied by
 * the field keys, and calls init to fetch the seeded byte table and build per-stage weights and
 * scales. It then sets the LookupTables sizes and calls renderInto for each output row. Per cell,
 * renderInto hands a position and a row phase to interpolate, which blends four table-chosen
 * corner values. init must run before rendering, and the lookup tables must already be sized,
 * because renderInto reads coefficients, powers and table and loops to
 * LookupTables.primaryTableSize.
 */
package unnamed;

public class WavetableSynth extends SampleCodec {

	static final int STAGE_COUNT = 4;
	static final int FILTER_ORDER = 4;
	// Int fields are stored multiplied by constant keys and decoded at each use.
	int cutoff;
	static final int GAIN_FIXED = 1638;
	static final boolean ENABLED = true;
	/**
	 * Stages whose coefficient lies within ±8 of zero, about 0.2% of the 4096 full scale, are not
	 * rendered and are trimmed from the tail by init.
	 */
	static final int THRESHOLD = 8;
	/**
	 * Per-stage scale 2^i (1, 2, 4, ...), built by buildTables; stage i has powers[i] times as
	 * many cells as stage 0 along both axes.
	 */
	short[] powers;
	/**
	 * Seed that init decodes and passes to LookupTables.getSeededBytes; only synthesize sets it,
	 * the grid builders keep the constructor's value.
	 */
	int dataLength;
	final static int FLAG_NONE = 0;
	/**
	 * Per-stage amplitude in 12-bit fixed point (4096 = 1.0); with decay 0.5 buildTables makes
	 * 4096, 2048, 1024, 512.
	 */
	short[] coefficients;

	/**
	 * Cells per period along the row axis: a row's phase is rate times
	 * LookupTables.secondaryTable[row], wrapping at powers[i] * rate; cutoff plays the same part
	 * along the columns.
	 */
	int rate;
	/**
	 * Number of stages rendered; init lowers it by dropping quiet trailing stages.
	 */
	int stageCount;
	/**
	 * Per-stage amplitude factor times 4096; a positive value makes buildTables rebuild
	 * coefficients.
	 */
	int decay;
	/**
	 * When true, renderInto halves the summed output and adds 2048, so a signed result r lands at
	 * (r >> 1) + 2048.
	 */
	boolean interpolate;
	/**
	 * Byte lattice read by interpolate: a whole byte gives a row's base offset, the low two bits
	 * pick a corner's direction; indices reach 255 + 255 = 510.
	 */
	byte[] table;

	/**
	 * Produces frameCount rows of sampleCount values, row r using LookupTables.secondaryTable[r]
	 * as its phase. decay is scaled by 4096 before encoding, so 0.5f becomes 2048.
	 */
	public static int[][] synthesizeFrames(int sampleCount, int frameCount, int trackIndex, int cutoff, int rate, int numStages, float decay, boolean interpolate) {
		int[][] output = new int[frameCount][sampleCount];
		WavetableSynth synth = new WavetableSynth();
		synth.interpolate = interpolate;
		synth.cutoff = cutoff * 1503556629;
		synth.rate = rate * -525460379;
		synth.stageCount = numStages * -1138368571;
		synth.decay = (int) (4096.0F * decay) * 2128365547;
		// init builds the coefficients and powers that renderInto reads and may lower stageCount,
		// so it must come before rendering.
		synth.init(1460100093);
		LookupTables.setTableSizes(sampleCount, frameCount, (byte) 44);

		for (int frame = 0; frame < frameCount; frame++) {
			synth.renderInto(frame, output[frame], (byte) -41);
		}

		return output;
	}

	/**
	 * Fills one row: each column's position is cutoff times primaryTable[column], scaled by the
	 * stage's power. The row phase gives the row fraction and the two table rows passed to
	 * interpolate. Stage 0 writes the buffer and later stages add their weighted values.
	 */
	void renderInto(int sampleIndex, int[] outputBuffer, byte flags) {
		try {
			int phaseIncrement = (-507955859 * this.rate) * LookupTables.secondaryTable[sampleIndex];
			if (this.stageCount * 1496598285 == 1) {
				short coefficient = this.coefficients[0];
				// powers[0] << 12 puts the stage scale in 12-bit fixed point, so each product with
				// it followed by >> 12 multiplies by powers[0]; with powers[0] = 1 the wrap point
				// is just rate and the column resolution just cutoff.
				int scaledGain = this.powers[0] << 12;
				int wrapPoint = scaledGain * (-507955859 * this.rate) >> 12;
				int filterScale = scaledGain * (cutoff * -362300611) >> 12;
				int totalPhase = scaledGain * phaseIncrement >> 12;
				// The high part of the row phase is the row cell and the low 12 bits the fraction;
				// totalPhase 9216 gives cell 2, fraction 1024.
				int sampleOffset = totalPhase >> 12;
				int nextOffset = sampleOffset + 1;
				// The next row wraps to cell 0 at the period end, so the last cell row blends into
				// the first and the pattern repeats.
				if (nextOffset >= wrapPoint) {
					nextOffset = 0;
				}

				int fractionalPhase = totalPhase & 4095;
				int sineValue = SineTable.sineValues[fractionalPhase];
				// Table bytes at the two row cells become base offsets for interpolate's corner
				// lookups, so each row reads its own stretch of the table.
				int gainEnvelope1 = this.table[sampleOffset & 255] & 255;
				int gainEnvelope2 = this.table[nextOffset & 255] & 255;

				int i;
				if (this.interpolate) {
					for (i = 0; i < -428327311 * LookupTables.primaryTableSize; i++) {
						// The value is scaled by the coefficient (4096 = 1.0), then halved and
						// offset by 2048.
						outputBuffer[i] = ((this.interpolate(((-362300611 * this.cutoff) * LookupTables.primaryTable[i]) * scaledGain >> 12, fractionalPhase, gainEnvelope1, gainEnvelope2, sineValue, filterScale, (byte) 63) * coefficient >> 12) >> 1) + 2048;
					}
				} else {
					for (i = 0; i < LookupTables.primaryTableSize * -428327311; i++) {
						outputBuffer[i] = this.interpolate(((this.cutoff * -362300611) * LookupTables.primaryTable[i]) * scaledGain >> 12, fractionalPhase, gainEnvelope1, gainEnvelope2, sineValue, filterScale, (byte) 63) * coefficient >> 12;
					}
				}
			} else {
				int i = this.coefficients[0];
				int gain;
				int wrapPoint;
				int filterScale;
				int totalPhase;
				int sampleOffset;
				int nextOffset;
				int fractionalPhase;
				int sineValue;
				int gainEnvelope1;
				int gainEnvelope2;
				// Stage 0 is skipped when its coefficient lies within ±THRESHOLD; later stages
				// then add onto whatever outputBuffer already held.
				if (i > THRESHOLD || i < -THRESHOLD) {
					gain = this.powers[0] << 12;
					wrapPoint = gain * (-507955859 * this.rate) >> 12;
					filterScale = gain * (cutoff * -362300611) >> 12;
					totalPhase = gain * phaseIncrement >> 12;
					sampleOffset = totalPhase >> 12;
					nextOffset = sampleOffset + 1;
					if (nextOffset >= wrapPoint) {
						nextOffset = 0;
					}

					fractionalPhase = totalPhase & 4095;
					sineValue = SineTable.sineValues[fractionalPhase];
					gainEnvelope1 = this.table[sampleOffset & 255] & 255;
					gainEnvelope2 = this.table[nextOffset & 255] & 255;

					for (int j = 0; j < LookupTables.primaryTableSize * -428327311; j++) {
						outputBuffer[j] = this.interpolate(((cutoff * -362300611) * LookupTables.primaryTable[j]) * gain >> 12, fractionalPhase, gainEnvelope1, gainEnvelope2, sineValue, filterScale, (byte) 63) * i >> 12;
					}
				}

				// From stage 1 on, the locals take shifted roles. wrapPoint holds the stage scale,
				// filterScale the row wrap point, totalPhase the column resolution and
				// sampleOffset the row phase. nextOffset and fractionalPhase are the two row
				// cells, sineValue the row fraction and gainEnvelope1 its sine weight.
				for (i = 1; i < this.stageCount * 1496598285; i++) {
					gain = this.coefficients[i];
					if (gain > THRESHOLD || gain < -THRESHOLD) {
						wrapPoint = this.powers[i] << 12;
						filterScale = wrapPoint * (-507955859 * this.rate) >> 12;
						totalPhase = wrapPoint * (-362300611 * this.cutoff) >> 12;
						sampleOffset = wrapPoint * phaseIncrement >> 12;
						nextOffset = sampleOffset >> 12;
						fractionalPhase = nextOffset + 1;
						if (fractionalPhase >= filterScale) {
							fractionalPhase = 0;
						}

						sineValue = sampleOffset & 4095;
						gainEnvelope1 = SineTable.sineValues[sineValue];
						gainEnvelope2 = this.table[nextOffset & 255] & 255;
						int j = this.table[fractionalPhase & 255] & 255;
						// Only on the last stage, with interpolate set, is the running sum halved
						// and offset by 2048; other stages add gain * value >> 12.
						if (this.interpolate && this.stageCount * 1496598285 - 1 == i) {
							for (int k = 0; k < -428327311 * LookupTables.primaryTableSize; k++) {
								outputBuffer[k] = ((this.interpolate(wrapPoint * (LookupTables.primaryTable[k] * (this.cutoff * -362300611)) >> 12, sineValue, gainEnvelope2, j, gainEnvelope1, totalPhase, (byte) 63) * gain >> 12) + outputBuffer[k] >> 1) + 2048;
							}
						} else {
							for (int k = 0; k < LookupTables.primaryTableSize * -428327311; k++) {
								int interpolated = this.interpolate(wrapPoint * (this.cutoff * -362300611 * LookupTables.primaryTable[k]) >> 12, sineValue, gainEnvelope2, j, gainEnvelope1, totalPhase, (byte) 63);
								outputBuffer[k] += gain * interpolated >> 12;
							}
						}
					}
				}

			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "apm.z(" + ')');
		}
	}

	/**
	 * Same steps as init, without the exception wrapping.
	 */
	void prepare() {
		this.table = LookupTables.getSeededBytes(678599515 * this.dataLength, -1410835387);
		this.buildTables((byte) -64);

		// Drop trailing stages whose coefficient is too small to matter.
		for (int i = stageCount * 1496598285 - 1; i >= 1; i--) {
			short c = this.coefficients[i];
			if (c > THRESHOLD || c < -THRESHOLD) {
				break;
			}

			stageCount -= -1138368571;
		}

	}

	void init(int arg) {
		try {
			// Replaces the constructor's 512-byte placeholder with the table seeded by the decoded
			// dataLength.
			table = LookupTables.getSeededBytes(678599515 * this.dataLength, -1410835387);
			this.buildTables((byte) -102);

			// Take coefficients 4096, 2048, 5, 3 over four stages: indices 3 and 2 lie within ±8
			// and are dropped, and index 1 ends the loop, leaving two stages. The loop stops at
			// index 1, so stage 0 is never dropped.
			for (int i = stageCount * 1496598285 - 1; i >= 1; i--) {
				short c = this.coefficients[i];
				if (c > THRESHOLD || c < -THRESHOLD) {
					break;
				}

				stageCount -= -1138368571;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "apm.t(" + ')');
		}
	}

	/**
	 * With positive decay, coefficient i is (decay/4096)^i in 12-bit fixed point and power i is
	 * 2^i; decay 3072 gives coefficients 4096, 3072, 2304, 1728.
	 */
	void buildTables(byte unused) {
		try {
			if (-1488344893 * this.decay > 0) {
				this.coefficients = new short[stageCount * 1496598285];
				this.powers = new short[stageCount * 1496598285];

				for (int i = 0; i < stageCount * 1496598285; i++) {
					this.coefficients[i] = (short) ((int) (Math.pow(decay * -1488344893 / 4096.0F, i) * 4096.0D));
					this.powers[i] = (short) ((int) Math.pow(2.0D, i));
				}
			} else if (null != this.coefficients && stageCount * 1496598285 == this.coefficients.length) {
				this.powers = new short[stageCount * 1496598285];

				for (int i = 0; i < stageCount * 1496598285; i++) {
					this.powers[i] = (short) ((int) Math.pow(2.0D, i));
				}
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "apm.j(" + ')');
		}
	}

	/**
	 * Same computation as renderInto, without the exception wrapping.
	 */
	void render(int sampleIndex, int[] outputBuffer) {
		int phaseIncrement = (-507955859 * this.rate) * LookupTables.secondaryTable[sampleIndex];
		if (stageCount * 1496598285 == 1) {
			short coefficient = this.coefficients[0];
			int scaledGain = this.powers[0] << 12;
			int wrapPoint = scaledGain * (-507955859 * this.rate) >> 12;
			int filterScale = scaledGain * (cutoff * -362300611) >> 12;
			int totalPhase = scaledGain * phaseIncrement >> 12;
			int sampleOffset = totalPhase >> 12;
			int nextOffset = sampleOffset + 1;
			if (nextOffset >= wrapPoint) {
				nextOffset = 0;
			}

			int fractionalPhase = totalPhase & 4095;
			int sineValue = SineTable.sineValues[fractionalPhase];
			int gainEnvelope1 = this.table[sampleOffset & 255] & 255;
			int gainEnvelope2 = this.table[nextOffset & 255] & 255;

			int i;
			if (this.interpolate) {
				for (i = 0; i < -428327311 * LookupTables.primaryTableSize; i++) {
					outputBuffer[i] = ((this.interpolate(((-362300611 * this.cutoff) * LookupTables.primaryTable[i]) * scaledGain >> 12, fractionalPhase, gainEnvelope1, gainEnvelope2, sineValue, filterScale, (byte) 63) * coefficient >> 12) >> 1) + 2048;
				}
			} else {
				for (i = 0; i < LookupTables.primaryTableSize * -428327311; i++) {
					outputBuffer[i] = this.interpolate(((this.cutoff * -362300611) * LookupTables.primaryTable[i]) * scaledGain >> 12, fractionalPhase, gainEnvelope1, gainEnvelope2, sineValue, filterScale, (byte) 63) * coefficient >> 12;
				}
			}
		} else {
			int i = this.coefficients[0];
			int gain;
			int wrapPoint;
			int filterScale;
			int totalPhase;
			int sampleOffset;
			int nextOffset;
			int fractionalPhase;
			int sineValue;
			int gainEnvelope1;
			int gainEnvelope2;
			if (i > THRESHOLD || i < -THRESHOLD) {
				gain = this.powers[0] << 12;
				wrapPoint = gain * (-507955859 * this.rate) >> 12;
				filterScale = gain * (cutoff * -362300611) >> 12;
				totalPhase = gain * phaseIncrement >> 12;
				sampleOffset = totalPhase >> 12;
				nextOffset = sampleOffset + 1;
				if (nextOffset >= wrapPoint) {
					nextOffset = 0;
				}

				fractionalPhase = totalPhase & 4095;
				sineValue = SineTable.sineValues[fractionalPhase];
				gainEnvelope1 = this.table[sampleOffset & 255] & 255;
				gainEnvelope2 = this.table[nextOffset & 255] & 255;

				for (int j = 0; j < LookupTables.primaryTableSize * -428327311; j++) {
					outputBuffer[j] = this.interpolate(((cutoff * -362300611) * LookupTables.primaryTable[j]) * gain >> 12, fractionalPhase, gainEnvelope1, gainEnvelope2, sineValue, filterScale, (byte) 63) * i >> 12;
				}
			}

			for (i = 1; i < stageCount * 1496598285; i++) {
				gain = this.coefficients[i];
				if (gain > THRESHOLD || gain < -THRESHOLD) {
					wrapPoint = this.powers[i] << 12;
					filterScale = wrapPoint * (-507955859 * this.rate) >> 12;
					totalPhase = wrapPoint * (-362300611 * this.cutoff) >> 12;
					sampleOffset = wrapPoint * phaseIncrement >> 12;
					nextOffset = sampleOffset >> 12;
					fractionalPhase = nextOffset + 1;
					if (fractionalPhase >= filterScale) {
						fractionalPhase = 0;
					}

					sineValue = sampleOffset & 4095;
					gainEnvelope1 = SineTable.sineValues[sineValue];
					gainEnvelope2 = this.table[nextOffset & 255] & 255;
					int j = this.table[fractionalPhase & 255] & 255;
					if (this.interpolate && stageCount * 1496598285 - 1 == i) {
						for (int k = 0; k < -428327311 * LookupTables.primaryTableSize; k++) {
							outputBuffer[k] = ((this.interpolate(wrapPoint * (LookupTables.primaryTable[k] * (this.cutoff * -362300611)) >> 12, sineValue, gainEnvelope2, j, gainEnvelope1, totalPhase, (byte) 63) * gain >> 12) + outputBuffer[k] >> 1) + 2048;
						}
					} else {
						for (int k = 0; k < LookupTables.primaryTableSize * -428327311; k++) {
							int interpolated = this.interpolate(wrapPoint * (this.cutoff * -362300611 * LookupTables.primaryTable[k]) >> 12, sineValue, gainEnvelope2, j, gainEnvelope1, totalPhase, (byte) 63);
							outputBuffer[k] += gain * interpolated >> 12;
						}
					}
				}
			}

		}
	}

	/**
	 * Fields start at encoded defaults; the 512-byte table is a placeholder that init replaces.
	 */
	WavetableSynth() {
		super(0, true);
		try {
			this.table = new byte[512];
			this.dataLength = 0;
			this.cutoff = 1719259220;
			this.rate = -2101841516;
			this.stageCount = -258506988;
			this.decay = -1250678366;
			this.interpolate = true;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "apm.<init>(" + ')');
		}
	}

	// Blends the four corner values selected from the table, in 12-bit fixed point.
	int interpolate(int wavetablePosition, int interpolationFrac, int waveTableIndex0, int waveTableIndex1, int interpolationMu, int resolution, byte dummy) {
		try {
			// The column position splits into a cell and a 12-bit fraction fx; the next cell wraps
			// to 0 at resolution, like the row wrap in renderInto.
			int wavetablePositionInt = wavetablePosition >> 12;
			int nextPositionInt = 1 + wavetablePositionInt;
			if (nextPositionInt >= resolution) {
				nextPositionInt = 0;
			}
			int wavetablePositionFrac = wavetablePosition & 4095;

			int wavetable0X = wavetablePositionInt & 255;
			int wavetable1X = nextPositionInt & 255;
			int wavetablePositionFracLINEAR = wavetablePositionFrac - 4096;
			int interpolationFracLINEAR = interpolationFrac - 4096;
			// The sine-table value at fx weights the column blend; the row weight arrives as
			// interpolationMu.
			int interpolationMuINV = SineTable.sineValues[wavetablePositionFrac];

			int j0;
			// Each corner's two low bits choose a direction with components ±1, and the corner
			// contributes that direction dotted with its offset: 0 gives fy+fx, 1 fy−fx, 2 fx−fy,
			// 3 −fx−fy. With fx 1024, fy 512 and bits 1, the result is −512.
			int index0 = this.table[waveTableIndex0 + wavetable0X] & 3;
			if (index0 <= 1)
				j0 = 0 == index0 ? interpolationFrac + wavetablePositionFrac : interpolationFrac - wavetablePositionFrac;
			else
				j0 = 2 == index0 ? wavetablePositionFrac - interpolationFrac : -wavetablePositionFrac - interpolationFrac;

			int j1;
			// Right-hand corners use fx − 4096, the offset measured from the next cell.
			int index1 = this.table[waveTableIndex0 + wavetable1X] & 3;
			if (index1 <= 1)
				j1 = 0 == index1 ? interpolationFrac + wavetablePositionFracLINEAR : interpolationFrac - wavetablePositionFracLINEAR;
			else
				j1 = 2 == index1 ? wavetablePositionFracLINEAR - interpolationFrac : -wavetablePositionFracLINEAR - interpolationFrac;

			int f0 = interpolationMuINV * (j1 - j0) >> 12;
			int r0 = j0 + f0;

			int j2;
			// Corners on the second row use fy − 4096 in the same way.
			int index2 = this.table[waveTableIndex1 + wavetable0X] & 3;
			if (index2 <= 1)
				j2 = 0 == index2 ? interpolationFracLINEAR + wavetablePositionFrac : interpolationFracLINEAR - wavetablePositionFrac;
			else
				j2 = 2 == index2 ? wavetablePositionFrac - interpolationFracLINEAR : -wavetablePositionFrac - interpolationFracLINEAR;

			int j3;
			int index3 = this.table[waveTableIndex1 + wavetable1X] & 3;
			if (index3 <= 1)
				j3 = 0 == index3 ? interpolationFracLINEAR + wavetablePositionFracLINEAR : interpolationFracLINEAR - wavetablePositionFracLINEAR;
			else
				j3 = 2 == index3 ? wavetablePositionFracLINEAR - interpolationFracLINEAR : -wavetablePositionFracLINEAR - interpolationFracLINEAR;

			int f1 = interpolationMuINV * (j3 - j2) >> 12;
			int r1 = j2 + f1;

			// The two corners of each row are blended with the column weight, then the two row
			// results with the row weight; each product shifts right by 12 to stay in fixed point.
			int f2 = interpolationMu * (r1 - r0) >> 12;
			int r2 = r0 + f2;

			return r2;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "apm.i(" + ')');
		}
	}

	/**
	 * One row of sampleCount values; unlike the grid builders it sets dataLength from seed, so the
	 * table depends on seed. setTableSizes gets sampleCount and 1 before row 0 is rendered.
	 */
	public static int[] synthesize(int sampleCount, int seed, int cutoff, int rate, int numStages, float decay,
								   boolean interpolation) {
		int[] output = new int[sampleCount];
		WavetableSynth synth = new WavetableSynth();
		synth.dataLength = 593763539 * seed;
		synth.interpolate = interpolation;
		synth.cutoff = cutoff * 1503556629;
		synth.rate = -525460379 * rate;
		synth.stageCount = numStages * -1138368571;
		synth.decay = (int) (4096.0F * decay) * 2128365547;
		synth.init(1460100093);
		LookupTables.setTableSizes(sampleCount, 1, (byte) 28);
		synth.renderInto(0, output, (byte) 78);
		return output;
	}

	/**
	 * Same steps as synthesizeFrames: numBlocks rows of blockSize values, with wobbleFactor scaled
	 * by 4096 into decay.
	 */
	public static int[][] synthesizeBlocks(int blockSize, int numBlocks, int restartOffset, int filterCutoff,
										   int filterFreqMod, int numStages, float wobbleFactor, boolean interpolation) {
		int[][] output = new int[numBlocks][blockSize];
		WavetableSynth synth = new WavetableSynth();
		synth.interpolate = interpolation;
		synth.cutoff = filterCutoff * 1503556629;
		synth.rate = filterFreqMod * -525460379;
		synth.stageCount = numStages * -1138368571;
		synth.decay = (int) (4096.0F * wobbleFactor) * 2128365547;
		synth.init(1460100093);
		LookupTables.setTableSizes(blockSize, numBlocks, (byte) 15);

		for (int i = 0; i < numBlocks; ++i) {
			synth.renderInto(i, output[i], (byte) -44);
		}

		return output;
	}
}
