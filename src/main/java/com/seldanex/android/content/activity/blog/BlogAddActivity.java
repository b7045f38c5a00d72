/*
 * Lets the signed-in member write a new blog post. The screen shows the member's photo, name and
 * age from AppGlobal.mMember(), can prefill the text from the "blogContent" extra, and hands the
 * text to the shared BlogHelper when Submit is tapped. The activity registers itself as a
 * BlogHelper delegate in setListener and unregisters in onDestroy; the helper reports back through
 * createdBlog and hideLoading. The isRequesting flag ignores further Submit taps while a request
 * is in flight, and the screen closes once creation succeeds.
 */
package com.seldanex.android.content.activity.blog;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.seldanex.android.R;
import com.seldanex.android.content.global.AppGlobal;
import com.seldanex.android.content.helper.BlogHelper;
import com.seldanex.android.content.helper.GeneralHelper;
import com.bumptech.glide.Glide;

import et.android.library.helper.Pixel.AppPixel;

public class BlogAddActivity extends AppCompatActivity implements BlogHelper.Delegate {

    private EditText etBlogContent;
    private RelativeLayout btnSubmit;
    private LinearLayout progress_layout;
    private ImageView ivActionBack,ivProfile;
    private TextView tvName,tvAge;

    /**
     * Read from the "type" extra in onCreate; stays 0 when the extra is absent.
     */
    private int defaultTypeIndex = 0;
    /**
     * Set to true when a submit starts. It is cleared when createBlog refuses the request or when
     * createdBlog reports back, so taps in between are ignored.
     */
    private boolean isRequesting = false;
    /**
     * Text of the last submission, kept so onBackPressed can pass it to createdBlog.
     */
    private String blogContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_add_blog);

        Toolbar toolbar = findViewById(R.id.toolbar);

        TextView tvTitle = findViewById(R.id.my_toolbar_title);

        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(false);

        if (getIntent()!=null){
            defaultTypeIndex = getIntent().getIntExtra("type",0);
        }

        // Order matters: views must be bound before setListener attaches click handlers and before
        // initView fills them.
        this.findViewById();

        this.setListener();

        this.initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        AppPixel.setScreenName(this, "BlogAddActivity");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BlogHelper.getSharedHelper(this).removeDelegate(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void findViewById() {
        etBlogContent = findViewById(R.id.etBlogContent);
        btnSubmit = findViewById(R.id.btnSubmit);
        progress_layout = findViewById(R.id.progress_layout);
        ivActionBack = findViewById(R.id.ivActionBack);

        ivProfile = findViewById(R.id.ivProfile);
        tvName = findViewById(R.id.tvName);
        tvAge = findViewById(R.id.tvAge);
    }

    private void initView() {
        //загрузка профиля
        Glide.with(this)
                .load(AppGlobal.mMember().mPhoto)
                .circleCrop()
                .placeholder(GeneralHelper.getEmptyCircleProfileResInv())
                .error(GeneralHelper.getEmptyCircleProfileResInv())
                .into(ivProfile);

        tvName.setText(AppGlobal.mMember().mName);

        // The age is appended after the name as ", <age>". With no age the view is removed from
        // the layout, so no stray comma shows.
        if (!TextUtils.isEmpty(AppGlobal.mMember().mAge)){
            tvAge.setText(", " + AppGlobal.mMember().getFormattedAge(this));
        }
        else {
            tvAge.setVisibility(View.GONE);
        }

        etBlogContent.requestFocus();

        //Put cursor at last of the text in EditText
        new Handler().post(() -> {

            // Posted to the main looper, so this runs after onCreate returns, when the prefilled
            // "blogContent" text set below is already in place. For example, a 40-character
            // prefill puts the cursor at index 40.
            int stringLength = etBlogContent.getText().length();
            etBlogContent.setSelection(stringLength);

        });


        ivActionBack.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view){
                finish();
            }

        });


        // Only a non-empty extra replaces the field; a missing or empty one leaves it blank.
        if (getIntent() != null
                && getIntent().hasExtra("blogContent")
                && !TextUtils.isEmpty(getIntent().getStringExtra("blogContent"))) {

            etBlogContent.setText(getIntent().getStringExtra("blogContent"));

        }

    }

    /**
     * Any touch while a view holds focus first hides the soft keyboard. The event is then
     * dispatched as usual, so taps still reach their targets.
     */
    @Override
    public boolean dispatchTouchEvent( MotionEvent event ) {
        if (this.getCurrentFocus() != null) {
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
        }
        return super.dispatchTouchEvent( event );
    }

    private void showProgress(boolean isShow) {
        if (isShow) {
            GeneralHelper.showLoading(this);
        } else {
            GeneralHelper.hideLoading(this);
        }
    }

    private void setListener() {

        BlogHelper.getSharedHelper(this).addDelegate(this);

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                // Taps are ignored while a request is pending.
                if (!isRequesting) {

                    isRequesting = true;

                    showProgress(true);

                    blogContent = etBlogContent.getText().toString();

                    // A false return means the helper did not start the request, so the flag is
                    // cleared here to allow a retry. Otherwise the flag stays set until
                    // createdBlog runs.
                    if (!BlogHelper.getSharedHelper(BlogAddActivity.this).createBlog(null, blogContent,false,null)) {
                        isRequesting = false;
                    }

                }
            }
        });

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // If the helper's isCreatedBlog flag is set, the same success path as a helper callback
        // runs, using the last submitted text.
        if (BlogHelper.getSharedHelper(this).isCreatedBlog) {
            createdBlog(true, blogContent);
        }
    }

    /**
     * Callback from BlogHelper. It clears the pending flag and closes the screen on success. It
     * hides the loading indicator in both cases, so a failed attempt can be retried.
     */
    @Override
    public void createdBlog(boolean isSuccess, String blogContent) {
        isRequesting = false;
        if (isSuccess) {
            finish();
        }
        hideLoading();
    }

    @Override
    public void hideLoading() {
        showProgress(false);
    }

    /**
     * hide soft keyboard
     */
    private void hideKeyboard() {
        if (this.getCurrentFocus() != null) {
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * Resets fontScale to 1 on every lookup, so text on this screen is drawn at its layout size
     * whatever the system font-size setting is.
     */
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration conf = res.getConfiguration();

        if (conf.fontScale != 1) {
            conf.fontScale = 1;
            res.updateConfiguration(conf, res.getDisplayMetrics());
        }

        return res;
    }

}
