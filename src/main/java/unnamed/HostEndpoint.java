/*
 * Describes a server endpoint by host and world index and opens sockets to it. getActivePort and
 * the open methods pick altPort when useAltPort is set, and port otherwise. When useProxy is set,
 * the socket comes from LabelTask.createLabel(...).connect instead of a direct Socket. cycleMode
 * and advanceMode step the two flags through a fixed rotation, and the equality methods compare
 * only world index and host.
 */
package unnamed;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

public class HostEndpoint {

    public String host;
    public int worldIndex;
    public boolean membersOnly;

    /**
     * Both ports are stored scaled and always read back through their multipliers, so any value
     * written here must be in that scaled form.
     */
    public int altPort;
    public int port;
    boolean useAltPort;
    boolean useProxy;

    /**
     * Endpoints match when their world indexes and hosts are equal, while ports, flags and
     * membersOnly are ignored. this.host must be non-null, whereas a null other.host simply gives
     * false.
     */
    public boolean matches(HostEndpoint other, int x) {
        try {
            if (other == null) {
                return false;
            } else {
                return other.worldIndex * 623455701 != this.worldIndex * 623455701 ? false : this.host.equals(other.host);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "zw.j(" + ')');
        }
    }

    /**
     * With useProxy off, this resolves host through InetAddress.getByName and connects directly to
     * the active port; with it on, it hands host and the same port to LabelTask. Resolution and
     * connect failures surface as an IOException, which is not wrapped.
     */
    public Socket openSocketWith(int unused) throws IOException {
        try {
            if (!this.useProxy) {
                return new Socket(InetAddress.getByName(this.host), this.useAltPort ? this.altPort * -20810337 : this.port * -707447387);
            }
            String host = this.host;
            int port = this.useAltPort ? this.altPort * -20810337 : -707447387 * this.port;
            return LabelTask.createLabel(host, port, 375109371).connect(581424457);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "zw.z(" + ')');
        }
    }

    public Socket openSocket() throws IOException {
        if (!useProxy) {
            return new Socket(InetAddress.getByName(host), useAltPort ? altPort * -20810337 : port * -707447387);
        }
        String host = this.host;
        int port = useAltPort ? altPort * -20810337 : -707447387 * this.port;
        return LabelTask.createLabel(host, port, 479904698).connect(1976959945);
    }

    /**
     * Rotates through three states: alternate port direct, then main port direct, then alternate
     * port through the proxy, then back to the start. From the constructor's state, three calls
     * return to it, and useProxy is only ever switched on together with useAltPort.
     */
    public void cycleMode(int x) {
        try {
            if (!this.useAltPort) {
                this.useAltPort = true;
                this.useProxy = true;
            } else if (this.useProxy) {
                this.useProxy = false;
            } else {
                this.useAltPort = false;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "zw.t(" + ')');
        }
    }

    /**
     * Starts with both scaled ports preset, the alternate port selected and no proxy, which is the
     * first state of the cycleMode rotation; host and worldIndex are left for the caller to set.
     */
    public HostEndpoint(boolean membersOnly) {
        try {
            this.port = 721359618;
            this.altPort = -85055899;
            this.useAltPort = true;
            this.useProxy = false;
            this.membersOnly = membersOnly;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "zw.<init>(" + ')');
        }
    }

    /**
     * Returns the decoded port that the open methods would connect to.
     */
    public int getActivePort(int x) {
        try {
            return this.useAltPort ? this.altPort * -20810337 : -707447387 * this.port;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "zw.i(" + ')');
        }
    }

    public void advanceMode() {
        if (!this.useAltPort) {
            this.useAltPort = true;
            this.useProxy = true;
        } else if (this.useProxy) {
            this.useProxy = false;
        } else {
            this.useAltPort = false;
        }
    }

    public int getCurrentPort() {
        return this.useAltPort ? this.altPort * -20810337 : -707447387 * this.port;
    }

    public Socket openSocketAlt() throws IOException {
        if (!this.useProxy) {
            return new Socket(InetAddress.getByName(this.host), this.useAltPort ? this.altPort * -20810337 : this.port * -707447387);
        } else {
            String hostName = this.host;
            int activePort;
            if (this.useAltPort) {
                activePort = -20810337 * this.altPort;
            } else {
                activePort = this.port * -707447387;
            }

            return LabelTask.createLabel(hostName, activePort, 447195946).connect(2076723817);
        }
    }

    /**
     * Makes the same test as matches, without wrapping; isSameEndpoint and equalsEndpoint repeat
     * it.
     */
    public boolean sameAs(HostEndpoint other) {
        // Returns false if other is null; otherwise compares world index and host.
        if (other == null) {
            return false;
        } else {
            return other.worldIndex * 623455701 != this.worldIndex * 623455701 ? false : this.host.equals(other.host);
        }
    }

    public boolean isSameEndpoint(HostEndpoint other) {
        if (other == null) {
            return false;
        } else {
            return other.worldIndex * 623455701 != this.worldIndex * 623455701 ? false : this.host.equals(other.host);
        }
    }

    public boolean equalsEndpoint(HostEndpoint other) {
        // Returns false if other is null; otherwise tests world-index and host equality.
        if (other == null) {
            return false;
        } else {
            return other.worldIndex * 623455701 != this.worldIndex * 623455701 ? false : this.host.equals(other.host);
        }
    }

    static ColorTable resolveParentScript(ColorTable child, int unused) {
        // Asks the client first; if that yields null, falls back to child.parentObject.
        try {
            ColorTable par = client.findParent(child);
            if (null == par) {
                par = child.parentObject;
            }

            return par;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "zw.ku(" + ')');
        }
    }
}
