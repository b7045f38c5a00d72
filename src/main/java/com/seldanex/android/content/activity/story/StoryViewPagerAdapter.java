/*
 * Feeds a ViewPager2 with one StoryViewPagerFragment per DatingEvent in the list given to the
 * constructor, and relays each page's clicks to its own Delegate. Item ids come from each event's
 * hashCode, so containsItem scans the list for a matching hash. Created fragments are cached by
 * position so that a later bind can call initItem on them again. A fragment the system restored is
 * found by tag on bind and given this adapter as its delegate.
 */
package com.seldanex.android.content.activity.story;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.adapter.FragmentViewHolder;

import com.seldanex.android.content.module.DatingEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class StoryViewPagerAdapter extends FragmentStateAdapter
        implements StoryViewPagerFragment.Delegate {

    /**
     * Outer listener for page clicks; while it is null the forwarded callbacks are dropped.
     */
    public Delegate delegate;
    private ArrayList<DatingEvent> memberDatas = new ArrayList<>();

    /**
     * Position-to-fragment cache filled by createFragment; removeFragment only drops an entry, and
     * the fragment itself stays managed by FragmentStateAdapter.
     */
    private HashMap<Integer, StoryViewPagerFragment> fragments = new HashMap<>();
    private final FragmentActivity activity;

    public StoryViewPagerAdapter(FragmentActivity fragmentActivity, ArrayList<DatingEvent> members) {
        super(fragmentActivity);
        this.activity = fragmentActivity;
        this.memberDatas = members;
    }

    @Override
    public int getItemCount() {
        return memberDatas.size();
    }

    @Override
    public long getItemId(int position) {
        // Two events with the same hashCode get the same id, so the adapter cannot tell their
        // pages apart.
        return memberDatas.get(position).hashCode();
    }

    @Override
    public boolean containsItem(long itemId) {
        // Linear scan over the list; an empty list gives false for every id.
        for (DatingEvent member : memberDatas) {
            if (member.hashCode() == itemId) {
                return true;
            }
        }
        return false;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        StoryViewPagerFragment fragment = StoryViewPagerFragment.newInstance(position, memberDatas.get(position));
        fragment.delegate = this;

        // The latest fragment created for a position is cached and replaces any earlier one.
        fragments.put(position, fragment);
        return fragment;
    }

    @Override
    public void onBindViewHolder(@NonNull FragmentViewHolder holder, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        // A page the system restored was not made by createFragment and has no delegate yet.
        Fragment restored = activity.getSupportFragmentManager().findFragmentByTag("f" + getItemId(position));
        if (restored instanceof StoryViewPagerFragment) ((StoryViewPagerFragment) restored).delegate = this;
        // initItem does nothing until that fragment has built its views, so a cached page that is
        // not laid out yet is left unchanged.
        if (fragments.containsKey(position)) {
            fragments.get(position).initItem();
        }
    }

    public void removeFragment(int pos) {
        fragments.remove(pos);
    }
    @Override
    public void didMemberProfileClicked(DatingEvent member) {
        if(delegate != null) {
            delegate.didMemberProfileClicked(member);
        }
    }

    @Override
    public void didLastLoginClicked() {
        if(delegate != null) {
            delegate.didLastLoginClicked();
        }
    }

    @Override
    public void didJoinButtonClicked(DatingEvent member) {
        if(delegate != null) {
            delegate.didJoinButtonClicked(member);
        }
    }

    public interface Delegate {

        default void didMemberProfileClicked(DatingEvent member) {
        }
        default void didLastLoginClicked() {

        }
        default void didJoinButtonClicked(DatingEvent member) {

        }
    }
}
