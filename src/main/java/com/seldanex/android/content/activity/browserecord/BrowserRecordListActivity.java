/*
 * Hosts BrowserRecordListFragment under a toolbar whose back icon finishes the activity. It turns
 * its own resume and pause into the fragment's willBeDisplayed and willBeHidden calls, and
 * forwards profile results with request code 200 to it. Its getResources override keeps text at a
 * font scale of 1.
 */
package com.seldanex.android.content.activity.browserecord;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.seldanex.android.R;

import et.android.library.helper.Pixel.AppPixel;

/**
 * Full-screen host for BrowserRecordListFragment, the list of members who viewed this member.
 */
public class BrowserRecordListActivity extends AppCompatActivity {
    private BrowserRecordListFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browser_record_list);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The toolbar's built-in title is hidden; the layout supplies its own back icon below.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        ImageView ivBack = findViewById(R.id.ivActionBack);
        ivBack.setOnClickListener(v -> finish());

        fragment = BrowserRecordListFragment.newInstance(0);
        // The fragment field is set here, before the first onResume, so the display calls below
        // always reach the fragment this activity added.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl, fragment).commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppPixel.setScreenName(this, "BrowserRecordListActivity");

        // The fragment loads and registers for updates only while it is displayed.
        if (fragment != null) {
            fragment.willBeDisplayed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (fragment != null) {
            fragment.willBeHidden();
        }
    }

    /**
     * The list starts member profiles from this activity with request code 200; the fragment
     * redraws the list on that result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with any other request code stop at the activity and never reach the fragment.
        if (requestCode == 200 && fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration config = res.getConfiguration();
        // Every resource lookup in this activity passes through here, so a system font scale of
        // 1.3 is reset to 1.0 and sp-sized text keeps its layout size.
        if (config.fontScale != 1.0f) {
            config.fontScale = 1.0f;
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
        return res;
    }
}
