/*
 * Reads a widget slot and a model id. On update, release or draw, it takes that widget from
 * GameRegistry.widgets and passes its position, offsets, owner group and code, slot and the model
 * id to GameMode.applyDecorations. isActive, isInteractive and isVisible each look up the model id
 * in the sequence registry and report whether that CameraY is loaded. The file also holds the
 * levelDefinitions loader with a forwarder, a lookup of a cached record's successor, and a script
 * op.
 */
package unnamed;

public class ModelDrawTask extends Component2 {
	final int modelId;
	final int slot;
	public static SharedData sharedData;
	/** The level (underlay) definition loader GameLoader builds; SceneRegion hands it to RegionBase. */
	static LevelDefinition levelDefinitions;

	/**
	 * The level definition loader under the name the cache resets use (ExpiringIntStore.initCaches,
	 * Axis.applyPanelReset): they age and reset the loaders in the order GameLoader builds them, and
	 * levelDefinitions is built where defaultCache stands. Hands on to levelDefinitions as it is now.
	 */
	static final DefaultCache defaultCache = new DefaultCache();

	/** The hand-on to levelDefinitions (the field is assigned late, so it is read at each call). */
	static final class DefaultCache {

		void getModelPriority(int id, int extra) {
			// Because the field is read at call time, calling this before levelDefinitions is
			// assigned throws NullPointerException.
			levelDefinitions.getModelPriority(id, extra);
		}

		void reset(int dummy) {
			levelDefinitions.reset(dummy);
		}
	}

	@Override
	boolean isActive() {
		// The registry result is cast to CameraY, so any other entry type throws
		// ClassCastException. Only isInteractive wraps that failure.
		return ((CameraY) (Animator.sequenceRegistry.lookup(modelId * 1027467005, -1476718040))).isLoaded(562592132);
	}

	@Override
	public void release() {
		Widget widget = GameRegistry.widgets[slot * -341946397];
		GameMode.applyDecorations(widget.posX * 1250634563, widget.offsetY * 1546008567, widget.offsetX * -1408266329, widget.owner.group * -1546199785, 1048069175 * widget.owner.code, widget.slot * 1667522049, modelId * 1027467005, 0,
				(byte) 5);
	}

	@Override
	boolean isInteractive(int i) {
		try {
			return ((CameraY) (Animator.sequenceRegistry.lookup(modelId * 1027467005, -43752596))).isLoaded(1919077750);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "adz.j(" + ')');
		}
	}

	@Override
	public void update() {
		Widget widget = GameRegistry.widgets[slot * -341946397];
		GameMode.applyDecorations(widget.posX * 1250634563, widget.offsetY * 1546008567, widget.offsetX * -1408266329, widget.owner.group * -1546199785, 1048069175 * widget.owner.code, widget.slot * 1667522049, modelId * 1027467005, 0,
				(byte) 107);
	}

	ModelDrawTask(ByteReader bytereader) {
		super(bytereader);
		try {
			// The slot comes as an unsigned short before the model id, which comes as a smart
			// value. Swapping these reads would misparse the stream.
			slot = bytereader.readUnsignedShort(1780791789) * 1563520459;
			modelId = bytereader.readSmart((byte) 57) * 1812457045;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "adz.<init>(" + ')');
		}
	}

	@Override
	boolean isVisible() {
		return ((CameraY) (Animator.sequenceRegistry.lookup(modelId * 1027467005, 188418709))).isLoaded(1065621038);
	}

	@Override
	public void draw(byte i) {
		try {
			Widget widget = GameRegistry.widgets[slot * -341946397];
			GameMode.applyDecorations(widget.posX * 1250634563, widget.offsetY * 1546008567, widget.offsetX * -1408266329, widget.owner.group * -1546199785, 1048069175 * widget.owner.code, widget.slot * 1667522049, modelId * 1027467005, 0,
					(byte) 66);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "adz.i(" + ')');
		}
	}

	public static int getModelPriority(int modelid, int i) {
		try {
			// Returns -1 in two cases: no record is cached under modelid, or the record's next
			// link is the list sentinel, meaning it has no successor. Otherwise it returns the
			// successor's lastUpdate.
			RecordNode def = (RecordNode) LocationCache.objCache.lookup((long) modelid);
			if (null == def) {
				return -1;
			}
			if (def.next == LocationCache.nodeList.sentinel) {
				return -1;
			}
			return ((RecordNode) (def.next)).lastUpdate * 1990167535;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "adz.d(" + ')');
		}
	}

	static final void pushModelState(ScriptFrame frame, int i) {
		try {
			// The popped int is used twice. The whole value finds the cached definition, and its
			// high 16 bits select the section. For example, 0x00050003 selects
			// ColorTable.sections[5].
			int packedId = (frame.intStack[((frame.intStackSize -= (1542421643)) * -524809437)]);
			ComponentInput.setTrimmedString(BitMask.findCachedDefinition(packedId, 1445386687), ColorTable.sections[packedId >> 16], frame, 1239880459);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "adz.mx(" + ')');
		}
	}
}
