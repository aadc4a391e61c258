/*
 * Setters through which a frame receives bounds, visibility, enabled and focus state, color and
 * position.
 */
package unnamed;

public interface FrameSink {
  void setBounds(int x, int y, int width, int height);
  void setVisible(boolean visible, byte flag);
  void setEnabled(boolean enabled);
  void setFocusable(boolean focusable);
  void setColor(int r, int g, int b);
  void setPosition(int x, int y, int z);
}
