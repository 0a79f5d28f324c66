/*
 * Gathers, as constants, the JSON field names read from the video feed responses and the base
 * addresses of the feed's tag, hot and fresh listings. Parsing and request code can then share one
 * spelling of each key and link.
 */
package com.calvirel.trendingvideos;

public class Utility {
    public static final String TITLE = "title";
    public static final String IMAGE_OBJECT_MAIN = "images";
    public static final String IMG_OBJ = "image460";
    public static final String DOWNLOAD_OBJ = "image460sv";
    public static final String VIDEO_OBJ = "image460sv";
    public static final String POST_ARRAY = "posts";
    public static final String NEXT_CURSOR = "nextCursor";
    public static final String NEW_LINK = "https://9gag.com/v1/tag-posts/tag/";
    public static final String HOT_LINK = "https://9gag.com/v1/group-posts/group/video/type/hot";
    public static final String FRESH_LINK = "https://9gag.com/v1/group-posts/group/video/type/fresh";
    public static final String DATA = "data";
    public static final String URL = "url";
}
