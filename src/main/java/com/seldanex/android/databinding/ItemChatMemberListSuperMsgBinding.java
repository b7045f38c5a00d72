/*
 * Wraps the view tree of layout item_chat_member_list_super_msg in an object with a typed field
 * per required child. Both inflate overloads expand the layout and pass its root to bind, which
 * looks up each child ID in order and calls the private constructor only when all are found, so
 * each field of a returned binding is non-null. A missing ID ends in a NullPointerException naming
 * it.
 */
package com.seldanex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldanex.android.R;

public final class ItemChatMemberListSuperMsgBinding implements ViewBinding {
    public final ImageView ivGo;
    public final ImageView ivMatched;
    public final ImageView ivPhotoMessage;
    /**
     * Declared as TextView despite its name, so the layout element with ID ivReply must be a
     * TextView for the cast in bind to succeed.
     */
    public final TextView ivReply;
    public final ImageView ivStickerMsg;
    public final ImageView ivSuperMessage;
    public final ImageView ivTopMsgDisable;
    public final TextView memberName;
    public final ImageView memberPhoto;
    public final RelativeLayout rlMemberPhoto;
    /**
     * A LinearLayout here, unlike the RelativeLayout field of the same name in the other row
     * binding; each binding's types follow its own layout.
     */
    public final LinearLayout rlTimeUnread;
    /**
     * The root is a LinearLayout for this layout; it is returned by getRoot and cast from the view
     * passed to bind.
     */
    private final LinearLayout rootView;
    public final TextView tvMessage;
    public final TextView tvMsgDateTime;
    public final TextView tvUnreadNum;

    /**
     * Private and called only from bind with views already checked non-null; arguments are
     * positional, so their order there must match this list.
     */
    private ItemChatMemberListSuperMsgBinding(LinearLayout rootView, ImageView ivGo, ImageView ivMatched, ImageView ivPhotoMessage, TextView ivReply, ImageView ivStickerMsg, ImageView ivSuperMessage, ImageView ivTopMsgDisable, TextView memberName, ImageView memberPhoto, RelativeLayout rlMemberPhoto, LinearLayout rlTimeUnread, TextView tvMessage, TextView tvMsgDateTime, TextView tvUnreadNum) {
        this.rootView = rootView;
        this.ivGo = ivGo;
        this.ivMatched = ivMatched;
        this.ivPhotoMessage = ivPhotoMessage;
        this.ivReply = ivReply;
        this.ivStickerMsg = ivStickerMsg;
        this.ivSuperMessage = ivSuperMessage;
        this.ivTopMsgDisable = ivTopMsgDisable;
        this.memberName = memberName;
        this.memberPhoto = memberPhoto;
        this.rlMemberPhoto = rlMemberPhoto;
        this.rlTimeUnread = rlTimeUnread;
        this.tvMessage = tvMessage;
        this.tvMsgDateTime = tvMsgDateTime;
        this.tvUnreadNum = tvUnreadNum;
    }

    /**
     * Returns the LinearLayout root, so callers need no cast from ViewBinding's View type.
     */
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ItemChatMemberListSuperMsgBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * attachToParent true needs a non-null viewGroup; the view is added before bind runs, so it
     * stays attached if bind throws.
     */
    public static ItemChatMemberListSuperMsgBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.item_chat_member_list_super_msg, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ItemChatMemberListSuperMsgBinding bind(View view) {
        // i is set to each ID before its lookup, so after a null result it names the view that was
        // not found.
        int i = R.id.ivGo;
        ImageView ivGo = (ImageView) ViewBindings.findChildViewById(view, R.id.ivGo);
        if (ivGo != null) {
            i = R.id.ivMatched;
            ImageView ivMatched = (ImageView) ViewBindings.findChildViewById(view, R.id.ivMatched);
            if (ivMatched != null) {
                i = R.id.ivPhotoMessage;
                ImageView ivPhotoMessage = (ImageView) ViewBindings.findChildViewById(view, R.id.ivPhotoMessage);
                if (ivPhotoMessage != null) {
                    i = R.id.ivReply;
                    TextView ivReply = (TextView) ViewBindings.findChildViewById(view, R.id.ivReply);
                    if (ivReply != null) {
                        i = R.id.ivStickerMsg;
                        ImageView ivStickerMsg = (ImageView) ViewBindings.findChildViewById(view, R.id.ivStickerMsg);
                        if (ivStickerMsg != null) {
                            i = R.id.ivSuperMessage;
                            ImageView ivSuperMessage = (ImageView) ViewBindings.findChildViewById(view, R.id.ivSuperMessage);
                            if (ivSuperMessage != null) {
                                // The layout ID is ivTopMsg_Disable while the field is
                                // ivTopMsgDisable; the constant here and in the lookup must match.
                                i = R.id.ivTopMsg_Disable;
                                ImageView ivTopMsgDisable = (ImageView) ViewBindings.findChildViewById(view, R.id.ivTopMsg_Disable);
                                if (ivTopMsgDisable != null) {
                                    i = R.id.member_name;
                                    TextView memberName = (TextView) ViewBindings.findChildViewById(view, R.id.member_name);
                                    if (memberName != null) {
                                        i = R.id.member_photo;
                                        ImageView memberPhoto = (ImageView) ViewBindings.findChildViewById(view, R.id.member_photo);
                                        if (memberPhoto != null) {
                                            i = R.id.rlMemberPhoto;
                                            RelativeLayout rlMemberPhoto = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rlMemberPhoto);
                                            if (rlMemberPhoto != null) {
                                                i = R.id.rlTimeUnread;
                                                LinearLayout rlTimeUnread = (LinearLayout) ViewBindings.findChildViewById(view, R.id.rlTimeUnread);
                                                if (rlTimeUnread != null) {
                                                    i = R.id.tvMessage;
                                                    TextView tvMessage = (TextView) ViewBindings.findChildViewById(view, R.id.tvMessage);
                                                    if (tvMessage != null) {
                                                        i = R.id.tvMsgDateTime;
                                                        TextView tvMsgDateTime = (TextView) ViewBindings.findChildViewById(view, R.id.tvMsgDateTime);
                                                        if (tvMsgDateTime != null) {
                                                            i = R.id.tvUnreadNum;
                                                            TextView tvUnreadNum = (TextView) ViewBindings.findChildViewById(view, R.id.tvUnreadNum);
                                                            if (tvUnreadNum != null) {
                                                                // The root cast to LinearLayout happens only after
                                                                // all children are found; a root of another class
                                                                // throws ClassCastException here.
                                                                return new ItemChatMemberListSuperMsgBinding((LinearLayout) view, ivGo, ivMatched, ivPhotoMessage, ivReply, ivStickerMsg, ivSuperMessage, ivTopMsgDisable, memberName, memberPhoto, rlMemberPhoto, rlTimeUnread, tvMessage, tvMsgDateTime, tvUnreadNum);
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
        // Example: if ivGo through rlMemberPhoto resolve but rlTimeUnread is missing, i holds
        // R.id.rlTimeUnread and the message ends in id/rlTimeUnread.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
