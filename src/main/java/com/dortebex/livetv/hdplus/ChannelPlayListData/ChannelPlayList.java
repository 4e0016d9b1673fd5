/*
 * Wraps the list under the "playlists" key, and getPlaylists returns null when the response has no
 * such key.
 */
package com.dortebex.livetv.hdplus.ChannelPlayListData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for the playlists JSON array.
 */
public class ChannelPlayList {

    @SerializedName("playlists")
    @Expose
    private List<Playlist> playlists = null;

    public List<Playlist> getPlaylists() {
        return playlists;
    }

}
