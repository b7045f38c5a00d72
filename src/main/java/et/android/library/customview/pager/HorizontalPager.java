/*
 * Lays pages out one pager width apart and shows one by setting the horizontal scroll offset. A
 * drag moves the offset directly. Release, cancel and setCurrentScreen hand the target offset to a
 * Scroller, whose steps computeScroll applies frame by frame. mCurrentScreen is set as soon as a
 * target is chosen, and onLayout re-aligns the offset to it whenever no snap or drag is running.
 * onInterceptTouchEvent takes a drag over from a child, and onTouchEvent drives it.
 */
package et.android.library.customview.pager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * Shows its children side by side, one page each as wide as the pager, and scrolls between them:
 * by a horizontal drag that snaps to the nearest page (or one page on in the direction of a
 * fling), or by {@link #setCurrentScreen}. Its height is the tallest page's unless set exactly.
 */
public class HorizontalPager extends ViewGroup {
    /**
     * Length of a snap animation, in milliseconds.
     */
    private static final int SNAP_DURATION = 300;

    /** When true, drags are left to the parent and only setCurrentScreen moves the pages. */
    public boolean disableTouchScroll = false;

    private int mCurrentScreen = 0;
    private final Scroller mScroller;
    private VelocityTracker mVelocityTracker;
    private final int mTouchSlop;
    /**
     * Four times the platform's minimum fling speed, so only a quick release moves a page on; a
     * slower one snaps to the nearest page.
     */
    private final int mMinFlingVelocity;
    private float mDownX;
    private float mDownY;
    private float mLastMotionX;
    /**
     * Set while a horizontal drag owns the gesture; onLayout also reads it so it leaves the offset
     * alone.
     */
    private boolean mIsDragging;

    public HorizontalPager(Context context) {
        this(context, null);
    }

    public HorizontalPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mScroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        mMinFlingVelocity = configuration.getScaledMinimumFlingVelocity() * 4;
    }

    public int getCurrentScreen() {
        return mCurrentScreen;
    }

    /**
     * Moves to the page at index, kept within the pages there are; animated or at once.
     * getCurrentScreen gives the new page right away, also while it is still scrolling there.
     */
    public void setCurrentScreen(int index, boolean animate) {
        int screen = clampScreen(index);
        mCurrentScreen = screen;
        // Before the first layout the width is 0, so destX is 0; onLayout later scrolls to the
        // stored page.
        int destX = screen * getWidth();
        if (animate) {
            if (!mScroller.isFinished()) mScroller.abortAnimation();
            // Starting from the current offset lets an interrupted snap or a drag continue
            // smoothly to the new page.
            mScroller.startScroll(getScrollX(), 0, destX - getScrollX(), 0, SNAP_DURATION);
            postInvalidateOnAnimation();
        } else {
            mScroller.abortAnimation();
            scrollTo(destX, 0);
        }
    }

    private int clampScreen(int index) {
        // With no pages this gives 0, since min yields -1 and max lifts it.
        return Math.max(0, Math.min(index, getChildCount() - 1));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Each page is exactly as wide as the pager's content area.
        int childWidthSpec = MeasureSpec.makeMeasureSpec(Math.max(0, width - getPaddingLeft() - getPaddingRight()), MeasureSpec.EXACTLY);

        int maxChildHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            int childHeightSpec = getChildMeasureSpec(heightMeasureSpec, getPaddingTop() + getPaddingBottom(), child.getLayoutParams().height);
            child.measure(childWidthSpec, childHeightSpec);
            maxChildHeight = Math.max(maxChildHeight, child.getMeasuredHeight());
        }

        // The tallest visible page plus padding, unless the height spec fixes or caps it.
        int height = resolveSize(maxChildHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int pageWidth = r - l;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            // Pages are a full pager width apart, so a scroll of i times the width shows page i.
            int left = i * pageWidth + getPaddingLeft();
            child.layout(left, getPaddingTop(), left + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
        }
        // Only when nothing is moving, so a layout pass during a snap or drag does not make the
        // pages jump; after a resize this keeps the same page in view.
        if (mScroller.isFinished() && !mIsDragging) {
            mCurrentScreen = clampScreen(mCurrentScreen);
            scrollTo(mCurrentScreen * pageWidth, 0);
        }
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            postInvalidateOnAnimation();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (disableTouchScroll || getChildCount() == 0) return false;

        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastMotionX = ev.getX();
                mDownY = ev.getY();
                // A touch that lands during a snap becomes a drag at once, so the user can catch
                // the moving page.
                mIsDragging = !mScroller.isFinished();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - mDownX);
                float dy = Math.abs(ev.getY() - mDownY);
                // Only a move past the slop that is more horizontal than vertical starts a drag;
                // vertical moves stay with the children.
                if (dx > mTouchSlop && dx > dy) {
                    mIsDragging = true;
                    mLastMotionX = ev.getX();
                    if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsDragging = false;
                break;
        }
        // Returning true takes the rest of the gesture away from the child under the finger.
        return mIsDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (disableTouchScroll || getChildCount() == 0) return false;

        if (mVelocityTracker == null) mVelocityTracker = VelocityTracker.obtain();
        mVelocityTracker.addMovement(ev);

        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A touch that reaches the pager directly stops any snap, so the page stays under
                // the finger.
                if (!mScroller.isFinished()) mScroller.abortAnimation();
                mDownX = mLastMotionX = ev.getX();
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mIsDragging && Math.abs(ev.getX() - mDownX) > mTouchSlop) {
                    mIsDragging = true;
                    if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (mIsDragging) {
                    int maxScrollX = (getChildCount() - 1) * getWidth();
                    // The offset follows the finger: moving it 30px left raises scrollX by 30.
                    int newScrollX = (int) (getScrollX() + mLastMotionX - ev.getX());
                    // Clamped to the first and last page, with no overscroll.
                    scrollTo(Math.max(0, Math.min(newScrollX, maxScrollX)), 0);
                }
                mLastMotionX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
                // Velocity is in pixels per second; a positive value means the finger moved right.
                mVelocityTracker.computeCurrentVelocity(1000);
                float velocityX = mVelocityTracker.getXVelocity();
                // The fractional page in view; e.g. scrollX 1500 with a width of 1000 gives 1.5.
                float position = getWidth() == 0 ? mCurrentScreen : (float) getScrollX() / getWidth();
                if (mIsDragging && velocityX > mMinFlingVelocity) {
                    // A fling to the right shows the page on the left of the one in view.
                    setCurrentScreen((int) Math.floor(position), true);
                } else if (mIsDragging && velocityX < -mMinFlingVelocity) {
                    // A fling to the left goes to the page on the right: 1.2 becomes 2, while an
                    // exact 2.0 stays.
                    setCurrentScreen((int) Math.ceil(position), true);
                } else {
                    // Without a fling the nearest page wins: 1.4 becomes 1 and 1.5 becomes 2.
                    setCurrentScreen(Math.round(position), true);
                }
                endDrag();
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture snaps to the nearest page and ignores any fling.
                setCurrentScreen(getWidth() == 0 ? mCurrentScreen : Math.round((float) getScrollX() / getWidth()), true);
                endDrag();
                return true;
        }
        return true;
    }

    private void endDrag() {
        mIsDragging = false;
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }
}
