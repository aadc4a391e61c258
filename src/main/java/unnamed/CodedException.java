/*
 * Checked exception that keeps a numeric code and a message in its own fields; the message is not
 * passed to Exception.
 */
package unnamed;

public class CodedException extends Exception {

  public final String message;
  public final int code;

  public CodedException(int code, String message, Throwable cause) {
     super(cause);
     this.message = message;
     // Holds code times a fixed constant, wrapping on overflow, not the raw argument.
     this.code = code * 1698375053;
  }

  public CodedException(int code, String message) {
     this(code, message, null);
  }
}
