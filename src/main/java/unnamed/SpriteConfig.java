/*
 * Scene object that adds a color and a sprite id to the base SceneObject2 fields, and reports BETA
 * as its widget mode. readFrom2 parses a base object from the stream, reads three extra values and
 * builds the full object. Two static helpers clear the shared LocationCache and set a toggle value
 * on a cached packet.
 */
package unnamed;

public class SpriteConfig extends SceneObject2 {
	public final int color;
	public final int spriteId;

	SpriteConfig(Scaling scaling, LevelKind cacheHolder, int x1, int y1, int x2,
			int y2, int layer, int rotation, int flags, int reserved, int width,
			int height) {
		super(scaling, cacheHolder, x1, y1, x2, y2, layer, rotation, flags);
		try {
			// The constructor's width argument is stored as color and its height argument as
			// spriteId, each in the scaled form that callers decode by multiplying.
			this.color = width * -811858221;
			this.spriteId = height * 1044224945;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder()
					.append("agd.<init>(").append(')').toString());
		}
	}

	@Override
	public WidgetMode getDefaultModel() {
		return WidgetMode.BETA;
	}

	@Override
	public WidgetMode getModel(int i) {
		try {
			return WidgetMode.BETA;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder()
					.append("agd.i(").append(')').toString());
		}
	}

	/**
	 * The read order must match the stream: base record, two big-endian ints, then a smart value
	 * that may be -1. The base fields are multiplied back to their plain values before being
	 * passed to the constructor, which stores them again. The parsed base object itself is then
	 * dropped.
	 */
	public static SceneObject2 readFrom2(ByteReader buffer) {
		SceneObject2 clientsideobject = SceneObject2.readFrom(buffer);
		int reserved = buffer.getIntBigEndian(2099072461);
		int width = buffer.getIntBigEndian(1304333695);
		int height = buffer.getSmartOrMinusOne((byte) -21);
		return new SpriteConfig(clientsideobject.shape,
				clientsideobject.material,
				clientsideobject.x1 * 1373047075,
				clientsideobject.y1 * 1026796733,
				clientsideobject.width * 985421493,
				clientsideobject.height * -1938809757,
				clientsideobject.layer * 1132459143,
				clientsideobject.rotation * -899030747,
				clientsideobject.flags * -222075505, reserved, width, height);
	}

	/**
	 * Empties every LocationCache structure and zeroes its counter, so later lookups start from an
	 * empty cache.
	 */
	public static void resetGlobals(byte i) {
		try {
			LocationCache.entries.clear();
			LocationCache.objCache.clearAll();
			LocationCache.nodeList.clearAll(1243064439);
			LocationCache.counter = 0;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder()
					.append("agd.x(").append(')').toString());
		}
	}

	/**
	 * Takes the cached packet for key 22 and id i, touches it, then stores the flag as a scaled 1
	 * or 0.
	 */
	static void sendToggle(int i, boolean bool, int dummy) {
		try {
			Packet packet = CacheFlusher.getCachedEntry(22, i);
			packet.touch(2097130177);
			packet.value = (bool ? 1 : 0) * -1160527675;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder()
					.append("agd.au(").append(')').toString());
		}
	}
}
