/*
 * Counts process starts in the MYPREF preferences so that CatSelection can time its rating prompt.
 * While FLAG is true, each start adds one to PREF_NOTIFY, so the first run turns 0 into 1. Once
 * FLAG is false, the count is reset to 0.
 */
package com.calvirel.trendingvideos;

import android.app.Application;
import android.content.SharedPreferences;
import android.util.Log;

public class App extends Application {

    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    int cnt;
    boolean flag;

    @Override
    public void onCreate() {
        super.onCreate();
        sharedPreferences = getSharedPreferences("MYPREF", MODE_PRIVATE);
        editor = sharedPreferences.edit();
        cnt = sharedPreferences.getInt("PREF_NOTIFY", 0);
        flag = sharedPreferences.getBoolean("FLAG", true);
        Log.e("TAG===", "COUNT : " + cnt);
        if (flag) {
            cnt++;
        } else {
            cnt = 0;
        }
        editor.putInt("PREF_NOTIFY",cnt).commit();
    }
}
