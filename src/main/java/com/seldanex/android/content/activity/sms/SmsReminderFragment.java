/*
 * Shows an optional icon and a description, both taken from the fragment arguments, with a single
 * button that tells the hosting SmsBasicActivity to move to its next step. The description's
 * literal backslash-n sequences become real line breaks before display, and the icon is only
 * loaded through Glide when a URL was given.
 */
package com.seldanex.android.content.activity.sms;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.seldanex.android.R;
import com.seldanex.android.content.activity.base.BaseFragment;
import com.seldanex.android.content.global.AppGlobal;
import com.bumptech.glide.Glide;

public class SmsReminderFragment extends BaseFragment {

    private View view;
    private Context mContext;

    private String desc, iconURL;

    // components
    private ImageView ivIcon;
    private TextView tvDesc;
    private Button btnSubmit;

    public SmsReminderFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_sms_reminder, container, false);
        mContext = getAppCompatActivty();
        findViewById();
        initVar();
        initView();
        setListener();
        return view;
    }

    /** UI Binding */
    private void findViewById() {

        ivIcon = view.findViewById(R.id.ivLogo);
        tvDesc = view.findViewById(R.id.tvDesc);
        btnSubmit = view.findViewById(R.id.btnSubmit);

    }

    /** Init Var */
    private void initVar() {

        Bundle bundle = this.getArguments();

        if (bundle != null) {
            desc = bundle.getString("desc", "");
            iconURL = bundle.getString("iconURLL", "");
        }

        // Covers a missing arguments bundle as well as a null value stored under "desc", so the
        // replace below never works on null.
        if (desc == null) desc = "";
        desc = desc.replace("\\n", "\n");

    }

    /** Init View */
    private void initView() {

        tvDesc.setText(desc);
        // With an empty or missing URL nothing is loaded and the layout's default image stays.
        if (!TextUtils.isEmpty(iconURL)) Glide.with(mContext).load(AppGlobal.getPhotoUrl(iconURL)).into(ivIcon);

    }

    /** Set Listener */
    private void setListener() {

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast requires an SmsBasicActivity host; any other activity throws
                // ClassCastException on tap.
                SmsBasicActivity smsBasicActivity = (SmsBasicActivity) mContext;
                smsBasicActivity.goToNextStep();
            }
        });

    }

}
