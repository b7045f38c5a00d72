/*
 * Scroll listener that drives paging and image preloading for a RecyclerView using a
 * LinearLayoutManager or a StaggeredGridLayoutManager. onScrolled records the first visible
 * position, the child count and the item count, and can scale the edge items of a staggered grid.
 * It then passes these values to onScroll, which calls onLoadMore near the end of the list.
 * loading starts as true, so no page is requested until the owner calls setLoaded. When scrolling
 * stops, onScrollStateChanged builds a preload window around the last first-visible position for
 * onPreloadLoadMore.
 */
package com.seldanex.android.content.activity.base;

import android.content.Context;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public abstract class RecyclerViewScrollListener extends RecyclerView.OnScrollListener
{
    public static final Object TAG = new Object();

    /**
     * Static, so the preload window size is shared by every instance.
     */
    public static int preloadImageSize = 30;

    private int visibleThreshold = 5;
    private int currentPage = 0;
    private int totalItemCount;
    /**
     * Blocks onLoadMore until the owner calls setLoaded.
     */
    private boolean loading = true;
    private int firstVisibleItem;
    private int visibleItemCount;
    private boolean showBubbleEffect;

    /**
     * Passed unchanged to onLoadMore.
     */
    public String firstShowTime;
    /**
     * While true, onScroll never requests another page.
     */
    public boolean isLastPage = false;

    public RecyclerViewScrollListener(Context context) {
        showBubbleEffect = false;
    }

    public RecyclerViewScrollListener(Context context, boolean showBubbleEffect) {
        this.showBubbleEffect = showBubbleEffect;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // Uses positions from the last onScrolled call. With first 40, 6 visible, total 100
            // and size 30, the window is start 25, previous 39, next 47 and end 30-(39-25)+47=63.
            // next and end are capped at total-1.
            int start = firstVisibleItem -preloadImageSize/2;
            start = start < 0 ? 0:start;

            int previous = firstVisibleItem - 1;
            previous = previous < 0 ? 0:previous;
            int next = firstVisibleItem + visibleItemCount + 1;

            int end = preloadImageSize - (previous - start) + next;
            start = start < 0 ? 0:start;
            previous = previous < 0 ? 0:previous;
            next = next < totalItemCount ? next : totalItemCount -1;
            end = end < totalItemCount ? end: totalItemCount -1;

            onPreloadLoadMore(start, previous, next, end);
        }
    }

    @Override
    public void onScrolled(RecyclerView mRecyclerView, int dx, int dy)
    {
        super.onScrolled(mRecyclerView, dx, dy);

        // This is an exact class comparison, so a subclass such as GridLayoutManager matches
        // neither branch and nothing is tracked.
        if (mRecyclerView.getLayoutManager().getClass() == LinearLayoutManager.class) {
            LinearLayoutManager mLayoutManager = (LinearLayoutManager)mRecyclerView.getLayoutManager();

            this.visibleItemCount = mRecyclerView.getChildCount();
            this.totalItemCount = mLayoutManager.getItemCount();
            this.firstVisibleItem = mLayoutManager.findFirstVisibleItemPosition();

            this.onScroll(this.firstVisibleItem, this.visibleItemCount, this.totalItemCount);
        }
        else if (mRecyclerView.getLayoutManager().getClass() == StaggeredGridLayoutManager.class) {
            StaggeredGridLayoutManager mLayoutManager = (StaggeredGridLayoutManager)mRecyclerView.getLayoutManager();
            int[] firstVisibleItemPositions = new int[mLayoutManager.getSpanCount()];
            int[] lastVisibleItemPositions = new int[mLayoutManager.getSpanCount()];
            int lastElementPosition = mLayoutManager.getItemCount();
            super.onScrolled(mRecyclerView, dx, dy);

            // we know RecyclerView is a staggered grid so Lets get all the positions
            firstVisibleItemPositions = mLayoutManager.findFirstVisibleItemPositions(firstVisibleItemPositions);
            lastVisibleItemPositions = mLayoutManager.findLastVisibleItemPositions(lastVisibleItemPositions);

            this.visibleItemCount = mRecyclerView.getChildCount();
            this.totalItemCount = mLayoutManager.getItemCount();
            // Only span 0's first visible position drives paging and preloading.
            this.firstVisibleItem = firstVisibleItemPositions[0];

            if (showBubbleEffect) {
                int height = mRecyclerView.getHeight();
                // iterate over all of the visible items from
                // to firstPosition, scale down all items up to height and scale the rest up
                int firstPosition = 0;
                // firstPosition ends as the largest first-visible position across spans. An item
                // partly above the top shrinks by the hidden fraction: height 200 at y=-50 scales
                // to 0.75.
                for (int i = 0; i < firstVisibleItemPositions.length; i++) {
                    int firstVisiblePos = firstVisibleItemPositions[i];
                    if (firstVisiblePos > firstPosition)
                        firstPosition = firstVisiblePos;

                    RecyclerView.ViewHolder holder = mRecyclerView.findViewHolderForAdapterPosition(firstVisiblePos);
                    if (holder != null && holder.itemView.getY() <= 0) {
                        float m = holder.itemView.getHeight();
                        float f = Math.max(0, 1 - Math.abs(holder.itemView.getY()) / m);
                        holder.itemView.setScaleX(f);
                        holder.itemView.setScaleY(f);
                    }
                }

                int lastPosition = lastElementPosition;
                // lastPosition ends as the smallest last-visible position across spans. An item
                // crossing the bottom scales to its visible fraction: view height 1000, y 900 and
                // item height 200 give 0.5, and min keeps fully visible items at 1.
                for (int i = 0; i < lastVisibleItemPositions.length; i++) {
                    int lastVisiblePos = lastVisibleItemPositions[i];
                    if (lastVisiblePos < lastPosition)
                        lastPosition = lastVisiblePos;

                    RecyclerView.ViewHolder holder = mRecyclerView.findViewHolderForAdapterPosition(lastVisiblePos);
                    if (holder != null) {
                        float m = holder.itemView.getHeight();
                        float f = Math.min(1, (height - holder.itemView.getY()) / m);
                        holder.itemView.setScaleX(f);
                        holder.itemView.setScaleY(f);
                    }
                }

                // 取兩個位置之間
                for (int i = firstPosition + 1; i < lastPosition; i++) {
                    RecyclerView.ViewHolder holder = mRecyclerView.findViewHolderForAdapterPosition(i);
                    // if any of the item is not staying at the original scale,reset it to the original scale
                    if (holder != null) {
                        if (holder.itemView.getScaleY() != 1 || holder.itemView.getScaleX() != 1) {
                            holder.itemView.setScaleY(1);
                            holder.itemView.setScaleX(1);
                        }
                    }
                }
            }
            this.onScroll(firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    public void onScroll(int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (!loading && !isLastPage)
        {
            // This fires when the items left below the first visible one are within
            // visibleThreshold. With total 100, 6 visible and first 90, 94 <= 95, so the next page
            // is requested.
            if ((totalItemCount - visibleItemCount) <= (firstVisibleItem + visibleThreshold))
            {
                this.onLoadMore(currentPage + 1, this.firstShowTime);
                // Set after the request so further scrolling cannot repeat it before setLoaded.
                loading = true;
                Log.i("Yaeye!", "end called");
            }
        }
    }

    public void setReset() {
        this.currentPage = 0;
    }
    public boolean isLoaded(){
        // True only while no page has succeeded since the last reset.
        return currentPage==0;
    }
    public void setLoaded() {
        setLoaded(true);
    }
    /**
     * A failed load clears loading without advancing currentPage, so the next scroll near the end
     * asks for the same page again.
     */
    public void setLoaded(boolean success) {
        this.loading = false;
        if(success){
            this.currentPage += 1;
        }
    }

    public abstract void onLoadMore(int page, String showTime);
    public abstract void onPreloadLoadMore(int start, int previous, int next, int end);
}
