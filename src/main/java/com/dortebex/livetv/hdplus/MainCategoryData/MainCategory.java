/*
 * Holds the whole categories response as Gson parses it: the main category list plus four location
 * strings.
 */
package com.dortebex.livetv.hdplus.MainCategoryData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for the categories JSON: the main categories and the four ad placements.
 */
public class MainCategory {

    /**
     * Null, not empty, when the response has no "categories" key.
     */
    @SerializedName("categories")
    @Expose
    private List<Category> categories = null;
    @SerializedName("first_location")
    @Expose
    private String firstLocation;
    @SerializedName("third_location")
    @Expose
    private String thirdLocation;
    @SerializedName("fourth_location")
    @Expose
    private String fourthLocation;
    /**
     * Like the other three location strings, it is null when its key is absent, since nothing here
     * sets a default.
     */
    @SerializedName("seven_location")
    @Expose
    private String sevenLocation;

    public List<Category> getCategories() {
        return categories;
    }

    public String getFirstLocation() {
        return firstLocation;
    }

    public String getThirdLocation() {
        return thirdLocation;
    }

    public String getFourthLocation() {
        return fourthLocation;
    }

    public String getSevenLocation() {
        return sevenLocation;
    }

}
