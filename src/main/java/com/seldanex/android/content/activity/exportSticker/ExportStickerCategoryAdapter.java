/*
 * Binds each ExportSticker category to a row that shows its title, a new badge, up to four preview
 * images, and WhatsApp and Signal buttons. The adapter keeps the list it is given rather than a
 * copy, so the owner refills that list and calls notifyDataSetChanged. Taps on the row or on
 * either button go to mDelegate with the row's position; the owning activity sets mDelegate after
 * construction.
 */
package com.seldanex.android.content.activity.exportSticker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.seldanex.android.R;
import com.seldanex.android.content.module.ExportSticker;
import com.seldanex.android.content.module.Sticker;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class ExportStickerCategoryAdapter extends RecyclerView.Adapter<ExportStickerCategoryAdapter.ViewHolder> {

    private ArrayList<ExportSticker> mDataset;
    private Context mContext;
    /**
     * May be null; each click handler checks it, so taps before it is set do nothing.
     */
    public Delegete mDelegate;

    public ExportStickerCategoryAdapter(Context context, ArrayList<ExportSticker> dataset) {
        mContext = context;
        mDataset = dataset;
    }

    @Override
    public ExportStickerCategoryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                                .inflate(R.layout.item_export_category_sticker, parent, false);
        ExportStickerCategoryAdapter.ViewHolder vh = new ExportStickerCategoryAdapter.ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ExportStickerCategoryAdapter.ViewHolder holder, final int position) {
        ExportSticker exportSticker = mDataset.get(position);
        ArrayList<Sticker> contents = exportSticker.contents;

        holder.tvTitle.setText(exportSticker.title);
        holder.tvNew.setVisibility(exportSticker.isNew ? View.VISIBLE : View.GONE);
        // Each of the four slots shows the sticker at its index if the category has that many, and
        // every branch sets visibility both ways because a recycled row may still hold an earlier
        // category's state. Missing slots become INVISIBLE rather than GONE, so the shown previews
        // keep their places. For example, with two stickers slots 1 and 2 load images, and slots 3
        // and 4 are hidden but keep their space.
        if(contents.size() > 0){
            holder.ivSticker1.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(contents.get(0).image).into(holder.ivSticker1);
        }else{
            holder.ivSticker1.setVisibility(View.INVISIBLE);
        }
        if(contents.size() > 1){
            holder.ivSticker2.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(contents.get(1).image).into(holder.ivSticker2);
        }else{
            holder.ivSticker2.setVisibility(View.INVISIBLE);
        }
        if(contents.size() > 2){
            holder.ivSticker3.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(contents.get(2).image).into(holder.ivSticker3);
        }else{
            holder.ivSticker3.setVisibility(View.INVISIBLE);
        }
        if(contents.size() > 3){
            holder.ivSticker4.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(contents.get(3).image).into(holder.ivSticker4);
        }else{
            holder.ivSticker4.setVisibility(View.INVISIBLE);
        }

        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams)holder.itemView.getLayoutParams();
        // Only the first row gets the extra top margin. Other rows set it back to 0 explicitly,
        // because a recycled view that was once the first row would otherwise keep it. Left, right
        // and bottom margins carry over unchanged.
        if (position == 0) {
            layoutParams.setMargins(layoutParams.leftMargin, (int)mContext.getResources().getDimension(R.dimen._13sdp), layoutParams.rightMargin, layoutParams.bottomMargin);
        }else{
            layoutParams.setMargins(layoutParams.leftMargin, 0, layoutParams.rightMargin, layoutParams.bottomMargin);
        }
        holder.itemView.setLayoutParams(layoutParams);

        // Listener
        holder.itemView.setOnClickListener(view -> {
            if(mDelegate != null){ mDelegate.onItemClicked(position); }
        });
        holder.rlWhatsApp.setOnClickListener(view -> {
            if(mDelegate != null){ mDelegate.onWhatsAppClicked(position); }
        });
        holder.rlSignal.setOnClickListener(view -> {
            if(mDelegate != null){ mDelegate.onSignalClicked(position); }
        });
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvTitle;
        private TextView tvNew;

        private ImageView ivSticker1;
        private ImageView ivSticker2;
        private ImageView ivSticker3;
        private ImageView ivSticker4;

        private RelativeLayout rlWhatsApp;
        private RelativeLayout rlSignal;

        /**
         * Finds the row's eight child views once per inflated row, so binding does not search the
         * layout again.
         */
        public ViewHolder(View v) {
            super(v);
            tvTitle = (TextView) v.findViewById(R.id.tvTitle);
            tvNew = (TextView) v.findViewById(R.id.tvNew);
            ivSticker1 = (ImageView) v.findViewById(R.id.ivSticker1);
            ivSticker2 = (ImageView) v.findViewById(R.id.ivSticker2);
            ivSticker3 = (ImageView) v.findViewById(R.id.ivSticker3);
            ivSticker4 = (ImageView) v.findViewById(R.id.ivSticker4);
            rlWhatsApp = (RelativeLayout) v.findViewById(R.id.rlWhatsApp);
            rlSignal = (RelativeLayout) v.findViewById(R.id.rlSignal);
        }
    }

    /**
     * Implemented by the owning activity to handle row taps and the two export buttons; each
     * method receives the position of the tapped row.
     */
    public interface Delegete {
        void onItemClicked(int position);
        void onWhatsAppClicked(int position);
        void onSignalClicked(int position);
    }
}
