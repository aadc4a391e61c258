/*
 * Contract for anything that reports an integer width and height.
 */
package unnamed;

public interface Dimensioned {

	int getWidth();

	int getHeight();
}
