/*
 * Checks Sprite2.contains against a box of offsets around a centre and a ground circle whose
 * squared distance must stay strictly under the radius squared.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class Sprite2Test {

    @Test
    void aPointCountsInsideTheBoxAndStrictlyWithinTheRadiusOnTheGround() {
        Sprite2 area = new Sprite2(10, 0, 10, 5, -5, 5, -2, 2, -5, 5);
        // Offsets 3 and 3 give 9 + 9 = 18, which is under 25, and height 2 lies inside the box.
        assertTrue(area.contains(13, 2, 13));
        assertFalse(area.contains(13, 0, 14)); // 9 + 16 is not under 25
        assertFalse(area.contains(10, 3, 10)); // above the box
        area.setBounds(10, 0, 10, 5, 1, 5, -2, 2, -5, 5);
        assertFalse(area.contains(10, 0, 10)); // left of the moved box
    }
}
