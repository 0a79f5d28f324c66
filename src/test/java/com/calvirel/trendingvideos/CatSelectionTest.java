/*
 * Robolectric tests that drive CatSelection and the App object through what a user sees: the
 * category list, opening VideoList after a tap, the rating prompt, search, the daily reminder and
 * the VeerActivity page. JUnit makes a new instance for each test, so app and prefs belong to that
 * test's application. launch builds and resumes a CatSelection and then idles the main looper, so
 * work posted during startup has run before anything is asserted.
 */
package com.calvirel.trendingvideos;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.calvirel.trendingvideos.newversion.CatSelection;
import com.calvirel.trendingvideos.newversion.SearchActivity;
import com.calvirel.trendingvideos.newversion.VideoList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Calendar;

import static android.content.pm.PackageManager.COMPONENT_ENABLED_STATE_ENABLED;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CatSelectionTest {
    App app = (App) RuntimeEnvironment.getApplication();
    SharedPreferences prefs = app.getSharedPreferences("MYPREF", Context.MODE_PRIVATE);

    CatSelection launch() {
        CatSelection activity = Robolectric.buildActivity(CatSelection.class).setup().get();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    /**
     * Class name of the explicit component an intent targets; an implicit intent has no component,
     * and this throws.
     */
    static String target(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void startShowsTheTwentyCategories() {
        RecyclerView list = launch().findViewById(R.id.recycler_view);
        assertEquals(20, list.getAdapter().getItemCount());
        assertEquals("Latest", ((TextView) list.getChildAt(0).findViewById(R.id.catTitle)).getText());
        assertEquals(1, prefs.getInt("PREF_NOTIFY", 0));
    }

    @Test
    public void aTappedCategoryOpensItsVideoListOnceTheAdFails() {
        CatSelection activity = launch();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Expected KEY of each tapped row, indexed by position; nulls fill the untested rows. Row
        // 4 expects an already encoded key, the same form SearchActivity sends.
        String[] keys = {"10", "football", null, null, "wait%20for%20it"};
        for (int position : new int[] {0, 1, 4}) {
            list.getChildAt(position).performClick();
            // Nothing starts on the click itself. VideoList starts only after the main looper runs
            // the work posted meanwhile.
            assertNull(shadowOf(activity).getNextStartedActivity());
            shadowOf(getMainLooper()).idle();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(VideoList.class.getName(), target(intent));
            assertEquals(keys[position], intent.getStringExtra("KEY"));
        }
    }

    @Test
    public void ratingPromptOnTheSecondAndFourthStartsUntilRated() {
        launch();
        // Each call to app.onCreate() here plays a fresh app start before the next launch, so the
        // launches are starts one to four.
        app.onCreate();
        launch();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        app.onCreate();
        launch();
        // Declining at the second start left one shown dialog in total, so the third start showed
        // none.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        app.onCreate();
        CatSelection activity = launch();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        // Accepting at the fourth start opens the market page of this package and sets FLAG to
        // false (its default is true when absent). After the next app start, PREF_NOTIFY reads 0.
        assertEquals("market://details?id=com.calvirel.trendingvideos", shadowOf(activity).getNextStartedActivity().getDataString());
        assertFalse(prefs.getBoolean("FLAG", true));
        app.onCreate();
        assertEquals(0, prefs.getInt("PREF_NOTIFY", -1));
    }

    @Test
    public void searchOpensTheVideoListOfATypedTag() {
        CatSelection activity = launch();
        // Robolectric records a started activity without running it, so the test builds
        // SearchActivity from the recorded intent itself.
        activity.findViewById(R.id.fab).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), target(intent));
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        // With the field empty, the click only shows a toast and starts nothing.
        search.findViewById(R.id.searchBtn).performClick();
        assertNull(shadowOf(search).getNextStartedActivity());
        assertEquals("Please enter a tag", ShadowToast.getTextOfLatestToast());
        ((EditText) search.findViewById(R.id.searchET)).setText(" Wait For It ");
        search.findViewById(R.id.searchBtn).performClick();
        intent = shadowOf(search).getNextStartedActivity();
        assertEquals(VideoList.class.getName(), target(intent));
        // The padding is trimmed, the case lowered and the spaces escaped.
        assertEquals("wait%20for%20it", intent.getStringExtra("KEY"));
    }

    @Test
    public void dailyReminderAtEightIsPostedAndRescheduledAfterBoot() throws Exception {
        launch();
        AlarmManager alarmManager = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // One launch leaves exactly one alarm, repeating daily at 8:00, strictly in the future,
        // with AlarmBootReceiver enabled.
        assertEquals(1, shadowOf(alarmManager).getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarmManager).getNextScheduledAlarm();
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(8, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(0, at.get(Calendar.MINUTE));
        assertTrue(at.after(Calendar.getInstance()));
        assertEquals(COMPONENT_ENABLED_STATE_ENABLED,
                app.getPackageManager().getComponentEnabledSetting(new ComponentName(app, AlarmBootReceiver.class)));

        // Sending the alarm's PendingIntent delivers the broadcast by hand. After idling, the
        // first notification carries the fixed title, one of AlarmReceiver's text entries, and a
        // content intent for CatSelection.
        alarm.operation.send();
        shadowOf(getMainLooper()).idle();
        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        assertEquals("Trending Videos", notification.extras.getString(Notification.EXTRA_TITLE));
        assertTrue(Arrays.asList(new AlarmReceiver().text).contains(notification.extras.getString(Notification.EXTRA_TEXT)));
        assertEquals(CatSelection.class.getName(), target(shadowOf(notification.contentIntent).getSavedIntent()));

        // Cancelling first leaves no alarm. The single alarm counted after the boot broadcast
        // therefore comes from the receiver rescheduling, not from the old alarm surviving.
        alarmManager.cancel(alarm.operation);
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(getMainLooper()).idle();
        assertEquals(1, shadowOf(alarmManager).getScheduledAlarms().size());
    }

    @Test
    public void veerPageStartedByAnIntentLoadsThePhotoPlayer() {
        Intent intent = new Intent(app, VeerActivity.class);
        // The intent must resolve through the manifest. After setup the page's WebView has loaded
        // a URL containing /photo-player/ with JavaScript enabled.
        assertNotNull(app.getPackageManager().resolveActivity(intent, 0));
        WebView webView = Robolectric.buildActivity(VeerActivity.class, intent).setup().get().findViewById(R.id.webview);
        assertTrue(shadowOf(webView).getLastLoadedUrl().contains("/photo-player/"));
        assertTrue(webView.getSettings().getJavaScriptEnabled());
    }
}
