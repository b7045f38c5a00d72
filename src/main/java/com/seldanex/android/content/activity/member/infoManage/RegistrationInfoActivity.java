/*
 * Registration screen where a new member fills in profile fields and can pick whether to receive
 * exciting audio. A MemberInfoHandler holds the member data and opens selection screens. Its
 * delegate reloads a MemberInfoRecyclerView in register mode and toggles a loading indicator. Row
 * taps go to the handler by key, and activity results are forwarded to it. The two audio options
 * send a member-detail update through MemberRequest. This activity is that request's delegate: on
 * success it stores the choice in the global member and saves it; on error it shows at most one
 * alert and resets the flag.
 */
package com.seldanex.android.content.activity.member.infoManage;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.appcompat.app.AppCompatActivity;

import com.seldanex.android.R;
import com.seldanex.android.content.activity.bottomview.MainContentActivity;
import com.seldanex.android.content.customView.alertview.AppAlertView;
import com.seldanex.android.content.global.AppGlobal;
import com.seldanex.android.content.helper.AccountHelper;
import com.seldanex.android.content.helper.GeneralHelper;
import com.seldanex.android.content.module.Member;
import com.seldanex.android.request.MemberRequest;

import et.android.library.connection.ETConnection;
import et.android.library.helper.Pixel.AppPixel;

public class RegistrationInfoActivity extends AppCompatActivity implements MemberRequest.UpdateMemberDetailDelegate {

    // Main Properties
    private MemberInfoHandler memberInfoHandler;
    private MemberRequest memberRequest;

    // Layout
    private MemberInfoRecyclerView memberInfoRecyclerView;
    private AppAlertView appAlertView;
    /**
     * Radio-style indicators for the two audio options; their drawables are swapped to mark the
     * current choice.
     */
    private ImageView ivAccept, ivNotAccept;

    // Internal Variable
    private boolean isAcceptExcitingAudio;
    /**
     * Lets the very first tap on either option send a request even when it matches the current
     * flag. Without it, a first tap on "not accept" would be ignored, because the flag already
     * starts false.
     */
    private boolean isFirstClick = true;
    private boolean isClickedOption;

    //region // onCreate Method Scope
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration_info);

        // Setup Member Info
        memberInfoHandler = new MemberInfoHandler(this);
        // Marked loaded up front; the recycler list below also runs in register mode, which the
        // view treats as always loaded.
        memberInfoHandler.mIsProfileLoaded = true;
        memberInfoHandler.strNotDisclosed = getResources().getString(R.string.profile_not_enter);
        // The handler calls back through this delegate to redraw the list and to show or hide the
        // shared loading indicator.
        memberInfoHandler.delegate = new MemberInfoHandler.MemberInfoDelegate() {
            @Override
            public void reloadMemberInfo() {
                memberInfoRecyclerView.reloadData();
            }

            @Override
            public void showViewProgress(boolean show) {
                if (show) {
                    GeneralHelper.showLoading(RegistrationInfoActivity.this);
                } else {
                    GeneralHelper.hideLoading(RegistrationInfoActivity.this);
                }
            }
        };

        // Setup Recycler view
        memberInfoRecyclerView = findViewById(R.id.memberInfoRecyclerView);
        memberInfoRecyclerView.title = getResources().getString(R.string.profile_about_your);
        // Edit and display data point to the same member object held by the handler, so a reload
        // shows whatever that object holds.
        memberInfoRecyclerView.editData = memberInfoHandler.memberData;
        memberInfoRecyclerView.displayData = memberInfoHandler.memberData;
        // Must run before reloadData, because reloadData passes memberKeys to the adapter.
        memberInfoRecyclerView.setListingType(MemberInfoRecyclerView.kProfileListingType_Register);
        memberInfoRecyclerView.onItemClickListener = (view, key) ->
                memberInfoHandler.showSelectionView(key);
        memberInfoRecyclerView.reloadData();

        // Every branch starts MainContentActivity with the signup extra set to true, whatever
        // mIsRegister and showCreateScene hold. This activity itself is not finished here.
        findViewById(R.id.btnNext).setOnClickListener((view)->{
            if(!AccountHelper.SharedHelper(this).mIsRegister){
                Intent activityChange = new Intent(getApplicationContext(), MainContentActivity.class);
                activityChange.putExtra("signup",true);
                startActivity(activityChange);
            }else {
                if (AccountHelper.SharedHelper(this).showCreateScene){
                    Intent activityChange = new Intent(getApplicationContext(), MainContentActivity.class);
                    activityChange.putExtra("signup",true);
                    startActivity(activityChange);
                }else{
                    Intent activityChange = new Intent(getApplicationContext(), MainContentActivity.class);
                    activityChange.putExtra("signup",true);
                    startActivity(activityChange);
                }
            }
        });

        //region // Setup hide keyboard
        setupUI(findViewById(R.id.parentLayout));
        //endregion

        //region // Always hide the exciting audio option
        findViewById(R.id.rlEnableExcitingAudioContent).setVisibility(View.GONE);
        //endregion

        //region // Selection Buttons
        ivAccept = (ImageView) findViewById(R.id.ivAccept);
        ivNotAccept = (ImageView) findViewById(R.id.ivNotAccept);
        // Only the accept indicator is set explicitly at start, to the unselected drawable.
        ivAccept.setImageDrawable(getResources().getDrawable(R.drawable.ic_selection_button));
        //endregion

        //region // Setup Member Request
        memberRequest = new MemberRequest(this);
        // Results of updateMemberDetail come back through the two delegate methods at the end of
        // this class.
        memberRequest.mUpdateDelegate = this;
        //endregion
        findViewById(R.id.llAccept).setOnClickListener(view -> {
            // Acts only on a real change to accepting, or on the first tap. The flag is set before
            // the request, so "true" is sent.
            if (!isAcceptExcitingAudio || isFirstClick) {
                isFirstClick = false;
                isClickedOption = true;
                isAcceptExcitingAudio = true;
                ivAccept.setImageDrawable(getResources().getDrawable(R.drawable.ic_selection_button_selected));
                ivNotAccept.setImageDrawable(getResources().getDrawable(R.drawable.ic_selection_button));
                memberRequest.updateMemberDetail("receiveExcitingAudio", isAcceptExcitingAudio ? "true" : "false");
            }
        });
        findViewById(R.id.llNotAccept).setOnClickListener(view -> {
            // Mirror of the accept handler: acts only on a change to not accepting, or on the
            // first tap, and sends "false".
            if (isAcceptExcitingAudio || isFirstClick) {
                isFirstClick = false;
                isClickedOption = true;
                isAcceptExcitingAudio = false;
                ivAccept.setImageDrawable(getResources().getDrawable(R.drawable.ic_selection_button));
                ivNotAccept.setImageDrawable(getResources().getDrawable(R.drawable.ic_selection_button_selected));
                memberRequest.updateMemberDetail("receiveExcitingAudio", isAcceptExcitingAudio ? "true" : "false");
            }
        });
    }
    //endregion

    //region // Hide Keyboard implementation

    public void setupUI(View view) {
        // Set up touch listener for non-text box views to hide keyboard.
        if (!(view instanceof EditText)) {
            // Returning false leaves the touch unconsumed, so the view still handles it normally
            // after the keyboard is hidden.
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    hideKeyboard();
                    return false;
                }
            });
        }
        //If a layout container, iterate over children and seed recursion.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                setupUI(innerView);
            }
        }
    }

    private void hideKeyboard() {
        // Does nothing when no view has focus, since there is no window token to hide the keyboard
        // from.
        if (this.getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
        }
    }
    //endregion

    @Override
    public void onResume() {
        super.onResume();

        // Reports this screen name each time it comes to the foreground.
        AppPixel.setScreenName(this, "RegistrationInfoActivity");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every result is passed on to the handler, which processes what its selection screens
        // return.
        memberInfoHandler.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Left empty, so a back press does nothing and the user cannot leave registration with the
     * back button.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public Resources getResources() {
        // Forces the font scale to 1.0 each time resources are fetched, so text and scaled
        // dimensions here ignore the system font-size setting.
        Resources res = super.getResources();
        Configuration config = res.getConfiguration();
        if (config.fontScale != 1.0f) {
            config.fontScale = 1.0f;
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
        return res;
    }

    //region // Member Request Delegate
    @Override
    public void didMemberRequest_UpdateMemberDetailFinished() {
        // On success, the chosen flag is copied to the global member and persisted.
        AppGlobal.mMember().receiveExcitingAudio = isAcceptExcitingAudio;
        Member.SaveProfile(this, AppGlobal.mMember());
    }

    @Override
    public void didMemberRequest_UpdateMemberDetail_Error(MemberRequest memberRequest, int errorCode, String message, ETConnection.ConnectionErrorType connectionErrorType, int responseCode) {
        // Shows an alert only for a non-empty message and only if none is already open; the
        // dismiss listener clears the reference so a later error can show again.
        if (!TextUtils.isEmpty(message) && appAlertView == null) {
            appAlertView = new AppAlertView(this);
            appAlertView.setTitle(getResources().getString(R.string.Activity_Msg_Alert_Title));
            appAlertView.addMessage(message);
            appAlertView.addButton(R.string.general_confirm, null);
            appAlertView.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    appAlertView = null;
                }
            });
            appAlertView.show();

        }
        // Runs for every error, with or without a message, resetting the local flag to the last
        // saved value.
        isAcceptExcitingAudio = AppGlobal.mMember().receiveExcitingAudio;
    }
    //endregion

}
