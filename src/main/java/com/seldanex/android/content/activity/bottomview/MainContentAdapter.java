/*
 * Supplies a fixed set of ten main-screen fragments to a pager. They are built once in the
 * constructor and kept in a list, so the order of the add calls fixes each page's position.
 * getItem and getCount only read that list. setPrimaryItem records the page the pager last made
 * primary, and getCurrentFragment returns that record.
 */
package com.seldanex.android.content.activity.bottomview;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.seldanex.android.content.activity.base.BaseFragment;
import com.seldanex.android.content.activity.chat.ChatMemberListFragment;
import com.seldanex.android.content.activity.chat.ChatSelectFragment;
import com.seldanex.android.content.activity.dating.DatingListingViewFragment;
import com.seldanex.android.content.activity.likeme.LikeMeListFragment;
import com.seldanex.android.content.activity.sayhi.SayHiFragment;
import com.seldanex.android.content.activity.sayhihistory.SayHiHistoryListingMainFragment;
import com.seldanex.android.content.activity.scene.SceneMainListingFragment;
import com.seldanex.android.content.activity.story.StoryListingFragment;
import com.seldanex.android.content.activity.yesno.YesNoFragment;
import com.seldanex.android.request.DataLoader;

import java.util.ArrayList;

/**
 * The pages of MainContentActivity. Each page sits at the index of its Function_Type, and the
 * fragments are made once, so getItem always hands back the same instance.
 */
public class MainContentAdapter extends FragmentPagerAdapter {

    /**
     * getItem hands out these stored instances and never builds new ones, so each entry is the
     * fragment the pager shows at that index.
     */
    public ArrayList<Fragment> fragments = new ArrayList<>();
    private BaseFragment currentFragment;

    public MainContentAdapter(FragmentManager fm) {
        super(fm);

        fragments.clear();
        fragments.add(SayHiFragment.newInstance(MainContentActivity.Function_Type_SayHi));
        fragments.add(SayHiHistoryListingMainFragment.newInstance(MainContentActivity.Function_Type_SayHiHistory, false));
        fragments.add(StoryListingFragment.newInstance(MainContentActivity.Function_Type_Story));
        fragments.add(SceneMainListingFragment.newInstance(MainContentActivity.Function_Type_Scene));
        fragments.add(ChatSelectFragment.newInstance(MainContentActivity.Function_Type_Chat));
        // The Matched page reuses the chat listing fragment with the matched-member data key in
        // place of its default all-member key.
        fragments.add(ChatMemberListFragment.newInstance(MainContentActivity.Function_Type_Matched, DataLoader.kType_ChatListing_MatchedMember));
        fragments.add(LikeMeListFragment.newInstance(MainContentActivity.Function_Type_LikeMe));
        fragments.add(DatingListingViewFragment.newInstance(MainContentActivity.Function_Type_Dating));
        // yesNoType 1 is the card listing, 2 the member grid.
        fragments.add(YesNoFragment.newInstance(MainContentActivity.Function_Type_YesNo, 1));
        fragments.add(YesNoFragment.newInstance(MainContentActivity.Function_Type_YesNoGrid, 2));
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    /**
     * Tracks the page shown, which getCurrentFragment returns.
     */
    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The field changes only when another page becomes primary; setPrimaryItem is called again
        // for the page already shown.
        if (currentFragment != object) {
            // Every page object given to the pager has to be a BaseFragment, or this cast throws
            // ClassCastException.
            currentFragment = (BaseFragment) object;
        }
        super.setPrimaryItem(container, position, object);
    }

    /**
     * Null until a page has become primary.
     */
    public BaseFragment getCurrentFragment() {
        return currentFragment;
    }
}
