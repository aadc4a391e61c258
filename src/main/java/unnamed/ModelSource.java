/*
 * Contract that supplies a WidgetMode, either the default one or the one for a given variant
 * number.
 */
package unnamed;

public interface ModelSource {
	WidgetMode getDefaultModel();

	WidgetMode getModel(int variant);
}
