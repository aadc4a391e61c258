// The test image OverlayLabel.tryLaunch decodes to learn whether the platform's image decoder works (else sprites come from frames).
package unnamed;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import javax.imageio.ImageIO;

public class RequestBuilder {

	/** A size by size image, PNG encoded. */
	byte[] build(int size, int dummy) throws IOException {
		// A fresh TYPE_INT_RGB image is all black. A size of 0 or less makes BufferedImage throw
		// IllegalArgumentException.
		BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// When no PNG writer is found, ImageIO.write returns false and the array comes back empty.
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}
}
