/*
 * Runs one chat conversation. onCreate reads the partner's details from intent extras, wires the
 * input bar, sticker panel, hold-to-record mic and options menu, and then attaches a
 * ChatDetailFragment that shows the messages and handles most actions. The activity and fragment
 * share state both ways: the activity reads fragment fields such as returnIntent, isSentMsg,
 * blockChat and the alert references, and it hands its own views to the fragment through getters.
 * Recording, uploads and sticker purchases go through the AudioHelper and StickerHelper
 * singletons, which call back into the delegate methods here. Most ways of leaving end in
 * finishReturnData, which passes the latest message and the block state back to the caller as the
 * activity result.
 */
package com.seldanex.android.content.activity.chat;

import android.Manifest;
import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.seldanex.android.R;
import com.seldanex.android.RemoteNotification.InAppNotificationHelper;
import com.seldanex.android.content.activity.Quota.PopupOrRedirectHelper;
import com.seldanex.android.content.activity.exportSticker.ExportStickerActivity;
import com.seldanex.android.content.activity.member.ViewProfile.MemberProfileActivity;
import com.seldanex.android.content.activity.payment.PaymentPlanActivity;
import com.seldanex.android.content.activity.sms.SmsBasicActivity;
import com.seldanex.android.content.customView.alertview.AppAlertView;
import com.seldanex.android.content.global.AppGlobal;
import com.seldanex.android.content.helper.ActivityResultHelper;
import com.seldanex.android.content.helper.AnimationHelper;
import com.seldanex.android.content.helper.AudioHelper;
import com.seldanex.android.content.helper.GeneralHelper;
import com.seldanex.android.content.helper.KeyboardUtil;
import com.seldanex.android.content.helper.StickerHelper;
import com.seldanex.android.content.helper.YesNoHelper;
import com.seldanex.android.content.module.Chat;
import com.seldanex.android.content.module.Member;
import com.seldanex.android.content.module.PhoneCountryCode;
import com.seldanex.android.content.module.Sticker;
import com.seldanex.android.content.module.StickerCategory;
import com.seldanex.android.content.module.UserRight;
import com.seldanex.android.request.ChatRequest;
import com.seldanex.android.request.DataLoader;
import com.seldanex.android.request.MemberRequest;
import com.bumptech.glide.Glide;
import com.google.android.material.card.MaterialCardView;

import et.android.library.connection.ETConnection;
import et.android.library.helper.Notification.NotificationCenter;
import et.android.library.helper.Pixel.AppPixel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

/**
 * Acts as the delegate for chat requests, sticker purchases, audio recording and uploads,
 * NotificationCenter events and member detail updates. Each of these callbacks lands in a method
 * further down.
 */
public class ChatDetailActivity extends AppCompatActivity implements ChatRequest.Delegate, StickerHelper.StickerHelperPurchaseResult, AudioHelper.AudioRecordDelegate, NotificationCenter.Notifiable, MemberRequest.UpdateMemberDetailDelegate  {

    /**
     * The four fields below hold the sticker panel state: the grid layout and adapters are created
     * lazily by initStickerView and selectCategory, and selectedStickerCategory is the one whose
     * isSelected flag is set.
     */
    GridLayoutManager mGridLayoutManager;
    StickerCategoryAdapter stickerCategoryAdapter;
    StickerContentAdapter stickerContentAdapter;
    StickerCategory selectedStickerCategory;
    private TextView tvPurchaseSticker;
    private RelativeLayout layout_purchaseSticker;
    private LinearLayout layout_PurchaseStickerButton;
    private ChatDetailFragment chatDetailFragment;
    /**
     * True while the options card counts as open. showOrHideOptionList flips it only when the fade
     * animation ends, not when the toggle starts.
     */
    public boolean isOptionsShown;
    private RecyclerView scrollviewStickerCategory;
    private RecyclerView scrollviewStickerContent;
    private ImageView ivActionBack,ivChatOrCameraBtn,ivBlock,ivBin,ivSticker,ivKeyboard,ivSuperMessage;
    private String mMemberPhoto = "";
    private String mMemberName = "";
    private String mRandomKey = "";
    private String mMemberAge = "";
    private boolean mMemberHot = false;
    /**
     * Defaults to "-1" when the extra is absent. The value "0" makes onCreate skip the chat
     * request setup, the template message, the profile links and the super message button.
     */
    private String mMemberKey = "-1";
    private String mMemberLocation = "";
    private String mMemberIndustry  = "";
    /**
     * Set from the comefrom extra in onCreate: 2 for "SayHi", 1 for "Scene" and 0 for anything
     * else. The fragment can read it through getComeFromIndex.
     */
    private int mComeFromIndex  = 0;
    private String mTemplateMsg = "";
    /**
     * Read once in onCreate, where true makes the chat/camera button fully visible. It is public,
     * so other code can set it.
     */
    public boolean mDisablePhotoUpload = false;
    private RelativeLayout rlInputBox,rlRecording,rlInput,rlContactUs,rlOption1,rlOption2,rlOption3,rlOptionButton,tipsLayout,rlTipsText;
    private CardView cvTips;
    private LinearLayout layoutStickerCategoryLine;
    private RelativeLayout layoutSticker;
    private ImageView ivExcitingTips;
    private ImageView ivMatchedTips;
    private TextView tvTips, tvCountDown;
    private EditText etChatInput;
    private FrameLayout fragmentContainer;
    private String mComeFrom = "";
    private MaterialCardView cvOptions;
    private ChatRequest chatRequest;
    private FrameLayout toolBarShadow;
    private View viewOptionLine1,viewOptionLine2;
    private ImageView ivMic;
    /**
     * Request code for the profile screen opened from the title, age or photo. onActivityResult
     * checks it for the isBlocked result.
     */
    private final static int RequetCode_MemberProfile = 101;
    private Boolean readyToUpload = false;
    /**
     * Seq of the sticker category shown last, used as the key when its scroll offset is saved. It
     * is null before the first selectCategory call.
     */
    private Integer previousSeq;
    private Member member;
    private MaterialCardView mcvScene;
    private TextView tvSceneTitle;
    private LinearLayout llSceneItem1;
    private LinearLayout llSceneItem2;
    private ImageView ivExport;
    private ImageView profilePicImage;
    private MemberRequest memberRequest;
    private boolean mMemberReceiveExcitingAudio;
    /**
     * Holds the permission-denied alert currently on screen, so a new denial can dismiss it before
     * a fresh one is shown.
     */
    private AppAlertView audioPermissionAlert;

    /**
     * Request code handed to showPermissionDeniedAlert. onRequestPermissionsResult handles it like
     * the plain audio request code.
     */
    public static final int REQUEST_SETTING_PERMISSION_CODE = 2;


    @Override
    protected void onDestroy() {
        // Unregisters from the shared AudioHelper and NotificationCenter singletons. Without this
        // they would keep calling back into a destroyed activity.
        super.onDestroy();
        AudioHelper.getInstance().removeAudioRecorderDelegate(this);
        NotificationCenter.singelton().removeObserver(this);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Registers for recorder callbacks before any recording can start. onDestroy removes the
        // registration.
        AudioHelper.getInstance().addAudioRecorderDelegate(this);
        setContentView(R.layout.activity_chat_detail);
        new AudioHelper(this);

        // String extras are copied only when present and non-null, so missing values keep their
        // defaults: "" for most fields and "-1" for the member key.
        final Intent intent = getIntent();
        if (intent.hasExtra("randomKey")) {
            mRandomKey = intent.getStringExtra("randomKey");
        }
        if (intent.hasExtra("memberKey")) {
            mMemberKey = intent.getStringExtra("memberKey");
        }

        if (intent.hasExtra("memberPhoto") && intent.getStringExtra("memberPhoto") != null) {
            mMemberPhoto = intent.getStringExtra("memberPhoto");
        }
        if (intent.hasExtra("memberName") && intent.getStringExtra("memberName") != null) {
            mMemberName = intent.getStringExtra("memberName");
        }
        if (intent.hasExtra("memberAge") && intent.getStringExtra("memberAge") != null) {
            mMemberAge = intent.getStringExtra("memberAge");
        }
        if (intent.hasExtra("memberHot")) {
            mMemberHot = intent.getBooleanExtra("memberHot", false);
        }
        if (intent.hasExtra("memberLocation") && intent.getStringExtra("memberLocation") != null) {
            this.mMemberLocation = intent.getStringExtra("memberLocation");
        }
        if (intent.hasExtra("memberIndustry") && intent.getStringExtra("memberIndustry") != null){
            this.mMemberIndustry = intent.getStringExtra("memberIndustry");
        }
        if (intent.hasExtra("comefrom") && intent.getStringExtra("comefrom") != null) {
            this.mComeFrom = intent.getStringExtra("comefrom");
        }
        if (intent.hasExtra("templateMsg") && intent.getStringExtra("templateMsg") != null) {
            this.mTemplateMsg = intent.getStringExtra("templateMsg");
        }
        if (intent.hasExtra("receiveExcitingAudio")) {
            this.mMemberReceiveExcitingAudio = intent.getBooleanExtra("receiveExcitingAudio", false);
        }

        // The fragment is created only at the end of onCreate, so this first call does not find it
        // added and schedules a retry a second later.
        tryToAddKeyboardUtil();
        // REMOVE_ITEM and Close_Chat both end in finishReturnData through onNotification.
        NotificationCenter.singelton().addObserver(NotificationCenter.NotificationID.REMOVE_ITEM,this);
        NotificationCenter.singelton().addObserver(NotificationCenter.NotificationID.Close_Chat,this);

        memberRequest = new MemberRequest(this);
        memberRequest.mUpdateDelegate = this;

        fragmentContainer = (FrameLayout)findViewById(R.id.fragment_container);
        tipsLayout = (RelativeLayout) findViewById(R.id.tips_layout);
        cvTips = (CardView) findViewById(R.id.cvTips);
        ivExcitingTips = (ImageView) findViewById(R.id.ivExcitingTips);
        ivMatchedTips = (ImageView) findViewById(R.id.ivMatchedTips);
        rlTipsText = (RelativeLayout) findViewById(R.id.rlTipsText);
        tvTips = (TextView) findViewById(R.id.tvTips);
        ivSuperMessage = (ImageView) findViewById(R.id.ivSuperMessage);

        rlInputBox = (RelativeLayout) findViewById(R.id.rlInputBox);
        rlRecording = (RelativeLayout) findViewById(R.id.rlRecording);

        rlInput = (RelativeLayout) findViewById(R.id.rlInput);
        etChatInput = (EditText) findViewById(R.id.etChatInput);
        ivChatOrCameraBtn = (ImageView) findViewById(R.id.ivChatOrCameraBtn);
        rlContactUs = (RelativeLayout)findViewById(R.id.contact_us_layout);
        toolBarShadow =(FrameLayout) findViewById(R.id.toolbar_shadow);
        ivMic = (ImageView) findViewById(R.id.ivMic);

        rlOptionButton = findViewById(R.id.rlOptionButton);
        cvOptions = findViewById(R.id.cvOptions);
        rlOption1 = findViewById(R.id.rlOption1);
        rlOption2 = findViewById(R.id.rlOption2);
        rlOption3 = findViewById(R.id.rlOption3);
        viewOptionLine1 = findViewById(R.id.viewOptionLine1);
        viewOptionLine2 = findViewById(R.id.viewOptionLine2);
        tvCountDown = (TextView) findViewById(R.id.tvCountDown);
        ivExport = (ImageView) findViewById(R.id.ivExport);

        mcvScene = (MaterialCardView) findViewById(R.id.mcvScene);
        tvSceneTitle = (TextView) findViewById(R.id.tvSceneTitle);
        llSceneItem1 = (LinearLayout) findViewById(R.id.llSceneItem1);
        llSceneItem2 = (LinearLayout) findViewById(R.id.llSceneItem2);
        // Clears every player and download delegate registered on the shared AudioHelper, so
        // earlier listeners stop receiving playback and download callbacks.
        AudioHelper.getInstance().removeAllPlayerDelegate();
        AudioHelper.getInstance().removeAllAudioDownloadDelegate();

        // The match is case-insensitive. For example, "sayhi" gives index 2, "scene" gives 1, and
        // an empty or unknown value gives 0.
        if(mComeFrom.equalsIgnoreCase("SayHi")){
            mComeFromIndex = 2;
        }else if(mComeFrom.equalsIgnoreCase("Scene")){
            mComeFromIndex = 1;
        }else{
            mComeFromIndex = 0;
        }

        // Hold-to-record handling. Returning true from every event consumes the whole gesture,
        // which is how MOVE, UP and CANCEL reach this listener after DOWN.
        ivMic.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        touchDownX = event.getX();
                        // Checked in order: redirectActionType 3 opens SMS verification, 1 opens
                        // the payment plan popup, showPopUpType 0 allows recording, and otherwise
                        // a non-empty message is shown as an alert. Only the showPopUpType 0
                        // branch can start a recording.
                        UserRight.FeatureRight uploadAudioRight = YesNoHelper.getSharedHelper(ChatDetailActivity.this).mUserRight.uploadAudioRight;
                        if (uploadAudioRight.redirectActionType == 3){
                            intentToSMS(uploadAudioRight.countryCodeList, uploadAudioRight.userCountry, uploadAudioRight.content, uploadAudioRight.smsProvider, uploadAudioRight.icon, uploadAudioRight.showHaveCodeBtn);
                        }else if (uploadAudioRight.redirectActionType == 1){
                            Intent intent = new Intent(view.getContext() , PaymentPlanActivity.class);
                            intent.putExtra("isPopup",true);
                            intent.putExtra("comeFrom",25);
                            startActivity(intent);
                            AnimationHelper.intentDialogAnimation(view.getContext());
                        }
                        else if (uploadAudioRight.showPopUpType == 0) {
                            // With the recorder permission, the input box is swapped for the
                            // recording bar and the counter is reset to 00:00 before recording
                            // starts. Without it, the permission request leads to
                            // onRequestPermissionsResult and nothing is recorded on this press.
                            if (AudioHelper.getInstance().hasRecorderPermission(ChatDetailActivity.this)) {
                                //show view
                                ivMic.setImageDrawable(getResources().getDrawable((R.drawable.ic_mic_recording)));
                                rlInputBox.setVisibility(View.GONE);
                                tvCountDown.setVisibility(View.VISIBLE);
                                rlRecording.setVisibility(View.VISIBLE);
                                updateRecordingText(0);
                                // A non-null file name marks a recording in progress. MOVE and UP
                                // use it to decide whether there is anything to stop or upload.
                                newAudioFileName = AudioHelper.getInstance().startRecoding(ChatDetailActivity.this);
                            } else {
                                AudioHelper.getInstance().requestRecorderPermission(ChatDetailActivity.this, REQUEST_AUDIO_PERMISSION_CODE);
                            }
                        }else if (!TextUtils.isEmpty(uploadAudioRight.message)){
                            AppAlertView appAlertView = new AppAlertView(ChatDetailActivity.this);
                            appAlertView.setTitle(R.string.Activity_Msg_Alert_Title);
                            appAlertView.addMessage(uploadAudioRight.message);
                            appAlertView.addButton(R.string.chat_msg_change_exciting_setting, (v)->{
                                memberRequest.updateMemberDetail("receiveExcitingAudio", "true");
                            });
                            appAlertView.addButton(R.string.general_cancel, null);
                            appAlertView.setCanFocusable(false);
                            appAlertView.show();
                        }
                        Log.e("AudioTest", "newAudioFileName01:"+newAudioFileName);

                        break;
                    case MotionEvent.ACTION_MOVE:
                        Log.e("AudioTest", "newAudioFileName02:"+newAudioFileName);
                        // Slide-to-cancel. For example, if the finger is more than 40sdp to the
                        // right of the touch-down point, any recording is stopped and its name
                        // cleared, so the following UP finds nothing to upload. The input bar is
                        // restored at once.
                        if (event.getX() - touchDownX  > getResources().getDimension(R.dimen._40sdp)   ){
                            if (newAudioFileName != null){
                                newAudioFileName = null;
                                AudioHelper.getInstance().stopRecording();
                            }
                            if (mMemberReceiveExcitingAudio){
                                ivMic.setImageDrawable(getResources().getDrawable(R.drawable.ic_mic_record_accept));
                            }else{
                                ivMic.setImageDrawable(getResources().getDrawable(R.drawable.ic_mic_record));
                            }
                            readyToUpload = false;
                            rlInputBox.setVisibility(View.VISIBLE);
                            tvCountDown.setVisibility(View.INVISIBLE);
                            rlRecording.setVisibility(View.GONE);

                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        Log.e("AudioTest", "newAudioFileName03:"+newAudioFileName);

                        if (mMemberReceiveExcitingAudio){
                            ivMic.setImageDrawable(getResources().getDrawable(R.drawable.ic_mic_record_accept));
                        }else{
                            ivMic.setImageDrawable(getResources().getDrawable(R.drawable.ic_mic_record));
                        }
                        // Positive when the finger ended to the right of where it went down. It is
                        // compared with the same 40sdp threshold as the slide-to-cancel check.
                        float returnDistance = event.getX() - touchDownX;
                        rlInputBox.setVisibility(View.VISIBLE);
                        tvCountDown.setVisibility(View.INVISIBLE);
                        rlRecording.setVisibility(View.GONE);

                        // The recording is stopped first. It is then dropped when
                        // getAudioFileDuration reports less than 1000 or the release point is
                        // beyond the cancel threshold, and uploaded otherwise;
                        // didAudioUploadFinished then sends it as an "audio" message. Either way
                        // the name is cleared so the next press starts fresh.
                        if (newAudioFileName!=null) {
                            AudioHelper.getInstance().stopRecording();
                            if (AudioHelper.getInstance().getAudioFileDuration(ChatDetailActivity.this, newAudioFileName) < 1000
                                    || returnDistance > getResources().getDimension(R.dimen._40sdp)) {
                                newAudioFileName = null;
                            }else {
                                AudioHelper.getInstance().uploadAudio(ChatDetailActivity.this,newAudioFileName);
                                newAudioFileName = null;
                            }
                        }
                        break;
                }
                return true;
            }
        });
        ArrayList<Member> memberList = DataLoader.SharedLoader(this).getDataWithKey("ChatListing_AllMember").mListingData;
        boolean findMember = true;
        for(int x = 0;x < memberList.size() && findMember ;x++){
            Member mem = memberList.get(x);
            if(mem.mRandomKey.equalsIgnoreCase(this.mRandomKey)){
                findMember = false;
                break;
            }
        }

        tvPurchaseSticker = findViewById(R.id.tvPurchaseSticker);
        layout_purchaseSticker = findViewById(R.id.layout_PurchaseSticker);
        layout_PurchaseStickerButton = findViewById(R.id.layout_PurchaseStickerButton);
        ivSticker = findViewById(R.id.ivSticker);
        // Toggles the sticker panel. It first closes the options card and the soft keyboard so
        // they do not overlap the panel.
        ivSticker.setOnClickListener(v ->{
            hideOptionList();
            etChatInput.clearFocus();
            InputMethodManager imm = (InputMethodManager)this.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(etChatInput.getWindowToken(), 0);

                // While the fragment's mUploadPhotoRightStatus is -1, an alert with the
                // sticker_info_loading text is shown and the panel is left unchanged.
                if(chatDetailFragment!=null && chatDetailFragment.isAdded()) {
                    if (chatDetailFragment.mUploadPhotoRightStatus == -1) {
                        AppAlertView appAlertView = new AppAlertView(this);
                        appAlertView.setTitle(getResources().getString(R.string.Activity_Msg_Alert_Title));
                        appAlertView.addMessage(R.string.sticker_info_loading);
                        appAlertView.addButton(getResources().getString(R.string.general_confirm), null);
                        appAlertView.showV2(this);
                        return;
                    }
                }
            // The category strip and its divider follow the StickerHelper isShowCategory flag each
            // time the panel is toggled.
            layoutStickerCategoryLine.setVisibility(StickerHelper.sharedHelper(this).isShowCategory?View.VISIBLE:View.GONE);
            scrollviewStickerCategory.setVisibility(StickerHelper.sharedHelper(this).isShowCategory?View.VISIBLE:View.GONE);

            // When initStickerView finds no usable category it returns false, and the click ends
            // without opening the panel.
            if(!ivSticker.isSelected()) {
               if(!initStickerView()){
                   return;
               }
            }
            // After 200 ms the three lines run in order, and the third reads ivSticker after the
            // second has changed it. Starting with ivSticker visible: ivKeyboard becomes visible,
            // ivSticker goes GONE, and layoutSticker becomes visible. Starting hidden, the reverse
            // happens.
            Handler hide_slow = new Handler();
            hide_slow.postDelayed(() -> {
                ivKeyboard.setVisibility(ivSticker.getVisibility() == View.VISIBLE? View.VISIBLE: View.GONE);
                ivSticker.setVisibility(ivSticker.getVisibility() == View.VISIBLE? View.GONE: View.VISIBLE);
                layoutSticker.setVisibility(ivSticker.getVisibility() == View.VISIBLE? View.GONE: View.VISIBLE);


            },200);
        });
        // The sticker button is hidden entirely when StickerHelper has no categories.
        ivSticker.setVisibility(StickerHelper.sharedHelper(this).getAllCategory().size() == 0 ? View.GONE : View.VISIBLE);
        ivKeyboard = (ImageView) findViewById(R.id.ivKeyboard);
        // Switches from the sticker panel back to typing: it shows the sticker icon, focuses the
        // input and asks for the soft keyboard.
        ivKeyboard.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                hideOptionList();
                ivKeyboard.setVisibility(View.GONE);
                ivSticker.setVisibility(View.VISIBLE);
                etChatInput.requestFocus();
                InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(etChatInput, InputMethodManager.SHOW_IMPLICIT);
                layoutSticker.setVisibility(View.GONE);
                // This is where the sticker button's selected state is flipped. hiddenStickerView
                // relies on that state to decide whether a simulated sticker click is needed.
                ivSticker.setSelected(!ivSticker.isSelected());
                Log.e("AAA","keyboard show");

            }
        });
        ivExport.setOnClickListener(v -> {
            Intent intentToExportSticker = new Intent(ChatDetailActivity.this, ExportStickerActivity.class);
            startActivity(intentToExportSticker);
        });
        layoutSticker = findViewById(R.id.layout_sticker);
        layoutStickerCategoryLine = findViewById(R.id.layout_sticker_category_line);
        scrollviewStickerCategory = findViewById(R.id.scrollview_sticker_category);
        scrollviewStickerContent = findViewById(R.id.scrollview_sticker_content);

        // Built from the extras. It is used for the header through setMemberInfo and passed to
        // MemberProfileActivity through setTempMemberData.
        member = new Member();
        member.mPkey = mMemberKey;
        member.mPhoto = mMemberPhoto;
        member.mName = mMemberName;
        member.mAge = mMemberAge;
        member.isHot = mMemberHot;
        member.receiveExcitingAudio = mMemberReceiveExcitingAudio;
        // setMemberInfo also looks up profilePicImage, which the click listener set further down
        // needs, so this call has to come before that listener.
        setMemberInfo(member);

        ivActionBack = (ImageView) findViewById(R.id.ivActionBack);

        ivActionBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishReturnData();
            }
        });
        rlOptionButton.setOnClickListener(v -> showOrHideOptionList());

        // Tapping the message area closes the options card if it is open.
        findViewById(R.id.msgMain).setOnClickListener(v -> {
            hideOptionList();
        });

        ivBin = (ImageView) findViewById(R.id.ivBin);

        // The three option rows act only while the card counts as open. Each one pauses all audio
        // before handing the action to the fragment, then closes the card.
        rlOption1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isOptionsShown){
                    if (chatDetailFragment != null){
                        AudioHelper.getInstance().pauseAllAudio();
                        chatDetailFragment.deleteUser();
                    }
                    hideOptionList();
                }
            }
        });

        ivBlock = (ImageView) findViewById(R.id.ivBlock);
        rlOption2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isOptionsShown){
                    if (chatDetailFragment != null){
                        AudioHelper.getInstance().pauseAllAudio();
                        chatDetailFragment.reportUser();
                    }
                    hideOptionList();
                }
            }
        });
        rlOption3.setOnClickListener(v -> {
            if (isOptionsShown){
                if (chatDetailFragment != null){
                    AudioHelper.getInstance().pauseAllAudio();
                    chatDetailFragment.removeMatchedRecord();
                }
                hideOptionList();
            }
        });

        if (mDisablePhotoUpload){
            ivChatOrCameraBtn.setVisibility(View.VISIBLE);
            ivChatOrCameraBtn.setAlpha(1.0f);
        }
        // Gaining focus closes the sticker panel and the options card. The sticker icon returns
        // only when the input is empty.
        etChatInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    layoutSticker.setVisibility(View.GONE);
                    ivKeyboard.setVisibility(View.GONE);
                    if(String.valueOf(etChatInput.getText()).isEmpty()) {
                        ivSticker.setVisibility(View.VISIBLE);
                    }

                    hideOptionList();
                }

            }
        });
        // Only afterTextChanged does any work. The other two callbacks are required by
        // TextWatcher.
        etChatInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit closes an open sticker panel. Empty text then shows the camera icon
                // with 3sdp padding, and the sticker icon when isShowStickerIcon allows it.
                // Non-empty text hides the sticker icon and shows the send icon with no padding.
                hiddenStickerView();
                if(  String.valueOf(etChatInput.getText()).isEmpty()  ){
                    if(isShowStickerIcon) {
                        ivSticker.setVisibility(View.VISIBLE);
                    }
                    ivChatOrCameraBtn.setImageDrawable(getResources().getDrawable(R.drawable.ic_sendcamera));
                    ivChatOrCameraBtn.setPadding((int)getResources().getDimension(R.dimen._3sdp),(int)getResources().getDimension(R.dimen._3sdp),(int)getResources().getDimension(R.dimen._3sdp),(int)getResources().getDimension(R.dimen._3sdp));
                }else{
                    ivSticker.setVisibility(View.GONE);
                    ivChatOrCameraBtn.setImageDrawable(getResources().getDrawable(R.drawable.ic_sendmsg));
                    ivChatOrCameraBtn.setPadding(0,0,0,0);
                }
            }
        });

        // Everything in this block depends on a real member key. With "0", the template text, chat
        // request, profile links and super message button are never set up.
        if (!mMemberKey.equals("0")) {
            if (!TextUtils.isEmpty(mTemplateMsg)){
                this.etChatInput.setText(mTemplateMsg);
                // Focus and the keyboard are requested 100 ms after the template text is set,
                // through a post on the input view.
                etChatInput.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        etChatInput.requestFocus();
                        GeneralHelper.showKeyboard(ChatDetailActivity.this);
                    }
                }, 100);
            }
            chatRequest = new ChatRequest(this);
            chatRequest.mDelegate = this;

            String memberGirlLocation = "";
            if (mMemberLocation != null && !mMemberLocation.isEmpty()){
                if (!mMemberLocation.equals("null")){
                    memberGirlLocation = mMemberLocation;
                }
            }

            String memberGirlIndustry = "";
            if (mMemberIndustry != null && !mMemberIndustry.isEmpty()){
                if (!mMemberIndustry.equals("null")){
                    memberGirlIndustry = mMemberIndustry;
                }
            }

            // The title, age and photo open the same profile screen. When this chat was itself
            // opened from MemberProfileActivity, they finish back to it instead, so no second
            // profile screen is stacked.
            findViewById(R.id.my_toolbar_title).setOnClickListener(v -> {
                MemberProfileActivity.setTempMemberData(member);
                if(!mComeFrom.equalsIgnoreCase("MemberProfileActivity")) {
                    Intent newIntent = new Intent(getApplicationContext(), MemberProfileActivity.class);
                    newIntent.putExtra("randomKey",mRandomKey);
                    newIntent.putExtra("userKey",mMemberKey);
                    newIntent.putExtra("comeFrom", "ChatDetailActivity");
                    startActivityForResult(newIntent,RequetCode_MemberProfile);
                }else{
                    finishReturnData();
                }
            });

            findViewById(R.id.tvAge).setOnClickListener(v -> {
                MemberProfileActivity.setTempMemberData(member);
                if(!mComeFrom.equalsIgnoreCase("MemberProfileActivity")) {
                    Intent newIntent = new Intent(getApplicationContext(), MemberProfileActivity.class);
                    newIntent.putExtra("randomKey",mRandomKey);
                    newIntent.putExtra("userKey",mMemberKey);
                    newIntent.putExtra("comeFrom", "ChatDetailActivity");
                    startActivityForResult(newIntent,RequetCode_MemberProfile);
                }else{
                    finishReturnData();
                }
            });

            profilePicImage.setOnClickListener(v -> {
                MemberProfileActivity.setTempMemberData(member);
                if(!mComeFrom.equalsIgnoreCase("MemberProfileActivity")) {
                    Intent newIntent = new Intent(getApplicationContext(), MemberProfileActivity.class);
                    newIntent.putExtra("randomKey",mRandomKey);
                    newIntent.putExtra("userKey",mMemberKey);
                    newIntent.putExtra("comeFrom", "ChatDetailActivity");
                    startActivityForResult(newIntent,RequetCode_MemberProfile);
                }else{
                    finishReturnData();
                }
            });

            // isRequestUseSuperMsg blocks taps while a request is in flight. An active super
            // message is turned off locally with its description shown. Otherwise a request is
            // sent, and didChatReqeust_UseSuperMsg or didChatRequest_Error clears the flag.
            ivSuperMessage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isRequestUseSuperMsg){
                        return;
                    }
                    if (chatDetailFragment.mIsUseSuperMsg){
                        useSuperMsg(false,true);
                    }else{
                        isRequestUseSuperMsg = true;
                        chatRequest.useSuperMsg();
                    }
                }
            });


        }

        // The fragment is created last, after every view and listener above exists.
        // tryToAddKeyboardUtil keeps retrying until this fragment reports isAdded.
        chatDetailFragment = new ChatDetailFragment();
        chatDetailFragment.mComeFrom = mComeFrom;
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, chatDetailFragment).commit();

    }

    /**
     * Goes straight to the audio settings alert, which finishes the activity if the user confirms
     * or closes it.
     */
    private void requestPermission() {
        showAppPermissionSettings();
    }

    /**
     * Shown when the camera permission was denied but may still be asked again. The settings
     * button re-requests CAMERA with code 1000, which onRequestPermissionsResult handles.
     */
    private void showRequestPermissionRationale(){

        final AppAlertView appAlertView = new AppAlertView(this);
        appAlertView.setTitle(R.string.Activity_Msg_Alert_Title);
        appAlertView.addMessage(R.string.permission_camera_info);
        appAlertView.addButton(R.string.general_confirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        appAlertView.addButton(R.string.permission_settings, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestPermissions(new String[]{Manifest.permission.CAMERA}, 1000);
            }
        });

        appAlertView.setCanFocusable(false);
        appAlertView.addCloseButtonClickListener(v -> {});
        appAlertView.show(this);

    }

    /**
     * Shown when the camera permission can no longer be requested. The app's system settings page
     * is opened with request code 1000, and onActivityResult then asks the fragment to check the
     * permission again on API 23 and above.
     */
    private void showAppPermissionSettingsWithCamera(){

        final AppAlertView appAlertView = new AppAlertView(this);
        appAlertView.setTitle(R.string.Activity_Msg_Alert_Title);
        appAlertView.addMessage(R.string.permission_camera_force);
        appAlertView.addButton(R.string.general_confirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        appAlertView.addButton(R.string.permission_settings, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.fromParts("package",getPackageName(), null);
                Intent intent = new Intent();
                intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.setData(uri);
                startActivityForResult(intent,1000);
            }
        });

        appAlertView.addCloseButtonClickListener(v -> {});
        appAlertView.show(this);

    }

    /**
     * Unlike the camera alerts, both the confirm button and the close button finish the activity.
     * The settings page is opened with request code 1.
     */
    private void showAppPermissionSettings() {

        final AppAlertView appAlertView = new AppAlertView(this);
        appAlertView.setTitle(R.string.Activity_Msg_Alert_Title);
        appAlertView.addMessage(R.string.permission_audio_force);
        appAlertView.addButton(R.string.general_confirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        appAlertView.addButton(R.string.permission_settings, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.fromParts("package",getPackageName(), null);
                Intent intent = new Intent();
                intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.setData(uri);
                startActivityForResult(intent,1);
            }
        });

        appAlertView.addCloseButtonClickListener(v -> finish());
        appAlertView.show(this);
    }


    /**
     * Returns true only when the audio recording, external storage write and external storage read
     * permissions are all granted.
     */
    public boolean CheckPermissions() {
        int resultAudio = ContextCompat.checkSelfPermission(this, android.Manifest.permission.RECORD_AUDIO);
        int resultStorageWrite = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int resultStorageRead = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);

        return resultAudio == PackageManager.PERMISSION_GRANTED && resultStorageWrite == PackageManager.PERMISSION_GRANTED && resultStorageRead == PackageManager.PERMISSION_GRANTED;
    }

    public static final int REQUEST_AUDIO_PERMISSION_CODE = 1;


    private float touchDownX; // touch-down x, used to measure the slide-to-cancel distance while recording
    float firstX_point;
    float firstY_point;
    private String newAudioFileName;

    /**
     * Formats whole seconds as mm:ss. For example, 75 gives "01:15" and 5 gives "00:05". Minutes
     * are not capped, so 3600 gives "60:00".
     */
    private void updateRecordingText(int progress ){
        long minutes = progress / 60;
        long seconds = progress % 60;
        String timeString = String.format(Locale.US, "%02d", minutes) + ":" + String.format(Locale.US, "%02d", seconds);
        tvCountDown.setText(timeString);
    }

    /**
     * Visibility is set at once from the current flag, then alpha fades to the target over 200 ms.
     * The fragment is told the new state only when the fade ends.
     */
    private void showOrHideOptionList(){
        cvOptions.setVisibility(isOptionsShown?View.GONE:View.VISIBLE);
        cvOptions.animate()
                .alpha(isOptionsShown ? 0 : 1)
                .setDuration(200)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Flipping on animation end means isOptionsShown still holds the old value
                        // while the fade is running.
                        isOptionsShown = !isOptionsShown;
                        if(chatDetailFragment!=null){
                            chatDetailFragment.showViewClick(isOptionsShown);
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                })
                .start();
    }

    /**
     * Toggles only when the card is open, so it is safe to call from any tap handler.
     */
    public void hideOptionList(){
        if (isOptionsShown){
            showOrHideOptionList();
        }
    }

    /**
     * Closes the sticker panel by replaying the sticker button click, but only when that button is
     * in the selected state.
     */
    public void hiddenStickerView() {
        if(ivSticker.isSelected()){
            ivSticker.callOnClick();
        }
    }

    /**
     * If the fragment is not added yet, this method reschedules itself every 1000 ms. Once it is
     * added, the message list scrolls by the keyboard height change. A positive change always
     * scrolls. Zero or negative scrolls only when the list is not already at its bottom, meaning
     * its visible height plus scroll offset is less than its scroll range.
     */
    public void tryToAddKeyboardUtil(){
        if (chatDetailFragment!=null && chatDetailFragment.isAdded()){
            KeyboardUtil helper = new KeyboardUtil();
            helper.add(this.chatDetailFragment.recyclerView, new KeyboardUtil.CallBack() {
                @Override
                public void init() {
                }

                @Override
                public void onHeightChange(int height) {
                    if (height > 0 ){

                        chatDetailFragment.recyclerView.scrollBy(0,height);
                    }
                    else if ((chatDetailFragment.recyclerView.getHeight() + chatDetailFragment.recyclerView.computeVerticalScrollOffset()) < chatDetailFragment.recyclerView.computeVerticalScrollRange()  ){

                        chatDetailFragment.recyclerView.scrollBy(0,height);
                    }
                }
            });
        }else{
            new Handler().postDelayed(this::tryToAddKeyboardUtil,1000);
        }
    }

    @Override
    public void onResume(){
        super.onResume();
        // While the chat is on screen, the member key is registered with setIgnorePkey. onPause
        // removes it, so the registration lasts only between resume and pause.
        AppPixel.setScreenName(this, "ChatDetailActivity");
        InAppNotificationHelper.setIgnorePkey(mMemberKey);

        // Moves focus to the main chat view, if the layout has one, rather than leaving it on the
        // text input.
        if (findViewById(R.id.chatMsgMain) != null){
            findViewById(R.id.chatMsgMain).requestFocus();
        }


    }

    @Override
    public void onPause(){
        super.onPause();
        InAppNotificationHelper.removeIgnorePkey(mMemberKey);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Respond to the action bar's Up/Home button
        switch (item.getItemId()) {
            case android.R.id.home:
                finishReturnData();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * isRequestUseSuperMsg is true between sending useSuperMsg and getting its success or error
     * callback.
     */
    boolean isRequestUseSuperMsg = false;
    boolean isCanUseSuperMessage = false;

    /**
     * Every result goes to the fragment first. The activity then handles the profile-screen result
     * and the camera settings return.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (chatDetailFragment != null) {
            chatDetailFragment.onActivityResult(requestCode, resultCode, data);
        }

        // When the profile screen reports a block, the fragment's returnIntent is tagged
        // "RemoveConversation" with the keys it sent back. finishReturnData then passes that
        // intent on as it is.
        if (requestCode == RequetCode_MemberProfile){
            if (data != null && data.hasExtra("isBlocked")){

                final boolean block = data.getBooleanExtra("isBlocked", false);
                if (block) {
                    if (chatDetailFragment.returnIntent == null) {
                        chatDetailFragment.returnIntent = new Intent();
                    }
                    chatDetailFragment.returnIntent.putExtra("action", "RemoveConversation");
                    if (data.hasExtra("randomKey")) {
                        chatDetailFragment.returnIntent.putExtra("randomKey", data.getStringExtra("randomKey"));
                    }
                    if (data.hasExtra("memberKey")) {
                        chatDetailFragment.returnIntent.putExtra("memberKey", data.getStringExtra("memberKey"));
                    }
                    chatDetailFragment.returnIntent.putExtra("isBlocked", data.getBooleanExtra("isBlocked",false));

                    finishReturnData();
                }
            }
        }
        // Code 1000 is the camera settings page, or the camera permission alert. The fragment
        // rechecks the permission only on API 23 and above.
        if (requestCode == 1000 && Build.VERSION.SDK_INT >= 23){
            chatDetailFragment.checkPermission();
        }
    }

    /**
     * Fills the toolbar from the given member: name, age, mic icon, hot badge and round photo. It
     * also makes the toolbar the action bar with its built-in title hidden.
     */
    public void setMemberInfo(Member member) {

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView tvTitle = (TextView) findViewById(R.id.my_toolbar_title);
        TextView tvAge = findViewById(R.id.tvAge);
        TextView tvHot = findViewById(R.id.tvHot);
        tvTitle.setText(member.mName);

        if(TextUtils.isEmpty(member.mAge)){
            tvAge.setVisibility(View.GONE);
        }else{
            tvAge.setVisibility(View.VISIBLE);
            // An age is shown after a comma, as ", " plus getFormattedAge. An empty age hides the
            // view.
            tvAge.setText(", " + member.getFormattedAge(this));
        }
        // The mic icon shows whether this member accepts exciting audio, and the touch listener
        // uses the same field to restore the icon.
        mMemberReceiveExcitingAudio = member.receiveExcitingAudio;
        if (mMemberReceiveExcitingAudio){
            ivMic.setImageDrawable(getResources().getDrawable(R.drawable.ic_mic_record_accept));
        }else{
            ivMic.setImageDrawable(getResources().getDrawable(R.drawable.ic_mic_record));
        }
        tvHot.setVisibility(this.member.isHot ? View.VISIBLE : View.GONE);

        profilePicImage = findViewById(R.id.profilePicImage);
        // Glide loads the photo with a circle crop. The same empty-profile resource is used while
        // loading and when the load fails.
        Glide.with(this)
                .load(member.mPhoto)
                .circleCrop()
                .placeholder(GeneralHelper.getEmptyCircleProfileResInv())
                .error(GeneralHelper.getEmptyCircleProfileResInv())
                .into(profilePicImage);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

    }
    /**
     * Opens SMS phone verification with the country list, texts and provider from the feature
     * right. The "function" extra is fixed to "VerifyPhone".
     */
    private void intentToSMS(ArrayList<PhoneCountryCode> countryCodeList, String userCountry, String desc, String smsProvider, String iconURL, boolean showHaveCodeBtn) {
        Intent intent = new Intent(this, SmsBasicActivity.class);
        intent.putParcelableArrayListExtra("countryCodeArrayList", countryCodeList);
        intent.putExtra("userCountry", userCountry);
        intent.putExtra("desc", desc);
        intent.putExtra("iconURLL", iconURL);
        intent.putExtra("function","VerifyPhone");
        intent.putExtra("provider", smsProvider);
        intent.putExtra("showHaveCodeBtn", showHaveCodeBtn);
        startActivity(intent);
    }


    /**
     * Builds the result for the caller and finishes. The fragment's returnIntent is reused when it
     * exists, and a fresh Intent is created otherwise.
     */
    public void finishReturnData() {
        Chat lastMessageChat = chatDetailFragment.GetLatestMsgDetails();

        Intent returnIntent = new Intent();
        if (chatDetailFragment.returnIntent!= null){
            returnIntent = chatDetailFragment.returnIntent;
        }

        // An intent that already carries an "action", such as "RemoveConversation", is returned
        // unchanged. Otherwise, with a latest message it becomes "UpdateMemberListLatestMsg" with
        // that message's fields. Without one, only isBlocked is added.
        if (!returnIntent.hasExtra("action")){
            if (lastMessageChat != null) {
                returnIntent.putExtra("memberKey", mMemberKey);
                returnIntent.putExtra("action", "UpdateMemberListLatestMsg");

                returnIntent.putExtra("latestType", lastMessageChat.mType);
                returnIntent.putExtra("latestMessageHide", lastMessageChat.mIsHide);
                returnIntent.putExtra("sendingState", lastMessageChat.mSendingState);
                returnIntent.putExtra("sendingProgress", lastMessageChat.mSendingProgress);

                // The preview text depends on the type. Images give a fixed photo string, audio
                // gives its duration as mm:ss, and everything else gives the message text. A
                // hidden message always uses its raw text.
                if (!lastMessageChat.mIsHide) {
                    if (lastMessageChat.mType.equalsIgnoreCase("image")) {
                        returnIntent.putExtra("latestMessage", getString(R.string.chat_return_member_photo_msg));
                    } else if (lastMessageChat.mType.equalsIgnoreCase("audio")){
                        // mAudioDuration is parsed with Integer.parseInt and passed to
                        // convertTime. For example, "65" gives "01:05".
                        returnIntent.putExtra("latestMessage", convertTime(Integer.parseInt(lastMessageChat.mAudioDuration)));
                    }else {
                        returnIntent.putExtra("latestMessage", lastMessageChat.mMessage);
                    }
                } else {
                    returnIntent.putExtra("latestMessage", lastMessageChat.mMessage);
                }

                returnIntent.putExtra("msgDateTimeText", lastMessageChat.mDate);
                returnIntent.putExtra("msgTimeText", lastMessageChat.msgTimeText);


                returnIntent.putExtra("isBlocked", chatDetailFragment.isBlocked());

                returnIntent.putExtra("isHide", lastMessageChat.mIsHide);

                // When a message was sent in this chat or the member is blocked, the
                // "ChatListing_AllMember" data is reloaded and the caller is told to refresh.
                if ((chatDetailFragment != null && chatDetailFragment.isSentMsg) || chatDetailFragment.isBlocked()) {
                    DataLoader.SharedLoader(this).reloadDataWithKey(this, "ChatListing_AllMember");
                    returnIntent.putExtra("forceRefresh", true);
                }
                returnIntent.putExtra("isSentMsg",chatDetailFragment.isSentMsg);
            } else {
                returnIntent.putExtra("isBlocked", chatDetailFragment.isBlocked());
            }
        }

        setResult(RESULT_OK, returnIntent);
        finish();
    }

    /**
     * function to convert progress in long to time format
     * @param duration
     * @return time in mm:ss
     */
    private static String convertTime(long duration){
        // Only minutes and seconds are printed, and minutes wrap at 60. For example, 125 gives
        // "02:05", and 3725 (one hour, two minutes, five seconds) also gives "02:05".
        final long second = duration % 60;
        final long minute = (duration / 60) % 60;
        final long hour = (duration / (60 * 60)) % 24;
        return String.format("%02d:%02d", minute, second);
    }

    /**
     * The getters from here down return views found in onCreate. They return null until
     * setContentView and the lookups have run.
     */
    public MaterialCardView getMCvScene(){
        return mcvScene;
    }

    public LinearLayout getLlSceneItem1(){
        return llSceneItem1;
    }

    public LinearLayout getLlSceneItem2(){
        return llSceneItem2;
    }

    public TextView getTvSceneTitle(){
        return tvSceneTitle;
    }

    public RelativeLayout getTipsLayout(){
        return tipsLayout;
    }

    public CardView getCvTips(){
        return cvTips;
    }

    public ImageView getIvExcitingTips(){
        return ivExcitingTips;
    }

    public RelativeLayout getRlTipsText(){
        return rlTipsText;
    }

    public ImageView getIvMatchedTips(){
        return ivMatchedTips;
    }

    public TextView getTvTips(){
        return tvTips;
    }

    public EditText getEtChatInput(){
        return etChatInput;
    }

    public ImageView getIvChatOrCameraBtn(){
        return ivChatOrCameraBtn;
    }

    public ImageView getIvBlock(){
        return ivBlock;
    }

    public ImageView getIvBin(){
        return ivBin;
    }

    public boolean getIsOptionsShown(){
        return isOptionsShown;
    }

    public RelativeLayout getRlContactUs(){
        return rlContactUs;
    }

    public FrameLayout getToolBarShadow(){
        return toolBarShadow;
    }

    public RelativeLayout getRlOption1(){
        return rlOption1;
    }

    public RelativeLayout getRlOption2(){
        return rlOption2;
    }

    public RelativeLayout getRlOption3(){
        return rlOption3;
    }

    public RelativeLayout getRlOptionButton(){
        return rlOptionButton;
    }

    public View getOptionLine1(){
        return viewOptionLine1;
    }

    public View getOptionLine2(){
        return viewOptionLine2;
    }

    /**
     * 2 for SayHi, 1 for Scene and 0 otherwise, as set in onCreate.
     */
    public int getComeFromIndex(){
        return mComeFromIndex;
    }
    public RelativeLayout getChatInputContainer() { return rlInput;}

    /**
     * isShowStickerIcon decides whether the text watcher may show the sticker icon again once the
     * input is emptied.
     */
    boolean isShowStickerIcon = false;
    boolean isShowMicIcon = false;

    public boolean isShowStickerIcon() {
        return isShowStickerIcon;
    }

    /**
     * Icons change here only while the input is empty. With text present, the sticker icon stays
     * hidden and the stored flag takes effect on the next empty edit.
     */
    public void setShowStickerIcon(boolean showStickerIcon) {
        isShowStickerIcon = showStickerIcon;
        if( TextUtils.isEmpty(etChatInput.getText()) ){
            if(isShowStickerIcon) {
                ivSticker.setVisibility(View.VISIBLE);
                ivKeyboard.setVisibility(View.GONE);
            }else{
                ivSticker.setVisibility(View.GONE);
            }
        }
    }
    /**
     * Shows or hides the mic button right away and stores the choice.
     */
    public void setShowMicIcon(boolean showivMicIcon) {
        isShowMicIcon = showivMicIcon;
        if( isShowMicIcon ){
                ivMic.setVisibility(View.VISIBLE);
            }else{
                ivMic.setVisibility(View.GONE);
            }
        }

    public void setShowSuperMsg(boolean showSuperMsg) {
    }

    public ImageView getProfilePicImage() {
        return profilePicImage;
    }

    /**
     * Back is handled in stages. A blocked chat closes its alert and VIP prompt; otherwise an open
     * sticker panel is closed and back ends there. Next come the fragment's pending alerts, then
     * the options card, and finally finishReturnData.
     */
    @Override
    public void onBackPressed() {
        if(chatDetailFragment.blockChat){
            if(chatDetailFragment.appAlertView != null){
                chatDetailFragment.appAlertView.dismiss();
                chatDetailFragment.appAlertView = null;
            }
            chatDetailFragment.showVipPromptView(false);
        }else
            if(layoutSticker.getVisibility() == View.VISIBLE){
                layoutSticker.setVisibility(View.GONE);
                ivKeyboard.setVisibility(View.GONE);
                ivSticker.setVisibility(View.VISIBLE);
                return;
            }
        // A pending report alert is cleared and its resultAction is run with a null view. Back
        // processing then continues to the checks below.
        if(chatDetailFragment.reportAlert != null){
            chatDetailFragment.reportAlert = null;
            if(chatDetailFragment.resultAction!=null) {
                chatDetailFragment.resultAction.onClick(null);
            }
        }
        // An open delete or remove-record alert is dismissed, and that consumes the back press.
        if(chatDetailFragment.deleteUserAlert!=null ){
             chatDetailFragment.deleteUserAlert.dismiss();
             return;
        }
        if(chatDetailFragment.removeMatchedRecordAlert!=null){
            chatDetailFragment.removeMatchedRecordAlert.dismiss();
            return;
        }
        // A confirmed report closes the chat with its result and posts REMOVE_ITEM with this
        // member key. Processing then continues to the checks below.
        if(chatDetailFragment.reportAlertConfirm!=null){
            chatDetailFragment.reportAlertConfirm.dismiss();
            chatDetailFragment.reportAlertConfirm = null;
            finishReturnData();
            NotificationCenter.singelton().postNotification(null, NotificationCenter.NotificationID.REMOVE_ITEM, mMemberKey);
        }
        if(isOptionsShown){
            showOrHideOptionList();
            return;
        }
        finishReturnData();
    }

    /**
     * Success of the super message request. The in-flight flag is cleared and the feature is
     * turned on with its activation text.
     */
    @Override
    public void didChatReqeust_UseSuperMsg(ChatRequest request, String msg) {
        GeneralHelper.hideLoading(this);
        isRequestUseSuperMsg = false;
        useSuperMsg(true,true);
    }

    @Override
    public void didChatRequest_AddAudioFinished(String resultCode, String fileName, String message) {

    }

    /**
     * Shows the fragment's activate or deactivate text when it is non-empty and showDesc is true.
     * The fragment's state is updated either way.
     */
    public void useSuperMsg(boolean isUseSuperMsg,boolean showDesc){
        String alertMsg  = "";
        if (isUseSuperMsg){
            alertMsg = chatDetailFragment.mSuperMsgAlert_activate;
        }else{
            alertMsg = chatDetailFragment.mSuperMsgAlert_deactivate;
        }
        if (alertMsg != null && !alertMsg.isEmpty() && showDesc){

            AppAlertView appAlertView = new AppAlertView(ChatDetailActivity.this);
            appAlertView.setTitle(getResources().getString(R.string.Activity_Msg_Alert_Title));
            appAlertView.addMessage(alertMsg);
            appAlertView.addButton(getResources().getString(R.string.general_confirm), null);
            appAlertView.showV2(ChatDetailActivity.this);
        }
        chatDetailFragment.setUseSuperMsg(isUseSuperMsg);
    }

    @Override
    public void didChatRequest_Error(ChatRequest request, ETConnection connection, int requestType, String message, final int redirectActionType, int showPopUpType,int vipSource, ETConnection.ConnectionErrorType errorType, int connectionResponseCode, final ArrayList<PhoneCountryCode> countryCodeList, final String userCoutry, final String desc, final String smsProvider,Map<String, Object> otherData, final String iconURL, final boolean showHaveCodeBtn) {
        GeneralHelper.hideLoading(this);
        // The in-flight super message flag is cleared only for ChatRequestType_UseSuperMsg.
        if (requestType == ChatRequest.ChatRequestType_UseSuperMsg) {
            isRequestUseSuperMsg = false;
        }
        if(GeneralHelper.isForceReLogin(this,errorType,connectionResponseCode))
            return;
        // When PopupOrRedirectHelper shows a popup or redirect, the plain error alert is skipped.
        // A later result with code 101 and RESULT_OK turns super message on.
        if (PopupOrRedirectHelper.show(this, redirectActionType, showPopUpType, otherData, new ActivityResultHelper.Callback() {
            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                if (requestCode == 101 && resultCode == Activity.RESULT_OK){
                    useSuperMsg(true,true);
                }
            }
        })) {
            return;
        }
        // Remaining errors become a message from AppGlobal and are shown in a confirm-only alert.
        String showMsg = AppGlobal.showErrorMeesageWithType(this, message, errorType, this, request, requestType, connectionResponseCode);
        AppGlobal.showAlertConfirmOnly(this,showMsg,null);

    }


    /**
     * Builds the category strip only once, while the adapter is still null. A category is kept
     * only when its sticker sequence is non-empty and getCategoryWithKey finds it. Returns false
     * when the sequence list is missing, empty or filters down to nothing, and true otherwise,
     * including on later calls.
     */
    public boolean initStickerView()
    {
        if (stickerCategoryAdapter == null) {

            ArrayList<StickerCategory> categoryList = new ArrayList<>();
            ArrayList<String> categorySequence = (ArrayList<String>) StickerHelper.sharedHelper(this).getCategorySeq();
            if (categorySequence == null || categorySequence.size() == 0) {
                return false;
            }

            for (String catPkey : categorySequence) {

                ArrayList<String> stickerSeq = (ArrayList<String>) StickerHelper.sharedHelper(this).getStickerSeq(catPkey);
                if (stickerSeq != null && stickerSeq.size() > 0) {
                    StickerCategory stickerCategory = StickerHelper.sharedHelper(this).getCategoryWithKey(catPkey);
                    if (stickerCategory != null) {
                        categoryList.add(stickerCategory);
                    }
                }
            }
            if (categoryList.size() == 0) {
                return false;
            }

            stickerCategoryAdapter = new StickerCategoryAdapter(categoryList);
            stickerCategoryAdapter.setOnItemClickListener((view, stickerCategory) -> {
                selectCategory(stickerCategory);
            });

            scrollviewStickerCategory.setAdapter(stickerCategoryAdapter);

            // The first usable category is selected when none is selected yet, which also fills
            // the sticker grid.
            if (selectedStickerCategory == null) {
                selectCategory(categoryList.get(0));
            }


        }
        return true;
    }
    /**
     * Moves the selected flag to the given category and refreshes the strip. It then rebuilds the
     * sticker grid for that category and restores any scroll position saved for it.
     */
    public void selectCategory(StickerCategory stickerCategory) {
        if (selectedStickerCategory != null) {
            selectedStickerCategory.isSelected = false;
        }
        selectedStickerCategory = stickerCategory;
        selectedStickerCategory.isSelected = true;
        stickerCategoryAdapter.notifyDataSetChanged();

        if (selectedStickerCategory == null)
            return;
        // Categories of type 3 show a purchase bar with their point price. Its button starts a
        // purchase only while canUseCategory is false.
        layout_purchaseSticker.setVisibility(selectedStickerCategory.type==3 ? View.VISIBLE : View.GONE);
        if(selectedStickerCategory.type==3) {
            tvPurchaseSticker.setText(getResources().getString(R.string.sticker_purchase_point,selectedStickerCategory.point));
            layout_PurchaseStickerButton.setOnClickListener(view -> {
                if (!StickerHelper.sharedHelper(this).canUseCategory(selectedStickerCategory.pkey))
                    StickerHelper.sharedHelper(this).purchaseCategory(this, selectedStickerCategory.pkey, this);
            });
        }

        ArrayList<Sticker> stickerList = new ArrayList<>();
        ArrayList<String> stickerSequence = (ArrayList<String>) StickerHelper.sharedHelper(this).getStickerSeq(selectedStickerCategory.pkey);

        if (stickerSequence == null || stickerSequence.size() == 0) {
            return;
        }

        // Every key in the sequence is added to the list, as returned by getStickerWithKey.
        for (String stickerPkey : stickerSequence) {
            Sticker stickerContent = StickerHelper.sharedHelper(this).getStickerWithKey(stickerPkey);
            stickerList.add(stickerContent);
        }
        // remember the scroll offset of the category being left
        mStickerContentPosition.put(previousSeq,scrollviewStickerContent.computeVerticalScrollOffset());
        stickerContentAdapter = new StickerContentAdapter(stickerList);
        // A sticker tap buys the category first if it cannot be used yet. Otherwise it sends the
        // sticker image as a "sticker" message and replays the sticker button click to toggle the
        // panel.
        stickerContentAdapter.setOnItemClickListener((view, stickerContent) -> {
            if (!StickerHelper.sharedHelper(this).canUseCategory(selectedStickerCategory.pkey))
                StickerHelper.sharedHelper(this).purchaseCategory(this, selectedStickerCategory.pkey, this);
            else {
                chatDetailFragment.sendMessage(stickerContent.image, "sticker");
                ivSticker.callOnClick();
            }

        });

        // The grid shows four stickers per row.
        mGridLayoutManager = new GridLayoutManager(this,4);
        scrollviewStickerContent.setLayoutManager(mGridLayoutManager);
        scrollviewStickerContent.setAdapter(stickerContentAdapter);
        // The saved offset is applied as a negative offset from position 0. For example, 300 saved
        // for seq 2 gives scrollToPositionWithOffset(0, -300), and an unseen category starts at
        // the top.
        mGridLayoutManager.scrollToPositionWithOffset(0,  mStickerContentPosition.containsKey(selectedStickerCategory.seq)? - (int)mStickerContentPosition.get(selectedStickerCategory.seq) :0 );
        previousSeq = selectedStickerCategory.seq;


    }

    /**
     * Routes a denial to the audio settings alert through requestPermission.
     */
    private void permissionDenied() {
        requestPermission();
    }

    /**
     * Maps a category seq to the vertical scroll offset of the sticker grid when that category was
     * left.
     */
    private HashMap<Integer, Integer> mStickerContentPosition = new HashMap<>();

    /**
     * Any non-empty message is shown. On success the current category is selected again, which
     * rebuilds its grid and re-evaluates the purchase bar.
     */
    @Override
    public void didStickerHelperPurchaseResult(boolean isSuccess, String message) {
        GeneralHelper.hideLoading(this);
        if (message != null && message.length() > 0) {
            AppAlertView appAlertView = new AppAlertView(this);
            appAlertView.setTitle(getResources().getString(R.string.Activity_Msg_Alert_Title));
            appAlertView.addMessage(message);
            appAlertView.addButton(getResources().getString(R.string.general_confirm), null);
            appAlertView.show();
        }
        if (isSuccess) {
            selectCategory(selectedStickerCategory);

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {

            // For both audio codes, a grant changes nothing here, so the user presses the mic
            // again. A denial replaces any open denied alert with a new one that uses the settings
            // request code.
            case REQUEST_AUDIO_PERMISSION_CODE : {

                if (AudioHelper.getInstance().hasRecorderPermission(this))
                {

                }else{
                    if(audioPermissionAlert != null) {
                        audioPermissionAlert.dismiss();
                        audioPermissionAlert = null;
                    }
                    audioPermissionAlert = AudioHelper.getInstance().showPermissionDeniedAlert(this, REQUEST_SETTING_PERMISSION_CODE);
                }
                return;
            }
            case REQUEST_SETTING_PERMISSION_CODE : {

                if (AudioHelper.getInstance().hasRecorderPermission(this))
                {

                }else{
                    if(audioPermissionAlert != null) {
                        audioPermissionAlert.dismiss();
                        audioPermissionAlert = null;
                    }
                    audioPermissionAlert = AudioHelper.getInstance().showPermissionDeniedAlert(this, REQUEST_SETTING_PERMISSION_CODE);
                }
                return;
            }
            // An empty or denied camera result shows the rationale alert when Android allows
            // asking again, and the settings alert otherwise. A grant lets the fragment open the
            // camera.
            case 1000 : {
                if (grantResults.length == 0 || grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                        showRequestPermissionRationale();
                    } else {
                        showAppPermissionSettingsWithCamera();
                    }
                    return;
                }
                chatDetailFragment.openCamera(this);
            }
        }
    }
    /**
     * Every resource lookup from this activity forces the font scale back to 1.0, so the system
     * text size setting does not change text drawn here.
     */
    @Override
    public Resources getResources() {
        final Resources resources = super.getResources();

        final Configuration configuration = resources.getConfiguration();
        if (configuration.fontScale != 1.0f) {
            configuration.fontScale = 1.0f;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }
    /*
    audio recorder
     */

    @Override
    public void didAudioRecorderFinished(String originFileName) {
        Log.e("AudioTest","didAudioRecorderFinished");
    }

    @Override
    public void didAudioRecorderReachMax(String originFileName) {
    }
    /**
     * May arrive off the main thread, so the counter is updated through runOnUiThread. At the
     * maximum the recorder is stopped, but newAudioFileName stays set, so releasing the mic still
     * takes the upload path.
     */
    @Override
    public void didAudioRecorderInProgress(final int currentSec, final int maxSec) {
        Log.e("AudioTest", "didAudioRecorderInProgress");

        ChatDetailActivity.this.runOnUiThread(() -> {
            updateRecordingText(currentSec);
            if (currentSec == maxSec){
                AudioHelper.getInstance().stopRecording();
                tvCountDown.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void didAudioRecorderFail(int reason) {

        Log.e("AudioTest","didAudioRecorderFail:"+reason);
        Objects.requireNonNull(AudioHelper.getInstance());
    }

    /**
     * The server-side file name from the upload is sent as an "audio" message through the
     * fragment.
     */
    @Override
    public void didAudioUploadFinished(String originLocalFileName, String newLocalFileName, String backendFileName) {
        chatDetailFragment.sendMessage(backendFileName,"audio");
    }

    @Override
    public void didAudioUploadFail(String originLocalFileName, int reason) {
    }

    @Override
    public void onNotification(NotificationCenter.Notification notify) {
        // Both observed notifications close the chat through finishReturnData, so the caller still
        // gets a result.
        if (notify.getId() == NotificationCenter.NotificationID.REMOVE_ITEM || notify.getId() == NotificationCenter.NotificationID.Close_Chat ) {
            finishReturnData();
        }
    }

    @Override
    public void didMemberRequest_UpdateMemberDetailFinished() {
        // The receiveExcitingAudio setting was saved for the current user, so the global member
        // and the shared upload-audio right are updated. Setting showPopUpType to 0 and result to
        // "1" lets the next mic press record. The icon still follows this chat member's own
        // setting.
        AppGlobal.mMember().receiveExcitingAudio = true;
        if (mMemberReceiveExcitingAudio){
            ivMic.setImageDrawable(getResources().getDrawable(R.drawable.ic_mic_record_accept));
        }else{
            ivMic.setImageDrawable(getResources().getDrawable(R.drawable.ic_mic_record));
        }
        UserRight.FeatureRight uploadAudioRight = YesNoHelper.getSharedHelper(ChatDetailActivity.this).mUserRight.uploadAudioRight;
        uploadAudioRight.showPopUpType = 0;
        uploadAudioRight.result = "1";

    }

    @Override
    public void didMemberRequest_UpdateMemberDetail_Error(MemberRequest request, int requestType, String message, ETConnection.ConnectionErrorType errorType, int connectionResponseCode) {

    }
}
