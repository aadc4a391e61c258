/*
 * Opens HTTP-style connections for a resource network, with a 10-second connect timeout and a
 * 60-second read timeout, and wraps the result in a StreamLoader. The methods openStream, call and
 * connect do the same thing, and only call wraps RuntimeExceptions. If connect() fails, the
 * failure time is stamped on the shared network and the loader gets a null stream, so the failure
 * reaches the loader instead of being thrown. The static helpers write table entries, push to
 * script stacks, set static counters and reset a model cache.
 */
package unnamed;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.util.concurrent.Callable;

public class PageFetcher implements Callable {
    final ResourceNetwork network;
    URL url;
    /**
     * Passed unchanged to each StreamLoader this fetcher creates.
     */
    RecoveryResource callback;
    public static Holder holder;

    public Object openStream() throws Exception {
        URLConnection conn = this.url.openConnection();
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(60000);
        boolean success = true;
        try {
            conn.connect();
        } catch (IOException e) {
            // Records on the shared network when the failure happened, which other network code
            // can read.
            this.network.failureTime = client.currentTime(-936625461) * -3514877838828872601L;
            success = false;
        }
        // getInputStream is reached only after a successful connect, and its IOException still
        // propagates to the caller.
        return new StreamLoader(this.network, success ? conn.getInputStream() : null, this.callback, this.url);
    }

    /**
     * The entry point used when this fetcher is submitted as a Callable; it returns a StreamLoader
     * whether or not the connection succeeded.
     */
    @Override
    public Object call() throws Exception {
        try {
            URLConnection conn = this.url.openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(60000);
            boolean connectionSuccess = true;
            try {
                conn.connect();
            } catch (IOException e) {
                this.network.failureTime = client.currentTime(846125147) * -3514877838828872601L;
                connectionSuccess = false;
            }
            return new StreamLoader(this.network, connectionSuccess ? conn.getInputStream() : null, this.callback, this.url);
        } catch (RuntimeException runtimeException2) {
            throw ErrorWrapper.wrapException(runtimeException2, "oy.call(" + ')');
        }
    }

    PageFetcher(ResourceNetwork cdnResourceNetwork, URL urlAddress, RecoveryResource callback) {
        try {
            this.network = cdnResourceNetwork;
            this.url = urlAddress;
            this.callback = callback;
        } catch (RuntimeException runtimeException4) {
            throw ErrorWrapper.wrapException(runtimeException4, "oy.<init>(" + ')');
        }
    }

    public Object connect() throws Exception {
        URLConnection conn = this.url.openConnection();
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(60000);
        boolean connectOk = true;
        try {
            conn.connect();
        } catch (IOException e) {
            this.network.failureTime = client.currentTime(-1694395023) * -3514877838828872601L;
            connectOk = false;
        }
        return new StreamLoader(this.network, connectOk ? conn.getInputStream() : null, this.callback, this.url);
    }

    static final void setEntry(ColorTable table, int i, int x, int y, ScriptFrame scriptframe, int ignored) {
        try {
            // A missing keyCodes array is raised as an exception, which is then wrapped with this
            // method's tag. textureOffsets is written at the same index, so the two arrays are
            // kept parallel.
            if (null == table.keyCodes) {
                throw new RuntimeException();
            }
            table.keyCodes[i] = x;
            table.textureOffsets[i] = y;
        } catch (RuntimeException runtimeException6) {
            throw ErrorWrapper.wrapException(runtimeException6, "oy.kx(" + ')');
        }
    }

    static final void pushStringOrEmpty(ScriptFrame scriptframe, int i) {
        try {
            String text;
            // A missing resolver, or a null host from it, both end up as the empty string.
            if (null != Node.resolver) {
                text = Node.resolver.getCachedHost(-1554887055);
            } else text = null;
            if (text == null) {
                text = "";
            }
            // Changes the string stack pointer field, then stores the text one slot below the
            // resulting position.
            scriptframe.stringStack[(scriptframe.objSp -= 1703722911) * 201286561 - 1] = text;
        } catch (RuntimeException runtimeException3) {
            throw ErrorWrapper.wrapException(runtimeException3, "oy.aju(" + ')');
        }
    }

    public static void setCounter(int value, int ignored) {
        try {
            PathRoute.regionKey = value * -1709178411;
        } catch (RuntimeException runtimeException3) {
            throw ErrorWrapper.wrapException(runtimeException3, "oy.f(" + ')');
        }
    }

    static final void processGroup(int index, int param, int ignored) {
        try {
            // Does nothing unless the group at this index can be loaded now.
            if (!CacheValueAccessor.tryLoadGroup(index, null, -559781177)) return;
            LocationInfo.applyGroup(ColorTable.sections[index].slots, param, -611404241);
        } catch (RuntimeException runtimeException3) {
            throw ErrorWrapper.wrapException(runtimeException3, "oy.kz(" + ')');
        }
    }

    static void setHandle(int newHandle, int ignored) {
        try {
            ModelCache.tick = newHandle * 894968997;
            // The tick is changed first, and the reset then runs under the cache's own lock so
            // that other users of ModelCache.cache do not see a partial reset.
            synchronized (ModelCache.cache) {
                ModelCache.cache.reset(841654630);
            }
        } catch (RuntimeException runtimeException3) {
            throw ErrorWrapper.wrapException(runtimeException3, "oy.t(" + ')');
        }
    }
}
