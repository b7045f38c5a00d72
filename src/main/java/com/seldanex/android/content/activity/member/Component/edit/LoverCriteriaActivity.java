/*
 * showCriteria fills the five rows from the in-memory member. A tap calls openSelection, with the
 * row's index as the request code, to start TypeSelectionActivity. onActivityResult maps that code
 * back through FIELD_NAMES, keeps the returned value and key as pending, and sends only the key
 * with updateMemberDetail. On success, both are written into the member fields, the profile is
 * saved and the rows are redrawn. The pending name blocks new selections until either callback
 * clears it.
 */
package com.seldanex.android.content.activity.member.Component.edit;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.seldanex.android.R;
import com.seldanex.android.content.global.AppGlobal;
import com.seldanex.android.content.helper.GeneralHelper;
import com.seldanex.android.content.module.Member;
import com.seldanex.android.request.MemberRequest;

import et.android.library.connection.ETConnection;
import et.android.library.helper.Pixel.AppPixel;

/**
 * Shows the member's lover criteria: age range, height range and the other criteria. Each row
 * opens TypeSelectionActivity, and the chosen value is saved right away under the member field of
 * the same name.
 */
public class LoverCriteriaActivity extends AppCompatActivity implements MemberRequest.UpdateMemberDetailDelegate {
    /**
     * The request codes index these field names, which are both the selection type and the key
     * the server stores.
     */
    private static final String[] FIELD_NAMES = {"ageFrom", "ageTo", "heightFrom", "heightTo", "loverCriteria"};

    private MemberRequest memberRequest;
    /**
     * Each row shows the display value, while the matching key field is what gets sent to the
     * server.
     */
    private TextView tvAgeFrom, tvAgeTo, tvHeightFrom, tvHeightTo, tvOtherLoverCriteria;
    /**
     * The value being saved, kept until the server answers. One save runs at a time.
     */
    private String pendingName, pendingVal, pendingKey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lover_criteria);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);

        memberRequest = new MemberRequest(this);
        memberRequest.mUpdateDelegate = this;

        tvAgeFrom = findViewById(R.id.tvAgeFrom);
        tvAgeTo = findViewById(R.id.tvAgeTo);
        tvHeightFrom = findViewById(R.id.tvHeightFrom);
        tvHeightTo = findViewById(R.id.tvHeightTo);
        tvOtherLoverCriteria = findViewById(R.id.tvOtherLoverCriteria);

        // The toolbar title set by the layout is reused as the selection title for the
        // other-criteria row.
        String criteriaTitle = ((TextView) findViewById(R.id.my_toolbar_title)).getText().toString();
        // These indices, FIELD_NAMES, getKey and the success switch must stay in the same order: 0
        // ageFrom, 1 ageTo, 2 heightFrom, 3 heightTo, 4 loverCriteria.
        tvAgeFrom.setOnClickListener(view -> openSelection(0, getString(R.string.general_age)));
        tvAgeTo.setOnClickListener(view -> openSelection(1, getString(R.string.general_age)));
        tvHeightFrom.setOnClickListener(view -> openSelection(2, getString(R.string.profile_height)));
        tvHeightTo.setOnClickListener(view -> openSelection(3, getString(R.string.profile_height)));
        tvOtherLoverCriteria.setOnClickListener(view -> openSelection(4, criteriaTitle));

        showCriteria();
    }

    @Override
    public void onResume() {
        super.onResume();
        AppPixel.setScreenName(this, "LoverCriteriaActivity");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void showCriteria() {
        Member member = AppGlobal.mMember();
        tvAgeFrom.setText(member.mAgeFrom);
        tvAgeTo.setText(member.mAgeTo);
        tvHeightFrom.setText(member.mHeightFrom);
        tvHeightTo.setText(member.mHeightTo);
        tvOtherLoverCriteria.setText(member.mLoverCriteria);
    }

    /**
     * Index 4, and any index beyond 3, falls to the lover-criteria key.
     */
    private String getKey(int index) {
        Member member = AppGlobal.mMember();
        switch (index) {
            case 0: return member.mAgeFromKey;
            case 1: return member.mAgeToKey;
            case 2: return member.mHeightFromKey;
            case 3: return member.mHeightToKey;
            default: return member.mLoverCriteriaKey;
        }
    }

    /**
     * TypeSelectionActivity allows several choices only for the lower-case "lovercriteria".
     */
    private void openSelection(int index, String title) {
        // While a save is pending, taps open nothing, so pendingName, pendingVal and pendingKey
        // are not overwritten before the answer.
        if (pendingName != null) {
            return;
        }
        Intent intent = new Intent(this, TypeSelectionActivity.class);
        // Index 4 sends the lower-case type name, while saving later uses FIELD_NAMES[4],
        // "loverCriteria".
        intent.putExtra("typeName", index == 4 ? "lovercriteria" : FIELD_NAMES[index]);
        String key = getKey(index);
        // A missing key is sent as an empty string, so the extra is never null.
        intent.putExtra("typeKey", key == null ? "" : key);
        intent.putExtra("typeTitle", title);
        // The request code is the row index, which onActivityResult uses to find the field name
        // again.
        startActivityForResult(intent, index);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancels, missing data and codes outside 0 to 4 are ignored without starting a save.
        if (resultCode != RESULT_OK || data == null || requestCode < 0 || requestCode >= FIELD_NAMES.length) {
            return;
        }
        pendingName = FIELD_NAMES[requestCode];
        // Missing extras become empty strings, so the member fields are never set to null here.
        pendingVal = data.hasExtra("typeVal") ? data.getStringExtra("typeVal") : "";
        pendingKey = data.hasExtra("typeKey") ? data.getStringExtra("typeKey") : "";
        GeneralHelper.showLoading(this);
        // Only the key goes to the server; pendingVal waits until success so the display changes
        // only after the server accepts the save.
        memberRequest.updateMemberDetail(pendingName, pendingKey);
    }

    @Override
    public void didMemberRequest_UpdateMemberDetailFinished() {
        GeneralHelper.hideLoading(this);
        Member member = AppGlobal.mMember();
        // pendingName is set before the request is sent, so it is never null here for a save
        // started by this screen.
        switch (pendingName) {
            case "ageFrom":
                member.mAgeFrom = pendingVal;
                member.mAgeFromKey = pendingKey;
                break;
            case "ageTo":
                member.mAgeTo = pendingVal;
                member.mAgeToKey = pendingKey;
                break;
            case "heightFrom":
                member.mHeightFrom = pendingVal;
                member.mHeightFromKey = pendingKey;
                break;
            case "heightTo":
                member.mHeightTo = pendingVal;
                member.mHeightToKey = pendingKey;
                break;
            default:
                member.mLoverCriteria = pendingVal;
                member.mLoverCriteriaKey = pendingKey;
                break;
        }
        // Cleared after the fields are applied, which lets rows be opened again.
        pendingName = null;
        Member.SaveProfile(this, member);
        showCriteria();
        // Once set, RESULT_OK remains for the finish even if a later save fails.
        setResult(RESULT_OK);
    }

    @Override
    public void didMemberRequest_UpdateMemberDetail_Error(MemberRequest sender, int type, String message, ETConnection.ConnectionErrorType errorType, int returnCode) {
        GeneralHelper.hideLoading(this);
        // The old value stays shown; the row can be picked again.
        pendingName = null;
        // When isForceReLogin takes over the session error, no alert is shown here.
        if (!GeneralHelper.isForceReLogin(this, errorType, returnCode)) {
            AppGlobal.showAlertConfirmOnly(this, AppGlobal.showErrorMeesageWithType(this, message, errorType, this, sender, type, returnCode), null);
        }
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration conf = res.getConfiguration();
        // Any font scale other than 1 is written back as 1, so text sizes ignore the system font
        // setting.
        if (conf.fontScale != 1) {
            conf.fontScale = (float) 1;
            res.updateConfiguration(conf, res.getDisplayMetrics());
        }
        return res;
    }
}
