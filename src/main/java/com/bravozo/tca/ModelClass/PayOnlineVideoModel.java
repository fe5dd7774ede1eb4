/*
 * Keeps a video's URL, title and thumbnail as strings, set once by the constructor and exposed
 * through getters with no setters.
 */
package com.bravozo.tca.ModelClass;

public class PayOnlineVideoModel {

    private String videoURl;
    private String videoTitle;
    private  String videoThumbnail;


    public PayOnlineVideoModel(String videoURl, String videoTitle,String videoThumbnail) {
        this.videoURl = videoURl;
        this.videoTitle = videoTitle;
        this.videoThumbnail=videoThumbnail;

    }

    public String getVideoURl() {
        return videoURl;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public String getVideoThumbnail() {
        return videoThumbnail;
    }
}
