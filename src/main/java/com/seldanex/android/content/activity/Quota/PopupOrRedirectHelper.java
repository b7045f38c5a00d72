/*
 * Decides from a popup type code, plus optional extra data, whether to open a dialog-style screen
 * and which one. It returns true when it has handled the case, so the caller can skip its own
 * fallback message. The map overload reads both type codes from the map and hands off to the int
 * overload. That overload first picks a usable activity, then branches on the popup type: 13 opens
 * the coin-purchase screen for a result, 14 and 15 open the quota-purchase popup for a result when
 * the map carries its data, and 3 opens the photo upload screen. Results of the two for-result
 * launches reach the caller's callback under the request codes declared here.
 */
package com.seldanex.android.content.activity.Quota;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.seldanex.android.content.MyApplication;
import com.seldanex.android.content.activity.managephoto.UploadPhotoActivity;
import com.seldanex.android.content.activity.payment.PaymentCoins.PaymentCoinsActivity;
import com.seldanex.android.content.helper.ActivityResultHelper;
import com.seldanex.android.content.helper.AnimationHelper;
import com.seldanex.android.content.helper.GeneralHelper;
import com.seldanex.android.content.helper.YesNoHelper;
import com.seldanex.android.content.module.FreeVip;

import java.util.Map;

public class PopupOrRedirectHelper {
    /**
     * Request code for the coin-purchase launch, so a shared callback can tell that result apart
     * from the quota popup's result.
     */
    public static final int RequestCode_BuyPoint = 100;
    public static final int RequestCode_PurchaseQuota = 101;

    /**
     * Returns false without showing anything unless both type keys are present. Both values are
     * unboxed to int, so each must be stored as an Integer or the cast throws. The other overload
     * takes the redirect type before the popup type.
     */
    public static boolean show(Activity activity, Map<String, Object> data, ActivityResultHelper.Callback callBack) {
        if (data.containsKey("EXTRA_ShowPopupType") && data.containsKey("EXTRA_RedirectActionType")) {
            return show(activity,
                    (int) data.get("EXTRA_RedirectActionType"),
                    (int) data.get("EXTRA_ShowPopupType"),
                    data,
                    callBack);
        }
        return false;
    }

    public static boolean show(Activity activity, int redirectType, int showPopupType, Map<String, Object> data, ActivityResultHelper.Callback callBack) {
        // A null activity falls back to the application's current activity.
        if (activity == null) {
            activity = MyApplication.getApplication().mCurrentActivity;
        }

        // isDestroyed exists only from API 17, so older versions skip this check. On newer
        // versions a destroyed activity is swapped for the current one.
        if (Build.VERSION.SDK_INT >= 17 && activity != null && activity.isDestroyed()) {
            activity = MyApplication.getApplication().mCurrentActivity;
        }

        // If neither the argument nor the fallback gives an activity, nothing can be launched, so
        // the case is reported as not handled.
        if (activity == null) {
            return false;
        }

        // Buy point popup
        if (showPopupType == 13) {
            // Defaults to 1 when the map is null or has no POINT_SOURCE entry. A present value
            // must be an Integer.
            int pointSource = 1;
            if (data != null && data.containsKey("POINT_SOURCE")) {
                pointSource = (int) data.get("POINT_SOURCE");
            }
            Intent intent = new Intent(activity, PaymentCoinsActivity.class);
            intent.putExtra("isPopup", true);
            intent.putExtra("POINT_SOURCE", pointSource);

            // Launched for a result under RequestCode_BuyPoint so callBack receives the outcome.
            // The dialog transition is requested right after the launch.
            ActivityResultHelper
                    .init(activity)
                    .startForResult(intent, RequestCode_BuyPoint, callBack);
            AnimationHelper.intentDialogAnimation(activity);
            return true;
        }

        // Purchase quota popup
        if (showPopupType == 14 || showPopupType == 15) {
            Object o = null;
            if (data != null && data.containsKey("EXTRA_PurchaseQuotaPopupData")) {
                o = data.get("EXTRA_PurchaseQuotaPopupData");
            }

            // The payload must be exactly PurchaseQuotaPopupData, since getClass is compared
            // rather than instanceof. Any other value, or none, falls through to return false.
            if (o != null && o.getClass() == PurchaseQuotaPopupData.class) {
                // isShowing stays true for about one second after the popup is created. A second
                // request in that window is reported as handled without opening a duplicate.
                if (PurchaseQuotaPopup.isShowing) {
                    return true;
                }

                Intent intent = new Intent(activity, PurchaseQuotaPopup.class);
                intent.putExtra("EXTRA_PurchaseQuotaPopupData", (PurchaseQuotaPopupData) o);

                ActivityResultHelper
                        .init(activity)
                        .startForResult(intent, RequestCode_PurchaseQuota, callBack);
                AnimationHelper.intentDialogAnimation(activity);
                return true;
            }
        } else {
            // Rejected photo: ask for a new upload
            if (showPopupType == 3) {
                // The reject flag on the shared YesNoHelper is set even when the upload screen is
                // already in front, in which case no new screen is opened.
                Boolean isUploadPhotoActivityPopup = MyApplication.isCurrentActivitySameAs(UploadPhotoActivity.class);
                YesNoHelper.getSharedHelper(activity).isRejectPhoto = true;

                if (isUploadPhotoActivityPopup) {
                    return true;
                }

                // Started with startActivity rather than for a result, so callBack is not used for
                // this popup type.
                Intent intent = new Intent(activity, UploadPhotoActivity.class);
                intent.putExtra("isPopup", true);
                activity.startActivity(intent);
                AnimationHelper.intentDialogAnimation(activity);
                return true;
            }

            // Every popup type other than 13, 14 and 15 lands in this branch. A freevip entry,
            // cast to FreeVip, is shown through GeneralHelper, yet the method still returns false,
            // so the caller carries on with its own handling.
            if (data != null && data.containsKey("freevip")) {
                FreeVip freeVip = (FreeVip) data.get("freevip");
                GeneralHelper.showFreeVip(activity, freeVip);
            }

            Log.e("ChungTest", "PurchaseQuotaPopupData cannot be null");
        }

        // Reached for 14 or 15 without a matching payload, and for every type not returned from
        // above.
        return false;
    }
}
