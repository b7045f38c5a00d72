/*
 * Keeps sticker categories and their stickers in memory, ordered by each item's seq value, and
 * handles unlocking a locked category. The three setStickerInfo overloads all end in the list
 * overload, which rebuilds the ordered category keys, the ordered sticker keys of each category
 * and the lookups by pkey. The getters then read those structures. purchaseCategory routes a
 * locked category by its type to a VIP popup, to a coin confirmation that starts a point purchase,
 * or to a coin top-up screen. PointRequest reports back through this class's delegate methods,
 * which pass the outcome to the stored StickerHelperPurchaseResult; one static instance holds all
 * of this state.
 */
package com.seldanex.android.content.helper;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.seldanex.android.R;
import com.seldanex.android.content.activity.Quota.PopupOrRedirectHelper;
import com.seldanex.android.content.activity.chat.UnlockStickerPopupActivity;
import com.seldanex.android.content.activity.payment.PaymentCoins.PaymentCoinsActivity;
import com.seldanex.android.content.customView.alertview.AppAlertView;
import com.seldanex.android.content.global.AppBuildInType;
import com.seldanex.android.content.global.AppGlobal;
import com.seldanex.android.content.module.Sticker;
import com.seldanex.android.content.module.StickerCategory;
import com.seldanex.android.request.PointRequest;

import et.android.library.connection.ETConnection;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself as the delegate of its own PointRequest, so purchase outcomes arrive in the two
 * didPointRequest methods below.
 */
public class StickerHelper implements PointRequest.Delegate {
    public final static int StickersInRow = 4;
    public boolean isShowCategory = false;
    public boolean hasStickerRight = false;
    /**
     * Category type codes: only Normal counts as usable in canUseCategory, and VIP and Point
     * choose the unlock route in purchaseCategory.
     */
    public final static int kType_CategoryType_Normal = 1;
    public final static int kType_CategoryType_VIP = 2;
    public final static int kType_CategoryType_Point = 3;


    /**
     * Set once by sharedHelper and reused afterwards, so the Activity passed on later sharedHelper
     * calls is not used.
     */
    public static StickerHelper sSharedStickerHelper = null;

    /**
     * Category pkeys in ascending category seq order, rebuilt by the list overload of
     * setStickerInfo.
     */
    private ArrayList<String> mCategoryKeys;
    /**
     * Maps a category pkey to that category's sticker pkeys in ascending sticker seq order; a
     * category with no stickers gets no entry, so getStickerSeq returns null for it.
     */
    private HashMap<String, ArrayList> mStickersKeys;
    private HashMap<String, StickerCategory> mCategoryInfo;
    private HashMap<String, Sticker> mStickerInfo;

    private ArrayList<Sticker> mBlogStickers = new ArrayList<>();


    Activity mActivity;
    PointRequest mPointRequest;

    public static StickerHelper sharedHelper(Activity activity) {
        if (sSharedStickerHelper == null) {
            sSharedStickerHelper = new StickerHelper(activity);
        }
        return sSharedStickerHelper;
    }

    /**
     * The collections start empty so the getters work before any data arrives; load() then
     * replaces each one that has a stored value.
     */
    public StickerHelper(Activity activity) {
        super();
        mActivity = activity;
        mCategoryKeys = new ArrayList<>();
        mStickersKeys = new HashMap<>();
        mCategoryInfo = new HashMap<>();
        mStickerInfo = new HashMap<>();

        mPointRequest = new PointRequest(mActivity);
        mPointRequest.mDelegate = this;

        load();
    }

    /**
     * Writes the four structures to the "StickerData" preferences under their field names. The
     * category keys go in as a string set, so their seq order is not kept in storage.
     */
    private void save() {
        SharedPreferences pref = mActivity.getSharedPreferences("StickerData", 0); // 0 - for private mode
        SharedPreferences.Editor editor = pref.edit();

        // Save mCategoryKeys
        Set<String> set = new HashSet<>(mCategoryKeys);
        set.addAll(mCategoryKeys);
        editor.putStringSet("mCategoryKeys", set);

        // Save mStickersKeys
        JSONObject mStickersKeys_jobj = new JSONObject(mStickersKeys);
        editor.putString("mStickersKeys", mStickersKeys_jobj.toString());

        // Save mCategoryInfo
        JSONObject mCategoryInfo_jobj = new JSONObject(mCategoryInfo);
        editor.putString("mCategoryInfo", mCategoryInfo_jobj.toString());

        // Save mStickerInfo
        JSONObject mStickerInfo_jobj = new JSONObject(mStickerInfo);
        editor.putString("mStickerInfo", mStickerInfo_jobj.toString());

        // commit writes synchronously and returns only once the values are stored.
        editor.commit();
    }

    /**
     * Each structure is replaced only when its key is present, so a missing entry keeps the empty
     * collection made in the constructor.
     */
    private void load() {
        SharedPreferences pref = mActivity.getSharedPreferences("StickerData", 0); // 0 - for private mode

        // Load mCategoryKeys
        if (pref.contains("mCategoryKeys")) {
            Set<String> set = pref.getStringSet("mCategoryKeys", new HashSet<String>());
            // The list takes the set's iteration order, not the category seq order.
            mCategoryKeys = new ArrayList<>(set);
        }

        // Load mStickersKeys
        if (pref.contains("mStickersKeys")) {
            JSONObject mStickersKeys_jobj = new JSONObject();
            String jsonStr = pref.getString("mStickersKeys", mStickersKeys_jobj.toString());
            // If parsing fails, loadMapFromJSONString returns null, and that null becomes the
            // field's value.
            mStickersKeys = loadMapFromJSONString(jsonStr);
        }

        // Load mCategoryInfo
        if (pref.contains("mCategoryInfo")) {
            JSONObject mCategoryInfo_jobj = new JSONObject();
            String jsonStr = pref.getString("mCategoryInfo", mCategoryInfo_jobj.toString());
            mCategoryInfo = loadMapFromJSONString(jsonStr);
        }

        // Load mStickerInfo
        if (pref.contains("mStickerInfo")) {
            JSONObject mStickerInfo_jobj = new JSONObject();
            String jsonStr = pref.getString("mStickerInfo", mStickerInfo_jobj.toString());
            mStickerInfo = loadMapFromJSONString(jsonStr);
        }
    }

    /**
     * Copies every key of a JSON object into a raw map, and each value must be a String. Any
     * exception, including a failed cast on a non-string value, returns null instead of a partial
     * map.
     */
    private static HashMap loadMapFromJSONString(String jsonStr) {
        HashMap map = new HashMap();
        try {

            JSONObject jsonObject = new JSONObject(jsonStr);
            Iterator<String> keysItr = jsonObject.keys();
            while(keysItr.hasNext()) {
                String key = keysItr.next();
                String value = (String) jsonObject.get(key);
                map.put(key, value);
            }
        }
       catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    return map;
    }

    /**
     * Drops the category data and both sticker structures, while clearCategory keeps the sticker
     * structures.
     */
    public void clear() {
        clearCategory();
        mStickersKeys.clear();
        mStickerInfo.clear();
    }

    public void clearCategory() {
        mCategoryKeys.clear();
        mCategoryInfo.clear();
    }

    /**
     * A null object, a missing "stickers" key or a value that is not an array leaves the current
     * state unchanged.
     */
    public void setStickerInfo(JSONObject jObj, boolean isOnlyCategory) {
        if (jObj != null && jObj.has("stickers")) {
            JSONArray jArr = jObj.optJSONArray("stickers");
            if (jArr != null) {
                setStickerInfo(jArr, isOnlyCategory);
            }
        }
    }

    /**
     * Elements that throw JSONException while being parsed are skipped, and the rest are still
     * applied. An empty array still reaches the list overload and clears the current data.
     */
    public void setStickerInfo(JSONArray jArr, boolean isOnlyCategory) {

        if (jArr == null) {
            return;
        }

        ArrayList<StickerCategory> categories = new ArrayList<>();

        for (int i = 0; i < jArr.length(); i++) {
            try {
                StickerCategory category = new StickerCategory(jArr.getJSONObject(i));
                categories.add(category);
            }
            catch (JSONException e) {
                e.printStackTrace();
            }
        }
        setStickerInfo(categories, isOnlyCategory);
    }

    /**
     * Sorts seq numbers and maps them back to pkeys. For example, categories "a" seq 3, "b" seq 1
     * and "c" seq 2 sort to [1, 2, 3] and give the keys ["b", "c", "a"].
     */
    public void setStickerInfo(ArrayList<StickerCategory> categories, boolean isOnlyCategory) {

        if (categories == null) {
            return;
        }

        // With isOnlyCategory, sticker lookups from earlier calls stay in place, while the sticker
        // key lists of categories in this batch are overwritten.
        if (isOnlyCategory) {
            clearCategory();
        }
        else {
            clear();
        }

        ArrayList categorySeqs = new ArrayList<Integer>();
        HashMap categoryKeysBySeq = new HashMap<Integer, String>();

        for (StickerCategory category : categories) {

            categorySeqs.add(category.seq);
            // If two categories share a seq, the later pkey overwrites the earlier one here. The
            // sorted list then holds that seq twice, so the later pkey appears twice and the
            // earlier one not at all.
            categoryKeysBySeq.put(category.seq, category.pkey);
            // Categories without stickers are still stored here, so getCategoryWithKey finds them
            // even though the loop skips their stickers.
            mCategoryInfo.put(category.pkey, category);

            if (category.content == null || category.content.size() == 0)
            {
                continue;
            }

            ArrayList stickerSeqs = new ArrayList<Integer>();
            HashMap stickerKeysBySeq = new HashMap<Integer, String>();

            for (Sticker sticker : category.content) {
                stickerSeqs.add(sticker.seq);
                stickerKeysBySeq.put(sticker.seq, sticker.pkey);
                mStickerInfo.put(sticker.pkey, sticker);
            }

            ArrayList sortedStickerKeys = new ArrayList<String>();

            // Sticker keys are ordered the same way as the categories, within each category
            // separately.
            Collections.sort(stickerSeqs);

            for (Integer seq : (ArrayList<Integer>)(stickerSeqs)) {
                sortedStickerKeys.add(stickerKeysBySeq.get(seq));
            }

            mStickersKeys.put(category.pkey, sortedStickerKeys);
        }

        Collections.sort(categorySeqs);

        for (Integer seq : (ArrayList<Integer>)(categorySeqs)) {
            mCategoryKeys.add((String)categoryKeysBySeq.get(seq));
        }

    }

    public void setBlogStickerInfo(ArrayList<Sticker> stickers){
        // Keeps the caller's list itself, so selection changes made by setAllBlogStickerSelect are
        // visible in that list.
        mBlogStickers = stickers;
    }

    public ArrayList<Sticker> getBlogStickers(){
        return mBlogStickers;
    }

    public void setAllBlogStickerSelect(boolean isSelect){
        // Guards against a null list, since setBlogStickerInfo stores whatever it is given.
        if(mBlogStickers != null){
            for (int i=0; i<mBlogStickers.size();i++) {
                mBlogStickers.get(i).isSelected = isSelect;
            }
        }
    }

    /**
     * Dumps all four structures to the log at error level.
     */
    public void log() {
        for (String str:mCategoryKeys ) {
            Log.e("DebugTest:mCategoryKeys","key:" + str);
        }

        for (Map.Entry<String, ArrayList> entry : mStickersKeys.entrySet()) {
            Log.e("DebugTest:mStickersKeys","key:" + entry.getKey() + ":" + entry.getValue().toString());
        }

        for (Map.Entry<String, StickerCategory> entry : mCategoryInfo.entrySet()) {
            Log.e("DebugTest:mStickersKeys","key:" + entry.getKey() + ":" + entry.getValue().toString());
        }

        for (Map.Entry<String, Sticker> entry : mStickerInfo.entrySet()) {
            Log.e("DebugTest:mStickersKeys","key:" + entry.getKey() + ":" + entry.getValue().toString());
        }
    }

    /**
     * Returns the live map, so changes made by a caller also change the helper's state.
     */
    public HashMap getAllCategory() {
        return mCategoryInfo;
    }

    public StickerCategory getCategoryWithKey(String key) {
        if (mCategoryInfo.containsKey(key)){
            return mCategoryInfo.get(key);
        }
        return null;
    }

    public Sticker getStickerWithKey(String key) {
        if (mStickerInfo.containsKey(key)){
            return mStickerInfo.get(key);
        }
        return null;
    }

    public ArrayList getCategorySeq() {
        return mCategoryKeys;
    }

    public ArrayList getStickerSeq(String categoryKey) {
        if (mStickersKeys.containsKey(categoryKey)){
            return mStickersKeys.get(categoryKey);
        }
        return null;
    }

    /**
     * The key must exist, because getCategoryWithKey returns null for an unknown key.
     */
    public void updateCategroyType(int type, String categoryKey) {
        getCategoryWithKey(categoryKey).type = type;
    }

    /**
     * Only the Normal type is usable, and an unknown key gives false.
     */
    public boolean canUseCategory(String categoryKey) {

        StickerCategory category = getCategoryWithKey(categoryKey);

        if (category == null) {
            return  false;
        }

        int type = getCategoryWithKey(categoryKey).type;
        return (type == kType_CategoryType_Normal);
    }

    /**
     * Holds the most recent caller's callback, so every later purchase result goes to that caller.
     */
    StickerHelperPurchaseResult mCallback;
    private boolean mIsPurchasing;
    /**
     * Stores the callback and activity first, because the delegate methods and dialogs use them. A
     * category that is already usable returns without calling the callback.
     */
    public void purchaseCategory(AppCompatActivity activity , String categoryKey, StickerHelperPurchaseResult callback) {

        mCallback = callback;
        mActivity = activity;

        if (canUseCategory(categoryKey)) {
            Log.e("DebugTest", "This Category Always Can Use.");
            return;
        }

        mIsPurchasing = true;

        StickerCategory category = getCategoryWithKey(categoryKey);

        // The do/while(false) lets each type branch break out, so the failure report at the end
        // runs only for a type that is neither VIP nor Point.
        do {
            // Check Current User VIP
            if (category.type == kType_CategoryType_VIP) {
                // The VIP route only opens the unlock popup and does not report to the callback.
                Intent intent = new Intent(activity, UnlockStickerPopupActivity.class);
                activity.startActivity(intent);
                AnimationHelper.intentDialogAnimation(activity);
                break;
            }

            // Check Current User Coin
            if (category.type == kType_CategoryType_Point) {
                StickerCategory purchasCategory = getCategoryWithKey(categoryKey);
                // Both values are parsed from strings. For example, 120 remaining points against a
                // price of 100 shows the confirm dialog, while 80 against 100 opens the coin
                // screen.
                if (Integer.parseInt(AppGlobal.mMember().remainingPoint) >= Integer.parseInt(purchasCategory.point)) {

                    AppAlertView alert = new AppAlertView(activity);
                    alert.setTitle(activity.getResources().getString(R.string.Activity_Msg_Alert_Title));
                    alert.addMessage(R.string.sticker_purchase_confirm_msg);

                    if (purchasCategory != null) {
                        // Has Purchase Data
                        // Show Confirm Dialog
                        alert.addButton(activity.getResources().getString(R.string.general_cancel), null);
                        alert.addButton(activity.getResources().getString(R.string.general_confirm), dialog -> {
                            // Do Purchase
                            String pItemId = AppBuildInType.SharedBuildType().getPointItemIdByName("Stickers");
                            // On success PointRequest calls didPointRequest_PointPurchaseFinished
                            // with the category key; on failure it calls didPointRequest_Error.
                            mPointRequest.pointPurchase(pItemId, purchasCategory.pkey);
                        });
                    } else {
                        alert.addButton(activity.getResources().getString(R.string.general_confirm), dialog -> {
                            mCallback.didStickerHelperPurchaseResult(false, activity.getResources().getString(R.string.sticker_info_loading));
                            mIsPurchasing = false;
                        });
                    }
                    alert.show();
                } else {
                    // The top-up screen opens as a popup with point source 5 and request code 100,
                    // and this route does not call the callback.
                    Intent intent = new Intent(activity, PaymentCoinsActivity.class);
                    intent.putExtra("isPopup", true);
                    intent.putExtra("POINT_SOURCE", 5);
                    ActivityResultHelper.init(activity).startForResult(intent, 100, null);
                    AnimationHelper.intentDialogAnimation(activity);
                }
                break;
            }

            // Other Case Failed
            callback.didStickerHelperPurchaseResult(false, mActivity.getResources().getString(R.string.sticker_purchase_method_notfound));
            mIsPurchasing = false;

        } while (false);
    }

    @Override
    public void didPointRequest_PointPurchaseFinished(String msg, String categoryKey) {
        // Marking the category Normal makes canUseCategory true for it afterwards. An unknown key
        // skips the update but still reports success.
        StickerCategory category = getCategoryWithKey(categoryKey);
        if (category != null ) {
            category.type = kType_CategoryType_Normal;
        }
        mCallback.didStickerHelperPurchaseResult(true,msg);
        mIsPurchasing = false;
    }

    @Override
    public void didPointRequest_Error(PointRequest handle, int req, String error, int redirectActionType, int showPopUpType, ETConnection.ConnectionErrorType errType, int errCode) {

        // With error text, the popup is shown only after the user confirms the alert; with no text
        // it is shown at once.
        if (error != null && error.length() > 0) {
            AppAlertView alert = new AppAlertView(mActivity);
            alert.setTitle(mActivity.getString(R.string.Activity_Msg_Alert_Title));
            alert.addMessage(error);
            alert.addButton(mActivity.getString(R.string.general_confirm), dialog -> showPurchasePointPopup(redirectActionType, showPopUpType));
            alert.show();
        } else {
            showPurchasePointPopup(redirectActionType, showPopUpType);
        }
    }

    /**
     * Passes the redirect and popup types to PopupOrRedirectHelper with the same point source, 5,
     * as the coin screen. It then reports failure with an empty message.
     */
    public void showPurchasePointPopup(int redirectActionType, int showPopUpType) {
        Map<String, Object> additionalInfo = new HashMap<>();
        additionalInfo.put("POINT_SOURCE", 5);
        PopupOrRedirectHelper.show(mActivity, redirectActionType, showPopUpType, additionalInfo, null);

        mCallback.didStickerHelperPurchaseResult(false,"");
        mIsPurchasing = false;
    }

    /**
     * result is true only when a point purchase has finished.
     */
    public interface StickerHelperPurchaseResult {
        void didStickerHelperPurchaseResult(boolean result,String msg);
    }
}
