/*
 * Draws a pinned section header over the list after its children are drawn. On each draw, the
 * adapter position of the top child is mapped through StickyHeaderInterface to its section header.
 * A new header view is then inflated, bound, measured and laid out by hand. It is drawn at the
 * top, or shifted up when the child touching its bottom edge is itself a header. The interface is
 * the only link to the adapter: it gives header positions, layouts and binding, and tells which
 * positions are headers.
 */
package com.seldanex.android.content.customView;

import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps the header of the first visible section drawn on top of the list. The next header pushes
 * it up as it reaches the top.
 */
public class HeaderItemDecoration extends RecyclerView.ItemDecoration {

    private final StickyHeaderInterface mListener;
    private int mStickyHeaderHeight;

    public HeaderItemDecoration(@NonNull StickyHeaderInterface listener) {
        mListener = listener;
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(c, parent, state);

        // The first child is taken as the top one. With no children there is nothing to pin.
        View topChild = parent.getChildAt(0);
        if (topChild == null) {
            return;
        }
        int topChildPosition = parent.getChildAdapterPosition(topChild);
        // NO_POSITION comes back for a child being removed or not yet bound. Returning early keeps
        // an invalid position away from the listener.
        if (topChildPosition == RecyclerView.NO_POSITION) {
            return;
        }

        int headerPosition = mListener.getHeaderPositionForItem(topChildPosition);
        // The header is inflated and bound again on every frame, since nothing is cached between
        // draws.
        View currentHeader = getHeaderViewForItem(headerPosition, parent);
        fixLayoutSize(parent, currentHeader);

        // Finds the child whose span covers the header's bottom edge. Example: with a 60 px
        // header, a child spanning 40 to 120 is in contact.
        View childInContact = getChildInContact(parent, currentHeader.getBottom());
        if (childInContact != null && mListener.isHeader(parent.getChildAdapterPosition(childInContact))) {
            moveHeader(c, currentHeader, childInContact);
            return;
        }
        drawHeader(c, currentHeader);
    }

    private View getHeaderViewForItem(int headerPosition, RecyclerView parent) {
        int layoutResId = mListener.getHeaderLayout(headerPosition);
        View header = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        mListener.bindHeaderData(header, headerPosition);
        return header;
    }

    private void drawHeader(Canvas c, View header) {
        c.save();
        c.translate(0, 0);
        header.draw(c);
        c.restore();
    }

    private void moveHeader(Canvas c, View currentHeader, View nextHeader) {
        c.save();
        // The header's bottom is set to meet the next header's top. Example: a next top of 40 and
        // a height of 60 give a shift of -20, so the upper 20 px slide off.
        c.translate(0, nextHeader.getTop() - currentHeader.getHeight());
        currentHeader.draw(c);
        c.restore();
    }

    private View getChildInContact(RecyclerView parent, int contactPoint) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The top is inclusive and the bottom exclusive. The first match in child order is
            // returned.
            if (child.getBottom() > contactPoint && child.getTop() <= contactPoint) {
                return child;
            }
        }
        return null;
    }

    private void fixLayoutSize(ViewGroup parent, View view) {
        // The header is not a child of the list, so it must be measured before drawing. Width is
        // exact to the list, and height is unbounded so a wrap_content header takes its natural
        // height.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);

        // getLayoutParams is non-null because the header was inflated with the list as root and
        // attachToRoot false. The list's padding is subtracted from the available size.
        int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec,
                parent.getPaddingLeft() + parent.getPaddingRight(), view.getLayoutParams().width);
        int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec,
                parent.getPaddingTop() + parent.getPaddingBottom(), view.getLayoutParams().height);

        view.measure(childWidthSpec, childHeightSpec);
        mStickyHeaderHeight = view.getMeasuredHeight();
        // The header is laid out at the origin, and drawing moves the canvas instead of the view.
        view.layout(0, 0, view.getMeasuredWidth(), mStickyHeaderHeight);
    }

    /**
     * Positions passed in and returned are adapter positions.
     */
    public interface StickyHeaderInterface {
        /**
         * The position of the header of the section itemPosition belongs to.
         */
        int getHeaderPositionForItem(int itemPosition);

        /**
         * Layout resource inflated for that header on each draw.
         */
        int getHeaderLayout(int headerPosition);

        /**
         * Fills the freshly inflated header. It runs once per drawn frame.
         */
        void bindHeaderData(View header, int headerPosition);

        /**
         * Decides whether the child touching the pinned header's bottom pushes it up.
         */
        boolean isHeader(int itemPosition);
    }
}
