/*
 * Lets the user edit one text value of the member's profile: the name, or an intro text for any
 * other "valName" key, which becomes multi-line when the key is "profile". onCreate reads the
 * intent extras, sets up the EditText and shows a waiting or rejected banner when a pending value
 * ("tempVal") exists. submitToServer either sends the trimmed text through MemberRequest when
 * "saveNow" is set, or hands it straight back to the caller as "typeVal". The MemberRequest
 * delegate callbacks then finish the same way on success or offer a retry on failure. getResources
 * pins the font scale to 1 for every resource lookup in the screen.
 */
package com.seldanex.android.content.activity.member.Component.edit;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.seldanex.android.R;
import com.seldanex.android.content.global.AppGlobal;
import com.seldanex.android.content.helper.GeneralHelper;
import com.seldanex.android.request.MemberRequest;

import et.android.library.connection.ETConnection;
import et.android.library.helper.Pixel.AppPixel;

public class ProfileTextEditActivity extends AppCompatActivity implements MemberRequest.UpdateMemberDetailDelegate {

    private ImageView ivActionBack;
    private CardView cardViewLayout1;
    private LinearLayout layoutSave;
    private LinearLayout progressView;
    private MemberRequest memberRequest;
    /**
     * Empty defaults keep the equals checks below working when an extra is absent; valName selects
     * which field is edited and is also the key sent to the server.
     */
    private String valName = "", displayVal = "", tempVal = "", valApproved = "";
    /**
     * saveNow decides whether Save posts to the server or only returns the text; isUpdateRadius
     * makes the card radius get set once.
     */
    private boolean saveNow = false, isUpdateRadius = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile_text);
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        Intent intent = getIntent();
        TextView mTitle = (TextView) findViewById(R.id.my_toolbar_title);
        // The intro title is used only when valName is present and not "name"; with no valName
        // extra at all, the name title is shown.
        mTitle.setText(intent.hasExtra("valName") && !intent.getStringExtra("valName").equals("name") ? getResources().getString(R.string.profile_intro) : getResources().getString(R.string.change_name_title));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        if (intent.hasExtra("valName")) valName = intent.getStringExtra("valName");
        if (intent.hasExtra("displayVal")) displayVal = intent.getStringExtra("displayVal");
        if (intent.hasExtra("tempVal")) tempVal = intent.getStringExtra("tempVal");
        if (intent.hasExtra("valApproved")) valApproved = intent.getStringExtra("valApproved");
        if (intent.hasExtra("saveNow")) saveNow = intent.getBooleanExtra("saveNow", false);
        memberRequest = new MemberRequest(this);
        memberRequest.mUpdateDelegate = this;
        final EditText txtEdit = ((EditText) findViewById(R.id.txtEdit));
        // Only the "profile" key switches to a top-left aligned multi-line field of at least 8
        // lines; other keys keep the layout's own input settings.
        if (valName.equals("profile")) {
            txtEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            txtEdit.setMinLines(8);
            txtEdit.setSingleLine(false);
            txtEdit.setGravity(Gravity.TOP|Gravity.LEFT);
        }
        // A non-blank tempVal is a value still under review, and it is shown instead of displayVal
        // unless it turns out to be approved.
        if (tempVal != null && !tempVal.trim().isEmpty()) {
            txtEdit.setText(tempVal);
            // Three states: a blank valApproved means waiting; a value Boolean.valueOf does not
            // read as true, such as "false" or "no", means rejected; "true" in any case means
            // approved.
            if (valApproved == null || valApproved.trim().isEmpty()) {
                ((ImageView) findViewById(R.id.ivRejectIcon)).setImageDrawable(getResources().getDrawable(R.drawable.ic_waiting));
                ((ImageView) findViewById(R.id.ivRejectIcon)).setColorFilter(getResources().getColor(R.color.alert_view_header_bg));
                ((TextView) findViewById(R.id.lblReject)).setText(getResources().getString(R.string.profile_name_waiting));
                ((LinearLayout) findViewById(R.id.reject_layout)).setVisibility(View.VISIBLE);
            } else if (valApproved != null && !Boolean.valueOf(valApproved.trim().toLowerCase())) {
                ((LinearLayout) findViewById(R.id.reject_layout)).setVisibility(View.VISIBLE);
                ((ImageView) findViewById(R.id.ivRejectIcon)).setImageDrawable(getResources().getDrawable(R.drawable.ic_error));
                ((ImageView) findViewById(R.id.ivRejectIcon)).clearColorFilter();
                // The rejection text differs for the name and for every other key.
                if (valName.equals("name")) {
                    ((TextView) findViewById(R.id.lblReject)).setText(getResources().getString(R.string.profile_name_rejected));
                } else {
                    ((TextView) findViewById(R.id.lblReject)).setText(getResources().getString(R.string.profile_intro_rejected));
                }
            } else {
                // Approved: the pending value is replaced by the current displayVal and the banner
                // is hidden.
                txtEdit.setText(displayVal);
                ((LinearLayout) findViewById(R.id.reject_layout)).setVisibility(View.GONE);
            }
        } else {
            txtEdit.setText(displayVal);
            ((LinearLayout) findViewById(R.id.reject_layout)).setVisibility(View.GONE);
        }
        // Returning true consumes the Enter key, so a hardware Enter never inserts a line break.
        txtEdit.setOnKeyListener(new EditText.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    return true;
                }
                return false;
            }
        });
        // Consuming the Done action skips the keyboard's default handling for it.
        txtEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    return true;
                }
                return false;
            }
        });
        txtEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Deletes only the last newline and returns. That delete fires afterTextChanged
                // again, so pasting "a\nb\nc" removes the second newline first and then the first
                // one in the nested call.
                for (int i = editable.length() - 1; i >= 0; i--) {
                    if (editable.charAt(i) == '\n') {
                        editable.delete(i, i + 1);
                        return;
                    }
                }

            }

        });
        // Puts the cursor after the pre-filled text.
        txtEdit.setSelection(txtEdit.getText().length());

        ivActionBack = (ImageView) findViewById(R.id.ivActionBack);
        cardViewLayout1 = (CardView) findViewById(R.id.cardViewLayout1);
        layoutSave = (LinearLayout) findViewById(R.id.btnSave);

        layoutSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitToServer();
            }
        });

        ivActionBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Global layout fires on every layout pass, so the flag limits this to the first one. Half
        // the height gives round ends: a height of 97px gives a radius of 48 through integer
        // division.
        cardViewLayout1.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (!isUpdateRadius) {
                    isUpdateRadius = true;
                    cardViewLayout1.setRadius(cardViewLayout1.getHeight() / 2);
                }
            }
        });

        // Starts the keyboard-hiding setup from the root layout so that it reaches every view.
        setupUI(findViewById(R.id.parentLayout));

    }

    /**
     * Walks the view tree recursively and gives each non-EditText view a touch listener that hides
     * the keyboard. Returning false lets the touch continue to the view's own handling.
     * setOnTouchListener replaces any touch listener the view already had.
     */
    public void setupUI(View view) {

        //Set up touch listener for non-text box views to hide keyboard.
        if (!(view instanceof EditText)) {
            view.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    hideKeyboard();
                    return false;
                }
            });
        }

        //If a layout container, iterate over children and seed recursion.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                setupUI(innerView);
            }
        }

    }

    private void hideKeyboard() {
        // Hiding needs a window token, which comes from the focused view; with no focus there is
        // nothing to hide.
        if (getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AppPixel.setScreenName(this, "ProfileTextEditActivity");
    }

    /**
     * The toolbar's home and save items behave like the back and Save buttons.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                finish();
                return true;
            case R.id.action_save:
                submitToServer();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Only the "name" key rejects blank text, by showing an error and focusing the field; other
     * keys accept empty text. With saveNow the result arrives later through the delegate
     * callbacks; otherwise the trimmed text is returned at once as "typeVal".
     */
    private void submitToServer() {
        final TextView txtEdit = ((TextView)findViewById(R.id.txtEdit));
        if (valName.equals("name") && TextUtils.isEmpty(String.valueOf(txtEdit.getText()).trim())) {
            txtEdit.setError(getString(R.string.error_field_required));
            txtEdit.requestFocus();
        } else {
            if (saveNow) {
                memberRequest.updateMemberDetail(valName, ((TextView)findViewById(R.id.txtEdit)).getText().toString().trim());
                showProgress(true);
            } else {
                Intent result = new Intent();
                result.putExtra("typeVal", String.valueOf(txtEdit.getText()).trim());
                setResult(RESULT_OK, result);
                finish();
            }
        }
    }

    /**
     * Shows or hides the shared loading indicator through GeneralHelper.
     */
    private void showProgress(boolean isShow) {
        progressView = (LinearLayout) findViewById(R.id.upload_progress);
        if (isShow) {
            GeneralHelper.showLoading(this);
        } else {
            GeneralHelper.hideLoading(this);
        }
    }

    @Override
    public void didMemberRequest_UpdateMemberDetailFinished() {

        // Success returns the field's trimmed text under the same "typeVal" key as the non-saving
        // path, so the caller handles both paths alike.
        showProgress(false);
        final TextView txtEdit = ((TextView)findViewById(R.id.txtEdit));
        Intent result = new Intent();
        result.putExtra("typeVal", String.valueOf(txtEdit.getText()).trim());
        setResult(RESULT_OK, result);
        finish();

    }

    @Override
    public void didMemberRequest_UpdateMemberDetail_Error(MemberRequest sender, int type, String message, ETConnection.ConnectionErrorType errorType, int returnCode) {

        // The retry action runs submitToServer again, so it validates and resends the current
        // text.
        showProgress(false);
        AppGlobal.showAlertConfirmAndRetry(this, message, null, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitToServer();
            }
        });

    }

    /**
     * Every resource lookup, including those in onCreate, resets fontScale to 1, so the system
     * font size setting does not scale text on this screen. It changes the shared Configuration in
     * place and reapplies it.
     */
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration conf = res.getConfiguration();
        if (conf.fontScale != 1) {//if fontScale increase or decrease adjust it!
            conf.fontScale = (float) 1;
            res.updateConfiguration(conf, res.getDisplayMetrics());
        }
        return res;
    }

}
