/*
 * Shows one dating-event card in the story pager. The member travels in the argument Bundle,
 * onCreateView reads it back and binds the views, and initItem fills texts, the join button state,
 * the click handlers and four Glide image loads. initItem is public so the adapter can refill the
 * card on rebind, and it only acts once views and a context exist. Clicks go to Delegate, which
 * the adapter sets when it creates the fragment and again on each bind.
 */
package com.seldanex.android.content.activity.story;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.seldanex.android.R;
import com.seldanex.android.content.global.AppGlobal;
import com.seldanex.android.content.helper.GeneralHelper;
import com.seldanex.android.content.module.DatingEvent;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.card.MaterialCardView;

public class StoryViewPagerFragment extends Fragment {

    /**
     * Read from the "member" argument in onCreateView; initItem dereferences it without a check,
     * so it must be non-null by then.
     */
    private DatingEvent member;
    /**
     * Page and member go into the arguments Bundle, which the system keeps when it rebuilds the
     * fragment, so the member can be read back under "member".
     */
    public static StoryViewPagerFragment newInstance(int page, DatingEvent member) {
        Bundle args = new Bundle();
        args.putInt("fragmentIndex", page);
        args.putParcelable("member", member);
        StoryViewPagerFragment fragment = new StoryViewPagerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The delegate is a plain field, not part of the arguments. A fragment rebuilt by the system
     * through its no-arg constructor starts with a null delegate until the adapter binds it again.
     */
    public Delegate delegate;
    /**
     * Set in onCreateView; while it is null, initItem does nothing.
     */
    private Context mContext;

    private ImageView ivBg, ivPhoto, ivUserPhoto, ivSelfPhoto, ivButtonBg, ivJoinIcon;
    private MaterialCardView mcvPhoto;
    private TextView tvName, tvAge, tvLocation, tvTime, tvEvent, tvLastLogin, tvJoin;
    private RelativeLayout rlUserPhoto, rlButton;
    private CardView cvLastLoginTime;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_item_story, container, false);
        // Without arguments, member stays null.
        if (getArguments() != null) {
            member = getArguments().getParcelable("member");
        }
        mContext = getContext();
        findViewById(rootView);
        initItem();
        return rootView;
    }

    private void findViewById(View view) {
        ivBg = view.findViewById(R.id.ivBg);
        ivPhoto = view.findViewById(R.id.ivPhoto);
        mcvPhoto = view.findViewById(R.id.mcvPhoto);
        tvName = view.findViewById(R.id.tvName);
        tvAge = view.findViewById(R.id.tvAge);
        ivUserPhoto = view.findViewById(R.id.ivUserPhoto);
        ivSelfPhoto = view.findViewById(R.id.ivSelfPhoto);
        rlUserPhoto = view.findViewById(R.id.rlUserPhoto);
        tvLocation = view.findViewById(R.id.tvLocation);
        tvTime = view.findViewById(R.id.tvTime);
        tvEvent = view.findViewById(R.id.tvEvent);
        tvLastLogin = view.findViewById(R.id.tvLastLogin);
        ivButtonBg = view.findViewById(R.id.ivButtonBg);
        cvLastLoginTime = view.findViewById(R.id.cvLastLoginTime);
        rlButton = view.findViewById(R.id.rlButton);
        ivJoinIcon = view.findViewById(R.id.ivJoinIcon);
        tvJoin = view.findViewById(R.id.tvJoin);
    }

    public void initItem() {
        // Both values are set only in onCreateView, so a call from the adapter before the view
        // exists is a no-op.
        if(mcvPhoto != null && mContext != null) {
            mcvPhoto.setOnClickListener(v -> {
                if(delegate != null) {
                    delegate.didMemberProfileClicked(member);
                }
            });

            rlButton.setOnClickListener(v -> {
                if(delegate != null) {
                    delegate.didJoinButtonClicked(member);
                }
            });

            // When the member may not view the last login, a tap on the card goes to the delegate;
            // otherwise the listener is cleared, so a rebind removes one set earlier.
            if(!member.canViewLastLogin) {
                cvLastLoginTime.setOnClickListener(v -> {
                    if(delegate != null) {
                        delegate.didLastLoginClicked();
                    }
                });
            } else {
                cvLastLoginTime.setOnClickListener(null);
            }

            tvName.setText(member.name);
            // Age is written only when present; if it is empty, tvAge keeps whatever text it held
            // before, including text from an earlier bind.
            if(!TextUtils.isEmpty(member.age)) {
                tvAge.setText(", " + member.getFormattedAge(mContext));
            }
            tvLocation.setText(member.location);
            tvTime.setText(member.time);
            tvEvent.setText(member.eventName);

            // lastLoginText fills the placeholder of the string resource; the card is hidden when
            // the text is empty.
            if(!TextUtils.isEmpty(member.lastLoginText)) {
                tvLastLogin.setText(mContext.getResources().getString(R.string.member_last_login_text, member.lastLoginText));
                cvLastLoginTime.setVisibility(View.VISIBLE);
            } else {
                cvLastLoginTime.setVisibility(View.GONE);
            }

            // Joined state tints the button and hides the icon; the other branch clears the tint
            // and shows the icon again, so a rebind after leaving the joined state resets both.
            if(member.isJoinedRecord) {
                ivButtonBg.setColorFilter(mContext.getResources().getColor(R.color.button_clicked_effect));
                ivJoinIcon.setVisibility(View.GONE);
                tvJoin.setText(mContext.getResources().getString(R.string.dating_listing_item_joined));
            } else {
                ivButtonBg.setColorFilter(null);
                ivJoinIcon.setVisibility(View.VISIBLE);
                tvJoin.setText(mContext.getResources().getString(R.string.dating_listing_item_join));
            }

            // Loaded as a Bitmap into a CustomTarget so the scale type is set only when the image
            // arrives; onLoadCleared does nothing, so ivBg keeps the last bitmap.
            Glide.with(mContext)
                    .asBitmap()
                    .load(member.background)
                    .placeholder(R.drawable.ic_transparent)
                    .error(R.drawable.ic_transparent)
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, Transition<? super Bitmap> transition) {
                            ivBg.setImageBitmap(resource);
                            ivBg.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }
                    });
            // The large photo uses the same URL with every "_s2." replaced by "_s1.", e.g.
            // "a_s2.jpg" becomes "a_s1.jpg"; member.photo must be non-null.
            Glide.with(mContext).load(member.photo.replace("_s2.", "_s1."))
                    .placeholder(GeneralHelper.getEmptyCardProfileResInv())
                    .error(GeneralHelper.getEmptyCardProfileResInv()).into(ivPhoto);

            // The same photo URL, unchanged and circle-cropped, for the small avatar.
            Glide.with(mContext).load(member.photo).circleCrop()
                    .placeholder(GeneralHelper.getEmptyCircleProfileResInv())
                    .error(GeneralHelper.getEmptyCircleProfileResInv()).into(ivUserPhoto);

            // The viewer's own photo comes from the current member in AppGlobal, not from the
            // event.
            Glide.with(mContext).load(AppGlobal.mMember().mPhoto).circleCrop()
                    .placeholder(GeneralHelper.getEmptyCircleProfileResInv())
                    .error(GeneralHelper.getEmptyCircleProfileResInv()).into(ivSelfPhoto);
        }
    }

    public interface Delegate {
        default void didMemberProfileClicked(DatingEvent member) {
        }
        default void didLastLoginClicked() {
        }
        default void didJoinButtonClicked(DatingEvent member) {
        }
    }
}
