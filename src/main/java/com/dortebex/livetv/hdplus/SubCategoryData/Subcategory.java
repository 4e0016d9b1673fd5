/*
 * Holds one subcategory as Gson reads it: a name, a thumbnail, three ids and an optional list of
 * child categories, plus a display color with no JSON annotation. Because it is Serializable,
 * SubCategoryActivity can receive a whole list through its Intent; that also requires every
 * Childcategory in the list to be serializable.
 */
package com.dortebex.livetv.hdplus.SubCategoryData;

import com.dortebex.livetv.hdplus.ChildCategoryData.Childcategory;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Gson model for one subcategory. Serializable because subcategory lists travel in a Bundle.
 */
public class Subcategory implements Serializable {

    @SerializedName("sub_cat_name")
    @Expose
    private String subCatName;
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
     * Null rather than empty when the JSON has no "childcategories" key.
     */
    @SerializedName("childcategories")
    @Expose
    private List<Childcategory> childcategories = null;
    /**
     * Must stay public and named gridColor, because CategoryScreenTest reads it by reflection and
     * expects item k of the subcategory grid to hold colors[k mod n] of colors_grid_list.
     */
    public String gridColor;

    /**
     * No args constructor for Gson.
     */
    public Subcategory() {
    }

    /**
     * Stores the given child list itself, not a copy, so the new object shares that list with the
     * caller.
     */
    public Subcategory(String subCatName, String thumbnail, String id, String subcatid, String maincatid,
                       List<Childcategory> childcategories, String gridColor) {
        this.subCatName = subCatName;
        this.thumbnail = thumbnail;
        this.id = id;
        this.subcatid = subcatid;
        this.maincatid = maincatid;
        this.childcategories = childcategories;
        this.gridColor = gridColor;
    }

    public String getSubCatName() {
        return subCatName;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getId() {
        return id;
    }

    public String getSubcatid() {
        return subcatid;
    }

    public String getMaincatid() {
        return maincatid;
    }

    public List<Childcategory> getChildcategories() {
        return childcategories;
    }

    public String getGridColor() {
        return gridColor;
    }

}
