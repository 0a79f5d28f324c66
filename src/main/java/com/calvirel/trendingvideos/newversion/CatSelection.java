/*
 * Home screen that lists twenty video categories in a single column. Each onCreate schedules the
 * repeating notification alarm and enables the boot receiver. It also shows a rating dialog while
 * FLAG is true and the start count kept by App is 2, 4 or 6. Tapping a category shows a blocking
 * progress dialog and loads an interstitial ad. VideoList is opened with a KEY extra derived from
 * the category once the ad closes or fails to load. The search icon opens SearchActivity.
 */
package com.calvirel.trendingvideos.newversion;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.calvirel.trendingvideos.NotificationHelper;
import com.calvirel.trendingvideos.R;
import com.calvirel.trendingvideos.newversion.adapters.CategoryAdapter;

import java.util.ArrayList;

public class CatSelection extends AppCompatActivity implements CategoryAdapter.CategoryClickInterface {

    RecyclerView recyclerView;
    CategoryAdapter categoryAdapter;
    LinearLayoutManager linearLayoutManager;
    ArrayList<CategoryModel> categoryModels = new ArrayList<>();
    /**
     * names and images are parallel arrays that the loop in onCreate pairs by index, so both must
     * keep the same length and order. For example, index 4 pairs "WAIT FOR IT" with waitforit.
     */
    String[] names = {"Latest","Football","Fuck","Fail","WAIT FOR IT","Animation","Meme","Pet","Xmas","Relationship","WTF","Pubg","Dog","Scary",
            "Science","Savage","Tech","Funny","Bitch","Cat"};
    Integer[] images = {R.drawable.latest,R.drawable.football,R.drawable.fuck,
            R.drawable.failtwo,R.drawable.waitforit,R.drawable.anime,R.drawable.meme,R.drawable.pet,R.drawable.xmas,R.drawable.relationship,
            R.drawable.wtf,R.drawable.pubg,R.drawable.dog,R.drawable.scary,
            R.drawable.science,R.drawable.savage,R.drawable.tech,R.drawable.funny,R.drawable.bitch,R.drawable.cat};
    InterstitialAd mInterstitialAd;
    ProgressDialog progressDialog;

    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    boolean flag;
    int count;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cat_selection);
        // Runs on every creation of this activity, passing empty strings for both text arguments.
        NotificationHelper.scheduleRepeatingRTCNotification(getApplicationContext(), "", "");
        NotificationHelper.enableBootReceiver(getApplicationContext());

        progressDialog = new ProgressDialog(CatSelection.this);
        progressDialog.setMessage("Loading Ad...");
        // Not cancelable, so the user waits until the ad listener dismisses it on load, close or
        // failure.
        progressDialog.setCancelable(false);

        ImageView fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CatSelection.this, SearchActivity.class);
                startActivity(intent);
            }
        });

        for (int i=0;i<names.length;i++){
            CategoryModel categoryModel = new CategoryModel();
            categoryModel.setCatName(names[i]);
            categoryModel.setImgResId(images[i]);
            categoryModels.add(categoryModel);
        }


        recyclerView = findViewById(R.id.recycler_view);
        categoryAdapter = new CategoryAdapter(this,categoryModels,CatSelection.this);
        // A GridLayoutManager with a span count of 1 gives a single vertical column. The field is
        // typed LinearLayoutManager, which GridLayoutManager extends.
        linearLayoutManager = new GridLayoutManager(this , 1, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(categoryAdapter);

        sharedPreferences = getSharedPreferences("MYPREF", MODE_PRIVATE);
        editor = sharedPreferences.edit();
        flag = sharedPreferences.getBoolean("FLAG", true);
        count =sharedPreferences.getInt("PREF_NOTIFY", 0);
        // FLAG defaults to true on a fresh install. With App adding one per process start, the
        // second, fourth and sixth starts show the dialog and the others do not. After "Rate Now",
        // App resets the count to 0 on the next start.
        if(flag){
            if(count == 2 || count == 4 || count == 6){
                AlertDialog.Builder builder = new AlertDialog.Builder(CatSelection.this);
                builder.setMessage("Give your valuable feedback to us")
                        .setCancelable(false)
                        .setPositiveButton("Rate Now", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                                final String appPackageName = getPackageName();
                                try {
                                    // The market scheme needs an installed store app. If none
                                    // handles it, ActivityNotFoundException falls back to the web
                                    // page for the same package.
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                                } catch (ActivityNotFoundException anfe) {
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                                }
                                // Only "Rate Now" clears FLAG. "Later" leaves it true, so the
                                // prompt returns at the next matching count.
                                editor.putBoolean("FLAG",false).commit();
                            }
                        })
                        .setNegativeButton("Later", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
                AlertDialog alert = builder.create();
                alert.show();
            }
        }
    }

    @Override
    public void categoryClick(final CategoryModel categoryModel) {
        progressDialog.show();
        mInterstitialAd = new InterstitialAd(CatSelection.this);
        // A new ad object is created on every category tap, with its unit id read from a string
        // resource.
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mInterstitialAd.loadAd(adRequest);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Navigation waits for onAdClosed. This callback only dismisses the progress
                // dialog and shows the ad.
                progressDialog.dismiss();
                showInterstitial();
            }
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                progressDialog.dismiss();
                Intent intent = new Intent(getApplicationContext(), VideoList.class);
                // KEY mapping: "Latest" becomes "10", "WAIT FOR IT" becomes "wait%20for%20it" with
                // its spaces percent-encoded, and any other name is lowercased, so "Football"
                // becomes "football".
                if (!categoryModel.getCatName().equalsIgnoreCase("WAIT FOR IT")) {
                    if (categoryModel.getCatName().equalsIgnoreCase("Latest")) {
                        intent.putExtra("KEY", "10");
                    } else {
                        intent.putExtra("KEY", categoryModel.getCatName().toLowerCase());
                    }
                } else {
                    intent.putExtra("KEY", "wait%20for%20it");
                }
                startActivity(intent);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Repeats the onAdClosed mapping so the user still reaches the list when no ad can
                // load. The two copies must be changed together.
                super.onAdFailedToLoad(errorCode);
                progressDialog.dismiss();
                Intent intent = new Intent(getApplicationContext(), VideoList.class);
                if (!categoryModel.getCatName().equalsIgnoreCase("WAIT FOR IT")) {
                    if (categoryModel.getCatName().equalsIgnoreCase("Latest")) {
                        intent.putExtra("KEY", "10");
                    } else {
                        intent.putExtra("KEY", categoryModel.getCatName().toLowerCase());
                    }
                } else {
                    intent.putExtra("KEY", "wait%20for%20it");
                }
                startActivity(intent);
            }
        });

    }

    private void showInterstitial() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }
}
