package unnamed;

/**
 * A hint arrow set by the server (client.hintArrows): what it points at (an NPC, a player or a world position) and how it is drawn.
 */
public class HintArrow {

    int type;

    int iconIndex;

    int x;

    int y;

    int plane;

    int height;

    int range;

    int targetIndex;

    int targetExtra;

    int colour;
}
