/*
 * Computes a left and right gain pair for a sound with a rectangular footprint, based on where the
 * EffectManager's listener anchor stands relative to the MoveController's position. Beyond the
 * outer radius the result is silence; inside it, gain rises from the footprint's edges. The stereo
 * split comes from the angle between the source and the view (the camera yaw or the scene
 * renderer's angle), and separation widens with distance. writeVertices and writeVerticesIndexed
 * compute the same result. The static methods are menu, scripting, native-library and packet
 * helpers that work on client state.
 */
package unnamed;

import com.jagex.twitchtv.TwitchTV;

/**
 * Audio effect that moves a sound directionally between the current listener and a spatial object
 */
class SpatialAudioEffect implements MoveListener {

	/**
	 * The only instance field; each call reads the current listener position from it.
	 */
	final EffectManager effectManager;
	static int counter;

	SpatialAudioEffect(EffectManager effectManager)
	{
		this.effectManager = effectManager;
	}


	/**
	 * Same computation as writeVertices, with RuntimeExceptions rethrown through ExceptionWrapper;
	 * index is never read. dest needs at least two slots, and params[0] and params[1] must be
	 * Float sizes whenever the listener is inside outerRad.
	 */
	@Override
	public void writeVerticesIndexed(Object handle, float[] dest, Object[] params, int index)
	{
		try
		{
			final MoveController controller = (MoveController)handle;
			final Handler position = controller.getHandlerB(938627321);
			final float innerRad = controller.getProgressValue(-1572102811);
			final float outerRad = controller.getElapsedValue(1523188489);

			final Handler listener = effectManager.getAnchor(-1395435035);
			Handler deltaListener = Handler.difference(position, listener);

			float gain = 0.0F;
			int pan = 8192;
			float deltaLength = deltaListener.length();
			float deltaNorm = 0.0F;
			// At or beyond outerRad, gain stays 0 and the pan defaults are untouched, so both
			// outputs become 0.
			if (deltaLength >= outerRad)
			{
				//Out of range
				gain = 0.0F;
			}
			else
			{
				float size_x = (Float)params[0];
				float size_z = (Float)params[1];
				// The footprint is a rectangle centred on position, size_x across on x and size_z
				// across on z; range_x and range_z bound x, and range_y and range_w bound z.
				float range_x = position.x - size_x / 2.0F;
				float range_z = size_x / 2.0F + position.x;
				float range_y = position.z - size_z / 2.0F;
				float range_w = position.z + size_z / 2.0F;

				// The bounds are strict: a listener on an edge or outside the rectangle keeps gain
				// 0 even inside outerRad, so both channels still come out as 0.
				if (listener.x > range_x && listener.x < range_z && listener.z > range_y && listener.z < range_w)
				{
					//Within shape
					float dx_max = Math.abs(listener.x - (position.x + size_x / 2.0F));
					float dx_min = Math.abs(listener.x - (position.x - size_x / 2.0F));
					float dz_max = Math.abs(listener.z - (position.z + size_z / 2.0F));
					float dz_min = Math.abs(listener.z - (position.z - size_z / 2.0F));
					// Gain ramps from 0 at the nearest edge to 1 at a depth of outerRad -
					// innerRad. Example: a span of 4, with the listener 2 from the nearer x edge
					// and 6 from the nearer z edge, gives dx 0.5 and dz 1.5 clamped to 1, so gain
					// is 0.5.
					float dist = outerRad - innerRad;
					float dx = Math.min(dx_max, dx_min);
					float dz = Math.min(dz_max, dz_min);
					dx *= 1.0F / dist;
					dz *= 1.0F / dist;
					dx = Math.max(dx, 0.0F);
					dz = Math.max(dz, 0.0F);
					dx = Math.min(dx, 1.0F);
					dz = Math.min(dz, 1.0F);
					gain = Math.min(dx, dz);
				}

				//We're panning audio
				if (0.0F != deltaListener.x || 0.0F != deltaListener.z)
				{
					// The sentCount test, through its multiplier, picks the reference angle: 3
					// uses the scene renderer's float angle, and any other value uses
					// client.viewYaw.
					if (-1958058865 * LayoutConfig.sentCount == 3)
					{
						//Pan relative to the scene renderer's angle
						float rotationAngle = ItemLookup.sceneRenderer.getSceneAngle(1794278075);
						if (0.0F != deltaListener.x || 0.0F != deltaListener.z)
						{
							// The relative angle is wrapped to 0..16383 by & 0x3fff and then
							// folded so that values above 8192 mirror back into 0..8192; for
							// example, 12288 becomes 4096.
							int rotAngle = (int)(-1.0F * rotationAngle * 2607.5945876176133) - (int)(Math.atan2(deltaListener.x, deltaListener.z) * 2607.5945876176133) - 4096 & 0x3fff;
							if (rotAngle > 8192)
							{
								rotAngle = 16384 - rotAngle;
							}

							int panAmount;
							// panAmount sets how far pan can move from the centre: 8192 at zero
							// distance, rising linearly to 16384 at 4096 units or more. A distance
							// of 2048 gives 12288.
							if (deltaLength <= 0.0F)
							{
								panAmount = 8192;
							}
							else if (deltaLength >= 4096.0F)
							{
								panAmount = 16384;
							}
							else
							{
								panAmount = (int)(8192.0F + 8192.0F * deltaLength / 4096.0F);
							}

							// pan runs from (16384 - panAmount) / 2 at rotAngle 0 up to that value
							// plus panAmount at 8192. With panAmount 12288 this is 2048 to 14336,
							// and with 16384 it is the full 0 to 16384.
							pan = rotAngle * panAmount / 8192 + (16384 - panAmount >> 1);
						}

						// pan is scaled by a constant into deltaNorm, the right channel's share
						// used below.
						deltaNorm = (float)pan * 6.1035156E-5F;
					}
					else
					{
						//Pan relative to the camera yaw
						int rotAngle = -(1918452615 * client.viewYaw) - (int)(Math.atan2(deltaListener.x, deltaListener.z) * 2607.5945876176133) - 4096 & 0x3fff;
						if (rotAngle > 8192)
						{
							rotAngle = 16384 - rotAngle;
						}

						int panAmount;
						if (deltaLength <= 0.0F)
						{
							panAmount = 8192;
						}
						else if (deltaLength >= 4096.0F)
						{
							panAmount = 16384;
						}
						else
						{
							panAmount = (int)(8192.0F * deltaLength / 4096.0F + 8192.0F);
						}

						pan = rotAngle * panAmount / 8192 + (16384 - panAmount >> 1);
						deltaNorm = 6.1035156E-5F * (float)pan;
					}
				}
			}

			// Equal-power split: dest[0] is gain times sqrt(1 - deltaNorm) and dest[1] is gain
			// times sqrt(deltaNorm), so their squares add up to gain squared.
			dest[0] = (float)((double)(pan < 0 ? gain : (float)((double)gain * Math.sqrt((double)(1.0F - deltaNorm)))));
			dest[1] = (float)((double)(pan < 0 ? -gain : (float)((double)gain * Math.sqrt((double)deltaNorm))));
		}
		catch (RuntimeException exception)
		{
			throw ExceptionWrapper.wrapException(exception, "es.z(" + ')');
		}
	}

	/**
	 * Same steps as writeVerticesIndexed without the exception wrapping.
	 */
	@Override
	public void writeVertices(Object handle, float[] dest, Object[] params)
	{
		MoveController controller = (MoveController)handle;
		final Handler position = controller.getHandlerB(340474591);
		final float innerRad = controller.getProgressValue(-1332437442);
		final float outerRad = controller.getElapsedValue(-1413338118);

		final Handler listener = effectManager.getAnchor(-803714925);
		Handler deltaListener = Handler.difference(position, listener);

		float gain = 0.0F;
		int pan = 8192;
		float deltaLength = deltaListener.length();
		float deltaNorm = 0.0F;
		if (deltaLength >= outerRad)
		{
			//Out of range
			gain = 0.0F;
		}
		else
		{
			// params is only read inside outerRad, so a call out of range does not depend on what
			// params holds.
			float size_x = (Float)params[0];
			float size_z = (Float)params[1];
			float range_x = position.x - size_x / 2.0F;
			float range_z = size_x / 2.0F + position.x;
			float range_y = position.z - size_z / 2.0F;
			float range_w = position.z + size_z / 2.0F;

			if (listener.x > range_x && listener.x < range_z && listener.z > range_y && listener.z < range_w)
			{
				//Within shape
				float dx_max = Math.abs(listener.x - (position.x + size_x / 2.0F));
				float dx_min = Math.abs(listener.x - (position.x - size_x / 2.0F));
				float dz_max = Math.abs(listener.z - (position.z + size_z / 2.0F));
				float dz_min = Math.abs(listener.z - (position.z - size_z / 2.0F));
				float dist = outerRad - innerRad;
				float dx = Math.min(dx_max, dx_min);
				float dz = Math.min(dz_max, dz_min);
				dx *= 1.0F / dist;
				dz *= 1.0F / dist;
				dx = Math.max(dx, 0.0F);
				dz = Math.max(dz, 0.0F);
				dx = Math.min(dx, 1.0F);
				dz = Math.min(dz, 1.0F);
				gain = Math.min(dx, dz);
			}

			//We're panning audio
			if (0.0F != deltaListener.x || 0.0F != deltaListener.z)
			{
				if (-1958058865 * LayoutConfig.sentCount == 3)
				{
					//Pan relative to the scene renderer's angle
					float rotationAngle = ItemLookup.sceneRenderer.getSceneAngle(1794278075);
					if (0.0F != deltaListener.x || 0.0F != deltaListener.z)
					{
						int rotAngle = (int)(-1.0F * rotationAngle * 2607.5945876176133) - (int)(Math.atan2(deltaListener.x, deltaListener.z) * 2607.5945876176133) - 4096 & 0x3fff;
						if (rotAngle > 8192)
						{
							rotAngle = 16384 - rotAngle;
						}

						int panAmount;
						if (deltaLength <= 0.0F)
						{
							panAmount = 8192;
						}
						else if (deltaLength >= 4096.0F)
						{
							panAmount = 16384;
						}
						else
						{
							panAmount = (int)(8192.0F + 8192.0F * deltaLength / 4096.0F);
						}

						pan = rotAngle * panAmount / 8192 + (16384 - panAmount >> 1);
					}

					deltaNorm = (float)pan * 6.1035156E-5F;
				}
				else
				{
					//Pan relative to the camera yaw
					int rotAngle = -(1918452615 * client.viewYaw) - (int)(Math.atan2(deltaListener.x, deltaListener.z) * 2607.5945876176133) - 4096 & 0x3fff;
					if (rotAngle > 8192)
					{
						rotAngle = 16384 - rotAngle;
					}

					int panAmount;
					if (deltaLength <= 0.0F)
					{
						panAmount = 8192;
					}
					else if (deltaLength >= 4096.0F)
					{
						panAmount = 16384;
					}
					else
					{
						panAmount = (int)(8192.0F * deltaLength / 4096.0F + 8192.0F);
					}

					pan = rotAngle * panAmount / 8192 + (16384 - panAmount >> 1);
					deltaNorm = 6.1035156E-5F * (float)pan;
				}
			}
		}

		dest[0] = (float)((double)(pan < 0 ? gain : (float)((double)gain * Math.sqrt((double)(1.0F - deltaNorm)))));
		dest[1] = (float)((double)(pan < 0 ? -gain : (float)((double)gain * Math.sqrt((double)deltaNorm))));
	}


	/**
	 * Whether a menu entry's action targets an interface component (its extra value is the component hash): the
	 * action codes ServiceLoop tests for the same purpose (58, 1007, 25, 57 and 30).
	 */
	static boolean isComponentOption(int action, int unused) {
		return action == 58 || action == 1007 || action == 25 || action == 57 || action == 30;
	}

	/**
	 * Removes from client.menuEntries every entry whose action isComponentOption accepts and whose
	 * extra value, through its multiplier, has parentId in its upper 16 bits. For example, extra
	 * 0x00050003 matches parentId 5.
	 */
	static void closeInterfacesAt(int parentId, int unused) {
		try {
			for (QueueEntry entry = (QueueEntry) client.menuEntries.first(-868692336); entry != null; entry = (QueueEntry) client.menuEntries.next((byte) 49)) {
				if (isComponentOption(-341418693 * entry.slot, 511806000) && (entry.extra * 570838193 >> 16 == parentId)) {
					PlayerTask.unlinkRequest(entry, 1319307609);
				}
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "es.n(" + ')');
		}
	}

	/**
	 * Returns 3 if releasing mixer entries throws CodedException, and then no TwitchTV client is
	 * created. Otherwise it returns 2 whether or not initialisation succeeded. Only a result of 0
	 * sets ModelData.twitchActive; any other result is reported under code 10 together with that result.
	 */
	static int initTwitch(int unused) {
		try {
			if (null == SceneObject2.libraryNames) {
				return 3; // no library set for this system (SceneObject2.loadNativeLibraries): as a failed load
			}
			try {
				// Loads, in array order, each library whose name is non-null and whose enabled
				// flag is set. The first CodedException ends the loop and the method returns 3.
				for (int index = 0; index < SceneObject2.libraryNames.length; index++) {
					if (null != SceneObject2.libraryNames[index] && SceneObject2.libraryEnabled[index]) {
						ModelTransform.sharedState((byte) 118).load(SceneObject2.libraryNames[index], (short) 255);
					}
				}
			} catch (CodedException codedException) {
				return 3;
			}

			// The TwitchTV instance is stored in Constants2.submitter before initialising, so it
			// stays there even when InitialiseTTV returns nonzero.
			Constants2.submitter = new TwitchTV();
			int result = Constants2.submitter.InitialiseTTV(TwitchKeys.readKey((byte) 52));
			if (0 == result) {
				ModelData.twitchActive = true;
			} else {
				ExceptionWrapper.reportError(10 + TextTags.separatorComma + result, new RuntimeException(), 427345685);
			}

			return 2;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "es.x(" + ')');
		}
	}

	/**
	 * Pops a component id and passes DateFormats.execSetHeight the resolved definition together
	 * with the ColorTable.sections entry picked by the id's upper 16 bits; e.g. id 0x00020007 uses
	 * sections[2].
	 */
	static final void popAndCall(ScriptFrame frame, int unused) {
		try {
			int id = frame.intStack[(frame.intStackSize -= 1542421643) * -524809437];
			DateFormats.execSetHeight (BitMask.findCachedDefinition(id, 986444928), ColorTable.sections[id >> 16], frame, (short) -8275);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "es.kp(" + ')');
		}
	}

	/**
	 * Switches the component to a model: it sets a fixed modelType, clears animationState and
	 * takes modelId from the popped int. When baseY, through its multiplier, is -1 and the context
	 * is not shared, Packet.queueEvent4 is also called with the scaled baseX.
	 */
	static final void setModel(ColorTable component, ScriptContext context, ScriptFrame frame, int unused) {
		try {
			component.modelType = 114711074;
			component.animationState = null;
			component.modelId = -533052249 * frame.intStack[(frame.intStackSize -= 1542421643) * -524809437];
			if (1416782733 * component.baseY == -1 && !context.shared) {
				Packet.queueEvent4(component.baseX * 1191272663);
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "es.ht(" + ')');
		}
	}

	static void initSound(byte unused) {
		try {
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "es.z(" + ')');
		}
	}

	/**
	 * Sends at most one packet. Types 1 to 10 each pick the matching OPCODE_ONE to OPCODE_TEN
	 * packet, created with the handle's cipher and filled by ScriptOps6.configureBuffer with both
	 * values and the component's fadeTime. Any other type sends nothing.
	 */
	static void applySprite(ClientHandle handle, ColorTable component, int type, int firstValue, int secondValue, int unused) {
		try {
			if (1 == type) {
				PacketBuilder packet = PacketFactory.createCache(PacketType.OPCODE_ONE, handle.cipher, 1799046088);
				ScriptOps6.configureBuffer(packet, firstValue, secondValue, component.fadeTime * -634445299, 63280168);
				handle.send(packet, -1797718470);
			}

			if (type == 2) {
				PacketBuilder packet = PacketFactory.createCache(PacketType.OPCODE_TWO, handle.cipher, 2052898039);
				ScriptOps6.configureBuffer(packet, firstValue, secondValue, -634445299 * component.fadeTime, -675426441);
				handle.send(packet, -1797718470);
			}

			if (3 == type) {
				PacketBuilder packet = PacketFactory.createCache(PacketType.OPCODE_THREE, handle.cipher, 2119557439);
				ScriptOps6.configureBuffer(packet, firstValue, secondValue, component.fadeTime * -634445299, -1637103894);
				handle.send(packet, -1797718470);
			}

			if (4 == type) {
				PacketBuilder packet = PacketFactory.createCache(PacketType.OPCODE_FOUR, handle.cipher, 1776241505);
				ScriptOps6.configureBuffer(packet, firstValue, secondValue, -634445299 * component.fadeTime, -1711228338);
				handle.send(packet, -1797718470);
			}

			if (type == 5) {
				PacketBuilder packet = PacketFactory.createCache(PacketType.OPCODE_FIVE, handle.cipher, 1788963560);
				ScriptOps6.configureBuffer(packet, firstValue, secondValue, component.fadeTime * -634445299, 402225123);
				handle.send(packet, -1797718470);
			}

			if (type == 6) {
				PacketBuilder packet = PacketFactory.createCache(PacketType.OPCODE_SIX, handle.cipher, 2050999220);
				ScriptOps6.configureBuffer(packet, firstValue, secondValue, -634445299 * component.fadeTime, -744034869);
				handle.send(packet, -1797718470);
			}

			if (7 == type) {
				PacketBuilder packet = PacketFactory.createCache(PacketType.OPCODE_SEVEN, handle.cipher, 1739984511);
				ScriptOps6.configureBuffer(packet, firstValue, secondValue, component.fadeTime * -634445299, 1313852942);
				handle.send(packet, -1797718470);
			}

			if (8 == type) {
				PacketBuilder packet = PacketFactory.createCache(PacketType.OPCODE_EIGHT, handle.cipher, 1893845193);
				ScriptOps6.configureBuffer(packet, firstValue, secondValue, component.fadeTime * -634445299, 727007216);
				handle.send(packet, -1797718470);
			}

			if (type == 9) {
				PacketBuilder packet = PacketFactory.createCache(PacketType.OPCODE_NINE, handle.cipher, 1829090648);
				ScriptOps6.configureBuffer(packet, firstValue, secondValue, -634445299 * component.fadeTime, 429697562);
				handle.send(packet, -1797718470);
			}

			if (10 == type) {
				PacketBuilder packet = PacketFactory.createCache(PacketType.OPCODE_TEN, handle.cipher, 1867822124);
				ScriptOps6.configureBuffer(packet, firstValue, secondValue, -634445299 * component.fadeTime, 113875545);
				handle.send(packet, -1797718470);
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "es.ja(" + ')');
		}
	}

	/**
	 * Pops a sequence id, looks it up in Animator.sequenceRegistry and pushes the entry's gSum
	 * through its multiplier. The cast requires the entry to be a CameraY.
	 */
	static final void pushHitcount(ScriptFrame frame, int unused) {
		try {
			int id = frame.intStack[(frame.intStackSize -= 1542421643) * -524809437];
			frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = ((CameraY) Animator.sequenceRegistry.lookup(id, 254140349)).gSum * 1019249067;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "es.aeo(" + ')');
		}
	}
}
