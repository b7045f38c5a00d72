/*
 * Drives a settings menu whose page is picked by the static currentSettingIndex, which every
 * instance shares: 0 is the top menu and other values are sub-pages. Opening a sub-page starts
 * another SettingsActivity and passes the page number in the comeFrom extra. getCurrentItemList
 * builds an ordered map from title string id to row tag, and reloadSettingItems turns that map
 * into rows whose clicks come back to onClick, which branches on page and tag. The payment-list
 * and chat-right requests answer asynchronously and redraw the rows when they add entries. The
 * back paths reset the index to 0, so the instance underneath redraws as the top menu when it
 * resumes.
 */
package com.seldanex.android.content.activity.setting;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.seldanex.android.R;
import com.seldanex.android.content.ViewModule.PaymentCancelRecurring;
import com.seldanex.android.content.ViewModule.PaymentFeature;
import com.seldanex.android.content.activity.dating.DatingEditTemplateMsgActivity;
import com.seldanex.android.content.activity.emergencyContact.EmergencyContactActivity;
import com.seldanex.android.content.activity.member.Notification.NotificationInfoHandler;
import com.seldanex.android.content.activity.userbcchat.UserBCChatActivity;
import com.seldanex.android.content.customView.alertview.AppAlertView;
import com.seldanex.android.content.global.AppGlobal;
import com.seldanex.android.content.helper.AccountHelper;
import com.seldanex.android.content.helper.GeneralHelper;
import com.seldanex.android.content.helper.SayHiHelper;
import com.seldanex.android.content.helper.YesNoHelper;
import com.seldanex.android.content.module.CountryCode;
import com.seldanex.android.content.module.Payment;
import com.seldanex.android.content.module.PaymentCouponButtonConfig;
import com.seldanex.android.content.module.PaymentTab;
import com.seldanex.android.content.module.UserBCChat;
import com.seldanex.android.request.DatingEventRequest;
import com.seldanex.android.request.PaymentRequest;
import com.seldanex.android.request.SMSVerifyInfo;
import com.seldanex.android.request.UserBCChatRequest;

import et.android.library.connection.ETConnection;
import et.android.library.helper.Pixel.AppPixel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class SettingsActivity extends AppCompatActivity implements View.OnClickListener, PaymentRequest.GetListDelegate, UserBCChatRequest.CheckHasRightDelegate, DatingEventRequest.Delegate
{
	private boolean canUsePhotoLike = true;
	/**
	 * Shared by every instance, so a page's rows and title depend on the value at the moment they
	 * are built. It is set before a sub-page starts and put back to 0 by the back arrow,
	 * onBackPressed and onDestroy.
	 */
	private static int currentSettingIndex = 0;

	private ImageView ivActionBack;
	private LinearLayout parentLayout;
	private LinearLayout layoutLogout;

	private DatingEventRequest datingEventRequest;

	//Emergency Contact
	private final int EMERGENCY_CONTACT_INDEX = 0;

	//Notification
	private final int NOTIFICATION_SETTING_INDEX = 1;
	/**
	 * These values are row tags that onClick compares. Tags 2 and 5 get handler calls there, while
	 * a top-menu tag with no branch of its own, such as 1 or 4, becomes the index of the next
	 * page.
	 */
	private final int EMAIL_NOTIFICATION_SETTING_INDEX = 2;
	private final int BCCHAT_NOTIFICATION_SETTING_INDEX = 3;
	private final int OTHER_NOTIFICATION_SETTING_INDEX = 4;
	private final int EXCITING_NOTIFICATION_SETTING_INDEX = 5;

	//Dating
	private final int BCCHAT_INDEX = 301;
	private final int DATING_EDIT_INDEX = 302;

	//Payment
	private static boolean paymentResultFound = false;

	/**
	 * Created in onCreate only while the static paymentResultFound is false. Once a non-empty list
	 * has been seen, later instances skip the request until logout clears the flag.
	 */
	private PaymentRequest paymentRequest;
	private NotificationInfoHandler notificationInfoHandler;

	//Bases
	private boolean hasRight;
	private UserBCChatRequest userBCChatRequest;

	private AppAlertView logoutAlert = null;

	/**
	 * Set when the emergency contact screen is started and cleared in onResume, so repeated taps
	 * before this activity resumes start that screen only once.
	 */
	private boolean isShownNextActiivty;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings);

		Toolbar myToolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(myToolbar);
		getSupportActionBar().setDisplayShowTitleEnabled(false);

		canUsePhotoLike = AppGlobal.getCanUsePhotoLike(this);
		ivActionBack = (ImageView) findViewById(R.id.ivActionBack);
		parentLayout = (LinearLayout) findViewById(R.id.parentLayout);
		layoutLogout = (LinearLayout) findViewById(R.id.btnLogout);
		ivActionBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SettingsActivity.currentSettingIndex = 0;
				SettingsActivity.this.finish();
			}
		});

		notificationInfoHandler = new NotificationInfoHandler(SettingsActivity.this);

		// The static flag outlives this instance: if an earlier instance already saw payments,
		// rows are drawn at once without a new request.
		if (!SettingsActivity.paymentResultFound)
		{
			paymentRequest = new PaymentRequest(SettingsActivity.this);
			paymentRequest.mGetListDelegate = this;
			paymentRequest.getList();
		}
		else
		{
			reloadSettingItems(getCurrentItemList());
		}

		userBCChatRequest = new UserBCChatRequest(this);
		userBCChatRequest.mCheckHasRightDelegate = this;
		// Answers in didUserBCChatRequest_CheckHasRightFinished, which may redraw the rows after
		// onCreate and onResume have already drawn them.
		userBCChatRequest.checkHasRight();

		// comeFrom holds the page number as a decimal string, as onClick writes it;
		// Integer.parseInt throws NumberFormatException for any other text. Without the extra, the
		// static value set by the caller stays.
		if (getIntent().hasExtra("comeFrom"))
			currentSettingIndex = Integer.parseInt(getIntent().getStringExtra("comeFrom"));

		// Logout is offered only on the top menu.
		if (currentSettingIndex == 0)
			layoutLogout.setVisibility(View.VISIBLE);
		else
			layoutLogout.setVisibility(View.GONE);

		// Indexes 0 to 4 pick a toolbar title; any other value leaves the title text unchanged.
		if (currentSettingIndex == 0)
		{
			((TextView)findViewById(R.id.my_toolbar_title)).setText(getResources().getString(R.string.setting_menu_title));
		}
		else
		if (currentSettingIndex == 1)
		{
			((TextView)findViewById(R.id.my_toolbar_title)).setText(getResources().getString(R.string.setting_menu_header_noti));
		}
		else
		if (currentSettingIndex == 2)
		{
			((TextView)findViewById(R.id.my_toolbar_title)).setText(getResources().getString(R.string.setting_menu_content_1_1));
		}
		else
		if (currentSettingIndex == 3)
		{
			((TextView)findViewById(R.id.my_toolbar_title)).setText(getResources().getString(R.string.setting_menu_content_0_1));
		}
		else
		if (currentSettingIndex == 4)
		{
			((TextView)findViewById(R.id.my_toolbar_title)).setText(getResources().getString(R.string.setting_menu_header_other));
		}

		// Rows are drawn here with the index read from the intent, and again in onResume. Each
		// call clears the old rows first, so the repeats do not duplicate them.
		reloadSettingItems(getCurrentItemList());

		layoutLogout.setOnClickListener(this);
	}

	/**
	 * Replaces all rows in parentLayout with one inflated item_setting row per map entry, in the
	 * map's iteration order. The key gives the title string and the value becomes the row's tag
	 * for onClick; an empty map leaves the list empty.
	 */
	private void reloadSettingItems(Map<Integer, Integer> listSetting)
	{
		if (parentLayout != null && parentLayout.getChildCount() > 0)
		{
			parentLayout.removeAllViews();
		}

		ArrayList<RelativeLayout> childLayouts = new ArrayList<>();

		int itemIndex = 0;
		for (int titleStringResourceId : listSetting.keySet())
		{
			final RelativeLayout itemSetting = (RelativeLayout) getLayoutInflater().inflate( R.layout.item_setting, parentLayout, false );
			TextView tvItemSetting = itemSetting.findViewById(R.id.tvItemSetting);
			tvItemSetting.setText(getResources().getString(titleStringResourceId));
			itemSetting.setTag(listSetting.get(titleStringResourceId));

			parentLayout.addView(itemSetting);
			itemSetting.setOnClickListener(this);

			// Only the first row gets a 5dp top margin; the others keep the margins from
			// item_setting.
			if (itemIndex == 0)
			{
				LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) itemSetting.getLayoutParams();
				layoutParams.setMargins(
						layoutParams.leftMargin,
						DpToPx(5),
						layoutParams.rightMargin,
						layoutParams.bottomMargin
				);
			}

			childLayouts.add(itemSetting);

			itemIndex++;
		}

		// updated radius
		for (int childLayoutsIndex = 0; childLayoutsIndex < childLayouts.size(); childLayoutsIndex++) {
			final RelativeLayout childLayout = childLayouts.get(childLayoutsIndex);

			final CardView cardView = (CardView)childLayout.findViewById(R.id.itemSettingView);
			ViewTreeObserver vto = childLayout.getViewTreeObserver();
			// The listener stays while the row is shown, so the radius is recomputed on every layout
			// pass. Half the height gives pill ends; for example, a height of 45px gives a radius of 22
			// through integer division.
			vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
			{
				@Override
				public void onGlobalLayout()
				{
					// A later reload detaches this row, so the listener removes itself rather than
					// resizing a card that is no longer shown.
					if (childLayout.getParent() == null)
					{
						parentLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
						return;
					}
					cardView.setRadius(cardView.getHeight() / 2);
				}
			});
		}
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		currentSettingIndex = 0;
	}

	//Common function
	private int DpToPx(int dp)
	{
		// Converts with the display density and truncates; 5dp at density 2.75 is 13.75px,
		// returned as 13.
		return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) dp, getResources().getDisplayMetrics());
	}

	private Map<Integer, Integer> getCurrentItemList()
	{
		// A LinkedHashMap keeps insertion order, which becomes row order. A title id added twice
		// would keep only its last tag.
		Map<Integer, Integer> currentItemList = new LinkedHashMap<>();
		if (currentSettingIndex == 0)
		{
			// The emergency contact row appears only for VIP members.
			if (AppGlobal.mMember().isVip())
				currentItemList.put(R.string.setting_menu_content_0_3, EMERGENCY_CONTACT_INDEX);

			currentItemList.put(R.string.setting_menu_header_noti, NOTIFICATION_SETTING_INDEX);
			// hasRight starts false on each instance and becomes true only in a right-check
			// callback, which then redraws the list so this row appears.
			if (hasRight)
				currentItemList.put(R.string.setting_menu_content_0_1, BCCHAT_NOTIFICATION_SETTING_INDEX);
			currentItemList.put(R.string.setting_menu_header_other, OTHER_NOTIFICATION_SETTING_INDEX);
		}
		else if (currentSettingIndex == 1)
		{
			currentItemList.put(R.string.setting_menu_content_1_2, NOTIFICATION_SETTING_INDEX);
			// Tag CHANGE_OTHER_NOTIFICATION_REQUEST is passed unchanged to editNotificationType
			// when this row is tapped.
			currentItemList.put(R.string.setting_menu_content_1_4, NotificationInfoHandler.CHANGE_OTHER_NOTIFICATION_REQUEST);
		}
		else
		if (currentSettingIndex == 2)
		{
		}
		else
		if (currentSettingIndex == 3)
		{
			currentItemList.put(R.string.setting_menu_content_0_1, BCCHAT_INDEX);
			currentItemList.put(R.string.setting_menu_content_0_2, DATING_EDIT_INDEX);
		}
		else
		if (currentSettingIndex == 4)
		{
			// Row View_ACCOUNT_PAYMENT_HISTORY appears only after a non-empty payment list. Row
			// CHANGE_ACCOUNT_STATE is always shown. Both tags go to notificationInfoHandler.action.
			if (paymentResultFound)
				currentItemList.put(R.string.setting_menu_content_2_2, NotificationInfoHandler.View_ACCOUNT_PAYMENT_HISTORY);

			currentItemList.put(R.string.setting_menu_content_2_3, NotificationInfoHandler.CHANGE_ACCOUNT_STATE);
		}

		return currentItemList;
	}

	//On Click
	boolean canClickOtherSettingItem = true;
	/**
	 * Handles the logout button and every setting row; a row's action depends on its tag and the
	 * current page. canClickOtherSettingItem, declared above, lets a page 4 row act once until
	 * onResume sets it back.
	 */
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.btnLogout:
				// A dialog that is already showing is not stacked; the dismiss listener clears the
				// field so the next tap builds a new one.
				if (logoutAlert == null)
				{
					logoutAlert = new AppAlertView(this).setTitle(R.string.general_logout).addMessage(getString(R.string.setting_logout_msg, getString(R.string.app_name))).addButton(R.string.general_logout, p_view -> {
						// The static flag would otherwise outlive the session, so clearing it
						// makes the next SettingsActivity request the payment list again. Pending
						// yes/no and say-hi lists are sent before doLogout is called.
						SettingsActivity.paymentResultFound = false;

						YesNoHelper.getSharedHelper(SettingsActivity.this).sendYesNoListImmediately();
						SayHiHelper.getSharedHelper(SettingsActivity.this).sendSayHiListImmediately();
						AccountHelper.SharedHelper(SettingsActivity.this).doLogout(SettingsActivity.this);
					}).addButton(R.string.general_cancel, null);

					logoutAlert.setOnDismissListener(new PopupWindow.OnDismissListener() {
						@Override
						public void onDismiss() {
							logoutAlert = null;
						}
					});

					logoutAlert.show();
				}
			break;

			default:
				// Only the logout button and the rows from reloadSettingItems use this listener,
				// and each row is inflated as a RelativeLayout, so the cast holds.
				RelativeLayout settingRowView = (RelativeLayout)v;
				if (currentSettingIndex == 0 && settingRowView.getTag() != null)
				{
					if ((int)settingRowView.getTag() == EMAIL_NOTIFICATION_SETTING_INDEX)
					{
						notificationInfoHandler.editNotificationType(NotificationInfoHandler.CHANGE_RECEIVE_NOTIFICATION_REQUEST);
					}
					else if ((int)settingRowView.getTag() == BCCHAT_NOTIFICATION_SETTING_INDEX)
					{
						Intent intent = new Intent(SettingsActivity.this, UserBCChatActivity.class);
						intent.putExtra("comeFrom", String.valueOf(UserBCChat.FROM_SETTING));
						startActivity(intent);
					}
					else if ((int)settingRowView.getTag() == EMERGENCY_CONTACT_INDEX)
					{
						if (isShownNextActiivty == false) {
							Intent emergencyIntent = new Intent(SettingsActivity.this, EmergencyContactActivity.class);
							emergencyIntent.putExtra("comeFrom", "setting");
							SettingsActivity.this.startActivity(emergencyIntent);
							isShownNextActiivty = true;
						}
					}
					else if ((int)settingRowView.getTag() == EXCITING_NOTIFICATION_SETTING_INDEX)
					{
						notificationInfoHandler.editNotificationType(NotificationInfoHandler.CHANGE_EXCITING_NOTIFICATION_REQUEST);
					}
					else
					{
						// Any other top-menu tag, such as 1 or 4, is treated as a page number. The
						// shared index is set first, and the same value travels in comeFrom, which
						// the new instance parses back in onCreate.
						currentSettingIndex = ((int)settingRowView.getTag());
						Intent intent = new Intent(SettingsActivity.this, SettingsActivity.class);
						intent.putExtra("comeFrom", String.valueOf(currentSettingIndex));
						startActivity(intent);
					}
				}
				else if (currentSettingIndex == 1)
				{
					// Both page 1 rows carry a tag set in getCurrentItemList, so the unboxing cast
					// always has a value here.
					notificationInfoHandler.editNotificationType((int)settingRowView.getTag());
				}
				else if (currentSettingIndex == 2)
				{

				}
				else if (currentSettingIndex == 3 && settingRowView.getTag() != null)
				{
					if ((int)settingRowView.getTag() == BCCHAT_INDEX)
					{
						Intent intent = new Intent(SettingsActivity.this, UserBCChatActivity.class);
						intent.putExtra("comeFrom", String.valueOf(UserBCChat.FROM_SETTING));
						startActivity(intent);
					}
					else if ((int)settingRowView.getTag() == DATING_EDIT_INDEX)
					{
						startActivity(new Intent(this, DatingEditTemplateMsgActivity.class));
					}
				}
				else if (currentSettingIndex == 4 && settingRowView.getTag() != null && canClickOtherSettingItem)
				{
					// Clearing the flag ignores further page 4 taps, so a quick second tap starts
					// no second action; it is re-enabled when this activity resumes.
					notificationInfoHandler.action((int)settingRowView.getTag());
					canClickOtherSettingItem = false;
				}
			break;
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
			case android.R.id.home:
				// Unlike the back arrow and onBackPressed, this path leaves the shared index
				// unchanged; onDestroy resets it later.
				finish();
				return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onResume() {
		super.onResume();
		AppPixel.setScreenName(this, "SettingsActivity");

		// Rebuilds the rows from the index as it stands on return, which the back paths reset to
		// 0, and then re-arms the two one-shot click guards.
		reloadSettingItems(getCurrentItemList());

		isShownNextActiivty = false;
		canClickOtherSettingItem = true;
	}

	@Override
	public void onBackPressed() {
		// The first back press only closes an open logout dialog.
		if (logoutAlert != null)
		{
			logoutAlert.dismiss();
			logoutAlert = null;
		}
		else
		{
			super.onBackPressed();
			// Resetting here lets the instance underneath rebuild the top menu when it resumes.
			currentSettingIndex = 0;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK)
		{
			switch (requestCode)
			{
				// A result for request CHANGE_ACCOUNT_STATE redraws the list. Every OK result is
				// also forwarded to the notification handler.
				case NotificationInfoHandler.CHANGE_ACCOUNT_STATE:
					reloadSettingItems(getCurrentItemList());
				break;
			}

			notificationInfoHandler.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void didPaymentRequest_GetListFinished(ArrayList<Payment> paymentList, boolean hasRecurring, boolean hasiTunesRecurring, String cancel_recurring_msg, ArrayList<PaymentCancelRecurring> cancelRecurringListArr)
	{
		// A null or empty list leaves the flag false, so the payment history row stays hidden and
		// the next new instance asks again.
		if (paymentList != null && paymentList.size() > 0)
		{
			SettingsActivity.paymentResultFound = true;
			reloadSettingItems(getCurrentItemList());
		}
	}

	@Override
	public void didPaymentRequest_GetCouponFinished(ArrayList<CountryCode> countryList, String couponCode, String couponDiscount, String couponEndDateTime, String errorMssage, String successMessage) {}

	@Override
	public void didPaymentRequest_GetPlanListFinished(ArrayList<PaymentTab> paymentTabList, int maxLike, int maxMsg, int maxVisitor, String couponCode, boolean hasCoupon, boolean hasRecurring, String iCurrency, int userGroup, String alert_title, String alert_msg, String discount_alert_msg, boolean localeIsChinese, ArrayList<PaymentFeature> featureList, String iconAlertURL, boolean showEventTag, PaymentCouponButtonConfig dynamicBannerImageObj, boolean isHalfMonthPlan, int defaultPaymentPosition, String videoURL, boolean canShowUpgrade) {}

	@Override
	public void didPaymentRequest_Error(PaymentRequest request, int errorCode, String message, ETConnection.ConnectionErrorType errorType, int responseCode)
	{
		GeneralHelper.isForceReLogin(this, errorType, responseCode);
	}

	@Override
	public void didPaymentRequest_CancelRecurringFinished(String cancelMessage) {}

	@Override
	public void didUserBCChatRequest_CheckHasRightFinished(boolean isOnRecord)
	{
		// A false answer changes nothing, and hasRight is never set back to false.
		if (isOnRecord)
		{
			hasRight = true;
			reloadSettingItems(getCurrentItemList());
		}
	}

	@Override
	public void didUserBCChatRequest_Error(UserBCChatRequest request, int code, String message, ETConnection.ConnectionErrorType type, int responseCode, SMSVerifyInfo smsVerifyInfo) {}

	//----------------------------------------------------------------------------------
	//DatingEventRequest Delegate
	@Override
	public void didCheckHasRightFinished(boolean isOnRecord)
	{
		if (isOnRecord)
		{
			hasRight = true;
			reloadSettingItems(getCurrentItemList());
		}
	}

	@Override
	public Resources getResources() {
		// force font scale
		Resources resources = super.getResources();
		// Any user font scale, for example 1.3, is overwritten with 1.0 on the shared Resources,
		// so text sizes ignore the system font setting; once the scale is 1.0, later calls skip
		// the update. DpToPx and every string lookup here go through this method.
		Configuration configuration = resources.getConfiguration();
		if (configuration.fontScale != 1.0f) {
			configuration.fontScale = 1.0f;
			resources.updateConfiguration(configuration, resources.getDisplayMetrics());
		}
		return resources;
	}
}
