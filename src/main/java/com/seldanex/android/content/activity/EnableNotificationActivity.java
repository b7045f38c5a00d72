package com.seldanex.android.content.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.seldanex.android.R;
import com.seldanex.android.content.global.AppNotificationSetting;

import et.android.library.helper.Pixel.AppPixel;

/**
 * Popup asking the user to turn notifications back on. With the "IsDevice" extra true the confirm
 * button opens the system notification settings of this app, otherwise the in-app notification
 * settings.
 */
public class EnableNotificationActivity extends AppCompatActivity {
    private ImageView ivClose;
    private RelativeLayout btnConfirm;
    private boolean isDevice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enable_notification);

        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // Only the close and confirm buttons end this screen.
        setFinishOnTouchOutside(false);

        isDevice = getIntent().getBooleanExtra("IsDevice", false);

        ivClose = findViewById(R.id.ivClose);
        btnConfirm = findViewById(R.id.btnConfirm);

        ivClose.setOnClickListener(view -> finish());

        btnConfirm.setOnClickListener(view -> {
            if (isDevice) {
                openDeviceNotificationSetting();
            } else {
                AppNotificationSetting.pushToAppNotificationSetting(this);
            }
            finish();
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppPixel.setScreenName(this, "EnableNotificationActivity");
    }

    /**
     * The per-app notification page exists from Android O. Older versions get the app details
     * page, which links to it.
     */
    private void openDeviceNotificationSetting() {
        Intent intent = new Intent();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
        } else {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", getPackageName(), null));
        }
        startActivity(intent);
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
