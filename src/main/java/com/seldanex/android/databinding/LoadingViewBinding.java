/*
 * Binds the loading view layout. Its LinearLayout root is exposed both through getRoot and as
 * dialogView, and a single ProgressBar is found by id beneath it. inflate loads the layout
 * unattached, adds it to the parent only on request, and hands the root to bind, which throws
 * naming progressBar2 if that view is missing.
 */
package com.seldanex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldanex.android.R;

public final class LoadingViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The same object as the private root field, since bind casts the root itself into this field.
     */
    @NonNull
    public final LinearLayout dialogView;

    @NonNull
    public final ProgressBar progressBar2;

    private LoadingViewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout dialogView,
                               @NonNull ProgressBar progressBar2) {
        this.rootView = rootView;
        this.dialogView = dialogView;
        this.progressBar2 = progressBar2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LoadingViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoadingViewBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left to the addView call below, which needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.loading_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoadingViewBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.

        LinearLayout dialogView = (LinearLayout) rootView;

        int id;
        // The root cast above has already run, so a wrong root type fails with ClassCastException
        // before any lookup. With only one lookup, a missing progressBar2 is the only way to reach
        // the throw.
        missingId: {
            id = R.id.progressBar2;
            ProgressBar progressBar2 = ViewBindings.findChildViewById(rootView, id);
            if (progressBar2 == null) {
                break missingId;
            }

            // The root is passed twice, once as the root and once as dialogView.
            return new LoadingViewBinding((LinearLayout) rootView, dialogView, progressBar2);
        }
        // id still holds R.id.progressBar2 here, so the message names that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
