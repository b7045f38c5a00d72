/*
 * Binds the header row with a member's photo and a comma-joined line of name, age and star.
 * Tapping either the photo or the line opens that member's profile.
 */
package com.seldanex.android.content.activity.chat.chatdetailview;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.seldanex.android.R;
import com.seldanex.android.content.activity.member.ViewProfile.MemberProfileActivity;
import com.seldanex.android.content.helper.GeneralHelper;
import com.seldanex.android.content.helper.GlideHelper;
import com.seldanex.android.content.module.Member;

import java.util.ArrayList;

public class ChatDetailMessageProfileItem extends ChatDetailMessage.ChatDetailMessageViewHolder {

    private ImageView ivPhoto;
    private TextView  tvInfo;

    public ChatDetailMessageProfileItem(View itemView) {
        super(itemView);
        ivPhoto = itemView.findViewById(R.id.ivPhoto);
        tvInfo = itemView.findViewById(R.id.tvInfo);
    }

    public void setupUI(String photo, String name, String age, String star, String pkey, String randomKey) {
        GlideHelper.load(ivPhoto.getContext(), this, photo, ivPhoto, GeneralHelper.getEmptyProfileResInv(), GeneralHelper.getEmptyProfileResInv());

        // Empty parts are skipped: name N, age 25 and an empty star give "N, 25" followed by the
        // general_age string. If all three are empty, the text is not set and keeps whatever it
        // showed before.
        ArrayList<String> arrInfo = new ArrayList<>();
        if (!TextUtils.isEmpty(name)) {
            arrInfo.add(name);
        }

        if (!TextUtils.isEmpty(age)) {
            arrInfo.add(age + itemView.getContext().getResources().getString(R.string.general_age));
        }

        if (!TextUtils.isEmpty(star)) {
            arrInfo.add(star);
        }

        if (arrInfo.size() > 0) {
            tvInfo.setText(TextUtils.join(", ", arrInfo));
        }

        // One listener serves both the photo and the text. It builds a Member from the values
        // captured at bind time, stores it through setTempMemberData, then starts
        // MemberProfileActivity with userKey and randomKey extras.
        View.OnClickListener listener = (view) -> {
            Member mTempMember = new Member();
            mTempMember.mPkey = pkey;
            mTempMember.mRandomKey = randomKey;
            mTempMember.mName = name;
            mTempMember.mAge = age;
            mTempMember.mPhoto = photo;
            mTempMember.mStar = star;
            MemberProfileActivity.setTempMemberData(mTempMember);

            Intent intent = new Intent(itemView.getContext(), MemberProfileActivity.class);
            intent.putExtra("userKey", mTempMember.mPkey);
            intent.putExtra("randomKey", mTempMember.mRandomKey);
            itemView.getContext().startActivity(intent);
        };

        ivPhoto.setOnClickListener(listener);
        tvInfo.setOnClickListener(listener);
    }
}
