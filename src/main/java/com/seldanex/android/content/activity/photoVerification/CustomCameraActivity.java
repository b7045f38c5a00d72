package com.seldanex.android.content.activity.photoVerification;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.Surface;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.seldanex.android.R;
import com.seldanex.android.content.customView.CameraPreview;
import com.seldanex.android.content.customView.alertview.AppAlertView;
import com.seldanex.android.content.global.AppGlobal;
import com.seldanex.android.content.helper.GeneralHelper;
import com.seldanex.android.request.PhotoVerificationRequest;

import et.android.library.connection.ETConnection;
import et.android.library.helper.Pixel.AppPixel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Takes the verification selfie with the front camera, shows it for confirmation and uploads it
 * through PhotoVerificationRequest. A successful upload returns RESULT_OK with the server message
 * under "result", which closes PhotoVerificationActivity too.
 */
public class CustomCameraActivity extends AppCompatActivity implements PhotoVerificationRequest.Delegate {
    private static final String TAG = "CustomCameraActivity";
    private static final int REQUEST_CODE_CAMERA_PERMISSION = 1000;

    private PhotoVerificationRequest photoVerificationRequest;
    private Camera mCamera;
    private int mCameraId = 0;
    private File mPhotoFile;
    /**
     * Set while a picture is being taken or uploaded, so the buttons cannot start a second one.
     */
    private boolean isBusy = false;

    private FrameLayout cameraPreview;
    private View cameraPreviewContainer, capturedImageContainer, bottomView, actionContainer, viewCameraAlert;
    private ImageView ivCapturedImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_verification);

        photoVerificationRequest = new PhotoVerificationRequest(this, this);

        cameraPreview = findViewById(R.id.camera_preview);
        cameraPreviewContainer = findViewById(R.id.camera_preview_container);
        capturedImageContainer = findViewById(R.id.capturedImage_container);
        bottomView = findViewById(R.id.bottomView);
        actionContainer = findViewById(R.id.action_container);
        viewCameraAlert = findViewById(R.id.viewCameraAlert);
        ivCapturedImage = findViewById(R.id.ivCapturedImage);

        // The tips line repeats the title of the verification content.
        if (getIntent().hasExtra("title")) {
            ((TextView) findViewById(R.id.tvTips)).setText(getIntent().getStringExtra("title"));
        }

        findViewById(R.id.ivActionBack).setOnClickListener(view -> finish());
        findViewById(R.id.btnCapture).setOnClickListener(view -> takePicture());
        findViewById(R.id.btnCancel).setOnClickListener(view -> retake());
        findViewById(R.id.btnConfirm).setOnClickListener(view -> upload());
        // Shown when the camera cannot be used; a tap leads to the app's permission settings.
        viewCameraAlert.setOnClickListener(view -> {
            Intent settingsIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            settingsIntent.setData(Uri.fromParts("package", getPackageName(), null));
            startActivity(settingsIntent);
        });

        showCaptured(false);

        // Asked once here; after a refusal the camera alert leads to the settings instead.
        if (!hasCameraPermission()) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CODE_CAMERA_PERMISSION);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppPixel.setScreenName(this, "CustomCameraActivity");

        // Also picks up a permission granted in the settings meanwhile.
        if (hasCameraPermission()) {
            startCamera();
        }
    }

    private boolean hasCameraPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A picture still being taken is dropped together with the camera.
        if (isBusy && capturedImageContainer.getVisibility() != View.VISIBLE) {
            isBusy = false;
        }
        releaseCamera();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE_CAMERA_PERMISSION) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startCamera();
            } else {
                viewCameraAlert.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Opens the front camera, or the first camera when there is none, and puts its preview on
     * screen. A camera that cannot be opened shows the camera alert instead.
     */
    private void startCamera() {
        if (mCamera != null) {
            return;
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        mCameraId = 0;
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                mCameraId = i;
                break;
            }
        }
        try {
            mCamera = Camera.open(mCameraId);
        } catch (Exception e) {
            Log.d(TAG, "Error opening camera: " + e.getMessage());
            mCamera = null;
        }
        if (mCamera == null) {
            viewCameraAlert.setVisibility(View.VISIBLE);
            return;
        }
        viewCameraAlert.setVisibility(View.GONE);
        mCamera.setDisplayOrientation(getPreviewRotation());

        cameraPreview.removeAllViews();
        cameraPreview.addView(new CameraPreview(this, mCamera));
    }

    private void releaseCamera() {
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
        cameraPreview.removeAllViews();
    }

    private int getDisplayDegrees() {
        switch (getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90: return 90;
            case Surface.ROTATION_180: return 180;
            case Surface.ROTATION_270: return 270;
            default: return 0;
        }
    }

    /**
     * The front camera preview is mirrored, so its rotation is counted the other way round.
     */
    private int getPreviewRotation() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(mCameraId, info);
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            return (360 - (info.orientation + getDisplayDegrees()) % 360) % 360;
        }
        return (info.orientation - getDisplayDegrees() + 360) % 360;
    }

    /**
     * Degrees the saved picture must turn to stand upright. The server applies it on upload.
     */
    private int getPictureRotation() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(mCameraId, info);
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            return (info.orientation + getDisplayDegrees()) % 360;
        }
        return (info.orientation - getDisplayDegrees() + 360) % 360;
    }

    private void takePicture() {
        if (mCamera == null || isBusy) {
            return;
        }
        isBusy = true;
        mCamera.takePicture(null, null, (data, camera) -> {
            isBusy = false;
            mPhotoFile = new File(getCacheDir(), "photo_verification.jpg");
            try (FileOutputStream fos = new FileOutputStream(mPhotoFile)) {
                fos.write(data);
            } catch (IOException e) {
                Log.d(TAG, "Error saving picture: " + e.getMessage());
                mPhotoFile = null;
                camera.startPreview();
                return;
            }
            ivCapturedImage.setImageBitmap(BitmapFactory.decodeByteArray(data, 0, data.length));
            // The saved picture is neither turned nor mirrored like the preview.
            ivCapturedImage.setRotation(getPictureRotation());
            showCaptured(true);
        });
    }

    private void retake() {
        if (isBusy) {
            return;
        }
        showCaptured(false);
        if (mCamera != null) {
            mCamera.startPreview();
        }
    }

    private void upload() {
        if (isBusy || mPhotoFile == null) {
            return;
        }
        isBusy = true;
        GeneralHelper.showLoading(this);
        photoVerificationRequest.uploadImage(mPhotoFile, String.valueOf(System.currentTimeMillis()), getPictureRotation());
    }

    /**
     * Switches between the live preview with the capture button and the taken picture with
     * cancel and confirm.
     */
    private void showCaptured(boolean isCaptured) {
        cameraPreviewContainer.setVisibility(isCaptured ? View.GONE : View.VISIBLE);
        bottomView.setVisibility(isCaptured ? View.GONE : View.VISIBLE);
        capturedImageContainer.setVisibility(isCaptured ? View.VISIBLE : View.GONE);
        actionContainer.setVisibility(isCaptured ? View.VISIBLE : View.GONE);
    }

    @Override
    public void didPhotoVerificationRequest_UploadImageFinished(boolean successState, int errorState, String message, String localKey) {
        isBusy = false;
        GeneralHelper.hideLoading(this);
        if (successState) {
            Intent intent = new Intent();
            intent.putExtra("result", message);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            // The picture stays on screen, so it can be sent again or retaken.
            new AppAlertView(this)
                    .setTitle(R.string.Activity_Msg_Alert_Title)
                    .addMessage(message)
                    .addButton(R.string.general_confirm, null)
                    .show();
        }
    }

    @Override
    public void didPhotoVerificationRequest_Error(PhotoVerificationRequest request, int requestType, String message, ETConnection.ConnectionErrorType errorType, int responseCode) {
        isBusy = false;
        GeneralHelper.hideLoading(this);
        if (!GeneralHelper.isForceReLogin(this, errorType, responseCode)) {
            AppGlobal.showAlertConfirmOnly(this, AppGlobal.showErrorMeesageWithType(this, message, errorType, this, request, requestType, responseCode), null);
        }
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration config = res.getConfiguration();
        if (config.fontScale != 1) {
            config.fontScale = 1;
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
        return res;
    }
}
