/*
 * Wraps Glide image loading for views. The overloads that take a path string fill missing
 * arguments with null and end in the nine-argument load. That load resolves the path through
 * AppGlobal.getPhotoUrl, builds an optional chain of blur plus custom transformation, sets
 * placeholders and forwards listener events. A separate overload loads a local File the same way.
 * preloadImage warms Glide's cache without a view, and cancelPreloadImage clears loads for the
 * views held in sMapPreloadImage.
 */
package com.seldanex.android.content.helper;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.seldanex.android.content.global.AppGlobal;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * Helper methods for loading images with Glide.
 */
public class GlideHelper {
    /**
     * Views whose loads cancelPreloadImage clears; the map is created lazily there and emptied
     * after each call.
     */
    public static Map<String, ImageView> sMapPreloadImage;

    public static void load(final Context context, final @NonNull Object objTag, final @NonNull String pathUrl, final @NonNull ImageView imgView, final @DrawableRes int placeholder, final @DrawableRes int errorPlaceHolder) {
        load(context, objTag, pathUrl, imgView, placeholder, errorPlaceHolder, null, null);
    }

    public static void load(final Context context,  final @NonNull Object objTag, final @NonNull String pathUrl, final @NonNull ImageView imgView, final @DrawableRes int placeholder, final @DrawableRes int errorPlaceHolder, Transformation transformation) {
        load(context, objTag, pathUrl, imgView, placeholder, errorPlaceHolder, transformation, null);
    }

    public static void load(final Context context, final @NonNull Object objTag, final @NonNull String pathUrl, final @NonNull ImageView imgView, final @DrawableRes int placeholder, final @DrawableRes int errorPlaceHolder, final Transformation transformation, final RequestListener callback) {
        load(context, objTag, pathUrl, imgView, placeholder, errorPlaceHolder, transformation, callback, null);
    }

    /**
     * The placeholder is set in the chain and again below when non-zero; the error drawable is set
     * only when non-zero.
     */
    public static void load(final Context context, final @NonNull Object objTag, final File photoFile, final @NonNull ImageView imgView, final @DrawableRes int placeholder, final @DrawableRes int errorPlaceHolder, final Transformation transformation, final RequestListener callback) {
        // Loads from Glide's caches when present, otherwise reads the file from disk.
        RequestBuilder builder = Glide.with(context).load(photoFile).placeholder(placeholder);
        if (transformation != null) {
            builder.transform(transformation);
        }
        if (placeholder != 0) {
            builder.placeholder(placeholder);
        }
        if (errorPlaceHolder != 0) {
            builder.error(errorPlaceHolder);
        }
        if (callback != null) {
            // The wrapper returns false from both callbacks, so Glide still updates the view after
            // the caller is notified.
            builder.listener(new RequestListener() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                    callback.onLoadFailed(e, model, target, isFirstResource);
                    return false;
                }

                @Override
                public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                    callback.onResourceReady(resource, model, target, dataSource, isFirstResource);
                    return false;
                }
            });
        }
        builder.into(imgView);
    }

    public static class BlurConfig {
        private int radius;
        /**
         * -1 marks sampling as unset; load passes sampling to BlurTransformation only when it is 0
         * or more.
         */
        private int sampling = -1;

        public BlurConfig(int radius) {
            this.radius = radius;
        }

        public BlurConfig(int radius, int sampling) {
            this.radius = radius;
            this.sampling = sampling;
        }
    }

    public static String objTag = new String("PreloadData");

    public static void load(final Context context, final @NonNull Object objTag, final @NonNull String pathUrl, final @NonNull ImageView imgView, final @DrawableRes int placeholder, final @DrawableRes int errorPlaceHolder, final Transformation transformation,
                            final RequestListener callback, BlurConfig blurConfig) {
        // Unlike the File overload, placeholder and error drawables here are applied only for
        // positive resource ids.
        RequestBuilder builder = Glide.with(context).load(AppGlobal.getPhotoUrl(pathUrl));
        if (placeholder > 0) {
            builder.placeholder(placeholder);
        }
        ArrayList<Transformation> arrTransformation = new ArrayList<>();
        // Example: BlurConfig(25) has sampling -1, so the radius-only BlurTransformation(25) is
        // used, while BlurConfig(25, 3) gives BlurTransformation(25, 3). A negative radius with
        // non-negative sampling still takes the two-argument form.
        if (blurConfig != null && (blurConfig.radius >= 0 || blurConfig.sampling >= 0)) {
            if (blurConfig.radius >= 0 && blurConfig.sampling >= 0) {
                arrTransformation.add(new BlurTransformation(blurConfig.radius, blurConfig.sampling));
            } else if (blurConfig.sampling >= 0) {
                arrTransformation.add(new BlurTransformation(blurConfig.radius, blurConfig.sampling));
            } else {
                arrTransformation.add(new BlurTransformation(blurConfig.radius));
            }
        }
        // Blur is added first, so MultiTransformation runs it before the caller's transformation.
        if (transformation != null) {
            arrTransformation.add(transformation);
        }
        if (arrTransformation.size() > 0) {
            // bitmapTransform wraps the whole chain in RequestOptions that apply to this request
            // only.
            builder.apply(RequestOptions.bitmapTransform(new MultiTransformation(arrTransformation)));
        }
        if (placeholder > 0) {
            builder.placeholder(placeholder);
        }
        if (errorPlaceHolder > 0) {
            builder.error(errorPlaceHolder);
        }
        if (callback != null) {
            builder.listener(new RequestListener() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                    callback.onLoadFailed(e, model, target, isFirstResource);
                    return false;
                }

                @Override
                public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                    callback.onResourceReady(resource, model, target, dataSource, isFirstResource);
                    return false;
                }
            });
        }
        builder.into(imgView);
    }
    public static void cancelPreloadImage(Context context) {
        if (sMapPreloadImage == null) {
            sMapPreloadImage = new HashMap<>();
        }
        for (ImageView view : sMapPreloadImage.values()) {
            // Each clear cancels the pending load for that view and frees its resources; the map
            // is then emptied so the same views are not cleared twice.
            Glide.with(context).clear(view);
        }
        sMapPreloadImage.clear();
    }

    public static void preloadImage(@NonNull Context context, @NonNull final String pathUrl) {
        // downloadOnly with submit fetches into Glide's disk cache with no target; the returned
        // future is not kept, so this load can't be cancelled from here.
        Glide.with(context).downloadOnly().load(AppGlobal.getPhotoUrl(pathUrl)).submit();
    }
}
