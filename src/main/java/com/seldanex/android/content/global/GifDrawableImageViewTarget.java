package com.seldanex.android.content.global;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.ImageViewTarget;

/**
 * Shows a Glide drawable in an ImageView; a GIF plays loopCount times and then stays on its last
 * frame. waitForLayout makes Glide wait for the view's layout before sizing the load.
 */
public class GifDrawableImageViewTarget extends ImageViewTarget<Drawable> {

    private final int mLoopCount;

    public GifDrawableImageViewTarget(ImageView view, int loopCount, boolean waitForLayout) {
        super(view, waitForLayout);
        mLoopCount = loopCount;
    }

    @Override
    protected void setResource(@Nullable Drawable resource) {
        if (resource instanceof GifDrawable) {
            ((GifDrawable) resource).setLoopCount(mLoopCount);
        }
        view.setImageDrawable(resource);
    }
}
