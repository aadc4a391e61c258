/*
 * Stand-in for the native Twitch TV streaming library, which is not available here.
 * One capture mode of a webcam. The client reads the five fields through its scaling
 * multipliers, so they hold the scaled values (the stand-in never creates any).
 */
package com.jagex.twitchtv;

public class TwitchWebcamDeviceCapability {

    public int z;
    public int i;
    public int t;
    public int j;
    public int f;
}
