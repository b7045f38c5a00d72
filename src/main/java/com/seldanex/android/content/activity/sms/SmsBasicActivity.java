/*
 * Runs a two-step phone verification: a phone-entry fragment, then a code-entry fragment, each
 * added onto the back stack while step records which comes next. Intent extras seed the state, and
 * an empty "desc" skips the phone step. signInByFirebase has Firebase send the SMS, onCodeSent
 * advances to the code step, and the typed code, or a credential Firebase completed by itself, is
 * signed in with Firebase. The resulting ID token is posted to the server through
 * PhoneVerificationRequest. The server's answer arrives in
 * didPhoneVerificationRequest_VerifyCodeFinished, which calls verified to close the flow; an
 * AccountKit login result reaches the same callback.
 */
package com.seldanex.android.content.activity.sms;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.seldanex.android.R;
import com.seldanex.android.content.customView.alertview.AppAlertView;
import com.seldanex.android.content.global.AppGlobal;
import com.seldanex.android.content.helper.AccountHelper;
import com.seldanex.android.content.helper.GeneralHelper;
import com.seldanex.android.content.module.PhoneCountryCode;
import com.seldanex.android.request.PhoneVerificationRequest;
import com.facebook.accountkit.AccountKitLoginResult;
import com.google.firebase.FirebaseException;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GetTokenResult;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;

import et.android.library.connection.ETConnection;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class SmsBasicActivity extends AppCompatActivity implements PhoneVerificationRequest.Delegate {

    /**
     * goToNextStep reads the public fields content, reminder, phone, countryCode, isCanResendCode
     * and resendSMSCodeSec when it builds the code step, so they must be set before that step is
     * shown.
     */
    public String content;
    public String verificationCode;
    public LinearLayout progressLayout;
    private SmsPhoneFragment phoneFragment;
    private SmsCodeFragment codeFragment;

    private PhoneVerificationRequest phoneVerificationRequest;

    public String countryCode;
    public String phone;
    public String provider;
    public String reminder;
    private String iconURL;
    private String desc;
    private boolean showHaveCodeBtn;
    public boolean isCanResendCode;
    /**
     * Passed to the code fragment and also used as the Firebase verification timeout in seconds,
     * so 60 here means Firebase waits 60 seconds.
     */
    public int resendSMSCodeSec;
    private String function;

    private ArrayList<PhoneCountryCode> phoneCountryCodeArrayList;
    private String userCountry;
    /**
     * Index of the next screen: 0 shows the phone fragment and 1 the code fragment; each add
     * increments it, and each back press decrements it before deciding what to do.
     */
    private int step;

    private FirebaseAuth mAuth;
    private PhoneAuthProvider.ForceResendingToken mResendToken;
    /**
     * Set by onCodeSent; verifyPhoneNumberWithCode builds its credential from it, so it must run
     * only after a code was sent.
     */
    private String mVerificationId;
    /**
     * Error state passed with every failure that this class reports to its fragments itself.
     */
    private int defaultErrorState = 135;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sms_basic);

        // Calls this class's own no-argument helper, which only binds progressLayout.
        findViewById();

        mAuth = FirebaseAuth.getInstance();

        // initVar must run before initView, because goToNextStep reads step and the extras that
        // initVar loads.
        initVar();

        initView();

        // dismiss keyboard
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    private void initVar() {

        phoneVerificationRequest = new PhoneVerificationRequest(this);
        phoneVerificationRequest.mDelegate = this;

        // A missing boolean extra defaults to false, and missing string extras stay null.
        phoneCountryCodeArrayList = getIntent().getParcelableArrayListExtra("countryCodeArrayList");
        userCountry = getIntent().getStringExtra("userCountry");
        desc = getIntent().getStringExtra("desc");
        iconURL = getIntent().getStringExtra("iconURLL");
        function = getIntent().getStringExtra("function");
        provider = getIntent().getStringExtra("provider");
        showHaveCodeBtn = getIntent().getBooleanExtra("showHaveCodeBtn", false);

        // A missing or empty description starts at step 1, so the phone screen is skipped and the
        // code fragment is the first one added.
        if(TextUtils.isEmpty(desc)){
            step = 1;
        } else {
            step = 0;
        }

    }

    private void findViewById() {
        progressLayout = (LinearLayout) findViewById(R.id.progress_layout);
    }

    public interface OnBackImpl {
        public void onBackPressed();
    }

    private void initView() {
        goToNextStep();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            popBack();
            return true;
        }
        else
            return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        popBack();
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only request code AccountKit_REQUEST_CODE is handled. An error shows a toast, a cancel
        // stays silent, and a success sends the token with provider "AccountKit" and waits for the
        // delegate.
        if(requestCode == AccountHelper.AccountKit_REQUEST_CODE && intent != null) { // confirm that this response matches your request
            AccountKitLoginResult loginResult = intent.getParcelableExtra("account_kit_log_in_result");
            String toastMessage;
            if (loginResult.getError() != null) {
                toastMessage = loginResult.getError().getErrorType().getMessage();
            } else if (loginResult.wasCancelled()) {
                toastMessage = null;
            } else {
                // send access token to server
                GeneralHelper.showLoading(this);
                String token = loginResult.getAccessToken().getToken();
                phoneVerificationRequest.verifyCode(token, "AccountKit");
                toastMessage = null;
            }

            if (toastMessage != null)
                Toast.makeText(this, toastMessage, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Decrements first, then decides. With the phone step, step goes 0→1 after the phone fragment
     * and 1→2 after the code fragment; back from 2 pops the code fragment (step 1), and back again
     * finishes (step 0). Without a phone fragment, back from 2 gives 1 and finishes at once.
     */
    public void popBack() {
        step--;
        if (step < 1 || phoneFragment == null) { // back to login page
            finish();
        }
        else {
            getSupportFragmentManager().popBackStack();
        }
    }

    public void goToNextStep() {
        if (step == 0) { // Phone Number
            phoneFragment = new SmsPhoneFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("countryCodeArrayList", phoneCountryCodeArrayList);
            bundle.putString("userCountry", userCountry);
            bundle.putString("function", function);
            bundle.putString("desc", desc);
            bundle.putString("iconURLL", iconURL);
            bundle.putString("provider", provider);
            bundle.putBoolean("showHaveCodeBtn", showHaveCodeBtn);
            phoneFragment.setArguments(bundle);

            addFragment(phoneFragment);
            step++;
        }
        else if (step == 1) { // Code
            codeFragment = new SmsCodeFragment();
            Bundle bundle = new Bundle();
            bundle.putString("phoneNumber", phone);
            bundle.putString("countryCode", countryCode);
            // Prefers the provider that the phone fragment reports over the one from the intent.
            bundle.putString("provider", phoneFragment != null ? phoneFragment.getProvider() : provider);
            bundle.putString("function", function);
            bundle.putBoolean("canResendSMSCode", isCanResendCode);
            bundle.putString("reminder", reminder);
            bundle.putString("content", content);
            bundle.putInt("resendSMSCodeSec", resendSMSCodeSec);
            // The verification code is forwarded only when non-empty, so the fragment sees no key
            // at all rather than an empty string.
            if (!TextUtils.isEmpty(verificationCode)) {
                bundle.putString("verificationCode", verificationCode);
            }
            codeFragment.setArguments(bundle);

            addFragment(codeFragment);
            step++;
            // Hides the keyboard left open by the previous screen, but only if some view has
            // focus.
            if (getCurrentFocus() != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            }
            // Clears the activity's loading indicator as the code screen appears.
            GeneralHelper.hideLoading(this);
        }
    }

    /**
     * Adds rather than replaces, so earlier fragments stay under the new one and a back-stack pop
     * restores them; the four animations are enter, exit, pop-enter and pop-exit, in that order.
     */
    private void addFragment(Fragment fragment) {
        FragmentTransaction mFragmentTransaction = getSupportFragmentManager().beginTransaction();
        mFragmentTransaction.setCustomAnimations(R.anim.fragment_right_slide_in, R.anim.fragment_left_slide_out,
                R.anim.fragment_left_slide_in, R.anim.fragment_right_slide_out);
        mFragmentTransaction.addToBackStack(fragment.getClass().getSimpleName())
                .add(R.id.content, fragment)
                .commit();
    }

    /**
     * For "VerifyPhone" the activity finishes without setting a result; any other function returns
     * RESULT_OK with the given intent.
     */
    public void verified(Intent intent) {
        if (function.equals("VerifyPhone"))
            finish();
        else {
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void didPhoneVerificationRequest_VerifyCodeFinished(boolean isSuccess, int errorState, String msg) {
        // Loading is cleared on the activity in every case, and on the code fragment's view only
        // after a failure.
        GeneralHelper.hideLoading(this);
        if (!isSuccess && codeFragment != null && codeFragment.getView() != null)
            GeneralHelper.hideLoading(codeFragment.getView());
        // A message is shown first, and on success its confirm button continues the flow. With no
        // message a success continues at once.
        if (!TextUtils.isEmpty(msg)) {
            new AppAlertView(this)
                    .setTitle(isSuccess ? R.string.sms_code_verify_success_title : R.string.Activity_Msg_Alert_Title)
                    .addMessage(msg)
                    .addButton(R.string.general_confirm, view -> {
                        if (isSuccess) verified(new Intent());
                    })
                    .show();
        }
        else if (isSuccess) {
            verified(new Intent());
        }
    }

    @Override
    public void didPhoneVerificationRequest_Error(PhoneVerificationRequest request, int apiCode, String errorMsg, ETConnection.ConnectionErrorType errorType, int connectionReponseCode) {
        GeneralHelper.hideLoading(this);
        // A forced re-login takes precedence over the error alert.
        if (GeneralHelper.isForceReLogin(this, errorType, connectionReponseCode))
            return;

        AppGlobal.showAlertConfirmOnly(this,
                AppGlobal.showErrorMeesageWithType(this, errorMsg, errorType, this, request, apiCode, connectionReponseCode), null);
    }

    // region Call Firebase API
    public void signInByFirebase(String phoneNumberWithCountryCode){
        // Sends the verification request bound to this activity, with resendSMSCodeSec as the
        // timeout in seconds; results arrive in the callbacks below.
        PhoneAuthProvider.getInstance().verifyPhoneNumber(
                phoneNumberWithCountryCode,
                resendSMSCodeSec,
                TimeUnit.SECONDS,
                this,
                new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
                    @Override
                    public void onVerificationCompleted(PhoneAuthCredential phoneAuthCredential) {
                        // Firebase can complete verification without a typed code. The credential
                        // is then signed in directly, possibly before the code fragment exists, a
                        // case signInWithPhoneAuthCredential handles separately.
                        signInWithPhoneAuthCredential(phoneAuthCredential);
                    }

                    @Override
                    public void onVerificationFailed(FirebaseException e) {
                        // Failures are reported to the phone fragment as a failed send: an
                        // invalid-credentials error gets the fixed invalid-phone text, and any
                        // other error gets its own localized message.
                        if (e instanceof FirebaseAuthInvalidCredentialsException) {
                            phoneFragment.didPhoneVerificationRequest_SendSmsFinished(false,
                                    defaultErrorState, getString(R.string.sms_error_phone_invalid),
                                    reminder, content, provider, isCanResendCode ,resendSMSCodeSec);
                        } else {
                            String errorMessage  = e.getLocalizedMessage();
                            // An error message containing this phrase is replaced with the app's
                            // simulator message.
                            if (!TextUtils.isEmpty(errorMessage)
                                    && errorMessage.contains("Is app running on a physical device")) {
                                errorMessage = getResources().getString(R.string.sms_error_simulator);
                            }
                            phoneFragment.didPhoneVerificationRequest_SendSmsFinished(false,
                                    defaultErrorState, errorMessage, reminder, content,
                                    provider, isCanResendCode, resendSMSCodeSec);
                        }
                        // Both branches then clear loading and reset the phone fragment's
                        // isLoading flag.
                        GeneralHelper.hideLoading(SmsBasicActivity.this);
                        if(phoneFragment != null){
                            phoneFragment.isLoading = false;
                        }
                    }

                    @Override
                    public void onCodeSent(String verificationId, PhoneAuthProvider.ForceResendingToken token) {
                        // The id is kept for verifyPhoneNumberWithCode before advancing.
                        // goToNextStep adds the code fragment only at step 1, so a second
                        // onCodeSent after the code screen (step 2) does not add another one.
                        mVerificationId = verificationId;
                        mResendToken  = token;
                        goToNextStep();
                        if(phoneFragment != null){
                            phoneFragment.isLoading = false;
                        }
                    }
                });
    }

    /**
     * Must follow onCodeSent, which sets mVerificationId.
     */
    public void verifyPhoneNumberWithCode(String code){
        PhoneAuthCredential credential = PhoneAuthProvider.getCredential(mVerificationId, code);
        signInWithPhoneAuthCredential(credential);
    }

    /**
     * On success the Firebase user's ID token is fetched without forcing a refresh and sent to the
     * server with the SMS code, provider, phone, countryCode and function. The server's answer
     * comes back in didPhoneVerificationRequest_VerifyCodeFinished.
     */
    private void signInWithPhoneAuthCredential(PhoneAuthCredential credential) {
        mAuth.signInWithCredential(credential).addOnCompleteListener(this, task -> {
            if (task.isSuccessful()) {
                // Sign in success, update UI with the signed-in user's information
                AuthResult result = task.getResult();
                FirebaseUser user = result.getUser();
                if(user != null) {
                    user.getIdToken(false).addOnCompleteListener(getTokenResultTask -> {
                        if(getTokenResultTask.isSuccessful()){
                            GetTokenResult tokenResult = getTokenResultTask.getResult();
                            final String token = tokenResult.getToken();
                            // Make request to our server with Firebase token.
                            String mCode = credential.getSmsCode();
                            phoneVerificationRequest.verifyCodeFirebase(mCode, provider, token,
                                    phone, countryCode,function);
                        } else {
                            // A token failure clears loading on the activity and on the code
                            // fragment's view, then shows the exception message or a fallback
                            // text.
                            GeneralHelper.hideLoading(this);
                            if (codeFragment != null && codeFragment.getView() != null)
                                GeneralHelper.hideLoading(codeFragment.getView());
                            Exception e = getTokenResultTask.getException();
                            Toast.makeText(this, e == null || e.getMessage() == null ?
                                    "Unknown exception detail" : e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    });
                }
            } else if (codeFragment == null) {
                // Instant verification can fail before the code fragment exists.
                GeneralHelper.hideLoading(this);
                Exception e = task.getException();
                Toast.makeText(this, e == null || e.getMessage() == null ?
                        "Unknown exception detail" : e.getMessage(), Toast.LENGTH_LONG).show();
                if (phoneFragment != null) {
                    phoneFragment.isLoading = false;
                }
            } else {
                // Sign in failed, display a message and update the UI
                if (task.getException() instanceof FirebaseAuthInvalidCredentialsException) {
                    // The verification code entered was invalid
                    codeFragment.didPhoneVerificationRequest_VerifyCodeFinished(false,
                            defaultErrorState, getString(R.string.sms_error_code_invalid));
                } else {
                    // Other sign-in failures pass the exception's message to the code fragment, or
                    // a fallback text when it has none.
                    codeFragment.didPhoneVerificationRequest_VerifyCodeFinished(false,
                            defaultErrorState, task.getException().getMessage() == null?
                                    "Unknown exception detail" : task.getException().getMessage());
                }
            }
        });
    }

    // endregion

    // Prevent change text when user change system font
    @Override
    public Resources getResources() {
        // Resets the shared configuration's font scale to 1 on each lookup, so a system scale of
        // 1.3, for example, is overwritten and text keeps its designed size.
        Resources res = super.getResources();
        Configuration configuration = res.getConfiguration();
        if (configuration.fontScale != 1) {//1 表示正常人使用的字体大小
            configuration.fontScale = 1; //1 表示正常字体大小
            DisplayMetrics metrics = res.getDisplayMetrics();
            res.updateConfiguration(configuration, metrics);
        }
        return res;
    }
}
