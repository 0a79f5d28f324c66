/*
 * Shows the video posts of one category or tag as a list and fetches more pages as the user
 * reaches its end. onCreate builds the request URL from the KEY extra. loadVideos reads one page
 * on a background thread, keeps only posts that have a video, and hands the result to the main
 * thread. There the page is appended to videoModels and passed to the adapter. The loading flag
 * and nextCursor are both written on the main thread and decide whether a scroll fetches another
 * page. The adapter's download and share callbacks act on one row's VideoModel.
 */
package com.calvirel.trendingvideos.newversion;

import android.app.DownloadManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import com.calvirel.trendingvideos.R;
import com.calvirel.trendingvideos.Utility;
import com.calvirel.trendingvideos.VideoModel;
import com.calvirel.trendingvideos.newversion.adapters.VideoAdapterNew;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.URL;
import java.util.ArrayList;
import java.util.Scanner;

public class VideoList extends AppCompatActivity implements VideoAdapterNew.ClickInterface {

    RecyclerView recyclerView;
    VideoAdapterNew videoAdapter;
    LinearLayoutManager linearLayoutManager;
    ArrayList<VideoModel> videoModels = new ArrayList<>();
    String link;
    /**
     * Query of the next page exactly as the server returned it. It is null before the first page
     * and again after a page without a cursor, which stops paging.
     */
    String nextCursor;
    /**
     * True while a request is in flight, so repeated scroll events at the bottom do not start a
     * second load of the same page.
     */
    boolean loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_list);

        String key = getIntent().getStringExtra("KEY");
        // Key "10" selects the fresh list; any other key is appended to the tag URL as given, so
        // callers must pass it already encoded. A missing KEY extra makes key null, and equals
        // then throws.
        link = key.equals("10") ? Utility.FRESH_LINK : Utility.NEW_LINK + key;
        // ninegag.url points the app at another 9gag server, such as the stand-in of stubs/
        link = link.replace("https://9gag.com", System.getProperty("ninegag.url", "https://9gag.com"));

        recyclerView = findViewById(R.id.recycler_view);
        videoAdapter = new VideoAdapterNew(this, videoModels, VideoList.this);
        linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(videoAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // canScrollVertically(1) turns false once the list cannot move further down. The
                // cursor is then used verbatim as the query, for example link?after=3.
                if (!loading && nextCursor != null && !recyclerView.canScrollVertically(1)) {
                    loadVideos(link + "?" + nextCursor);
                }
            }
        });
        loadVideos(link);
    }

    /*
     * Reads one page of posts off the main thread and adds its videos to the list
     */
    void loadVideos(final String url) {
        // Set before the thread starts, so a scroll event arriving in the meantime already sees a
        // load running.
        loading = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ArrayList<VideoModel> page = new ArrayList<>();
                String next = null;
                boolean failed = false;
                try {
                    // The \A delimiter matches only at the start of input, so next() returns the
                    // whole response body as one token.
                    Scanner scanner = new Scanner(new URL(url).openStream(), "UTF-8").useDelimiter("\\A");
                    JSONObject data = new JSONObject(scanner.next()).getJSONObject(Utility.DATA);
                    scanner.close();
                    JSONArray posts = data.getJSONArray(Utility.POST_ARRAY);
                    for (int i = 0; i < posts.length(); i++) {
                        JSONObject images = posts.getJSONObject(i).getJSONObject(Utility.IMAGE_OBJECT_MAIN);
                        // Posts without a video object are skipped. A post missing the images
                        // object, title or a URL throws instead, and the whole page counts as
                        // failed.
                        if (images.has(Utility.VIDEO_OBJ)) {
                            VideoModel videoModel = new VideoModel();
                            videoModel.setName(posts.getJSONObject(i).getString(Utility.TITLE));
                            videoModel.imageUrl = images.getJSONObject(Utility.IMG_OBJ).getString(Utility.URL);
                            videoModel.setVideoUrl(images.getJSONObject(Utility.VIDEO_OBJ).getString(Utility.URL));
                            page.add(videoModel);
                        }
                    }
                    // With no cursor in the data the fallback is null, which ends paging.
                    next = data.optString(Utility.NEXT_CURSOR, null);
                } catch (Exception e) {
                    failed = true;
                }
                // Copied into final locals so that the main-thread runnable can read them.
                final String cursor = next;
                final boolean error = failed;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Cleared before the error check, so a failure does not block later loads.
                        // A failed page leaves nextCursor unchanged, so when a cursor was set the
                        // next scroll at the end asks for the same page again.
                        loading = false;
                        if (error) {
                            Toast.makeText(VideoList.this, "Videos could not be loaded", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        nextCursor = cursor;
                        // Pages accumulate in videoModels, and the adapter is handed that same
                        // growing list each time.
                        videoModels.addAll(page);
                        videoAdapter.setGridData(videoModels);
                    }
                });
            }
        }).start();
    }

    @Override
    public void onDownloadClick(VideoModel videoModel) {
        Uri uri = Uri.parse(videoModel.getVideoUrl());
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setTitle(videoModel.getName());
        // The file is named after the last path segment of the video URL and saved in the public
        // Downloads directory.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, uri.getLastPathSegment());
        ((DownloadManager) getSystemService(DOWNLOAD_SERVICE)).enqueue(request);
        Toast.makeText(this, "Download started", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void shareClick(VideoModel videoModel) {
        // Title and video URL go out as plain text through the system chooser, so no particular
        // receiving app is required.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, videoModel.getName() + "\n" + videoModel.getVideoUrl());
        startActivity(Intent.createChooser(intent, "Share via"));
    }
}
