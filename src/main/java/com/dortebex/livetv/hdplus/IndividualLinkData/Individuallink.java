/*
 * Holds one link, either parsed by Gson or built in code with the seven-argument constructor.
 */
package com.dortebex.livetv.hdplus.IndividualLinkData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson model for one individual link. Serializable because link lists travel in a Bundle to the
 * players.
 */
public class Individuallink implements Serializable {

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
    @SerializedName("ebound")
    @Expose
    private String ebound;
    @SerializedName("linkid")
    @Expose
    private String linkid;
    /**
     * The only field without a SerializedName. It is public and is set by the full constructor.
     */
    public String gridColor;

    /**
     * No args constructor for Gson.
     */
    public Individuallink() {
    }

    /**
     * Copies each argument into the field of the same name, gridColor included, so a link built in
     * code can carry a grid colour.
     */
    public Individuallink(String title, String url, String thumbnail, String source, String ebound,
                          String linkid, String gridColor) {
        this.title = title;
        this.url = url;
        this.thumbnail = thumbnail;
        this.source = source;
        this.ebound = ebound;
        this.linkid = linkid;
        this.gridColor = gridColor;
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

    public String getEbound() {
        return ebound;
    }

    public String getLinkid() {
        return linkid;
    }

    /**
     * Returns only what the constructor or a direct assignment stored, or null otherwise.
     */
    public String getGridColor() {
        return gridColor;
    }

}
