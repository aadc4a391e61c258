package unnamed;

public class PacketCodec extends SettingsRecord implements VarpSink {

	@Override
	public void sendCurrent() {
        PacketBuilder packet = PacketBuilder.createCache(PacketType.SETTINGS_UPDATE, client.connection.cipher, 1786828170);
        packet.buffer.writeShortLittle(mode * 1723560413, 69036458);
        packet.buffer.writeShort(scale * 1741070431, (short) 20997);
        packet.buffer.writeByteSub(depth * 505438419, (byte) 121);
        packet.buffer.writeByteNegated(tint * 1560437123, (byte) -84);
        packet.buffer.writeByte(offset * 862973231, -1689642365);
        int ia = enabled ? 2 : 0;
        int ib = visible ? 1 : 0;
        packet.buffer.writeByte(ia | ib, -1203866973);
        packet.buffer.writeByteNegated(-700000689 * limit, (byte) 0);
        packet.buffer.writeIntMiddle(this.id * -1746476963, (byte) 113);
        client.connection.send(packet, -1797718470);
	}
	
	@Override
    public void setVarp(final int pad) {
		try {
	        final PacketBuilder packet = PacketBuilder.createCache(PacketType.SETTINGS_UPDATE, client.connection.cipher, 2038722062);
	        packet.buffer.writeShortLittle(mode * 1723560413, 69036458);
	        packet.buffer.writeShort(scale * 1741070431, (short) 21141);
	        packet.buffer.writeByteSub(depth * 505438419, (byte) 121);
	        packet.buffer.writeByteNegated(tint * 1560437123, (byte) -29);
	        packet.buffer.writeByte(offset * 862973231, -1515234431);
	        int ia = enabled ? 2 : 0;
	        int ib = visible ? 1 : 0;
	        packet.buffer.writeByte(ia | ib, -2064797482);
	        packet.buffer.writeByteNegated(-700000689 * limit, (byte) 22);
	        packet.buffer.writeIntMiddle(this.id * -1746476963, (byte) 112);
	        client.connection.send(packet, -1797718470);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "ajn.z(" + ')');
		}
    }

    public static void sendUpdate(int low, int high, int pad) {
		try {
			CacheFlusher.getCachedEntry(20, (long) high << 32 | low).flushPending((byte) -78);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "ajn.aq(" + ')');
		}
    }
	    
	// Writes the characters as Windows-1252 bytes; characters without a mapping become '?'.
	public static int encodeWindows1252(CharSequence text, int start, int end, byte[] out, int offset, byte pad) {
		try {
			int length = end - start;
			
			for (int i = 0; i < length; i++) {	
	            char c = text.charAt(i + start);
	            if ((c <= '\u0000' || c >= '\u0080') && (c < '\u00a0' || c > '\u00ff')) {
	                if (c == '\u20ac') {
	                    out[offset + i] = -128;
	                } else if ('\u201a' == c) {
	                    out[offset + i] = -126;
	                } else if ('\u0192' == c) {
	                    out[offset + i] = -125;
	                } else if (c == '\u201e') {
	                    out[i + offset] = -124;
	                } else if (c == '\u2026') {
	                    out[offset + i] = -123;
	                } else if ('\u2020' == c) {
	                    out[i + offset] = -122;
	                } else if ('\u2021' == c) {
	                    out[offset + i] = -121;
	                } else if ('\u02c6' == c) {
	                    out[offset + i] = -120;
	                } else if (c == '\u2030') {
	                    out[offset + i] = -119;
	                } else if ('\u0160' == c) {
	                    out[offset + i] = -118;
	                } else if ('\u2039' == c) {
	                    out[offset + i] = -117;
	                } else if ('\u0152' == c) {
	                    out[i + offset] = -116;
	                } else if ('\u017d' == c) {
	                    out[i + offset] = -114;
	                } else if (c == '\u2018') {
	                    out[offset + i] = -111;
	                } else if ('\u2019' == c) {
	                    out[offset + i] = -110;
	                } else if ('\u201c' == c) {
	                    out[offset + i] = -109;
	                } else if (c == '\u201d') {
	                    out[offset + i] = -108;
	                } else if (c == '\u2022') {
	                    out[i + offset] = -107;
	                } else if ('\u2013' == c) {
	                    out[offset + i] = -106;
	                } else if ('\u2014' == c) {
	                    out[i + offset] = -105;
	                } else if (c == '\u02dc') {
	                    out[offset + i] = -104;
	                } else if (c == '\u2122') {
	                    out[offset + i] = -103;
	                } else if (c == '\u0161') {
	                    out[offset + i] = -102;
	                } else if (c == '\u203a') {
	                    out[offset + i] = -101;
	                } else if (c == '\u0153') {
	                    out[i + offset] = -100;
	                } else if ('\u017e' == c) {
	                    out[i + offset] = -98;
	                } else if (c == '\u0178') {
	                    out[i + offset] = -97;
	                } else {
	                    out[offset + i] = 63;
	                }
	            } else {
	                out[offset + i] = (byte) c;
	            }
	        }

	        return length;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "ajn.g(" + ')');
		}
	}
	
	public static Buffer fontHandle;
	
	PacketCodec(final int mode, final int scale, final int width, final int height, final int tint, final int offset, final boolean enabled, final boolean visible, final int limit) {
		super(mode, scale, width > 65535 ? 65535 : width, height, tint > 255 ? 255 : tint, offset, enabled, visible, limit > 255 ? 255 : limit);
	}
}
