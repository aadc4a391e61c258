/*
 * Interface for a paged source that gives per-slot handlers, counts, layouts and records, plus
 * totals, an index, header and footer records, and LevelKind2 values.
 */
package unnamed;

public interface PageSource {

	Handler getSlot(int slot);

	int getCount(int slot);

	Quaternion getLayout(int slot);

	LevelKind2 getPrimary();

	Location getRecord(int slot);

	LevelKind2 getSecondary();

	Location getDefault();

	int getTotal();

	int getIndex();

	Location getHeader();

	Location getFooter();

	LevelKind2 getItem(byte dummy);

	Quaternion getState();

	Handler getBody();

}
