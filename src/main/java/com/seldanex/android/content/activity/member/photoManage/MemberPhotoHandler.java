/*
 * Runs the member photo screen: picking images by camera or album, uploading them one at a time,
 * and the per-photo actions set-as-main, crop and delete. Picker results from onActivityResult
 * fill the mPickerFiles queue. doUploadNextImage takes the head, doUploadImage checks and resizes
 * it and hands it to the web-view request, and didUploadPhoto tallies the outcome and pulls the
 * next file until the queue is empty. List, remove and set-main calls go through PhotoRequest,
 * whose callbacks rewrite photoDatas and the saved member photo URL. updateingPos carries the
 * affected index from request to callback. Most paths call the delegate without a null check, so
 * the host must set it before any picker or request result arrives.
 */
package com.seldanex.android.content.activity.member.photoManage;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.seldanex.android.R;
import com.seldanex.android.content.MyApplication;
import com.seldanex.android.content.activity.managephoto.CropPhotoActivity;
import com.seldanex.android.content.customView.alertview.AppAlertView;
import com.seldanex.android.content.global.AppGlobal;
import com.seldanex.android.content.helper.AccountHelper;
import com.seldanex.android.content.helper.GeneralHelper;
import com.seldanex.android.content.helper.ImagePickerHelper;
import com.seldanex.android.content.helper.RefreshApiHelper;
import com.seldanex.android.content.helper.YesNoHelper;
import com.seldanex.android.content.module.Member;
import com.seldanex.android.content.module.Photo;
import com.seldanex.android.content.module.PopupOrRedirectData;
import com.seldanex.android.request.PhotoRequest;
import com.seldanex.android.request.webView.request.WebViewRequest;

import et.android.library.connection.ETConnection;
import et.android.library.connection.authorization.TokenHelper;
import et.android.library.helper.ImagePicker.ImagePicker;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.regex.Pattern;

import pl.aprilapps.easyphotopicker.DefaultCallback;
import pl.aprilapps.easyphotopicker.MediaFile;
import pl.aprilapps.easyphotopicker.MediaSource;

/**
 * Receives picker events, PhotoRequest results and web-view upload results, so all three flows
 * report back into the shared counters and list held here.
 */
public class MemberPhotoHandler implements ImagePickerHelper.ImagePickerListener,
        PhotoRequest.Delegate, WebViewRequest.WebViewRequestDelegate {
    /**
     * Requested again with code 1000 when the picker reports a denied permission.
     */
    private String[] permissions = {Manifest.permission.CAMERA};

    public AppCompatActivity activity;
    private WebViewRequest _webViewRequest;
    public MemberPhotoHandlerDelegate delegate;
    private PhotoRequest mPhotoRequest;
    /**
     * Shown photos. A list result replaces them all; a delete trims one entry locally before the
     * server confirms.
     */
    public ArrayList<Photo> photoDatas = new ArrayList<>();
    /**
     * The open action menu. While it is non-null, imageAction opens nothing new; the dismiss
     * listener clears it through resetAlert.
     */
    public AppAlertView myalertview;
    /**
     * When true, the URL of the first approved upload in a batch becomes the member's photo.
     */
    public boolean isReg = false;
    /**
     * Set when the server rejects an upload, so a batch where every file fails still runs
     * doFinishedUploadPhoto once.
     */
    private boolean isManualRefresh;
    private int mUploadUnApprovedCount;
    private int mUploadApprovedCount;

    /**
     * Checked first in onActivityResult, so a crop result is never handled as a picker result.
     */
    private static int requestCode_CropActivity = 10003;
    /**
     * Set when Crop is chosen and cleared on use or on a download error. Together with
     * mCropPhotoSelectedPkey, it lets startCropImageActivity open the crop screen at most once per
     * choice.
     */
    private boolean mCropPhotoIsSelected;
    private String mCropPhotoSelectedPkey;
    private ImagePickerHelper mPicker;
    /**
     * Largest batch. A larger pick is refused with an alert that shows this number.
     */
    private int SELECT_FILE_LIMIT = 10;
    private File mUploadingFile;
    /**
     * Upload queue, consumed from the front by doUploadNextImage.
     */
    private ArrayList<File> mPickerFiles;
    /**
     * Index of the photo being set as main or deleted, or -1 when no change is pending.
     */
    private int updateingPos = -1;
    private int mUploadSuccessCount;
    private int mUploadFailureCount;
    /**
     * Failure reasons for the batch, without duplicates, joined into the final toast.
     */
    private ArrayList<String> mUploadFailureReason = new ArrayList<>();

    /**
     * Registers this object as the delegate of both request objects, so their results arrive in
     * the callbacks below.
     */
    public MemberPhotoHandler(AppCompatActivity activity) {
        this.activity = activity;

        this.mPhotoRequest = new PhotoRequest(activity);
        this.mPhotoRequest.mDelegate = this;

        _webViewRequest = new WebViewRequest(this, activity);
    }

    /**
     * The host activity must forward its results here, or crop and picker results are lost.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == requestCode_CropActivity) {
            if (resultCode == Activity.RESULT_OK) {
                // Reloads only on RESULT_OK, but progress is hidden on every outcome, so a
                // cancelled crop does not leave the spinner running.
                delegate.reloadMemberPhoto();
            }
            delegate.showViewProgress(false);
            return;
        }

        // Built here as well as in selectImage, so a result can be handled even if selectImage
        // never ran on this instance.
        if (mPicker == null) {
            mPicker = new ImagePickerHelper();
            mPicker.canSelectFileCount = SELECT_FILE_LIMIT;
            mPicker.mListener = this;
        }

        // Request code RequestCode_Album is read through the helper. Other picker codes are
        // answered through the library callback.
        if (requestCode == ImagePicker.RequestCode_Album) {

            ArrayList<File> files = mPicker.onActivityResult(activity, requestCode, resultCode, data);
            onActivityUploadPhoto(files);

        } else if (ImagePickerHelper.isPickerResult(requestCode)) {

            // The library callback hands over the picked media, an error or a cancel. Every branch
            // ends by uploading or by hiding progress.
            mPicker.getPicker(requestCode, activity)
                    .handleActivityResult(requestCode, resultCode, data, activity, new DefaultCallback() {
                @Override
                public void onMediaFilesPicked(MediaFile[] imageFiles, MediaSource source) {
                    ArrayList<File> files = mPicker.getPhotoFiles(imageFiles);
                    onActivityUploadPhoto(files);
                }

                @Override
                public void onImagePickerError(Throwable error, MediaSource source) {
                    delegate.showViewProgress(false);
                    Toast.makeText(activity, error.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onCanceled(MediaSource source) {
                    delegate.showViewProgress(false);
                }
            });
        }
    }

    /**
     * A null list does nothing and leaves progress as it is. With the limit of 10, picking 12
     * files shows the exceed alert with "10". Picking 3 resets every tally and starts the queue.
     * An empty list only hides progress.
     */
    private void onActivityUploadPhoto(ArrayList<File> files) {
        if (files != null) {
            if (files.size() > mPicker.canSelectFileCount) {

                delegate.showViewProgress(false);
                new AppAlertView(activity)
                        .setTitle(R.string.Activity_Msg_Alert_Title)
                        .addMessage(String.format(activity.getString(R.string.photo_upload_exceed_count), mPicker.canSelectFileCount))
                        .addButton(R.string.general_confirm, null)
                        .show(activity);

            } else if (files.size() > 0) {

                delegate.showViewProgress(true);
                mPickerFiles = files;

                mUploadSuccessCount = 0;
                mUploadFailureCount = 0;

                mUploadUnApprovedCount = 0;
                mUploadApprovedCount = 0;

                // A new list rather than clear(), so the reasons from the last batch are not kept.
                mUploadFailureReason = new ArrayList<>();
                doUploadNextImage();
            } else {
                delegate.showViewProgress(false);
            }
        }
    }

    public void uploadPhoto(View sender) {
        startUploadPhoto();
    }

    /**
     * Opens the picker only when a token is selected; otherwise it shows a sync error and logs the
     * user out.
     */
    private void startUploadPhoto() {
        if (TokenHelper.getSelected_TokenInfo(activity) != null) {
            selectImage();
        } else {
            Toast.makeText(activity, R.string.syncToServerError, Toast.LENGTH_LONG).show();
            AccountHelper.SharedHelper(activity).doLogout(activity);
        }
    }

    private void startCropImageActivity(Uri imageUri, String photoKey) {
        // Stops unless Crop is still pending for this same key. When the flag is false, the ||
        // short-circuits, so a null selected key is never read.
        if (!mCropPhotoIsSelected || !mCropPhotoSelectedPkey.equalsIgnoreCase(photoKey)) {
            return;
        }

        // Cleared before launch, so a second call for the same key returns early.
        mCropPhotoIsSelected = false;

        Intent intent = new Intent(activity, CropPhotoActivity.class);
        // A null download result is passed on as an empty string.
        intent.putExtra("imageUri", imageUri == null ? "" : imageUri.toString());
        intent.putExtra("photoKey", photoKey);
        activity.startActivityForResult(intent, requestCode_CropActivity);
    }

    private void selectImage() {
        if (mPicker == null) {
            mPicker = new ImagePickerHelper();
            mPicker.canSelectFileCount = SELECT_FILE_LIMIT;
            mPicker.mListener = this;
        }

        // Shows the upload requirements before the first pick. The flag is saved before the alert
        // appears, so the note is shown once even if it is closed. Confirm and close both go on to
        // the picker.
        SharedPreferences preferences = activity.getSharedPreferences("MyApp", Context.MODE_PRIVATE);
        boolean firstUploadPhoto = preferences.getBoolean("firstUploadPhoto", true);
        if (firstUploadPhoto) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("firstUploadPhoto", false);
            editor.commit();

            AppAlertView alertview = new AppAlertView(activity);
            alertview.setTitle(activity.getResources().getString(R.string.Activity_Msg_Alert_Title));
            alertview.addMessage(activity.getResources().getString(R.string.photo_manage_upload_requirement));
            alertview.addButton(R.string.general_confirm, alertView -> {
                mPicker.showAlertPicker(activity, ImagePickerHelper.Type_CameraAndAlbum, activity.getString(R.string.photo_manage_upload_photo));
            });
            alertview.addCloseButtonClickListener(alertView -> {
                mPicker.showAlertPicker(activity, ImagePickerHelper.Type_CameraAndAlbum, activity.getString(R.string.photo_manage_upload_photo));
            });
            alertview.show();
        } else {
            mPicker.showAlertPicker(activity, ImagePickerHelper.Type_CameraAndAlbum, activity.getString(R.string.photo_manage_upload_photo));
        }
    }

    /**
     * Title choice: a null status keeps the approved title, "" gives waiting for approval, "0"
     * gives unapproved, and any other value gives approved. Set-as-main is offered only for status
     * "1" on a photo that is not already main.
     */
    public void imageAction(int position, Photo mPhoto) {
        String title = activity.getString(R.string.photo_manage_approved);

        if (mPhoto.mApprovalStatus != null && mPhoto.mApprovalStatus.isEmpty()) {
            title = activity.getString(R.string.photo_manage_waiting_for_approve);
        }
        if (mPhoto.mApprovalStatus != null && mPhoto.mApprovalStatus.equals("0")) {
            title = activity.getString(R.string.photo_manage_unapproved);
        }
        // A second tap while a menu is open is ignored until the dismiss listener calls
        // resetAlert.
        if (myalertview == null) {
            myalertview = new AppAlertView(activity);
            myalertview.setTitle(title);

            myalertview.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    resetAlert();
                }
            });

            if (mPhoto.mApprovalStatus != null && mPhoto.mApprovalStatus.equals("1") && !mPhoto.mMainPhoto) {
                myalertview.addButton(R.string.photo_manage_option_set_as_main, (view) -> {
                    new AppAlertView(activity)
                            .setTitle(R.string.photo_manage_set_as_main_alert_title)
                            .addMessage(R.string.photo_manage_set_as_main_msg)
                            .addButton(R.string.general_confirm, view2 -> {
                                // Stored before the request, so
                                // didPhotoRequest_SetMainPhotoFinished knows which entry to mark.
                                updateingPos = position;
                                mPhotoRequest.setMainPhoto(mPhoto.mPkey);
                            })
                            .addButton(R.string.general_cancel, null)
                            .show();
                });

            }


            if (mPhoto.mCanCrop) {
                myalertview.addButton(R.string.photo_manage_option_crop, (view) -> {
                    // The download runs off the main thread because it is network I/O; the crop
                    // screen is started from that same thread.
                    new Thread(() -> {
                        mPhoto.reloadFlag = true;
                        mCropPhotoIsSelected = true;
                        mCropPhotoSelectedPkey = mPhoto.mPkey;

                        // Swaps the "_s2." part of the stored URL for "_s1." before download, e.g.
                        // "p/a_s2.jpg" becomes "p/a_s1.jpg".
                        String url = AppGlobal.getPhotoUrl(mPhoto.mPhotoURL.replace("_s2.", "_s1."));

                        Uri newUri = downloadFileFromURL(url);
                        startCropImageActivity(newUri, mPhoto.mPkey);
                    }).start();
                });
            }

            myalertview.addButton(R.string.photo_manage_option_delete, (view) -> {
                new AppAlertView(activity)
                        .setTitle(R.string.photo_manage_option_delete)
                        .addMessage(R.string.photo_manage_delete_photo_alert_msg)
                        .addButton(R.string.general_confirm, view2 -> {
                            // The bounds check guards against a stale position after the list has
                            // changed. The row goes locally first for quick feedback; the refetch
                            // after removal then restores the server's list.
                            if (position < photoDatas.size()) {
                                photoDatas.remove(position);
                                if (delegate != null) {
                                    delegate.reloadRecyclerView();
                                }
                                updateingPos = position;
                                mPhotoRequest.removePhoto(mPhoto.mPkey);
                            }
                        })
                        .addButton(R.string.general_cancel, null)
                        .show();
            });
            myalertview.addButton(R.string.general_cancel, null);
            myalertview.setIsList(true);
            myalertview.show();
        }
    }

    public void resetAlert() {
        if (mPicker != null && mPicker.myalertview != null) {
            mPicker.myalertview = null;
        }
        myalertview = null;
    }

    /**
     * Failures are counted, their reason is recorded, and the next file is started straight away.
     * Only a valid, resized image waits for didUploadPhoto.
     */
    private void doUploadImage(File file) {
        if (file.exists()) {
            // Only .jpg, .jpeg, .png and .gif pass, in any case. For a rejected file over
            // 10,240,000 bytes, e.g. a 12,000,000-byte "IMG.HEIC", the too-large reason is given
            // instead of wrong format.
            if (!file.getPath().trim().toLowerCase().endsWith(".jpg") && !file.getPath().trim().toLowerCase().endsWith(".jpeg")
                    && !file.getPath().trim().toLowerCase().endsWith(".png") && !file.getPath().trim().toLowerCase().endsWith(".gif")) {

                String reason = activity.getResources().getString(R.string.photo_upload_failure_reason_file_wrong_format);
                if (file.length() > 10240000) {
                    reason = activity.getResources().getString(R.string.photo_upload_failure_reason_file_more_than_10mb_faild);
                }
                if (!mUploadFailureReason.contains(reason)) {
                    mUploadFailureReason.add(reason);
                }
                mUploadFailureCount++;
                doUploadNextImage();
            } else {
                // Passes 1024 * 1000 = 1,024,000 as the size argument. A null result is treated as
                // an unreadable format.
                Object photoData = ImagePickerHelper.resizeImageWithSize(file, 1024 * 1000);
                int orientation = ImagePickerHelper.getRotationFromFile(activity, Uri.fromFile(file));
                if (photoData == null) {
                    String reason = activity.getResources().getString(R.string.photo_upload_failure_reason_file_wrong_format);
                    if (!mUploadFailureReason.contains(reason)) {
                        mUploadFailureReason.add(reason);
                    }
                    mUploadFailureCount++;
                    doUploadNextImage();
                } else {
                    // The result arrives in didUploadPhoto, which moves the queue on.
                    _webViewRequest.doUploadPhoto(photoData, "register_photo", orientation);
                }
            }
        } else {
            String reason = activity.getResources().getString(R.string.photo_upload_failure_reason_file_not_found);
            if (!mUploadFailureReason.contains(reason)) {
                mUploadFailureReason.add(reason);
            }
            mUploadFailureCount++;
            doUploadNextImage();
        }
    }

    /**
     * With the queue empty, the batch is summed up. For example, 2 successes and 1 failure give
     * "1" plus the partial-fail text and the reasons, then a refresh. 0 successes and 3 failures
     * hide progress, show the full-fail text, and refresh only if isManualRefresh was set.
     */
    private void doUploadNextImage() {
        if (mPickerFiles.size() == 0) {
            if (mUploadFailureCount > 0) {
                String msg;
                if (mUploadSuccessCount > 0) {
                    msg = mUploadFailureCount + activity.getResources().getString(R.string.photo_upload_file_fail_part);
                } else {
                    delegate.showViewProgress(false);
                    msg = activity.getResources().getString(R.string.photo_upload_file_fail);
                }

                if (mUploadFailureReason.size() > 0) {
                    msg += "(" + TextUtils.join(", ", mUploadFailureReason) + ")";
                }
                if (isManualRefresh) {
                    if (mUploadSuccessCount == 0) {
                        doFinishedUploadPhoto();
                    }
                    isManualRefresh = false;
                }

                Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
            }
            if (mUploadSuccessCount > 0) {
                doFinishedUploadPhoto();
            }
        } else {
            // remove(0) shrinks the queue, so every call moves forward. Local failures recurse
            // here, at most one level per file in the batch.
            mUploadingFile = mPickerFiles.remove(0);
            doUploadImage(mUploadingFile);
        }
    }

    private String getFileExt(String strFile) {
        return getFileExt(strFile, "");
    }

    /**
     * Returns the trimmed text after the last dot, e.g. "dir/pic.JPG" gives "JPG". Null, blank or
     * dot-free input returns defExt.
     */
    private String getFileExt(String strFile, String defExt) {
        String returnData = defExt;
        if (strFile != null && !strFile.trim().isEmpty() && strFile.contains(".")) {
            String[] tempArr = strFile.trim().split(Pattern.quote("."));
            returnData = tempArr[tempArr.length - 1].trim();
        }
        return returnData;
    }

    /**
     * Saves the image to the app's external Pictures folder under a millisecond timestamp name,
     * with "jpg" when the URL has no dot. Returns null for a non-200 response or any exception; an
     * exception also clears the crop flag, so startCropImageActivity then returns without opening
     * anything.
     */
    private Uri downloadFileFromURL(String urlString) {
        Uri uri = null;
        HttpURLConnection c = null;
        InputStream input = null;
        OutputStream output = null;
        try {
            URL url = new URL(urlString);
            c = (HttpURLConnection) url.openConnection();
            c.setUseCaches(false);
            c.connect();

            if (c.getResponseCode() == HttpURLConnection.HTTP_OK) {
                c.getContentLength();
                input = new BufferedInputStream(url.openStream(), 8192);

                String filePath = activity.getApplicationContext().getExternalFilesDir(
                        Environment.DIRECTORY_PICTURES).getAbsolutePath() + File.separator +
                        System.currentTimeMillis() + "." + getFileExt(urlString, "jpg");
                output = new FileOutputStream(filePath);

                byte[] buffer = new byte[1024];
                int count;
                while ((count = input.read(buffer)) != -1) {
                    output.write(buffer, 0, count);
                }
                output.flush();
                output.close();
                input.close();

                File file = new File(filePath);
                uri = Uri.fromFile(file);
            }
        } catch (Exception e) {
            mCropPhotoIsSelected = false;
        } finally {
            // Runs on every path, so streams opened before a failure are still closed.
            closeQuietly(output);
            closeQuietly(input);
            if (c != null) {
                c.disconnect();
            }
        }
        return uri;
    }

    private void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * The registration screen skips the list refetch; the delegate is told in every case.
     */
    public void doFinishedUploadPhoto() {
        if (!(activity instanceof RegistrationPhotoActivity)) {
            mPhotoRequest.getPhotoList(AppGlobal.mMember().mPkey);
        }
        if (delegate != null) {
            delegate.uploadPhotoFinished();
        }
    }

    @Override
    public void didImagePickerChooseCamera(ImagePickerHelper helper) {
        // The picker chose camera or album, so progress shows until a result or cancel hides it.
        delegate.showViewProgress(true);
    }

    @Override
    public void didImagePickerChooseAlbum(ImagePickerHelper helper) {
        delegate.showViewProgress(true);
    }

    @Override
    public void didImagePickerCancelled(ImagePickerHelper helper) {
        delegate.showViewProgress(false);
    }

    @Override
    public void didImagePickerPermissionDenied() {
        // Asks through the application's current activity rather than the stored one, with request
        // code 1000.
        MyApplication.getApplication().mCurrentActivity.requestPermissions(permissions, 1000);
    }

    /**
     * Does nothing until a picker has been created by selectImage or onActivityResult.
     */
    public void openCamera(AppCompatActivity activity){
        if(mPicker != null){
           mPicker.openCamera(activity, null);
        }
    }

    public void checkPermission(){
        if(mPicker != null){
            mPicker.checkPermission();
        }
    }

    /**
     * Host callbacks. showViewProgress is called without a null check, so an unset delegate fails
     * there.
     */
    public interface MemberPhotoHandlerDelegate {
        void reloadMemberPhoto();

        void reloadRecyclerView();

        void showViewProgress(boolean isShow);

        void uploadPhotoFinished();
    }

    /**
     * Code 0 is a server rejection: the message becomes a reason and isManualRefresh is set.
     * Otherwise, status 0 counts as unapproved and anything else as approved.
     */
    @Override
    public void didUploadPhoto(WebViewRequest request, int code, String message, int status, String url) {
        if (code == 0) {
            if (mUploadFailureReason == null) {
                mUploadFailureReason = new ArrayList<>();
            }

            if (!mUploadFailureReason.contains(message)) {
                mUploadFailureReason.add(message);
            }
            mUploadFailureCount++;
            isManualRefresh = true;
            doUploadNextImage();
        } else {
            if (status == 0) {
                mUploadUnApprovedCount++;
            } else {
                mUploadApprovedCount++;
            }

            // mUploadApprovedCount == 1 matches only the first approved file of the batch; later
            // approved files keep that URL.
            if (isReg && mUploadApprovedCount == 1 && !TextUtils.isEmpty(url)) {

                AppGlobal.mMember().setPhoto(url);
            }

            mUploadSuccessCount++;
            doUploadNextImage();
        }

        // Runs after doUploadNextImage, so on the last file the summary has already been shown
        // before the yes-no right is rechecked.
        if (mPickerFiles.size() == 0) {
            RefreshApiHelper.getSharedHelper(activity).resetByName(RefreshApiHelper.API_NAME.CheckYesNoRight);

            YesNoHelper.getSharedHelper(activity.getApplicationContext()).checkYesNoRight(true);
        }

    }

    /**
     * A null result only hides progress. Otherwise the list is replaced and the first main photo's
     * URL, with "_s2." changed to "_s1.", is saved to the profile. With no main photo, the saved
     * photo becomes "".
     */
    @Override
    public void didPhotoRequest_GetListFinished(ArrayList<Photo> results) {
        delegate.showViewProgress(false);
        if (results != null) {
            photoDatas.clear();
            photoDatas.addAll(results);
            boolean isfind = false;
            // Cleared because the fresh list makes any pending index meaningless.
            updateingPos = -1;
            for (int i = 0; i < photoDatas.size(); i++) {
                if (photoDatas.get(i) != null && photoDatas.get(i).mMainPhoto == true) {
                    AppGlobal.mMember().mPhoto = photoDatas.get(i).mPhotoURL.replace("_s2.", "_s1.");
                    Member.SaveProfile(activity, AppGlobal.mMember());
                    isfind = true;
                    break;
                }
            }
            if (!isfind) {
                AppGlobal.mMember().mPhoto = "";
                Member.SaveProfile(activity, AppGlobal.mMember());
            }
            delegate.reloadMemberPhoto();
        }
    }

    @Override
    public void didPhotoRequest_RemoveFinished(String message) {
        // Refetches so the local removal is matched to the server. The message is shown unless it
        // is null, "null" or blank.
        mPhotoRequest.getPhotoList(AppGlobal.mMember().mPkey);
        RefreshApiHelper.getSharedHelper(activity).resetByName(RefreshApiHelper.API_NAME.CheckYesNoRight);
        YesNoHelper.getSharedHelper(activity.getApplicationContext()).checkYesNoRight(true);
        if (message != null && !message.equals("null") && !message.trim().isEmpty()) {
            Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void didPhotoRequest_SetMainPhotoFinished(String message) {
        // When no index is pending, only the message is shown. Otherwise every flag is cleared and
        // only the stored entry is set, so exactly one photo is main.
        if (updateingPos > -1) {
            for (int i = 0; i < photoDatas.size(); i++) {
                if (photoDatas.get(i) != null) {
                    photoDatas.get(i).mMainPhoto = false;
                }
            }

            photoDatas.get(updateingPos).mMainPhoto = true;

            AppGlobal.mMember().mPhoto = photoDatas.get(updateingPos).mPhotoURL.replace("_s2.", "_s1.");
            Member.SaveProfile(activity, AppGlobal.mMember());
            updateingPos = -1;

            delegate.reloadMemberPhoto();
        }
        if (message != null && !message.equals("null") && !message.trim().isEmpty()) {
            Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Token errors are left to other handlers.
     */
    @Override
    public void didTokenError(boolean wasAutoLogin) {

    }

    @Override
    public void didPhotoRequest_Error(PhotoRequest photoRequest, int requestType, String message, ETConnection.ConnectionErrorType errorType, int statusCode, PopupOrRedirectData popupData, int position, String mPkey) {
        delegate.showViewProgress(false);
        RefreshApiHelper.getSharedHelper(activity).resetByName(RefreshApiHelper.API_NAME.CheckYesNoRight);
        YesNoHelper.getSharedHelper(activity.getApplicationContext()).checkYesNoRight(true);
        if (!GeneralHelper.isForceReLogin(activity, errorType, statusCode)) {
            if (updateingPos > -1) {
                updateingPos = -1;
            }
            AppGlobal.showAlertConfirmOnly(activity, AppGlobal.showErrorMeesageWithType(activity, message, errorType, MemberPhotoHandler.this, photoRequest, requestType, statusCode), null);
        }
    }
}
