// Test data: an archive of one group built in memory, in the README's archive index layout (section H3), read through Buffer.
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.zip.CRC32;

final class InMemoryArchive {

    /** The index of one group named "g" + group, holding the given file ids (named "f" + id), in an uncompressed container. */
    static byte[] index(int group, int[] fileIds) {
        return index(group, fileIds, true);
    }

    /** The same with the files unnamed (name hash 0, the name "") when fileNames is false. */
    static byte[] index(int group, int[] fileIds, boolean fileNames) {
        return container(bytes(out -> {
            // Fields in the layout's order; DataOutputStream writes every int big-endian.
            out.writeInt(7);
            out.writeByte(1);
            out.writeInt(1);
            out.writeInt(group);
            // Names are stored as String.hashCode, e.g. of "g3" for group 3.
            out.writeInt(("g" + group).hashCode());
            out.writeInt(0);
            out.writeInt(1);
            // The file count, then the ids, then one name hash per file in the same order.
            out.writeInt(fileIds.length);
            for (int id : fileIds) {
                out.writeInt(id);
            }
            for (int id : fileIds) {
                // A hash of 0 stands for an unnamed file.
                out.writeInt(fileNames ? ("f" + id).hashCode() : 0);
            }
        }));
    }

    /** A Buffer whose source holds that index and the group: its files in one chunk, then the chunk table. */
    static Buffer of(int group, int[] fileIds, byte[]... files) {
        return of(group, fileIds, true, files);
    }

    /** The same with the files unnamed when fileNames is false. */
    static Buffer of(int group, int[] fileIds, boolean fileNames, byte[]... files) {
        // The CRC is taken over the very bytes passed, so the index passes its check.
        ArchiveIndex index = new ArchiveIndex(index(group, fileIds, fileNames), crc(index(group, fileIds, fileNames)), null);
        // One file is stored as the whole group. Several get each size as the change from the
        // previous one (files of 3 and 5 bytes write 3, then 2), then the chunk count 1.
        byte[] data = files.length == 1 ? files[0] : bytes(out -> {
            for (byte[] file : files) {
                out.write(file);
            }
            int previous = 0;
            for (byte[] file : files) {
                out.writeInt(file.length - previous);
                previous = file.length;
            }
            out.writeByte(1);
        });
        byte[] stored = container(data);
        return new Buffer(new PageOp() {
            ArchiveIndex getSlot(int slot) { return index; }
            // Only the group id has data; each read gets its own copy, so a reader that changes
            // the bytes cannot alter the next read.
            byte[] readRange(int id, int ignored) { return id == group ? stored.clone() : null; }
            // The remaining operations do nothing or return empty values.
            void setSlot(int slot) { }
            ArchiveIndex getCurrent() { return index; }
            byte[] readBytes(int flag) { return null; }
            int readValue(int flag, byte ignored) { return 0; }
            ArchiveIndex getNext() { return null; }
            ArchiveIndex getPrevious() { return null; }
            void seek(int flag) { }
            void skip(int flag) { }
            void writeRange(int count, int ignored) { }
            int readCount(int flag) { return 0; }
            int readOffset(int flag) { return 0; }
            int readFlag(int flag) { return 0; }
        }, true, Buffer.MODE_PLAIN);
    }

    /** Type 0 (stored as is), the length, the data. */
    static byte[] container(byte[] data) {
        return bytes(out -> {
            out.writeByte(0);
            // The length is the data's byte count as a big-endian int.
            out.writeInt(data.length);
            out.write(data);
        });
    }

    /**
     * CRC32 gives an unsigned 32-bit value in a long; the cast keeps the low 32 bits, so the
     * result may be negative.
     */
    static int crc(byte[] data) {
        CRC32 crc = new CRC32();
        crc.update(data);
        return (int) crc.getValue();
    }

    interface Writer {
        void write(DataOutputStream out) throws IOException;
    }

    /**
     * A ByteArrayOutputStream does not throw; the IOException is rethrown unchecked only so Writer
     * lambdas can use DataOutputStream.
     */
    static byte[] bytes(Writer writer) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            writer.write(new DataOutputStream(bytes));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return bytes.toByteArray();
    }
}
