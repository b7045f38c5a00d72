/*
 * A grid RecyclerView that shows a member's photos through PhotoGridAdapter. The owner sets the
 * public fields (photoDatas, flags, placeholder and listener) and then calls reloadData, which
 * copies them onto one lazily created adapter and attaches it. The span lookup set up in init
 * reads both the adapter and photoDatas, so photoDatas must be non-null before reloadData and
 * layout run.
 */
package com.seldanex.android.content.activity.member.photoManage;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.seldanex.android.R;
import com.seldanex.android.content.module.Photo;

import java.util.ArrayList;

public class MemberPhotoRecyclerView extends RecyclerView {

    public GridLayoutManager gridLayoutManager;
    public PhotoGridAdapter photoGridAdapter;

    public ArrayList<Photo> photoDatas;

    public int placeholderImage;
    public boolean showUploadPhoto;
    public boolean disableUnapprovePhoto;
    public boolean canUsePhotoLike = true;
    public MemberPhotoRecyclerView.OnItemClickListener onItemClickListener;
    public boolean isSelfProfile = false;
    public boolean isRegistration = false;

    public MemberPhotoRecyclerView(Context context) {
        super(context);
        init();
    }

    public MemberPhotoRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MemberPhotoRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {

        // Four tenths of the Value_10dp dimension in pixels; for example, a 30px dimension gives
        // 12px.
        final float dp_4 = (getContext().getResources().getDimension(R.dimen.Value_10dp) / 10) * 4;

        setHasFixedSize(true);
        setNestedScrollingEnabled(false);
        // Every item gets this gap on its left, right and bottom, but none on top.
        addItemDecoration(new ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.left = (int) dp_4;
                outRect.right = (int) dp_4;
                outRect.bottom = (int) dp_4;
            }

        });

        // Two spans per grid line. The first and last items take both spans, every item takes both
        // when there are no photos and no upload cell, and any other item takes one. For example,
        // 5 photos with upload on give 2 adapter items, so both are full width.
        gridLayoutManager = new GridLayoutManager(getContext(), 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if(position == 0)
                {
                    return 2;
                }
                else if(position == photoGridAdapter.getItemCount() - 1)
                {
                    return 2;
                }
                else if(photoDatas.size() == 0 && !showUploadPhoto)
                {
                    return 2;
                }

                return 1;
            }
        });
        setLayoutManager(gridLayoutManager);
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Safe to call repeatedly: the adapter is built once, and each call pushes the current fields
     * onto it, notifies it and sets it again. With showLoadingImage the adapter gets a copy of
     * photoDatas plus one marker Photo whose URL is "showLoadingImage", so this view's own list is
     * left unchanged.
     */
    public void reloadData(boolean showLoadingImage) {
        if (photoGridAdapter == null) {
            photoGridAdapter = new PhotoGridAdapter();
        }

        photoGridAdapter.canUsePhotoLike = canUsePhotoLike;
        photoGridAdapter.isRegistration = isRegistration;
        photoGridAdapter.isSelfProfile = isSelfProfile;
        photoGridAdapter.setOnItemClickListener(onItemClickListener);

        if (showLoadingImage) {
            ArrayList<Photo> tempPhotos = new ArrayList<>();
            tempPhotos.addAll(this.photoDatas);

            Photo tempPhoto = new Photo();
            tempPhoto.mPhotoURL = "showLoadingImage";
            // Approval "1" keeps the marker out of the adapter's rejected and waiting branches.
            tempPhoto.mApprovalStatus = "1";
            tempPhoto.mPhotoURL = tempPhoto.mPhotoURL.replace("_s1", "_s2");
            tempPhotos.add(tempPhoto);

            photoGridAdapter.photoDatas = tempPhotos;
        }
        else {
            // Here the adapter shares this same list object, so later edits to photoDatas appear
            // after the next notify.
            photoGridAdapter.photoDatas = this.photoDatas;
        }

        photoGridAdapter.showUploadPhoto = this.showUploadPhoto;
        photoGridAdapter.disableUnapprovePhoto = this.disableUnapprovePhoto;
        photoGridAdapter.placeholderImage = this.placeholderImage;

        photoGridAdapter.notifyDataSetChanged();

        setAdapter(photoGridAdapter);
    }

    public interface OnItemClickListener {
        void onItemPhotoClicked(View view, Photo photo);

        void onItemLikeClicked(Photo photo, int position);

        void onUploadPhotoClicked(View view);
    }
}
