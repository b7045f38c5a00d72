/*
 * Shows one question with its answer. onCreate puts the "question" extra into tvQuestion right
 * away, makes itself the delegate of a new FAQRequest, shows the loading overlay and calls
 * getAnswer with the "questionKey" extra. The answer callback hides the overlay and fills
 * tvAnswer. The error callback hides it and shows an alert that closes the screen on confirm,
 * unless a forced re-login takes over. The question-list callback stays empty because only an
 * answer is requested.
 */
package com.seldanex.android.content.activity.faq;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.seldanex.android.R;
import com.seldanex.android.content.global.AppGlobal;
import com.seldanex.android.content.helper.GeneralHelper;
import com.seldanex.android.content.module.FAQ;
import com.seldanex.android.request.FAQRequest;

import et.android.library.connection.ETConnection;
import et.android.library.helper.Pixel.AppPixel;

import java.util.ArrayList;

/**
 * Shows one FAQ question, from the "question" extra, and loads its answer by the "questionKey"
 * extra.
 */
public class FAQAnsActivity extends AppCompatActivity implements FAQRequest.Delegate {
    private FAQRequest mFAQRequest;
    private TextView tvAnswer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq_ans);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);

        // A missing extra becomes an empty string instead of null before it reaches getAnswer and
        // setText.
        String questionKey = getIntent().hasExtra("questionKey") ? getIntent().getStringExtra("questionKey") : "";
        String question = getIntent().hasExtra("question") ? getIntent().getStringExtra("question") : "";

        ((TextView) findViewById(R.id.tvQuestion)).setText(question);
        // Kept as a field because the answer arrives later, in the delegate callback.
        tvAnswer = findViewById(R.id.tvAnswer);

        mFAQRequest = new FAQRequest(this);
        mFAQRequest.mDelegate = this;
        GeneralHelper.showLoading(this);
        mFAQRequest.getAnswer(questionKey);
    }

    @Override
    public void onResume() {
        super.onResume();
        AppPixel.setScreenName(this, "FAQAnsActivity");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void didFAQRequest_GetQuestionFinished(FAQRequest request, ArrayList<FAQ> faqList) {

    }

    @Override
    public void didFAQRequest_GetAnsFinished(String message, String ans) {
        GeneralHelper.hideLoading(this);
        // Only the answer text is shown; the message argument is not used here.
        tvAnswer.setText(ans);
    }

    @Override
    public void didFAQRequest_Error(FAQRequest request, int connectionType, String message, int redirectActionType, int showPopUpType, ETConnection.ConnectionErrorType errorType, int responseCode) {
        GeneralHelper.hideLoading(this);
        if (!GeneralHelper.isForceReLogin(this, errorType, responseCode)) {
            // Confirming closes the screen, since there is no answer left to wait for.
            AppGlobal.showAlertConfirmOnly(this, AppGlobal.showErrorMeesageWithType(this, message, errorType, this, request, connectionType, responseCode), view -> finish());
        }
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration config = res.getConfiguration();
        // A system font scale other than 1.0 is forced back to 1.0, so the question and answer
        // text keep their designed size.
        if (config.fontScale != 1.0f) {
            config.fontScale = 1.0f;
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
        return res;
    }
}
