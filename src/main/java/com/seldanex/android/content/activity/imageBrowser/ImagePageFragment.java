package com.seldanex.android.content.activity.imageBrowser;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.seldanex.android.content.global.AppGlobal;
import com.seldanex.android.databinding.FragmentImageBrowserPageBinding;
import com.bumptech.glide.Glide;

/**
 * One page of ImageBrowserActivity: the photo at photoURL in a zoomable PhotoView. The URL is
 * loaded as the caller gives it (the chat already switches its thumbnails to the "_s1" size), with
 * the placeholder while loading and the error image when the load fails.
 */
public class ImagePageFragment extends Fragment {
    private static final String ARG_POSITION = "position";
    private static final String ARG_PHOTO_URL = "photoURL";
    private static final String ARG_PLACEHOLDER_IMAGE = "placeholderImage";
    private static final String ARG_ERROR_IMAGE = "errorImage";

    private FragmentImageBrowserPageBinding binding;

    public static ImagePageFragment newInstance(int position, String photoURL, int placeholderImage, int errorImage) {
        ImagePageFragment fragment = new ImagePageFragment();

        // Everything goes through the arguments, so a page the pager restores shows the same photo.
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_POSITION, position);
        bundle.putString(ARG_PHOTO_URL, photoURL);
        bundle.putInt(ARG_PLACEHOLDER_IMAGE, placeholderImage);
        bundle.putInt(ARG_ERROR_IMAGE, errorImage);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentImageBrowserPageBinding.inflate(inflater, container, false);

        Bundle args = getArguments();
        String photoURL = args.getString(ARG_PHOTO_URL);

        // A missing URL loads nothing, so Glide shows the error image.
        Glide.with(this)
                .load(TextUtils.isEmpty(photoURL) ? null : AppGlobal.getPhotoUrl(photoURL))
                .placeholder(args.getInt(ARG_PLACEHOLDER_IMAGE))
                .error(args.getInt(ARG_ERROR_IMAGE))
                .into(binding.imageView);

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
