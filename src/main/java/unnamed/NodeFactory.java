/*
 * A CachedLoader that produces ObjectDefinition2 entries. The three type getters each return
 * ObjectDefinition2.class. The five create methods each build a new ObjectDefinition2 from the id,
 * the owner and this factory, so every entry keeps a reference back to its loader. The constructor
 * passes all its arguments straight to CachedLoader.
 */
package unnamed;

public class NodeFactory extends CachedLoader {

    @Override
    public Class getType(byte check) {
        try {
            return ObjectDefinition2.class;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "alf.y(" + ')');
        }
    }

    @Override
    public EventListener createEntry(int id, CacheOwner owner) {
        return new ObjectDefinition2(id, owner, this);
    }

    NodeFactory(Context3 context, Archive archive, boolean enabled, Buffer buffer, CacheOwner owner) {
        super(context, archive, enabled, buffer, owner);
    }

    @Override
    public Class getTypeClass() {
        return ObjectDefinition2.class;
    }

    @Override
    public EventListener createEntryAlt(int id, CacheOwner owner) {
        return new ObjectDefinition2(id, owner, this);
    }

    @Override
    public EventListener createEntryOther(int id, CacheOwner owner) {
        return new ObjectDefinition2(id, owner, this);
    }

    /**
     * The check byte is unused; apart from the exception wrapper this matches createEntry.
     */
    @Override
    public EventListener createEntryFlagged(int id, CacheOwner owner, byte check) {
        try {
            return new ObjectDefinition2(id, owner, this);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "alf.o(" + ')');
        }
    }

    @Override
    public EventListener createEntryB(int id, CacheOwner owner) {
        return new ObjectDefinition2(id, owner, this);
    }

    @Override
    public Class getTypeClassAlt() {
        return ObjectDefinition2.class;
    }
}
