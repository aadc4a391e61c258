/*
 * Builds SpriteNode entries for the BaseBuffer and Tickable interfaces and also holds two static
 * helpers. refreshSprites walks client.packetHandles and adjusts each handle's idle counter. Once
 * a handle's counter is no longer below 50, or when force is set, it resets the counter and sends
 * a SYNC packet with an immediate flush. pushSpriteSize replaces the top int on a script frame
 * with the zoom of the definition that int names.
 */
package unnamed;

import java.io.IOException;

public class SpriteNodeFactory extends BaseBuffer implements Tickable
{
    @Override
    public EventListener createEntryFlagged(int index, CacheOwner owner, byte flag)
    {
        try
        {
            return new SpriteNode(index, this);
        }
        catch(RuntimeException e)
        {
            throw ExceptionWrapper.wrap(e, "ajb.o(" + ')');
        }
    }

    SpriteNodeFactory(Buffer buffer)
    {
        super(buffer);
    }

    @Override
    public Class getType(byte flag)
    {
        try
        {
            return SpriteNode.class;
        }
        catch(RuntimeException e)
        {
            throw ExceptionWrapper.wrap(e, "ajb.y(" + ')');
        }
    }

    @Override
    public EventListener createEntry(int index, CacheOwner owner)
    {
        return new SpriteNode(index, this);
    }

    @Override
    public EventListener createEntryAlt(int index, CacheOwner owner)
    {
        return new SpriteNode(index, this);
    }

    @Override
    public EventListener createEntryOther(int index, CacheOwner owner)
    {
        return new SpriteNode(index, this);
    }

    @Override
    public EventListener createEntryB(int index, CacheOwner owner)
    {
        return new SpriteNode(index, this);
    }

    @Override
    public Class getTypeClass()
    {
        return SpriteNode.class;
    }

    @Override
    public Class getTypeClassAlt()
    {
        return SpriteNode.class;
    }

    static Sprite[] spriteTemplates;

    public static void refreshSprites(boolean force, int unused)
    {
        try
        {
            // resetPending brackets the pass, but the closing call at the end runs only if the
            // loop finishes without returning early.
            StackOpcodes.fallbackProvider.resetPending((byte) 82);

            // Nothing is sent unless SoundMixer accepts the current game state, which is read
            // through its multiplier.
            if(!SoundMixer.isSupportedFormat(client.gameState * -1805158297, 1066131758))
            {
                return;
            }

            ClientHandle[] packets = client.packetHandles;

            for(int i = 0; i < packets.length; ++i)
            {
                ClientHandle packet = packets[i];
                packet.idleTicks -= 1289969711;
                // stops the whole pass while a handle is still below its idle threshold, unless forced
                if (30021937 * packet.idleTicks < 50 && !force)
                {
                    return;
                }
                // Resetting the counter to 0 restarts this handle's idle count before its SYNC
                // goes out.
                packet.idleTicks = 0;
                // Closed handles and handles without an output are skipped, although their counter
                // has already been reset.
                if (!packet.closed && packet.getOutput(967240481) != null)
                {
                    packet.sendPacket(PacketBuilder.createCache(PacketType.SYNC, packet.cipher, 2020774314), -1797718470);
                    try
                    {
                        packet.flush(1317835472);
                    }
                    catch (IOException e)
                    {
                        // A failed flush marks the handle closed instead of propagating the
                        // exception, so later passes skip the handle at the check above.
                        packet.closed = true;
                    }
                }
            }

            StackOpcodes.fallbackProvider.resetPending((byte) -9);
        }
        catch(RuntimeException e)
        {
            throw ExceptionWrapper.wrap(e, "ajb.z(" + ')');
        }
    }

    static final void pushSpriteSize(ScriptFrame frame, int operand)
    {
        try
        {
            // Pops the definition id: the multiplied stack size is decremented, and the slot at
            // the new size is read.
            int id = frame.intStack[(frame.intStackSize -= 1542421643) * -524809437];
            ObjectDefinition2 definition = (ObjectDefinition2)BoostableStat.definitionCache.lookup(id, -1080967151);
            // Increments the size again and writes into the same slot the id came from, so the
            // stack depth ends unchanged.
            frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = definition.zoom * -298389653;
        }
        catch(RuntimeException e)
        {
            throw ExceptionWrapper.wrap(e, "ajb.aej(" + ')');
        }
    }

}
