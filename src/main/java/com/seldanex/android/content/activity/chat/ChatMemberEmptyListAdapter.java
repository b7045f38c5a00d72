/*
 * Adapter that lists members in one layout, each row showing a formatted name and age and a
 * circular photo. At bind time the row animates to the selected or unselected look according to
 * Member.isSelected. Clicks and long clicks go to the Delegate with the holder's current layout
 * position, but only on rows bound while a delegate was set.
 */
package com.seldanex.android.content.activity.chat;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.seldanex.android.R;
import com.seldanex.android.content.global.AppGlobal;
import com.seldanex.android.content.helper.AnimationHelper;
import com.seldanex.android.content.helper.GeneralHelper;
import com.seldanex.android.content.helper.GlideHelper;
import com.seldanex.android.content.module.Member;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;

import java.util.ArrayList;

public class ChatMemberEmptyListAdapter extends RecyclerView.Adapter<ChatMemberEmptyListAdapter.ViewHolder> {
    // 專門處理viewType
    private final int VIEW_ITEM = 1;

    /**
     * The constructor replaces this with the caller's list object, so later changes to that list
     * show up here.
     */
    public ArrayList<Member> mDataset = new ArrayList<>();
    /**
     * Used to format names and to resolve the mask color at bind time.
     */
    private Context mContext;

    private Delegate mDelegate;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Field initializers run after super(v), so itemView is already set when this is read.
         */
        private final Context context = itemView.getContext();

        public TextView mTVMemberName;
        public RelativeLayout mRLMemberPhoto;
        public ImageView mIVMemberPhoto;

        // item view中所有元件
        public ViewHolder(View v) {
            super(v);

            mTVMemberName = v.findViewById(R.id.member_name);
            mIVMemberPhoto = v.findViewById(R.id.member_photo);
            mRLMemberPhoto = v.findViewById(R.id.rl_photo);
        }

        /**
         * Runs the 250 ms transitions with false as the last argument, the opposite of
         * setUnSelected. Each animation frame writes the interpolated color, from black to white,
         * into the name text, and the dark photo mask is removed at once.
         */
        public void setSelected() {
            // animate name textview
            AnimationHelper.animateTransitionDrawable(mTVMemberName, 250, false);
            AnimationHelper.animateTransitionDrawable(mRLMemberPhoto, 250, false);

            // animate text color
            AnimationHelper.animateColorChange(
                    context.getResources().getColor(R.color.black_color),
                    context.getResources().getColor(R.color.white_color),
                    250,
                    new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator valueAnimator) {
                            mTVMemberName.setTextColor((int) valueAnimator.getAnimatedValue());
                        }
                    }
            );

            // remove photo mask
            mIVMemberPhoto.setColorFilter(null);
        }

        /**
         * Mirror of setSelected: transitions with true, text from white to black, and the
         * semi-dark mask drawn over the photo with SRC_ATOP.
         */
        public void setUnSelected() {
            // animate name textview
            AnimationHelper.animateTransitionDrawable(mTVMemberName, 250, true);
            AnimationHelper.animateTransitionDrawable(mRLMemberPhoto, 250, true);

            // animate text color
            AnimationHelper.animateColorChange(
                    context.getResources().getColor(R.color.white_color),
                    context.getResources().getColor(R.color.black_color),
                    250,
                    new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator valueAnimator) {
                            mTVMemberName.setTextColor((int) valueAnimator.getAnimatedValue());
                        }
                    }
            );

            // adding photo mask
            mIVMemberPhoto.setColorFilter(ContextCompat.getColor(context, R.color.photo_semi_dark_mask), android.graphics.PorterDuff.Mode.SRC_ATOP);
        }
    }

    public ChatMemberEmptyListAdapter(Context context, ArrayList<Member> dataset) {
        mContext = context;
        mDataset = dataset;
    }

    /**
     * Must be called before rows are bound; rows bound earlier get no click listeners until they
     * are bound again.
     */
    public void setDelegateListener(final Delegate delegate) {
        this.mDelegate = delegate;
    }

    // 產生cell，也就是新增一格cell到list內
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v;
        v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_chat_member_empty, parent, false);

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        final Member member = mDataset.get(position);

        // set item click listener, multi view type
        if (mDelegate != null) {
            // The position is read from getLayoutPosition when the click happens, so it stays
            // correct after rows move without being rebound.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getLayoutPosition();
                    mDelegate.onItemClick(holder.itemView, holder, position);
                }
            });

            // set the long click listener
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int position = holder.getLayoutPosition();
                    mDelegate.onItemLongClick(holder.itemView, position);
                    // Returning false leaves the long press unconsumed, so the click listener also
                    // runs when the finger lifts.
                    return false;
                }
            });
        }

        String location = member.mLocation;
        String industry = member.mIndustry;

        holder.mTVMemberName.setText(member.getFormattedNameAndAge(mContext));
        // The mask is applied first; setSelected below clears it again for selected members.
        holder.mIVMemberPhoto.setColorFilter(ContextCompat.getColor(mContext, R.color.photo_semi_dark_mask), android.graphics.PorterDuff.Mode.SRC_ATOP);
        // Loads the member's photo URL with a circle crop, using the inverted empty-profile image
        // both while loading and on error.
        GlideHelper.load(
                holder.context,
                holder,
                AppGlobal.getPhotoUrl(mDataset.get(position).mPhoto),
                holder.mIVMemberPhoto,
                GeneralHelper.getEmptyCircleProfileResInv(),
                GeneralHelper.getEmptyCircleProfileResInv(),
                new CircleCrop()
        );

        if (member.isSelected) {
            holder.setSelected();
        } else {
            holder.setUnSelected();
        }
    }

    @Override
    public void onViewRecycled(@NonNull ViewHolder holder) {
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    @Override
    public int getItemViewType(int position) {
        return VIEW_ITEM;
    }

    public interface Delegate {
        void onItemClick(View v, ViewHolder holder, int position);

        void onItemLongClick(View v, int pos);
    }
}
