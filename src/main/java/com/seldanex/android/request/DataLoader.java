/*
 * Keeps one shared cache of paged listings, each stored in mData under a string key, with the
 * request object that fills it in mRequest. A request method creates the DataObject and request
 * for its key on first use and refuses to start while a request is in flight or the last page is
 * reached. Otherwise it sets mIsRequesting, bumps mCurrentPage and calls the request. Because this
 * loader is the request's delegate, the matching handler finds the key by looking the request up
 * in mRequest, writes the page into the DataObject (page 1 replaces the list) and notifies every
 * registered DataLoaderDelegate. Error handlers step the page back and fall back to a snapshot in
 * mOldData or retry after a configured delay, and they switch off mIsAutoLoad, which
 * checkReloadData otherwise uses to load the configured preload keys one after another.
 */
package com.seldanex.android.request;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.seldanex.android.R;
import com.seldanex.android.content.MyApplication;
import com.seldanex.android.content.activity.main.SplashActivity;
import com.seldanex.android.content.global.AppBuildInType;
import com.seldanex.android.content.global.AppGlobal;
import com.seldanex.android.content.helper.BadgeReloadHelper;
import com.seldanex.android.content.helper.YesNoHelper;
import com.seldanex.android.content.module.Blog;
import com.seldanex.android.content.module.BlogLike;
import com.seldanex.android.content.module.BlogReply;
import com.seldanex.android.content.module.DataObject;
import com.seldanex.android.content.module.DatingEvent;
import com.seldanex.android.content.module.FreeVip;
import com.seldanex.android.content.module.Member;
import com.seldanex.android.content.module.Notice;
import com.seldanex.android.content.module.PhoneCountryCode;
import com.seldanex.android.content.module.PopupOrRedirectData;
import com.seldanex.android.content.module.SayHiChatMember;
import com.seldanex.android.content.module.Summary;

import et.android.library.connection.ETConnection;
import et.android.library.connection.ETUrlConnection;
import et.android.library.connection.authorization.TokenHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements each request type's delegate interface so every listing request can hand its results
 * straight back here, and BadgeReloadHelper's so a badge change can reset the browse-record
 * listings.
 */
public class DataLoader implements MemberRequest.Delegate, BookMarkRequest.Delegate, BlogRequest.Delegate, NoticeRequest.Delegate,
        YesNoRequest.Delegate, ChatRequest.Delegate, BadgeReloadHelper.BadgeReloadHelperDelegate, ContactInfoRequest.Delegate, DatingEventRequest.Delegate, BlogLikeRequest.Delegate, SceneRequest.Delegate, StoryRequest.Delegate, SayHiRequest.Delegate {

    // Private static Data
    private static DataLoader sDataLoader;

    // Keys
    public static final String kType_ChatListing_AllMember = "ChatListing_AllMember";
    /**
     * The key strings also serve as entry names in the comma-separated appPreLoadPage build
     * setting read by getOtherData and checkReloadData, so changing a value changes which
     * configured pages match. Most dispatch compares keys exactly; some branches below use
     * equalsIgnoreCase, contains or startsWith instead.
     */
    public static final String kType_ChatListing_MatchedMember = "YesNoMatchedUser";
    public static final String kType_ChatListing_FavouriteMember = "ChatListing_FavouriteMember";
    public static final String kType_ChatListing_DatingMember = "ChatListing_DatingMember";

    public static final String kType_MemberListing_Favourite = "MemberListing_Favourite";
    public static final String kType_MemberListing_BrowseRecord = "MemberListing_BrowseRecord";
    public static final String kType_MemberListing_Hotmember = "MemberListing_Hotmember";
    public static final String kType_MemberListing_ActiveMember = "MemberListing_ActiveMember";

    /**
     * The menu and listing browse-record keys are the two listings that didReceiveNewMessage
     * resets when the browse-record badge changes; both are served by getBrowseRecordList with a
     * different action type.
     */
    public static final String kType_MemberListing_MenuBrowseRecord = "MemberListing_MenuRecord";
    public static final String kType_MemberListing_ListingBrowseRecord = "MemberListing_ListingRecord";


    /**
     * All three yes/no keys go to YesNoRequest; requestYesNoListingWithKey picks GetList,
     * getLikedMeUserList or getILikedUserList by key, and only the default list is merged with
     * dating events in didYesNoRequest_GetListFinished.
     */
    public static final String kType_YesNoListing_Default = "YesNoListing_Default";
    public static final String kType_YesNoListing_LikeMe = "YesNoListing_LikeMe";
    public static final String kType_YesNoListing_ILike = "ILikedMemberListing";

    public static final String kType_BlogListing_AllMemberPrivate = "BlogListing_AllMemberPrivate";
    public static final String kType_BlogListing_AllMemberPublic = "BlogListing_AllMember";
    public static final String kType_BlogListing_MemberPrivate = "BlogListing_MemberPrivate";
    public static final String kType_BlogListing_MemberPublic = "BlogListing_MemberPublic";
    /**
     * Also used as a prefix: getBlogMemberListingKeyWithMemberPkey appends "__" and a member pkey,
     * and requestBlogMemberListingWithKey accepts any key that starts with this text. The public,
     * private and like keys below begin with the same text, so they pass that prefix test as well.
     */
    public static final String kType_BlogListing_Member = "BlogListing_Member";

    /**
     * The MySelf public and private keys contain this text, so the contains test in
     * requestBlogMemberListingWithKey sends all three to the own-blog branch, which then picks the
     * action type by exact key.
     */
    public static final String kType_BlogListing_MySelf = "BlogListing_MySelf";
    public static final String kType_BlogListing_MySelfPrivate = "BlogListing_MySelfPrivate";
    public static final String kType_BlogListing_MySelfPublic = "BlogListing_MySelfPublic";

    public static final String kType_ContactInfoListing = "ContactInfoListing";

    /**
     * Served by BlogLikeRequest rather than BlogRequest; the blog pkey is not part of the key, so
     * reloadDataWithKey reads it back from the previous request's mBlogPkey.
     */
    public static final String kType_BlogListing_Member_Like = "BlogListing_Member_Like";

    public static final String kType_BlogListing_Notice = "BlogListing_Notice";

    /**
     * A prefix rather than a complete key: getBlogReplyListingWithBlogPkey builds prefix + "__" +
     * blog pkey, and requestBlogReplyListingWithKey takes the pkey from the part after the
     * separator.
     */
    public static final String kType_BlogReplyListing_Member = "kType_BlogReplyListing_Member";

    /**
     * Inner reply keys have the same prefix + "__" + blog pkey shape and are built by
     * getBlogReplyInnerListingWithBlogPkey.
     */
    public static final String kType_BlogReplyInnerListing_Member = "kType_BlogReplyInnerListing_Member";

    /**
     * The three dating keys share DatingEventRequest; requestDatingEventListingWithKey sends type
     * "0" for the general listing, type "1" for joined events and a separate call for own events.
     */
    public static final String kType_DatingEvent_JoinedListing = "DatingEvent_JoinedListing";
    public static final String kType_DatingEvent_Listing = "DatingListing";
    public static final String kType_DatingEvent_Own = "DatingEventOwn";

    /**
     * Both phone keys are served by MemberRequest.getPhoneListing, which gets the string "null"
     * for the all key and "true" for the exciting-audio key.
     */
    public static final String kType_PhoneListing_All = "PhoneListing_All";
    public static final String kType_PhoneListing_ExcitingAudio = "PhoneListing_ExcitingAudio";

    /**
     * Both scene keys go through SceneRequest.getSceneListing; reloadDataWithKey matches them by
     * prefix.
     */
    public static final String kType_SceneListing_All = "SceneListing";
    public static final String kType_SceneListing_ExcitingAudio = "SceneListing_ExcitingAudio";

    public static final String kType_SayHiListng = "SayHiListing";

    /**
     * The sent and received SayHi history keys use MemberRequest.getSayHiHistoryListing with 2 and
     * 1 respectively, while the plain SayHi listing key has its own SayHiRequest.
     */
    public static final String kType_MemberListing_SentSayHiListing = "SentSayHiListing";

    public static final String kType_MemberListing_ReceivedSayHiListing = "ReceivedSayHiListing";

    public static final String kType_StoryListing = "StoryListing";


    // Keys For Preload
    private static final String[] preLoadKeyArray = {kType_ChatListing_AllMember};

    // Ivars
    private ArrayList<DataLoaderDelegate> mDelegates;
    /**
     * Gates checkReloadData's chained loading of preload pages. It starts true. Every listing
     * error handler sets it to false, and so does checkReloadData once nothing is left to load.
     * Nothing in this class sets it back to true.
     */
    private boolean mIsAutoLoad = true;

    // Requests and Data Objects stored by key
    private Map<String, Object> mRequest = new HashMap<String, Object>();
    /**
     * One DataObject per listing key, holding the items and the paging flags (mIsRequesting,
     * mIsLoaded, mIsLastPage, mCurrentPage, mFirstShowTime). mRequest, just above, maps the same
     * keys to the request that fills each entry, and getKeyFromRequest reverses that map to route
     * callbacks. Putting a fresh DataObject under a key is how a listing is reset.
     */
    private Map<String, DataObject> mData = new HashMap<String, DataObject>();
    /**
     * Snapshots kept by keepOldDataForErrorUse. While a key has one, getDataWithKey keeps putting
     * it back into mData. A success handler drops it through clearOldData, and an error handler
     * moves it back with restoreOldData.
     */
    private Map<String, DataObject> mOldData = new HashMap<String, DataObject>();

    // Browse Record Type
    public static final int kType_BrowseRecord_Action_Menu = 1;
    /**
     * Action values for MemberRequest.getBrowseRecordList: the menu key sends 1, and the listing
     * and plain browse-record keys send 2.
     */
    public static final int kType_BrowseRecord_Action_Listing = 2;

    /**
     * Action values passed to BlogRequest.getBlogList: 0 for all of a member's blogs, 1 for public
     * and 2 for private, chosen from the key in requestBlogMemberListingWithKey.
     */
    public static final int kType_BlogList_Action_ALL = 0;
    public static final int kType_BlogList_Action_Public = 1;
    public static final int kType_BlogList_Action_Private = 2;

    /**
     * Server values for the listing layout. getListingType turns "list" in any case into 0 and
     * every other value into 1; updateListingType sends "grid" for 1 and "list" for anything else.
     */
    public static final String ListingType_List="list";
    public static final String ListingType_Grid="grid";
    /**
     * User override for the layout; -1 means none, so getListingType falls back to the server
     * value. Because it is static, it is shared by every caller until clearListingType runs.
     */
    public static int sOverrideListingType = -1;

    /**
     * Context used for new requests, SharedPreferences and alerts. Only SharedLoader sets it,
     * overwriting it on every call, so it is the context of the most recent SharedLoader caller.
     */
    private Context mContext;

    /**
     * Registers with BadgeReloadHelper so didReceiveNewMessage is called on badge changes. The
     * context argument is not stored here; SharedLoader sets mContext right after construction.
     */
    public DataLoader(Context context) {

        BadgeReloadHelper.SharedHelper().addDelegate(this);

    }

    /**
     * Lazily creates the single shared instance on the first call and reuses it afterwards, so the
     * constructor's helper registration happens once.
     */
    public static DataLoader SharedLoader(Context context) {
        if (sDataLoader == null) {
            sDataLoader = new DataLoader(context);

        }
        sDataLoader.mContext = context;
        return sDataLoader;
    }

    /**
     * Listener for listing results. Each method receives the listing key; callBackRefresh,
     * callBackFinished and callBackFail call it on every registered delegate in the order the
     * delegates were added.
     */
    public interface DataLoaderDelegate {
        void didDataLoadRefresh(String key);

        void didDataLoadFininsh(String key);

        void didDataLoadFail(String key);
    }

    /**
     * Marks dating events in a cached listing as joined: only the event whose datingPkey matches
     * the target's, ignoring case, or every event when the target is null. Items are compared by
     * exact class, so other item types and any DatingEvent subclass are left untouched.
     */
    public void updateIsJoin(String type, DatingEvent targetDatingEvent) {
        DataObject dataObject = getDataWithKey(type);
        // The flag is set before the item loop, so the listing is marked for reload on resume even
        // when it holds no dating events; getDataWithKey creates an empty entry for an unknown
        // key.
        dataObject.mReloadOnResume = true;

        if (dataObject != null && dataObject.mListingData != null) {
            for (Object item : dataObject.mListingData) {
                if (targetDatingEvent != null) {
                    // Mark only the target dating event as joined
                    if (item.getClass() == DatingEvent.class) {
                        DatingEvent datingEvent = (DatingEvent) item;
                        // Each DatingEvent in the listing needs a non-null datingPkey, since
                        // equalsIgnoreCase is called on it.
                        if (datingEvent.datingPkey.equalsIgnoreCase(targetDatingEvent.datingPkey)) {
                            datingEvent.isJoinedRecord = true;
                        }
                    }
                } else if (item.getClass() == DatingEvent.class) {
                    // Mark every dating event as joined
                    ((DatingEvent) item).isJoinedRecord = true;
                }
            }
        }
    }

    /**
     * Drops every listener; callbacks reach nobody until addDelegate is called again.
     */
    public void clearAllDelegate() {
        if (mDelegates == null) mDelegates = new ArrayList<>();
        mDelegates.clear();
    }

    /**
     * Empties mData only. mRequest still maps keys to their requests, so a response arriving later
     * finds its key but no entry and takes the "Data was conflict" path, which asks again.
     * mOldData is also kept, so getDataWithKey can still bring a snapshot back.
     */
    public void clearAllData() {
        if (mData == null) mData = new HashMap<>();
        mData.clear();
    }

    /**
     * Keeps only the keys in preLoadKeyArray, compared ignoring case, and flags them with
     * mReloadNow; every other cached listing is dropped and rebuilt on next use. Example: with
     * entries for ChatListing_AllMember and BlogListing_Notice, only the chat entry survives, and
     * it is flagged.
     */
    public void clearAndReloadAllPreloadData() {
        if (mData == null) mData = new HashMap<>();

        // Clear Data except preload keys
        ArrayList<String> keyArrayList = new ArrayList<>(mData.keySet());
        // Iterates over a copy of the key set, because removing from mData while iterating its
        // live keySet would throw ConcurrentModificationException.
        for (String key : keyArrayList) {

            boolean isPreLoadKey = false;
            for (String preLoadKey : preLoadKeyArray) {
                if (key.equalsIgnoreCase(preLoadKey)) {
                    isPreLoadKey = true;
                    break;
                }
            }

            if (!isPreLoadKey) {
                mData.remove(key);
            }

        }

        // Try request preLoadKey Again
        for (String key : preLoadKeyArray) {
            if (mData.containsKey(key)) {
                // No request is started here; the flag is left for the code that reads mReloadNow.
                mData.get(key).mReloadNow = true;
            }
        }

    }

    /**
     * Adds a listener once, so an equal delegate added twice still hears each callback once.
     * Listeners are held until removeDelegate or clearAllDelegate.
     */
    public void addDelegate(DataLoaderDelegate delegate) {
        if (mDelegates == null) mDelegates = new ArrayList<>();

        if (!mDelegates.contains(delegate)) mDelegates.add(delegate);
    }

    /**
     * Removing a delegate that was never added does nothing.
     */
    public void removeDelegate(DataLoaderDelegate delegate) {
        if (mDelegates == null) mDelegates = new ArrayList<>();

        if (mDelegates.contains(delegate)) {
            mDelegates.remove(delegate);
        }
    }

    public void init() {
    }

    public DataObject newListingData() {
        return new DataObject();
    }

    /**
     * 建立Listing
     *
     * @param context
     */
    public MemberRequest newMemberRequest(Context context) {
        // Each factory below makes a request with the given context and sets its mDelegate to this
        // loader. The request's finished and error callbacks then arrive in the handlers further
        // down, where getKeyFromRequest maps the request back to its key.
        MemberRequest memberRequest = new MemberRequest(context);
        memberRequest.mDelegate = DataLoader.this;
        return memberRequest;
    }

    /**
     * 建立bookmark Listing
     *
     * @param context
     */
    public BookMarkRequest newBookmarkRequest(Context context) {
        BookMarkRequest bookMarkRequest = new BookMarkRequest(context);
        bookMarkRequest.mDelegate = DataLoader.this;
        return bookMarkRequest;
    }


    /**
     * 建立blog Listing
     *
     * @param context
     */
    public BlogRequest newBlogRequest(Context context) {
        BlogRequest blogRequest = new BlogRequest(context);
        blogRequest.mDelegate = DataLoader.this;
        return blogRequest;
    }

    /**
     * A BlogLikeRequest's listing answer arrives in didBlogLikeRequest_GetMemberListFinished,
     * which treats it as a single complete page.
     */
    public BlogLikeRequest newBlogLikeRequest(Context context) {
        BlogLikeRequest blogLikeRequest = new BlogLikeRequest(context);
        blogLikeRequest.mDelegate = DataLoader.this;
        return blogLikeRequest;
    }

    /**
     * 建立yesno Listing
     *
     * @param context
     */
    public YesNoRequest newYesNoRequest(Context context) {
        YesNoRequest yesNoRequest = new YesNoRequest(context);
        yesNoRequest.mDelegate = DataLoader.this;
        return yesNoRequest;
    }

    /**
     * 建立ChatListing
     *
     * @param context
     */
    public ChatRequest newChatRequest(Context context) {
        ChatRequest chatRequest = new ChatRequest(context);
        chatRequest.mDelegate = DataLoader.this;
        return chatRequest;
    }

    /**
     * 建立NoticeListing
     *
     * @param context
     */
    public NoticeRequest newNoticeRequest(Context context) {
        NoticeRequest noticeRequest = new NoticeRequest(context);
        noticeRequest.mDelegate = DataLoader.this;
        return noticeRequest;
    }

    public ContactInfoRequest newContactInfoRequest(Context context) {
        ContactInfoRequest contactInfoRequest = new ContactInfoRequest(context);
        contactInfoRequest.mDelegate = DataLoader.this;
        return contactInfoRequest;
    }

    public SceneRequest newSceneRequest(Context context){
        SceneRequest sceneRequest = new SceneRequest(context);
        sceneRequest.mDelegate = DataLoader.this;
        return sceneRequest;
    }

    public StoryRequest newStoryRequest(Context context){
        StoryRequest storyRequest = new StoryRequest(context);
        storyRequest.mDelegate = DataLoader.this;
        return storyRequest;
    }

    public SayHiRequest newSayHiRequest(Context context){
        SayHiRequest sayHiRequest = new SayHiRequest(context);
        sayHiRequest.mDelegate = DataLoader.this;
        return sayHiRequest;
    }

    public DatingEventRequest newDatingEventRequest(Context context) {

        DatingEventRequest datingEventRequest = new DatingEventRequest(context);
        datingEventRequest.mDelegate = DataLoader.this;

        return datingEventRequest;
    }

    /**
     * 取消所有請求
     */
    public void cancelAllConnection() {
        // Detaches every registered request: each key is removed from mRequest and its request is
        // handed to cancelConnectionWithObject, and iterating a copy of the key set lets the loop
        // remove entries. Nothing here aborts a connection already running; a late callback from a
        // removed request finds no key in getKeyFromRequest and returns early.
        ArrayList<String> objectArrayList = new ArrayList<String>(mRequest.keySet());
        for (String key : objectArrayList) {
            cancelConnectionWithObject(mRequest.remove(key));
        }
    }

    /**
     * 移除特定的請求
     */
    public void cancelConnectionWithObject(Object removeObject) {

        // Remove By Key
        if (removeObject.getClass().equals(MemberRequest.class)) {
            // Matching is by exact runtime class, and cancelling only means setting the request's
            // mDelegate to null so its callbacks stop reaching this loader. Request types not
            // named in this chain keep their delegate.
            MemberRequest removeRequest = (MemberRequest) removeObject;
            removeRequest.mDelegate = null;
        } else if (removeObject.getClass().equals(BlogRequest.class)) {
            BlogRequest removeRequest = (BlogRequest) removeObject;
            removeRequest.mDelegate = null;
        } else if (removeObject.getClass().equals(YesNoRequest.class)) {
            YesNoRequest removeRequest = (YesNoRequest) removeObject;
            removeRequest.mDelegate = null;
        } else if (removeObject.getClass().equals(ChatRequest.class)) {
            ChatRequest removeRequest = (ChatRequest) removeObject;
            removeRequest.mDelegate = null;
        } else if (removeObject.getClass().equals(DatingEventRequest.class)) {
            DatingEventRequest removeRequest = (DatingEventRequest) removeObject;
            removeRequest.mDelegate = null;
        } else if (removeObject.getClass().equals(ContactInfoRequest.class)) {
            ContactInfoRequest removeRequest = (ContactInfoRequest) removeObject;
            removeRequest.mDelegate = null;
        } else if (removeObject.getClass().equals(SceneRequest.class)) {
            SceneRequest removeRequest = (SceneRequest) removeObject;
            removeRequest.mDelegate = null;
        }

    }

    /**
     * Reverse lookup from a request object to its key: scans mRequest, compares with equals and
     * returns the first match, or null. A request that was cancelled, or replaced by
     * reloadDataWithKey or clearDataWithKey, is no longer a value here, so its late callback gets
     * null and is ignored.
     */
    public String getKeyFromRequest(Object requestObject) {

        String key = null;

        if (mRequest.containsValue(requestObject)) {
            ArrayList<String> objectArrayList = new ArrayList<String>(mRequest.keySet());
            for (String keyItem : objectArrayList) {
                if (requestObject.equals(mRequest.get(keyItem))) {
                    key = keyItem;
                    break;
                }
            }
        }

        return key;
    }

    /**
     * The same reverse lookup over mData, returning the key of the first equal DataObject, or null
     * when the object is not cached.
     */
    public String getKeyFromData(Object dataObject) {

        String key = null;
        if (mData.containsValue(dataObject)) {
            ArrayList<String> objectArrayList = new ArrayList<String>(mData.keySet());
            for (String keyItem : objectArrayList) {
                if (dataObject.equals(mData.get(keyItem))) {
                    key = keyItem;
                    break;
                }
            }
        }

        return key;

    }

    /**
     * Decides whether a manual refresh is allowed by asking the key's DataObject whether it has
     * expired for the refreshListingDataManually build value (120 by default).
     * checkAndClearExpriedData uses the larger refreshListingData default of 900. Calling this
     * creates an empty entry for an unknown key.
     */
    public boolean canRefresh(String key) {

        int refreshListingDataManually = AppBuildInType.SharedBuildType().getIntegerValue("refreshListingDataManually", 120);
        return getDataWithKey(key).isExpireWithInterval(refreshListingDataManually);

    }

    /**
     * 移除特定的資料
     *
     * @param key
     */
    public void clearDataWithKey(String key) {
        // Resets one listing: a fresh DataObject replaces the entry, and the key's request is
        // removed and detached, so a response still in flight is dropped by getKeyFromRequest. The
        // all-member chat listing carries showReadAllBtn across the reset. mOldData is not
        // touched, so a kept snapshot still takes over in the next getDataWithKey.
        DataObject freshData = newListingData();
        if (key.equalsIgnoreCase(DataLoader.kType_ChatListing_AllMember) && mData.containsKey(key)) {
            freshData.showReadAllBtn = mData.get(key).showReadAllBtn;
        }

        if (mRequest.containsKey(key)) {
            cancelConnectionWithObject(mRequest.remove(key));
        }

        mData.put(key, freshData);
    }

    /**
     * 預先載入其他頁面的資料
     *
     * @param exceptDataKey 不需要載入的key
     * @param isAutoRefresh 是否只載入preload key
     */
    public void getOtherData(String exceptDataKey, boolean isAutoRefresh) {

        // appPreLoadPage is a comma-separated list of listing keys from the build settings;
        // Pattern.quote makes the comma a literal for split's regex.
        String[] keyArray = AppBuildInType.SharedBuildType().getStringValue("appPreLoadPage", "").split(Pattern.quote(","));
        // An auto refresh ignores that setting and walks only preLoadKeyArray.
        if (isAutoRefresh) {
            keyArray = preLoadKeyArray;
        }

        for (String key : keyArray) {
            // The caller passes the key of the listing it is showing, since it loads that one
            // itself.
            if (key.equals(exceptDataKey)) {
                continue;
            }

            // An expired listing is first swapped for a fresh entry, so stale data that was loaded
            // counts as not loaded and is fetched again below.
            checkAndClearExpriedData(key);

            DataObject dataObject = getDataWithKey(key);
            // mIsUsing is set on every key that reaches this point, including keys skipped by the
            // next check.
            dataObject.mIsUsing = true;

            // Skip data that is requesting, loaded or already on last page
            if (dataObject.mIsRequesting || dataObject.mIsLoaded || dataObject.mIsLastPage) {
                // Only listings that are neither in flight, loaded nor at their end are requested
                // here.
                continue;
            }

            // Keys are routed to their request method. A key with no branch here, such as
            // Favourite or ActiveMember, is only expiry-checked and marked, never requested by
            // this method.
            if (key.equals(kType_MemberListing_BrowseRecord) || key.equals(kType_MemberListing_Hotmember)
                    || key.equals(kType_PhoneListing_All) || key.equals(kType_PhoneListing_ExcitingAudio)
                    || key.equals(kType_MemberListing_ReceivedSayHiListing) || key.equals(kType_MemberListing_SentSayHiListing)) {
                requestMemberListingWithKey(key);
            } else if (key.equals(kType_YesNoListing_Default) || key.equalsIgnoreCase(kType_YesNoListing_LikeMe)
                    || key.equalsIgnoreCase(kType_YesNoListing_ILike)) {
                requestYesNoListingWithKey(key);
            } else if (key.equals(kType_ChatListing_AllMember) || key.equalsIgnoreCase(kType_ChatListing_MatchedMember)) {
                requestChatListing(key);
            } else if (key.equals(kType_BlogListing_AllMemberPublic)) {
                requestBlogMemberListingWithKey(key);
            } else if (key.equals(kType_BlogListing_MySelfPublic)) {
                requestBlogMemberListingWithKey(key);
            } else if (key.equals(kType_BlogListing_Notice)) {
                requestNoticeMemberListingWithKey(key);
            } else if (key.equals(kType_SceneListing_All) || key.equals(kType_SceneListing_ExcitingAudio)) {
                requestSceneListingWithKey(key);
            } else if (key.equals(kType_StoryListing)) {
                requestStoryListingWithKey(key);
            } else if (key.equals(kType_SayHiListng)) {
                requestSayHiListingWithKey(key);
            } else if (key.equals(kType_DatingEvent_Listing)) {
                requestDatingEventListingWithKey(key);
            }
        }
    }

    /**
     * 若mData中有該Data則返回，若無則建立
     */
    public DataObject getDataWithKey(String key) {

        // Check Data is Exist
        if (mData == null) mData = new HashMap<>();

        // A kept snapshot wins: while mOldData holds the key, each call puts that object back into
        // mData, replacing any fresh entry that clearDataWithKey or reloadDataWithKey put there.
        // It stays in mOldData until a success handler clears it or an error handler restores it.
        if (hasOldData(key)) {

            // Get Old Data
            mData.put(key, mOldData.get(key));

        } else {

            // 若mData中無該Data則建立新的
            if (!mData.containsKey(key)) {
                // An unknown key gets an empty DataObject, so callers never create entries
                // themselves.
                mData.put(key, new DataObject());
            }

        }

        // Return Data
        return mData.get(key);
    }

    /**
     * 重新載入特定類別的資料
     */
    public void reloadDataWithKey(Context context, String key) {

        DataObject tempData = mData.get(key);
        // Read before clearDataWithKey removes it, so the like listing can reuse the blog pkey of
        // the previous request.
        Object tempRequest = mRequest.get(key);
        // Resets the entry and detaches the previous request, so a response from that request
        // arriving later is ignored.
        clearDataWithKey(key);
        mData.put(key, newListingData());

        // Each branch registers a new request built with the caller's context before calling the
        // request method. Because the key is then in mRequest, the request method uses that
        // request instead of making one with mContext. A key that matches no branch is left
        // cleared with no request.
        if (key.equalsIgnoreCase(kType_MemberListing_ActiveMember)) {
            // 註冊MemberRequest
            mRequest.put(key, newMemberRequest(context));
            requestMemberListingWithKey(key);
        } else if (key.equalsIgnoreCase(kType_MemberListing_Hotmember)) {
            // 註冊MemberRequest
            mRequest.put(key, newMemberRequest(context));
            requestMemberListingWithKey(key);
        } else if (key.equalsIgnoreCase(kType_MemberListing_BrowseRecord)) {
            // 註冊MemberRequest
            mRequest.put(key, newMemberRequest(context));
            requestMemberListingWithKey(key);
        } else if (key.equalsIgnoreCase(kType_MemberListing_MenuBrowseRecord)) {
            // 註冊MemberRequest
            mRequest.put(key, newMemberRequest(context));
            requestMemberListingWithKey(key);
        } else if (key.equalsIgnoreCase(kType_MemberListing_ListingBrowseRecord)) {
            // 註冊MemberRequest
            mRequest.put(key, newMemberRequest(context));
            requestMemberListingWithKey(key);
        } else if (key.equalsIgnoreCase(kType_MemberListing_Favourite)) {
            // 註冊BookMarkRequest
            mRequest.put(key, newBookmarkRequest(context));
            requestBookmarkListingWithKey(key);
        } else if (key.equalsIgnoreCase(kType_YesNoListing_Default) || key.equalsIgnoreCase(kType_YesNoListing_LikeMe) || key.equalsIgnoreCase(kType_YesNoListing_ILike)) {
            // 註冊YesNoRequest
            mRequest.put(key, newYesNoRequest(context));
            requestYesNoListingWithKey(key);
        } else if (key.equalsIgnoreCase(kType_ChatListing_AllMember)) {
            // 註冊ChatRequest
            mRequest.put(key, newChatRequest(context));
            requestChatListing(key);
        } else if (key.equalsIgnoreCase(kType_ChatListing_DatingMember)) {
            // 註冊ChatRequest
            mRequest.put(key, newChatRequest(context));
            requestChatListing(key);
        } else if (key.equalsIgnoreCase(kType_ChatListing_MatchedMember)) {
            // 註冊ChatRequest
            mRequest.put(key, newChatRequest(context));
            requestChatListing(key);
        } else if (key.equalsIgnoreCase(kType_ChatListing_FavouriteMember)) {
            // 註冊ChatRequest
            mRequest.put(key, newChatRequest(context));
            requestChatListing(key);
        } else if (key.equalsIgnoreCase(kType_ChatListing_DatingMember)) {
            // 註冊ChatRequest
            mRequest.put(key, newChatRequest(context));
            requestChatListing(key);
        } else if (key.equalsIgnoreCase(kType_BlogListing_AllMemberPublic) || key.equalsIgnoreCase(kType_BlogListing_AllMemberPrivate) ||
                key.equalsIgnoreCase(kType_BlogListing_MySelf) || key.equalsIgnoreCase(kType_BlogListing_MySelfPrivate) || key.equalsIgnoreCase(kType_BlogListing_MySelfPublic)
                || key.equalsIgnoreCase(kType_BlogListing_Member) || key.contains(kType_BlogListing_MemberPublic) || key.contains(kType_BlogListing_MemberPrivate)) {
            // 註冊BlogRequest
            mRequest.put(key, newBlogRequest(context));
            requestBlogMemberListingWithKey(key);
        } else if (key.equalsIgnoreCase(kType_BlogListing_Member_Like)) {
            // 註冊BlogLikeRequest, for the blog that the earlier request named
            mRequest.put(key, newBlogLikeRequest(context));
            // When the previous request for this key was not a BlogLikeRequest, an empty blog pkey
            // is sent.
            requestBlogLikeMemberListingWithKey(key, tempRequest instanceof BlogLikeRequest ? ((BlogLikeRequest) tempRequest).mBlogPkey : "");
        } else if (key.equalsIgnoreCase(kType_BlogListing_Notice)) {
            // 註冊NoticeRequest
            mRequest.put(key, newNoticeRequest(context));
            requestNoticeMemberListingWithKey(key);
        } else if (key.equalsIgnoreCase(kType_ContactInfoListing)) {
            // 註冊ContactInfoRequest
            mRequest.put(key, newContactInfoRequest(context));
            requestContactInfoListingWithKey(key);
        } else if (key.equalsIgnoreCase(kType_DatingEvent_Listing)) {
            // 註冊DatingEventRequest
            mRequest.put(key, newDatingEventRequest(context));
            requestDatingEventListingWithKey(key);
        }else if (key.equalsIgnoreCase(kType_DatingEvent_JoinedListing)) {
            // 註冊DatingEventRequest
            mRequest.put(key, newDatingEventRequest(context));
            requestDatingEventListingWithKey(key);
        }else if (key.equalsIgnoreCase(kType_DatingEvent_Own)) {
            // 註冊DatingEventRequest
            mRequest.put(key, newDatingEventRequest(context));
            requestDatingEventListingWithKey(key);
        } else if(key.startsWith(kType_BlogReplyListing_Member)){
            //註冊BlogReplyRequest
            mRequest.put(key, newBlogRequest(context));
            // Reply listing keys carry the blog pkey after "__", so they are matched by prefix
            // rather than by equality.
            requestBlogReplyListingWithKey(key);
        } else if(key.startsWith(kType_SceneListing_All) || key.startsWith(kType_SceneListing_ExcitingAudio)){
            //註冊SceneRequest
            mRequest.put(key, newSceneRequest(context));
            // The exciting-audio scene key starts with the all-scene key's text, so this
            // startsWith test catches both keys.
            requestSceneListingWithKey(key);
        } else if(key.startsWith(kType_StoryListing)){
            //註冊StoryRequest
            mRequest.put(key, newStoryRequest(context));
            requestStoryListingWithKey(key);
        }else if(key.startsWith(kType_SayHiListng)){
            //註冊SayHiRequest
            mRequest.put(key, newSayHiRequest(context));
            requestSayHiListingWithKey(key);
        } else if(key.equalsIgnoreCase(kType_PhoneListing_All)){ // All Phone Call
            mRequest.put(key, newMemberRequest(context));
            requestMemberListingWithKey(key);
        } else if(key.equalsIgnoreCase(kType_PhoneListing_ExcitingAudio)){ // Online Phone Call
            mRequest.put(key, newMemberRequest(context));
            requestMemberListingWithKey(key);
        } else if(key.equalsIgnoreCase(kType_MemberListing_ReceivedSayHiListing)){ // Received SayHi
            mRequest.put(key, newMemberRequest(context));
            requestMemberListingWithKey(key);
        } else if(key.equalsIgnoreCase(kType_MemberListing_SentSayHiListing)){ // Sent SayHi
            mRequest.put(key, newMemberRequest(context));
            requestMemberListingWithKey(key);
        }
    }

    /**
     * 根據過期時間更新資料
     */
    public void checkAndClearExpiredData() {

        // Runs the expiry check over a fixed set of frequently shown listings; only keys already
        // in mData are checked, by the rule of the array overload.
        checkAndClearExpriedData(
                new String[] {
                        kType_MemberListing_Hotmember, // Directory Hot Member
                        kType_MemberListing_ActiveMember, // Directory Active Member
                        kType_BlogListing_AllMemberPublic, // 公開相簿
                        DataLoader.kType_BlogListing_Notice, // 相簿通知
                        DataLoader.kType_BlogListing_MySelf, // 個人相簿
                        DataLoader.kType_ChatListing_AllMember,
                        DataLoader.kType_ChatListing_DatingMember,
                        DataLoader.kType_ChatListing_MatchedMember,
                        DataLoader.kType_ChatListing_FavouriteMember,
                        DataLoader.kType_YesNoListing_Default,
                }
        );

    }

    /**
     * Single-key form, used by getOtherData before it decides whether to request.
     */
    public void checkAndClearExpriedData(String key) {

        checkAndClearExpriedData(
                new String[] {
                        key
                }
        );

    }

    /**
     * For each key that is cached and not in flight, clears the entry when its DataObject reports
     * expiry for refreshListingData (900 by default). Keys not in mData are not created, and a
     * listing whose request is running is never swapped out beneath its pending response.
     */
    public void checkAndClearExpriedData(String[] keyArray) {

        for (String key : keyArray) {
            // Check is Have This Data
            if (mData.containsKey(key)) {

                // Get Data Object
                DataObject dataObject = mData.get(key);

                // Check can load
                if (!dataObject.mIsRequesting) {

                    // Check is Exprie
                    int refreshListingData = AppBuildInType.SharedBuildType().getIntegerValue("refreshListingData", 900);
                    if ( dataObject.isExpireWithInterval(refreshListingData) ) {
                        // clearDataWithKey also detaches the key's request, which is idle here
                        // because of the mIsRequesting check.
                        clearDataWithKey(key);
                    }

                }

            }
        }

    }

    /**
     * 當requestFail時會call back
     */
    public void callBackFail(String key) {
        // Tells every listener that the key failed. The list is iterated directly, so a listener
        // must not add or remove delegates from inside this callback or the two below, since that
        // would throw ConcurrentModificationException.
        if (mDelegates == null) mDelegates = new ArrayList<>();

        for (DataLoaderDelegate delegate : mDelegates) {
            delegate.didDataLoadFail(key);
        }

    }

    /**
     * Called after a handler has written a page into the DataObject or restored a snapshot;
     * listeners read the entry through getDataWithKey.
     */
    public void callBackFinished(String key) {
        if (mDelegates == null) mDelegates = new ArrayList<>();

        for (DataLoaderDelegate delegate : mDelegates) {
            delegate.didDataLoadFininsh(key);
        }
    }

    /**
     * Signals that the key's data was reset; didReceiveNewMessage calls it after clearing the
     * browse-record listings.
     */
    public void callBackRefresh(String key) {

        if (mDelegates == null) mDelegates = new ArrayList<>();

        for (DataLoaderDelegate delegate : mDelegates) {
            delegate.didDataLoadRefresh(key);
        }

    }

    /**
     * 將舊資料保留
     */
    public void keepOldDataForErrorUse(String key) {
        // Keeps the current entry as the fallback for errors. It stores the same DataObject
        // reference, not a copy, so the snapshot differs from the live entry only after
        // clearDataWithKey or reloadDataWithKey puts a fresh object into mData. For a key not in
        // mData, null is kept.
        if (mOldData == null) mOldData = new HashMap<>();
        mOldData.put(key, mData.get(key));
    }

    /**
     * Moves the snapshot back into mData and forgets it; error handlers use this so the screen
     * keeps what it had.
     */
    public void restoreOldData(String key) {
        if (mOldData == null) mOldData = new HashMap<>();

        if (mOldData.containsKey(key)) {
            mData.put(key, mOldData.remove(key));
        }
    }

    /**
     * Forgets the snapshot once a new page has arrived; every success handler calls this before
     * writing.
     */
    public void clearOldData(String key) {
        if (mOldData == null) mOldData = new HashMap<>();

        if (mOldData.containsKey(key)) {
            mOldData.remove(key);
        }
    }

    /**
     * The error handlers test this first: with a snapshot they restore it and report finished
     * instead of retrying.
     */
    public boolean hasOldData(String key) {
        if (mOldData == null) mOldData = new HashMap<>();

        return mOldData.containsKey(key);
    }
    /**
     * Flags the all-member chat listing for reload; no request is made here.
     */
    public void reloadChatMemberListingOnResume() {

        // Reload Chat Member Listing
        DataObject dataObject = getDataWithKey(kType_ChatListing_AllMember);
        dataObject.mReloadNow = true;

    }

    /**
     * A browse-record badge change resets both browse-record listings and tells listeners to
     * refresh them; every other badge type is ignored.
     */
    @Override
    public void didReceiveNewMessage(int gotNoticeType) {

        if (gotNoticeType == BadgeReloadHelper.BadgeType_BrowseRecord) {

            // Reload Menu Browse Record Listing
            clearDataWithKey(kType_MemberListing_MenuBrowseRecord);
            this.callBackRefresh(kType_MemberListing_MenuBrowseRecord);

            // Reload Listing Browse Record Listing
            clearDataWithKey(kType_MemberListing_ListingBrowseRecord);
            this.callBackRefresh(kType_MemberListing_ListingBrowseRecord);

        }
    }

    /**
     * 取得mm last view member list date time key
     */
    private String getLastViewedMemberListDateTimeKey(boolean isView) {
        // true gives the key that screens read; false gives the temporary key written on each chat
        // listing load.
        return "gLastViewedMemberListDateTime" + ((isView) ? "" : "_temp");
    }

    /**
     * 更新「最後瀏覽會員清單時間」
     *
     * @param isView 是否為繪製畫面需求的「最後瀏覽時間」
     */
    public void updateLastViewedMemberListDateTime(boolean isView) {

        // Two-step timestamp. With isView false, the current local time is stored under the
        // temporary key. With isView true, whatever the temporary key holds is copied into the
        // viewed key. The viewed time therefore advances only on a true call, and then takes the
        // time of the latest chat listing load before that call.
        SharedPreferences.Editor editor = mContext.getSharedPreferences("MyApp", Context.MODE_PRIVATE).edit();

        if (isView) {
            // 若為取「最後瀏覽會員清單時間」做為判斷最後瀏覽時間，則與暫存時間物件相同
            editor.putString(getLastViewedMemberListDateTimeKey(true), getLastViewedMemberListDateTime(false));
            // commit writes synchronously, so the next getLastViewedMemberListDateTime sees the
            // new value.
            editor.commit();
        } else {
            // 暫存時間物件
            String key = getLastViewedMemberListDateTimeKey(false);
            Date now = new Date();
            // SimpleDateFormat with no locale or time zone uses the device defaults, so the stored
            // text is local time in yyyy-MM-dd HH:mm:ss form.
            String dateTimeString = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now);
            editor.putString(key, dateTimeString);
            editor.commit();
        }

    }

    /**
     * 取得mm上次前景時間
     *
     * @param isView 是否取值給畫面判斷
     * @return 上次前景動作時間戳，格式：yyyy-MM-dd HH:mm:ss
     */
    public String getLastViewedMemberListDateTime(boolean isView) {
        // An absent or empty value comes back as an empty string, never null.
        String dateTimeString = mContext.getSharedPreferences("MyApp", Context.MODE_PRIVATE).getString(getLastViewedMemberListDateTimeKey(isView), "");
        if (TextUtils.isEmpty(dateTimeString)) {
            return "";
        }

        return dateTimeString;
    }

    /**
     * 移除最後瀏覽會員清單時間記錄
     */
    public void clearLastViewedMemberListDateTime() {
        // Removes both the viewed and the temporary timestamp in one commit.
        SharedPreferences.Editor editor = mContext.getSharedPreferences("MyApp", Context.MODE_PRIVATE).edit();
        editor.remove(getLastViewedMemberListDateTimeKey(true));
        editor.remove(getLastViewedMemberListDateTimeKey(false));
        editor.commit();
    }

    /**
     * 取得特定MemberListing資料
     */
    public void requestMemberListingWithKey(String key) {

         // Check is Supported Key
        if (!Arrays.asList(
                DataLoader.kType_MemberListing_Hotmember,
                DataLoader.kType_MemberListing_ActiveMember,
                DataLoader.kType_MemberListing_BrowseRecord,
                DataLoader.kType_MemberListing_MenuBrowseRecord,
                DataLoader.kType_MemberListing_ListingBrowseRecord,
                kType_PhoneListing_All,
                kType_PhoneListing_ExcitingAudio,
                kType_MemberListing_ReceivedSayHiListing,
                kType_MemberListing_SentSayHiListing)
        .contains(key)) {
            // An unsupported key fails at once through callBackFail, without creating a DataObject
            // or request for it.
            Log.e("DataLoader", "MemberListing Not Support Key:" + key);
            callBackFail(key);
            return;
        }

        DataObject dataObject = null;

        // Check is have Data
        if (mData.containsKey(key)) {
            // The entry and request are created on first use. A request made here uses mContext,
            // while reloadDataWithKey registers one built with its own context beforehand.
            dataObject = mData.get(key);
        } else {
            mData.put(key, newListingData());
            dataObject = mData.get(key);
        }

        Object requestObject = null;

        // Check is have Request
        if (mRequest.containsKey(key)) {
            requestObject = mRequest.get(key);
        } else {
            mRequest.put(key, newMemberRequest(mContext));
            requestObject = mRequest.get(key);
        }

        // Check can Request
        boolean isRequesting = dataObject.mIsRequesting;
        boolean isLastPage = dataObject.mIsLastPage;
        // A listing already in flight or at its last page returns silently. No callback is sent
        // for these skips, so callers cannot tell them apart from a started request.
        if (isRequesting) return;
        if (isLastPage) return;

        // Show Key
        Log.e("DataLoader", "requestMemberListingWithKey:" + key);

        // Start request page
        dataObject.mIsRequesting = true;
        // mIsRequesting is set before the call so further calls are refused, and the page is
        // bumped first so the request asks for the next page. The success handlers treat
        // mCurrentPage 1 as a new listing and clear old items; error handlers step the page back.
        // Example: after pages 1 and 2 have loaded, the next call sends "3"; if that fails,
        // mCurrentPage returns to 2.
        dataObject.mCurrentPage++;

        // The cast holds because this key's request was made by newMemberRequest, here or in
        // reloadDataWithKey.
        MemberRequest memberRequest = (MemberRequest)requestObject;

        // Check is Request Function
        if (key.contains(DataLoader.kType_MemberListing_Hotmember) || key.contains(DataLoader.kType_MemberListing_ActiveMember)) {

            // Use Get Member List
            memberRequest.getMemberList(key, true, Integer.toString(dataObject.mCurrentPage));

        } else if (key.contains(DataLoader.kType_MemberListing_MenuBrowseRecord)) {

            // Use Menu Type
            memberRequest.getBrowseRecordList(dataObject.mFirstShowTime, Integer.toString(dataObject.mCurrentPage), DataLoader.kType_BrowseRecord_Action_Menu);

        } else if (key.contains(DataLoader.kType_MemberListing_ListingBrowseRecord) || key.contains(DataLoader.kType_MemberListing_BrowseRecord)) {

            // Use Listing Type
            memberRequest.getBrowseRecordList(dataObject.mFirstShowTime, Integer.toString(dataObject.mCurrentPage), DataLoader.kType_BrowseRecord_Action_Listing);

        }else if(key.contains(kType_PhoneListing_All)){
            // The phone and SayHi history calls take no page number, yet mCurrentPage is still
            // incremented, and that value decides whether the success handler clears the list.
            memberRequest.getPhoneListing("null");
        }else if(key.contains(kType_PhoneListing_ExcitingAudio)){
            memberRequest.getPhoneListing("true");
        }else if(key.contains(kType_MemberListing_ReceivedSayHiListing)){
            // Received history sends 1; sent history sends 2.
            memberRequest.getSayHiHistoryListing(1);
        }else if(key.contains(kType_MemberListing_SentSayHiListing)){
            memberRequest.getSayHiHistoryListing(2);
        }
    }

    /**
     * Same guard-and-page pattern as requestMemberListingWithKey for the single SayHi key, using a
     * SayHiRequest whose getSayHiListing takes no page argument.
     */
    public void requestSayHiListingWithKey(String key){
        // Check is Supported Key
        if (!Arrays.asList(
                DataLoader.kType_SayHiListng)
                .contains(key)) {
            Log.e("DataLoader", "SayHiListng Not Support Key:" + key);
            callBackFail(key);
            return;
        }

        DataObject dataObject = null;

        // Check is have Data
        if (mData.containsKey(key)) {
            dataObject = mData.get(key);
        } else {
            mData.put(key, newListingData());
            dataObject = mData.get(key);
        }

        Object requestObject = null;

        // Check is have Request
        if (mRequest.containsKey(key)) {
            requestObject = mRequest.get(key);
        } else {
            mRequest.put(key, newSayHiRequest(mContext));
            requestObject = mRequest.get(key);
        }

        // Check can Request
        boolean isRequesting = dataObject.mIsRequesting;
        boolean isLastPage = dataObject.mIsLastPage;
        if (isRequesting) return;
        if (isLastPage) return;

        // Show Key
        Log.e("DataLoader", "requestSayHiListingWithKey:" + key);

        // Start request page
        dataObject.mIsRequesting = true;
        dataObject.mCurrentPage++;

        SayHiRequest sayHiRequest = (SayHiRequest)requestObject;

        if(key.contains(DataLoader.kType_SayHiListng)){
            sayHiRequest.getSayHiListing();
        }
    }
    
    /**
     * Same guard-and-page pattern for the two scene keys through a SceneRequest; the call sends no
     * page number.
     */
    public void requestSceneListingWithKey(String key){
        // Check is Supported Key
        if (!Arrays.asList(
                DataLoader.kType_SceneListing_All,
                DataLoader.kType_SceneListing_ExcitingAudio)
                .contains(key)) {
            Log.e("DataLoader", "Scene Listing Not Support Key:" + key);
            callBackFail(key);
            return;
        }

        DataObject dataObject = null;

        // Check is have Data
        if (mData.containsKey(key)) {
            dataObject = mData.get(key);
        } else {
            mData.put(key, newListingData());
            dataObject = mData.get(key);
        }

        Object requestObject = null;

        // Check is have Request
        if (mRequest.containsKey(key)) {
            requestObject = mRequest.get(key);
        } else {
            mRequest.put(key, newSceneRequest(mContext));
            requestObject = mRequest.get(key);
        }

        // Check can Request
        boolean isRequesting = dataObject.mIsRequesting;
        boolean isLastPage = dataObject.mIsLastPage;
        if (isRequesting) return;
        if (isLastPage) return;

        // Show Key
        Log.e("DataLoader", "requestSceneListingWithKey:" + key);

        // Start request page
        dataObject.mIsRequesting = true;
        dataObject.mCurrentPage++;

        SceneRequest sceneRequest = (SceneRequest)requestObject;

        if(key.contains(DataLoader.kType_SceneListing_All)){
            sceneRequest.getSceneListing("null");
        }else if(key.contains(DataLoader.kType_SceneListing_ExcitingAudio)){
            sceneRequest.getSceneListing("true");
        }
    }

    /**
     * Same pattern for the story key through a StoryRequest; getStoryListing sends no page number.
     */
    public void requestStoryListingWithKey(String key){
        // Check is Supported Key
        if (!Arrays.asList(
                DataLoader.kType_StoryListing)
                .contains(key)) {
            Log.e("DataLoader", "Story Listing Not Support Key:" + key);
            callBackFail(key);
            return;
        }

        DataObject dataObject = null;

        // Check is have Data
        if (mData.containsKey(key)) {
            dataObject = mData.get(key);
        } else {
            mData.put(key, newListingData());
            dataObject = mData.get(key);
        }

        Object requestObject = null;

        // Check is have Request
        if (mRequest.containsKey(key)) {
            requestObject = mRequest.get(key);
        } else {
            mRequest.put(key, newStoryRequest(mContext));
            requestObject = mRequest.get(key);
        }

        // Check can Request
        boolean isRequesting = dataObject.mIsRequesting;
        boolean isLastPage = dataObject.mIsLastPage;
        if (isRequesting) return;
        if (isLastPage) return;

        // Show Key
        Log.e("DataLoader", "requestStoryListingWithKey:" + key);

        // Start request page
        dataObject.mIsRequesting = true;
        dataObject.mCurrentPage++;

        StoryRequest storyRequest = (StoryRequest)requestObject;

        if(key.contains(DataLoader.kType_StoryListing)){
            storyRequest.getStoryListing();
        }
    }

    /**
     * Same pattern for the favourite listing through a BookMarkRequest; this call sends
     * mFirstShowTime and the page number.
     */
    public void requestBookmarkListingWithKey(String key) {

        // Check is Supported Key
        if (!Arrays.asList(kType_MemberListing_Favourite).contains(key)) {
            Log.e("DataLoader", "BookMarkListing Not Support Key:" + key);
            callBackFail(key);
            return;
        }

        DataObject dataObject = null;

        // Check is have Data
        if (mData.containsKey(key)) {
            dataObject = mData.get(key);
        } else {
            mData.put(key, newListingData());
            dataObject = mData.get(key);
        }

        Object requestObject = null;

        // Check is have Request
        if (mRequest.containsKey(key)) {
            requestObject = mRequest.get(key);
        } else {
            mRequest.put(key, newBookmarkRequest(mContext));
            requestObject = mRequest.get(key);
        }

        // Check can Request
        boolean isRequesting = dataObject.mIsRequesting;
        boolean isLastPage = dataObject.mIsLastPage;
        if (isRequesting) return;
        if (isLastPage) return;

        // Show Key
        Log.e("DataLoader", "requestBookMarkListingWithKey:" + key);

        // Start request page
        dataObject.mIsRequesting = true;
        dataObject.mCurrentPage++;

        BookMarkRequest bookMarkRequest = (BookMarkRequest)requestObject;

        if (key.contains(DataLoader.kType_MemberListing_Favourite)) {

            // bookMarkRequest get BookMark Listing
            bookMarkRequest.getBookMarkList(dataObject.mFirstShowTime, Integer.toString(dataObject.mCurrentPage));

        }
    }

    /**
     * Same pattern for the three yes/no keys, each with its own YesNoRequest.
     */
    public void requestYesNoListingWithKey(String key) {

        // Check is Supported Key
        if (!Arrays.asList(
                DataLoader.kType_YesNoListing_Default,
                DataLoader.kType_YesNoListing_LikeMe,
                DataLoader.kType_YesNoListing_ILike
        ).contains(key)) {
            Log.e("DataLoader", "YesNoListing Not Support Key:" + key);
            callBackFail(key);
            return;
        }

        DataObject dataObject = null;

        // Check is have Data
        if (mData.containsKey(key)) {
            dataObject = mData.get(key);
        } else {
            mData.put(key, newListingData());
            dataObject = mData.get(key);
        }

        Object requestObject = null;

        // Check is have Request
        if (mRequest.containsKey(key)) {
            requestObject = mRequest.get(key);
        } else {
            mRequest.put(key, newYesNoRequest(mContext));
            requestObject = mRequest.get(key);
        }

        // Check can Request
        boolean isRequesting = dataObject.mIsRequesting;
        boolean isLastPage = dataObject.mIsLastPage;
        if (isRequesting) return;
        if (isLastPage) return;

        // Show Key
        Log.e("DataLoader", "requestYesNoListingWithKey:" + key);

        // Start request page
        dataObject.mIsRequesting = true;
        dataObject.mCurrentPage++;

        YesNoRequest yesNoRequest = (YesNoRequest)requestObject;

        // The default listing sends no page number or first-show time; only this list is mixed
        // with dating events by its success handler.
        if (key.contains(DataLoader.kType_YesNoListing_Default)) {

            // yesNoRequest get default list
            yesNoRequest.GetList(true);
        } else if (key.equalsIgnoreCase(DataLoader.kType_YesNoListing_LikeMe)) {

            yesNoRequest.getLikedMeUserList();
        } else if (key.equalsIgnoreCase(DataLoader.kType_YesNoListing_ILike)) {
            yesNoRequest.getILikedUserList();
        }

    }

    /**
     * Loads one blog's replies. The key must be kType_BlogReplyListing_Member + "__" + blog pkey,
     * as built by getBlogReplyListingWithBlogPkey.
     */
    public void requestBlogReplyListingWithKey(String key){
        // Check is Supported Key
        if (!key.startsWith(kType_BlogReplyListing_Member)) {
            Log.e("DataLoader", "BlogReplyListing Not Support Key:" + key);
            callBackFail(key);
            return;
        }

        // The key must split into exactly two parts. Example: prefix + "__abc" gives [prefix,
        // "abc"]. A pkey containing "__" gives three parts, and a key ending in "__" gives one
        // because split drops trailing empty strings; both fail here.
        if(key.split("__").length!=2){
            Log.e("DataLoader", "BlogReplyListing Not Support Without Blog Pkey:" + key);
            callBackFail(key);
            return;
        }

        DataObject dataObject = null;

        // Check is have Data
        if (mData.containsKey(key)) {
            dataObject = mData.get(key);
        } else {
            mData.put(key, newListingData());
            dataObject = mData.get(key);
        }

        Object requestObject = null;

        // Check is have Request
        if (mRequest.containsKey(key)) {
            requestObject = mRequest.get(key);
        } else {
            mRequest.put(key, newBlogRequest(mContext));
            requestObject = mRequest.get(key);
        }

        // Check can Request
        boolean isRequesting = dataObject.mIsRequesting;
        boolean isLastPage = dataObject.mIsLastPage;
        if (isRequesting) return;
        if (isLastPage) return;

        // Show Key
        Log.e("DataLoader", "requestBlogReplyListingWithKey:" + key);

        // Start request page
        dataObject.mIsRequesting = true;
        dataObject.mCurrentPage++;

        BlogRequest blogRequest = (BlogRequest)requestObject;

        //取得blog pkey
        String blogPkey = "";
        String[] tempBlogKey = key.split("__");

        // Always true after the earlier check; the pkey is the second part.
        if(tempBlogKey.length==2){
            blogPkey = tempBlogKey[1];
        }

        // Sends mFirstShowTime from the previous page and the page number together with the blog
        // pkey.
        blogRequest.getBlogReplyList(dataObject.mFirstShowTime, Integer.toString(dataObject.mCurrentPage), blogPkey);

    }

    /**
     * Same as requestBlogReplyListingWithKey for inner replies, with keys from
     * getBlogReplyInnerListingWithBlogPkey; the answer comes back through
     * didBlogRequest_getBlogReplyInnerList.
     */
    public void requestBlogReplyInnerListingWithKey(String key){
        // Check is Supported Key
        if (!key.startsWith(kType_BlogReplyInnerListing_Member)) {
            Log.e("DataLoader", "BlogReplyInnerListing Not Support Key:" + key);
            callBackFail(key);
            return;
        }

        if(key.split("__").length!=2){
            Log.e("DataLoader", "BlogReplyInnerListing Not Support Without Blog Pkey:" + key);
            callBackFail(key);
            return;
        }

        DataObject dataObject = null;

        // Check is have Data
        if (mData.containsKey(key)) {
            dataObject = mData.get(key);
        } else {
            mData.put(key, newListingData());
            dataObject = mData.get(key);
        }

        Object requestObject = null;

        // Check is have Request
        if (mRequest.containsKey(key)) {
            requestObject = mRequest.get(key);
        } else {
            mRequest.put(key, newBlogRequest(mContext));
            requestObject = mRequest.get(key);
        }

        // Check can Request
        boolean isRequesting = dataObject.mIsRequesting;
        boolean isLastPage = dataObject.mIsLastPage;
        if (isRequesting) return;
        if (isLastPage) return;

        // Show Key
        Log.e("DataLoader", "requestBlogReplyListingWithKey:" + key);

        // Start request page
        dataObject.mIsRequesting = true;
        dataObject.mCurrentPage++;

        BlogRequest blogRequest = (BlogRequest)requestObject;

        //取得blog pkey
        String blogPkey = "";
        String[] tempBlogKey = key.split("__");

        if(tempBlogKey.length==2){
            blogPkey = tempBlogKey[1];
        }

        blogRequest.getBlogReplyInnerList(dataObject.mFirstShowTime, Integer.toString(dataObject.mCurrentPage), blogPkey);
    }

    /**
     * Key builders. The request methods split on the "__" separator, so a pkey must not contain
     * it.
     */
    public static String getBlogReplyInnerListingWithBlogPkey(String blogPkey) {
        return kType_BlogReplyInnerListing_Member + "__" + blogPkey;
    }

    public static String getBlogReplyListingWithBlogPkey(String blogPkey) {
        return kType_BlogReplyListing_Member + "__" + blogPkey;
    }

    /**
     * Loads blog listings for everyone, for the signed-in member or for one member. All of them go
     * through BlogRequest.getBlogList with an action type from the kType_BlogList_Action values
     * and the mKeyList accumulated from earlier pages.
     */
    public void requestBlogMemberListingWithKey(String key){
        //All History Blog Listing Key
        List<String> keyList = Arrays.asList(
                kType_BlogListing_AllMemberPublic,
                kType_BlogListing_AllMemberPrivate,
                kType_BlogListing_MySelf,
                kType_BlogListing_MySelfPublic,
                kType_BlogListing_MySelfPrivate,
                kType_BlogListing_Member,
                kType_BlogListing_MemberPublic,
                kType_BlogListing_MemberPrivate
                );

        // Check is Supported Key
        if (!key.startsWith(kType_BlogListing_Member) && !keyList.contains(key)) {
            // A key passes when it starts with kType_BlogListing_Member, which covers the
            // per-member keys with a "__" suffix, or when it is one of the listed keys.
            Log.e("DataLoader", "BlogMemberListing Not Support Key:" + key);
            callBackFail(key);
            return;
        }

        DataObject dataObject = null;

        // Check is have Data
        if (mData.containsKey(key)) {
            dataObject = mData.get(key);
        } else {
            mData.put(key, newListingData());
            dataObject = mData.get(key);
        }

        Object requestObject = null;

        // Check is have Request
        if (mRequest.containsKey(key)) {
            requestObject = mRequest.get(key);
        } else {
            mRequest.put(key, newBlogRequest(mContext));
            requestObject = mRequest.get(key);
        }

        // Check can Request
        boolean isRequesting = dataObject.mIsRequesting;
        boolean isLastPage = dataObject.mIsLastPage;
        if (isRequesting) return;
        if (isLastPage) return;

        // Show Key
        Log.e("DataLoader", "requestBlogMemberListingWithKey:" + key);

        // Start request page
        dataObject.mIsRequesting = true;
        dataObject.mCurrentPage++;

        BlogRequest blogRequest = (BlogRequest)requestObject;

        // Routing: the two all-member keys by equality, any key containing the MySelf text to the
        // signed-in member's blogs, then the per-member keys.
        if (key.equalsIgnoreCase(kType_BlogListing_AllMemberPublic)) { // All Public Album

            blogRequest.getBlogList(dataObject.mFirstShowTime, Integer.toString(dataObject.mCurrentPage), "", kType_BlogList_Action_Public, dataObject.mKeyList);

        } else if (key.equalsIgnoreCase(kType_BlogListing_AllMemberPrivate)) { // All Private Album

            blogRequest.getBlogList(dataObject.mFirstShowTime, Integer.toString(dataObject.mCurrentPage), "", kType_BlogList_Action_Private, dataObject.mKeyList);

        } else if (key.contains(kType_BlogListing_MySelf)) { // Myself Blog

            // Plain MySelf asks for all blogs; the public and private variants choose their action
            // type by exact key.
            int actionType = kType_BlogList_Action_ALL;
            if (key.equals(kType_BlogListing_MySelfPublic)) {

                actionType = kType_BlogList_Action_Public;

            } else if (key.equals(kType_BlogListing_MySelfPrivate)) {

                actionType = kType_BlogList_Action_Private;

            }

            // Sends the signed-in member's mRandomKey as the member key.
            blogRequest.getBlogList(dataObject.mFirstShowTime, Integer.toString(dataObject.mCurrentPage), AppGlobal.mMember().mRandomKey, actionType, dataObject.mKeyList);

        } else if (key.contains(DataLoader.kType_BlogListing_Member) || key.contains(DataLoader.kType_BlogListing_MemberPublic) || key.contains(DataLoader.kType_BlogListing_MemberPrivate)) { // Specific Blog

            //取得Member Pkey
            String randomKey = "";
            int actionType = -1;

            // Per-member keys have the form type + "__" + member key. Example:
            // "BlogListing_MemberPublic__k1" gives action 1 and member key "k1", while
            // "BlogListing_Member__k1" gives action 0. Any first part other than the public or
            // private type means all blogs.
            String[] tempKeyList = key.split("__");
            if (tempKeyList.length > 1) {

                if (tempKeyList[0].equals(DataLoader.kType_BlogListing_MemberPublic)) {

                    actionType = kType_BlogList_Action_Public;

                } else if (tempKeyList[0].equals(DataLoader.kType_BlogListing_MemberPrivate)) {

                    actionType = kType_BlogList_Action_Private;

                }else{
                    actionType = kType_BlogList_Action_ALL;
                }

                randomKey = tempKeyList[1];

                blogRequest.getBlogList(dataObject.mFirstShowTime, Integer.toString(dataObject.mCurrentPage), randomKey, actionType, dataObject.mKeyList);

            } else {

                // Without a "__" part there is no member key, so only a log line is written and no
                // request is sent.
                Log.e("DataLoader", "requestBlogMemberListingWithKey:Pkey Not Found)");

            }
        }
    }
    
    /**
     * Loads the members who liked one blog. The blog pkey is passed in rather than coded into the
     * key, so this key has one shared entry whichever blog is shown.
     */
    public void requestBlogLikeMemberListingWithKey(String key, String blogPkey) {
        // Check is Supported Key
        if (!Arrays.asList(
                DataLoader.kType_BlogListing_Member_Like
        ).contains(key)) {
            Log.e("DataLoader", "BlogLikeMemberListing Not Support Key:" + key);
            callBackFail(key);
            return;
        }

        DataObject dataObject = null;

        // Check is have Data
        if (mData.containsKey(key)) {
            dataObject = mData.get(key);
        } else {
            mData.put(key, newListingData());
            dataObject = mData.get(key);
        }

        Object requestObject = null;

        // Check is have Request
        if (mRequest.containsKey(key)) {
            requestObject = mRequest.get(key);
        } else {
            mRequest.put(key, newBlogLikeRequest(mContext));
            requestObject = mRequest.get(key);
        }

        // Check can Request
        boolean isRequesting = dataObject.mIsRequesting;
        boolean isLastPage = dataObject.mIsLastPage;
        if (isRequesting) return;
        if (isLastPage) return;

        // Show Key
        Log.e("DataLoader", "requestBlogLikeMemberListingWithKey:" + key);

        // Start request page
        dataObject.mIsRequesting = true;
        dataObject.mCurrentPage++;

        BlogLikeRequest blogLikeRequest = (BlogLikeRequest)requestObject;

        if (key.contains(DataLoader.kType_BlogListing_Member_Like)) {

            // Always asks for page 1, and the success handler marks the answer as the last page,
            // so this key loads once per reset.
            blogLikeRequest.getMemberList(1, blogPkey);
        }
    }

    /**
     * Same pattern for the notice listing through a NoticeRequest, sending mFirstShowTime and the
     * page number.
     */
    public void requestNoticeMemberListingWithKey(String key) {
        // Check is Supported Key
        if (!Arrays.asList(
                DataLoader.kType_BlogListing_Notice
        ).contains(key)) {
            Log.e("DataLoader", "NoticeMemberListing Not Support Key:" + key);
            callBackFail(key);
            return;
        }

        DataObject dataObject = null;

        // Check is have Data
        if (mData.containsKey(key)) {
            dataObject = mData.get(key);
        } else {
            mData.put(key, newListingData());
            dataObject = mData.get(key);
        }

        Object requestObject = null;

        // Check is have Request
        if (mRequest.containsKey(key)) {
            requestObject = mRequest.get(key);
        } else {
            mRequest.put(key, newNoticeRequest(mContext));
            requestObject = mRequest.get(key);
        }

        // Check can Request
        boolean isRequesting = dataObject.mIsRequesting;
        boolean isLastPage = dataObject.mIsLastPage;
        if (isRequesting) return;
        if (isLastPage) return;

        // Show Key
        Log.e("DataLoader", "requestNoticeMemberListingWithKey:" + key);

        // Start request page
        dataObject.mIsRequesting = true;
        dataObject.mCurrentPage++;

        NoticeRequest noticeRequest = (NoticeRequest)requestObject;

        if (key.contains(DataLoader.kType_BlogListing_Notice)) {

            noticeRequest.getList(dataObject.mFirstShowTime, Integer.toString(dataObject.mCurrentPage));
        }
    }

    /**
     * Same pattern for the contact info listing through a ContactInfoRequest, sending
     * mFirstShowTime, the page number and true.
     */
    public void requestContactInfoListingWithKey(String key) {

        // Check is Supported Key
        if (!Arrays.asList(kType_ContactInfoListing).contains(key)) {
            Log.e("DataLoader", "ContactInfoListing Not Support Key:" + key);
            callBackFail(key);
            return;
        }

        DataObject dataObject = null;

        // Check is have Data
        if (mData.containsKey(key)) {
            dataObject = mData.get(key);
        } else {
            mData.put(key, newListingData());
            dataObject = mData.get(key);
        }

        Object requestObject = null;

        // Check is have Request
        if (mRequest.containsKey(key)) {
            requestObject = mRequest.get(key);
        } else {
            mRequest.put(key, newContactInfoRequest(mContext));
            requestObject = mRequest.get(key);
        }

        // Check can Request
        boolean isRequesting = dataObject.mIsRequesting;
        boolean isLastPage = dataObject.mIsLastPage;
        if (isRequesting) return;
        if (isLastPage) return;

        // Show Key
        Log.e("DataLoader", "requestContactInfoListingWithKey:" + key);

        // Start request page
        dataObject.mIsRequesting = true;
        dataObject.mCurrentPage++;

        ContactInfoRequest contactInfoRequest = (ContactInfoRequest)requestObject;

        if (key.contains(kType_ContactInfoListing)) {

            // contactInfoRequest get contact info listing
            contactInfoRequest.getList(dataObject.mFirstShowTime, Integer.toString(dataObject.mCurrentPage), true);

        }
    }

    /**
     * Builds the per-member blog key that requestBlogMemberListingWithKey splits back into type
     * and member pkey.
     */
    public static String getBlogMemberListingKeyWithMemberPkey(String memberPkey) {
        return kType_BlogListing_Member + "__" + memberPkey;
    }

    /**
     * Same pattern for the four chat listings, each with its own ChatRequest. Each key sends its
     * own type code to getChatList, and only the all-member listing also passes an empty string
     * and AppGlobal.recordPerPage.
     */
    public void requestChatListing(String key) {

        // Check is Supported Key
        if (!Arrays.asList(
                DataLoader.kType_ChatListing_AllMember,
                DataLoader.kType_ChatListing_MatchedMember,
                DataLoader.kType_ChatListing_FavouriteMember,
                DataLoader.kType_ChatListing_DatingMember
        ).contains(key)) {
            Log.e("DataLoader", "ChatListing Not Support Key:" + key);
            callBackFail(key);
            return;
        }

        DataObject dataObject = null;

        // Check is have Data
        if (mData.containsKey(key)) {
            dataObject = mData.get(key);
        } else {
            mData.put(key, newListingData());
            dataObject = mData.get(key);
        }

        Object requestObject = null;

        // Check is have Request
        if (mRequest.containsKey(key)) {
            requestObject = mRequest.get(key);
        } else {
            mRequest.put(key, newChatRequest(mContext));
            requestObject = mRequest.get(key);
        }

        // Check can Request
        boolean isRequesting = dataObject.mIsRequesting;
        boolean isLastPage = dataObject.mIsLastPage;
        if (isRequesting) return;
        if (isLastPage) return;

        // Show Key
        Log.e("DataLoader", "requestChatListingWithKey:" + key);

        // Start request page
        dataObject.mIsRequesting = true;
        dataObject.mCurrentPage++;

        ChatRequest chatRequest = (ChatRequest)requestObject;

        if (key.contains(DataLoader.kType_ChatListing_AllMember)) { // Chat All Member Listing

            chatRequest.getChatList("3", dataObject.mFirstShowTime, Integer.toString(dataObject.mCurrentPage), "", AppGlobal.recordPerPage);

        } else if (key.contains(DataLoader.kType_ChatListing_MatchedMember)) { // chat Matched Distribution

            chatRequest.getChatList("4", dataObject.mFirstShowTime, Integer.toString(dataObject.mCurrentPage));

        } else if (key.contains(DataLoader.kType_ChatListing_FavouriteMember)) { // Favorite Distribution

            chatRequest.getChatList("5", dataObject.mFirstShowTime, Integer.toString(dataObject.mCurrentPage));

        } else if (key.contains(DataLoader.kType_ChatListing_DatingMember)) { // Dating Distribution

            chatRequest.getChatList("7", dataObject.mFirstShowTime, Integer.toString(dataObject.mCurrentPage));

        }
    }

    /**
     * Same pattern for the dating event listings; the general and joined listings also send the
     * current search filter from getDatingSearchFilter.
     */
    public void requestDatingEventListingWithKey(String key) {

        // Check is Supported Key
        if (!Arrays.asList(
                DataLoader.kType_DatingEvent_Listing,
                DataLoader.kType_DatingEvent_Own,
                DataLoader.kType_DatingEvent_JoinedListing
        ).contains(key)) {
            Log.e("DataLoader", "Dating Event Not Support Key:" + key);
            callBackFail(key);
            return;
        }

        DataObject dataObject = null;

        // Check is have Data
        if (mData.containsKey(key)) {
            dataObject = mData.get(key);
        } else {
            mData.put(key, newListingData());
            dataObject = mData.get(key);
        }

        Object requestObject = null;

        // Check is have Request
        if (mRequest.containsKey(key)) {
            requestObject = mRequest.get(key);
        } else {
            mRequest.put(key, newDatingEventRequest(mContext));
            requestObject = mRequest.get(key);
        }

        // Check can Request
        boolean isRequesting = dataObject.mIsRequesting;
        boolean isLastPage = dataObject.mIsLastPage;
        if (isRequesting) return;
        if (isLastPage) return;

        // Show Key
        Log.e("DataLoader", "requestDatingWithKey:" + key);

        // Start request page
        dataObject.mIsRequesting = true;
        dataObject.mCurrentPage++;

        DatingEventRequest datingEventRequest = (DatingEventRequest) requestObject;

        if (key.contains(DataLoader.kType_DatingEvent_Listing)) {

            // Type 0 是 All Dating Events
            datingEventRequest.requestGetDatingEventList(dataObject.mFirstShowTime, Integer.toString(dataObject.mCurrentPage), "0", DataLoader.this.getDatingSearchFilter());

        } else if (key.contains(DataLoader.kType_DatingEvent_Own)) {

            // Own events use a separate request call with no type code or filter.
            datingEventRequest.requestGetOwnDating(dataObject.mFirstShowTime, Integer.toString(dataObject.mCurrentPage));

        } else if (key.contains(DataLoader.kType_DatingEvent_JoinedListing)) {

            // Type 1 是 Joined Dating Events
            datingEventRequest.requestGetDatingEventList(dataObject.mFirstShowTime, Integer.toString(dataObject.mCurrentPage), "1", DataLoader.this.getDatingSearchFilter());

        }

    }
    // --------------------------------------------------------------------------
    // MemberRequestDelegate Start
    // --------------------------------------------------------------------------
    @Override
    public void didMemberRequest_GetMemberListFinished(MemberRequest memberRequest, ArrayList<Member> memberArrayList,
                                                       String firstShowTime,
                                                       String total, boolean lastPage, String message, String resultCode,
                                                       String listingType, boolean isEmptyMemberList, boolean showSearchButton, boolean restrictedView, String blockChatAlert, String emptyMsg) {

        // Get Key
        String key = getKeyFromRequest(memberRequest);
        // A null key means this request no longer belongs to any listing, because it was cancelled
        // or replaced by a reset, so its result is dropped.
        if (key == null) {

            Log.e("DataLoader", "didMemberRequest_GetMemberListFinished: No Key Find");
            return;
        }

        // Clear Old Data
        clearOldData(key);

        // Get Data
        DataObject dataObject = null;

        // Check Is Have This Data
        if (mData.containsKey(key)) {

            // Get Data With Key
            dataObject = mData.get(key);

        }

        // Check Data Avilible
        if (dataObject == null) {

            // Get Conflict Data
            mData.put(key, new DataObject());
            // The key still maps to this request but its entry is gone, as after clearAllData. A
            // new entry is created, this response is discarded, and the listing is asked again
            // through the same request.
            requestMemberListingWithKey(key);

            // Log is conflict Data
            Log.e("DataLoader", "Data was conflict:" + key + " (Reload the request)");
            return;
        }

        // Feed Data Object
        dataObject.mAction = 1;

        // mAction 1, set just above, marks the entry as fed by a response, and checkReloadData
        // skips such keys when picking the next preload. Clearing mIsRequesting lets the next page
        // be requested.
        dataObject.mIsRequesting = false;
        dataObject.mIsLoaded = true;

        // If First Page.. Clear Old Data
        if (dataObject.mCurrentPage == 1) {
            // Page 1 means a new listing, so earlier items are replaced rather than appended;
            // mFirstLoadDate records when this listing was first filled.
            dataObject.mListingData.clear();

            // 以「讀通時間」建立記錄，用於判斷是否顯示上次瀏覽會員清單時間
            dataObject.mFirstLoadDate = System.currentTimeMillis();
        }

        // The first-show time from the server is sent back with the next browse-record or page
        // request for this key.
        dataObject.mFirstShowTime = firstShowTime;

        // Check is Last Page
        dataObject.mIsLastPage = lastPage;

        // Set Total
        dataObject.mTotal = total;

        // Set Browse Record Result Code
        dataObject.mBrowseRecordResultCode = resultCode;

        // Set Message
        dataObject.mMessage = message;

        // Set Listing Type
        dataObject.mListingType = listingType;

        dataObject.mIsEmptyList = isEmptyMemberList;

        dataObject.mShowSearchButton = showSearchButton;

        dataObject.mRestrictedView = restrictedView;

        dataObject.mEmptyMessage = emptyMsg;

        // Add User Array
        dataObject.mListingData.addAll(memberArrayList);

        // Set Reload Time
        dataObject.mReloadTime = System.currentTimeMillis();

        // Store Disable Chat Message
        dataObject.blockChatAlert = blockChatAlert;

        // Listeners are told before checkReloadData may start loading the next preload page.
        callBackFinished(key);

        // Each success continues the preload chain described at checkReloadData.
        checkReloadData();
    }

    /**
     * Phone listing answer: same flow as the member list handler, without first-show time, total
     * or listing type.
     */
    @Override
    public void didMemberRequest_GetPhoneListFinished(MemberRequest memberRequest, ArrayList<Member> memberArrayList, boolean lastPage, String message, String emptyMsg) {
        // Get Key
        String key = getKeyFromRequest(memberRequest);
        if (key == null) {
            Log.e("DataLoader", "didMemberRequest_GetMemberListFinished: No Key Find");
            return;
        }

        // Clear Old Data
        clearOldData(key);

        // Get Data
        DataObject dataObject = null;

        // Check Is Have This Data
        if (mData.containsKey(key)) {

            // Get Data With Key
            dataObject = mData.get(key);
        }

        // Check Data Avilible
        if (dataObject == null) {

            // Get Conflict Data
            mData.put(key, new DataObject());
            requestMemberListingWithKey(key);

            // Log is conflict Data
            Log.e("DataLoader", "Data was conflict:" + key + " (Reload the request)");
            return;
        }

        // Feed Data Object
        dataObject.mAction = 1;
        dataObject.mIsRequesting = false;
        dataObject.mIsLoaded = true;

        // If First Page.. Clear Old Data
        if (dataObject.mCurrentPage == 1) {
            dataObject.mListingData.clear();

            // 以「讀通時間」建立記錄，用於判斷是否顯示上次瀏覽會員清單時間
            dataObject.mFirstLoadDate = System.currentTimeMillis();
        }

        // Check is Last Page
        dataObject.mIsLastPage = lastPage;


        // Set Message
        dataObject.mMessage = message;

        dataObject.mEmptyMessage = emptyMsg;

        // Add User Array
        dataObject.mListingData.addAll(memberArrayList);

        // Set Reload Time
        dataObject.mReloadTime = System.currentTimeMillis();

        callBackFinished(key);

        checkReloadData();
    }

    /**
     * SayHi history answer: same flow, also storing the tips, unlock tips, redirect type and VIP
     * source values on the entry.
     */
    @Override
    public void didMemberRequest_GetSayHiHistoryListFinished(MemberRequest memberRequest, ArrayList<Member> memberArrayList, boolean lastPage, String message, String emptyMsg, String tips, String unlockTips, int redirectActionType, int vipSource, int unlockTipsVipSource) {
        // Get Key
        String key = getKeyFromRequest(memberRequest);
        if (key == null) {
            Log.e("DataLoader", "didMemberRequest_GetSayHiHistoryListFinished: No Key Find");
            return;
        }

        // Clear Old Data
        clearOldData(key);

        // Get Data
        DataObject dataObject = null;

        // Check Is Have This Data
        if (mData.containsKey(key)) {

            // Get Data With Key
            dataObject = mData.get(key);
        }

        // Check Data Avilible
        if (dataObject == null) {

            // Get Conflict Data
            mData.put(key, new DataObject());
            requestMemberListingWithKey(key);

            // Log is conflict Data
            Log.e("DataLoader", "Data was conflict:" + key + " (Reload the request)");
            return;
        }

        // Feed Data Object
        dataObject.mAction = 1;
        dataObject.mIsRequesting = false;
        dataObject.mIsLoaded = true;

        // If First Page.. Clear Old Data
        if (dataObject.mCurrentPage == 1) {
            dataObject.mListingData.clear();

            // 以「讀通時間」建立記錄，用於判斷是否顯示上次瀏覽會員清單時間
            dataObject.mFirstLoadDate = System.currentTimeMillis();
        }

        // Check is Last Page
        dataObject.mIsLastPage = lastPage;


        // Set Message
        dataObject.mMessage = message;

        dataObject.mEmptyMessage = emptyMsg;

        dataObject.mTips = tips;

        dataObject.unlockTips = unlockTips;

        dataObject.redirectActionType = redirectActionType;

        dataObject.vipSource = vipSource;

        dataObject.unlockTipsVipSource = unlockTipsVipSource;

        // Add User Array
        dataObject.mListingData.addAll(memberArrayList);

        // Set Reload Time
        dataObject.mReloadTime = System.currentTimeMillis();

        callBackFinished(key);

        checkReloadData();
    }

    /**
     * Member listing failure. The page is stepped back; then a kept snapshot is restored if there
     * is one. Otherwise, with no selected token, the app exits or restarts at SplashActivity; with
     * a token it retries after a delay, and once retries run out it shows an alert whose buttons
     * either leave the app or retry again.
     */
    @Override
    public void didMemberRequest_Error(MemberRequest memberRequest, final int requestType, String message, ETConnection.ConnectionErrorType errorType,
                                       final int connectionResponseCode) {

        final String fKey = getKeyFromRequest(memberRequest); // Get Delegate Key
        if (fKey == null) {
            Log.e("DataLoader", "didMemberRequest_Error: No Key Find");
            return;
        };

        DataObject dataObject = null;
        if (mData.containsKey(fKey)) {
            dataObject = mData.get(fKey);
        }

        // No entry means the listing was reset while this request ran, so it is asked again with a
        // fresh entry instead of the error being handled.
        if (dataObject == null) {

            // Get Conflict Data
            mData.put(fKey, new DataObject());
            requestMemberListingWithKey(fKey);

            // Log is conflict Data
            Log.e("DataLoader", "Data was conflict:" + fKey + " (Reload the request)");
            return;
        }

        dataObject.mIsRequesting = false;
        // Any error stops the automatic preload chain from then on.
        mIsAutoLoad = false;

        // Undoes the bump made by the request method, so the retry asks for the same page.
        dataObject.mCurrentPage--;

        // Check has Restore Old Data
        if (hasOldData(fKey)) {

            // Retore old data
            restoreOldData(fKey);

            // Call Back Finished To Specify Member
            callBackFinished(fKey);

        } else { // No old data Found

            // With no selected token: if no activity is on screen the process exits; otherwise
            // SplashActivity starts in a new task that clears the current one and stays out of
            // recents.
            if (TokenHelper.getSelected_TokenInfo(mContext) == null) {

               if (MyApplication.getApplication().mCurrentActivity == null) {
                    try {
                        System.exit(0);
                    } catch (Exception e) {

                    }
                } else {

                    Intent intent = new Intent(MyApplication.getApplication(), SplashActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    MyApplication.getApplication().startActivity(intent);
                }

            } else {
                DataObject finalDataObject = dataObject;
               // The retry budget comes from maxRetryCount (1 by default). Example with the
               // default, starting from mRetryCount 0: the first failure retries and sets the
               // count to 1; the next failure finds 1, which is not below 1, and shows the alert.
               // mRetryCount is reset only by the alert's retry button or by a fresh DataObject.
               if (finalDataObject.mRetryCount < (AppBuildInType.SharedBuildType().getIntegerValue("maxRetryCount", 1))) { // Check Retry Count

                    final int getDataFailRetryInterval = AppBuildInType.SharedBuildType().getIntegerValue("getDataFailRetryInterval", 3);

                   finalDataObject.mRetryCount++; // Add Retry Count
                    // new Handler() binds to the Looper of the calling thread, so this must run on
                    // a thread that has one. The delay is the setting in seconds times 1000, which
                    // is 3000 ms by default.
                    new Handler().postDelayed(new Runnable() { // Retry after interval
                        @Override
                        public void run() {
                            requestMemberListingWithKey(fKey);
                        }

                    }, getDataFailRetryInterval * 1000);

                } else {

                   // Show Alert
                   String errorMessage = AppGlobal.showErrorMeesageWithType(mContext, message, errorType, DataLoader.this, memberRequest, requestType, connectionResponseCode);
                   // For a lost network the message is replaced with the NoNetwork_Error string,
                   // read through the current activity's resources.
                   if (errorType == ETConnection.ConnectionErrorType.NoNetwork) {
                       errorMessage = MyApplication.getApplication().mCurrentActivity.getResources().getString(R.string.NoNetwork_Error);
                   }
                   // An empty message shows no alert, leaving the listing idle until something
                   // requests it again.
                   if (!TextUtils.isEmpty(errorMessage)) {
                       final DataObject finalDataObject1 = finalDataObject;
                       AppGlobal.showAlertConfirmAndRetry(mContext, errorMessage, new View.OnClickListener() {
                           @Override
                           public void onClick(View v) {
                               try {
                                   // The first button sends the user to the home screen and ends
                                   // the process; the exit still runs if starting the home intent
                                   // throws.
                                   Intent startMain = new Intent();
                                   startMain.setAction(Intent.ACTION_MAIN);
                                   startMain.addCategory(Intent.CATEGORY_HOME);
                                   MyApplication.getApplication().mCurrentActivity.startActivity(startMain);
                                   System.exit(0);
                               } catch (Exception e) {
                                   System.exit(0);
                               }
                           }
                       }, new View.OnClickListener() {
                           @Override
                           public void onClick(View v) {

                               // The second button restores the retry budget and asks again after
                               // retryGetDataFailRetryInterval seconds, 5 by default.
                               finalDataObject1.mRetryCount = 0;

                               final int getDataFailRetryInterval = AppBuildInType.SharedBuildType().getIntegerValue("retryGetDataFailRetryInterval", 5);

                               new Handler().postDelayed(new Runnable() { // Retry after interval
                                   @Override
                                   public void run() {
                                       requestMemberListingWithKey(fKey);
                                   }

                               }, getDataFailRetryInterval * 1000);

                           }
                       });
                   }
               }
            }
        }
    }

    @Override
    public void didMemberRequest_BrowseRecordUnreadCountFinished(int totalUnreadCount) {

    }

    @Override
    public void didMemberRequest_BrowseRecordUpdateUnreadFinished(String message) {

    }

    @Override
    public void didMemberRequest_GetMemberDetailFinished(Member member, int requestType) {

    }

    @Override
    public void didMemberRequest_ShowDailyPromoteFinished(int showPopUpType, ArrayList<Member> members, String header,
                                                         String description, String image, boolean lockPopup, String iconURL,
                                                         String submitText, String signInMethod, int enableSetting, String title,
                                                         String desc, ArrayList<Summary> summaryArrayList, String content1,
                                                         String content2, JSONArray actionArray, FreeVip freeVip) {

    }

    /**
     * Reached by the request that updateListingType sends; the new layout is already applied
     * through sOverrideListingType.
     */
    @Override
    public void didMemberRequest_UpdateListingTypeFinished(MemberRequest memberRequest) {

    }

    // --------------------------------------------------------------------------
    // MemberRequestDelegate End
    // --------------------------------------------------------------------------

    // --------------------------------------------------------------------------
    // BookMarkRequestDelegate Start
    // --------------------------------------------------------------------------
    @Override
    public void didBookMarkRequest_GetListFinished(BookMarkRequest bookMarkRequest, ArrayList<Member> memberArrayList,
                                                   String firstShowTime, boolean lastPage, String listingType) {

        String key = getKeyFromRequest(bookMarkRequest);
        if (key == null) {
            Log.e("DataLoader", "didBookMarkRequest_GetListFinished: No Key Find");
            return;
        }

        // Clear Old Data
        clearOldData(key);

        // Get Data
        DataObject dataObject = null;

        // Check Is Have This Data
        if (mData.containsKey(key)) {

            // Get Data With Key
            dataObject = mData.get(key);
        }

        // Check Data Avilible
        if (dataObject == null) {

            // Get Conflict Data
            mData.put(key, new DataObject());
            requestBookmarkListingWithKey(key);

            // Log is conflict Data
            Log.e("DataLoader", "Data was conflict:" + key + " (Reload the request)");
            return;
        }

        // Feed Data Object
        dataObject.mAction = 1;

        // The favourite handler stores the server listing type, which getListingType turns into
        // list or grid.
        dataObject.mListingType = listingType;

        dataObject.mIsRequesting = false;
        dataObject.mIsLoaded = true;

        // If First Page.. Clear Old Data
        if (dataObject.mCurrentPage == 1) {
            dataObject.mListingData.clear();

            // 以「讀通時間」建立記錄，用於判斷是否顯示上次瀏覽會員清單時間
            dataObject.mFirstLoadDate = System.currentTimeMillis();
        }

        dataObject.mFirstShowTime = firstShowTime;

        // Check is Last Page
        dataObject.mIsLastPage = lastPage;

        // Add User Array
        dataObject.mListingData.addAll(memberArrayList);

        // Set Reload Time
        dataObject.mReloadTime = System.currentTimeMillis();

        callBackFinished(key);

        checkReloadData();
    }

    /**
     * Favourite listing failure: the same snapshot and delayed-retry steps as the other handlers,
     * with no token check or alert.
     */
    @Override
    public void didBookMarkRequest_Error(BookMarkRequest bookMarkRequest, int requestType, String message,
                                         ETConnection.ConnectionErrorType errorType,
                                         int connectionResponseCode) {

        String fKey = getKeyFromRequest(bookMarkRequest); // Get Delegate Key
        if (fKey == null) {
            Log.e("DataLoader", "didBookMarkRequest_Error: No Key Find");
            return;
        };

        DataObject dataObject = null;
        if (mData.containsKey(fKey)) {
            dataObject = mData.get(fKey);
        }

        if (dataObject == null) {

            // Get Conflict Data
            mData.put(fKey, new DataObject());
            requestBookmarkListingWithKey(fKey);

            // Log is conflict Data
            Log.e("DataLoader", "Data was conflict:" + fKey + " (Reload the request)");
            return;
        }

        dataObject.mIsRequesting = false;
        mIsAutoLoad = false;

        dataObject.mCurrentPage--;

        // Check has Restore Old Data
        if (hasOldData(fKey)) {

            // Retore old data
            restoreOldData(fKey);

            // Call Back Finished To Specify Member
            callBackFinished(fKey);

        } else { // No old data Found

            // Check Retry Count
            if (dataObject.mRetryCount < (AppBuildInType.SharedBuildType().getIntegerValue("maxRetryCount", 1))) {

                final int getDataFailRetryInterval = AppBuildInType.SharedBuildType().getIntegerValue("getDataFailRetryInterval", 3);

                dataObject.mRetryCount++; // Add Retry Count
                new Handler().postDelayed(new Runnable() { // Retry after interval
                    @Override
                    public void run() {
                        requestBookmarkListingWithKey(fKey);
                    }

                }, getDataFailRetryInterval * 1000);

            }
        }
    }

    // --------------------------------------------------------------------------
    // BookMarkRequestDelegate End
    // --------------------------------------------------------------------------



    // --------------------------------------------------------------------------
    // BlogRequestDelegate Start
    // --------------------------------------------------------------------------
    @Override
    public void didBlogRequest_GetListFinished(BlogRequest blogRequest, ArrayList<Blog> blogArrayList,
                                               String firstShowTime,
                                               boolean lastPage, String keyList) {

        // Get Key
        String key = getKeyFromRequest(blogRequest);
        if (key == null) {

            Log.e("DataLoader", "didBlogRequest_GetListFinished: No Key Find");
            return;
        }

        // Clear Old Data
        clearOldData(key);

        // Get Data
        DataObject dataObject = null;

        // Check Is Have This Data
        if (mData.containsKey(key)) {

            // Get Data With Key
            dataObject = mData.get(key);
        }

        // Check Data Avilible
        if (dataObject == null) {

            // Get Conflict Data
            mData.put(key, new DataObject());
            // This handler answers getBlogList, so the conflict path asks again through
            // requestBlogMemberListingWithKey.
            requestBlogMemberListingWithKey(key);

            // Log is conflict Data
            Log.e("DataLoader", "Data was conflict:" + key + " (Reload the request)");
            return;
        }

        // Feed Data Object
        dataObject.mAction = 1;

        dataObject.mIsRequesting = false;
        dataObject.mIsLoaded = true;

        // If First Page.. Clear Old Data
        if (dataObject.mCurrentPage == 1) {
            dataObject.mListingData.clear();

            // 以「讀通時間」建立記錄，用於判斷是否顯示上次瀏覽會員清單時間
            dataObject.mFirstLoadDate = System.currentTimeMillis();
        }

        dataObject.mFirstShowTime = firstShowTime;

        // Check is Last Page
        dataObject.mIsLastPage = lastPage;

        //確認是否keyList已經存在
        if(!TextUtils.isEmpty(dataObject.mKeyList)){
            //若尾端沒有逗號則先補上，再加上新的keyList
            if(!(dataObject.mKeyList.substring(dataObject.mKeyList.length() - 1).equals(","))){
                // Merges this page's value into mKeyList, which getBlogList receives on the next
                // page. Example: "a,b" plus "c" becomes "a,b,c", and "a,b," plus "c" also becomes
                // "a,b,c".
                dataObject.mKeyList += ",";
            }
            dataObject.mKeyList += keyList;
        }else{
            // An empty or null mKeyList is simply replaced by this page's value.
            dataObject.mKeyList = keyList;
        }

        // Add User Array
        dataObject.mListingData.addAll(blogArrayList);

        // Set Reload Time
        dataObject.mReloadTime = System.currentTimeMillis();

        callBackFinished(key);

        checkReloadData();
    }

    /**
     * Reply listing answer for keys built by getBlogReplyListingWithBlogPkey; stores the reply
     * permission flag and the total as text.
     */
    @Override
    public void didBlogRequest_GetBlogReplyList(BlogRequest blogRequest, String message, int total, ArrayList<BlogReply> blogReplyArrayList, String firstShowTime, boolean isLastPage, boolean canReply){

        // Get Key
        String key = getKeyFromRequest(blogRequest);
        if (key == null) {

            Log.e("DataLoader", "didBlogRequest_GetListFinished: No Key Find");
            return;
        }

        // Clear Old Data
        clearOldData(key);

        // Get Data
        DataObject dataObject = null;

        // Check Is Have This Data
        if (mData.containsKey(key)) {

            // Get Data With Key
            dataObject = mData.get(key);
        }

        // Check Data Avilible
        if (dataObject == null) {

            // Get Conflict Data
            mData.put(key, new DataObject());
            requestBlogReplyListingWithKey(key);

            // Log is conflict Data
            Log.e("DataLoader", "Data was conflict:" + key + " (Reload the request)");
            return;
        }

        // Feed Data Object
        dataObject.mAction = 1;

        dataObject.mIsRequesting = false;
        dataObject.mIsLoaded = true;

        // If First Page.. Clear Old Data
        if (dataObject.mCurrentPage == 1) {
            dataObject.mListingData.clear();

            // 以「讀通時間」建立記錄，用於判斷是否顯示上次瀏覽會員清單時間
            dataObject.mFirstLoadDate = System.currentTimeMillis();
        }

        dataObject.mFirstShowTime = firstShowTime;

        // Check is Last Page
        dataObject.mIsLastPage = isLastPage;

        dataObject.mListingData.addAll(blogReplyArrayList);

        dataObject.mCanReply = canReply;

        dataObject.mTotal = String.valueOf(total);

        // Set Reload Time
        dataObject.mReloadTime = System.currentTimeMillis();

        callBackFinished(key);

        checkReloadData();
    }

    @Override
    public void didBlogRequest_AddBlogFinished(String message) {

    }

    @Override
    public void didBlogRequest_AddBlogReply(String message) {

    }

    @Override
    public void didBlogRequest_AddBlogInnerReply(String message) {

    }

    /**
     * Inner reply answer: the outer replies are appended first, then the inner ones.
     */
    @Override
    public void didBlogRequest_getBlogReplyInnerList(BlogRequest blogRequest, String message, int total, ArrayList<BlogReply> outterArrayList, ArrayList<BlogReply> innerArrayList, String firstShowTime, boolean isLastPage, boolean canReply) {

        // Get Key
        String key = getKeyFromRequest(blogRequest);
        if (key == null) {

            Log.e("DataLoader", "didBlogRequest_GetListFinished: No Key Find");
            return;
        }

        // Clear Old Data
        clearOldData(key);

        // Get Data
        DataObject dataObject = null;

        // Check Is Have This Data
        if (mData.containsKey(key)) {

            // Get Data With Key
            dataObject = mData.get(key);
        }

        // Check Data Avilible
        if (dataObject == null) {

            // Get Conflict Data
            mData.put(key, new DataObject());
            requestBlogReplyInnerListingWithKey(key);

            // Log is conflict Data
            Log.e("DataLoader", "Data was conflict:" + key + " (Reload the request)");
            return;
        }

        // Feed Data Object
        dataObject.mAction = 1;

        dataObject.mIsRequesting = false;
        dataObject.mIsLoaded = true;

        // If First Page.. Clear Old Data
        if (dataObject.mCurrentPage == 1) {
            dataObject.mListingData.clear();

            // 以「讀通時間」建立記錄，用於判斷是否顯示上次瀏覽會員清單時間
            dataObject.mFirstLoadDate = System.currentTimeMillis();
        }

        dataObject.mFirstShowTime = firstShowTime;

        // Check is Last Page
        dataObject.mIsLastPage = isLastPage;

        //若有回覆加到最上方
        if(outterArrayList.size()>0){

            // Only the first outer reply gets mIsInnerReply set to false; the rest keep the value
            // they came with.
            outterArrayList.get(0).mIsInnerReply = false;
            dataObject.mListingData.addAll(outterArrayList);
        }

        dataObject.mListingData.addAll(innerArrayList);

        dataObject.mCanReply = canReply;

        dataObject.mTotal = String.valueOf(total);

        // Set Reload Time
        dataObject.mReloadTime = System.currentTimeMillis();

        callBackFinished(key);

        checkReloadData();
    }


    @Override
    public void didBlogRequest_checkBlogReplyRight(BlogRequest blogRequest, int rightStatus, int redirectAction, String message, int defaultPlanNum, ArrayList<PhoneCountryCode> countryCodeArrayList, String userCountry, String desc,
                                                   String smsProvider, String icon) {

    }

    @Override
    public void didBlogRequest_RemoveBlogFinished(String message, String blogPkey) {
    }

    @Override
    public void didBlogRequest_GetLatestBlogFinished(Blog blog) {
    }

    /**
     * Blog failure for any BlogRequest-backed key. requestBlogListingByKey sends each retry to the
     * request method that matches the key's prefix, and once retries run out the key ends in
     * callBackFail.
     */
    @Override
    public void didBlogRequest_Error(BlogRequest blogRequest, final int requestType, String message,
                                     final int redirectActionType, int showPopUpType, ETConnection.ConnectionErrorType errorType, final int connectionResponseCode,
                                     final PopupOrRedirectData popupOrRedirectData, String blogPkey) {

        final String fKey = getKeyFromRequest(blogRequest); // Get Delegate Key
        if (fKey == null) {

            Log.e("DataLoader", "didBlogRequest_Error: No Key Find");
            return;
        };

        DataObject dataObject = null;
        if (mData.containsKey(fKey)) {
            dataObject = mData.get(fKey);
        }

        if (dataObject == null) {

            // Get Conflict Data
            mData.put(fKey, new DataObject());
            requestBlogListingByKey(fKey);

            // Log is conflict Data
            Log.e("DataLoader", "Data was conflict:" + fKey + " (Reload the request)");
            return;
        }

        dataObject.mIsRequesting = false;
        mIsAutoLoad = false;

        dataObject.mCurrentPage--;

        // Check has Restore Old Data
        if (hasOldData(fKey)) {

            // Retore old data
            restoreOldData(fKey);

            // Call Back Finished To Specify Member
            callBackFinished(fKey);

        } else { // No old data Found

            // Check Retry Count
            if (dataObject.mRetryCount < (AppBuildInType.SharedBuildType().getIntegerValue("maxRetryCount", 1))) {

                final int getDataFailRetryInterval = AppBuildInType.SharedBuildType().getIntegerValue("getDataFailRetryInterval", 3);

                dataObject.mRetryCount++; // Add Retry Count
                new Handler().postDelayed(new Runnable() { // Retry after interval
                    @Override
                    public void run() {
                        requestBlogListingByKey(fKey);
                    }

                }, getDataFailRetryInterval * 1000);

            } else {

                callBackFail(fKey);
            }
        }
    }

    /** Asks again for a blog listing, a reply listing or an inner reply listing, as its key says. */
    private void requestBlogListingByKey(String key) {
        // The three listing kinds share BlogRequest, and each request method rejects the others'
        // keys with callBackFail, so the retry picks by prefix. Neither reply prefix starts with
        // the other, so the order of the tests does not matter.
        if (key.startsWith(kType_BlogReplyInnerListing_Member)) {
            requestBlogReplyInnerListingWithKey(key);
        } else if (key.startsWith(kType_BlogReplyListing_Member)) {
            requestBlogReplyListingWithKey(key);
        } else {
            requestBlogMemberListingWithKey(key);
        }
    }

    // --------------------------------------------------------------------------
    // BlogRequestDelegate End
    // --------------------------------------------------------------------------

    // --------------------------------------------------------------------------
    // BlogLikeRequestDelegate Start
    // --------------------------------------------------------------------------
    @Override
    public void didBlogLikeRequest_GetMemberListFinished(BlogLikeRequest blogLikeRequest, ArrayList<BlogLike> blogLikeArrayList) {

        // Get Key
        String key = getKeyFromRequest(blogLikeRequest);
        if (key == null) {

            Log.e("DataLoader", "didBlogLikeRequest_GetMemberListFinished: No Key Find");
            return;
        }

        // Clear Old Data
        clearOldData(key);

        // Get Data
        DataObject dataObject = null;

        // Check Is Have This Data
        if (mData.containsKey(key)) {

            // Get Data With Key
            dataObject = mData.get(key);
        }

        // Check Data Avilible
        if (dataObject == null) {

            // Get Conflict Data
            mData.put(key, new DataObject());
            requestBlogReplyInnerListingWithKey(key);

            // Log is conflict Data
            Log.e("DataLoader", "Data was conflict:" + key + " (Reload the request)");
            return;
        }

        // Feed Data Object
        dataObject.mAction = 1;

        dataObject.mIsRequesting = false;
        dataObject.mIsLoaded = true;

        // If First Page.. Clear Old Data
        if (dataObject.mCurrentPage == 1) {
            dataObject.mListingData.clear();

            // 以「讀通時間」建立記錄，用於判斷是否顯示上次瀏覽會員清單時間
            dataObject.mFirstLoadDate = System.currentTimeMillis();
        }

        // always is Last Page
        dataObject.mIsLastPage = true;

        // Add User Array
        dataObject.mListingData.addAll(blogLikeArrayList);

        // Likes have no paging: the entry is always the last page, and its total is the number of
        // items in this answer.
        dataObject.mTotal = String.valueOf(blogLikeArrayList.size());

        // Set Reload Time
        dataObject.mReloadTime = System.currentTimeMillis();

        callBackFinished(key);

        checkReloadData();
    }

    @Override
    public void didBlogLikeRequest_AddFinished(BlogLikeRequest blogLikeRequest, String message) {

    }

    @Override
    public void didBlogLikeRequest_Error(BlogLikeRequest blogLikeRequest, ETUrlConnection connection, int requestType, String message, int redirectActionType, int showPopUpType, ETConnection.ConnectionErrorType errorType, int connectionResponseCode) {

        // The request ends and its delegates hear of the failure, so the list can be asked again.
        String key = getKeyFromRequest(blogLikeRequest);
        // There is no snapshot fallback, retry or conflict reload for likes; an unknown key or
        // absent entry only logs.
        if (key == null || mData.get(key) == null) {

            Log.e("DataLoader", "didBlogLikeRequest_Error: No Key Find");
            return;
        }

        DataObject dataObject = mData.get(key);
        dataObject.mIsRequesting = false;
        dataObject.mCurrentPage--;
        mIsAutoLoad = false;
        callBackFail(key);
    }

    // --------------------------------------------------------------------------
    // BlogLikeRequestDelegate End
    // --------------------------------------------------------------------------

    // --------------------------------------------------------------------------
    // NoticeRequestDelegate Start
    // --------------------------------------------------------------------------
    @Override
    public void didNoticeRequest_GetListFinished(NoticeRequest noticeRequest, ArrayList<Notice> noticeArrayList,
                                                 String firstShowTime,
                                                 boolean lastPage) {

        // Get Key
        String key = getKeyFromRequest(noticeRequest);
        if (key == null) {

            Log.e("DataLoader", "didNoticeRequest_GetListFinished: No Key Find");
            return;
        }

        // Clear Old Data
        clearOldData(key);

        // Get Data
        DataObject dataObject = null;

        // Check Is Have This Data
        if (mData.containsKey(key)) {

            // Get Data With Key
            dataObject = mData.get(key);
        }

        // Check Data Avilible
        if (dataObject == null) {

            // Get Conflict Data
            mData.put(key, new DataObject());
            requestNoticeMemberListingWithKey(key);

            // Log is conflict Data
            Log.e("DataLoader", "Data was conflict:" + key + " (Reload the request)");
            return;
        }

        // Feed Data Object
        dataObject.mAction = 1;

        dataObject.mIsRequesting = false;
        dataObject.mIsLoaded = true;

        // If First Page.. Clear Old Data
        if (dataObject.mCurrentPage == 1) {
            dataObject.mListingData.clear();

            // 以「讀通時間」建立記錄，用於判斷是否顯示上次瀏覽會員清單時間
            dataObject.mFirstLoadDate = System.currentTimeMillis();
        }

        dataObject.mFirstShowTime = firstShowTime;

        // Check is Last Page
        dataObject.mIsLastPage = lastPage;

        // Add Notice Array
        dataObject.mListingData.addAll(noticeArrayList);

        // Set Reload Time
        dataObject.mReloadTime = System.currentTimeMillis();

        callBackFinished(key);

        checkReloadData();
    }

    @Override
    public void didNoticeRequest_Error(NoticeRequest noticeRequest, final int requestType, String message,
                                       ETConnection.ConnectionErrorType errorType,
                                       int connectionResponseCode) {

        // Notice failure: snapshot first, then a delayed retry, then callBackFail once
        // maxRetryCount is used up.
        String fKey = getKeyFromRequest(noticeRequest); // Get Delegate Key
        if (fKey == null) {

            Log.e("DataLoader", "didNoticeRequest_Error: No Key Find");
            return;
        };

        DataObject dataObject = null;
        if (mData.containsKey(fKey)) {
            dataObject = mData.get(fKey);
        }

        if (dataObject == null) {

            // Get Conflict Data
            mData.put(fKey, new DataObject());
            requestNoticeMemberListingWithKey(fKey);

            // Log is conflict Data
            Log.e("DataLoader", "Data was conflict:" + fKey + " (Reload the request)");
            return;
        }

        dataObject.mIsRequesting = false;
        mIsAutoLoad = false;

        dataObject.mCurrentPage--;

        // Check has Restore Old Data
        if (hasOldData(fKey)) {

            // Retore old data
            restoreOldData(fKey);

            // Call Back Finished To Specify Member
            callBackFinished(fKey);

        } else { // No old data Found

            // Check Retry Count
            if (dataObject.mRetryCount < (AppBuildInType.SharedBuildType().getIntegerValue("maxRetryCount", 1))) {

                final int getDataFailRetryInterval = AppBuildInType.SharedBuildType().getIntegerValue("getDataFailRetryInterval", 3);

                dataObject.mRetryCount++; // Add Retry Count
                new Handler().postDelayed(new Runnable() { // Retry after interval
                    @Override
                    public void run() {
                        requestNoticeMemberListingWithKey(fKey);
                    }

                }, getDataFailRetryInterval * 1000);

            } else {
                callBackFail(fKey);
            }
        }
    }

    @Override
    public void didNoticeRequest_UpdateBlogLikeUnreadFinished(String message) {

    }

    @Override
    public void didNoticeRequest_UpdatePhotoLikeUnreadFinished(String message) {

    }

    @Override
    public void didNoticeRequest_UpdateBlogReplyUnreadFinished(String message) {

    }

    @Override
    public void didNoticeRequest_UpdateBlogInnerReplyUnreadFinished(String message) {

    }

    @Override
    public void didNoticeRequest_UpdateUnreadFinished(String message) {

    }
    // --------------------------------------------------------------------------
    // NoticeRequestDelegate End
    // --------------------------------------------------------------------------


    // --------------------------------------------------------------------------
    // YesNoRequestDelegate Start
    // --------------------------------------------------------------------------
    @Override
    public void didYesNoRequest_GetListFinished(YesNoRequest yesNoRequest, ArrayList<Member> memberArrayList,
                                                ArrayList<DatingEvent> datingEventArrayList,
                                                int frequency, String message, boolean showSearchButton,String blockChatAlert) {

        // Get Key
        String key = getKeyFromRequest(yesNoRequest);
        if (key == null) {

            Log.e("DataLoader", "didYesNoRequest_GetListFinished: No Key Find");
            return;
        }

        // Clear Old Data
        clearOldData(key);

        // Get Data
        DataObject dataObject = null;

        // Check Is Have This Data
        if (mData.containsKey(key)) {

            // Get Data With Key
            dataObject = mData.get(key);
        }

        // Check Data Avilible
        if (dataObject == null) {

            // Get Conflict Data
            mData.put(key, new DataObject());
            requestYesNoListingWithKey(key);

            // Log is conflict Data
            Log.e("DataLoader", "Data was conflict:" + key + " (Reload the request)");
            return;
        }

        // Feed Data Object
        dataObject.mAction = 1;

        dataObject.mIsRequesting = false;
        dataObject.mIsLoaded = true;

        // If First Page.. Clear Old Data
        if (dataObject.mCurrentPage == 1) {
            dataObject.mListingData.clear();

            // 以「讀通時間」建立記錄，用於判斷是否顯示上次瀏覽會員清單時間
            dataObject.mFirstLoadDate = System.currentTimeMillis();
        }

        // This handler sets neither mIsLastPage nor mFirstShowTime, matching a default request
        // that sends neither a page nor a first-show time.
        dataObject.mMessage = message;

        dataObject.mShowSearchButton = showSearchButton;

        //store block chat alert message
        dataObject.blockChatAlert = blockChatAlert;

        // Remove Already Added Members
        ArrayList<Member> removeArrayList = new ArrayList();
        // Members whose pkey YesNoHelper already holds as added are removed from the new batch.
        // The removal goes through a second list, because removing from memberArrayList while
        // iterating it would throw ConcurrentModificationException.
        ArrayList<String> memberPkeyArrayList = YesNoHelper.getSharedHelper(mContext).getAddedMemberPkeys();
        for(Member item : memberArrayList) {
            if (memberPkeyArrayList.contains(item.mPkey)) {
                removeArrayList.add(item);
            }
        }
        for(Member item : removeArrayList) {
            memberArrayList.remove(item);
        }

        // 判斷這批Listing資料有哪些物件
        ArrayList<String> currentDatingPkeyArrayList = dataObject.getOtherListingData("DatingPkey"); // 目前的Dating Pkey List
        // Pkeys of members already in the listing, used to skip members the server sends again.
        ArrayList<String> currentUserPkeyArrayList = new ArrayList<>(); // 目前的User Pkey List
        for (Object listingItem : dataObject.mListingData) {
            if (listingItem instanceof Member) {
                currentUserPkeyArrayList.add(((Member) listingItem).mPkey);
            }
        }
        // Pending dating events to place: the list getOtherListingData returns for "Dating",
        // extended below with events whose pkey is not yet known.
        ArrayList<DatingEvent> currentDatingArrayList = dataObject.getOtherListingData("Dating"); // 目前的Dating List

        // 新的Dating物件順序
        for (DatingEvent datingEventItem : datingEventArrayList) {

            // 已經加進去這個Listing
            if ( (currentDatingPkeyArrayList.contains(datingEventItem.datingPkey)) ) {
                continue;
            }

            // Each new event is recorded by pkey, so an event repeated in this same batch is added
            // once.
            currentDatingPkeyArrayList.add(datingEventItem.datingPkey);
            currentDatingArrayList.add(datingEventItem);

        }

        // 新的User List重複的移除
        for (Member remoteMember : memberArrayList) {

            // User Pkey 這個Member已經有了,移除這個Item
            if (  currentUserPkeyArrayList.contains(remoteMember.mPkey) ) {
                // Only members not already listed are appended, in the order the server sent them.
                continue;
            }

            // Add Array List
            dataObject.mListingData.add(remoteMember);

        }


        // 開始插入Dating物件
        int countAfterLastDating = 0;

        // 如果沒有任何Dating,那就不用丟Dating進去
        for ( int i=0; i < dataObject.mListingData.size() && currentDatingArrayList.size() != 0; i++) {

            // Places one pending dating event after every frequency members. countAfterLastDating
            // restarts at each DatingEvent and counts other items; on reaching frequency, the next
            // pending event goes right after the current item, and the loop then reaches it and
            // restarts the count. Example with frequency 3, members M1 to M7 and two pending
            // events: M1 M2 M3 D1 M4 M5 M6 D2 M7. With frequency 0 or less an event follows every
            // member, and insertion stops when no events are pending.
            Object dataItem = dataObject.mListingData.get(i);
            if ( dataItem.getClass() == DatingEvent.class ) {
                countAfterLastDating = 0;
            } else {

                // Any item that is not exactly a DatingEvent must be a Member, or this cast
                // throws.
                Member member = (Member)dataItem;
                countAfterLastDating++; // 計算User Listing增加一項

                if ( countAfterLastDating >= frequency ) {
                    // 在下一個位置插入,並且把Dating的List移除
                    dataObject.mListingData.add(i+1, currentDatingArrayList.get(0));
                    // Removing the placed event makes the next insertion use the following one.
                    currentDatingArrayList.remove(0);
                }

            }

        }

        // Set Reload Time
        dataObject.mReloadTime = System.currentTimeMillis();

        callBackFinished(key);

        checkReloadData();

    }

    @Override
    public void didYesNoRequest_GetUnreadMatchedUserListFinished(int totalUnreadCount, ArrayList<Member> memberArrayList, boolean canSentMsg) {

    }

    /**
     * Liked-me answer: besides the members it stores keepDays, the hidden member count and the
     * login alert text, which is kept in mHiddenPhoto.
     */
    @Override
    public void didYesNoRequest_GetLikedMeUserListFinished(YesNoRequest yesNoRequest, ArrayList<Member> memberArrayList, final String message, boolean lastPage, int hiddenNum, String loginAlert, int keepDays) {

        // Get Key
        String key = getKeyFromRequest(yesNoRequest);
        if (key == null) {

            Log.e("DataLoader", "didYesNoRequest_GetLikedMeUserListFinished: No Key Find");
            return;
        }

        // Clear Old Data
        clearOldData(key);

        // Get Data
        DataObject dataObject = null;

        // Check Is Have This Data
        if (mData.containsKey(key)) {

            // Get Data With Key
            dataObject = mData.get(key);
        }

        // Check Data Avilible
        if (dataObject == null) {

            // Get Conflict Data
            mData.put(key, new DataObject());
            requestYesNoListingWithKey(key);

            // Log is conflict Data
            Log.e("DataLoader", "Data was conflict:" + key + " (Reload the request)");
            return;
        }

        // Feed Data Object
        dataObject.mAction = 1;

        dataObject.mIsRequesting = false;
        dataObject.mIsLoaded = true; // Set Loaded - 已讀過載入動作

        // Check is Last Page
        dataObject.mIsLastPage = lastPage;

        // If First Page.. Clear Old Data
        if (dataObject.mCurrentPage == 1) {
            dataObject.mListingData.clear();

            // 以「讀通時間」建立記錄，用於判斷是否顯示上次瀏覽會員清單時間
            dataObject.mFirstLoadDate = System.currentTimeMillis();
        }

        // Set Message
        dataObject.mMessage = message;

        // Add User Array
        dataObject.mListingData.addAll(memberArrayList);

        // keep days
        dataObject.keepDays = keepDays;

        // hiding of data and picture
        dataObject.mHiddenMember = hiddenNum;
        dataObject.mHiddenPhoto = loginAlert;

        // Set Reload Time
        dataObject.mReloadTime = System.currentTimeMillis();

        callBackFinished(key);

        checkReloadData();

    }

    /**
     * I-liked answer: stores only the members, last-page flag and message.
     */
    @Override
    public void didYesNoRequest_GetILikedUserListFinished(YesNoRequest yesNoRequest, ArrayList<Member> memberArrayList, final String message, boolean lastPage) {

        // Get Key
        String key = getKeyFromRequest(yesNoRequest);
        if (key == null) {

            Log.e("DataLoader", "didYesNoRequest_GetILikedUserListFinished: No Key Find");
            return;
        }

        // Clear Old Data
        clearOldData(key);

        // Get Data
        DataObject dataObject = null;

        // Check Is Have This Data
        if (mData.containsKey(key)) {

            // Get Data With Key
            dataObject = mData.get(key);
        }

        // Check Data Avilible
        if (dataObject == null) {

            // Get Conflict Data
            mData.put(key, new DataObject());
            requestYesNoListingWithKey(key);

            // Log is conflict Data
            Log.e("DataLoader", "Data was conflict:" + key + " (Reload the request)");
            return;
        }

        // Feed Data Object
        dataObject.mAction = 1;

        dataObject.mIsRequesting = false;
        dataObject.mIsLoaded = true; // Set Loaded - 已讀過載入動作

        // Check is Last Page
        dataObject.mIsLastPage = lastPage;

        // If First Page.. Clear Old Data
        if (dataObject.mCurrentPage == 1) {
            dataObject.mListingData.clear();

            // 以「讀通時間」建立記錄，用於判斷是否顯示上次瀏覽會員清單時間
            dataObject.mFirstLoadDate = System.currentTimeMillis();
        }

        // Set Message
        dataObject.mMessage = message;

        // Add User Array
        dataObject.mListingData.addAll(memberArrayList);

        // Set Reload Time
        dataObject.mReloadTime = System.currentTimeMillis();

        callBackFinished(key);

        checkReloadData();

    }

    @Override
    public void didYesNoRequest_UnreadCountFinished(int totalMatchedCount, int unreadLikeMeCount, int unreadMatchedCount, int totalUnreadCount) {

    }

    /**
     * Yes/no failure: snapshot first, then a delayed retry, then callBackFail.
     */
    @Override
    public void didYesNoRequest_Error(YesNoRequest yesNoRequest, final int requestType, String message,
                                      int redirectActionType, int showPopUpType,
                                      ETConnection.ConnectionErrorType errorType, int connectionResponseCode,
                                      Map<String, Object> otherData, JSONObject muserRight) {

        String fKey = getKeyFromRequest(yesNoRequest); // Get Delegate Key
        if (fKey == null) {

            Log.e("DataLoader", "didYesNoRequest_Error: No Key Find");
            return;
        };

        DataObject dataObject = null;
        if (mData.containsKey(fKey)) {
            dataObject = mData.get(fKey);
        }

        if (dataObject == null) {

            // Get Conflict Data
            mData.put(fKey, new DataObject());
            requestYesNoListingWithKey(fKey);

            // Log is conflict Data
            Log.e("DataLoader", "Data was conflict:" + fKey + " (Reload the request)");
            return;
        }

        dataObject.mIsRequesting = false;
        mIsAutoLoad = false;

        dataObject.mCurrentPage--;

        // Check has Restore Old Data
        if (hasOldData(fKey)) {

            // Retore old data
            restoreOldData(fKey);

            // Call Back Finished To Specify Member
            callBackFinished(fKey);

        } else { // No old data Found

            // Check Retry Count
            if (dataObject.mRetryCount < (AppBuildInType.SharedBuildType().getIntegerValue("maxRetryCount", 1))) {

                final int getDataFailRetryInterval = AppBuildInType.SharedBuildType().getIntegerValue("getDataFailRetryInterval", 3);

                dataObject.mRetryCount++; // Add Retry Count
                new Handler().postDelayed(new Runnable() { // Retry after interval
                    @Override
                    public void run() {
                        requestYesNoListingWithKey(fKey);
                    }

                }, getDataFailRetryInterval * 1000);

            } else {
                callBackFail(fKey);
            }
        }
    }
    // --------------------------------------------------------------------------
    // YesNoRequestDelegate End
    // --------------------------------------------------------------------------


    // --------------------------------------------------------------------------
    // ChatRequestDelegate Start
    // --------------------------------------------------------------------------
    @Override
    public void didChatRequest_GetMemberListFinished(ChatRequest chatRequest, ArrayList<Member> chatArrayList, ArrayList<Member> randomMemberArrayList,
                                                     String firstShowTime,
                                                     boolean lastPage, String message, boolean isEmptyMemberList, String tipsIcon, String tipsContent,
                                                     int nHidden, String loginAlert, int nHidden_Message,
                                                     String blockChatAlert, int unreadHour, boolean showReadAllBtn, int clickTipsVIPSource, ArrayList<Member> receivedMembers, ArrayList<Member> sentMembers, boolean isNewView, SayHiChatMember sayHiMember) {

        // Get Key
        String key = getKeyFromRequest(chatRequest);
        if (key == null) {

            Log.e("DataLoader", "didChatRequest_GetMemberListFinished: No Key Find");
            return;
        }

        // Clear Old Data
        clearOldData(key);

        // Get Data
        DataObject dataObject = null;

        // Check Is Have This Data
        if (mData.containsKey(key)) {

            // Get Data With Key
            dataObject = mData.get(key);
        }

        // Check Data Avilible
        if (dataObject == null) {

            // Get Conflict Data
            mData.put(key, new DataObject());
            requestChatListing(key);

            // Log is conflict Data
            Log.e("DataLoader", "Data was conflict:" + key + " (Reload the request)");
            return;
        }

        // 暫存「新一次的查詢開始時間」
        updateLastViewedMemberListDateTime(false);

        // Feed Data Object
        dataObject.mAction = 1;

        // The temporary viewed time was refreshed just above on every chat answer, later pages
        // included; the viewed key moves only when updateLastViewedMemberListDateTime(true) is
        // called.
        dataObject.mIsRequesting = false;
        dataObject.mIsLoaded = true;

        // If First Page.. Clear Old Data
        if (dataObject.mCurrentPage == 1) {
            // A new chat listing clears all three lists, since an answer fills either the main
            // list or the received and sent lists.
            dataObject.mListingData.clear();
            dataObject.mChatReceivedData.clear();
            dataObject.mChatSentData.clear();

            // 以「讀通時間」建立記錄，用於判斷是否顯示上次瀏覽會員清單時間
            dataObject.mFirstLoadDate = System.currentTimeMillis();
        }

        dataObject.mFirstShowTime = firstShowTime;

        // Check is Last Page
        dataObject.mIsLastPage = lastPage;

        // Check Is Empty Member List
        dataObject.mIsEmptyList = isEmptyMemberList;

        dataObject.isNewChatView = isNewView;

        dataObject.sayHiChatMember = sayHiMember;

        // Add User Array
        if (!isNewView) {
            // The old view gets the chat members followed by the random members in one list; the
            // new view fills the received and sent lists instead and adds nothing to mListingData.
            dataObject.mListingData.addAll(chatArrayList);
            dataObject.mListingData.addAll(randomMemberArrayList);
        } else {
            dataObject.mChatReceivedData.addAll(receivedMembers);
            dataObject.mChatSentData.addAll(sentMembers);
        }

        // Set Reload Time
        dataObject.mReloadTime = System.currentTimeMillis();

        // Set Message
        dataObject.mMessage = message;

        // Set Tips
        dataObject.mTips = tipsContent;

        // Set Icon
        dataObject.mTipsIcon = tipsIcon;

        dataObject.mHiddenMember = nHidden;

        dataObject.mHiddenPhoto = loginAlert;

        dataObject.mHiddenUnreadMsgCount = nHidden_Message;

        // This is the value clearDataWithKey carries across a reset of the all-member chat
        // listing.
        dataObject.showReadAllBtn = showReadAllBtn;

        dataObject.clickTipsVIPSource = clickTipsVIPSource;

        dataObject.blockChatAlert = blockChatAlert;

        dataObject.keepHour = unreadHour;

        callBackFinished(key);

        checkReloadData();
    }

    @Override
    public void didChatRequest_UnreadCountFinished(int totalUnreadCount) {

    }

    @Override
    public void didChatRequest_AddPhotoFinished(String message, final String localKey) {

    }

    /**
     * Chat failure: the same retry and alert path as the member handler, but with no token check,
     * and the alert is shown whatever errorMessage holds.
     */
    @Override
    public void didChatRequest_Error(ChatRequest chatRequest, final ETConnection connection, final int requestType, String message,
                                     int redirectActionType, final int showPopUpType, final int vipSource, ETConnection.ConnectionErrorType errorType,
                                     final int connectionResponseCode, final ArrayList<PhoneCountryCode> phoneCountryCodeArrayList, final String userCountry,
                                     final String desc, final String smsProvider, final Map<String, Object> otherData, final String iconURL, final boolean showHaveCodeBtn) {

        final String fKey = getKeyFromRequest(chatRequest); // Get Delegate Key
        if (fKey == null) {

            Log.e("DataLoader", "didChatRequest_Error: No Key Find");
            return;
        };

        DataObject dataObject = null;
        if (mData.containsKey(fKey)) {
            dataObject = mData.get(fKey);
        }

        if (dataObject == null) {

            // Get Conflict Data
            mData.put(fKey, new DataObject());
            requestChatListing(fKey);

            // Log is conflict Data
            Log.e("DataLoader", "Data was conflict:" + fKey + " (Reload the request)");
            return;
        }

        dataObject.mIsRequesting = false;
        mIsAutoLoad = false;

        dataObject.mCurrentPage--;

        // Check has Restore Old Data
        if (hasOldData(fKey)) {

            // Retore old data
            restoreOldData(fKey);

            // Call Back Finished To Specify Member
            callBackFinished(fKey);

        } else { // No old data Found

            // Check Retry Count
            if (dataObject.mRetryCount < (AppBuildInType.SharedBuildType().getIntegerValue("maxRetryCount", 1))) {

                final int getDataFailRetryInterval = AppBuildInType.SharedBuildType().getIntegerValue("getDataFailRetryInterval", 3);

                dataObject.mRetryCount++; // Add Retry Count
                new Handler().postDelayed(new Runnable() { // Retry after interval
                    @Override
                    public void run() {
                        requestChatListing(fKey);
                    }

                }, getDataFailRetryInterval * 1000);

            } else {
                final DataObject finalDataObject = dataObject;
                final String finalMessage = message;
                final ChatRequest finalChatRequest = chatRequest;
                final int finalRequestType = requestType;
                final ETConnection.ConnectionErrorType finalErrorType = errorType;
                final int finalStatusCode = connectionResponseCode;
                String errorMessage = AppGlobal.showErrorMeesageWithType(mContext, finalMessage, finalErrorType, DataLoader.this, finalChatRequest, finalRequestType, finalStatusCode);
                if (finalErrorType == ETConnection.ConnectionErrorType.NoNetwork) {
                    errorMessage = MyApplication.getApplication().mCurrentActivity.getResources().getString(R.string.NoNetwork_Error);
                }
                // The two listeners match the member handler's: leave the app, or reset
                // mRetryCount and ask again after retryGetDataFailRetryInterval seconds.
                AppGlobal.showAlertConfirmAndRetry(mContext, errorMessage, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            Intent startMain = new Intent();
                            startMain.setAction(Intent.ACTION_MAIN);
                            startMain.addCategory(Intent.CATEGORY_HOME);
                            MyApplication.getApplication().mCurrentActivity.startActivity(startMain);
                            System.exit(0);
                        } catch (Exception e) {
                            System.exit(0);
                        }
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        finalDataObject.mRetryCount = 0;

                        final int getDataFailRetryInterval = AppBuildInType.SharedBuildType().getIntegerValue("retryGetDataFailRetryInterval", 5);

                        new Handler().postDelayed(new Runnable() { // Retry after interval
                            @Override
                            public void run() {
                                requestChatListing(fKey);
                            }

                        }, getDataFailRetryInterval * 1000);

                    }
                });
            }
        }
    }

    // --------------------------------------------------------------------------
    // ChatRequestDelegate End
    // --------------------------------------------------------------------------

    // --------------------------------------------------------------------------
    // ContactInfoRequestDelegate Start
    // --------------------------------------------------------------------------
    @Override
    public void didContactInfoRequest_GetListFinished (ContactInfoRequest contactInfoRequest, ArrayList<Member> memberArrayList, String
            message, String firstShowTime, boolean lastPage, String tips, boolean showSearchButton) {

        // Get Key
        String key = getKeyFromRequest(contactInfoRequest);
        if (key == null) {

            Log.e("DataLoader", "didContactInfoRequest_GetListFinished: No Key Find");
            return;
        }

        // Clear Old Data
        clearOldData(key);

        // Get Data
        DataObject dataObject = null;

        // Check Is Have This Data
        if (mData.containsKey(key)) {

            // Get Data With Key
            dataObject = mData.get(key);
        }

        // Check Data Avilible
        if (dataObject == null) {

            // Get Conflict Data
            mData.put(key, new DataObject());
            requestContactInfoListingWithKey(key);

            // Log is conflict Data
            Log.e("DataLoader", "Data was conflict:" + key + " (Reload the request)");
            return;
        }

        // Feed Data Object
        dataObject.mAction = 1;

        dataObject.mIsRequesting = false;
        dataObject.mIsLoaded = true;

        // If First Page.. Clear Old Data
        if (dataObject.mCurrentPage == 1) {
            dataObject.mListingData.clear();

            // 以「讀通時間」建立記錄，用於判斷是否顯示上次瀏覽會員清單時間
            dataObject.mFirstLoadDate = System.currentTimeMillis();
        }

        dataObject.mFirstShowTime = firstShowTime;

        // Check is Last Page
        dataObject.mIsLastPage = lastPage;

        dataObject.mMessage = message;

        dataObject.mTips = tips;

        // Add User Array
        dataObject.mListingData.addAll(memberArrayList);

        dataObject.mShowSearchButton = showSearchButton;

        // Set Reload Time
        dataObject.mReloadTime = System.currentTimeMillis();

        callBackFinished(key);

        checkReloadData();
    }

    @Override
    public void didContactInfoRequest_Error(ContactInfoRequest contactInfoRequest, final int requestType, String
            message, ETConnection.ConnectionErrorType errorType, final int connectionResponseCode, int redirectActionType,
                                            int showPopUpType, String contactType, int position, int option, String countryCode,
                                            boolean canEditCountryCode, ArrayList<PhoneCountryCode> phoneCountryCodeArrayList, String userCountry, String desc, String smsProvider, Map<String, Object> otherData, String iconURL) {

        // Contact info failure: snapshot first, then a delayed retry while mRetryCount is below
        // maxRetryCount.
        String fKey = getKeyFromRequest(contactInfoRequest); // Get Delegate Key
        if (fKey == null) {

            Log.e("DataLoader", "didContactInfoRequest_Error: No Key Find");
            return;
        };

        DataObject dataObject = null;
        if (mData.containsKey(fKey)) {
            dataObject = mData.get(fKey);
        }

        if (dataObject == null) {

            // Get Conflict Data
            mData.put(fKey, new DataObject());
            requestContactInfoListingWithKey(fKey);

            // Log is conflict Data
            Log.e("DataLoader", "Data was conflict:" + fKey + " (Reload the request)");
            return;
        }

        dataObject.mIsRequesting = false;
        mIsAutoLoad = false;

        dataObject.mCurrentPage--;

        // Check has Restore Old Data
        if (hasOldData(fKey)) {

            // Retore old data
            restoreOldData(fKey);

            // Call Back Finished To Specify Member
            callBackFinished(fKey);

        } else { // No old data Found

            // Check Retry Count
            if (dataObject.mRetryCount < (AppBuildInType.SharedBuildType().getIntegerValue("maxRetryCount", 1))) {

                final int getDataFailRetryInterval = AppBuildInType.SharedBuildType().getIntegerValue("getDataFailRetryInterval", 3);

                dataObject.mRetryCount++; // Add Retry Count
                new Handler().postDelayed(new Runnable() { // Retry after interval
                    @Override
                    public void run() {
                        requestContactInfoListingWithKey(fKey);
                    }

                }, getDataFailRetryInterval * 1000);

            }
        }
    }
    /**
     * 確認是否觸發刷新資料行為
     */
    public void checkReloadData() {

        // Does nothing once automatic loading is off, which any listing error or a finished chain
        // causes.
        if (!mIsAutoLoad) {
            return;
        }

        // Get All Key
        String[] keyArray = AppBuildInType.SharedBuildType().getStringValue("appPreLoadPage", "").split(Pattern.quote(","));
        // Walks every key in appPreLoadPage. getDataWithKey creates an entry for keys not seen
        // yet, so every configured key has an entry afterwards.
        String readyToLoadDataKey = null;

        boolean canReloadData = true;
        for (String key : keyArray) {
            DataObject dataObject = getDataWithKey("" + key);
            // Any preload in flight blocks this round. That request's own success handler calls
            // checkReloadData again, so the chain resumes when it finishes.
            if (dataObject.mIsRequesting) { // Found one is request
                canReloadData = false;
            } else if (!dataObject.mIsLastPage && dataObject.mAction != 1 && readyToLoadDataKey == null) {
                readyToLoadDataKey = "" + key;
            }
        }

        // 可重讀或觸發刷新動作
        if (canReloadData) {
            // Loads one key per round through reloadDataWithKey, which resets the key before
            // requesting. Example with "A,B,C": when A's answer arrives, B is chosen; B's answer
            // picks C; after C's answer nothing qualifies and automatic loading turns off.
            if (readyToLoadDataKey != null) {
                this.reloadDataWithKey(mContext, readyToLoadDataKey);
            } else {
                // With nothing left to load the chain ends, since nothing here turns mIsAutoLoad
                // back on.
                mIsAutoLoad = false;
            }
        }

    }

    /**
     * Drops the user override so the server listing type decides again.
     */
    public static void clearListingType() {
        sOverrideListingType = -1;
    }

    // 0: list, 1: grid
    public static int getListingType(String serverListingType) {
        // Returns 0 for list and 1 for grid. Example with the override at -1: a server value of
        // "LIST" gives 0, while "grid" or null gives 1. After updateListingType(0), every call
        // returns 0 whatever the server says.
        if (sOverrideListingType != -1) {
            return sOverrideListingType;
        } else {
            return (serverListingType == null) || !ListingType_List.equalsIgnoreCase(serverListingType) ? 1 : 0;
        }
    }

    public static int getListingType(DataObject dataObject) {
        // A null entry is treated like an unknown server value, which gives grid unless an
        // override is set.
        return (dataObject != null) ? getListingType(dataObject.mListingType) : getListingType("");
    }

    /**
     * Applies the layout choice at once through the static override, then reports it to the server
     * as "grid" for 1 and "list" for anything else. The request is not put in mRequest, so an
     * error callback from it finds no key and is ignored.
     */
    public void updateListingType (int listingType) {
        sOverrideListingType = listingType;

        MemberRequest memberRequest = new MemberRequest(mContext);
        memberRequest.mDelegate = DataLoader.this;
        memberRequest.updateListingType((listingType == 1) ? ListingType_Grid : ListingType_List);
    }

    /**
     * Dating listing answer read from a map. firstShowTime, lastPage, total, isEmptyMemberList,
     * showBtn, restrictedView and interval are read without checks, so an absent Boolean or
     * Integer throws on unboxing and an absent total throws on toString. Only datingData is
     * optional.
     */
    @Override
    public void didGetAllEventListing(DatingEventRequest datingEventRequest, HashMap<String, Object> resultDict) {

        // Get Key
        String key = getKeyFromRequest(datingEventRequest);
        if (key == null) {
            Log.e("DataLoader", "didGetAllEventListing: No Key Find");
            return;
        }

        // Clear Old Data
        clearOldData(key);

        // Get Data
        DataObject dataObject = null;

        // Check Is Have This Data
        if (mData.containsKey(key)) {

            // Get Data With Key
            dataObject = mData.get(key);
        }

        // Check Data Avilible
        if (dataObject == null) {

            // Get Conflict Data
            mData.put(key, new DataObject());
            requestDatingEventListingWithKey(key);

            // Log is conflict Data
            Log.e("DataLoader", "Data was conflict:" + key + " (Reload the request)");
            return;
        }

        // Feed Data Object
        dataObject.mAction = 1;

        dataObject.mIsRequesting = false;
        dataObject.mIsLoaded = true;

        // If First Page.. Clear Old Data
        if (dataObject.mCurrentPage == 1) {
            dataObject.mListingData.clear();

            // 以「讀通時間」建立記錄，用於判斷是否顯示上次瀏覽會員清單時間
            dataObject.mFirstLoadDate = System.currentTimeMillis();
        }

        dataObject.mFirstShowTime = (String) resultDict.get("firstShowTime");

        // Check is Last Page
        dataObject.mIsLastPage = (Boolean) resultDict.get("lastPage");

        // Set Total
        dataObject.mTotal = resultDict.get("total").toString();
        dataObject.mMessage = (String)resultDict.get("message");
        dataObject.mIsEmptyList = (Boolean) resultDict.get("isEmptyMemberList");

        dataObject.mEmptyMessage = (String)resultDict.get("emptyMsg");
        dataObject.mIsShowEmptyButton = (Boolean)resultDict.get("showBtn");
        dataObject.mRestrictedView = (Boolean)resultDict.get("restrictedView");
        dataObject.datingInterval = (Integer) resultDict.get("interval");

        // Without datingData the page adds no events, although the list was still cleared if this
        // was page 1.
        if (resultDict.containsKey("datingData")) {
            Collection<DatingEvent> datingEventCollection = (Collection<DatingEvent>)resultDict.get("datingData");
            dataObject.mListingData.addAll(datingEventCollection);
        }

        // Set Reload Time
        dataObject.mReloadTime = System.currentTimeMillis();

        callBackFinished(key);

        checkReloadData();
    }

    /**
     * Own dating events answer: the same map reading as didGetAllEventListing with fewer fields;
     * lastPage, total and isEmptyMemberList must be present.
     */
    @Override
    public void didGetSelfEventListing(DatingEventRequest datingEventRequest, HashMap<String, Object> resultDict) {
        // Get Key
        String key = getKeyFromRequest(datingEventRequest);
        if (key == null) {
            Log.e("DataLoader", "didGetAllEventListing: No Key Find");
            return;
        }

        // Clear Old Data
        clearOldData(key);

        // Get Data
        DataObject dataObject = null;

        // Check Is Have This Data
        if (mData.containsKey(key)) {

            // Get Data With Key
            dataObject = mData.get(key);
        }

        // Check Data Avilible
        if (dataObject == null) {

            // Get Conflict Data
            mData.put(key, new DataObject());
            requestDatingEventListingWithKey(key);

            // Log is conflict Data
            Log.e("DataLoader", "Data was conflict:" + key + " (Reload the request)");
            return;
        }

        // Feed Data Object
        dataObject.mAction = 1;

        dataObject.mIsRequesting = false;
        dataObject.mIsLoaded = true;

        // If First Page.. Clear Old Data
        if (dataObject.mCurrentPage == 1) {
            dataObject.mListingData.clear();

            // 以「讀通時間」建立記錄，用於判斷是否顯示上次瀏覽會員清單時間
            dataObject.mFirstLoadDate = System.currentTimeMillis();
        }

        dataObject.mFirstShowTime = (String)resultDict.get("firstShowTime");

        // Check is Last Page
        dataObject.mIsLastPage = (Boolean) resultDict.get("lastPage");

        // Set Total
        dataObject.mTotal = resultDict.get("total").toString();
        dataObject.mMessage = (String)resultDict.get("message");
        dataObject.mIsEmptyList = (Boolean) resultDict.get("isEmptyMemberList");

        if (resultDict.containsKey("datingData")) {
            Collection<DatingEvent> datingEventCollection = (Collection<DatingEvent>)resultDict.get("datingData");
            dataObject.mListingData.addAll(datingEventCollection);
        }

        // Set Reload Time
        dataObject.mReloadTime = System.currentTimeMillis();

        callBackFinished(key);

        checkReloadData();


    }

    @Override
    public void didCreateDatingEvent(DatingEventRequest datingEventRequest, String datingPkey) {

    }

    @Override
    public void didEditDatingEvent(DatingEventRequest datingEventRequest) {

    }

    @Override
    public void didDeleteDatingEvent(DatingEventRequest datingEventRequest, String datingPkey) {

    }

    @Override
    public void didJoinDatingEvent(DatingEventRequest datingEventRequest, String message, boolean frequencyLimit) {

    }

    @Override
    public void didGetCreateOption(DatingEventRequest datingEventRequest, HashMap<String, Object> data) {

    }

    /**
     * Dating failure: snapshot first, then the same token check as the member handler, then a
     * delayed retry while mRetryCount is below maxRetryCount.
     */
    @Override
    public void didDatingEventError(DatingEventRequest datingEventRequest, final int requestType, String message, ETConnection.ConnectionErrorType errorType, final int connectionResponseCode, PopupOrRedirectData popupOrRedirectData, int position, HashMap<String, Object> otherData) {

        String fKey = getKeyFromRequest(datingEventRequest); // Get Delegate Key
        if (fKey == null) {

            Log.e("DataLoader", "didDatingEventError: No Key Find");
            return;
        };

        DataObject dataObject = null;
        if (mData.containsKey(fKey)) {
            dataObject = mData.get(fKey);
        }

        if (dataObject == null) {

            // Get Conflict Data
            mData.put(fKey, new DataObject());
            requestDatingEventListingWithKey(fKey);

            // Log is conflict Data
            Log.e("DataLoader", "Data was conflict:" + fKey + " (Reload the request)");
            return;
        }

        dataObject.mIsRequesting = false;

        // 手動刷新不自動讀新頁了
        mIsAutoLoad = false;

        dataObject.mCurrentPage--;

        // Check Has Restore Old Data
        if (hasOldData(fKey)) {

            // Retore old data
            restoreOldData(fKey);

            // Call Back Finished To Specify Member
            callBackFinished(fKey);

        }

        else { // No old data Found

            if (TokenHelper.getSelected_TokenInfo(mContext) == null) {

                // Exit when there is no current activity
                if (MyApplication.getApplication().mCurrentActivity == null) {
                    try {
                        System.exit(0);
                    } catch (Exception e) {

                    }
                } else {

                    Intent intent = new Intent(MyApplication.getApplication(), SplashActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    MyApplication.getApplication().startActivity(intent);
                }

            } else {

                // Check Retry Count
                if (dataObject.mRetryCount < (AppBuildInType.SharedBuildType().getIntegerValue("maxRetryCount", 1))) {

                    final int getDataFailRetryInterval = AppBuildInType.SharedBuildType().getIntegerValue("getDataFailRetryInterval", 3);

                    dataObject.mRetryCount++; // Add Retry Count
                    new Handler().postDelayed(new Runnable() { // Retry after interval
                        @Override
                        public void run() {
                            requestDatingEventListingWithKey(fKey);
                        }

                    }, getDataFailRetryInterval * 1000);

                }
            }
        }
    }

    @Override
    public void didBadgeReloaded(int type) {

    }
    // ---------------------------SceneRequestDelegate---------------------
    @Override
    public void didSceneRequest_GetListingFinished(SceneRequest sceneRequest, String message,
                                                    ArrayList<Member> memberArrayList, String emptyMsg,
                                                    boolean isLastPage, boolean isEmptyMemberList) {
        // Get Key
        String key = getKeyFromRequest(sceneRequest);
        // Scene answer: the same flow as the other member-style handlers, storing the empty-state
        // flags and message.
        if (key == null) {

            Log.e("DataLoader", "didMemberRequest_GetMemberListFinished: No Key Find");
            return;
        }

        // Clear Old Data
        clearOldData(key);

        // Get Data
        DataObject dataObject = null;

        // Check Is Have This Data
        if (mData.containsKey(key)) {

            // Get Data With Key
            dataObject = mData.get(key);

        }

        // Check Data Avilible
        if (dataObject == null) {

            // Get Conflict Data
            mData.put(key, new DataObject());
            requestSceneListingWithKey(key);

            // Log is conflict Data
            Log.e("DataLoader", "Data was conflict:" + key + " (Reload the request)");
            return;
        }

        // Feed Data Object
        dataObject.mAction = 1;

        dataObject.mIsRequesting = false;
        dataObject.mIsLoaded = true;

        // If First Page.. Clear Old Data
        if (dataObject.mCurrentPage == 1) {
            dataObject.mListingData.clear();

            // 以「讀通時間」建立記錄，用於判斷是否顯示上次瀏覽會員清單時間
            dataObject.mFirstLoadDate = System.currentTimeMillis();
        }

        // Check is Last Page
        dataObject.mIsLastPage = isLastPage;

        dataObject.mIsEmptyList = isEmptyMemberList;

        dataObject.mEmptyMessage = emptyMsg;

        // Add User Array
        dataObject.mListingData.addAll(memberArrayList);

        // Set Reload Time
        dataObject.mReloadTime = System.currentTimeMillis();

        dataObject.mMessage = message;

        callBackFinished(key);

        checkReloadData();

    }

    /**
     * Scene failure: snapshot first, then a delayed retry, then callBackFail.
     */
    @Override
    public void didSceneRequest_Error(SceneRequest request, final int requestType, String message, final int redirectActionType,
                                      final int showPopUpType, ETConnection.ConnectionErrorType errorType,
                                      final int connectionResponseCode) {
        String fKey = getKeyFromRequest(request); // Get Delegate Key
        if (fKey == null) {

            Log.e("DataLoader", "didSceneRequest_Error: No Key Find");
            return;
        };

        DataObject dataObject = null;
        if (mData.containsKey(fKey)) {
            dataObject = mData.get(fKey);
        }

        if (dataObject == null) {

            // Get Conflict Data
            mData.put(fKey, new DataObject());
            requestSceneListingWithKey(fKey);

            // Log is conflict Data
            Log.e("DataLoader", "Data was conflict:" + fKey + " (Reload the request)");
            return;
        }

        dataObject.mIsRequesting = false;
        mIsAutoLoad = false;

        dataObject.mCurrentPage--;

        // Check has Restore Old Data
        if (hasOldData(fKey)) {

            // Retore old data
            restoreOldData(fKey);

            // Call Back Finished To Specify Member
            callBackFinished(fKey);

        } else { // No old data Found

            // Check Retry Count
            if (dataObject.mRetryCount < (AppBuildInType.SharedBuildType().getIntegerValue("maxRetryCount", 1))) {

                final int getDataFailRetryInterval = AppBuildInType.SharedBuildType().getIntegerValue("getDataFailRetryInterval", 3);

                dataObject.mRetryCount++; // Add Retry Count
                new Handler().postDelayed(new Runnable() { // Retry after interval
                    @Override
                    public void run() {
                        requestSceneListingWithKey(fKey);
                    }

                }, getDataFailRetryInterval * 1000);

            } else {
                callBackFail(fKey);
            }
        }
    }
    // ---------------------------END SceneRequestDelegate-----------------

    // --------------------------------------------------------------------------
    // General Function
    // --------------------------------------------------------------------------
    public Map<String, String> getDatingSearchFilter() {
        Map<String, String> resultDictionary = new HashMap<String, String>();

        // Converts the shared static search filter on each call, so the latest filter settings go
        // out with the next general or joined dating request.
        resultDictionary = DatingEvent.DatingSearchInfo.currentSearchFilter.toMap();

        return resultDictionary;
    }

    // --------------------------------------------------------------------------
    // SayHi Request Delegate
    // --------------------------------------------------------------------------
    @Override
    public void didGetSayHiListingFinished(SayHiRequest sayHiRequest, ArrayList<Member> memberArrayList, String message,
                                           String emptyMsg,boolean isLastPage, boolean isEmptyMemberList) {
        // Get Key
        String key = getKeyFromRequest(sayHiRequest);
        // SayHi listing answer: the same flow as the scene handler.
        if (key == null) {

            Log.e("DataLoader", "didGetSayHiListingFinished: No Key Find");
            return;
        }

        // Clear Old Data
        clearOldData(key);

        // Get Data
        DataObject dataObject = null;

        // Check Is Have This Data
        if (mData.containsKey(key)) {

            // Get Data With Key
            dataObject = mData.get(key);

        }

        // Check Data Avilible
        if (dataObject == null) {

            // Get Conflict Data
            mData.put(key, new DataObject());
            requestSayHiListingWithKey(key);

            // Log is conflict Data
            Log.e("DataLoader", "Data was conflict:" + key + " (Reload the request)");
            return;
        }

        // Feed Data Object
        dataObject.mAction = 1;

        dataObject.mIsRequesting = false;
        dataObject.mIsLoaded = true;

        // If First Page.. Clear Old Data
        if (dataObject.mCurrentPage == 1) {
            dataObject.mListingData.clear();

            // 以「讀通時間」建立記錄，用於判斷是否顯示上次瀏覽會員清單時間
            dataObject.mFirstLoadDate = System.currentTimeMillis();
        }

        // Check is Last Page
        dataObject.mIsLastPage = isLastPage;

        dataObject.mIsEmptyList = isEmptyMemberList;

        dataObject.mEmptyMessage = emptyMsg;

        // Add User Array
        dataObject.mListingData.addAll(memberArrayList);

        // Set Reload Time
        dataObject.mReloadTime = System.currentTimeMillis();

        dataObject.mMessage = message;

        callBackFinished(key);

        checkReloadData();

    }


    /**
     * SayHi failure: the same steps as the scene failure.
     */
    @Override
    public void didSayHiRequest_Error(SayHiRequest request, final int requestType, String message, final int redirectActionType,
                                      final int showPopUpType, ETConnection.ConnectionErrorType errorType,
                                      final int connectionResponseCode) {
        String fKey = getKeyFromRequest(request); // Get Delegate Key
        if (fKey == null) {

            Log.e("DataLoader", "didSayHiRequest_Error: No Key Find");
            return;
        };

        DataObject dataObject = null;
        if (mData.containsKey(fKey)) {
            dataObject = mData.get(fKey);
        }

        if (dataObject == null) {

            // Get Conflict Data
            mData.put(fKey, new DataObject());
            requestSayHiListingWithKey(fKey);

            // Log is conflict Data
            Log.e("DataLoader", "Data was conflict:" + fKey + " (Reload the request)");
            return;
        }

        dataObject.mIsRequesting = false;
        mIsAutoLoad = false;

        dataObject.mCurrentPage--;

        // Check has Restore Old Data
        if (hasOldData(fKey)) {

            // Retore old data
            restoreOldData(fKey);

            // Call Back Finished To Specify Member
            callBackFinished(fKey);

        } else { // No old data Found

            // Check Retry Count
            if (dataObject.mRetryCount < (AppBuildInType.SharedBuildType().getIntegerValue("maxRetryCount", 1))) {

                final int getDataFailRetryInterval = AppBuildInType.SharedBuildType().getIntegerValue("getDataFailRetryInterval", 3);

                dataObject.mRetryCount++; // Add Retry Count
                new Handler().postDelayed(new Runnable() { // Retry after interval
                    @Override
                    public void run() {
                        requestSayHiListingWithKey(fKey);
                    }

                }, getDataFailRetryInterval * 1000);

            } else {
                callBackFail(fKey);
            }
        }
    }
    // --------------------------------------------------------------------------
    // Story Request Delegate
    // --------------------------------------------------------------------------
    @Override
    public void didStoryRequest_GetListingFinished(StoryRequest storyRequest, String message, ArrayList<Member> memberArrayList, int storyInterval, String emptyMsg, boolean isLastPage, boolean isEmptyMemberList) {
        // Get Key
        String key = getKeyFromRequest(storyRequest);
        if (key == null) {
            Log.e("DataLoader", "didStoryRequest_GetListingFinished: No Key Find");
            return;
        }

        // Clear Old Data
        clearOldData(key);

        // Get Data
        DataObject dataObject = null;

        // Check Is Have This Data
        if (mData.containsKey(key)) {

            // Get Data With Key
            dataObject = mData.get(key);

        }

        // Check Data Avilible
        if (dataObject == null) {

            // Get Conflict Data
            mData.put(key, new DataObject());
            requestStoryListingWithKey(key);

            // Log is conflict Data
            Log.e("DataLoader", "Data was conflict:" + key + " (Reload the request)");
            return;
        }

        // Feed Data Object
        dataObject.mAction = 1;

        dataObject.mIsRequesting = false;
        dataObject.mIsLoaded = true;

        // If First Page.. Clear Old Data
        if (dataObject.mCurrentPage == 1) {
            dataObject.mListingData.clear();

            // 以「讀通時間」建立記錄，用於判斷是否顯示上次瀏覽會員清單時間
            dataObject.mFirstLoadDate = System.currentTimeMillis();
        }

        // Check is Last Page
        dataObject.mIsLastPage = isLastPage;

        dataObject.mIsEmptyList = isEmptyMemberList;

        dataObject.mEmptyMessage = emptyMsg;

        // The story interval from the server is kept on the entry alongside the items.
        dataObject.storyInterval = storyInterval;

        // Add User Array
        dataObject.mListingData.addAll(memberArrayList);

        // Set Reload Time
        dataObject.mReloadTime = System.currentTimeMillis();

        dataObject.mMessage = message;

        callBackFinished(key);

        checkReloadData();
    }

    /**
     * Story failure: the same steps as the scene failure.
     */
    @Override
    public void didStoryRequest_Error(StoryRequest request, final int requestType, String message, final int redirectActionType,
                                      final int showPopUpType, ETConnection.ConnectionErrorType errorType,
                                      final int connectionResponseCode){
        String fKey = getKeyFromRequest(request); // Get Delegate Key
        if (fKey == null) {

            Log.e("DataLoader", "didStoryRequest_Error: No Key Find");
            return;
        };

        DataObject dataObject = null;
        if (mData.containsKey(fKey)) {
            dataObject = mData.get(fKey);
        }

        if (dataObject == null) {

            // Get Conflict Data
            mData.put(fKey, new DataObject());
            requestStoryListingWithKey(fKey);

            // Log is conflict Data
            Log.e("DataLoader", "Data was conflict:" + fKey + " (Reload the request)");
            return;
        }

        dataObject.mIsRequesting = false;
        mIsAutoLoad = false;

        dataObject.mCurrentPage--;

        // Check has Restore Old Data
        if (hasOldData(fKey)) {

            // Retore old data
            restoreOldData(fKey);

            // Call Back Finished To Specify Member
            callBackFinished(fKey);

        } else { // No old data Found

            // Check Retry Count
            if (dataObject.mRetryCount < (AppBuildInType.SharedBuildType().getIntegerValue("maxRetryCount", 1))) {

                final int getDataFailRetryInterval = AppBuildInType.SharedBuildType().getIntegerValue("getDataFailRetryInterval", 3);

                dataObject.mRetryCount++; // Add Retry Count
                new Handler().postDelayed(new Runnable() { // Retry after interval
                    @Override
                    public void run() {
                        requestStoryListingWithKey(fKey);
                    }

                }, getDataFailRetryInterval * 1000);

            } else {
                callBackFail(fKey);
            }
        }
    }
}
