package unnamed;

/**
 * A struct definition: a table of int and string params keyed by param id (SceneModel.accessors).
 */
public class Accessor implements EventListener, Notifier {

	/** IntNode (int params) and CacheEntry3 (string params) by param id; null when there are none. */
	ModelFactory2 params;

	/**
	 * Returns defaultValue when there is no params table or the key is absent.
	 */
	public int getInt(int key, int defaultValue, int dummy) {
		// Without a params table every key falls back to defaultValue.
		if (this.params == null) {
			return defaultValue;
		}
		// Only keys decoded as ints may be asked here; a key holding a string param fails the
		// IntNode cast.
		IntNode param = (IntNode) this.params.lookupKey((long) key);
		return param == null ? defaultValue : param.value * 1021883663;
	}

	/**
	 * Returns defaultValue when there is no params table or the key is absent.
	 */
	public String getString(int key, String defaultValue, int dummy) {
		if (this.params == null) {
			return defaultValue;
		}
		CacheEntry3 param = (CacheEntry3) this.params.lookupKey((long) key);
		return param == null ? defaultValue : (String) param.value;
	}
	/** Decodes the definition: opcodes until 0; 249 is the params block (as the other definitions read it), others carry nothing. */
	@Override
	public void handleEvent(ByteReader buffer, byte dummy) {
		while (true) {
			int opcode = buffer.getUnsignedByte((short) 755);
			// Opcode 0 ends the definition; any opcode other than 249 is taken alone, with no
			// payload.
			if (0 == opcode) {
				return;
			}
			if (opcode == 249) {
				int count = buffer.getUnsignedByte((short) -30678);
				// The table is made only by the first 249 block, sized from its count; later
				// blocks add to it.
				if (this.params == null) {
					this.params = new ModelFactory2(Category.roundUpPow2(count, (short) 2785));
				}
				for (int i = 0; i < count; ++i) {
					// A type byte of 1 marks a string value; any other type byte reads a 4-byte
					// int.
					boolean isString = buffer.getUnsignedByte((short) -16068) == 1;
					int key = buffer.getSmartOrNeg5(-1065421299);
					Node2 param;
					if (isString) {
						param = new CacheEntry3(buffer.getCString5((byte) -29));
					} else {
						param = new IntNode(buffer.getIntBigEndian(848514193));
					}
					this.params.put(param, key);
				}
			}
		}
	}

	@Override
	public void onFrame(ByteReader buffer) {
		handleEvent(buffer, (byte) 0);
	}

	/** Nothing to finish after decoding. */
	@Override
	public void onIndex(int param) {
	}

	@Override
	public void onClose() {
	}

	@Override
	public void onUpdate(int id) {
	}

	@Override
	public void onRemove(int id) {
	}

	@Override
	public void onEvent(int id, byte extra) {
	}

	@Override
	public void onClose(int id) {
	}
}
