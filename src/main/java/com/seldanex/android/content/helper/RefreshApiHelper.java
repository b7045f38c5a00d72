/*
 * Rate-limits calls to the listed rights-check APIs. After a call is recorded, further calls are
 * refused for 30 minutes unless a payment has set the VIP flag, which lets one call through early.
 * callApiWithName records a call and starts the Handler countdown, getCanCallApi answers whether a
 * call is allowed now, and setCallApiWithPayment raises every VIP flag and notifies registered
 * delegates. Callers ask getCanCallApi, make their request, then call callApiWithName.
 */
package com.seldanex.android.content.helper;

import android.content.Context;
import android.os.Handler;

import java.util.ArrayList;
import java.util.HashMap;

public class RefreshApiHelper {
    private Context mContext;
    private Handler mHandler;

    public interface Delegate {

        public void onVIPStatusChange();
    }

    private ArrayList<Delegate> mDelegates = new ArrayList<>();

    public static enum API_NAME {
        CheckYesNoRight,
        CheckSayHiRight
    }

    /**
     * Per API: true after a payment until the next recorded call; while true it overrides the
     * countdown.
     */
    public HashMap<API_NAME, Boolean> vipStatusChanges = new HashMap<>();
    /**
     * Per API: true when the 30-minute window has elapsed or was never started.
     */
    public HashMap<API_NAME, Boolean> canCallApiWithCountDown = new HashMap<>();
    /**
     * Pending reset Runnable per API; an entry stays after it has fired, until the next call or a
     * reset removes it.
     */
    public HashMap<API_NAME, Runnable> apiRunnables = new HashMap<>();

    /**
     * 10 × 60 × 1000 × 3 = 1,800,000 ms.
     */
    private final int CALL_API_TIME = 10 * 60 * 1000 * 3; // 30 mins


    private static RefreshApiHelper sRefreshApiHelper;

    /**
     * Lazy singleton; the Context of the first caller is kept and later ones are ignored.
     */
    public static RefreshApiHelper getSharedHelper(Context context) {
        if(sRefreshApiHelper == null)
            sRefreshApiHelper = new RefreshApiHelper(context);

        return sRefreshApiHelper;
    }

    public RefreshApiHelper(Context context) {
        super();

        this.mHandler = new Handler();
        this.mContext = context;

        // Seeds both flag maps for every enum value, so every API starts callable and without a
        // VIP override.
        for(API_NAME api_name : API_NAME.values()) {
            vipStatusChanges.put(api_name,false);
            canCallApiWithCountDown.put(api_name,true);
        }
    }

    public void addDelegate(Delegate delegate) {
        if (!mDelegates.contains(delegate)) {
            mDelegates.add(delegate);
        }
    }

    public void removeDelegate(Delegate delegate) {
        if (mDelegates.contains(delegate)) {
            mDelegates.remove(delegate);
        }
    }

    public void setCallApiWithPayment(){
        for(API_NAME api_name : vipStatusChanges.keySet()) {
            vipStatusChanges.put(api_name,true);
        }
        for (Delegate delegate : mDelegates) {
            delegate.onVIPStatusChange();
        }
    }

    public void callApiWithName(API_NAME api_name) {
            // A call is allowed by either the countdown flag or a VIP flag. Example: right after a
            // payment the countdown is false, VIP is true and a timer is pending; the else branch
            // cancels that timer and recurses, and the recursion, with VIP still set and no timer
            // left, starts a fresh 30-minute window.
            if (canCallApiWithCountDown.containsKey(api_name) && getCanCallApi(api_name)) {
                if (!apiRunnables.containsKey(api_name)) {
                    canCallApiWithCountDown.put(api_name, false);
                    Runnable runnable = ()-> {
                        canCallApiWithCountDown.put(api_name, true);
                    };
                    mHandler.postDelayed(runnable, CALL_API_TIME);
                    apiRunnables.put(api_name, runnable);
                } else {
                    mHandler.removeCallbacks(apiRunnables.remove(api_name));
                    callApiWithName(api_name);
                }
            }
            // Clearing the VIP flag after the call means a payment lets only one early call
            // through.
            if(vipStatusChanges.containsKey(api_name)){
                vipStatusChanges.put(api_name,false);
            }
    }

    public boolean getCanCallApi(API_NAME api_name){
        // The countdown flag wins; otherwise the VIP flag decides; absent keys give false.
        if (canCallApiWithCountDown.containsKey(api_name) && canCallApiWithCountDown.get(api_name)) {
            return canCallApiWithCountDown.get(api_name);
        }else if (vipStatusChanges.containsKey(api_name) && vipStatusChanges.get(api_name)) {
            return vipStatusChanges.get(api_name);
        }else{
            return false;
        }
    }

    /**
     * Reopens the window and cancels its timer but leaves the VIP flag unchanged.
     */
    public void resetByName(API_NAME api_name) {
        if (canCallApiWithCountDown.containsKey(api_name)) {
            canCallApiWithCountDown.put(api_name, true);
        }
        if (apiRunnables.containsKey(api_name)) {
            mHandler.removeCallbacks(apiRunnables.get(api_name));
            apiRunnables.remove(api_name);
        }
    }

    /**
     * Restores the constructor state: all APIs callable, no VIP override, no timers.
     */
    public void resetAllData() {
        for (API_NAME api_name:canCallApiWithCountDown.keySet()){
            canCallApiWithCountDown.put(api_name, true);
        }
        for(API_NAME api_name : vipStatusChanges.keySet()) {
            vipStatusChanges.put(api_name,false);
        }
        for(API_NAME api_name:apiRunnables.keySet()) {
            mHandler.removeCallbacks(apiRunnables.get(api_name));
        }
        apiRunnables.clear();
    }

}
