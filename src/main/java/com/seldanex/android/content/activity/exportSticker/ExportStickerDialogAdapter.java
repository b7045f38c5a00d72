/*
 * Binds each Sticker of the given list to an item_export_sticker row and loads its image with
 * Glide into the row's image view. The row's progress bar is shown at bind time and hidden by the
 * Glide listener on either outcome. The adapter keeps the caller's list by reference, so the
 * caller's later changes show after a notify call.
 */
package com.seldanex.android.content.activity.exportSticker;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.seldanex.android.R;
import com.seldanex.android.content.module.Sticker;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;

/**
 * The stickers of one category (item_export_sticker), each with a spinner until its image loads.
 */
public class ExportStickerDialogAdapter extends RecyclerView.Adapter<ExportStickerDialogAdapter.ViewHolder> {

    /**
     * The caller's own list; the item count and every position come straight from it.
     */
    private ArrayList<Sticker> mDataset;
    private Context mContext;

    public ExportStickerDialogAdapter(Context context, ArrayList<Sticker> dataset) {
        mContext = context;
        mDataset = dataset;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_export_sticker, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        Sticker sticker = mDataset.get(position);

        // Shown again on every bind, because a recycled holder may still have the bar hidden from
        // the load of an earlier sticker.
        holder.pbLoading.setVisibility(View.VISIBLE);
        // Both listener callbacks return false, so Glide still sets the loaded drawable into
        // ivSticker itself; the listener only manages the spinner.
        Glide.with(mContext)
                .load(sticker.image)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Hidden on failure as well, so a broken image URL does not leave the row
                        // spinning forever.
                        holder.pbLoading.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        holder.pbLoading.setVisibility(View.GONE);
                        return false;
                    }
                })
                .into(holder.ivSticker);
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivSticker;
        private ProgressBar pbLoading;

        public ViewHolder(View v) {
            super(v);
            ivSticker = v.findViewById(R.id.ivSticker);
            pbLoading = v.findViewById(R.id.pbLoading);
        }
    }
}
