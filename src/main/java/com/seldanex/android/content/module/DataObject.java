/*
 * Holds the state of one paged listing screen: loaded rows, paging and request flags, reload
 * timing, empty-state and tips text, and extra named lists kept in mOtherData.
 * isExpireWithInterval compares the stored reload time with the clock to decide whether a refresh
 * is due. The extra lists are created lazily by key, and clone gives a shallow copy that shares
 * every list and map with the original.
 */
package com.seldanex.android.content.module;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class DataObject implements Cloneable {

    public ArrayList mListingData = new ArrayList();
    public ArrayList mChatReceivedData = new ArrayList();
    public ArrayList mChatSentData = new ArrayList();
    public String mMessage;
    public String mFirstShowTime = "";
    public boolean mIsRequesting = false;
    public boolean mIsLastPage = false;
    public String mTotal = "0";
    public int mCurrentPage = 0;
    public long mReloadTime = -1;
    public boolean mIsUsing = false;
    public int mAction = 0;
    public boolean mIsLoaded = false;
    public int mTotalNoticeNum = 0;
    public long mFirstLoadDate = -1;
    public String mBrowseRecordResultCode = "0";
    public int mRetryCount = 0;
    public String mListingType = "";
    public boolean isNewChatView = false;

    /**
     * Resets listing and display fields to the same values as their initializers;
     * mChatReceivedData, mChatSentData and mOtherData keep their declared values.
     */
    public DataObject() {
        mListingData = new ArrayList();
        mFirstShowTime = "";
        mIsRequesting = false;
        mIsLastPage = false;
        mTotal = "0";
        mCurrentPage = 0;
        mReloadTime = -1;
        mIsUsing = false;
        mAction = 0;
        mIsLoaded = false;
        mTotalNoticeNum = 0;
        mFirstLoadDate = -1;
        mBrowseRecordResultCode = "0";
        mMessage = "";
        mListingType = "";
        mTips = "";
        mTipsIcon = "";
        mIsEmptyList = false;
        mEmptyMessage = "";
        mIsShowEmptyButton = false;
        mKeyList = "";
        mRestrictedView = false;
    }

    /**
     * True only when a positive reload time is set, reload isn't disabled, and more than interval
     * seconds have passed. Example: mReloadTime 1,000,000, now 1,070,000, interval 60 gives
     * -70,000 / 1000 = -70 < -60, so true; integer division truncates, so 60,999 ms elapsed gives
     * -60 and false.
     */
    public boolean isExpireWithInterval(long interval) {
        if (this.mReloadTime > 0 && !this.mDisableReload) {
            return (this.mReloadTime - System.currentTimeMillis()) / 1000 < - interval;
        }else {
            return false;
        }
    }

    public boolean mIsEmptyList = false;
    public String mEmptyMessage;
    public boolean mIsShowEmptyButton = false;
    public boolean mDisableReload = false;
    public SayHiChatMember sayHiChatMember;

    public String mKeyList = "";


    public String mTips = "";
    public String mTipsIcon = "";
    public int mHiddenMember = 0;
    public String mHiddenPhoto = "";

    public int mHiddenUnreadMsgCount = 0;

    public boolean mReloadOnResume = false;
    public boolean mReloadNow = false;
    public boolean mRestrictedView = false;
    public boolean mCanReply = false;
    public String blockChatAlert;
    public boolean showReadAllBtn=false;

    public int keepDays = 0;
    public int keepHour = 0;
    public int storyInterval = 10;
    public int datingInterval;
    public String unlockTips="";
    public int clickTipsVIPSource;
    public int redirectActionType =0;
    public boolean mShowSearchButton;
    public int vipSource = 0;
    public int unlockTipsVipSource = 0;

    public Map<String, ArrayList<Object>> mOtherData;

    /**
     * Creates the map on first use; LinkedHashMap keeps keys in insertion order.
     */
    public Map<String, ArrayList<Object>> getOrCreateOtherListing() {
        if (mOtherData == null) {
            mOtherData = new LinkedHashMap<>();
        }
        return mOtherData;
    }

    /**
     * An unknown key gets a new empty list stored under it, so items added to the returned list
     * stay in the map.
     */
    public ArrayList getOtherListingData(String key) {
        Map<String, ArrayList<Object>> dataSet = getOrCreateOtherListing();
        if (!dataSet.containsKey(key)) {
            dataSet.put(key, new ArrayList<Object>());
        }
        return dataSet.get(key);
    }

    /**
     * Replaces any existing list for key, storing value itself rather than a copy.
     */
    public void setOtherListingData(String key, ArrayList value) {
        getOrCreateOtherListing().put(key, value);
    }

    public void clearOtherListingData(String key) {
        Map<String, ArrayList<Object>> dataSet = getOrCreateOtherListing();
        if (dataSet.containsKey(key)) {
            dataSet.remove(key);
        }
    }

    /**
     * Object.clone copies fields only, so the copy shares mListingData, both chat lists and
     * mOtherData with this object; null is returned if cloning throws.
     */
    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

}
