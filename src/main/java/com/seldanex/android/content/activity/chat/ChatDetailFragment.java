/*
 * Runs one chat conversation screen inside ChatDetailActivity. It loads messages through
 * ChatRequest, merges them with chats cached on the device into mDataset, and renders that list
 * through ChatDetailAdapter. Server results come back through the delegate callbacks. These update
 * mDataset, the views borrowed from the host activity, and the result intent. Sending text, audio,
 * stickers or photos goes through ChatRequest under a local key, and the reload after a confirmed
 * send brings back the server copy. A self-reposting Handler runnable, the push listener,
 * NotificationCenter and the in-app and dating helpers all trigger loadConversation, whose
 * isLoadingMsg flag keeps a second detail load from starting while one is pending.
 */
package com.seldanex.android.content.activity.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.PopupMenu;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.seldanex.android.R;
import com.seldanex.android.RemoteNotification.InAppNotificationHelper;
import com.seldanex.android.RemoteNotification.MyFcmListenerService;
import com.seldanex.android.content.activity.base.BaseFragment;
import com.seldanex.android.content.activity.imageBrowser.ImageBrowserActivity;
import com.seldanex.android.content.activity.main.AboutUsActivity;
import com.seldanex.android.content.activity.member.Component.edit.TypeSelectionActivity;
import com.seldanex.android.content.activity.member.ViewProfile.MemberProfileActivity;
import com.seldanex.android.content.activity.messagerestricted.MessageRestrictedPopupActivity;
import com.seldanex.android.content.activity.payment.PaymentPlanActivity;
import com.seldanex.android.content.activity.sms.SmsBasicActivity;
import com.seldanex.android.content.customView.alertview.AppAlertView;
import com.seldanex.android.content.global.AppBuildInType;
import com.seldanex.android.content.global.AppGlobal;
import com.seldanex.android.content.helper.AccountHelper;
import com.seldanex.android.content.helper.ActivityResultHelper;
import com.seldanex.android.content.helper.AnimationHelper;
import com.seldanex.android.content.helper.AudioHelper;
import com.seldanex.android.content.helper.ChatDetailStorageHelper;
import com.seldanex.android.content.helper.DatingEventHelper;
import com.seldanex.android.content.helper.GeneralHelper;
import com.seldanex.android.content.helper.GlideHelper;
import com.seldanex.android.content.helper.ImagePickerHelper;
import com.seldanex.android.content.helper.PopupOrRedirectHelper;
import com.seldanex.android.content.helper.StickerHelper;
import com.seldanex.android.content.module.Chat;
import com.seldanex.android.content.module.Member;
import com.seldanex.android.content.module.PhoneCountryCode;
import com.seldanex.android.content.module.Photo;
import com.seldanex.android.content.module.PopupOrRedirectData;
import com.seldanex.android.content.module.SayHiChatMember;
import com.seldanex.android.content.module.StickerCategory;
import com.seldanex.android.request.AccountRequest;
import com.seldanex.android.request.ChatRequest;
import com.seldanex.android.request.DataLoader;
import com.seldanex.android.request.DatingEventRequest;
import com.seldanex.android.request.PhoneVerificationRequest;
import com.seldanex.android.request.ReportUserRequest;
import com.seldanex.android.request.YesNoRequest;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.card.MaterialCardView;

import et.android.library.connection.ETConnection;
import et.android.library.connection.ETUrlConnection;
import et.android.library.connection.authorization.TokenHelper;
import et.android.library.connection.authorization.TokenInfo;
import et.android.library.customview.recyclerView.RecyclerItemClickListener;
import et.android.library.customview.recyclerView.RecyclerOnTouchListener;
import et.android.library.helper.Notification.NotificationCenter;
import et.android.library.helper.util.GMT;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

import pl.aprilapps.easyphotopicker.DefaultCallback;
import pl.aprilapps.easyphotopicker.MediaFile;
import pl.aprilapps.easyphotopicker.MediaSource;

/**
 * Each request object created in initVar gets this fragment as its mDelegate, and onDestroy clears
 * those links. All server responses below therefore arrive on this instance.
 */
public class ChatDetailFragment extends BaseFragment implements ChatRequest.Delegate,
        ReportUserRequest.Delegate, AccountRequest.Delegate, ImagePickerHelper.ImagePickerListener,
        PhoneVerificationRequest.Delegate, DatingEventRequest.Delegate, InAppNotificationHelper.InAppNotificationDelegate, YesNoRequest.Delegate, DatingEventHelper.DatingEventHelperDelegate, NotificationCenter.Notifiable {

    // export variable
    public RecyclerView recyclerView;
    /**
     * Callbacks fill this with an "action" extra: RemoveConversation, RefreshListing or
     * ClearUnreadNum. The report and remove paths also pass it to setResult on the host activity.
     * The notification and matched paths only fill it in.
     */
    public Intent returnIntent;
    public String mReportUserReason;
    public boolean blockChat;
    /**
     * Set through setUseSuperMsg and copied onto each Chat built in sendMessage. It is sent with
     * addMsg and reused on a resend.
     */
    public boolean mIsUseSuperMsg;
    public String mSuperMsgAlert_activate, mSuperMsgAlert_deactivate;
    public AppAlertView reportAlert;
    public AppAlertView reportAlertConfirm;
    public boolean isSentMsg;
    public AppAlertView appAlertView;
    public AppAlertView deleteUserAlert;
    public AppAlertView removeMatchedRecordAlert;
    /**
     * Holds the body of the last audio message sent. Once the server confirms an audio send,
     * didChatRequest_AddMsgFinished hands it to AudioHelper.startDownload.
     */
    public String mAudioMsg = "";
    /**
     * Comes from each detail response. While true, sendMessage refuses every type except "sticker"
     * and opens the payment prompt instead, and a touch-down on the input field opens the same
     * prompt.
     */
    public boolean isShowVIPAlert = false;
    private static final int ANIMATION_DURATION = 200;
    /**
     * Passed to the image picker as canSelectFileCount, so a single pick yields at most one file.
     */
    private int SELECT_FILE_LIMIT = 1;
    private int REQUEST_CODE_PhoneInput = 100;
    private boolean mUploadMultiplePhoto;
    /**
     * Set by the input TextWatcher: SEND_CAMERA when the box is empty, SEND_MESSAGE otherwise. It
     * starts at 0. Before any text change the send button therefore takes the photo branch,
     * because only SEND_MESSAGE sends text.
     */
    private int sendType;
    private EditText etChatInput;
    private ImageView ivChatOrCameraBtn, ivCameraBtn, ivBlock, ivBin, ivExcitingTips, ivMatchedTips;
    private LinearLayout llSceneItem1, llSceneItem2;
    private TextView tvSceneTitle;

    // Variable
    private View view, viewClick;
    private Context mContext;
    private ImagePickerHelper mPicker;
    private ArrayList<File> mPickerFiles;
    /**
     * Rows in display order, oldest first. It can hold a null loading row at index 0 while an
     * older page is requested, a "profile" header row, option rows built from messages that need a
     * reply, and local rows that carry an mLocalKey.
     */
    private ArrayList<Chat> mDataset = new ArrayList<>();
    /**
     * Server pkeys already merged into mDataset. Both page callbacks drop incoming chats whose key
     * is listed here, so overlapping pages add no duplicates. loadConversationReset clears it.
     */
    private ArrayList<String> mDatasetAddedKey = new ArrayList<String>();
    /**
     * Local keys of messages the server accepted. The next detail response removes rows with these
     * keys from mDataset and from device storage, since the reload returns the server copy.
     */
    private ArrayList<String> mBeRemoveLocalKey;
    /**
     * Chats stored on the device for this member, read once in onCreate. Detail responses splice
     * each one in after the server message it follows, and it leaves this list once placed.
     */
    private ArrayList<Chat> mCachedChats;
    private LinearLayoutManager layoutManager;
    private ChatDetailAdapter mChatDetailAdapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    private PopupWindow pw;
    private RelativeLayout tipsLayout, rlTipsText, chatInputContainer, rlContactUs;
    private LinearLayout rlOptions, progress_layout;
    private TextView tvTips, tvRemoveMsg, tvNotSuitable, tvReportUser;
    private CardView cvTips;
    private FrameLayout toolbarShadow;
    private RelativeLayout rlOption1, rlOption2, rlOption3, rlOptionButton;
    private View viewOptionLine1, viewOptionLine2;
    private String tips;
    private ChatRequest mChatRequest;
    private AccountRequest mAccountRequest;
    private DatingEventRequest mDatingEventRequest;
    private ReportUserRequest mReportUserRequest;
    private YesNoRequest mYesNoRequest;
    private Member mMemberData;
    private int comefrom;
    /**
     * Armed when a send succeeds and the "isFirstChat" preference is absent. The next detail
     * response consumes it to decide whether to open ChatRemainderActivity.
     */
    private boolean isAddedMsg;
    private boolean isRemovedMatchRecord;

    // Intent variable
    private String mUserKey = "-1", mRandomKey = "0", mMemberPhoto = "", mMemberName = "", mMemberAge = "", mMemberStar = "";
    private String comeFrom = "";
    private boolean isBlocked = false;
    private boolean isMatchedRecord = false;
    /**
     * Read by the poll runnable, the push listener and loadConversation. The detail success
     * callback sets it back to false.
     */
    private boolean isAddingSystemMsg = false;
    /**
     * True from the moment loadConversation issues a detail request until its success or error
     * callback. Calls made in between are dropped unless isAddingSystemMsg queues them.
     */
    private boolean isLoadingMsg = false;
    /**
     * Pending reload markers. The detail success callback removes one entry and calls
     * loadConversation again, so a queued request runs only after the current one finishes.
     */
    private ArrayList<Integer> mRequestQueue = new ArrayList<>();
    private String newEmail = "";
    private boolean fromYesNo = false;
    private boolean mIsLoadedFirstMsg = false;
    /**
     * mIsSystemMsg is true when the memberKey extra equals "0", ignoring case. It hides the block
     * icon and the second and third options, and the adapter receives it too.
     */
    private boolean mCanUseBlock, mIsSystemMsg;
    private String replyOption1, replyOption2, replyOption3;
    private int reportUserAlertClickedIndex = 0;
    public String mComeFrom = "";
    private boolean viewUpdated;
    private boolean mUserScrolled = false;
    private Runnable mAdapterRunnable;
    private boolean isOptionShow = false;
    private MaterialCardView mcvScene;
    private boolean showHeartSymbol = false;
    public boolean mDisablePhotoUpload = false;

    public boolean showOncePopup = false;
    public boolean mHiddenActictyAfterReport = false;

    /**
     * GMT offset captured when the fragment is built. onResume compares it with the current offset
     * and reloads from scratch when the two strings differ, so dates are fetched again for the new
     * zone.
     */
    private String mCurrentOffset = GMT.getGMTOffset();

    // Load previous msg
    private boolean mLoadingPreviousMsg;
    /**
     * Set from isLastPage of each older-page response. Once true, scrolling to the top issues no
     * further older-page requests until loadConversationReset clears it.
     */
    private boolean mLoadPreviousMsgLastPage;
    private int mUploadSuccessCount, mUploadFailureCount;
    private ArrayList<String> mUploadFailureReason;
    private String mUploadPhotoRightSmsProvider;
    /**
     * Set to -1 by checkChatRight while the right check is pending, then to the server's status.
     * At 0 upload is denied and the redirect action picks the reaction: 1 payment, 3 phone
     * verification, anything else a message. At 1 the source picker is shown.
     */
    public int mUploadPhotoRightStatus;
    public String mUploadPhotoRightRedirectMessage;
    private int mUploadPhotoRightRedirectAction;
    public int mUploadPhotoRightRedirectDefaultPlan;
    private ArrayList<PhoneCountryCode> mUploadPhotoRightCountryCodeArrayList;
    private String mUploadPhotoRightUserCountry;
    private String mUploadPhotoRightDesc;
    private String mUploadPhotoRightSmsIcon;
    private boolean mUploadPhotoRightSmsShowHaveCodeBtn;
    private File mUploadingFile;
    private final int SEND_CAMERA = 1;
    private final int SEND_MESSAGE = 2;
    boolean isStickerSent = false;
    /**
     * Preference key for a comma-terminated list of random keys, for example "k1,k2,". Lookups use
     * a substring check.
     */
    private final String IGNORE_BLOCK_CHAT_KEY = "ignoreBlockChat";
    /**
     * Wall-clock milliseconds of the last successful detail load, and -1 before one has arrived.
     */
    private long mReloadTime = -1L;
    private String mAudiopKey = "";

    /**
     * Keeps reportUser from opening the reason picker twice. Every report callback resets it, and
     * so does each branch of the picker result.
     */
    private boolean intentToReportShown;

    private boolean canSeeReadFlag;

    // For notification handler
    private Handler loadMsgHandler;
    private Runnable runnable;

    /**
     * Stores both keys on the fields and only userKey in the arguments bundle. getIntent in
     * onCreate then overwrites them with the host activity's memberKey and randomKey extras when
     * those are present.
     */
    public static ChatDetailFragment newInstance(String userKey, String randomKey){
        ChatDetailFragment fragment = new ChatDetailFragment();
        fragment.mUserKey = userKey;
        fragment.mRandomKey = randomKey;
        Bundle args = new Bundle();
        args.putString("userKey", userKey);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        getIntent();
        loadMsgHandler = new Handler();

        if (mUserKey != null) {
            mCachedChats = ChatDetailStorageHelper.getChatsDetail(getContext(), mUserKey);
        } else {
            mCachedChats = new ArrayList<>();
        }

        runnable = new Runnable() {
            @Override
            public void run() {
                // Each tick reloads unless a system message is being added, then reposts itself.
                // With the default "chatPage" value of 15 the delay is 15 * 1000 = 15000 ms.
                if (!isAddingSystemMsg) loadConversation();
                loadMsgHandler.postDelayed(this, AppBuildInType.SharedBuildType().getIntegerValue("chatPage", 15) * 1000);
            }
        };

        super.onCreate(savedInstanceState);

        // Drops audio players cached by AudioHelper before this conversation's messages are bound.
        AudioHelper.getInstance().removeAllCachedPlayer();

        // onNotification reloads on this id, and onDestroy removes the observer again.
        NotificationCenter.singelton().addObserver(NotificationCenter.NotificationID.REFRESH_CHAT_LISTING, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_chat_detail, container, false);

        // initVar must come first: it sets mContext, which findViewById tests against
        // ChatDetailActivity, and mChatRequest, which initChatList uses for the first load.
        initVar();
        findViewById();
        initChatList(view);

        // The input stays hidden until the first detail response makes it visible again.
        chatInputContainer.setVisibility(View.GONE);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The listener object is created once and added on every resume. onPause removes it, so
        // push messages only reload while the screen is resumed.
        if (gcmListener == null) {
            gcmListener = new GCMListener();
        }
        MyFcmListenerService.addListener(gcmListener);

        // A change of zone means every row carries dates computed for the old offset. The whole
        // list is therefore cleared and loaded again.
        if (!GMT.getGMTOffset().equalsIgnoreCase(mCurrentOffset)) {
            mCurrentOffset = GMT.getGMTOffset();
            loadConversationReset();
        }

        // Sets the upload status back to -1 so that onActivityResult and selectImage wait for a
        // fresh answer.
        checkChatRight();

        // Starts the poll with one full interval of delay. The runnable keeps reposting itself
        // until onPause removes it.
        loadMsgHandler.postDelayed(runnable, AppBuildInType.SharedBuildType().getIntegerValue("chatPage", 15) * 1000);

    }

    @Override
    public void onPause() {
        super.onPause();
        // Removing the listener and the posted runnable stops push-driven and timed reloads while
        // the screen is not resumed.
        MyFcmListenerService.removeListener(gcmListener);

        loadMsgHandler.removeCallbacks(runnable);

        AudioHelper.getInstance().pauseAllAudio();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing each request's delegate keeps responses that arrive late from calling into this
        // destroyed fragment.
        NotificationCenter.singelton().removeObserver(ChatDetailFragment.this);

        if (mChatRequest != null) mChatRequest.mDelegate = null;
        if (mReportUserRequest != null) mReportUserRequest.mDelegate = null;
        if (mAccountRequest != null) mAccountRequest.mDelegate = null;
        if (mDatingEventRequest != null) mDatingEventRequest.mDelegate = null;
        if (mYesNoRequest != null) mYesNoRequest.mDelegate = null;
        // Per-row countdown timers run on their own threads, so they are cancelled here to stop
        // further main-thread posts.
        for (Chat c : mDataset) {
            if (c != null && c.timerForChat != null) {
                c.timerForChat.cancel();
                c.timerForChat = null;
            }
        }
        InAppNotificationHelper.removeDelegate(this);
        DatingEventHelper.SharedHelper(mContext).removeDelegate(this);

        // For a non-VIP male member whose newest loaded message was a sticker, the conversation's
        // random key is appended to the ignore list. For example, "k1," with key "k2" becomes
        // "k1,k2,". The detail callback later checks this list for blocked chats.
        if (isStickerSent && !AppGlobal.mMember().isVip() && AppGlobal.mMember().mGender.equalsIgnoreCase("male")) {
            SharedPreferences sharedPreferences = mContext.getSharedPreferences("MyApp", 0);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            // An empty or missing list starts fresh with the key and a trailing comma. An existing
            // list gets the key appended only when the substring is not already present.
            if (sharedPreferences.contains(IGNORE_BLOCK_CHAT_KEY)) {
                String ignoreList = sharedPreferences.getString(IGNORE_BLOCK_CHAT_KEY, "");
                if (TextUtils.isEmpty(ignoreList)) {
                    editor.putString(IGNORE_BLOCK_CHAT_KEY, mRandomKey + ",");
                } else if (!ignoreList.contains(mRandomKey)) {
                    editor.putString(IGNORE_BLOCK_CHAT_KEY, ignoreList + mRandomKey + ",");
                }
            } else {
                editor.putString(IGNORE_BLOCK_CHAT_KEY, mRandomKey + ",");
            }
            editor.commit();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The options item toggles the fading option panel, and the item is still passed to super.
        if (item.getItemId() == R.id.action_options) {
            showOptions(!isOptionShow);
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns true once more than providerExpire seconds have passed since the last detail load.
     * For example, with a load 10000 ms ago, reset = -10, and a providerExpire of 5 gives -10 <
     * -5, which is true. Before any load it returns false.
     */
    private boolean isExpireWithInterval(long providerExpire) {
        if (mReloadTime > 0) {
            long reset = (mReloadTime - System.currentTimeMillis()) / 1000;
            return reset < -providerExpire;
        }
        return false;
    }

    /**
     * Does nothing when the requested state matches the current one. Otherwise it fades the option
     * panel's alpha over 333 ms without changing its visibility.
     */
    public void showOptions(boolean bShow) {

        if (bShow == isOptionShow) return;
        isOptionShow = bShow;

        if (bShow) {
            rlOptions.animate().alpha(1.0f).setDuration(333).start();
        } else {
            rlOptions.animate().alpha(0.0f).setDuration(333).start();
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // While the right check is still pending, the same result is replayed every 100 ms until
        // didChatRequest_CheckUploadRight sets a real status. Results from the report reason
        // picker, typeName "reportuserreason", skip this block because intentToReport handles them
        // through ActivityResultHelper.
        if (mUploadPhotoRightStatus == -1) {
            // upload right is still being checked, retry shortly
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    onActivityResult(requestCode, resultCode, intent);
                }
            }, 100);
        } else if (intent == null || !intent.hasExtra("typeName") || !intent.getStringExtra("typeName").equals("reportuserreason")) {

            // Upload is denied. Actions 1 and 3 show nothing here. Any other action shows the
            // server message, and confirming it runs the right check again.
            if (mUploadPhotoRightStatus == 0) {
                if (mUploadPhotoRightRedirectAction != 1 && mUploadPhotoRightRedirectAction != 3) {
                    AppAlertView alertView = new AppAlertView(getAppCompatActivty());
                    alertView.setTitle(getContext().getResources().getString(R.string.Activity_Msg_Alert_Title));
                    alertView.addMessage(mUploadPhotoRightRedirectMessage);
                    alertView.addButton(R.string.general_confirm, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // check right again after show alert
                            checkChatRight();
                        }
                    });
                    alertView.setCancelable(false);
                    alertView.show();
                }
            } else {

                // The picker may not exist yet if the activity was recreated, so it is rebuilt
                // with the same limit and listener that selectImage uses.
                if (mPicker == null) {
                    mPicker = new ImagePickerHelper();
                    mPicker.canSelectFileCount = SELECT_FILE_LIMIT;
                    mPicker.mListener = this;
                }

                // Request code RequestCode_Album is parsed by ImagePickerHelper itself. Other
                // picker codes go through the easyphotopicker callback.
                if (requestCode == ImagePickerHelper.RequestCode_Album) {
                    ArrayList<File> files = mPicker.onActivityResult(getAppCompatActivty(), requestCode, resultCode, intent);
                    uploadPhoto(files);

                } else if (ImagePickerHelper.isPickerResult(requestCode)) {
                    // Camera and other picker codes are decoded by easyphotopicker, and the picked
                    // files go to uploadPhoto. This cast requires mContext to be an Activity.
                    mPicker.getPicker(requestCode, getActivity()).handleActivityResult(requestCode, resultCode, intent, (Activity) mContext, new DefaultCallback() {
                        @Override
                        public void onMediaFilesPicked(MediaFile[] imageFiles, MediaSource source) {
                            ArrayList<File> files = mPicker.getPhotoFiles(imageFiles);
                            uploadPhoto(files);
                        }

                        @Override
                        public void onImagePickerError(Throwable error, MediaSource source) {
                            // Picker errors only produce a short toast, and no chat row is
                            // created.
                            Toast.makeText(mContext, error.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                        }

                        // Cancelling the picker leaves the list unchanged.
                        @Override public void onCanceled(MediaSource source) {
                        }
                    });
                }
            }
        }

        super.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * Does nothing until mPicker exists; selectImage and onActivityResult create it.
     */
    public void openCamera(AppCompatActivity appCompatActivity) {
        if (mPicker != null) mPicker.openCamera(appCompatActivity, this);
    }

    /**
     * Like openCamera, this does nothing until mPicker has been created.
     */
    public void checkPermission() {
        if (mPicker != null) mPicker.checkPermission();
    }

    /**
     * Reads the host activity's extras. Each field keeps its default unless its key is present,
     * and mIsSystemMsg is only computed when memberKey is supplied.
     */
    private void getIntent() {
        Intent intent = getAppCompatActivty().getIntent();

        // A memberKey of "0", ignoring case, marks the system conversation, which hides blocking
        // and reporting below.
        if (intent.hasExtra("memberKey")) {
            mUserKey = intent.getStringExtra("memberKey");
            mIsSystemMsg = mUserKey.equalsIgnoreCase("0");
        }
        if (intent.hasExtra("randomKey")) {
            mRandomKey = intent.getStringExtra("randomKey");
        }
        if (intent.hasExtra("memberPhoto")) {
            mMemberPhoto = intent.getStringExtra("memberPhoto");
        }
        if (intent.hasExtra("memberName")) {
            mMemberName = intent.getStringExtra("memberName");
        }

        if (intent.hasExtra("fromYesNo")) {
            fromYesNo =  intent.getBooleanExtra("fromYesNo", false);
        }
        if (intent.hasExtra("isBlocked")) {
            isBlocked = intent.getBooleanExtra("isBlocked", false);
        }

        if (intent.hasExtra("comeFrom")) {
            comeFrom = intent.getStringExtra("comeFrom");
        }
    }

    /**
     * Creates one request object per server API and points each one's delegate here. The matching
     * callbacks are the did*Request_* methods.
     */
    private void initVar() {
        mContext = getAppCompatActivty();

        mChatRequest = new ChatRequest(getContext());
        mChatRequest.mDelegate = this;

        mReportUserRequest = new ReportUserRequest(getContext());
        mReportUserRequest.mDelegate = this;

        mAccountRequest = new AccountRequest(getContext());
        mAccountRequest.mDelegate = this;

        mDatingEventRequest = new DatingEventRequest(getContext());
        mDatingEventRequest.mDelegate = this;

        mYesNoRequest = new YesNoRequest(getContext());
        mYesNoRequest.mDelegate = this;
    }

    /**
     * Binds the fragment's own views and, when the host is ChatDetailActivity, the toolbar, input,
     * tips, option and scene views that activity owns. With any other host those activity-owned
     * fields stay null.
     */
    private void findViewById() {
        // chat list
        progress_layout = (LinearLayout) view.findViewById(R.id.progress_layout);
        recyclerView = (RecyclerView) view.findViewById(R.id.fragment_recycler_view);
        // Both a tap on an item and a touch on the empty list area call onRecyclerViewClicked,
        // which hides the sticker panel, the option list and the keyboard.
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getContext(), (view, position) -> onRecyclerViewClicked()));
        ((SimpleItemAnimator)recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.setOnTouchListener(new RecyclerOnTouchListener(getContext(), view -> onRecyclerViewClicked()));
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.sl);

        // The views and the come-from index below exist only on ChatDetailActivity.
        if (mContext instanceof ChatDetailActivity) {
            ChatDetailActivity c = (ChatDetailActivity) mContext;

            // tips
            tipsLayout = c.getTipsLayout();
            cvTips = c.getCvTips();
            ivExcitingTips = c.getIvExcitingTips();
            ivMatchedTips = c.getIvMatchedTips();
            rlTipsText = c.getRlTipsText();
            tvTips = c.getTvTips();
            etChatInput = c.getEtChatInput();
            ivChatOrCameraBtn = c.getIvChatOrCameraBtn();

            chatInputContainer = c.getChatInputContainer();
            ivBlock = c.getIvBlock();
            ivBin = c.getIvBin();
            rlContactUs = c.getRlContactUs();
            toolbarShadow = c.getToolBarShadow();

            // options
            rlOption1 = c.getRlOption1();
            rlOption2 = c.getRlOption2();
            rlOption3 = c.getRlOption3();
            rlOptionButton = c.getRlOptionButton();
            viewOptionLine1 = c.getOptionLine1();
            viewOptionLine2 = c.getOptionLine2();

            // Scene
            mcvScene = c.getMCvScene();
            llSceneItem1 = c.getLlSceneItem1();
            llSceneItem2 = c.getLlSceneItem2();
            tvSceneTitle = c.getTvSceneTitle();

            comefrom = c.getComeFromIndex();

            // Runs setTopAlert early. At this point tips is still null, so only the blocked banner
            // or a fade-out can result, and mMemberData is not read.
            setBlockIcon(isBlocked);

            rlContactUs.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(c, AboutUsActivity.class);
                    startActivity(intent);
                }
            });

            // The system conversation keeps only the bin icon, pinned to the right with a 15sdp
            // end margin, and it drops options 2 and 3.
            if (mIsSystemMsg) {
                ivBlock.setVisibility(View.GONE);
                rlOption2.setVisibility(View.GONE);
                rlOption3.setVisibility(View.GONE);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivBin.getLayoutParams();
                params.setMargins(params.leftMargin, params.topMargin, (int) getResources().getDimension(R.dimen._15sdp), params.bottomMargin);
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                ivBin.setLayoutParams(params);
            }

            // Only afterTextChanged does any work: it keeps sendType in step with whether the box
            // has text.
            etChatInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    String text = String.valueOf(etChatInput.getText());
                    if (text.isEmpty()) {
                        sendType = SEND_CAMERA;
                    } else {
                        sendType = SEND_MESSAGE;
                    }
                }
            });
        }

        rlOptions = (LinearLayout) view.findViewById(R.id.llOption);
        tvRemoveMsg = (TextView) view.findViewById(R.id.tvRemoveMsg);
        tvNotSuitable = (TextView) view.findViewById(R.id.tvNotSuitable);
        tvReportUser = (TextView) view.findViewById(R.id.tvReportMsg);

        tvRemoveMsg.setOnClickListener(view -> deleteUser());

        tvNotSuitable.setOnClickListener(view -> notSuitable());

        tvReportUser.setOnClickListener(view -> reportUser());

        // The system conversation cannot be marked unsuitable or reported, so those two entries
        // are hidden.
        if (mUserKey.equals("0")) {
            tvNotSuitable.setVisibility(View.GONE);
            tvReportUser.setVisibility(View.GONE);
        }

        viewClick = view.findViewById(R.id.viewClick);
        viewClick.setOnClickListener(view -> onRecyclerViewClicked());

    }

    /**
     * Shows or hides the transparent click catcher, which also routes taps to
     * onRecyclerViewClicked.
     */
    public void showViewClick(boolean isShow) {
        viewClick.setVisibility(isShow ? View.VISIBLE: View.GONE);
    }

    /**
     * Opens the phone verification screen with the country codes, description, provider, icon and
     * have-code flag that came from the right check or from an error response.
     */
    private void intentToSMS(ArrayList<PhoneCountryCode> countryCodeArrayList, String userCoutry, String desc, String smsProvider, String iconURL, boolean showHaveCodeBtn) {
        // bring user to phone code verification screen
        Intent intent = new Intent(getContext(), SmsBasicActivity.class);
        intent.putParcelableArrayListExtra("countryCodeArrayList", countryCodeArrayList);
        intent.putExtra("userCountry", userCoutry);
        intent.putExtra("desc", desc);
        intent.putExtra("iconURLL", iconURL);
        intent.putExtra("function", "VerifyPhone");
        intent.putExtra("provider", smsProvider);

        intent.putExtra("showHaveCodeBtn", showHaveCodeBtn);

        getContext().startActivity(intent);
    }

    /**
     * Uses reflection to find PopupMenu's "mPopup" field and call setForceShowIcon(true) on the
     * helper object it holds. Any reflection failure is caught and printed, and the menu then
     * shows without icons.
     */
    public static void setForceShowIcon(PopupMenu popupMenu) {
        try {
            Field[] fields = popupMenu.getClass().getDeclaredFields();
            for (Field field : fields) {
                if ("mPopup".equals(field.getName())) {
                    field.setAccessible(true);
                    Object menuPopupHelper = field.get(popupMenu);
                    Class<?> clazz = Class.forName(menuPopupHelper.getClass().getName());
                    Method setForceIcons = clazz.getMethod("setForceShowIcon", boolean.class);
                    setForceIcons.invoke(menuPopupHelper, true);
                    break;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Blocking goes through the report API with reason "0" and does not close the screen.
     * didReportUserRequest_AddFinished then marks the user as blocked and offers the report
     * confirmation.
     */
    private void blockUser() {

        // An already blocked member gets an unblock confirmation instead, which calls
        // removeReportUser.
        if (isBlocked) {
            new AppAlertView(getAppCompatActivty())
                    .setTitle(R.string.chat_unblock_user_title)
                    .addMessage(R.string.chat_unblock_user_msg)
                    .addButton(R.string.general_confirm, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mReportUserRequest.removeReportUser(mUserKey);
                        }
                    })
                    .addButton(R.string.general_cancel,null)
                    .show();
        } else {
            new AppAlertView(getAppCompatActivty())
                    .setTitle(R.string.chat_block_user_title)
                    .addMessage(R.string.chat_block_user_msg)
                    .addButton(R.string.general_confirm, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            reportUser("0", false);
                        }
                    })
                    .addButton(R.string.general_cancel,null)
                    .show();

        }
    }

    /**
     * The alert field is non-null while the dialog is open, so repeated taps cannot stack dialogs.
     * The dismiss listener sets it back to null.
     */
    public void deleteUser() {
        if (deleteUserAlert != null) return;
        showOptions(false);
        deleteUserAlert = new AppAlertView(getAppCompatActivty()).setTitle(R.string.chat_remove_all_msg_title).addMessage(R.string.chat_remove_all_msg_msg);
        deleteUserAlert.addButton(R.string.general_confirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mChatRequest.removeConversation(mUserKey);
            }
        });
        deleteUserAlert.addButton(R.string.general_cancel,null);
        deleteUserAlert.setCanFocusable(false);
        deleteUserAlert.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                deleteUserAlert = null;
            }
        });
        deleteUserAlert.show();
    }

    /**
     * Acts only while the option panel is visible. It reports with reason "999" and passes true so
     * the screen closes after the report.
     */
    private void notSuitable() {
        if (!isOptionShow) return;
        showOptions(false);
        new AppAlertView(getAppCompatActivty())
                .setTitle(R.string.chat_alert_not_suitable_title)
                .addMessage(R.string.chat_alert_not_suitable_msg)
                .addButton(R.string.general_confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        reportUser("999", true);
                    }
                })
                .addButton(R.string.general_cancel,null)
                .show();
    }

    /**
     * The flag stays set until a report callback or the picker result clears it, so a second tap
     * opens nothing.
     */
    public void reportUser() {
        if (intentToReportShown) return;
        intentToReportShown = true;

        showOptions(false);

        intentToReport(false);
    }

    /**
     * Same single-dialog guard as deleteUser. On confirm,
     * didYesNoRequest_RemomveMatchedRecordFinished handles the result.
     */
    public void removeMatchedRecord() {
        if (removeMatchedRecordAlert != null) return;
        removeMatchedRecordAlert = new AppAlertView(getAppCompatActivty()).setTitle(R.string.chat_option_3).addMessage(R.string.chat_remove_matched_record_msg);
        removeMatchedRecordAlert.addButton(R.string.general_confirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mYesNoRequest.removeMatchedRecord(mUserKey);
            }
        });
        removeMatchedRecordAlert.addButton(R.string.general_cancel,null);
        removeMatchedRecordAlert.setCanFocusable(false);
        removeMatchedRecordAlert.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                removeMatchedRecordAlert = null;
            }
        });
        removeMatchedRecordAlert.show();
    }


    /**
     * Chooses the banner above the list. A blocked member gets the block icon and a fixed text.
     * Otherwise non-empty tips show with the exciting-audio icon first, then the heart icon, then
     * no icon. Empty tips fade the banner out.
     */
    private void setTopAlert() {
        if (!isAdded()) {
            new Handler().postDelayed(() -> setTopAlert(), 250);
        }

        RelativeLayout.LayoutParams tipsTextParams = (RelativeLayout.LayoutParams) rlTipsText.getLayoutParams();

        // The blocked branch takes precedence over tips and never reads mMemberData.
        if (isBlocked) {
            AnimationHelper.animateFadeIn(tipsLayout, ANIMATION_DURATION);
            ivMatchedTips.setVisibility(View.VISIBLE);
            ivExcitingTips.setVisibility(View.GONE);
            ivMatchedTips.setImageDrawable(AppCompatResources.getDrawable(mContext, R.drawable.ic_block));
            ivMatchedTips.setColorFilter(mContext.getResources().getColor(R.color.white_color));
            tvTips.setText(mContext.getResources().getString(R.string.chat_top_alert_user_blocked));

            tipsTextParams.addRule(RelativeLayout.RIGHT_OF, R.id.ivMatchedTips);
        } else {
            // Tips only become non-empty in the detail callback, which sets mMemberData first, so
            // the receiveExcitingAudio read below has data behind it.
            if (GeneralHelper.isValidString(tips)) {

                if (mMemberData.receiveExcitingAudio) {
                    ivExcitingTips.setVisibility(View.VISIBLE);
                    ivMatchedTips.setVisibility(View.GONE);
                    tipsTextParams.setMarginStart((int) mContext.getResources().getDimension(R.dimen._57sdp));
                } else if (showHeartSymbol) {
                    ivExcitingTips.setVisibility(View.GONE);
                    ivMatchedTips.setVisibility(View.VISIBLE);
                    tipsTextParams.addRule(RelativeLayout.RIGHT_OF, R.id.ivMatchedTips);
                    tipsTextParams.setMarginStart(0);
                } else {
                    ivExcitingTips.setVisibility(View.GONE);
                    ivMatchedTips.setVisibility(View.GONE);
                }

                // The card's height is known only after layout, so its corner radius is set to
                // half the height then, giving a pill shape. The listener removes itself after its
                // first call.
                cvTips.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        cvTips.setRadius(cvTips.getHeight() / 2);
                        cvTips.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });

                rlTipsText.setLayoutParams(tipsTextParams);

                tvTips.setText(tips);
                AnimationHelper.animateFadeIn(tipsLayout, ANIMATION_DURATION);
                recyclerView.setPadding(0, 0, 0, 0);
            } else {
                AnimationHelper.animateFadeOut(tipsLayout, ANIMATION_DURATION);
            }
        }

    }

    /**
     * Wires the send button, the input touch handling and the scroll-driven loading of older
     * pages, then issues the first load and registers with the in-app and dating helpers.
     * onDestroy unregisters from both.
     */
    private void initChatList(View view){
        IVOnClickListener ivOnClickListener = new IVOnClickListener();
        if (ivChatOrCameraBtn != null) ivChatOrCameraBtn.setOnClickListener(ivOnClickListener);

        // Any touch on the input closes the option panel and the sticker panel.
        etChatInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Close options
                showOptions(false);

                if (isAdded() && getAppCompatActivty() != null) {
                    ((ChatDetailActivity)getAppCompatActivty()).hiddenStickerView();
                }

                // Hide Upgrade VIP alert
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN && isShowVIPAlert) {
                    // Returning true consumes the touch-down while the VIP alert applies, so the
                    // keyboard does not open and the payment prompt appears instead.
                    showVipPromptView(false);
                    return true;
                }
                return false;
            }
        });

        GeneralHelper.showLoading(view);

        recyclerView.setHasFixedSize(false);

        // Returning false from requestChildRectangleOnScreen stops the list from scrolling by
        // itself to bring a focused row into view, so only the explicit scroll calls move it.
        layoutManager = new LinearLayoutManager(getAppCompatActivty()) {
            @Override
            public boolean requestChildRectangleOnScreen(RecyclerView parent, View child, Rect rect, boolean immediate, boolean focusedChildVisible) {
                return false;
            }
        };
        layoutManager.setStackFromEnd(false);
        recyclerView.setLayoutManager(layoutManager);

        // A scroll state change marks the list as user-scrolled, which stops the image-load
        // auto-scroll, and it closes the options.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int visibleItemCount, totalItemCount, firstVisibleItem;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                mUserScrolled = true;

                showOptions(false);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                visibleItemCount = recyclerView.getChildCount();
                totalItemCount = linearLayoutManager.getItemCount();
                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();

                // Asks for older messages when one of the first six rows is visible, the list
                // holds at least 5 rows, and it holds more rows than are on screen. For example,
                // 20 rows, 8 shown and first visible 3 triggers a request.
                if(firstVisibleItem <= 5 && mDataset.size() >= 5 && mDataset.size() > visibleItemCount){
                    tryPreviousMsg();
                }
            }

            public void tryPreviousMsg() {

                // Skipped while a page is in flight or after the server reported the last page.
                if(!mLoadingPreviousMsg && !mLoadPreviousMsgLastPage) {
                    String firstDateTime = GetFirstDateTime();

                    // An empty oldest date means no server row exists yet, so no older-page
                    // request is made.
                    if(firstDateTime.length()>0) {

                        // A null row at index 0 makes the adapter show a loading row.
                        // dismissLoadPreviousProgressBar removes it when the page or its error
                        // arrives.
                        mChatRequest.getChatPreviousConversation(mRandomKey, GetFirstDateTime());
                        // null item shows the loading row
                        mDataset.add(0, null);
                        mChatDetailAdapter.notifyDataSetChanged();
                        mLoadingPreviousMsg = true;
                    }
                }
            }
        });

        // Server request
        loadConversation(fromYesNo);

        // Pull-to-refresh is turned off; older pages load from the scroll listener instead.
        swipeRefreshLayout.setEnabled(false);

        // Registering here lets in-app notifications and dating events reach
        // onNotificationReceived and the dating callbacks.
        InAppNotificationHelper.addDelegate(this);
        DatingEventHelper.SharedHelper(mContext).addDelegate(this);
    }

    /**
     * Walks from the newest row back to the first one with no local key, meaning the newest row
     * that came from the server. It returns null for an empty list or when every row is local.
     */
    public Chat GetLatestMsgDetails() {
        if (mDataset != null && mDataset.size() > 0) {
            for (int i = (mDataset.size() - 1); i >= 0; i-- ) {
                Chat chat = mDataset.get(i);

                if (chat.mLocalKey == null || chat.mLocalKey.length() <= 0) {
                    return chat;
                }
            }
        }
        return null;
    }

    /**
     * Empties the list and its key set, so the loadConversation call that follows takes the
     * first-time branch and fetches a full conversation.
     */
    private void loadConversationReset() {
        mDataset.clear();
        mDatasetAddedKey.clear();
        mLoadPreviousMsgLastPage = false;
        mLoadingPreviousMsg = false;
        GeneralHelper.hideLoading(view);
        loadConversation();
    }

    private void loadConversation() {
        loadConversation(false);
    }

    /**
     * When rows exist, the request passes "true" and the newest server date so only newer messages
     * come back. An empty list sends "false" with no date. comefrom == 1 is passed as a flag.
     */
    private void loadConversation(boolean fromYesNo) {
        // One detail request at a time. A call made while one is pending is dropped, unless a
        // system message is being added, in which case a reload is queued.
        if (!isLoadingMsg) {
            isLoadingMsg = true;

            if (mDataset != null && mDataset.size() > 0) {
                // already has record
                mChatRequest.getChatDetailConversation(mRandomKey, "true", getLatestDateTime(), String.valueOf(fromYesNo), (comefrom == 1));
            } else {
                // first time request
                mChatRequest.getChatDetailConversation(mRandomKey, "false", "", String.valueOf(fromYesNo), (comefrom == 1));
            }
        } else if (isAddingSystemMsg) {
            // Each queued entry triggers exactly one extra loadConversation after a successful
            // response.
            mRequestQueue.add(1);
        }
    }

    /**
     * The status stays -1 until didChatRequest_CheckUploadRight stores the answer. A failed check
     * is retried every second in didChatRequest_Error.
     */
    public void checkChatRight() {
        mUploadPhotoRightStatus = -1;
        mChatRequest.checkRight();
    }

    /**
     * Sends a text, sticker or audio body with a fresh local key. The Chat object is not added to
     * mDataset here; the row appears when the reload started by didChatRequest_AddMsgFinished
     * returns it. Whitespace-only messages are ignored.
     */
    public void sendMessage(String msg, String type){
        // Stickers can still be sent while the VIP alert applies; other types open the payment
        // prompt instead.
        if (!isShowVIPAlert || type == "sticker") {
            if (!TextUtils.isEmpty(msg.trim())) {
                // Takes the pkey of the newest row not flagged as non-sent and passes it to the
                // new Chat with the body and type.
                String lastMsg = null;
                if (mDataset.size() > 0) {
                    for (int i = mDataset.size() - 1; i >= 0 ; i--) {
                        if (!mDataset.get(i).mIsNonSentMessage) {
                            lastMsg = mDataset.get(i).mPkey;
                            break;
                        }
                    }
                }

                if (type.equalsIgnoreCase("audio")) {
                    mAudioMsg = msg;
                }

                Chat chat = new Chat(msg.trim(), lastMsg, type);
                chat.mSending = true;
                chat.mIsSuperMsg = mIsUseSuperMsg;
                // The local key travels with the request, so the success and error callbacks can
                // find this message by it.
                mChatRequest.addMsg(mRandomKey, msg.trim(), "", chat.mLocalKey, chat.mType, chat.mIsSuperMsg, comefrom);
                // A negative offset equal to the whole scroll range pins the last row to the
                // bottom edge.
                if (mDataset != null && mDataset.size() > 0) {
                    ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(mDataset.size()-1, -recyclerView.computeVerticalScrollRange());
                }
                // The super message toggle on the activity is switched off after every send, so
                // each super message needs a fresh choice.
                if (isAdded() && getAppCompatActivty().getClass() == ChatDetailActivity.class) {
                    ((ChatDetailActivity) getAppCompatActivty()).useSuperMsg(false, false);
                }
            }
        } else {
            showVipPromptView(false);
        }
    }

    /**
     * Keeps the flag and the top banner in step; any change of block state goes through here.
     */
    private void setBlockIcon(boolean isBlocked){
        this.isBlocked = isBlocked;
        setTopAlert();
    }

    /**
     * Maps the photo case to payment come-from 5 and every other case to 4.
     */
    public void showVipPromptView(boolean isUpLoadPhoto) {
        showVipPromptView(isUpLoadPhoto, isUpLoadPhoto ? 5 : 4);
    }

    /**
     * Opens the payment plan as a popup with the member's name and photo. For uploads it adds the
     * server's custom message and default plan from the right check.
     */
    public void showVipPromptView(boolean isUpLoadPhoto, int comeSource) {
        Intent intent = new Intent(getContext(), PaymentPlanActivity.class);
        intent.putExtra("isPopup", true);
        intent.putExtra("username", mMemberName);
        intent.putExtra("userPhoto", mMemberPhoto);
        intent.putExtra("comeFrom", comeSource);
        if (isUpLoadPhoto) {
            intent.putExtra("isUploadPhoto", isUpLoadPhoto);
            intent.putExtra("customMessage", mUploadPhotoRightRedirectMessage);
            intent.putExtra("customDefaultPlan", mUploadPhotoRightRedirectDefaultPlan);
        }
        mContext.startActivity(intent);
        AnimationHelper.intentDialogAnimation(getAppCompatActivty());
    }

    private void replyDating(int reply, int pos) {
        // Ignored while an older page is loading, because prepending rows would shift pos away
        // from the tapped row.
        if (!mLoadingPreviousMsg) {
            Chat chat = mDataset.get(pos);
            chat.mSending = true;
            mDatingEventRequest.requestDatingReply(reply, chat.mRandomKey, chat.mDatingEvent.datingPkey, pos);
            mChatDetailAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The parameter supplies the scene text and images, while the this.mMemberData field, the
     * conversation member, decides the colour scheme and whether the card shows at all. With no
     * member loaded the card is hidden.
     */
    private void setupSceneLayout(Member mMemberData) {
        llSceneItem1.removeAllViews();
        llSceneItem2.removeAllViews();
        if (this.mMemberData != null) {
            if (this.mMemberData.receiveExcitingAudio) {
                mcvScene.setStrokeWidth(0);
                mcvScene.setCardBackgroundColor(mContext.getResources().getColor(R.color.scene_chat_color));
                tvSceneTitle.setTextColor(mContext.getResources().getColor(R.color.white_color));
            } else {
                mcvScene.setStrokeWidth((int) mContext.getResources().getDimension(R.dimen._1sdp));
                mcvScene.setCardBackgroundColor(mContext.getResources().getColor(R.color.white_color));
                tvSceneTitle.setTextColor(mContext.getResources().getColor(R.color.black_color));
            }
            mcvScene.setVisibility(View.VISIBLE);

            // Add data
            ArrayList<String> desList = new ArrayList<>();
            // The items are the scene time, then the location, then each comma-separated scene
            // item. For example, "a,b" yields four entries.
            desList.add(mMemberData.sceneTime);
            desList.add(mMemberData.sceneLocation);
            String[] sceneItems = mMemberData.sceneItems.split(",");
            desList.addAll(Arrays.asList(sceneItems));

            String mImageURL;
            for (int index = 0; index < desList.size(); index++) {
                View v1 = LayoutInflater.from(mContext).inflate(R.layout.view_scene_content_popup_detail_item, null);
                TextView tvItem = v1.findViewById(R.id.tvItem);
                ImageView ivItem = v1.findViewById(R.id.ivItem);
                CardView cvSceneItem = v1.findViewById(R.id.cvSceneItem);

                // Index 0 uses the time image and index 1 the location image. Index 2 and later
                // use itemsImage[index - 2] only when that index exists and the URL is non-empty.
                mImageURL = "";
                if (index == 0) {
                    if (!TextUtils.isEmpty(mMemberData.timeImage)) mImageURL = mMemberData.timeImage;
                } else if (index == 1) {
                    if (!TextUtils.isEmpty(mMemberData.locationImage)) mImageURL = mMemberData.locationImage;
                } else {
                    if ((index - 2) < mMemberData.itemsImage.size() && !TextUtils.isEmpty(mMemberData.itemsImage.get(index - 2))) mImageURL = mMemberData.itemsImage.get(index - 2);
                }

                // A failed image load makes the icon INVISIBLE, keeping its space. A missing URL
                // makes it GONE.
                if (!TextUtils.isEmpty(mImageURL)) {
                    GlideHelper.load(mContext, v1, mImageURL, ivItem, R.drawable.ic_transparent, R.drawable.ic_transparent, null, new RequestListener() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                            ivItem.setVisibility(View.INVISIBLE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {

                            return false;
                        }
                    });
                } else {
                    ivItem.setVisibility(View.GONE);
                }

                // The item colours invert the card's scheme: white chips on the scene-coloured
                // card, or scene-coloured chips on the white card.
                if (this.mMemberData.receiveExcitingAudio) {
                    tvItem.setTextColor(mContext.getResources().getColor(R.color.black_color));
                    cvSceneItem.setCardBackgroundColor(mContext.getResources().getColor(R.color.white_color));
                } else {
                    tvItem.setTextColor(mContext.getResources().getColor(R.color.white_color));
                    cvSceneItem.setCardBackgroundColor(mContext.getResources().getColor(R.color.scene_chat_color));
                }

                tvItem.setText(desList.get(index));

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                // Indices 0 to 2 get an end margin and index 3, the last on the first line, gets
                // none. From index 4 the margin applies, except at index 5 when there are exactly
                // 6 entries, so the second line's last chip also has none.
                if (index < 3) {
                    params.setMarginEnd((int) getResources().getDimension(R.dimen._7sdp));
                } else if (index >= 4 && index < desList.size() && !(index == 5 && desList.size() == 6)) {
                    params.setMarginEnd((int) getResources().getDimension(R.dimen._7sdp));
                }

                // The first four entries fill line one and the rest go to line two.
                if (index < 4) {
                    llSceneItem1.addView(v1, params);
                } else {
                    llSceneItem2.addView(v1, params);
                }
            }


            // The second line is shown once there are four or more entries.
            if (desList.size() < 4) {
                llSceneItem1.setVisibility(View.VISIBLE);
                llSceneItem2.setVisibility(View.GONE);
            } else {
                llSceneItem1.setVisibility(View.VISIBLE);
                llSceneItem2.setVisibility(View.VISIBLE);
            }
        } else {
            mcvScene.setVisibility(View.GONE);
        }
    }

    /**
     * Kept in a field so the report alert's confirm button and the no-message path run the same
     * action.
     */
    public View.OnClickListener resultAction;

    /**
     * Runs after a report or block is accepted. It posts REPORT_USER, then runs resultAction
     * directly when there is no message, or after the user confirms the server message.
     */
    @Override
    public void didReportUserRequest_AddFinished(final String message, final String reason) {

        // The action may run after a confirm tap, so it rechecks that the activity is still alive
        // before touching it.
        resultAction = v -> {
            if (getActivity() == null) return;
            if (getActivity().isFinishing()) return;
            if (getActivity().isDestroyed()) return;

            // A reason of "0" comes from blockUser and leads to the report confirmation. Any other
            // reason sets RemoveConversation with isBlocked as the result and closes the screen.
            if (reason != null) {
                setBlockIcon(true);

                // mHiddenActictyAfterReport decides whether cancelling that confirmation also
                // closes the screen.
                if (reason.equalsIgnoreCase("0")) {
                    showReportUserComfirmAlert(mHiddenActictyAfterReport);
                } else {
                    returnIntent = new Intent();
                    returnIntent.putExtra("memberKey", mUserKey);
                    returnIntent.putExtra("randomKey", mRandomKey);
                    returnIntent.putExtra("action", "RemoveConversation");
                    returnIntent.putExtra("comeFrom", comeFrom);
                    returnIntent.putExtra("isBlocked", true);
                    getAppCompatActivty().setResult(Activity.RESULT_OK, returnIntent);
                    if (isAdded() && getAppCompatActivty() != null) {
                        ((ChatDetailActivity) getAppCompatActivty()).finishReturnData();
                    }
                }
            } else {
                setBlockIcon(true);

                returnIntent = new Intent();
                returnIntent.putExtra("memberKey", mUserKey);
                returnIntent.putExtra("randomKey", mRandomKey);
                returnIntent.putExtra("action", "RefreshListing");

                if (isAdded() && getAppCompatActivty() != null) {
                    ((ChatDetailActivity) getAppCompatActivty()).finishReturnData();
                }
            }
        };

        NotificationCenter.singelton().postNotification(null, NotificationCenter.NotificationID.REPORT_USER, mMemberData);

        // While a report alert is already open, a second message shows nothing.
        if (message != null && !message.isEmpty()) {
            if (reportAlert == null) {
                reportAlert = new AppAlertView(mContext);
                reportAlert.setTitle(mContext.getResources().getString(R.string.Activity_Msg_Alert_Title));
                reportAlert.addMessage(message);
                reportAlert.addButton(R.string.general_confirm,resultAction);
                reportAlert.setCanFocusable(false);
                reportAlert.setOnDismissListener(() -> reportAlert = null);
                reportAlert.show();
            }
        } else {
            resultAction.onClick(null);
        }

        // Allows the reason picker to open again.
        intentToReportShown = false;
    }

    /**
     * Unblocks locally first, shows any server message, then posts REPORT_USER so other screens
     * refresh too.
     */
    @Override
    public void didReportUserRequest_RemoveFinished(String message) {
        setBlockIcon(false);

        if (message != null && !message.isEmpty()) {
            AppAlertView alertView = new AppAlertView(mContext);
            alertView.setTitle(mContext.getResources().getString(R.string.Activity_Msg_Alert_Title));
            alertView.addMessage(message);
            alertView.addButton(R.string.general_confirm,null);
            alertView.show();
        }

        NotificationCenter.singelton().postNotification(null, NotificationCenter.NotificationID.REPORT_USER, mMemberData);
        intentToReportShown = false;
    }

    @Override
    public void didReportUserRequest_Error(ReportUserRequest request, int requestType, String message, ETConnection.ConnectionErrorType errorType, int connectionResponseCode) {
        // Confirming the error closes the screen only when the failed report was meant to close
        // it. A forced re-login skips the alert and runs the same check directly.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mHiddenActictyAfterReport && isAdded() && getAppCompatActivty() != null) {
                    ((ChatDetailActivity) getAppCompatActivty()).finishReturnData();
                }
            }
        };

        if (!GeneralHelper.isForceReLogin(getContext(), errorType, connectionResponseCode)) {
            AppAlertView alertView = new AppAlertView(mContext);
            alertView.setTitle(mContext.getResources().getString(R.string.Activity_Msg_Alert_Title));
            alertView.addMessage(AppGlobal.showErrorMeesageWithType(getContext(), message, errorType, this, request, requestType, connectionResponseCode));
            alertView.addButton(R.string.general_confirm, onClickListener);
            alertView.show();
        } else {
            onClickListener.onClick(null);
        }

        intentToReportShown = false;
    }

    /**
     * Shows the server message, then stores the returned token and profile when the token carries
     * an access token. A pending newEmail replaces the member's email and is then cleared.
     */
    @Override
    public void didAccountRequest_ResendEmailConfirmationFinished(String message, TokenInfo tokenInfo) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();

        // save new email
        if (tokenInfo != null) {
            if (!tokenInfo.mAccessToken.isEmpty()) {
                // email changed
                if (!newEmail.isEmpty()) {
                    AppGlobal.mMember().mEmail = newEmail;
                }
                AppGlobal.mMember().mTokenInfo = tokenInfo;

                // save new data
                TokenHelper.setSelected_TokenInfo(tokenInfo);
                TokenHelper.SaveSelectedToken(getContext());
                Member.SaveProfile(getContext(), AppGlobal.mMember());
                newEmail = "";
            }
        }
    }

    /**
     * Errors that force a re-login are handled by GeneralHelper, and every other error is shown as
     * a confirm-only alert.
     */
    @Override
    public void didAccountRequest_Error(AccountRequest request, int requestType, String message, ETConnection.ConnectionErrorType errorType, int connectionResponseCode) {
        if (!GeneralHelper.isForceReLogin(getContext(), errorType, connectionResponseCode)) {
            AppGlobal.showAlertConfirmOnly(getContext(), AppGlobal.showErrorMeesageWithType(getContext(), message, errorType, this, request, requestType, connectionResponseCode), null);
        }
    }

    /**
     * Without a selected token the upload cannot be authorised, so the user is told and logged
     * out. Otherwise the right-dependent flow in selectImage runs.
     */
    private void startUploadPhoto() {
        if (TokenHelper.getSelected_TokenInfo(mContext) == null) {
            if (isAdded()) {
                Toast.makeText(getAppCompatActivty(), R.string.syncToServerError, Toast.LENGTH_LONG).show();
                AccountHelper.SharedHelper(getAppCompatActivty()).doLogout(getAppCompatActivty());
            }
        } else {
            selectImage();
        }
    }

    /**
     * Calls ChatRequest directly rather than through loadConversation, so isLoadingMsg is neither
     * checked nor set.
     */
    public void doFinishedUploadPhoto() {
        mChatRequest.getChatDetailConversation(mRandomKey, "true", getLatestDateTime(), String.valueOf(fromYesNo), (comefrom == 1));
    }

    /**
     * Returns the newest row whose mSender is 1, or null when there is none.
     */
    private Chat findLastChat() {
        Chat result = null;
        for (int i = mDataset.size() - 1; i >= 0; i--) {
            if (mDataset.get(i).mSender == 1) {
                result = mDataset.get(i);
                break;
            }
        }
        return result;
    }

    /**
     * Acts on the stored upload right. While the check is still pending (status -1), neither
     * branch runs and the tap does nothing.
     */
    private void selectImage() {

        if (mPicker == null) {
            mPicker = new ImagePickerHelper();
            mPicker.canSelectFileCount = SELECT_FILE_LIMIT;
            mPicker.mListener = ChatDetailFragment.this;
        }

        // The picker is created before this check, so a detached fragment still gets one but shows
        // nothing.
        if (!isAdded()) return;
        // Action 1 opens payment and action 3 opens phone verification. Any other action shows the
        // server's message.
        if (mUploadPhotoRightStatus == 0) {

            if (mUploadPhotoRightRedirectAction == 1) {
                // direct to payment plan
                showVipPromptView(true);

            } else if (mUploadPhotoRightRedirectAction == 3) {
                // Verify phone no to unlock right
                intentToSMS(mUploadPhotoRightCountryCodeArrayList, mUploadPhotoRightUserCountry, mUploadPhotoRightDesc, mUploadPhotoRightSmsProvider, mUploadPhotoRightSmsIcon, mUploadPhotoRightSmsShowHaveCodeBtn);

            } else {
                AppAlertView alertView = new AppAlertView(getAppCompatActivty());
                alertView.setTitle(getContext().getResources().getString(R.string.Activity_Msg_Alert_Title));
                alertView.addMessage(mUploadPhotoRightRedirectMessage);
                alertView.addButton(R.string.general_confirm,null);
                alertView.setCancelable(false);
                alertView.show();
            }

        } else if (mUploadPhotoRightStatus == 1) {

            // Show photo source picker
            mPicker.showAlertPicker(getAppCompatActivty(), 0, getResources().getString(R.string.chat_send_photo));

        }

    }

    /**
     * Each picked file becomes an image row holding its local path. The row is stored on the
     * device, so a later session can splice it back after the message it follows, and its upload
     * starts when the file data can be read.
     */
    private void uploadPhoto(ArrayList<File> files) {
        // An empty or null pick leaves the list unchanged.
        if (files == null || files.size() <= 0) return;

        // Same search as sendMessage: the newest row not flagged as non-sent gives the pkey passed
        // to the new Chat.
        String lastMsg = null;
        if (mDataset.size() > 0) {
            for (int i = mDataset.size() - 1; i >= 0 ; i--) {
                if (!mDataset.get(i).mIsNonSentMessage) {
                    lastMsg = mDataset.get(i).mPkey;
                    break;
                }
            }
        }

        for (File file : files) {
            Chat chat = new Chat("", lastMsg, "image");
            chat.mTempImageUrl = file.getAbsolutePath();
            mDataset.add(chat);
            // Storing the row lets it survive a restart through mCachedChats, and removeChatDetail
            // deletes it once it is confirmed or discarded.
            ChatDetailStorageHelper.addChatDetail(getContext(), mUserKey, chat);
            // A null file object leaves the row unsent with mSending false, so the adapter's
            // resend option can retry it later.
            Object mChatObject = chat.getFileData(getContext(), file);
            int rotation = ImagePickerHelper.getRotationFromFile(getContext(), Uri.fromFile(file));

            if (mChatObject != null) {
                chat.mSending = true;
                mChatRequest.AddPhoto(mChatObject, chat.mLocalKey, rotation);
            }
            // Inserts and scrolls once per file, so several files each appear at the bottom in
            // order.
            mChatDetailAdapter.notifyItemInserted(mDataset.size() - 1);
            if (mDataset != null && mDataset.size() > 0) {
                ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(mDataset.size()-1, -recyclerView.computeVerticalScrollRange());
            }
        }
    }

    /**
     * A photo is sent in two steps. AddPhoto uploads the file and returns msgKey, and this
     * callback then sends an "image" message whose body is that key, under the same local key.
     */
    @Override
    public void didChatRequest_AddPhotoFinished(String msgKey, String localKey) {
        // The upload can finish after the screen is gone, so the callback quits when the fragment
        // is detached, removing, or has no view.
        if (isRemoving() || (getAppCompatActivty() == null) || isDetached() || !isAdded() || getView() == null) return;

        for (int index = 0; index < mDataset.size(); index++) {
            Chat chat = mDataset.get(index);
            if (chat!= null && chat.mLocalKey != null && chat.mLocalKey.equalsIgnoreCase(localKey)) {

                mChatRequest.addMsg(mRandomKey, msgKey.trim(), "", chat.mLocalKey, "image", comefrom);

                // Clearing the flag lets the image-load callback scroll to the bottom again once
                // the sent photo is drawn.
                mUserScrolled = false;
                break;
            }
        }
    }

    /**
     * Merges an older page in front of the list. It removes the loading row, drops chats already
     * present, adds option rows for messages awaiting a reply, then prepends and records whether
     * this was the last page.
     */
    @Override
    public void didChatRequest_GetPreviousConversationFinished(final ArrayList<Chat> datas, boolean isLastPage, Map<String, Object> keyData) {

        // Opening from a notification tells the caller to clear this conversation's unread count.
        if (mComeFrom.equalsIgnoreCase("notification")) {
            if (returnIntent == null)
                returnIntent = new Intent();

            returnIntent.putExtra("action", "ClearUnreadNum");
            returnIntent.putExtra("randomKey", mRandomKey);
            returnIntent.putExtra("memberKey", mUserKey);
        }

        dismissLoadPreviousProgressBar();

        // Keys are positions in the filtered page, and SparseArray keeps them sorted ascending.
        SparseArray<Chat> addPositionList = new SparseArray<>();
        for (int i = 0; i < datas.size(); i++) {
            Chat chat = datas.get(i);
            // A duplicate is removed and i steps back, so the next chat, now at the same index, is
            // still checked.
            if (mDatasetAddedKey.contains(chat.mPkey)) {
                datas.remove(i);
                i--;
                continue;
            }
            // Only incoming, visible messages flagged as needing a reply get an option row after
            // them.
            if (chat.mIsNeedReply && chat.mSender != 1 && !chat.mIsHide) {
                Chat optionChat = new Chat();
                optionChat.setOptionChat(chat);
                addPositionList.put(i, optionChat);
            }
            mDatasetAddedKey.add(chat.mPkey);
        }

        // Each earlier insertion shifts later positions by one, hence the growing offset. For
        // example, options for positions 1 and 3 land at 2 and then at 3 + 2 = 5, each directly
        // after its message.
        for (int j = 0, index = 1; j < addPositionList.size(); j++, index++) {
            int position = addPositionList.keyAt(j);
            Chat chat = addPositionList.valueAt(j);
            datas.add(position + index, chat);
            mDatasetAddedKey.add(chat.mPkey);
        }

        // The whole page goes in front, and the adapter is told about exactly that many new rows
        // at 0.
        mDataset.addAll(0, datas);

        mChatDetailAdapter.notifyItemRangeInserted(0, datas.size());
        mLoadPreviousMsgLastPage = isLastPage;

        int firstEnd = datas.size();

        // Clearing the flag allows the scroll listener to request the next older page.
        mLoadingPreviousMsg = false;
    }

    /**
     * Starts a one-second countdown for each row whose mSendingState is above 0 and that has no
     * timer yet. A row that already has a timer is left alone, so repeated loads do not stack
     * timers.
     */
    private void updateChatTimerForSendingState() {
        if (mDataset != null) {
            int index = 0;
            for (Chat c : mDataset) {
                if (c != null && c.mSendingState > 0 && c.timerForChat == null) {
                    Handler handler = new Handler(Looper.getMainLooper());
                    final Chat finalChat = c;
                    final int finalI = index;
                    // A non-daemon java.util.Timer ticks on its own thread. Each tick posts to the
                    // main looper, so remainderTime and the adapter change only on the UI thread.
                    c.timerForChat = new Timer(false);
                    TimerTask timerTask = new TimerTask() {
                        @Override
                        public void run() {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // For example, a remainderTime of 3000 reaches 0 on the third
                                    // tick. That tick cancels the timer, clamps the value to 0 and
                                    // redraws the row at the index captured when the timer
                                    // started.
                                    finalChat.remainderTime -= 1000;
                                    if (finalChat.remainderTime <= 0) {
                                        if (finalChat.timerForChat != null) {
                                            finalChat.timerForChat.cancel();
                                            finalChat.timerForChat = null;
                                        }

                                        finalChat.remainderTime = 0;
                                        if (mChatDetailAdapter != null) {
                                            mChatDetailAdapter.notifyItemChanged(finalI);
                                        }
                                    }
                                }
                            });
                        }
                    };
                    // The first tick comes one second after scheduling and the rest follow every
                    // second.
                    c.timerForChat.schedule(timerTask, 1000, 1000);
                }
                index += 1;
            }
        }
    }


    /**
     * The main merge point for a detail response. It stores member and view flags, may stop early
     * for a blocked chat, removes confirmed local rows, drops duplicates, adds option rows,
     * splices cached chats, ensures the profile header, then updates the input, options, adapter
     * and countdown timers before clearing the loading flags.
     */
    @Override
    public void didChatRequest_GetDetailConversationFinished(final ArrayList<Chat> datas, boolean isLastPage, String tips, final boolean canUseBlock, final boolean showHeartSymbol, final boolean showVIPAlert, final String replyOption1, final String replyOption2, final String replyOption3, final boolean showSuperMsg, final boolean showStickerIcon, Map<String, Object> keyData, final Member memberData, boolean isBlockedChat, final String blockChatAlert, final boolean isReadMember, final Member sceneMemberData, final boolean restrictedView) {

        SharedPreferences sharedPreferences = mContext.getSharedPreferences("MyApp", 0);
        // The read flag from the server can be overridden below when the adapter is first created.
        canSeeReadFlag = isReadMember;

        // Shares the member data with the profile screen before any other use.
        MemberProfileActivity.setTempMemberData(memberData);
        mMemberData = memberData;
        // A restricted view opens the restriction popup. Further down it skips the tips update and
        // leaves the loading view in place.
        if (restrictedView) {
            Intent intent = new Intent(mContext, MessageRestrictedPopupActivity.class);
            intent.putExtra("memberData", mMemberData);
            startActivity(intent);
            AnimationHelper.intentDialogAnimation(mContext);
        }

        // True when this conversation's random key appears in the ignore list written by
        // onDestroy.
        boolean isAddedBlocked = false;
        if (sharedPreferences.contains(IGNORE_BLOCK_CHAT_KEY)) {
            String savedString = sharedPreferences.getString(IGNORE_BLOCK_CHAT_KEY, "");
            if (!TextUtils.isEmpty(savedString)) isAddedBlocked = savedString.contains(mRandomKey);
        }

        // The scene card shows only when the response carries scene data.
        if (sceneMemberData != null) {
            setupSceneLayout(sceneMemberData);
        } else {
            mcvScene.setVisibility(View.GONE);
        }
        // Consumes the flag armed by a successful send. When the newest row has a positive sending
        // state, the reminder screen opens. If "isFirstChat" was absent, the preference is written
        // and the flag is armed once more.
        if (isAddedMsg) {
            isAddedMsg = false;
            if (datas.size() > 0 && datas.get(datas.size() - 1).mSendingState > 0) {
                SharedPreferences sharedPreferences2 = mContext.getSharedPreferences("MyApp", 0);
                SharedPreferences.Editor editor = sharedPreferences2.edit();

                if (!sharedPreferences2.contains("isFirstChat")) {
                    isAddedMsg = true;
                    editor.putBoolean("isFirstChat", true);
                    editor.commit();
                }

                Intent intent = new Intent(mContext, ChatRemainderActivity.class);
                mContext.startActivity(intent);
                AnimationHelper.intentDialogAnimation(mContext);
            }
        }

        // Listed conversations that the server reports as blocked show its alert. Confirm and
        // close both dismiss it, open the payment prompt and finish the host activity.
        if (isAddedBlocked) {
            if (isBlockedChat) {
                blockChat = true;
                appAlertView = new AppAlertView(mContext);
                appAlertView.setTitle(mContext.getResources().getString(R.string.Activity_Msg_Alert_Title));
                appAlertView.addMessage(blockChatAlert);
                appAlertView.setCanFocusable(false);
                appAlertView.addButton(R.string.general_confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        appAlertView.dismiss();
                        appAlertView = null;
                        showVipPromptView(false);
                        ((Activity) mContext).finish();
                    }
                });
                appAlertView.addCloseButtonClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        appAlertView.dismiss();
                        appAlertView = null;
                        showVipPromptView(false);
                        ((Activity) mContext).finish();
                    }
                });
                appAlertView.show();
                // Returns before any rows are merged and before the loading flags at the end are
                // cleared.
                return;
            }
        } else {
            // For unlisted conversations, onDestroy later checks whether the newest message in
            // this batch is a sticker.
            if (datas.size() > 0) isStickerSent = datas.get(datas.size() - 1).mType.equalsIgnoreCase("sticker");
        }

        // Each member field replaces the cached value only when present, and the adapter and
        // payment prompts read these copies.
        if(memberData!=null) {

            if(memberData.mPhoto!=null) {
                this.mMemberPhoto = memberData.mPhoto.replace("_s1", "_s2");
            }
            if(memberData.mName!=null) {
                this.mMemberName = memberData.mName;
            }
            if(memberData.mAge!=null) {
                this.mMemberAge = memberData.mAge;
            }

            if(memberData.mStar!=null) {
                this.mMemberStar = memberData.mStar;
            }

            if(memberData.mIsBlocked!=null) {
                this.isBlocked = memberData.mIsBlocked;
            }

            if(memberData.mIsMatchedRecord!=null) {
                this.isMatchedRecord = memberData.mIsMatchedRecord;
            }

            // Always reapplies the banner, because the response may have changed the block state.
            setBlockIcon(this.isBlocked);

            AppCompatActivity activity = getAppCompatActivty();
            if(activity instanceof ChatDetailActivity) {

                ((ChatDetailActivity) activity).setMemberInfo(memberData);
            }
        }

        // Set again in the tips block below when the view is not restricted.
        isShowVIPAlert = showVIPAlert;

        if (mComeFrom.equalsIgnoreCase("notification")) {
            if (returnIntent == null)
                returnIntent = new Intent();

            returnIntent.putExtra("action", "ClearUnreadNum");
            returnIntent.putExtra("randomKey", mRandomKey);
            returnIntent.putExtra("memberKey", mUserKey);
        }
        this.replyOption1 = replyOption1;
        this.replyOption2 = replyOption2;
        this.replyOption3 = replyOption3;

        if (getAppCompatActivty() != null && getAppCompatActivty().getClass() == ChatDetailActivity.class){
            ((ChatDetailActivity) getAppCompatActivty()).setShowSuperMsg(showSuperMsg);
        }

        mIsLoadedFirstMsg = true;

        // Rows whose local send the server confirmed are removed now, since this response carries
        // their server copies.
        if (mBeRemoveLocalKey == null) {
            mBeRemoveLocalKey = new ArrayList<>();
        }
        for (int i = 0; i < mDataset.size(); i++) {
            Chat chat = mDataset.get(i);
            if (chat != null && chat.mLocalKey != null && mBeRemoveLocalKey.contains(chat.mLocalKey)) {
                mDataset.remove(i);
                ChatDetailStorageHelper.removeChatDetail(getContext(), mUserKey, chat);
                // Steps back after a removal so the row shifted into index i is still checked.
                i -= 1;
            }
        }

        // Same duplicate filter and option-row placement as the older-page callback, but applied
        // to newer messages.
        SparseArray<Chat> addPositionList = new SparseArray<>();
        for (int i = 0; i < datas.size(); i++) {
            Chat chat = datas.get(i);
            if (mDatasetAddedKey.contains(chat.mPkey)) {
                datas.remove(i);
                i--;
                continue;
            }
            if (chat.mIsNeedReply && chat.mSender != 1 && !chat.mIsHide) {
                Chat optionChat = new Chat();
                optionChat.setOptionChat(chat);
                addPositionList.put(i, optionChat);
            }
            mDatasetAddedKey.add(chat.mPkey);
        }

        for (int i = 0, index = 1; i < addPositionList.size(); i++, index++) {
            int position = addPositionList.keyAt(i);
            Chat chat = addPositionList.valueAt(i);
            datas.add(position + index, chat);
            mDatasetAddedKey.add(chat.mPkey);
        }


        // re-insert locally cached chats after the message they were sent after
        if (mCachedChats.size() > 0) {
            // For example, page [A, B] with a cached chat whose mAfterKey contains A's pkey
            // becomes [A, cached, B]. The i++ steps over the inserted row. Cached images whose
            // temp file no longer exists are deleted from storage instead of shown.
            for (int i = 0; i < datas.size(); i++) {
                Chat chatDetail = datas.get(i);
                for (int j = 0; j < mCachedChats.size(); j++) {
                    Chat chat = mCachedChats.get(j);
                    // The after-key check is a substring match, and each matched cached chat
                    // leaves mCachedChats, so it is placed at most once per fragment.
                    if (chat.mAfterKey.contains(chatDetail.mPkey)) {
                        if (chat.mType.equalsIgnoreCase("image")) {
                            String filePath = chat.mTempImageUrl;
                            boolean isFileExist = new File(filePath).exists();
                            if (isFileExist) {
                                i++;
                                datas.add(i, chat);
                            } else {
                                ChatDetailStorageHelper.removeChatDetail(getContext(), mUserKey, chat);
                            }
                        } else {
                            i++;
                            datas.add(i, chat);
                        }
                        // j steps back because removal shifts the next cached chat into slot j.
                        mCachedChats.remove(j);
                        j -= 1;
                    }
                }
            }
        }

        // Records whether anything new arrived before the profile header is added, so a header
        // alone does not trigger the scroll and refresh below.
        boolean isLoaded = false;
        if (datas.size() > 0) isLoaded = true;

        // add profile item into Chat List
        Chat memberItem = new Chat();
        // A row with mUserPKey "profile" is the header at the top of the list. It is added on the
        // first load, and at the top whenever the list holds no header row.
        memberItem.mUserPKey = "profile";
        // An existing list gets the header at index 0 only when none is present, and only when the
        // first row is not the null loading row. A first load puts it at the front of the incoming
        // page.
        if (mDataset.size() > 0) {
            Chat firstMem = mDataset.get(0);
            if (firstMem != null && !hasProfileItem()) {
                mDataset.add(0, memberItem);
                if (mChatDetailAdapter != null) mChatDetailAdapter.notifyItemInserted(0);
            }
        } else {
            datas.add(0, memberItem);
        }
        // New rows always go after the existing ones, keeping oldest first.
        mDataset.addAll(datas);
        mCanUseBlock = canUseBlock;
        getAppCompatActivty().invalidateOptionsMenu();

        // Tips, heart and VIP state are applied only for an unrestricted view, and setTopAlert
        // then reads them.
        if (!restrictedView) {
            // tips
            this.tips = tips;
            this.showHeartSymbol = showHeartSymbol;
            this.isShowVIPAlert = showVIPAlert;
            setTopAlert();
        }

        if(mContext instanceof ChatDetailActivity) {
            ((ChatDetailActivity) mContext).setShowStickerIcon(showStickerIcon);
        }

        // The "AdminRandomKey" conversation hides the microphone; every other conversation shows
        // it.
        if (mContext instanceof ChatDetailActivity && mRandomKey.equalsIgnoreCase("AdminRandomKey")) {
            ((ChatDetailActivity) mContext).setShowMicIcon(false);
        } else {
            ((ChatDetailActivity) mContext).setShowMicIcon(true);
        }

        //reopen input container
        chatInputContainer.setVisibility(View.VISIBLE);
        
        // The system conversation replaces the text input and send button with the contact-us row.
        if (mUserKey.equals("0")) {
            etChatInput.setVisibility(View.GONE);
            ivChatOrCameraBtn.setVisibility(View.GONE);
            rlContactUs.setVisibility(View.VISIBLE);
        } else {
            etChatInput.setVisibility(View.VISIBLE);
            ivChatOrCameraBtn.setVisibility(View.VISIBLE);
            rlContactUs.setVisibility(View.GONE);
        }

        // A non-empty list shows option 1 and pushes option 2 down by 6sdp. An empty one hides
        // option 1, and the system conversation also hides the option button.
        if (mDataset != null && mDataset.size() > 0) {
            rlOption1.setVisibility(View.VISIBLE);
            if (mIsSystemMsg) viewOptionLine1.setVisibility(View.GONE);
            rlOptionButton.setVisibility(View.VISIBLE);

            LinearLayout.LayoutParams params =  (LinearLayout.LayoutParams) rlOption2.getLayoutParams();
            params.setMargins(params.leftMargin, (int) getContext().getResources().getDimension(R.dimen._6sdp), params.rightMargin, params.bottomMargin);
            rlOption2.setLayoutParams(params);

        } else {
            rlOption1.setVisibility(View.GONE);
            if (mIsSystemMsg) {
                rlOptionButton.setVisibility(View.GONE);
            } else {
                rlOptionButton.setVisibility(View.VISIBLE);
            }

            LinearLayout.LayoutParams params =  (LinearLayout.LayoutParams) rlOption2.getLayoutParams();
            params.setMargins(params.leftMargin, 0, params.rightMargin, params.bottomMargin);
            rlOption2.setLayoutParams(params);

        }

        // Option 3 and its divider are hidden after every response.
        rlOption3.setVisibility(View.GONE);
        viewOptionLine2.setVisibility(View.GONE);

        // On the first response only, the list stays invisible until the next frame, then appears
        // and drops the loading view unless the view is restricted.
        if (!viewUpdated) {
            viewUpdated = true;
            recyclerView.setVisibility(View.INVISIBLE);
            recyclerView.post(() -> {recyclerView.setVisibility(View.VISIBLE);
                if (!restrictedView) GeneralHelper.hideLoading(view);
                });
        }

        // Scrolls to the last row, then once more 1 ms after the next layout pass, when new row
        // heights are measured. The layout listener removes itself after that run.
        if (isLoaded) {
            ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(mDataset.size()-1, -recyclerView.computeVerticalScrollRange());

            recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    new Handler().postDelayed(() -> {
                        if (mDataset == null || mDataset.size() == 0 ||  datas == null || datas.size() == 0) {
                            //do nothing
                        } else {
                            recyclerView.setVisibility(View.VISIBLE);
                            ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(mDataset.size() - 1, -recyclerView.computeVerticalScrollRange());

                        }
                        recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }, 1);
                }
            });
        }

        // The adapter is created on the first response and gets a full refresh on later ones that
        // carry rows.
        if (mChatDetailAdapter == null) {
            // With a single row, the read flag is forced on when that row is the member's own
            // message with mComeFrom "2", or is the profile header.
            if (mDataset.size() == 1) {
                Chat lastChat = mDataset.get(0);
                if (lastChat.mComeFrom.equalsIgnoreCase("2") && lastChat.mSender == 1) {
                    canSeeReadFlag = true;
                } else if (!TextUtils.isEmpty(lastChat.mUserPKey) && lastChat.mUserPKey.equalsIgnoreCase("profile")) {
                    canSeeReadFlag = true;
                }
            }
            // Takes memberData.mPkey, so the first response must include member data.
            mChatDetailAdapter = new ChatDetailAdapter(mDataset, canSeeReadFlag, memberData.mPkey);
            mChatDetailAdapter.mIsSystemMsg = mIsSystemMsg;
            mChatDetailAdapter.mUserPhoto = mMemberPhoto;
            mChatDetailAdapter.mUserName = mMemberName;
            mChatDetailAdapter.mUserAge = mMemberAge;
            mChatDetailAdapter.mUserStar = mMemberStar;
            mChatDetailAdapter.mUserPkey = mUserKey;
            mChatDetailAdapter.mUserRandomKey = mRandomKey;

            mChatDetailAdapter.setOnImageLoadListener(new ChatDetailAdapter.OnImageLoadListener() {
                @Override
                public void onImageMessageLoaded(View v, final int position) {
                    // After a manual scroll, image loads stop forcing the list to the bottom.
                    if (mUserScrolled) return;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(mDataset.size()-1, -recyclerView.computeVerticalScrollRange());
                        }
                    }, 150);
                }
            });

            // Handles row actions: resend or delete a failed message, open the profile or the
            // gallery, open payment for unread access, and answer dating invites.
            mChatDetailAdapter.setOnItemClickListener(new ChatDetailAdapter.OnItemClickListener() {
                @Override
                public void onResendClick(View view, final int position) {
                    // Skipped when detached or when the tapped row is missing or the loading row.
                    if (isRemoving() || (getAppCompatActivty() == null) || isDetached() || !isAdded() || getView() == null) return;
                    if (mDataset == null || mDataset.size() == 0) return;
                    if (mDataset.get(position) == null) return;

                    final Chat chat = mDataset.get(position);
                    String title = getContext().getResources().getString(R.string.Activity_Msg_Alert_Title);
                    // Failed image rows are titled with their stored error, or a generic
                    // not-uploaded text.
                    if (chat.mType.equalsIgnoreCase("image")) {
                        if (chat.mTempImageUrlError != null && chat.mTempImageUrlError.length() > 0) {
                            title = chat.mTempImageUrlError;
                        } else {
                            title = getContext().getResources().getString(R.string.chat_photo_not_uploaded);
                        }
                    }
                    AppAlertView alertView = new AppAlertView(getContext());
                    alertView.setTitle(title);

                    if (chat.mType.equalsIgnoreCase("image")) {
                        // A file-not-found error offers no resend, since the local file is needed
                        // to upload again.
                        if (!title.equalsIgnoreCase(getContext().getResources().getString(R.string.photo_upload_failure_reason_file_not_found))) {
                            alertView.addButton(R.string.chat_option_resend_msg, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The resend rebuilds the upload from the stored local path
                                    // with the same local key, so the success callback can still
                                    // match the row.
                                    File imageFile = new File(chat.mTempImageUrl);
                                    Object mChatObject = chat.getFileData(getContext(), imageFile);
                                    int rotation = ImagePickerHelper.getRotationFromFile(getContext(), Uri.parse(chat.mTempImageUrl));
                                    if (mChatObject != null) {
                                        chat.mSending = true;
                                        mChatRequest.AddPhoto(mChatObject, chat.mLocalKey, rotation);
                                        mChatDetailAdapter.notifyItemChanged(position);
                                    }
                                }
                            });
                        }
                    } else {
                        alertView.addButton(R.string.chat_option_resend_msg, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                chat.mSending = true;
                                mChatRequest.addMsg(mRandomKey, chat.mMessage.trim(), "", chat.mLocalKey, chat.mType, chat.mIsSuperMsg, comefrom);
                                mChatDetailAdapter.notifyItemChanged(position);
                            }
                        });
                    }

                    // Delete removes the row from the list and from device storage.
                    alertView.addButton(R.string.chat_option_delete_msg, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Chat deleteChat = mDataset.remove(position);
                            mChatDetailAdapter.notifyItemRangeRemoved(position, 1);
                            mChatDetailAdapter.notifyItemChanged(position, mDataset.size());
                            ChatDetailStorageHelper.removeChatDetail(getContext(), mUserKey, deleteChat);
                        }
                    });
                    alertView.addButton(R.string.general_cancel, null);
                    alertView.setIsList(true);
                    alertView.show();
                }

                @Override
                public void onMemberPhotoClick(View view, int position) {
                    if (mContext instanceof ChatDetailActivity) {
                        ((ChatDetailActivity) mContext).getProfilePicImage().performClick();
                    }
                }

                // Opens the gallery over the server image rows (those with no local key), in list
                // order. Thumbnails have "_s2" replaced by "_s1".
                @Override
                public void onPhotoClick(View view, int position) {
                    ArrayList<Photo> photoList = new ArrayList<>();
                    // For example, rows image1, text, image2 with image2 tapped give two photos
                    // and position 1. With no match, photoPosition stays -1 and nothing opens.
                    int photoPosition = -1;
                    String thumbnailUrl = mDataset.get(position).mMessage != null ? mDataset.get(position).mMessage : "";
                    for (int index = 0; index < mDataset.size(); index++) {
                        Chat chat = mDataset.get(index);
                        if (chat != null && (chat.mLocalKey == null || chat.mLocalKey.length() <= 0)) {
                            if (chat.mType.equalsIgnoreCase("image")) {

                                String mPhotoThumbnail = chat.mMessage;
                                if (mPhotoThumbnail.toLowerCase().contains("_s2")) {
                                    mPhotoThumbnail = mPhotoThumbnail.replace("_s2", "_s1");
                                }

                                if (chat.mMessage.equalsIgnoreCase(thumbnailUrl)) photoPosition = photoList.size();
                                photoList.add(new Photo(mPhotoThumbnail));
                            }
                        }
                    }

                    if (photoPosition >= 0 && photoList.size() > 0) {
                        Intent intent = new Intent(getContext(), ImageBrowserActivity.class);
                        intent.putParcelableArrayListExtra("photoUrlArrayList", photoList);
                        intent.putExtra("position", photoPosition);

                        // Own photos open without the report option.
                        if (mDataset.get(position).mSender == 1) intent.putExtra("showReport", false);

                        intent.putExtra("member", memberData);
                        intent.putExtra("placeholderImage", R.drawable.empty_photo_placeholder);
                        intent.putExtra("errorImage", R.drawable.empty_photo_placeholder);
                        mContext.startActivity(intent);
                    }
                }

                // Opens the payment plan with come-from 22, not as a popup.
                @Override
                public void onEnableUnreadClick(View view) {
                    Intent intent = new Intent(getContext(), PaymentPlanActivity.class);
                    intent.putExtra("comeFrom", 22);
                    mContext.startActivity(intent);
                    AnimationHelper.intentDialogAnimation(getAppCompatActivty());
                }

                // The dating key is the part of the pkey before the first "_". For example,
                // "123_4" gives "123".
                @Override
                public void onDatingReplyClick(View v, int position, String answer, Chat chat) {
                    String[] datingPKey = chat.mPkey.split("_");

                    if (datingPKey.length > 0) {
                        DatingEventHelper.SharedHelper(mContext).requestReplyDating(chat.mUserPKey, datingPKey[0], answer, position);
                    }
                }
            });
            recyclerView.setAdapter(mChatDetailAdapter);
        } else {
            if (isLoaded) {
                mChatDetailAdapter.notifyDataSetChanged();
            }
        }

        // Starts countdowns for any rows from this response that are still in a sending state.
        updateChatTimerForSendingState();

        // Clearing both flags lets the next poll, push or queued request start a new load.
        if (isAddingSystemMsg) isAddingSystemMsg = false;
        if (isLoadingMsg) isLoadingMsg = false;


        toolbarShadow.setVisibility(View.VISIBLE);
        // Runs one queued reload now that this response is merged.
        if(mRequestQueue.size()>0){
            mRequestQueue.remove(0);
            loadConversation();
        }
        // Marks this moment for isExpireWithInterval.
        mReloadTime = System.currentTimeMillis();
    }

    /**
     * True when any row is the "profile" header. Null rows are skipped.
     */
    private boolean hasProfileItem() {
        for (Chat c : mDataset) {
            if (c != null && "profile".equalsIgnoreCase(c.mUserPKey)) return true;
        }
        return false;
    }

    /**
     * Runs once the server accepts a message. It queues the local row for removal, strips a
     * trailing option row, reloads to fetch the server copy, then shows payment or finishes the
     * per-type follow-up.
     */
    @Override
    public void didChatRequest_AddMsgFinished(boolean showVIPAlert, boolean cannotSentExcessMax, final String localKey, String type, String randomKey, String Pkey) {
        if (mBeRemoveLocalKey == null) {
            mBeRemoveLocalKey = new ArrayList<>();
        }
        // Marks the all-member chat listing for reload unless the screen was opened from that
        // listing.
        if (!mComeFrom.equalsIgnoreCase("ChatListing")) {
            DataLoader.SharedLoader(getAppCompatActivty()).getDataWithKey("ChatListing_AllMember").mReloadNow = true;
        }
        // The next detail response deletes the local row carrying this key.
        mBeRemoveLocalKey.add(localKey);

        if (mDataset != null && mDataset.size() > 0) {
            // A trailing row of message type MESSAGE_TYPE_OPTION is removed and every row's
            // need-reply flag is cleared.
            if (mDataset.get(mDataset.size() - 1).getMessageType() == Chat.MESSAGE_TYPE_OPTION) {
                // Once the user has replied, option rows no longer apply, so every remaining row's
                // need-reply flag is cleared too.
                mDataset.remove(mDataset.size() - 1);

                for (int i = 0; i < mDataset.size(); i++) {
                    mDataset.get(i).mIsNeedReply = false;
                }
            }
        }

        SharedPreferences sharedPreferences = mContext.getSharedPreferences("MyApp", 0);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Arms the first-chat reminder check for the reload below.
        if (!sharedPreferences.contains("isFirstChat")) {
            isAddedMsg = true;
        }

        // onDestroyView posts SAY_HI_ADDED_NEW_MSG when this is set.
        isSentMsg = true;

        // Goes through the isLoadingMsg guard, so it is dropped if a load is already pending.
        loadConversation();

        // The send was accepted but the server wants the VIP prompt, so the keyboard is hidden and
        // payment opens with come-from 4.
        if (showVIPAlert) {
            InputMethodManager mInputMethodManager = (InputMethodManager) getAppCompatActivty().getSystemService(Context.INPUT_METHOD_SERVICE);
            mInputMethodManager.hideSoftInputFromWindow(getView().getWindowToken(), 0);

            Intent intent = new Intent(getContext(), PaymentPlanActivity.class);
            intent.putExtra("isPopup", true);
            intent.putExtra("username", mMemberName);
            intent.putExtra("userPhoto", mMemberPhoto);
            intent.putExtra("comeFrom", 4);
            getContext().startActivity(intent);
            AnimationHelper.intentDialogAnimation(getAppCompatActivty());
        } else {
            // Only a text send clears the input, so sticker and audio sends leave typed text
            // alone.
            if (type.equalsIgnoreCase("text")) {
                etChatInput.setText("");
            }

            // From the matched list, the first send tells the caller to refresh, and comeFrom is
            // cleared so this happens once.
            if (comeFrom.equalsIgnoreCase("matched")){
                if (returnIntent == null)
                    returnIntent = new Intent();

                returnIntent.putExtra("action", "RefreshListing");
                returnIntent.putExtra("randomKey", randomKey);
                comeFrom = "";
            }

            // Stores the audio's server key and starts downloading the audio body sent in
            // sendMessage.
            if (type.equalsIgnoreCase("audio")) {
                mAudiopKey = Pkey;
                AudioHelper.getInstance(mContext).startDownload(mContext, -1, mAudioMsg);
            }
        }
    }

    private void requestPermission() {
        showAppPermissionSettings();
    }

    /**
     * Explains that audio needs the permission. Confirm and close just redraw the list; the
     * settings button opens this app's detail page.
     */
    private void showAppPermissionSettings() {
        AppAlertView ack = null;
        ack = new AppAlertView(mContext);
        ack.setTitle(R.string.Activity_Msg_Alert_Title);
        ack.addMessage(R.string.permission_audio_force);
        ack.addButton(R.string.general_confirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mChatDetailAdapter.notifyDataSetChanged();
            }
        });
        ack.addButton(R.string.permission_settings,new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri packageUri = Uri.fromParts("package", mContext.getPackageName(), null);
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // NO_HISTORY keeps the settings page out of the back stack once the user leaves
                // it.
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.setData(packageUri);
                startActivityForResult(intent, REQUEST_AUDIO_PERMISSION_CODE);
            }
        });
        ack.addCloseButtonClickListener(v -> {
            mChatDetailAdapter.notifyDataSetChanged();
        });
        ack.show();
    }

    /**
     * Request code used when opening the app settings page.
     */
    public static final int REQUEST_AUDIO_PERMISSION_CODE = 1;

    private void destoryActivity() {
        requestPermission();
    }

    /**
     * Uses mMemberData.mPkey, so it needs a loaded member whenever a message was sent.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (isSentMsg) {
            NotificationCenter.singelton().postNotification(null, NotificationCenter.NotificationID.SAY_HI_ADDED_NEW_MSG, mMemberData.mPkey);
        }

    }

    /**
     * After the conversation is deleted, the result asks the caller to remove it and, unless the
     * chat came from a matched record, flags it as blocked. The report offer then closes the
     * screen however it ends.
     */
    @Override
    public void didChatRequest_RemoveConversationFinished(String message) {

        View.OnClickListener onClickListener = v -> {
            returnIntent = new Intent();
            returnIntent.putExtra("memberKey", mUserKey);
            returnIntent.putExtra("action", "RemoveConversation");
            if (!isMatchedRecord)
                returnIntent.putExtra("isBlocked", true);
            getAppCompatActivty().setResult(Activity.RESULT_OK, returnIntent);

            showReportUserComfirmAlert(true);
        };

        // A server message must be confirmed first; with none, the action runs immediately.
        if (message != null && !message.isEmpty()) {
            AppAlertView alertView = new AppAlertView(mContext);
            alertView.setTitle(mContext.getResources().getString(R.string.Activity_Msg_Alert_Title));
            alertView.addMessage(message);
            alertView.addButton(R.string.general_confirm, onClickListener);
            alertView.show();
        } else {
            onClickListener.onClick(null);
        }
    }

    @Override
    public void didChatRequest_GetMemberListFinished(ChatRequest request, ArrayList<Member> members, ArrayList<Member> randomMembers, String firstShowTime, boolean isLastPage, String message, boolean isEmptyMemberList, String tipsIcon, String tipsContent, int hiddenMember, String hiddenPhoto, int hiddenUnreadMsgCount, String blockChatAlert, int keepHour, boolean showReadAllBtn, int clickTipsVIPSource, ArrayList<Member> receivedMembers, ArrayList<Member> sentMembers, boolean isNewView, SayHiChatMember sayHiChatMember) {}

    /**
     * Same flow as removing a conversation. The flag makes an empty report choice in
     * intentToReport close the screen.
     */
    @Override
    public void didYesNoRequest_RemomveMatchedRecordFinished(YesNoRequest request, String message) {
        View.OnClickListener onClickListener = v -> {
            returnIntent = new Intent();
            returnIntent.putExtra("memberKey", mUserKey);
            returnIntent.putExtra("action", "RemoveConversation");
            getAppCompatActivty().setResult(Activity.RESULT_OK, returnIntent);
            isRemovedMatchRecord = true;
            showReportUserComfirmAlert(true);
        };

        if (message != null && !message.isEmpty()) {
            AppAlertView alertView = new AppAlertView(mContext);
            alertView.setTitle(mContext.getResources().getString(R.string.Activity_Msg_Alert_Title));
            alertView.addMessage(message);
            alertView.addButton(R.string.general_confirm, onClickListener);
            alertView.show();
        } else {
            onClickListener.onClick(null);
        }
    }

    /**
     * Updates the row whose pkey matches the member's pkey with its send progress, state, server
     * time and latest message, then redraws it. Only the first match changes.
     */
    @Override
    public void didChatRequest_GetMessageByPKeyFinished(Member member) {
        for (int index = 0; index < mDataset.size(); index ++) {
            if (mDataset.get(index).mPkey.equalsIgnoreCase(member.mPkey)) {
                mDataset.get(index).mSendingProgress = member.mSendingProgress;
                mDataset.get(index).mSendingState = member.mSendingState;
                mDataset.get(index).nowDate = member.nowDate;
                mDataset.get(index).mMessage = member.latestMessage;

                if (mChatDetailAdapter != null) {
                    mChatDetailAdapter.notifyItemChanged(index);
                }
                break;
            }
        }
    }

    /**
     * Offers to report after a block or removal. Confirm opens the reason picker. On dismiss, a
     * non-zero recorded button index runs the cancel action, which closes the screen when
     * hiddenAfterAction is set. The system conversation skips the alert and goes straight to that
     * action.
     */
    public void showReportUserComfirmAlert(final boolean hiddenAfterAction) {

        final View.OnClickListener cancelReportActionListener = v -> {
            if (hiddenAfterAction && isAdded() && getAppCompatActivty() != null) {
                ((ChatDetailActivity) getAppCompatActivty()).finishReturnData();
                NotificationCenter.singelton().postNotification(null, NotificationCenter.NotificationID.REMOVE_ITEM, mUserKey);
            }
        };

        if (!mUserKey.equals("0")) {
            reportAlertConfirm = new AppAlertView(mContext);
            reportAlertConfirm.setTitle(mContext.getResources().getString(R.string.Activity_Msg_Alert_Title));
            reportAlertConfirm.addMessage(R.string.chat_report_confirm);
            reportAlertConfirm.addButton(R.string.general_confirm,v -> {
                intentToReport(hiddenAfterAction);
            });
            reportAlertConfirm.addButton(R.string.general_cancel, null);
            reportAlertConfirm.setCanFocusable(false);

            // Records which button closed the alert so the dismiss listener can tell confirm from
            // cancel. Returning true lets the alert proceed.
            reportAlertConfirm.mDelegate = new AppAlertView.myalertviewDelegate() {
                @Override
                public Boolean didmyalertviewOnButtonClick(AppAlertView alertview, int index) {
                    reportUserAlertClickedIndex = index;
                    return true;
                }
            };

            reportAlertConfirm.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (reportUserAlertClickedIndex != 0) {
                        cancelReportActionListener.onClick(null);
                    }
                    reportAlertConfirm = null;
                }
            });
            reportAlertConfirm.show();
        } else {
            cancelReportActionListener.onClick(null);
        }
    }

    /**
     * Opens the reason list through ActivityResultHelper. A chosen key files the report. OK
     * without a key closes the screen when a matched record was removed. Cancelling closes it when
     * hiddenAfterAction is set. Every branch that files no report clears intentToReportShown.
     */
    public void intentToReport(final boolean hiddenAfterAction) {

        new ReportUserRequest(getAppCompatActivty());

        if (isAdded() && getAppCompatActivty() != null) {
            Intent intent = new Intent(getAppCompatActivty(), TypeSelectionActivity.class);
            // Lowercased to "reportuserreason", the value onActivityResult checks to leave this
            // result to ActivityResultHelper.
            intent.putExtra("typeName", "reportUserReason".toLowerCase());
            intent.putExtra("typeTitle", getResources().getString(R.string.member_profile_block_reason));
            ActivityResultHelper.init(getAppCompatActivty()).startForResult(intent, 0, new ActivityResultHelper.Callback() {
                @Override
                public void onActivityResult(int requestCode, int resultCode, Intent data) {
                    if (resultCode == Activity.RESULT_OK){
                        String result = "";
                        if (data.hasExtra("typeKey")) {
                            result = data.getStringExtra("typeKey");
                        }
                        if (!TextUtils.isEmpty(result)) {
                            reportUser(result, hiddenAfterAction);
                        } else {
                            if (isRemovedMatchRecord) {
                                if (isAdded() && getAppCompatActivty() != null) {
                                    ((ChatDetailActivity) getAppCompatActivty()).finishReturnData();
                                }
                            } else {
                                intentToReportShown = false;
                            }
                            intentToReportShown = false;
                        }
                    } else {
                        if (hiddenAfterAction && isAdded() && getAppCompatActivty() != null) {
                            ((ChatDetailActivity) getAppCompatActivty()).finishReturnData();
                        }
                        intentToReportShown = false;
                    }
                }
            });
        }

    }

    /**
     * Stores the flags that didReportUserRequest_AddFinished and didReportUserRequest_Error read,
     * then sends the report.
     */
    public void reportUser(String postValue, boolean hiddenActictyAfterReport) {
        mHiddenActictyAfterReport = hiddenActictyAfterReport;
        mReportUserReason = postValue;

        // server request
        mReportUserRequest.addReportUser(mUserKey, postValue);

        // When the screen will close after the report, the loading view covers it until a callback
        // arrives.
        if (hiddenActictyAfterReport) {
            GeneralHelper.showLoading(view);
        }
    }

    public boolean isBlocked() {
        return isBlocked;
    }

    /**
     * Stores every field of the right check for selectImage, onActivityResult and
     * showVipPromptView. Setting the status ends the -1 wait that onActivityResult polls on.
     */
    @Override
    public void didChatRequest_CheckUploadRight(ChatRequest request, int status, int action, String message, int defaultPlan, ArrayList<PhoneCountryCode> countryCodeArrayList, String userCountry, String desc, String smsProvider, String iconURL, boolean showHaveCodeBtn) {
        mUploadPhotoRightStatus = status;
        mUploadPhotoRightRedirectAction = action;
        mUploadPhotoRightRedirectMessage = message;
        mUploadPhotoRightRedirectDefaultPlan = defaultPlan;

        mUploadPhotoRightCountryCodeArrayList = countryCodeArrayList;
        mUploadPhotoRightUserCountry = userCountry;
        mUploadPhotoRightDesc = desc;
        mUploadPhotoRightSmsProvider = smsProvider;
        mUploadPhotoRightSmsIcon = iconURL;
        mUploadPhotoRightSmsShowHaveCodeBtn = showHaveCodeBtn;
    }

    /**
     * Updates the shared sticker helper. Categories and the category button flag change only when
     * the server returns at least one category; the right flag changes every time.
     */
    @Override
    public void didChatRequest_CheckStickerRight(ChatRequest request, String message, ArrayList<StickerCategory> stickerCategorys, boolean isShowStickerSharpBtn, boolean hasStickerRight) {
        if (stickerCategorys.size() > 0) {
            StickerHelper.sharedHelper(getAppCompatActivty()).setStickerInfo(stickerCategorys, true);
            StickerHelper.sharedHelper(getAppCompatActivty()).isShowCategory = isShowStickerSharpBtn;
        }
        StickerHelper.sharedHelper(getAppCompatActivty()).hasStickerRight = hasStickerRight;
    }

    /**
     * Routes a failure by request type. A failed right check retries, a failed send removes or
     * marks its row and may redirect, a failed photo upload marks its row, and failed detail or
     * remove requests report and may close the screen.
     */
    @Override
    public void didChatRequest_Error(ChatRequest request, ETConnection connection, final int requestType, String message, int action, final int showPopUpType, final int vipSource, ETConnection.ConnectionErrorType errorType, int responseCode, final ArrayList<PhoneCountryCode> countryCodeArrayList, final String userCountry, final String desc, String smsProvider, final Map<String, Object> otherData, String iconUrl, boolean showHaveCodeBtn) {

        // Late errors after the fragment is detached or has no view are ignored.
        if (isRemoving() || (getAppCompatActivty() == null) || isDetached() || !isAdded() || getView() == null) return;

        if (requestType == ChatRequest.ChatRequestType_CheckRight) {
            // Retries the right check every second while the status is still -1 and the fragment
            // is attached.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mUploadPhotoRightStatus == -1 && !(isRemoving() || (getAppCompatActivty() == null) || isDetached() || !isAdded() || getView() == null)) {
                        checkChatRight();
                    }
                }
            }, 1000);
            return;
        }

        // The failed message is found through the "type" and "localKey" form values kept on the
        // ETUrlConnection.
        if (requestType == ChatRequest.ChatRequestType_AddMsg) {
            ETUrlConnection etUrlConnection = (ETUrlConnection) connection;

            // A failed image message removes its row from the list and from storage. The photo
            // itself was already uploaded, so no resend is offered for it.
            if (etUrlConnection.keyPairValues.get("type").value.toString().equalsIgnoreCase("image")) {


                String localKey = etUrlConnection.keyPairValues.get("localKey").value.toString();
                if (localKey != null) {
                    for (int index = 0; index < mDataset.size(); index++) {
                        Chat chat = mDataset.get(index);
                        // Matching is by substring of the posted local key, and only the first row
                        // that matches is handled.
                        if (chat != null && chat.mLocalKey != null && localKey.contains(chat.mLocalKey)) {
                            Chat removeChat = mDataset.remove(index);
                            mChatDetailAdapter.notifyItemRangeRemoved(index, 1);
                            mChatDetailAdapter.notifyItemChanged(index, mDataset.size());
                            ChatDetailStorageHelper.removeChatDetail(getContext(), mUserKey, removeChat);
                            break;
                        }
                    }
                    mChatDetailAdapter.notifyDataSetChanged();
                }
            } else {
                String localKey = etUrlConnection.keyPairValues.get("localKey").value.toString();
                if (localKey != null) {
                    for (int index = 0; index < mDataset.size(); index++) {
                        Chat chat = mDataset.get(index);
                        if (chat != null && chat.mLocalKey != null && localKey.contains(chat.mLocalKey)) {
                            // A row flagged as non-sent is discarded. Any other row just stops its
                            // spinner and becomes eligible for resend.
                            if (chat.mIsNonSentMessage) {
                                Chat removeChat = mDataset.remove(index);
                                mChatDetailAdapter.notifyItemRangeRemoved(index, 1);
                                mChatDetailAdapter.notifyItemChanged(index, mDataset.size());
                                ChatDetailStorageHelper.removeChatDetail(getContext(), mUserKey, removeChat);
                            } else {
                                chat.mSending = false;
                            }
                            break;
                        }
                    }
                    mChatDetailAdapter.notifyDataSetChanged();
                }
            }

            // Action 1 opens payment (come-from 4, or the server's vipSource when positive) and
            // action 3 opens phone verification. Otherwise a message opens one alert at a time.
            if (action == 1) {
                Intent intent = new Intent(getContext(), PaymentPlanActivity.class);
                intent.putExtra("isPopup", true);
                intent.putExtra("comeFrom", 4);
                if (vipSource > 0) intent.putExtra("comeFrom", vipSource);

                mContext.startActivity(intent);
                AnimationHelper.intentDialogAnimation(getAppCompatActivty());
            } else if (action == 3) {
                intentToSMS(countryCodeArrayList, userCountry, desc, smsProvider, iconUrl, showHaveCodeBtn);
            } else {
                if (message.length() > 0 && appAlertView == null) {
                    appAlertView = new AppAlertView(mContext);
                    appAlertView.setTitle(mContext.getResources().getString(R.string.Activity_Msg_Alert_Title));
                    appAlertView.addMessage(message);
                    // With no extra data there is a single confirm button. Otherwise button 1, and
                    // button 2 when it has text, come from otherData, and each opens the VIP
                    // prompt when its action is 1.
                    if (otherData.size() == 0) {
                        appAlertView.addButton(R.string.general_confirm, null);
                    } else {
                        appAlertView.addButton((String) otherData.get("button1"), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The VIP prompt uses the server's vipSource when it is positive,
                                // and falls back to 21.
                                if ((int)otherData.get("button1Action") == 1) {
                                    if (otherData.containsKey("vipSource") && (int) otherData.get("vipSource") > 0) {
                                        showVipPromptView(false, (int) otherData.get("vipSource"));
                                    } else {
                                        showVipPromptView(false, 21);
                                    }
                                }
                            }
                        });

                        if (!TextUtils.isEmpty(otherData.get("button2").toString())) {
                            appAlertView.addButton((String) otherData.get("button2"), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if ((int)otherData.get("button2Action") == 1) {
                                        if (otherData.containsKey("vipSource") && (int) otherData.get("vipSource") > 0) {
                                            showVipPromptView(false, (int) otherData.get("vipSource"));
                                        } else {
                                            showVipPromptView(false, 21);
                                        }
                                    }
                                }
                            });
                        }
                    }
                    appAlertView.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            // Popup type 10 opens payment when the alert closes, whichever button
                            // was used.
                            if (showPopUpType == 10) {
                                Intent intent = new Intent(getContext(), PaymentPlanActivity.class);
                                intent.putExtra("isPopup", true);
                                if (vipSource > 0) intent.putExtra("comeFrom", vipSource);
                                mContext.startActivity(intent);
                                AnimationHelper.intentDialogAnimation(getAppCompatActivty());
                            }
                            appAlertView = null;
                        }
                    });
                    appAlertView.show();
                }
            }

        } else if (requestType == ChatRequest.ChatRequestType_AddPhoto) {
            // A failed photo upload keeps its row but stops the spinner, so resend is offered.
            // Action 1 opens payment with come-from 5.
            String localKey = ((ETUrlConnection) connection).keyPairValues.get("localKey").value.toString();
            if (localKey != null) {
                for (int index = 0; index <mDataset.size(); index++) {
                    Chat chat = mDataset.get(index);
                    if (chat != null && chat.mLocalKey != null && localKey.contains(chat.mLocalKey)) {
                        chat.mSending = false;
                        mChatDetailAdapter.notifyItemChanged(index);
                        break;
                    }
                }
                mChatDetailAdapter.notifyDataSetChanged();
            }

            if (action == 1) {
                Intent intent = new Intent(getContext(), PaymentPlanActivity.class);
                intent.putExtra("isPopup", true);
                intent.putExtra("username", mMemberName);
                intent.putExtra("userPhoto", mMemberPhoto);
                intent.putExtra("comeFrom", 5);
                mContext.startActivity(intent);
                AnimationHelper.intentDialogAnimation(getAppCompatActivty());
            }
        }

        // Removes the loading row and allows another older-page request.
        if(requestType == ChatRequest.ChatRequestType_GetPreviousConversation){
            dismissLoadPreviousProgressBar();
            mLoadingPreviousMsg = false;
        }

        // Any error reaching this point releases the load guard, so the next poll or push can try
        // again.
        if (isLoadingMsg) {
            isLoadingMsg = false;
        }


        // Types ChatRequestType_GetDetailConversation and ChatRequestType_RemoveConversation show
        // the server message. Type ChatRequestType_GetDetailConversation closes the screen on
        // confirm or close; without a message both types close it.
        if (requestType == ChatRequest.ChatRequestType_GetDetailConversation || requestType == ChatRequest.ChatRequestType_RemoveConversation) {

            // The alert's close and confirm actions are bound to the type: detail errors finish
            // the activity, while remove errors only dismiss.
            if (message != null && !message.isEmpty()) {
                AppAlertView alertView = new AppAlertView(getContext());
                alertView.setTitle(R.string.Activity_Msg_Alert_Title);
                alertView.addMessage(message);

                if (requestType == ChatRequest.ChatRequestType_GetDetailConversation) {
                    alertView.addCloseButtonClickListener(v -> {
                        getActivity().finish();
                    });

                    alertView.addButton(R.string.general_confirm, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (getActivity() != null) {
                                getActivity().finish();
                            }
                        }
                    });
                } else {
                    alertView.addButton(R.string.general_confirm, null);
                }
                alertView.show(getActivity());
            } else {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        }
    }

    /**
     * Acts only when the first row is the null loading row. It removes null rows up to, but not
     * including, the last row, and stepping i back keeps checking the shifted rows.
     */
    private void dismissLoadPreviousProgressBar() {
        if (mDataset != null && mChatDetailAdapter != null) {
            if (mDataset.size() > 0 && mDataset.get(0) == null){
                for (int i = 0; i< mDataset.size() - 1; i++) {
                    if (mDataset.get(i) == null) {
                        mDataset.remove(i);
                        mChatDetailAdapter.notifyItemRangeRemoved(i, 1);
                        i--;
                    }
                }
            }
        }
    }

    /**
     * Returns mDate of the newest row not flagged as non-sent. The loop stops at index 1, so row
     * 0, the header or loading row, is not read. For example, [profile] alone gives "".
     */
    private String getLatestDateTime(){

        for( int i = mDataset.size()-1; i > 0; i-- ){
            Chat c = mDataset.get(i);
            if(!c.mIsNonSentMessage){
                return c.mDate;
            }
        }
        return "";
    }

    /**
     * Returns createdDate of the oldest row not flagged as non-sent, skipping the null loading
     * row. An empty result stops tryPreviousMsg from requesting a page.
     */
    private String GetFirstDateTime(){

        for( int i = 0 ; i < mDataset.size(); i++ ){
            Chat c = mDataset.get(i);
            if(c == null){
                continue;
            }
            if(!c.mIsNonSentMessage) {
                return c.createdDate;
            }
        }
        return "";
    }

    /**
     * Hides the loading view and shows any message, with a success title when verification passed.
     */
    @Override
    public void didPhoneVerificationRequest_VerifyCodeFinished(boolean success, int actionType, String message) {
        GeneralHelper.hideLoading(view);
        if (!TextUtils.isEmpty(message)) {
            new AppAlertView(mContext).setTitle(success ? R.string.sms_code_verify_success_title : R.string.Activity_Msg_Alert_Title)
                    .addMessage(message)
                    .addButton(R.string.general_confirm, null)
                    .show();
        }
    }

    /**
     * Hides the loading view, then reports the error unless a re-login is forced.
     */
    @Override
    public void didPhoneVerificationRequest_Error(PhoneVerificationRequest request, int requestType, String message, ETConnection.ConnectionErrorType errorType, int connectionResponseCode) {
        GeneralHelper.hideLoading(view);
        if (!GeneralHelper.isForceReLogin(getContext(), errorType, connectionResponseCode)) {
            AppGlobal.showAlertConfirmOnly(getContext(), AppGlobal.showErrorMeesageWithType(getContext(), message, errorType, this, request, requestType, connectionResponseCode), null);
        }
    }

    /**
     * Acts only on notifications for this conversation's random key. A trailing InviteDating row
     * is dropped before the reload.
     */
    @Override
    public void onNotificationReceived(String matchedKey) {
        if (!TextUtils.isEmpty(matchedKey) && !TextUtils.isEmpty(mRandomKey) && matchedKey.equalsIgnoreCase(mRandomKey)) {
            if (mDataset.size() > 0 && !TextUtils.isEmpty(mDataset.get(mDataset.size() - 1).msgFunction)) {
                if (mDataset.get(mDataset.size() - 1).msgFunction.equalsIgnoreCase("InviteDating")) mDataset.remove(mDataset.size() - 1);
            }

            // load conversation
            loadConversation(fromYesNo);
        }
    }

    /**
     * Removes the row at position and then the row before it. For example, position 7 removes 7
     * and then 6. The list is then refreshed and reloaded.
     */
    @Override
    public void didDatingReplied(int position) {
        mDataset.remove(position);
        mDataset.remove(position - 1);
        mChatDetailAdapter.notifyDataSetChanged();
        loadConversation(false);
    }

    /**
     * Removes the answered row and reloads so the server's follow-up appears.
     */
    @Override
    public void didDatingReply(DatingEventRequest request, String message, int position, int showPopUpType, PopupOrRedirectData popupOrRedirectData) {
        mDataset.remove(position);
        if (mChatDetailAdapter != null) mChatDetailAdapter.notifyItemRemoved(position);
        loadConversation(false);
    }

    /**
     * A valid position gets its spinner stopped. The server popup or redirect is tried first, and
     * the plain error alert is shown only when PopupOrRedirectHelper.show returns false.
     */
    @Override
    public void didDatingEventError(DatingEventRequest request, int requestType, String message, ETConnection.ConnectionErrorType errorType, int connectionResponseCode, final PopupOrRedirectData popupOrRedirectData, int position, HashMap<String, Object> otherDatas) {
        if (position >= 0) {
            mDataset.get(position).mSending = false;
            mChatDetailAdapter.notifyDataSetChanged();
        }

        ActivityResultHelper.Callback callback = new ActivityResultHelper.Callback() {
            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {

            }

            @Override
            public void onActivityResult_Processing(boolean processing) {

            }
        };

        if (!PopupOrRedirectHelper.show(getActivity(), popupOrRedirectData, true, callback)) {
            if (message != null && !message.isEmpty()) {
                AppGlobal.showAlertConfirmOnly(getContext(), AppGlobal.showErrorMeesageWithType(getContext(), message, errorType, this, request, requestType, connectionResponseCode), null);
            }
        }
    }

    /**
     * Same re-login check and confirm-only alert as the other request errors.
     */
    @Override
    public void didYesNoRequest_Error(YesNoRequest request, int requestType, String message, int action, int showPopUpType, ETConnection.ConnectionErrorType errorType, int responseCode, Map<String, Object> otherData, JSONObject muserRight) {
        if (!GeneralHelper.isForceReLogin(getContext(), errorType, responseCode)) {
            AppGlobal.showAlertConfirmOnly(getContext(), AppGlobal.showErrorMeesageWithType(getContext(), message, errorType, this, request, requestType, responseCode), null);
        }
    }

    @Override
    public void didChatRequest_UnreadCountFinished(int count) {

    }

    /**
     * The value is read when the next Chat is built in sendMessage.
     */
    public void setUseSuperMsg(boolean used) {
        mIsUseSuperMsg = used;
    }

    /**
     * Closes the sticker and option panels. When the input has focus, it also drops focus and
     * hides the keyboard.
     */
    public void onRecyclerViewClicked() {
        if (getAppCompatActivty() != null && getAppCompatActivty().getClass() == ChatDetailActivity.class){
            ((ChatDetailActivity) getAppCompatActivty()).hiddenStickerView();
            ((ChatDetailActivity) getAppCompatActivty()).hideOptionList();

            if (etChatInput.isFocused()) {
                etChatInput.clearFocus();
                AppGlobal.HiddenSoftKeyboard(getAppCompatActivty());
            }
        }
    }

    @Override
    public void goToTop() {

    }

    // image picker helper delegate
    @Override
    public void didImagePickerChooseCamera(ImagePickerHelper picker) {

    }

    @Override
    public void didImagePickerChooseAlbum(ImagePickerHelper picker) {

    }

    @Override
    public void didImagePickerCancelled(ImagePickerHelper picker) {

    }

    /**
     * REFRESH_CHAT_LISTING reloads from the newest loaded message, subject to the isLoadingMsg
     * guard.
     */
    @Override
    public void onNotification(NotificationCenter.Notification notify) {
        if (notify.getId() == NotificationCenter.NotificationID.REFRESH_CHAT_LISTING) {
            loadConversation(false);
        }
    }

    /**
     * Reloads on push payloads carrying "isChatNotification", except while a system message is
     * being added.
     */
    class GCMListener implements MyFcmListenerService.PlayServiceGCMReceiverListener {

        @Override
        public void didPlayServiceReceiverReceiveMessage(Bundle data) {

            if (data.containsKey("isChatNotification") && !isAddingSystemMsg) {
                loadConversation();
            }
        }
    }
    /**
     * Created lazily in onResume and reused between resume and pause.
     */
    private GCMListener gcmListener;

    /**
     * The send button sends the typed text when sendType is SEND_MESSAGE; otherwise it starts a
     * photo upload unless uploads are disabled. Every click then closes the option list and hides
     * the keyboard.
     */
    class IVOnClickListener implements View.OnClickListener{

        @Override
        public void onClick(View view) {
            String inputMessage = String.valueOf(etChatInput.getText());

            if (view == ivChatOrCameraBtn) {
                // The text is read before the click branches, and sendMessage trims it and ignores
                // it when blank.
                if (sendType == SEND_MESSAGE) {
                    etChatInput.clearFocus();
                    sendMessage(inputMessage, "text");
                } else {
                    // Close options
                    showOptions(false);
                    if (!mDisablePhotoUpload)
                        startUploadPhoto();
                }
            } else if (view == ivCameraBtn) {
                // Close options
                showOptions(false);
                if (!mDisablePhotoUpload)
                    startUploadPhoto();
            }

            ((ChatDetailActivity) getAppCompatActivty()).hideOptionList();

            // The keyboard is hidden using the fragment view's window token, so this needs the
            // view to exist.
            InputMethodManager mInputMethodManager = (InputMethodManager) getAppCompatActivty().getSystemService(Context.INPUT_METHOD_SERVICE);
            mInputMethodManager.hideSoftInputFromWindow(getView().getWindowToken(), 0);

        }
    }
}
