/*
 * Reads a scene object index, a message string, a delay and a colour. On draw, update or release,
 * it sets that text as overhead text on the actor of the scene object at channelIndex, with the
 * third argument fixed at 0. isLoginPending checks the shared pending queue's slot and can alter
 * it.
 */
package unnamed;

public class TextSendTask extends Component2 {
	final int delayTicks;
	int channelIndex;
	final int messageColor;
	final String messageText;

	@Override
	public void draw(byte i) {
		try {
			GameRegistry.sceneObjects[channelIndex * -1570808929].getActor(-2059916689).setOverheadText(messageText, delayTicks * -88235887, 0, messageColor * -840409463, 1522719587);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "aeh.i(" + ')');
		}
	}

	@Override
	public void update() {
		GameRegistry.sceneObjects[-1570808929 * channelIndex].getActor(-2143341933).setOverheadText(messageText, delayTicks * -88235887, 0, -840409463 * messageColor, 110223393);
	}

	TextSendTask(ByteReader bytereader) {
		super(bytereader);
		try {
			channelIndex = bytereader.readUnsignedShort(1780791789) * -1136459681;
			// The fields are read in stream order: unsigned short index, string, full int delay,
			// then unsigned short colour.
			messageText = bytereader.readString((byte) 6);
			delayTicks = bytereader.readInt(717418613) * 395976817;
			messageColor = bytereader.readUnsignedShort(1780791789) * -577603655;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "aeh.<init>(" + ')');
		}
	}

	@Override
	public void release() {
		GameRegistry.sceneObjects[channelIndex * -1570808929].getActor(-2119045702).setOverheadText(messageText, delayTicks * -88235887, 0, -840409463 * messageColor, -378081974);
	}

	static boolean isLoginPending(int i) {
		try {
			// With no queue present, the answer is false. Otherwise a slot at or above 2000 is
			// reduced in place first, so the call changes shared state. Only a slot equal to 1007
			// after that step yields true.
			if (null == ColorTables.pendingQueue)
				return false;
			if (-341418693 * ColorTables.pendingQueue.slot >= 2000)
				ColorTables.pendingQueue.slot -= -1840653712;
			if (ColorTables.pendingQueue.slot * -341418693 == 1007)
				return true;
			return false;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "aeh.x(" + ')');
		}
	}
}
