/*
 * Holds typed references to the views of the search member range item: a LinearLayout root, a
 * LinearLayout background, a RelativeLayout, a Material Slider and two TextViews. inflate loads
 * the layout and passes its root to bind. bind resolves the five children in a fixed order and
 * builds the binding only when all of them are present. A missing child stops the search at that
 * point and is raised as a NullPointerException naming its id, so only the first gap is reported.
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
import com.google.android.material.slider.Slider;

public final class LayoutItemSearchMemberRangeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed LinearLayout. The generic lookup in bind casts to this type on assignment, so a view
     * of another class under this id throws ClassCastException.
     */
    @NonNull
    public final LinearLayout rlBackground;

    @NonNull
    public final RelativeLayout rlBottomMargin;

    /**
     * The Material Slider found under R.id.slValue. Callers read and set its value through this
     * field.
     */
    @NonNull
    public final Slider slValue;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvValue;

    private LayoutItemSearchMemberRangeBinding(@NonNull LinearLayout rootView,
                                               @NonNull LinearLayout rlBackground, @NonNull RelativeLayout rlBottomMargin,
                                               @NonNull Slider slValue, @NonNull TextView tvTitle, @NonNull TextView tvValue) {
        this.rootView = rootView;
        this.rlBackground = rlBackground;
        this.rlBottomMargin = rlBottomMargin;
        this.slValue = slValue;
        this.tvTitle = tvTitle;
        this.tvValue = tvValue;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutItemSearchMemberRangeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutItemSearchMemberRangeBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached so the parent can lend layout params while
        // attachToParent alone decides whether addView runs. A true value needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_item_search_member_range, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutItemSearchMemberRangeBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Lookups run in field order, and each break leaves id at the lookup that failed. For
        // example, with slValue absent, rlBackground and rlBottomMargin resolve, id becomes
        // R.id.slValue, and the tvTitle and tvValue lookups never run.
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

            id = R.id.slValue;
            Slider slValue = ViewBindings.findChildViewById(rootView, id);
            if (slValue == null) {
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

            // The arguments must follow the constructor's parameter order. Two TextViews sit side
            // by side, so swapping them would still compile. The root cast fails only after every
            // child is found.
            return new LayoutItemSearchMemberRangeBinding((LinearLayout) rootView, rlBackground,
                    rlBottomMargin, slValue, tvTitle, tvValue);
        }
        // This line is reached only through a break, so id is always the id that was just missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
