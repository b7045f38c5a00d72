/*
 * Hosts a non-swipeable ViewPager that holds a single YesNoFragment, and lets the options menu
 * toggle that fragment between show types 1 and 2. onCreateView reads the starting type, then
 * initList builds the pager adapter, which creates the child fragment and stores it in
 * yesNoFragment. The menu, the visibility callbacks and refresh all forward to that child, so they
 * depend on the view having been created first.
 */
package com.seldanex.android.content.activity.yesno;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.seldanex.android.R;
import com.seldanex.android.content.activity.base.BaseFragment;
import com.seldanex.android.content.activity.base.NonSwipeableViewPager;
import com.seldanex.android.content.global.AppGlobal;
import com.seldanex.android.content.helper.YesNoHelper;

import java.util.ArrayList;

public class YesNoSelectFragment extends BaseFragment {
    private Context mContext;
    private View view;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private NonSwipeableViewPager mViewPager;
    private  YesNoFragment yesNoFragment;
    private MenuItem mYesNoMenuItem;
    private RecyclerView.LayoutManager layoutManager;
    private int yesNoShowType = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The fragment's onCreateOptionsMenu runs only with this set, and that method adds the
        // toggle item.
        setHasOptionsMenu(true);
        super.onCreate(savedInstanceState);
    }

    public static YesNoSelectFragment newInstance(int index, int showingType) {
        YesNoSelectFragment yesNoSelectFragment = new YesNoSelectFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        bundle.putInt("yesNoShowType", showingType);
        yesNoSelectFragment.setArguments(bundle);

        return yesNoSelectFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_yesno, container, false);
        mContext = getAppCompatActivty();

        // With no arguments the fragment starts in type 1. Arguments without the key give 0, which
        // the menu shows like type 2 (card icon), and the first toggle turns 0 into 1.
        if (getArguments() != null) {
            yesNoShowType = getArguments().getInt("yesNoShowType", 0);
        } else {
            yesNoShowType = 1;
        }

        initList(view);

        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_yesno, menu);
        mYesNoMenuItem = menu.findItem(R.id.action_yesno);

        // Type 1 shows the grid icon; any other type shows the card icon.
        if(yesNoShowType == 1) {
            mYesNoMenuItem.setIcon(R.drawable.ic_gridview);
        } else {
            mYesNoMenuItem.setIcon(R.drawable.ic_cardview);
        }

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != R.id.action_yesno) {
            return super.onOptionsItemSelected(item);
        }

        if(yesNoShowType == 1) {
            yesNoShowType = 2;
        } else {
            yesNoShowType = 1;
        }
        changeYesNoType(yesNoShowType);

        return true;
    }

    private void initList(View view) {
        mViewPager = (NonSwipeableViewPager) view.findViewById(R.id.pager);
        ViewPagerAdapter adapter = new ViewPagerAdapter(getAppCompatActivty().getSupportFragmentManager());
        // The adapter holds one page, so a limit of 1 already keeps it alive.
        mViewPager.setOffscreenPageLimit(1);

        mViewPager.setAdapter(adapter);
        mViewPager.setCurrentItem(0, false);

        AppGlobal.getImageResourseID(getContext(), "matched_listing_" + getResources().getString(R.string.language_name), R.drawable.matched_listing_tc);
    }

    public void changeYesNoType(int type) {
        if (type == 2) {
            // Type 2 goes to YesNoHelper as list type 1 and any other type as 0, and then the
            // child fragment switches. mYesNoMenuItem is set only in onCreateOptionsMenu, so this
            // must run after the menu is built.
            YesNoHelper.getSharedHelper(mContext).sendListType(1);
            mYesNoMenuItem.setIcon(R.drawable.ic_cardview);
        } else {
            YesNoHelper.getSharedHelper(mContext).sendListType(0);
            mYesNoMenuItem.setIcon(R.drawable.ic_gridview);
        }
        yesNoFragment.changeShowingType(type);
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    public void registerGCMListener() {
    }

    public void removeGCMListener() {
    }

    @Override
    public void willBeDisplayed() {
        super.willBeDisplayed();
        // With one page getCurrentItem() is always 0, so once the pager exists the child is always
        // told it is displayed.
        if (mViewPager != null && mViewPager.getCurrentItem() != 1) yesNoFragment.willBeDisplayed();
    }

    @Override
    public void willBeHidden() {
        super.willBeHidden();
        if (mViewPager != null) yesNoFragment.willBeHidden();
    }

    @Override
    public void refresh() {
        // mViewPager is dereferenced without a check, so this requires onCreateView to have run.
        if (mViewPager.getCurrentItem() == 0) yesNoFragment.refresh();
    }

    /* ADAPTER */
    private class ViewPagerAdapter extends FragmentPagerAdapter {
        private final ArrayList<Fragment> fragments = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
            fragments.clear();
            // Building the adapter creates the child with 8 and the current show type and stores
            // it in yesNoFragment, the only reference the other methods use.
            yesNoFragment = YesNoFragment.newInstance(8, yesNoShowType);
            fragments.add(yesNoFragment);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {

            return fragments.size();
        }
    }

}
