/*
 * Holds one playlist as Gson parses it from the keys title, thumb and playlistid. Each field stays
 * null when its key is missing from the JSON.
 */
package com.dortebex.livetv.hdplus.ChannelPlayListData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one playlist.
 */
public class Playlist {

    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("thumb")
    @Expose
    private String thumb;
    @SerializedName("playlistid")
    @Expose
    private String playlistid;

    public String getTitle() {
        return title;
    }

    public String getThumb() {
        return thumb;
    }

    public String getPlaylistid() {
        return playlistid;
    }

}
