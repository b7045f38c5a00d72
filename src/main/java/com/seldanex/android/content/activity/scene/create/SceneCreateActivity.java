/*
 * Screen for choosing a time, a location and an event from lists passed in through the intent and
 * sending them as a new dating, or for deleting an existing one. When a selfDating extra with a
 * non-empty key arrives, the screen becomes read-only: stored choices are pre-marked, tap handlers
 * return early, the submit button is hidden and the options menu offers delete. Otherwise time and
 * location taps toggle one choice per list into selectedDatingInfos, event taps replace
 * selectedDatingEvent, and submitToServer checks all three before sending a create request.
 * DatingEventRequest answers through the did... callbacks, which clear isRequesting, hide loading
 * and show an alert, and appAlertView keeps at most one alert open.
 */
package com.seldanex.android.content.activity.scene.create;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.seldanex.android.R;
import com.seldanex.android.content.activity.payment.PaymentPlanActivity;
import com.seldanex.android.content.customView.alertview.AppAlertView;
import com.seldanex.android.content.global.AppGlobal;
import com.seldanex.android.content.helper.AnimationHelper;
import com.seldanex.android.content.helper.GeneralHelper;
import com.seldanex.android.content.helper.PopupOrRedirectHelper;
import com.seldanex.android.content.module.DatingEvent;
import com.seldanex.android.content.module.PopupOrRedirectData;
import com.seldanex.android.request.DatingEventRequest;
import com.google.android.material.card.MaterialCardView;

import et.android.library.connection.ETConnection;
import et.android.library.helper.Pixel.AppPixel;

import java.util.ArrayList;
import java.util.HashMap;

public class SceneCreateActivity extends AppCompatActivity implements DatingEventRequest.Delegate {
    private DatingEventRequest mDatingEventRequest;
    private RecyclerView mRecyclerViewTime, mRecyclerViewLocation, mRecyclerViewEvent;
    private ImageView ivCreateSceneTitle;
    private TextView tvTips;
    private AppAlertView appAlertView;
    /**
     * Set when a create or delete request starts and cleared in each callback; the submit and
     * confirm handlers check it so a repeat tap sends nothing.
     */
    private boolean isRequesting = false;
    /**
     * Keyed by SceneCreateItemAdapter.kType_Time or kType_Location and holding the one chosen item
     * for that list; a key is absent while its list has no choice.
     */
    private HashMap<Integer, DatingEvent.BaseDatingInfo> selectedDatingInfos = new HashMap<>();
    //adapter
    private SceneCreateItemAdapter mSceneCreateTimeAdapter, mSceneCreateLocationAdapter;
    private DatingEventItemAdapter mDatingEventItemAdapter;
    private ArrayList<DatingEvent.BaseDatingInfo> timeDataset;
    private ArrayList<DatingEvent.BaseDatingInfo> locationDataset;
    private ArrayList<DatingEvent.BaseDatingInfo> datingEventDataset = new ArrayList<>();
    /**
     * The chosen event, compared by reference with list entries in the event tap handler.
     */
    private DatingEvent.BaseDatingInfo selectedDatingEvent;

    public static  HashMap sceneDatas;

    /**
     * Non-null only when the screen opened on an existing dating with a non-empty datingPkey; its
     * presence switches the screen to delete mode.
     */
    private DatingEvent.DatingEventCreateInfo mMyDatingInfo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_scene);
        if (getIntent() != null) {
            // timeDataset and locationDataset are set only from these extras, and both are read by
            // the edit-mode loops and adapters below; datingEventDataset keeps its empty list when
            // its extra is absent.
            if (getIntent().hasExtra("datingTimeList")) {
                timeDataset = (ArrayList<DatingEvent.BaseDatingInfo>) getIntent().getSerializableExtra("datingTimeList");
            }
            if (getIntent().hasExtra("datingLocationList")) {
                locationDataset = (ArrayList<DatingEvent.BaseDatingInfo>) getIntent().getSerializableExtra("datingLocationList");
            }
            if (getIntent().hasExtra("datingEventList")) {
                datingEventDataset = (ArrayList<DatingEvent.BaseDatingInfo>) getIntent().getSerializableExtra("datingEventList");
            }

            // 從dating跳轉來 代表是要刪除資料
            if (getIntent().hasExtra("selfDating")) {
               mMyDatingInfo = getIntent().getParcelableExtra("selfDating");
               // An entry without a key is treated as no entry, so the screen opens in create
               // mode.
               if (mMyDatingInfo != null && TextUtils.isEmpty(mMyDatingInfo.datingPkey)) {
                   mMyDatingInfo = null;
               }
            }
        }

        // toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar bar = getSupportActionBar();
        bar.setDisplayHomeAsUpEnabled(false);
        bar.setDisplayShowTitleEnabled(false);

        mRecyclerViewTime = findViewById(R.id.recyclerViewTime);
        mRecyclerViewLocation = findViewById(R.id.recyclerViewLocation);
        mRecyclerViewEvent = findViewById(R.id.recyclerViewEvent);
        ivCreateSceneTitle = findViewById(R.id.ivCreateSceneTitle);
        tvTips = findViewById(R.id.tvTips);

        mDatingEventRequest = new DatingEventRequest(this);
        mDatingEventRequest.mDelegate = this;
        // The tip text is chosen by the member's gender.
        if (AppGlobal.mMember().isMale() == true){
            tvTips.setText(getResources().getString(R.string.dating_create_tips_female));
        }else{
            tvTips.setText(getResources().getString(R.string.dating_create_tips_male));
        }


        if ( mMyDatingInfo != null) {
            // Asks for the menu to be rebuilt so onCreateOptionsMenu adds the delete action now
            // that mMyDatingInfo is set.
            invalidateOptionsMenu();
            // Each loop marks the first entry whose id equals the stored id ignoring case, so a
            // stored timeID of "T2" matches an entry id "t2"; an empty stored id marks nothing.
            // These marks are not put into selectedDatingInfos, which only the tap handler fills.
            for (int intFunc = 0; intFunc < timeDataset.size(); intFunc++) {
                if (!TextUtils.isEmpty(mMyDatingInfo.timeID) && timeDataset.get(intFunc).id.equalsIgnoreCase(mMyDatingInfo.timeID)) {
                    timeDataset.get(intFunc).isSelected = true;
                    break;
                }
            }

            for (int intFunc = 0; intFunc < locationDataset.size(); intFunc++) {
                if (!TextUtils.isEmpty(mMyDatingInfo.locationID) && locationDataset.get(intFunc).id.equalsIgnoreCase(mMyDatingInfo.locationID)) {
                    locationDataset.get(intFunc).isSelected = true;
                    break;
                }
            }
            for (int intFunc = 0; intFunc < datingEventDataset.size(); intFunc++) {
                if (!TextUtils.isEmpty(mMyDatingInfo.eventID) && datingEventDataset.get(intFunc).id.equalsIgnoreCase(mMyDatingInfo.eventID)) {
                    datingEventDataset.get(intFunc).isSelected = true;
                    // The matched event also becomes selectedDatingEvent, so the default choice
                    // below leaves it alone.
                    selectedDatingEvent = datingEventDataset.get(intFunc);
                    break;
                }
            }
        }

        mRecyclerViewTime.setHasFixedSize(false);
        // Four-column grids with vertical scrolling turned off, so the list does not scroll inside
        // itself.
        mRecyclerViewTime.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        mRecyclerViewLocation.setHasFixedSize(false);
        mRecyclerViewLocation.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        mRecyclerViewEvent.setHasFixedSize(false);
        // use a horizontal linear layout manager
        mRecyclerViewEvent.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        // With no stored event, the first event starts selected, so a non-empty list always gives
        // submit an event; an empty list leaves it null and submit reports the missing content.
        if (selectedDatingEvent == null && datingEventDataset.size() > 0) {
            selectedDatingEvent = datingEventDataset.get(0);
            selectedDatingEvent.isSelected = true;
        }

        // specify an adapter
        mSceneCreateTimeAdapter = new SceneCreateItemAdapter(this, timeDataset, SceneCreateItemAdapter.kType_Time);
        mSceneCreateLocationAdapter = new SceneCreateItemAdapter(this, locationDataset, SceneCreateItemAdapter.kType_Location);
        mDatingEventItemAdapter = new DatingEventItemAdapter(this, datingEventDataset);
        mDatingEventItemAdapter.mDelegate = new DatingEventItemAdapter.DatingEventItemDelegate() {
            @Override
            public void onItemSelected(int position) {
                // In delete mode the choices are fixed, so taps are ignored.
                if (mMyDatingInfo != null) {
                    return;
                }
                DatingEvent.BaseDatingInfo item = datingEventDataset.get(position);
                // Tapping the event already chosen does nothing; otherwise the old flag is
                // cleared, the new item is flagged and stored, and the whole list redraws so both
                // cards change colour.
                if (item != selectedDatingEvent){
                    if (selectedDatingEvent != null){
                        selectedDatingEvent.isSelected = false;
                    }
                    selectedDatingEvent = item;
                    selectedDatingEvent.isSelected = true;
                    mDatingEventItemAdapter.notifyDataSetChanged();
                }
            }
        };
        // One delegate serves both the time and location adapters; datingType picks which key of
        // selectedDatingInfos changes.
        SceneCreateItemAdapter.Delegate delegate  = new SceneCreateItemAdapter.Delegate() {
            @Override
            public void onItemClicked(SceneCreateItemAdapter adapter, int position, int datingType) {
                if (mMyDatingInfo != null) {
                    return;
                }

                if (adapter.mDataset != null && adapter.mDataset.size() > 0) {
                    // Tapping an unselected item clears every flag in that list and selects it;
                    // tapping the selected item deselects it and drops its key. For example,
                    // tapping time item 1 stores it under kType_Time, and tapping it again removes
                    // that key, so submit then asks for a time.
                    if (!adapter.mDataset.get(position).isSelected) {
                        for (int intFunc = 0; intFunc < adapter.mDataset.size(); intFunc++) {
                            (adapter.mDataset.get(intFunc)).isSelected = false;
                        }
                        (adapter.mDataset.get(position)).isSelected = true;
                        selectedDatingInfos.put(datingType, adapter.mDataset.get(position));

                    } else {
                        (adapter.mDataset.get(position)).isSelected = false;
                        selectedDatingInfos.remove(datingType);
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        };

        // set the adapter object to the Recyclerview
        mRecyclerViewTime.setAdapter(mSceneCreateTimeAdapter);
        mRecyclerViewLocation.setAdapter(mSceneCreateLocationAdapter);
        mRecyclerViewEvent.setAdapter(mDatingEventItemAdapter);
        mSceneCreateTimeAdapter.delegate = delegate;
        mSceneCreateLocationAdapter.delegate = delegate;

        // A language_name of "tc", in any letter case, picks the tc title image; any other value
        // gets the sc one.
        if (getResources().getString(R.string.language_name).equalsIgnoreCase("tc")){
            ivCreateSceneTitle.setImageDrawable(getResources().getDrawable(R.drawable.ic_create_dating_title_text_tc));
        }else{
            ivCreateSceneTitle.setImageDrawable(getResources().getDrawable(R.drawable.ic_create_dating_title_text_sc));
        }

        findViewById(R.id.ivActionBack).setOnClickListener(v -> {
           finish();
        });

        findViewById(R.id.rlButton).setOnClickListener(v -> {
            // Ignored while a request is running.
            if(isRequesting == false){
                submitToServer();
            }
        });
        // Delete mode hides the submit button, since deleting goes through the options menu
        // instead.
        findViewById(R.id.rlButton).setVisibility(mMyDatingInfo != null ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Passes this screen's name to AppPixel on every resume.
        AppPixel.setScreenName(SceneCreateActivity.this, "SceneCreateActivity");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {


        // Only delete mode adds items; in create mode the menu gets nothing from here.
        if (mMyDatingInfo != null) {
            // Inflate the menu; this adds items to the action bar if it is present.
            getMenuInflater().inflate(R.menu.menu_delete_scene, menu);


            // Setting action button
            for (int intFunc = 0; intFunc < menu.size(); intFunc++) {
                MenuItem menuItem = menu.getItem(intFunc);

                // A custom action view takes the touch itself, so its click listener forwards the
                // tap to onOptionsItemSelected.
                if (menuItem.getActionView() != null) {
                    // Deal Click Event
                    menuItem.getActionView().setOnClickListener(intV -> SceneCreateActivity.this.onOptionsItemSelected(menuItem));

                    // Setting Contents
                    TextView tvSceneText = menuItem.getActionView().findViewById(R.id.tvSceneText);
                    ImageView ivSceneIcon = menuItem.getActionView().findViewById(R.id.ivSceneIcon);
                    MaterialCardView mcvScene = menuItem.getActionView().findViewById(R.id.mcvScene);

                    // Handle Size
                    tvSceneText.setText(getResources().getString(R.string.scene_delete_button));

                    ivSceneIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_scene_delete));
                    ivSceneIcon.setColorFilter(getResources().getColor( R.color.dating_delete_icon_color));

                    // The casts expect the card inside a FrameLayout and the icon inside a
                    // LinearLayout in the action view layout; both widths are set from fixed sdp
                    // dimensions.
                    FrameLayout.LayoutParams frameParam = (FrameLayout.LayoutParams) mcvScene.getLayoutParams();
                    frameParam.width = (int) getResources().getDimension(R.dimen._58sdp);
                    mcvScene.setLayoutParams(frameParam);

                    LinearLayout.LayoutParams linearParam = (LinearLayout.LayoutParams) ivSceneIcon.getLayoutParams();
                    linearParam.width = (int) getResources().getDimension(R.dimen._12sdp);
                    ivSceneIcon.setLayoutParams(linearParam);
                }
            }
        }


        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_delete_scene) {
            // While an alert is open, a further tap is consumed without opening a second one.
            if (appAlertView == null) {
                appAlertView = new AppAlertView(this);
                appAlertView.setTitle(getResources().getString(R.string.Activity_Msg_Alert_Title));
                appAlertView.addMessage(getResources().getString(R.string.dating_delete_confirm_alert));

                appAlertView.addButton(R.string.general_confirm, view -> {
                    // Confirm starts the delete only if no request is running; the result comes
                    // back in didDeleteDatingEvent or didDatingEventError.
                    if (!isRequesting) {
                        // Show loading
                        GeneralHelper.showLoading(this);
                        isRequesting = true;
                        mDatingEventRequest.requestDeleteDatingEvent(mMyDatingInfo.datingPkey);
                    }
                });
                appAlertView.addButton(R.string.general_cancel, null);
                appAlertView.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // Clearing the reference lets the next tap or message build a new alert.
                        appAlertView = null;
                    }
                });
                appAlertView.show();
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Every resource lookup in this activity goes through here and forces fontScale back to 1.0,
     * so text sized from resources does not follow the system font-size setting. For example, a
     * user scale of 1.3 is reset to 1.0 and the configuration re-applied before the resources are
     * returned.
     */
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        if (configuration.fontScale != 1.0f) {
            configuration.fontScale = 1.0f;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    /**
     * Gathers the three ids, stops at the first empty one with an alert naming what is missing,
     * and otherwise sends a create request built from all three.
     */
    private void submitToServer() {
        String timePkey = "";
        // An absent key leaves the id as an empty string, which the checks below treat as not
        // chosen.
        if(selectedDatingInfos.get(SceneCreateItemAdapter.kType_Time) != null) {
            timePkey = selectedDatingInfos.get(SceneCreateItemAdapter.kType_Time).id;
        }
        String locationPkey = "";
        if(selectedDatingInfos.get(SceneCreateItemAdapter.kType_Location) != null) {
            locationPkey = selectedDatingInfos.get(SceneCreateItemAdapter.kType_Location).id;
        }
        String eventPkey = "";
        if (selectedDatingEvent != null) {
            eventPkey = selectedDatingEvent.id;
        }

        if (TextUtils.isEmpty(timePkey)) {
            showAlertMessage(getResources().getString(R.string.dating_create_missing_time));
            // showAlertMessage leaves an already open alert in place, so this listener goes on
            // whichever alert is showing; clearing the reference on dismiss lets later messages
            // appear.
            appAlertView.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    appAlertView = null;
                }
            });
            return;
        }
        if (TextUtils.isEmpty(locationPkey)) {
            showAlertMessage(getResources().getString(R.string.dating_create_missing_location));
            appAlertView.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    appAlertView = null;
                }
            });
            return;
        }

        if (TextUtils.isEmpty(eventPkey)) {
            showAlertMessage(getResources().getString(R.string.dating_create_missing_content));
            appAlertView.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    appAlertView = null;
                }
            });
            return;
        }

        DatingEvent.DatingEventCreateInfo intDatingEventCreateInfo = new DatingEvent.DatingEventCreateInfo();
        intDatingEventCreateInfo.eventID = eventPkey;
        intDatingEventCreateInfo.locationID = locationPkey;
        intDatingEventCreateInfo.timeID = timePkey;

        // Show loading
        isRequesting = true;
        // isRequesting is already set here, so a submit tap during loading is ignored.
        GeneralHelper.showLoading(this, getResources().getString(R.string.dating_create_loading_text));
        mDatingEventRequest.requestCreateDatingEvent(intDatingEventCreateInfo,false);
    }


    @Override
    public void didCreateDatingEvent(DatingEventRequest request, String datingPkey) {
        // On success the alert's dismissal also closes the screen.
        isRequesting = false;
        showAlertMessage(getResources().getString(R.string.dating_create_success_alert));
        appAlertView.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                appAlertView = null;
                finish();
            }
        });
        GeneralHelper.hideLoading(SceneCreateActivity.this);
    }

    @Override
    public void didDeleteDatingEvent(DatingEventRequest request, String datingPkey) {
        showAlertMessage(getResources().getString(R.string.dating_delete_success_alert));
        appAlertView.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                appAlertView = null;
                finish();
            }
        });
        GeneralHelper.hideLoading(SceneCreateActivity.this);
        isRequesting = false;
    }

    @Override
    public void didDatingEventError(DatingEventRequest request, int actionType, String errorDescription, ETConnection.ConnectionErrorType errorType, int httpCode, PopupOrRedirectData popupRedirect, int extraValue, HashMap<String, Object> extraData) {
        isRequesting = false;
        GeneralHelper.hideLoading(SceneCreateActivity.this);
        // A popup or redirect handled by the helper comes first; the plain error text shows only
        // when the helper reports it showed nothing, and an empty description shows no alert.
        if (!PopupOrRedirectHelper.show(this, popupRedirect, null)) {
            if (!TextUtils.isEmpty(errorDescription)) {
                showAlertMessage(errorDescription);
                appAlertView.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        appAlertView = null;
                    }
                });
            }
        }
    }
    private void showAlertMessage(String msg) {
        showAlertMessage(msg, null);
    }

    /**
     * Builds and shows an alert with one confirm button only when none is open; otherwise the
     * message is dropped. Callers attach their own dismiss listener afterwards to clear
     * appAlertView.
     */
    private void showAlertMessage(String msg, View.OnClickListener clickListener){
        if (appAlertView == null) {
            appAlertView = new AppAlertView(this);
            appAlertView.setTitle(getResources().getString(R.string.Activity_Msg_Alert_Title));
            appAlertView.addMessage(msg);
            appAlertView.addButton(R.string.general_confirm, clickListener);
            appAlertView.show();
        }
    }

    /**
     * Opens PaymentPlanActivity with a comeFrom value on the intent, then applies the dialog
     * transition animation.
     */
    private void showVipView(){
        Intent intent = new Intent(this, PaymentPlanActivity.class);
        intent.putExtra("comeFrom", 10);
        startActivity(intent);
        AnimationHelper.intentDialogAnimation(this);
    }
}
