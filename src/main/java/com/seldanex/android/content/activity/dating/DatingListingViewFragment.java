/*
 * Shows three dating listings as pages of a ViewPager, switched by taps on a SelectorContentView
 * or by swiping: page 0 lists "DatingListing" data, page 1 is the self listing, and page 2 lists
 * "DatingEvent_JoinedListing" data. Display and refresh calls from the host go only to the child
 * fragment on the current page, and page changes tell every child whether it is shown or hidden.
 * The add action asks DatingEventRequest for create options and shows a progress overlay; the
 * reply opens DatingCreateActivity, after a confirm alert if the user already has a dating. The
 * create and search results move the pager to the page that should now be reloaded. onCreateView
 * must run before the menu, request and result handlers, because it assigns the pager and the
 * progress layout they use.
 */
package com.seldanex.android.content.activity.dating;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.seldanex.android.R;
import com.seldanex.android.content.activity.base.BaseFragment;
import com.seldanex.android.content.customView.alertview.AppAlertView;
import com.seldanex.android.content.global.AppGlobal;
import com.seldanex.android.content.helper.ActivityResultHelper;
import com.seldanex.android.content.helper.PopupOrRedirectHelper;
import com.seldanex.android.content.module.PopupOrRedirectData;
import com.seldanex.android.request.DataLoader;
import com.seldanex.android.request.DatingEventRequest;

import et.android.library.connection.ETConnection;
import et.android.library.customview.SelectorView.SelectorContentView;

import java.util.ArrayList;
import java.util.HashMap;

public class DatingListingViewFragment extends BaseFragment implements DatingEventRequest.Delegate{
    /**
     * Request codes that let onActivityResult tell the create screen's result from the search
     * screen's result.
     */
    private static final int RequestCode_CreateDating = 1000;
    private static final int RequestCode_SearchDating = 1001;

    SelectorContentView mTabLayout;
    public ViewPager mViewPager;
    private FragmentPagerAdapter mPagerAdapter;
    /**
     * Tab titles in page order, read by both the selector and the adapter's getPageTitle.
     */
    private ArrayList<String> mFragmentTitls = new ArrayList<>();
    /**
     * Child pages in pager order; each is cast to BaseFragment when display, hide or refresh calls
     * are forwarded.
     */
    private ArrayList<Fragment> fragments=new ArrayList<>();
    private LinearLayout    progress_layout;

    private DatingEventRequest mDatingEventRequest;

    public static DatingListingViewFragment newInstance(int index) {
        DatingListingViewFragment mDatingListingViewFragment = new DatingListingViewFragment();
        Bundle args = new Bundle();
        args.putInt("index", index);
        mDatingListingViewFragment.setArguments(args);
        return mDatingListingViewFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Opting in here is what makes the framework call onCreateOptionsMenu and route the add
        // action to onOptionsItemSelected.
        setHasOptionsMenu(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        // Inflate the menu; this adds items to the action bar if it is present.
        inflater.inflate(R.menu.menu_dating_event_create, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull final MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.action_add:
                requestCreateOption();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        // Returning true marks the add action as handled, so it is not passed on.
        return true;
    }

    public void requestCreateOption(){
        // The request object is created lazily and then reused for later taps.
        if (mDatingEventRequest == null){
            mDatingEventRequest = new DatingEventRequest(getContext());
        }
        // The delegate is set again on every call, so the replies reach this fragment through
        // didGetCreateOption or didDatingEventError.
        mDatingEventRequest.mDelegate = this;
        mDatingEventRequest.requestGetCreateOption();

        // The overlay stays up until one of those two callbacks hides it.
        progress_layout.setVisibility(View.VISIBLE);
    }

    public void requestSearchOption(){
        Intent currentIntent = new Intent(getActivity(), DatingSearchActivity.class);
        startActivityForResult(currentIntent, RequestCode_SearchDating);
    }

    @Override
    public void willBeDisplayed() {
        super.willBeDisplayed();
        // Until the fragment is attached, the call is posted again every 250 ms, with no limit on
        // retries.
        if (!isAdded()) {
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    willBeDisplayed();
                }
            }, 250);
        } else {
            // The pager is null until onCreateView has run, so an early call forwards nothing.
            if (mViewPager != null) {
                if (mViewPager.getCurrentItem() == 1) {
                    ((BaseFragment) fragments.get(1)).willBeDisplayed();
                } else if (mViewPager.getCurrentItem() == 2) {
                    ((BaseFragment) fragments.get(2)).willBeDisplayed();
                } else {
                    ((BaseFragment) fragments.get(0)).willBeDisplayed();
                }
            }
        }
    }

    @Override
    public void refresh(){
        // Any position other than 1 or 2 is treated as page 0; the pager must already exist, since
        // it is used here without a null check.
        if (mViewPager.getCurrentItem() == 1){
            ((BaseFragment)fragments.get(1)).refresh();
        }else if (mViewPager.getCurrentItem() == 2){
            ((BaseFragment)fragments.get(2)).refresh();
        }else{
            ((BaseFragment)fragments.get(0)).refresh();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == RequestCode_CreateDating) {
            if (resultCode == Activity.RESULT_OK) {
                // willBeDisplayed is called directly because moving to the page that is already
                // showing does not fire onPageSelected.
                mViewPager.setCurrentItem(1);
                ((BaseFragment)fragments.get(1)).willBeDisplayed();
            }
        }else if(requestCode == RequestCode_SearchDating){
            if (resultCode == Activity.RESULT_OK) {
                // Page 0 was created with the "DatingListing" key, so clearing that cache makes it
                // load with the new filter and not show stale results.
                DataLoader.SharedLoader(getActivity()).clearDataWithKey("DatingListing");

                mViewPager.setCurrentItem(0);
                ((BaseFragment)fragments.get(0)).willBeDisplayed();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_dating_listing_view, container, false);
        mViewPager = (ViewPager) view.findViewById(R.id.viewpager);
        mTabLayout = (SelectorContentView) view.findViewById(R.id.tablayout);

        // This overlay is shown while the create options load, and while the popup helper reports
        // that it is processing.
        progress_layout = (LinearLayout)view.findViewById(R.id.progress_layout);

        // This needs the pager and selector found above, so it must come after the findViewById
        // calls.
        initTabTabLayout();
        return view;
    }

    private void initTabTabLayout() {
        // When the fragment is not attached, a retry is posted after 200 ms, but the code below
        // still runs in this pass as well.
        if (!isAdded()) {
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    initTabTabLayout();
                }
            }, 200);
        }

        // The titles are cleared before they are added so the list holds exactly the three tabs.
        mFragmentTitls.clear();
        mFragmentTitls.add(getActivity().getResources().getString(R.string.dating_view_tab_1));
        mFragmentTitls.add(getActivity().getResources().getString(R.string.dating_view_tab_2));
        mFragmentTitls.add(getActivity().getResources().getString(R.string.dating_view_tab_3));

        for(int i=0; i<mFragmentTitls.size();i++){
            mTabLayout.addItem(mFragmentTitls.get(i));
        }

        // A tap on a tab moves the pager, which then fires onPageSelected for the show and hide
        // calls.
        mTabLayout.delegate = new SelectorContentView.SelectorContentViewDelegate() {
            @Override
            public void didSelectorContentViewSelected(SelectorContentView sender, int selector_position) {
                mViewPager.setCurrentItem(selector_position);
            }
        };

        // The children are built only once, so a view created again reuses the same fragment
        // instances and their state.
        if (fragments.isEmpty()) {
            fragments.add(DatingListingOtherFragment.newInstance(0, "DatingListing"));
            fragments.add(DatingListingSelfFragment.newInstance(1));
            fragments.add(DatingListingOtherFragment.newInstance(2, "DatingEvent_JoinedListing"));
        }

        // getItem hands back the prebuilt instances, not new ones, so each page is always the same
        // object kept in fragments.
        mPagerAdapter = new FragmentPagerAdapter(getActivity().getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mFragmentTitls.get(position);
            }
        };

        mViewPager.setAdapter(mPagerAdapter);
        // With three pages, a limit of 3 keeps every page alive, so switching tabs never destroys
        // one.
        mViewPager.setOffscreenPageLimit(3);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // position plus offset gives a fractional index, so halfway from page 0 to page 1
                // is 0.5 and the selector follows the swipe.
                mTabLayout.setSelected(position + positionOffset);
            }

            @Override
            public void onPageSelected(int newPosition) {
                // Exactly one child gets willBeDisplayed and the other two get willBeHidden; any
                // position other than 1 or 2 counts as page 0.
                if (newPosition == 1){
                    ((BaseFragment)fragments.get(0)).willBeHidden();
                    ((BaseFragment)fragments.get(1)).willBeDisplayed();
                    ((BaseFragment)fragments.get(2)).willBeHidden();
                }else if (newPosition == 2){
                    ((BaseFragment)fragments.get(0)).willBeHidden();
                    ((BaseFragment)fragments.get(1)).willBeHidden();
                    ((BaseFragment)fragments.get(2)).willBeDisplayed();
                }else{
                    ((BaseFragment)fragments.get(0)).willBeDisplayed();
                    ((BaseFragment)fragments.get(1)).willBeHidden();
                    ((BaseFragment)fragments.get(2)).willBeHidden();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void didGetCreateOption(DatingEventRequest sender, HashMap<String, Object> parameters) {
        progress_layout.setVisibility(View.GONE);

        // The value is unboxed from Object, so a missing "alreadyHaveDating" entry throws a
        // NullPointerException here.
        boolean alreadyHaveDating = (boolean) parameters.get("alreadyHaveDating");
        // This is a final alias so the anonymous click listener can capture the options.
        final HashMap<String, Object> resultDict = parameters;
        if (alreadyHaveDating){
            AppAlertView mAlertView = new AppAlertView(getContext());
            mAlertView.setTitle(getResources().getString(R.string.Activity_Msg_Alert_Title));
            mAlertView.addMessage(getResources().getString(R.string.dating_create_hasDating));
            mAlertView.addButton(getResources().getString(R.string.general_cancel), null);
            mAlertView.addButton(getResources().getString(R.string.general_confirm), new View.OnClickListener(){

                @Override
                public void onClick(View v) {
                    // The create screen reads its options from this static field, so it must be
                    // set before the activity starts.
                    DatingCreateActivity.tempCreateInfo = resultDict;

                    Intent currentIntent = new Intent(getActivity(), DatingCreateActivity.class);
                    startActivityForResult(currentIntent, RequestCode_CreateDating);
                }
            });
            // Because the alert cannot be dismissed, the user must pick cancel or confirm.
            mAlertView.setCancelable(false);
            mAlertView.show();
        }else {
            // When there is no existing dating, the create screen opens at once with the same
            // static hand-off.
            DatingCreateActivity.tempCreateInfo = parameters;

            Intent currentIntent = new Intent(getActivity(), DatingCreateActivity.class);
            startActivityForResult(currentIntent, RequestCode_CreateDating);
        }
    }

    @Override
    public void didDatingEventError(DatingEventRequest requester, int requestType, String errorMsg, ETConnection.ConnectionErrorType errorType, int responseCode, PopupOrRedirectData popupData, int eventPosition, HashMap<String, Object> extraData) {
        progress_layout.setVisibility(View.GONE);

        // Only the processing callback does work here, showing or hiding the overlay while the
        // popup helper runs.
        ActivityResultHelper.Callback mRequestPopUpAgreeCallback = new ActivityResultHelper.Callback() {
            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {

            }
            @Override
            public void onActivityResult_Processing(boolean isProcessing) {
                progress_layout.setVisibility(isProcessing?View.VISIBLE:View.GONE);
            }
        };
        // The error alert is the fallback for when the helper reports that it showed nothing, and
        // only when there is a non-empty message to show.
        if (!PopupOrRedirectHelper.show(getActivity(), popupData, mRequestPopUpAgreeCallback)) {
            if (errorMsg != null && !errorMsg.isEmpty()) {
                AppGlobal.showAlertConfirmOnly(getContext(), AppGlobal.showErrorMeesageWithType(getContext(), errorMsg, errorType, this, requester, requestType, responseCode), null);
            }
        }
    }

    /**
     * This fragment only calls requestGetCreateOption, so the remaining delegate callbacks have
     * nothing to do.
     */
    @Override
    public void didGetAllEventListing(DatingEventRequest sender, HashMap<String, Object> parameters) {

    }

    @Override
    public void didGetSelfEventListing(DatingEventRequest sender, HashMap<String, Object> parameters) {

    }

    @Override
    public void didCreateDatingEvent(DatingEventRequest sender, String entryKey) {

    }

    @Override
    public void didEditDatingEvent(DatingEventRequest sender) {

    }

    @Override
    public void didJoinDatingEvent(DatingEventRequest sender, String joinEventKey, boolean exceedMaxJoinDatingChance) {

    }

    @Override
    public void didDeleteDatingEvent(DatingEventRequest sender, String entryKey) {

    }
}
