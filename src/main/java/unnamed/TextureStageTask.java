/*
 * Reads an actor index, a stage id and a count, and fills a four-element array with the stage id.
 * On draw, update or release, a zero count sends the array through applyWidgetMask. Any other
 * count calls setStagesDelayed with single-element arrays holding the stage, 0 and the count.
 * isInteractive, isVisible and isActive each report whether the registry's CameraY for the stage
 * id is loaded. sanitizeText normalises text through a base-37 round trip.
 */
package unnamed;

import java.util.Arrays;

public class TextureStageTask extends Component2 {
	final int[] texelData;
	final int actorIndex;
	final int arrayLength;
	final int stageIndex;

	@Override
	public void draw(byte i) {
		try {
			Actor actor = GameRegistry.sceneObjects[169808551 * actorIndex].getActor(-2110733449);
			// A zero count selects the mask path. Any other value, including a negative one, is
			// passed as the single delay entry.
			if (1780791789 * arrayLength == 0)
				Tier.applyWidgetMask(actor, texelData, 0, false, (byte) 29);
			else
				ActorStageUpdates.setStagesDelayed(actor, new int[] { stageIndex * 1326742853 }, new int[] { 0 }, new int[] { arrayLength * 1780791789 }, (byte) -127);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "aea.i(" + ')');
		}
	}

	@Override
	public void update() {
		Actor actor = GameRegistry.sceneObjects[actorIndex * 169808551].getActor(-2057338921);
		if (0 == 1780791789 * arrayLength)
			Tier.applyWidgetMask(actor, texelData, 0, false, (byte) 61);
		else
			ActorStageUpdates.setStagesDelayed(actor, new int[] { 1326742853 * stageIndex }, new int[] { 0 }, new int[] { arrayLength * 1780791789 }, (byte) -124);
	}

	@Override
	boolean isInteractive(int i) {
		try {
			return ((CameraY) (Animator.sequenceRegistry.lookup(stageIndex * 1326742853, -1351093483))).isLoaded(275120250);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "aea.j(" + ')');
		}
	}

	TextureStageTask(ByteReader bytereader) {
		super(bytereader);
		try {
			actorIndex = bytereader.readUnsignedShort(1780791789) * 1874425111;
			texelData = new int[4];
			stageIndex = bytereader.readSmart((byte) 93) * -984052339;
			// The fill must follow the assignment of stageIndex, since every slot copies it. Stage
			// 12, for example, gives {12, 12, 12, 12}.
			Arrays.fill(texelData, 0, texelData.length, stageIndex * 1326742853);
			// Read last as a full int, after the smart stage id.
			arrayLength = bytereader.readInt(1927689832) * 1589283813;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "aea.<init>(" + ')');
		}
	}

	@Override
	public void release() {
		Actor actor = GameRegistry.sceneObjects[169808551 * actorIndex].getActor(-2043572988);
		if (1780791789 * arrayLength == 0)
			Tier.applyWidgetMask(actor, texelData, 0, false, (byte) 97);
		else
			ActorStageUpdates.setStagesDelayed(actor, new int[] { stageIndex * 1326742853 }, new int[] { 0 }, new int[] { arrayLength * 1780791789 }, (byte) 12);
	}

	@Override
	boolean isVisible() {
		return ((CameraY) (Animator.sequenceRegistry.lookup(stageIndex * 1326742853, 431741009))).isLoaded(1288473627);
	}

	@Override
	boolean isActive() {
		return ((CameraY) (Animator.sequenceRegistry.lookup(stageIndex * 1326742853, -1103456756))).isLoaded(185174285);
	}

	public static String sanitizeText(CharSequence charsequence, int i) {
		try {
			// Only what survives encoding to base-37 and decoding back is returned. A null from
			// the decoder becomes an empty string.
			String string = ScriptUtil.decodeBase37Name(NameEncoder.encodeBase37(charsequence, -729169785));
			if (null == string)
				string = "";
			return string;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "aea.t(" + ')');
		}
	}
}
