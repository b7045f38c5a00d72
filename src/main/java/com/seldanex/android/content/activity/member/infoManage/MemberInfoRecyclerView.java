/*
 * Shows member profile fields as a one-column list, with the field keys chosen by a listing type:
 * register, edit profile or view profile. Callers set the public fields first, then call
 * setListingType to build memberKeys, then call reloadData. reloadData copies this view's fields
 * into a single InfoGridAdapter, which it creates on first use, attaches it, and sets padding for
 * the type. For view profile, displayData must be set before setListingType, because the key list
 * depends on which of its fields are filled.
 */
package com.seldanex.android.content.activity.member.infoManage;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.seldanex.android.R;
import com.seldanex.android.content.global.AppGlobal;
import com.seldanex.android.content.helper.AccountHelper;
import com.seldanex.android.content.module.Member;

import java.util.ArrayList;

public class MemberInfoRecyclerView extends RecyclerView {

    //region // Static Variable Field
    public static final int kProfileListingType_Register = 0;
    public static final int kProfileListingType_EditProfile = 1;
    public static final int kProfileListingType_ViewProfile = 2;
    //endregion

    private int listingType = -1;
    /**
     * Ordered keys the adapter renders, in display order. It is null until setListingType runs and
     * is replaced with a new list on each call.
     */
    public ArrayList<String> memberKeys;
    public GridLayoutManager gridLayoutManager;
    public InfoGridAdapter infoGridAdapter;
    /**
     * Read by the view-profile filter in setListingType; both members are handed unchanged to the
     * adapter in reloadData.
     */
    public Member displayData;
    public Member editData;
    public MemberInfoRecyclerView.OnItemClickListener onItemClickListener;
    public String title;

    public MemberInfoRecyclerView(Context context) {
        super(context);
        init(context);
    }

    public MemberInfoRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MemberInfoRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context){
        setNestedScrollingEnabled(false);
        // A span count of 1, with every item's span size also 1, makes each item take a whole row,
        // so the grid acts as a single-column list.
        gridLayoutManager = new GridLayoutManager(getContext(),1);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 1;
            }
        });
        setLayoutManager(gridLayoutManager);
    }

    /**
     * Builds memberKeys for the given type; the order of the adds is the order of the rows.
     * Register gives nine keys, or eight when race is hidden. Edit adds name, birthday and
     * location first, plus vipExpireDate at the top for a VIP member.
     */
    public void setListingType(int listingType) {
        this.listingType = listingType;
        memberKeys = new ArrayList<>();

        // Read once per call; when false, race is left out of every listing type.
        boolean showRace = AccountHelper.SharedHelper(getContext()).showRace;

        if (listingType == kProfileListingType_Register) {
            memberKeys.add("occupation");
            memberKeys.add("educationLevel");
            memberKeys.add("height");
            memberKeys.add("bloodType");
            memberKeys.add("smoke");
            memberKeys.add("religion");
            if (showRace){
                memberKeys.add("race");
            }
            memberKeys.add("personality");
            memberKeys.add("interest");
        } else if (listingType == kProfileListingType_EditProfile) {
            if (AppGlobal.mMember().isVip()){
                memberKeys.add("vipExpireDate");
            }
            memberKeys.add("name");
            memberKeys.add("birthday");
            memberKeys.add("location");
            memberKeys.add("occupation");
            memberKeys.add("educationLevel");
            memberKeys.add("height");
            memberKeys.add("bloodType");
            memberKeys.add("smoke");
            memberKeys.add("religion");
            if (showRace){
                memberKeys.add("race");
            }
            memberKeys.add("personality");
            memberKeys.add("interest");

        } else if (listingType == kProfileListingType_ViewProfile) {
            // View profile lists only the fields that are non-empty on displayData, which must not
            // be null here. For example, a member with only height and religion filled gets
            // ["height", "religion"]. The horoscope key is driven by mStar.
            if (!TextUtils.isEmpty(displayData.mEducationLevel)) {
                memberKeys.add("educationLevel");
            }
            if (!TextUtils.isEmpty(displayData.mHeight)) {
                memberKeys.add("height");
            }
            if (!TextUtils.isEmpty(displayData.mStar)) {
                memberKeys.add("horoscope");
            }
            if (!TextUtils.isEmpty(displayData.mBloodType)) {
                memberKeys.add("bloodType");
            }
            if (!TextUtils.isEmpty(displayData.mSmoke)) {
                memberKeys.add("smoke");
            }
            if (!TextUtils.isEmpty(displayData.mPersonality)) {
                memberKeys.add("personality");
            }
            if (!TextUtils.isEmpty(displayData.mReligion)) {
                memberKeys.add("religion");
            }
            if (showRace) {
                if (!TextUtils.isEmpty(displayData.mRace)) {
                    memberKeys.add("race");
                }
            }
            if (!TextUtils.isEmpty(displayData.mInterest)) {
                memberKeys.add("interest");
            }
        }
        if (listingType == kProfileListingType_ViewProfile) {
            // Same padding that reloadData applies to a loaded view profile: a small top inset and
            // a negative bottom inset.
            setPadding(0,(int)getResources().getDimension(R.dimen._3sdp),0,-(int)getResources().getDimension(R.dimen._11sdp));
        }
    }

    public void reloadData(){
        // Defaults isLoaded to false, which matters only for view profile.
        reloadData(false);
    }

    public void reloadData(boolean isLoaded) {
        // The adapter is built once with the listing type current at that moment; later calls
        // reuse it and overwrite its fields.
        if (infoGridAdapter==null){
            infoGridAdapter = new InfoGridAdapter(listingType);
        }
        if (isLoaded && listingType == kProfileListingType_ViewProfile) {
            // A loaded view profile rebuilds its keys from the current displayData, since fields
            // may have been filled after the first build.
            setListingType(kProfileListingType_ViewProfile);
        }
        // Register and edit are always treated as loaded; only view profile can show the
        // not-loaded state.
        if (listingType != kProfileListingType_ViewProfile) {
            isLoaded = true;
        }
        infoGridAdapter.setOnItemClickListener(onItemClickListener);
        infoGridAdapter.title = this.title;
        // The adapter shares this list reference rather than a copy made here.
        infoGridAdapter.memberKeys = this.memberKeys;
        infoGridAdapter.displayData = this.displayData;
        infoGridAdapter.editData = this.editData;
        infoGridAdapter.listingType = this.listingType;
        infoGridAdapter.isLoaded = isLoaded;
        infoGridAdapter.notifyDataSetChanged();
        setAdapter(infoGridAdapter);
        if (listingType == kProfileListingType_Register) {
            setPadding(0,0,0,0);
        }
        else if (listingType == kProfileListingType_ViewProfile) {
            // Not yet loaded: even vertical padding. Loaded: the same insets as setListingType.
            if (!isLoaded) {
                int paddingVertical = (int) getResources().getDimension(R.dimen._10sdp);
                setPadding(0, paddingVertical, 0, paddingVertical);
            } else {
                setPadding(0, (int) getResources().getDimension(R.dimen._3sdp), 0, -(int) getResources().getDimension(R.dimen._11sdp));
            }
        }
    }

    public interface OnItemClickListener {
        /**
         * Receives the clicked row's key, one of the strings added to memberKeys.
         */
        void onItemInfoClicked(View view, String key);
    }
}
