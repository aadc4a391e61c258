/*
 * Abstract drawable element tied to an owning Container2 at a stored position, together with
 * static script handlers that take operands from a ScriptFrame's int and string stacks and write
 * results back. Subclasses supply the two drawing methods. The handlers share nothing beyond the
 * frame they receive and the static tables they read. Each method rethrows a RuntimeException
 * through ExceptionWrapper.wrapException with a fixed tag.
 */
package unnamed;

import java.awt.Graphics;

public abstract class BaseWidget {

	final Container2 outer;

	int positionX;

	int positionY;

	/**
	 * Stores x and y only after multiplying each by a fixed constant, so the int products wrap on
	 * overflow instead of failing.
	 */
	BaseWidget(Container2 outer, int x, int y) {
		try {
			this.outer = outer;
			this.positionX = x * -61363707;
			this.positionY = 2110888701 * y;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ir.<init>(" + ')');
		}
	}

	abstract void drawElement(Graphics graphics, int value);

	abstract void drawOverlay(Graphics graphics);

	static final void sendToRenderer(ColorTable widget, ScriptFrame frame, byte dummy) {
		try {
			// The size is lowered before the read, so the index is computed from the reduced size.
			// The 10 passed on is a fixed argument to setSubWidgetCount.
			frame.intStackSize -= 1542421643;
			int count = frame.intStack[frame.intStackSize * -524809437];
			UiHelper.setSubWidgetCount(widget, 10, count, frame, 944118384);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ir.jk(" + ')');
		}
	}

	static final void pushHashResult(ScriptFrame frame, int dummy) {
        try {
            // Lowers the size by a different step than the one-value handlers, then reads two
            // adjacent slots from that point. The result is written back through the same
            // increment-in-index form used elsewhere.
            frame.intStackSize -= -1210124010;
            int first = frame.intStack[-524809437 * frame.intStackSize];
            int second = frame.intStack[1 + frame.intStackSize * -524809437];
            int result = BufferedInputPump.countMatching(first, second, false, -211034821);
            frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = result;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ir.uq(" + ')');
        }
    }

	static final void pushOwnerField(ScriptFrame frame, int dummy) {
        try {
            // objSp is updated inside the index expression, so the adjusted value picks the slot
            // that receives the context object's name.
            frame.stringStack[(frame.objSp -= 1703722911) * 201286561 - 1] = frame.contextObject.name;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ir.aar(" + ')');
        }
    }

	static final void dispatchArrayCall(ScriptFrame frame, int dummy) {
        try {
            frame.intStackSize -= 1542421643;
            int componentId = frame.intStack[frame.intStackSize * -524809437];
            // The same componentId is used in two ways: whole for the cached definition, and its
            // upper 16 bits as the index into ColorTable.sections, e.g. 0x00030005 selects section
            // 3.
            ColorTable definition = BitMask.findCachedDefinition(componentId, 1078001426);
            ScriptContext section = ColorTable.sections[componentId >> 16];
            ItemDescriptor.storeStringField(definition, section, frame, (byte)62);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ir.jr(" + ')');
        }
    }
}
