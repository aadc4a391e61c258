/*
 * Tests points against two axis-aligned rectangles held as four pairs of bounds, and keeps the
 * owning Dimensions in element. A point passes when it lies inside the first rectangle (minX to
 * maxX, minY to maxY) or the second (minPlane to maxPlane, minY2 to maxY2), edges included.
 * inAnyRectangle, inRegion, inRegionWithPlane and contains all give this same answer. queueTrigger
 * is a separate static helper that queues an IntVarSender for an id.
 */
package unnamed;

public class ClipRegion extends Node2 {

    int minPlane;

    int maxX;

    Dimensions element;

    int maxY;

    int minX;

    int maxPlane;

    int minY2;

    int maxY2;

    int minY;

    ClipRegion(Dimensions owner) {
        try {
            // Min bounds get fixed starting values and max bounds start at Integer.MIN_VALUE;
            // nothing in this class changes them after construction.
            this.minX = 2006408913;
            this.maxX = Integer.MIN_VALUE;
            this.minY = 1620483651;
            this.maxY = Integer.MIN_VALUE;
            this.minPlane = 633126479;
            this.maxPlane = Integer.MIN_VALUE;
            this.minY2 = 649204159;
            this.maxY2 = Integer.MIN_VALUE;
            this.element = owner;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("ahv.<init>(").append(')').toString());
        }
    }

    boolean inAnyRectangle(int x, int y) {
        // Example: with the first rectangle at x 0 to 10 and y 0 to 10, point (10, 5) passes here
        // because every comparison is inclusive, while (11, 5) falls through to the second
        // rectangle.
        if (x >= this.minX * -1169406513 && x <= -1991962139 * this.maxX && y >= this.minY * -864034411 && y <= -1893367789 * this.maxY) {
            return true;
        } else if (x >= this.minPlane * -1905629359 && x <= this.maxPlane * -1609574011 && y >= -1337384511 * this.minY2 && y <= this.maxY2 * 1231935033) {
            return true;
        } else {
            return false;
        }
    }

    boolean inRegionWithPlane(int x, int y, int plane) {
        try {
            if (x >= this.minX * -1169406513 && x <= -1991962139 * this.maxX && y >= this.minY * -864034411 && y <= -1893367789 * this.maxY) {
                return true;
            } else {
                // plane takes no part in either test, so the result depends on x and y alone.
                return x >= this.minPlane * -1905629359 && x <= this.maxPlane * -1609574011 && y >= -1337384511 * this.minY2 && y <= this.maxY2 * 1231935033;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("ahv.z(").append(')').toString());
        }
    }

    boolean inRegion(int x, int y) {
        if (x >= this.minX * -1169406513 && x <= -1991962139 * this.maxX && y >= this.minY * -864034411 && y <= -1893367789 * this.maxY) {
            return true;
        } else {
            return x >= this.minPlane * -1905629359 && x <= this.maxPlane * -1609574011 && y >= -1337384511 * this.minY2 && y <= this.maxY2 * 1231935033;
        }
    }

    public static void queueTrigger(int id, int i) {
        try {
            // Only id reaches the IntVarSender; the second parameter is not used.
            ObjectUtil.queueRequest(new IntVarSender(id), 819075086);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("ahv.i(").append(')').toString());
        }
    }

    /** inRegionWithPlane (the point in either rectangle; the last argument is the dummy), as the map hover test calls it. */
    boolean contains(int x, int y, int dummy) {
        return inRegionWithPlane(x, y, dummy);
    }
}
