/*
 * Wraps the list under the "channels" key, and getChannels returns null when the response has no
 * such key.
 */
package com.dortebex.livetv.hdplus.ChannelData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for the channels JSON array.
 */
public class Channels {

    @SerializedName("channels")
    @Expose
    private List<Channel> channels = null;

    public List<Channel> getChannels() {
        return channels;
    }

}
