/*
 * Keeps static caches and a list of ObjectPostLoader entries shared across the program. initialize
 * creates the list, the particle array and the session source. The reset methods rebuild slotCache
 * and reset every listed entry, and the draw methods pass a context and renderer to each entry
 * marked repeating. The lookupSlot methods memoise loaded ModelData by id in entryCache and
 * slotEntries, and resetSlots picks one of three slot modes. widgets is null until initialize
 * runs, so that call must come before any method that walks the list.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class ViewManager {
	static final void runQueryFlag(ScriptFrame var0, byte var1) {
		try {
			// Pushes 1 when the settings check reports active and 0 otherwise, growing the int
			// stack by one.
			var0.intStack[(var0.intStackSize += 1542421643) * -524809437 - 1] = Display.uiState.settings.checkActive(-1911444799) ? 1 : 0;
		} catch (RuntimeException var2) {
			throw ErrorHandler.wrap(var2, new StringBuilder().append("vz.auk(").append(')').toString());
		}
	}

	ViewManager() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException var1) {
			throw ErrorHandler.wrap(var1, new StringBuilder().append("vz.<init>(").append(')').toString());
		}
	}

	public static void resetCaches() {
		// Drops the old slotCache for a fresh one, then resets each listed entry; this fails if
		// initialize has not yet created the list.
		slotCache = new ModelFactory2(8);
		lastTick = 0;
		Iterator var0 = widgets.iterator();

		while(var0.hasNext()) {
			ObjectPostLoader var1 = (ObjectPostLoader)var0.next();
			var1.reset();
		}
	}

	public static void initialize(ModelSource2 var0, TileSource var1) {
		pendingCount = 0;
		poolTail = 0;
		widgets = new LinkedList();
		// slotArray gets 1024 empty slots, and the pending and pool counters restart at zero.
		slotArray = new Particle[1024];
		// The length is one more than the mask for the current slot mode, so indexes 0 through the
		// mask are all valid.
		BitMask.cachedSlots = new ObjectPostLoader[1 + BitConstants.lowMasks[-1150674401 * currentSlot]];
		nextIndex = 0;
		nextCount = 0;
		// sessionState is the source that the lookupSlot methods load models from on a cache miss,
		// so initialize must come before any miss.
		UiHelper.sessionState = var1;
	}

	static int lookupSlotAlt(int var0) {
		// On a miss the model is loaded from the session source and cached only when its
		// underwaterOpacity reads as 2; otherwise -1 is returned and nothing is stored. A hit
		// returns the index kept in the node without touching slotEntries.
		IntNode var1 = (IntNode)entryCache.lookupKeyChecked(var0);
		ModelData var2;
		if (null == var1) {
			var2 = UiHelper.sessionState.loadModelData(var0, 2132738984);
			if (var2 == null || 2 != var2.underwaterOpacity * 1137072807) {
				return -1;
			}

			// The new node records the current entry count as its index, and the model is written
			// into slotEntries with it, so later hits for this id return that index.
			var1 = new IntNode(entryCount * -1574509577);
			entryCache.putNode(var1, var0);
			slotEntries[-1574509577 * (entryCount -= 326578745) - 1] = var2;
		}

		return var1.value * 1021883663;
	}

	static final void runRefresh(ScriptFrame var0, int var1) {
		try {
			ComponentSlot var2 = var0.useSecondary ? var0.secondaryBlock : var0.primaryBlock;
			ObjectArrayIterator.pushComponentLocation(var2.currentFile, var0, -1139333447);
		} catch (RuntimeException var3) {
			throw ErrorHandler.wrap(var3, new StringBuilder().append("vz.ro(").append(')').toString());
		}
	}

	public static int getSlotIndexB() {
		return -1150674401 * currentSlot;
	}

	public static void updateAll(Context2 var0, BaseRenderer var1) {
		// Only entries with repeating set are drawn, in list order; renderAll, drawAll and
		// paintAll walk the list the same way.
		Iterator var2 = widgets.iterator();

		while(var2.hasNext()) {
			ObjectPostLoader var3 = (ObjectPostLoader)var2.next();
			if (var3.repeating) {
				var3.drawEntries(var0, var1);
			}
		}

	}

	static ModelFactory2 entryCache;

	public static void resetSlots(int var0) {
		// Mode values outside 0..2 fall back to 0, e.g. 5 or -1 both select mode 0. Changing mode
		// replaces BitMask.cachedSlots, which drops its entries, and restarts nextIndex and
		// nextCount.
		if (var0 < 0 || var0 > 2) {
			var0 = 0;
		}

		currentSlot = var0 * 1252188639;
		BitMask.cachedSlots = new ObjectPostLoader[1 + BitConstants.lowMasks[-1150674401 * currentSlot]];
		nextIndex = 0;
		nextCount = 0;
	}

	static ModelData[] slotEntries;

	static int entryCount;

	public static void renderAll(Context2 var0, BaseRenderer var1) {
		Iterator var2 = widgets.iterator();

		while(var2.hasNext()) {
			ObjectPostLoader var3 = (ObjectPostLoader)var2.next();
			if (var3.repeating) {
				var3.drawEntries(var0, var1);
			}
		}

	}

	static int lookupSlot(int var0) {
		// Same load-and-cache steps as lookupSlotAlt: -1 for a model that is missing or whose
		// underwaterOpacity does not read as 2, otherwise the cached index.
		IntNode var1 = (IntNode)entryCache.lookupKeyChecked(var0);
		ModelData var2;
		if (null == var1) {
			var2 = UiHelper.sessionState.loadModelData(var0, -844984216);
			if (var2 == null || 2 != var2.underwaterOpacity * 1137072807) {
				return -1;
			}

			var1 = new IntNode(entryCount * -1574509577);
			entryCache.putNode(var1, var0);
			slotEntries[-1574509577 * (entryCount -= 326578745) - 1] = var2;
		}

		return var1.value * 1021883663;
	}

	public static void drawAll(Context2 var0, BaseRenderer var1) {
		Iterator var2 = widgets.iterator();

		while(var2.hasNext()) {
			ObjectPostLoader var3 = (ObjectPostLoader)var2.next();
			if (var3.repeating) {
				var3.drawEntries(var0, var1);
			}
		}

	}

	public static int getSlotIndex() {
		return -1150674401 * currentSlot;
	}

	public static void clearCaches() {
		slotCache = new ModelFactory2(8);
		lastTick = 0;
		Iterator var0 = widgets.iterator();

		while(var0.hasNext()) {
			ObjectPostLoader var1 = (ObjectPostLoader)var0.next();
			var1.reset();
		}

	}

	public static void flushCaches() {
		slotCache = new ModelFactory2(8);
		lastTick = 0;
		Iterator var0 = widgets.iterator();

		while(var0.hasNext()) {
			ObjectPostLoader var1 = (ObjectPostLoader)var0.next();
			var1.reset();
		}

	}

	static Particle[] slotArray;

	public static void resetSlotsIndex(int var0) {
		if (var0 < 0 || var0 > 2) {
			var0 = 0;
		}

		currentSlot = var0 * 1252188639;
		BitMask.cachedSlots = new ObjectPostLoader[1 + BitConstants.lowMasks[-1150674401 * currentSlot]];
		nextIndex = 0;
		nextCount = 0;
	}

	static int pendingCount = 0;

	static int freeCount;

	static int poolTail = 0;

	static int slotCount;

	static int lastTick;

	public static void paintAll(Context2 var0, BaseRenderer var1) {
		Iterator var2 = widgets.iterator();

		while(var2.hasNext()) {
			ObjectPostLoader var3 = (ObjectPostLoader)var2.next();
			if (var3.repeating) {
				var3.drawEntries(var0, var1);
			}
		}

	}

	static List widgets;

	static int currentSlot;

	static int nextCount;

	static int lookupSlotRaw(int var0) {
		IntNode var1 = (IntNode)entryCache.lookupKeyChecked(var0);
		ModelData var2;
		if (null == var1) {
			var2 = UiHelper.sessionState.loadModelData(var0, 1562572688);
			if (var2 == null || 2 != var2.underwaterOpacity * 1137072807) {
				return -1;
			}

			var1 = new IntNode(entryCount * -1574509577);
			entryCache.putNode(var1, var0);
			slotEntries[-1574509577 * (entryCount -= 326578745) - 1] = var2;
		}

		return var1.value * 1021883663;
	}

	static int nextIndex;

	public static int getSlotIndexA() {
		return -1150674401 * currentSlot;
	}

	static ModelFactory2 slotCache;

	static {
		// widgets and slotArray are not created here; initialize builds them.
		nextIndex = 0;
		nextCount = 0;
		slotCount = 0;
		freeCount = 0;
		slotEntries = new ModelData[16];
		entryCount = 0;
		entryCache = new ModelFactory2(16);
		slotCache = new ModelFactory2(8);
		lastTick = 0;
		currentSlot = -1790590018;
	}
}
