/*
 * Getters for position, size, depth, zone and tag, added to Lifecycle3.
 */
package unnamed;

public interface Positioned extends Lifecycle3 {

    int getX();

    int getY();

    int getWidth();

    int getHeight();

    int getDepth();

    int getZone();

    int getTag();
}
