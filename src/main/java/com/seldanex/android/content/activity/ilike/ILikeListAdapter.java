/*
 * Shows a member list in a RecyclerView with three kinds of rows: a member row for each non-null
 * entry, a loading row for each null entry, and one empty-state row when the list has no entries.
 * getItemCount and getItemViewType work together so that an empty list still reports one row,
 * typed VIEW_EMPTY. Binding a member row loads the photo through Glide, blurred when the member is
 * marked as blurred, then fills the text fields and wires two clicks. Tapping the row opens a
 * payment screen or a profile screen through the stored context. Tapping the super-like icon and
 * filling the empty-state text both go through the Delegate, so nothing happens for them until
 * setDelegateListener has been called.
 */
package com.seldanex.android.content.activity.ilike;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.seldanex.android.R;
import com.seldanex.android.content.activity.member.ViewProfile.MemberProfileActivity;
import com.seldanex.android.content.activity.payment.PaymentPlanActivity;
import com.seldanex.android.content.global.AppGlobal;
import com.seldanex.android.content.helper.AnimationHelper;
import com.seldanex.android.content.helper.GeneralHelper;
import com.seldanex.android.content.module.Member;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class ILikeListAdapter extends RecyclerView.Adapter<ILikeListAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Row type codes returned by getItemViewType and passed back into onCreateViewHolder.
     */
    private final int VIEW_LOAD = 0;
    private final int VIEW_ITEM = 1;
    private final int VIEW_EMPTY = 2;
    private final int VIEW_HEADER = 4;

    /**
     * A null entry stands for a loading row, not a member; the two-argument constructor makes this
     * field point at the caller's list instead of the empty default.
     */
    public ArrayList<Member> mDataset = new ArrayList<>();
    private Delegate mDelegate;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvName, tvAge, tvLocation;
        private ImageView ivPhoto, ivNewMatchedLabel, ivSuperLike;

        public ViewHolder(View v) {
            super(v);
            ivPhoto = (ImageView) v.findViewById(R.id.item_member_photo);
            tvAge = v.findViewById(R.id.tvAge);
            tvName = v.findViewById(R.id.tvName);
            ivNewMatchedLabel = v.findViewById(R.id.ivNew);
            ivSuperLike = v.findViewById(R.id.ivSuperLike);
            tvLocation = v.findViewById(R.id.tvLocation);
        }

        /**
         * Holders are reused, so every branch below sets visibility, text or color filter
         * explicitly, and no value from a previously bound member carries over.
         */
        void setMember(Member member){
            Context context = itemView.getContext();

            // The blur is applied before the circle crop, so the crop cuts an already blurred
            // bitmap; the placeholder and error image are the same in both branches.
            if (member.isBlur) {
                List<Transformation<Bitmap>> transformations = new ArrayList<>();
                transformations.add(new BlurTransformation(20, 3));
                transformations.add(new CircleCrop());

                MultiTransformation blurTransformationCircleCrop = new MultiTransformation<Bitmap>(transformations);

                Glide
                        .with(context)
                        .load(AppGlobal.getPhotoUrl(member.mPhoto))
                        .apply(RequestOptions.bitmapTransform(blurTransformationCircleCrop))
                        .placeholder(GeneralHelper.getEmptyCircleProfileResInv())
                        .error(GeneralHelper.getEmptyCircleProfileResInv())
                        .into(ivPhoto);
            } else {
                Glide
                        .with(context)
                        .load(AppGlobal.getPhotoUrl(member.mPhoto))
                        .circleCrop()
                        .placeholder(GeneralHelper.getEmptyCircleProfileResInv())
                        .error(GeneralHelper.getEmptyCircleProfileResInv())
                        .into(ivPhoto);
            }

            // The "new" label is shown only for records flagged as unread.
            ivNewMatchedLabel.setVisibility(member.mIsUnreadRecord? View.VISIBLE: View.GONE);

            // Age depends on name: with no name both fields are hidden; with name "Ann" and a
            // non-empty age, tvAge shows ", " followed by getFormattedAge, so it reads as a suffix
            // to the name.
            if (TextUtils.isEmpty(member.mName)) {
                tvName.setVisibility(View.GONE);
                tvAge.setVisibility(View.GONE);
            } else {
                tvName.setVisibility(View.VISIBLE);
                tvName.setText(member.mName);

                if (TextUtils.isEmpty(member.mAge)) {
                    tvAge.setVisibility(View.GONE);
                } else {
                    tvAge.setVisibility(View.VISIBLE);
                    tvAge.setText(", " + member.getFormattedAge(context));
                }
            }

            if (TextUtils.isEmpty(member.mDisplayInfo)) {
                tvLocation.setVisibility(View.GONE);
            } else {
                tvLocation.setVisibility(View.VISIBLE);
                tvLocation.setText(member.mDisplayInfo);
            }

            if (member.mIsSuperLikedRecord) {
                // mutate() gives this view its own drawable state, so the tint does not spread to
                // other views that load the same icon resource.
                ivSuperLike.getDrawable().mutate();
                ivSuperLike.getDrawable().setColorFilter(ContextCompat.getColor(context, R.color.button_clicked_effect), PorterDuff.Mode.SRC_ATOP);
                ivSuperLike.invalidate();
            } else {
                // The filter is cleared here because a reused holder may still carry the tint from
                // a super-liked member.
                ivSuperLike.getDrawable().clearColorFilter();
                ivSuperLike.invalidate();
            }
        }
    }

    public interface Delegate {
        void onLikeClick(View view, int position);
        void onItemClick(View view, int position);
        void onItemLongClick(View view, int position);
        void onBlockChat();
        void setEmptyViewContent(View viewEmpty);
    }

    public void setDelegateListener(Delegate delegate){
        this.mDelegate = delegate;
    }

    public ILikeListAdapter() {
    }

    // Provide a suitable constructor (depends on the kind of dataset)
    public ILikeListAdapter(Context context, ArrayList<Member> members) {
        mContext = context;
        mDataset = members;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public ILikeListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        if (viewType == VIEW_ITEM) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_ilike, parent, false);
            ILikeListAdapter.ViewHolder vh = new ILikeListAdapter.ViewHolder(v);

            return vh;
        } else if (viewType == VIEW_LOAD) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.view_progressbar_on_load_more, parent, false);
            ILikeListAdapter.ViewHolder vh = new ILikeListAdapter.ProgressViewHolder(v);

            return vh;
        } else {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_empty, parent, false);
            ILikeListAdapter.ViewHolder vh = new ILikeListAdapter.EmptyViewHolder(v);

            return vh;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // For an empty list, getItemCount reports 1, so position 0 becomes the empty-state row and
        // mDataset.get is never called on it.
        if (mDataset.size() == 0) {
            return VIEW_EMPTY;
        } else {
            return mDataset.get(position) == null ? VIEW_LOAD : VIEW_ITEM;
        }
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(final ILikeListAdapter.ViewHolder holder, final int position) {
        // The subclass checks must come before the final else, because ProgressViewHolder and
        // EmptyViewHolder are also ViewHolders and would otherwise be bound as members.
        if (holder instanceof ProgressViewHolder) {
            ((ProgressViewHolder) holder).progressBar.setVisibility(View.VISIBLE);
            ((ProgressViewHolder) holder).progressBar.setIndeterminate(true);
        } else if (holder instanceof EmptyViewHolder){
            if (mDelegate!=null){
                mDelegate.setEmptyViewContent(((EmptyViewHolder) holder).mTVEmpty);
            }
        } else {
            holder.setMember(mDataset.get(position));

            // The lambda captures the position given at bind time, and intentAction reads mDataset
            // at that index when the row is tapped.
            holder.itemView.setOnClickListener(view -> intentAction(position));

            // Already super-liked rows get a null listener, so a reused holder does not keep a
            // like action left over from another member.
            if (! mDataset.get(position).mIsSuperLikedRecord){
                holder.ivSuperLike.setOnClickListener(view -> likeAction(view, position));
            } else {
                holder.ivSuperLike.setOnClickListener(null);
            }
        }
    }

    /**
     * A blurred member opens the payment plan as a popup with comeFrom 23. Otherwise the member is
     * stored with setTempMemberData before the profile activity starts for a result with request
     * code 200, and that start requires mContext to be an Activity.
     */
    private void intentAction(int position){
        if (mDataset.get(position).isBlur) {
            Intent intent = new Intent(mContext, PaymentPlanActivity.class);
            intent.putExtra("isPopup", true);
            intent.putExtra("comeFrom", 23);
            mContext.startActivity(intent);
            AnimationHelper.intentDialogAnimation(mContext);
        } else {
            MemberProfileActivity.setTempMemberData(mDataset.get(position));
            Intent intent = new Intent(mContext, MemberProfileActivity.class);
            intent.putExtra("randomKey", mDataset.get(position).mRandomKey);
            intent.putExtra("userKey", mDataset.get(position).mPkey);
            intent.putExtra("comeFrom", "ilike");
            ((Activity)mContext).startActivityForResult(intent, 200);
        }
    }

    /**
     * Without a delegate the like tap is ignored.
     */
    private void likeAction(View view, int position){
        if (mDelegate != null) {
            mDelegate.onLikeClick(view, position);
        }
    }

    @Override
    public void onViewAttachedToWindow(ViewHolder holder) {
        // Scale is reset to 1 on every attach, so a reused view that was left scaled shows at
        // normal size.
        super.onViewAttachedToWindow(holder);

        // Reset any leftover scale on reused item views
        holder.itemView.setScaleX (1.0f);
        holder.itemView.setScaleY (1.0f);
    }

    @Override
    public void onViewRecycled(@NonNull ViewHolder holder) {
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        // An empty list reports one row for the empty-state view, while three members report 3,
        // and a list with two members and one null entry also reports 3.
        return mDataset.size() == 0 ? 1 : mDataset.size();
    }

    public static class ProgressViewHolder extends ILikeListAdapter.ViewHolder {
        public ProgressBar progressBar;

        public ProgressViewHolder(View v) {
            super(v);
            progressBar = (ProgressBar) v.findViewById(R.id.pbLoadMore);
            // The bar starts hidden; onBindViewHolder makes it visible and indeterminate.
            progressBar.setVisibility(View.GONE);
        }
    }

    public static class EmptyViewHolder extends ILikeListAdapter.ViewHolder {
        public TextView mTVEmpty;

        public EmptyViewHolder(View v) {
            super(v);
            // The text of this view is filled by the delegate in setEmptyViewContent, or left as
            // the layout defines it when no delegate is set.
            mTVEmpty = v.findViewById(R.id.tvEmpty);
        }
    }
}
