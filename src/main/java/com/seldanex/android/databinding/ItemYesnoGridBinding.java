/*
 * Holds one inflated grid item and exposes 21 of its descendant views as final fields, built along
 * the same path as the card binding above. Either inflate overload inflates the item_yesno_grid
 * layout and hands the root to bind, which finds each child by id in a fixed order and builds the
 * binding from them. A missing child ends bind with an exception naming its id, and a root that is
 * not a RelativeLayout ends it with a cast failure. Callers keep the binding and reach views
 * through its fields.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldanex.android.R;
import com.google.android.material.card.MaterialCardView;

public final class ItemYesnoGridBinding implements ViewBinding {
    /**
     * Set only through the cast in bind; getRoot returns this same view.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Every public view field is set once in the constructor, from a lookup that bind has checked
     * for null.
     */
    @NonNull
    public final MaterialCardView cardview;

    @NonNull
    public final ImageView itemMemberPhoto;

    @NonNull
    public final ImageView ivChat;

    @NonNull
    public final ImageView ivLike;

    @NonNull
    public final ImageView ivNewMatchedLabel;

    @NonNull
    public final ImageView ivVoice;

    @NonNull
    public final LinearLayout llButtons;

    /**
     * The declared type here and on rlName follows the type that bind assigns the lookup to,
     * whatever the prefix of the name suggests, so callers must use the RelativeLayout and
     * LinearLayout methods respectively.
     */
    @NonNull
    public final RelativeLayout llInfos;

    @NonNull
    public final MaterialCardView mcvAcceptExcitingAudio;

    @NonNull
    public final RelativeLayout rlHot;

    @NonNull
    public final RelativeLayout rlLocation;

    @NonNull
    public final LinearLayout rlName;

    @NonNull
    public final RelativeLayout rlVoice;

    @NonNull
    public final TextView tvAge;

    @NonNull
    public final TextView tvAgeShadow;

    @NonNull
    public final TextView tvDot;

    @NonNull
    public final TextView tvLocation;

    @NonNull
    public final TextView tvLocationShadow;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvNameShadow;

    @NonNull
    public final TextView txtAudioBadge;

    /**
     * Reached only from bind, with arguments in lookup order, each already checked for null.
     */
    private ItemYesnoGridBinding(@NonNull RelativeLayout rootView,
            @NonNull MaterialCardView cardview, @NonNull ImageView itemMemberPhoto,
            @NonNull ImageView ivChat, @NonNull ImageView ivLike,
            @NonNull ImageView ivNewMatchedLabel, @NonNull ImageView ivVoice,
            @NonNull LinearLayout llButtons, @NonNull RelativeLayout llInfos,
            @NonNull MaterialCardView mcvAcceptExcitingAudio, @NonNull RelativeLayout rlHot,
            @NonNull RelativeLayout rlLocation, @NonNull LinearLayout rlName,
            @NonNull RelativeLayout rlVoice, @NonNull TextView tvAge, @NonNull TextView tvAgeShadow,
            @NonNull TextView tvDot, @NonNull TextView tvLocation,
            @NonNull TextView tvLocationShadow, @NonNull TextView tvName,
            @NonNull TextView tvNameShadow, @NonNull TextView txtAudioBadge) {
        this.rootView = rootView;
        this.cardview = cardview;
        this.itemMemberPhoto = itemMemberPhoto;
        this.ivChat = ivChat;
        this.ivLike = ivLike;
        this.ivNewMatchedLabel = ivNewMatchedLabel;
        this.ivVoice = ivVoice;
        this.llButtons = llButtons;
        this.llInfos = llInfos;
        this.mcvAcceptExcitingAudio = mcvAcceptExcitingAudio;
        this.rlHot = rlHot;
        this.rlLocation = rlLocation;
        this.rlName = rlName;
        this.rlVoice = rlVoice;
        this.tvAge = tvAge;
        this.tvAgeShadow = tvAgeShadow;
        this.tvDot = tvDot;
        this.tvLocation = tvLocation;
        this.tvLocationShadow = tvLocationShadow;
        this.tvName = tvName;
        this.tvNameShadow = tvNameShadow;
        this.txtAudioBadge = txtAudioBadge;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemYesnoGridBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemYesnoGridBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_yesno_grid, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Attaching happens before bind, so if bind throws, the root is already a child of the
        // parent.
        return bind(root);
    }

    @NonNull
    public static ItemYesnoGridBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            id = R.id.cardview;
            // Searches the descendants of rootView, not rootView itself; a rootView that is not a
            // ViewGroup yields null here and the cardview id is reported.
            MaterialCardView cardview = ViewBindings.findChildViewById(rootView, id);
            if (cardview == null) {
                break missingId;
            }

            id = R.id.item_member_photo;
            ImageView itemMemberPhoto = ViewBindings.findChildViewById(rootView, id);
            if (itemMemberPhoto == null) {
                break missingId;
            }

            id = R.id.ivChat;
            ImageView ivChat = ViewBindings.findChildViewById(rootView, id);
            if (ivChat == null) {
                break missingId;
            }

            id = R.id.ivLike;
            ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
            if (ivLike == null) {
                break missingId;
            }

            id = R.id.ivNewMatchedLabel;
            ImageView ivNewMatchedLabel = ViewBindings.findChildViewById(rootView, id);
            if (ivNewMatchedLabel == null) {
                break missingId;
            }

            id = R.id.ivVoice;
            ImageView ivVoice = ViewBindings.findChildViewById(rootView, id);
            if (ivVoice == null) {
                break missingId;
            }

            id = R.id.llButtons;
            LinearLayout llButtons = ViewBindings.findChildViewById(rootView, id);
            if (llButtons == null) {
                break missingId;
            }

            id = R.id.llInfos;
            // The generic lookup casts to the variable's type, so this id must belong to a
            // RelativeLayout in the layout, or a ClassCastException occurs on this line instead of
            // the null branch.
            RelativeLayout llInfos = ViewBindings.findChildViewById(rootView, id);
            if (llInfos == null) {
                break missingId;
            }

            // Worked case: if this view were missing, the eight lookups above pass, id holds the
            // mcvAcceptExcitingAudio id, and the remaining 12 lookups are skipped.
            id = R.id.mcvAcceptExcitingAudio;
            MaterialCardView mcvAcceptExcitingAudio = ViewBindings.findChildViewById(rootView, id);
            if (mcvAcceptExcitingAudio == null) {
                break missingId;
            }

            id = R.id.rlHot;
            RelativeLayout rlHot = ViewBindings.findChildViewById(rootView, id);
            if (rlHot == null) {
                break missingId;
            }

            id = R.id.rlLocation;
            RelativeLayout rlLocation = ViewBindings.findChildViewById(rootView, id);
            if (rlLocation == null) {
                break missingId;
            }

            id = R.id.rlName;
            LinearLayout rlName = ViewBindings.findChildViewById(rootView, id);
            if (rlName == null) {
                break missingId;
            }

            id = R.id.rlVoice;
            RelativeLayout rlVoice = ViewBindings.findChildViewById(rootView, id);
            if (rlVoice == null) {
                break missingId;
            }

            id = R.id.tvAge;
            TextView tvAge = ViewBindings.findChildViewById(rootView, id);
            if (tvAge == null) {
                break missingId;
            }

            id = R.id.tvAgeShadow;
            TextView tvAgeShadow = ViewBindings.findChildViewById(rootView, id);
            if (tvAgeShadow == null) {
                break missingId;
            }

            id = R.id.tvDot;
            TextView tvDot = ViewBindings.findChildViewById(rootView, id);
            if (tvDot == null) {
                break missingId;
            }

            id = R.id.tvLocation;
            TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
            if (tvLocation == null) {
                break missingId;
            }

            id = R.id.tvLocationShadow;
            TextView tvLocationShadow = ViewBindings.findChildViewById(rootView, id);
            if (tvLocationShadow == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvNameShadow;
            TextView tvNameShadow = ViewBindings.findChildViewById(rootView, id);
            if (tvNameShadow == null) {
                break missingId;
            }

            id = R.id.txtAudioBadge;
            TextView txtAudioBadge = ViewBindings.findChildViewById(rootView, id);
            if (txtAudioBadge == null) {
                break missingId;
            }

            // The cast of rootView is the last step, so a wrong root type is found only when every
            // child is present.
            return new ItemYesnoGridBinding((RelativeLayout) rootView, cardview, itemMemberPhoto,
                    ivChat, ivLike, ivNewMatchedLabel, ivVoice, llButtons, llInfos,
                    mcvAcceptExcitingAudio, rlHot, rlLocation, rlName, rlVoice, tvAge, tvAgeShadow,
                    tvDot, tvLocation, tvLocationShadow, tvName, tvNameShadow, txtAudioBadge);
        }
        // getResourceName maps the failing id to its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as NullPointerException, so a binding with absent views is
        // never returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
