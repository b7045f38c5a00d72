/*
 * Binds a list of members to the rows of a browse-record list, adding an empty-state row and
 * load-more spinner rows. Row type comes from the data alone: an empty list yields one empty row,
 * a null entry yields a spinner, and any other entry yields a member row. Member rows draw the
 * photo, name, age, info and like state. Taps go to a profile or payment screen, a chat screen, or
 * the Delegate for likes and blocked chats. The Delegate also fills the empty row's text, and
 * without one those callbacks are skipped.
 */
package com.seldanex.android.content.activity.browserecord;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.seldanex.android.R;
import com.seldanex.android.content.activity.chat.ChatDetailActivity;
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

public class BrowserRecordListAdapter extends RecyclerView.Adapter<BrowserRecordListAdapter.ViewHolder> {


    /**
     * Entries may be null; each null marks a load-more spinner row rather than a member.
     */
    public ArrayList<Member> mDataset;
    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder.
     */
    private final int VIEW_LOAD = 0;
    private final int VIEW_ITEM = 1;
    private final int VIEW_EMPTY = 2;
    private final int VIEW_HEADER = 4;
    private Delegate mDelegate;
    /**
     * Set only by the two-argument constructor. The tap handlers start activities through it, and
     * the profile path casts it to Activity, so the adapter must be built with an Activity
     * context.
     */
    private Context mContext;

    public BrowserRecordListAdapter(Context context, ArrayList<Member> myDataset) {
        mContext = context;
        mDataset = myDataset;
    }

    public BrowserRecordListAdapter() {
        mDataset = new ArrayList<Member>();
    }


    public void setDelegateListener(Delegate delegate) {
        mDelegate = delegate;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View view;
        // Any type other than item or load falls through to the empty-row layout.
        if (viewType == VIEW_ITEM) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_browse_record, parent, false);
            ViewHolder vh = new ViewHolder(view);
            return vh;
        } else if (viewType == VIEW_LOAD) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.view_progressbar_on_load_more, parent, false);
            ProgressViewHolder vh = new ProgressViewHolder(view);
            return vh;
        } else {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_empty, parent, false);
            EmptyViewHolder vh = new EmptyViewHolder(view);
            return vh;

        }
    }


    // Empty list shows the empty view; a null entry shows the load-more progress view
    @Override
    public int getItemViewType(int position) {
        // Example: an empty list reports one item (see getItemCount), so position 0 maps to
        // VIEW_EMPTY without reading the list. With [member, null], position 0 is VIEW_ITEM and
        // position 1 is VIEW_LOAD.
        return (mDataset.size() == 0) ? VIEW_EMPTY : (mDataset.get(position) != null ? VIEW_ITEM : VIEW_LOAD);
    }


    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        /*
          Replace the contents of the view with that element
          - - - - - - - - - - - - - - - - - - - - - - -
           ViewHolder - member_list_item
        - - - - - - - - - - - - - - - - - - - - - - -*/
        if (holder instanceof ProgressViewHolder) {
            ((ProgressViewHolder) holder).progressBar.setVisibility(View.VISIBLE);
            ((ProgressViewHolder) holder).progressBar.setIndeterminate(true);
        } else if (holder instanceof EmptyViewHolder) {
            // The empty row's text comes from the Delegate; with none set, the text stays as the
            // layout defines it.
            if (mDelegate != null) {
                mDelegate.setEmptyViewContent(((EmptyViewHolder) holder).mTVEmpty);
            }
        } else {

            // Only plain member rows reach this branch, because the progress and empty holders are
            // ViewHolder subclasses caught by the earlier instanceof checks.
            holder.setMember(mDataset.get(position), this);
            holder.hasTopPadding(position == 1);

            // The lambdas capture the bound position, so each handler reads the member at that
            // index when tapped.
            holder.itemView.setOnClickListener((View view) -> {
                intentAction(position);
            });

            holder.ivChat.setOnClickListener((View view) -> {
                chatAction(position);
            });

            // A liked member gets no like listener, so a second tap does nothing. The listener is
            // cleared explicitly because a recycled holder could still carry one from an unliked
            // member.
            if (!(mDataset.get(position)).mIsLiked) {
                holder.ivLike.setOnClickListener((View view) -> {
                    likeAction(view, position);
                });
            } else {
                holder.ivLike.setOnClickListener(null);
            }

        }
    }


    private void intentAction(int position) {

        // Blurred members open the payment plan as a popup instead of the profile.
        if (mDataset.get(position).isBlur) {
            Intent intent = new Intent(mContext, PaymentPlanActivity.class);
            intent.putExtra("isPopup", true);
            intent.putExtra("comeFrom", 12);
            mContext.startActivity(intent);
            AnimationHelper.intentDialogAnimation(mContext);
        } else {
            //  Intent to member_profile_activity
            MemberProfileActivity.setTempMemberData(mDataset.get(position));
            // The member object is handed over through a static setter before launch, while the
            // intent carries only its keys. The profile is started for a result with request code
            // 200.
            Intent intent = new Intent(mContext, MemberProfileActivity.class);
            intent.putExtra("randomKey", mDataset.get(position).mRandomKey);
            intent.putExtra("userKey", mDataset.get(position).mPkey);
            ((Activity) mContext).startActivityForResult(intent, 200);
        }

    }

    private void chatAction(int position) {

        Member member = mDataset.get(position);

        // When chat is blocked, no screen opens and the Delegate's onBlockChat is called instead,
        // if a Delegate is set.
        if (!member.blockChat) {
            //  Intent to chat_detail_recyclerview_activity
            Intent intent = new Intent(mContext, ChatDetailActivity.class);
            // The chat screen receives the member's fields as extras, including its blocked flag.
            intent.putExtra("randomKey", member.mRandomKey);
            intent.putExtra("memberKey", member.mPkey);
            intent.putExtra("memberPhoto", member.mPhoto);
            intent.putExtra("memberName", member.mName);
            intent.putExtra("memberAge", member.mAge);
            intent.putExtra("memberLocation", member.mLocation);
            intent.putExtra("memberIndustry", member.mIndustry);
            intent.putExtra("isBlocked", member.mIsBlocked);
            mContext.startActivity(intent);

        } else {
            if (mDelegate != null) {
                mDelegate.onBlockChat();
            }
        }

    }

    /**
     * Like taps go only to the Delegate, along with the row position; the adapter changes no like
     * state itself.
     */
    private void likeAction(View view, int position) {
        if (mDelegate != null) {
            mDelegate.onLikeClick(view, position);
        }
    }


    @Override
    public void onViewAttachedToWindow(ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Resets the scale on each attach, so a recycled row that was left scaled elsewhere shows
        // at full size.
        holder.itemView.setScaleX(1.0f);
        holder.itemView.setScaleY(1.0f);
    }

    @Override
    public void onViewRecycled(ViewHolder holder) {
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        // Reports one row for an empty list so the empty view has a slot; otherwise there is one
        // row per entry, null spinner entries included.
        return (mDataset.size() == 0) ? 1 : mDataset.size();
    }

    //  ViewHolder
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView ivPhoto;
        private TextView tvName;
        private TextView tvLocation;
        private ImageView ivNewMatchedLabel;
        private TextView tvAge;
        private TextView tvDot;
        private ImageView ivChat;
        private ImageView ivLike;

        /**
         * The progress and empty holders also run these lookups on their own layouts, where
         * findViewById returns null for any id the layout lacks.
         */
        public ViewHolder(View itemView) {
            super(itemView);

            this.ivPhoto = (ImageView) itemView.findViewById(R.id.item_member_photo);
            this.tvAge = (TextView) itemView.findViewById(R.id.tvAge);
            this.tvDot = (TextView) itemView.findViewById(R.id.tvDot);
            this.tvName = (TextView) itemView.findViewById(R.id.tvName);
            this.ivNewMatchedLabel = (ImageView) itemView.findViewById(R.id.ivNew);

            this.ivChat = (ImageView) itemView.findViewById(R.id.ivChat);
            this.ivLike = (ImageView) itemView.findViewById(R.id.ivLike);
            this.tvLocation = (TextView) itemView.findViewById(R.id.tvLocation);

        }

        void setMember(Member member, Object tag) {

            Context context = itemView.getContext();

            //<editor-fold desc="Set Image">
            if (member.isBlur) {
                // The blur is applied before the circle crop, since MultiTransformation runs its
                // transformations in list order. BlurTransformation takes radius 20 and sampling
                // 3, so the image is downscaled by 3 before blurring.
                List<Transformation> multipleTransformation = new ArrayList();
                multipleTransformation.add(new BlurTransformation(20, 3));
                multipleTransformation.add(new CircleCrop());
                MultiTransformation multiTransformation = new MultiTransformation(multipleTransformation);

                Glide.with(context)
                        .load(AppGlobal.getPhotoUrl(member.mPhoto))
                        .apply(RequestOptions.bitmapTransform(multiTransformation))
                        .placeholder(GeneralHelper.getEmptyCircleProfileResInv())
                        .error(GeneralHelper.getEmptyCircleProfileResInv())
                        .into(this.ivPhoto);
            } else {
                // Unblurred photos get only a circle crop; both paths show the same placeholder
                // while loading and on error.
                Glide.with(context)
                        .load(AppGlobal.getPhotoUrl(member.mPhoto))
                        .circleCrop()
                        .placeholder(GeneralHelper.getEmptyCircleProfileResInv())
                        .error(GeneralHelper.getEmptyCircleProfileResInv())
                        .into(this.ivPhoto);
            }
            //</editor-fold>

            this.ivNewMatchedLabel.setVisibility(member.mIsUnreadRecord ? View.VISIBLE : View.GONE);

            /*--------------------------------------------
               "TextView" - Name / Age / Location
            --------------------------------------------*/

            if (TextUtils.isEmpty(member.mName)) {
                this.tvName.setVisibility(View.GONE);
                this.tvAge.setVisibility(View.GONE);

            } else {

                this.tvName.setVisibility(View.VISIBLE);
                this.tvName.setText(member.mName);

                // Age is checked only when a name exists. With an empty name, tvAge is hidden
                // as well.
                if (TextUtils.isEmpty(member.mAge)) {
                    this.tvAge.setVisibility(View.GONE);
                } else {
                    //  Display Age
                    this.tvAge.setVisibility(View.VISIBLE);
                    // The comma prefix makes the age read as a continuation of the name shown
                    // beside it.
                    this.tvAge.setText(", " + member.getFormattedAge(context));
                }
            }



            // tvLocation shows mDisplayInfo rather than mLocation; an empty value hides the row's
            // info line.
            if (TextUtils.isEmpty(member.mDisplayInfo)) {
                this.tvLocation.setVisibility(View.GONE);
            } else {
                this.tvLocation.setVisibility(View.VISIBLE);
                this.tvLocation.setText(member.mDisplayInfo);
            }

            if (member.mIsLiked) {
                // Calling mutate gives this view its own drawable state, so the tint does not
                // spread to other views sharing the same drawable resource.
                this.ivLike.getDrawable().mutate();
                this.ivLike.getDrawable().setColorFilter(ContextCompat.getColor(context, R.color.button_clicked_effect),
                        PorterDuff.Mode.SRC_ATOP);
                this.ivLike.invalidate();
            } else {
                // The filter is cleared for unliked members because a recycled holder may still
                // carry the tint from a liked one.
                this.ivLike.getDrawable().clearColorFilter();
                this.ivLike.invalidate();
            }


        }

        void hasTopPadding(boolean hasPadding) {

        }
    }

    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder
    public static class ProgressViewHolder extends ViewHolder {
        public ProgressBar progressBar;

        public ProgressViewHolder(View view) {
            super(view);

            this.progressBar = (ProgressBar) view.findViewById(R.id.pbLoadMore);
            // The spinner starts hidden; onBindViewHolder makes it visible and indeterminate when
            // the row binds.
            this.progressBar.setVisibility(View.GONE);
        }
    }

    public static class EmptyViewHolder extends ViewHolder {
        public TextView mTVEmpty;

        private final Context context = itemView.getContext();

        public EmptyViewHolder(View view) {
            super(view);
            this.mTVEmpty = (TextView) view.findViewById(R.id.tvEmpty);
        }
    }


    /**
     * Callbacks the host implements, covering item clicks, like taps with the row position,
     * filling the empty row's text view and reacting to a blocked chat.
     */
    public interface Delegate {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);

        void onLikeClick(View view, int position);

        void setEmptyViewContent(View view);

        void onBlockChat();
    }
}
