package unnamed;

/**
 * Accessors for the provider's stores and tables. What each index or flag selects is left to
 * implementations.
 */
public interface ResourceProvider {
   AbstractCache getFirstByIndex(int index);

   AbstractCache getSecondByIndex(int index);

   MappedStore getThirdByFlag(byte flag);

   EntryTable getFourthByIndex(int index);

   AbstractCache getFifthA();

   AbstractCache getSixthA();

   AbstractCache getSeventhA();

   EntryTable getEighthA();

   MappedStore getNinthA();

   AbstractCache getTenthA();

   MappedStore getEleventhA();

   EntryTable getTwelfthA();
}
