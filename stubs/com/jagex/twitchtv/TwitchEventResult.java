/*
 * Stand-in for the native Twitch TV streaming library, which is not available here.
 * An event that carries one int result (a status code or a device number).
 */
package com.jagex.twitchtv;

public class TwitchEventResult extends TwitchEvent {

    public int result;

    public TwitchEventResult(int eventType, int result) {
        super(eventType);
        this.result = result;
    }
}
