/*
 * Binds the search member text item: a LinearLayout root with a background LinearLayout, a
 * RelativeLayout and two TextViews beneath it. The two inflate overloads inflate the layout
 * unattached, optionally add it to a parent, and then call bind. bind must find all four children
 * by id before it builds the binding. Otherwise it raises a NullPointerException naming the first
 * id that is absent.
 */
package com.seldanex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldanex.android.R;

public final class LayoutItemSearchMemberTextBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed LinearLayout. If the view under R.id.rlBackground is another class, the assignment in
     * bind throws ClassCastException.
     */
    @NonNull
    public final LinearLayout rlBackground;

    @NonNull
    public final RelativeLayout rlBottomMargin;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvValue;

    private LayoutItemSearchMemberTextBinding(@NonNull LinearLayout rootView,
                                              @NonNull LinearLayout rlBackground, @NonNull RelativeLayout rlBottomMargin,
                                              @NonNull TextView tvTitle, @NonNull TextView tvValue) {
        this.rootView = rootView;
        this.rlBackground = rlBackground;
        this.rlBottomMargin = rlBottomMargin;
        this.tvTitle = tvTitle;
        this.tvValue = tvValue;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutItemSearchMemberTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutItemSearchMemberTextBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent passed here only lends layout params. addView below does the attaching, and
        // it needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_item_search_member_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutItemSearchMemberTextBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Each break carries the current id to the throw. For example, if rlBackground and
        // rlBottomMargin resolve but tvTitle does not, id is R.id.tvTitle and tvValue is never
        // searched.
        missingId: {
            id = R.id.rlBackground;
            LinearLayout rlBackground = ViewBindings.findChildViewById(rootView, id);
            if (rlBackground == null) {
                break missingId;
            }

            id = R.id.rlBottomMargin;
            RelativeLayout rlBottomMargin = ViewBindings.findChildViewById(rootView, id);
            if (rlBottomMargin == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tvValue;
            TextView tvValue = ViewBindings.findChildViewById(rootView, id);
            if (tvValue == null) {
                break missingId;
            }

            // tvTitle and tvValue share a type, so their argument order is checked only by
            // position. The root cast throws ClassCastException for a non-LinearLayout root.
            return new LayoutItemSearchMemberTextBinding((LinearLayout) rootView, rlBackground,
                    rlBottomMargin, tvTitle, tvValue);
        }
        // The message appends the resource name of the missing id to a fixed prefix.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
