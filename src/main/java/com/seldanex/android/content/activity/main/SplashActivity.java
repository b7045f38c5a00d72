/*
 * Runs the launch screen, which waits for a push registration ID and then walks a numbered chain
 * of startup requests: app info, app config, SMS info, and finally the app start. The shared field
 * mStartAppStep holds the current step. Each success callback moves it on with
 * doNextRequest(true), and each retry button reruns the same step with doNextRequest(false). The
 * start needs two things, the end of the chain (isAppReadyToStart) and the end of the permission
 * request (isPermissionRequested), so whichever comes second calls doStartApp. That method hands
 * off to deep-link handling, auto-login or the landing page, and mShouldStop then makes the
 * activity finish once it is stopped.
 */
package com.seldanex.android.content.activity.main;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.drawable.DrawableCompat;

import com.seldanex.android.R;
import com.seldanex.android.RemoteNotification.PlayServiceHelper;
import com.seldanex.android.content.MyApplication;
import com.seldanex.android.content.global.AppGlobal;
import com.seldanex.android.content.helper.AccountHelper;
import com.seldanex.android.content.helper.DeepLinkHelper;
import com.seldanex.android.content.helper.GeneralHelper;
import com.seldanex.android.content.helper.PermissionHelper;
import com.seldanex.android.content.module.AppConfig;
import com.seldanex.android.content.module.AppInfo;
import com.seldanex.android.request.GeneralRequest;
import com.seldanex.android.request.GroupedApiRequest;
import com.seldanex.android.request.NotificationAccessLogRequest;
import com.seldanex.android.request.PhoneVerificationRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.facebook.applinks.AppLinkData;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import et.android.library.connection.ETConnection;
import et.android.library.connection.ETUrlConnection;
import et.android.library.connection.authorization.TokenHelper;
import et.android.library.connection.authorization.TokenInfo;
import et.android.library.helper.InstallReferrer.InstallReferrerHelper;
import et.android.library.helper.Localization.LocalizationHelper;
import et.android.library.helper.Pixel.AppPixel;

public class SplashActivity extends AppCompatActivity implements AccountHelper.AccountHelperDelegate, GeneralRequest.GeneralRequestDelegate, GroupedApiRequest.Delegate, NotificationAccessLogRequest.Delegate, PhoneVerificationRequest.Delegate {

    /**
     * Intent extra key. Only its presence is checked, never its value. It is passed to the
     * app-config request and stops didGetAppConfig from adopting the server's auto-login token.
     */
    public static final String kFlag_isLogout = "kFlag_isLogout";

    /**
     * Milliseconds already spent waiting for the registration ID. It grows by 250 per retry, so
     * the wait ends after 20 retries (0, 250 … 4750, then 5000 fails the < 5000 test).
     */
    private float mGetGCMCount = 0;
    /**
     * Index into the switch in doNextRequest. It is -1 until StartAppWithGCMToken starts the chain
     * at 0, and only 0 to 3 trigger work.
     */
    private int mStartAppStep = -1;

    //action flow status
    private boolean mShouldStop = false;
    private boolean mAnimationStop = false;

    //Request
    private GeneralRequest mGeneralRequest;
    private GroupedApiRequest mGroupedApiRequest;
    private NotificationAccessLogRequest mNotificationAccessLogRequest;
    private PhoneVerificationRequest mPhoneVerifyRequest;

    private ImageView ivBackground, ivIcon;

    /**
     * Set when the request chain reaches step 3; read by the permission callback.
     */
    private boolean isAppReadyToStart;
    /**
     * Set when the notification permission flow has ended, or right away below API 33; read by
     * step 3.
     */
    private boolean isPermissionRequested;
    /**
     * Makes doStartApp run once even though both the permission callback and step 3 may call it.
     */
    private boolean startAppCalled;

    private static final String WRITE_EXTERNAL_STORAGE_PERMISSION = "android.permission.WRITE_EXTERNAL_STORAGE";
    private static final String READ_EXTERNAL_STORAGE_PERMISSION = "android.permission.READ_EXTERNAL_STORAGE";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        InstallReferrerHelper.requestInstallReferrer(getApplicationContext());
        ivBackground = (ImageView) findViewById(R.id.ivBackground);
        ivIcon = (ImageView) findViewById(R.id.ivIcon);

        Glide
                .with(SplashActivity.this)
                .load(R.drawable.bg_landing)
                .centerCrop()
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(ivBackground);

        // mutate() gives this view its own drawable state, so the tint does not spread to other
        // views sharing the same resource. The tinted copy is then set back on the same progress
        // bar.
        Drawable drawable = ((ProgressBar) findViewById(R.id.landing_progress)).getIndeterminateDrawable();
        if (drawable != null) {
            drawable = drawable.mutate();
            DrawableCompat.setTint(drawable, getResources().getColor(R.color.colorPrimary));
            ((ProgressBar) findViewById(R.id.landing_progress)).setProgressDrawable(drawable);
        }

        mGeneralRequest = new GeneralRequest(this);
        mGeneralRequest.mDelegate = this;
        mGroupedApiRequest = new GroupedApiRequest(this);
        mGroupedApiRequest.mDelegate = this;
        mNotificationAccessLogRequest = new NotificationAccessLogRequest(this);
        mNotificationAccessLogRequest.mDelegate = this;
        mPhoneVerifyRequest = new PhoneVerificationRequest(this);
        mPhoneVerifyRequest.mDelegate = this;

        // An empty type means the activity was not opened from a notification, so nothing is
        // logged. Otherwise the access log and the copy of the extras into AppGlobal run on this
        // thread's looper 100 ms later, after onCreate returns.
        final String notificationType = getNotificationType();
        if (!notificationType.isEmpty()) {
            new Handler().postDelayed(() -> {
                mNotificationAccessLogRequest.Add(notificationType);
                AppGlobal.notificationAction = getNotificationAction();
                AppGlobal.notificationChatRandomKey = getNotificationChatRandomKey();
                AppGlobal.notificationChatPkey = getNotificationChatPkey();
            }, 100);
        }

        // Request notification permission on API 33+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Whichever finishes last, this callback or step 3 of the chain, triggers doStartApp.
            // The callback only starts the app if the chain already set isAppReadyToStart.
            PermissionHelper.requestNotificationPermission(this, new PermissionHelper.PermissionHelperCallback() {
                @Override
                public void didRequestPermissionResult(boolean success) {
                    isPermissionRequested = true;
                    if (isAppReadyToStart) doStartApp();
                }
            });
        } else {
            // Below API 33 there is no runtime notification permission to ask for, so step 3 alone
            // decides the start.
            isPermissionRequested = true;
        }

        // Begins the registration-ID wait, which then starts the request chain at step 0.
        StartAppWithGCMToken(); //ALL Request depend on device Token;
    }

    /**
     * Each of these getters returns "" rather than null when its extra is absent, so callers can
     * test isEmpty() directly.
     */
    private String getNotificationType() {
        if (getIntent().hasExtra("notificationType")) {
            return getIntent().getStringExtra("notificationType");
        } else {
            return "";
        }
    }

    private String getNotificationAction() {
        if (getIntent().hasExtra("url")) {
            return getIntent().getStringExtra("url");
        } else {
            return "";
        }
    }

    private String getNotificationChatRandomKey() {
        if (getIntent().hasExtra("randomKey")) {
            return getIntent().getStringExtra("randomKey");
        } else {
            return "";
        }
    }

    private String getNotificationChatPkey() {
        if (getIntent().hasExtra("skey")) {
            return getIntent().getStringExtra("skey");
        } else {
            return "";
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AppPixel.setScreenName(this, "SplashScreen");

        // The extra must be the text "true", ignoring surrounding spaces and letter case; then the
        // whole process exits at once.
        if (getIntent().hasExtra("isQuitApp") && getIntent().getStringExtra("isQuitApp").trim().toLowerCase().equals("true")) {
            System.exit(0);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // mShouldStop is only set after the landing page is launched, so the splash finishes then.
        // A stop before that, such as going to the background, keeps it alive to finish its chain.
        if (mShouldStop)
            finish();
    }

    public void StartAppWithGCMToken() {
        String gcmRegistrationID = PlayServiceHelper.loadGCMRegistrationID(this);
        // The stored ID counts as missing when it is null or the literal text "Null" in any case.
        // equalsIgnoreCase(null) returns false, so a null still reaches the null check.
        if (!"Null".equalsIgnoreCase(gcmRegistrationID) && gcmRegistrationID != null) {

            doRequestStep(0);

        } else {
            // Wait for the GCM registration ID, up to 5 seconds
            if (mGetGCMCount < 5000) {
                mGetGCMCount += 250f;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        StartAppWithGCMToken();
                    }
                }, 250);
            } else {
                doRequestStep(0);
            }
        }
    }

    /**
     * Sets an absolute step and runs it without advancing; used only to begin the chain.
     */
    private void doRequestStep(int step) {
        mStartAppStep = step;
        doNextRequest(false);
    }

    /**
     * true moves on one step, false reruns the current step; the retry buttons rely on the false
     * case. A step above 3 matches no case and does nothing.
     */
    private void doNextRequest(boolean calledNextStep) {
        mStartAppStep += (calledNextStep) ? 1 : 0;

        switch (mStartAppStep) {
            // Answered by didGetAppInfo, which moves on only if the app status check passes.
            case 0:
                // doRequestAppStatusAndURLs
                mGeneralRequest.requestGetAppInfo();
                break;
            // Answered by didGetAppConfig. The logout flag tells the request the app was reached
            // by logging out.
            case 1:
                // doRequestAppConfig
                mGeneralRequest.requestGetAppConfig(this, getIntent().hasExtra(kFlag_isLogout));
                break;
            // Answered by the SMS-info callback, which moves on whatever the result, or by the
            // phone-verification error callback.
            case 2:
                // doRequestPhoneVerifyInfo
                mPhoneVerifyRequest.getSmsInfo();
                break;
            // Final step. It starts the app here only if the permission flow is already done;
            // otherwise the permission callback does it.
            case 3:
                // doStartApp()
                isAppReadyToStart = true;
                if (isPermissionRequested) doStartApp();
                break;
        }
    }

    public void doStartApp() {
        if (startAppCalled) {
            return;
        }
        // Sets the shared step to 1; any later doNextRequest(true), such as from a late request
        // callback, would then run step 2.
        mStartAppStep = 1;
        startAppCalled = true;

        //handle deep link
        if (DeepLinkHelper.SharedHelper(this).deepLinkCome(this, getIntent())) {
            return;
        }

        // Loads the saved token selection and registers this activity as delegate before
        // auto-login is tried. When doAutoLogin returns false, the landing page opens now;
        // otherwise the result comes back through didLoginFailure or didLoginSuccess.
        TokenHelper.LoadSelectedToken(this);
        AccountHelper.SharedHelper(this).setDelegate(this, this);
        if (!AccountHelper.SharedHelper(this).doAutoLogin()) openLandingPage();
    }

    public void openLandingPage() {
        // Clears any global dialogs, such as retry alerts, before moving to the landing page.
        AppGlobal.dismissAllGlobalDialog();
        Intent i = new Intent(SplashActivity.this, LandingActivity.class);
        startActivity(i);
        mShouldStop = true;
    }


    @Override
    public void didLoginFailure(AccountHelper accountHelper) {
        // A failed auto-login still leads to the landing page, so the user is never left on the
        // splash.
        openLandingPage();
    }

    @Override
    public void didLoginSuccess(AccountHelper accountHelper) {
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is not passed to the default handler, so the splash cannot be backed out of
        // while the chain runs.
        if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void didRequestAppStatus(GeneralRequest generalRequest, int status, String message, String apkUrl) {
        // If the status check fails, the step is not advanced and the chain stops here.
        if (GeneralHelper.isPassAppStatusChecking(this, status, message, apkUrl))
            doNextRequest(true);
    }

    @Override
    public void didRequestAppDomain(GeneralRequest generalRequest, String apiDomain, String appDomain) {
        // Replaces the server domains that later requests use, then moves the shared step on.
        AppGlobal.Server_Api = apiDomain;
        AppGlobal.Server_App = appDomain;

        doNextRequest(true);
    }

    @Override
    public void didRequestAppCulture(GeneralRequest generalRequest, String culture) {
        // Applies the culture, then moves the shared step on like the other request callbacks.
        LocalizationHelper.setLocalization(this, culture);

        doNextRequest(true);
    }

    @Override
    public void didNotificationAccessLogRequest_AddFinished(String message) {
        // Do Nothing
    }

    @Override
    public void didNotificationAccessLogRequest_Error(NotificationAccessLogRequest request, int requestID, String message, int responseCode, int subProcess, ETConnection.ConnectionErrorType errorType) {
        // Do Nothing
    }

    @Override
    public void didGroupedApiRequestCheckAutoLogin(String message, TokenInfo tokenInfo) {
        // A server token is adopted and saved only when none is already selected. A null token
        // instead clears the notification flags. The step moves on in every case.
        if (TokenHelper.getSelected_TokenInfo() == null && tokenInfo != null) {
            TokenHelper.setSelected_TokenInfo(tokenInfo);
            TokenHelper.SaveSelectedToken(getApplicationContext());
        } else if (tokenInfo == null) {
            // Auto login gave no token: reset the notification flags
            AppGlobal.clearNotificationFlag();
        }

        doNextRequest(true);
    }

    @Override
    public void didGetAppInfo(GeneralRequest request, ETConnection connection, AppInfo result) {
        try {
            // Any exception here, for example from a missing appStatus, goes to the catch, which
            // reports a DataReturnZero error. Its message is the first non-empty one from appUrls,
            // then appStatus, else result.message.
            if (GeneralHelper.isPassAppStatusChecking(this, result.appStatus.getStatusType(), result.appStatus.message, result.appStatus.forceUpdateURL)) {

                // The deferred app link is fetched in the background and the chain goes on without
                // waiting for it. When a non-empty target URI arrives, it is stored and the
                // device-token update is posted to the UI thread with runOnUiThread.
                AppLinkData.fetchDeferredAppLinkData(
                        SplashActivity.this,
                        new AppLinkData.CompletionHandler() {
                            @Override
                            public void onDeferredAppLinkDataFetched(AppLinkData appLinkData) {
                                if (appLinkData != null) {
                                    try {
                                        String fbDeepLink = appLinkData.getTargetUri().toString();
                                        if (!TextUtils.isEmpty(fbDeepLink)) {
                                            Log.d("Deep Link", fbDeepLink);
                                            AppGlobal.setFacebookDeferredDeepLink(SplashActivity.this, fbDeepLink);

                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    MyApplication.getApplication(SplashActivity.this).doUpdateDeviceToken();
                                                }
                                            });
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        FirebaseCrashlytics.getInstance().recordException(e);
                                    }
                                }
                            }
                        }
                );

                // The URLs from the app info overwrite the server domains before step 1 runs.
                AppGlobal.Server_Api = result.appUrls.apiurl;
                AppGlobal.Server_App = result.appUrls.webViewURL;

                doNextRequest(true);
            }

        } catch (Exception e) {
            didGeneralRequest_Error(
                    request,
                    ((ETUrlConnection) connection).connectionType,
                    (
                            (result.appUrls != null && !result.appUrls.message.isEmpty()) ?
                                    result.appUrls.message :
                                    (
                                            (result.appStatus != null && !result.appStatus.message.isEmpty()) ?
                                                    result.appStatus.message :
                                                    result.message
                                    )
                    ),
                    ETConnection.ConnectionErrorType.DataReturnZero,
                    connection.connectionResponseCode
            );
        }
    }

    @Override
    public void didGetAppConfig(GeneralRequest request, ETConnection connection, AppConfig result) {
        try {
            if (result.appCulture != null) {
                LocalizationHelper.setLocalization(this, result.appCulture.culture);
            }
            if (result.appSignInInfo != null) {
                // 儲存登入頁資訊
                result.appSignInInfo.SaveToSharedPreferences(this);
            }
            // The server's login token is adopted only if all six tests pass. The key one is the
            // logout test: after a logout, the server's login state must not sign the user back
            // in.
            if (result.appAutoLogin != null
                    && !getIntent().hasExtra(kFlag_isLogout)
                    && result.appAutoLogin.appCheckHasLogin != null
                    && result.appAutoLogin.appCheckHasLogin.hasLogin
                    && TokenHelper.getSelected_TokenInfo() == null
                    && result.appAutoLogin.appCheckHasLogin.accessToken != null) {
                TokenHelper.setSelected_TokenInfo(result.appAutoLogin.appCheckHasLogin.accessToken);
                TokenHelper.SaveSelectedToken(getApplicationContext());
            }

            // 儲存登入後原始資訊
            AccountHelper.SharedHelper(this).mAfterLoginInfo.put(AccountHelper.Type_showWebview, result.appShowWebView.originResult);

            doNextRequest(true);
        } catch (Exception e) {
            // The message is chosen in this order: the first non-empty message from
            // appShowWebView, appAutoLogin, appSignInInfo, appCulture, else result.message.
            didGeneralRequest_Error(
                    request,
                    ((ETUrlConnection) connection).connectionType,
                    (
                            (result.appShowWebView != null && !result.appShowWebView.message.isEmpty()) ?
                                    result.appShowWebView.message :
                                    (
                                            (result.appAutoLogin != null && !result.appAutoLogin.message.isEmpty()) ?
                                                    result.appAutoLogin.message :
                                                    (
                                                            (result.appSignInInfo != null && !result.appSignInInfo.message.isEmpty()) ?
                                                                    result.appSignInInfo.message :
                                                                    (
                                                                            (result.appCulture != null && !result.appCulture.message.isEmpty()) ?
                                                                                    result.appCulture.message :
                                                                                    result.message
                                                                    )
                                                    )
                                    )
                    ),
                    ETConnection.ConnectionErrorType.DataReturnZero,
                    connection.connectionResponseCode
            );
        }


    }

    //--------------------------------------------------------------------------------
    //=================================Error Handle===================================
    //--------------------------------------------------------------------------------

    @Override
    public void didGroupedApiRequestError(GroupedApiRequest request, int requestID, String responseMessage, ETConnection.ConnectionErrorType connectionErrorType, int responseCode) {
        // The retry button reruns the current step instead of advancing.
        AppGlobal.showAlertRetryOnly(this,
                AppGlobal.showErrorMeesageWithType(this, responseMessage, connectionErrorType, this, request, requestID, responseCode),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        doNextRequest(false);
                    }
                });
    }

    @Override
    public void didGeneralRequest_Error(final GeneralRequest request, final int errorID, final String message,
                                        final ETConnection.ConnectionErrorType errorType, final int connectionResponseCode) {
        // The error handling runs 250 ms later on this thread's looper. A token-refresh error
        // clears the saved token and silently reruns the step; any other error shows a retry-only
        // alert.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                if (errorType == ETConnection.ConnectionErrorType.TokenRefreshError) {

                    TokenHelper.ClearSavedToken(SplashActivity.this);
                    doNextRequest(false);
                    return;
                }

                AppGlobal.showAlertRetryOnly(SplashActivity.this,
                        AppGlobal.showErrorMeesageWithType(SplashActivity.this, message, errorType, this, request, errorID, connectionResponseCode),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                doNextRequest(false);
                            }
                        });
            }
        }, 250);

    }

    @Override
    public void didPhoneVerificationRequest_GetSmsInfoFinished(boolean isResponseSuccess, int resultCode, String message) {
        // The chain moves on even when isResponseSuccess is false; only the error callback halts
        // it.
        doNextRequest(true);
    }

    @Override
    public void didPhoneVerificationRequest_Error(PhoneVerificationRequest phoneVerificationRequest, int errorID, String responseMessage, ETConnection.ConnectionErrorType connectionErrorType, int responseCode) {
        // Same retry-only alert as the other error callbacks: the button reruns the SMS-info step.
        AppGlobal.showAlertRetryOnly(this,
                AppGlobal.showErrorMeesageWithType(this, responseMessage, connectionErrorType, this, phoneVerificationRequest, errorID, responseCode),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        doNextRequest(false);
                    }
                });
    }

    @Override
    public Resources getResources() {
        // Forces a font scale of 1 on every call, so the system font-size setting cannot change
        // this screen's text size. The configuration is only updated when the scale differs, for
        // example 1.3 becomes 1.
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        if (configuration.fontScale != 1) {
            configuration.fontScale = 1f;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }
}
