package com.dortebex.livetv.hdplus.AllPlayListVideoData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for the videos of one playlist.
 */
public class AllPlayListVideo {

    /**
     * Stays null when the response has no "videos" key.
     */
    @SerializedName("videos")
    @Expose
    private List<Video> videos = null;

    public List<Video> getVideos() {
        return videos;
    }

}
