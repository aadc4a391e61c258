package unnamed;

/**
 * Decodes a buffer into typed operand entries.
 *
 * <p>A trailer at the end of the buffer holds the entry count, six header
 * values and a set of lookup tables. The name is read from the start of
 * the buffer and the typed entries follow it up to the trailer.</p>
 *
 * @see BaseNode
 * @see Category
 * @see NodeTable
 */
public class ScriptDecoder extends BaseNode {

	/** Lookup tables read from the trailer. */
	public ModelFactory2[] labels;

	/** Name read from the start of the buffer. */
	public String name;

	/**
	 * The six trailer values are read in the order scriptId, localCount, stackSize, maxStack,
	 * codeLength, flagCount, and each field holds its value multiplied by a fixed constant.
	 */
	public int localCount;

	public int stackSize;

	public int codeLength;

	public int flagCount;

	public int scriptId;

	/** Type of each operand. */
	public OperandType[] types;

	/** Object value of each operand, where it has one. */
	public Object[] values;

	public int maxStack;

	/** Integer value of each operand, where it has one. */
	public int[] ints;

	public WidgetType handler;

	/** Resolves model and sprite operands. */
	final SceneMap resolver;

	/**
	 * Decodes the trailer and then every operand entry of the buffer.
	 *
	 * @param buffer   the encoded data
	 * @param resolver resolves model and sprite operands
	 */
	public ScriptDecoder(ByteReader buffer, SceneMap resolver) {
		try {
			this.resolver = resolver;

			// readHeader must run first: it allocates the types array and leaves the position just
			// after the name, where the first entry starts.
			int startPos = readHeader(buffer, 2133470254);

			int index = 0;
			// This local list is the global table that entry indices refer to, not the types field
			// filled per entry.
			OperandType[] types = OperandType.getAll((byte) -32);

			// The position is stored encoded, so it is multiplied back before the compare. Reading
			// stops at the trailer start, so poolCount must be at least the number of entries or
			// types[index] goes out of bounds.
			while (1035703165 * buffer.position < startPos) {
				OperandType type = readTypeAt(buffer, types, 488754680);
				readOperand(buffer, index, type, 1676680492);
				index++;
			}
		} catch (RuntimeException e) {
			// Any runtime failure is rethrown wrapped with this constructor's tag.
			throw ErrorWrapper.wrap(e, new StringBuilder().append("apb.<init>(").append(')').toString());
		}
	}

	/** Reads an index and returns the matching type. */
	OperandType readType(ByteReader buffer, OperandType[] types) {
		// An unsigned short is never negative, so only the upper bound can fail; an index past the
		// table raises an exception with an empty message.
		int index = buffer.getUnsignedShortBE(1780791789);
		if (index >= 0 && index < types.length) {
			return types[index];
		}
		throw new RuntimeException("");
	}

	/**
	 * Decodes the trailer at the end of the buffer.
	 *
	 * @param buffer the encoded data
	 * @param salt   unused
	 * @return the position where the trailer starts
	 */
	int readHeader(ByteReader buffer, int salt) {
		try {
			// The last two bytes hold the byte length of the label tables; the raw offset is
			// multiplied because the position field is stored encoded.
			buffer.position = (buffer.data.length - 2) * -1691894315;

			int depth = buffer.getUnsignedShortBE(1780791789);

			// The fixed part is 16 bytes: a 4-byte pool count and six 2-byte values. Example: a
			// 100-byte buffer with one table of one pair has depth 1 + 2 + 8 = 11, so the trailer
			// starts at 100 - 2 - 11 - 16 = 71.
			int trailerStart = buffer.data.length - 2 - depth - 16;
			buffer.position = trailerStart * -1691894315;

			int poolCount = buffer.getIntBigEndian(1918696432);

			scriptId = buffer.getUnsignedShortBE(1780791789) * 808596485;

			localCount = buffer.getUnsignedShortBE(1780791789) * -1233780247;

			stackSize = buffer.getUnsignedShortBE(1780791789) * 1528587243;

			maxStack = buffer.getUnsignedShortBE(1780791789) * 580489469;

			codeLength = buffer.getUnsignedShortBE(1780791789) * 1894619801;

			flagCount = buffer.getUnsignedShortBE(1780791789) * -1277702783;

			// With a count of zero, labels stays null rather than becoming an empty array.
			int labelCount = buffer.getUnsignedByte((short) -21522);
			if (labelCount > 0) {
				labels = new ModelFactory2[labelCount];

				for (int labelIdx = 0; labelIdx < labelCount; labelIdx++) {
					int pairCount = buffer.getUnsignedShortBE(1780791789);

					ModelFactory2 pool = new ModelFactory2(
							Category.roundUpPow2(pairCount, (short) 5408));
					labels[labelIdx] = pool;

					// Each pair is 8 bytes, a key int then a value int, so each table takes 2 + 8
					// * pairCount bytes of the depth.
					while (pairCount-- > 0) {
						int key = buffer.getIntBigEndian(1916395217);
						int num = buffer.getIntBigEndian(2015386188);

						pool.putNode(new IntNode(num), key);
					}
				}
			}

			// The name is read only after the trailer, which leaves the position where the first
			// entry begins.
			buffer.position = 0;
			name = buffer.getNullableString2(1239983596);
			// Sized by poolCount; readOperand sizes the lazily created values and ints arrays from
			// this length.
			types = new OperandType[poolCount];
			return trailerStart;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("apb.i(").append(')').toString());
		}
	}

	/**
	 * Reads one operand of the given type and stores it at the index.
	 *
	 * <p>Model and sprite operands are resolved, and operands of the
	 * dynamic type read a marker that selects a string, an integer or a
	 * long value.</p>
	 *
	 * @param buffer the encoded data
	 * @param index  the operand index
	 * @param type   the operand type
	 * @param salt   unused
	 */
	void readOperand(ByteReader buffer, int index, OperandType type,
			int salt) {
		try {
			// values and ints are created on first need, so either stays null when no entry uses
			// it.
			int typeCount = types.length;

			// Model entries take 4 bytes: a kind byte, a 2-byte model id and a trailing byte kept
			// in ints.
			if (type == OperandType.MODEL || OperandType.MODEL_VARIANT == type) {
				Constants2 vfType = (Constants2) Lookup.findByKey(
						(Constants2.getValues(-1624882409)),
						buffer.getUnsignedByte((short) -15391), 2089972674);

				int modelId;
				modelId = buffer.getUnsignedShortBE(1780791789);

				if (null == values) {
					values = new Object[typeCount];
				}

				values[index] = resolver.getModelWithFlags(vfType, modelId, (byte) 6);

				if (ints == null) {
					ints = new int[typeCount];
				}

				ints[index] = buffer.getUnsignedByte((short) 3735);
			} else if (OperandType.DYNAMIC == type) {
				int marker = buffer.getUnsignedByte((short) 4016);

				ValueType markerType = (ValueType) Lookup.findByKey(
						ValueType.valuesFor(721775457),
						marker, -121807087);

				// The marker id is stored encoded. Id 1 reads a string and keeps DYNAMIC as the
				// type; ids 3 and 4 record INTEGER or LONG instead; any other id fails.
				switch (1445354455 * markerType.id) {
					case 1:
						if (null == values) {
							values = new Object[typeCount];
						}

						// Interning makes equal strings share one instance.
						values[index] = buffer.getCString5((byte) -21).intern();
						break;

					case 3:
						if (null == ints) {
							ints = new int[typeCount];
						}

						type = OperandType.INTEGER;
						ints[index] = buffer.getIntBigEndian(1472700060);
						break;

					case 4:
						if (null == values) {
							values = new Object[typeCount];
						}

						type = OperandType.LONG;
						values[index] = buffer.getLongSwapped(541146617);
						break;

					default:
						throw new RuntimeException();
				}
			} else if (OperandType.SPRITE == type || OperandType.SPRITE_VARIANT == type) {
				// Sprite entries take 3 bytes: a 2-byte sprite id and a trailing byte kept in
				// ints.
				int spriteId = buffer.getUnsignedShortBE(1780791789);

				if (null == values) {
					values = new Object[typeCount];
				}

				values[index] = resolver.getScaledSprite(spriteId, 69776635);

				if (null == ints) {
					ints = new int[typeCount];
				}

				ints[index] = buffer.getUnsignedByte((short) -13578);
			} else {
				if (null == ints) {
					ints = new int[typeCount];
				}

				// Wide types read a 4-byte int, all others one unsigned byte; a null type also
				// reads one byte.
				if (null != type && type.wide) {
					ints[index] = buffer.getIntBigEndian(658110328);
				} else {
					ints[index] = buffer.getUnsignedByte((short) -3819);
				}
			}

			// Records the type actually decoded, which differs from the argument for dynamic
			// integer and long entries.
			types[index] = type;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("apb.t(").append(')').toString());
		}
	}

	/** Reads an index and returns the matching type. */
	OperandType readTypeAt(ByteReader buffer, OperandType[] types, int salt) {
		try {
			int index = buffer.getUnsignedShortBE(1780791789);
			if (index >= 0 && index < types.length) {
				return types[index];
			}
			throw new RuntimeException("");
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("apb.z(").append(')').toString());
		}
	}

	/** Reads an index and returns the matching type. */
	OperandType lookupType(ByteReader buffer, OperandType[] types) {
		int index = buffer.getUnsignedShortBE(1780791789);
		if (index >= 0 && index < types.length) {
			return types[index];
		}
		throw new RuntimeException("");
	}

	/** Reads an index and returns the matching type. */
	OperandType decodeType(ByteReader buffer, OperandType[] types) {
		int index = buffer.getUnsignedShortBE(1780791789);
		if (index >= 0 && index < types.length) {
			return types[index];
		}
		throw new RuntimeException("");
	}

	/**
	 * Decodes the trailer at the end of the buffer.
	 *
	 * @param buffer the encoded data
	 * @return the position where the trailer starts
	 */
	int parseHeader(ByteReader buffer) {
		// Same layout and order as readHeader, but failures propagate without wrapping.
		buffer.position = (buffer.data.length - 2) * -1691894315;

		int depth = buffer.getUnsignedShortBE(1780791789);

		int trailerStart = buffer.data.length - 2 - depth - 16;
		buffer.position = -1691894315 * trailerStart;

		int poolCount = buffer.getIntBigEndian(1700215985);

		scriptId = buffer.getUnsignedShortBE(1780791789) * 808596485;

		localCount = buffer.getUnsignedShortBE(1780791789) * -1233780247;

		stackSize = buffer.getUnsignedShortBE(1780791789) * 1528587243;

		maxStack = buffer.getUnsignedShortBE(1780791789) * 580489469;

		codeLength = buffer.getUnsignedShortBE(1780791789) * 1894619801;

		flagCount = buffer.getUnsignedShortBE(1780791789) * -1277702783;

		int labelCount = buffer.getUnsignedByte((short) -3402);
		if (labelCount > 0) {
			labels = new ModelFactory2[labelCount];

			for (int labelIdx = 0; labelIdx < labelCount; labelIdx++) {
				int pairCount = buffer.getUnsignedShortBE(1780791789);

				ModelFactory2 pool = new ModelFactory2(
						Category.roundUpPow2(pairCount, (short) 14467));
				labels[labelIdx] = pool;

				while (pairCount-- > 0) {
					int key = buffer.getIntBigEndian(915544714);
					int num = buffer.getIntBigEndian(1239460800);

					pool.putNode(new IntNode(num), key);
				}
			}
		}

		buffer.position = 0;
		name = buffer.getNullableString2(1239983596);
		types = new OperandType[poolCount];
		return trailerStart;
	}

	/**
	 * Reads one operand of the given type and stores it at the index.
	 *
	 * @param buffer the encoded data
	 * @param index  the operand index
	 * @param type   the operand type
	 */
	void parseOperand(ByteReader buffer, int index, OperandType type) {
		// Same decoding as readOperand, but failures propagate without wrapping.
		int typeCount = types.length;

		if (type == OperandType.MODEL || OperandType.MODEL_VARIANT == type) {
			Constants2 vfType = (Constants2) Lookup.findByKey(
					(Constants2.getValues(-1624882409)),
					buffer.getUnsignedByte((short) -25846), 899421395);

			int modelId;
			modelId = buffer.getUnsignedShortBE(1780791789);

			if (null == values) {
				values = new Object[typeCount];
			}

			values[index] = resolver.getModelWithFlags(vfType, modelId, (byte) 87);

			if (ints == null) {
				ints = new int[typeCount];
			}

			ints[index] = buffer.getUnsignedByte((short) -1797);
		} else if (OperandType.DYNAMIC == type) {
			int marker = buffer.getUnsignedByte((short) -4310);

			ValueType markerType = (ValueType) Lookup.findByKey(
					ValueType.valuesFor(423485047),
					marker, 955400910);

			switch (1445354455 * markerType.id) {
				case 1:
					if (null == values) {
						values = new Object[typeCount];
					}

					values[index] = buffer.getCString5((byte) -70).intern();
					break;

				case 3:
					if (null == ints) {
						ints = new int[typeCount];
					}

					type = OperandType.INTEGER;
					ints[index] = buffer.getIntBigEndian(1336288207);
					break;

				case 4:
					if (null == values) {
						values = new Object[typeCount];
					}

					type = OperandType.LONG;
					values[index] = buffer.getLongSwapped(268952249);
					break;

				default:
					throw new RuntimeException();
			}
		} else if (OperandType.SPRITE == type || OperandType.SPRITE_VARIANT == type) {
			int spriteId = buffer.getUnsignedShortBE(1780791789);

			if (null == values) {
				values = new Object[typeCount];
			}

			values[index] = resolver.getScaledSprite(spriteId, 1886060533);

			if (null == ints) {
				ints = new int[typeCount];
			}

			ints[index] = buffer.getUnsignedByte((short) -27833);
		} else {
			if (null == ints) {
				ints = new int[typeCount];
			}

			if (null != type && type.wide) {
				ints[index] = buffer.getIntBigEndian(1388025875);
			} else {
				ints[index] = buffer.getUnsignedByte((short) 5376);
			}
		}

		types[index] = type;
	}

}
