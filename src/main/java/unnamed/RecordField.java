package unnamed;

/**
 * The type of one argument of a WidgetType or ItemKind2 command (the script value types INTEGER, STRING, COMPONENT
 * and ENTITY). Their ids and other members are not used by those callers and are not known.
 */
public class RecordField {

	static final RecordField INTEGER = new RecordField();

	static final RecordField STRING = new RecordField();

	static final RecordField COMPONENT = new RecordField();

	static final RecordField ENTITY = new RecordField();

	RecordField() {
	}
}
