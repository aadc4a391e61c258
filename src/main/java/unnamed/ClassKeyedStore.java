/*
 * A WorldState preset with BitLayout.Type29, a size of 16 and a TypeHolder for LocationDecoder.
 */
package unnamed;

public class ClassKeyedStore extends WorldState {

    public ClassKeyedStore(Context3 context, Archive archive, Buffer buffer) {
        super(context, archive, buffer, BitLayout.Type29, 16, new TypeHolder(LocationDecoder.class));
    }
}
