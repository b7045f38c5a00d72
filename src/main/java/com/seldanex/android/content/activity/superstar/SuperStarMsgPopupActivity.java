/*
 * Full-screen popup where the user types a custom text message and sends it with a super like to
 * the Member taken from the launching intent's extras under "Member". Sending registers this
 * activity with the shared YesNoHelper, shows a loading indicator and calls addSuperLike with type
 * "custommsg". The helper answers through the delegate callbacks at the end of the class: a
 * finished result for this member closes the popup with a slide-down exit, and a failure only
 * hides the loading indicator. onDestroy removes the delegate that each send adds.
 */
package com.seldanex.android.content.activity.superstar;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.seldanex.android.R;
import com.seldanex.android.content.helper.AnimationHelper;
import com.seldanex.android.content.helper.GeneralHelper;
import com.seldanex.android.content.helper.YesNoHelper;
import com.seldanex.android.content.module.Member;
import com.google.android.material.card.MaterialCardView;

public class SuperStarMsgPopupActivity extends AppCompatActivity implements YesNoHelper.YesNoHelperDelegate {
    //Get Bundle
    Member member;
    //View
    MaterialCardView btnsend, cd_edit;
    EditText txtEdit;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the addDelegate made on each send; it runs even if nothing was ever sent.
        YesNoHelper.getSharedHelper(this).removeDelegate(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.popup_super_message);
        // Sizes the window to fill the screen in both directions.
        getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        //View
        btnsend = findViewById(R.id.btnsend);
        txtEdit = findViewById(R.id.txtEdit);
        cd_edit = findViewById(R.id.cd_edit);
        //Event
        findViewById(R.id.btnClose).setOnClickListener(v -> finishOnly());
        btnsend.setOnClickListener(v -> {
            // The text is trimmed first, so a message of only spaces counts as empty and the tap
            // does nothing.
            String message = txtEdit.getText().toString().trim();
            if(TextUtils.isEmpty(message) == false){
                GeneralHelper.showLoading(this);
                // The helper gets this activity as current activity and as delegate before the
                // request, so the result callbacks below can reach it.
                YesNoHelper.getSharedHelper(this).setCurrentActivity(this);
                YesNoHelper.getSharedHelper(this).addDelegate(this);
                YesNoHelper.getSharedHelper(this).addSuperLike(member, "custommsg", message);
                // Hides the soft keyboard after sending; getCurrentFocus is null when no view
                // holds focus, and then there is nothing to hide.
                View view = getCurrentFocus();
                if(view != null) {
                    InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
        });
        //GetBundle
        Bundle bundle = null;
        bundle = getIntent().getExtras();
        if(bundle != null){
            // member stays null when the intent carries no extras; both the send and the finished
            // callback use it.
            member = (Member)bundle.get("Member");
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Once the window has focus the card has a measured height, and half of it as radius gives
        // fully rounded ends, e.g. a 48 px tall card gets radius 24.
        cd_edit.setRadius(cd_edit.getHeight()/2f);
    }

    private void finishOnly(){
        finish();
        // Runs after finish() so the slide-down exit animation is used instead of the default
        // transition.
        AnimationHelper.finishExitSlideDown(this);
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration config = res.getConfiguration();
        // Forces font scale 1.0 whenever resources are read, so the system font size setting does
        // not change this popup's text; the update is skipped when the scale is already 1.0.
        if(config.fontScale != 1.0f) {
            config.fontScale = 1.0f;
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
        return res;
    }

    //YesNoHelperDelegate
    @Override
    public void YesNoHelperAddYesNoFinished(Boolean alreadyReceiveChatBefore, String pkey, Boolean isSuperLike, String chatpkey) {
        // The helper is shared, so results for other members may arrive; only a key matching this
        // member, ignoring case, closes the popup.
        if(member.mPkey.equalsIgnoreCase(pkey)) finishOnly();
    }

    @Override
    public void YesNoHelperAddYesNo(String pkey) {

    }

    @Override
    public void YesNoHelperAddYesNoFail(String pkey) {
        // On failure the popup stays open with the typed text; only the loading indicator is
        // cleared.
        GeneralHelper.hideLoading(this);
    }
}
