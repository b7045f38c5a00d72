/*
 * Lets the user pick a dating template message, either in a popup that reports the choice straight
 * back or in a full-screen page that saves it to the server. Callers store a DatingTemplateMsgInfo
 * in the static map under a key and launch with that key as the "datingKey" extra; onCreate takes
 * it out and then empties the map. When no info is found, onCreate fetches it with
 * requestGetTemplateMsg, and didGetTemplateMsg builds the list. In full-screen mode, Save sends
 * requestEditTemplateMsg, and didEditTemplateMsg shows a confirmation that closes the screen.
 * Every request failure goes to didDatingEventError, which hides the progress layer.
 */
package com.seldanex.android.content.activity.dating;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.seldanex.android.R;
import com.seldanex.android.content.ViewModule.Option;
import com.seldanex.android.content.customView.alertview.AppAlertView;
import com.seldanex.android.content.global.AppGlobal;
import com.seldanex.android.content.helper.ActivityResultHelper;
import com.seldanex.android.content.helper.AnimationHelper;
import com.seldanex.android.content.helper.PopupOrRedirectHelper;
import com.seldanex.android.content.module.DatingEvent;
import com.seldanex.android.content.module.PopupOrRedirectData;
import com.seldanex.android.request.DatingEventRequest;

import et.android.library.connection.ETConnection;
import et.android.library.helper.Pixel.AppPixel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class DatingEditTemplateMsgActivity extends AppCompatActivity implements DatingEventRequest.Delegate{
    /**
     * Hand-off store from the launching screen to onCreate, shared by all instances; onCreate
     * clears every entry, including entries under other keys.
     */
    public static Map<String, DatingEvent.DatingTemplateMsgInfo> sTemplateMsgInfo = new HashMap<>();

    /**
     * Taken from the "isPopup" extra; decides the theme, which container is visible, and whether
     * tapping a list item finishes the screen at once.
     */
    private boolean mIsPopup = false;

    /**
     * Replaced in onCreate by the "datingKey" extra, which is null when the extra is absent;
     * HashMap accepts a null key in get.
     */
    private String mDatingKey = "";

    private RelativeLayout viewFullScree;
    private RelativeLayout viewPopup;
    private RelativeLayout rlMsgContainer;
    private TextView tvSelectedMsg;
    private TextView tvTitle;
    private TextView tvDesc;
    private RecyclerView recyclerView;
    private ImageView ivClose;
    private Button btnSave;
    private ProgressBar progressBar;

    private ArrayList<Option> mOptions;
    private DatingMsgOptionAdapter adapter;
    /**
     * Template data being edited; in popup mode the chosen key and text are written into it before
     * it is handed to its listener.
     */
    private DatingEvent.DatingTemplateMsgInfo mSelectedInfo;
    private DatingEventRequest mDatingEventRequest;

    /**
     * Must be called before launching, with the same key passed as "datingKey", because each
     * onCreate consumes the map only once.
     */
    public static void setTemplateData(String key, DatingEvent.DatingTemplateMsgInfo info){
        sTemplateMsgInfo.put(key, info);
    }

    /**
     * Removes the entry for the key; nothing changes when the key is absent.
     */
    public static void removeTemplateData(String key){
        if (sTemplateMsgInfo == null){
           return;
        }
        if (sTemplateMsgInfo.containsKey(key)){
            sTemplateMsgInfo.remove(key);
        }

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mIsPopup = getIntent().getBooleanExtra("isPopup", false);

        mDatingKey = getIntent().getStringExtra("datingKey");

        // The info is read before the map is cleared, so a recreated activity finds nothing and
        // falls back to the server fetch.
        mSelectedInfo = sTemplateMsgInfo.get(mDatingKey);
        sTemplateMsgInfo.clear();

        mDatingEventRequest = new DatingEventRequest(this);
        mDatingEventRequest.mDelegate = this;

        // setTheme has to run before setContentView to affect the inflated views; popup mode keeps
        // the theme it was launched with.
        if (!mIsPopup){
            setTheme(R.style.AppTheme);
        }
        setContentView(R.layout.activity_dating_edit_template_msg);

        // Fills the view fields; it must run before setListener and before anything below that
        // touches those fields.
        findViewById();
        setListener();

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);

        // set rounded view to scale to clip
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Makes the popup's children clip to the outline of its background, so the rounded
            // corners hold.
            viewPopup.setClipToOutline(true);
        }

        // 設定說明內容
        boolean isMale = AppGlobal.mMember().isMale();
        // The description text is chosen by the current member's gender.
        tvDesc.setText(getResources().getString(isMale ? R.string.DatingEvent_Setting_SecTips_male : R.string.DatingEvent_Setting_SecTips_female));

        if (mIsPopup){
            showPopupView();

            // The popup title comes from the optional "tips" extra; without it the title is blank.
            if (getIntent().hasExtra("tips")){
                tvTitle.setText(getIntent().getStringExtra("tips"));
            }else{
                tvTitle.setText("");
            }

        }else{
            showFullScreenView();
        }

        //recyclerView setup
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // With info already handed over, the list is built now; otherwise the progress layer stays
        // up until didGetTemplateMsg or didDatingEventError hides it.
        if (mSelectedInfo != null){
            reloadData();
        }else{
            findViewById(R.id.progress_layout).setVisibility(View.VISIBLE);
            mDatingEventRequest.requestGetTemplateMsg();
        }

    }

    private void findViewById(){
        viewFullScree = findViewById(R.id.viewFullScreen);
        viewPopup = findViewById(R.id.viewPopup);
        rlMsgContainer = findViewById(R.id.rlMsgContainer);
        tvSelectedMsg = findViewById(R.id.tvSelectedMsg);
        tvTitle = findViewById(R.id.tvTitle);
        tvDesc = findViewById(R.id.tvDesc);
        recyclerView = findViewById(R.id.type_recycler_view);
        ivClose = findViewById(R.id.ivClose);
        btnSave = findViewById(R.id.btnSave);
    }

    private void showPopupView(){
        viewFullScree.setVisibility(View.GONE);
        viewPopup.setVisibility(View.VISIBLE);
    }

    private void showFullScreenView(){
        viewFullScree.setVisibility(View.VISIBLE);
        viewPopup.setVisibility(View.GONE);
    }

    private void setListener(){
        // In full-screen mode, tapping the current message opens the option list over the page.
        rlMsgContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPopup.setVisibility(View.VISIBLE);
            }
        });

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // In popup mode, close reports a cancel and finishes only when the info carries a
               // listener, so without one the tap does nothing; in full-screen mode it just hides
               // the list.
               if (mIsPopup){

                   if (mSelectedInfo != null && mSelectedInfo.listener != null){
                       mSelectedInfo.listener.didCancelPressed(mSelectedInfo);
                       finish();
                       AnimationHelper.finishExitSlideDown(DatingEditTemplateMsgActivity.this);
                   }

               }else{
                   viewPopup.setVisibility(View.GONE);
               }
            }
        });

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // The adapter is null until data has loaded, and an option whose key is the string
               // "null" counts as no selection; both cases show an alert instead of saving.
               Option selectedOption = adapter != null ? adapter.getSelectedOption() : null;
               if (selectedOption == null || selectedOption.getKey().equalsIgnoreCase("null")){
                   AppAlertView alert = new AppAlertView(DatingEditTemplateMsgActivity.this);
                   alert.setTitle(getResources().getString(R.string.Activity_Msg_Alert_Title));
                   alert.addMessage(getResources().getString(R.string.DatingEvent_Alert_NilMessage));
                   alert.addButton(getResources().getString(R.string.general_confirm), null);
                   alert.setCancelable(false);
                   alert.show();
                   return;
               }
               // Sends the chosen key and title; the progress layer stays visible until the save
               // alert or the error handler takes over.
               mDatingEventRequest.requestEditTemplateMsg(selectedOption.getKey(), selectedOption.getTitle());
                findViewById(R.id.progress_layout).setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Requires mSelectedInfo to be non-null; each call builds a new adapter from its options and
     * replaces the old one.
     */
    private void reloadData(){

        mOptions = mSelectedInfo.toOptions();

        adapter = new DatingMsgOptionAdapter(this, mOptions, new DatingMsgOptionAdapter.OnMsgItemClickListener() {
            @Override
            public void onClicked(int position) {
                // Popup mode treats a tap as the final choice: it checks the selection, writes it
                // into the info, reports it through didSavePressed and closes. Full-screen mode
                // only shows the choice and waits for Save.
                Option selectedOption = adapter.getSelectedOption();
                if (mIsPopup){
                    if (selectedOption == null || selectedOption.getKey().equalsIgnoreCase("null")){

                        AppAlertView alert = new AppAlertView(DatingEditTemplateMsgActivity.this);
                        alert.setTitle(getResources().getString(R.string.Activity_Msg_Alert_Title));
                        alert.addMessage(getResources().getString(R.string.DatingEvent_Alert_NilMessage));
                        alert.addButton(getResources().getString(R.string.general_confirm), null);
                        alert.setCancelable(false);
                        alert.show();
                        return;
                    }
                    mSelectedInfo.templateKey = selectedOption.getKey();
                    mSelectedInfo.messageTemplate = selectedOption.getTitle();

                    if (mSelectedInfo.listener != null){
                        mSelectedInfo.listener.didSavePressed(mSelectedInfo);
                        finish();
                        AnimationHelper.finishExitSlideDown(DatingEditTemplateMsgActivity.this);
                    }

                    return;
                }
                tvSelectedMsg.setText(selectedOption.getTitle());
                viewPopup.setVisibility(View.GONE);
            }
        });

        recyclerView.setAdapter(adapter);

        // An empty or null current template shows the generic choose prompt.
        if (TextUtils.isEmpty(mSelectedInfo.messageTemplate)){
            tvSelectedMsg.setText( getResources().getString(R.string.profile_choose));
        }else{
            tvSelectedMsg.setText( mSelectedInfo.messageTemplate);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // No menu items are inflated, so the toolbar's only action is the home arrow handled
        // below.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Home finishes without calling the info's listener, so neither cancel nor save is
        // reported.
        if (id == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            // In popup mode the back key is not passed to the superclass, so back does not leave
            // the popup; it can be left only through close or a selection.
            return !mIsPopup && super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume(){
        super.onResume();
        AppPixel.setScreenName(this, "DatingEditTemplateMsgActivity");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    // DatingEventRequest.Delegate method
    @Override
    public void didCreateDatingEvent(DatingEventRequest sender, String event_key) {

    }

    /**
     * Only the template-message and error callbacks act on this screen; the other delegate
     * callbacks are left empty.
     */
    @Override
    public void didEditDatingEvent(DatingEventRequest sender) {

    }

    @Override
    public void didJoinDatingEvent(DatingEventRequest sender, String datingPkey, boolean exceedMaxJoinDatingChance) {

    }

    @Override
    public void didDeleteDatingEvent(DatingEventRequest sender, String datingPkey) {

    }

    @Override
    public void didGetSelfEventListing(DatingEventRequest sender, HashMap<String, Object> otherData) {

    }

    @Override
    public void didGetAllEventListing(DatingEventRequest sender, HashMap<String, Object> otherData) {

    }

    @Override
    public void didGetCreateOption(DatingEventRequest sender, HashMap<String, Object> otherData) {

    }

    @Override
    public void didGetTemplateMsg(DatingEventRequest sender, DatingEvent.DatingTemplateMsgInfo data) {
        // Server data replaces the current info and the list is rebuilt from it before the
        // progress layer is hidden.
        mSelectedInfo = data;
        reloadData();
        findViewById(R.id.progress_layout).setVisibility(View.GONE);
    }

    @Override
    public void didEditTemplateMsg(DatingEventRequest sender, String msg) {
        // The server's msg text is not shown; a fixed saved message appears, and because the alert
        // cannot be cancelled, the screen closes only after confirm.
        AppAlertView alert = new AppAlertView(this);
        alert.setTitle(getResources().getString(R.string.Activity_Msg_Alert_Title));
        alert.addMessage(getResources().getString(R.string.DatingEvent_AlertMsg_Saved));
        alert.addButton(getResources().getString(R.string.general_confirm), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        alert.setCancelable(false);
        alert.show();
    }

    @Override
    public void didDatingEventError(DatingEventRequest sender, final int requestType, String errorMessage, ETConnection.ConnectionErrorType errorType, int responseCode, PopupOrRedirectData popupOrRedirectData, int eventPosition, HashMap<String, Object> otherData) {
        // The progress layer is hidden before anything else, whichever request failed.
        findViewById(R.id.progress_layout).setVisibility(View.GONE);

        // When the helper returns true, it has handled the error itself and drives the progress
        // layer through onActivityResult_Processing, so no error alert is shown.
        if (PopupOrRedirectHelper.show(this, popupOrRedirectData, new ActivityResultHelper.Callback() {
            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
            }

            @Override
            public void onActivityResult_Processing(boolean isProcessing) {
                findViewById(R.id.progress_layout).setVisibility(isProcessing ? View.VISIBLE : View.GONE);
            }
        })) {
            // popup or redirect was shown instead of the error alert
            return;
        }

        // Builds the alert text from the error message, its type, the request type and the
        // response code.
        String errorMsg = AppGlobal.showErrorMeesageWithType(this, errorMessage, errorType, this, sender, requestType, responseCode);
        // Confirm retries only a failed template fetch; after a failed save the alert just closes,
        // and the current selection stays so Save can be pressed again.
        AppGlobal.showAlertConfirmOnly(this, errorMsg, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // retry loading the template messages
                if (requestType == DatingEventRequest.kRequestType_GetTemplateMsg) {
                    findViewById(R.id.progress_layout).setVisibility(View.VISIBLE);
                    mDatingEventRequest.requestGetTemplateMsg();
                }
            }
        });

    }
}
