/*
 * Wraps one inflated card layout and exposes 31 of its descendant views as final fields, so
 * callers reach them without repeated lookups. Control goes from either inflate overload through
 * LayoutInflater into bind, or straight into bind when a view tree already exists. bind finds
 * every required child by id in a fixed order and passes them all to the private constructor. The
 * root must be a RelativeLayout and every listed child must be present, or bind throws instead of
 * returning a partial binding. An instance holds no other state, so each binding stays tied to the
 * one view tree it was built from.
 */
package com.seldanex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldanex.android.R;
import com.google.android.material.card.MaterialCardView;

public final class ItemYesNoCardBinding implements ViewBinding {
    /**
     * Root of the inflated tree and the only view not found by id: bind casts the view it was
     * given and stores it here, and getRoot returns it.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Each public view field is set once in the constructor from a lookup that passed its null
     * check in bind, so none is null on a binding that bind returned.
     */
    @NonNull
    public final CardView cvBlog;

    @NonNull
    public final CardView cvLastLoginTime;

    @NonNull
    public final ImageView itemSwipeLeftIndicator;

    @NonNull
    public final ImageView itemSwipeRightIndicator;

    @NonNull
    public final ImageView ivAccept;

    @NonNull
    public final ImageView ivInfo;

    @NonNull
    public final ImageView ivLikedIcon;

    @NonNull
    public final ImageView ivLikedYou;

    @NonNull
    public final ImageView ivPhoto;

    @NonNull
    public final ImageView ivPhotoPlaceHolder;

    @NonNull
    public final ImageView ivShadow;

    @NonNull
    public final ImageView ivSuperLikedIcon;

    @NonNull
    public final LinearLayout llBottom;

    @NonNull
    public final LinearLayout llLikedBubble;

    @NonNull
    public final LinearLayout llSuperLikedBubble;

    @NonNull
    public final MaterialCardView mcv;

    @NonNull
    public final RelativeLayout rlCardParent;

    @NonNull
    public final RelativeLayout rlHot;

    @NonNull
    public final RelativeLayout rlLeft;

    @NonNull
    public final RelativeLayout rlLikedChild;

    @NonNull
    public final RelativeLayout rlParent;

    @NonNull
    public final RelativeLayout rlRight;

    @NonNull
    public final RelativeLayout rlSuperLikedChild;

    @NonNull
    public final RelativeLayout rlYesNoText;

    @NonNull
    public final TextView tvAge;

    @NonNull
    public final TextView tvBlog;

    @NonNull
    public final TextView tvLastLoginTime;

    @NonNull
    public final TextView tvLikedMessage;

    @NonNull
    public final TextView tvLocation;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvSuperLikedMessage;

    private ItemYesNoCardBinding(@NonNull RelativeLayout rootView, @NonNull CardView cvBlog,
            @NonNull CardView cvLastLoginTime, @NonNull ImageView itemSwipeLeftIndicator,
            @NonNull ImageView itemSwipeRightIndicator, @NonNull ImageView ivAccept,
            @NonNull ImageView ivInfo, @NonNull ImageView ivLikedIcon, @NonNull ImageView ivLikedYou,
            @NonNull ImageView ivPhoto, @NonNull ImageView ivPhotoPlaceHolder,
            @NonNull ImageView ivShadow, @NonNull ImageView ivSuperLikedIcon,
            @NonNull LinearLayout llBottom, @NonNull LinearLayout llLikedBubble,
            @NonNull LinearLayout llSuperLikedBubble, @NonNull MaterialCardView mcv,
            @NonNull RelativeLayout rlCardParent, @NonNull RelativeLayout rlHot,
            @NonNull RelativeLayout rlLeft, @NonNull RelativeLayout rlLikedChild,
            @NonNull RelativeLayout rlParent, @NonNull RelativeLayout rlRight,
            @NonNull RelativeLayout rlSuperLikedChild, @NonNull RelativeLayout rlYesNoText,
            @NonNull TextView tvAge, @NonNull TextView tvBlog, @NonNull TextView tvLastLoginTime,
            @NonNull TextView tvLikedMessage, @NonNull TextView tvLocation, @NonNull TextView tvName,
            @NonNull TextView tvSuperLikedMessage) {
        this.rootView = rootView;
        this.cvBlog = cvBlog;
        this.cvLastLoginTime = cvLastLoginTime;
        this.itemSwipeLeftIndicator = itemSwipeLeftIndicator;
        this.itemSwipeRightIndicator = itemSwipeRightIndicator;
        this.ivAccept = ivAccept;
        this.ivInfo = ivInfo;
        this.ivLikedIcon = ivLikedIcon;
        this.ivLikedYou = ivLikedYou;
        this.ivPhoto = ivPhoto;
        this.ivPhotoPlaceHolder = ivPhotoPlaceHolder;
        this.ivShadow = ivShadow;
        this.ivSuperLikedIcon = ivSuperLikedIcon;
        this.llBottom = llBottom;
        this.llLikedBubble = llLikedBubble;
        this.llSuperLikedBubble = llSuperLikedBubble;
        this.mcv = mcv;
        this.rlCardParent = rlCardParent;
        this.rlHot = rlHot;
        this.rlLeft = rlLeft;
        this.rlLikedChild = rlLikedChild;
        this.rlParent = rlParent;
        this.rlRight = rlRight;
        this.rlSuperLikedChild = rlSuperLikedChild;
        this.rlYesNoText = rlYesNoText;
        this.tvAge = tvAge;
        this.tvBlog = tvBlog;
        this.tvLastLoginTime = tvLastLoginTime;
        this.tvLikedMessage = tvLikedMessage;
        this.tvLocation = tvLocation;
        this.tvName = tvName;
        this.tvSuperLikedMessage = tvSuperLikedMessage;
    }

    /**
     * Returns the view bind was given, typed as RelativeLayout so callers need no cast.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Uses no parent and no attachment; with a null parent LayoutInflater has no parent to build
     * layout params from, so the root gets its params only once something adds it to a container.
     */
    @NonNull
    public static ItemYesNoCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is passed to LayoutInflater with attachToRoot false even when attachToParent is
     * true, so the parent only supplies layout params and the returned root is the inflated layout
     * itself, not the parent. Attachment happens afterwards through addView, so a true
     * attachToParent needs a non-null parent.
     */
    @NonNull
    public static ItemYesNoCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_yes_no_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the optional addView, so a missing child throws only after the root has
        // already been added to the parent.
        return bind(root);
    }

    /**
     * Finds each child id in turn under rootView and stops at the first miss. id is written before
     * each lookup, so when the labeled block is left early it still holds the id that failed, and
     * the throw after the block uses it.
     */
    @NonNull
    public static ItemYesNoCardBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Leaving this labeled block through break is the only way to reach the throw; a full pass
        // returns from inside it.
        missingId: {
            id = R.id.cvBlog;
            // findChildViewById searches the children of rootView and their descendants but not
            // rootView itself, and returns null when rootView is not a ViewGroup; that case fails
            // this first check and reports the cvBlog id.
            CardView cvBlog = ViewBindings.findChildViewById(rootView, id);
            if (cvBlog == null) {
                break missingId;
            }

            id = R.id.cvLastLoginTime;
            // The lookup's result type is inferred from the variable it is assigned to, so if a
            // layout gives this id to a different widget class, a ClassCastException is thrown
            // here instead of the null branch being taken.
            CardView cvLastLoginTime = ViewBindings.findChildViewById(rootView, id);
            if (cvLastLoginTime == null) {
                break missingId;
            }

            id = R.id.item_swipe_left_indicator;
            ImageView itemSwipeLeftIndicator = ViewBindings.findChildViewById(rootView, id);
            if (itemSwipeLeftIndicator == null) {
                break missingId;
            }

            id = R.id.item_swipe_right_indicator;
            ImageView itemSwipeRightIndicator = ViewBindings.findChildViewById(rootView, id);
            if (itemSwipeRightIndicator == null) {
                break missingId;
            }

            id = R.id.ivAccept;
            ImageView ivAccept = ViewBindings.findChildViewById(rootView, id);
            if (ivAccept == null) {
                break missingId;
            }

            id = R.id.ivInfo;
            ImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
            if (ivInfo == null) {
                break missingId;
            }

            id = R.id.ivLikedIcon;
            ImageView ivLikedIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivLikedIcon == null) {
                break missingId;
            }

            id = R.id.ivLikedYou;
            ImageView ivLikedYou = ViewBindings.findChildViewById(rootView, id);
            if (ivLikedYou == null) {
                break missingId;
            }

            id = R.id.ivPhoto;
            ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
            if (ivPhoto == null) {
                break missingId;
            }

            id = R.id.ivPhotoPlaceHolder;
            ImageView ivPhotoPlaceHolder = ViewBindings.findChildViewById(rootView, id);
            if (ivPhotoPlaceHolder == null) {
                break missingId;
            }

            id = R.id.ivShadow;
            ImageView ivShadow = ViewBindings.findChildViewById(rootView, id);
            if (ivShadow == null) {
                break missingId;
            }

            id = R.id.ivSuperLikedIcon;
            ImageView ivSuperLikedIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivSuperLikedIcon == null) {
                break missingId;
            }

            id = R.id.llBottom;
            LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
            if (llBottom == null) {
                break missingId;
            }

            id = R.id.llLikedBubble;
            LinearLayout llLikedBubble = ViewBindings.findChildViewById(rootView, id);
            if (llLikedBubble == null) {
                break missingId;
            }

            id = R.id.llSuperLikedBubble;
            LinearLayout llSuperLikedBubble = ViewBindings.findChildViewById(rootView, id);
            if (llSuperLikedBubble == null) {
                break missingId;
            }

            id = R.id.mcv;
            MaterialCardView mcv = ViewBindings.findChildViewById(rootView, id);
            if (mcv == null) {
                break missingId;
            }

            id = R.id.rlCardParent;
            RelativeLayout rlCardParent = ViewBindings.findChildViewById(rootView, id);
            if (rlCardParent == null) {
                break missingId;
            }

            id = R.id.rlHot;
            RelativeLayout rlHot = ViewBindings.findChildViewById(rootView, id);
            if (rlHot == null) {
                break missingId;
            }

            id = R.id.rlLeft;
            RelativeLayout rlLeft = ViewBindings.findChildViewById(rootView, id);
            if (rlLeft == null) {
                break missingId;
            }

            id = R.id.rlLikedChild;
            RelativeLayout rlLikedChild = ViewBindings.findChildViewById(rootView, id);
            if (rlLikedChild == null) {
                break missingId;
            }

            id = R.id.rlParent;
            RelativeLayout rlParent = ViewBindings.findChildViewById(rootView, id);
            if (rlParent == null) {
                break missingId;
            }

            id = R.id.rlRight;
            RelativeLayout rlRight = ViewBindings.findChildViewById(rootView, id);
            if (rlRight == null) {
                break missingId;
            }

            id = R.id.rlSuperLikedChild;
            RelativeLayout rlSuperLikedChild = ViewBindings.findChildViewById(rootView, id);
            if (rlSuperLikedChild == null) {
                break missingId;
            }

            id = R.id.rlYesNoText;
            RelativeLayout rlYesNoText = ViewBindings.findChildViewById(rootView, id);
            if (rlYesNoText == null) {
                break missingId;
            }

            // Worked case: if the layout lacked tvAge, the 24 lookups before it pass, id is left
            // holding the tvAge id, the break skips the remaining six, and the exception names
            // tvAge.
            id = R.id.tvAge;
            TextView tvAge = ViewBindings.findChildViewById(rootView, id);
            if (tvAge == null) {
                break missingId;
            }

            id = R.id.tvBlog;
            TextView tvBlog = ViewBindings.findChildViewById(rootView, id);
            if (tvBlog == null) {
                break missingId;
            }

            id = R.id.tvLastLoginTime;
            TextView tvLastLoginTime = ViewBindings.findChildViewById(rootView, id);
            if (tvLastLoginTime == null) {
                break missingId;
            }

            id = R.id.tvLikedMessage;
            TextView tvLikedMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvLikedMessage == null) {
                break missingId;
            }

            id = R.id.tvLocation;
            TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
            if (tvLocation == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvSuperLikedMessage;
            TextView tvSuperLikedMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvSuperLikedMessage == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a RelativeLayout. It runs only
            // after every child lookup has succeeded, so a tree with both a wrong root type and a
            // missing child reports the missing id first.
            return new ItemYesNoCardBinding((RelativeLayout) rootView, cvBlog, cvLastLoginTime,
                    itemSwipeLeftIndicator, itemSwipeRightIndicator, ivAccept, ivInfo, ivLikedIcon,
                    ivLikedYou, ivPhoto, ivPhotoPlaceHolder, ivShadow, ivSuperLikedIcon, llBottom,
                    llLikedBubble, llSuperLikedBubble, mcv, rlCardParent, rlHot, rlLeft,
                    rlLikedChild, rlParent, rlRight, rlSuperLikedChild, rlYesNoText, tvAge, tvBlog,
                    tvLastLoginTime, tvLikedMessage, tvLocation, tvName, tvSuperLikedMessage);
        }
        // getResourceName turns the failing int id into its readable name in package:type/entry
        // form, for example one ending in id/tvAge, so the message points at the layout entry
        // rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means no caller ever gets a binding with absent
        // views.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
