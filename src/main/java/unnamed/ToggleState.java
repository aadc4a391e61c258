/*
 * No data, only three shared instances that differ by identity, so a state is chosen by reference
 * and compared with ==.
 */
package unnamed;

public class ToggleState {
    static final ToggleState idleState = new ToggleState();
    static final ToggleState onState = new ToggleState();
    static final ToggleState offState = new ToggleState();

    ToggleState() {
        try {
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, "kc.<init>(" + ')');
        }
    }
}
