/*
 * Lifecycle subtype that restates start, stop, finish and reset as overrides and adds no members
 * of its own.
 */
package unnamed;

public interface EventSource extends Lifecycle {
  @Override
  void start();

  @Override
  void stop();

  @Override
  void finish();

  @Override
  void reset();
}
