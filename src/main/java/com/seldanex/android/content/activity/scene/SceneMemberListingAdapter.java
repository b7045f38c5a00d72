/*
 * Displays a scrolling list of members as cards, where a null entry in the list becomes a
 * load-more row with a spinning progress bar. getItemViewType decides the row kind from whether
 * the entry is null, and onCreateViewHolder inflates the matching layout. onBindViewHolder then
 * fills a card's text, images and colours and wires taps to an optional delegate. The list passed
 * to the constructor is stored without copying and read live, so the caller changes it and then
 * notifies the adapter.
 */
package com.seldanex.android.content.activity.scene;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.seldanex.android.R;
import com.seldanex.android.content.helper.GeneralHelper;
import com.seldanex.android.content.helper.GlideHelper;
import com.seldanex.android.content.module.Member;

import java.util.ArrayList;

public class SceneMemberListingAdapter extends RecyclerView.Adapter<SceneMemberListingAdapter.ViewHolder> {
    private ArrayList<Member> mDataset;
    private Context mContext;
    /**
     * Row-kind codes returned by getItemViewType; onCreateViewHolder tests only for VIEW_ITEM, so
     * any other code gets the progress layout.
     */
    private final int VIEW_LOAD = 0;
    private final int VIEW_ITEM = 1;

    /**
     * Both callbacks have empty default bodies, so an implementer overrides only the taps it
     * needs; the int is the position captured when the row was bound.
     */
    public interface Delegate {
        default void onMemberProfileClicked(int position) {}
        default void onPhoneButtonClicked(int position) {}
    }
    /**
     * May stay null; every click listener checks it first, so taps do nothing until it is set.
     */
    public Delegate delegate;

    private ArrayList<Member> mFilteredDataset = new ArrayList<>();

    /**
     * Keeps a reference to the caller's list, so getItemCount and binding always reflect its
     * current contents.
     */
    public SceneMemberListingAdapter(Context context, ArrayList<Member> dataset) {
        mContext = context;
        mDataset = dataset;
    }

    /**
     * Extends the adapter's own ViewHolder so onCreateViewHolder can return one declared type; the
     * parent constructor still runs its lookups, which find nothing in the progress layout.
     */
    public static class ProgressViewHolder extends ViewHolder {
        public ProgressBar progressBar;
        public ProgressViewHolder(View v) {
            super(v);
            progressBar = v.findViewById(R.id.pbLoadMore);
        }
    }

    // Create new views (invoked by the layout manager)
    @Override
    public SceneMemberListingAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both branches build a ViewHolder subclass, so the cast on return always holds.
        RecyclerView.ViewHolder holder = null;
        if (viewType == VIEW_ITEM) {
            // create a new view
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_scene_member_content, parent, false);
            holder = new ViewHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.view_progressbar_on_load_more, parent, false);
            holder = new ProgressViewHolder(v);
        }
        return (ViewHolder) holder;
    }

    @Override
    public int getItemViewType(int position) {
        // A null element marks the loading row, e.g. a list of member, member, null yields
        // VIEW_ITEM, VIEW_ITEM, VIEW_LOAD.
        if (mDataset.get(position) == null) {
            return VIEW_LOAD;
        } else {
            return VIEW_ITEM;
        }
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        if (holder instanceof ProgressViewHolder) {
            ((ProgressViewHolder) holder).progressBar.setIndeterminate(true);
        } else {
            // Only non-null entries reach here, since null entries were given the progress holder.
            final Member item = mDataset.get(position);
            final boolean isItemReceiveExcitingAudio = item.receiveExcitingAudio;

            GlideHelper.load(mContext, holder, item.mPhoto, holder.ivPhoto,
                    GeneralHelper.getEmptyProfileResInv(),
                    GeneralHelper.getEmptyProfileResInv());

            holder.tvName.setText(item.mName);
            // The age is prefixed with a comma and space so it reads as a continuation of the
            // name, e.g. 25 shows as ", 25".
            holder.tvAge.setText(", " + item.mAge);

            // TextUtils.isEmpty is true for both null and "", and either case hides the whole blog
            // row.
            if (!TextUtils.isEmpty(item.mBlog)) {
                holder.tvBlog.setText(item.mBlog);
                holder.clBlog.setVisibility(View.VISIBLE);
            } else {
                holder.clBlog.setVisibility(View.GONE);
            }

            // Each branch sets the same six properties; because holders are recycled, leaving one
            // out would let a pink card's styling leak onto a white one.
            if (isItemReceiveExcitingAudio) {
                holder.ivBg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.bg_scene_content_pink));
                holder.tvName.setTextColor(mContext.getResources().getColor(R.color.white_color));
                holder.tvAge.setTextColor(mContext.getResources().getColor(R.color.white_color));
                holder.ivPhone.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_scene_phone_heart));
                holder.ivAcceptExcitingAudio.setVisibility(View.VISIBLE);
                holder.tvInfo.setTextColor(holder.itemView.getContext().getResources()
                        .getColor(R.color.scene_info_text_exciting_color));
            } else {
                holder.ivBg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.bg_scene_content_white));
                holder.tvName.setTextColor(mContext.getResources().getColor(R.color.black_color));
                holder.tvAge.setTextColor(mContext.getResources().getColor(R.color.black_color));
                holder.ivPhone.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_scene_phone));
                holder.ivAcceptExcitingAudio.setVisibility(View.GONE);
                holder.tvInfo.setTextColor(holder.itemView.getContext().getResources()
                        .getColor(R.color.scene_info_text_not_exciting_color));
            }

            // The info colour was already chosen above, so only text and visibility are decided
            // here.
            if (!TextUtils.isEmpty(item.mText)) {
                holder.tvInfo.setText(item.mText);
                holder.tvInfo.setVisibility(View.VISIBLE);
            } else {
                holder.tvInfo.setVisibility(View.GONE);
            }

            // Online and hot badges are set on every bind for the same recycling reason.
            holder.ivOnline.setVisibility(item.isOnline ? View.VISIBLE : View.GONE);

            // The language_name string is compared to "sc" ignoring case; any other value,
            // including an empty one, selects the tc image.
            if (mContext.getResources().getString(R.string.language_name).equalsIgnoreCase("sc")) {
                holder.ivAcceptExcitingAudio.setImageDrawable(
                        mContext.getResources().getDrawable(R.drawable.ic_yesno_exciting_text_sc));
            } else {
                holder.ivAcceptExcitingAudio.setImageDrawable(
                        mContext.getResources().getDrawable(R.drawable.ic_yesno_exciting_text_tc));
            }

            holder.llHot.setVisibility(item.isHot ? View.VISIBLE : View.GONE);

            // Photo, name, info, age, hot badge and blog all report a profile tap with the same
            // position; listeners are replaced on each bind, so a recycled holder reports its new
            // position.
            holder.ivPhoto.setOnClickListener(view -> {
                if (delegate != null) {
                    delegate.onMemberProfileClicked(position);
                }
            });

            holder.tvName.setOnClickListener(view -> {
                if (delegate != null) {
                    delegate.onMemberProfileClicked(position);
                }
            });

            holder.tvInfo.setOnClickListener(view -> {
                if (delegate != null) {
                    delegate.onMemberProfileClicked(position);
                }
            });

            holder.tvAge.setOnClickListener(view -> {
                if (delegate != null) {
                    delegate.onMemberProfileClicked(position);
                }
            });

            holder.llHot.setOnClickListener(view -> {
                if (delegate != null) {
                    delegate.onMemberProfileClicked(position);
                }
            });

            holder.clBlog.setOnClickListener(view -> {
                if (delegate != null) {
                    delegate.onMemberProfileClicked(position);
                }
            });

            // Only the phone icon sends the separate phone callback.
            holder.ivPhone.setOnClickListener(view -> {
                if (delegate != null) {
                    delegate.onPhoneButtonClicked(position);
                }
            });

        }
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        // The count includes null loading entries, so the progress row takes a slot like any
        // member.
        return mDataset.size();
    }

    /**
     * Resolves every child view once when the holder is built, so binding reuses the references;
     * the private fields are still reachable from the enclosing adapter.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivBg;
        private ImageView ivPhoto;
        private TextView tvName;
        private TextView tvAge;
        private TextView tvBlog;
        private ImageView ivPhone;
        private ConstraintLayout clBlog;
        private ImageView ivAcceptExcitingAudio;
        private CardView cvPhoto;
        private TextView tvInfo;
        private ImageView ivOnline;
        private LinearLayout llHot;


        public ViewHolder(View v) {
            super(v);
            ivBg = v.findViewById(R.id.ivBg);
            ivPhoto = v.findViewById(R.id.ivPhoto);
            tvName = v.findViewById(R.id.tvName);
            tvAge = v.findViewById(R.id.tvAge);
            tvBlog = v.findViewById(R.id.tvBlog);
            ivPhone = v.findViewById(R.id.ivPhone);
            clBlog = v.findViewById(R.id.clBlog);
            ivAcceptExcitingAudio = v.findViewById(R.id.ivAcceptExcitingAudio);
            cvPhoto = v.findViewById(R.id.cvPhoto);
            tvInfo = v.findViewById(R.id.tvInfo);
            ivOnline = v.findViewById(R.id.ivOnline);
            llHot = v.findViewById(R.id.llHot);
        }
    }
}
