/*
 * Overlay that draws one text label described by a RecordDef, using a font and frames loaded from
 * two Buffers at the record's eighthValue. Each of the four load methods rebuilds drawer from a
 * BitmapFont out of predicateB and frames out of predicateA. The three readiness checks require
 * both files to be ready. The three draw methods place the label by resolving the record's kind
 * and category against the canvas size and adding its offsets. They then pass the name and style
 * fields to the drawer, which must already be built. The class also holds two static script
 * operations on a ScriptFrame.
 */
package unnamed;

public class WidgetLayoutUpdater implements OverlayView {
	final RecordDef widgetData;
	final Buffer predicateA;
	final Buffer predicateB;
	/**
	 * Null until a load method runs, and the draw methods use it without a check.
	 */
	WidgetDrawer drawer;
	@Override
	public void requestLoad() {
		BitmapFont font = ModelFactory2.loadArchive(predicateB, -758414585 * widgetData.eighthValue, -1666200494);
		drawer = client.renderer.createTextDrawer(font, ModelKeys.loadFramesByIndex(predicateA, widgetData.eighthValue * -758414585), true);
	}
	@Override
	public void reloadData(byte dummy) {
		try {
			BitmapFont font = ModelFactory2.loadArchive(predicateB, -758414585 * widgetData.eighthValue, 897453766);
			drawer = client.renderer.createTextDrawer(font, ModelKeys.loadFramesByIndex(predicateA, widgetData.eighthValue * -758414585), true);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "jw.z(" + ')');
		}
	}
	@Override
	public boolean isReady() {
        // Uses the non-short-circuit &, so both Buffers are queried even when the first reports
        // false.
        return predicateA.isFileReady(-758414585 * this.widgetData.eighthValue, (byte) -6) &
                predicateB.isFileReady(-758414585 * this.widgetData.eighthValue, (byte) 11);
	}
	@Override
	public boolean isAvailable(int x) {
		try {
			return this.predicateA.isFileReady(-758414585 * this.widgetData.eighthValue, (byte) -78) &
                    this.predicateB.isFileReady(-758414585 * this.widgetData.eighthValue, (byte) 43);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "jw.t(" + ')');
		}
	}
	@Override
	public void showLabel(boolean bool) {
		if (bool) {
			// kind.resolve receives sixthValue and the canvas width, and firstValue is added to
			// its result. The y line does the same with category, seventhValue, the canvas height
			// and secondValue.
			int drawX = this.widgetData.kind.resolve(this.widgetData.sixthValue * 1693257717, client.canvasWidth * 1632716343, -275031165) + 950651907 * this.widgetData.firstValue;
			int drawY = this.widgetData.category.resolve(-1592946397 * this.widgetData.seventhValue, client.canvasHeight * -1802872799, -43919238) + this.widgetData.secondValue * 1421957909;
			// The three nulls and two zeros are the same for every label; only the record's fields
			// vary between calls.
			this.drawer.draw(this.widgetData.name, drawX, drawY, 1693257717 * this.widgetData.sixthValue, this.widgetData.seventhValue * -1592946397, this.widgetData.ninthValue * 689309883, this.widgetData.tenthValue * -967579717, -261367927 * this.widgetData.thirdValue, -746274619 * this.widgetData.fourthValue, this.widgetData.fifthValue * -1689333149, null, null, null, 0, 0, (byte) 24);
		}
	}
	@Override
	public void refreshLabel(boolean bool) {
		if (bool) {
			int drawX = this.widgetData.kind.resolve(this.widgetData.sixthValue * 1693257717, client.canvasWidth * 1632716343, -1303073944) + 950651907 * this.widgetData.firstValue;
			int drawY = this.widgetData.category.resolve(-1592946397 * this.widgetData.seventhValue, client.canvasHeight * -1802872799, 92814727) + this.widgetData.secondValue * 1421957909;
			this.drawer.draw(this.widgetData.name, drawX, drawY, 1693257717 * this.widgetData.sixthValue, this.widgetData.seventhValue * -1592946397, this.widgetData.ninthValue * 689309883, this.widgetData.tenthValue * -967579717, -261367927 * this.widgetData.thirdValue, -746274619 * this.widgetData.fourthValue, this.widgetData.fifthValue * -1689333149, null, null, null, 0, 0, (byte) -42);
		}
	}
	WidgetLayoutUpdater(Buffer sourceA, Buffer sourceB, RecordDef data) {
		try {
			widgetData = data;
			predicateA = sourceA;
			predicateB = sourceB;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "jw.<init>(" + ')');
		}
	}

	@Override
	public void startLoad() {
		BitmapFont font = ModelFactory2.loadArchive(predicateB, -758414585 * widgetData.eighthValue, -156751938);
		drawer = client.renderer.createTextDrawer(font, ModelKeys.loadFramesByIndex(predicateA, widgetData.eighthValue * -758414585), true);
	}

	@Override
	public void drawLabelAt(boolean bool, int x) {
		try {
			if (bool) {
				int drawX = this.widgetData.kind.resolve(this.widgetData.sixthValue * 1693257717, client.canvasWidth * 1632716343, -869736639) + 950651907 * this.widgetData.firstValue;
				int drawY = this.widgetData.category.resolve(-1592946397 * this.widgetData.seventhValue, client.canvasHeight * -1802872799, -1641000470) + this.widgetData.secondValue * 1421957909;
				this.drawer.draw(this.widgetData.name, drawX, drawY, 1693257717 * this.widgetData.sixthValue, this.widgetData.seventhValue * -1592946397, this.widgetData.ninthValue * 689309883, this.widgetData.tenthValue * -967579717, -261367927 * this.widgetData.thirdValue, -746274619 * this.widgetData.fourthValue, this.widgetData.fifthValue * -1689333149, null, null, null, 0, 0, (byte) 45);
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "jw.i(" + ')');
		}
	}

	@Override
	public boolean isLoaded() {
        return predicateA.isFileReady(-758414585 * this.widgetData.eighthValue, (byte) 36) &
                predicateB.isFileReady(-758414585 * this.widgetData.eighthValue, (byte) -52);
	}

	@Override
	public void loadRequest() {
		BitmapFont font = ModelFactory2.loadArchive(predicateB, -758414585 * widgetData.eighthValue, 284209224);
		drawer = client.renderer.createTextDrawer(font, ModelKeys.loadFramesByIndex(predicateA, widgetData.eighthValue * -758414585), true);
	}

	static void testCondition(ScriptFrame frame, byte dummy) {
		try {
			// The top int is used as a key into TextRenderer.sharedCache, and the result is cast
			// to ConfigDefinition. The same slot is then overwritten with 1 or 0 from
			// anyVarbitOrStatMet, so intStackSize is unchanged. A cached object of another type
			// throws ClassCastException.
			frame.intStack[-524809437 * frame.intStackSize - 1] = ((ConfigDefinition) TextRenderer.sharedCache.lookup(frame.intStack[frame.intStackSize * -524809437 - 1], -1934598303)).anyVarbitOrStatMet(PacketSink.shared, (byte) -83) ? 1 : 0;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "jw.l(" + ')');
		}
	}

	static final void pushIntAsCode(ScriptFrame frame, int dummy) {
		try {
			int intval = frame.intStack[(frame.intStackSize -= 1542421643) * -524809437];
			// Same pattern as pushIntAsString in SceneRefresher, but the stored string is
			// colorTag's markup; for example, 255 becomes "<col=ff>".
			frame.stringStack[(frame.objSp -= 1703722911) * 201286561 - 1] = TextColorTag.colorTag(intval, 586045580);
		}
		catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "jw.acd(" + ')');
		}
	}
}
