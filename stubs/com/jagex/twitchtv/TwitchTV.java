/*
 * Stand-in for the native Twitch TV streaming library, which is not available here.
 *
 * Streaming, chat, login and webcams all live in native code, so this client reports itself
 * unavailable: initialisation fails with an error code, nothing streams, no webcams are found,
 * and every request that would need the service returns the same error code. State queries give
 * 0 (nothing going on). Shutting down succeeds, so the caller can drop the instance.
 */
package com.jagex.twitchtv;

public class TwitchTV {

    /** Result of every call that needs the (missing) native service. */
    static final int ERROR_UNAVAILABLE = -1;

    public TwitchTV() {
    }

    /** Would start the library with the client key; fails (not 0). */
    public int InitialiseTTV(String clientKey) {
        return ERROR_UNAVAILABLE;
    }

    /** Nothing to shut down: 0 (success). */
    public int ShutdownTTV() {
        return 0;
    }

    public int Login(String username, String password) {
        return ERROR_UNAVAILABLE;
    }

    public int Logout() {
        return ERROR_UNAVAILABLE;
    }

    /** Not logged in: 0. */
    public int GetLoginState() {
        return 0;
    }

    /** No chat: 0. */
    public int GetChatState() {
        return 0;
    }

    /**
     * Would return the recommended stream settings for the input size: element 0 a status (0 =
     * ok), then output width, output height and bitrate. Here element 0 is the error code.
     */
    public int[] GetRecommendedSettings(int inputWidth, int inputHeight, int resolutionPercent,
            int maxKbps, int fps, int option, boolean mac) {
        return new int[] { ERROR_UNAVAILABLE, 0, 0, 0 };
    }

    public int StartStreaming(int outputWidth, int outputHeight, int fps, int kbps,
            boolean customBitrate, int option, int mode, boolean flag) {
        return ERROR_UNAVAILABLE;
    }

    public int StopStreaming() {
        return ERROR_UNAVAILABLE;
    }

    public boolean IsStreaming() {
        return false;
    }

    public int SetStreamTitle(String title, long stream) {
        return ERROR_UNAVAILABLE;
    }

    /** Would send a frame straight from a renderer buffer. */
    public int SubmitFrame(long frameBuffer, long renderer, boolean direct, int width, int height) {
        return ERROR_UNAVAILABLE;
    }

    /** Would send a frame of ARGB pixels. */
    public int SubmitFrameRaw(int[] pixels, boolean direct, int width, int height) {
        return ERROR_UNAVAILABLE;
    }

    /** No webcams: an empty list. */
    public TwitchWebcamDevice[] GetWebcamDevices() {
        return new TwitchWebcamDevice[0];
    }

    /** No webcam running: 0. */
    public int GetWebcamState() {
        return 0;
    }

    public int StartWebcamDevice(int deviceIndex, int flags) {
        return ERROR_UNAVAILABLE;
    }

    public int StopWebcamDevice(int deviceIndex) {
        return ERROR_UNAVAILABLE;
    }

    /** The service's next pending event (client.tick hands each to StateSetting.handleWebcamEvent); none without the service. */
    public TwitchEvent nextEvent() {
        return null;
    }

    /** No frame to read: nonzero, and frame is left unchanged. */
    public int GetWebcamFrameData(int deviceIndex, TwitchWebcamFrameData frame) {
        return ERROR_UNAVAILABLE;
    }
}
