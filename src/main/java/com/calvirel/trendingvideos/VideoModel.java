/*
 * Mutable holder of one post's title, cover image URL and video URL, filled by VideoList from each
 * post's JSON.
 */
package com.calvirel.trendingvideos;

/**
 * One video post of the list
 */
public class VideoModel {
    String name;
    public String imageUrl;
    String videoUrl;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
