/*
 * Shows received and sent say-hi listings as two pages of a ViewPager2, under a tab row whose
 * underline slides between the two tab positions. The tabs' screen X positions are captured after
 * the first layout pass, and tab taps or page changes use them to animate the line. Each page
 * change also forwards willBeDisplayed or willBeHidden to the child listing fragments. While the
 * fragment is displayed it is registered as a DataLoader delegate. When opened from an activity,
 * the tab row stays invisible until a listing load finishes, and only then is the tab setup
 * forced.
 */
package com.seldanex.android.content.activity.sayhihistory;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.seldanex.android.R;
import com.seldanex.android.content.activity.base.BaseFragment;
import com.seldanex.android.content.activity.bottomview.MainContentActivity;
import com.seldanex.android.request.DataLoader;

import java.util.ArrayList;

public class SayHiHistoryListingMainFragment extends BaseFragment implements DataLoader.DataLoaderDelegate {

    /**
     * Set once in onCreateView; willBeDisplayed and gotoReceived poll every 100 ms until it is
     * true, because they need the views found there.
     */
    private boolean mIsViewLoaded;
    private View view;
    private Context mContext;
    private LinearLayout llText1;
    private LinearLayout llText2;
    /**
     * -1 means not measured yet; the global layout listeners in initVar replace it with the tab's
     * on-screen X.
     */
    private int llText1X = -1;
    private int llText2X = -1;
    /**
     * Set true by the animator's start callback and false by its end callback; tab taps and page
     * callbacks do nothing while it is true.
     */
    private boolean isAnimating;
    private View line;
    private ViewPager2 viewPager2;
    private SayHiHistoryViewPagerAdapter mAdapter;
    private ViewPager2.OnPageChangeCallback pageChangeCallback;
    /**
     * Index 0 is the received listing and index 1 the sent listing; the same list object is handed
     * to the adapter.
     */
    private ArrayList<SayHiHistoryListingFragment> fragments = new ArrayList<>();
    private LinearLayout llTabLayout;

    private SayHiHistoryListingFragment receivedListing;
    private SayHiHistoryListingFragment sentListing;

    private boolean isComeFromActivity;
    /**
     * Stays false until 500 ms after willBeDisplayed, so page selections in that window neither
     * animate nor notify the child pages.
     */
    private boolean canCallSelectPageMethod = false;
    /**
     * True for 500 ms after gotoReceived, during which startAnimation snaps the line instead of
     * animating it.
     */
    private boolean disableAnimation = false;

    public static SayHiHistoryListingMainFragment newInstance(int page, boolean isComeFromActivity) {
        SayHiHistoryListingMainFragment fragment = new SayHiHistoryListingMainFragment();
        Bundle args = new Bundle();
        args.putInt("index", page);
        // Only isComeFromActivity is read back, in initHistoryView.
        args.putBoolean("isComeFromActivity", isComeFromActivity);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_sayhi_history_listing_main, container, false);
        mIsViewLoaded = true;
        mContext = getContext();
        // Must run before initHistoryView, which uses viewPager2 and llTabLayout.
        findViewById();
        initHistoryView();
        return view;
    }

    @Override
    public void willBeDisplayed() {
        if (!mIsViewLoaded) {
            // Retries every 100 ms until onCreateView has run.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    willBeDisplayed();
                }
            }, 100);
            return;
        }
        super.willBeDisplayed();
        if (!isComeFromActivity) {
            // Full screen is only requested when the fragment is embedded in the main content
            // activity.
            MainContentActivity.sMainContentActivity.setFullScreen(true, true);
        }
        if (viewPager2.getCurrentItem() == 0) {
            receivedListing.willBeDisplayed();
        } else {
            sentListing.willBeDisplayed();
        }
        // Runs on every display, which is why initVar unregisters any earlier page callback before
        // adding a new one.
        initVar();
        // Paired with removeDelegate in willBeHidden, so load callbacks only arrive while the
        // fragment is displayed.
        DataLoader.SharedLoader(mContext).addDelegate(this);
        new Handler().postDelayed(() -> {
            canCallSelectPageMethod = true;
        }, 500);
    }

    @Override
    public void willBeHidden() {
        super.willBeHidden();
        MainContentActivity.sMainContentActivity.setFullScreen(false);
        DataLoader.SharedLoader(mContext).removeDelegate(this);
    }

    private void findViewById() {
        llText1 = view.findViewById(R.id.llText1);
        llText2 = view.findViewById(R.id.llText2);
        line = view.findViewById(R.id.line);
        viewPager2 = view.findViewById(R.id.viewPager2);
        llTabLayout = view.findViewById(R.id.llTabLayout);
    }

    private void initVar() {
        initVar(false);
    }

    private void initVar(boolean forceInit) {
        // When opened from an activity, the tab setup waits until didDataLoadFininsh forces it.
        if (!isComeFromActivity || forceInit) {
            // Asks for a layout pass so the global layout listeners below are sure to fire.
            llText1.requestLayout();
            // Measures only once; the listener removes itself on the first callback, so later
            // displays reuse the stored X.
            if (llText1X == -1) {
                llText1.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // 移除监听器
                        llText1.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                        RelativeLayout.LayoutParams lineParams = (RelativeLayout.LayoutParams)line.getLayoutParams();
                        // The underline is made as wide as the first tab.
                        lineParams.width = llText1.getWidth();
                        line.setLayoutParams(lineParams);

                        // For example, if _36sdp resolves to 72 px and llText1 is 40 px tall, the
                        // line's Y is 72/2 + 40/2 = 56.
                        int lineMarginBottom = (int)(mContext.getResources().getDimension(R.dimen._36sdp)) / 2;

                        int[] locationOnScreen = new int[2];
                        llText1.getLocationOnScreen(locationOnScreen);
                        llText1X = locationOnScreen[0];

                        line.setX(llText1X);
                        line.setY(lineMarginBottom + llText1.getHeight() / 2);
                    }
                });
            }
            if (llText2X == -1) {
                llText2.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // 移除监听器
                        llText2.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                        int[] locationOnScreen = new int[2];
                        llText2.getLocationOnScreen(locationOnScreen);
                        llText2X = locationOnScreen[0];
                    }
                });
            }
            // A tap only acts on the tab that is not current; tapping the current tab does
            // nothing.
            llText1.setOnClickListener(v -> {
                if (!isAnimating) {
                    if (viewPager2.getCurrentItem() == 1) {
                        startAnimation(llText2X, llText1X);
                        viewPager2.setCurrentItem(0);
                        if (receivedListing != null) {
                            receivedListing.willBeDisplayed();
                        }
                    }
                }
            });
            llText2.setOnClickListener(v -> {
                if (!isAnimating) {
                    if (viewPager2.getCurrentItem() == 0) {
                        startAnimation(llText1X, llText2X);
                        viewPager2.setCurrentItem(1);
                        if (sentListing != null) {
                            sentListing.willBeDisplayed();
                        }
                    }
                }
            });
        }
        if (pageChangeCallback != null) {
            // Without this, each display would add one more callback and every page change would
            // animate and notify several times.
            viewPager2.unregisterOnPageChangeCallback(pageChangeCallback);
        }
        pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Also drops the selection the pager reports while the fragment is first attached
                // and displayed.
                if (!canCallSelectPageMethod) {
                    return;
                }
                if (!isAnimating) {
                    if (position == 0) {
                        startAnimation(llText2X, llText1X);
                    } else {
                        startAnimation(llText1X, llText2X);
                    }
                    // Every other page gets willBeHidden, and the selected page gets
                    // willBeDisplayed.
                    for (int i = 0;i < fragments.size(); i++){
                        if (i == position) {
                            fragments.get(i).willBeDisplayed();
                        } else {
                            fragments.get(i).willBeHidden();
                        }
                    }
                }
            }
        };
        viewPager2.registerOnPageChangeCallback(pageChangeCallback);
    }

    public void gotoReceived() {
        if (!mIsViewLoaded) {
            new Handler().postDelayed(() -> {
                gotoReceived();
            }, 100);
            return;
        }
        disableAnimation = true;
        // Jumps to page 0 without a smooth scroll; disableAnimation also makes any animation
        // started by the page callback snap.
        viewPager2.setCurrentItem(0, false);
        startAnimation(llText2X, llText1X);
        new Handler().postDelayed(() -> {
            disableAnimation = false;
        }, 500);
    }

    /**
     * Moves the underline's X from startValue to endValue over 400 ms, or sets it to endValue at
     * once when disableAnimation is set. For example, going from 40 to 220 passes through about
     * 130 halfway through.
     */
    private void startAnimation(float startValue, float endValue) {
        if (disableAnimation) {
            line.setX(endValue);
            return;
        }
        // The floats are cut to ints, so the line moves in whole pixels.
        ValueAnimator valueAnimator = ValueAnimator.ofInt((int)startValue , (int)endValue);
        valueAnimator.setDuration(400);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                line.setX((float) value);
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                isAnimating = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                isAnimating = false;
            }
        });
        valueAnimator.start();
    }

    private void initHistoryView() {
        if (getArguments() != null) {
            isComeFromActivity = getArguments().getBoolean("isComeFromActivity");
        }

        // The child fragments are built only once, so a recreated view reuses the same two
        // instances and their state.
        if (fragments.isEmpty()) {
            receivedListing = SayHiHistoryListingFragment.newInstance(0,
                    "ReceivedSayHiListing", isComeFromActivity);
            fragments.add(receivedListing);

            sentListing = SayHiHistoryListingFragment.newInstance(1,
                    "SentSayHiListing", isComeFromActivity);
            fragments.add(sentListing);
        }

        // A limit of 2 keeps both pages attached, so switching pages does not rebuild the hidden
        // listing.
        viewPager2.setOffscreenPageLimit(2);
        mAdapter = new SayHiHistoryViewPagerAdapter(getAppCompatActivty(), fragments);
        viewPager2.setAdapter(mAdapter);

        if (isComeFromActivity) {
            // INVISIBLE keeps the tab row's space in the layout, so the pager does not shift when
            // it appears.
            llTabLayout.setVisibility(View.INVISIBLE);
        }
    }

    // DataLoader.DataLoaderDelegate
    @Override
    public void didDataLoadFininsh(String loaderName) {
        // Reacts only to the two loader names that were given to the child listings in
        // initHistoryView.
        if (isComeFromActivity &&
                (loaderName.equalsIgnoreCase("ReceivedSayHiListing") ||
                loaderName.equalsIgnoreCase("SentSayHiListing"))) {
            llTabLayout.setVisibility(View.VISIBLE);
            // The 100 ms delay gives the now-visible tab row time to be laid out before initVar
            // measures it.
            new Handler().postDelayed(() -> {
                initVar(true);
            }, 100);
        }
    }

    @Override
    public void didDataLoadFail(String loaderName) {

    }

    @Override
    public void didDataLoadRefresh(String loaderName) {

    }
}
