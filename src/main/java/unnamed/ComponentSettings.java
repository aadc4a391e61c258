package unnamed;

/**
 * Server-set options of one component slot (its settings bits and target mask), kept in client.componentSettings by slot key.
 */
public class ComponentSettings extends Node2 {

    int settings;

    int targetMask;

    ComponentSettings(int settings, int targetMask) {
        this.settings = settings * 1244712369;
        this.targetMask = targetMask * -11097167;
    }
}
