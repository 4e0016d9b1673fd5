/*
 * Holds one player row of a ranking answer, filled by Gson from the rank, name, country and rating
 * keys and read only through getters. Rank and rating are kept as strings, so ordering by them
 * numerically needs parsing first.
 */
package com.dortebex.livetv.hdplus.RankingData.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one ranked player.
 */
public class Player {

    @SerializedName("rank")
    @Expose
    private String rank;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("country")
    @Expose
    private String country;
    @SerializedName("rating")
    @Expose
    private String rating;

    public String getRank() {
        return rank;
    }

    public String getName() {
        return name;
    }

    public String getCountry() {
        return country;
    }

    public String getRating() {
        return rating;
    }

}
