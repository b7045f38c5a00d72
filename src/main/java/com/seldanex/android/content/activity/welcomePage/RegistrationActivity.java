/*
 * Collects the profile fields a member must supply to finish signing up and submits them through
 * AccountHelper's doSocialLoginAgain. The fields are email, birthday and gender, plus name and
 * location when configuration and the existing member call for them. onCreate runs initVar,
 * findViewById, setOnClickListener and initView in that order, because each later step uses fields
 * the earlier ones set. Gender and location are picked in TypeSelectionActivity and come back
 * through onActivityResult, and birthday comes from a date picker bounded to the last 18 to 71
 * years. The Next button runs validation and then submitToServer, with isLoading blocking repeat
 * submits until an AccountHelperDelegate callback clears it.
 */
package com.seldanex.android.content.activity.welcomePage;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.seldanex.android.R;
import com.seldanex.android.content.activity.member.Component.edit.TypeSelectionActivity;
import com.seldanex.android.content.customView.alertview.AppAlertView;
import com.seldanex.android.content.global.AppBuildInType;
import com.seldanex.android.content.global.AppGlobal;
import com.seldanex.android.content.helper.AccountHelper;
import com.seldanex.android.content.helper.GeneralHelper;
import com.seldanex.android.content.module.Member;
import com.seldanex.android.request.webView.request.WebViewRequest;

import java.util.Calendar;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Registers itself as the AccountHelper delegate in submitToServer, so the login outcome arrives
 * through the three did* callbacks at the end of the class.
 */
public class RegistrationActivity extends AppCompatActivity implements AccountHelper.AccountHelperDelegate {

    private CardView rowEmail;
    private TextView tvEmail;

    private CardView rowName;
    private TextView tvName;

    private CardView rowGender;
    private TextView tvGender;

    private CardView rowLocation;
    private TextView tvLocation;

    private CardView rowBirthday;
    private TextView tvBirthday;

    private RelativeLayout rl_progress;

    private AppAlertView appAlertView;

    /**
     * Set true just before submitToServer and cleared in every delegate callback; while it is
     * true, taps on Next do nothing.
     */
    private boolean isLoading;
    private boolean canExistApp;

    /**
     * Comes from AppGlobal or is a fresh Member when none is stored. onActivityResult writes the
     * chosen gender and location keys into it, so the next picker launch preselects the latest
     * choice.
     */
    private Member mMember;
    /**
     * Holds the trimmed text snapshot that validation takes from the views and that submitToServer
     * later sends.
     */
    private String mBirthday;
    private String mLocation;
    /**
     * mLocationKey and mGenderKey hold selection keys rather than display text; the keys are what
     * the server call uses.
     */
    private String mLocationKey;
    private String mGender;
    private String mGenderKey;
    private String mName;
    private String mEmail;
    /**
     * True only when the member has no name yet. It decides whether the name row is shown, whether
     * name is required, and which doSocialLoginAgain overload runs.
     */
    private boolean showName;
    /**
     * True when the build type configuration has a "location" entry; it controls the location
     * row's visibility and whether location is required.
     */
    private boolean showLocation;
    private DatePickerDialog.OnDateSetListener onDateSetListener;
    private static final int REQUEST_CODE_EMAIL = 1;
    private static final int REQUEST_CODE_GENDER = 2;
    private static final int REQUEST_CODE_LOCATION = 3;
    private static final int REQUEST_CODE_Name = 4;
    /**
     * Let the name and email rows set their corner radius only on their first layout pass.
     */
    private boolean canSetRadiusEmail = false;
    private boolean canSetRadiusName = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);

        initVar();
        findViewById();
        setOnClickListener();
        initView();

        setupUI(findViewById(R.id.parentLayout));

        // Height is zero until layout, so the radius is set from onGlobalLayout. Half the measured
        // height gives rounded ends; for example, a 96 px row gets a 48 px radius.
        rowName.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (!canSetRadiusName)
                {
                    canSetRadiusName = true;
                    rowName.setRadius(rowName.getHeight()/2);
                }
            }
        });

        rowEmail.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (!canSetRadiusEmail)
                {
                    canSetRadiusEmail = true;
                    rowEmail.setRadius(rowEmail.getHeight()/2);
                }
            }
        });

        // Unlike the name and email rows, the gender, birthday and location rows have no guard
        // flag and reapply the radius on every layout pass.
        rowGender.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                rowGender.setRadius(rowGender.getHeight()/2);
            }
        });

        rowBirthday.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                rowBirthday.setRadius(rowBirthday.getHeight()/2);
            }
        });

        rowLocation.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                rowLocation.setRadius(rowLocation.getHeight()/2);
            }
        });
    }
    // Hides the soft keyboard when touching outside of an EditText
    public void setupUI(View view) {
        // Check if the view is not an EditText (to prevent issues with EditTexts)
        if (!(view instanceof EditText)) {
            // Returning false leaves the touch unconsumed, so the view's own click and scroll
            // handling still runs after the keyboard is hidden.
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Call the method to hide the keyboard
                    hideKeyboard();
                    return false;
                }
            });
        }

        // If the view is a ViewGroup (e.g., LinearLayout, RelativeLayout), recursively apply to all child views
        if (view instanceof ViewGroup) {
            // Recursion walks the whole tree under parentLayout, so touching any non-EditText view
            // on the screen hides the keyboard.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                setupUI(innerView);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any other result, such as backing out of the picker, leaves the fields unchanged.
        if (resultCode == RESULT_OK) {
            // A missing extra becomes an empty string, which then clears the matching text view.
            String typeVal = data.hasExtra("typeVal") ? data.getStringExtra("typeVal") : "";
            String typeKey = data.hasExtra("typeKey") ? data.getStringExtra("typeKey") : "";
            switch (requestCode) {
                case REQUEST_CODE_EMAIL:
                    tvEmail.setText(typeVal);
                    break;

                case REQUEST_CODE_GENDER:
                    tvGender.setText(typeVal);
                    // The key is stored twice. mGenderKey is what submitToServer converts and
                    // sends, and mMember.mGender is what the next picker launch receives as the
                    // preselected key.
                    mGenderKey = typeKey;
                    mMember.mGender = typeKey;
                    break;

                case REQUEST_CODE_LOCATION:
                    tvLocation.setText(typeVal);
                    // Same split as gender: mLocationKey is sent on submit, and
                    // mMember.mLocationKey preselects the picker.
                    mLocationKey = typeKey;
                    mMember.mLocationKey = typeKey;
                    break;

                case REQUEST_CODE_Name:
                    tvName.setText(typeVal);
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // No call to super, so back never leaves this screen; it only closes an open alert.
        if (appAlertView != null)
        {
            appAlertView.dismiss();
            // Clearing the reference lets validation and didSocialLoginFailure create a new alert
            // later.
            appAlertView = null;
        }
    }

    /**
     * Must run before setOnClickListener and initView, which dereference every view looked up
     * here.
     */
    private void findViewById() {
        rl_progress = findViewById(R.id.rl_progress);

        rowEmail = findViewById(R.id.rowEmail);
        tvEmail = findViewById(R.id.tvEmail);

        rowName = findViewById(R.id.rowName);
        tvName = findViewById(R.id.tvName);

        rowBirthday = findViewById(R.id.rowBirthday);
        tvBirthday = findViewById(R.id.tvBirthday);

        // The gender views use the layout's rowSex and tvSex ids.
        rowGender = findViewById(R.id.rowSex);
        tvGender = findViewById(R.id.tvSex);

        rowLocation = findViewById(R.id.rowLocation);
        tvLocation = findViewById(R.id.tvLocation);
    }

    private void initVar() {
        // Runs before any view is looked up, so it only reads the member and the build
        // configuration.
        showLocation = AppBuildInType.SharedBuildType().hasValue("location");
        isLoading = false;
        mMember = AppGlobal.mMember();
        if (mMember == null)
            mMember = new Member();

        // mLocationKey must be assigned before getLocationNameByKey, which reads it.
        mLocationKey = mMember.mLocationKey;
        mLocation = getLocationNameByKey();

        mGenderKey = mMember.mGender;

        // Name
        showName = mMember.mName == null || mMember.mName.isEmpty();

        // Date Picker
        onDateSetListener = (view, year, monthOfYear, dayOfMonth) -> {
            // The picker reports zero-based months, so one is added for display.
            monthOfYear++;

            TextView tvBirthday = findViewById(R.id.tvBirthday);
            // 0 補齊
            String month = "";
            String day = "";
            String StringYear = String.valueOf(year);

            // Pads month and day to two digits. For example, year 1990, month index 2 and day 5
            // become 03/05/1990.
            month += monthOfYear < 10 ? "0" : "";
            month += monthOfYear;

            day += (dayOfMonth >= 10) ? "" : "0";
            day += dayOfMonth;

            // Writes month/day/year, the order showDateDialog reads back when it splits the text
            // on "/".
            tvBirthday.setText(month + "/" + day + "/" + StringYear);
        };
    }

    private void initView() {
        if(GeneralHelper.isValidString(mMember.mEmail)){
            tvEmail.setText(mMember.mEmail);
        }
        if (GeneralHelper.isValidString(mMember.mName)) {
            tvName.setText(mMember.mName);
        }
        if (GeneralHelper.isValidString(mMember.mLocation)) {
            tvLocation.setText(mMember.mLocation);
        }
        if (GeneralHelper.isValidString(mMember.mGender)) {
            // The stored value is a gender key, so getGenderName turns it into display text.
            tvGender.setText(mMember.getGenderName(this));
        }
        if (GeneralHelper.isValidString(mMember.mBirthday)) {
            tvBirthday.setText(mMember.getBirthdayDMY());
        }

        // Location
        rowLocation.setVisibility(showLocation ? View.VISIBLE : View.GONE);
        // Hidden rows are also skipped by validation, which checks name and location only when
        // their show flags are true.
        rowName.setVisibility(showName ? View.VISIBLE : View.GONE);

        // Disable click 換行 function

        tvName.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

            }

            // Scans from the end and deletes one newline, so pressing Enter leaves no line break.
            // The deletion triggers this method again, and that pass finds nothing left to remove.
            public void afterTextChanged(Editable e) {
                for (int i = e.length() - 1; i >= 0; i--) {
                    if (e.charAt(i) == '\n') {
                        e.delete(i, i + 1);
                        break;
                    }
                }
            }
        });

        tvEmail.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

            }

            // Same newline stripping for the email field.
            public void afterTextChanged(Editable e) {
                for (int i = e.length() - 1; i >= 0; i--) {
                    if (e.charAt(i) == '\n') {
                        e.delete(i, i + 1);
                        break;
                    }
                }
            }
        });
    }

    /**
     * Returns an empty string when the "location" map is absent, has no entry for mLocationKey, or
     * holds a non-String value there.
     */
    private String getLocationNameByKey() {
        String locationName = "";

        Map<String, Object> locationMap = AppBuildInType.SharedBuildType().getMapValue("location", null);
        if (locationMap != null) {
            Object locationNameObject = locationMap.get(mLocationKey);
            if (locationNameObject instanceof String) {
                locationName = (String) locationNameObject;
            }
        }

        return locationName;
    }

    private void setOnClickListener() {

        findViewById(R.id.btnNext).setOnClickListener(view -> {
            // Both the isLoading check and validation must pass before anything is sent.
            if (!isLoading) {
                if (validation()) {
                    isLoading = true;
                    submitToServer();
                }
            }
        });

        rowName.setOnClickListener(view -> {
            // Moves focus into the field and opens the keyboard, so a tap anywhere on the row
            // starts editing.
            tvName.requestFocus();
            GeneralHelper.showKeyboard(this);
        });

        rowEmail.setOnClickListener(view -> {
            rowEmail.requestFocus();
            GeneralHelper.showKeyboard(this);
        });

        // The text view and its row both open the date picker, closing the keyboard first.
        tvBirthday.setOnClickListener(v -> {
            hideKeyboard();
            showDateDialog();
        });

        rowBirthday.setOnClickListener(v -> {
            hideKeyboard();
            showDateDialog();
        });

        tvGender.setOnClickListener(v -> {
            hideKeyboard();
            // typeName chooses the list shown, typeKey preselects the current choice, and the
            // result returns under REQUEST_CODE_GENDER.
            Intent intent = new Intent(v.getContext(), TypeSelectionActivity.class);
            intent.putExtra("typeName", "Gender");
            intent.putExtra("typeKey", mMember.mGender);
            intent.putExtra("typeTitle", getResources().getString(R.string.profile_gender));
            startActivityForResult(intent, REQUEST_CODE_GENDER);
        });

        rowGender.setOnClickListener(v -> {
            hideKeyboard();
            Intent intent = new Intent(v.getContext(), TypeSelectionActivity.class);
            intent.putExtra("typeName", "Gender");
            intent.putExtra("typeKey", mMember.mGender);
            intent.putExtra("typeTitle", getResources().getString(R.string.profile_gender));
            startActivityForResult(intent, REQUEST_CODE_GENDER);
        });

        tvLocation.setOnClickListener(v -> {
            hideKeyboard();
            Intent intent = new Intent(v.getContext(), TypeSelectionActivity.class);
            // Same flow for location, with typeName "location" and the result returning under
            // REQUEST_CODE_LOCATION.
            intent.putExtra("typeName", "location");
            intent.putExtra("typeKey", mMember.mLocationKey);
            intent.putExtra("typeTitle", getResources().getString(R.string.profile_location));
            startActivityForResult(intent, REQUEST_CODE_LOCATION);
        });

        rowLocation.setOnClickListener(v -> {
            hideKeyboard();
            Intent intent = new Intent(v.getContext(), TypeSelectionActivity.class);
            intent.putExtra("typeName", "location");
            intent.putExtra("typeKey", mMember.mLocationKey);
            intent.putExtra("typeTitle", getResources().getString(R.string.profile_location));
            startActivityForResult(intent, REQUEST_CODE_LOCATION);
        });
    }

    private void hideKeyboard() {
        // Check if no view has focus:
        if (this.getCurrentFocus() != null) {
            InputMethodManager inputManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
        }
    }

    private void showDateDialog() {
        Calendar cal = Calendar.getInstance();

        String birthday = tvBirthday.getText().toString();

        // Preset default
        if (birthday.trim().isEmpty()) {
            cal.add(Calendar.YEAR, -18);
        } else {
            hideKeyboard();
            String[] arrBirthday = birthday.split(Pattern.quote("/"));

            cal.set(Calendar.YEAR, Integer.parseInt(arrBirthday[2]));
            cal.set(Calendar.MONTH, Integer.parseInt(arrBirthday[0]) - 1);
            cal.set(Calendar.DAY_OF_MONTH, Integer.parseInt(arrBirthday[1]));
        }

        // The dialog takes its initial date from cal at this point.
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, R.style.DatePickerDialogTheme, this.onDateSetListener, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));

        // Maximum 18+
        Calendar maxDate = Calendar.getInstance();
        // The latest selectable birthday is exactly 18 years ago today.
        maxDate.add(Calendar.YEAR, -18);

        cal.set(Calendar.HOUR_OF_DAY, cal.getMaximum(Calendar.HOUR_OF_DAY));
        cal.set(Calendar.MINUTE, cal.getMaximum(Calendar.MINUTE));
        cal.set(Calendar.SECOND, cal.getMaximum(Calendar.SECOND));
        cal.set(Calendar.MILLISECOND, cal.getMaximum(Calendar.MILLISECOND));

        datePickerDialog.getDatePicker().setMaxDate(maxDate.getTimeInMillis());

        //Minimum 71+
        Calendar minDate = Calendar.getInstance();
        // The earliest selectable birthday is 71 years ago plus one day, at the start of that day,
        // so a date exactly 71 years back is excluded.
        minDate.add(Calendar.YEAR, -71);
        minDate.add(Calendar.DAY_OF_MONTH, 1);

        minDate.set(Calendar.HOUR_OF_DAY, minDate.getMinimum(Calendar.HOUR_OF_DAY));
        minDate.set(Calendar.MINUTE, minDate.getMinimum(Calendar.MINUTE));
        minDate.set(Calendar.SECOND, minDate.getMinimum(Calendar.SECOND));
        minDate.set(Calendar.MILLISECOND, minDate.getMinimum(Calendar.MILLISECOND));

        datePickerDialog.getDatePicker().setMinDate(minDate.getTimeInMillis());

        datePickerDialog.show();
    }

    /**
     * Takes the trimmed text of every field into the m* fields and adds one required-field message
     * per empty field, joined by newlines. For example, an empty email and an empty gender give
     * two lines.
     */
    private boolean validation() {
        String error = "";
        this.hideKeyboard();

        mEmail = tvEmail.getText().toString().trim();
        mName = tvName.getText().toString().trim();
        mBirthday = tvBirthday.getText().toString().trim();
        mLocation = tvLocation.getText().toString().trim();
        mGender = tvGender.getText().toString().trim();

        if (mEmail.isEmpty()) {
            error += getResources().getString(R.string.general_error_field_required_dynamic, getResources().getString(R.string.profile_email));
        }

        if (mBirthday.isEmpty()) {
            error += (error.isEmpty() ? "" : "\n");
            error += getResources().getString(R.string.general_error_field_required_dynamic, getResources().getString(R.string.profile_birthday));
        }

        if (mGender.isEmpty()) {
            error += (error.isEmpty() ? "" : "\n");
            error += getResources().getString(R.string.general_error_field_required_dynamic, getResources().getString(R.string.profile_gender));
        }

        if (showName && mName.isEmpty()) {
            error += (error.isEmpty() ? "" : "\n");
            error += getResources().getString(R.string.general_error_field_required_dynamic, getResources().getString(R.string.profile_name));
        }

        if (showLocation && mLocation.isEmpty()) {
            error += (error.isEmpty() ? "" : "\n");
            error += getResources().getString(R.string.general_error_field_required_dynamic, getResources().getString(R.string.register_location));
        }

        // When there are errors and no alert is open, it shows them in one alert and returns
        // false.
        if (!error.isEmpty() && appAlertView == null) {
            this.appAlertView = new AppAlertView(this)
                    .setTitle(R.string.Activity_Msg_Alert_Title)
                    .addMessage(error)
                    .addButton(R.string.general_confirm, null);
            // The dismiss listener clears the reference, so the next failed validation can build a
            // new alert.
            this.appAlertView.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    appAlertView = null;
                }
            });
            this.appAlertView.show();
            return false;
        }
        return true;
    }

    private void submitToServer() {
        GeneralHelper.showLoading(this);

        // The delegate is set before the call, so the result reaches this activity's callbacks.
        AccountHelper.SharedHelper(this).setDelegate(this);
        // Redirect profile when login success
        AccountHelper.SharedHelper(this).mIsRefirectProfile = true;

        // 從 Gender_Key 透過 BuildType 轉回 Value 給 Server
        String gender = AppBuildInType.SharedBuildType().getStringValueByKeyWithType("Gender", mGenderKey);

        // The name is passed only when the name row was shown; otherwise the four-argument
        // overload runs.
        if (showName) {
            AccountHelper.SharedHelper(this).doSocialLoginAgain(mEmail, mBirthday, gender, mLocationKey, mName);
        } else {
            AccountHelper.SharedHelper(this).doSocialLoginAgain(mEmail, mBirthday, gender, mLocationKey);
        }
    }

    @Override
    public void didLoginSuccess(AccountHelper helper) {
        // Both success and failure hide the loading indicator and reopen the Next button.
        isLoading = false;
        GeneralHelper.hideLoading(this);
    }

    @Override
    public void didLoginFailure(AccountHelper helper) {
        GeneralHelper.hideLoading(this);
        isLoading = false;
    }

    @Override
    public void didSocialLoginFailure(int errorCode) {
        GeneralHelper.hideLoading(this);
        isLoading = false;
        String errorTitle = "";
        String errorMsg = "";

        // Invalid-email and email-exists codes get their own title and message. Any other code
        // gets the generic missing-fields message with an empty title.
        if (errorCode == WebViewRequest.Login_Error_State_Invalid_Email) {
            errorTitle = getResources().getString(R.string.LandingActivity_FacebookReg_MissingEmail_Title);
            errorMsg = getResources().getString(R.string.LandingActivity_FacebookReg_MissingEmail_Message);
        } else if (errorCode == WebViewRequest.Login_Error_State_Email_Exist) {
            errorTitle = getResources().getString(R.string.LandingActivity_FacebookReg_EmailExist_Title);
            errorMsg = getResources().getString(R.string.LandingActivity_FacebookReg_EmailExist_Message);
        } else {
            errorMsg = getResources().getString(R.string.registration_error_missing_fields_msg);
        }

        // Only one alert is shown at a time; if one is already open, this failure adds no alert.
        if (appAlertView == null) {
            this.appAlertView = new AppAlertView(this)
                    .setTitle(errorTitle)
                    .addMessage(errorMsg)
                    .addButton("OK", null);
            this.appAlertView.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    appAlertView = null;
                }
            });
            this.appAlertView.show();
        }
    }
    private int DpToPx(int value) {
        // Converts dp to pixels with the display density and truncates. For example, 10 dp at
        // density 2.75 gives 27.5, returned as 27.
        float pixelValue = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
        return (int) pixelValue;
    }

    // 禁用系統字體大小
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration config = res.getConfiguration();
        // Runs on every call, so any resource lookup resets a changed font scale to 1.
        // updateConfiguration runs only when the scale differs.
        if (config.fontScale != 1) {
            config.fontScale = 1;
            res.updateConfiguration(config, res.getDisplayMetrics());
        }

        return res;
    }
}
