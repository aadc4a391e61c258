/*
 * Implements SceneMap by sending each lookup to one of two shared stores: ObjectKey results come
 * from the CacheOwner that ParamType.groupCache holds for the given Constants2 key, and
 * LocationKey results come straight from DefaultProvider.mappedStore by id. The instance keeps no
 * state of its own. The static helpers serve script frames and client state: they read their
 * arguments from a ScriptFrame's int stack and pass them on to interface and world-map code.
 */
package unnamed;

final class DefaultLookup implements SceneMap {

    @Override
    public ObjectKey getModel(Constants2 key, int id) {
        // If groupCache yields null for key, the call on the null result throws
        // NullPointerException; getLitModel and getModelWithFlags make the same lookup and differ
        // only in the constant they pass.
        return (ObjectKey)((CacheOwner)ParamType.groupCache.get(key)).get(id, 420693535);
    }

    @Override
    public LocationKey getScaledSprite(int id, int unused) {
        try {
            return (LocationKey)DefaultProvider.mappedStore.get(id, -578206235);
        } catch (RuntimeException e) {
            // A runtime failure is rethrown through ExceptionWrapper with this method's tag, so
            // the trace shows which lookup failed; the other methods here do the same.
            throw ExceptionWrapper.wrapException(e, "io.w(" + ')');
        }
    }

    @Override
    public LocationKey getTexture(int id) {
        return (LocationKey)DefaultProvider.mappedStore.get(id, -2138096003);
    }

    @Override
    public ObjectKey getLitModel(Constants2 key, int id) {
        return (ObjectKey)((CacheOwner)ParamType.groupCache.get(key)).get(id, 155949742);
    }

    @Override
    public ObjectKey getModelWithFlags(Constants2 key, int id, byte unused) {
        try {
            return (ObjectKey)((CacheOwner)ParamType.groupCache.get(key)).get(id, -2028730838);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "io.g(" + ')');
        }
    }

    @Override
    public LocationKey getSprite(int id) {
        return (LocationKey)DefaultProvider.mappedStore.get(id, -1109199284);
    }

    static final void resetComponent(ScriptFrame frame, int unused) {
        try {
            // The component id is read from the frame's int stack after its size is adjusted.
            int componentId = frame.intStack[(frame.intStackSize -= 1542421643) * -524809437];
            // The high 16 bits of the id select the ColorTable section, and the full id finds the
            // cached definition.
            StateSwitch.resetInterface(BitMask.findCachedDefinition(componentId, 1567403329), ColorTable.sections[componentId >> 16], frame, -591202338);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "io.ee(" + ')');
        }
    }

    static final void toggleComponent(ScriptFrame frame, byte unused) {
        try {
            frame.intStackSize -= -1210124010;
            // The frame carries two arguments: the component id at the adjusted stack size and the
            // flag in the slot above it.
            int componentId = frame.intStack[frame.intStackSize * -524809437];
            // Only a stored value of exactly 1 enables the component; 0, 2 or -1 all disable it.
            boolean enabled = frame.intStack[-524809437 * frame.intStackSize + 1] == 1;
            InterfaceStream.sendComponentToggle(componentId, enabled, -609326626);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "io.aaw(" + ')');
        }
    }

    static final void runManagerScript(ScriptFrame frame, int unused) {
        try {
            ResourceIndex.popAndNotify(frame, GameHolder.manager, (byte)22);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "io.alg(" + ')');
        }
    }

    static void setCounter(int value, byte unused) {
        try {
            WorldMapView.spareCounter = 174537003 * value;
            WorldMapView.targetCameraY = 243937063;
            WorldMapView.targetCameraY = 243937063;
            // The scroll values are clamped only after both WorldMapView fields have been written.
            ClientState.clampScrollValues(-1173152037);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "io.ej(" + ')');
        }
    }
}
