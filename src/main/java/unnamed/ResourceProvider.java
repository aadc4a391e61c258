package unnamed;

/**
 * Accessors for the provider's stores and tables. What each index or flag selects is left to
 * implementations.
 */
public interface ResourceProvider {
   ConfigDataStore getFirstByIndex(int index);

   ConfigDataStore getSecondByIndex(int index);

   MappedStore getThirdByFlag(byte flag);

   EntryTable getFourthByIndex(int index);

   ConfigDataStore getFifthA();

   ConfigDataStore getSixthA();

   ConfigDataStore getSeventhA();

   EntryTable getEighthA();

   MappedStore getNinthA();

   ConfigDataStore getTenthA();

   MappedStore getEleventhA();

   EntryTable getTwelfthA();
}
