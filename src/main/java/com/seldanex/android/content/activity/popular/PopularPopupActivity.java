/*
 * Shows a full-screen popup about another member's popularity, with that member's circular photo,
 * two messages and a button that opens a super-like dialog through the shared YesNoHelper. Both
 * messages fill in a pronoun based on the current user's gender: she for a male user, he
 * otherwise. The activity registers as a YesNoHelper delegate only when the button is pressed, and
 * unregisters in onDestroy, which also clears GeneralHelper.isShownPopularPopup. A finished
 * response, a 1020 result that is not a close, the close icon and Back all end in finishAct, which
 * returns RESULT_OK.
 */
package com.seldanex.android.content.activity.popular;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.seldanex.android.R;
import com.seldanex.android.content.dialog.BaseDialog;
import com.seldanex.android.content.global.AppGlobal;
import com.seldanex.android.content.helper.GeneralHelper;
import com.seldanex.android.content.helper.YesNoHelper;
import com.seldanex.android.content.module.Member;
import com.bumptech.glide.Glide;

import et.android.library.helper.Pixel.AppPixel;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 超熱門的彈出提示
 */
public class PopularPopupActivity extends BaseDialog implements YesNoHelper.YesNoHelperDelegate {

    private ImageView       ivPhoto;                    // 會員照片
    private TextView tvMsg1, tvMsg2;                    // 提示文字
    private CardView cvButton;                          // 回應用的按鈕

    // 其他
    private Member member;                              // 該會員
    /**
     * Starts as the raw mPhoto value and is narrowed in onCreate to a single photo name before
     * loading.
     */
    private String memberPhoto = "";                    // 會員照片
    private boolean fromYesNo;                          // 回應對方愛心後帶來這個頁面

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_popular_popup);
        // Stretches the dialog window over the whole screen, and outside touches do not close it,
        // so only the close icon, Back or a finished response dismiss it.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setFinishOnTouchOutside(false);

        if (getIntent() != null) {
            // The member extra must be present, because its mPhoto is read directly below and the
            // member is later passed to the super-like dialog.
            member = getIntent().getParcelableExtra("member");
            fromYesNo = getIntent().getBooleanExtra("fromYesNo", false);
            memberPhoto = member.mPhoto;
        }

        // ui
        ivPhoto = findViewById(R.id.ivPhoto);
        tvMsg1 = findViewById(R.id.tvMsg1);
        tvMsg2 = findViewById(R.id.tvMsg2);
        cvButton = findViewById(R.id.cvButton);

        // A null or empty photo becomes "", so the replace below always has a string to work on.
        if (TextUtils.isEmpty(memberPhoto)) { memberPhoto = ""; }
        // mPhoto may hold a JSON array of photo names, and then its first entry is used:
        // ["a_s1.jpg","b_s1.jpg"] gives a_s1.jpg. If parsing fails or the array is empty, the
        // earlier value stays.
        if (member.mPhoto.startsWith("[")) {
            // 會員大頭貼是在 第1張
            try {
                JSONArray arr = new JSONArray(member.mPhoto);
                if (arr.length() > 0) {
                    // 有照片
                    memberPhoto = (String)arr.get(0);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Swaps the _s1 marker for _s2 in the chosen name, so a_s1.jpg becomes a_s2.jpg before
        // AppGlobal.getPhotoUrl builds the address.
        memberPhoto = memberPhoto.replace("_s1",  "_s2");

        // 前景 會員照片
        Glide.with(this).load(AppGlobal.getPhotoUrl(memberPhoto)).centerCrop().placeholder(GeneralHelper.getEmptyCircleProfileResInv()).circleCrop().into(ivPhoto);

        // -------------------------------------------------------------------------------------------------
        // 標題
        tvMsg1.setText(getResources().getString(R.string.popular_popup_msg1, getResources().getString(AppGlobal.mMember().mGender.equalsIgnoreCase("male")?R.string.general_she:R.string.general_he)));

        // 內容上方
        tvMsg2.setText(getResources().getString(R.string.popular_popup_msg2, getResources().getString(!AppGlobal.mMember().mGender.equalsIgnoreCase("male")?R.string.general_he:R.string.general_she)));

        // Re-wraps the formatted message to colour the characters from offset 23 up to 31, end
        // exclusive. Any change to the msg2 string resource must keep at least 31 characters and
        // the highlighted words at those positions.
        SpannableString spannableString = new SpannableString(tvMsg2.getText());
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.popular_popup_msg)), 23, 31, 0);
        tvMsg2.setText(spannableString);

        // -------------------------------------------------------------------------------------------------
        // 按鈕陣列
        // 回應用的按鈕
        cvButton.setOnClickListener(v -> {
            // The delegate is added here rather than in onCreate, so YesNoHelper callbacks reach
            // this popup only after a response has begun. Each further tap calls addDelegate
            // again.
            YesNoHelper.getSharedHelper(this).addDelegate(this);
            YesNoHelper.getSharedHelper(this).addSuperLikeDialog(member, -1);
        });

        // The close icon goes through finishAct, so it also hands RESULT_OK back.
        findViewById(R.id.ivClose).setOnClickListener(view -> {
            // 關閉
            finishAct();
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // 瀏覽紀錄
        AppPixel.setScreenName(this, "PopularPopupActivity");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared flag so a later popular popup can be shown. removeDelegate runs even
        // if the button was never pressed.
        GeneralHelper.isShownPopularPopup = false;
        YesNoHelper.getSharedHelper(this).removeDelegate(this);
    }

    @Override
    public void onBackPressed() {
        // Back behaves like the close icon instead of a plain finish.
        finishAct();
    }

    private void finishAct() {
        // The result is set before close(), so the caller sees RESULT_OK on every path that uses
        // finishAct.
        setResult(RESULT_OK);
        close();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Handles the dialog returned for request code 1020. On RESULT_OK this popup closes as
        // well, unless the extras report btnClose true. Missing data counts as not closed, so the
        // popup closes then too.
        if (resultCode == RESULT_OK && requestCode == 1020) {
            int position = -1;
            boolean btnClose = false;                       // 是否按下關閉按鈕
            if (data != null) {
                position = data.getIntExtra("position", -1);
                btnClose = data.getBooleanExtra("btnClose", false);
            }

            if  (!btnClose) {
                finishAct();
            }
        }
    }

    @Override
    public Resources getResources() {
        // 以下是禁止使用者放大縮小字體，畫面也不要變形壞掉
        Resources res = super.getResources();
        Configuration configuration = res.getConfiguration();
        // A non-default font scale is written back as 1 into the Resources configuration, so text
        // in this layout ignores the system font size. The check runs on every call and does
        // nothing once the scale is already 1.
        if (configuration.fontScale != 1) {
            configuration.fontScale = 1;
            res.updateConfiguration(configuration, res.getDisplayMetrics());
        }
        return res;
    }

    // -----------------------------------------------------------------------------------------------------------------------------------

    @Override
    public void YesNoHelperAddYesNoFinished(Boolean alreadyReceiveChatBefore, String pkey, Boolean isSuperLike, String chatPkey) {
        // 回應完成，關閉這頁
        finishAct();
    }

    /**
     * The start and failure callbacks do nothing; only the finished callback closes the popup.
     */
    @Override
    public void YesNoHelperAddYesNo(String pkey) {
    }

    @Override
    public void YesNoHelperAddYesNoFail(String pkey) {
    }

}
