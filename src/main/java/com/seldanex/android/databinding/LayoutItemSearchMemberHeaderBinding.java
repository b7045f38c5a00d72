/*
 * Wraps the inflated search member header layout, whose LinearLayout root holds one ImageView and
 * one TextView, and exposes both children as final fields. Both inflate overloads load the layout
 * and pass the root to bind, which looks each child up by id and either builds the binding or
 * throws, naming the first id it could not find.
 */
package com.seldanex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldanex.android.R;

public final class LayoutItemSearchMemberHeaderBinding implements ViewBinding {
    /**
     * Private and reached only through getRoot, which returns it as the layout's own root type.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivVIP;

    @NonNull
    public final TextView tvTitle;

    private LayoutItemSearchMemberHeaderBinding(@NonNull LinearLayout rootView,
                                                @NonNull ImageView ivVIP, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivVIP = ivVIP;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutItemSearchMemberHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a parent and is left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutItemSearchMemberHeaderBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies layout params here. Attaching is done separately
        // below, so one call serves both values of attachToParent. Passing true with a null parent
        // fails at addView.
        View root = inflater.inflate(R.layout.layout_item_search_member_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutItemSearchMemberHeaderBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // The labelled block lets a failed lookup jump straight to the throw, with id still
        // holding the id that failed. For example, if ivVIP is found but tvTitle is not, id is
        // R.id.tvTitle and the message names it.
        missingId: {
            id = R.id.ivVIP;
            ImageView ivVIP = ViewBindings.findChildViewById(rootView, id);
            if (ivVIP == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // This cast runs only after both children are found, and it throws ClassCastException
            // if the root is not a LinearLayout.
            return new LayoutItemSearchMemberHeaderBinding((LinearLayout) rootView, ivVIP, tvTitle
            );
        }
        // getResourceName turns the numeric id into its package-qualified resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
