/*
 * Full-screen popup that asks the member to unlock stickers. The title text depends on the
 * member's gender from AppGlobal. The button opens PaymentPlanActivity and closes the popup, and
 * the close icon only closes it. Text ignores the system font size because getResources forces the
 * font scale to 1.
 */
package com.seldanex.android.content.activity.chat;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.seldanex.android.R;
import com.seldanex.android.content.activity.payment.PaymentPlanActivity;
import com.seldanex.android.content.global.AppGlobal;
import com.seldanex.android.content.helper.AnimationHelper;

import et.android.library.helper.Pixel.AppPixel;

public class UnlockStickerPopupActivity extends AppCompatActivity {

    private TextView tvStickerUnlockTitle;
    private RelativeLayout rlButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unlock_sticker_popup);
        // Stretches the window to fill the screen in both directions, set after the content view
        // is in place.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        initVariable();
        initView();
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration config = res.getConfiguration();
        // Any system font scale is reset to 1 on the shared Resources, so text keeps its designed
        // size; the update runs only when the scale differs.
        if (config.fontScale != 1) {
            //NON default
            config.fontScale = 1;
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
        return res;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports the screen name each time the popup comes to the front.
        AppPixel.setScreenName(this, "UnlockStickerPopupActivity");
    }

    // ================================================================
    // OWN METHOD
    // ================================================================

    private void initVariable() {
        tvStickerUnlockTitle = findViewById(R.id.tvStickerUnlockTitle);
        rlButton = findViewById(R.id.rlButton);
    }

    private void initView() {
        // A male member gets the string named for female and any other member the one named for
        // male, as the code stands.
        if (AppGlobal.mMember().isMale()) {
            tvStickerUnlockTitle.setText(getResources().getString(R.string.sticker_unlock_title_female));
        } else {
            tvStickerUnlockTitle.setText(getResources().getString(R.string.sticker_unlock_title_male));
        }

        rlButton.setOnClickListener(view -> {
            Intent intent = new Intent(UnlockStickerPopupActivity.this, PaymentPlanActivity.class);
            // The payment screen is told it was opened as a popup, with comeFrom set to 8.
            intent.putExtra("isPopup", true);
            intent.putExtra("comeFrom", 8);
            startActivity(intent);
            AnimationHelper.intentDialogAnimation(UnlockStickerPopupActivity.this);
            // Closing this popup after launching payment means going back from the payment screen
            // does not return here.
            finish();
        });

        findViewById(R.id.ivClose).setOnClickListener(view -> finish());
    }
}
