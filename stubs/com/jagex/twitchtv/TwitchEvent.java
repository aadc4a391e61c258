/*
 * Stand-in for the native Twitch TV streaming library, which is not available here.
 * An event reported by the streaming library; eventType says which kind.
 */
package com.jagex.twitchtv;

public abstract class TwitchEvent {

    public int eventType;

    protected TwitchEvent(int eventType) {
        this.eventType = eventType;
    }

    /**
     * The client-side kind this event maps to. The stand-in knows no client kinds and gives
     * null, which the caller treats as "no kind": the event is dropped. (Generic only so that the
     * caller's variable type is accepted without this package depending on the client.)
     */
    public <T> T i() {
        return null;
    }
}
