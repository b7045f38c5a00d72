/*
 * Second step of the rating flow: it lights the chosen number of stars green and shows the message
 * configured for that rating. When its button is pressed, it reports the rating through
 * GeneralRequest and carries out the action from the matching actionArray entry. The star count
 * and array arrive as extras from RatingPopupActivity. Action 1 opens AboutUsActivity, 0 shows a
 * message, 4 runs the in-app review flow and 3 opens the store listing, and these four paths end
 * in finishAct. Any other action value only sends the rating.
 */
package com.seldanex.android.content.activity.rating;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.seldanex.android.R;
import com.seldanex.android.content.activity.main.AboutUsActivity;
import com.seldanex.android.content.customView.alertview.AppAlertView;
import com.seldanex.android.content.dialog.BaseDialog;
import com.seldanex.android.content.helper.AnimationHelper;
import com.seldanex.android.request.GeneralRequest;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import et.android.library.helper.Pixel.AppPixel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ToPlayStoreRatingPopupActivity extends BaseDialog {

    // 其他
    private int mStar;                                              // 星星數
    /**
     * Stays null when the extra is missing or malformed. getActionObj then yields an empty object,
     * so the title is empty and the button takes the action 0 path with an empty message.
     */
    private JSONArray actionArray;
    private GeneralRequest mGeneralRequest;

    // ui
    private TextView tvTitle;                                       // 標題文字
    private LinearLayout llStar;                                    // 星星
    private RelativeLayout rlButton;                                // 進入評論按鈕
    private AppCompatButton btnClose;                               // 關閉按鈕

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_to_play_store_popup);

        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        mGeneralRequest = new GeneralRequest(this);

        if (getIntent() != null) {
            if (getIntent().hasExtra("star")){
                // Without this extra mStar stays 0 and no star is lit.
                mStar = getIntent().getIntExtra("star", 0);
            }
            if (getIntent().hasExtra("actionArray")){
                try {
                    actionArray = new JSONArray(getIntent().getStringExtra("actionArray"));
                } catch (JSONException e){
                    e.printStackTrace();
                }
            }
        }

        llStar = findViewById(R.id.llStar);
        rlButton = findViewById(R.id.rlButton);
        btnClose = findViewById(R.id.btnClose);
        tvTitle = findViewById(R.id.tvTitle);
        // 選取的區域 變綠色
        if (mStar >= llStar.getChildCount()) {
            mStar = llStar.getChildCount();
        }

        // 設定星星的值
        for (int i = 0; i < mStar; i++) {
            // Assumes each llStar child is an ImageView.
            ImageView iv = (ImageView) llStar.getChildAt(i);
            iv.setImageDrawable(getResources().getDrawable(R.drawable.ic_rating_star_green));
        }

        // 文字說明 （google play說明 or inapp說明
        JSONObject actionObj = getActionObj(mStar);

        String title = actionObj.optString("message", "");
        tvTitle.setText(title.replace("\\n", "\n"));

        // 按鈕(進入評論
        rlButton.setOnClickListener(view -> {
            // The rating is sent before any action, so it is recorded even if the store or review
            // flow later fails or is cancelled.
            mGeneralRequest.requestUpdateRating(mStar);

            JSONObject actionObject = getActionObj(mStar);
            int action = actionObject.optInt("action", 0);
            String message = actionObject.optString("message", "");

            // The entry is looked up again instead of reusing actionObj; both lookups use the same
            // mStar and array, so they agree.
            if (action == ACTION_TYPE_USER_COMMENT) {

                Intent intent = new Intent(this, AboutUsActivity.class);
                intent.putExtra("isRating", true);
                intent.putExtra("comeFrom", "rating");
                startActivity(intent);

                finishAct();

            } else  {

                // The alert closes this popup only once it is dismissed.
                if  (action == ACTION_TYPE_SHOW_MESSAGE) {
                    AppAlertView alertView = new AppAlertView(this);
                    alertView.setTitle(getResources().getString(R.string.Activity_Msg_Alert_Title));
                    alertView.addMessage(message);
                    alertView.addButton(getResources().getString(R.string.general_confirm), null);
                    alertView.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            finishAct();
                        }
                    });
                    alertView.show();
                } else if (action == ACTION_TYPE_IN_APP_REVIEW) {

                    // The popup closes once the review flow has completed, or right away if the
                    // request fails. Errors inside the callback are only logged.
                    ReviewManager manager = ReviewManagerFactory.create(this);
                    Task<ReviewInfo> request = manager.requestReviewFlow();
                    request.addOnCompleteListener(task -> {
                        try {
                            if (task.isSuccessful()) {
                                // We got the ReviewInfo object
                                ReviewInfo reviewInfo = task.getResult();

                                // launchReviewFlow runs on top of this activity, so finishAct
                                // waits for the flow's completion listener. The return keeps the
                                // fallback finishAct below from closing the popup too early.
                                Task<Void> flow = manager.launchReviewFlow(this, reviewInfo);
                                flow.addOnCompleteListener(task1 -> {
                                    finishAct();
                                });
                                return;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        finishAct();
                    });
                } else if (action == ACTION_TYPE_GOOGLE_PLAY) {
                    // 到google play
                    try {
                        // A market: link needs an installed app to handle it. If startActivity
                        // throws, the error is logged and the popup still closes.
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("market://details?id=" + getPackageName()));
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    finishAct();
                }

            }

        });

        // The close button leaves without sending any rating.
        btnClose.setOnClickListener(view -> finishAct());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 瀏覽紀錄
        AppPixel.setScreenName(this, "ToPlayStoreRatingPopupActivity");
    }

    // 評分
    private static final int ACTION_TYPE_SHOW_MESSAGE = 0;      // 顯示文字
    /**
     * Value 1 is handled only in this popup, where it opens AboutUsActivity.
     */
    private static final int ACTION_TYPE_USER_COMMENT = 1;      // 使用者評論
    private static final int ACTION_TYPE_IN_APP_REVIEW = 4;     // 更新inapp評論
    private static final int ACTION_TYPE_GOOGLE_PLAY = 3;       // 更新google play 評論

    /**
     * Back is ignored, so the popup ends only through its buttons or an action path.
     */
    @Override
    public void onBackPressed() {
    }

    private void finishAct() {
        finish();
        AnimationHelper.finishExitSlideDown(this);
    }

    /**
     * Same lookup as in RatingPopupActivity, but it also checks actionArray for null, so a missing
     * array gives an empty object.
     */
    private JSONObject getActionObj(int selectNumber) {
        JSONObject actionObject = new JSONObject();
        for (int i = 0; actionArray != null && i < actionArray.length(); i++) {
            JSONObject object = actionArray.optJSONObject(i);
            if (object != null) {
                int rating = object.optInt("rating", 0);
                if (rating == selectNumber) {
                    actionObject = object;
                    break;
                }
            }
        }
        return actionObject;
    }

    @Override
    public Resources getResources() {
        // 以下是禁止使用者放大縮小字體，畫面也不要變形壞掉
        Resources res = super.getResources();
        Configuration configuration = res.getConfiguration();
        // Forces the font scale back to 1 so the layout keeps its size under large system fonts.
        if (configuration.fontScale != 1) {
            configuration.fontScale = 1;
            res.updateConfiguration(configuration, res.getDisplayMetrics());
        }
        return res;
    }

}
