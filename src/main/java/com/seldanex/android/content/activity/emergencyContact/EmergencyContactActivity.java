/*
 * Shows a full-screen dialog for viewing and editing an emergency contact: an email, a phone
 * number and a phone country code. It works in two modes. When a "comeFrom" extra is present, the
 * inputs start disabled and the contact is fetched through EmergencyContactRequest. The fetch
 * callback fills and enables them. Otherwise the fields are filled from intent extras and the
 * close icon is hidden. The country code is picked in TypeSelectionActivity, which returns a list
 * position, and Confirm sends email, phone and userCountry back through the same request object.
 */
package com.seldanex.android.content.activity.emergencyContact;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.seldanex.android.R;
import com.seldanex.android.content.activity.member.Component.edit.TypeSelectionActivity;
import com.seldanex.android.content.customView.alertview.AppAlertView;
import com.seldanex.android.content.dialog.BaseDialog;
import com.seldanex.android.content.helper.GeneralHelper;
import com.seldanex.android.content.module.PhoneCountryCode;
import com.seldanex.android.request.EmergencyContactRequest;

import et.android.library.connection.ETConnection;
import et.android.library.helper.Pixel.AppPixel;

import java.util.ArrayList;

public class EmergencyContactActivity extends BaseDialog implements EmergencyContactRequest.Delegate {
    public static final int RequestCode_SelectCode = 1050;

    //show popup type
    public static final int Popup_Emergency_Contact_Type = 22;

    //===== UI Content
    private ImageView ivClose;
    private EditText etCountryCode, etEmail, etPhone;
    private RelativeLayout btnConfirm;

    /**
     * Stays empty unless the caller passes "comeFrom". A non-empty value switches on the
     * fetch-first mode, the close icon and the back-key handling.
     */
    private String comefrom = "";
    private String email, phone, userCountry, userPhone, userEmail;
    /**
     * Index into countryCodeList for the current country code. It is sent to the picker as its
     * starting key and replaced by the key the picker returns.
     */
    private int selectedPos = 0;

    private AppAlertView appAlertView, errorAlertView;
    private EmergencyContactRequest mRequest;

    //dropdown
    private ArrayList<PhoneCountryCode> countryCodeList;

    @Override
    protected void onCreate(Bundle _savedInstanceState) {
        super.onCreate(_savedInstanceState);
        setContentView(R.layout.activity_emergency_contact);

        // Stretches the dialog-styled window to the whole screen and hides the status bar.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.initUI();

        //  接收上一頁的 所有參數
        Intent mFromIntent = getIntent();
        this.mRequest = new EmergencyContactRequest(this);
        // The delegate must be set before fillEmergencyContact is called below, or the fetch
        // result would not reach this activity.
        this.mRequest.mDelegate = this;

        // 有從上一頁丟參數 過來才記錄
        if (mFromIntent.hasExtra("comeFrom")) {
            comefrom = mFromIntent.getStringExtra("comeFrom");
        }

        if (mFromIntent.hasExtra("userCountry")) {
            userCountry = mFromIntent.getStringExtra("userCountry");
        }

        if (mFromIntent.hasExtra("userPhone")) {
            userPhone = mFromIntent.getStringExtra("userPhone");
        }

        if (mFromIntent.hasExtra("userEmail")) {
            userEmail = mFromIntent.getStringExtra("userEmail");
        }

        if (mFromIntent.hasExtra("countryCodeList")) {
            this.countryCodeList = (ArrayList<PhoneCountryCode>) mFromIntent.getSerializableExtra("countryCodeList");
        }

        // Fetch-first mode: the inputs are locked and the card is hidden here.
        // didEmergencyContactRequest_GetContactFinished shows and re-enables them once data
        // arrives with the expected popup type.
        if (!TextUtils.isEmpty(comefrom)) {
            this.mRequest.fillEmergencyContact(true);
            setFinishOnTouchOutside(true);

            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    close();
                }
            });

            etPhone.setEnabled(false);
            etEmail.setEnabled(false);
            etCountryCode.setEnabled(false);
            findViewById(R.id.cardView).setVisibility(View.INVISIBLE);

        } else {
            setFinishOnTouchOutside(false);
            ivClose.setVisibility(View.GONE);
        }

        // initData walks countryCodeList, so it runs only when the caller supplied the list. In
        // fetch-first mode the list usually comes later with the fetch result.
        if (countryCodeList != null) {
            initData();
        }
    }

    // Called when the activity has detected the user's press of the back key.
    @Override
    public void onBackPressed() {
        // Without "comeFrom", back does nothing unless an alert exists. In that case the alert is
        // dismissed and the dialog closed.
        if (!TextUtils.isEmpty(comefrom)) {
            super.onBackPressed();
        }
        if (this.appAlertView != null) {
            this.appAlertView.dismiss();
            close();
        } else if (this.errorAlertView != null) {
            this.errorAlertView.dismiss();
            close();
        }
    }

    private void initUI() {
        ivClose = findViewById(R.id.ivClose);

        etCountryCode = findViewById(R.id.etCountryCode);
        etEmail = findViewById(R.id.etEmail);
        etPhone = findViewById(R.id.etPhone);
        btnConfirm = findViewById(R.id.btnConfirm);

        etCountryCode.setOnClickListener(v -> {
            // 暫存 country code list 給選單頁使用
            TypeSelectionActivity.countryCodeList = countryCodeList;

            // 下拉的選單
            Intent intent = new Intent(v.getContext(), TypeSelectionActivity.class);
            intent.putExtra("typeName", "countryCode");
            // The current position goes out as a string key, and onActivityResult parses the
            // returned key back into selectedPos.
            intent.putExtra("typeKey", String.valueOf(selectedPos));
            intent.putExtra("typeTitle", getResources().getString(R.string.sms_country_code));
            startActivityForResult(intent, RequestCode_SelectCode);
        });

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 手機與信箱 皆空
                if (TextUtils.isEmpty(phone) && TextUtils.isEmpty(email)) {
                    AppAlertView alertView = new AppAlertView(EmergencyContactActivity.this);
                    alertView.setTitle(getResources().getString(R.string.Activity_Msg_Alert_Title));
                    alertView.addMessage(getResources().getString(R.string.emergency_empty));
                    alertView.addButton(getResources().getString(R.string.general_confirm), null);
                    alertView.show();
                } else {
                    // 更新資料
                    etEmail.clearFocus();
                    etPhone.clearFocus();
                    // Blocks repeat submits while the update is in flight. Only the error callback
                    // turns the button back on. After success the dialog closes through the
                    // success alert instead.
                    btnConfirm.setEnabled(false);

                    hideKeyboard(etEmail);
                    hideKeyboard(etPhone);
                    mRequest.updateEmergencyContact(email, phone, userCountry);
                }
            }
        });

        etEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // email and phone are kept only by these watchers. setText in initData fires them
                // as well, so prefilled values count as input for the Confirm check.
                email = String.valueOf(etEmail.getText());
            }
        });

        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                phone = String.valueOf(etPhone.getText());
            }
        });
    }

    private void hideKeyboard(View editText) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    private void initData() {
        etEmail.setText(userEmail);
        etPhone.setText(userPhone);

        // Sets the country field after the texts, using the country match on userCountry.
        defaultSelectCountryCode();
    }

    //drop down event
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case RequestCode_SelectCode:
                if (resultCode == Activity.RESULT_OK) {
                    String key = data.hasExtra("typeKey") ? data.getStringExtra("typeKey") : "";
                    // The picker returns the chosen position as a string, e.g. "3" gives
                    // selectedPos 3.
                    selectedPos = Integer.valueOf(key);

                    setCountryCodeField();
                }
                break;
        }
    }

    private void setCountryCodeField() {
        // Positions at or past the end of the list are ignored, leaving the field and userCountry
        // unchanged.
        if (selectedPos < countryCodeList.size()) {
            // Builds the label from two list values. A country "X" with description "886" shows "X
            // (+886)".
            String newcountry = countryCodeList.get(selectedPos).getCountry() + " (+" + countryCodeList.get(selectedPos).getDescription() + ")";
            etCountryCode.setText(newcountry);
            // From here on userCountry holds the description, not the country name, and that value
            // is sent by updateEmergencyContact.
            userCountry = countryCodeList.get(selectedPos).getDescription();
        }
    }

    private void defaultSelectCountryCode() {
        // The search compares userCountry against each entry's country name. When nothing matches,
        // the first entry is selected.
        selectedPos = 0;
        for (int i = 0; i < countryCodeList.size(); i++) {
            if (countryCodeList.get(i).getCountry().equals(userCountry)) {
                selectedPos = i;
                break;
            }
        }

        setCountryCodeField();
    }

    @Override
    public void onResume() {
        super.onResume();
        AppPixel.setScreenName(this, "EmergencyContactActivity");
    }

    @Override
    public void didEmergencyContactRequest_GetContactFinished(int showPopupType, String email, String phone, String countryCode, ArrayList<PhoneCountryCode> phoneCountryCodeArrayList) {
        // Responses with any other popup type leave the dialog locked and hidden.
        if (showPopupType == Popup_Emergency_Contact_Type) {
            findViewById(R.id.cardView).setVisibility(View.VISIBLE);
            etPhone.setEnabled(true);
            etEmail.setEnabled(true);
            etCountryCode.setEnabled(true);

            // Replaces the caller-supplied values with the fetched ones before initData redraws
            // the fields.
            countryCodeList = phoneCountryCodeArrayList;
            userCountry = countryCode;
            userPhone = phone;
            userEmail = email;
            initData();
        }
    }

    @Override
    public void didEmergencyContactRequest_UpdateContactFinished() {
        // Both the alert's close button and its confirm button close the whole dialog after a
        // successful update.
        View.OnClickListener closeListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        };

        appAlertView = new AppAlertView(EmergencyContactActivity.this);
        appAlertView.setTitle(getResources().getString(R.string.Activity_Msg_Alert_Title));

        String message = getResources().getString(R.string.emergency_success);
        appAlertView.addMessage(message);
        appAlertView.addCloseButtonClickListener(closeListener);
        appAlertView.addButton(getResources().getString(R.string.general_confirm), closeListener);
        appAlertView.setCanFocusable(false);
        appAlertView.show();
    }

    @Override
    public void didEmergencyContactRequest_Error(EmergencyContactRequest request, int requestType, String message, ETConnection.ConnectionErrorType errorType, int connectionResponseCode) {
        // Re-enabled first, so the user can retry whether or not an alert follows.
        btnConfirm.setEnabled(true);
        // When a forced re-login is handled, no alert is shown here.
        if (GeneralHelper.isForceReLogin(EmergencyContactActivity.this, errorType, connectionResponseCode)) {
            return;
        }

        View.OnClickListener dismissListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        };

        // An error without a message closes the dialog at once instead of showing an empty alert.
        if (message == null || message.isEmpty()) {
            dismissListener.onClick(null);
            return;
        }

        errorAlertView = new AppAlertView(this);
        errorAlertView.setTitle(R.string.general_message);
        errorAlertView.addMessage(message);

        // For a missing network, both alert buttons close the dialog. Other errors get a confirm
        // button without the close action, so the dialog stays open for another try.
        if (errorType == ETConnection.ConnectionErrorType.NoNetwork) {
            errorAlertView.addButton(R.string.general_confirm, dismissListener);
            errorAlertView.addCloseButtonClickListener(dismissListener);
            errorAlertView.setCanFocusable(false);
        } else {
            errorAlertView.addButton(R.string.general_confirm, null);
        }

        errorAlertView.show(this);
    }

    //系統字體差異影響排版，及系統字體變更
    @Override
    public Resources getResources() {
        // Every resource lookup in this class goes through here. Pinning fontScale to 1 keeps the
        // system font-size setting from changing the layout. updateConfiguration runs only when
        // the scale differs.
        Resources res = super.getResources();
        Configuration conf = res.getConfiguration();
        if (conf.fontScale != 1) {
            conf.fontScale = 1;
            res.updateConfiguration(conf, res.getDisplayMetrics());
        }
        return res;
    }

}
