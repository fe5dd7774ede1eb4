package com.bravozo.tca.ModelClass;

/**
 * One YouTube tutorial row: the video id given to the player and the duration label shown.
 */
public class VideoCourseModal {
    String url;
    String duration;

    /**
     * Both values are fixed here. The class has no setters.
     */
    public VideoCourseModal(String url, String duration) {
        this.url = url;
        this.duration = duration;
    }

    public String getUrl() {
        return url;
    }

    public String getDuration() {
        return duration;
    }
}
