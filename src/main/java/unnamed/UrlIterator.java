/*
 * Walks a PageCache by index, comparing cursor against outer.size. next, nextElement and nextEntry
 * all advance the same cursor and return the page already held in outer.pages or, on a miss, the
 * result of outer.load. The hasNext-style methods differ only in the argument passed to size.
 * Removal is never supported. Static script ops and isValidUrl share the class.
 */
package unnamed;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Iterator;

class UrlIterator implements Iterator {

    final PageCache outer;

    int cursor;

    public static ResourceTable resources;

    UrlIterator(PageCache outer) {
        this.outer = outer;
    }

    @Override
    public boolean hasNext() {
        try {
            return cursor * -1947444897 < this.outer.size(-1459155593);
        } catch(RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "vc.hasNext(" + ')');
        }
    }

    public Object nextElement() {
        // cursor is advanced first, and the index used is the position just behind the new cursor
        // value.
        int index = (cursor += 1695957663) * -1947444897 - 1;
        EventListener entry = (EventListener) this.outer.pages.lookup(index);
        if (null != entry) {
            return entry;
        }

        // A page not yet in outer.pages is loaded through the outer cache instead.
        return this.outer.load(index, (byte) 111);
    }

    @Override
    public void remove() {
        try {
            // Unlike removeElement, this exception reaches the caller wrapped by ExceptionWrapper.
            throw new UnsupportedOperationException();
        } catch(RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "vc.remove(" + ')');
        }
    }

    public void removeElement() {
        throw new UnsupportedOperationException();
    }

    public Object nextEntry() {
        int index = (cursor += 1695957663) * -1947444897 - 1;
        EventListener entry = (EventListener) this.outer.pages.lookup(index);
        if (null != entry) {
            return entry;
        }

        return this.outer.load(index, (byte) 106);
    }

    @Override
    public Object next() {
        try {
            int index = (cursor += 1695957663) * -1947444897 - 1;
            EventListener entry = (EventListener) this.outer.pages.lookup(index);
            if (null != entry) {
                return entry;
            }

            return this.outer.load(index, (byte) 98);
        } catch(RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "vc.next(" + ')');
        }
    }

    public boolean hasMoreElements() {
        return cursor * -1947444897 < this.outer.size(523305848);
    }

    public boolean hasMoreEntries() {
        return cursor * -1947444897 < this.outer.size(751659095);
    }

    public boolean hasRemaining() {
        return cursor * -1947444897 < this.outer.size(1933113692);
    }

    static final void pushChatText(ScriptFrame frame, int unused) {
        try {
            // Pops a string from stringStack and passes it to ShellBridge.handle.
            ShellBridge.handle((String) frame.stringStack[(frame.objSp -= -1703722911) * 201286561], -901462418);
        } catch(RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "vc.yt(" + ')');
        }
    }

    static final void sendLookup(ScriptFrame frame, int unused) {
        try {
            int value = frame.intStack[(frame.intStackSize -= 1542421643) * -524809437];
            // The packet is built with the active handle's cipher, carries the popped int, and is
            // sent on that same handle.
            ClientHandle player = PacketPool.selectActiveSlot(-378631941);

            PacketBuilder packet = PacketBuilder.createCache(PacketType.LOOKUP, player.cipher, 2040980110);
            packet.buffer.putInt(value, -2010484463);
            player.send(packet, -1797718470);
        } catch(RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "vc.afz(" + ')');
        }
    }

    static final void pushZero(ScriptFrame frame, int unused) {
        try {
            // Pushes 0 onto intStack without reading anything.
            frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = 0;
        } catch(RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "vc.age(" + ')');
        }
    }

    /**
     * @param url The URL to be validated
     * @param unused Unused, this parameter does nothing.
     * @return {@code true} if the URL is valid.
     */
    static boolean isValidUrl(String url, byte unused) {
        try {
            if (url == null) {
                return false;
            } else {
                try {
                    new URL(url);
                    return true;
                } catch (MalformedURLException e) {
                    return false;
                }
            }
        } catch(RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "vc.t(" + ')');
        }
    }
    /**
     * The definition list the player-design op hands PlayerInfo.controller.assign: the body-kit definitions
     * (GameLoader.textureLayer, the list PlayerAppearance.buildModel takes as its kit definitions), set where
     * GameLoader builds it.
     */
    static TextureLayer active;
}
