/*
 * Unpacks a duration and a packed 32-bit colour read from a ByteReader into the client's fade
 * state. draw, update and release run the same steps: the current colour moves to the previous
 * fields, the start tick is set from the current tick, the end tick is derived from frameOffset
 * and the current tick, and the four bytes become alpha, red, green and blue. Calling any of them
 * twice in a row leaves previous and current colour equal. Two static helpers also live here: one
 * reads a scene entry plus six smart values into a PackedNode, and one asks an object definition
 * whether it supports a normalised type.
 */
package unnamed;

public class ClientStateSync extends Component2 {
	final int frameOffset;
	final int packedFlags;

	@Override
	public void draw(byte i) {
		try {
			// keep the current fade colour, then unpack the new one byte by byte
			client.fadeStartTick = client.currentTick * 1240417165;
			client.fadeEndTick = 1940420663 * (frameOffset * 1119301485 + client.currentTick);
			// The previous-colour copies must come before the fade fields are overwritten below;
			// done the other way round, the previous fields would receive the new colour and the
			// fade would have nothing to start from.
			client.previousAlpha = client.fadeAlpha * 2079832637;
			client.previousRed = client.fadeRed * 96711479;
			client.previousGreen = client.fadeGreen * 756156307;
			client.previousBlue = client.fadeBlue * 172665363;
			// The unsigned shift >>> 24 leaves only the top byte, so alpha lands in 0..255 even
			// when the int is negative. For a decoded value 0x80FF4020 this gives alpha 128 rather
			// than -128, and the lines below give red 255, green 64 and blue 32.
			client.fadeAlpha = -1644637345 * (packedFlags * -1703617373 >>> 24);
			// Shifting by 16 and masking with 0xff isolates the second byte. The other bits would
			// otherwise leak into red.
			client.fadeRed = (packedFlags * -1703617373 >>> 16 & 0xff) * -1928651891;
			client.fadeGreen = (packedFlags * -1703617373 >>> 8 & 0xff) * 1845809053;
			client.fadeBlue = (packedFlags * -1703617373 & 0xff) * 145972629;
		} catch (RuntimeException runtimeexception) {
			// Any runtime failure is rethrown wrapped, with a tag string naming this method.
			throw ExceptionWrapper.wrap(runtimeexception, "aeg.i(" + ')');
		}
	}

	@Override
	public void update() {
		client.fadeStartTick = client.currentTick * 1240417165;
		client.fadeEndTick = 1940420663 * (frameOffset * 1119301485 + client.currentTick);
		client.previousAlpha = client.fadeAlpha * 2079832637;
		client.previousRed = client.fadeRed * 96711479;
		client.previousGreen = client.fadeGreen * 756156307;
		client.previousBlue = client.fadeBlue * 172665363;
		client.fadeAlpha = -1644637345 * (packedFlags * -1703617373 >>> 24);
		client.fadeRed = (packedFlags * -1703617373 >>> 16 & 0xff) * -1928651891;
		client.fadeGreen = (packedFlags * -1703617373 >>> 8 & 0xff) * 1845809053;
		client.fadeBlue = (packedFlags * -1703617373 & 0xff) * 145972629;
	}

	@Override
	public void release() {
		client.fadeStartTick = client.currentTick * 1240417165;
		client.fadeEndTick = 1940420663 * (frameOffset * 1119301485 + client.currentTick);
		client.previousAlpha = client.fadeAlpha * 2079832637;
		client.previousRed = client.fadeRed * 96711479;
		client.previousGreen = client.fadeGreen * 756156307;
		client.previousBlue = client.fadeBlue * 172665363;
		client.fadeAlpha = -1644637345 * (packedFlags * -1703617373 >>> 24);
		client.fadeRed = (packedFlags * -1703617373 >>> 16 & 0xff) * -1928651891;
		client.fadeGreen = (packedFlags * -1703617373 >>> 8 & 0xff) * 1845809053;
		client.fadeBlue = (packedFlags * -1703617373 & 0xff) * 145972629;
	}

	ClientStateSync(ByteReader bytereader) {
		// The reader is handed to the superclass first, so anything that constructor consumes sits
		// in the stream before the short and the int read here.
		super(bytereader);
		try {
			// The unsigned short bounds frameOffset to 0..65535. The full int that follows carries
			// all four colour bytes, so the stream order is short, then int.
			frameOffset = bytereader.readUnsignedShort(1780791789) * 720581221;
			packedFlags = bytereader.readInt(1177304516) * 1104590603;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "aeg.<init>(" + ')');
		}
	}

	/**
	 * Reads the base SceneObject2 first, then exactly six smart values in stream order. It builds
	 * a PackedNode from the entry's shape, material, position, size, layer, rotation and flags,
	 * followed by the six extras.
	 */
	public static SceneObject2 readSyncEntry(ByteReader bytereader, int i) {
		try {
			SceneObject2 entry = SceneObject2.readFrom(bytereader);
			int extra1 = bytereader.readSmart((byte) -72);
			int extra2 = bytereader.readSmart((byte) -110);
			int extra3 = bytereader.readSmart((byte) -11);
			int extra4 = bytereader.readSmart((byte) -19);
			int extra5 = bytereader.readSmart((byte) 16);
			int extra6 = bytereader.readSmart((byte) 90);
			return new PackedNode(entry.shape, entry.material, entry.x1 * 1373047075, 1026796733 * entry.y1, entry.width * 985421493, (-1938809757 * entry.height), (1132459143 * entry.layer), (entry.rotation * -899030747),
					entry.flags * -222075505, extra1, extra2, extra3, extra4, extra5, extra6);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "aeg.j(" + ')');
		}
	}

	/**
	 * Folds type 11 into 10 and types 5 through 8 into 4 before the definition is asked, so 7 is
	 * checked as 4 and 11 as 10, while 9 passes through unchanged. If the lookup yields null, the
	 * supportsType call throws and the failure is wrapped.
	 */
	static final boolean checkWidgetFlag(CacheOwner cache, int widgetid, int flag, byte i) {
		try {
			ObjectDefinition widget = (ObjectDefinition) cache.get(widgetid, -1696320911);
			if (flag == 11)
				flag = 10;
			if (flag >= 5 && flag <= 8)
				flag = 4;
			return widget.supportsType(flag, (byte) -61);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "aeg.cc(" + ')');
		}
	}

	static PacketSink sharedSyncState;
}
