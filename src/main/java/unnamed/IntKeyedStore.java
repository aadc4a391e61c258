/*
 * Declares only signatures, so every behaviour lies with the implementing class. Many names share
 * one shape: four object getters, three int readers and seven long readers. Which of them an
 * implementation treats differently cannot be told from here.
 */
package unnamed;

import java.util.Iterator;

/**
 * A store of int, long and object values under int keys (PacketPool), iterable over its entries.
 */
public interface IntKeyedStore extends Iterable {

	Object getObject(int key);

	Object getObjectKeyed(int key, byte unused);

	Object getObjectAlt(int key);

	Object getObjectOther(int key);

	int getInt(int key, int unused);

	int readInt(int key);

	int lookupInt(int key);

	long getLong(int key, int unused);

	long lookupLong(int key);

	long readLongA(int key);

	long readLongB(int key);

	long readLongC(int key);

	long readLongD(int key);

	long readLongE(int key);

	void putObject(int key, Object value);

	void putObjectKeyed(int key, Object value, byte unused);

	void storeObject(int key, Object value);

	void storeObjectAlt(int key, Object value);

	void putInt(int key, int value, int unused);

	void storeInt(int key, int value);

	void storeIntAlt(int key, int value);

	void putLong(int key, long value);

	void storeLong(int key, long value);

	/**
	 * Removal and clearing return nothing, so a caller cannot tell from the call whether the key
	 * was present.
	 */
	void removeEntry(int key, int unused);

	void removeKey(int key);

	void removeKeyAlt(int key);

	void clearAll(int unused);

	void clear();

	/**
	 * The iterator is raw, so entries come back as Object and each caller must cast them.
	 */
	@Override
	Iterator iterator();
}
