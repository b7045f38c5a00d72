/*
 * Binds the scene-editing layout, a RelativeLayout root holding a Toolbar, three RecyclerView
 * lists, several titles and a tips area, to typed fields. The inflate overloads build the tree
 * from the layout resource and pass it to bind. bind checks fourteen IDs in a fixed order and
 * hands the found views to the private constructor. If any check fails, no binding is created and
 * a NullPointerException names the missing ID. The finished binding only holds references: it sets
 * no adapters, listeners or text.
 */
package com.seldanex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldanex.android.R;

/**
 * Holds the private root plus fourteen public fields, one for each ID that bind looks up; none of
 * the public fields refers to the root itself.
 */
public final class ActivityEditSceneBinding implements ViewBinding {
    public final ImageView ivActionBack;
    public final ImageView ivTips;
    public final TextView myToolbarTitle;
    /**
     * The three RecyclerView fields only reference the widgets. No adapter or layout manager is
     * set in this class, so the caller must attach them before the lists show anything.
     */
    public final RecyclerView recyclerViewItem;
    public final RecyclerView recyclerViewLocation;
    public final RecyclerView recyclerViewTime;
    private final RelativeLayout rootView;
    public final RelativeLayout rlButton;
    public final RelativeLayout rlTips;
    public final Toolbar toolbar;
    public final TextView tvEditItemTitle;
    public final TextView tvEditLocationTitle;
    public final TextView tvEditTimeTitle;
    public final TextView tvTips;
    /**
     * Typed as a plain View, so bind accepts any view type that carries the viewTipsBg ID.
     */
    public final View viewTipsBg;

    /**
     * Called only from bind, after all fourteen lookups have returned non-null views.
     */
    private ActivityEditSceneBinding(RelativeLayout rootView, ImageView ivActionBack, ImageView ivTips, TextView myToolbarTitle, RecyclerView recyclerViewItem, RecyclerView recyclerViewLocation, RecyclerView recyclerViewTime, RelativeLayout rlButton, RelativeLayout rlTips, Toolbar toolbar, TextView tvEditItemTitle, TextView tvEditLocationTitle, TextView tvEditTimeTitle, TextView tvTips, View viewTipsBg) {
        this.rootView = rootView;
        this.ivActionBack = ivActionBack;
        this.ivTips = ivTips;
        this.myToolbarTitle = myToolbarTitle;
        this.recyclerViewItem = recyclerViewItem;
        this.recyclerViewLocation = recyclerViewLocation;
        this.recyclerViewTime = recyclerViewTime;
        this.rlButton = rlButton;
        this.rlTips = rlTips;
        this.toolbar = toolbar;
        this.tvEditItemTitle = tvEditItemTitle;
        this.tvEditLocationTitle = tvEditLocationTitle;
        this.tvEditTimeTitle = tvEditTimeTitle;
        this.tvTips = tvTips;
        this.viewTipsBg = viewTipsBg;
    }

    @Override // androidx.viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static ActivityEditSceneBinding inflate(LayoutInflater layoutInflater) {
        // Passes a null parent and false, so the returned tree is detached and its root layout
        // parameters are not resolved against a container.
        return inflate(layoutInflater, null, false);
    }

    public static ActivityEditSceneBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The inflater never attaches the view itself; addView does it afterwards when
        // attachToParent is true. Passing a null viewGroup together with true makes that call
        // throw.
        View inflate = layoutInflater.inflate(R.layout.activity_edit_scene, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ActivityEditSceneBinding bind(View view) {
        // i always holds the ID currently being looked up, so the exception can name it. If the
        // first three lookups succeed but recyclerViewItem is absent, i is R.id.recyclerViewItem
        // when the loop of checks falls through, and the message names recyclerViewItem.
        int i = R.id.ivActionBack;
        ImageView imageView = ViewBindings.findChildViewById(view, R.id.ivActionBack);
        if (imageView != null) {
            i = R.id.ivTips;
            ImageView imageView2 = ViewBindings.findChildViewById(view, R.id.ivTips);
            if (imageView2 != null) {
                i = R.id.my_toolbar_title;
                TextView textView = ViewBindings.findChildViewById(view, R.id.my_toolbar_title);
                if (textView != null) {
                    i = R.id.recyclerViewItem;
                    RecyclerView recyclerView = ViewBindings.findChildViewById(view, R.id.recyclerViewItem);
                    if (recyclerView != null) {
                        i = R.id.recyclerViewLocation;
                        RecyclerView recyclerView2 = ViewBindings.findChildViewById(view, R.id.recyclerViewLocation);
                        if (recyclerView2 != null) {
                            i = R.id.recyclerViewTime;
                            RecyclerView recyclerView3 = ViewBindings.findChildViewById(view, R.id.recyclerViewTime);
                            if (recyclerView3 != null) {
                                i = R.id.rlButton;
                                RelativeLayout relativeLayout = ViewBindings.findChildViewById(view, R.id.rlButton);
                                if (relativeLayout != null) {
                                    i = R.id.rlTips;
                                    RelativeLayout relativeLayout2 = ViewBindings.findChildViewById(view, R.id.rlTips);
                                    if (relativeLayout2 != null) {
                                        i = R.id.toolbar;
                                        Toolbar toolbar = ViewBindings.findChildViewById(view, R.id.toolbar);
                                        if (toolbar != null) {
                                            i = R.id.tvEditItemTitle;
                                            TextView textView2 = ViewBindings.findChildViewById(view, R.id.tvEditItemTitle);
                                            if (textView2 != null) {
                                                i = R.id.tvEditLocationTitle;
                                                TextView textView3 = ViewBindings.findChildViewById(view, R.id.tvEditLocationTitle);
                                                if (textView3 != null) {
                                                    i = R.id.tvEditTimeTitle;
                                                    TextView textView4 = ViewBindings.findChildViewById(view, R.id.tvEditTimeTitle);
                                                    if (textView4 != null) {
                                                        i = R.id.tvTips;
                                                        TextView textView5 = ViewBindings.findChildViewById(view, R.id.tvTips);
                                                        if (textView5 != null) {
                                                            i = R.id.viewTipsBg;
                                                            // The last lookup covers the plain View, so a
                                                            // missing viewTipsBg is reported only after every
                                                            // earlier ID has been found.
                                                            View findViewById = ViewBindings.findChildViewById(view, R.id.viewTipsBg);
                                                            if (findViewById != null) {
                                                                // The root is cast here, inside the constructor
                                                                // call, so a root that is not a RelativeLayout
                                                                // throws ClassCastException only after all fourteen
                                                                // lookups have passed.
                                                                return new ActivityEditSceneBinding((RelativeLayout) view, imageView, imageView2, textView, recyclerView, recyclerView2, recyclerView3, relativeLayout, relativeLayout2, toolbar, textView2, textView3, textView4, textView5, findViewById);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the ID in i into its
        // resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
