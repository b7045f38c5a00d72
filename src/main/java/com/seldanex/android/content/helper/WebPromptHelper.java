package com.seldanex.android.content.helper;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.widget.PopupWindowCompat;

import com.seldanex.android.R;
import com.seldanex.android.content.MyApplication;
import com.seldanex.android.content.activity.bottomview.MainContentActivity;
import com.seldanex.android.content.activity.chat.ChatDetailActivity;
import com.seldanex.android.content.activity.faq.UserCommentActivity;
import com.seldanex.android.content.activity.main.AboutUsActivity;
import com.seldanex.android.content.activity.managephoto.UploadPhotoActivity;
import com.seldanex.android.content.activity.member.ViewProfile.MemberProfileActivity;
import com.seldanex.android.content.activity.member.ViewProfile.SelfProfileActivity;
import com.seldanex.android.content.activity.payment.PaymentPlanActivity;
import com.seldanex.android.content.activity.setting.SettingsActivity;
import com.seldanex.android.content.activity.userbcchat.UserBCChatActivity;
import com.seldanex.android.content.global.AppGlobal;
import com.seldanex.android.request.WebPromptRequest;

import et.android.library.connection.ETConnection;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class WebPromptHelper implements WebPromptRequest.WebPromptRequestDelegate {
    /**
     * Action codes passed through to WebPromptRequest; OpenApp and Login are also the codes that
     * set mIsAppOpenCalled once their request succeeds.
     */
    public static int WebPromptAction_NoSpecific = 0;
    public static int WebPromptAction_OpenApp = 1;
    public static int WebPromptAction_ReActive = 2;
    public static int WebPromptAction_Login = 3;
    private static WebPromptHelper sWebPromptHelper;
    /**
     * One-shot suppression flag: isWebPromptHelperReady clears it the first time it reports not
     * ready, so it blocks only a single prompt.
     */
    public static boolean isDisabledOnce = false;

    private WebPromptRequest mWebPromptRequest;
    /**
     * True from the moment a request is sent until either delegate callback arrives; while set,
     * further action prompts are ignored.
     */
    private boolean mIsRequesting;
    /**
     * Stays true for the life of the singleton once set, so later OpenApp prompts are skipped;
     * Login and other actions are still allowed.
     */
    private boolean mIsAppOpenCalled;
    private boolean mIsPopupShown;
    /**
     * Remembers which action the in-flight request was for, because the success callback receives
     * no action code.
     */
    private int mRequestingAction;
    /**
     * Used to inflate the popup, read strings and start every activity, so it must be set through
     * setActivityContext before a prompt can show.
     */
    public Context mActivityContext;
    public PopupWindow pw;

    public WebPromptHelper(Context context) {
        this.mWebPromptRequest = new WebPromptRequest(context);
        // The request reports back through this delegate, so both result callbacks arrive on this
        // instance.
        this.mWebPromptRequest.mDelegate = this;
        this.mIsRequesting = false;
        this.mIsAppOpenCalled = false;
        this.mRequestingAction = WebPromptAction_NoSpecific;
    }

    /**
     * Lazily creates the single shared instance; the context given on the first call is the one
     * its WebPromptRequest keeps, and later contexts are ignored here.
     */
    public static WebPromptHelper SharedHelper(Context context) {
        if (sWebPromptHelper == null) {
            sWebPromptHelper = new WebPromptHelper(context);
        }
        return sWebPromptHelper;
    }

    /**
     * Creates the singleton if needed, so calling this first is what makes the helper ready.
     */
    public static void setActivityContext(Context context) {
        WebPromptHelper.SharedHelper(context).mActivityContext = context;
    }

    public static void showPromptViewWithAction(int promptAction) {
        if (!WebPromptHelper.isWebPromptHelperReady()) {
            return;
        }
        // Drops the call while a request is in flight or a popup is open, rather than queueing it.
        if (sWebPromptHelper.mIsRequesting || sWebPromptHelper.mIsPopupShown) {
            return;
        }
        if (sWebPromptHelper.mIsAppOpenCalled && promptAction == WebPromptAction_OpenApp) {
            return;
        }

        // The flag is set before the request so a second call made in the meantime is rejected by
        // the check above.
        sWebPromptHelper.mIsRequesting = true;
        sWebPromptHelper.mRequestingAction = promptAction;
        sWebPromptHelper.mWebPromptRequest.requestWebPromptWithAction(promptAction);
    }

    /**
     * Goes straight to the popup and skips the in-flight and already-shown checks that
     * showPromptViewWithAction applies.
     */
    public static void showPromptView(String titile, String url) {
        if (!WebPromptHelper.isWebPromptHelperReady()) {
            return;
        }

        if (!WebPromptHelper.isWebPromptHelperReady()) {
            return;
        }

        sWebPromptHelper.showWebViewPopUp(titile, url);
    }

    /**
     * Ready means the singleton exists, has an activity context and is not suppressed once.
     */
    public static boolean isWebPromptHelperReady() {
        if (sWebPromptHelper == null || isDisabledOnce || sWebPromptHelper.mActivityContext == null) {
            // Cleared on any not-ready result, not just when isDisabledOnce caused it.
            isDisabledOnce = false;
            return false;
        }
        return true;
    }

    /**
     * Guarded by mIsPopupShown, so repeated calls (close button, background tap, link handling)
     * dismiss the window only once.
     */
    public void hiddenWebView() {
        if (this.mIsPopupShown) {
            this.mIsPopupShown = false;
            this.pw.dismiss();
        }
    }

    /**
     * Builds and shows the popup right away, then loads the URL; loading and error states are
     * handled by the WebViewClient below.
     */
    public void showWebViewPopUp(String title, String url) {
        LayoutInflater layoutInflater
                = (LayoutInflater) this.mActivityContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View customView = layoutInflater.inflate(R.layout.webview_popup,null,false);

        // The last argument makes the window focusable, and MATCH_PARENT on both sides makes it
        // cover the whole screen.
        this.pw = new PopupWindow(customView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
        PopupWindowCompat.setWindowLayoutType(this.pw, WindowManager.LayoutParams.TYPE_APPLICATION_PANEL);
        this.pw.showAtLocation(customView, Gravity.CENTER,0,0);
        ((ImageButton)customView.findViewById(R.id.btnClose)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hiddenWebView();
            }
        });
        customView.findViewById(R.id.popup_bg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hiddenWebView();
            }
        });
        // Setting a listener, even a null one, marks popup_parent clickable, so taps on it are
        // consumed there and are not treated as a dismiss.
        customView.findViewById(R.id.popup_parent).setOnClickListener(null);
        this.pw.getContentView().setFocusableInTouchMode(true);
        // Consumes every key event that reaches the content view, so those keys never pass on to
        // the views underneath.
        this.pw.getContentView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                return true;
            }
        });
        // Set once the window is on screen; only hiddenWebView clears it, and until then new
        // prompts are refused.
        sWebPromptHelper.mIsPopupShown = true;

        String errormsg = mActivityContext.getResources().getString(R.string.base_promptview_webview_errormsg);
        String retry = mActivityContext.getResources().getString(R.string.base_promptview_webview_retry);

        ((TextView)customView.findViewById(R.id.tvPopUpTitle)).setText(title);

        WebView myWebview = (WebView)customView.findViewById(R.id.wvContent);

        myWebview.getSettings().setJavaScriptEnabled(true);
        myWebview.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);

        // swallow taps on the loading overlay
        customView.findViewById(R.id.vLoading).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { }
        });

        // The loading indicator stays up until onPageFinished or onReceivedError hides it.
        GeneralHelper.showLoading(this.mActivityContext);

        myWebview.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Replaces the failed page with a local error page and hides the loading indicator
                // so the user is not left waiting.
                super.onReceivedError(view, errorCode, description, failingUrl);
                GeneralHelper.hideLoading(WebPromptHelper.this.mActivityContext);

                String errorHtml = "<html><head><meta http-equiv='Content-Type' content='text/html; charset='utf-8' /><meta http-equiv='X-UA-Compatible' content='IE=edge' />";
                errorHtml += "<meta name='viewport' content='width=device-width, initial-scale=1, maximum-scale=1, user-scalable=no'>";
                errorHtml += "</head><body style='background: #4AA0F3;'><br><br>";
                errorHtml += "<p style='align:center;text-align:center;'><img src='file:///android_res/drawable/logo.png' width=300px /></p>";
                errorHtml += "<p style='color: WHITE;font-size:20px;text-align:center;'>" + errormsg + "</p>";
                // The retry link points back to the failing URL, HTML-encoded so it cannot break
                // the attribute; tapping it goes through shouldOverrideUrlLoading like any other
                // link.
                errorHtml += "<p style='color: WHITE;font-size:20px;text-align:center;'><a href='" + (failingUrl == null ? null : TextUtils.htmlEncode(failingUrl)) + "'>" + retry + "</a></p>";
                errorHtml += "</body></html>";
                // A null base URL loads the markup as inline data, and the logo is read from the
                // app's drawable resources.
                view.loadDataWithBaseURL(null, errorHtml, "text/html", "utf-8", null);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                GeneralHelper.hideLoading(WebPromptHelper.this.mActivityContext);
            }

            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, String url) {
                // Any URL containing mailto is handed to an email app, and the WebView never loads
                // it.
                if (url.contains("mailto")) {
                    Intent intent = new Intent(Intent.ACTION_SENDTO);
                    intent.setData(Uri.parse(url));
                    try {
                        WebPromptHelper.this.mActivityContext.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // no app can handle the link
                    }
                    // Returns true even when no app could take the intent, so the page stays as it
                    // is.
                    return true;
                } else if (url.startsWith("action://")) {
                    // action://key=value&key=value links are handled in-app
                    String[] dataTemp = url.split("action://");
                    if (dataTemp.length == 2) {
                        String[] dataArray = dataTemp[1].split("&");
                        Map<String, String> parameterArray = new HashMap<String, String>();

                        for (String parameterPair : dataArray) {
                            String[] parameter = parameterPair.split("=");
                            // A pair with no '=' or with an empty value splits into one part and
                            // is skipped; values are URL-decoded.
                            if (parameter.length == 2) {
                                parameterArray.put(parameter[0], Uri.decode(parameter[1]));
                            } else if (parameter.length > 2) {
                                // value itself contains '=', join the remaining parts back
                                ArrayList<String> parameterList = new ArrayList<>(Arrays.asList(parameter));
                                // For a=b=c the parts are [a, b, c]; once the key is removed, b
                                // and c are joined back into the value "b=c".
                                parameterList.remove(0);
                                String parameterString = "";
                                for (int i = 0; i < parameterList.size(); i++) {
                                    parameterString += parameterList.get(i);
                                    if (i != parameterList.size() - 1) {
                                        parameterString += "=";
                                    }
                                }
                                parameterArray.put(parameter[0], Uri.decode(parameterString));
                            }
                        }

                        // If doLinkAction does not handle the link, the URL falls through to the
                        // loading indicator and the default handling below.
                        if (WebPromptHelper.this.doLinkAction(parameterArray)) {
                            return true;
                        }
                    }

                }
                // Shows the loading indicator again for the navigation the WebView is about to
                // make; onPageFinished or onReceivedError hides it.
                GeneralHelper.showLoading(WebPromptHelper.this.mActivityContext);
                return super.shouldOverrideUrlLoading(view, url);
            }
        });

        myWebview.loadUrl(url);
    }

    @Override
    public void didWebPromptRequest_RequestShowWebViewFinished(int httpResponseCode, String message, String title, String url) {
        // Cleared before showing, so the popup's own mIsPopupShown flag becomes what blocks new
        // requests.
        this.mIsRequesting = false;
        WebPromptHelper.showPromptView(title, url);
        // Set after showPromptView returns, whether or not the popup was actually shown.
        if (this.mRequestingAction == WebPromptAction_OpenApp || this.mRequestingAction == WebPromptAction_Login) {
            this.mIsAppOpenCalled = true;
        }
    }

    @Override
    public void didWebPromptRequest_Error(WebPromptRequest webPromptRequest, int httpResponseCode, String message, ETConnection.ConnectionErrorType connectionErrorType, int errorCode) {
        // Clearing the flag lets a later call retry; mIsAppOpenCalled is left as it was, so a
        // failed OpenApp can be asked for again.
        this.mIsRequesting = false;
    }

    /**
     * Returns true only when the link opened an activity or switched a tab; every other case
     * returns false, so the caller falls back to loading the URL.
     */
    public boolean doLinkAction(Map<String,String> dataArray) {
        if (dataArray.size() == 0) {
            return false;
        } else if (!dataArray.containsKey("type")) {
            return false;
        } else if (dataArray.get("type").equalsIgnoreCase("redirect")) {
            String page = dataArray.get("page");
            String pkey = dataArray.get("pkey");
            String randomKey = dataArray.get("randomKey");
            Intent intent = null;
            // A missing page becomes an empty string, which reaches the default branch and leaves
            // no intent.
            switch (page == null ? "" : page) {
                case "aboutus":
                    intent = new Intent(this.mActivityContext, AboutUsActivity.class);
                    intent.putExtra("comFrom", "landing");
                    break;
                case "chatdetail":
                    intent = new Intent(this.mActivityContext, ChatDetailActivity.class);
                    intent.putExtra("memberKey", pkey);
                    intent.putExtra("randomKey", randomKey);
                    break;
                case "editprofile":
                    // Opens the signed-in member's own profile from AppGlobal and ignores any pkey
                    // or randomKey in the link.
                    MemberProfileActivity.setTempMemberData(AppGlobal.mMember());
                    intent = new Intent(this.mActivityContext, SelfProfileActivity.class);
                    intent.putExtra("randomKey", AppGlobal.mMember().mRandomKey);
                    intent.putExtra("userKey", AppGlobal.mMember().mPkey);
                    break;
                case "memberprofile":
                    intent = new Intent(this.mActivityContext, MemberProfileActivity.class);
                    intent.putExtra("userKey", pkey);
                    intent.putExtra("randomKey", randomKey);
                    break;
                case "chatlisting":
                    // When MainContentActivity is already current, the live instance switches tab
                    // in place instead of starting a new copy.
                    if (MyApplication.getApplication().mCurrentActivity.getClass() != MainContentActivity.class) {
                        intent = new Intent(this.mActivityContext, MainContentActivity.class);
                        intent.putExtra("page", MainContentActivity.Function_Type_Chat);
                    } else {
                        // If the static instance is null, no intent is made, and the close
                        // handling below runs before false is returned.
                        if(MainContentActivity.sMainContentActivity != null) {
                            MainContentActivity.sMainContentActivity.changeFunction(MainContentActivity.Function_Type_Chat);
                            hiddenWebView();
                            // Returns early, so the close parameter is ignored here and the popup
                            // is always hidden.
                            return true;
                        }
                    }
                    break;
                case "memberlisting":
                    if (MyApplication.getApplication().mCurrentActivity.getClass() != MainContentActivity.class) {
                        intent = new Intent(this.mActivityContext, MainContentActivity.class);
                        // memberlisting and yesnolisting both open the yes/no page. They differ only
                        // in index, 0 versus 1.
                        intent.putExtra("page", MainContentActivity.Function_Type_YesNo);
                        intent.putExtra("index", 0);
                    } else {
                        if (MainContentActivity.sMainContentActivity != null) {
                            MainContentActivity.sMainContentActivity.changeFunction(MainContentActivity.Function_Type_YesNo);
                            MainContentActivity.sMainContentActivity.changeYesNoListType(0);
                            hiddenWebView();
                            return true;
                        }
                    }
                    break;
                case "yesnolisting":
                    if (MyApplication.getApplication().mCurrentActivity.getClass() != MainContentActivity.class) {
                        intent = new Intent(this.mActivityContext, MainContentActivity.class);
                        intent.putExtra("page", MainContentActivity.Function_Type_YesNo);
                        intent.putExtra("index", 1);
                        break;
                    } else {
                        if(MainContentActivity.sMainContentActivity != null) {
                            MainContentActivity.sMainContentActivity.changeFunction(MainContentActivity.Function_Type_YesNo);
                            MainContentActivity.sMainContentActivity.changeYesNoListType(1);
                            hiddenWebView();
                            return true;
                        }
                    }
                    break;
                case "usercomment":
                    intent = new Intent(this.mActivityContext, UserCommentActivity.class);
                    intent.putExtra("comeFrom", "faq");
                    break;
                case "userbcchat":
                    intent = new Intent(this.mActivityContext, UserBCChatActivity.class);
                    intent.putExtra("comeFrom", String.valueOf(-1));
                    break;
                case "becomevip":
                    intent = new Intent(this.mActivityContext, PaymentPlanActivity.class);
                    // A missing comefrom becomes an empty string, matches none of the branches,
                    // and leaves the intent without a comeFrom extra; the match ignores case.
                    String comeFrom = dataArray.get("comefrom") != null ? dataArray.get("comefrom") : "";
                    if (comeFrom.equalsIgnoreCase("browserecord")) {
                        intent.putExtra("comeFrom", 7);
                    } else if (comeFrom.equalsIgnoreCase("blog")) {
                        intent.putExtra("comeFrom", 6);
                    } else if (comeFrom.equalsIgnoreCase("yesno")) {
                        intent.putExtra("comeFrom", 2);
                        intent.putExtra("desc", dataArray.get("custommessage"));
                    } else if (comeFrom.equalsIgnoreCase("uploadphoto")) {
                        intent.putExtra("comeFrom", 5);
                        intent.putExtra("isPopup", "1");
                        intent.putExtra("isUploadPhoto", true);
                        intent.putExtra("customMessage", dataArray.get("custommessage"));
                        intent.putExtra("userPhoto", dataArray.get("memberphoto"));
                    } else if (comeFrom.equalsIgnoreCase("chatmember")) {
                        intent.putExtra("comeFrom", 4);
                        intent.putExtra("isPopup", "1");
                        intent.putExtra("isUploadPhoto", false);
                        intent.putExtra("userPhoto", dataArray.get("memberphoto"));
                        intent.putExtra("username", dataArray.get("memberdisplayname"));
                    }
                    break;
                case "uploadphoto":
                    intent = new Intent(mActivityContext, UploadPhotoActivity.class);
                    break;
                case "notificationsetting":
                // notificationsetting and setting both open SettingsActivity with the same
                // NotificationSetting extra.
                case "setting":
                    intent = new Intent(mActivityContext, SettingsActivity.class);
                    intent.putExtra("NotificationSetting", true);
                    break;
                default:
                    intent = null;
                    break;
            }

            // The popup closes by default; only an explicit close parameter can keep it open.
            boolean isPopupCanceled = true;
            if (dataArray.containsKey("close")) {
                // Boolean.valueOf is true only for "true" in any case, so close=false, close=0 or
                // close=1 all keep the popup open.
                isPopupCanceled = Boolean.valueOf(dataArray.get("close"));
            }

            if (isPopupCanceled == true) {
                hiddenWebView();
            }

            // Runs after the close handling, so an unknown page can still dismiss the popup even
            // though the method then returns false.
            if (intent != null) {
                this.mActivityContext.startActivity(intent);
                return true;
            }
        }
        return false;
    }
}
