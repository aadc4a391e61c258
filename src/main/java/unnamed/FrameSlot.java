package unnamed;

/**
 * One track of an Animator (its primary, or its secondary for the textures): the frame sets holding the current and the
 * next frame of the sequence, fetched through the sequence registry. A frame id packs the frame set id in its high 16
 * bits and the frame's index in the set in its low 16 bits.
 */
public class FrameSlot {

	/**
	 * The stream capture pixel buffer: MapCache allocates it (width * height) together with ValueCounter.tempBuffer, fills
	 * it through BaseRenderer.prepareBuffers / ScreenSettings.fillRects and submits it; SyncedListenerPair drops both.
	 * Static state held by no other class, kept here where the callers name it.
	 */
	static int[] buffer;

	/** Frame set of the current frame, null until prepared. */
	Object frames;

	/** Index of the current frame in frames, read as {@code frameId * 1035672975}. */
	int frameId;

	/** Frame set of the next frame, null when there is no next frame. */
	Object nextFrames;

	/** Index of the next frame in nextFrames, read as {@code nextFrameId * 1374960975}. */
	int nextFrameId;

	/** Render flags the frames require, read as {@code flags * -607976253}. */
	int flags;

	/** Set once the frames of the last prepare are all present. */
	boolean loaded;

	FrameSlot() {
	}

	/** Forgets the prepared frames, so the next prepare fetches them again. */
	void invalidate(int dummy) {
		this.frames = null;
		this.nextFrames = null;
		this.loaded = false;
	}

	/**
	 * Fetches the frame sets of ids[frame] and, when next is not -1, of ids[next]; returns whether all are present. A
	 * missing set leaves loaded false, and the caller asks again on a later cycle.
	 */
	boolean prepare(SpriteLayer registry, CameraY sequence, int frame, int next, int[] ids, byte dummy) {
		this.loaded = false;
		// Fails before touching frames. The previous frame set stays in the field, but loaded is
		// false.
		if (null == ids || frame < 0 || frame >= ids.length) {
			return false;
		}
		// The high 16 bits pick the frame set. For example, id 0x00050003 is set 5, frame 3.
		this.frames = registry.getSpriteWithFlag(ids[frame] >>> 16, 0);
		this.frameId = (ids[frame] & 0xFFFF) * -265985681;
		// A set not yet present leaves loaded false; prepare is called again on a later cycle.
		if (null == this.frames) {
			return false;
		}
		// A next index out of range is treated as "no next frame" rather than as a failure.
		if (next >= 0 && next < ids.length) {
			this.nextFrames = registry.getSpriteWithFlag(ids[next] >>> 16, 0);
			this.nextFrameId = (ids[next] & 0xFFFF) * 327465391;
			if (null == this.nextFrames) {
				return false;
			}
		} else {
			this.nextFrames = null;
			this.nextFrameId = 327465391 * -1;
		}
		// flags is reset on every successful prepare.
		this.flags = 0;
		this.loaded = true;
		return true;
	}
	/**
	 * The walk packet of menu opcode 23 (a walk without client pathfinding), variable size with a one-byte length:
	 * the target's world x (short) and y (short, add), then targetId (byte). With targetId 1 the caller appends the
	 * 13 bytes of camera and position data, so the length written here counts them. The caller sends it.
	 */
	static PacketBuilder createWalk(int localX, int localY, int targetId, byte dummy) {
		LocationInfo origin = client.world.getOrigin(-989467462);
		PacketBuilder packet = NetTask.createCache(PacketType.TYPE_6, client.connection.cipher, 1909774031);
		// 5 bytes cover two shorts and the targetId byte. With targetId 1 the length is 18,
		// counting the caller's 13 extra bytes.
		packet.buffer.putByte(1 == targetId ? 5 + 13 : 5, -1073191678);
		// World x is the region origin plus the local x.
		packet.buffer.putShortBigEndian(origin.baseX * -304916251 + localX, (short) -26112);
		// The field order and encodings (plain short, then short-add) are the packet layout;
		// changing either breaks the read at the other end.
		packet.buffer.putShortAdd(origin.baseY * -487893351 + localY, -1058121874);
		packet.buffer.putByte(targetId, -1073191678);
		return packet;
	}
}
