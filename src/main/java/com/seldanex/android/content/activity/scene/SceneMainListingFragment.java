/*
 * Shows two scene member listings, an exciting-audio page and an all page, in a ViewPager with
 * custom tab headers. The header images are picked by drawable name according to the app's
 * language. Page selection forwards willBeDisplayed and willBeHidden to the two listings. As the
 * SceneRequest delegate, it opens the payment plan screen or shows a single alert when a request
 * fails.
 */
package com.seldanex.android.content.activity.scene;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.seldanex.android.R;
import com.seldanex.android.content.activity.base.BaseFragment;
import com.seldanex.android.content.activity.payment.PaymentPlanActivity;
import com.seldanex.android.content.customView.alertview.AppAlertView;
import com.seldanex.android.content.global.AppGlobal;
import com.seldanex.android.content.helper.AccountHelper;
import com.seldanex.android.content.helper.AnimationHelper;
import com.seldanex.android.request.SceneRequest;
import com.google.android.material.tabs.TabLayout;

import et.android.library.connection.ETConnection;

import java.util.ArrayList;
import java.util.HashMap;

public class SceneMainListingFragment extends BaseFragment implements SceneRequest.Delegate{

    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private Context mContext;
    private SceneRequest mSceneRequest;
    private View mView;
    private TextView tvTips;
    private boolean isRequesting;
    /**
     * Holds the first pair of listings made in initSceneList; the pager shows the adapter's own
     * list instead.
     */
    private ArrayList<BaseFragment> fragments = new ArrayList<>();
    private ViewPagerAdapter adapter;
    /**
     * Updated by the adapter's setPrimaryItem to the page the pager treats as current.
     */
    private SceneMemberListingFragment currentFragment;
    private AppAlertView appAlertView;
    /**
     * Lets the very first page selection skip notifying the listings, unless the default tab is 0;
     * every later selection notifies them.
     */
    private boolean isInited;

    private SceneMemberListingFragment sceneMemberListExciting;
    private SceneMemberListingFragment sceneMemberListAll;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate, so the options menu flag is set as the fragment is
        // created.
        setHasOptionsMenu(true);
        super.onCreate(savedInstanceState);
    }

    public static SceneMainListingFragment newInstance(int page) {

        SceneMainListingFragment fragment = new SceneMainListingFragment();
        Bundle args = new Bundle();
        args.putInt("index", page);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_scene_main, container, false);
        mView = view;
        initSceneList(view);
        return view;
    }

    private void initSceneList(View view) {
        mContext = getContext();

        // Both fields are replaced with new instances by the ViewPagerAdapter constructor below,
        // so after the adapter is built they point at the adapter's fragments.
        sceneMemberListExciting = SceneMemberListingFragment.newInstance(0, "PhoneListing_ExcitingAudio");
        fragments.add(sceneMemberListExciting);
        sceneMemberListAll = SceneMemberListingFragment.newInstance(1, "PhoneListing_All");
        fragments.add(sceneMemberListAll);

        mViewPager = view.findViewById(R.id.pager2);
        // A limit of 2 keeps both pages alive.
        mViewPager.setOffscreenPageLimit(2);

        this.adapter = new ViewPagerAdapter(getAppCompatActivty().getSupportFragmentManager());
        mViewPager.setAdapter(adapter);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Example: with a default tab of 1, setTabSelected(1) selects page 1 while
                // isInited is false, so no listing is notified; isInited then becomes true.
                if (isInited || AccountHelper.SharedHelper(mContext).default_scene_listing_tab == 0) {
                    if (position == 1) {
                        sceneMemberListExciting.willBeHidden();
                        sceneMemberListAll.willBeDisplayed();
                    } else {
                        sceneMemberListExciting.willBeDisplayed();
                        sceneMemberListAll.willBeHidden();
                    }
                }
                setTabSelected(position);
                isInited = true;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        mTabLayout = view.findViewById(R.id.tabLayout);

        // The tab count comes from the layout; each tab gets a fresh custom header view.
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            View tabView = LayoutInflater.from(mContext).inflate(R.layout.custom_scene_tab, null);
            mTabLayout.getTabAt(i).setCustomView(tabView);
        }
        // Also moves the pager to the saved default tab.
        setTabSelected(AccountHelper.SharedHelper(mContext).default_scene_listing_tab);

        tvTips = view.findViewById(R.id.tvTips);
        // Male members are shown the female tips string, and all others the male one.
        if (AppGlobal.mMember().isMale()) {
            tvTips.setText(mContext.getResources().getString(R.string.scene_listing_tips_female));
        } else {
            tvTips.setText(mContext.getResources().getString(R.string.scene_listing_tips_male));
        }

        view.findViewById(R.id.tab1).setOnClickListener(v -> {
            setTabSelected(0);
        });
        view.findViewById(R.id.tab2).setOnClickListener(v -> {
            setTabSelected(1);
        });

        View viewTabDivder = view.findViewById(R.id.viewTabDivder);
        // Width is 1.5 times _1sdp and height is _22sdp, both cut to whole pixels.
        viewTabDivder.setLayoutParams(new LinearLayout.LayoutParams((int) (mContext.getResources().getDimension(R.dimen._1sdp) * 1.5f), (int) mContext.getResources().getDimension(R.dimen._22sdp)));

        mSceneRequest = new SceneRequest(mContext);
        mSceneRequest.mDelegate = this;
    }

    @Override
    public void willBeDisplayed() {
        super.willBeDisplayed();
        // super.willBeDisplayed has already run, so each 250 ms retry calls it again before the
        // fragment is added.
        if (!isAdded()) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    willBeDisplayed();
                }
            }, 250);
            return;
        }
        if (mViewPager != null) {
            if (mViewPager.getCurrentItem() == 0) {
                sceneMemberListExciting.willBeDisplayed();
            } else {
                sceneMemberListAll.willBeDisplayed();
            }
        }
    }

    /**
     * Clamps tabIndex to 0 or 1, then for each tab picks its images and builds the name
     * ic_scene_<type>_text plus _selected_ or _, followed by the language name. Example: with
     * language_name en and tabIndex 0, tab 0 gets ic_scene_exciting_text_selected_en and tab 1
     * gets ic_scene_all_text_en.
     */
    private void setTabSelected(int tabIndex) {
        String language = mContext.getResources().getString(R.string.language_name);
        ArrayList<Integer> tabList = new ArrayList<>();
        tabList.add(R.id.tab1);
        tabList.add(R.id.tab2);
        if (tabIndex < 0 || tabIndex >= tabList.size()) {
            tabIndex = 0;
        }
        for (int i = 0; i < tabList.size(); i++) {
            View tabView = mView.findViewById(tabList.get(i));
            ImageView iv = tabView.findViewById(R.id.iv);
            ImageView ivText = tabView.findViewById(R.id.ivText);
            TextView tvHot = tabView.findViewById(R.id.tvHot);
            String type = "";
            if (i == 0) {
                if (tabIndex == 0) {
                    iv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_exciting_audio_selected));
                } else {
                    iv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_exciting_audio));
                }
                type = "exciting";
            } else {
                // The second tab never shows its icon or hot label.
                iv.setVisibility(View.GONE);
                tvHot.setVisibility(View.GONE);
                type = "all";
            }
            // getIdentifier returns 0 when no drawable has that name, so every language needs all
            // four text drawables.
            int resId = getResources().getIdentifier("ic_scene_" + type + "_text" + ((tabIndex == i) ? "_selected_" : "_") + language, "drawable", mContext.getPackageName());
            ivText.setImageDrawable(mContext.getResources().getDrawable(resId));
            // Switching pages fires onPageSelected, which calls this method again with the same
            // index.
            mViewPager.setCurrentItem(tabIndex);
        }
    }

    private class ViewPagerAdapter extends FragmentPagerAdapter {

        /**
         * The adapter's own list; it hides the outer fragments field inside this class.
         */
        public final ArrayList<SceneMemberListingFragment> fragments = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
            // The fields' previous instances are read into locals and then replaced, so the pager
            // gets newly made fragments.
            fragments.clear();
            SceneMemberListingFragment exciting = sceneMemberListExciting;
            sceneMemberListExciting = SceneMemberListingFragment.newInstance(0, "PhoneListing_ExcitingAudio");
            fragments.add(sceneMemberListExciting);

            SceneMemberListingFragment all = sceneMemberListAll;
            sceneMemberListAll = SceneMemberListingFragment.newInstance(0, "PhoneListing_All");
            fragments.add(sceneMemberListAll);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            if (getCurrentFragment() != object) {
                // Records the primary page's fragment whenever it changes.
                currentFragment = ((SceneMemberListingFragment) object);
            }
            super.setPrimaryItem(container, position, object);
        }

        public BaseFragment getCurrentFragment() {
            return currentFragment;
        }
    }

    @Override
    public void didSceneRequest_GetSceneTypeListFinished(SceneRequest request, HashMap<String, Object> responseDict) {
        isRequesting = false;
    }

    @Override
    public void didSceneRequest_Error(SceneRequest request, int requestType, String errorMsg, int actionSendBySource, int showErrorType, ETConnection.ConnectionErrorType errorType, int errorCode) {
        isRequesting = false;
        // A source of 1 opens the payment plan screen; otherwise a non-empty message is shown in
        // an alert.
        if (actionSendBySource == 1) {
            showVipView();
        } else if (!TextUtils.isEmpty(errorMsg)) {
            showAlertMessage(errorMsg);
        }
    }

    private void showVipView() {
        Intent intent = new Intent(mContext, PaymentPlanActivity.class);
        intent.putExtra("comeFrom", 26);
        startActivity(intent);
        AnimationHelper.intentDialogAnimation(mContext);
    }

    private void showAlertMessage(String message) {
        // Only one alert exists at a time; messages that arrive while it is open are dropped, and
        // dismissing it clears the reference so the next error can show.
        if (appAlertView == null) {
            appAlertView = new AppAlertView(mContext);
            appAlertView.setTitle(getResources().getString(R.string.Activity_Msg_Alert_Title));
            appAlertView.addMessage(message);
            appAlertView.addButton(R.string.general_confirm, null);
            appAlertView.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    appAlertView = null;
                }
            });
            appAlertView.show();
        }
    }
}
