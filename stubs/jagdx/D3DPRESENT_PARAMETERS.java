/*
 * Stand-in for the native jagdx (Direct3D 9) binding, which is not available here.
 * The present parameters for a swap chain on one window; plain fields the caller fills in.
 */
package jagdx;

import java.awt.Component;

public class D3DPRESENT_PARAMETERS {

    public final Component hDeviceWindow;
    public int BackBufferWidth;
    public int BackBufferHeight;
    public int BackBufferCount;
    public int MultiSampleType;
    public int MultiSampleQuality;
    public int AutoDepthStencilFormat;
    public int PresentationInterval;
    public boolean Windowed;

    public D3DPRESENT_PARAMETERS(Component window) {
        this.hDeviceWindow = window;
    }
}
