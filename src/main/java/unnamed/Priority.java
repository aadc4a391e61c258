/*
 * Priority constant with one int level. There are four shared instances: LOW 0, MEDIUM 1, NORMAL 2
 * and HIGH 3, so NORMAL ranks above MEDIUM when levels are compared.
 */
package unnamed;

public class Priority {
	public final int level;
	public static final Priority HIGH;
	public static final Priority LOW;
	public static final Priority NORMAL;
	public static final Priority MEDIUM;
	static {
		HIGH = new Priority(3);
		LOW = new Priority(0);
		NORMAL = new Priority(2);
		MEDIUM = new Priority(1);
	}
	Priority(int val) {
		try {
			level = val;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "kh.<init>(" + ')');
		}
	}
}
