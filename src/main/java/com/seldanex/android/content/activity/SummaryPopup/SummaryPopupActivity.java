/*
 * Shows a full-screen popup that reports a chat count. It reads a header string and a parcelable
 * list of Summary items from the launching intent. onCreate binds the views and wires the chat
 * area and the close icon, then calls setDatas. setDatas fills the popup from the Summary whose
 * type is "3", or hides the chat area when there is none. Tapping the chat area posts
 * SUMMARY_CLICK, closes the dialog and asks MainContentActivity to show chat view 0.
 */
package com.seldanex.android.content.activity.SummaryPopup;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.seldanex.android.R;
import com.seldanex.android.content.activity.bottomview.MainContentActivity;
import com.seldanex.android.content.dialog.BaseDialog;
import com.seldanex.android.content.global.AppGlobal;
import com.seldanex.android.content.helper.GeneralHelper;
import com.seldanex.android.content.module.Summary;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.christophesmet.android.views.maskableframelayout.MaskableFrameLayout;

import et.android.library.helper.Notification.NotificationCenter;
import et.android.library.helper.Pixel.AppPixel;

import java.util.ArrayList;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class SummaryPopupActivity extends BaseDialog {

    private String header;
    private ArrayList<Summary> summaryArrayList = new ArrayList<>();

    private MaskableFrameLayout maskChat;
    private ImageView ivChatPhoto, ivChatPhotoPlaceholder;
    private TextView tvChatNum;
    private ConstraintLayout rlChat;
    private TextView tvPopUpTitle, tvMsg;
    private RelativeLayout rlHeartViewChat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_summary_popup);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Taps outside the window do not dismiss the popup, so it closes only through the close
        // icon or the chat area.
        setFinishOnTouchOutside(false);

        if (getIntent() != null) {
            header = getIntent().getStringExtra("header");
            // Replaces the empty default list with the list passed in the "list" extra.
            summaryArrayList = getIntent().getParcelableArrayListExtra("list");
        }

        maskChat = findViewById(R.id.maskChat);
        ivChatPhoto = findViewById(R.id.ivChatPhoto);
        ivChatPhotoPlaceholder = findViewById(R.id.ivChatPhotoPlaceholder);
        tvChatNum = findViewById(R.id.tvChatNum);
        rlChat = findViewById(R.id.rlChat);
        tvPopUpTitle = findViewById(R.id.tvPopUpTitle);
        tvMsg = findViewById(R.id.tvMsg);
        rlHeartViewChat = findViewById(R.id.rlHeartViewChat);

        // Order matters here: listeners get SUMMARY_CLICK before the dialog closes, and the chat
        // view is requested only after close.
        rlChat.setOnClickListener(view -> {
            NotificationCenter.singelton().postNotification(null, NotificationCenter.NotificationID.SUMMARY_CLICK, null);
            finishAct();
            MainContentActivity.showChatView(0);
        });
        rlHeartViewChat.setOnClickListener(view -> {
            NotificationCenter.singelton().postNotification(null, NotificationCenter.NotificationID.SUMMARY_CLICK, null);
            finishAct();
            MainContentActivity.showChatView(0);
        });

        /*Close click*/
        findViewById(R.id.ivClose).setOnClickListener(view -> finishAct());

        setDatas();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppPixel.setScreenName(this, "SummaryPopupActivity");
    }

    private void setDatas() {
        tvPopUpTitle.setText(header);

        /*Find summary type = 3*/
        Summary sum = null;
        // The loop does not break, so the last type "3" entry wins; with types "1","3","3", index
        // 2 is used.
        for (int i = 0; i < summaryArrayList.size(); i++) {
            if (summaryArrayList.get(i).type.equalsIgnoreCase("3")) {
                sum = summaryArrayList.get(i);
            }
        }

        if (sum != null) {
            tvChatNum.setText(sum.count);
            // Loads a local placeholder with blur radius 20 and sampling 1 into the view behind
            // the photo.
            Glide.with(this)
                    .load(GeneralHelper.getEmptyRectProfileResInv())
                    .transform(new BlurTransformation(20, 1))
                    .into(ivChatPhotoPlaceholder);
            // Uses blur radius 20 and sampling 2, with the empty card resource shown while loading
            // and on error.
            Glide.with(SummaryPopupActivity.this)
                    .load(sum.photo)
                    .error(GeneralHelper.getEmptyCardProfileResInv())
                    .placeholder(GeneralHelper.getEmptyCardProfileResInv())
                    .transform(new BlurTransformation(20, 2))
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // Returning false lets Glide still apply the error drawable.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // The photo view is made visible only once the image is ready;
                            // returning false lets Glide set the drawable itself.
                            ivChatPhoto.setVisibility(View.VISIBLE);
                            return false;
                        }
                    })
                    .into(ivChatPhoto);
            // A count such as "99+" selects the "_s" strings. Male members get the female
            // description and other members get the male one.
            if (!sum.count.contains("+")) {
                if (AppGlobal.mMember().isMale()) {
                    tvMsg.setText(getResources().getString(R.string.summary_popup_desc_female));
                } else {
                    tvMsg.setText(getResources().getString(R.string.summary_popup_desc_male));
                }
            } else {
                if (AppGlobal.mMember().isMale()) {
                    tvMsg.setText(getResources().getString(R.string.summary_popup_desc_female_s));
                } else {
                    tvMsg.setText(getResources().getString(R.string.summary_popup_desc_male_s));
                }
            }
        } else {
            // With no type "3" summary, the whole chat block is hidden.
            rlChat.setVisibility(View.GONE);
        }
    }

    /**
     * Both the close icon and the chat taps end the popup through BaseDialog.close().
     */
    private void finishAct() {
        close();
    }

}
