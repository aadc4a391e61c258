package unnamed;

/**
 * The two kinds that ObjectType gives each of its shapes for its primary and secondary slot: standard (shapes 0-8) and
 * alternate (shapes 9-17).
 */
public class FontHolder {

	static final FontHolder standard = new FontHolder();

	static final FontHolder alternate = new FontHolder();

	FontHolder() {
	}
}
