/*
 * Holds one channel as Gson parses it: title, stream URL and thumbnail. It is Serializable so it
 * can be put in an Intent or Bundle.
 */
package com.dortebex.livetv.hdplus.ChannelData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson model for one channel.
 */
public class Channel implements Serializable {

    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("url")
    @Expose
    private String url;
    @SerializedName("thumbnail")
    @Expose
    private String thumbnail;
    /**
     * This field is public and has no SerializedName, unlike the other three, and nothing in this
     * class sets it.
     */
    public String gridColor;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getThumbnail() {
        return thumbnail;
    }

}
