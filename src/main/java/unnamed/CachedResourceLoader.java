// The loc definition factory under the name ModeWidget builds it by (ItemFactory).
package unnamed;

/**
 * ItemFactory, the loc definition factory (it makes LocDefinition), under the name ModeWidget's
 * constructor uses: ModeWidget is the loc definition loader of a region, with the same arguments.
 */
public class CachedResourceLoader extends ItemFactory {

	CachedResourceLoader(boolean enabled, Buffer buffer, Archive loader, Context3 flags) {
		super(enabled, buffer, loader, flags);
	}
}
