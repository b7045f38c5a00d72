/*
 * Lets the member manage their own photos in one of two layouts: a full-screen popup with a single
 * upload button, or a three-column grid of the photos fetched through PhotoRequest. Picking goes
 * through ImagePickerHelper, and its results arrive in onActivityResult. The chosen files are
 * queued in mPickerFiles and uploaded one at a time. Each doUploadImage call leads, through
 * didUploadPhoto or a local failure, back into doUploadNextImage until the queue is empty.
 * Success, failure, approved and unapproved counters carry state across that chain and decide the
 * closing toast, alert, list reload or close. Taps on grid items open an action sheet whose
 * set-main, delete and crop choices go through PhotoRequest, a background download and
 * CropPhotoActivity, with updateingPos marking the row being changed.
 */
package com.seldanex.android.content.activity.managephoto;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.seldanex.android.R;
import com.seldanex.android.content.activity.bottomview.MainContentActivity;
import com.seldanex.android.content.customView.alertview.AppAlertView;
import com.seldanex.android.content.customView.alertview.AppAlertViewVertical;
import com.seldanex.android.content.dialog.BaseDialog;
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
import et.android.library.connection.authorization.TokenInfo;
import et.android.library.helper.Pixel.AppPixel;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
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
 * A dialog-based activity that is its own delegate for photo-list, remove and set-main replies,
 * for upload replies and for picker events, so every network and picker result in this class lands
 * in one of its methods.
 */
public class UploadPhotoActivity extends BaseDialog implements PhotoRequest.Delegate,
        WebViewRequest.WebViewRequestDelegate, ImagePickerHelper.ImagePickerListener {

    /**
     * Created in onCreate in both modes; it sends each resized file through doUploadPhoto, and
     * each reply returns to didUploadPhoto.
     */
    WebViewRequest _webViewRequest;

    /**
     * True while doUploadNextImage is draining a batch; set back to false once the batch summary
     * has run.
     */
    private boolean mUploadMultiplePhoto;
    /**
     * mUploadSuccessCount, mUploadFailureCount and mUploadFailureReason are reset by
     * onActivityUploadPhoto at the start of every batch and read by doUploadNextImage when the
     * queue is empty.
     */
    private int mUploadSuccessCount;
    private int mUploadFailureCount;
    /**
     * Holds distinct failure messages only, because each is added after a contains check; they are
     * joined into the final failure toast.
     */
    private ArrayList<String> mUploadFailureReason;
    /**
     * The file most recently taken off the front of the queue.
     */
    private File mUploadingFile;
    /**
     * Created lazily in both selectImage and onActivityResult with the same limit and listener, so
     * a picker result can be handled even if this instance never opened the picker.
     */
    private ImagePickerHelper mPicker;
    /**
     * Read from the intent in onCreate, then overwritten by setupPopUpView or setupNormalView, so
     * it always matches the layout currently shown.
     */
    private boolean isPopup = false;
    /**
     * When true, doFinishedUploadPhoto reloads the grid even in popup mode, instead of showing the
     * popup summary.
     */
    private boolean isReload = false;
    /**
     * Static, so it outlives this activity instance. It is assigned in doFinishedUploadPhoto and
     * cleared when that fetch completes.
     */
    private static PhotoRequest sPhotoRequest;
    /**
     * Request owned by this instance with this as delegate; created in onCreate for normal mode,
     * or lazily in doFinishedUploadPhoto.
     */
    private PhotoRequest mPhotoRequest;
    /**
     * Upload queue filled from the picker result and consumed from index 0.
     */
    private ArrayList<File> mPickerFiles;
    private RelativeLayout mBtnUploadPhoto;
    private ImageView mBtnClose;
    /**
     * Backing list of the grid; didPhotoRequest_GetListFinished puts two null placeholders at its
     * front, so real photos start at index 2.
     */
    private ArrayList<Photo> mDataset = new ArrayList<>();
    private GridLayoutManager layoutManager;
    /**
     * -1 means no set-main or remove request is pending. While it holds a row index, grid taps are
     * ignored, and didPhotoRequest_SetMainPhotoFinished uses it to find the row.
     */
    private int updateingPos = -1;
    private RecyclerView recyclerView;
    private MemberPhotoAdapter mMemberPhotoAdapter;

    /**
     * Maximum files per pick. A pick with more files than this is rejected as a whole, not
     * trimmed.
     */
    private int SELECT_FILE_LIMIT = 10;

    /**
     * Request code for CropPhotoActivity, kept apart from 1000, which both the permission request
     * and the settings screen use.
     */
    private int requestCode_CropActivity = 1001;

    private ImageView ivUploadIcon;
    private TextView tvUploading;

    View mProgressView;
    LinearLayout popup_bg,upload_photo_layout ;
    /**
     * The single runtime permission this screen asks for, always with request code 1000.
     */
    private String[] permissions = {Manifest.permission.CAMERA};

    /**
     * Must be true together with mCanAction for a tap on the popup background to close the
     * activity.
     */
    private boolean mCanBackgroundBack = false;

    @Override
    protected void onStart() {
        super.onStart();

        /**
         * 加入 delay 避免 onResume 時，點到背景 - 並不是 user 本意
         */
        if (getIntent().hasExtra("isPopup") && getIntent().getBooleanExtra("isPopup", false)) {
            // In popup mode, mCanAction stays false for mDelayActionTime (500 ms), so
            // startUploadPhoto and the background tap listener ignore input in that window.
            // Nothing else in this class sets it back to false.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mCanAction = true;
                }
            }, mDelayActionTime);
        } else {
            mCanAction = true;
        }
    }

    /**
     * Gate read by startUploadPhoto and by the popup background listener; only onStart sets it.
     */
    private boolean mCanAction = false;

    private int mDelayActionTime = 500;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setupPopUpView and setupNormalView set this layout again after applying their theme, so
        // this first inflation is replaced straight away.
        setContentView(R.layout.activity_photo_manage);
        Intent mIntent = getIntent();
        isPopup = mIntent.getBooleanExtra("isPopup", false);
        isReload = mIntent.getBooleanExtra("isReload", false);
        // Popup mode shows the upload button at once. Normal mode first shows loading and fetches
        // the list, and didPhotoRequest_GetListFinished then picks the layout; an empty list falls
        // back to the popup view.
        if (isPopup) {
            setupPopUpView();
        } else {
            setupNormalView();
            showProgress(true);
            mPhotoRequest = new PhotoRequest(this);
            mPhotoRequest.mDelegate = this;
            mPhotoRequest.getPhotoList(AppGlobal.mMember().mPkey);
        }
        _webViewRequest = new WebViewRequest(this, this);

    }

    /**
     * Standard Android semantics: shouldShowRequestPermissionRationale is true after an ordinary
     * denial, so the rationale alert offers to ask again; otherwise the request can no longer be
     * shown, so the alert points to the app's settings page.
     */
    private void requestPermission() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(UploadPhotoActivity.this, Manifest.permission.CAMERA)) {
            showRequestPermissionRationale();
        } else {
            showAppPermissionSettings();
        }
    }

    /**
     * Sends the user to the system details page with request code 1000. When they come back,
     * onActivityResult checks CAMERA again and either reopens the upload flow or closes.
     */
    private void showAppPermissionSettings() {
        final AppAlertView appAlertView = new AppAlertView(this);
        appAlertView.setTitle(R.string.Activity_Msg_Alert_Title);
        appAlertView.addMessage(R.string.permission_camera_force);
        appAlertView.addButton(R.string.general_confirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
        appAlertView.addButton(R.string.permission_settings, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.setData(uri);
                startActivityForResult(intent, 1000);
            }
        });
        appAlertView.addCloseButtonClickListener(view -> {
            close();
        });
        appAlertView.show(this);
    }

    /**
     * The confirm button and the close icon end the screen by different calls (close and finish).
     * The settings-labelled button re-asks at runtime instead, and the answer loops back into
     * onRequestPermissionsResult.
     */
    private void showRequestPermissionRationale() {
        final AppAlertView appAlertView = new AppAlertView(this);
        appAlertView.setTitle(R.string.Activity_Msg_Alert_Title);
        appAlertView.addMessage(R.string.permission_camera_info);
        appAlertView.addButton(R.string.general_confirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
        appAlertView.addButton(R.string.permission_settings, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UploadPhotoActivity.this.requestPermissions(permissions, 1000);
            }
        });
        appAlertView.addCloseButtonClickListener(view -> {
            finish();
        });
        appAlertView.show(this);
    }

    private void permissionDenied() {
        requestPermission();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A grant replays the upload button click, which passes the permission check this time. A
        // denial or an empty result array (an interrupted request) goes back to requestPermission,
        // which shows one of the two alerts again.
        if (requestCode == 1000 && grantResults.length != 0 && grantResults[0] != PackageManager.PERMISSION_DENIED) {
            mBtnUploadPhoto.performClick();
        } else {
            permissionDenied();
        }
    }

    /**
     * Keeps the font scale at the default value regardless of the system setting.
     *
     * @return
     */
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration config = res.getConfiguration();
        // For example, a system font scale of 1.3 is forced to 1 on every resources lookup, so
        // text in this screen ignores the user's font size setting.
        if (config.fontScale != 1) {//1 is the default font scale
            config.fontScale = 1;
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
        return res;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar up arrow closes through close(), the same path as the other exits.
        if (id == android.R.id.home) {
            finishAct();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        AppPixel.setScreenName(this, "UploadPhotoActivity");
        // The adapter exists only after a normal-mode list has loaded, so in popup mode nothing is
        // redrawn.
        if (mMemberPhotoAdapter != null) {
            mMemberPhotoAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 1000 here is the return from the app settings screen. Runtime permissions exist
        // only from API 23 (M), so older versions fall through to the picker branch.
        if (requestCode == 1000 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(UploadPhotoActivity.this, Manifest.permission.CAMERA)
                    == PackageManager.PERMISSION_GRANTED) {
                // Permission Granted
                mBtnUploadPhoto.performClick();
            } else {
                // Permission Denied
                finishAct();
            }
            return;
        } else if (requestCode == requestCode_CropActivity) {
            if (resultCode == Activity.RESULT_OK) {
                mMemberPhotoAdapter.notifyDataSetChanged();
            }
            return;
        } else {
            // Built here as in selectImage, in case this instance receives a picker result without
            // having shown the picker.
            if (mPicker == null) {
                mPicker = new ImagePickerHelper();
                mPicker.canSelectFileCount = SELECT_FILE_LIMIT;
                mPicker.mListener = this;
            }
            // Album results are turned into files by the helper directly. Other picker codes go
            // through the picker library's callback, whose three outcomes are handled below.
            if (requestCode == ImagePickerHelper.RequestCode_Album) {
                ArrayList<File> files = mPicker.onActivityResult(this, requestCode, resultCode, data);
                onActivityUploadPhoto(files);
            } else if (ImagePickerHelper.isPickerResult(requestCode)) {
                mPicker.getPicker(requestCode, this).handleActivityResult(requestCode, resultCode, data, this, new DefaultCallback() {
                    @Override
                    public void onMediaFilesPicked(MediaFile[] imageFiles, MediaSource source) {
                        ArrayList<File> files = mPicker.getPhotoFiles(imageFiles);
                        onActivityUploadPhoto(files);
                    }

                    @Override
                    public void onImagePickerError(Throwable error, MediaSource source) {
                        // A picker error hides loading, shows the error text in a toast and closes
                        // the screen. A cancel only hides loading and leaves the screen open.
                        showProgress(false);
                        Toast.makeText(UploadPhotoActivity.this, error.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                        finishAct();
                    }

                    @Override
                    public void onCanceled(MediaSource source) {
                        showProgress(false);
                    }
                });
            }
        }
        // Reached only by the picker branch; the permission and crop branches return before
        // calling super.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Validates one pick and starts a batch. For example, 12 files against a limit of 10 show the
     * limit alert and upload nothing, and 0 files only hide loading. A null list changes nothing.
     */
    private void onActivityUploadPhoto(ArrayList<File> files) {
        if (files != null) {
            if (files.size() > mPicker.canSelectFileCount) {
                showProgress(false);
                new AppAlertView(this).setTitle(R.string.Activity_Msg_Alert_Title).addMessage(String.format(getResources().getString(R.string.photo_upload_exceed_count), mPicker.canSelectFileCount)).addButton(R.string.general_confirm, null).show(this);
            } else {
                if (files.size() > 0) {
                    // Counters and the reason list are cleared before the first upload, so the
                    // summary in doUploadNextImage counts only this batch.
                    showProgress(true, true);
                    mPickerFiles = files;
                    mUploadSuccessCount = 0;
                    mUploadFailureCount = 0;
                    mUploadUnApprovedCount = 0;
                    mUploadApprovedCount = 0;
                    mUploadFailureReason = new ArrayList<>();
                    doUploadNextImage();
                } else {
                    showProgress(false);
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In popup mode, any key, not just back, closes the screen, and the event is reported as
        // not consumed.
        if (isPopup) {
            finishAct();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

   /**
    * Binds the views shared by both layouts; it must run after setContentView, which is why both
    * setup methods call it after inflating.
    */
   private void findViewById() {
        upload_photo_layout = findViewById(R.id.upload_photo_layout);
        popup_bg            = findViewById(R.id.popup_bg);
        ivUploadIcon        = findViewById(R.id.ivUploadIcon);
        mBtnClose           = findViewById(R.id.btnClose);
        mBtnUploadPhoto     = findViewById(R.id.btnUploadPhoto);
        recyclerView        = findViewById(R.id.member_photo_recycler_view);

    }

    // 一般模式(非PopUP)
    private void setupNormalView() {
        // The theme is applied before inflating so the new layout picks it up.
        // didPhotoRequest_GetListFinished calls this on every refresh, which re-inflates the
        // layout and requires the adapter to be attached again.
        setTheme(R.style.AppTheme);
        setContentView(R.layout.activity_photo_manage);
        isPopup = false;
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Toolbar toolbar = findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);   //讓 titlebar 不顯示字
        findViewById();
        popup_bg.setVisibility(View.GONE);
        upload_photo_layout.setVisibility(View.VISIBLE);
        recyclerView.setHasFixedSize(false);
        layoutManager = new GridLayoutManager(this, 3);
        // The span lookup gives position 0 all three columns as a header row; every later position
        // takes one column, so positions 1 to 3 share the next row.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position == 0) {
                    return 3;
                }
                return 1;
            }
        });
        recyclerView.setLayoutManager(layoutManager);

    }
    // 自訂PopUP 視窗
    private void setupPopUpView() {
        // The dialog theme and full-screen flag turn the same layout into a popup; the grid
        // section is hidden and only the upload area and background are shown.
        setTheme(R.style.Theme_ActivityDialog);
        setContentView(R.layout.activity_photo_manage);
        isPopup = true;
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        findViewById();
        upload_photo_layout.setVisibility(View.GONE);
        popup_bg.setVisibility(View.VISIBLE);
        ivUploadIcon.setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.ic_upload_photo));

        mBtnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAct();
            }
        });

        // This listener is set only in popup mode, yet both permission callbacks call performClick
        // on this button to resume the flow after a grant.
        mBtnUploadPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ContextCompat.checkSelfPermission(UploadPhotoActivity.this, Manifest.permission.CAMERA)
                        == PackageManager.PERMISSION_GRANTED) {
                    // Permission is already available
                    uploadPhoto(v);
                } else {
                    requestPermissions(permissions, 1000);
                }
            }
        });

        popup_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both flags must be true; mCanAction alone is not enough to close the popup from
                // a background tap.
                if (mCanAction && mCanBackgroundBack)
                    finishAct();
            }
        });
    }

    private void finishAct() {
        close();
    }

    public void uploadPhoto(View v) {
        // 上傳大頭貼
        startUploadPhoto();
    }

    /**
     * Returns the "IsFirstClickAddPhoto" flag from the private "MyApp" preferences; it is false
     * when the flag was never written.
     */
    private boolean checkIsNotFirstClickAddPhoto() {
        SharedPreferences preferences = getSharedPreferences("MyApp", MODE_PRIVATE);
        return preferences.getBoolean("IsFirstClickAddPhoto", false);
    }

    /**
     * Ignored until onStart has enabled actions. Without a selected token it shows a sync error
     * and logs out instead of opening the picker.
     */
    private void startUploadPhoto() {
        if (mCanAction) {
            TokenInfo _tokenInfo = TokenHelper.getSelected_TokenInfo(this);
            if (_tokenInfo != null) {
                selectImage();
            } else {
                Toast.makeText(this, R.string.syncToServerError, Toast.LENGTH_LONG).show();
                AccountHelper _accountHelper = AccountHelper.SharedHelper(this);
                _accountHelper.doLogout(this);
            }
        }
    }

    private boolean mCropPhotoIsSelected;
    private String mCropPhotoSelectedPkey;

    /**
     * Runs only when the crop choice flagged this same photo key. The flag is cleared before the
     * activity starts, so one choice opens at most one crop. A failed download has already cleared
     * the flag in the catch block, so no crop starts. A null URI is sent as an empty string.
     */
    private void startCropImageActivity(Uri imageUri, String photoKey) {
        if (mCropPhotoIsSelected && mCropPhotoSelectedPkey.equalsIgnoreCase(photoKey)) {
            mCropPhotoIsSelected = false;
            Intent intent = new Intent(getApplicationContext(), CropPhotoActivity.class);
            intent.putExtra("imageUri", imageUri == null ? "" : imageUri.toString());
            intent.putExtra("photoKey", photoKey);
            startActivityForResult(intent, requestCode_CropActivity);
        }
    }


    /**
     * Shows the source chooser. The chosen source is reported through didImagePickerChooseCamera
     * or didImagePickerChooseAlbum, and the picked media comes back through onActivityResult.
     */
    private void selectImage() {
        if (mPicker == null) {
            mPicker = new ImagePickerHelper();
            mPicker.canSelectFileCount = SELECT_FILE_LIMIT;
            mPicker.mListener = this;
        }
        mPicker.showAlertPicker(this, 0, getResources().getString(R.string.photo_manage_upload_photo));
    }

    /* 處理圖片點擊動作 */
    private void imageAction(final int position, final Photo mPhoto) {
        // The title defaults to approved, including when mApprovalStatus is null; an empty status
        // means waiting for approval, and "0" means unapproved.
        String title = getResources().getString(R.string.photo_manage_approved);
        // uploading
        if (mPhoto.mApprovalStatus != null && mPhoto.mApprovalStatus.isEmpty()) {
            title = getResources().getString(R.string.photo_manage_waiting_for_approve);
        }
        // unapproved
        if (mPhoto.mApprovalStatus != null && mPhoto.mApprovalStatus.equals("0")) {
            title = getResources().getString(R.string.photo_manage_unapproved);
        }
        final AppAlertViewVertical mAlertView = new AppAlertViewVertical(this);
        mAlertView.setTitle(title);
        // 設為大頭貼
        if (mPhoto.mApprovalStatus != null && mPhoto.mApprovalStatus.equals("1") && !mPhoto.mMainPhoto) {
            mAlertView.addButton(R.string.photo_manage_option_set_as_main, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final AppAlertView mAlertView = new AppAlertView(UploadPhotoActivity.this);
                    mAlertView.setTitle(R.string.photo_manage_set_as_main_alert_title)
                            .addMessage(R.string.photo_manage_set_as_main_msg)
                            .addButton(R.string.general_confirm, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The row is recorded before the request so the set-main reply
                                    // knows which entry to flag. Until a reply or an error
                                    // arrives, onItemClick ignores every grid tap.
                                    updateingPos = position;
                                    mPhotoRequest.setMainPhoto(mPhoto.mPkey);
                                }
                            })
                            .addButton(R.string.general_cancel, null)
                            .show();
                }
            });
        }
        // 裁切
        if (mPhoto.mCanCrop) {
            mAlertView.addButton(R.string.photo_manage_option_crop, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The download runs on a worker thread because Android forbids network I/O on
                    // the main thread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            mCropPhotoIsSelected = true;
                            mCropPhotoSelectedPkey = mPhoto.mPkey;

                            // The URL is rewritten before download: "abc_s2.jpg" becomes
                            // "abc_s1.jpg", with every "_s2." replaced, and AppGlobal.getPhotoUrl
                            // then builds the full address.
                            Uri imageUri = downloadFileFromURL(AppGlobal.getPhotoUrl(mPhoto.mPhotoURL.replace("_s2.", "_s1.")));
                            startCropImageActivity(imageUri, mPhoto.mPkey);
                        }
                    }).start();
                }
            });
        }
        // 刪除相片
        mAlertView.addButton(R.string.photo_manage_option_delete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final AppAlertView mAlertView = new AppAlertView(UploadPhotoActivity.this);
                mAlertView.setTitle(R.string.photo_manage_option_delete)
                        .addMessage(R.string.photo_manage_delete_photo_alert_msg)
                        .addButton(R.string.general_confirm, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // As with set-main, the row index blocks further grid taps until
                                // the remove reply or an error clears it.
                                updateingPos = position;
                                mPhotoRequest.removePhoto(mPhoto.mPkey);
                            }
                        })
                        .addButton(R.string.general_cancel, null)
                        .show();
            }
        });
        // 取消
        mAlertView.addButton(R.string.general_cancel, null);
        // Shows the options as a vertical list, ending with a cancel button that has no action.
        mAlertView.setIsList(true);
        mAlertView.show();
    }

    private void doUploadImage(File file) {
        if (file.exists()) {
            // The extension check is case-insensitive and ignores surrounding spaces, so
            // "IMG.JPEG" passes. Anything other than jpg, jpeg, png or gif fails without being
            // sent.
            if (!file.getPath().trim().toLowerCase().endsWith(".jpg") && !file.getPath().trim().toLowerCase().endsWith(".jpeg") && !file.getPath().trim().toLowerCase().endsWith(".png") && !file.getPath().trim().toLowerCase().endsWith(".gif")) {
                String errStr = getResources().getString(R.string.photo_upload_failure_reason_file_wrong_format);
                // 10 * 1024 * 1000 is 10,240,000 bytes; above that, the rejection reason becomes
                // the over-10MB message instead of the wrong-format message.
                if (file.length() > (10 * 1024 * 1000)) {
                    errStr = getResources().getString(R.string.photo_upload_failure_reason_file_more_than_10mb_faild);
                }
                if (!mUploadFailureReason.contains(errStr)) {
                    mUploadFailureReason.add(errStr);
                }
                // Each local failure records its reason once, counts one failure and moves
                // straight to the next file, so one bad file does not stop the batch.
                mUploadFailureCount += 1;
                doUploadNextImage();
            } else {
                // Images are resized to a 1,024,000-byte target; a null result is counted as a
                // wrong-format failure.
                int imageMaxSize = 1000 * 1024;
                Object resizeFile = ImagePickerHelper.resizeImageWithSize(file, imageMaxSize);
                // Rotation is read from the original file and sent with the resized image.
                int photoRotate = ImagePickerHelper.getRotationFromFile(this, Uri.fromFile(file));
                if (resizeFile == null) {
                    String errStr = getResources().getString(R.string.photo_upload_failure_reason_file_wrong_format);
                    if (!mUploadFailureReason.contains(errStr)) {
                        mUploadFailureReason.add(errStr);
                    }
                    mUploadFailureCount += 1;
                    doUploadNextImage();
                } else {
                    // The chain continues only when didUploadPhoto is called for this upload.
                    _webViewRequest.doUploadPhoto(resizeFile, "register_photo", photoRotate);
                }
            }
        } else {
            // 圖片不存在
            String errStr = getResources().getString(R.string.photo_upload_failure_reason_file_not_found);
            if (!mUploadFailureReason.contains(errStr)) {
                mUploadFailureReason.add(errStr);
            }
            mUploadFailureCount += 1;
            doUploadNextImage();
        }
    }

    /**
     * Drives the batch: each call removes the front file and uploads it, and the first call that
     * finds the queue empty produces the summary.
     */
    private void doUploadNextImage() {
        if (mPickerFiles.size() != 0) {
            mUploadMultiplePhoto = true;
            File file = mPickerFiles.remove(0);
            mUploadingFile = file;
            doUploadImage(file);
        } else {
            if (mUploadFailureCount > 0) {
                String failureMsg = "";
                // For example, with three files where two succeed and one fails, the toast reads
                // the count 1 followed by the partial-failure text. If all fail, loading is hidden
                // and the full-failure text is used.
                if (mUploadSuccessCount > 0) {
                    failureMsg = mUploadFailureCount + getResources().getString(R.string.photo_upload_file_fail_part);
                } else {
                    showProgress(false);
                    failureMsg = getResources().getString(R.string.photo_upload_file_fail);
                }

                if (mUploadFailureReason.size() > 0) {
                    // Reasons "A" and "B" are appended as "(A, B)".
                    failureMsg += "(" + android.text.TextUtils.join(", ", mUploadFailureReason) + ")";
                }
                Toast.makeText(this, failureMsg, Toast.LENGTH_LONG).show();
            }

            // Any success hands off to doFinishedUploadPhoto, which closes the screen or reloads
            // the list.
            if (mUploadSuccessCount > 0) {
                doFinishedUploadPhoto();
            }
            // The yes/no right is reset and rechecked after every batch, whatever its outcome. The
            // activity then closes only when nothing succeeded; otherwise doFinishedUploadPhoto decides.
            RefreshApiHelper.getSharedHelper(this).resetByName(RefreshApiHelper.API_NAME.CheckYesNoRight);
            YesNoHelper.getSharedHelper(this).checkYesNoRight(true);
            mUploadMultiplePhoto = false;
            if (mUploadSuccessCount == 0) {
                finishAct();
            }
        }
    }
    /**
     * 取得檔案副檔名
     *
     * @param strFile 檔案名稱
     * @return 副檔名
     */
    private String getFileExt(String strFile) {
        return getFileExt(strFile, "");
    }
    private String getFileExt(String strFile, String defaultVal) {
        String ret = defaultVal;
        if (strFile != null && !strFile.trim().isEmpty() && strFile.indexOf(".") > -1) {
            String[] result = strFile.trim().split(Pattern.quote("."));
            ret = result[result.length - 1].trim();
        }
        return ret;
    }


    /**
     * Saves the photo at url into the app's external Pictures folder and returns its file URI. It
     * returns null for any status other than 200 or on an exception; the exception path also
     * clears the pending crop flag.
     */
    private Uri downloadFileFromURL(String url) {
        HttpURLConnection c = null;
        InputStream is = null;
        OutputStream os = null;
        try {
            URL u = new URL(url);
            c = (HttpURLConnection) u.openConnection();
            c.setUseCaches(false);
            c.connect();
            int status = c.getResponseCode();

            switch (status) {
                case 200:
                    int fileLenghOfFile = c.getContentLength();
                    is = new BufferedInputStream(u.openStream(), 8192);

                    // The file is named after the current time in milliseconds plus the URL's
                    // extension, with "jpg" as the default, so repeated crops do not overwrite
                    // each other.
                    String mPath = getApplicationContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath() + File.separator + System.currentTimeMillis() + "." + getFileExt(url, "jpg");
                    os = new FileOutputStream(mPath);
                    byte data[] = new byte[1024];
                    int count;
                    // Copies in 1024-byte chunks until read returns -1 at end of stream.
                    while ((count = is.read(data)) != -1) {
                        os.write(data, 0, count);
                    }
                    os.flush();
                    os.close();
                    is.close();
                    return Uri.fromFile(new File(mPath));
                default:
                    break;
            }
        } catch (Exception e) {
            mCropPhotoIsSelected = false;
        } finally {
            // The streams are closed again here so they are released when an exception skips the
            // closes in the 200 branch; close errors are ignored.
            try {
                if (os != null) {
                    os.close();
                }
            } catch (Exception ignored) {
            }
            try {
                if (is != null) {
                    is.close();
                }
            } catch (Exception ignored) {
            }
            if (c != null) {
                c.disconnect();
            }
        }
        return null;
    }


    /**
     * Incremented in didUploadPhoto by approval status, reset per batch, and read by
     * doFinishedUploadPhoto for the popup summary.
     */
    private int mUploadUnApprovedCount;
    private int mUploadApprovedCount;


    /**
     * Popup mode without reload refreshes the member's main photo in the background and shows a
     * summary. Otherwise it fetches the list again through mPhotoRequest, and
     * didPhotoRequest_GetListFinished rebuilds the grid.
     */
    public void doFinishedUploadPhoto() {
        if (isPopup && !isReload) {
            // The static request is reused while one is in flight, so a second finished batch does
            // not start another fetch; both delegate callbacks set it back to null.
            if (sPhotoRequest == null) {
                sPhotoRequest = new PhotoRequest(this);
                sPhotoRequest.mDelegate = new PhotoRequest.Delegate() {
                    @Override
                    public void didPhotoRequest_GetListFinished(ArrayList<Photo> mPhotoList) {
                        sPhotoRequest = null;
                        // Only the first main photo found is used; its URL is stored in "_s1."
                        // form, and the main screen's header is refreshed if that screen exists.
                        for (int i = 0; i < mPhotoList.size(); i++) {
                            if (mPhotoList.get(i) != null && mPhotoList.get(i).mMainPhoto) {
                                AppGlobal.mMember().mPhoto = mPhotoList.get(i).mPhotoURL.replace("_s2.", "_s1.");
                                if (MainContentActivity.sMainContentActivity != null) {
                                    MainContentActivity.sMainContentActivity.setNavHeaderInformation();
                                }
                                break;
                            }
                        }
                    }

                    @Override
                    public void didPhotoRequest_Error(PhotoRequest mPhotoRequest, int mRequestType, String mmMessage, ETConnection.ConnectionErrorType mErrorType, int mConnectionResponseCode, PopupOrRedirectData mPopupOrRedirectData, int mPhotoAction, String mPhotoKey) {
                        sPhotoRequest = null;
                    }
                };
                sPhotoRequest.getPhotoList(AppGlobal.mMember().mPkey);
            }

            // If any upload came back unapproved, an alert is shown instead of the success toast.
            if (mUploadUnApprovedCount > 0) {
                showProgress(false);
                String m = "";
                // The message stays empty when no upload was approved; with two approved and one
                // unapproved it reads 1 followed by the unapproved-part text.
                if (mUploadApprovedCount > 0) {
                    m = mUploadUnApprovedCount + getResources().getString(R.string.photo_upload_file_unapproved_part) + "\n";
                }
                AppAlertView mAlertView = new AppAlertView(this);
                mAlertView.setTitle(getResources().getString(R.string.photo_manage_unapproved));
                // The alert cannot be cancelled, and its confirm button closes the screen only
                // when at least one upload was approved; otherwise the activity stays open.
                mAlertView.setCancelable(false);
                mAlertView.addMessage(m);
                mAlertView.addButton(R.string.general_confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mUploadApprovedCount > 0) {
                            finishAct();
                        }
                    }
                });
                mAlertView.show();
            } else {
                Toast.makeText(this, getResources().getString(R.string.photo_upload_success), Toast.LENGTH_LONG).show();
                finishAct();
            }
        } else {
            // 重新抓取圖片
            if (mPhotoRequest == null) {
                mPhotoRequest = new PhotoRequest(this);
                mPhotoRequest.mDelegate = this;
            }
            mPhotoRequest.getPhotoList(AppGlobal.mMember().mPkey);
        }
    }

    private void showProgress(boolean isShow) {
        showProgress(isShow, false);
    }

    /**
     * Shows or hides GeneralHelper's loading indicator with the uploading text; the same indicator
     * is used by the list fetch, the picker and the upload batch.
     */
    private void showProgress(final boolean show, boolean isAutoRotate) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {

            int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);
            if (show) {
                GeneralHelper.showLoading(this, getResources().getString(R.string.photo_manage_uploading_photo));
            } else {
                GeneralHelper.hideLoading(this);
            }
        } else {
            if (show) {
                GeneralHelper.showLoading(this, getResources().getString(R.string.photo_manage_uploading_photo));
            } else {
                GeneralHelper.hideLoading(this);
            }
        }
    }

    @Override
    public void didImagePickerChooseCamera(ImagePickerHelper mImagePickerUtil) {
        showProgress(true);
    }

    @Override
    public void didImagePickerChooseAlbum(ImagePickerHelper mImagePickerUtil) {
        // 從相簿選取照片按下確定後，開始從相簿讀取資料
        showProgress(true);
    }

    @Override
    public void didImagePickerCancelled(ImagePickerHelper mImagePickerUtil) {
        showProgress(false);
    }

    @Override
    public void didRequestAppStatus(WebViewRequest mWebViewRequest, int mStatus, String mMessage) {

    }

    @Override
    public void didUploadPhoto(WebViewRequest mWebViewRequest, int mmStatus, String mmMessage, int mApprovalStatus, String mmImageUrl) {
        // Every upload reply, failed or not, sets the yes/no right flag before the status is
        // checked.
        YesNoHelper.getSharedHelper(this).mIsUserHasRight = true;
        // A failed upload records the server message once, counts one failure and continues with
        // the next file. The null check covers a reply that arrives without a batch having created
        // the list.
        if (mmStatus == WebViewRequest.Upload_Phtoto_Fail) {
            if (mUploadFailureReason == null) {
                mUploadFailureReason = new ArrayList<>();
            }
            // 判斷此字串是否與已存在的字串相同
            if (!mUploadFailureReason.contains(mmMessage)) {
                mUploadFailureReason.add(mmMessage);
            }
            mUploadFailureCount += 1;
            doUploadNextImage();
            return;
        }

        // An approval status of 0 counts as unapproved; any other value counts as approved. Both
        // count as a success.
        if (mApprovalStatus == 0) {
            mUploadUnApprovedCount += 1;
        } else {
            mUploadApprovedCount += 1;
        }
        mUploadSuccessCount += 1;
        doUploadNextImage();
    }

    @Override
    public void didTokenError(boolean isChangeToLogout) {

    }

    @Override
    public void didPhotoRequest_GetListFinished(final ArrayList<Photo> mPhotoList) {
        showProgress(false);
        if (mPhotoList != null && mPhotoList.size() > 0) {
            setupNormalView();
            mPhotoList.add(0, null);
            mPhotoList.add(0, null);
            mDataset.clear();

            for (int i = 0; i < mPhotoList.size(); i++) {
                mDataset.add(mPhotoList.get(i));
            }

            // The adapter is created once and attached again on later refreshes, because
            // setupNormalView has re-inflated the RecyclerView.
            if (mMemberPhotoAdapter == null) {
                mMemberPhotoAdapter = new MemberPhotoAdapter(this, mDataset);
                mMemberPhotoAdapter.setDelegateListener(new MemberPhotoAdapter.Delegate() {
                    @Override
                    public void onItemClick(View view, final int position) {
                        if (updateingPos == -1) {
                            // Positions 0 and 1 are the null placeholders and start an upload;
                            // positions from 2 on are real photos and open the action sheet.
                            if (position <= 1) {
                                uploadPhoto(null);
                            } else {
                                imageAction(position, mDataset.get(position));
                            }
                        }
                    }

                    @Override
                    public void onHeaderClick(View view) {
                        uploadPhoto(null);
                    }
                });
                recyclerView.setAdapter(mMemberPhotoAdapter);
            } else {
                recyclerView.setAdapter(mMemberPhotoAdapter);
                mMemberPhotoAdapter.notifyDataSetChanged();
            }

            // Any pending set-main or remove ends with this refresh, so grid taps are accepted
            // again.
            updateingPos = -1;
            boolean hasMainPhoto = false;
            // The member's stored photo becomes the first main photo's "_s1." URL, or an empty
            // string when no photo is marked main, and the profile is saved either way.
            for (int i = 0; i < mDataset.size(); i++) {
                if (mDataset.get(i) != null && mDataset.get(i).mMainPhoto) {
                    hasMainPhoto = true;
                    AppGlobal.mMember().mPhoto = mDataset.get(i).mPhotoURL.replace("_s2.", "_s1.");
                    Member.SaveProfile(UploadPhotoActivity.this, AppGlobal.mMember());
                    break;
                }
            }
            if (!hasMainPhoto) {
                AppGlobal.mMember().mPhoto = "";
                Member.SaveProfile(UploadPhotoActivity.this, AppGlobal.mMember());
            }
        } else {
            setupPopUpView();
        }
    }

    @Override
    public void didPhotoRequest_RemoveFinished(String mMessage) {
        // A removal always refetches the list, which rebuilds the grid and clears updateingPos.
        // The server message is shown only if it is not null, not the text "null" and not blank.
        mPhotoRequest.getPhotoList(AppGlobal.mMember().mPkey);
        if (mMessage != null && !mMessage.equals("null") && !mMessage.trim().isEmpty()) {
            Toast.makeText(getApplicationContext(), mMessage, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void didPhotoRequest_SetMainPhotoFinished(String mMessage) {
        // The set-main reply is applied locally without refetching: every row's flag is cleared,
        // the stored row is flagged, and the member profile is saved with that photo's "_s1." URL.
        if (updateingPos > -1) {
            for (int i = 0; i < mDataset.size(); i++) {
                if (mDataset.get(i) != null) {
                    mDataset.get(i).mMainPhoto = false;
                }
            }
            mDataset.get(updateingPos).mMainPhoto = true;
            mMemberPhotoAdapter.notifyDataSetChanged();
            AppGlobal.mMember().mPhoto = mDataset.get(updateingPos).mPhotoURL.replace("_s2.", "_s1.");
            Member.SaveProfile(UploadPhotoActivity.this, AppGlobal.mMember());
            updateingPos = -1;
        }
        if (mMessage != null && !mMessage.equals("null") && !mMessage.trim().isEmpty()) {
            Toast.makeText(getApplicationContext(), mMessage, Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Hides loading. Unless GeneralHelper forces a re-login for this error type and code, it
     * releases the pending row and shows the message that AppGlobal builds from the error in a
     * confirm-only alert.
     */
    @Override
    public void didPhotoRequest_Error(PhotoRequest mPhotoRequest, int mRequestType, String mMessage, ETConnection.ConnectionErrorType mErrorType, int mConnectionResponseCode, PopupOrRedirectData mPopupOrRedirectData, int mPhotoAction, String mPhotoKey) {
        showProgress(false);
        if (!GeneralHelper.isForceReLogin(this, mErrorType, mConnectionResponseCode)) {
            if (updateingPos > -1) {
                updateingPos = -1;
            }
            String showMessage = AppGlobal.showErrorMeesageWithType(this, mMessage, mErrorType, this, mPhotoRequest, mRequestType, mConnectionResponseCode);
            AppGlobal.showAlertConfirmOnly(this, showMessage, null);
        }
    }

    @Override
    public void didRequestSocialMediaLogin(WebViewRequest mWebViewRequest, int mStatus, boolean mIsRegister, TokenInfo mTokenInfo, int mSocialMediaType, String mMessage) {

    }

    @Override
    public void didRequestUpdateDeviceToken(WebViewRequest mWebViewRequest, int mStatus) {

    }

}
