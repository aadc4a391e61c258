/*
 * Adds one constant, SIZE with value 10, to OrdinalProvider; as an interface field it is
 * implicitly public, static and final.
 */
package unnamed;

public interface Sized extends OrdinalProvider {
	int SIZE = 10;
}
