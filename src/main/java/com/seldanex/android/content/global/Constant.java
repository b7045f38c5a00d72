/*
 * Holds the app's shared fixed values: integer flags, codes and states, string keys, prefixes,
 * suffixes and identifiers, and two string arrays. Every int and String field here is a
 * compile-time constant, so Java copies its value into each class that reads it, and a changed
 * value reaches those classes only when they are recompiled. The two arrays are not inlined this
 * way. No method order or shared mutable state is involved; the class only groups values.
 */
package com.seldanex.android.content.global;

public class Constant
{
  /**
   * Both blur radii are 20 but live in separate fields, so either can be changed without affecting
   * the other.
   */
  public static final int BLUR_RADIUS = 20;
  public static final int BLOG_TEXT_BLUR_RADIUS = 20;
  /**
   * The public and private add-type indices run from zero, so they line up with positions 0 and 1
   * of a two-item list.
   */
  public static final int BLOG_ADD_TYPE_PUBLIC_INDEX = 0;
  public static final int BLOG_ADD_TYPE_PRIVATE_INDEX = 1;
  /**
   * The three comeFrom values are 0, 1 and 2, each distinct.
   */
  public static final int comeFromUserComment = 0;
  public static final int comeFromRating = 1;
  public static final int comeFromSMS = 2;
  /**
   * The request code 1000 and the results 1001 and 1002 are three different numbers, so one value
   * cannot be read as another.
   */
  public static final int PERMISSION_REQUEST_CODE = 1000;
  public static final int PERMISSION_GRANTED = 1001;
  public static final int PERMISSION_DENIED = 1002;
  /**
   * The flag values are not unique: 6 is shared by three names and 7 by two. Java rejects
   * duplicate case labels in a switch, so code that switches on these values cannot give those
   * names separate branches.
   */
  public static final int FLAG_NORMAL = 1;
  public static final int FLAG_YESNO = 2;
  public static final int FLAG_CONTACT = 3;
  public static final int FLAG_CHAT_TEXT = 4;
  public static final int FLAG_CHAT_PHOTO = 5;
  public static final int FLAG_BlogReply = 6;
  /**
   * Same value 6 as FLAG_BlogReply and FLAG_BLOG.
   */
  public static final int FLAG_AddBlog = 6;
  public static final int FLAG_BLOG = 6;
  public static final int FLAG_CHAT_TOPMSG = 7;
  /**
   * Same value 7 as FLAG_CHAT_TOPMSG.
   */
  public static final int FLAG_BROWSE = 7;
  public static final int FLAG_STICKER = 8;
  public static final int FLAG_SEARCH = 9;
  public static final int Flag_Dating_Event = 10;
  public static final int FLAG_BlogOrPhotoLike = 11;
  public static final int FLAG_BrowseRecord = 12;
  public static final int FLAG_PrivateBlog = 13;
  public static final int FLAG_ViewBlogOrPhotoLike = 14;
  public static final int FLAG_ViewMatchedList = 15;
  public static final int FLAG_ViewYesNoGrid = 16;
  /**
   * The sequence skips 17 here, so no flag uses that value.
   */
  public static final int FLAG_YesNoReverse = 18;
  public static final int FLAG_SpeedUpMessage = 19;
  public static final int FLAG_ViewLikedMeList = 20;
  public static final int FLAG_ManyChat = 21;
  public static final int FLAG_ReadMsgMarker = 22;
  public static final int FLAG_YesNoSuperLike = 23;
  public static final int FLAG_ReplyYesNo = 24;
  public static final int FLAG_YesNoSuperLikeVoice = 25;
  public static final int FLAG_Scene = 26;
  public static final int FLAG_HotMember = 27;
  /**
   * The sequence skips 28 here.
   */
  public static final int FLAG_LastLogin = 29;
  /**
   * The card and grid show types are 1 and 2.
   */
  public static final int YESNO_SHOW_TYPE_CARD = 1;
  public static final int YESNO_SHOW_TYPE_GRID = 2;
  public static final String EXTRA_Dialog = "dialog";
  public static final String EXTRA_IMAGE = "image";
  public static final String EXTRA_CODE = "code";
  public static final String EXTRA_RESULT = "result";
  public static final String EXTRA_CONTENT = "content";
  public static final String EXTRA_POSITION = "position";
  public static final String EXTRA_FUNCTION = "function";
  public static final String EXTRA_OPTION = "option";
  public static final String EXTRA_BUTTON = "button";
  public static final String EXTRA_HEADER = "header";
  public static final String EXTRA_DESC = "desc";
  public static final String EXTRA_BG = "bg";
  public static final String EXTRA_TITLE = "title";
  public static final String EXTRA_TYPE = "type";
  public static final String EXTRA_USER_KEY = "userKey";
  public static final String EXTRA_MEMBER_KEY = "memberKey";
  /**
   * The key text is "iconURLL". Any reader and writer must use this exact string, so refer to the
   * constant rather than retyping the literal.
   */
  public static final String EXTRA_ICON_URL = "iconURLL";
  public static final String EXTRA_LATEST_MSG = "latestMessage";
  public static final String EXTRA_LATEST_TYPE = "latestType";
  public static final String EXTRA_UNREAD_COUNT = "totalUnreadMatchedRecord";
  public static final String EXTRA_REMINDER = "reminder";
  public static final String EXTRA_POINT_SOURCE = "POINT_SOURCE";
  public static final String EXTRA_DISCOUNT = "discount";
  public static final String EXTRA_ACTION = "action";
  public static final String EXTRA_URL = "url";
  public static final String EXTRA_PROVIDER = "provider";
  public static final String EXTRA_CAN_RESEND = "canResendSMSCode";
  public static final String EXTRA_RESEND_CODE_SEC = "resendSMSCodeSec";
  /**
   * Same text as PREF_KEY_USER_COUNTRY, so both names resolve to the key "userCountry".
   */
  public static final String EXTRA_USER_COUNTRY = "userCountry";
  public static final String EXTRA_COUNTRY_CODE = "countryCode";
  public static final String EXTRA_CAN_EDIT_COUNTRY_CODE = "canEditCountryCode";
  public static final String EXTRA_NAME = "name";
  /**
   * Same text as PREF_KEY_SIGNIN_METHOD.
   */
  public static final String EXTRA_SIGNIN_METHOD = "signInMethod";
  /**
   * Same text as EXTRA_CONTENT, so a value stored under one name is read back under the other.
   */
  public static final String EXTRA_SMS_CONTENT = "content";
  public static final String EXTRA_USER_NAME = "username";
  public static final String EXTRA_MEMBER_LIST = "memberList";
  public static final String EXTRA_COME_FROM = "comeFrom";
  public static final String EXTRA_SHOW_MORE = "showMore";
  public static final String EXTRA_TOKEN = "token";
  public static final String EXTRA_MSG_TIME_TEXT = "msgTimeText";
  public static final String EXTRA_MSG_DATETIME = "msgDateTimeText";
  public static final String EXTRA_MSG_IS_HIDE = "isHide";
  public static final String EXTRA_LATEST_MSG_HIDE = "latestMessageHide";
  public static final String EXTRA_SAVE_NOW = "saveNow";
  public static final String EXTRA_COUNTRY_CODE_LIST = "countryCodeArrayList";
  public static final String EXTRA_COUNTRY_CODE_ARR = "countryCodeArr";
  public static final String EXTRA_SHOW_HAVE_CODE_BTN = "showHaveCodeBtn";
  public static final String EXTRA_CAN_SEND_MSG = "canSentMsg";
  public static final String EXTRA_LOCKPOPUP = "lockPopup";
  public static final String EXTRA_USER_PHOTO = "userPhoto";
  public static final String EXTRA_DEFAULT_CODE = "defCode";
  public static final String EXTRA_BLOCKED = "isBlocked";
  /**
   * A PREF_KEY constant declared among the EXTRA keys; its prefix, not its position, marks its
   * group.
   */
  public static final String PREF_KEY_SIGNIN_WITH_APPLE_URL = "signInWithAppleUrl";
  public static final String EXTRA_POP_UP = "isPopup";
  public static final String EXTRA_VERIFY_CODE = "verificationCode";
  public static final String EXTRA_PHONE_NUMBER = "phoneNumber";
  public static final String EXTRA_ERROR_STATE = "errorState";
  /**
   * The API states run 1 to 4 in call order: pending, calling, success, failed.
   */
  public static final int API_PENDING = 1;
  public static final int API_CALLING = 2;
  public static final int API_SUCCESS = 3;
  public static final int API_FAILED = 4;
  /**
   * The suffix is plain text to concatenate, for example "reply" + OPTION_MSG_SUFFIX gives
   * "reply_option".
   */
  public static final String OPTION_MSG_SUFFIX = "_option";
  /**
   * The braces and hashes belong to the literal prefix text.
   */
  public static final String SAY_HI_TEXT_PREFIX = "{##HI##}";
  public static final String SMS_PROVIDER_FIREBASE = "Firebase";
  public static final String SMS_PROVIDER_SERVER = "Server";
  public static final String SMS_PROVIDER_FB = "AccountKit";
  public static final String SMS_FUNCTION_VERIFY = "VerifyPhone";
  public static final String SMS_FUNCTION_LOGIN = "Login";
  public static final String SuperMsg_Activate = "activateSuperMsgAlert";
  public static final String SuperMsg_Deactivate = "deactivateSuperMsgAlert";
  public static final String PAYMENT_GOOGLE = "googleplay";
  public static final String NOTICE_TYPE_BLOG_LIKE = "blogLike";
  public static final String NOTICE_TYPE_PHOTO_LIKE = "photoLike";
  /**
   * The blog and photo like-list types are 1 and 2.
   */
  public static final int LIKE_LIST_TYPE_BLOG = 1;
  public static final int LIKE_LIST_TYPE_PHOTO = 2;
  public static final String MSG_FUNCTION_JOIN_DATING = "JoinDating";
  public static final String MSG_FUNCTION_GET_CONTACT_SUFFIX = "GetContact";
  public static final String PREF_KEY_USER_COUNTRY = "userCountry";
  public static final String PREF_KEY_COUNTRY_CODE_LIST = "countryCodeList";
  public static final String PREF_KEY_PROVIDER = "smsProvider";
  public static final String PREF_KEY_SIGNIN_METHOD = "signInMethod";
  public static final String PREF_KEY_SMS_SHOW_HAVE_CODE_BTN = "smsShowHaveCodeBtn";
  public static final String PREF_KEY_IS_SINGUP = "isSingup";
  public static final String PREF_KEY_FACEBOOK_ADV_APP_ID = "facebookAdvAppId";
  public static final String PREF_KEY_SMS_DESC = "smsDesc";
  public static final String PREF_KEY_SIGNIN_METHOD_SUB = "signInMethodSub";
  public static final String PREF_KEY_SIGNIN_METHOD_MAIN = "signInMethodMain";
  public static final String PICASSO_TAG_PROFILE = "Profile_Photo";
  public static final String DIALOG_TAG_BLOG_DETAIL = "Dialog_Blog_Detail";
  public static final String DIALOG_TAG_NUMBER_PICKER = "Dialog_Number_Picker";
  /**
   * These statuses are the strings "1" to "3", not ints, so compare them with String equality
   * rather than against numbers such as the API states.
   */
  public static final String CONTACT_STATUS_PENDING = "1";
  public static final String CONTACT_STATUS_REQUESTING = "2";
  public static final String CONTACT_STATUS_SUCCESS = "3";
  public static final String API_KEY_POS = "apiKeyIndexPosition";
  public static final String API_KEY_CONTACT = "apiKeyContactType";
  /**
   * The separator has no regex metacharacters, so String.split treats it literally. For example,
   * "18#//-//#30" splits into "18" and "30".
   */
  public static final String SEARCH_MEMBER_RANGE_SPLIT = "#//-//#";
  /**
   * These three strings match the first three entries of SEARCH_MEMBER_KEY.
   */
  public static final String SEARCH_MEMBER_AGE = "age";
  public static final String SEARCH_MEMBER_HEIGHT = "height";
  public static final String SEARCH_MEMBER_LOCATION = "location";
  /**
   * The prefix joined with a search key, for example "age", gives "YesNoSearch_age".
   */
  public static final String SEARCH_MEMBER_PREFIX_SAVE_KEY = "YesNoSearch_";
  public static final String PurchasePointItemID_ChatMessage = "Message";
  public static final String PurchasePointItemID_YESNO = "YesNo";
  public static final String PurchasePointItemID_Stickers = "Stickers";
  public static final String PurchasePointItemID_ReqeuestContact = "RequestContact";
  public static final String PurchasePointItemID_SuperMessage = "SuperMessage";
  /**
   * The point sources are numbered 1 to 5.
   */
  public static final int Point_Source_Menu = 1;
  public static final int Point_Source_YesNo = 2;
  public static final int Point_Source_Contact = 3;
  public static final int Point_Source_SupMsg = 4;
  public static final int Point_Source_Sticker = 5;
  /**
   * These seven strings are the same values that contactArr lists, though in a different order.
   */
  public static final String CONTACT_PHONE = "phone";
  public static final String CONTACT_WHATSAPP = "whatsApp";
  public static final String CONTACT_FACEBOOK = "facebook";
  public static final String CONTACT_EMAIL = "email";
  public static final String CONTACT_LINE = "line";
  public static final String CONTACT_WECHAT = "weChat";
  public static final String CONTACT_INSTAGRAM = "instagram";
  public static final String EXTRA_RANDOMKEY = "randomKey";
  public static final String EXTRA_TEMPLATE_MSG = "templateMsg";
  public static final String EXTRA_ShowPopupType = "EXTRA_ShowPopupType";
  public static final String EXTRA_KEY = "key";
  public static final String EXTRA_SEND_COUPON_METHOD = "sendCouponMethod";
  public static final String EXTRA_RedirectActionType = "EXTRA_RedirectActionType";
  public static final String EXTRA_PurchaseQuotaPopupData = "EXTRA_PurchaseQuotaPopupData";
  /**
   * The array holds all seven CONTACT_* values, ordered facebook, whatsApp, weChat, line, phone,
   * instagram, email, unlike their declaration order.
   */
  public static final String[] contactArr = {"facebook", "whatsApp", "weChat", "line", "phone", "instagram", "email"};
  /**
   * There are twelve keys, with "location" before "height". The first three equal
   * SEARCH_MEMBER_AGE, SEARCH_MEMBER_LOCATION and SEARCH_MEMBER_HEIGHT.
   */
  public static final String[] SEARCH_MEMBER_KEY = {"age", "location", "height", "occupation", "horoscope", "educationlevel", "personality", "bloodtype", "smoke", "religion", "interest", "relationship" };
  public static final String EXTRA_RELOAD = "isReload";

  /**
   * The constructor is empty because every member is static and an instance holds no state.
   */
  public Constant()
  {
  }
}
