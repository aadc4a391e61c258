package unnamed;

/**
 * Server-set options of one component slot, kept in client.componentSettings by slot key: the
 * settings bits (bit 0 the continue option, bits 1..10 the ten menu options, bits 11..17 the mask
 * of what the component can be used on, the higher bits the use-on and examine permissions) and
 * the target param of its use-on action.
 */
public class ComponentSettings extends Node2 {

    /** The options of a slot the server set nothing for. */
    static final ComponentSettings DEFAULT = new ComponentSettings(0, -1);

    /** The settings bits, read as {@code settings * -1950262447}. */
    int settings;

    /** The param of the use-on action (a spell or item id), read as {@code targetParam * 74628433}; -1 for none. */
    int targetParam;

    ComponentSettings(int settings, int targetParam) {
        // Both fields are stored in written form; read them only through the multipliers in their
        // comments.
        this.settings = settings * 1244712369;
        this.targetParam = targetParam * -11097167;
    }

    /** Whether menu option option (0..9) is enabled. */
    boolean isOptionEnabled(int option, int dummy) {
        // Option 0 is bit 1; settings 0b110 enables options 0 and 1, not the continue bit.
        return (this.settings * -1950262447 >> option + 1 & 0x1) != 0;
    }

    /** Whether the component has the continue (resume pause) option. */
    boolean isEligible(int dummy) {
        // Bit 0 is kept apart from the menu options, so option numbers begin at bit 1.
        return (this.settings * -1950262447 & 0x1) != 0;
    }

    /** The mask of what the component can be used on (ground items, npcs, locs, players, self, components). */
    int getTargetMask(int dummy) {
        // Seven bits from bit 11: settings 3 << 11 gives mask 3.
        return this.settings * -1950262447 >> 11 & 0x7f;
    }

    /** The use-on mask under the name the script ops use. */
    int getFlags(int dummy) {
        // Same value as getTargetMask; changing one name's meaning changes the other's callers.
        return this.getTargetMask(dummy);
    }

    /** The use-on mask; 0 when the component cannot be used on anything. */
    int getMode(int dummy) {
        return this.getTargetMask(dummy);
    }

    /** Whether the component can be the target of a use-on action. */
    boolean allowsTargeting(int dummy) {
        // Bit 22, above the examine bit 21; the shift counts must stay apart.
        return (this.settings * -1950262447 >> 22 & 0x1) != 0;
    }

    /** Whether the component shows its description (examine) when used on. */
    boolean allowsDescription(int dummy) {
        return (this.settings * -1950262447 >> 21 & 0x1) != 0;
    }
}
