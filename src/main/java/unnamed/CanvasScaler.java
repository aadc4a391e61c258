/*
 * Overlay that loads one cached image from a Buffer at an index taken from an IntKey, reports
 * whether that file is ready, and draws the image scaled over the screen area. The four load
 * methods all fetch the same model into viewport. The three draw methods need viewport loaded
 * first, since they call it without a null check. Static helpers read a whole file, fill script
 * stacks from the client's friend list, and set SessionManager.mapDefinition. Several methods
 * rethrow RuntimeExceptions through ExceptionWrapper.wrapException with a short method tag.
 */
package unnamed;

import java.io.File;

public class CanvasScaler implements OverlayView {
	final IntKey settings;
	final Buffer clientOps;
	/**
	 * Null until reloadData, loadRequest, startLoad or requestLoad runs; each of these overwrites
	 * it with whatever ComponentFactory.getCachedModel returns.
	 */
	Sprite viewport;
	public static long lastLoadTime;
	CanvasScaler(Buffer cacheids, IntKey key) {
		try {
			clientOps = cacheids;
			settings = key;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "jy.<init>(" + ')');
		}
	}
	@Override
	public void reloadData(byte dummy) {
		try {
			viewport = ComponentFactory.getCachedModel(clientOps, settings.index * 1280275417, 1035703165);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "jy.z(" + ')');
		}
	}
	@Override
	public void loadRequest() {
		viewport = ComponentFactory.getCachedModel(clientOps, settings.index * 1280275417, 1035703165);
	}
	@Override
	public boolean isAvailable(int x) {
		try {
			// Checks the same Buffer and index that the loaders read; the byte argument is the
			// only difference between the three readiness checks.
			return this.clientOps.isFileReady(1280275417 * settings.index, (byte) 89);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "jy.t(" + ')');
		}
	}
	@Override
	public void showLabel(boolean bool) {
		if (bool) {
		       // The draw width is the larger of the scaled ScreenSettings.pingStatus and
		       // client.canvasWidth values; the height below likewise takes the larger of
		       // client.clientHeight and client.canvasHeight.
		       int width = 893721729 * ScreenSettings.pingStatus > 1632716343 * client.canvasWidth ? 893721729 * ScreenSettings.pingStatus : 1632716343 * client.canvasWidth;
		        int height = client.clientHeight * 599347441 > -1802872799 * client.canvasHeight ? client.clientHeight * 599347441 : client.canvasHeight * -1802872799;
		        int imageWidth = viewport.getWidth();
		        int imageHeight = viewport.getHeight();
		        int drawX = 0;
		        int drawWidth = width;
		        // Fit to the full width, or to the full height if that would be too tall
		        int drawHeight = width * imageHeight / imageWidth;
		        int drawY = (height - drawHeight) / 2;
		        if (drawHeight > height) {
		            drawHeight = height;
		            drawY = 0;
		            drawWidth = height * imageWidth / imageHeight;
		            drawX = (width - drawWidth) / 2;
		        }
		        viewport.drawScaled(drawX, drawY, drawWidth, drawHeight);
		}
	}
	@Override
	public void refreshLabel(boolean bool) {
        if (bool) {
            // Repeats showLabel's computation exactly, so a change to the fitting rule must be
            // made in all three draw methods.
            int width = 893721729 * ScreenSettings.pingStatus > 1632716343 * client.canvasWidth ? 893721729 * ScreenSettings.pingStatus : 1632716343 * client.canvasWidth;
            int height = client.clientHeight * 599347441 > -1802872799 * client.canvasHeight ? client.clientHeight * 599347441 : client.canvasHeight * -1802872799;
            int imageWidth = viewport.getWidth();
            int imageHeight = viewport.getHeight();
            int drawX = 0;
            int drawWidth = width;
            // Fit to the full width, or to the full height if that would be too tall
            int drawHeight = width * imageHeight / imageWidth;
            int drawY = (height - drawHeight) / 2;
            if (drawHeight > height) {
                drawHeight = height;
                drawY = 0;
                drawWidth = height * imageWidth / imageHeight;
                drawX = (width - drawWidth) / 2;
            }
            viewport.drawScaled(drawX, drawY, drawWidth, drawHeight);
        }
	}
	@Override
	public void drawLabelAt(boolean bool, int x) {
		try {
			// x is not read; apart from wrapping exceptions, this draws exactly as showLabel does.
			if (bool) {
				int width = 893721729 * ScreenSettings.pingStatus > 1632716343 * client.canvasWidth ? 893721729 * ScreenSettings.pingStatus : 1632716343 * client.canvasWidth;
				int height = client.clientHeight * 599347441 > -1802872799 * client.canvasHeight ? client.clientHeight * 599347441 : client.canvasHeight * -1802872799;
				int imageWidth = viewport.getWidth();
				int imageHeight = viewport.getHeight();
				int drawX = 0;
				int drawWidth = width;
				// Fit to the full width, or to the full height if that would be too tall
				int drawHeight = width * imageHeight / imageWidth;
				int drawY = (height - drawHeight) / 2;
				if (drawHeight > height) {
					drawHeight = height;
					drawY = 0;
					drawWidth = height * imageWidth / imageHeight;
					drawX = (width - drawWidth) / 2;
				}
				viewport.drawScaled(drawX, drawY, drawWidth, drawHeight);
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "jy.i(" + ')');
		}
	}
	@Override
	public void startLoad() {
		viewport = ComponentFactory.getCachedModel(clientOps, settings.index * 1280275417, 1035703165);
	}
	@Override
	public void requestLoad() {
		viewport = ComponentFactory.getCachedModel(clientOps, settings.index * 1280275417, 1035703165);
	}
	@Override
	public boolean isLoaded() {
		// Same readiness query as isAvailable and isReady, differing only in the byte argument.
		return this.clientOps.isFileReady(1280275417 * settings.index, (byte) 7);
	}
	@Override
	public boolean isReady() {
		return this.clientOps.isFileReady(1280275417 * settings.index, (byte) 43);
	}
	public static byte[] readFileBytes(File file, int dummy) {
		try {
			// The whole file is requested by its current length. File.length() gives 0 for a file
			// that does not exist, and the cast narrows the long to int.
			return ResourceLoader3.readFileBytes(file, (int) file.length());
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "jy.t(" + ')');
		}
	}
	static final void pushVersionName(ScriptFrame frame, int dummy) {
		try {
			// The id taken from the int stack is used only when listState equals 2 and the id is
			// below friendCount. Otherwise an empty string is stored, so the string stack gets a
			// value on both paths.
			int id = frame.intStack[(frame.intStackSize -= 1542421643) * -524809437];
			if (2 == -1951385619 * client.listState && id < 1066744367 * client.friendCount) {
                frame.stringStack[(frame.objSp -= 1703722911) * 201286561 - 1] = client.friends[id].name;
			} else {
				frame.stringStack[(frame.objSp -= 1703722911) * 201286561 - 1] = "";
			}
		}
		catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "jy.yd(" + ')');
		}
	}
	static final void pushVersionCode(ScriptFrame frame, byte dummy) {
		try {
			int id = frame.intStack[(frame.intStackSize -= 1542421643) * -524809437];
            // Same test as pushVersionName, but it stores the friend's world value into the int
            // stack, and 0 when the test fails.
            if (-1951385619 * client.listState == 2 && id < 1066744367 * client.friendCount) {
                frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = client.friends[id].world * -1732930163;
			} else {
				frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = 0;
			}
		}
		catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "jy.xe(" + ')');
		}
	}
	static void setModel(MapDefinition e, int dummy) {
		try {
			// Overwrites SessionManager.mapDefinition with the given model. Passing null stores
			// null.
			SessionManager.mapDefinition = e;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "jy.q(" + ')');
		}
	}
}
