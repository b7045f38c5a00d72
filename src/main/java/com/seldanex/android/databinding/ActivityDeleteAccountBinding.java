/*
 * Binds the views of the delete-account layout to typed fields, so callers can reach them without
 * their own lookups. Either inflate overload turns the layout resource into a view tree and hands
 * it to bind. bind finds each required child by ID, casts the root to FrameLayout and passes
 * everything to the private constructor. bind can also be called directly on a tree that is
 * already inflated. All references are final, so one binding describes one view tree and never
 * changes after it is built.
 */
package com.seldanex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldanex.android.R;

public final class ActivityDeleteAccountBinding implements ViewBinding {
    public final ImageView ivClose;
    public final ImageView ivIcon;
    public final LinearLayout llButtons;
    /**
     * getRoot returns this view. popupBg refers to the same FrameLayout object, because bind
     * passes the cast root for both.
     */
    private final FrameLayout rootView;
    public final FrameLayout popupBg;
    public final LinearLayout popupParent;
    public final CardView rlCancel;
    public final CardView rlDelete;
    public final TextView tvCancel;
    public final TextView tvDelete;
    public final TextView tvMsg1;
    public final TextView tvMsg2;
    public final TextView tvPopUpTitle;

    /**
     * Only bind calls this private constructor, and it does so only after every lookup has
     * returned non-null, so no field of an instance is null.
     */
    private ActivityDeleteAccountBinding(FrameLayout rootView, ImageView ivClose, ImageView ivIcon, LinearLayout llButtons, FrameLayout popupBg, LinearLayout popupParent, CardView rlCancel, CardView rlDelete, TextView tvCancel, TextView tvDelete, TextView tvMsg1, TextView tvMsg2, TextView tvPopUpTitle) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.ivIcon = ivIcon;
        this.llButtons = llButtons;
        this.popupBg = popupBg;
        this.popupParent = popupParent;
        this.rlCancel = rlCancel;
        this.rlDelete = rlDelete;
        this.tvCancel = tvCancel;
        this.tvDelete = tvDelete;
        this.tvMsg1 = tvMsg1;
        this.tvMsg2 = tvMsg2;
        this.tvPopUpTitle = tvPopUpTitle;
    }

    @Override // androidx.viewbinding.ViewBinding
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static ActivityDeleteAccountBinding inflate(LayoutInflater layoutInflater) {
        // Inflates with no parent, so the root's layout parameters are not resolved against any
        // container and the tree stays detached until the caller adds it somewhere.
        return inflate(layoutInflater, null, false);
    }

    public static ActivityDeleteAccountBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The inflater is always told not to attach, and addView is called afterwards when
        // attachToParent is true. A null viewGroup therefore works only with false; with true, the
        // addView call fails.
        View inflate = layoutInflater.inflate(R.layout.activity_delete_account, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ActivityDeleteAccountBinding bind(View view) {
        // i is set to each ID just before that ID's lookup, so the exception below names the first
        // view that is absent. For example, if ivClose and ivIcon are found but llButtons is not,
        // the message names llButtons and no later IDs are checked.
        int i = R.id.ivClose;
        ImageView imageView = ViewBindings.findChildViewById(view, R.id.ivClose);
        if (imageView != null) {
            i = R.id.ivIcon;
            ImageView imageView2 = ViewBindings.findChildViewById(view, R.id.ivIcon);
            if (imageView2 != null) {
                i = R.id.llButtons;
                LinearLayout linearLayout = ViewBindings.findChildViewById(view, R.id.llButtons);
                if (linearLayout != null) {
                    // The root is cast rather than searched for, because findChildViewById looks
                    // only among the descendants of the given view. If the tree's root is not a
                    // FrameLayout, this cast throws ClassCastException before popup_parent is
                    // checked.
                    FrameLayout frameLayout = (FrameLayout) view;
                    i = R.id.popup_parent;
                    LinearLayout linearLayout2 = ViewBindings.findChildViewById(view, R.id.popup_parent);
                    if (linearLayout2 != null) {
                        i = R.id.rlCancel;
                        CardView cardView = ViewBindings.findChildViewById(view, R.id.rlCancel);
                        if (cardView != null) {
                            i = R.id.rlDelete;
                            CardView cardView2 = ViewBindings.findChildViewById(view, R.id.rlDelete);
                            if (cardView2 != null) {
                                i = R.id.tvCancel;
                                TextView textView = ViewBindings.findChildViewById(view, R.id.tvCancel);
                                if (textView != null) {
                                    i = R.id.tvDelete;
                                    TextView textView2 = ViewBindings.findChildViewById(view, R.id.tvDelete);
                                    if (textView2 != null) {
                                        i = R.id.tvMsg1;
                                        TextView textView3 = ViewBindings.findChildViewById(view, R.id.tvMsg1);
                                        if (textView3 != null) {
                                            i = R.id.tvMsg2;
                                            TextView textView4 = ViewBindings.findChildViewById(view, R.id.tvMsg2);
                                            if (textView4 != null) {
                                                i = R.id.tvPopUpTitle;
                                                TextView textView5 = ViewBindings.findChildViewById(view, R.id.tvPopUpTitle);
                                                if (textView5 != null) {
                                                    // frameLayout and the cast view are the same object;
                                                    // they fill both rootView and popupBg.
                                                    return new ActivityDeleteAccountBinding((FrameLayout) view, imageView, imageView2, linearLayout, frameLayout, linearLayout2, cardView, cardView2, textView, textView2, textView3, textView4, textView5);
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
        // Reached only when a lookup returned null. getResourceName turns the ID left in i into
        // its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
