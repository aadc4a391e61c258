/*
 * Stand-in for the native Twitch TV streaming library, which is not available here.
 * A webcam the library found. Int fields hold the client's scaled values (the stand-in never
 * creates devices: TwitchTV.GetWebcamDevices() gives an empty list).
 */
package com.jagex.twitchtv;

public class TwitchWebcamDevice {

    /** Number shown for the device (scaled). */
    public int t;
    /** Device name. */
    public String z;
    /** Second device string (unique id). */
    public String i;
    /**
     * Index the library uses to start and stop the device (scaled). The client reads it under
     * two names with the same multiplier, so both fields always hold the same value.
     */
    public int deviceIndex;
    public int deviceId;

    private TwitchWebcamDeviceCapability[] capabilities = new TwitchWebcamDeviceCapability[0];

    /** Device id, unscaled. */
    public int t() {
        return t * 580452263;
    }

    /** Capability number index, or null when there is none. */
    public TwitchWebcamDeviceCapability i(int index) {
        return index >= 0 && index < capabilities.length ? capabilities[index] : null;
    }

    /** Same lookup as i(int); the client calls it under both names. */
    public TwitchWebcamDeviceCapability z(int index) {
        return i(index);
    }
}
