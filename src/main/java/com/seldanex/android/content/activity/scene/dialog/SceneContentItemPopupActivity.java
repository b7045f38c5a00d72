/*
 * Shows a popup with one member's scene details: photo, name, age, a grid of scene items and a
 * call button whose look follows the member's audio setting. onCreate reads the member and an
 * optional message from the launching intent, then builds the item grid by inflating one view per
 * entry into up to three rows. Tapping the photo, name or age opens the member's profile; the
 * button opens a chat, or, when chatting is not allowed, a payment plan screen or an alert with
 * the passed-in message. Every resource lookup goes through the overridden getResources, which
 * pins the font scale to 1.
 */
package com.seldanex.android.content.activity.scene.dialog;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seldanex.android.R;
import com.seldanex.android.content.activity.chat.ChatDetailActivity;
import com.seldanex.android.content.activity.member.ViewProfile.MemberProfileActivity;
import com.seldanex.android.content.activity.payment.PaymentPlanActivity;
import com.seldanex.android.content.customView.alertview.AppAlertView;
import com.seldanex.android.content.dialog.BaseDialog;
import com.seldanex.android.content.global.AppGlobal;
import com.seldanex.android.content.helper.AnimationHelper;
import com.seldanex.android.content.helper.GeneralHelper;
import com.seldanex.android.content.helper.GlideHelper;
import com.seldanex.android.content.module.Member;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import et.android.library.helper.Pixel.AppPixel;

import java.util.ArrayList;
import java.util.Arrays;

public class SceneContentItemPopupActivity extends BaseDialog {

    /**
     * Comes from the "memberData" extra; every view setup below and both navigation methods read
     * its fields.
     */
    private Member memberData;
    /**
     * Optional "message" extra; when present it replaces the payment plan prompt with an alert in
     * voiceButtonPressed.
     */
    private String message;

    private ImageView ivButtonBg;
    private ImageView ivButtonPhone;
    private RelativeLayout rlClose, rlButton;
    private TextView tvTitle, tvName, tvAge, tvButton;
    private ImageView ivPhoto;
    private LinearLayout llItem1, llItem2, llItem3;
    /**
     * Non-null only while the alert is showing; it guards against stacking a second alert on
     * repeated taps.
     */
    private AppAlertView appAlertView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scene_content_item_popup);

        // Stretches the dialog window to fill the screen in both directions.
        final Window win = getWindow();
        win.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        if (getIntent() != null && getIntent().hasExtra("memberData")) {
            memberData = getIntent().getParcelableExtra("memberData");
        }

        if (getIntent() != null && getIntent().hasExtra("message")) {
            message = getIntent().getStringExtra("message");
        }

        // Widget
        rlClose = findViewById(R.id.rlClose);
        tvTitle = findViewById(R.id.tvPopUpTitle);
        ivPhoto = findViewById(R.id.ivPhoto);
        tvName = findViewById(R.id.tvName);
        tvAge = findViewById(R.id.tvAge);
        llItem1 = findViewById(R.id.llItem1);
        llItem2 = findViewById(R.id.llItem2);
        llItem3 = findViewById(R.id.llItem3);
        ivButtonBg = findViewById(R.id.ivButtonBg);
        ivButtonPhone = findViewById(R.id.ivButtonPhone);
        tvButton = findViewById(R.id.tvButton);
        rlButton = findViewById(R.id.rlButton);

        // The title depends on the signed-in member's gender: a male viewer gets the female-worded
        // title, anyone else the male-worded one.
        if (AppGlobal.mMember().isMale()) {
            tvTitle.setText(getResources().getString(R.string.scene_listing_item_popup_title_female));
        } else {
            tvTitle.setText(getResources().getString(R.string.scene_listing_item_popup_title_male));
        }

        GlideHelper.load(this, this, memberData.mPhoto, ivPhoto, GeneralHelper.getEmptyProfileResInv(), GeneralHelper.getEmptyProfileResInv());
        tvName.setText(memberData.mName);
        tvAge.setText(", " + memberData.mAge);

        // Members who accept exciting audio get the filled button with white icon and text; others
        // get the white button with purple icon and text.
        if (memberData.receiveExcitingAudio) {
            ivButtonBg.setImageDrawable(getResources().getDrawable(R.drawable.bg_scene_content_item_button));
            ivButtonPhone.setImageDrawable(getResources().getDrawable(R.drawable.ic_scene_content_item_phone_white));
            tvButton.setText(getResources().getString(R.string.scene_listing_item_popup_button_exciting));
            tvButton.setTextColor(getResources().getColor(R.color.white_color));
        } else {
            ivButtonBg.setImageDrawable(getResources().getDrawable(R.drawable.bg_scene_content_item_button_white));
            ivButtonPhone.setImageDrawable(getResources().getDrawable(R.drawable.ic_scene_content_item_phone_purple));
            tvButton.setText(getResources().getString(R.string.scene_listing_item_popup_button_normal));
            tvButton.setTextColor(getResources().getColor(R.color.scene_item_content_popup_button_purple));
        }

        ivPhoto.setOnClickListener(v -> {
            gotoMemberProfile();
        });
        tvName.setOnClickListener(v -> {
            gotoMemberProfile();
        });
        tvAge.setOnClickListener(v -> {
            gotoMemberProfile();
        });

        rlButton.setOnClickListener(v -> {
            voiceButtonPressed();
        });

        // Set content item
        ArrayList<String> items = new ArrayList<>();
        items.add(memberData.sceneTime);
        items.add(memberData.sceneLocation);
        items.addAll(Arrays.asList(memberData.sceneItems.split(",")));

        for (int i = 0; i < items.size(); i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.view_scene_content_popup_detail_item, null);
            TextView tvItem = view.findViewById(R.id.tvItem);
            ImageView ivItem = view.findViewById(R.id.ivItem);

            // An empty URL means no image, so the icon is hidden rather than loaded.
            String itemImageUrl = "";
            if (i == 0) {
                if (!TextUtils.isEmpty(memberData.timeImage)) {
                    itemImageUrl = memberData.timeImage;
                }
            } else if (i == 1) {
                if (!TextUtils.isEmpty(memberData.locationImage)) {
                    itemImageUrl = memberData.locationImage;
                }
            } else {
                // Scene items map to itemsImage shifted by two; the size check lets itemsImage be
                // shorter than the item list, leaving the extra items without an icon.
                if ((i - 2 < memberData.itemsImage.size()) && !TextUtils.isEmpty(memberData.itemsImage.get(i - 2))) {
                    itemImageUrl = memberData.itemsImage.get(i - 2);
                }
            }

            if (!TextUtils.isEmpty(itemImageUrl)) {
                // On a failed load the icon is hidden so the text sits alone; returning false in
                // both callbacks leaves Glide's own handling of the result unchanged.
                GlideHelper.load(this, view, itemImageUrl, ivItem, R.drawable.ic_transparent, R.drawable.ic_transparent, null, new RequestListener() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                        ivItem.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                });
            } else {
                ivItem.setVisibility(View.GONE);
            }

            tvItem.setText(items.get(i));

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );

            // Items 0 and 1, and items 3 and 4, get an end margin to space them from their
            // right-hand neighbour. For example, with 4 entries item 3 is alone in the second row,
            // so it gets none. Items 2, 5 and later never get one.
            if (i < 2) {
                layoutParams.setMarginEnd((int) getResources().getDimension(R.dimen._8sdp));
            } else if (i >= 3 && i < 5) {
                if (i == 3 && items.size() == 4) {
                    // not add margin end
                } else {
                    layoutParams.setMarginEnd((int) getResources().getDimension(R.dimen._8sdp));
                }
            }

            // Rows hold three entries: 0 to 2 go in the first row, 3 to 5 in the second, and
            // everything from 6 on goes in the third, which has no upper limit.
            if (i < 3) {
                llItem1.addView(view, layoutParams);
            } else if (i < 6) {
                llItem2.addView(view, layoutParams);
            } else {
                llItem3.addView(view, layoutParams);
            }
        }

        // Rows without entries are hidden; for example, 5 entries show the first two rows and hide
        // the third.
        if (items.size() <= 3) {
            llItem1.setVisibility(View.VISIBLE);
            llItem2.setVisibility(View.GONE);
            llItem3.setVisibility(View.GONE);
        } else if (items.size() <= 6) {
            llItem1.setVisibility(View.VISIBLE);
            llItem2.setVisibility(View.VISIBLE);
            llItem3.setVisibility(View.GONE);
        } else {
            llItem1.setVisibility(View.VISIBLE);
            llItem2.setVisibility(View.VISIBLE);
            llItem3.setVisibility(View.VISIBLE);
        }

        rlClose.setOnClickListener(v -> {
            finish();
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reports the screen name on every resume, including when returning from the profile, chat
        // or payment screens.
        AppPixel.setScreenName(this, "SceneContentItemPopupActivity");
    }

    /**
     * Copies only the identity, like, name, age and photo fields into a fresh Member and hands it
     * over through the static setter before starting the profile, so the profile can show those
     * fields along with the key extras.
     */
    private void gotoMemberProfile() {
        Member tmpMember = new Member();
        tmpMember.mName = memberData.mName;
        tmpMember.mAge = memberData.mAge;
        tmpMember.mPkey = memberData.mPkey;
        tmpMember.mRandomKey = memberData.mRandomKey;
        tmpMember.mIsLiked = memberData.mIsLiked;
        tmpMember.mPhoto = memberData.mPhoto;
        MemberProfileActivity.setTempMemberData(tmpMember);
        Intent memberProfileIntent = new Intent(this, MemberProfileActivity.class);
        memberProfileIntent.putExtra("randomKey", memberData.mRandomKey);
        memberProfileIntent.putExtra("userKey", memberData.mPkey);
        memberProfileIntent.putExtra("comeFrom", "scene");
        startActivity(memberProfileIntent);
    }

    /**
     * Chat is opened only when canViewChat is set. Otherwise an empty message leads to the payment
     * plan with source code 25, and a non-empty one is shown in an alert.
     */
    private void voiceButtonPressed() {
        if (!memberData.canViewChat) {
            if (TextUtils.isEmpty(message)) {
                showVipPromptView(25);
            } else {
                // Show the message passed in with the intent
                if (appAlertView == null) {
                    appAlertView = new AppAlertView(this);
                    appAlertView.setTitle(getResources().getString(R.string.Activity_Msg_Alert_Title));
                    appAlertView.addMessage(message);
                    appAlertView.addButton(getResources().getString(R.string.general_confirm), null);
                    // Clearing the reference on dismiss lets the next tap show the alert again.
                    appAlertView.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            appAlertView = null;
                        }
                    });
                    appAlertView.show();
                }
            }
        } else {
            // Passes the member's keys, profile fields, block state and audio flag as separate
            // extras for the chat screen.
            Intent intent = new Intent(this, ChatDetailActivity.class);
            intent.putExtra("randomKey", memberData.mRandomKey);
            intent.putExtra("memberKey", memberData.mPkey);
            intent.putExtra("memberPhoto", memberData.mPhoto);
            intent.putExtra("memberName", memberData.mName);
            intent.putExtra("memberAge", memberData.mAge);
            intent.putExtra("memberLocation", memberData.mLocation);
            intent.putExtra("memberIndustry", memberData.mIndustry);
            intent.putExtra("isBlocked", memberData.mIsBlocked);
            intent.putExtra("receiveExcitingAudio", memberData.receiveExcitingAudio);
            startActivity(intent);
        }
    }

    /**
     * Opens the payment plan as a popup, tagged with where it came from, then applies the helper's
     * dialog transition right after the start call.
     */
    private void showVipPromptView(int from) {
        Intent intent = new Intent(this, PaymentPlanActivity.class);
        intent.putExtra("isPopup", true);
        intent.putExtra("comeFrom", from);
        startActivity(intent);
        AnimationHelper.intentDialogAnimation(this);
    }


    /**
     * Resets fontScale to 1 when it differs, so text sized from these resources ignores the system
     * font-size setting. The update changes the configuration of the Resources object returned by
     * super, and runs again on any later lookup if the scale was changed back.
     */
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration config = res.getConfiguration();
        if (config.fontScale != 1) {
            config.fontScale = 1;
            DisplayMetrics metrics = res.getDisplayMetrics();
            res.updateConfiguration(config, metrics);
        }
        return res;
    }
}
