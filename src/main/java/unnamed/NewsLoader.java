/*
 * Fetches a plain-text news feed over HTTP from the selected world host and groups its lines into
 * LabelStrings triples that callers look up by index. startLoading or startIfNeeded start a
 * background thread running run() once and report the volatile loaded flag; fetchNews and
 * refreshNews do the same fetch on the caller's thread. loaded becomes true after every attempt,
 * including failed or malformed ones, so it means finished rather than succeeded; entries stays
 * null unless a well-formed response arrived.
 */
package unnamed;

import java.awt.Component;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;

public class NewsLoader
implements Runnable {

	/**
	 * Null until a response whose line count is a multiple of three is parsed. It is written
	 * before loaded is set, so a reader that first sees loaded true also sees this array.
	 */
	LabelStrings[] entries;
	/**
	 * Created at most once and never cleared, so the fetch through run() happens only once per
	 * NewsLoader.
	 */
	Thread worker;
	volatile boolean loaded;

	@Override
	public void run() {
		try {
			try {
				// Ground mode uses port 80; otherwise the port is 7000 plus the selected entry's
				// world index after its multiplication.
				int port = (Mode.current == GameMode.ground ? 80 : 7000 + 623455701 * ConfigHolder.selectedEntry.worldIndex);
				DataInputStream stream = new DataInputStream(new URL("http://" + ConfigHolder.selectedEntry.host + ":" + port + "/news.ws?game=" + 712514973 * client.gameType.id).openStream());
				BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
				String line = reader.readLine();
				ArrayList lines = new ArrayList();
				while (line != null) {
					lines.add(line);
					line = reader.readLine();
				}
				String[] data = new String[lines.size()];
				lines.toArray(data);
				// Each entry is three lines; a line count such as 7 that is not a multiple of
				// three leaves entries unset.
				if (0 != data.length % 3) {
					loaded = true;
					return;
				}
				entries = new LabelStrings[data.length / 3];
				for (int index = 0; index < data.length; index += 3)
					entries[index / 3] = new LabelStrings(data[index], data[1 + index], data[2 + index]);
			} catch (IOException exception) {
				// news stays empty when the server can't be reached
			}
			// Reached after both success and IOException, so polling callers stop waiting even
			// when no news arrived.
			loaded = true;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "jq.run(" + ')');
		}
	}

	/**
	 * Returns null rather than throwing when nothing is loaded or the index is out of range;
	 * getEntry and lookupEntry apply the identical check.
	 */
	LabelStrings findEntry(int index, int dummy) {
		try {
			if (null != entries && index >= 0 && index < entries.length)
				return entries[index];
			else
				return null;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "jq.z(" + ')');
		}
	}

	LabelStrings getEntry(int index) {
		if (null != entries && index >= 0 && index < entries.length)
			return entries[index];
		else
			return null;
	}

	NewsLoader() {
		try {
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "jq.<init>(" + ')');
		}
	}

	/**
	 * Does the same fetch and parse as run(), but blocks the calling thread until the response is
	 * read or fails, then sets loaded whether or not a worker exists.
	 */
	public void fetchNews() {
		try {
			int port = Mode.current == GameMode.ground ? 80 : 7000 + 623455701 * ConfigHolder.selectedEntry.worldIndex;
			DataInputStream stream = (new DataInputStream
					(new URL("http://" + ConfigHolder.selectedEntry.host + ":" + port
									+ "/news.ws?game=" + 712514973 * client.gameType.id)
					 .openStream()));
			BufferedReader reader
				= new BufferedReader(new InputStreamReader(stream));
			String string = reader.readLine();
			ArrayList lines = new ArrayList();
			while (string != null) {
				lines.add(string);
				string = reader.readLine();
			}
			String[] strings = new String[lines.size()];
			lines.toArray(strings);
			if (0 != strings.length % 3) {
				loaded = true;
				return;
			}
			entries = new LabelStrings[strings.length / 3];
			for (int index = 0; index < strings.length; index += 3)
				entries[index / 3] = new LabelStrings(strings[index],
									   strings[index + 1],
									   strings[index + 2]);
		} catch (IOException exception) {
			// news stays empty when the server can't be reached
		}
		loaded = true;
	}

	/**
	 * Repeats fetchNews on the calling thread. A later call replaces entries only when the new
	 * response is well formed; a malformed one keeps the earlier array.
	 */
	public void refreshNews() {
		try {
			int port = Mode.current == GameMode.ground ? 80 : 7000 + 623455701 * ConfigHolder.selectedEntry.worldIndex;
			DataInputStream stream = (new DataInputStream
					(new URL("http://" + ConfigHolder.selectedEntry.host + ":" + port
									+ "/news.ws?game=" + 712514973 * client.gameType.id)
					 .openStream()));
			BufferedReader reader
				= new BufferedReader(new InputStreamReader(stream));
			String string = reader.readLine();
			ArrayList lines = new ArrayList();
			while (string != null) {
				lines.add(string);
				string = reader.readLine();
			}
			String[] strings = new String[lines.size()];
			lines.toArray(strings);
			if (0 != strings.length % 3) {
				loaded = true;
				return;
			}
			entries = new LabelStrings[strings.length / 3];
			for (int index = 0; index < strings.length; index += 3)
				entries[index / 3] = new LabelStrings(strings[index],
									   strings[index + 1],
									   strings[index + 2]);
		} catch (IOException exception) {
			// news stays empty when the server can't be reached
		}
		loaded = true;
	}

	/**
	 * Non-blocking poll: the first call starts the worker and usually returns false; later calls
	 * return true once run() has finished.
	 */
	boolean startLoading(byte dummy) {
		try {
			if (loaded)
				return true;
	
			if (null == worker) {
				worker = new Thread(this);
				worker.start();
			}
	
			return loaded;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "jq.i(" + ')');
		}
	}

	LabelStrings lookupEntry(int index) {
		if (null != entries && index >= 0 && index < entries.length)
			return entries[index];
		else
			return null;
	}

	boolean startIfNeeded() {
		if (loaded)
			return true;

		if (null == worker) {
			worker = new Thread(this);
			worker.start();
		}

		return loaded;
	}

	public static Panel createPanel(Component reference, int dummy) {
		try {
			return new NewsPanel(reference);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "jq.z(" + ')');
		}
	}

	/**
	 * Moves target to position 0 of its sibling array, shifting the entries before it one place
	 * right and leaving later ones where they are. When baseY is not -1, the siblings belong to
	 * the parent slot chosen by the low 16 bits of parentId; otherwise the array from
	 * context.copySlots() is reordered.
	 */
	static void unlinkNode(ScriptContext context, ColorTable target, int dummy) {
		try {
			if (null != target) {
				if (-1 != 1416782733 * target.baseY) {
					ColorTable original = context.slots[target.parentId * -1299563319 & 65535];
					if (original != null)
						if (original.childObjects == original.childSections) {
							original.childObjects = (new ColorTable[original.childSections.length]);
							original.childObjects[0] = target;
							System.arraycopy(original.childSections, 0, original.childObjects, 1,
										   target.baseY * 1416782733);
							System.arraycopy(original.childSections, 1 + 1416782733 * target.baseY, original.childObjects,
										   1 + 1416782733 * target.baseY, original.childSections.length - 1416782733 * target.baseY - 1);
						} else {
							int index = 0;
							ColorTable[] nodes = original.childObjects;
							while (index < nodes.length && nodes[index] != target)
								index++;
							if (index >= nodes.length)
								return;
							// arraycopy handles the overlapping ranges as if through a temporary
							// copy. For [A,B,T,C] with index 2 it gives [A,A,B,C], and the next
							// line makes it [T,A,B,C].
							System.arraycopy(nodes, 0, nodes, 1, index);
							nodes[0] = target;
						}
				} else {
					ColorTable[] nodes = context.copySlots();
					int index = 0;
					while (index < nodes.length && nodes[index] != target)
						index++;
					if (index >= nodes.length)
						return;
					System.arraycopy(nodes, 0, nodes, 1, index);
					nodes[0] = target;
				}
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "jq.e(" + ')');
		}
	}

	static final void pushFrameCount(ScriptFrame stack, int dummy) {
		try {
			stack.intStack[(stack.intStackSize += 1542421643) * -524809437 - 1] = stack.activeObject.getHeightOffset(1969011958);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "jq.avc(" + ')');
		}
	}

	public static int rotateCoordinate(int coord, int octant, int rotation, int dummy) {
		try {
			// Only the low two bits of rotation count, so 5 behaves as 1 and -1 as 3. For rotation
			// 1 and coord 2 the result is 5; inputs within 0 to 7 stay within 0 to 7 in every
			// case.
			int offset = rotation & 0x3;
			if (0 == offset)
				return octant;
			else if (offset == 1)
				return -coord + 7;
			else if (offset == 2)
				return -octant + 7;
			else
				return coord;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "jq.i(" + ')');
		}
	}

	static final void setNameFromStack(ColorTable target, ScriptContext dummy, ScriptFrame stack, byte dummy2) {
		try {
			String string = (String) stack.stringStack[(stack.objSp -= -1703722911) * 201286561];
			// When this lookup on the popped string returns non-null, the last character is
			// dropped before parsing.
			if (ScriptLookup.readIntArrayIfY(string, stack, 212298313) != null)
				string = string.substring(0, string.length() - 1);
			target.nameListener = StringUtil.parse(string, stack, (byte) -18);
			target.dataReady = true;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "jq.lc(" + ')');
		}
	}

	public static final void setPendingTarget(ColorTable target, int slot, int flag, byte dummy) {
		try {
			// A new drag is recorded only while none is pending and no menu is open. The null test
			// comes before TargetChecks.isValid, so that check never sees null.
			if (client.draggedComponent == null && !client.menuOpen) {
				if (target == null)
					return;
				if (!TargetChecks.isValid(target, -2033543223))
					return;
				client.draggedComponent = target;
				client.dragParent = HostEndpoint.resolveParentScript(target, 2103726446);
				client.dragOffsetX = slot * -1298222443;
				client.dragOffsetY = -1594765033 * flag;
				client.dragTicks = 0;
				client.busy = false;
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "jq.ka(" + ')');
		}
	}

	static final void pushTableValue(ScriptFrame stack, int dummy) {
		try {
			int index = stack.intStack[(stack.intStackSize -= 1542421643) * -524809437];
			// Only the low 16 bits of the popped value pick the tickArray slot: 0x10005 reads slot
			// 5, and -1 reads slot 65535.
			int value = Clock.tickArray[0xffff & index];
			stack.intStack[(stack.intStackSize += 1542421643) * -524809437 - 1] = value;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "jq.aca(" + ')');
		}
	}

	static final void invokeHandler(ScriptFrame stack, int dummy) {
		try {
			int encoded = stack.intStack[(stack.intStackSize -= 1542421643) * -524809437];
			// The arithmetic shift takes the high half as the sections table index, so 0x00030007
			// selects table 3, while the full value goes to BitMask.getComponent.
			int tableIndex = encoded >> 16;
			FrameInterpolator.applyText(BitMask.getComponent(encoded, 964281985), ColorTable.sections[tableIndex],
					stack, (stack.mode == LabelContext.kind
					? InputMode.MODE_THREE : InputMode.MODE_FOUR), (byte) 61);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "jq.ia(" + ')');
		}
	}
}
