/*
 * Shows one member photo on its own page. newInstance packs the page number, photo URL, photo
 * list, a like flag and the member into arguments, and onCreate unpacks them into fields.
 * onCreateView loads the URL with Glide as a bitmap through CropPhotoTransformation into
 * mImageView, falling back to the empty-profile drawable. reloadImage retries a plain load when
 * the view is left with no drawable.
 */
package com.seldanex.android.content.activity.managephoto;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.seldanex.android.R;
import com.seldanex.android.content.activity.base.BaseFragment;
import com.seldanex.android.content.activity.imageBrowser.CropPhotoTransformation;
import com.seldanex.android.content.global.AppGlobal;
import com.seldanex.android.content.helper.GeneralHelper;
import com.seldanex.android.content.module.Member;
import com.seldanex.android.content.module.Photo;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;

import javax.annotation.Nullable;

public class MemberPhotoFragment extends BaseFragment {
    public static final String ARG_PAGE = "page";
    public static final int RequestCode_ImageBrowser = 1001;
    private int mPageNumber, resId;
    private ArrayList<Photo> mPhotos;
    private String mPhotoURL;
    private boolean canUsePhotoLike;
    public ImageView mImageView;
    private Member mMember;
    private Context mContext;

    /**
     * Only the photo's URL is stored from the photo argument; the list and member are stored as
     * parcelables.
     */
    public static MemberPhotoFragment newInstance(int page, Photo photo, ArrayList<Photo> photos, boolean canUsePhotoLike, Member mMember) {
        MemberPhotoFragment fragment = new MemberPhotoFragment();

        Bundle bundle = new Bundle();
        bundle.putInt(ARG_PAGE, page);
        bundle.putString("url", photo.mPhotoURL);
        bundle.putParcelableArrayList("photos", photos);
        bundle.putBoolean("canUsePhotoLike", canUsePhotoLike);
        bundle.putParcelable("member", mMember);

        fragment.setArguments(bundle);
        return fragment;
    }

    public MemberPhotoFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The activity context is kept for resource lookups in onCreateView and the Glide
        // callbacks.
        mContext = getAppCompatActivty();

        mPageNumber = getArguments().getInt(ARG_PAGE);
        mPhotoURL = getArguments().getString("url");
        mPhotos = getArguments().getParcelableArrayList("photos");
        // Defaults to true when the argument is missing.
        canUsePhotoLike = getArguments().getBoolean("canUsePhotoLike", true);
        mMember = getArguments().getParcelable("member");

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.photo_fragment, container, false);

        mImageView = (ImageView) rootView.findViewById(R.id.IVMemberPhoto);
        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        // A freshly inflated view has width 0 before layout, so in onCreateView the ratio normally
        // stays 1.
        double aspectRadio = 1;

        if (mImageView.getWidth() > 0)
            aspectRadio = (double) mImageView.getHeight() / (double) mImageView.getWidth();

        // The transformation receives the raw URL, the height-to-width ratio and true.
        CropPhotoTransformation transformation = new CropPhotoTransformation(mPhotoURL, aspectRadio, true);

        // Shows the empty-profile image at once, before Glide starts.
        mImageView.setImageDrawable(mContext.getResources().getDrawable(GeneralHelper.getEmptyProfileResInv()));

        Glide.with(this)
                .asBitmap()
                .load(AppGlobal.getPhotoUrl(mPhotoURL))
                .placeholder(GeneralHelper.getEmptyProfileResInv())
                .error(GeneralHelper.getEmptyProfileResInv())
                .dontAnimate()
                .transform(transformation)
                .into(new CustomTarget<Bitmap>() {
                    // A custom target is used, so the loaded bitmap is set on the view by hand.
                    @Override
                    public void onResourceReady(Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        mImageView.setImageBitmap(resource);
                    }

                    @Override
                    public void onLoadFailed(Drawable placeholder) {
                        // The same empty-profile fallback is used when loading fails.
                        mImageView.setImageDrawable(mContext.getResources().getDrawable(GeneralHelper.getEmptyProfileResInv()));
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                        // When Glide clears the request, the view is reset to the placeholder,
                        // which may be null, so it stops showing the released bitmap.
                        mImageView.setImageDrawable(placeholder);

                    }
                });

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    public void reloadImage() {
        // Reloads only when the view has no drawable, and without the crop transformation; it
        // needs onCreateView to have set mImageView first.
        if (mImageView.getDrawable() == null) {
            Glide.with(this)
                    .load(AppGlobal.getPhotoUrl(mPhotoURL))
                    .placeholder(GeneralHelper.getEmptyProfileResInv())
                    .error(GeneralHelper.getEmptyProfileResInv())
                    .into(mImageView);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
