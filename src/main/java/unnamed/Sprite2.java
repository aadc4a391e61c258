/*
 * Describes a region made of an axis-aligned box and a vertical cylinder, and tests integer points
 * against it. The box is stored as absolute minimum and maximum coordinates, each being the centre
 * plus a signed offset. The cylinder is a circle of the given radius around the centre on the x/z
 * plane. The constructor and the three bounds setters fill the fields identically, and contains,
 * includes and isWithin apply the same test, so a point counts only when it lies inside both
 * shapes. Height is limited by the box alone.
 */
package unnamed;

public class Sprite2 {
    int minZ;
    int centerY;
    int minY;
    /**
     * Kept squared so the membership tests compare squared distances without a square root. A
     * radius above 46340 overflows int here.
     */
    int radiusSquared;
    int centerX;
    int centerZ;
    int minX;
    int maxY;
    int maxX;
    int maxZ;

    /**
     * Take centre (100, 0, 100), radius 10 and offsets of -10 and 10. The point (105, 0, 105)
     * gives 25 + 25 = 50, which is below 100, so it is inside. The box corner (108, 0, 108) gives
     * 128, so it is outside.
     */
    public boolean contains(int x, int y, int z) {
        // Inside the box and within the radius of the centre on the x/z plane
        if (x >= this.minX && x <= this.maxX) {
            if (y >= this.minY && y <= this.maxY) {
                if (z >= this.minZ && z <= this.maxZ) {
                    x -= this.centerX;
                    z -= this.centerZ;
                    // The comparison is strict, so (110, 0, 100) in that example gives exactly 100
                    // and is outside, even though the box edges themselves are inclusive.
                    return x * x + z * z < this.radiusSquared;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    void setBounds(int centerX, int centerY, int centerZ, int radius, int minXOffset, int maxXOffset, int minYOffset, int maxYOffset, int minZOffset, int maxZOffset) {
        this.centerX = centerX;
        this.centerY = centerY;
        this.centerZ = centerZ;
        // A minimum offset larger than its maximum offset leaves an empty range, and then every
        // test returns false.
        this.radiusSquared = radius * radius;
        this.minX = this.centerX + minXOffset;
        this.maxX = this.centerX + maxXOffset;
        this.minY = this.centerY + minYOffset;
        this.maxY = this.centerY + maxYOffset;
        this.minZ = this.centerZ + minZOffset;
        this.maxZ = this.centerZ + maxZOffset;
    }

    public boolean includes(int x, int y, int z) {
        // Inside the box and within the radius of the centre on the x/z plane
        if (x >= this.minX && x <= this.maxX) {
            if (y >= this.minY && y <= this.maxY) {
                if (z >= this.minZ && z <= this.maxZ) {
                    x -= this.centerX;
                    z -= this.centerZ;
                    return x * x + z * z < this.radiusSquared;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * The bounds are absolute once set, and the offsets are not stored. Moving the centre later
     * therefore needs another full call with all offsets.
     */
    Sprite2(int centerX, int centerY, int centerZ, int radius, int minXOffset, int maxXOffset, int minYOffset, int maxYOffset, int minZOffset, int maxZOffset) {
        this.centerX = centerX;
        this.centerY = centerY;
        this.centerZ = centerZ;
        this.radiusSquared = radius * radius;
        this.minX = this.centerX + minXOffset;
        this.maxX = this.centerX + maxXOffset;
        this.minY = this.centerY + minYOffset;
        this.maxY = this.centerY + maxYOffset;
        this.minZ = this.centerZ + minZOffset;
        this.maxZ = this.centerZ + maxZOffset;
    }

    void resetBounds(int centerX, int centerY, int centerZ, int radius, int minXOffset, int maxXOffset, int minYOffset, int maxYOffset, int minZOffset, int maxZOffset) {
        this.centerX = centerX;
        this.centerY = centerY;
        this.centerZ = centerZ;
        this.radiusSquared = radius * radius;
        this.minX = this.centerX + minXOffset;
        this.maxX = this.centerX + maxXOffset;
        this.minY = this.centerY + minYOffset;
        this.maxY = this.centerY + maxYOffset;
        this.minZ = this.centerZ + minZOffset;
        this.maxZ = this.centerZ + maxZOffset;
    }

    void assignBounds(int centerX, int centerY, int centerZ, int radius, int minXOffset, int maxXOffset, int minYOffset, int maxYOffset, int minZOffset, int maxZOffset) {
        this.centerX = centerX;
        this.centerY = centerY;
        this.centerZ = centerZ;
        this.radiusSquared = radius * radius;
        this.minX = this.centerX + minXOffset;
        this.maxX = this.centerX + maxXOffset;
        this.minY = this.centerY + minYOffset;
        this.maxY = this.centerY + maxYOffset;
        this.minZ = this.centerZ + minZOffset;
        this.maxZ = this.centerZ + maxZOffset;
    }

    public boolean isWithin(int x, int y, int z) {
        // Inside the box and within the radius of the centre on the x/z plane
        if (x >= this.minX && x <= this.maxX) {
            if (y >= this.minY && y <= this.maxY) {
                if (z >= this.minZ && z <= this.maxZ) {
                    x -= this.centerX;
                    z -= this.centerZ;
                    return x * x + z * z < this.radiusSquared;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
    }
}
