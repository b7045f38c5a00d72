/*
 * Full-screen reminder screen showing a drawable chosen by the member's gender. Close only
 * finishes it; confirm finishes it and, 50 ms later on the main looper, opens PaymentPlanActivity
 * with the extra comeFrom set to 19. It also reports its screen name on resume and keeps the font
 * scale at 1.0.
 */
package com.seldanex.android.content.activity.chat;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.seldanex.android.R;
import com.seldanex.android.content.activity.payment.PaymentPlanActivity;
import com.seldanex.android.content.global.AppGlobal;
import com.seldanex.android.content.helper.AnimationHelper;
import com.bumptech.glide.Glide;

import et.android.library.helper.Pixel.AppPixel;

public class ChatRemainderActivity extends AppCompatActivity {
    private ImageView ivClose, ivIcon;
    private RelativeLayout btnConfirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_remainder);

        // Stretches the window to fill the screen in both directions, and touches outside the
        // content do not close it.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        setFinishOnTouchOutside(false);

        ivClose = findViewById(R.id.ivClose);
        ivIcon = findViewById(R.id.ivIcon);
        btnConfirm = findViewById(R.id.btnConfirm);

        ivClose.setOnClickListener(view -> {
            finish();
        });

        // set icon resource
        Glide.with(this)
                .load(AppGlobal.mMember().mGender.equalsIgnoreCase("male") ? R.drawable.bibi4_2 : R.drawable.bibi_girl4_2)
                .into(ivIcon);

        btnConfirm.setOnClickListener(view -> {
            // close the chat remainder activity
            finish();

            // show premium dialog
            new Handler(Looper.getMainLooper()).postDelayed(this::showVipPromptView, 50);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        AppPixel.setScreenName(this, "ChatRemainderActivity");
    }

    /**
     * Opens the payment plan screen with comeFrom 19 and applies the shared dialog transition
     * animation.
     */
    public void showVipPromptView() {
        Intent intent = new Intent(this, PaymentPlanActivity.class);
        intent.putExtra("comeFrom", 19);
        startActivity(intent);
        AnimationHelper.intentDialogAnimation(this);
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration conf = res.getConfiguration();
        // Example: with the system font scale at 1.3 the value is reset to 1.0 and the
        // configuration updated before returning, so text here ignores the user's font size; at
        // 1.0 nothing is updated.
        if (conf.fontScale != 1.0f) {
            conf.fontScale = 1.0f;
            res.updateConfiguration(conf, res.getDisplayMetrics());
        }
        return res;
    }
}
