/*
 * Converts between bytes and Base64 text using 64-character tables built in the static
 * initializer, and also holds a few unrelated client helpers. encodeBase64Range writes the
 * standard alphabet with '=' padding. decodeBase64 and decodeBase64Safe size the output from the
 * text length and its last characters, then hand the decoding to ScriptHelper.base64Decode.
 * decodeBase64Into decodes straight into a caller's array through RenderableFilter.charToIndex.
 * findClosestMarker searches the world map's marker list, loadMapSettings records sprite group
 * indices by name, and pushOptionFlag pushes a flag onto a script stack.
 */
package unnamed;

public class CharacterTable {

	/**
	 * Standard Base64 alphabet indexed by 6-bit value: A-Z for 0-25, a-z for 26-51, 0-9 for 52-61,
	 * then '+' and '/'. It is the only table the encoders here read.
	 */
	static char[] encodeTable;
	/**
	 * Same alphabet as encodeTable except that 62 is '*' and 63 is '-', characters that
	 * decodeTable also accepts.
	 */
	static char[] urlEncodeTable;
	/**
	 * Reverse lookup for ASCII codes 0-127, giving the 6-bit value or -1. Its size of 128 lets
	 * decodeSymbol reject any char at or above 128 with a bounds check.
	 */
	static int[] decodeTable = new int[128];

	// Group indices of the map sprites in the map settings archive, set by loadMapSettings; each is
	// written {@code index * W} and read {@code X * R} with the constants below.

	/** "hint_headicons"; read {@code hintHeadIconsId * -376384745}. */
	static int hintHeadIconsId;

	/** "hint_mapmarkers"; read {@code hintMapMarkersId * 565238321}. */
	static int hintMapMarkersId;

	/** "cross"; read {@code crossId * -1401424047}. */
	static int crossId;

	/** "name_icons"; read {@code nameIconsId * 1171504901}. */
	static int nameIconsId;

	/** "floorshadows"; read {@code floorShadowsId * -1946381017}. */
	static int floorShadowsId;

	/** "compass"; read {@code compassId * 1746169697}. */
	static int compassId;

	/** "otherlevel"; read {@code otherLevelId * 1727470985}. */
	static int otherLevelId;

	/** "hint_mapedge"; read {@code hintMapEdgeId * -792215261}. */
	static int hintMapEdgeId;

	/**
	 * Sizes the result at three bytes per four characters after rounding the length up to a
	 * multiple of four, then trims for padding or a short tail before ScriptHelper.base64Decode
	 * fills the array; empty input returns an empty array at once.
	 */
	public static byte[] decodeBase64(String encoded) {
		int len = encoded.length();
		if (0 == len) {
			return new byte[0];
		}
		// Rounds len up to the next multiple of four by adding 3 and clearing the low two bits,
		// e.g. len 6 gives 8 and outputLen 6.
		int shortLen = len + 3 & 0xfffffffc;
		int outputLen = 3 * (shortLen / 4);
		// If the second-to-last slot is missing or unmapped, the last group holds one byte, so two
		// are dropped; e.g. len 6 has no index 6, giving 4 bytes, which fits 36 bits of input.
		// Otherwise a missing or unmapped last slot drops one byte.
		if (shortLen - 2 >= len
				|| -1 == RenderableFilter.charToIndex(encoded.charAt(shortLen - 2), 65280)) {
			outputLen -= 2;
		} else if (shortLen - 1 >= len
				|| -1 == RenderableFilter.charToIndex(encoded.charAt(shortLen - 1), 65280)) {
			--outputLen;
		}
		byte[] decoded = new byte[outputLen];
		ScriptHelper.base64Decode(encoded, decoded, 0, 1854461320);
		return decoded;
	}

	/**
	 * Returns -1 both for chars outside the 128-entry table and for ASCII chars the table leaves
	 * unmapped, such as '='.
	 */
	static int decodeSymbol(char index) {
		if (index >= 0 && index < decodeTable.length) {
			return decodeTable[index];
		} else {
			return -1;
		}
	}


	/**
	 * Encodes the whole array; the result has 4 * ceil(n / 3) characters, e.g. 5 bytes give 8 and
	 * an empty array gives an empty string.
	 */
	public static String encodeBase64(byte[] encoded) {
		return CharacterTable.encodeBase64Range(encoded, 0, encoded.length, (byte) 98);
	}

	/** The same encoding as encodeBase64Range(encoding, offset, length); the last argument is the check value. */
	static String encodeBase64Range(byte[] encoding, int offset, int length, byte dummy) {
		return encodeBase64Range(encoding, offset, length);
	}

	/**
	 * Walks the range three bytes at a time, splitting each 24-bit group into four 6-bit indices
	 * into encodeTable; a short final group is zero-filled and padded with '='. It reads
	 * encoding[offset] through encoding[offset+length-1], so the range must lie inside the array.
	 */
	static String encodeBase64Range(byte[] encoding, int offset, int length) {
		StringBuilder builder = new StringBuilder();
		for (int i = offset; i < offset + length; i += 3) {
			int firstByteValue = encoding[i] & 0xff;
			builder.append(encodeTable[firstByteValue >>> 2]);
			if (i < offset + length - 1) {
				int secondByteValue = 0xff & encoding[i + 1];
				builder.append(encodeTable[(0x3 & firstByteValue) << 4 | secondByteValue >>> 4]);
				if (i < offset + length - 2) {
					int thirdByteValue = 0xff & encoding[i + 2];
					builder.append(encodeTable[(0xf & secondByteValue) << 2 | thirdByteValue >>> 6])
							.append(encodeTable[63 & thirdByteValue]);
				} else {
					builder.append(encodeTable[(0xf & secondByteValue) << 2]).append('=');
				}
			} else {
				// Single trailing byte: e.g. 0x4D gives indices 19 and 16, written as "TQ==".
				builder.append(encodeTable[(0x3 & firstByteValue) << 4]).append('=').append('=');
			}
		}
		return builder.toString();
	}

	/**
	 * Decodes four characters at a time and writes into decoded from offset, so the caller must
	 * size decoded beforehand. A -1 third or fourth index ends decoding after one or two bytes of
	 * that group, and positions past the end count as -1, so e.g. a 3-character tail yields two
	 * bytes.
	 */
	static int decodeBase64Into(String encoded, byte[] decoded, int offset) {
		int outputOffset = offset;
		int len = encoded.length();
		for (int i = 0; i < len; i += 4) {
			int v1 = RenderableFilter.charToIndex(encoded.charAt(i), 65280);
			int v2 = i + 1 < len ? RenderableFilter.charToIndex(encoded.charAt(i + 1), 65280) : -1;
			int v3 = i + 2 < len ? RenderableFilter.charToIndex(encoded.charAt(i + 2), 65280) : -1;
			int v4 = i + 3 < len ? RenderableFilter.charToIndex(encoded.charAt(i + 3), 65280) : -1;
			decoded[offset++] = (byte) (v1 << 2 | v2 >>> 4);
			if (-1 == v3) {
				break;
			}
			decoded[offset++] = (byte) ((0xf & v2) << 4 | v3 >>> 2);
			if (-1 == v4) {
				break;
			}
			decoded[offset++] = (byte) ((v3 & 0x3) << 6 | v4);
		}
		// offset has advanced past the written bytes, so its distance from the starting offset is
		// the count returned.
		return -outputOffset + offset;
	}

	/**
	 * Same length computation as decodeBase64, including the empty-input shortcut; only the value
	 * passed to ScriptHelper.base64Decode differs.
	 */
	public static byte[] decodeBase64Safe(String encoded) {
		int len = encoded.length();
		if (0 == len) {
			return new byte[0];
		}
		int shortLen = len + 3 & 0xfffffffc;
		int outputLen = 3 * (shortLen / 4);
		if (-2 + shortLen >= len
				|| -1 == RenderableFilter.charToIndex(encoded.charAt(shortLen - 2), 65280)) {
			outputLen -= 2;
		} else if (shortLen - 1 >= len
				|| -1 == RenderableFilter.charToIndex(encoded.charAt(shortLen - 1), 65280)) {
			--outputLen;
		}
		byte[] decoded = new byte[outputLen];
		ScriptHelper.base64Decode(encoded, decoded, 0, -1576345079);
		return decoded;
	}


	static {
		encodeTable = new char[64];
		for (int i = 0; i < 26; i++) {
			encodeTable[i] = (char) (65 + i);
		}
		for (int i = 26; i < 52; i++) {
			encodeTable[i] = (char) (97 + i + -26);
		}
		for (int i = 52; i < 62; i++) {
			encodeTable[i] = (char) (48 + -52 + i);
		}
		encodeTable[62] = '+';
		encodeTable[63] = '/';
		urlEncodeTable = new char[64];
		for (int i = 0; i < 26; i++) {
			urlEncodeTable[i] = (char) (65 + i);
		}
		for (int i = 26; i < 52; i++) {
			urlEncodeTable[i] = (char) (-26 + i + 97);
		}
		for (int i = 52; i < 62; i++) {
			urlEncodeTable[i] = (char) (-52 + i + 48);
		}
		urlEncodeTable[62] = '*';
		urlEncodeTable[63] = '-';
		for (int i = 0; i < decodeTable.length; i++) {
			decodeTable[i] = -1;
		}
		for (int i = 65; i <= 90; i++) {
			decodeTable[i] = -65 + i;
		}
		for (int i = 97; i <= 122; i++) {
			decodeTable[i] = -97 + i + 26;
		}
		for (int i = 48; i <= 57; i++) {
			decodeTable[i] = 52 + -48 + i;
		}
		// Both alphabets decode alike: '+' and '*' map to 62, '/' and '-' to 63, so text from
		// either table gives the same bytes.
		decodeTable[43] = decodeTable[42] = 62;
		decodeTable[47] = decodeTable[45] = 63;
	}


	/**
	 * Scans WorldMapView.handleHolder for entries whose capacity matches markerType and keeps the
	 * one with the smallest squared distance to (regionX, regionY). Returns the winner packed as x
	 * << 14 | y in absolute coordinates, or -2 if the map is not fully loaded or no entry matches.
	 */
	public static int findClosestMarker(int markerType, int regionX, int regionY, int markerId) {
		try {
			if (-477658231 * WorldMapView.loadProgress < 100) {
				return -2;
			}
			int currentClosestMarker = -2;
			int currentClosestDistance = Integer.MAX_VALUE;
			// The query point and each marker's height/depth are both offsets from the region
			// origin, so they compare directly; e.g. query offset (5,5) against markers at (2,1)
			// and (6,5) gives 25 and 1, and the second wins.
			int regionXDelta = regionX - WorldMapView.regionX;
			int regionYDelta = regionY - WorldMapView.regionY;
			for (Dimensions marker = (Dimensions) WorldMapView.handleHolder.first(-1582449451); null != marker;
					marker = (Dimensions) WorldMapView.handleHolder.next((byte) 111)) {
				if (markerType == -933042801 * marker.capacity) {
					int worldX = 676524587 * marker.height;
					int worldY = marker.depth * -1189619127;
					int worldTile = (worldX + WorldMapView.regionX) << 14 | worldY + WorldMapView.regionY;
					int distance = ((regionXDelta - worldX) * (regionXDelta - worldX)) + ((regionYDelta - worldY) * (regionYDelta - worldY));
					// The first match is always taken; after that only a strictly smaller distance
					// replaces it, so ties keep the earlier list entry.
					if (currentClosestMarker < 0 || distance < currentClosestDistance) {
						currentClosestMarker = worldTile;
						currentClosestDistance = distance;
					}
				}
			}
			return currentClosestMarker;
		} catch (RuntimeException e) {
			// Runtime failures are rethrown through ErrorTrace.wrap, tagged with this method's
			// label, the pattern each try block here follows.
			throw ErrorTrace.wrap(e, new StringBuilder().append("xa.ek(").append(')').toString());
		}
	}


	/**
	 * Looks up each sprite group by name in mapSettings and stores it in the matching field;
	 * besides this class's fields, "mapflag" goes to StateSwitch.counter and "mapdots" to
	 * ComponentCanvas.instanceCount.
	 */
	public static void loadMapSettings(Buffer mapSettings, byte dummy) {
		try {
			hintHeadIconsId = mapSettings.findFileIndex("hint_headicons", -1261166022) * -309619545;
			hintMapMarkersId = mapSettings.findFileIndex("hint_mapmarkers", -1421726358) * -1901707567;
			StateSwitch.counter = mapSettings.findFileIndex("mapflag", -842273471) * -1386930921;
			crossId = mapSettings.findFileIndex("cross", -1929577129) * -2006994511;
			ComponentCanvas.instanceCount = mapSettings.findFileIndex("mapdots", -1025032727) * -13561455;
			nameIconsId = mapSettings.findFileIndex("name_icons", -558921872) * -1869335091;
			floorShadowsId = mapSettings.findFileIndex("floorshadows", -1945788973) * -1315206505;
			compassId = mapSettings.findFileIndex("compass", -748545549) * -1922141023;
			otherLevelId = mapSettings.findFileIndex("otherlevel", -938162989) * 151808185;
			hintMapEdgeId = mapSettings.findFileIndex("hint_mapedge", -1964990443) * 1336702603;
		} catch (RuntimeException e) {
			throw ErrorTrace.wrap(e, new StringBuilder().append("xa.i(").append(')').toString());
		}
	}


	static final void pushOptionFlag(ScriptFrame stack, byte dummy) {
		try {
			// The size is increased before the write, so the flag (1 for true, 0 for false) lands
			// in the slot just below the new size, which is the new top.
			stack.intStack[(stack.intStackSize += 1542421643) * -524809437 - 1] = client.optionFlag ? 1 : 0;
		} catch (RuntimeException e) {
			throw ErrorTrace.wrap(e, new StringBuilder().append("xa.aso(").append(')').toString());
		}
	}

	CharacterTable() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException e) {
			throw ErrorTrace.wrap(e, new StringBuilder().append("xa.<init>(").append(')').toString());
		}
	}

}
