package com.dortebex.livetv.hdplus.OtherLinksData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for the other links JSON array (sent under "channels").
 */
public class OtherLinks {

    /**
     * Stays null when the JSON has no "channels" key, so callers must check it before iterating.
     */
    @SerializedName("channels")
    @Expose
    private List<ChannelOtherLink> channels = null;

    public List<ChannelOtherLink> getChannels() {
        return channels;
    }

}
