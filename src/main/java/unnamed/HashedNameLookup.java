/*
 * Hashes a name to a long, either plainly or with a caller's seed.
 */
package unnamed;

public interface HashedNameLookup
{
    long hashName(String name);

    long hashNameWithSeed(String name, int seed);
}
