package unnamed;

/**
 * Both VarpSink callbacks send the same one-byte SLOT_SELECT packet carrying the owner's code, so
 * the varp value itself is never sent; keep the two bodies in step if the packet layout changes.
 */
public class TaskWrapper implements VarpSink {

	@Override
	public void sendCurrent() {
		PacketBuilder packet = PacketBuilder.createCache(PacketType.SLOT_SELECT, client.connection.cipher, 1786263355);
		// The payload is only the owner's code, written with putByteAdd128.
		packet.buffer.putByteAdd128(owner.getCode((byte) -119), 69036458);
		client.connection.queuePacket(packet, -1797718470);
	}

	final SlotType owner;

	static int instanceCount;

	TaskWrapper(SlotType slotType) {
		try {
			owner = slotType;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception,
					"ty.<init>(" + ')');
		}
	}

	@Override
	public void setVarp(int value) {
		// The value argument is ignored; only the owner's code goes out, as in sendCurrent.
		try {
			PacketBuilder buffer = PacketBuilder.createCache(PacketType.SLOT_SELECT,
					client.connection.cipher, 1706445442);
			buffer.buffer.putByteAdd128(owner.getCode((byte) -106), 69036458);
			client.connection.queuePacket(buffer, -1797718470);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception,
					"ty.z(" + ')');
		}
	}

	/**
	 * Pushes the id of the stack's source onto the int stack.
	 */
	static final void pushOperand(ScriptFrame stack, byte unused) {
		try {
			stack.intStack[(stack.intStackSize += 1542421643) * -524809437 - 1] = stack.source.id;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception,
					"ty.abg(" + ')');
		}
	}

	static final void clearState(ScriptFrame stack, byte unused) {
		try {
			TimeUtil2.checkConnectionState(1063004185);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception,
					"ty.ami(" + ')');
		}
	}

	/**
	 * Pops a value and pushes the result of querying it. When the renderer is
	 * not ready, pushes 3 instead.
	 */
	static final void pushResolvedValue(ScriptFrame stack, int unused) {
		try {
			// The operand is popped before the renderer check, so both branches leave the stack
			// the same depth: one value in, one out.
			int value = stack.intStack[(stack.intStackSize -= 1542421643) * -524809437];
			if (!client.renderer.isReady()) {
				stack.intStack[(stack.intStackSize += 1542421643) * -524809437 - 1] = 3;
			} else {
				stack.intStack[(stack.intStackSize += 1542421643) * -524809437 - 1] = Display.uiState.queryOption.query(
						value, -953014431);
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "ty.aup("
					+ ')');
		}
	}

	/**
	 * Sends an object event through `ObjectType.sendObjectEvent` when the entry
	 * is of type 5 and its `fadeTime` is not -1.
	 */
	static void handleMenuAction(ColorTable entry, byte unused) {
		try {
			// Both conditions must hold; an entry of type 5 whose fadeTime is -1 sends nothing.
			if (entry.type * 1150035485 == 5
					&& -1 != -634445299 * entry.fadeTime) {
				ObjectType.sendObjectEvent(client.renderer, entry, (byte) -73);
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "ty.ky("
					+ ')');
		}
	}

	/**
	 * Sets the dirty flag at the entry's `seedA` index when the entry's `seedB`
	 * matches the client's current interface.
	 */
	/** Same as markVisible (the names the component setters call it by). */
	public static void invalidate(ColorTable entry, byte unused) {
		markVisible(entry, unused);
	}

	public static void refresh(ColorTable entry, byte unused) {
		markVisible(entry, unused);
	}

	public static void markVisible(ColorTable entry, byte unused) {
		try {
			// Only sets the flag; nothing here clears it.
			if (client.currentInterface * 2097669367 == entry.seedB * 1864078145) {
				client.dirtyFlags[618088777 * entry.seedA] = true;
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "ty.kq("
					+ ')');
		}
	}

	/**
	 * Reads a packed node and a signed short from the reader and builds a
	 * scene object from them.
	 */
	public static SceneObject2 decodeEntry(ByteReader reader, short unused) {
		try {
			// The read order is fixed: the packed node first, then the signed short. Swapping them
			// would misalign the reader.
			PackedNode node = (PackedNode) ClientStateSync
					.readSyncEntry(reader, 2008193939);
			int extra = reader.getShortSignedB(892091842);
			return new LayoutSettings(node.shape, node.material, 1373047075
					* node.x1, node.y1 * 1026796733, 985421493
					* node.width, node.height * -1938809757, node.layer
					* 1132459143, node.rotation * -899030747, node.flags
					* -222075505, node.sizeX * -315670259, node.sizeY
					* -1561640535, 665147399 * node.layer2,
					node.flags2 * -641633943, node.offsetX
							* 921295907, 1800978863 * node.offsetY,
					extra);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception,
					"ty.g(" + ')');
		}
	}

	/** Same as markVisible (the names the drag update, EffectManager and SessionManager call it by). */
	public static void process(ColorTable entry, byte unused) {
		markVisible(entry, unused);
	}

	public static void runTask(ColorTable entry, byte unused) {
		markVisible(entry, unused);
	}

	public static void updateWidget(ColorTable entry, byte unused) {
		markVisible(entry, unused);
	}
}
