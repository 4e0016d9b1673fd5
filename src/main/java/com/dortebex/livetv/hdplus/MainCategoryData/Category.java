/*
 * Holds one main category as Gson parses it, with its subcategories nested in the same JSON
 * object. The seven-argument constructor builds one in code. Because it is Serializable, Java
 * serialization also needs every element of its subcategory list to be serializable.
 */
package com.dortebex.livetv.hdplus.MainCategoryData;

import com.dortebex.livetv.hdplus.SubCategoryData.Subcategory;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Gson model for one main category. Serializable because its subcategory list travels in a Bundle.
 */
public class Category implements Serializable {

    @SerializedName("main_cat_name")
    @Expose
    private String mainCatName;
    @SerializedName("thumbnail")
    @Expose
    private String thumbnail;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("subcatid")
    @Expose
    private String subcatid;
    @SerializedName("maincatid")
    @Expose
    private String maincatid;
    /**
     * Null rather than empty when the JSON has no "subcategories" key.
     */
    @SerializedName("subcategories")
    @Expose
    private List<Subcategory> subcategories = null;
    /**
     * Public and without a JSON key annotation, so only the full constructor or a direct
     * assignment sets it.
     */
    public String gridColor;

    /**
     * No args constructor for Gson.
     */
    public Category() {
    }

    /**
     * Assigns every field, including the subcategory list as passed, so a null list stays null.
     */
    public Category(String mainCatName, String thumbnail, String id, String subcatid, String maincatid,
                    List<Subcategory> subcategories, String gridColor) {
        this.mainCatName = mainCatName;
        this.thumbnail = thumbnail;
        this.id = id;
        this.subcatid = subcatid;
        this.maincatid = maincatid;
        this.subcategories = subcategories;
        this.gridColor = gridColor;
    }

    public String getMainCatName() {
        return mainCatName;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    /**
     * MainScreen.onCategorySelected finds a category's tab by comparing this id, so ids must be
     * unique across the main list for the right tab to open.
     */
    public String getId() {
        return id;
    }

    public String getSubcatid() {
        return subcatid;
    }

    public String getMaincatid() {
        return maincatid;
    }

    public List<Subcategory> getSubcategories() {
        return subcategories;
    }

    public String getGridColor() {
        return gridColor;
    }

}
