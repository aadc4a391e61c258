/*
 * Marker annotation with no elements, using Java's default class-file retention.
 */
package unnamed;

public @interface Tagged {
}
