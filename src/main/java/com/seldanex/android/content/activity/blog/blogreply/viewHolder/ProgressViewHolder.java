/*
 * Holds the spinner of a load-more row, looked up once from pbLoadMore so a binder can set it
 * running without searching the row's views again.
 */
package com.seldanex.android.content.activity.blog.blogreply.viewHolder;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.seldanex.android.R;

/**
 * The load-more row (view_progressbar_on_load_more) of the reply lists.
 */
public class ProgressViewHolder extends RecyclerView.ViewHolder {
    public ProgressBar progressBar;

    public ProgressViewHolder(View v) {
        super(v);
        progressBar = (ProgressBar) v.findViewById(R.id.pbLoadMore);
    }
}
