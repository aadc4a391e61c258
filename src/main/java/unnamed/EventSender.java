/*
 * Buffers up to ten PooledSprite events in a FIFO and turns them into EVENT packets sent over
 * client.activeHandle. enqueueEvent and addEvent append an event and evict the oldest once the
 * queue passes ten. The send hooks inherited from SceneLoader (finish, close, open, end) each take
 * one event, write its packed code, position and run length, send the packet and release the
 * sprite. The readiness checks report work when events wait or when the idle gap since
 * lastTileTime exceeds 2000, and the packet factories return IDLE packets.
 */
package unnamed;

import java.util.LinkedList;
import java.util.Queue;

public class EventSender extends SceneLoader
{
    /**
     * Shared by the two add methods, which cap it at ten entries by dropping the head, and by the
     * four send hooks, which each remove one entry from the head.
     */
    final Queue pendingEvents = new LinkedList();

    EventSender()
    {
        super();
    }

    @Override
    PacketBuilder allocPacket(byte flag)
    {
        try
        {
            // Every packet factory in this class returns a new IDLE packet bound to the active
            // handle's cipher; only the send hooks build EVENT packets.
            return PacketBuilder.createCache(PacketType.IDLE, client.activeHandle.cipher, 1735470641);
        }
        catch(RuntimeException e)
        {
            throw ExceptionWrapper.wrap(e, "ajg.x(" + ')');
        }
    }

    void enqueueEvent(PooledSprite sprite, int unused)
    {
        try
        {
            pendingEvents.add(sprite);
            // keeps only the 10 most recent events
            if (pendingEvents.size() > 10)
            {
                // Removes exactly one entry from the head, and each add grows the queue by one, so
                // the size never exceeds ten after this call; for example, an eleventh add evicts
                // the first sprite queued.
                pendingEvents.poll();
            }
        }
        catch(RuntimeException e)
        {
            throw ExceptionWrapper.wrap(e, "ajg.at(" + ')');
        }
    }

    @Override
    void finish(int unused)
    {
        try
        {
            // Sends at most one event per call; a null poll means the queue is empty and no packet
            // is built.
            PooledSprite sprite = (PooledSprite) pendingEvents.poll();
            if (null == sprite)
            {
                return;
            }
            PacketBuilder packet = PacketBuilder.createCache(PacketType.EVENT, client.activeHandle.cipher, 1885261741);
            // Packs the sprite code shifted left by one with the lowest bit of its span, because &
            // binds tighter than |; for example, code 5 and span 3 give 5<<1 | 1 = 11.
            packet.buffer.putByteAdd128(sprite.getCode(-2038788138) << 1 | sprite.getSpan(-518369977) & 1, 69036458);
            // X fills the low 16 bits and Y the high 16 bits, so x 100 and y 3 give 3*65536 + 100
            // = 196708; X is not masked, so it must stay within 0..65535 for Y to arrive intact.
            packet.buffer.putIntMixed2(sprite.getX(-123894762) | sprite.getY(625419056) << 16, (byte) 104);
            // Passes 65535, the largest value a 16-bit field holds, to readRunLength along with
            // the sprite.
            packet.buffer.putShortMixed(readRunLength(sprite, 65535, 1951244509), (byte) -28);
            client.activeHandle.send(packet, -1797718470);
            // The release comes after the send because the three fields above are read from the
            // sprite.
            sprite.release((byte) -15);
        }
        catch(RuntimeException e)
        {
            throw ExceptionWrapper.wrap(e, "ajg.w(" + ')');
        }
    }

    @Override
    boolean isReady(byte flag)
    {
        try
        {
            // Reports true when events are waiting, or when client.currentTime is more than 2000
            // past lastTileTime, which is read through its multiplier; for example, 10000 against
            // a current time of 12500 gives true because 10000 < 10500.
            return !pendingEvents.isEmpty() || lastTileTime * 678358013209924015L < client.currentTime(1196540027) - 2000L;
        }
        catch(RuntimeException e)
        {
            throw ExceptionWrapper.wrap(e, "ajg.m(" + ')');
        }
    }

    @Override
    boolean isDone()
    {
        // Same test as isReady, and isActive and hasMore repeat it, so the idle threshold must be
        // changed in all four places.
        return !pendingEvents.isEmpty() || lastTileTime * 678358013209924015L < client.currentTime(-1053601622) - 2000L;
    }

    void writeEvent(ByteReader buffer, PooledSprite sprite, int unused)
    {
        try
        {
            // Writes only the sprite's span as one byte; writeEventId, writeEventTime and
            // writeEventKey emit the same byte.
            buffer.putByte(sprite.getSpan(-1450343726), -1643645829);
        }
        catch(RuntimeException e)
        {
            throw ExceptionWrapper.wrap(e, "ajg.aq(" + ')');
        }
    }

    @Override
    int getLimit(byte flag)
    {
        try
        {
            // getLimit and getCount both report 1 for this sender.
            return 1;
        }
        catch(RuntimeException e)
        {
            throw ExceptionWrapper.wrap(e, "ajg.f(" + ')');
        }
    }

    @Override
    void close()
    {
        // Same single-event send as finish, and open and end repeat it, so the packet layout must
        // be changed in all four hooks together.
        PooledSprite sprite = (PooledSprite) pendingEvents.poll();
        if (null == sprite)
        {
            return;
        }
        PacketBuilder packet = PacketBuilder.createCache(PacketType.EVENT, client.activeHandle.cipher, 1786593921);
        packet.buffer.putByteAdd128(sprite.getCode(-106794831) << 1 | sprite.getSpan(1150245167) & 1, 69036458);
        packet.buffer.putIntMixed2(sprite.getX(-123894762) | sprite.getY(575278188) << 16, (byte) 101);
        packet.buffer.putShortMixed(readRunLength(sprite, 65535, -1184074193), (byte) -82);
        client.activeHandle.send(packet, -1797718470);
        sprite.release((byte) -36);
    }

    void addEvent(PooledSprite sprite)
    {
        // Same bounded add as enqueueEvent, but without the exception wrapping.
        pendingEvents.add(sprite);
        if (pendingEvents.size() > 10)
        {
            pendingEvents.poll();
        }
    }

    @Override
    PacketBuilder peekPacket()
    {
        return PacketBuilder.createCache(PacketType.IDLE, client.activeHandle.cipher, 1969933505);
    }

    @Override
    void open()
    {
        PooledSprite sprite = (PooledSprite) pendingEvents.poll();
        if (null == sprite)
        {
            return;
        }
        PacketBuilder packet = PacketBuilder.createCache(PacketType.EVENT, client.activeHandle.cipher, 2139488961);
        packet.buffer.putByteAdd128(sprite.getCode(-1668885753) << 1 | sprite.getSpan(-87760878) & 1, 69036458);
        packet.buffer.putIntMixed2(sprite.getX(-123894762) | sprite.getY(1221995715) << 16, (byte) 125);
        packet.buffer.putShortMixed(readRunLength(sprite, 65535, 579908886), (byte) 53);
        client.activeHandle.send(packet, -1797718470);
        sprite.release((byte) -19);
    }

    @Override
    void end()
    {
        PooledSprite sprite = (PooledSprite) pendingEvents.poll();
        if (null == sprite)
        {
            return;
        }
        PacketBuilder packet = PacketBuilder.createCache(PacketType.EVENT, client.activeHandle.cipher, 1788768943);
        packet.buffer.putByteAdd128(sprite.getCode(-771076327) << 1 | sprite.getSpan(535152445) & 1, 69036458);
        packet.buffer.putIntMixed2(sprite.getX(-123894762) | sprite.getY(972683630) << 16, (byte) 103);
        packet.buffer.putShortMixed(readRunLength(sprite, 65535, 1353635702), (byte) -81);
        client.activeHandle.send(packet, -1797718470);
        sprite.release((byte) -35);
    }

    @Override
    boolean isActive()
    {
        return !pendingEvents.isEmpty() || lastTileTime * 678358013209924015L < client.currentTime(-1148567116) - 2000L;
    }

    @Override
    void decodeRegion(ByteReader buffer, RenderLevel level)
    {
        // The level is cast to PooledSprite, so a RenderLevel of any other type throws
        // ClassCastException here; writeTile does the same cast inside a wrapper.
        writeEvent(buffer, (PooledSprite) level, 694718734);
    }

    @Override
    boolean hasMore()
    {
        return !pendingEvents.isEmpty() || lastTileTime * 678358013209924015L < client.currentTime(-1587168265) - 2000L;
    }

    @Override
    PacketBuilder createPacket()
    {
        return PacketBuilder.createCache(PacketType.IDLE, client.activeHandle.cipher, 2140447006);
    }

    void writeEventId(ByteReader buffer, PooledSprite sprite)
    {
        buffer.putByte(sprite.getSpan(1186893890), -1311135801);
    }

    @Override
    PacketBuilder nextPacket()
    {
        return PacketBuilder.createCache(PacketType.IDLE, client.activeHandle.cipher, 1854073981);
    }

    @Override
    PacketBuilder lastPacket()
    {
        return PacketBuilder.createCache(PacketType.IDLE, client.activeHandle.cipher, 2136708109);
    }

    void writeEventTime(ByteReader buffer, PooledSprite sprite)
    {
        buffer.putByte(sprite.getSpan(1339424572), -1878460430);
    }

    @Override
    void writeTile(ByteReader buffer, RenderLevel level, int unused)
    {
        try
        {
            writeEvent(buffer, (PooledSprite) level, 1733300410);
        }
        catch(RuntimeException e)
        {
            throw ExceptionWrapper.wrap(e, "ajg.g(" + ')');
        }
    }

    void writeEventKey(ByteReader buffer, PooledSprite sprite)
    {
        buffer.putByte(sprite.getSpan(-677154098), -2074844254);
    }

    @Override
    int getCount()
    {
        return 1;
    }

    /**
     * Queues a sprite whose target is -1 on the superclass list: SceneLoader.queueEntry under the name
     * InputMode.pumpEventQueue calls (its twin, UrlBuilder.processPendingPackets, calls queueEntry).
     */
    void releaseSprite(PooledSprite sprite, byte dummy)
    {
        queueEntry(sprite, dummy);
    }

    /** Queues a mouse event: enqueueEvent under the name InputMode calls (same PooledSprite and int dummy). */
    void addSprite(PooledSprite sprite, int unused)
    {
        enqueueEvent(sprite, unused);
    }

    /** Empties the queued positions and restarts the timers: SceneLoader.resetAndRewind under the name UrlBuilder calls. */
    void reset(byte dummy)
    {
        resetAndRewind(dummy);
    }

    /** Sends this frame's queued entries (SceneLoader.flushTiles, the int-dummy sender) under the name UrlBuilder calls each frame. */
    void init(int dummy)
    {
        flushTiles(dummy);
    }

    /** init (the per-frame send, flushTiles) under the int-dummy name RingOutputStream's copy of sendClientUpdates calls right after pumping the event queue. */
    void reset(int dummy)
    {
        flushTiles(dummy);
    }

    /** The same reset under the name StackOpcodes calls before the send time is reset. */
    void flush(byte dummy)
    {
        resetAndRewind(dummy);
    }
}
