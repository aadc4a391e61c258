/*
 * Runs sound playback. Targets are loaded once per id through two LRU caches, backed by the models
 * and dynamicModels maps, and MoveController entries come from a bounded pool that nothing in this
 * class shrinks. Callers build an entry with createEntity, start it or give it a delay, and hand
 * it over with enqueue, which makes this manager its payload. Only such entries are retired,
 * ungrouped or faded by update, the per-frame pass that also refreshes every Target and drains
 * removeQueue. Music state is shared by activeKey, currentEntity, pendingEntity, targeting and
 * resetKey: beginSpawn switches tracks, setTarget prepares one, tick(int, int, byte) interrupts
 * the music with a jingle and stopTasks ends it, sending TRACK_STARTED and TRACK_STOPPED packets
 * when a connection cipher exists. Volumes form a category tree built by registerSprites; most
 * methods return early until init or one of its equivalents sets initialized, and stop clears that
 * flag again.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Keeps the loaded {@link Target}s of two caches, a pool of
 * {@link MoveController} entries built from them, and the state of the
 * current and pending music track.
 */
public class EffectManager {

    /** Set once the caches have been created. */
    boolean initialized;

    /** Upper bound on the size of the {@link #entries} pool (stored multiplied). */
    int baseId;

    /**
     * Created by init as new LruCache(10). findModel consults it before the models map whenever
     * the boolean flag is true. It stays null until init runs, which is why every lookup checks
     * initialized first.
     */
    LruCache smallCache;

    /**
     * Created by init from arenaId and 100, with a ListItemRemover listener attached. findModel
     * consults it before dynamicModels when the flag is false, which is the path removeCacheEntry
     * takes and the one createEntity takes with headParent false.
     */
    LruCache sceneCache;

    /** Last known ground position of the local player. */
    Handler anchor;

    /**
     * Handed to Lookup.createJob whenever loadModel creates a Target; this class only reads it.
     */
    LruCache modelLoader;

    /** Pool of every entry created so far; entries in {@link MoveState#FREE} are reused. */
    List entries;
    /** Entries that have been handed to this manager and are in use. */
    List activeEntries;

    /** Targets of the small cache, keyed by id. */
    HashMap models;
    /** Targets of the scene cache, keyed by id. */
    HashMap dynamicModels;
    /** Targets to drop from the maps on the next update pass. */
    List removeQueue;
    /** Entry groups keyed by tag. */
    HashMap groups;

    /**
     * Same value as FLAG_SELECT below, which is defined from it.
     */
    static final int FLAG_LOCKED = 16384;

    /** Music entry prepared ahead of time, not yet playing. */
    MoveController pendingEntity;
    /** True once the start of {@link #pendingEntity} has been reported. */
    boolean pendingFlag;

    /** Id of the current music track (stored multiplied); negative when none. */
    int activeKey;

    /**
     * Set as the callback of entries created with RenderMode.HOVER. The constructor builds it as a
     * SpatialAudioEffect bound to this manager.
     */
    MoveListener hoverHandler;

    /**
     * Callback for RenderMode.DRAG entries, built in the constructor as an ExceptionWrapper bound
     * to this manager.
     */
    MoveListener dragHandler;

    /**
     * Callback for RenderMode.WHEEL entries, the mode beginSpawn uses for positioned music; built
     * as a WheelListener bound to this manager.
     */
    MoveListener wheelHandler;

    /**
     * Callback for RenderMode.CLICK entries, the mode the playActorEffect methods use for other
     * actors' area sounds; built as an AccessChecker.
     */
    MoveListener clickHandler;

    /** True while a jingle interrupts the music. */
    boolean targeting;

    /**
     * Music entry that beginSpawn last started or adopted. tick(int, int, byte) calls setTarget on
     * it before a jingle starts. stopTasks, beginSpawn and update set it back to null when the
     * current track ends or changes.
     */
    MoveController currentEntity;

    /** Id of the playing jingle (stored multiplied). */
    int resetKey;

    /**
     * setGeneration writes the argument times one constant, and getGeneration and its siblings
     * read it through another. beginSpawn compares the value read with a track id and picks the
     * ALT_MUSIC category when they are equal.
     */
    int generation;

    /**
     * Builds every collection and the four RenderMode callbacks, each bound to this manager, but
     * neither cache. The caches come from init, so until it runs the guarded methods return early
     * instead of touching a null cache.
     */
    public EffectManager() {
        try {
            entries = new ArrayList<>();
            activeEntries = new ArrayList<>();
            dynamicModels = new HashMap<>();
            models = new HashMap<>();
            removeQueue = new ArrayList<>();
            groups = new HashMap<>();
            pendingEntity = null;
            pendingFlag = false;
            clickHandler = new AccessChecker(this);
            hoverHandler = new SpatialAudioEffect(this);
            wheelHandler = new WheelListener(this);
            dragHandler = new ExceptionWrapper(this);
        } catch (RuntimeException exc) {
            // Any RuntimeException is rethrown through ExceptionWrapper.wrap with a label naming
            // the method. Most methods below wrap their bodies the same way, and the label never
            // changes what a call returns.
            throw ExceptionWrapper.wrap(exc, new StringBuilder().append("ft.<init>(").append(')').toString());
        }
    }

    /**
     * Returns the scene cache as it stands, which is null before init.
     */
    LruCache getSceneCache(short g) {
        try {
            return sceneCache;
        } catch (RuntimeException exc) {
            throw ExceptionWrapper.wrap(exc, new StringBuilder().append("ft.t(").append(')').toString());
        }
    }

    /**
     * Returns the small cache, which is null before init; smallCacheView and smallCacheViewB
     * return the same field.
     */
    LruCache getSmallCache(int g) {
        try {
            return smallCache;
        } catch (RuntimeException exc) {
            throw ExceptionWrapper.wrap(exc, new StringBuilder().append("ft.j(").append(')').toString());
        }
    }

    /**
     * Looks the id up in the chosen cache first, then in the matching map.
     *
     * @param id        asset id
     * @param isDynamic true for the small cache
     * @return the cached {@link Target} or {@code null}
     */
    Target findModel(int id, boolean isDynamic, int g) {
        try {
            // Before init both caches are null, so the method returns null rather than
            // dereferencing them.
            if (!initialized) {
                return null;
            }
            // The flag picks a cache and its backing map together: true reads smallCache and then
            // models, false reads sceneCache and then dynamicModels. For id 42 with the flag true,
            // a miss in smallCache falls through to models.get(42). That map holds every target
            // loadModel created on that path, even after the LRU cache has dropped it.
            Target model = (Target) (isDynamic ? smallCache.get(id) : sceneCache.get(id));
            if (model == null) {
                if (isDynamic) {
                    model = (Target) models.get(id);
                } else {
                    model = (Target) dynamicModels.get(id);
                }
            }
            return model;
        } catch (RuntimeException exc) {
            throw ExceptionWrapper.wrap(exc, new StringBuilder().append("ft.v(").append(')').toString());
        }
    }

    /**
     * Returns the {@link Target} for {@code id}, creating it when it is not
     * known yet.
     *
     * @param id    asset id
     * @param small routes through the small cache when true
     * @return cached or newly created {@link Target}
     */
    Target loadModel(int id, boolean small, int g) {
        try {
            if (!initialized) {
                return null;
            }
            // Looking up first means each id is created at most once per flag value; a second call
            // with the same id and flag returns the stored Target.
            Target out = findModel(id, small, -1514616770);
            if (null == out) {
                // Each new job gets its own ItemListener bound to this manager.
                ItemListener cb = new ItemListener(this);
                // The flag also chooses the source, ModelTypes.smallSource or
                // ModelKinds.mainSource, and is passed on to the job together with modelLoader.
                out = Lookup.createJob(small ? ModelTypes.smallSource : ModelKinds.mainSource, id, cb, small,
                        modelLoader, (byte) -97);
                // The new Target goes into the map findModel falls back to, so later lookups find
                // it whether or not the LRU cache still holds it. Entries leave these maps only
                // through removeQueue in update.
                if (small) {
                    models.put(id, out);
                } else {
                    dynamicModels.put(id, out);
                }
            }
            return out;
        } catch (RuntimeException exc) {
            throw ExceptionWrapper.wrap(exc, new StringBuilder().append("ft.k(").append(')').toString());
        }
    }

    /**
     * Each id goes through removeCacheEntry, which loads rather than drops it, on the scene-cache
     * path. A null array or an uninitialised manager does nothing, and negative ids are skipped
     * one by one inside removeCacheEntry.
     */
    void removeIds(int[] ids, byte g) {
        try {
            if (!initialized) {
                return;
            }
            if (null == ids) {
                return;
            }
            int[] idList = ids;
            int count = idList.length;
            int index = 0;
            // Ids are handled in array order. A duplicate id costs only a second lookup, because
            // loadModel finds the Target created the first time.
            for (; index < count; index++) {
                int value = idList[index];
                removeCacheEntry(value, -60654675);
            }
        } catch (RuntimeException exc) {
            throw ExceptionWrapper.wrap(exc, new StringBuilder().append("ft.e(").append(')').toString());
        }
    }

    /**
     * Makes sure the scene-cache {@link Target} for {@code id} exists.
     *
     * @param id asset id; negative ids are ignored
     */
    public void removeCacheEntry(int id, int g) {
        try {
            if (!initialized) {
                return;
            }
            // Negative ids never reach loadModel, so no Target is created for them.
            if (id < 0) {
                return;
            }
            // Always the scene-cache path (flag false), so the Target lands in dynamicModels. The
            // returned Target is discarded; only the loading side effect remains.
            loadModel(id, false, -16777216);
        } catch (RuntimeException exc) {
            throw ExceptionWrapper.wrap(exc, new StringBuilder().append("ft.p(").append(')').toString());
        }
    }

    /**
     * FLAG_ACTIVE and FLAG_ACTIVE_ALT share 4096, and FLAG_HOVER and FLAG_ALT share 8192, so a
     * comparison cannot tell either pair apart.
     */
    static final int FLAG_ACTIVE = 4096;
    static final int FLAG_HOVER = 8192;
    static final int FLAG_ALT = 8192;
    static final int FLAG_ACTIVE_ALT = 4096;

    static final int FLAG_SELECT = FLAG_LOCKED;
    static final int FLAG_NONE = 0;

    /**
     * Per-frame pass: refreshes the anchor and the targets, drops queued
     * targets, reports a ready pending track and retires finished entries.
     */
    /** The per-frame audio update (update), as the map loader calls it between squares. */
    public void tick(byte g) {
        // Only delegates; the initialised check and all the work are in update.
        update(g);
    }

    public void update(byte g) {
        try {
            // Until init has run, or after stop has cleared the flag, the whole pass is skipped.
            if (!initialized) {
                return;
            }
            // Called first, before any Target or entry state is read in this pass.
            AudioThread.sync(-1682116366);
            // The anchor follows GameHolder.manager's position only while both exist. Otherwise it
            // keeps its last value, and it stays null until a position has been seen;
            // createEntity's distance test then receives that null.
            if (null != GameHolder.manager && GameHolder.manager.getPosition() != null) {
                if (anchor == null) {
                    anchor = new Handler();
                }
                anchor.x = GameHolder.manager.getPosition().translation.x;
                // The height is pinned to 0, as in the positions beginSpawn and playActorEffectC
                // build, so createEntity's distance test compares ground positions.
                anchor.y = 0.0F;
                anchor.z = GameHolder.manager.getPosition().translation.z;
            }
            // Every stored Target is refreshed on each pass, whether or not any entry uses it.
            Iterator dynamicIterator = dynamicModels.values().iterator();
            while (dynamicIterator.hasNext()) {
                Target model = (Target) dynamicIterator.next();
                model.refresh(1290192184);
            }
            Iterator modelIterator = models.values().iterator();
            while (modelIterator.hasNext()) {
                Target model = (Target) modelIterator.next();
                model.refresh(80643483);
            }
            // Queued targets are removed only after both refresh loops have finished, so those map
            // iterators are never disturbed. isExpired picks the map: true removes the id from
            // models, false removes it from dynamicModels.
            Iterator queueIterator = removeQueue.iterator();
            while (queueIterator.hasNext()) {
                Target model = (Target) queueIterator.next();
                if (model.isExpired((byte) -49)) {
                    models.remove(model.getId(-1973901225));
                } else {
                    dynamicModels.remove(model.getId(-2120789409));
                }
            }
            // Cleared after the drain, so each queued Target is handled once. A Target queued
            // twice only causes a second remove of a key that is already gone.
            removeQueue.clear();
            // Reports the pending track once it reaches MoveState.SET, at most once per pending
            // entry, because pendingFlag blocks repeats until setTarget or the retire step below
            // clears it. No packet goes out without a connection cipher or when
            // SoundMixer.isSupportedFormat rejects the game state.
            if (pendingEntity != null && pendingEntity.getState(986711275) == MoveState.SET && false == pendingFlag
                    && client.connection.cipher != null
                    && SoundMixer.isSupportedFormat(client.gameState * -1805158297, 912960400)) {
                PacketBuilder packet = NetTask.create(PacketType.TRACK_STARTED, client.connection.cipher, 1696232017);
                // The id comes from the entry's target copy, the same id setTarget created the
                // entry for.
                packet.buffer.writeInt(pendingEntity.getTargetCopy(-1447634288).getId(-1968385344), (byte) 121);
                client.connection.send(packet, -1797718470);
                // Set only after the send, so a send that throws leaves the flag false, and a
                // later pass tries again.
                pendingFlag = true;
            }
            // Every pooled entry is ticked, even one owned elsewhere. Only entries whose payload
            // is this manager, which enqueue sets, are retired or faded here.
            Iterator entryIterator = entries.iterator();
            while (entryIterator.hasNext()) {
                MoveController entry = (MoveController) entryIterator.next();
                entry.tickDelay(-470281318);
                // Both calls run before the state is read, so the branches below see the state
                // after this pass's updates.
                entry.updateMovement(-1428733771);
                MoveState curState = entry.getState(986711275);
                if (entry.getPayloadC(619540694) == this) {
                    // STOPPED and DONE both count as finished.
                    if (curState == MoveState.STOPPED || curState == MoveState.DONE) {
                        // Plain effects, those neither MUSIC nor JINGLE, leave their group, get
                        // finish and are dropped from the active list. The entry itself stays in
                        // the pool, where obtainSlot reuses it whenever its state is IDLE.
                        if (entry.getAttachment(765751491) != EventDispatcher.MUSIC
                                && entry.getAttachment(832369126) != EventDispatcher.JINGLE) {
                            // The group scan stops at the first group whose members contain the
                            // entry.
                            Iterator groupIterator = groups.keySet().iterator();
                            while (true) {
                                if (!groupIterator.hasNext()) {
                                    break;
                                }
                                int key = ((Integer) groupIterator.next()).intValue();
                                ThreadUtil group = (ThreadUtil) groups.get(key);
                                if (group.getMembers(171522024).contains(entry)) {
                                    // Takes the entry out of that group only; the pool and the
                                    // entry's state are left to finish below.
                                    group.remove(entry, 925687281);
                                    break;
                                }
                            }
                            entry.finish(-611552483);
                            activeEntries.remove(entry);
                        } else if (entry == pendingEntity) {
                            pendingFlag = false;
                            pendingEntity = null;
                            entry.finish(1229302032);
                            activeEntries.remove(entry);
                        } else {
                            // From here the entry is a music or jingle entry that is not pending.
                            // audible is true when the TYPE_SEVEN category's effective volume, the
                            // product taken up its parent chain, is above 0. With its own 0.75
                            // under a parent at 1.0 it is 0.75, but a parent set to 0 makes it 0.
                            int targetId = entry.getTargetCopy(1356534065).getId(-2036950262);
                            boolean audible = computeLightFactor(Opcode.TYPE_SEVEN.getKeyFor(-2031828554),
                                    (byte) 15) > 0.0F;
                            // No jingle is running: the entry is retired. If it carried the
                            // current track, TRACK_STOPPED is reported and activeKey goes back to
                            // the value init gives it.
                            if (false == targeting && audible) {
                                if (activeKey * 954727583 == targetId) {
                                    requestMoveFor(targetId, 1195423506);
                                    // The report uses the id taken from the entry, before
                                    // activeKey is reset.
                                    activeKey = -40771423;
                                }
                                entry.finish(2110027346);
                                activeEntries.remove(entry);
                            } else if (resetKey * -1685240815 == targetId) {
                                resetKey = 749720335;
                                targeting = false;
                                entry.finish(770563345);
                                activeEntries.remove(entry);
                                // the jingle is over: resume the music
                                Iterator resumeIterator = entries.iterator();
                                while (resumeIterator.hasNext()) {
                                    MoveController other = (MoveController) resumeIterator.next();
                                    if (other.getAttachment(1619925555) == EventDispatcher.MUSIC) {
                                        int otherId = other.getTargetCopy(-338457927).getId(-1983743733);
                                        // By operator precedence the id test applies only to
                                        // STOPPED. Any QUEUED, REQUESTED or SET music entry
                                        // matches whatever its track, while a STOPPED one matches
                                        // only if it carries the current track. The first match is
                                        // resumed and the scan ends.
                                        if ((activeKey * 954727583 == otherId
                                                && other.getState(986711275) == MoveState.STOPPED)
                                                || other.getState(986711275) == MoveState.QUEUED
                                                || other.getState(986711275) == MoveState.REQUESTED
                                                || other.getState(986711275) == MoveState.SET) {
                                            // A stopped entry restarts through stopTasksE(255);
                                            // one in an earlier state gets requestMove instead.
                                            if (other.getState(986711275) == MoveState.STOPPED) {
                                                other.stopTasksE((short) 255);
                                                break;
                                            } else {
                                                other.requestMove((byte) 110);
                                                break;
                                            }
                                        }
                                    }
                                }
                            } else if (audible) {
                                // With a jingle running, this retires every stopped music entry
                                // except the current track's. That entry is kept so the resume
                                // loop can restart it when the jingle ends.
                                if (false == targeting || (targetId != activeKey * 954727583)) {
                                    entry.finish(-377531683);
                                    activeEntries.remove(entry);
                                }
                                if (false == targeting && (targetId == activeKey * 954727583)) {
                                    activeKey = -40771423;
                                    currentEntity = null;
                                }
                            }
                        }
                    } else if (entry.getState(986711275) != MoveState.DELAYED && (entry
                            .getRadius(175687491) == Opcode.TYPE_SEVEN.getKeyFor(-2141729933))
                            && (computeLightFactor(Opcode.TYPE_SEVEN.getKeyFor(-1999111348),
                                    (byte) 15) > 0.0001F ? 1 : 0) == 0) {
                        entry.advance(150, 2089355650);
                    }
                }
            }
        } catch (RuntimeException exc) {
            throw ExceptionWrapper.wrap(exc, new StringBuilder().append("ft.w(").append(')').toString());
        }
    }

    /**
     * Returns the live list, not a copy, so changes made through it change what update and the
     * fade methods see.
     */
    public List getEntries(byte g) {
        try {
            return activeEntries;
        } catch (RuntimeException exc) {
            throw ExceptionWrapper.wrap(exc, new StringBuilder().append("ft.z(").append(')').toString());
        }
    }

    /**
     * Plays a jingle: pauses the current music entry and starts the jingle.
     * Ignored while another jingle is playing.
     */
    public void tick(int modelId, int volume, byte g) {
        try {
            if (!initialized) {
                return;
            }
            // Only one jingle at a time: while targeting is set, further calls are ignored rather
            // than queued.
            if (targeting) {
                return;
            }
            // A zero volume or an id of -1 is ignored.
            if (0 != volume && modelId != -1) {
                if (!targeting && currentEntity != null) {
                    // The current music entry gets setTarget before the jingle is created, so this
                    // call has already happened even if createEntity then fails.
                    currentEntity.setTarget(1047253530);
                }
                // The volume is clamped to 0..255 in createEntity, the sixth argument carries the
                // TYPE_SEVEN key, and headParent true routes the load through the small cache. A
                // full pool yields null and leaves targeting false.
                MoveController entry = createEntity(EventDispatcher.JINGLE, this, modelId, 0, volume,
                        Opcode.TYPE_SEVEN.getKeyFor(-1996029129), RenderMode.NONE, 0.0F, 0.0F, null, 0, 255, true,
                        -1738217449);
                if (null != entry) {
                    entry.requestMove((byte) 27);
                    enqueue(entry, (byte) -85);
                    targeting = true;
                    // resetKey keeps the id times a constant. update multiplies it by a second
                    // constant and compares the result with each stopped entry's target id to
                    // recognise the end of the jingle.
                    resetKey = -749720335 * modelId;
                }
            }
        } catch (RuntimeException exc) {
            throw ExceptionWrapper.wrap(exc, new StringBuilder().append("ft.aw(").append(')').toString());
        }
    }

    /**
     * Same lookup as findModel without the exception wrapper: true selects smallCache and models,
     * false selects sceneCache and dynamicModels.
     */
    Target findCachedModel(int id, boolean isLarge) {
        if (!initialized) {
            return null;
        }
        Target model = (Target) (isLarge ? smallCache.get(id) : sceneCache.get(id));
        if (model == null) {
            if (isLarge) {
                model = (Target) models.get(id);
            } else {
                model = (Target) dynamicModels.get(id);
            }
        }
        return model;
    }

    /**
     * Creates both caches and registers the volume categories. Does nothing
     * once initialised.
     */
    /** init under the name GameLoader calls it (row 339's answer: the base id and the scene cache byte budget). */
    public void configure(int cacheCap, int arenaId, int g) {
        // Only delegates to init.
        init(cacheCap, arenaId, g);
    }

    public void init(int cacheCap, int arenaId, int g) {
        try {
            // Idempotent: a second call changes nothing, even with other arguments. After stop
            // clears the flag, it runs in full again, creating new caches and registering the
            // categories again.
            if (initialized) {
                return;
            }
            // baseId holds cacheCap times a constant. obtainSlot multiplies it by another constant
            // to get the limit it compares the pool size against.
            baseId = cacheCap * 1959993943;
            // The caches are created first and the flag is set last, so a failure part-way through
            // leaves every guarded method returning early.
            sceneCache = new LruCache(arenaId, 100);
            smallCache = new LruCache(10);
            sceneCache.attachListener(new ListItemRemover(this), 357133308);
            ValueCounter.setStreamMode(new ResourceSource(ResourceLoader.defaultLoader), (byte) -70);
            // registerSprites builds the category tree that computeLightFactor, setCategoryVolume
            // and drawPatch look up. Its last step dereferences the TYPE_SEVEN node it has just
            // registered.
            registerSprites(1555418590);
            // The same constant that stopTasks, beginSpawn and update store when a track ends;
            // getActiveKey reads it back through a multiplier.
            activeKey = -40771423;
            initialized = true;
        } catch (RuntimeException exc) {
            throw ExceptionWrapper.wrap(exc, new StringBuilder().append("ft.g(").append(')').toString());
        }
    }

    /**
     * May be null until update has seen a position for GameHolder.manager; getAnchorB returns the
     * same field.
     */
    Handler getAnchor(int g) {
        try {
            return this.anchor;
        } catch (RuntimeException exc) {
            throw ExceptionWrapper.wrap(exc, new StringBuilder().append("ft.f(").append(')').toString());
        }
    }

    /**
     * Reads activeKey back through its multiplier; beginSpawn treats a value of 0 or above as a
     * current track.
     */
    public int getActiveKey(int g) {
        try {
            return 954727583 * activeKey;
        } catch (RuntimeException exc) {
            throw ExceptionWrapper.wrap(exc, new StringBuilder().append("ft.as(").append(')').toString());
        }
    }

    /**
     * Same steps as update, in the same order, without the exception wrapper.
     */
    public void updateState() {
        if (!initialized) {
            return;
        }
        AudioThread.sync(-372428551);
        if (null != GameHolder.manager && GameHolder.manager.getPosition() != null) {
            if (anchor == null) {
                anchor = new Handler();
            }
            anchor.x = GameHolder.manager.getPosition().translation.x;
            anchor.y = 0.0F;
            anchor.z = GameHolder.manager.getPosition().translation.z;
        }
        Iterator dynamicIterator = dynamicModels.values().iterator();
        while (dynamicIterator.hasNext()) {
            Target model = (Target) dynamicIterator.next();
            model.refresh(-929246705);
        }
        Iterator modelIterator = models.values().iterator();
        while (modelIterator.hasNext()) {
            Target model = (Target) modelIterator.next();
            model.refresh(1462066851);
        }
        Iterator queueIterator = removeQueue.iterator();
        while (queueIterator.hasNext()) {
            Target model = (Target) queueIterator.next();
            if (model.isExpired((byte) 3)) {
                models.remove(model.getId(-2016658076));
            } else {
                dynamicModels.remove(model.getId(-2026156943));
            }
        }
        removeQueue.clear();
        if (pendingEntity != null && pendingEntity.getState(986711275) == MoveState.SET && false == pendingFlag
                && client.connection.cipher != null
                && SoundMixer.isSupportedFormat(client.gameState * -1805158297, 933398149)) {
            PacketBuilder packet = NetTask.create(PacketType.TRACK_STARTED, client.connection.cipher, 1885744756);
            packet.buffer.writeInt(pendingEntity.getTargetCopy(174748013).getId(-1962164363), (byte) 121);
            client.connection.send(packet, -1797718470);
            pendingFlag = true;
        }
        Iterator entryIterator = entries.iterator();
        while (entryIterator.hasNext()) {
            MoveController entry = (MoveController) entryIterator.next();
            entry.tickDelay(-2042740146);
            entry.updateMovement(-1245430168);
            MoveState curState = entry.getState(986711275);
            if (entry.getPayloadC(619540694) == this) {
                if (curState == MoveState.STOPPED || curState == MoveState.DONE) {
                    if (entry.getAttachment(1005149707) != EventDispatcher.MUSIC
                            && entry.getAttachment(1297029803) != EventDispatcher.JINGLE) {
                        Iterator groupIterator = groups.keySet().iterator();
                        while (true) {
                            if (!groupIterator.hasNext()) {
                                break;
                            }
                            int key = ((Integer) groupIterator.next()).intValue();
                            ThreadUtil group = (ThreadUtil) groups.get(key);
                            if (group.getMembers(114623557).contains(entry)) {
                                group.remove(entry, 1005223027);
                                break;
                            }
                        }
                        entry.finish(-1449175264);
                        activeEntries.remove(entry);
                    } else if (entry == pendingEntity) {
                        pendingFlag = false;
                        pendingEntity = null;
                        entry.finish(819046856);
                        activeEntries.remove(entry);
                    } else {
                        int targetId = entry.getTargetCopy(-1697142443).getId(-2070284148);
                        boolean audible = computeLightFactor(Opcode.TYPE_SEVEN.getKeyFor(-2093583957),
                                (byte) 15) > 0.0F;
                        if (false == targeting && audible) {
                            if (activeKey * 954727583 == targetId) {
                                requestMoveFor(targetId, 1516619346);
                                activeKey = -40771423;
                            }
                            entry.finish(764553521);
                            activeEntries.remove(entry);
                        } else if (resetKey * -1685240815 == targetId) {
                            resetKey = 749720335;
                            targeting = false;
                            entry.finish(342171359);
                            activeEntries.remove(entry);
                            Iterator resumeIterator = entries.iterator();
                            while (resumeIterator.hasNext()) {
                                MoveController other = (MoveController) resumeIterator.next();
                                if (other.getAttachment(1707068059) == EventDispatcher.MUSIC) {
                                    int otherId = other.getTargetCopy(-2016849850).getId(-2009548181);
                                    if ((activeKey * 954727583 == otherId
                                            && other.getState(986711275) == MoveState.STOPPED)
                                            || other.getState(986711275) == MoveState.QUEUED
                                            || other.getState(986711275) == MoveState.REQUESTED
                                            || other.getState(986711275) == MoveState.SET) {
                                        if (other.getState(986711275) == MoveState.STOPPED) {
                                            other.stopTasksE((short) 255);
                                            break;
                                        } else {
                                            other.requestMove((byte) 27);
                                            break;
                                        }
                                    }
                                }
                            }
                        } else if (audible) {
                            if (false == targeting || (targetId != activeKey * 954727583)) {
                                entry.finish(268627859);
                                activeEntries.remove(entry);
                            }
                            if (false == targeting && (targetId == activeKey * 954727583)) {
                                activeKey = -40771423;
                                currentEntity = null;
                            }
                        }
                    }
                } else if (entry.getState(986711275) != MoveState.DELAYED && (entry
                        .getRadius(502687119) == Opcode.TYPE_SEVEN.getKeyFor(-2111935224))
                        && (computeLightFactor(Opcode.TYPE_SEVEN.getKeyFor(-2103489629),
                                (byte) 15) > 0.0001F ? 1 : 0) == 0) {
                    entry.advance(150, 2089355650);
                }
            }
        }
    }

    /**
     * Takes an entry from the pool for {@code modelId} and configures it.
     * Positioned entries farther than {@code kFactorProgress} from the
     * anchor are not created.
     */
    public MoveController createEntity(EventDispatcher attachment, Object payload, int modelId, int controlFlags,
            int damageParamB, int delay, RenderMode renderMode2, float scale, float kFactorProgress, Handler spawnPos,
            int damageParamA, int dirIndex, boolean headParent, int g) {
        try {
            // Nothing is created before init or without a payload, and in either case no model is
            // loaded and no slot is taken.
            if (!initialized) {
                return null;
            }
            if (null == payload) {
                return null;
            }
            // damageParamB is the volume: it is clamped to 0..255 and then scaled to 0..1 below.
            // 300 becomes 255 and then 1.0, -5 becomes 0 and 0.0, and 128 becomes about 0.502.
            int packedFloatsInt = Math.max(0, Math.min(damageParamB, 255));
            // dirIndex is clamped only from below. 0 or less becomes 255 two steps later, so
            // kcoeff is 1.0 by default and 128 gives about 0.502. Values above 255 give more than
            // 1.0; 510 gives 2.0.
            int packedFloatsExt = Math.max(0, dirIndex);
            // Positioned entries are refused before anything is loaded when isOutOfRange is false,
            // that is when the distance between anchor and spawnPos is at least kFactorProgress.
            // With a distance of 1000, a range of 1024 creates the entry and a range of 1000 does
            // not. RenderMode.NONE skips the test, so spawnPos may then be null.
            if (renderMode2 != RenderMode.NONE && !isOutOfRange(this.anchor, spawnPos, kFactorProgress, -1328481330)) {
                return null;
            }
            if (packedFloatsExt <= 0) {
                packedFloatsExt = 255;
            }
            float spd = packedFloatsInt / 255.0F;
            float kcoeff = packedFloatsExt / 255.0F;
            // headParent chooses the small-cache path (true) or the scene path (false). The Target
            // stays loaded even if no slot is free below.
            Target model = loadModel(modelId, headParent, -16777216);
            // A full pool makes the whole call return null, and callers such as spawnEntity then
            // do nothing.
            MoveController entry = obtainSlot(model, -1407382710);
            if (entry == null) {
                return null;
            }
            // The caller's payload is set first. enqueue later replaces it with this manager, and
            // only from then on does update retire the entry.
            entry.setPayload(payload, (byte) 21);
            // The sixth argument reaches setModeB. Every caller in this class passes a registered
            // category key there: TYPE_SEVEN, AREA_EFFECTS, LOCAL_EFFECTS or ALT_MUSIC.
            entry.setModeB(delay, (byte) 84);
            // Position data is applied only for a mode other than NONE, and the callback follows
            // the mode. A mode other than the four named ones keeps the position but calls
            // setEnabledNoop(false) after the earlier true.
            if (renderMode2 != RenderMode.NONE) {
                entry.setEnabledNoop(true, (byte) 24);
                entry.setHandler(spawnPos, (byte) -104);
                entry.setProgress(scale, 463152520);
                entry.setElapsed(kFactorProgress, -2049138723);
                if (RenderMode.HOVER == renderMode2) {
                    entry.setCallback(hoverHandler, (byte) 33);
                } else if (renderMode2 == RenderMode.DRAG) {
                    entry.setCallback(dragHandler, (byte) 99);
                } else if (renderMode2 == RenderMode.CLICK) {
                    entry.setCallback(clickHandler, (byte) 86);
                } else if (renderMode2 == RenderMode.WHEEL) {
                    entry.setCallback(wheelHandler, (byte) 70);
                } else {
                    entry.setEnabledNoop(false, (byte) 21);
                }
            }
            // Sets the starting volume spd with 0 as the second argument. beginSpawn later calls
            // setDistance(volume / 255, 2000) on a music entry it started at 0.
            entry.setDistance(spd, 0, 2027170694);
            // setForce receives whether controlFlags is above 1 or below 0, plus controlFlags - 1
            // when positive and controlFlags unchanged otherwise. So 0 gives (false, 0), 1 gives
            // (false, 0), 3 gives (true, 2), 7 gives (true, 6) and -1 gives (true, -1).
            entry.setForce(controlFlags > 1 || controlFlags < 0, controlFlags > 0 ? (controlFlags - 1) : controlFlags,
                    (short) -25359);
            // kcoeff from dirIndex, 1.0 unless the caller passed a positive value other than 255.
            entry.setMaxSpeed(kcoeff, 1580201849);
            // The attachment is the kind update branches on: MUSIC and JINGLE entries get the
            // track handling, and every other kind is retired as a plain effect.
            entry.setAttachment(attachment, 1009419260);
            return entry;
        } catch (RuntimeException exc) {
            throw ExceptionWrapper.wrap(exc, new StringBuilder().append("ft.a(").append(')').toString());
        }
    }

    /** Hands the entry to this manager and marks it active. */
    public void enqueue(MoveController entry, byte g) {
        try {
            // Setting the payload to this manager is what lets update retire and fade the entry
            // once it sits in activeEntries.
            entry.setPayload(this, (byte) -2);
            activeEntries.add(entry);
        } catch (RuntimeException exc) {
            throw ExceptionWrapper.wrap(exc, new StringBuilder().append("ft.l(").append(')').toString());
        }
    }

    /**
     * Reuses the first free entry of the pool for {@code model}, or creates
     * a new one while the pool is below its limit.
     */
    MoveController obtainSlot(Target model, int g) {
        try {
            if (!initialized) {
                return null;
            }
            // count reaches the full pool size only when no IDLE entry is found, so the limit
            // check compares the whole pool against the limit.
            int count = 0;
            Iterator slotIterator = entries.iterator();
            while (slotIterator.hasNext()) {
                MoveController entry = (MoveController) slotIterator.next();
                count++;
                // The first IDLE entry in pool order is reused and rebound to the new Target
                // through createEntry.
                if (entry.getState(986711275) == MoveState.IDLE) {
                    entry.createEntry(model, 1792407166);
                    return entry;
                }
            }
            // With a limit of 32, a pool of 32 entries with none IDLE gives null, while 31 entries
            // give a new 32nd one. The limit is read from baseId through its multiplier.
            if (count >= baseId * 1242884455) {
                return null;
            }
            // New entries come from the Target itself and are appended at the end; nothing in this
            // class removes entries from the pool.
            MoveController created = model.createEntry(2011333858);
            entries.add(created);
            return created;
        } catch (RuntimeException exc) {
            throw ExceptionWrapper.wrap(exc, new StringBuilder().append("ft.h(").append(')').toString());
        }
    }

    /** Returns true when the two positions are less than {@code radius} apart. */
    boolean isOutOfRange(Handler entry, Handler anchorPos, float radius, int g) {
        try {
            // The first parameter is subtracted from the second; createEntity passes the anchor
            // first and the spawn position second.
            Handler diff = Handler.subtract(anchorPos, entry);
            // A distance exactly equal to radius counts as too far.
            if (diff.length() >= radius) {
                return false;
            } else {
                return true;
            }
        } catch (RuntimeException exc) {
            throw ExceptionWrapper.wrap(exc, new StringBuilder().append("ft.n(").append(')').toString());
        }
    }

    /**
     * Same steps as createEntity without the exception wrapper; it also takes its slot through
     * obtainSlot.
     */
    public MoveController createEntityC(EventDispatcher attachment, Object payload, int modelId, int controlFlags,
            int damageParamB, int delay, RenderMode renderMode2, float scale, float kFactorProgress, Handler spawnPos,
            int damageParamA, int dirIndex, boolean headParent) {
        if (!initialized) {
            return null;
        }
        if (null == payload) {
            return null;
        }
        int packedFloatsInt = Math.max(0, Math.min(damageParamB, 255));
        int packedFloatsExt = Math.max(0, dirIndex);
        if (renderMode2 != RenderMode.NONE && !isOutOfRange(anchor, spawnPos, kFactorProgress, 1861833033)) {
            return null;
        }
        if (packedFloatsExt <= 0) {
            packedFloatsExt = 255;
        }
        float spd = packedFloatsInt / 255.0F;
        float kcoeff = packedFloatsExt / 255.0F;
        Target model = loadModel(modelId, headParent, -16777216);
        MoveController entry = obtainSlot(model, -978363986);
        if (entry == null) {
            return null;
        }
        entry.setPayload(payload, (byte) -109);
        entry.setModeB(delay, (byte) 49);
        if (renderMode2 != RenderMode.NONE) {
            entry.setEnabledNoop(true, (byte) -53);
            entry.setHandler(spawnPos, (byte) -115);
            entry.setProgress(scale, 829167853);
            entry.setElapsed(kFactorProgress, -2077496061);
            if (RenderMode.HOVER == renderMode2) {
                entry.setCallback(hoverHandler, (byte) 82);
            } else if (renderMode2 == RenderMode.DRAG) {
                entry.setCallback(dragHandler, (byte) 45);
            } else if (renderMode2 == RenderMode.CLICK) {
                entry.setCallback(clickHandler, (byte) 77);
            } else if (renderMode2 == RenderMode.WHEEL) {
                entry.setCallback(wheelHandler, (byte) 92);
            } else {
                entry.setEnabledNoop(false, (byte) -34);
            }
        }
        entry.setDistance(spd, 0, -698446489);
        entry.setForce(controlFlags > 1 || controlFlags < 0, controlFlags > 0 ? (controlFlags - 1) : controlFlags,
                (short) -24194);
        entry.setMaxSpeed(kcoeff, 1580201849);
        entry.setAttachment(attachment, 946101051);
        return entry;
    }

    /**
     * Creates an entry owned by this manager and starts it, either right
     * away ({@code yOffsetMode == 0}) or after the given delay.
     */
    public void spawnEntity(EventDispatcher attachment, int modelId, int effectFlags, int expiryDelay, int modelOffsetX,
            RenderMode renderMode, float mixGhost, float mixStart, Handler mixFade, int mixEnd, int mixBlend,
            int yOffsetMode, byte g) {
        try {
            if (!initialized) {
                return;
            }
            // The parameters map by position, not by name. effectFlags reaches createEntity's
            // controlFlags, expiryDelay its clamped 0..255 volume damageParamB, and modelOffsetX
            // its delay, where callers pass a category key. mixGhost, mixStart and mixFade become
            // scale, range and position, mixEnd becomes damageParamA and mixBlend becomes
            // dirIndex. headParent is false, so targets come from the scene cache.
            MoveController entry = createEntity(attachment, this, modelId, effectFlags, expiryDelay, modelOffsetX,
                    renderMode, mixGhost, mixStart, mixFade, mixEnd, mixBlend, false, -1141132783);
            if (null != entry) {
                // yOffsetMode 0 starts the entry now. Any other value becomes its delay through
                // setDelay with false, the same call addToGroup makes with true.
                if (0 == yOffsetMode) {
                    entry.requestMove((byte) 78);
                } else {
                    entry.setDelay(yOffsetMode, false, (byte) -79);
                }
                // Enqueued in both cases, so update owns the entry from here on. If createEntity
                // returned null, nothing is enqueued.
                enqueue(entry, (byte) -48);
            }
        } catch (RuntimeException exc) {
            throw ExceptionWrapper.wrap(exc, new StringBuilder().append("ft.u(").append(')').toString());
        }
    }

    /**
     * Same steps as spawnEntity without the exception wrapper.
     */
    public void spawnEntityB(EventDispatcher attachment, int modelId, int effectFlags, int expiryDelay,
            int modelOffsetX, RenderMode renderMode, float mixGhost, float mixStart, Handler mixFade, int mixEnd,
            int mixBlend, int yOffsetMode) {
        if (!initialized) {
            return;
        }
        MoveController entry = createEntity(attachment, this, modelId, effectFlags, expiryDelay, modelOffsetX,
                renderMode, mixGhost, mixStart, mixFade, mixEnd, mixBlend, false, -1368866478);
        if (null != entry) {
            if (0 == yOffsetMode) {
                entry.requestMove((byte) 20);
            } else {
                entry.setDelay(yOffsetMode, false, (byte) -93);
            }
            enqueue(entry, (byte) -35);
        }
    }

    /**
     * Prepares the given track as the pending music entry, releasing the
     * previously pending one.
     */
    public void setTarget(int modelId, int effectFlags, int expiryDelay) {
        try {
            // Asking for the current track changes nothing, and the existing pending entry stays
            // as it is.
            if (activeKey * 954727583 == modelId) {
                return;
            }
            // A previous pending entry gets advance(0) and is handed to this manager, so update
            // retires it once it stops; it is no longer pending.
            if (pendingEntity != null) {
                pendingEntity.advance(0, 2089355650);
                enqueue(pendingEntity, (byte) -68);
                pendingEntity = null;
            }
            // Creates a music entry at volume effectFlags, clamped to 0..255, in the TYPE_SEVEN
            // category, loaded through the small cache.
            MoveController entry = createEntity(EventDispatcher.MUSIC, this, modelId, 0, effectFlags,
                    Opcode.TYPE_SEVEN.getKeyFor(-2042267116), RenderMode.NONE, 0.0F, 0.0F, null, 0, 255, true,
                    -1522332794);
            if (entry != null) {
                // trySetIdle prepares the entry without starting it. beginSpawn adopts it only
                // once its state is SET and its id matches.
                entry.trySetIdle(361047209);
                pendingEntity = entry;
            }
            // Reset even when no entry could be created, so update reports the next pending entry
            // that reaches SET exactly once.
            pendingFlag = false;
            return;
        } catch (RuntimeException exc) {
            throw ExceptionWrapper.wrap(exc, new StringBuilder().append("ft.al(").append(')').toString());
        }
    }

    /** Fades out every music entry and clears the current track. */
    public void stopTasks(int g) {
        try {
            Iterator activeIterator = activeEntries.iterator();
            // The outer loop runs once. The inner scan ends at the end of the list or at the break
            // after the current track's entry, and then the track state is reset and the method
            // returns.
            while (true) {
                MoveController entry;
                while (activeIterator.hasNext()) {
                    entry = (MoveController) activeIterator.next();
                    if (entry.getAttachment(1883552752) == EventDispatcher.MUSIC) {
                        // Each music entry met gets advance(500), compared with 50 in fadeTargets
                        // and 2000 in beginSpawn.
                        entry.advance(500, 2089355650);
                        // The current track's entry also reports TRACK_STOPPED with the current id
                        // before the scan stops.
                        if (entry.getTargetCopy(-229961824).getId(-2002530098) == 954727583 * activeKey) {
                            requestMoveFor(954727583 * activeKey, 1488439460);
                            break;
                        }
                    }
                }
                // Reset even when no music entry was found, so both fields then hold what a fresh
                // init leaves them.
                currentEntity = null;
                activeKey = -40771423;
                return;
            }
        } catch (RuntimeException exc) {
            throw ExceptionWrapper.wrap(exc, new StringBuilder().append("ft.aa(").append(')').toString());
        }
    }

    /** Plays one randomly varied sound of {@code spec}'s entry. */
    public void playSpec(CameraY spec, int entryIndex, int variant) {
        try {
            // Each missing level makes the call a no-op: no spec, no soundIds, an index past the
            // end or a null entry. A negative entryIndex is not caught by these tests.
            if (spec == null) {
                return;
            }
            if (spec.soundIds == null) {
                return;
            }
            if (entryIndex >= spec.soundIds.length) {
                return;
            }
            if (null == spec.soundIds[entryIndex]) {
                return;
            }
            // The first int packs the id and the flags: the id is packed >> 8 and effectFlags are
            // bits 5 to 7. For packed 1000, 1000 >> 8 = 3 and (1000 >> 5) & 7 = 31 & 7 = 7. The
            // low five bits are not read here.
            int packed = spec.soundIds[entryIndex][0];
            int modelId = packed >> 8;
            int effectFlags = packed >> 5 & 7;
            // With more than one int, a random index in [0, length) is drawn. Index 0 keeps the
            // packed id, while any other index uses that int directly as the id, unshifted;
            // effectFlags still come from the first int. With length 3, a draw of 0.5 gives index
            // 1.
            if (spec.soundIds[entryIndex].length > 1) {
                int randomPatchLength = spec.soundIds[entryIndex].length;
                int index = (int) (Math.random() * randomPatchLength);
                if (index > 0) {
                    modelId = spec.soundIds[entryIndex][index];
                }
            }
            // Without both rate arrays the value is 256. With them it is drawn uniformly in [min,
            // max) and truncated, so min 100 and max 120 give 100 to 119. The value ends up as
            // createEntity's dirIndex, so 256 gives setMaxSpeed(256 / 255, about 1.004).
            int expiryDelay = 256;
            if (null != spec.minRates && spec.maxRates != null) {
                expiryDelay = (int) (spec.minRates[entryIndex]
                        + Math.random() * (spec.maxRates[entryIndex] - spec.minRates[entryIndex]));
            }
            // volumes default to 255, which createEntity turns into full volume 1.0.
            int yOffsetMode2 = spec.volumes == null ? 255 : spec.volumes[entryIndex];
            // Plays an unplaced EFFECT entry in the AREA_EFFECTS category, started at once because
            // the last int argument is 0.
            spawnEntity(EventDispatcher.EFFECT, modelId, effectFlags, yOffsetMode2,
                    Opcode.AREA_EFFECTS.getKeyFor(-1977706453), RenderMode.NONE, 0.0F, 0.0F, null, 0,
                    expiryDelay, 0, (byte) 1);
        } catch (RuntimeException exc) {
            throw ExceptionWrapper.wrap(exc, new StringBuilder().append("ft.ag(").append(')').toString());
        }
    }

    public void tickB(int g) {
        try {
            // Only flushes AudioOutput; no state of this manager changes, unlike stop.
            AudioOutput.flush(1950308403);
        } catch (RuntimeException exc) {
            throw ExceptionWrapper.wrap(exc, new StringBuilder().append("ft.m(").append(')').toString());
        }
    }

    /**
     * The audio shutdown (tickB), under the name the SHUTDOWN_AUDIO packet calls it by. Its backend is gone for the
     * run (Lookup.shutdown), so the manager is left uninitialized: the sounds of a later session (after a logout)
     * play nothing, as every guarded method returns early.
     */
    public void stop(int g) {
        tickB(g);
        // Only the flag is cleared; the maps, the pool and the music fields keep their values. A
        // later init runs in full, because its guard is the same flag.
        initialized = false;
    }

    /** Fades out every active entry whose category matches {@code targetId}. */
    public void fadeTargets(int targetId, int g) {
        try {
            Iterator activeIterator = activeEntries.iterator();
            while (activeIterator.hasNext()) {
                MoveController entry = (MoveController) activeIterator.next();
                // MixerNode.matches decides for each entry from its getRadius value and targetId.
                // Every matching active entry gets advance(50), whatever its state.
                if (MixerNode.matches(entry.getRadius(281765606), targetId, -1355143249)) {
                    entry.advance(50, 2089355650);
                }
            }
        } catch (RuntimeException exc) {
            throw ExceptionWrapper.wrap(exc, new StringBuilder().append("ft.b(").append(')').toString());
        }
    }

    /**
     * Same as fadeTargets without the exception wrapper; fadeTargetsC and fadeTargetsD repeat it.
     */
    public void fadeTargetsB(int targetId) {
        Iterator activeIterator = activeEntries.iterator();
        while (activeIterator.hasNext()) {
            MoveController entry = (MoveController) activeIterator.next();
            if (MixerNode.matches(entry.getRadius(484128998), targetId, 1991786548)) {
                entry.advance(50, 2089355650);
            }
        }
    }

    public void fadeTargetsC(int targetId) {
        Iterator activeIterator = activeEntries.iterator();
        while (activeIterator.hasNext()) {
            MoveController entry = (MoveController) activeIterator.next();
            if (MixerNode.matches(entry.getRadius(-278087343), targetId, 313089048)) {
                entry.advance(50, 2089355650);
            }
        }
    }

    /**
     * Same as removeIds without the wrapper: each id goes through removeCacheEntry.
     */
    void dropIds(int[] ids) {
        if (!initialized) {
            return;
        }
        if (null == ids) {
            return;
        }
        int[] idList = ids;
        int count = idList.length;
        int index = 0;
        for (; index < count; index++) {
            int value = idList[index];
            removeCacheEntry(value, -60654675);
        }
    }

    /**
     * Same as removeCacheEntry: loads the scene-path Target for a non-negative id. releaseModelC,
     * releaseModel and releaseModelD repeat it.
     */
    public void releaseModelB(int id) {
        if (!initialized) {
            return;
        }
        if (id < 0) {
            return;
        }
        loadModel(id, false, -16777216);
    }

    /**
     * Same as enqueue without the wrapper; appendEntry, appendEntryB, appendEntryD and
     * appendEntryE do the same.
     */
    public void appendEntryC(MoveController entry) {
        entry.setPayload(this, (byte) -36);
        activeEntries.add(entry);
    }

    /**
     * Same as addToGroup without the wrapper.
     */
    public void addToGroupB(MoveController entry, int tag, int lifetime) {
        if (entry == null) {
            return;
        }
        ThreadUtil group = (ThreadUtil) groups.get(tag);
        if (group == null) {
            group = new ThreadUtil(this);
            groups.put(tag, group);
        }
        if (!group.contains(entry, (byte) -14)) {
            entry.setDelay(lifetime, true, (byte) -2);
            group.add(entry, 936152893);
        }
    }

    public void releaseModelC(int id) {
        if (!initialized) {
            return;
        }
        if (id < 0) {
            return;
        }
        loadModel(id, false, -16777216);
    }

    /**
     * Only flushes AudioOutput, like tickB; resetAll, resetAllB, resetAllC and resetTwo do the
     * same.
     */
    public void resetAllD() {
        AudioOutput.flush(1855438618);
    }

    /**
     * Stores generation2 times a constant; getGeneration, queryGeneration, readGeneration and
     * fetchGeneration read it back through a second multiplier.
     */
    public void setGeneration(int generation2, byte g) {
        try {
            generation = generation2 * -585366269;
        } catch (RuntimeException exc) {
            throw ExceptionWrapper.wrap(exc, new StringBuilder().append("ft.az(").append(')').toString());
        }
    }

    public int getGeneration(byte g) {
        try {
            // beginSpawn uses this same read expression to decide on the ALT_MUSIC category.
            return generation * 478317995;
        } catch (RuntimeException exc) {
            throw ExceptionWrapper.wrap(exc, new StringBuilder().append("ft.at(").append(')').toString());
        }
    }

    /**
     * Same pool search as obtainSlot without the wrapper, with the same limit; obtainSlotC repeats
     * it.
     */
    MoveController obtainSlotB(Target model) {
        if (!initialized) {
            return null;
        }
        int count = 0;
        Iterator slotIterator = entries.iterator();
        while (slotIterator.hasNext()) {
            MoveController entry = (MoveController) slotIterator.next();
            count++;
            if (entry.getState(986711275) == MoveState.IDLE) {
                entry.createEntry(model, 1794160662);
                return entry;
            }
        }
        if (count >= baseId * 1242884455) {
            return null;
        }
        MoveController created = model.createEntry(2042977824);
        entries.add(created);
        return created;
    }

    MoveController obtainSlotC(Target model) {
        if (!initialized) {
            return null;
        }
        int count = 0;
        Iterator slotIterator = entries.iterator();
        while (slotIterator.hasNext()) {
            MoveController entry = (MoveController) slotIterator.next();
            count++;
            if (entry.getState(986711275) == MoveState.IDLE) {
                entry.createEntry(model, 770783635);
                return entry;
            }
        }
        if (count >= baseId * 1242884455) {
            return null;
        }
        MoveController created = model.createEntry(2141100407);
        entries.add(created);
        return created;
    }

    public void appendEntryD(MoveController entry) {
        entry.setPayload(this, (byte) -9);
        activeEntries.add(entry);
    }

    public void appendEntryE(MoveController entry) {
        entry.setPayload(this, (byte) 54);
        activeEntries.add(entry);
    }

    public void appendEntry(MoveController entry) {
        entry.setPayload(this, (byte) -42);
        activeEntries.add(entry);
    }

    /**
     * The five cache views return the fields as they are, which is null before init.
     */
    LruCache smallCacheView() {
        return smallCache;
    }

    LruCache smallCacheViewB() {
        return smallCache;
    }

    LruCache sceneCacheView() {
        return sceneCache;
    }

    LruCache sceneCacheViewB() {
        return sceneCache;
    }

    LruCache sceneCacheViewC() {
        return sceneCache;
    }

    /**
     * Same steps as init without the wrapper; setupCachesC, setupCaches, setupCachesD and initWith
     * repeat them. Each returns early once any of them, or init, has set the flag.
     */
    public void setupCachesB(int cacheCap, int arenaId) {
        if (initialized) {
            return;
        }
        baseId = cacheCap * 1959993943;
        sceneCache = new LruCache(arenaId, 100);
        smallCache = new LruCache(10);
        sceneCache.attachListener(new ListItemRemover(this), 357133308);
        ValueCounter.setStreamMode(new ResourceSource(ResourceLoader.defaultLoader), (byte) 112);
        registerSprites(1909475489);
        activeKey = -40771423;
        initialized = true;
    }

    /**
     * Same as getAnchor: may be null before update has seen a position.
     */
    Handler getAnchorB() {
        return this.anchor;
    }

    public void setupCachesC(int cacheCap, int arenaId) {
        if (initialized) {
            return;
        }
        baseId = cacheCap * 1959993943;
        sceneCache = new LruCache(arenaId, 100);
        smallCache = new LruCache(10);
        sceneCache.attachListener(new ListItemRemover(this), 357133308);
        ValueCounter.setStreamMode(new ResourceSource(ResourceLoader.defaultLoader), (byte) 57);
        registerSprites(1263891958);
        activeKey = -40771423;
        initialized = true;
    }

    public void setupCaches(int cacheCap, int arenaId) {
        if (initialized) {
            return;
        }
        baseId = cacheCap * 1959993943;
        sceneCache = new LruCache(arenaId, 100);
        smallCache = new LruCache(10);
        sceneCache.attachListener(new ListItemRemover(this), 357133308);
        ValueCounter.setStreamMode(new ResourceSource(ResourceLoader.defaultLoader), (byte) -3);
        registerSprites(743132802);
        activeKey = -40771423;
        initialized = true;
    }

    public void setupCachesD(int cacheCap, int arenaId) {
        if (initialized) {
            return;
        }
        baseId = cacheCap * 1959993943;
        sceneCache = new LruCache(arenaId, 100);
        smallCache = new LruCache(10);
        sceneCache.attachListener(new ListItemRemover(this), 357133308);
        ValueCounter.setStreamMode(new ResourceSource(ResourceLoader.defaultLoader), (byte) 70);
        registerSprites(1474270518);
        activeKey = -40771423;
        initialized = true;
    }

    /**
     * Same as removeIds without the wrapper.
     */
    void removeIdsC(int[] idArray) {
        if (!initialized) {
            return;
        }
        if (null == idArray) {
            return;
        }
        int[] idList = idArray;
        int count = idList.length;
        int index = 0;
        for (; index < count; index++) {
            int fileId = idList[index];
            removeCacheEntry(fileId, -60654675);
        }
    }

    public void fadeTargetsD(int targetId) {
        Iterator activeIterator = activeEntries.iterator();
        while (activeIterator.hasNext()) {
            MoveController entry = (MoveController) activeIterator.next();
            if (MixerNode.matches(entry.getRadius(824390686), targetId, -454903308)) {
                entry.advance(50, 2089355650);
            }
        }
    }

    public void resetAll() {
        AudioOutput.flush(1803061286);
    }

    public void resetAllB() {
        AudioOutput.flush(1813770706);
    }

    public void resetAllC() {
        AudioOutput.flush(1776519230);
    }

    /**
     * Same test as isOutOfRange: true when closer than radius, false at radius or beyond;
     * isFarAwayB repeats it.
     */
    boolean isFarAway(Handler entry, Handler anchorPos, float radius) {
        Handler diff = Handler.subtract(anchorPos, entry);
        if (diff.length() >= radius) {
            return false;
        } else {
            return true;
        }
    }

    boolean isFarAwayB(Handler entry, Handler anchorPos, float radius) {
        Handler diff = Handler.subtract(anchorPos, entry);
        if (diff.length() >= radius) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Same steps as createEntity without the wrapper; createEntityD repeats them.
     */
    public MoveController createEntityB(EventDispatcher attachment, Object payload, int modelId, int controlFlags,
            int damageParamB, int delay, RenderMode renderMode2, float scale, float kFactorProgress, Handler spawnPos,
            int damageParamA, int dirIndex, boolean headParent) {
        if (!initialized) {
            return null;
        }
        if (null == payload) {
            return null;
        }
        int packedFloatsInt = Math.max(0, Math.min(damageParamB, 255));
        int packedFloatsExt = Math.max(0, dirIndex);
        if (renderMode2 != RenderMode.NONE && !isOutOfRange(anchor, spawnPos, kFactorProgress, 807939301)) {
            return null;
        }
        if (packedFloatsExt <= 0) {
            packedFloatsExt = 255;
        }
        float spd = packedFloatsInt / 255.0F;
        float kcoeff = packedFloatsExt / 255.0F;
        Target model = loadModel(modelId, headParent, -16777216);
        MoveController entry = obtainSlot(model, -1585351134);
        if (entry == null) {
            return null;
        }
        entry.setPayload(payload, (byte) -66);
        entry.setModeB(delay, (byte) 10);
        if (renderMode2 != RenderMode.NONE) {
            entry.setEnabledNoop(true, (byte) -77);
            entry.setHandler(spawnPos, (byte) -46);
            entry.setProgress(scale, 1925367341);
            entry.setElapsed(kFactorProgress, -2129592953);
            if (RenderMode.HOVER == renderMode2) {
                entry.setCallback(hoverHandler, (byte) 64);
            } else if (renderMode2 == RenderMode.DRAG) {
                entry.setCallback(dragHandler, (byte) 98);
            } else if (renderMode2 == RenderMode.CLICK) {
                entry.setCallback(clickHandler, (byte) 91);
            } else if (renderMode2 == RenderMode.WHEEL) {
                entry.setCallback(wheelHandler, (byte) 124);
            } else {
                entry.setEnabledNoop(false, (byte) 16);
            }
        }
        entry.setDistance(spd, 0, -1132015179);
        entry.setForce(controlFlags > 1 || controlFlags < 0, controlFlags > 0 ? (controlFlags - 1) : controlFlags,
                (short) -27007);
        entry.setMaxSpeed(kcoeff, 1580201849);
        entry.setAttachment(attachment, -1388970164);
        return entry;
    }

    public MoveController createEntityD(EventDispatcher attachment, Object payload, int modelId, int controlFlags,
            int damageParamB, int delay, RenderMode renderMode2, float scale, float kFactorProgress, Handler spawnPos,
            int damageParamA, int dirIndex, boolean headParent) {
        if (!initialized) {
            return null;
        }
        if (null == payload) {
            return null;
        }
        int packedFloatsInt = Math.max(0, Math.min(damageParamB, 255));
        int packedFloatsExt = Math.max(0, dirIndex);
        if (renderMode2 != RenderMode.NONE && !isOutOfRange(anchor, spawnPos, kFactorProgress, -911697854)) {
            return null;
        }
        if (packedFloatsExt <= 0) {
            packedFloatsExt = 255;
        }
        float spd = packedFloatsInt / 255.0F;
        float kcoeff = packedFloatsExt / 255.0F;
        Target model = loadModel(modelId, headParent, -16777216);
        MoveController entry = obtainSlot(model, -1822808528);
        if (entry == null) {
            return null;
        }
        entry.setPayload(payload, (byte) 18);
        entry.setModeB(delay, (byte) 92);
        if (renderMode2 != RenderMode.NONE) {
            entry.setEnabledNoop(true, (byte) -28);
            entry.setHandler(spawnPos, (byte) -78);
            entry.setProgress(scale, 1164930862);
            entry.setElapsed(kFactorProgress, -2073607575);
            if (RenderMode.HOVER == renderMode2) {
                entry.setCallback(hoverHandler, (byte) 100);
            } else if (renderMode2 == RenderMode.DRAG) {
                entry.setCallback(dragHandler, (byte) 38);
            } else if (renderMode2 == RenderMode.CLICK) {
                entry.setCallback(clickHandler, (byte) 6);
            } else if (renderMode2 == RenderMode.WHEEL) {
                entry.setCallback(wheelHandler, (byte) 51);
            } else {
                entry.setEnabledNoop(false, (byte) 88);
            }
        }
        entry.setDistance(spd, 0, -1205301775);
        entry.setForce(controlFlags > 1 || controlFlags < 0, controlFlags > 0 ? (controlFlags - 1) : controlFlags,
                (short) -22656);
        entry.setMaxSpeed(kcoeff, 1580201849);
        entry.setAttachment(attachment, 413491881);
        return entry;
    }

    /**
     * Same steps as update without the wrapper.
     */
    public void updateStateB() {
        if (!initialized) {
            return;
        }
        AudioThread.sync(1992771943);
        if (null != GameHolder.manager && GameHolder.manager.getPosition() != null) {
            if (anchor == null) {
                anchor = new Handler();
            }
            anchor.x = GameHolder.manager.getPosition().translation.x;
            anchor.y = 0.0F;
            anchor.z = GameHolder.manager.getPosition().translation.z;
        }
        Iterator dynamicIterator = dynamicModels.values().iterator();
        while (dynamicIterator.hasNext()) {
            Target model = (Target) dynamicIterator.next();
            model.refresh(694678639);
        }
        Iterator modelIterator = models.values().iterator();
        while (modelIterator.hasNext()) {
            Target model = (Target) modelIterator.next();
            model.refresh(-456627373);
        }
        Iterator queueIterator = removeQueue.iterator();
        while (queueIterator.hasNext()) {
            Target model = (Target) queueIterator.next();
            if (model.isExpired((byte) -52)) {
                models.remove(model.getId(-2103313102));
            } else {
                dynamicModels.remove(model.getId(-2089124897));
            }
        }
        removeQueue.clear();
        if (pendingEntity != null && pendingEntity.getState(986711275) == MoveState.SET && false == pendingFlag
                && client.connection.cipher != null
                && SoundMixer.isSupportedFormat(client.gameState * -1805158297, 1678350328)) {
            PacketBuilder packet = NetTask.create(PacketType.TRACK_STARTED, client.connection.cipher, 1900042267);
            packet.buffer.writeInt(pendingEntity.getTargetCopy(-1699483536).getId(-2013398589), (byte) 121);
            client.connection.send(packet, -1797718470);
            pendingFlag = true;
        }
        Iterator entryIterator = entries.iterator();
        while (entryIterator.hasNext()) {
            MoveController entry = (MoveController) entryIterator.next();
            entry.tickDelay(-55093670);
            entry.updateMovement(-578143415);
            MoveState curState = entry.getState(986711275);
            if (entry.getPayloadC(619540694) == this) {
                if (curState == MoveState.STOPPED || curState == MoveState.DONE) {
                    if (entry.getAttachment(3552838) != EventDispatcher.MUSIC
                            && entry.getAttachment(357436485) != EventDispatcher.JINGLE) {
                        Iterator groupIterator = groups.keySet().iterator();
                        while (true) {
                            if (!groupIterator.hasNext()) {
                                break;
                            }
                            int key = ((Integer) groupIterator.next()).intValue();
                            ThreadUtil group = (ThreadUtil) groups.get(key);
                            if (group.getMembers(544140720).contains(entry)) {
                                group.remove(entry, 2125386619);
                                break;
                            }
                        }
                        entry.finish(-1138427760);
                        activeEntries.remove(entry);
                    } else if (entry == pendingEntity) {
                        pendingFlag = false;
                        pendingEntity = null;
                        entry.finish(1865855699);
                        activeEntries.remove(entry);
                    } else {
                        int targetId = entry.getTargetCopy(-1249352185).getId(-2028822152);
                        boolean audible = computeLightFactor(Opcode.TYPE_SEVEN.getKeyFor(-2036475567),
                                (byte) 15) > 0.0F;
                        if (false == targeting && audible) {
                            if (activeKey * 954727583 == targetId) {
                                requestMoveFor(targetId, 448862473);
                                activeKey = -40771423;
                            }
                            entry.finish(1899754205);
                            activeEntries.remove(entry);
                        } else if (resetKey * -1685240815 == targetId) {
                            resetKey = 749720335;
                            targeting = false;
                            entry.finish(-975775804);
                            activeEntries.remove(entry);
                            Iterator resumeIterator = entries.iterator();
                            while (resumeIterator.hasNext()) {
                                MoveController other = (MoveController) resumeIterator.next();
                                if (other.getAttachment(1774286449) == EventDispatcher.MUSIC) {
                                    int otherId = other.getTargetCopy(145671980).getId(-2050018720);
                                    if ((activeKey * 954727583 == otherId
                                            && other.getState(986711275) == MoveState.STOPPED)
                                            || other.getState(986711275) == MoveState.QUEUED
                                            || other.getState(986711275) == MoveState.REQUESTED
                                            || other.getState(986711275) == MoveState.SET) {
                                        if (other.getState(986711275) == MoveState.STOPPED) {
                                            other.stopTasksE((short) 255);
                                            break;
                                        } else {
                                            other.requestMove((byte) 78);
                                            break;
                                        }
                                    }
                                }
                            }
                        } else if (audible) {
                            if (false == targeting || (targetId != activeKey * 954727583)) {
                                entry.finish(1298199359);
                                activeEntries.remove(entry);
                            }
                            if (false == targeting && (targetId == activeKey * 954727583)) {
                                activeKey = -40771423;
                                currentEntity = null;
                            }
                        }
                    }
                } else if (entry.getState(986711275) != MoveState.DELAYED && (entry
                        .getRadius(171675228) == Opcode.TYPE_SEVEN.getKeyFor(-2138913826))
                        && (computeLightFactor(Opcode.TYPE_SEVEN.getKeyFor(-2046269484),
                                (byte) 15) > 0.0001F ? 1 : 0) == 0) {
                    entry.advance(150, 2089355650);
                }
            }
        }
    }

    /**
     * Same steps as setTarget without the wrapper.
     */
    public void setTargetB(int modelId, int effectFlags) {
        if (activeKey * 954727583 == modelId) {
            return;
        }
        if (pendingEntity != null) {
            pendingEntity.advance(0, 2089355650);
            enqueue(pendingEntity, (byte) -102);
            pendingEntity = null;
        }
        MoveController entry = createEntity(EventDispatcher.MUSIC, this, modelId, 0, effectFlags,
                Opcode.TYPE_SEVEN.getKeyFor(-2024645003), RenderMode.NONE, 0.0F, 0.0F, null, 0, 255, true,
                -2021516023);
        if (entry != null) {
            entry.trySetIdle(361047209);
            pendingEntity = entry;
        }
        pendingFlag = false;
    }

    /**
     * Reads generation through the same multiplier as getGeneration.
     */
    public int queryGeneration() {
        return generation * 478317995;
    }

    /**
     * Starts modelId as the music at full volume 255 through beginSpawn, unpositioned.
     */
    public void spawnSimple(int modelId) {
        spawnWithFlags(modelId, 255, -2134860509);
    }

    public void appendEntryB(MoveController entry) {
        entry.setPayload(this, (byte) 61);
        activeEntries.add(entry);
    }

    public void resetTwo() {
        AudioOutput.flush(1927449617);
    }

    /**
     * Returns the live queue. Targets added through it are removed from their map, and the queue
     * is emptied, on the next update pass.
     */
    List getRemoveQueue(int g) {
        try {
            return removeQueue;
        } catch (RuntimeException exc) {
            throw ExceptionWrapper.wrap(exc, new StringBuilder().append("ft.i(").append(')').toString());
        }
    }

    /** Adds the entry to the group {@code tag}, creating the group when needed. */
    public void addToGroup(MoveController entry, int tag, int lifetime, int g) {
        try {
            // A null entry is ignored, and no group is created for it.
            if (entry == null) {
                return;
            }
            ThreadUtil group = (ThreadUtil) groups.get(tag);
            // Groups are created on first use and never removed from the map here; update only
            // takes finished plain-effect entries out of them.
            if (group == null) {
                group = new ThreadUtil(this);
                groups.put(tag, group);
            }
            // An entry already in the group keeps its first lifetime, because neither setDelay nor
            // add runs again.
            if (!group.contains(entry, (byte) -56)) {
                entry.setDelay(lifetime, true, (byte) -21);
                group.add(entry, 936152893);
            }
        } catch (RuntimeException exc) {
            throw ExceptionWrapper.wrap(exc, new StringBuilder().append("ft.x(").append(')').toString());
        }
    }

    /**
     * addToGroup under the name LayoutConfig's script op calls it by: the op creates a move
     * (createMove) and then hands it here with two more popped ints, the same
     * (MoveController, int, int, dummy) shape as addToGroup (ft.x).
     */
    public void setWidgetFinder(MoveController entry, int tag, int lifetime, int g) {
        // Only delegates to addToGroup.
        addToGroup(entry, tag, lifetime, g);
    }

    /**
     * Same as addToGroup without the wrapper.
     */
    public void addToGroupC(MoveController entry, int tag, int lifetime) {
        if (entry == null) {
            return;
        }
        ThreadUtil group = (ThreadUtil) groups.get(tag);
        if (group == null) {
            group = new ThreadUtil(this);
            groups.put(tag, group);
        }
        if (!group.contains(entry, (byte) -95)) {
            entry.setDelay(lifetime, true, (byte) -1);
            group.add(entry, 936152893);
        }
    }

    /** Starts every member of the group that has not been started yet. */
    public void startGroup(int tag, int g) {
        try {
            // An unknown tag does nothing.
            ThreadUtil group = (ThreadUtil) groups.get(tag);
            if (null == group) {
                return;
            }
            Iterator memberIterator = group.getMembers(-1755146459).iterator();
            while (memberIterator.hasNext()) {
                MoveController entry = (MoveController) memberIterator.next();
                // Members already started are skipped, so calling this twice starts each member
                // only once.
                if (!entry.isStarted(1018654041)) {
                    entry.requestMove((byte) 37);
                }
            }
        } catch (RuntimeException exc) {
            throw ExceptionWrapper.wrap(exc, new StringBuilder().append("ft.s(").append(')').toString());
        }
    }

    /**
     * Same as startGroup without the wrapper.
     */
    public void startGroupB(int tag) {
        ThreadUtil group = (ThreadUtil) groups.get(tag);
        if (null == group) {
            return;
        }
        Iterator memberIterator = group.getMembers(-1264197058).iterator();
        while (memberIterator.hasNext()) {
            MoveController entry = (MoveController) memberIterator.next();
            if (!entry.isStarted(1018654041)) {
                entry.requestMove((byte) 8);
            }
        }
    }

    public void prepareGroup(int tag, byte g) {
        try {
            // An unknown tag does nothing. Every member gets trySetIdle, whether it has started or
            // not.
            ThreadUtil group = (ThreadUtil) groups.get(tag);
            if (null == group) {
                return;
            }
            Iterator memberIterator = group.getMembers(-1050110688).iterator();
            while (memberIterator.hasNext()) {
                MoveController entry = (MoveController) memberIterator.next();
                entry.trySetIdle(361047209);
            }
        } catch (RuntimeException exc) {
            throw ExceptionWrapper.wrap(exc, new StringBuilder().append("ft.c(").append(')').toString());
        }
    }

    /**
     * Same as prepareGroup without the wrapper; prepareGroupC repeats it.
     */
    public void prepareGroupB(int tag) {
        ThreadUtil group = (ThreadUtil) groups.get(tag);
        if (null == group) {
            return;
        }
        Iterator memberIterator = group.getMembers(1900102021).iterator();
        while (memberIterator.hasNext()) {
            MoveController entry = (MoveController) memberIterator.next();
            entry.trySetIdle(361047209);
        }
    }

    public void prepareGroupC(int tag) {
        ThreadUtil group = (ThreadUtil) groups.get(tag);
        if (null == group) {
            return;
        }
        Iterator memberIterator = group.getMembers(1750388217).iterator();
        while (memberIterator.hasNext()) {
            MoveController entry = (MoveController) memberIterator.next();
            entry.trySetIdle(361047209);
        }
    }

    /** Fades out every member of the group. */
    public void fadeGroup(int tag, byte g) {
        try {
            // An unknown tag does nothing. Members stay in the group; update takes each out once
            // it reaches STOPPED or DONE, unless it is a music or jingle entry.
            ThreadUtil group = (ThreadUtil) groups.get(tag);
            if (group == null) {
                return;
            }
            Iterator memberIterator = group.getMembers(1308158772).iterator();
            while (memberIterator.hasNext()) {
                MoveController entry = (MoveController) memberIterator.next();
                entry.advance(50, 2089355650);
            }
        } catch (RuntimeException exc) {
            throw ExceptionWrapper.wrap(exc, new StringBuilder().append("ft.d(").append(')').toString());
        }
    }

    /**
     * Registers a volume category under {@code priority}, or as a top-level
     * one when {@code priority} is the root; {@code depth} is the volume in
     * 1/65536 units.
     */
    public void drawPatch(int tag, int priority, int depth, byte g) {
        try {
            // The root key is read first. A parent equal to it registers the category at top
            // level, with parent -1.
            int colorIndex = SpriteIds.ROOT.get(172750662);
            // An existing tag is never replaced: the call returns and leaves its volume unchanged.
            if (OpcodeType.findEntry(tag, -1446575893) != null) {
                return;
            }
            // A parent other than the root must already be registered, so categories have to be
            // added parent first.
            if (colorIndex != priority && OpcodeType.findEntry(priority, 293018352) == null) {
                return;
            }
            // depth is scaled by 1/65536: 65536 gives 1.0, 49152 gives 0.75 and 32768 gives 0.5.
            // No listener is attached to categories added this way.
            MixerNode.register(tag, colorIndex == priority ? -1 : priority,
                    depth * 1.5258789E-5f, null, 649155076);
        } catch (RuntimeException exc) {
            throw ExceptionWrapper.wrap(exc, new StringBuilder().append("ft.y(").append(')').toString());
        }
    }

    /**
     * Same rules as drawPatch, with the tests folded into one condition.
     */
    public void drawPatchB(int tag, int priority, int depth) {
        int colorIndex = SpriteIds.ROOT.get(622976530);
        if (OpcodeType.findEntry(tag, -519833922) == null
                && (colorIndex == priority || OpcodeType.findEntry(priority, -986291210) != null)) {
            MixerNode.register(tag, colorIndex == priority ? -1 : priority,
                    1.5258789E-5f * depth, null, 649155076);
        }
    }

    /** Sets the volume of a category, given in 1/65536 units. */
    public void setCategoryVolume(int id, int volume, int g) {
        try {
            // An unknown id is ignored. volume uses the same 1/65536 scale, so 13107 gives about
            // 0.2.
            MixerNode node = OpcodeType.findEntry(id, 1387101567);
            if (null != node) {
                node.setVolume(volume * 1.5258789E-5f, -328077851);
            }
        } catch (RuntimeException exc) {
            throw ExceptionWrapper.wrap(exc, new StringBuilder().append("ft.r(").append(')').toString());
        }
    }

    /**
     * Same as setCategoryVolume without the wrapper.
     */
    public void setCategoryVolumeB(int id, int volume) {
        MixerNode node = OpcodeType.findEntry(id, -1207457850);
        if (null != node) {
            node.setVolume(volume * 1.5258789E-5f, 1885847319);
        }
    }

    /** Effective volume of a category: the product of its own and all parent volumes. */
    float computeLightFactor(int id, byte g) {
        try {
            // An unregistered id yields null at once, so the loop never runs and the result is
            // 1.0.
            MixerNode node = OpcodeType.findEntry(id, -92785163);
            float factor = 1.0F;
            // Multiplies the node's own volume by each parent's. AMBIENT_PRIMARY at 1.0 under
            // AMBIENT at 1.0 under the ambient group at 0.8 gives 0.8, times any volume above that
            // group.
            for (; node != null; node = node.getParent(1861645384)) {
                factor *= node.getVolume((byte) 26);
            }
            return factor;
        } catch (RuntimeException exc) {
            throw ExceptionWrapper.wrap(exc, new StringBuilder().append("ft.q(").append(')').toString());
        }
    }

    /**
     * Same as computeLightFactor without the wrapper.
     */
    float computeLightFactorB(int id) {
        MixerNode node = OpcodeType.findEntry(id, 1867123218);
        float factor = 1.0F;
        for (; node != null; node = node.getParent(1854100027)) {
            factor *= node.getVolume((byte) 94);
        }
        return factor;
    }

    /**
     * Same steps as init without the wrapper.
     */
    public void initWith(int cacheCap, int arenaId) {
        if (initialized) {
            return;
        }
        baseId = cacheCap * 1959993943;
        sceneCache = new LruCache(arenaId, 100);
        smallCache = new LruCache(10);
        sceneCache.attachListener(new ListItemRemover(this), 357133308);
        ValueCounter.setStreamMode(new ResourceSource(ResourceLoader.defaultLoader), (byte) 32);
        registerSprites(903521730);
        activeKey = -40771423;
        initialized = true;
    }

    public void releaseModel(int id) {
        if (!initialized) {
            return;
        }
        if (id < 0) {
            return;
        }
        loadModel(id, false, -16777216);
    }

    public void releaseModelD(int id) {
        if (!initialized) {
            return;
        }
        if (id < 0) {
            return;
        }
        loadModel(id, false, -16777216);
    }

    /**
     * Switches the music through beginSpawn at volume effectFlags, unpositioned; spawnDefaultB
     * does the same.
     */
    public void spawnDefault(int modelId, int effectFlags) {
        beginSpawn(modelId, effectFlags, false, 0, 0, 0, 0, 0, 887946484);
    }

    public void spawnDefaultB(int modelId, int effectFlags) {
        beginSpawn(modelId, effectFlags, false, 0, 0, 0, 0, 0, 1955242368);
    }

    /**
     * Passes 255 as the volume whatever effectFlags holds.
     */
    public void forceSpawn(int modelId, int effectFlags) {
        try {
            spawnWithFlags(modelId, 255, -2112819628);
        } catch (RuntimeException exc) {
            throw ExceptionWrapper.wrap(exc, new StringBuilder().append("ft.ak(").append(')').toString());
        }
    }

    public void spawnWithFlags(int modelId, int effectFlags, int g) {
        try {
            // effectFlags becomes beginSpawn's volume. positioned is false, so the tag, position,
            // scale and range arguments are zeros.
            beginSpawn(modelId, effectFlags, false, 0, 0, 0, 0, 0, -608844795);
        } catch (RuntimeException exc) {
            throw ExceptionWrapper.wrap(exc, new StringBuilder().append("ft.av(").append(')').toString());
        }
    }

    /**
     * Switches the music to {@code modelId}: reuses a playing or the
     * pending entry for it when possible, otherwise fades out the old music
     * and starts a new entry, then reports the started track.
     */
    public void beginSpawn(int modelId, int volume, boolean positioned, int tag, int posX, int posZ, int scale,
            int range, int g) {
        try {
            if (!initialized) {
                return;
            }
            // Asking for the current track changes nothing.
            if (activeKey * 954727583 == modelId) {
                return;
            }
            // A playing music entry with the same id is adopted as current instead of a new one
            // being started; no fade and no packet follow.
            MoveController playing = findPlayingTrack(792622110);
            if (null != playing && playing.getTargetCopy(1876064647).getId(-2078898613) == modelId) {
                currentEntity = playing;
                // activeKey stores the id times 40771423, and getActiveKey multiplies by 954727583
                // to read it.
                activeKey = playing.getTargetCopy(-1858238743).getId(-2107280216) * 40771423;
                return;
            }
            boolean fading = false;
            // Only when a track was current, that is when the value read is 0 or above, does every
            // active music entry get advance(2000). fading then makes the new track start at
            // volume 0 and rise.
            if (954727583 * activeKey >= 0) {
                Iterator activeIterator = activeEntries.iterator();
                while (activeIterator.hasNext()) {
                    MoveController entry = (MoveController) activeIterator.next();
                    if (entry.getAttachment(-72225652) == EventDispatcher.MUSIC) {
                        entry.advance(2000, 2089355650);
                        fading = true;
                    }
                }
            }
            // The current track is cleared before the new entry exists. If none can be created, no
            // track is current afterwards, while the old ones still fade.
            currentEntity = null;
            activeKey = -40771423;
            MoveController track = null;
            // The pending entry is reused only when it carries this id and has reached SET. Taking
            // it clears the pending state, so update no longer reports or retires it as pending.
            if (pendingEntity != null && pendingEntity.getTargetCopy(1793289834) != null
                    && pendingEntity.getTargetCopy(-1976718083).getId(-2015890912) == modelId
                    && pendingEntity.getState(986711275) == MoveState.SET) {
                track = pendingEntity;
                pendingEntity = null;
                pendingFlag = false;
            }
            if (track == null) {
                // Positioned music is a WHEEL entry at (posX, 0, posZ): scale goes to setProgress,
                // range goes to setElapsed and to createEntity's distance limit, and tag goes to
                // damageParamA. If the position is out of range from the anchor, createEntity
                // returns null.
                if (positioned) {
                    float scaleValue = scale;
                    float rangeValue = range;
                    Handler position = new Handler(posX, 0.0F, posZ);
                    track = createEntity(EventDispatcher.MUSIC, this, modelId, 0, fading ? 0 : volume,
                            generation * 478317995 == modelId ? SpriteIds.ALT_MUSIC.get(-141249932)
                                    : Opcode.TYPE_SEVEN.getKeyFor(-2007530447),
                            RenderMode.WHEEL, scaleValue, rangeValue, position, tag, 255, true, -1808534621);
                } else {
                    // Unplaced music. In both branches, an id equal to the generation value
                    // selects the ALT_MUSIC key in place of TYPE_SEVEN.
                    track = createEntity(EventDispatcher.MUSIC, this, modelId, 0, fading ? 0 : volume,
                            generation * 478317995 == modelId ? SpriteIds.ALT_MUSIC.get(-2009884921)
                                    : Opcode.TYPE_SEVEN.getKeyFor(-2033361719),
                            RenderMode.NONE, 0.0F, 0.0F, null, 0, 255, true, -1460952796);
                }
            }
            if (track != null) {
                // Without a jingle the entry starts now. When fading, it was created at volume 0,
                // and setDistance raises it to volume / 255 with 2000, the same figure as the old
                // tracks' advance; volume 200 gives about 0.784.
                if (!targeting) {
                    if (fading) {
                        track.setDistance(volume / 255.0F, 2000, 758825313);
                    }
                    track.requestMove((byte) 125);
                } else if (track.getState(986711275).rank * 316138989 < 316138989 * MoveState.SET.rank) {
                    track.trySetIdle(361047209);
                }
                // Enqueued and made current even while a jingle plays, so update treats it as the
                // current track from now on.
                enqueue(track, (byte) 11);
                currentEntity = track;
                activeKey = modelId * 40771423;
                // TRACK_STARTED is sent here at once, unlike setTarget, which leaves that to
                // update once the pending entry reaches SET.
                if (null != client.connection.cipher
                        && SoundMixer.isSupportedFormat(client.gameState * -1805158297, 1808623556)) {
                    PacketBuilder packet = NetTask.create(PacketType.TRACK_STARTED, client.connection.cipher,
                            1827036133);
                    packet.buffer.writeInt(954727583 * activeKey, (byte) 121);
                    client.connection.send(packet, -1797718470);
                }
            }
        } catch (RuntimeException exc) {
            throw ExceptionWrapper.wrap(exc, new StringBuilder().append("ft.aj(").append(')').toString());
        }
    }

    /**
     * Same steps as beginSpawn without the wrapper.
     */
    public void beginSpawnB(int modelId, int volume, boolean positioned, int tag, int posX, int posZ, int scale,
            int range) {
        if (!initialized) {
            return;
        }
        if (activeKey * 954727583 == modelId) {
            return;
        }
        MoveController playing = findPlayingTrack(1193422100);
        if (null != playing && playing.getTargetCopy(1637452036).getId(-1957545364) == modelId) {
            currentEntity = playing;
            activeKey = playing.getTargetCopy(747512829).getId(-1958069510) * 40771423;
            return;
        }
        boolean fading = false;
        if (954727583 * activeKey >= 0) {
            Iterator activeIterator = activeEntries.iterator();
            while (activeIterator.hasNext()) {
                MoveController entry = (MoveController) activeIterator.next();
                if (entry.getAttachment(848726609) == EventDispatcher.MUSIC) {
                    entry.advance(2000, 2089355650);
                    fading = true;
                }
            }
        }
        currentEntity = null;
        activeKey = -40771423;
        MoveController track = null;
        if (pendingEntity != null && pendingEntity.getTargetCopy(802210374) != null
                && pendingEntity.getTargetCopy(874506315).getId(-2011156097) == modelId
                && pendingEntity.getState(986711275) == MoveState.SET) {
            track = pendingEntity;
            pendingEntity = null;
            pendingFlag = false;
        }
        if (track == null) {
            if (positioned) {
                float scaleValue = scale;
                float rangeValue = range;
                Handler position = new Handler(posX, 0.0F, posZ);
                track = createEntity(EventDispatcher.MUSIC, this, modelId, 0, fading ? 0 : volume,
                        generation * 478317995 == modelId ? SpriteIds.ALT_MUSIC.get(2142527656)
                                : Opcode.TYPE_SEVEN.getKeyFor(-2012506324),
                        RenderMode.WHEEL, scaleValue, rangeValue, position, tag, 255, true, -1856958281);
            } else {
                track = createEntity(EventDispatcher.MUSIC, this, modelId, 0, fading ? 0 : volume,
                        generation * 478317995 == modelId ? SpriteIds.ALT_MUSIC.get(82274027)
                                : Opcode.TYPE_SEVEN.getKeyFor(-2015940831),
                        RenderMode.NONE, 0.0F, 0.0F, null, 0, 255, true, -1884363013);
            }
        }
        if (track != null) {
            if (!targeting) {
                if (fading) {
                    track.setDistance(volume / 255.0F, 2000, 1522065102);
                }
                track.requestMove((byte) 104);
            } else if (track.getState(986711275).rank * 316138989 < 316138989 * MoveState.SET.rank) {
                track.trySetIdle(361047209);
            }
            enqueue(track, (byte) 4);
            currentEntity = track;
            activeKey = modelId * 40771423;
            if (null != client.connection.cipher
                    && SoundMixer.isSupportedFormat(client.gameState * -1805158297, -181901891)) {
                PacketBuilder packet = NetTask.create(PacketType.TRACK_STARTED, client.connection.cipher, 2096998516);
                packet.buffer.writeInt(954727583 * activeKey, (byte) 121);
                client.connection.send(packet, -1797718470);
            }
        }
    }

    /** Returns the active music entry that is playing, or {@code null}. */
    MoveController findPlayingTrack(int g) {
        try {
            Iterator activeIterator = activeEntries.iterator();
            while (activeIterator.hasNext()) {
                MoveController entry = (MoveController) activeIterator.next();
                // The first match in active-list order is returned. Only state ACTIVE counts, so
                // music entries in any other state are passed over.
                if (entry.getAttachment(1125924069) == EventDispatcher.MUSIC
                        && entry.getState(986711275) == MoveState.ACTIVE) {
                    return entry;
                }
            }
            return null;
        } catch (RuntimeException exc) {
            throw ExceptionWrapper.wrap(exc, new StringBuilder().append("ft.ai(").append(')').toString());
        }
    }

    /**
     * Same as findPlayingTrack without the wrapper; findPlayingTrackC repeats it.
     */
    MoveController findPlayingTrackB() {
        Iterator activeIterator = activeEntries.iterator();
        while (activeIterator.hasNext()) {
            MoveController entry = (MoveController) activeIterator.next();
            if (entry.getAttachment(905470422) == EventDispatcher.MUSIC
                    && entry.getState(986711275) == MoveState.ACTIVE) {
                return entry;
            }
        }
        return null;
    }

    MoveController findPlayingTrackC() {
        Iterator activeIterator = activeEntries.iterator();
        while (activeIterator.hasNext()) {
            MoveController entry = (MoveController) activeIterator.next();
            if (entry.getAttachment(1955456035) == EventDispatcher.MUSIC
                    && entry.getState(986711275) == MoveState.ACTIVE) {
                return entry;
            }
        }
        return null;
    }

    /** Reports that the given track stopped. */
    void requestMoveFor(int trackId, int g) {
        try {
            // No packet is sent without a connection cipher or when SoundMixer.isSupportedFormat
            // rejects the current game state; the stop is then not reported.
            if (client.connection.cipher != null
                    && SoundMixer.isSupportedFormat(client.gameState * -1805158297, 447510276)) {
                // One int, the track id, follows the TRACK_STOPPED header.
                PacketBuilder packet = NetTask.create(PacketType.TRACK_STOPPED, client.connection.cipher, 1802996430);
                packet.buffer.writeInt(trackId, (byte) 121);
                client.connection.send(packet, -1797718470);
            }
        } catch (RuntimeException exc) {
            throw ExceptionWrapper.wrap(exc, new StringBuilder().append("ft.aq(").append(')').toString());
        }
    }

    /**
     * Same as requestMoveFor without the wrapper; requestMoveForC and requestMoveForD repeat it.
     */
    void requestMoveForB(int trackId) {
        if (client.connection.cipher != null
                && SoundMixer.isSupportedFormat(client.gameState * -1805158297, 1521915395)) {
            PacketBuilder packet = NetTask.create(PacketType.TRACK_STOPPED, client.connection.cipher, 2023486760);
            packet.buffer.writeInt(trackId, (byte) 121);
            client.connection.send(packet, -1797718470);
        }
    }

    void requestMoveForC(int trackId) {
        if (client.connection.cipher != null
                && SoundMixer.isSupportedFormat(client.gameState * -1805158297, -104543016)) {
            PacketBuilder packet = NetTask.create(PacketType.TRACK_STOPPED, client.connection.cipher, 1842402214);
            packet.buffer.writeInt(trackId, (byte) 121);
            client.connection.send(packet, -1797718470);
        }
    }

    void requestMoveForD(int trackId) {
        if (client.connection.cipher != null
                && SoundMixer.isSupportedFormat(client.gameState * -1805158297, 43109131)) {
            PacketBuilder packet = NetTask.create(PacketType.TRACK_STOPPED, client.connection.cipher, 1834783759);
            packet.buffer.writeInt(trackId, (byte) 121);
            client.connection.send(packet, -1797718470);
        }
    }

    /**
     * Same as loadModel without the wrapper; loadModelC repeats it.
     */
    Target loadModelB(int id, boolean small) {
        if (!initialized) {
            return null;
        }
        Target out = findModel(id, small, -1331939081);
        if (null == out) {
            ItemListener cb = new ItemListener(this);
            out = Lookup.createJob(small ? ModelTypes.smallSource : ModelKinds.mainSource, id, cb, small,
                    modelLoader, (byte) -32);
            if (small) {
                models.put(id, out);
            } else {
                dynamicModels.put(id, out);
            }
        }
        return out;
    }

    Target loadModelC(int id, boolean small) {
        if (!initialized) {
            return null;
        }
        Target out = findModel(id, small, -1830789756);
        if (null == out) {
            ItemListener cb = new ItemListener(this);
            out = Lookup.createJob(small ? ModelTypes.smallSource : ModelKinds.mainSource, id, cb, small,
                    modelLoader, (byte) -62);
            if (small) {
                models.put(id, out);
            } else {
                dynamicModels.put(id, out);
            }
        }
        return out;
    }

    /**
     * Same as findCachedModel.
     */
    Target findCachedModelB(int id, boolean isLarge) {
        if (!initialized) {
            return null;
        }
        Target model = (Target) (isLarge ? smallCache.get(id) : sceneCache.get(id));
        if (model == null) {
            if (isLarge) {
                model = (Target) models.get(id);
            } else {
                model = (Target) dynamicModels.get(id);
            }
        }
        return model;
    }

    /** Registers the volume category tree and lowers the music category to 0.75. */
    void registerSprites(int g) {
        try {
            // One listener per top-level group, each bound to this manager; the child categories
            // get none.
            EffectsGroupListener effectsListener = new EffectsGroupListener(this);
            MusicGroupListener musicListener = new MusicGroupListener(this);
            AltMusicListener altMusicListener = new AltMusicListener(this);
            AmbientGroupListener ambientListener = new AmbientGroupListener(this);
            InterfaceGroupListener interfaceListener = new InterfaceGroupListener(this);
            // Five top-level groups under the root: effects at 0.2, music and ALT_MUSIC at 1.0,
            // ambient at 0.8 and interface at 1.0.
            MixerNode.register(SpriteIds.EFFECTS_GROUP.get(7854916), SpriteIds.ROOT.get(1482726493), 0.2F,
                    effectsListener, 649155076);
            MixerNode.register(SpriteIds.MUSIC_GROUP.get(-871716657), SpriteIds.ROOT.get(-371807982), 1.0F,
                    musicListener, 649155076);
            MixerNode.register(SpriteIds.ALT_MUSIC.get(-496224167), SpriteIds.ROOT.get(1360898751), 1.0F,
                    altMusicListener, 649155076);
            MixerNode.register(SpriteIds.AMBIENT_GROUP.get(662851840), SpriteIds.ROOT.get(215048018), 0.8F,
                    ambientListener, 649155076);
            MixerNode.register(SpriteIds.INTERFACE_GROUP.get(991897095), SpriteIds.ROOT.get(1327463306), 1.0F,
                    interfaceListener, 649155076);
            // Child categories at 1.0, each registered after its parent group, the order drawPatch
            // also requires.
            MixerNode.register(Opcode.TYPE_SEVEN.getKeyFor(-2056013706), SpriteIds.MUSIC_GROUP.get(-1711845268),
                    1.0F, null, 649155076);
            MixerNode.register(Opcode.INTERFACE.getKeyFor(-2017515402), SpriteIds.INTERFACE_GROUP.get(-194337016),
                    1.0F, null, 649155076);
            MixerNode.register(Opcode.GENERAL_EFFECTS.getKeyFor(-2058863926),
                    SpriteIds.EFFECTS_GROUP.get(-363605643), 1.0F, null, 649155076);
            MixerNode.register(Opcode.LOCAL_EFFECTS.getKeyFor(-2087621596), SpriteIds.EFFECTS_GROUP.get(577186139),
                    1.0F, null, 649155076);
            MixerNode.register(Opcode.AREA_EFFECTS.getKeyFor(-2111158050),
                    SpriteIds.EFFECTS_GROUP.get(-2087211453), 1.0F, null, 649155076);
            MixerNode.register(Opcode.OBJECT_EFFECTS.getKeyFor(-2017335924),
                    SpriteIds.EFFECTS_GROUP.get(-1409591273), 1.0F, null, 649155076);
            MixerNode.register(Opcode.CREATURE_EFFECTS.getKeyFor(-2026873592),
                    SpriteIds.EFFECTS_GROUP.get(-1348881314), 1.0F, null, 649155076);
            MixerNode.register(Opcode.AMBIENT.getKeyFor(-2069042349), SpriteIds.AMBIENT_GROUP.get(1455347166),
                    1.0F, null, 649155076);
            // AMBIENT_PRIMARY and AMBIENT_SECONDARY sit under AMBIENT, a third level, so their
            // effective volume is 1.0 × 1.0 × 0.8 = 0.8 of whatever lies above the ambient group.
            MixerNode.register(Opcode.AMBIENT_PRIMARY.getKeyFor(-2031858744), Opcode.AMBIENT.getKeyFor(-2040791597),
                    1.0F, null, 649155076);
            MixerNode.register(Opcode.AMBIENT_SECONDARY.getKeyFor(-2022538629),
                    Opcode.AMBIENT.getKeyFor(-1997850223), 1.0F, null, 649155076);
            // TYPE_SEVEN ends at 0.75, so with the music group at 1.0 computeLightFactor gives
            // 0.75 for it. This dereference relies on the registration a few calls above.
            OpcodeType.findEntry(Opcode.TYPE_SEVEN.getKeyFor(-2051365702), 107391236).setVolume(0.75F, -1444174470);
        } catch (RuntimeException exc) {
            throw ExceptionWrapper.wrap(exc, new StringBuilder().append("ft.o(").append(')').toString());
        }
    }

    /**
     * Same registrations as registerSprites without the wrapper; registerSpritesC, D and E repeat
     * them.
     */
    void registerSpritesB() {
        EffectsGroupListener effectsListener = new EffectsGroupListener(this);
        MusicGroupListener musicListener = new MusicGroupListener(this);
        AltMusicListener altMusicListener = new AltMusicListener(this);
        AmbientGroupListener ambientListener = new AmbientGroupListener(this);
        InterfaceGroupListener interfaceListener = new InterfaceGroupListener(this);
        MixerNode.register(SpriteIds.EFFECTS_GROUP.get(-609427390), SpriteIds.ROOT.get(1062753327), 0.2F,
                effectsListener, 649155076);
        MixerNode.register(SpriteIds.MUSIC_GROUP.get(653838957), SpriteIds.ROOT.get(728248185), 1.0F,
                musicListener, 649155076);
        MixerNode.register(SpriteIds.ALT_MUSIC.get(1395995473), SpriteIds.ROOT.get(1520151474), 1.0F,
                altMusicListener, 649155076);
        MixerNode.register(SpriteIds.AMBIENT_GROUP.get(-1247063884), SpriteIds.ROOT.get(-193366918), 0.8F,
                ambientListener, 649155076);
        MixerNode.register(SpriteIds.INTERFACE_GROUP.get(-1121855625), SpriteIds.ROOT.get(1549313022), 1.0F,
                interfaceListener, 649155076);
        MixerNode.register(Opcode.TYPE_SEVEN.getKeyFor(-2044796206), SpriteIds.MUSIC_GROUP.get(1284385970), 1.0F,
                null, 649155076);
        MixerNode.register(Opcode.INTERFACE.getKeyFor(-2021191342), SpriteIds.INTERFACE_GROUP.get(-168263040),
                1.0F, null, 649155076);
        MixerNode.register(Opcode.GENERAL_EFFECTS.getKeyFor(-2096786207), SpriteIds.EFFECTS_GROUP.get(1624086456),
                1.0F, null, 649155076);
        MixerNode.register(Opcode.LOCAL_EFFECTS.getKeyFor(-2117432817), SpriteIds.EFFECTS_GROUP.get(1617604332),
                1.0F, null, 649155076);
        MixerNode.register(Opcode.AREA_EFFECTS.getKeyFor(-2137052637), SpriteIds.EFFECTS_GROUP.get(-700086990),
                1.0F, null, 649155076);
        MixerNode.register(Opcode.OBJECT_EFFECTS.getKeyFor(-1959494119), SpriteIds.EFFECTS_GROUP.get(762134634),
                1.0F, null, 649155076);
        MixerNode.register(Opcode.CREATURE_EFFECTS.getKeyFor(-1994800244),
                SpriteIds.EFFECTS_GROUP.get(-131405017), 1.0F, null, 649155076);
        MixerNode.register(Opcode.AMBIENT.getKeyFor(-2036247713), SpriteIds.AMBIENT_GROUP.get(899379430), 1.0F,
                null, 649155076);
        MixerNode.register(Opcode.AMBIENT_PRIMARY.getKeyFor(-1967956035), Opcode.AMBIENT.getKeyFor(-2040227429),
                1.0F, null, 649155076);
        MixerNode.register(Opcode.AMBIENT_SECONDARY.getKeyFor(-2121915409), Opcode.AMBIENT.getKeyFor(-2108890067),
                1.0F, null, 649155076);
        OpcodeType.findEntry(Opcode.TYPE_SEVEN.getKeyFor(-2028027888), 1181450621).setVolume(0.75F, -269155483);
    }

    void registerSpritesC() {
        EffectsGroupListener effectsListener = new EffectsGroupListener(this);
        MusicGroupListener musicListener = new MusicGroupListener(this);
        AltMusicListener altMusicListener = new AltMusicListener(this);
        AmbientGroupListener ambientListener = new AmbientGroupListener(this);
        InterfaceGroupListener interfaceListener = new InterfaceGroupListener(this);
        MixerNode.register(SpriteIds.EFFECTS_GROUP.get(2106424271), SpriteIds.ROOT.get(1741447109), 0.2F,
                effectsListener, 649155076);
        MixerNode.register(SpriteIds.MUSIC_GROUP.get(-302034907), SpriteIds.ROOT.get(-1910713781), 1.0F,
                musicListener, 649155076);
        MixerNode.register(SpriteIds.ALT_MUSIC.get(-1684864773), SpriteIds.ROOT.get(74982816), 1.0F,
                altMusicListener, 649155076);
        MixerNode.register(SpriteIds.AMBIENT_GROUP.get(619075388), SpriteIds.ROOT.get(-2051747437), 0.8F,
                ambientListener, 649155076);
        MixerNode.register(SpriteIds.INTERFACE_GROUP.get(-1219196865), SpriteIds.ROOT.get(-587779511), 1.0F,
                interfaceListener, 649155076);
        MixerNode.register(Opcode.TYPE_SEVEN.getKeyFor(-1989563353), SpriteIds.MUSIC_GROUP.get(1886841823), 1.0F,
                null, 649155076);
        MixerNode.register(Opcode.INTERFACE.getKeyFor(-2100285925), SpriteIds.INTERFACE_GROUP.get(1889064149),
                1.0F, null, 649155076);
        MixerNode.register(Opcode.GENERAL_EFFECTS.getKeyFor(-2044299476), SpriteIds.EFFECTS_GROUP.get(1442907015),
                1.0F, null, 649155076);
        MixerNode.register(Opcode.LOCAL_EFFECTS.getKeyFor(-2137231712), SpriteIds.EFFECTS_GROUP.get(1773010111),
                1.0F, null, 649155076);
        MixerNode.register(Opcode.AREA_EFFECTS.getKeyFor(-2068658604), SpriteIds.EFFECTS_GROUP.get(414966339),
                1.0F, null, 649155076);
        MixerNode.register(Opcode.OBJECT_EFFECTS.getKeyFor(-2122245107), SpriteIds.EFFECTS_GROUP.get(-986451300),
                1.0F, null, 649155076);
        MixerNode.register(Opcode.CREATURE_EFFECTS.getKeyFor(-2034417609),
                SpriteIds.EFFECTS_GROUP.get(-1516894768), 1.0F, null, 649155076);
        MixerNode.register(Opcode.AMBIENT.getKeyFor(-2132063069), SpriteIds.AMBIENT_GROUP.get(403418004), 1.0F,
                null, 649155076);
        MixerNode.register(Opcode.AMBIENT_PRIMARY.getKeyFor(-1972792320), Opcode.AMBIENT.getKeyFor(-2077477741),
                1.0F, null, 649155076);
        MixerNode.register(Opcode.AMBIENT_SECONDARY.getKeyFor(-1963175515), Opcode.AMBIENT.getKeyFor(-1994453795),
                1.0F, null, 649155076);
        OpcodeType.findEntry(Opcode.TYPE_SEVEN.getKeyFor(-2049961714), 2111776613).setVolume(0.75F, 83733636);
    }

    void registerSpritesD() {
        EffectsGroupListener effectsListener = new EffectsGroupListener(this);
        MusicGroupListener musicListener = new MusicGroupListener(this);
        AltMusicListener altMusicListener = new AltMusicListener(this);
        AmbientGroupListener ambientListener = new AmbientGroupListener(this);
        InterfaceGroupListener interfaceListener = new InterfaceGroupListener(this);
        MixerNode.register(SpriteIds.EFFECTS_GROUP.get(1744679083), SpriteIds.ROOT.get(1401772542), 0.2F,
                effectsListener, 649155076);
        MixerNode.register(SpriteIds.MUSIC_GROUP.get(604820772), SpriteIds.ROOT.get(1589278440), 1.0F,
                musicListener, 649155076);
        MixerNode.register(SpriteIds.ALT_MUSIC.get(-1771134611), SpriteIds.ROOT.get(1759302822), 1.0F,
                altMusicListener, 649155076);
        MixerNode.register(SpriteIds.AMBIENT_GROUP.get(-1000883036), SpriteIds.ROOT.get(-1900393878), 0.8F,
                ambientListener, 649155076);
        MixerNode.register(SpriteIds.INTERFACE_GROUP.get(1483425004), SpriteIds.ROOT.get(1819117771), 1.0F,
                interfaceListener, 649155076);
        MixerNode.register(Opcode.TYPE_SEVEN.getKeyFor(-2056404974), SpriteIds.MUSIC_GROUP.get(-487088519), 1.0F,
                null, 649155076);
        MixerNode.register(Opcode.INTERFACE.getKeyFor(-2038226473), SpriteIds.INTERFACE_GROUP.get(-1133664421),
                1.0F, null, 649155076);
        MixerNode.register(Opcode.GENERAL_EFFECTS.getKeyFor(-1977187393),
                SpriteIds.EFFECTS_GROUP.get(-1248386147), 1.0F, null, 649155076);
        MixerNode.register(Opcode.LOCAL_EFFECTS.getKeyFor(-1981901132), SpriteIds.EFFECTS_GROUP.get(-111740106),
                1.0F, null, 649155076);
        MixerNode.register(Opcode.AREA_EFFECTS.getKeyFor(-2099287977), SpriteIds.EFFECTS_GROUP.get(-856570401),
                1.0F, null, 649155076);
        MixerNode.register(Opcode.OBJECT_EFFECTS.getKeyFor(-2135306598), SpriteIds.EFFECTS_GROUP.get(1956693645),
                1.0F, null, 649155076);
        MixerNode.register(Opcode.CREATURE_EFFECTS.getKeyFor(-1984326250),
                SpriteIds.EFFECTS_GROUP.get(1344122886), 1.0F, null, 649155076);
        MixerNode.register(Opcode.AMBIENT.getKeyFor(-2054851613), SpriteIds.AMBIENT_GROUP.get(1637110079), 1.0F,
                null, 649155076);
        MixerNode.register(Opcode.AMBIENT_PRIMARY.getKeyFor(-2015880375), Opcode.AMBIENT.getKeyFor(-2090500164),
                1.0F, null, 649155076);
        MixerNode.register(Opcode.AMBIENT_SECONDARY.getKeyFor(-2106063672), Opcode.AMBIENT.getKeyFor(-2038011821),
                1.0F, null, 649155076);
        OpcodeType.findEntry(Opcode.TYPE_SEVEN.getKeyFor(-2023952866), 1119487543).setVolume(0.75F, 1708603603);
    }

    void registerSpritesE() {
        EffectsGroupListener effectsListener = new EffectsGroupListener(this);
        MusicGroupListener musicListener = new MusicGroupListener(this);
        AltMusicListener altMusicListener = new AltMusicListener(this);
        AmbientGroupListener ambientListener = new AmbientGroupListener(this);
        InterfaceGroupListener interfaceListener = new InterfaceGroupListener(this);
        MixerNode.register(SpriteIds.EFFECTS_GROUP.get(753793318), SpriteIds.ROOT.get(1788017248), 0.2F,
                effectsListener, 649155076);
        MixerNode.register(SpriteIds.MUSIC_GROUP.get(-463505223), SpriteIds.ROOT.get(-1878928689), 1.0F,
                musicListener, 649155076);
        MixerNode.register(SpriteIds.ALT_MUSIC.get(1665452968), SpriteIds.ROOT.get(-452308795), 1.0F,
                altMusicListener, 649155076);
        MixerNode.register(SpriteIds.AMBIENT_GROUP.get(-1974232483), SpriteIds.ROOT.get(1741204575), 0.8F,
                ambientListener, 649155076);
        MixerNode.register(SpriteIds.INTERFACE_GROUP.get(-1631178798), SpriteIds.ROOT.get(1769567546), 1.0F,
                interfaceListener, 649155076);
        MixerNode.register(Opcode.TYPE_SEVEN.getKeyFor(-2116089323), SpriteIds.MUSIC_GROUP.get(585462180), 1.0F,
                null, 649155076);
        MixerNode.register(Opcode.INTERFACE.getKeyFor(-1976736059), SpriteIds.INTERFACE_GROUP.get(146862326),
                1.0F, null, 649155076);
        MixerNode.register(Opcode.GENERAL_EFFECTS.getKeyFor(-2114570004), SpriteIds.EFFECTS_GROUP.get(2097170720),
                1.0F, null, 649155076);
        MixerNode.register(Opcode.LOCAL_EFFECTS.getKeyFor(-2071862596), SpriteIds.EFFECTS_GROUP.get(-46148910),
                1.0F, null, 649155076);
        MixerNode.register(Opcode.AREA_EFFECTS.getKeyFor(-1990539578), SpriteIds.EFFECTS_GROUP.get(1553370453),
                1.0F, null, 649155076);
        MixerNode.register(Opcode.OBJECT_EFFECTS.getKeyFor(-2126557848), SpriteIds.EFFECTS_GROUP.get(-917382097),
                1.0F, null, 649155076);
        MixerNode.register(Opcode.CREATURE_EFFECTS.getKeyFor(-2047245880), SpriteIds.EFFECTS_GROUP.get(164527648),
                1.0F, null, 649155076);
        MixerNode.register(Opcode.AMBIENT.getKeyFor(-2118693137), SpriteIds.AMBIENT_GROUP.get(1309406764), 1.0F,
                null, 649155076);
        MixerNode.register(Opcode.AMBIENT_PRIMARY.getKeyFor(-1974054208), Opcode.AMBIENT.getKeyFor(-2006478290),
                1.0F, null, 649155076);
        MixerNode.register(Opcode.AMBIENT_SECONDARY.getKeyFor(-1967298378), Opcode.AMBIENT.getKeyFor(-2109790952),
                1.0F, null, 649155076);
        OpcodeType.findEntry(Opcode.TYPE_SEVEN.getKeyFor(-2072645861), 779648682).setVolume(0.75F, 246145319);
    }

    /**
     * Same read as getGeneration; fetchGeneration repeats it.
     */
    public int readGeneration() {
        return generation * 478317995;
    }

    public int fetchGeneration() {
        return generation * 478317995;
    }

    /**
     * Same steps as playActorEffectC without the wrapper; playActorEffectA, D, E and F repeat
     * them.
     */
    public void playActorEffectB(CameraY spec, int entryIndex, RenderTarget actor) {
        if (null == spec) {
            return;
        }
        if (null == spec.soundIds) {
            return;
        }
        if (entryIndex >= spec.soundIds.length) {
            return;
        }
        if (null == spec.soundIds[entryIndex]) {
            return;
        }
        if (actor.plane != GameHolder.manager.plane) {
            return;
        }
        if (!actor.isRenderable(1868619976)) {
            return;
        }
        int packed = spec.soundIds[entryIndex][0];
        int modelId = packed >> 8;
        int effectFlags = packed >> 5 & 7;
        int animId = packed & 31;
        if (spec.soundIds[entryIndex].length > 1) {
            int randomPatchLength = spec.soundIds[entryIndex].length;
            int index = (int) (Math.random() * randomPatchLength);
            if (index > 0) {
                modelId = spec.soundIds[entryIndex][index];
            }
        }
        int expiryDelay = 256;
        if (spec.minRates != null && spec.maxRates != null) {
            expiryDelay = ((int) (Math.random() *
                            (spec.maxRates[entryIndex] - spec.minRates[entryIndex]))) + spec.minRates[entryIndex];
        }
        int yOffsetMode2 = spec.volumes == null ? 255 : spec.volumes[entryIndex];
        if (animId == 0) {
            if (actor == GameHolder.manager) {
                spawnEntity(EventDispatcher.LOCAL, modelId, effectFlags, yOffsetMode2,
                        Opcode.LOCAL_EFFECTS.getKeyFor(-2054365189), RenderMode.NONE, 0.0F, 0.0F, null, actor.plane,
                        expiryDelay, 0, (byte) 1);
            }
            return;
        }
        if (GameHolder.manager == actor) {
            if (Display.uiState.ownAreaSounds.getValue(770357351) == 0) {
                return;
            }
        } else if (Display.uiState.otherAreaSounds.getValue(384401247) == 0) {
            return;
        }
        if (-1 != spec.remoteVolume * 1691816645) {
            int thisType = 0;
            if (actor instanceof Actor) {
                thisType = ((Actor) actor).getAnimSequence((byte) 1);
            } else if (actor instanceof ModelEntity3) {
                thisType = ((ModelEntity3) actor).getStateValue(2000553659);
            } else if (actor instanceof ArtSource) {
                thisType = ((ArtSource) actor).getValue((byte) 8);
            }
            if (thisType != 0 && thisType != GameHolder.manager.getAnimSequence((byte) 1)
                    && thisType != client.cameraAngleOffset * 1544409649) {
                yOffsetMode2 = (spec.remoteVolume * 1691816645 * yOffsetMode2) / 100;
                if (yOffsetMode2 < 0) {
                    yOffsetMode2 = 0;
                } else if (yOffsetMode2 > 255) {
                    yOffsetMode2 = 255;
                }
            }
        }
        Handler position = actor.getPosition().translation;
        int gridX = (int) position.x - 256 >> 9;
        int gridZ = (int) position.z - 256 >> 9;
        Handler drawPos = new Handler((gridX << 9), 0.0F, (gridZ << 9));
        int color = (actor.plane << 24);
        spawnEntity(EventDispatcher.AREA, modelId, effectFlags, yOffsetMode2,
                Opcode.AREA_EFFECTS.getKeyFor(-2086381357),
                actor != GameHolder.manager ? RenderMode.CLICK : RenderMode.NONE, 0.0F,
                (animId << 9), drawPos, color, expiryDelay, 0, (byte) 1);
    }

    /**
     * Plays a sound of {@code spec}'s entry for {@code actor}. Without a
     * range it is only played for the local player; otherwise it is placed
     * on the actor's tile, quieter for other actors when configured.
     */
    public void playActorEffectC(CameraY spec, int entryIndex, RenderTarget actor, int g) {
        try {
            if (null == spec) {
                return;
            }
            if (null == spec.soundIds) {
                return;
            }
            if (entryIndex >= spec.soundIds.length) {
                return;
            }
            if (null == spec.soundIds[entryIndex]) {
                return;
            }
            // Actors on a plane other than GameHolder.manager's, or actors that are not
            // renderable, make no sound.
            if (actor.plane != GameHolder.manager.plane) {
                return;
            }
            if (!actor.isRenderable(1424963821)) {
                return;
            }
            // Unpacked as in playSpec, plus animId from the low five bits. Packed 1000 gives id 3,
            // effectFlags 7 and animId 1000 & 31 = 8.
            int packed = spec.soundIds[entryIndex][0];
            int modelId = packed >> 8;
            int effectFlags = packed >> 5 & 7;
            int animId = packed & 31;
            // The variant draw works as in playSpec: index 0 keeps the packed id, and other
            // indices use their int unshifted.
            if (spec.soundIds[entryIndex].length > 1) {
                int randomPatchLength = spec.soundIds[entryIndex].length;
                int index = (int) (Math.random() * randomPatchLength);
                if (index > 0) {
                    modelId = spec.soundIds[entryIndex][index];
                }
            }
            // Same rate draw as playSpec, 256 when either array is missing; it ends up as
            // createEntity's dirIndex.
            int expiryDelay = 256;
            if (spec.minRates != null && spec.maxRates != null) {
                expiryDelay = ((int) (Math.random() *
                                (spec.maxRates[entryIndex] - spec.minRates[entryIndex]))) + spec.minRates[entryIndex];
            }
            // The volume defaults to 255. It may be scaled below before createEntity clamps it to
            // 0..255.
            int yOffsetMode2 = spec.volumes == null ? 255 : spec.volumes[entryIndex];
            // animId 0 means no range. Only GameHolder.manager's own sound plays, unplaced, in the
            // LOCAL_EFFECTS category with actor.plane as damageParamA; for any other actor nothing
            // plays.
            if (animId == 0) {
                if (actor == GameHolder.manager) {
                    spawnEntity(EventDispatcher.LOCAL, modelId, effectFlags, yOffsetMode2,
                            Opcode.LOCAL_EFFECTS.getKeyFor(-2125734686), RenderMode.NONE, 0.0F, 0.0F, null, actor.plane,
                            expiryDelay, 0, (byte) 1);
                }
                return;
            }
            // Ranged sounds obey the settings: ownAreaSounds applies for GameHolder.manager and
            // otherAreaSounds for anyone else, and a value of 0 mutes.
            if (GameHolder.manager == actor) {
                if (Display.uiState.ownAreaSounds.getValue(1118545349) == 0) {
                    return;
                }
            } else if (Display.uiState.otherAreaSounds.getValue(1924598330) == 0) {
                return;
            }
            // remoteVolume is read through its multiplier; -1 turns the scaling off.
            if (-1 != spec.remoteVolume * 1691816645) {
                // thisType stays 0 for actor classes other than these three, which skips the
                // scaling.
                int thisType = 0;
                if (actor instanceof Actor) {
                    thisType = ((Actor) actor).getAnimSequence((byte) 1);
                } else if (actor instanceof ModelEntity3) {
                    thisType = ((ModelEntity3) actor).getStateValue(365755976);
                } else if (actor instanceof ArtSource) {
                    thisType = ((ArtSource) actor).getValue((byte) 8);
                }
                // Scaled only when thisType is nonzero and differs from both GameHolder.manager's
                // animation sequence and the cameraAngleOffset value. remoteVolume 50 turns 200
                // into 200 × 50 / 100 = 100, while 300 gives 600, clamped to 255. Integer division
                // truncates toward zero.
                if (thisType != 0 && thisType != GameHolder.manager.getAnimSequence((byte) 1)
                        && thisType != client.cameraAngleOffset * 1544409649) {
                    yOffsetMode2 = (spec.remoteVolume * 1691816645 * yOffsetMode2) / 100;
                    if (yOffsetMode2 < 0) {
                        yOffsetMode2 = 0;
                    } else if (yOffsetMode2 > 255) {
                        yOffsetMode2 = 255;
                    }
                }
            }
            // Snapped to a 512-unit grid with ((int) x - 256) >> 9, then shifted back with << 9. x
            // = 1000 gives 744 >> 9 = 1, so 512; x = 700 gives 0; x = 200 gives -56 >> 9 = -1, so
            // -512, because >> rounds down.
            Handler position = actor.getPosition().translation;
            int gridX = (int) position.x - 256 >> 9;
            int gridZ = (int) position.z - 256 >> 9;
            Handler drawPos = new Handler((gridX << 9), 0.0F, (gridZ << 9));
            // plane << 24 travels as mixEnd into createEntity's damageParamA; plane 2 gives
            // 33554432.
            int color = (actor.plane << 24);
            // Other actors get a CLICK entry at the snapped position with range animId << 9
            // (animId 8 gives 4096), so createEntity refuses it when the position is that far from
            // the anchor. GameHolder.manager's own sound is unplaced, with NONE and no range test.
            spawnEntity(EventDispatcher.AREA, modelId, effectFlags, yOffsetMode2,
                    Opcode.AREA_EFFECTS.getKeyFor(-2122935324),
                    actor != GameHolder.manager ? RenderMode.CLICK : RenderMode.NONE, 0.0F,
                    (animId << 9), drawPos, color, expiryDelay, 0, (byte) 1);
        } catch (RuntimeException exc) {
            throw ExceptionWrapper.wrap(exc, new StringBuilder().append("ft.ap(").append(')').toString());
        }
    }

    /**
     * Same steps as playActorEffectC without the wrapper.
     */
    public void playActorEffectA(CameraY spec, int entryIndex, RenderTarget actor) {
        if (null == spec) {
            return;
        }
        if (null == spec.soundIds) {
            return;
        }
        if (entryIndex >= spec.soundIds.length) {
            return;
        }
        if (null == spec.soundIds[entryIndex]) {
            return;
        }
        if (actor.plane != GameHolder.manager.plane) {
            return;
        }
        if (!actor.isRenderable(1810793846)) {
            return;
        }
        int packed = spec.soundIds[entryIndex][0];
        int modelId = packed >> 8;
        int effectFlags = packed >> 5 & 7;
        int animId = packed & 31;
        if (spec.soundIds[entryIndex].length > 1) {
            int randomPatchLength = spec.soundIds[entryIndex].length;
            int index = (int) (Math.random() * randomPatchLength);
            if (index > 0) {
                modelId = spec.soundIds[entryIndex][index];
            }
        }
        int expiryDelay = 256;
        if (spec.minRates != null && spec.maxRates != null) {
            expiryDelay = ((int) (Math.random() *
                            (spec.maxRates[entryIndex] - spec.minRates[entryIndex]))) + spec.minRates[entryIndex];
        }
        int yOffsetMode2 = spec.volumes == null ? 255 : spec.volumes[entryIndex];
        if (animId == 0) {
            if (actor == GameHolder.manager) {
                spawnEntity(EventDispatcher.LOCAL, modelId, effectFlags, yOffsetMode2,
                        Opcode.LOCAL_EFFECTS.getKeyFor(-2050557765), RenderMode.NONE, 0.0F, 0.0F, null, actor.plane,
                        expiryDelay, 0, (byte) 1);
            }
            return;
        }
        if (GameHolder.manager == actor) {
            if (Display.uiState.ownAreaSounds.getValue(447046096) == 0) {
                return;
            }
        } else if (Display.uiState.otherAreaSounds.getValue(1201703073) == 0) {
            return;
        }
        if (-1 != spec.remoteVolume * 1691816645) {
            int thisType = 0;
            if (actor instanceof Actor) {
                thisType = ((Actor) actor).getAnimSequence((byte) 1);
            } else if (actor instanceof ModelEntity3) {
                thisType = ((ModelEntity3) actor).getStateValue(1062356534);
            } else if (actor instanceof ArtSource) {
                thisType = ((ArtSource) actor).getValue((byte) 8);
            }
            if (thisType != 0 && thisType != GameHolder.manager.getAnimSequence((byte) 1)
                    && thisType != client.cameraAngleOffset * 1544409649) {
                yOffsetMode2 = (spec.remoteVolume * 1691816645 * yOffsetMode2) / 100;
                if (yOffsetMode2 < 0) {
                    yOffsetMode2 = 0;
                } else if (yOffsetMode2 > 255) {
                    yOffsetMode2 = 255;
                }
            }
        }
        Handler position = actor.getPosition().translation;
        int gridX = (int) position.x - 256 >> 9;
        int gridZ = (int) position.z - 256 >> 9;
        Handler drawPos = new Handler((gridX << 9), 0.0F, (gridZ << 9));
        int color = (actor.plane << 24);
        spawnEntity(EventDispatcher.AREA, modelId, effectFlags, yOffsetMode2,
                Opcode.AREA_EFFECTS.getKeyFor(-1961915082),
                actor != GameHolder.manager ? RenderMode.CLICK : RenderMode.NONE, 0.0F,
                (animId << 9), drawPos, color, expiryDelay, 0, (byte) 1);
    }

    public void playActorEffectD(CameraY spec, int entryIndex, RenderTarget actor) {
        if (null == spec) {
            return;
        }
        if (null == spec.soundIds) {
            return;
        }
        if (entryIndex >= spec.soundIds.length) {
            return;
        }
        if (null == spec.soundIds[entryIndex]) {
            return;
        }
        if (actor.plane != GameHolder.manager.plane) {
            return;
        }
        if (!actor.isRenderable(1388631983)) {
            return;
        }
        int packed = spec.soundIds[entryIndex][0];
        int modelId = packed >> 8;
        int effectFlags = packed >> 5 & 7;
        int animId = packed & 31;
        if (spec.soundIds[entryIndex].length > 1) {
            int randomPatchLength = spec.soundIds[entryIndex].length;
            int index = (int) (Math.random() * randomPatchLength);
            if (index > 0) {
                modelId = spec.soundIds[entryIndex][index];
            }
        }
        int expiryDelay = 256;
        if (spec.minRates != null && spec.maxRates != null) {
            expiryDelay = ((int) (Math.random() *
                            (spec.maxRates[entryIndex] - spec.minRates[entryIndex]))) + spec.minRates[entryIndex];
        }
        int yOffsetMode2 = spec.volumes == null ? 255 : spec.volumes[entryIndex];
        if (animId == 0) {
            if (actor == GameHolder.manager) {
                spawnEntity(EventDispatcher.LOCAL, modelId, effectFlags, yOffsetMode2,
                        Opcode.LOCAL_EFFECTS.getKeyFor(-2074946732), RenderMode.NONE, 0.0F, 0.0F, null, actor.plane,
                        expiryDelay, 0, (byte) 1);
            }
            return;
        }
        if (GameHolder.manager == actor) {
            if (Display.uiState.ownAreaSounds.getValue(836518172) == 0) {
                return;
            }
        } else if (Display.uiState.otherAreaSounds.getValue(959711485) == 0) {
            return;
        }
        if (-1 != spec.remoteVolume * 1691816645) {
            int thisType = 0;
            if (actor instanceof Actor) {
                thisType = ((Actor) actor).getAnimSequence((byte) 1);
            } else if (actor instanceof ModelEntity3) {
                thisType = ((ModelEntity3) actor).getStateValue(774363802);
            } else if (actor instanceof ArtSource) {
                thisType = ((ArtSource) actor).getValue((byte) 8);
            }
            if (thisType != 0 && thisType != GameHolder.manager.getAnimSequence((byte) 1)
                    && thisType != client.cameraAngleOffset * 1544409649) {
                yOffsetMode2 = (spec.remoteVolume * 1691816645 * yOffsetMode2) / 100;
                if (yOffsetMode2 < 0) {
                    yOffsetMode2 = 0;
                } else if (yOffsetMode2 > 255) {
                    yOffsetMode2 = 255;
                }
            }
        }
        Handler position = actor.getPosition().translation;
        int gridX = (int) position.x - 256 >> 9;
        int gridZ = (int) position.z - 256 >> 9;
        Handler drawPos = new Handler((gridX << 9), 0.0F, (gridZ << 9));
        int color = (actor.plane << 24);
        spawnEntity(EventDispatcher.AREA, modelId, effectFlags, yOffsetMode2,
                Opcode.AREA_EFFECTS.getKeyFor(-2015848620),
                actor != GameHolder.manager ? RenderMode.CLICK : RenderMode.NONE, 0.0F,
                (animId << 9), drawPos, color, expiryDelay, 0, (byte) 1);
    }

    public void playActorEffectE(CameraY spec, int entryIndex, RenderTarget actor) {
        if (null == spec) {
            return;
        }
        if (null == spec.soundIds) {
            return;
        }
        if (entryIndex >= spec.soundIds.length) {
            return;
        }
        if (null == spec.soundIds[entryIndex]) {
            return;
        }
        if (actor.plane != GameHolder.manager.plane) {
            return;
        }
        if (!actor.isRenderable(2034166631)) {
            return;
        }
        int packed = spec.soundIds[entryIndex][0];
        int modelId = packed >> 8;
        int effectFlags = packed >> 5 & 7;
        int animId = packed & 31;
        if (spec.soundIds[entryIndex].length > 1) {
            int randomPatchLength = spec.soundIds[entryIndex].length;
            int index = (int) (Math.random() * randomPatchLength);
            if (index > 0) {
                modelId = spec.soundIds[entryIndex][index];
            }
        }
        int expiryDelay = 256;
        if (spec.minRates != null && spec.maxRates != null) {
            expiryDelay = ((int) (Math.random() *
                            (spec.maxRates[entryIndex] - spec.minRates[entryIndex]))) + spec.minRates[entryIndex];
        }
        int yOffsetMode2 = spec.volumes == null ? 255 : spec.volumes[entryIndex];
        if (animId == 0) {
            if (actor == GameHolder.manager) {
                spawnEntity(EventDispatcher.LOCAL, modelId, effectFlags, yOffsetMode2,
                        Opcode.LOCAL_EFFECTS.getKeyFor(-2003238462), RenderMode.NONE, 0.0F, 0.0F, null, actor.plane,
                        expiryDelay, 0, (byte) 1);
            }
            return;
        }
        if (GameHolder.manager == actor) {
            if (Display.uiState.ownAreaSounds.getValue(1246230871) == 0) {
                return;
            }
        } else if (Display.uiState.otherAreaSounds.getValue(1823570786) == 0) {
            return;
        }
        if (-1 != spec.remoteVolume * 1691816645) {
            int thisType = 0;
            if (actor instanceof Actor) {
                thisType = ((Actor) actor).getAnimSequence((byte) 1);
            } else if (actor instanceof ModelEntity3) {
                thisType = ((ModelEntity3) actor).getStateValue(510103401);
            } else if (actor instanceof ArtSource) {
                thisType = ((ArtSource) actor).getValue((byte) 8);
            }
            if (thisType != 0 && thisType != GameHolder.manager.getAnimSequence((byte) 1)
                    && thisType != client.cameraAngleOffset * 1544409649) {
                yOffsetMode2 = (spec.remoteVolume * 1691816645 * yOffsetMode2) / 100;
                if (yOffsetMode2 < 0) {
                    yOffsetMode2 = 0;
                } else if (yOffsetMode2 > 255) {
                    yOffsetMode2 = 255;
                }
            }
        }
        Handler position = actor.getPosition().translation;
        int gridX = (int) position.x - 256 >> 9;
        int gridZ = (int) position.z - 256 >> 9;
        Handler drawPos = new Handler((gridX << 9), 0.0F, (gridZ << 9));
        int color = (actor.plane << 24);
        spawnEntity(EventDispatcher.AREA, modelId, effectFlags, yOffsetMode2,
                Opcode.AREA_EFFECTS.getKeyFor(-2042342778),
                actor != GameHolder.manager ? RenderMode.CLICK : RenderMode.NONE, 0.0F,
                (animId << 9), drawPos, color, expiryDelay, 0, (byte) 1);
    }

    public void playActorEffectF(CameraY spec, int entryIndex, RenderTarget actor) {
        if (null == spec) {
            return;
        }
        if (null == spec.soundIds) {
            return;
        }
        if (entryIndex >= spec.soundIds.length) {
            return;
        }
        if (null == spec.soundIds[entryIndex]) {
            return;
        }
        if (actor.plane != GameHolder.manager.plane) {
            return;
        }
        if (!actor.isRenderable(1428928295)) {
            return;
        }
        int packed = spec.soundIds[entryIndex][0];
        int modelId = packed >> 8;
        int effectFlags = packed >> 5 & 7;
        int animId = packed & 31;
        if (spec.soundIds[entryIndex].length > 1) {
            int randomPatchLength = spec.soundIds[entryIndex].length;
            int index = (int) (Math.random() * randomPatchLength);
            if (index > 0) {
                modelId = spec.soundIds[entryIndex][index];
            }
        }
        int expiryDelay = 256;
        if (spec.minRates != null && spec.maxRates != null) {
            expiryDelay = ((int) (Math.random() *
                            (spec.maxRates[entryIndex] - spec.minRates[entryIndex]))) + spec.minRates[entryIndex];
        }
        int yOffsetMode2 = spec.volumes == null ? 255 : spec.volumes[entryIndex];
        if (animId == 0) {
            if (actor == GameHolder.manager) {
                spawnEntity(EventDispatcher.LOCAL, modelId, effectFlags, yOffsetMode2,
                        Opcode.LOCAL_EFFECTS.getKeyFor(-1985694251), RenderMode.NONE, 0.0F, 0.0F, null, actor.plane,
                        expiryDelay, 0, (byte) 1);
            }
            return;
        }
        if (GameHolder.manager == actor) {
            if (Display.uiState.ownAreaSounds.getValue(1054884781) == 0) {
                return;
            }
        } else if (Display.uiState.otherAreaSounds.getValue(900641923) == 0) {
            return;
        }
        if (-1 != spec.remoteVolume * 1691816645) {
            int thisType = 0;
            if (actor instanceof Actor) {
                thisType = ((Actor) actor).getAnimSequence((byte) 1);
            } else if (actor instanceof ModelEntity3) {
                thisType = ((ModelEntity3) actor).getStateValue(2074396264);
            } else if (actor instanceof ArtSource) {
                thisType = ((ArtSource) actor).getValue((byte) 8);
            }
            if (thisType != 0 && thisType != GameHolder.manager.getAnimSequence((byte) 1)
                    && thisType != client.cameraAngleOffset * 1544409649) {
                yOffsetMode2 = (spec.remoteVolume * 1691816645 * yOffsetMode2) / 100;
                if (yOffsetMode2 < 0) {
                    yOffsetMode2 = 0;
                } else if (yOffsetMode2 > 255) {
                    yOffsetMode2 = 255;
                }
            }
        }
        Handler position = actor.getPosition().translation;
        int gridX = (int) position.x - 256 >> 9;
        int gridZ = (int) position.z - 256 >> 9;
        Handler drawPos = new Handler((gridX << 9), 0.0F, (gridZ << 9));
        int color = (actor.plane << 24);
        spawnEntity(EventDispatcher.AREA, modelId, effectFlags, yOffsetMode2,
                Opcode.AREA_EFFECTS.getKeyFor(-1960209312),
                actor != GameHolder.manager ? RenderMode.CLICK : RenderMode.NONE, 0.0F,
                (animId << 9), drawPos, color, expiryDelay, 0, (byte) 1);
    }

    /**
     * Same steps as playSpec without the wrapper; playSpecB and playSpecC repeat them.
     */
    public void playSpecA(CameraY spec, int entryIndex) {
        if (spec == null) {
            return;
        }
        if (spec.soundIds == null) {
            return;
        }
        if (entryIndex >= spec.soundIds.length) {
            return;
        }
        if (null == spec.soundIds[entryIndex]) {
            return;
        }
        int packed = spec.soundIds[entryIndex][0];
        int modelId = packed >> 8;
        int effectFlags = packed >> 5 & 7;
        if (spec.soundIds[entryIndex].length > 1) {
            int randomPatchLength = spec.soundIds[entryIndex].length;
            int index = (int) (Math.random() * randomPatchLength);
            if (index > 0) {
                modelId = spec.soundIds[entryIndex][index];
            }
        }
        int expiryDelay = 256;
        if (null != spec.minRates && spec.maxRates != null) {
            expiryDelay = (int) (spec.minRates[entryIndex]
                    + Math.random() * (spec.maxRates[entryIndex] - spec.minRates[entryIndex]));
        }
        int yOffsetMode2 = spec.volumes == null ? 255 : spec.volumes[entryIndex];
        spawnEntity(EventDispatcher.EFFECT, modelId, effectFlags, yOffsetMode2,
                Opcode.AREA_EFFECTS.getKeyFor(-2138913900), RenderMode.NONE, 0.0F, 0.0F, null, 0,
                expiryDelay, 0, (byte) 1);
    }

    public void playSpecB(CameraY spec, int entryIndex) {
        if (spec == null) {
            return;
        }
        if (spec.soundIds == null) {
            return;
        }
        if (entryIndex >= spec.soundIds.length) {
            return;
        }
        if (null == spec.soundIds[entryIndex]) {
            return;
        }
        int packed = spec.soundIds[entryIndex][0];
        int modelId = packed >> 8;
        int effectFlags = packed >> 5 & 7;
        if (spec.soundIds[entryIndex].length > 1) {
            int randomPatchLength = spec.soundIds[entryIndex].length;
            int index = (int) (Math.random() * randomPatchLength);
            if (index > 0) {
                modelId = spec.soundIds[entryIndex][index];
            }
        }
        int expiryDelay = 256;
        if (null != spec.minRates && spec.maxRates != null) {
            expiryDelay = (int) (spec.minRates[entryIndex]
                    + Math.random() * (spec.maxRates[entryIndex] - spec.minRates[entryIndex]));
        }
        int yOffsetMode2 = spec.volumes == null ? 255 : spec.volumes[entryIndex];
        spawnEntity(EventDispatcher.EFFECT, modelId, effectFlags, yOffsetMode2,
                Opcode.AREA_EFFECTS.getKeyFor(-2069488445), RenderMode.NONE, 0.0F, 0.0F, null, 0,
                expiryDelay, 0, (byte) 1);
    }

    public void playSpecC(CameraY spec, int entryIndex) {
        if (spec == null) {
            return;
        }
        if (spec.soundIds == null) {
            return;
        }
        if (entryIndex >= spec.soundIds.length) {
            return;
        }
        if (null == spec.soundIds[entryIndex]) {
            return;
        }
        int packed = spec.soundIds[entryIndex][0];
        int modelId = packed >> 8;
        int effectFlags = packed >> 5 & 7;
        if (spec.soundIds[entryIndex].length > 1) {
            int randomPatchLength = spec.soundIds[entryIndex].length;
            int index = (int) (Math.random() * randomPatchLength);
            if (index > 0) {
                modelId = spec.soundIds[entryIndex][index];
            }
        }
        int expiryDelay = 256;
        if (null != spec.minRates && spec.maxRates != null) {
            expiryDelay = (int) (spec.minRates[entryIndex]
                    + Math.random() * (spec.maxRates[entryIndex] - spec.minRates[entryIndex]));
        }
        int yOffsetMode2 = spec.volumes == null ? 255 : spec.volumes[entryIndex];
        spawnEntity(EventDispatcher.EFFECT, modelId, effectFlags, yOffsetMode2,
                Opcode.AREA_EFFECTS.getKeyFor(-2101897609), RenderMode.NONE, 0.0F, 0.0F, null, 0,
                expiryDelay, 0, (byte) 1);
    }

    static void loadStaticZone(short g) {
        try {
            // Opens a preferences BackingStore through ScriptSystemOps, using the literal name and
            // the client's cache name, and writes ScriptRunner.actions into it.
            BackingStore archive = ScriptSystemOps.openPreferencesFile("2", client.clientContext.cacheName, false, (byte) 44);
            ScriptRunner.actions.write(archive, 803942680);
        } catch (RuntimeException exc) {
            throw ExceptionWrapper.wrap(exc, new StringBuilder().append("ft.c(").append(')').toString());
        }
    }

    /**
     * Script op: pops a value and a 1-based slot and stores the value in
     * that slot of the table's model instance.
     */
    static final void storeTileValue(ColorTable table, ScriptFrame frame, byte b0) {
        try {
            // The first read takes the top of the int stack and the second the slot below it, so
            // the script pushes the 1-based slot before the value. intStackSize is kept
            // multiplied, and each read goes through a second constant, as in pushConstant.
            int value = frame.intStack[(frame.intStackSize -= 1542421643) * -524809437];
            // Slot 1 becomes index 0; a slot of 0 gives -1, which the range check below rejects.
            int index = frame.intStack[(frame.intStackSize -= 1542421643) * -524809437] - 1;
            // Only tables whose modelType reads as 6 are accepted. Any other value throws, and the
            // wrapper rethrows with this method's label; both ints are already popped by then.
            if (6 != table.modelType * 748170195) {
                throw new RuntimeException("");
            }
            // The definition comes from BitmapFont.fallbackStyle by the table's modelId, and its
            // modelIds length bounds the slot index.
            LocDefinition def =
                    (LocDefinition) BitmapFont.fallbackStyle.get(-1330175209 * table.modelId, -169390541);
            // animationState is built from the definition on first use and kept afterwards.
            if (table.animationState == null)
                table.animationState = new MapCache(def, true);
            // A fresh uid is assigned on every call, before the index is checked, so even a
            // rejected slot changes it.
            table.animationState.uid = RingOutputStream.nextUniqueLong((short) -17741) * -1611676259501992517L;
            // The exception message is the bad index, which is -1 for slot 0.
            if (index < 0 || index >= def.modelIds.length) {
                throw new RuntimeException("" + index);
            } else {
                table.animationState.modelIds[index] = value;
                // TaskWrapper.runTask runs after each successful store.
                TaskWrapper.runTask(table, (byte) 67);
            }
        } catch (RuntimeException exc) {
            throw ExceptionWrapper.wrap(exc, new StringBuilder().append("ft.rg(").append(')').toString());
        }
    }

    static final void dispatchOp(ScriptFrame frame, byte b0) {
        try {
            // Passes the frame and its activeObject on to ResourceIndex.popAndNotify.
            ResourceIndex.popAndNotify(frame, frame.activeObject, (byte) 50);
        } catch (RuntimeException exc) {
            throw ExceptionWrapper.wrap(exc, new StringBuilder().append("ft.aka(").append(')').toString());
        }
    }

    static final void pushConstant(ScriptFrame frame, int i) {
        try {
            // Pushes StreamLoader.responseInt, read through its multiplier. The size grows first
            // and the write goes to the slot just below the new size, the top.
            frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = -1841622297 * StreamLoader.responseInt;
        } catch (RuntimeException exc) {
            throw ExceptionWrapper.wrap(exc, new StringBuilder().append("ft.amr(").append(')').toString());
        }
    }

    static final void pushCdValue(ScriptFrame frame, int i) {
        try {
            // Pops an id, looks up its ColorTable through BitMask.lookup and pushes the table's
            // offsetX, so the stack size ends where it started. If the lookup returns null,
            // reading offsetX throws a NullPointerException, which the wrapper rethrows.
            ColorTable table = BitMask.lookup(frame.intStack[(frame.intStackSize -= 1542421643) * -524809437],
                    1930927930);
            frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = -1385394567 * table.offsetX;
        } catch (RuntimeException exc) {
            throw ExceptionWrapper.wrap(exc, new StringBuilder().append("ft.sa(").append(')').toString());
        }
    }

    /** Switches the music back to a saved track at the given volume, under the name the loader calls it by. */
    public void restoreMode(int trackId, int volume, int g) {
        // Same path as spawnWithFlags: an unplaced music switch through beginSpawn.
        spawnWithFlags(trackId, volume, g);
    }

    /** The actor-bound sequence sound and effect dispatch, under the names the animators call it by. */
    public void dispatchEvent(CameraY spec, int entryIndex, RenderTarget actor, int g) {
        // Only delegates to playActorEffectC.
        playActorEffectC(spec, entryIndex, actor, g);
    }

    public void dispatchSequence(CameraY spec, int entryIndex, RenderTarget actor, int g) {
        // Only delegates to playActorEffectC.
        playActorEffectC(spec, entryIndex, actor, g);
    }

    /** The sequence sound with no actor (the sprite animation's frame events): plays it unplaced, as playSpec. */
    public void dispatchSequence(CameraY spec, int entryIndex, int g) {
        // Only delegates to playSpec.
        playSpec(spec, entryIndex, g);
    }

    /** The per-frame pass, under the names the connection poll calls it by before and after polling. */
    public void reset(byte g) {
        // Only delegates to update.
        update(g);
    }

    public void resetPending(byte g) {
        // Only delegates to update.
        update(g);
    }

    /** The current music track, saved by the loader and switched back to with setMode. */
    public int getMode(int g) {
        // Same read as getActiveKey.
        return getActiveKey(g);
    }

    public void setMode(int trackId, int volume, int g) {
        // Switches the music through spawnWithFlags, so setting the current track again is a no-op
        // in beginSpawn.
        spawnWithFlags(trackId, volume, g);
    }

    /**
     * Starts music track trackId at volume, under the names two script ops call it by (CameraY
     * el.uk and RenderThread iz.ub pop the two ints): their dummies (-2116584908, 575233486) fall in
     * the two clusters of spawnWithFlags' callers (-2131283839, 594709984).
     */
    public void apply(int trackId, int volume, int g) {
        // Only delegates to spawnWithFlags; invokePair does the same.
        spawnWithFlags(trackId, volume, g);
    }

    public void invokePair(int trackId, int volume, int g) {
        spawnWithFlags(trackId, volume, g);
    }

    /**
     * startGroup under the name the script op ScriptOps8 ov.uy calls it by: it pops one int, the
     * group tag, and passes an int dummy, the shape of startGroup (ft.s) alone among the group
     * members no caller reaches (prepareGroup and fadeGroup take byte dummies). The op follows
     * LayoutConfig tv.uu, which creates a sound and adds it to a group (setWidgetFinder =
     * addToGroup), in the obfuscated name order of the sound script ops.
     */
    public void invokeWithValue(int tag, int g) {
        // Only delegates to startGroup.
        startGroup(tag, g);
    }

    /**
     * The sound group script op ScriptHelper.popAndDispatch (da.up) runs with one popped int, the
     * group tag, and a byte dummy: prepareGroup (ft.c). Tie with fadeGroup (ft.d), the other
     * byte-dummy group member no caller reaches; first declared.
     */
    public void handle(int tag, byte g) {
        // Only delegates to prepareGroup.
        prepareGroup(tag, g);
    }

    /**
     * createEntity for the callers outside the manager, which name the position mode by its
     * GameStateReset (RenderMode.of) and the sound kind by its CommandType: MapFrame's loc sounds
     * (createEntity), EffectWidget (createTask), LayoutConfig's script op (createMove) and Output's
     * loc sounds (play) pass the same fourteen arguments.
     */
    public MoveController createEntity(EventDispatcher attachment, Object payload, int modelId, int controlFlags,
            int damageParamB, int delay, GameStateReset mode, float scale, float kFactorProgress, Handler spawnPos,
            int damageParamA, int dirIndex, boolean headParent, int g) {
        // RenderMode.of converts the mode. The call then resolves to the RenderMode overload by
        // parameter type, not back to this one.
        return createEntity(attachment, payload, modelId, controlFlags, damageParamB, delay, RenderMode.of(mode),
                scale, kFactorProgress, spawnPos, damageParamA, dirIndex, headParent, g);
    }

    public MoveController createTask(EventDispatcher attachment, Object payload, int modelId, int controlFlags,
            int damageParamB, int delay, GameStateReset mode, float scale, float kFactorProgress, Handler spawnPos,
            int damageParamA, int dirIndex, boolean headParent, int g) {
        // Same conversion and call as the GameStateReset overload of createEntity.
        return createEntity(attachment, payload, modelId, controlFlags, damageParamB, delay, RenderMode.of(mode),
                scale, kFactorProgress, spawnPos, damageParamA, dirIndex, headParent, g);
    }

    public MoveController createMove(EventDispatcher attachment, Object payload, int modelId, int controlFlags,
            int damageParamB, int delay, GameStateReset mode, float scale, float kFactorProgress, Handler spawnPos,
            int damageParamA, int dirIndex, boolean headParent, int g) {
        // Same conversion and call as the GameStateReset overload of createEntity.
        return createEntity(attachment, payload, modelId, controlFlags, damageParamB, delay, RenderMode.of(mode),
                scale, kFactorProgress, spawnPos, damageParamA, dirIndex, headParent, g);
    }

    public MoveController play(EventDispatcher attachment, Object payload, int modelId, int controlFlags,
            int damageParamB, int delay, GameStateReset mode, float scale, float kFactorProgress, Handler spawnPos,
            int damageParamA, int dirIndex, boolean headParent, int g) {
        // Same conversion and call as the GameStateReset overload of createEntity.
        return createEntity(attachment, payload, modelId, controlFlags, damageParamB, delay, RenderMode.of(mode),
                scale, kFactorProgress, spawnPos, damageParamA, dirIndex, headParent, g);
    }

    /**
     * spawnEntity for the callers outside the manager that name the position mode by its
     * GameStateReset (RenderMode.of): ScriptHelper's area-sound packet (queueAction) and the script
     * sound ops of Utf8 and Alignment (render) pass the same thirteen arguments.
     */
    public void queueAction(EventDispatcher attachment, int modelId, int effectFlags, int expiryDelay,
            int modelOffsetX, GameStateReset mode, float mixGhost, float mixStart, Handler mixFade, int mixEnd,
            int mixBlend, int yOffsetMode, byte g) {
        // Converts the mode with RenderMode.of and runs spawnEntity with the other arguments
        // unchanged.
        spawnEntity(attachment, modelId, effectFlags, expiryDelay, modelOffsetX, RenderMode.of(mode), mixGhost,
                mixStart, mixFade, mixEnd, mixBlend, yOffsetMode, g);
    }

    public void render(EventDispatcher attachment, int modelId, int effectFlags, int expiryDelay,
            int modelOffsetX, GameStateReset mode, float mixGhost, float mixStart, Handler mixFade, int mixEnd,
            int mixBlend, int yOffsetMode, byte g) {
        // Same as queueAction.
        spawnEntity(attachment, modelId, effectFlags, expiryDelay, modelOffsetX, RenderMode.of(mode), mixGhost,
                mixStart, mixFade, mixEnd, mixBlend, yOffsetMode, g);
    }

    /**
     * render for Alignment's script op, whose first-commit call casts its null ninth argument to
     * String; the argument is always that null, so it goes on as no position. (Typed Object so that
     * a bare null, as Utf8 passes, still picks the Handler form.)
     */
    public void render(EventDispatcher attachment, int modelId, int effectFlags, int expiryDelay,
            int modelOffsetX, GameStateReset mode, float mixGhost, float mixStart, Object noPosition, int mixEnd,
            int mixBlend, int yOffsetMode, byte g) {
        // The (Handler) cast selects the Handler overload. Passing noPosition, whose static type
        // is Object, would resolve to this method again and recurse until the stack overflows.
        render(attachment, modelId, effectFlags, expiryDelay, modelOffsetX, mode, mixGhost, mixStart,
                (Handler) null, mixEnd, mixBlend, yOffsetMode, g);
    }

    /** Fades out the music, under the name the script op calls it by. */
    public void clear(int g) {
        // Only delegates to stopTasks.
        stopTasks(g);
    }

    /** Hands a faded-out entry back to this manager, which retires it in update. */
    public void releaseAnimation(MoveController entry, byte g) {
        // enqueue under another name: the entry gets this manager as its payload and joins the
        // active list, and update retires it once it stops.
        enqueue(entry, g);
    }

    public void release(MoveController entry, byte g) {
        // Same as releaseAnimation.
        enqueue(entry, g);
    }

    public void releaseController(MoveController entry, byte g) {
        // Same as releaseAnimation.
        enqueue(entry, g);
    }

    /** Hands an interface sound back (EffectWidget's name for release). */
    public void recycleTask(MoveController entry, byte g) {
        // Same as releaseAnimation.
        enqueue(entry, g);
    }


    /** Loads the scene target of a sound id ahead of use (MapFrame's name): removeCacheEntry, ft.p. */
    public void preload(int id, int g) {
        // Loads the scene-path Target for a non-negative id through removeCacheEntry.
        removeCacheEntry(id, g);
    }

    /** preload for every id of the array (MapFrame's name): removeIds, ft.e. */
    public void preloadAll(int[] ids, byte g) {
        // Runs removeIds over the array, with the same null and negative-id handling.
        removeIds(ids, g);
    }


    /** The load step's call (GameLoader, TYPE_13): loadStaticZone, the only static (short) of ft and otherwise uncalled. */
    static void prepare(short g) {
        // Only delegates to loadStaticZone.
        loadStaticZone(g);
    }
}
