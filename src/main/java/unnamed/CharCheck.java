// The character test AnimationFrameSet's char-test script op calls; written from its caller.
package unnamed;

/**
 * isValidChar is the script op's test of one character: TextResolver.isAlphanumeric (mx.q), ASCII
 * digits and letters.
 */
public class CharCheck {

    static boolean isValidChar(char c, int dummy) {
        // Only forwards; dummy goes on unchanged to TextResolver.
        return TextResolver.isAlphanumeric(c, dummy);
    }
}
