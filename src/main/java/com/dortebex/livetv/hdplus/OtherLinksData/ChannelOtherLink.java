/*
 * Holds one entry of an other-links answer, filled by Gson from the id, title, url, thumbnail and
 * source keys, plus a display color. Because the class is Serializable, a list of these can go
 * into an Intent or Bundle whole.
 */
package com.dortebex.livetv.hdplus.OtherLinksData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson model for one other link. Serializable because link lists travel in a Bundle to the players.
 */
public class ChannelOtherLink implements Serializable {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("url")
    @Expose
    private String url;
    @SerializedName("thumbnail")
    @Expose
    private String thumbnail;
    @SerializedName("source")
    @Expose
    private String source;
    /**
     * Carries no JSON annotation, unlike the fields above; the full constructor is the shown way
     * to set it.
     */
    public String gridColor;

    /**
     * No args constructor for Gson.
     */
    public ChannelOtherLink() {
    }

    public ChannelOtherLink(String id, String title, String url, String thumbnail, String source,
                            String gridColor) {
        this.id = id;
        this.title = title;
        this.url = url;
        this.thumbnail = thumbnail;
        this.source = source;
        this.gridColor = gridColor;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getSource() {
        return source;
    }

    public String getGridColor() {
        return gridColor;
    }

}
