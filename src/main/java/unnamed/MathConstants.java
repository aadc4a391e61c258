/*
 * Holds a 2^-10 float tolerance; constructing the class throws an Error.
 */
package unnamed;

public class MathConstants {
	static final float epsilon = 9.765625E-4F;

	MathConstants() throws Throwable {
		throw new Error();
	}
}
