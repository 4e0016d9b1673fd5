package com.dortebex.livetv.hdplus.FilmonChannelData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for a Filmon channel and its streams.
 */
public class FilmonChannel {

    /**
     * Stays null when the response has no "streams" key.
     */
    @SerializedName("streams")
    @Expose
    private List<Stream> streams = null;

    public List<Stream> getStreams() {
        return streams;
    }

}
