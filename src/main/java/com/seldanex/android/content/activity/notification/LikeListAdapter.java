package com.seldanex.android.content.activity.notification;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.seldanex.android.R;
import com.seldanex.android.content.helper.GeneralHelper;
import com.seldanex.android.content.helper.GlideHelper;
import com.seldanex.android.content.module.Member;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;

import java.util.ArrayList;

/**
 * The row of members who liked a blog or photo (item_like_record): each one's round photo, blurred
 * when the member is hidden, with the new mark while the like is unread.
 */
public class LikeListAdapter extends RecyclerView.Adapter<LikeListAdapter.ViewHolder> {
    private Context mContext;
    public ArrayList<Member> mDataset;
    private Delegate mDelegate;

    public LikeListAdapter(Context context, ArrayList<Member> dataset, Delegate delegate) {
        mContext = context;
        mDataset = dataset;
        mDelegate = delegate;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_like_record, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final Member member = mDataset.get(position);

        // BlurConfig(20, 3) is passed only when member.isBlur is true, and null otherwise.
        GlideHelper.load(mContext, holder, member.mPhoto, holder.ivPhoto,
                GeneralHelper.getEmptyCircleProfileResInv(), GeneralHelper.getEmptyCircleProfileResInv(),
                new CircleCrop(), null, member.isBlur ? new GlideHelper.BlurConfig(20, 3) : null);

        // Both marker views share one visibility, set on every bind so a recycled row does not
        // keep an old marker.
        int newVisibility = member.readFlag ? View.GONE : View.VISIBLE;
        holder.ivNewIcon.setVisibility(newVisibility);
        holder.viewNewCircle.setVisibility(newVisibility);

        // The position is read at tap time rather than taken from the bind, so the member matches
        // the row even after items are inserted or removed.
        holder.itemView.setOnClickListener(v -> {
            // Without a delegate, taps do nothing.
            if (mDelegate != null) {
                mDelegate.onItemClicked(mDataset.get(holder.getLayoutPosition()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivPhoto;
        private ImageView ivNewIcon;
        private View viewNewCircle;

        public ViewHolder(View v) {
            super(v);
            ivPhoto = v.findViewById(R.id.ivPhoto);
            ivNewIcon = v.findViewById(R.id.ivNewIcon);
            viewNewCircle = v.findViewById(R.id.viewNewCircle);
        }
    }

    public interface Delegate {
        void onItemClicked(Member memberData);
    }
}
