/*
 * Shows a list-style alert offering camera and album, then hands the choice to the ImagePicker
 * base class and tells an optional ImagePickerListener about each step. The album button calls the
 * base openAlbum directly. The camera button stores the activity and fragment in fields and, from
 * API 23 on, goes through checkPermission before openCamera. openCamera reads those stored fields,
 * so it depends on the camera button having run first. The myalertview field stays set while the
 * alert is open and is cleared on dismiss, which keeps a second picker from stacking on the first.
 */
package com.seldanex.android.content.helper;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.PopupWindow;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.seldanex.android.R;
import com.seldanex.android.content.MyApplication;
import com.seldanex.android.content.customView.alertview.AppAlertView;

import et.android.library.helper.ImagePicker.ImagePicker;

public class ImagePickerHelper extends ImagePicker {
    /**
     * These are static and non-final, so assigning another string resource here changes the button
     * labels for every later picker; the removeButton calls below match on these same ids.
     */
    public static int String_FromAlbum          = R.string.general_album;
    public static int String_FromCamera         = R.string.general_camera;
    public static int String_FromCancel         = R.string.general_cancel;
    public AppAlertView myalertview;
    public ImagePickerListener mListener;

    private AppCompatActivity mActivity;
    private Fragment mFragment;

    public static final int Type_CameraAndAlbum = 0;
    public static final int Type_CameraOnly     = 1;
    public static final int Type_AlbumOnly      = 2;

    private String[] permissions = {Manifest.permission.CAMERA};

    public void showAlertPicker(final AppCompatActivity activity, int style, String tips) {
        showAlertPicker(activity,null,style,tips);
    }

    public void showAlertPicker(final AppCompatActivity activity, Fragment fragment, int style, String tips) {
        // A picker is already on screen; the dismiss listener nulls this field, so a new one can
        // open only after the old one closes.
        if (myalertview != null) {
            return;
        }
        myalertview = new AppAlertView(activity);

        myalertview.setTitle(tips);
        myalertview.addButton(String_FromCamera,new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stored here because openCamera, and checkPermission before it, read these fields
                // rather than their own arguments.
                mActivity = activity;
                mFragment = fragment;

                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    checkPermission();
                } else {
                    // Below API 23 permissions are granted at install time, so the check inside
                    // openCamera normally passes.
                    openCamera(mActivity,mFragment);
                }

            }
        });

        myalertview.addButton(String_FromAlbum,new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mListener != null) {
                    mListener.didImagePickerChooseAlbum(ImagePickerHelper.this);
                }
                // The album path asks for no permission and reports the choice to the listener
                // before the picker opens.
                ImagePickerHelper.super.openAlbum(activity, fragment);
            }
        });
        myalertview.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                myalertview = null;
            }
        });

        // Any other style value, including Type_CameraAndAlbum, keeps both buttons.
        if(style == Type_CameraOnly) {
            myalertview.removeButton(String_FromAlbum);
        } else if(style == Type_AlbumOnly) {
            myalertview.removeButton(String_FromCamera);
        }
        MyApplication.getApplication().setIgnoreReopen(true);
        myalertview.setIsList(true);
        myalertview.show();
    }

    /**
     * The permission check runs on every call; on success the listener hears of the camera choice
     * before the base class opens it, and the stored mActivity and mFragment are passed on in
     * place of the parameters.
     */
    @Override
    public void openCamera(Activity activity,Fragment fragment) {
        //Must check permissions here. User may revoke the permission during app usage
        if (ContextCompat.checkSelfPermission(MyApplication.getApplication().mCurrentActivity,Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            if(mListener != null) {
                mListener.didImagePickerChooseCamera(this);
            }
            super.openCamera(mActivity,mFragment);
        } else {
            if(mListener != null) {
                mListener.didImagePickerPermissionDenied();
            }
        }
    }

    /**
     * When the permission is granted, the camera opens first and didImagePickerPermissionGranted
     * follows, after the didImagePickerChooseCamera call made inside openCamera.
     */
    public void checkPermission(){
        //Must check permissions here. User may revoke the permission during app usage
        if (ContextCompat.checkSelfPermission(MyApplication.getApplication().mCurrentActivity,Manifest.permission.CAMERA) ==  PackageManager.PERMISSION_GRANTED) {
            openCamera(mActivity,mFragment);
            if(mListener != null) {
                mListener.didImagePickerPermissionGranted();
            }
        } else {
            // Activity.requestPermissions with code 1000 delivers the answer to that activity's
            // onRequestPermissionsResult, not to this helper, and no camera is opened here.
            MyApplication.getApplication().mCurrentActivity.requestPermissions(permissions, 1000);
        }
    }

    /**
     * Issues no request; it only forwards a denial to the listener.
     */
    public void requestPermission(){
        if(mListener != null) {
            mListener.didImagePickerPermissionDenied();
        }
    }

    public interface ImagePickerListener {
        public void didImagePickerChooseAlbum(ImagePickerHelper helper);
        public void didImagePickerChooseCamera(ImagePickerHelper helper);
        public void didImagePickerCancelled(ImagePickerHelper helper);



        /**
         * Default no-op bodies let a listener leave out the permission events.
         */
        default void didImagePickerPermissionGranted(){};
        default void didImagePickerPermissionDenied(){};
    };


}
