/*
 * Plays one keyframe of the inherited keyframes array at a time, chosen by the stored
 * keyframeIndex. elapsedTime grows by each delta and is clamped to that keyframe's duration.
 * Values come either from sampling the keyframe at elapsedTime or from linear interpolation
 * between the start and end floats loaded for it. A loader must run before interpolating, since it
 * creates the value arrays and resets the index. Many methods are copies under other names, and
 * some rethrow any RuntimeException through ExceptionWrapper with a tag string. Static helpers
 * fetch a cached entry, set a label's text from a script stack, and draw the open menu.
 */
package unnamed;

public class FrameInterpolator extends AnimationTrack
{

	static short sharedShort;
	
	// stored scaled; read as keyframeIndex * 1932166501
	int keyframeIndex;
	/**
	 * Holds one start value and one end value per keyframe, filled pairwise by the loaders and
	 * replaced whole on each load. The interpolating methods index these arrays with the same slot
	 * they use for keyframes.
	 */
	float[] startValues;
	float[] endValues;
	
	/**
	 * x, y and z come from the first three doubles of the current keyframe's sample at
	 * elapsedTime. A sample shorter than three throws ArrayIndexOutOfBoundsException.
	 */
	@Override
	public Handler getPosition() {
		Handler position = Handler.obtainDefault();
		double[] sample = keyframes[1932166501 * keyframeIndex].sample(elapsedTime);
		position.x = (float) sample[0];
		position.y = (float) sample[1];
		position.z = (float) sample[2];
		return position;
	}

	/**
	 * Interpolates linearly from the current keyframe's start value to its end value by the
	 * fraction elapsedTime / duration. Example: elapsed 0.5, duration 2, start 10 and end 30 give
	 * 0.25 × 20 + 10 = 15. A zero duration with elapsed 0 gives 0/0, so NaN.
	 */
	@Override
	float computeStep(float x, float y, float z, int dummy) {
		try {
			return elapsedTime / keyframes[1932166501 * keyframeIndex].getDuration() * (endValues[1932166501 * keyframeIndex] - startValues[1932166501 * keyframeIndex]) + startValues[keyframeIndex * 1932166501];
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "ang.at(" + ')');
		}
	}

	public FrameInterpolator(ActorBase context) {
		super(context);
		keyframeIndex = 0;
	}

	@Override
	public float currentValueAt(byte dummy) {
		try {
			return elapsedTime;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "ang.ak(" + ')');
		}
	}

	@Override
	public Handler getPlane(byte dummy) {
		try {
			Handler position = Handler.obtainDefault();
			double[] sample = keyframes[1932166501 * keyframeIndex].sample(elapsedTime);
			position.x = (float) sample[0];
			position.y = (float) sample[1];
			position.z = (float) sample[2];
			return position;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "ang.t(" + ')');
		}
	}

	/**
	 * Reads count pairs in stream order, start then end for each keyframe, and resets the index so
	 * playback restarts at keyframe 0; elapsedTime is left as it was. Count 0 leaves empty arrays,
	 * and a negative count throws NegativeArraySizeException before anything is read.
	 */
	@Override
	void readTrackData(ByteReader reader, int count) {
		startValues = new float[count];
		endValues = new float[count];
		keyframeIndex = 0;
		for (int index = 0; index < count; ++index) {
			startValues[index] = reader.readFloat(-808090585);
			endValues[index] = reader.readFloat(-808090585);
		}
	}

	/**
	 * Uses the same formula as computeStep, without the exception wrapping; interpolateValue is a
	 * third copy.
	 */
	@Override
	float interpolate(float x, float y, float z) {
		return elapsedTime / keyframes[1932166501 * keyframeIndex].getDuration() * (endValues[1932166501 * keyframeIndex] - startValues[1932166501 * keyframeIndex]) + startValues[keyframeIndex * 1932166501];
	}

	/**
	 * Adds a fixed constant to the stored index. elapsedTime keeps its value, and nothing here
	 * checks the new slot against keyframes.length. advanceKeyframe and its byte overload do the
	 * same.
	 */
	@Override
	void nextKeyframe() {
		keyframeIndex += 1189553261;
	}

	/**
	 * Performs the same load as readTrackData, but a RuntimeException from the reader is rethrown
	 * through ExceptionWrapper with a tag.
	 */
	@Override
	void onKeyframesLoaded(ByteReader reader, int count, byte dummy) {
		try {
			startValues = new float[count];
			endValues = new float[count];
			keyframeIndex = 0;
			for (int index = 0; index < count; ++index) {
				startValues[index] = reader.readFloat(-808090585);
				endValues[index] = reader.readFloat(-808090585);
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "ang.av(" + ')');
		}
	}

	@Override
	float interpolateValue(float x, float y, float z) {
		return elapsedTime / keyframes[1932166501 * keyframeIndex].getDuration() * (endValues[1932166501 * keyframeIndex] - startValues[1932166501 * keyframeIndex]) + startValues[keyframeIndex * 1932166501];
	}

	/**
	 * Returns the array exactly as the keyframe's sample call gives it. getSample,
	 * getCurrentSample, sampleCurrent and currentSample do the same without the wrapping.
	 */
	@Override
	public double[] getColors(int dummy) {
		try {
			return keyframes[keyframeIndex * 1932166501].sample(elapsedTime);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "ang.j(" + ')');
		}
	}

	/**
	 * Clamps only from above: elapsed 0.8 plus delta 0.5 on a keyframe of duration 1.0 gives 1.3,
	 * which is reset to 1.0. A negative delta can take elapsedTime below zero.
	 */
	@Override
	void accumulateTime(float delta, float weight, byte dummy) {
		try {
			elapsedTime += delta;
			if (elapsedTime > keyframes[keyframeIndex * 1932166501].getDuration()) {
				elapsedTime = keyframes[1932166501 * keyframeIndex].getDuration();
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "ang.az(" + ')');
		}
	}

	@Override
	void advanceKeyframe() {
		keyframeIndex += 1189553261;
	}

	@Override
	void loadTrackData(ByteReader reader, int count) {
		startValues = new float[count];
		endValues = new float[count];
		keyframeIndex = 0;
		for (int index = 0; index < count; ++index) {
			startValues[index] = reader.readFloat(-808090585);
			endValues[index] = reader.readFloat(-808090585);
		}
	}

	@Override
	public double[] getSample() {
		return keyframes[keyframeIndex * 1932166501].sample(elapsedTime);
	}

	@Override
	void advanceKeyframe(byte dummy) {
		try {
			keyframeIndex += 1189553261;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "ang.aq(" + ')');
		}
	}

	/**
	 * Unwrapped copy of accumulateTime; update and step are identical.
	 */
	@Override
	void advance(float delta, float weight) {
		elapsedTime += delta;
		if (elapsedTime > keyframes[keyframeIndex * 1932166501].getDuration()) {
			elapsedTime = keyframes[1932166501 * keyframeIndex].getDuration();
		}
	}

	@Override
	public double[] getCurrentSample() {
		return keyframes[keyframeIndex * 1932166501].sample(elapsedTime);
	}

	@Override
	public double[] sampleCurrent() {
		return keyframes[keyframeIndex * 1932166501].sample(elapsedTime);
	}

	@Override
	public double[] currentSample() {
		return keyframes[keyframeIndex * 1932166501].sample(elapsedTime);
	}

	/**
	 * Scalar counterpart of the sample getters, returning the current keyframe's sampleValue at
	 * elapsedTime. getCurrentValue, currentValue and getScale return the same.
	 */
	@Override
	public float getValue() {
		return keyframes[1932166501 * keyframeIndex].sampleValue(elapsedTime);
	}

	@Override
	public float getCurrentValue() {
		return keyframes[1932166501 * keyframeIndex].sampleValue(elapsedTime);
	}

	@Override
	public float currentValue() {
		return keyframes[1932166501 * keyframeIndex].sampleValue(elapsedTime);
	}

	@Override
	public float getScale(int dummy) {
		try {
			return keyframes[1932166501 * keyframeIndex].sampleValue(elapsedTime);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "ang.g(" + ')');
		}
	}

	@Override
	void update(float delta, float weight) {
		elapsedTime += delta;
		if (elapsedTime > keyframes[keyframeIndex * 1932166501].getDuration()) {
			elapsedTime = keyframes[1932166501 * keyframeIndex].getDuration();
		}
	}

	@Override
	void step(float delta, float weight) {
		elapsedTime += delta;
		if (elapsedTime > keyframes[keyframeIndex * 1932166501].getDuration()) {
			elapsedTime = keyframes[1932166501 * keyframeIndex].getDuration();
		}
	}

	@Override
	public float getElapsedTime() {
		return elapsedTime;
	}

	@Override
	public float currentTime() {
		return elapsedTime;
	}

	/**
	 * loadArchive (the only static (int, int) of this class: queues the kind-6 component event for
	 * the root component id) under the name ExceptionWrapper2's colour op calls after it changes a
	 * root component.
	 */
	static void setSequence(int componentId, int dummy) {
		loadArchive(componentId, dummy);
	}

	/**
	 * Fetches the cached entry for key 6 and trackIndex and calls loadEntry on it. If
	 * getCachedEntry returns null, the call throws NullPointerException, which is wrapped with a
	 * tag.
	 */
	public static void loadArchive(int trackIndex, int dummy) {
		try {
			CacheFlusher.getCachedEntry(6, trackIndex).loadEntry((byte) 108);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "ang.s(" + ')');
		}
	}
	
	/**
	 * Pops one int and uses it as an index into the source that the mode's opcode selects. The
	 * text goes into status.text, and palette is then set to mode. Cases 3 and 5 share the frame's
	 * local slots. An unknown opcode throws IllegalStateException.
	 */
	static final void applyText(ColorTable status, ScriptContext context, ScriptFrame frame, InputMode mode, byte palette) {
		try {
			// The stored stack size is lowered before the read, so the popped slot is addressed
			// from the new size. The int is consumed even when the method later returns early.
			int index = frame.intStack[(frame.intStackSize -= 1542421643) * -524809437];
			// Each opcode picks a source for index: 0 the registry's extras list, 1 the player
			// list, 2 the friends list, 3 and 5 the frame's widget entries, and 4 a registry entry
			// found by index.
			switch (mode.opcode * -2118962637) {
			case 0:
				// The element is cast to ArchiveEntry, so any other type throws
				// ClassCastException, which is wrapped below.
				status.text = ((ArchiveEntry) Registry.stateHolder.getExtrasUnmodifiable(793275462).get(index)).getNameChecked((byte) 0);
				break;
			case 1:
				// If the index is out of range or there are no messages, status.text keeps its old
				// value, but palette is still set below.
				if (null != client.playerListData && index < client.playerListData.length) {
					status.text = client.playerListData[index].displayName;
				}
				break;
			case 2:
				// Runs only while listState reads 2 and index is under friendCount. Otherwise the
				// method returns at once, leaving both text and palette unchanged, unlike case 1,
				// which still sets palette.
				if (2 == -1951385619 * client.listState && index < 1066744367 * client.friendCount) {
					status.text = client.friends[index].name;
					break;
				}
				return;
			case 3:
			case 5:
				status.text = frame.widgets.entries[index].name;
				break;
			case 4:
				status.text = Registry.stateHolder.findEntry(index, 792945643).getNameAlt2(-1426630285);
				break;
			default:
				throw new IllegalStateException();
			}
			// Reached by each case that neither returns nor throws, so palette records the mode
			// even when case 1 kept the old text.
			status.palette = mode;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "ang.hf(" + ')');
		}
	}

	static void drawMenu(BaseRenderer renderer, int dummy) {
		try {
			// The outer box comes first, then the header, 3 right and 14 down from the menu's
			// top-left corner. Rows begin 31 below the top, one menuRowHeight apart.
			CrcKey.drawBorder(renderer, -154229467 * client.menuX, -672217233 * Scaling.tally, LoopMode.frameCounter * -640878625, 506128673 * client.menuHeight, -10660793, -16777216, -929672937);
			
			int labelY;
			Node.textRenderer.drawText(FontHolder.fonts.lookup(client.language, 1230559528), -154229467 * client.menuX + 3, Scaling.tally * -672217233 + 14, -10660793, -1, -1446402487);
			// Both values are read once and passed unchanged to every row drawn below.
			int viewportX = client.canvasHandle.getIndex(1431709977);
			int viewportY = client.canvasHandle.getDepth((byte) 1);

			RequestGroup entryList;

			int index;
			// Flat mode walks entries head first but lays them out bottom-up, at row entryCount −
			// 1 − index. With three entries the head goes in row 2 and the last entry in row 0.
			if (!client.menuCollapsed) {
				index = 0;
				for (QueueEntry qEntry = (QueueEntry) client.menuEntries.getHead(-1040966829); null != qEntry; qEntry = (QueueEntry) client.menuEntries.getNext((byte) 45)) {
					labelY = 31 + -672217233 * Scaling.tally + 117625805 * client.menuRowHeight * (-1410835387 * client.menuEntryCount - 1 - index);
					LabelRenderer.drawHoverLabel(viewportX, viewportY, -154229467 * client.menuX, Scaling.tally * -672217233, LoopMode.frameCounter * -640878625, 506128673 * client.menuHeight, labelY, qEntry, Node.textRenderer, CacheValueAccessor.defaultHandler, -1, -256, (short) -1121);
					++index;
				}
			} else {
				index = 0;
				// Grouped mode lays groups out top-down. A group with exactly one pending entry is
				// drawn as that entry through drawHoverLabel; any other count goes through
				// drawHighlight.
				for (entryList = (RequestGroup) client.menuGroupList.getFirst((byte) 21); null != entryList; entryList = (RequestGroup) client.menuGroupList.getNext(1615176024)) {
					labelY = 31 + Scaling.tally * -672217233 + client.menuRowHeight * 117625805 * index;
					if (-430587295 * entryList.pendingCount == 1) {
						LabelRenderer.drawHoverLabel(viewportX, viewportY, -154229467 * client.menuX, -672217233 * Scaling.tally, LoopMode.frameCounter * -640878625, client.menuHeight * 506128673, labelY, (QueueEntry) entryList.entries.link.value, Node.textRenderer, CacheValueAccessor.defaultHandler, -1, -256, (short) -1132);
					} else {
						BaseBuffer.drawHighlight(viewportX, viewportY, -154229467 * client.menuX, -672217233 * Scaling.tally, -640878625 * LoopMode.frameCounter, client.menuHeight * 506128673, labelY, entryList, Node.textRenderer, CacheValueAccessor.defaultHandler, -1, -256, -1000185718);
					}
					++index;
				}
				// An open group gets its own box, header and rows, placed from its own coordinates
				// and subMenuY with the same offsets, and drawn after the main rows.
				if (null != client.menuOpenGroup) {
					CrcKey.drawBorder(renderer, -375528479 * PacketWorker.instanceCount, -1223846191 * client.subMenuY, -577229045 * TaskWrapper.instanceCount, -229924375 * SlotInfo.instanceCount, -10660793, -16777216, -1812451466);
					Node.textRenderer.drawText(client.menuOpenGroup.name, -375528479 * PacketWorker.instanceCount + 3, -1223846191 * client.subMenuY + 14, -10660793, -1, -1720293572);
					int overlayIndex = 0;
					for (QueueEntry overlayEntry = client.menuOpenGroup.entries.first((byte) 3); null != overlayEntry; overlayEntry = client.menuOpenGroup.entries.next(-867069786)) {
						int overlayY = -1223846191 * client.subMenuY + 31 + 117625805 * client.menuRowHeight * overlayIndex;
						LabelRenderer.drawHoverLabel(viewportX, viewportY, -375528479 * PacketWorker.instanceCount, -1223846191 * client.subMenuY, -577229045 * TaskWrapper.instanceCount, -229924375 * SlotInfo.instanceCount, overlayY, overlayEntry, Node.textRenderer, CacheValueAccessor.defaultHandler, -1, -256, (short) -6876);
						++overlayIndex;
					}
				}
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "ang.ac(" + ')');
		}
	}
}
