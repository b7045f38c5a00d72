/*
 * Binds a list of Member entries to a RecyclerView with two kinds of rows: a null entry becomes a
 * load-more spinner row, and any other entry becomes a member card. getItemViewType picks the row
 * kind from the entry at each position. onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder fills a card from the Member fields and the global chat-button title. Taps on
 * the card and on its chat icon go to the public delegate field, which may be left null. Each card
 * holder also runs its own pulsing shadow animation, tied to attach and detach.
 */
package com.seldanex.android.content.activity.sayhihistory;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.seldanex.android.R;
import com.seldanex.android.content.global.AppGlobal;
import com.seldanex.android.content.helper.GeneralHelper;
import com.seldanex.android.content.helper.GlideHelper;
import com.seldanex.android.content.module.Member;

import java.util.ArrayList;

public class SayHiHistoryItemAdapter extends RecyclerView.Adapter {
    /**
     * The constructor replaces this empty list with the caller's own list reference, so the caller
     * must notify the adapter after changing that list.
     */
    private ArrayList<Member>   mDataset = new ArrayList<>();
    private Context             mContext;

    /**
     * Optional listener. Every click handler checks it for null, so taps are dropped until it is
     * set.
     */
    public Delegate delegate;
    /**
     * Row kinds returned by getItemViewType. A null entry in the dataset maps to VIEW_LOAD.
     */
    private final int VIEW_LOAD     = 0;
    private final int VIEW_ITEM     = 1;

    public static class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public ProgressViewHolder(View v) {
            super(v);
            progressBar = v.findViewById(R.id.pbLoadMore);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView       ivPhoto;
        private ImageView       ivOnline;
        private CardView        cvRead;
        private CardView        cvMessage;
        private TextView        tvMessage;
        private TextView        tvName;
        private TextView        tvInfo;
        private RelativeLayout  rlChat;
        private ImageView       ivChat;
        private RelativeLayout  rlChatChance;
        private TextView        tvFiveChat;
        private RelativeLayout  rlNew;


        public ViewHolder(View v) {
            super(v);
            ivPhoto         = v.findViewById(R.id.ivPhoto);
            ivOnline        = v.findViewById(R.id.ivOnline);
            cvRead          = v.findViewById(R.id.cvRead);
            cvMessage       = v.findViewById(R.id.cvMessage);
            tvMessage       = v.findViewById(R.id.tvMessage);
            tvName          = v.findViewById(R.id.tvName);
            tvInfo          = v.findViewById(R.id.tvInfo);
            rlChat          = v.findViewById(R.id.rlChat);
            ivChat          = v.findViewById(R.id.ivChat);
            rlChatChance    = v.findViewById(R.id.rlChatChance);
            tvFiveChat      = v.findViewById(R.id.tvFiveChat);
            rlNew           = v.findViewById(R.id.rlNew);

            // Each new holder has its own infinite animator. It runs only while the item view is
            // attached to a window.
            int startColor  = v.getContext().getResources().getColor(R.color.member_profile_chat_shadow_with_alpha);
            int endColor    = v.getContext().getResources().getColor(R.color.member_profile_chat_shadow);

            // Pulsing shadow color on the chat-chance button
            ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), startColor, endColor);
            // One full pulse takes 1400 ms: 700 ms toward endColor and 700 ms back, repeated
            // without end by REVERSE mode.
            colorAnimation.setDuration(700);
            colorAnimation.setRepeatCount(ValueAnimator.INFINITE);
            colorAnimation.setRepeatMode(ValueAnimator.REVERSE);
            colorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                @Override
                public void onAnimationUpdate(ValueAnimator animator) {
                    // Outline shadow colors need API 28. On older devices the updates still arrive
                    // but change nothing.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        rlChatChance.setOutlineAmbientShadowColor((int) animator.getAnimatedValue());
                    }
                }

            });

            // Starting on attach and cancelling on detach stops a recycled, off-screen holder from
            // animating. A reattached holder starts again from startColor.
            v.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View view) {
                    colorAnimation.start();
                }

                @Override
                public void onViewDetachedFromWindow(View view) {
                    colorAnimation.cancel();
                }
            });
        }
    }

    public SayHiHistoryItemAdapter(Context context, ArrayList<Member> data) {
        mContext = context;
        mDataset = data;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any view type other than VIEW_ITEM gets the progress layout.
        if(viewType == VIEW_ITEM) {
            //inflate your layout and pass it to view holder
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sayhi_history, parent, false);
            return new com.seldanex.android.content.activity.sayhihistory.SayHiHistoryItemAdapter.ViewHolder(v);
        } else  {
            //inflate your layout and pass it to view holder
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_progressbar_on_load_more, parent, false);
            return new ProgressViewHolder(v);
        }
    }



    @Override
    public int getItemViewType(int position) {
        // A null entry is the placeholder for the loading row. Every other position must hold a
        // Member, because onBindViewHolder dereferences it.
        if (mDataset.get(position) == null) {
            return VIEW_LOAD;
        }

        return VIEW_ITEM;
    }

    @Override
    public void onBindViewHolder(final @NonNull RecyclerView.ViewHolder holder, final int position) {
        // The branch depends on the holder's class, which was fixed when the view type was
        // created.
        if(holder instanceof SayHiHistoryItemAdapter.ProgressViewHolder) {
            ((ProgressViewHolder) holder).progressBar.setIndeterminate(true);
        }

        else {
            final Member    m       = mDataset.get(position);
            ViewHolder      vHolder = (ViewHolder) holder;
            GlideHelper.BlurConfig blurConfig   = null;

            // Blurred members load with a blur config, and unblurred ones pass null.
            if (m.isBlurItem) {
                blurConfig      = new GlideHelper.BlurConfig(20, 2);
            }

            GlideHelper.load(mContext, holder, m.mPhoto, vHolder.ivPhoto, GeneralHelper.getEmptyProfileResInv(), GeneralHelper.getEmptyProfileResInv(), null, null, blurConfig);

            RecyclerView.LayoutParams  mLayoutParams = (RecyclerView.LayoutParams ) vHolder.itemView.getLayoutParams();

            // Following the left/right comments, even positions get a right margin and odd
            // positions a left margin of _4sdp. Positions 0 and 1 therefore leave one _4sdp gap
            // between them, while the top margin is reset to 0 and the bottom margin is kept.
            if (position % 2 == 0) { //left
                mLayoutParams.setMargins(0, 0, (int) mContext.getResources().getDimension(R.dimen._4sdp), mLayoutParams.bottomMargin);
            } else { //right
                mLayoutParams.setMargins((int) mContext.getResources().getDimension(R.dimen._4sdp), 0, 0, mLayoutParams.bottomMargin);
            }

            // Writing the params back applies the new margins, since a recycled view may still
            // hold the margins of the other column.
            vHolder.itemView.setLayoutParams(mLayoutParams);
            // Each visibility is set both ways because a recycled holder may carry a previous
            // member's state.
            vHolder.ivOnline.setVisibility( (m.isOnline) ? View.VISIBLE:View.GONE);
            vHolder.cvRead.setVisibility( (m.isRead) ? View.VISIBLE:View.GONE);
            vHolder.rlNew.setVisibility( (m.isNew) ? View.VISIBLE:View.GONE);

            if (!TextUtils.isEmpty(m.latestMessage)) {
                vHolder.cvMessage.setVisibility(View.VISIBLE);
                vHolder.tvMessage.setText(m.latestMessage);
            } else {
                vHolder.cvMessage.setVisibility(View.GONE);
            }

            vHolder.tvName.setText(m.mName);

            // If both age and star are present, the line reads "formatted age, star". If only one
            // is present, it shows alone. If neither is present, the line is hidden.
            ArrayList<String> infoList  = new ArrayList<>();

            if (!TextUtils.isEmpty(m.mAge)) {
                infoList.add(m.getFormattedAge(mContext));
            }

            if (!TextUtils.isEmpty(m.mStar)) {
                infoList.add(m.mStar);
            }

            if (infoList.size() > 0) {
                vHolder.tvInfo.setText(TextUtils.join(", ", infoList));
                vHolder.tvInfo.setVisibility(View.VISIBLE);
            } else {
                vHolder.tvInfo.setVisibility(View.GONE);
            }

            vHolder.rlChat.setVisibility( (m.showChatButton) ? View.VISIBLE: View.GONE);

            // The listener is replaced on every bind and captures this member, so a recycled view
            // reports the member it currently shows.
            vHolder.ivChat.setOnClickListener(v -> {
                if (delegate != null) {
                    delegate.didChatClicked(m);
                }
            });

            // The chance button depends only on the global title, so it appears on every card or
            // on none.
            if (!TextUtils.isEmpty(AppGlobal.chatButtonTitle)) {
                vHolder.rlChatChance.setVisibility(View.VISIBLE);
                vHolder.tvFiveChat.setText(AppGlobal.chatButtonTitle);
            } else {
                vHolder.rlChatChance.setVisibility(View.GONE);
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // Each bind resets the shadow to the end color. While the holder's animator is
                // running, its next frame overwrites this value.
                vHolder.rlChatChance.setOutlineAmbientShadowColor(ContextCompat.getColor(mContext, R.color.member_profile_chat_shadow));
            }

            vHolder.itemView.setOnClickListener(v -> {
                if (delegate != null) {
                    delegate.didPhotoClicked(m);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The count includes any null placeholder entries.
        return mDataset.size();
    }

    /**
     * Both callbacks default to no-ops, so an implementer overrides only the ones it needs.
     */
    public interface Delegate {
        default void didPhotoClicked(Member mem) {}
        default void didChatClicked(Member mem) {}
    }
}
