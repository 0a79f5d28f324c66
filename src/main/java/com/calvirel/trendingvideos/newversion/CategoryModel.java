/*
 * Mutable pair of a category name and an int image resource id, with no checks and Java's defaults
 * of null and 0.
 */
package com.calvirel.trendingvideos.newversion;

/**
 * One category of the launcher list
 */
public class CategoryModel {
    String catName;
    int imgResId;

    public String getCatName() {
        return catName;
    }

    public void setCatName(String catName) {
        this.catName = catName;
    }

    public int getImgResId() {
        return imgResId;
    }

    public void setImgResId(int imgResId) {
        this.imgResId = imgResId;
    }
}
