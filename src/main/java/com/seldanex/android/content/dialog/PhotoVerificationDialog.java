/*
 * Shows a full-screen prompt whose header, title, description, icon and button label come from the
 * launching Intent's extras, and leads to PhotoVerificationActivity. onCreate reads the extras,
 * inflates the layout, then binds views, fills them and wires clicks in that order, since initVar
 * and setListener use the fields that findViewById assigns. Every exit goes through close() from
 * BaseDialog.
 */
package com.seldanex.android.content.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seldanex.android.R;
import com.seldanex.android.content.activity.photoVerification.PhotoVerificationActivity;
import com.seldanex.android.content.global.AppGlobal;
import com.seldanex.android.content.helper.GeneralHelper;
import com.bumptech.glide.Glide;
import com.google.android.material.card.MaterialCardView;

public class PhotoVerificationDialog extends BaseDialog {

    private ImageView btnClose;
    private MaterialCardView btnVerfication;
    private TextView tvSubReminder,tvReminder,btntext,tvHeader;
    private String header;
    private String title;
    private String desc;
    private String iconURL;
    private ImageView img_bibi;
    private String submitText;
    private LinearLayout popup_bg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without extras all five strings stay null; with extras, each missing key falls back to
        // an empty string. The icon path is read from the "iconURLL" key.
        if (getIntent().getExtras() != null) {
            header = getIntent().getExtras().getString("header","");
            title = getIntent().getExtras().getString("title","");
            desc = getIntent().getExtras().getString("desc","");
            iconURL = getIntent().getExtras().getString("iconURLL","");
            submitText = getIntent().getExtras().getString("button","");
        }
        setContentView(R.layout.activity_photo_verficiation_dialog);
        // Stretches the window to the full screen in both directions instead of wrapping its
        // content.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        findViewById();
        initVar();
        setListener();

    }

    public void initVar() {
        tvHeader.setText(header);
        tvReminder.setText(title);
        tvSubReminder.setText(desc);
        // The path is turned into a URL by AppGlobal.getPhotoUrl, and the same GeneralHelper
        // holder is used while loading and on failure, so a bad path leaves img_bibi showing that
        // holder.
        Glide.with(this)
                .load(AppGlobal.getPhotoUrl(iconURL))
                .placeholder(GeneralHelper.getTransparentHolder())
                .error(GeneralHelper.getTransparentHolder())
                .into(img_bibi);
        btntext.setText(submitText);
    }

    private void setListener() {

        popup_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAct();
            }
        });

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAct();
            }
        });

        btnVerfication.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The verification screen is started first, from the clicked view's context, and
                // only then does the dialog close.
                Intent intent = new Intent(v.getContext(), PhotoVerificationActivity.class);
                startActivity(intent);
                finishAct();
            }
        });
    }

    public void findViewById() {
        btnClose = findViewById(R.id.btnClose);
        btnVerfication = findViewById(R.id.btnVerfication);
        tvHeader =findViewById(R.id.tvHeader);
        tvSubReminder = findViewById(R.id.tvSubReminder);
        tvReminder = findViewById(R.id.tvReminder);
        img_bibi = findViewById(R.id.img_bibi);
        btntext = findViewById(R.id.btntext);
        popup_bg = findViewById(R.id.popup_bg);
    }

    /**
     * Shared exit for all three click handlers.
     */
    private void finishAct() {
        close();
    }
}
