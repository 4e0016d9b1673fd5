package com.dortebex.livetv.hdplus.RankingData.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for the ranking JSON: one entry per category (batting, bowling).
 */
public class RankingModels {

    /**
     * Null rather than empty when the JSON has no "categories" key.
     */
    @SerializedName("categories")
    @Expose
    private List<Category> categories = null;

    public List<Category> getCategories() {
        return categories;
    }

}
