/*
 * Full-screen popup where the user picks one message from a server-provided template list and
 * sends it as a super like to the Member from the intent extras. On create it asks
 * UserBCChatRequest for the templates while showing loading; when they arrive the key is set to
 * "null", which stands for the first template, and the label is filled in. Tapping the listing
 * opens TypeSelectionActivity with the templates and current key, and the chosen key comes back
 * through onActivityResult, which moves it to the top of the key list. Sending passes the template
 * key to YesNoHelper.addSuperLike with type "fatemsg"; the YesNoHelper callbacks close the popup
 * or hide loading, and the UserBCChatRequest callbacks show saved or error alerts.
 */
package com.seldanex.android.content.activity.superstar;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.seldanex.android.R;
import com.seldanex.android.content.activity.member.Component.edit.TypeSelectionActivity;
import com.seldanex.android.content.customView.alertview.AppAlertView;
import com.seldanex.android.content.global.AppGlobal;
import com.seldanex.android.content.helper.AnimationHelper;
import com.seldanex.android.content.helper.GeneralHelper;
import com.seldanex.android.content.helper.YesNoHelper;
import com.seldanex.android.content.module.Member;
import com.seldanex.android.content.module.UserBCChat;
import com.seldanex.android.request.SMSVerifyInfo;
import com.seldanex.android.request.UserBCChatRequest;
import com.google.android.material.card.MaterialCardView;

import et.android.library.connection.ETConnection;
import et.android.library.helper.Pixel.AppPixel;

import java.util.Map;

public class SuperStarUserMsgPopupActivity extends AppCompatActivity implements UserBCChatRequest.Delegate, YesNoHelper.YesNoHelperDelegate {
    //Get Bundle
    Member member;
    //View
    AppAlertView appAlertView;
    MaterialCardView btnsend;
    CardView cvOption;
    private RelativeLayout rlListing;
    //Request
    private UserBCChatRequest mUserBCChatRequest;
    /**
     * Set by ignorePopup; while true, update results and request errors show no alert.
     */
    private boolean isIgnorePopup = false;
    /**
     * Blocks a second selection screen from repeated taps; onResume clears it when the popup is
     * back in front.
     */
    private boolean showListing = false;
    /**
     * Source marker: "0" lets ignorePopup send its update, and "-1" makes a finished update show
     * an alert rather than a toast.
     */
    private String comeFrom = String.valueOf(-1);
    //Model
    private UserBCChat mUserBCChat;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        YesNoHelper.getSharedHelper(this).removeDelegate(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pop_super_choice_msg);
        getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        //GetBundle
        Bundle bundle = null;
        bundle = getIntent().getExtras();
        if(bundle != null){
            member = (Member)bundle.get("Member");
        }
        //View
        findViewById();
        //Init UserBCChat
        initUserBCChat();
        // Replaces the model made in initUserBCChat; the templates request started there fills in
        // templates and key when it returns.
        mUserBCChat = new UserBCChat();
        showListing = false;
    }

    /**
     * Looks up the views and wires the close button; it must run before initUserBCChat, which sets
     * listeners on btnsend and rlListing.
     */
    private void findViewById(){
        btnsend = findViewById(R.id.btnsend);
        rlListing = findViewById(R.id.rlListing);
        cvOption = findViewById(R.id.cvOption);
        //Event
        findViewById(R.id.btnClose).setOnClickListener(v -> finishOnly());
    }

    private void initUserBCChat(){
        mUserBCChat = new UserBCChat();
        //Request
        mUserBCChatRequest = new UserBCChatRequest(this);
        mUserBCChatRequest.mDelegate = this;
        GeneralHelper.showLoading(this);
        // Loading is hidden again in GetTemplatesFinished or in the error callback.
        mUserBCChatRequest.getTemplates();
        //Save
        btnsend.setOnClickListener(v -> save());
        //Option
        rlListing.setOnClickListener(view -> {
            if (!showListing) {
                showListing = true;
                Intent i = new Intent(this, TypeSelectionActivity.class);
                // The templates reach the selection screen through a static field, not the intent
                // extras.
                TypeSelectionActivity.templates = mUserBCChat.templates;
                i.putExtra("typeName", "userbcchat");
                // The key "null" means the first template, so the first key is sent as the current
                // choice; an empty key sends no typeKey at all.
                if(!TextUtils.isEmpty(mUserBCChat.mTemplateKey)){
                    if (mUserBCChat.mTemplateKey.equals("null")) {
                        i.putExtra("typeKey", mUserBCChat.templates.keys.get(0));
                    } else {
                        i.putExtra("typeKey", mUserBCChat.mTemplateKey);
                    }
                }
                i.putExtra("typeTitle", getResources().getString(R.string.fate_msg_option_title));
                i.putExtra("autoFinished", false);
                // The result is handled in onActivityResult.
                startActivityForResult(i, 1000);
            }
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Half the measured height as radius gives a pill shape, e.g. 40 px tall gives radius 20;
        // the height is known once the window has focus.
        cvOption.setRadius(cvOption.getHeight()/2f);
    }

    private void finishOnly(){
        finish();
        AnimationHelper.finishExitSlideDown(this);
    }

    private void save(){
        // Swaps the "null" marker for the first template key so the request carries a real key;
        // "0" or any other key is sent as it is.
        if(mUserBCChat != null && !TextUtils.isEmpty(mUserBCChat.mTemplateKey)){
            if (mUserBCChat.mTemplateKey == null) {
                mUserBCChat.mTemplateKey = mUserBCChat.templates.keys.get(0);
            }else{
                if (mUserBCChat.mTemplateKey.equals("null")) {
                    mUserBCChat.mTemplateKey = mUserBCChat.templates.keys.get(0);
                }
            }
        }
        GeneralHelper.showLoading(this);
        YesNoHelper.getSharedHelper(this).setCurrentActivity(this);
        YesNoHelper.getSharedHelper(this).addDelegate(this);
        // The helper answers through the delegate methods at the end of the class.
        YesNoHelper.getSharedHelper(this).addSuperLike(member, "fatemsg", mUserBCChat.mTemplateKey);
    }

    @Override
    public void onResume() {
        super.onResume();
        AppPixel.setScreenName(this, "SuperStarUserMsgPopupActivity");
        // Coming back from the selection screen allows it to be opened again.
        showListing = false;
    }

    private void ignorePopup(){
        // Acts only when comeFrom is "0"; the flag is set before the update because the update
        // callback checks it.
        if(comeFrom.equals(String.valueOf(0))) {
            isIgnorePopup = true;
            //Update
            mUserBCChatRequest.updateDetail(comeFrom, "", "null", false, false, false);
        }
    }

    @Override
    public Resources getResources() {
        // Pins font scale at 1.0 so the system font size setting does not change this popup's
        // text.
        Resources res = super.getResources();
        Configuration config = res.getConfiguration();
        if(config.fontScale != 1.0f) {
            config.fontScale = 1.0f;
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
        return res;
    }

    //UserBCChatRequestDelegate
    @Override
    public void didUserBCChatRequest_GetSettingFinished(UserBCChat userBCChat) {
        // Replaces the whole model, including any templates and key held so far.
        mUserBCChat = userBCChat;
    }

    @Override
    public void didUserBCChatRequest_UpdateDetailFinished(String m) {
        if(!isIgnorePopup){
            // With comeFrom "-1" an alert confirms the save and its button closes the popup; any
            // other source shows a toast and closes at once.
            if(comeFrom.equals(String.valueOf(-1))){
                // Dismisses an alert still on screen so two do not stack.
                if(appAlertView != null){
                    appAlertView.dismiss();
                    appAlertView = null;
                }
                appAlertView = new AppAlertView(this);
                appAlertView.setTitle(getResources().getString(R.string.Activity_Msg_Alert_Title));
                appAlertView.addMessage(getResources().getString(R.string.DatingEvent_AlertMsg_Saved));
                appAlertView.addButton(getResources().getString(R.string.general_confirm), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finishOnly();
                    }
                });
                appAlertView.addCloseButtonClickListener(v -> finish());
                appAlertView.setCancelable(false);
                appAlertView.show();
            }else{
                Toast.makeText(this, getResources().getString(R.string.fate_msg_save_success), Toast.LENGTH_SHORT).show();
                finish();
                AnimationHelper.finishExitSlideDown(this);
            }
        }
    }

    @Override
    public void didUserBCChatRequest_GetTemplatesFinished(UserBCChat.Templates templates) {
        mUserBCChat.templates = templates;
        // Starts on the "null" marker, which updateVal and save treat as the first template.
        mUserBCChat.mTemplateKey = "null";
        btnsend.setEnabled(true);
        updateVal();
        GeneralHelper.hideLoading(this);
    }

    @Override
    public void didUserBCChatRequest_Error(UserBCChatRequest request, int requestType, String error, int notificationType, int showPopUpType, ETConnection.ConnectionErrorType errorType, int errorCode, Map<String, Object> otherData, SMSVerifyInfo smsVerifyInfo) {
        GeneralHelper.hideLoading(this);
        if (!isIgnorePopup) {
            // No alert is shown when the error calls for a forced re-login; otherwise both the
            // confirm and close buttons close the popup.
            if (!GeneralHelper.isForceReLogin(this, errorType, errorCode)) {
                new AppAlertView(this).setTitle(getResources().getString(R.string.Activity_Msg_Alert_Title))
                        .addMessage(AppGlobal.showErrorMeesageWithType(this, error, errorType, this, request, requestType, errorCode))
                        .addButton(getResources().getString(R.string.general_confirm), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                                AnimationHelper.finishExitSlideDown(v.getContext());
                            }
                        }).addCloseButtonClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                        AnimationHelper.finishExitSlideDown(v.getContext());
                    }
                }).show();
            }
        }
    }

    private void updateVal(){
        String val = null;
        // "0" shows the waiting text, "null" shows the first template's text, and any other key
        // looks up its text in templates.datas; if nothing is found the label keeps its old text.
        if(mUserBCChat.mTemplateKey.equals("0")) {
            val = getResources().getString(R.string.fate_msg_option_waiting);
        }else {
            if (mUserBCChat.mTemplateKey.equals("null")) {
                val = mUserBCChat.templates.datas.get(mUserBCChat.templates.keys.get(0));
            } else {
                val = mUserBCChat.templates.datas.get(mUserBCChat.mTemplateKey);
            }
        }
        if(val != null){
            TextView tvSelectedValue = findViewById(R.id.ivSelectedValue);
            tvSelectedValue.setText(val);
        }
    }

    // Return from Choice Selection
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            String choice = "";
            // A missing typeKey extra is handled like an empty one.
            if(data.hasExtra("typeKey")) {
                choice = data.getStringExtra("typeKey");
            }
            // An empty choice and "0" both set the key to "0", which updateVal shows as the
            // waiting text.
            if(choice.isEmpty()){
                mUserBCChat.mTemplateKey = "0";
                updateVal();
                return;
            }
            if(choice.equals("0")){
                mUserBCChat.mTemplateKey = "0";
                updateVal();
                return;
            }
            mUserBCChat.mTemplateKey = choice;
            // Put the selected pkey to top of the list
            mUserBCChat.templates.keys.remove(choice);
            mUserBCChat.templates.keys.add(0, choice);
            updateVal();
        }
    }

    //YesNoHelperDelegate
    @Override
    public void YesNoHelperAddYesNoFinished(Boolean alreadyReceiveChatBefore, String pkey, Boolean isSuperLike, String chatpkey) {
        // Only a finished result for this member's key, ignoring case, closes the popup.
        if(member.mPkey.equalsIgnoreCase(pkey)) finishOnly();
    }

    @Override
    public void YesNoHelperAddYesNo(String pkey) {

    }

    @Override
    public void YesNoHelperAddYesNoFail(String pkey) {
        // On failure the popup stays open; only loading is hidden.
        GeneralHelper.hideLoading(this);
    }
}
