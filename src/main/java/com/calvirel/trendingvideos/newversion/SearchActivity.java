/*
 * Reads a tag from a text field and opens VideoList for it when the search button is pressed; a
 * blank entry only shows a toast.
 */
package com.calvirel.trendingvideos.newversion;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.calvirel.trendingvideos.R;

public class SearchActivity extends AppCompatActivity {

    EditText searchET;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        searchET = (EditText) findViewById(R.id.searchET);
        findViewById(R.id.searchBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is trimmed and lowercased here, and Uri.encode then escapes it for the
                // request path: " Wait For It " becomes wait%20for%20it.
                String tag = searchET.getText().toString().trim().toLowerCase();
                if (tag.isEmpty()) {
                    Toast.makeText(SearchActivity.this, "Please enter a tag", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent(getApplicationContext(), VideoList.class);
                intent.putExtra("KEY", Uri.encode(tag));
                startActivity(intent);
            }
        });
    }
}
