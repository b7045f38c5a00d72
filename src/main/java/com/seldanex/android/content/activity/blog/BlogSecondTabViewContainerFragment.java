/*
 * Hosts a pager of one or two blog listing pages, with a tab selector kept in step with the pager.
 * Creation arguments and a global hide flag are read when the view is built, and they decide how
 * many pages exist and whether the tab selector shows. Visibility changes and refreshes are
 * forwarded to the current child page. The page selection listener tells each child whether it is
 * shown or hidden. Most methods reach the pager, so onCreateView must run before them.
 */
package com.seldanex.android.content.activity.blog;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.seldanex.android.R;
import com.seldanex.android.content.activity.base.BaseFragment;
import com.seldanex.android.content.global.AppGlobal;
import com.seldanex.android.request.DatingEventRequest;

import et.android.library.customview.SelectorView.SelectorContentView;

import java.util.ArrayList;

public class BlogSecondTabViewContainerFragment extends BaseFragment {

    SelectorContentView mTabLayout;
    public ViewPager mViewPager;
    private LinearLayout progress_layout;
    private FragmentPagerAdapter mPagerAdapter;

    private int index;

    private String userKey;

    private boolean isHideSexyBlog;

    private DatingEventRequest mDatingEventRequest;

    /**
     * Stores index and userKey in the arguments bundle, which initVar reads back when the view is
     * created.
     */
    public static BlogSecondTabViewContainerFragment newInstance(int index, String userKey) {
        BlogSecondTabViewContainerFragment fragment = new BlogSecondTabViewContainerFragment();
        Bundle args = new Bundle();
        args.putInt("index", index);
        args.putString("userKey", userKey);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Pages in pager order, shared by the adapter, the page listener, refresh and willBeDisplayed,
     * so a pager position always indexes this list.
     */
    private ArrayList<BaseFragment> fragments = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.setHasOptionsMenu(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void willBeDisplayed() {
        super.willBeDisplayed();
        if (!isAdded()) {
            // Not attached yet; try again shortly.
            final Handler handler = new Handler();
            // The retry calls this method again, so it keeps posting every 250 ms until the
            // fragment is added.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    willBeDisplayed();
                }
            }, 250);
        } else {
            if (mViewPager != null) {
                // With the sexy blog hidden there is only one page, so the current item is always
                // 0.
                fragments.get(mViewPager.getCurrentItem()).willBeDisplayed();
            }
        }
    }


    @Override
    public void refresh() {
        // Must be called only after onCreateView has set mViewPager.
        fragments.get(mViewPager.getCurrentItem()).refresh();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_blog_second_tab_view_container, container, false);
        mViewPager = (ViewPager) view.findViewById(R.id.viewpager);
        mTabLayout = (SelectorContentView) view.findViewById(R.id.tablayout);
        progress_layout = (LinearLayout) view.findViewById(R.id.progress_layout);
        // initVar must run first, because the tab icons and the page arguments depend on userKey
        // and isHideSexyBlog.
        initVar();
        initTabTabLayout();
        return view;
    }

    private void initVar() {
        if (getArguments() != null) {
            index = getArguments().getInt("index", 0);
            // A missing userKey becomes empty, and TextUtils.isEmpty then selects the extra
            // drawable on the second tab and passes true to the first page.
            userKey = getArguments().getString("userKey", "");
        }
        isHideSexyBlog = AppGlobal.getIsHideSexyBlog(getActivity());
    }

    private void initTabTabLayout() {
        if (!isAdded()) {
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    initTabTabLayout();
                }
            }, 200);
        }
        // The second tab gets an icon, plus a fire drawable only when userKey is empty; otherwise
        // 0 is passed.
        mTabLayout.addItem(getActivity().getResources().getString(R.string.tab_blog));
        mTabLayout.addItem(getActivity().getResources().getString(R.string.blog_tab_private_half), R.drawable.ic_blog_private, TextUtils.isEmpty(userKey) ? R.drawable.fire : 0);
        // Tapping a tab moves the pager, and onPageScrolled below moves the tab indicator back, so
        // the two stay in sync.
        mTabLayout.delegate = new SelectorContentView.SelectorContentViewDelegate() {
            @Override
            public void didSelectorContentViewSelected(SelectorContentView sender, int idx) {
                mViewPager.setCurrentItem(idx);
            }
        };


        // Clearing first keeps pages from piling up when the view is rebuilt on the same fragment
        // instance.
        fragments.clear();
        fragments.add(BlogListingFragment.newInstance(0, userKey, 1, TextUtils.isEmpty(userKey), true));
        // When hidden, the tab items are still added, but the selector is gone and the pager holds
        // a single page.
        if (isHideSexyBlog) {
            mTabLayout.setVisibility(View.GONE);
        } else {
            fragments.add(BlogListingFragment.newInstance(1, userKey, 2, true, true));
        }
        mPagerAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
        };

        mViewPager.setAdapter(mPagerAdapter);
        // A limit of 2 keeps both pages alive instead of recreating them on each swipe.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {
                // Passes a fractional position, so a swipe 40% of the way from page 0 to page 1
                // gives 0.4.
                mTabLayout.setSelected(i + v);

            }

            @Override
            public void onPageSelected(int i) {

                // Only the selected page gets willBeDisplayed, and every other page gets
                // willBeHidden.
                for (int j = 0; j < fragments.size(); j++) {
                    BaseFragment baseFragment = fragments.get(j);
                    if (j == i) {
                        baseFragment.willBeDisplayed();
                    } else {
                        baseFragment.willBeHidden();
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Returns -1 before the view has been created.
     */
    public int getSelectedIndex() {
        if (mTabLayout != null) {
            return mTabLayout.getSelectedIndex();
        } else {
            return -1;
        }
    }

}
