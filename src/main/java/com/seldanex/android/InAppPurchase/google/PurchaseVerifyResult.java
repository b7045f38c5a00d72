/*
 * Holds a purchase verification outcome in public fields built by two factories: NewValidResult
 * sets isValid and redirect, and NewInvalidResult clears isValid and sets both display flags.
 * Fields a factory does not set keep their Java defaults, null or false.
 */
package com.seldanex.android.InAppPurchase.google;

import com.android.billingclient.api.Purchase;

public class PurchaseVerifyResult {

    public Purchase purchase;
    public boolean isValid;
    public String message;
    public String redirect;
    public boolean showServerErrMsg;
    public boolean showRestorePurchase;

    public static PurchaseVerifyResult NewValidResult(Purchase aPurchase, String aMessage, String redirect) {

        PurchaseVerifyResult ret = new PurchaseVerifyResult();

        ret.purchase = aPurchase;
        ret.isValid = true;
        ret.message = aMessage;
        ret.redirect = redirect;

        return ret;
    }

    public static PurchaseVerifyResult NewInvalidResult(Purchase aPurchase, String aMessage, boolean showServerErrMsg, boolean showRestorePurchase) {

        PurchaseVerifyResult ret = new PurchaseVerifyResult();

        ret.purchase = aPurchase;
        ret.isValid = false;
        ret.message = aMessage;
        ret.showServerErrMsg = showServerErrMsg;
        ret.showRestorePurchase = showRestorePurchase;

        return ret;
    }
}
