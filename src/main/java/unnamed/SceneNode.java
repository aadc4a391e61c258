/*
 * StringDecoder over BitLayout.Type26 with a TypeHolder for SceneNodeRecord; flag is passed
 * through unchanged.
 */
package unnamed;

public class SceneNode extends StringDecoder {

   public SceneNode(Context3 context, Archive archive, Buffer buffer, boolean flag) {
      super(context, archive, BitLayout.Type26, buffer, new TypeHolder(SceneNodeRecord.class), flag);
   }
}
