/*
 * Feeds a caller-supplied list of listing fragments to a ViewPager2 and uses each fragment's hash
 * code as its item id, so the same instances are shown for as long as they stay in the list.
 */
package com.seldanex.android.content.activity.sayhihistory;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;

public class SayHiHistoryViewPagerAdapter extends FragmentStateAdapter {

    /**
     * Replaced by the caller's list in the constructor, so the host and the adapter share one list
     * and each sees the other's changes.
     */
    private ArrayList<SayHiHistoryListingFragment> fragments = new ArrayList<>();

    public SayHiHistoryViewPagerAdapter(FragmentActivity fragmentActivity, ArrayList<SayHiHistoryListingFragment> fragmentsReq) {
        super(fragmentActivity);
        fragments = fragmentsReq;
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }

    @Override
    public long getItemId(int position) {
        // getItemId and containsItem must agree; FragmentStateAdapter uses them to decide which
        // fragments to keep.
        return fragments.get(position).hashCode();
    }

    @Override
    public boolean containsItem(long itemId) {
        for (SayHiHistoryListingFragment fragment : fragments) {
            if (fragment.hashCode() == itemId) {
                return true;
            }
        }
        return false;
    }

    @Override
    public Fragment createFragment(int position) {
        // Returns the existing instance rather than building a new one, so state set on it by the
        // host stays.
        return fragments.get(position);
    }

    public void removeFragment(int i) {
        // Removes from the shared list, so the host's list shrinks too; the pager is not told of
        // the change here.
        fragments.remove(i);
    }
}
