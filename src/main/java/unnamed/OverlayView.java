/*
 * Declares the draw, load and readiness operations of a loading-screen text label, as implemented
 * by OverlayLabel.
 */
package unnamed;

public interface OverlayView {

	public void refreshLabel(boolean bool);

	public boolean isAvailable(int i);

	public boolean isReady();

	public void showLabel(boolean bool);

	public void reloadData(byte c);

	public void loadRequest();

	public void startLoad();

	public void requestLoad();

	public boolean isLoaded();

	public void drawLabelAt(boolean bool, int i);
}
