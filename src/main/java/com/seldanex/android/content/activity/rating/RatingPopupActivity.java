/*
 * Shows a rating popup whose title, body, icon and per-star actions all come from intent extras,
 * with the row of stars in llStar driving the flow. Pressing a star lights it and every star
 * before it, and releasing inside it looks up the matching entry in actionArray by rating. Actions
 * 3 and 4 hand off to ToPlayStoreRatingPopupActivity with the star count and the same array. Other
 * actions report the rating through GeneralRequest and may show a message; dismissing it either
 * closes the popup or opens AboutUsActivity in rating mode. Back is ignored.
 */
package com.seldanex.android.content.activity.rating;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.seldanex.android.R;
import com.seldanex.android.content.activity.main.AboutUsActivity;
import com.seldanex.android.content.customView.alertview.AppAlertView;
import com.seldanex.android.content.dialog.BaseDialog;
import com.seldanex.android.content.helper.AnimationHelper;
import com.seldanex.android.request.GeneralRequest;
import com.bumptech.glide.Glide;

import et.android.library.helper.Pixel.AppPixel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 評分的Activity
 */
public class RatingPopupActivity extends BaseDialog {

    // 其他
    private String title, content;
    /**
     * These fields stay null when their extras are missing. content must be supplied, because
     * onCreate calls replace on it.
     */
    private String iconUrl;
    /**
     * Parsed from the actionArray extra. Each entry is read as an object with rating, action and
     * message keys.
     */
    private JSONArray actionArray;
    private GeneralRequest mGeneralRequest;

    // ui
    private ImageView ivIcon;                                       // 圖片
    private TextView tvTitle, tvContent;                            // 標題內文
    private LinearLayout llStar;                                    // 星星
    private AppCompatButton btnClose;                               // 關閉按鈕

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_rating_popup);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Created before the extras are read so that any star release can report the rating.
        mGeneralRequest = new GeneralRequest(this);

        if (getIntent() != null) {
            if (getIntent().hasExtra("title")){
                title = getIntent().getStringExtra("title");
            }
            if (getIntent().hasExtra("content")){
                content = getIntent().getStringExtra("content");
            }
            if (getIntent().hasExtra("iconUrl")){
                iconUrl = getIntent().getStringExtra("iconUrl");
            }
            if (getIntent().hasExtra("actionArray")){
                try {
                    // A malformed string is logged and leaves actionArray null.
                    actionArray = new JSONArray(getIntent().getStringExtra("actionArray"));
                } catch (JSONException e){
                    e.printStackTrace();
                }
            }
        }

        // 引用ui
        ivIcon = findViewById(R.id.ivIcon);
        tvTitle = findViewById(R.id.tvTitle);
        tvContent = findViewById(R.id.tvContent);
        llStar = findViewById(R.id.llStar);
        btnClose = findViewById(R.id.btnClose);

        // 修飾ui
        tvTitle.setText(title);
        // Turns literal backslash-n pairs from the extra into real line breaks, so "Hi\\nthere"
        // shows on two lines.
        tvContent.setText(content.replace("\\n", "\n"));

        // 圖片
        Glide.with(this).load(iconUrl).placeholder(R.drawable.ic_transparent).error(R.drawable.ic_transparent).into(ivIcon);

        // 關閉按鈕
        btnClose.setOnClickListener(view -> finishAct());

        // 星星清單
        for (int i = 0; i < llStar.getChildCount(); i++) {
            // Every child of llStar is cast to ImageView and must carry a numeric String tag
            // giving its star value. parseInt below reads that tag on each touch event.
            ImageView iv = (ImageView) llStar.getChildAt(i);
            if (iv != null) {

                iv.setOnTouchListener((view, motionEvent) -> {
                    int selectedNumber = Integer.parseInt((String) view.getTag());


                    // A press first clears the row and then lights stars up to the tag value.
                    // Pressing the star tagged "3" lights the first three.
                    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                        resetStar();
                        setStar(selectedNumber, true);
                    }

                    // Both a release and a system cancel end the gesture; nothing is sent before
                    // this point.
                    if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL || motionEvent.getAction() == MotionEvent.ACTION_UP) {

                        int viewSize = view.getWidth();

                        // A cancel, or a release outside the star's bounds, does nothing and
                        // clears the stars. The width is used for both axes, which assumes square
                        // star views.
                        if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL || motionEvent.getX() < 0 || motionEvent.getX() > viewSize || motionEvent.getY() < 0 || motionEvent.getY() > viewSize) {
                            // 手指（觸碰事件的點）往旁邊移開到感應範圍外，就不doaction 星星也恢復原色
                            resetStar();
                            return true;
                        }

                        // With actionArray [{"rating":5,"action":3}], releasing the fifth star
                        // returns that entry. A rating with no entry gives an empty object, whose
                        // action reads as 0 and message as "", so only the rating request is sent.
                        JSONObject actionObject = getActionObj(selectedNumber);

                        if (actionObject != null) {

                            int action = actionObject.optInt("action", 0);
                            String message = actionObject.optString("message", "");

                            // The Play Store paths do not report the rating here, because the next
                            // popup sends it when its button is pressed. This popup finishes once
                            // that one is started.
                            if (action == ACTION_TYPE_GOOGLE_PLAY || action == ACTION_TYPE_IN_APP_REVIEW) {
                                Intent intent = new Intent(this, ToPlayStoreRatingPopupActivity.class);
                                intent.putExtra("star", selectedNumber);
                                intent.putExtra("actionArray", actionArray.toString());
                                startActivity(intent);
                                AnimationHelper.intentDialogAnimation(this);
                                finishAct();
                            } else {
                                // type: 0: 顯示文字 , 1: 顯示評論 , 3: 更新google play 評論 , 4: 更新Inner Appreview 評論
                                mGeneralRequest.requestUpdateRating(selectedNumber);

                                // With no message, the rating is sent and the popup stays open
                                // with the stars still lit.
                                if (!TextUtils.isEmpty(message)) {
                                    AppAlertView alertView = new AppAlertView(this);
                                    alertView.setTitle(getResources().getString(R.string.Activity_Msg_Alert_Title));
                                    alertView.addMessage(message);
                                    alertView.addButton(getResources().getString(R.string.general_confirm), null);
                                    // Action 0 just closes when the alert is dismissed. Any other
                                    // action reaching this branch, such as 1, first opens
                                    // AboutUsActivity with the isRating and comeFrom extras and
                                    // then closes.
                                    if (action == ACTION_TYPE_SHOW_MESSAGE) {
                                        alertView.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                            @Override
                                            public void onDismiss() {
                                                finishAct();
                                            }
                                        });
                                    } else {
                                        alertView.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                            @Override
                                            public void onDismiss() {
                                                Intent intent = new Intent(RatingPopupActivity.this, AboutUsActivity.class);
                                                intent.putExtra("isRating", true);
                                                intent.putExtra("comeFrom", "rating");
                                                startActivity(intent);
                                                finishAct();
                                            }
                                        });
                                    }

                                    alertView.show();
                                }
                            }
                        }
                    }
                    // Returning true for every event keeps this listener receiving the rest of the
                    // gesture after ACTION_DOWN, so the release branch runs.
                    return true;
                });
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 瀏覽紀錄
        AppPixel.setScreenName(this, "RatingPopupActivity");
    }

    // 評分
    private static final int ACTION_TYPE_SHOW_MESSAGE = 0;      // 顯示文字
    /**
     * Values compared with each entry's action field; 3 and 4 both route to the store popup.
     */
    private static final int ACTION_TYPE_IN_APP_REVIEW = 4;     // 更新inapp評論
    private static final int ACTION_TYPE_GOOGLE_PLAY = 3;       // 更新google play 評論

    @Override
    public void onBackPressed() {
    }

    /**
     * Closes with a slide-down exit animation and sets no result.
     */
    private void finishAct() {
        finish();
        AnimationHelper.finishExitSlideDown(this);
    }

    /**
     * Returns the first entry whose rating equals selectNumber and skips entries that are not
     * objects. When none matches it returns a new empty object, so callers always get an object.
     */
    private JSONObject getActionObj(int selectNumber) {
        JSONObject actionObject = new JSONObject();
        for (int i = 0; i < actionArray.length(); i++) {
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

    private void resetStar() {
        // Passing the full child count with false returns every star to the normal drawable.
        setStar(llStar.getChildCount(), false);
    }

    private void setStar(int number, boolean select) {

        // Clamps the count to the number of stars, so 7 with five stars colours all five.
        if (number >= llStar.getChildCount()) {
            number = llStar.getChildCount();
        }
        // 設定是否按下
        for (int i = 0; i < number; i++) {
            ImageView iv = (ImageView) llStar.getChildAt(i);
            if (select) {
                iv.setImageDrawable(getResources().getDrawable(R.drawable.ic_rating_star_yellow));
            } else {
                iv.setImageDrawable(getResources().getDrawable(R.drawable.ic_rating_star_normal));
            }
        }
    }

    @Override
    public Resources getResources() {
        // 以下是禁止使用者放大縮小字體，畫面也不要變形壞掉
        Resources res = super.getResources();
        Configuration configuration = res.getConfiguration();
        // Same font-scale pinning as the other popups: the scale is forced back to 1 before
        // resources are handed out.
        if (configuration.fontScale != 1) {
            configuration.fontScale = 1;
            res.updateConfiguration(configuration, res.getDisplayMetrics());
        }
        return res;
    }

}
