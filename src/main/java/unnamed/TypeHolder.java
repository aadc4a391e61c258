/*
 * Implements the entry factory by reflection over one stored class. Each create method calls
 * newInstance on it, casts the result to EventListener and passes the index to Notifier.onEvent;
 * each getType variant returns that same class. On any exception a create method prints the stack
 * trace and returns null, for example when the class has no accessible no-argument constructor or
 * is not both an EventListener and a Notifier. The file also holds a script op that swaps the top
 * int of a frame's stack for a registry value, and the queue label getter.
 */
package unnamed;

public class TypeHolder implements Tickable {

    final Class type;

    @Override
    public EventListener createEntryB(final int index, final CacheOwner ctx) {
        try {
            // The create methods differ only in the byte they pass to onEvent (38 here).
            final EventListener entry = (EventListener) type.newInstance();
            ((Notifier) entry).onEvent(index, (byte) 38);
            return entry;
        } catch(final Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    @Override
    public EventListener createEntryFlagged(final int index, final CacheOwner ctx, final byte flag) {
        try {
            try {
                final EventListener entry = (EventListener) type.newInstance();
                ((Notifier) entry).onEvent(index, (byte) 70);
                return entry;
            } catch(final Exception exception) {
                exception.printStackTrace();
                return null;
            }
        } catch(final RuntimeException exception) {
            throw ExceptionWrapper.wrapException(exception, String.valueOf("zh.o(") + ')');
        }
    }

    @Override
    public Class getType(final byte flag) {
        try {
            return this.type;
        } catch(final RuntimeException exception) {
            throw ExceptionWrapper.wrapException(exception, String.valueOf("zh.y(") + ')');
        }
    }

    @Override
    public EventListener createEntryAlt(int index, CacheOwner owner) {
        try {
            EventListener entry = (EventListener) type.newInstance();
            ((Notifier) entry).onEvent(index, (byte) -71);
            return entry;
        } catch(Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public Class getTypeClass() {
        return this.type;
    }

    @Override
    public EventListener createEntry(int index, CacheOwner owner) {
        try {
            EventListener entry = (EventListener) type.newInstance();
            ((Notifier) entry).onEvent(index, (byte) 50);
            return entry;
        } catch(Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public EventListener createEntryOther(int index, CacheOwner owner) {
        try {
            EventListener entry = (EventListener) type.newInstance();
            ((Notifier) entry).onEvent(index, (byte) -26);
            return entry;
        } catch(Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public Class getTypeClassAlt() {
        return type;
    }

    /**
     * Any Class is accepted here; a class that does not fit shows up only when a create method
     * runs, as a printed stack trace and a null entry.
     */
    public TypeHolder(final Class type) {
        try {
            this.type = type;
        } catch(final RuntimeException exception) {
            throw ExceptionWrapper.wrapException(exception, String.valueOf("zh.<init>(") + ')');
        }
    }

    /**
     * Pops one int as the key and pushes the value of the registry entry found for it, so the
     * stack size ends where it began. The pop reads at the decremented product with no minus one,
     * while the push writes one below the incremented product.
     */
    static final void lookupRegistryValue(final ScriptFrame frame, final int unused) {
        try {
            final int i1 = frame.intStack[(frame.intStackSize -= 1542421643) * -524809437];
            frame.intStack[(frame.intStackSize += 1542421643) * -524809437 - 1] = Registry.stateHolder.findEntry(i1, 792945643).getValue(2085210240);
        } catch(final RuntimeException exception) {
            throw ExceptionWrapper.wrapException(exception, String.valueOf("zh.zw(") + ')');
        }
    }

    /**
     * The name MutableIndex.pushScriptResults calls getQueueLabel by.
     */
    public static String getText(QueueEntry entry, int unused) {
        return getQueueLabel(entry, unused);
    }

    /**
     * When set, the entry text getters (getQueueLabel here, CounterStateSimple's description getter and
     * ModeSelector2.formatIntArray's icon-id text, the three strings MutableIndex.pushScriptResults pushes per menu
     * entry) return "" in place of the text. Its writer is not in the tree, so it stays false.
     */
    static boolean hideLabels;

    /**
     * A null entry gives "" rather than a NullPointerException; otherwise the entry's label is
     * returned unchanged.
     */
    public static String getQueueLabel(final QueueEntry entry, final int unused) {
        try {
            return !hideLabels && entry != null ? entry.label : "";
        } catch(final RuntimeException exception) {
            throw ExceptionWrapper.wrapException(exception, String.valueOf("zh.ag(") + ')');
        }
    }


}
