/*
 * Binds the navigation drawer header layout, whose root is a FrameLayout, and exposes 24 typed
 * view fields to callers. llNavHeader is the root itself, and the other 23 are found by id in
 * bind, which checks them in a fixed order. inflate always goes through bind, so an incomplete
 * layout fails at inflation time with a NullPointerException naming the first missing id. A child
 * of the wrong class, or a root that is not a FrameLayout, fails with ClassCastException. The
 * constructor is private, so the only ways to get a binding are inflate and bind.
 */
package com.seldanex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldanex.android.R;

/**
 * A view binding for the nav_header_navigation_draw.xml layout
 */
public final class NavHeaderNavigationDrawBinding implements ViewBinding {
    /**
     * Private and returned by getRoot. It is the same object as llNavHeader.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * The three browseRecord containers, the three ivBrowseRecordPhoto images, the three ivNewIcon
     * images and the three viewNewCircle views are bound as separate numbered fields, each under
     * its own id.
     */
    @NonNull
    public final ConstraintLayout browseRecord1;

    @NonNull
    public final ConstraintLayout browseRecord2;

    @NonNull
    public final ConstraintLayout browseRecord3;

    @NonNull
    public final ImageView ivBrowseRecordPhoto1;

    @NonNull
    public final ImageView ivBrowseRecordPhoto2;

    @NonNull
    public final ImageView ivBrowseRecordPhoto3;

    @NonNull
    public final ImageView ivNavHeaderIcon;

    @NonNull
    public final ImageView ivNewIcon1;

    @NonNull
    public final ImageView ivNewIcon2;

    @NonNull
    public final ImageView ivNewIcon3;

    @NonNull
    public final ImageView ivTitleNewIcon;

    /**
     * This field has no lookup of its own. bind casts the root into it, so it aliases rootView.
     */
    @NonNull
    public final FrameLayout llNavHeader;

    @NonNull
    public final LinearLayout llVIPSection;

    /**
     * Typed CardView, so the view under R.id.llVipInfo must be a CardView or the assignment in
     * bind throws ClassCastException.
     */
    @NonNull
    public final CardView llVipInfo;

    @NonNull
    public final CardView photoCardView;

    @NonNull
    public final RelativeLayout rlPhoto;

    @NonNull
    public final TextView tvBrowseRecordCount;

    @NonNull
    public final TextView tvLocation;

    @NonNull
    public final TextView tvNavHeaderName;

    @NonNull
    public final TextView tvVipExpireDate;

    @NonNull
    public final LinearLayout viewBrowseRecord;

    /**
     * Typed plain View, so any view class under these ids satisfies bind without a cast failure.
     */
    @NonNull
    public final View viewNewCircle1;

    @NonNull
    public final View viewNewCircle2;

    @NonNull
    public final View viewNewCircle3;

    /**
     * The parameters are positional, and many share a type: ConstraintLayout three times,
     * ImageView eight times, TextView four times. Swapping two of the same type in bind compiles
     * but wires the wrong views, so a field added here needs a matching lookup and argument in the
     * same position.
     */
    private NavHeaderNavigationDrawBinding(@NonNull FrameLayout rootView,
                                           @NonNull ConstraintLayout browseRecord1, @NonNull ConstraintLayout browseRecord2,
                                           @NonNull ConstraintLayout browseRecord3, @NonNull ImageView ivBrowseRecordPhoto1,
                                           @NonNull ImageView ivBrowseRecordPhoto2, @NonNull ImageView ivBrowseRecordPhoto3,
                                           @NonNull ImageView ivNavHeaderIcon, @NonNull ImageView ivNewIcon1, @NonNull ImageView ivNewIcon2,
                                           @NonNull ImageView ivNewIcon3, @NonNull ImageView ivTitleNewIcon,
                                           @NonNull FrameLayout llNavHeader, @NonNull LinearLayout llVIPSection,
                                           @NonNull CardView llVipInfo, @NonNull CardView photoCardView,
                                           @NonNull RelativeLayout rlPhoto, @NonNull TextView tvBrowseRecordCount,
                                           @NonNull TextView tvLocation, @NonNull TextView tvNavHeaderName,
                                           @NonNull TextView tvVipExpireDate, @NonNull LinearLayout viewBrowseRecord,
                                           @NonNull View viewNewCircle1, @NonNull View viewNewCircle2, @NonNull View viewNewCircle3) {
        this.rootView = rootView;
        this.browseRecord1 = browseRecord1;
        this.browseRecord2 = browseRecord2;
        this.browseRecord3 = browseRecord3;
        this.ivBrowseRecordPhoto1 = ivBrowseRecordPhoto1;
        this.ivBrowseRecordPhoto2 = ivBrowseRecordPhoto2;
        this.ivBrowseRecordPhoto3 = ivBrowseRecordPhoto3;
        this.ivNavHeaderIcon = ivNavHeaderIcon;
        this.ivNewIcon1 = ivNewIcon1;
        this.ivNewIcon2 = ivNewIcon2;
        this.ivNewIcon3 = ivNewIcon3;
        this.ivTitleNewIcon = ivTitleNewIcon;
        this.llNavHeader = llNavHeader;
        this.llVIPSection = llVIPSection;
        this.llVipInfo = llVipInfo;
        this.photoCardView = photoCardView;
        this.rlPhoto = rlPhoto;
        this.tvBrowseRecordCount = tvBrowseRecordCount;
        this.tvLocation = tvLocation;
        this.tvNavHeaderName = tvNavHeaderName;
        this.tvVipExpireDate = tvVipExpireDate;
        this.viewBrowseRecord = viewBrowseRecord;
        this.viewNewCircle1 = viewNewCircle1;
        this.viewNewCircle2 = viewNewCircle2;
        this.viewNewCircle3 = viewNewCircle3;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NavHeaderNavigationDrawBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NavHeaderNavigationDrawBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if any, only lends layout params. The root is added by addView below, which
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.nav_header_navigation_draw, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NavHeaderNavigationDrawBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Lookups run in field order, and a break leaves id at the one that failed. For example,
        // if every view through ivNewIcon1 is found but ivNewIcon2 is not, id is R.id.ivNewIcon2
        // and none of the later lookups run.
        missingId: {
            id = R.id.browseRecord1;
            ConstraintLayout browseRecord1 = ViewBindings.findChildViewById(rootView, id);
            if (browseRecord1 == null) {
                break missingId;
            }

            id = R.id.browseRecord2;
            ConstraintLayout browseRecord2 = ViewBindings.findChildViewById(rootView, id);
            if (browseRecord2 == null) {
                break missingId;
            }

            id = R.id.browseRecord3;
            ConstraintLayout browseRecord3 = ViewBindings.findChildViewById(rootView, id);
            if (browseRecord3 == null) {
                break missingId;
            }

            id = R.id.ivBrowseRecordPhoto1;
            ImageView ivBrowseRecordPhoto1 = ViewBindings.findChildViewById(rootView, id);
            if (ivBrowseRecordPhoto1 == null) {
                break missingId;
            }

            id = R.id.ivBrowseRecordPhoto2;
            ImageView ivBrowseRecordPhoto2 = ViewBindings.findChildViewById(rootView, id);
            if (ivBrowseRecordPhoto2 == null) {
                break missingId;
            }

            id = R.id.ivBrowseRecordPhoto3;
            ImageView ivBrowseRecordPhoto3 = ViewBindings.findChildViewById(rootView, id);
            if (ivBrowseRecordPhoto3 == null) {
                break missingId;
            }

            id = R.id.ivNavHeaderIcon;
            ImageView ivNavHeaderIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivNavHeaderIcon == null) {
                break missingId;
            }

            id = R.id.ivNewIcon1;
            ImageView ivNewIcon1 = ViewBindings.findChildViewById(rootView, id);
            if (ivNewIcon1 == null) {
                break missingId;
            }

            id = R.id.ivNewIcon2;
            ImageView ivNewIcon2 = ViewBindings.findChildViewById(rootView, id);
            if (ivNewIcon2 == null) {
                break missingId;
            }

            id = R.id.ivNewIcon3;
            ImageView ivNewIcon3 = ViewBindings.findChildViewById(rootView, id);
            if (ivNewIcon3 == null) {
                break missingId;
            }

            id = R.id.ivTitleNewIcon;
            ImageView ivTitleNewIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivTitleNewIcon == null) {
                break missingId;
            }

            // This cast sits in the middle of the sequence. With a root that is not a FrameLayout,
            // ClassCastException is thrown only after the first eleven lookups succeed. If any of
            // those eleven is missing, the missing-id exception is thrown first.
            FrameLayout llNavHeader = (FrameLayout) rootView;

            id = R.id.llVIPSection;
            LinearLayout llVIPSection = ViewBindings.findChildViewById(rootView, id);
            if (llVIPSection == null) {
                break missingId;
            }

            id = R.id.llVipInfo;
            CardView llVipInfo = ViewBindings.findChildViewById(rootView, id);
            if (llVipInfo == null) {
                break missingId;
            }

            // These two resource ids use underscores, unlike their fields, so a failure here is
            // reported under names such as photo_card_view rather than the field name.
            id = R.id.photo_card_view;
            CardView photoCardView = ViewBindings.findChildViewById(rootView, id);
            if (photoCardView == null) {
                break missingId;
            }

            id = R.id.rl_photo;
            RelativeLayout rlPhoto = ViewBindings.findChildViewById(rootView, id);
            if (rlPhoto == null) {
                break missingId;
            }

            id = R.id.tvBrowseRecordCount;
            TextView tvBrowseRecordCount = ViewBindings.findChildViewById(rootView, id);
            if (tvBrowseRecordCount == null) {
                break missingId;
            }

            id = R.id.tvLocation;
            TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
            if (tvLocation == null) {
                break missingId;
            }

            id = R.id.tvNavHeaderName;
            TextView tvNavHeaderName = ViewBindings.findChildViewById(rootView, id);
            if (tvNavHeaderName == null) {
                break missingId;
            }

            id = R.id.tvVipExpireDate;
            TextView tvVipExpireDate = ViewBindings.findChildViewById(rootView, id);
            if (tvVipExpireDate == null) {
                break missingId;
            }

            id = R.id.viewBrowseRecord;
            LinearLayout viewBrowseRecord = ViewBindings.findChildViewById(rootView, id);
            if (viewBrowseRecord == null) {
                break missingId;
            }

            // These three lookups assign to plain View, so unlike the earlier ones they cannot
            // throw ClassCastException.
            id = R.id.viewNewCircle1;
            View viewNewCircle1 = ViewBindings.findChildViewById(rootView, id);
            if (viewNewCircle1 == null) {
                break missingId;
            }

            id = R.id.viewNewCircle2;
            View viewNewCircle2 = ViewBindings.findChildViewById(rootView, id);
            if (viewNewCircle2 == null) {
                break missingId;
            }

            id = R.id.viewNewCircle3;
            View viewNewCircle3 = ViewBindings.findChildViewById(rootView, id);
            if (viewNewCircle3 == null) {
                break missingId;
            }

            // The 25 arguments must line up with the constructor's parameters. The root appears
            // both first and, through llNavHeader, again in the middle.
            return new NavHeaderNavigationDrawBinding((FrameLayout) rootView, browseRecord1,
                    browseRecord2, browseRecord3, ivBrowseRecordPhoto1, ivBrowseRecordPhoto2,
                    ivBrowseRecordPhoto3, ivNavHeaderIcon, ivNewIcon1, ivNewIcon2, ivNewIcon3,
                    ivTitleNewIcon, llNavHeader, llVIPSection, llVipInfo, photoCardView, rlPhoto,
                    tvBrowseRecordCount, tvLocation, tvNavHeaderName, tvVipExpireDate,
                    viewBrowseRecord, viewNewCircle1, viewNewCircle2, viewNewCircle3);
        }
        // Only the first of the 23 lookups to fail is reported. After that id is restored, the
        // next bind may stop at a later missing id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
