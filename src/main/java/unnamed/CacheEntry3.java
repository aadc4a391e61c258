package unnamed;

/**
 * A keyed node that holds one object value (a string param, a table entry).
 */
public class CacheEntry3 extends Node2 {

	Object value;

	public CacheEntry3(Object value) {
		this.value = value;
	}
}
