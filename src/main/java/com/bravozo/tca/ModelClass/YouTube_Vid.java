package com.bravozo.tca.ModelClass;

/**
 * One sample video, held as the iframe HTML that embeds it.
 */
public class YouTube_Vid {
    /**
     * Set once in the constructor and handed unchanged to the row's WebView.
     */
    String videoFrame;

    public YouTube_Vid(String videoFrame) {
        this.videoFrame = videoFrame;
    }

    public String getVideoFrame() {
        return videoFrame;
    }
}
