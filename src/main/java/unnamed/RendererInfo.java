package unnamed;

/**
 * Description of the graphics device and driver a renderer runs on (BaseRenderer.getRendererInfo/getDeviceInfo/
 * getDriverInfo), shown by the "renderer" command and checked against minimum driver versions by vendor.
 */
public class RendererInfo {

	/** PCI vendor id (0x10DE, 0x1002, ...), read as {@code vendorId * -1390909085}. */
	int vendorId;

	/** Device name. */
	String name;

	/** Version, read as {@code version * -1376329141}. */
	int version;

	/** Device description. */
	String device;

	/** Driver version, read as {@code driverVersion * -6522163323405361867L}. */
	long driverVersion;
}
