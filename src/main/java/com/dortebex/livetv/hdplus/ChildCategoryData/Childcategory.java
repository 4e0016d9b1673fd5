/*
 * Holds one child category as Gson parses it: a name, a thumbnail and three ids, each from its own
 * JSON key.
 */
package com.dortebex.livetv.hdplus.ChildCategoryData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson model for one child category. Serializable because child category lists travel in a Bundle.
 */
public class Childcategory implements Serializable {

    /**
     * Gson sets all five fields by reflection, and the class has no constructor or setter. A key
     * missing from the JSON therefore leaves its field null.
     */
    @SerializedName("child_cat_name")
    @Expose
    private String childCatName;
    @SerializedName("thumbnail")
    @Expose
    private String thumbnail;
    @SerializedName("catid")
    @Expose
    private String catid;
    @SerializedName("subcatid")
    @Expose
    private String subcatid;
    @SerializedName("maincatid")
    @Expose
    private String maincatid;

    public String getChildCatName() {
        return childCatName;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getCatid() {
        return catid;
    }

    public String getSubcatid() {
        return subcatid;
    }

    public String getMaincatid() {
        return maincatid;
    }

}
