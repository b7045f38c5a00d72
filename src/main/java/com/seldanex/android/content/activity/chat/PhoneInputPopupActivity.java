/*
 * Shows a popup that asks for a phone number and a country code, then hands both back to the
 * activity that started it. onCreate binds the views, reads the caller's extras, fills the UI and
 * then wires the listeners. This order matters because setListener depends on canEditCountryCode,
 * which initVar reads. Confirm returns RESULT_OK with countryCode, phone, option and position.
 * Cancel and the back key finish without setting a result. Every exit goes through finishAct, so
 * each one plays the same slide-out animation.
 */
package com.seldanex.android.content.activity.chat;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.seldanex.android.R;
import com.seldanex.android.content.global.AppBuildInType;
import com.seldanex.android.content.helper.AnimationHelper;
import com.seldanex.android.content.helper.GeneralHelper;

import et.android.library.helper.Pixel.AppPixel;

import java.util.HashMap;
import java.util.Map;

public class PhoneInputPopupActivity extends AppCompatActivity {

    private EditText etInput;
    private String[] mCountryCodeArr;
    private LinearLayout popup_bg;

    private LinearLayout llCountryCode;
    private TextView tvCountryCode;
    private ImageView ivCountryCodeArrow;

    private Button btnCancel;
    private Button btnConfirm;

    private String defCode;
    /**
     * option and position are never used here; they are echoed back unchanged in the result so the
     * caller can tell which request is being answered.
     */
    private int option;
    private int position;
    private boolean canEditCountryCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_input_popup);

        findViewById();
        initVar();
        initView();
        setListener();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is routed through finishAct so it gets the same exit animation as Cancel.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            finishAct();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true without inflating anything leaves the options menu empty.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onResume() {
        super.onResume();

        AppPixel.setScreenName(this, "PhoneInputPopupActivity");
    }

    private void findViewById() {
        popup_bg = findViewById(R.id.popup_bg);
        llCountryCode = findViewById(R.id.llCountryCode);
        tvCountryCode = findViewById(R.id.tvCountryCode);
        ivCountryCodeArrow = findViewById(R.id.ivCountryCodeArrow);

        etInput = findViewById(R.id.etInput);
        btnCancel = findViewById(R.id.btnCancel);
        btnConfirm = findViewById(R.id.btnConfirm);

    }

    private void initVar() {
        // The map comes from the build-type configuration, with an empty map as the fallback. If
        // the key is missing, the picker list is empty.
        Map<String, String> countryCodelist = AppBuildInType.SharedBuildType().getMapValue(
                "countryCode", new HashMap<String, String>());
        // Only the map's values are kept for the dialog; the keys are dropped.
        mCountryCodeArr = countryCodelist.values().toArray(new String[0]);

        //get intent
        Bundle bundle = this.getIntent().getExtras();

        // Without extras the fields keep their Java defaults: defCode null, option 0, position 0,
        // and code editing off.
        if (bundle != null) {
            defCode = bundle.getString("defCode", "");
            option = bundle.getInt("option", 0);
            position = bundle.getInt("position", 0);
            canEditCountryCode = bundle.getBoolean("canEditCountryCode", false);
        }
    }



    private void initView() {

        tvCountryCode.setText(defCode);

        if(canEditCountryCode){
            ivCountryCodeArrow.setVisibility(View.VISIBLE);
        }else{
            // INVISIBLE rather than GONE keeps the arrow's space, so the row lays out the same
            // either way.
            ivCountryCodeArrow.setVisibility(View.INVISIBLE);
        }

        tvCountryCode.requestFocus();
        // The handler is created on the main thread, so the keyboard is shown 300 ms later on that
        // thread, after onCreate has returned.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                GeneralHelper.showKeyboard(PhoneInputPopupActivity.this);
            }
        }, 300);

    }

    private void setListener() {
        // The row only gets a click listener when editing is allowed; otherwise tapping it does
        // nothing.
        if(canEditCountryCode) {
            llCountryCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(PhoneInputPopupActivity.this, R.style.CustomDialog);
                    builder.setTitle(getResources().getString(R.string.self_profile_country_code_title));
                    builder.setItems(mCountryCodeArr, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // The 'which' argument contains the index position
                            // of the selected item

                            String countryCode = mCountryCodeArr[which];
                            // Removes every run of non-digits, so an entry like "+852 (HK)"
                            // becomes "852".
                            String mobCode = countryCode.replaceAll("\\D+", "");//parse code
                            tvCountryCode.setText(mobCode);

                        }
                    });
                    builder.show();
                }
            });

        }

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The code is read back from the TextView, so it is either the unchanged defCode
                // or the digits picked in the dialog.
                String countryCode = tvCountryCode.getText().toString();
                // The phone number is only trimmed; an empty string is returned as-is.
                String phoneNumber = etInput.getText().toString().trim();
                Intent intent = new Intent();
                intent.putExtra("countryCode",countryCode);
                intent.putExtra("phone",phoneNumber);
                intent.putExtra("option",option);
                intent.putExtra("position",position);
                setResult(RESULT_OK,intent);
                finishAct();
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAct();
            }
        });

    }

    private void finishAct() {
        finish();
        // The exit animation is applied right after finish, while the activity is closing.
        AnimationHelper.finishExitSlideTop(this);
    }


    @Override
    public Resources getResources() {

        // Every lookup, including the dialog title string, goes through this method. A system
        // scale of, say, 1.3 is reset to 1 before the resources are returned.
        Resources res = super.getResources();
        Configuration config = res.getConfiguration();
        if (config.fontScale != 1) {
            // Keep the default font scale regardless of system settings.
            config.fontScale = 1;
            // This writes into the shared Resources object, so the reset persists and later calls
            // skip this branch.
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
        return res;
    }
}
