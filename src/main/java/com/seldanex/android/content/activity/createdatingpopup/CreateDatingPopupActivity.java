/*
 * Shows a full-screen popup where the user picks one time, one location and one dating event, then
 * creates that event on the server and invites another member to it. Intent extras supply the
 * three option lists, a photo URL and the invited member's key, and adapters show the lists in
 * three recycler views. The current choices are held in selectedDatingInfos and
 * selectedDatingEvent. The button runs submitToServer, which checks the choices and calls
 * requestCreateDatingEvent; didCreateDatingEvent then passes the returned key to
 * requestDatingInvite, and the isRequesting flag blocks another submit until a result or error
 * callback clears it.
 */
package com.seldanex.android.content.activity.createdatingpopup;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.seldanex.android.R;
import com.seldanex.android.content.activity.scene.create.DatingEventItemAdapter;
import com.seldanex.android.content.activity.scene.create.SceneCreateItemAdapter;
import com.seldanex.android.content.customView.alertview.AppAlertView;
import com.seldanex.android.content.global.AppGlobal;
import com.seldanex.android.content.helper.DatingEventHelper;
import com.seldanex.android.content.helper.GeneralHelper;
import com.seldanex.android.content.helper.GlideHelper;
import com.seldanex.android.content.helper.PopupOrRedirectHelper;
import com.seldanex.android.content.module.DatingEvent;
import com.seldanex.android.content.module.PopupOrRedirectData;
import com.seldanex.android.request.DataLoader;
import com.seldanex.android.request.DatingEventRequest;

import et.android.library.connection.ETConnection;
import et.android.library.helper.Notification.NotificationCenter;
import et.android.library.helper.Pixel.AppPixel;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Receives the DatingEventRequest results through the did* callbacks below, because onCreate sets
 * this activity as the request's delegate.
 */
public class CreateDatingPopupActivity extends AppCompatActivity implements DatingEventRequest.Delegate {
    private RecyclerView mRecyclerViewTime;
    private RecyclerView mRecyclerViewLocation;
    private RecyclerView mRecyclerViewEvent;
    private ImageView ivPhoto;
    private TextView tvTitle;
    private TextView tvButton;

    private SceneCreateItemAdapter mSceneCreateTimeAdapter;
    private SceneCreateItemAdapter mSceneCreateLocationAdapter;
    private DatingEventItemAdapter mDatingEventItemAdapter;

    /**
     * Set to true just before the create request and reset in the invite, delete and error
     * callbacks, so taps on the button in between do nothing.
     */
    private boolean isRequesting;

    //Request
    private DatingEventRequest mDatingEventRequest;
    /**
     * Keyed by the adapter type constant, kType_Time or kType_Location, with at most one chosen
     * item per type; a missing key means nothing is chosen for that type.
     */
    private HashMap<Integer, DatingEvent.BaseDatingInfo> selectedDatingInfos = new HashMap<>();
    /**
     * The chosen event; unlike time and location, it gets a default in onCreate.
     */
    private DatingEvent.BaseDatingInfo selectedDatingEvent;

    //data
    private ArrayList<DatingEvent.BaseDatingInfo> timeDataset;
    private ArrayList<DatingEvent.BaseDatingInfo> locationDataset;
    /**
     * Starts as an empty list so the size check in onCreate works when no event extra is passed; a
     * passed extra replaces it.
     */
    private ArrayList<DatingEvent.BaseDatingInfo> datingEventDataset = new ArrayList<>();
    private String mPhotoUrl;
    private String userPkey;

    //Alert message
    private AppAlertView appAlertView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_dating_popup);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        if (getIntent() != null) {
            if (getIntent().hasExtra("datingTimeList")) {
                // Unchecked cast: the extra must be a serialized ArrayList of BaseDatingInfo.
                // Without the extra, timeDataset stays null, and the click delegate then ignores
                // taps because it checks mDataset for null.
                timeDataset = (ArrayList<DatingEvent.BaseDatingInfo>) getIntent().getSerializableExtra("datingTimeList");
            }

            if (getIntent().hasExtra("datingLocationList")) {
                locationDataset = (ArrayList<DatingEvent.BaseDatingInfo>) getIntent().getSerializableExtra("datingLocationList");
            }

            if (getIntent().hasExtra("datingEventList")) {
                datingEventDataset = (ArrayList<DatingEvent.BaseDatingInfo>) getIntent().getSerializableExtra("datingEventList");
            }

            if (getIntent().hasExtra("photoUrl")) {
                mPhotoUrl = getIntent().getStringExtra("photoUrl");
            }

            if (getIntent().hasExtra("userPkey")) {
                userPkey = getIntent().getStringExtra("userPkey");
            }
        }

        mDatingEventRequest = new DatingEventRequest(this);
        // The delegate is set before any request can start, so every result comes back to this
        // activity.
        mDatingEventRequest.mDelegate = this;

        ivPhoto = findViewById(R.id.ivPhoto);
        tvTitle = findViewById(R.id.tvTitle);

        mRecyclerViewTime = findViewById(R.id.recyclerViewTime);
        mRecyclerViewLocation = findViewById(R.id.recyclerViewLocation);
        mRecyclerViewEvent = findViewById(R.id.recyclerViewEvent);
        tvButton = findViewById(R.id.tvButton);

        // When isMale() returns true, the strings named with _female are used; otherwise the ones
        // named with _male.
        if (AppGlobal.mMember().isMale()) {
            tvTitle.setText(getResources().getString(R.string.dating_popup_title_female));
            tvButton.setText(getResources().getString(R.string.dating_create_popup_button_female));
        } else {
            tvTitle.setText(getResources().getString(R.string.dating_popup_title_male));
            tvButton.setText(getResources().getString(R.string.dating_create_popup_button_male));
        }

        // Requests the larger image variant by swapping the first "_s1." marker, e.g. "a_s1.jpg"
        // becomes "a_s2.jpg". The same empty circle drawable is passed for both the placeholder
        // and the error image.
        GlideHelper.load(this, "tag", mPhotoUrl.replace("_s1.", "_s2."), ivPhoto, GeneralHelper.getEmptyCircleProfileResInv(), GeneralHelper.getEmptyCircleProfileResInv());

        mRecyclerViewTime.setHasFixedSize(false);
        // Four columns; vertical scrolling is turned off so the grid shows every row and does not
        // scroll inside the popup.
        mRecyclerViewTime.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL) {
            @Override
            public boolean canScrollVertically() {
                // Do not scroll grid height fixed
                return false;
            }
        });

        mRecyclerViewLocation.setHasFixedSize(false);
        mRecyclerViewLocation.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL) {
            @Override
            public boolean canScrollVertically() {
                // Do not scroll grid height fixed
                return false;
            }
        });

        mRecyclerViewEvent.setHasFixedSize(false);
        // Events are shown as a single horizontally scrolling row.
        mRecyclerViewEvent.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        // selectedDatingEvent is still null here, so this preselects the first event whenever the
        // list is non-empty, and the event check in submitToServer then passes by default. It also
        // sets isSelected on the list item itself.
        if (selectedDatingEvent == null && datingEventDataset.size() > 0) {
            selectedDatingEvent = datingEventDataset.get(0);
            selectedDatingEvent.isSelected = true;
        }

        // 5 = time items, 6 = location items
        mSceneCreateTimeAdapter = new SceneCreateItemAdapter(this, timeDataset, SceneCreateItemAdapter.kType_Time);
        mSceneCreateLocationAdapter = new SceneCreateItemAdapter(this, locationDataset, SceneCreateItemAdapter.kType_Location);

        mDatingEventItemAdapter = new DatingEventItemAdapter(this, datingEventDataset);
        // Single selection that can't be cleared: tapping the item already selected does nothing,
        // while tapping another one moves the flag and redraws the whole row.
        mDatingEventItemAdapter.mDelegate = new DatingEventItemAdapter.DatingEventItemDelegate() {
            @Override
            public void onItemSelected(int position) {
                DatingEvent.BaseDatingInfo item = datingEventDataset.get(position);
                if (item != selectedDatingEvent) {
                    if (selectedDatingEvent != null) {
                        selectedDatingEvent.isSelected = false;
                    }
                    selectedDatingEvent = item;
                    selectedDatingEvent.isSelected = true;
                    mDatingEventItemAdapter.notifyDataSetChanged();
                }
            }
        };

        // One delegate serves both grids, and type picks the map key. Tapping an unselected item
        // clears every flag in that adapter, selects it and stores it; tapping the selected item
        // deselects it and removes the key. Example: tapping time 2 gives {kType_Time: time 2},
        // and tapping it again empties the time entry.
        SceneCreateItemAdapter.Delegate scidelegate = new SceneCreateItemAdapter.Delegate() {
            @Override
            public void onItemClicked(SceneCreateItemAdapter adapter, int position, int type) {
                if (adapter.mDataset != null && adapter.mDataset.size() > 0) {
                    if (!adapter.mDataset.get(position).isSelected) {
                        for (int i = 0; i < adapter.mDataset.size(); i++) {
                            adapter.mDataset.get(i).isSelected = false;
                        }
                        adapter.mDataset.get(position).isSelected = true;

                        selectedDatingInfos.put(type, adapter.mDataset.get(position));
                    } else {
                        adapter.mDataset.get(position).isSelected = false;

                        selectedDatingInfos.remove(type);
                    }


                    adapter.notifyDataSetChanged();
                }
            }
        };

        mRecyclerViewTime.setAdapter(mSceneCreateTimeAdapter);
        mRecyclerViewLocation.setAdapter(mSceneCreateLocationAdapter);
        mRecyclerViewEvent.setAdapter(mDatingEventItemAdapter);

        mSceneCreateTimeAdapter.delegate = scidelegate;
        mSceneCreateLocationAdapter.delegate = scidelegate;

        // Ignores taps while a request is in flight.
        findViewById(R.id.rlButton).setOnClickListener(v -> {
            if (!isRequesting) {
                submitToServer();
            }
        });

        findViewById(R.id.ivClose).setOnClickListener(v -> {
            finish();
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppPixel.setScreenName(this, "CreateDatingPopupActivity");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the flag on the shared DatingEventHelper, which is separate from this activity's
        // own isRequesting field.
        DatingEventHelper.SharedHelper(CreateDatingPopupActivity.this).isRequesting = false;
    }

    /**
     * Ids default to an empty string. The checks run in the order time, location, event, so only
     * the first missing choice is reported. Each alert's dismiss listener sets appAlertView to
     * null so that the next showAlertMessage can build a new alert.
     */
    private void submitToServer() {
        String timeId = "";
        String locationId = "";
        String eventId = "";

        //time
        if (selectedDatingInfos.get(SceneCreateItemAdapter.kType_Time) != null) {
            timeId = selectedDatingInfos.get(SceneCreateItemAdapter.kType_Time).id;
        }

        //location
        if (selectedDatingInfos.get(SceneCreateItemAdapter.kType_Location) != null) {
            locationId = selectedDatingInfos.get(SceneCreateItemAdapter.kType_Location).id;
        }

        //event
        if (selectedDatingEvent != null) {
            eventId = selectedDatingEvent.id;
        }

        if (TextUtils.isEmpty(timeId)) {
            showAlertMessage(getResources().getString(R.string.dating_create_missing_time));
            // If an alert is already open, showAlertMessage keeps it, so this listener is attached
            // to the open alert.
            appAlertView.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                appAlertView = null;
            }
            });
            return;
        }

        if (TextUtils.isEmpty(locationId)) {
            showAlertMessage(getResources().getString(R.string.dating_create_missing_location));
            appAlertView.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    appAlertView = null;
                }
            });
            return;
        }

        if (TextUtils.isEmpty(eventId)) {
            showAlertMessage(getResources().getString(R.string.dating_create_missing_content));
            appAlertView.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    appAlertView = null;
                }
            });
            return;
        }

        DatingEvent.DatingEventCreateInfo info = new DatingEvent.DatingEventCreateInfo();
        info.eventID = eventId;
        info.locationID = locationId;
        info.timeID = timeId;

        // The loading view and the flag both stay in place through the create step and the invite
        // step; only the invite and error callbacks clear them.
        isRequesting = true;

        GeneralHelper.showLoading(CreateDatingPopupActivity.this, getResources().getString(R.string.dating_invite_loading_text));
        mDatingEventRequest.requestCreateDatingEvent(info, true);
    }

    @Override
    public void didCreateDatingEvent(DatingEventRequest request, String pkey) {
        // Second step: the key of the newly created event is sent together with the invited
        // member's key stored in onCreate.
        mDatingEventRequest.requestDatingInvite(userPkey, pkey);
    }

    @Override
    public void didRequestDatingInvite(DatingEventRequest request, String resultCode, String msg, int redirect, int redirectActionType, String userKey) {
        // Shows the server message if there is one, otherwise the default success text.
        isRequesting = false;

        if (!TextUtils.isEmpty(msg)) {
            showAlertMessage(msg);
        } else {
            showAlertMessage(getResources().getString(R.string.dating_invite_success_alert));
        }

        // Dismissing closes the popup and posts SAY_HI_ADDED_NEW_MSG with the returned userKey.
        appAlertView.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                appAlertView = null;
                finish();
                NotificationCenter.singelton().postNotification(null, NotificationCenter.NotificationID.SAY_HI_ADDED_NEW_MSG,userKey);
            }
        });

        // The chat list reload and the REFRESH_CHAT_LISTING post below run right away instead of
        // waiting for the alert to be dismissed.
        DataLoader.SharedLoader(this).reloadDataWithKey(CreateDatingPopupActivity.this, "ChatListing_AllMember");
        GeneralHelper.hideLoading(CreateDatingPopupActivity.this);

        NotificationCenter.singelton().postNotification(null, NotificationCenter.NotificationID.REFRESH_CHAT_LISTING, null);
    }

    @Override
    public void didDeleteDatingEvent(DatingEventRequest request, String key) {
        // Shows the delete success text and closes the popup when the alert is dismissed.
        showAlertMessage(getResources().getString(R.string.dating_delete_success_alert));

        appAlertView.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                appAlertView = null;
                finish();
            }
        });

        GeneralHelper.hideLoading(CreateDatingPopupActivity.this);
        isRequesting = false;
    }

    @Override
    public void didDatingEventError(DatingEventRequest request, int requestType, String errorMsg, ETConnection.ConnectionErrorType errorType, int responseCode, PopupOrRedirectData popupOrRedirectData, int connectionRequestType, HashMap<String, Object> extraData) {
        // Clears the flag and the loading view first, so the user can submit again after any
        // error.
        isRequesting = false;
        GeneralHelper.hideLoading(CreateDatingPopupActivity.this);

        // The error message is shown only when PopupOrRedirectHelper.show returns false and
        // errorMsg is non-empty; otherwise no alert comes from this method.
        if (!PopupOrRedirectHelper.show(CreateDatingPopupActivity.this, popupOrRedirectData, null)) {
            if (!TextUtils.isEmpty(errorMsg)) {
                showAlertMessage(errorMsg);
                appAlertView.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        appAlertView = null;
                    }
                });
            }
        }
    }

    /**
     * Overload with no listener for the OK button.
     */
    private void showAlertMessage(String message){showAlertMessage(message,null);}
    private void showAlertMessage(String message, View.OnClickListener okButtonListener) {
        // Only one alert is shown at a time: while appAlertView is set, a new message is dropped.
        if (appAlertView == null) {
            appAlertView = new AppAlertView(this);
            appAlertView.setTitle(getResources().getString(R.string.Activity_Msg_Alert_Title));
            appAlertView.addMessage(message);
            appAlertView.addButton(R.string.general_confirm, okButtonListener);
            appAlertView.show();
        }
    }

    /**
     * Keeps the font scale at 1.0 for this activity's resources, so text sizes ignore the system
     * font size setting.
     */
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration config = res.getConfiguration();
        // Updates the configuration only when the scale differs; e.g. a system scale of 1.3 is set
        // back to 1.0 on the first call, and later calls then skip the update.
        if (config.fontScale != 1.0f) {
            config.fontScale = 1.0f;
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
        return res;
    }
}
