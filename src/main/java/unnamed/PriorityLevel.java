package unnamed;

/**
 * Priority constants, each with a code and an order; the order is what getId reports.
 */
public class PriorityLevel implements OrdinalProvider {

	public static final PriorityLevel HIGH = new PriorityLevel(3, 1);

	public static final PriorityLevel NORMAL = new PriorityLevel(2, 0);

	public static final PriorityLevel LOW = new PriorityLevel(1, 2);

	public static final PriorityLevel NONE = new PriorityLevel(0, 3);

	public static int pendingCount;

	public final int code;

	final int order;

	@Override
	public int getId() {
		// Undoes the multiplication done in the constructor to return the real order.
		return -210137189 * order;
	}

	@Override
	public int getIdFromByte(byte unused) {
		try {
			return -210137189 * order;
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, new StringBuilder().append("hc.i(").append(')').toString());
		}
	}

	@Override
	public int getIdValue() {
		return -210137189 * order;
	}

	PriorityLevel(int code, int order) {
		try {
			this.code = 71009017 * code;
			this.order = order * 1735474835;
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, new StringBuilder().append("hc.<init>(").append(')').toString());
		}
	}

	/**
	 * Discards the packet when the current game state is not supported; otherwise it is queued.
	 */
	public static void sendOrWait(RenderLevel packet, byte unused) {
		try {
			if (!SoundMixer.isSupportedFormat(client.gameState * -1805158297, 925933978)) {
				packet.setVolume((byte) -43);
				return;
			}
			UrlBuilder.primaryBuffer.submitRequest(packet, (byte) -41);
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, new StringBuilder().append("hc.j(").append(')').toString());
		}
	}

	static final void pushSpriteInfo(ScriptFrame frame, int unused) {
		try {
			int packed = frame.intStack[(frame.intStackSize -= 1542421643) * -524809437];
			ColorTable component = BitMask.findCachedDefinition(packed, -1724301299);
			// The whole id picks the component, and the upper 16 bits choose the context.
			ScriptContext ctx = ColorTable.sections[packed >> 16];
			// The id-form wrapper of agm.dg (its active form is BufferUtil's yy.dw).
			SimpleNode.setShadingFromStack(component, ctx, frame, (byte) 8);
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, new StringBuilder().append("hc.cy(").append(')').toString());
		}
	}

	/**
	 * The slot of the named player in the friends list (case ignored), or -1 for none or an empty
	 * name: the friends twin of BufferedInputPump.indexOfName, which searches the ignore list.
	 */
	static int friendIndexOf(String name, int dummy) {
		if (name == null || name.length() == 0) {
			return -1;
		}
		for (int i = 0; i < 1066744367 * client.friendCount; i++) {
			if (name.equalsIgnoreCase(client.friends[i].name)) {
				return i;
			}
		}
		return -1;
	}

	static final void pushWithoutPrefix(ScriptFrame frame, byte unused) {
		try {
			String str = (String) frame.stringStack[(frame.objSp -= -1703722911) * 201286561];
			if (str.startsWith(TextTags.imageTag(0)) || str.startsWith(TextTags.imageTag(1))) {
				// Removes a fixed seven-character prefix when either table string starts the name.
				str = str.substring(7);
			}
			frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = ButtonWidget.findClientIndex(str, 101523795);
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, new StringBuilder().append("hc.yo(").append(')').toString());
		}
	}

	static final void pushPlayerName(ScriptFrame frame, int unused) {
		try {
			String name;
			if (GameHolder.manager != null && GameHolder.manager.name != null) {
				name = GameHolder.manager.getName(true, 65280);
			} else {
				// An empty name is pushed when there is no local player or the player has no
				// account.
				name = "";
			}
			// Subtracting the negative constant grows the string stack by one slot.
			frame.stringStack[(frame.objSp -= 1703722911) * 201286561 - 1] = name;
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, new StringBuilder().append("hc.afu(").append(')').toString());
		}
	}

	/**
	 * Builds the render flags from the detail and effects options, then pushes the same flags to
	 * every toolkit, cache and store before refreshing the main toolkit; the argument is unused.
	 */
	public static void applyDisplayFlags(int value) {
		try {
			int flags = 0;
			if (Display.uiState.detailOption.getValue((byte) -11) == 1) {
				flags = flags | 0x1 | 0x2 | 0x4 | 0x10 | 0x20;
			}
			if (Display.uiState.tasks.getLevel(1177495854) == 0) {
				flags |= 0x40;
			}
			// Five stores each take these flags once (here and below): any pairing of the calls is the same program.
			ShapeGroup.setWorldIndex(flags, 2028639252);
			// The model-building definition stores get the flags through their flag setters (the
			// "az" override of each store, as alw.az for the NPC types below): the location types
			// of the active region and of the background loader's standby region (PacketWorker's
			// own MapRegion, qi.j), the item types (their loader's zz.j, which stores the build
			// flags ObjectDefinition2 passes to createModel and empties the model cache), the NPC
			// types and the spot animation types (Registry2.modelDefs), the stores Axis resets
			// together.
			client.world.getTextures((short) 3349).setRange(flags, -1534614054);
			LocationCache.sharedWorker.getSession(1168495377).getTextures((short) 13885).setRange(flags, -1406981283);
			((CachedLoader) BoostableStat.definitionCache.loader).updateSequence(flags, -1775767829);
			BitmapFont.fallbackStyle.setRange(flags, 1850372315);
			Registry2.modelDefs.applyFlags(flags, -921987105);
			Constants2.applyFlags(flags, (byte) 1);
			PageFetcher.setHandle(flags, 851580104);
			PageFetcher.setCounter(flags, 1993615809);
			ModeHandler.setCurrentFrame(flags, -889177341);
			ModelCache3.setCounter(flags);
			// The scene rebuild after the new build values: the call the first commit names
			// mainToolkit.refresh here and in ScriptOps ha.ano, sceneManager.refresh in the debug
			// detail commands (SlotTable), all MapRegion.copyLocalRegion (qm.aq) on the active region.
			client.world.copyLocalRegion((byte) 64);
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, new StringBuilder().append("hc.fq(").append(')').toString());
		}
	}

	/** [i] The order, the key OrdinalProvider looks the constant up by: getIdFromByte. */
	@Override
	public int getValueAt(byte unused) {
		return getIdFromByte(unused);
	}

	/** applyDisplayFlags, as the option script calls it after a display option changes. */
	public static void apply(int value) {
		applyDisplayFlags(value);
	}

	/** applyDisplayFlags, run once at load so the newly created toolkits, caches and stores get the current render flags. */
	public static void initialize(int value) {
		applyDisplayFlags(value);
	}
}
