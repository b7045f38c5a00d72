/*
 * Lets the user re-crop one stored photo to a square and submits the new crop through
 * PhotoRequest. onCreate reads the local image URI and photo key from the intent, shows the
 * progress overlay and asks for the photo's saved crop. When that reply arrives,
 * didPhotoRequest_GetCropDataFinished loads the image, and onSetImageUriComplete applies the saved
 * rectangle and hides the overlay. Saving crops asynchronously, onCropImageComplete maps the
 * rectangle back to the unrotated bitmap and sends it with the rotation, and a successful reply
 * returns RESULT_OK and closes. The overlay in mViewProgress serves as the busy indicator for
 * every one of these steps.
 */
package com.seldanex.android.content.activity.managephoto;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.seldanex.android.R;
import com.seldanex.android.content.global.AppGlobal;
import com.seldanex.android.content.helper.GeneralHelper;
import com.seldanex.android.content.module.PopupOrRedirectData;
import com.seldanex.android.request.PhotoRequest;
import com.theartofdev.edmodo.cropper.CropImageView;

import et.android.library.connection.ETConnection;
import et.android.library.helper.Pixel.AppPixel;

public class CropPhotoActivity extends AppCompatActivity implements CropImageView.OnSetImageUriCompleteListener, CropImageView.OnCropImageCompleteListener, PhotoRequest.Delegate {
    private PhotoRequest mPhotoRequest;
    private CropImageView mCropImageView;
    private ImageView ivActionBack, ivRotate;
    private LinearLayout llButtonSave;
    /**
     * Empty-string defaults let the check in onCreate treat a missing extra and a null extra the
     * same as an empty one.
     */
    private String imageUri = "", photoKey = "";
    /**
     * Saved crop in bitmap pixels from the crop-data reply; stays null when any field is missing,
     * so the view keeps its own default crop window.
     */
    private Rect oriCropRect = null;
    private RelativeLayout mViewProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_photo);
        Toolbar toolbar = (Toolbar) findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        ivActionBack = (ImageView) findViewById(R.id.ivActionBack);
        ivActionBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        llButtonSave = (LinearLayout) findViewById(R.id.btnSave);
        llButtonSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The overlay stays up until the crop either fails or the upload succeeds and the
                // activity finishes.
                mViewProgress.setVisibility(View.VISIBLE);
                mCropImageView.getCroppedImageAsync();
            }
        });

        final Intent intent = getIntent();
        if (intent.hasExtra("imageUri") && intent.getStringExtra("imageUri") != null) {
            imageUri = intent.getStringExtra("imageUri");
        }
        if (intent.hasExtra("photoKey") && intent.getStringExtra("photoKey") != null) {
            photoKey = intent.getStringExtra("photoKey");
        }
        // Both extras are required; without them the user sees a toast and the activity finishes.
        // The overlay and crop view are looked up only in this branch.
        if (!imageUri.isEmpty() && !photoKey.isEmpty()) {
            mViewProgress = this.findViewById(R.id.layoutDimView);
            mViewProgress.setVisibility(View.VISIBLE);

            mPhotoRequest = new PhotoRequest(this);
            mPhotoRequest.mDelegate = this;
            // The image is not loaded yet: loading waits for the crop-data reply so the saved
            // rectangle can be applied to the loaded bitmap.
            mPhotoRequest.getCropData(photoKey);


            mCropImageView = (CropImageView) findViewById(R.id.cropImageView);
            // A 1:1 ratio keeps the crop window square.
            mCropImageView.setAspectRatio(1, 1);
            mCropImageView.setScaleType(CropImageView.ScaleType.CENTER_INSIDE);

        } else {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.Error_Message_TryLater), Toast.LENGTH_LONG).show();
            finish();
        }

        ivRotate = (ImageView) findViewById(R.id.ivRotate);
        ivRotate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap adds 90 degrees, so the crop result reports 0, 90, 180 or 270, the
                // cases onCropImageComplete maps back.
                mCropImageView.rotateImage(90);
            }
        });
    }

    /**
     * Returns true without inflating a menu resource, so this method adds no option items; back,
     * save and rotate use the layout's own views.
     */
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();

        AppPixel.setScreenName(this, "CropPhotoActivity");
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Listeners are attached here and detached in onStop, so image-load and crop results are
        // not delivered while the activity is stopped.
        mCropImageView.setOnSetImageUriCompleteListener(this);
        mCropImageView.setOnCropImageCompleteListener(this);
    }

    @Override
    protected void onStop() {
        super.onStop();

        mCropImageView.setOnSetImageUriCompleteListener(null);
        mCropImageView.setOnCropImageCompleteListener(null);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                this.finish();
                return true;
            case R.id.action_save:
                mViewProgress.setVisibility(View.VISIBLE);
                mCropImageView.getCroppedImageAsync();
                return true;
            case R.id.action_rotate:
                mCropImageView.rotateImage(90);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void didPhotoRequest_GetCropDataFinished(String left, String top, String width, String height) {

        // Each of the four values must be non-null, non-empty and not the literal text "null".
        if (left != null && !left.isEmpty() && !left.equals("null") && top != null && !top.isEmpty() && !top.equals("null")
                && width != null && !width.isEmpty() && !width.equals("null") && height != null && !height.isEmpty() && !height.equals("null")) {

                // Converts width and height to right and bottom edges; left 10, top 20, width 300,
                // height 300 gives Rect(10, 20, 310, 320). Non-numeric text throws
                // NumberFormatException here.
                oriCropRect = new Rect(Integer.valueOf(left), Integer.valueOf(top), Integer.valueOf(left) + Integer.valueOf(width), Integer.valueOf(top) + Integer.valueOf(height));
        }

        // The image loads whether or not a saved rectangle was found.
        mCropImageView.setImageUriAsync(Uri.parse(imageUri));
    }

    @Override
    public void onCropImageComplete(CropImageView view, CropImageView.CropResult result) {
        if (result.getError() == null) {

            int left = result.getCropRect().left;
            int top = result.getCropRect().top;
            // Translates the crop origin from rotated-image coordinates back to the original
            // bitmap. For 90 degrees with an original 400 wide and 600 tall, and a crop at left
            // 100, top 50, size 200x200, left becomes 600 - 200 - 50 = 350 and top becomes 100.
            if (result.getRotation() == 90) {
                left = mCropImageView.getOriBitmap().getHeight() - result.getCropRect().height() - result.getCropRect().top;
                top = result.getCropRect().left;
            } else if (result.getRotation() == 180) {
                left = mCropImageView.getOriBitmap().getWidth() - result.getCropRect().width() - result.getCropRect().left;
                top = mCropImageView.getOriBitmap().getHeight() - result.getCropRect().height() - result.getCropRect().top;
            } else if (result.getRotation() == 270) {
                left = result.getCropRect().top;
                top = mCropImageView.getOriBitmap().getWidth() - result.getCropRect().width() - result.getCropRect().left;
            }

            // Width and height are sent as the crop rect gives them, together with the rotation in
            // degrees.
            mPhotoRequest.cropper(photoKey, String.valueOf(left), String.valueOf(top), String.valueOf(result.getCropRect().width()), String.valueOf(result.getCropRect().height()), String.valueOf(result.getRotation()));
        } else {
            // Hiding the overlay on error lets the user try saving again.
            mViewProgress.setVisibility(View.GONE);
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.Error_Message_TryNow) + "\n" + result.getError().getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onSetImageUriComplete(CropImageView view, Uri uri, Exception error) {
        // The rectangle is applied only after the bitmap has loaded. The error argument is not
        // checked, so the overlay is hidden either way.
        if (oriCropRect != null)
            mCropImageView.setCropRect(oriCropRect);
        mViewProgress.setVisibility(View.GONE);
    }

    @Override
    public void didPhotoRequest_CropperFinished(String photoKey) {
        //finished cropping photo
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void didPhotoRequest_SetHideOrShowPhotoFinished(String photoKey) {

    }

    @Override
    public void didPhotoRequest_Error(PhotoRequest photoRequest, int requestType, String errorMessage, ETConnection.ConnectionErrorType connectionErrorType, int connectionErrorCode, PopupOrRedirectData errorPopupOrRedirectData, int positionTag, String photoKey) {

        // When isForceReLogin reports true, nothing more is done here. A crop-data failure closes
        // the activity when its alert is confirmed, since no image has been loaded yet; any other
        // request type only hides the overlay and leaves the user on the screen.
        if (!GeneralHelper.isForceReLogin(this, connectionErrorType, connectionErrorCode)) {
            if (requestType == PhotoRequest.PhotoRequestType_GetCropData) {
                AppGlobal.showAlertConfirmOnly(this, AppGlobal.showErrorMeesageWithType(this, errorMessage, connectionErrorType, this, photoRequest, requestType, connectionErrorCode), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
            } else {
                mViewProgress.setVisibility(View.GONE);
                AppGlobal.showAlertConfirmOnly(this, AppGlobal.showErrorMeesageWithType(this, errorMessage, connectionErrorType, this, photoRequest, requestType, connectionErrorCode), null);
            }
        }
    }

    /**
     * Sets the font scale to 1 on every resource lookup, so text size here ignores the system
     * font-size setting.
     */
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration config = res.getConfiguration();
        if (config.fontScale != 1){
            config.fontScale = (float) 1;
            DisplayMetrics metrics = res.getDisplayMetrics();
            res.updateConfiguration(config, metrics);
        }
        return res;
    }
}
