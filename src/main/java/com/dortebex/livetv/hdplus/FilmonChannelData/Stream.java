package com.dortebex.livetv.hdplus.FilmonChannelData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson model for one Filmon stream. Serializable because stream lists travel in a Bundle to the
 * players.
 */
public class Stream implements Serializable {

    /**
     * Both fields stay null when their keys are missing. The keys "quality" and "url" must match
     * the feed.
     */
    @SerializedName("quality")
    @Expose
    private String quality;
    @SerializedName("url")
    @Expose
    private String url;

    public String getQuality() {
        return quality;
    }

    public String getUrl() {
        return url;
    }

}
