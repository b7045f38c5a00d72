/*
 * Binds each map in the data set to a fragment_landing page. onBindViewHolder looks up the
 * "image", "title" and "desc" entries, and setImage shows an Integer value as a drawable resource
 * or hides the view otherwise. updateList swaps in a new list and refreshes everything. A null
 * list becomes an empty one, so getItemCount returns 0 instead of failing.
 */
package com.seldanex.android.content.activity.main;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.seldanex.android.R;

import java.util.ArrayList;
import java.util.Map;

/**
 * Pages of the landing pager (fragment_landing). Each map holds the drawable ids of the page's
 * "image", "title" and "desc". The data set already holds every page shown (the caller loops the
 * pager itself), so the page sizes given to the constructor are not needed here.
 */
public class LandingViewPagerAdapter extends RecyclerView.Adapter<LandingViewPagerAdapter.ViewHolder> {

    /**
     * Starts empty, so an adapter built with a null list shows no pages.
     */
    private ArrayList<Map<String, Object>> mDataSet = new ArrayList<>();

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivLanding;
        private ImageView ivTitle;
        private ImageView ivDesc;

        public ViewHolder(View v) {
            super(v);
            ivLanding = v.findViewById(R.id.ivLanding);
            ivTitle = v.findViewById(R.id.ivTitle);
            ivDesc = v.findViewById(R.id.ivDesc);
        }
    }

    /**
     * Only dataSet is kept, and a null one leaves the empty default in place.
     */
    public LandingViewPagerAdapter(Context context, Activity activity, ArrayList<Map<String, Object>> dataSet, int realSize, int fakeSize) {
        if (dataSet != null) {
            mDataSet = dataSet;
        }
    }

    public void updateList(ArrayList<Map<String, Object>> dataSet) {
        // A null list becomes empty here too. A full refresh is needed because the new list may
        // differ in size and in content.
        mDataSet = dataSet != null ? dataSet : new ArrayList<>();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_landing, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Map<String, Object> page = mDataSet.get(position);
        setImage(holder.ivLanding, page.get("image"));
        setImage(holder.ivTitle, page.get("title"));
        setImage(holder.ivDesc, page.get("desc"));
    }

    /**
     * Any value that is not an Integer, including a missing key, hides the view with GONE, which
     * also frees its space. VISIBLE is set explicitly because a recycled page may have been hidden
     * before. Example: a map holding only "image" shows the picture and hides the title and
     * description.
     */
    private void setImage(ImageView imageView, Object resId) {
        if (resId instanceof Integer) {
            imageView.setImageResource((Integer) resId);
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return mDataSet.size();
    }
}
