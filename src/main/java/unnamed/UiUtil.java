/*
 * Holds camera settings read from a ByteReader and applies them to the client whenever draw,
 * update or release runs. Each run sets flags on two layer types, resets the camera offsets,
 * copies scroll, zoom and timeout into client fields, then refreshes interpolation and marks the
 * camera dirty. updateCamera eases the shared focus point toward the client's camera target each
 * frame and turns pitch and yaw by their speeds. Static helpers also reset a renderer's region
 * state and test toolkit types.
 */
package unnamed;

public class UiUtil extends Component2
{
	final int	 slotB;
	final int	 slotA;
	final int	 scrollX;
	final int	 scrollY;
	final int	 timeout;
	final int	 zoomLevel;

	/**
	 * The camera focus point that eases toward client.cameraTargetX / cameraTargetZ (updateCamera):
	 * x read as {@code focusX * -1611418265} (written * 1613076055), z read as
	 * {@code focusZ * -1228668781} (written * -258925157). Other files name them focusX /
	 * TableState.lastX / CameraState.cameraX / SpriteMatch.focusX and focusZ /
	 * BorderStyle.focusZ / FocusState.cameraY.
	 */
	static int focusX;
	static int focusZ;

	UiUtil(ByteReader reader)
	{
		super(reader);
		try
		{
			// Six big-endian unsigned shorts are read in the order slotA, slotB, scrollX, scrollY,
			// zoomLevel, timeout. This differs from the field declarations, and the stream order
			// is what counts.
			slotA = -1695057857 * reader.getUnsignedShortBE(1780791789);
			slotB = -1874222123 * reader.getUnsignedShortBE(1780791789);
			scrollX = -1624224963 * reader.getUnsignedShortBE(1780791789);
			scrollY = 1507305969 * reader.getUnsignedShortBE(1780791789);
			zoomLevel = 1028974191 * reader.getUnsignedShortBE(1780791789);
			timeout = 1425867403 * reader.getUnsignedShortBE(1780791789);
		} catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrapException(e, "aey.<init>(" + ')');
		}
	}

	@Override
	public void draw(byte dummy)
	{
		try
		{
			// slotA and slotB index GameRegistry.layerTypes. A value past the array's end throws
			// ArrayIndexOutOfBoundsException, which is rethrown wrapped.
			GameRegistry.layerTypes[-913803329 * slotA].setFlag(0, (byte) 8);
			GameRegistry.layerTypes[-1663271555 * slotB].setFlag(1, (byte) 8);
			client.cameraOffsetX = 0;
			client.cameraScrollX = scrollX * 953262117;
			client.cameraOffsetY = 0;
			client.cameraZoom = -623967505 * zoomLevel;
			client.cameraTimeout = timeout * -1816069197;
			client.targetPath = -60082559;
			client.cameraScrollY = 2059410497 * scrollY;
			LayoutConfig.sentCount = -139838865;
			// Interpolation is recomputed only after every camera field above has been assigned,
			// and cameraDirty is set last.
			Physics.updateCameraInterpolation(-1790160057);
			client.cameraDirty = true;
		} catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrapException(e, "aey.i(" + ')');
		}
	}

	@Override
	public void update()
	{
		// Same steps as draw, without the exception wrapping.
		GameRegistry.layerTypes[-913803329 * slotA].setFlag(0, (byte) 8);
		GameRegistry.layerTypes[-1663271555 * slotB].setFlag(1, (byte) 8);
		client.cameraOffsetX = 0;
		client.cameraScrollX = scrollX * 953262117;
		client.cameraOffsetY = 0;
		client.cameraZoom = -623967505 * zoomLevel;
		client.cameraTimeout = timeout * -1816069197;
		client.targetPath = -60082559;
		client.cameraScrollY = 2059410497 * scrollY;
		LayoutConfig.sentCount = -139838865;
		Physics.updateCameraInterpolation(-1819176109);
		client.cameraDirty = true;
	}

	@Override
	public void release()
	{
		// Same steps as draw and update.
		GameRegistry.layerTypes[-913803329 * slotA].setFlag(0, (byte) 8);
		GameRegistry.layerTypes[-1663271555 * slotB].setFlag(1, (byte) 8);
		client.cameraOffsetX = 0;
		client.cameraScrollX = scrollX * 953262117;
		client.cameraOffsetY = 0;
		client.cameraZoom = -623967505 * zoomLevel;
		client.cameraTimeout = timeout * -1816069197;
		client.targetPath = -60082559;
		client.cameraScrollY = 2059410497 * scrollY;
		LayoutConfig.sentCount = -139838865;
		Physics.updateCameraInterpolation(-1993393618);
		client.cameraDirty = true;
	}

	static final void updateCamera(long frameDelta)
	{
		try
		{
			int targetA = -1827703203 * client.cameraTargetX;
			int targetB = client.cameraTargetZ * 807745949;

			// step toward each target in proportion to elapsed time, at least one unit and never past it
			if (-1611418265 * focusX != targetA)
			{
				// frameDelta is a long, so the product is computed in 64 bits before dividing by
				// 320. For example, a gap of 640 with frameDelta 20 gives a step of 40.
				int stepA = (int) ((targetA - -1611418265 * focusX) * frameDelta / 320L);

				if (targetA - -1611418265 * focusX > 0)
				{
					// A small gap rounds to zero: gap 10 with frameDelta 20 gives 200/320 = 0, so
					// the step becomes 1. With frameDelta 640, a gap of 100 gives 200, which is
					// cut to 100.
					if (stepA == 0)
					{
						stepA = 1;
					} else if (stepA > targetA - -1611418265 * focusX)
					{
						stepA = targetA - -1611418265 * focusX;
					}
				} else if (stepA == 0)
				{
					// Division truncates toward zero, so gap -10 with frameDelta 20 also gives 0
					// and becomes -1. A step below the negative gap is raised to the gap.
					stepA = -1;
				} else if (stepA < targetA - -1611418265 * focusX)
				{
					stepA = targetA - -1611418265 * focusX;
				}

				focusX += 1613076055 * stepA;
			}

			if (focusZ * -1228668781 != targetB)
			{
				// The z axis follows the same rule as x, using its own gap.
				int stepB = (int) ((targetB - -1228668781 * focusZ) * frameDelta / 320L);

				if (targetB - -1228668781 * focusZ > 0)
				{
					if (stepB == 0)
					{
						stepB = 1;
					} else if (stepB > targetB - -1228668781 * focusZ)
					{
						stepB = targetB - -1228668781 * focusZ;
					}
				} else if (0 == stepB)
				{
					stepB = -1;
				} else if (stepB < targetB - -1228668781 * focusZ)
				{
					stepB = targetB - -1228668781 * focusZ;
				}

				focusZ += -258925157 * stepB;
			}

			// Float arithmetic is used here. For example, frameDelta 20 with speed 0.5 adds 8 *
			// (20 * 0.5 / 40) = 2.
			client.cameraPitch += 8.0F * (frameDelta * client.pitchSpeed / 40.0F);
			client.cameraYaw += 8.0F * (client.yawSpeed * frameDelta / 40.0F);
			// Applies the camera after both focus axes and both angles have moved.
			CameraAction.adjustCamera(-46935904);
		} catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrapException(e, "aey.gy(" + ')');
		}
	}

	public static void resetRegion(BaseRenderer renderer, long time)
	{
		try
		{
			// Clears the surface and both MapCache queues, then derives mixTime from mixBase plus
			// the given time.
			renderer.clearSurface();
			MapCache.pendingFrames.clear();
			MapCache.pendingBatch.clear();
			MapCache.mixTime = 3526829631729402819L * (MapCache.mixBase * -900626609 + time);
		} catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrapException(e, "aey.az(" + ')');
		}
	}

	public static boolean isOddType(int type, int unused)
	{
		try
		{
			// True only for 1, 3 and 5; for example 0, 2 and 7 return false.
			return 1 == type || type == 3 || 5 == type;
		} catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrapException(e, "aey.t(" + ')');
		}
	}

	/** isOddType under the name ToggleSetting tests the toolkit type by (hardware toolkits 1, 3 and 5). */
	static boolean isTypeSupported(int type, int dummy)
	{
		return isOddType(type, dummy);
	}

	/** release with the check argument (the form GameStateReset calls). */
	public void release(byte dummy) {
		release();
	}
}
