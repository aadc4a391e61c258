/*
 * Subtype of PanelAction that declares no members of its own.
 */
package unnamed;

public interface SyncHandle extends PanelAction {
}
