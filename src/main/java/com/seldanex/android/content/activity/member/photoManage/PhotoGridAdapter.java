/*
 * Turns a list of Photo objects into rows of three cells for MemberPhotoRecyclerView. The owning
 * view sets the public fields and calls notifyDataSetChanged. getItemCount turns the photo count
 * into a row count, and onCreateViewHolder builds every cell of a row up front. onBindViewHolder
 * maps each row and cell to a photo index and picks the cell's look from the photo's approval
 * status. Each cell is a PhotoViewContent: setCellType toggles its overlays and setImage loads its
 * picture with Glide. With no photos and no upload button, a single empty-state row with a
 * gender-dependent message replaces the grid.
 */
package com.seldanex.android.content.activity.member.photoManage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.seldanex.android.R;
import com.seldanex.android.content.global.AppGlobal;
import com.seldanex.android.content.module.Photo;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

/**
 * Each item is a row of three photo cells. Photos are shifted by one slot because the first cell
 * of row 0 is the upload button, left empty when upload is off.
 */
class PhotoGridAdapter extends RecyclerView.Adapter<PhotoGridAdapter.ViewHolder> {

    /**
     * getItemViewType returns only ITEM_CONTENT or ITEM_EMPTY.
     */
    private static final int ITEM_HEADER = 0;
    private static final int ITEM_CONTENT = 1;
    private static final int ITEM_FOOTER = 2;
    private static final int ITEM_LOADING_ICON = 3;
    private static final int ITEM_EMPTY = 4;

    /**
     * These are matched against Photo.mApprovalStatus in onBindViewHolder. An empty string shows
     * the waiting overlay and "0" the rejected one; any other value is shown as a normal photo.
     */
    private static final String ApproveState_Waiting = "";
    private static final String ApproveState_Reject = "0";
    private static final String ApproveState_Approved = "1";

    /**
     * Captured from the parent in onCreateViewHolder and reused by onBindViewHolder for resources
     * and Glide. RecyclerView creates a holder before it binds one.
     */
    private Context context;
    private MemberPhotoRecyclerView.OnItemClickListener onItemClickListener;

    public ArrayList<Photo> photoDatas;
    public int placeholderImage;
    public boolean showUploadPhoto;
    public boolean disableUnapprovePhoto;
    public boolean isRegistration = false;
    public boolean isSelfProfile = false;
    public boolean canUsePhotoLike = true;

    public void setOnItemClickListener(MemberPhotoRecyclerView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    /**
     * Counts the content holders this adapter creates. The first gets 1, which makes ViewHolder
     * add its upload cell separately. The count only grows, so every later content holder gets 2
     * or more.
     */
    private int createdVhCount = 0;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();

        // 建立頭
        if (viewType == ITEM_HEADER) {
            final View view = LayoutInflater.from(context).inflate(R.layout.grid_item_title, parent, false);
            return new HeaderViewHolder(view);
        } else if (viewType == ITEM_FOOTER) {
            // 建立尾部
            final View view = LayoutInflater.from(context).inflate(R.layout.grid_item_footer, parent, false);
            return new FooterViewHolder(view);
        } else if(viewType == ITEM_EMPTY) {
            // 空的
            final View view = LayoutInflater.from(context).inflate(R.layout.grid_item_photo_empty, parent, false);
            return new EmptyViewHolder(view);
        }

        // 內容
        createdVhCount ++;
        final View view = LayoutInflater.from(context).inflate(R.layout.layout_photo_each, parent, false);
        return new ViewHolder(view, createdVhCount);
    }


    @Override
    public int getItemViewType(int position) {

        // In this case getItemCount returns exactly one item, and it becomes the empty-state row.
        if(photoDatas.size() == 0 && !showUploadPhoto) // 沒有上傳按鈕也沒照片時
        {
            return ITEM_EMPTY;
        }

        return ITEM_CONTENT;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // 設定頭部的文字和樣式
        if (holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) holder).setText(context.getResources().getString(R.string.general_photo), isRegistration);
        }
        else if (holder instanceof FooterViewHolder) {
            // 尾部不需要綁定
        }
        else if (holder instanceof EmptyViewHolder) {
            EmptyViewHolder emptyViewHolder = ((EmptyViewHolder) holder);

            String desc = null;
            // Male members get the message formatted with general_she, and all others with
            // general_he.
            if(AppGlobal.mMember().isMale())
            {
                desc = context.getResources().getString(R.string.member_profile_photo_empty, context.getResources().getString(R.string.general_she));
            }
            else
            {
                desc = context.getResources().getString(R.string.member_profile_photo_empty, context.getResources().getString(R.string.general_he));
            }

            emptyViewHolder.tvEmptyDesc.setText(desc);
        }
        else {
            // In row 0, cell 0 is the upload button; without upload it stays an empty slot.
            if(position == 0) // 第一個
            {
                // Cell 0 of row 0 is always typed as the upload cell and given the upload click.
                // When upload is off the cell becomes INVISIBLE rather than GONE, so the photo
                // cells keep their positions.
                holder.photoViewContents.get(0).setCellType(PhotoViewContent.PhotoListingCellType_Upload, isRegistration, canUsePhotoLike);
                holder.photoViewContents.get(0).view.setOnClickListener(view -> {
                    if (onItemClickListener != null) onItemClickListener.onUploadPhotoClicked(view);
                });
                holder.photoViewContents.get(0).view.setVisibility(showUploadPhoto ? View.VISIBLE : View.INVISIBLE);
            }

            // 處理 loading 圖片用的
            if(photoDatas.size() == 1 && photoDatas.get(0).mPhotoURL.equals("showLoadingImage"))
            {
                holder.photoViewContents.get(1).setCellType(PhotoViewContent.PhotoListingCellType_Loading, isRegistration, canUsePhotoLike);
                holder.photoViewContents.get(1).setImage(context, photoDatas.get(0), placeholderImage, isRegistration);
                return;
            }

            int startIndex = 0;
            if(position == 0) // 第一個是上傳圖片
            {
                startIndex = 1;
            }
            for (int x = startIndex; x < 3; x ++) {

                // Photo index = row * 3 + cell - 1, where the minus one is the upload slot. In row
                // 0, cells 1 and 2 show photos 0 and 1. In row 1, cells 0, 1 and 2 show photos 2,
                // 3 and 4. Row 2 starts at photo 5.
                int targetIndex = (position * 3) + (x - 1);
                // Cells past the last photo are hidden, as a rebound holder may still show an old one.
                if (x < holder.photoViewContents.size() && targetIndex < photoDatas.size()) {
                    Photo photo = photoDatas.get(targetIndex);
                    PhotoViewContent content = holder.photoViewContents.get(x);

                    // 設定圖片
                    if (photo.mApprovalStatus.equalsIgnoreCase(ApproveState_Reject) && !disableUnapprovePhoto) {
                        content.setCellType(PhotoViewContent.PhotoListingCellType_Unapprove, isRegistration, canUsePhotoLike);
                    } else if (photo.mApprovalStatus.equalsIgnoreCase(ApproveState_Waiting)) {
                        content.setCellType(PhotoViewContent.PhotoListingCellType_WaitForApprove, isRegistration, canUsePhotoLike);
                    } else {
                        content.setCellType(PhotoViewContent.PhotoListingCellType_Normal, isRegistration, canUsePhotoLike);
                    }
                    // setImage also makes the cell VISIBLE again, undoing the INVISIBLE it may
                    // have from creation or from an earlier bind past the end of the list.
                    content.setImage(context, photo, placeholderImage, isRegistration);

                    content.ivPhotoSelected.setVisibility(photo.mMainPhoto ? View.VISIBLE : View.GONE);

                    // 設定點擊事件
                    content.view.setOnClickListener(view -> {
                        if (onItemClickListener != null) onItemClickListener.onItemPhotoClicked(view, photo);
                    });
                } else if (x < holder.photoViewContents.size()) {
                    holder.photoViewContents.get(x).view.setVisibility(View.INVISIBLE);
                }
            }
        }

    }

    @Override
    public int getItemCount() {
        // Rows = ceil((photos + 1) / 3). The +1 is the upload slot, counted even when upload is
        // off. For example, 0 photos with upload give 1 row, 5 photos give 2 rows and 6 photos
        // give 3 rows. The only other case, no photos and no upload, returns the single
        // empty-state row.
        if(showUploadPhoto)
        {
            return (int)Math.ceil(((float) photoDatas.size() + 1) / 3); // 內容 + 上傳按鈕
        }
        else
        {
            if(photoDatas.size() == 0)
            {
                return 1;
            }
            else
            {
                return (int)Math.ceil(((float) photoDatas.size() + 1) / 3);
            }
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Three PhotoViewContent cells per content row, in left-to-right order; the header, footer
         * and empty holders keep this list empty.
         */
        ArrayList<PhotoViewContent> photoViewContents = new ArrayList<>();

        private ViewHolder(View v, int createdVhCount) {
            super(v);

            // Count 0 marks a non-content holder: its layout is used as inflated and no cells are
            // added.
            if(createdVhCount == 0)
            {
                return;
            }

            LinearLayout llPhoto = v.findViewById(R.id.llPhoto);

            // Only the first content holder adds cell 0 here, without hiding it, and its loop then
            // starts at 1. Every other content holder builds all three cells in the loop. Either
            // way the row ends up with three cells.
            if(createdVhCount == 1)
            {
                View viewCol = LayoutInflater.from(v.getContext()).inflate(R.layout.item_photo, llPhoto, false);
                llPhoto.addView(viewCol);
                PhotoViewContent photoViewContent = new PhotoViewContent(viewCol);
                photoViewContents.add(photoViewContent);
            }

            int startIndex = 0;
            int maxIndex = 3;

            if(createdVhCount == 1) // 只有第一個多了個塞照片的
            {
                startIndex = 1;
            }

            for (int x = startIndex; x < maxIndex; x ++) {
                View viewCol = LayoutInflater.from(v.getContext()).inflate(R.layout.item_photo, llPhoto, false);
                llPhoto.addView(viewCol);
                PhotoViewContent photoViewContent = new PhotoViewContent(viewCol);

                photoViewContents.add(photoViewContent);
                // New cells start INVISIBLE so that they keep their width in the row until they
                // are bound.
                photoViewContent.view.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onViewRecycled(ViewHolder holder) {
    }

    //頭尾
    public static class HeaderViewHolder extends ViewHolder {

        private TextView tvHeader;

        private HeaderViewHolder(View v) {
            super(v, 0);
            tvHeader = v.findViewById(R.id.tvHeader);
        }

        public void setText(String title, boolean isRegistration) {
            tvHeader.setText(title);

            // The header is hidden during registration; nothing here makes it visible again.
            if (isRegistration) {
                tvHeader.setVisibility(View.GONE);
            }
        }

    }

    private static class FooterViewHolder extends ViewHolder {
        private FooterViewHolder(View v) {
            super(v, 0);
        }
    }

    private static class EmptyViewHolder extends ViewHolder {

        private TextView tvEmptyDesc;
        private EmptyViewHolder(View v) {
            super(v, 0);
            tvEmptyDesc = v.findViewById(R.id.tvEmptyDesc);
        }
    }

    /**
     * Wraps one item_photo cell view and its sub-views. onBindViewHolder sets the cell's look with
     * setCellType and then its picture with setImage.
     */
    public static class PhotoViewContent {

        private static final int PhotoListingCellType_Upload = 0;
        private static final int PhotoListingCellType_Normal = 1;
        private static final int PhotoListingCellType_Unapprove = 2;
        private static final int PhotoListingCellType_WaitForApprove = 3;
        private static final int PhotoListingCellType_Loading = 4;

        private View view;
        private RelativeLayout rlPhoto; // 照片主要區域
        private RelativeLayout rlPhotoUpload; // 上傳照片區域
        private RelativeLayout rlPhotoUnApprove; // 未通過照片區域
        private RelativeLayout rlPhotoWaitingForApprove; // 等待通過照片中區域
        private ImageView ivPhoto; // 照片
        private ImageView ivLoading;  // 這邊放 loading png
        private FrameLayout containerViewLike;
        private LinearLayout viewLike;
        private ImageView ivLike;
        private TextView tvLikeCount;
        private ImageView ivPhotoSelected; // 照片被選為主頭貼

        public PhotoViewContent(View v) {
            view = v;
            this.rlPhoto = v.findViewById(R.id.rlMainPhoto);
            this.rlPhotoUpload = v.findViewById(R.id.rlUploadPhoto);
            this.rlPhotoUnApprove = v.findViewById(R.id.rlUnApprovePhoto);
            this.rlPhotoWaitingForApprove = v.findViewById(R.id.rlWaitingForApprove);
            this.ivPhoto = v.findViewById(R.id.ivPhoto);
            this.containerViewLike = v.findViewById(R.id.containerViewLike);
            this.viewLike = v.findViewById(R.id.viewLike);
            this.ivLike = v.findViewById(R.id.ivLike);
            this.tvLikeCount = v.findViewById(R.id.tvLikeCount);
            this.ivLoading = v.findViewById(R.id.ivLoading);
            this.ivPhotoSelected = v.findViewById(R.id.ivPhotoSelected);
        }

        /**
         * Normal hides both overlays. Unapprove and WaitForApprove each show their own overlay
         * and hide the other one. Loading leaves rlPhoto unchanged.
         */
        private void setCellType(int type, boolean isRegistration, boolean canUseLike) {
            switch (type) {
                case PhotoListingCellType_Upload:
                    // The upload type shows only the upload area; the rejected and waiting
                    // overlays are left as they were.
                    rlPhoto.setVisibility(View.GONE);
                    ivLoading.setVisibility(View.GONE);
                    rlPhotoUpload.setVisibility(View.VISIBLE);
                    break;
                case PhotoListingCellType_WaitForApprove:
                case PhotoListingCellType_Unapprove:
                case PhotoListingCellType_Normal:
                    rlPhoto.setVisibility(View.VISIBLE);
                    ivLoading.setVisibility(View.GONE);
                    rlPhotoUpload.setVisibility(View.GONE);
                    if (type == PhotoListingCellType_Unapprove) {
                        rlPhotoUnApprove.setVisibility(View.VISIBLE);
                        rlPhotoWaitingForApprove.setVisibility(View.GONE);
                    } else if (type == PhotoListingCellType_WaitForApprove) {
                        rlPhotoWaitingForApprove.setVisibility(View.VISIBLE);
                        rlPhotoUnApprove.setVisibility(View.GONE);
                    } else {
                        rlPhotoUnApprove.setVisibility(View.GONE);
                        rlPhotoWaitingForApprove.setVisibility(View.GONE);
                    }
                    break;
                case PhotoListingCellType_Loading:
                    ivLoading.setVisibility(View.VISIBLE);
                    rlPhotoUpload.setVisibility(View.GONE);
                    break;
            }
        }

        /**
         * Three paths. The loading marker puts the loading drawable into ivLoading. A photo with
         * reloadFlag set is fetched bypassing both Glide caches. Any other photo uses a cached
         * load. In the two photo paths the same placeholder shows while loading and on error, and
         * "_s1" in the URL is replaced with "_s2" before AppGlobal.getPhotoUrl builds the request.
         */
        private void setImage(Context context, Photo photo, int placeHolder, boolean isRegistration) {

            view.setVisibility(View.VISIBLE);

            if(photo.mPhotoURL.equals("showLoadingImage"))
            {
                Glide
                        .with(context)
                        .load(R.drawable.loading_image)
                        .centerCrop()
                        .into(ivLoading);
            }
            else if (photo.reloadFlag) {
                // The flag is cleared before the load, so only this bind skips the caches; later
                // binds of the same photo use them again.
                photo.reloadFlag = false;
                Glide.with(context)
                        .load(AppGlobal.getPhotoUrl(photo.mPhotoURL.replace("_s1", "_s2")))
                        .placeholder(placeHolder)
                        .error(placeHolder)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .into(ivPhoto);
            }
            else {
                Glide.with(context)
                        .load(AppGlobal.getPhotoUrl(photo.mPhotoURL.replace("_s1", "_s2")))
                        .placeholder(placeHolder)
                        .error(placeHolder)
                    .into(ivPhoto);
            }
        }
    }
}
