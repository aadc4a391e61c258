/*
 * Computes two channel gains for a MoveController from its distance and direction relative to the
 * EffectManager's anchor, and also holds static helpers for string encoding, chat sending, a
 * feature check and a fixed EnumCode list. The gain path first attenuates linearly between the
 * controller's lower and upper distances. It then derives an angle from either the scene
 * renderer's yaw or client.viewYaw, chosen by a LayoutConfig check, and widens that angle with
 * distance. Finally it splits the attenuated gain between the two outputs by square roots of the
 * angle fraction. writeString relies on encode to produce one byte per character before
 * compressing them into the reader.
 */
package unnamed;

class AccessChecker implements MoveListener {
	/**
	 * Source of the anchor point that each gain computation measures from; set once by the
	 * constructor.
	 */
	final EffectManager manager;

	/**
	 * Writes buffer[0] and buffer[1], so buffer needs at least two slots; index and objects are
	 * not read. It is the same computation as writeVertices, except that a RuntimeException is
	 * wrapped through ExceptionWrapper with this method's tag.
	 */
	@Override
	public void writeVerticesIndexed(Object object, float[] buffer, Object[] objects, int index) {
		try {
			float firstGain = 0.0F;
			float secondGain = 0.0F;
			// object must be a MoveController, otherwise the cast throws ClassCastException, which
			// is wrapped here.
			MoveController controller = (MoveController) object;
			Handler originalPoint = controller.getHandlerB(1053718415);
			float lowerDistance = controller.getProgressValue(-1655499482);
			float upperDistance = controller.getElapsedValue(1038767346);
			Handler value = Handler.difference(originalPoint, manager.getAnchor(842916612));
			float currentDistance = value.length();
			if (currentDistance >= upperDistance)
				firstGain = secondGain = 0.0F;
			// Linear falloff: full gain up to lowerDistance, dropping to 0 at upperDistance,
			// clamped into 0..1. For example, lower 100, upper 500 and distance 300 give 1 -
			// 200/400 = 0.5, and any distance at or past upper clamps to 0.
			if (currentDistance <= lowerDistance) {
				firstGain = 1.0F;
			} else {
				firstGain = 1.0F - (currentDistance - lowerDistance) * (1.0F / (upperDistance - lowerDistance));
				if (firstGain < 0.0 || firstGain > 1.0)
					firstGain = Math.min(Math.max(firstGain, 0.0F), 1.0F);
			}
			// 8192 is kept when the offset has no x or z part, giving trigVal 0.5 and both outputs
			// sqrt(1) = 1 times the attenuated gain, an even split.
			int angle = 8192;
			float trigVal = 0.0F;
			if (-1958058865 * LayoutConfig.sentCount == 3) {
				float cameraYaw = ItemLookup.sceneRenderer.getYaw(1794278075);
				if (value.x != 0.0F || value.z != 0.0F) {
					int cameraAngle = (int) (2607.5945876176133 * -1.0F * cameraYaw);
					int ownAngle = (int) (Math.atan2(value.x, value.z) * 2607.5945876176133);
					// Masking with 0x3fff keeps the difference in 0..16383, and the next step
					// folds values above 8192 back down, so mirrored directions give the same
					// result.
					cameraAngle = cameraAngle - ownAngle - 4096 & 0x3fff;
					if (cameraAngle > 8192)
						cameraAngle = 16384 - cameraAngle;
					// focalLength grows linearly from 8192 at distance 0 to 16384 at 4096 and
					// beyond. It scales the folded angle and recentres it, so a near source stays
					// within 4096..12288 (trigVal 0.25..0.75) while a far one spans 0..16384.
					int focalLength;
					if (currentDistance <= 0.0F)
						focalLength = 8192;
					else if (currentDistance >= 4096.0F)
						focalLength = 16384;
					else
						focalLength = (int) (8192.0F + 8192.0F * currentDistance / 4096.0F);
					cameraAngle = cameraAngle * focalLength / 8192;
					cameraAngle += (16384 - focalLength) / 2;
					angle = cameraAngle;
				}
				// Multiplying by 1/16384 maps angle to trigVal in 0..1.
				trigVal = 0.00006103515625F * (float) angle;
			} else {
				// Same steps as the branch above, but the viewer angle comes from the integer
				// client.viewYaw instead of the renderer's float yaw.
				if (0.0F != value.x || value.z != 0.0F) {
					int cameraYawInt = client.viewYaw * 1918452615;
					int ownAngle = (int) (Math.atan2(value.x, value.z) * 2607.5945876176133);
					cameraYawInt = -cameraYawInt - ownAngle - 4096 & 0x3fff;
					if (cameraYawInt > 8192)
						cameraYawInt = 16384 - cameraYawInt;
					int focalLength;
					if (currentDistance <= 0.0F)
						focalLength = 8192;
					else if (currentDistance >= 4096.0F)
						focalLength = 16384;
					else
						focalLength = (int) (8192.0F + currentDistance * 8192.0F / 4096.0F);
					cameraYawInt = focalLength * cameraYawInt / 8192;
					cameraYawInt += (16384 - focalLength) / 2;
					angle = cameraYawInt;
				}
				trigVal = angle * 0.00006103515625F;
			}
			// split the gain between the two outputs by angle
			secondGain = angle < 0 ? -firstGain : (float) (firstGain * Math.sqrt(2.0F * trigVal));
			// Worked example: distance 2048 gives focalLength 12288, and a folded angle of 0
			// becomes 0 + 2048, so trigVal is 0.125. Then secondGain = g·sqrt(0.25) = 0.5g and
			// firstGain = g·sqrt(1.75) ≈ 1.32g.
			firstGain = angle < 0 ? firstGain : (float) (firstGain * Math.sqrt(2.0F * (1.0F - trigVal)));
			buffer[0] = firstGain;
			buffer[1] = secondGain;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "ew.z(" + ')');
		}
	}

	/**
	 * Unwrapped twin of writeVerticesIndexed: the same steps and outputs, with exceptions
	 * propagating as thrown.
	 */
	@Override
	public void writeVertices(Object object, float[] buffer, Object[] objects) {
		float firstGain = 0.0F;
		float secondGain = 0.0F;
		MoveController controller = (MoveController) object;
		Handler originalPoint = controller.getHandlerB(371202552);
		float lowerDistance = controller.getProgressValue(-1431013938);
		float upperDistance = controller.getElapsedValue(-1465157236);
		Handler value = Handler.difference(originalPoint, manager.getAnchor(1519396210));
		float currentDistance = value.length();
		if (currentDistance >= upperDistance)
			firstGain = secondGain = 0.0F;
		if (currentDistance <= lowerDistance) {
			firstGain = 1.0F;
		} else {
			firstGain = 1.0F - (currentDistance - lowerDistance) * (1.0F / (upperDistance - lowerDistance));
			if (firstGain < 0.0 || firstGain > 1.0)
				firstGain = Math.min(Math.max(firstGain, 0.0F), 1.0F);
		}
		int angle = 8192;
		float trigVal = 0.0F;
		if (-1958058865 * LayoutConfig.sentCount == 3) {
			float cameraYaw = ItemLookup.sceneRenderer.getYaw(1794278075);
			if (value.x != 0.0F || value.z != 0.0F) {
				int cameraAngle = (int) (2607.5945876176133 * -1.0F * cameraYaw);
				int ownAngle = (int) (Math.atan2(value.x, value.z) * 2607.5945876176133);
				cameraAngle = cameraAngle - ownAngle - 4096 & 0x3fff;
				if (cameraAngle > 8192)
					cameraAngle = 16384 - cameraAngle;
				int focalLength;
				if (currentDistance <= 0.0F)
					focalLength = 8192;
				else if (currentDistance >= 4096.0F)
					focalLength = 16384;
				else
					focalLength = (int) (8192.0F + 8192.0F * currentDistance / 4096.0F);
				cameraAngle = cameraAngle * focalLength / 8192;
				cameraAngle += (16384 - focalLength) / 2;
				angle = cameraAngle;
			}
			trigVal = 0.00006103515625F * (float) angle;
		} else {
			if (0.0F != value.x || value.z != 0.0F) {
				int cameraYawInt = client.viewYaw * 1918452615;
				int ownAngle = (int) (Math.atan2(value.x, value.z) * 2607.5945876176133);
				cameraYawInt = -cameraYawInt - ownAngle - 4096 & 0x3fff;
				if (cameraYawInt > 8192)
					cameraYawInt = 16384 - cameraYawInt;
				int focalLength;
				if (currentDistance <= 0.0F)
					focalLength = 8192;
				else if (currentDistance >= 4096.0F)
					focalLength = 16384;
				else
					focalLength = (int) (8192.0F + currentDistance * 8192.0F / 4096.0F);
				cameraYawInt = focalLength * cameraYawInt / 8192;
				cameraYawInt += (16384 - focalLength) / 2;
				angle = cameraYawInt;
			}
			trigVal = angle * 0.00006103515625F;
		}
		// split the gain between the two outputs by angle
		secondGain = angle < 0 ? -firstGain : (float) (firstGain * Math.sqrt(2.0F * trigVal));
		firstGain = angle < 0 ? firstGain : (float) (firstGain * Math.sqrt(2.0F * (1.0F - trigVal)));
		buffer[0] = firstGain;
		buffer[1] = secondGain;
	}

	AccessChecker(EffectManager manager) {
		this.manager = manager;
	}

	/**
	 * Returns true only when the client.gameState check matches 16 and neither
	 * OpSequence.isNotPlayerState nor ClientHandle.isBlocked reports true; b is not read.
	 */
	static boolean canUseFeature(byte b) {
		try {
			if (16 != -1805158297 * client.gameState)
				return false;
			if (!OpSequence.isNotPlayerState(1776787625) && !ClientHandle.isBlocked(697690448))
				return true;
			return false;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "ew.aj(" + ')');
		}
	}

	/**
	 * The text as Windows-1252 bytes, one per character (PacketCodec.encodeWindows1252 into a new array of the
	 * text's length), as writeString compresses them. Its caller named the holder StringEncoding, held nowhere.
	 */
	static byte[] encode(String value, byte dummy) {
		byte[] bytes = new byte[value.length()];
		PacketCodec.encodeWindows1252(value, 0, value.length(), bytes, 0, dummy);
		return bytes;
	}

	/**
	 * Writes the encoded length with putSmallA, then the compressed bytes at the current position.
	 * It returns how far the position moved from where it started, so the count covers both the
	 * length prefix and the compressed body.
	 */
	public static int writeString(ByteReader reader, String value, int i) {
		try {
			int savedPosition = 1035703165 * reader.position;
			byte[] bytes = encode(value, (byte) 65);
			reader.putSmallA(bytes.length, (byte) -6);
			// compress writes into reader.data starting at the current position, and its return
			// value advances position past what it wrote.
			reader.position += StringReader.decoder.compress(bytes, 0, bytes.length, reader.data, 1035703165 * reader.position, 2123864516) * -1691894315;
			return 1035703165 * reader.position - savedPosition;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "ew.i(" + ')');
		}
	}

	/**
	 * An empty message sends nothing; a null one throws NullPointerException on equals, which is
	 * wrapped.
	 */
	public static final void sendChatMessage(String message, int i) {
		try {
			if (message.equals(""))
				return;
			ClientHandle bank = PacketPool.selectActiveSlot(1905590036);
			PacketBuilder packet = PacketBuilder.createCache(PacketType.CHAT_MESSAGE, bank.cipher, 1958920222);
			// The byte from BitmapFont.terminatedLength is written ahead of the string written by
			// putCStringUnchecked, and both travel in one packet sent on the active slot's
			// connection.
			packet.buffer.putByte(BitmapFont.terminatedLength(message, (byte) 1), -1201440578);
			packet.buffer.putCStringUnchecked(message, -337568854);
			bank.send(packet, -1797718470);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "ew.lo(" + ')');
		}
	}

	/**
	 * Builds a new array on each call, so a caller that changes it does not affect later calls;
	 * the order is fixed as listed.
	 */
	public static EnumCode[] getValues(int i) {
		try {
			return (new EnumCode[] {
					EnumCode.CODE_MINUS_2, EnumCode.CODE_6, EnumCode.CODE_32, EnumCode.CODE_8, EnumCode.CODE_MINUS_3, EnumCode.CODE_3, EnumCode.CODE_20, EnumCode.CODE_21, EnumCode.CODE_10, EnumCode.CODE_38, EnumCode.CODE_31, EnumCode.CODE_5,
					EnumCode.CODE_33, EnumCode.CODE_7, EnumCode.CODE_34, EnumCode.CODE_4, EnumCode.CODE_2, EnumCode.CODE_9, EnumCode.CODE_30 });
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "ew.z(" + ')');
		}
	}

	/**
	 * The colour source Mode2 hands the world-map loader (Registry.updateLoadState); nothing in the
	 * tree implements ConfigSource or sets it, so it stays null.
	 */
	static ConfigSource policy;

	public static SlotTable sharedTable;
	static volatile NetworkPingService sharedLock;
}
