package com.dortebex.livetv.hdplus.RankingData.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for one ranking category: its header text and its rankings (ODI, Test, T20).
 */
public class Category {

    @SerializedName("category")
    @Expose
    private String category;
    /**
     * Null rather than empty when the JSON has no "rankings" key.
     */
    @SerializedName("rankings")
    @Expose
    private List<Ranking> rankings = null;

    public String getCategory() {
        return category;
    }

    public List<Ranking> getRankings() {
        return rankings;
    }

}
