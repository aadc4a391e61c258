/*
 * Draws one line of text taken from its Container2 in a fixed AWT font and colour. Both drawing
 * paths build the same string and place it at the container's horizontal offset for the measured
 * width, plus the label's own position. The string is percentText alone when plainText is set,
 * otherwise statusText, a space and percentText. A static script helper reads a level requirement
 * from a cached ConfigDefinition.
 */
package unnamed;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

public class TextLabel extends BaseWidget
{
	FontMetrics	 metrics;
	Font		 font;
	boolean		 plainText;
	Color		 color;
	final Container2 container;

	@Override
	void drawElement(Graphics gfx, int layer)
	{
		try
		{
			String text = plainText ? container.percentText : container.statusText + " " + container.percentText;

			gfx.setFont(font);
			gfx.setColor(color);

			// x adds the container's offset for this text's pixel width to positionX; y adds
			// verticalOffset(0) to positionY.
			gfx.drawString(text, container.horizontalOffset(metrics.stringWidth(text), -76761038) + positionX * 1298043597, container.verticalOffset(0, (short) -14924) + positionY * -963325355);
		} catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrapException(e, "aeu.z(" + ')');
		}
	}

	TextLabel(Container2 container, boolean plainText, String fontName, int size, int color, int x, int y)
	{
		super(container, x, y);

		try
		{
			this.container = container;
			this.plainText = plainText;
			font = new Font(fontName, Font.PLAIN, size);
			// Metrics are taken from client.canvas once, so the canvas must exist before any label
			// is built. Assigning a new font later would leave widths measured with the old one.
			metrics = client.canvas.getFontMetrics(font);
			// Color(int) reads 0xRRGGBB and ignores higher bits, so 0xFF0000 gives opaque red.
			this.color = new Color(color);
		} catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrapException(e, "aeu.<init>(" + ')');
		}
	}

	@Override
	void drawOverlay(Graphics gfx)
	{
		String text = plainText ? container.percentText : container.statusText + " " + container.percentText;

		gfx.setFont(font);
		gfx.setColor(color);

		gfx.drawString(text, container.horizontalOffset(metrics.stringWidth(text), -76761038) + positionX * 1298043597, container.verticalOffset(0, (short) -6126) + positionY * -963325355);
	}

	static void loadArrayField(ScriptFrame script, int dummy)
	{
		try
		{
			// Uses the second-from-top int as the cache key and the top as the row of
			// levelRequirements, writing column 1 of that row over the key. For example, a stack
			// ending 7, 2 ends with levelRequirements[2][1] of entry 7.
			script.intStack[script.intStackSize * -524809437 - 2] = ((ConfigDefinition) TextRenderer.sharedCache.get(script.intStack[-524809437 * script.intStackSize - 2], -1122434348)).levelRequirements[script.intStack[-524809437 * script.intStackSize - 1]][1];

			// Dropping one slot leaves the result on top: two values consumed, one produced.
			script.intStackSize -= 1542421643;
		} catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrapException(e, "aeu.y(" + ')');
		}
	}
}
