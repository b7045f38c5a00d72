/*
 * Hosts the member-search criteria fragment over a blurred snapshot of the main screen's drawer
 * layout. When the fragment's apply button fires its delegate, the activity finishes with
 * RESULT_OK. It also overrides getResources to keep text at a font scale of 1.0.
 */
package com.seldanex.android.content.activity.search;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.seldanex.android.R;
import com.seldanex.android.content.activity.bottomview.MainContentActivity;

import et.android.library.helper.Pixel.AppPixel;

import jp.wasabeef.blurry.Blurry;

public class SearchMemberActivity extends AppCompatActivity {
    private ImageView bgView;
    private RelativeLayout rootView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_member);
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView tvTitle = findViewById( R.id.my_toolbar_title );
        tvTitle.setText( getResources().getString( R.string.search_member_title ) );

        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        // Applying the criteria here hands them back to the screen that opened the search.
        ((SearchMemberActivityFragment) getSupportFragmentManager().findFragmentById(R.id.searchMemberFragment)).delegate = fragment -> {
            // setResult must come before finish so that the caller receives RESULT_OK rather than
            // the default cancel result.
            setResult(RESULT_OK);
            finish();
        };
        rootView = (RelativeLayout) findViewById(R.id.rootView);
        bgView = (ImageView) findViewById(R.id.bgView);
        try {
            // The capture reads the drawer layout through the static MainContentActivity
            // reference. If that reference is null or the capture throws, the catch hides bgView
            // so the screen still opens, only without the blurred backdrop.
            Blurry.with(this).radius(25).sampling(5).color(Color.argb(150, 0, 0, 0)).capture(MainContentActivity.sMainContentActivity.getmDrawerLayout()).into(bgView);
        } catch (Exception e) {
            e.printStackTrace();
            bgView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AppPixel.setScreenName( this, "SearchMemberActivity" );
    }

    @Override
    public Resources getResources() {
        Resources r = super.getResources();
        Configuration config = r.getConfiguration();
        // Every resource lookup in this activity, including layout inflation, passes through here.
        // The system font scale is reset to 1.0 so text sizes stay fixed. The configuration is
        // only rewritten when the scale differs, so repeated calls do not update it each time.
        if (config.fontScale != 1.0f) {
            config.fontScale = 1.0f;
            r.updateConfiguration(config, r.getDisplayMetrics());
        }
        return r;
    }
}
