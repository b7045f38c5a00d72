/*
 * Gives typed access to the views of the profile text-editing layout, whose root is a
 * RelativeLayout holding a Toolbar, an EditText and other views. The inflate overloads build the
 * tree from the layout resource and delegate to bind. bind looks up each required descendant by ID
 * in a fixed order and stops at the first one missing, throwing a NullPointerException that names
 * it. Once built, the binding keeps final references to that one tree.
 */
package com.seldanex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldanex.android.R;

public final class ActivityEditProfileTextBinding implements ViewBinding {
    public final LinearLayout btnSave;
    public final CardView cardViewLayout1;
    public final ImageView ivActionBack;
    public final ImageView ivRejectIcon;
    public final TextView lblReject;
    public final TextView myToolbarTitle;
    public final RelativeLayout parentLayout;
    public final LinearLayout rejectLayout;
    /**
     * getRoot returns this. parentLayout points to the same RelativeLayout object, because bind
     * passes the cast root view for both parameters.
     */
    private final RelativeLayout rootView;
    public final Toolbar toolbar;

    public final TextView tvName;
    public final TextView tvResendEmail;
    public final EditText txtEdit;

    /**
     * The parameter order must match the argument order in bind, where rootView and parentLayout
     * receive the same object.
     */
    private ActivityEditProfileTextBinding(RelativeLayout rootView, LinearLayout btnSave, CardView cardViewLayout1, ImageView ivActionBack, ImageView ivRejectIcon, TextView lblReject, TextView myToolbarTitle, RelativeLayout parentLayout, LinearLayout rejectLayout, Toolbar toolbar, TextView tvName, TextView tvResendEmail, EditText txtEdit) {
        this.rootView = rootView;
        this.btnSave = btnSave;
        this.cardViewLayout1 = cardViewLayout1;
        this.ivActionBack = ivActionBack;
        this.ivRejectIcon = ivRejectIcon;
        this.lblReject = lblReject;
        this.myToolbarTitle = myToolbarTitle;
        this.parentLayout = parentLayout;
        this.rejectLayout = rejectLayout;
        this.toolbar = toolbar;
        this.tvName = tvName;
        this.tvResendEmail = tvResendEmail;
        this.txtEdit = txtEdit;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static ActivityEditProfileTextBinding inflate(LayoutInflater layoutInflater) {
        // Equivalent to the three-argument form with no parent and no attachment, so the caller
        // must place getRoot into a container or window itself.
        return inflate(layoutInflater, null, false);
    }

    public static ActivityEditProfileTextBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Attachment is done by addView after inflation rather than by the inflater. viewGroup may
        // be null only when attachToParent is false; with true and a null viewGroup, the addView
        // call throws.
        View inflate = layoutInflater.inflate(R.layout.activity_edit_profile_text, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ActivityEditProfileTextBinding bind(View view) {
        // Each step stores the next ID in i before its lookup, so the exception names the first
        // view that is absent. With btnSave, cardViewLayout1 and ivActionBack present and
        // ivRejectIcon absent, the message names ivRejectIcon.
        int i = R.id.btnSave;
        LinearLayout linearLayout = ViewBindings.findChildViewById(view, R.id.btnSave);
        if (linearLayout != null) {
            i = R.id.cardViewLayout1;
            CardView cardView = ViewBindings.findChildViewById(view, R.id.cardViewLayout1);
            if (cardView != null) {
                i = R.id.ivActionBack;
                ImageView imageView = ViewBindings.findChildViewById(view, R.id.ivActionBack);
                if (imageView != null) {
                    i = R.id.ivRejectIcon;
                    ImageView imageView2 = ViewBindings.findChildViewById(view, R.id.ivRejectIcon);
                    if (imageView2 != null) {
                        i = R.id.lblReject;
                        TextView textView = ViewBindings.findChildViewById(view, R.id.lblReject);
                        if (textView != null) {
                            i = R.id.my_toolbar_title;
                            TextView textView2 = ViewBindings.findChildViewById(view, R.id.my_toolbar_title);
                            if (textView2 != null) {
                                // The root is taken by a cast, not a lookup, since
                                // findChildViewById searches only below view. A root of another
                                // type throws ClassCastException here, after the first six lookups
                                // have already passed.
                                RelativeLayout relativeLayout = (RelativeLayout) view;
                                i = R.id.reject_layout;
                                LinearLayout linearLayout2 = ViewBindings.findChildViewById(view, R.id.reject_layout);
                                if (linearLayout2 != null) {
                                    i = R.id.toolbar;
                                    Toolbar toolbar = ViewBindings.findChildViewById(view, R.id.toolbar);
                                    if (toolbar != null) {
                                        i = R.id.tvName;
                                        TextView textView3 = ViewBindings.findChildViewById(view, R.id.tvName);
                                        if (textView3 != null) {
                                            i = R.id.tvResendEmail;
                                            TextView textView4 = ViewBindings.findChildViewById(view, R.id.tvResendEmail);
                                            if (textView4 != null) {
                                                i = R.id.txtEdit;
                                                EditText editText = ViewBindings.findChildViewById(view, R.id.txtEdit);
                                                if (editText != null) {
                                                    // relativeLayout appears twice, as rootView and as
                                                    // parentLayout.
                                                    return new ActivityEditProfileTextBinding(relativeLayout, linearLayout, cardView, imageView, imageView2, textView, textView2, relativeLayout, linearLayout2, toolbar, textView3, textView4, editText);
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
        // Reached only when a lookup returned null. The ID left in i is resolved to its resource
        // name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
