/*
 * A registration step where the user adds a photo and then moves on to RegistrationInfoActivity.
 * Picking and uploading are handled by MemberPhotoHandler, which reports back through its
 * delegate: progress changes drive the loading indicator, and a finished upload triggers the Next
 * button. The activity also runs the camera-permission round trip with request code 1000, showing
 * either a rationale dialog or an app-settings dialog after a refusal, and forwards activity
 * results to the handler. Text stays at the normal font scale, and Back does nothing.
 */
package com.seldanex.android.content.activity.member.photoManage;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;

import com.seldanex.android.R;
import com.seldanex.android.content.activity.member.infoManage.RegistrationInfoActivity;
import com.seldanex.android.content.customView.alertview.AppAlertView;
import com.seldanex.android.content.helper.GeneralHelper;

public class RegistrationPhotoActivity extends AppCompatActivity {

    private MemberPhotoHandler memberPhotoHandler;

    private CardView cvAddPhoto;
    private View mProgressView;
    private MemberPhotoRecyclerView memberPhotoRecyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration_photo);

        memberPhotoHandler = new MemberPhotoHandler(this);
        memberPhotoHandler.delegate = new MemberPhotoHandler.MemberPhotoHandlerDelegate() {
            @Override
            public void showViewProgress(boolean isShow) {
                showProgress(isShow);
            }

            @Override
            public void uploadPhotoFinished() {
                // Reuses the Next button's click handler, so a finished upload opens
                // RegistrationInfoActivity the same way a tap would.
                RegistrationPhotoActivity.this.findViewById(R.id.btnNext).performClick();
            }

            @Override
            public void reloadRecyclerView() {
                // This resolves to this delegate's own reloadMemberPhoto below.
                reloadMemberPhoto();
            }

            @Override
            public void reloadMemberPhoto() {

            }

        };

        mProgressView = findViewById(R.id.rl_progress);

        cvAddPhoto = findViewById(R.id.cvAddPhoto);
        cvAddPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Photo picking is left to the handler; this activity only forwards permission and
                // activity results to it.
                memberPhotoHandler.uploadPhoto(view);
            }
        });

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int height = metrics.heightPixels;

        findViewById(R.id.btnNext).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), RegistrationInfoActivity.class);
                // This activity is not finished, so it stays on the back stack beneath
                // RegistrationInfoActivity.
                startActivity(intent);
            }
        });

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // The camera opens only for request 1000 with a non-empty, granted result. An empty result
        // (a cancelled request), a denial or any other request code falls through to the dialogs
        // below.
        if (requestCode == 1000 && grantResults.length != 0 && grantResults[0] != PackageManager.PERMISSION_DENIED) {
            memberPhotoHandler.openCamera(this);
        } else {
            // True after a plain denial, so the user is asked again with an explanation. False
            // when Android will no longer show the prompt (for example after "don't ask again"),
            // so the user is sent to the app's settings page instead.
            boolean shouldShowRequestPermissionRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA);

            if(shouldShowRequestPermissionRationale) // 允許詢問
            {
                showRequestPermissionRationale();
            }
            else
            {
                showAppPermissionSettings();
            }
        }
    }

    private void showRequestPermissionRationale() {

        AppAlertView alertView = new AppAlertView(this);
        alertView.setTitle(R.string.Activity_Msg_Alert_Title);
        alertView.addMessage(R.string.permission_camera_info);
        alertView.addButton(R.string.general_confirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        alertView.addButton(R.string.permission_settings, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks again with code 1000, so the answer comes back to
                // onRequestPermissionsResult above.
                requestPermissions(new String[]{Manifest.permission.CAMERA}, 1000);
            }
        });
        alertView.setCanFocusable(false);
        alertView.addCloseButtonClickListener(v -> {
        });
        alertView.show(this);
    }

    private void showAppPermissionSettings() {
        AppAlertView alertView = new AppAlertView(this);
        alertView.setTitle(R.string.Activity_Msg_Alert_Title);
        alertView.addMessage(R.string.permission_camera_force);

        alertView.addButton(R.string.general_confirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        alertView.addButton(R.string.permission_settings, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A package: URI for this app makes ACTION_APPLICATION_DETAILS_SETTINGS open this
                // app's own details page. NO_HISTORY keeps that settings screen out of the back
                // stack, and code 1000 makes onActivityResult recheck the permission on return.
                Uri packageUri = Uri.fromParts("package", RegistrationPhotoActivity.this.getPackageName(), null);
                Intent settingsIntent = new Intent();
                settingsIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                settingsIntent.setData(packageUri);
                startActivityForResult(settingsIntent, 1000);
            }
        });

        alertView.addCloseButtonClickListener(v -> {
        });

        alertView.show(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every result goes to the handler with registration mode set, after the loading indicator
        // is shown; nothing in this method hides it again.
        showProgress(true);
        memberPhotoHandler.isReg = true;
        memberPhotoHandler.onActivityResult(requestCode, resultCode, data);

        // Code 1000 is also the settings screen's request code, so returning from settings reruns
        // the handler's permission check on Android 6.0 and later.
        if (requestCode == 1000) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                memberPhotoHandler.checkPermission();
            }
        }
    }

    /**
     * Shows or hides the loading indicator.
     */
    private void showProgress(final boolean show) {
        showProgress(show, false);
    }

    private void showProgress(final boolean show, boolean isPhoto) {
        int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);

        if (show) {
            GeneralHelper.showLoading(this);
        } else {
            GeneralHelper.hideLoading(this);
        }
    }

    @Override
    public void onBackPressed() {
        // Back navigation is disabled on this screen.
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration config = res.getConfiguration();
        // Any system font scale other than 1 is overwritten in this activity's Resources, so text
        // sizes ignore the user's font-size setting. The configuration object is changed in place
        // and applied with updateConfiguration. Once the scale is 1, the check skips reapplying it
        // on later calls.
        if (config.fontScale != 1)//1 is Normal size
        {
            //Reset to Normal Size
            config.fontScale = (float) 1;
            //Set the new config
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
        return res;
    }
}
