/*
 * Runs a three-page tutorial above the app with a tap-anywhere dim layer; each tap on the
 * OverlayLayout advances from page 1 to 2 to 3, and the next tap closes it with a fade. Without a
 * "page" extra it starts on page 1 by simulating a tap; with one it shows that page directly. Each
 * tip text gets a coloured span at fixed character positions, and the first tip's string is chosen
 * from the member's gender.
 */
package com.seldanex.android.content.activity.tutorial;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.seldanex.android.R;
import com.seldanex.android.content.global.AppGlobal;
import com.seldanex.android.content.helper.AnimationHelper;

public class TutorialActivity extends AppCompatActivity {

    /**
     * Set only from the "page" extra, default 1; showNextPage tracks progress by visibility, so
     * this value does not change as pages advance.
     */
    private int page = 1;
    private OverlayLayout rlDim;
    private TextView tvTutorial1;
    private TextView tvTutorial2;
    private TextView tvTutorial3;

    private RelativeLayout rlPage_1;
    private RelativeLayout rlPage_2;
    private RelativeLayout rlPage_3;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial);

        rlPage_1 = findViewById(R.id.rlTutorial_1);
        rlPage_2 = findViewById(R.id.rlTutorial_2);
        rlPage_3 = findViewById(R.id.rlTutorial_3);
        tvTutorial1 = findViewById(R.id.tvTutorial1);
        tvTutorial2 = findViewById(R.id.tvTutorial2);
        tvTutorial3 = findViewById(R.id.tvTutorial3);
        rlDim = findViewById(R.id.rlTutorialDim);

        // Hiding every page lets showNextPage's all-hidden branch reveal page 1.
        rlPage_1.setVisibility(View.GONE);
        rlPage_2.setVisibility(View.GONE);
        rlPage_3.setVisibility(View.GONE);
        rlDim.setOnClickListener(view -> showNextPage());

        Intent intent = getIntent();
        if (!intent.hasExtra("page")) {
            // callOnClick runs the dim layer's listener, so showNextPage shows page 1.
            rlDim.callOnClick();
        } else {
            // A value other than 1 to 3 leaves every page hidden; the first tap then shows page 1.
            int extraPage = intent.getIntExtra("page", page);
            page = extraPage;
            if (page == 1) {
                rlPage_1.setVisibility(View.VISIBLE);
            } else if (page == 2) {
                rlPage_2.setVisibility(View.VISIBLE);
            } else if (page == 3) {
                rlPage_3.setVisibility(View.VISIBLE);
            }
        }

        String message = getResources().getString(R.string.Tutorial_tips_1_male);
        // A male member gets the _female string and any other member the _male one.
        if (AppGlobal.mMember().isMale()) {
            message = getResources().getString(R.string.Tutorial_tips_1_female);
        }

        Spannable spanRange_1 = new SpannableString(message);
        // Colours characters 16 to 19 (end exclusive); the string needs at least 20 characters for
        // setSpan to accept the range.
        spanRange_1.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.tutorial_text_color)), 16, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTutorial2.setText(spanRange_1);

        Spannable spanRange_2 = new SpannableString(getResources().getString(R.string.Tutorial_tips_2));
        // Colours two characters counted from the end; e.g. length 30 colours indexes 23 and 24.
        spanRange_2.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.tutorial_text_color)), spanRange_2.length() - 7, spanRange_2.length() - 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTutorial3.setText(spanRange_2);


        String translatedTitle1 = getResources().getString(R.string.Tutorial_tips_3);
        Spannable spanRange_3 = new SpannableString(getResources().getString(R.string.Tutorial_tips_3));
        // Colours the two characters at length-8 and length-7.
        spanRange_3.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.tutorial_text_color)), spanRange_3.length() - 8, spanRange_3.length() - 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTutorial1.setText(spanRange_3);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On page 1 the back key is not passed to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && page == 1)
            return false;
        else
            return super.onKeyDown(keyCode, event);
    }

    public void showNextPage() {
        // The order of checks matters: progress is read from which page is visible, and page 3
        // falls through to closing.
        if (rlPage_1.getVisibility() == View.GONE && rlPage_2.getVisibility() == View.GONE && rlPage_3.getVisibility() == View.GONE) {
            rlPage_1.setVisibility(View.VISIBLE);
        } else if (rlPage_1.getVisibility() == View.VISIBLE) {
            rlPage_1.setVisibility(View.GONE);
            rlPage_2.setVisibility(View.VISIBLE);

            // Turns off the hole for later pages and requests a redraw.
            rlDim.setMask(false);
            rlDim.invalidate();
        } else if (rlPage_2.getVisibility() == View.VISIBLE) {
            rlPage_2.setVisibility(View.GONE);
            rlPage_3.setVisibility(View.VISIBLE);
        } else {
            finish();
            AnimationHelper.finishExitFadeOut(this);

        }
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration config = resources.getConfiguration();
        if (config.fontScale != 1.0f) {
            config.fontScale = 1.0f;
            resources.updateConfiguration(config, resources.getDisplayMetrics());
        }
        return resources;
    }

}
