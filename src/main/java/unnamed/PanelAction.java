/*
 * Two ways to apply an action to a TextRenderer; applyFlagged also takes a byte.
 */
package unnamed;

public interface PanelAction {
	void apply(TextRenderer renderer);

	void applyFlagged(TextRenderer renderer, byte dummy);
}
