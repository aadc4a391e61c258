/*
 * Supplies ModelDef entries to the cache machinery inherited from CacheContext2. Every class query
 * returns ModelDef.class, and every factory method builds a new ModelDef from the given index and
 * this factory, whatever owner or flag is passed. The two flag-taking methods wrap any
 * RuntimeException with a short tag through ExceptionWrapper and rethrow it.
 */
package unnamed;

public class BufferFactory extends CacheContext2
{
    @Override
    public Class getHandlerClass(byte flag)
    {
        try
        {
            return ModelDef.class;
        }
        catch(RuntimeException e)
        {
            throw ExceptionWrapper.wrap(e, "ajf.y(" + ')');
        }
    }

    @Override
    public EventListener createLink(int index, CacheOwner owner) {
        // The owner argument is not passed on; each new entry is tied to this factory instead, and
        // the other create methods do the same.
        return new ModelDef(index, this);
    }

    @Override
    public Class getSlotClass() {
        return ModelDef.class;
    }

    @Override
    public EventListener createSlot(int index, CacheOwner owner) {
        return new ModelDef(index, this);
    }

    @Override
    public EventListener createOverlay(int index, CacheOwner owner) {
        return new ModelDef(index, this);
    }

    BufferFactory(Buffer buffer)
    {
        super(buffer);
    }

    @Override
    public EventListener createCursor(int index, CacheOwner owner) {
        return new ModelDef(index, this);
    }

    @Override
    public EventListener createHandler(int index, CacheOwner owner, byte flag)
    {
        try
        {
            return new ModelDef(index, this);
        }
        catch(RuntimeException e)
        {
            throw ExceptionWrapper.wrap(e, "ajf.o(" + ')');
        }
    }

    public static Sprite bufferPool;

    @Override
    public Class getCursorClass()
    {
        return ModelDef.class;
    }
}
