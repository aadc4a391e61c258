/*
 * Declares an IOException subtype built from a message alone, along with a static ModelKey field
 * named cache.
 */
package unnamed;

import java.io.IOException;

public class ReadException extends IOException {

    static ModelKey cache;


    ReadException(final String message) {
        super(message);

        try {
        } catch (final RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "aqc.<init>(" + ')');
        }
    }

}
