package unnamed;

import java.util.Iterator;

public class NodeIterator implements Iterator {

    NodeTable table;
    Node2 current;
    int bucket;
    Node2 next;
    static ModelKey cachedKey;

    public Object advance() {
        if(next != this.table.buckets[-1 + 1779902861 * bucket]) {
            final Node2 node = next;
            next = node.next;
            current = node;
            return node;
        }
        while(bucket * 1779902861 < this.table.bucketCount * -427542207) {
            final Node2 node = this.table.buckets[(bucket -= 1589034683) * 1779902861 - 1].next;
            if(node != this.table.buckets[-1 + bucket * 1779902861]) {
                next = node.next;
                current = node;
                return node;
            }
        }
        return null;
    }

    void reset(final int unused) {
        try {
            this.next = this.table.buckets[0].next;
            this.bucket = -1589034683;
            this.current = null;
        } catch(final RuntimeException exception) {
            throw ExceptionWrapper.wrapException(exception, String.valueOf("zf.w(") + ')');
        }
    }

    public Node2 resetAndNext(final byte flag) {
        try {
            reset(281911478);
            return (Node2) next();
        } catch(final RuntimeException exception) {
            throw ExceptionWrapper.wrapException(exception, String.valueOf("zf.m(") + ')');
        }
    }

    @Override
    public Object next() {
        try {
            if(next != this.table.buckets[-1 + 1779902861 * bucket]) {
                final Node2 node = next;
                next = node.next;
                current = node;
                return node;
            }
            while(bucket * 1779902861 < this.table.bucketCount * -427542207) {
                final Node2 node = this.table.buckets[(bucket -= 1589034683) * 1779902861 - 1].next;
                if(node != this.table.buckets[-1 + bucket * 1779902861]) {
                    next = node.next;
                    current = node;
                    return node;
                }
            }
            return null;
        } catch(final RuntimeException exception) {
            throw ExceptionWrapper.wrapException(exception, String.valueOf("zf.next(") + ')');
        }
    }

    @Override
    public boolean hasNext() {
        try {
            if(this.table.buckets[-1 + 1779902861 * bucket] != next)
                return true;
            while(1779902861 * bucket < this.table.bucketCount * -427542207) {
                if(this.table.buckets[(bucket -= 1589034683) * 1779902861 - 1].next != this.table.buckets[-1 + bucket * 1779902861]) {
                    next = this.table.buckets[bucket * 1779902861 - 1].next;
                    return true;
                }
                next = this.table.buckets[-1 + 1779902861 * bucket];
            }
            return false;
        } catch(final RuntimeException exception) {
            throw ExceptionWrapper.wrapException(exception, String.valueOf("zf.hasNext(") + ')');
        }
    }

    void rewind() {
        next = this.table.buckets[0].next;
        bucket = -1589034683;
        current = null;
    }

    public boolean canAdvance() {
        if(this.table.buckets[-1 + 1779902861 * bucket] != next)
            return true;
        while(1779902861 * bucket < this.table.bucketCount * -427542207) {
            if(this.table.buckets[(bucket -= 1589034683) * 1779902861 - 1].next != this.table.buckets[-1 + bucket * 1779902861]) {
                next = this.table.buckets[bucket * 1779902861 - 1].next;
                return true;
            }
            next = this.table.buckets[-1 + 1779902861 * bucket];
        }
        return false;
    }

    public Object nextNodeAlt() {
        if(next != table.buckets[-1 + 1779902861 * bucket]) {
            final Node2 node = next;
            next = node.next;
            current = node;
            return node;
        }
        while(bucket * 1779902861 < table.bucketCount * -427542207) {
            final Node2 node = table.buckets[(bucket -= 1589034683) * 1779902861 - 1].next;
            if(node != table.buckets[-1 + bucket * 1779902861]) {
                next = node.next;
                current = node;
                return node;
            }
        }
        return null;
    }

    public void removeCurrent() {
        if(null == current)
            throw new IllegalStateException();
        current.unlink((byte) 8);
        current = null;
    }

    public boolean canAdvanceAlt() {
        if(table.buckets[-1 + 1779902861 * bucket] != next)
            return true;
        while(1779902861 * bucket < table.bucketCount * -427542207) {
            if(table.buckets[(bucket -= 1589034683) * 1779902861 - 1].next != table.buckets[-1 + bucket * 1779902861]) {
                next = table.buckets[bucket * 1779902861 - 1].next;
                return true;
            }
            next = table.buckets[-1 + 1779902861 * bucket];
        }
        return false;
    }

    @Override
    public void remove() {
        try {
            if(null == current)
                throw new IllegalStateException();
            current.unlink((byte) 8);
            current = null;
        } catch(final RuntimeException exception) {
            throw ExceptionWrapper.wrapException(exception, String.valueOf("zf.remove(") + ')');
        }
    }

    void rewindAlt() {
        next = table.buckets[0].next;
        bucket = -1589034683;
        current = null;
    }

    public Node2 restartNext() {
        reset(1622810881);
        return (Node2) next();
    }

    public Node2 restartNextAlt() {
        reset(1673738649);
        return (Node2) next();
    }

    public Node2 restartNextOther() {
        reset(1703536922);
        return (Node2) next();
    }

    public NodeIterator(final NodeTable table) {
        try {
            current = null;
            this.table = table;
            reset(393825671);
        } catch(final RuntimeException exception) {
            throw ExceptionWrapper.wrapException(exception, String.valueOf("zf.<init>(") + ')');
        }
    }

    public boolean canAdvanceOther() {
        if(table.buckets[-1 + 1779902861 * bucket] != next)
            return true;
        while(1779902861 * bucket < table.bucketCount * -427542207) {
            if(table.buckets[(bucket -= 1589034683) * 1779902861 - 1].next != table.buckets[-1 + bucket * 1779902861]) {
                next = table.buckets[bucket * 1779902861 - 1].next;
                return true;
            }
            next = table.buckets[-1 + 1779902861 * bucket];
        }
        return false;
    }
}
