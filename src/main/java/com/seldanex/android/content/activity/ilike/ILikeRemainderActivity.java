/*
 * Full-screen reminder popup. onCreate stretches the window, stops a touch outside from closing
 * it, wires ivClose to finish, and loads an icon chosen by the member's gender with Glide.
 * getResources pins the font scale to 1.0.
 */
package com.seldanex.android.content.activity.ilike;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.seldanex.android.R;
import com.seldanex.android.content.global.AppGlobal;
import com.bumptech.glide.Glide;

import et.android.library.helper.Pixel.AppPixel;

/**
 * Reminder popup for the "I like" list with a close button; the title comes from the layout.
 */
public class ILikeRemainderActivity extends AppCompatActivity {
    private ImageView ivClose, ivIcon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ilike_remainder);

        // Set after setContentView, so the window fills the screen whatever size the theme would
        // give it.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // A touch outside the content does not close it, so the close button or Back is needed to
        // dismiss the popup.
        setFinishOnTouchOutside(false);

        ivClose = findViewById(R.id.ivClose);
        ivIcon = findViewById(R.id.ivIcon);

        ivClose.setOnClickListener(view -> finish());

        // The gender check ignores case. "male" or "MALE" picks the first drawable, and any other
        // value, including an empty one, picks the girl drawable.
        Glide.with(this)
                .load(AppGlobal.mMember().mGender.equalsIgnoreCase("male") ? R.drawable.bibi4_2 : R.drawable.bibi_girl4_2)
                .into(ivIcon);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppPixel.setScreenName(this, "ILikeRemainderActivity");
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration conf = res.getConfiguration();
        if (conf.fontScale != 1.0f) {
            conf.fontScale = 1.0f;
            res.updateConfiguration(conf, res.getDisplayMetrics());
        }
        return res;
    }
}
