/*
 * Moves one card view by translation and rotation only; its layout position never changes. A
 * SwipeFlingAdapterView feeds it touch events. A down on the card starts tracking, movement past
 * the slop becomes a drag that moves and tilts the card, and the up either taps, exits or springs
 * back. Drags and animations report progress from -1 to 1 through onCardScroll, and onCardExited
 * is called only after an exit animation ends. While an animation runs, touches and select calls
 * are ignored.
 */
package et.android.library.customview.tindercard;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Moves the top card of a {@link SwipeFlingAdapterView}: it follows a drag (tilting with it), and
 * on release either leaves to the side it was dragged or flung to, or springs back. selectLeft()
 * and selectRight() send it out without a drag. After setReverseLeft(), the next selectLeft()
 * instead brings the card in from the left to its place, as for an undo, and reports nothing.
 * A listener made without a card does nothing.
 */
public class FlingCardListener {

    public interface ActionDownInterface {
        void onActionDownPerform();
    }

    /**
     * Largest tilt in degrees, reached at an exit and when a drag covers half the parent's width.
     */
    private static final float MAX_ROTATION = 15f;
    private static final int ANIMATION_DURATION = 300;

    private final SwipeFlingAdapterView mParent;
    private final View mFrame;
    private final Object mDataObject;
    private final int mTouchSlop;
    /**
     * Eight times the platform's minimum fling speed, so a slow release near the centre springs
     * back.
     */
    private final int mMinFlingVelocity;

    private VelocityTracker mVelocityTracker;
    private float mDownX;
    private float mDownY;
    private boolean mIsTouching;
    private boolean mIsDragging;
    private boolean mIsAnimating;
    /**
     * One-shot: it is cleared by the reverse it triggers.
     */
    private boolean mReverseLeft;

    FlingCardListener(SwipeFlingAdapterView parent, View frame, Object dataObject) {
        mParent = parent;
        mFrame = frame;
        mDataObject = dataObject;
        ViewConfiguration configuration = ViewConfiguration.get(parent.getContext());
        mTouchSlop = configuration.getScaledTouchSlop();
        mMinFlingVelocity = configuration.getScaledMinimumFlingVelocity() * 8;
    }

    public void selectLeft() {
        if (mFrame == null || mIsAnimating) return;
        if (mReverseLeft) {
            reverseFromLeft();
        } else {
            exit(true);
        }
    }

    public void selectRight() {
        if (mFrame == null || mIsAnimating) return;
        exit(false);
    }

    /**
     * Makes the next selectLeft() bring the card in from the left instead of sending it out.
     */
    public void setReverseLeft() {
        mReverseLeft = true;
    }

    // Touch handling, fed by the SwipeFlingAdapterView with events in its own coordinates.

    boolean isTouchOnCard(MotionEvent ev) {
        if (mFrame == null || mIsAnimating) return false;
        // The point is moved back by the card's translation, so the test checks where the card is
        // drawn; the tilt is not taken into account.
        float x = ev.getX() - mFrame.getTranslationX();
        float y = ev.getY() - mFrame.getTranslationY();
        return x >= mFrame.getLeft() && x < mFrame.getRight() && y >= mFrame.getTop() && y < mFrame.getBottom();
    }

    boolean isDragging() {
        return mIsDragging;
    }

    /**
     * Forgets the touch under way without moving the card (a child view took the tap).
     */
    void resetTouch() {
        mIsTouching = false;
        mIsDragging = false;
        recycleVelocityTracker();
    }

    void onTouch(MotionEvent ev) {
        if (mFrame == null || mIsAnimating) return;
        if (mVelocityTracker == null) mVelocityTracker = VelocityTracker.obtain();

        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mVelocityTracker.clear();
                mVelocityTracker.addMovement(ev);
                mDownX = ev.getX();
                mDownY = ev.getY();
                mIsTouching = true;
                mIsDragging = false;
                break;

            case MotionEvent.ACTION_MOVE:
                // A move without a down on this card is ignored.
                if (!mIsTouching) return;
                mVelocityTracker.addMovement(ev);
                float dx = ev.getX() - mDownX;
                float dy = ev.getY() - mDownY;
                // The drag starts once the finger has moved past the slop in any direction.
                if (!mIsDragging && Math.hypot(dx, dy) > mTouchSlop) {
                    mIsDragging = true;
                    // From then on, the view above the card stack may not take the gesture, so a
                    // scrolling container cannot steal the drag.
                    if (mParent.getParent() != null) mParent.getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (mIsDragging) {
                    moveCard(dx, dy);
                }
                break;

            case MotionEvent.ACTION_UP:
                if (!mIsTouching) return;
                mVelocityTracker.addMovement(ev);
                if (mIsDragging) {
                    mVelocityTracker.computeCurrentVelocity(1000);
                    // Only the horizontal offset and speed decide the outcome.
                    release(ev.getX() - mDownX, mVelocityTracker.getXVelocity());
                } else {
                    // No drag means a tap; the parent gets the down point's x measured from the
                    // card's left edge, together with the card's width.
                    mParent.onCardClick(this, mDownX - mFrame.getLeft(), mFrame.getWidth(), mDataObject);
                }
                resetTouch();
                break;

            case MotionEvent.ACTION_CANCEL:
                if (mIsDragging) springBack();
                resetTouch();
                break;
        }
    }

    private void moveCard(float dx, float dy) {
        mFrame.setTranslationX(dx);
        mFrame.setTranslationY(dy);
        mFrame.setRotation(rotationFor(dx));
        mParent.onCardScroll(FlingCardListener.this, scrollProgress(dx));
    }

    private void release(float dx, float velocityX) {
        float threshold = exitThreshold();
        // With a card 300px wide the threshold is 100px. A release at dx 120 exits right. A
        // release at dx 40 exits right only if the card is moving right faster than the fling
        // speed, and otherwise it springs back.
        if (dx > threshold || (dx > 0 && velocityX > mMinFlingVelocity)) {
            exit(false);
        } else if (dx < -threshold || (dx < 0 && velocityX < -mMinFlingVelocity)) {
            exit(true);
        } else {
            springBack();
        }
    }

    /** A third of the card's width. */
    private float exitThreshold() {
        // At least 1, so progress never divides by zero for a card that is not yet measured.
        return Math.max(1, mFrame.getWidth() / 3f);
    }

    /** -1 at the left exit point, 1 at the right one. */
    private float scrollProgress(float dx) {
        // For example, with a threshold of 100px, a drag of -50px gives -0.5.
        return Math.max(-1f, Math.min(1f, dx / exitThreshold()));
    }

    private float rotationFor(float dx) {
        int parentWidth = Math.max(1, mParent.getWidth());
        // The tilt grows with the drag: in a 600px parent, a 150px drag gives 7.5 degrees, and
        // 300px or more gives the full 15.
        return Math.max(-MAX_ROTATION, Math.min(MAX_ROTATION, MAX_ROTATION * 2 * dx / parentWidth));
    }

    /** The translation that puts the card just outside the parent on that side. */
    private float exitTranslationX(boolean toLeft) {
        // Left: the card's right edge lands 20% of the card's width past the parent's left edge.
        // Right: its left edge lands the same margin past the parent's right edge.
        return toLeft ? -mFrame.getRight() - mFrame.getWidth() * 0.2f
                : mParent.getWidth() - mFrame.getLeft() + mFrame.getWidth() * 0.2f;
    }

    private void exit(final boolean toLeft) {
        mIsAnimating = true;
        animateTo(exitTranslationX(toLeft), mFrame.getTranslationY(), toLeft ? -MAX_ROTATION : MAX_ROTATION, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Reported once the card is off screen, with the side and the card's data.
                mParent.onCardExited(FlingCardListener.this, toLeft, mDataObject);
            }
        });
    }

    private void springBack() {
        mIsAnimating = true;
        animateTo(0, 0, 0, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Only now can the card be touched or selected again.
                mIsAnimating = false;
                mParent.onCardScroll(FlingCardListener.this, 0);
            }
        });
    }

    private void reverseFromLeft() {
        mReverseLeft = false;
        mIsAnimating = true;
        // The card is first placed where a left exit ends, tilted the same way, and then sprung
        // back to rest.
        mFrame.setTranslationX(exitTranslationX(true));
        mFrame.setTranslationY(0);
        mFrame.setRotation(-MAX_ROTATION);
        springBack();
    }

    private void animateTo(float translationX, float translationY, float rotation, Animator.AnimatorListener listener) {
        mFrame.animate()
                .translationX(translationX)
                .translationY(translationY)
                .rotation(rotation)
                .setDuration(ANIMATION_DURATION)
                .setUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        mParent.onCardScroll(FlingCardListener.this, scrollProgress(mFrame.getTranslationX()));
                    }
                })
                .setListener(listener)
                .start();
    }

    private void recycleVelocityTracker() {
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }
}
