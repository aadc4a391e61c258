/*
 * Interface whose methods each return a byte array for an integer id.
 */
package unnamed;

public abstract interface BufferProvider {
	byte[] getBlock(int blockId, int offset);

	byte[] getIndexData(int entryId);

	byte[] getFileData(int fileId);

	byte[] getChunkData(int chunkId);

	byte[] getSectorData(int sectorId);
}
