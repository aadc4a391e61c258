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

   /** getSecondByIndex under the name the op decoders (InfoPanelAction) call: the value types a TextRenderer stores. */
   default AbstractCache getLoader(int index) {
      return getSecondByIndex(index);
   }

   /** getFirstByIndex under the name Region2 calls for its location values. */
   default AbstractCache getObjectTypes(int index) {
      return getFirstByIndex(index);
   }
}
