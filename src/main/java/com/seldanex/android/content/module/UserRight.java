/*
 * Parses a server JSON object describing which user actions are permitted into a tree of
 * public-field holders. The UserRight constructor reads one sub-object per action key and hands
 * each to a nested class. Most of those classes extend FeatureRight, whose constructor fills the
 * shared fields (result, message, popup, country codes and so on) before the subclass reads its
 * own extras. Every field is filled once at construction from opt* lookups, so absent keys yield
 * defaults rather than errors. A non-object entry inside countryCodeList raises JSONException.
 */
package com.seldanex.android.content.module;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserRight {
    /**
     * whether can respond yes/no
     */
    public CheckYesNoRight checkYesNoRight;

    /**
     * whether use image
     */
    public UploadPhotoRight uploadPhotoRight;
    /**
     * stickers
     */
    public StickerRight stickerRight;


    /**
     * whether use audio
     */
    public UploadAudioRight uploadAudioRight;

    /**
     * whether send message
     */
    public SendMsgRight sendMsgRight;

    /*
       hi right
     */
    public SayHiRight sayHiRight;


    /**
     * A null object returns at once, leaving every right field null, so callers must null-check
     * each field, checkYesNoRight included.
     */
    public UserRight(JSONObject object) throws JSONException {
        if(object == null){
            return;
        }
        // Unlike the other rights, this one is built even when the "checkYesNoRight" key is
        // missing. CheckYesNoRight accepts null and then leaves its three YesNoRight fields null
        // and canViewSuperMsg false.
        this.checkYesNoRight = new CheckYesNoRight(object.optJSONObject("checkYesNoRight"));
        // The JSON keys carry a "check" prefix that the field names drop, e.g.
        // "checkUploadPhotoRight" fills uploadPhotoRight. A missing or non-object value leaves the
        // field null and keeps null away from FeatureRight's constructor, which dereferences its
        // argument.
        this.uploadPhotoRight = object.optJSONObject("checkUploadPhotoRight") == null ? null : new UploadPhotoRight(object.optJSONObject("checkUploadPhotoRight"));
        this.stickerRight = object.optJSONObject("checkStickerRight") == null ? null : new StickerRight(object.optJSONObject("checkStickerRight"));
        this.uploadAudioRight = object.optJSONObject("checkUploadAudioRight") == null ? null : new UploadAudioRight(object.optJSONObject("checkUploadAudioRight"));
        this.sendMsgRight = object.optJSONObject("checkSendMsgRight") == null ? null : new SendMsgRight(object.optJSONObject("checkSendMsgRight"));
        this.sayHiRight = object.optJSONObject("checkSayHiRight") == null ? null : new SayHiRight(object.optJSONObject("checkSayHiRight"));
    }


    /**
     * Groups three yes/no quota records, each read from its own key ("yesNo", "replyYesNo",
     * "superLike") and null when that key is absent.
     */
    public static class CheckYesNoRight {
        public YesNoRight yesNoRight;
        //是否能回复yesNo
        public YesNoRight replyYesNoRight;
        //是否能用superlike
        public YesNoRight SuperYesNoRight;
        /**
         * Read from the checkYesNoRight object itself. YesNoRight has a field of the same name
         * read from each nested object, and the two are independent.
         */
        public boolean canViewSuperMsg;

        /**
         * Tolerates a null argument, in which case all fields keep their Java defaults.
         */
        public CheckYesNoRight(JSONObject object) throws JSONException {
            if (object != null) {
                this.canViewSuperMsg = object.optBoolean("canViewSuperMsg",false);
                this.yesNoRight = object.optJSONObject("yesNo") == null ? null : new YesNoRight(object.optJSONObject("yesNo"));
                this.replyYesNoRight = object.optJSONObject("replyYesNo") == null ? null : new YesNoRight(object.optJSONObject("replyYesNo"));
                this.SuperYesNoRight = object.optJSONObject("superLike") == null ? null : new YesNoRight(object.optJSONObject("superLike"));
            }
        }
    }

    /**
     * Extends FeatureRight with daily click and super-like counters. The argument must be non-null
     * because the inherited constructor reads from it first.
     */
    public static class YesNoRight extends FeatureRight {
        /**
         * This int hides FeatureRight's String result. Code holding a YesNoRight reference sees
         * the number (default 0), while code holding a FeatureRight reference sees the string read
         * by super.
         */
        public int result;

        /**
         * Defaults to -1 rather than 0 when the key is absent, so a missing count can be told
         * apart from a real zero. The two daily limits below use the same default.
         */
        public int numAlreadyClickToday;

        public int maxDailyLimitClickForNonVIP;

        public int maxDailyLimitClickForVIP;

        public String becomeVIPToUseUnlimitedYesNo;

        public boolean canUseSuperLike;

        public boolean canUseReverse;

        public boolean canReplyYN;

        /**
         * These super-like counters default to 0 rather than -1, so an absent quota and a zero
         * quota read the same.
         */
        public int maxDailySuperLikeQuota;

        public int numAlreadySuperLikeToday;

        public String superLikeAlert;

        public String vipExceedYesNoQuota;

        public boolean canViewSuperMsg;

        /**
         * Hides FeatureRight.message; both are filled from the same "message" key, so they hold
         * equal strings.
         */
        public String message;

        public YesNoRight(JSONObject object) throws JSONException {
            super(object);
            this.result = object.optInt("result", 0);
            this.numAlreadyClickToday = object.optInt("numAlreadyClickToday", -1);
            this.maxDailyLimitClickForNonVIP = object.optInt("maxDailyLimitClickForNonVIP", -1);
            this.maxDailyLimitClickForVIP = object.optInt("maxDailyLimitClickForVIP", -1);
            this.becomeVIPToUseUnlimitedYesNo = object.optString("becomeVIPToUseUnlimitedYesNo", "");
            this.canUseSuperLike = object.optBoolean("canUseSuperLike", false);
            this.canUseReverse = object.optBoolean("canUseReverse", false);
            this.canReplyYN = object.optBoolean("canReplyYN", false);
            this.maxDailySuperLikeQuota = object.optInt("maxDailySuperLikeQuota", 0);
            this.numAlreadySuperLikeToday = object.optInt("numAlreadySuperLikeToday", 0);
            this.superLikeAlert = object.optString("superLikeAlert", "");
            this.vipExceedYesNoQuota = object.optString("vipExceedYesNoQuota", "");
            this.canViewSuperMsg = object.optBoolean("canViewSuperMsg", false);
            this.message = object.optString("message", "");
            this.showPopUpType = object.optInt("showPopUpType", 0);
        }
    }

    /*
     uploadPhotoRight
     */
    public static class UploadPhotoRight extends FeatureRight {
        public UploadPhotoRight(JSONObject object) throws JSONException {
            super(object);
        }
    }

    /*
     uploadAudioRight
     */
    public static class UploadAudioRight extends FeatureRight {
        public UploadAudioRight(JSONObject object) throws JSONException {
            super(object);
        }
    }

    /*
     sendMsgRight
     */
    public static class SendMsgRight extends FeatureRight {
        public SendMsgRight(JSONObject object) throws JSONException {
            super(object);
        }
    }

    /*
     stickerRight
     */
    public static class StickerRight extends FeatureRight {
        public StickerRight(JSONObject object) throws JSONException {
            super(object);
        }
    }


    /**
     * Holds the fields common to every right. Subclasses call this constructor first and then add
     * their own fields. Fields are public and mutable, with no checks beyond the opt* defaults.
     */
    public static class FeatureRight {

        // from server
        public String result;

        // from server
        public String message;

        //from server
        public int defaultPlanNum;

        public int redirectActionType;

        //国家code
        public ArrayList<PhoneCountryCode> countryCodeList = new ArrayList<>();

        //是否显示我有优惠码的按钮
        public boolean showHaveCodeBtn;

        // user country
        public String userCountry;

        // message content
        public String content;

        // check whether pop
        public int showPopUpType;

        // pop icon
        public String icon;

        // sms provider
        public String smsProvider;

        public int vipSource;

        /**
         * Requires a non-null object, because every line calls a method on it. Absent keys give ""
         * for strings, 0 for ints and false for booleans.
         */
        public FeatureRight(JSONObject object) throws JSONException {
            this.result = object.optString("result", "");
            this.message = object.optString("message", "");
            this.defaultPlanNum = object.optInt("defaultPlanNum", 0);
            this.redirectActionType = object.optInt("redirectActionType", 0);

            // optJSONArray yields null for a missing or non-array value, which skips the loop.
            JSONArray array = object.optJSONArray("countryCodeList");
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    // Unlike the opt* calls, getJSONObject throws JSONException when an element is
                    // not an object, e.g. a plain string in the array. That exception aborts this
                    // constructor and, through its callers, the whole UserRight.
                    JSONObject json = array.getJSONObject(i);
                    PhoneCountryCode countryCode = new PhoneCountryCode(json);
                    countryCodeList.add(countryCode);
                }
            }
            this.showHaveCodeBtn = object.optBoolean("showHaveCodeBtn", false);

            this.userCountry = object.optString("userCountry", "");

            this.content = object.optString("content", "");

            this.smsProvider = object.optString("smsProvider", "");

            this.icon = object.optString("icon", "");

            this.showPopUpType = object.optInt("showPopUpType", 0);

            this.vipSource = object.optInt("vipSource", 0);
        }
    }

    /*
    sayHiRight
    */
    public static class SayHiRight extends FeatureRight {
        /**
         * Today's say-hi count and its daily cap, both 0 when absent, so a missing cap reads the
         * same as a cap of zero.
         */
        public int numAlreadyHiToday;
        public int maxDailyLimitHi;
        public String button1;

        public FreeVip freeVip;

        public SayHiRight(JSONObject object) throws JSONException {
            super(object);
            this.numAlreadyHiToday = object.optInt("numAlreadyHiToday",0);
            this.maxDailyLimitHi = object.optInt("maxDailyLimitHi", 0);
            this.button1 = object.optString("button1", "");
            // The free-VIP data comes from the "popUp" key. freeVip stays null when that key is
            // absent or not an object.
            JSONObject freeVipObject = object.optJSONObject("popUp");
            if(freeVipObject != null){
                this.freeVip = new FreeVip(freeVipObject);
            }
        }
    }
}
