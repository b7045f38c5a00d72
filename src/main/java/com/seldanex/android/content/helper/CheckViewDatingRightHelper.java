/*
 * Asks the server whether the member may view dating events, and keeps the answer with its message
 * texts and a redirect action for later prompts. showAlertMessage turns that stored answer into an
 * alert whose buttons end the prompt as cancelled, open the payment plan screen, or fetch create
 * options and open the dating create screen. Registered delegates hear of cancel or success. A
 * failed check is retried every second, and no delegate is told when an answer arrives, so callers
 * read hasRight or call showAlertMessage afterwards.
 */
package com.seldanex.android.content.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.seldanex.android.R;
import com.seldanex.android.content.activity.dating.DatingCreateActivity;
import com.seldanex.android.content.activity.payment.PaymentPlanActivity;
import com.seldanex.android.content.customView.alertview.AppAlertView;
import com.seldanex.android.content.global.AppGlobal;
import com.seldanex.android.content.module.PopupOrRedirectData;
import com.seldanex.android.request.DatingEventRequest;

import et.android.library.connection.ETConnection;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * One shared instance comes from getSharedHelper; its stored answer stays until the next reply
 * replaces it.
 */
public class CheckViewDatingRightHelper implements DatingEventRequest.Delegate {

    private static CheckViewDatingRightHelper sCheckViewDatingRightHelper;
    public static final int kCheckRightStatus_Requesting = 0;
    public static final int kCheckRightStatus_Granted = 1;
    public static final int kCheckRightStatus_Decline = 2;

    private DatingEventRequest mDatingRequest;
    /**
     * True while a check is in flight; reloadRight sends only when it is false.
     */
    public boolean isRequesting;
    private String message;
    /**
     * Follow-up chosen by the server; showAlertMessage and doRediectAction act on 1 and 3 only,
     * and -1 stays until the first reply.
     */
    private int redirectActionType = -1;
    public boolean hasRight = false;
    private Activity mContext;

    /**
     * Alternative alert texts for the non-search and search prompts; when the matching one is null
     * or empty, message is shown instead.
     */
    private String viewAllDating;
    private String useSearch;

    public static CheckViewDatingRightHelper getSharedHelper(Activity context) {
        if (sCheckViewDatingRightHelper == null) {
            sCheckViewDatingRightHelper = new CheckViewDatingRightHelper(context);
        }
        // The Activity is replaced on every call, but the request made at construction keeps the
        // context it was built with.
        sCheckViewDatingRightHelper.mContext = context;
        return sCheckViewDatingRightHelper;
    }

    public CheckViewDatingRightHelper(Context context) {
        // A non-Activity context leaves mContext null until getSharedHelper sets it.
        if (context instanceof Activity) {
            this.mContext = (Activity) context;
        }
        // The check starts as soon as the helper exists, before any prompt asks for it.
        this.reloadRight();
    }

    private ArrayList<CheckViewDatingRightHelperDelegate> mDelegates
            = new ArrayList<>();

    public void addDelegate(CheckViewDatingRightHelperDelegate delegate) {
        if (delegate != null && !mDelegates.contains(delegate)) {
            mDelegates.add(delegate);
        }
    }

    public void removeDelegate(CheckViewDatingRightHelperDelegate delegate) {
        if (delegate != null && mDelegates.contains(delegate)) {
            mDelegates.remove(delegate);
        }
    }

    public interface CheckViewDatingRightHelperDelegate {
        default void didCheckViewDatingRightCancel() {
        }

        default void didCheckViewDatingRightSuccess() {
        }
    }

    public void callBackCancel() {
        // Delegates are called in registration order; addDelegate has already kept out null and
        // duplicates.
        for (int i = 0; i < mDelegates.size(); i++) {
            mDelegates.get(i).didCheckViewDatingRightCancel();
        }
    }

    public void callBackSuccess() {
        for (int i = 0; i < mDelegates.size(); i++) {
            mDelegates.get(i).didCheckViewDatingRightSuccess();
        }
    }

    /**
     * Reload check view right
     */
    public void reloadRight() {
        // The request is made once, and isRequesting is reset only at that moment; after that only
        // a reply or an error clears it.
        if (mDatingRequest == null) {
            mDatingRequest = new DatingEventRequest(mContext);
            mDatingRequest.mDelegate = this;
            isRequesting = false;
        }

        if (!isRequesting) {
            isRequesting = true;
            mDatingRequest.requestCheckViewDatingRight();
        }
    }


    public void showAlertMessage(boolean useSearch) {
        // Skips the alert and acts at once when there is no text, or for a search while action 1
        // is set. Example: useSearch true with action 1 goes straight to the payment screen;
        // useSearch false with action 3 and a message shows the alert with Cancel and the create
        // button.
        if (this.message == null || this.message.isEmpty() || (useSearch && this.redirectActionType == 1)) {
            this.doRediectAction();
            return;
        }
        final AppAlertView alertView = new AppAlertView(mContext);
        alertView.setTitle(mContext.getResources().getString(R.string.Activity_Msg_Alert_Title));

        // Search prompts prefer the useSearch text and others the viewAllDating text; message is
        // the fallback.
        if (useSearch && this.useSearch != null && !this.useSearch.isEmpty()) {
            alertView.addMessage(this.useSearch);
        } else if (!useSearch && this.viewAllDating != null && !this.viewAllDating.isEmpty()) {
            alertView.addMessage(this.viewAllDating);
        } else {
            alertView.addMessage(this.message);
        }
        alertView.addButton(R.string.general_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBackCancel();
            }
        });
        // Only actions 1 and 3 get a second button; otherwise Cancel is the only way out.
        switch (this.redirectActionType) {
            case 1:
                alertView.addButton(R.string.general_confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        doRediectAction();
                    }
                });
                break;

            case 3:
                alertView.addButton(R.string.dating_event_empty_action, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        doRediectAction();
                    }
                });
                break;
            default:
                break;
        }
        alertView.show();
    }


    public void doRediectAction() {
        switch (this.redirectActionType) {
            case 1:
                this.showVipPromptView();
                break;
            case 3:
                mDatingRequest.requestGetCreateOption();
                break;
            default:
                // Nothing to redirect to, e.g. before the check has answered: the prompt ends as
                // cancelled.
                callBackCancel();
                break;
        }
    }


    /**
     * Opens the payment screen as a popup, with comeFrom 10, and plays the dialog animation.
     */
    private void showVipPromptView() {
        Intent intent = new Intent(mContext, PaymentPlanActivity.class);
        intent.putExtra("isPopup", true);
        intent.putExtra("comeFrom", 10);
        mContext.startActivity(intent);
        AnimationHelper.intentDialogAnimation(mContext);
    }

    @Override
    public void didGetCreateOption(DatingEventRequest request, HashMap<String, Object> resultDict) {
        Intent intent = new Intent(mContext, DatingCreateActivity.class);
        DatingCreateActivity.tempCreateInfo = resultDict;
        ActivityResultHelper.init(mContext)
                .startForResult(intent, 1000, (requestCode, resultCode, data) -> {
                    if (resultCode == Activity.RESULT_OK) {
                        callBackSuccess();
                    }
                });
    }

    @Override
    public void didCheckViewDatingRight(DatingEventRequest request, boolean hasRight, String message, int redirectActionType,
                                        String viewAllDating, String useSearch) {
        // Stores the answer only; no delegate is called and no alert is shown here.
        this.hasRight = hasRight;
        this.message = message;
        this.redirectActionType = redirectActionType;
        isRequesting = false;

        this.viewAllDating = viewAllDating;
        this.useSearch = useSearch;

    }

    @Override
    public void didDatingEventError(DatingEventRequest request, int requestType, String message,
                                    ETConnection.ConnectionErrorType errorType, int connectionResponseCode,
                                    PopupOrRedirectData popupOrRedirectData, int position, HashMap<String, Object> createOption) {
        // A failed create-option request is told to the user and ends the prompt as cancelled.
        if (requestType != DatingEventRequest.kRequestType_CheckViewDatingRight) {
            if (message != null && !message.isEmpty()) {
                AppGlobal.showAlertConfirmOnly(mContext, AppGlobal.showErrorMeesageWithType(mContext, message, errorType, mContext, request, requestType, connectionResponseCode), null);
            }
            callBackCancel();
            return;
        }
        // A failed check is retried after 1 s, with the flag cleared first so reloadRight can
        // send again.
        isRequesting = false;
        // Posts the retry on this thread's Looper; it repeats every second for as long as the
        // check keeps failing.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                reloadRight();
            }
        }, 1000);
    }


}
