/*
 * Shows the members who liked the user in a RecyclerView with three row kinds: a member row, a
 * loading spinner row for each null entry, and a single empty-state row when the list has no
 * entries. getItemCount and getItemViewType together pick the row kind, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder fills it, with member rows drawn by
 * ViewHolder.setMember. Tapping a member row opens either the payment plan popup (blurred members)
 * or the profile screen. Like taps are debounced and passed to the Delegate. The two-argument
 * constructor keeps the caller's list, so the caller changes it and then notifies the adapter.
 */
package com.seldanex.android.content.activity.likeme;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Handler;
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

public class LikeMeListAdapter extends RecyclerView.Adapter<LikeMeListAdapter.ViewHolder> {
    /**
     * A null entry becomes a load-more spinner row; an empty list becomes one empty-state row
     * rather than zero rows.
     */
    public ArrayList<Member> mDataset = new ArrayList<>();
    private Delegate mDelegate;
    /**
     * View type codes from getItemViewType; onCreateViewHolder treats any code other than
     * VIEW_ITEM and VIEW_LOAD as the empty row.
     */
    private final int VIEW_LOAD = 0;
    private final int VIEW_ITEM = 1;
    private final int VIEW_EMPTY = 2;
    private final int VIEW_HEADER = 4;
    /**
     * Set only by the two-argument constructor; intentAction starts activities with it and casts
     * it to Activity for the profile screen.
     */
    private Context mContext;
    /**
     * Debounce flag for like taps: likeAction clears it and a Handler sets it back after 500 ms.
     */
    private boolean canTouch = true;

    /**
     * Of these callbacks, the adapter itself calls setEmptyViewContent when binding the empty row
     * and onLikeClick after a debounced like tap.
     */
    public interface Delegate {
        void onItemClick(View view, int position);
        void onItemLongClick(View view, int position);
        void setEmptyViewContent(View emptyView);
        void onLikeClick(View view, int position);
        void onBlockChat();
    }

    /**
     * The delegate may stay null; every call into it in this adapter checks for null first.
     */
    public void setDelegateListener(Delegate delegate) {
        mDelegate = delegate;
    }

    public LikeMeListAdapter(){
        // Empty Constructor
    }

    /**
     * Stores the caller's list reference as is, so later changes the caller makes to that list
     * show up here once the adapter is notified.
     */
    public LikeMeListAdapter(Context context, ArrayList<Member> array) {
        mContext = context;
        mDataset = array;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewHolder holder;
        if (viewType == VIEW_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_likeme, parent, false);
            holder = new ViewHolder(view);
        } else if (viewType == VIEW_LOAD) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_progressbar_on_load_more, parent, false);
            holder = new ProgressViewHolder(v);
        } else { // (viewType == VIEW_EMPTY)
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_empty, parent, false);
            holder = new EmptyViewHolder(v);
        }

        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 0 members getItemCount reports 1, and position 0 maps here to VIEW_EMPTY
        // without calling get on the empty list; a null entry at position 3 maps to VIEW_LOAD.
        if (mDataset.size() == 0)
            return VIEW_EMPTY;
        else
            return mDataset.get(position) == null ? VIEW_LOAD : VIEW_ITEM;
    }

    @Override
    public void onViewRecycled(@NonNull ViewHolder holder) {
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // The two subclasses are tested first because both extend ViewHolder, so only plain member
        // holders reach the final branch.
        if (holder instanceof LikeMeListAdapter.ProgressViewHolder) {
            ((LikeMeListAdapter.ProgressViewHolder) holder).progressBar.setVisibility(View.VISIBLE);
            ((LikeMeListAdapter.ProgressViewHolder) holder).progressBar.setIndeterminate(true);
        } else if (holder instanceof LikeMeListAdapter.EmptyViewHolder) {
            if (mDelegate != null)
                mDelegate.setEmptyViewContent(((EmptyViewHolder) holder).mTVEmpty);
        } else {
            holder.setMember(mDataset.get(position));

            // The lambda keeps the position passed to this bind call and looks the member up again
            // in mDataset when tapped.
            holder.itemView.setOnClickListener(v -> intentAction(position));

            // Already-liked members get a null listener, because a reused holder would otherwise
            // keep the like listener from the member it showed before.
            if (!mDataset.get(position).mIsLiked) {
                holder.ivLike.setOnClickListener(v -> likeAction(v, position));
            } else {
                holder.ivLike.setOnClickListener(null);
            }
        }
    }

    /**
     * Blurred members open the payment plan as a popup. Otherwise the member is flagged with
     * mIsReplyCase, stored on MemberProfileActivity, and the profile opens with request code 200,
     * so the result goes to the hosting Activity's onActivityResult.
     */
    private void intentAction(int position) {
        if (mDataset.get(position).isBlur) {
            Intent intent = new Intent(mContext, PaymentPlanActivity.class);
            intent.putExtra("isPopup",true);
            intent.putExtra("comeFrom",12);
            mContext.startActivity(intent);
            AnimationHelper.intentDialogAnimation(mContext);
        } else {
            mDataset.get(position).mIsReplyCase = true;
            MemberProfileActivity.setTempMemberData(mDataset.get(position));
            Intent intent = new Intent(mContext, MemberProfileActivity.class);
            intent.putExtra("randomKey", mDataset.get(position).mRandomKey);
            intent.putExtra("userKey", mDataset.get(position).mPkey);
            ((Activity) mContext).startActivityForResult(intent, 200);
        }
    }

    /**
     * Only the first tap in each 500 ms window reaches the delegate: taps at 0 ms and 300 ms
     * forward one call, and a tap at 600 ms forwards another. The Handler runs on the thread that
     * handles the click.
     */
    private void likeAction(View v, int position) {
        if (canTouch) {
            canTouch = false;
            new Handler().postDelayed(() -> {
                canTouch = true;
            }, 500);

            if (mDelegate != null) {
                mDelegate.onLikeClick(v, position);
            }
        }
    }

    /**
     * Sets the scale back to 1 each time a row is attached, so a scale left on a reused item view
     * does not carry over.
     */
    @Override
    public void onViewAttachedToWindow(@NonNull ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        holder.itemView.setScaleX(1);
        holder.itemView.setScaleY(1);
    }

    @Override
    public int getItemCount() {
        // Never returns 0, so the empty-state row is shown when there are no members.
        return mDataset.size() == 0 ? 1 : mDataset.size();
    }

	/**
	 * Row for an empty list; its text view is passed to Delegate.setEmptyViewContent to fill in.
	 */
	public static class EmptyViewHolder extends ViewHolder {
        public TextView mTVEmpty;
        public EmptyViewHolder(View v) {
            super(v);
            mTVEmpty = v.findViewById(R.id.tvEmpty);
        }
    }

    public static class ProgressViewHolder extends ViewHolder {
        public ProgressBar progressBar;
        public ProgressViewHolder(View v) {
            super(v);
            progressBar = v.findViewById(R.id.pbLoadMore);
            // Stays hidden until onBindViewHolder makes it visible and indeterminate.
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Base holder for all three row kinds; its member views are read only by setMember.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivPhoto, ivNew, ivLike, ivSuperLike;
        private TextView tvName, tvLocation, tvAge;

        public ViewHolder(View v) {
            super(v);
            ivPhoto = v.findViewById(R.id.item_member_photo);
            tvAge = v.findViewById(R.id.tvAge);
            tvName = v.findViewById(R.id.tvName);
            ivNew = v.findViewById(R.id.ivNew);
            ivLike = v.findViewById(R.id.ivLike);
            tvLocation = v.findViewById(R.id.tvLocation);
            ivSuperLike = v.findViewById(R.id.ivSuperLike);
        }

        @SuppressLint("SetTextI18n")
		void setMember(Member member) {
            Context context = itemView.getContext();

            // Blurred photos go through blur (radius 20, sampling 3) and then a circle crop, in
            // list order; other photos get only the circle crop. Both use the same empty-profile
            // placeholder and error image.
            if (member.isBlur) {
                List<Transformation> listTransform = new ArrayList<>();
                listTransform.add(new BlurTransformation(20, 3));
                listTransform.add(new CircleCrop());
                MultiTransformation multiTransformation = new MultiTransformation(listTransform);

                Glide.with(context)
                        .load(AppGlobal.getPhotoUrl(member.mPhoto))
                        .apply(RequestOptions.bitmapTransform(multiTransformation))
                        .placeholder(GeneralHelper.getEmptyCircleProfileResInv())
                        .error(GeneralHelper.getEmptyCircleProfileResInv())
                        .into(ivPhoto);
            } else {
                Glide.with(context)
                        .load(AppGlobal.getPhotoUrl(member.mPhoto))
                        .circleCrop()
                        .placeholder(GeneralHelper.getEmptyCircleProfileResInv())
                        .error(GeneralHelper.getEmptyCircleProfileResInv())
                        .into(ivPhoto);
            }

            // The new badge shows while readFlag is false.
            ivNew.setVisibility(member.readFlag ? View.GONE : View.VISIBLE);

            // Super-liked members get a ring background, and the 2sdp padding keeps the photo
            // inset so the ring shows around it.
            if (member.mIsSuperLiked) {
                ivSuperLike.setVisibility(View.VISIBLE);
                ivPhoto.setBackground(context.getResources().getDrawable(R.drawable.bg_like_me_superlike));

                int padding = (int) context.getResources().getDimension(R.dimen._2sdp);
                ivPhoto.setPadding(padding, padding, padding, padding);
            } else {
                ivSuperLike.setVisibility(View.GONE);
                ivPhoto.setBackground(null);
                ivPhoto.setPadding(0, 0, 0, 0);
            }

            // A missing name hides the age too, because the age text is ", " plus the formatted
            // age and reads as a suffix to the name; for example, a name with an age set shows the
            // name followed by ", " and that age.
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

            // mutate() comes before the color filter so the tint does not spread to other views
            // that share the same drawable state; unliked members clear any tint left from a
            // previous bind.
            if (member.mIsLiked) {
                ivLike.getDrawable().mutate();
                ivLike.getDrawable().setColorFilter(ContextCompat.getColor(context, R.color.button_clicked_effect), PorterDuff.Mode.SRC_ATOP);
                ivLike.invalidate();
            } else {
                ivLike.getDrawable().clearColorFilter();
                ivLike.invalidate();
            }
        }
    }

}
