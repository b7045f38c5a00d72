/*
 * Turns a list of Blog entries into RecyclerView rows of three kinds. Each non-null entry gets a
 * content row, a null entry gets a progress row, and an empty list gets a single empty-state row.
 * getItemViewType picks the kind, onCreateViewHolder inflates the matching layout and holder, and
 * onBindViewHolder fills it in. Taps on content rows go to a Delegate set through
 * setDelegateListener, which also fills the empty-state row; with no delegate set, taps do
 * nothing. Entries flagged mIsHide show a blurred image and blurred text, and their like and
 * comment taps go to the lock handler instead.
 */
package com.seldanex.android.content.activity.blog;

import android.app.Activity;
import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.MaskFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.MaskFilterSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ablanco.zoomy.TapListener;
import com.ablanco.zoomy.Zoomy;
import com.seldanex.android.R;
import com.seldanex.android.content.global.AppGlobal;
import com.seldanex.android.content.helper.GeneralHelper;
import com.seldanex.android.content.module.Blog;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

import jp.wasabeef.glide.transformations.BlurTransformation;

class BlogListingAdapter extends RecyclerView.Adapter<BlogListingAdapter.ViewHolder> {

    /**
     * The list this adapter reads from, replaced by the constructor's list. A null element marks
     * the load-more row.
     */
    public ArrayList<Blog> mDataset = new ArrayList<>();
    private Context mContext;
    private Delegate mDelegate;
    /**
     * Shows or hides the more button on every content row. It is read only while binding, so a
     * change reaches only rows bound afterwards.
     */
    private boolean showMore;

    /**
     * View type codes returned by getItemViewType and read by onCreateViewHolder.
     */
    private final int VIEW_LOAD = 0;
    private final int VIEW_ITEM = 1;
    private final int VIEW_EMPTY = 2;

    /**
     * Implemented by the host screen. Every tap handler checks that a delegate is set before
     * calling it.
     */
    public interface Delegate {
        void onBlogPhotoPressed(Blog blog, int position);
        void onBlogMorePressed(Blog blog);
        void onMemberPhotoPressed(Blog blog);
        void onLikePressed(Blog blog);
        void onReplyPressed(Blog blog);
        void onRemovePressed(Blog blog);
        void onLockPressed(Blog blog);
        void onMoreAction(int pos, Blog blog);
        /**
         * Hands over the empty row's icon, text and action button so the host decides what the
         * empty state shows.
         */
        void setEmptyViewContent(ImageView ivContent, TextView tvTitle, RelativeLayout btnAction);
    }

    // Provide a suitable constructor (depends on the kind of dataset)
    public BlogListingAdapter(Context context, ArrayList<Blog> myDataset, boolean showMore) {
        mContext = context;
        // The caller's list is kept by reference, so the caller and this adapter see the same
        // entries and changes.
        mDataset = myDataset;
        this.showMore = showMore;
    }

    public void setDelegateListener(Delegate delegate) {
        mDelegate = delegate;
    }

    /**
     * Sets no notification itself. The caller must refresh rows for the new value to show on rows
     * already on screen.
     */
    public void setShowMore(boolean showMore) {
        this.showMore = showMore;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View v;

        // Any type other than VIEW_ITEM and VIEW_LOAD, including VIEW_EMPTY, gets the empty layout.
        if (viewType == VIEW_ITEM) {
            // Passing the parent with attach set to false gives the row the parent's layout params
            // without adding it; RecyclerView adds it itself.
            v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_blog_content, parent, false);
            ViewHolder vh = new ViewHolder(v);
            return vh;
        } else if (viewType == VIEW_LOAD) {
            v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.view_progressbar_on_load_more, parent, false);
            ProgressViewHolder vh = new ProgressViewHolder(v);
            return vh;
        } else {
            v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_empty_blog, parent, false);
            EmptyViewHolder vh = new EmptyViewHolder(v);
            return vh;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With no entries, position 0 is the empty row, matching the count of 1 from getItemCount.
        // This check must come before get(position), which would fail on an empty list.
        if (mDataset.size() == 0)
            return VIEW_EMPTY;

        if (mDataset.get(position) == null) {
            return VIEW_LOAD;
        }
        return VIEW_ITEM;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // ProgressViewHolder and EmptyViewHolder both extend ViewHolder, so they must be tested
        // first. Otherwise they would fall into the content branch below.
        if (holder instanceof ProgressViewHolder) {
            ((ProgressViewHolder) holder).progressBar.setIndeterminate(true);
        } else if (holder instanceof EmptyViewHolder) {
            if (mDelegate != null)
                mDelegate.setEmptyViewContent(((EmptyViewHolder) holder).mIvBackgroundIcon, ((EmptyViewHolder) holder).mTvContent, ((EmptyViewHolder) holder).mBtnAction);
        } else {
            // Each handler looks up the entry by the position given to this bind call, and does so
            // when the tap happens.
            holder.mIvBlogPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mDelegate != null)
                        mDelegate.onBlogPhotoPressed(mDataset.get(position), position);
                }
            });

            // A tap on the description text acts the same as a tap on the photo.
            holder.mTvBlogDesc.setOnClickListener(new View.OnClickListener() {

                @Override

                public void onClick(View v) {

                    if (mDelegate != null)
                        mDelegate.onBlogPhotoPressed(mDataset.get(position), position);
                }
            });

            // The profile photo, the name and the age all lead to the same member handler.
            holder.mIvProfile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mDelegate != null)
                        mDelegate.onMemberPhotoPressed(mDataset.get(position));
                }
            });

            holder.mTvName.setOnClickListener(new View.OnClickListener() {

                @Override

                public void onClick(View v) {

                    if (mDelegate != null)

                        mDelegate.onMemberPhotoPressed(mDataset.get(position));

                }

            });

            holder.mTvAge.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mDelegate != null)
                        mDelegate.onMemberPhotoPressed(mDataset.get(position));
                }
            });

            // A hidden entry sends like taps to the lock handler rather than liking it.
            holder.llBlogLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mDelegate != null){
                        if( mDataset.get(position).mIsHide ) {
                            mDelegate.onLockPressed(mDataset.get(position));
                        }else{
                            mDelegate.onLikePressed(mDataset.get(position));
                        }
                    }
                }
            });

            // Comment taps follow the same rule: hidden entries go to the lock handler.
            holder.llBlogComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mDelegate != null){
                        if( mDataset.get(position).mIsHide ){
                            mDelegate.onLockPressed(mDataset.get(position));
                        }else{
                            mDelegate.onReplyPressed(mDataset.get(position));
                        }
                    }
                }
            });

            // The close button is only visible on the user's own entries; see the visibility set
            // further down.
            holder.mIvClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mDelegate != null)
                        mDelegate.onRemovePressed(mDataset.get(position));
                }
            });

            holder.mBtnLock.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mDelegate != null)
                        mDelegate.onLockPressed(mDataset.get(position));
                }
            });

            holder.mLlBlogMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mDelegate != null)
                        mDelegate.onBlogMorePressed(mDataset.get(position));
                }
            });

            // The report control passes both the position and the entry so the host can act on
            // that row.
            holder.mLlReport.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mDelegate != null)
                        mDelegate.onMoreAction(position, mDataset.get(position));
                }
            });

            final Blog blog = mDataset.get(position);

            String age = blog.mAge;
            String lbl = mContext.getResources().getString(R.string.general_age);

            String name = "";
            if (!TextUtils.isEmpty(blog.mName))
                name = blog.mName;

            holder.setImageHeight(blog.getmWidth(), blog.getmHeight());

            holder.mTvName.setText(blog.mName);
            // An empty age hides the view, so no stray comma shows. Otherwise the formatted age
            // gets ", " in front so it reads on from the name.
            if (TextUtils.isEmpty(blog.mAge)) {
                holder.mTvAge.setVisibility(View.GONE);
            } else {
                holder.mTvAge.setVisibility(View.VISIBLE);
                holder.mTvAge.setText(", " + blog.getFormattedAge(mContext));
            }

            // Hidden branch: the lock overlay is shown and the photo is loaded through Glide with
            // a wasabeef BlurTransformation (radius 30, sampling 3). The placeholder and error
            // image are the same empty-profile resource as in the visible branch.
            if( blog.mIsHide) {
                holder.showLock(true);

                if ( !TextUtils.isEmpty(blog.mImage1)) {
                    holder.mIvBlogPhoto.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(AppGlobal.getPhotoUrl(blog.mImage1))
                            .placeholder(GeneralHelper.getEmptyProfileResInv())
                            .error(GeneralHelper.getEmptyProfileResInv())
                            .transform(new BlurTransformation(30, 3))
                            .into(holder.mIvBlogPhoto);
                } else{
                    holder.mIvBlogPhoto.setVisibility(View.GONE);
                }

                // Mask filters such as BlurMaskFilter are not drawn by hardware-accelerated
                // rendering on many Android versions, so the text view is moved to a software
                // layer before the blur span is applied.
                holder.mTvBlogDesc.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                MaskFilter filter = new BlurMaskFilter(20, BlurMaskFilter.Blur.NORMAL);
                SpannableString ss = new SpannableString(blog.mBlogContent);
                // The span covers the whole text, from 0 to its length, so none of the content
                // stays readable.
                ss.setSpan(new MaskFilterSpan(filter), 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.mTvBlogDesc.setText(ss);
            } else {
                holder.showLock(false);
                // Rows are reused, so any mask filter left on this view's paint is cleared.
                // Setting plain text also drops the blur span from an earlier bind.
                holder.mTvBlogDesc.getPaint().setMaskFilter(null);
                holder.mTvBlogDesc.setText(blog.mBlogContent);
                if( !TextUtils.isEmpty( blog.mImage1) ) {
                    holder.mIvBlogPhoto.setVisibility( View.VISIBLE);
                    Glide.with( mContext ).load( AppGlobal.getPhotoUrl( blog.mImage1 ) ).placeholder( GeneralHelper.getEmptyProfileResInv() ).error( GeneralHelper.getEmptyProfileResInv() ).into( holder.mIvBlogPhoto );
                } else{
                    holder.mIvBlogPhoto.setVisibility( View.GONE);
                }
            }

            // The author photo is always loaded and circle-cropped, hidden or not.
            Glide.with(mContext).load(AppGlobal.getPhotoUrl(blog.mPhoto))
                    .placeholder(GeneralHelper.getEmptyCircleProfileResInv())
                    .error(GeneralHelper.getEmptyCircleProfileResInv())
                    .circleCrop()
                    .into(holder.mIvProfile);


            // The label content has no width until layout runs, so the background width is set in
            // a one-time global layout callback.
            holder.mLlBlogLabelContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                /**
                 * Make LabelBg width based on LlBlogLabelContent width
                 */
                @Override
                public void onGlobalLayout() {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.mIvLabelBg.getLayoutParams();
                    // Width = 38dp + content width, plus 16dp only when there is no reply count.
                    // At density 2 with content 100px and no reply count: 76 + 100 + 32 = 208px;
                    // with a reply count: 76 + 100 = 176px.
                    layoutParams.width = GeneralHelper.convertDp2Px( mContext, 38 ) + holder.mLlBlogLabelContent.getWidth() + GeneralHelper.convertDp2Px( mContext, TextUtils.isEmpty(blog.mReplyNum) ? 16 : 0 );
                    holder.mIvLabelBg.setLayoutParams(layoutParams);
                    // The listener removes itself after the first pass, so the width is set once
                    // per bind rather than on every layout.
                    holder.mLlBlogLabelContent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });

            // For the user's own entries the sticker sits at the top with no margin and no BELOW
            // rule. For other entries it sits 10dp below the report control.
            if (!TextUtils.isEmpty(blog.mSticker)) {
                holder.mIvSticker.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(AppGlobal.getPhotoUrl(blog.mSticker)).into(holder.mIvSticker);

                RelativeLayout.LayoutParams stickerLayoutParams = (RelativeLayout.LayoutParams) holder.mIvSticker.getLayoutParams();
                if (blog.isSelfBlog()) {
                    stickerLayoutParams.setMargins(stickerLayoutParams.leftMargin, 0, stickerLayoutParams.rightMargin, stickerLayoutParams.bottomMargin);
                    // The rule is removed on purpose: a reused holder may still carry BELOW from
                    // an earlier, non-own entry.
                    stickerLayoutParams.removeRule( RelativeLayout.BELOW);
                } else {
                    stickerLayoutParams.setMargins(stickerLayoutParams.leftMargin, GeneralHelper.convertDp2Px(mContext, 10), stickerLayoutParams.rightMargin, stickerLayoutParams.bottomMargin);
                    stickerLayoutParams.addRule( RelativeLayout.BELOW, R.id.llReport);
                }
                holder.mIvSticker.setLayoutParams(stickerLayoutParams);
            } else {
                holder.mIvSticker.setVisibility(View.GONE);
            }
            // Close and report are never shown together: own entries get close, others get report.
            holder.mIvClose.setVisibility(blog.isSelfBlog() ? View.VISIBLE : View.GONE);
            holder.mLlReport.setVisibility(blog.isSelfBlog() ? View.GONE : View.VISIBLE);

            // mLikeNum is turned into a string so conventNum can parse it; a value that does not
            // parse shows as "0".
            holder.mTvLikeCount.setText( conventNum(blog.mLikeNum + "") );
            // An empty reply count leaves the comment count blank rather than showing "0".
            holder.mTvCommentCount.setText( !TextUtils.isEmpty(blog.mReplyNum) ? conventNum(blog.mReplyNum + "") : "" );

            holder.mLlBlogMore.setVisibility((showMore) ? View.VISIBLE : View.GONE );
            // The icon is set in both branches so a reused row never keeps the icon of an earlier
            // entry.
            if( blog.isLiked() ){
                holder.mIvLike.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_blog_liked));
            }else{
                holder.mIvLike.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_member_blog_like));
            }

            RelativeLayout.LayoutParams holderParams = (RelativeLayout.LayoutParams) holder.rlBottomView.getLayoutParams();
            // The bottom bar gets a 4dp top margin when there is no image and 8dp when there is
            // one.
            if( TextUtils.isEmpty( blog.mImage1) ) {
                holderParams.setMargins( holderParams.leftMargin, GeneralHelper.convertDp2Px( mContext, 4 ), holderParams.rightMargin, holderParams.bottomMargin );
            }else{
                holderParams.setMargins( holderParams.leftMargin, GeneralHelper.convertDp2Px( mContext, 8 ), holderParams.rightMargin, holderParams.bottomMargin );
            }
            holder.rlBottomView.setLayoutParams( holderParams );

            RecyclerView.LayoutParams itemLayoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            // The first row has no top margin and later rows get 4dp, which spaces the cards apart
            // without a gap above the list.
            if( position > 0) {
                itemLayoutParams.setMargins( itemLayoutParams.leftMargin, GeneralHelper.convertDp2Px( mContext, 4 ), itemLayoutParams.rightMargin, itemLayoutParams.bottomMargin );
            }else{
                itemLayoutParams.setMargins( itemLayoutParams.leftMargin, 0, itemLayoutParams.rightMargin, itemLayoutParams.bottomMargin );
            }
            holder.itemView.setLayoutParams(itemLayoutParams);

            // Zoomy needs an Activity, so the context passed to the constructor must be one, or
            // this cast throws ClassCastException.
            Zoomy.Builder builder = new Zoomy.Builder( (Activity) mContext ).target(holder.mIvBlogPhoto);

            // A tap on the zoomable photo goes to the same handler as a plain photo tap.
            builder.tapListener(new TapListener() {

                @Override

                public void onTap(View v) {
                    if (mDelegate != null)
                        mDelegate.onBlogPhotoPressed(mDataset.get(position), position);
                }
            });


            // register attaches the zoom behaviour to the photo; the builder settings have no
            // effect before it.
            builder.register();
        }
    }

    /**
     * Shortens a count. Above one million it floors to one decimal and adds "M", above one
     * thousand it adds "k", and otherwise it shows the plain number. Examples: 2,345,678 gives
     * floor(23.45…)/10 = 2.3 → "2.3M"; 2000 gives "2.0k"; exactly 1000 is not above 1, so it gives
     * "1000". Exactly 1,000,000 becomes "1000.0k". Input that does not parse is logged and gives
     * "0".
     */
    private String conventNum(String strNum) {
        String stringNum = "";
        try {
            long number = Long.parseLong(strNum);
            float millomargin = number / 1000000f;
            float kmargin = number / 1000f;
            // Math.abs lets negative values pass the same thresholds. Math.floor rounds them
            // toward negative infinity, so -1550 gives "-1.6k".
            if (Math.abs(millomargin) > 1) {
                double ratio = Math.floor(millomargin * 10f) / 10.0;
                stringNum = ratio + "M";
            } else if (Math.abs(kmargin) > 1) {
                double ratio = Math.floor(kmargin * 10f) / 10.0;
                stringNum = ratio + "k";
            } else {
                stringNum = String.valueOf(number);
            }
        } catch (Exception e) {
            stringNum = "0";
            Log.e("Blog", strNum + " is not a number");
        }
        return stringNum;
    }

    @Override
    public void onViewRecycled(ViewHolder holder) {
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        // An empty list still reports one item so the empty-state row shows.
        return (mDataset.size() == 0) ? 1 : mDataset.size();
    }

    /**
     * Removes one entry and animates it out. The rows after it are rebound so their tap handlers
     * pick up the shifted positions.
     */
    public void removeItem(int position) {

        // An index outside the list removes nothing and instead refreshes all rows.
        if (position >= 0 && position < mDataset.size() ) {
            mDataset.remove(position);
            notifyItemRemoved(position);
            // Removing the last blog leaves the empty-state row in its place, so the count stays 1.
            if (mDataset.size() == 0)
                notifyItemInserted(0);
            // Rebinds every row from the removed index onward; those rows' handlers looked entries
            // up by their old positions.
            notifyItemRangeChanged(position, mDataset.size());
        } else {
            notifyDataSetChanged();
        }
    }

    /**
     * Holds the content row's views, looked up once when the row is created so binding does not
     * search the tree again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView mIvBlogPhoto;
        private ImageView mIvProfile;
        private ImageView mIvClose;
        private LinearLayout llBlogLike;
        private LinearLayout llBlogComment;
        private ImageView mIvLock;
        private ImageView mIvLike;
        private TextView mTvBlogDesc;
        private TextView mTvName;
        private TextView mTvAge;
        private RelativeLayout mViewBlogImage;
        private RelativeLayout mViewContent;
        private RelativeLayout rlBottomView;
        private View mBtnLock;
        private ImageView mIvLabelBg;
        private TextView mTvLikeCount;
        private TextView mTvCommentCount;
        private LinearLayout mLlBlogLabelContent;
        private LinearLayout mLlBlogMore;
        private LinearLayout mLlReport;
        private ImageView mIvSticker;

        public ViewHolder(View v) {
            super(v);
            // The subclasses also run these lookups on their own layouts; any id a layout lacks
            // leaves its field null.
            mViewContent = (RelativeLayout) v.findViewById(R.id.viewContent);
            rlBottomView = (RelativeLayout) v.findViewById(R.id.rlBottomView);
            mViewBlogImage = (RelativeLayout) v.findViewById(R.id.viewBlogImage);
            mIvBlogPhoto = (ImageView) v.findViewById(R.id.ivBlogPhoto);
            mIvLock = (ImageView) v.findViewById(R.id.ivLock);
            mIvClose = (ImageView) v.findViewById(R.id.ivClose);
            mIvProfile = (ImageView) v.findViewById(R.id.ivProfile);
            llBlogLike = (LinearLayout) v.findViewById(R.id.llBlogLike);
            llBlogComment = (LinearLayout) v.findViewById(R.id.llBlogComment);
            mIvLike = (ImageView) v.findViewById(R.id.ivBlogLike);
            mTvLikeCount = (TextView) v.findViewById(R.id.tvBlogLike);
            mTvCommentCount = (TextView) v.findViewById(R.id.tvBlogComment);
            mTvBlogDesc = (TextView) v.findViewById(R.id.tvBlogDesc);
            mBtnLock = v.findViewById(R.id.btnLock);
            mIvLabelBg = (ImageView) v.findViewById(R.id.ivLabelBg);
            mLlBlogLabelContent = (LinearLayout) v.findViewById(R.id.llBlogLabelContent);
            mLlBlogMore = (LinearLayout) v.findViewById(R.id.llBlogMore);
            mTvName = (TextView) v.findViewById(R.id.tvName);
            mTvAge = (TextView) v.findViewById(R.id.tvAge);
            mLlReport = (LinearLayout) v.findViewById(R.id.llReport);
            mIvSticker = (ImageView) v.findViewById(R.id.ivSticker);
        }

        /**
         * The lock button and the lock icon always change visibility together.
         */
        public void showLock(boolean isShow) {
            if( isShow ){
                mBtnLock.setVisibility(View.VISIBLE);
                mIvLock.setVisibility(View.VISIBLE);
            }else{
                mBtnLock.setVisibility(View.GONE);
                mIvLock.setVisibility(View.GONE);
            }
        }

        public void setImageHeight(int imgWidth, int imgHeight) {
        }
    }

    /**
     * Row shown for a null entry. Binding only sets its bar to indeterminate.
     */
    public static class ProgressViewHolder extends ViewHolder {
        public ProgressBar progressBar;

        public ProgressViewHolder(View v) {
            super(v);
            progressBar = (ProgressBar) v.findViewById(R.id.pbLoadMore);
        }
    }

    /**
     * Row shown when the list is empty. Its three views are handed to Delegate.setEmptyViewContent
     * to fill.
     */
    public static class EmptyViewHolder extends ViewHolder {
        public TextView mTvContent;
        public RelativeLayout mBtnAction;
        public ImageView mIvBackgroundIcon;

        private final Context context = itemView.getContext();

        public EmptyViewHolder(View v) {
            super(v);
            mTvContent = (TextView) v.findViewById(R.id.tvEmpty);
            mBtnAction = (RelativeLayout) v.findViewById(R.id.btnAction);
            mIvBackgroundIcon = (ImageView) v.findViewById(R.id.ivBackgoundIcon);
        }
    }
}
