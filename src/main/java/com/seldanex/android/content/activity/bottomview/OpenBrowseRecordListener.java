/*
 * Click handler that opens the browse-record list screen from the main activity and then closes
 * that activity's navigation drawer.
 */
package com.seldanex.android.content.activity.bottomview;

import android.content.Intent;
import android.view.View;

import androidx.core.view.GravityCompat;

import com.seldanex.android.content.activity.browserecord.BrowserRecordListActivity;

class OpenBrowseRecordListener implements View.OnClickListener {

    OpenBrowseRecordListener(final MainContentActivity activity) {
        this.activity = activity;
    }

    final MainContentActivity activity;

    @Override
    public void onClick(View view) {
        final Intent intent = new Intent(this.activity, BrowserRecordListActivity.class);
        this.activity.startActivity(intent);

        // GravityCompat.START targets the drawer docked on the start edge, which is the left edge
        // in left-to-right layouts.
        this.activity.getmDrawerLayout().closeDrawer(GravityCompat.START);
    }
}
