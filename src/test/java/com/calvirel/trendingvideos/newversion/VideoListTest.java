/*
 * Runs VideoList against a local NineGagServer that is started once for the class. The ninegag.url
 * system property redirects the activity's requests to that server and is cleared afterwards.
 * Loading happens on a real background thread, so await polls a condition, sleeping and advancing
 * the main looper so the posted result can run. The tests cover paging, tag filtering, the failure
 * toast, and the download and share actions of the first row.
 */
package com.calvirel.trendingvideos.newversion;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.calvirel.trendingvideos.R;
import com.calvirel.trendingvideos.VideoModel;
import com.ninegag.NineGagServer;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * VideoList against the 9gag stand-in of stubs/, serving stubs/posts.txt on 127.0.0.1
 */
@RunWith(RobolectricTestRunner.class)
public class VideoListTest {
    static HttpServer server;
    static String base;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the system pick a free port, and base is built from the port actually bound.
        server = NineGagServer.start("stubs/posts.txt", 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        // Must be set before any activity is created, because VideoList reads it only once, in
        // onCreate.
        System.setProperty("ninegag.url", base);
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
        System.clearProperty("ninegag.url");
    }

    static VideoList open(String key) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoList.class).putExtra("KEY", key);
        return Robolectric.buildActivity(VideoList.class, intent).setup().get();
    }

    /**
     * Gives up quietly after 100 tries, about five seconds of real sleep. The assertions that
     * follow then report any timeout.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            // Advancing the paused main looper runs the runOnUiThread work the loader posted;
            // sleeping alone would leave it queued.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    static List<String> titles(VideoList activity) {
        List<String> titles = new ArrayList<>();
        // Reads the activity's package-private list directly, which works because the test shares
        // its package.
        for (VideoModel videoModel : activity.videoModels) {
            titles.add(videoModel.getName());
        }
        return titles;
    }

    @Test
    public void latestListsTheVideoPostsAndTheNextPageAtTheEnd() throws Exception {
        VideoList activity = open("10");
        await(() -> activity.videoAdapter.getItemCount() > 0);
        // A full page holds three posts, and a second page followed, so the first page had three
        // posts. Only two titles arrived, meaning one of those posts had no video and was dropped.
        assertEquals(Arrays.asList("Last-minute bicycle kick", "The cat waits for the right moment"), titles(activity));
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        assertEquals(2, list.getChildCount());
        // Scrolling far past the end leaves no room below, so onScrolled requests the next page
        // with the cursor after=3.
        list.scrollBy(0, 10000);
        await(() -> activity.videoAdapter.getItemCount() > 2);
        assertEquals(Arrays.asList("Last-minute bicycle kick", "The cat waits for the right moment",
                "When the code compiles", "Wait for the splash", "The dog catches the frisbee"), titles(activity));
    }

    @Test
    public void aTagListsItsOwnPosts() throws Exception {
        // The key arrives already encoded. The server's getPath decodes it, so "wait for it" is
        // compared with each post's comma-separated tags.
        VideoList activity = open("wait%20for%20it");
        await(() -> activity.videoAdapter.getItemCount() > 0);
        assertEquals(Arrays.asList("The cat waits for the right moment", "Wait for the splash", "The dog catches the frisbee"), titles(activity));
    }

    @Test
    public void aFailedReadShowsAMessageAndLeavesTheListEmpty() throws Exception {
        // No server context matches a path under /gone, so the server answers 404 and openStream
        // throws. The property is restored right after open because onCreate has already read it.
        System.setProperty("ninegag.url", base + "/gone");
        VideoList activity = open("cat");
        System.setProperty("ninegag.url", base);
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Videos could not be loaded", ShadowToast.getTextOfLatestToast());
        assertEquals(0, activity.videoAdapter.getItemCount());
    }

    static View firstRow(VideoList activity) throws InterruptedException {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Waits until at least one row is laid out, so the buttons of the first row exist.
        await(() -> list.getChildCount() > 0);
        return list.getChildAt(0);
    }

    @Test
    public void downloadEnqueuesTheRowsVideo() throws Exception {
        VideoList activity = open("meme");
        firstRow(activity).findViewById(R.id.downloadLL).performClick();
        DownloadManager downloadManager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals("http://localhost/photo/a4_460sv.mp4", shadowOf(shadowOf(downloadManager).getRequest(0)).getUri().toString());
    }

    @Test
    public void shareSendsTheRowsVideoThroughAChooser() throws Exception {
        VideoList activity = open("meme");
        firstRow(activity).findViewById(R.id.shareLL).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the ACTION_SEND intent in EXTRA_INTENT; its text holds the title and
        // then the video URL.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("http://localhost/photo/a4_460sv.mp4"));
    }
}
