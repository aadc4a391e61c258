package unnamed;

/**
 * Loads one interface (a group of ColorTable.interfaceArchive, one component per file of the
 * group) into a ScriptContext. ColorTable.loadInterface and Actor's routine load go through here.
 */
public class InterfaceLoader {

    /**
     * Returns null while the group or a file of it is not available yet (the archive requests it), so
     * callers retry on a later call. When current is given, its components are kept and only the
     * missing ones are decoded; otherwise a new context is made with the given shared flag. Each
     * component gets its id ((group << 16) + file) before decoding, since decode takes the high
     * 16 bits of the parent id from it.
     */
    static ScriptContext load(int id, int[] keys, ScriptContext current, boolean shared, int dummy) {
        Buffer archive = ColorTable.interfaceArchive;
        int count = archive.getEntryCount(id);
        // 0 also stands for an index not loaded yet, so nothing is built from it.
        if (count == 0) {
            return null;
        }
        // Every file of the group must be ready before anything is decoded; one file not ready
        // defers the whole group to a later call.
        for (int file = 0; file < count; file++) {
            if (!archive.isEntryReady(id, file, -832116722)) {
                return null;
            }
        }
        ColorTable[] components;
        // The current slots are reused only while their length still matches the group's file
        // count; otherwise a fresh array is filled from scratch.
        if (current != null && current.slots != null && current.slots.length == count) {
            components = current.slots;
        } else {
            components = new ColorTable[count];
        }
        for (int file = 0; file < count; file++) {
            if (components[file] != null) {
                continue;
            }
            byte[] data = archive.readEntryData(id, file, keys, (byte) 0);
            if (data == null) {
                // A file without data leaves its slot null, and a later call given this context
                // decodes just that slot.
                continue;
            }
            ColorTable component = new ColorTable();
            // Set before decode reads it. Example: group 3, file 5 gives (3 << 16) + 5 = 196613.
            component.baseX = ((id << 16) + file) * -204369177;
            component.decode(new ByteReader(data), dummy);
            components[file] = component;
        }
        // The same array means current was filled in place, so it is returned instead of being
        // wrapped anew.
        if (current != null && current.slots == components) {
            return current;
        }
        return new ScriptContext(shared, components);
    }
}
