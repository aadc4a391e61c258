/*
 * An IllegalArgumentException that ignores its item and message and always carries an empty
 * message.
 */
package unnamed;

public class MenuItemException extends IllegalArgumentException {

    public MenuItemException(AbstractMenuItem item, String message) {
        super("");
        try {
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "aru.<init>(" + ')');
        }
    }
}
