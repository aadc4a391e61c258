/*
 * Callback contract with open, close, numeric update and reset notifications.
 */
package unnamed;

public interface LifecycleListener {
   void onOpen();

   void onClose();

   void onUpdate(int value);

   void onReset();
}
