/*
 * A WorldState preset with BitLayout.Type69, 64 and a TextureFactory built on the given map.
 */
package unnamed;

import java.util.Map;

public class MappedStore extends WorldState {

    public static final int CAPACITY = 64;

    public MappedStore(Context3 context, Archive archive, Buffer buffer, Map map) {
        super(context, archive, buffer, BitLayout.Type69, 64, new TextureFactory(map));
    }
}
