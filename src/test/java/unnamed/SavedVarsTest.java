package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The KEY_MODEL variable domain's values (Constants3, preferences file "2"): a script that keeps them (op 79) and sets
 * one (MODEL_VARIANT) marks them changed, the tick's save writes the file, and the next start's load hands the value
 * to the domain's store again.
 */
class SavedVarsTest {

    /** push 1, op 79 (keep), push 42, pop into var 0 of domain 1 (KEY_MODEL), return; the trailer as ScriptLoadTest's. */
    static byte[] script() {
        return InMemoryArchive.bytes(out -> {
            out.writeBytes("keep\0");
            out.writeShort(1);
            out.writeInt(1);
            out.writeShort(79);
            // Op 79 keeps the domain's values, which is what makes the later save write them.
            out.writeByte(0);
            out.writeShort(1);
            out.writeInt(42);
            // Op 5, with the operand bytes domain 1 and var 0, pops the 42; op 0 after it returns.
            out.writeShort(5);
            out.writeByte(1);
            out.writeShort(0);
            out.writeByte(0);
            out.writeShort(0);
            out.writeByte(0);
            // Five ops: push, op 79, push, op 5, return.
            out.writeInt(5);
            for (int value : new int[] {2, 0, 0, 4, 3, 0}) {
                out.writeShort(value);
            }
            out.writeByte(1);
            out.writeShort(1);
            out.writeInt(10);
            out.writeInt(2);
            // The byte length of the switch-table block: 1 for the table count, 2 for the entry
            // count, 8 for the key/value ints, 11 in all.
            out.writeShort(1 + 2 + 8);
        });
    }

    /** The domain's cache and store as the loading's TYPE_10 and TYPE_13 steps build them; var 0 is an int. */
    static ObjectKey start() {
        PageCache types = new PageCache(Context3.PRIMARY, CacheGroup.primary, null, InMemoryArchive.of(7, new int[] {0}, new byte[] {4, 0, 0}));
        // ParamType.groupCache is swapped for a map holding only this test's cache; the finally
        // block puts the old map back.
        ParamType.groupCache = AbstractCache.indexByKey(new AbstractCache[] {types});
        ScriptRunner.actions = new Constants3(types);
        EffectManager.prepare((short) 890);
        DefinitionBase.modelRef = new StoreAdapter(Constants2.KEY_MODEL, ScriptRunner.actions.current);
        // start() builds fresh objects each time, so after the second call the 42 can only come
        // from the preferences file that save wrote.
        return (ObjectKey) types.get(0, 0);
    }

    @Test
    void aKeptValueIsWrittenAndReadBackOnTheNextStart(@TempDir Path folder) {
        Buffer previousScripts = ModelTransform.modelArchive;
        ResourceIndex previousValues = PacketSink.shared;
        EntryCache previousVarps = BitmapFont.defaultStyle;
        java.util.Map previousDomains = ParamType.groupCache;
        SceneMap previousView = Model2.activeView;
        Context3 previousContext = client.clientContext;
        // The preferences file goes into a temp folder, so nothing written here outlives the test.
        PathConfig.preferencesDirectory = folder.toString();
        client.clientContext = Context3.PRIMARY;
        try {
            start();
            ModelTransform.modelArchive = InMemoryArchive.of(44, new int[] {0}, script());
            Model2.activeView = new DefaultLookup();
            BitmapFont.defaultStyle = new EntryCache(Context3.PRIMARY, null, null, null);
            PacketSink.shared = new ResourceIndex(null, null, 0);
            ScriptRunner.execute(ObjectUtil.getCachedModel(44), 100, 0, ObjectUtil.nextScriptState(0), 0);
            // Both flags must be up: toggle from op 79, changed from the set of var 0.
            assertTrue(Constants3.toggle && Constants3.changed);
            ScriptRunner.actions.save(0); // the tick after the change (client.tick)

            ObjectKey key = start(); // the next start
            assertEquals(42, DefinitionBase.modelRef.readIntFromStream(key, 0));
        } finally {
            ModelTransform.modelArchive = previousScripts;
            PacketSink.shared = previousValues;
            BitmapFont.defaultStyle = previousVarps;
            ParamType.groupCache = previousDomains;
            Model2.activeView = previousView;
            client.clientContext = previousContext;
            // These are cleared rather than restored, so later tests start with no preferences
            // folder, no pending save and no domain store.
            PathConfig.preferencesDirectory = null;
            Constants3.toggle = Constants3.changed = false;
            DefinitionBase.modelRef = null;
            ScriptRunner.actions = null;
        }
    }
}
