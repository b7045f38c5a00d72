/*
 * Edits the shared static search filter DatingEvent.DatingSearchInfo.currentSearchFilter, whose
 * time, location and datingEvent fields each hold pipe-separated keys, with empty or "0" meaning
 * all. Each row opens TypeSelectionActivity for a multiple choice, and the result writes the
 * chosen keys straight into the filter and shows the returned label. Confirm first checks the
 * viewing right through the shared CheckViewDatingRightHelper. With the right, the activity sets
 * SearchInfo_InfoChange and finishes with RESULT_OK; without it, the activity shows progress,
 * registers as the helper's delegate and waits for didCheckViewDatingRightSuccess or
 * didCheckViewDatingRightCancel.
 */
package com.seldanex.android.content.activity.dating;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.seldanex.android.R;
import com.seldanex.android.content.activity.member.Component.edit.TypeSelectionActivity;
import com.seldanex.android.content.global.AppBuildInType;
import com.seldanex.android.content.helper.CheckViewDatingRightHelper;
import com.seldanex.android.content.module.DatingEvent;

import et.android.library.helper.Pixel.AppPixel;

public class DatingSearchActivity extends AppCompatActivity implements CheckViewDatingRightHelper.CheckViewDatingRightHelperDelegate {
    /**
     * These values are sent as "typeName", come back in the result, and also name the type for
     * AppBuildInType label lookups.
     */
    public static final String     kSearchType_DatingEvent = "DatingEvent";
    public static final String     kSearchType_DatingTime = "DatingTime";
    public static final String     kSearchType_DatingPayment = "DatingPayment";
    public static final String     kSearchType_Location = "location";

    public TextView tvTime;
    public TextView tvLocation;
    public TextView tvEvent;
    public Menu mMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dating_search);

        tvTime = (TextView)findViewById(R.id.tvTime);
        tvLocation = (TextView)findViewById(R.id.tvLocation);
        tvEvent = (TextView)findViewById(R.id.tvEvent);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);

        // One listener serves all three rows, and the clicked view's id picks which filter field
        // and title to send.
        View.OnClickListener requestEditClick_Listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent currentIntent = new Intent(v.getContext(), TypeSelectionActivity.class);
                switch (v.getId()) {
                    case R.id.rowTime:
                        currentIntent.putExtra("typeName", kSearchType_DatingTime);
                        // The current keys are passed so the picker opens with the existing choice
                        // marked.
                        currentIntent.putExtra("typeKey", DatingEvent.DatingSearchInfo.currentSearchFilter.time);
                        currentIntent.putExtra("typeTitle", getResources().getString(R.string.dating_field_time));
                        break;
                    case R.id.rowLocation:
                        currentIntent.putExtra("typeName", kSearchType_Location);
                        currentIntent.putExtra("typeKey", DatingEvent.DatingSearchInfo.currentSearchFilter.location);
                        currentIntent.putExtra("typeTitle", getResources().getString(R.string.dating_field_location));
                        break;
                    case R.id.rowEvent:
                        currentIntent.putExtra("typeName", kSearchType_DatingEvent);
                        currentIntent.putExtra("typeKey", DatingEvent.DatingSearchInfo.currentSearchFilter.datingEvent);
                        currentIntent.putExtra("typeTitle", getResources().getString(R.string.dating_field_event));
                        break;
                }

                currentIntent.putExtra("emptySelectionVal", getResources().getString(R.string.DatingEvent_Search_AllField));
                // An empty selection maps to key "0", which reloadSearchUI reads as all.
                currentIntent.putExtra("emptySelectionKey", "0");
                currentIntent.putExtra("isMultipleSelection", true);
                currentIntent.putExtra("deselectAllValueWithEmptyValue", true);
                currentIntent.putExtra("isAtleastOneSelection", true);

                // The request code is not checked on return; the returned "typeName" alone says
                // which field changed.
                startActivityForResult(currentIntent, 1000);
            }
        };

        findViewById(R.id.rowTime).setOnClickListener(requestEditClick_Listener);
        findViewById(R.id.rowTime).setClickable(true);

        findViewById(R.id.rowLocation).setOnClickListener(requestEditClick_Listener);
        findViewById(R.id.rowLocation).setClickable(true);

        findViewById(R.id.rowEvent).setOnClickListener(requestEditClick_Listener);
        findViewById(R.id.rowEvent).setClickable(true);

        // The labels are filled from the shared filter, so earlier choices show when the screen
        // opens.
        reloadSearchUI();
    }

    public void reloadSearchUI(){
        DatingEvent.DatingSearchInfo mSearch = DatingEvent.DatingSearchInfo.currentSearchFilter;

        // Empty or "0" shows the all label; otherwise a value such as "3|7" splits into keys "3"
        // and "7", whose labels are joined with ", ".
        if (mSearch.location.isEmpty() || mSearch.location.equalsIgnoreCase("0")){
            tvLocation.setText(getResources().getString(R.string.DatingEvent_Search_AllField));
        }else{
            String[] selectiveKeys = mSearch.location.split("\\|");
            tvLocation.setText(AppBuildInType.SharedBuildType().getStringValueByKeyArrayWithType(kSearchType_Location, selectiveKeys, ", "));
        }

        if (mSearch.time.isEmpty() || mSearch.time.equalsIgnoreCase("0")){
            tvTime.setText(getResources().getString(R.string.DatingEvent_Search_AllField));
        }else{
            String[] selectiveKeys = mSearch.time.split("\\|");
            tvTime.setText(AppBuildInType.SharedBuildType().getStringValueByKeyArrayWithType(kSearchType_DatingTime, selectiveKeys, ", "));
        }

        if (mSearch.datingEvent.isEmpty() || mSearch.datingEvent.equalsIgnoreCase("0")){
            tvEvent.setText(getResources().getString(R.string.DatingEvent_Search_AllField));
        }else{
            String[] selectiveKeys = mSearch.datingEvent.split("\\|");
            tvEvent.setText(AppBuildInType.SharedBuildType().getStringValueByKeyArrayWithType(kSearchType_DatingEvent, selectiveKeys, ", "));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // A result is applied only when name, value and key are all present and the name is
            // not empty.
            if (data.hasExtra("typeName") && data.hasExtra("typeVal") && data.hasExtra("typeKey") && !data.getStringExtra("typeName").isEmpty()) {
                String typeName = data.hasExtra("typeName")? data.getStringExtra("typeName") : "";
                String typeVal = data.hasExtra("typeVal")? data.getStringExtra("typeVal") : "";
                String typeKey = data.hasExtra("typeKey")? data.getStringExtra("typeKey") : "";

                // A typeName that matches none of the three constants is ignored.
                switch (typeName) {
                    case kSearchType_DatingTime:
                        // The filter is written at once, before confirm, so these edits stay even
                        // if the user later leaves through home.
                        DatingEvent.DatingSearchInfo.currentSearchFilter.time = typeKey;
                        tvTime.setText(typeVal);
                        break;
                    case kSearchType_DatingEvent:
                        DatingEvent.DatingSearchInfo.currentSearchFilter.datingEvent = typeKey;
                        tvEvent.setText(typeVal);
                        break;
                    case kSearchType_Location:
                        DatingEvent.DatingSearchInfo.currentSearchFilter.location = typeKey;
                        tvLocation.setText(typeVal);
                        break;
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        AppPixel.setScreenName(this, "DatingSearchActivity");

        // The progress overlay is hidden on every resume, so it does not stay up after returning
        // to this screen.
        findViewById(R.id.progress_layout).setVisibility(View.GONE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_type_select, menu);

        mMenu = menu;
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull final MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Home finishes with RESULT_CANCELED, so the listing does not switch pages or
                // clear its cache.
                setResult(RESULT_CANCELED);
                finish();
                break;
            case R.id.action_confirm:
                CheckViewDatingRightHelper mDatingHelper = CheckViewDatingRightHelper.getSharedHelper(this);
                if (mDatingHelper.hasRight) {
                    // The flag is set before finishing so that readers of the shared search info
                    // see that the filter changed.
                    DatingEvent.DatingSearchInfo.SearchInfo_InfoChange = true;
                    setResult(Activity.RESULT_OK);
                    finish();
                }else{
                    findViewById(R.id.progress_layout).setVisibility(View.VISIBLE);

                    // The delegate is registered before the alert so the helper's outcome reaches
                    // this activity; both callbacks remove it again.
                    mDatingHelper.addDelegate(this);
                    mDatingHelper.showAlertMessage(true);
                }
                break;
        }
        return true;
    }

    @Override
    public void didCheckViewDatingRightCancel(){
        // Removing the delegate here stops the shared helper from keeping a reference to this
        // activity after cancel.
        CheckViewDatingRightHelper.getSharedHelper(this).removeDelegate(this);
        findViewById(R.id.progress_layout).setVisibility(View.GONE);
    }

    @Override
    public void didCheckViewDatingRightSuccess() {
        CheckViewDatingRightHelper.getSharedHelper(this).removeDelegate(this);

        findViewById(R.id.progress_layout).setVisibility(View.GONE);
        // Success finishes the same way as confirm with the right already held.
        DatingEvent.DatingSearchInfo.SearchInfo_InfoChange = true;
        setResult(Activity.RESULT_OK);
        finish();
    }
}
