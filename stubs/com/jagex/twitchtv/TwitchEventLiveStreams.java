/*
 * Stand-in for the native Twitch TV streaming library, which is not available here.
 * The list of live streams; entry k of each array describes stream k.
 */
package com.jagex.twitchtv;

public class TwitchEventLiveStreams extends TwitchEvent {

    public int[] viewerCounts;
    public String[] channelUrls;
    public String[] previewUrlTemplates;
    public String[] streamTitles;
    public String[] channelDisplayNames;

    public TwitchEventLiveStreams(int eventType, int[] viewerCounts, String[] channelUrls,
            String[] previewUrlTemplates, String[] streamTitles, String[] channelDisplayNames) {
        super(eventType);
        this.viewerCounts = viewerCounts;
        this.channelUrls = channelUrls;
        this.previewUrlTemplates = previewUrlTemplates;
        this.streamTitles = streamTitles;
        this.channelDisplayNames = channelDisplayNames;
    }
}
