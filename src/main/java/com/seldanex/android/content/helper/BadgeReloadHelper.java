package com.seldanex.android.content.helper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.seldanex.android.content.MyApplication;
import com.seldanex.android.content.module.Member;
import com.seldanex.android.request.MemberRequest;
import com.seldanex.android.request.UnreadCountRequest;

import et.android.library.connection.ETConnection;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Reloads the unread counts (browse records, like me, chat, blog notices, say hi) on a timer and
 * hands them to its delegates. A reload is skipped while sStopReloadBadge is set.
 */
public class BadgeReloadHelper implements UnreadCountRequest.Delegate, MemberRequest.Delegate {

    // Badge types given to didBadgeReloaded and didReceiveNewMessage.
    public static final int BadgeType_BrowseRecord = 1;
    public static final int BadgeType_LikeMe = 2;
    public static final int BadgeType_Chat = 3;
    public static final int BadgeType_BlogNotice = 4;
    public static final int BadgeType_SayHi = 5;

    private static final int RELOAD_INTERVAL = 30 * 1000;

    private static BadgeReloadHelper sBadgeReloadHelper;

    /**
     * Set while the app is in the background or the server status is being checked. The timer
     * keeps running but sends no request.
     */
    public static boolean sStopReloadBadge = false;

    public int mBrowseUnreadCount = 0;
    public int mLikeMeCount = 0;
    public int mChatUnreadCount = 0;
    public int mChatUnreadDatingMsgCount = 0;
    public int mBlogLikeNoticeUnreadCount = 0;
    public int mSayHiUnreadCount = 0;

    private Context mContext;
    private UnreadCountRequest mUnreadCountRequest;
    private MemberRequest mMemberRequest;
    private final ArrayList<BadgeReloadHelperDelegate> mDelegates = new ArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private Timer mTimer;
    private boolean isRequesting = false;

    public static BadgeReloadHelper SharedHelper() {
        return SharedHelper(MyApplication.getApplication());
    }

    /**
     * The first call creates the helper and starts the timer. The application context is kept, so
     * a fragment or activity passed here is not held.
     */
    public static BadgeReloadHelper SharedHelper(Context context) {
        if (sBadgeReloadHelper == null) {
            sBadgeReloadHelper = new BadgeReloadHelper(context);
        }
        return sBadgeReloadHelper;
    }

    private BadgeReloadHelper(Context context) {
        if (context != null) {
            mContext = context.getApplicationContext();
        }
        if (mContext == null) {
            mContext = MyApplication.getApplication();
        }
        mUnreadCountRequest = new UnreadCountRequest(mContext);
        mUnreadCountRequest.mDelegate = this;
        mMemberRequest = new MemberRequest(mContext);
        mMemberRequest.mDelegate = this;

        // The timer thread only hands each reload to the main thread.
        mTimer = new Timer(true);
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                mHandler.post(() -> getAllUnreadCount());
            }
        }, RELOAD_INTERVAL, RELOAD_INTERVAL);
    }

    public void addDelegate(BadgeReloadHelperDelegate delegate) {
        if (delegate != null && !mDelegates.contains(delegate)) {
            mDelegates.add(delegate);
        }
    }

    public void removeDelegate(BadgeReloadHelperDelegate delegate) {
        mDelegates.remove(delegate);
    }

    public void removeAllDelegate() {
        mDelegates.clear();
    }

    /**
     * Requests all unread counts now, unless reloading is stopped or a request is running.
     */
    public void getAllUnreadCount() {
        if (sStopReloadBadge || isRequesting) {
            return;
        }
        isRequesting = true;
        mUnreadCountRequest.getAllUnreadCount();
    }

    public void setReloadNow() {
        getAllUnreadCount();
    }

    public void didReceiveNewSayHiBadge(int count) {
        mSayHiUnreadCount = count;
        callBackBadgeReloaded(BadgeType_SayHi);
    }

    /**
     * Sends the read flag of the unread browse records among the first count entries of listing,
     * each record once. With isUpdateLocal the entries are also marked read here.
     */
    public void updateBrowseRecordUnreadFlag(ArrayList listing, int count, boolean isUpdateLocal) {
        if (listing == null) {
            return;
        }
        ArrayList<String> pkeyList = new ArrayList<>();
        for (int i = 0; i < count && i < listing.size(); i++) {
            if (!(listing.get(i) instanceof Member)) {
                continue;
            }
            Member member = (Member) listing.get(i);
            if (member.mIsUnreadRecord && !member.mIsUnreadRecordSent) {
                if (!TextUtils.isEmpty(member.mPkey)) {
                    pkeyList.add("{'pkey':'" + member.mPkey + "'}");
                }
                member.mIsUnreadRecordSent = true;
            }
            if (isUpdateLocal) {
                member.mIsUnreadRecord = false;
            }
        }
        if (pkeyList.size() > 0) {
            mMemberRequest.updateBrowseRecordReadFlag("[" + TextUtils.join(",", pkeyList) + "]");
        }
    }

    private void callBackBadgeReloaded(int type) {
        for (BadgeReloadHelperDelegate delegate : new ArrayList<>(mDelegates)) {
            delegate.didBadgeReloaded(type);
        }
    }

    private void callBackReceiveNewMessage(int type) {
        for (BadgeReloadHelperDelegate delegate : new ArrayList<>(mDelegates)) {
            delegate.didReceiveNewMessage(type);
        }
    }

    // ---------------------------UnreadCountRequest.Delegate---------------------
    @Override
    public void didUnreadCountRequest_GetAllUnreadCountFinished(UnreadCountRequest request, int browseUnreadCount, int likeMeCount,
                                                                int chatUnreadCount, int chatUnreadDatingMsgCount,
                                                                int blogLikeNoticeUnreadCount, int sayHiUnreadCount) {
        isRequesting = false;

        // A count that went up means something new arrived for that type.
        boolean[] isNew = new boolean[6];
        isNew[BadgeType_BrowseRecord] = browseUnreadCount > mBrowseUnreadCount;
        isNew[BadgeType_LikeMe] = likeMeCount > mLikeMeCount;
        isNew[BadgeType_Chat] = chatUnreadCount > mChatUnreadCount;
        isNew[BadgeType_BlogNotice] = blogLikeNoticeUnreadCount > mBlogLikeNoticeUnreadCount;
        isNew[BadgeType_SayHi] = sayHiUnreadCount > mSayHiUnreadCount;

        mBrowseUnreadCount = browseUnreadCount;
        mLikeMeCount = likeMeCount;
        mChatUnreadCount = chatUnreadCount;
        mChatUnreadDatingMsgCount = chatUnreadDatingMsgCount;
        mBlogLikeNoticeUnreadCount = blogLikeNoticeUnreadCount;
        mSayHiUnreadCount = sayHiUnreadCount;

        for (int type = BadgeType_BrowseRecord; type <= BadgeType_SayHi; type++) {
            if (isNew[type]) {
                callBackReceiveNewMessage(type);
            }
            callBackBadgeReloaded(type);
        }
    }

    @Override
    public void didUnreadCountRequest_Error(UnreadCountRequest request, int requestType, String message,
                                            ETConnection.ConnectionErrorType errorType, int connectionResponseCode) {
        // The counts are kept; the timer tries again.
        isRequesting = false;
    }

    // ---------------------------MemberRequest.Delegate---------------------
    @Override
    public void didMemberRequest_BrowseRecordUpdateUnreadFinished(String message) {
        setReloadNow();
    }

    @Override
    public void didMemberRequest_Error(MemberRequest theMemberRequest, int ConnectionType, String Message, ETConnection.ConnectionErrorType theErrorType, int theStatusCode) {
    }

    public interface BadgeReloadHelperDelegate {
        void didBadgeReloaded(int type);

        void didReceiveNewMessage(int type);
    }
}
