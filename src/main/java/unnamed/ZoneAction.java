/*
 * Reads a zone X as an unsigned short and a zone Y as an unsigned byte; release, update and draw
 * each pass the same pair to ClientSession.varManager.setZone.
 */
package unnamed;

public class ZoneAction extends Component2 {
	final int zoneX;
	final int zoneY;

	@Override
	public void release() {
		ClientSession.varManager.setZone(zoneX * -1693299231, zoneY * 752017233, (byte) 0);
	}

	ZoneAction(ByteReader reader) {
        super(reader);
        try {
            // X is read before Y, and the single byte limits Y to 0 to 255.
            this.zoneX = reader.readUnsignedShort(1780791789) * -1408846303;
            this.zoneY = reader.readUnsignedByte((short) -21253) * -1915893327;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "aen.<init>(" + ')');
        }
    }

	@Override
	public void update() {
		ClientSession.varManager.setZone(zoneX * -1693299231, zoneY * 752017233, (byte) 0);
	}

	@Override
	public void draw(byte check) {
        try {
            ClientSession.varManager.setZone(zoneX * -1693299231, zoneY * 752017233, (byte) 0);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "aen.i(" + ')');
        }
    }
}
