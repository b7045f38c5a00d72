/*
 * Shows the first screen of the app: a paged intro banner, plus sign-in buttons whose set and
 * order are read from shared preferences. Every button, the terms and contact links and the pager
 * arrows share one click listener. For a sign-in, that listener shows the progress state, makes
 * this activity the delegate of the shared AccountHelper and starts that provider's login. Results
 * come back through onActivityResult, which routes them to AccountHelper by request code.
 * AccountHelper then calls the delegate methods here, which hide the progress state or open
 * registration.
 */
package com.seldanex.android.content.activity.main;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NavUtils;
import androidx.viewpager2.widget.ViewPager2;

import com.seldanex.android.R;
import com.seldanex.android.content.activity.welcomePage.RegistrationActivity;
import com.seldanex.android.content.customView.alertview.AppAlertView;
import com.seldanex.android.content.global.AppGlobal;
import com.seldanex.android.content.helper.AccountHelper;
import com.seldanex.android.content.helper.GeneralHelper;
import com.seldanex.android.content.helper.RefreshApiHelper;
import com.seldanex.android.content.helper.WebPromptHelper;
import com.seldanex.android.content.module.PhoneCountryCode;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import et.android.library.helper.Pixel.AppPixel;
import et.android.library.helper.exception.TopExceptionHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class LandingActivity 
	extends AppCompatActivity
	implements AccountHelper.AccountHelperDelegate
{
    // UI references.
	private View mContentView;
	private View mProgressView;
    /**
     * Ordinal of the page ViewPager2 last reported as selected. The next and previous arrows step
     * from this value.
     */
    private Boolean mUseToolbar = false;
    private Handler mHandler = new Handler();
    private ImageView ivBackground;
    private ImageView btnLoginWithFacebookSub;
    private ImageView btnLoginWithLineSub;
    private ImageView btnLoginWithGoogleSub;
    private ImageView btnLoginWithSMSSub;
    private ImageView btnLoginWithAppleSub;
    private ImageView btnLoginWithIgSub;
    private TextView mTVTermsButton;
    private TextView mTVTermsTitle;
    private LinearLayout llLoginWithFacebookMain;
    private LinearLayout llLoginWithLineMain;
    private LinearLayout llLoginWithGoogleMain;
    private LinearLayout llLoginWithSMSMain;
    private LinearLayout llLoginWithAppleMain;
    private LinearLayout llLoginWithIgMain;
    private LinearLayout layout_login_method_sub;
    private LinearLayout layout_login_method_main;
    private String desc;
    private String userCountry;
    private String smsProvider;
    private ArrayList<PhoneCountryCode> phoneCountryCodeArrayList;
    private String signInMethod;
    private String signInMethodMain;
    private String signInMethodSub;
    private ViewPager2 vpLanding;
    private RelativeLayout landingPrevious;
    private RelativeLayout landingNext;
    private LandingViewPagerAdapter vpAdapter;
    private ArrayList<Map<String,Object>> viewPageAdapterDataSet;
    private TabLayout tabLayout;
    private int currentPosition;
    /**
     * Item count the page-change callback treats as the pager length. Positions 0 and fakeSize - 1
     * act as wrap-around copies, and the tab mediator hides their tabs.
     */
    private int realSize;
    private int fakeSize;

    @Override
    public void onCreate(Bundle savedInstanceState) 
	{
        super.onCreate(savedInstanceState);
        // Installs a process-wide handler for uncaught exceptions, bound to this activity, each
        // time the activity is created.
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(this));
		
		setContentView(R.layout.activity_landing);
		
		mContentView = findViewById(R.id.landing_form);
		mProgressView = findViewById(R.id.landing_progress);
		
		ivBackground = (ImageView) findViewById(R.id.ivBackground);
		layout_login_method_sub = (LinearLayout) findViewById(R.id.layout_login_method_sub);
		btnLoginWithFacebookSub = (ImageView) findViewById(R.id.btnLoginWithFacebookSub);
		btnLoginWithLineSub = (ImageView) findViewById(R.id.btnLoginWithLineSub);
		btnLoginWithGoogleSub = (ImageView) findViewById(R.id.btnLoginWithGoogleSub);
		btnLoginWithSMSSub = (ImageView) findViewById(R.id.btnLoginWithSMSSub);
		btnLoginWithAppleSub = (ImageView) findViewById(R.id.btnLoginWithAppleSub);
		btnLoginWithIgSub = (ImageView) findViewById(R.id.btnLoginWithIgSub);

		layout_login_method_main = (LinearLayout) findViewById(R.id.layout_login_method_main);
		llLoginWithFacebookMain = (LinearLayout) findViewById(R.id.llLoginWithFacebookMain);
		llLoginWithLineMain = (LinearLayout) findViewById(R.id.llLoginWithLineMain);
		llLoginWithGoogleMain = (LinearLayout) findViewById(R.id.llLoginWithGoogleMain);
		llLoginWithSMSMain = (LinearLayout) findViewById(R.id.llLoginWithSMSMain);
		llLoginWithAppleMain = (LinearLayout) findViewById(R.id.llLoginWithAppleMain);
		llLoginWithIgMain = (LinearLayout) findViewById(R.id.llLoginWithIgMain);
		vpLanding = findViewById(R.id.vpLanding);
		tabLayout = findViewById(R.id.tab_layout);
		landingNext = findViewById(R.id.ivLandingNext);
		landingPrevious = findViewById(R.id.ivLandingPrevious);
		mTVTermsTitle = (TextView) findViewById(R.id.tvTermsTitle);
		mTVTermsButton = (TextView) findViewById(R.id.tvTermsButton);


		// Must run before the adapter is built, because it creates or refills
		// viewPageAdapterDataSet, which is passed into the adapter next.
		setupFragmentAdapter();

		vpAdapter = new LandingViewPagerAdapter(this, this, viewPageAdapterDataSet, realSize, realSize);
		vpLanding.setAdapter(vpAdapter);

		// Read after setupFragmentAdapter, so it matches the list the adapter holds. The tab
		// mediator below and the page callback both rely on it.
		fakeSize = viewPageAdapterDataSet.size();
		vpAdapter.updateList(viewPageAdapterDataSet);

		// Each tab maps to a pager position, and the tabs at the two edge positions are hidden.
		// This way the dots count only the pages between the edges.
		new TabLayoutMediator(tabLayout, vpLanding, (tab, position) -> {
			if (position == 0 || position == fakeSize - 1) {
				tab.view.setVisibility(View.GONE);
			}
		}).attach();

		mTVTermsTitle.setText(R.string.landing_terms_title);

		// Underlines the whole current text of the terms link, from index 0 to its full length.
		CharSequence str = mTVTermsButton.getText();
		SpannableString spanableString = new SpannableString(str);
		spanableString.setSpan(new UnderlineSpan(), 0, mTVTermsButton.getText().length(), 0);
		mTVTermsButton.setText(spanableString);

		// Every key falls back to "" when missing. An empty method list then matches no provider
		// and leaves its container empty.
		SharedPreferences sp = getSharedPreferences("MyApp", Context.MODE_PRIVATE);
		desc = sp.getString("smsDesc", "");
		userCountry = sp.getString("userCountry", "");
		smsProvider = sp.getString("smsProvider", "");
		phoneCountryCodeArrayList = PhoneCountryCode.convertFromJsonString(sp.getString("countryCodeList", ""));
		signInMethod = sp.getString("signInMethod", "");
		signInMethodMain = sp.getString("signInMethodMain", "");
		signInMethodSub = sp.getString("signInMethodSub", "");

		// add main login method view
		layout_login_method_main.removeAllViews();
		// The list is comma-separated and compared case-insensitively, with no trimming, so
		// "Google,SMS" adds the Google row and then the SMS row, while "google, sms" would skip
		// SMS because of the leading space. Unknown names are ignored. Each name should appear
		// once, because adding a view that already has a parent is rejected by addView. The
		// removeAllViews call above detaches the rows placed by the layout so they can be re-added
		// in this order.
		String[] signInMethodMainItemArray = signInMethodMain.toLowerCase().split(",");
		for(String item: signInMethodMainItemArray){
			if(item.equalsIgnoreCase("facebook")){
				layout_login_method_main.addView(llLoginWithFacebookMain);
			}else if(item.equalsIgnoreCase("line")){
				layout_login_method_main.addView(llLoginWithLineMain);
			}else if(item.equalsIgnoreCase("google")){
				layout_login_method_main.addView(llLoginWithGoogleMain);
			}else if(item.equalsIgnoreCase("sms")){
				layout_login_method_main.addView(llLoginWithSMSMain);
			}else if(item.equalsIgnoreCase("apple")){
                layout_login_method_main.addView(llLoginWithAppleMain);
            }else if(item.equalsIgnoreCase("instagram")){
                layout_login_method_main.addView(llLoginWithIgMain);
            }
		}

		// add sub login method view
		layout_login_method_sub.removeAllViews();
		// Same parsing as the main list, but it fills the compact icon row. A provider may appear
		// in both lists because the main and sub views are separate objects.
		String[] signInMethodSubItemArray = signInMethodSub.toLowerCase().split(",");
		for(String item: signInMethodSubItemArray){
			if(item.equalsIgnoreCase("facebook")){
				layout_login_method_sub.addView(btnLoginWithFacebookSub);
			}else if(item.equalsIgnoreCase("line")){
				layout_login_method_sub.addView(btnLoginWithLineSub);
			}else if(item.equalsIgnoreCase("google")){
				layout_login_method_sub.addView(btnLoginWithGoogleSub);
			}else if(item.equalsIgnoreCase("sms")){
				layout_login_method_sub.addView(btnLoginWithSMSSub);
			}else if(item.equalsIgnoreCase("apple")){
                layout_login_method_sub.addView(btnLoginWithAppleSub);
            }else if(item.equalsIgnoreCase("instagram")){
                layout_login_method_sub.addView(btnLoginWithIgSub);
            }
		}

		// UI Event : login buttons, terms link and pager arrows
		View.OnClickListener actionListener = view ->
		{
		    // A main row and its sub icon share one case, so both start the same login. Each login
		    // case shows progress before starting the provider flow. That progress is hidden again
		    // only by a failure callback.
		    switch(view.getId())
			{
			    case R.id.llLoginWithFacebookMain:
				case R.id.btnLoginWithFacebookSub:
					showProgress(true);
					AccountHelper.SharedHelper(this).setDelegate(this);
					AccountHelper.SharedHelper(this).doLoginWithFacebook();
					break;

                case R.id.llLoginWithLineMain:
				case R.id.btnLoginWithLineSub:
					showProgress(true);
					AccountHelper.SharedHelper(this).setDelegate(this);
					AccountHelper.SharedHelper(this).doLoginWithLine();
					break;

                case R.id.llLoginWithGoogleMain:
				case R.id.btnLoginWithGoogleSub:
					showProgress(true);
					AccountHelper.SharedHelper(this).setDelegate(this);
					AccountHelper.SharedHelper(this).doLoginWithGoogle();
					break;

                case R.id.llLoginWithAppleMain:
                case R.id.btnLoginWithAppleSub:
                    showProgress(true);
                    AccountHelper.SharedHelper(this).setDelegate(this);
                    AccountHelper.SharedHelper(this).doLoginWithApple();
                    break;

                case R.id.llLoginWithIgMain:
                case R.id.btnLoginWithIgSub:
                    // Shows only the progress state and starts no login call.
                    showProgress(true);
                    break;

                case R.id.llLoginWithSMSMain:
				case R.id.btnLoginWithSMSSub:
					// SMS sign-in first asks for confirmation. Progress and the login start only
					// if the sign-in button is pressed, and cancel just closes the alert.
					AppAlertView alert = new AppAlertView(this);
					alert.setTitle(getResources().getString(R.string.Activity_Msg_Alert_Title));
					alert.addMessage(getResources().getString(R.string.sms_reg_hint));
					alert.addButton(getResources().getString(R.string.action_sign_in), new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							showProgress(true);
							AccountHelper.SharedHelper(LandingActivity.this).setDelegate(LandingActivity.this);
							// The provider name is compared case-sensitively. "AccountKit" gets
							// only the array of country codes, while any other value gets the full
							// list, the description text and the provider name.
							if(smsProvider.equals("AccountKit")){
								AccountHelper.SharedHelper(LandingActivity.this).doLoginWithAccountKit(PhoneCountryCode.getCountryCodeArray(phoneCountryCodeArrayList), userCountry);
							}else{
								AccountHelper.SharedHelper(LandingActivity.this).doLoginWithSMS(phoneCountryCodeArrayList, userCountry, desc, smsProvider);
							}
						}
					});
					alert.addButton(getResources().getString(R.string.general_cancel), null);
					alert.show();

					break;

				case R.id.tvTermsButton:
					Intent termsAction = new Intent(getApplicationContext(), TermsActivity.class);
					termsAction.putExtra("comeFrom", "LandingActivity");
					startActivity(termsAction);
					break;
				case R.id.tvContactUs:
					Intent contactUs = new Intent(getApplicationContext(), AboutUsActivity.class);
					contactUs.putExtra("comeFrom", "LandingActivity");
					startActivity(contactUs);
					break;
				// Moves by one from currentPosition with animation. If currentPosition is stale,
				// the move starts from the wrong page.
				case R.id.ivLandingNext:
					vpLanding.setCurrentItem(currentPosition + 1, true);
					break;
				case R.id.ivLandingPrevious:
					vpLanding.setCurrentItem(currentPosition - 1, true);
					break;
			}
		};

		// Every view except the contact link is null-checked before wiring. The contact link is
		// looked up directly and must exist in the layout.
		if(llLoginWithFacebookMain != null) { llLoginWithFacebookMain.setOnClickListener(actionListener); }
		if(llLoginWithLineMain != null) {llLoginWithLineMain.setOnClickListener(actionListener); }
		if(llLoginWithGoogleMain != null) {llLoginWithGoogleMain.setOnClickListener(actionListener); }
		if(llLoginWithSMSMain != null) {llLoginWithSMSMain.setOnClickListener(actionListener); }
		if(llLoginWithAppleMain != null) {llLoginWithAppleMain.setOnClickListener(actionListener); }
        if(llLoginWithIgMain != null) {llLoginWithIgMain.setOnClickListener(actionListener); }
		if(btnLoginWithFacebookSub != null) {btnLoginWithFacebookSub.setOnClickListener(actionListener); }
		if(btnLoginWithLineSub != null) {btnLoginWithLineSub.setOnClickListener(actionListener); }
		if(btnLoginWithGoogleSub != null) {btnLoginWithGoogleSub.setOnClickListener(actionListener); }
		if(btnLoginWithSMSSub != null) {btnLoginWithSMSSub.setOnClickListener(actionListener); }
		if(btnLoginWithAppleSub != null) {btnLoginWithAppleSub.setOnClickListener(actionListener); }
		if(btnLoginWithIgSub != null) {btnLoginWithIgSub.setOnClickListener(actionListener); }
		if(mTVTermsButton != null) {mTVTermsButton.setOnClickListener(actionListener); }
		findViewById(R.id.tvContactUs).setOnClickListener(actionListener);
		if(landingPrevious != null) {landingPrevious.setOnClickListener(actionListener); }
		if(landingNext != null) {landingNext.setOnClickListener(actionListener); }

		// Fades the login area from fully transparent to opaque over 500 ms.
		AlphaAnimation fadeIn = new AlphaAnimation(0.0F, 1.0F);
		fadeIn.setDuration(500);
		findViewById(R.id.loginSet).startAnimation(fadeIn);
		// Clears the data held by the shared refresh helper each time this screen is created.
		RefreshApiHelper.getSharedHelper(this).resetAllData();
    }
	
	/*
	 *  Implements AccountHelper Delegate
	 */
	@Override
	public void didLoginSuccess(AccountHelper helper)
	{
		
	}
	
	@Override
	public void didLoginFailure(AccountHelper helper){
		// Restores the login form after a failed login so the user can try another method.
		showProgress(false);
	}

	@Override
	public void didSocialLoginFailure(int errorCode) {
		// On any social login failure, whatever the error code, registration opens and the
		// progress state is cleared.
		startActivity(new Intent(this, RegistrationActivity.class));
		showProgress(false);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Each request code goes to its own result handler. Any code that matches none of them is
		// treated as a Facebook result, so new login flows need their own branch placed before the
		// final else.
		super.onActivityResult(requestCode, resultCode, data);
		// dispatch login results by request code; anything else goes to facebook
		if(requestCode == AccountHelper.AccountKit_REQUEST_CODE){
			AccountHelper.SharedHelper(this).onAccountKitActivityResult(requestCode, resultCode, data);
		}
		else if(requestCode == AccountHelper.LINE_REQUEST_CODE){
			AccountHelper.SharedHelper(this).onLineActivityResult(requestCode, resultCode, data);
		}
		else if(requestCode == AccountHelper.SMS_REQUEST_CODE){
			AccountHelper.SharedHelper(this).onSMSActivityResult(requestCode, resultCode, data);
		}
		else if(requestCode == AccountHelper.Google_REQUEST_CODE){
			AccountHelper.SharedHelper(this).onGoogleActivityResult(requestCode, resultCode, data);
		}
		else if(requestCode == AccountHelper.APPLE_REQUEST_CODE){
			AccountHelper.SharedHelper(this).onAppleActivityResult(requestCode, resultCode, data);
		} else {
			AccountHelper.SharedHelper(this).onFacebookActivityResult(requestCode, resultCode, data);
		}
	}
	
    @Override
    public void onResume()
	{
        super.onResume();
        
		// Shows the open-app web prompt 333 ms after every resume. Before showing it, the prompt
		// helper's shared instance and activity context are pointed at this activity.
		new Handler().postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				WebPromptHelper.SharedHelper(LandingActivity.this);
				WebPromptHelper.setActivityContext(LandingActivity.this);
				WebPromptHelper.SharedHelper(LandingActivity.this);
				WebPromptHelper.showPromptViewWithAction(WebPromptHelper.WebPromptAction_OpenApp);
			}
		}, 333);
		
		/*
		 *  Screen view analytics
		 */
		AppPixel.setScreenName(this, "LandingActivity");
    }
	
	/*
	 *	Menu Action
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		getMenuInflater().inflate(R.menu.menu_landing, menu);
		return true;
	}

	@Override
    public boolean onOptionsItemSelected(MenuItem item)
	{
		switch(item.getItemId())
        {
            case R.id.action_login:
                // Calling finish means Back from the login screen does not return here.
                startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                finish();
                return true;
        
			case android.R.id.home:
				NavUtils.navigateUpFromSameTask(this);
				return true;
		}
		return super.onOptionsItemSelected(item);
    }
	
	// close App when press back btn in LandingActivity
	@Override
	public boolean onKeyDown ( int keyCode, KeyEvent event )
	{
	   // Back closes the whole app instead of popping this activity. Returning false reports the
	   // key as not consumed. Other keys keep default handling.
	   if ( keyCode == KeyEvent.KEYCODE_BACK )
	   {
	       AppGlobal.closeApp(this);
	       return false;
	   }
	   else
		   return super.onKeyDown ( keyCode, event );
	}
	
	/*
	 *	UI helper
	 */
	/**
	 * Shows the progress UI and hides the login form.
	 */
	private void showProgress(final boolean show) {
		// On Honeycomb MR2 we have the ViewPropertyAnimator APIs, which allow
		// for very easy animations. If available, use these APIs to fade
		// the login form.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
			int duration = getResources().getInteger(android.R.integer.config_shortAnimTime);

			// Visibility is set right away and again when the fade ends. The form is therefore
			// already gone or shown even if the animation is cut short.
			mContentView.setVisibility(show ? View.GONE : View.VISIBLE);
			mContentView.animate().setDuration(duration)
					.alpha(show ? 0 : 1)
					.setListener(new AnimatorListenerAdapter() {
						@Override
						public void onAnimationEnd(Animator animation) {
							mContentView.setVisibility(show ? View.GONE : View.VISIBLE);
						}
					});

			// The loading overlay is toggled in both branches, so every caller gets the same
			// overlay regardless of API level.
			if (show)
				GeneralHelper.showLoading(this);
			else
				GeneralHelper.hideLoading(this);
		} else {
			// The ViewPropertyAnimator APIs are not available, so simply show
			// and hide the relevant UI components.
			if (show)
				GeneralHelper.showLoading(this);
			else
				GeneralHelper.hideLoading(this);

			mContentView.setVisibility(show ? View.GONE : View.VISIBLE);
		}
	}

	//	------------------------------------------------------------------------------------------------------
	//initial the viewpage2 data
	private void setupFragmentAdapter() {
		// Reuses the list when it already exists, emptying it first, so calling this again
		// rebuilds it rather than appending pages.
		if (viewPageAdapterDataSet == null) {
			viewPageAdapterDataSet = new ArrayList<Map<String, Object>>();
		}else if (viewPageAdapterDataSet != null && viewPageAdapterDataSet.size() > 0) {
			viewPageAdapterDataSet.clear();
		}


		Map<String, Object> map = new HashMap<String, Object>();
		Map<String, Object> map1 = new HashMap<String, Object>();
		Map<String, Object> map2 = new HashMap<String, Object>();

		for (int i=0; i<1; i++) {
			// The banner image depends on the language_name string resource: "tc" in any case
			// selects the tc drawable, and any other value selects the sc one.
			if(getResources().getString(R.string.language_name).equalsIgnoreCase("tc")){
				map.put("image", R.drawable.ic_land_new_feature_tc);
			}else{
				map.put("image", R.drawable.ic_land_new_feature_sc);
			}

			map.put("title", R.drawable.ic_land_bibi_title);
			map.put("desc", R.drawable.ic_land_desc);
			// Each page is a map from "image", "title" and "desc" to drawable resource ids. This
			// loop adds one page.
			viewPageAdapterDataSet.add(map);
		}
	}

	/**
	 * Builds a page callback that keeps currentPosition up to date and turns the pager into a
	 * loop. The callback only acts once it is registered with vpLanding.
	 */
	private ViewPager2.OnPageChangeCallback OnPageChangeCallback(){
		return new ViewPager2.OnPageChangeCallback() {

			@Override
			public void onPageSelected(int position) {
				super.onPageSelected(position);
				currentPosition = position;
			}

			@Override
			public void onPageScrollStateChanged(int state) {
				super.onPageScrollStateChanged(state);

				// When the pager settles on or starts dragging from an edge copy, it jumps without
				// animation to the matching real page. For example, with fakeSize 5, position 0
				// jumps to 3 and position 4 jumps to 1.
				if (state == ViewPager2.SCROLL_STATE_IDLE) {
					//Current position Check here
					if (currentPosition == 0) {
						vpLanding.setCurrentItem(fakeSize - 2, false);
					} else if (currentPosition == fakeSize - 1) {
						vpLanding.setCurrentItem(1, false);
					}
				} else if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
					if (currentPosition == 0) {
						vpLanding.setCurrentItem(fakeSize - 2, false);
					} else if (currentPosition == fakeSize - 1) {
						vpLanding.setCurrentItem(1, false);
					}
				}
			}
		};
	}





	// keep the font scale fixed at 1.0 regardless of system settings
	@Override
	public Resources getResources()
	{
		// Every resource lookup in this activity, including the animation time in showProgress and
		// the density in DpToPx, goes through this override.
		Resources res = super.getResources();
		Configuration config = res.getConfiguration();
		// When the system font scale differs from 1.0, it is reset to 1.0 in the shared
		// configuration so text sizes ignore the user's font setting. The update happens only when
		// needed.
		if (config.fontScale != 1.0f)
		{
			config.fontScale = 1.0f;
			res.updateConfiguration(config, res.getDisplayMetrics());
		}
		return res;
	}

	// Converts DP to PX (Pixels)
	private int DpToPx(int Dp) {
		Resources r = this.getResources();
		// Scales by the screen density and truncates when cast. For example, 15 dp at density 2.75
		// gives 41.25, which returns 41.
		float Px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, Dp, r.getDisplayMetrics());
		return (int) Px;
	}
}
