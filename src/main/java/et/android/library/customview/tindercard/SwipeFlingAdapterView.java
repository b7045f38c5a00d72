package et.android.library.customview.tindercard;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.FrameLayout;

/**
 * A stack of cards fed by an Adapter: item 0 is the top card, with up to two more shown beneath
 * it. The top card follows a drag; let go past a third of its width, or flung, it leaves to that
 * side, and so it does on {@link FlingCardListener#selectLeft()} / selectRight() of
 * {@link #getTopCardListener()}. When it has left, the fling listener hears
 * removeFirstObjectInAdapter() and then onLeftCardExit / onRightCardExit with the item; removing
 * the item from the adapter's data is the listener's job. A tap on the top card's left third,
 * right third or middle goes to the OnItemClickListener.
 * <p>
 * Cards are laid out like in a FrameLayout (margins, layout_gravity; centred at the top by
 * default). They are made anew from the adapter, without convert views, whenever the adapter
 * reports a change, when the stack was emptied, or after a card has left.
 */
public class SwipeFlingAdapterView extends AdapterView<Adapter> {

    public interface onFlingListener {
        void removeFirstObjectInAdapter();

        void onLeftCardExit(Object dataObject);

        void onRightCardExit(Object dataObject);

        /** Each time the stack is built while the adapter holds this few items or fewer. */
        void onAdapterAboutToEmpty(int itemsInAdapter);

        /**
         * How far the top card is on its way out: -1 at the left exit point, 0 at rest, 1 at the
         * right exit point.
         */
        void onScroll(float scrollProgressPercent);
    }

    public interface OnItemClickListener {
        void onMemberInfoClick(int itemPosition, Object dataObject);

        void onLeftClick(int itemPosition, Object dataObject);

        void onRightClick(int itemPosition, Object dataObject);
    }

    private static final int MAX_VISIBLE = 3;
    private static final int MIN_ADAPTER_STACK = 6;

    private Adapter mAdapter;
    private final DataSetObserver mDataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            mDataChanged = true;
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            mDataChanged = true;
            requestLayout();
        }
    };
    private onFlingListener mFlingListener;
    private OnItemClickListener mOnItemClickListener;
    private FlingCardListener mTopCardListener;
    private View mActiveCard;
    private boolean mDataChanged = true;
    private boolean mTrackingTouch;

    public SwipeFlingAdapterView(Context context) {
        super(context);
    }

    public SwipeFlingAdapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeFlingAdapterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public Adapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mDataSetObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mDataSetObserver);
        }
        mDataChanged = true;
        requestLayout();
    }

    public void setFlingListener(onFlingListener flingListener) {
        mFlingListener = flingListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * The top card's view, or null when the stack is empty.
     */
    @Override
    public View getSelectedView() {
        return mActiveCard;
    }

    /**
     * A card stack has no selection to set; the top card is always item 0.
     */
    @Override
    public void setSelection(int position) {
    }

    /**
     * The listener driving the top card. Before a top card is laid out it is one without a card,
     * whose calls do nothing.
     */
    public FlingCardListener getTopCardListener() {
        if (mTopCardListener == null) {
            return new FlingCardListener(this, null, null);
        }
        return mTopCardListener;
    }

    /**
     * Removes the cards; the next layout builds the stack again from the adapter. Until then the
     * top card listener is one without a card.
     */
    @Override
    public void removeAllViewsInLayout() {
        super.removeAllViewsInLayout();
        mActiveCard = null;
        mTopCardListener = null;
        mDataChanged = true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            measureCard(getChildAt(i));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (mAdapter == null) return;

        if (mDataChanged || (getChildCount() == 0 && mAdapter.getCount() > 0)) {
            buildStack();
        } else {
            for (int i = 0; i < getChildCount(); i++) {
                layoutCard(getChildAt(i));
            }
        }
    }

    private void buildStack() {
        removeAllViewsInLayout();
        int count = mAdapter.getCount();
        int visible = Math.min(count, MAX_VISIBLE);

        // Added from the bottom of the stack up, so item 0 is the last child and drawn on top.
        for (int i = visible - 1; i >= 0; i--) {
            View card = mAdapter.getView(i, null, this);
            LayoutParams params = card.getLayoutParams();
            if (params == null) {
                params = generateDefaultLayoutParams();
            } else if (!checkLayoutParams(params)) {
                params = generateLayoutParams(params);
            }
            addViewInLayout(card, -1, params, true);
            measureCard(card);
            layoutCard(card);
        }

        if (getChildCount() > 0) {
            mActiveCard = getChildAt(getChildCount() - 1);
            mTopCardListener = new FlingCardListener(this, mActiveCard, mAdapter.getItem(0));
        } else {
            mActiveCard = null;
            mTopCardListener = null;
        }
        mDataChanged = false;

        if (mFlingListener != null && count <= MIN_ADAPTER_STACK) {
            mFlingListener.onAdapterAboutToEmpty(count);
        }
    }

    private void measureCard(View card) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) card.getLayoutParams();
        int widthSpec = getChildMeasureSpec(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                getPaddingLeft() + getPaddingRight() + params.leftMargin + params.rightMargin, params.width);
        int heightSpec = getChildMeasureSpec(MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY),
                getPaddingTop() + getPaddingBottom() + params.topMargin + params.bottomMargin, params.height);
        card.measure(widthSpec, heightSpec);
    }

    private void layoutCard(View card) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) card.getLayoutParams();
        int width = card.getMeasuredWidth();
        int height = card.getMeasuredHeight();
        int gravity = params.gravity == FrameLayout.LayoutParams.UNSPECIFIED_GRAVITY
                ? Gravity.TOP | Gravity.CENTER_HORIZONTAL : params.gravity;
        int absoluteGravity = Gravity.getAbsoluteGravity(gravity, getLayoutDirection());

        int childLeft;
        switch (absoluteGravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
            case Gravity.CENTER_HORIZONTAL:
                childLeft = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - width) / 2
                        + params.leftMargin - params.rightMargin;
                break;
            case Gravity.RIGHT:
                childLeft = getWidth() - getPaddingRight() - width - params.rightMargin;
                break;
            default:
                childLeft = getPaddingLeft() + params.leftMargin;
        }

        int childTop;
        switch (gravity & Gravity.VERTICAL_GRAVITY_MASK) {
            case Gravity.CENTER_VERTICAL:
                childTop = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - height) / 2
                        + params.topMargin - params.bottomMargin;
                break;
            case Gravity.BOTTOM:
                childTop = getHeight() - getPaddingBottom() - height - params.bottomMargin;
                break;
            default:
                childTop = getPaddingTop() + params.topMargin;
        }
        card.layout(childLeft, childTop, childLeft + width, childTop + height);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof FrameLayout.LayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new FrameLayout.LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        if (p instanceof MarginLayoutParams) return new FrameLayout.LayoutParams((MarginLayoutParams) p);
        return new FrameLayout.LayoutParams(p);
    }

    /**
     * Watches touches meant for the children: a drag that starts on the top card is taken over
     * from them, a tap is left to them.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        FlingCardListener listener = mTopCardListener;
        if (listener == null) return false;

        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTrackingTouch = listener.isTouchOnCard(ev);
                if (mTrackingTouch) listener.onTouch(ev);
                return false;
            case MotionEvent.ACTION_MOVE:
                if (!mTrackingTouch) return false;
                listener.onTouch(ev);
                return listener.isDragging();
            default:
                if (mTrackingTouch) listener.resetTouch();
                mTrackingTouch = false;
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        FlingCardListener listener = mTopCardListener;
        if (listener == null) return false;

        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mTrackingTouch = listener.isTouchOnCard(ev);
            if (!mTrackingTouch) return false;
        }
        if (!mTrackingTouch) return false;
        listener.onTouch(ev);
        if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            mTrackingTouch = false;
        }
        return true;
    }

    // Called by the top card's FlingCardListener.

    void onCardScroll(FlingCardListener listener, float scrollProgressPercent) {
        if (listener != mTopCardListener) return;
        if (mFlingListener != null) mFlingListener.onScroll(scrollProgressPercent);
    }

    void onCardClick(FlingCardListener listener, float xOnCard, float cardWidth, Object dataObject) {
        if (listener != mTopCardListener || mOnItemClickListener == null) return;
        if (xOnCard < cardWidth / 3) {
            mOnItemClickListener.onLeftClick(0, dataObject);
        } else if (xOnCard > cardWidth * 2 / 3) {
            mOnItemClickListener.onRightClick(0, dataObject);
        } else {
            mOnItemClickListener.onMemberInfoClick(0, dataObject);
        }
    }

    /**
     * The top card has left. A listener of a card that is no longer the top card (the stack was
     * rebuilt meanwhile) is ignored.
     */
    void onCardExited(FlingCardListener listener, boolean toLeft, Object dataObject) {
        if (listener != mTopCardListener) return;
        mTopCardListener = null;
        mActiveCard = null;
        mDataChanged = true;

        if (mFlingListener != null) {
            mFlingListener.removeFirstObjectInAdapter();
            if (toLeft) {
                mFlingListener.onLeftCardExit(dataObject);
            } else {
                mFlingListener.onRightCardExit(dataObject);
            }
        }
        requestLayout();
    }
}
