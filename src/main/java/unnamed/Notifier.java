/*
 * Callbacks that each take an int id: update, remove, event, close.
 */
package unnamed;

public interface Notifier {

	void onUpdate(int id);

	void onRemove(int id);

	void onEvent(int id, byte extra);

	void onClose(int id);

}
