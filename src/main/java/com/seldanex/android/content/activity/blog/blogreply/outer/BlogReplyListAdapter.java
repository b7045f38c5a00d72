/*
 * Shows one blog post followed by its replies in a RecyclerView. Row 0 is the post and each later
 * row is a reply. The adapter reads the caller's Blog and reply list directly, so when either
 * changes the caller must notify the adapter. getItemViewType decides each row's kind from
 * mBlogData and mDataset, and onCreateViewHolder and onBindViewHolder both rely on that choice.
 * Taps on profile, like, more, remove and reply views are only forwarded to the registered
 * OnItemClickListener, except the content image, which opens ImageBrowserActivity itself.
 */
package com.seldanex.android.content.activity.blog.blogreply.outer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ablanco.zoomy.Zoomy;
import com.seldanex.android.R;
import com.seldanex.android.content.activity.blog.blogreply.viewHolder.BlogReplyCountViewHolder;
import com.seldanex.android.content.activity.blog.blogreply.viewHolder.BlogReplyViewHolder;
import com.seldanex.android.content.activity.blog.blogreply.viewHolder.BlogViewHolder;
import com.seldanex.android.content.activity.blog.blogreply.viewHolder.ProgressViewHolder;
import com.seldanex.android.content.activity.imageBrowser.ImageBrowserActivity;
import com.seldanex.android.content.global.AppGlobal;
import com.seldanex.android.content.helper.GeneralHelper;
import com.seldanex.android.content.module.Blog;
import com.seldanex.android.content.module.BlogReply;
import com.seldanex.android.content.module.Photo;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class BlogReplyListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  /**
   * Row kinds returned by getItemViewType. VIEW_LOAD also covers a null entry in mDataset, which
   * shows a progress row instead of a reply.
   */
  private final int VIEW_LOAD = 0;
  private final int VIEW_BLOG = 1;
  private final int VIEW_REPLY_COUNT = 2;
  private final int VIEW_REPLY_MEMBER = 3;
  private Context mContext;
  private BlogReplyListAdapter.OnItemClickListener mOnItemClickListener;
  /**
   * While this is null the adapter reports no rows at all. Once set, it supplies the data for row
   * 0 and the reply-count row.
   */
  public Blog mBlogData;
  /**
   * Replies in display order. Reply i is shown at adapter position i + 1 because row 0 is the
   * post.
   */
  public ArrayList<BlogReply> mDataset;

  /**
   * Callbacks for the post row get only the tapped view. Callbacks for reply rows also get the
   * index into mDataset, not the adapter position.
   */
  public interface OnItemClickListener {
    void onProfilePicClicked(View view);

    void onLikeClicked(View view);

    void onMoreActionClicked(View view);

    void onMoreClicked(View view);

    void onRemoveClicked(View view);

    void onBlogReplyClicked(View view, int position);

    void onProfilePicClicked(View view, int position);
  }

  public void setOnItemClickListener(BlogReplyListAdapter.OnItemClickListener clickListener) {
    mOnItemClickListener = clickListener;
  }


  // Provide a suitable constructor (depends on the kind of dataset)
  public BlogReplyListAdapter(Context context, Blog blogData, ArrayList<BlogReply> blogReplyDatas) {
    // The fields hold the caller's own objects, so later edits to the list or blog show up on the
    // next bind without calling this again.
    mContext = context;
    mBlogData = blogData;
    mDataset = blogReplyDatas;
  }

  // Create new views (invoked by the layout manager)
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                    int viewType) {

    // The chain goes by view type, so any value other than the first three gets the reply-member
    // layout.
    if (viewType == VIEW_LOAD) {

      // create a new view
      View v = LayoutInflater.from(parent.getContext())
          .inflate(R.layout.view_progressbar_on_load_more, parent, false);

      return new ProgressViewHolder(v);

    } else if (viewType == VIEW_BLOG) {

      // create a new view
      View v = LayoutInflater.from(parent.getContext())
          .inflate(R.layout.layout_item_blog_list, parent, false);

      return new BlogViewHolder(v);

    } else if (viewType == VIEW_REPLY_COUNT) {

      // create a new view
      View v = LayoutInflater.from(parent.getContext())
          .inflate(R.layout.layout_item_blogreply_count, parent, false);

      return new BlogReplyCountViewHolder(v);

    } else {

      // create a new view
      View v = LayoutInflater.from(parent.getContext())
          .inflate(R.layout.layout_item_blogreply_member, parent, false);

      return new BlogReplyViewHolder(v);

    }
  }


  @Override
  public int getItemCount() {

    // With no blog loaded, no rows are shown, not even the progress row that getItemViewType would
    // report.
    if (this.mBlogData == null) {
      return 0;
    }

    // The extra 1 is the post row at position 0. For example, 3 replies give 4 rows: the post at 0
    // and replies at 1 to 3.
    return this.mDataset.size() + 1;

  }


  @Override
  public int getItemViewType(int position) {

    if (this.mBlogData == null) {
      return VIEW_LOAD;
    }

    // Position 0 is always the post once it is loaded, whatever the reply list holds.
    if (position == 0) {
      return VIEW_BLOG;
    }

    if (position - 1 < 0) {
      return VIEW_REPLY_COUNT;
    }

    BlogReply blogReply = null;

    // The bounds check keeps get() from throwing if the layout manager asks about a position past
    // the list. That position then falls through as a load row.
    if (position - 1 < this.mDataset.size()) {

      blogReply = this.mDataset.get(position - 1);

    }

    // A null placeholder in the list turns into a progress row. For example, the list [r0, r1,
    // null] gives member rows at positions 1 and 2 and a load row at 3.
    return (blogReply == null ? VIEW_LOAD : VIEW_REPLY_MEMBER);

  }


  // Replace the contents of a view (invoked by the layout manager)
  @Override
  public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

    // Each holder class is tied to one view type in onCreateViewHolder, so the instanceof checks
    // pick the same branch that getItemViewType chose.
    if (holder instanceof ProgressViewHolder) {

      ProgressViewHolder progressViewHolder = (ProgressViewHolder) holder;
      progressViewHolder.progressBar.setIndeterminate(true);

    } else if (holder instanceof BlogViewHolder) {

      final Blog blog = this.mBlogData;
      final BlogViewHolder blogViewHolder = (BlogViewHolder) holder;

      // This rewrites the stored path on the Blog model itself, so the "_s2" form persists after
      // the first bind. Running it again has no further effect.
      blog.mPhoto = blog.mPhoto.replace("_s1", "_s2");

      // 大頭照
      Glide
          .with(this.mContext)
          .load(AppGlobal.getPhotoUrl(blog.mPhoto))
          .placeholder(GeneralHelper.getEmptyCircleProfileResInv())
          .error(GeneralHelper.getEmptyCircleProfileResInv())
          .circleCrop()
          .into(blogViewHolder.ivProfilePic);

      // 內容圖
      if (blog.mImage1.length() > 0) {

        // The content image goes the other way, "_s2" to "_s1", and also overwrites the model's
        // field.
        blog.mImage1 = blog.mImage1.replace("_s2", "_s1");

        Glide
            .with(this.mContext)
            .load(AppGlobal.getPhotoUrl(blog.mImage1))
            .placeholder(R.drawable.empty_photo_placeholder_s2)
            .error(R.drawable.empty_photo_placeholder_s2)
            .into(blogViewHolder.ivBlogContent);

        blogViewHolder.ivBlogContent.setVisibility(View.VISIBLE);

      } else {
        blogViewHolder.ivBlogContent.setVisibility(View.GONE);
      }

      LinearLayout.LayoutParams params =
          (LinearLayout.LayoutParams) blogViewHolder.rlBottomView.getLayoutParams();

      // The gap above the bottom bar is 1dp without a content image and 6dp with one. Only the top
      // margin changes.
      if (TextUtils.isEmpty(blog.mImage1)) {

        params.setMargins(
            params.leftMargin,
            GeneralHelper.convertDp2Px(this.mContext, 1.0),
            params.rightMargin,
            params.bottomMargin);
      } else {

        params.setMargins(
            params.leftMargin,
            GeneralHelper.convertDp2Px(this.mContext, 6.0),
            params.rightMargin,
            params.bottomMargin);
      }

      // The params are set back so the view lays out again with the new margin.
      blogViewHolder.rlBottomView.setLayoutParams(params);

      blogViewHolder.moreContainer.setVisibility(View.VISIBLE);
      blogViewHolder.ivRemove.setVisibility(View.GONE);
      blogViewHolder.ivMoreAction.setVisibility(View.GONE);
      // The option button is hidden on the viewer's own post and shown on anyone else's.
      blogViewHolder.ivOption.setVisibility(blog.isSelfBlog() ? View.GONE : View.VISIBLE);

      String nameWithAge = "";
      String stringAge = this.mContext.getResources().getString(R.string.general_age);

      if (!TextUtils.isEmpty(blog.mName)) {
        nameWithAge += blog.mName + ", ";
      }

      blogViewHolder.tvName.setText(blog.mName);

      if (TextUtils.isEmpty(blog.mAge)) {
        blogViewHolder.tvAge.setVisibility(View.GONE);
      } else {
        blogViewHolder.tvAge.setVisibility(View.VISIBLE);
        // The age line starts with a comma so it reads as a suffix after the name view.
        blogViewHolder.tvAge.setText(", " + blog.getFormattedAge(mContext));
      }

      blogViewHolder.tvBlogContent.setText(blog.mBlogContent);
      // conventNum shortens large like counts, for example 2500 shows as "2.5k".
      blogViewHolder.tvNumberOfLike.setText(conventNum("" + blog.mLikeNum));
      // An empty reply count shows nothing instead of the "0" that conventNum would return.
      blogViewHolder.tvNumberOfReply
          .setText((!TextUtils.isEmpty(blog.mReplyNum) ? conventNum("" + blog.mReplyNum) : ""));

      // register the target for zooming
      new Zoomy.Builder((Activity) this.mContext)
          .target(blogViewHolder.ivBlogContent)
          .register();

      if (blog.isLiked()) {
        blogViewHolder.ivLike.setImageDrawable(
            this
                .mContext
                .getResources()
                .getDrawable(R.drawable.ic_blog_liked)
        );
      } else {

        blogViewHolder.ivLike.setImageDrawable(
            this
                .mContext
                .getResources()
                .getDrawable(R.drawable.ic_member_blog_like)
        );
      }

      blogViewHolder.ivRemove.setOnClickListener(
          view -> {

            if (BlogReplyListAdapter.this.mOnItemClickListener != null) {
              BlogReplyListAdapter.this.mOnItemClickListener.onRemoveClicked(view);
            }
          });

      // The viewer gets a one-photo list whose URL is forced to the "_s1" form, whatever form
      // mImage1 holds.
      blogViewHolder.ivBlogContent.setOnClickListener(
          (View v) -> {

            ArrayList<Photo> photoUrlArrayList = new ArrayList<Photo>();
            Photo photo = new Photo();
            photo.mPhotoURL = blog.mImage1.replace("_s2", "_s1");
            photoUrlArrayList.add(photo);

            Intent intent = new Intent(this.mContext, ImageBrowserActivity.class);
            intent.putParcelableArrayListExtra("photoUrlArrayList", photoUrlArrayList);
            intent.putExtra("placeholderImage", R.drawable.empty_photo_placeholder);
            this.mContext.startActivity(intent);

          });

      // Name, age and profile picture all give the same callback, so the listener can't tell them
      // apart except by the view passed in.
      blogViewHolder.tvName.setOnClickListener(
          (view) -> {

            if (mOnItemClickListener != null) {
              mOnItemClickListener.onProfilePicClicked(view);
            }
          });

      blogViewHolder.tvAge.setOnClickListener(
          (view) -> {

            if (mOnItemClickListener != null) {
              mOnItemClickListener.onProfilePicClicked(view);
            }
          });

      blogViewHolder.ivProfilePic.setOnClickListener(
          (view) -> {

            if (mOnItemClickListener != null) {
              mOnItemClickListener.onProfilePicClicked(view);
            }
          });

      blogViewHolder.numLikeContainer.setOnClickListener(
          (view) -> {

            if (mOnItemClickListener != null) {
              mOnItemClickListener.onLikeClicked(view);
            }
          });

      blogViewHolder.moreContainer.setOnClickListener(
          (view) -> {

            if (mOnItemClickListener != null) {
              mOnItemClickListener.onMoreClicked(view);
            }
          });

      blogViewHolder.ivMoreAction.setOnClickListener(
          new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              if (mOnItemClickListener != null) {
                mOnItemClickListener.onMoreActionClicked(v);
              }
            }
          });

      // The option button and the more-action button both report onMoreActionClicked.
      blogViewHolder.ivOption.setOnClickListener(
          new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              if (mOnItemClickListener != null) {
                mOnItemClickListener.onMoreActionClicked(v);
              }
            }
          });

      // Posting defers the work until after layout, so getWidth() returns the measured width and
      // not 0.
      blogViewHolder.mLlBlogLabelContent.post(
          () -> {

            RelativeLayout.LayoutParams labelParams =
                (RelativeLayout.LayoutParams) blogViewHolder.ivLabelBg.getLayoutParams();

            // The background width is 38dp plus the label content width, plus 16dp when there is
            // no reply count. For example, at a density of 2 with content 100px wide and an empty
            // count, that is 76 + 100 + 32 = 208px.
            labelParams.width = GeneralHelper
                .convertDp2Px(this.mContext, 38.0) +
                blogViewHolder.mLlBlogLabelContent.getWidth()
                + GeneralHelper.convertDp2Px(this.mContext, TextUtils.isEmpty(blog.mReplyNum) ? 16 : 0);

            blogViewHolder.ivLabelBg.setLayoutParams(labelParams);

          });

      if (!TextUtils.isEmpty(blog.mSticker)) {

        blogViewHolder.ivSticker.setVisibility(View.VISIBLE);

        Glide
            .with(this.mContext)
            .load(AppGlobal.getPhotoUrl(blog.mSticker))
            .into(blogViewHolder.ivSticker);

        RelativeLayout.LayoutParams linearLayoutParams =
            (RelativeLayout.LayoutParams) blogViewHolder.ivSticker.getLayoutParams();

        // On the viewer's own post the option button is hidden, so the sticker drops its "below
        // options" rule and top margin. Otherwise it sits 10dp below ivOptions.
        if (blog.isSelfBlog()) {

          linearLayoutParams.setMargins(
              linearLayoutParams.leftMargin,
              0,
              linearLayoutParams.rightMargin,
              linearLayoutParams.bottomMargin);

          linearLayoutParams.removeRule(RelativeLayout.BELOW);

        } else {

          linearLayoutParams.setMargins(
              linearLayoutParams.leftMargin,
              GeneralHelper.convertDp2Px(this.mContext, 10.0),
              linearLayoutParams.rightMargin,
              linearLayoutParams.bottomMargin);

          linearLayoutParams.addRule(RelativeLayout.BELOW, R.id.ivOptions);
        }

        blogViewHolder.ivSticker.setLayoutParams(linearLayoutParams);

      } else {
        blogViewHolder.ivSticker.setVisibility(View.GONE);
      }

    } else if (holder instanceof BlogReplyCountViewHolder) {

      final BlogReplyCountViewHolder blogReplyCountViewHolder =
          (BlogReplyCountViewHolder) holder;

      // The pronoun starts as the "she" string and becomes the "he" string when the current
      // member's gender is "female". Trimming and lowercasing let " Female " match too.
      String pronoun = this.mContext.getResources().getString(R.string.general_she);
      if (AppGlobal.mMember().mGender.trim().toLowerCase().equals("female")) {
        pronoun = this.mContext.getResources().getString(R.string.general_he);
      }

      // Checked last, so a post by the viewer always gets the "you" string, whatever the gender.
      if (AppGlobal.mMember().mRandomKey.equals(this.mBlogData.mRandomKey)) {
        pronoun = this.mContext.getResources().getString(R.string.general_you);
      }

      String commentCount = this.mBlogData.mReplyNum;

      // The raw reply count string comes before the formatted text with no separator and without
      // passing through conventNum.
      String commentString = commentCount + this.mContext.getResources()
          .getString(R.string.blogreply_list_total_reply_count, pronoun);

      blogReplyCountViewHolder.tvBlogReplyCount.setText(commentString);

      // The row is filled and then hidden, so it takes no space while its text stays ready.
      blogReplyCountViewHolder.itemView.setVisibility(View.GONE);

    } else if (holder instanceof BlogReplyViewHolder) {

      // The adapter position is shifted back by one to index the reply list.
      final BlogReply blogReply = this.mDataset.get(position - 1);
      final BlogReplyViewHolder blogReplyViewHolder =
          (BlogReplyViewHolder) holder;

      Glide
          .with(this.mContext)
          .load(AppGlobal.getPhotoUrl(blogReply.mPhoto))
          .placeholder(GeneralHelper.getEmptyCircleProfileResInv())
          .error(GeneralHelper.getEmptyCircleProfileResInv())
          .circleCrop()
          .into(blogReplyViewHolder.ivProfilePic);

      blogReplyViewHolder.tvName.setText(blogReply.mName);

      if (TextUtils.isEmpty(blogReply.mAge)) {

        blogReplyViewHolder.tvAge.setVisibility(View.GONE);

      } else {
        // Unlike the post row, the reply age is built by appending the general_age string straight
        // after the raw age value.
        String age = blogReply.mAge + (this.mContext.getResources().getString(R.string.general_age));
        blogReplyViewHolder.tvAge.setText(", " + age);
        blogReplyViewHolder.tvAge.setVisibility(View.VISIBLE);
      }

      blogReplyViewHolder.tvBlogReplyContent.setText(blogReply.mReplyContent);
      blogReplyViewHolder.bottomDivider.setVisibility(View.GONE);
      blogReplyViewHolder.tvUnreadIcon.setVisibility(blogReply.mHasUnreadReply ? View.VISIBLE : View.GONE);

      blogReplyViewHolder.tvLeftMargin.setVisibility(View.GONE);

      // Every reply callback passes position - 1, the mDataset index captured when this row was
      // bound.
      blogReplyViewHolder.ivBlogInnerReply.setOnClickListener(
          (view) -> {

            if (mOnItemClickListener != null) {
              mOnItemClickListener.onBlogReplyClicked(view, position - 1);
            }
          });

      // The "more replies" link shows only for a positive inner-reply count, and its text carries
      // that count.
      if (blogReply.mNumOfInnerReply > 0) {

        blogReplyViewHolder.tvBlogReplyMore.setVisibility(View.VISIBLE);
        blogReplyViewHolder.tvBlogReplyMore.setText(
            this.mContext.getResources().getString(
                R.string.blogreply_list_reply_more, String.valueOf(blogReply.mNumOfInnerReply)
            )
        );

        blogReplyViewHolder.tvBlogReplyMore.setOnClickListener(
            (view) -> {

              if (mOnItemClickListener != null) {
                mOnItemClickListener.onBlogReplyClicked(view, position - 1);
              }

            });

      } else {
        blogReplyViewHolder.tvBlogReplyMore.setVisibility(View.GONE);
      }

      // Reply keys are compared without regard to case. Someone else's reply sends name and age
      // taps to their profile and content taps to the reply thread. The viewer's own reply sends
      // those taps to the thread only.
      if (!AppGlobal.mMember().mRandomKey.equalsIgnoreCase(blogReply.mRandomKey)) {

        // The listener and clickable flag are cleared because a recycled holder may still carry
        // the own-reply setup from an earlier bind.
        blogReplyViewHolder.llInfo.setOnClickListener(null);
        blogReplyViewHolder.llInfo.setClickable(false);

        blogReplyViewHolder.tvName.setOnClickListener(
            (view) -> {

              if (mOnItemClickListener != null) {
                mOnItemClickListener.onProfilePicClicked(view, position - 1);
              }
            });

        blogReplyViewHolder.tvAge.setOnClickListener(
            (view) -> {

              if (mOnItemClickListener != null) {
                mOnItemClickListener.onProfilePicClicked(view, position - 1);
              }
            });

        blogReplyViewHolder.tvBlogReplyContent.setOnClickListener(
            (view) -> {

              if (mOnItemClickListener != null) {

                mOnItemClickListener.onBlogReplyClicked(view, position - 1);

              }
            });


      } else {

        // The name and age listeners are cleared for the same reason, since this holder may last
        // have shown another member's reply.
        blogReplyViewHolder.tvName.setOnClickListener(null);
        blogReplyViewHolder.tvName.setClickable(false);
        blogReplyViewHolder.tvAge.setOnClickListener(null);
        blogReplyViewHolder.tvAge.setClickable(false);

        blogReplyViewHolder.llInfo.setOnClickListener(
            (view) -> {

              if (mOnItemClickListener != null) {
                mOnItemClickListener.onBlogReplyClicked(view, position - 1);
              }
            });

        blogReplyViewHolder.tvBlogReplyContent.setOnClickListener(
            (view) -> {

              if (mOnItemClickListener != null) {
                mOnItemClickListener.onBlogReplyClicked(view, position - 1);
              }
            });


      }

      // The profile picture opens the profile in both branches, even on the viewer's own reply.
      blogReplyViewHolder.ivProfilePic.setOnClickListener(
          (view) -> {

            if (mOnItemClickListener != null) {
              mOnItemClickListener.onProfilePicClicked(view, position - 1);
            }

          });

      RecyclerView.LayoutParams params =
          (RecyclerView.LayoutParams) blogReplyViewHolder.itemView.getLayoutParams();

      // The first reply gets 15dp above and 12dp below, the last reply 7dp below, and the rest
      // 12dp below. A single reply matches the first case, so it gets 15dp and 12dp.
      if (position - 1 == 0) {

        params.setMargins(
            0,
            GeneralHelper.convertDp2Px(this.mContext, 15.0),
            0,
            GeneralHelper.convertDp2Px(this.mContext, 12.0));
      } else if (position - 1 == BlogReplyListAdapter.this.mDataset.size() - 1) {
        params.setMargins(
            0,
            0,
            0, GeneralHelper.convertDp2Px(this.mContext, 7.0));
      } else {
        params.setMargins(
            0,
            0,
            0, GeneralHelper.convertDp2Px(this.mContext, 12.0));
      }

      blogReplyViewHolder.itemView.setLayoutParams(params);
      blogReplyViewHolder.ivBlogInnerReplyIcon.setVisibility(View.GONE);
    }
  }

  @Override
  public void onViewRecycled(RecyclerView.ViewHolder holder) {
  }

  /**
   * Returns "0" for input that isn't a whole number, such as an empty string or "12a". The failure
   * is only logged.
   */
  private String conventNum(String rawNum) {

    String convertedNumber = "0";
    long number = 0;

    try {

      number = Long.parseLong(rawNum);

      // The millions test comes first. For example, 1500000 divided by one million is 1.5, which
      // is over 1, so the result is "1.5M".
      float mFloat = (float) number / 1000000f;

      // The comparison is a strict greater-than on the absolute value, so exactly 1000000 falls to
      // the thousands branch as "1000.0k". A negative value such as -2500 shows as "-2.5k".
      if (Math.abs(mFloat) > 1.0f) {

        // String.format with no locale uses the device default, so the decimal mark follows the
        // user's locale.
        convertedNumber = String.format("%.1f", mFloat) + "M";

      } else {

        mFloat = (float) number / 1000f;

        // Exactly 1000 gives 1.0, which is not over 1, so it stays "1000". 1001 becomes "1.0k".
        if (Math.abs(mFloat) > 1.0f) {
          convertedNumber = String.format("%.1f", mFloat) + "k";
        } else {
          convertedNumber = String.valueOf(number);
        }
      }

    } catch (Exception e) {
      Log.e("Blog", rawNum + " is not a number");
    }

    return convertedNumber;
  }
}
