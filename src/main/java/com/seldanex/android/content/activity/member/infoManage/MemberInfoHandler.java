package com.seldanex.android.content.activity.member.infoManage;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.seldanex.android.R;
import com.seldanex.android.content.activity.member.Component.edit.CalendarActivity;
import com.seldanex.android.content.activity.member.Component.edit.ProfileTextEditActivity;
import com.seldanex.android.content.activity.member.Component.edit.TypeSelectionActivity;
import com.seldanex.android.content.global.AppGlobal;
import com.seldanex.android.content.helper.GeneralHelper;
import com.seldanex.android.content.module.Member;
import com.seldanex.android.request.MemberRequest;

import et.android.library.connection.ETConnection;

import java.util.Arrays;
import java.util.List;

/**
 * Edits the profile fields listed by MemberInfoRecyclerView: a row's key opens its editor screen
 * (text, calendar or type selection), the chosen value is sent through MemberRequest, and once the
 * server confirms it is copied into memberData and the delegate reloads the rows.
 */
public class MemberInfoHandler implements MemberRequest.UpdateMemberDetailDelegate {

    /**
     * The editable keys; a key's request code is RequestCode_Base plus its index here.
     */
    private static final List<String> EDIT_KEYS = Arrays.asList(
            "name", "birthday", "location", "occupation", "educationLevel", "height",
            "bloodType", "smoke", "religion", "race", "personality", "interest");
    /**
     * Codes run from 2001 to 2012, one per entry in EDIT_KEYS. For example, "height" has index 5
     * and gets 2006, and onActivityResult subtracts 2001 to find index 5 again. Any other request
     * code the host uses in that range would be taken for an edit.
     */
    private static final int RequestCode_Base = 2001;

    public AppCompatActivity activity;
    public MemberInfoDelegate delegate;
    /**
     * Starts as the global member. saveAndReload persists it only while it is still that same
     * object.
     */
    public Member memberData;
    /**
     * The text callers show for a field with no value.
     */
    public String strNotDisclosed;
    /**
     * No editor opens until the profile has loaded.
     */
    public boolean mIsProfileLoaded = false;

    private MemberRequest memberRequest;
    /**
     * Non-null while an update request is in flight. It blocks showSelectionView until one of the
     * two request callbacks clears it.
     */
    private String pendingKey;
    /**
     * Display text of the chosen option, copied into memberData only after the server confirms.
     */
    private String pendingVal;
    /**
     * Option key that was sent to the server, stored with pendingVal on success.
     */
    private String pendingValKey;

    public MemberInfoHandler(AppCompatActivity activity) {
        this.activity = activity;
        this.memberData = AppGlobal.mMember();

        this.memberRequest = new MemberRequest(activity);
        this.memberRequest.mUpdateDelegate = this;
    }

    public void showSelectionView(String key) {
        // Nothing opens before the profile has loaded, without a member, or while an earlier
        // update is still waiting for the server.
        if (!mIsProfileLoaded || memberData == null || pendingKey != null) {
            return;
        }
        // The same index also decides the request code, so the order of EDIT_KEYS must not change
        // between opening an editor and receiving its result.
        int index = EDIT_KEYS.indexOf(key);
        if (index < 0) {
            // vipExpireDate and the view-only rows are not editable.
            return;
        }
        int requestCode = RequestCode_Base + index;

        Intent intent;
        // The name editor gets the shown name, the name awaiting approval and the approval field.
        if (key.equals("name")) {
            intent = new Intent(activity, ProfileTextEditActivity.class);
            intent.putExtra("valName", "name");
            intent.putExtra("displayVal", memberData.mName);
            intent.putExtra("tempVal", memberData.mTempName);
            intent.putExtra("valApproved", memberData.mNameApproved);
            // The edit screen saves the name itself and returns it.
            intent.putExtra("saveNow", true);
        } else if (key.equals("birthday")) {
            // The current birthday goes in as typeKey. The returned typeKey becomes mBirthday
            // through setValue, and its display text is not stored.
            intent = new Intent(activity, CalendarActivity.class);
            intent.putExtra("typeKey", memberData.mBirthday);
            intent.putExtra("typeTitle", activity.getResources().getString(R.string.profile_birthday));
        } else {
            // All remaining keys share the selection screen, with the stored option key marking
            // the current choice.
            intent = new Intent(activity, TypeSelectionActivity.class);
            intent.putExtra("typeName", key);
            intent.putExtra("typeKey", getKeyValue(key));
            intent.putExtra("typeTitle", getTitle(key));
        }
        // The result returns through the host activity's onActivityResult, which must call this
        // class's onActivityResult.
        activity.startActivityForResult(intent, requestCode);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes outside 2001 to 2012, cancelled screens and results without data are
        // ignored.
        int index = requestCode - RequestCode_Base;
        if (index < 0 || index >= EDIT_KEYS.size() || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        String key = EDIT_KEYS.get(index);
        // Missing extras become empty strings rather than null.
        String typeVal = data.hasExtra("typeVal") ? data.getStringExtra("typeVal") : "";
        String typeKey = data.hasExtra("typeKey") ? data.getStringExtra("typeKey") : "";

        if (key.equals("name")) {
            // Already saved by the edit screen; the new name waits for approval.
            memberData.mTempName = typeVal;
            memberData.mNameApproved = "";
            saveAndReload();
            return;
        }

        // Nothing in memberData changes yet. The chosen value waits here until the server answers.
        pendingKey = key;
        pendingVal = typeVal;
        pendingValKey = typeKey;
        if (delegate != null) {
            delegate.showViewProgress(true);
        }
        // Only the option key goes to the server. The display text stays local until the success
        // callback.
        memberRequest.updateMemberDetail(key, typeKey);
    }

    /**
     * Called only for the selection keys. "interest" and any key not listed fall to the default
     * title.
     */
    private String getTitle(String key) {
        int resId;
        switch (key) {
            case "location":
                resId = R.string.register_location;
                break;
            case "occupation":
                resId = R.string.profile_occupation;
                break;
            case "educationLevel":
                resId = R.string.profile_educationlevel;
                break;
            case "height":
                resId = R.string.profile_height;
                break;
            case "bloodType":
                resId = R.string.profile_bloodtype;
                break;
            case "smoke":
                resId = R.string.profile_smoke;
                break;
            case "religion":
                resId = R.string.profile_religion;
                break;
            case "race":
                resId = R.string.profile_race;
                break;
            case "personality":
                resId = R.string.profile_personality;
                break;
            default:
                resId = R.string.profile_interest;
                break;
        }
        return activity.getResources().getString(resId);
    }

    /**
     * A missing stored key becomes an empty string, so the intent extra is never null.
     */
    private String getKeyValue(String key) {
        String value;
        switch (key) {
            case "location":
                value = memberData.mLocationKey;
                break;
            case "occupation":
                value = memberData.mIndustryKey;
                break;
            case "educationLevel":
                value = memberData.mEducationLevelKey;
                break;
            case "height":
                value = memberData.mHeightKey;
                break;
            case "bloodType":
                value = memberData.mBloodTypeKey;
                break;
            case "smoke":
                value = memberData.mSmokeKey;
                break;
            case "religion":
                value = memberData.mReligionKey;
                break;
            case "race":
                value = memberData.mRaceKey;
                break;
            case "personality":
                value = memberData.mPersonalityKey;
                break;
            default:
                value = memberData.mInterestKey;
                break;
        }
        return value == null ? "" : value;
    }

    /**
     * birthday keeps only the key. name has no case because onActivityResult handles it, and
     * unknown keys change nothing.
     */
    private void setValue(String key, String value, String valueKey) {
        switch (key) {
            case "birthday":
                memberData.mBirthday = valueKey;
                break;
            case "location":
                memberData.mLocation = value;
                memberData.mLocationKey = valueKey;
                break;
            case "occupation":
                memberData.mIndustry = value;
                memberData.mIndustryKey = valueKey;
                break;
            case "educationLevel":
                memberData.mEducationLevel = value;
                memberData.mEducationLevelKey = valueKey;
                break;
            case "height":
                memberData.mHeight = value;
                memberData.mHeightKey = valueKey;
                break;
            case "bloodType":
                memberData.mBloodType = value;
                memberData.mBloodTypeKey = valueKey;
                break;
            case "smoke":
                memberData.mSmoke = value;
                memberData.mSmokeKey = valueKey;
                break;
            case "religion":
                memberData.mReligion = value;
                memberData.mReligionKey = valueKey;
                break;
            case "race":
                memberData.mRace = value;
                memberData.mRaceKey = valueKey;
                break;
            case "personality":
                memberData.mPersonality = value;
                memberData.mPersonalityKey = valueKey;
                break;
            case "interest":
                memberData.mInterest = value;
                memberData.mInterestKey = valueKey;
                break;
        }
    }

    private void saveAndReload() {
        // This is a reference comparison. If memberData was replaced by another object, the rows
        // still reload but nothing is saved.
        if (memberData == AppGlobal.mMember()) {
            Member.SaveProfile(activity, memberData);
        }
        if (delegate != null) {
            delegate.reloadMemberInfo();
        }
    }

    @Override
    public void didMemberRequest_UpdateMemberDetailFinished() {
        // With nothing pending, the progress view is still hidden and the rows still reload.
        if (pendingKey != null) {
            setValue(pendingKey, pendingVal, pendingValKey);
        }
        // Clearing pendingKey lets showSelectionView open editors again.
        pendingKey = null;
        if (delegate != null) {
            delegate.showViewProgress(false);
        }
        saveAndReload();
    }

    @Override
    public void didMemberRequest_UpdateMemberDetail_Error(MemberRequest theMemberRequest, int ConnectionType, String Message, ETConnection.ConnectionErrorType theErrorType, int theStatusCode) {
        // The old value stays; the row can be picked again.
        pendingKey = null;
        if (delegate != null) {
            delegate.showViewProgress(false);
        }
        // When isForceReLogin returns true no alert is shown here.
        if (!GeneralHelper.isForceReLogin(activity, theErrorType, theStatusCode)) {
            AppGlobal.showAlertConfirmOnly(activity, AppGlobal.showErrorMeesageWithType(activity, Message, theErrorType, this, theMemberRequest, ConnectionType, theStatusCode), null);
        }
    }

    /**
     * Implemented by the host: it redraws the rows after a change and shows progress during the
     * update request.
     */
    public interface MemberInfoDelegate {
        void reloadMemberInfo();

        void showViewProgress(boolean show);
    }
}
