/*
 * Reads a config id, slot and flags from a ByteReader and answers three readiness checks the same
 * way: the model definition for configId must be ready, and the CameraY entry keyed by that
 * model's sequenceId must report its models loaded. Static helpers sit alongside. sendMessage
 * builds, encrypts, length-patches and sends an ACCOUNT_UPDATE packet, but only in game state 14.
 * pushEnabledFlags pushes three canvas-handle flags onto a script's int stack, and extractBits
 * pulls a 7-bit field out of an int.
 */
package unnamed;

public abstract class ConditionalComponent extends Component2
{
	final int	 configId;
	final int	 slot;
	final int	 flags;

	@Override
	boolean isVisible()
	{
		// Looks up the model definition, then the CameraY entry for its sequenceId. The single &
		// evaluates both sides, so the sequence lookup and its check run even when the model is
		// not ready.
		ModelDef model = (ModelDef) Registry2.modelDefs.get(534715339 * configId, -1946266138);

		return model.isModelReadyChecked((byte) 72) & ((CameraY) Animator.sequenceRegistry.get(model.sequenceId * 67067601, -166180871)).modelsLoadedGuarded(1918977129);
	}

	@Override
	boolean isInteractive(int unused)
	{
		try
		{
			// Same test as isVisible; a runtime failure is rethrown wrapped with this method's
			// tag.
			ModelDef def = (ModelDef) Registry2.modelDefs.get(534715339 * configId, -875199931);

			return def.isModelReadyChecked((byte) 77) & ((CameraY) Animator.sequenceRegistry.get(def.sequenceId * 67067601, -962023523)).modelsLoadedGuarded(808722464);
		} catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrapException(e, "aex.j(" + ')');
		}
	}

	@Override
	boolean isActive()
	{
		ModelDef def = (ModelDef) Registry2.modelDefs.get(534715339 * configId, -2135035401);

		return def.isModelReadyChecked((byte) 43) & ((CameraY) Animator.sequenceRegistry.get(def.sequenceId * 67067601, -1271817602)).modelsLoadedGuarded(1370873199);
	}

	ConditionalComponent(ByteReader reader)
	{
		super(reader);
		try
		{
			// Reads follow the superclass fields in stream order: two big-endian unsigned shorts
			// (0..65535) for configId and slot, then one unsigned byte (0..255) for flags.
			// Reordering them would misread every later value.
			configId = 142193123 * reader.getUnsignedShortBE(1780791789);
			slot = 318125909 * reader.getUnsignedShortBE(1780791789);
			flags = -101805905 * reader.getUnsignedByte((short) -21487);
		} catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrapException(e, "aex.<init>(" + ')');
		}
	}

	public static void sendMessage(String player, String message, int chatType, boolean isPublic, String text, int mode)
	{
		try
		{
			// Nothing is built or sent unless the game state is 14.
			if (client.gameState * -1805158297 == 14)
			{
				PacketBuilder packet = PacketBuilder.createCache(PacketType.ACCOUNT_UPDATE, client.connection.cipher, 1901514137);
				// Writes a zero short as a placeholder for the length, and encodeOffset marks
				// where the payload starts.
				packet.buffer.putShortBigEndian(0, (short) -23618);
				int encodeOffset = packet.buffer.position * 1035703165;
				packet.buffer.putCStringUnchecked(player, -650414737);
				packet.buffer.putCStringUnchecked(message, -1074092867);
				packet.buffer.putByte(chatType, -1596876913);
				packet.buffer.putByte(isPublic ? 1 : 0, -1142916241);
				packet.buffer.putCStringUnchecked(text, -777578562);
				packet.buffer.position += 1041641683;
				// encrypt the payload written after the length field
				packet.buffer.encryptTea(SessionManager.seedKeys, encodeOffset, 1035703165 * packet.buffer.position, 339395553);

				// The length patched in is the count of bytes since encodeOffset, taken after
				// encryption so the length itself lies outside the encrypted range. For example,
				// encodeOffset 12 and a final position of 60 give 48.
				packet.buffer.patchShort(packet.buffer.position * 1035703165 - encodeOffset, (byte) 5);
				client.connection.send(packet, -1797718470);

				// Chat types below 13 also flag the chat view for refresh.
				if (chatType < 13)
				{
					client.chatRefreshPending = true;
					TextureFactory.setDateCookie(1133769190);
				}
				Tier.cacheHolder = EnumCode.CODE_MINUS_3;
			}
		} catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrapException(e, "aex.w(" + ')');
		}
	}

	static final void pushEnabledFlags(ScriptFrame stack, int unused)
	{
		try
		{
			// Each push grows intStackSize by one and writes at the new top. The three results
			// land in the order enabled, channel, visible, with visible on top.
			stack.intStack[(stack.intStackSize += 1542421643) * -524809437 - 1] = client.canvasHandle.isEnabled((short) 28510) ? 1 : 0;

			stack.intStack[(stack.intStackSize += 1542421643) * -524809437 - 1] = client.canvasHandle.hasChannel(-2045172835) ? 1 : 0;

			stack.intStack[(stack.intStackSize += 1542421643) * -524809437 - 1] = client.canvasHandle.isVisible((short) 28845) ? 1 : 0;
		} catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrapException(e, "aex.xd(" + ')');
		}
	}

	static final int extractBits(int value, byte unused)
	{
		try
		{
			// Returns bits 11 to 17 as a value from 0 to 127; for example 0x1F800 gives 63. A
			// negative input still yields 0..127 because the mask is applied after the
			// sign-extending shift.
			return value >> 11 & 0x7f;
		} catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrapException(e, "aex.j(" + ')');
		}
	}
}
