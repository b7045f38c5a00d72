/*
 * Binds a list of Member records into RecyclerView cells of three kinds: a member card for each
 * non-null entry, a load-more spinner for each null entry, and a single empty-state cell when the
 * list has no entries. ViewHolder.setMember fills a card's photo, name, age, location and badges,
 * and onBindViewHolder wires its like, chat and voice buttons, per-position margins and new-match
 * label. A tap on a card opens either a payment screen (blurred members) or the member profile,
 * and chat opens the chat screen directly. Like, voice and empty-state text are handed to the
 * OnItemClickListener that the host sets. mDataset is the caller's list object itself, so changes
 * the caller makes to it appear on the next bind.
 */
package com.seldanex.android.content.activity.yesno;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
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
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class YesNoGridAdapter extends RecyclerView.Adapter<YesNoGridAdapter.ViewHolder> {
    /**
     * View-type codes returned by getItemViewType and matched in onCreateViewHolder; any type
     * other than VIEW_ITEM or VIEW_LOAD falls to the empty layout.
     */
    private final int VIEW_LOAD = 0;
    private final int VIEW_ITEM = 1;
    private final int VIEW_EMPTY = 2;
    private Context mContext;
    /**
     * A null entry means "loading more" and is drawn as a spinner, so adding or removing nulls
     * changes what the grid shows.
     */
    public ArrayList<Member> mDataset = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;
    /**
     * Checked in onBindViewHolder against "YesNoMatchedUser" to decide whether the new-match label
     * may appear; the default empty string keeps it hidden.
     */
    public String mDataKey = "";

    int paddingInPx = 0;

    YesNoGridAdapter(Context context, ArrayList<Member> listData) {
        mContext = context;
        mDataset = listData;
        paddingInPx = (int) context.getResources().getDimension(R.dimen._4sdp);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public YesNoGridAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;

        // Each branch inflates with attachToRoot false, because RecyclerView attaches item views
        // itself. ProgressViewHolder and EmptyViewHolder extend ViewHolder, so all three fit the
        // declared return type.
        if (viewType == VIEW_ITEM) {
            v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_yesno_grid, parent, false);
            return new YesNoGridAdapter.ViewHolder(v);
        } else if (viewType == VIEW_LOAD) {
            v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.view_progressbar_on_load_more, parent, false);
            return new YesNoGridAdapter.ProgressViewHolder(v);
        } else {
            v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_empty, parent, false);
            return new YesNoGridAdapter.EmptyViewHolder(v);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The size check must come first: with an empty list getItemCount still reports 1, and
        // get(0) on an empty list would throw, so position 0 becomes VIEW_EMPTY instead. Example:
        // [m1, null] gives VIEW_ITEM, then VIEW_LOAD.
        return mDataset.size() == 0 ? VIEW_EMPTY : (mDataset.get(position) == null ? VIEW_LOAD : VIEW_ITEM);
    }

    @Override
    public void onBindViewHolder(final YesNoGridAdapter.ViewHolder holder, final int position) {
        // Dispatches on the holder's runtime class; the subclass checks must come before the
        // generic branch, since every holder here is a ViewHolder.
        if (holder instanceof YesNoGridAdapter.ProgressViewHolder) {
            ((YesNoGridAdapter.ProgressViewHolder)holder).progressBar.setIndeterminate(true);
        } else if (holder instanceof YesNoGridAdapter.EmptyViewHolder) {
            if (mOnItemClickListener != null) {
                // The empty cell's text is left to the listener; with no listener set, the
                // TextView keeps whatever its layout defines.
                mOnItemClickListener.setEmptyViewContent(((YesNoGridAdapter.EmptyViewHolder)holder).mTVEmpty);
            }
        } else {
            holder.setMember(this.mDataset.get(position), this);

            // A tap anywhere on the card goes through intentAction with the index of this bind.
            holder.itemView.setOnClickListener(view -> intentAction(position));

            RelativeLayout.LayoutParams paramsCardView = (RelativeLayout.LayoutParams) holder.cardView.getLayoutParams();
            RelativeLayout.LayoutParams paramsLLButtons = (RelativeLayout.LayoutParams) holder.llButtons.getLayoutParams();
            RelativeLayout.LayoutParams paramsLLInfos = (RelativeLayout.LayoutParams) holder.llInfos.getLayoutParams();
            // Even and odd positions get different right margins on the button row (_2sdp vs
            // _1sdp) and the info block (0 vs _1sdp), while the card gets _3sdp on both sides in
            // either branch. Both branches write every margin, so a recycled holder never keeps
            // values from its previous position.
            if (position % 2 == 0) {
                paramsCardView.setMargins((int) mContext.getResources().getDimension(R.dimen._3sdp), paramsCardView.topMargin, (int) mContext.getResources().getDimension(R.dimen._3sdp), paramsCardView.bottomMargin);
                paramsLLButtons.setMargins(paramsLLButtons.leftMargin, paramsLLButtons.topMargin, (int) mContext.getResources().getDimension(R.dimen._2sdp), paramsLLButtons.bottomMargin);
                paramsLLInfos.setMargins(paramsLLInfos.leftMargin, paramsLLInfos.topMargin, 0, paramsLLInfos.bottomMargin);
            } else {
                paramsCardView.setMargins((int) mContext.getResources().getDimension(R.dimen._3sdp), paramsCardView.topMargin, (int) mContext.getResources().getDimension(R.dimen._3sdp), paramsCardView.bottomMargin);
                paramsLLButtons.setMargins(paramsLLButtons.leftMargin, paramsLLButtons.topMargin, (int) mContext.getResources().getDimension(R.dimen._1sdp), paramsLLButtons.bottomMargin);
                paramsLLInfos.setMargins(paramsLLInfos.leftMargin, paramsLLInfos.topMargin, (int) mContext.getResources().getDimension(R.dimen._1sdp), paramsLLInfos.bottomMargin);
            }
            // The changed LayoutParams are set back so each view requests a new layout with the
            // new margins.
            holder.cardView.setLayoutParams(paramsCardView);
            holder.llButtons.setLayoutParams(paramsLLButtons);
            holder.llInfos.setLayoutParams(paramsLLInfos);

            // Tints the pressed button; chat and voice are reset on release
            View.OnTouchListener buttonOnTouchListener = new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN: {
                            setColorFilter((ImageView) view);
                            break;
                        }
                        // On release only chat and voice lose the tint; the like icon keeps it,
                        // and its click handler then makes the tint permanent.
                        case MotionEvent.ACTION_UP: {
                            final ImageView imageView = (ImageView) view;

                            if (imageView == holder.ivChat || imageView == holder.ivVoice) {
                                clearColorFilter(imageView);
                            }
                            break;
                        }
                        // A cancelled gesture, such as a finger sliding into a scroll, clears the
                        // tint on any button, like included.
                        case MotionEvent.ACTION_CANCEL: {
                            clearColorFilter((ImageView) view);
                            break;
                        }
                    }

                    // Returning false leaves the event unconsumed, so the view's click listener
                    // still fires after the tint is applied.
                    return false;
                }
            };

            // An unliked member gets a one-shot like button: the first click reports the like,
            // removes both listeners so it cannot fire again, and leaves the icon tinted.
            // clearColorFilter first removes any tint a recycled holder carries. An already-liked
            // member gets no listeners and a permanent tint.
            if (!mDataset.get(position).mIsLiked) {
                clearColorFilter(holder.ivLike);
                holder.ivLike.setOnClickListener(view -> {
                    likeAction(holder.itemView, position);
                    holder.ivLike.setOnClickListener(null);
                    holder.ivLike.setOnTouchListener(null);
                    setColorFilter(holder.ivLike);
                });

                holder.ivLike.setOnTouchListener(buttonOnTouchListener);
            } else {
                holder.ivLike.setOnClickListener(null);
                holder.ivLike.setOnTouchListener(null);
                setColorFilter(holder.ivLike);
            }

            holder.ivChat.setOnClickListener(view -> chatAction(view, position));
            holder.ivChat.setOnTouchListener(buttonOnTouchListener);

            // Matched records hide the like button entirely; its listeners are still set above,
            // but a GONE view receives no touches.
            if (mDataset.get(position).mIsMatchedRecord) {
                holder.ivLike.setVisibility(View.GONE);
            } else {
                holder.ivLike.setVisibility(View.VISIBLE);
            }

            holder.ivVoice.setOnTouchListener(buttonOnTouchListener);
            holder.ivVoice.setOnClickListener(view -> {
                // Voice taps are only reported; with no listener set, nothing happens.
                if (mOnItemClickListener != null) mOnItemClickListener.onVoiceClick(view, position);
            });

            // When mDataKey passes this check, the label follows readFlag: unread shows it, read
            // hides it. In every other case the label is hidden, so a recycled holder never keeps
            // it.
            if (mDataKey == "YesNoMatchedUser") {
                holder.ivNewMatchedLabel.setVisibility(mDataset.get(position).readFlag ? View.GONE : View.VISIBLE);
            }
            else{
                holder.ivNewMatchedLabel.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public void onViewAttachedToWindow(YesNoGridAdapter.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewRecycled(YesNoGridAdapter.ViewHolder holder) {

    }

    @Override
    public int getItemCount() {
        // An empty list still yields one row so the empty-state cell can show; otherwise the count
        // equals the list size, null placeholders included.
        return this.mDataset.size() == 0 ? 1 : this.mDataset.size();
    }

    /**
     * Runs the full ViewHolder constructor on the spinner layout, so the member-card lookups also
     * run against that layout; binding touches only progressBar for this type.
     */
    public static class ProgressViewHolder extends YesNoGridAdapter.ViewHolder {
        public ProgressBar progressBar;

        ProgressViewHolder(View v) {
            super(v);
            this.progressBar = (ProgressBar) v.findViewById(R.id.pbLoadMore);
        }
    }

    public static class EmptyViewHolder extends YesNoGridAdapter.ViewHolder {
        public TextView mTVEmpty;

        EmptyViewHolder(View v) {
            super(v);
            this.mTVEmpty = (TextView) v.findViewById(R.id.tvEmpty);
        }
    }

    /**
     * Base holder for all three cell kinds; its constructor looks up every member-card view and
     * setMember writes them, so setMember is called only for holders of the item layout, as
     * onBindViewHolder does.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private View view;
        private ImageView ivPhoto, ivNewMatchedLabel;
        private TextView tvAge, tvAgeShadow, tvDot, tvName, tvLocation, tvNameShadow, tvLocationShadow, txtAudioBadge;
        private RelativeLayout llInfos, rlLocation;
        private MaterialCardView cardView, mcvAcceptExcitingAudio;
        private ImageView ivChat, ivLike, ivVoice;
        private LinearLayout llButtons;
        private RelativeLayout rlVoice;
        private RelativeLayout rlHot;
        private Runnable locationRunnable;

        public ViewHolder(View v) {
            super(v);
            view = v;

            ivPhoto = (ImageView) v.findViewById(R.id.item_member_photo);
            tvAge = (TextView) v.findViewById(R.id.tvAge);
            tvAgeShadow = (TextView) v.findViewById(R.id.tvAgeShadow);
            tvDot = (TextView) v.findViewById(R.id.tvDot);
            tvName = (TextView) v.findViewById(R.id.tvName);
            rlLocation= (RelativeLayout)v.findViewById(R.id.rlLocation);
            tvLocation = (TextView) v.findViewById(R.id.tvLocation);
            tvNameShadow = (TextView) v.findViewById(R.id.tvNameShadow);
            tvLocationShadow = (TextView) v.findViewById(R.id.tvLocationShadow);
            cardView = (MaterialCardView) v.findViewById(R.id.cardview);
            ivChat = (ImageView) v.findViewById(R.id.ivChat);
            ivLike = (ImageView) v.findViewById(R.id.ivLike);
            ivVoice = (ImageView) v.findViewById(R.id.ivVoice);
            llButtons = (LinearLayout) v.findViewById(R.id.llButtons);
            llInfos = (RelativeLayout) v.findViewById(R.id.llInfos);
            txtAudioBadge = (TextView) v.findViewById(R.id.txtAudioBadge);
            rlVoice = (RelativeLayout) v.findViewById(R.id.rlVoice);
            ivNewMatchedLabel = (ImageView) v.findViewById(R.id.ivNewMatchedLabel);
            mcvAcceptExcitingAudio = (MaterialCardView) v.findViewById(R.id.mcvAcceptExcitingAudio);
            rlHot = (RelativeLayout) v.findViewById(R.id.rlHot);

            // findViewById returns null when a layout lacks the id, and the check keeps this
            // shared constructor from failing on the spinner and empty layouts.
            if (llInfos != null) llInfos.setVisibility(View.VISIBLE);
        }

        void hasTopPadding(boolean condition) {
        }

        /**
         * Each check below writes its views in both branches, so values from a previously bound
         * member do not survive recycling.
         */
        void setMember(Member gm, Object bindContext) {
            Context context = itemView.getContext();

            // Blurred members load through a BlurTransformation with radius 20 and sampling 3.
            // Both paths use the same placeholder and error image, so a missing or failed photo
            // shows the default grid profile picture.
            if (gm.isBlur) {
                ArrayList transforms = new ArrayList<>();
                transforms.add(new BlurTransformation(20, 3));
                MultiTransformation multi = new MultiTransformation(transforms);
                Glide.with(context).load(AppGlobal.getPhotoUrl(gm.mPhoto))
                        .apply(RequestOptions.bitmapTransform(multi))
                        .placeholder(GeneralHelper.getEmptyGridProfileResInv())
                        .error(GeneralHelper.getEmptyGridProfileResInv())
                        .into(this.ivPhoto);
            } else {
                Glide.with(context).load(AppGlobal.getPhotoUrl(gm.mPhoto))
                        .placeholder(GeneralHelper.getEmptyGridProfileResInv())
                        .error(GeneralHelper.getEmptyGridProfileResInv())
                        .into(this.ivPhoto);
            }

            // _2sdp in pixels, used as the card's stroke width when the member receives exciting
            // audio; a width of 0 removes the outline.
            int paddingInPx = (int) itemView.getContext().getResources().getDimension(R.dimen._2sdp);
            if(gm.receiveExcitingAudio){
                this.mcvAcceptExcitingAudio.setVisibility(View.VISIBLE);
                this.cardView.setStrokeWidth(paddingInPx);
            }else{
                this.mcvAcceptExcitingAudio.setVisibility(View.GONE);
                this.cardView.setStrokeWidth(0);
            }
            // INVISIBLE rather than GONE keeps the hot badge's space in the layout, and the
            // location check below reads its x position as the width limit.
            this.rlHot.setVisibility(gm.isHot ? View.VISIBLE : View.INVISIBLE);

            if (TextUtils.isEmpty(gm.mName)) {
                this.tvName.setVisibility(View.GONE);
                this.tvNameShadow.setVisibility(View.GONE);
            } else {
                this.tvName.setVisibility(View.VISIBLE);
                this.tvName.setText(gm.mName);
                this.tvNameShadow.setVisibility(View.VISIBLE);
                this.tvNameShadow.setText(gm.mName);
            }

            if (TextUtils.isEmpty(gm.mAge)) {
                this.tvAge.setVisibility(View.GONE);
                this.tvAgeShadow.setVisibility(View.GONE);

            } else {
                this.tvAge.setVisibility(View.VISIBLE);
                // The leading ", " joins the age onto the name, so a formatted age of 25 reads ",
                // 25" after it. Text and shadow get identical strings.
                this.tvAge.setText(", " + gm.getFormattedAge(view.getContext()));
                this.tvAgeShadow.setVisibility(View.VISIBLE);
                this.tvAgeShadow.setText(", " + gm.getFormattedAge(view.getContext()));
            }

            // Cancels any width check still queued from an earlier bind of this holder, so it
            // cannot write a previous member's location over this one.
            itemView.removeCallbacks(locationRunnable);
            if (TextUtils.isEmpty(gm.mDisplayLocation) && TextUtils.isEmpty(gm.mIndustry)) {
                this.tvLocation.setVisibility(View.GONE);
                this.tvLocationShadow.setVisibility(View.GONE);
            } else {
                // Show the industry only if location and industry fit before the hot badge or the row end
                locationRunnable = () -> {
                    // Builds "location, industry", or just whichever of the two is non-empty; the
                    // case where both are empty never reaches here.
                    String locationString = TextUtils.isEmpty(gm.mDisplayLocation) ? gm.mIndustry : gm.mDisplayLocation + (TextUtils.isEmpty(gm.mIndustry) ? "" : ", " + gm.mIndustry);
                    // Because the runnable is posted, getX and getWidth read a finished layout.
                    // The text fits when tvLocation's x plus _8sdp plus the text width stays below
                    // the limit: the hot badge's x if it is shown, else llInfos' width minus
                    // _8sdp. Example: x 12, margin 16 and text 150 give 178; with a limit of 170
                    // the location alone is shown.
                    float locationWidth = this.tvLocation.getPaint().measureText(locationString);
                    int margin = (int) itemView.getContext().getResources().getDimension(R.dimen._8sdp);
                    float maxWidth = 0;
                    if(gm.isHot){
                        maxWidth = rlHot.getX();
                    }else{
                        maxWidth = llInfos.getWidth() - (int) itemView.getContext().getResources().getDimension(R.dimen._8sdp);
                    }
                    float currentPosition = tvLocation.getX() + margin + locationWidth;

                    if (currentPosition < maxWidth){
                        this.tvLocation.setText(locationString);
                        this.tvLocationShadow.setText(locationString);
                    }
                    else{
                        // With no location the string is already the industry alone, so it is
                        // shown even when it is too wide.
                        String shortString = TextUtils.isEmpty(gm.mDisplayLocation) ? locationString : gm.mDisplayLocation;
                        this.tvLocation.setText(shortString);
                        this.tvLocationShadow.setText(shortString);
                    }

                    this.tvLocation.setVisibility(View.VISIBLE);
                    this.tvLocationShadow.setVisibility(View.VISIBLE);
                };
                // Queued on the view's message queue, so tvLocation keeps its earlier visibility
                // and text until the check runs.
                itemView.post(locationRunnable);

            }

            // A count of zero or below hides the badge; a positive count shows as plain digits.
            if(gm.hiddenMessageCount > 0)  {
                this.txtAudioBadge.setText(gm.hiddenMessageCount+ "");
                this.txtAudioBadge.setVisibility(View.VISIBLE);

            } else {
                this.txtAudioBadge.setVisibility(View.GONE);
            }
            // The voice icon follows the same exciting-audio flag as the card outline above.
            if(gm.receiveExcitingAudio){
                this.ivVoice.setImageDrawable(context.getResources().getDrawable((R.drawable.ic_record_normal)));
            }else {
                this.ivVoice.setImageDrawable(context.getResources().getDrawable((R.drawable.ic_record)));
            }
        }
    }

    /**
     * Removes the tint from the icon's current drawable; getDrawable() is dereferenced directly,
     * so the ImageView must have a drawable.
     */
    private void clearColorFilter(ImageView imageView) {
        imageView.getDrawable().clearColorFilter();
        imageView.invalidate();
    }

    private void setColorFilter(ImageView imageView) {
        // mutate() gives this view its own drawable state, so tinting one icon does not tint other
        // views that share the same drawable resource. SRC_ATOP recolours only the icon's opaque
        // pixels.
        imageView.getDrawable().mutate();
        imageView.getDrawable().setColorFilter(
                ContextCompat.getColor(mContext, R.color.button_clicked_effect),
                PorterDuff.Mode.SRC_ATOP);
        imageView.invalidate();
    }

    /**
     * Blurred members never open a profile: the tap shows the payment plan as a popup with
     * comeFrom 16 and a dialog animation, then returns early.
     */
    private void intentAction(int position) {
        Member member = mDataset.get(position);
        if (member.isBlur) {
            Intent intent = new Intent(mContext, PaymentPlanActivity.class);
            intent.putExtra("isPopup", true);
            intent.putExtra("comeFrom", 16);
            mContext.startActivity(intent);

            AnimationHelper.intentDialogAnimation(mContext);
            return;
        }
        // The whole member object goes over through a static setter before the start; only the
        // keys travel in the extras.
        MemberProfileActivity.setTempMemberData(member);
        Intent intent = new Intent(mContext, MemberProfileActivity.class);
        intent.putExtra("randomKey", mDataset.get(position).mRandomKey);
        intent.putExtra("userKey", mDataset.get(position).mPkey);

        // comeFrom tells the profile screen whether the member came from the matched list or the
        // general listing.
        if (member.mIsMatchedRecord) {
            intent.putExtra("comeFrom","matched");
        }else{
            intent.putExtra("comeFrom","listing");
        }

        // With an Activity context the profile is started for result with request code 1002, so
        // the host activity's onActivityResult receives the reply.
        if (mContext instanceof Activity) {
            ((Activity) mContext).startActivityForResult(intent, 1002);
        } else {
            mContext.startActivity(intent);
        }
    }

    /**
     * Opens the chat screen straight from the adapter, with the member's keys and display fields
     * as extras and no listener involved.
     */
    private void chatAction(View view, int position) {
        Intent intent = new Intent(mContext, ChatDetailActivity.class);
        intent.putExtra("randomKey", mDataset.get(position).mRandomKey);
        intent.putExtra("memberKey", mDataset.get(position).mPkey);
        intent.putExtra("memberPhoto", mDataset.get(position).mPhoto);
        intent.putExtra("memberName", mDataset.get(position).mName);
        intent.putExtra("memberAge", mDataset.get(position).mAge);
        intent.putExtra("memberLocation", mDataset.get(position).mLocation);
        intent.putExtra("memberIndustry", mDataset.get(position).mIndustry);
        intent.putExtra("isBlocked", mDataset.get(position).mIsBlocked);
        intent.putExtra("receiveExcitingAudio", mDataset.get(position).receiveExcitingAudio);

        mContext.startActivity(intent);
    }

    /**
     * The adapter sends no like itself; the host's onLikeClick does that work, and nothing happens
     * when no listener is set.
     */
    private void likeAction(View view, int position) {
        if (mOnItemClickListener != null) mOnItemClickListener.onLikeClick(view, position);
    }

    /**
     * Host callbacks. The adapter calls setEmptyViewContent, onVoiceClick and onLikeClick, and
     * passes the index of the bound row to the last two.
     */
    public interface OnItemClickListener {
        void onChatClick(View view, int position);

        void onVoiceClick(View view, int position);

        void onLikeClick(View view, int position);

        void setEmptyViewContent(View view);

        void onBlockChat();
    }
}
