/*
 * Builds a new dating event, or edits an existing one, from data placed in the static
 * tempCreateInfo map before launch. onCreate reads the "selfDating" create info and the location,
 * time and event lists, fills the labels and checkboxes and a horizontal event picker, and
 * registers the location and time lists with AppBuildInType under the same names it later passes
 * as typeName to TypeSelectionActivity. Picks from that screen return through onActivityResult,
 * and taps in the picker return through the adapter delegate; both write into createInfo. The join
 * button validates createInfo and sends an edit request when datingPkey is set, otherwise a create
 * request. The DatingEventRequest delegate callbacks then either mark cached lists for reload and
 * finish with RESULT_OK, or hide the progress layout and report the error.
 */
package com.seldanex.android.content.activity.dating;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.seldanex.android.R;
import com.seldanex.android.content.activity.member.Component.edit.TypeSelectionActivity;
import com.seldanex.android.content.customView.alertview.AppAlertView;
import com.seldanex.android.content.global.AppBuildInType;
import com.seldanex.android.content.global.AppGlobal;
import com.seldanex.android.content.helper.ActivityResultHelper;
import com.seldanex.android.content.helper.CheckViewDatingRightHelper;
import com.seldanex.android.content.helper.PopupOrRedirectHelper;
import com.seldanex.android.content.module.DatingEvent;
import com.seldanex.android.content.module.PopupOrRedirectData;
import com.seldanex.android.request.DataLoader;
import com.seldanex.android.request.DatingEventRequest;

import et.android.library.connection.ETConnection;
import et.android.library.helper.Pixel.AppPixel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements DatingEventRequest.Delegate so that mDatingEventRequest reports create, edit and
 * error results back to this activity.
 */
public class DatingCreateActivity extends AppCompatActivity implements DatingEventRequest.Delegate {
    public boolean mIsPopup = false;
    public boolean mIsEdit = false;
    public DatingEventRequest mDatingEventRequest;
    private NestedScrollView scrollView;
    private int previousSelectedEventPos;

    /**
     * Shared input that the caller must fill before starting the activity, read under the keys
     * "selfDating", "datingLocationList", "datingTimeList" and "datingEventList". The three list
     * entries are cast and iterated without null checks, so they must be present.
     */
    public static Map<String, Object> tempCreateInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without the shared map there is nothing to show, so the activity closes before any
        // layout is inflated.
        if (tempCreateInfo == null) {
            finish();
            return;
        }
        this.mIsPopup = this.getIntent().getBooleanExtra("isPopup", false);
        this.mIsEdit = this.getIntent().getBooleanExtra("isEdit", false);
        // setTheme must run before setContentView to take effect; in popup mode the theme the
        // activity was started with is kept.
        if (!mIsPopup) {
            setTheme(R.style.AppTheme);
        }
        setContentView(R.layout.activity_dating_create);

        findViewById(R.id.layoutPopupHeader).setVisibility(mIsPopup ? View.VISIBLE : View.GONE);
        findViewById(R.id.toolbar).setVisibility(!mIsPopup ? View.VISIBLE : View.GONE);
        TextView tvTitle = (TextView) findViewById(R.id.createdatingtitle);
        // The pronoun depends on the member's gender: "female", after trimming and lower-casing,
        // picks general_he; any other value, including null, picks general_she.
        tvTitle.setText(getResources().getString(R.string.createdating_popup_title, AppGlobal.mMember().mGender != null && AppGlobal.mMember().mGender.trim().toLowerCase().equals("female") ? getResources().getString(R.string.general_he) : getResources().getString(R.string.general_she)));
        TextView tvHint = findViewById(R.id.createdatinghint_2);
        // Unlike the title, this uses isMale(): a male member gets general_she and everyone else
        // gets general_he.
        tvHint.setText(String.format(getResources().getString(R.string.createdating_popup_hint_2), getResources().getString(AppGlobal.mMember().isMale() ? R.string.general_she : R.string.general_he)));

        // Full-screen mode clears the margins of mainContent and paints bg_main on it, while popup
        // mode keeps the margins from the layout.
        if (!mIsPopup){
            RelativeLayout mainContent = (RelativeLayout) findViewById(R.id.mainContent);

            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mainContent.getLayoutParams();
            params.setMargins(0, 0, 0, 0); //substitute parameters for left, top, right, bottom
            // setBackground exists only from API 16, so older devices use the deprecated
            // setBackgroundDrawable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                mainContent.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_main));
            } else {
                mainContent.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.bg_main));
            }
        }

        scrollView = (NestedScrollView) findViewById(R.id.scroll_view);

        rlTimeContainer = (RelativeLayout) findViewById(R.id.rlTimeContainer);
        tvTime = (TextView) findViewById(R.id.tvSelectedTime);

        rlLocationContainer = (RelativeLayout) findViewById(R.id.rlLocationContainer);
        tvLocation = (TextView) findViewById(R.id.tvSelectedLocation);

        cbPrivateDating = (CheckBox) findViewById(R.id.scPrivateDating);
        cbSystemInvite = (CheckBox) findViewById(R.id.scSystemInvite);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        final ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);

        recyclerView = (RecyclerView) findViewById(R.id.fragment_recycler_view);
        this.layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(this.layoutManager);

        this.mDatingEventRequest = new DatingEventRequest(this);
        this.mDatingEventRequest.mDelegate = this;

        // A missing "selfDating" entry means a fresh DatingEventCreateInfo, with no datingPkey, so
        // the submit step takes the create path.
        this.createInfo = (DatingEvent.DatingEventCreateInfo) tempCreateInfo.get("selfDating");
        if (this.createInfo == null) {
            this.createInfo = new DatingEvent.DatingEventCreateInfo();
        }
        // Remembers the system-invite value from load time, so unticking private dating restores
        // that value rather than the last one the user chose.
        oriSystemInvite = createInfo.systemInvite;

        // This listener is attached before the setChecked call below, so the loaded privateDating
        // value also runs through it. When privateDating is true, the system-invite box is
        // unchecked and disabled from the start.
        cbPrivateDating.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                createInfo.privateDating = b;
                // Private dating forces system invite off and locks the box. Once the
                // system-invite listener is attached, the setChecked(false) call here also writes
                // false into createInfo.systemInvite.
                if (b) {
                    cbSystemInvite.setChecked(false);
                    cbSystemInvite.setEnabled(false);
                } else {
                    cbSystemInvite.setEnabled(true);
                    cbSystemInvite.setChecked(oriSystemInvite);
                }
            }
        });
        cbPrivateDating.setChecked(createInfo.privateDating);

        // The label names the opposite gender: a "female" member gets general_male, and anyone
        // else gets general_female.
        cbSystemInvite.setText(getResources().getString(R.string.dating_system_invite, AppGlobal.mMember().mGender != null && AppGlobal.mMember().mGender.trim().toLowerCase().equals("female") ? getResources().getString(R.string.general_male) : getResources().getString(R.string.general_female)));
        cbSystemInvite.setChecked(createInfo.systemInvite);
        // Mirrors the box into createInfo, including the changes that the private-dating handler
        // makes to it.
        cbSystemInvite.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                createInfo.systemInvite = b;
            }
        });

        findViewById(R.id.btnClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setResult(Activity.RESULT_CANCELED);

                // Close the Activity
                finish();
            }
        });

        findViewById(R.id.btnJoinEvent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                createOrEditDatingEvent();
            }
        });

        // The LinkedHashMap keeps the list's order for the selection screen. The loop also shows
        // the description of the entry whose id matches the saved locationID, ignoring case; with
        // no match, the label keeps its layout text.
        Map<String, String> locationList = new LinkedHashMap<>();
        ArrayList<DatingEvent.DatingLocationInfo> locations =  (ArrayList<DatingEvent.DatingLocationInfo>) this.tempCreateInfo.get("datingLocationList");
        for (DatingEvent.DatingLocationInfo location: locations) {
            locationList.put(location.id, location.description);
            if(location.id.equalsIgnoreCase(createInfo.locationID)) tvLocation.setText(location.description);
        }
        AppBuildInType.SharedBuildType().addType("dating_location", locationList);

        // Built the same way as the location list, but matched against the saved timeID.
        Map<String, String> timeList = new LinkedHashMap<>();
        ArrayList<DatingEvent.DatingTimeInfo> times =  (ArrayList<DatingEvent.DatingTimeInfo>) this.tempCreateInfo.get("datingTimeList");
        for (DatingEvent.DatingTimeInfo time: times) {
            timeList.put(time.id, time.description);
            if(time.id.equalsIgnoreCase(createInfo.timeID)) tvTime.setText(time.description);
        }
        AppBuildInType.SharedBuildType().addType("dating_time", timeList);

        // This finds the position in mDataset of the saved event, stopping at the first
        // case-insensitive match and counting the leading padding item. If nothing matches, it
        // stays 0. Example: a match at eventList[2] leaves 3, its position in mDataset.
        this.previousSelectedEventPos = 0;
        if (createInfo.eventID != null && !createInfo.eventID.isEmpty()) {
            ArrayList<DatingEvent.DatingEventInfo> eventList =  (ArrayList<DatingEvent.DatingEventInfo>) this.tempCreateInfo.get("datingEventList");
            for (int i = 0; i < eventList.size(); i ++) {
                DatingEvent.DatingEventInfo eventInfo = eventList.get(i);

                if(eventInfo.id.equalsIgnoreCase(createInfo.eventID)) {
                    eventInfo.isSelected = true;
                    this.mSelectedEventInfo = eventInfo;
                    this.previousSelectedEventPos ++;
                    break;
                }
                this.previousSelectedEventPos ++;
            }
            if (this.mSelectedEventInfo == null) this.previousSelectedEventPos = 0;
        } else {
            // With no saved event, the first list entry is preselected and its id is written to
            // createInfo.eventID, so a new event always starts with an event chosen. This branch
            // needs a non-empty list, because get(0) on an empty ArrayList throws
            // IndexOutOfBoundsException.
            ArrayList<DatingEvent.DatingEventInfo> eventList =  (ArrayList<DatingEvent.DatingEventInfo>) this.tempCreateInfo.get("datingEventList");
            DatingEvent.DatingEventInfo eventInfo = eventList.get(0);
            eventInfo.isSelected = true;
            this.mSelectedEventInfo = eventInfo;

            createInfo.eventID = this.mSelectedEventInfo.id;
        }

        // One listener serves both rows. The view id chooses the type list name, the currently
        // saved key and the title. Both rows use request code 1000, so onActivityResult tells them
        // apart by the returned typeName, not by the code.
        View.OnClickListener openTypeSelection = new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), TypeSelectionActivity.class);
                switch (v.getId()) {
                    case R.id.rlLocationContainer:
                        intent.putExtra("typeName", "dating_location");
                        intent.putExtra("typeKey", createInfo.locationID);
                        intent.putExtra("typeTitle", getResources().getString(R.string.dating_field_location));
                        break;
                    case R.id.rlTimeContainer:
                        intent.putExtra("typeName", "dating_time");
                        intent.putExtra("typeKey", createInfo.timeID);
                        intent.putExtra("typeTitle", getResources().getString(R.string.dating_field_time));
                        break;
                }
                DatingCreateActivity.this.startActivityForResult(intent, 1000);
            }
        };
        rlTimeContainer.setOnClickListener(openTypeSelection);
        rlTimeContainer.setClickable(true);
        rlLocationContainer.setOnClickListener(openTypeSelection);
        rlLocationContainer.setClickable(true);

        // Runs after the isSelected flags are set, so the adapter draws the preselected event
        // highlighted on its first bind.
        this.showEventData();

        // Posting defers the scroll until after the first layout pass, so the page opens at the
        // top even after the picker scrolls to the saved event.
        this.scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.scrollTo(0, 0);
            }
        });
    }

    /**
     * Dating create view
     */
    private RelativeLayout rlLocationContainer;
    public TextView tvLocation;

    private RelativeLayout rlTimeContainer;
    public TextView tvTime;

    public CheckBox cbPrivateDating;
    public CheckBox cbSystemInvite;
    private boolean oriSystemInvite;

    /**
     * Dating event list
     */
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    /**
     * This same list object is handed to the adapter, so it must be changed in place and followed
     * by a notify call, never replaced. Index 0 holds the padding item.
     */
    private ArrayList<DatingEvent.DatingEventInfo> mDataset = new ArrayList<>();
    private DatingEvent.DatingEventInfo mSelectedEventInfo = null;
    public DatingCreateAdapter mAdapter;

    /**
     * Create dating info for submission
     */
    public DatingEvent.DatingEventCreateInfo createInfo;

    /**
     * Rebuilds mDataset from the "datingEventList" entry on each call and inserts a padding item
     * at index 0, which shifts every event by one position. The adapter is created only on the
     * first call; later calls just notify it. If the padding item cannot be built, the list has no
     * padding and the adapter treats the first real event as padding.
     */
    public void showEventData() {
        this.mDataset.clear();

        this.mDataset.addAll((ArrayList<DatingEvent.DatingEventInfo>) this.tempCreateInfo.get("datingEventList"));

        // Add padding grid item
        try {
            DatingEvent.DatingEventInfo padding = new DatingEvent.DatingEventInfo(new JSONObject());
            this.mDataset.add(0, padding);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (this.mAdapter == null) {
            this.mAdapter = new DatingCreateAdapter(this, mDataset);
            this.mAdapter.setDelegateListener(new DatingCreateAdapter.Delegate() {
                @Override
                public void onEventPressed(DatingEvent.DatingEventInfo eventInfo) {
                    // Clears the old flag and sets the new one, keeping exactly one event
                    // selected. It stores the id for submission and redraws the whole list because
                    // two rows changed.
                    if(mSelectedEventInfo != null) mSelectedEventInfo.isSelected = false;
                    eventInfo.isSelected = true;
                    mSelectedEventInfo = eventInfo;

                    createInfo.eventID = mSelectedEventInfo.id;
                    mAdapter.notifyDataSetChanged();
                }
            });
            this.recyclerView.setAdapter(this.mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }

        // Position 0 means either the padding item or no saved match, so no scroll happens. The
        // upper bound guards against a position past the rebuilt list.
        if (this.previousSelectedEventPos > 0 && this.previousSelectedEventPos < this.mDataset.size()) {
            recyclerView.scrollToPosition(this.previousSelectedEventPos);
        }
    }

    /**
     * Acts only on RESULT_OK when all three extras are present. typeName picks the field, typeKey
     * is stored as the id and typeVal is shown as the label. Example: typeName "dating_time" with
     * typeKey "t2" sets createInfo.timeID to "t2" and puts typeVal in tvTime. Empty or unknown
     * names change nothing.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent targetIntent) {
        super.onActivityResult(requestCode, resultCode, targetIntent);
        if (resultCode == Activity.RESULT_OK) {
            if (targetIntent.hasExtra("typeName") &&
                    targetIntent.hasExtra("typeVal") &&
                    targetIntent.hasExtra("typeKey")
            ) {
                String typeName = targetIntent.hasExtra("typeName") ? targetIntent.getStringExtra("typeName") : "";
                String typeVal = targetIntent.hasExtra("typeVal") ? targetIntent.getStringExtra("typeVal") : "";
                String typeKey = targetIntent.hasExtra("typeKey") ? targetIntent.getStringExtra("typeKey") : "";
                if (typeName.isEmpty()) return;

                switch (typeName) {
                    case "dating_location":
                        createInfo.locationID = typeKey;
                        tvLocation.setText(typeVal);
                        break;
                    case "dating_time":
                        createInfo.timeID = typeKey;
                        tvTime.setText(typeVal);
                        break;
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports this screen's name to AppPixel each time the activity resumes.
        AppPixel.setScreenName(this, "DatingCreateActivity");
    }

    public Menu mMenu;

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow behaves like the close button: it cancels and finishes.
            case android.R.id.home: {
                setResult(Activity.RESULT_CANCELED);
                finish();
                return true;
            }
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Only a createInfo that passes validation() is sent. A non-empty datingPkey selects an edit
     * request, and otherwise a create request is sent with false. The progress layout stays
     * visible until a delegate callback finishes the activity or hides it on error. A failed
     * validation shows a non-cancelable alert with a single confirm button.
     */
    public void createOrEditDatingEvent() {
        if (this.createInfo.validation()) {
            if(this.createInfo.datingPkey != null && !this.createInfo.datingPkey.isEmpty())
                this.mDatingEventRequest.requestEditDatingEvent(this.createInfo);
            else
                this.mDatingEventRequest.requestCreateDatingEvent(this.createInfo, false);

            this.findViewById(R.id.progress_layout).setVisibility(View.VISIBLE);
        } else {
            AppAlertView alertView = new AppAlertView(this);
            alertView.setTitle(getResources().getString(R.string.Activity_Msg_Alert_Title));
            alertView.addMessage(getResources().getString(R.string.dating_create_validation));
            alertView.addButton(getResources().getString(R.string.general_confirm), null);
            alertView.setCancelable(false);
            alertView.show();
        }
    }

    /**
     * After a create, viewing rights are reloaded and both the "DatingListing" and
     * "DatingEventOwn" loaders are flagged to reload; an edit below flags only "DatingEventOwn".
     * The progress layout is left visible because the activity finishes right away.
     */
    @Override
    public void didCreateDatingEvent(DatingEventRequest datingEventRequest, String pkey) {
        CheckViewDatingRightHelper.getSharedHelper(this).reloadRight();
        DataLoader.SharedLoader(this).getDataWithKey("DatingListing").mReloadNow = true;
        DataLoader.SharedLoader(this).getDataWithKey("DatingEventOwn").mReloadNow = true;
        this.setResult(Activity.RESULT_OK);
        this.finish();
    }

    @Override
    public void didEditDatingEvent(DatingEventRequest datingEventRequest) {
        DataLoader.SharedLoader(this).getDataWithKey("DatingEventOwn").mReloadNow = true;
        this.setResult(Activity.RESULT_OK);
        this.finish();
    }


    @Override
    public void didGetAllEventListing(DatingEventRequest datingEventRequest, HashMap<String, Object> resultDict) {

    }

    @Override
    public void didGetSelfEventListing(DatingEventRequest datingEventRequest, HashMap<String, Object> resultDict) {

    }

    @Override
    public void didGetCreateOption(DatingEventRequest datingEventRequest, HashMap<String, Object> resultDict) {

    }

    @Override
    public void didJoinDatingEvent(DatingEventRequest datingEventRequest, String pkey, boolean exceedMaxJoinDatingChance) {

    }

    @Override
    public void didDeleteDatingEvent(DatingEventRequest datingEventRequest, String pkey) {

    }

    /**
     * Hides the progress layout first, then lets PopupOrRedirectHelper handle popupData. Only when
     * show returns false does a non-empty errorMessage appear, in a confirm-only alert whose text
     * comes from showErrorMeesageWithType. While the helper is processing, its callback shows and
     * hides the progress layout.
     */
    @Override
    public void didDatingEventError(DatingEventRequest dating, int requestType, String errorMessage, ETConnection.ConnectionErrorType errorType, int responseCode, PopupOrRedirectData popupData, int eventPosition, HashMap<String, Object> extra) {
        this.findViewById(R.id.progress_layout).setVisibility(View.GONE);

        if (!PopupOrRedirectHelper.show(this, popupData, new ActivityResultHelper.Callback() {
            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {

            }

            @Override
            public void onActivityResult_Processing(boolean isProcessing) {
                DatingCreateActivity.this.findViewById(R.id.progress_layout).setVisibility(isProcessing ? View.VISIBLE : View.GONE);
            }
        })) {
            if (errorMessage != null && !errorMessage.isEmpty()) {
                AppGlobal.showAlertConfirmOnly(DatingCreateActivity.this, AppGlobal.showErrorMeesageWithType(DatingCreateActivity.this, errorMessage, errorType, DatingCreateActivity.this, dating, requestType, responseCode), null);
            }
        }
    }
}
