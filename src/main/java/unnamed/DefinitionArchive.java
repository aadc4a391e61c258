/*
 * Parses a versioned definition archive from a byte array. The constructor runs load, which checks
 * the leading revision against VERSION, then reads a name and three counts from one shared
 * ByteReader2. It then fills items and subItems through ConfigDefinition2.readFrom and groups
 * through ComponentDef.readFieldsChecked. Three static helpers stand beside this: one pops a key
 * to open a cached definition, one pushes a rights level, and one steps the client's state
 * holders.
 */
package unnamed;

public class DefinitionArchive
{
    static final int MAX_SIZE = 256;
    static final int VERSION  = 4;
    ComponentDef[]       groups;
    ConfigDefinition2[]  items;
    ConfigDefinition2[] subItems;
    String               name;

    void load(byte[] data, byte multi) throws Permissions
    {
        try
        {
            ByteReader2 reader = new ByteReader2(data);
            int revision = reader.readShort(1072203341);

            // Any revision other than 4 stops parsing before the name is read, so every field
            // stays null; Permissions carries this archive, the revision found and the expected
            // one.
            if (VERSION != revision)
            {
                throw new Permissions(this, revision, VERSION);
            }
            else
            {
                this.name = reader.readStringSafe(682842679);
                // All three counts are read before any record, so the stream holds the name, the
                // three counts, then all items, sub-items and groups in that order; a count of
                // zero leaves an empty array.
                this.items = new ConfigDefinition2[reader.readShort(-754911324)];
                this.subItems = new ConfigDefinition2[reader.readShort(1290541832)];
                this.groups = new ComponentDef[reader.readShort(653570887)];

                for (int i = 0; i < items.length; ++i)
                {
                    items[i] = new ConfigDefinition2();
                    this.items[i].readFrom(reader, -1658959312);
                }

                for (int i = 0; i < subItems.length; ++i)
                {
                    subItems[i] = new ConfigDefinition2();
                    this.subItems[i].readFrom(reader, 2035396064);
                }

                for (int i = 0; i < groups.length; ++i)
                {
                    this.groups[i] = new ComponentDef();
                    this.groups[i].readFieldsChecked(reader, (byte) 14);
                }

            }
        }
        catch (RuntimeException e)
        {
            throw ExceptionWrapper.wrapException(e, "hm.z(" + ')');
        }
    }

    public DefinitionArchive(byte[] data) throws Permissions
    {
        try
        {
            this.load(data, (byte) 22);
        }
        catch (RuntimeException e)
        {
            throw ExceptionWrapper.wrapException(e, "hm.<init>(" + ')');
        }
    }

    static final void runOpenOp(ScriptFrame frame, int dummy)
    {
        try
        {
            int value = frame.intStack[(frame.intStackSize -= 1542421643) * -524809437];

            // The high 16 bits of the popped value pick the section, while the whole value keys
            // the definition lookup.
            ScriptOperation.applyScriptString(BitMask.findCachedDefinition(value, 1763171436), ColorTable.sections[value >> 16], frame, 1359790619);
        }
        catch (RuntimeException e)
        {
            throw ExceptionWrapper.wrapException(e, "hm.mc(" + ')');
        }
    }

    static final void pushPlayerCount(ScriptFrame frame, int dummy)
    {
        try
        {
            // Levels below 2 push 0: a rights level of 1 pushes 0, and a level of 2 pushes 2.
            if (-31537879 * client.accountRights >= 2)
            {
                frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = -31537879 * client.accountRights;
            }
            else
            {
                frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = 0;
            }

        }
        catch (RuntimeException e)
        {
            throw ExceptionWrapper.wrapException(e, "hm.vs(" + ')');
        }
    }

    static final void processQueue(int dummy)
    {
        try
        {
            for (StateHolder2 holder : (Iterable<StateHolder2>) client.stateHolders)
            {
                ModelEntity3 model = holder.entity;
                model.applyOffset(1, 1479641688);

                // Every holder gets one applyOffset step first; only holders whose entity is idle
                // afterwards are released and have their animator reset.
                if (model.isIdle(1888979611))
                {
                    holder.release((byte) 8);
                    model.resetAnimator( 784885901);
                }
            }

        }
        catch (RuntimeException e)
        {
            throw ExceptionWrapper.wrapException(e, "hm.iw(" + ')');
        }
    }

    static final int REVISION_TWO = 2;

}
