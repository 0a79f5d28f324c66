package com.calvirel.trendingvideos.newversion;

/**
 * One category of the launcher list
 */
public class CategoryModel {
    String catName;
    int imgURL;

    public String getCatName() {
        return catName;
    }

    public void setCatName(String catName) {
        this.catName = catName;
    }

    public int getImgURL() {
        return imgURL;
    }

    public void setImgURL(int imgURL) {
        this.imgURL = imgURL;
    }
}
