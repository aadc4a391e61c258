/*
 * Carries one widget slot index read from the stream, and its release, draw and update hooks each
 * call drawStep on GameRegistry.widgets at that slot, differing only in the byte passed. The
 * static adjustCamera keeps pitch between 1065 and 2956, wraps yaw into 0 up to 16384, finds how
 * far the focus point rises above the terrain in a 9 by 9 tile window, and eases
 * client.cameraDistance toward a distance derived from that rise.
 */
package unnamed;

public class CameraAction extends Component2 {
	final int slotIndex;

	@Override
	public void release() {
		GameRegistry.widgets[slotIndex * -132700487].drawStep((byte) -127);
	}

	@Override
	public void draw(byte check) {
        try {
            GameRegistry.widgets[slotIndex * -132700487].drawStep((byte) -102);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "aet.i(" + ')');
        }
    }

	@Override
	public void update() {
		GameRegistry.widgets[slotIndex * -132700487].drawStep((byte) -96);
	}

	CameraAction(ByteReader reader) {
        super(reader);
        try {
            this.slotIndex = reader.readUnsignedShort(1780791789) * -2024079479;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "aet.<init>(" + ')');
        }
    }

	// clamps pitch, wraps yaw and eases the zoom toward the highest terrain around the camera
	static final void adjustCamera(int check) {
		try {
			if (client.cameraPitch < 1065.0F) {
				client.cameraPitch = 1065.0F;
			}
			if (client.cameraPitch > 2956.0F) {
				client.cameraPitch = 2956.0F;
			}
			// Subtracting in a loop removes any number of whole turns, so 33000 becomes 232 after
			// two passes; the next loop adds turns back for negative yaw.
			while (client.cameraYaw >= 16384.0F) {
				client.cameraYaw -= 16384.0F;
			}
			while (client.cameraYaw < 0.0F) {
				client.cameraYaw += 16384.0F;
			}
			CollisionMap tileFlags = client.world.getTileFlags(-477611968);
			Context2 layers = client.world.getHeightLayers((byte) -39);
			// Shifting right by 9 divides the focus position by 512 to get a tile index, so 2600
			// gives tile 5.
			int tileX = UiUtil.focusX * -1611418265 >> 9;
			int tileY = UiUtil.focusZ * -1228668781 >> 9;
			int cameraHeight = SceneLoader.getTileHeight(-1611418265 * UiUtil.focusX, -1228668781 * UiUtil.focusZ, 436150667 * Container2.spareCount, -190648456);
			int maxRise = 0;
			// These bounds keep the scan from tileX-4 to tileX+4 inside the map. Near an edge
			// nothing is scanned, maxRise stays 0 and the target falls to the 262144 floor.
			if (tileX > 3 && tileY > 3 && tileX < client.world.getWidth(1780215173) - 4 && tileY < client.world.getLength(2123148319) - 4) {
				for (int x = tileX - 4; x <= 4 + tileX; x++) {
					for (int y = tileY - 4; y <= tileY + 4; y++) {
						int level = Container2.spareCount * 436150667;
						if (level < 3 && tileFlags.hasBridge(x, y, (short) -18082)) {
							level++;
						}
						int offset = 0;
						byte[][] tileLayer = client.world.getTileLayer(level, (byte) -53);
						if (null != tileLayer) {
							// The byte is read unsigned and multiplied by 32, so a value of 5
							// lowers the compared terrain height by 160.
							offset = (tileLayer[x][y] & 0xff) * 8 << 2;
						}
						if (layers.layers != null && null != layers.layers[level]) {
							int rise = cameraHeight - (layers.layers[level].heightAt(x, y, 1728719241) - offset);
							if (rise > maxRise) {
								maxRise = rise;
							}
						}
					}
				}
			}
			// With maxRise 800 this gives 200*1536 = 307200, which lies inside the clamp range;
			// any maxRise of 2048 or more reaches the 786432 cap.
			int targetDistance = (maxRise >> 2) * 1536;
			if (targetDistance > 786432) {
				targetDistance = 786432;
			}
			if (targetDistance < 262144) {
				targetDistance = 262144;
			}
			// The distance moves up by a 24th of the gap and down by an 80th. Integer division
			// means a gap below 24 going up, or below 80 going down, gives no step, so the
			// distance settles just short of the target.
			if (targetDistance > -1774080819 * client.cameraDistance) {
				client.cameraDistance += (targetDistance - client.cameraDistance * -1774080819) / 24 * 127279109;
			} else if (targetDistance < -1774080819 * client.cameraDistance) {
				client.cameraDistance += 127279109 * ((targetDistance - -1774080819 * client.cameraDistance) / 80);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "aet.gi(" + ')');
		}
	}
}
