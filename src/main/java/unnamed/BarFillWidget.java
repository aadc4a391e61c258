/*
 * Draws a flat horizontal progress bar whose frame and fill are plain rectangles sized from the
 * widget definition. The frame methods draw two nested outlines, the outer one in the definition's
 * border colour. The bar methods split the inner area at a point proportional to getProgress: the
 * left part gets the fill colour and the rest gets colour value 0. Several override names share
 * the same two bodies. Two static helpers rebuild the canvas input and handle objects, and push a
 * settings value onto a script frame's int stack.
 */
package unnamed;

import java.awt.Color;

public class BarFillWidget extends BaseSprite {

	@Override
	void paintBar(boolean visible, int x, int y) {

		// progress is given out of 10000
		int filled = getProgress((byte) 8) * (985421493 * definition.width) / 10000;

		// Both rectangles start two pixels below y and are two pixels shorter than the definition
		// height, so they sit inside the two outlines, which begin at y and y + 1.
		client.toolkit.fillRect(x, y + 2, filled, (-1938809757 * definition.height) - 2, ((SimpleNode) definition).fillColor * -1347613715, 0);

		// This one starts where the fill ends, so together the two rectangles span the full width
		// with no gap or overlap.
		client.toolkit.fillRect(x + filled, y + 2, (985421493 * definition.width) - filled, (definition.height * -1938809757) - 2, 0, 0);

	}

	@Override
	void drawInnerBar(boolean visible, int x, int y, int ignored) {
		try {
			// Same split as paintBar; any RuntimeException here is rethrown through
			// ExceptionWrapper with a tag for this method.
			int filled = getProgress((byte) 8) * (985421493 * definition.width) / 10000;

			client.toolkit.fillRect(x, y + 2, filled, (-1938809757 * definition.height) - 2, ((SimpleNode) definition).fillColor * -1347613715, 0);

			client.toolkit.fillRect(x + filled, y + 2, (985421493 * definition.width) - filled, (definition.height * -1938809757) - 2, 0, 0);

		} catch (RuntimeException e) {

			throw ExceptionWrapper.wrapException(e, "afq.c(" + ')');

		}
	}

	@Override
	void drawOuterFrame(boolean visible, int x, int y, int ignored) {
		try {
			// The outer outline uses the border colour and reaches two pixels past each side. The
			// inner outline is inset by one pixel and drawn with colour value 0.
			client.toolkit.drawRect(x - 2, y, (definition.width * 985421493) + 4, (definition.height * -1938809757) + 2, -1766445715 * ((SimpleNode) definition).borderColor, 0);

			client.toolkit.drawRect(x - 1, y + 1, (985421493 * definition.width) + 2, -1938809757 * definition.height, 0, 0);

		} catch (RuntimeException e) {

			throw ExceptionWrapper.wrapException(e, "afq.d(" + ')');

		}
	}

	@Override
	void drawFrame(boolean visible, int x, int y) {

		client.toolkit.drawRect(x - 2, y, (definition.width * 985421493) + 4, (definition.height * -1938809757) + 2, -1766445715 * ((SimpleNode) definition).borderColor, 0);

		client.toolkit.drawRect(x - 1, y + 1, (985421493 * definition.width) + 2, -1938809757 * definition.height, 0, 0);

	}

	@Override
	void renderBar(boolean visible, int x, int y) {

		// Same fill split as paintBar, drawn without an exception wrapper.
		int filled = getProgress((byte) 8) * (985421493 * definition.width) / 10000;

		client.toolkit.fillRect(x, y + 2, filled, (-1938809757 * definition.height) - 2, ((SimpleNode) definition).fillColor * -1347613715, 0);

		client.toolkit.fillRect(x + filled, y + 2, (985421493 * definition.width) - filled, (definition.height * -1938809757) - 2, 0, 0);

	}

	BarFillWidget(Buffer first, Buffer second, SimpleNode node) {

		super(first, second, node);

	}

	@Override
	void renderFrame(boolean visible, int x, int y) {

		// Same two outlines as drawOuterFrame, drawn without an exception wrapper.
		client.toolkit.drawRect(x - 2, y, (definition.width * 985421493) + 4, (definition.height * -1938809757) + 2, -1766445715 * ((SimpleNode) definition).borderColor, 0);

		client.toolkit.drawRect(x - 1, y + 1, (985421493 * definition.width) + 2, -1938809757 * definition.height, 0, 0);

	}

	@Override
	void drawBar(boolean visible, int x, int y) {

		int filled = getProgress((byte) 8) * (985421493 * definition.width) / 10000;

		client.toolkit.fillRect(x, y + 2, filled, (-1938809757 * definition.height) - 2, ((SimpleNode) definition).fillColor * -1347613715, 0);

		client.toolkit.fillRect(x + filled, y + 2, (985421493 * definition.width) - filled, (definition.height * -1938809757) - 2, 0, 0);

	}

	@Override
	void paintFrame(boolean visible, int x, int y) {

		client.toolkit.drawRect(x - 2, y, (definition.width * 985421493) + 4, (definition.height * -1938809757) + 2, -1766445715 * ((SimpleNode) definition).borderColor, 0);

		client.toolkit.drawRect(x - 1, y + 1, (985421493 * definition.width) + 2, -1938809757 * definition.height, 0, 0);

	}

	static void resetLoginScreen(int ignored) {

		try {

			// The old input handler and canvas handle are detached and the lock is released before
			// replacements are created on the same canvas, so the old objects are let go first.
			client.inputHandler.detach(-1223520351);

			client.canvasHandle.detach(565066544);

			ClientLock.activeLock.release(-68061347);

			client.canvas.setBackground(Color.black);

			client.cursorId = 1537650335;

			client.inputHandler = NewsLoader.createPanel(client.canvas, -817953124);

			client.canvasHandle = RecordDef.createCanvasHandle(client.canvas, true, 201286561);

		} catch (RuntimeException e) {

			throw ExceptionWrapper.wrapException(e, "afq.fb(" + ')');

		}

	}

	static final void writeStackEntry(ScriptFrame frame, int ignored) {

		try {

			// intStackSize is updated before the index is computed from it, so the settings value
			// is written to the slot that the increment opens.
			frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = Display.uiState.settings.getValue(-316650732);

		} catch (RuntimeException e) {

			throw ExceptionWrapper.wrapException(e, "afq.aqm(" + ')');

		}

	}

}
