package unnamed;

/**
 * The type of UrlIterator.resources. The first commit declares that field and nothing else in the
 * tree reads or writes it, so no member of this class is known; it holds none.
 */
public class ResourceTable {
}
