// The head type definitions: the loader ColorTable's model getters hand PlayerAppearance.getHeadModel for head (chat-head) models.
package unnamed;

/**
 * The definition loader of head types, looked up by id like every other definition cache. The
 * model getters of a component (ColorTable.getModel) take it and hand it on to the player
 * appearance's head model; nothing in the tree builds one yet, so it is the cache interface
 * those getters name.
 */
public interface HeadTypeList extends CacheOwner {
}
