/*
 * Wraps the view tree of layout item_chat_member_list in an object with one typed field per
 * required child, so row code can reach views without repeated lookups. Both inflate overloads
 * expand the layout and then pass its root to bind, and callers that already hold an inflated view
 * can call bind directly; every path to an instance goes through bind. bind looks up the child IDs
 * in a fixed order while tracking the ID it is looking for, and it calls the private constructor
 * only once all lookups succeed, so each field of a returned binding is non-null. No state is
 * shared between instances; each one only holds references into its own view tree.
 */
package com.seldanex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldanex.android.R;

/**
 * Every field is final and set only in the constructor, so a binding stays tied to the view tree
 * it was built from; a different view needs a new bind call.
 */
public final class ItemChatMemberListBinding implements ViewBinding {
    /**
     * Looked up under the ID below_line, not belowLine: the field name is a camel-case form, while
     * bind must use the exact layout ID, as also for memberName, memberPhoto and
     * memberPhotoPlaceholder. It is also the first ID bind checks, so its absence stops all later
     * lookups.
     */
    public final ImageView belowLine;
    /**
     * The only ConstraintLayout field; bind casts the found view to ConstraintLayout, so the
     * layout element with ID conPhoto must be that class or a subclass, or bind fails with
     * ClassCastException rather than the missing-view exception.
     */
    public final ConstraintLayout conPhoto;
    /**
     * The CardView fields use the androidx CardView class, so the matching layout elements must be
     * androidx CardView instances for the casts in bind to succeed; changing their tag in the
     * layout means changing these field types and the casts together.
     */
    public final CardView cvHideRedDot;
    public final CardView cvPulse;
    public final CardView cvPulse2;
    public final CardView cvUnreadNum;
    public final CardView cvVoiceTag;
    /**
     * Declared as FrameLayout; bind casts the view with ID frameBg to that type, so its type here
     * and in the layout have to stay in step.
     */
    public final FrameLayout frameBg;
    /**
     * ImageView fields form the largest group; each is cast from a plain View in bind, so a layout
     * change from ImageView to an unrelated view class breaks binding at runtime, not at compile
     * time.
     */
    public final ImageView ivAnimationChar;
    public final ImageView ivAudio;
    public final ImageView ivBg;
    public final ImageView ivBg2;
    public final ImageView ivMessageHi;
    public final ImageView ivNameHi;
    public final ImageView ivPhotoMessage;
    public final ImageView ivRocket;
    public final ImageView ivStickerMsg;
    public final ImageView ivTopMsg;
    public final ImageView ivVipView;
    public final ImageView ivWaitingMailBox;
    /**
     * The only LinearLayout field in this binding; it is cast from the view with ID llMessage in
     * bind.
     */
    public final LinearLayout llMessage;
    public final TextView memberName;
    public final ImageView memberPhoto;
    public final ImageView memberPhotoPlaceholder;
    public final ProgressBar pb;
    public final ProgressBar pbWaiting;
    /**
     * These RelativeLayout fields are children of the root, which is also a RelativeLayout but is
     * held separately in rootView and never looked up by ID.
     */
    public final RelativeLayout rlAnimation;
    public final RelativeLayout rlContainer;
    public final RelativeLayout rlHour;
    public final RelativeLayout rlNew;
    public final RelativeLayout rlPhoto;
    public final RelativeLayout rlProgress;
    public final RelativeLayout rlTimeUnread;
    public final RelativeLayout rlViewVip;
    public final RelativeLayout rlWaiting;
    /**
     * Private, unlike the child fields, and exposed only through getRoot; it is the view passed to
     * bind, cast to RelativeLayout, so it needs no ID of its own.
     */
    private final RelativeLayout rootView;
    /**
     * TextView fields; as with the others, each holds whatever view the layout gives that ID, and
     * the cast in bind is the only type check.
     */
    public final TextView tvAge;
    public final TextView tvAudioMessage;
    public final TextView tvClockTime;
    public final TextView tvHiddenNumber;
    public final TextView tvHot;
    public final TextView tvMessage;
    public final TextView tvMsgDateTime;
    public final TextView tvNew;
    public final TextView tvNewHiddenAmount;
    public final TextView tvProgress;
    /**
     * The last ID bind checks; it is looked up only after all earlier lookups succeed, so a layout
     * missing both tvUnreadNum and any earlier view reports the earlier one.
     */
    public final TextView tvUnreadNum;

    /**
     * Private, so bind is the only caller and every argument has already been checked non-null
     * there. Parameters are positional and many share a type, so the argument order at the call in
     * bind must match this list exactly; swapping two ImageView arguments would still compile but
     * put views in the wrong fields.
     */
    private ItemChatMemberListBinding(RelativeLayout rootView, ImageView belowLine, ConstraintLayout conPhoto, CardView cvHideRedDot, CardView cvPulse, CardView cvPulse2, CardView cvUnreadNum, CardView cvVoiceTag, FrameLayout frameBg, ImageView ivAnimationChar, ImageView ivAudio, ImageView ivBg, ImageView ivBg2, ImageView ivMessageHi, ImageView ivNameHi, ImageView ivPhotoMessage, ImageView ivRocket, ImageView ivStickerMsg, ImageView ivTopMsg, ImageView ivVipView, ImageView ivWaitingMailBox, LinearLayout llMessage, TextView memberName, ImageView memberPhoto, ImageView memberPhotoPlaceholder, ProgressBar pb, ProgressBar pbWaiting, RelativeLayout rlAnimation, RelativeLayout rlContainer, RelativeLayout rlHour, RelativeLayout rlNew, RelativeLayout rlPhoto, RelativeLayout rlProgress, RelativeLayout rlTimeUnread, RelativeLayout rlViewVip, RelativeLayout rlWaiting, TextView tvAge, TextView tvAudioMessage, TextView tvClockTime, TextView tvHiddenNumber, TextView tvHot, TextView tvMessage, TextView tvMsgDateTime, TextView tvNew, TextView tvNewHiddenAmount, TextView tvProgress, TextView tvUnreadNum) {
        // The assignments only store references; the constructor does no lookups, casts or changes
        // to the views.
        this.rootView = rootView;
        this.belowLine = belowLine;
        this.conPhoto = conPhoto;
        this.cvHideRedDot = cvHideRedDot;
        this.cvPulse = cvPulse;
        this.cvPulse2 = cvPulse2;
        this.cvUnreadNum = cvUnreadNum;
        this.cvVoiceTag = cvVoiceTag;
        this.frameBg = frameBg;
        this.ivAnimationChar = ivAnimationChar;
        this.ivAudio = ivAudio;
        this.ivBg = ivBg;
        this.ivBg2 = ivBg2;
        this.ivMessageHi = ivMessageHi;
        this.ivNameHi = ivNameHi;
        this.ivPhotoMessage = ivPhotoMessage;
        this.ivRocket = ivRocket;
        this.ivStickerMsg = ivStickerMsg;
        this.ivTopMsg = ivTopMsg;
        this.ivVipView = ivVipView;
        this.ivWaitingMailBox = ivWaitingMailBox;
        this.llMessage = llMessage;
        this.memberName = memberName;
        this.memberPhoto = memberPhoto;
        this.memberPhotoPlaceholder = memberPhotoPlaceholder;
        this.pb = pb;
        this.pbWaiting = pbWaiting;
        this.rlAnimation = rlAnimation;
        this.rlContainer = rlContainer;
        this.rlHour = rlHour;
        this.rlNew = rlNew;
        this.rlPhoto = rlPhoto;
        this.rlProgress = rlProgress;
        this.rlTimeUnread = rlTimeUnread;
        this.rlViewVip = rlViewVip;
        this.rlWaiting = rlWaiting;
        this.tvAge = tvAge;
        this.tvAudioMessage = tvAudioMessage;
        this.tvClockTime = tvClockTime;
        this.tvHiddenNumber = tvHiddenNumber;
        this.tvHot = tvHot;
        this.tvMessage = tvMessage;
        this.tvMsgDateTime = tvMsgDateTime;
        this.tvNew = tvNew;
        this.tvNewHiddenAmount = tvNewHiddenAmount;
        this.tvProgress = tvProgress;
        this.tvUnreadNum = tvUnreadNum;
    }

    /**
     * Narrows ViewBinding's View return type to RelativeLayout, so callers can use RelativeLayout
     * methods on the root without a cast; it returns the same object that was passed to bind.
     */
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent and without attaching; with a null parent, LayoutInflater does not
     * turn the root element's layout_ attributes into layout params, so to keep them a caller uses
     * the three-argument overload with a parent.
     */
    public static ItemChatMemberListBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * When attachToParent is true, viewGroup must be non-null, since it is used directly in
     * addView; with attachToParent false it may be null, which is what the one-argument overload
     * passes.
     */
    public static ItemChatMemberListBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Always passes false to the inflater even when attaching: the parent is used only to
        // build layout params for the root, and attaching is done separately below.
        View inflate = layoutInflater.inflate(R.layout.item_chat_member_list, viewGroup, false);
        if (attachToParent) {
            // The view is added to the parent before bind runs, so if bind throws for a missing
            // child, the inflated view has already been attached to viewGroup.
            viewGroup.addView(inflate);
        }
        // Returns the binding for the freshly inflated root, which for an attached view is the
        // child just added, not viewGroup itself.
        return bind(inflate);
    }

    /**
     * Accepts any view whose subtree holds all required IDs, whether inflated here or elsewhere;
     * the view itself must be a RelativeLayout because it is cast to that type when the binding is
     * built. Lookups run in a fixed order and each is nested inside the previous success, so the
     * first missing ID ends the search and control falls through to the throw at the end.
     */
    public static ItemChatMemberListBinding bind(View view) {
        // i records the ID currently being looked up and is set before each lookup, so when a
        // lookup returns null and control leaves the nested checks, i names that ID for the error
        // message. Example: if below_line and conPhoto are found but cvHideRedDot is not, i equals
        // R.id.cvHideRedDot at the throw.
        int i = R.id.below_line;
        // findChildViewById returns null when no view with the ID is found under view; a view that
        // exists but is not an ImageView fails here on the cast with ClassCastException, before
        // any null check.
        ImageView belowLine = (ImageView) ViewBindings.findChildViewById(view, R.id.below_line);
        if (belowLine != null) {
            i = R.id.conPhoto;
            // The first cast to a type other than ImageView; a conPhoto element of another layout
            // class throws here rather than being reported as missing.
            ConstraintLayout conPhoto = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.conPhoto);
            if (conPhoto != null) {
                i = R.id.cvHideRedDot;
                CardView cvHideRedDot = (CardView) ViewBindings.findChildViewById(view, R.id.cvHideRedDot);
                if (cvHideRedDot != null) {
                    i = R.id.cvPulse;
                    CardView cvPulse = (CardView) ViewBindings.findChildViewById(view, R.id.cvPulse);
                    if (cvPulse != null) {
                        i = R.id.cvPulse2;
                        CardView cvPulse2 = (CardView) ViewBindings.findChildViewById(view, R.id.cvPulse2);
                        if (cvPulse2 != null) {
                            i = R.id.cvUnreadNum;
                            CardView cvUnreadNum = (CardView) ViewBindings.findChildViewById(view, R.id.cvUnreadNum);
                            if (cvUnreadNum != null) {
                                i = R.id.cvVoiceTag;
                                CardView cvVoiceTag = (CardView) ViewBindings.findChildViewById(view, R.id.cvVoiceTag);
                                if (cvVoiceTag != null) {
                                    i = R.id.frameBg;
                                    // frameBg is the only view cast to FrameLayout, so its layout
                                    // element must be a FrameLayout or a subclass.
                                    FrameLayout frameBg = (FrameLayout) ViewBindings.findChildViewById(view, R.id.frameBg);
                                    if (frameBg != null) {
                                        i = R.id.ivAnimationChar;
                                        ImageView ivAnimationChar = (ImageView) ViewBindings.findChildViewById(view, R.id.ivAnimationChar);
                                        if (ivAnimationChar != null) {
                                            i = R.id.ivAudio;
                                            ImageView ivAudio = (ImageView) ViewBindings.findChildViewById(view, R.id.ivAudio);
                                            if (ivAudio != null) {
                                                i = R.id.ivBg;
                                                ImageView ivBg = (ImageView) ViewBindings.findChildViewById(view, R.id.ivBg);
                                                if (ivBg != null) {
                                                    i = R.id.ivBg2;
                                                    ImageView ivBg2 = (ImageView) ViewBindings.findChildViewById(view, R.id.ivBg2);
                                                    if (ivBg2 != null) {
                                                        i = R.id.ivMessageHi;
                                                        ImageView ivMessageHi = (ImageView) ViewBindings.findChildViewById(view, R.id.ivMessageHi);
                                                        if (ivMessageHi != null) {
                                                            i = R.id.ivNameHi;
                                                            ImageView ivNameHi = (ImageView) ViewBindings.findChildViewById(view, R.id.ivNameHi);
                                                            if (ivNameHi != null) {
                                                                i = R.id.ivPhotoMessage;
                                                                ImageView ivPhotoMessage = (ImageView) ViewBindings.findChildViewById(view, R.id.ivPhotoMessage);
                                                                if (ivPhotoMessage != null) {
                                                                    i = R.id.ivRocket;
                                                                    ImageView ivRocket = (ImageView) ViewBindings.findChildViewById(view, R.id.ivRocket);
                                                                    if (ivRocket != null) {
                                                                        i = R.id.ivStickerMsg;
                                                                        ImageView ivStickerMsg = (ImageView) ViewBindings.findChildViewById(view, R.id.ivStickerMsg);
                                                                        if (ivStickerMsg != null) {
                                                                            i = R.id.ivTopMsg;
                                                                            ImageView ivTopMsg = (ImageView) ViewBindings.findChildViewById(view, R.id.ivTopMsg);
                                                                            if (ivTopMsg != null) {
                                                                                i = R.id.ivVipView;
                                                                                ImageView ivVipView = (ImageView) ViewBindings.findChildViewById(view, R.id.ivVipView);
                                                                                if (ivVipView != null) {
                                                                                    i = R.id.ivWaitingMailBox;
                                                                                    ImageView ivWaitingMailBox = (ImageView) ViewBindings.findChildViewById(view, R.id.ivWaitingMailBox);
                                                                                    if (ivWaitingMailBox != null) {
                                                                                        i = R.id.llMessage;
                                                                                        // llMessage is cast to LinearLayout while the
                                                                                        // container IDs further down are cast to
                                                                                        // RelativeLayout, so each ID's cast has to match its
                                                                                        // own element.
                                                                                        LinearLayout llMessage = (LinearLayout) ViewBindings.findChildViewById(view, R.id.llMessage);
                                                                                        if (llMessage != null) {
                                                                                            // The constant assigned to i must be the same one
                                                                                            // passed to the lookup on the next line; if they
                                                                                            // differ, a failed lookup reports a different ID
                                                                                            // than the one that was missing.
                                                                                            i = R.id.member_name;
                                                                                            TextView memberName = (TextView) ViewBindings.findChildViewById(view, R.id.member_name);
                                                                                            if (memberName != null) {
                                                                                                i = R.id.member_photo;
                                                                                                ImageView memberPhoto = (ImageView) ViewBindings.findChildViewById(view, R.id.member_photo);
                                                                                                if (memberPhoto != null) {
                                                                                                    i = R.id.member_photo_placeholder;
                                                                                                    ImageView memberPhotoPlaceholder = (ImageView) ViewBindings.findChildViewById(view, R.id.member_photo_placeholder);
                                                                                                    if (memberPhotoPlaceholder != null) {
                                                                                                        i = R.id.pb;
                                                                                                        ProgressBar pb = (ProgressBar) ViewBindings.findChildViewById(view, R.id.pb);
                                                                                                        if (pb != null) {
                                                                                                            i = R.id.pbWaiting;
                                                                                                            ProgressBar pbWaiting = (ProgressBar) ViewBindings.findChildViewById(view, R.id.pbWaiting);
                                                                                                            if (pbWaiting != null) {
                                                                                                                i = R.id.rlAnimation;
                                                                                                                // From here the RelativeLayout children are checked;
                                                                                                                // their casts use the same class as the root, but
                                                                                                                // each ID must still exist below the root.
                                                                                                                RelativeLayout rlAnimation = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rlAnimation);
                                                                                                                if (rlAnimation != null) {
                                                                                                                    i = R.id.rlContainer;
                                                                                                                    RelativeLayout rlContainer = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rlContainer);
                                                                                                                    if (rlContainer != null) {
                                                                                                                        i = R.id.rlHour;
                                                                                                                        RelativeLayout rlHour = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rlHour);
                                                                                                                        if (rlHour != null) {
                                                                                                                            i = R.id.rlNew;
                                                                                                                            RelativeLayout rlNew = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rlNew);
                                                                                                                            if (rlNew != null) {
                                                                                                                                i = R.id.rlPhoto;
                                                                                                                                RelativeLayout rlPhoto = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rlPhoto);
                                                                                                                                if (rlPhoto != null) {
                                                                                                                                    i = R.id.rlProgress;
                                                                                                                                    RelativeLayout rlProgress = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rlProgress);
                                                                                                                                    if (rlProgress != null) {
                                                                                                                                        i = R.id.rlTimeUnread;
                                                                                                                                        RelativeLayout rlTimeUnread = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rlTimeUnread);
                                                                                                                                        if (rlTimeUnread != null) {
                                                                                                                                            i = R.id.rlViewVip;
                                                                                                                                            RelativeLayout rlViewVip = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rlViewVip);
                                                                                                                                            if (rlViewVip != null) {
                                                                                                                                                i = R.id.rlWaiting;
                                                                                                                                                RelativeLayout rlWaiting = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rlWaiting);
                                                                                                                                                if (rlWaiting != null) {
                                                                                                                                                    i = R.id.tvAge;
                                                                                                                                                    // The TextView lookups begin here; like the others,
                                                                                                                                                    // a missing one throws only after every earlier ID
                                                                                                                                                    // has been found.
                                                                                                                                                    TextView tvAge = (TextView) ViewBindings.findChildViewById(view, R.id.tvAge);
                                                                                                                                                    if (tvAge != null) {
                                                                                                                                                        i = R.id.tvAudioMessage;
                                                                                                                                                        TextView tvAudioMessage = (TextView) ViewBindings.findChildViewById(view, R.id.tvAudioMessage);
                                                                                                                                                        if (tvAudioMessage != null) {
                                                                                                                                                            i = R.id.tvClockTime;
                                                                                                                                                            TextView tvClockTime = (TextView) ViewBindings.findChildViewById(view, R.id.tvClockTime);
                                                                                                                                                            if (tvClockTime != null) {
                                                                                                                                                                i = R.id.tvHiddenNumber;
                                                                                                                                                                TextView tvHiddenNumber = (TextView) ViewBindings.findChildViewById(view, R.id.tvHiddenNumber);
                                                                                                                                                                if (tvHiddenNumber != null) {
                                                                                                                                                                    i = R.id.tvHot;
                                                                                                                                                                    TextView tvHot = (TextView) ViewBindings.findChildViewById(view, R.id.tvHot);
                                                                                                                                                                    if (tvHot != null) {
                                                                                                                                                                        i = R.id.tvMessage;
                                                                                                                                                                        TextView tvMessage = (TextView) ViewBindings.findChildViewById(view, R.id.tvMessage);
                                                                                                                                                                        if (tvMessage != null) {
                                                                                                                                                                            i = R.id.tvMsgDateTime;
                                                                                                                                                                            TextView tvMsgDateTime = (TextView) ViewBindings.findChildViewById(view, R.id.tvMsgDateTime);
                                                                                                                                                                            if (tvMsgDateTime != null) {
                                                                                                                                                                                i = R.id.tvNew;
                                                                                                                                                                                TextView tvNew = (TextView) ViewBindings.findChildViewById(view, R.id.tvNew);
                                                                                                                                                                                if (tvNew != null) {
                                                                                                                                                                                    i = R.id.tvNewHiddenAmount;
                                                                                                                                                                                    TextView tvNewHiddenAmount = (TextView) ViewBindings.findChildViewById(view, R.id.tvNewHiddenAmount);
                                                                                                                                                                                    if (tvNewHiddenAmount != null) {
                                                                                                                                                                                        i = R.id.tvProgress;
                                                                                                                                                                                        TextView tvProgress = (TextView) ViewBindings.findChildViewById(view, R.id.tvProgress);
                                                                                                                                                                                        if (tvProgress != null) {
                                                                                                                                                                                            i = R.id.tvUnreadNum;
                                                                                                                                                                                            // The final lookup; reaching it means all earlier
                                                                                                                                                                                            // IDs resolved to views of the expected types.
                                                                                                                                                                                            TextView tvUnreadNum = (TextView) ViewBindings.findChildViewById(view, R.id.tvUnreadNum);
                                                                                                                                                                                            if (tvUnreadNum != null) {
                                                                                                                                                                                                // The only return path: view is cast to
                                                                                                                                                                                                // RelativeLayout here, so a root of another class
                                                                                                                                                                                                // fails with ClassCastException only after all child
                                                                                                                                                                                                // lookups succeed. The argument order matches the
                                                                                                                                                                                                // constructor's parameter list one for one.
                                                                                                                                                                                                return new ItemChatMemberListBinding((RelativeLayout) view, belowLine, conPhoto, cvHideRedDot, cvPulse, cvPulse2, cvUnreadNum, cvVoiceTag, frameBg, ivAnimationChar, ivAudio, ivBg, ivBg2, ivMessageHi, ivNameHi, ivPhotoMessage, ivRocket, ivStickerMsg, ivTopMsg, ivVipView, ivWaitingMailBox, llMessage, memberName, memberPhoto, memberPhotoPlaceholder, pb, pbWaiting, rlAnimation, rlContainer, rlHour, rlNew, rlPhoto, rlProgress, rlTimeUnread, rlViewVip, rlWaiting, tvAge, tvAudioMessage, tvClockTime, tvHiddenNumber, tvHot, tvMessage, tvMsgDateTime, tvNew, tvNewHiddenAmount, tvProgress, tvUnreadNum);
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
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns the stored ID into
        // its full resource name; for example, with tvHot missing, the message ends in id/tvHot.
        // The exception type is NullPointerException, so a caller guarding against missing views
        // has to catch that type.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
