/*
 * Gathers motion and camera helpers with script-stack handlers. resolveContact and
 * resolveContactCopy run the same steps: they express the gap from result to contact in a rotated
 * frame, brake or accelerate a velocity held in normal on each axis, and add it to result.
 * updateCameraInterpolation advances a progress value in client and evaluates cubic curves for
 * camera position and look-at point, then derives pitch, yaw and roll. The other methods move
 * values between a ScriptFrame's stacks, send string packets, or build a random rotation Matrix.
 */
package unnamed;

public class Physics
{
	/** The current loading step's text in the client language (GameLoader.updateLoading sets it and hands it to the loading-screen thread). */
	static String label;

	static int counter;
	static int state;

	// Moves result towards contact in the orientation's frame, accelerating and braking each axis separately.
	public static void resolveContactCopy(float deltaTime, Handler result, Quaternion orientation, Handler contact, Handler normal, Handler motorSpeed, Handler maxMotorTorque, float referenceSpeed, float speedFactor, float maxContactDistance, float minContactDistance)
	{
		// Nothing moves when result already equals contact, and no vectors are obtained on this
		// path.
		if(result.sameAs(contact))
		{
			return;
		}

		Handler zero = Handler.obtain(0.0F, 0.0F, 0.0F);
		// The gap contact minus result is rotated by orientation, so displacement, distance and
		// every per-axis test below work in that frame, not in world axes.
		Handler position = Handler.obtainCopyPooled(Handler.difference(contact, result));
		position.rotateCopy(orientation);

		Handler displacement = Handler.difference(position, zero);

		float distance = displacement.length();

		// With a positive referenceSpeed the acceleration grows with distance: distance 10,
		// referenceSpeed 5 and speedFactor 2 scale it by 4; the local name is rebound to the
		// pooled object, and that one is scaled.
		if(referenceSpeed > 0.0F)
		{
			motorSpeed = Handler.obtainCopyPooled(motorSpeed);
			motorSpeed.scaleBy((distance / referenceSpeed) * speedFactor);
		}

		// Snaps instead of moving: result jumps to contact and normal is zeroed when the
		// acceleration is infinite, result is NaN, or distance lies outside minContactDistance to
		// maxContactDistance; with a minimum of 0.1 a gap of 0.05 snaps.
		if(motorSpeed.x == Float.POSITIVE_INFINITY || Float.isNaN(result.x) || (distance > maxContactDistance) || (distance < minContactDistance))
		{
			result.copyFrom(contact);
			normal.zero();

			return;
		}

		// negateImag is called on the caller's orientation object before the three basis axes are
		// rotated by it; no copy is made here.
		orientation.negateImag();

		Handler right = Handler.obtain(1.0F, 0.0F, 0.0F);
		Handler up = Handler.obtain(0.0F, 1.0F, 0.0F);
		Handler forward = Handler.obtain(0.0F, 0.0F, 1.0F);

		right.rotateCopy(orientation);
		up.rotateCopy(orientation);
		forward.rotateCopy(orientation);

		// normal's components along the rotated right, up and forward axes give the current speed
		// on each axis of the local frame.
		Handler transformedNormal = Handler.obtain(Handler.dotStatic(right, normal), Handler.dotStatic(up, normal), Handler.dotStatic(forward, normal));

		Handler stopThreshold = Handler.obtainCopyPooled(transformedNormal);
		stopThreshold.absolute();

		// Per axis this is speed squared over twice the acceleration, the distance needed to stop:
		// speed 4 with acceleration 2 needs 16 / 4 = 4 units.
		Handler stopVelocity = Handler.quotient(Handler.product(stopThreshold, stopThreshold), Handler.scaledCopy(motorSpeed, 2.0F));

		Handler absDisplacement = Handler.obtainCopyPooled(displacement);
		absDisplacement.absolute();

		Handler adjustedNormal = Handler.obtainCopyPooled(transformedNormal);

		// Each axis is handled alone. If stopping needs more than the gap left on it, the speed
		// moves towards zero by motorSpeed times deltaTime and is clamped there, so speed -3,
		// acceleration 2 and deltaTime 0.5 give -2. Otherwise, while the speed's size is under
		// maxMotorTorque, it grows towards the gap's sign and is clamped to plus or minus that
		// limit; at or above the limit it is left as is.
		if(stopVelocity.x > absDisplacement.x)
		{
			if(displacement.x < 0.0F)
			{
				adjustedNormal.x += motorSpeed.x * deltaTime;

				if (adjustedNormal.x > 0.0F)
				{
					adjustedNormal.x = 0.0F;
				}
			}
			else
			{
				adjustedNormal.x -= (deltaTime * motorSpeed.x);

				if (adjustedNormal.x < 0.0F)
				{
					adjustedNormal.x = 0.0F;
				}
			}
		}
		else if(stopThreshold.x < maxMotorTorque.x)
		{
			if (displacement.x < 0.0F)
			{
				adjustedNormal.x -= motorSpeed.x * deltaTime;

				if (adjustedNormal.x < -maxMotorTorque.x)
				{
					adjustedNormal.x = -maxMotorTorque.x;
				}
			}
			else
			{
				adjustedNormal.x += deltaTime * motorSpeed.x;

				if (adjustedNormal.x > maxMotorTorque.x)
				{
					adjustedNormal.x = maxMotorTorque.x;
				}
			}
		}

		if (stopVelocity.y > absDisplacement.y)
		{
			if (displacement.y < 0.0F)
			{
				adjustedNormal.y += motorSpeed.y * deltaTime;

				if (adjustedNormal.y > 0.0F)
				{
					adjustedNormal.y = 0.0F;
				}
			}
			else
			{
				adjustedNormal.y -= deltaTime * motorSpeed.y;

				if (adjustedNormal.y < 0.0F)
				{
					adjustedNormal.y = 0.0F;
				}
			}
		}
		else if (stopThreshold.y < maxMotorTorque.y)
		{
			if (displacement.y < 0.0F)
			{
				adjustedNormal.y -= motorSpeed.y * deltaTime;

				if (adjustedNormal.y < -maxMotorTorque.y)
				{
					adjustedNormal.y = -maxMotorTorque.y;
				}
			}
			else
			{
				adjustedNormal.y += deltaTime * motorSpeed.y;

				if (adjustedNormal.y > maxMotorTorque.y)
				{
					adjustedNormal.y = maxMotorTorque.y;
				}
			}
		}

		if (stopVelocity.z > absDisplacement.z)
		{
			if (displacement.z < 0.0F)
			{
				adjustedNormal.z += motorSpeed.z * deltaTime;

				if (adjustedNormal.z > 0.0F)
				{
					adjustedNormal.z = 0.0F;
				}
			}
			else
			{
				adjustedNormal.z -= (motorSpeed.z * deltaTime);

				if (adjustedNormal.z < 0.0F)
				{
					adjustedNormal.z = 0.0F;
				}
			}
		}
		else if (stopThreshold.z < maxMotorTorque.z)
		{
			if (displacement.z < 0.0F)
			{
				adjustedNormal.z -= deltaTime * motorSpeed.z;

				if (adjustedNormal.z < -maxMotorTorque.z)
				{
					adjustedNormal.z = -maxMotorTorque.z;
				}
			}
			else
			{
				adjustedNormal.z += deltaTime * motorSpeed.z;

				if (adjustedNormal.z > maxMotorTorque.z)
				{
					adjustedNormal.z = maxMotorTorque.z;
				}
			}
		}

		// The adjusted per-axis speeds go back to world axes as right, up and forward scaled by
		// them and summed.
		Handler combined = Handler.scaledCopy(right, adjustedNormal.x);
		combined.addScaled(up, adjustedNormal.y);
		combined.addScaled(forward, adjustedNormal.z);

		// normal is blended towards the new velocity with factor 0.8 rather than replaced, and
		// result then advances by normal times deltaTime.
		normal.lerp(combined, 0.8F);

		result.add(Handler.scaledCopy(normal, deltaTime));

		// These three pooled vectors go back through release2 only after their last reads above.
		stopThreshold.release2();
		adjustedNormal.release2();
		absDisplacement.release2();
	}

	/**
	 * Always throws Error; since Error is not a RuntimeException the catch never applies, so
	 * constructing Physics fails every time.
	 */
	Physics() throws Throwable
	{
		try
		{
			throw new Error();
		}
		catch (RuntimeException e)
		{
			throw ErrorReporter.wrap(e, "tg.<init>(" + ')');
		}
	}

	/**
	 * Runs step for step like resolveContactCopy, with the same snapping, per-axis braking and
	 * acceleration, blending and releases; the two bodies must change together to stay alike.
	 */
	public static void resolveContact(float deltaTime, Handler result, Quaternion orientation, Handler contact, Handler normal, Handler motorSpeed, Handler maxMotorTorque, float referenceSpeed, float speedFactor, float maxContactDistance, float minContactDistance)
	{
		if(result.sameAs(contact))
		{
			return;
		}

		Handler zero = Handler.obtain(0.0F, 0.0F, 0.0F);
		Handler position = Handler.obtainCopyPooled(Handler.difference(contact, result));
		position.rotateCopy(orientation);

		Handler displacement = Handler.difference(position, zero);

		float distance = displacement.length();

		if(referenceSpeed > 0.0F)
		{
			motorSpeed = Handler.obtainCopyPooled(motorSpeed);
			motorSpeed.scaleBy((distance / referenceSpeed) * speedFactor);
		}

		// With maxContactDistance 50, a gap of 60 is not moved towards but copied straight into
		// result.
		if((motorSpeed.x == Float.POSITIVE_INFINITY) || Float.isNaN(result.x) || (distance > maxContactDistance) || (distance < minContactDistance))
		{
			result.copyFrom(contact);
			normal.zero();

			return;
		}

		orientation.negateImag();

		Handler right = Handler.obtain(1.0F, 0.0F, 0.0F);
		Handler up = Handler.obtain(0.0F, 1.0F, 0.0F);
		Handler forward = Handler.obtain(0.0F, 0.0F, 1.0F);

		right.rotateCopy(orientation);
		up.rotateCopy(orientation);
		forward.rotateCopy(orientation);

		Handler transformedNormal = Handler.obtain(Handler.dotStatic(right, normal), Handler.dotStatic(up, normal), Handler.dotStatic(forward, normal));

		Handler stopThreshold = Handler.obtainCopyPooled(transformedNormal);
		stopThreshold.absolute();

		Handler stopVelocity = Handler.quotient(Handler.product(stopThreshold, stopThreshold), Handler.scaledCopy(motorSpeed, 2.0F));

		Handler absDisplacement = Handler.obtainCopyPooled(displacement);
		absDisplacement.absolute();

		Handler adjustedNormal = Handler.obtainCopyPooled(transformedNormal);

		if (stopVelocity.x > absDisplacement.x)
		{
			if (displacement.x < 0.0F)
			{
				adjustedNormal.x += motorSpeed.x * deltaTime;

				if (adjustedNormal.x > 0.0F)
				{
					adjustedNormal.x = 0.0F;
				}
			}
			else
			{
				adjustedNormal.x -= deltaTime * motorSpeed.x;

				if (adjustedNormal.x < 0.0F)
				{
					adjustedNormal.x = 0.0F;
				}
			}
		}
		else if (stopThreshold.x < maxMotorTorque.x)
		{
			if (displacement.x < 0.0F)
			{
				adjustedNormal.x -= motorSpeed.x * deltaTime;

				if (adjustedNormal.x < -maxMotorTorque.x)
				{
					adjustedNormal.x = -maxMotorTorque.x;
				}
			}
			else
			{
				adjustedNormal.x += deltaTime * motorSpeed.x;

				if (adjustedNormal.x > maxMotorTorque.x)
				{
					adjustedNormal.x = maxMotorTorque.x;
				}
			}
		}

		if (stopVelocity.y > absDisplacement.y)
		{
			if (displacement.y < 0.0F)
			{
				adjustedNormal.y += motorSpeed.y * deltaTime;

				if (adjustedNormal.y > 0.0F)
				{
					adjustedNormal.y = 0.0F;
				}
			}
			else
			{
				adjustedNormal.y -= deltaTime * motorSpeed.y;

				if (adjustedNormal.y < 0.0F)
				{
					adjustedNormal.y = 0.0F;
				}
			}
		}
		else if (stopThreshold.y < maxMotorTorque.y)
		{
			if (displacement.y < 0.0F)
			{
				adjustedNormal.y -= motorSpeed.y * deltaTime;

				if (adjustedNormal.y < -maxMotorTorque.y)
				{
					adjustedNormal.y = -maxMotorTorque.y;
				}
			}
			else
			{
				adjustedNormal.y += deltaTime * motorSpeed.y;

				if (adjustedNormal.y > maxMotorTorque.y)
				{
					adjustedNormal.y = maxMotorTorque.y;
				}
			}
		}

		if (stopVelocity.z > absDisplacement.z)
		{
			if (displacement.z < 0.0F)
			{
				adjustedNormal.z += motorSpeed.z * deltaTime;

				if (adjustedNormal.z > 0.0F)
				{
					adjustedNormal.z = 0.0F;
				}
			}
			else
			{
				adjustedNormal.z -= deltaTime * motorSpeed.z;

				if (adjustedNormal.z < 0.0F)
				{
					adjustedNormal.z = 0.0F;
				}
			}
		}
		else if (stopThreshold.z < maxMotorTorque.z)
		{
			if (displacement.z < 0.0F)
			{
				adjustedNormal.z -= deltaTime * motorSpeed.z;

				if (adjustedNormal.z < -maxMotorTorque.z)
				{
					adjustedNormal.z = -maxMotorTorque.z;
				}
			}
			else
			{
				adjustedNormal.z += deltaTime * motorSpeed.z;

				if (adjustedNormal.z > maxMotorTorque.z)
				{
					adjustedNormal.z = maxMotorTorque.z;
				}
			}
		}

		Handler combined = Handler.scaledCopy(right, adjustedNormal.x);
		combined.addScaled(up, adjustedNormal.y);
		combined.addScaled(forward, adjustedNormal.z);

		normal.lerp(combined, 0.8F);

		result.add(Handler.scaledCopy(normal, deltaTime));

		stopThreshold.release2();
		adjustedNormal.release2();
		absDisplacement.release2();
	}

	/**
	 * Takes a string from the string stack and two ints, the character code from the lower slot
	 * and the start index from the one above, and writes String.indexOf's answer back: "banana"
	 * with 110 ('n') from 3 gives 4, and a miss gives -1.
	 */
	static final void indexOfString(ScriptFrame frame, byte dummy) {
		try {
			String text = (String)frame.stringStack[(frame.objSp -= -1703722911) * 201286561];
			frame.intStackSize -= -1210124010;
			int character = frame.intStack[-524809437 * frame.intStackSize];
			int fromIndex = frame.intStack[-524809437 * frame.intStackSize + 1];
			frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = text.indexOf(character, fromIndex);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "tg.adp(" + ')');
		}
	}

	/**
	 * Reads two ints, an index from the lower slot and a value from the one above, and stores the
	 * value in intLocals at that index; a bad index throws ArrayIndexOutOfBoundsException,
	 * rethrown by the catch.
	 */
	static final void setIntLocal(ScriptFrame frame, int dummy) {
		try {
			frame.intStackSize -= -1210124010;
			int index = frame.intStack[-524809437 * frame.intStackSize];
			int value = frame.intStack[frame.intStackSize * -524809437 + 1];
			frame.intLocals[index] = value;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "tg.agn(" + ')');
		}
	}

	static final void releaseSlot(ScriptFrame frame, byte dummy) {
		try {
			int slot = frame.intStack[(frame.intStackSize -= 1542421643) * -524809437];
			CacheEntry3.free(slot, (byte)1);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "tg.awb(" + ')');
		}
	}

	/**
	 * Sends a string from the string stack on client.connection, led by a byte holding its length
	 * plus one, so "abc" is announced as 4.
	 */
	static final void sendStringPacket(ScriptFrame frame, int dummy) {
		try {
			String text = (String)frame.stringStack[(frame.objSp -= -1703722911) * 201286561];
			PacketBuilder packet = PacketBuilder.createCache(PacketType.stringPacket, client.connection.cipher, 2122805208);
			packet.buffer.writeByte(text.length() + 1, -2036941176);
			packet.buffer.writeString(text, -764833793);
			client.connection.send(packet, -1797718470);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "tg.tr(" + ')');
		}
	}

	// Moves the camera along its cubic position and look-at paths.
	public static final void updateCameraInterpolation(int dummy) {
		try {
		// A position path and a look-at path must both be set; either reading -1 leaves the camera
		// untouched.
		if(client.positionPath * -1612982171 == -1 || client.targetPath * 395250049 == -1)
			return;

		// Speed runs linearly from the start speed to the end speed as progress goes from 0 to
		// 65536: start 100, end 300 and progress 32768 give 100 + (200 * 32768 >> 16) = 200.
		int speed = client.pathStartSpeed * -594762655 + (((-814855983 * client.pathEndSpeed - client.pathStartSpeed * -594762655) * (client.pathProgress * 1391239887)) >> 16);
		client.pathProgress += 872883247 * speed;

		// At 65535 or more the path ends: pathJustFinished is true only on the first such frame,
		// when pathFinished was still false, and any frame before the end clears both flags.
		if((client.pathProgress * 1391239887) >= 65535)
		{
			client.pathProgress = -265823279;

			if(!client.pathFinished)
			{
				client.pathJustFinished = true;
			}
			else
			{
				client.pathJustFinished = false;
			}

			client.pathFinished = true;
		}
		else
		{
			client.pathJustFinished = false;
			client.pathFinished = false;
		}

		float progress = (client.pathProgress * 1391239887) / 65535.0F;
		float[] position = new float[3];
		int positionBase = (1995010658 * client.loadSlot); // loadSlot: the segment ClientState.setSceneIndices sets (same constant)

		// Each axis is a cubic Bezier curve in nested form from point p0 at positionBase to point
		// p2 at positionBase + 2, with p1 as first control point and p3 mirrored about p2 (2·p2 −
		// p3) as second; progress 0 gives p0 and progress 1 gives p2.
		for(int axis = 0; axis < 3; axis++)
		{
			int start3 = client.cameraPaths[(-1612982171 * client.positionPath)][positionBase][axis] * 3;
			int control3 = 3 * client.cameraPaths[(-1612982171 * client.positionPath)][positionBase + 1][axis];
			int end3 = (client.cameraPaths[(-1612982171 * client.positionPath)][positionBase + 2][axis] - (client.cameraPaths[(-1612982171 * client.positionPath)][positionBase + 3][axis] - client.cameraPaths[(-1612982171 * client.positionPath)][positionBase + 2][axis])) * 3;
			int start = client.cameraPaths[(-1612982171 * client.positionPath)][positionBase][axis];
			position[axis] = progress * (progress * (progress * (control3 + (client.cameraPaths[(-1612982171 * client.positionPath)][positionBase + 2][axis] - start) - end3) + (end3 + (start3 - control3 * 2))) + (control3 - start3)) + start;
		}

		LocationInfo base = client.world.getLocation(-357921206);
		// X and Z are stored relative to the world location's base coordinates, Y as computed.
		CameraX.keyNumber = 864942207 * ((int) position[0] - base.baseX * -1498297856);
		CameraY.counter = (int) position[1] * 556727553;
		PlayerSync.playerTotal = 1321234157 * ((int) position[2] - base.baseY * -693292544);
		float[] target = new float[3];
		int targetBase = (client.loadBase * 394997154); // loadBase: the target segment setSceneIndices sets

		for(int axis = 0; axis < 3; axis++)
		{
			int start3 = client.cameraPaths[client.targetPath * 395250049][targetBase][axis] * 3;
			int control3 = 3 * client.cameraPaths[(395250049 * client.targetPath)][targetBase + 1][axis];
			int end3 = 3 * (client.cameraPaths[(client.targetPath * 395250049)][targetBase + 2][axis] - (client.cameraPaths[(client.targetPath * 395250049)][targetBase + 3][axis] - client.cameraPaths[(client.targetPath * 395250049)][targetBase + 2][axis]));
			int start = client.cameraPaths[(client.targetPath * 395250049)][targetBase][axis];
			target[axis] = start + progress * ((start3 - control3 * 2 + end3 + (control3 + (client.cameraPaths[(395250049 * client.targetPath)][targetBase + 2][axis] - start) - end3) * progress) * progress + (control3 - start3));
		}

		float dx = target[0] - position[0];
		// The vertical difference is negated before the pitch is taken, and the & 0x3fff masks
		// wrap each angle into 0 to 16383, so -1 becomes 16383.
		float dy = (-1.0F * (target[1] - position[1]));
		float dz = target[2] - position[2];
		double horizontal = Math.sqrt(dx * dx + dz * dz);
		client.viewPitch = (((int)(Math.atan2(dy, horizontal) * 2607.5945876176133) & 0x3fff) * 257196659);
		client.viewYaw = (((int)(-Math.atan2(dx, dz) * 2607.5945876176133) & 0x3fff) * -233500105);
		// Roll comes from column 3 and runs linearly from the segment's first point to the point
		// two rows on: 0 to 1000 at progress 16384 gives 250.
		client.viewRoll = (((1391239887 * client.pathProgress * (client.cameraPaths[(-1612982171 * client.positionPath)][positionBase + 2][3] - client.cameraPaths[(-1612982171 * client.positionPath)][(positionBase)][3])) >> 16) + client.cameraPaths[(-1612982171 * client.positionPath)][positionBase][3]) * 1846664973;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "tg.gs(" + ')');
		}
	}

	public static final void sendChatMessage(String text, int dummy) {
		try {
			// Nothing is sent while ChatMessages.current is null.
			// (ChatMessages stood for the friends-chat fields of client: its entries are client.playerListData.)
			if(client.clanChannelName == null)
			{
				return;
			}

			// The packet goes out on the handle PacketPool.selectActiveSlot returns, not on
			// client.connection, and its length byte comes from BitmapFont.terminatedLength rather
			// than text.length() + 1.
			ClientHandle handle = PacketPool.selectActiveSlot(-235336940);
			PacketBuilder packet = PacketBuilder.createCache(PacketType.messagePacket, handle.cipher, 1836636218);
			packet.buffer.writeByte(BitmapFont.terminatedLength(text, (byte)1), -1099939342);
			packet.buffer.writeString(text, -723230251);
			handle.send(packet, -1797718470);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "tg.lv(" + ')');
		}
	}

	/**
	 * Rotates about the y axis by a random angle in [0, 2π), shifts along x by (0.5 + 0.5r) * 256
	 * − 128, which lies in [0, 128) for r in [0, 1), then rotates about y again by a second random
	 * angle; r = 0.5 gives a shift of 64.
	 */
	public static Matrix randomRotation(int dummy) {
		try {
			Matrix matrix = new Matrix();
			matrix.setRotation(0.0F, 1.0F, 0.0F, (float)(Math.random() * 3.141592653589793D * 2.0D));
			matrix.translate((float)(0.5D + 0.5D * Math.random()) * 256.0F - 128.0F, 0.0F, 0.0F);
			matrix.rotate(0.0F, 1.0F, 0.0F, (float)(Math.random() * 3.141592653589793D * 2.0D));
			return matrix;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "tg.i(" + ')');
		}
	}

	/** randomRotation under the name ObjectType calls it by (the transform of an animated ground decoration). */
	public static Matrix createMatrix(int dummy) {
		return randomRotation(dummy);
	}
}
