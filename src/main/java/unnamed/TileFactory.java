/*
 * Supplies ObjectDefinition entries, each bound to this factory and to the given owner. They come
 * through both the ModelCache2 factory methods and the Tickable methods, which delegate to them
 * one for one. The static drawSprites walks SceneManager.spriteQueue, draws each queued event's
 * model from its five seeds and releases the event. The toolkit setting chooses whether drawing
 * goes straight through the given renderer or through an off-screen scene that is built on first
 * use.
 */
package unnamed;

import java.awt.Canvas;

public class TileFactory extends ModelCache2 implements Tickable
{
    @Override
    public Class getCursorClass()
    {
        return ObjectDefinition.class;
    }

    @Override
    public EventListener createHandler(int index, CacheOwner owner, byte flag)
    {
        try
        {
            // The owner is passed into every ObjectDefinition, unlike BufferFactory, whose entries
            // receive only the index and the factory.
            return new ObjectDefinition(index, this, owner);
        }
        catch(RuntimeException e)
        {
            throw ExceptionWrapper.wrap(e, "ajc.o(" + ')');
        }
    }

    @Override
    public Class getHandlerClass(byte flag)
    {
        try
        {
            return ObjectDefinition.class;
        }
        catch(RuntimeException e)
        {
            throw ExceptionWrapper.wrap(e, "ajc.y(" + ')');
        }
    }

    @Override
    public Class getSlotClass() {
        return ObjectDefinition.class;
    }

    TileFactory(Buffer buffer)
    {
        super(buffer);
    }

    @Override
    public EventListener createLink(int index, CacheOwner owner)
    {
        return new ObjectDefinition(index, this, owner);
    }

    @Override
    public EventListener createCursor(int index, CacheOwner owner)
    {
        return new ObjectDefinition(index, this, owner);
    }

    @Override
    public EventListener createSlot(int index, CacheOwner owner)
    {
        return new ObjectDefinition(index, this, owner);
    }

    @Override
    public EventListener createOverlay(int index, CacheOwner owner)
    {
        return new ObjectDefinition(index, this, owner);
    }

    static void drawSprites(BaseRenderer baseRenderer, int unused)
    {
        try
        {
            // An empty queue returns before the toolkit setting is read or the scene is built.
            if(SceneManager.spriteQueue.size() == 0)
            {
                return;
            }
            else
            {
                // A toolkit value of 0 draws with baseRenderer in both renderer slots and with the
                // shared loader; any other value draws through SceneManager.scene and its text
                // drawer.
                if(Display.uiState.activeToolkit.getValue(-296361487) == 0)
                {
                    for(SettingsHolder spriteEvent = (SettingsHolder)SceneManager.spriteQueue.head(-1463731357); spriteEvent != null; spriteEvent = (SettingsHolder)SceneManager.spriteQueue.next((byte) 126))
                    {
                        // Each seed field is read through its own multiplier before it reaches
                        // drawModel, and soundLoop decides whether the manager's model or null is
                        // passed.
                        BoostableStat.definitionCache.drawModel(baseRenderer, baseRenderer, spriteEvent.seedA * 1948899779, spriteEvent.seedB * 952148287, spriteEvent.seedC * 232212723, spriteEvent.seedD * 84423393, false, false,
                                spriteEvent.seedE * -2090807325, ResourceSource.sharedLoader, spriteEvent.soundLoop?GameHolder.manager.model:null, Actor.settings, 330544405);
                        spriteEvent.release((byte) 8);
                    }

                    // enableAllFlags runs only on this path, after every queued event has been
                    // drawn.
                    DefaultProvider.enableAllFlags((byte) -92);
                }
                else
                {
                    // the off-screen scene is created lazily on first use
                    if(SceneManager.scene == null)
                    {
                        Canvas canvas = new Canvas();
                        canvas.setSize(36, 32);
                        SceneManager.scene = WidgetType.createView(0, canvas, AccessChecker.sharedTable, SyncedListenerPair.loader, InterfaceStream.sharedState, Result.sharedFont, TickHelper.menuHandler, GameLoader.statusStore, 0, 1035482426);
                        // sceneTarget is built right after the scene, so both are set in the same
                        // call and later calls reuse the pair; the p11Full font id is read through
                        // its multiplier.
                        SceneManager.sceneTarget = SceneManager.scene.createTextDrawer(ArchiveEntry.loadArchive(ArchiveEntry.sourceStore, -1940262433 * FontHolder.p11Full, 0, -356804845), ModelKeys.loadFrames(RangeTable.pendingOp, -1940262433 * FontHolder.p11Full, 0), true);
                    }
                    for(SettingsHolder spriteEvent = (SettingsHolder) SceneManager.spriteQueue.head(-1954744018); null != spriteEvent; spriteEvent = (SettingsHolder) SceneManager.spriteQueue.next((byte) 41))
                    {
                        // Draws into the cached scene but keeps baseRenderer as the second target,
                        // and passes sceneTarget where the other path passes the shared loader.
                        BoostableStat.definitionCache.drawModel(SceneManager.scene, baseRenderer, spriteEvent.seedA * 1948899779, spriteEvent.seedB * 952148287, spriteEvent.seedC * 232212723, spriteEvent.seedD * 84423393, false, false, -2090807325 * spriteEvent.seedE, SceneManager.sceneTarget, spriteEvent.soundLoop?GameHolder.manager.model:null, Actor.settings, -920849285);
                        spriteEvent.release((byte) 8);
                    }
                }

            }
        }
        catch(RuntimeException e)
        {
            throw ExceptionWrapper.wrap(e, "ajc.i(" + ')');
        }
    }

    // Tickable's slots (o createEntryFlagged, y getType and the untagged copies), served by this
    // factory's own methods: every entry it creates is an ObjectDefinition.

    @Override
    public EventListener createEntryFlagged(int index, CacheOwner owner, byte flag) {
        // Each Tickable slot forwards to the matching factory method, so all of them create or
        // report ObjectDefinition.
        return createHandler(index, owner, flag);
    }

    @Override
    public Class getType(byte flag) {
        return getHandlerClass(flag);
    }

    @Override
    public Class getTypeClass() {
        return getCursorClass();
    }

    @Override
    public Class getTypeClassAlt() {
        return getSlotClass();
    }

    @Override
    public EventListener createEntry(int index, CacheOwner owner) {
        return createLink(index, owner);
    }

    @Override
    public EventListener createEntryAlt(int index, CacheOwner owner) {
        return createCursor(index, owner);
    }

    @Override
    public EventListener createEntryOther(int index, CacheOwner owner) {
        return createSlot(index, owner);
    }

    @Override
    public EventListener createEntryB(int index, CacheOwner owner) {
        return createOverlay(index, owner);
    }
}
