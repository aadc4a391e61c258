/*
 * Static helpers: disposeFrame closes the given IntArrayProvider, then hides and disposes an AWT
 * Frame. pushSize reads a Location from a ScriptFrame's stringStack and stores its coordX, times a
 * constant, into the intStack. Every method rethrows a RuntimeException wrapped by
 * ErrorTrace.wrap.
 */
package unnamed;

import java.awt.Frame;

public abstract class Model2 {

    public static SceneMap activeView = null;

    Model2() {
        try {
        } catch (RuntimeException e) {
            throw ErrorTrace.wrap(e, new StringBuilder().append("dj.<init>(").append(')').toString());
        }
    }

    public static void disposeFrame(IntArrayProvider registry, Frame frame, int dummy_off) {
        try {
            registry.close(513808496);
            frame.setVisible(false);
            frame.dispose();
        } catch (RuntimeException e) {
            throw ErrorTrace.wrap(e, new StringBuilder().append("dj.t(").append(')').toString());
        }
    }


    static final void pushSize(ScriptFrame frame, int OpUnused) {
        try {
            // Both slots are computed from objSp and intStackSize after each is advanced by its
            // own constant.
            Location val = (Location)frame.stringStack[(frame.objSp -= -1703722911) * 201286561];
            frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = -1594947919 * val.coordX;
        } catch (RuntimeException e) {
            throw ErrorTrace.wrap(e, new StringBuilder().append("dj.vb(").append(')').toString());
        }
    }
}
