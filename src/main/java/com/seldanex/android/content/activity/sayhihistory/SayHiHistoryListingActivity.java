/*
 * Hosts a SayHiHistoryListingMainFragment in the fl container and forwards onResume and onPause to
 * it as willBeDisplayed and willBeHidden. An isPopup intent extra turns the back icon into a grey
 * close icon. In popup mode, leaving the screen also posts CLOSE_MESSAGE_POPUP and plays a
 * slide-down exit animation. getResources pins the font scale at 1.0, so text sizes ignore the
 * system font setting.
 */
package com.seldanex.android.content.activity.sayhihistory;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.seldanex.android.R;
import com.seldanex.android.content.helper.AnimationHelper;

import et.android.library.helper.Notification.NotificationCenter;
import et.android.library.helper.Pixel.AppPixel;

public class SayHiHistoryListingActivity extends AppCompatActivity {
    private ImageView                           ivBack;
    private boolean                             isPopup;
    private SayHiHistoryListingMainFragment     fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sayhi_history_listing);

        // Without the extra, isPopup stays false and the screen behaves as a normal page.
        if(getIntent() != null && getIntent().hasExtra("isPopup")) {
            isPopup = getIntent().getBooleanExtra("isPopup", false);
        }

        ivBack  = findViewById(R.id.ivActionBack);

        if (isPopup) {
            ivBack.setImageDrawable(getResources().getDrawable(R.drawable.ic_dialog_close_light));
            ivBack.setColorFilter(getResources().getColor(R.color.grey_font));
        }

        ivBack.setOnClickListener(v -> finishAct());

        fragment    = SayHiHistoryListingMainFragment.newInstance(0, true);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl, fragment).commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppPixel.setScreenName(this, "SayHiHistoryListingActivity");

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

    @Override
    public void onBackPressed() {
        // Back presses go through finishAct, so in popup mode they also post the close
        // notification and play the exit animation.
        finishAct();
    }

    private void finishAct() {
        finish();

        // finish() is called first. The notification and exit animation follow only in popup mode.
        if (isPopup) {
            NotificationCenter.singelton().postNotification(null, NotificationCenter.NotificationID.CLOSE_MESSAGE_POPUP, null);
            AnimationHelper.finishExitSlideDown(this);
        }
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration config = res.getConfiguration();
        // This writes the reset fontScale back into the resources. Later calls then see 1.0 and
        // skip the update.
        if (config.fontScale != 1.0f) { // ignore the system font scale
            config.fontScale = 1.0f;
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
        return res;
    }
}
