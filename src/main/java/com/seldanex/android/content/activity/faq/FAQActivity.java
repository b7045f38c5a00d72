/*
 * Shows the FAQ list. onCreate wires the toolbar, attaches a FAQAdapter to mDataset, makes this
 * screen the FAQRequest delegate, shows the loading overlay and asks for the questions. On success
 * the callback refills mDataset and notifies the adapter. On error it hides the loading overlay
 * and shows an alert whose confirm closes the screen, unless GeneralHelper handles the error as a
 * forced re-login. This screen only asks for questions, so the answer callback stays empty, and
 * getResources pins the font scale to 1.0.
 */
package com.seldanex.android.content.activity.faq;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.seldanex.android.R;
import com.seldanex.android.content.global.AppGlobal;
import com.seldanex.android.content.helper.GeneralHelper;
import com.seldanex.android.content.module.FAQ;
import com.seldanex.android.request.FAQRequest;

import et.android.library.connection.ETConnection;
import et.android.library.helper.Pixel.AppPixel;

import java.util.ArrayList;

/**
 * Lists the FAQ categories with their questions, as one flat list from FAQRequest. A tapped
 * question opens its answer, and the last row leads to the user comment screen.
 */
public class FAQActivity extends AppCompatActivity implements FAQRequest.Delegate {
    private FAQRequest mFAQRequest;
    private FAQAdapter mAdapter;
    /**
     * Handed to the adapter by reference, so it must be changed in place and never replaced. It
     * starts empty, which makes the adapter report zero rows until data arrives.
     */
    private ArrayList<FAQ> mDataset = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);

        RecyclerView recyclerView = findViewById(R.id.faq_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new FAQAdapter(this, mDataset);
        recyclerView.setAdapter(mAdapter);

        mFAQRequest = new FAQRequest(this);
        // The delegate is set before getQuestion, so the reply has a target to call back.
        mFAQRequest.mDelegate = this;
        // Both callbacks hide this overlay again, on success and on error.
        GeneralHelper.showLoading(this);
        mFAQRequest.getQuestion();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reported on every return to the foreground, not only on first creation.
        AppPixel.setScreenName(this, "FAQActivity");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow simply closes this screen instead of navigating to a declared parent.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void didFAQRequest_GetQuestionFinished(FAQRequest request, ArrayList<FAQ> faqList) {
        GeneralHelper.hideLoading(this);
        // mDataset is the adapter's own list, so it is refilled in place.
        mDataset.clear();
        mDataset.addAll(faqList);
        // A full refresh is used because the row count changes as a whole, including the trailing
        // report row.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void didFAQRequest_GetAnsFinished(String message, String ans) {

    }

    @Override
    public void didFAQRequest_Error(FAQRequest request, int connectionType, String message, int redirectActionType, int showPopUpType, ETConnection.ConnectionErrorType errorType, int responseCode) {
        GeneralHelper.hideLoading(this);
        // Without the list there is nothing to show, so confirming the alert closes the screen.
        if (!GeneralHelper.isForceReLogin(this, errorType, responseCode)) {
            AppGlobal.showAlertConfirmOnly(this, AppGlobal.showErrorMeesageWithType(this, message, errorType, this, request, connectionType, responseCode), view -> finish());
        }
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration config = res.getConfiguration();
        // Every resource lookup passes through here. A system font scale such as 1.3 is reset to
        // 1.0 in the configuration, so text keeps its designed size whatever the user's font
        // setting.
        if (config.fontScale != 1.0f) {
            config.fontScale = 1.0f;
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
        return res;
    }
}
