/*
 * Shows the list of exportable sticker categories, loads them through ChatRequest and loads them
 * again on pull-to-refresh. onCreate sends the first request, then builds the empty list and the
 * refresh control. The didChatRequest callbacks either fill mDataset, build or refresh the adapter
 * and clear the isRequesting guard, or show an alert that closes the screen. Tapping a row opens
 * ExportStickerDialogActivity with that ExportSticker, while the WhatsApp and Signal buttons hand
 * off to the shared ExportStickerHelper. Loading shown for a WhatsApp export stays up until the
 * activity resumes.
 */
package com.seldanex.android.content.activity.exportSticker;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Parcelable;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.seldanex.android.R;
import com.seldanex.android.content.customView.alertview.AppAlertView;
import com.seldanex.android.content.helper.ExportStickerHelper;
import com.seldanex.android.content.helper.GeneralHelper;
import com.seldanex.android.content.module.ExportSticker;
import com.seldanex.android.content.module.PhoneCountryCode;
import com.seldanex.android.request.ChatRequest;

import et.android.library.connection.ETConnection;
import et.android.library.helper.Pixel.AppPixel;

import java.util.ArrayList;
import java.util.Map;

public class ExportStickerActivity extends AppCompatActivity implements ChatRequest.Delegate {

    // Customized Views ============================================================================
    private AppAlertView appAlertView;

    // Views =======================================================================================
    private ImageView ivActionBack;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private ExportStickerCategoryAdapter mAdapter;

    // Models ======================================================================================
    private ArrayList<ExportSticker> mDataset;

    // Requests ====================================================================================
    private ChatRequest chatRequest;

    // Value =======================================================================================
    private LinearLayoutManager linearLayoutManager;
    /**
     * True while a sticker request is in flight; getSticker sends nothing while it is set, and
     * both the success and error callbacks clear it, so a failed load still allows a later
     * refresh.
     */
    private boolean isRequesting;
    /**
     * Set when a WhatsApp export went ahead and the loading overlay was shown; onResume uses it to
     * hide that overlay once the user is back on this screen.
     */
    private boolean isExportClicked;

    // Cycle life ==================================================================================
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_export_sticker);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        findView();

        // 请求
        chatRequest = new ChatRequest(this);
        // The activity receives the result callbacks, so the delegate is set before getSticker
        // sends the request.
        chatRequest.mDelegate = this;
        this.getSticker();

        // The success callback fills this list in place and the adapter keeps a reference to it,
        // so it is created once and never replaced.
        mDataset = new ArrayList<>();
        this.initStickerList();
    }

    @Override
    public void onResume() {
        super.onResume();
        AppPixel.setScreenName(this, "ExportStickerActivity");

        if(isExportClicked){
            isExportClicked = false;
            GeneralHelper.hideLoading(this);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes this screen's error alert, then any alert the shared helper is
        // showing; it reaches the default handling only when the helper has no alert, even if this
        // screen's own alert was just closed.
        if(appAlertView != null){
            appAlertView.dismiss();
            appAlertView = null;
        }
        if(ExportStickerHelper.getSharedHelper(this).appAlertView != null){
            ExportStickerHelper.getSharedHelper(this).appAlertView.dismiss();
            ExportStickerHelper.getSharedHelper(this).appAlertView = null;
        }else{
            super.onBackPressed();
        }
    }

    // Api =========================================================================================
    private void getSticker(){
        // A pull-to-refresh while a load is running sends nothing here; the spinner stops when
        // that load's callback arrives.
        if(this.isRequesting == false){
            this.isRequesting = true;
            this.chatRequest.getSticker();
        }
    }

    // Usual =======================================================================================
    private void findView(){
        ivActionBack = (ImageView) findViewById(R.id.ivActionBack);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.sl);

        // Listener
        ivActionBack.setOnClickListener(view -> finish());
    }

    private void initStickerList(){
        // The loading overlay for the first load is hidden by whichever request callback arrives.
        GeneralHelper.showLoading(this);
        recyclerView.setHasFixedSize(false);
        linearLayoutManager= new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);

        // SwipeRefreshLayout
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light, android.R.color.holo_green_light);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The shared helper's canRefresh gates the reload; when it returns false no
                // request is sent and no callback will come, so the spinner has to be stopped
                // here.
                if (ExportStickerHelper.getSharedHelper(ExportStickerActivity.this).canRefresh()) {
                    getSticker();
                }else{
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    private void showSticker(){
        // The adapter is built on the first result and holds mDataset itself, so later loads only
        // refill that list and call notifyDataSetChanged.
        if(mAdapter == null){
            mAdapter = new ExportStickerCategoryAdapter(this, mDataset);
            mAdapter.mDelegate = new ExportStickerCategoryAdapter.Delegete() {
                @Override
                public void onItemClicked(int position) {
                    final Intent intent = new Intent(ExportStickerActivity.this, ExportStickerDialogActivity.class);
                    // The tapped category goes to the dialog as a Parcelable extra under the same
                    // key the dialog reads.
                    intent.putExtra("ExportSticker", (Parcelable) mDataset.get(position));
                    startActivity(intent);
                }

                @Override
                public void onWhatsAppClicked(int position) {
                    // The helper returns whether the export went ahead; only then is loading
                    // shown, and onResume hides it.
                    isExportClicked = ExportStickerHelper.getSharedHelper(ExportStickerActivity.this).exportStickerToWhatsApp(mDataset.get(position));
                    if(isExportClicked == true){
                        GeneralHelper.showLoading(ExportStickerActivity.this);
                    }
                }

                @Override
                public void onSignalClicked(int position) {
                    ExportStickerHelper.getSharedHelper(ExportStickerActivity.this).exportStickerToSignal(mDataset.get(position).signalURL);
                }
            };
            recyclerView.setAdapter(mAdapter);
        }else{
            mAdapter.notifyDataSetChanged();
        }
    }

    // Override ====================================================================================
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration config = res.getConfiguration();
        // Pins the font scale at 1.0 so the system font size setting does not resize this screen's
        // text; the configuration is rewritten only when it differs.
        if (config.fontScale != 1.0f) {
            config.fontScale = 1.0f;
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
        return res;
    }

    // Delegate ====================================================================================

    @Override
    public void didChatRequest_GetStickerFinished(ArrayList<ExportSticker> contents) {
        GeneralHelper.hideLoading(this);
        // Clearing and refilling keeps the same list object the adapter holds; an empty response
        // leaves an empty list.
        mDataset.clear();
        mDataset.addAll(contents);
        this.showSticker();
        this.isRequesting = false;
        // Stamps the load time in the shared helper, the same helper the refresh listener asks
        // through canRefresh.
        ExportStickerHelper.getSharedHelper(this).mReloadTime = System.currentTimeMillis();
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void didChatRequest_Error(ChatRequest request,
                                     ETConnection operation,
                                     int requestType,
                                     String info,
                                     int redirectActionType,
                                     int showPopUpType,
                                     int vipSource,
                                     ETConnection.ConnectionErrorType connectionErrorType,
                                     int errorCode,
                                     ArrayList<PhoneCountryCode> phoneCountryCodeArrayList,
                                     String contactUsPopUpDesc,
                                     String contactUsPopUpTitle,
                                     String contactUsEmailStr,
                                     Map<String, Object> userData,
                                     String dialogImageUrlStr,
                                     boolean isForbidden) {
        // The guard, spinner and loading overlay are reset first, so the screen is usable again
        // whichever path follows.
        this.isRequesting = false;
        swipeRefreshLayout.setRefreshing(false);
        GeneralHelper.hideLoading(this);
        // When the error requires signing in again, the helper handles it and no alert is shown.
        if (GeneralHelper.isForceReLogin(this, connectionErrorType, errorCode)) { return; }

        // Alert
        if(appAlertView==null) {
            appAlertView = new AppAlertView(this);
            appAlertView.setTitle(R.string.Activity_Msg_Alert_Title);
            appAlertView.addMessage(info);
            appAlertView.addCloseButtonClickListener(view -> { finish(); });
            appAlertView.addButton(R.string.general_confirm, view -> { finish(); });
            appAlertView.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    appAlertView = null;
                }
            });
            appAlertView.setCanFocusable(false);
            appAlertView.show();
        }
    }
}
