/*
 * Models a single chat message: it is built fresh for an outgoing message, parsed from a JSON
 * object or string, or filled from another message by setOptionChat, and written back out through
 * toMap and toJSONString. getMessageType picks a display category from the hide, action, sender,
 * send and reply flags, and isImageMsg checks the type string. For image sends, getFileData checks
 * a local file and returns resized data, or returns null and leaves a localized reason in
 * mTempImageUrlError. updateChatTime turns the send and now strings into a countdown length and an
 * absolute target on the device clock.
 */
package com.seldanex.android.content.module;

import android.content.Context;

import com.seldanex.android.R;
import com.seldanex.android.content.helper.ImagePickerHelper;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

import org.json.JSONException;
import org.json.JSONObject;

public class Chat {

    /**
     * Display categories; getMessageType returns HIDDEN, ADMIN, CANT_SEND, OPTION or NORMAL, never
     * AUDIO.
     */
    public static final int MESSAGE_TYPE_HIDDEN = 1;
    public static final int MESSAGE_TYPE_ADMIN = 2;
    public static final int MESSAGE_TYPE_CANT_SEND = 3;
    public static final int MESSAGE_TYPE_NORMAL = 4;
    public static final int MESSAGE_TYPE_OPTION = 5;
    public static final int MESSAGE_TYPE_AUDIO = 6;

    public static final String DATING_ANSWER_TYPE_ACCEPT = "1";
    public static final String DATING_ANSWER_TYPE_REJECT = "2";

    public String mPkey;
    public String mMessage;
    public int mSender;
    public String mDate;
    public Boolean mCanSent;
    public String mActionURL;
    public String mActionText;
    public String msgDateText;
    public String msgTimeText;
    public Boolean mIsHide;
    public Boolean mByUserBC;
    public Boolean mIsNonSentMessage;
    public String mLocalKey;
    public String mAfterKey;
    public String mDisplayDate;
    public String mType = "text";
    public Boolean mSending = false;
    public String mTempImageUrl;
    public String mTempImageUrlError;
    public String msgFunction;
    public boolean mIsNeedReply;
    public String mAudioDuration;
    public String mBubbleColor;
    public String mComeFrom = "";
    public boolean isAudioLocal;
    public boolean mIsSuperMsg = false;
    public String mRandomKey;
    public String mUserPKey;
    public String mReplyTitle;
    public String mReplyAnswer;
    public DatingEvent mDatingEvent;
    public boolean mReadFlag;
    public String mDatingRequestAcceptedTips;
    public int mSendingProgress;
    public int mSendingState;
    public String nowDate;
    public String sendDate;
    public String createdDate;
    public String isHideImage;
    public Timer timerForChat;
    public long remainderTime;
    public long targetTime;

    /**
     * Builds an unsent local message stamped with the current time: mDate to the millisecond, and
     * mLocalKey the same instant as digits only, so two messages made in one millisecond get equal
     * keys. A null afterKey becomes No_After_Key ("-1"); sender is set to 1 and sending is
     * allowed.
     */
    public Chat(String message, String afterKey, String messageType) {
        mPkey = "";
        mMessage = message;
        mSender = 1;
        mDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new java.util.Date());
        mCanSent = true;
        mActionURL = "";
        mActionText = "";
        msgDateText = "Non-Used";
        msgTimeText = "";
        mIsHide = false;
        mByUserBC = false;
        mIsNonSentMessage = true;
        mLocalKey = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new java.util.Date());
        mAfterKey = afterKey == null ? Chat.No_After_Key : afterKey;
        mDisplayDate = "";
        mSending = false;
        mType = messageType;
        this.mTempImageUrl = "";
        this.mTempImageUrlError = "";
        this.msgFunction = "";
        this.mIsNeedReply = false;
        this.mBubbleColor = "";
        this.isAudioLocal = false;
        this.isHideImage = "";
    }

    public Chat() {
        // Delegates with an empty message and afterKey, so mAfterKey is "" rather than "-1", and
        // with the type string "tex" as written.
        this("","","tex");
    }
    public Chat(String jsonString) throws JSONException {
        this(new JSONObject(jsonString));
    }

    public Chat(JSONObject jsonObject) throws JSONException {
        // A null object leaves every field at its Java default or declared initializer (mType
        // "text", mSending false, mComeFrom "", mIsSuperMsg false), so Boolean fields such as
        // mIsHide and mCanSent stay null.
        if (jsonObject == null) {
            return;
        }
        // Keys match those written by toMap where both exist; optString with a null fallback
        // leaves absent string fields null, not empty.
        mPkey = jsonObject.optString("pkey", null);
        mMessage = jsonObject.optString("message", null);
        mSender = jsonObject.optInt("sender", 1);
        mDate = jsonObject.optString("date", null);
        mCanSent = jsonObject.optBoolean("canSent", false);
        mActionURL = jsonObject.optString("actionURL", null);
        mActionText = jsonObject.optString("actionText", null);
        msgDateText = jsonObject.optString("dateText", null);
        msgTimeText = jsonObject.optString("timeText", null);
        mIsHide = jsonObject.optBoolean("isHide", false);
        mByUserBC = jsonObject.optBoolean("byUserBC", false);
        mIsNonSentMessage = jsonObject.optBoolean("mIsNonSentMessage", false);
        mLocalKey = jsonObject.optString("mLocalKey", null);
        mAfterKey = jsonObject.optString("mAfterKey", null);
        mType = jsonObject.optString("type", "text");
        mComeFrom = jsonObject.optString("comeFrom", "");
        mAudioDuration = jsonObject.optString("audioDuration", null);
        mDisplayDate = jsonObject.optString("displayDate", null);
        mSending = false;
        mTempImageUrl = jsonObject.optString("tempImageUrl", "");
        mTempImageUrlError = "";
        msgFunction = jsonObject.optString("msgFunction", "");
        mIsNeedReply = jsonObject.optBoolean("needReply", false);
        mBubbleColor = jsonObject.optString("bubbleColor", "");
        mIsSuperMsg = jsonObject.optBoolean("isSuperMsg", false);
        mRandomKey = jsonObject.optString("randomKey", null);
        mReplyTitle = jsonObject.optString("replyTitle", "");
        // A DatingEvent is always created, receiving null when "datingInfo" is absent.
        mDatingEvent = new DatingEvent(jsonObject.optJSONObject("datingInfo"));
        mReadFlag = jsonObject.optBoolean("readFlag", false);
        mSendingProgress = jsonObject.optInt("sendingProgress", 0);
        mSendingState = jsonObject.optInt("sendingState", 0);
        nowDate = jsonObject.optString("now", "");
        // Reads the same "date" key as mDate but falls back to "" instead of null; updateChatTime
        // parses it.
        sendDate = jsonObject.optString("date", "");
        createdDate = jsonObject.optString("createdDate", "");
        isHideImage = jsonObject.optString("isHideImage", "");
        mReplyAnswer = jsonObject.optString("replyAnswer", "");
        mDatingRequestAcceptedTips = jsonObject.optString("datingRequestAcceptedTips", "");
    }

    /**
     * Copies only the fields needed to render an option row derived from chat; mMessage, mType and
     * the action fields keep this object's values. The DatingEvent reference is shared with chat,
     * not copied.
     */
    public void setOptionChat(Chat chat) {
        mSender = chat.mSender;
        mIsHide = chat.mIsHide;
        mIsNeedReply = chat.mIsNeedReply;
        // A leading "GetContact" is stripped, and replace removes every occurrence, e.g.
        // "GetContactPhone" becomes "Phone"; other values copy unchanged.
        msgFunction = chat.msgFunction.startsWith("GetContact") ? chat.msgFunction.replace("GetContact", "") : chat.msgFunction;
        mUserPKey = chat.mUserPKey;
        // The suffix keeps the option row's key distinct from its source, e.g. "42" becomes
        // "42_option".
        mPkey = chat.mPkey+"_option";
        mDate = chat.mDate;
        mReplyTitle = chat.mReplyTitle;
        msgTimeText = chat.msgTimeText;
        mDatingEvent = chat.mDatingEvent;
    }

    /**
     * Writes the keys the JSON constructor reads, but omits comeFrom, audioDuration, isSuperMsg,
     * datingInfo, sendingProgress, sendingState, now and createdDate, so a round trip through
     * toJSONString and Chat(String) resets those to their parse defaults.
     */
    public Map<String, Object> toMap() {
        Map<String, Object> managerMap = new HashMap<>();
        managerMap.put("pkey", mPkey);
        managerMap.put("message", mMessage);
        managerMap.put("sender", mSender);
        managerMap.put("date", mDate);
        managerMap.put("canSent", mCanSent);
        managerMap.put("actionURL", mActionURL);
        managerMap.put("actionText", mActionText);
        managerMap.put("dateText", msgDateText);
        managerMap.put("timeText", msgTimeText);
        managerMap.put("isHide", mIsHide);
        managerMap.put("byUserBC", mByUserBC);
        managerMap.put("mIsNonSentMessage", mIsNonSentMessage);
        managerMap.put("mLocalKey", mLocalKey);
        managerMap.put("displayDate", mDisplayDate);
        managerMap.put("mAfterKey", mAfterKey);
        managerMap.put("type", mType);
        managerMap.put("tempImageUrl", mTempImageUrl);
        managerMap.put("msgFunction", msgFunction);
        managerMap.put("needReply", mIsNeedReply);
        managerMap.put("bubbleColor", mBubbleColor);
        managerMap.put("randomKey", mRandomKey);
        managerMap.put("replyTitle", mReplyTitle);
        managerMap.put("readFlag", mReadFlag);
        managerMap.put("isHideImage", isHideImage);
        managerMap.put("replyAnswer", mReplyAnswer);
        managerMap.put("datingRequestAcceptedTips", mDatingRequestAcceptedTips);

        return managerMap;
    }

    public String toJSONString() {
        return new JSONObject(this.toMap()).toString();
    }

    /**
     * Only .jpg, .jpeg, .png and .gif paths (trimmed, case-insensitive) can yield data; every
     * other path returns null with an error message set, and a missing file is reported before any
     * extension check.
     */
    public Object getFileData(Context context, File file) {
        if (file.exists()) {
            if (file.getPath().trim().toLowerCase().endsWith(".jpg") || file.getPath().trim().toLowerCase().endsWith(".jpeg") || file.getPath().trim().toLowerCase().endsWith(".png") || file.getPath().trim().toLowerCase().endsWith(".gif")) {
                // 1024000 is passed to the helper as its size argument; a null result is reported
                // as a wrong format.
                Object data = ImagePickerHelper.resizeImageWithSize(file, 1024000);
                if (data != null) {
                    return data;
                } else {
                    this.mTempImageUrlError = context.getResources().getString(R.string.photo_upload_failure_reason_file_wrong_format);
                    return null;
                }
            } else {
                // 10 * 1024 * 1000 is 10,240,000 bytes; larger non-image files get the size
                // message, smaller ones the format message.
                if (file.length() > 10 * 1024 * 1000) {
                    this.mTempImageUrlError = context.getResources().getString(R.string.photo_upload_failure_reason_file_more_than_10mb_faild);
                } else {
                    this.mTempImageUrlError = context.getResources().getString(R.string.photo_upload_failure_reason_file_wrong_format);
                }
                return null;
            }
        } else {
            this.mTempImageUrlError = context.getResources().getString(R.string.photo_upload_failure_reason_file_not_found);
            return null;
        }
    }

    public boolean isImageMsg() {
        return mType.equalsIgnoreCase("image");
    }

    public static final String No_After_Key = "-1";

    /**
     * Parses second-precision timestamps; on a ParseException, such as for the "" default, it
     * returns the current time instead of failing.
     */
    private java.util.Date parseDate(String nowTime) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date();
        try {
            date = df.parse(nowTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Example: send "12:10:00" and now "12:00:00" on the same day give remainderTime 600,000 ms
     * and targetTime the device clock plus 600,000. Math.abs makes the order of the two
     * irrelevant, and a string that fails to parse is measured as the current time.
     */
    public void updateChatTime() {
        java.util.Date sDate = parseDate(sendDate);
        java.util.Date nDate = parseDate(nowDate);
        remainderTime = Math.abs(sDate.getTime() - nDate.getTime());
        targetTime = System.currentTimeMillis() + remainderTime;
    }

    /**
     * Checks run in priority order: hidden wins over everything, then ADMIN needs both action text
     * and URL non-empty, then sender 1 with sending disallowed, then needReply selects OPTION.
     * mIsHide and mCanSent are unboxed here.
     */
    public int getMessageType() {
        if (mIsHide) {
            return Chat.MESSAGE_TYPE_HIDDEN;
        } else if ((mActionText != null && !mActionText.isEmpty()) && (mActionURL != null && !mActionURL.isEmpty())) {
            return Chat.MESSAGE_TYPE_ADMIN;
        } else if (mSender == 1 && !mCanSent) {
            return Chat.MESSAGE_TYPE_CANT_SEND;
        } else {
            if (mIsNeedReply && !mIsHide) {
                return Chat.MESSAGE_TYPE_OPTION;
            } else {
                return Chat.MESSAGE_TYPE_NORMAL;
            }
        }
    }
}
