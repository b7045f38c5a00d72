/*
 * Reminder dialog that asks the member to fill in contact details. The close button and Back both
 * call close(). The add button closes the dialog and, 100 ms later, opens the member's own profile
 * screen with the current member's randomKey and userKey from AppGlobal.
 */
package com.seldanex.android.content.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;

import com.seldanex.android.R;
import com.seldanex.android.content.activity.member.ViewProfile.SelfProfileActivity;
import com.seldanex.android.content.global.AppGlobal;

public class ContactFillInReminderActivity extends BaseDialog {

    private Button btnClose;
    private Button btnAddContact;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_contact_fill_in_reminder);
        findViewById();
        setListener();
    }

    @Override
    public void onBackPressed() {
        // Does not call super, so Back runs only close() and not the default finish first.
        finishAct();
    }

    private void findViewById() {
        btnClose = (Button) findViewById(R.id.btnClose);
        btnAddContact = (Button) findViewById(R.id.btnAddContact);
    }

    private void setListener() {
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishAct();
            }
        });

        btnAddContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addContact();
            }
        });
    }

    private void finishAct(){
        close();
    }

    private void addContact(){
        // The dialog is closed first. The profile screen is started from a Handler posted on the
        // calling (UI) thread 100 ms later, still using this activity as the context. The two keys
        // are read when the Runnable runs, not when the button is tapped.
        finishAct();
        new Handler().postDelayed(new Runnable() {
            public void run() {
                Intent intent = new Intent(ContactFillInReminderActivity.this, SelfProfileActivity.class);
                intent.putExtra("randomKey", AppGlobal.mMember().mRandomKey);
                intent.putExtra("userKey", AppGlobal.mMember().mPkey);
                ContactFillInReminderActivity.this.startActivity(intent);
            }
        }, 100);
    }
}
