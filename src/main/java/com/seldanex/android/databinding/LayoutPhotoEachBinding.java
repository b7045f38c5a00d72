/*
 * Binds the photo item layout. Its only bound view is its LinearLayout root, so bind does no child
 * lookups and simply checks and casts the given view. Both inflate overloads go through bind, so
 * they get the same checks.
 */
package com.seldanex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.seldanex.android.R;

/**
 * A view binding for the layout_photo_each.xml layout
 */
public final class LayoutPhotoEachBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The root view
     */
    @NonNull
    public final LinearLayout llPhoto;

    private LayoutPhotoEachBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llPhoto) {
        this.rootView = rootView;
        this.llPhoto = llPhoto;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutPhotoEachBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPhotoEachBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here. A true attachToParent with a null parent
        // fails at addView.
        View root = inflater.inflate(R.layout.layout_photo_each, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutPhotoEachBinding bind(@NonNull View rootView) {
        // @NonNull is not enforced at runtime, so a null root is rejected here, with the parameter
        // name as the message, before the cast can fail.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // llPhoto and the private root field refer to the same object. The cast throws
        // ClassCastException when the root is any other view type.
        LinearLayout llPhoto = (LinearLayout) rootView;

        return new LayoutPhotoEachBinding((LinearLayout) rootView, llPhoto);
    }
}
