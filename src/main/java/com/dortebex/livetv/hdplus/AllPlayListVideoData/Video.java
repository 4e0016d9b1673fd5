/*
 * Holds one playlist video as Gson parses it from the keys title, thumb and videoid. Gson leaves a
 * field null when its key is missing.
 */
package com.dortebex.livetv.hdplus.AllPlayListVideoData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one playlist video.
 */
public class Video {

    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("thumb")
    @Expose
    private String thumb;
    @SerializedName("videoid")
    @Expose
    private String videoid;

    public String getTitle() {
        return title;
    }

    public String getThumb() {
        return thumb;
    }

    public String getVideoid() {
        return videoid;
    }

}
