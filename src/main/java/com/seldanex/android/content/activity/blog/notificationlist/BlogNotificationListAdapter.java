/*
 * Renders a list of notices as three kinds of rows: a load-more spinner for null entries, a
 * section header for a sentinel notice whose user key is "-999", and a notice row for everything
 * else. getItemViewType picks the kind from the data, onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder fills it. All three read the same list the caller passed in, which
 * the caller can still change. Notice rows highlight the sender's name, tint unread entries, give
 * the last row a bottom margin, and load a cropped preview and a circular profile picture with
 * Glide. Taps are forwarded by position to an optional listener.
 */
package com.seldanex.android.content.activity.blog.notificationlist;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.seldanex.android.R;
import com.seldanex.android.content.global.AppGlobal;
import com.seldanex.android.content.helper.GeneralHelper;
import com.seldanex.android.content.module.Notice;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class BlogNotificationListAdapter extends RecyclerView.Adapter<BlogNotificationListAdapter.ViewHolder> {
    private Context mContext;
    /**
     * The list is public and not copied, so callers add notices, headers or null placeholders to
     * it directly and then notify the adapter themselves.
     */
    public ArrayList<Notice> mDataset;
    /**
     * These view type codes are returned by getItemViewType and matched again in
     * onCreateViewHolder.
     */
    private final int VIEW_LOAD = 0;
    private final int VIEW_ITEM = 1;
    private final int VIEW_HEADER = 2;
    /**
     * Sentinel user key that marks a header entry; that entry's mIsRead chooses between the old
     * and new message titles.
     */
    public static final String headerMemberPkey = "-999";
    private OnItemClickListener mOnItemClickListener;

    public BlogNotificationListAdapter(Context context, ArrayList<Notice> dataset) {
        mContext = context;
        mDataset = dataset;
    }

    /**
     * Set this before rows are bound. Rows bound while it is null get no click handlers, and
     * setting it later adds none until those rows are rebound.
     */
    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any code other than load or header falls through to the notice layout.
        if (viewType == VIEW_LOAD) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.view_progressbar_on_load_more,parent,false);
            return new ProgressViewHolder(view);
        } else if (viewType == VIEW_HEADER) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_item_blog_notification_list_header,parent,false);
            return new HeaderHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_item_blog_notification_list,parent,false);
            return new ViewHolder(view);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry is the load-more placeholder. It is checked first because equals is then
        // called on mUserPKey, so every non-null notice needs a non-null user key.
        Notice tData = mDataset.get(position);
        if (tData == null) {
            return VIEW_LOAD;
        } else {
            if (tData.mUserPKey.equals(headerMemberPkey)) {
                return VIEW_HEADER;
            } else {
                return VIEW_ITEM;
            }
        }
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // HeaderHolder and ProgressViewHolder both extend ViewHolder, so the subclass checks must
        // come before the plain notice branch. The header and spinner paths touch no notice
        // fields.
        if (holder instanceof ProgressViewHolder) {
            ((ProgressViewHolder) holder).progressBar.setIndeterminate(true);
        } else if (holder instanceof HeaderHolder) {
            // On a header entry, read means the older-messages title and unread means the
            // new-messages title.
            if (mDataset.get(position).mIsRead) {
                ((HeaderHolder) holder).tvHeader.setText(mContext.getResources().getString(R.string.blog_notification_list_header_old_msg));
            } else {
                ((HeaderHolder) holder).tvHeader.setText(mContext.getResources().getString(R.string.blog_notification_list_header_new_msg));
            }
        } else {
            Notice notice = mDataset.get(position);

            // Each listener reads getLayoutPosition at tap time rather than capturing the bound
            // position, so a row that has moved since binding reports where it is now.
            if (mOnItemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = holder.getLayoutPosition();
                        mOnItemClickListener.onItemClick(holder.itemView, pos);
                    }
                });

                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        int pos = holder.getLayoutPosition();
                        mOnItemClickListener.onItemLongClick(holder.itemView, pos);
                        // Returning false leaves the long press unconsumed, so lifting the finger
                        // can also fire onItemClick.
                        return false;
                    }
                });

                holder.ivProfilePic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int pos = holder.getLayoutPosition();
                        mOnItemClickListener.onProfileClick(holder.ivProfilePic, pos);
                    }
                });
            }

            // The sender name must open mNotice, because the span colors characters 0 up to
            // mName's length. For a 3-character name in "abc liked your post", only "abc" is
            // colored. A name longer than the notice text makes setSpan throw.
            Spannable spannableStrNotice = new SpannableString(notice.mNotice);
            spannableStrNotice.setSpan(new ForegroundColorSpan(mContext.getResources()
                    .getColor(R.color.blog_tab_text_selected)), 0, notice.mName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.tvMessage.setText(spannableStrNotice);


            // An empty value, null, or the literal text "null" is shown as empty text, because
            // recycled rows keep their last text.
            if (notice.mDescription != null && !notice.mDescription.isEmpty() && !notice.mDescription.equals("null")) {
                holder.tvBlogContent.setText(notice.mDescription);
            } else {
                holder.tvBlogContent.setText("");
            }

            // Read rows are set to transparent explicitly so that a recycled unread row does not
            // keep its tint.
            if (mDataset.get(position).mIsRead) {
                holder.contentView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorTransparent));
            } else {
                holder.contentView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.blog_notifi_unreadcolor));
            }

            // Only the final entry gets a 5dp bottom margin, and the others are reset to 0 because
            // recycled rows keep earlier params. Positions count header and spinner entries too,
            // so when a spinner is last, the notice before it gets no margin.
            RecyclerView.LayoutParams marginLayoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            if (position == mDataset.size() - 1) {
                marginLayoutParams.setMargins(marginLayoutParams.leftMargin, marginLayoutParams.topMargin, marginLayoutParams.rightMargin, GeneralHelper.convertDp2Px(mContext, 5));
            } else {
                marginLayoutParams.setMargins(marginLayoutParams.leftMargin, marginLayoutParams.topMargin, marginLayoutParams.rightMargin, 0);
            }
            holder.itemView.setLayoutParams(marginLayoutParams);

            // Preview images are used only on screens wider than 480 pixels. On narrower screens
            // the mask is hidden and no image is requested.
            int displayWidth = mContext.getResources().getDisplayMetrics().widthPixels;
            if (displayWidth > 480) {
                // The mask area is shown only when the notice has an image URL.
                holder.rlMask.setVisibility(TextUtils.isEmpty(notice.mImage) ? View.GONE : View.VISIBLE);
                if (!TextUtils.isEmpty(notice.mImage)) {
                    // The border stays hidden until Glide reports the image ready, so a failed
                    // load shows no frame.
                    holder.ivImageBorder.setVisibility(View.GONE);
                    // The transformations run in list order: first a crop to the view, then 5dp
                    // rounded corners with zero margin.
                    ArrayList<Transformation> mListRoundCorner = new ArrayList<>();
                    mListRoundCorner.add(new CenterCrop());
                    mListRoundCorner.add(new RoundedCornersTransformation(GeneralHelper.convertDp2Px(mContext, 5), 0));

                    MultiTransformation multi = new MultiTransformation(mListRoundCorner);

                    Glide.with(mContext)
                            .load(notice.mImage)
                            .centerCrop()
                            .apply(RequestOptions.bitmapTransform(multi))
                            .listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    // Returning false from both callbacks lets Glide go on to set
                                    // the result or error on the target as usual.
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    holder.ivImageBorder.setVisibility(View.VISIBLE);
                                    return false;
                                }
                            })
                            .into(holder.ivBlogPhoto);

                }
            } else {
                holder.rlMask.setVisibility(View.GONE);
            }

               // The profile picture loads for every notice row, from the URL
               // AppGlobal.getPhotoUrl builds from mPhoto. The empty circle drawable shows while
               // loading and on failure.
               Glide.with(mContext)
                    .load(AppGlobal.getPhotoUrl(notice.mPhoto))
                    .placeholder(GeneralHelper.getEmptyCircleProfileResInv())
                    .error(GeneralHelper.getEmptyCircleProfileResInv())
                    .circleCrop()
                    .into(holder.ivProfilePic);

        }

    }


    /**
     * Nothing is cleared here. Each rebind starts new Glide loads into the same image views, and
     * those replace earlier requests for the same views.
     */
    @Override
    public void onViewRecycled(ViewHolder holder) {
    }

    @Override
    public int getItemCount() {
        // The count includes placeholders and headers as well as notices.
        return mDataset.size();
    }

    /**
     * Base holder for all three row kinds, whose constructor the subclasses reuse. On header and
     * spinner layouts, lookups for ids those layouts lack leave fields null, but their bind paths
     * read only their own fields.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout contentView;
        private ImageView ivProfilePic;
        private TextView tvName;
        private TextView tvAge;

        private TextView tvMessage;
        private TextView tvBlogContent;
        private RelativeLayout rlMask;
        private ImageView ivBlogPhoto;
        private ImageView ivImageBorder;
        private ImageView ivBelowLine;

        public ViewHolder(View v) {
            super(v);
            contentView = (RelativeLayout) v.findViewById(R.id.contentView);
            ivProfilePic = (ImageView) v.findViewById(R.id.ivProfilePic);
            tvName = (TextView) v.findViewById(R.id.tvName);
            tvAge = (TextView) v.findViewById(R.id.tvAge);
            tvMessage = (TextView) v.findViewById(R.id.tvMessage);
            tvBlogContent = (TextView) v.findViewById(R.id.tvBlogContent);
            rlMask = (RelativeLayout) v.findViewById(R.id.rlMask);
            ivBlogPhoto = (ImageView) v.findViewById(R.id.ivBlogPhoto);
            ivImageBorder = (ImageView) v.findViewById(R.id.ivImageBorder);
            ivBelowLine = (ImageView) v.findViewById(R.id.below_line);
        }
    }

    /**
     * Holder for sentinel header rows; only tvHeader is bound.
     */
    public static class HeaderHolder extends ViewHolder {
        private TextView tvHeader;

        public HeaderHolder(View v) {
            super(v);
            tvHeader = (TextView) v.findViewById(R.id.tvHeader);
        }
    }

    /**
     * Holder for the load-more row; its bar is made indeterminate on every bind.
     */
    public static class ProgressViewHolder extends ViewHolder {
        public ProgressBar progressBar;

        public ProgressViewHolder(View v) {
            super(v);
            progressBar = (ProgressBar) v.findViewById(R.id.pbLoadMore);
        }
    }

    //Listener
    public interface OnItemClickListener {
        /**
         * Positions passed here are layout positions read at tap time, and callers use them to
         * index mDataset.
         */
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);

        /**
         * Fires only for taps on the profile picture, with that ImageView passed as the view.
         */
        void onProfileClick(View view, int position);
    }

}
