/*
 * Binds the email-confirmation layout: a FrameLayout root with two AppCompatButton views and a
 * LinearLayout found under the popup_bg ID. inflate builds the tree and passes it to bind. bind
 * checks the three IDs in order and throws a NullPointerException naming the first one missing.
 */
package com.seldanex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldanex.android.R;

public final class ActivityEmailConfirmationBinding implements ViewBinding {
    public final AppCompatButton btnClose;
    public final AppCompatButton btnResendEmail;
    private final FrameLayout rootView;
    /**
     * Unlike the root, popupBg is a separate LinearLayout looked up under popup_bg, so it is a
     * descendant of rootView rather than the root itself.
     */
    public final LinearLayout popupBg;

    private ActivityEmailConfirmationBinding(FrameLayout rootView, AppCompatButton btnClose, AppCompatButton btnResendEmail, LinearLayout popupBg) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.btnResendEmail = btnResendEmail;
        this.popupBg = popupBg;
    }

    @Override // androidx.viewbinding.ViewBinding
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static ActivityEmailConfirmationBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ActivityEmailConfirmationBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // addView runs only when attachToParent is true, so viewGroup may be null only when it is
        // false.
        View inflate = layoutInflater.inflate(R.layout.activity_email_confirmation, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ActivityEmailConfirmationBinding bind(View view) {
        // i tracks the ID being checked. If btnClose is found but btnResendEmail is not, the
        // message names btnResendEmail and popup_bg is never looked up.
        int i = R.id.btnClose;
        AppCompatButton appCompatButton = ViewBindings.findChildViewById(view, R.id.btnClose);
        if (appCompatButton != null) {
            i = R.id.btnResendEmail;
            AppCompatButton appCompatButton2 = ViewBindings.findChildViewById(view, R.id.btnResendEmail);
            if (appCompatButton2 != null) {
                i = R.id.popup_bg;
                LinearLayout linearLayout = ViewBindings.findChildViewById(view, R.id.popup_bg);
                if (linearLayout != null) {
                    // The root is cast only after all three lookups pass, so a non-FrameLayout
                    // root throws ClassCastException here.
                    return new ActivityEmailConfirmationBinding((FrameLayout) view, appCompatButton, appCompatButton2, linearLayout);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
