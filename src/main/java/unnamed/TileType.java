/*
 * Decodes one record from a ByteReader (a flags byte, three shifted coordinates, a clamped segment
 * table, a color, a preset byte and a seed) and builds its model through BaseRenderer.newViewport.
 * The envelope fields waveform, rate, amplitude, bias and phase come from loadPreset or, for
 * preset 31, from setEnvelope and its variants. applyWaveform and updateWaveform later turn a time
 * into a level and rescale the model with it. The static methods are script operations that read
 * and write a ScriptFrame's int and string stacks, and many methods rethrow a RuntimeException
 * through ExceptionWrapper with a short tag.
 */
package unnamed;

public class TileType {
	int waveform;
	static final int SLOT_TEN = 10;
	static final int SLOT_TWO = 2;
	static final int SLOT_THREE = 3;
	static final int SLOT_FOUR = 4;
	static final int SLOT_FIVE = 5;
	static final int SLOT_TWO_ALT = 2;
	boolean flagEnabled;
	static final int SLOT_FOUR_ALT = 4;
	static final int SLOT_ONE = 1;
	static final int SLOT_SIX = 6;
	static final int SLOT_SEVEN = 7;
	static final int SLOT_EIGHT = 8;
	static final int SLOT_NINE = 9;
	int amplitude;
	static final int SLOT_ELEVEN = 11;
	static final int SLOT_TWELVE = 12;
	public int flags;
	static final int SLOT_FOURTEEN = 14;
	static final int SLOT_FIFTEEN = 15;
	static final int SLOT_SIXTEEN = 16;
	public static final int MAX_SLOT_INDEX = 31;
	public Tile model;
	public int presetType;
	static final int SLOT_THIRTEEN = 13;
	boolean flagInverted;
	/**
	 * Filled by the constructor, which clamps each start below the array length and each length so
	 * that start plus length does not pass it, then packs the start above the low byte.
	 */
	short[] segments;
	public static final int NONE = 0;
	static final int SLOT_FIVE_ALT = 5;
	int rate;
	int phase;
	static final int SLOT_THREE_ALT = 3;
	int bias;
	/**
	 * Shared by all instances and indexed only by waveform 3 with positions 0 to 2047;
	 * initSineTable assigns it, and the constructor calls CacheInit.initBuffers while it is still
	 * null.
	 */
	static int[] sineTable;
	int seed;

	/**
	 * Replaces model with a new viewport at scale 1.0 built from the given position, radius and
	 * color; initModel and the other create methods do the same.
	 */
	void createModel(BaseRenderer renderer, int x, int y, int z, int radius, int color) {
		this.model = renderer.newViewport(x, y, z, radius, color, 1.0F);
	}

	/**
	 * Reads in a fixed order, so the layout is a flags byte, x, y and z as unsigned shorts, a
	 * segment-count byte, 2n + 1 packed shorts, a color short, a preset byte and a signed seed
	 * short.
	 */
	public TileType(BaseRenderer viewport, int radiusShift, ByteReader buffer, int positionShift) {
		try {
			seed = 1680510041;
			if (null == sineTable) {
				CacheInit.initBuffers((short) -31169);
			}

			// bits 3 and 4 are flags, the low three bits are kept as the type
			this.flags = buffer.getUnsignedByte((short) -18077) * 239882901;
			// Example: a flags byte of 29 (16 + 8 + 5) sets both flags and leaves type 5.
			flagEnabled = (this.flags * -946804547 & 8) != 0;
			flagInverted = (this.flags * -946804547 & 16) != 0;
			this.flags = 239882901 * (this.flags * -946804547 & 7);
			// Each coordinate is an unsigned short scaled by a left shift; with positionShift 7, a
			// stored 10 becomes 1280.
			int x = buffer.getUnsignedShortBE(1780791789) << positionShift;
			int y = buffer.getUnsignedShortBE(1780791789) << positionShift;
			int z = buffer.getUnsignedShortBE(1780791789) << positionShift;
			int segmentCount = buffer.getUnsignedByte((short) 6696);
			// The segment count is always odd: a count byte of 3 gives 7 packed shorts to read.
			int segmentTotal = 1 + segmentCount * 2;
			this.segments = new short[segmentTotal];

			for (int index = 0; index < this.segments.length; ++index) {
				// high byte is the start, low byte the length, both clamped to the segment total
				short packed = (short) buffer.getUnsignedShortBE(1780791789);
				// The short is sign-extended before the shift, so a high byte of 0x80 or more
				// gives a start far above the total, which the clamp below reduces to segmentTotal
				// - 1.
				int start = packed >>> 8;
				int length = packed & 255;
				if (start >= segmentTotal) {
					start = segmentTotal + -1;
				}

				// With segmentTotal 7, packed 0x0506 gives start 5 and length 6, clamped to 2, so
				// 0x0502 is stored.
				if (length > segmentTotal - start) {
					length = segmentTotal - start;
				}

				this.segments[index] = (short) (start << 8 | length);
			}

			// The radius is segmentCount units plus half a unit, where a unit is 1 << radiusShift:
			// a count of 3 with shift 7 gives 384 + 64 = 448, and with shift 0 the half unit is 0.
			int radius = (segmentCount << radiusShift) + (1 << radiusShift >> 1);
			int color;
			// A loaded ClientReset2.palette is indexed directly by the color short; otherwise the
			// short goes through EffectDefinition.remap and is masked to 16 bits before indexing
			// ColorPalette.colors.
			if (ClientReset2.palette != null) {
				color = ClientReset2.palette[buffer.getUnsignedShortBE(1780791789)];
			} else {
				color = ColorPalette.colors[EffectDefinition.remap(buffer.getUnsignedShortBE(1780791789), 1918510700) & 65535];
			}

			int presetBits = buffer.getUnsignedByte((short) 1461);
			// Bits 0 to 4 choose the preset, and bits 5 to 7, moved up by three, feed the phase: a
			// byte of 101 gives preset 5 and a phase base of 96 << 3 = 768.
			this.presetType = (presetBits & 31) * 1062688719;
			this.phase = ((presetBits & 224) << 3) * 1980460977;
			if (549605167 * this.presetType != 31) {
				loadPreset(1064632347);
			}

			this.seed = buffer.getShortSignedB(892091842) * -1680510041;
			// The third coordinate read is passed as initModel's y argument and the second as its
			// z.
			this.initModel(viewport, x, z, y, radius, color, 1576860296);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("ss.<init>(").append(')').toString());
		}
	}

	/**
	 * setEnvelopeChecked under the name SceneRegion calls for a preset-31 light, whose envelope (waveform, rate,
	 * amplitude, bias) comes from its PackedConfig instead of loadPreset.
	 */
	public void configure(int waveform, int rate, int amplitude, int bias, int unused) {
		setEnvelopeChecked(waveform, rate, amplitude, bias, unused);
	}

	/** applyWaveform under the name the scene's per-frame light update (Context2) calls. */
	void refresh(int time, boolean skipAnimation, int unused) {
		applyWaveform(time, skipAnimation, unused);
	}

	/**
	 * Turns time into a level through the chosen waveform and sets the model's scale to (B + (A *
	 * level >> 11)) / 2048, where B and A are the bias and amplitude terms in the expression;
	 * level 2048 gives (B + A) / 2048 and level 0 gives B / 2048.
	 */
	void applyWaveform(int time, boolean skipAnimation, int unused) {
		try {
			int level;
			if (!skipAnimation) {
				// The phase offsets the cycle and rate * time / 50 advances it, and the mask wraps
				// the sum into 0..2047, so a sum of 2100 becomes 52.
				int position = (this.phase * 751270225 + this.rate * -572261059 * time / 50) & 2047;
				switch (-2011673049 * this.waveform) {
					// Reads AngleTable.sine at eight times the position, divides it by 16 and
					// centres it on 1024.
					case 1:
						level = 1024 + (AngleTable.sine[position << 3] >> 4);
						break;
					case 2:
						level = position;
						break;
					case 3:
						level = sineTable[position] >> 1;
						break;
					case 4:
						// A square wave: positions 0 to 1023 give 0, and positions 1024 to 2047
						// give 2048.
						level = position >> 10 << 11;
						break;
					case 5:
						// A triangle: position 500 gives 1000, and position 1500 gives (2048 -
						// 1500) * 2 = 1096.
						level = (position < 1024 ? position : 2048 - position) << 1;
						break;
					// Waveform 0 and any unlisted value hold the level at 2048, as skipAnimation
					// does.
					default:
						level = 2048;
				}
			} else {
				level = 2048;
			}

			this.model.setScale((-2141764403 * this.bias + (this.amplitude * -812635495 * level >> 11)) / 2048.0F, 1320700837);
			this.model.advanceTween((byte) -59);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("ss.j(").append(')').toString());
		}
	}

	/**
	 * Fills all four envelope fields from a fixed table keyed by preset type. Cases 2 and 3, 4 and
	 * 5, 6 and 7, and so on up to 12 and 13, differ only in rate. Every type without a case, 0 and
	 * 1 among them, gets waveform 0 and therefore a constant level.
	 */
	void loadPreset(int unused) {
		try {
			switch (549605167 * this.presetType) {
				case 2:
					this.waveform = -119651945;
					this.bias = 0;
					this.amplitude = 1145915392;
					this.rate = -1508857856;
					break;
				case 3:
					this.waveform = -119651945;
					this.bias = 0;
					this.amplitude = 1145915392;
					this.rate = 1277251584;
					break;
				case 4:
					this.waveform = -478607780;
					this.bias = 0;
					this.amplitude = 1145915392;
					this.rate = -1508857856;
					break;
				case 5:
					this.waveform = -478607780;
					this.bias = 0;
					this.amplitude = 1145915392;
					this.rate = -1740464128;
					break;
				case 6:
					this.waveform = -358955835;
					this.bias = -1553458944;
					this.amplitude = -644023552;
					this.rate = -1508857856;
					break;
				case 7:
					this.waveform = -358955835;
					this.bias = -1553458944;
					this.amplitude = -644023552;
					this.rate = 1277251584;
					break;
				case 8:
					this.waveform = -358955835;
					this.bias = -383773696;
					this.amplitude = 572957696;
					this.rate = -1508857856;
					break;
				case 9:
					this.waveform = -358955835;
					this.bias = -383773696;
					this.amplitude = 572957696;
					this.rate = 1277251584;
					break;
				case 10:
					this.waveform = -358955835;
					this.bias = 1571823104;
					this.amplitude = -1861004800;
					this.rate = -1508857856;
					break;
				case 11:
					this.waveform = -358955835;
					this.bias = 1571823104;
					this.amplitude = -1861004800;
					this.rate = 1277251584;
					break;
				case 12:
					this.waveform = -239303890;
					this.bias = 0;
					this.amplitude = 1145915392;
					this.rate = -1508857856;
					break;
				case 13:
					this.waveform = -239303890;
					this.bias = 0;
					this.amplitude = 1145915392;
					this.rate = -1740464128;
					break;
				case 14:
					this.waveform = -119651945;
					this.bias = -1553458944;
					this.amplitude = -644023552;
					this.rate = -1508857856;
					break;
				case 15:
					this.waveform = -119651945;
					this.bias = 1571823104;
					this.amplitude = -1861004800;
					this.rate = 1277251584;
					break;
				case 16:
					this.waveform = -119651945;
					this.bias = 402137856;
					this.amplitude = 1216981248;
					this.rate = -1740464128;
					break;
				default:
					this.bias = 0;
					this.waveform = 0;
					this.amplitude = 1145915392;
					this.rate = -1508857856;
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("ss.t(").append(')').toString());
		}
	}

	/**
	 * Overwrites all four envelope fields from the arguments while phase and presetType keep their
	 * constructor values, so the phase offset still applies; setEnvelopeChecked does the same
	 * inside the exception wrapper.
	 */
	public void setEnvelope(int waveform, int rate, int amplitude, int bias) {
		this.waveform = waveform * -119651945;
		this.bias = bias * -826652667;
		this.amplitude = amplitude * -1740076631;
		this.rate = rate * 1312080405;
	}

	/**
	 * Called at the end of the constructor; calling it again replaces model with a fresh viewport.
	 */
	void initModel(BaseRenderer renderer, int x, int y, int z, int radius, int color, int unused) {
		try {
			this.model = renderer.newViewport(x, y, z, radius, color, 1.0F);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("ss.z(").append(')').toString());
		}
	}

	void createShadowModel(BaseRenderer renderer, int x, int y, int z, int radius, int color) {
		this.model = renderer.newViewport(x, y, z, radius, color, 1.0F);
	}

	void createOutlineModel(BaseRenderer renderer, int x, int y, int z, int radius, int color) {
		this.model = renderer.newViewport(x, y, z, radius, color, 1.0F);
	}

	void createHighlightModel(BaseRenderer renderer, int x, int y, int z, int radius, int color) {
		this.model = renderer.newViewport(x, y, z, radius, color, 1.0F);
	}

	/**
	 * Does the same level and scale computation as applyWaveform but without the exception
	 * wrapper, so a failure such as a null model escapes unwrapped.
	 */
	void updateWaveform(int time, boolean skipAnimation) {
		int level;
		if (!skipAnimation) {
			int position = (this.phase * 751270225 + this.rate * -572261059 * time / 50) & 2047;
			switch (-2011673049 * this.waveform) {
				case 1:
					level = 1024 + (AngleTable.sine[position << 3] >> 4);
					break;
				case 2:
					level = position;
					break;
				case 3:
					level = sineTable[position] >> 1;
					break;
				case 4:
					level = position >> 10 << 11;
					break;
				case 5:
					level = (position < 1024 ? position : 2048 - position) << 1;
					break;
				default:
					level = 2048;
			}
		} else {
			level = 2048;
		}

		this.model.setScale((-2141764403 * this.bias + (this.amplitude * -812635495 * level >> 11)) / 2048.0F, 1069430961);
		this.model.advanceTween((byte) -112);
	}

	/**
	 * Reapplies the same table as loadPreset without the wrapper, discarding any envelope set
	 * through configure or setEnvelope.
	 */
	void resetPreset() {
		switch (549605167 * this.presetType) {
			case 2:
				this.waveform = -119651945;
				this.bias = 0;
				this.amplitude = 1145915392;
				this.rate = -1508857856;
				break;
			case 3:
				this.waveform = -119651945;
				this.bias = 0;
				this.amplitude = 1145915392;
				this.rate = 1277251584;
				break;
			case 4:
				this.waveform = -478607780;
				this.bias = 0;
				this.amplitude = 1145915392;
				this.rate = -1508857856;
				break;
			case 5:
				this.waveform = -478607780;
				this.bias = 0;
				this.amplitude = 1145915392;
				this.rate = -1740464128;
				break;
			case 6:
				this.waveform = -358955835;
				this.bias = -1553458944;
				this.amplitude = -644023552;
				this.rate = -1508857856;
				break;
			case 7:
				this.waveform = -358955835;
				this.bias = -1553458944;
				this.amplitude = -644023552;
				this.rate = 1277251584;
				break;
			case 8:
				this.waveform = -358955835;
				this.bias = -383773696;
				this.amplitude = 572957696;
				this.rate = -1508857856;
				break;
			case 9:
				this.waveform = -358955835;
				this.bias = -383773696;
				this.amplitude = 572957696;
				this.rate = 1277251584;
				break;
			case 10:
				this.waveform = -358955835;
				this.bias = 1571823104;
				this.amplitude = -1861004800;
				this.rate = -1508857856;
				break;
			case 11:
				this.waveform = -358955835;
				this.bias = 1571823104;
				this.amplitude = -1861004800;
				this.rate = 1277251584;
				break;
			case 12:
				this.waveform = -239303890;
				this.bias = 0;
				this.amplitude = 1145915392;
				this.rate = -1508857856;
				break;
			case 13:
				this.waveform = -239303890;
				this.bias = 0;
				this.amplitude = 1145915392;
				this.rate = -1740464128;
				break;
			case 14:
				this.waveform = -119651945;
				this.bias = -1553458944;
				this.amplitude = -644023552;
				this.rate = -1508857856;
				break;
			case 15:
				this.waveform = -119651945;
				this.bias = 1571823104;
				this.amplitude = -1861004800;
				this.rate = 1277251584;
				break;
			case 16:
				this.waveform = -119651945;
				this.bias = 402137856;
				this.amplitude = 1216981248;
				this.rate = -1740464128;
				break;
			default:
				this.bias = 0;
				this.waveform = 0;
				this.amplitude = 1145915392;
				this.rate = -1508857856;
		}

	}

	public void setEnvelopeChecked(int waveform, int rate, int amplitude, int bias, int unused) {
		try {
			this.waveform = waveform * -119651945;
			this.bias = bias * -826652667;
			this.amplitude = amplitude * -1740076631;
			this.rate = rate * 1312080405;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("ss.i(").append(')').toString());
		}
	}

	/**
	 * Replaces the table for every instance; waveform 3 needs at least 2048 entries to index.
	 */
	static void initSineTable() {
		sineTable = RenderMode2.createPixelBuffer(2048, 35, 8, 8, 4, 0.4F, true, -1123249061);
	}

	static void popArgsAndCall(ScriptFrame frame, int unused) {
		try {
			// pops four ints and pushes the result
			frame.intStackSize -= 1874719276;
			int first = frame.intStack[-524809437 * frame.intStackSize];
			int second = frame.intStack[-524809437 * frame.intStackSize + 1];
			int third = frame.intStack[2 + frame.intStackSize * -524809437];
			// Any non-zero fourth value becomes true for Setting.startStream.
			int flag = frame.intStack[3 + frame.intStackSize * -524809437];
			frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = Setting.startStream(first, second, third, 0 != flag, -1549972417);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("ss.w(").append(')').toString());
		}
	}

	static final void runScriptOp(ColorTable table, ScriptFrame frame, int unused) {
		try {
			frame.intStackSize -= -1210124010;
			// The first value is 1-based, so 1 to 10 map to indices 0 to 9 and any other value
			// throws; the second is passed on unchanged as the count.
			int index = frame.intStack[frame.intStackSize * -524809437] - 1;
			int count = frame.intStack[frame.intStackSize * -524809437 + 1];
			if (index >= 0 && index <= 9) {
				UiHelper.setSubWidgetCount(table, index, count, frame, -1962483665);
			} else {
				throw new RuntimeException();
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("ss.ja(").append(')').toString());
		}
	}

	/**
	 * Pushes five ints and three strings in one interleaved order. When SwitchFlagState.nextBuffer
	 * returns null, it pushes the same layout with -1 as the first int, 0 for the other ints and
	 * empty strings.
	 */
	static final void pushPlayerInfo(ScriptFrame frame, int unused) {
		try {
			Descriptor descriptor = SwitchFlagState.nextBuffer((short) 1096);
			if (descriptor != null) {
				frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = 1673311467 * descriptor.sequence;
				frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = -1913979097 * descriptor.flags;
				frame.stringStack[(frame.objSp -= 1703722911) * 201286561 - 1] = descriptor.title;
				frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = descriptor.getId((byte) 1);
				frame.stringStack[(frame.objSp -= 1703722911) * 201286561 - 1] = descriptor.getLabel((byte) -50);
				frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = 630496733 * descriptor.state;
				frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = -559621557 * descriptor.priority;
				frame.stringStack[(frame.objSp -= 1703722911) * 201286561 - 1] = descriptor.category;
			} else {
				frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = -1;
				frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = 0;
				frame.stringStack[(frame.objSp -= 1703722911) * 201286561 - 1] = "";
				frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = 0;
				frame.stringStack[(frame.objSp -= 1703722911) * 201286561 - 1] = "";
				frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = 0;
				frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = 0;
				frame.stringStack[(frame.objSp -= 1703722911) * 201286561 - 1] = "";
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("ss.aru(").append(')').toString());
		}

	}

	public static boolean hasRenderTarget(int unused) {
		try {
			return null != SharedContext.current;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("ss.t(").append(')').toString());
		}
	}

	static final void resetClientState(ScriptFrame frame, int unused) {
		try {
			// Takes one value: exactly 1 stores 1 into the uiState entry, and any other value
			// stores 0, before the region copy and settings save.
			Display.uiState.setValue(Display.uiState.id, frame.intStack[(frame.intStackSize -= 1542421643) * -524809437] == 1 ? 1 : 0, -1641257406);
			client.world.copyLocalRegion((byte) 94);
			Widget.saveSettings(-584157956);
			client.updatePending = false;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("ss.aon(").append(')').toString());
		}
	}

	static final void invokeTextureDraw(ScriptFrame frame, byte unused) {
		try {
			frame.intStackSize -= -213231111;
			// Reads eleven consecutive slots from the lowered stack pointer: the first indexes
			// Scaling.values(), the second indexes LevelKind.getCategories, and the other nine go
			// to RenderCalls.draw unchanged. An index outside either array throws and is
			// rewrapped.
			Scaling[] scalings = Scaling.values();
			LevelKind[] holders = LevelKind.getCategories(2136960357);
			RenderCalls.draw(scalings[frame.intStack[frame.intStackSize * -524809437]], holders[frame.intStack[-524809437 * frame.intStackSize + 1]], frame.intStack[2 + frame.intStackSize * -524809437], frame.intStack[3 + -524809437 * frame.intStackSize], frame.intStack[4 + -524809437 * frame.intStackSize], frame.intStack[5 + frame.intStackSize * -524809437], frame.intStack[6 + frame.intStackSize * -524809437], frame.intStack[-524809437 * frame.intStackSize + 7], frame.intStack[8 + -524809437 * frame.intStackSize], frame.intStack[frame.intStackSize * -524809437 + 9], frame.intStack[frame.intStackSize * -524809437 + 10], 2014663810);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("ss.td(").append(')').toString());
		}
	}
}
