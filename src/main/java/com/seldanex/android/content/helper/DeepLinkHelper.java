/*
 * Handles app-opening links from e-mail. deepLinkCome reads the link parameters into mDataDict,
 * logs the current user out and, by the link's type, asks the server either to exchange an EDM
 * token or to confirm an e-mail address. Each of those results, once any message is confirmed,
 * stores the returned token and hands off to AccountHelper's after-login flow, while EDM request
 * errors end on the landing page. startDeepLinkAction then reads the returnUrl entry of the same
 * map to open a chat or member profile and report what else the caller should show. It clears the
 * map, so each link is acted on once.
 */
package com.seldanex.android.content.helper;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.seldanex.android.R;
import com.seldanex.android.content.activity.chat.ChatDetailActivity;
import com.seldanex.android.content.activity.main.LandingActivity;
import com.seldanex.android.content.activity.member.ViewProfile.MemberProfileActivity;
import com.seldanex.android.content.customView.alertview.AppAlertView;
import com.seldanex.android.content.global.AppGlobal;
import com.seldanex.android.content.module.Member;
import com.seldanex.android.request.EDMRequest;
import com.seldanex.android.request.MemberRequest;

import et.android.library.connection.ETConnection;
import et.android.library.connection.authorization.TokenHelper;
import et.android.library.connection.authorization.TokenInfo;
import et.android.library.helper.DeepLink.DeepLink;

import java.util.HashMap;
import java.util.Map;

public class DeepLinkHelper implements EDMRequest.Delegate, MemberRequest.MemberEditDelegate, AccountHelper.AccountHelperDelegate {

    /**
     * Process-wide instance.
     */
    public static DeepLinkHelper sDeepLinkHelper;

    private EDMRequest mEDMRequest;
    private MemberRequest mMemberRequest;

    /**
     * Set by deepLinkCome and startDeepLinkAction, not by the constructor; every callback uses it
     * for alerts and navigation.
     */
    private AppCompatActivity mActivity;
    /**
     * Link parameters shared by deepLinkCome, doDeepLink and startDeepLinkAction; empty at start
     * and cleared when startDeepLinkAction finishes.
     */
    private Map<String, String> mDataDict;

    public DeepLinkHelper(AppCompatActivity activity) {
        // Both requests hold the application context rather than the activity passed in.
        mEDMRequest = new EDMRequest(activity.getApplicationContext());
        mEDMRequest.mDelegate = this;

        mMemberRequest = new MemberRequest(activity.getApplicationContext());
        mMemberRequest.mEditDelegate = this;

        mDataDict = new HashMap<String, String>();
    }

    public static DeepLinkHelper SharedHelper(AppCompatActivity activity) {
        // Only the first activity is used to build the instance; later calls return it and ignore
        // the argument.
        if (sDeepLinkHelper == null) {
            sDeepLinkHelper = new DeepLinkHelper(activity);
        }
        return sDeepLinkHelper;
    }

    public Boolean deepLinkCome(AppCompatActivity activity, Intent intent){
        // Returns true only when the intent carries a deep link that yields at least one
        // parameter.
        if (DeepLink.HasDeepLinkAction(intent)) {
            mActivity = activity;
            String dpString = DeepLink.GetDeepLinkString(intent);

            if (dpString != null){
                // When no link string is found, the map keeps whatever it held before.
                mDataDict.clear();
                mDataDict = DeepLink.GetDeepLinkData(dpString);
            }

            if (mDataDict!= null && mDataDict.size() > 0){
                // Logout runs before any request, so the link's token flow starts from a
                // signed-out state.
                AppGlobal.Logout(activity.getApplicationContext());

                doDeepLink(activity);
                return true;
            }
        }

        return false;
    }

    public void doDeepLink(final AppCompatActivity activity) {

        try{
            // A missing type entry makes equalsIgnoreCase throw on null, and the catch then opens
            // the landing page, as it does for any other exception here. A type other than EDM or
            // ConfirmEmail sends nothing.
            String mailTag = mDataDict.get("type");
            if (mailTag.equalsIgnoreCase("EDM")) {

                // The key names differ by type: EDM reads userKey and Token, while ConfirmEmail
                // reads userId and code.
                String userKey = mDataDict.get("userKey");
                String token = mDataDict.get("Token");

                mEDMRequest.requestEDMToken(token, userKey);
            } else if (mailTag.equalsIgnoreCase("ConfirmEmail")) {
                String code = mDataDict.get("code");
                String userKey = mDataDict.get("userId");
                mEDMRequest.requestConfirmEmail(userKey, code);
            }

        } catch (Exception ex){
            OpenLandingPage(activity);
        }



    }

    @Override
    public void didEDMRequest_ResetPasswordFinished(String errorString, TokenInfo t) {

    }

    @Override
    public void didEDMRequest_GetEDMTokenFinished(String errorString, final TokenInfo t) {

        // Even with an error string, the login flow still runs with t, but only after the user
        // confirms the message; errorString must not be null.
        if (errorString.length() > 0) {
            new AppAlertView(mActivity)
                    .setTitle(R.string.general_message)
                    .addMessage(errorString)
                    .addButton(R.string.general_confirm, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            doLoginFlow(t);
                        }
                    })
                    .show();
        } else {
            doLoginFlow(t);
        }
    }

    @Override
    public void didEDMRequest_ConfirmEmailFinished(String errorString, final TokenInfo t) {
        // Same handling as the EDM token result: any message is shown first, then the login flow
        // runs with t.
        if (errorString.length() > 0) {
            new AppAlertView(mActivity)
                    .setTitle(R.string.general_message)
                    .addMessage(errorString)
                    .addButton(R.string.general_confirm, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            doLoginFlow(t);
                        }
                    })
                    .show();
        } else {
            doLoginFlow(t);
        }
    }

    @Override
    public void didEDMRequest_Error(EDMRequest mEDMRequest, int requestType, String errorMessage, ETConnection.ConnectionErrorType errorType, int connectionResponseCode) {
        // The generic connection-failure text is reformatted through AppGlobal, and confirming it
        // clears the selected token before going to the landing page. Any other message is shown
        // as it is, and an empty one goes to the landing page at once.
        if (mActivity.getResources().getString(R.string.Connection_Fail_Message).equalsIgnoreCase(errorMessage)) {
            String tempMsg = AppGlobal.showErrorMeesageWithType(mActivity, errorMessage, errorType, this, mEDMRequest, requestType, connectionResponseCode);
            AppGlobal.showAlertConfirmOnly(mActivity, tempMsg, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TokenHelper.setSelected_TokenInfo(null);
                    OpenLandingPage(mActivity);
                }
            });
        } else if (errorMessage.length() > 0) {
            new AppAlertView(mActivity)
                    .setTitle(R.string.general_message)
                    .addMessage(errorMessage)
                    .addButton(R.string.general_confirm, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            OpenLandingPage(mActivity);
                        }
                    })
                    .show();
        } else {
            OpenLandingPage(mActivity);
        }
    }

    @Override
    public void didLoginSuccess(AccountHelper accountHelper) {

    }

    @Override
    public void didLoginFailure(AccountHelper accountHelper) {

    }

    @Override
    public void didMemberRequest_GetMemberDetailFinished(Member mMember, int connectionType) {
        Intent intentChatDetailActivity = new Intent(mActivity, ChatDetailActivity.class);

        // A null photo is sent as an empty string.
        String sMemberPhoto =  mMember.mPhoto != null ? mMember.mPhoto : "";

        intentChatDetailActivity.putExtra("randomKey" , mMember.mRandomKey);
        intentChatDetailActivity.putExtra("memberKey" , mMember.mPkey);
        intentChatDetailActivity.putExtra("memberPhoto" , sMemberPhoto);
        intentChatDetailActivity.putExtra("memberName" , mMember.mName);
        intentChatDetailActivity.putExtra("memberAge" , mMember.mAge);
        intentChatDetailActivity.putExtra("memberLocation" , mMember.mLocation);
        intentChatDetailActivity.putExtra("memberIndustry" , mMember.mIndustry);
        intentChatDetailActivity.putExtra("isBlocked" , mMember.mIsBlocked);
        // Request code 0 routes the chat screen's result back to mActivity's onActivityResult.
        mActivity.startActivityForResult(intentChatDetailActivity,0);
    }

    @Override
    public void didMemberRequest_Error(MemberRequest mMemberRequest, int requestType, String error, ETConnection.ConnectionErrorType errorType, int connectionResponseCode) {
        // Errors from the member lookup only show a confirm alert.
        String tempMsg = AppGlobal.showErrorMeesageWithType(mActivity, error, errorType, this, mMemberRequest, requestType, connectionResponseCode);
        AppGlobal.showAlertConfirmOnly(mActivity, tempMsg, null);
    }

    public int startDeepLinkAction(AppCompatActivity activity) {

        // 0: nothing to do, 2: browse record, 3: chat opened from EDM
        int DEEPLINK_WHAT_TO_DO = 0;
        mActivity = activity;

        // An empty map, meaning no link arrived or it was already used, returns 0.
        if (mDataDict.size() > 0) {

            String actionUrl = mDataDict.get("returnUrl");

            if (actionUrl != null) {
                // Turns the lowercase escapes of slash, question mark, equals and ampersand back
                // into those characters so the URL can be split; uppercase forms such as %2F are
                // left as they are.
                actionUrl = actionUrl.replace("%2f", "/");
                actionUrl = actionUrl.replace("%3f", "?");
                actionUrl = actionUrl.replace("%3d", "=");
                actionUrl = actionUrl.replace("%26", "&");
                // =====================================================================================
                if (actionUrl.toLowerCase().contains("Chat?".toLowerCase())) {
                    String userKey = null;
                    String randomKey = null;

                    // Example: returnUrl Chat%3fid%3d12%26rkey%3dab decodes to Chat?id=12&rkey=ab.
                    // That splits into id=12 and rkey=ab, giving userKey 12 and randomKey ab.
                    String[] strParameters = actionUrl.split("\\?");
                    if (strParameters.length >= 2) {
                        String[] strValues = strParameters[1].split("&");
                        for (String strValue : strValues) {
                            if (strValue.contains("id=")) {
                                userKey = strValue.replace("id=", "");
                            } else if (strValue.contains("rkey=")) {
                                randomKey = strValue.replace("rkey=", "");
                            }
                        }
                    }

                    if (randomKey != null) {
                        // The chat screen opens later, from
                        // didMemberRequest_GetMemberDetailFinished.
                        mMemberRequest.getMemberDetail(randomKey);
                    }

                    // 3 is returned even when no rkey was found and no lookup was made.
                    DEEPLINK_WHAT_TO_DO = 3;
                    // =====================================================================================
                } else if (actionUrl.toLowerCase().contains("Member/UserProfile?id=".toLowerCase())) {
                    String userKey = null;
                    String randomKey = null;

                    String[] strParameters = actionUrl.split("\\?");
                    if (strParameters.length >= 2) {
                        String[] strValues = strParameters[1].split("&");
                        for (String strValue : strValues) {
                            if (strValue.contains("id=")) {
                                userKey = strValue.replace("id=", "");
                            } else if (strValue.contains("rkey=")) {
                                randomKey = strValue.replace("rkey=", "");
                            }
                        }
                    }

                    // The profile opens only when both id and rkey were found; the result is 0
                    // either way, because the screen is started here.
                    if (userKey != null && randomKey != null) {
                        Intent intentMemberProfileActivity = new Intent(activity, MemberProfileActivity.class);
                        intentMemberProfileActivity.putExtra("userKey", userKey);
                        intentMemberProfileActivity.putExtra("randomKey", randomKey);
                        activity.startActivity(intentMemberProfileActivity);
                    }

                    DEEPLINK_WHAT_TO_DO = 0;

                    // =====================================================================================
                } else if (actionUrl.toLowerCase().contains("Home/Index".toLowerCase())) {
                    DEEPLINK_WHAT_TO_DO = 0;
                }else if (actionUrl.toLowerCase().contains("BrowseRecord/Index".toLowerCase())) {
                    DEEPLINK_WHAT_TO_DO = 2;
                }else if (actionUrl.toLowerCase().contains("YesNo/Index".toLowerCase())) {
                    DEEPLINK_WHAT_TO_DO = 0;
                }else if (actionUrl.toLowerCase().contains("Member/Listing".toLowerCase())) {
                    DEEPLINK_WHAT_TO_DO = 0;
                }


            }
        }

        // Clearing makes the link single-use: a second call returns 0.
        mDataDict.clear();
        return DEEPLINK_WHAT_TO_DO;
    }

    private void OpenLandingPage(AppCompatActivity activity){
        Intent intentLandingActivity = new Intent(activity, LandingActivity.class);
        activity.startActivity(intentLandingActivity);
        // Finishing the given activity makes the landing page replace it.
        activity.finish();
    }

    public void doLoginFlow(TokenInfo t){
        // The token is selected and persisted before AccountHelper runs its after-login work, and
        // this helper registers as its delegate first.
        TokenHelper.setSelected_TokenInfo(t);
        TokenHelper.SaveSelectedToken(mActivity);

        AccountHelper.SharedHelper(mActivity).setDelegate(this);
        AccountHelper.SharedHelper(mActivity).doAfterLogin();
    }
}
