/*
 * Holds a label and a style narrowed to short, stamped at construction with the current time in
 * whole seconds.
 */
package unnamed;

public class TimestampedLabel extends ChainNode {
	int timeSeconds;
	String label;
	short style;

	TimestampedLabel(String label, int style) {
		try {
			this.timeSeconds = (int)(client.currentTime(1238683913) / 1000L) * 1693351953;
			this.label = label;
			this.style = (short)style;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "ahi.<init>(" + ')');
		}
	}
}
