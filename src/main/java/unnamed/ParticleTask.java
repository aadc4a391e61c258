/*
 * Reads a widget slot, a packed 32-bit origin and two signed shorts. On update, draw or release,
 * it sets the bounds of the widget at that slot from the four values. The argument order passed to
 * setBounds is sizeX, originY, originZ, sizeY, which differs from the read order.
 */
package unnamed;

public class ParticleTask extends Component2 {
	final int particleSlot;
	final int originY;
	final int originZ;
	final int sizeX;
	final int sizeY;

	@Override
	public void update() {
		GameRegistry.widgets[particleSlot * -1660572397].setBounds(-885625181 * sizeX, originY * -424872119, originZ * -1638972371, 1146929607 * sizeY, 813654803);
	}

	@Override
	public void draw(byte i) {
		try {
			GameRegistry.widgets[-1660572397 * particleSlot].setBounds(sizeX * -885625181, originY * -424872119, originZ * -1638972371, sizeY * 1146929607, 813654803);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "aee.i(" + ')');
		}
	}

	ParticleTask(ByteReader bytereader) {
		super(bytereader);
		try {
			particleSlot = bytereader.readUnsignedShort(1780791789) * 57746715;
			// high and low 16 bits of one packed value
			int i = bytereader.readInt(1546404675);
			// For a read value 0x00120034, originY gets 0x12 (18) and originZ gets 0x34 (52). The
			// >>> shift keeps originY non-negative even when the top bit is set.
			originY = (i >>> 16) * -937055495;
			originZ = (i & 0xffff) * 1178315685;
			// readShort is signed, so these sizes can be negative, unlike the two origin halves,
			// which lie in 0..65535.
			sizeX = bytereader.readShort((short) 40) * -858737397;
			sizeY = bytereader.readShort((short) -30858) * 765898743;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "aee.<init>(" + ')');
		}
	}

	@Override
	public void release() {
		GameRegistry.widgets[particleSlot * -1660572397].setBounds(sizeX * -885625181, originY * -424872119, originZ * -1638972371, sizeY * 1146929607, 813654803);
	}
}
