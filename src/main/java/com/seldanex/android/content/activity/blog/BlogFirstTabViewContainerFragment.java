/*
 * Hosts three blog pages in a ViewPager2 with a TabLayout of custom tab views: all posts, the
 * member's own posts, and notifications. The page fragments and their titles are built into two
 * parallel lists indexed by page position, and the adapter hands out those same instances. When
 * the page changes, the selected page is told it will be displayed and every other page that it
 * will be hidden. Badge reloads from the shared BadgeReloadHelper toggle the notification tab's
 * badge, and display and refresh calls from the parent go to whichever page is current.
 */
package com.seldanex.android.content.activity.blog;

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
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.seldanex.android.R;
import com.seldanex.android.content.activity.base.BaseFragment;
import com.seldanex.android.content.activity.blog.notificationlist.BlogNotificationListFragment;
import com.seldanex.android.content.global.AppGlobal;
import com.seldanex.android.content.helper.BadgeReloadHelper;
import com.seldanex.android.content.helper.BlogHelper;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;

public class BlogFirstTabViewContainerFragment extends BaseFragment implements BadgeReloadHelper.BadgeReloadHelperDelegate  {
    public ViewPager2 mViewPager;
    private FragmentStateAdapter mPagerAdapter;
    /**
     * Tab titles, kept in the same order as fragments so index i in both lists describes the same
     * page.
     */
    private ArrayList<String> mFragmentTitles = new ArrayList<String>();
    private TabLayout mTabLayout;
    private LinearLayout progress_layout;

    /**
     * Page fragments by position: 0 all posts, 1 the member's own posts, 2 notifications;
     * updateBadge relies on the notification page being at index 2.
     */
    private ArrayList<BaseFragment> fragments = new ArrayList<BaseFragment>();

    public BlogFirstTabViewContainerFragment() {
    }

    public static BlogFirstTabViewContainerFragment newInstance(int index) {
        BlogFirstTabViewContainerFragment fragment = new BlogFirstTabViewContainerFragment();
        Bundle args = new Bundle();
        args.putInt("index", index);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Turns on the options menu callbacks, so the add action below reaches
        // onOptionsItemSelected.
        setHasOptionsMenu(true);

        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers with the shared badge helper on each resume so didBadgeReloaded receives
        // notification badge updates.
        BadgeReloadHelper.SharedHelper(getContext()).addDelegate(this);
    }


    @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        // The add action opens the blog creation screen through BlogHelper and reports the item as
        // handled; every other item goes to the superclass.
        if (item.getItemId() == R.id.action_add) {
            BlogHelper.getSharedHelper(getActivity()).openCreateView(0);
        } else {
            return super.onOptionsItemSelected(item);
        }

        return true;
    }

    @Override
    public void willBeDisplayed() {
        super.willBeDisplayed();
        // Until the fragment is attached this retries every 250 ms; once attached it forwards to
        // the page currently shown, e.g. the notification list when item 2 is current.
        if (!this.isAdded()) {
            new Handler().postDelayed(() -> {
                willBeDisplayed();
            }, 250);
        } else {
            if (mViewPager != null) {
                fragments.get(mViewPager.getCurrentItem()).willBeDisplayed();
            }
        }
    }

    @Override
    public void refresh() {
        // Forwards to the page at the pager's current position, so it relies on onCreateView
        // having set mViewPager.
        fragments.get(mViewPager.getCurrentItem()).refresh();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView;
        rootView = inflater.inflate(R.layout.fragment_blog_first_tab_view_container, container, false);

        // The views must be looked up before initTabTabLayout, which uses the pager and tab layout
        // directly.
        mViewPager = (ViewPager2) rootView.findViewById(R.id.viewpager);

        mTabLayout = (TabLayout) rootView.findViewById(R.id.tablayout);
        progress_layout = (LinearLayout) rootView.findViewById(R.id.progress_layout);

        initTabTabLayout();

        BlogHelper.getSharedHelper(getActivity()).checkBlogRight();

        return rootView;
    }

    public ViewPager2 getViewPager() {
        return mViewPager;
    }

    private void initTabTabLayout() {
        if(!this.isAdded()) {
            new Handler().postDelayed(() -> {
                initTabTabLayout();
            }, 200);
        }

        // Clearing both lists first keeps a rebuild from appending a second set of pages and
        // titles.
        mFragmentTitles.clear();
        fragments.clear();

        mFragmentTitles.add(getActivity().getResources().getString(R.string.blog_tab_all));
        mFragmentTitles.add(getActivity().getResources().getString(R.string.blog_tab_self));
        mFragmentTitles.add(getActivity().getResources().getString(R.string.blog_tab_notification));

        fragments.add(BlogSecondTabViewContainerFragment.newInstance(0, ""));
        // The second page is given the member random key from AppGlobal, while the first gets an
        // empty key.
        fragments.add(BlogSecondTabViewContainerFragment.newInstance(1, AppGlobal.mMember().mRandomKey));
        fragments.add(new BlogNotificationListFragment());

        // Returns the prebuilt instances from fragments rather than new ones, so willBeDisplayed
        // and refresh reach the same objects the pager shows.
        mPagerAdapter = new FragmentStateAdapter(this) {
            @Override
            public int getItemCount() { return fragments.size(); }

            @Override
            public Fragment createFragment(int position) {
                return fragments.get(position);
            }
        };

        mViewPager.setAdapter(mPagerAdapter);
        // With three pages, a limit of 2 keeps every page alive beside the current one, so
        // switching tabs does not recreate them.
        mViewPager.setOffscreenPageLimit(2);

        // attach creates one tab per adapter item, so the tab count then equals fragments.size()
        // and the loop below can index both lists by tab position.
        new TabLayoutMediator(mTabLayout, mViewPager, (tab, position) -> {
            tab.setText(mFragmentTitles.get(position));
        }).attach();

        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            View view = LayoutInflater.from(getContext())
                    .inflate(R.layout.custom_tab, null);
            Fragment fragment = fragments.get(i);

            ((TextView) view.findViewById(R.id.tvTabText)).setText(mFragmentTitles.get(i));
            TabLayout.Tab tab = mTabLayout.getTabAt(i);

            // The notification tab starts with its badge visible only when the unread like-notice
            // count is above zero, e.g. 3 shows it and 0 hides it.
            if (fragment instanceof BlogNotificationListFragment
                    && BadgeReloadHelper.SharedHelper(getContext()).mBlogLikeNoticeUnreadCount > 0
            ) {
                view.findViewById(R.id.tvTabBadge).setVisibility(View.VISIBLE);
            } else {
                view.findViewById(R.id.tvTabBadge).setVisibility(View.GONE);
            }

            // Tab 0 is the page shown first, so its text starts in the selected colour; later
            // changes come from the tab listener.
            if (i == 0) {
                ((TextView) view.findViewById(R.id.tvTabText)).setTextColor(
                        getContext().getResources().getColor(R.color.blog_tab_text_selected));
            }

            tab.setCustomView(view);
        }

        mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);

                // Selecting page 1, for example, displays page 1 and hides pages 0 and 2.
                for (int i = 0; i < fragments.size(); i++) {
                    BaseFragment fragment = fragments.get(i);
                    if (i == position) {
                        fragment.willBeDisplayed();
                    } else {
                        fragment.willBeHidden();
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        });

        // Recolours the custom tab text when the selection changes; reselecting a tab leaves it as
        // it is.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View view = tab.getCustomView();

                ((TextView) view.findViewById(R.id.tvTabText)).setTextColor(
                        getContext().getResources().getColor(R.color.blog_tab_text_selected));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view = tab.getCustomView();

                ((TextView) view.findViewById(R.id.tvTabText)).setTextColor(
                        getContext().getResources().getColor(R.color.blog_tab_text));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void updateBadge(boolean isShowBadge) {
        // Acts only when all three tabs exist, the notification tab being at index 2; the null
        // check covers a custom view without a badge.
        if (mTabLayout.getTabCount() == 3) {
            View view = mTabLayout.getTabAt(2).getCustomView();
            TextView tvTabBadge = view.findViewById(R.id.tvTabBadge);
            if (tvTabBadge != null) {
                tvTabBadge.setVisibility(isShowBadge ? View.VISIBLE : View.GONE);
            }
        }
    }

    @Override
    public void didBadgeReloaded(int type) {
        // Reacts only to blog-notice reloads, showing the badge while the shared unread count is
        // positive and hiding it at zero.
        if (type == BadgeReloadHelper.BadgeType_BlogNotice) {
            updateBadge(BadgeReloadHelper.SharedHelper(getContext()).mBlogLikeNoticeUnreadCount > 0);
        }
    }

    /**
     * Required by the delegate interface; new messages do not change this screen.
     */
    @Override
    public void didReceiveNewMessage(int type) {
    }
}
