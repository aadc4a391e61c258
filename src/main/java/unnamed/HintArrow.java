package unnamed;

/**
 * A hint arrow set by the server (client.hintArrows): what it points at (an NPC, a player or a world position) and how it is drawn.
 */
public class HintArrow {

    int type;

    int iconIndex;

    /** World x of the target position, read as {@code targetX * 1152489987}. */
    int targetX;

    /** World z of the target position, read as {@code targetZ * 1033671211}. */
    int targetZ;

    int plane;

    int height;

    /** Radius in tiles within which the arrow shows, read as {@code radius * -1186145203}. */
    int radius;

    int targetIndex;

    int targetExtra;

    /** Model id of the arrow, -1 for none; read as {@code modelId * -1732521993}. */
    int modelId;
}
