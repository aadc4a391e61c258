/*
 * Defines a fixed set of widget types, each with an id and optional RecordField lists, plus static
 * helpers: an RGB to packed HSL converter, script handlers that pop operands from a ScriptFrame, a
 * state reset and a renderer factory. Every constructor leads to the six-argument one, which
 * stores only the id. The three getters return the same value computed from that id. createView
 * takes the renderer's size from the canvas when one is given.
 */
package unnamed;

import java.awt.Canvas;
import java.awt.Dimension;

public class WidgetType implements Sized {
	public static final WidgetType TYPE_HEAD = new WidgetType("", 23, new RecordField[] { RecordField.COMPONENT }, null);
	public static final WidgetType TYPE_ARMOUR = new WidgetType("", 11, new RecordField[] { RecordField.ENTITY }, null);
	public static final WidgetType TYPE_WEAPON = new WidgetType("", 12, new RecordField[] { RecordField.ENTITY }, null);
	public static final WidgetType TYPE_SPECIAL = new WidgetType("", 13, new RecordField[] { RecordField.ENTITY }, null);
	public static final WidgetType TYPE_AMULET = new WidgetType("", 14, new RecordField[] { RecordField.ENTITY }, null);
	public static final WidgetType TYPE_LEGS = new WidgetType("", 15, new RecordField[] { RecordField.ENTITY, RecordField.INTEGER, RecordField.INTEGER }, null);
	public static final WidgetType TYPE_BOOTS = new WidgetType("", 16, new RecordField[] { RecordField.ENTITY, RecordField.INTEGER, RecordField.INTEGER }, null);
	public static final WidgetType TYPE_GLOVES = new WidgetType("", 17, new RecordField[] { RecordField.ENTITY, RecordField.INTEGER, RecordField.INTEGER }, null);
	static final WidgetType TYPE_CAPE = new WidgetType("", 18);
	public static final WidgetType TYPE_RING = new WidgetType("", 19);
	public static final WidgetType TYPE_FLAG = new WidgetType("", 20, new RecordField[] { RecordField.STRING, RecordField.INTEGER }, null);
	public static final WidgetType TYPE_BODY = new WidgetType("", 21);
	public static final WidgetType TYPE_ARROWS = new WidgetType("", 22);
	public static final WidgetType TYPE_SKIRT = new WidgetType("", 25);
	public static final WidgetType TYPE_PRAYER = new WidgetType("", 24);
	public static final WidgetType TYPE_BACK = new WidgetType("", 26);
	public static final WidgetType TYPE_FRONT = new WidgetType("", 27);
	public static final WidgetType TYPE_SHIELD = new WidgetType("", 28);
	/**
	 * Built as a RenderMode, so RenderMode must be a subclass of WidgetType.
	 */
	public static final WidgetType TYPE_TOKEN = new RenderMode("", 29, true, false);
	static final WidgetType TYPE_HIDDEN = new WidgetType("", 73, true, true);
	static final WidgetType TYPE_LOCKED = new WidgetType("", 76, true, false);
	public static final WidgetType TYPE_NONE = new WidgetType("", 10, new RecordField[] { RecordField.ENTITY }, null);
	public final int id;

	@Override
	public int getValueAt(byte i) {
		return id * -1629956283;
	}

	WidgetType(String name, int id, boolean flag, RecordField[] types, boolean flag2, RecordField[] types2) {
		this.id = -1790499955 * id;
	}

	WidgetType(String name, int id, boolean flag, boolean flag2) {
		this(name, id, flag, null, flag2, null);
	}

	WidgetType(String name, int id, RecordField[] types, RecordField[] types2) {
		// Each flag is true exactly when its list is non-null.
		this(name, id, null != types, types, types2 != null, types2);
	}

	WidgetType(String name, int id, boolean flag, boolean flag2, RenderMode environment) {
		this(name, id, flag, flag2);
	}

	@Override
	public int getIndex() {
		return id * -1629956283;
	}

	WidgetType(String name, int id) {
		this(name, id, false, null, false, null);
	}

	@Override
	public int getId() {
		return id * -1629956283;
	}

	/**
	 * Converts an RGB colour to the packed 16-bit HSL form.
	 */
	public static int packHsl(int v, short var) {
		// Each channel is divided by 256 rather than 255, so full intensity 255 becomes about
		// 0.996, not 1.
		double redNorm = ((v >> 16) & 0xff) / 256.0;
		double greenNorm = ((v >> 8) & 0xff) / 256.0;
		double blueNorm = (v & 0xff) / 256.0;
		double min = redNorm;
		if (greenNorm < min)
			min = greenNorm;
		if (blueNorm < min)
			min = blueNorm;
		double max = redNorm;
		if (greenNorm > max)
			max = greenNorm;
		if (blueNorm > max)
			max = blueNorm;
		double hue = 0.0;
		double sat = 0.0;
		double lum = (max + min) / 2.0;
		// A grey colour, where max equals min, keeps hue and saturation at 0.
		if (max != min) {
			if (lum < 0.5)
				sat = (max - min) / (max + min);
			if (lum >= 0.5)
				sat = (max - min) / (2.0 - max - min);
			// Hue is counted in sixths: red-max colours fall in -1 to 1, green-max in 1 to 3 and
			// blue-max in 3 to 5.
			if (max == redNorm)
				hue = (greenNorm - blueNorm) / (max - min);
			else if (greenNorm == max)
				hue = 2.0 + (blueNorm - redNorm) / (max - min);
			else if (blueNorm == max)
				hue = 4.0 + (redNorm - greenNorm) / (max - min);
		}
		// When red is max and blue is above green, hue stays negative here.
		hue /= 6.0;
		int hValue = (int) (hue * 256.0);
		int sValue = (int) (sat * 256.0);
		int lValue = (int) (lum * 256.0);
		if (sValue < 0)
			sValue = 0;
		else if (sValue > 255)
			sValue = 255;
		if (lValue < 0)
			lValue = 0;
		else if (lValue > 255)
			lValue = 255;
		// Light colours lose saturation in steps: above 243 it is divided by 16, and above 179 it
		// is halved.
		if (lValue > 243)
			sValue >>= 4;
		else if (lValue > 217)
			sValue >>= 3;
		else if (lValue > 192)
			sValue >>= 2;
		else if (lValue > 179)
			sValue >>= 1;
		// Masking with 0xff wraps a negative hue into range (-10 becomes 246). Then 6 hue bits go
		// to bits 10 to 15, 3 saturation bits to 7 to 9, and 7 lightness bits to the bottom.
		int result = (hValue & 0xff) >> 2 << 10;
		result += sValue >> 5 << 7;
		result += lValue >> 1;
		// Worked example for 0xFF0000: saturation 1.0 is clamped to 255 and lightness becomes 127,
		// so the result is 0 + (7 << 7) + 63 = 959.
		return result;
	}

	static final void pushStringArg(ColorTable table, ScriptContext context, ScriptFrame instruction, int i) {
		// Pops one string. When ScriptLookup.readIntArrayIfY returns non-null, the last character
		// is removed before the arguments are parsed.
		String string = (String) instruction.stringStack[(instruction.objSp -= -1703722911) * 201286561];
		if (ScriptLookup.readIntArrayIfY(string, instruction, 212298313) != null)
			string = string.substring(0, string.length() - 1);
		table.sceneExtraD = StringUtils.parseArguments(string, instruction, (byte) -83);
		// Set only after the parsed arguments have been stored.
		table.dataReady = true;
	}

	static final void pushWidgetChild(ScriptFrame instruction, byte var) {
		// Pops a component id, resolves its cached definition and pushes that component's settings
		// flags, so the stack size is unchanged.
		ColorTable tableAndHolder = BitMask.findCachedDefinition(instruction.intStack[(instruction.intStackSize -= 1542421643) * -524809437], -334014514);
		instruction.intStack[(instruction.intStackSize += 1542421643) * -524809437 - 1] = client.getComponentSettings(tableAndHolder).getFlags(650920367);
	}

	static void resetState(int v) {
		RecordDef.enabled = false;
		DefaultProvider.enableAllFlags((byte) -20);
	}

	/**
	 * A null canvas gives a width and height of 0. Otherwise the canvas size at the time of the
	 * call is passed to the renderer.
	 */
	public static BaseRenderer createView(int type, Canvas canvas, SlotTable slotTable, CollisionMap2 collisionMap, ModelLoader4 modelLoader, ModelSource2 modelSource, TileSource chunkScope, Buffer buffer, int flush, int id) {
		int width = 0;
		int height = 0;
		if (canvas != null) {
			Dimension dimension = canvas.getSize();
			width = dimension.width;
			height = dimension.height;
		}
		return BaseRenderer.createRendererWithSize(type, canvas, slotTable, collisionMap, modelLoader, modelSource, chunkScope, buffer, flush, width, height, 549879348);
	}
}
