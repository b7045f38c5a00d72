/*
 * Binds the emergency-contact layout, a RelativeLayout root holding three EditText fields, a close
 * icon, a confirm control and title texts, to typed fields. The inflate overloads build the tree
 * from the layout resource and pass it to bind. bind looks up twelve IDs in a fixed order and
 * casts the root. If all succeed, it calls the private constructor; otherwise it throws a
 * NullPointerException naming the first missing ID. The binding only holds references and reads or
 * writes no field contents.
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

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldanex.android.R;

public final class ActivityEmergencyContactBinding implements ViewBinding {
    /**
     * A RelativeLayout found by its own ID, separate from the root and from popupBg.
     */
    public final RelativeLayout btnConfirm;
    public final CardView cardView;
    public final EditText etCountryCode;
    public final EditText etEmail;
    public final EditText etPhone;
    public final ImageView ivClose;
    /**
     * The same RelativeLayout object as rootView, because bind passes the cast root for both.
     */
    public final RelativeLayout popupBg;
    public final LinearLayout popupParent;
    private final RelativeLayout rootView;
    public final RelativeLayout rlCountryCode;
    public final RelativeLayout rlInput;
    public final TextView tvALertButtonText;
    public final TextView tvOr;
    public final TextView tvPopUpTitle;

    /**
     * The parameter order must match the argument list in bind, where rootView and popupBg receive
     * the same object.
     */
    private ActivityEmergencyContactBinding(RelativeLayout rootView, RelativeLayout btnConfirm, CardView cardView, EditText etCountryCode, EditText etEmail, EditText etPhone, ImageView ivClose, RelativeLayout popupBg, LinearLayout popupParent, RelativeLayout rlCountryCode, RelativeLayout rlInput, TextView tvALertButtonText, TextView tvOr, TextView tvPopUpTitle) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.cardView = cardView;
        this.etCountryCode = etCountryCode;
        this.etEmail = etEmail;
        this.etPhone = etPhone;
        this.ivClose = ivClose;
        this.popupBg = popupBg;
        this.popupParent = popupParent;
        this.rlCountryCode = rlCountryCode;
        this.rlInput = rlInput;
        this.tvALertButtonText = tvALertButtonText;
        this.tvOr = tvOr;
        this.tvPopUpTitle = tvPopUpTitle;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static ActivityEmergencyContactBinding inflate(LayoutInflater layoutInflater) {
        // Passes no parent and no attachment, so the caller must add getRoot to a container
        // itself.
        return inflate(layoutInflater, null, false);
    }

    public static ActivityEmergencyContactBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The inflater never attaches; addView does so afterwards when attachToParent is true,
        // which throws if viewGroup is null.
        View inflate = layoutInflater.inflate(R.layout.activity_emergency_contact, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ActivityEmergencyContactBinding bind(View view) {
        // i is updated before each lookup so the exception names the first absent view. With
        // btnConfirm, cardView and etCountryCode present but etEmail absent, the message names
        // etEmail.
        int i = R.id.btnConfirm;
        RelativeLayout relativeLayout = ViewBindings.findChildViewById(view, R.id.btnConfirm);
        if (relativeLayout != null) {
            i = R.id.cardView;
            CardView cardView = ViewBindings.findChildViewById(view, R.id.cardView);
            if (cardView != null) {
                i = R.id.etCountryCode;
                EditText editText = ViewBindings.findChildViewById(view, R.id.etCountryCode);
                if (editText != null) {
                    i = R.id.etEmail;
                    EditText editText2 = ViewBindings.findChildViewById(view, R.id.etEmail);
                    if (editText2 != null) {
                        i = R.id.etPhone;
                        EditText editText3 = ViewBindings.findChildViewById(view, R.id.etPhone);
                        if (editText3 != null) {
                            i = R.id.ivClose;
                            ImageView imageView = ViewBindings.findChildViewById(view, R.id.ivClose);
                            if (imageView != null) {
                                // The root is cast rather than looked up, because
                                // findChildViewById searches only below view. A root of another
                                // type throws ClassCastException here, after six lookups have
                                // passed.
                                RelativeLayout relativeLayout2 = (RelativeLayout) view;
                                i = R.id.popup_parent;
                                LinearLayout linearLayout = ViewBindings.findChildViewById(view, R.id.popup_parent);
                                if (linearLayout != null) {
                                    i = R.id.rlCountryCode;
                                    RelativeLayout relativeLayout3 = ViewBindings.findChildViewById(view, R.id.rlCountryCode);
                                    if (relativeLayout3 != null) {
                                        i = R.id.rlInput;
                                        RelativeLayout relativeLayout4 = ViewBindings.findChildViewById(view, R.id.rlInput);
                                        if (relativeLayout4 != null) {
                                            i = R.id.tvALertButtonText;
                                            TextView textView = ViewBindings.findChildViewById(view, R.id.tvALertButtonText);
                                            if (textView != null) {
                                                i = R.id.tvOr;
                                                TextView textView2 = ViewBindings.findChildViewById(view, R.id.tvOr);
                                                if (textView2 != null) {
                                                    i = R.id.tvPopUpTitle;
                                                    TextView textView3 = ViewBindings.findChildViewById(view, R.id.tvPopUpTitle);
                                                    if (textView3 != null) {
                                                        // relativeLayout2 is passed twice, as rootView and
                                                        // as popupBg, while relativeLayout is the separately
                                                        // found btnConfirm.
                                                        return new ActivityEmergencyContactBinding(relativeLayout2, relativeLayout, cardView, editText, editText2, editText3, imageView, relativeLayout2, linearLayout, relativeLayout3, relativeLayout4, textView, textView2, textView3);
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
        // Reached only when a lookup returned null; the ID in i is resolved to its resource name
        // for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
