/*
 * Shows a dialog-style offer screen built from the FreeVip parcelable passed in the intent extra
 * "freevip". onCreate binds the views and fills the header, the title (with an inline icon where
 * it holds the {##HI##} token), the HTML description and up to two action buttons. Each button's
 * redirectActionType decides what a tap does: open PaymentPlanActivity with the button's source as
 * "comeFrom", open ShareCommentActivity, or just close. Every button listener and the close icon
 * call close() before any navigation. onResume reports the screen name to AppPixel.
 */
package com.seldanex.android.content.activity.freevip;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seldanex.android.R;
import com.seldanex.android.content.activity.payment.PaymentPlanActivity;
import com.seldanex.android.content.dialog.BaseDialog;
import com.seldanex.android.content.helper.AnimationHelper;
import com.seldanex.android.content.helper.GlideHelper;
import com.seldanex.android.content.module.FreeVip;

import et.android.library.helper.Pixel.AppPixel;

import java.util.ArrayList;

public class FreeVipPopupActivity extends BaseDialog
{
    /**
     * Set only from the "freevip" extra, but onCreate reads its fields with no null check, so the
     * launching intent must carry that extra.
     */
    private FreeVip mFreeVip;

    private TextView tvHeader;
    private ImageView ivClose;
    private TextView tvTitle;
    private TextView tvDesc;
    private LinearLayout llButtons;
    private LinearLayout llButton1;
    private ImageView ivButton1;
    private TextView tvButton1;
    private LinearLayout llButton2;
    private ImageView ivButton2;
    private TextView tvButton2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_vip_popup);

        if ((getIntent() != null) && getIntent().hasExtra("freevip")) {
            mFreeVip = getIntent().getParcelableExtra("freevip");
        }

        tvHeader = findViewById(R.id.tvHeader);
        ivClose = findViewById(R.id.ivClose);
        tvTitle = findViewById(R.id.tvTitle);
        tvDesc = findViewById(R.id.tvDesc);
        llButtons = findViewById(R.id.llButtons);
        llButton1 = findViewById(R.id.llButton1);
        ivButton1 = findViewById(R.id.ivButton1);
        tvButton1 = findViewById(R.id.tvButton1);
        llButton2 = findViewById(R.id.llButton2);
        ivButton2 = findViewById(R.id.ivButton2);
        tvButton2 = findViewById(R.id.tvButton2);

        tvHeader.setText(mFreeVip.header);

        // Only the first occurrence of the token is replaced, since indexOf is used. The token
        // gets a space on each side, and the ImageSpan then covers exactly its eight characters.
        // For example, "Hello{##HI##}there" becomes "Hello {##HI##} there", with the token at
        // index 6 and the span covering 6 to 14.
        if (mFreeVip.title.contains("{##HI##}")) {
            String replace = "{##HI##}";
            int startIndex = mFreeVip.title.indexOf(replace);
            String temp = mFreeVip.title.substring(0, startIndex) + " " + replace + " ";
            temp += mFreeVip.title.substring(startIndex + replace.length(), mFreeVip.title.length());
            // Searched again in the padded string because the inserted space moves the token one
            // position to the right.
            int startHiIndex = temp.indexOf(replace);
            Drawable hiIcon = getResources().getDrawable(R.drawable.ic_hi);
            // mutate gives this drawable its own state, so changes to it are not shared with other
            // drawables loaded from the same resource.
            hiIcon.mutate();
            int iconWidth = (int) getResources().getDimension(R.dimen._23sdp);
            // Height scales with width by 208/369 using integer division. For example, a width of
            // 100 px gives 20800 / 369 = 56 px.
            int iconHeight = 208 * iconWidth / 369;
            hiIcon.setBounds(0,0, iconWidth, iconHeight);
            ImageSpan imageSpan = new ImageSpan(hiIcon, ImageSpan.ALIGN_CENTER);
            SpannableStringBuilder string = new SpannableStringBuilder(temp);
            string.setSpan(imageSpan, startHiIndex, startHiIndex + replace.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            tvTitle.setText(string, TextView.BufferType.SPANNABLE);
        } else {
            tvTitle.setText(mFreeVip.title);
        }

        // On API 24 and above the description is parsed in legacy mode. On older versions every "<
        // br/>" is first rewritten to "<br>" before parsing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tvDesc.setText(Html.fromHtml(mFreeVip.desc, Html.FROM_HTML_MODE_LEGACY));
        } else {
            tvDesc.setText(Html.fromHtml(mFreeVip.desc.replaceAll("< br/>", "<br>")));
        }

        final View.OnClickListener shareCommentOnClick = v -> {
            close();
            startActivity(new Intent(FreeVipPopupActivity.this, ShareCommentActivity.class));
        };

        // The button's source travels in its view tag and falls back to 0 when no tag is set. The
        // dialog closes first, then the payment screen starts and the dialog transition animation
        // is applied.
        final View.OnClickListener upgradeButtonOnClick = v -> {
            int source = 0;
            if (v.getTag() != null) {
                source = (int) v.getTag();
            }
            close();
            Intent intent = new Intent(FreeVipPopupActivity.this, PaymentPlanActivity.class);
            intent.putExtra("comeFrom", source);
            startActivity(intent);
            AnimationHelper.intentDialogAnimation(FreeVipPopupActivity.this);
        };

        final ArrayList<FreeVip.FreeViewPopupButton> buttons = mFreeVip.freeViewPopupButtons;
        // Only the first two entries are shown and any others are ignored. An empty list hides the
        // whole button row. The second button stays hidden unless a second entry exists.
        if (buttons.size() > 0) {

            llButtons.setVisibility(View.VISIBLE);
            llButton2.setVisibility(View.GONE);

            FreeVip.FreeViewPopupButton button1 = buttons.get(0);
            GlideHelper.load(FreeVipPopupActivity.this,
                    FreeVipPopupActivity.this,
                    button1.icon,
                    ivButton1,
                    R.drawable.ic_transparent,
                    R.drawable.ic_transparent);
            tvButton1.setText(button1.title);
            int redirectActionType1 = button1.redirectActionType;
            int source1 = button1.source;
            // 1: open payment plans, 4: open share comment
            if (redirectActionType1 == 1) {
                // The tag must be set here because upgradeButtonOnClick reads the source from the
                // clicked view's tag.
                llButton1.setTag(source1);
                llButton1.setOnClickListener(upgradeButtonOnClick);
            } else if (redirectActionType1 == 4) {
                llButton1.setOnClickListener(shareCommentOnClick);
            } else {
                // Any other action type only dismisses the dialog.
                llButton1.setOnClickListener(v -> close());
            }

            // The second button follows the same type-to-action mapping as the first.
            if (buttons.size() > 1) {
                llButton2.setVisibility(View.VISIBLE);

                FreeVip.FreeViewPopupButton button2 = buttons.get(1);
                GlideHelper.load(FreeVipPopupActivity.this,
                        FreeVipPopupActivity.this,
                        button2.icon,
                        ivButton2,
                        R.drawable.ic_transparent,
                        R.drawable.ic_transparent);
                tvButton2.setText(button2.title);
                int redirectActionType2 = button2.redirectActionType;
                int source2 = button2.source;
                if (redirectActionType2 == 1) {
                    llButton2.setTag(source2);
                    llButton2.setOnClickListener(upgradeButtonOnClick);
                } else if (redirectActionType2 == 4) {
                    llButton2.setOnClickListener(shareCommentOnClick);
                } else {
                    llButton2.setOnClickListener(v -> close());
                }
            }

        } else {
            llButtons.setVisibility(View.GONE);
        }

        ivClose.setOnClickListener(v -> close());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reported on every resume, not only on first creation.
        AppPixel.setScreenName(FreeVipPopupActivity.this, "FreeVipPopupActivity");
    }
}
